/*
 * Robolectric tests of the daily attendance flow started from the home panel. Each test opens the
 * attendance screen, captures a photo, picks a day in the spinner and submits, then checks which
 * screen starts next and what the server holds under "attendance". One test submits while offline
 * and resends from the Outbox row, checking that the local pending list ends up empty. Another
 * recreates the screen while the camera intent is out and delivers the photo to the new instance.
 */
package in.garmevo.pulse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.widget.Spinner;
import in.garmevo.pulseapp.R;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class AttendanceTest extends ReportSteps {

	@Test
	public void homeTileTakesTheSelfieAndSendsTheDayWithItsPhoto() throws Exception {
		FragmentActivity home = home("asha");
		// The count is taken first so the test tolerates whatever the server already stored;
		// exactly one new record must follow.
		int before = server("attendance").length();
		page(home, "Home", new HomePanelActivity());
		click(home, R.id.llAttendance);
		Activity att = open(nextStarted(home));
		click(att, R.id.captureImageId);
		takePhoto(att);
		((Spinner) att.findViewById(R.id.daySpinnerId)).setSelection(0);
		click(att, R.id.attendanceSubmitId);
		Intent done = nextStarted(att);
		assertEquals(DailyAttendanceSubmitActivity.class.getName(), done.getComponent().getClassName());
		assertEquals(before + 1, server("attendance").length());
		JSONObject sent = last("attendance");
		assertEquals("Start", sent.getString("my_day"));
		assertTrue(sent.getString("path").contains("/files/checkin/SelfiePhoto_"));
	}

	@Test
	public void offlineTheDayWaitsInTheOutboxWhoseRowResendsIt() throws Exception {
		FragmentActivity home = home("asha");
		page(home, "Home", new HomePanelActivity());
		int before = server("attendance").length();
		offline();
		click(home, R.id.llAttendance);
		Activity att = open(nextStarted(home));
		click(att, R.id.captureImageId);
		takePhoto(att);
		((Spinner) att.findViewById(R.id.daySpinnerId)).setSelection(1);
		click(att, R.id.attendanceSubmitId);
		nextStarted(att);
		// Offline, the screen still moves on, but the server count stays where it was.
		assertEquals(before, server("attendance").length());
		online();
		Activity outbox = open(drawer(home, "Outbox"));
		android.view.ViewGroup rows = outbox.findViewById(R.id.attenListId);
		// The outbox must list exactly one pending day, the one just saved.
		assertEquals(1, rows.getChildCount());
		rows.getChildAt(0).performClick();
		Activity pending = open(nextStarted(outbox));
		click(pending, R.id.attendanceSubmitId);
		assertEquals(OutboxListActivity.class.getName(), nextStarted(pending).getComponent().getClassName());
		assertEquals("End", last("attendance").getString("my_day"));
		// A new handler reads the same database, and its pending attendance list must now be
		// empty.
		assertEquals(0, new in.garmevo.pulse.databasemanagement.FacesDatabaseHandler(context).retrievePendingAttendance().size());
	}

	@Test
	public void theSelfieTakenWhileTheScreenWasRecreatedIsKept() throws Exception {
		FragmentActivity home = home("asha");
		page(home, "Home", new HomePanelActivity());
		click(home, R.id.llAttendance);
		ActivityController<DailyAttendanceActivity> att = Robolectric.buildActivity(DailyAttendanceActivity.class, nextStarted(home)).setup();
		click(att.get(), R.id.captureImageId);
		Intent camera = nextStarted(att.get());
		// recreate destroys the activity and builds a new one from saved state, so the result
		// below goes to an instance that did not start the camera.
		att.recreate(); // the system reclaimed the screen while the camera app was in front
		// A 40x40 JPEG is written to the file named in the camera intent, as a camera app would.
		Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888);
		try (java.io.FileOutputStream f = new java.io.FileOutputStream(out.getPath())) {
			b.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, f);
		}
		shadowOf(att.get()).receiveResult(camera, Activity.RESULT_OK, new Intent());
		// The new instance must not answer with the retake toast, which shows it still knows the
		// photo's file.
		assertNotEquals("Please retake the image", ShadowToast.getTextOfLatestToast());
		((Spinner) att.get().findViewById(R.id.daySpinnerId)).setSelection(0);
		click(att.get(), R.id.attendanceSubmitId);
		assertEquals(DailyAttendanceSubmitActivity.class.getName(), nextStarted(att.get()).getComponent().getClassName());
		assertTrue(last("attendance").getString("path").contains("/files/checkin/SelfiePhoto_"));
	}
}
