/*
 * Shows a saved store audit that has not yet been uploaded, lets the user review it, and submits
 * it again. onCreate reads the check-in time and device key from the intent, then calls
 * getOfflineQuestions to load question titles from the local database, then calls fillAuditData to
 * parse the saved audit JSON into parallel track-id lists and answer arrays and draw the rows.
 * Submit rebuilds the JSON and stores it with status 0. When online, it runs AuditSubmitAction on
 * a worker thread, which uploads each photo through uploadImage and then the report through
 * uploadCheckIn, waiting on each with get(). The tasks pass results back through the shared static
 * responseCode and responseValue fields and through photopathlist, and the final status (1 or 2)
 * is written on the UI thread via the Handler.
 */
package in.garmevo.pulse;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;

import in.garmevo.pulse.POJO.CustomerQuestionListBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.util.GarmevoUtil;
import in.garmevo.pulse.util.FontUtil;
import in.garmevo.pulse.util.GoogleAnalyticsApplication;
import in.garmevo.pulseapp.R;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class StoreAuditPendingReviewActivity  extends Activity {

    /**
     * Local database used to read question titles and stored photo paths, and to record the upload
     * status of this audit under its guid.
     */
    FacesDatabaseHandler facesHandler;
    Button Submit;
    TextView attDate, attTime;
    ActionBar actionBar;
    Intent intent;
    /**
     * unixTime is the check-in time in milliseconds, converted from the seconds in the intent;
     * checkoutTime is kept in seconds.
     */
    long unixTime, checkoutTime;
    /**
     * Restored from the saved audit header in fillAuditData and sent back unchanged in both the
     * stored and the uploaded JSON.
     */
    private static Double latitude = 0.0, longitude = 0.0;
    SharedPreferences sharedPreferences;
    /**
     * Counts photo slots that produced no upload during one AuditSubmitAction run; it is reset at
     * the start of each run and compared with the number of photo slots afterwards.
     */
    public static int w = 0;
    SharedPreferences.Editor editsharedPreferences;
    /**
     * responseCode and responseValue are written by both upload tasks and read by
     * AuditSubmitAction right after each blocking get(), so each request overwrites the previous
     * one's result.
     */
    private static String cookie, token, responseCode, responseValue;
    public ProgressDialog progressBar;
    Tracker t;
    /**
     * A one-element array wrapping the audit object; it is rebuilt by setTheDataToSendServer and
     * again by uploadCheckIn, and the latest version is what the database update stores.
     */
    JSONArray jsonCompleteData;
    private static String guid, customerId, currentTime;
    AuditReviewListViewAdapter checkAdapter, photoAdapter, alertAdapter;
    TextView commentHead, commentBody;
    String  commentQuestion;
    int commentTrackId;
    /**
     * checkAns, alertAns and photoAns line up index for index with checkTrackId, alertTrackId and
     * photoTrackId; photoAns holds local file paths, while photopath holds the server reply or "No
     * Photo" for each slot.
     */
    String[] checkAns, alertAns, photoAns, photopath;
    ArrayList<Integer> checkTrackId, alertTrackId, photoTrackId;
    /**
     * Question titles per section; their sizes set how many rows each adapter draws, independent
     * of how many saved answers there are.
     */
    List<String> checkQuesList = new ArrayList<String>();
    List<String> alertQuesList = new ArrayList<String>();
    List<String> photoQuesList = new ArrayList<String>();
    List<CustomerQuestionListBean> checkQues = new ArrayList<CustomerQuestionListBean>();
    List<CustomerQuestionListBean> photoQues = new ArrayList<CustomerQuestionListBean>();
    List<CustomerQuestionListBean> alertQues = new ArrayList<CustomerQuestionListBean>();
    List<CustomerQuestionListBean> commentQues = new ArrayList<CustomerQuestionListBean>();
    /**
     * Saved comment text, taken from the first entry of the "comments" array.
     */
    String commntAns = "";

    /**
     * Back navigation is allowed only while this is 0.
     */
    private int pobSid = 0;
    private boolean insert = false;
    /**
     * JPEG quality (0–100) used when compressing photos before Base64 upload.
     */
    int compressQuality = 40;
    /**
     * Created when the activity is constructed on the main thread, so Runnables posted from the
     * upload worker thread run on the UI thread.
     */
    Handler hand = new Handler();

    /**
     * One entry per processed photo slot, either "No Photo" or the image endpoint's response body;
     * it is turned into photopath after the photo loop.
     */
    private ArrayList<String> photopathlist = new ArrayList<String>();

    /**
     * Secret code for the current submission; uploadCheckIn reads it when building the header.
     */
    String secretCode= "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated before fonts are applied, because overrideFonts walks the
        // container's existing child views.
        setContentView(R.layout.activity_store_audit_review);
        ViewGroup container = (ViewGroup)findViewById(R.id.container);
        FontUtil.overrideFonts(this, container);
        actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayUseLogoEnabled(true);
        setCustomActionBar();
        // Tracker used by every catch block below to report exceptions as non-fatal.
        t = ((GoogleAnalyticsApplication) getApplication()).getTracker((GoogleAnalyticsApplication.TrackerName.APP_TRACKER));

        // Session cookie and CSRF token saved at login; both upload tasks send them as request
        // headers.
        sharedPreferences = getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
        cookie = sharedPreferences.getString("Cookie", "");
        token = sharedPreferences.getString("token", "");

        commentHead = (TextView)findViewById(R.id.commentHead);
        commentBody = (TextView)findViewById(R.id.commentBody);

        Submit = (Button) findViewById(R.id.btnSubmit);
        attDate = (TextView) findViewById(R.id.attendanceDateId);
        attTime = (TextView) findViewById(R.id.attendanceTimeId);

        facesHandler = new FacesDatabaseHandler(StoreAuditPendingReviewActivity.this);

        intent = getIntent();
        // The "time" extra is in seconds; a missing or non-numeric value makes parseLong throw and
        // onCreate fail. For example, "1500000000" becomes 1500000000000 ms.
        unixTime = Long.parseLong(intent.getStringExtra("time"));
        unixTime = unixTime * 1000;
        guid = intent.getStringExtra("guid");

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(unixTime);
        Date d = c.getTime();
        // Formatted with the device's default time zone and locale, e.g. day-month-year and a
        // 12-hour time with AM/PM.
        String dateValue = new SimpleDateFormat("dd-MMM-yyyy").format(d);
        String mHour = new SimpleDateFormat("h:mm a").format(d);
        attDate.setText(dateValue);
        attTime.setText(mHour);

        // Questions must load first, because fillAuditData builds the adapters from the title
        // lists and displays commentQuestion.
        getOfflineQuestions();
        fillAuditData();

        Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Submission from this screen always sends an empty secret code.
                setTheDataToSendServer("");

            }
        });

    }


    /**
     * Builds the audit JSON from the current arrays, stores it locally with status 0, and either
     * starts the background upload or, when offline, hands over to the attendance screen. If
     * fillAuditData failed part way, the track-id lists may be null; the resulting exception is
     * caught and reported here.
     */
    private void setTheDataToSendServer(String sCode){

        try{

            secretCode = sCode;
            // Checkout time is reset to the current time in seconds, replacing the value read from
            // the saved header.
            checkoutTime = System.currentTimeMillis()/1000;

            JSONObject jsonhead = new JSONObject();
            jsonhead.put("secret_id",sCode);
            // unixTime is held in milliseconds, so it is divided by 1000 to return to the seconds
            // the server payload uses.
            jsonhead.put("checkin_time",unixTime/1000);
            jsonhead.put("checkout_time",checkoutTime);
            jsonhead.put("latitude",latitude);
            jsonhead.put("longitude", longitude);
            jsonhead.put("device_key", guid);

            JSONArray defalt  = new JSONArray();
            // Relies on checkAns having at least as many entries as checkTrackId; both are filled
            // from the same JSON array in fillAuditData.
            for(int i=0;i<checkTrackId.size();i++) {
                JSONObject jsonDefault = new JSONObject();

                jsonDefault.put("track_id", checkTrackId.get(i));
                jsonDefault.put("value", checkAns[i]);

                defalt.put(jsonDefault);
            }

            JSONArray yesno  = new JSONArray();
            for(int i=0;i<alertTrackId.size();i++) {
                JSONObject jsonyesno = new JSONObject();

                jsonyesno.put("track_id", alertTrackId.get(i));
                jsonyesno.put("value", alertAns[i]);

                yesno.put(jsonyesno);
            }

            JSONArray photo  = new JSONArray();
            for(int i =0;i<photoTrackId.size();i++) {
                JSONObject jsonphoto = new JSONObject();

                jsonphoto.put("track_id", photoTrackId.get(i));
                // In the locally stored copy, photo values are local file paths; uploadCheckIn
                // replaces them with the server replies held in photopath.
                jsonphoto.put("value", photoAns[i]);
                photo.put(jsonphoto);
            }

            // The comment section always carries exactly one entry.
            JSONArray comment  = new JSONArray();
            JSONObject jsoncomment = new JSONObject();
            jsoncomment.put("track_id",commentTrackId);
            jsoncomment.put("value", commntAns);
            comment.put(jsoncomment);

            JSONObject json =new JSONObject();

            json.put("header",jsonhead);
            json.put("default",defalt);
            json.put("yesno",yesno);
            json.put("allow_photo",photo);
            json.put("comments",comment);

            jsonCompleteData  = new JSONArray();
            jsonCompleteData.put(json);

            // Saved with status 0 before any network attempt, so the audit stays stored even if
            // the upload fails; status 1 marks an accepted upload and status 2 a rejected secret
            // code.
            int upid = facesHandler.updateAuditResponeData(guid, jsonCompleteData.toString(),0);
            System.out.println("audit updated>>>" + upid);

            JSONObject jsonHead = new JSONObject();
            jsonHead.put("data", jsonCompleteData);

            System.out.println("Output===>>>" + jsonCompleteData.toString());

            // The progress dialog is shown on the UI thread, and the upload runs on a plain thread
            // because AuditSubmitAction blocks on AsyncTask.get() for every request.
            if (GarmevoUtil.isOnline(StoreAuditPendingReviewActivity.this)) {
                progressBar = new ProgressDialog(StoreAuditPendingReviewActivity.this);
                progressBar.setMessage("Please Wait...");
                progressBar.setCancelable(false);
                progressBar.show();

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        AuditSubmitAction();
                    }
                }).start();
            }
            else{
                // Offline path: nothing is uploaded, and the user moves on to the attendance
                // screen, which is told the request came from an audit.
                ToastUserMessage.message(StoreAuditPendingReviewActivity.this, "No internet connection.");

                Intent dailyAttendanceIntent = new Intent(StoreAuditPendingReviewActivity.this, DailyAttendanceSubmitActivity.class);
                dailyAttendanceIntent.putExtra("fromAudit", true);

                startActivity(dailyAttendanceIntent);
            }

        }
        catch(Exception e){

            // Any JSON or null-list failure is printed and reported as non-fatal, and no upload is
            // started.
            e.printStackTrace();


            t.send(new HitBuilders.ExceptionBuilder()
                    .setDescription(
                            new StandardExceptionParser(getApplicationContext(), null)
                                    .getDescription(Thread.currentThread().getName(), e))
                    .setFatal(false)
                    .build());
        }
    }


    /**
     * Runs on the worker thread started by Submit. It uploads photos one at a time, then the
     * report, and decides the outcome from the shared responseCode and responseValue. Messages,
     * database updates and navigation on the normal paths are posted to the UI thread through
     * hand.
     */
    public void AuditSubmitAction() {

        boolean resultFlagCheckIn = false, exception = false;

        try{

            // Resets the per-run counter and list, so a repeated submission does not mix results
            // with an earlier run.
            w = 0;
            photopathlist.clear();

            // Connectivity is checked again here, since it may have dropped after Submit was
            // pressed.
            if (GarmevoUtil.isOnline(StoreAuditPendingReviewActivity.this)) {
                if (GarmevoUtil.isOnline(StoreAuditPendingReviewActivity.this)) {
                    // Cleared so that a "200" left over from an earlier request cannot count as
                    // success for this run.
                    responseCode = "";

                    int cntIncr;

                    for (int i = 0; i < photoTrackId.size(); i++) {

                        // One-based photo number used in the image name, so slot 0 is sent as
                        // "AuditPhoto1".
                        cntIncr = i + 1;

                        // An empty path means no photo was taken for this slot, and it counts
                        // toward w.
                        if (!photoAns[i].equals("")) {

                            try {

                                Bitmap bitmapOrg = BitmapFactory.decodeFile(photoAns[i]);

                                if(bitmapOrg != null) {

                                    // Every photo is scaled to 300×300 whatever its aspect ratio,
                                    // JPEG-compressed at compressQuality, and Base64-encoded with
                                    // flags 0 (DEFAULT, which inserts line breaks).
                                    int targetWidth = 300;
                                    int targetHeight = 300;

                                    System.gc();
                                    bitmapOrg = Bitmap.createScaledBitmap(bitmapOrg, targetWidth, targetHeight, true);

                                    System.gc();
                                    ByteArrayOutputStream bao = new ByteArrayOutputStream();
                                    System.gc();
                                    bitmapOrg.compress(Bitmap.CompressFormat.JPEG, compressQuality, bao);
                                    System.gc();
                                    // The scaled bitmap is recycled once its bytes are in the
                                    // stream, freeing pixel memory before the next photo is
                                    // decoded.
                                    bitmapOrg.recycle();

                                    byte[] ba = bao.toByteArray();
                                    System.gc();
                                    String bal = Base64.encodeToString(ba, 0);

                                    if (photoTrackId.size() > i) {
                                        // The image key is the guid followed by the track id; for
                                        // example, guid "abc" and track 12 give "abc12". get()
                                        // blocks until the request ends, so responseCode reflects
                                        // this photo.
                                        new uploadImage().execute("AuditPhoto" + cntIncr, bal, guid + String.valueOf(photoTrackId.get(i)), String.valueOf(i)).get();

                                        // The first failed upload stops the loop; responseCode
                                        // stays non-200, so the report upload below is skipped.
                                        if (!responseCode.equals("200")){
                                            break;
                                        }
                                    }
                                }
                                else{
                                    // The file exists as a path but could not be decoded, so the
                                    // slot is treated as having no photo.
                                    w++;
                                    photopathlist.add("No Photo");
                                }

                            } catch (Exception e) {
                                w++;
                                photopathlist.add("No Photo");

                                t.send(new HitBuilders.ExceptionBuilder()
                                        .setDescription(
                                                new StandardExceptionParser(StoreAuditPendingReviewActivity.this, null)
                                                        .getDescription(Thread.currentThread().getName(), e))
                                        .setFatal(false)
                                        .build());

                                e.printStackTrace();
                            } catch (Throwable e1) {
                                w++;
                                photopathlist.add("No Photo");
                                e1.printStackTrace();
                            }

                        }
                        else{
                            w++;
                            photopathlist.add("No Photo");
                        }

                    }

                    // Snapshot used by uploadCheckIn, where entry i must belong to photo slot i;
                    // this holds when the loop ran over every slot without breaking.
                    photopath = photopathlist.toArray(new String[0]);

                    // Nothing to upload counts as a successful photo upload
                    if(w == photoTrackId.size()){
                        // For example, with three slots and all three empty or undecodable, w is 3
                        // and the code becomes "200". With no photo questions at all, w is 0, the
                        // size is 0, and the result is also "200". When some slots uploaded, the
                        // last upload's code stands.
                        responseCode = "200";
                    }

                    if (responseCode.equals("200")) {

                        // Cleared so the length check below fails if the report request throws
                        // before storing a body.
                        responseValue = "";

                        // Blocks until the report request ends; it overwrites responseCode and
                        // responseValue with the report's result.
                        new uploadCheckIn().execute().get();

                        hand.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(), "Photo successfully uploaded.", Toast.LENGTH_LONG).show();
                            }
                        });

                    } else {

                        hand.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(), "Sorry! Failed to upload photo.", Toast.LENGTH_LONG).show();
                            }
                        });
                    }

                    // The report counts as delivered only with status 200 and a body longer than 7
                    // characters, so an empty body left by a failed request is rejected.
                    if (responseCode.equals("200") && responseValue.length() > 7) {
                        resultFlagCheckIn = true;
                    } else {
                        resultFlagCheckIn = false;

                        hand.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(), "Sorry! Failed to upload audit report.", Toast.LENGTH_LONG).show();
                            }
                        });
                    }

                } else {

                    // Reached only if connectivity was lost between the two consecutive checks.
                    hand.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUserMessage.message(StoreAuditPendingReviewActivity.this, "Data has been saved and will be uploaded when connection is available.");
                        }
                    });

                }
            } else {

                hand.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUserMessage.message(StoreAuditPendingReviewActivity.this, "Data has been saved and will be uploaded when connection is available.");
                    }
                });
            }

            System.out.println("Response="+responseValue);

            if (resultFlagCheckIn && responseCode.equals("200")) {

                // The body must be a JSON object with "result" and "status"; a non-JSON body
                // throws and falls into the catch below. Android's getString coerces JSON
                // booleans, so true compares equal to "true".
                JSONObject ob = new JSONObject(responseValue);
                String output = ob.getString("result");
                String status = ob.getString("status");

                System.out.println("Output>>>>"+output +"Statu>>>"+status);

                // result "true" with status "true" means accepted (status 1, go to the outbox);
                // result "true" with any other status means the secret code was rejected (status
                // 2, stay here); any other result goes to the outbox without a status change.
                if (output.equals("true")) {
                    if (status.equals("true")) {


                        hand.post(new Runnable() {
                            @Override
                            public void run() {

                                // The database update runs inside the posted Runnable, on the UI
                                // thread, and stores the version rebuilt by uploadCheckIn.
                                facesHandler.updateAuditResponeData(guid, jsonCompleteData.toString(),1);

                                ToastUserMessage.message(StoreAuditPendingReviewActivity.this, "Data has been uploaded successfully.");
                                Intent outboxIntent = new Intent(StoreAuditPendingReviewActivity.this, OutboxListActivity.class);
                                outboxIntent.putExtra("fromAudit", true);
                                startActivity(outboxIntent);

                            }
                        });

                    } else {

                        hand.post(new Runnable() {
                            @Override
                            public void run() {

                                facesHandler.updateAuditResponeData(guid, jsonCompleteData.toString(), 2);

                                ToastUserMessage.message(StoreAuditPendingReviewActivity.this, "Invalid Secert Code. Please submit again.");

                            }
                        });

                    }
                } else {
                    hand.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUserMessage.message(StoreAuditPendingReviewActivity.this, "Data has been saved and will be uploaded when connection is available.");
                            Intent outboxIntent = new Intent(StoreAuditPendingReviewActivity.this, OutboxListActivity.class);
                            outboxIntent.putExtra("fromAudit", true);
                            startActivity(outboxIntent);
                        }
                    });
                }
            } else {

                hand.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUserMessage.message(StoreAuditPendingReviewActivity.this, "Data has been saved and will be uploaded when connection is available.");
                        Intent outboxIntent = new Intent(StoreAuditPendingReviewActivity.this, OutboxListActivity.class);
                        startActivity(outboxIntent);
                    }
                });

            }


        }
        catch (Exception e1){
            // Any exception in this run, including one from parsing the response, ends up here;
            // the flag sends the user to the outbox after the dialog is closed.
            exception = true;
            e1.printStackTrace();

            progressBar.dismiss();
            t.send(new HitBuilders.ExceptionBuilder()
                    .setDescription(
                            new StandardExceptionParser(StoreAuditPendingReviewActivity.this, null)
                                    .getDescription(Thread.currentThread().getName(), e1))
                    .setFatal(false)
                    .build());
        }


        // Reached on every path. After the catch above this is a second dismiss, which does
        // nothing once the dialog is no longer showing.
        progressBar.dismiss();

        if(exception){

            hand.post(new Runnable() {
                @Override
                public void run() {
                    ToastUserMessage.message(StoreAuditPendingReviewActivity.this, "Data has been saved and will be uploaded when connection is available.");
                }
            });
            Intent outboxIntent = new Intent(StoreAuditPendingReviewActivity.this, OutboxListActivity.class);
            startActivity(outboxIntent);

        }

    }


    /**
     * Returns true only for text that parses as an int. For example, "42" is true, while "4.2",
     * "3000000000" and null are false, because Integer.parseInt throws NumberFormatException for
     * each.
     */
    public static boolean isNumeric(String str){
        try{
            Integer.parseInt(str);
        } catch(NumberFormatException nfe){
            return false;
        }
        return true;
    }


    /**
     * Parses the saved audit from the "data" extra, using the first array element's header,
     * default, allow_photo, yesno and comments entries. It fills the track-id lists and answer
     * arrays, then inflates every row through the adapters and adds it straight into the
     * LinearLayouts. A missing key throws; the sections after it are then never built, and their
     * lists stay null.
     */
    public void fillAuditData(){

        try {

            jsonCompleteData = new JSONArray(intent.getStringExtra("data"));

            JSONObject header =jsonCompleteData.getJSONObject(0).getJSONObject("header");

            System.out.println("Header>>>"+ header.toString());

            // The header values are restored for resubmission; the saved secret code is read but
            // only logged.
            latitude = header.getDouble("latitude");
            longitude = header.getDouble("longitude");
            checkoutTime = header.getLong("checkout_time");
            String secCode = header.getString("secret_id");

            System.out.println("Valuess>>>"+latitude+">>>"+longitude+">>>"+ checkoutTime + ">>" + secCode);

            JSONArray check = jsonCompleteData.getJSONObject(0).getJSONArray("default");

            System.out.println("Check >>>"+check.toString());

            JSONArray photo = jsonCompleteData.getJSONObject(0).getJSONArray("allow_photo");

            System.out.println("Photo >>>"+photo.toString());

            JSONArray alert = jsonCompleteData.getJSONObject(0).getJSONArray("yesno");

            System.out.println("Alert >>>"+alert.toString());

            JSONArray comment = jsonCompleteData.getJSONObject(0).getJSONArray("comments");

            System.out.println("Comment >>>"+comment.toString());

            // Answers are sized by the saved JSON, but the adapter's row count comes from
            // checkQuesList and indexes checkAns by position. There must therefore be at least as
            // many saved answers as questions, or getView throws.
            checkAns = new String[check.length()];

            checkTrackId = new ArrayList<Integer>();

            for(int i=0;i<check.length();i++){

                checkTrackId.add(check.getJSONObject(i).getInt("track_id"));
                checkAns[i] = check.getJSONObject(i).getString("value");
            }

            checkAdapter = new AuditReviewListViewAdapter(this,checkQuesList,checkAns,0);

            LinearLayout checklistLayout = (LinearLayout) findViewById(R.id.checklistViewId);

            // Rows are built with a null convertView and parent, so each call inflates a new view
            // that is added directly to the layout.
            for(int i=0; i<checkAdapter.getCount();i++){
                View v=checkAdapter.getView(i, null, null);
                checklistLayout.addView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }

            photoTrackId = new ArrayList<Integer>();
            photoAns = new String[photo.length()];

            for(int i=0;i<photo.length();i++){

                photoTrackId.add(photo.getJSONObject(i).getInt("track_id"));
                // Photo answers are not taken from the JSON; the local file path is looked up in
                // the database by guid and track id.
                photoAns[i] = facesHandler.getImageLocalPathFromTrackId(guid,String.valueOf(photoTrackId.get(i)));
            }

            // Type 1 passes no answer array, because photo rows read the activity's photoAns by
            // position.
            photoAdapter = new AuditReviewListViewAdapter(this,photoQuesList,null,1);

            LinearLayout photolistLayout = (LinearLayout) findViewById(R.id.photoViewlist);

            for(int i=0; i<photoAdapter.getCount();i++){
                View v=photoAdapter.getView(i, null, null);
                photolistLayout.addView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }

            alertTrackId   = new ArrayList<Integer>();
            alertAns = new String[alert.length()];

            for(int i=0;i<alert.length();i++){
                alertTrackId.add(alert.getJSONObject(i).getInt("track_id"));

                alertAns[i] = alert.getJSONObject(i).getString("value");
            }

            alertAdapter = new AuditReviewListViewAdapter(this,alertQuesList,alertAns,0);

            LinearLayout alertlistLayout = (LinearLayout) findViewById(R.id.alertViewlist);

            for(int i=0; i<alertAdapter.getCount();i++){
                View v=alertAdapter.getView(i, null, null);
                alertlistLayout.addView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }

            // Only the first comment entry is used, and its track id replaces the one set by
            // getOfflineQuestions.
            commentTrackId=comment.getJSONObject(0).getInt("track_id");

            commntAns = comment.getJSONObject(0).getString("value");

            // commentQuestion is the title of the last type-4 question loaded by
            // getOfflineQuestions.
            commentHead.setText(commentQuestion);
            commentBody.setText(commntAns);

        }
        catch(Exception e){
            e.printStackTrace();
            t.send(new HitBuilders.ExceptionBuilder()
                    .setDescription(
                            new StandardExceptionParser(getApplicationContext(), null)
                                    .getDescription(Thread.currentThread().getName(), e))
                    .setFatal(false)
                    .build());
        }

    }






    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The Up arrow behaves like back, including the exit animation. The method returns true
        // for every item, so all menu selections count as handled here.
        switch ( item.getItemId() )
        {
            case android.R.id.home:
                if(pobSid == 0) {
                    super.onBackPressed();
                    overridePendingTransition(0, R.anim.right_out_left_in_details);
                }
                break;
        }
        return true;
    }


    @Override
    public void onBackPressed() {

        // Back is ignored unless pobSid is 0; when it is 0, the default back action runs with the
        // custom exit animation.
        if(pobSid == 0) {
            super.onBackPressed();
            overridePendingTransition(0, R.anim.right_out_left_in_details);
        }
    }


    /**
     * Renders one review row per question title. Type 0 shows a saved answer of "1" as a green
     * "Yes" and any other value as a red "No". Any other type shows a 100×100 thumbnail from the
     * activity's photoAns, or a red "No" when the path is empty.
     */
    public class AuditReviewListViewAdapter extends ArrayAdapter<String> {
        private final Context context;
        private List<String> itemTitle;
        private String[] ans;
        private int type;

        /**
         * The itemName list sets getCount; itemValue may be null only for the photo type, which
         * never reads it.
         */
        public AuditReviewListViewAdapter(Context context, List<String> itemName, String[] itemValue,int type) {
            super(context, R.layout.review_item_list, itemName);
            this.context = context;
            this.itemTitle = itemName;
            this.ans = itemValue;
            this.type = type;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // The holder saves repeated findViewById calls when a view is reused; with the null
            // convertView passed by fillAuditData, a new holder is made each time.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.review_item_list, null);
                holder = new ViewHolder();

                holder.textTitle = (TextView) convertView.findViewById(R.id.item_name);
                holder.textValue = (TextView) convertView.findViewById(R.id.item_value);
                holder.textImage = (ImageView) convertView.findViewById(R.id.item_image);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.textTitle.setText(itemTitle.get(position));

            if(type == 0){
                holder.textImage.setVisibility(View.GONE);
                // Only the exact string "1" counts as yes, so "0", "" or any other value shows
                // "No".
                if(ans[position].equals("1")){
                    holder.textValue.setText("Yes");
                    holder.textValue.setBackgroundResource(R.drawable.text_bg_green);
                }
                else{
                    holder.textValue.setText("No");
                    holder.textValue.setBackgroundResource(R.drawable.text_bg_red);
                }
            }
            else {
                if (!photoAns[position].equals("")) {
                    holder.textValue.setVisibility(View.GONE);
                    holder.textImage.setVisibility(View.VISIBLE);
                    try {
                        // decodeFile returns null for an unreadable file, and scaling a null
                        // bitmap throws; the exception is caught and the image view is left empty.
                        Bitmap bitmap = BitmapFactory.decodeFile(photoAns[position], null);

                        Bitmap resizedbitmap1 = Bitmap.createScaledBitmap(bitmap, 100, 100, false);
                        holder.textImage.setImageBitmap(resizedbitmap1);

                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                } else {
                    holder.textValue.setVisibility(View.VISIBLE);
                    holder.textValue.setText("No");
                    // The width is in pixels, so the "No" badge has a fixed size on every row.
                    holder.textValue.setWidth(80);
                    holder.textImage.setVisibility(View.GONE);
                    holder.textValue.setBackgroundResource(R.drawable.text_bg_red);
                }
            }

            return convertView;
        }

        private class ViewHolder {
            TextView textTitle;
            TextView textValue;
            ImageView textImage;
        }
    }


    /**
     * Sends the full audit report to the audit_insert/checkin_insert endpoint. It rebuilds the
     * same JSON as setTheDataToSendServer, but each photo value comes from photopath (the server
     * replies) instead of the local path. It also replaces jsonCompleteData, so the later status
     * update stores this version.
     */
    private class uploadCheckIn extends AsyncTask<String, Void, String>
    {
        String jsonResponse;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            String result = "";
            HttpClient httpClient = new DefaultHttpClient();
            int responsecode;
            String url = getResources().getString(R.string.GARMEVO_SERVER_URL);

            // The endpoint is built from the server base URL in string resources.
            HttpPost httpPost = new HttpPost(url + "audit_insert/"+ "checkin_insert");

            try {
                JSONObject jsonhead = new JSONObject();
                // Uses the secret code stored by setTheDataToSendServer for this submission.
                jsonhead.put("secret_id",secretCode);
                jsonhead.put("checkin_time",unixTime/1000);
                jsonhead.put("checkout_time",checkoutTime);
                jsonhead.put("latitude",latitude);
                jsonhead.put("longitude", longitude);
                jsonhead.put("device_key", guid);

                JSONArray defalt  = new JSONArray();
                for(int i=0;i<checkTrackId.size();i++) {
                    JSONObject jsonDefault = new JSONObject();

                    jsonDefault.put("track_id", checkTrackId.get(i));
                    jsonDefault.put("value", checkAns[i]);

                    defalt.put(jsonDefault);
                }

                JSONArray yesno  = new JSONArray();
                for(int i=0;i<alertTrackId.size();i++) {
                    JSONObject jsonyesno = new JSONObject();

                    jsonyesno.put("track_id", alertTrackId.get(i));
                    jsonyesno.put("value", alertAns[i]);

                    yesno.put(jsonyesno);
                }

                JSONArray photo  = new JSONArray();
                for(int i =0;i<photoTrackId.size();i++) {
                    JSONObject jsonphoto = new JSONObject();

                    jsonphoto.put("track_id", photoTrackId.get(i));
                    // Requires photopath to have an entry for every photo slot; that is true when
                    // the photo loop completed without breaking.
                    jsonphoto.put("value", photopath[i]);
                    photo.put(jsonphoto);
                }

                JSONArray comment  = new JSONArray();
                JSONObject jsoncomment = new JSONObject();
                jsoncomment.put("track_id",commentTrackId);
                jsoncomment.put("value", commntAns);
                comment.put(jsoncomment);

                JSONObject json =new JSONObject();

                json.put("header",jsonhead);
                json.put("default",defalt);
                json.put("yesno",yesno);
                json.put("allow_photo",photo);
                json.put("comments",comment);

                jsonCompleteData  = new JSONArray();
                jsonCompleteData.put(json);

                JSONObject jsonHead = new JSONObject();
                // The request body wraps the array as an object under "data".
                jsonHead.put("data", jsonCompleteData);

                System.out.println("Json Output===>>" + jsonCompleteData.toString());
                System.out.println("Json Output===>>" + jsonCompleteData.toString());

                StringEntity se = new StringEntity(jsonHead.toString());

                se.setContentType(new BasicHeader("Content-Type", "application/json"));

                httpPost.setEntity(se);

                // The login CSRF token and session cookie are sent with every request; if they are
                // empty, the request still goes out with empty header values.
                httpPost.setHeader("X-CSRF-Token", token);
                httpPost.setHeader("Cookie", cookie);

                //Executing the post method
                HttpResponse response = httpClient.execute(httpPost);
                responsecode = response.getStatusLine().getStatusCode();
                jsonResponse = EntityUtils.toString(response.getEntity());

                // Stored in the shared static fields, because AuditSubmitAction reads these after
                // get() instead of the returned result.
                responseCode = String.valueOf(responsecode);
                responseValue = jsonResponse;


                if (responseCode.equalsIgnoreCase("200")) {
                    // The return value is the body on status 200 and "FALSE" otherwise.
                    result = responseValue;
                } else {
                    result = "FALSE";
                }

            } catch (Exception e) {
                System.out.println("JSON Response code =====>>>" + responseCode);
                System.out.println("JSON Response result =====>>>" + responseValue);
                // This gets executed if
                // there is an error
                e.printStackTrace();

                // On failure, responseCode may still read "200" from the photo stage, but
                // responseValue was cleared before this call, so AuditSubmitAction's length check
                // rejects the report.
                progressBar.dismiss();
                t.send(new HitBuilders.ExceptionBuilder()
                        .setDescription(
                                new StandardExceptionParser(getApplicationContext(), null)
                                        .getDescription(Thread.currentThread().getName(), e))
                        .setFatal(false)
                        .build());

                result = "FALSE";
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {


            try {
                System.out.println("Onpost JSON Response result =====>>>" + result);
                System.out.println("onPost JSON Response result =====>>>" + result);
                System.out.println("JSON Response result =====>>>" + responseCode);
                System.out.println("JSON Response result =====>>>" + responseCode);

            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }


    /**
     * Uploads one Base64 image as JSON with imageName, image and imageKey to the
     * image/checkin_image_file endpoint. Its parameters are, in order, the name, the encoded data,
     * the key and the slot index.
     */
    private class uploadImage extends AsyncTask<String, Void, String> {


        @Override
        protected String doInBackground(String... params) {

            String name = params[0];
            String bal = params[1];
            String key = params[2];
            String index = params[3];

            String url = getResources().getString(R.string.GARMEVO_SERVER_URL);
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(url + "image/" + "checkin_image_file");

            int responsecode;
            String jsonResponse;

            try {

                JSONObject json = new JSONObject();
                json.put("imageName", name);
                json.put("image", bal);
                json.put("imageKey", key);

                StringEntity se = new StringEntity(json.toString());

                se.setContentType(new BasicHeader("Content-Type", "application/json"));

                httpPost.setEntity(se);

                httpPost.setHeader("X-CSRF-Token", token);
                httpPost.setHeader("Cookie", cookie);

                //Executing the post method
                HttpResponse response = httpClient.execute(httpPost);
                responsecode = response.getStatusLine().getStatusCode();
                jsonResponse = EntityUtils.toString(response.getEntity());

                // Written to the shared fields that AuditSubmitAction checks immediately after
                // get() to decide whether to continue the photo loop.
                responseCode = String.valueOf(responsecode);
                responseValue = jsonResponse;

                // The raw response body is appended whatever the status code. If the request
                // throws, nothing is appended and responseCode is cleared.
                photopathlist.add(jsonResponse);
            }  catch (Exception e) {
                // This gets executed if
                // there is an error
                responseCode = "";
                System.out.println("image exception");
                Log.v("Error in Logged in:", String.valueOf(e.getMessage()));

                t.send(new HitBuilders.ExceptionBuilder()
                        .setDescription(
                                new StandardExceptionParser(getApplicationContext(), null)
                                        .getDescription(Thread.currentThread().getName(), e))
                        .setFatal(false)
                        .build());
            }

            // Always returns an empty string; success or failure is reported only through
            // responseCode.
            return "";
        }

        @Override
        protected void onPostExecute(String result) {

        }
    }


    /**
     * Loads question titles from the database by type number: 1 fills the checklist titles, 2 the
     * photo titles, 3 the yes/no titles, and 4 the comment question. The lists are appended to,
     * not cleared, so calling this twice would duplicate rows.
     */
    public void getOfflineQuestions(){

        checkQues = facesHandler.getQuestionListData(1);

        for(int i=0;i<checkQues.size();i++){

            checkQuesList.add(checkQues.get(i).getQuestionTitle());
        }

        photoQues = facesHandler.getQuestionListData(2);

        for(int i=0;i<photoQues.size();i++){
            photoQuesList.add(photoQues.get(i).getQuestionTitle());
        }

        alertQues = facesHandler.getQuestionListData(3);

        for(int i=0;i<alertQues.size();i++){

            alertQuesList.add(alertQues.get(i).getQuestionTitle());
        }

        commentQues = facesHandler.getQuestionListData(4);

        // Each pass overwrites the comment fields, so the last type-4 question wins; with none,
        // commentQuestion stays null.
        for(int i=0;i<commentQues.size();i++){

            commentQuestion = commentQues.get(i).getQuestionTitle();
            commentTrackId  =  commentQues.get(i).getQuestionTrackId();

        }
    }


    /**
     * Replaces the standard title with a custom action bar view showing this screen's fixed title.
     */
    public void setCustomActionBar() {
        LayoutInflater mInflater = LayoutInflater.from(this);

        View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);
        TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.title_text);
        mTitleTextView.setText("Pending - Store Audit");
        actionBar.setCustomView(mCustomView);
        actionBar.setDisplayShowCustomEnabled(true);
    }

}
