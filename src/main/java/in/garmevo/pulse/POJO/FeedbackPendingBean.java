/*
 * Read-only record built once from a database row through its constructor; there are no setters,
 * so a changed row needs a new bean.
 */
package in.garmevo.pulse.POJO;

/**
 * One support feedback of pitch_feadback_data waiting to be sent. path is the local photo,
 * created the time in seconds, upload 0 until it is sent.
 */
public class FeedbackPendingBean {

	/**
	 * All values, including the created time, are kept as Strings exactly as passed; only upload
	 * is an int.
	 */
	private String id,cid,issue_id,comment,path,created,type,guid,amz_path;
	private int upload;

	/**
	 * Argument order follows the columns id, cid, fed_id, comment, image, created_time, upload,
	 * type, guid, amz_path.
	 */
	public FeedbackPendingBean(String id,String cid,String issue_id,String comment,String path,
			String created,int upload,String type,String guid,String amz_path) {
		// Each parameter lands in the field of the same name, so issue_id holds the fed_id column.
		this.id = id;
		this.cid = cid;
		this.issue_id = issue_id;
		this.comment = comment;
		this.path = path;
		this.created = created;
		this.upload = upload;
		this.type = type;
		this.guid = guid;
		this.amz_path = amz_path;
	}

	public String getId() {
		return id;
	}
	public String getIssue_id() {
		return issue_id;
	}
	public String getComment() {
		return comment;
	}
	public String getPath() {
		return path;
	}
	public String getCreated() {
		return created;
	}
	public int getUpload() {
		return upload;
	}
	public String getType() {
		return type;
	}
	/**
	 * The getter for the guid field is spelled getGUID.
	 */
	public String getGUID() {
		return guid;
	}
	public String getAmz_path() {
		return amz_path;
	}
}
