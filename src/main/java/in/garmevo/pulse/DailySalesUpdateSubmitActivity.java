/*
 * Shows the outcome of a daily sales submission: the transaction id from the "transId" extra and
 * the retailer name with city and zone read from the locally stored profile of the logged-in user.
 * The confirm screen passes either the server id or an empty string as "transId". The Home and
 * Reports buttons open HomeFragmentActivity on tab 0 or tab 4 and finish this screen, which is the
 * only way out because back and the home arrow do nothing.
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

/**
 * Shows the result of a daily sales update with its transaction id and lets
 * the user go to the home or reports tab. The back button is disabled here.
 */

public class DailySalesUpdateSubmitActivity extends Activity {

	
	// Font
	Typeface tfNormal;
	Typeface tfBold;
	Typeface tfBlack;
	Typeface tfBoldItalic;

	// Action Bar
	ActionBar actionBar;

	/**
	 * These fields are static, so values stay between launches of this screen; the four
	 * initialised to "" start empty only when the class is first loaded.
	 */
	private static String dbUserName = "";
	private static String dbRetailerName = "";
	private static String dbUserZone = "";
	private static String dbUserCity = "";
	private static String dbUserLevel;
	private static String dbUserPoints;
	private static String uid;
	private static String customerId;
	private static String guid;
	private static String submissionId;

	FacesDatabaseHandler sandiskDatabaseHandler;

	TextView name;
	TextView place;
	TextView trans_id;
	Button home;
	Button reports;
	Intent intent;
	private SharedPreferences sharedPreferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customer_update_pob_submit);
		ViewGroup root = (ViewGroup) findViewById(R.id.container);
		FontUtil.overrideFonts(this, root);
		sandiskDatabaseHandler = new FacesDatabaseHandler(this);
		actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(true);
		intent = getIntent();
		setCustomActionBar();
		name = (TextView) findViewById(R.id.userNameId);
		place = (TextView) findViewById(R.id.userPlaceId);
		trans_id = (TextView) findViewById(R.id.transId);

		String id1 = intent.getStringExtra("transId");
		// An empty id leaves the layout's own text in place; a server id such as 1045 is shown as
		// "#1045".
		if (!id1.equals("")) {
			id1 = "#" + id1;
			trans_id.setText(id1);
		}

		sharedPreferences = getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
		// Profile rows are looked up by the uid saved at login; with no saved uid the lookup uses
		// an empty string.
		uid = sharedPreferences.getString("uid", "");
		getOffileUserProfileData();
		home = (Button) findViewById(R.id.homepobId);
		reports = (Button) findViewById(R.id.reportspobId);

		home.setOnClickListener(new View.OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View arg0) {
				Intent nextIntent = new Intent(DailySalesUpdateSubmitActivity.this, HomeFragmentActivity.class);
				nextIntent.putExtra("fromReport", 0);
				// Tab position 0 opens the home tab and 4, used by the reports button below, opens
				// the reports tab; fromReport is 0 in both cases.
				nextIntent.putExtra("tabPosition", 0);
				startActivity(nextIntent);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				finish();
			}
		});

		reports.setOnClickListener(new View.OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View agr0) {
				Intent nextIntent = new Intent(DailySalesUpdateSubmitActivity.this, HomeFragmentActivity.class);
				nextIntent.putExtra("fromReport", 0);
				nextIntent.putExtra("tabPosition", 4);
				startActivity(nextIntent);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				finish();
			}

		});
	}

	/********************************** ACTION BAR ***********************************************/

	public void setCustomActionBar() {
		LayoutInflater mInflater = LayoutInflater.from(this);
		View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);
		TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.title_text);
		mTitleTextView.setText("Daily Sales - Updated");
		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayShowCustomEnabled(true);
	}

	/**
	 * Loads the stored user profile and shows the retailer name and location
	 * */
	public void getOffileUserProfileData() {
		try {
			List<UserProfileBean> selectQueryData = sandiskDatabaseHandler.getUserProfileData(uid);
			// If several profile rows come back, the values from the last one are shown; if none
			// come back, the static fields keep whatever values they already had.
			for (UserProfileBean userProfileBean : selectQueryData) {
				dbUserName = userProfileBean.getUserName();
				dbUserZone = userProfileBean.getUserZone();
				dbUserCity = userProfileBean.getUserCity();
				dbUserLevel = userProfileBean.getUserLevel();
				dbUserPoints = userProfileBean.getUserPoints();
				dbRetailerName = userProfileBean.getUserRetailer();
			}
			name.setText(dbRetailerName);
			// City and zone are shown on two lines, separated by a newline.
			String city = dbUserCity + "\n" + dbUserZone;
			place.setText(city);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/********************************** SYSTEM BACK BUTTON ACTION OVERRIDE *********************************
	 */
	@Override
	public void onBackPressed() {
	}

	/********************************** UP NAVIGATION ACTION OVERRIDE *********************************************/

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every menu item, including the home arrow, is consumed with no action, so up navigation
		// does nothing on this screen.
		item.getItemId();
		return true;
	}

	

}
