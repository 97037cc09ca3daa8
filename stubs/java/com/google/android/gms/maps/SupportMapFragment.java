// Stand-in for Google Maps (a map renderer, not served): a plain map that keeps what it is
// given and draws nothing.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The fragment a layout puts where the map goes. Its view is a plain, empty view.
 */
public class SupportMapFragment extends Fragment {

	private GoogleMap map;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new View(inflater.getContext());
	}

	/**
	 * The map of this fragment, the same one on every call.
	 */
	public GoogleMap getMap() {
		// Never null here; the real getMap can return null when the map is not ready.
		if (map == null) {
			map = new GoogleMap();
		}
		return map;
	}
}
