/*
 * Shows a review screen for a point-of-business order that was built on the previous screen and
 * passed in through intent extras, then saves and sends it. On creation, the order rows are
 * rebuilt from the extras and shown with volume and revenue totals. Submit writes a header, the
 * line items and a pending copy of the JSON payload to the local database. If the device is
 * online, the payload is then posted to the server on a background task, and the pending copy is
 * deleted only when the server accepts it. Either way, the user is moved on to the submit
 * activity.
 */
package in.garmevo.pulse;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;

import in.garmevo.pulse.POJO.CustomerListBean;
import in.garmevo.pulse.POJO.POBCodeBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.util.GarmevoUtil;
import in.garmevo.pulse.util.FontUtil;
import in.garmevo.pulse.util.GoogleAnalyticsApplication;
import in.garmevo.pulseapp.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Modify simply finishes this screen so the user can edit the order on the previous one; submit is
 * guarded by pobSid so a second tap does nothing once a header row exists.
 */
public class CustomerUpdatePOBConfirmActivity extends Activity {

	/**
	 * Compared with the literal "yes" in titleSetUp to choose how the contact line is filled;
	 * isGenWork is checked before isPulseOne.
	 */
	private String isGenWork;
	private String isPulseOne;
	Intent intent;
	LinearLayout lm;
	TextView docName, address, todayDate, contactPname,
			customerCategoryType, CustomerName, CustomerAddress1,
			CustomerAddress2, orderDate, revCount, volCount;
	ActionBar actionBar;
	private static String customerId;
	Tracker t;
	Button modifyPob, submitPob;
	/**
	 * Read from shared preferences before setCustomActionBar runs, which uses it to decide whether
	 * the end-pitch icon appears.
	 */
	private static Boolean isPitchAlreadyRunning;
	TableRow.LayoutParams params, params1, params2;
	/**
	 * These three lists grow together, one entry per order row in createPOBList, and
	 * setTheDataToSendServer reads them by the same index to rebuild each line item.
	 */
	List<TextView> allCodeEds = new ArrayList<>();
	List<TextView> allVolEds = new ArrayList<>();
	List<TextView> allRevEds = new ArrayList<>();
	Typeface tfBlack, tfNormal, tfBold, tfBoldItalic;
	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editsharedPreferences;

	/**
	 * Session cookie and CSRF token are loaded in onCreate and sent as headers on the upload
	 * request.
	 */
	private static String cookie,guid;

	private static String token;
	/**
	 * Local id of the inserted order header; 0 means nothing has been saved yet, so the submit
	 * handler only proceeds while it is 0.
	 */
	private int pobSid;
	private static String submissionId;

	public ProgressDialog progressBar;

	private static String endTime, trackerId;

