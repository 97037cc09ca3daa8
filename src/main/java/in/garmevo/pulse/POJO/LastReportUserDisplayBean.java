/*
 * Mutable holder with a plain getter and setter per field; questionValue keeps the answer as a
 * String, so callers compare text rather than a boolean.
 */
package in.garmevo.pulse.POJO;

/**
 * One answer of a past report as shown: the question id, the yes/no value as stored, and the
 * comment.
 */
public class LastReportUserDisplayBean {

	/**
	 * questionId reads 0 until setQuestionId is called.
	 */
	private int questionId;
	private String questionValue,commentValue;

	public int getQuestionId() {
		return questionId;
	}
	public void setQuestionId(int questionId) {
		this.questionId = questionId;
	}
	public String getQuestionValue() {
		return questionValue;
	}
	public void setQuestionValue(String questionValue) {
		this.questionValue = questionValue;
	}
	public String getCommentValue() {
		return commentValue;
	}
	public void setCommentValue(String commentValue) {
		this.commentValue = commentValue;
	}
}
