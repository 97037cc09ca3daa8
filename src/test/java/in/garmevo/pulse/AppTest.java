/*
 * Base for Robolectric tests that drive the app the way a user would. Before each test it starts
 * StandInServer on the port given by the standin.port property (8765 by default) and resets the
 * database handler's statics. Its helpers open screens from intents, follow the activities those
 * screens start, type and click, and poll with waitUntil while running the main looper. The login
 * helpers build on one another: tryLogIn fills in the form, logIn waits for the screen the login
 * opens, and home opens that screen and waits until its wait layout is hidden.
 */
package in.garmevo.pulse;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulseapp.R;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.StandInServer;

/**
 * What the tests of the jobs share: the stand-in server, a new database for each test, and
 * waiting for the app's background work the way a user would wait for the next screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void freshDevice() throws Exception {
		StandInServer.start(Integer.getInteger("standin.port", 8765));
		// The data layer keeps its helper in statics for the life of the process.
		FacesDatabaseHandler.dbHandler = null;
		FacesDatabaseHandler.dbHand = null;
		// The nested DatabaseHandler is found by its binary name, Outer$DatabaseHandler, and its
		// private static sInstance is set to null, so the next use in this test creates a new one.
		Field instance = Class.forName(FacesDatabaseHandler.class.getName() + "$DatabaseHandler").getDeclaredField("sInstance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	protected SharedPreferences prefs() {
		return context.getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
	}

	/** Runs the main looper, with the background threads going on, until done holds. */
	protected static void waitUntil(BooleanSupplier done) {
		// The 20 s deadline is checked once per pass, so a condition that never holds fails with
		// "timed out" after about 20 s plus one pass.
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			// Each pass runs what has been posted to the main looper, then sleeps 20 ms so
			// background threads can post their results before the condition is read again.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	protected static Intent nextStarted(Activity from) {
		Intent[] next = new Intent[1];
		// The lambda stores what it reads in the one-element array because a captured local cannot
		// be assigned. getNextStartedActivity removes each intent it returns, so each intent is
		// returned only once.
		waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		return next[0];
	}

	protected static <T extends Activity> T open(Intent intent) {
		try {
			// The class comes from the intent's explicit component, so an implicit intent has no
			// component and fails here. The cast is unchecked, so a wrong T only fails at the
			// caller's assignment.
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			T activity = Robolectric.buildActivity(type, intent).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
			return activity;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The launcher intent of the manifest, followed through the splash's wait. */
	protected Intent start() {
		// Opens whichever activity the manifest launches, then waits for the one that activity
		// starts next.
		Activity splash = open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
		return nextStarted(splash);
	}

	/** The login screen after typing user and password and tapping Login. */
	protected Activity tryLogIn(String user, String password) {
		Activity login = open(new Intent(context, LoginActivity.class));
		type(login, R.id.user_email, user);
		type(login, R.id.user_pass, password);
		click(login, R.id.btnLogin);
		return login;
	}

	/** Logs in as a user of the stand-in's data; the intent of the screen the login opens. */
	protected Intent logIn(String user, String password) {
		return nextStarted(tryLogIn(user, password));
	}

	/** Logs in and opens the home screen, once the first visit's wait screen has given way to the tabs. */
	protected HomeFragmentActivity home(String user, String password) {
		HomeFragmentActivity home = open(logIn(user, password));
		// The view is looked up once, before the wait, and then only its visibility is polled.
		View wait = home.findViewById(R.id.waitRLayout);
		// Each pass moves the clock 100 ms besides running the looper, so timed posts come due.
		// For example, the 1.5 s message hold takes about 15 passes.
		waitUntil(() -> {
			// the wait screen keeps its last message for 1.5 s
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return wait.getVisibility() != View.VISIBLE;
		});
		return home;
	}

	protected static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	protected static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		view.performClick();
		// Runs what the click posted to the main looper before returning, so the caller sees its
		// direct effects.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
