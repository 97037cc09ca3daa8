/*
 * Carries one attendance entry: identity, rspName, contact number, day value, update time,
 * position, picture, retailer and city, all as Strings. It has no logic. The ten-argument
 * constructor fills every field at once, while the no-argument one leaves all of them null for
 * setter-based filling.
 */
package in.garmevo.pulse.POJO;

public class ManagerAttendanceBean {

	public ManagerAttendanceBean() {
		
	}
	
	/**
	 * Argument order differs from the order of the assignments below, so callers must follow this
	 * parameter list; all ten are Strings, so a swapped pair such as longitude and latitude
	 * compiles without warning.
	 */
	public ManagerAttendanceBean(String uid,String rspName,
	String rspContactNumber,String myDay,String updateTime,
	String longitude,String latitude,String userPic,String retailer,
	String city){
		
		this.uid=uid;
		this.rspName=rspName;
		this.myDay=myDay;
		this.updateTime=updateTime;
		this.longitude=longitude;
		this.latitude=latitude;
		this.userPic=userPic;
		this.rspContactNumber=rspContactNumber;
		this.retailer=retailer;
		this.city=city;
		
	}
	
	/**
	 * Fields have package access, so other classes in this package can read or write them directly
	 * without going through the setters.
	 */
	String uid;
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getUid() {
		return uid;
	}
	
	String rspName;
	public void setRspName(String rspName) {
		this.rspName = rspName;
	}
	public String getRspName() {
		return rspName;
	}
	
	String rspContactNumber;
	public void setRspContactNumber(String rspContactNumber) {
		this.rspContactNumber = rspContactNumber;
	}
	public String getRspContactNumber() {
		return rspContactNumber;
	}
	
	String myDay;
	public void setMyDay(String myDay) {
		this.myDay = myDay;
	}
	public String getMyDay() {
		return myDay;
	}
	
	String updateTime;
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	public String getUpdateTime() {
		return updateTime;
	}
	
	String longitude;
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public String getLongitude() {
		return longitude;
	}
	
	String latitude;
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public String getLatitude() {
		return latitude;
	}
	
	String userPic;
	public void setUserPic(String userPic) {
		this.userPic = userPic;
	}
	public String getUserPic() {
		return userPic;
	}
	
	String retailer;
	public void setRetailer(String retailer) {
		this.retailer = retailer;
	}
	public String getRetailer() {
		return retailer;
	}
	
	String city;
	public void setCity(String city) {
		this.city = city;
	}
	public String getCity() {
		return city;
	}
	
}
