/*
 * Shows a list of audio announcements, syncs it from a web service into a local database,
 * downloads each clip on demand and plays it with a seek bar. onCreate reads login values from
 * shared preferences and shows the cached list once a first sync has succeeded. When online it
 * also runs AnnouncementList, whose onPostExecute parses the JSON with getDataFromResponse,
 * inserts, updates or deletes database rows and clip files, then rebuilds the list through
 * getOfflineData. Tapping a row either reveals the seek bar for a stored clip or enqueues a
 * DownloadManager request, and the play button then toggles a MediaPlayer. The static statusFlag,
 * lastDownload and the msg text set by statusMessage together decide whether taps and the back key
 * are accepted while a download runs.
 */
package in.garmevo.pulse;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;

import in.garmevo.pulse.POJO.AnnouncementDetailsBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.util.GarmevoUtil;
import in.garmevo.pulse.util.FontUtil;
import in.garmevo.pulse.util.GoogleAnalyticsApplication;
import in.garmevo.pulse.webservices.WebserviceGarmevoUtil;
import in.garmevo.pulseapp.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Extends NavigationDrawerBaseActivity, whose navigationDrawer method builds the side menu during
 * onCreate.
 */
@SuppressWarnings("deprecation")
public class RadioListActivity extends NavigationDrawerBaseActivity {

	// Initializing Variables
	SharedPreferences sharedPreferences;
	/**
	 * Kept for the whole activity; onPostExecute uses it to clear the first-time flag after a
	 * successful sync.
	 */
	SharedPreferences.Editor editsharedPreferences;
	ProgressDialog progressBar;
	ActionBar actionBar;
	Activity activity;
	ListView radioId;
	ImageView radioPlay;
	SeekBar radioSeek;

	Typeface tfNormal;
	TextView playText;
	DisplayAnnouncementListArrayAdapter announcementAdapter;

	/**
	 * Drives the seek bar refresh loop; it is replaced on each play start, after its pending
	 * callbacks are removed.
	 */
	private Handler mHandler = new Handler();
	/**
	 * titles[i] and createdDate[i] belong to the entry announcementsNids[i] only when every
	 * returned entry has both a non-empty title and a non-empty created_date, since each parse
	 * keeps only entries with a non-empty value.
	 */
	private static String[] titles;
	private static String[] createdDate;
	private static String[] deleteAnnouncement;

	// Json response object
	private static Object json;

	// Json Response for the radio list
	private static String jsonAnnouncementResponse;
	private static String type;
	private static String uniqueDeviceId;

	String[] date;
	/**
	 * Day-of-month and short month strings, one per row of dbcreatedDate, rebuilt after each
	 * getOfflineData call.
	 */
	private static String[] dbDate;
	String[] month;
	private static String[] dbMonth;
	/**
	 * Holds "1" or "0" per row: "1" when that row's clip file exists on external storage; the
	 * adapter shows the tick icon unless the value is "0".
	 */
	private static String[] dbTick;
	/**
	 * attachements and filesId are set as a side effect of getDataFromResponse and hold the first
	 * attachment URL and key of each kept entry, or null when an entry has none.
	 */
	private static String[] attachements;
	private static String[] filesId;
	private static String nid = "";
	private static String flagNid;
	/**
	 * False from the moment this screen enqueues a download until a completion broadcast arrives
	 * or queryStatus sees that the download is no longer running; while false, row taps and the
	 * play button do nothing.
	 */
	public static boolean statusFlag = true;

	/**
	 * Parallel arrays filled by getOfflineData in the order the database returns rows; adapter
	 * position i maps to dbnids[i].
	 */
	private static String[] dbnids;
	private static String[] dbtitles;
	private static String[] dbcreatedDate;

	/**
	 * Sent as headers on the web service call and on every clip download.
	 */
	private static String cookie;
	private static String token;
	/**
	 * File key of the selected row; the clip is stored as key + ".mp3", and the completion
	 * receiver and the play button also read it.
	 */
	String returnsRadioFilesids;

	// Getting Announcement NIDs
	private static String[] announcementsNids;
	/**
	 * Nids already stored in the database, read once in onCreate before the sync starts;
	 * onPostExecute uses it to choose between insert and update.
	 */
	ArrayList<String> returnsAnnouncementNID = new ArrayList<String>();

	// Getting Announcement Titles
	String[] announcementTitles;
	/**
	 * Mirrors the "is_radio_first_time" preference; it stays true until a sync succeeds.
	 */
	private static Boolean isFirstTimeAnnouncementList;

	/**
	 * Id of the last enqueued download; -1 until one is enqueued, so a status query before that
	 * matches no row.
	 */
	private long lastDownload = -1L;
	Tracker t;
	private DownloadManager downloadManager = null;

