/*
 * Checks the login screen's own checks before any request: with both fields empty the username
 * message shows, with only the email typed the password message shows, and no activity is started
 * either time.
 */
package in.garmevo.pulse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import in.garmevo.pulseapp.R;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** In genwork the user name must be an email address, and the password is still required. */
public class LoginGenWorkTest extends AppTest {

	@Test
	public void emptyEmailOrPasswordIsRefusedBeforeAnythingIsSent() {
		Activity login = open(new Intent(context, LoginActivity.class));
		click(login, R.id.btnLogin);
		assertEquals("Please enter Username", ShadowToast.getTextOfLatestToast());
		type(login, R.id.user_email, "asha@example.com");
		click(login, R.id.btnLogin);
		assertEquals("Please enter your Password", ShadowToast.getTextOfLatestToast());
		assertNull(org.robolectric.Shadows.shadowOf(login).getNextStartedActivity());
	}
}
