/*
 * Holds one text field value together with dkycId, tid, cid and int uploaded and deleted markers,
 * with plain accessors and no checks.
 */
package in.garmevo.pulse.POJO;

public class DemographicKYCDataBean {
	
	/**
	 * The two markers are ints, not booleans, so any int value is stored as given.
	 */
	private int dkycId,tid,isUploded,isDeleted;
	private String cid,textFieldValue;

	public DemographicKYCDataBean() {
		
	}
	/**
	 * Sets all six fields; cid and textFieldValue come between tid and isUploded in the argument
	 * list.
	 */
	public DemographicKYCDataBean(int dkycId, int tid, String cid,String textFieldValue,int isUploded,int isDeleted) 
	{
		this.dkycId = dkycId;
		this.tid = tid;
		this.cid = cid;
		this.textFieldValue = textFieldValue;
		this.isUploded = isUploded;
		this.isDeleted = isDeleted;
	}
	
	/**
	 * Leaves isDeleted at 0. The explicit super() only runs the Object constructor, the same as
	 * omitting it.
	 */
	public DemographicKYCDataBean(int dkycId, int tid, String cid,
			String textFieldValue, int isUploded) {
		super();
		this.dkycId = dkycId;
		this.tid = tid;
		this.cid = cid;
		this.textFieldValue = textFieldValue;
		this.isUploded = isUploded;
	}

	public int getDkycId() {
		return dkycId;
	}

	public void setDkycId(int dkycId) {
		this.dkycId = dkycId;
	}

	public int getTid() {
		return tid;
	}

	public void setTid(int tid) {
		this.tid = tid;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getTextFieldValue() {
		return textFieldValue;
	}

	public void setTextFieldValue(String textFieldValue) {
		this.textFieldValue = textFieldValue;
	}

	public int getIsUploded() {
		return isUploded;
	}

	public void setIsUploded(int isUploded) {
		this.isUploded = isUploded;
	}
	public int getIsDeleted() {
		return isDeleted;
	}

	public void setIsDeleted(int isDeleted) {
		this.isDeleted = isDeleted;
	}
	
}
