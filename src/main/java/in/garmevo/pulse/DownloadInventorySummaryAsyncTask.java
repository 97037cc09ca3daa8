/*
 * Downloads an inventory summary, then stores it as one batch of SKU volumes in the local
 * database. An AsyncTask makes the web call, and its onPostExecute passes the body to
 * getDataFromResponse on the UI thread. That method builds one bean per array element and writes
 * them all with a single insert call. It also clears the isFirstTimeInvenSummaryList preference,
 * provided no exception occurred.
 */
package in.garmevo.pulse;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import in.garmevo.pulse.POJO.POBCodeBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.webservices.WebServicesPitchPerfectUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONTokener;

public class DownloadInventorySummaryAsyncTask {
	
	public static FacesDatabaseHandler sandiskDatabaseHandler;
	public static SharedPreferences sharedPreferences;
	public static SharedPreferences.Editor editsharedPreferences;
	private static Integer submissionId;
	
	
	/**
	 * Must be called on the UI thread; t selects the string "true" or "false" sent as the
	 * first-time flag.
	 */
	public void customerInventorySummaryListInBackground(final ProgressDialog progressBar, Context context,final String cookie,final String token,final String url,final boolean t) {
		
		sandiskDatabaseHandler= new FacesDatabaseHandler(context);
		sharedPreferences = context.getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
		editsharedPreferences = sharedPreferences.edit();
		
		AsyncTask<Void, Void, String> getFacesAsync = new AsyncTask<Void, Void, String>() {
			
			@Override
			protected String doInBackground(Void... param) {
				
				String status;
				try 
				{
					String isFirst="false";
					if(t)
						isFirst="true";
					
					String jsonReportListResponse = WebServicesPitchPerfectUtil.callWebserviceToGetInventorySummaryData(cookie, token, url,isFirst);
					String jsonReportListResponseStatus = WebServicesPitchPerfectUtil.responseMessageCode;
					System.out.println("lengthhhh"+jsonReportListResponse.length());
					
					// Any code other than "200", or an exception, turns the result into "FALSE",
					// so nothing is parsed.
					if (jsonReportListResponseStatus.equalsIgnoreCase("200")) 
					{
						status=jsonReportListResponse;
					} 
					else
						status="FALSE";
						
				} 
				catch (Exception ex) 
				{status="FALSE";ex.printStackTrace(); }
				
				return status;
			}

			@Override
			protected void onPostExecute(String result) {
				
				
				// Parsing and the database insert run here on the UI thread.
				if (!result.equalsIgnoreCase("FALSE")) 
				{
					getDataFromResponse(result);
				}
				
				
			};		
		};
		getFacesAsync.execute(null, null, null);
		
	}
	
	/**
	 * Accepts only a top-level JSON array; any other JSON value skips both the insert and the flag
	 * update.
	 */
	public void getDataFromResponse(String jsonResponse)
	{
		try 
		{	
			Object json = new JSONTokener(jsonResponse).nextValue();
			 
			  if (json instanceof JSONArray) 
		       {
			  JSONArray result = new JSONArray(jsonResponse);
			  // Overwritten on each iteration, so the insert receives the cid and update_time of
			  // the last element; for example, elements with cid "3" then "4" store "4". An empty
			  // array leaves both "" and inserts an empty list.
			  String cid = "";
			  String updateTime = "";
			  
			  List<POBCodeBean> inventoryInsertList = new ArrayList<POBCodeBean>();
			  
			  for(int i=0;i< result.length();i++)
			    {
			  	 int chkid=Integer.parseInt(result.getJSONObject(i).getString("chk_id").toString());
			  	cid = result.getJSONObject(i).getString("cid").toString();
    			String code = result.getJSONObject(i).getString("sku_code").toString();
    			updateTime = result.getJSONObject(i).getString("update_time").toString();
    			
    			int vol=Integer.parseInt(result.getJSONObject(i).getString("volume").toString());
    			// Summary beans carry an empty third field, because the response has no such
    			// value.
    			POBCodeBean bean = new POBCodeBean(code, vol, "");
    			
    			inventoryInsertList.add(bean);
			    }
			  
			  long x = sandiskDatabaseHandler.insertInventorySalesReportData(1, cid, inventoryInsertList, updateTime);
			  
			  if(x>0)
			  {
				  System.out.println("inventory sales inserted..sucess>>>"+x);
				  
			  }
			  
			  // The flag is cleared even when the insert returns 0 or less; only an exception
			  // prevents it.
			  editsharedPreferences.putBoolean("isFirstTimeInvenSummaryList",false).commit();
			  System.out.print("finish inventory summary downloadddd....");
		       }
		}
		catch (Exception e) 
	    	{		e.printStackTrace();} 

	}

}
