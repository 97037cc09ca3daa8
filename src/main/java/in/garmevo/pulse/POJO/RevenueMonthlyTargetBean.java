/*
 * Read-only record set once by its constructor, with getters only.
 */
package in.garmevo.pulse.POJO;

/**
 * One monthly target of target_revenue. uploaded is 1 for a target that came from the server.
 */
public class RevenueMonthlyTargetBean {

	/**
	 * month and year are stored as separate ints; nothing here checks that month is in range.
	 */
	private int id,month,year,value,uploaded;
	private String type;

	/**
	 * Argument order is id, month, year, value, type, uploaded.
	 */
	public RevenueMonthlyTargetBean(int id,int month,int year,int value,String type,int uploaded) {
		// month, year and value are adjacent int arguments, so swapping any two of them compiles
		// without complaint.
		this.id = id;
		this.month = month;
		this.year = year;
		this.value = value;
		this.type = type;
		this.uploaded = uploaded;
	}

	public int getId() {
		return id;
	}
	public int getMonth() {
		return month;
	}
	public int getYear() {
		return year;
	}
	public int getValue() {
		return value;
	}
	public String getType() {
		return type;
	}
	public int getUploaded() {
		return uploaded;
	}
}
