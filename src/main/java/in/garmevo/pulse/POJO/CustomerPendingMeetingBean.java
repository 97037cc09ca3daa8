/*
 * Mutable holder of an int entity id and a string due date, filled through setters; entityId stays
 * 0 and dueDate null until set.
 */
package in.garmevo.pulse.POJO;

/**
 * One scheduled meeting of schedule_list_table: the customer entity id and its due date.
 */
public class CustomerPendingMeetingBean {

	private int entityId;
	private String dueDate;

	public int getEntityId() {
		return entityId;
	}
	public void setEntityId(int entityId) {
		this.entityId = entityId;
	}
	public String getDueDate() {
		return dueDate;
	}
	public void setDueDate(String dueDate) {
		this.dueDate = dueDate;
	}
}
