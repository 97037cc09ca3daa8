/*
 * Carries one attendance record waiting for upload: identifiers, a time and a day, a position as
 * latitude and longitude strings, an image path, a second storage path and an int upload marker.
 * Values pass only through the constructor and accessors, with no parsing or checks, so the
 * coordinates stay text.
 */
package in.garmevo.pulse.POJO;

public class AttendancePendingBean {
	private String id;
	private String guid;
	private String latitude;
	private String longitude;
	private String path;
	private String secretId;
	private int upload;
	private String time;
	private String day;
	private String amz_path;
	
	public AttendancePendingBean(){
		
	}
	
	/**
	 * The parameter order differs from the field order: time comes third, before the coordinates,
	 * and the day and second path come last.
	 */
	public AttendancePendingBean(String id,
			String guid, String time,
			String lat, String longi,
			String path, String secretId,
			int upload, String day, String amz_path) {
		this.id = id;
		this.guid = guid;
		this.latitude = lat;
		this.longitude = longi;
		this.path = path;
		this.secretId = secretId;
		this.upload = upload;
		this.time = time;
		this.day = day;
		this.amz_path = amz_path;
	}
	
	public String getAmz_path() {
		return amz_path;
	}

	public void setAmz_path(String amz_path) {
		this.amz_path = amz_path;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
	
	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}
	
	/**
	 * The path field is reached through accessors whose names differ from the field and from each
	 * other in capitalisation, getImagepath and setImagePath.
	 */
	public String getImagepath() {
		return path;
	}

	public void setImagePath(String path) {
		this.path = path;
	}
	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String lat) {
		this.latitude =lat;
	}
	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longi) {
		this.longitude = longi;
	}
	/**
	 * The time field is read and written as getDateTime and setDateTime, and day as getAttenDay
	 * and setAttenDay.
	 */
	public String getDateTime() {
		return time;
	}

	public void setDateTime(String time) {
		this.time = time;
	}
	
	public String getSecretId() {
		return secretId;
	}

	public void setSecretId(String secretId) {
		this.secretId =secretId;
	}
	
	public String getAttenDay() {
		return day;
	}

	public void setAttenDay(String day) {
		this.day =day;
	}
	
	public int getUpload() {
		return upload;
	}

	public void setUpload(int upload) {
		this.upload =upload;
	}
}
