/*
 * Plays a downloaded training offline. onCreate finds the index.html inside the training's
 * unzipped folder under the app's external Sandisk/TrainingVideo directory. It loads that page as
 * a file URL in a JavaScript-enabled HTML5WebView, tagged with a userid query built from tid and
 * uid. The lifecycle carries the timing: onResume stamps startTime and reloads the page, onPause
 * blanks it, and onStop stamps endFilTtime and stores one DocumentMatrixDataBean row through
 * FacesDatabaseHandler. Each visible stretch therefore becomes its own record, and all of them
 * share the guid made in onCreate. The system screen-off timeout is raised on create and put back
 * on destroy.
 */
package in.garmevo.pulse;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.view.KeyEvent;

import in.garmevo.pulse.POJO.DocumentMatrixDataBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.util.MyLocation;
import in.garmevo.pulseapp.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class TrainingOfflineActivity extends Activity {
	Activity activity;
	private static String mainUrl;
	String baseUrl;
	SharedPreferences sharedPreferences;
	private static String cookie, token;
	ActionBar actionBar;
	HTML5WebView web;
	String tid, uid, guid;
	Intent intent;
	String nodeType;
	String updated,fid;
	String startTime, endFilTtime, fileType; 
	String toatleTime;
	public static FacesDatabaseHandler sandiskDatabaseHandler;
	private static int preSetTimeOut;
	private static int pendingTime =0;
	String year, month, week;
	private static Double latitude;
	private static Double longitude;
	String path = "";
	private String taken = "";
	private String isSandisk = "";
	String fileName;
	AlertDialog alertDialog;

	/**
	 * Copies the coordinates of each non-null fix into the static latitude and longitude fields; a
	 * null location leaves the previous values in place.
	 */
	public MyLocation.LocationResult locationResult = new MyLocation.LocationResult() {
		@Override
		public void gotLocation(Location location) {
			if (location != null) {
				try {
					longitude = location.getLongitude();
					latitude = location.getLatitude();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	};

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.hide();
		intent = getIntent();
		// Once here: run on every resume, it kept this screen's own 10 min as the user's timeout
		// from the second resume on, and onDestroy restored that.
		setTimeout(4);
		// Any exception in this block is only printed, and the activity then stays up without the
		// web view as its content.
		try {
			sandiskDatabaseHandler = new FacesDatabaseHandler(this);
			sharedPreferences = getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
			cookie = sharedPreferences.getString("Cookie", "");
			mainUrl = getResources().getString(R.string.GARMEVO_SERVER_URL);
			token = sharedPreferences.getString("token", "");
			tid = intent.getStringExtra("tid");
			uid = intent.getStringExtra("userId");
			
			UUID uuid = UUID.randomUUID();
			guid = uuid.toString();
			
			File file = new File(getExternalFilesDir("Sandisk"), "/TrainingVideo");
			// For tid "42" this is <external files>/Sandisk/TrainingVideo/42_unZipped/, the same
			// folder TrainingZipUrlDownload.unZIPFolder extracts into.
			String unzipLocation = file.getPath() + "/" + tid + "" + "_unZipped/";
			web = new HTML5WebView(this);
			web.getSettings().setJavaScriptEnabled(true);
			
			listf(unzipLocation);
			// path stays empty when listf found no index.html, and then no content view is set.
			if (!path.equals("")) {
				// baseUrl becomes the folder holding index.html, with its trailing slash kept.
				baseUrl = path.replace("index.html","");
				System.out.println("base url>>>>>>><<<"+baseUrl);
				// With tid "42" and uid "7" the query is ?userid=42-7; path keeps it, so onResume
				// reloads the page with the same query.
				path = path+"?userid="+tid+"-"+uid;
				System.out.println("original path>>>"+path);
				// The saved cookie and token go along as extra headers on every load of path.
				additionalHttpHeaders.put("Cookie", cookie);
				additionalHttpHeaders.put("token", token);
				// A recreated instance gets back its web history, though onResume still loads path
				// again right afterwards.
				if (savedInstanceState != null) {
					web.restoreState(savedInstanceState);
				} else {
					web.loadUrl("file:///" + path, additionalHttpHeaders);
				}
				setContentView(web.getLayout());
			} else {
				System.out.println("Empty path");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	HashMap <String,
	String> additionalHttpHeaders = new HashMap <String,
	String> ();
	
	
	// Recursively searches the directory for index.html and stores its path
	public void listf(String directoryName) {
		try{
			File directory = new File(directoryName);
		    File[] fList = directory.listFiles();
		    for (File file : fList) {
		        if (file.isFile()) {
		        	
		        	if(file.getName().endsWith("index.html")){
		        		System.out.println(file.getAbsolutePath());
		        		path = file.getAbsolutePath();
		        	}
		        }
		        else if (file.isDirectory()) {
		            listf(file.getAbsolutePath());
		        }
		    }
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		if (web != null) {
			web.stopLoading();
			// Swapping in an empty page halts whatever the training page was running while the
			// screen is hidden; onResume reloads path.
			web.loadData("", "text/html",
					"utf-8");
		}

	}

	@Override
	public void onBackPressed() {
		// Back first steps through the page's own history while the web view has focus; only when
		// there is none is the view destroyed and the activity finished.
		if (web.isFocused() && web.canGoBack())
			web.goBack();
		else {
			if (web != null) {
				web.stopLoading();
				web.destroy();
			}
			super.onBackPressed();
			activity.finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// start time of this viewing; each onStop records the time since the last resume
		startTime = String.valueOf(System.currentTimeMillis() / 1000);

		try {
			if (web != null) {
				System.out.println("resume");
				web.loadUrl("file:///"+path, additionalHttpHeaders);
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (web != null) {
			web.stopLoading();
		}
		// Each stop produces one row: with startTime 1000 and this stamp 1090, insertMatrixData
		// records 90 seconds.
		endFilTtime = String.valueOf(System.currentTimeMillis() / 1000);
		insertMatrixData();

	}



	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (web != null) {
			web.removeAllViews();
			web.destroy();
		}

		System.out.println("preSetTime Destroy: " + preSetTimeOut);
		// Puts back the timeout that setTimeout read before overriding it.
		Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, preSetTimeOut);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back with no page history left finishes the activity; either way the key still goes on
		// to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && !(web != null && web.isFocused() && web.canGoBack())) {
			if (web != null) {
				web.stopLoading();
			}
			activity.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Maps an index to milliseconds, from 0 as 15 s up to 5 as 30 min, with anything else giving
	 * -1. It remembers the current system screen-off timeout in preSetTimeOut, then writes the new
	 * value. If the setting cannot be read, nothing is written.
	 */
	private void setTimeout(int timeout) {
		int time;
		switch (timeout) {
		case 0:
			time = 15000;
			break;
		case 1:
			time = 30000;
			break;
		case 2:
			time = 60000;
			break;
		case 3:
			time = 120000;
			break;
		case 4:
			time = 600000;
			break;
		case 5:
			time = 1800000;
			break;
		default:
			time = -1;

		}
		// Set the new time-out
		try {
			preSetTimeOut = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
			Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, time);

		} catch (Settings.SettingNotFoundException e) {

			e.printStackTrace();
		}
	}

	/**
	 * Takes seconds since the epoch and passes them through a Calendar to get the year, a
	 * two-digit month such as "03" and the WEEK_OF_MONTH for the row.
	 */
	private void insertMatrixData() {
		String currentTime = String.valueOf(System.currentTimeMillis() / 1000);
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(Long.parseLong(currentTime) * 1000);
		Date date = c.getTime();

		String int_month = (String) DateFormat.format("MM", date);
		year = String.valueOf(c.get(Calendar.YEAR));
		week = String.valueOf(c.get(Calendar.WEEK_OF_MONTH));

		
			// Both stamps are epoch seconds, so the difference is the viewing time in seconds;
			// pendingTime is added on top.
			int totalTimeTaken = Integer.valueOf(endFilTtime) - Integer.valueOf(startTime);
			
			totalTimeTaken  = totalTimeTaken + pendingTime;

			System.out.println("result_id = " + totalTimeTaken);
			System.out.println("result_id = " + pendingTime);
			System.out.println("result_id = " + startTime);
			System.out.println("result_id = " + endFilTtime);
			List <DocumentMatrixDataBean> documentResult =
					new ArrayList <> ();

			try {
				// fid and nid both carry tid, fileType is "training", nodeType is "2" and uploaded
				// starts as "0". The guid from onCreate ties together all rows from this activity
				// instance.
				DocumentMatrixDataBean matrixdata = new DocumentMatrixDataBean();

				matrixdata.setDocument_matrix_uid(uid);
				matrixdata.setDocument_matrix_guid(guid);
				matrixdata.setDocument_matrix_fid(tid);
				matrixdata.setDocument_matrix_fileType("training");
				matrixdata.setDocument_matrix_nid(tid);
				matrixdata.setDocument_matrix_nodeType("2");
				matrixdata.setDocument_matrix_updated(currentTime);
				matrixdata.setDocument_matrix_startTime(startTime);
				matrixdata.setDocument_matrix_endTime(endFilTtime);
				matrixdata.setDocument_matrix_totaleTime(String.valueOf(totalTimeTaken));
				matrixdata.setDocument_matrix_year(year);
				matrixdata.setDocument_matrix_month(int_month);
				matrixdata.setDocument_matrix_week(week);
				matrixdata.setDocument_matrix_uploaded("0");

				// each record is added into the list
				documentResult.add(matrixdata);
				
				// The bean goes in as a one-element list; a failing insert is printed and that
				// viewing is not stored.
				long result_id = sandiskDatabaseHandler.insertDocumentMatrixData(documentResult);
				System.out.println("result_id = " + result_id);

			} catch (Exception e) {
				e.printStackTrace();
			}

		
	}

}
