/*
 * Builds a two-page ViewPager. Its FragmentPagerAdapter serves fixed fragment instances from
 * pages, and tab titles come from titles at the same index. The TabLayout is then linked to the
 * pager.
 */
package in.garmevo.pulse;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import in.garmevo.pulseapp.R;

/**
 * "Team Attendance Report": two tabs, Today (ManagerUserAttendanceDashBoardActivity) and Date
 * Range (ManagerUserAttendanceDateRangeDashBoardActivity), over manager_attendance_table.
 */
public class ManagerAttendanceReportActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manager_attendance_report);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setTitle("Team Attendance Report");

		// pages and titles are read by the same position, 0 for Today and 1 for Date Range, so
		// both arrays must keep the same length and order.
		final Fragment[] pages = { new ManagerUserAttendanceDashBoardActivity(),
				new ManagerUserAttendanceDateRangeDashBoardActivity() };
		final String[] titles = { "Today", "Date Range" };
		ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
		// FragmentPagerAdapter asks getItem only for a page it has not yet created; after a
		// recreation it reuses the restored fragment, not these instances.
		viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return pages[position];
			}

			@Override
			public int getCount() {
				return pages.length;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return titles[position];
			}
		});
		// This must run after the adapter is set on the pager.
		((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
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
