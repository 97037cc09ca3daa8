/*
 * Checks what the launcher leads to: a first start shows the walkthrough, whose last page offers
 * the login, while a stored login goes straight to the home screen. It also checks that a splash
 * recreated during its wait, as on a rotation, starts the next screen only once.
 */
package in.garmevo.pulse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import in.garmevo.pulseapp.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends AppTest {

	@Test
	public void launcherOpensTheWalkthroughAndItsLastPageTheLogin() {
		Activity walkthrough = open(start());
		assertEquals(AppdemoActivity.class.getName(), walkthrough.getComponentName().getClassName());
		View page = walkthrough.findViewById(R.id.relative_img);
		// The first page shows the first help image, and its first dot is the circle button.
		assertEquals(R.drawable.ic_help_1, shadowOf(page.getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.ic_circle_button, shadowOf(((ImageView) walkthrough.findViewById(R.id.img_1)).getDrawable()).getCreatedFromResId());
		// Four right-to-left swipes, from x 300 to x 100, move from the first page to the last.
		for (int i = 0; i < 4; i++) {
			page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 100, 0));
			page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 100, 0));
		}
		assertEquals(View.VISIBLE, walkthrough.findViewById(R.id.login_click).getVisibility());
		click(walkthrough, R.id.login_click);
		assertEquals(LoginActivity.class.getName(), nextStarted(walkthrough).getComponent().getClassName());
	}

	@Test
	public void storedLoginGoesStraightToTheHomeScreen() {
		// already_login with a uid is what lets the launcher skip the walkthrough and the login.
		prefs().edit().putBoolean("already_login", true).putString("uid", "2").commit();
		assertEquals(HomeFragmentActivity.class.getName(), start().getComponent().getClassName());
	}

	@Test
	public void aSplashTurnedWhileItWaitsOpensTheNextScreenOnce() throws Exception {
		ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
		splash.recreate(); // the device turns
		assertEquals(AppdemoActivity.class.getName(), nextStarted(splash.get()).getComponent().getClassName());
		Thread.sleep(4500); // past the wait of a splash made at the turn
		// The splash built at the turn would have started its screen by now, yet nothing more was
		// started.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
