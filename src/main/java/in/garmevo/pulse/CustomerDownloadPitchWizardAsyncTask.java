/*
 * Downloads pitch wizard question mappings from a web service and applies them to the local
 * database as inserts, updates and deletes. The download method sets up the static database
 * handler and preferences editor, and its background task only fetches the response.
 * onPostExecute, on the UI thread, parses four parallel arrays, loads the locally stored ids
 * through getDataLocally and sorts each entry into one of three lists. Those lists are then
 * written as inserts first, then updates, then deletes.
 */
package in.garmevo.pulse;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.garmevo.pulse.POJO.ProductQuestionMappingBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.procategory.ProductCategoryIds;
import in.garmevo.pulse.webservices.WebServicesPitchPerfectUtil;

import java.util.ArrayList;
import java.util.List;

public class CustomerDownloadPitchWizardAsyncTask {

	/**
	 * Static and shared by all instances. Each download call replaces it before the task starts,
	 * and getDataLocally and onPostExecute both use it.
	 */
	public static FacesDatabaseHandler sandiskDatabaseHandler;
	public static SharedPreferences sharedPreferences;
	public static SharedPreferences.Editor editsharedPreferences;
	/**
	 * These three lists are never cleared here, so a second download on the same instance writes
	 * earlier entries again alongside new ones.
	 */
	List<ProductQuestionMappingBean> insertPitchWizardProcedureLayerBean = new ArrayList<ProductQuestionMappingBean>();
	List<ProductQuestionMappingBean> updatePitchWizardProcedureLayerBean = new ArrayList<ProductQuestionMappingBean>();
	List<ProductQuestionMappingBean> deletePitchWizardProcedureLayerBean = new ArrayList<ProductQuestionMappingBean>();
	/**
	 * Holds the ids already in the local table, replaced by getDataLocally before the loop. An id
	 * found here turns a non-deleted entry into an update instead of an insert.
	 */
	List<Integer> storedPitchWizardId = new ArrayList<Integer>();

