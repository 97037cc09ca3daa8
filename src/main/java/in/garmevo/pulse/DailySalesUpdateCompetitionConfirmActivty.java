/*
 * Shows a read-only confirmation list of competition product codes and volumes passed in by the
 * launching Intent, then saves and uploads them when the user submits. onCreate reads session
 * values from the "garmevo_login_check" preferences and builds the rows with createPOBList. On
 * submit, readyDataToServer calls setTheDataToSendServer, which writes a header row and the report
 * rows to the local database and builds jsonCompleteData. It then stores that JSON as a pending
 * row and either posts it in a background task or, when offline, keeps it for later. The header id
 * held in pobSid gates the modify and back actions once data has been written.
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

import java.text.DateFormat;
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

public class DailySalesUpdateCompetitionConfirmActivty extends Activity {

	/**
	 * Static, so the session values and ids below are shared by every instance of this activity
	 * and are overwritten by each onCreate.
	 */
	private static String uid ;
	private static String cookie;
	private static String token;
	FacesDatabaseHandler sandiskDatabaseHandler;
	List<TextView> allCodeEds = new ArrayList<TextView>();
	List<TextView> allVolEds = new ArrayList<TextView>();
	LinearLayout lm;
	HashMap<String, Integer> codeList = new HashMap<String, Integer>();
	Intent intent;
	TextView brand, orderDate, volCount;
	JSONArray jsonCompleteData;
	TableRow.LayoutParams params1,params2,params;
	Button modifyPob,submitPob;
	String pound;
	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editsharedPreferences;
	public ProgressDialog progressBar;
	private static String customerId;
	private static String guid;
	/**
	 * Set to true once the competition header row is inserted, so repeated taps on submit cannot
	 * insert the same data twice.
	 */
	private boolean insert = false;
	private static String currentTime;
	Tracker t;
	/**
	 * Local row id of the competition header; it stays 0 until setTheDataToSendServer inserts the
	 * header, and it keys the pending and report rows.
	 */
	private int pobSid = 0;
	Typeface tfNormal, tfBold, tfBlack, tfBoldItalic;
	ActionBar actionBar;
	private static String dbUserLevel,dbUserPoints;
	TextView revCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_daily_sales_update_competition_confirm_activty);

		ViewGroup root = (ViewGroup) findViewById(R.id.container);
		FontUtil.overrideFonts(this, root);

		t = ((GoogleAnalyticsApplication) getApplication())
				.getTracker(GoogleAnalyticsApplication.TrackerName.APP_TRACKER);
	
		lm = (LinearLayout)findViewById(R.id.pobListId);

		actionBar = getActionBar();

		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(true);

		tfNormal = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");

		setCustomActionBar();

		intent = getIntent();
		// The guid extra is sent back in the JSON header as "guid" and is stored with the local
		// header row.
		guid = intent.getStringExtra("guid");
		modifyPob = (Button) findViewById(R.id.modifypobId);
		submitPob = (Button) findViewById(R.id.submitpobId);
		brand = (TextView) findViewById(R.id.product);
		orderDate = (TextView) findViewById(R.id.orderDateId);  
		volCount = (TextView) findViewById(R.id.volCountId);  
		sandiskDatabaseHandler =new FacesDatabaseHandler(this);
		sharedPreferences =getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
		// The empty-string default is later passed to Integer.parseInt when rows are saved, so a
		// missing uid makes that parse throw.
		uid =sharedPreferences.getString("uid", "");
		customerId = uid;

		pound=getResources().getString(R.string.rs);
		System.out.println("Pound>>>>"+pound);
		editsharedPreferences=sharedPreferences.edit();
		cookie= sharedPreferences.getString("Cookie", "");
		token = sharedPreferences.getString("token", "");

		

		params = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT);
		params.setMargins(5, 5, 5, 5);
		
		// The volume column gets weight 0.5 and the code column (params1) gets 0.4, so the volume
		// cell is slightly wider in each row.
		params2 = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT,0.5f);
		params2.setMargins(3, 3, 3, 3);

		params1 = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT,0.4f);
		params1.setMargins(3, 3, 3, 3);
		brand.setText(intent.getStringExtra("brand"));
		orderDate.setText(intent.getStringExtra("orderDate"));
		
		// todayUnix is stored unchanged with the pending row; it is not derived from the order
		// date shown on screen.
		currentTime = intent.getStringExtra("todayUnix");
		
		createPOBList();

		modifyPob.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Modify only closes the screen before anything is saved; after the header insert
				// sets pobSid, this button does nothing.
				if(pobSid == 0){
					finish();
				}
			}
		});



		submitPob.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(!insert){
					readyDataToServer("");
				}
			}
		});
	}
	
	

	/**
	 * Returns true only when the whole string parses as an int. For example, "12" gives true,
	 * while "12.5" or "" throw NumberFormatException and give false.
	 */
	public static boolean isNumeric(String str)
	{
		boolean result = false;
		try
		{
			Integer.parseInt(str);
			result = true;
		}
		catch (NumberFormatException e)
		{
			// Do nothing
		}
		return result;
	}

	/**
	 * Method to post data to server
	 */
	private void readyDataToServer(String sCode) {

		// The step order matters: setTheDataToSendServer must run first, because it assigns pobSid
		// and jsonCompleteData, and both are used on the next line.
		setTheDataToSendServer(sCode);
		// The full JSON is saved as a pending row before any network attempt, so the submission
		// survives if the upload fails or the app is closed.
		long pendingRowId = sandiskDatabaseHandler.insertCompetitionPendingReportData(pobSid,Integer.parseInt(uid),currentTime,jsonCompleteData.toString());
		System.out.println("POB Pending insert"+ pendingRowId);
		if(GarmevoUtil.isOnline(this)){
			uploadDataToServer();}
		else{
			
			ToastUserMessage.message(this, "Data has been saved and will be uploaded when connection is available.");
			// Marks the pending row with flag 0 and then moves on to the submit screen with an
			// empty transId, the same way as a failed upload.
			sandiskDatabaseHandler.updateCompetitionPendingData(String.valueOf(pobSid),0);
			Intent i1 = new Intent(this, DailySalesUpdateSubmitActivity.class);
			i1.putExtra("transId", "");
			startActivity(i1);
		}
	}

	/**
	 * Method to set the data to sent to server in JSON format
	 */
	private void setTheDataToSendServer(String sCode) {

		try {

			// Parses each displayed code and volume, saves them locally under a new header, and
			// builds the upload payload as [{"header":{guid, comp_product, order_date,
			// secret_id},"values":[{code, volume}, ...]}].
			codeList =  sandiskDatabaseHandler.retrieveInventorySalesData();
			long orderUnix = getUnixTimeFromDate(orderDate.getText().toString().trim());
			long id = sandiskDatabaseHandler.insertCompetitionHeader(Integer.parseInt(uid),guid,String.valueOf(orderUnix),0, brand.getText().toString());
			insert = true;
			// The database id is a long, but it is narrowed to int here because the other database
			// calls in this class take pobSid as an int or as its string form.
			pobSid = (int)id;
			System.out.println("Competion header insert"+ pobSid);
			JSONArray array = new JSONArray(); 
			List<POBCodeBean> list = new ArrayList<POBCodeBean>();
			List<String> discontiuedCodeList =new ArrayList<String>();

			// Rows line up by index: allCodeEds.get(i) and allVolEds.get(i) were added together in
			// createPOBList.
			for(int i=0;i<allCodeEds.size();i++){
				try {
					JSONObject obj = new JSONObject();
					String code = allCodeEds.get(i).getText().toString().trim();

					// A volume that does not parse throws into the inner catch, so that row is
					// left out of both the local list and the JSON array, and the rest of the rows
					// still go through.
					int volume = Integer.parseInt(allVolEds.get(i).getText().toString().trim());

					POBCodeBean bean = new POBCodeBean(code,volume,"0");
					
					list.add(bean);
					obj.put("code", code);
					obj.put("volume", volume);
					array.put(obj);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			long v = sandiskDatabaseHandler.insertCompetitionReportData(pobSid, list);
			System.out.println("POB report insert"+ v);

			JSONObject jsonhead = new JSONObject();
			jsonhead.put("guid", guid);
			jsonhead.put("comp_product", brand.getText().toString());
			jsonhead.put("order_date", String.valueOf(orderUnix));
			// sCode is the only value given by the caller; the submit button passes "", so
			// secret_id is empty.
			jsonhead.put("secret_id", sCode);
			
			JSONObject json = new JSONObject(); 

			json.put("header", jsonhead);
			json.put("values", array);


			jsonCompleteData = new JSONArray();
			jsonCompleteData.put(json);
			System.out.println("Output===>>>" + jsonCompleteData.toString());
			
		} catch (Exception e) {
			e.printStackTrace();
			// The exception is reported to Analytics as non-fatal. If the throw happens before
			// this point, jsonCompleteData is not rebuilt.
			t.send(new HitBuilders.ExceptionBuilder()
			.setDescription(
					new StandardExceptionParser(getApplicationContext(),null) // Context and optional collections of package names to be used in reporting the exception.
			.getDescription(Thread.currentThread().getName(),	e)) // The name of the thread on which the exception occurred.
			.setFatal(false) // False indicates a caught exception.
			.build());
		}
	}


	/**
	 * Method to push the JSON data onto a service
	 * 
	 */
	private void uploadDataToServer() {

		// The dialog cannot be cancelled, which blocks input until onPostExecute dismisses it.
		progressBar = new ProgressDialog(this);
		progressBar.setCancelable(false);
		progressBar.setMessage("Please wait...");
		progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressBar.show();

		new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {
				String postDataResponseOutput = "FALSE";
				try {

					String url = getResources().getString(R.string.GARMEVO_SERVER_URL);
					JSONObject jsonHead = new JSONObject();
					// The payload is wrapped as {"data": jsonCompleteData} before posting.
					jsonHead.put("data", jsonCompleteData);
					System.out.println(""+jsonCompleteData);

					HttpClient httpClient = new DefaultHttpClient();

					// The endpoint path is appended to the server base URL string resource, so
					// that resource must end with a separator.
					HttpPost httpPost = new HttpPost(url + "competition_insert/upload" );

					StringEntity se = new StringEntity(jsonHead.toString());

					se.setContentType(new BasicHeader("Content-Type",
							"application/json"));
					httpPost.setEntity(se);
					// Token and cookie come from the "garmevo_login_check" preferences read in
					// onCreate.
					httpPost.setHeader("X-CSRF-Token", token);
					httpPost.setHeader("Cookie", cookie);

					HttpResponse response = httpClient.execute(httpPost);
					postDataResponseOutput = EntityUtils.toString(
							response.getEntity()).trim();
					int responsecode = response.getStatusLine().getStatusCode();
					String postDataResponseStatus = String.valueOf(responsecode);
					System.out.println("respone msg" + postDataResponseOutput);
					System.out.println("respone mcode===" + postDataResponseStatus);

					// Any status other than 200 is turned into the "FALSE" sentinel, which
					// onPostExecute treats the same as a network exception.
					if (!postDataResponseStatus.equalsIgnoreCase("200")) {
						postDataResponseOutput = "FALSE";
					}

				} catch (Exception e) {
					e.printStackTrace();
					postDataResponseOutput = "FALSE";
					t.send(new HitBuilders.ExceptionBuilder()
					.setDescription(
							new StandardExceptionParser(getApplicationContext(),null) // Context and optional collections of package names to be used in reporting the exception.
					.getDescription(Thread.currentThread().getName(),	e)) // The name of the thread on which the exception occurred.
					.setFatal(false) // False indicates a caught exception.
					.build());

				}
				return postDataResponseOutput;
			}

			@Override
			protected void onPostExecute(final String result) {
				try {

					if (progressBar != null) {
						progressBar.dismiss();
					}

					// A non-sentinel body must be JSON with string fields "result", "status" and
					// "id"; if a field is missing, getString throws into the catch below, which
					// only dismisses the dialog, so no navigation happens.
					if (!result.equalsIgnoreCase("FALSE")) {
						JSONObject ob = new JSONObject(result);
						String output = ob.getString("result");
						String status = ob.getString("status");
						String id = ob.getString("id");
						System.out.println("Output>>>>"+output+"Statu>>>"+status+"id>>>"+id);
						if(output.equals("true")){
							// Only when both result and status are "true" is the pending row
							// deleted and the server id saved on the header. Every other outcome
							// keeps the pending row and passes an empty transId.
							if(status.equals("true"))
							{
								sandiskDatabaseHandler.deleteCompetitionPendingData(String.valueOf(pobSid));	
								sandiskDatabaseHandler.updateCompetitionTransIDHeader(pobSid, id);
								ToastUserMessage.message(DailySalesUpdateCompetitionConfirmActivty.this, "Data has been uploaded successfully.");
								Intent i1 = new Intent(DailySalesUpdateCompetitionConfirmActivty.this, DailySalesUpdateSubmitActivity.class);
								i1.putExtra("transId", id);
								startActivity(i1);

							} else{
							ToastUserMessage.message(DailySalesUpdateCompetitionConfirmActivty.this, "Data has been saved and will be uploaded when connection is available.");
							Intent i1 = new Intent(DailySalesUpdateCompetitionConfirmActivty.this, DailySalesUpdateSubmitActivity.class);
							i1.putExtra("transId", "");
							startActivity(i1);
						}
						}
						else{
							ToastUserMessage.message(DailySalesUpdateCompetitionConfirmActivty.this, "Data has been saved and will be uploaded when connection is available.");
							Intent i1 = new Intent(DailySalesUpdateCompetitionConfirmActivty.this, DailySalesUpdateSubmitActivity.class);
							i1.putExtra("transId", "");
							startActivity(i1);
						}
					
					} else {
						ToastUserMessage.message(DailySalesUpdateCompetitionConfirmActivty.this, "Data has been saved and will be uploaded when connection is available.");
						// Only this branch, for a network failure or a non-200 response, resets
						// the pending flag to 0, which matches the offline path in
						// readyDataToServer.
						sandiskDatabaseHandler.updateCompetitionPendingData(String.valueOf(pobSid),0);
						Intent i1 = new Intent(DailySalesUpdateCompetitionConfirmActivty.this, DailySalesUpdateSubmitActivity.class);
						i1.putExtra("transId", "");
						startActivity(i1);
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
	 * Method to convert a day-month-year date string to Unix time in seconds (GMT)
	 * 
	 * @return date in Unix seconds
	 */
	private long getUnixTimeFromDate(String time) {
		// Stays 0 if parsing fails, so the method then returns 0 seconds.
		long millis = 0;
		try {
			String strDate="";
			// Expects day-month-year separated by dashes. A one-digit day or month is zero-padded
			// by checking value/10 == 0; for example, day "5" and month "3" become "05" and "03",
			// giving yyyy + "0305" + "000000".
			String s[] = time.split("-");
			int val =Integer.parseInt(s[0]);
			int k = val/10;
			if(k==0)
				strDate = "0" + s[0];
			else
				strDate =  s[0];
			
			
			 k = Integer.parseInt(s[1])/10;
			 String mStr;
			if(k==0)
				mStr = "0" + s[1];
			else
				mStr =  s[1];
			
			String year= s[2];
			
			DateFormat dfm = new SimpleDateFormat("yyyyMMddHHmmss");
			// The date is parsed as midnight GMT, not local midnight, so the result does not
			// depend on the device time zone.
			dfm.setTimeZone(TimeZone.getTimeZone("GMT"));

			java.util.Date todayDate = dfm.parse(year+mStr+strDate+"000000");
			millis = todayDate.getTime();

			
		} catch (Exception e) {
			e.printStackTrace();
			t.send(new HitBuilders.ExceptionBuilder()
			.setDescription(
					new StandardExceptionParser(getApplicationContext(),null) // Context and optional collections of package names to be used in reporting the exception.
			.getDescription(Thread.currentThread().getName(),	e)) // The name of the thread on which the exception occurred.
			.setFatal(false) // False indicates a caught exception.
			.build());
		}

		// Converts milliseconds to whole seconds, which is the Unix value sent as order_date.
		return millis/1000;
	}

	/**
	 * Method to create the POB List
	 */
	void createPOBList() {
		try {
			// The Intent carries the rows as count plus indexed extras "code0"/"volume0",
			// "code1"/"volume1" and so on; a count of 0 builds no rows and shows a total of 0.
			int count =intent.getIntExtra("count", 0);
			int voCount= 0;
			for (int i=0; i<count ; i++) {
				TableRow ll = new TableRow(this);
				ll.setLayoutParams(params);		
				
				// This local TextView t hides the Tracker field t only inside the loop; in the
				// catch block below, t again refers to the Tracker.
				TextView t=new TextView(this);
				t.setGravity(Gravity.CENTER);
				t.setText(intent.getStringExtra("code"+i));
				t.setLayoutParams(params1); 


				t.setBackgroundResource(R.drawable.curve_shape);
				t.setTextSize(15);
				t.setTypeface(tfNormal);
				allCodeEds.add(t);
				ll.addView(t);


				TextView t2=new TextView(this);
				t2.setGravity(Gravity.CENTER);
				t2.setText(intent.getStringExtra("volume"+i));
				// Volumes arrive as strings and are summed for the total. A non-numeric value
				// jumps to the catch, which stops adding rows and leaves volCount at its layout
				// text.
				voCount +=Integer.parseInt(intent.getStringExtra("volume"+i));
				t2.setLayoutParams(params2); 
				t2.setBackgroundResource(R.drawable.curve_shape);
				t2.setTextSize(15);
				t2.setTypeface(tfNormal);
				allVolEds.add(t2);
				ll.addView(t2);

				lm.addView(ll);	

		}
        volCount.setText(String.valueOf(voCount));

		} catch (Exception e) {
			e.printStackTrace();
			t.send(new HitBuilders.ExceptionBuilder()
			.setDescription(
					new StandardExceptionParser(getApplicationContext(),null) // Context and optional collections of package names to be used in reporting the exception.
			.getDescription(Thread.currentThread().getName(),	e)) // The name of the thread on which the exception occurred.
			.setFatal(false) // False indicates a caught exception.
			.build());
		}

	}

	@Override
	public void onStart() {
		super.onStart();

		// Each time the screen becomes visible, the screen name is set and a screen-view hit is
		// sent.
		t.setScreenName("Update Daily Sales Confirm  Page");
		t.send(new HitBuilders.AppViewBuilder().build());

	}

	@Override
	public void onStop(){
		super.onStop();

		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	/*
	 * Method to initialize the custom action bar
	 */
	public void setCustomActionBar() {
		LayoutInflater mInflater = LayoutInflater.from(this);
		// Inflated with a null parent, so layout parameters from the custom action bar layout's
		// root are not applied until the ActionBar adopts the view.
		View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);
		TextView titleTV = (TextView) mCustomView.findViewById(R.id.title_text);
		// Set the title text
		titleTV.setText("Daily Sales - Confirm");
		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayShowCustomEnabled(true);
	}

	@Override
	public void onBackPressed() {
		// Back is ignored once the header is saved, which keeps the user on this screen while the
		// save or upload finishes.
		if(pobSid == 0){
			super.onBackPressed();
			overridePendingTransition(0, R.anim.right_out_left_in_details);
		}
		
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// The home button calls the superclass back handling directly, so it does not go
			// through the pobSid check in onBackPressed.
			super.onBackPressed();
			overridePendingTransition(0, R.anim.right_out_left_in_details);
			return true;

		default:
			break;
		}

		// Returns true for every item, including ones not handled here, which marks them as
		// consumed.
		return true;

	}

} // End Of Class
