/*
 * Downloads the product category list from a web service in the background, fetches an image for
 * each category, saves the images to external app storage and syncs the categories into the local
 * database. Category stores the cookie, token, database handler and preferences in static fields,
 * so every instance shares them. It then starts an AsyncTask: doInBackground makes the list call
 * plus a details call and an image URL call per category, and onPostExecute moves a progress bar
 * and clears first-run flags. Category IDs in tids, the position-keyed image path map and the
 * bitmaps from DownloadImages are matched by array position, so their order must stay aligned.
 */
package in.garmevo.pulse;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.garmevo.pulse.POJO.ProductCategoryBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.imagedownload.ImageDownloader;
import in.garmevo.pulse.procategory.ProductCategoryIds;
import in.garmevo.pulse.util.JSONUtil;
import in.garmevo.pulse.webservices.WebserviceGarmevoUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class CatagoryDownloadAsyncTask {
	public static FacesDatabaseHandler sandiskDatabaseHandler;
	private static String[] dblistProCategory;
	public String[] listProCategory;
	public ArrayList<String> listItems;
	private static HashMap<Integer, String> productCategoryImagePath;
	private static HashMap<Integer, Bitmap> imgBitmapUrls;
	private static String[] dbtids;
	private static HashMap<Integer, Bitmap> dbimgBitmapUrls;
	ProgressDialog progressBar;
	public String clickedItemName;
	public static String vid;
	public static String[] tids;
	public static String Cookie;
	public static String Token;
	ArrayList<String> returnsTID = new ArrayList<String>();

	StoreImagesInDevice storeImagesIndevices = new StoreImagesInDevice();

	public static SharedPreferences sharedPreferences;
	public static SharedPreferences.Editor editsharedPreferences;

	public static String jsonProductsCategoryListResponseString;
	public JSONArray jsonProductsCategoryListResponseArray;
	private static String jsonPorductsDetailsImagePathResponse;
	public static String jsonSettingsResponse;

	public void Category(ProgressDialog progressBarNew, final Context context,
			final String cookie, final String token, final String url,
			final String customValueForScreenSize,
			final boolean isFirstTimeHomepage, final ProgressBar bar,
			final TextView pText) {

		// Exceptions here are swallowed, so the background task starts even if the handler or
		// preferences could not be set up.
		try {
			Cookie = cookie;
			Token = token;

			this.sandiskDatabaseHandler = new FacesDatabaseHandler(context);
			productCategoryImagePath = new HashMap<Integer, String>();

			sharedPreferences = context.getSharedPreferences(
					"garmevo_login_check", 0);
			editsharedPreferences = sharedPreferences.edit();
		} catch (Exception e1) {
		}
		// The anonymous task reads the captured final parameters; the three nulls passed to
		// execute are never read by doInBackground.
		new AsyncTask<String, String, String>() {
			@Override
			protected String doInBackground(String... params) {
				try {
					jsonProductsCategoryListResponseString = WebserviceGarmevoUtil
							.callWebServicesGetProductsCategoryListNew(cookie,
									token, url);
					String jsonProductsCategoryListResponseStringStatus = WebserviceGarmevoUtil.responseMessageCode;
					// Any list status other than 200 ends the task with "0" before any file or
					// database change, so onPostExecute leaves the first-run flags as they were.
					if (!jsonProductsCategoryListResponseStringStatus
							.equalsIgnoreCase("200")) {
						return "0";
					}
					// taking the TIDs of the product category
					tids = ProductCategoryIds
							.parseJSONResponseToGetTidsOfProducts(
									jsonProductsCategoryListResponseString,
									"tid");

					// get the image URLs of the product categories
					try {
						// A path is stored for position i only when that tid's details call
						// answers 200; an exception stops the whole loop, so later positions get
						// no path.
						for (int i = 0; i < tids.length; i++) {
							jsonPorductsDetailsImagePathResponse = WebserviceGarmevoUtil
									.callWebServicesGetProductsDetails(cookie,
											tids[i], token, url);
							String jsonProductsDetailsImagePathResponseStatus = WebserviceGarmevoUtil.responseMessageCode;
							if (jsonProductsDetailsImagePathResponseStatus
									.equalsIgnoreCase("200")) {
								String uri = ProductCategoryIds
										.parseJSONResponseToGetVidOfProductsFromVocabulary(
												jsonPorductsDetailsImagePathResponse,
												"field_img", "und", "uri");

								String imgurl = WebserviceGarmevoUtil
										.callWebServicesGetToGetTheProductCategoryImageUrl(
												cookie, uri,
												customValueForScreenSize,
												token, url);
								String completeUrl = JSONUtil
										.parseJSONResponse(imgurl, "img_uri");
								productCategoryImagePath.put(i, completeUrl);
							}
						}
					} catch (NullPointerException npl) {
						System.out
								.println("NullPointerException in Category Fragment.");
						npl.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						// Images are fetched only when every tid got a path. For example, with
						// three tids where the second details call fails, the map holds two
						// entries, 2 != 3, and nothing is downloaded or saved. The equality also
						// guarantees keys 0 to n-1 are all present, which DownloadImages relies
						// on.
						if (productCategoryImagePath.size() > 0
								&& tids.length == productCategoryImagePath
										.size()) {
							Boolean isTablet = sharedPreferences.getBoolean(
									"is_tablet", false);
							System.out
									.println("IS_TABLET: " + isTablet);
							// Density falls back to "1.5" when the preference was never written,
							// and is passed through to the downloader.
							String density = sharedPreferences.getString(
									"Density", "1.5");
							imgBitmapUrls = DownloadImages(
									productCategoryImagePath, density);
							for (int i = 0; i < tids.length; i++) {
								// Bitmap i is saved in the app's external "Sandisk/images" folder
								// under the file name tids[i], so the file for a category is found
								// by its tid.
								String filename = tids[i];
								String separator = "/images";
								File folderDir = new File(
										context.getExternalFilesDir("Sandisk"),
										separator);
								// A failure saving one image is logged and the loop goes on with
								// the next tid.
								try {
									storeImagesIndevices
											.saveExternalPrivateStorage(
													folderDir,
													filename,
													imgBitmapUrls.get(i));
								} catch (Exception ex) {
									ex.printStackTrace();
									System.out
											.println("Error While saving the Product Images");

								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						// The TIDs already in the database decide each row's fate: unseen tids go
						// to insertList, known ones to updateList.
						returnsTID = sandiskDatabaseHandler
								.getProductCategoryTID();
						ArrayList<ProductCategoryBean> insertList = new ArrayList<ProductCategoryBean>();
						ArrayList<ProductCategoryBean> updateList = new ArrayList<ProductCategoryBean>();
						jsonProductsCategoryListResponseArray = new JSONArray(
								jsonProductsCategoryListResponseString);
						listItems = new ArrayList<String>();
						for (int i = 0; i < jsonProductsCategoryListResponseArray
								.length(); i++) {
							try {
								ProductCategoryBean productCategoryBean = new ProductCategoryBean();
								// The i-th JSON object is paired with tids[i], so the parser must
								// return tids in array order; an item with a missing field or tid
								// is skipped by the inner catch.
								productCategoryBean.setTid(tids[i]);
								productCategoryBean
										.setProductCategoryName(jsonProductsCategoryListResponseArray
												.getJSONObject(i)
												.getString("name").toString());
								productCategoryBean
										.setProductCategoryWeight(jsonProductsCategoryListResponseArray
												.getJSONObject(i)
												.getString("weight").toString());
								productCategoryBean
										.setProductCategoryParent(jsonProductsCategoryListResponseArray
												.getJSONObject(i)
												.getString("parent").toString());
								if (!returnsTID.contains(tids[i])) {
									insertList.add(productCategoryBean);
								} else {
									updateList.add(productCategoryBean);
								}
								System.out.println("tid>>" + tids[i]
										+ "parent>>"
										+ productCategoryBean
												.getProductCategoryParent());
							} catch (Exception ex) {
								ex.printStackTrace();
							}
						}
						long id = sandiskDatabaseHandler
								.insertProductCategoryData(insertList);
						if (id > 0) {
							System.out.println("Category Inserted" + id);
						} else {
							System.out.println("Category Failed");
						}

						long m = sandiskDatabaseHandler
								.updateProductCategoryData(updateList);
						System.out.println("catagory updated>>" + m);
						// Stored rows whose tid is absent from the response are deleted, e.g.
						// stored [1,2,3] with response [1,3] deletes 2; the tids.length check
						// means an empty response deletes nothing.
						try {
							if (tids.length > 0) {
								List<String> wordList = Arrays.asList(tids);
								for (int i = 0; i < returnsTID.size(); i++) {
									if (!wordList.contains(returnsTID.get(i))) {
										sandiskDatabaseHandler
												.deleteProductCategoryTID(returnsTID
														.get(i));
									}
								}
							}
						} catch (Exception e) {
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
					// "TRUE" is returned even when the database sync hit a JSONException, since
					// that is caught above; only a non-200 list status or an exception escaping
					// the inner blocks yields "0".
					return "TRUE";

				} catch (Exception ex) {
					ex.printStackTrace();
					return "0";
				}

			}

			@Override
			protected void onPostExecute(String result) {
				// pText is used only when bar is non-null, so a caller passing a bar must pass its
				// label as well.
				if (bar != null) {
					bar.setProgress(65);
					pText.setText("65%");
				}

				try {
					// The length check rejects "0"; the two first-run flags are cleared only after
					// a successful run started from the first-time home page.
					if (result.length() > 2 && result.equalsIgnoreCase("TRUE")
							&& isFirstTimeHomepage) {
						// mark the first-time home page and product category as done
						editsharedPreferences.putBoolean("first_time_home_page",
								false);
						editsharedPreferences.commit();
						editsharedPreferences.putBoolean(
								"first_time_pro_category", false);
						editsharedPreferences.commit();
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

		}.execute(null, null, null);

	}

	/**
	 * Looks up positions 0 to size-1 in order, so the map must have contiguous keys from 0; a
	 * missing key would pass a null URL to the downloader. The result keeps the same position
	 * keys, so bitmap i belongs to tids[i] in the caller.
	 */
	@SuppressLint("UseSparseArrays")
	public HashMap<Integer, Bitmap> DownloadImages(
			HashMap<Integer, String> productCategoryImagePath, String density) {

		HashMap<Integer, Bitmap> imgBitmap = new HashMap<Integer, Bitmap>();
		for (int pos = 0; pos < productCategoryImagePath.size(); pos++) {
			Bitmap bval = ImageDownloader.getBitmapFromURLProduct(
					productCategoryImagePath.get(pos), Cookie, Token, density);
			imgBitmap.put(pos, bval);
		}
		return imgBitmap;

	}

}
