package in.garmevo.pulse.POJO;

/**
 * This class is used to set the taxonomy data for content.
 * Table structure. Contains variable, setter and getter for the details which is belongs to the taxonomy 
 * 
 *
 */
public class TaxonomyDataBean {

	/**
	 * taxo_id is the only int field. The other values are strings, stored without any format
	 * check.
	 */
	private int taxo_id;
	private String taxo_vid;
	private String taxo_tid;
	private String taxo_pid;
	private String taxo_item_name;
	private String taxo_voc_name;
	
	/**
	 * Constructor:
	 * default 
	 */
	public TaxonomyDataBean(){
		
	}
	/**
	 * Constructor:
	 * 
	 * @param taxo_id : id of taxonomy
	 * @param taxo_vid :	ID of particular version of taxonomy
	 * @param taxo_tid : ID of taxonomy of particular territory id
	 * @param taxo_pid : Id of particular taxonomy pid file
	 * @param taxo_item_name : code name of particular taxonomy
	 * @param taxo_voc_name : Category name
	 */
	public TaxonomyDataBean(int taxo_id, String taxo_vid,
			String taxo_tid, String taxo_pid, String taxo_item_name, String taxo_voc_name){
		
		// Arguments are stored unchanged. The no-argument constructor instead leaves taxo_id at 0
		// and every String null.
		this.taxo_id = taxo_id;
		this.taxo_vid = taxo_vid;
		this.taxo_tid = taxo_tid;
		this.taxo_pid = taxo_pid;
		this.taxo_item_name = taxo_item_name;
		this.taxo_voc_name = taxo_voc_name;
	}


	/**
	 * Gets Taxonomy Id  
	 */
	public int getTaxoId(){
		return taxo_id;
	}
	/**
	 * Setting the ID of taxonomy 
	 */
	public void setTaxoId(int id){
		this.taxo_id = id;
	}
	
	/**
	 * Gets Taxonomy Vid 
	 */
	public String getTaxoVid(){
		return taxo_vid;
	}
	/**
	 * Setting the VID of taxonomy 
	 */
	public void setTaxoVid(String vid){
		this.taxo_vid = vid;
	}
	
	/**
	 * Gets Taxonomy Tid
	 */
	public String getTaxoTid(){
		return taxo_tid;
	}
	/**
	 * Setting the TID of taxonomy 
	 */
	public void setTaxoTid(String tid){
		this.taxo_tid = tid;
	}
	
	/**
	 * Gets Taxonomy Pid
	 */
	public String getTaxoPid(){
		return taxo_pid;
	}
	/**
	 * Setting the PID of taxonomy 
	 */
	public void setTaxoPid(String pid){
		this.taxo_pid = pid;
	}
	
	/**
	 * Gets Taxonomy item name
	 */
	public String getTaxoItemName(){
		return taxo_item_name;
	}
	/**
	 * Setting item name of taxonomy 
	 */
	public void setTaxoItemName(String iname){
		this.taxo_item_name = iname;
	}
	
	/** Gets category name 
	 */
	public String getTaxoVocName(){
		return taxo_voc_name;
	}
	/** Setting category name
	 */
	public void setTaxoVocName(String vname){
		this.taxo_voc_name = vname;
	}
	
}
