/*
 * Drives the Store Audit flow on the app's Robolectric screens and checks what the server's audits
 * list last received. answer() is the shared path from the reports menu through the checklist,
 * alert and comment screens, and assertSent checks the answers it leaves, grouped by question
 * kind. The tests end that path in three ways: saving online, reviewing and submitting offline and
 * then resending from the Outbox row, or saving offline and letting the upload service send it.
 * The last test edits the server's shared audit_questions data and puts the full list back in its
 * finally block, so later tests see every question.
 */
package in.garmevo.pulse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ListView;
import in.garmevo.pulseapp.R;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import standin.StandInServer;

/** IFB: Reports → Store Audit, its four kinds of question from audit_questions, and its outbox row. */
public class StoreAuditIfbTest extends ReportSteps {

	/** Checklist (switch on, one photo) → alert (switch on) → comment screen. */
	Activity answer(FragmentActivity home) throws Exception {
		page(home, "Report", new ReportsFragment());
		// Row 2 of the expandable reports menu opens the audit's checklist screen.
		Activity check = open(ReportsHubIfbTest.tap((ExpandableListView) home.findViewById(R.id.lvExp), 2));
		((CompoundButton) check.findViewById(R.id.checklist_switchId)).setChecked(true);
		((ViewGroup) check.findViewById(R.id.photoViewlist)).getChildAt(0).performClick();
		// Follows the click on the first photo slot; the file it leaves is the path that
		// assertSent looks for under /files/checkin/AuditPhoto.
		takePhoto(check);
		click(check, R.id.btnAlert);
		Activity alert = open(nextStarted(check));
		// The alert list's first row is built through its adapter and its switch is turned on,
		// which gives the yesno answer 1.
		ListView alerts = alert.findViewById(R.id.alertlistId);
		((CompoundButton) alerts.getAdapter().getView(0, null, alerts).findViewById(R.id.checklist_switchId)).setChecked(true);
		click(alert, R.id.btnComment);
		Activity comment = open(nextStarted(alert));
		type(comment, R.id.checkInComments, "Good shelf");
		return comment;
	}

	/**
	 * Each question kind is its own array of track_id and value entries, and a switch turned on is
	 * sent as the value 1. So the checklist gives default[0] = 1 for question 11, and the alert
	 * gives yesno[0] = 1.
	 */
	static void assertSent(JSONObject audit) throws Exception {
		assertEquals("11", audit.getJSONArray("default").getJSONObject(0).getString("track_id"));
		assertEquals("1", audit.getJSONArray("default").getJSONObject(0).getString("value"));
		assertEquals("1", audit.getJSONArray("yesno").getJSONObject(0).getString("value"));
		// Only the path's tail is fixed, because its start depends on the app's files directory,
		// so contains is used rather than equals.
		assertTrue(audit.getJSONArray("allow_photo").getJSONObject(0).getString("value").contains("/files/checkin/AuditPhoto"));
		assertEquals("Good shelf", audit.getJSONArray("comments").getJSONObject(0).getString("value"));
	}

	@Test
	public void answersAndPhotoAreSentAndTheSubmitScreenSaysAudit() throws Exception {
		FragmentActivity home = home("asha");
		Activity comment = answer(home);
		click(comment, R.id.btnSave);
		Intent done = nextStarted(comment);
		assertTrue(done.getBooleanExtra("fromAudit", false));
		assertSent(last("audits"));
		assertEquals("14", last("audits").getJSONArray("comments").getJSONObject(0).getString("track_id")); // the heading's question
		page(home, "Report", new ReportsFragment());
		Activity counts = open(ReportsHubIfbTest.tap((ExpandableListView) home.findViewById(R.id.lvExp), 3));
		// With this one audit saved, the counter on menu row 3 reads 1/26.
		assertEquals("1/26", ReportsHubIfbTest.text(counts, R.id.curAuditId));
	}

	@Test
	public void reviewedOfflineItWaitsInTheOutboxWhoseRowResendsIt() throws Exception {
		FragmentActivity home = home("asha");
		// Counted first, so the check after the offline submit can prove that nothing reached the
		// server.
		int before = server("audits").length();
		Activity comment = answer(home);
		// The connection is cut only after answering, so just the review and the submit run
		// offline.
		offline();
		click(comment, R.id.btnReview);
		Activity review = open(nextStarted(comment));
		click(review, R.id.btnSubmit);
		// The submit screen still reports the audit even though it was not sent.
		assertTrue(nextStarted(review).getBooleanExtra("fromAudit", false));
		assertEquals(before, server("audits").length());
		online();
		Activity outbox = open(drawer(home, "Outbox"));
		((ViewGroup) outbox.findViewById(R.id.auditListId)).getChildAt(0).performClick();
		Activity pending = open(nextStarted(outbox));
		click(pending, R.id.btnSubmit);
		// After a resend the pending screen returns to the Outbox list, and the server then holds
		// the same answers as an online save.
		assertEquals(OutboxListActivity.class.getName(), nextStarted(pending).getComponent().getClassName());
		assertSent(last("audits"));
	}

	@Test
	public void anAuditWithoutPhotoQuestionsSavedOfflineIsSentByTheBackgroundUpload() throws Exception {
		// data is the server's live JSON, so changing it changes the questions the app downloads;
		// the port comes from the standin.port system property, or 8765 if it is unset.
		JSONObject data = StandInServer.start(Integer.getInteger("standin.port", 8765)).data;
		JSONArray all = data.getJSONArray("audit_questions"), noPhoto = new JSONArray();
		// Keeps only the questions whose allow_photo is not "1"; all is held so the finally block
		// can restore it.
		for (int i = 0; i < all.length(); i++)
			if (!all.getJSONObject(i).getString("allow_photo").equals("1"))
				noPhoto.put(all.getJSONObject(i));
		data.put("audit_questions", noPhoto);
		try {
			FragmentActivity home = home("asha");
			int before = server("audits").length();
			page(home, "Report", new ReportsFragment());
			Activity check = open(ReportsHubIfbTest.tap((ExpandableListView) home.findViewById(R.id.lvExp), 2));
			// No switch is turned and no photo is taken: the flow goes straight on to the alert
			// and comment screens.
			click(check, R.id.btnAlert);
			Activity alert = open(nextStarted(check));
			click(alert, R.id.btnComment);
			Activity comment = open(nextStarted(alert));
			type(comment, R.id.checkInComments, "No display stand");
			offline();
			click(comment, R.id.btnSave);
			nextStarted(comment);
			online();
			Activity outbox = open(drawer(home, "Outbox"));
			// Builds the upload service from the intent the Outbox screen started and runs
			// handleIntent on this thread, so the audit is sent before the next line counts.
			Robolectric.buildIntentService(ConnectionSendDataToServer.class, shadowOf(outbox).getNextStartedService()).create().handleIntent();
			// Exactly one more audit: the offline save reached the server only through this run.
			assertEquals(before + 1, server("audits").length());
			assertEquals("No display stand", last("audits").getJSONArray("comments").getJSONObject(0).getString("value"));
		} finally {
			data.put("audit_questions", all);
		}
	}
}
