/*
 * Shows one feedback question taken from locally stored taxonomy data, collects a free-text
 * answer, saves it to the local database and, when the device is online, posts it as JSON to the
 * server. onCreate loads the session values and the question. The submit button runs validation,
 * then uploadFeedback stores the row and keeps its id in sid, then uploadDataToServer builds
 * jsonCompleteData, and uploadFeedbackBaDataToServer sends it on a background task. The row is
 * marked uploaded only on an HTTP 200 reply whose "output" and "status" fields are both "true".
 * Most fields are static, so they are shared by all instances of this screen.
 */
package in.garmevo.pulse;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import in.garmevo.pulse.POJO.TaxonomyDataBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.util.GarmevoUtil;
import in.garmevo.pulse.util.FontUtil;
import in.garmevo.pulse.util.GoogleAnalyticsApplication;
import in.garmevo.pulseapp.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class LizaFeedbackActivity extends Activity
{
    public static final int MEDIA_TYPE_IMAGE = 1;
    /**
     * Read from the "garmevo_login_check" preferences in onCreate. token and cookie go out as
     * request headers. uid is parsed with Integer.parseInt in uploadFeedback, so an empty or
     * non-numeric value throws there.
     */
    private static String cookie, token, uid;
    List<TaxonomyDataBean> taxonaomyList;
    ProgressDialog progressBar;

    Spinner compType, brand;
    ImageView attImage;
    ImageView attButt;
    private Uri lFileUri;
    private SharedPreferences sharedPreferences;
    TextView feedback_ques;
    EditText details;
    Button feadbackSubmit;
    ActionBar actionBar;
    Typeface tfNormal;

    /**
     * Regenerated on each onCreate and stored with the feedback row.
     */
    private static String guid;
    public static FacesDatabaseHandler sandiskDatabaseHandler;
    /**
     * Seconds since the epoch, taken when the screen opens rather than when the form is submitted.
     * It is used both in the local row and as update_date in the payload.
     */
    private static long unixTime;
    private static String question = "";
    private static String competitorType = "";
    private static String StrComment = "";
    /**
     * Row id returned by insertFeedback, narrowed to int. onPostExecute uses it to update that
     * row's upload status.
     */
    private static int sid = 0;
    int compressQuality = 40;

    /**
     * Holds one element, {"data": {...fields...}}. uploadFeedbackBaDataToServer wraps it again
     * under "data" before sending.
     */
    JSONArray jsonCompleteData;

    /**
     * TID looked up from the question text. uploadDataToServer parses it with Integer.valueOf, so
     * a non-numeric value ends in that method's catch block.
     */
    String brand_id = "";

    File photoFile = null;

    Tracker t;

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liza_feedback);

        ViewGroup root = (ViewGroup) findViewById(R.id.container);
        FontUtil.overrideFonts(this, root);

        t = ((GoogleAnalyticsApplication)getApplication()).getTracker(GoogleAnalyticsApplication.TrackerName.APP_TRACKER);
        actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayUseLogoEnabled(true);

        feedback_ques = (TextView) findViewById(R.id.feedback_question); // ques
        details = (EditText) findViewById(R.id.comment); // ques details

        feadbackSubmit = (Button) findViewById(R.id.attendanceSubmitId);

        tfNormal = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");

        // Must run after actionBar is assigned above, because setCustomActionBar uses that field.
        setCustomActionBar();

        UUID uuid = UUID.randomUUID();
        guid = uuid.toString();

        sandiskDatabaseHandler = new FacesDatabaseHandler(this);

        sharedPreferences = getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);

        cookie = sharedPreferences.getString("Cookie", "");
        token = sharedPreferences.getString("token", "");
        uid = sharedPreferences.getString("uid", "");

        unixTime = System.currentTimeMillis() / 1000L;

        taxonaomyList = new ArrayList<TaxonomyDataBean>();

        // Replaces the empty list created just above with the database contents.
        taxonaomyList = sandiskDatabaseHandler.getAllTaxonomyData();

        // Each entry in the "Feedback_questions" vocabulary overwrites the text, so the last match
        // wins. With no match, the layout's default text stays.
        for(int i=0;i<taxonaomyList.size();i++) {
            if (taxonaomyList.get(i).getTaxoVocName().equalsIgnoreCase("Feedback_questions")) {
                feedback_ques.setText(taxonaomyList.get(i).getTaxoItemName());
            }
        }

        feadbackSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is saved or sent unless validation passes.
                boolean flag = validation();

                if(flag)
                {
                    uploadFeedback();
                }
            }
        });

    }

    private boolean validation()
    {
        boolean flag=true;

        // Only an exactly empty string is rejected, so whitespace-only feedback passes.
        if(details.getText().toString().equals(""))
        {
            details.setError("Enter your feedback");
            ToastUserMessage.message(LizaFeedbackActivity.this, "Enter your feedback");
            flag = false;
        }

        return flag;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop()
    {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    public void uploadFeedback()
    {
        // The displayed question text doubles as the key for the TID lookup below.
        question = feedback_ques.getText().toString();

        StrComment = details.getText().toString();

        competitorType="question";

        brand_id = sandiskDatabaseHandler.getTaxonomyTIDByName(question);

        // The row is written before any network attempt, so the "saved and will be uploaded"
        // messages on the failure paths refer to this stored row.
        sid = (int) sandiskDatabaseHandler.insertFeedback(Integer.parseInt(uid), brand_id, StrComment, "", String.valueOf(unixTime), 0, competitorType, guid, "");

        // When offline, no request is made. The user sees a message and the screen closes.
        if (GarmevoUtil.isOnline(this)) {
            uploadDataToServer();
        } else {
            ToastUserMessage.message(this, "Data has been saved and will be uploaded when connection is available.");
            finish();
        }
    }

    public void uploadDataToServer() {

        try {
            // The dialog cannot be cancelled, so the user waits until it is dismissed.
            progressBar = new ProgressDialog(this);
            progressBar.setCancelable(false);
            progressBar.setMessage("Please wait...");
            progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressBar.show();

            // Example of the final sent body:
            // {"data":[{"data":{"update_date":"<seconds>","fed_id":12,"comment":"text","image":"","fed_type":"question"}}]}.
            JSONObject jsonhead = new JSONObject();

            jsonhead.put("update_date", String.valueOf(unixTime));
            jsonhead.put("fed_id", Integer.valueOf(brand_id));
            jsonhead.put("comment", StrComment);
            jsonhead.put("image", "");
            jsonhead.put("fed_type", competitorType);

            JSONObject json = new JSONObject();

            json.put("data", jsonhead);

            jsonCompleteData = new JSONArray();

            jsonCompleteData.put(json);

            uploadFeedbackBaDataToServer();
        } catch (Exception e) {
            e.printStackTrace();
            if (progressBar != null) {
                progressBar.dismiss();
            }
            ToastUserMessage.message(this, "Data has been saved and will be uploaded when connection is available.");
            finish();
        }
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    private void uploadFeedbackBaDataToServer()
    {
        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... unused) {
                // "FALSE" is the sentinel that onPostExecute checks. Every failure in this method
                // returns it.
                String s = "FALSE";

                try {
                    String url = getResources().getString(R.string.GARMEVO_SERVER_URL);

                    JSONObject jsonHead = new JSONObject();

                    jsonHead.put("data", jsonCompleteData);

                    HttpClient httpClient = new DefaultHttpClient();
                    HttpPost httpPost = new HttpPost(url + "feadback_insert/upload");

                    StringEntity se = new StringEntity(jsonHead.toString());

                    se.setContentType(new BasicHeader("Content-Type", "application/json"));

                    httpPost.setEntity(se);

                    // The CSRF token and session cookie from the preferences authenticate the
                    // request.
                    httpPost.setHeader("X-CSRF-Token", token);
                    httpPost.setHeader("Cookie", cookie);

                    HttpResponse response = httpClient.execute(httpPost);
                    s = EntityUtils.toString(response.getEntity());
                    s = s.trim();
                    int responsecode = response.getStatusLine().getStatusCode();
                    String postDataResponseStatus = String.valueOf(responsecode);
                    System.out.println("respone msg" + s);
                    System.out.println("respone mcode===" + postDataResponseStatus);
                    // Any status other than 200 discards the body and reports "FALSE", even if the
                    // server sent JSON.
                    if (postDataResponseStatus.equalsIgnoreCase("200")) {
                        return s;
                    } else
                        return "FALSE";

                } catch (Exception e) {
                    e.printStackTrace();
                    return "FALSE";
                }
            }

            @Override
            protected void onPostExecute(String result) {
                try {
                    // A non-sentinel reply must be a JSON object with string fields "output" and
                    // "status". A missing field or unparsable body throws and lands in the catch
                    // below, which shows "Not Uploaded".
                    if (!result.equalsIgnoreCase("FALSE")) {
                        JSONObject ob = new JSONObject(result);

                        String output = ob.getString("output");
                        String status = ob.getString("status");

                        if (output.equals("true")) {
                            if (status.equals("true")) {
                                // This is the only place the row is marked as uploaded (status 1),
                                // and only when both flags are "true".
                                sandiskDatabaseHandler.updateFeedbackUploadStatus(sid, 1);
                                try {
                                    // Removes the local file at lFileUri when it is set. A failed
                                    // delete is only logged and does not affect the success
                                    // message.
                                    if (lFileUri != null) {
                                        File f = new File(lFileUri.getPath());
                                        f.delete();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                ToastUserMessage.message(LizaFeedbackActivity.this, "Data has been uploaded successfully.");
                            } else {
                                ToastUserMessage.message(LizaFeedbackActivity.this, "Data has been saved and will be uploaded when connection is available.");
                            }
                            finish();
                        } else {
                            ToastUserMessage.message(LizaFeedbackActivity.this, "Data has been saved and will be uploaded when connection is available.");
                            finish();
                        }
                    } else {
                        ToastUserMessage.message(LizaFeedbackActivity.this, "Data has been saved and will be uploaded when connection is available.");

                        // On the sentinel result, the row is explicitly set back to status 0.
                        sandiskDatabaseHandler.updateFeedbackUploadStatus(sid, 0);
                        finish();
                    }

                    // Closes the dialog after whichever branch above ran.
                    if (progressBar != null) {
                        progressBar.dismiss();
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (progressBar != null) {
                        progressBar.dismiss();
                        ToastUserMessage.message(LizaFeedbackActivity.this, "Not Uploaded");
                        finish();
                    }
                }

            }

        }.execute(null, null, null);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Inflates the shared custom action bar layout, sets the fixed title, and enables custom
     * display so the view replaces the default title hidden in onCreate.
     */
    public void setCustomActionBar() {
        LayoutInflater mInflater = LayoutInflater.from(this);
        View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);
        TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.title_text);

        mTitleTextView.setText("FeedBack Form");

        actionBar.setCustomView(mCustomView);
        actionBar.setDisplayShowCustomEnabled(true);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

}
