// Stand-in for Google Play services (a host app these machines lack): it answers that the
// services are there.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class GooglePlayServicesUtil {

	public static int isGooglePlayServicesAvailable(Context context) {
		// Always SUCCESS, whatever the device; the real method checks whether usable services are
		// installed.
		return ConnectionResult.SUCCESS;
	}

	/**
	 * Whether the user could fix the error, e.g. by installing the services: never here, as they
	 * are always there.
	 */
	public static boolean isUserRecoverableError(int errorCode) {
		return false;
	}

	public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
		return new AlertDialog.Builder(activity)
				.setMessage("Google Play services error " + errorCode)
				.setPositiveButton(android.R.string.ok, null).create();
	}
}
