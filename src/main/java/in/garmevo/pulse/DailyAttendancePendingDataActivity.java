/*
 * Shows one attendance record that was saved earlier but not yet uploaded, and lets the user send
 * it again. onCreate fills static fields from the launching Intent and from the login
 * SharedPreferences, loads the cached user profile, and shows the record's date, time and photo.
 * Submit runs a two-step upload. uploadImage posts the photo, and its onPostExecute builds the
 * attendance JSON from the returned path and calls uploadAttendanceDataToServer. Most outcomes
 * write an upload status for the record through FacesDatabaseHandler, and most open
 * OutboxListActivity; when offline, the uploads are skipped and the record is marked with status
 * 0.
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
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;

import in.garmevo.pulse.POJO.UserProfileBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.util.GarmevoUtil;
import in.garmevo.pulse.util.FontUtil;
import in.garmevo.pulse.util.GoogleAnalyticsApplication;
import in.garmevo.pulseapp.R;

import java.io.File;
import java.text.SimpleDateFormat;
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

/**
 * Must be started with string extras "id" (a decimal integer), "guid", "latitude", "longitude",
 * "date" (unix seconds as a decimal string), "path" (a local image file path) and "day". onCreate
 * parses "id" and "date", so a missing or non-numeric value for either throws there.
 */
