/*
 * Immutable holder of one pending customer row. All four values are set by the constructor and
 * read through getters, and data is passed through unparsed.
 */
package in.garmevo.pulse.POJO;

/**
 * One added customer of customer_pending_data waiting to be sent. data is the JSON to upload and
 * time is in seconds.
 */
public class CustomerPendingListBean {

	private String sid,time,data,guid;

	/**
	 * Argument order is sid, time, data, guid.
	 */
	public CustomerPendingListBean(String sid,String time,String data,String guid) {
		this.sid = sid;
		this.time = time;
		this.data = data;
		this.guid = guid;
	}

	public String getSid() {
		return sid;
	}
	public String getTime() {
		return time;
	}
	public String getData() {
		return data;
	}
	public String getGUID() {
		return guid;
	}
}
