/*
 * Stand-in for the app's backend: the endpoints of customers, sub-dealers, KYC, pitches, meetings and leads (notes area4).
 */
package standin;

/** Adds this area's routes to the stand-in server. */
class CustomerRoutes {

	static void add(StandInServer s) {
	}
}
