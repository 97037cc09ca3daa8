/*
 * Downloads a flash package as a zip and unpacks it for FlashWebViewActivity.
 * flashZipDataInBackground reads the saved Cookie and token, asks the web service for the
 * package's download URL, strips the JSON brackets and quotes from the reply and starts
 * DownloadFileAsync. That task streams the zip to Sandisk/Flash/<flashId>.zip while updating the
 * progress dialog. On a 200 response, unZIPFolder extracts the zip into <flashId>_unZipped/. The
 * folder is kept only if it contains an index.html, and every step shares the dialog, icon and
 * fields set at the start.
 */
package in.garmevo.pulse;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.webservices.WebserviceGarmevoUtil;
import in.garmevo.pulseapp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FlashZipUrlDownload {
	public static SharedPreferences sharedPreferences;
	public static SharedPreferences.Editor editsharedPreferences;
	public static FacesDatabaseHandler sandiskDatabaseHandler;
	private static String jsonFlashZIPResponse = "";
	private static String jsonFlashZIPResponseStatus = "";
	/**
	 * Status of the last zip download, checked by DownloadFileAsync.onPostExecute before
	 * unzipping.
	 */
	public static String zipFlashResponseCode = "";
	private static String uid;
	private static String Cookie;
	private static String Token;
	ProgressDialog pdLoading;
	String clickedFlashId;
	public String app_name = "";
	public String urlpath = "";
	/**
	 * Set by listf to the path of any index.html found, and emptied again once checked.
	 */
	public String haveIndex = "";
	private Context contxt;
	ImageView trainPlay;

	public void flashZipDataInBackground(final ProgressDialog progressBar,
			final Context context, final String flashId, final String url,
			ImageView downlaodIcon) {
		sandiskDatabaseHandler = new FacesDatabaseHandler(context);

		sharedPreferences = context.getSharedPreferences(
				"garmevo_login_check", 0);
		uid = sharedPreferences.getString("uid", "");
		editsharedPreferences = sharedPreferences.edit();
		Cookie = sharedPreferences.getString("Cookie", "");
		Token = sharedPreferences.getString("token", "");

		contxt = context;
		pdLoading = progressBar;
		// The zip is saved under the package id; for example, id 42 gives 42.zip.
		app_name = flashId + ".zip";

		clickedFlashId = flashId;
		trainPlay = downlaodIcon;

		new AsyncTask<String, String, String>() {

			@Override
			protected String doInBackground(String... aurl) {
				String resbody = "";
				try {
					jsonFlashZIPResponse = WebserviceGarmevoUtil
							.callWebServicesGetTrainingZipUrl(Cookie, Token,
									clickedFlashId, url);
					jsonFlashZIPResponseStatus = WebserviceGarmevoUtil.responseCodeTraining;

					resbody = jsonFlashZIPResponse;
				} catch (Exception e) {
					if (pdLoading != null) {
						pdLoading.dismiss();
					}

				}
				return resbody;

			}

			@Override
			protected void onPostExecute(String result) {
				try {
					// Only a 200 status with a non-empty body leads to the download; otherwise the
					// user sees a connectivity message and the dialog closes.
					if (jsonFlashZIPResponseStatus.equalsIgnoreCase("200")
							&& !result.equals("")) {
						System.out.println("Before URL PAth:>>>" + result);
						// A reply like ["x/42.zip"] becomes x/42.zip once the brackets and quotes
						// are removed.
						String s11 = result.replaceAll("\\[", "").replaceAll(
								"\\]", "");

						s11 = s11.replace("\"", "");

						urlpath = s11;
						System.out.println("After URL PAth:>>>" + urlpath);

						startDownload();
					} else {
						ToastUserMessage.message(context,
								"No internet connectivity. Please try again");

						if (pdLoading != null) {
							pdLoading.dismiss();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (pdLoading != null) {
						pdLoading.dismiss();
					}
				}
			}
		}.execute((String) null, (String) null, (String) null);

	}

	/**
	 * Passes urlpath, though DownloadFileAsync reads the field directly.
	 */
	private void startDownload() {

		new DownloadFileAsync().execute(urlpath);

	}

	public void unZIPFolder() {

		try {
			File file = new File(contxt.getExternalFilesDir("Sandisk"),
					"/Flash");
			String zipFile = file.getPath() + "/" + app_name;
			String unzipLocation = file.getPath() + "/" + clickedFlashId
					+ "_unZipped/";

			Decompress d = new Decompress(zipFile, unzipLocation);
			d.unzip(pdLoading);

			// Deleting zip file... starts
			File zip = new File(zipFile);
			File unZip = new File(unzipLocation);

			listf(unzipLocation);

			// An index.html means the package can be shown, so the icon switches to delete and the
			// zip is removed; otherwise the extracted folder is deleted and the zip file stays in
			// place.
			if (!haveIndex.equals("")) {
				haveIndex = "";
				trainPlay.setImageResource(R.drawable.ic_dustbin);

				ToastUserMessage.message(contxt,
						"File successfully downloaded and extracted.");

				if (zip.exists()) {
					zip.delete();

				}

			} else {

				ToastUserMessage.message(contxt,
						"File not successfully downloaded and extracted.");
				deleteDirectory(unZip);

			}

			// Deleting zip file... ends
		} catch (Exception e) {
			if (pdLoading != null) {
				pdLoading.dismiss();
			}
			e.printStackTrace();
		}
	}

	public void listf(String directoryName) {
		try {
			File directory = new File(directoryName);

			// get all the files from a directory
			File[] fList = directory.listFiles();
			for (File file : fList) {
				if (file.isFile()) {
					if (file.getName().endsWith("index.html")) {
						System.out.println("<><><<<><>OOOOO???"
								+ file.getAbsolutePath());
						this.haveIndex = file.getAbsolutePath();
					}
				} else if (file.isDirectory()) {
					listf(file.getAbsolutePath());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deletes depth-first, children before their parent, because File.delete fails on a non-empty
	 * directory; the result tells whether the top directory itself was removed, and it is false if
	 * the directory never existed.
	 */
	public static boolean deleteDirectory(File directory) {
		if (directory.exists()) {
			File[] files = directory.listFiles();
			if (null != files) {
				for (int i = 0; i < files.length; i++) {
					if (files[i].isDirectory()) {
						deleteDirectory(files[i]);
					} else {
						files[i].delete();
					}
				}
			}
		}
		return (directory.delete());
	}

	class DownloadFileAsync extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... aurl) {
			try {
				System.out.println("doin background");
				URL url = new URL(urlpath.toString());

				HttpURLConnection c = (HttpURLConnection) url.openConnection();
				c.setRequestMethod("GET");
				// Asking for identity encoding keeps the body uncompressed, so the bytes read
				// match the reported content length used for percentages.
				c.setRequestProperty("Accept-Encoding", "identity");
				c.setDoOutput(false);
				c.connect();
				String contentLengthStr = c.getHeaderField("content-length");

				int lenghtOfFile = c.getContentLength();

				int rescode = c.getResponseCode();

				// Stored so that onPostExecute can decide whether to unzip.
				zipFlashResponseCode = String.valueOf(rescode);

				if (lenghtOfFile < 0) {
					pdLoading.setMax(30000000);
				} else {
					// percents are published below, as TrainingZipUrlDownload does (the length in
					// bytes left the bar near its start)
					pdLoading.setMax(100);
				}
				Log.d("Downloading Updates", "Lenght of file: " + lenghtOfFile);
				Log.d("Downloading Updates", "Lenght of file: "
						+ contentLengthStr);
				System.out.println("Lenght of file: " + lenghtOfFile);

				File file = new File(contxt.getExternalFilesDir("Sandisk"),
						"/Flash");
				if (!file.exists()) {
					file.mkdirs();
				}

				File outputFile = new File(file, app_name);
				FileOutputStream fos = new FileOutputStream(outputFile);
				InputStream is = c.getInputStream();

				long total = 0;
				byte[] buffer = new byte[1024];
				int len1 = 0;
				while ((len1 = is.read(buffer)) != -1) {
					total += len1;
					if (lenghtOfFile > 0) {
						// With a known length the percent is total*100/length; for example, 512000
						// of 2048000 bytes gives 25. Because total is a long, the product cannot
						// overflow int. Without a length, the raw byte count is published.
						publishProgress((int) ((total * 100) / lenghtOfFile));
					} else {
						publishProgress((int) total);
					}
					fos.write(buffer, 0, len1);
				}
				publishProgress(10000000);
				fos.flush();
				fos.close();
				is.close();

			} catch (Exception e) {
				e.printStackTrace();
				// Nulling pdLoading after a failure sends onPostExecute to the error branch, even
				// when the status was already 200.
				if (pdLoading != null) {
					pdLoading.dismiss();
					pdLoading = null;
				}
			}

			return null;

		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			super.onProgressUpdate(progress);
			System.out.println("sizeee>>" + progress[0]);
			pdLoading.setProgress(progress[0]);
		}

		@Override
		protected void onPostExecute(String unused) {

			System.out.println("previous onpost");

			// Unzipping needs both a 200 status and a live dialog, since unZIPFolder hands
			// pdLoading to the extractor.
			if (zipFlashResponseCode.equals("200") && pdLoading != null) {
				unZIPFolder();
			} else {
				if (pdLoading != null) {
					pdLoading.dismiss();
				}
				ToastUserMessage.message(contxt,
						"Network error. Training not downloaded.");

			}
			System.out.println("onpost");

		}

	}

}
