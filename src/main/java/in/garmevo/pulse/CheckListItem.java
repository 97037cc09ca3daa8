/*
 * Holds a title and its value text, both set once in the constructor and only read afterwards.
 */
package in.garmevo.pulse;

/**
 * One row of the visited-documents check list: a title and its value text.
 */
public class CheckListItem {

	private String title;
	private String value;

	public CheckListItem(String title, String value) {
		this.title = title;
		this.value = value;
	}

	public String getTitle() {
		return title;
	}

	public String getValue() {
		return value;
	}
}
