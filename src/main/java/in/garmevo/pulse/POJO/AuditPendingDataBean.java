/*
 * Holds one audit submission kept pending: a time string, its data, a guid and an int upload
 * marker, exposed through accessors named after pending audits.
 */
package in.garmevo.pulse.POJO;

public class AuditPendingDataBean {
	private String auditTime;
	private String pendingAuditData;
	private String pendingAuditGuid;
	private int uploaded;

	public AuditPendingDataBean(){
		
	}
	
	public AuditPendingDataBean(String pendingSubmissionId, String pendingSubmissionGuid, String pendingSubmissionData,
			int upload) {
		// The first argument, named as a submission id, is stored as the audit time and is what
		// getPendingAuditTime returns; the guid comes second and the data third, the reverse of
		// the field order.
		this.auditTime = pendingSubmissionId;
		this.pendingAuditData = pendingSubmissionData;
		this.pendingAuditGuid = pendingSubmissionGuid;
		this.uploaded = upload;
	}

	public String getPendingAuditTime() {
		return auditTime;
	}

	public void setPendingAuditTime(String time) {
		this.auditTime = time;
	}
	
	public String getPendingAuditData() {
		return pendingAuditData;
	}

	public void setPendingAuditData(String pendingSubmissionData) {
		this.pendingAuditData = pendingSubmissionData;
	}
	
	public String getPendingAuditGuid() {
		return pendingAuditGuid;
	}

	public void setPendingAuditGuid(String pendingSubmissionGuid) {
		this.pendingAuditGuid = pendingSubmissionGuid;
	}
	
	public int getUpload() {
		return uploaded;
	}

	public void setUpload(int upld) {
		this.uploaded = upld;
	}
}
