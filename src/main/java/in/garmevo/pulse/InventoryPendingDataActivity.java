/*
 * Displays one saved inventory report, chosen by the "sid" intent extra, as rows of code, volume
 * and revenue read from the local database, together with the user's name and place and a revenue
 * total. Submitting rebuilds a JSON payload from the row TextViews and stores it back against the
 * sid. When online, it then posts the payload in a background task; when offline, it calls
 * updateInventoryPendingData with 0 and returns to the outbox list. The server reply decides
 * whether the pending entry is deleted and the returned id saved, marked with 1 for resubmission,
 * or left as it is. The static session fields and the three parallel TextView lists filled by
 * createPOBList are shared across these steps.
 */
package in.garmevo.pulse;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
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

import in.garmevo.pulse.POJO.POBCodeBean;
import in.garmevo.pulse.POJO.UserProfileBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.util.GarmevoUtil;
import in.garmevo.pulse.util.FontUtil;
import in.garmevo.pulse.util.GoogleAnalyticsApplication;
import in.garmevo.pulseapp.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class InventoryPendingDataActivity extends Activity {
	ActionBar actionBar;
	LinearLayout lm;
	TableRow.LayoutParams params, params1, params2;
	TextView name, place, todayDate, revCount, volCount;
	/**
	 * Static, so these values outlive the activity and are shared by all of its instances;
	 * getOffileUserProfileData overwrites them.
	 */
	private static String dbUserName, dbUserZone, dbUserCity, dbUserLevel, dbUserPoints;
	/**
	 * Also static. uid, cookie and token come from preferences in onCreate, and guid and
	 * currentTime from the report header.
	 */
	private static String uid, cookie, token, currentTime, guid;
	FacesDatabaseHandler sandiskDatabaseHandler;
	JSONArray jsonCompleteData;
	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editsharedPreferences;

	Intent intent;
	private int pobSid;
	String pound;
	/**
	 * allCodeEds, allVolEds and allRevEds are parallel: index i in each one holds a cell of the
	 * same row, and setTheDataToSendServer relies on that alignment.
	 */
	List<TextView> allCodeEds = new ArrayList<TextView>();
	List<TextView> allVolEds = new ArrayList<TextView>();
	List<TextView> allRevEds = new ArrayList<TextView>();
	List<String> headerList = new ArrayList<String>();
	Tracker t;
	public ProgressDialog progressBar;
	List<POBCodeBean> rowItems = new ArrayList<POBCodeBean>();
	Button submitPob;
	Typeface tfNormal, tfBold,tfBlack,tfBoldItalic;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inventory_pending_data);
		ViewGroup root = (ViewGroup) findViewById(R.id.container);
		FontUtil.overrideFonts(this, root);
		// The tracker must be set before anything reports exceptions or screen views through t.
		t = ((GoogleAnalyticsApplication) getApplication()).getTracker(GoogleAnalyticsApplication.TrackerName.APP_TRACKER);
		lm = (LinearLayout) findViewById(R.id.pobListId);
		actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(true);
		setCustomActionBar();
		intent = getIntent();
		submitPob = (Button) findViewById(R.id.submitpobId);
		name = (TextView) findViewById(R.id.userNameId);
		place = (TextView) findViewById(R.id.userPlaceId);
		todayDate = (TextView) findViewById(R.id.todayDateId);
		revCount = (TextView) findViewById(R.id.revCountId);
		sandiskDatabaseHandler = new FacesDatabaseHandler(
				InventoryPendingDataActivity.this);
		
		sharedPreferences = getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
		uid = sharedPreferences.getString("uid", "");
		// Must come after uid is read and after name and place are found, because it looks the
		// profile up by uid and writes those views.
		getOffileUserProfileData();
		// The currency prefix is put in front of each revenue cell and the total, and stripped
		// again when the payload is built.
		pound=getResources().getString(R.string.rs);
		System.out.println("Pound>>>>"+pound);
		editsharedPreferences = sharedPreferences.edit();
		cookie = sharedPreferences.getString("Cookie", "");
		token = sharedPreferences.getString("token", "");
		params = new TableRow.LayoutParams(
				TableRow.LayoutParams.FILL_PARENT,
				TableRow.LayoutParams.FILL_PARENT);
		params.setMargins(5, 5, 5, 5);
		params2 = new TableRow.LayoutParams(
				TableRow.LayoutParams.FILL_PARENT,
				TableRow.LayoutParams.FILL_PARENT, 0.5f);
		params2.setMargins(3, 3, 3, 3);
		params1 = new TableRow.LayoutParams(
				TableRow.LayoutParams.FILL_PARENT,
				TableRow.LayoutParams.FILL_PARENT, 0.4f);
		params1.setMargins(3, 3, 3, 3);
		
		todayDate.setText(intent.getStringExtra("todayDate"));
		pobSid = intent.getIntExtra("sid", 0);
		// createPOBList loops count times and indexes rowItems. If count exceeds the list size,
		// the exception is caught and the rows built so far stay on screen without a total.
		int count = sandiskDatabaseHandler.getInventoryReportCountBySid(String.valueOf(pobSid));
		rowItems = sandiskDatabaseHandler.retrieveInventoryReportBySid(String.valueOf(pobSid));
		headerList = sandiskDatabaseHandler.retrieveInventoryHeaderBySid(pobSid);
		// Expects guid at index 0 and the update time at index 1. A shorter list only logs the
		// exception, and the payload header then uses whatever those static fields hold.
		try {
			guid = headerList.get(0);
			currentTime = headerList.get(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		createPOBList(count);
		submitPob.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Submits with an empty secret code, which is written both to the local header and
				// to the payload's secret_id.
				readyDataToServer("");
			}
		});
	}

	/**
	 * True only for strings that Integer.parseInt accepts: "-12" gives true, while "1.5" gives
	 * false, and so does null, since parseInt then throws NumberFormatException.
	 */
	public static boolean isNumeric(String str) {
		try {
			Integer.parseInt(str);
		} catch (NumberFormatException nfe) {
			return false;
		}
		return true;
	}

	private void readyDataToServer(String sCode) {
		// The payload is built and saved locally before the connectivity check, so the offline
		// path still leaves the latest JSON stored for a later upload.
		setTheDataToSendServer(sCode);
		sandiskDatabaseHandler.updateInventoryPendingReportData(pobSid,
				jsonCompleteData.toString());
		System.out.println("Inventory Pending updated......");
		if (GarmevoUtil.isOnline(InventoryPendingDataActivity.this)) {
			uploadDataToServer();
		} else {
			ToastUserMessage
					.message(InventoryPendingDataActivity.this,
							"Data has been saved and will be uploaded when connection is available.");
			sandiskDatabaseHandler.updateInventoryPendingData(
					String.valueOf(pobSid), 0);
			Intent i1 = new Intent(InventoryPendingDataActivity.this,
					OutboxListActivity.class);
			startActivity(i1);
			finish();
		}

	}

	/**
	 * Builds one JSON object per row from the visible TextViews. A row whose volume text is not an
	 * integer is skipped, because the inner catch lets the loop go on. The revenue text drops the
	 * currency prefix, so "<pound> 120.5" becomes "120.5".
	 */
	private void setTheDataToSendServer(String sCode) {
		try {
			sandiskDatabaseHandler.updateInventoryHeader(pobSid, sCode);
			System.out.println("POB header updated" + pobSid);
			JSONArray pob = new JSONArray();
			List<POBCodeBean> list = new ArrayList<POBCodeBean>();
			for (int i = 0; i < allCodeEds.size(); i++) {
					try {
						JSONObject obj = new JSONObject();
						String code = allCodeEds.get(i).getText().toString()
								.trim();
						int volume = Integer.parseInt(allVolEds.get(i)
								.getText().toString().trim());
						String rev=allRevEds.get(i)
								.getText().toString().trim();
						String revenue=	rev.replace(pound, "").trim();
						System.out.println("revenuee==="+rev);
						POBCodeBean bean = new POBCodeBean(code, volume,
								revenue);
						list.add(bean);
						obj.put("code", code);
						obj.put("volume", volume);
						obj.put("revenue", revenue);
						pob.put(obj);
					} catch (Exception e) {
						e.printStackTrace();
					}
				
			}
			// The header carries guid, update_date and secret_id, and it is sent together with the
			// row array in one object wrapped in a single-element array.
			JSONObject jsonhead = new JSONObject();
			jsonhead.put("guid", guid);
			jsonhead.put("update_date", currentTime);

			jsonhead.put("secret_id", sCode);
			JSONObject json = new JSONObject();
			json.put("header", jsonhead);
			json.put("values", pob);
			// Replaced only when every step above succeeded; after an outer failure, the previous
			// value, which may be null, is what gets saved and sent.
			jsonCompleteData = new JSONArray();
			jsonCompleteData.put(json);
			System.out.println("Output===>>>" + jsonCompleteData.toString());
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

	private void uploadDataToServer() {
		progressBar = new ProgressDialog(InventoryPendingDataActivity.this);
		progressBar.setCancelable(false);
		progressBar.setMessage("Please wait...");
		progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressBar.show();
		// Posts {"data": jsonCompleteData} as JSON to the server URL plus
		// "inventory_insert/upload", sending the stored CSRF token and cookie. A non-200 status or
		// any exception turns the result into the sentinel "FALSE".
		new AsyncTask<Void, Void, String>() {
			protected String doInBackground(Void... params) {
				String s = "";
				HttpResponse response = null;
				try {
					String url = getResources().getString(
							R.string.GARMEVO_SERVER_URL);
					JSONObject jsonHead = new JSONObject();
					jsonHead.put("data", jsonCompleteData);
					System.out.println("" + jsonCompleteData);
					HttpClient httpClient = new DefaultHttpClient();
					HttpPost httpPost = new HttpPost(url + "inventory_insert/upload");
					StringEntity se = new StringEntity(jsonHead.toString());
					se.setContentType(new BasicHeader("Content-Type",
							"application/json"));
					httpPost.setEntity(se);
					httpPost.setHeader("X-CSRF-Token", token);
					httpPost.setHeader("Cookie", cookie);
					response = httpClient.execute(httpPost);
					s = EntityUtils.toString(response.getEntity()).trim();
					int responsecode = response.getStatusLine().getStatusCode();
					String postDataResponseStatus = String
							.valueOf(responsecode);
					System.out.println("respone msg" + s);
					System.out.println("respone mcode==="
							+ postDataResponseStatus);
					// The status code is compared as a string, so only an exact 200 counts as
					// success.
					if (!postDataResponseStatus.equalsIgnoreCase("200")) {
						s = "FALSE";
					}

				} catch (Exception e) {
					e.printStackTrace();
					s = "FALSE";
				}
				return s;
			}

			@Override
			protected void onPostExecute(String result) {

				try {
					if (!result.equalsIgnoreCase("FALSE")) {
						JSONObject ob = new JSONObject(result);
						String output = ob.getString("result");
						String status = ob.getString("status");
						String id = ob.getString("id");
						System.out.println("Output>>>>" + output + "Statu>>>"
								+ status + "id>>>" + id);
						// Both result and status "true": the pending entry is deleted, the server
						// id is stored in the header, and the user is sent to the outbox.
						if (output.equals("true")) {
							if (status.equals("true")) {
								sandiskDatabaseHandler
										.deleteInventoryPendingData(String
												.valueOf(pobSid));
								sandiskDatabaseHandler
										.updateInventoryTransIdHeader(pobSid,
												id);
								ToastUserMessage
										.message(InventoryPendingDataActivity.this,
												"Data has been uploaded successfully.");
								Intent i1 = new Intent(
										InventoryPendingDataActivity.this,
										OutboxListActivity.class);
								startActivity(i1);
								finish();
							} else {
								// Status other than "true": the entry is marked with 1 and the
								// screen stays open so the user can submit again.
								sandiskDatabaseHandler
										.updateInventoryPendingData(String
												.valueOf(pobSid), 1);
								ToastUserMessage.message(
										InventoryPendingDataActivity.this,
										"Invalid Secert Code. Please submit again.");
							}

						} else {
							// Result other than "true": goes to the outbox without changing the
							// pending mark.
							ToastUserMessage
									.message(InventoryPendingDataActivity.this,
											"Data has been saved and will be uploaded when connection is available.");
							Intent i1 = new Intent(
									InventoryPendingDataActivity.this,
									OutboxListActivity.class);
							startActivity(i1);
							finish();
						}

					} else {
						// Network failure or non-200 reply: same path as offline, marking 0 and
						// opening the outbox.
						ToastUserMessage
								.message(InventoryPendingDataActivity.this,
										"Data has been saved and will be uploaded when connection is available.");
						sandiskDatabaseHandler.updateInventoryPendingData(
								String.valueOf(pobSid), 0);
						Intent i1 = new Intent(
								InventoryPendingDataActivity.this,
								OutboxListActivity.class);
						startActivity(i1);
						finish();
					}
					// Dismissed on every branch, including those that already called finish, so
					// the dialog does not outlive the activity.
					if (progressBar != null) {
						progressBar.dismiss();
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (progressBar != null) {
						progressBar.dismiss();
					}
					t.send(new HitBuilders.ExceptionBuilder()
							.setDescription(
									new StandardExceptionParser(
											getApplicationContext(), null)
											.getDescription(Thread
													.currentThread().getName(),
													e)).setFatal(false).build());
				}
			}
		}.execute((Void) null, (Void) null, (Void) null);

	}

	/**
	 * Adds one TableRow of three cells per record and keeps each cell in its parallel list.
	 * Revenues are parsed as floats and summed, so "10.5" and "4" show a total of the prefix
	 * followed by "14.5". A non-numeric revenue stops the loop, and the total is not set.
	 */
	void createPOBList(int count) {
		try {
			// This local TextView t hides the Tracker field only inside the try block; the catch
			// block's t.send reaches the tracker.
			TextView t;
			TextView t2;
			TextView text;
			System.out.println("count" + count);
			float reCount = 0;
			int voCount = 0;
			for (int i = 0; i < count; i++) {
				TableRow ll = new TableRow(this);
				ll.setLayoutParams(params);
				t = new TextView(this);
				t.setGravity(Gravity.CENTER);
				t.setText(rowItems.get(i).getCode());
				t.setLayoutParams(params1);
				t.setBackgroundResource(R.drawable.curve_shape);
				t.setTextSize(15);
				allCodeEds.add(t);
				ll.addView(t);
				t2 = new TextView(this);
				t2.setGravity(Gravity.CENTER);
				t2.setText(String.valueOf(rowItems.get(i).getVolume()));
				voCount = voCount + rowItems.get(i).getVolume();
				t2.setLayoutParams(params2);
				t2.setBackgroundResource(R.drawable.curve_shape);
				t2.setTextSize(15);
				allVolEds.add(t2);
				ll.addView(t2);
				text = new TextView(this);
				text.setGravity(Gravity.CENTER);

				text.setText(pound+" "+rowItems.get(i).getRevenue());
				reCount = reCount + Float.parseFloat(rowItems.get(i).getRevenue());
				text.setLayoutParams(params2);
				text.setBackgroundResource(R.drawable.curve_shape);
				text.setTextSize(15);
				allRevEds.add(text);
				ll.addView(text);
				lm.addView(ll);
			}
			revCount.setText(pound+" "+String.valueOf(reCount));
		} catch (Exception e) {
			e.printStackTrace();
			t.send(new HitBuilders.ExceptionBuilder()
					.setDescription(
							new StandardExceptionParser(getApplicationContext(),
									null).getDescription(Thread.currentThread()
									.getName(), e)).setFatal(false).build());
		}
	}

	/**
	 * Keeps the last profile in the list. An empty list leaves the static fields unchanged, and
	 * their current values, possibly null, are still written to the views.
	 */
	public void getOffileUserProfileData() {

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
			String city=	dbUserCity + "\n"+dbUserZone;
			place.setText(city);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onStart() {
		super.onStart();
		t.setScreenName("Pending Inventory Update Page");
		t.send(new HitBuilders.AppViewBuilder().build());
	}

	@Override
	public void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);

	}

	public void setCustomActionBar() {
		LayoutInflater mInflater = LayoutInflater.from(this);
		View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);
		 TextView	tv = (TextView) mCustomView.findViewById(R.id.title_text);
		tv.setText("Pending - Inventory Update");
		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayShowCustomEnabled(true);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(0,R.anim.right_out_left_in_details);
	}
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
            super.onBackPressed();
            overridePendingTransition(0,R.anim.right_out_left_in_details);
            break;
      
        }

        return true;
    }
}
