/*
 * Tests the Report tab (IFB). reportTab() opens a home intent and pushes ReportsFragment, shown()
 * reads the pager's current title, and tap() clicks a group or child of the expandable menu and
 * returns the intent it started. The first test marks attendance from the menu, checks that the
 * count goes from 0 to 1, and checks where the other menu entries lead. It also checks that
 * tabPosition 4 with upTabPos 1 opens LEADERBOARD. The other two tests check targets against
 * sales: 4 sold of a 40 target shows 10%.
 */
package in.garmevo.pulse;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ExpandableListView;
import android.widget.TextView;
import in.garmevo.pulseapp.R;
import org.junit.Test;

/** IFB: the Report tab's REPORT page, its month counts and its menu. */
public class ReportsHubIfbTest extends ReportSteps {

	/** The Report tab of a home screen opened with these extras; its pager. */
	ViewPager reportTab(Intent homeIntent) {
		FragmentActivity home = open(homeIntent);
		page(home, "Report", new ReportsFragment());
		// The generic findViewById infers ViewPager from the return type.
		return home.findViewById(R.id.viewPager);
	}

	static String shown(ViewPager pager) {
		return pager.getAdapter().getPageTitle(pager.getCurrentItem()).toString();
	}

	@Test
	public void startOfDayMarkedFromTheMenuIsCountedAndTheCallersOpenTheirPages() throws Exception {
		FragmentActivity home = home("asha");
		// The drawer's Reports row starts a home-screen intent, which reportTab opens again with
		// the Report tab shown.
		Intent reports = drawer(home, "Reports");
		ViewPager pager = reportTab(reports);
		assertEquals("REPORT", shown(pager));
		ExpandableListView menu = pager.findViewById(R.id.lvExp);
		assertEquals("0", ((TextView) pager.findViewById(R.id.circle_one_text)).getText().toString());

		// Menu group 0 is the Update Attendance entry, which opens DailyAttendanceActivity.
		Activity att = open(tap(menu, 0));
		assertEquals(DailyAttendanceActivity.class, att.getClass());
		click(att, R.id.captureImageId);
		takePhoto(att);
		click(att, R.id.attendanceSubmitId);
		Activity done = open(nextStarted(att));
		click(done, R.id.reportspobId);
		// The done screen's reports button also starts a home-screen intent, which is reopened
		// here to see the updated counts.
		pager = reportTab(nextStarted(done));
		assertEquals("REPORT", shown(pager));
		assertEquals("1", ((TextView) pager.findViewById(R.id.circle_one_text)).getText().toString());
		assertEquals("4", ((TextView) pager.findViewById(R.id.circle_two_text)).getText().toString()); // the server's sale of today
		// The newest attendance row on the server carries my_day "Start".
		assertEquals("Start", last("attendance").getString("my_day"));

		menu = pager.findViewById(R.id.lvExp);
		// Entries 2 and 4 are only checked by the class their intent targets; they are not opened.
		assertEquals(StoreAuditChecklistActivity.class.getName(), tap(menu, 2).getComponent().getClassName());
		Activity counts = open(tap(menu, 3)); // this month's start, and last month's from the server
		assertEquals(AttendanceReportActivity.class, counts.getClass());
		assertEquals("1/26", text(counts, R.id.curAttenId));
		assertEquals("1/26", text(counts, R.id.preAttenId));
		assertEquals(TargetAndActualVolumeActivity.class.getName(), tap(menu, 4).getComponent().getClassName());

		// These extras are what the home screen reads to pick the bottom tab and the pager page.
		Intent leaderTile = new Intent(context, HomeFragmentActivity.class).putExtra("tabPosition", 4).putExtra("upTabPos", 1);
		assertEquals("LEADERBOARD", shown(reportTab(leaderTile)));
	}

	@Test
	public void targetAndActualComparesTheServersTargetsWithTheSales() throws Exception {
		FragmentActivity home = home("asha"); // a target of 40 this month, 30 the last, and a sale of 4 today
		page(home, "Report", new ReportsFragment());
		Activity summary = open(tap((ExpandableListView) home.findViewById(R.id.lvExp), 4));
		java.util.Calendar now = java.util.Calendar.getInstance();
		// Month name in the default locale; Calendar.MONTH is 0-based, so January is index 0.
		String month = new java.text.DateFormatSymbols().getMonths()[now.get(java.util.Calendar.MONTH)];
		assertEquals("Target for " + month + " : 40", text(summary, R.id.currntTarget));
		assertEquals(" Units Sold: 4", text(summary, R.id.unitsSoldText));
		// 4 units sold of a 40 target gives 4 / 40 = 10%.
		assertEquals("10%", text(summary, R.id.soldProgressText));
		android.widget.ListView history = summary.findViewById(R.id.targetMonthListId);
		// One row per month starting from January, so the current month's row sits at its 0-based
		// month index, for example row 2 in March.
		android.view.View thisMonth = history.getAdapter().getView(now.get(java.util.Calendar.MONTH), null, history);
		assertEquals("40", ((TextView) thisMonth.findViewById(R.id.targetupdateButtonId)).getText().toString());
		assertEquals("4", ((TextView) thisMonth.findViewById(R.id.targetActualsId)).getText().toString());
	}

	@Test
	public void monthlyTargetSetUpListsEachMonthsTargetWithHerSales() throws Exception {
		FragmentActivity home = home("asha"); // a target of 40 this month and a sale of 4 today
		page(home, "Report", new ReportsFragment());
		Activity targets = open(tap((ExpandableListView) home.findViewById(R.id.lvExp), 5));
		android.widget.ListView months = targets.findViewById(R.id.targetMonthListId);
		// Same month indexing as the target history list: the current month is row Calendar.MONTH.
		android.view.View thisMonth = months.getAdapter().getView(java.util.Calendar.getInstance().get(java.util.Calendar.MONTH), null, months);
		assertEquals("40", ((TextView) thisMonth.findViewById(R.id.targetupdateButtonId)).getText().toString());
		assertEquals("4", ((TextView) thisMonth.findViewById(R.id.targetActualsId)).getText().toString());
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Taps a menu group (child -1) or one of its rows; the intent of the screen it opens. */
	static Intent tap(ExpandableListView menu, int group, int child) {
		// performItemClick takes flat list positions, so the packed group or child position is
		// converted first. For example, with group 0 collapsed and group 1 expanded, child (1, 0)
		// is flat row 2.
		int row = menu.getFlatListPosition(child < 0 ? ExpandableListView.getPackedPositionForGroup(group)
				: ExpandableListView.getPackedPositionForChild(group, child));
		// The row's view comes from the adapter, and the flat position serves as both the position
		// and the id.
		menu.performItemClick(menu.getAdapter().getView(row, null, menu), row, row);
		// The menu's context is the activity hosting it, whose next started intent is the screen
		// that the tap opened.
		return nextStarted((Activity) menu.getContext());
	}

	static Intent tap(ExpandableListView menu, int group) {
		// A child of -1 selects the group row itself.
		return tap(menu, group, -1);
	}
}
