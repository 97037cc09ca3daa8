/*
 * Mutable holder filled field by field through setters and read back through getters. Some
 * accessor names differ from their fields: sku_number uses SKUnumber and trim_size uses TrimSize.
 */
package in.garmevo.pulse.POJO;

/**
 * One book of the Schand code search (code_search_table): product nid, SKU and the book fields,
 * all text.
 */
public class SchandCustomerCodeSearchBean {

	private int nid;
	/**
	 * pages, weight and year are Strings, so they are kept as stored and are not summed or
	 * compared as numbers here.
	 */
	private String sku_number,title,author,pages,binding,language,imprint,trim_size,weight,year;

	/**
	 * nid is the only int and reads 0 until setNid is called.
	 */
	public int getNid() {
		return nid;
	}
	public void setNid(int nid) {
		this.nid = nid;
	}
	/**
	 * getSKUnumber returns the SKU text exactly as set; no trimming or case change is done.
	 */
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
	 * The getter is spelled getYearl, as its callers spell it; the setter is setYear.
	 */
	public String getYearl() {
		return year;
	}
	public void setYear(String year) {
		this.year = year;
	}
}
