/*
 * Tests Reports → Upload Image for this flavour. fill selects a category by text, captures a photo
 * with takePhoto, types a comment and submits, so the server's user_files gains one record.
 * Online, the screen finishes and the record carries the file type and comment. The menu item with
 * id delete_draft then opens a list whose first row shows that comment and category. Offline,
 * nothing reaches the server until the Outbox's send service is run by hand, which then sends the
 * comment as typed.
 */
package in.garmevo.pulse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import in.garmevo.pulseapp.R;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Dell: Reports → Upload Image, the photo to S3 and its details to user_files/upload. */
public class ImageUploadDellTest extends ReportSteps {

	Activity uploadScreen(FragmentActivity home) {
		page(home, "Report", new ReportsFragment());
		// Row 2 of the Report tab's expandable list is tapped through ReportsHubIfbTest's helper,
		// and the screen it starts is opened.
		return open(ReportsHubIfbTest.tap((ExpandableListView) home.findViewById(R.id.lvExp), 2));
	}

	/** Picks the category, takes the photo, types the comment and submits. */
	static void fill(Activity upload, String category, String comment) throws Exception {
		// If no spinner item matches the category, the current selection stays.
		Spinner kind = upload.findViewById(R.id.categroy_spinner);
		for (int i = 0; i < kind.getCount(); i++)
			if (kind.getItemAtPosition(i).equals(category))
				kind.setSelection(i);
		// The steps run in order: category, photo capture, comment, then submit.
		click(upload, R.id.captureImage);
		takePhoto(upload);
		type(upload, R.id.commentText, comment);
		click(upload, R.id.submitId);
	}

	@Test
	public void thePhotoGoesToS3AndItsCategoryAndCommentToTheServerAndTheUploadedList() throws Exception {
		FragmentActivity home = home("asha");
		// The count is taken first, so before + 1 proves that exactly one record was sent.
		int before = server("user_files").length();
		Activity upload = uploadScreen(home);
		fill(upload, "Promotion", "Entrance shelf");
		waitUntil(upload::isFinishing);
		assertEquals(before + 1, server("user_files").length());
		JSONObject sent = last("user_files");
		// Checks the file type id the server received for the chosen category.
		assertEquals("2102", sent.getString("file_type"));
		assertEquals("Entrance shelf", sent.getString("file_comments"));

		upload = uploadScreen(home);
		// This menu item is expected to start the list of uploaded files, which the test opens.
		shadowOf(upload).clickMenuItem(R.id.delete_draft);
		Activity list = open(nextStarted(upload));
		ListView rows = list.findViewById(R.id.listViewId);
		android.view.View row = rows.getAdapter().getView(0, null, rows);
		assertEquals("Entrance shelf", ((TextView) row.findViewById(R.id.fileComment)).getText().toString());
		assertEquals("Category: Promotion", ((TextView) row.findViewById(R.id.fileType)).getText().toString());
	}

	@Test
	public void offlineTheUploadWaitsAndLaterSendsTheCommentAsTyped() throws Exception {
		FragmentActivity home = home("asha");
		int before = server("user_files").length();
		offline();
		Activity upload = uploadScreen(home);
		fill(upload, "Shelf display", "yes");
		assertEquals(before, server("user_files").length());
		online();
		Activity outbox = open(drawer(home, "Outbox"));
		// Robolectric does not run started services, so the send service is built from the intent
		// the Outbox started and run directly.
		android.content.Intent send = shadowOf(outbox).getNextStartedService();
		Robolectric.buildIntentService(ConnectionSendDataToServer.class, send).create().startCommand(0, 1);
		// server() throws a checked exception, so it is wrapped in an AssertionError inside the
		// lambda.
		waitUntil(() -> { try { return server("user_files").length() == before + 1; } catch (Exception e) { throw new AssertionError(e); } });
		assertEquals("yes", last("user_files").getString("file_comments"));
	}
}
