/*
 * Fetches blog posts from a web service on a background thread and syncs them into the local
 * database. Posts with unknown nids are inserted, known nids are updated, and entries listed under
 * "delete" are removed. Each request sends the last pull time saved in shared preferences, and
 * only a fully processed response moves that time forward. The handler, preferences, cookie and
 * token are kept in static fields, so DownloadImages uses the credentials from the most recent
 * blogListInBackground call.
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

import in.garmevo.pulse.POJO.BlogBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.imagedownload.ImageDownloader;
import in.garmevo.pulse.webservices.WebserviceGarmevoUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class BlogListDownloadAsycTask {
	Context contxt;
	/**
	 * Static and replaced on every blogListInBackground call, so the task body and any other
	 * reader see the latest handler.
	 */
	public static FacesDatabaseHandler sandiskDatabaseHandler;
	StoreImagesInDevice storeImagesIndevices = new StoreImagesInDevice();
	private static String[] titles;
	private static String[] body;
	private static String[] imageUri;
	private static String[] createdBy;
	private static String[] createdDate;
	private static String[] broadcastNids;
	private static String[] deleteBroadcast;
	private static String[] files;
	private static String flagNid;
	private static Object json;
	private static String jsonBlogResponse;
	private static HashMap<Integer, Bitmap> imgBitmapUrls;
	private static String Cookie;
	private static String Token;
	private static Integer submissionId;
	public  static SharedPreferences sharedPreferences;
	public static SharedPreferences.Editor editsharedPreferences;
	public static boolean broadcastUpdated = false;

	/**
	 * Returns at once; the network call runs in doInBackground and all database work runs in
	 * onPostExecute on the calling thread. When bar is non-null, pText and waitText must also be
	 * non-null, because they are reset along with it.
	 */
	public void blogListInBackground(final ProgressDialog progressBar,
			Context context, final String cookie, final String token,
			final String url, boolean isFirstTimeBroadcastList,
			final String customValueForScreenSize, final String uniqueDeviceId,
			final ProgressBar bar, final TextView pText, final TextView waitText) {

		// These are set before execute so the task can reach them through the static fields.
		sandiskDatabaseHandler = new FacesDatabaseHandler(context);
		sharedPreferences = context.getSharedPreferences(
				"garmevo_login_check", 0);
		editsharedPreferences = sharedPreferences.edit();
		contxt = context;

		Cookie = cookie;
		Token = token;

		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				try {

					// Defaults to 0 when no pull has finished yet, so the first request sends "0".
					String lastBlogPulledTimeStamp = String
							.valueOf(BlogListDownloadAsycTask.sharedPreferences
									.getLong("blog_pulled_timestamp", 0));

					// The status code is read afterwards from a static field that this call sets.
					jsonBlogResponse = WebserviceGarmevoUtil
							.callWebServicesGetBlogList(cookie, token, url,
									lastBlogPulledTimeStamp,
									customValueForScreenSize);

					// Only a 200 response with a non-trivial body counts as data
					if (!WebserviceGarmevoUtil.responseMessageCode
							.equalsIgnoreCase("200")
							|| jsonBlogResponse.length() <= 5) {
						// "FALSE" is the sentinel that onPostExecute checks to skip the sync.
						return "FALSE";
					}

				} catch (Exception ex) {
					ex.printStackTrace();
					return "FALSE";

				}
				return jsonBlogResponse;

			}

			@Override
			protected void onPostExecute(final String result) {

				if (bar != null) {
					bar.setSecondaryProgress(0);
					pText.setText("0%");
					waitText.setText("Hey!");
				}

				try {

					if (!result.equalsIgnoreCase("FALSE")) {

						// Deciding insert or update compares the "nid" strings against what is
						// already stored.
						ArrayList<String> blogNids = sandiskDatabaseHandler
								.retrieveAllBlogNids();

						JSONObject obj = new JSONObject(result);

						ArrayList<BlogBean> beans = new ArrayList<BlogBean>();

						ArrayList<BlogBean> updatebeans = new ArrayList<BlogBean>();

						JSONArray fullJson = obj.getJSONArray("output");

						// Sized to the whole output and filled at each index, whether that post is
						// inserted or updated.
						imageUri = new String[fullJson.length()];

						for (int i = 0; i < fullJson.length(); i++) {

							// Example: stored nids {"5","7"} and output nids "5","9" put 9 in
							// beans and 5 in updatebeans.
							if (!blogNids.contains(fullJson.getJSONObject(i)
									.getString("nid"))) {
								BlogBean bean = new BlogBean();
								bean.setNid(fullJson.getJSONObject(i)
										.getString("nid"));
								bean.setTitle(fullJson.getJSONObject(i)
										.getString("title"));
								bean.setBody(fullJson.getJSONObject(i)
										.getString("body"));
								bean.setImage(fullJson.getJSONObject(i)
										.getString("image_uri"));
								bean.setCreateDate(fullJson.getJSONObject(i)
										.getString("created_date"));
								bean.setUnread_comments(fullJson.getJSONObject(
										i).getString("unread_comments"));
								bean.setCount(fullJson.getJSONObject(i)
										.getString("comment_count"));
								bean.setComments(fullJson.getJSONObject(i)
										.getString("comments"));
								bean.setComment_status(fullJson.getJSONObject(i)
										.getString("comment_status"));
								beans.add(bean);

							} else {
								BlogBean bean = new BlogBean();
								bean.setNid(fullJson.getJSONObject(i)
										.getString("nid"));
								bean.setTitle(fullJson.getJSONObject(i)
										.getString("title"));
								bean.setBody(fullJson.getJSONObject(i)
										.getString("body"));
								bean.setImage(fullJson.getJSONObject(i)
										.getString("image_uri"));
								bean.setCreateDate(fullJson.getJSONObject(i)
										.getString("created_date"));
								bean.setUnread_comments(fullJson.getJSONObject(
										i).getString("unread_comments"));
								bean.setCount(fullJson.getJSONObject(i)
										.getString("comment_count"));
								bean.setComments(fullJson.getJSONObject(i)
										.getString("comments"));

								bean.setComment_status(fullJson.getJSONObject(i)
										.getString("comment_status"));

								updatebeans.add(bean);

							}

							imageUri[i] = fullJson.getJSONObject(i).getString(
									"image_uri");

						}
						
						// Empty batches are skipped so the handler is not called with nothing to
						// write.
						if (beans.size() > 0) {

							long id = sandiskDatabaseHandler
									.insertBlogData(beans);
							System.out.println("blog inserted>>>" + id);
						}

						if (updatebeans.size() > 0) {

							long id = sandiskDatabaseHandler
									.updateBlogData(updatebeans);
							System.out.println("blog updated>>>" + id);
						}

						// getJSONArray throws if "delete" is absent. The catch then skips the
						// timestamp update, but inserts and updates already made remain.
						JSONArray deletJson = obj.getJSONArray("delete");

						if (deletJson.length() > 0) {

							int del = sandiskDatabaseHandler
									.deleteBlogDetailsData(deletJson);
							System.out.println("blog updated>>>" + del);
						}

						// Stored in seconds: 12345678 ms becomes 12345. commit writes
						// synchronously, so the next call reads the new value.
						editsharedPreferences
						.putLong("blog_pulled_timestamp",
								(System.currentTimeMillis() / 1000))
						.commit();

					}

				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}.execute(null, null, null);

	}

	/**
	 * Keys each bitmap by its index in imgUrls: two URLs give keys 0 and 1, and an empty array
	 * gives an empty map. Any exception returns null instead of a partial map.
	 */
	@SuppressLint("UseSparseArrays")
	public HashMap<Integer, Bitmap> DownloadImages(String[] imgUrls,
			String densityDpi) {
		try {
			HashMap<Integer, Bitmap> imgBtmps = new HashMap<Integer, Bitmap>();
			for (int i = 0; i < imgUrls.length; i++) {
				Bitmap bval = ImageDownloader.getBitmapFromURLProduct(
						imgUrls[i], Cookie, Token, densityDpi);
				// A null bitmap from the downloader is still stored under its index, so the keys
				// stay aligned with imgUrls.
				imgBtmps.put(i, bval);
			}
			return imgBtmps;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

}
