/*
 * Carries one broadcast row as strings through setters only; with no constructor taking values,
 * unset fields stay null.
 */
package in.garmevo.pulse.POJO;

/**
 * One attachment row of broadcast_table: a broadcast with several files gives one bean per fid.
 */
public class BroadcastBean {

	private String nid,title,body,createDate,createdBy,fid,fileUrl,image;

	public String getNid() {
		return nid;
	}
	public void setNid(String nid) {
		this.nid = nid;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getBody() {
		return body;
	}
	public void setBody(String body) {
		this.body = body;
	}
	public String getCreateDate() {
		return createDate;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}
	/**
	 * fid tells apart the beans of one broadcast, which repeat the same nid, title and body.
	 */
	public String getFid() {
		return fid;
	}
	public void setFid(String fid) {
		this.fid = fid;
	}
	public String getFileUrl() {
		return fileUrl;
	}
	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
}
