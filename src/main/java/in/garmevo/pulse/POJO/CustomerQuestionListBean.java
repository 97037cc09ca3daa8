/*
 * Describes one question with its numeric settings, title, customer type and status, filled by a
 * ten-argument constructor or by setters. No field is checked or derived from another.
 */
package in.garmevo.pulse.POJO;

public class CustomerQuestionListBean {
	
	/**
	 * The yes/no, default, comment and photo settings are plain ints rather than booleans, so any
	 * int is accepted and what each value means is left to the code that reads them.
	 */
	private int questionId,questionTrackId,questionSid,questionYesNo,
	questionIsDefault,questionIsComment,questionAllowPhoto;
	private String questionTitle,questionCustomerType;
	
	private int status;
	
	public CustomerQuestionListBean() {
		
	}
	
	/**
	 * The seven ints come first, in field order, then the two strings, then status. Because the
	 * ints share a type, swapping any two of them compiles and silently stores them in the wrong
	 * fields.
	 */
	public CustomerQuestionListBean(int questionId,int questionTrackId,
			int questionSid, int questionYesNo,int questionIsDefault,
			int questionIsComment,int questionAllowPhoto,String questionTitle,
			String questionCustomerType,int status) 
	{
		this.questionId = questionId;
		this.questionTrackId = questionTrackId;
		this.questionSid = questionSid;
		this.questionYesNo = questionYesNo;
		this.questionIsDefault = questionIsDefault;
		this.questionIsComment = questionIsComment;
		this.questionAllowPhoto = questionAllowPhoto;
		this.questionTitle = questionTitle;
		this.questionCustomerType = questionCustomerType;
		this.status = status;
	}
	
	
	
	public int getQuestionId() {
		return questionId;
	}
	public void setQuestionId(int questionId) {
		this.questionId = questionId;
	}
	public int getQuestionTrackId() {
		return questionTrackId;
	}
	public void setQuestionTrackId(int questionTrackId) {
		this.questionTrackId = questionTrackId;
	}
	public int getQuestionSid() {
		return questionSid;
	}
	public void setQuestionSid(int questionSid) {
		this.questionSid = questionSid;
	}
	public int getQuestionYesNo() {
		return questionYesNo;
	}
	public void setQuestionYesNo(int questionYesNo) {
		this.questionYesNo = questionYesNo;
	}
	public int getQuestionIsDefault() {
		return questionIsDefault;
	}
	public void setQuestionIsDefault(int questionIsDefault) {
		this.questionIsDefault = questionIsDefault;
	}
	public int getQuestionIsComment() {
		return questionIsComment;
	}
	public void setQuestionIsComment(int questionIsComment) {
		this.questionIsComment = questionIsComment;
	}
	public int getQuestionAllowPhoto() {
		return questionAllowPhoto;
	}
	public void setQuestionAllowPhoto(int questionAllowPhoto) {
		this.questionAllowPhoto = questionAllowPhoto;
	}
	public String getQuestionTitle() {
		return questionTitle;
	}
	public void setQuestionTitle(String questionTitle) {
		this.questionTitle = questionTitle;
	}
	public String getQuestionCustomerType() {
		return questionCustomerType;
	}
	public void setQuestionCustomerType(String questionCustomerType) {
		this.questionCustomerType = questionCustomerType;
	}
	/**
	 * The accessors for status are named getQuesStatus and setQuesStatus, so under JavaBeans
	 * naming this property is quesStatus rather than status.
	 */
	public int getQuesStatus() {
		return status;
	}
	public void setQuesStatus(int status) {
		this.status = status;
	}
	
	

}
