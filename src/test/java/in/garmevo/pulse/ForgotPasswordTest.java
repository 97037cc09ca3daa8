/*
 * Exercises the password-reset path reached from the login screen's link. A known email leads to a
 * confirmation screen whose OK starts LoginActivity. An unknown email produces a failure toast
 * once the server answers.
 */
package in.garmevo.pulse;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import in.garmevo.pulseapp.R;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ForgotPasswordTest extends AppTest {

	/**
	 * Opens login, taps its reset link, and opens the screen that tap started.
	 */
	private Activity forgotPassword() {
		Activity login = open(new Intent(context, LoginActivity.class));
		click(login, R.id.link_to_password);
		return open(nextStarted(login));
	}

	@Test
	public void aKnownUserGetsTheConfirmationAndThenTheLogin() {
		Activity forgot = forgotPassword();
		type(forgot, R.id.user_email, "asha@example.com");
		click(forgot, R.id.btnSend);
		Activity confirm = open(nextStarted(forgot));
		click(confirm, R.id.btnOk);
		assertEquals(LoginActivity.class.getName(), nextStarted(confirm).getComponent().getClassName());
	}

	@Test
	public void anUnknownUserIsTold() {
		Activity forgot = forgotPassword();
		type(forgot, R.id.user_email, "nobody@example.com");
		click(forgot, R.id.btnSend);
		// The toast appears only after the request completes, so the test polls for it.
		waitUntil(() -> "Failed to send mail. Please contact system administrator.".equals(ShadowToast.getTextOfLatestToast()));
	}
}
