/*
 * Has no layout of its own: it places one date-range attendance fragment into the window's content
 * view, titles the action bar and closes on the up arrow.
 */
package in.garmevo.pulse;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * "My Attendance Report": hosts TodayUserAttendanceDateRangeActivity, the user's own attendance
 * over a date range.
 */
public class UserAttendanceReportActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needs a theme that provides an action bar, because getSupportActionBar() is called
		// without a null check.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setTitle("My Attendance Report");
		// After a recreation the fragment manager has put the fragment back itself.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.replace(android.R.id.content, new TodayUserAttendanceDateRangeActivity())
					.commit();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
