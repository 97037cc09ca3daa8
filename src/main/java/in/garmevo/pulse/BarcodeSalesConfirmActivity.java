/*
 * Shows one scanned sale, with its SKU code, barcode, order date and customer details taken from
 * the launching Intent, for confirmation, then stores it locally and posts it to the server.
 * Submit calls readyDataToServer, which first runs setTheDataToSendServer to insert the header,
 * item and customer rows, build the JSON payload and handle any lead record through
 * setLeadDataLocalDatabase. It then saves a pending copy and, when online, uploads it through
 * uploadDataToServer. The field pobSid is zero until a header is saved and decides what Modify,
 * Submit and Back do. A lead passed in the "lead_data" extra is marked won and posted separately
 * by uploadLeadDataToServer.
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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import in.garmevo.pulse.POJO.LeadAccountBean;
import in.garmevo.pulse.POJO.POBCodeBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.util.GarmevoUtil;
import in.garmevo.pulse.util.FontUtil;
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
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class BarcodeSalesConfirmActivity extends Activity {
	ActionBar actionBar;
	Button modifyPob,submitPob;
	public ProgressDialog progressBar;
	TextView skucode,orderDate,barcode,name,email,phone,other;
	FacesDatabaseHandler sandiskDatabaseHandler; 
	/**
	 * Local id of the saved header row. While it is 0, Modify and Back close the screen and Submit
	 * saves. Once it is set, Modify and Back do nothing and Submit only opens the result screen.
	 */
	private int pobSid = 0;
	/**
	 * jsonCompleteData is built in setTheDataToSendServer and read by uploadDataToServer.
	 * jsonLeadPendingData holds the single lead object posted by uploadLeadDataToServer.
	 */
	JSONArray jsonCompleteData,jsonLeadPendingData;
	List<TextView> allCodeEds = new ArrayList<TextView>();
	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editsharedPreferences;
	Intent intent;
	/**
	 * These are static, so they are shared by every instance of this screen. Each onCreate
	 * overwrites them from the Intent and preferences.
	 */
	private static String token,cookie,uid,customerId,guid,currentTime;
	/**
	 * Set once the header insert returns, and gates the item and customer row inserts that must
	 * hang off pobSid.
	 */
	private boolean insert=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_barcode_sales_confirm);
		ViewGroup root =(ViewGroup)findViewById(R.id.container);
		FontUtil.overrideFonts(this, root);
		actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(true);
		setCustomActionBar();
		intent=getIntent();
		guid=intent.getStringExtra("guid");
		modifyPob = (Button) findViewById(R.id.modifypobId);
		submitPob = (Button) findViewById(R.id.submitpobId);
		skucode = (TextView) findViewById(R.id.skucodeId);
		orderDate = (TextView) findViewById(R.id.orderDateId);
		barcode = (TextView) findViewById(R.id.barcodeId);

		name = (TextView) findViewById(R.id.nameId);
		email = (TextView) findViewById(R.id.emailId);
		phone = (TextView) findViewById(R.id.phoneId);
		other= (TextView) findViewById(R.id.otherId);
		
		sandiskDatabaseHandler = new FacesDatabaseHandler(this);

		// Login preferences supply the user id, stored with every row, and the cookie and CSRF
		// token sent with both uploads. The uid is later passed to Integer.parseInt, so it must be
		// numeric.
		sharedPreferences = getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
		uid = sharedPreferences.getString("uid", "");
		customerId=uid;
		editsharedPreferences=sharedPreferences.edit();
		cookie=sharedPreferences.getString("Cookie", "");
		token=sharedPreferences.getString("token", "");

		// This text is later parsed by getUnixTimeFromDate, so it must be day-month-year separated
		// by dashes.
		orderDate.setText(intent.getStringExtra("orderDate"));
		// Kept as the update time of both the header row and the payload's update_date.
		currentTime = intent.getStringExtra("todayUnix");
		
		try{
			skucode.setText(intent.getStringExtra("code"));
			barcode.setText(intent.getStringExtra("barcode"));
			name.setText(intent.getStringExtra("gcust_name"));
			email.setText(intent.getStringExtra("gcust_email"));
			phone.setText(intent.getStringExtra("gcust_phone"));
			other.setText(intent.getStringExtra("gcust_other"));
			
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		
		
		modifyPob.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Returns to the previous screen for editing, but only while nothing has been
				// saved.
				if(pobSid==0)
					finish();
			}
		});
		submitPob.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Once a header is saved, Submit only goes on to the result screen, the one way
				// out, without storing the sale again.
				if(pobSid==0)
					readyDataToServer("");
				else
					startActivity(new Intent(BarcodeSalesConfirmActivity.this, DailySalesUpdateSubmitActivity.class).putExtra("transId", ""));
			}
		});
	}
	/**
	 * Builds and stores the sale, then saves a pending copy keyed by pobSid that holds the whole
	 * JSON payload, so it can be sent later. Submit always passes an empty secret code.
	 */
	private void readyDataToServer(String secretCode) {
		// Must run first, because the pending insert below reads the pobSid and jsonCompleteData
		// that this call sets.
		setTheDataToSendServer(secretCode);
		long m=sandiskDatabaseHandler.insertPobPendingReportData(pobSid, Integer.parseInt(uid),
				currentTime, jsonCompleteData.toString());
		System.out.println("POB Pending insert"+m);
		if(GarmevoUtil.isOnline(BarcodeSalesConfirmActivity.this))
		{
			uploadDataToServer();
		}else
		{
			ToastUserMessage.message(BarcodeSalesConfirmActivity.this, "Data has been saved and will be uploaded when connection is available.");
			// Same pending update the failed-upload path makes, leaving the copy for a later
			// upload.
			sandiskDatabaseHandler.updatePobPendingData(String.valueOf(pobSid), 0);
			Intent i1 = new Intent(BarcodeSalesConfirmActivity.this, DailySalesUpdateSubmitActivity.class);
			i1.putExtra("transId", "");
			startActivity(i1);
		}
	}
	/**
	 * Order matters: the header is inserted first to get pobSid, then the single item and customer
	 * are read from the extras, then their rows are stored under pobSid, then the payload is built
	 * and finally the lead is handled.
	 */
	private void setTheDataToSendServer(String sCode) {
		try{
			long orderUnix = getUnixTimeFromDate(orderDate.getText().toString().trim());
			long id = sandiskDatabaseHandler.insertPobHeader
					(Integer.parseInt(uid), guid,
					currentTime, String.valueOf(orderUnix), sCode,0);
			insert=true;
			// The row id returned by the insert is narrowed to int and becomes the key for every
			// later row and the pending copy.
			pobSid = (int) id;
			System.out.println("POB header insert"+pobSid);

			JSONObject gcust=new JSONObject();
			JSONArray pob = new JSONArray();
			JSONArray gcust_data = new JSONArray();
			
			List<POBCodeBean> list=new ArrayList<POBCodeBean>();
			try{
						JSONObject obj = new JSONObject();
						String code = intent.getStringExtra("code").trim();
						// Volume arrives as a string extra and is parsed to int, so a non-numeric
						// value throws and skips the item and customer data. Revenue is always
						// "0".
						int volume=Integer.parseInt(intent.getStringExtra("volume").trim());
						String rev="0";
						String barcode=intent.getStringExtra("barcode").trim();
						
						String name = intent.getStringExtra("gcust_name");
						String email = intent.getStringExtra("gcust_email");
						String phone = intent.getStringExtra("gcust_phone");
						String other = intent.getStringExtra("gcust_other");
						
						// One bean carries both the item and the customer fields, so the report
						// insert and the customer insert below read the same list.
						POBCodeBean bean=new POBCodeBean(code, barcode, volume, rev,name,email,phone,other);
						list.add(bean);
						obj.put("code", code);
						obj.put("volume", volume);
						obj.put("revenue", rev);
						obj.put("bar_code", barcode);
						
						pob.put(obj);
						
						gcust.put("gcust_name", name);
						gcust.put("gcust_email", email);
						gcust.put("gcust_phone", phone);
						gcust.put("gcust_other", other);
						
						gcust_data.put(gcust);

			}catch(Exception e){e.printStackTrace();}
			// Rows are written only after the header insert has returned, so they always refer to
			// an existing pobSid.
			if (insert) {
				try
				{
				long v=sandiskDatabaseHandler.insertPobReportData(pobSid, list);
			    long y=sandiskDatabaseHandler.insertgeneralCustomerData(pobSid, list);
				System.out.println("POB report insert"+v);
				System.out.println("cust data insert"+y);
			}catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		// The payload is an array holding one object. It has a header (guid, update_date,
		// order_date in Unix seconds, secret_id), values (the item array) and cust_values (the
		// customer object).
		JSONObject jsonhead = new JSONObject();
		jsonhead.put("guid", guid);
		jsonhead.put("update_date", currentTime);
		jsonhead.put("order_date", String.valueOf(orderUnix));
		jsonhead.put("secret_id", sCode);
		
		JSONObject json=new JSONObject();
		json.put("header", jsonhead);
		json.put("values", pob);
		json.put("cust_values", gcust);
		
		jsonCompleteData=new JSONArray();
		jsonCompleteData.put(json);
		System.out.println("Output===>>>"+jsonCompleteData.toString());
		// Called inside the same try, so an exception while building the payload also skips lead
		// handling.
		setLeadDataLocalDatabase();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Reads the lead JSON from the "lead_data" extra, adds the sold SKU and marks the lead "Deal
	 * won". It then inserts or updates the local lead row by guid and posts the lead if online. A
	 * missing key makes getString or getInt throw, and the empty catch ends lead handling without
	 * notice.
	 */
	private void setLeadDataLocalDatabase() {
		try{
			String lead_data=getIntent().getStringExtra("lead_data");
			JSONObject obj = new JSONObject(lead_data);
			if(lead_data!=null)
			{
				jsonLeadPendingData=new JSONArray();
				// The SKU is added to the object that gets uploaded, so the server learns which
				// product the lead bought.
				obj.put("lead_sku", skucode.getText().toString().trim());
				jsonLeadPendingData.put(obj);

				ArrayList<LeadAccountBean> custometListData=new ArrayList<LeadAccountBean>();
				LeadAccountBean lBoardDataBean=new LeadAccountBean();
				lBoardDataBean.setCustomerName(obj.getString("lead_name"));
				lBoardDataBean.setCustomerMobile(obj.getString("lead_phone"));
				lBoardDataBean.setCustomerEmail(obj.getString("lead_email"));
				lBoardDataBean.setCustomerCampaign(obj.getString("lead_campaign"));
				lBoardDataBean.setCustomerStatus("Deal won");
				lBoardDataBean.setCustomerDate(obj.getString("lead_date"));
				lBoardDataBean.setCustomerProduct(skucode.getText().toString().trim());
				lBoardDataBean.setCustomerGUID(obj.getString("guid"));
				lBoardDataBean.setCustomerType(obj.getString("lead_type"));
				lBoardDataBean.setCustomerCalls(obj.getInt("lead_calls"));
				// Stays "0" until uploadLeadDataToServer receives a confirming reply.
				lBoardDataBean.setIsUploaded("0");
				custometListData.add(lBoardDataBean);

				// Looks the lead up by guid only, with the other filters empty. No match inserts a
				// row, and any match updates it.
				List<LeadAccountBean> custometDataExists=sandiskDatabaseHandler.getLeadAccountListData(obj.getString("guid"),"", "");
				if(custometDataExists.size()==0)
				{
					long id=sandiskDatabaseHandler.insertLeadAccountListData(custometListData);
					System.out.println("deal inserted>>>>"+id);
				}else 
				{
					long id=sandiskDatabaseHandler.updateLeadAccountListData(custometListData);
					System.out.println("deal updated>>>>"+id);
				}
				if((GarmevoUtil.isOnline(BarcodeSalesConfirmActivity.this)))
				{
					uploadLeadDataToServer();
				}
			}
			
		}catch(Exception e){}
	}
	private void uploadDataToServer()
	{ 
		// A non-cancelable spinner keeps the user on this screen until onPostExecute dismisses it.
		progressBar = new ProgressDialog(BarcodeSalesConfirmActivity.this);
		progressBar.setCancelable(false);
		progressBar.setMessage("Please wait...");
		progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressBar.show();
		new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {
				String s = null;
				try{
					String url = getResources().getString(R.string.GARMEVO_SERVER_URL);
					JSONObject jsonHead = new JSONObject();
					// The server expects the payload array wrapped under a "data" key.
					jsonHead.put("data",jsonCompleteData);
					System.out.println(""+jsonCompleteData);
					HttpClient httpClient = new DefaultHttpClient();
					HttpPost httpPost = new HttpPost(url+"sales_insert/upload");
					StringEntity se=new StringEntity(jsonHead.toString());
					se.setContentType(new BasicHeader("Content-Type", "application/json"));
					httpPost.setEntity(se);
					// The token and cookie from the login preferences authenticate the post.
					httpPost.setHeader("X-CSRF-Token",token);
					httpPost.setHeader("Cookie",cookie);
					HttpResponse response = httpClient.execute(httpPost);
					s=EntityUtils.toString(response.getEntity()).trim();
					int responsecode=response.getStatusLine().getStatusCode();
					String postDataResponseStatus= String.valueOf(responsecode);
					System.out.println("respone msg"+s);
					System.out.println("respone mcode==="+postDataResponseStatus);
					// Any non-200 status, like any exception above, is turned into the sentinel
					// "FALSE", so onPostExecute checks a single value for failure. A body that is
					// literally "false" in any case is treated the same way.
					if(!postDataResponseStatus.equalsIgnoreCase("200"))
					{
						s="FALSE";	    	   
					}
				}catch(Exception e)
				{
					e.printStackTrace();
					s="FALSE";
				}
				return s;
			}
			@Override
			protected void onPostExecute(final String result) {
				try {
					if(progressBar!=null)
						progressBar.dismiss();
					// A reply must be JSON with string fields result, status and id. When result
					// and status are both "true", the pending copy is deleted and the server id is
					// saved on the header and passed on as transId.
					if (!result.equalsIgnoreCase("FALSE")) {
						JSONObject ob = new JSONObject(result);
						String output=ob.getString("result");
						String status=ob.getString("status");
						String id=ob.getString("id");
						System.out.println("Output>>>>"+ output+"Statu>>>"+status+"id>>>"+id );
						if (output.equals("true")) {
							if (status.equals("true")) {
								sandiskDatabaseHandler.deletePobPendingData(String
										.valueOf(pobSid));
								sandiskDatabaseHandler.updatePOBTransIDHeader(pobSid, id);
								ToastUserMessage.message(BarcodeSalesConfirmActivity.this, "Data has been uploaded successfully.");
								Intent i1 = new Intent(BarcodeSalesConfirmActivity.this, DailySalesUpdateSubmitActivity.class);
								i1.putExtra("transId", id);
								startActivity(i1);
							}else
							{
								ToastUserMessage.message(BarcodeSalesConfirmActivity.this, "Data has been saved and will be uploaded when connection is available.");
								Intent i1 = new Intent(BarcodeSalesConfirmActivity.this, DailySalesUpdateSubmitActivity.class);
								i1.putExtra("transId", "");
								startActivity(i1);
							}
						}else
						{
							ToastUserMessage.message(BarcodeSalesConfirmActivity.this, "Data has been saved and will be uploaded when connection is available.");
							Intent i1 = new Intent(BarcodeSalesConfirmActivity.this, DailySalesUpdateSubmitActivity.class);
							i1.putExtra("transId", "");
							startActivity(i1);
						}
					}else
					{
						// Network or status failure marks the pending copy the same way as the
						// offline branch of readyDataToServer.
						ToastUserMessage.message(BarcodeSalesConfirmActivity.this, "Data has been saved and will be uploaded when connection is available.");
						sandiskDatabaseHandler.updatePobPendingData(String.valueOf(pobSid), 0);
						Intent i1 = new Intent(BarcodeSalesConfirmActivity.this, DailySalesUpdateSubmitActivity.class);
						i1.putExtra("transId", "");
						startActivity(i1);
					}
				} catch (Exception e) {
					e.printStackTrace();
					if(progressBar!=null)
						progressBar.dismiss();
				}
			}
		}.execute(null, null, null);
	}

	// Converts a "d-M-yyyy" date to Unix seconds at midnight GMT.
	private long getUnixTimeFromDate(String time) {
		long a = 0;
		try
		{
			String date_array[]=time.split("-");
			String date="";
			String mon="";
			// Integer division by 10 is 0 only for one-digit values, so a day of "5" becomes "05"
			// while "12" is kept. The pieces are joined as year, month, day and then "000000".
			int k=Integer.parseInt(date_array[0])/10;
			if(k==0)
			{
				date="0"+date_array[0];
			}else
			{
				date=date_array[0];
			}
			if((Integer.parseInt(date_array[1])/10)==0)
				mon="0"+date_array[1];
			else
				mon=date_array[1];
			String year= date_array[2];
			DateFormat dfm = new SimpleDateFormat("yyyyMMddHHmmss");
			// Parsing in GMT fixes the result at midnight UTC, whatever the device's time zone.
			dfm.setTimeZone(TimeZone.getTimeZone("GMT"));
			a=dfm.parse(year+mon+date+"000000").getTime();

		}catch(Exception e)
		{
			e.printStackTrace();
		}
		// On any parse failure a stays 0, so the method returns 0 and that becomes the order_date.
		return a/1000;
	}

	/**
	 * Puts a custom title view in the action bar. onCreate turns off the default title before
	 * calling this.
	 */
	public void setCustomActionBar() {
		LayoutInflater mInflater = LayoutInflater.from(this);
		View mCustomView = mInflater
				.inflate(R.layout.custom_actionbar, null);
		TextView mTitleTextView = (TextView) mCustomView
				.findViewById(R.id.title_text);
		mTitleTextView.setText("Daily Sales - Confirm");

		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayShowCustomEnabled(true);
	}
	@Override
	public void onBackPressed() {
		// After a header is saved, Back does nothing, so the screen can only be left through
		// Submit.
		if(pobSid==0)
		{
			super.onBackPressed();
			// Plays the exit animation when leaving.
			overridePendingTransition(0, R.anim.right_out_left_in_details);
		}
	}
	/**
	 * Posts jsonLeadPendingData to the lead endpoint without a dialog, using the same headers and
	 * "FALSE" sentinel as the sale upload. The reply only sets the local upload flag.
	 */
	private void uploadLeadDataToServer()
	{ 
		new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {
				String s = null;
				try{
					String url = getResources().getString(R.string.GARMEVO_SERVER_URL);
					JSONObject jsonHead = new JSONObject();
					jsonHead.put("data",jsonLeadPendingData);
					HttpClient httpClient = new DefaultHttpClient();
					HttpPost httpPost = new HttpPost(url+"lead_customer/upload");
					StringEntity se=new StringEntity(jsonHead.toString());
					se.setContentType(new BasicHeader("Content-Type", "application/json"));
					httpPost.setEntity(se);
					httpPost.setHeader("X-CSRF-Token",token);
					httpPost.setHeader("Cookie",cookie);
					HttpResponse response = httpClient.execute(httpPost);
					s=EntityUtils.toString(response.getEntity()).trim();
					int responsecode=response.getStatusLine().getStatusCode();
					System.out.println("lead rs>>"+s);
					System.out.println("lead rs code >>"+responsecode);
					if(!(String.valueOf(responsecode).equalsIgnoreCase("200")))
					{
						s="FALSE";	    	   
					}
				}catch(Exception e)
				{
					e.printStackTrace();
					s="FALSE";
				}
				return s;
			}
			@Override
			protected void onPostExecute(final String result) {
				try {
					// Only a body of exactly "[true]", ignoring case, marks the lead uploaded. It
					// is matched by the lead's own guid, under which its row was stored.
					if (result.equalsIgnoreCase("[true]")) {
						sandiskDatabaseHandler.updateLeadAccountUploadStatus(jsonLeadPendingData.getJSONObject(0).getString("guid"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.execute(null, null, null);
	}

}
