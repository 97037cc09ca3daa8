/*
 * Fetches the news list from the server on a background thread and downloads each entry's image
 * there. Back on the main thread, it writes the entries into the local database and the images
 * into app-private external storage. NewsDownload is the entry point: its task calls
 * getDataFromResponse once per attribute and DownloadImages once for all image URLs. Parsed
 * arrays, maps, cookie and token sit in static fields, so one call's state is visible to the next
 * and to other instances. getDataFromResponse rewrites newsNid every time, so each caller reads
 * newsNid right after the call whose keys it needs.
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

import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.imagedownload.ImageDownloader;
import in.garmevo.pulse.webservices.WebserviceGarmevoUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * NewsDownloadAsyncTask class to download the news data from server .
 */
public class NewsDownloadAsyncTask {

    public static SharedPreferences.Editor editsharedPreferences;
    public static FacesDatabaseHandler sandiskDatabaseHandler;
    /**
     * Set to false when a download starts and to true once a non-FALSE response has been handled;
     * a failed response leaves it false.
     */
    public static boolean newsUpdated = false;
    public static SharedPreferences sharedPreferences;
    private static HashMap<Integer, Bitmap> dbImgBitmapNewsURL;
    /**
     * Image URLs keyed by their index in newsImageUrl; DownloadImages reads keys 0 to size-1 in
     * that order.
     */
    private static HashMap<Integer, String> newsImageBitmapUrls;
    /**
     * NewsDownload copies the cookie and token here so DownloadImages can send them with every
     * image request.
     */
    private static String Cookie;
    private static String Token;
    private static String[] dbNewsTitle;
    private static String[] dbNewsDetails;
    private static String[] dbNewsId;
    /**
     * Keys of the entries matched by the latest getDataFromResponse call, parallel by index to the
     * array that call returned.
     */
    private static String[] newsNid;
    private static String[] newsTitle;
    private static String[] newsImageUrl;
    private static String[] newsDetails;
    private static String[] newsDelete;
    /**
     * Bitmaps keyed like newsImageBitmapUrls, so key i is the image for entry i of imageNids; null
     * when any image download threw.
     */
    private static HashMap<Integer, Bitmap> imgBitmapUrls;
    SharedPreferences.Editor editSharedPreferences;
    StoreImagesInDevice storeImagesIndevices = new StoreImagesInDevice();
    /**
     * Ids already stored, fetched before the write loop to choose between insert and update.
     */
    ArrayList<String> returnsNewsNID = new ArrayList<String>();
    private static Object json;
    private static String flagNid = null;
    private static String type = null;
    /**
     * Raw body of the last response; onPostExecute reads the delete ids from it.
     */
    private static String jsonNewsResponse = null;




