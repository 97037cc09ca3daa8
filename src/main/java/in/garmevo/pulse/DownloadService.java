/*
 * Runs as a background IntentService: when the device is online, it pulls product categories,
 * trainings, certification courses, taxonomy terms and product questions from the server, mirrors
 * them into the local database and saves category and training images to app-specific external
 * storage. The intent's boolean extras pick the work: "product" runs only the category sync,
 * "trainings" runs the training and course syncs, and neither runs all five in a fixed order.
 * onHandleIntent must run first on every intent, because it loads the credentials, server URL,
 * screen-size code and first-run flags that every sync method reads from fields. Each web call is
 * followed at once by a read of a static response-code field on the helper class, so calls must
 * stay strictly one after another. getDataFromResponse also overwrites the shared trainingId array
 * each time it runs, and the training sync depends on that side effect.
 */
package in.garmevo.pulse;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.util.Log;

import in.garmevo.pulse.POJO.CertificationCourseBean;
import in.garmevo.pulse.POJO.DetailingDocumentListBean;
import in.garmevo.pulse.POJO.DetailingTripleCheck;
import in.garmevo.pulse.POJO.ProductCategoryBean;
import in.garmevo.pulse.POJO.ProductQuestionMappingBean;
import in.garmevo.pulse.POJO.TaxonomyDataBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.imagedownload.ImageDownloader;
import in.garmevo.pulse.procategory.ProductCategoryIds;
import in.garmevo.pulse.util.GarmevoUtil;
import in.garmevo.pulse.util.JSONUtil;
import in.garmevo.pulse.webservices.WebServicesPitchPerfectUtil;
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

/**
 * Many fields are static, so their values are shared by every instance of the service and last
 * until the next intent overwrites them. Instance fields such as the training-taken maps and the
 * question lists last only as long as the service object.
 */
public class DownloadService extends IntentService {
    public static JSONArray productsList;
    public static final int STATUS_RUNNING = 0;
    public static final int STATUS_FINISHED = 1;
    public static final int STATUS_ERROR = 2;
    private static final String TAG = "DownloadService";
    String url = "";
    /**
     * Read from shared preferences at the start of each intent and sent with the training request.
     */
    private static String uid, type;
    /**
     * Parallel arrays filled by checkDuplicatevalueDetailingDocumetInDatabase: index k in each
     * array describes the same locally stored detailing document.
     */
    private static String ddbFilesurl[], ddbNids[], ddbFids[], ddbPnids[], ddbTitle[], ddbFilesName[];
    /**
     * Set as aliases of the ddb arrays, not copies, inside getDetailingDocumentListInBackground.
     */
    private static String deleteNids[], deleteFids[], deletePnids[], deleteFilesurl[], deleteTitle[], deleteFilesName[];
    private static String[] deleteTrainingsNids;
    private static Boolean isFirstTimeDetailingDocument;
    private static HashMap<Integer, Bitmap> dbimgBitmapUrls;
    /**
     * Maps a position 0..n-1 to a downloaded bitmap. The category sync and the training sync both
     * reuse this field, so its contents always come from whichever sync ran last.
     */
    private HashMap<Integer, Bitmap> imgBitmapUrls;
    public static String jsonProductsCategoryListResponseString;
    private static String jsonPorductsDetailsImagePathResponse, jsonDetailingDocListResponse;
    /**
     * Maps an index into tids to that category's image URL. An index is present only when a usable
     * URL was found, so the map can be smaller than tids.
     */
    private HashMap<Integer, String> productCategoryImagePath;
    public static String[] productTypeName;
    /**
     * Category term ids from the latest category list response, in response order. They are also
     * used as the image file names.
     */
    public static String[] tids;
    public static String vid;
    public JSONArray jsonProductsCategoryListResponseArray;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editsharedPreferences;
    /**
     * Session cookie and token, read from shared preferences and passed on every web and image
     * request. A missing preference gives an empty string.
     */
    private static String cookie, token;
    public String[] listProCategory;
    FacesDatabaseHandler sandiskDatabaseHandler;
    /**
     * Parallel arrays of training attributes. Index i in each refers to trainingId[i] from the
     * same response.
     */
    private static String[] trainingName, trainingDate, trainingTaken, trainingVideoUrl,
            trainingImageUrl, trainingId, trainingDescription;
    /**
     * True until the first training sync that downloads at least one image. It decides the isFirst
     * value sent to the server and whether deletions are applied.
     */
    boolean isFirstTimeTraining;
    public static String jsonSettingsResponse;
    private static String jsonTrainingResponse;
    private static String jsonTrainingCourseResponse;
    private static String jsonTrainingTakenResponse;
    /**
     * Starts as an empty string so that the status check in trainingTaken compares against ""
     * rather than null when the request throws before any status has been stored.
     */
    private static String jsonTrainingTakenResponseStatus = "";
    ArrayList<String> returnsTID = new ArrayList<String>();
    StoreImagesInDevice storeImagesIndevices = new StoreImagesInDevice();
    ArrayList<String> returnsTrainingNID = new ArrayList<String>();
    /**
     * Keyed by training nid. These maps persist for the life of the service instance, so every
     * write pass in trainingTaken covers all nids gathered so far.
     */
    HashMap<String, String> trainingTakenList = new HashMap<String, String>();
    HashMap<String, String> trainingTakenScore = new HashMap<String, String>();
    /**
     * Screen-size code from getScreenConfiguration, sent to the image-URL and training endpoints.
     */
    private String customValueForScreenSize;
    String uniqueDeviceId = "";
    /**
     * Position to training image URL, filled from trainingImageUrl and passed to DownloadImages.
     * It is static and reset at the start of each intent.
     */
    private static HashMap<Integer, String> tainingImageBitmapUrls;
    /**
     * Question mappings gathered by getProductQuestions, split into beans to insert, update and
     * delete according to each entry's deleted flag.
     */
    List<ProductQuestionMappingBean> insertPitchWizardProcedureLayerBean = new ArrayList<ProductQuestionMappingBean>();
    List<ProductQuestionMappingBean> updatePitchWizardProcedureLayerBean = new ArrayList<ProductQuestionMappingBean>();
    List<ProductQuestionMappingBean> deletePitchWizardProcedureLayerBean = new ArrayList<ProductQuestionMappingBean>();
    /**
     * Question ids already stored locally, used to choose between update and insert for entries
     * with deleted equal to "0".
     */
    List<Integer> storedPitchWizardId = new ArrayList<Integer>();

