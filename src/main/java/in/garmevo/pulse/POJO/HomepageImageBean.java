/*
 * Holds nid with hpImage and hpVideo strings, filled by the constructor or by setters.
 */
package in.garmevo.pulse.POJO;

public class HomepageImageBean {
	/**
	 * The fields have no access modifier, so other classes in this package can read and write them
	 * without the accessors.
	 */
	String nid;
	String hpImage;
	String hpVideo;
	public HomepageImageBean(String nid, String hpimage,String hpVideo) {
		super();
		this.nid = nid;
		this.hpImage = hpimage;
		this.hpVideo = hpVideo;
	}
	public HomepageImageBean() {
	}
	public void setNid(String nid) {
		this.nid = nid;
	} 
	public String getNid() {
		return nid;
	}
	public void setHpImage(String hpImage) {
		this.hpImage = hpImage;
	}
	public String getHpImage() {
		return hpImage;
	}
	public void setHpVideo(String hpVideo) {
	this.hpVideo = hpVideo;
	}
	public String getHpVideo() {
	return hpVideo;
	}
}
