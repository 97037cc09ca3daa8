/*
 * Records one attendance mark. onCreate fills in the date and time and preselects End when today's
 * status is Start. It also starts a location lookup that fills latitude and longitude whenever it
 * answers. The camera button has a selfie written to photoFile, which onActivityResult shrinks and
 * turns into photoPath; onSaveInstanceState keeps photoFile so the camera result still finds its
 * file after the activity is recreated. submitAttendance stores the row locally, then either goes
 * straight to the submit screen offline or runs UploadAttendance, whose result sets the row's
 * upload status before moving on.
 */
package in.garmevo.pulse;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;

import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.util.FontUtil;
import in.garmevo.pulse.util.GarmevoUtil;
import in.garmevo.pulse.util.GoogleAnalyticsApplication;
import in.garmevo.pulse.util.MyLocation;
import in.garmevo.pulseapp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Marks the day's attendance: a front-camera selfie, the location and the day status. The record
 * is stored with upload 0, then sent the way DailyAttendancePendingDataActivity sends it (the
 * photo to image/checkin_image_file, then attendance_insert/upload). Whatever the outcome the
 * user lands on DailyAttendanceSubmitActivity; a record not accepted stays pending in the outbox.
 */
public class DailyAttendanceActivity extends Activity {

	/** The day values the attendance reports read. */
	private static final String[] DAYS = { "Start", "End", "Leave", "Week Off" };
	/**
	 * Matched in onActivityResult to pick out the camera's answer.
	 */
	private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;

	ActionBar actionBar;
	TextView attDate, attTime;
	Spinner daySpinner;
	ImageView attImage;
	Button capture, attendanceSubmit;
	FacesDatabaseHandler sandiskDatabaseHandler;
	ProgressDialog progressBar;
	Tracker t;
	/**
	 * unixTime and guid are fixed once at submit, and both the stored row and the uploaded header
	 * carry them.
	 */
	String cookie, token, uid, guid, unixTime, myDay;
	/** Local path of the selfie, null until one is taken. */
	String photoPath;
	/**
	 * Target file handed to the camera; it survives recreation through the saved instance state.
	 */
	File photoFile;
	/**
	 * Stay 0.0 if no fix arrives before submit, and are then stored and sent as 0.0.
	 */
	double latitude, longitude;
	/**
	 * Row id from insertAttendence, used to set the row's upload status after the upload.
	 */
	int sid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The camera app can outlive this activity; restoring the path here lets onActivityResult
		// find the file it wrote.
		if (savedInstanceState != null && savedInstanceState.getString("photoFile") != null) {
			photoFile = new File(savedInstanceState.getString("photoFile"));
		}
		setContentView(R.layout.activity_daily_attendance);
		ViewGroup root = (ViewGroup) findViewById(R.id.container);
		FontUtil.overrideFonts(this, root);
		t = ((GoogleAnalyticsApplication) getApplication())
				.getTracker(GoogleAnalyticsApplication.TrackerName.APP_TRACKER);

		actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(true);
		View mCustomView = LayoutInflater.from(this).inflate(R.layout.custom_actionbar, null);
		((TextView) mCustomView.findViewById(R.id.title_text)).setText("BA Attendance");
		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayShowCustomEnabled(true);

		SharedPreferences sharedPreferences = getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
		cookie = sharedPreferences.getString("Cookie", "");
		token = sharedPreferences.getString("token", "");
		uid = sharedPreferences.getString("uid", "");
		sandiskDatabaseHandler = new FacesDatabaseHandler(this);

		attDate = (TextView) findViewById(R.id.attendanceDateId);
		attTime = (TextView) findViewById(R.id.attendanceTimeId);
		daySpinner = (Spinner) findViewById(R.id.daySpinnerId);
		attImage = (ImageView) findViewById(R.id.attendanceImageViewId);
		capture = (Button) findViewById(R.id.captureImageId);
		attendanceSubmit = (Button) findViewById(R.id.attendanceSubmitId);

		Date d = new Date();
		attDate.setText(new SimpleDateFormat("dd-MMM-yyyy").format(d));
		attTime.setText(new SimpleDateFormat("h:mm a").format(d));

