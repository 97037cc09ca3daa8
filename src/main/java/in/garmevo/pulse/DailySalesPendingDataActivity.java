/*
 * Shows one locally stored, not yet uploaded sales record, chosen by the "sid" extra, and lets the
 * user send it again. onCreate loads the record's rows, its header values (guid, times) and its
 * stored JSON payload, then draws a table with volume and revenue totals. The submit button runs
 * readyDataToServer. That method calls setTheDataToSendServer to update the header and parse the
 * payload into jsonCompleteData, the state shared by the later steps. If the device is offline,
 * the record is flagged 0 and the outbox opens. Otherwise uploadDataToServer posts the payload on
 * a background thread, and onPostExecute reads the reply to decide whether the pending copy is
 * deleted or flagged.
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
import in.garmevo.pulse.POJO.POBPendingBean;
import in.garmevo.pulse.POJO.UserProfileBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.util.GarmevoUtil;
import in.garmevo.pulse.util.FontUtil;
import in.garmevo.pulse.util.GoogleAnalyticsApplication;
import in.garmevo.pulseapp.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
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

public class DailySalesPendingDataActivity extends Activity {

	private static String uid;
	private static String dbUserName = "";
	private static String dbUserZone = "";
	private static String dbUserCity = "";

	private static String dbUserLevel;

	private static String dbUserPoints;
	/**
	 * Cookie and token are read from preferences in onCreate and sent as the Cookie and
	 * X-CSRF-Token headers of the upload.
	 */
	private static String cookie;
	private static String token;

	ActionBar actionBar;

	FacesDatabaseHandler sandiskDatabaseHandler;

	Typeface tfNormal, tfBold, tfBlack, tfBoldItalic;

	TextView name, place;

	SharedPreferences.Editor editsharedPreferences;

	Button submitPob;

	TextView todayDate, revCount, volCount, orderDate;
	LinearLayout lm;
	/**
	 * This is the record id taken from the "sid" extra, 0 when the extra is absent. Database calls
	 * receive it either as a string or as an int.
	 */
	private int pobSid = 0;

	SharedPreferences sharedPreferences;
	/**
	 * These three lists collect the code, volume and revenue cells that createPOBList creates, one
	 * entry per drawn row.
	 */
	List<TextView> allCodeEds = new ArrayList<TextView>();
	List<TextView> allVolEds = new ArrayList<TextView>();
	List<TextView> allRevEds = new ArrayList<TextView>();
	List<POBCodeBean> rowItems = new ArrayList<POBCodeBean>();
	List<String> headerList = new ArrayList<String>();
	TableRow.LayoutParams params, params1, params2;
	Intent intent;
	private static String guid;
	private static String currentTime;
	private static String orderTime;
	/**
	 * The currency string resource, put in front of every revenue cell and the revenue total.
	 */
	String pound;
	// the payload as it was stored, which a resubmit sends again as the background upload does
	String pendingData;

	/**
	 * Assigned only in setTheDataToSendServer; readyDataToServer checks it for null, and the
	 * background thread reads it.
	 */
	JSONArray jsonCompleteData;
	Tracker t;
	public ProgressDialog progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_daily_slaes_pending_data);
		ViewGroup root = (ViewGroup) findViewById(R.id.container);
		FontUtil.overrideFonts(DailySalesPendingDataActivity.this, root);

		t = ((GoogleAnalyticsApplication) getApplication())
				.getTracker(GoogleAnalyticsApplication.TrackerName.APP_TRACKER);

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
		orderDate = (TextView) findViewById(R.id.orderDateId);
		revCount = (TextView) findViewById(R.id.revCountId);
		volCount = (TextView) findViewById(R.id.volCountId);

		sandiskDatabaseHandler = new FacesDatabaseHandler(this);

		sharedPreferences = getSharedPreferences("garmevo_login_check",
				Context.MODE_PRIVATE);
		uid = sharedPreferences.getString("uid", "");
		getOffileUserProfileData();

		editsharedPreferences = sharedPreferences.edit();
		cookie = sharedPreferences.getString("Cookie", "");
		token = sharedPreferences.getString("token", "");

		// The row layout uses params; the code column takes weight 0.4 (params1), and the volume
		// and revenue columns take 0.5 each (params2).
		params = new TableRow.LayoutParams(
				TableRow.LayoutParams.MATCH_PARENT,
				TableRow.LayoutParams.MATCH_PARENT);
		params.setMargins(5, 5, 5, 5);
		params2 = new TableRow.LayoutParams(
				TableRow.LayoutParams.MATCH_PARENT,
				TableRow.LayoutParams.MATCH_PARENT, 0.5f);
		params2.setMargins(3, 3, 3, 3);
		params1 = new TableRow.LayoutParams(
				TableRow.LayoutParams.MATCH_PARENT,
				TableRow.LayoutParams.MATCH_PARENT, 0.4f);
		params1.setMargins(3, 3, 3, 3);

		todayDate.setText(intent.getStringExtra("todayDate"));
		pobSid = intent.getIntExtra("sid",0);
		pound = getResources().getString(R.string.rs);
		System.out.println("Pound>>>>" + pound);

		// The count decides how many rows createPOBList draws. If rowItems holds fewer entries,
		// get throws, the catch there stops drawing, and no totals are set.
		int count = sandiskDatabaseHandler.getPOBReportCountBySid(String
				.valueOf(pobSid));
		rowItems = sandiskDatabaseHandler.retrievePOBReportBySid(String
				.valueOf(pobSid));
		headerList = sandiskDatabaseHandler.retrievePOBHeaderBySid(pobSid);
		// Every pending record is scanned and the last one whose id matches wins; pendingData
		// stays null when none matches.
		for (POBPendingBean pending : sandiskDatabaseHandler.retrievePendingPOBReport())
			if (pending.getPobId().equals(String.valueOf(pobSid)))
				pendingData = pending.getPobData();

		try {
			// The header list is read by position: guid first, then the current time, then the
			// order time.
			guid = headerList.get(0);
			currentTime = headerList.get(1);
			orderTime = headerList.get(2);

			Calendar calendar = Calendar.getInstance();
			// The order time is stored in seconds, so it is multiplied by 1000 for Calendar's
			// milliseconds.
			calendar.setTimeInMillis(Long.parseLong(orderTime) * 1000);
			Date d = calendar.getTime();
			// The date is formatted in the device's default time zone and locale.
			String dateValue = new SimpleDateFormat("dd-MMM-yyyy").format(d);
			orderDate.setText(dateValue);
		} catch (Exception e) {
			// A short header list or a non-numeric order time leaves the order date view unset.
			e.printStackTrace();
		}
		createPOBList(count);

		submitPob.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The secret code is always empty from this button. It is still written to the
				// header row; the stored payload goes up unchanged.
				readyDataToServer("");

			}
		});

	}

	/**
	 * Returns true only for strings that parse as an int. "12" gives true; "1.5", null and
	 * "3000000000" (beyond int range) all give false.
	 */
	public static boolean isNumeric(String str) {
		boolean isnumber = false;
		try {
			Integer.parseInt(str);
			isnumber = true;
		} catch (NumberFormatException nfe) {

		}
		return isnumber;
	}

	/**
	 * Builds the payload, stores it as pending data and uploads it to the
	 * server when a connection is available.
	 */

	private void readyDataToServer(String secretCode) {
		final String sCode = secretCode;
		// This call fills jsonCompleteData, which stays null if the stored payload could not be
		// parsed.
		setTheDataToSendServer(sCode);
		if (jsonCompleteData == null) {
			ToastUserMessage.message(this, "Saved data could not be read.");
			return;
		}
		// The payload is written back to the pending store before any network attempt, so an
		// offline or failed send still leaves it stored.
		sandiskDatabaseHandler.updatePobPendingReportData(pobSid,
				jsonCompleteData.toString());
		System.out.println("POB Pending update");
		if (GarmevoUtil.isOnline(this)) {
			uploadDataToServer();
		} else {
			ToastUserMessage
					.message(this,
							"Data has been saved and will be uploaded when connection is available.");
			// Flag 0 is the same value set after a failed upload in onPostExecute; flag 1 is set
			// only when the server rejects the status.
			sandiskDatabaseHandler.updatePobPendingData(String.valueOf(pobSid),
					0);
			Intent i1 = new Intent(DailySalesPendingDataActivity.this,
					OutboxListActivity.class);
			startActivity(i1);
			finish();
		}

	}

	private void setTheDataToSendServer(String sCode) {

		try {

			// update pob header in database
			sandiskDatabaseHandler.updatePOBHeader(pobSid, sCode);
			System.out.println("POB header update" + pobSid);
			jsonCompleteData = new JSONArray(pendingData);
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

	/**
	 * Posts the daily sales report to the server and updates the local
	 * database with the result.
	 */

	private void uploadDataToServer() {
		// The dialog cannot be cancelled and is dismissed on every path of onPostExecute,
		// including its catch.
		progressBar = new ProgressDialog(this);
		progressBar.setCancelable(false);
		progressBar.setMessage("Please wait...");
		progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressBar.show();
		AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {

				String s = "";
				try {

					String url = getResources().getString(
							R.string.GARMEVO_SERVER_URL);

					JSONObject jsonHead = new JSONObject();
					// The server receives a single object whose "data" key holds the whole stored
					// array.
					jsonHead.put("data", jsonCompleteData);
					System.out.println("" + jsonCompleteData);
					HttpClient httpClient = new DefaultHttpClient();
					// A customer order (header cust_id) goes to its own endpoint, as in the background upload.
					boolean order = jsonCompleteData.getJSONObject(0).getJSONObject("header").has("cust_id");
					HttpPost httpPost = new HttpPost(url + (order ? "pob_insert/upload" : "sales_insert/upload"));
					StringEntity se = new StringEntity(jsonHead.toString());
					se.setContentType(new BasicHeader("Content-Type",
							"application/json"));
					httpPost.setEntity(se);
					httpPost.setHeader("X-CSRF-Token", token);
					httpPost.setHeader("Cookie", cookie);
					HttpResponse response = httpClient.execute(httpPost);
					// The body is trimmed so that the exact string comparisons in onPostExecute
					// are not upset by surrounding whitespace.
					s = EntityUtils.toString(response.getEntity()).trim();
					int responsecode = response.getStatusLine().getStatusCode();
					String postDataResponseStatus = String.valueOf(responsecode);
					System.out.println("respone msg" + s);
					System.out.println("respone mcode===" + postDataResponseStatus);

					// Any status other than 200 discards the body and reports the upload as
					// failed.
					if (!postDataResponseStatus.equalsIgnoreCase("200")) {
						s = "FALSE";

					}
				} catch (Exception e) {
					e.printStackTrace();
					t.send(new HitBuilders.ExceptionBuilder()
							.setDescription(
									new StandardExceptionParser(
											getApplicationContext(), null)
											.getDescription(Thread
													.currentThread().getName(),
													e)).setFatal(false).build());
					s = "FALSE";
				}
				return s;

			}

			@Override
			protected void onPostExecute(String result) {
				try {
					// A reply body that is literally "false" in any case is treated as a failed
					// upload.
					// A customer order's endpoint answers "[true]": its pending copy is removed.
					if (result.equalsIgnoreCase("[true]")) {
						sandiskDatabaseHandler.deletePobPendingData(String.valueOf(pobSid));
						ToastUserMessage.message(DailySalesPendingDataActivity.this, "Data has been uploaded successfully.");
						startActivity(new Intent(DailySalesPendingDataActivity.this, OutboxListActivity.class));
						finish();
					} else if (!result.equalsIgnoreCase("FALSE")) {
						// Any other reply must be a JSON object with string keys result, status
						// and id. A missing key throws, and the catch below only dismisses the
						// dialog, leaving the user on this screen.
						JSONObject ob = new JSONObject(result);
						String output = ob.getString("result");
						String status = ob.getString("status");
						String id = ob.getString("id");
						System.out.println("Output>>>>" + output + "Statu>>>"
								+ status + "id>>>" + id);

						// Only when both result and status are "true" is the pending copy deleted
						// and the server's id stored in the header as the transaction id.
						if (output.equals("true")) {
							if (status.equals("true")) {
								sandiskDatabaseHandler
										.deletePobPendingData(String
												.valueOf(pobSid));
								sandiskDatabaseHandler
										.updatePOBTransIDHeader(pobSid, id);

								ToastUserMessage.message(
										DailySalesPendingDataActivity.this,
										"Data has been uploaded successfully.");

								Intent i1 = new Intent(
										DailySalesPendingDataActivity.this,
										OutboxListActivity.class);

								startActivity(i1);
								finish();

							} else {

								// A rejected status flags the record 1 and keeps this screen open
								// so the user can submit again.
								sandiskDatabaseHandler.updatePobPendingData(
										String.valueOf(pobSid), 1);
								ToastUserMessage
										.message(DailySalesPendingDataActivity.this,
												"Invalid Secert Code. Please submit again.");
							}
						} else {
							// When result is not "true", the outbox opens without changing the
							// pending flag.
							ToastUserMessage
									.message(DailySalesPendingDataActivity.this,
											"Data has been saved and will be uploaded when connection is available.");
							Intent i1 = new Intent(
									DailySalesPendingDataActivity.this,
									OutboxListActivity.class);
							startActivity(i1);
							finish();
						}
					} else {
						ToastUserMessage
								.message(DailySalesPendingDataActivity.this,
										"Data has been saved and will be uploaded when connection is available.");
						sandiskDatabaseHandler.updatePobPendingData(
								String.valueOf(pobSid), 0);

						Intent i1 = new Intent(
								DailySalesPendingDataActivity.this,
								OutboxListActivity.class);
						startActivity(i1);
						finish();

					}

					if (progressBar != null) {
						progressBar.dismiss();
					}

				} catch (Exception e) {
					e.printStackTrace();
					if (progressBar != null) {
						progressBar.dismiss();
					}
				}
			}
		};
		// The three null arguments are never read by doInBackground.
		task.execute(new Void[] { null, null, null });

	}

	/**
	 * Turns a "day-month-year" string into seconds since the epoch at midnight GMT. A one-digit
	 * day or month is zero-padded, so a day of 5 gives 5/10 == 0 and becomes "05", while 12 is
	 * kept as is.
	 */
	private long getUnixTimeFromDate(String time) {
		long a = 0;
		try {
			String[] parts = time.split("-");

			int val = Integer.parseInt(parts[0]);
			int k = val / 10;
			String date;
			String mon;
			String year;

			if (k == 0) {

				date = "0" + parts[0];
			} else {

				date = parts[0];
			}

			if (Integer.parseInt(parts[1]) / 10 == 0) {
				mon = "0" + parts[1];
			} else

				mon = parts[1];

			year = parts[2];

			DateFormat dfm = new SimpleDateFormat("yyyyMMddHHmmss");
			dfm.setTimeZone(TimeZone.getTimeZone("GMT"));

			// The padded parts are joined as yyyyMMdd with a zero time, matching the pattern set
			// above.
			a = dfm.parse(year + mon + date + "000000").getTime();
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

		// Milliseconds are divided down to seconds; any parse failure leaves a at 0, so 0 is
		// returned.
		return a / 1000;
	}

	/**
	 * Draws one TableRow for each of the first count items, with cells for code, volume and
	 * currency-prefixed revenue, and sums volume as an int and revenue as a float. A non-numeric
	 * revenue throws, which keeps rows already added but sets no totals.
	 */
	void createPOBList(int count) {
		try {
			float reCount = 0.0f;
			int voCount = 0;
			for (int i = 0; i < count; i++) {

				TableRow ll = new TableRow(this);
				ll.setLayoutParams(params);

				// This local t hides the tracker field only inside the loop; the catch block below
				// uses the tracker.
				TextView t = new TextView(this);
				t.setGravity(Gravity.CENTER);
				t.setText(rowItems.get(i).getCode());

				t.setLayoutParams(params1);
				t.setBackgroundResource(R.drawable.curve_shape);
				t.setTextSize(15.0f);
				allCodeEds.add(t);
				ll.addView(t);

				TextView t2 = new TextView(this);
				t2.setGravity(Gravity.CENTER);
				t2.setText(String.valueOf(rowItems.get(i).getVolume()));
				voCount = voCount + rowItems.get(i).getVolume();

				t2.setLayoutParams(params2);
				t2.setBackgroundResource(R.drawable.curve_shape);
				t2.setTextSize(15.0f);
				allVolEds.add(t2);
				ll.addView(t2);

				TextView text = new TextView(this);
				text.setGravity(Gravity.CENTER);
				text.setText(pound + " " + rowItems.get(i).getRevenue());

				// Revenues are parsed from strings and summed as floats: "10.5" and "2" give 12.5,
				// which is shown as "12.5".
				reCount = reCount
						+ Float.parseFloat(rowItems.get(i).getRevenue());
				text.setLayoutParams(params2);
				text.setBackgroundResource(R.drawable.curve_shape);
				text.setTextSize(15.0f);
				allRevEds.add(text);
				ll.addView(text);
				lm.addView(ll);

			}

			volCount.setText(String.valueOf(voCount));
			revCount.setText(pound + " " + String.valueOf(reCount));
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

	public void getOffileUserProfileData() {
		try {
			List<UserProfileBean> selectQueryData = sandiskDatabaseHandler
					.getUserProfileData(uid);
			// When the query returns several rows, the last row's values win; with none, the
			// static values from an earlier instance remain.
			for (UserProfileBean userProfileBean : selectQueryData) {
				dbUserName = userProfileBean.getUserName();
				dbUserZone = userProfileBean.getUserZone();
				dbUserCity = userProfileBean.getUserCity();
				dbUserLevel = userProfileBean.getUserLevel();
				dbUserPoints = userProfileBean.getUserPoints();
			}
			name.setText(dbUserName);
			String city = dbUserCity + "\n" + dbUserZone;
			place.setText(city);

		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// The screen name is set on each start before the view hit is sent, so the hit is recorded
		// under this page.
		t.setScreenName("Pending Daily Sales Update Page");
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
		TextView mTitleTextView = (TextView) mCustomView
				.findViewById(R.id.title_text);
		mTitleTextView.setText("Pending - Daily Sales ");

		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayShowCustomEnabled(true);
	}

	@Override
	public void onBackPressed() {
		// Back and the up arrow both leave with the same exit animation.
		super.onBackPressed();
		overridePendingTransition(0, R.anim.right_out_left_in_details);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case android.R.id.home:
			super.onBackPressed();
			overridePendingTransition(0, R.anim.right_out_left_in_details);
			break;

		}
		return true;
	}

}
