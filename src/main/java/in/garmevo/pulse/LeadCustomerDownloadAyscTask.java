/*
 * Downloads lead accounts from a web service on a background thread and merges them into the local
 * database. LeadCustomerDataownload must run first, because it sets the shared static database
 * handler and preferences that getLeaderBoardDataFromResponse relies on, and then it starts the
 * task. Only a "200" response code leads to parsing. The parser inserts new, non-deleted leads
 * whose phone is not stored yet, and deletes leads the server marks as deleted, matched by device
 * key.
 */
package in.garmevo.pulse;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import in.garmevo.pulse.POJO.LeadAccountBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.webservices.WebserviceGarmevoUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

public class LeadCustomerDownloadAyscTask {

	/**
	 * Static, so every instance and caller shares one copy; each call to LeadCustomerDataownload
	 * replaces the handler and preferences.
	 */
	public static String Token, Cookie;
	public static SharedPreferences sharedPreferences;
    public static SharedPreferences.Editor editsharedPreferences;
    public  static FacesDatabaseHandler sandiskDatabaseHandler;
    Context context;
    
    
	public void LeadCustomerDataownload(final ProgressDialog progressBar,
			Context context, final String cookie, final String token,
			final String url) {

		try {

			// A failure here is ignored, which leaves the statics from any earlier call in place.
			this.context = context;
			sandiskDatabaseHandler = new FacesDatabaseHandler(context) ;
			sharedPreferences = context.getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
			editsharedPreferences = sharedPreferences.edit();

		} catch (Exception e) {
		}

		// Runs the request and the parse off the main thread. doInBackground returns the raw
		// response on success, and "FALSE" for a non-200 code or any exception, including a null
		// status code.
		new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {

				try {
					String s = WebserviceGarmevoUtil
							.callWebServiceToGetLeadAccountsData(cookie,
									token, url);
					System.out.println(" Lead accounts response >>>>>" + s);

					// The status code is read from a static field of WebserviceGarmevoUtil after
					// the call returns.
					String jsonLeaderBoarddataresponseStringStatus = WebserviceGarmevoUtil.responseMessageCode;
					System.out
							.println(" Lead accounts response code >>>>>"
									+ jsonLeaderBoarddataresponseStringStatus);

					if (jsonLeaderBoarddataresponseStringStatus
							.equalsIgnoreCase("200")) {

						// Parsing and database writes also happen on the background thread, before
						// the result reaches onPostExecute.
						getLeaderBoardDataFromResponse(s);

						return s;
					} else {
						return "FALSE";
					}
				} catch (Exception e) {
					return "FALSE";

				}

			}

			@Override
			protected void onPostExecute(String result) {
				
				if(result.equalsIgnoreCase("FALSE")){
					
				}else{
					
				}
			}
		}.execute(null, null, null);
	}
	

	/**
	 * Applies one JSON array response to the lead table.
	 */
	private void getLeaderBoardDataFromResponse(String jsonResponse) {
		JSONTokener tokener;
		JSONArray jsonArray;
		try {
			tokener = new JSONTokener(jsonResponse);
			// Reads the first value to check that the response is an array; an object or any other
			// top-level value leaves the database untouched.
			Object json = tokener.nextValue();
			if (json instanceof JSONArray) {
				 jsonArray = new JSONArray(jsonResponse);
				 // Stored phones are read once, before the loop, and the list is not updated
				 // inside it, so two entries with the same new phone in one response are both
				 // queued for insert.
				 List<String> allMobileNums =  sandiskDatabaseHandler.getLeadAccountAllMobile();
				 List<LeadAccountBean> insertData = new ArrayList<LeadAccountBean>();
				 List<LeadAccountBean> deletedData = new ArrayList<LeadAccountBean>();
				 for(int i=0;i<jsonArray.length();i++){
					 try{
					    // The insert case needs a trimmed phone that is not stored yet and deleted
					    // "0". The delete case, deleted "1", applies whatever the phone is, and an
					    // existing phone with deleted "0" is skipped.
					    if(!allMobileNums.contains(jsonArray.getJSONObject(i).getString("lead_phone").toString().trim())&&jsonArray.getJSONObject(i).getString("deleted").toString().equals("0")){
						    LeadAccountBean lBean = new LeadAccountBean();
						    lBean.setCustomerName(jsonArray.getJSONObject(i).getString("lead_name").toString());
						    lBean.setCustomerMobile(jsonArray.getJSONObject(i).getString("lead_phone").toString());
						    lBean.setCustomerEmail(jsonArray.getJSONObject(i).getString("lead_email").toString());
						    lBean.setCustomerCampaign(jsonArray.getJSONObject(i).getString("lead_campaign").toString());
						    lBean.setCustomerDate(jsonArray.getJSONObject(i).getString("lead_date").toString());
						    lBean.setCustomerProduct(jsonArray.getJSONObject(i).getString("lead_sku").toString());
						    lBean.setCustomerGUID(jsonArray.getJSONObject(i).getString("device_key").toString());
						    // A non-numeric lead_calls throws, and the catch below drops only this
						    // element while the loop goes on.
						    lBean.setCustomerCalls(Integer.parseInt(jsonArray.getJSONObject(i).getString("lead_calls").toString()));
						    // Maps the numeric lead_status to the labels the screens compare: "1"
						    // becomes Follow-up, "2" becomes Deal won, and anything else becomes
						    // Not interested.
						    if(jsonArray.getJSONObject(i).getString("lead_status").toString().equals("1"))
						    	lBean.setCustomerStatus("Follow-up");
						    else if(jsonArray.getJSONObject(i).getString("lead_status").toString().equals("2"))
						    	lBean.setCustomerStatus("Deal won");
						    else
						    	lBean.setCustomerStatus("Not interested");
						    lBean.setCustomerType(jsonArray.getJSONObject(i).getString("lead_type").toString());
						    lBean.setCustomerDeleted(jsonArray.getJSONObject(i).getString("deleted").toString());
						    // Marks the row as already present on the server.
						    lBean.setIsUploaded("1");
						    insertData.add(lBean);
					    }else if(jsonArray.getJSONObject(i).getString("deleted").toString().equals("1")){
					    	LeadAccountBean lBean = new LeadAccountBean();
					    	// A delete needs only the device key, which is kept as the customer
					    	// GUID.
					    	lBean.setCustomerGUID(jsonArray.getJSONObject(i).getString("device_key").toString());
					    	lBean.setCustomerDeleted(jsonArray.getJSONObject(i).getString("deleted").toString());
					    	deletedData.add(lBean);
					    }
					  }catch (Exception e) {
						 e.printStackTrace();
					}
				 }
				
				// Inserts run before deletes, and both are called even when their list is empty.
				long id = sandiskDatabaseHandler.insertLeadAccountListData(insertData);
				System.out.println("Inserted>>>>"+id+"updated>>>");
				
				long did = sandiskDatabaseHandler.deleteLeadAccountListData(deletedData);
				System.out.println("deletd lead>>>>"+did+"size>>>"+deletedData.size());
				}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
