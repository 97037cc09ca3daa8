/*
 * Holds one lead's customer record as mutable fields read and written through getters and setters,
 * with no logic of its own. Two constructors fill the nine core customer fields, and the second
 * also sets dateText. The call count, deletion flag, upload flag and customerId are set by no
 * constructor, only through their setters afterwards. Every value except customerCalls is a
 * String, so dates, status and flags are stored as text and any parsing is left to the caller.
 */
package in.garmevo.pulse.POJO;

public class LeadAccountBean {
	
	/**
	 * Starts as an empty string rather than null, so a bean built by the no-argument or
	 * nine-argument constructor returns a non-null value from getDateText until setDateText(null)
	 * is called.
	 */
	private String dateText = "";
	
	
 /**
  * Primitive int, so it reads 0 until setCustomerCalls runs; no constructor sets it.
  */
 private int customerCalls;
 private String customerDeleted;
 
 public String getCustomerDeleted() {
	return customerDeleted;
}
public void setCustomerDeleted(String customerDeleted) {
	this.customerDeleted = customerDeleted;
}
public int getCustomerCalls() {
	return customerCalls;
}
public void setCustomerCalls(int customerCalls) {
	this.customerCalls = customerCalls;
}

/**
 * Leaves every String field null except dateText, and leaves customerCalls at 0.
 */
public LeadAccountBean() {
}




/**
 * All nine arguments are Strings in a fixed order, so swapping two of them, say customerMobile and
 * customerEmail, still compiles and silently stores each in the other's field.
 */
public LeadAccountBean(String customerName, String customerMobile,
		String customerEmail, String customerCampaign, String customerStatus,
		String customerDate, String customerProduct, String customerGUID,
		String customerType) {
	super();
	this.customerName = customerName;
	this.customerMobile = customerMobile;
	this.customerEmail = customerEmail;
	this.customerCampaign = customerCampaign;
	this.customerStatus = customerStatus;
	this.customerDate = customerDate;
	this.customerProduct = customerProduct;
	this.customerGUID = customerGUID;
	this.customerType = customerType;
}


/**
 * Same as the nine-argument constructor plus dateText; passing null here replaces the empty-string
 * default with null.
 */
public LeadAccountBean(String customerName, String customerMobile,
		String customerEmail, String customerCampaign, String customerStatus,
		String customerDate, String customerProduct, String customerGUID,
		String customerType,String dateText) {
	super();
	this.customerName = customerName;
	this.customerMobile = customerMobile;
	this.customerEmail = customerEmail;
	this.customerCampaign = customerCampaign;
	this.customerStatus = customerStatus;
	this.customerDate = customerDate;
	this.customerProduct = customerProduct;
	this.customerGUID = customerGUID;
	this.customerType = customerType;
	this.dateText = dateText;
}

public String getDateText() {
	return dateText;
}
public void setDateText(String dateText) {
	this.dateText = dateText;
}
public String getCustomerType() {
	return customerType;
}



public void setCustomerType(String customerType) {
	this.customerType = customerType;
}

private String customerType;

public String getIsUploaded() {
	return isUploaded;
}

public void setIsUploaded(String isUploaded) {
	this.isUploaded = isUploaded;
}

private String isUploaded;

public String getCustomerGUID() {
	return customerGUID;
}
public void setCustomerGUID(String customerGUID) {
	this.customerGUID = customerGUID;
}
public String getCustomerId() {
	return customerId;
}
public void setCustomerId(String customerId) {
	this.customerId = customerId;
}

private String customerGUID;
	private String customerId;
	
	
	public String getCustomerName() {
		return customerName;
	}
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
	public String getCustomerMobile() {
		return customerMobile;
	}
	public void setCustomerMobile(String customerMobile) {
		this.customerMobile = customerMobile;
	}
	public String getCustomerEmail() {
		return customerEmail;
	}
	public void setCustomerEmail(String customerEmail) {
		this.customerEmail = customerEmail;
	}
	public String getCustomerCampaign() {
		return customerCampaign;
	}
	public void setCustomerCampaign(String customerCampaign) {
		this.customerCampaign = customerCampaign;
	}
	public String getCustomerStatus() {
		return customerStatus;
	}
	public void setCustomerStatus(String customerStatus) {
		this.customerStatus = customerStatus;
	}
	public String getCustomerDate() {
		return customerDate;
	}
	public void setCustomerDate(String customerDate) {
		this.customerDate = customerDate;
	}
	public String getCustomerProduct() {
		return customerProduct;
	}
	public void setCustomerProduct(String customerProduct) {
		this.customerProduct = customerProduct;
	}
	private String customerName;
	private String customerMobile;
	private String customerEmail;
	private String customerCampaign;
	private String customerStatus;
	private String customerDate;
	private String customerProduct;
}
