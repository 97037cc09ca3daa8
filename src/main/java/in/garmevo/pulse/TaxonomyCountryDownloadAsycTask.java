/*
 * Downloads country taxonomy records from a URL and stores any that are not yet in the local
 * database. taxonomyDataInBackground sets the shared static database handler and preferences, then
 * runs an AsyncTask that fetches the data off the main thread and returns either the response body
 * or the sentinel "FALSE". onPostExecute, on the main thread, hands a body to insertTaxonomyData,
 * which parses it as a JSON array, skips records whose tid is already stored and inserts the rest.
 * The progress dialog is then dismissed whatever the outcome.
 */
package in.garmevo.pulse;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import in.garmevo.pulse.POJO.TaxonomyDataBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;

public class TaxonomyCountryDownloadAsycTask {
    private static String LOG_TAG = TaxonomyDownloadAsyncTask.class
            .getSimpleName();
    /**
     * Static and replaced on every call, so insertTaxonomyData uses the handler created by the
     * most recent call.
     */
    public static FacesDatabaseHandler sandiskDatabaseHandler;
    List<String> existingCodeId = new ArrayList<String>();
    public static String Cookie;
    public static String Token;
    public static SharedPreferences sharedPreferences;
    public static SharedPreferences.Editor editsharedPreferences;

    public void taxonomyDataInBackground(final ProgressDialog progressBar,
                                         final Context context, final String url, final boolean isFirstTimeHomepage) {
        sandiskDatabaseHandler = new FacesDatabaseHandler(context);
        sharedPreferences = context.getSharedPreferences(
                "garmevo_login_check", 0);
        editsharedPreferences = sharedPreferences
                .edit();

        AsyncTask<Void, Void, String> taxonomyDownload = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String country_url="";
                // The URL gets "0" appended for the first visit to the home page and "1"
                // otherwise; for example, a base URL U becomes U0 on the first visit.
                if(isFirstTimeHomepage)
                {
                    country_url=url+ "0";
                }
                else
                {
                    country_url=url+ "1";
                }
                String responsposeMsg = "";
                String reuslt = "FALSE";
                HttpClient httpClient = new DefaultHttpClient();
                HttpGet httpGet = new HttpGet(country_url);
                try {
                    HttpResponse httpResponse = httpClient.execute(httpGet);
                    int responsecode = httpResponse.getStatusLine().getStatusCode();
                    responsposeMsg = EntityUtils.toString(httpResponse.getEntity()).trim();
                    System.out.println("country>>>"+responsposeMsg);
                    // A body is kept only with status 200 and more than 100 characters after
                    // trimming; a shorter body, another status or any exception leaves the
                    // sentinel "FALSE".
                    if (String.valueOf(responsecode).equals("200")
                            && responsposeMsg.length() > 100)
                        reuslt = responsposeMsg;
                } catch (Exception e) {
                    e.printStackTrace();
                    reuslt = "FALSE";
                }
                return reuslt;
            }

            @Override
            protected void onPostExecute(String results) {
                // A body that is literally "false", in any letter case, is also treated as a
                // failure, because the test ignores case.
                if (!results.equalsIgnoreCase("FALSE")) {
                    insertTaxonomyData(results);
                }
                // The dialog may be null; when it is present, it is dismissed after insertion
                // whether or not anything was downloaded.
                if (progressBar != null)
                    progressBar.dismiss();

            }
        };
        taxonomyDownload.execute(null, null, null);
    }

    private void insertTaxonomyData(String resultsString) {
        try {
            JSONArray result = new JSONArray(resultsString);
            ArrayList<String> jsonTaxoIds = sandiskDatabaseHandler
                    .getTaxonomyTID();
            ArrayList<TaxonomyDataBean> jsonTaxonomyData = new ArrayList<TaxonomyDataBean>();
            TaxonomyDataBean bean;
            for (int i = 0; i < result.length(); i++) {
                // Deduplicates by tid against the ids already stored; for example, a response with
                // tids 5, 6 and 7 when 5 is stored inserts only 6 and 7. Repeats within the
                // response itself are not checked, because jsonTaxoIds is not updated in the loop.
                if (!jsonTaxoIds.contains(result.getJSONObject(i).getString("tid"))) {
                    bean = new TaxonomyDataBean();
                    // Each record needs vid, tid, pid, item_name and voc_name; a missing key
                    // throws a JSONException, and the catch below then leaves the whole batch
                    // uninserted.
                    bean.setTaxoVid(result.getJSONObject(i).getString("vid"));
                    bean.setTaxoTid(result.getJSONObject(i).getString("tid"));
                    bean.setTaxoPid(result.getJSONObject(i).getString("pid"));
                    bean.setTaxoItemName(result.getJSONObject(i).getString("item_name"));
                    bean.setTaxoVocName(result.getJSONObject(i).getString("voc_name"));
                    jsonTaxonomyData.add(bean);
                }
            }
            if (!jsonTaxonomyData.isEmpty()) {
                // Insert Data In Database
                long id = sandiskDatabaseHandler
                        .insertTaxonomyData(jsonTaxonomyData);
                // The flag is cleared only when at least one new record was inserted.
                editsharedPreferences.putBoolean("country_list_data",  false)
                        .commit();
                System.out.println("country insert"+String.valueOf(id));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