    public ArrayList<String> listItems;

    public DownloadService() {
        // Used to name the worker thread, important only for debugging.
        super(DownloadService.class.getName());
    }

    /**
     * This method is invoked on the worker thread with a request to process.
     * Only one Intent is processed at a time, but the processing happens on a
     * worker thread that runs independently from other application logic. So,
     * if this code takes a long time, it will hold up other requests to the
     * same IntentService, but it will not hold up anything else. When all
     * requests have been handled, the IntentService stops itself, so you should
     * not call {@link #stopSelf}.
     *
     * @param intent The value passed to {@link
     *               android.content.Context#startService(Intent)}.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        Log.d(TAG, "Service Started!");
        // Every exception from setup or from the sync calls ends up here and is dropped, so the
        // stop log below always runs and the service finishes quietly.
        try {
            // Fresh maps for each intent, so image URLs from an earlier intent cannot line up with
            // this intent's indices.
            productCategoryImagePath = new HashMap<Integer, String>();
            tainingImageBitmapUrls = new HashMap<Integer, String>();
            // uid, cookie and token default to an empty string when the preferences lack them, and
            // requests are still sent with those empty values.
            sharedPreferences = getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
            editsharedPreferences = sharedPreferences.edit();
            uid = sharedPreferences.getString("uid", "");
            cookie = sharedPreferences.getString("Cookie", "");
            token = sharedPreferences.getString("token", "");
            sandiskDatabaseHandler = new FacesDatabaseHandler(DownloadService.this);
            customValueForScreenSize = getScreenConfiguration();
            url = getResources().getString(R.string.GARMEVO_SERVER_URL);
            // Defaults to true on a fresh install, which makes the first training request ask for
            // the full list.
            isFirstTimeTraining = sharedPreferences.getBoolean("is_training_first_time", true);
            uniqueDeviceId = sharedPreferences.getString("unique_device_id", "");
            // Both extras default to false. If both are true, "product" wins and only the category
            // sync runs.
            boolean isProduct = intent.getBooleanExtra("product", false);
            boolean isTraining = intent.getBooleanExtra("trainings", false);
            // When offline, no request is made and the intent finishes with nothing changed.
            if (GarmevoUtil.isOnline(getApplicationContext())) {
                if (isProduct) {
                    categoryFrag();
                } else if (isTraining) {
                    trainingDownload();
                    trainingCourse();
                } else {
                    // The full sync runs in this order. Each method catches its own exceptions, so
                    // a failure in one step does not stop the next.
                    categoryFrag();
                    trainingDownload();
                    trainingCourse();
                    doctorTaxonomyTerms();
                    getProductQuestions();
                }
            }
        } catch (Exception e) {
        }
        Log.d(TAG, "Service Stopping!");
    }

    /**
     * Each web call is followed at once by a read of WebserviceGarmevoUtil.responseMessageCode,
     * which holds the status of the most recent call. A second call made before that read would
     * overwrite the status being checked.
     */
    private void categoryFrag() {
        try {
            // The response code is read straight after the call, before any other request can
            // replace it.
            jsonProductsCategoryListResponseString = WebserviceGarmevoUtil
                    .callWebServicesGetProductsCategoryListNew(cookie, token, url);
            String jsonProductsCategoryListResponseStringStatus = WebserviceGarmevoUtil.responseMessageCode;
            String result;
            if (jsonProductsCategoryListResponseStringStatus.equalsIgnoreCase("200")) {
                // tids can come back null, for example when the list is empty. The null case is
                // handled in the last delete block below.
                tids = ProductCategoryIds.parseJSONResponseToGetTidsOfProducts(
                        jsonProductsCategoryListResponseString, "tid");
                try {
                    // One detail request per category. If any step throws, the rest of the loop is
                    // abandoned and only the URLs gathered so far stay in
                    // productCategoryImagePath.
                    for (int i = 0; i < tids.length; i++) {

                        jsonPorductsDetailsImagePathResponse = WebserviceGarmevoUtil
                                .callWebServicesGetProductsDetails(cookie, tids[i], token, url);
                        String jsonProductsDetailsImagePathResponseStatus = WebserviceGarmevoUtil.responseMessageCode;
                        if (jsonProductsDetailsImagePathResponseStatus.equalsIgnoreCase("200")) {
                            // Pulls the image uri out of the detail response through the keys
                            // field_img, und and uri. A second call then turns that uri into a
                            // screen-size-specific image URL.
                            String tag = ProductCategoryIds
                                    .parseJSONResponseToGetVidOfProductsFromVocabulary(
                                            jsonPorductsDetailsImagePathResponse, "field_img", "und", "uri");
                            String imgurl = WebserviceGarmevoUtil.callWebServicesGetToGetTheProductCategoryImageUrl(
                                    cookie, tag, customValueForScreenSize, token, url);
                            String completeUrl = JSONUtil.parseJSONResponse(imgurl, "img_uri");
                            // The parser can return the literal text "null", which is treated the
                            // same as a missing URL.
                            if (completeUrl != null && !completeUrl.equals("null"))
                                productCategoryImagePath.put(i, completeUrl);
                        }
                    }
                } catch (NullPointerException npl) {
                    npl.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (productCategoryImagePath.size() > 0) {
                        // Images are downloaded only when every category got a URL. With 5 tids
                        // and 4 URLs nothing is downloaded or saved, and the category rows are
                        // still written below.
                        if (tids.length == productCategoryImagePath.size()) {

                            boolean isTablet = sharedPreferences.getBoolean("is_tablet", false);
                            // The density string is passed to the image downloader and defaults to
                            // "1.5" here.
                            String density = sharedPreferences.getString("Density", "1.5");

                            // DownloadImages walks keys 0..size-1. The equal-size check above
                            // makes those keys exactly the indices of tids.
                            imgBitmapUrls = DownloadImages(productCategoryImagePath, density);
                            String filename;
                            for (int i = 0; i < tids.length; i++) {
                                filename = tids[i];
                                // Each image is saved in an images folder under the app's external
                                // files directory, with the category's tid as the file name.
                                File folderDir = new File(getApplicationContext().getExternalFilesDir(("Sandisk")),
                                        "/images");
                                try {
                                    // A failed save for one category is logged, and the loop goes
                                    // on to the next one.
                                    storeImagesIndevices.saveExternalPrivateStorage(folderDir, filename,
                                            imgBitmapUrls.get(i));
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    ArrayList<ProductCategoryBean> insertProductCategoryListBean = null;
                    ArrayList<ProductCategoryBean> updateProductCategoryListBean = null;
                    // The category tids already in the local database decide insert versus update,
                    // and later which local rows to delete.
                    returnsTID = sandiskDatabaseHandler.getProductCategoryTID();
                    insertProductCategoryListBean = new ArrayList<ProductCategoryBean>();
                    updateProductCategoryListBean = new ArrayList<ProductCategoryBean>();
                    jsonProductsCategoryListResponseArray = new JSONArray(
                            jsonProductsCategoryListResponseString);
                    listItems = new ArrayList<String>();
                    // Element i of the list array is paired with tids[i]. A category missing name,
                    // weight or parent is skipped alone.
                    for (int i = 0; i < jsonProductsCategoryListResponseArray.length(); i++) {
                        try {
                            ProductCategoryBean productCategoryListBean = new ProductCategoryBean();
                            productCategoryListBean.setTid((tids[i]));
                            productCategoryListBean.setProductCategoryName(
                                    (jsonProductsCategoryListResponseArray.getJSONObject(i).getString("name").toString()));
                            productCategoryListBean.setProductCategoryWeight(
                                    (jsonProductsCategoryListResponseArray.getJSONObject(i).getString("weight").toString()));
                            productCategoryListBean.setProductCategoryParent(
                                    (jsonProductsCategoryListResponseArray.getJSONObject(i).getString("parent").toString()));

                            // A tid not yet stored is inserted, and a tid already stored is
                            // updated in place.
                            if (!returnsTID.contains(tids[i])) {
                                insertProductCategoryListBean.add(productCategoryListBean);
                            } else {
                                updateProductCategoryListBean.add(productCategoryListBean);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    // Only the insert's return value is checked: a positive value is logged, and
                    // zero or less is ignored.
                    long lastInsertValue = sandiskDatabaseHandler.insertProductCategoryData(insertProductCategoryListBean);
                    if (lastInsertValue > 0) {
                        System.out.println("Category Inserted" + lastInsertValue);
                    }
                    // Update the product categories that already exist
                    sandiskDatabaseHandler.updateProductCategoryData(updateProductCategoryListBean);
                    // Only reached when the insert and update above succeeded
                    try {
                        // Removes local categories the server no longer lists. With local tids
                        // {1,2,3} and server tids {2,3,4}, only 1 is deleted.
                        if (tids.length > 0) {
                            List<String> serverFetchedIdList = Arrays.asList(tids);
                            // delete
                            for (int i = 0; i < returnsTID.size(); i++) {
                                if (!serverFetchedIdList.contains(returnsTID.get(i))) {
                                    sandiskDatabaseHandler.deleteProductCategoryTID(returnsTID.get(i));
                                }
                            }
                        }
                    } catch (Exception ex) {
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (jsonProductsCategoryListResponseStringStatus.equalsIgnoreCase("200")) {
                        // A successful response with no parsable tids counts as an empty server
                        // list, so every locally stored category is deleted.
                        if (tids == null) {
                            List<String> serverFetchedIdList = new ArrayList<String>();
                            // delete
                            for (int i = 0; i < returnsTID.size(); i++) {
                                if (!serverFetchedIdList.contains(returnsTID.get(i))) {
                                    sandiskDatabaseHandler.deleteProductCategoryTID(returnsTID.get(i));
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                }
                // Any 200 response sets "TRUE", even when images or individual rows failed above.
                result = "TRUE";
            } else {
                result = "0";
            }
            // "TRUE" has 4 characters and "0" has 1, so the first-time flag is cleared only after
            // a 200 category response.
            if (result.length() > 2
                    || result.equalsIgnoreCase("TRUE")) {
                editsharedPreferences = sharedPreferences.edit();
                editsharedPreferences.putBoolean("first_time_pro_category", false);
                editsharedPreferences.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the training list, downloads its images, inserts or updates each training row, saves
     * the images, marks server-listed trainings visible and then refreshes taken status through
     * trainingTaken. Except on the first sync, it also clears the local training notifications.
     * Every failure leaves jsonTrainingResponse set to "FALSE", which skips the database work but
     * still calls trainingTaken.
     */
    public void trainingDownload() {
        String jsonTrainingResponseStatus, isFirst;
        // A new empty map each run, so the size checks below reflect only this run's downloads.
        imgBitmapUrls = new HashMap<Integer, Bitmap>();
        if (isFirstTimeTraining) {
            isFirst = "true";
        } else {
            isFirst = "false";
        }
        try {
            // isFirst tells the server whether this device has synced trainings before, and the
            // device id travels with the request.
            jsonTrainingResponse = WebserviceGarmevoUtil.callWebServicesGetTrainingsDetails(cookie, uid,
                    customValueForScreenSize, token, url, isFirst, uniqueDeviceId);
            jsonTrainingResponseStatus = WebserviceGarmevoUtil.responseMessageCode;
            if (jsonTrainingResponseStatus.equalsIgnoreCase("200")) {
                try {
                    // A 200 body of 20 characters or fewer is treated as no data, the same as an
                    // error response.
                    if (jsonTrainingResponse.length() > 20) {
                        try {

                            // Besides returning image URLs, this call sets trainingId to the keys
                            // of the "product" object.
                            trainingImageUrl = getDataFromResponse(jsonTrainingResponse, "product", "image");
                            if (trainingImageUrl.length > 0) {
                                for (int i = 0; i < trainingImageUrl.length; i++) {
                                    tainingImageBitmapUrls.put(i, trainingImageUrl[i]);
                                }
                                // The density here defaults to "0", unlike the "1.5" default used
                                // for category images.
                                String density = sharedPreferences.getString("Density", "0");
                                imgBitmapUrls = DownloadImages(tainingImageBitmapUrls, density);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        // "FALSE" is the marker that tells the second half of the method to skip
                        // the database work.
                        jsonTrainingResponse = "FALSE";
                    }

                } catch (Exception e) {
                    jsonTrainingResponse = "FALSE";
                    e.printStackTrace();
                }
            } else {
                jsonTrainingResponse = "FALSE";
            }
        } catch (Exception e) {
            e.printStackTrace();
            jsonTrainingResponse = "FALSE";
        }

        try {
            if (!jsonTrainingResponse.equalsIgnoreCase("FALSE")) {

                // Deletions are applied only after the first sync. Each value listed under
                // "delete" gets display flag "0" instead of losing its row.
                if (!isFirstTimeTraining) {
                    try {
                        deleteTrainingsNids = getDataFromResponse(jsonTrainingResponse, "product", "delete");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (deleteTrainingsNids != null) {
                        if (deleteTrainingsNids.length > 0) {
                            for (int i = 0; i < deleteTrainingsNids.length; i++) {
                                try {
                                    sandiskDatabaseHandler
                                            .updateTrainingData(deleteTrainingsNids[i], "0");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                try {

                    // Each of these calls walks the same "product" object and refreshes
                    // trainingId, so index i refers to the same training key in every array. A
                    // training that lacks the requested attribute gets an empty string.
                    trainingName = getDataFromResponse(jsonTrainingResponse, "product", "training");
                    if (trainingName != null) {
                        if (trainingName.length > 0) {

                            trainingImageUrl = getDataFromResponse(jsonTrainingResponse, "product", "image");
                            trainingVideoUrl = getDataFromResponse(jsonTrainingResponse, "product", "body");
                            trainingDate = getDataFromResponse(jsonTrainingResponse, "product", "date");
                            trainingTaken = getDataFromResponse(jsonTrainingResponse, "product", "taken");
                            trainingDescription = getDataFromResponse(jsonTrainingResponse, "product", "description");

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Rows and images are written only when the image URL array was non-empty. For 3
                // trainings, bitmap keys 0..2 line up with trainingId[0..2].
                if (imgBitmapUrls.size() > 0) {
                    if (!imgBitmapUrls.isEmpty()) {
                        returnsTrainingNID = sandiskDatabaseHandler.getTrainingId();
                        // trainingId at this point comes from the description call above, which
                        // walked the same keys in the same order as the other attribute arrays.
                        for (int i = 0; i < trainingId.length; i++) {
                            if (!returnsTrainingNID.contains(trainingId[i])) {
                                // New trainings are stored with display flag "1". The update path
                                // leaves the stored flag alone.
                                sandiskDatabaseHandler
                                        .insertTrainingData(trainingId[i], trainingName[i], trainingDate[i],
                                                trainingTaken[i], trainingVideoUrl[i], "1",
                                                trainingDescription[i]);
                            } else {
                                sandiskDatabaseHandler
                                        .updateTrainingDetails(trainingId[i], trainingName[i], trainingDate[i],
                                                trainingTaken[i], trainingVideoUrl[i], trainingDescription[i]);
                            }
                            // Each training image is saved in a Training folder under the app's
                            // external files directory, named by its training id.
                            String filename = trainingId[i];
                            try {
                                File folderDir = new File(
                                        getApplicationContext().getExternalFilesDir(("Sandisk")), "/Training");
                                storeImagesIndevices.saveExternalPrivateStorage(folderDir, filename,
                                        imgBitmapUrls.get(i));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                List<String> displayFlagUpdateFetchedIds = new ArrayList<String>();
                // Every local training that still appears among the server keys is set back to
                // display flag "1".
                List<String> displayFlagDeleteFetchedIds = sandiskDatabaseHandler.getTrainingId();
                List<String> serverFetchedIds = new ArrayList<String>(Arrays.asList(trainingId));

                for (String deleteInServerId : displayFlagDeleteFetchedIds) {
                    if (serverFetchedIds.contains(deleteInServerId)) {
                        sandiskDatabaseHandler.updateTrainingData(deleteInServerId, "1");
                    }
                }

                // The first-run flag is cleared only after a run that downloaded images, so an
                // empty first response makes the next run ask for the full list again.
                if (imgBitmapUrls.size() > 0) {
                    editsharedPreferences = sharedPreferences.edit();
                    if (isFirstTimeTraining) {
                        editsharedPreferences.putBoolean("is_training_first_time", false);
                        editsharedPreferences.commit();
                    }
                }
                try {
                    // Taken status is refreshed in both branches, so it still updates when the
                    // training list request fails.
                    trainingTaken();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    trainingTaken();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Stored training notifications are cleared on every run after the first, whether or
            // not the list request succeeded.
            if (isFirst.equalsIgnoreCase("false")) {
                sandiskDatabaseHandler.truncateNotificationTable("trainings");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches which trainings the user has taken, with their scores, and writes them onto the
     * local training rows. It reads a separate training response-code field rather than the shared
     * one.
     */
    private void trainingTaken() {
        String result = "";
        try {
            jsonTrainingTakenResponse = WebserviceGarmevoUtil.callWebServicesGetTrainingTakenDetails(cookie, token, "true", url);
            // If the request throws, the status keeps its previous value, and result stays empty
            // so no new entries are parsed.
            jsonTrainingTakenResponseStatus = WebserviceGarmevoUtil.responseCodeTraining;
            result = jsonTrainingTakenResponse;
        } catch (Exception e) {
        }
        try {
            if (jsonTrainingTakenResponseStatus.equalsIgnoreCase("200")) {
                // A body of 6 characters or fewer is treated as having no entries, and entries
                // already held in the maps are still written below.
                if (result.length() > 6) {
                    JSONArray jsonResult = new JSONArray(result);

                    for (int i = 0; i < jsonResult.length(); i++) {
                        String tid = jsonResult.getJSONObject(i).getString("nid").toString();
                        String status = jsonResult.getJSONObject(i).getString("status").toString();
                        String score = jsonResult.getJSONObject(i).getString("score").toString();

                        trainingTakenList.put(tid, status);
                        // A literal "null" score is stored as an empty string, so a training taken
                        // without a score gets "".
                        if (score.equals("null")) {
                            trainingTakenScore.put(tid, "");
                        } else {
                            trainingTakenScore.put(tid, score);
                        }
                    }
                }

                // Writes every nid held in the maps, including ones gathered by earlier calls on
                // this service instance.
                Set<String> keys = trainingTakenList.keySet();
                for (String key : keys) {
                    sandiskDatabaseHandler.updateTrainingViewedData(key, trainingTakenList.get(key), trainingTakenScore.get(key));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fetches certification courses and splits them by nid into rows to insert and rows to update.
     * A non-200 response or a body of 20 characters or fewer is marked "FALSE" and skipped.
     */
    protected void trainingCourse() {
        try {

            jsonTrainingCourseResponse = WebserviceGarmevoUtil.callWebServicesGetTrainingsCourseDetails(
                    cookie, token, url, "true", uniqueDeviceId);
            String jsonTrainingCourseResponseStatus = WebserviceGarmevoUtil.responseMessageCode;
            if (jsonTrainingCourseResponseStatus.equalsIgnoreCase("200")) {
                try {
                    if (jsonTrainingCourseResponse.length() <= 20) {
                        jsonTrainingCourseResponse = "FALSE";
                    }
                } catch (Exception e) {
                    jsonTrainingCourseResponse = "FALSE";
                    e.printStackTrace();
                }
            } else {
                jsonTrainingCourseResponse = "FALSE";
            }
        } catch (Exception e) {
            e.printStackTrace();
            jsonTrainingCourseResponse = "FALSE";
        }
        try {
            if (!jsonTrainingCourseResponse.equalsIgnoreCase("FALSE")) {
                JSONArray fullArr = new JSONArray(jsonTrainingCourseResponse);
                // nids already stored locally. A course whose nid is among them is updated, and
                // any other course is inserted.
                List<String> existNids = sandiskDatabaseHandler.getAllCourseNIdData();
                List<CertificationCourseBean> insertData = new ArrayList<CertificationCourseBean>();
                List<CertificationCourseBean> updateData = new ArrayList<CertificationCourseBean>();
                for (int i = 0; i < fullArr.length(); i++) {
                    CertificationCourseBean bean = new CertificationCourseBean();
                    bean.setNID(fullArr.getJSONObject(i).getString("nid"));
                    bean.setTitle(fullArr.getJSONObject(i).getString("title"));
                    bean.setCount(fullArr.getJSONObject(i).getString("courses"));
                    bean.setCourseDate(fullArr.getJSONObject(i).getString("assigned"));
                    bean.setComplted(fullArr.getJSONObject(i).getString("completed"));
                    // The tids array is stored as its JSON text, for example ["4","9"].
                    String tids = fullArr.getJSONObject(i).getJSONArray("tids").toString();
                    bean.setTids(tids);
                    bean.setCourseStatus(fullArr.getJSONObject(i).getString("status"));
                    if (existNids.contains(fullArr.getJSONObject(i).getString("nid")))
                        updateData.add(bean);
                    else
                        insertData.add(bean);
                }
                sandiskDatabaseHandler.insertCertificationCourseData(insertData);
                sandiskDatabaseHandler.updateCertificationCourseData(updateData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs whether or not the course fetch succeeded, because it sits outside both try blocks.
        editsharedPreferences.putBoolean("first_time_home_page", false);
        editsharedPreferences.commit();
    }

    /**
     * Stores taxonomy terms only for a 200 response whose body is longer than 290 characters, so a
     * 290-character body is ignored.
     */
    private void doctorTaxonomyTerms() {
        try {
            String jsonTaxonomyResponse = WebServicesPitchPerfectUtil.callWebserviceToGetTaxonomyData(cookie,
                    token, url, "true");
            String jsonTaxonomyResponseStatus = WebServicesPitchPerfectUtil.responseMessageCode;
            if (jsonTaxonomyResponseStatus.equalsIgnoreCase("200")) {
                if (jsonTaxonomyResponse.length() > 290) {
                    insertTaxonomyData(jsonTaxonomyResponse);
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Parses every element before anything is stored. One element missing vid, tid, pid, item_name
     * or voc_name throws out of the loop, and none of the batch is inserted.
     */
    private void insertTaxonomyData(String results) {
        try {
            JSONArray result = new JSONArray(results);
            ArrayList<TaxonomyDataBean> taxonomyData = new ArrayList<TaxonomyDataBean>();
            for (int i = 0; i < result.length(); i++) {
                TaxonomyDataBean bean = new TaxonomyDataBean();
                bean.setTaxoVid(result.getJSONObject(i).getString("vid"));
                bean.setTaxoTid(result.getJSONObject(i).getString("tid"));
                bean.setTaxoPid(result.getJSONObject(i).getString("pid"));
                bean.setTaxoItemName(result.getJSONObject(i).getString("item_name"));
                bean.setTaxoVocName(result.getJSONObject(i).getString("voc_name"));
                taxonomyData.add(bean);
            }
            if (!taxonomyData.isEmpty()) {
                sandiskDatabaseHandler.insertTaxonomyData(taxonomyData);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void getProductQuestions() {
        String localData;
        try {
            String jsonTaxonomyResponse;
            // On the first run, showDepreciated is "true", which asks the server for the full
            // question list.
            boolean isFirst = sharedPreferences.getBoolean("isFirstTimePitchWizardNew", true);
            String showDepreciated;
            if (isFirst) {
                showDepreciated = "true";
            } else {
                showDepreciated = "false";
            }
            jsonTaxonomyResponse = WebServicesPitchPerfectUtil.callWebserviceToGetPitchWizardData(
                    cookie, token, url, showDepreciated, uniqueDeviceId);
            localData = WebServicesPitchPerfectUtil.responseMessageCode;

            // A 200 response is also required to be longer than 6 characters and not the text
            // "FALSE".
            if (localData.equalsIgnoreCase("200") && jsonTaxonomyResponse.length() > 6) {
                if (!jsonTaxonomyResponse.equalsIgnoreCase("FALSE")) {

                    // Four parallel arrays, one per field. Index i in each refers to the same
                    // question entry.
                    String pitchWizardId[] = ProductCategoryIds
                            .parseJSONResponseToGetTidsOfProducts(jsonTaxonomyResponse, "pkid");

                    String targatedNids[] = ProductCategoryIds
                            .parseJSONResponseToGetTidsOfProducts(jsonTaxonomyResponse, "to_nid");

                    String questions[] = ProductCategoryIds
                            .parseJSONResponseToGetTidsOfProducts(jsonTaxonomyResponse, "question");

                    String isDeleted[] = ProductCategoryIds
                            .parseJSONResponseToGetTidsOfProducts(jsonTaxonomyResponse, "deleted");

                    storedPitchWizardId = sandiskDatabaseHandler.getPitchWizardId();

                    for (int i = 0; i < targatedNids.length; i++) {
                        // On the first run, when the response has no deleted field at all, every
                        // entry is inserted. Otherwise the deleted value decides.
                        if (isDeleted == null && isFirst) {
                            ProductQuestionMappingBean pitchWizardProcedureLayerBeanSingleEntry =
                                    new ProductQuestionMappingBean();
                            pitchWizardProcedureLayerBeanSingleEntry.setPitchWizardId(
                                    Integer.parseInt(pitchWizardId[i]));
                            pitchWizardProcedureLayerBeanSingleEntry.setTargetProdId(
                                    Integer.parseInt(targatedNids[i]));
                            pitchWizardProcedureLayerBeanSingleEntry.setQuestion(questions[i]);
                            insertPitchWizardProcedureLayerBean.add(
                                    pitchWizardProcedureLayerBeanSingleEntry);
                        } else if (isDeleted[i].equalsIgnoreCase("0")) {
                            if (storedPitchWizardId.contains(Integer.parseInt(pitchWizardId[i]))) {
                                ProductQuestionMappingBean pitchWizardProcedureLayerBeanSingleEntry =
                                        new ProductQuestionMappingBean();
                                pitchWizardProcedureLayerBeanSingleEntry.setPitchWizardId(
                                        Integer.parseInt(pitchWizardId[i]));
                                pitchWizardProcedureLayerBeanSingleEntry.setTargetProdId(
                                        Integer.parseInt(targatedNids[i]));
                                pitchWizardProcedureLayerBeanSingleEntry.setQuestion(questions[i]);
                                updatePitchWizardProcedureLayerBean.add(pitchWizardProcedureLayerBeanSingleEntry);
                            } else {
                                ProductQuestionMappingBean pitchWizardProcedureLayerBeanSingleEntry =
                                        new ProductQuestionMappingBean();
                                pitchWizardProcedureLayerBeanSingleEntry.setPitchWizardId(
                                        Integer.parseInt(pitchWizardId[i]));
                                pitchWizardProcedureLayerBeanSingleEntry.setTargetProdId(
                                        Integer.parseInt(targatedNids[i]));
                                pitchWizardProcedureLayerBeanSingleEntry.setQuestion(questions[i]);
                                insertPitchWizardProcedureLayerBean.add(pitchWizardProcedureLayerBeanSingleEntry);
                            }
                        } else if (isDeleted[i].equalsIgnoreCase("1")) {
                            ProductQuestionMappingBean pitchWizardProcedureLayerBeanSingleEntry =
                                    new ProductQuestionMappingBean();
                            pitchWizardProcedureLayerBeanSingleEntry.setPitchWizardId(Integer.parseInt(pitchWizardId[i]));
                            pitchWizardProcedureLayerBeanSingleEntry.setTargetProdId(Integer.parseInt(targatedNids[i]));
                            pitchWizardProcedureLayerBeanSingleEntry.setQuestion(questions[i]);
                            deletePitchWizardProcedureLayerBean.add(pitchWizardProcedureLayerBeanSingleEntry);
                        }
                    }
                    // The first-run flag is cleared before the writes below, so a failed write
                    // does not bring back the full-list request.
                    editsharedPreferences.putBoolean("isFirstTimePitchWizardNew",
                            false).commit();

                    // Store the entries the server added, if any.
                    if (!insertPitchWizardProcedureLayerBean.isEmpty()) {
                        sandiskDatabaseHandler
                                .insertPitchWizardData(insertPitchWizardProcedureLayerBean);
                    }

                    // Store the entries the server updated, if any.
                    if (!updatePitchWizardProcedureLayerBean.isEmpty()) {
                        sandiskDatabaseHandler
                                .updatePitchWizardData(updatePitchWizardProcedureLayerBean);
                    }

                    // Remove the entries the server deleted, if any.
                    if (!deletePitchWizardProcedureLayerBean.isEmpty()) {
                        sandiskDatabaseHandler
                                .deletePitchWizardData(deletePitchWizardProcedureLayerBean);

                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Parses the response as a JSON object, takes its nested object under secondParam, and returns
     * attributeName's value for each key in key order. It also sets trainingId to those keys. For
     * {"product":{"12":{"training":"A","image":"u"},"15":{"training":"B"}}} with "image" it
     * returns ["u",""] and sets trainingId to ["12","15"]. It returns null when the text is not a
     * JSON object or the nested object is missing.
     */
    public String[] getDataFromResponse(String jsonProfileResponse,
                                        String secondParam, String attributeName) {
        String[] attributeValue = null;
        try {
            Object json = new JSONTokener(jsonProfileResponse).nextValue();
            if (json instanceof JSONObject) {
                JSONObject jsonObject = (JSONObject) json;
                JSONObject jObj = jsonObject.getJSONObject(secondParam);
                Iterator<?> keys = jObj.keys();
                List<String> listitems = new ArrayList<String>();
                List<String> nids = new ArrayList<String>();
                while (keys.hasNext()) {
                    try {
                        // An entry whose value is not an object, or that lacks the attribute and has
                        // no training name, is skipped in both lists, so the two lists stay the same
                        // length and every training keeps its index in every call.
                        String currentKey = String.valueOf(keys.next());
                        JSONObject jsonObj = jObj.getJSONObject(currentKey);
                        // With a "training" key, optString gives "" for a missing attribute.
                        // Without one, getString throws and the entry is skipped.
                        String flagNid = jsonObj.has("training") ? jsonObj.optString(attributeName) : jsonObj.getString(attributeName);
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
                attributeValue = listitems.toArray(new String[0]);
                // The keys of the object are the training ids
                trainingId = nids.toArray(new String[0]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return attributeValue;
    }

    /**
     * Checked exception with a message and an optional cause.
     */
    public class DownloadException extends Exception {
        public DownloadException(String message) {
            super(message);
        }

        public DownloadException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /**
     * Downloads one bitmap per position, passing cookie, token and density to the downloader. It
     * reads keys 0..size-1, so the input map must have keys starting at 0 with no gaps. With keys
     * {0,2}, key 1 is read as a null URL and key 2 is never reached.
     */
    @SuppressLint("UseSparseArrays")
    public HashMap<Integer, Bitmap> DownloadImages(
            HashMap<Integer, String> productCategoryImagePath, String density) {
        Bitmap bval;
        int pos;
        HashMap<Integer, Bitmap> imgBitmap = new HashMap<Integer, Bitmap>();

        for (pos = 0; pos < productCategoryImagePath.size(); pos++) {
            bval = ImageDownloader.getBitmapFromURLProduct(productCategoryImagePath.get(pos), cookie, token, density);
            imgBitmap.put(pos, bval);
        }
        return imgBitmap;

    }

    /**
     * Maps the screen-size class to the code the server expects: small gives "2", large and xlarge
     * give "3", and normal or undefined give "4". For example, a screenLayout whose size bits are
     * SCREENLAYOUT_SIZE_LARGE returns "3".
     */
    public String getScreenConfiguration() {

        String customValueForScreenSize = "4";
        try {

            @SuppressWarnings("static-access") @SuppressLint("WrongConstant")
            int screenSize = getResources().getConfiguration().screenLayout
                    & Configuration.SCREENLAYOUT_SIZE_MASK;
            switch (screenSize) {
                case Configuration.SCREENLAYOUT_SIZE_SMALL: // small
                    customValueForScreenSize = "2";
                    break;
                case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                    customValueForScreenSize = "4";
                    break;
                case Configuration.SCREENLAYOUT_SIZE_LARGE: // large
                    customValueForScreenSize = "3";
                    break;
                case Configuration.SCREENLAYOUT_SIZE_XLARGE: // Tablet
                    customValueForScreenSize = "3";
                    break;
                default:
                    customValueForScreenSize = "4";
                    break;
            }
        } catch (Exception e) {
        }
        return customValueForScreenSize;
    }

    /**
     * Syncs detailing documents by comparing (ddnid, product nid, fid) triples. Local triples
     * missing from the server are deleted, and server triples missing locally are inserted. It
     * needs a 200 response longer than 40 characters, and it clears the first-time detailing flag
     * once the insert call has run.
     */
    private void getDetailingDocumentListInBackground() {
        try {
            String jsonDetailingDocListResponseStatus;
            String url = getResources().getString(R.string.GARMEVO_SERVER_URL);
            String jsonDetailingDocListResponse = WebServicesPitchPerfectUtil.callWebserviceToGetDetailingDocumentList(
                    cookie, token, url);
            jsonDetailingDocListResponseStatus = WebServicesPitchPerfectUtil.responseMessageCode;
            if (jsonDetailingDocListResponseStatus.equalsIgnoreCase("200")) ;
            try {
                if (jsonDetailingDocListResponseStatus.equalsIgnoreCase("200")
                        && jsonDetailingDocListResponse.length() > 40) {
                    // Six parallel arrays parsed from the same response. Index i in each describes
                    // one server document.
                    String ddNids[] = ProductCategoryIds
                            .parseJSONResponseToGetTidsOfProducts(jsonDetailingDocListResponse,
                                    "ddnid");

                    String pNids[] = ProductCategoryIds
                            .parseJSONResponseToGetTidsOfProducts(jsonDetailingDocListResponse,
                                    "pnid");

                    String fids[] = ProductCategoryIds
                            .parseJSONResponseToGetTidsOfProducts(jsonDetailingDocListResponse,
                                    "fid");

                    String filesUrl[] = ProductCategoryIds
                            .parseJSONResponseToGetTidsOfProducts(jsonDetailingDocListResponse,
                                    "uri");
                    String titles[] = ProductCategoryIds
                            .parseJSONResponseToGetTidsOfProducts(jsonDetailingDocListResponse,
                                    "title");
                    String fileNames[] = ProductCategoryIds
                            .parseJSONResponseToGetTidsOfProducts(jsonDetailingDocListResponse,
                                    "filename");

                    List<DetailingDocumentListBean> detailingDocumentList = new ArrayList<DetailingDocumentListBean>();
                    List<DetailingTripleCheck> deletedetailingDocumentList = new ArrayList<DetailingTripleCheck>();
                    // Loads the local documents into the ddb arrays that both comparisons below
                    // read.
                    checkDuplicatevalueDetailingDocumetInDatabase();
                    // deleteddata
                    if (ddNids.length > 0) {
                        deletePnids = ddbPnids;
                        deleteNids = ddbNids;
                        deleteFids = ddbFids;
                        deleteFilesurl = ddbFilesurl;
                        deleteFilesName = ddbFilesName;
                        deleteTitle = ddbTitle;
                        // Each local triple is added to the delete list and then removed again if
                        // an equal server triple exists. Removal depends on
                        // DetailingTripleCheck.equals matching on all three ids.
                        for (int i = 0; i < deleteNids.length; i++) {
                            DetailingTripleCheck deleteContent = new DetailingTripleCheck();
                            deleteContent.setDdnid((Integer.parseInt(deleteNids[i])));
                            deleteContent.setFid(Integer.parseInt(deleteFids[i]));
                            deleteContent.setProdNid(Integer.parseInt(deletePnids[i]));
                            deletedetailingDocumentList.add(deleteContent);
                            for (int j = 0; j < ddNids.length; j++) {
                                DetailingTripleCheck serverddSet = new DetailingTripleCheck();
                                serverddSet.setDdnid(Integer.parseInt(ddNids[j]));
                                serverddSet.setProdNid(Integer.parseInt(pNids[j]));
                                serverddSet.setFid(Integer.parseInt(fids[j]));
                                if (deleteContent.equals(serverddSet)) {
                                    deletedetailingDocumentList.remove(serverddSet);
                                    break;
                                }
                            }
                        }
                    }
                    if (deletedetailingDocumentList.size() > 0) {
                        sandiskDatabaseHandler
                                .deleteDetailingDocumentUnpublishedContentData(deletedetailingDocumentList);
                    }
                    for (int i = 0; i < ddNids.length; i++) {
                        // With no local documents, every server document is inserted. Otherwise a
                        // server document whose triple already exists locally is removed from the
                        // insert list again.
                        if (ddbNids.length > 0) {
                            DetailingTripleCheck ddSet = new DetailingTripleCheck();
                            ddSet.setDdnid(Integer.parseInt(ddNids[i]));
                            ddSet.setProdNid(Integer.parseInt(pNids[i]));
                            ddSet.setFid(Integer.parseInt(fids[i]));

                            DetailingDocumentListBean addDetailingDocumentListBean = new DetailingDocumentListBean();
                            addDetailingDocumentListBean.setDdnid((Integer.parseInt(ddNids[i])));
                            addDetailingDocumentListBean.setProdNid(Integer.parseInt(pNids[i]));
                            addDetailingDocumentListBean.setFid(Integer.parseInt(fids[i]));
                            addDetailingDocumentListBean.setFileUrl((filesUrl[i]));
                            addDetailingDocumentListBean.setItemName((titles[i]));
                            addDetailingDocumentListBean.setFileName((fileNames[i]));
                            detailingDocumentList.add(addDetailingDocumentListBean);

                            for (int j = 0; j < ddbNids.length; j++) {
                                DetailingTripleCheck triple = new DetailingTripleCheck(Integer.parseInt(ddbPnids[j]),
                                        Integer.parseInt(ddbNids[j]), Integer.parseInt(ddbFids[j]));
                                if (ddSet.equals(triple)) {

                                    DetailingDocumentListBean removeExistingDetailingDocument = new DetailingDocumentListBean();
                                    removeExistingDetailingDocument.setDdnid(Integer.parseInt(ddNids[i]));
                                    removeExistingDetailingDocument.setProdNid(Integer.parseInt(pNids[i]));
                                    removeExistingDetailingDocument.setFid(Integer.parseInt(fids[i]));
                                    removeExistingDetailingDocument.setFileUrl((filesUrl[i]));
                                    removeExistingDetailingDocument.setItemName((titles[i]));
                                    removeExistingDetailingDocument.setFileName((fileNames[i]));
                                    detailingDocumentList.remove(addDetailingDocumentListBean);
                                    break;
                                }
                            }
                        } else {
                            DetailingDocumentListBean detailingDocumentListBean = new DetailingDocumentListBean();
                            detailingDocumentListBean.setDdnid((Integer.parseInt(ddNids[i])));
                            detailingDocumentListBean.setProdNid(Integer.parseInt(pNids[i]));
                            detailingDocumentListBean.setFid(Integer.parseInt(fids[i]));
                            detailingDocumentListBean.setFileUrl((filesUrl[i]));
                            detailingDocumentListBean.setItemName((titles[i]));
                            detailingDocumentListBean.setFileName((fileNames[i]));
                            detailingDocumentList.add(detailingDocumentListBean);
                        }
                    }
                    sandiskDatabaseHandler
                            .insertDetailingDocumentItemListDataList(detailingDocumentList);
                    // Cleared only after a response passed the status and length checks and the
                    // insert call ran.
                    editsharedPreferences.putBoolean("isFirstTimeDetailingDocument", false)
                            .commit();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Copies every locally stored detailing document into the six ddb arrays in query order. If
     * the query throws, the arrays keep their previous contents.
     */
    private void checkDuplicatevalueDetailingDocumetInDatabase() {
        try {
            List<DetailingDocumentListBean> selectQueryData = sandiskDatabaseHandler
                    .getDetailingDocumnetItemDataList("");
            ddbNids = new String[selectQueryData.size()];
            ddbFids = new String[selectQueryData.size()];
            ddbPnids = new String[selectQueryData.size()];
            ddbFilesurl = new String[selectQueryData.size()];
            ddbTitle = new String[selectQueryData.size()];
            ddbFilesName = new String[selectQueryData.size()];
            // Shared write index: the same position in all six arrays describes the same database
            // row.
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
