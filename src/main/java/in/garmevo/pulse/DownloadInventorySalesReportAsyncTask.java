/*
 * Downloads sales report data for a customer user or a manager user and writes it into the local
 * database. Each public entry method runs the web call on an AsyncTask and passes the raw body to
 * a parser in onPostExecute, so parsing and database writes happen on the UI thread. The customer
 * request sends a "true"/"false" first-time flag. The manager request sends a timestamp kept in
 * preferences, and getManagerDataFromResponse refreshes that timestamp after a successful parse.
 * Both paths share the static handler, preferences, editor and submissionId, which every entry
 * call replaces.
 */
package in.garmevo.pulse;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.garmevo.pulse.POJO.POBCodeBean;
import in.garmevo.pulse.POJO.SalesPersonDetailsBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.webservices.WebServicesPitchPerfectUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class DownloadInventorySalesReportAsyncTask {
	
	public static FacesDatabaseHandler sandiskDatabaseHandler;
	public static SharedPreferences sharedPreferences;
	public static SharedPreferences.Editor editsharedPreferences;
	/**
	 * Holds the row id of the most recently inserted header, so that its line items can be linked
	 * to that header.
	 */
	private static Integer submissionId;
	
	
	/**
	 * Must be called on the UI thread; t selects the string "true" or "false" sent as the
	 * first-time flag, and bar, pText and waitText are only touched when bar is non-null.
	 */
	public void customerInventoryReportListInBackground(final ProgressDialog progressBar, Context context,final String cookie,final String token,final String url,final boolean t, final ProgressBar bar, final TextView pText, final TextView waitText) {
		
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
					
					String jsonReportListResponse = WebServicesPitchPerfectUtil.callWebserviceToGetInventoryReportListData(cookie, token, url,isFirst);
					String jsonReportListResponseStatus = WebServicesPitchPerfectUtil.responseMessageCode;
					System.out.println("lengthhhh"+jsonReportListResponse.length());
					
					// On success the body itself becomes the result, so a body equal to "false" in
					// any letter case would be treated as a failure.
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
				if(bar != null)
				{
					bar.setProgress(5);
					pText.setText("5%");
					waitText.setText("Nice to see you here.");
				}
				
				if (!result.equalsIgnoreCase("FALSE")) 
				{
					// Parses and writes to the database on the UI thread.
					getDataFromResponse(result);
				}
				
			};		
		};
		getFacesAsync.execute(null, null, null);
		
	}
	
	public void managerInventoryReportListInBackground(final ProgressDialog progressBar, Context context,final String cookie,final String token,final String url,final boolean t, final ProgressBar bar, final TextView pText, final TextView waitText) {
		
		sandiskDatabaseHandler= new FacesDatabaseHandler(context);
		sharedPreferences = context.getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
		editsharedPreferences = sharedPreferences.edit();
		
		AsyncTask<Void, Void, String> getFacesAsync = new AsyncTask<Void, Void, String>() {
			
			@Override
			protected String doInBackground(Void... param) {
				
				String status;
				try 
				{
					// Falls back to "0" when no timestamp has yet been stored by
					// getManagerDataFromResponse.
					String isFirst=sharedPreferences.getString("timestampManagerForSalesReport", "0");
					
					String jsonReportListResponse = WebServicesPitchPerfectUtil.callWebserviceToGetManagerInventoryReportListData(cookie, token, url,isFirst);
					String jsonReportListResponseStatus = WebServicesPitchPerfectUtil.responseMessageCode;
					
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
				if(bar != null)
				{
					bar.setProgress(5);
					pText.setText("7%");
					waitText.setText("Nice to see you here.");
				}
				
				if (!result.equalsIgnoreCase("FALSE")) 
				{
					getManagerDataFromResponse(result);
				}
				
				// The manager path dismisses the dialog in every outcome, including failure.
				if(progressBar!=null)
				{
					progressBar.dismiss();
				}
				
			};		
		};
		getFacesAsync.execute(null, null, null);
		
	}
	
	/**
	 * Expects a top-level JSON array; any other value is ignored and the first-time flag is left
	 * as it was. For each element whose chk_id is not already stored, it inserts a header row and
	 * then that element's line items under the returned row id.
	 */
	public void getDataFromResponse(String jsonResponse)
	{
		try 
		{	
			
			Object json = new JSONTokener(jsonResponse).nextValue();
			 // The stored ids are compared as strings, so a chk_id only matches when its text is
			 // exactly equal.
			 ArrayList<String> cks_ids=sandiskDatabaseHandler.getAllTransId();
			 
			  if (json instanceof JSONArray) 
		       {
			  JSONArray result = new JSONArray(jsonResponse);
			  
			  
			        for(int i=0;i< result.length();i++)
			        {
			        	String chkid=result.getJSONObject(i).getString("chk_id").toString();
			        	
			        	if(!cks_ids.contains(chkid))
				        {
			        		int chid=Integer.parseInt(chkid);
			        		String cid=result.getJSONObject(i).getString("cid").toString();
		        			String deviceKey=result.getJSONObject(i).getString("device_key").toString();
		        			String updateTime=result.getJSONObject(i).getString("update_time").toString();
		        			String orderTime=result.getJSONObject(i).getString("order_time").toString();
		        			
		        			
		        			// The header is written before its line items, because its returned id
		        			// becomes submissionId for them.
		        			long id=sandiskDatabaseHandler.insertPobHeader(Integer.parseInt(cid),deviceKey, updateTime, orderTime, "",chid);
	        				System.out.println("POb inserted..sucess>>>"+id);
	        				
	        				submissionId=(int)id;
	        				
	        				// getString returns the nested array's JSON text, which is then parsed
	        				// again into a JSONArray.
	        				String values=result.getJSONObject(i).getString("values").toString();
	        				JSONArray jsonValues = new JSONArray(values);
	        				
	        				List<POBCodeBean> list = new ArrayList<POBCodeBean>();
	        				
				        	 for (int j = 0; j < jsonValues.length(); j++)
				        	 {
				        		 String code = jsonValues.getJSONObject(j).getString("code").toString();
				        		 String volume = jsonValues.getJSONObject(j).getString("volume").toString();
				        		 String revenue = jsonValues.getJSONObject(j).getString("revenue").toString();
				        		 String barcode = "";
				        		 
				        		 POBCodeBean bean = new POBCodeBean(code,Integer.parseInt(volume),revenue,barcode);
				        		 list.add(bean);
				        	 }	
				        	 
				        	 // A failed line-item insert is logged and skipped, so the loop
				        	 // continues and the header row already written is kept.
				        	 try 
			        		 {
				        		 sandiskDatabaseHandler.insertPobReportData(submissionId,list);
								
			        		 }
				        	  catch (Exception e) 
				        	 {  e.printStackTrace(); }
				        }
			        	
				}
			        // Reached only if every element parsed; an exception earlier jumps to the
			        // outer catch and leaves the flag set.
			        editsharedPreferences.putBoolean("isFirstTimeReportSales",false).commit();
			    
			       }
		}
		catch (Exception e) 
	    	{		e.printStackTrace();} 

	}
	
	/**
	 * Expects a JSON object holding "sales_persons", "output" and "status". It first replaces the
	 * whole local sales-person table, then inserts a header and SKU line items for each output row
	 * whose uid is not stored yet. Finally it saves a new timestamp for the next manager request.
	 */
	public void getManagerDataFromResponse(String jsonResponse)
	{
		try 
		{	
			
			Object json = new JSONTokener(jsonResponse).nextValue();
			 List<SalesPersonDetailsBean> insertData = new ArrayList<SalesPersonDetailsBean>();
			 ArrayList<String> uids=sandiskDatabaseHandler.getAllManagerTransId();
			 // The cast happens before the instanceof check below, so a non-object response throws
			 // here and is caught before anything is truncated.
			 JSONArray sales_persons_array = ((JSONObject)json).getJSONArray("sales_persons");
			 // The table is emptied before the list is parsed, so a bad sales-person entry leaves
			 // it empty, because insertPobSalesPersons is then never reached.
			 sandiskDatabaseHandler.truncatePobSalesPersonsTable();
			 for(int i=0;i< sales_persons_array.length();i++)
			 {
				 String rsp_id=sales_persons_array.getJSONObject(i).getString("rsp_id").toString();
				 String rsp_name=sales_persons_array.getJSONObject(i).getString("rsp_name").toString();
				 String rsp_mobile=sales_persons_array.getJSONObject(i).getString("rsp_mobile").toString();
				 String city=sales_persons_array.getJSONObject(i).getString("city").toString();			        	
     			 String retailer=sales_persons_array.getJSONObject(i).getString("retailer").toString();
     			 
     			SalesPersonDetailsBean bean = new SalesPersonDetailsBean(Integer.parseInt(rsp_id), rsp_name, rsp_mobile, city, retailer);
     			insertData.add(bean);
			 }
			 sandiskDatabaseHandler.insertPobSalesPersons(insertData);
			  
			  if (json instanceof JSONObject) 
		       {
			  JSONArray result = ((JSONObject)json).getJSONArray("output");
			  // Throws if "status" is not a JSON boolean, which skips all output rows and the
			  // timestamp update.
			  boolean status = (Boolean)((JSONObject)json).get("status");
			  editsharedPreferences.putBoolean("isManagerForSalesReport",status).commit();
			  
			        for(int i=0;i< result.length();i++)
			        {
			        	String uid=result.getJSONObject(i).getString("uid").toString();
			        	
			        	// Rows whose uid is already stored are skipped, so rows are never inserted
			        	// twice.
			        	if(!uids.contains(uid))
				        {
			        		int chid=Integer.parseInt(uid);
			        		String name=result.getJSONObject(i).getString("name").toString();
		        			String category=result.getJSONObject(i).getString("category").toString();
		        			String date=result.getJSONObject(i).getString("date").toString();
		        			String mobile=result.getJSONObject(i).getString("mobile").toString();
		        			String city=result.getJSONObject(i).getString("city").toString();
		        			String retail=result.getJSONObject(i).getString("retailer").toString();
		        			String rsp_id=result.getJSONObject(i).getString("rsp_id").toString();
		        			
		        			
		        			
		        			long id=sandiskDatabaseHandler.insertPobManagerHeader(chid, name, category, date, mobile, city, retail, rsp_id);
	        				
	        				submissionId=(int)id;
	        				
	        				String values=result.getJSONObject(i).getString("values").toString();
	        				JSONArray jsonValues = new JSONArray(values);
	        				
	        				List<POBCodeBean> list = new ArrayList<POBCodeBean>();
	        				
				        	 for (int j = 0; j < jsonValues.length(); j++)
				        	 {
				        		 // Manager line items use the "sku" key and carry only code and
				        		 // volume, through the two-argument bean constructor.
				        		 String code = jsonValues.getJSONObject(j).getString("sku").toString();
				        		 String volume = jsonValues.getJSONObject(j).getString("volume").toString();
				        		 
				        		 POBCodeBean bean = new POBCodeBean(code,Integer.parseInt(volume));
				        		 list.add(bean);
				        	 }	
				        	 
				        	 try 
			        		 {
				        		 sandiskDatabaseHandler.insertPobManagerReportData(submissionId,list);
								
			        		 }
				        	  catch (Exception e) 
				        	 {  e.printStackTrace(); }
				        }
			        	
				}
			        // Saved only after every output row has been handled; the next manager request
			        // sends it in place of the default "0".
			        editsharedPreferences.putString("timestampManagerForSalesReport",ToastUserMessage.getUnixTime()).commit();
			    
			       }
		}
		catch (Exception e) 
	    	{		e.printStackTrace();} 

	}

}
