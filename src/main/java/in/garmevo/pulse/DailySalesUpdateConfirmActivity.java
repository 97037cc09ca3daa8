/*
 * Shows a read-only list of product codes and sold volumes passed in the launching intent, totals
 * the volumes, and on submit saves the entry locally and tries to upload it. createPOBList builds
 * one row per code from the "count", "code<i>" and "volume<i>" extras and keeps the row views in
 * allCodeEds and allVolEds, which setTheDataToSendServer later reads back by index. Submitting
 * builds the JSON payload and writes the header, report, inventory and pending rows, then either
 * posts the payload on a background task or, when offline, leaves it pending. pobSid is shared by
 * every step: it stays 0 until the header row is inserted, and the modify, submit and back actions
 * only act while it is 0. The upload outcome decides whether a transaction id or an empty string
 * is passed to DailySalesUpdateSubmitActivity.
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
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.util.GarmevoUtil;
import in.garmevo.pulse.util.FontUtil;
import in.garmevo.pulse.util.GoogleAnalyticsApplication;
import in.garmevo.pulseapp.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class DailySalesUpdateConfirmActivity extends Activity {
	LinearLayout lm;
	TextView orderDate;
	TextView volCount;
	TextView revCount;
	TextView brand;
	Button modifyPob;
	Button submitPob;
	TableRow.LayoutParams params1;
	TableRow.LayoutParams params2;
	TableRow.LayoutParams params;

	// Font
	Typeface tfNormal;
	Typeface tfBold;
	Typeface tfBlack;
	Typeface tfBoldItalic;

	// Action Bar
	ActionBar actionBar;

	// LOGIN AUTHENTICATION
	private static String uid;
	private static String cookie;
	private static String token;

	/**
	 * Unix time string taken from the "todayUnix" extra; it is stored as the update time in the
	 * header, the pending record and the payload header.
	 */
	private static String currentTime;

	/**
	 * Built by setTheDataToSendServer as a one-element array holding {"header": {...}, "values":
	 * [...]}; its text is stored as the pending record and posted under the key "data".
	 */
	JSONArray jsonCompleteData;
	FacesDatabaseHandler sandiskDatabaseHandler;

	Intent intent;
	/**
	 * Holds the row id returned by insertPobHeader once a submit has run; while it is 0, the
	 * modify, submit and back actions are allowed, so a second tap on submit does not insert a
	 * second header.
	 */
	private int pobSid = 0;

	// PROFILE DATA
	private static String dbUserLevel;
	private static String dbUserPoints;

	private static String customerId;

	private static String guid;

	// Progress Dialog
	public ProgressDialog progressBar;

	/**
	 * allCodeEds and allVolEds are filled in the same loop, so index i in both lists refers to the
	 * same row.
	 */
	List<TextView> allCodeEds = new ArrayList<TextView>();
	List<TextView> allVolEds = new ArrayList<TextView>();
	/**
	 * Maps each product code to the stock quantity returned by retrieveInventorySalesData; it is
	 * refilled on each submit.
	 */
	HashMap<String, Integer> codeList = new HashMap<String, Integer>();

	/**
	 * Becomes true only after the header insert returns; report and inventory rows are written
	 * only after that.
	 */
	private boolean insert = false;
	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editsharedPreferences;
	String pound;
	Tracker t;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customer_update_pob_confirm);
		ViewGroup root = (ViewGroup) findViewById(R.id.container);
		FontUtil.overrideFonts(this, root);
		t = ((GoogleAnalyticsApplication) getApplication()).getTracker(GoogleAnalyticsApplication.TrackerName.APP_TRACKER);
		lm = (LinearLayout) findViewById(R.id.pobListId);
		tfNormal = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
		actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(true);
		setCustomActionBar();
		intent = getIntent();
		guid = intent.getStringExtra("guid");

		modifyPob = (Button) findViewById(R.id.modifypobId);
		submitPob = (Button) findViewById(R.id.submitpobId);
		orderDate = (TextView) findViewById(R.id.orderDateId);
		volCount = (TextView) findViewById(R.id.volCountId);
		sandiskDatabaseHandler = new FacesDatabaseHandler(this);

		sharedPreferences = getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);

		// uid is later passed to Integer.parseInt for the database inserts, so the stored login
		// value must be numeric.
		uid = sharedPreferences.getString("uid", "");
		customerId = uid;
		pound = getResources().getString(R.string.rs);
		System.out.println("Pound>>>>" + pound);
		editsharedPreferences = sharedPreferences.edit();
		// Cookie and CSRF token saved at login are sent as headers on the upload request.
		cookie = sharedPreferences.getString("Cookie", "");
		token = sharedPreferences.getString("token", "");

		// TableRow margin
		params = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.FILL_PARENT);
		params.setMargins(5, 5, 5, 5);
		// Second TableRow
		params2 = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.FILL_PARENT, 0.5f);
		params2.setMargins(3, 3, 3, 3);
		params1 = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.FILL_PARENT, 0.4f);
		params1.setMargins(3, 3, 3, 3);

		// The order date text is later read back and converted to Unix seconds by
		// getUnixTimeFromDate, so it must be in day-month-year form with dashes.
		orderDate.setText(intent.getStringExtra("orderDate"));

		currentTime = intent.getStringExtra("todayUnix");
		createPOBList();

		modifyPob.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Once a header has been inserted, pobSid is non-zero and this button no longer
				// closes the screen.
				if (pobSid == 0) {
					finish();
				}
			}
		});

		submitPob.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (pobSid == 0) {
					// Submits with an empty secret code, which is written to both the header row
					// and the payload's "secret_id".
					readyDataToServer("");
				}
			}
		});

	}

	/**
	 * Returns true only when Integer.parseInt accepts the whole string, e.g. "12" or "-3" give
	 * true, while "1.5", "" or a value beyond the int range give false.
	 */
	public static boolean isNumeric(String str) {
		try {
			Integer.parseInt(str);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	private void readyDataToServer(String secretCode) {
		// The payload and header must be built first, because the pending insert below needs both
		// pobSid and the JSON text of jsonCompleteData.
		setTheDataToSendServer(secretCode);
		long insertObj = sandiskDatabaseHandler.insertPobPendingReportData(pobSid, Integer.parseInt(uid), currentTime,
				jsonCompleteData.toString());
		System.out.println("POB Pending insert" + insertObj);
		// Offline, the pending record is kept, updatePobPendingData is called with 0 and the user
		// moves on with an empty transaction id, so no id is shown on the next screen.
		if (GarmevoUtil.isOnline(DailySalesUpdateConfirmActivity.this)) {
			uploadDataToServer();
		} else {
			ToastUserMessage.message(DailySalesUpdateConfirmActivity.this,
					"Data has been saved and will be uploaded when connection is available.");
			sandiskDatabaseHandler.updatePobPendingData(String.valueOf(pobSid),0);
			Intent nextIntent = new Intent(DailySalesUpdateConfirmActivity.this, DailySalesUpdateSubmitActivity.class);
			nextIntent.putExtra("transId", "");
			startActivity(nextIntent);
		}
	}

	private void setTheDataToSendServer(String sCode) {

		try {
			codeList = sandiskDatabaseHandler.retrieveInventorySalesData();

			// An order date that cannot be parsed yields 0 from getUnixTimeFromDate, and 0 is then
			// stored as the order date.
			long orderUnix = getUnixTimeFromDate(orderDate.getText().toString().trim());
			long id = sandiskDatabaseHandler.insertPobHeader(Integer.parseInt(uid), guid, currentTime,
					String.valueOf(orderUnix), sCode, 0);
			insert = true;
			pobSid = (int) id;
			System.out.println("POB header insert" + pobSid);

			JSONArray pob = new JSONArray();
			List<POBCodeBean> list = new ArrayList<POBCodeBean>();
			List<POBCodeBean> inventoryUpdateList = new ArrayList<POBCodeBean>();
			for (int i = 0; i < allCodeEds.size(); i++) {
				try {
					JSONObject obj = new JSONObject();
					String code = allCodeEds.get(i).getText().toString().trim();
					// A volume that is not an integer throws here, before the row is added to any
					// list, so that row is left out of the report, the payload and the stock
					// update.
					int volume = Integer.parseInt(allVolEds.get(i).getText().toString().trim());
					String rev = "0";
					POBCodeBean bean = new POBCodeBean(code, volume, rev);

					list.add(bean);
					obj.put("code", code);
					obj.put("volume", volume);
					obj.put("revenue", rev);
					pob.put(obj);
					/**
					 * Inventory sales calculation
					 * 
					 * */
					if (codeList.get(code) != null) {
						// New stock is the stored quantity minus the volume sold, e.g. 20 in stock
						// and 3 sold gives 17; codes with no stock entry are sent and reported but
						// get no inventory update.
						volume = codeList.get(code) - volume;
						POBCodeBean updateBean = new POBCodeBean(code, volume, "0");
						inventoryUpdateList.add(updateBean);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// If the header insert threw, the outer catch is reached before this point and no
			// report or inventory rows are written.
			if (insert) {
				long reportId = sandiskDatabaseHandler.insertPobReportData(pobSid, list);
				sandiskDatabaseHandler.updateInventorySalesReportData(pobSid, customerId, inventoryUpdateList, currentTime);
				System.out.println("POB report insert" + reportId);
			}
			// Header fields are sent as strings except guid, which is passed as read from the
			// intent; the order date is Unix seconds at midnight GMT.
			JSONObject jsonhead = new JSONObject();
			jsonhead.put("guid", guid);
			jsonhead.put("update_date", currentTime);
			jsonhead.put("order_date", String.valueOf(orderUnix));
			jsonhead.put("secret_id", sCode);

			JSONObject json = new JSONObject();
			json.put("header", jsonhead);
			json.put("values", pob);

			jsonCompleteData = new JSONArray();
			jsonCompleteData.put(json);
			System.out.println("Output===>>>" + jsonCompleteData.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void uploadDataToServer() {
		progressBar = new ProgressDialog(DailySalesUpdateConfirmActivity.this);
		progressBar.setCancelable(false);
		progressBar.setMessage("Please wait...");
		progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressBar.show();
		// The network call runs in doInBackground off the UI thread; it returns either the trimmed
		// response body or the text "FALSE" as a failure marker.
		new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... arg0) {
				String postDataResponse;
				try {
					String url = getResources().getString(R.string.GARMEVO_SERVER_URL);
					JSONObject jsonHead = new JSONObject();
					jsonHead.put("data", jsonCompleteData);
					System.out.println("" + jsonCompleteData);

					HttpClient httpClient = new DefaultHttpClient();
					// The endpoint is the server base URL from resources with
					// "sales_insert/upload" appended, so the base URL must end with a slash.
					HttpPost httpPost = new HttpPost(url + "sales_insert/upload");
					StringEntity entity = new StringEntity(jsonHead.toString());
					entity.setContentType(new BasicHeader("Content-Type", "application/json"));
					httpPost.setEntity(entity);

					httpPost.setHeader("X-CSRF-Token", token);
					httpPost.setHeader("Cookie", cookie);
					HttpResponse response = null;
					response = httpClient.execute(httpPost);

					/** Get The Response Body **/
					postDataResponse = EntityUtils.toString(response.getEntity()).trim();

					int responsecode = response.getStatusLine().getStatusCode();

					/** Response Message Status **/
					String postDataResponseStatus = String.valueOf(responsecode);

					System.out.println("respone msg" + postDataResponse);
					System.out.println("respone mcode===" + postDataResponseStatus);
					// Any status other than 200 replaces the body with "FALSE", so an error body
					// is never parsed.
					if (!postDataResponseStatus.equalsIgnoreCase("200")) {
						postDataResponse = "FALSE";
					}
				} catch (Exception e) {
					e.printStackTrace();
					t.send(new HitBuilders.ExceptionBuilder()
							.setDescription(
									new StandardExceptionParser(getApplicationContext(), null) // Context and optional collection of package names to be used in reporting the exception
											.getDescription(Thread.currentThread().getName(), e)) // The name of the thread on which the exception occurred.
							.setFatal(false).build());
					postDataResponse = "FALSE";
				}
				return postDataResponse;
			}

			@Override
			protected void onPostExecute(String postDataResponse) {
				try {
					if (progressBar != null) {
						progressBar.dismiss();
					}
					// A success body must be JSON with string-readable "result", "status" and "id"
					// keys; a non-JSON body or a missing key throws into the catch below, which
					// only dismisses the dialog and does not leave the screen.
					if (!postDataResponse.equalsIgnoreCase("FALSE")) {
						JSONObject resultObj = new JSONObject(postDataResponse);
						String output = resultObj.getString("result");
						String status = resultObj.getString("status");
						String id = resultObj.getString("id");
						System.out.println("Output>>>>" + output + "Statu>>>" + status + "id>>>" + id);
						// Only when both "result" and "status" are "true" is the pending copy
						// deleted and the server id written to the header; every other outcome
						// moves on with an empty transaction id.
						if (output.equals("true")) {
							if (status.equals("true")) {
								sandiskDatabaseHandler.deletePobPendingData(String.valueOf(pobSid));
								sandiskDatabaseHandler.updatePOBTransIDHeader(pobSid, id);
								ToastUserMessage.message(DailySalesUpdateConfirmActivity.this, "Data has been uploaded successfully.");
								Intent nextIntent = new Intent(DailySalesUpdateConfirmActivity.this,
										DailySalesUpdateSubmitActivity.class);
								nextIntent.putExtra("transId", id);
								startActivity(nextIntent);
							} else {
								ToastUserMessage.message(DailySalesUpdateConfirmActivity.this,
										"Data has been saved and will be uploaded when connection is available.");
								Intent nextIntent = new Intent(DailySalesUpdateConfirmActivity.this,
										DailySalesUpdateSubmitActivity.class);
								nextIntent.putExtra("transId", "");
								startActivity(nextIntent);
							}
						} else {
							ToastUserMessage.message(DailySalesUpdateConfirmActivity.this,
									"Data has been saved and will be uploaded when connection is available.");
							Intent nextIntent = new Intent(DailySalesUpdateConfirmActivity.this,
									DailySalesUpdateSubmitActivity.class);
							nextIntent.putExtra("transId", "");
							startActivity(nextIntent);
						}
					} else {
						// Network failure or a non-200 status takes this branch, which also calls
						// updatePobPendingData with 0, as the offline path does.
						ToastUserMessage.message(DailySalesUpdateConfirmActivity.this,
								"Data has been saved and will be uploaded when connection is available.");
						sandiskDatabaseHandler.updatePobPendingData(String.valueOf(pobSid),0);
						Intent nextIntent = new Intent(DailySalesUpdateConfirmActivity.this, DailySalesUpdateSubmitActivity.class);
						nextIntent.putExtra("transId", "");
						startActivity(nextIntent);
					}

				} catch (Exception e) {
					e.printStackTrace();
					if (progressBar != null) {
						progressBar.dismiss();
					}
				}
			}
		}.execute(null, null, null);
	}
	
	private long getUnixTimeFromDate(String time) {
		// Parses a day-month-year date as midnight GMT and returns Unix seconds
		SimpleDateFormat dfm;
		long unixTime = 0;
		try {
			String[] Date = time.split("-");
			String day = Date[0], month = Date[1], year = Date[2];
			// Single-digit fields are padded so the fixed "yyyyMMddHHmmss" pattern lines up, e.g.
			// day "5" gives 5 / 10 == 0 and becomes "05", while "12" gives 1 and stays as is.
			if ((Integer.parseInt(Date[0])) / 10 == 0)
				day = ("0" + Date[0]);
			if ((Integer.parseInt(Date[1])) / 10 == 0)
				month = ("0" + Date[1]);

			dfm = new SimpleDateFormat("yyyyMMddHHmmss");
			dfm.setTimeZone(TimeZone.getTimeZone("GMT"));
			// The pattern is applied in GMT, so the result is midnight GMT of that day in
			// milliseconds.
			unixTime = dfm.parse(year + month + day + "000000").getTime();
		} catch (Exception e) {
			e.printStackTrace();
			t.send(new HitBuilders.ExceptionBuilder()
					.setDescription(
							new StandardExceptionParser(getApplicationContext(), null) // Context and optional collection of package names to be used in reporting the exception
									.getDescription(Thread.currentThread().getName(), e)) // The name of the thread on which the exception occurred.
					.setFatal(false).build());
		}
		// Converts milliseconds to seconds; if parsing failed, unixTime is still 0 and 0 is
		// returned.
		return unixTime / 1000;
	}

	void createPOBList() {
		try {
			// With no "count" extra the loop does not run and the total shown is 0.
			int count = intent.getIntExtra("count", 0);
			int voCount = 0;
			for (int i = 0; i < count; i++) {
				TableRow tr = new TableRow(this);
				tr.setLayoutParams(params);

				TextView entryEd = new TextView(DailySalesUpdateConfirmActivity.this);
				entryEd.setGravity(Gravity.CENTER);
				entryEd.setText(intent.getStringExtra("code" + i));
				entryEd.setLayoutParams(params1);
				entryEd.setBackgroundResource(R.drawable.curve_shape);
				entryEd.setTextSize(15);
				entryEd.setTypeface(tfNormal);
				allCodeEds.add(entryEd);
				tr.addView(entryEd);

				TextView volumeEd = new TextView(DailySalesUpdateConfirmActivity.this);
				volumeEd.setGravity(Gravity.CENTER);
				volumeEd.setText(intent.getStringExtra("volume" + i));
				// Total volume is the sum of every "volume<i>" extra, e.g. volumes "4" and "6"
				// show 10; a non-integer volume throws, stops adding rows and leaves the total
				// unset.
				voCount = voCount + Integer.parseInt(intent.getStringExtra("volume" + i));
				volumeEd.setLayoutParams(params2);
				volumeEd.setBackgroundResource(R.drawable.curve_shape);
				volumeEd.setTextSize(15);
				volumeEd.setTypeface(tfNormal);
				allVolEds.add(volumeEd);
				tr.addView(volumeEd);

				lm.addView(tr);

			}
			volCount.setText(String.valueOf(voCount));

		} catch (Exception e) {
			e.printStackTrace();
			t.send(new HitBuilders.ExceptionBuilder()
					.setDescription(
							new StandardExceptionParser(getApplicationContext(), null) // Context and optional collection of package names to be used in reporting the exception
									.getDescription(Thread.currentThread().getName(), e)) // The name of the thread on which the exception occurred.
					.setFatal(false).build());
		}
	}
	
	@Override
	public void onStart() {
		// Each time the screen becomes visible, the tracker's screen name is set and a screen view
		// hit is sent.
		super.onStart();
		t.setScreenName("Update Daily Sales Confirm  Page");
		t.send(new HitBuilders.AppViewBuilder().build());
	}

	@Override
	public void onStop() {
		super.onStop();

		// Stop the analytics tracking
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	/********************************** ACTION BAR ***********************************************/

	public void setCustomActionBar() {
		LayoutInflater mInflater = LayoutInflater.from(this);
		View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);
		TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.title_text);
		mTitleTextView.setText("Daily Sales - Confirm");
		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayShowCustomEnabled(true);
	}

	/********************************** SYSTEM BACK BUTTON ACTION OVERRIDE **********************************/

	@Override
	public void onBackPressed() {

		// Go back only while the POB has not been inserted
		if (pobSid == 0) {
			super.onBackPressed();
			overridePendingTransition(0, R.anim.right_out_left_in_details);
		}
	}

	/********************************** UP NAVIGATION ACTION OVERRIDE **********************************/

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The home arrow goes back through super.onBackPressed directly, so the pobSid check in
		// onBackPressed is not applied here.
		if (id == android.R.id.home) {
			super.onBackPressed();
			overridePendingTransition(0, R.anim.right_out_left_in_details);
		}
		return true;
	}
}
