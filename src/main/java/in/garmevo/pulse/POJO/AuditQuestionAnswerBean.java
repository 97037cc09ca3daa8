/*
 * Pairs one audit question's title and int id with a yes/no answer and a comment. A bean made with
 * the empty constructor starts with the answer false and the comment empty rather than null.
 */
package in.garmevo.pulse.POJO;

public class AuditQuestionAnswerBean {
	private String quesTitle;
	private String commentValue = "";
	boolean ansValue = false;
	int quesId;

	public AuditQuestionAnswerBean() {

	}
	/**
	 * This constructor overwrites the empty-comment default, so passing null here leaves the
	 * comment null.
	 */
	public AuditQuestionAnswerBean(String title, boolean ans,
			String comment, int track_id) {
		this.quesTitle = title;
		this.commentValue = comment;
		this.ansValue = ans;
		this.quesId = track_id;

	}

	public String getQuestionTitle() {
		return quesTitle;
	}

	public void setQuestionTitle(String itemName) {
		this.quesTitle = itemName;
	}

	public boolean getYesNoAns() {
		return ansValue;
	}

	public void setYesNoAns(boolean ans) {
		this.ansValue = ans;
	}


	public String getCommentValue() {
		return commentValue;
	}

	public void setCommentValue(String comment) {
		this.commentValue = comment;
	}

	public int getQuesId() {
		return quesId;
	}
	public void setQuesId(int id) {
		this.quesId = id;
	}

}
