/*
 * Follows feedback from the Support screen, through the Outbox, to the server. Clearing the active
 * network info takes the app offline, so submit stores the feedback and the Outbox lists it as
 * pending. The test then spoils the stored session cookie, restores the network, sends the
 * connectivity broadcast and runs the ConnectionSendDataToServer intent service by hand. Finally
 * it checks that a new cookie was stored, that the server's last feedback entry holds the sent
 * values and that the Outbox hides its pending list.
 */
package in.garmevo.pulse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import in.garmevo.pulseapp.R;
import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;
import standin.StandInServer;

public class OutboxTest extends HomeShell {

	@Test
	public void feedbackSavedOfflineIsListedAndUploadedWhenTheConnectionComesBack() throws Exception {
		HomeFragmentActivity home = home();
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		ShadowConnectivityManager network = shadowOf(connectivity);
		// The current network info is kept so it can be restored after the offline part.
		NetworkInfo online = connectivity.getActiveNetworkInfo();
		network.setActiveNetworkInfo(null);
		Activity support = open(drawer(home, "Support"));
		((Spinner) support.findViewById(R.id.issueSpinner)).setSelection(2);
		type(support, R.id.comment, "Stock of 64 GB cards shows zero");
		click(support, R.id.feadbackSubmit);
		assertEquals("Data has been saved and will be uploaded when connection is available.", ShadowToast.getTextOfLatestToast());

		Activity outbox = open(drawer(home, "Outbox"));
		LinearLayout feedback = outbox.findViewById(R.id.pendingFeedbackListId);
		assertEquals(View.VISIBLE, feedback.getVisibility());
		assertEquals("Status : Pending", ((TextView) feedback.getChildAt(0).findViewById(R.id.outboxStatus)).getText().toString());

		// meanwhile the stand-in has forgotten the session: the upload logs in again first
		String cookie = prefs().getString("Cookie", "").replaceAll("=.*", "=expired");
		prefs().edit().putString("Cookie", cookie).commit();
		network.setActiveNetworkInfo(online);
		context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// Idling the main looper delivers the broadcast, and its receiver starts the upload
		// service.
		shadowOf(Looper.getMainLooper()).idle();
		Intent upload = shadowOf(home.getApplication()).getNextStartedService();
		assertEquals(ConnectionSendDataToServer.class.getName(), upload.getComponent().getClassName());
		// Robolectric records a started service without running it, so the test builds the intent
		// service from the recorded intent and calls handleIntent on the test thread.
		Robolectric.buildIntentService(ConnectionSendDataToServer.class, upload).create().handleIntent();

		// A changed cookie shows that the upload logged in again before it sent the feedback.
		assertNotEquals(cookie, prefs().getString("Cookie", ""));
		JSONArray sent = StandInServer.start(0).data.getJSONArray("feedback");
		// The last element of the feedback array is the entry just sent; its three fields are
		// joined with spaces so one assert compares them all.
		assertEquals("32 Stock of 64 GB cards shows zero Market pulse", sent.getJSONObject(sent.length() - 1).getString("fed_id")
				+ " " + sent.getJSONObject(sent.length() - 1).getString("comment") + " " + sent.getJSONObject(sent.length() - 1).getString("fed_type"));
		outbox = open(drawer(home, "Outbox"));
		assertEquals(View.GONE, outbox.findViewById(R.id.pendingFeedbackListId).getVisibility());
		// online, the Outbox starts the upload itself
		assertEquals(ConnectionSendDataToServer.class.getName(),
				shadowOf(home.getApplication()).getNextStartedService().getComponent().getClassName());
	}
}
