/*
 * Does all its work in the constructor and in onLocationChanged. The constructor registers this
 * listener for each enabled provider, with zero minimum time and distance, so the first available
 * fix is delivered. The first fix unregisters it; the other callbacks are empty.
 */
package in.garmevo.pulse;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * Asks the enabled GPS and network providers for a fix as soon as it is made, so that a later
 * LocationManager.getLastKnownLocation finds a recent position. It stops listening at the first
 * fix.
 */
public class GpsTracker implements LocationListener {
	private LocationManager locationManager;

	public GpsTracker(Context context) {
		// Uses the application context, and no context is stored, so this listener does not hold
		// an activity.
		locationManager = (LocationManager) context.getApplicationContext()
				.getSystemService(Context.LOCATION_SERVICE);
		for (String provider : new String[] { LocationManager.GPS_PROVIDER,
				LocationManager.NETWORK_PROVIDER }) {
			try {
				if (locationManager.isProviderEnabled(provider)) {
					// Callbacks run on the main looper, so the constructor also works on a thread
					// without a looper.
					locationManager.requestLocationUpdates(provider, 0, 0, this,
							Looper.getMainLooper());
				}
			} catch (Exception e) {
				// No such provider, or no location permission.
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		// removeUpdates drops this listener from every provider at once, so a fix from either one
		// ends both requests.
		locationManager.removeUpdates(this);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
