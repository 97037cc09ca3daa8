/*
 * Downloads a training package and unpacks it for offline playback through a chain of two
 * AsyncTasks. trainingZipDataInBackground stores the caller's views and dialog in fields, then
 * asks WebserviceGarmevoUtil for the zip URL. On a 200 answer the URL is cleaned into urlpath, and
 * DownloadFileAsync streams it to <external files>/Sandisk/TrainingVideo/<id>.zip while driving
 * the ProgressDialog. After a 200 download, unZIPFolder extracts it to <id>_unZipped/, checks for
 * an index.html and updates the row's icons, the shared downloaded counter and the ring. On
 * success it deletes the zip; on failure it deletes the extracted folder. Several results pass
 * between steps through static fields, so overlapping downloads share them.
 */
package in.garmevo.pulse;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.webservices.WebserviceGarmevoUtil;
import in.garmevo.pulseapp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URI;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class TrainingZipUrlDownload {
	/**
	 * Holds the URL response body and its status code as static text, written in the background
	 * and read in onPostExecute of the same call.
	 */
	private static String jsonTrainingZIPResponse = "";
	private static String jsonTrainingZIPResponseStatus = "";

	private static String uid, Cookie, Token, jsonProfileResponse;

	public static SharedPreferences sharedPreferences;
	public static SharedPreferences.Editor editsharedPreferences;
	public static FacesDatabaseHandler sandiskDatabaseHandler;

	public String app_name = "";
	private Context contxt;
	ProgressDialog pdLoading;
	/**
	 * Holds the HTTP status of the zip download as text. It is set before the body is read and
	 * cleared to "" when anything throws, so only a completed 200 download reaches unZIPFolder.
	 */
	public static String zipResponseCode = "";
	String clickedTrainingId;
	/**
	 * Holds the absolute path of the last index.html listf found, or "". unZIPFolder tests it and
	 * resets it so the next package starts from empty.
	 */
	public static String haveIndex = "";
	ImageView trainPlay, trainDelete;
	TextView downloadCount, progressBarText;
	ProgressBar progressPercentage;
	String status;
    DownloadManager downloadManager;
	/**
	 * Stores the caller's dialog, row views and status in fields for the later steps and names the
	 * zip after the training id, e.g. "42.zip". It also reads the cookie and token that the
	 * web-service call sends.
	 */
	public void trainingZipDataInBackground(final ProgressDialog progressBar, final Context context, final String TrainingId
			,
			final String url, ImageView play, ImageView delete, TextView download, TextView progressText, ProgressBar bar, String trainingStatus) {
        downloadManager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
		sandiskDatabaseHandler = new FacesDatabaseHandler(context);
		sharedPreferences = context.getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
		uid = sharedPreferences.getString("uid", "");
		editsharedPreferences = sharedPreferences.edit();
		Cookie = sharedPreferences.getString("Cookie", "");
		Token = sharedPreferences.getString("token", "");
		contxt = context;
		pdLoading = progressBar;
		clickedTrainingId = TrainingId;
		app_name = clickedTrainingId + ".zip";
		trainPlay = play;
		trainDelete = delete;
		downloadCount = download;
		progressBarText = progressText;
		progressPercentage = bar;
		status = trainingStatus;

		new AsyncTask <String,
		String,
		String> () {
			@Override
			protected String doInBackground(String... params) {
				String result = "";
				try {
					jsonTrainingZIPResponse = WebserviceGarmevoUtil.callWebServicesGetTrainingZipUrl(Cookie, Token, clickedTrainingId,
							url);
					jsonTrainingZIPResponseStatus = WebserviceGarmevoUtil.responseCodeTraining;
                    result = jsonTrainingZIPResponse;
				} catch (Exception e) {
				    if (pdLoading != null) pdLoading.dismiss ();
				}
                return result;
            }

			@Override
			protected void onPostExecute(String result) {

				try {
					// The status must be "200" and the body non-empty; anything else is reported
					// to the user as lost connectivity.
					if (jsonTrainingZIPResponseStatus.equalsIgnoreCase("200") && !result.equals("")) {
					    System.out.println("Before URL PAth:>>>"+result);
					    // The body arrives as a JSON-style array holding one string; stripping
					    // every [, ] and double quote turns ["files/42.zip"] into files/42.zip.
					    String s = result.replaceAll("\\[","");
						String s1 = s.replaceAll("\\]","");
					    urlpath = s1.replace("\"","");
                        System.out.println("After URL PAth:>>>"+urlpath);
						startDownload();

					} else {
						ToastUserMessage.message(context, "No internet connectivity. Please try again");
						if (pdLoading != null) pdLoading.dismiss ();
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (pdLoading != null) pdLoading.dismiss ();
				}
			}
		}.execute(null, null, null);
	}

    private void startDownload() {

        // The task reads urlpath itself, so the execute argument is not what it downloads.
        new DownloadFileAsync().execute(urlpath);
    }
  /**
   * Runs on the UI thread from DownloadFileAsync.onPostExecute, so it can update the row views
   * directly.
   */
  public void unZIPFolder() {

	  try {

          File file = new File(contxt.getExternalFilesDir("Sandisk"), "/TrainingVideo");

          String zipFile = file.getPath()+"/"+app_name;
          String unzipLocation = file.getPath()+"/"+clickedTrainingId + "" + "_unZipped/";
          Decompress decompress = new Decompress(zipFile, unzipLocation);
          decompress.unpackZip(pdLoading);


          File f = new File(zipFile);
          File unZip = new File(unzipLocation);
          // Success is judged only by whether an index.html now exists somewhere under the
          // extracted folder.
          listf(unzipLocation);
          if (!haveIndex.equals("")) {
              haveIndex = "";

              try{
                  // With a delete button, the row shows play and reveals delete; without one, the
                  // icon depends on status.
                  if (trainDelete != null) {
                      trainPlay.setImageResource(R.drawable.ic_play);
                      trainDelete.setVisibility (View.VISIBLE);
                  } else {
                      // The Document Manager passes no status: read as null it threw, and the
                      // downloaded count and ring below were never updated.
                      if ("homeTraining".equals(status)) {
                          trainPlay.setImageResource (R.drawable.ic_play);
                      } else {
                          trainPlay.setImageResource (R.drawable.ic_dustbin);
                      }
                  }

                  if (downloadCount != null) {


                      // downloadedCount and total are static counters of
                      // DownloadDocumentListActivity. With 3 of 8 downloaded, integer division
                      // gives 37%, and the zero check avoids dividing by zero.
                      DownloadDocumentListActivity.downloadedCount = DownloadDocumentListActivity.downloadedCount + 1;
                      // as DownloadDocumentListActivity.setCurrentStatusData writes it
                      downloadCount.setText("Downloaded: " + DownloadDocumentListActivity.downloadedCount);
                      if (DownloadDocumentListActivity.total != 0) {
                          int per = DownloadDocumentListActivity.downloadedCount * 100 / DownloadDocumentListActivity.total;
                          progressPercentage.setSecondaryProgress(per);
                          progressBarText.setText("" + String.valueOf(per) + "%");
                          rotateProgressBar(progressPercentage, 0, 270);
                      } else {
                          progressPercentage.setSecondaryProgress(0);
                          progressBarText.setText("" + String.valueOf(0) + "%");
                      }
                  }
              }catch (Exception e){
                  e.printStackTrace();
              }



              ToastUserMessage.message(contxt, "File successfully downloaded and extracted.");

              // Only the zip is removed on success; on failure the zip is kept and the partly
              // extracted folder is removed instead.
              if(f.exists()) {
                  f.delete();
              }
          }else{
              ToastUserMessage.message(contxt, "File not successfully downloaded and extracted.");
              deleteDirectory(unZip);
          }


      } catch (Exception e) {
		  if (pdLoading != null) pdLoading.dismiss ();
          e.printStackTrace();
      }
  }




	class DownloadFileAsync extends AsyncTask <String, Integer, String> {

        @Override

        protected String doInBackground(String... aurl) {

            try {

				System.out.println("doin background" + urlpath);

            	// urlpath is trimmed before parsing because stray spaces would make the URI
            	// constructor throw.
            	HttpGet httpGet = new HttpGet();
				URI website = new URI(urlpath.trim());
				httpGet.setURI(website);
				HttpClient httpclient = new DefaultHttpClient();
				HttpResponse response = httpclient.execute(httpGet);
				int responseCode = response.getStatusLine().getStatusCode();
				String responseValue = response.getStatusLine().getReasonPhrase();
				HttpEntity entity = response.getEntity();

				zipResponseCode = String.valueOf(responseCode);

				System.out.println("Lenght of file CODE: " + responseCode);
				System.out.println("Lenght of file Res val: " + responseValue);
				if (entity != null) {
					// getContentLength is negative when the server sends no length.
					int lenghtOfFile = (int) entity.getContentLength();
					System.out.println("Lenght of file: " + lenghtOfFile);

					// Unknown length: progress is shown in bytes instead of percent
					if (lenghtOfFile < 0) {
						pdLoading.setMax (15000000);

					} else {
						pdLoading.setMax (100);
					}

					File file = new File(contxt.getExternalFilesDir("Sandisk"), "/TrainingVideo");
					// mkdirs creates Sandisk/TrainingVideo on the first download.
					if (!file.exists()) {
						file.mkdirs();
					}

					// An earlier file of the same name is overwritten from the start.
					File outputFile = new File(file, app_name);
					FileOutputStream fos = new FileOutputStream(outputFile);

					InputStream is = entity.getContent();
					byte[] buffer = new byte[1024];
					int len1;
					long total = 0;

					while ((len1 = is.read(buffer)) != -1) {
						total += len1;

						// With a known length, each chunk publishes a percentage: 500000 of
						// 2000000 bytes gives 25. A zero length falls into the byte-count branch.
						if (lenghtOfFile > 0) {
							publishProgress((int) ((total * 100) / lenghtOfFile));
						} else {
							publishProgress((int) total);
						}

						fos.write(buffer, 0, len1);
					}
					// Once the stream ends, the final publish sets the dialog to the byte-mode
					// maximum.
					publishProgress(15000000);
					fos.flush();
					fos.close();
					is.close();
				}
                    } catch (Exception e) {
                        e.printStackTrace();
                        zipResponseCode = "";
                    }
                    return null;
         }


        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            if (pdLoading != null) {
                pdLoading.setProgress (values[0]);
            }
        }

        @Override
        protected void onPostExecute(String result) {

			System.out.println("previous onpost");
			// A null dialog also skips extraction, so callers must pass one for the package to be
			// unpacked.
			if (zipResponseCode.equals("200") && pdLoading != null) {
				unZIPFolder ();
			} else {
				if (pdLoading != null) pdLoading.dismiss ();
				ToastUserMessage.message(contxt, "Network error. Training not downloaded.");
            }
            System.out.println("onpost");
        }
    }

	/**
	 * Turns the ring about its centre from start to end degrees over 2.5 s and keeps the end angle
	 * afterwards.
	 */
	private void rotateProgressBar(ProgressBar bar, float start, float end) {
		RotateAnimation rotate = new RotateAnimation (start,
				end, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotate.setDuration(2500);
		rotate.setFillAfter(true);
		bar.startAnimation(rotate);
	}
    // Recursively searches the directory for index.html and stores its path
    public void listf(String directoryName) {
		// Uses the same walk as TrainingOfflineActivity.listf but writes haveIndex. The last
		// matching file wins, and a missing folder leaves haveIndex unchanged.
		try{
			File directory = new File(directoryName);
		    File[] fList = directory.listFiles();
		    for (File file : fList) {
		        if (file.isFile()) {

					if (file.getName().endsWith("index.html")) {
						System.out.println("<><><<<><>OOOOO???" + file.getAbsolutePath());
						haveIndex = file.getAbsolutePath();
					}
		        }
		        else if (file.isDirectory()) {
		            listf(file.getAbsolutePath());
		        }
		    }
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
    /**
     * Deletes children depth first, then the folder itself. Returns whether the folder was
     * removed, which is false if it never existed or a child could not be deleted.
     */
    public static boolean deleteDirectory(File path) {
    	if(path.exists()) {
            File[] files = path.listFiles();
            if (files != null) {
                  for(int i=0; i<files.length; i++) {
                         if(files[i].isDirectory()) {
                             deleteDirectory(files[i]);
                         }
                         else {
                             files[i].delete();
                         }
                    }
                }
    	}
    	return (path.delete());
    }

	/**
	 * Filled from the cleaned web-service answer before DownloadFileAsync starts, which then reads
	 * it on its own thread.
	 */
	public String urlpath="";

}
