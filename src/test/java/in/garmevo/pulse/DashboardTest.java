/*
 * Checks the home dashboard panel against the data that the first visit fetched: the header image,
 * the points and notice counts, the broadcast strip and the pending-training strip. tap() turns
 * every tile or link into a short label for the screen it opens, so one assertion checks each
 * tile's target.
 */
package in.garmevo.pulse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import in.garmevo.pulseapp.R;
import it.sephiroth.android.library.widget.HListView;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import standin.StandInServer;

/**
 * Runs on HomeShell, whose home() signs in and whose start() and shown() are used here for a
 * second visit.
 */
public class DashboardTest extends HomeShell {

	/** Taps the view of the dashboard: the screen it opens, a home tab as "Tag/PAGE". */
	private String tap(View view) {
		view.performClick();
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// A target inside home is opened and named by its tab and page; any other screen is named
		// by its class name without the package, plus its nid extra if present, for example
		// "BroadcastDetailsActivity 702".
		return next.getComponent().getClassName().equals(HomeFragmentActivity.class.getName())
				? place(open(next)) : next.getComponent().getShortClassName().replaceAll(".*\\.", "") + (next.hasExtra("nid") ? " " + next.getStringExtra("nid") : "");
	}

	@Test
	public void showsTheProfileHeaderAndBroadcastsAndItsTilesOpenTheirScreens() {
		home();
		// The first visit only fetches; this second one shows the stored data, including the
		// header picture.
		HomeFragmentActivity home = open(start()); // the next visit shows what the first one fetched
		View panel = shown(home).getView();
		ImageView header = panel.findViewById(R.id.topView);
		assertEquals(24, ((BitmapDrawable) header.getDrawable()).getBitmap().getWidth());
		assertEquals("120", ((TextView) panel.findViewById(R.id.pointcounttext)).getText().toString());
		assertEquals("0", ((TextView) panel.findViewById(R.id.noofnoti)).getText().toString());
		// Child 0 of the horizontal list is the row that holds the broadcast tiles.
		ViewGroup broadcasts = (ViewGroup) ((HListView) panel.findViewById(R.id.imgDocumentList)).getChildAt(0);
		assertEquals(2, broadcasts.getChildCount());
		// each broadcast image is half the screen wide
		assertEquals(160, broadcasts.getChildAt(0).findViewById(R.id.imgtrending).getLayoutParams().width);
		assertEquals("BroadcastDetailsActivity 702", tap(broadcasts.getChildAt(0)));
		assertEquals("TrendingFragment", tap(panel.findViewById(R.id.lltrending)));
		assertEquals("Report/LEADERBOARD", tap(panel.findViewById(R.id.llleaderboard)));
		assertEquals("NotificationActivity", tap(panel.findViewById(R.id.llnotifications)));
		assertEquals("DailyAttendanceActivity", tap(panel.findViewById(R.id.llAttendance)));
		assertEquals("Learning/PENDING", tap(panel.findViewById(R.id.layouttraining)));
		assertEquals("Update/Discuss", tap(panel.findViewById(R.id.llupdate)));
		assertEquals("Learning/PENDING", tap(panel.findViewById(R.id.txtseeAll)));
		assertEquals("Update/BROADCAST", tap(panel.findViewById(R.id.textseeAll)));
		assertEquals("Update/Discuss", tap(panel.findViewById(R.id.seeAll)));
	}

	@Test
	public void moreThanFivePendingTrainingsEndInAMoreTile() throws Exception {
		// The server port comes from the system property "standin.port", defaulting to 8765.
		JSONArray trainings = StandInServer.start(Integer.getInteger("standin.port", 8765)).data.getJSONArray("trainings");
		// Training 0 is copied four times with tids 811 to 814, giving six pending trainings: five
		// tiles plus a "1 More" tile.
		for (int i = 1; i <= 4; i++)
			trainings.put(new JSONObject(trainings.getJSONObject(0).toString()).put("tid", "81" + i).put("training", "Extra " + i));
		try {
			home();
			View panel = shown(open(start())).getView();
			((Spinner) panel.findViewById(R.id.spinner)).setSelection(1); // Pending
			shadowOf(Looper.getMainLooper()).idle();
			HListView strip = panel.findViewById(R.id.imgTrainingList);
			ViewGroup tiles = (ViewGroup) strip.getChildAt(0);
			assertEquals(6, tiles.getChildCount()); // five trainings and the sixth pending one as "1 More"
			assertEquals("1 More", ((TextView) tiles.getChildAt(5).findViewById(R.id.moreText)).getText().toString());
		} finally {
			// The copies were appended, so removing the last four from the end restores the list
			// even when the test fails.
			for (int i = 1; i <= 4; i++)
				trainings.remove(trainings.length() - 1);
		}
	}
}
