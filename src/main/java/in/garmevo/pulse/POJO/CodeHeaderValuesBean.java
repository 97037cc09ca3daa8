/*
 * Immutable holder of four strings set once in the constructor and read through getters only.
 */
package in.garmevo.pulse.POJO;

/**
 * One attribute value of a SKU in code_search_values_table: tid names the header, value is its
 * text.
 */
public class CodeHeaderValuesBean {

	private String sku,nid,tid,value;

	/**
	 * Argument order is sku, nid, tid, value.
	 */
	public CodeHeaderValuesBean(String sku,String nid,String tid,String value) {
		this.sku = sku;
		this.nid = nid;
		this.tid = tid;
		this.value = value;
	}

	public String getSku() {
		return sku;
	}
	public String getNid() {
		return nid;
	}
	public String getTid() {
		return tid;
	}
	public String getValue() {
		return value;
	}
}
