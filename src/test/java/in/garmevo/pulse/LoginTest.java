/*
 * Covers a good and a bad login. The good one starts the splash to get a registration id, logs in,
 * checks the stored session preferences, and then logs in again through WebserviceGarmevoUtil to
 * read the push_token the server kept. The bad one checks the toast and that already_login stays
 * false.
 */
package in.garmevo.pulse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import in.garmevo.pulse.webservices.WebserviceGarmevoUtil;
import in.garmevo.pulseapp.R;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

	@Test
	public void rightCredentialsStoreTheSessionSendThePushIdAndOpenHome() throws Exception {
		start(); // the splash registers with the push service and stores the registration id
		String registrationId = prefs().getString("registration_id", "");
		assertFalse(registrationId.isEmpty());
		Intent home = logIn("asha", "asha123");
		assertEquals(HomeFragmentActivity.class.getName(), home.getComponent().getClassName());
		assertTrue(prefs().getBoolean("already_login", false));
		assertEquals("2", prefs().getString("uid", ""));
		assertTrue(prefs().getString("Cookie", "").startsWith("SESS"));
		// A second login returns the user JSON, which holds the push token that the first login
		// sent.
		String again = WebserviceGarmevoUtil.callWebserviceLoginUser("asha", "asha123",
				context.getString(R.string.GARMEVO_SERVER_URL));
		assertEquals(registrationId, new JSONObject(again).getJSONObject("user").getString("push_token"));
		open(home);
	}

	@Test
	public void wrongPasswordShowsAMessageAndStoresNoSession() {
		tryLogIn("asha", "nope");
		waitUntil(() -> "Invalid username or password.".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(prefs().getBoolean("already_login", false));
	}
}
