/*
 * Stand-in for the app's backend: the endpoints of the product catalogue, its assets and the SKU codes (notes area3).
 */
package standin;

/** Adds this area's routes to the stand-in server. */
class ProductRoutes {

	static void add(StandInServer s) {
	}
}
