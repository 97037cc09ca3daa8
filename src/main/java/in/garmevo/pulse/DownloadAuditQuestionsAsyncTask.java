/*
 * Fetches the audit question list from a web service, then stores it in the local database as new
 * or updated questions. An AsyncTask makes the network call and keeps the raw JSON in the static
 * jsonQuestionListResponse. Its onPostExecute starts a plain thread that splits that JSON into one
 * string array per key and builds a bean for each index. Each bean goes to the insert list or the
 * update list, depending on whether its track id is already stored locally. The
 * is_first_time_question_list preference is cleared only when the insert reports a positive
 * result.
 */
package in.garmevo.pulse;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.garmevo.pulse.POJO.CustomerQuestionListBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.procategory.ProductCategoryIds;
import in.garmevo.pulse.webservices.WebServicesPitchPerfectUtil;

import java.util.ArrayList;
import java.util.List;

public class DownloadAuditQuestionsAsyncTask {
	
	/**
	 * Static and replaced on every call, so the worker thread always uses the handler made from
	 * the most recent context.
	 */
	public static FacesDatabaseHandler sandiskDatabaseHandler;
	public static SharedPreferences sharedPreferences;
	public static SharedPreferences.Editor editsharedPreferences;
	
	/**
	 * Copies of the arguments; the background task reads the final parameters directly, not these
	 * fields.
	 */
	String serverUrl,Cookie,Token;
	/**
	 * Instance lists that the worker thread fills; nothing in this class empties them, so they
	 * keep their contents across calls on the same instance.
	 */
	List<CustomerQuestionListBean> customerQuestionList = new ArrayList<CustomerQuestionListBean>();
	List<CustomerQuestionListBean> updateQuestionList = new ArrayList<CustomerQuestionListBean>();
	
	/**
	 * Written in doInBackground and read by the parsing thread; the thread is started from
	 * onPostExecute, so it always sees the finished response.
	 */
	public static String jsonQuestionListResponse;
	private static String jsonDetailingDocListResponse;
	private static String[] ddbPnids,ddbNids,ddbFids,ddbFilesurl,ddbFilesName,ddbTitle;
	private static String[] deletePnids,deleteNids,deleteFids,deleteFilesurl,deleteFilesName,deleteTitle;
	private static Boolean isFirstTimeDetailingDocument;


