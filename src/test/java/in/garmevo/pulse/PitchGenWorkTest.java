/*
 * Covers the pitch wizard and the meeting report for the first customer in the home list.
 * matchedCustomer answers the customer's KYC so that a product matches; startPitch opens the
 * wizard and starts a pitch; recordMeeting opens the report form through the project dialog.
 * answer and question fill and find rows of that form by question title. The tests check how a
 * pitch ends and passes its end time to the report form, how a report is uploaded or kept in
 * Pending Submissions, how a kept report is reopened and sent once, and what happens offline when
 * the questions were never downloaded.
 */
package in.garmevo.pulse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import in.garmevo.pulseapp.R;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Genwork pitches: the product-match pitch wizard, its end, and the meeting report that follows. */
public class PitchGenWorkTest extends CustomerSteps {

	/**
	 * Set by matchedCustomer and used by the first test to open Pending Submissions from the
	 * drawer.
	 */
	private HomeFragmentActivity home;

	/** Details of the first customer after its KYC matched Logiq P9. */
	private Activity matchedCustomer() throws Exception {
		home = home(0);
		productsBrowsed();
		locationOn();
		tapRow(home.findViewById(R.id.customerListView), 0);
		Activity details = open(nextStarted(home));
		click(details, R.id.ivKYC_layout);
		CustomerDemographicKYCUpdateActivity kyc = open(nextStarted(details));
		// KycGenWorkTest.answer fills the KYC form with these values, and the wizard's match to
		// nid 802 depends on them.
		KycGenWorkTest.answer(kyc, "40", 1, "5", 2, 1, "30");
		click(kyc, R.id.update);
		// Returns to the customer screen, so callers continue from details.
		back(details);
		return details;
	}

	/** The pitch wizard of the matched product, its pitch started. */
	private Activity startPitch(Activity details) {
		click(details, R.id.bottomView);
		Activity wizard = open(nextStarted(details));
		click(wizard, R.id.startPitchButton);
		// The pitch start launches ProductDetailsActivity for nid 802, but that screen is never
		// opened; the wizard is returned instead.
		Intent product = nextStarted(wizard);
		assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
		assertEquals("802", product.getStringExtra("nid"));
		return wizard;
	}

