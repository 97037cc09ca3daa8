/*
 * onCreate fixes the check-in time and guid once, builds the question rows from
 * FacesDatabaseHandler and starts an asynchronous location request. Each switch writes straight
 * into checkAnswer, and each photo row stores its index in photoIndex and a target file in
 * photoFile before starting the camera, so onActivityResult knows which slot to fill. Those two
 * values are saved across recreation because the camera can outlive this activity. The next button
 * packs whatever is filled at the moment of the tap, so unanswered switches go as false and
 * untaken photos as empty paths.
 */
package in.garmevo.pulse;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;

import in.garmevo.pulse.POJO.CustomerQuestionListBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.util.FontUtil;
import in.garmevo.pulse.util.GarmevoUtil;
import in.garmevo.pulse.util.GoogleAnalyticsApplication;
import in.garmevo.pulse.util.MyLocation;
import in.garmevo.pulseapp.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * First step of the store audit: the checklist questions (type 1) answered with switches and the
 * photo questions (type 2) answered with the camera. It takes the check-in time, a new guid and
 * the location, and hands them on to StoreAuditAlertActivity in checkBundle and photoBundle.
 */
public class StoreAuditChecklistActivity extends Activity {

	private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;

	ActionBar actionBar;
	TextView attTime, attDate;
	Button next;
	LinearLayout checkLayout, photoLayout;
	FacesDatabaseHandler facesHandler;
	Tracker t;
	/** Check-in time in milliseconds. */
	long unixTime;
	/**
	 * guid is made once in onCreate and sent with every tap of next, so going back and pressing
	 * again reuses it.
	 */
	String guid;
	/**
	 * latitude and longitude are 0 until the location callback writes them; pressing next before
	 * that sends 0, 0.
	 */
	double latitude, longitude;
	ArrayList<Integer> checkTrackId = new ArrayList<Integer>();
	ArrayList<Integer> photoTrackId = new ArrayList<Integer>();
	boolean[] checkAnswer;
	/** Local photo paths, "" where no photo was taken. */
	String[] photoAnswer;
	ImageView[] photoImages;
	/**
	 * photoIndex and photoFile describe the single camera request in flight; a new tap overwrites
	 * both.
	 */
	int photoIndex;
	File photoFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_audit_checklist);
		t = ((GoogleAnalyticsApplication) getApplication()).getTracker(
				GoogleAnalyticsApplication.TrackerName.APP_TRACKER);

		actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(true);
		View mCustomView = LayoutInflater.from(this).inflate(R.layout.custom_actionbar, null);
		((TextView) mCustomView.findViewById(R.id.title_text)).setText("Store Audit");
		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayShowCustomEnabled(true);

		attDate = (TextView) findViewById(R.id.attendanceDateId);
		attTime = (TextView) findViewById(R.id.attendanceTimeId);
		checkLayout = (LinearLayout) findViewById(R.id.checklistViewId);
		photoLayout = (LinearLayout) findViewById(R.id.photoViewlist);
		next = (Button) findViewById(R.id.btnAlert);
		facesHandler = new FacesDatabaseHandler(this);

		// unixTime is fixed when the screen is created, not when next is pressed, so time spent on
		// the checklist is not counted.
		unixTime = System.currentTimeMillis();
		guid = ToastUserMessage.getGUID();
		Date d = new Date(unixTime);
		// Both labels show the same instant; h:mm a is 12-hour time with no leading zero on the
		// hour.
		attDate.setText(new SimpleDateFormat("dd-MMM-yyyy").format(d));
		attTime.setText(new SimpleDateFormat("h:mm a").format(d));

		// photoAnswer and checkAnswer are rebuilt fresh here; only photoIndex and photoFile are
		// read back from the saved state.
		getOfflineQuestions();
		if (savedInstanceState != null) {
			photoIndex = savedInstanceState.getInt("photoIndex");
			String savedPhotoPath = savedInstanceState.getString("photoFile");
			// A recreation with no camera request in flight saved no path, so photoFile stays
			// null.
			if (savedPhotoPath != null) {
				photoFile = new File(savedPhotoPath);
			}
		}
		FontUtil.overrideFonts(this, (ViewGroup) findViewById(R.id.container));

		// The fix arrives later; until then the coordinates stay 0.
		new MyLocation().getLocation(getApplicationContext(), new MyLocation.LocationResult() {
			@Override
			public void gotLocation(Location location) {
				if (location != null) {
					latitude = location.getLatitude();
					longitude = location.getLongitude();
				}
			}
		});

		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Arrays are passed as they stand, so with no type 1 questions checkAns is an
				// empty array, not null.
				Bundle checkBundle = new Bundle();
				checkBundle.putLong("unixTime", unixTime);
				checkBundle.putIntegerArrayList("checkId", checkTrackId);
				checkBundle.putBooleanArray("checkAns", checkAnswer);
				checkBundle.putString("guid", guid);
				checkBundle.putDouble("latitude", latitude);
				checkBundle.putDouble("longitude", longitude);
				Bundle photoBundle = new Bundle();
				photoBundle.putIntegerArrayList("photoId", photoTrackId);
				photoBundle.putStringArray("photoAns", photoAnswer);
				Intent i1 = new Intent(StoreAuditChecklistActivity.this,
						StoreAuditAlertActivity.class);
				i1.putExtra("checkBundle", checkBundle);
				i1.putExtra("photoBundle", photoBundle);
				startActivity(i1);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});
	}

	/**
	 * One checklist_listview row with a switch per type 1 question and one review_item_list row
	 * per type 2 question; tapping a photo row opens the camera for it. Answers are indexed like
	 * the track ids.
	 */
	public void getOfflineQuestions() {
		LayoutInflater inflater = LayoutInflater.from(this);
		// Type 1 rows: checkAnswer is sized to the question count and every entry starts false.
		List<CustomerQuestionListBean> checkQues = facesHandler.getQuestionListData(1);
		checkAnswer = new boolean[checkQues.size()];
		for (int i = 0; i < checkQues.size(); i++) {
			// position is copied into a final local so each listener writes its own slot; for the
			// third question it is 2.
			final int position = i;
			checkTrackId.add(checkQues.get(i).getQuestionTrackId());
			View row = inflater.inflate(R.layout.checklist_listview, checkLayout, false);
			((TextView) row.findViewById(R.id.checklist_textId))
					.setText(checkQues.get(i).getQuestionTitle());
			((Switch) row.findViewById(R.id.checklist_switchId))
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
							checkAnswer[position] = isChecked;
						}
					});
			checkLayout.addView(row);
		}

		List<CustomerQuestionListBean> photoQues = facesHandler.getQuestionListData(2);
		photoAnswer = new String[photoQues.size()];
		photoImages = new ImageView[photoQues.size()];
		for (int i = 0; i < photoQues.size(); i++) {
			final int position = i;
			photoTrackId.add(photoQues.get(i).getQuestionTrackId());
			// Every photo slot starts as an empty path, which is what gets sent for a photo never
			// taken.
			photoAnswer[i] = "";
			View row = inflater.inflate(R.layout.review_item_list, photoLayout, false);
			((TextView) row.findViewById(R.id.item_name))
					.setText(photoQues.get(i).getQuestionTitle());
			((TextView) row.findViewById(R.id.item_value)).setText("Take Photo");
			photoImages[i] = (ImageView) row.findViewById(R.id.item_image);
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					captureImage(position);
				}
			});
			photoLayout.addView(row);
		}
	}

	/**
	 * Asks a camera app for a photo written to Faces/CheckAuditPhoto. The answer comes back in
	 * onActivityResult.
	 */
	public void captureImage(int position) {
		try {
			photoIndex = position;
			File dir = new File(getExternalFilesDir("Faces"), "/CheckAuditPhoto");
			dir.mkdirs();
			// The file name carries the current milliseconds, so each capture gets its own file
			// and a retake leaves the earlier file on disk.
			photoFile = new File(dir, "AuditIMG_" + System.currentTimeMillis() + ".jpg");
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// With EXTRA_OUTPUT the camera writes the image to the file instead of returning a
			// bitmap, so onActivityResult reads the file path.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
			startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
		} catch (Exception e) {
			e.printStackTrace();
			GarmevoUtil.showAppToast(this, "Camera is not available.");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE && resultCode == RESULT_OK) {
			// Only a RESULT_OK answer records the path; a cancelled capture leaves the slot as it
			// was.
			photoAnswer[photoIndex] = photoFile.getPath();
			try {
				// decodeBitmapPath is given 100x100 and its result is then forced to exactly
				// 100x100, so a non-square photo is stretched.
				photoImages[photoIndex].setImageBitmap(Bitmap.createScaledBitmap(
						ImageUploadForDell.decodeBitmapPath(photoFile.getPath(), 100, 100), 100, 100,
						false));
			} catch (Exception e) {
				e.printStackTrace();
				// A failed thumbnail is reported as non-fatal; the path stays recorded, so the
				// photo is still sent.
				t.send(new HitBuilders.ExceptionBuilder()
						.setDescription(new StandardExceptionParser(getApplicationContext(), null)
								.getDescription(Thread.currentThread().getName(), e))
						.setFatal(false).build());
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved so that a recreation while the camera is open still knows which slot and file the
		// answer belongs to.
		outState.putInt("photoIndex", photoIndex);
		if (photoFile != null) {
			outState.putString("photoFile", photoFile.getPath());
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// Only the up arrow closes the screen, but every item is reported as handled because
			// true is always returned.
			super.onBackPressed();
			overridePendingTransition(0, R.anim.right_out_left_in_details);
		}
		return true;
	}
}
