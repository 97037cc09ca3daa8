/*
 * Holds one answer: sid, questionId, the yes/no value and a comment, set by the constructor or by
 * setters.
 */
package in.garmevo.pulse.POJO;

public class LastReportUserInputBean {
	
	private int sid,questionId;
	/**
	 * The yes/no answer is kept as a String, not a boolean, so any text is accepted and nothing
	 * here maps it to true or false.
	 */
	private String yesNoValue,comment;
	
	public LastReportUserInputBean() {
		
	}

	public LastReportUserInputBean(int sid,int questionId,String yesNoValue,String comment) {
		this.sid = sid;
		this.questionId = questionId;
		this.yesNoValue = yesNoValue;
		this.comment = comment;
		
	}

	public int getSid() {
		return sid;
	}

	public void setSid(int sid) {
		this.sid = sid;
	}

	public int getQuestionId() {
		return questionId;
	}

	public void setQuestionId(int questionId) {
		this.questionId = questionId;
	}

	public String getYesNoValue() {
		return yesNoValue;
	}

	public void setYesNoValue(String yesNoValue) {
		this.yesNoValue = yesNoValue;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}	
	
}
