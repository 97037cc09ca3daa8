/*
 * Stand-in for the app's backend: the endpoints of attendance, store audit, image upload, feedback and reports (notes area6).
 */
package standin;

/** Adds this area's routes to the stand-in server. */
class ReportRoutes {

	static void add(StandInServer s) {
	}
}
