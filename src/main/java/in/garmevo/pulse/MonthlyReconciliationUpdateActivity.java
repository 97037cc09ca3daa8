/*
 * Shows the reconciliation rows passed in through intent extras as a read-only table and totals
 * each numeric column. On submit it saves a header, report rows, inventory updates and a pending
 * JSON copy to the local database, then posts the JSON to the server when online. pobSid holds the
 * saved header id. While it is 0, submit, modify and back are active; once it is set, those
 * buttons and the back key do nothing. The upload result decides whether the pending copy is
 * deleted and the server id stored on the header. In each handled outcome the user moves on to
 * MonthlyReconciliationSubmitActivity, with that id or an empty transId.
 */
package in.garmevo.pulse;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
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
import in.garmevo.pulse.POJO.ReconciliationBean;
import in.garmevo.pulse.POJO.UserProfileBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.util.GarmevoUtil;
import in.garmevo.pulse.util.FontUtil;
import in.garmevo.pulse.util.GoogleAnalyticsApplication;
import in.garmevo.pulseapp.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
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

public class MonthlyReconciliationUpdateActivity extends Activity {

	Button modifyPob, submitPob;
	TextView name, place, todayDate, sysVolCount, handVolCount, gapCount;
	/**
	 * Static, so these values outlive this instance until the next onCreate overwrites them; uid
	 * must hold an integer string because it is passed through Integer.parseInt when rows are
	 * saved.
	 */
	private static String token, cookie, uid, guid;

	/**
	 * Filled by getOffileUserProfileData; if no profile row is found, the values left over from an
	 * earlier instance, or the initial empty strings, are shown.
	 */
	private static String dbUserName = "", dbUserZone = "", dbUserCity = "",
			dbUserLevel, dbUserPoints;

	FacesDatabaseHandler sandiskDatabaseHandler;

	/**
	 * Stays 0 until setTheDataToSendServer stores the header row id; the click handlers and
	 * onBackPressed test it to lock the screen after the first submit.
	 */
	private int pobSid = 0;
	Intent intent;

	TableRow.LayoutParams params, params1, params2;
	LinearLayout lm;
	public ProgressDialog progressBar;
	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editsharedPreferences;
	/**
	 * currentTime comes from the "todayUnix" extra and stamps the header, the pending row, the
	 * inventory update and the JSON update_date; customerId is simply a copy of uid.
	 */
	private static String currentTime, customerId;
	/**
	 * Built by setTheDataToSendServer and read both when the pending row is stored and by the
	 * upload task, so it must be set before either runs.
	 */
	JSONArray jsonCompleteData;

	/**
	 * Parallel lists: index i in each holds the views of table row i. setTheDataToSendServer reads
	 * all four by the same index, so they must be filled in the same order.
	 */
	List<TextView> allCodeEds = new ArrayList<TextView>();
	List<TextView> allSysVolEds = new ArrayList<TextView>();
	List<TextView> allHandVolEds = new ArrayList<TextView>();
	List<TextView> allGapVolEds = new ArrayList<TextView>();

	Tracker t;
	ActionBar actionBar;

	Typeface tfNormal, tfBlack, tfBoldItalic, tfBold;
	/**
	 * Only key membership is checked; the Integer values are not read here.
	 */
	HashMap<String, Integer> codeList = new HashMap<String, Integer>();

	private boolean insert = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters in this method: the database handler, uid and the name/place views must
		// exist before getOffileUserProfileData, and the layout params and intent must be set
		// before createPOBList builds rows.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_monthly_reconcilation_update);
		ViewGroup root = (ViewGroup) findViewById(R.id.container);

		FontUtil.overrideFonts(this, root);

		t = ((GoogleAnalyticsApplication) getApplication())
				.getTracker(GoogleAnalyticsApplication.TrackerName.APP_TRACKER);

		lm = (LinearLayout) findViewById(R.id.pobListId);
		actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(true);
		setCustomActionBar();