	// Database Handler
	FacesDatabaseHandler sandiskDatabaseHandler;
	/**
	 * Last download status text; "???" means no status could be read, and callers compare it
	 * against "Download in progress!", so those strings must stay in step.
	 */
	String msg = "???";

	View selectedView = null;

	/**
	 * Set to null after every stop or completion, which is why each use checks it first.
	 */
	MediaPlayer mp = new MediaPlayer();
	/**
	 * Index of the tapped row; -1 until the user selects one, and the play button refuses to act
	 * while it is -1.
	 */
	int selectedPosition = -1;
	/**
	 * True while audio plays; the play button flips it to choose between start and stop.
	 */
	public static boolean startFlag;

	/**
	 * Runs for every download-complete broadcast the app receives, not only for lastDownload, and
	 * acts on whichever row is selected at that moment.
	 */
	BroadcastReceiver onComplete = new BroadcastReceiver() {
		public void onReceive(Context ctxt, Intent intent) {
			// Duration 1 equals Toast.LENGTH_LONG.
			Toast.makeText(ctxt, "File downloaded successfully.", 1).show();
			statusFlag = true;
			if (selectedView != null) {
				selectedView.setEnabled(true);
			}
			try {
				// Same location the request writes to via setDestinationInExternalFilesDir with
				// "Radio/Files" and key + ".mp3".
				File fileCheckForMp3 = new File(getExternalFilesDir("Radio/")
						+ "/Files/" + returnsRadioFilesids + ".mp3");
				if (fileCheckForMp3.exists()) {
					// Marks the selected row as downloaded so the tick appears after the refresh.
					dbTick[selectedPosition] = "1";
					announcementAdapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				e.printStackTrace();
				t.send(new HitBuilders.ExceptionBuilder()
						.setDescription(
								new StandardExceptionParser(
										getApplicationContext(), null) // Context
								.getDescription(
										Thread.currentThread().getName(),
										e)).setFatal(false)
						.build());

			}

		}
	};

	/**
	 * Registered in onCreate and unregistered in onDestroy; it takes no action on notification
	 * clicks.
	 */
	BroadcastReceiver onNotificationClick = new BroadcastReceiver() {
		public void onReceive(Context ctxt, Intent intent) {
		}
	};

	/**
	 * Setup order matters: the action bar must exist before setCustomActionBar, the tracker before
	 * any exception report, and the receivers before any download is enqueued.
	 */
	@SuppressLint("SimpleDateFormat")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_radio_list);

		actionBar = getActionBar();
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
		setCustomActionBar();
		t = ((GoogleAnalyticsApplication) getApplication())
				.getTracker(GoogleAnalyticsApplication.TrackerName.APP_TRACKER);

		// References to the view objects
		radioId = (ListView) findViewById(R.id.radioListId);
		radioPlay = (ImageView) findViewById(R.id.radioPlayId);
		radioSeek = (SeekBar) findViewById(R.id.radioSeekId);
		playText = (TextView) findViewById(R.id.radioPlayTextId);
		radioSeek.setVisibility(View.INVISIBLE);

		// Initializing typeface
		tfNormal = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Light.ttf");

		// Initializing Shared Preferences
		sharedPreferences = getSharedPreferences("garmevo_login_check",
				Context.MODE_PRIVATE);
		editsharedPreferences = sharedPreferences.edit();
		// Defaults to true, so a fresh install starts with a full sync.
		isFirstTimeAnnouncementList = sharedPreferences.getBoolean(
				"is_radio_first_time", true);

		// Getting Unique device Id from Shared Preferences file
		uniqueDeviceId = sharedPreferences.getString("unique_device_id", "");
		// Getting Cookie and Token
		cookie = sharedPreferences.getString("Cookie", "");
		token = sharedPreferences.getString("token", "");
		sandiskDatabaseHandler = new FacesDatabaseHandler(this);
		// Read before the sync task starts, so rows that task inserts are not in this list.
		returnsAnnouncementNID = sandiskDatabaseHandler.getAnnouncementNID();
		ViewGroup root = (ViewGroup) findViewById(R.id.container);
		FontUtil.overrideFonts(this, root);

