/*
 * Base for the content and learning tests, built on AppTest. It logs in a fixed user, opens
 * screens together with their ActivityController, and plays the DownloadManager's part by fetching
 * queued requests over HTTP. Its readers return the fragment under a bottom tab, a pager's page by
 * type, the visible texts of a view tree or list row, and the server data that tests edit. Screens
 * opened through details pause Robolectric's choreographer, after which time only moves through
 * settle or idleFor.
 */
package in.garmevo.pulse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Pair;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TabHost;
import android.widget.TextView;
import in.garmevo.pulseapp.R;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDownloadManager;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import standin.StandInServer;

/** What the content and learning tests share: the home screen after the first sync, its tabs, and reading lists. */
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public abstract class ContentTest extends AppTest {

	/** Logs asha in (by mail, which every flavour takes) and waits out the first visit's sync until the tabs show. */
	protected HomeFragmentActivity home() {
		return home("asha@example.com", "asha123");
	}

	/**
	 * Opens a details screen with frames coming only as the clock moves (see settle): these
	 * screens ask for a new layout before every draw, which a display that draws at once
	 * (Robolectric's default) repeats without end.
	 */
	protected static <T extends Activity> T openDetails(Intent intent) {
		return ContentTest.<T>details(intent).get();
	}

	/** As openDetails, with the screen's controller (for leaving and coming back). */
	protected static <T extends Activity> ActivityController<T> details(Intent intent) {
		// Nothing here resumes the choreographer, so for the rest of the test every frame comes
		// only from moving the clock.
		ShadowChoreographer.setPaused(true);
		return screen(intent);
	}

	/** As open, with the screen's controller. */
	protected static <T extends Activity> ActivityController<T> screen(Intent intent) {
		try {
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
			// Runs what setup posted, so the screen's first data is in place when it is returned.
			shadowOf(Looper.getMainLooper()).idle();
			return screen;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Does the download service's part for each download queued since the last call: fetches it
	 * with its request headers into its destination and announces that it is complete.
	 */
	protected void deliverDownloads() throws Exception {
		ShadowDownloadManager downloads = shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
		// delivered starts at -1, so the first call begins at id 0. Each pass records its id, and
		// the loop stops at the first id with no request, so ids must be consecutive.
		for (long id = delivered + 1; downloads.getRequest(id) != null; delivered = id++) {
			ShadowDownloadManager.ShadowRequest r = shadowOf(downloads.getRequest(id));
			HttpURLConnection http = (HttpURLConnection) new URL(r.getUri().toString()).openConnection();
			// The request's headers, such as X-CSRF-Token, are passed on, so the server gets the
			// same headers the app queued.
			for (Pair<String, String> h : r.getRequestHeaders())
				http.setRequestProperty(h.first, h.second);
			File to = new File(r.getDestination().getPath());
			// The destination's folders may not exist yet, so mkdirs creates them.
			to.getParentFile().mkdirs();
			try (InputStream in = http.getInputStream()) {
				// REPLACE_EXISTING lets a file that is downloaded again overwrite the earlier
				// copy.
				Files.copy(in, to.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
			// The completion broadcast carries the id, so a receiver can tell which download
			// finished.
			context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
		}
		// 100 ms of clock lets the receivers run and post their toasts before the caller checks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	// This is an instance field and JUnit makes a new instance for every test, so each test starts
	// again from id 0.
	private long delivered = -1;

	/** Like waitUntil, with the clock moving a frame at a time, for screens opened by openDetails. */
	protected static void settle(BooleanSupplier done) {
		waitUntil(() -> {
			// Each pass moves the clock 20 ms, about one frame, on top of waitUntil's own looper
			// run and sleep.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			return done.getAsBoolean();
		});
	}

	/** Taps bottom tab i; the fragment it shows. */
	protected static Fragment tab(HomeFragmentActivity home, int i) {
		((TabHost) home.findViewById(android.R.id.tabhost)).getTabWidget().getChildAt(i).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // a frame, should a details screen have paused them
		return home.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
	}

	/** Every text shown under view, in order. */
	protected static List<String> texts(View view) {
		List<String> out = new ArrayList<String>();
		// A hidden TextView adds nothing, and hidden children are skipped along with everything
		// under them, so text beneath a GONE or INVISIBLE parent never appears.
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE)
			out.add(((TextView) view).getText().toString());
		// The loop condition includes the instanceof test, so for a plain View the loop runs zero
		// times.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			if (((ViewGroup) view).getChildAt(i).getVisibility() == View.VISIBLE)
				out.addAll(texts(((ViewGroup) view).getChildAt(i)));
		return out;
	}

	/** The texts of row i of a list, as its adapter draws it. */
	protected static List<String> row(AdapterView<?> list, int i) {
		// Passing null as the convert view makes the adapter build a new row each time, so the
		// list itself does not need to be laid out.
		return texts(list.getAdapter().getView(i, null, list));
	}

	/** The stand-in's data entry of list whose key is id (tests change it as the backend would). */
	protected static JSONObject stored(String list, String key, String id) throws JSONException {
		JSONArray a = StandInServer.start(Integer.getInteger("standin.port", 8765)).data.getJSONArray(list);
		for (int i = 0; i < a.length(); i++)
			if (a.getJSONObject(i).getString(key).equals(id))
				return a.getJSONObject(i);
		// When nothing matches, the test fails with the missing id as the message.
		throw new AssertionError(id);
	}

	/** The view of the page of a pager fragment that is of type, null until it is made. */
	protected static View page(Fragment pager, Class<?> type) {
		// Only fragments that have already been created are seen, so a page the pager has not made
		// yet gives null.
		for (Fragment f : pager.getChildFragmentManager().getFragments())
			if (type.isInstance(f))
				return f.getView();
		return null;
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	protected static int count(AdapterView<?> list) {
		// A list with no adapter yet counts as empty, so waitUntil can poll it before the data
		// arrives.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
	}
}
