package in.garmevo.pulse;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TabHost;
import android.widget.TextView;
import in.garmevo.pulseapp.R;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import standin.StandInServer;

@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
/** What the content and learning tests share: the home screen after the first sync, its tabs, and reading lists. */
public abstract class ContentTest extends AppTest {

	/** Logs asha in (by mail, which every flavour takes) and waits out the first visit's sync until the tabs show. */
	protected HomeFragmentActivity home() {
		HomeFragmentActivity home = open(logIn("asha@example.com", "asha123"));
		waitUntil(() -> !prefs().getBoolean("first_time_home_page", true));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return home;
	}

	/**
	 * Opens a details screen with frames coming only as the clock moves (see settle): these
	 * screens ask for a new layout before every draw, which a display that draws at once
	 * (Robolectric's default) repeats without end.
	 */
	protected static <T extends android.app.Activity> T openDetails(android.content.Intent intent) {
		ShadowChoreographer.setPaused(true);
		return open(intent);
	}

	/** Like waitUntil, with the clock moving a frame at a time, for screens opened by openDetails. */
	protected static void settle(BooleanSupplier done) {
		waitUntil(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			return done.getAsBoolean();
		});
	}

	/** Taps bottom tab i; the fragment it shows. */
	protected static Fragment tab(HomeFragmentActivity home, int i) {
		((TabHost) home.findViewById(android.R.id.tabhost)).getTabWidget().getChildAt(i).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return home.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
	}

	/** Every text shown under view, in order. */
	protected static List<String> texts(View view) {
		List<String> out = new ArrayList<String>();
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE)
			out.add(((TextView) view).getText().toString());
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			if (((ViewGroup) view).getChildAt(i).getVisibility() == View.VISIBLE)
				out.addAll(texts(((ViewGroup) view).getChildAt(i)));
		return out;
	}

	/** The texts of row i of a list, as its adapter draws it. */
	protected static List<String> row(AdapterView<?> list, int i) {
		return texts(list.getAdapter().getView(i, null, list));
	}

	/** The stand-in's data entry of list whose key is id (tests change it as the backend would). */
	protected static JSONObject stored(String list, String key, String id) throws JSONException {
		JSONArray a = StandInServer.start(Integer.getInteger("standin.port", 8765)).data.getJSONArray(list);
		for (int i = 0; i < a.length(); i++)
			if (a.getJSONObject(i).getString(key).equals(id))
				return a.getJSONObject(i);
		throw new AssertionError(id);
	}

	protected static int count(AdapterView<?> list) {
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
	}
}
