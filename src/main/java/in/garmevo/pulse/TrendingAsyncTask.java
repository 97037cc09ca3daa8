/*
 * Downloads the trending list from the server on a background thread, saves it to the local
 * database, then moves a download progress bar on the UI thread. downloadDocumentInBackground
 * copies the credentials into static fields, creates the shared FacesDatabaseHandler and starts an
 * AsyncTask. On a 200 status, the task's background step passes the JSON text to
 * getTrendingResponseDataFromResponse, which builds TrendingDataBean rows and inserts them in one
 * batch. Errors are swallowed and show up only as the string "FALSE".
 */
package in.garmevo.pulse;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import in.garmevo.pulse.POJO.TrendingDataBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.webservices.WebserviceGarmevoUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class TrendingAsyncTask {

	// url of the server.
	private  static String serverUrl = null;

	// uid
	private static String uid;

	// cookie of the server.
	private  static String Cookie = null;

	// token
	private static String Token = null;

	// String variables
	private static String jsonTrendingDocumentResponse;

	boolean isFirstTimeTarget;

	// Context
	Context contxt;

	/**
	 * Static, so each call to downloadDocumentInBackground replaces the handler that the parse
	 * step later writes through on the background thread.
	 */
	public static FacesDatabaseHandler sandiskDatabaseHandler;

	List<TrendingDataBean> insertData, updateData;

	// Fetches the trending documents in the background and stores them.
	public void downloadDocumentInBackground(final ProgressDialog progressBar,
			final Context context, final String cookie, final String token,
			final String url, final String flag, final String uniqueDeviceId,
			final ProgressBar waitpBar, final TextView progressText,
			final RelativeLayout waitRLayout, final TabHost mTabHost,
			final TextView waitProgressText) {

		Cookie = cookie;
		Token = token;
		serverUrl = url;
		contxt = context;
		sandiskDatabaseHandler = new FacesDatabaseHandler(context);
		AsyncTask<String, String, String> backgroundTask = new AsyncTask<String, String, String>() {

			@Override
			protected String doInBackground(String... params) {

				// Starts as "FALSE" so that an exception, caught below with no action, still hands
				// onPostExecute a failure marker rather than null.
				String returnResponse = "FALSE";

				try {

					jsonTrendingDocumentResponse = WebserviceGarmevoUtil
							.callWebServicesGetTrendingDocument(cookie, token,
									url, uniqueDeviceId);

					// The status is read from a static field of WebserviceGarmevoUtil, so it has to
					// be checked right after this call and before any other request.
					if (WebserviceGarmevoUtil.responseMessageCode
							.equalsIgnoreCase("200")) {

						getTrendingResponseDataFromResponse(jsonTrendingDocumentResponse);
						returnResponse = jsonTrendingDocumentResponse;
					} else {
						returnResponse = "FALSE";
					}

				} catch (Exception e) {
				}
				return returnResponse;
			}

			@Override
			protected void onPostExecute(String result) {

				// Only the bar is null-checked, so when it is present both text views must be
				// present too. The bar moves to 30 whether or not the download succeeded.
				if (waitpBar != null) {
					waitpBar.setSecondaryProgress(30);
					progressText.setText("30%");
					waitProgressText.setText("Wait! Content is downloading..");
				}

				// A successful result is the raw JSON body, which is only logged here because the
				// rows were already stored in the background step.
				if (!result.equalsIgnoreCase("FALSE")) {

					Log.i("result", result);

				}
			}
		};
		// doInBackground ignores its parameters, so the three nulls only fill the varargs call.
		backgroundTask.execute(null, null, null);
	}

	// Parses the trainings and documents of the JSON response and stores them.

	private void getTrendingResponseDataFromResponse(
			String jsonTrendingResponse) {

		try {
			// nextValue only tests whether the body is a JSON object, and an array or plain text
			// skips storing entirely. The body is then parsed a second time into jobj.
			Object json = new JSONTokener(jsonTrendingResponse).nextValue();
			if (json instanceof JSONObject) {
				JSONObject jobj = new JSONObject(jsonTrendingResponse);
				// getJSONArray throws if either key is missing, and the outer catch then drops the
				// whole response without inserting anything.
				JSONArray jsonArrayTraining = jobj.getJSONArray("trainings");
				JSONArray jsonArrayDocument = jobj.getJSONArray("documents");
				insertData = new ArrayList<TrendingDataBean>();
				updateData = new ArrayList<TrendingDataBean>();

				Log.i("jsonArrayTraining",
						String.valueOf(jsonArrayTraining.length()));

				for (int i = 0; i < jsonArrayTraining.length(); i++) {
					// Each entry has its own try, so an entry that lacks a key is skipped while
					// the rest are still collected.
					try {

						String tid = jsonArrayTraining.getJSONObject(i)
								.getString("tid").toString();

						// Trainings are built from tid alone with a trailing 0, while documents
						// below carry eight fields and a trailing 1.
						TrendingDataBean tBean = new TrendingDataBean(tid, 0

						);

						insertData.add(tBean);

					} catch (Exception e) {

					}

				}

				for (int i = 0; i < jsonArrayDocument.length(); i++) {
					try {

						String filetype = jsonArrayDocument.getJSONObject(i)
								.getString("filetype").toString();
						String filename = jsonArrayDocument.getJSONObject(i)
								.getString("filename").toString();
						String nodetype = jsonArrayDocument.getJSONObject(i)
								.getString("nodetype").toString();
						String fid = jsonArrayDocument.getJSONObject(i)
								.getString("fid").toString();
						String nid = jsonArrayDocument.getJSONObject(i)
								.getString("nid").toString();
						String title = jsonArrayDocument.getJSONObject(i)
								.getString("title").toString();
						String totaltime = jsonArrayDocument.getJSONObject(i)
								.getString("totaltime").toString();
						String seen = jsonArrayDocument.getJSONObject(i)
								.getString("seen").toString();
						TrendingDataBean tDataBean = new TrendingDataBean(
								filetype, filename, nodetype, fid, nid, title,
								totaltime, seen, 1);

						insertData.add(tDataBean);

					} catch (Exception e) {

					}
				}

				// Once, after both lists: inside the documents loop it never ran without
				// documents, so the trending trainings were not stored.
				sandiskDatabaseHandler.insertTrendingData(insertData);

			}
		} catch (Exception e) {
		}
	}
}
