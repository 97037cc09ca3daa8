/*
 * Fetches taxonomy records through WebServicesPitchPerfectUtil using the caller's cookie and
 * token, and stores every returned record in the local database. The request runs in an AsyncTask
 * whose result is either the response body or the sentinel "FALSE". onPostExecute advances an
 * optional progress bar to 89% and then parses and inserts the records on the main thread, without
 * checking for records already stored.
 */
package in.garmevo.pulse;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.garmevo.pulse.POJO.TaxonomyDataBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.webservices.WebServicesPitchPerfectUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class TaxonomyDownloadAsyncTask {
	private static String LOG_TAG = TaxonomyDownloadAsyncTask.class
			.getSimpleName();
	public static FacesDatabaseHandler sandiskDatabaseHandler;
	List<String> existingCodeId = new ArrayList<String>();
	public static String Cookie;
	public static String Token;
	public static SharedPreferences sharedPreferences;
	public static SharedPreferences.Editor editsharedPreferences;


	public void taxonomyDataInBackground(final ProgressDialog progressBar,
			final Context context, final String mCookie, final String mToken,
			final String url, final boolean isFirstTimeHomepage,
			final ProgressBar pBar, final TextView pText, final TextView waitText) {
		sandiskDatabaseHandler = new FacesDatabaseHandler(context);
		sharedPreferences = context.getSharedPreferences(
				"garmevo_login_check", 0);
		editsharedPreferences = sharedPreferences
				.edit();

		AsyncTask<Void, Void, String> taxonomyDownload = new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {
				try {
					String responsposeMsg = "";
					String reuslt = "FALSE";
					// isFirstTimeHomepage is sent as the string "true" or "false".
					responsposeMsg = WebServicesPitchPerfectUtil
							.callWebserviceToGetTaxonomyData(mCookie, mToken,
									url, isFirstTimeHomepage + "");
					System.out.println("Response>>>>>>>>" + responsposeMsg);
					// Success is read from the static responseMessageCode of
					// WebServicesPitchPerfectUtil, not from a value returned by the call. The body
					// must also be longer than 290 characters; anything else gives "FALSE".
					if (WebServicesPitchPerfectUtil.responseMessageCode
							.equalsIgnoreCase("200")
							&& responsposeMsg.length() > 290)
						reuslt = responsposeMsg;
					return reuslt;
				} catch (Exception e) {
					e.printStackTrace();
					return "FALSE";
				}
			}

			@Override
			protected void onPostExecute(String results) {
				// Only pBar is null-checked, so whenever pBar is given, pText and waitText must be
				// given too.
				if (pBar != null) {
					// The bar and labels are updated before the result is checked, so the progress
					// advances even when the download failed.
					pBar.setProgress(89);
					pText.setText("89%");
					waitText.setText("Welcome");
				}
				if (!results.equalsIgnoreCase("FALSE")) {
					insertTaxonomyData(results);
				}

			}
		};
		taxonomyDownload.execute(null, null, null);
	}
	private void getOffLineTaxonomyData() {
	}

	private void insertTaxonomyData(String resultsString) {
		try {
			JSONArray result = new JSONArray(resultsString);
			ArrayList<TaxonomyDataBean> jsonTaxonomyData = new ArrayList<TaxonomyDataBean>();
			TaxonomyDataBean bean;
			// Every record is inserted, including tids already in the database; a record missing
			// any of the five keys throws, and then nothing from the batch is inserted.
			for (int i = 0; i < result.length(); i++) {
				bean = new TaxonomyDataBean();
				bean.setTaxoVid(result.getJSONObject(i).getString("vid"));
				bean.setTaxoTid(result.getJSONObject(i).getString("tid"));
				bean.setTaxoPid(result.getJSONObject(i).getString("pid"));
				bean.setTaxoItemName(result.getJSONObject(i).getString(
						"item_name"));
				bean.setTaxoVocName(result.getJSONObject(i).getString(
						"voc_name"));
				jsonTaxonomyData.add(bean);
			}
			if (!jsonTaxonomyData.isEmpty()) {
				// Insert Data In Database
				sandiskDatabaseHandler.insertTaxonomyData(jsonTaxonomyData);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
