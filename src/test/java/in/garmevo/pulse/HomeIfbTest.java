/*
 * Checks this flavour's tabs and drawer routes, and the Home panel's leaderboard. The routes start
 * from the Outbox screen, so its own row opens nothing while the Home row opens home. The
 * leaderboard test walks every group in the spinner and records the user's rank and the listed
 * names for each.
 */
package in.garmevo.pulse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;
import in.garmevo.pulseapp.R;
import org.junit.Test;

/** IFB has no drawer of its own: it shows the default list. */
public class HomeIfbTest extends HomeShell {

	@Test
	public void tabsAndDrawerRoutes() {
		HomeFragmentActivity home = home();
		assertEquals("Home:HomePanelActivity Content:ContentsListActivity Update:UpdatesActivity"
				+ " Learning:TrainingCompleteListActivity Report:ReportsFragment", tabs(home));
		// from the Outbox its own row is the one left alone
		assertEquals("Home>Home News>Update/NEWS Broadcast>Update/BROADCAST Learning>Learning/PENDING"
				+ " Product>Content/PRODUCT Search>Content/SEARCH Reports>Report/REPORT"
				+ " Document Manager>DownloadDocumentListActivity Outbox>- Support>FeadbackFormActivity"
				+ " Logout>LoginActivity", routes(new Intent(context, OutboxListActivity.class)));
	}

	@Test
	public void theDashboardShowsEachGroupsLeaderboard() {
		home();
		// The first visit only fetches the leaderboard, so a second visit is needed to show it.
		HomeFragmentActivity home = open(start()); // the next visit shows what the first one fetched
		((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTabByTag("Home");
		// Idling lets the tab change attach the Home panel fragment before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		View panel = shown(home).getView();
		assertEquals("Asha Rao 120", text(panel, R.id.user_name) + " " + text(panel, R.id.user_points));
		Spinner groups = panel.findViewById(R.id.categroy_spinner);
		ListView board = panel.findViewById(R.id.leaderboard_user_list);
		String shown = "";
		// For each group, selecting it and idling refreshes the list. The result is appended as
		// "Group #rank: names; ".
		for (int g = 0; g < groups.getCount(); g++) {
			groups.setSelection(g);
			shadowOf(Looper.getMainLooper()).idle();
			shown += groups.getSelectedItem() + " #" + text(panel, R.id.user_rank) + ":";
			for (int i = 0; i < board.getAdapter().getCount(); i++) {
				shown += " " + text(board.getAdapter().getView(i, null, board), R.id.user_name);
			}
			shown += "; ";
		}
		assertEquals("All stores #1: Meena Iyer Ravi Patil Asha Rao Kiran Shah; South #2: Meena Iyer Asha Rao; ", shown);
	}

	/**
	 * Reads the text of the TextView with this id inside the given view.
	 */
	private static String text(View in, int id) {
		return ((TextView) in.findViewById(id)).getText().toString();
	}
}
