/*
 * Checks the leaderboard, the second page of the Reports tab's pager, against the server's group
 * data. Each test moves the pager to item 1 and finds the LeaderBoardAllGroupWiseActivity page. It
 * then polls until the list has filled before reading any rows. A row reads as rank number, name,
 * place and points. Choosing a group in the spinner reloads the list and the rank shown for that
 * group.
 */
package in.garmevo.pulse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulseapp.R;
import java.util.Arrays;
import org.junit.Test;

public class LeaderboardTest extends ContentTest {

	@Test
	public void leaderboardPageShowsOwnRankGroupsAndTheirLeaders() throws Exception {
		HomeFragmentActivity home = home();
		// The Reports tab is home tab 4.
		Fragment reports = tab(home, 4);
		((ViewPager) reports.getView().findViewById(R.id.viewPager)).setCurrentItem(1); // LEADERBOARD
		View page = page(reports, LeaderBoardAllGroupWiseActivity.class);
		Spinner groups = (Spinner) page.findViewById(R.id.categroy_spinner);
		assertEquals(Arrays.asList("All stores", "South"), Arrays.asList(groups.getItemAtPosition(0), groups.getItemAtPosition(1)));
		ListView leaders = (ListView) page.findViewById(R.id.leaderboard_user_list);
		// The list loads asynchronously, so the row count is polled.
		waitUntil(() -> count(leaders) == 4);
		assertEquals("1", ((TextView) page.findViewById(R.id.user_rank)).getText().toString()); // the group's rank
		// The first row shows its rank as "01", while the fourth shows no number at all.
		assertEquals(Arrays.asList("01", "Meena Iyer", "Chennai,India", "Points:410"), row(leaders, 0));
		assertEquals(Arrays.asList("", "Kiran Shah", "Mumbai,India", "Points:95"), row(leaders, 3));
		// Choosing South narrows the list to two, and the rank shown becomes the user's place in
		// that group, 2; the stored overall rank stays 3.
		groups.setSelection(1);
		waitUntil(() -> count(leaders) == 2);
		assertEquals("2", ((TextView) page.findViewById(R.id.user_rank)).getText().toString());
		assertEquals("Asha Rao", row(leaders, 1).get(1));
		assertEquals("3", prefs().getString("rank", "")); // her own place among everyone
	}

	@Test
	public void aRecycledTopThreeRowLosesItsColourAndNumber() throws Exception {
		HomeFragmentActivity home = home();
		Fragment reports = tab(home, 4);
		((ViewPager) reports.getView().findViewById(R.id.viewPager)).setCurrentItem(1);
		ListView leaders = (ListView) page(reports, LeaderBoardAllGroupWiseActivity.class).findViewById(R.id.leaderboard_user_list);
		waitUntil(() -> count(leaders) == 4);
		View first = leaders.getAdapter().getView(0, null, leaders);
		// Building row 3 into the view made for row 0 copies what ListView recycling does; the
		// reused view must drop the number and background it had as a top-three row.
		View fourth = leaders.getAdapter().getView(3, first, leaders);
		assertEquals("", ((TextView) fourth.findViewById(R.id.user_no)).getText().toString());
		assertNull(fourth.getBackground());
	}

	@Test
	public void aFirstOpenWithNoGroupsStoredGetsThemFromItsRefreshAndKeepsCircleLeadersOutOfTheOverallBoard() throws Exception {
		HomeFragmentActivity home = home();
		// Emptying circle_leader_table directly makes the page open with no groups stored, so the
		// groups must come from its own fetch.
		try (SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("garmevoFacesDatabase").getPath(), null, 0)) {
			db.delete("circle_leader_table", null, null);
		}
		Fragment reports = tab(home, 4);
		((ViewPager) reports.getView().findViewById(R.id.viewPager)).setCurrentItem(1);
		View page = page(reports, LeaderBoardAllGroupWiseActivity.class);
		ListView leaders = (ListView) page.findViewById(R.id.leaderboard_user_list);
		waitUntil(() -> count(leaders) == 4);
		assertEquals(2, count((Spinner) page.findViewById(R.id.categroy_spinner)));
		// Four stored rows, one per person, means circle leaders were not added to the overall
		// board a second time.
		assertEquals(4, new FacesDatabaseHandler(context).getLeaderBoardData().size()); // everyone once
	}
}