	FacesDatabaseHandler sandiskDatabaseHandler;
	List<CustomerListBean> custList;
	/**
	 * Built by setTheDataToSendServer as a one-element array holding a header object and a values
	 * array, then stored as the pending copy and sent as the "data" field of the upload.
	 */
	JSONArray jsonCompleteData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customer_update_pob_confirm);
		ViewGroup root = (ViewGroup) findViewById(R.id.container);
		FontUtil.overrideFonts(this, root);


		// Both flags come from string resources, so the build decides which contact line
		// titleSetUp shows.
		isGenWork = getResources().getString(R.string.isGenWork);
		isPulseOne = getResources().getString(R.string.isPulseOne);
		// Get tracker.
		t = ((GoogleAnalyticsApplication) getApplication())
				.getTracker(GoogleAnalyticsApplication.TrackerName.APP_TRACKER);
		lm = (LinearLayout) findViewById(R.id.pobListId);
		actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(true);
		
		sandiskDatabaseHandler= new FacesDatabaseHandler(this);

		sharedPreferences = getSharedPreferences("garmevo_login_check", MODE_PRIVATE);
		editsharedPreferences = sharedPreferences.edit();
		isPitchAlreadyRunning=sharedPreferences.getBoolean("isPitchAlreadyRunning", false);

		// Must run after actionBar is assigned and isPitchAlreadyRunning is read, since it uses
		// both.
		setCustomActionBar();

		modifyPob = (Button) findViewById(R.id.modifypobId);
		submitPob = (Button) findViewById(R.id.submitpobId);
		docName = (TextView) findViewById(R.id.CustomerName);
		address = (TextView) findViewById(R.id.CustomerAddress2);
		contactPname = (TextView) findViewById(R.id.CustomerAddress1);
		orderDate = (TextView) findViewById(R.id.orderDateId);
		revCount = (TextView) findViewById(R.id.revCountId);
		volCount = (TextView) findViewById(R.id.volCountId);

		sharedPreferences = getSharedPreferences("garmevo_login_check",
				Context.MODE_PRIVATE);
		editsharedPreferences = sharedPreferences.edit();
		cookie = sharedPreferences.getString("Cookie", "");
		token = sharedPreferences.getString("token", "");
		// The row layout params are created before createPOBList, which applies them to every row
		// and cell; params1 and params2 give the code, volume and revenue cells weights of 0.4,
		// 0.5 and 0.5.
		params = new TableRow.LayoutParams(
				LayoutParams.MATCH_PARENT, 
				LayoutParams.MATCH_PARENT);
		params.setMargins(5, 5, 5, 5);
		params2 = new TableRow.LayoutParams(
				LayoutParams.MATCH_PARENT, 
				LayoutParams.MATCH_PARENT, 0.5f);
		params2.setMargins(3, 3, 3, 3);
		params1 = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, 
				LayoutParams.MATCH_PARENT, 0.4f);
		params1.setMargins(3, 3, 3, 3);
		sharedPreferences = getSharedPreferences("garmevo_login_check",
				Context.MODE_PRIVATE);
		isPitchAlreadyRunning = sharedPreferences.getBoolean("isPitchAlreadyRunning", false);
		
		sandiskDatabaseHandler= new FacesDatabaseHandler(this);


		// intent must be set here before titleSetUp and createPOBList, which both read extras
		// through this field.
		intent = getIntent();
		customerId = intent.getStringExtra("cid");
		guid=intent.getStringExtra("guid");

		titleSetUp();
		orderDate.setText(intent.getStringExtra("orderDate"));
		createPOBList();
		modifyPob.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		submitPob.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Stops a repeat submit from inserting a second header and pending record for the
				// same order.
				if(pobSid!=0)
					return;
				setTheDataToSendServer();
				// The pending record is keyed by the header id and the update date as Unix
				// seconds, and keeps the full JSON so the upload can be retried later.
				long tunix=getUnixTimeFromDate(intent.getStringExtra("todayDate").trim());
				long pendingId=sandiskDatabaseHandler.insertPobPendingReportData(pobSid, Integer.parseInt(customerId), String.valueOf(tunix), jsonCompleteData.toString());
				System.out.println("POB Pending insert"+ pendingId);
				// When offline, nothing is sent; the pending record stays in the database and the
				// user goes straight to the submit screen.
				if(GarmevoUtil.isOnline(CustomerUpdatePOBConfirmActivity.this)){
					uploadDataToServer();
				}else{
					ToastUserMessage.message(CustomerUpdatePOBConfirmActivity.this, "Data has been saved and will be uploaded when connection is available.");
					Intent i1 = new Intent(CustomerUpdatePOBConfirmActivity.this,
							CustomerUpdatePOBSubmitActivity.class);
					i1.putExtra("cid", customerId);
					i1.putExtra("submission_id", submissionId);
					i1.putExtra("guid", guid);
					startActivity(i1);
				}
			}
		});
	}

	/**
	 * Saves the order locally and prepares the upload payload. For example, a row with code A1,
	 * volume 3 and revenue "Rs.450" becomes {"code":"A1","volume":3,"revenue":"450"}. A row whose
	 * volume is not an integer is skipped and logged, and the other rows still go through.
	 */
	private void setTheDataToSendServer() {
		try{
			long tunix=getUnixTimeFromDate(intent.getStringExtra("todayDate").trim());
			long ounix=getUnixTimeFromDate(orderDate.getText().toString().trim());
			// The header is inserted first because its id becomes pobSid, which links the line
			// items and the pending record to this order.
			long id=sandiskDatabaseHandler.insertPobHeader(Integer.parseInt(customerId), guid, String.valueOf(tunix), String.valueOf(ounix), "", 0);
			pobSid=(int)id;
			System.out.println("POB header insert"+ pobSid);
			JSONArray pob = new JSONArray();
			JSONObject obj;
			List<POBCodeBean> list=new ArrayList<>();
			for(int i=0; i<allCodeEds.size(); i++){
				try{
					obj=new JSONObject();
					String code=allCodeEds.get(i).getText().toString().trim();
					int volume=Integer.parseInt(allVolEds.get(i).getText().toString().trim());
					String rev=allRevEds.get(i).getText().toString().trim();
					// Removes the "Rs." prefix that createPOBList added for display, so the stored
					// and sent revenue is just the number text.
					String revenue=rev.replace("Rs.", "");
					System.out.println("revenuee==="+rev);
					POBCodeBean bean=new POBCodeBean(code, volume, revenue);
					list.add(bean);
					obj.put("code", code);
					obj.put("volume", volume);
					obj.put("revenue", revenue);
					pob.put(obj);
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
			// All line items that parsed are written in one call under the same header id.
			long reportId=sandiskDatabaseHandler.insertPobReportData(pobSid, list);
			System.out.println("POB report insert"+ reportId);

			JSONObject jsonhead = new JSONObject();
			jsonhead.put("cust_id", customerId);
			jsonhead.put("guid", guid);
			jsonhead.put("update_date", String.valueOf(tunix));
			jsonhead.put("order_date", String.valueOf(ounix));
			JSONObject json=new JSONObject();
			json.put("header", jsonhead);
			json.put("values", pob);
			jsonCompleteData = new JSONArray();
			jsonCompleteData.put(json);
			System.out.println("Output===>>>" + jsonCompleteData.toString());
		}catch (Exception e) {
			e.printStackTrace();
			// Any failure outside the row loop is reported to Analytics as a non-fatal exception
			// and not shown to the user.
			t.send(new HitBuilders.ExceptionBuilder()
					.setDescription(
							new StandardExceptionParser(getApplicationContext(), null) // Context
									// and
									// optional
									// collection
									// of
									// package
									// names
									// to be
									// used in
									// reporting
									// the
									// exception.
									.getDescription(Thread.currentThread()
											.getName(), e)) // The thread on
					// which the
					// exception
					// occurred.
					.setFatal(false) // False indicates a caught exception.
					.build());
		}
	}

	/**
	 * Shows a non-cancelable spinner and posts jsonCompleteData on a background thread. The result
	 * string is "true" only on success; onPostExecute then runs on the UI thread to clean up and
	 * move on.
	 */
	private void uploadDataToServer() {


		progressBar = new ProgressDialog(CustomerUpdatePOBConfirmActivity.this);
		progressBar.setCancelable(false);
		progressBar.setMessage("Please wait...");
		progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressBar.show();
		new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {
				String postDataResponseStatus = "FALSE", responseMessage = "";
				try {

					String url = getResources().getString(R.string.GARMEVO_SERVER_URL);

					JSONObject jsonHead = new JSONObject();
					jsonHead.put("data", jsonCompleteData);
					System.out.println("" + jsonCompleteData);
					HttpClient httpClient = new DefaultHttpClient();
					// The endpoint path is appended to the base URL from resources, so that string
					// is expected to end with a slash.
					HttpPost httpPost = new HttpPost(url + "pob_insert/upload");

					StringEntity se = new StringEntity(jsonHead.toString());

					// sets the post request as the resulting string
					se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE,
							"application/json"));
					httpPost.setEntity(se);
					// set http post header properties
					httpPost.setHeader("X-CSRF-Token", token);
					httpPost.setHeader("Cookie", cookie);
					// execute http post
					HttpResponse response = httpClient.execute(httpPost);
					responseMessage = EntityUtils.toString(response.getEntity())
							.trim();
					int responsecode = response.getStatusLine().getStatusCode();
					postDataResponseStatus = String.valueOf(responsecode);
					System.out.println("respone msg" + responseMessage);
					System.out.println("respone mcode===" + postDataResponseStatus);
					// Success requires both HTTP 200 and a body equal to "[true]", ignoring case.
					// A 200 with any other body, any other status or an exception all give
					// "FALSE".
					if (postDataResponseStatus.equalsIgnoreCase("200")) {
						if(responseMessage.equalsIgnoreCase("[true]")){
							return "true";
						}
							return "FALSE";
					}

				} catch (Exception e) {
					e.printStackTrace();
					t.send(new HitBuilders.ExceptionBuilder()
							.setDescription(
									new StandardExceptionParser(
											getApplicationContext(), null)
									.getDescription(Thread.currentThread()
											.getName(), e)) // The thread
											// where the
											// exception
											// occurred
											.setFatal(false) // false = indicates
											// a caught
											// exception.
											.build());
				}
				return "FALSE";
			}

			@Override
			protected void onPostExecute(String result1) {
				if(result1.equals("true")){
					// Only a confirmed upload removes the pending copy, keyed by the header id; on
					// failure it stays so it can be sent later.
					sandiskDatabaseHandler.deletePobPendingData(String.valueOf(pobSid));
					ToastUserMessage.message(CustomerUpdatePOBConfirmActivity.this, "Data has been uploaded successfully.");
				}else{
					ToastUserMessage.message(CustomerUpdatePOBConfirmActivity.this, "Data has been saved and will be uploaded when connection is available.");
				}
				// The dialog is dismissed and the user is moved to the submit screen whether or
				// not the upload succeeded.
				if (progressBar != null)
					progressBar.dismiss();
				Intent i1 = new Intent(CustomerUpdatePOBConfirmActivity.this,
						CustomerUpdatePOBSubmitActivity.class);
				i1.putExtra("cid", customerId);
				i1.putExtra("submission_id", submissionId);
				i1.putExtra("guid", guid);
				startActivity(i1);
			}

		}.execute(null, null, null);

	}

	/**
	 * Turns a day-month-year string split on "-" into Unix seconds at midnight GMT. A one-digit
	 * day or month is zero-padded, so "7" becomes "07", and the parts are then reordered into
	 * yyyyMMdd with 000000 appended. If parsing fails, the error is reported and 0 is returned.
	 */
	private long getUnixTimeFromDate(String date) {
		long unixTime = 0;
		try {
			String[] sep = date.split("-");
			String c, o;
			int first = Integer.parseInt(sep[0]);
			// A value below 10 gives 0 here after integer division, which is the one-digit case
			// that needs a leading zero.
			int x = first / 10;
			if (x == 0) {
				c = "0" + sep[0];
			} else {
				c = sep[0];
			}
			int second = Integer.parseInt(sep[1]);
			int y = second / 10;
			if (y == 0) {
				o = "0" + sep[1];
			} else {
				o = sep[1];
			}

			String morx = sep[2];

			String combinedDate = morx + o + c + "000000";
			DateFormat dfm = new SimpleDateFormat("yyyyMMddHHmmss");
			dfm.setTimeZone(TimeZone.getTimeZone("GMT"));
			unixTime = dfm.parse(combinedDate).getTime();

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
									// to be
									// used in
									// reporting
									// the
									// exception.
									.getDescription(Thread.currentThread()
											.getName(), e)) // The thread on
					// which the
					// exception
					// occurred.
					.setFatal(false) // False indicates a caught exception.
					.build());

		}
		// Date.getTime gives milliseconds, so dividing by 1000 gives seconds.
		return unixTime / 1000;
	}

	/**
	 * Sets fonts and fills the customer name, address and contact lines. The customer name and
	 * address come from intent extras, and the contact line comes from either the customer_type
	 * extra or the stored customer record.
	 */
	private void titleSetUp() {
		try{
		contactPname = (TextView) findViewById(R.id.CustomerAddress1);
		docName = (TextView) findViewById(R.id.CustomerName);
		address = (TextView) findViewById(R.id.CustomerAddress2);

		tfNormal = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Light.ttf");
		tfBlack = Typeface.createFromAsset(getAssets(),
				"fonts/gotham-black-webfont.ttf");
		tfBold = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Regular.ttf");
		tfBoldItalic = Typeface.createFromAsset(getAssets(),
				"fonts/Helvetica-Light-Italic.ttf");
		// The customer record is looked up by the cid extra; an empty result makes get(0) throw,
		// which the catch below reports as non-fatal.
		custList = sandiskDatabaseHandler.getCustomerDataList(
				intent.getStringExtra("cid"), "");
		
		docName.setTypeface(tfNormal);
		contactPname.setTypeface(tfNormal);
		address.setTypeface(tfNormal);
		if (isGenWork.equals("yes")) {
			contactPname.setText(intent.getStringExtra("customer_type"));
		} else if (isPulseOne.equals("yes")) {
			// The contact name is treated as missing when it is null or the literal text "null",
			// and the view is then hidden.
			if (custList.get(0).getContactPersonName() != null
					&& !custList.get(0).getContactPersonName().equals("null")) {
				contactPname.setVisibility(View.VISIBLE);
				contactPname.setText(custList.get(0).getContactPersonName());
			} else {
				contactPname.setVisibility(View.GONE);
			}
		}
		docName.setText(intent.getStringExtra("customer_name"));
		address.setText(intent.getStringExtra("address_data"));
		}catch (Exception e) {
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
									// to be
									// used in
									// reporting
									// the
									// exception.
									.getDescription(Thread.currentThread()
											.getName(), e)) // The thread on
					// which the
					// exception
					// occurred.
					.setFatal(false) // False indicates a caught exception.
					.build());
		}
	}

	/**
	 * Builds one table row per order line from the extras code{i}, volume{i} and revenue{i}, for i
	 * from 0 to count minus 1, while summing volume and revenue. For example, two lines with
	 * volumes 2 and 3 and revenues 100 and 150 show totals of 5 and Rs.250. A non-integer volume
	 * or revenue stops the loop, and the totals are then left unset.
	 */
	public void createPOBList(){
		try{
			// With no count extra, count is 0, so no rows are built and both totals show 0.
			int count = intent.getIntExtra("count", 0);
			int reCount=0, voCount=0;
			for(int i=0; i<count; i++){
				TableRow ll = new TableRow(this);
				ll.setLayoutParams(params);
				TextView t=new TextView(this);
				t.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
				t.setText(intent.getStringExtra("code"+i));
				t.setLayoutParams(params1);
				t.setBackgroundResource(R.drawable.list_shape);
				allCodeEds.add(t);
				ll.addView(t);
				TextView t2=new TextView(this);
				t2.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
				t2.setText(intent.getStringExtra("volume"+i));
				voCount=voCount+Integer.parseInt(intent.getStringExtra("volume"+i));
				t2.setLayoutParams(params2);
				t2.setBackgroundResource(R.drawable.list_shape);
				allVolEds.add(t2);
				ll.addView(t2);
				TextView t3=new TextView(this);
				t3.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
				// The revenue cell shows a "Rs." prefix; setTheDataToSendServer strips it again
				// when it reads this text back.
				t3.setText("Rs."+intent.getStringExtra("revenue"+i));
				reCount=reCount+Integer.parseInt(intent.getStringExtra("revenue"+i));
				t3.setLayoutParams(params2);
				t3.setBackgroundResource(R.drawable.list_shape);
				allRevEds.add(t3);
				ll.addView(t3);

				lm.addView(ll);
			}
			volCount.setText(String.valueOf(voCount));
			revCount.setText("Rs."+String.valueOf(reCount));
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onStop() {
		super.onStop();

	}

	/**
	 * Returning true with no items inflated leaves the options menu empty.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		return true;
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Plays the exit animation as this screen closes.
		overridePendingTransition(0, R.anim.right_out_left_in_details);

	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
			// The up arrow behaves like back, using the same exit animation.
			case android.R.id.home:


				super.onBackPressed();
				overridePendingTransition(0, R.anim.right_out_left_in_details);

				break;

		}
		return true;
	}

	/**
	 * Inflates a custom action bar layout with a fixed title. While a pitch is running, it also
	 * shows an icon that asks whether to end the pitch.
	 */
	public void setCustomActionBar() {

		LayoutInflater mInflater = LayoutInflater.from(this);
		View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);
		TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.title_text);
		ImageView img = (ImageView) mCustomView.findViewById(R.id.imageView1);
		if (isPitchAlreadyRunning) {
			img.setVisibility(View.VISIBLE);
			img.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					// The second argument is a numeric dialog theme id passed directly to the
					// builder.
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CustomerUpdatePOBConfirmActivity.this, 3);

					alertDialogBuilder.setMessage("Do You Want to end the Pitch.");

					View layout1 = View.inflate(CustomerUpdatePOBConfirmActivity.this, R.layout.custom_pitch_confirm, null);

					Button yesButton = (Button) layout1.findViewById(R.id.bYes);
					Button noButton = (Button) layout1.findViewById(R.id.bNo);
					alertDialogBuilder.setView(layout1);
					alertDialogBuilder.setCancelable(false);
					final AlertDialog alertDailog = alertDialogBuilder.create();
					alertDailog.show();

					yesButton.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							alertDailog.cancel();
							// On yes, the pitch-running flag is cleared and the end time is saved
							// before the pending pitch submission form opens, so the next screen
							// sees the pitch as ended.
							editsharedPreferences.putBoolean("isPitchAlreadyRunning", false).commit();
							endTime = ToastUserMessage.getUnixTime();
							editsharedPreferences.putString("end_time", endTime).commit();
							CustomerPitchWizardQuestionActivity.openPendingPitchSubmissionForm(CustomerUpdatePOBConfirmActivity.this);

						}
					});
					noButton.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							alertDailog.cancel();

						}
					});
				}
			});
		} else {
			img.setVisibility(View.GONE);
		}
		mTitleTextView.setText("Daily Sales - Confirm");
		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayShowCustomEnabled(true);
	
}
}
