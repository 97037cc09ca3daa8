// Stand-in for the TourGuide library (not served): shows a tooltip over a view.
package tourguide.tourgude;

/**
 * A mark on the target view. The app passes no pointer, so this stand-in draws none.
 */
public class Pointer {
}