		// Creates left side drawer menu
		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		ListView mDrawerList = (ListView) findViewById(R.id.left_drawer);
		super.navigationDrawer(mDrawerLayout, mDrawerList, 3);
		downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
		// Both receivers stay registered for the activity's whole life and are unregistered in
		// onDestroy.
		registerReceiver(onComplete, new IntentFilter(
				DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		registerReceiver(onNotificationClick, new IntentFilter(
				DownloadManager.ACTION_NOTIFICATION_CLICKED));

		// Checks for network connectivity
		if (GarmevoUtil.isOnline(this)) {
			try {
				progressBar = new ProgressDialog(RadioListActivity.this);
				progressBar.setCancelable(false);
				progressBar.setMessage("Please wait...");
				progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				// The dialog is not cancelable, so it stays until onPostExecute or the
				// not-first-time branch below dismisses it.
				progressBar.show();

				// Creates and executes AsyncTask
				new AnnouncementList().execute();
			} catch (Exception e) {
				e.printStackTrace();
				t.send(new HitBuilders.ExceptionBuilder()
						.setDescription(
								new StandardExceptionParser(
										getApplicationContext(), null) // Context
								.getDescription(
										Thread.currentThread().getName(),
										e)).setFatal(false)
						.build());
				if (progressBar != null) {
					progressBar.dismiss();
				}
			}
		}

		// After a first successful sync, the cached rows are shown at once even while a sync runs;
		// onPostExecute later replaces the adapter with fresh data.
		if (isFirstTimeAnnouncementList == false) {

			// Stops progress dialog
			if (progressBar != null) {
				progressBar.dismiss();
			}
			// getOfflineData must run first because it allocates dbcreatedDate, dbtitles and
			// dbTick used below.
			getOfflineData();
			dbDate = new String[dbcreatedDate.length];
			dbMonth = new String[dbcreatedDate.length];
			for (int i = 0; i < dbcreatedDate.length; i++) {
				long cDate = Long.valueOf(dbcreatedDate[i]);
				// Created date is stored in seconds
				Calendar c = Calendar.getInstance();
				// Example: a stored value of 1500 becomes 1,500,000 ms, and the two formatters
				// take the day number and short month name of that instant in the device's time
				// zone.
				c.setTimeInMillis(1000L * cDate);
				Date d = c.getTime();

				SimpleDateFormat simpleDateformat = new SimpleDateFormat("dd");
				SimpleDateFormat simpleMonthformat = new SimpleDateFormat("MMM");
				dbDate[i] = simpleDateformat.format(d);
				dbMonth[i] = simpleMonthformat.format(d);
			}

			// Passes array list to Array Adapter and display the list in list
			// view
			announcementAdapter = new DisplayAnnouncementListArrayAdapter(this,
					dbDate, dbMonth, dbtitles, dbTick);
			radioId.setAdapter(announcementAdapter);
			radioId.setEmptyView(findViewById(android.R.id.empty));
		} else if (!GarmevoUtil.isOnline(this) && isFirstTimeAnnouncementList) {
			ToastUserMessage.message(
					RadioListActivity.this,
					"Please connect to Wi-Fi or Mobile Data for first time data download");
		}

		/*
		 * Download click and play purpose
		 */
		// Click Event for Download
		radioId.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				try {
					// Refreshes msg for lastDownload; any state other than running resets
					// statusFlag, which also recovers when a completion broadcast was missed.
					queryStatus();
					if (!msg.equals("Download in progress!")) {
						statusFlag = true;
					}
					// While a download runs the tap is ignored entirely, keeping selectedPosition
					// and returnsRadioFilesids tied to the clip being downloaded.
					if (statusFlag) {
						startFlag = false;
						// Stop Audio
						try {
							// Stops and releases any playing clip before switching rows, so the
							// play button always starts fresh for the new selection.
							if (mp != null) {
								playText.setText("PLAY");
								mp.stop();
								mp.release();
								mp = null;
								// initialize the SeekBar
								radioSeek.setProgress(0);
								System.out.println("Audio Stopped.");
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						announcementAdapter.setSelectedListPosition(position);
						announcementAdapter.notifyDataSetChanged();
						selectedPosition = position;
						selectedView = arg1;
						nid = dbnids[position];
						// Looks up the file key for the row's nid; both the clip path and the
						// download destination are built from it.
						returnsRadioFilesids = sandiskDatabaseHandler
								.getAnnouncementURLsFID(nid);
						System.out.println("position==>>" + position);
						File fileCheckForMp3 = new File(
								getExternalFilesDir("Radio/") + "/Files/"
										+ returnsRadioFilesids + ".mp3");
						// An existing file only reveals the seek bar; playback waits for the play
						// button.
						if (fileCheckForMp3.exists()) {
							// Enable seekbar
							radioSeek.setVisibility(View.VISIBLE);
							radioSeek.setProgress(0);
							System.out.println("File exists>>"
									+ fileCheckForMp3.getPath());
						} else {
							// Starts Download
							if (GarmevoUtil.isOnline(RadioListActivity.this)) {
								downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
								// Uses the first URL stored for the file key; an empty list throws
								// and is reported by the outer catch.
								Uri Download_Uri = Uri
										.parse((String) sandiskDatabaseHandler
												.getAnnouncementURL(
														returnsRadioFilesids)
												.get(0));
								DownloadManager.Request request = new DownloadManager.Request(Download_Uri);
								// The session cookie and token go with the request so the server
								// accepts the download.
								request.addRequestHeader("Cookie", cookie);
								request.addRequestHeader("X-CSRF-Token", token);
								// Set before enqueueing so further taps are blocked until the
								// completion receiver or queryStatus resets it.
								statusFlag = false;
								request.setAllowedNetworkTypes(
										DownloadManager.Request.NETWORK_WIFI
												| DownloadManager.Request.NETWORK_MOBILE)
										.setTitle(dbtitles[position]);
								// The destination matches the path checked above, so the existence
								// checks and the completion receiver find the file.
								request.setDestinationInExternalFilesDir(
										RadioListActivity.this,
										"Radio/Files",
										returnsRadioFilesids + ".mp3");
								// Enqueue a new download and save the
								// referenceId
								if (!fileCheckForMp3.exists()) {
									lastDownload = downloadManager
											.enqueue(request);
									ToastUserMessage
											.message(RadioListActivity.this,
													"Please wait. File is downloading.");
									// The row view stays disabled until the completion receiver
									// re-enables it.
									if (selectedView != null) {
										selectedView.setEnabled(false);
									}
								}
							} else if (!GarmevoUtil
									.isOnline(RadioListActivity.this)) {
								ToastUserMessage
										.message(RadioListActivity.this,
												"Please connect to Wi-Fi or Mobile Data for first time data download");
							}
						}

					}
				} catch (Exception e) {
					e.printStackTrace();
					t.send(new HitBuilders.ExceptionBuilder()
							.setDescription(
									new StandardExceptionParser(
											getApplicationContext(), null) // Context
									.getDescription(
											Thread.currentThread().getName(),
											e)).setFatal(false)
							.build());

				}
			}
		});

		// Click Play Button
		radioPlay.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				try {
					// While a download runs the button does nothing, without any message.
					if (statusFlag) {
						if (selectedPosition != -1) {
							try {
								// Built from returnsRadioFilesids, so it refers to the row last
								// tapped.
								final File fileCheckForMp31 = new File(
										getExternalFilesDir("Radio/")
												+ "/Files/"
												+ returnsRadioFilesids + ".mp3");
								if (fileCheckForMp31.exists()) {
									startFlag = !startFlag;
									if (startFlag) {
										playText.setText("STOP");
										// initialize the Handler
										mHandler.removeCallbacksAndMessages(null);
										mHandler = new Handler();
										// media player initialize
										mp = new MediaPlayer();
										// media player initialize data source
										mp.setDataSource(fileCheckForMp31
												.getPath());
										// media player is preparing
										mp.prepare();
										// Set seekbar max to the duration of
										// the audio file
										radioSeek.setMax(mp.getDuration());
										// start seek bar handler
										runOnUiThread(new Runnable() {
											public void run() {
												if (mp != null) {
													System.out
															.println("seek update..");

													// fetch the current postion
													// so that seek bar will be
													// synchronized with mp3
													// position.
													int mCurrentPosition = mp
															.getCurrentPosition();
													radioSeek
															.setProgress(mCurrentPosition);
												}
												mHandler.postDelayed(this, 100);
											}
										});
										// Start Audio
										mp.start();

										// On natural end the player is released and the text, bar
										// and flag reset, so the next press starts again from
										// zero.
										mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

											public void onCompletion(
													MediaPlayer mplay) {
												playText.setText("PLAY");
												mp.release();
												mp = null;
												radioSeek.setProgress(0);
												startFlag = false;
												System.out
														.println("Audio completed.");
											}

										});

									} else {
										// Stop Audio
										playText.setText("PLAY");
										mp.stop();
										mp.release();
										mp = null;
										// initialize the SeekBar
										radioSeek.setProgress(0);
										System.out.println("Audio Stopped.");
									}
								} else {
									// Reached when a row is selected but its clip has not been
									// downloaded yet.
									ToastUserMessage
											.message(RadioListActivity.this,
													"Please connect to Wi-Fi or Mobile Data for first time data download");
								}

							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							ToastUserMessage.message(RadioListActivity.this,
									"Please select one item.");
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					t.send(new HitBuilders.ExceptionBuilder()
							.setDescription(
									new StandardExceptionParser(
											getApplicationContext(), null) // Context
									.getDescription(
											Thread.currentThread().getName(),
											e)).setFatal(false)
							.build());

				}
			}// Play Button
		});

		// SeekBar Click
		radioSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Only user drags seek; progress set by the refresh loop arrives with fromUser
				// false, so it does not feed back into seekTo.
				if (mp != null && fromUser) {
					mp.seekTo(progress);
				}

			}
		});

	}

	@Override
	public void onStart() {
		// Reports a screen view to the analytics tracker each time the screen becomes visible.
		super.onStart();
		// Report the screen view to analytics
		t.setScreenName("Radio Page");
		t.send(new HitBuilders.AppViewBuilder().build());
	}

	/** Stop the analytics tracking */
	@Override
	public void onStop() {
		super.onStop();
		// Stop the analytics tracking
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	/**
	 * Replaces the action bar title with a custom view reading "Radio"; it needs actionBar, which
	 * onCreate sets just before calling it.
	 */
	public void setCustomActionBar() {
		// Inflate your custom layout
		LayoutInflater mInflater = LayoutInflater.from(this);
		View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);
		TextView mTitleTextView = (TextView) mCustomView
				.findViewById(R.id.title_text);
		mTitleTextView.setText("Radio");
		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayShowCustomEnabled(true);
	}

	/**
	 * Parses the json response
	 * 
	 * @param jsonNewsResponse
	 *            json response of webservice
	 * @param attributeName
	 *            attribute to read from each entry
	 * @return string array containing the non-empty values of the attribute
	 */
	public String[] getDataFromResponse(String jsonNewsResponse,
			String attributeName) {
		// Stays null, and is returned as null, when the response is not a JSON object or fails to
		// parse; callers must check for null.
		String[] attributeValue = null;
		try {
			// The response is read as an object keyed by nid, each value an object holding plain
			// attributes plus nested attachment objects with a "url" field.
			json = new JSONTokener(jsonNewsResponse).nextValue();
			if (json instanceof JSONObject) {
				JSONObject jsonObject = (JSONObject) json;
				Iterator<?> keys = jsonObject.keys();
				List<String> listitems = new ArrayList<String>();
				List<String> nids = new ArrayList<String>();
				List<String> fids = new ArrayList<String>();
				List<String> fidsUrls = new ArrayList<String>();

				// Example: for {"7":{"title":"A","f3":{"url":"u"}},"8":{"title":""}} with
				// attribute "title", entry 7 is kept with key "f3" and URL "u", entry 8 is
				// dropped, and all four arrays end with length 1.
				while (keys.hasNext()) {
					String currentKey = String.valueOf(keys.next());
					JSONObject jsonObj = jsonObject.getJSONObject(currentKey);
					boolean added = false;

					try {
						// getString throws when the entry lacks the attribute. The entry is then
						// left out of listitems and nids, and no attachment is recorded for it.
						flagNid = jsonObj.getString(attributeName);
						if (!flagNid.isEmpty()) {
							nids.add(currentKey);
							listitems.add(flagNid);
							added = true;
						}
					} catch (Exception e) {
						t.send(new HitBuilders.ExceptionBuilder()
								.setDescription(
										new StandardExceptionParser(
												getApplicationContext(), null) // Context
										.getDescription(
												Thread.currentThread()
														.getName(),
												e)).setFatal(
										false).build());
						e.printStackTrace();
					}
					Iterator<?> key = jsonObj.keys();
					String entryFid = null;
					String entryUrl = null;
					while (key.hasNext()) {
						String fid = String.valueOf(key.next());
						Log.v("fid--", "" + fid);
						// Every value that is itself a JSON object counts as an attachment; one
						// lacking "url" makes getString throw, which ends the whole parse in the
						// outer catch and returns null.
						if (jsonObj.get(fid) instanceof JSONObject) {

							JSONObject jObject = jsonObj.getJSONObject(fid);
							String url = jObject.getString("url");
							Log.v("url--", "" + url);

							// Only the first attachment in key iteration order is kept for each
							// entry.
							if (entryFid == null) {
								entryFid = fid;
								entryUrl = url;
							}
						}
					}
					// Attachments are recorded only for kept entries, so fids and URLs stay
					// index-aligned with nids.
					if (added) {
						fids.add(entryFid);
						fidsUrls.add(entryUrl);
					}
				}
				// These static arrays are overwritten on every call. fids and URLs hold the first
				// attachment (or null) of each returned entry, so they line up with the nids.
				attachements = fidsUrls.toArray(new String[0]);
				filesId = fids.toArray(new String[0]);
				attributeValue = listitems.toArray(new String[0]);
				announcementsNids = nids.toArray(new String[0]);
				return attributeValue;
			}
		} catch (JSONException ex) {
			ex.printStackTrace();
			t.send(new HitBuilders.ExceptionBuilder()
					.setDescription(
							new StandardExceptionParser(getApplicationContext(),
									null) // Context
							.getDescription(Thread.currentThread().getName(),
									ex)).setFatal(false).build());
		}
		return attributeValue;
	}

	/**
	 * Checks that a file resolves, after "..", links and similar are followed, to a location
	 * inside the clip folder; the trailing separator keeps a sibling folder whose name starts with
	 * "Files" from matching, and any I/O error counts as outside.
	 */
	private boolean isInRadioFilesDir(File file) {
		try {
			String base = new File(getExternalFilesDir("Radio/") + "/Files/")
					.getCanonicalPath();
			return file.getCanonicalPath().startsWith(base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	// Get Offline Data
	public void getOfflineData() {
		// Fills dbnids, dbtitles, dbcreatedDate and dbTick with one row per bean; an exception is
		// only printed, leaving the arrays filled as far as the loop got.
		try {
			System.out.println("hellooo..");
			String nid = "0";
			List<AnnouncementDetailsBean> selectQueryData = sandiskDatabaseHandler
					.getAnnouncementDetailsData(nid);
			dbnids = new String[selectQueryData.size()];
			dbtitles = new String[selectQueryData.size()];
			dbcreatedDate = new String[selectQueryData.size()];
			dbTick = new String[selectQueryData.size()];
			// One-based counter; each bean writes to index flag - 1.
			int flag = 1;
			for (AnnouncementDetailsBean data : selectQueryData) {
				dbnids[flag - 1] = data.getaNid();
				dbtitles[flag - 1] = data.getAnnouncementTitle();
				dbcreatedDate[flag - 1] = data.getAnnouncementCreateDate();
				System.out.println("Data>>" + data.getaNid() + "title>>"
						+ data.getAnnouncementTitle() + "date>>"
						+ data.getAnnouncementCreateDate());
				String fid = sandiskDatabaseHandler
						.getAnnouncementURLsFID(dbnids[flag - 1]);
				// The tick is decided by checking the disk for each row, not by any stored
				// download state.
				File file = new File(getExternalFilesDir("Radio/") + "/Files/"
						+ fid + ".mp3");
				if (file.exists()) {
					dbTick[flag - 1] = "1";
				} else {
					dbTick[flag - 1] = "0";
				}
				flag++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * With no matching download the cursor is empty, so getInt in statusMessage throws and is
	 * caught, msg stays "???" and no toast appears.
	 */
	public void queryStatus() {
		Cursor c = downloadManager.query(new DownloadManager.Query()
				.setFilterById(lastDownload));
		if (c != null) {
			c.moveToFirst();
			// statusMessage runs twice here, and each call also rewrites msg, which onItemClick
			// and onBackPressed read right after.
			if (!statusMessage(c).equals("???")) {
				Toast.makeText(RadioListActivity.this, statusMessage(c),
						Toast.LENGTH_LONG).show();
			}
			c.close();
		}
	}

	/**
	 * Maps COLUMN_STATUS to text and stores it in msg as well as returning it; the cursor must
	 * already be positioned on a row.
	 */
	private String statusMessage(Cursor c) {
		try {
			// Reset first so a failed read leaves the "???" sentinel instead of a stale status.
			msg = "???";

			switch (c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
			case DownloadManager.STATUS_FAILED:
				msg = "Download failed!";
				break;

			case DownloadManager.STATUS_PAUSED:
				msg = "Download paused!";
				break;

			case DownloadManager.STATUS_PENDING:
				msg = "Download pending!";
				break;

			case DownloadManager.STATUS_RUNNING:
				msg = "Download in progress!";
				break;

			case DownloadManager.STATUS_SUCCESSFUL:
				msg = "Download complete!";
				break;

			default:
				msg = "Download is nowhere in sight";
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return (msg);
	}

	@Override
	public void onBackPressed() {
		// Back is swallowed while the last download is still running; otherwise the activity
		// finishes and the player is stopped.
		queryStatus();
		if (!msg.equals("Download in progress!")) {
			statusFlag = true;
		}
		if (statusFlag) {
			super.onBackPressed();
			try {
				// Stop Music
				if (mp != null) {
					mp.stop();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Receivers registered in onCreate must be unregistered here, and removing handler
		// callbacks ends the 100 ms seek bar loop, which would otherwise keep reposting.
		unregisterReceiver(onComplete);
		unregisterReceiver(onNotificationClick);
		mHandler.removeCallbacksAndMessages(null);
	}

	/*
	 * Process Announcement list request
	 */
	private class AnnouncementList extends AsyncTask<String, Void, String> {

		/**
		 * Runs the web service call off the UI thread; it reads the static cookie, token, device
		 * id and first-time flag, so onCreate must set them before execute.
		 */
		@Override
		protected String doInBackground(String... params) {

			String url = getResources().getString(R.string.GARMEVO_SERVER_URL);
			// Getting first time value from Shared preference
			type = isFirstTimeAnnouncementList ? "true" : "false";
			// Calling web service
			jsonAnnouncementResponse = WebserviceGarmevoUtil
					.callWebServicesGetRadioList(cookie, token, url, type,
							uniqueDeviceId);

			// The response counts as data only with a "200" code and more than five characters;
			// anything else becomes the "FALSE" marker that onPostExecute tests.
			if (WebserviceGarmevoUtil.responseMessageCode
					.equalsIgnoreCase("200")
					&& jsonAnnouncementResponse.length() > 5) {
				return jsonAnnouncementResponse;
			} else {
				return "FALSE";
			}
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				// Parsing the data received from the webservice
				if (!result.equalsIgnoreCase("FALSE")) {
					// Remove deleted entries when this is not the first load
					if (isFirstTimeAnnouncementList == false) {
						/*
						 * Get delete value from json
						 */

						try {
							// Deletions are handled only after the first sync; each "delete" value
							// serves both as a clip file name and as a database key.
							deleteAnnouncement = getDataFromResponse(result,
									"delete");

						} catch (Exception e) {
							e.printStackTrace();
							t.send(new HitBuilders.ExceptionBuilder()
									.setDescription(
											new StandardExceptionParser(
													getApplicationContext(),
													null) // Context
											.getDescription(
													Thread.currentThread()
															.getName(),
													e))
									.setFatal(false).build());
						}

						/* Deleting File Code */
						if (deleteAnnouncement != null
								&& deleteAnnouncement.length > 0) {
							for (int i = 0; i < deleteAnnouncement.length; i++) {
								try {

									File file = new File(
											getExternalFilesDir("Radio/")
													+ "/Files/"
													+ deleteAnnouncement[i]
													+ ".mp3");
									// A value whose path resolves outside the clip folder leaves
									// the file alone, while its database row is still deleted.
									if (file.exists() && isInRadioFilesDir(file)) {
										file.delete();
									}
									sandiskDatabaseHandler
											.deleteAnnouncementDetailsData(deleteAnnouncement[i]);
								} catch (Exception e) {
									e.printStackTrace();
									t.send(new HitBuilders.ExceptionBuilder()
											.setDescription(
													new StandardExceptionParser(
															getApplicationContext(),
															null) // Context
													.getDescription(
															Thread.currentThread()
																	.getName(),
															e))
											.setFatal(false).build());
								}
							}
						}

					}
					try {
						// These calls run in this order and each overwrites announcementsNids,
						// attachements and filesId, so the loop below uses the nids from the
						// created_date parse.
						titles = getDataFromResponse(result, "title");
						createdDate = getDataFromResponse(result,
								"created_date");

					} catch (Exception ex) {
						ex.printStackTrace();
						t.send(new HitBuilders.ExceptionBuilder()
								.setDescription(
										new StandardExceptionParser(
												getApplicationContext(), null) // Context
										.getDescription(
												Thread.currentThread()
														.getName(),
												ex)).setFatal(
										false).build());

					}

					// For each returned nid, a new one is inserted with its details and first
					// attachment, and a known one is updated.
					for (int i = 0; i < announcementsNids.length; i++) {
						File fileCheckForMp3 = new File(
								getExternalFilesDir("Radio/") + "/Files/"
										+ announcementsNids[i] + ".mp3");

						if (!returnsAnnouncementNID
								.contains(announcementsNids[i])) {
							// The URL row is written whatever id is returned; id only gates the
							// log line.
							long id = sandiskDatabaseHandler
									.insertAnnouncementDetailsData(
											announcementsNids[i], titles[i],
											createdDate[i]);
							sandiskDatabaseHandler.insertAnnouncementUrlData(
									announcementsNids[i], attachements[i],
									filesId[i]);
							if (id > 0) {
								System.out
										.println("Sucessfully Announcement Data Inserted");
							}

						} else {
							try {
								// The path is built before the update, so it names the clip of the
								// old file key; deleting it makes the next tap download the
								// current file.
								fileCheckForMp3 = new File(
										getExternalFilesDir("Radio/") + "/Files/"
												+ sandiskDatabaseHandler
														.getAnnouncementURLsFID(announcementsNids[i])
												+ ".mp3");
								sandiskDatabaseHandler
										.updateAnnouncementDetailsData(
												announcementsNids[i],
												titles[i], createdDate[i]);
								sandiskDatabaseHandler
										.updateAnnouncementUrlData(
												announcementsNids[i],
												attachements[i], filesId[i]);
								// Delete file
								if (fileCheckForMp3.exists()
										&& isInRadioFilesDir(fileCheckForMp3)) {
									fileCheckForMp3.delete();
								}
								System.out
										.println("Updated Announcement Data List Activity");
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}

					if (progressBar != null) {
						progressBar.cancel();
					}
					// Cleared only after a successful response, so a failed first sync is retried
					// on the next visit.
					editsharedPreferences.putBoolean("is_radio_first_time",
							false);
					editsharedPreferences.commit();

					// The list is rebuilt from the database rather than from the parsed arrays, so
					// it also holds rows stored earlier and its ticks reflect files on disk.
					getOfflineData();
					dbDate = new String[dbcreatedDate.length];
					dbMonth = new String[dbcreatedDate.length];
					try {
						for (int i = 0; i < dbcreatedDate.length; i++) {
							// Same seconds-to-date conversion as in onCreate; a value that does
							// not parse ends the loop, leaving later dates null.
							long cDate = Long.parseLong(dbcreatedDate[i]);
							// Created date is stored in seconds
							Calendar c = Calendar.getInstance();
							c.setTimeInMillis(1000L * cDate);
							Date d = c.getTime();

							SimpleDateFormat simpleDateformat = new SimpleDateFormat(
									"dd");
							SimpleDateFormat simpleMonthformat = new SimpleDateFormat(
									"MMM");
							dbDate[i] = simpleDateformat.format(d);
							dbMonth[i] = simpleMonthformat.format(d);
						}
					} catch (Exception e) {
						e.printStackTrace();
						t.send(new HitBuilders.ExceptionBuilder()
								.setDescription(
										new StandardExceptionParser(
												getApplicationContext(), null) // Context
										.getDescription(
												Thread.currentThread()
														.getName(),
												e)).setFatal(
										false).build());

					}
					// Passes array list to Array Adapter and display the list
					// in list

					announcementAdapter = new DisplayAnnouncementListArrayAdapter(
							RadioListActivity.this, dbDate, dbMonth, dbtitles,
							dbTick);
					radioId.setAdapter(announcementAdapter);
					radioId.setEmptyView(findViewById(android.R.id.empty));
				} else {
					/*
					 * The first download failed, so only the progress dialog
					 * is dismissed
					 */
					if (isFirstTimeAnnouncementList) {
						if (progressBar != null) {
							progressBar.dismiss();
						}
					}

				}
			} catch (Exception ex) {
				// Any unexpected error still dismisses the dialog, so the screen is not left
				// blocked.
				if (progressBar != null) {
					progressBar.dismiss();
				}

				t.send(new HitBuilders.ExceptionBuilder()
						.setDescription(
								new StandardExceptionParser(
										getApplicationContext(), null) // Context
								.getDescription(
										Thread.currentThread().getName(),
										ex)).setFatal(false)
						.build());
				ex.printStackTrace();
			}

		}
	}

	/**
	 * Renders each row from parallel arrays, with date, month and title per position, highlighting
	 * the selected row and showing a tick for downloaded clips.
	 */
	public class DisplayAnnouncementListArrayAdapter extends
			ArrayAdapter<String> {
		Context context;
		String[] date;
		String[] month;
		String[] announcementTitles;
		String dbTickMark[];
		/**
		 * -1 means no row is highlighted.
		 */
		int sPosition = -1;

		DisplayAnnouncementListArrayAdapter(Context c, String[] aDate,
				String[] aMonth, String[] aListTitles, String[] dbTickMarks) {
			// The date array is handed to ArrayAdapter, so its length sets the row count; the
			// month, title and tick arrays must be at least as long.
			super(c, R.layout.announcement_single_layout, aDate);
			this.context = c;
			this.date = aDate;
			this.month = aMonth;
			this.announcementTitles = aListTitles;
			this.dbTickMark = dbTickMarks;
		}

		public void setSelectedListPosition(int pos) {
			sPosition = pos;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated on every call; convertView is not reused.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			View row = inflater.inflate(R.layout.announcement_single_layout,
					parent, false);
			TextView aDate = (TextView) row.findViewById(R.id.getAnnounceDate);
			TextView aMonth = (TextView) row
					.findViewById(R.id.getAnnounceMonth);
			TextView aName = (TextView) row.findViewById(R.id.announcementName);
			ImageView tickMark = (ImageView) row.findViewById(R.id.radioTickId);

			aDate.setTypeface(tfNormal);
			aMonth.setTypeface(tfNormal);
			aName.setTypeface(tfNormal);

			aDate.setText(date[position]);
			aMonth.setText(month[position]);
			aName.setText(announcementTitles[position]);
			// The highlight follows sPosition, which onItemClick sets before calling
			// notifyDataSetChanged.
			if (position == sPosition) {
				// selected item
				aMonth.setBackgroundResource(R.drawable.top_half_curve_red);
				aName.setTextColor(Color.parseColor("#F05C74"));
			} else {
				aMonth.setBackgroundResource(R.drawable.top_half_curve_green);
				aName.setTextColor(Color.BLACK);

			}
			// Reads the activity's dbTick array rather than the dbTickMark field, so a change made
			// by the completion receiver shows after notifyDataSetChanged without building a new
			// adapter.
			if (dbTick[position].equals("0")) {
				tickMark.setVisibility(View.INVISIBLE);
			} else {
				tickMark.setVisibility(View.VISIBLE);
			}
			return row;
		}
	}

}