		ArrayAdapter<String> dayAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, DAYS);
		daySpinner.setAdapter(dayAdapter);
		// Once the day has been started, ending it is the likely next status.
		Calendar c = Calendar.getInstance();
		// Midnight today in Unix seconds is the lower bound of the status lookup. Milliseconds are
		// not reset, but the division by 1000 drops them.
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		if ("Start".equals(sandiskDatabaseHandler.retrieveTodayAttendanceStaus(
				String.valueOf(c.getTimeInMillis() / 1000), ToastUserMessage.getUnixTime()))) {
			// End is index 1 of DAYS; any other status keeps the default Start.
			daySpinner.setSelection(1);
		}

		// The fix arrives later; until then the coordinates stay 0.
		new MyLocation().getLocation(getApplicationContext(), new MyLocation.LocationResult() {
			@Override
			public void gotLocation(Location location) {
				// A null location keeps the coordinates as they were.
				if (location != null) {
					latitude = location.getLatitude();
					longitude = location.getLongitude();
				}
			}
		});

		capture.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				captureImage();
			}
		});

		attendanceSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitAttendance();
			}
		});
	}

	/**
	 * Asks a camera app for a front-camera photo written to Faces/Selfie. The answer comes back in
	 * onActivityResult.
	 */
	public void captureImage() {
		try {
			File dir = new File(getExternalFilesDir("Faces"), "/Selfie");
			dir.mkdirs();
			// The time-stamped name gives every capture its own file.
			photoFile = new File(dir, "SelfieImageIMG_" + System.currentTimeMillis() + ".jpg");
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The camera app writes to this Uri; the data intent of the result is not read.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
			// Asks for the front camera; honouring this extra is up to the camera app.
			intent.putExtra("android.intent.extras.CAMERA_FACING",
					Camera.CameraInfo.CAMERA_FACING_FRONT);
			startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
		} catch (Exception e) {
			e.printStackTrace();
			GarmevoUtil.showAppToast(this, "Camera is not available.");
		}
	}

	/**
	 * A taken photo is shrunk to 400x400 at JPEG quality 60 in place, so the file stored and
	 * uploaded is the small one, and shown as the preview.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE && resultCode == RESULT_OK) {
			try {
				// Decoded with 400x400 bounds and then scaled to exactly 400x400, so a 3000x4000
				// photo becomes a stretched 400x400 square.
				Bitmap bitmap = Bitmap.createScaledBitmap(ImageUploadForDell.decodeBitmapPath(
						photoFile.getPath(), 400, 400), 400, 400, false);
				// Overwrites the camera's file, so from here on only the small version exists.
				FileOutputStream fo = new FileOutputStream(photoFile);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fo);
				fo.close();
				// Set only after the write succeeds, so a failed resize leaves photoPath as it
				// was.
				photoPath = photoFile.getPath();
				attImage.setImageBitmap(DailyAttendancePendingDataActivity.getRoundedCornerBitmap(
						Bitmap.createScaledBitmap(bitmap, 200, 200, false)));
			} catch (Exception e) {
				e.printStackTrace();
				GarmevoUtil.showAppToast(this, "Please retake the image");
			}
		}
	}

	/**
	 * Start and End need a selfie; Leave and Week Off are sent with path "No Photo" when none was
	 * taken, as ConnectionSendDataToServer does for them.
	 */
	public void submitAttendance() {
		myDay = (String) daySpinner.getSelectedItem();
		if (photoPath == null && (myDay.equals("Start") || myDay.equals("End"))) {
			ToastUserMessage.message(this, "Please take a selfie.");
			return;
		}
		// Disabled so a second tap cannot store a second row; every path then finishes the
		// activity through openSubmit.
		attendanceSubmit.setEnabled(false);
		unixTime = ToastUserMessage.getUnixTime();
		guid = ToastUserMessage.getGUID();
		// Stored with upload status 0 before any network call, so the mark survives a failed or
		// interrupted upload; uid must parse as an int.
		sid = (int) sandiskDatabaseHandler.insertAttendence(Integer.parseInt(uid), unixTime,
				guid, String.valueOf(latitude), String.valueOf(longitude), myDay,
				photoPath == null ? "" : photoPath, "", 0, "");
		if (GarmevoUtil.isOnline(this)) {
			// Not cancelable, so the user waits for the upload result.
			progressBar = new ProgressDialog(this);
			progressBar.setCancelable(false);
			progressBar.setMessage("Please wait...");
			progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressBar.show();
			new UploadAttendance().execute();
		} else {
			openSubmit("Data has been saved and will be uploaded when connection is available.");
		}
	}

	/**
	 * Every submit path ends here; finishing takes this screen off the back stack once the submit
	 * screen opens.
	 */
	private void openSubmit(String message) {
		ToastUserMessage.message(this, message);
		startActivity(new Intent(this, DailyAttendanceSubmitActivity.class));
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		finish();
	}

	/**
	 * Posts the JSON body with the login cookie and CSRF token. Returns the response body of a
	 * 200, else null.
	 */
	private String post(String endpoint, JSONObject body) throws Exception {
		// The endpoint is appended to the server URL resource as it is.
		HttpPost httpPost = new HttpPost(getResources().getString(R.string.GARMEVO_SERVER_URL)
				+ endpoint);
		StringEntity se = new StringEntity(body.toString());
		se.setContentType(new BasicHeader("Content-Type", "application/json"));
		httpPost.setEntity(se);
		httpPost.setHeader("X-CSRF-Token", token);
		httpPost.setHeader("Cookie", cookie);
		HttpResponse response = new DefaultHttpClient().execute(httpPost);
		String s = EntityUtils.toString(response.getEntity()).trim();
		// The body is read for any status but is returned only for a 200.
		return response.getStatusLine().getStatusCode() == 200 ? s : null;
	}

	/**
	 * The two chained uploads of DailyAttendancePendingDataActivity: the selfie, whose response
	 * body is the server path, then the attendance header carrying that path.
	 */
	private class UploadAttendance extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... params) {
			try {
				// "No Photo" is the path sent when no selfie was taken, which only Leave and Week
				// Off allow.
				String responsePath = "No Photo";
				if (photoPath != null) {
					JSONObject json = new JSONObject();
					json.put("imageName", "SelfiePhoto");
					json.put("image", GarmevoUtil.encodeImageToString(photoPath));
					json.put("imageKey", guid);
					responsePath = post("image/checkin_image_file", json);
					// A failed or empty image upload stops before the header is sent, so the row
					// stays at upload 0.
					if (responsePath == null || responsePath.equals("")) {
						return null;
					}
				}
				JSONObject jsonhead = new JSONObject();
				jsonhead.put("guid", guid);
				jsonhead.put("update_date", unixTime);
				jsonhead.put("secret_id", "");
				jsonhead.put("latitude", String.valueOf(latitude));
				jsonhead.put("longitude", String.valueOf(longitude));
				jsonhead.put("path", responsePath);
				jsonhead.put("my_day", myDay);
				JSONObject json = new JSONObject();
				json.put("header", jsonhead);
				JSONObject jsonHead = new JSONObject();
				// The body wraps the single record as {"data":[{"header":{...}}]}.
				jsonHead.put("data", new JSONArray().put(json));
				return post("attendance_insert/upload", jsonHead);
			} catch (Exception e) {
				e.printStackTrace();
				// Reported to analytics as non-fatal; the null returned then leaves the row at 0
				// in onPostExecute.
				t.send(new HitBuilders.ExceptionBuilder()
						.setDescription(new StandardExceptionParser(getApplicationContext(), null)
								.getDescription(Thread.currentThread().getName(), e))
						.setFatal(false).build());
				return null;
			}
		}

		/**
		 * Upload 1 when both "result" and "status" are "true" (the photo is then deleted), 2 when
		 * only "status" is not; otherwise the record keeps 0.
		 */
		@Override
		protected void onPostExecute(String result) {
			if (progressBar != null) {
				progressBar.dismiss();
			}
			String message = "Data has been saved and will be uploaded when connection is available.";
			try {
				// A null result makes the JSONObject constructor throw, so failed uploads reach
				// the catch and keep the default message.
				JSONObject ob = new JSONObject(result);
				if (ob.getString("result").equals("true")) {
					if (ob.getString("status").equals("true")) {
						sandiskDatabaseHandler.updateAttendanceUploadStatus(sid, 1);
						if (photoPath != null) {
							// The selfie is removed only once the server has accepted both the
							// image and the record.
							new File(photoPath).delete();
						}
						message = "Data has been uploaded successfully.";
					} else {
						sandiskDatabaseHandler.updateAttendanceUploadStatus(sid, 2);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			openSubmit(message);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (photoFile != null) {
			outState.putString("photoFile", photoFile.getPath());
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// Up acts as Back, with its own exit animation.
			super.onBackPressed();
			overridePendingTransition(0, R.anim.right_out_left_in_details);
		}
		// Every item is reported as handled, including ones other than Up.
		return true;
	}
}
