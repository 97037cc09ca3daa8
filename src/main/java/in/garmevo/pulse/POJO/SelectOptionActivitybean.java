/*
 * Mutable holder with plain getters and setters; every String field is null and both numbers 0
 * until set.
 */
package in.garmevo.pulse.POJO;

/**
 * One captured image of image_upload_table: the chosen option, the image path, a comment, the
 * date in seconds, and isUploaded (0 until it is sent).
 */
public class SelectOptionActivitybean {

	private String id,guid,selectItem,capImage,comment;
	/**
	 * date is the one numeric time here, held as a long; a value in milliseconds would fit as
	 * well, so callers must pass seconds as the column expects.
	 */
	private long date;
	/**
	 * isUploaded is an int flag, not a boolean.
	 */
	private int isUploaded;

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
	public String getSelectItem() {
		return selectItem;
	}
	public void setSelectItem(String selectItem) {
		this.selectItem = selectItem;
	}
	public String getCapImage() {
		return capImage;
	}
	public void setCapImage(String capImage) {
		this.capImage = capImage;
	}
	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public long getDate() {
		return date;
	}
	public void setDate(long date) {
		this.date = date;
	}
	public int getIsUploaded() {
		return isUploaded;
	}
	public void setIsUploaded(int isUploaded) {
		this.isUploaded = isUploaded;
	}
}
