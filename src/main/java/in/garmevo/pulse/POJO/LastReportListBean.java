/*
 * Holds one entry of a past-report list, filled either all at once by the seven-argument
 * constructor or field by field through setters after the empty one. head is a flag kept beside
 * the data with its own getter and setter; nothing here derives one field from another.
 */
package in.garmevo.pulse.POJO;

public class LastReportListBean {
	
	/**
	 * sid is the only numeric field and reads 0 until set.
	 */
	private int sid;
	/**
	 * SKU is filled only through setSKUValue. No constructor sets it, so it is null until then.
	 */
	private String cid,submissionTime,guid,doctor,dateValue,SKU;
	/**
	 * head is false unless passed true to the constructor or set later.
	 */
	private boolean head;

	public LastReportListBean() {
		
	}
	
	/**
	 * Order is sid, submissionTime, guid, cid, doctor, head, date. Here cid follows guid though it
	 * is declared first, and the date argument lands in dateValue.
	 */
	public LastReportListBean(int sid,String submissionTime,String guid,String cid,
			String doctor,boolean head,String date)
	{
		this.sid = sid;
		this.submissionTime = submissionTime;
		this.guid = guid;
		this.cid = cid;
		this.doctor = doctor;
		this.head = head;
		this.dateValue = date;
	}
	public boolean getHead(){
		return head;
	}
	public void setHead(boolean head){
		this.head = head;
	}
	public int getSid() {
		return sid;
	}
	public void setSid(int sid) {
		this.sid = sid;
	}
	public String getCid() {
		return cid;
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
	public String getSubmissionTime() {
		return submissionTime;
	}
	public void setSubmissionTime(String submissionTime) {
		this.submissionTime = submissionTime;
	}
	public String getGuid() {
		return guid;
	}
	public void setGuid(String guid) {
		this.guid = guid;
	}
	public String getDoctor() {
		return doctor;
	}
	public void setDoctor(String doctor) {
		this.doctor = doctor;
	}
	public String getDateValue() {
		return dateValue;
	}
	public void setDateValue(String date) {
		this.dateValue = date;
	}
	/**
	 * The SKU getter and setter carry a Value suffix that the field name does not.
	 */
	public String getSKUValue() {
		return SKU;
	}
	public void setSKUValue(String sku) {
		this.SKU = sku;
	}

	
}
