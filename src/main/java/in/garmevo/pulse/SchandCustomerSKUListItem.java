/*
 * Holds the ten text attributes of one catalogue item (SKU number, title, author, pages, binding,
 * language, imprint, trim size, weight and year) for the SKU search list, which shows them and
 * matches search terms against each one. Every value, numeric ones included, is a String, so the
 * filter can lowercase and substring-match them all the same way.
 */
package in.garmevo.pulse;

public class SchandCustomerSKUListItem {

	private String sku_number;
	private String title;
	private String author;
	private String pages;
	private String binding;
	private String language;
	private String imprint;
	private String trim_size;
	private String weight;
	private String year;
	
	/**
	 * Leaves every field null; the search filter lowercases all ten fields, so any item it sees
	 * needs each one set.
	 */
	public SchandCustomerSKUListItem(){}

	public SchandCustomerSKUListItem(String sku_number, String title,
			String author, String pages, String binding, String language,
			String imprint, String trim_size, String weight, String year) {
		super();
		this.sku_number = sku_number;
		this.title = title;
		this.author = author;
		this.pages = pages;
		this.binding = binding;
		this.language = language;
		this.imprint = imprint;
		this.trim_size = trim_size;
		this.weight = weight;
		this.year = year;
	}

	public String getSKUnumber() {
		return sku_number;
	}

	public void setSKUnumber(String sku_number) {
		this.sku_number = sku_number;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getPages() {
		return pages;
	}

	public void setPages(String pages) {
		this.pages = pages;
	}

	public String getBinding() {
		return binding;
	}

	public void setBinding(String binding) {
		this.binding = binding;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getImprint() {
		return imprint;
	}

	public void setImprint(String imprint) {
		this.imprint = imprint;
	}

	public String getTrimSize() {
		return trim_size;
	}

	public void setTrimSize(String trim_size) {
		this.trim_size = trim_size;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	/**
	 * Returns year under the name getYearl, which the search adapter calls; renaming it means
	 * updating those calls.
	 */
	public String getYearl() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	
}
