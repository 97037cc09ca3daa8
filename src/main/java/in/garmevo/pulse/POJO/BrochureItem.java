/*
 * Holds one list row. The constructor fixes six values, while flag, fid and prod_nid can be
 * changed or filled in later through setters.
 */
package in.garmevo.pulse.POJO;

/**
 * One row of a document list. flag is 1 when the file is on the device and 0 when it still has
 * to be downloaded.
 */
public class BrochureItem {

	private int imageId,flag;
	private String title,description,nid,url,fid,prod_nid;

	/**
	 * imageId is the drawable shown for the row. Some lists put a file id in nid.
	 */
	public BrochureItem(int imageId,String title,String description,int flag,String nid,String url) {
		this.imageId = imageId;
		this.title = title;
		this.description = description;
		this.flag = flag;
		this.nid = nid;
		this.url = url;
	}

	public int getImageId() {
		return imageId;
	}
	public String getTitle() {
		return title;
	}
	public String getDescription() {
		return description;
	}
	public int getFlag() {
		return flag;
	}
	/**
	 * Changes the row's state after construction, for example from 0 to 1 once the file is on the
	 * device.
	 */
	public void setFlag(int flag) {
		this.flag = flag;
	}
	public String getNID() {
		return nid;
	}
	public String getURL() {
		return url;
	}
	/**
	 * fid and prod_nid are null until their setters run, since the constructor does not take them.
	 */
	public String getFid() {
		return fid;
	}
	public void setFid(String fid) {
		this.fid = fid;
	}
	public String getProd_nid() {
		return prod_nid;
	}
	public void setProd_nid(String prod_nid) {
		this.prod_nid = prod_nid;
	}
}