    /* Download the news and its images from server and store them on the device .*/
    public void NewsDownload(final ProgressDialog progressBar, final Context context, final String cookie, final String token, final String url, final String customValueForScreenSize, final boolean isFirstTimeHomepage, final String uniqueDeviceId, final ProgressBar bar, final TextView pText, final TextView waitProgressText) {
        // These are static fields, so every instance sees the cookie and token of the most recent
        // call.
        this.Cookie = cookie;
        this.Token = token;
        sandiskDatabaseHandler = new FacesDatabaseHandler(context);
        // A fresh map on each call keeps URLs from an earlier download out of this one.
        newsImageBitmapUrls = new HashMap<Integer, String>();
        sharedPreferences = context.getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
        editsharedPreferences = sharedPreferences.edit();
        newsUpdated = false;

        //get response from webservice call bassed on asynchronous thread
        new AsyncTask<String, String, String>() {

            // Ids of the entries with a non-empty uri, in the same order as the image map keys;
            // stays empty when the response has no images.
            private List<String> imageNids = new ArrayList<String>();

            @Override
            protected String doInBackground(String... params) {
                String funReturn = null;
                // A first-time home page load asks the service for type retrieve, any other call
                // for news; only the news case processes deletions later.
                type = isFirstTimeHomepage ? "retrieve" : "news";

                //web service call from WebserviceGarmevoUtil class
                jsonNewsResponse = WebserviceGarmevoUtil.callWebServicesGetNewsList(cookie, token, customValueForScreenSize, url,
                        type, uniqueDeviceId);

                // The status code comes from a static field of WebserviceGarmevoUtil, so it must be
                // read right after the call it belongs to.
                String responseMessageCode = WebserviceGarmevoUtil.responseMessageCode;

                //if response is valid, download the news images and return the response
                //otherwise failure to load data
                try {
                    // A null status code or body throws here and is caught, giving FALSE like any
                    // non-200 answer; bodies of five characters or fewer are also rejected.
                    if (responseMessageCode.equalsIgnoreCase("200") && jsonNewsResponse.length() > 5) {
                        newsImageUrl = getDataFromResponse(jsonNewsResponse, "uri");
                        //downloads all images
                        if (newsImageUrl != null && newsImageUrl.length > 0) {
                            // newsNid must be copied now because the next getDataFromResponse call
                            // replaces it.
                            imageNids = Arrays.asList(newsNid);
                            for (int i = 0; i < newsImageUrl.length; i++) {
                                newsImageBitmapUrls.put(i, newsImageUrl[i]);
                            }
                            // Screen density saved under the key Density, defaulting to 0 when
                            // never saved, and passed to every image request.
                            String densityDpi = sharedPreferences.getString("Density", "0");
                            imgBitmapUrls = DownloadImages(newsImageBitmapUrls, densityDpi);
                        }
                        funReturn = jsonNewsResponse;
                    } else {
                        funReturn = "FALSE";
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                    funReturn = "FALSE";
                }

                return funReturn;
            }

            @Override
            protected void onPostExecute(String result) {
                // Only bar is null-checked, so pText and waitProgressText must be non-null
                // whenever bar is given.
                if (bar != null) {
                    bar.setProgress(20);
                    pText.setText("20%");
                    waitProgressText.setText("One moment! We are going to set it up for you.");
                }
                try {
                    // Any result other than FALSE is the raw JSON response returned by
                    // doInBackground.
                    if (!result.equalsIgnoreCase("FALSE")) {
                        if (!isFirstTimeHomepage) {

                            try {
                                // Ids listed under delete are removed from the news table; this
                                // call also overwrites newsNid, which the title call below
                                // refreshes.
                                newsDelete = getDataFromResponse(jsonNewsResponse, "delete");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (newsDelete != null && newsDelete.length > 0) {
                                for (int i = 0; i < newsDelete.length; i++) {
                                    try {
                                        sandiskDatabaseHandler.deleteNewsDetailsData(newsDelete[i]);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        try {
                            // Runs on every successful download, first-time or not, before the
                            // news rows are written.
                            sandiskDatabaseHandler.truncateNotificationTable("news");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        newsTitle = getDataFromResponse(result, "title");
                        // Copied because the body call below replaces newsNid; index t in
                        // titleNids matches index t in newsTitle.
                        List<String> titleNids = Arrays.asList(newsNid);

                        // Each getDataFromResponse call replaces newsNid, so after this line it
                        // holds the keys of entries with a non-empty "body". Index i is shared by
                        // newsNid and newsDetails; titles and images are looked up by news id.
                        newsDetails = getDataFromResponse(result, "body");
                        long newsInsError = 0;
                        // Rows are written when images were downloaded, and also when there were
                        // none to download or their download failed (a null map).
                        if (imgBitmapUrls == null || imgBitmapUrls.size() > 0) {
                            returnsNewsNID = sandiskDatabaseHandler.getNewsNID();

                            // Example: for
                            // {"12":{uri:"a",title:"T",body:"B"},"15":{uri:"",title:"U",body:"C"}}
                            // the body call leaves newsNid [12,15] and newsDetails [B,C]. Id 12
                            // gets title T and the bitmap at key 0; id 15 gets title U and no
                            // image file.
                            for (int i = 0; i < newsNid.length; i++) {
                                int t = titleNids.indexOf(newsNid[i]);
                                String title = t >= 0 ? newsTitle[t] : "";
                                // Ids already in the table are updated and new ones inserted, so
                                // repeated downloads do not add duplicate rows.
                                if (!returnsNewsNID.contains(newsNid[i])) {
                                    newsInsError = sandiskDatabaseHandler.insertNewsData(newsNid[i], title, newsDetails[i]);
                                } else {
                                    newsInsError = sandiskDatabaseHandler.updateNewsData(newsNid[i], title, newsDetails[i]);
                                }
                                // store image to app path
                                final String filename = newsNid[i];
                                try {
                                    // Image files are named by news id inside NewsImages, so a
                                    // later download of the same id targets the same file name.
                                    File folderDir = new File(context.getExternalFilesDir("Sandisk"), "/NewsImages");

                                    if (imageNids.contains(filename)) {
                                        // With a null image map this lookup throws and is caught,
                                        // so the row is kept without an image file.
                                        storeImagesIndevices.saveExternalPrivateStorage(folderDir, filename, imgBitmapUrls.get(imageNids.indexOf(filename)));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // Only the status of the last insert or update in the loop is tested;
                            // a 0 there leaves is_news_first_time unchanged.
                            if (isFirstTimeHomepage && newsInsError != 0) {

                                //mark the first-time news download as done
                                editSharedPreferences = sharedPreferences.edit();
                                editSharedPreferences.putBoolean("is_news_first_time", false);
                                editSharedPreferences.commit();
                                System.out.println("News downloaded....");

                            }
                        }
                        // Reached for every non-FALSE result, including when the row loop was
                        // skipped.
                        newsUpdated = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }.execute(null, null, null);
    }

    /*
      function to collect the given attribute of every news entry in the response;
      the keys of the matching entries are kept in newsNid
     */
    public String[] getDataFromResponse(String result, String attributeName) {
        String[] information = null;
        try {
            // A body that is not a JSON object, such as an array, returns null and leaves newsNid
            // unchanged.
            json = new JSONTokener(result).nextValue();
            if (json instanceof JSONObject) {
                JSONObject jsonObject;
                jsonObject = (JSONObject) json;

                Iterator<?> keys = jsonObject.keys();
                List<String> listitems = new ArrayList<>();
                List<String> nids = new ArrayList<>();

                while (keys.hasNext()) {
                    try {
                        String currentKey = String.valueOf(keys.next());
                        JSONObject jsonObj = jsonObject.getJSONObject(currentKey);

                        // An entry without this attribute, or one whose value is not an object,
                        // throws and is skipped; empty strings are skipped too. Example: for uri
                        // over {"12":{"uri":"a"},"15":{"uri":""}} the result is [a] and newsNid
                        // becomes [12].
                        flagNid = jsonObj.getString(attributeName);
                        if (!flagNid.isEmpty()) {
                            nids.add(currentKey);
                            listitems.add(flagNid);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                String[] yourArray = (String[]) listitems.toArray(new String[0]);
                newsNid = (String[]) nids.toArray(new String[0]);
                information = yourArray;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return information;
    }

    /*
   function to download the bitmap of every news image path
    */
    @SuppressLint("UseSparseArrays")
    public HashMap<Integer, Bitmap> DownloadImages(HashMap<Integer, String> productCategoryImagePath, String densityDpi) {

        HashMap<Integer, Bitmap> imgBitmapUrls = null;
        Bitmap bitmapProductCategory = null;
        try {
            imgBitmapUrls = new HashMap<Integer, Bitmap>();
            //loops number of images to download from array list
            for (int pos = 0; pos < productCategoryImagePath.size(); pos++) {

                bitmapProductCategory = ImageDownloader.getBitmapFromURLProduct(productCategoryImagePath.get(pos), Cookie, Token, densityDpi);
                imgBitmapUrls.put(pos, bitmapProductCategory);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // One failed download discards all bitmaps: the caller gets null rather than a partial
            // map.
            imgBitmapUrls = null;
        }

        return imgBitmapUrls;

    }


}
