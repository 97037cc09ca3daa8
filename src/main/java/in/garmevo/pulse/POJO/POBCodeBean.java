/*
 * Describes one order line keyed by code, with quantity, revenue, barcode, customer contact fields
 * and billing values, and does nothing beyond storing them. Five constructors cover different
 * subsets of fields. Anything a constructor does not take stays null, or 0 for rsp_id and volume,
 * until its setter is called. Quantity lives in two separate fields, int volume and String
 * strVolume, and which one is filled depends on the constructor chosen.
 */
package in.garmevo.pulse.POJO;

public class POBCodeBean {

	public POBCodeBean() {
	}

	public POBCodeBean(String code, int volume) {
		this.code = code;
		this.volume = volume;
	}

	public POBCodeBean(String code, int volume, String revenue) {
		this.code = code;
		this.volume = volume;
		this.revenue = revenue;
	}

	public POBCodeBean(String code, int volume, String revenue, String barcode) {
		this.code = code;
		this.volume = volume;
		this.revenue = revenue;
		this.barcode = barcode;
	}

	/**
	 * Java picks this overload over (String, int, String) only when the second argument is a
	 * String: new POBCodeBean("A1", "12", "300") sets strVolume to "12" and leaves volume at 0,
	 * while new POBCodeBean("A1", 12, "300") sets volume to 12 and leaves strVolume null.
	 */
	public POBCodeBean(String code, String strVolume, String revenue) {
		this.code = code;
		this.strVolume = strVolume;
		this.revenue = revenue;
	}

	/**
	 * Here barcode comes second, before volume, unlike the four-argument constructor where it
	 * comes last; gcust_chk_id, netAmount and the bill fields are not set here.
	 */
	public POBCodeBean(String code, String barcode, int volume, String revenue,
			String gcust_name, String gcust_email, String gcust_phone,
			String gcust_other) {
		this.code = code;
		this.barcode = barcode;
		this.volume = volume;
		this.revenue = revenue;
		this.gcust_name = gcust_name;
		this.gcust_email = gcust_email;
		this.gcust_phone = gcust_phone;
		this.gcust_other = gcust_other;
	}

	/**
	 * Package access, as with volume, so classes in this package can change it without calling the
	 * setter.
	 */
	int rsp_id;

	public int getRspId() {
		return rsp_id;
	}

	public void setRspId(int rsp_id) {
		this.rsp_id = rsp_id;
	}

	private String code;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	int volume;

	public int getVolume() {
		return volume;
	}

	public void setVolume(int volume) {
		this.volume = volume;
	}

	private String revenue;

	public String getRevenue() {
		return revenue;
	}

	public void setRevenue(String rev) {
		revenue = rev;
	}

	private String strVolume;

	public String getstrVolume() {
		return strVolume;
	}

	public void setstrVolume(String strVolume) {
		this.strVolume = strVolume;
	}

	private String barcode;

	public String getBarCode() {
		return barcode;
	}

	public void setBarCode(String barcode) {
		this.barcode = barcode;
	}

	private String gcust_name;

	public String getGcustName() {
		return gcust_name;
	}

	public void setGcustName(String name) {
		gcust_name = name;
	}
	
	private String gcust_email;

	public String getGcustEmail() {
		return gcust_email;
	}

	public void setGcustEmail(String email) {
		gcust_email = email;
	}
	

	private String gcust_phone;

	public String getGcustPhone() {
		return gcust_phone;
	}

	public void setGcustPhone(String phone) {
		gcust_phone = phone;
	}
	
	
	private String gcust_other;

	public String getGcustOther() {
		return gcust_other;
	}

	public void setGcustOther(String other) {
		gcust_other = other;
	}
	
	
	private String gcust_chk_id;

	public String getGcustChkId() {
		return gcust_chk_id;
	}

	public void setGcustChkId(String chk_id) {
		gcust_chk_id = chk_id;
	}
	
	
	/**
	 * No constructor sets netAmount, bill_number or bill_amount, so each is null until its setter
	 * runs; all three are Strings, so callers parse amounts themselves.
	 */
	private String netAmount;
	public String getNetAmount() {
		
		return netAmount;
	}
	public void setNetAmount(String netAmount) {
		this.netAmount = netAmount;
	}
	
	
	private String bill_number;
	public void setBill_number(String bill_number) {
		this.bill_number = bill_number;
	}
	
	private String bill_amount;
	
	public String getBill_amount() {
		return bill_amount;
	}
	
	
	public void setBill_amount(String bill_amount) {
		this.bill_amount = bill_amount;
	}
	
	public String getBill_number() {
		return bill_number;
	}
}
