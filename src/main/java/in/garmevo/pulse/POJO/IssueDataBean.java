/*
 * Holds one issue with an int issue_tid and string id, name and creation values, filled by the
 * constructor or by setters.
 */
package in.garmevo.pulse.POJO;

public class IssueDataBean {
	
	private int issue_tid;
	private String issue_id,issue_name,issue_created;

	public IssueDataBean() {
	
	}	
	
	/**
	 * The int id argument is stored in issue_tid, while issue_id is a separate string; nothing
	 * here links the two ids.
	 */
	public IssueDataBean(int id,String issue_id,String issue_name,String issue_created) {
		this.issue_tid = id;
		this.issue_id = issue_id;
		this.issue_name = issue_name;
		this.issue_created = issue_created;
		
	}

	public int getIssue_tid() {
		return issue_tid;
	}

	public void setIssue_tid(int issue_tid) {
		this.issue_tid = issue_tid;
	}

	public String getIssue_id() {
		return issue_id;
	}

	public void setIssue_id(String issue_id) {
		this.issue_id = issue_id;
	}

	public String getIssue_name() {
		return issue_name;
	}

	public void setIssue_name(String issue_name) {
		this.issue_name = issue_name;
	}

	public String getIssue_created() {
		return issue_created;
	}

	public void setIssue_created(String issue_created) {
		this.issue_created = issue_created;
	}
}
