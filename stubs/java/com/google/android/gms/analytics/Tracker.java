// Stand-in for Google Analytics: keeps hits in memory, sends nothing.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Takes the hits of one tracking id. Each hit is kept in memory and written to the log, where the
 * exceptions the app reports can be read.
 */
public class Tracker {

	private final String trackingId;
	private String screenName;
	private final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	/**
	 * The screen that later hits belong to.
	 */
	public synchronized void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public synchronized void send(Map<String, String> params) {
		Map<String, String> hit = new HashMap<String, String>(params);
		hit.put("tracker", trackingId);
		if (screenName != null) {
			hit.put("screen", screenName);
		}
		hits.add(hit);
		Log.i("Tracker", hit.toString());
	}
}
