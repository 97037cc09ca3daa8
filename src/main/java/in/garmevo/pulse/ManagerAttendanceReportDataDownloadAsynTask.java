/*
 * Fetches the manager attendance report from a web service and stores it in the local database,
 * running the request and parsing on an AsyncTask background thread.
 * managerAttendanceReportListInBackground keeps the context and credentials, reads the saved
 * "manager_timestamp" and sends it with the request. On a "200" code,
 * getManagerAttendanceDataFromResponse turns the "output" array into beans and inserts them. The
 * request time becomes the new timestamp only after a non-empty, successful insert, so the next
 * request starts from it.
 */
package in.garmevo.pulse;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.garmevo.pulse.POJO.ManagerAttendanceBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.webservices.WebserviceGarmevoUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ManagerAttendanceReportDataDownloadAsynTask {
	public static FacesDatabaseHandler sandiskDatabaseHandler;
	public static SharedPreferences sharedPreferences;
	public static SharedPreferences.Editor editsharedPreferences;
	private static String Cookie, Token;
	Context contxt;
	String timestamp;
	long requestTime;
	/**
	 * The request depends only on cookie, token, url and the stored timestamp; the background
	 * result is "FALSE" on a non-200 code or any exception, and onPostExecute just prints a
	 * successful response.
	 */
	public void managerAttendanceReportListInBackground(ProgressDialog progressBar, final Context context, final String cookie,
			final String token, final String url,
			boolean b, final String customValueForScreenSize,
			final ProgressBar waitpBar, TextView progressText,
			TextView waitProgressText) {
		sandiskDatabaseHandler = new FacesDatabaseHandler(context);
		sharedPreferences = context.getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
		editsharedPreferences = sharedPreferences.edit();
		timestamp = sharedPreferences.getString("manager_timestamp", "");
		contxt = context;
		ManagerAttendanceReportDataDownloadAsynTask.Cookie = cookie;
		ManagerAttendanceReportDataDownloadAsynTask.Token = token;

		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... arg0) {
				try {
					// Captured before the request, so the timestamp saved afterward is never later
					// than the moment the request was made.
					requestTime = System.currentTimeMillis() / 1000;
					String response = WebserviceGarmevoUtil
							.callWebServiceToGetManagerAttendanceData(cookie,
									token, url,timestamp);
					Log.e("response",response);
					// The response code comes from a static field that the web-service call sets,
					// so it must be read right after that call.
					String responsecode = WebserviceGarmevoUtil.responseMessageCode;
					Log.e("responsecode",responsecode);
					if (responsecode.equalsIgnoreCase("200")) {
						getManagerAttendanceDataFromResponse(response);
						return response;
					} else {
						return "FALSE";
					}

				} catch (Exception ex) {
				}
				return "FALSE";
			}

			@Override
			protected void onPostExecute(String result) {
				if (result.equalsIgnoreCase("FALSE")) {
				} else {

					System.out.println(" JsonResponse" + result);
				}
			}
		}.execute(null, null, null);
	}

	/**
	 * Each array element is parsed on its own: an element missing any key throws JSONException and
	 * is skipped, while a missing "output" or "status" aborts everything, including the flag reset
	 * below.
	 */
	protected void getManagerAttendanceDataFromResponse(String jsonManagerAttendanceDataresponse) {
		try {
			JSONObject jsonObj = new JSONObject(jsonManagerAttendanceDataresponse);
			JSONArray jsonArray = jsonObj.getJSONArray("output");
			String status = jsonObj.getString("status");
			editsharedPreferences.putString("status", status).commit();
			List<ManagerAttendanceBean> insertData;
			insertData = new ArrayList<>();
			for (int i = 0; i < jsonArray.length(); i++) {
				try {
					ManagerAttendanceBean bean = new ManagerAttendanceBean();
			bean.setUid(jsonArray.getJSONObject(i).getString("uid").toString());
			bean.setRspName((jsonArray.getJSONObject(i).getString("rsp_name").toString()));
			bean.setRspContactNumber((jsonArray.getJSONObject(i).getString("rsp_phone").toString()));
			bean.setRetailer(jsonArray.getJSONObject(i).getString("retailer").toString());
			bean.setCity(jsonArray.getJSONObject(i).getString("city").toString());
			bean.setMyDay(jsonArray.getJSONObject(i).getString("my_day").toString());
			bean.setUpdateTime(jsonArray.getJSONObject(i).getString("update_time").toString());
			bean.setLongitude(jsonArray.getJSONObject(i).getString("longitude").toString());
			bean.setLatitude(jsonArray.getJSONObject(i).getString("latitude").toString());
			bean.setUserPic(jsonArray.getJSONObject(i).getString("user_pic").toString());


					insertData.add(bean);
				} catch (Exception ex) {
					Log.i("error", ex.getMessage());
				}
			}
			long id = sandiskDatabaseHandler
					.insertManagerAttendanceReportData(insertData);
			// Insertion runs even for an empty list, but the timestamp advances only when rows
			// were parsed and the insert returned a positive id.
			if (insertData.size() > 0) {
				if (id > 0) {
					editsharedPreferences.putString("manager_timestamp", String.valueOf(requestTime)).commit();
				}

			}
			// Cleared after every response that parses, whether or not any rows were stored.
			editsharedPreferences.putBoolean("ismanagerattendancereport", false).commit();
		} catch (Exception ex) {
			Log.i("ex", ex.getMessage());

		}
	}
}
