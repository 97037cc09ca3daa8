/*
 * Mutable holder filled through setters: the three int ids stay 0 and the three strings null until
 * set.
 */
package in.garmevo.pulse.POJO;

/**
 * One item of a pitch: the node and file ids, the pitch id, and the file's title, entity type
 * and URL.
 */
public class CustomerPitchItemListBean {

	/**
	 * The ids are ints, so a caller reading them from text must parse them first, and a 0 cannot
	 * be told apart from an id never set.
	 */
	private int nid,fid,pid;
	private String itemName,entityType,fileUrl;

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
	public int getPid() {
		return pid;
	}
	public void setPid(int pid) {
		this.pid = pid;
	}
	public String getItemName() {
		return itemName;
	}
	public void setItemName(String itemName) {
		this.itemName = itemName;
	}
	public String getEntityType() {
		return entityType;
	}
	public void setEntityType(String entityType) {
		this.entityType = entityType;
	}
	public String getFileUrl() {
		return fileUrl;
	}
	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}
}
