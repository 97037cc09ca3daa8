/*
 * Plain data holder with one getter and setter per field and no logic, so each value reads back
 * exactly as it was last set; unset ints stay 0 and unset Strings null.
 */
package in.garmevo.pulse.POJO;

/**
 * One option of a demographic KYC field: pid is the field, tid the option, options its text.
 * isDeleted is 1 for a field the server removed.
 */
public class DemographicKYCFieldConfigBean {

	/**
	 * All three ints default to 0, so a bean whose setIsDeleted was never called reads as not
	 * deleted.
	 */
	private int pid,tid,isDeleted;
	private String name,type,options;

	public int getPid() {
		return pid;
	}
	public void setPid(int pid) {
		this.pid = pid;
	}
	public int getTid() {
		return tid;
	}
	public void setTid(int tid) {
		this.tid = tid;
	}
	public int getIsDeleted() {
		return isDeleted;
	}
	public void setIsDeleted(int isDeleted) {
		this.isDeleted = isDeleted;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getOptions() {
		return options;
	}
	public void setOptions(String options) {
		this.options = options;
	}
}
