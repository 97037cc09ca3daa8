/*
 * Holds one customer's details as twenty strings and one int, with a getter and setter per field
 * and no logic or validation. Three constructors each fill a different subset of fields, so which
 * getters return null depends on which constructor built the object. The no-argument constructor
 * leaves every string null and the int at 0. Fields a constructor skips must be filled through
 * setters afterwards, and any field can be overwritten at any time.
 */
package in.garmevo.pulse.POJO;

public class CustomerListBean {
	
	/**
	 * All twenty text fields start as null; customerAddress, customerPlace, customerAddressData
	 * and customerDistrict are set by no constructor, only through their setters.
	 */
	private String customerId,customerName,customerType,customerAddress,customerSpeciality,
	customerCenterName,customerCircle,customerCluster,customerState,customerCity,
	customerPinCode,customerGUID,ContactPersonName,ContactPersonNumber,customerZone,
	customerEmail,customerSubDealerNumber,customerPlace,customerAddressData,customerDistrict;
	
	
	/**
	 * No constructor sets this, so it reads 0 until setCustomerContactPersonid is called.
	 */
	private int customerContactPersonid;
	
	public CustomerListBean() {
		
	}
	
	/**
	 * Fills eleven fields. Speciality comes before type in the argument list, so passing the two
	 * strings the other way round compiles but stores each in the other's field. Address, zone,
	 * email, contact person and sub-dealer fields stay null.
	 */
	public CustomerListBean(String customerId, String customerName,
			String customerSpeciality, String customerType,
			String customerCenterName, String customerCircle,
			String customerCluster,String customerState, String customerCity,
			String customerPinCode,String customerGUID) {
		
		this.customerId = customerId;
		this.customerName = customerName;
		this.customerSpeciality = customerSpeciality;
		this.customerType = customerType;
		this.customerCenterName = customerCenterName;
		this.customerCircle = customerCircle;
		this.customerCluster = customerCluster;
		this.customerState = customerState;
		this.customerCity = customerCity;
		this.customerPinCode = customerPinCode;
		this.customerGUID = customerGUID;
		
	}

	/**
	 * Takes the first five arguments of the eleven-argument constructor in the same order; every
	 * field after customerCenterName, including customerGUID, stays null.
	 */
	public CustomerListBean(String customerId, String customerName,
			String customerSpeciality, String customerType,
			String customerCenterName) {
		
		this.customerId = customerId;
		this.customerName = customerName;
		this.customerSpeciality = customerSpeciality;
		this.customerType = customerType;
		this.customerCenterName = customerCenterName;
	}

	/**
	 * The argument order differs from the other constructors: email, sub-dealer number and zone,
	 * then contact name and number, then city, state and GUID. Speciality, type, center name,
	 * circle, cluster and pin code stay null, so code reading them from an object built this way
	 * gets null.
	 */
	public CustomerListBean (String customerId,String customerName, String customerEmail,String customerSubDealerNumber
			,String customerZone,String ContactPersonName,String ContactPersonNumber,
			String customerCity ,String customerState,String customerGUID){
		
		this.customerId = customerId;
		this.customerName =customerName;
		this.customerEmail=customerEmail;
		this.customerSubDealerNumber =customerSubDealerNumber;
		this.customerState=customerState;
		this.customerCity=customerCity;
		this.customerGUID=customerGUID;
		this.ContactPersonName=ContactPersonName;
		this.ContactPersonNumber=ContactPersonNumber;
		this.customerZone=customerZone;
	}
	
	public String getCustomerId() {
		return customerId;
	}
	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}
	
	public int getCustomerContactPersonid() {
		return customerContactPersonid;
	}
	public void setCustomerContactPersonid(int customerContactPersonid) {
		this.customerContactPersonid = customerContactPersonid;
	}
	
	public String getCustomerName() {
		return customerName;
	}
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
	public String getCustomerType() {
		return customerType;
	}
	
	public void setCustomerType(String customerType) {
		this.customerType = customerType;
	}
	public String getCustomerPlace() {
		return customerPlace;
	}
	public void setCustomerPlace(String customerPlace) {
		this.customerPlace = customerPlace;
	}
	public String getCustomerAddress() {
		return customerAddress;
	}
	
	
	public void setCustomerAddress(String customerAddress) {
		this.customerAddress = customerAddress;
	}
	
	public String getCustomerAddressData() {
		return customerAddressData;
	}
	public void setCustomerAddressData(String customerAddressData) {
		this.customerAddressData = customerAddressData;
	}
	public String getCustomerSpeciality() {
		return customerSpeciality;
	}
	public void setCustomerSpeciality(String customerSpeciality) {
		this.customerSpeciality = customerSpeciality;
	}
	public String getCustomerCenterName() {
		return customerCenterName;
	}
	
	public void setCustomerCenterName(String customerCenterName) {
		this.customerCenterName = customerCenterName;
	}
	public String getCustomerCircle() {
		return customerCircle;
	}
	
	public void setCustomerCircle(String customerCircle) {
		this.customerCircle = customerCircle;
	}
	public String getCustomerCluster() {
		return customerCluster;
	}
	/**
	 * The parameter differs from the field only by its capital C, which is why the assignment
	 * reaches the field without this.
	 */
	public void setCustomerCluster(String CustomerCluster) {
		customerCluster = CustomerCluster;
	}
	public String getCustomerState() {
		return customerState;
	}
	public void setCustomerState(String customerState) {
		this.customerState = customerState;
	}
	public String getCustomerCity() {
		return customerCity;
	}
	public void setCustomerCity(String customerCity) {
		this.customerCity = customerCity;
	}
	public String getCustomerPinCode() {
		return customerPinCode;
	}
	public void setCustomerPinCode(String customerPinCode) {
		this.customerPinCode = customerPinCode;
	}
	public String getCustomerGUID() {
		return customerGUID;
	}
	public void setCustomerGUID(String customerGUID) {
		this.customerGUID = customerGUID;
	}
	
	public String getContactPersonName() {
		return ContactPersonName;
	}
	/**
	 * The field and the parameter share the exact name ContactPersonName, so this. is required;
	 * without it the parameter would be assigned to itself and the field left unchanged.
	 */
	public void setContactPersonName(String ContactPersonName) {
		this.ContactPersonName = ContactPersonName;
	}
	public String getContactPersonNumber() {
		return ContactPersonNumber;
	}
	public void setContactPersonNumber(String ContactPersonNumber){
		this.ContactPersonNumber = ContactPersonNumber;
	}
	public String getCustomerZone() {
		return customerZone;
	}
	public void setCustomerZone(String customerZone) {
		this.customerZone = customerZone;
	}
	public String getCustomerEmail() {
		return customerEmail;
	}
	public void setCustomerEmail(String customerEmail) {
		this.customerEmail = customerEmail;
	}
	public String getCustomerSubDealerNumber() {
		return customerSubDealerNumber;
	}
	public void setCustomerSubDealerNumber(String customerSubDealerNumber) {
		this.customerSubDealerNumber = customerSubDealerNumber;
	}

	public String getCustomerDistrict() {
		return customerDistrict;
	}
	public void setCustomerDistrict(String customerDistrict) {
		this.customerDistrict = customerDistrict;
	}
	
	
	

}
