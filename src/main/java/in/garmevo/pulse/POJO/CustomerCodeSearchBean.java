/*
 * Holds one product row for a code search: an int id and ten string fields (SKU, brand, series,
 * price, processor, OS, configuration, level, form factor and sub-series), each with a getter and
 * setter. Price stays a string, so comparisons or sums need parsing by the caller.
 */
package in.garmevo.pulse.POJO;

public class CustomerCodeSearchBean {

	private int nid;
	private String sku_number, brand, series, price, processor, os, configuration, level, form_factor, sub_series;

	public CustomerCodeSearchBean(){

	}

	/**
	 * Parameter names do not match the fields they fill, and assignment goes by position. The
	 * second argument becomes the SKU, the third the brand, the fourth the series, the fifth the
	 * price, the sixth the processor, the seventh the OS, the eighth the configuration and the
	 * ninth the level, followed by form factor and sub-series.
	 */
	public CustomerCodeSearchBean(int nid, String code,
			String ean, String description,
			String volume, String cat, String mrp,
			String shade, String shadeNO,String form_foctor, String sub_series) {
		this.nid = nid;
		this.sku_number = code;
		this.brand = ean;
		this.series = description;
		this.price = volume;
		this.processor = cat;
		this.os = mrp;
		this.configuration = shade;
		this.level = shadeNO;
		this.form_factor = form_foctor;
		this.sub_series = sub_series;

	}
	
	public int getNid() {
		return nid;
	}
	public void setNid(int nid) {
		this.nid = nid;
	}
	
	public String getSKUnumber() {
		return sku_number;
	}
	public void setSKUnumber(String sku_number) {
		this.sku_number = sku_number;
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
	public void setOS(String os) {
		this.os = os;
	}
	
	public String getConfiguration() {
		return configuration;
	}
	public void setConfiguration(String configuration) {
		this.configuration= configuration;
	}
	
	
	public String getLevel() {
		return level;
	}
	public void setLevel(String level) {
		this.level =level;
	}
	
	public String getFormFactor() {
		return form_factor;
	}
	public void setFormFactor(String form_factor) {
		this.form_factor =form_factor;
	}
	public String getSubSeries() {
		return sub_series;
	}
	public void setSubSeries(String sub_series) {
		this.sub_series =sub_series;
	}
	
}
