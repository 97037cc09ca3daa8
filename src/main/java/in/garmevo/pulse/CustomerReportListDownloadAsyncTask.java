/*
 * Downloads the customer report list from a web service and stores each report, its question
 * answers and its visited nodes in the local database. customerReportListInBackground saves the
 * mode flag and the database and preference handles, then runs the request on an AsyncTask. It
 * moves an optional progress bar to 29 percent and hands a successful response to
 * getDataFromResponse on a new plain thread. In insert mode each report gets a new header row
 * whose id keys its answer rows; in update mode only the header row is updated. After a top-level
 * array is processed, two first-run preference flags are cleared.
 */
package in.garmevo.pulse;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.garmevo.pulse.POJO.CustomerPendingMeetingBean;
import in.garmevo.pulse.POJO.LastReportUserInputBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.webservices.WebServicesPitchPerfectUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CustomerReportListDownloadAsyncTask 
{
	public static List<CustomerPendingMeetingBean> insertCustomerPendingMeetingBean = new ArrayList<CustomerPendingMeetingBean>();
	public static List<CustomerPendingMeetingBean> updateCustomerPendingMeetingBean = new ArrayList<CustomerPendingMeetingBean>();	
	public static FacesDatabaseHandler sandiskDatabaseHandler;
	public static SharedPreferences sharedPreferences;
	public static SharedPreferences.Editor editsharedPreferences;
	/**
	 * questionIds and submissionId are static, so they hold the values of the report processed
	 * most recently.
	 */
	private static String[] questionIds;
	/**
	 * True selects insert mode and false selects update mode. It is set on every call and read
	 * later on the parsing thread.
	 */
	private boolean flag;
	private static Integer submissionId;
	public void customerReportListInBackground(final ProgressDialog progressBar,final Context context,final String cookie,final String token,final String url, boolean t,boolean f,
			final ProgressBar bar,final TextView pText) 
	{
		// The mode comes from f.
		flag = f;
		sandiskDatabaseHandler = new FacesDatabaseHandler(context);
		sharedPreferences = context.getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
		editsharedPreferences = sharedPreferences.edit();
		new AsyncTask<Void, Void, String>() {
			String result = null;

			@Override
			protected String doInBackground(Void... params) {
				try {
					result = WebServicesPitchPerfectUtil.callWebserviceToGetReportListData(cookie,token,url);
					// A response code other than 200 in the util's responseMessageCode turns the
					// body into the FALSE marker, and so does any exception.
					if(!WebServicesPitchPerfectUtil.responseMessageCode.equalsIgnoreCase("200")) {
						result = "FALSE";
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					result = "FALSE";
				}
				return result;
			}

			@Override
			protected void onPostExecute(final String result) {
				// pText is used whenever bar is present, so callers that pass a bar must also pass
				// the label.
				if(bar != null){
					bar.setProgress(29);
				    pText.setText("29%");
				}
				
				if(!result.equalsIgnoreCase("FALSE")){
					// Parsing and database writes run on a separate thread, away from the UI
					// thread that onPostExecute runs on.
					new Thread(new Runnable() {
						public void run() 
						{
							getDataFromResponse(result);
						}
					}).start();
				}
			}

		}.execute(null, null, null);

	}

	public void getDataFromResponse(String jsonResponse)
	{
		try {

			// Only a top-level JSON array is handled. Any other value skips all work, including
			// the preference updates.
			Object json = new JSONTokener(jsonResponse).nextValue();
			if (json instanceof JSONArray) {
				JSONArray jsonObjectReport = (JSONArray) json;	
				for(int i=0;i<jsonObjectReport.length();i++)
				{
					JSONObject jsonObject = jsonObjectReport.getJSONObject(i);
					JSONObject questionObject = jsonObject.getJSONObject("question");
					JSONObject visitedNodeObject = jsonObject.getJSONObject("visited_node");
					Iterator<?> questionkeys = questionObject.keys();
					Iterator<?> visitedNodeKeys = visitedNodeObject.keys();
					List<String> ansItems = new ArrayList<String>();
					List<String> commentItems = new ArrayList<String>();
					List<String> questionsIds = new ArrayList<String>();
					List<String> nids = new ArrayList<String>();
					List<String> fids = new ArrayList<String>();
					List<String> startTime = new ArrayList<String>();
					List<String> endTime = new ArrayList<String>();
					List<String> queType = new ArrayList<String>();
					// A missing key throws JSONException, which the outer catch handles; that ends
					// processing of later reports and skips the preference updates.
					String customerId = jsonObject.getString("cid");
					// The cpid value is discarded, but reading it still makes a report without
					// cpid fail the same way.
					jsonObject.getString("cpid");
					String submissionTime = jsonObject.getString("checkin_time");
					final String deviceId = jsonObject.getString("device_key");

					try{
						if(flag){
							// The insert returns the new row id, which is narrowed to int and used
							// as the sid of every answer row of this report.
							submissionId = (int) sandiskDatabaseHandler.insertLastReportData(Integer.parseInt(customerId),submissionTime,deviceId);
						}else{
							sandiskDatabaseHandler.updateLastReportData(submissionTime,deviceId);
						}

					}catch(Exception e){
						e.printStackTrace();
						// A failed insert or update leaves submissionId null, which skips the
						// answer rows below but not the visited nodes.
						submissionId = null;
					}if(flag){
						while(questionkeys.hasNext()){
							try{
								// A malformed question entry is logged and skipped, and the loop
								// goes on with the next key.
								String currentKey = String.valueOf(questionkeys.next());
								JSONObject jsonObj = questionObject.getJSONObject(currentKey);
								questionsIds.add(currentKey);
								ansItems.add(jsonObj.getString("ans"));
								commentItems.add(jsonObj.getString("comments"));
								queType.add(jsonObj.getString("qtype"));
							}catch(Exception ex){
								ex.printStackTrace();
							}
						}
						if(!questionsIds.isEmpty() && submissionId != null){
							questionIds = questionsIds.toArray(new String[0]);
							List<LastReportUserInputBean> lastReportUserInput = new ArrayList<LastReportUserInputBean>();
							for(int j=0;j<questionIds.length;j++){
								LastReportUserInputBean lastReportUserInputBean = new LastReportUserInputBean();
								lastReportUserInputBean.setSid(submissionId);
								lastReportUserInputBean.setQuestionId(Integer.parseInt(questionsIds.get(j)));
								String yesNOValue = "Yes";
								// qtype is parsed first, so ans must be numeric only for qtype 1.
								// Mapping: qtype 1 with ans 0 gives "No", qtype 0 gives "", and
								// anything else gives "Yes". For example, ans "1" with qtype "1"
								// gives "Yes".
								if(Integer.parseInt(queType.get(j).trim()) ==1 && Integer.parseInt(ansItems.get(j).trim()) == 0){
									yesNOValue = "No";
								}else if(Integer.parseInt(queType.get(j).trim()) == 0){
									yesNOValue = "";
								}
								lastReportUserInputBean.setYesNoValue(yesNOValue);
								String commentValue = "";
								// The literal string null in the JSON becomes an empty comment.
								if(!commentItems.get(j).trim().equalsIgnoreCase("null")){
									commentValue = commentItems.get(j).trim();
								}
								lastReportUserInputBean.setComment(commentValue);
								lastReportUserInput.add(lastReportUserInputBean);
							}
							try{
								// All answers of one report are written in one call. A failure is
								// logged, and the visited nodes are still stored.
								sandiskDatabaseHandler.insertLastReportDataValue(lastReportUserInput);
							}catch(Exception e){
								e.printStackTrace();
								System.out.println("heloooexception");

							}catch(Throwable t){
								t.printStackTrace();
								System.out.print("throwable");
							}

						}
						while(visitedNodeKeys.hasNext()){
							try{
								String currentKey = String.valueOf(visitedNodeKeys.next());
								JSONObject jsonObj = visitedNodeObject.getJSONObject(currentKey);
								nids.add(jsonObj.getString("nid"));
								fids.add(jsonObj.getString("fid"));
								startTime.add(jsonObj.getString("start_time"));
								endTime.add(jsonObj.getString("end_time"));
							}catch(Exception ex){
								ex.printStackTrace();
							}
						}
						if(!nids.isEmpty()){
							for(int j=0;j<nids.size();j++){
								String entityType = "Product Details";
								// Example: fid 0 gives Product Details, and fid 42 gives Document.
								if(Integer.parseInt(fids.get(j).trim()) != 0){
									entityType = "Document";     	 		
								}
								try{
									// Each visited node is stored with the report's device key. A
									// failed row, including one with a non-numeric nid, is logged
									// and the rest continue.
									sandiskDatabaseHandler.insertPitchTrackerDetailData(Integer.parseInt(nids.get(j)),Integer.parseInt(fids.get(j)), startTime.get(j),endTime.get(j),deviceId,entityType);
								}catch(Exception e){
									e.printStackTrace();
								}
							}
						}
					}
				}
				// Both flags are written with commit once every report in the array has been
				// processed.
				editsharedPreferences.putBoolean("isFirstTimeCustomerReportList" , false).commit();
				editsharedPreferences.putBoolean("isSecondTimeCustomerReportList" , false).commit();

			}
		}catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
