/*
 * Shows the code and volume rows handed in through the launching Intent, then on submit records
 * them as an inventory update and tries to upload them. onCreate reads the extras and builds one
 * two-cell row per entry. The submit button runs readyDataToServer, which has
 * setTheDataToSendServer write header, report and sales rows through FacesDatabaseHandler and
 * build jsonCompleteData. It then stores a pending copy and either posts it from an AsyncTask or
 * leaves it pending. pobSid stays 0 until the header row is inserted, and from then on submit,
 * modify and the back key no longer act; a finished submission opens InventoryUpdateSubmitActivity
 * with a "transId" extra, empty unless the server returned an id.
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

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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

public class InventoryUpdateConfirmActivity extends Activity {
	/**
	 * params is the layout for each row; params1 and params2 give the code and volume cells
	 * weights 0.4 and 0.5 with 3-pixel margins.
	 */
	TableRow.LayoutParams params ;
	TableRow.LayoutParams params1 ;
	TableRow.LayoutParams params2 ;
	FacesDatabaseHandler sandiskDatabaseHandler;
	ActionBar actionBar;
	Intent intent;
	TextView name,place,revCount,todayDate,volCount;
	/**
	 * These are static, so one copy is shared by every instance of this activity and outlives a
	 * single launch; the upload task reads token and cookie from here.
	 */
	private static  String dbUserName = "",dbUserZone = "",dbUserCity = "",dbUserLevel,dbUserPoints,guid,uid,currentTime,token,cookie,customerId;
	Typeface tfNormal, tfBold, tfBlack, tfBoldItalic;
	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editsharedPreferences;
	Tracker t;
	/**
	 * Row id of the inventory header inserted for this submission; 0 means nothing has been saved
	 * yet, and the click and back handlers use that to allow leaving or submitting only before the
	 * first save.
	 */
	private int pobSid =0;
	/**
	 * Parallel lists: index i of each holds the code view and volume view of row i, and
	 * setTheDataToSendServer reads them in pairs, so they must be filled together.
	 */
	List<TextView> allCodeEds = new ArrayList<TextView>();
	List<TextView> allVolEds = new ArrayList<TextView>();
	Button modifyPob,submitPob;
	LinearLayout lm;
	/**
	 * One-element array holding the {header, values} object built by setTheDataToSendServer; null
	 * until that has run successfully.
	 */
	JSONArray jsonCompleteData;
	String pound;
	public ProgressDialog progressBar;
	/**
	 * Codes already in the local sales data, mapped to their stored volume; used to decide whether
	 * a submitted code is inserted or added onto.
	 */
	HashMap<String, Integer> codeList = new HashMap<String,Integer>();
	private boolean insert = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inventory_update_confirm);
		ViewGroup root = (ViewGroup) findViewById(R.id.container);
		FontUtil.overrideFonts(this, root);

		 t=((GoogleAnalyticsApplication) getApplication()).getTracker(GoogleAnalyticsApplication.TrackerName.APP_TRACKER);
		lm = (LinearLayout)findViewById(R.id.pobListId);
		actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(true);
		setCustomActionBar();
		intent = getIntent();
		guid = intent.getStringExtra("guid");
		modifyPob = (Button) findViewById(R.id.modifypobId);
		submitPob= (Button)findViewById(R.id.submitpobId);
		pound = getResources().getString(R.string.rs);
		System.out.println("Pound>>>>"+pound);
		name = (TextView)findViewById(R.id.userNameId);
		place = (TextView)findViewById(R.id.userPlaceId);
		todayDate=(TextView)findViewById(R.id.todayDateId);
		revCount=(TextView)findViewById(R.id.revCountId);


		sandiskDatabaseHandler = new FacesDatabaseHandler(this);
		sharedPreferences = getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
		// uid must parse as an int, because Integer.parseInt(uid) is passed to the database when
		// saving.
		uid = sharedPreferences.getString("uid", "");
		customerId = uid;

		// Must run after name, place and uid are set above, since it reads uid and writes the
		// profile into those views.
		getOffileUserProfileData();
		editsharedPreferences = sharedPreferences.edit();
		cookie = sharedPreferences.getString("Cookie", "");
		token = sharedPreferences.getString("token", "");

		params = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT,TableRow.LayoutParams.FILL_PARENT);
		params.setMargins(5, 5, 5, 5);
		params2 = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.FILL_PARENT,0.5f);
		params2.setMargins(3, 3, 3, 3);
		params1 = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.FILL_PARENT,0.4f);
		params1.setMargins(3, 3, 3, 3);


		todayDate.setText(intent.getStringExtra("todayDate"));
		// "todayUnix" becomes the time stored with the header and report rows and is sent as
		// update_date.
		currentTime= intent.getStringExtra("todayUnix");
		createPOBList();


		modifyPob.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Leaving is allowed only before a header row exists; after submitting, the click
				// does nothing.
				if(pobSid==0)

					finish();
			}
		});

		submitPob.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Once a header row has been created a further tap returns at once, so the same
				// rows are not saved twice during the upload.
				if(pobSid!=0)
					return;
				readyDataToServer("");
			}
		});



	}

	/**
	 * True only when Integer.parseInt accepts the string: "12" and "-3" give true, while "1.5", ""
	 * and null each throw NumberFormatException and give false.
	 */
	public static boolean isNumeric(String str)
	{
		boolean isNumeric = false;

		try {
			@SuppressWarnings("unused")
			int a = Integer.parseInt(str);
			isNumeric = true;

		} catch (NumberFormatException e) {

		}

		return isNumeric;
	}

	/**
	 * setTheDataToSendServer must come first because it sets pobSid and jsonCompleteData, which
	 * the pending insert stores. The pending row is written before any upload attempt, so the
	 * payload is kept locally if the upload fails, and only a successful response deletes it.
	 */
	private void readyDataToServer(String secretCode) {
		
		setTheDataToSendServer(secretCode);

		long m = sandiskDatabaseHandler.insertInventoryPendingReportData(pobSid,Integer.parseInt(uid), currentTime, jsonCompleteData.toString());
		System.out.println("Inventory Pending insert"+m);

		if(GarmevoUtil.isOnline(InventoryUpdateConfirmActivity.this)){
			uploadDataToServer();
		}else{
			ToastUserMessage.message(this,"Data has been saved and will be uploaded when connection is available." );
			// Offline, the pending row's flag is set to 0, the same value the upload task sets
			// when the request fails.
			sandiskDatabaseHandler.updateInventoryPendingData(String.valueOf(pobSid), 0);
			Intent i1 = new Intent(InventoryUpdateConfirmActivity.this,InventoryUpdateSubmitActivity.class);
			i1.putExtra("transId", "");
			startActivity(i1);

		}


	}

	/**
	 * Inserts the header first and uses its row id as pobSid, so every report and sales row
	 * written below refers to it. An exception before the loop, such as a non-numeric uid, skips
	 * all the later writes and leaves jsonCompleteData as it was.
	 */
	private void setTheDataToSendServer(String sCode) {
		try{


			codeList = sandiskDatabaseHandler.retrieveInventorySalesData();
			long id = sandiskDatabaseHandler.insertInventoryHeader(Integer.parseInt(uid),guid,currentTime,sCode,0);
			insert = true;
			pobSid = (int)id;

			System.out.println("POB header insert"+pobSid);
			JSONArray pob = new JSONArray();
			List<POBCodeBean> list = new ArrayList<>();
			List<POBCodeBean> inventoryInsertList = new ArrayList<>();
			List<POBCodeBean> inventoryUpdateList = new ArrayList<>();

			// A row whose volume text does not parse throws inside the inner try, so it is left
			// out of the JSON and all three lists while the other rows carry on.
			for(int i =0;i<allCodeEds.size();i++){
				try{
					JSONObject obj = new JSONObject();
					String code =allCodeEds.get(i).getText().toString().trim();
					int volume = Integer.parseInt(allVolEds.get(i).getText().toString().trim());
					String rev = sandiskDatabaseHandler.getHospitalPriceFromCode(code);
					// A price of "", "NA" or "-" means no price, and revenue becomes "0".
					// Otherwise revenue is price times volume: price 120.5 and volume 2 give "241.0".
					if(!rev.equals("")&&!rev.equals("NA")&&!rev.equals("-"))
					{
						rev = String.valueOf(Float.parseFloat(rev)*volume);
					}
					else
						rev="0";

					POBCodeBean bean = new POBCodeBean(code,volume,rev);
					list.add(bean);

					obj.put("code", code);
					obj.put("volume", volume);
					obj.put("revenue", rev);

					pob.put(obj);
					// A code already stored goes to the update list with the summed volume and
					// empty revenue: stored 10 plus submitted 3 gives 13. A new code goes to the
					// insert list with its computed revenue.
					if(codeList.get(code)!=null)
					{
						//create update list
						volume = volume+codeList.get(code);
						POBCodeBean updateBean = new POBCodeBean(code,volume,"");

						inventoryUpdateList.add(updateBean);
					}
					else
					{
						//create insert list
						inventoryInsertList.add(bean);
					}

				}catch(Exception e){
					e.printStackTrace();
				}

			}
			if(insert){
				// New codes are inserted and existing codes updated in the sales table, while the
				// full list, updated codes included, goes to the report table.
				sandiskDatabaseHandler.insertInventorySalesReportData(pobSid, customerId, inventoryInsertList,currentTime);

				sandiskDatabaseHandler.updateInventorySalesReportData(pobSid,customerId,inventoryUpdateList,currentTime);
				long v = sandiskDatabaseHandler.insertInventoryReportData(pobSid, list);
				System.out.println("POB report insert"+v);

			}else{
				System.out.println("POB report updated");
			}

			// The payload is
			// [{"header":{"guid","update_date","secret_id"},"values":[{"code","volume","revenue"},...]}];
			// secret_id is the sCode argument, which the submit button passes as "".
			JSONObject jsonhead = new JSONObject();
			jsonhead.put("guid", guid);
			jsonhead.put("update_date", currentTime);
			jsonhead.put("secret_id",sCode);

			JSONObject json = new JSONObject();
			json.put("header", jsonhead);
			json.put("values", pob);

			jsonCompleteData = new JSONArray(); 
			jsonCompleteData.put(json);

			System.out.println("Output===>>>"+jsonCompleteData.toString());

		}catch(Exception e){
			e.printStackTrace();

			t.send(new HitBuilders.ExceptionBuilder()
			.setDescription(
					new StandardExceptionParser(getApplicationContext(), null)
					.getDescription(Thread.currentThread().getName(), e))
					.setFatal(false)
					.build());

		}
	}
	private void uploadDataToServer() {
		// Not cancelable, so the user cannot dismiss it while the request runs; onPostExecute
		// dismisses it.
		progressBar = new ProgressDialog(InventoryUpdateConfirmActivity.this);
		progressBar.setCancelable(false);
		progressBar.setMessage("Please wait...");
		progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressBar.show();
		

		new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {
				// s is both the response body and the failure marker: an exception or a status
				// other than 200 returns "FALSE", which sends onPostExecute to its saved-for-later
				// branch.
				String s = "FALSE",postDataResponseStatus = null;
				try {

					String url = getResources().getString(R.string.GARMEVO_SERVER_URL);

					JSONObject jsonHead = new JSONObject();
					jsonHead.put("data", jsonCompleteData);
					System.out.println(""+jsonCompleteData);

					HttpClient httpClient = new DefaultHttpClient();
					// The body is {"data": jsonCompleteData} sent as JSON, with the CSRF token and
					// cookie read from shared preferences.
					HttpPost httpPost = new HttpPost(url + "inventory_insert/upload");

					StringEntity se = new StringEntity(jsonHead.toString());
					se.setContentType(new BasicHeader("Content-Type",
							"application/json"));
					httpPost.setEntity(se);
					httpPost.setHeader("X-CSRF-Token",token);
					httpPost.setHeader("Cookie",cookie);

					HttpResponse response = httpClient.execute(httpPost);

					s = EntityUtils.toString(response.getEntity()).trim();
					int responsecode = response.getStatusLine().getStatusCode();
					postDataResponseStatus = String.valueOf(responsecode);
					System.out.println("respone msg"+s);
					System.out.println("respone mcode==="+postDataResponseStatus);
					if(!postDataResponseStatus.equalsIgnoreCase("200"))
						s = "FALSE";

				} catch (Exception e) {
					e.printStackTrace();
					t.send(new HitBuilders.ExceptionBuilder()
					.setDescription(
							new StandardExceptionParser(getApplicationContext(), null)
							.getDescription(Thread.currentThread().getName(), e))
							.setFatal(false)
							.build());

					s = "FALSE";
				}

				return s;
			}

			@Override
			protected void onPostExecute(String result) {
				try{


					// The check ignores case, so a body of "false" from the server is also treated
					// as a failed request.
					if (!result.equalsIgnoreCase("FALSE")) {

						// The body must be a JSON object with result, status and id; a missing key
						// throws, and the catch below dismisses the dialog without opening the
						// next screen.
						JSONObject ob = new JSONObject(result);
						String output = ob.getString("result");
						String status = ob.getString("status");
						String id = ob.getString("id");
						System.out.println("Output>>>>"+output+"Statu>>>"+status+"id>>>"+id);
						if(output.equals("true")){
							// Only when result and status are both "true" is the pending row
							// deleted and the server id saved on the header; any other answer
							// keeps the pending row and passes an empty transId.
							if(status.equals("true")){
								sandiskDatabaseHandler.deleteInventoryPendingData(String.valueOf(pobSid));
								sandiskDatabaseHandler.updateInventoryTransIdHeader(pobSid,id);
								ToastUserMessage.message(InventoryUpdateConfirmActivity.this,"Data has been uploaded successfully." );
								Intent i1 = new Intent(InventoryUpdateConfirmActivity.this,InventoryUpdateSubmitActivity.class);
								i1.putExtra("transId", id);
								startActivity(i1);
							}else{
								ToastUserMessage.message(InventoryUpdateConfirmActivity.this,"Data has been saved and will be uploaded when connection is available." );
								Intent i1 = new Intent(InventoryUpdateConfirmActivity.this,InventoryUpdateSubmitActivity.class);
								i1.putExtra("transId", "");
								startActivity(i1);
							}
						}else{
							ToastUserMessage.message(InventoryUpdateConfirmActivity.this,"Data has been saved and will be uploaded when connection is available." );
							Intent i1 = new Intent(InventoryUpdateConfirmActivity.this,InventoryUpdateSubmitActivity.class);
							i1.putExtra("transId", "");
							startActivity(i1);
						}
					} else {
						ToastUserMessage.message(InventoryUpdateConfirmActivity.this,"Data has been saved and will be uploaded when connection is available." );
						// Only this branch and the offline path in readyDataToServer reset the
						// pending flag to 0.
						sandiskDatabaseHandler.updateInventoryPendingData(String.valueOf(pobSid), 0);
						Intent i1 = new Intent(InventoryUpdateConfirmActivity.this,InventoryUpdateSubmitActivity.class);
						i1.putExtra("transId", "");
						startActivity(i1);
					}
					if (progressBar != null)
						progressBar.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
					if (progressBar != null)
						progressBar.dismiss();
					t.send(new HitBuilders.ExceptionBuilder()
					.setDescription(
							new StandardExceptionParser(getApplicationContext(), null)
							.getDescription(Thread.currentThread().getName(), e))
							.setFatal(false)
							.build());
				}
			}
		}.execute(null, null, null);
	}
	/**
	 * Turns "d-m-yyyy" text into Unix seconds at midnight GMT. A single-digit part is zero-padded:
	 * day 5 gives 5/10 == 0, so "5" becomes "05". Any failure returns 0, since a stays 0 and
	 * 0/1000 is 0.
	 */
	private long getUnixTimeFromDate(String time) {
		long a=0;
		try{
			String date,mon,year;
			String[] parts = time.split("-");
			int val = Integer.parseInt(parts[0]);
			int k = val/10;
			if(k == 0)
				date = "0"+parts[0];
			else
				date = parts[0];
			int mo = Integer.parseInt(parts[1]);
			int km = mo/10;
			if(km == 0)
				mon = "0"+parts[1];
			else
				mon = parts[1];
			year = parts[2];
			DateFormat dfm = new SimpleDateFormat("yyyyMMddHHmmss");
			dfm.setTimeZone(TimeZone.getTimeZone("GMT"));

			Date hiddenDate = dfm.parse(year+mon+date+"000000");
			a = hiddenDate.getTime();

		}catch(Exception e){
			e.printStackTrace();
			t.send(new HitBuilders.ExceptionBuilder()
			.setDescription(
					new StandardExceptionParser(getApplicationContext(), null)
					.getDescription(Thread.currentThread().getName(), e))
					.setFatal(false)
					.build());
		}
		return a/1000;
	}
	/**
	 * Builds one TableRow per entry from the extras "code0", "volume0" and onward up to count-1,
	 * and shows the summed volume in revCount: volumes "4" and "6" show "10". A missing or
	 * non-numeric volume throws, which ends the loop with the earlier rows still shown and
	 * revCount not set.
	 */
	void createPOBList(){
		try{



			int i = 0;
			TableRow ll;
			// Inside this try block t is a TextView that hides the Tracker field; the catch is
			// outside that scope, so its t is the Tracker again.
			TextView t,t2;
			int count = intent.getIntExtra("count", 0);
			System.out.println("count"+count);
			int voCount =0;
			while(i<count)
			{
				ll = new TableRow(this);
				ll.setLayoutParams(params);

				t = new TextView(this);
				t.setGravity(Gravity.CENTER);
				t.setText(intent.getStringExtra("code"+i));
				t.setLayoutParams(params1);
				t.setBackgroundResource(R.drawable.curve_shape);
				t.setTextSize(15);
				allCodeEds.add(t);

				ll.addView(t);

				t2 = new TextView(this);
				t2.setGravity(Gravity.CENTER);
				t2.setText(intent.getStringExtra("volume"+i));
				voCount = voCount+Integer.parseInt(intent.getStringExtra("volume"+i));
				t2.setLayoutParams(params2);
				t2.setBackgroundResource(R.drawable.curve_shape);
				t2.setTextSize(15);
				allVolEds.add(t2);
				ll.addView(t2);


				lm.addView(ll);
				i++;
			}
			revCount.setText(String.valueOf(voCount));
		}catch(Exception e){
			e.printStackTrace();
			t.send(new HitBuilders.ExceptionBuilder()
			.setDescription(
					new StandardExceptionParser(getApplicationContext(), null)
					.getDescription(Thread.currentThread().getName(), e))
					.setFatal(false)
					.build());
		}
	}

	/**
	 * If several profile rows come back the last one wins; with none, the static fields keep what
	 * an earlier call left, starting at "" for name, zone and city. The place view shows city and
	 * zone on two lines.
	 */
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
	public void onStart() {
		super.onStart();
		// A screen view is sent on every start, so returning to this screen counts again.
		t.setScreenName("Update Inventory Confirm  Page");
		t.send(new HitBuilders.AppViewBuilder().build());
	}

	@Override
	public void onStop()
	{
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
	public void setCustomActionBar(){
		LayoutInflater mInflater = LayoutInflater.from(this);

		View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);
		TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.title_text);

		mTitleTextView.setText("Inventory Update - Confirm");


		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayShowCustomEnabled(true);
	}

	@Override
	public void onBackPressed(){
		// Once a header row exists (pobSid non-zero), back does nothing and the user stays here
		// until the upload moves on to the next screen.
		if (pobSid==0) {
			super.onBackPressed();
			
			overridePendingTransition(0, R.anim.right_out_left_in_details);
		}
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		// This calls Activity's own back handling directly, so the pobSid check in onBackPressed
		// does not apply to the up button.
		case android.R.id.home:
			super.onBackPressed();
			overridePendingTransition(0, R.anim.right_out_left_in_details);
			return true;
		default:
			// Other items are reported as handled without any action.
			return true;
		}

	}

}
