/*
 * Makes a one-shot location request. getLocation registers one listener with each enabled provider
 * and starts a timeout timer. Whichever comes first, a fix or the timeout, goes through the
 * synchronized hand, which stops the timer and the updates and calls back exactly once. If no
 * provider could be registered, it answers at once from the last known locations. Because handed
 * never resets, a second getLocation on the same instance never calls back.
 */
package in.garmevo.pulse.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Gets one location fix. It listens to the GPS and network providers that are enabled and hands
 * the first fix to the LocationResult. When none comes within 20 seconds it hands the newer of
 * the providers' last known locations, or null when there is none.
 */
public class MyLocation {
	private static final long WAIT_MILLIS = 20000;
	private LocationManager locationManager;
	private LocationResult locationResult;
	private Timer timer;
	/**
	 * Set by the first call to hand; it keeps a fix and the timeout from both delivering a result.
	 */
	private boolean handed;

	public void getLocation(Context context, LocationResult result) {
		locationResult = result;
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// True once at least one provider has accepted the listener.
		boolean listening = false;
		for (String provider : new String[] { LocationManager.GPS_PROVIDER,
				LocationManager.NETWORK_PROVIDER }) {
			try {
				if (locationManager.isProviderEnabled(provider)) {
					// The main looper delivers the fixes, so this may be called from any thread.
					locationManager.requestLocationUpdates(provider, 0, 0, locationListener,
							Looper.getMainLooper());
					listening = true;
				}
			} catch (Exception e) {
				// No such provider, or no location permission.
				e.printStackTrace();
			}
		}
		if (!listening) {
			handLastKnownLocation();
			return;
		}
		// A daemon timer does not keep the process alive; its task runs on the timer thread, so a
		// timeout delivers gotLocation off the main thread.
		timer = new Timer(true);
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				handLastKnownLocation();
			}
		}, WAIT_MILLIS);
	}

	private void handLastKnownLocation() {
		Location best = null;
		for (String provider : new String[] { LocationManager.GPS_PROVIDER,
				LocationManager.NETWORK_PROVIDER }) {
			try {
				Location location = locationManager.getLastKnownLocation(provider);
				// The newest fix wins, e.g. a ten-minute-old GPS fix loses to a one-minute-old
				// network fix.
				if (location != null && (best == null || location.getTime() > best.getTime())) {
					best = location;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Passes null when neither provider has a last known location.
		hand(best);
	}

	/** Stops listening and hands the location on, the first time only. */
	private synchronized void hand(Location location) {
		if (handed) {
			return;
		}
		handed = true;
		if (timer != null) {
			timer.cancel();
		}
		// One call removes the listener from both providers.
		locationManager.removeUpdates(locationListener);
		// Called while holding the lock: on the main thread for a fix, on the timer thread for a
		// timeout.
		locationResult.gotLocation(location);
	}

	private final LocationListener locationListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			hand(location);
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
	};

	/**
	 * Callers subclass this to receive the result, which may be null.
	 */
	public static abstract class LocationResult {
		public abstract void gotLocation(Location location);
	}
}
