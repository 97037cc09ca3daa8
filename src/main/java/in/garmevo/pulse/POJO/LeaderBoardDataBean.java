/*
 * Holds one leaderboard entry and can be built three ways: empty and filled by setters, through
 * the overall-board constructor, or through the group-board constructor. The two constructors take
 * overlapping fields in different orders, so arguments must be matched by position with care.
 * Fields a constructor does not take keep their defaults, 0 or null.
 */
package in.garmevo.pulse.POJO;

/**
 * One leaderboard user. gid and groupName are set only for the group (circle) leaderboard.
 */
public class LeaderBoardDataBean {

	/**
	 * After the overall constructor gid is 0 and groupName null, which is how such a row differs
	 * from a group row.
	 */
	private int gid,points,uid;
	private String groupName,name,email,zone,city,uri;

	public LeaderBoardDataBean() {

	}

	/**
	 * Overall leaderboard row. Note uri comes before zone here.
	 */
	public LeaderBoardDataBean(String name,String city,String email,int points,int uid,
			String uri,String zone) {
		this.name = name;
		this.city = city;
		this.email = email;
		this.points = points;
		this.uid = uid;
		this.uri = uri;
		this.zone = zone;
	}

	/**
	 * Group leaderboard row. Here email, zone and city come before uri.
	 */
	public LeaderBoardDataBean(int gid,String groupName,String name,int points,int uid,
			String email,String zone,String city,String uri) {
		this.gid = gid;
		this.groupName = groupName;
		this.name = name;
		this.points = points;
		this.uid = uid;
		this.email = email;
		this.zone = zone;
		this.city = city;
		this.uri = uri;
	}

	public int getGid() {
		return gid;
	}
	public void setGid(int gid) {
		this.gid = gid;
	}
	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * points is an int kept as passed; nothing here sorts or ranks by it.
	 */
	public int getPoints() {
		return points;
	}
	public void setPoints(int points) {
		this.points = points;
	}
	public int getUid() {
		return uid;
	}
	public void setUid(int uid) {
		this.uid = uid;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getZone() {
		return zone;
	}
	public void setZone(String zone) {
		this.zone = zone;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getUri() {
		return uri;
	}
	public void setUri(String uri) {
		this.uri = uri;
	}
}