	/** Downloading the pitch wizard data from the server **/
	@SuppressWarnings("unchecked")
	protected void getProcedureDetailsDataFromServer(
			final ProgressDialog progressBar, final String cookie,
			final String token, final String url,
			final Boolean isFirstTimePitchWizard, final String uniqueDeviceId,
			final Context context, final ProgressBar bar, final TextView pText) {
		sandiskDatabaseHandler = new FacesDatabaseHandler(context);
		sharedPreferences = context.getSharedPreferences(
				"garmevo_login_check", 0);
		editsharedPreferences = sharedPreferences.edit();

		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				try {
					// The Boolean flag is sent to the service as the text true or false.
					String isFirstTime = "";
					if (isFirstTimePitchWizard) {
						isFirstTime = "true";
					} else {
						isFirstTime = "false";
					}
					String responseFromServer = WebServicesPitchPerfectUtil
							.callWebserviceToGetPitchWizardData(cookie, token,
									url, isFirstTime, uniqueDeviceId);
					System.out.println("pitch wizard>>"+responseFromServer);
					// The body length is checked untrimmed and must exceed six characters;
					// otherwise the task returns FALSE.
					if ((WebServicesPitchPerfectUtil.responseMessageCode
							.equalsIgnoreCase("200") && responseFromServer
							.length() > 6)) {
						return responseFromServer;
					} else {
						return "FALSE";
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return "FALSE";

			}

			@SuppressWarnings("unchecked")
			protected void onPostExecute(final String result) {
				if (bar != null) {
					bar.setProgress(40);
					pText.setText("40%");
				}
				// Parsing and database writes run here on the UI thread, not in doInBackground. An
				// exception inside the loop is swallowed before the flag is committed and before
				// any write, so nothing is stored.
				try {
					if (!result.equalsIgnoreCase("FALSE")) {
						String pitchWizardId[] = ProductCategoryIds
								.parseJSONResponseToGetTidsOfProducts(result,
										"pkid");
						String targatedNids[] = ProductCategoryIds
								.parseJSONResponseToGetTidsOfProducts(result,
										"to_nid");
						String questions[] = ProductCategoryIds
								.parseJSONResponseToGetTidsOfProducts(result,
										"question");
						String isDeleted[] = ProductCategoryIds
								.parseJSONResponseToGetTidsOfProducts(result,
										"deleted");
						getDataLocally();
						// Entries are matched by position across the four arrays, bounded by the
						// to_nid array's length. With no deleted array on a first download, every
						// entry is inserted. Otherwise deleted 0 means update if the pkid is
						// already stored and insert if not, 1 means delete, and any other value is
						// skipped. For example, with pkid 9 stored, pkid 9 with 0 updates, pkid 10
						// with 0 inserts, and pkid 11 with 1 deletes. A missing deleted array on a
						// later download throws at isDeleted[i].
						for (int i = 0; i < targatedNids.length; i++) {
							ProductQuestionMappingBean pitchWizardProcedureLayerBeanSingleEntry;
							/* For Inserting */

							if (isDeleted == null && isFirstTimePitchWizard) {
								pitchWizardProcedureLayerBeanSingleEntry = new ProductQuestionMappingBean();
								pitchWizardProcedureLayerBeanSingleEntry
										.setPitchWizardId(Integer
												.parseInt(pitchWizardId[i]));
								pitchWizardProcedureLayerBeanSingleEntry
										.setTargetProdId(Integer
												.parseInt(targatedNids[i]));
								pitchWizardProcedureLayerBeanSingleEntry
										.setQuestion(questions[i]);
								insertPitchWizardProcedureLayerBean
										.add(pitchWizardProcedureLayerBeanSingleEntry);
							}
							/* For Updating, Inserting & Deleting */
							else {
								if (isDeleted[i].equalsIgnoreCase("0")) {
									if (storedPitchWizardId
											.contains(Integer
													.parseInt(pitchWizardId[i]))) {
										pitchWizardProcedureLayerBeanSingleEntry = new ProductQuestionMappingBean();
										pitchWizardProcedureLayerBeanSingleEntry
												.setPitchWizardId(Integer
														.parseInt(pitchWizardId[i]));
										pitchWizardProcedureLayerBeanSingleEntry
												.setTargetProdId(Integer
														.parseInt(targatedNids[i]));
										pitchWizardProcedureLayerBeanSingleEntry
												.setQuestion(questions[i]);
										updatePitchWizardProcedureLayerBean
												.add(pitchWizardProcedureLayerBeanSingleEntry);
									} else {
										pitchWizardProcedureLayerBeanSingleEntry = new ProductQuestionMappingBean();
										pitchWizardProcedureLayerBeanSingleEntry
												.setPitchWizardId(Integer
														.parseInt(pitchWizardId[i]));
										pitchWizardProcedureLayerBeanSingleEntry
												.setTargetProdId(Integer
														.parseInt(targatedNids[i]));
										pitchWizardProcedureLayerBeanSingleEntry
												.setQuestion(questions[i]);
										insertPitchWizardProcedureLayerBean
												.add(pitchWizardProcedureLayerBeanSingleEntry);
									}
								} else if (isDeleted[i].equalsIgnoreCase("1")) {
									pitchWizardProcedureLayerBeanSingleEntry = new ProductQuestionMappingBean();
									pitchWizardProcedureLayerBeanSingleEntry
											.setPitchWizardId(Integer
													.parseInt(pitchWizardId[i]));
									pitchWizardProcedureLayerBeanSingleEntry
											.setTargetProdId(Integer
													.parseInt(targatedNids[i]));
									pitchWizardProcedureLayerBeanSingleEntry
											.setQuestion(questions[i]);
									deletePitchWizardProcedureLayerBean
											.add(pitchWizardProcedureLayerBeanSingleEntry);
								}

							}
						}

						/* First Time Data Downloaded */
						editsharedPreferences.putBoolean(
								"isFirstTimePitchWizardNew", false).commit();
						// The flag above is committed before these writes, so it stays cleared
						// even if one of them throws. Each list is written only when it is
						// non-empty.
						if (!insertPitchWizardProcedureLayerBean.isEmpty()) {
							sandiskDatabaseHandler
									.insertPitchWizardData(insertPitchWizardProcedureLayerBean);
						}
						if (!updatePitchWizardProcedureLayerBean.isEmpty()) {
							sandiskDatabaseHandler
									.updatePitchWizardData(updatePitchWizardProcedureLayerBean);
						}
						if (!deletePitchWizardProcedureLayerBean.isEmpty()) {
							sandiskDatabaseHandler
									.deletePitchWizardData(deletePitchWizardProcedureLayerBean);
						}

					}

				} catch (Exception e) {
				}

			};// On post Execute
		}.execute(null, null, null);
	}

	/**
	 * Reloads the ids from the database each time, so every parse compares against the current
	 * table contents.
	 */
	private void getDataLocally() {
		storedPitchWizardId = sandiskDatabaseHandler.getPitchWizardId();
	}

}
