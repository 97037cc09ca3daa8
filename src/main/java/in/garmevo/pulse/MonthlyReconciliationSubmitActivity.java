/*
 * Confirmation screen shown after a reconciliation upload. It displays the transaction id from the
 * intent with a leading "#", plus the user's name and city/zone from the local profile. Two
 * buttons return to the home activity on different tabs, while the back key and action-bar items
 * do nothing here.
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

public class MonthlyReconciliationSubmitActivity extends Activity {
	TextView name, place;
	ActionBar actionBar;
	private SharedPreferences sharedPreferences;
	private static String uid;
	private static String dbUserName = "", dbUserZone = "", dbUserCity = "",
			dbUserLevel, dbUserPoints;
	FacesDatabaseHandler sandiskDatabaseHandler;
	Intent intent;
	TextView trans_id;
	Button home;
	Button reports;
	Typeface tfBlack, tfBold, tfNormal, tfBoldItalic;
    private static String guid,submissionId,customerId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_monthly_reconciliation_submit);
		ViewGroup root = (ViewGroup) findViewById(R.id.container);
		FontUtil.overrideFonts(MonthlyReconciliationSubmitActivity.this, root);
		sandiskDatabaseHandler = new FacesDatabaseHandler(
				MonthlyReconciliationSubmitActivity.this);
		actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(true);
		setCustomActionBar();
		name = (TextView) findViewById(R.id.userNameId);
		place = (TextView) findViewById(R.id.userPlaceId);
		intent = getIntent();
		trans_id = (TextView) findViewById(R.id.transId);
		String id = intent.getStringExtra("transId");
		// The caller must supply the "transId" extra; a missing extra gives null and this call
		// throws. An empty value leaves the layout's own text in place, for example "123" shows as
		// "#123".
		if (!id.equals("")) {
			id = "#" + id;
			trans_id.setText(id);
		}
		sharedPreferences = getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
		// Read before getOffileUserProfileData, which looks up the profile by uid.
		uid = sharedPreferences.getString("uid", "");
		getOffileUserProfileData();
		home = (Button) findViewById(R.id.homepobId);
		reports = (Button) findViewById(R.id.reportspobId);
		home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i1 = new Intent(MonthlyReconciliationSubmitActivity.this,
						HomeFragmentActivity.class);
				// Opens home on tab 1 with the fromReport marker. CLEAR_TOP removes activities
				// above an existing home instance in the task, including this one.
				i1.putExtra("fromReport", 1);
				i1.putExtra("tabPosition", 1);
				i1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_NEW_TASK);

				startActivity(i1);
				overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_left);

			}
		});
		
		reports.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				Intent i1 = new Intent(MonthlyReconciliationSubmitActivity.this,
						HomeFragmentActivity.class);
				// SINGLE_TOP together with CLEAR_TOP hands this intent, with tab 4, to the
				// existing home instance rather than creating a new one.
				i1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_SINGLE_TOP);
				i1.putExtra("tabPosition", 4);
				startActivity(i1);
				overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_left);

			}
		});
	}

	public void setCustomActionBar() {
		LayoutInflater mInflater = LayoutInflater.from(this);
		View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);
		TextView mTitleTextView = (TextView) mCustomView
				.findViewById(R.id.title_text);
		mTitleTextView.setText("Inventory Reconciliation- Updated");
		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayShowCustomEnabled(true);
	}

	/**
	 * Each profile row overwrites the static fields, so the last one wins; with no rows the name
	 * stays blank and the place shows only a line break.
	 */
	public void getOffileUserProfileData() {
		String city;
		List<UserProfileBean> selectQueryData;
		try {
			selectQueryData = sandiskDatabaseHandler.getUserProfileData(uid);
			for (UserProfileBean userProfileBean : selectQueryData) {

				dbUserName = userProfileBean.getUserName();
				dbUserZone = userProfileBean.getUserZone();
				dbUserCity = userProfileBean.getUserCity();
				dbUserLevel = userProfileBean.getUserLevel();
				dbUserPoints = userProfileBean.getUserPoints();
			}
			name.setText(dbUserName);
			city = dbUserCity + "\n" + dbUserZone;
			place.setText(city);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Back navigation is disabled on this screen
	@Override
	public void onBackPressed() {
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Consumes every item, including the home arrow, without acting on it, in the same way
		// back is ignored.
		item.getItemId();
		return true;
	}
}
