/*
 * Checks the Reports menu as users asha and ravi: her attendance report over a chosen range, the
 * feedback form, and the sales summaries by form factor for her and for her manager. Menu entries
 * are reached by index through ReportsHubIfbTest.tap on the expandable list that menu() shows.
 * Each opened report is read through text() and formFactors(). serversOwnSales runs before every
 * test and trims the server's sales to its original entries, so totals such as Total 4 hold in any
 * test order.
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
import android.widget.TextView;
import in.garmevo.pulseapp.R;
import java.util.Calendar;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Liza: the Reports menu's own attendance report over a date range, its feedback question and the team sales report. */
public class ReportsLizaTest extends ReportSteps {

	/** The stand-in's sales as its data file has them, whatever earlier tests sold. */
	@org.junit.Before
	public void serversOwnSales() throws Exception {
		// Keeps only entries that have days_ago; walking backwards means a removal never shifts an
		// entry not yet checked.
		org.json.JSONArray sales = server("sales");
		for (int i = sales.length() - 1; i >= 0; i--)
			if (!sales.getJSONObject(i).has("days_ago"))
				sales.remove(i);
	}

	ExpandableListView menu(FragmentActivity home) {
		// Shows ReportsFragment on the home activity under "Report", then returns its expandable
		// list.
		page(home, "Report", new ReportsFragment());
		return home.findViewById(R.id.lvExp);
	}

	@Test
	public void myAttendanceListsEachDayOfTheRangeWithItsStatusAndTheDayOpensItsPlace() throws Exception {
		FragmentActivity home = home("asha");
		// Entry 0 is used to mark today present at 12.97, 77.59, so the report has one present
		// day.
		markStart(open(ReportsHubIfbTest.tap(menu(home), 0)), 12.97, 77.59);
		Activity report = open(ReportsHubIfbTest.tap(menu(home), 5));
		assertEquals(UserAttendanceReportActivity.class, report.getClass());
		assertEquals("Present  :  1", text(report, R.id.presentCount));
		int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		// Before a range is chosen, each earlier day of the current month counts as not submitted:
		// on the 10th that is 9.
		assertEquals("Not Submitted : " + (today - 1), text(report, R.id.nosubmitCount));

		// From yesterday: two days, one of them not submitted.
		Calendar from = Calendar.getInstance();
		from.add(Calendar.DATE, -1);
		// The from field opens a date dialog; the main looper is idled so the dialog appears and,
		// after OK, the list is rebuilt.
		report.findViewById(R.id.fromDateId).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(from.get(Calendar.YEAR), from.get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		ListView days = report.findViewById(R.id.listView);
		// Yesterday and today give two rows, with today's second.
		assertEquals(2, days.getAdapter().getCount());
		assertEquals("Not Submitted : 1", text(report, R.id.nosubmitCount));
		android.view.View todayRow = days.getAdapter().getView(1, null, days);
		assertEquals("Present", ((TextView) todayRow.findViewById(R.id.statusText)).getText().toString());

		// Today's row starts a screen carrying the marked latitude, and that screen shows the map
		// frame.
		todayRow.performClick();
		Intent place = nextStarted(report);
		assertEquals("12.97", place.getStringExtra("latitude"));
		Activity day = open(place);
		assertEquals(android.view.View.VISIBLE, day.findViewById(R.id.frame_layout).getVisibility()); // the map
	}

	@Test
	public void theFeedbackQuestionsAnswerIsSent() throws Exception {
		FragmentActivity home = home("asha");
		// Entry 4 is the feedback question.
		Activity form = open(ReportsHubIfbTest.tap(menu(home), 4));
		assertEquals("How did customers find the new range?", text(form, R.id.feedback_question));
		type(form, R.id.comment, "They liked the colours");
		click(form, R.id.attendanceSubmitId);
		waitUntil(form::isFinishing);
		org.json.JSONObject sent = last("feedback");
		// The last feedback sent carries the question's id 2201, the type "question" and the typed
		// comment.
		assertEquals("2201", sent.getString("fed_id"));
		assertEquals("question", sent.getString("fed_type"));
		assertEquals("They liked the colours", sent.getString("comment"));
	}

	/** The form-factor rows of the sales summary, "name count" each. */
	static String formFactors(Activity a) {
		// Reads columns 0 and 2 of each row, the trimmed name and then the count, including the
		// Total row.
		android.view.ViewGroup rows = a.findViewById(R.id.pobListId);
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < rows.getChildCount(); i++) {
			android.view.ViewGroup row = (android.view.ViewGroup) rows.getChildAt(i);
			out.append(((TextView) row.getChildAt(0)).getText().toString().trim()).append(' ')
					.append(((TextView) row.getChildAt(2)).getText()).append(';');
		}
		return out.toString();
	}

