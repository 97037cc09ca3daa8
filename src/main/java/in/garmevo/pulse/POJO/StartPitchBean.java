/*
 * Mutable holder with a getter and setter for each field except customerContactPersonid, which has
 * a getter only. Coordinates and times are Strings kept as passed, so nothing here parses or
 * checks them.
 */
package in.garmevo.pulse.POJO;

/**
 * One started pitch of pitch_tracker_header: pitch, customer, place, start and end times, guid
 * and the user who started it.
 */
public class StartPitchBean {

	/**
	 * customerContactPersonid has no setter and no column, so it stays 0.
	 */
	private int pitchId,customerId,customerContactPersonid,createdBy;
	/**
	 * A bean never given a location returns null from both coordinate getters, not 0.
	 */
	private String latitude,longitude,startTime,endTime,guid;

	/**
	 * pitchId and customerId read 0 until set.
	 */
	public int getPitchId() {
		return pitchId;
	}
	public void setPitchId(int pitchId) {
		this.pitchId = pitchId;
	}
	public int getCustomerId() {
		return customerId;
	}
	public void setCustomerId(int customerId) {
		this.customerId = customerId;
	}
	public int getCustomerContactPersonid() {
		return customerContactPersonid;
	}
	public String getLatitude() {
		return latitude;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public String getLongitude() {
		return longitude;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public String getGuid() {
		return guid;
	}
	public void setGuid(String guid) {
		this.guid = guid;
	}
	/**
	 * createdBy is the user id as an int, 0 until set.
	 */
	public int getCreatedBy() {
		return createdBy;
	}
	public void setCreatedBy(int createdBy) {
		this.createdBy = createdBy;
	}
}
