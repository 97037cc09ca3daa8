// Stand-in for Google Maps (a map renderer, not served): a plain map that keeps what it is
// given and draws nothing.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * A map: it keeps its markers, camera and settings.
 */
public class GoogleMap {

	/**
	 * Told once the map is ready to show.
	 */
	public interface OnMapLoadedCallback {
		void onMapLoaded();
	}

	private final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
	private final UiSettings uiSettings = new UiSettings();
	private CameraUpdate camera;
	private boolean myLocationEnabled;

	GoogleMap() {
	}

	/**
	 * Nothing is drawn, so the map is loaded at once: the callback runs on the main thread after
	 * the caller's current work.
	 */
	public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onMapLoaded();
			}
		});
	}

	public void setMyLocationEnabled(boolean enabled) {
		// Only stored here; the real map throws SecurityException when the app lacks location
		// permission.
		myLocationEnabled = enabled;
	}

	public void moveCamera(CameraUpdate update) {
		camera = update;
	}

	public void addMarker(MarkerOptions options) {
		// Returns nothing, while the real addMarker returns the Marker it added.
		markers.add(options);
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}
}
