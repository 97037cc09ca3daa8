/*
 * Holds one checklist question: its title, its yes/no answer, whether it is answered with a
 * switch, and its free-text comment.
 */
package in.garmevo.pulse;

public class CheckListQuestions {
	private String title;
	private boolean value;
	private boolean isYesNo;
	private String editTextV;

	public CheckListQuestions(String title, boolean value, boolean isYesNo,
			String editTextV) {
		this.title = title;
		this.value = value;
		this.isYesNo = isYesNo;
		this.editTextV = editTextV;
	}

	public String getEditTextV() {
		return editTextV;
	}

	public void setEditTextV(String editTextV) {
		this.editTextV = editTextV;
	}

	public boolean isYesNo() {
		return isYesNo;
	}

	public void setYesNo(boolean isYesNo) {
		this.isYesNo = isYesNo;
	}

	public boolean getValue() {
		return value;
	}

	public void setValue(boolean value) {
		this.value = value;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Returning the title lets list widgets that render items through toString show the question
	 * text.
	 */
	public String toString() {
		return title;
	}
}
