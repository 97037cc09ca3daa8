/*
 * Downloads issue records from a web service on a background thread and merges them into the local
 * database. issueDataInBackground first fills the static database handle and preference fields,
 * then starts an AsyncTask. Its doInBackground fetches the JSON and turns every kind of failure
 * into the sentinel "FALSE". Its onPostExecute runs on the UI thread, moves the optional progress
 * bar to 8% and passes any real response to insertIssueData. That method sorts the records by
 * fed_id into new and already-stored ones, then inserts the first group and updates the second.
 */
package in.garmevo.pulse;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.garmevo.pulse.POJO.IssueDataBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.webservices.WebServicesPitchPerfectUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class IssueDownloadAsycTask {

	public static String Token, Cookie;
	public static FacesDatabaseHandler sandiskDatabaseHandler;
	public static SharedPreferences sharedPreferences;
	public static SharedPreferences.Editor editsharedPreferences;
	List<String> existingCodeId = new ArrayList<String>();
	
	public void issueDataInBackground(final ProgressDialog progressBar,
			Context context, final String cookie, final String token,
			final String url, final boolean isFirstTimeHomepage,
			final ProgressBar bar, final TextView pText) {
		sandiskDatabaseHandler = new FacesDatabaseHandler(context);
		sharedPreferences = context.getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
		editsharedPreferences = sharedPreferences.edit();
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... args) {
				try {
					// The service takes the first-time flag as the text "true" or "false", not as
					// a boolean.
					String isFirstTime = "false";
					if (isFirstTimeHomepage)
						isFirstTime = "true";
					String s = WebServicesPitchPerfectUtil
							.callWebserviceToGetIssueData(cookie, token, url,
									isFirstTime);
					// Anything but a 200 with a non-trivial body counts as a failed download
					if (!WebServicesPitchPerfectUtil.responseMessageCode
							.equalsIgnoreCase("200") || s.length() <= 10) {
						s = "FALSE";
					}
					return s;
				} catch (Exception e) {
					e.printStackTrace();
					try {
						return "FALSE";
					} catch (Exception e1) {
					}
				}
				return "FALSE";
			}

			@Override
			protected void onPostExecute(String results) {
				// pText is used whenever bar is non-null, so callers must pass both or neither.
				if (bar != null) {
					bar.setProgress(8);
					pText.setText("8%");
				}
				if (!results.equalsIgnoreCase("FALSE")) 
					insertIssueData(results);
				
			}

		}.execute(null, null, null);
	}
	
	private void insertIssueData(final String results){
		try{
			JSONArray result = new JSONArray(results);
			// These stored IDs decide insert versus update. For example, with stored IDs {"5"} and
			// a response holding fed_id 5 and 7, record 7 is inserted and record 5 is updated.
			ArrayList<String> issueIds = sandiskDatabaseHandler.getIssueID();

			ArrayList<IssueDataBean> issueData = new ArrayList<IssueDataBean>();
			ArrayList<IssueDataBean> issueUpdateData = new ArrayList<IssueDataBean>();
			for (int i = 0; i < result.length(); i++) { 
				// Matching is by exact fed_id string. Two new records with the same fed_id in one
				// response both go to the insert batch.
				if (!issueIds.contains(result.getJSONObject(i).getString("fed_id"))) {
					IssueDataBean bean = new IssueDataBean();
					bean.setIssue_id(result.getJSONObject(i).getString("fed_id"));
					bean.setIssue_name(result.getJSONObject(i).getString("fed_title"));
					bean.setIssue_created(result.getJSONObject(i).getString("created_time"));
					issueData.add(bean);
				}else{
					IssueDataBean bean = new IssueDataBean();
					bean.setIssue_id(result.getJSONObject(i).getString("fed_id"));
					bean.setIssue_name(result.getJSONObject(i).getString("fed_title"));
					bean.setIssue_created(result.getJSONObject(i).getString("created_time"));
					issueUpdateData.add(bean);
				}
			}

			
			if(!issueData.isEmpty()){
				sandiskDatabaseHandler.insertIssueData(issueData);
			}
			if(!issueUpdateData.isEmpty()){
				sandiskDatabaseHandler.updateIssueData(issueUpdateData);
			}
		}catch(Exception e){
			// A missing key or malformed JSON throws before any database write, because both
			// writes come after the loop.
			e.printStackTrace();
			System.out.println("issues data not inserted");
		}
	}
}
