/*
 * Carries one customer search result as seven strings, built through one of four constructors that
 * each fill a different subset of them; any field a constructor skips stays null until its setter
 * is called. Every getter and setter reads or writes a single field with no checks or conversion.
 */
package in.garmevo.pulse.POJO;

/**
 * This class is used for to find or search the exact data which is related to customer 
 * Contains variable, setter and getter for the details which is belongs to customer
 * 
 *
 */
public class SearchCustomerBean {

	private String customerName;
	private String customerTypes;
	private String customerId;
	private String customerPlace;
	private String customerAddress;
	private String customerContactPersonId;
	/**
	 * Only the seven-argument constructor or setDueDate fills this; the other constructors leave
	 * it null.
	 */
	private String dueDate;
	
	/**
	 * Declaring constructors removes Java's implicit no-argument one, so callers must use one of
	 * these four. The third argument, named customerContactPerson, is stored in customerPlace and
	 * comes back from getCustomerPlace.
	 */
	public SearchCustomerBean(String customerName, String customerTypes,
			String customerContactPerson, String customerAddress,
			String customerId, String customerContactPersonId) {
		super();
		this.customerName = customerName;
		this.customerTypes = customerTypes;
		this.customerPlace = customerContactPerson;
		this.customerAddress = customerAddress;
		this.customerId = customerId;
		this.customerContactPersonId = customerContactPersonId;
	}
	
	/**
	 * Same as the six-argument form, but customerContactPersonId and dueDate stay null.
	 */
	public SearchCustomerBean(String customerName, String customerTypes,
			String customerContactPerson, String customerAddress,
			String customerId) {
		super();
		this.customerName = customerName;
		this.customerTypes = customerTypes;
		this.customerPlace = customerContactPerson;
		this.customerAddress = customerAddress;
		this.customerId = customerId;
	}
	
	/**
	 * Here customerId is the third argument, whereas the longer constructors take it fifth; place,
	 * address, contact person id and due date stay null.
	 */
	public SearchCustomerBean(String customerName, String customerTypes, String customerId) {
		super();
		this.customerName = customerName;
		this.customerTypes = customerTypes;		
		this.customerId = customerId;
	}
	
	/**
	 * Same argument order as the six-argument form, with dueDate added last.
	 */
	public SearchCustomerBean(String customerName, String customerTypes,
			String customerContactPerson, String customerAddress,
			String customerId, String customerContactPersonId, String dueDate) {
		super();
		this.customerName = customerName;
		this.customerTypes = customerTypes;
		this.customerPlace = customerContactPerson;
		this.customerAddress = customerAddress;
		this.customerId = customerId;
		this.customerContactPersonId = customerContactPersonId;
		this.dueDate = dueDate;
	}
	
	public String getCustomerName() {
		return customerName;
	}
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
	public String getCustomerTypes() {
		return customerTypes;
	}
	public void setCustomerTypes(String customerTypes) {
		this.customerTypes = customerTypes;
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
	public String getCustomerId() {
		return customerId;
	}

	public String getDueDate() {
		return dueDate;
	}

	public void setDueDate(String dueDate) {
		this.dueDate = dueDate;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getCustomerContactPersonId() {
		return customerContactPersonId;
	}

	public void setCustomerContactPersonId(String customerContactPersonId) {
		this.customerContactPersonId = customerContactPersonId;
	}
	
	
}
