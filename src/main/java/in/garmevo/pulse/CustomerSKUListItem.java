/*
 * Holds one SKU's ten descriptive attributes, all as strings, so they can be shown in a list and
 * matched by text search. Values are set either all at once through the ten-argument constructor,
 * or one at a time through setters after the no-argument constructor. No field is validated, so
 * any of them may be null.
 */
package in.garmevo.pulse;

public class CustomerSKUListItem {
    private String SKUnumber;
    private String brand;
    private String series;
    /**
     * Price is kept as text, not as a number, so it can be shown directly and matched by substring
     * search in the same way as the other fields.
     */
    private String price;
    private String processor;
    private String os;
    private String configuration;
    private String level;
    private String form_factor;
    private String sub_series;

    public CustomerSKUListItem() {

    }
    
    /**
     * Arguments are stored in declaration order, with the SKU number first. The search filter's
     * copy step passes them in this same order, so swapping two adjacent strings would still
     * compile but would put values under the wrong labels.
     */
    public  CustomerSKUListItem(String SKUnumber, String brand, String series, String price, String processor,
                               String os, String configuration, String level, String form_factor,
                                String sub_series){
        this.SKUnumber = SKUnumber;
        this.brand = brand;
        this.series = series;
        this.price = price;
        this.processor = processor;
        this.os = os;
        this.configuration = configuration;
        this.level = level;
        this.form_factor = form_factor;
        this.sub_series = sub_series;
    }

    public String getSKUnumber() {
        return SKUnumber;
    }

    public void setSKUnumber(String SKUnumber) {
        this.SKUnumber = SKUnumber;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProcessor() {
        return processor;
    }

    public void setProcessor(String processor) {
        this.processor = processor;
    }

    public String getOS() {
        return os;
    }

    public void setOS(String sOS) {
        this.os = sOS;
    }

    public String getConfiguration() {
        return configuration;
    }

    public void setConfiguration(String configuration) {
        this.configuration = configuration;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getFormFactor() {
        return form_factor;
    }

    public void setFormFactor(String sFormFactor) {
        this.form_factor = sFormFactor;
    }

    public String getSubSeries() {
        return sub_series;
    }

    public void setSubSeries(String sSubSeries) {
        this.sub_series = sSubSeries;
    }
}
