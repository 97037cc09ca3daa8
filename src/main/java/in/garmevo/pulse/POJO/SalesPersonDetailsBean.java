/*
 * Holds one sales person record as an int id plus four strings for name, mobile, city and
 * retailer, filled either all at once by the five-argument constructor or one field at a time
 * through the setters.
 */
package in.garmevo.pulse.POJO;

/**
 * This class Define for creating table for sales person details  
 *  
 *
 */
public class SalesPersonDetailsBean {
	/**
	 * These fields have no access modifier, so classes in the same package can read or write them
	 * directly, bypassing the getters and setters.
	 */
	int id;
	String rspName;
	String rspMobile;
	String rspcity;
	String rspRetailer;
	
	/**
	 * Constructor : default
	 */
	public SalesPersonDetailsBean(){
		
	}
	
	public SalesPersonDetailsBean(int id,String rsp_name, String rsp_mobile, String city, String retailer){
		this.id = id;
		this.rspName = rsp_name;
		this.rspMobile = rsp_mobile;
		this.rspcity = city;
		this.rspRetailer = retailer;	
	}
	
	
	public void setId(int id){
		this.id = id;
	}
	
	public int getId(){
		return id;
	}
	
	public void setRspName(String rspName){
		this.rspName = rspName;
	}
	
	public String getRspName(){
		return rspName;
	}
	
	public void setRspMobile(String rspMobile){
		this.rspMobile = rspMobile;
	}
	
	public String getRspMobile(){
		return rspMobile;
	}
	
	public void setRspcity(String rspcity){
		this.rspcity = rspcity;
	}
	
	public String getRspcity(){
		return rspcity;
	}
	
	public void setRspRetailer(String rspRetailer){
		this.rspRetailer = rspRetailer;
	}
	
	public String getRspRetailer(){
		return rspRetailer;
	}
}
