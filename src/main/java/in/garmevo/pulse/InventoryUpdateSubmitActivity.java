/*
 * Confirmation screen shown after an inventory submission: it shows the user's name and place from
 * the local profile and, when the "transId" extra is non-empty, the server id prefixed with "#".
 * The home and reports buttons both go to HomeFragmentActivity, and since back and the up button
 * do nothing, those two buttons are the only way out.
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

public class InventoryUpdateSubmitActivity extends Activity {
	ActionBar actionBar;
	FacesDatabaseHandler sandiskDatabaseHandler;
	Button home,reports;
	Intent intent;
	TextView name,place,trans_id;
	/**
	 * Static, so these values are shared by every instance of this activity; the profile fields
	 * keep earlier values when no profile row is found.
	 */
	private static  String dbUserName = "",dbUserZone = "",dbUserCity = "",dbUserLevel,dbUserPoints,guid,uid,customerId,submissionId;
	Typeface tfNormal, tfBold, tfBlack, tfBoldItalic;
	private SharedPreferences sharedPreferences;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inventory_update_submit);
		ViewGroup root = (ViewGroup) findViewById(R.id.container);
		FontUtil.overrideFonts(this, root);

		sandiskDatabaseHandler = new FacesDatabaseHandler(this);
		actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(true);
		intent = getIntent();
		setCustomActionBar();

		name = (TextView)findViewById(R.id.userNameId);
		place = (TextView)findViewById(R.id.userPlaceId);
		trans_id = (TextView)findViewById(R.id.transId);

		// getStringExtra returns null when the extra is absent, and the equals call would then
		// throw, so callers must always put "transId"; an empty value leaves the view's text as
		// the layout set it.
		String id = intent.getStringExtra("transId");
		if(!id.equals("")){
			id ="#"+ id;
			trans_id.setText(id);
		}
		sharedPreferences = getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
		uid = sharedPreferences.getString("uid", "");
		// Must run after name, place and uid are set, because it reads uid and fills those views.
		getOffileUserProfileData();
		home = (Button)findViewById(R.id.homepobId);
		reports = (Button)findViewById(R.id.reportspobId);

		home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i1 =new Intent(InventoryUpdateSubmitActivity.this,HomeFragmentActivity.class);
				i1.putExtra("fromReport", 1);
				i1.putExtra("tabPosition", 1);
				// These flags clear the task, so this screen and the earlier ones are removed and
				// HomeFragmentActivity starts fresh on tab 1; the reports button below keeps the
				// back stack and asks for tab 4.
				i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(i1);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});
		reports.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i1 =new Intent(InventoryUpdateSubmitActivity.this,HomeFragmentActivity.class);
				i1.putExtra("tabPosition", 4);
				startActivity(i1);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});



	}


	public void setCustomActionBar(){
		LayoutInflater mInflater = LayoutInflater.from(this);

		View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);
		TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.title_text);

		mTitleTextView.setText("Inventory - Updated");


		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayShowCustomEnabled(true);
	}

	public void getOffileUserProfileData(){
		try{


			List<UserProfileBean> selectQueryData = sandiskDatabaseHandler.getUserProfileData(uid);
			for (UserProfileBean userProfileBean : selectQueryData) {
				dbUserName  = userProfileBean.getUserName();
				dbUserZone  = userProfileBean.getUserZone();
				dbUserCity  = userProfileBean.getUserCity();
				dbUserLevel  = userProfileBean.getUserLevel();
				dbUserPoints  = userProfileBean.getUserPoints();
			}

			name.setText(dbUserName);
			String city = dbUserCity+"\n"+dbUserZone;
			place.setText(city);


		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		// The up button falls through to default, so every item is reported as handled and nothing
		// happens.
		case android.R.id.home:
		default:
			return true;
		}

	}
}