public class DailyAttendancePendingDataActivity extends Activity {
    ActionBar actionBar;
    /**
     * Profile values read from the local database. Being static, they keep the last loaded values
     * across instances, so a user with no profile rows sees what an earlier instance loaded, or
     * empty strings.
     */
    private static String dbUserName = "", dbUserZone = "", dbUserCity = "",
            dbUserLevel = "", dbUserPoints = "";
    ImageView attImage;
    Button attendanceSubmit;
    private boolean insert;
    /**
     * Created in onCreate and used by every database read and status update here. It is public and
     * static, so the handler of the most recently created instance is the one all this code
     * reaches.
     */
    public static FacesDatabaseHandler sandiskDatabaseHandler;
    TextView name, place, attDate, attTime, spinner;
    /**
     * Record data shared by the two upload tasks. onCreate sets guid, latitude, longitude,
     * unixTime, cookie, uid and token, and uploadAttendance sets secretCode. uploadImage sets
     * responsePath to the image server's reply, which becomes the "path" field of the attendance
     * request.
     */
    private static String guid, latitude, longitude, secretCode, unixTime,
            cookie, uid, token, responsePath = "";
    /**
     * One-element array built in uploadImage.onPostExecute and sent by
     * uploadAttendanceDataToServer under the key "data".
     */
    JSONArray jsonCompleteData;
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    public static final int MEDIA_TYPE_IMAGE = 1;
    private static String IMAGE_DIRECTORY_NAME = "CheckAuditPhoto";
    ProgressDialog progressBar;
    private SharedPreferences sharedPreferences;
    String isAcer;
    private String lFileUri;
    int compressQuality = 40;
    private static String IMAGE_NAME = "";
    Intent intent;
    Tracker t;
    /**
     * Database row id of the record, parsed from the "id" extra; every status update and the
     * secret-code update pass it.
     */
    private static int sid = 0;
    /**
     * Text of the "day" extra, shown in the spinner TextView and sent to the server as "my_day".
     */
    private static String myDay = "";
    private boolean flag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_attendance_pending_data);

        // Applies the app's font to every view under the container, so it runs right after
        // setContentView.
        ViewGroup root = (ViewGroup) findViewById(R.id.container);
        FontUtil.overrideFonts(this, root);

        isAcer = getResources().getString(R.string.isAcer);
        intent = getIntent();

        t = ((GoogleAnalyticsApplication) getApplication())
                .getTracker(GoogleAnalyticsApplication.TrackerName.APP_TRACKER);

        actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayUseLogoEnabled(true);

        attImage = (ImageView) findViewById(R.id.attendanceImageViewId);
        attendanceSubmit = (Button) findViewById(R.id.attendanceSubmitId);

        // Integer.parseInt throws NumberFormatException if the extra is absent or not a whole
        // number, which ends onCreate.
        sid = Integer.parseInt(intent.getStringExtra("id"));
        guid = intent.getStringExtra("guid");
        latitude = intent.getStringExtra("latitude");
        longitude = intent.getStringExtra("longitude");
        unixTime = intent.getStringExtra("date");
        // Local file path of the captured photo; setPic, the image encoding and the delete after a
        // successful upload all read this same path.
        lFileUri = intent.getStringExtra("path");

        myDay = intent.getStringExtra("day");

        setCustomActionBar();

        sandiskDatabaseHandler = new FacesDatabaseHandler(this);

        name = (TextView) findViewById(R.id.userNameId);
        place = (TextView) findViewById(R.id.userPlaceId);
        attDate = (TextView) findViewById(R.id.attendanceDateId);
        attTime = (TextView) findViewById(R.id.attendanceTimeId);
        spinner = (TextView) findViewById(R.id.spinnerValueId);
        spinner.setText(myDay);

        // Session values stored at login. cookie and token go into the Cookie and X-CSRF-Token
        // headers of both POSTs, and uid selects the profile rows; a missing key gives an empty
        // string.
        sharedPreferences = getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);

        cookie = sharedPreferences.getString("Cookie", "");
        token = sharedPreferences.getString("token", "");
        uid = sharedPreferences.getString("uid", "");

        // Needs uid from the lines above and the handler created earlier, so it must stay after
        // both.
        getOffileUserProfileData();

        // the stored date is a unix timestamp in seconds
        Calendar c = Calendar.getInstance();
        // The seconds are multiplied by 1000 as a long, so "1500000000" becomes 1500000000000
        // milliseconds with no int overflow.
        c.setTimeInMillis(Long.parseLong(unixTime) * 1000);
        Date d = c.getTime();

        // Both formats use the default locale and time zone. The date shows as a two-digit day, a
        // short month name and a four-digit year, and the time uses a 12-hour clock with an AM/PM
        // marker.
        String dateValue = new SimpleDateFormat("dd-MMM-yyyy").format(d);
        String mHour = new SimpleDateFormat("h:mm a").format(d);

        attDate.setText(dateValue);
        attTime.setText(mHour);

        // The button always passes an empty secret code, so the record's stored secret code is set
        // to empty before each upload attempt.
        attendanceSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                uploadAttendance("");
            }
        });
    }

    public static boolean isNumeric(String str) {
        boolean flag = false;
        try {
            int i = Integer.parseInt(str);
            flag = true;
        } catch (NumberFormatException nfe) {

        }
        return flag;
    }

    /**
     * Saves the secret code to the record first, so it is stored even when the device is offline.
     * When online it starts the image-then-data upload; when offline it marks the record with
     * status 0 and opens the outbox list.
     */
    public void uploadAttendance(String secretId) {
        secretCode = secretId;
        sandiskDatabaseHandler.updateAttendanceHeader(sid, secretId);
        if (GarmevoUtil.isOnline(this)) {
            uploadDataToServer();
        } else {

            ToastUserMessage.message(this,
                    "Data has been saved and will be uploaded when connection is available.");
            // Status 0 is also what uploadAttendanceDataToServer writes when the server cannot be
            // reached, so offline submits and failed uploads end in the same state.
            sandiskDatabaseHandler.updateAttendanceUploadStatus(sid, 0);
            Intent i1 = new Intent(this, OutboxListActivity.class);
            startActivity(i1);
        }
    }

    /**
     * Shows a spinner that cannot be cancelled and encodes the photo at lFileUri into a string
     * with GarmevoUtil. It then hands that string to uploadImage, together with the fixed name
     * "SelfiePhoto" and the record's guid as the image key. The dialog is dismissed later by the
     * upload callback that ends the flow.
     */
    public void uploadDataToServer() {

        try {
            progressBar = new ProgressDialog(
                    DailyAttendancePendingDataActivity.this);
            progressBar.setCancelable(false);
            progressBar.setMessage("Please wait...");
            progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressBar.show();

            String bal = GarmevoUtil.encodeImageToString(lFileUri);

            // Argument order matters: uploadImage reads params[0] as imageName, params[1] as image
            // and params[2] as imageKey.
            new uploadImage().execute("SelfiePhoto", bal, guid);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The ImageView has zero width and height until it is laid out, so the photo is decoded here
     * rather than in onCreate. This runs on every focus change, so the image is decoded again each
     * time the window regains focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        setPic();
    }

    /**
     * Decodes the photo downsampled to about the view size, squashes it to 200 by 200 pixels,
     * rotates it from its EXIF orientation and shows it with rounded corners. Any exception is
     * sent to Google Analytics as non-fatal and leaves the view as it was.
     */
    private void setPic() {
        try {

            int targetW = attImage.getWidth();
            int targetH = attImage.getHeight();

            /* Get the size of the image */
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and
            // allocates no pixels.
            bmOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(lFileUri, bmOptions);
            int photoW = bmOptions.outWidth;
            int photoH = bmOptions.outHeight;

            // Integer division gives the smaller whole ratio: a 3264 by 2448 photo in a 400 by 300
            // view gives min(8, 8) = 8. A view of zero size makes this divide by zero, which the
            // catch below handles. A photo smaller than the view gives 0, which the decoder treats
            // as 1.
            int scaleFactor = Math.min(photoW / targetW, photoH / targetH);

            /* Set bitmap options to scale the image decode target */
            bmOptions.inJustDecodeBounds = false;
            // The decoder rounds the sample size down to a power of two and divides each side by
            // it, so 8 decodes the example photo at 408 by 306.
            bmOptions.inSampleSize = scaleFactor;
            bmOptions.inPurgeable = true;

            /* Decode the JPEG file into a Bitmap */
            Bitmap mBitmap = BitmapFactory.decodeFile(lFileUri, bmOptions);
            // Scaling to a fixed 200 by 200 ignores the aspect ratio, so the 408 by 306 decode is
            // stretched into a square.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(mBitmap, 200, 200,
                    false);

            ExifInterface exif = new ExifInterface(lFileUri);

            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            // In EXIF, orientation 3 means the image must be turned 180 degrees and 6 means 90
            // degrees clockwise; any other value is shown as decoded.
            switch (orientation) {
                case 3:
                    attImage.setImageBitmap(getRoundedCornerBitmap(rotateImage(
                            scaledBitmap, 180)));
                    System.out.println("Landscape");
                    break;
                case 6:
                    attImage.setImageBitmap(getRoundedCornerBitmap(rotateImage(
                            scaledBitmap, 90)));
                    System.out.println("Portrait");
                    break;
                default:
                    attImage.setImageBitmap(getRoundedCornerBitmap(scaledBitmap));
                    System.out.println("No Land Porta");
            }

        } catch (Exception e) {
            e.printStackTrace();
            // send exceptions to google analytics
            t.send(new HitBuilders.ExceptionBuilder()
                    .setDescription(
                            new StandardExceptionParser(
                                    getApplicationContext(), null)
                                    .getDescription(Thread.currentThread()
                                            .getName(), e)).setFatal(false) // non-fatal exception
                    .build());
        }
    }

    /**
     * Same display steps as setPic, but with a fixed sample size of 8 and a filtered 150 by 150
     * scale, so it does not depend on the view's measured size. Throwable is caught as well, so
     * errors such as running out of memory while decoding are printed instead of propagating.
     */
    private void previewCapturedImage() {
        try {

            // bitmap factory
            BitmapFactory.Options options = new BitmapFactory.Options();

            options.inSampleSize = 8;

            Bitmap mBitmap = BitmapFactory.decodeFile(lFileUri, options);

            // Passing true applies bilinear filtering, unlike the unfiltered scale in setPic.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(mBitmap, 150, 150,
                    true);

            ExifInterface exif = new ExifInterface(lFileUri);

            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case 3:
                    attImage.setImageBitmap(getRoundedCornerBitmap(rotateImage(
                            scaledBitmap, 180)));
                    System.out.println("Landscape");
                    break;
                case 6:
                    attImage.setImageBitmap(getRoundedCornerBitmap(rotateImage(
                            scaledBitmap, 90)));
                    System.out.println("Portrait");
                    break;
                default:
                    attImage.setImageBitmap(getRoundedCornerBitmap(scaledBitmap));
                    System.out.println("No Land Porta");
            }

        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Returns a new bitmap turned by the given degrees. createBitmap places the result so it
     * starts at 0,0, and a 90-degree turn swaps width and height. On any exception the source
     * bitmap is returned unchanged.
     */
    public Bitmap rotateImage(Bitmap src, int degree) {

        // create new matrix object
        try {
            Matrix matrix = new Matrix();
            // setup rotation degree
            matrix.setRotate(degree);
            // create a new bitmap from the original using the matrix to
            // transform the result
            src = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(),
                    matrix, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // return the rotated bitmap
        return src;
    }

    /**
     * Masks the bitmap with an 8-pixel corner radius. An opaque rounded rectangle is drawn first,
     * then SRC_IN draws the source only inside that shape, leaving the corners transparent. The
     * output has the same size as the input; if creating or drawing it throws, the input bitmap
     * itself is returned.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {

        Bitmap output = null;
        try {
            output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            final int color = 0xff424242;
            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            final RectF rectF = new RectF(rect);
            final float roundPx = 8;

            paint.setAntiAlias(true);
            // Clears the new ARGB_8888 canvas to fully transparent, so the areas outside the
            // rounded rectangle stay empty.
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(color);
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

            // SRC_IN keeps source pixels only where the destination already has alpha, so the grey
            // fill only sets the mask shape and its colour never shows.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, rect, rect, paint);

        } catch (Exception e) {
            output = bitmap;
        }

        return output;
    }

    /**
     * Reads the profile rows for uid and shows the name, plus the city and zone on two lines. With
     * several rows the last row's values win; with none, the static fields keep their earlier
     * values.
     */
    public void getOffileUserProfileData() {
        try {

            List<UserProfileBean> listData = sandiskDatabaseHandler.getUserProfileData(uid);

            for (UserProfileBean obj : listData) {
                dbUserName = obj.getUserName();
                dbUserZone = obj.getUserZone();
                dbUserCity = obj.getUserCity();
                dbUserLevel = obj.getUserLevel();
                dbUserPoints = obj.getUserPoints();
            }

            name.setText(dbUserName);
            String city = dbUserCity + "\n" + dbUserZone;
            place.setText(city);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("on resumeeee");
    }

    /**
     * Posts {"data": jsonCompleteData} to attendance_insert/upload on a background thread and
     * handles the reply on the UI thread. doInBackground returns the trimmed body on HTTP 200 and
     * "FALSE" on any other status or exception. onPostExecute maps that result to an upload status
     * and a screen change, then dismisses the progress dialog opened in uploadDataToServer.
     */
    private void uploadAttendanceDataToServer() {
        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {
                String s = "";
                try {

                    String url = getResources().getString(R.string.GARMEVO_SERVER_URL);
                    JSONObject jsonHead = new JSONObject();
                    jsonHead.put("data", jsonCompleteData);

                    System.out.println("" + jsonCompleteData);

                    HttpClient httpClient = new DefaultHttpClient();

                    HttpPost httpPost = new HttpPost(url
                            + "attendance_insert/upload");
                    StringEntity se = new StringEntity(jsonHead.toString());

                    se.setContentType(new BasicHeader("Content-Type",
                            "application/json"));

                    httpPost.setEntity(se);

                    httpPost.setHeader("X-CSRF-Token", token);
                    httpPost.setHeader("Cookie", cookie);

                    // Execute HTTP Post Request
                    HttpResponse response = httpClient.execute(httpPost);

                    String postDataResponse = EntityUtils.toString(
                            response.getEntity()).trim();
                    int responsecode = response.getStatusLine().getStatusCode();
                    String postDataResponseStatus = String.valueOf(responsecode);

                    System.out.println("respone msg" + postDataResponse);
                    System.out.println("respone mcode===" + postDataResponseStatus);

                    // The status code is compared as text, so only exactly 200 counts; any other
                    // code, 201 included, is treated as failure.
                    if (postDataResponseStatus.equalsIgnoreCase("200")) {
                        s = postDataResponse;

                    } else {
                        s = "FALSE";
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // send exceptions to google analytics
                    t.send(new HitBuilders.ExceptionBuilder()
                            .setDescription(
                                    new StandardExceptionParser(
                                            getApplicationContext(), null)
                                            .getDescription(Thread.currentThread()
                                                    .getName(), e))
                            .setFatal(false) // non-fatal exception
                            .build());

                    s = "FALSE";
                }

                return s;

            }

            @Override
            protected void onPostExecute(String result) {

                try {

                    // A 200 body is expected to be a JSON object with string fields "result" and
                    // "status". If it is not, the constructor or getString throws, and the catch
                    // only dismisses the dialog, leaving the stored status unchanged.
                    if (!result.equalsIgnoreCase("FALSE")) {
                        JSONObject ob = new JSONObject(result);
                        String output = ob.getString("result");
                        String status = ob.getString("status");

                        System.out.println("Output>>>>" + output + "Statu>>>" + status);

                        // If result and status are both "true", the record is marked 1, the local
                        // photo is deleted and the outbox opens. If result is "true" and status is
                        // anything else, the record is marked 2 and this screen stays open so the
                        // user can submit again. Any other result leaves the stored status
                        // unchanged and opens the outbox.
                        if (output.equals("true")) {

                            if (status.equals("true")) {

                                sandiskDatabaseHandler.updateAttendanceUploadStatus(
                                        sid, 1);

                                try {

                                    // The photo is deleted only after the server accepts the
                                    // record, so a failed upload can be retried with the same
                                    // file.
                                    if (lFileUri != null) {
                                        File f = new File(lFileUri);
                                        f.delete();
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                ToastUserMessage.message(
                                        DailyAttendancePendingDataActivity.this,
                                        "Data has been uploaded successfully.");

                                Intent i1 = new Intent(
                                        DailyAttendancePendingDataActivity.this,
                                        OutboxListActivity.class);
                                startActivity(i1);

                            } else {
                                sandiskDatabaseHandler.updateAttendanceUploadStatus(
                                        sid, 2);
                                ToastUserMessage.message(
                                        DailyAttendancePendingDataActivity.this,
                                        "Invalid Secert Code. Please submit again.");
                            }

                        } else {

                            ToastUserMessage.message(
                                    DailyAttendancePendingDataActivity.this,
                                    "Data has been saved and will be uploaded when connection is available.");

                            Intent i1 = new Intent(
                                    DailyAttendancePendingDataActivity.this,
                                    OutboxListActivity.class);
                            startActivity(i1);
                        }

                    } else {

                        // An HTTP failure or a network exception ends here and marks the record 0,
                        // the same state as an offline submit.
                        ToastUserMessage
                                .message(
                                        DailyAttendancePendingDataActivity.this,
                                        "Data has been saved and will be uploaded when connection is available.");
                        sandiskDatabaseHandler.updateAttendanceUploadStatus(sid, 0);
                        Intent i1 = new Intent(
                                DailyAttendancePendingDataActivity.this,
                                OutboxListActivity.class);
                        startActivity(i1);

                    }

                    if (progressBar != null) {
                        progressBar.dismiss();
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                    if (progressBar != null) {
                        progressBar.dismiss();
                    }
                }

            }
        }.execute(null, null, null);
    }

    /**
     * Posts the photo as JSON fields imageName, image and imageKey to image/checkin_image_file.
     * doInBackground returns the HTTP status as text, or an empty string on exception, and on 200
     * stores the response body in the static responsePath. onPostExecute goes on to the attendance
     * upload only when the status is 200 and responsePath is not empty. Otherwise it dismisses the
     * dialog, shows the saved message, opens the outbox and finishes this activity without
     * changing the record's stored upload status.
     */
    private class uploadImage extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            String s = "";
            String name = params[0];
            String bal = params[1];
            String key = params[2];

            String url = getResources().getString(R.string.GARMEVO_SERVER_URL);
            HttpClient httpClient = new DefaultHttpClient();

            HttpPost httpPost = new HttpPost(url
                    + "image/checkin_image_file");

            try {

                JSONObject json = new JSONObject();
                json.put("imageName", name);
                json.put("image", bal);
                json.put("imageKey", key);

                StringEntity se = new StringEntity(json.toString());

                se.setContentType(new BasicHeader("Content-Type",
                        "application/json"));

                httpPost.setEntity(se);

                httpPost.setHeader("X-CSRF-Token", token);
                httpPost.setHeader("Cookie", cookie);

                // Execute HTTP Post Request
                HttpResponse response = httpClient.execute(httpPost);

                int responsecode = response.getStatusLine().getStatusCode();

                System.out.println("responsecode =====>>>"
                        + String.valueOf(responsecode));

                // Only a 200 reply writes responsePath. The body is stored untrimmed and becomes
                // the "path" field of the attendance request.
                if (responsecode == 200) {
                    responsePath = EntityUtils.toString(response.getEntity());
                    System.out.println("responseeee =====>>>" + responsePath);

                }

                s = String.valueOf(responsecode);

            } catch (Exception e) {
                System.out.println("image upload exception");
                Log.v("Error in Logged in:", String.valueOf(e.getMessage()));
                // send exceptions to google analytics
                t.send(new HitBuilders.ExceptionBuilder()
                        .setDescription(
                                new StandardExceptionParser(
                                        getApplicationContext(), null)
                                        .getDescription(Thread.currentThread()
                                                .getName(), e)).setFatal(false) // non-fatal exception
                        .build());

                // An empty result fails the "200" check in onPostExecute, so exceptions take the
                // same path as non-200 statuses.
                s = "";
            }

            return s;
        }

        @Override
        protected void onPostExecute(String result) {

            if (result.equals("200") && !responsePath.equals("")) {

                try {

                    // Header fields for the attendance endpoint. update_date carries the original
                    // unix-seconds string, not the formatted date. latitude and longitude pass
                    // through String.valueOf, so a missing extra is sent as the text "null".
                    JSONObject jsonhead = new JSONObject();
                    jsonhead.put("guid", guid);
                    jsonhead.put("update_date", unixTime);
                    jsonhead.put("secret_id", secretCode);
                    jsonhead.put("latitude", String.valueOf(latitude));
                    jsonhead.put("longitude", String.valueOf(longitude));
                    jsonhead.put("path", responsePath);
                    jsonhead.put("my_day", myDay);

                    JSONObject json = new JSONObject();
                    json.put("header", jsonhead);

                    // A new array is made on each call, so repeated submits send one record rather
                    // than adding up.
                    jsonCompleteData = new JSONArray();
                    jsonCompleteData.put(json);

                } catch (Exception e) {
                    e.printStackTrace();

                    // send exceptions to google analytics
                    t.send(new HitBuilders.ExceptionBuilder()
                            .setDescription(
                                    new StandardExceptionParser(
                                            getApplicationContext(), null)
                                            .getDescription(Thread.currentThread()
                                                    .getName(), e))
                            .setFatal(false) // non-fatal exception
                            .build());
                }

                // Chains the second request; the progress dialog stays up until that request's
                // callback dismisses it.
                uploadAttendanceDataToServer();

            } else {

                if (progressBar != null) {
                    progressBar.dismiss();
                }

                ToastUserMessage
                        .message(
                                DailyAttendancePendingDataActivity.this,
                                "Data has been saved and will be uploaded when connection is available.");
                Intent i1 = new Intent(
                        DailyAttendancePendingDataActivity.this,
                        OutboxListActivity.class);
                startActivity(i1);
                // Only this failure path finishes the activity; the other paths that open the
                // outbox leave it on the back stack.
                finish();

            }

        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        System.out.println("back");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Replaces the action bar title with an inflated custom view whose title text is fixed. It
     * dereferences actionBar, so onCreate calls it only after that field is set.
     */
    @SuppressWarnings("deprecation")
    public void setCustomActionBar() {
        LayoutInflater mInflater = LayoutInflater.from(this);

        // inflate a custom view of actionbar
        View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);
        TextView title_text = (TextView) mCustomView
                .findViewById(R.id.title_text);
        title_text.setText("BA Attendance -Pending");
        actionBar.setCustomView(mCustomView);
        actionBar.setDisplayShowCustomEnabled(true);
    }

}
