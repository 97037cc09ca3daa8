/*
 * Shows a sales summary screen whose two pages, the current month and the history, live in a
 * ViewPager and are mirrored by two action-bar tabs. Swiping to a page selects the matching tab
 * through the page-change listener. Selecting a tab moves the pager through onTabSelected, so the
 * tabs and pages stay in step both ways. The Up button closes the activity.
 */
package in.garmevo.pulse;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.analytics.Tracker;

import in.garmevo.pulse.util.GoogleAnalyticsApplication;
import in.garmevo.pulseapp.R;

public class TargetAndActualVolumeActivity extends FragmentActivity implements ActionBar.TabListener {
	SharedPreferences sharedPreferences;
	ViewPager viewPager = null;
	Typeface tf;
	Tracker t;
	ActionBar actionBar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_target_and_actual_volume);
		actionBar = getActionBar();
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
		// Must run after actionBar is assigned, because setCustomActionBar sets its custom view on
		// that field.
		setCustomActionBar();
		
		 GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
         t = application.getTracker(GoogleAnalyticsApplication.TrackerName.APP_TRACKER);

	

		tf = Typeface.createFromAsset(TargetAndActualVolumeActivity.this.getAssets(),
				"fonts/Roboto-Light.ttf");

		viewPager = (ViewPager) findViewById(R.id.pager);

		FragmentManager fragmentManager = getSupportFragmentManager();

		MyAdapter adapter = new MyAdapter(fragmentManager);

		viewPager.setAdapter(adapter);

		// Keeps the selected tab in step when the user swipes between pages.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				actionBar.setSelectedNavigationItem(position);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});

		actionBar = getActionBar();

		// Tabs are added only after viewPager is assigned, because adding the first tab selects it
		// and calls onTabSelected, which calls viewPager.setCurrentItem.
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		ActionBar.Tab tab1 = actionBar.newTab();
		tab1.setText("Current Month");
		tab1.setTabListener(this);

		ActionBar.Tab tab2 = actionBar.newTab();
		tab2.setText("History");
		tab2.setTabListener(this);

		actionBar.addTab(tab1);
		actionBar.addTab(tab2);
	}

	public class MyAdapter extends FragmentPagerAdapter {
		public MyAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int capNo) {

			Fragment fragment=null;

			if (capNo == 0) {

				fragment = new SalesSummaryCurrentMonthFragment();
			}

			if (capNo == 1) {

				fragment = new SalesSummaryHistoryFragment();
			}

			return fragment;
		}

		@Override
		public int getCount() {
			return 2;
		}
	}

	public void setCustomActionBar() {
		LayoutInflater mInflater = LayoutInflater.from(this);

		View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);
		TextView txtHeader = (TextView) mCustomView
				.findViewById(R.id.title_text);
		// The custom view carries the header text, since the default title is hidden in onCreate.
		txtHeader.setText("Sales Summary");
		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayShowCustomEnabled(true);
	}
	@Override
	public void onTabReselected(ActionBar.Tab arg0,
			FragmentTransaction arg1) {

	}

	@Override
	public void onTabSelected(ActionBar.Tab tab,
			FragmentTransaction arg1) {
		// Tab positions equal page positions, so tab 0 shows page 0 and tab 1 shows page 1.
		viewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab arg0,
			FragmentTransaction arg1) {

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean itemResult = false;

		// android.R.id.home is the Up arrow enabled in onCreate; tapping it finishes this activity
		// instead of navigating to a parent.
		if (item.getItemId() == android.R.id.home) {
			finish();
			itemResult = true;
		} else {
			itemResult = super.onOptionsItemSelected(item);
		}

		return itemResult;
	}
}
