/*
 * Stand-in for the app's backend: the endpoints of discussion, news, broadcasts, trainings, certifications, trending, documents and leaderboard (notes area2).
 */
package standin;

/** Adds this area's routes to the stand-in server. */
class ContentRoutes {

	static void add(StandInServer s) {
	}
}
