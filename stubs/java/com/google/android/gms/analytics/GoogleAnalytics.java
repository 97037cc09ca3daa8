// Stand-in for Google Analytics: keeps hits in memory, sends nothing.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

/**
 * The analytics service of the app: one per process. It makes the trackers.
 */
public class GoogleAnalytics {

	private static GoogleAnalytics instance;

	private GoogleAnalytics() {
	}

	public static synchronized GoogleAnalytics getInstance(Context context) {
		// The context is not used here, while the real getInstance needs it.
		if (instance == null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	/**
	 * A new tracker whose hits carry the given tracking id.
	 */
	public Tracker newTracker(String trackingId) {
		return new Tracker(trackingId);
	}

	/**
	 * Activity stops only matter to automatic screen tracking, which the app does not use: no hit
	 * comes of it.
	 */
	public void reportActivityStop(Activity activity) {
	}
}
