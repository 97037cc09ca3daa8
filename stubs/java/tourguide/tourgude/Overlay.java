// Stand-in for the TourGuide library (not served): shows a tooltip over a view.
package tourguide.tourgude;

/**
 * The layer over the screen while a tooltip shows.
 */
public class Overlay {

	boolean disableClick;

	/**
	 * @param disableClick true to take the taps outside the tooltip, so that the screen under it
	 *            cannot be used; false to let them through
	 */
	public Overlay disableClick(boolean disableClick) {
		this.disableClick = disableClick;
		return this;
	}
}
