/*
 * Runs the launcher flow once, outside the test suite. StandInServer starts on a port and the
 * launcher activity is built with Robolectric; if the splash starts a next screen within about ten
 * seconds, that screen is built instead. Its shown texts are printed depth first, and its decor
 * view is drawn into a PNG. main hands the class to JUnitCore, so RobolectricTestRunner sets up
 * the Android environment, and then exits with 0 or 1.
 */
package in.garmevo.pulse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import standin.StandInServer;

/**
 * Starts the program as a device would, with Robolectric as its host: the stand-in server, then the
 * manifest's launcher activity, followed to the screen it opens. Prints that screen's visible texts
 * and saves a screenshot to target/start-<flavour>.png. Not a test: `mvn test-compile exec:java`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	/**
	 * Goes through JUnitCore rather than calling start directly, because Robolectric's runner must
	 * set up the Android classes first.
	 */
	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(StartApp.class);
		result.getFailures().forEach(f -> System.out.println(f.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		// The port comes from the standin.port system property, or 8765 if that is unset.
		StandInServer.start(Integer.getInteger("standin.port", 8765));
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity screen = launch(intent);
		// The splash opens the next screen after its wait, from a timer thread.
		for (int i = 0; i < 100 && (intent = shadowOf(screen).getNextStartedActivity()) == null; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		// With no next screen, the splash itself is printed and captured.
		if (intent != null) {
			screen = launch(intent);
		}
		System.out.println("Screen: " + screen.getClass().getName());
		View root = screen.getWindow().getDecorView();
		printTexts(root);
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		// The flavour system property names the file, aarambh if it is unset.
		File file = new File("target/start-" + System.getProperty("flavour", "aarambh") + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + file.getAbsolutePath());
	}

	private static Activity launch(Intent intent) throws ClassNotFoundException {
		// The component's class must be an Activity; asSubclass throws ClassCastException
		// otherwise.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup takes the activity through its start-up lifecycle to visible, so its decor view
		// can be measured and drawn.
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static void printTexts(View view) {
		// A hidden view's whole subtree is skipped, so only what is on screen is printed.
		if (!view.isShown()) {
			return;
		}
		// Buttons and other TextView subclasses are printed too; empty texts are skipped.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
