/*
 * Fetches the training list from the server, downloads each training's image, writes the trainings
 * into the local training table and their images into files in the app's external storage, then
 * fetches which trainings the user has taken and with what score. TrainingDownload stores the
 * cookie, token and server URL in static fields and starts a background task. Its worker half
 * calls the trainings web service and downloads the images. Its UI-thread half parses the same
 * response one attribute at a time through getDataFromResponse, inserts or updates rows, sets the
 * flag of deleted and current trainings, and saves the images. It then starts TrainingTaken, which
 * writes the viewed status and score of each training and may send a broadcast through
 * blogCommentNotificationAction. Most fields are static and shared by every instance, and each
 * getDataFromResponse call replaces trainingId, so the order of parsing calls matters.
 */
package in.garmevo.pulse;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.imagedownload.ImageDownloader;
import in.garmevo.pulse.webservices.WebserviceGarmevoUtil;
import in.garmevo.pulseapp.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class TrainingDownladAsyncTask {

    /**
     * Keys of the "product" entries kept by the most recent getDataFromResponse call; the
     * attribute arrays and the bitmap map are read against it by index.
     */
    private static String[] trainingId;

   private static String[] trainingName, trainingDate, trainingTaken, trainingDescription, deleteTrainingsNids;

    private static String[] dbtrainingId;

    private static String[] dbtrainingName;

    private static String[] dbtrainingViewed;

    private static String[] trainingImageUrl;

    private static String[] dbtrainingVideoUrl;

    private static String[] trainingVideoUrl;

    /**
     * Cookie, Token and serverUrl are set by TrainingDownload and read later by DownloadImages and
     * TrainingTaken. type holds "true" or "false" for the first-time flag.
     * jsonTrainingTakenResponseStatus starts as "" so the status check in TrainingTaken has a
     * value before any response arrives.
     */
    private static String Cookie, Token, uid, serverUrl, jsonTrainingResponse, jsonTrainingTakenResponse,
            jsonTrainingTakenResponseStatus = "", type, flagNid;

    /**
     * Index to downloaded bitmap, filled in the background and read on the UI thread; null when
     * any download in DownloadImages fails.
     */
    private static HashMap<Integer, Bitmap> imgBitmapUrls;

    /**
     * Index to image URL, rebuilt empty on each TrainingDownload call and then filled from the
     * "image" attribute.
     */
    private static HashMap<Integer, String> tainingImageBitmapUrls;

    private static HashMap<Integer, Bitmap> dbImgBitmapTrainingURL;

    private static Object json;

    /**
     * Reset to false when a download starts; set to true only after a response that is not "FALSE"
     * has been processed.
     */
    public static boolean trainingUpdated = false;

    Context contxt;

    /**
     * Preferences file "garmevo_login_check", which supplies "uid" and "Density" and receives
     * "is_training_first_time".
     */
    public static SharedPreferences sharedPreferences;
    public static SharedPreferences.Editor editsharedPreferences;

    public static FacesDatabaseHandler sandiskDatabaseHandler;

    SharedPreferences.Editor editSharedPreferences;

    boolean isFirstTimeTarget;

    String isLiza;

    /**
     * Training ids already in the database, read before inserting, to choose between insert and
     * update.
     */
    ArrayList<String> returnsTrainingNID = new ArrayList<String>();

    StoreImagesInDevice storeImagesIndevices = new StoreImagesInDevice();

    /**
     * Training id to taken status and training id to score, filled by TrainingTaken. They are
     * instance fields, so entries from earlier runs on the same object stay and are written again.
     */
    HashMap<String, String> trainingTakenList = new HashMap<String, String>();
    HashMap<String, String> trainingTakenScore = new HashMap<String, String>();

    public void TrainingDownload(final ProgressDialog progressBar, final Context context, final String cookie, final String token, final String url,
                                 final String customValueForScreenSize, final boolean isFirstTimeHomepage, final String uniqueDeviceId, final ProgressBar bar, final TextView pText, final TextView waitText) {
        Cookie = cookie;
        Token = token;
        serverUrl = url;
        contxt = context;
        trainingUpdated = false;
        isFirstTimeTarget = isFirstTimeHomepage;
        sandiskDatabaseHandler = new FacesDatabaseHandler(context);
        tainingImageBitmapUrls = new HashMap<Integer, String>();

        sharedPreferences = context.getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
        uid = sharedPreferences.getString("uid", "");
        editsharedPreferences = sharedPreferences.edit();
        isLiza = context.getResources().getString(R.string.isLiza);
        // doInBackground runs on a worker thread and onPostExecute on the UI thread, so the static
        // fields written during the download are complete before the parsing and database work
        // reads them.
        new AsyncTask<String, String, String>() {

            protected String doInBackground(
                    String... params) {
                String returnVal = "FALSE";

                // The flag is passed to the server as text and read again at the end of
                // onPostExecute to decide whether the notification table is cleared.
                type = isFirstTimeHomepage ? "true" : "false";

                try {

                    jsonTrainingResponse = WebserviceGarmevoUtil.callWebServicesGetTrainingsDetails(cookie, uid, customValueForScreenSize, token, url, type, uniqueDeviceId);

                    // Any other response code leaves returnVal as "FALSE", which onPostExecute
                    // treats as no data.
                    if (WebserviceGarmevoUtil.responseMessageCode.equalsIgnoreCase("200")) {
                        try {
                            // A body of 20 characters or fewer counts as having no trainings. A
                            // null body throws here and is turned into "FALSE" by the outer catch.
                            if (jsonTrainingResponse.length() > 20) {
                                try {

                                    // Only the image URLs are parsed here, because the downloads
                                    // must happen off the UI thread; the other attributes are
                                    // parsed again in onPostExecute.
                                    trainingImageUrl = getDataFromResponse(
                                            jsonTrainingResponse, "product", "image");

                                    if (trainingImageUrl.length > 0) {

                                        for (int i = 0; i < trainingImageUrl.length; i++) {
                                            tainingImageBitmapUrls.put(i,
                                                    trainingImageUrl[i]);
                                        }

                                        String density = sharedPreferences.getString("Density", "0");

                                        imgBitmapUrls = DownloadImages(
                                                tainingImageBitmapUrls, density);

                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                jsonTrainingResponse = "FALSE";
                            }

                        } catch (Exception e) {
                            jsonTrainingResponse = "FALSE";
                            e.printStackTrace();
                        }

                        returnVal = jsonTrainingResponse;


                    }

                } catch (Exception e) {
                    e.printStackTrace();


                }

                return returnVal;

            }

            @Override
            protected void onPostExecute(String result) {
                // pText and waitText are updated together with bar, so a caller that passes a bar
                // must also pass both text views.
                if (bar != null) {
                    bar.setProgress(75);
                    pText.setText("75%");
                    waitText.setText("We are almost done.");
                }

                try {
                    if (!result.equalsIgnoreCase("FALSE")) {
                        if (!isFirstTimeHomepage) {
                            try {
                                // These are the values of each entry's "delete" attribute, not its
                                // keys. Each value has its flag set to "0". This call also
                                // replaces trainingId, which the later parsing calls overwrite
                                // again.
                                deleteTrainingsNids = getDataFromResponse(result, "product", "delete");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (deleteTrainingsNids != null && deleteTrainingsNids.length > 0) {
                                for (int i = 0; i < deleteTrainingsNids.length; i++) {
                                    try {
                                        sandiskDatabaseHandler.updateTrainingData(deleteTrainingsNids[i], "0");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }

                        try {
                            trainingName = getDataFromResponse(result,
                                    "product", "training");

                            // The other arrays are refreshed only when at least one training name
                            // came back; otherwise they keep the values from an earlier run.
                            if ((trainingName != null) && (trainingName.length > 0)) {
                                trainingImageUrl = getDataFromResponse(result, "product",
                                        "image");
                                trainingVideoUrl = getDataFromResponse(result, "product",
                                        "body");
                                trainingDate = getDataFromResponse(result, "product",
                                        "date");
                                trainingTaken = getDataFromResponse(result, "product",
                                        "taken");
                                trainingDescription = getDataFromResponse(result, "product",
                                        "description");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        long insert_id = 0;

                        // Rows are written only when images were downloaded. A failed download
                        // leaves imgBitmapUrls null, and then nothing is inserted or saved.
                        if ((imgBitmapUrls != null) && (imgBitmapUrls.size() > 0) && (!imgBitmapUrls.isEmpty())) {

                            returnsTrainingNID = sandiskDatabaseHandler.getTrainingId();

                            // trainingId here comes from the "description" call, the last parse.
                            // Index i picks the same training in every array and the bitmap at key
                            // i.
                            for (int i = 0; i < trainingId.length; i++) {
                                if (!returnsTrainingNID.contains(trainingId[i])) {
                                    // insert_id stays 0 when every training already existed. That
                                    // keeps the first-time preference below unchanged.
                                    insert_id = sandiskDatabaseHandler.insertTrainingData(trainingId[i], trainingName[i], trainingDate[i], trainingTaken[i], trainingVideoUrl[i], "1", trainingDescription[i]);
                                } else {
                                    sandiskDatabaseHandler.updateTrainingDetails(trainingId[i], trainingName[i], trainingDate[i], trainingTaken[i], trainingVideoUrl[i], trainingDescription[i]);
                                }
                                String filename = trainingId[i];
                                try {
                                    // Each image is saved under Training in the app's external
                                    // "Sandisk" directory, named by its training key, so a new
                                    // download of the same training replaces the earlier file.
                                    File folderDir = new File(context.getExternalFilesDir("Sandisk"), "/Training");
                                    storeImagesIndevices.saveExternalPrivateStorage(folderDir, filename, imgBitmapUrls.get(i));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }


                        }


                        ArrayList<String> returnsTrainingNIDForDelete = new ArrayList<>();


                        // The ids are read again after the inserts, so trainings inserted just now
                        // are matched too. For example, stored ids 12, 15 and 20 with fetched ids
                        // 12 and 15 set the flag of 12 and 15 to "1" and leave 20 as it is. This
                        // also sets back to "1" any id that the delete step set to "0" and that is
                        // still fetched.
                        returnsTrainingNIDForDelete = sandiskDatabaseHandler.getTrainingId();
                        List<String> apiFetchedNids = new ArrayList<String>(Arrays.asList(trainingId));

                        for (String id : returnsTrainingNIDForDelete) {
                            if (apiFetchedNids.contains(id)) {
                                int update = sandiskDatabaseHandler.updateTrainingData(id, "1");
                                System.out.println("Return Training: " + update);
                            }
                        }


                        if ((imgBitmapUrls != null) && (imgBitmapUrls.size() > 0)) {
                            editSharedPreferences = sharedPreferences.edit();
                            // The first-time flag is cleared only when this run was the first-time
                            // load and at least one row was inserted.
                            if (isFirstTimeHomepage && (insert_id != 0)) {
                                editSharedPreferences.putBoolean(
                                        "is_training_first_time", false);
                                editSharedPreferences.commit();
                                System.out.println("Training Downloaded..!!");
                            }

                        }

                        try {
                            // TrainingTaken starts only after the rows above are written, so its
                            // viewed and score updates reach trainings inserted in this run.
                            new TrainingTaken().execute();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        trainingUpdated = true;
                    } else {
                        System.out.println("return false>>");
                        try {
                            // The taken status is fetched even when the trainings response brought
                            // no data.
                            new TrainingTaken().execute();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    // When the call was not a first-time load, the "trainings" notification table
                    // is cleared, whether or not the response had data.
                    if (type.equalsIgnoreCase("false")) {
                        sandiskDatabaseHandler.truncateNotificationTable("trainings");
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }


                if (progressBar != null)
                    System.out.println("progress dismissed>>>");
            }
        }.execute(null, null, null);
    }

    /**
     * Returns one value of attributeName for each entry under secondParam, and records the
     * entries' keys in trainingId at the same positions. For example,
     * {"product":{"12":{"training":"Intro","image":"a.png"},"15":{"training":"Safety"}}} with
     * "image" gives ["a.png",""] and trainingId ["12","15"]. Returns null, leaving trainingId
     * unchanged, when the response is not a JSON object or lacks secondParam.
     */
    public String[] getDataFromResponse(String jsonProfileResponse, String secondParam, String attributeName) {
        String[] attributeValue = null;
        try {
            json = new JSONTokener(jsonProfileResponse).nextValue();

            if (json instanceof JSONObject) {

                JSONObject jsonObject = (JSONObject) json;
                JSONObject jObj = jsonObject.getJSONObject(secondParam);
                Iterator<?> keys = jObj.keys();
                List<String> listitems = new ArrayList<String>();
                List<String> nids = new ArrayList<String>();
                while (keys.hasNext()) {
                    try {
                        String currentKey = String.valueOf(keys.next());
                        JSONObject jsonObj = jObj.getJSONObject(currentKey);
                        // Entries with a "training" key use optString, which gives "" when the
                        // attribute is missing. Other entries use getString, which throws when the
                        // attribute is missing.
                        flagNid = jsonObj.has("training") ? jsonObj.optString(attributeName) : jsonObj.getString(attributeName);

                        // An empty attribute is still recorded as "" with its key, so positions
                        // stay aligned. A training without the attribute gets "" too; an entry
                        // without a training name and the attribute throws inside the try and
                        // drops that key from both lists.
                        if (!flagNid.isEmpty()) {
                            nids.add(currentKey);
                            listitems.add(flagNid);
                        } else {
                            nids.add(currentKey);
                            listitems.add("");
                        }


                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                attributeValue = listitems
                        .toArray(new String[listitems.size()]);
                // Side effect: every call replaces the static trainingId with this call's keys, so
                // trainingId always reflects the most recent call. The attribute arrays line up
                // with it by index, as every training is kept in every call.
                trainingId = nids.toArray(new String[nids.size()]);
                return attributeValue;
            }


        } catch (JSONException e) {
            e.printStackTrace();
            return attributeValue;
        }
        return attributeValue;
    }

    /**
     * Downloads the image at each index from 0 to size minus 1 with the stored cookie, token and
     * screen density, and returns the bitmaps under the same indices. The keys must run from 0
     * without gaps, as TrainingDownload builds them.
     */
    public HashMap<Integer, Bitmap> DownloadImages(
            HashMap<Integer, String> productCategoryImagePath, String density) {

        try {

            HashMap<Integer, Bitmap> imgBitmapUrls = new HashMap<Integer, Bitmap>();
            for (int pos = 0; pos < productCategoryImagePath.size(); pos++) {


                Bitmap bval = ImageDownloader.getBitmapFromURLProduct(
                        productCategoryImagePath.get(pos), Cookie, Token, density);

                imgBitmapUrls.put(pos, bval);

            }

            return imgBitmapUrls;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Sends the data-processed broadcast only when the isLiza string resource is "yes". It uses
     * the context saved by TrainingDownload, so it must run after that call.
     */
    public void blogCommentNotificationAction() {
        System.out.println("all data downsss>>>");
        if (isLiza.equals("yes")) {
            Intent broadcastIntent = new Intent();
            broadcastIntent
                    .setAction("in.garmevo.pulsedemo.intent.action.DATA_PROCESS_RESPONSE");
            broadcastIntent
                    .addCategory(Intent.CATEGORY_DEFAULT);
            contxt
                    .sendBroadcast(broadcastIntent);
        }
    }

    /**
     * Fetches each training's taken status and score and writes them to the training rows, then
     * sends the completion broadcast. It reads the cookie, token and server URL saved by
     * TrainingDownload.
     */
    private class TrainingTaken extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            String status = "";
            try {

                jsonTrainingTakenResponse = WebserviceGarmevoUtil.callWebServicesGetTrainingTakenDetails(Cookie, Token, "true", serverUrl);
                // The status code is read from the web service class after the call. If the call
                // throws, the previous status is kept, starting from "".
                jsonTrainingTakenResponseStatus = WebserviceGarmevoUtil.responseCodeTraining;
                status = jsonTrainingTakenResponse;

            } catch (Exception e) {

            }
            return status;

        }

        @Override
        protected void onPostExecute(String result) {
            try {
                if (jsonTrainingTakenResponseStatus.equalsIgnoreCase("200")) {
                    // A body of six characters or fewer is not parsed. The stored entries are
                    // still written and the broadcast is still sent.
                    if (result.length() > 6) {
                        JSONArray jsonResult = new JSONArray(result);
                        for (int i = 0; i < jsonResult.length(); i++) {
                            String tid = jsonResult.getJSONObject(i).getString("nid").toString();
                            String status = jsonResult.getJSONObject(i).getString("status").toString();
                            String score = jsonResult.getJSONObject(i).getString("score").toString();

                            trainingTakenList.put(tid, status);
                            // A score read as the text "null" is stored as an empty string, so the
                            // score column never holds that text.
                            if (score.equals("null")) {
                                trainingTakenScore.put(tid, "");
                            } else {
                                trainingTakenScore.put(tid, score);
                            }
                        }
                    }

                    Set<String> trainingTakenListKeys = trainingTakenList.keySet(); // Getting the keyset

                    for (String tmtid : trainingTakenListKeys) {
                        sandiskDatabaseHandler.updateTrainingViewedData(tmtid, trainingTakenList.get(tmtid), trainingTakenScore.get(tmtid)); // Updation of column Viewed
                    }

                    // The broadcast is sent only after a 200 response, once all taken statuses
                    // have been written.
                    blogCommentNotificationAction();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
