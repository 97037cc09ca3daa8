/*
 * Confirmation screen shown after a record is saved. The boolean extra "fromAudit" picks both the
 * message and the action bar title: audit wording when it is true, attendance wording when it is
 * false or missing. The logged-in uid comes from the "garmevo_login_check" preferences and is used
 * to look up the user's profile in the local database, which fills the name and place views. Back
 * is disabled, so the screen is left only through its two buttons. Both buttons open
 * HomeFragmentActivity on a different tab and then finish this activity.
 */
package in.garmevo.pulse;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import in.garmevo.pulse.POJO.UserProfileBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.util.FontUtil;
import in.garmevo.pulseapp.R;

import java.util.List;

public class DailyAttendanceSubmitActivity extends Activity {

	/**
	 * These profile fields are static, so they outlive this activity instance; if a profile query
	 * returns no rows, the values from an earlier instance are shown again.
	 */
	private static String uid;
	private static String dbUserName = "";
	private static String dbUserZone = "";
	private static String dbUserCity = "";

	private static String dbUserLevel;

	private static String dbUserPoints;

	TextView name, place;

	Typeface tfNormal, tfBold, tfBlack, tfBoldItalic;

	private SharedPreferences sharedPreferences;


	ActionBar actionBar;

	FacesDatabaseHandler sandiskDatabaseHandler;

	Intent intent;

	Button home, reports;

	TextView msg;
	private static String customerId;
	private static String guid;
	private static String submissionId;
	boolean fromAudit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_daily_attendance_submit);
		ViewGroup root = (ViewGroup) findViewById(R.id.container);
		FontUtil.overrideFonts(DailyAttendanceSubmitActivity.this, root);

		sandiskDatabaseHandler = new FacesDatabaseHandler(this);

		actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(true);

		name = (TextView) findViewById(R.id.userNameId);
		place = (TextView) findViewById(R.id.userPlaceId);
		msg = (TextView) findViewById(R.id.submitMsg);
		intent = getIntent();
		// This must be read before setCustomActionBar runs on the next lines, because that method
		// chooses its title from it.
		fromAudit = intent.getBooleanExtra("fromAudit", false);
		if (fromAudit)
			msg.setText("Your audit for the day has been recorded.");
		setCustomActionBar();

		sharedPreferences = getSharedPreferences("garmevo_login_check",
				Context.MODE_PRIVATE);
		// The uid has to be set before getOffileUserProfileData runs; it is an empty string when
		// no login was ever stored.
		uid = sharedPreferences.getString("uid", "");

		getOffileUserProfileData();

		home = (Button) findViewById(R.id.homepobId);
		reports = (Button) findViewById(R.id.reportspobId);

		home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i1 = new Intent(DailyAttendanceSubmitActivity.this,
						HomeFragmentActivity.class);
				// The home button sends fromReport=1 with tabPosition=1. Finishing keeps this
				// screen off the back stack, since back is disabled here anyway.
				i1.putExtra("fromReport", 1);
				i1.putExtra("tabPosition", 1);
				startActivity(i1);
				overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_left);
				finish();
			}
		});

		reports.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i1 = new Intent(DailyAttendanceSubmitActivity.this,
						HomeFragmentActivity.class);
				// The reports button opens tab 4 with upTabPos 0 and, unlike the home button,
				// sends no fromReport extra.
				i1.putExtra("tabPosition", 4);
				i1.putExtra("upTabPos",0);
				startActivity(i1);
				overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_left);
				finish();
			}
		});

	}

	public void setCustomActionBar() {

		LayoutInflater mInflater = LayoutInflater.from(this);
		View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);
		TextView mTitleTextView = (TextView) mCustomView
				.findViewById(R.id.title_text);
		if (fromAudit)
			mTitleTextView.setText("Store Audit - Recorded");
		else
			mTitleTextView.setText("BA Attendance - Recorded");

		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayShowCustomEnabled(true);
	}

	public void getOffileUserProfileData() {
		try {
			List<UserProfileBean> selectQueryData = sandiskDatabaseHandler
					.getUserProfileData(uid);
			// When the query returns several rows, the last row's values win.
			for (UserProfileBean userProfileBean : selectQueryData) {
				dbUserName = userProfileBean.getUserName();
				dbUserZone = userProfileBean.getUserZone();
				dbUserCity = userProfileBean.getUserCity();
				dbUserLevel = userProfileBean.getUserLevel();
				dbUserPoints = userProfileBean.getUserPoints();
			}
			name.setText(dbUserName);
			// City and zone are shown on two lines of the same view.
			String city = dbUserCity + "\n" + dbUserZone;
			place.setText(city);

		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	@Override
	public void onBackPressed() {
		// Back navigation is disabled on this screen.
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every menu item is consumed with no action, including the up arrow enabled in onCreate,
		// matching the disabled back button.
		item.getItemId();
		return true;
	}
}
