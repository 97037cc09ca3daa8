/*
 * Checks the learning tab and the offline training screen. The first test reads the pending,
 * completed and certification pages and plays the pending training: a first tap downloads and
 * unpacks it under the app's external files directory, a second tap opens it, and the delete
 * button removes the folder. Two tests change the server's training_taken data, make the tab
 * reload by pausing and resuming home, and remove their entries in finally. The last test runs
 * TrainingOfflineActivity through two viewings, then checks the stored viewing times and the
 * screen timeout.
 */
package in.garmevo.pulse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import in.garmevo.pulseapp.R;
import in.garmevo.pulse.POJO.DocumentMatrixDataBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Arrays;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;
import standin.StandInServer;

public class LearningTest extends ContentTest {

	@Test
	public void learningTabListsPendingCompletedAndCertificationsAndPlaysATrainingOffline() throws Exception {
		HomeFragmentActivity home = home();
		Fragment learning = tab(home, 3);
		View pending = page(learning, TrainingInCompleteFragment.class);
		// the newest pending training heads the page, the others follow in the grid
		assertEquals("Talking about warranty", ((TextView) pending.findViewById(R.id.trainName)).getText().toString());
		AdapterView<?> others = (AdapterView<?>) pending.findViewById(R.id.incomplete_list);
		// get(0) is the first text of the grid's first item.
		assertEquals("Laptop basics", row(others, 0).get(0));
		((ViewPager) learning.getView().findViewById(R.id.viewPager)).setCurrentItem(2);
		// The pager is moved to item 2, the completed page; the certifications page is then read
		// from the same pager without moving it again.
		AdapterView<?> completed = (AdapterView<?>) page(learning, TrainingCompletedFragment.class).findViewById(R.id.trainComplete_list);
		assertEquals(Arrays.asList("Greeting customers", "Score: 80"), row(completed, 0));
		AdapterView<?> courses = (AdapterView<?>) page(learning, TrainingCertificationsFragment.class).findViewById(R.id.trainCertifications_list);
		assertEquals(Arrays.asList("Store starter", "Laptop expert"), Arrays.asList(row(courses, 0).get(0), row(courses, 1).get(0)));

		View play = pending.findViewById(R.id.trainPlayId);
		play.performClick(); // not on the device yet: downloads and unpacks it
		waitUntil(() -> "File successfully downloaded and extracted.".equals(ShadowToast.getTextOfLatestToast()));
		// The unpacked folder is named after the training id with "_unZipped" and sits under
		// TrainingVideo in the external files directory.
		File unzipped = new File(context.getExternalFilesDir("Sandisk"), "TrainingVideo/802_unZipped");
		assertTrue(new File(unzipped, "course/index.html").exists());
		// After the download the delete button is visible for this training.
		assertEquals(View.VISIBLE, pending.findViewById(R.id.trainDeleteId).getVisibility());
		play.performClick();
		Intent offline = nextStarted(home);
		assertEquals("802", offline.getStringExtra("tid"));
		TrainingOfflineActivity training = openDetails(offline);
		// The offline screen loads course/index.html as a file URL whose userid joins the training
		// id and the user id with a dash, 802 and 2 here.
		assertEquals("file:///" + new File(unzipped, "course/index.html").getPath() + "?userid=802-2", shadowOf(training.web).getLastLoadedUrl());

		pending.findViewById(R.id.trainDeleteId).performClick();
		assertFalse(unzipped.exists());
		assertEquals("Talking about warranty training file deleted.", ShadowToast.getTextOfLatestToast());

		// taken on the backend: back on the home screen the tab re-reads the taken trainings
		JSONObject taken = StandInServer.start(0).data.getJSONObject("training_taken").getJSONObject("2").put("802", "70");
		// The checks run inside try so that finally can remove the added entry even when an
		// assertion fails, keeping the change from reaching later tests.
		try {
			ShadowInstrumentation.getInstrumentation().callActivityOnPause(home);
			ShadowInstrumentation.getInstrumentation().callActivityOnResume(home);
			settle(() -> others.getAdapter().getCount() == 0);
			assertEquals("Laptop basics", ((TextView) pending.findViewById(R.id.trainName)).getText().toString());
		} finally {
			taken.remove("802");
		}
	}

	@Test
	public void pendingPageEmptiesOnceItsLastTrainingsAreTaken() throws Exception {
		// An index.html already in 802's unpacked folder makes the training count as present, so
		// the play tap opens it without a download.
		File page = new File(context.getExternalFilesDir("Sandisk"), "TrainingVideo/802_unZipped/index.html");
		page.getParentFile().mkdirs();
		Files.write(page.toPath(), "<html></html>".getBytes());
		HomeFragmentActivity home = home();
		View pending = page(tab(home, 3), TrainingInCompleteFragment.class);
		pending.findViewById(R.id.trainPlayId).performClick(); // on the device: opens it
		// The started intent is consumed here; only the state of the pending page matters
		// afterwards.
		nextStarted(home);
		// Marking both 801 and 802 as taken for user 2 leaves no pending training once the tab
		// reloads.
		JSONObject taken = StandInServer.start(0).data.getJSONObject("training_taken").getJSONObject("2").put("801", "60").put("802", "70");
		try {
			ShadowInstrumentation.getInstrumentation().callActivityOnPause(home);
			ShadowInstrumentation.getInstrumentation().callActivityOnResume(home);
			// settle waits until the empty view shows, and after that the header's name text reads
			// empty.
			settle(() -> pending.findViewById(android.R.id.empty).getVisibility() == View.VISIBLE);
			assertEquals("", ((TextView) pending.findViewById(R.id.trainName)).getText().toString());
		} finally {
			taken.remove("801");
			taken.remove("802");
		}
	}

	@Test
	public void offlineTrainingRecordsEachViewingOnceAndGivesBackTheUsersScreenTimeout() throws Exception {
		// A file in 801's folder lets the offline screen open without downloading anything.
		File page = new File(context.getExternalFilesDir("Sandisk"), "TrainingVideo/801_unZipped/index.html");
		page.getParentFile().mkdirs();
		Files.write(page.toPath(), "<html></html>".getBytes());
		// A known timeout of 30000 ms lets the last assert check that the value is back after the
		// activity is destroyed.
		Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 30000);
		ActivityController<TrainingOfflineActivity> training = details(new Intent(context, TrainingOfflineActivity.class)
				.putExtra("tid", "801").putExtra("userId", "2"));
		Thread.sleep(1100); // the viewing times are in whole seconds of the wall clock
		// The first pause and stop end one viewing. restart through resume starts a second, and
		// the final pause, stop and destroy end it, so two rows are stored.
		training.pause().stop();
		training.restart().start().resume().pause().stop().destroy();
		List<DocumentMatrixDataBean> viewed = new FacesDatabaseHandler(context).retrieveDocumentMatrix();
		// the second viewing starts when the screen comes back, not when it was first opened
		assertTrue(Long.parseLong(viewed.get(1).getDocument_matrix_startTime()) >= Long.parseLong(viewed.get(0).getDocument_matrix_endTime()));
		assertEquals(30000, Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT));
	}
}