	/**
	 * Must be called on the UI thread, because it executes an AsyncTask; the two dialogs are
	 * optional, and pText is only touched when bar is non-null.
	 */
	public void getQuestionListInBackground(final ProgressDialog progressBar, Context context,final String cookie,final String token,final String url, final ProgressBar bar, final TextView pText) {
		
		try 
		{
			sandiskDatabaseHandler= new FacesDatabaseHandler(context);
			sharedPreferences = context.getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
			editsharedPreferences = sharedPreferences.edit();
			
			serverUrl =url;
			Cookie =cookie;
			Token =token;
		
		} 
		catch (Exception e) 
		{e.printStackTrace(); }
		
		
		AsyncTask<Void, Void, String> getFacesAsync = new AsyncTask<Void, Void, String>() {
			
			@Override
			protected String doInBackground(Void... param) {
				
				String status;
				try 
				{
					
					jsonQuestionListResponse = WebServicesPitchPerfectUtil.callWebserviceQuestionList(cookie, token, url);
					// The status code comes from a static field of the utility class, set by the
					// call on the previous line.
					String jsonFacesListResponseStatus = WebServicesPitchPerfectUtil.responseMessageCode;
					if (jsonFacesListResponseStatus.equalsIgnoreCase("200")) 
					{
						// Rejects bodies of 10 characters or fewer; for example "[]" has length 2
						// and yields "FALSE", even with code 200.
						if(jsonQuestionListResponse.length()>10)
						{
							status=jsonFacesListResponseStatus;
						}
						else
							status="FALSE";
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
					// 2 * 41 = 82, which matches the "82%" label set next.
					bar.setProgress(2 * 41);
					pText.setText("82%");
				}
				
				try 
				{
					// result is always either "200" or "FALSE", because every branch of
					// doInBackground assigns status.
					if (!result.equalsIgnoreCase("FALSE")) 
					{
						// The parsing and database writes run off the UI thread, because
						// onPostExecute runs on it.
						new Thread(new Runnable() {
							
							@Override
							public void run() {
									String qid[],qtitle[],qsid[],qconceptid[],qcusid[],qisDefult[],qyesNo[],qphoto[],qcomment[],qstatus[];
									
									// The arrays are matched by index, so entry i of each must
									// describe the same question; a shorter array or a non-numeric
									// value throws inside the loop below, which stops it and keeps
									// only the beans already added.
									qid = ProductCategoryIds.parseJSONResponseToGetTidsOfProducts(jsonQuestionListResponse, "qlid");
									qtitle = ProductCategoryIds.parseJSONResponseToGetTidsOfProducts(jsonQuestionListResponse, "question");
									qsid = ProductCategoryIds.parseJSONResponseToGetTidsOfProducts(jsonQuestionListResponse, "quesid");
									qconceptid = ProductCategoryIds.parseJSONResponseToGetTidsOfProducts(jsonQuestionListResponse, "track_id");//track_id
									qcusid = ProductCategoryIds.parseJSONResponseToGetTidsOfProducts(jsonQuestionListResponse, "name");//customer_type
									qisDefult = ProductCategoryIds.parseJSONResponseToGetTidsOfProducts(jsonQuestionListResponse, "isdefault");
									qyesNo = ProductCategoryIds.parseJSONResponseToGetTidsOfProducts(jsonQuestionListResponse, "qtype");
									qphoto = ProductCategoryIds.parseJSONResponseToGetTidsOfProducts(jsonQuestionListResponse, "allow_photo");
									qcomment = ProductCategoryIds.parseJSONResponseToGetTidsOfProducts(jsonQuestionListResponse, "gen_comment");
									qstatus = ProductCategoryIds.parseJSONResponseToGetTidsOfProducts(jsonQuestionListResponse, "status");

									// Track ids already in the local database decide whether each
									// question is inserted or updated.
									ArrayList<Integer> getTrackIds = sandiskDatabaseHandler.getTrackIdList();
									
									
									try 
									{
										CustomerQuestionListBean pojoClsBean;
										for (int i = 0; i < qid.length; i++) 
										{
											 pojoClsBean = new CustomerQuestionListBean();
											
												pojoClsBean.setQuestionId(Integer.parseInt(qid[i]));
												pojoClsBean.setQuestionTrackId(Integer.parseInt(qconceptid[i]));
												pojoClsBean.setQuestionSid(Integer.parseInt(qsid[i]));
												pojoClsBean.setQuestionYesNo(Integer.parseInt(qyesNo[i]));
												pojoClsBean.setQuestionIsDefault(Integer.parseInt(qisDefult[i]));
												pojoClsBean.setQuestionAllowPhoto(Integer.parseInt(qphoto[i]));
												pojoClsBean.setQuestionIsComment(Integer.parseInt(qcomment[i]));	
												pojoClsBean.setQuestionCustomerType(qcusid[i]);
												pojoClsBean.setQuestionTitle(qtitle[i]);
												pojoClsBean.setQuesStatus(Integer.parseInt(qstatus[i]));
		
												// Example: with stored track ids [5, 7], a question
												// with track_id 7 goes to the update list and one
												// with track_id 9 to the insert list.
												if(!getTrackIds.contains(Integer.parseInt(qconceptid[i])))
												{
													customerQuestionList.add(pojoClsBean);
												}
												else
												{
													updateQuestionList.add(pojoClsBean);
												}
										}
									} 
									catch (Exception e) 
									{  e.printStackTrace(); }
									
									// Both writes run even when the loop stopped early, so a
									// partial list can be saved.
									long status = sandiskDatabaseHandler.insertQuestionListData(customerQuestionList);
									sandiskDatabaseHandler.updateQuestionListData(updateQuestionList);
									
									if (status > 0) 
									{
										System.out.println("Audit Questions inserted>>" + status);
										editsharedPreferences.putBoolean("is_first_time_question_list", false).commit();
								}
							}
						}).start();
					}
				} 
				catch (Exception e1) 
				{ e1.printStackTrace();}
										
					
			};
		};
		getFacesAsync.execute(null, null, null);

	}		
}