	@Test
	public void mySalesReportTotalsTheSalesTheServerBroughtByFormFactor() throws Exception {
		FragmentActivity home = home("asha"); // the stand-in holds a sale of hers from today
		Activity report = open(ReportsHubIfbTest.tap(menu(home), 6));
		assertEquals(ReportSalesSummaryActivity.class, report.getClass());
		assertEquals("Desktop 1;Notebook 3;Total 4;", formFactors(report));
		click(report, R.id.dropdownButton);
		ListView kinds = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.dropDownList);
		for (int i = 0; i < kinds.getAdapter().getCount(); i++) {
			android.view.View row = kinds.getAdapter().getView(i, null, kinds);
			if (((TextView) row.findViewById(R.id.SelectOption)).getText().equals("Notebook"))
				row.findViewById(R.id.checkbox).performClick();
		}
		assertEquals("Notebook 3;Total 3;", formFactors(report));
		// Her own sale of today counts under its form factor, in her report and in her manager's.
		SalesSteps.sell(home, SalesSteps.reports(home), "LN-T480", "3");
		// The 3 units sold count as Notebook: 3 + 3 = 6, and the total is 4 + 3 = 7.
		assertEquals("Desktop 1;Notebook 6;Total 7;", formFactors(open(ReportsHubIfbTest.tap(menu(home), 6))));
		prefs().edit().clear().commit(); // her manager, on his own device
		// With the preferences and database gone, ravi's login starts from nothing, so his totals
		// come only from the server.
		context.deleteDatabase("garmevoFacesDatabase");
		freshDevice();
		FragmentActivity ravi = home("ravi");
		// The manager flag is set asynchronously after login; entry 6, sub-entry 1, is opened only
		// once it is set.
		waitUntil(() -> prefs().getBoolean("isManagerForSalesReport", false));
		assertEquals("Desktop 1;Notebook 6;Total 7;", formFactors(open(ReportsHubIfbTest.tap(menu(ravi), 6, 1))));
	}

	@Test
	public void aFromDatePickedAfterTheReportIsRecreatedSetsTheFromDate() throws Exception {
		// Keeps the activity controller so the report can be recreated while the date dialog is
		// open.
		org.robolectric.android.controller.ActivityController<Activity> screen = ContentTest.screen(ReportsHubIfbTest.tap(menu(home("asha")), 6));
		click(screen.get(), R.id.fromDateId);
		// Recreating builds a new activity; the dialog fragment, found again by its "datePicker"
		// tag, must update the new activity's fields.
		Activity report = screen.recreate().get();
		String to = text(report, R.id.toDateId);
		Calendar from = Calendar.getInstance();
		from.add(Calendar.DATE, -1);
		int y = from.get(Calendar.YEAR), m = from.get(Calendar.MONTH), d = from.get(Calendar.DAY_OF_MONTH);
		((DatePickerDialog.OnDateSetListener) report.getFragmentManager().findFragmentByTag("datePicker")).onDateSet(null, y, m, d);
		// Day-month-year with no padding, and month + 1 because Calendar months start at 0: day 5
		// of month index 2 shows as 5-3-year.
		assertEquals(d + "-" + (m + 1) + "-" + y, text(report, R.id.fromDateId));
		// Setting the from date leaves the to date as it was.
		assertEquals(to, text(report, R.id.toDateId));
	}

	@Test
	public void teamSalesReportTotalsEachPersonAndOpensTheirSummaryAndDays() throws Exception {
		FragmentActivity home = home("ravi"); // Asha's manager
		waitUntil(() -> prefs().getBoolean("isManagerForSalesReport", false));
		Activity team = open(ReportsHubIfbTest.tap(menu(home), 6, 1));
		assertEquals(ReportManagerSalesSummaryActivity.class, team.getClass());
		// The team summary gives the same totals as Asha's own report.
		assertEquals("Desktop 1;Notebook 3;Total 4;", formFactors(team));
		ListView people = team.findViewById(R.id.salesListView);
		android.view.View asha = people.getAdapter().getView(0, null, people);
		assertEquals("Asha Rao", ((TextView) asha.findViewById(R.id.name)).getText().toString());
		assertEquals("4 units", ((TextView) asha.findViewById(R.id.units)).getText().toString());
		// Clicking her row starts her summary, whose total and header count both show her 4 units.
		people.performItemClick(asha, 0, 0);
		Activity detail = open(nextStarted(team));
		assertEquals("4  Units  \n TotalSales ", text(detail, R.id.totalTextView));
		assertEquals("4", text(detail, R.id.lblListHeaderCount));
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
