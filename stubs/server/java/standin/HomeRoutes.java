/*
 * Stand-in for the app's backend: the endpoints of start, home shell, drawer, profile, notifications, push and the background upload (notes area1).
 */
package standin;

/** Adds this area's routes to the stand-in server. */
class HomeRoutes {

	static void add(StandInServer s) {
	}
}
