/*
 * Downloads the e-detailing document list in the background and stores it in the local database as
 * DetailingDocumentListBean rows. edetailingDocumentListInBackground sets the shared static
 * database handler and preferences and keeps the raw body in a static field. onPostExecute splits
 * that body into six parallel field arrays, joins them by index into beans and inserts them in one
 * call. checkDuplicatevalueDetailingDocumetInDatabase does the reverse, copying every stored row
 * into the static ddb arrays.
 */
package in.garmevo.pulse;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.garmevo.pulse.POJO.DetailingDocumentListBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.procategory.ProductCategoryIds;
import in.garmevo.pulse.webservices.WebServicesPitchPerfectUtil;

import java.util.ArrayList;
import java.util.List;

public class EDetailingDocumentAsycTask {
	public static SharedPreferences sharedPreferences;
	public static SharedPreferences.Editor editsharedPreferences;
	public static FacesDatabaseHandler sandiskDatabaseHandler;
	/**
	 * Raw body of the last list request; onPostExecute parses this field rather than its result
	 * argument, which holds the same text on success.
	 */
	private static String jsonDetailingDocListResponse;
	/**
	 * Parallel arrays filled by checkDuplicatevalueDetailingDocumetInDatabase, where index i of
	 * each array describes the same stored document.
	 */
	private static String[] ddbNids;
	private static String[] ddbFids;
	private static String[] ddbPnids;
	private static String[] ddbFilesurl;
	private static String[] ddbTitle;
	private static String[] ddbFilesName;

	private static String[] deleteNids;
	private static String[] deleteFids;
	private static String[] deletePnids;
	private static String[] deleteFilesurl;
	private static String[] deleteTitle;
	private static String[] deleteFilesName;
	private static Boolean isFirstTimeDetailingDocument;
	Context contxt;

	public void edetailingDocumentListInBackground(
			final ProgressDialog progressBar, final Context context,
			final String cookie, final String token, final String url,
			final ProgressBar bar, final TextView pText,
			final TextView waitText) {
		sandiskDatabaseHandler = new FacesDatabaseHandler(context);

		sharedPreferences = context.getSharedPreferences(
				"garmevo_login_check", 0);
		editsharedPreferences = sharedPreferences.edit();
		contxt = context;

		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				String s = "";
				try {
					jsonDetailingDocListResponse = WebServicesPitchPerfectUtil
							.callWebserviceToGetDetailingDocumentList(
									cookie, token, url);
					String jsonProductListResponseStatus = WebServicesPitchPerfectUtil.responseMessageCode;

					// A non-200 status or a body of 40 characters or fewer counts as no data and
					// yields the sentinel FALSE.
					if (!jsonProductListResponseStatus.equalsIgnoreCase("200")
							|| jsonDetailingDocListResponse.length() <= 40) {
						s = "FALSE";
					} else {
						s = jsonDetailingDocListResponse;
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					s = "FALSE";
				}

				return s;

			}

			@Override
			protected void onPostExecute(final String result) {

				// pText and waitText are updated together with bar, so both must be non-null
				// whenever bar is.
				if (bar != null) {

					bar.setProgress(55);
					pText.setText("55%");
					waitText.setText("Are we there yet? Yup! We are half way through.");
				}
				try {

					if (!result.equalsIgnoreCase("FALSE")) {

						// Each key is extracted into its own array from the same body, so the
						// arrays are matched by position.
						String[] ddNids = ProductCategoryIds
								.parseJSONResponseToGetTidsOfProducts(
										jsonDetailingDocListResponse, "ddnid");
						String[] pNids = ProductCategoryIds
								.parseJSONResponseToGetTidsOfProducts(
										jsonDetailingDocListResponse, "pnid");
						String[] fids = ProductCategoryIds
								.parseJSONResponseToGetTidsOfProducts(
										jsonDetailingDocListResponse, "fid");
						String[] filesUrl = ProductCategoryIds
								.parseJSONResponseToGetTidsOfProducts(
										jsonDetailingDocListResponse, "uri");
						String[] titles = ProductCategoryIds
								.parseJSONResponseToGetTidsOfProducts(
										jsonDetailingDocListResponse, "title");
						String[] fileNames = ProductCategoryIds
								.parseJSONResponseToGetTidsOfProducts(
										jsonDetailingDocListResponse, "filename");

						List<DetailingDocumentListBean> detailingDocumentList = new ArrayList<DetailingDocumentListBean>();
						// ddNids sets the count; if another array is shorter, indexing it throws,
						// the catch below skips the insert, and nothing from this response is
						// stored. ddnid, pnid and fid must be numeric for parseInt.
						for (int i = 0; i < ddNids.length; i++) {
							DetailingDocumentListBean detailingDocumentListBean = new DetailingDocumentListBean();
							detailingDocumentListBean.setDdnid(Integer
									.parseInt(ddNids[i]));
							detailingDocumentListBean.setProdNid(Integer
									.parseInt(pNids[i]));
							detailingDocumentListBean.setFid(Integer
									.parseInt(fids[i]));
							detailingDocumentListBean.setFileUrl(filesUrl[i]);
							detailingDocumentListBean.setItemName(titles[i]);
							detailingDocumentListBean.setFileName(fileNames[i]);

							detailingDocumentList
									.add(detailingDocumentListBean);
						}

						// All beans go to the database in one call, only after the whole list has
						// been built.
						long id = sandiskDatabaseHandler
								.insertDetailingDocumentItemListDataList(detailingDocumentList);
						System.out.println("edetailin added>>>" + id);

						System.out.println("edetailin added>>>" + id);

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// This runs outside both the try and the result check, so the flag becomes false
				// after every request, whether it succeeded or not.
				editsharedPreferences.putBoolean(
						"isFirstTimeDetailingDocument", false).commit();
			}

		}.execute((Void) null, (Void) null, (Void) null);
	}

	/**
	 * Sizes each array to the number of stored rows and fills them in the order the query returns,
	 * with flag as the shared index.
	 */
	private void checkDuplicatevalueDetailingDocumetInDatabase() {

		List<DetailingDocumentListBean> selectQueryData = sandiskDatabaseHandler
				.getDetailingDocumnetItemDataList("");
		ddbNids = new String[selectQueryData.size()];
		ddbFids = new String[selectQueryData.size()];
		ddbPnids = new String[selectQueryData.size()];
		ddbFilesurl = new String[selectQueryData.size()];
		ddbTitle = new String[selectQueryData.size()];
		ddbFilesName = new String[selectQueryData.size()];

		int flag = 0;
		for (DetailingDocumentListBean data : selectQueryData) {
			ddbNids[flag] = String.valueOf(data.getDdnid());
			ddbFids[flag] = String.valueOf(data.getFid());
			ddbPnids[flag] = String.valueOf(data.getProdNid());
			ddbFilesurl[flag] = data.getFileUrl();
			ddbTitle[flag] = data.getItemName();
			ddbFilesName[flag] = data.getFileName();

			flag++;

		}
	}

}
