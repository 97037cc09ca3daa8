// Stand-in for Google Play services (a host app these machines lack): result codes.
package com.google.android.gms.common;

public class ConnectionResult {

	/** Google Play services is there and usable. */
	public static final int SUCCESS = 0;
}
