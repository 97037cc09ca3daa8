/*
 * Captures a meeting on the Report tab, saves it offline, finds it in the Outbox and checks what
 * the upload sent. The photo comes from a camera result carrying an 8x8 bitmap. With the network
 * off, submit stores the meeting locally; reconnect() then runs the upload. The test reads the
 * server row, fetches the uploaded image over HTTP and checks that nothing is left pending
 * locally.
 */
package in.garmevo.pulse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.TabHost;
import in.garmevo.pulseapp.R;
import java.io.InputStream;
import java.net.URL;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Aarambh meeting capture: the Report tab's CAPTURE page, stored, in the Outbox, sent by the background upload. */
public class MeetingTest extends CustomerSteps {

	@Test
	public void aCapturedMeetingWithItsPhotoWaitsInTheOutboxAndIsUploaded() throws Exception {
		HomeFragmentActivity home = signIn();
		((TabHost) home.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(4).performClick();
		later(); // the Report tab opens on its CAPTURE page
		click(home, R.id.meetSubmit);
		// The first submit, with every field empty, is checked only for the error set on the name
		// field.
		assertEquals("Name field should not be empty.", ((android.widget.TextView) home.findViewById(R.id.meetName)).getError());
		type(home, R.id.meetName, "Kavya Rao");
		type(home, R.id.meetPhone, "9866666666");
		type(home, R.id.meetEmail, "kavya@example.com");
		type(home, R.id.meetState, "Karnataka");
		type(home, R.id.meetCity, "Mysuru");
		type(home, R.id.meetInterest, "Laptops for a school lab");
		click(home, R.id.meetPhotoButton);
		Intent camera = shadowOf(home).getNextStartedActivityForResult().intent;
		// receiveResult hands the camera intent's result to the activity, as if the camera had
		// returned the bitmap in the "data" extra.
		shadowOf(home).receiveResult(camera, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
		online(false);
		click(home, R.id.meetSubmit);
		assertEquals("Data has been saved and will be uploaded when connection is available.", ShadowToast.getTextOfLatestToast());

		Activity outbox = open(drawer(home, 2));
		assertEquals(1, ((ViewGroup) outbox.findViewById(R.id.pendingMeetingDemoListId)).getChildCount());
		reconnect();
		JSONObject meeting = serverRow("meetings", "meet_phone", "9866666666");
		assertEquals("Kavya Rao", meeting.getString("meet_name"));
		assertEquals("104", meeting.getString("meet_city")); // Mysuru's tid
		// The port comes from the standin.port system property, 8765 when it is unset, and the
		// image path is the meet_image value under /bsharptest/.
		try (InputStream photo = new URL("http://127.0.0.1:" + Integer.getInteger("standin.port", 8765) + "/bsharptest/"
				+ meeting.getString("meet_image")).openStream()) {
			assertTrue(photo.read() >= 0); // the photo was put on the stand-in's S3
		}
		assertEquals(0, db().retrievePendingMeeting().size()); // no longer pending
	}
}
