/*
 * Holds one pending record with the ids pobId and cid, a data string, an int upload value and a
 * time string. Its only constructor is the five-argument one, so every instance starts with all
 * fields supplied. The accessors use different names from the fields: getPobData reads data and
 * getDateTime reads time.
 */
package in.garmevo.pulse.POJO;

public class POBPendingBean {

	public POBPendingBean(String pobid, String cid, String data,int upload,
			String time) {
		this.pobId = pobid;
		this.cid = cid;
		this.data = data;
		this.upload = upload;
		this.time = time;
	}

	private String pobId;

	public String getPobId() {
		return pobId;
	}

	public void setPobId(String id) {
		this.pobId = id;
	}

	private String cid;

	public String getCId() {
		return cid;
	}

	public void setCId(String cid) {
		this.cid = cid;
	}

	private String data;

	public String getPobData() {
		return data;
	}

	public void setPobData(String data) {
		this.data = data;
	}

	private String time;

	public String getDateTime() {
		return time;
	}

	public void setDateTime(String time) {
		this.time = time;
	}

	private int upload;

	public int getUpload() {
		return upload;
	}

	public void setUpload(int upload) {
		this.upload = upload;
	}
}
