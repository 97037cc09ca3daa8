/*
 * Robolectric test of the learning tab's certification page (tab 3, pager page 2). Opening a
 * course shows the share of its trainings taken, both as text and as the progress bar's secondary
 * progress. The mail button appears only at 100% and sends a request that StandInServer records. A
 * course opened with an empty tid list shows no trainings.
 */
package in.garmevo.pulse;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import in.garmevo.pulseapp.R;
import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import standin.StandInServer;

public class CertificationTest extends ContentTest {

	@Test
	public void courseShowsItsViewedShareAndMailsTheCertificateOnceComplete() throws Exception {
		HomeFragmentActivity home = home();
		Fragment learning = tab(home, 3);
		((ViewPager) learning.getView().findViewById(R.id.viewPager)).setCurrentItem(2);
		AdapterView<?> courses = (AdapterView<?>) page(learning, TrainingCertificationsFragment.class)
				.findViewById(R.id.trainCertifications_list);

		courses.performItemClick(null, 1, 0); // Laptop expert: one of its two trainings taken
		TrainingCourseListActivity half = openDetails(nextStarted(home));
		// One of two trainings taken gives 1/2 = 50%, shown both as text and as secondary
		// progress.
		assertEquals("50%", text(half, R.id.courseProgressText));
		assertEquals(50, ((ProgressBar) half.findViewById(R.id.courseProgress)).getSecondaryProgress());
		assertEquals(View.GONE, half.findViewById(R.id.mailButton).getVisibility());

		courses.performItemClick(null, 0, 0); // Store starter: its one training taken
		TrainingCourseListActivity done = openDetails(nextStarted(home));
		assertEquals("100%", text(done, R.id.courseProgressText));
		assertEquals(100, ((ProgressBar) done.findViewById(R.id.courseProgress)).getSecondaryProgress());
		click(done, R.id.mailButton);
		// The mail request runs in the background, so the clock is moved until the success toast
		// shows.
		settle(() -> "Certificate successfully mailed to registered mail Id.".equals(ShadowToast.getTextOfLatestToast()));
		// The last recorded certificate must be for course 901, the course just mailed.
		JSONArray sent = StandInServer.start(Integer.getInteger("standin.port", 8765)).data.getJSONArray("certificates_sent");
		assertEquals("901", sent.getJSONObject(sent.length() - 1).getString("nid"));

		// a course with no trainings yet lists none, not the ones of the course shown before
		TrainingCourseListActivity empty = openDetails(new Intent(context, TrainingCourseListActivity.class)
				.putExtra("courseNID", "903").putExtra("courseName", "New course").putExtra("courseTids", "[]"));
		assertEquals(0, ((ListView) empty.findViewById(R.id.trainCourse_list)).getAdapter().getCount());
	}
}
