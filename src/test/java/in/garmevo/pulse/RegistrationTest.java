/*
 * Drives registration from the login screen's register link and checks both outcomes. A new phone
 * number creates a user, sets the logged-in flag and can then log in against the server. A phone
 * the server already holds is refused with a toast and no login flag. registration() waits for the
 * state list to load before fill() types into it. fill() ends by advancing the main looper's clock
 * so the register tap is not ignored.
 */
package in.garmevo.pulse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import in.garmevo.pulse.webservices.WebserviceGarmevoUtil;
import in.garmevo.pulseapp.R;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RegistrationTest extends AppTest {

	private Activity registration() {
		Activity login = open(new Intent(context, LoginActivity.class));
		click(login, R.id.link_to_register);
		Activity registration = open(nextStarted(login));
		AutoCompleteTextView state = registration.findViewById(R.id.autoCompleteState);
		// the states come from the stand-in's country list
		waitUntil(() -> state.getAdapter() != null && state.getAdapter().getCount() == 2);
		return registration;
	}

	private static void fill(Activity registration, String phone) {
		type(registration, R.id.regName, "Meena Iyer");
		type(registration, R.id.regMobile, phone);
		type(registration, R.id.regEmail, "meena" + phone + "@example.com");
		type(registration, R.id.autoCompleteState, "Karnataka");
		// After typing Karnataka, the city list's first entry must be Bengaluru, which shows that
		// the city adapter follows the chosen state.
		assertEquals("Bengaluru", ((AutoCompleteTextView) registration.findViewById(R.id.autoCompleteCity)).getAdapter().getItem(0));
		type(registration, R.id.autoCompleteCity, "Mysuru");
		type(registration, R.id.regSchool, "City Mobiles");
		type(registration, R.id.regPass, "meena123");
		type(registration, R.id.regConfirmPass, "meena123");
		// the button ignores taps within a second of the device's boot
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void aNewUserIsCreatedAndLoggedIn() {
		// A ten-digit number that differs from run to run, so the server has not seen it before;
		// for example, a remainder of 123456789 gives 9123456789.
		String phone = String.valueOf(9000000000L + System.nanoTime() % 999999999L);
		Activity registration = registration();
		fill(registration, phone);
		// the mail is optional
		type(registration, R.id.regEmail, "");
		click(registration, R.id.btnRegister);
		assertEquals(HomeFragmentActivity.class.getName(), nextStarted(registration).getComponent().getClassName());
		assertTrue(prefs().getBoolean("already_login", false));
		// Logs in straight through the web service, bypassing the UI, to prove that the account
		// really exists on the server; the result lands in the static responseMessageCode.
		WebserviceGarmevoUtil.callWebserviceLoginUser(phone, "meena123", context.getString(R.string.GARMEVO_SERVER_URL));
		assertEquals("200", WebserviceGarmevoUtil.responseMessageCode);
	}

	@Test
	public void anExistingPhoneIsRefused() {
		Activity registration = registration();
		// 9876543210 is a phone the server already holds, so registration must fail.
		fill(registration, "9876543210");
		click(registration, R.id.btnRegister);
		// The refusal arrives asynchronously as a toast; String.valueOf turns a missing toast into
		// "null" instead of throwing, so waitUntil keeps polling.
		waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Duplicate user"));
		assertTrue(!prefs().getBoolean("already_login", false));
	}
}
