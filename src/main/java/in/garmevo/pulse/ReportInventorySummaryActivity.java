/*
 * Shows an inventory summary for the logged-in user. onCreate loads units per inventory code from
 * the local database, getOfflineInventorySummary folds them into per-product unit and value
 * totals, and createInventorySummary turns those totals into one table row per named product plus
 * overall volume and revenue figures. The three maps and the volume, revenue and sFlag fields are
 * the state these steps share, so the totals must be built before the rows are drawn. With no
 * inventory, or none matching a product record, the screen shows a toast and closes; a button
 * opens the per-code details screen.
 */
package in.garmevo.pulse;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;

import in.garmevo.pulse.POJO.UserProfileBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.util.FontUtil;
import in.garmevo.pulse.util.GoogleAnalyticsApplication;
import in.garmevo.pulseapp.R;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class ReportInventorySummaryActivity extends Activity {

	/**
	 * Static, so values loaded by one instance stay for later ones; getOffileUserProfileData only
	 * overwrites them when the profile query returns rows.
	 */
	private static String dbUserName = "", dbUserZone = "", dbUserCity = "",
			dbUserLevel, dbUserPoints, uid;
	TextView name, volCount, revCount, place;
	FacesDatabaseHandler sandiskDatabaseHandler;
	private SharedPreferences sharedPreferences;
	TableRow.LayoutParams params, params1, params2;
	LinearLayout lm;
	Tracker t;
	ActionBar actionBar;
	Button details;
	/**
	 * Units per inventory code, the only data getOfflineInventorySummary folds by product id.
	 */
	HashMap<String, Integer> codeList = new HashMap<String, Integer>();
	/**
	 * Total units per product id; its key set decides which rows createInventorySummary draws.
	 */
	HashMap<Integer, Integer> codeNids = new HashMap<Integer, Integer>();
	/**
	 * Total value per product id: hospital price times units, summed over every code of that
	 * product, with unpriced codes adding 0.
	 */
	HashMap<Integer, Float> codePrice = new HashMap<Integer, Float>();
	/**
	 * Running totals over the rows actually drawn; products without a name are left out of both.
	 */
	int volume = 0;
	float revenue = 0;
	/**
	 * Set once a product row is drawn; stays false when no summed product id has a name in the
	 * database.
	 */
	boolean sFlag = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_report_inventory_summary);

		ViewGroup root = (ViewGroup) findViewById(R.id.container);
		FontUtil.overrideFonts(this, root);

		GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
		t = application.getTracker(GoogleAnalyticsApplication.TrackerName.APP_TRACKER);

		actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(true);

		name = (TextView) findViewById(R.id.userNameId);
		place = (TextView) findViewById(R.id.userPlaceId);

		volCount = (TextView) findViewById(R.id.volCountId);
		revCount = (TextView) findViewById(R.id.revCountId);
		details = (Button) findViewById(R.id.detailsButtonId);

		lm = (LinearLayout) findViewById(R.id.pobListId);

		params = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
				TableRow.LayoutParams.MATCH_PARENT);
		params.setMargins(5, 5, 5, 5);

		params2 = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
				TableRow.LayoutParams.MATCH_PARENT, 0.70f);
		// 02 and 03 are octal literals, equal to 2 and 3.
		params2.setMargins(02, 03, 02, 03);
		
		params1 = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
				TableRow.LayoutParams.MATCH_PARENT, 0.59f);
		params1.setMargins(3, 3, 3, 3);

		sandiskDatabaseHandler = new FacesDatabaseHandler(
				ReportInventorySummaryActivity.this);

		sharedPreferences = getSharedPreferences("garmevo_login_check",
				MODE_PRIVATE);
		uid = sharedPreferences.getString("uid", "");

		// Must be loaded before getOfflineInventorySummary, which reads only this map.
		codeList = sandiskDatabaseHandler.retrieveInventorySalesData();

		// Fills codeNids and codePrice for createInventorySummary below; called after it, no
		// product would be found and a non-empty inventory would still close the screen.
		getOfflineInventorySummary();

		getOffileUserProfileData();

		setCustomActionBar();

		createInventorySummary();

		// Nothing is passed in the Intent; the details screen loads the same database data itself.
		details.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent i1 = new Intent(ReportInventorySummaryActivity.this,
						ReportInventoryViewDetailsActivity.class);
				startActivity(i1);
			}

		});

	}

	/**
	 * Draws one row per named product id and adds its units and value to volume and revenue.
	 * Example: codeNids {7=5, 9=2} with only 7 named gives one row and volume 5. The
	 * empty-inventory check runs first, so an empty codeList always gets the inventory message
	 * rather than the products one.
	 */
	private void createInventorySummary() {

		try {
			Set<Integer> keys = codeNids.keySet();

			for (int key : keys) {

				String proName = sandiskDatabaseHandler
						.getProductNameByNidToOpenPDFAndVideo(String
								.valueOf(key));

				// An empty name means the product id has no product record, so it is neither shown
				// nor counted.
				if (!proName.equals("")) {
					volume = volume + codeNids.get(key);
					revenue = revenue + codePrice.get(key);

					addNewCode(proName,
							String.valueOf(codeNids.get(key)),
							String.valueOf(codePrice.get(key)));

					sFlag = true;
				}
			}
			
			if(codeList.size()==0)
			{
				ToastUserMessage.message(ReportInventorySummaryActivity.this, "Please update inventory of items.");
				// finish() does not return from this method, so the totals below are still set
				// before the screen closes.
				finish();
			}

			else if (sFlag == false) {
				ToastUserMessage.message(ReportInventorySummaryActivity.this,
						"Please download products first.");
				finish();
			}

			volCount.setText(String.valueOf(volume));
			// Revenue is shown with String.valueOf on a float, e.g. 31.5 or 0.0, with no currency
			// formatting.
			revCount.setText(String.valueOf(revenue));
		} catch (Exception e) {
			e.printStackTrace();
			t.send(new HitBuilders.ExceptionBuilder()
					.setDescription(
							new StandardExceptionParser(
									getApplicationContext(), null)
									.getDescription(Thread.currentThread()
											.getName(), e)).setFatal(false)
					.build());
		}
	}

	// Sums units and value of the inventory codes per product id
	private void getOfflineInventorySummary() {

		try {
			Set<String> keys = codeList.keySet();

			for (String key : keys) {

				int tid = sandiskDatabaseHandler.getProductIdFromCode(key);
				String hostPrice = sandiskDatabaseHandler
						.getHospitalPriceFromCode(key);
				float price = 0;

				// Empty, "NA" and "-" mean no price and count as 0. Any other non-numeric text
				// also counts as 0, and the loop goes on with later codes.
				if (!hostPrice.equals("") && !hostPrice.equals("NA")
						&& !hostPrice.equals("-")) {
					try {
						price = Float.parseFloat(hostPrice);
						// Example: price "10.5" and 3 units give 31.5 for this code.
						price = price * (float) codeList.get(key);
					} catch (NumberFormatException nfe) {
						nfe.printStackTrace();
						price = 0;
					}
				}

				// The first code seen for a product id starts its totals; later codes with the
				// same id add to them. Example: code A (3 units at "10.5") then code B (2 units at
				// "NA") under id 7 leave codeNids[7]=5 and codePrice[7]=31.5.
				if (codeNids.get(tid) == null) {
					codeNids.put(tid, codeList.get(key));
					codePrice.put(tid, price);
				}

				else {
					int value = codeNids.get(tid) + codeList.get(key);
					codeNids.put(tid, value);

					float p = codePrice.get(tid) + price;
					codePrice.put(tid, p);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
			t.send(new HitBuilders.ExceptionBuilder()
					.setDescription(
							new StandardExceptionParser(
									getApplicationContext(), null)
									.getDescription(Thread.currentThread()
											.getName(), e)).setFatal(false)
					.build());
		}
	}

	/**
	 * Appends a row of three cells: product name with weight 0.59, then units and value, each with
	 * weight 0.70; the same params objects are reused for every row.
	 */
	private void addNewCode(String pName, String units, String value) {
		try {
			TableRow ll = new TableRow(this);
			ll.setLayoutParams(params);

			// This local t hides the tracker field only inside the try; the t in the catch block
			// is the tracker.
			TextView t = new TextView(this);
			t.setHint("Code");
			t.setBackgroundColor(Color.WHITE);
			t.setLayoutParams(params1);
			t.setBackgroundResource(R.drawable.curve_shape);
			t.setPadding(5, 5, 5, 5);
			t.setText(pName);
			ll.addView(t);
			
			TextView t2 = new TextView(this);
			t2.setGravity(Gravity.CENTER);
			t2.setHint("Units");
			 t2.setLayoutParams(params2);
			t2.setBackgroundResource(R.drawable.curve_shape);

			t2.setInputType(InputType.TYPE_CLASS_NUMBER);
			t2.setText(units);
			ll.addView(t2);

			TextView t1 = new TextView(this);
			 t1.setGravity(Gravity.CENTER);
			t1.setHint("Value");
			t1.setLayoutParams(params2);
			t1.setPadding(1, 4, 1, 4);
			t1.setBackgroundResource(R.drawable.curve_shape);

			t1.setText(value);
			ll.addView(t1);

			lm.addView(ll);

		} catch (Exception e) {
			e.printStackTrace();
			t.send(new HitBuilders.ExceptionBuilder()
					.setDescription(
							new StandardExceptionParser(
									getApplicationContext(), null)
									.getDescription(Thread.currentThread()
											.getName(), e)).setFatal(false)
					.build());
		}
	}

	public void setCustomActionBar() {

		LayoutInflater mInflater = LayoutInflater.from(this);
		View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);
		TextView title = (TextView) mCustomView.findViewById(R.id.title_text);
		title.setText("Inventory Summary");

		// The inflated view carries the screen title, since the default title is switched off in
		// onCreate.
		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayShowCustomEnabled(true);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Sent on every start, so coming back from the details screen counts as another view.
		t.setScreenName("Inventory Report Page");
		t.send(new HitBuilders.AppViewBuilder().build());
	}

	@Override
	public void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	public void getOffileUserProfileData() {

		try {
			List<UserProfileBean> selectQueryData;
			selectQueryData = sandiskDatabaseHandler.getUserProfileData(uid);

			// Each row overwrites the fields, so with several rows the last one wins.
			for (UserProfileBean profile : selectQueryData) {

				dbUserName = profile.getUserName();
				dbUserZone = profile.getUserZone();
				dbUserCity = profile.getUserCity();
				dbUserLevel = profile.getUserLevel();
				dbUserPoints = profile.getUserPoints();
			}

			name.setText(dbUserName);
			// City and zone go on two lines of the same view.
			String city = dbUserCity + "\n" + dbUserZone;
			place.setText(city);
		} catch (Exception e) {
			e.printStackTrace();
			t.send(new HitBuilders.ExceptionBuilder()
					.setDescription(
							new StandardExceptionParser(
									getApplicationContext(), null)
									.getDescription(Thread.currentThread()
											.getName(), e)).setFatal(false)
					.build());
		}
	}
}
