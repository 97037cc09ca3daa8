/*
 * Downloads the training course list from a web service on a background thread and stores it in
 * the local database once back on the UI thread. Before parsing, the UI thread can finish a
 * first-launch wait screen. It then splits the returned JSON array into courses to insert and
 * courses to update, by checking each nid against those already stored. Last, it shows a toast and
 * dismisses the dialog. getDataFromResponse separately reads one attribute per key from a nested
 * JSON object. Static fields are rewritten by each call, so every instance sees the latest values.
 */
package in.garmevo.pulse;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import in.garmevo.pulse.POJO.CertificationCourseBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.webservices.WebserviceGarmevoUtil;
import in.garmevo.pulseapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class TrainingCourseDownloadAsyncTask {

	private static String uid, Cookie, Token, serverUrl;
	private static String type, flagNid, isAcer;
	boolean isFirstTimeTarget;
	Context contxt;
	private static String[] dbtrainingName, dbtrainingViewed, trainingName, trainingImageUrl,
			dbtrainingId, trainingId, trainingDate, deleteTrainingsNids, dbtrainingVideoUrl,
			trainingVideoUrl, trainingTaken;
	private static String jsonTrainingCourseResponse;
	ArrayList<String> returnsTrainingNID = new ArrayList<String>();
	public static FacesDatabaseHandler sandiskDatabaseHandler;
	public static SharedPreferences sharedPreferences;
	public static SharedPreferences.Editor editsharedPreferences;
	StoreImagesInDevice storeImagesIndevices = new StoreImagesInDevice();
	HashMap<String, String> trainingTakenList = new HashMap<String, String>();
	String isAarambh;
	SharedPreferences.Editor editSharedPreferences;
	private static Object json;

	/**
	 * Cookie, token, URL, database handler and preferences are set up before the task starts
	 * because onPostExecute reads them. The views pText, waitRLayout, mTabHost and waitText are
	 * used only when bar is non-null, so in that case they must be non-null too.
	 */
	public void TrainingCourseDownload(final ProgressDialog progressBar,
			final Context context, final String cookie,
			final String token, final String url, final boolean isFirstTimeHomepage, 
			final String uniqueDeviceId, final ProgressBar bar, final TextView pText,
			final RelativeLayout waitRLayout, final TabHost mTabHost, final TextView waitText) {

		Cookie = cookie;
		Token = token;
		serverUrl = url;
		contxt = context;

		sandiskDatabaseHandler = new FacesDatabaseHandler(context);
		sharedPreferences = context.getSharedPreferences("garmevo_login_check",
				Context.MODE_PRIVATE);
		uid = sharedPreferences.getString("uid", "");
		editsharedPreferences = sharedPreferences.edit();
		isAarambh = context.getResources().getString(R.string.isAarambh);

		new AsyncTask<String, String, String>() {

			@Override
			protected String doInBackground(String... uri) {
				// "FALSE" is the sentinel returned unless the service reports code 200 and gives a
				// body longer than 20 characters; onPostExecute skips parsing when it sees it.
				String jsonDownloadedTrainingCourseResponse = "FALSE";
				try {

					jsonTrainingCourseResponse = WebserviceGarmevoUtil.callWebServicesGetTrainingsCourseDetails(cookie, token, url, "true", uniqueDeviceId);
					if (WebserviceGarmevoUtil.responseMessageCode.equalsIgnoreCase("200")) {
						try {
							// Short responses carry no course data
							if (jsonTrainingCourseResponse.length() <= 20) {
								jsonTrainingCourseResponse = "FALSE";
							}
						} catch (Exception e) {
							// A null response throws on length() and is also turned into "FALSE"
							// here.
							jsonTrainingCourseResponse = "FALSE";
							e.printStackTrace();
						}
						jsonDownloadedTrainingCourseResponse = jsonTrainingCourseResponse;
					}

				} catch (Exception e) {
					e.printStackTrace();
					if (progressBar != null) {
						progressBar.dismiss();
						}
				}
				return jsonDownloadedTrainingCourseResponse;
			}

			@Override
			protected void onPostExecute(String result) {

				// First-launch path: marks the home page as seen, fills the bar to 100%, and 1500
				// ms later hides the wait layout and shows the tabs. It runs before parsing, so
				// the wait screen ends even when the result is "FALSE".
				if (bar != null) {
					editsharedPreferences.putBoolean("first_time_home_page",
							false);
					editsharedPreferences.commit();
					
					bar.setProgress(100);
					pText.setText("100%");

					String txtmsg = "Let's get it started.";

					// The isAarambh string resource chooses which welcome text is shown.
					if (isAarambh.equals("yes")) {
						txtmsg = "Welcome to Starter.\n"
								+ " PC for education - Initiative taken by Example Corp.";
					}

					waitText.setText(txtmsg);
					// The Handler is created inside onPostExecute, which runs on the UI thread, so
					// the delayed Runnable also runs there and may touch the views.
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							waitRLayout.setVisibility(View.GONE);
							mTabHost.setVisibility(View.VISIBLE);
						}
					}, 1500L);

				}

				try {

					if (!result.equalsIgnoreCase("FALSE")) {

						// The result must be a top-level JSON array. A parse error or a missing
						// key in any element jumps to the catch before the database calls, so
						// nothing from that response is written.
						JSONArray fullArr = new JSONArray(result);

						// Stored nids are loaded once per response. For example, with "5" stored
						// and a response holding nids "5" and "9", course 5 goes to updateData and
						// course 9 to insertData.
						List<String> existNids = sandiskDatabaseHandler
								.getAllCourseNIdData();

						List<CertificationCourseBean> insertData = new ArrayList<CertificationCourseBean>();
						List<CertificationCourseBean> updateData = new ArrayList<CertificationCourseBean>();

						for (int i = 0; i < fullArr.length(); i++) {

							CertificationCourseBean certification_course_bean = new CertificationCourseBean();
							certification_course_bean.setNID(fullArr
									.getJSONObject(i).getString("nid"));
							certification_course_bean.setTitle(fullArr
									.getJSONObject(i).getString("title"));
							certification_course_bean.setCount(fullArr
									.getJSONObject(i).getString("courses"));
							certification_course_bean.setCourseDate(fullArr
									.getJSONObject(i).getString("assigned"));
							certification_course_bean.setComplted(fullArr
									.getJSONObject(i).getString("completed"));
							// The tids array is kept as its JSON text, not as separate values.
							String tids = fullArr.getJSONObject(i)
									.getJSONArray("tids").toString();

							certification_course_bean.setTids(tids);

							certification_course_bean.setCourseStatus(fullArr
									.getJSONObject(i).getString("status"));

							System.out.println("courses tids>>>"
									+ fullArr.getJSONObject(i).getString(
											"tids"));

							// Courses already stored are updated, new ones inserted
							if (existNids.contains(fullArr.getJSONObject(i)
									.getString("nid"))) {
								updateData.add(certification_course_bean);
							} else {
								insertData.add(certification_course_bean);
							}

						}
						
							// Both database calls run even when one of the lists is empty.
							long id = sandiskDatabaseHandler
									.insertCertificationCourseData(insertData);
							long upid = sandiskDatabaseHandler
									.updateCertificationCourseData(updateData);
							System.out.println("courses inserted>>>" + id);
							System.out.println("courses updated>>>" + upid);
						

					}
					
					

				} catch (Exception e) {
					e.printStackTrace();
				}

				
				
				
				// The preference write, toast and dismissal happen whether parsing succeeded or
				// the result was "FALSE".
				if (progressBar != null) {
					try {
						editsharedPreferences.putBoolean("first_time_home_page",
								false);
						editsharedPreferences.commit();
						System.out.println("progress dismissed>>>");
						String msgContents = "Contents ";
						msgContents += "Updated..! ";

						ToastUserMessage.message(
								TrainingCourseDownloadAsyncTask.this.contxt,
								msgContents);
						
					
						
					} catch (Exception e) {
						e.printStackTrace();
					}
					// The dismissal sits outside the try, so a failing toast still closes the
					// dialog.
					progressBar.dismiss();
				}
			}

		}.execute(null, null, null);

	}

	/**
	 * Expects an object whose secondParam child maps ids to objects. Returns the attributeName
	 * value of each entry, in key iteration order, and stores the matching keys in trainingId at
	 * the same indices. Returns null if the top value is not a JSONObject or a JSONException is
	 * thrown.
	 */
	public String[] getDataFromResponse(final String jsonProfileResponse,
			String secondParam, String attributeName) {
		String jsonAttributeValue[] = null;
		try {
			json = new JSONTokener(jsonProfileResponse).nextValue();
			if (json instanceof JSONObject) {
				JSONObject jsonObject = (JSONObject) json;
				JSONObject jObj = jsonObject.getJSONObject(secondParam);

				Iterator<?> keys = jObj.keys();

				List<String> listitems = new ArrayList<String>();
				List<String> nids = new ArrayList<String>();

				while (keys.hasNext()) {
					try {
						String currentKey = String.valueOf(keys.next());// assign
																		// content
																		// id
																		// as
																		// current
																		// key

						JSONObject jsonObj = jObj.getJSONObject(currentKey);
						flagNid = jsonObj.getString(attributeName);
						// The key and value are added as a pair, with "" for an empty value. An
						// entry without the attribute throws before either add, so it is left out
						// of both lists and indices stay aligned.
						if (!flagNid.isEmpty()) {
							nids.add(currentKey);
							listitems.add(flagNid);
						} else {
							nids.add(currentKey);
							listitems.add("");
						}

					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}

				jsonAttributeValue = (String[]) listitems
						.toArray(new String[0]);
				// trainingId is replaced only when the top value is a JSONObject; otherwise it
				// keeps the array from an earlier call.
				trainingId = (String[]) nids.toArray(new String[0]);
			}

		} catch (JSONException ex) {
			ex.printStackTrace();
		}

		return jsonAttributeValue;
	}

}
