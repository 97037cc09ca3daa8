package in.garmevo.pulse;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Forwards every broadcast it receives to ConnectionSendDataToServer, holding a wake lock while
 * the service starts.
 */
public class WifiReceiver extends WakefulBroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		
		// The incoming intent is reused, so its action and extras reach the service unchanged.
		ComponentName comp = new ComponentName(context.getPackageName(),
				ConnectionSendDataToServer.class.getName());

		// Start the service, keeping the device awake while it is launching.
		startWakefulService(context,
				(intent.setComponent(comp)));
	}

}