	@Test
	public void aPitchStartsOnItsProductAndEndsInTheReportFormWithItsEndTime() throws Exception {
		Activity details = matchedCustomer();
		click(details, R.id.bottomView);
		Activity wizard = open(nextStarted(details));
		// Before a pitch starts, the wizard shows the matched product's first question.
		assertEquals("Does the center scan more than 25 patients a day?", text(wizard, R.id.questionText));
		wizard = startPitch(details);
		assertTrue(prefs().getBoolean("isPitchAlreadyRunning", false));
		back(wizard); // from the product, the End button
		click(wizard, R.id.endPitchButton);
		Intent form = nextStarted(wizard);
		assertEquals(CustomerPendingSubmissionFormActivity.class.getName(), form.getComponent().getClassName());
		// The form gets the end time stored with the first started-pitch row.
		assertEquals(db().getStartedPitchData("").get(0).getEndTime(), form.getStringExtra("pitch_end_time"));

		startPitch(details); // a second pitch, ended from the blinking icon of the customer screen
		back(details);
		// imageView1 in the action bar's custom view is the icon used to end a running pitch; the
		// yes button of its dialog starts the report form.
		details.getActionBar().getCustomView().findViewById(R.id.imageView1).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.bYes).performClick();
		Activity report = open(nextStarted(details));
		assertEquals(prefs().getString("end_time", ""), report.getIntent().getStringExtra("pitch_end_time"));
		click(report, R.id.submitPitchLaterButton); // kept, it waits in Pending Submissions with its end time
		android.widget.ListView pending = open(drawer(home, 7)).findViewById(R.id.customerListView);
		// Both pitches are listed, since the first one's form was started but never submitted.
		assertEquals(2, pending.getCount());
		// Row 1 is the second pitch, which holds the end_time preference written when it ended.
		assertEquals(prefs().getString("end_time", ""), db().getStartedPitchData("").get(1).getEndTime());
	}

	@Test
	public void theEndButtonOfAPitchRunningAtOpenAlsoHidesItsBlinkingIcon() throws Exception {
		Activity details = matchedCustomer();
		startPitch(details);
		click(details, R.id.bottomView); // the wizard again, its pitch running
		Activity wizard = open(nextStarted(details));
		click(wizard, R.id.endPitchButton);
		// The icon was shown because a pitch was running when the wizard opened; ending the pitch
		// from the wizard hides it.
		assertEquals(android.view.View.GONE, wizard.getActionBar().getCustomView().findViewById(R.id.imageView1).getVisibility());
	}

	/** The report form of a meeting recorded from the first customer's details about Logiq P9. */
	private Activity recordMeeting(Activity details) {
		click(details, R.id.ivReportMeeting_layout);
		select(ShadowDialog.getLatestDialog().findViewById(R.id.spinProject), 1);
		// Both getLatestDialog() calls reach the project dialog, since nothing opens another
		// dialog between them.
		ShadowDialog.getLatestDialog().findViewById(R.id.bYes).performClick();
		return open(nextStarted(details));
	}

	/** Answers the checklist: the demo question's switch and a comment on each question. */
	private static void answer(Activity form, boolean demo, String comment) {
		((android.widget.Switch) question(form, 0).findViewById(R.id.switchId)).setChecked(demo);
		// Only question 0 gets the switch, and each comment ends in its question index so the rows
		// can be told apart on the server.
		for (int i = 0; i < 2; i++)
			((android.widget.EditText) question(form, i).findViewById(R.id.commentQuestionsId)).setText(comment + " " + i);
	}

	/** The form's row of the meeting's question i (the form lists the store audit's questions too). */
	private static android.view.View question(Activity form, int i) {
		// The stored question list gives the row order; the row index is the position of the first
		// stored title that matches.
		java.util.List<in.garmevo.pulse.POJO.CustomerQuestionListBean> stored = new in.garmevo.pulse.databasemanagement.FacesDatabaseHandler(form).getQuestionListData();
		String title = i == 0 ? "Did the doctor agree to a demo?" : "Next steps agreed";
		int row = 0;
		// If the title is not stored, get(row) throws once row passes the end of the list.
		while (!stored.get(row).getQuestionTitle().equals(title))
			row++;
		// The same index picks the child of questionlistId, which relies on the form listing its
		// questions in stored order.
		return ((android.view.ViewGroup) form.findViewById(R.id.questionlistId)).getChildAt(row);
	}

	@Test
	public void aSubmittedReportIsUploadedAndShownWithTheDownloadedOneInTheReviewMeetings() throws Exception {
		HomeFragmentActivity home = home(0);
		productsBrowsed();
		locationOn();
		tapRow(home.findViewById(R.id.customerListView), 0);
		Activity details = open(nextStarted(home));
		Activity form = recordMeeting(details);
		assertEquals("Logiq P9||", shown(form.findViewById(R.id.checklistId))); // the visited product
		assertEquals("Earned points: 5", text(form, R.id.totalEarnedPoints));
		answer(form, true, "Demo on Friday");
		click(form, R.id.submitPitchButton);
		waitUntil(() -> "Data has been uploaded successfully.".equals(ShadowToast.getTextOfLatestToast()));
		org.json.JSONObject report = serverRow("meeting_reports", "device_key", form.getIntent().getStringExtra("guid"));
		// Key 11 holds the demo question, whose switch was checked ("1"), and key 12 holds the
		// second question, whose comment ends in " 1".
		assertEquals("1", report.getJSONObject("question").getJSONObject("11").getString("ans"));
		assertEquals("Demo on Friday 1", report.getJSONObject("question").getJSONObject("12").getString("comments"));
		assertEquals("802", report.getJSONObject("visited_node").getJSONObject("0").getString("nid"));
		// An uploaded report leaves no pending submission behind.
		assertEquals(0, db().getPendingSubmissionData().size());

		click(details, R.id.ivReviewMeeting_layout);
		Activity reviews = open(nextStarted(details));
		android.widget.ListView list = reviews.findViewById(R.id.customerReportList);
		assertEquals(2, list.getCount()); // the one from report/retrieve and this one
		tapRow(list, 0);
		Activity review = open(nextStarted(reviews));
		String answers = shown(review.findViewById(android.R.id.content));
		// The first row is the downloaded report, so its answer text and its visited product must
		// appear on the review screen.
		assertTrue(answers, answers.contains("Did the doctor agree to a demo?|Yes|Demo booked for July|"));
		assertTrue(answers, answers.contains("Logiq F6|Product Details|"));
	}

	@Test
	public void offlineWithoutItsQuestionsTheReportFormIsLeftByTheDialogsOk() throws Exception {
		HomeFragmentActivity home = home(0);
		productsBrowsed();
		locationOn();
		tapRow(home.findViewById(R.id.customerListView), 0);
		Activity details = open(nextStarted(home));
		prefs().edit().putBoolean("is_first_time_question_list", true).commit(); // the first download did not bring them
		online(false);
		Activity form = recordMeeting(details);
		((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		later();
		assertTrue(form.isFinishing());
	}

	/**
	 * A report kept for later waits in Pending Submissions (a deleted one does not); reopened, it
	 * shows its answers, and submitting it offline updates it and sends it later, once.
	 */
	@Test
	public void aReportKeptForLaterIsReopenedFromPendingAndUpdatedNotDuplicated() throws Exception {
		HomeFragmentActivity home = home(0);
		productsBrowsed();
		locationOn();
		tapRow(home.findViewById(R.id.customerListView), 0);
		Activity details = open(nextStarted(home));
		Activity form = recordMeeting(details);
		answer(form, true, "Call back");
		click(form, R.id.submitPitchLaterButton);
		click(recordMeeting(details), R.id.deletePitchLaterButton); // a second meeting, dropped

		Activity pending = open(drawer(home, 7));
		android.widget.ListView list = pending.findViewById(R.id.customerListView);
		// Only the kept report is listed; the deleted one left no pending row.
		assertEquals(1, list.getCount());
		tapRow(list, 0);
		form = open(nextStarted(pending));
		android.view.View demo = question(form, 0);
		assertTrue(((android.widget.Switch) demo.findViewById(R.id.switchId)).isChecked());
		assertEquals("Call back 0", text(demo, R.id.commentQuestionsId));
		answer(form, true, "Visit on Monday");
		online(false);
		click(form, R.id.submitPitchButton);
		// Submitting offline updates the existing pending row instead of adding a new one, so the
		// count stays at 1.
		assertEquals(1, db().getPendingSubmissionData().size());
		reconnect();
		// reconnect() runs the upload, and the sent row is removed.
		assertEquals(0, db().getPendingSubmissionData().size());
		assertEquals("Visit on Monday 0", serverRow("meeting_reports", "device_key", form.getIntent().getStringExtra("guid"))
				.getJSONObject("question").getJSONObject("11").getString("comments"));
		// checkout_time is stored as a string of digits.
		assertTrue(serverRow("meeting_reports", "device_key", form.getIntent().getStringExtra("guid")).getString("checkout_time").matches("\\d+"));
		click(details, R.id.ivReviewMeeting_layout);
		// Two reviews are listed, the downloaded one and this report, which confirms it was sent
		// only once.
		assertEquals(2, ((android.widget.ListView) open(nextStarted(details)).findViewById(R.id.customerReportList)).getCount());
	}
}
