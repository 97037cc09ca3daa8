/*
 * Downloads demographic KYC entry values from a web service on a background thread and inserts
 * them into the local database. The download method sets up the static database handler and
 * preferences editor. Its task fetches the response and hands it to getDemographicKYCData to build
 * and insert beans, and then moves the caller's progress bar to 38%.
 */
package in.garmevo.pulse;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.garmevo.pulse.POJO.DemographicKYCDataBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.procategory.ProductCategoryIds;
import in.garmevo.pulse.webservices.WebServicesPitchPerfectUtil;

import java.util.ArrayList;
import java.util.List;

public class CustomerDownloadDemographicKYCDataAsynctask {
	public static FacesDatabaseHandler sandiskDatabaseHandler;
	public static SharedPreferences sharedPreferences;
	public static SharedPreferences.Editor editsharedPreferences;
	List<String> updateStatusDkycId = new ArrayList<String>();
	List<DemographicKYCDataBean> demographicKYCDataInsert = new ArrayList<DemographicKYCDataBean>();
	List<DemographicKYCDataBean> demographicKYCDataUpdate = new ArrayList<DemographicKYCDataBean>();

	@SuppressWarnings("unchecked")
	protected void getDemographicKYCDataFromServer(
			final Boolean isFirstTimeConfigFieldData, final String cookie,
			final String token, final String url, final String uniqueDeviceId,
			final Context context,
			final ProgressBar bar, final TextView pText) {
		sandiskDatabaseHandler = new FacesDatabaseHandler(context);
		sharedPreferences = context.getSharedPreferences(
				"garmevo_login_check", 0);
		editsharedPreferences = sharedPreferences.edit();
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				// The response is returned even when getDemographicKYCData fails, since that
				// method swallows its exceptions. Only a failed call, a non-200 status or a body
				// of five characters or fewer yields FALSE.
				String response;
				try {
					response = WebServicesPitchPerfectUtil
							.callWebserviceToGetDemoGraphicKYCFieldData(cookie,
									token, url, uniqueDeviceId,
									isFirstTimeConfigFieldData.toString());
					System.out.println("Kyc Data>>>" + response);
					if (WebServicesPitchPerfectUtil.responseMessageCode
							.equalsIgnoreCase("200")
							&& response.trim().length() > 5) {

						getDemographicKYCData(response);

					} else {
						return "FALSE";
					}

				} catch (Exception e) {
					e.printStackTrace();
					return "FALSE";
				}
				return response;

			}

			protected void onPostExecute(String result) {
				if (bar != null) {
					bar.setProgress(38);
					pText.setText("38%");
				}
			}

		}.execute(null, null, null);
	}

	private void getDemographicKYCData(String response) {
		try {

			// The arrays are read in parallel by index, so entry i combines dkycId[i], cid[i],
			// tid[i] and textfield[i]. For example, 12, c1, 5 and abc give one bean with dkyc id
			// 12 and tid 5.
			String[] dkycId = ProductCategoryIds
					.parseJSONResponseToGetTidsOfProducts(response, "dkyc_id");
			String[] cid = ProductCategoryIds
					.parseJSONResponseToGetTidsOfProducts(response, "cid");
			String[] tid = ProductCategoryIds
					.parseJSONResponseToGetTidsOfProducts(response, "tid");
			String[] textfield = ProductCategoryIds
					.parseJSONResponseToGetTidsOfProducts(response, "textfield");
			/* Building a bean for each downloaded KYC entry */
			for (int i = 0; i < dkycId.length; i++) {
				DemographicKYCDataBean demographicKYCDataBean = new DemographicKYCDataBean();
				demographicKYCDataBean.setCid(cid[i]);
				demographicKYCDataBean.setDkycId(Integer.parseInt(dkycId[i]));
				demographicKYCDataBean.setIsUploded(1);
				demographicKYCDataBean.setTextFieldValue(textfield[i]);
				demographicKYCDataBean.setTid(Integer.parseInt(tid[i]));
				demographicKYCDataInsert.add(demographicKYCDataBean);
			}

			// Insertion follows the loop, so an array shorter than dkycId throws before anything
			// is inserted. isFirstTimeKYCDataDownload is cleared only on a positive insert result.
			long result = sandiskDatabaseHandler
					.insertDemographicKYCFieldsData(demographicKYCDataInsert);
			if (result > 0) {
				/* First Time Data Downloaded */
				editsharedPreferences.putBoolean("isFirstTimeKYCDataDownload",
						false).commit();

			}

		} catch (Exception e) {
		}

	}
}
