/*
 * Stand-in for the app's backend: the endpoints of sales, competition, barcode sales, orders, inventory, reconciliation and competitor updates (notes area5).
 */
package standin;

/** Adds this area's routes to the stand-in server. */
class SalesRoutes {

	static void add(StandInServer s) {
	}
}
