/*
 * Mutable holder of one notification row; the three text fields are null until set, while visible
 * is the only field with a non-default starting value.
 */
package in.garmevo.pulse.POJO;

/**
 * One row of notificationTable: type (broadcast, news, blog...), node id and message. visible
 * says whether the row shows its close button; it starts true.
 */
public class NotificationListBean {

	private String nid,type,msg;
	private boolean visible = true;

	public String getNid() {
		return nid;
	}
	public void setNid(String nid) {
		this.nid = nid;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	/**
	 * This boolean getter uses the is prefix, unlike the other getters.
	 */
	public boolean isVisible() {
		return visible;
	}
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}
