// Stand-in for Google Maps (a map renderer, not served): a plain map that keeps what it is
// given and draws nothing.
package com.google.android.gms.maps;

/**
 * The controls shown on a map.
 */
public class UiSettings {

	private boolean myLocationButtonEnabled = true;

	UiSettings() {
	}

	public void setMyLocationButtonEnabled(boolean enabled) {
		// Only stored here; Google Maps shows or hides the button.
		myLocationButtonEnabled = enabled;
	}
}
