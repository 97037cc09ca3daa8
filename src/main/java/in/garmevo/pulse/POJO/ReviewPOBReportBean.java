package in.garmevo.pulse.POJO;

/**
 * This class is used for the POB review report table.
 * Contains setter and getter methods for different parameter 
 *  
 *
 */
public class ReviewPOBReportBean {
	private String volume;
	private String revenue;
	/**
	 * sid is an int while cid is a String. They are separate fields, and setSid writes only sid.
	 */
	private int  sid;
	private String SKU;
	/**
	 * head stays false when the no-argument constructor is used.
	 */
	private boolean head;
	private String dateValue;
	private String subdealer_Name;
	private String cid;
	
	/**
	 * Constructor: Default
	 */
	public ReviewPOBReportBean() {
		
	}
	/**
	 * Constructor:
	 * 
	 * @param sid : ID of particular user or registered username
	 * @param SKU : code name of Stock Keeping Unit
	 * @param volume : flexible how much volume?
	 * @param revenue : per amount that kind of revenue 
	 * @param head : Whether particular SKU is in head or not (boolean value true or false)
	 * @param datevalue : value kind of date value
	 */
	public ReviewPOBReportBean(int sid, String SKU, String volume, String revenue, boolean head, String datevalue){
		
		// The six-argument constructor leaves subdealer_Name and cid null, so getSubdealer and
		// getCid return null for beans built here.
		this.volume = volume  ;
		this.revenue = revenue;
		this.sid=sid ;
		this.SKU = SKU;
		this.head = head;
		this.dateValue= datevalue;  
	}
	
	/**
	 * This constructor sets the same six fields as the shorter one, plus subdealer_Name and cid.
	 */
	public ReviewPOBReportBean(int sid, String SKU, String volume, String revenue, boolean head, String datevalue, String subdealer_Name, String cid ){
		
		this.volume = volume  ;
		this.revenue = revenue;
		this.sid=sid ;
		this.SKU = SKU;
		this.head = head;
		this.dateValue= datevalue;  
		this.subdealer_Name = subdealer_Name;
		this.cid = cid;
	}
	
	public boolean getHead(){
		return head;
	}	
	
	public void setHead(boolean head){
		this.head = head;
	}
	
	public int getSid(){
		return sid;
	}
	
	public void setSid(int cid){
		this.sid=cid ;  
	}
	
	public String getVolume(){
		return volume;
	}
	
	public void setVoulme(String submissionTime ){
		this.volume = submissionTime ;
	}
	
	public String getRevenue(){
		return revenue;
	}
	
	public void setRevenue(String guid){
		this. revenue=guid;  
	}
	
	public String getDateValue(){
		return dateValue;
	}
	
	public void setDateValue(String date){
		this.dateValue=date;  
	}
	
	public String getSKUValue(){
		return SKU;
	}
	
	public void setSKUValue(String SKU){
		this.SKU = SKU;
	}
	  
	public String getSubdealer(){
	  return subdealer_Name;
	}
		
	public void setSubdealer(String subdealer_Name){
	  this.subdealer_Name = subdealer_Name;
	}
	
	public String getCid(){
	  return cid;
	}
		
	public void setCid(String cid){
	  this.cid = cid;
	}
}
