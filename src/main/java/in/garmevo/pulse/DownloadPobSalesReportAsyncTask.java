/*
 * Downloads POB sales report records in the background and stores them in the local database.
 * customerSalesReportListInBackground sets the shared static database handler and preferences
 * editor, then passes a successful body to getDataFromResponse. That method writes one header row
 * per JSON element, then the element's line items keyed by that header's row id, and finally
 * clears isFirstTimeSalesReportList. getDataFromResponse uses those static fields, so
 * customerSalesReportListInBackground must have run first.
 */
package in.garmevo.pulse;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.garmevo.pulse.POJO.POBCodeBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.webservices.WebServicesPitchPerfectUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONTokener;

public class DownloadPobSalesReportAsyncTask {
	public static SharedPreferences sharedPreferences;
	public static SharedPreferences.Editor editsharedPreferences;
	public static FacesDatabaseHandler sandiskDatabaseHandler;
	private static Integer submissionId;

	public void customerSalesReportListInBackground(
			final ProgressDialog progressBar, final Context context,
			final String cookie, final String token, final String url,
			final boolean firstTime, final ProgressBar bar, final TextView pText) {
		sandiskDatabaseHandler = new FacesDatabaseHandler(context);

		sharedPreferences = context.getSharedPreferences(
				"garmevo_login_check", 0);
		editsharedPreferences = sharedPreferences.edit();

		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				String s = "";
				try {

					// The service takes the first-time flag as the text true or false.
					String ft = "false";
					if (firstTime) {
						ft = "true";
					}
					s = WebServicesPitchPerfectUtil
							.callWebserviceToGetSalesReportListData(cookie,
									token, url, ft);
					// Any status but 200, or any exception, turns the result into the sentinel
					// FALSE.
					String jsonReportListResponseStatus = WebServicesPitchPerfectUtil.responseMessageCode;
					System.out.println("lengthhhh" + s.length());
					if (!jsonReportListResponseStatus.equalsIgnoreCase("200")) {

						s = "FALSE";
					}

				} catch (Exception ex) {
					ex.printStackTrace();
					s = "FALSE";
				}

				return s;

			}

			@Override
			protected void onPostExecute(final String result) {

				// pText is updated together with bar, so it must be non-null whenever bar is.
				if (bar != null) {
					bar.setProgress(27);
					pText.setText("27%");
				}

				// A body equal to FALSE in any letter case counts as failure, and nothing is
				// stored.
				if (!result.equalsIgnoreCase("FALSE")) {

					getDataFromResponse(result);

				}
			}

		}.execute((Void) null, (Void) null, (Void) null);
	}

	public void getDataFromResponse(String jsonResponse) {

		JSONArray result = null;
		try {
			// nextValue reveals the top-level JSON type; an object or scalar stores nothing and
			// leaves the first-time flag set.
			Object json = new JSONTokener(jsonResponse).nextValue();
			if (json instanceof JSONArray) {
				result = new JSONArray(jsonResponse);
				for (int i = 0; i < result.length(); i++) {

					// chk_id and cid must be numeric; a parse error reaches the outer catch, which
					// stops the loop with earlier records kept and the flag unchanged.
					int chid = Integer.parseInt(result.getJSONObject(i)
							.getString("chk_id").toString());
					String cid = result.getJSONObject(i).getString("cid")
							.toString();
					String deviceKey = result.getJSONObject(i)
							.getString("device_key").toString();
					String updateTime = result.getJSONObject(i)
							.getString("update_time").toString();
					String orderTime = result.getJSONObject(i)
							.getString("order_time").toString();

					long id = sandiskDatabaseHandler.insertPobHeader(
							Integer.parseInt(cid), deviceKey, updateTime,
							orderTime, "", chid);
					System.out.println("POb inserted..sucess>>>" + id);

					// The header's row id is kept as the key for its line items.
					submissionId = (int) id;

					// values is read as text and reparsed, e.g. [{code:A, volume:3, revenue:40}]
					// yields one bean (A, 3, 40); volume becomes an int and revenue stays text.
					String values = result.getJSONObject(i)
							.getString("values").toString();
					JSONArray jsonValues = new JSONArray(values);
					List<POBCodeBean> list = new ArrayList<POBCodeBean>();

					for (int j = 0; j < jsonValues.length(); j++) {
						String code = jsonValues.getJSONObject(j)
								.getString("code").toString();
						String volume = jsonValues.getJSONObject(j)
								.getString("volume").toString();
						String revenue = jsonValues.getJSONObject(j)
								.getString("revenue").toString();

						POBCodeBean bean = new POBCodeBean(code,
								Integer.parseInt(volume), revenue);
						list.add(bean);

					}

					// A failure storing one header's items is caught here, so the next header is
					// still processed.
					try {
						long v = sandiskDatabaseHandler.insertPobReportData(
								submissionId, list);
						System.out.println("sales report inserted..sucess>>>"
								+ v);

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// Reached only when every element was processed without an exception escaping.
				editsharedPreferences.putBoolean(
						"isFirstTimeSalesReportList", false).commit();
				System.out.print("finish sales report downloadddd....");

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
