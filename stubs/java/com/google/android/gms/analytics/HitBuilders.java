// Stand-in for Google Analytics: keeps hits in memory, sends nothing.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Builders of the hits given to Tracker.send.
 */
public class HitBuilders {

	private static Map<String, String> hit(String type) {
		Map<String, String> hit = new HashMap<String, String>();
		hit.put("type", type);
		return hit;
	}

	/**
	 * A caught or fatal exception.
	 */
	public static class ExceptionBuilder {

		private final Map<String, String> hit = hit("exception");

		public ExceptionBuilder setDescription(String description) {
			hit.put("description", description);
			return this;
		}

		public ExceptionBuilder setFatal(boolean fatal) {
			hit.put("fatal", String.valueOf(fatal));
			return this;
		}

		public Map<String, String> build() {
			return new HashMap<String, String>(hit);
		}
	}

	/**
	 * A view of the tracker's current screen.
	 */
	public static class AppViewBuilder {

		public Map<String, String> build() {
			return hit("screenview");
		}
	}
}
