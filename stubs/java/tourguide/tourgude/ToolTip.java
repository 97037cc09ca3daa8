// Stand-in for the TourGuide library (not served): shows a tooltip over a view.
package tourguide.tourgude;

/**
 * What a tooltip says and where it goes. The gravity places it against its target view, e.g.
 * Gravity.TOP | Gravity.CENTER_HORIZONTAL puts it above the view, centred; without one it is
 * centred on the view.
 */
public class ToolTip {

	String title;
	String description;
	int gravity;

	public ToolTip setTitle(String title) {
		this.title = title;
		return this;
	}

	public ToolTip setDescription(String description) {
		this.description = description;
		return this;
	}

	public ToolTip setGravity(int gravity) {
		this.gravity = gravity;
		return this;
	}
}
