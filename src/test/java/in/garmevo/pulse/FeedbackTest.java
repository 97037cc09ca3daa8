/*
 * Drives the drawer's Support form and checks what the test server records under "feedback". fill
 * picks an issue by its text, types details and submits. Online, the form finishes and the last
 * record carries the issue's id and the comment. Offline, the server count stays the same until
 * the Outbox's send service is run by hand, which then adds exactly one record.
 */
package in.garmevo.pulse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.widget.Spinner;
import in.garmevo.pulseapp.R;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The drawer's Support form over the server's issues; offline it waits for the send service. */
public class FeedbackTest extends ReportSteps {

	/**
	 * Selects the spinner item whose text equals issue. If nothing matches, the spinner keeps its
	 * current selection. If several match, the last one wins.
	 */
	static void fill(Activity form, String issue, String details) {
		Spinner issues = form.findViewById(R.id.issueSpinner);
		for (int i = 0; i < issues.getCount(); i++)
			if (issues.getItemAtPosition(i).equals(issue))
				issues.setSelection(i);
		type(form, R.id.comment, details);
		click(form, R.id.feadbackSubmit);
	}

	@Test
	public void theChosenIssueAndDetailsAreSent() throws Exception {
		FragmentActivity home = home("asha");
		Activity form = open(drawer(home, "Support"));
		fill(form, "Stock not delivered", "Three cartons short");
		waitUntil(form::isFinishing);
		JSONObject sent = last("feedback");
		assertEquals("32", sent.getString("fed_id"));
		assertEquals("Three cartons short", sent.getString("comment"));
	}

	@Test
	public void offlineTheFeedbackWaitsForTheSendService() throws Exception {
		FragmentActivity home = home("asha");
		// The count is taken before going offline, so the later before + 1 check proves exactly
		// one record came from the queued feedback.
		int before = server("feedback").length();
		offline();
		fill(open(drawer(home, "Support")), "App is slow", "Slow at login");
		assertEquals(before, server("feedback").length());
		online();
		Activity outbox = open(drawer(home, "Outbox"));
		// Robolectric records started services without running them, so the test builds
		// ConnectionSendDataToServer from the intent the Outbox started and calls startCommand
		// itself.
		Robolectric.buildIntentService(ConnectionSendDataToServer.class, shadowOf(outbox).getNextStartedService()).create().startCommand(0, 1);
		// server() throws a checked exception, which the lambda cannot throw, so it is rethrown as
		// an AssertionError to fail the test.
		waitUntil(() -> { try { return server("feedback").length() == before + 1; } catch (Exception e) { throw new AssertionError(e); } });
		assertEquals("Slow at login", last("feedback").getString("comment"));
	}
}
