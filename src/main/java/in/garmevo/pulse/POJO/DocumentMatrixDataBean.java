/*
 * Records one document matrix row: an int id plus fourteen string fields. The strings hold uid and
 * guid, the file and node fields, timing, the year, month and week, and an uploaded marker. Every
 * value other than the id is stored as text, so no date, number or duration is parsed or checked
 * here. The constructor fills the fourteen strings, and the id is set only through
 * setDocument_matrix_id.
 */
package in.garmevo.pulse.POJO;

public class DocumentMatrixDataBean {
	
	/**
	 * Stays 0 after construction because no constructor sets it; callers that need it must use the
	 * setter.
	 */
	private int document_matrix_id;
	private String document_matrix_uid,document_matrix_guid,document_matrix_fid,
	document_matrix_fileType,document_matrix_nid,document_matrix_nodeType,document_matrix_updated,
	document_matrix_startTime,document_matrix_endTime,document_matrix_totaleTime,document_matrix_year,
	document_matrix_month,document_matrix_week,document_matrix_uploaded;
	
	public DocumentMatrixDataBean() {
	
	}
	
	/**
	 * The short parameter names map in order onto the prefixed fields; start and end go into the
	 * start and end time fields, and total goes into document_matrix_totaleTime.
	 */
	public DocumentMatrixDataBean(String uid,String guid,String fid,
			String fileType,String nid,String nodeType,
			String updated,String start,String end,
			String total,String year,String month,
			String week,String uploaded) {
		
		this.document_matrix_uid  = uid;
		this.document_matrix_guid  = guid;
		this.document_matrix_fid  = fid;
		this.document_matrix_fileType  = fileType;
		this.document_matrix_nid  = nid;
		this.document_matrix_nodeType  = nodeType;
		this.document_matrix_updated  = updated;
		// Start, end and total time are independent strings. Total is taken as passed and is not
		// computed from start and end, so the three can disagree if a caller supplies values that
		// don't match.
		this.document_matrix_startTime  = start;
		this.document_matrix_endTime  = end;
		this.document_matrix_totaleTime  = total;
		// Year, month and week are likewise separate strings and are not derived from updated or
		// from the times.
		this.document_matrix_year  = year;
		this.document_matrix_month  = month;
		this.document_matrix_week  = week;
		this.document_matrix_uploaded  = uploaded;
						
	}

	public int getDocument_matrix_id() {
		return document_matrix_id;
	}

	public void setDocument_matrix_id(int document_matrix_id) {
		this.document_matrix_id = document_matrix_id;
	}

	public String getDocument_matrix_uid() {
		return document_matrix_uid;
	}

	public void setDocument_matrix_uid(String document_matrix_uid) {
		this.document_matrix_uid = document_matrix_uid;
	}

	public String getDocument_matrix_guid() {
		return document_matrix_guid;
	}

	public void setDocument_matrix_guid(String document_matrix_guid) {
		this.document_matrix_guid = document_matrix_guid;
	}
	
	public String getDocument_matrix_fid() {
		return document_matrix_fid;
	}

	public void setDocument_matrix_fid(String document_matrix_fid) {
		this.document_matrix_fid = document_matrix_fid;
	}

	public String getDocument_matrix_fileType() {
		return document_matrix_fileType;
	}

	public void setDocument_matrix_fileType(String document_matrix_fileType) {
		this.document_matrix_fileType = document_matrix_fileType;
	}

	public String getDocument_matrix_nid() {
		return document_matrix_nid;
	}

	public void setDocument_matrix_nid(String document_matrix_nid) {
		this.document_matrix_nid = document_matrix_nid;
	}

	public String getDocument_matrix_nodeType() {
		return document_matrix_nodeType;
	}

	public void setDocument_matrix_nodeType(String document_matrix_nodeType) {
		this.document_matrix_nodeType = document_matrix_nodeType;
	}

	public String getDocument_matrix_updated() {
		return document_matrix_updated;
	}

	public void setDocument_matrix_updated(String document_matrix_updated) {
		this.document_matrix_updated = document_matrix_updated;
	}

	public String getDocument_matrix_startTime() {
		return document_matrix_startTime;
	}

	public void setDocument_matrix_startTime(String document_matrix_startTime) {
		this.document_matrix_startTime = document_matrix_startTime;
	}

	public String getDocument_matrix_endTime() {
		return document_matrix_endTime;
	}

	public void setDocument_matrix_endTime(String document_matrix_endTime) {
		this.document_matrix_endTime = document_matrix_endTime;
	}

	/**
	 * Returns whatever was passed as total to the constructor or set later; it is not recomputed
	 * when the start or end time changes.
	 */
	public String getDocument_matrix_totaleTime() {
		return document_matrix_totaleTime;
	}

	public void setDocument_matrix_totaleTime(String document_matrix_totaleTime) {
		this.document_matrix_totaleTime = document_matrix_totaleTime;
	}

	public String getDocument_matrix_year() {
		return document_matrix_year;
	}

	public void setDocument_matrix_year(String document_matrix_year) {
		this.document_matrix_year = document_matrix_year;
	}

	public String getDocument_matrix_month() {
		return document_matrix_month;
	}

	public void setDocument_matrix_month(String document_matrix_month) {
		this.document_matrix_month = document_matrix_month;
	}

	public String getDocument_matrix_week() {
		return document_matrix_week;
	}

	public void setDocument_matrix_week(String document_matrix_week) {
		this.document_matrix_week = document_matrix_week;
	}

	/**
	 * Uploaded is text like the rest, and the class does not restrict which values it can hold.
	 */
	public String getDocument_matrix_uploaded() {
		return document_matrix_uploaded;
	}

	public void setDocument_matrix_uploaded(String document_matrix_uploaded) {
		this.document_matrix_uploaded = document_matrix_uploaded;
	}
	
	

}
