/*
 * Lazily creates one analytics Tracker per enum name and keeps it, so every screen asking for a
 * name shares the same tracker.
 */
package in.garmevo.pulse.util;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.EnumMap;
import java.util.Map;

/**
 * The application of the app. Screens get their analytics tracker from it.
 */
public class GoogleAnalyticsApplication extends Application {

	/**
	 * The trackers the app uses: APP_TRACKER takes the hits of every screen.
	 */
	public enum TrackerName {
		APP_TRACKER
	}

	/**
	 * Read and written only inside the synchronized getTracker, so two threads cannot create two
	 * trackers for one name.
	 */
	private final Map<TrackerName, Tracker> trackers = new EnumMap<TrackerName, Tracker>(TrackerName.class);

	/**
	 * The tracker of the given name, made on the first call and the same one afterwards.
	 */
	public synchronized Tracker getTracker(TrackerName name) {
		Tracker tracker = trackers.get(name);
		if (tracker == null) {
			tracker = GoogleAnalytics.getInstance(this).newTracker(name.name());
			trackers.put(name, tracker);
		}
		return tracker;
	}
}
