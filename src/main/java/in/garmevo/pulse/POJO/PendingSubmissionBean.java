/*
 * Holds one queued submission as an int id, a String payload and a GUID string, with no logic of
 * its own. The three-argument constructor fills all fields. The no-argument one leaves the id at 0
 * and the other two null until the setters run.
 */
package in.garmevo.pulse.POJO;

public class PendingSubmissionBean {

	public PendingSubmissionBean() {
	}

	public PendingSubmissionBean(int pendingSubmissionId,
			String pendingSubmissionData, String pendingSubmissionGuid) {
		this.pendingSubmissionId = pendingSubmissionId;
		this.pendingSubmissionData = pendingSubmissionData;
		this.pendingSubmissionGuid = pendingSubmissionGuid;
	}

	private int pendingSubmissionId;

	public int getPendingSubmissionId() {
		return pendingSubmissionId;
	}

	public void setPendingSubmissionId(int pendingSubmissionId) {
		this.pendingSubmissionId = pendingSubmissionId;
	}

	private String pendingSubmissionData;

	public String getPendingSubmissionData() {
		return pendingSubmissionData;
	}

	public void setPendingSubmissionData(String pendingSubmissionData) {
		this.pendingSubmissionData = pendingSubmissionData;
	}

	private String pendingSubmissionGuid;

	public String getPendingSubmissionGuid() {
		return pendingSubmissionGuid;
	}

	public void setPendingSubmissionGuid(String pendingSubmissionGuid) {
		this.pendingSubmissionGuid = pendingSubmissionGuid;
	}
}
