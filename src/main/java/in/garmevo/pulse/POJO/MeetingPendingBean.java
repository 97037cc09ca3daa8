/*
 * Read-only record made in one constructor call from a query row; with no setters, every value is
 * fixed for the bean's life. All fields but upload are Strings as read, the time included, so any
 * number parsing happens in the callers.
 */
package in.garmevo.pulse.POJO;

/**
 * One meeting form of the meeting table waiting to be sent. time is the date column in seconds,
 * path the local photo, upload 0 until it is sent.
 */
public class MeetingPendingBean {

	/**
	 * Twelve String fields are filled in constructor order; swapping two adjacent String
	 * arguments, such as phone and email, compiles without complaint and stores them crosswise, so
	 * the call site must follow the column order exactly.
	 */
	private String id,guid,time,name,phone,email,state,city,path,interest,comment,amz_path;
	private int upload;

	/**
	 * Argument order follows the query columns id, guid, date, name, phone, email, state, city,
	 * path, interest, comment, upload, amz_path.
	 */
	public MeetingPendingBean(String id,String guid,String time,String name,String phone,
			String email,String state,String city,String path,String interest,String comment,
			int upload,String amz_path) {
		this.id = id;
		this.guid = guid;
		this.time = time;
		this.name = name;
		this.phone = phone;
		this.email = email;
		this.state = state;
		this.city = city;
		this.path = path;
		this.interest = interest;
		this.comment = comment;
		this.upload = upload;
		this.amz_path = amz_path;
	}

	public String getId() {
		return id;
	}
	public String getGuid() {
		return guid;
	}
	public String getTime() {
		return time;
	}
	public String getName() {
		return name;
	}
	public String getPhone() {
		return phone;
	}
	public String getEmail() {
		return email;
	}
	public String getState() {
		return state;
	}
	public String getCity() {
		return city;
	}
	public String getPath() {
		return path;
	}
	public String getInterest() {
		return interest;
	}
	public String getComment() {
		return comment;
	}
	public int getUpload() {
		return upload;
	}
	public String getAmz_path() {
		return amz_path;
	}
}
