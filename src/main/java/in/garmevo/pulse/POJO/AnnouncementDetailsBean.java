/*
 * Holds one announcement's record (an int id, a string id, a title and a creation date), filled
 * either by the four-argument constructor or field by field through setters after the empty
 * constructor. Nothing is checked, so any field may stay null or zero.
 */
package in.garmevo.pulse.POJO;

public class AnnouncementDetailsBean {
	private int a_nid;
	private String aNid;
	private String announcementCreateDate;
	private String announcementTitle;
	

	public AnnouncementDetailsBean(){
		
	}
	
	/**
	 * Arguments come in the order title then date, unlike the field order, so the title must be
	 * passed third and the date fourth.
	 */
	public AnnouncementDetailsBean(int a_nid,
			String aNid, 
			String announcementTitle,
			String announcementCreatedDate) {
		this.a_nid = a_nid;
		this.aNid = aNid;
		this.announcementTitle = announcementTitle;
		this.announcementCreateDate = announcementCreatedDate;
		
	}

	public int getA_nid() {
		return a_nid;
	}

	public void setA_nid(int a_nid) {
		this.a_nid = a_nid;
	}
	
	public String getaNid() {
		return aNid;
	}

	public void setaNid(String aNid) {
		this.aNid = aNid;
	}
	
	public String getAnnouncementTitle() {
		return announcementTitle;
	}

	public void setAnnouncementTitle(String announcementTitle) {
		this.announcementTitle = announcementTitle;
	}
	
	public String getAnnouncementCreateDate() {
		return announcementCreateDate;
	}

	public void setAnnouncementCreateDate(String announcementCreateDate) {
		this.announcementCreateDate = announcementCreateDate;
	}
}
