/*
 * Shared steps for the report and sales tests, built on AppTest's open, click and nextStarted
 * helpers. home() registers a camera app, logs in and waits for the first question-list download
 * before any test step runs. page() and drawer() move between screens, takePhoto() and here() play
 * the camera app and the GPS, and online()/offline() switch the active network. server() and
 * last() read the rows StandInServer holds, so tests can check what the app uploaded.
 */
package in.garmevo.pulse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import java.io.File;
import java.io.FileOutputStream;
import org.json.JSONArray;
import org.json.JSONObject;
import standin.StandInServer;

/** Steps the report jobs' tests share: the logged-in home screen, the camera app, going offline. */
abstract class ReportSteps extends AppTest {

	/** Logs in (by email outside aarambh) and opens the home screen, its first downloads in and its wait screen gone. */
	FragmentActivity home(String user) {
		// The device's camera app, for the screens that look for one first.
		android.content.pm.ResolveInfo camera = new android.content.pm.ResolveInfo();
		// A resolvable camera activity makes the package manager answer ACTION_IMAGE_CAPTURE, so
		// screens that look for a camera app go on to start the capture intent.
		camera.activityInfo = new android.content.pm.ActivityInfo();
		camera.activityInfo.packageName = "camera";
		camera.activityInfo.name = "camera.Capture";
		shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
		boolean aarambh = context.getString(in.garmevo.pulseapp.R.string.isAarambh).equals("yes");
		FragmentActivity a = home(aarambh ? user : user + "@example.com", user + "123");
		// The flag defaults to true and the app clears it once its first question list is
		// downloaded, so this blocks until that download ends.
		waitUntil(() -> !prefs().getBoolean("is_first_time_question_list", true));
		return a;
	}

	/** Shows a bottom tab's root page the way HomeFragmentActivity's tab listener does. */
	static void page(FragmentActivity home, String tab, android.support.v4.app.Fragment root) {
		((HomeFragmentActivity) home).pushFragments(tab, root, false, true);
		// The fragment transaction is queued on the main looper; idling runs it so the page's
		// views exist when this returns.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/** Taps the drawer row with this label; the intent of the screen it opens. */
	static Intent drawer(Activity a, String label) {
		android.widget.ListView list = a.findViewById(in.garmevo.pulseapp.R.id.left_drawer);
		// Every row whose label matches is clicked, because there is no break after a match.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (label.equals(((in.garmevo.pulse.POJO.DrawerItem) list.getAdapter().getItem(i)).getItemName()))
				list.performItemClick(null, i, i);
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // the drawer's delay
		return nextStarted(a);
	}

	/** The camera app: writes a small photo where the capture intent asked and answers OK. */
	static void takePhoto(Activity a) throws Exception {
		Intent camera = nextStarted(a);
		// The photo goes to the file path of the URI the screen put in EXTRA_OUTPUT, which is
		// where the screen will read it back from.
		Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// A plain 40x40 red bitmap, saved as a JPEG at quality 90, is enough to stand for a real
		// picture.
		Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.RED);
		try (FileOutputStream f = new FileOutputStream(new File(out.getPath()))) {
			b.compress(Bitmap.CompressFormat.JPEG, 90, f);
		}
		// The result intent carries no data; the screen finds the picture in the file it asked
		// for.
		shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent());
	}

	/** The device's position fix, handed to whoever is listening. */
	void here(double lat, double lon) {
		android.location.Location l = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lon);
		// The fix is stamped with the current time so that listeners see it as fresh.
		l.setTime(System.currentTimeMillis());
		// Hands the fix to the location manager's registered listeners; the idle that follows runs
		// any callbacks they posted to the main looper.
		shadowOf((android.location.LocationManager) context.getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(l);
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/** Marks today's start from a report menu's "Update Attendance" screen, with a selfie, at lat/lon. */
	void markStart(Activity att, double lat, double lon) throws Exception {
		here(lat, lon);
		click(att, in.garmevo.pulseapp.R.id.captureImageId);
		takePhoto(att);
		click(att, in.garmevo.pulseapp.R.id.attendanceSubmitId);
		// Consumes the intent started after submit, so a later nextStarted sees only what comes
		// after it.
		nextStarted(att);
	}

	void online() {
		// Reports a connected Wi-Fi network as the active one; offline() clears the active network
		// instead.
		shadowOf((ConnectivityManager) context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				org.robolectric.shadows.ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
	}

	void offline() {
		shadowOf((ConnectivityManager) context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/** The stand-in's rows of data[key]. */
	static JSONArray server(String key) throws Exception {
		// The port comes from the standin.port system property, or 8765 if it is not set. The
		// result is the live array kept in the server's data, so changes to it change what the
		// server holds.
		return StandInServer.start(Integer.getInteger("standin.port", 8765)).data.getJSONArray(key);
	}

	static JSONObject last(String key) throws Exception {
		JSONArray a = server(key);
		// Returns the newest row; if the array is empty, index -1 makes getJSONObject throw a
		// JSONException.
		return a.getJSONObject(a.length() - 1);
	}
}
