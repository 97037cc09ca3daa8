/*
 * Holds one course's listing values as strings: an id, title, count, completed value, tids, a date
 * and a status, set by the seven-argument constructor or the setters. Count and completed stay
 * text, so any arithmetic needs parsing by the caller.
 */
package in.garmevo.pulse.POJO;

public class CertificationCourseBean {
	private String nid;
	private String title, count, completed, tids, date, status;

	public CertificationCourseBean(){

	}

	public CertificationCourseBean(String nid, String title,
			String count, String completed,
			String tids, String date, String status) {
		this.nid = nid;
		this.title = title;
		this.count = count;
		this.completed = completed;
		this.tids = tids;
		this.date = date;
		this.status = status;
	}

	public String getNID() {
		return nid;
	}

	public void setNID(String nid) {
		this.nid = nid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getCompleted() {
		return completed;
	}

	/**
	 * The setter is spelled setComplted while the getter is getCompleted, so the two do not pair
	 * by name.
	 */
	public void setComplted(String completed) {
		this.completed = completed;
	}

	public String getTids() {
		return tids;
	}

	public void setTids(String tids) {
		this.tids = tids;
	}

	public String getCourseDate() {
		return date;
	}

	public void setCourseDate(String date) {
		this.date = date;
	}

	public String getCourseStatus() {
		return status;
	}

	public void setCourseStatus(String status) {
		this.status = status;
	}

}
