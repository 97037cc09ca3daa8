/*
 * Checks a manager's Team attendance report after one team member records a day. asha starts and
 * then ends her day from menu row 0 at 12.97, 77.59. ravi then logs in on the same device and
 * opens the Team row of the Attendance Report group. Today's page must show asha once as Present,
 * and the range page, with its from date set three days back, must count her days over that span.
 */
package in.garmevo.pulse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import in.garmevo.pulseapp.R;
import java.util.Calendar;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Dell: a manager's team attendance, today and over a chosen range. */
public class TeamAttendanceDellTest extends ReportSteps {

	/**
	 * Shows the Report page anew and returns its expandable menu, so each tap starts from the menu
	 * as first shown.
	 */
	ExpandableListView menu(FragmentActivity home) {
		page(home, "Report", new ReportsFragment());
		return home.findViewById(R.id.lvExp);
	}

	static String text(android.view.View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void theTeamsDayStartAndEndMakeOnePresentRowAndTheRangeGivesItsShareOfDays() throws Exception {
		FragmentActivity home = home("asha");
		// The coordinates given here come back later as the latitude extra of asha's row.
		markStart(open(ReportsHubIfbTest.tap(menu(home), 0)), 12.97, 77.59);
		Activity end = open(ReportsHubIfbTest.tap(menu(home), 0));
		((Spinner) end.findViewById(R.id.daySpinnerId)).setSelection(1);
		markStart(end, 12.97, 77.59);
		assertEquals("End", last("attendance").getString("my_day"));

		home = home("ravi"); // asha's manager, on the same device
		// The menu is read only after ravi's login has finished and the preferences mark him as a
		// manager.
		waitUntil(() -> "true".equals(prefs().getString("status", "")) && prefs().getBoolean("isManagerForSalesReport", false));
		ExpandableListView menu = menu(home);
		// Attendance Report (group 3): My and Team rows
		assertEquals(UserAttendanceReportActivity.class.getName(), ReportsHubIfbTest.tap(menu, 3, 0).getComponent().getClassName());
		Activity team = open(ReportsHubIfbTest.tap(menu, 3, 1));
		assertEquals(ManagerAttendanceReportActivity.class, team.getClass());

		ListView today = team.findViewById(R.id.listView);
		// The start and end of the same day make a single row, not two.
		assertEquals(1, today.getAdapter().getCount());
		assertEquals("Present", text(today.getAdapter().getView(0, null, today), R.id.statusText));
		assertEquals("Present  :  1", text(team.getWindow().getDecorView(), R.id.presentCount));
		assertEquals("Not Submitted : 0", text(team.getWindow().getDecorView(), R.id.nosubmitCount));
		today.getAdapter().getView(0, null, today).performClick();
		Intent month = nextStarted(team);
		assertEquals("12.97", month.getStringExtra("latitude"));
		open(month);

		android.support.v4.view.ViewPager pages = team.findViewById(R.id.viewpager);
		pages.setCurrentItem(1);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// After moving to page 1 and running the main looper, the second fragment holds the range
		// page.
		android.view.View range = ((android.support.v4.app.FragmentActivity) team).getSupportFragmentManager().getFragments().get(1).getView();
		Calendar from = Calendar.getInstance();
		from.add(Calendar.DATE, -3);
		range.findViewById(R.id.fromDateId).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(from.get(Calendar.YEAR), from.get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		ListView people = range.findViewById(R.id.listView);
		android.view.View asha = people.getAdapter().getView(0, null, people);
		// From three days ago through today is four days; asha marked one of them, so she has 1
		// present and 3 not submitted.
		assertEquals("1", text(asha, R.id.present_text));
		assertEquals("3", text(asha, R.id.notsubmitted));
		asha.performClick();
		Activity detail = open(nextStarted(team));
		// 1 present out of 4 days gives 25%.
		assertEquals("% of present  -   25%", text(detail.getWindow().getDecorView(), R.id.progressText));
	}
}
