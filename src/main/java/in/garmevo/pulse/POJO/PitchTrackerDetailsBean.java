/*
 * Mutable holder with one getter and setter per field and no checks, so an end time before the
 * start is stored as given.
 */
package in.garmevo.pulse.POJO;

/**
 * One document viewed during a pitch: node and file ids, start and end times as stored, and the
 * points given.
 */
public class PitchTrackerDetailsBean {

	/**
	 * The ids and points are ints, 0 until set; the times stay Strings and are not parsed here.
	 */
	private int nid,fid,points;
	private String startTime,endTime;

	public int getNid() {
		return nid;
	}
	public void setNid(int nid) {
		this.nid = nid;
	}
	public int getFid() {
		return fid;
	}
	public void setFid(int fid) {
		this.fid = fid;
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
	public int getPoints() {
		return points;
	}
	public void setPoints(int points) {
		this.points = points;
	}
}