		intent = getIntent();
		guid = intent.getStringExtra("guid");

		modifyPob = (Button) findViewById(R.id.modifypobId);
		submitPob = (Button) findViewById(R.id.submitpobId);
		name = (TextView) findViewById(R.id.userNameId);
		place = (TextView) findViewById(R.id.userPlaceId);
		todayDate = (TextView) findViewById(R.id.todayDateId);
		sysVolCount = (TextView) findViewById(R.id.sysVolCountId);
		handVolCount = (TextView) findViewById(R.id.handVolCountId);
		gapCount = (TextView) findViewById(R.id.gapCountId);

		sandiskDatabaseHandler = new FacesDatabaseHandler(
				MonthlyReconciliationUpdateActivity.this);

		sharedPreferences = getSharedPreferences("garmevo_login_check",
				MODE_PRIVATE);
		uid = sharedPreferences.getString("uid", "");
		customerId = uid;

		getOffileUserProfileData();

		editsharedPreferences = sharedPreferences.edit();

		cookie = sharedPreferences.getString("Cookie", "");
		token = sharedPreferences.getString("token", "");

		// params gives each row a 5px margin; params1 (weight 0.4) sizes the code column and
		// params2 (weight 0.5) each of the three number columns.
		params = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
				TableRow.LayoutParams.MATCH_PARENT);
		params.setMargins(5, 5, 5, 5);

		params2 = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
				TableRow.LayoutParams.MATCH_PARENT, 0.5f);
		params2.setMargins(3, 3, 3, 3);

		params1 = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
				TableRow.LayoutParams.MATCH_PARENT, 0.4f);
		params1.setMargins(3, 3, 3, 3);

		todayDate.setText(intent.getStringExtra("todayDate"));
		currentTime = intent.getStringExtra("todayUnix");

		createPOBList();

		modifyPob.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Closing returns to the previous screen for edits, but only while nothing has
				// been saved yet.
				if (pobSid == 0) {
					finish();
				}

			}
		});

		submitPob.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Submit only runs once, before a header exists.
				if (pobSid == 0) {
					// The empty string ends up both as the header's secret code and as the JSON
					// secret_id.
					readyDataToServer("");
				}
			}
		});

	}

	/**
	 * True only when Integer.parseInt accepts the text: "12" gives true, while "12.5", "", null
	 * and values beyond the int range give false.
	 */
	public static boolean isNumeric(String str) {
		boolean isInteger = false;
		try {
			Integer.parseInt(str);
			isInteger = true;
		} catch (NumberFormatException nfe) {
			isInteger = false;
		}
		return isInteger;
	}

	/**
	 * Saves first and uploads second, so the pending row already exists when the upload task
	 * deletes it on success or leaves it for a later retry.
	 */
	private void readyDataToServer(String secretCode) {

		setTheDataToSendServer(secretCode);

		long pendingId = sandiskDatabaseHandler
				.insertReconciliationPendingReportData(pobSid,
						Integer.parseInt(uid), currentTime,
						jsonCompleteData.toString());
		System.out.println("Reconciliation Pending insert" + pendingId);

		if (GarmevoUtil.isOnline(this)) {
			uploadDataToServer();
		} else {

			// Offline path: the pending row stays in the database and the next screen gets an
			// empty transId, meaning no server id exists yet.
			ToastUserMessage
					.message(MonthlyReconciliationUpdateActivity.this,
							"Data has been saved and will be uploaded when connection is available.");
			sandiskDatabaseHandler.updateReconciliationPendingData(
					String.valueOf(pobSid), 0);
			Intent i1 = new Intent(MonthlyReconciliationUpdateActivity.this,
					MonthlyReconciliationSubmitActivity.class);
			i1.putExtra("transId", "");
			startActivity(i1);
		}
	}

	/**
	 * The header is inserted before the row loop because its id becomes pobSid, which keys the
	 * report rows, the inventory update and the later pending row.
	 */
	private void setTheDataToSendServer(String sCode) {

		try {

			codeList = sandiskDatabaseHandler.retrieveInventorySalesData();

			long id = sandiskDatabaseHandler.insertReconciliationHeader(
					Integer.parseInt(uid), guid, currentTime,
					sCode, 0);
			insert = true;
			pobSid = (int) id;

			System.out.println("Reconciliation header insert" + pobSid);

			JSONArray pob = new JSONArray();
			List<ReconciliationBean> list = new ArrayList<ReconciliationBean>();
			List<POBCodeBean> inventoryUpdateList = new ArrayList<POBCodeBean>();

			for (int i = 0; i < allCodeEds.size(); i++) {

				try {
					JSONObject obj = new JSONObject();

					// A row whose sys, hand or gap text is not an integer throws inside this inner
					// try. That row is left out of the report list, the JSON values and the
					// inventory update, while the other rows are still processed.
					String code = allCodeEds.get(i).getText().toString().trim();
					int sysVolume = Integer.parseInt(allSysVolEds.get(i)
							.getText().toString().trim());
					int handVolume = Integer.parseInt(allHandVolEds.get(i)
							.getText().toString().trim());
					int gap = 0;

					gap = Integer.parseInt(allGapVolEds.get(i).getText().toString().trim());
					System.out.println("gap===" + gap);

					ReconciliationBean bean = new ReconciliationBean(code,
							sysVolume, handVolume, gap);

					list.add(bean);

					obj.put("code", code);
					obj.put("sys_volume", sysVolume);
					obj.put("hand", handVolume);
					obj.put("gap", gap);

					pob.put(obj);

					// Only codes already known to the inventory get their stock updated
					if (codeList.get(code) != null)

					{

						POBCodeBean updateBean = new POBCodeBean(code,
								handVolume, "");

						inventoryUpdateList.add(updateBean);

					}

				} catch (Exception e) {

					e.printStackTrace();
				}
			}

			// Inventory updates and report rows are written after the loop, so they contain only
			// the rows that parsed.
			if (insert) {

				sandiskDatabaseHandler.updateInventorySalesReportData(pobSid,
						customerId, inventoryUpdateList, currentTime);

				long reportId = sandiskDatabaseHandler
						.insertReconciliationReportData(pobSid, list);

				System.out.println("Reconciliation report insert" + reportId);

			}

			else {

				System.out.println("Reconciliation report updated");

			}

			// The final payload is a one-element array:
			// [{"header":{"guid","update_date","secret_id"},"values":[{"code","sys_volume","hand","gap"},...]}].
			JSONObject jsonhead = new JSONObject();
			jsonhead.put("guid", guid);
			jsonhead.put("update_date", currentTime);
			jsonhead.put("secret_id", sCode);

			JSONObject json = new JSONObject();
			json.put("header", jsonhead);
			json.put("values", pob);

			jsonCompleteData = new JSONArray();
			jsonCompleteData.put(json);

			System.out.println("Output===>>>" + jsonCompleteData.toString());

		} catch (Exception e) {
			// Any failure, including the header insert, is logged as a non-fatal analytics
			// exception. In that case jsonCompleteData is not rebuilt by this call.
			e.printStackTrace();
			t.send(new HitBuilders.ExceptionBuilder()
					.setDescription(
							new StandardExceptionParser(getApplicationContext(), null)
									.getDescription(Thread.currentThread()
											.getName(), e)).setFatal(false)
					.build());
		}
	}

	private void uploadDataToServer() {

		// The dialog cannot be cancelled, which blocks further taps until onPostExecute dismisses
		// it.
		progressBar = new ProgressDialog(this);
		progressBar.setCancelable(false);
		progressBar.setMessage("Please wait...");
		progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressBar.show();

		new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {

				String s;
				try {

					String url = getResources().getString(
							R.string.GARMEVO_SERVER_URL);

					JSONObject jsonHead = new JSONObject();
					// The server receives the payload wrapped as {"data": [...]}, sent with the
					// CSRF token and session cookie read from preferences in onCreate.
					jsonHead.put("data", jsonCompleteData);
					System.out.println("" + jsonCompleteData);
					HttpClient httpClient = new DefaultHttpClient();
					HttpPost httpPost = new HttpPost(url
							+ "reconciliation_insert/upload");
					StringEntity hrmSERentity = new StringEntity(
							jsonHead.toString());

					hrmSERentity.setContentType(new BasicHeader(
							"Content-Type", "application/json"));

					httpPost.setEntity(hrmSERentity);

					httpPost.setHeader("X-CSRF-Token", token);
					httpPost.setHeader("Cookie", cookie);

					HttpResponse response = httpClient.execute(httpPost);
					s = EntityUtils.toString(response.getEntity()).trim();
					int responsecode = response.getStatusLine().getStatusCode();
					String postDataResponseStatus = String.valueOf(responsecode);
					System.out.println("respone msg" + s);
					System.out.println("respone mcode===" + postDataResponseStatus);
					// Any status other than 200, like any exception below, is turned into the
					// sentinel "FALSE" so that onPostExecute takes the saved-for-later path.
					if (!postDataResponseStatus.equalsIgnoreCase("200")) {

						s = "FALSE";
					}
				} catch (Exception e) {
					e.printStackTrace();
					t.send(new HitBuilders.ExceptionBuilder()
							.setDescription(
									new StandardExceptionParser(
											getApplicationContext(),
											null).getDescription(Thread
											.currentThread().getName(), e))
							.setFatal(false).build());
					s = "FALSE";

				}
				return s;
			}

			@Override
			protected void onPostExecute(String result) {

				try {

					// Success needs a JSON body whose "result" and "status" are both the string
					// "true"; only then is the pending row deleted and the server "id" stored on
					// the header.
					if (!result.equalsIgnoreCase("FALSE")) {

						// A body that is not JSON, or that lacks result, status or id, throws
						// here. The catch block then only dismisses the dialog and stays on this
						// screen.
						JSONObject ob = new JSONObject(result);
						String output = ob.getString("result");
						String status = ob.getString("status");
						String id = ob.getString("id");

						System.out.println("Output>>>>" + output + "Statu>>>"
								+ status + "id>>>" + id);
						if (output.equals("true")) {
							if (status.equals("true")) {

								sandiskDatabaseHandler
										.deleteReconciliationPendingData(String
												.valueOf(pobSid));
								sandiskDatabaseHandler
										.updateReconciliationTransIdHeader(
												pobSid, id);
								ToastUserMessage
										.message(MonthlyReconciliationUpdateActivity.this,
												"Data has been uploaded successfully.");
								Intent i1 = new Intent(
										MonthlyReconciliationUpdateActivity.this,
										MonthlyReconciliationSubmitActivity.class);
								i1.putExtra("transId", id);
								startActivity(i1);
							}
							else {
								ToastUserMessage
										.message(MonthlyReconciliationUpdateActivity.this,
												"Data has been saved and will be uploaded when connection is available.");
								Intent i1 = new Intent(
										MonthlyReconciliationUpdateActivity.this,
										MonthlyReconciliationSubmitActivity.class);
								i1.putExtra("transId", "");
								startActivity(i1);
							}
						} else {
							ToastUserMessage
									.message(MonthlyReconciliationUpdateActivity.this,
											"Data has been saved and will be uploaded when connection is available.");
							Intent i1 = new Intent(
									MonthlyReconciliationUpdateActivity.this,
									MonthlyReconciliationSubmitActivity.class);
							i1.putExtra("transId", "");
							startActivity(i1);
						}

					} else {

						ToastUserMessage
								.message(MonthlyReconciliationUpdateActivity.this,
										"Data has been saved and will be uploaded when connection is available.");
						Intent i1 = new Intent(
								MonthlyReconciliationUpdateActivity.this,
								MonthlyReconciliationSubmitActivity.class);
						i1.putExtra("transId", "");
						startActivity(i1);
					}
					// The dialog is dismissed after the next activity has been started, on every
					// branch that reaches here.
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

		}.execute(null, null, null);
	}

	/**
	 * Expects day-month-year separated by "-". A day or month part whose integer value is below 10
	 * gets a leading zero, so "5" becomes "05". The result is midnight GMT of that date, in Unix
	 * seconds.
	 */
	private long getUnixTimeFromDate(String time) {
		long a = 0;

		try {
			String date, mon, year;
			String[] parts = time.split("-");

			int val = Integer.parseInt(parts[0]);
			int k = val / 10;
			if (k == 0) {
				date = "0" + parts[0];

			} else {
				date = parts[0];
			}
			int val1 = Integer.parseInt(parts[1]);
			int k1 = val1 / 10;
			if (k1 == 0) {
				mon = "0" + parts[1];

			} else {
				mon = parts[1];
			}

			year = parts[2];

			DateFormat dfm = new SimpleDateFormat("yyyyMMddHHmmss");
			dfm.setTimeZone(TimeZone.getTimeZone("GMT"));
			Date fdate = dfm.parse(year + mon + date + "000000");
			a = fdate.getTime();

		} catch (Exception e) {
			e.printStackTrace();
			t.send(new HitBuilders.ExceptionBuilder()
					.setDescription(
							new StandardExceptionParser(getApplicationContext(), null)
							.getDescription(Thread.currentThread().getName(), e)).setFatal(false).build());
		}

		// Milliseconds become seconds; any parse failure leaves a at 0, so the method returns 0.
		return a / 1000;
	}

	/**
	 * Builds one table row per index from the intent extras and sums each numeric column for the
	 * totals line.
	 */
	void createPOBList() {

		try {

			// With a count of 0 or a missing extra, no rows are built and all three totals show 0.
			int count = intent.getIntExtra("count", 0);
			System.out.println("count" + count);
			int sysCount = 0, handCount = 0,gapC=0;

			for (int i = 0; i < count; i++) {

				TableRow row = new TableRow(MonthlyReconciliationUpdateActivity.this);
				row.setLayoutParams(params);

				TextView codeText = new TextView(MonthlyReconciliationUpdateActivity.this);
				codeText.setGravity(Gravity.CENTER);
				codeText.setHint("Code");
				codeText.setBackgroundColor(Color.WHITE);
				codeText.setLayoutParams(params1);
				codeText.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
				codeText.setBackgroundResource(R.drawable.curve_shape);
				codeText.setText(intent.getStringExtra("code" + i));
				allCodeEds.add(codeText);
				row.addView(codeText);

				TextView sysVolText = new TextView(MonthlyReconciliationUpdateActivity.this);
				sysVolText.setGravity(Gravity.CENTER);
				sysVolText.setLayoutParams(params2);
				sysVolText.setBackgroundResource(R.drawable.curve_shape);
				sysVolText.setInputType(InputType.TYPE_CLASS_NUMBER);
				allSysVolEds.add(sysVolText);
				// The sys_volume, hand_volume and revenue extras must be integer strings. For
				// example, sys_volume0 "10" and sys_volume1 "5" give a total of 15. The first bad
				// value jumps to the catch, and the totals are then never set.
				sysCount += Integer.parseInt(intent.getStringExtra("sys_volume"
						+ i));
				sysVolText.setText(intent.getStringExtra("sys_volume" + i));
				row.addView(sysVolText);

				TextView handVolText = new TextView(MonthlyReconciliationUpdateActivity.this);
				handVolText.setGravity(Gravity.CENTER);
				handVolText.setHint("@Hand");
				handVolText.setLayoutParams(params2);
				handVolText.setTextSize(15);
				handVolText.setBackgroundResource(R.drawable.curve_shape);
				handVolText.setInputType(InputType.TYPE_CLASS_NUMBER);
				handCount += Integer.parseInt(intent.getStringExtra("hand_volume"
						+ i));
				handVolText.setText(intent.getStringExtra("hand_volume" + i));
				allHandVolEds.add(handVolText);
				row.addView(handVolText);

				// The gap column is filled from the "revenue" extras
				TextView gapText = new TextView(MonthlyReconciliationUpdateActivity.this);
				gapText.setGravity(Gravity.CENTER);
				gapText.setHint("Gap");
				gapText.setLayoutParams(params2);
				gapText.setBackgroundResource(R.drawable.curve_shape);
				gapText.setText(intent.getStringExtra("revenue"+i));
				// The gap total sums the same revenue values that are shown in each gap cell.
				gapC += Integer.parseInt(intent.getStringExtra("revenue"
				+ i));
				allGapVolEds.add(gapText);
				row.addView(gapText);

			// A row is attached to the layout only after all four of its cells are built.
			lm.addView(row);
			}

			sysVolCount.setText(String.valueOf(sysCount));
			handVolCount.setText(String.valueOf(handCount));
			gapCount.setText(String.valueOf(gapC));
		} catch (Exception e) {
			e.printStackTrace();

			t.send(new HitBuilders.ExceptionBuilder()
					.setDescription(
							new StandardExceptionParser(getApplicationContext(), null)
									.getDescription(Thread.currentThread()
											.getName(), e)).setFatal(false)
					.build());

		}
	}

	/**
	 * Loads the cached profile for uid; when several rows come back, the last one's values are
	 * shown.
	 */
	public void getOffileUserProfileData() {

		try {

			List<UserProfileBean> selectQueryData = sandiskDatabaseHandler
					.getUserProfileData(uid);

			for (Iterator<UserProfileBean> iterator = selectQueryData
					.iterator(); iterator.hasNext();) {
				UserProfileBean userProfileBean = iterator.next();

				dbUserName = userProfileBean.getUserName();
				dbUserZone = userProfileBean.getUserZone();
				dbUserCity = userProfileBean.getUserCity();
				dbUserLevel = userProfileBean.getUserLevel();
				dbUserPoints = userProfileBean.getUserPoints();

			}

			name.setText(dbUserName);
			// The place label shows the city, then the zone on the next line.
			String city = dbUserCity + "\n" + dbUserZone;

			place.setText(city);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Each time the screen becomes visible, a screen-view hit is sent under this name.
	 */
	@Override
	public void onStart() {
		super.onStart();
		t.setScreenName("Update Reconciliation Confirm  Page");
		t.send(new HitBuilders.AppViewBuilder().build());
	}

	@Override
	public void onStop() {
		super.onStop();

		// Pairs with the tracker setup so analytics can close the activity session.
		GoogleAnalytics.getInstance(MonthlyReconciliationUpdateActivity.this)
				.reportActivityStop(MonthlyReconciliationUpdateActivity.this);
	}

	/**
	 * Replaces the default title with an inflated custom view carrying this screen's fixed
	 * heading.
	 */
	public void setCustomActionBar() {
		LayoutInflater mInflater = LayoutInflater
				.from(MonthlyReconciliationUpdateActivity.this);

		View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);

		TextView mTitleTextView = (TextView) mCustomView
				.findViewById(R.id.title_text);
		mTitleTextView.setText("Inventory Reconciliation - Confirm");

		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayShowCustomEnabled(true);
	}

	@Override
	public void onBackPressed() {
		// After a header is saved, back is ignored, so the user cannot return to edit a
		// reconciliation that has already been stored.
		if (pobSid == 0) {

			super.onBackPressed();

			MonthlyReconciliationUpdateActivity.this.overridePendingTransition(0,
					R.anim.right_out_left_in_details);

		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Unlike the back key, the home button does not check pobSid and leaves in every case;
		// true is returned for every menu item.
		if (item.getItemId() == android.R.id.home) {
			super.onBackPressed();
			MonthlyReconciliationUpdateActivity.this.overridePendingTransition(0,
					R.anim.right_out_left_in_details);
		}

		return true;
	}

}
