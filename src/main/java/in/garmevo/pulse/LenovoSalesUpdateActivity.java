/*
 * Screen offering two choices for a sales update: one button opens ProductSalesUpdateLenovoTab,
 * the other records a report with no sales. For the latter, readyDataToServer calls
 * setTheDataToSendServer to write a POB header and one placeholder report row and build the JSON
 * payload, saves that payload as pending, then posts it when online. The reply decides whether the
 * pending row is deleted and the header given the server id; most outcomes end on
 * DailySalesUpdateSubmitActivity, but a reply that fails to parse leaves the user here. Session
 * values, the guid and the timestamp are read once in onCreate and shared by these steps.
 */
package in.garmevo.pulse;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import in.garmevo.pulse.POJO.POBCodeBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.util.GarmevoUtil;
import in.garmevo.pulseapp.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class LenovoSalesUpdateActivity extends Activity {

	Button bUpload;
	Button bNoUpload;

	SharedPreferences sharedPreferences;
	FacesDatabaseHandler sandiskDatabaseHandler;

	ActionBar actionBar;

	/**
	 * Static, so these are shared across instances of this activity; each onCreate overwrites them
	 * with a fresh guid and the current preference values.
	 */
	private static String guid ;
	private static String uid ;
	private static String customerId;
	private static String currentTime;
	private static String cookie;
	private static String token;

	public ProgressDialog progressBar;

	JSONArray jsonCompleteData;

	/**
	 * Row id of the POB header from the last setTheDataToSendServer call; the pending, report and
	 * server-id updates all key on it.
	 */
	private int pobSid=0;
	private boolean insert=false;
	
	SharedPreferences.Editor editsharedPreferences;
	HashMap<String, Integer> codeList=new HashMap<String, Integer>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lenovo_sales_update);

		bUpload = (Button) findViewById(R.id.bUpload);
		bNoUpload = (Button) findViewById(R.id.bNoUpload);


		actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(true);
		// Must come after getActionBar, since setCustomActionBar writes into the actionBar field.
		setCustomActionBar();
		
		sandiskDatabaseHandler = new FacesDatabaseHandler(this);

		sharedPreferences = getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
		// One guid per onCreate, so pressing the no-sales button twice on the same screen writes
		// two headers carrying the same guid.
		UUID uuid = UUID.randomUUID();
		guid = uuid.toString();
		uid = sharedPreferences.getString("uid", "");
		customerId = uid;
		editsharedPreferences = sharedPreferences.edit();
		cookie = sharedPreferences.getString("Cookie", "");
		token = sharedPreferences.getString("token", "");	
		try{
		Calendar calendar = Calendar.getInstance();
		long d = System.currentTimeMillis();
		calendar.setTimeInMillis(d);
		// Seconds since the epoch as a string, e.g. 1234567 ms gives "1234"; update_date and
		// order_date both use this one value.
		currentTime = String.valueOf(d/1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		bUpload.setOnClickListener(new View.OnClickListener() {

			
			@Override
			public void onClick(View view) {
				
				Intent i1 = new Intent(LenovoSalesUpdateActivity.this,ProductSalesUpdateLenovoTab.class);
				startActivity(i1);
			}
		});
		
			
		bNoUpload.setOnClickListener(new View.OnClickListener() {

			
			@Override
			public void onClick(View view) {
				String secretCode = "";
				
				// The empty secret code goes into the header row and into the JSON "secret_id".
				readyDataToServer(secretCode);
			}
		});
	}
	
	private void readyDataToServer(String secretCode) {

		setTheDataToSendServer(secretCode);

		// Needs uid to be a numeric string and jsonCompleteData to have been built by the call
		// above; the payload is stored as pending before any network attempt, so it outlasts a
		// failed upload.
		long m = sandiskDatabaseHandler.insertPobPendingReportData(pobSid,Integer.parseInt(uid),currentTime,jsonCompleteData.toString());

		System.out.println("POB Pending insert"+m);
		
		if(GarmevoUtil.isOnline(LenovoSalesUpdateActivity.this)){

			uploadDataToServer();
		}else{

			ToastUserMessage.message(LenovoSalesUpdateActivity.this, "Data has been saved and will be uploaded when connection is available.");

			// Offline, the pending row is marked 0, as after a failed post, and the user moves on
			// with an empty transId.
			sandiskDatabaseHandler.updatePobPendingData(String.valueOf(pobSid),0);

			Intent i1 = new Intent(LenovoSalesUpdateActivity.this ,  DailySalesUpdateSubmitActivity.class);
							i1.putExtra("transId", "");
							startActivity(i1);
			}
	}

	private void setTheDataToSendServer(String sCode) {

		try{
			
			codeList=sandiskDatabaseHandler.retrieveInventorySalesData();

			long id = sandiskDatabaseHandler.insertPobHeader(Integer.parseInt(uid), guid, currentTime, String.valueOf(currentTime), sCode, 0);
			insert=true;

			// Row id narrowed to int; if the header insert throws, the outer catch skips the rest
			// and pobSid keeps its earlier value, 0 at first.
			pobSid= (int) id;
			System.out.println("POB header insert"+pobSid);

			//set data to json labeled output
			JSONArray pob = new JSONArray();

			List<POBCodeBean> list = new ArrayList<POBCodeBean>();
			List<POBCodeBean> p = new ArrayList<POBCodeBean>();

			// a single empty POB entry is sent in place of real values

			try {

				JSONObject obj = new JSONObject();
				String rev = "0";
				// The database row uses the same revenue "0", while the JSON writes code "Null"
				// and volume 0.
				POBCodeBean bean = new POBCodeBean("",0,rev);
				list.add(bean);

				obj.put("code","Null");
				obj.put("volume", 0);
				obj.put("revenue", rev);
				pob.put(obj);
			}catch(Exception e){
				e.printStackTrace();
			}

			//table pob report is only filled once the pob header has been inserted

			if(insert){
				long v = sandiskDatabaseHandler.insertPobReportData(pobSid, list);
				System.out.println("POB report insert"+v);
			}

			// for pob header in the json

			JSONObject jsonhead = new JSONObject();
			jsonhead.put("guid",guid);
			jsonhead.put("update_date",currentTime);
			jsonhead.put("order_date", String.valueOf(currentTime));
			jsonhead.put("secret_id",sCode);


			// for complete json object
			JSONObject json = new JSONObject();
			json.put("header",jsonhead);

			json.put("values", pob);


			// Recreated on every call, so the payload holds exactly one header and values object.
			jsonCompleteData= new JSONArray();

			jsonCompleteData.put(json);

			System.out.println("Output===>>>"+jsonCompleteData.toString());

		}catch(Exception e){
			e.printStackTrace();
		}		
	}
	
	private void uploadDataToServer() {

		progressBar = new ProgressDialog(LenovoSalesUpdateActivity.this);
		progressBar.setCancelable(false);
		progressBar.setMessage("Please wait...");
		progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressBar.show();

		new AsyncTask<Void, Void, String>() {

			String postDataResponseString;
			String postDataResponseStatus;
			@Override
			protected String doInBackground(Void... params) {

				try{

					String url = getResources().getString(R.string.GARMEVO_SERVER_URL);

					JSONObject jsonHead = new JSONObject();
					// The body sent is {"data": [{"header": {...}, "values": [...]}]}.
					jsonHead.put("data", jsonCompleteData);

					System.out.println(""+jsonCompleteData);					
					HttpClient httpClient = new DefaultHttpClient();
					// GARMEVO_SERVER_URL must end with "/" because the path is appended directly.
					HttpPost request = new HttpPost(url+"sales_insert/upload");
					StringEntity se = new StringEntity(jsonHead.toString());

					se.setContentType(new BasicHeader("Content-Type",
							"application/json"));
					request.setEntity(se);
					// Session credentials read from preferences in onCreate go in the CSRF and
					// Cookie headers.
					request.setHeader("X-CSRF-Token",token);
					request.setHeader("Cookie", cookie);

					HttpResponse response = httpClient.execute(request);					

					postDataResponseString = EntityUtils.toString(response.getEntity()).trim();

					int responsecode = response.getStatusLine()
							.getStatusCode();
					postDataResponseStatus = String.valueOf(responsecode);

					System.out.println("respone msg"+postDataResponseString);
					System.out.println("respone mcode==="+postDataResponseStatus);

					// Only status 200 counts; any other code, including other 2xx codes, returns
					// "FALSE".
					if (postDataResponseStatus.equalsIgnoreCase("200")) {

						return postDataResponseString;
					}else{
						return "FALSE";
					}


				}catch(Exception e){
					e.printStackTrace();

					return "FALSE";
				}

			}

			@Override
			protected void onPostExecute(String result) {

				try{
					if(!result.equalsIgnoreCase("FALSE")){

						// The reply must contain "result", "status" and "id"; a missing key throws
						// into the catch below, which only dismisses the dialog, leaving the
						// pending row as inserted and the user on this screen.
						JSONObject ob = new JSONObject(result);

						String output = ob.getString("result");
						String status = ob.getString("status");

						String id = ob.getString("id");


						System.out.println("Output>>>>"+output+"Statu>>>"+status+"id>>>"+id);

						// Both flags must be exactly the string "true" for the upload to count;
						// otherwise the pending row is left untouched and the user still moves on
						// with an empty transId.
						if(output.equals("true")){

							if(status.equals("true")){

								// Pending data is cleared only on full success, before the header
								// takes the server id.
								sandiskDatabaseHandler.deletePobPendingData(String.valueOf(pobSid));

								//update the pob header with server id

								sandiskDatabaseHandler.updatePOBTransIDHeader(pobSid,id);

								ToastUserMessage.message(LenovoSalesUpdateActivity.this, "Data has been uploaded successfully.");

								Intent i1 = new Intent(LenovoSalesUpdateActivity.this , DailySalesUpdateSubmitActivity.class);
								i1.putExtra("transId", id);
								startActivity(i1);

							}else{

								ToastUserMessage.message(LenovoSalesUpdateActivity.this, "Data has been saved and will be uploaded when connection is available.");

								Intent i1 = new Intent(LenovoSalesUpdateActivity.this , DailySalesUpdateSubmitActivity.class);
								i1.putExtra("transId", "");
								startActivity(i1);

							}

						}else{

							ToastUserMessage.message(LenovoSalesUpdateActivity.this, "Data has been saved and will be uploaded when connection is available.");

							Intent i1 = new Intent(LenovoSalesUpdateActivity.this , DailySalesUpdateSubmitActivity.class);
							i1.putExtra("transId", "");
							startActivity(i1);
						}

					}else{

						ToastUserMessage.message(LenovoSalesUpdateActivity.this, "Data has been saved and will be uploaded when connection is available.");

						// Only this path, a failed or non-200 post, marks the pending row with 0.
						sandiskDatabaseHandler.updatePobPendingData(String.valueOf(pobSid),0);
						
						Intent i1 = new Intent(LenovoSalesUpdateActivity.this , DailySalesUpdateSubmitActivity.class);
						i1.putExtra("transId", "");
						startActivity(i1);
					}

					// Dismissed after the next screen is started, and also in the catch, so the
					// non-cancelable dialog is taken down either way.
					if (progressBar != null) {
						progressBar.dismiss();
					}

				}catch(Exception e){
					e.printStackTrace();

					if (progressBar != null) {
						progressBar.dismiss();
					}

				}

			}

		}.execute(null, null, null);

	}

	
	public void setCustomActionBar() {

		LayoutInflater mInflater = LayoutInflater.from(this);
		View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);

		TextView title_text = (TextView) mCustomView.findViewById(R.id.title_text);
		title_text.setText("Lenovo Sales");

		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayShowCustomEnabled(true);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Replaces the exit animation: no enter animation, and right_out_left_in_details for the
		// leaving screen.
		overridePendingTransition(0, R.anim.right_out_left_in_details);
	}

}
