/*
 * Shows one saved, pending monthly reconciliation record (rows of code, system volume, hand volume
 * and gap) with column totals, and resubmits it. onCreate loads the record key from the intent
 * extra "sid", login values from shared preferences, the user profile, the record's header (guid
 * and update time) and its rows from the local database, then builds the table with createPOBList.
 * The submit button runs readyDataToServer, which rebuilds the payload from the on-screen cells
 * with setTheDataToSendServer and stores it again. It then either posts it in the background
 * through uploadDataToServer or, when offline, flags the record and opens the outbox. The server
 * reply decides whether the pending data is deleted, flagged for a retry, or left for a later
 * upload.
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

import in.garmevo.pulse.POJO.ReconciliationBean;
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

public class MonthlyReconciliationPendingDataActivity extends Activity {

	ActionBar actionBar;
	Tracker t;
	LinearLayout lm;
	TableRow.LayoutParams params,params1,params2 ;
	Intent intent;
	TextView name, place,todayDate,sysVolCount,handVolCount,gapCount;
	Button submitPob;
	FacesDatabaseHandler sandiskDatabaseHandler;
	/**
	 * These four lists are filled together in createPOBList, one entry per row, so index i in each
	 * refers to the same row; setTheDataToSendServer reads them back by that shared index.
	 */
	List<TextView> allCodeEds = new ArrayList<TextView>();
	List<TextView> allSysVolEds = new ArrayList<TextView>();
	List<TextView> allHandVolEds = new ArrayList<TextView>();
	List<TextView> allGapVolEds = new ArrayList<TextView>();
	SharedPreferences sharedPreferences;
	/**
	 * Static, so the values are shared by every instance of this class; each is read from the
	 * "garmevo_login_check" preferences and is an empty string when the key is absent.
	 */
	private static String uid, cookie, token;
	private static String dbUserName = "", dbUserZone = "", dbUserCity = "",
			dbUserLevel, dbUserPoints;
	public ProgressDialog progressBar;
	SharedPreferences.Editor editsharedPreferences;
	Typeface tfBlack, tfBold, tfNormal,tfBoldItalic;
	/**
	 * Built by setTheDataToSendServer on submit, then stored locally and posted by
	 * uploadDataToServer; it is null until the first submit.
	 */
	JSONArray jsonCompleteData;
	List<String> headerList = new ArrayList<String>();
	List<ReconciliationBean> rowItems = new ArrayList<ReconciliationBean>();
	/**
	 * Key of the record shown, from intent extra "sid" (0 when missing); every database read and
	 * update on this screen uses it.
	 */
	private int pobSid;
	/**
	 * Static and filled from the first two header entries; the upload payload carries them as guid
	 * and update_date.
	 */
	private static String guid, currentTime;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_monthly_reconciliation_pending_data);
		ViewGroup root = (ViewGroup) findViewById(R.id.container);
		FontUtil.overrideFonts(MonthlyReconciliationPendingDataActivity.this,
				root);
		t = ((GoogleAnalyticsApplication) getApplication())
				.getTracker(GoogleAnalyticsApplication.TrackerName.APP_TRACKER);
		lm =  (LinearLayout) findViewById(R.id.pobListId);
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
		sysVolCount = (TextView) findViewById(R.id.sysVolCountId);
		handVolCount = (TextView) findViewById(R.id.handVolCountId);
		gapCount = (TextView) findViewById(R.id.gapCountId);
		sandiskDatabaseHandler = new FacesDatabaseHandler(
				MonthlyReconciliationPendingDataActivity.this);
		sharedPreferences = getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
		// uid must be read before getOffileUserProfileData on the next line, which looks up the
		// profile by it.
		uid = sharedPreferences.getString("uid", "");
		getOffileUserProfileData();
		editsharedPreferences = sharedPreferences.edit();
		cookie = sharedPreferences.getString("Cookie", "");
		token = sharedPreferences.getString("token", "");
		params =new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.MATCH_PARENT);
		// The three numeric columns get weight 0.28 each and the code column (params1) 0.25, so
		// each number cell is slightly wider than the code cell.
		params2 =new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.MATCH_PARENT,0.28f);
		params2.setMargins(2, 4, 2, 4);
		params1 =new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.MATCH_PARENT,0.25f);
		params1.setMargins(2, 4, 2, 4);
		todayDate.setText(intent.getStringExtra("todayDate"));
		pobSid = intent.getIntExtra("sid", 0);
		 // createPOBList loops count times and indexes rowItems, so this count query and the row
		 // query must return the same number of rows.
		 int count = sandiskDatabaseHandler.getReconciliationReportCountBySid(String.valueOf(pobSid));
		 rowItems = sandiskDatabaseHandler.retrieveReconciliationReportBySid(String.valueOf(pobSid));
		 headerList = sandiskDatabaseHandler.retrieveReconciliationHeaderBySid(pobSid);
		 // With fewer than two header entries the exception is printed, and guid and currentTime
		 // keep whatever they held before: null, or values left by an earlier instance, since they
		 // are static.
		 try
		 {
			 guid  = headerList.get(0);
			 currentTime =headerList.get(1);
		 }catch(Exception e)
		 {
			 e.printStackTrace();
		 }
		 createPOBList(count);
		 submitPob.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// An empty secret code is passed, so it becomes both the stored header code
					// and the payload's secret_id.
					readyDataToServer("");
				}
			});
		
	}
	/**
	 * True only when Integer.parseInt succeeds: "12" and "-3" give true, while "1.5", "", null and
	 * out-of-range "3000000000" give false.
	 */
	public static boolean isNumeric(String str) {
		boolean result = false;
		try {
			Integer.parseInt(str);
			result = true;
		} catch (NumberFormatException nfe) {
		}
		return result;
	}


	/**
	 * The payload is built first and stored before the connectivity check, so the local pending
	 * copy always matches what would be sent.
	 */
	private void readyDataToServer(String sCode) {

		setTheDataToSendServer(sCode);
		sandiskDatabaseHandler.updateReconciliationPendingReportData(pobSid, jsonCompleteData.toString());
		System.out.println("Inventory Pending updated......");
		if (GarmevoUtil.isOnline(MonthlyReconciliationPendingDataActivity.this)) {
			uploadDataToServer();
		} else {
			ToastUserMessage
					.message(MonthlyReconciliationPendingDataActivity.this,
							"Data has been saved and will be uploaded when connection is available.");
			// Offline records get flag 0, the same as a failed upload; only the invalid-code reply
			// uses flag 1.
			sandiskDatabaseHandler.updateReconciliationPendingData(String.valueOf(pobSid),0);
			Intent i1 = new Intent(MonthlyReconciliationPendingDataActivity.this,
					OutboxListActivity.class);
			startActivity(i1);
			finish();
		}

	}

	/**
	 * The values come from the text shown in the cells, not from rowItems. A row whose numbers
	 * fail to parse is skipped by the inner catch, and the other rows are kept. The result is a
	 * one-element array: [{"header":{guid, update_date, secret_id}, "values":[{code, sys_volume,
	 * hand, gap}, ...]}]. If the outer block fails, jsonCompleteData is not reassigned.
	 */
	private void setTheDataToSendServer(String sCode) {
		try {
			
			sandiskDatabaseHandler.updateReconciliationHeader(pobSid,sCode);
			System.out.println("POB header updated"+pobSid);
			String code;
			int sysVolume,handVolume,gap;
			JSONObject json,obj,jsonhead;
			JSONArray pob = new JSONArray();
			for (int i = 0; i < allCodeEds.size(); i++) {
				try {
					obj = new JSONObject();
					code = allCodeEds.get(i).getText().toString().trim();
					// The text is trimmed before parsing, so " 12 " gives 12; "" or "abc" throws
					// and drops this row from the payload.
					sysVolume = Integer.parseInt(allSysVolEds.get(i).getText().toString().trim());
					handVolume = Integer.parseInt(allHandVolEds.get(i).getText().toString().trim());
					gap = Integer.parseInt(allGapVolEds.get(i).getText().toString().trim());
					System.out.println("gap==="+gap);
					obj.put("code", code);
					obj.put("sys_volume", sysVolume);
					obj.put("hand", handVolume);
					obj.put("gap", gap);
					pob.put(obj);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			jsonhead = new JSONObject();
			jsonhead.put("guid", guid);
			jsonhead.put("update_date", currentTime);
			jsonhead.put("secret_id", sCode);
			json = new JSONObject();
			json.put("header", jsonhead);
			json.put("values", pob);
            // A new array on each call, so submitting several times does not add duplicate
            // entries.
            jsonCompleteData = new JSONArray();
            jsonCompleteData.put(json);
			System.out.println("Output===>>>" + jsonCompleteData.toString());

		} catch (Exception e) {
			e.printStackTrace();
			t.send(new HitBuilders.ExceptionBuilder()
					.setDescription(
							new StandardExceptionParser(getApplicationContext(), null) // Context
																	// and
																	// optional
																	// collection
																	// of
																	// package
																	// names

									.getDescription(Thread.currentThread()
											.getName(), // Current thread
														// name
											e))
					// The exception
					.setFatal(false)
					.build());
		}
	}


	/**
	 * Shows a spinner the user cannot cancel, then posts {"data": jsonCompleteData} to the
	 * configured server URL plus "reconciliation_insert/upload", with the CSRF token and session
	 * cookie from preferences as headers. The background step returns the trimmed response body,
	 * or "FALSE" when the status is not 200 or anything throws; onPostExecute then acts on that
	 * string on the UI thread.
	 */
	private void uploadDataToServer()
	 {
		 progressBar = new ProgressDialog(this);
	        progressBar.setCancelable(false);
	        progressBar.setMessage("Please wait...");
	        progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	        progressBar.show();
			new AsyncTask<Void, Void, String>() {
				String postDataResponseStatus,result;
							
				@Override
				protected String doInBackground(Void... params) {
					try {
						String url = getResources().getString(R.string.GARMEVO_SERVER_URL);
						
						HttpClient httpClient = new DefaultHttpClient();
	                JSONObject jsonHead = new JSONObject();
	                jsonHead.put("data", jsonCompleteData);
	                System.out.println(""+jsonCompleteData);
						HttpPost httpPost = new HttpPost(url+"reconciliation_insert/upload");
	                StringEntity se;
	                se = new StringEntity(jsonHead.toString());
	                se.setContentType(new BasicHeader("Content-Type","application/json"));
						httpPost.setEntity(se);
						httpPost.setHeader("X-CSRF-Token", token);
						httpPost.setHeader("Cookie", cookie);
						HttpResponse response = httpClient.execute(httpPost);
						result = EntityUtils.toString(response.getEntity())
								.trim();
						 int responsecode = response.getStatusLine().getStatusCode();
					  postDataResponseStatus = String.valueOf(responsecode);
					 System.out.println("respone msg" + result);
					 System.out.println("respone mcode===" + postDataResponseStatus);
					// A non-200 status replaces the body with "FALSE", so onPostExecute treats it
					// the same as a network failure.
					if (!postDataResponseStatus.equalsIgnoreCase("200")) {
						result = "FALSE";
					}

					} catch (Exception e) {
						e.printStackTrace();
						t.send(new HitBuilders.ExceptionBuilder()
								.setDescription(
										new StandardExceptionParser(
												getApplicationContext(),
												null) // Context and optional
														// collection of
														// package names

										.getDescription(
												Thread.currentThread()
														.getName(), // Current
																	// thread
																	// name
												e)) // The exception
								.setFatal(false)
								.build());
						result = "FALSE";
					}
					return result;
				}

				@Override
				protected void onPostExecute(String result) {
					try {

						// The body must be JSON with string fields result, status and id. If it is
						// not, or a field is missing, the outer catch only dismisses the dialog
						// and the user stays on this screen.
						if (!result.equalsIgnoreCase("FALSE")) {
							String output, status,id;
							JSONObject ob = new JSONObject(result);
							output = ob.getString("result");
							status = ob.getString("status");
							id = ob.getString("id");
							System.out.println("Output>>>>" + output + "Statu>>>" + status+"id>>>" + id);
							// Both checks are case-sensitive matches on the text "true", unlike
							// the case-insensitive "FALSE" check above.
							if (output.equals("true")) {
								if (status.equals("true")) {
									// On success the pending payload is deleted and the server's
									// id is saved on the header before moving to the outbox.
									sandiskDatabaseHandler.deleteReconciliationPendingData(String.valueOf(pobSid));
									sandiskDatabaseHandler.updateReconciliationTransIdHeader(pobSid,id);
									ToastUserMessage
											.message(MonthlyReconciliationPendingDataActivity.this,
													"Data has been uploaded successfully.");
									Intent i1 = new Intent(
											MonthlyReconciliationPendingDataActivity.this,
											OutboxListActivity.class);
									startActivity(i1);
									finish();
								} else   {
									// Flag 1 marks the record for another attempt; no navigation
									// happens, so the user can press submit again here.
									sandiskDatabaseHandler.updateReconciliationPendingData(String.valueOf(pobSid),1);
									ToastUserMessage
											.message(MonthlyReconciliationPendingDataActivity.this,
													"Invalid Secert Code. Please submit again.");
								} 
							} else {
								// The server answered, but result was not "true": the user goes to
								// the outbox and the pending flag is not changed.
								ToastUserMessage
										.message(MonthlyReconciliationPendingDataActivity.this,
												"Data has been saved and will be uploaded when connection is available.");
								Intent i1 = new Intent(
										MonthlyReconciliationPendingDataActivity.this,
										OutboxListActivity.class);
								startActivity(i1);
								finish();
							}
						} else {

							ToastUserMessage
									.message(MonthlyReconciliationPendingDataActivity.this,
											"Data has been saved and will be uploaded when connection is available.");

							sandiskDatabaseHandler.updateReconciliationPendingData(String.valueOf(pobSid),0);

							Intent i1 = new Intent(
									MonthlyReconciliationPendingDataActivity.this,
									OutboxListActivity.class);
							startActivity(i1);
							finish();
						}

						
						// Still runs after finish(), because finish() does not stop this method;
						// this dismisses the dialog on every path that does not throw.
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
	 * For each of count rows, adds a TableRow of four cells (code, system volume, hand volume,
	 * gap) to lm and to the matching lists, while summing the three numeric columns. Example: rows
	 * (10,8,2) and (5,5,0) give totals 15, 13 and 2. If a row throws, rows already added stay on
	 * screen and the totals are not set.
	 */
	void createPOBList(int count){
		try
		{
			System.out.println("count"+count);
			int sysCount = 0,handCount = 0,gapC =0;
			 for (int i = 0; i < count; i++) 
			 	{ 
				 TableRow ll = new TableRow(this);
				 ll.setLayoutParams(params);
			
				 
				 // This local t hides the Tracker field t inside the loop; the catch block below
				 // is outside its scope and so uses the Tracker.
				 TextView t=new TextView(this);
				 t.setGravity(Gravity.CENTER);
				 t.setText(rowItems.get(i).getCode());
				 t.setLayoutParams(params1);
				 t.setBackgroundResource(R.drawable.curve_shape);
				 allCodeEds.add(t);
				 ll.addView(t);
				 
				 TextView t2 = new TextView(this);
				 t2.setGravity(Gravity.CENTER);
				 t2.setText(String.valueOf(rowItems.get(i).getSysVolume()));
				 sysCount = sysCount + rowItems.get(i).getSysVolume();
				 t2.setLayoutParams(params2);
				 t2.setBackgroundResource(R.drawable.curve_shape);
				 allSysVolEds.add(t2);
				 ll.addView(t2);
				
				 TextView t3 = new TextView(this);
				 t3.setGravity(Gravity.CENTER);
				 t3.setText(String.valueOf(rowItems.get(i).getHandVolume()));
				 handCount = handCount + rowItems.get(i).getHandVolume();
				 t3.setLayoutParams(params2);
				 t3.setBackgroundResource(R.drawable.curve_shape);
				 allHandVolEds.add(t3);
				 ll.addView(t3);
				
				 
				 TextView text = new TextView(this);
				 text.setGravity(Gravity.CENTER);
				 text.setText(String.valueOf(rowItems.get(i).getGap()));
				 gapC = gapC+rowItems.get(i).getGap();
				 text.setLayoutParams(params2);
				 text.setBackgroundResource(R.drawable.curve_shape);
				 allGapVolEds.add(text);
				 ll.addView(text);
				 lm.addView(ll);
			 }
				sysVolCount.setText(String.valueOf(sysCount));
				handVolCount.setText(String.valueOf(handCount));
				gapCount.setText(String.valueOf(gapC));
		}
		catch (Exception e) {
			e.printStackTrace();
			t.send(new HitBuilders.ExceptionBuilder()
					.setDescription(
							new StandardExceptionParser(getApplicationContext(), null) // Context
																	// and
																	// optional
																	// collection
																	// of
																	// package
																	// names

									.getDescription(Thread.currentThread()
											.getName(), // Current thread
														// name
											e)) // The exception
					.setFatal(false)
					.build());
		}
	
	}

	/**
	 * Each profile row overwrites the static fields, so the last row wins. With no rows, earlier
	 * values remain (empty strings at first), giving a blank name and a place of just a line
	 * break. Needs name and place already bound, which onCreate does before calling this method.
	 */
	public void getOffileUserProfileData() {
		String city;
		List<UserProfileBean> selectQueryData;
		try {
			selectQueryData = sandiskDatabaseHandler
					.getUserProfileData(uid);
			for (UserProfileBean userProfileBean : selectQueryData) {

				dbUserName = userProfileBean.getUserName();
				dbUserZone = userProfileBean.getUserZone();
				dbUserCity = userProfileBean.getUserCity();
				dbUserLevel = userProfileBean.getUserLevel();
				dbUserPoints = userProfileBean.getUserPoints();
			}
			name.setText(dbUserName);
			// City on the first line, zone on the second.
			city = dbUserCity + "\n" + dbUserZone;
			place.setText(city);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		t.setScreenName("Pending Reconciliation Update Page");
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
		mTitleTextView.setText("Pending - Inventory Reconciliation");
		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayShowCustomEnabled(true);
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(0, R.anim.right_out_left_in_details);

	}
	/**
	 * The home arrow acts like back, with the same exit animation; every item returns true, even
	 * when nothing is done.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			super.onBackPressed();
			overridePendingTransition(0, R.anim.right_out_left_in_details);
		}
		return true;
	}
}
