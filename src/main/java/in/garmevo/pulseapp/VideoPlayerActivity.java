/*
 * Plays one video whose URL comes from the launching intent and records how long it stayed in the
 * foreground. Each onResume stamps a start time and each onStop stamps an end time, both in epoch
 * seconds. onStop then calls insertMatrixData, which writes one usage row into the local database.
 * That row combines the uid from the "garmevo_login_check" preferences with the nid, node type,
 * fid and file type from the intent, and it is marked as not yet uploaded.
 */
package in.garmevo.pulseapp;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import in.garmevo.pulse.POJO.DocumentMatrixDataBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.util.FontUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class VideoPlayerActivity extends Activity {
	VideoView videoView;
	ActionBar actionBar;
	private SharedPreferences sharedPreferences;
	SharedPreferences.Editor editsharedPreferences;
	Intent intent;
	String TAG = "com.ebookfrenzy.videoplayer";
	int pos;

	String updated;

	/**
	 * Static and replaced on every onCreate, so the last created instance's handler is the one
	 * shared.
	 */
	public static FacesDatabaseHandler sandiskDatabaseHandler;

	static int pendingTime=0;
	private static String cookie ;
	private static String token ;
	private static String nid ;
	String uid ;

	String startTime,endFilTtime;

	String toatleTime;
	String guid, fid, fileType, nodeType;
	String fileName;

	String year,month,week;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_player);
		ViewGroup root =(ViewGroup) findViewById(R.id.container);
		FontUtil.overrideFonts(this, root);
		actionBar = getActionBar();
		actionBar.hide();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(true);
		intent = getIntent();

		/** Init database **/
		sandiskDatabaseHandler = new FacesDatabaseHandler(this);
		sharedPreferences = getSharedPreferences("garmevo_login_check",Context.MODE_PRIVATE);
		editsharedPreferences = sharedPreferences.edit();
		cookie = sharedPreferences.getString("Cookie", "");
		token = sharedPreferences.getString("token", "");
		uid = sharedPreferences.getString("uid", "");

		// One random GUID per creation of this activity; every onStop insert during that lifetime
		// reuses it.
		UUID uuid = UUID.randomUUID();
		guid= uuid.toString();

		nid = intent.getStringExtra("nid");
		nodeType = intent.getStringExtra("nodeType");

		fid = intent.getStringExtra("fid");
		fileType = intent.getStringExtra("fileType");
		
		videoView = (VideoView) findViewById(R.id.my_Video_View);
		setCustomActionBar();
		// Position and video URL from the intent
		pos = intent.getIntExtra("pos", -1);
		String path = intent.getStringExtra("url");

		videoView.setVideoPath(path);

		MediaController mediaController = new MediaController(this);
		mediaController.setAnchorView(videoView);
		videoView.setMediaController(mediaController);

		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				Log.i(TAG, "Duration = " + videoView.getDuration());
			}
		});
		// Playback starts here, and onResume calls start() again each time the activity comes
		// back.
		videoView.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Whole epoch seconds as a string; it is reset on every resume, so a record covers only
		// the latest foreground stretch.
		startTime = String.valueOf(System.currentTimeMillis() / 1000);
		videoView.start();
	}

	@Override
	protected void onStop() {
		super.onStop();
		endFilTtime = String.valueOf(System.currentTimeMillis() / 1000);
		insertMatrixData();
	}
	public void setCustomActionBar() {

		LayoutInflater mInflater = LayoutInflater.from(this);

		View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);
		TextView view = (TextView) mCustomView.findViewById(R.id.title_text);
		view.setText("MediaPlayer");
	}

	private void insertMatrixData() {
		// Truncated to whole seconds and then multiplied back, so 12345678 ms becomes "12345" and
		// then 12345000 ms in the calendar.
		String currentTime = String.valueOf(System.currentTimeMillis() / 1000);
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(Long.parseLong(currentTime) * 1000);
		java.util.Date date = c.getTime();

		// "MM" gives a two-digit month, zero-padded, such as "03".
		String intMonth= (String) DateFormat.format("MM", date);
		year= String.valueOf(c.get(Calendar.YEAR));
		// The week within the month depends on the calendar's locale rules for the first day of
		// the week.
		week= String.valueOf(c.get(Calendar.WEEK_OF_MONTH));
		// Elapsed foreground seconds: a start of "100" and an end of "160" give 60.
		int totalTime=(Integer.valueOf(endFilTtime)-Integer.valueOf(startTime));

		List<DocumentMatrixDataBean> documentResult = new ArrayList<DocumentMatrixDataBean>();
		try {
			DocumentMatrixDataBean matrixdata = new DocumentMatrixDataBean();
			matrixdata.setDocument_matrix_uid(uid);
			matrixdata.setDocument_matrix_guid(guid);
			matrixdata.setDocument_matrix_fid(fid);
			matrixdata.setDocument_matrix_fileType(fileType);
			matrixdata.setDocument_matrix_nid(nid);
			matrixdata.setDocument_matrix_nodeType(nodeType);
			matrixdata.setDocument_matrix_updated(currentTime);
			matrixdata.setDocument_matrix_startTime(startTime);
			matrixdata.setDocument_matrix_endTime(endFilTtime);
			matrixdata.setDocument_matrix_totaleTime(String.valueOf(totalTime));
			matrixdata.setDocument_matrix_year(year);
			matrixdata.setDocument_matrix_month(intMonth);
			matrixdata.setDocument_matrix_week(week);
			// "0" marks the row as not yet uploaded.
			matrixdata.setDocument_matrix_uploaded("0");
			documentResult.add(matrixdata);

			long result_id = sandiskDatabaseHandler.insertDocumentMatrixData(documentResult);
			System.out.println("result_id = " + result_id);


		} catch (Exception e) {
			// Any failure here is printed and swallowed, so onStop still finishes and the row is
			// simply not recorded.
			e.printStackTrace();
		}
	}
}
