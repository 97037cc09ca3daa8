/*
 * Downloads the demographic KYC field configuration from a web service on a background thread and
 * writes it into the local database. The download method sets up the static database handler and
 * preferences editor. Its task then fetches the response and passes it to getValues, which turns
 * each field's options into beans, split by whether the field id is already stored, and collects
 * ids flagged as deleted. The task then writes those lists, and finally moves the caller's
 * progress bar to 35%.
 */
package in.garmevo.pulse;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.garmevo.pulse.POJO.DemographicKYCFieldConfigBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.webservices.WebServicesPitchPerfectUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CustomerDownloadDemographicFieldConfigAsyncTask
{
	/**
	 * Static and shared by every instance. Each download call replaces it, and getValues reads it,
	 * so it must be set before parsing starts.
	 */
	public static FacesDatabaseHandler sandiskDatabaseHandler;
	public static SharedPreferences sharedPreferences;
	public static SharedPreferences.Editor editsharedPreferences;
	/**
	 * Ids whose is_deleted is 1, added once per option of such a field, so an id can repeat. None
	 * of these lists is cleared here, so entries accumulate across calls on one instance.
	 */
	List<String> updateStatusDkycId = new ArrayList<String>();
	List<DemographicKYCFieldConfigBean> demographicKYCFieldConfigBean = new ArrayList<DemographicKYCFieldConfigBean>();
	List<DemographicKYCFieldConfigBean> demographicKYCFieldConfigBeanUpdate = new ArrayList<DemographicKYCFieldConfigBean>();

	@SuppressWarnings("unchecked")
	protected void getDemographicKYCFieldConfigDataFromServer(
			final Boolean isFirstTime, final String cookie,
			final String token, final String url,
			final Boolean isFirstTimeConfigFields, final String uniqueDeviceId,
			final Context context, final ProgressBar bar,
			final TextView pText) {
		sandiskDatabaseHandler = new FacesDatabaseHandler(context);
		sharedPreferences = context.getSharedPreferences(
				"garmevo_login_check", 0);
		editsharedPreferences = sharedPreferences.edit();
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				try {
					String response = WebServicesPitchPerfectUtil
							.callWebserviceToGetDemoGraphicKYCFieldConfigData(
									cookie, token, url, uniqueDeviceId,
									isFirstTime.toString());
					if (WebServicesPitchPerfectUtil.responseMessageCode
							.equalsIgnoreCase("200")
							&& response.trim().length() > 5) {
						getValues(response, "options");
						// A first run inserts the beans for ids not yet stored. It clears
						// isFirstTimeConfigFieldList only on a positive insert result, so a failed
						// insert leaves the flag set. Later runs update stored rows, insert new
						// ones, then mark each deleted id.
						if (isFirstTime) {
							long result = sandiskDatabaseHandler
									.insertDemographicKYCConfigFeldsData(demographicKYCFieldConfigBean);
							if (result > 0) {
								/* First Time Data Downloaded */
								editsharedPreferences.putBoolean(
										"isFirstTimeConfigFieldList", false)
										.commit();
							}

						} else {
							long result = sandiskDatabaseHandler
									.updateDemographicKYCConfigFeldsData(demographicKYCFieldConfigBeanUpdate);
							System.out.println("Update: " + result);
							sandiskDatabaseHandler
									.insertDemographicKYCConfigFeldsData(demographicKYCFieldConfigBean);
							if (!updateStatusDkycId.isEmpty()) {
								for (int count = 0; count < updateStatusDkycId
										.size(); count++) {
									sandiskDatabaseHandler
											.updateStatusDemographicKYCDataStatus(updateStatusDkycId
													.get(count));

								}
							}
						}
						return response;
					} else {
						return "FALSE";
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return "FALSE";

			}

			protected void onPostExecute(String result) {
				if (bar != null) {
					bar.setProgress(35);
					pText.setText("35%");
				}
				if (result.equalsIgnoreCase("FALSE")) {
				}
			}

		}.execute(null, null, null);

	}

	private String[] getValues(String result, String attributeName) {
		String[] attributeValue = null;
		DemographicKYCFieldConfigBean demoConfigBean = null;
		List<Integer> pids = sandiskDatabaseHandler
				.getDemographicKYCFieldsPrimaryId();
		try {
			/** Parsing the server response */
			Object json = new JSONTokener(result).nextValue();
			// Any top-level value other than an array leaves the lists untouched, and the method
			// returns null.
			if (json instanceof JSONArray) {
				JSONArray jsonArray = (JSONArray) json;
				List<String> ids = new ArrayList<String>();

				/** Iterating the Complete JSONArray */
				for (int count = 0; count < jsonArray.length(); count++) {

					/** Initaializing oblect of JSONObject of Demographics */
					JSONObject jsonObject = jsonArray.getJSONObject(count);
					// One bean is built per option, pairing options[i] with tids[i]. For example,
					// id 7 with options [A, B] and tids [3, 4] yields pid 7 with tid 3 and A, and
					// pid 7 with tid 4 and B. If tids is shorter, get(i) throws and the catch ends
					// parsing, but beans already added are still written by the caller.
					JSONArray arrayOpt = jsonObject.getJSONArray("options");
					JSONArray arrayTid = jsonObject.getJSONArray("tids");
					/* Fetching Options Of Demographics */
					for (int i = 0; i < arrayOpt.length(); i++) {
						if (!pids.isEmpty()
								&& pids.contains(Integer.parseInt(jsonObject
										.getString("id")))) {
							demoConfigBean = new DemographicKYCFieldConfigBean();
							demoConfigBean.setName(jsonObject.getString("name"));
							demoConfigBean.setPid(Integer.parseInt(jsonObject
									.getString("id")));
							demoConfigBean.setType(jsonObject.getString("type"));
							demoConfigBean.setIsDeleted(Integer
									.parseInt(jsonObject
											.getString("is_deleted")));
							demoConfigBean.setTid(Integer.parseInt(arrayTid
									.get(i).toString()));
							demoConfigBean.setOptions(arrayOpt.get(i).toString());
							demographicKYCFieldConfigBeanUpdate
									.add(demoConfigBean);

						} else {
							demoConfigBean = new DemographicKYCFieldConfigBean();
							demoConfigBean.setName(jsonObject.getString("name"));
							demoConfigBean.setPid(Integer.parseInt(jsonObject
									.getString("id")));
							demoConfigBean.setType(jsonObject.getString("type"));
							demoConfigBean.setIsDeleted(Integer
									.parseInt(jsonObject
											.getString("is_deleted")));
							demoConfigBean.setTid(Integer.parseInt(arrayTid
									.get(i).toString()));
							demoConfigBean.setOptions(arrayOpt.get(i).toString());
							demographicKYCFieldConfigBean.add(demoConfigBean);

						}
						/* Configuration values which are deleted */
						if (Integer.parseInt(jsonObject.getString("is_deleted")) == 1) {
							updateStatusDkycId.add(jsonObject.getString("id"));
						}
					}
				}
				// ids receives no entries, so this is an empty array; the caller ignores it and
				// uses the instance lists.
				attributeValue = ids.toArray(new String[0]);
			}
		}

		catch (Exception e) {
			e.printStackTrace();
		}
		return attributeValue;
	}
}
