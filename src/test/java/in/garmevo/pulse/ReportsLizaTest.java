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

	ExpandableListView menu(FragmentActivity home) {
		page(home, "Report", new ReportsFragment());
		return home.findViewById(R.id.lvExp);
	}

	@Test
	public void myAttendanceListsEachDayOfTheRangeWithItsStatusAndTheDayOpensItsPlace() throws Exception {
		FragmentActivity home = home("asha");
		markStart(open(ReportsHubIfbTest.tap(menu(home), 0)), 12.97, 77.59);
		Activity report = open(ReportsHubIfbTest.tap(menu(home), 5));
		assertEquals(UserAttendanceReportActivity.class, report.getClass());
		assertEquals("Present  :  1", text(report, R.id.presentCount));
		int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		assertEquals("Not Submitted : " + (today - 1), text(report, R.id.nosubmitCount));

		// From yesterday: two days, one of them not submitted.
		Calendar from = Calendar.getInstance();
		from.add(Calendar.DATE, -1);
		report.findViewById(R.id.fromDateId).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(from.get(Calendar.YEAR), from.get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		ListView days = report.findViewById(R.id.listView);
		assertEquals(2, days.getAdapter().getCount());
		assertEquals("Not Submitted : 1", text(report, R.id.nosubmitCount));
		android.view.View todayRow = days.getAdapter().getView(1, null, days);
		assertEquals("Present", ((TextView) todayRow.findViewById(R.id.statusText)).getText().toString());

		todayRow.performClick();
		Intent place = nextStarted(report);
		assertEquals("12.97", place.getStringExtra("latitude"));
		Activity day = open(place);
		assertEquals(android.view.View.VISIBLE, day.findViewById(R.id.frame_layout).getVisibility()); // the map
	}

	@Test
	public void theFeedbackQuestionsAnswerIsSent() throws Exception {
		FragmentActivity home = home("asha");
		Activity form = open(ReportsHubIfbTest.tap(menu(home), 4));
		assertEquals("How did customers find the new range?", text(form, R.id.feedback_question));
		type(form, R.id.comment, "They liked the colours");
		click(form, R.id.attendanceSubmitId);
		waitUntil(form::isFinishing);
		org.json.JSONObject sent = last("feedback");
		assertEquals("2201", sent.getString("fed_id"));
		assertEquals("question", sent.getString("fed_type"));
		assertEquals("They liked the colours", sent.getString("comment"));
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
