/*
 * Shows a product's files as one list and lets the user open, download or delete each entry.
 * onCreateView reads the product's video and brochure links from shared preferences and its
 * detailing documents and flash packages from SQLite. It then builds BrochureItem rows in a fixed
 * order: video, brochure, detailing documents, flash packages. Taps go by list position through
 * downloadDocumentFile: a file already in app storage opens in a viewer, a missing product file
 * first fetches its URL from the server, and other files go to DownloadManager, whose completion
 * broadcast flips the row's flag. newInstance must set the static product nid and name before the
 * view is built, and opening a PDF starts a timer that onResume turns into a usage record.
 */
package in.garmevo.pulse;

import android.app.ActionBar;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;

import in.garmevo.pulse.POJO.BrochureItem;
import in.garmevo.pulse.POJO.DetailingDocumentListBean;
import in.garmevo.pulse.POJO.DocumentMatrixDataBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.util.GarmevoUtil;
import in.garmevo.pulse.util.GoogleAnalyticsApplication;
import in.garmevo.pulse.webservices.WebserviceGarmevoUtil;
import in.garmevo.pulseapp.R;
import in.garmevo.pulseapp.VideoPlayerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

public class ProductBrochureListFragment extends Fragment {
	SharedPreferences sharedPreferences;
	/**
	 * Icon resource per row, indexed by list position for the video, brochure and
	 * detailing-document rows; public static and rebuilt on every onCreateView, so all instances
	 * share the latest copy.
	 */
	public static Integer[] images;

	/**
	 * Detailing-document titles, indexed from 0 by document rather than by list position, unlike
	 * images.
	 */
	public static String[] desc;
	private static Boolean isFromList;
	/**
	 * Mirrors the "isPitchAlreadyRunning" preference; while true, opening a stored file also
	 * writes a pitch-tracker record.
	 */
	private static Boolean isPitchAlreadyRunning;
	/**
	 * Target path of the latest DownloadManager request; onComplete checks whether this file
	 * exists to choose between success and the failure toast.
	 */
	File downloadingFileName;
	/**
	 * startTime holds the epoch seconds at which the last PDF was opened, or "0" when no view is
	 * being timed; nodeType, filetype and file_fid describe that PDF for insertMatrixData.
	 */
	String nodeType, file_fid, filetype, startTime = "0", endFilTtime, month,
			week,year;
	/**
	 * Set by newInstance and used as the title of the product video and brochure rows and of their
	 * download notifications.
	 */
	private static String productName;
	BrochureItem clickItem;
	List<BrochureItem> rowItems;
	SharedPreferences.Editor editSharedPreferences;
	/**
	 * A non-empty value means the product has a video or brochure row; whether each is empty
	 * decides how list positions map to files everywhere below.
	 */
	private static String videoLink, brochureLink;
	String uid, guid;
	/**
	 * Pnid is the product nid set in newInstance; cookie and token go as headers on every server
	 * call and download; videoFid and brochureFid are filled from the server reply in
	 * getUrlFromServer.
	 */
	private static String cookie, url, token, Pnid, videoFid, brochureFid;
	/**
	 * Parallel arrays filled by getOfflineData, one entry per detailing document in database
	 * order; index k belongs to the row at list position k plus the number of product rows.
	 */
	private static String[] ddbNids, ddbFids, ddbPnids, ddbFilesurl, ddbTitle,
			ddbFilesName;
	private static Boolean isClickedItemPdf = false;
	BrochureListViewAdapter ad;
	ProgressDialog pdLoading;
	/**
	 * Shared scratch value that each open, download and delete path overwrites with the local file
	 * name it is about to use.
	 */
	private static String fileName;
	ListView lv;
	/**
	 * Id returned by the latest DownloadManager.enqueue call.
	 */
	private long lastDownload = -1L;
	private DownloadManager downloadManager = null;
	ProgressDialog progressBar;
	/**
	 * Fid of the detailing document whose pitch-tracker entry was opened; onResume writes its end
	 * time and clears it.
	 */
	private static String clickedFid = null;
	/**
	 * Absolute path of the index.html found by the latest listf search, or empty when none was
	 * found.
	 */
	private static String haveIndex = "";
	Tracker t;
	private String isIFB;
	RelativeLayout emptyList;
	ImageView sad_image;
	ActionBar actionBar;
	public String app_name,urlpath;
	FacesDatabaseHandler sandiskDatabaseHandler;
	/**
	 * Path of the file last chosen for opening or downloading; passed to VideoPlayerActivity as
	 * the "url" extra.
	 */
	String clickedFPath = "";
	// mLastClickTimeListViewItem is the time stamp of the last time an item in the ListView was clicked
	private long mLastClickTimeListViewItem = 0;

	private static ImageView last_clicked_file = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View fragProDetailsLeftView = inflater.inflate(
				R.layout.product_details_brochure_list, container, false);
		isIFB = getResources().getString(R.string.isIFB);
		emptyList = (RelativeLayout) fragProDetailsLeftView
				.findViewById(R.id.sad_layout);
		// When the isIFB string resource is "yes", the empty-state image is hidden and only the
		// rest of sad_layout shows.
		if (isIFB.equals("yes")) {
		sad_image = (ImageView) fragProDetailsLeftView
				.findViewById(R.id.sad_image);
		sad_image.setVisibility(View.INVISIBLE);
		}
		try {
			sandiskDatabaseHandler = new FacesDatabaseHandler(getActivity());
			t = ((GoogleAnalyticsApplication) getActivity().getApplication())
					.getTracker(GoogleAnalyticsApplication.TrackerName.APP_TRACKER);
			getActivity().getIntent();
			sharedPreferences = getActivity().getSharedPreferences(
					"garmevo_login_check", 0);
			// Read once here and refreshed in onResume after the pitch-tracker update.
			isPitchAlreadyRunning = sharedPreferences.getBoolean(
					"isPitchAlreadyRunning", false);
			editSharedPreferences = sharedPreferences.edit();

			cookie = sharedPreferences.getString("Cookie", "");
			token = sharedPreferences.getString("token", "");
			url = getResources().getString(R.string.GARMEVO_SERVER_URL);
			brochureLink = sharedPreferences.getString("pro_brochure_url", "");
			// The video link is read from the "brochure/retrieve" preference key; an empty string
			// means the product has no video row.
			videoLink = sharedPreferences.getString("brochure/retrieve", "");
			uid= sharedPreferences.getString("uid", "");
			UUID uuid = UUID.randomUUID();
			// A new random guid per view creation tags every usage record insertMatrixData writes
			// from this view.
			guid = uuid.toString();
			lv = (ListView) fragProDetailsLeftView
					.findViewById(R.id.brochureList);
			// Must run before the length math below, which reads ddbNids, and needs Pnid already
			// set by newInstance.
			getOfflineData();

			downloadManager = (DownloadManager) getActivity()
					.getSystemService(Context.DOWNLOAD_SERVICE);

			// Both receivers are unregistered in onDestroyView; onComplete does not compare the
			// download id in the intent, so any completion it receives is credited to clickItem.
			getActivity()
					.registerReceiver(onComplete,
							new IntentFilter(
									DownloadManager.ACTION_DOWNLOAD_COMPLETE));

			getActivity().registerReceiver(onNotificationClick,
					new IntentFilter(
							DownloadManager.ACTION_NOTIFICATION_CLICKED));

			// len starts as the document count plus one per product link. Example with 3 documents
			// and both links: len = 5, which sizes images and desc, and each product block below
			// adds 1 again, making 7.
			int videolength = 0, len = ddbNids.length;
			if (!brochureLink.isEmpty())
				len = len + 1;
			if (!videoLink.isEmpty())
				len = len + 1;
			images = new Integer[len];
			desc = new String[len];

			rowItems = new ArrayList<BrochureItem>();
			// When the link exists the video row always takes position 0; flag 1 means
			// <Pnid>_video.mp4 is already in Product/Videos.
			if (!videoLink.isEmpty()) {
				len = len + 1;
				images[0] = R.drawable.video_icon_blue;
				fileName = Pnid + "_video" + ".mp4";
				File deleteVideo = new File(getActivity().getExternalFilesDir(
						"Product") + "/Videos/" + fileName);
				if (!deleteVideo.exists()) {
					BrochureItem items1 = new BrochureItem(images[0],
							productName, "PRODUCT", 0, Pnid, "");
					rowItems.add(items1);

				} else {
					BrochureItem items1 = new BrochureItem(images[0],
							productName, "PRODUCT", 1, Pnid, "");
					rowItems.add(items1);
				}
				// videolength counts product rows, video and brochure alike, and is the offset
				// from list position to document index.
				videolength = videolength + 1;
			}

			// The brochure row goes right after the video row: position 1, or position 0 when
			// there is no video.
			if (!brochureLink.isEmpty()) {
				len = len + 1;
				videolength = videolength + 1;
				images[videolength - 1] = R.drawable.pdf_icon_blue;
				fileName = Pnid + "_brochure" + ".pdf";
				File deleteBrochure = new File(getActivity()
						.getExternalFilesDir("Product") + "/Brochure/"
						+ fileName);
				if (!deleteBrochure.exists()) {
					BrochureItem items2 = new BrochureItem(
							images[videolength - 1], productName, "PRODUCT", 0,
							Pnid, "");
					rowItems.add(items2);

				} else {
					BrochureItem items2 = new BrochureItem(
							images[videolength - 1], productName, "PRODUCT", 1,
							Pnid, "");
					rowItems.add(items2);

				}

			}

			int j = 0;
			String fileName = "";

			// Runs from videolength up to len - videolength, once per document, because each
			// product row raised len by one more. With 3 documents and both links, i1 = 2, 3, 4
			// while j = 0, 1, 2.
			for (int i1 = videolength; i1 < len - videolength; i1++) {
				// The icon is chosen from the URL text: ".pdf" gives the PDF icon, any "mp3" the
				// audio icon, and anything else the video icon.
				if (ddbFilesurl[j].contains(".pdf")) {
					images[i1] = R.drawable.pdf_icon_blue;
				} else if (ddbFilesurl[j].contains("mp3")) {
					images[i1] = R.drawable.audio_icon_blue;
				} else {
					images[i1] = R.drawable.video_icon_blue;
				}

				desc[j] = ddbTitle[j];

				j++;
			}
			int error = 0;
			// Second pass adds the document rows; error is the document index and i the list
			// position, with the same bounds as the icon loop.
			for (int i = videolength; i < len - videolength; i++) {
				String title = "";
				if (ddbFilesurl[error].contains(".pdf")) {
					// Strips the extension and the whitespace around it from the file name to form
					// the row title, e.g. "Deck.pdf" becomes "Deck".
					title = ddbFilesName[error].replaceAll(
							"\\s*\\b.pdf\\b\\s*", "");
					fileName = ddbFids[error] + ".pdf";

				} else if (ddbFilesurl[error].contains("mp3")) {
					title = ddbFilesName[error].replaceAll(
							"\\s*\\b.mp3\\b\\s*", "");
					fileName = ddbFids[error] + ".mp3";
				} else {
					// downloadFileFromServer saves every other type as <fid>.mp4 too.
					title = ddbFilesName[error].replaceAll(
							"\\s*\\b.mp4\\b\\s*", "");
					fileName = ddbFids[error] + ".mp4";
				}
				// The local copy lives at <fid>.<ext> under PitchDocs/Files in app external
				// storage, where downloadFileFromServer saves it; whether it exists sets the row
				// flag.
				File deleteVideo = new File(getActivity().getExternalFilesDir(
						"PitchDocs/")
						+ "/Files/" + fileName);
				if (deleteVideo.exists()) {
					BrochureItem items1 = new BrochureItem(images[i], title,
							desc[error], 1, ddbPnids[error], ddbFilesurl[error]);
					rowItems.add(items1);
				} else {
					BrochureItem items1 = new BrochureItem(images[i], title,
							desc[error], 0, ddbPnids[error], ddbFilesurl[error]);
					rowItems.add(items1);
				}
				error++;
			}
			// Flash rows are appended last, so they never shift the positions of the product or
			// document rows.
			getOfflineFlashData();
			ad = new BrochureListViewAdapter(getActivity(),
					R.layout.product_details_brochure_list_single_layout,
					rowItems);
			lv.setAdapter(ad);
			// The empty-state layout replaces the list only when no row of any kind was built.
			if (rowItems.size() > 0) {
				lv.setVisibility(View.VISIBLE);
				emptyList.setVisibility(View.GONE);
			} else {
				emptyList.setVisibility(View.VISIBLE);
				lv.setVisibility(View.GONE);
			}
			System.out.println("adpter count>>>" + ad.getCount());
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					
					// Preventing multiple clicks, using threshold of 1.2 seconds
					if (SystemClock.elapsedRealtime() - mLastClickTimeListViewItem < 1200){
						return;
					}							
					// downloadDocumentFile also runs from the row's download icon in getView,
					// which checks this same timestamp, so taps on either share one 1.2 second
					// window.
					mLastClickTimeListViewItem = SystemClock.elapsedRealtime();
					
					ad.getView(position, null, null);
					// The download icon from the tapped row is passed on so the flash download can
					// use it.
					ImageView image = (ImageView) view
							.findViewById(R.id.icon_download);
					downloadDocumentFile(position, image);
					
				}

			});

		} catch (Exception e) {
			// A failure while building is printed and reported to Analytics as non-fatal, and the
			// inflated view is still returned, without an adapter if the failure came before
			// setAdapter.
			e.printStackTrace();
			t.send(new HitBuilders.ExceptionBuilder()
					.setDescription(
							new StandardExceptionParser(getActivity()
									.getApplicationContext(), null)
									.getDescription(Thread.currentThread()
											.getName(), e)).setFatal(false)
					.build());
		}
		return fragProDetailsLeftView;
	}

	/**
	 * Appends one row per flash package of Pnid. Each row carries the package nid where other rows
	 * carry a file URL, and the flash branches read it back through getURL() to find the _unZipped
	 * folder. The flag is 1 when that folder already holds an index.html.
	 */
	public void getOfflineFlashData() {

		List<DetailingDocumentListBean> selectResult = sandiskDatabaseHandler
				.getAllFlashDocumnetDataList(Pnid);
		for (int i = 0; i < selectResult.size(); i++) {
			if (isTrainingFileDownloaded(String.valueOf(selectResult.get(i)
					.getDdnid()))) {
				BrochureItem items1 = new BrochureItem(R.drawable.ic_swf_icon,
						selectResult.get(i).getItemName(), "FLASH", 1, Pnid,
						String.valueOf(selectResult.get(i).getDdnid()));
				rowItems.add(items1);
			} else {
				BrochureItem items1 = new BrochureItem(R.drawable.ic_swf_icon,
						selectResult.get(i).getItemName(), "FLASH", 0, Pnid,
						String.valueOf(selectResult.get(i).getDdnid()));
				rowItems.add(items1);
			}

		}

	}

	/*
	 * DELETE THE LOCAL FILE OF THE CLICKED ITEM AND SHOW ITS DOWNLOAD BUTTON
	 * AGAIN
	 */

	public void deleteDocument(int position) {
		// Positions map to files just as in downloadDocumentFile: position 0 is the video when
		// videoLink is set, otherwise the brochure; position 1 is the brochure when both links
		// exist; later positions index the dd arrays after the product-row count is subtracted.
		clickItem = ad.getItem(position);

		// Flash rows lose their whole unzipped folder, so isTrainingFileDownloaded reports false
		// for them afterwards.
		if (clickItem.getDescription().equals("FLASH")) {

			File filesDir = new File(getActivity()
					.getExternalFilesDir("Sandisk"), "/Flash");
			String trainingfolderPath = filesDir.getPath() + "/"
					+ clickItem.getURL() + "_unZipped/";
			System.out.println("traini path locall>>>" + trainingfolderPath);
			File folder = new File(trainingfolderPath);
			if (folder.exists()) {
				// remove the unzipped flash folder when it exists.
				deleteDirectory(folder);

			}
			ToastUserMessage.message(getActivity(),
					clickItem.getTitle() + " flash file deleted.");
		}else{
		
		File deletefile = null;
		if (ad.getItemId(position) == 0 && !videoLink.isEmpty()) {
			fileName = Pnid + "_video" + ".mp4";
			deletefile = new File(getActivity().getExternalFilesDir("Product")
					+ "/Videos/" + fileName);
			if (deletefile.exists()) {
				deletefile.delete();
				ToastUserMessage.message(getActivity(), fileName + " deleted.");				
			} else {
				ToastUserMessage.message(getActivity(), fileName + " not found.");
			}

		} else if (ad.getItemId(position) == 0 && !brochureLink.isEmpty()
				&& videoLink.isEmpty()) {
			fileName = Pnid + "_brochure" + ".pdf";
			deletefile = new File(getActivity().getExternalFilesDir("Product")
					+ "/Brochure/" + fileName);
			if (deletefile != null && deletefile.exists()) {
				deletefile.delete();
				ToastUserMessage.message(getActivity(), fileName + " deleted.");	
			} else {
				ToastUserMessage.message(getActivity(), fileName + " not found.");			}

		} else if (ad.getItemId(position) == 1 && !videoLink.isEmpty()
				&& !brochureLink.isEmpty()) {
			deletefile = null;
			if (ad.getItemId(position) == 1) {
				fileName = Pnid + "_brochure" + ".pdf";
				deletefile = new File(getActivity().getExternalFilesDir(
						"Product") + "/Brochure/" + fileName);
			} else if (ad.getItemId(position) == 0) {
				fileName = Pnid + "_video" + ".mp4";
				deletefile = new File(getActivity().getExternalFilesDir(
						"Product") + "/Videos/" + fileName);
			}
			if (deletefile != null && deletefile.exists()) {
				deletefile.delete();
				ToastUserMessage.message(getActivity(), fileName + " deleted.");	
			} else {
				ToastUserMessage.message(getActivity(), fileName + " not found.");		
			}
		} else {
			System.out.println("call default else");
			if (!videoLink.isEmpty() && !brochureLink.isEmpty()) {
				// Both links present: two product rows come before the documents, so position 4
				// maps to document index 2.
				deleteDocFile(ddbFids[(int) ad.getItemId(position) - 2],
						ddbFilesurl[(int) ad.getItemId(position) - 2]);

			} else if (videoLink.isEmpty() && !brochureLink.isEmpty()) {
				deleteDocFile(ddbFids[(int) ad.getItemId(position) - 1],
						ddbFilesurl[(int) ad.getItemId(position) - 1]);

			} else if (!videoLink.isEmpty() && brochureLink.isEmpty()) {
				deleteDocFile(ddbFids[(int) ad.getItemId(position) - 1],
						ddbFilesurl[(int) ad.getItemId(position) - 1]);
			} else {
				// With no product rows, the list position is the document index.
				deleteDocFile(ddbFids[(int) ad.getItemId(position)],
						ddbFilesurl[(int) ad.getItemId(position)]);

			}
		}
		}

		// The row goes back to the download icon even when the file was not found.
		clickItem.setFlag(0);
		ad.notifyDataSetChanged();
	}

	/*
	 * RECURSIVELY DELETE A DIRECTORY AND ITS CONTENTS
	 */
	public static boolean deleteDirectory(File path) {
		// Works depth first because File.delete removes only empty directories. Returns the result
		// of deleting path itself: false when path did not exist or when something inside could
		// not be removed.
		if (path.exists()) {
			File[] files = path.listFiles();
			if (files != null) {
				for (int i = 0; i < files.length; i++) {
					if (files[i].isDirectory()) {
						deleteDirectory(files[i]);
					} else {
						files[i].delete();
					}
				}
			}
		}
		return (path.delete());
	}

	private void deleteDocFile(String fid, String furl) {
		File localpath;
		// The dots are unescaped and match any character, so each test looks for "pdf" or "mp3"
		// after one character at a word boundary; for example ".../a.pdf?x=1" matches the first,
		// and a URL matching neither is treated as mp4.
		String mathclpdf = "(.*\\b.pdf\\b.*)";
		String mathclmp3 = "(.*\\b.mp3\\b.*)";
		boolean matchpdf = furl.matches(mathclpdf);
		boolean matchmp3 = furl.matches(mathclmp3);
		if (matchpdf) {
			fileName = fid + ".pdf";
		} else if (matchmp3) {
			fileName = fid + ".mp3";
		} else {
			fileName = fid + ".mp4";
		}
		// Same folder and <fid>.<ext> naming as downloadFileFromServer, so after deletion the next
		// tap downloads the file again.
		localpath = new File(getActivity().getExternalFilesDir("PitchDocs/")
				+ "/Files/" + fileName);

		if (localpath != null && localpath.exists()) {
			localpath.delete();

			ToastUserMessage.message(getActivity(), fileName + " deleted.");
		} else {
			ToastUserMessage.message(getActivity(), fileName + " not found.");
		}
	}

	/*
	 * MARK THE CLICKED ITEM AS DOWNLOADED WHEN THE DOWNLOAD MANAGER FINISHES
	 */
	BroadcastReceiver onComplete = new BroadcastReceiver() {
		// Success is judged only by whether downloadingFileName now exists, and the flag is set on
		// clickItem, which is whichever row was tapped most recently.
		public void onReceive(Context ctxt, Intent intent) {

			if (progressBar != null)
				progressBar.dismiss();

			System.out.println("inside oncomplete");
			try {
				if (downloadingFileName != null && downloadingFileName.exists()) {

					System.out.println("inside oncomplete - file exists");
					clickItem.setFlag(1);

					ad.notifyDataSetChanged();
				} else {
					System.out
							.println("inside oncomplete - not exists");
					ToastUserMessage.message(getActivity(),
							"File download has been failed. Please check your connectivity or try again later.");
			}

			} catch (Exception e) {
				e.printStackTrace();
				t.send(new HitBuilders.ExceptionBuilder()
						.setDescription(
								new StandardExceptionParser(getActivity()
										.getApplicationContext(), null)
										.getDescription(Thread.currentThread()
												.getName(), e)).setFatal(false)
						.build());
			}
		}
	};

	/*
	 * CHECK FUNCTION FOR FLASH FILE IS DOWNOADED OR NOT
	 */
	private boolean isTrainingFileDownloaded(String id) {
		// Cleared first because listf only ever sets haveIndex; without this, an index.html found
		// for an earlier package would still count.
		haveIndex = "";
		File filesDir = new File(getActivity()
				.getExternalFilesDir("Sandisk"), "/Flash");
		String trainingfolderPath = filesDir.getPath() + "/" + id
				+ "_unZipped/";
		listf(trainingfolderPath);
		return !haveIndex.equals("");
	}

	/*
	 * SEARCH THE DIRECTORY RECURSIVELY FOR index.html
	 */
	public void listf(String directoryName) {
		// Walks the tree depth first and keeps the last file whose name ends in "index.html", so a
		// nested copy can win over a top-level one. A listFiles call that returns null throws
		// inside the loop, and the catch absorbs it.
		try {
			File directory = new File(directoryName);
			// get all the files from a directory

			if (directory.exists()) {
				File[] fList = directory.listFiles();
				for (File file : fList) {
					if (file.isFile()) {
						if (file.getName().endsWith("index.html")) {
							System.out.println("<><><<<><>OOOOO???"
									+ file.getAbsolutePath());
							haveIndex = file.getAbsolutePath();
						}

					} else if (file.isDirectory()) {
						listf(file.getAbsolutePath());
					}
				}
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	/*
	 * FUNCTION OPEN OR DOWNLOAD VIDEO, BROCHURE PDF, FILES(PITCH DOCUMENTS)
	 */
	public void downloadDocumentFile(int position, final ImageView downImage) {
		clickItem = ad.getItem(position);

		if (clickItem.getDescription().equals("FLASH")) {
			// Besides answering, this call fills haveIndex, which the API 17+ branch then opens
			// directly.
			if (isTrainingFileDownloaded(clickItem.getURL())) {

				// On API 17 and up the page opens in an outside viewer as text/html from a file
				// URI; older devices open FlashWebViewActivity with the package nid.
				if (android.os.Build.VERSION.SDK_INT >= 17) {
					File file = new File(haveIndex);
					Intent browserIntent = new Intent(Intent.ACTION_VIEW);
					browserIntent
							.setDataAndType(Uri.fromFile(file), "text/html");
					startActivity(browserIntent);

				} else {
					Intent i = new Intent(getActivity(),
							FlashWebViewActivity.class);
					i.putExtra("dnid", clickItem.getURL());
					startActivity(i);
				}

			} else {

				if (GarmevoUtil.isOnline(getActivity())) {
					pdLoading = new ProgressDialog(getActivity());
					pdLoading.setMessage("Downloading and unzipping...");
					pdLoading.setCancelable(false);
					pdLoading.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
					pdLoading.setProgress(0);
					pdLoading.show();

					urlpath="";

					// The zip download and unzip run on a plain thread, and the non-cancelable
					// progress dialog and the row icon are passed to FlashZipUrlDownload along
					// with the package nid and server URL.
					new Thread(new Runnable() {
						public void run() {
							FlashZipUrlDownload flash = new FlashZipUrlDownload();
							flash.flashZipDataInBackground(pdLoading,
									getActivity(), clickItem.getURL(), url, downImage);
						}
					}).start();

				} else {
					ToastUserMessage.message(getActivity(),
							"No internet connection.");

				}
			}

		} else {
			// ArrayAdapter.getItemId returns the position itself, so these branches test the list
			// position. Video row: the stored copy opens in VideoPlayerActivity; when it is
			// missing, the URL is fetched with item id 0.
			if (ad.getItemId(position) == 0 && !videoLink.isEmpty()) {
				fileName = Pnid + "_video" + ".mp4";

				File deletefile = new File(getActivity().getExternalFilesDir(
						"Product") + "/Videos/" + fileName);
				if (deletefile.exists()) {
					try {

						clickedFPath = deletefile.getPath();

						Intent intent = new Intent(getActivity(),
								VideoPlayerActivity.class);
						intent.putExtra("url", clickedFPath);
						intent.putExtra("fid", videoLink);
						intent.putExtra("fileType", ".mp4");
						intent.putExtra("nodeType", "1");
						intent.putExtra("nid", Pnid);
						startActivity(intent);

					} catch (Exception e) {
						ToastUserMessage.message(getActivity(),
								"No Video viewer app found");			

					}
				} else {
					getUrlFromServer(url, 0);
				}

			} else if (ad.getItemId(position) == 0 && !brochureLink.isEmpty()
					&& videoLink.isEmpty()) {
				// Brochure-only product: the brochure sits at position 0, but a missing file is
				// fetched with item id 1, the id getUrlFromServer uses for brochures.
				fileName = Pnid + "_brochure" + ".pdf";
				File deletefile = new File(getActivity().getExternalFilesDir(
						"Product") + "/Brochure/" + fileName);
				if (deletefile.exists()) {
					try {
						clickedFPath = deletefile.getPath();
						
						 // Opening a PDF starts a timed view. startTime, nodeType, filetype and
						 // file_fid are read by insertMatrixData in onResume. The fids are the
						 // node's (brochureLink, videoLink), known whether or not this run
						 // downloaded the file.
						 startTime = String.valueOf((System.currentTimeMillis() / 1000));
						 nodeType="1";
						 filetype=".pdf";
						 file_fid = brochureLink;
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setDataAndType(Uri.fromFile(deletefile),
								"application/pdf");
						startActivity(intent);
					} catch (Exception e) {
						ToastUserMessage.message(getActivity(),
								"No PDF viewer app found");			

					}
				} else {

					System.out.println("file>>>" + fileName);
					getUrlFromServer(url, 1);

				}

			} else if (ad.getItemId(position) == 1 && !videoLink.isEmpty()
					&& !brochureLink.isEmpty()) {
				// Both links present: position 1 is the brochure, and a missing file is fetched
				// with the position, 1, as the item id.
				File deletefile = null;
				if (ad.getItemId(position) == 1) {
					fileName = Pnid + "_brochure" + ".pdf";
					deletefile = new File(getActivity().getExternalFilesDir(
							"Product") + "/Brochure/" + fileName);
					clickedFPath = deletefile.getPath();
				} else if (ad.getItemId(position) == 0) {
					fileName = Pnid + "_video" + ".mp4";
					deletefile = new File(getActivity().getExternalFilesDir(
							"Product") + "/Videos/" + fileName);
					clickedFPath = deletefile.getPath();

				}
				if (deletefile != null && deletefile.exists()) {
					try {
						if (ad.getItemId(position) == 1) {
							
							 startTime = String.valueOf((System.currentTimeMillis() / 1000));
							 nodeType="1";
							 filetype=".pdf";
							 file_fid = brochureLink;
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setDataAndType(Uri.fromFile(deletefile),
									"application/pdf");
							startActivity(intent);
						} else if (ad.getItemId(position) == 0) {
							Intent intent = new Intent(getActivity(),
									VideoPlayerActivity.class);
							intent.putExtra("url", clickedFPath);
							intent.putExtra("fid", videoLink);
							intent.putExtra("fileType", ".mp4");
							intent.putExtra("nodeType", "1");
							intent.putExtra("nid", Pnid);
							startActivity(intent);						}
					} catch (Exception e) {
						ToastUserMessage.message(getActivity(),
								"No Document viewer app found");			}
				} else {
					getUrlFromServer(url, (int) ad.getItemId(position));

				}

			} else {
				// The remaining non-flash rows are detailing documents; subtracting the number of
				// product rows gives the dd array index, e.g. position 3 with only a brochure
				// gives index 2.
				if (!videoLink.isEmpty() && !brochureLink.isEmpty()) {
					
					downloadFileFromServer(
							ddbFids[(int) ad.getItemId(position) - 2],
							ddbFilesName[(int) ad.getItemId(position) - 2],
							ddbFilesurl[(int) ad.getItemId(position) - 2],
							ddbNids[(int) ad.getItemId(position) - 2]);

				} else if (videoLink.isEmpty() && !brochureLink.isEmpty()) {
					downloadFileFromServer(
							ddbFids[(int) ad.getItemId(position) - 1],
							ddbFilesName[(int) ad.getItemId(position) - 1],
							ddbFilesurl[(int) ad.getItemId(position) - 1],
							ddbNids[(int) ad.getItemId(position) - 1]);

				} else if (!videoLink.isEmpty() && brochureLink.isEmpty()) {
					downloadFileFromServer(
							ddbFids[(int) ad.getItemId(position) - 1],
							ddbFilesName[(int) ad.getItemId(position) - 1],
							ddbFilesurl[(int) ad.getItemId(position) - 1],
							ddbNids[(int) ad.getItemId(position) - 1]);
				} else {
					downloadFileFromServer(ddbFids[(int) ad.getItemId(position)],
							ddbFilesName[(int) ad.getItemId(position)],
							ddbFilesurl[(int) ad.getItemId(position)],
							ddbNids[(int) ad.getItemId(position)]);
				}
			}

		}
	}

	/*
	 * RETRIEVE THE VALUES FROM SQLITE
	 */
	private void getOfflineData() {
		// Fills the six parallel dd arrays from the database rows for Pnid in database order; an
		// empty result gives zero-length arrays and no document rows.
		List<DetailingDocumentListBean> selectResult = sandiskDatabaseHandler
				.getDetailingDocumnetItemDataList(Pnid);
		ddbNids = new String[selectResult.size()];
		ddbFids = new String[selectResult.size()];
		ddbPnids = new String[selectResult.size()];
		ddbFilesurl = new String[selectResult.size()];
		ddbTitle = new String[selectResult.size()];
		ddbFilesName = new String[selectResult.size()];
		int i = 0;
		for (DetailingDocumentListBean data : selectResult) {
			ddbNids[i] = String.valueOf(data.getDdnid());
			ddbPnids[i] = String.valueOf(data.getProdNid());
			ddbFilesurl[i] = data.getFileUrl();
			ddbTitle[i] = data.getItemName();
			ddbFids[i] = String.valueOf(data.getFid());
			ddbFilesName[i] = data.getFileName();

			i++;
		}
	}

	/*
	 * FUNCTION OPEN OR DOWNLOAD PITCH DOCUMENTFILES USING DOWNLOAD MANAGER
	 */
	private void downloadFileFromServer(String fid, String filetitle,
			String furl, String nid) {
		File localpath;
		String title = "";
		// The extension is chosen from the URL text and decides the local file name, the viewer
		// and whether the open is timed.
		if (furl.contains(".pdf")) {
			title = filetitle.replaceAll("\\s*\\b.pdf\\b\\s*", "");
			fileName = fid + ".pdf";
			isClickedItemPdf = true;
		} else if (furl.contains(".mp3")) {
			title = filetitle.replaceAll("\\s*\\b.mp3\\b\\s*", "");
			fileName = fid + ".mp3";
			isClickedItemPdf = false;
		} else {
			title = filetitle.replaceAll("\\s*\\b.mp4\\b\\s*", "");
			fileName = fid + ".mp4";
			isClickedItemPdf = false;
		}
		localpath = new File(getActivity().getExternalFilesDir("PitchDocs/")
				+ "/Files/" + fileName);

		clickedFPath = localpath.getPath();

		if (localpath.exists()) {
			// While a pitch runs, the open is logged with the current time as its start, and
			// clickedFid is kept so onResume can write the end time when the user returns.
			if (isPitchAlreadyRunning) {
				sandiskDatabaseHandler.insertPitchTrackerDetailData(
						Integer.parseInt(nid), Integer.parseInt(fid),
						ToastUserMessage.getUnixTime(), "",
						sharedPreferences.getString("guid", ""), title
								+ " (Detailing Document)");
				clickedFid = fid;
			}
			try {
				if (furl.contains(".pdf")) {
					System.out.println("nid>>" + nid);
					// Only PDFs start the onResume timer, because they open in an outside viewer;
					// audio and video go to VideoPlayerActivity with fileType ".mp4" for both.
					startTime = String.valueOf((System.currentTimeMillis() / 1000));
					nodeType="1";
					filetype=".pdf";
					file_fid = fid;
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.fromFile(localpath),
							"application/pdf");
					startActivity(intent);
				} else if (furl.contains(".mp3")) {
					Intent intent = new Intent(getActivity(),
							VideoPlayerActivity.class);
					intent.putExtra("url", clickedFPath);
					intent.putExtra("fid", fid);
					intent.putExtra("fileType", ".mp4");
					intent.putExtra("nodeType", "1");
					intent.putExtra("nid", Pnid);
					startActivity(intent);					
				} else {
					Intent intent = new Intent(getActivity(),
							VideoPlayerActivity.class);
					intent.putExtra("url", clickedFPath);
					intent.putExtra("fid", fid);
					intent.putExtra("fileType", ".mp4");
					intent.putExtra("nodeType", "1");
					intent.putExtra("nid", Pnid);
					startActivity(intent);				
				}
			} catch (Exception e) {

				ToastUserMessage.message(getActivity(),
						"No Document viewer app found");			
			}

		} else {

			if (GarmevoUtil.isOnline(getActivity())) {
				downloadManager = (DownloadManager) getActivity()
						.getSystemService(Context.DOWNLOAD_SERVICE);
				Uri Download_Uri = Uri.parse(furl);
				DownloadManager.Request request = new DownloadManager.Request(
						Download_Uri);
				// The session cookie and CSRF token from preferences go with the request so the
				// server accepts it.
				request.addRequestHeader("Cookie", cookie);
				request.addRequestHeader("X-CSRF-Token", token);
				request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
						| DownloadManager.Request.NETWORK_MOBILE);
				request.setVisibleInDownloadsUi(false);

				// Set the title of this download, to be displayed in
				// notifications (if enabled).
				request.setTitle(title);
				request.setVisibleInDownloadsUi(false);
				// Saved as PitchDocs/Files/<fileName> in app external storage, the same path every
				// existence check in this class reads.
				request.setDestinationInExternalFilesDir(getActivity(),
						"PitchDocs/Files", fileName);
				if (!localpath.exists()) {
					// downloadingFileName is set just before enqueueing so that onComplete checks
					// the file this request will write.
					downloadingFileName = new File(getActivity()
							.getExternalFilesDir("PitchDocs/")
							+ "/Files/"
							+ fileName);

					lastDownload = downloadManager.enqueue(request);
				}
			} else if (!GarmevoUtil.isOnline(getActivity())) {

				ToastUserMessage.message(getActivity(),
						"Please connect to Wi-Fi or Mobile Data for first time data download");			}

		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// A startTime other than "0" means a PDF was opened before the user left; coming back ends
		// that view, and insertMatrixData records it and resets startTime.
		if (!startTime.equals("0")) {
			endFilTtime = String.valueOf((System.currentTimeMillis() / 1000));
			insertMatrixData();
		}
		// Uses the value read before the refresh below, so a pitch that ended while the user was
		// away still gets its end time written.
		if (isPitchAlreadyRunning
				&& clickedFid != null) {
			sandiskDatabaseHandler.updatePitchTrackerDetailData(
					sharedPreferences.getString("guid", ""), clickedFid,
					ToastUserMessage.getUnixTime());
			clickedFid = null;
		}
		isPitchAlreadyRunning = sharedPreferences.getBoolean("isPitchAlreadyRunning", false);
		getActivity().invalidateOptionsMenu();
	}

	/**
	 * Registered and unregistered together with onComplete; its onReceive does nothing.
	 */
	BroadcastReceiver onNotificationClick = new BroadcastReceiver() {
		public void onReceive(Context ctxt, Intent intent) {
		}
	};

	/**
	 * Fetches the product's current brochure and video URLs off the main thread, then opens or
	 * downloads the file chosen by clickedItemId: 1 for the brochure, 0 for the video.
	 */
	private void getUrlFromServer(final String url,
			final Integer clickedItemId) {

		@SuppressWarnings("rawtypes")
		AsyncTask getUrlClickedItem = new AsyncTask() {
			@Override
			protected Object doInBackground(Object... arg0) {
				try {
					String response = WebserviceGarmevoUtil
							.callWebServicesToGetTheProductBrochureAndVideo(
									cookie, Pnid, token, url);
					// The response counts only when responseMessageCode on the web-service helper
					// is "200"; any other code, or an exception, yields the string "FALSE".
					if (WebserviceGarmevoUtil.responseMessageCode
							.equalsIgnoreCase("200")) {

						return response;
					}
				} catch (Exception e) {
					e.printStackTrace();
					t.send(new HitBuilders.ExceptionBuilder()
							.setDescription(
									new StandardExceptionParser(getActivity()
											.getApplicationContext(), null)
											.getDescription(Thread
													.currentThread().getName(),
													e)).setFatal(false).build());
				}
				return "FALSE";
			}

			protected void onPostExecute(Object result) {

				// "FALSE" means the call failed, and the user is told to check connectivity or
				// retry.
				if (!result.toString().equalsIgnoreCase("FALSE")) {
					try {
						Object jsonOject = new JSONTokener(result.toString())
								.nextValue();
						// Only the first object of a JSON array reply is read, and any other reply
						// shape does nothing; a missing key throws JSONException, which is printed
						// with no toast.
						if (jsonOject instanceof JSONArray) {
							JSONArray jsonArray = (JSONArray) jsonOject;

							String prodBrochureURL = jsonArray.getJSONObject(0)
									.getString("pro_brochure_url");
							String prodVideoURL = jsonArray.getJSONObject(0)
									.getString("prod_video_url");

							if (clickedItemId == 1) {
								if (!prodBrochureURL.isEmpty()
										&& prodBrochureURL != null) {

									// Stored in a static field because
									// downloadProductAttachedFileFromServer reads the fid from
									// there for the pitch-tracker record.
									brochureFid = jsonArray.getJSONObject(0)
											.getString("brochure_fid");
									ToastUserMessage.message(getActivity(),
											"Please wait. File is downloading.");						
									downloadProductAttachedFileFromServer(
											prodBrochureURL, clickedItemId);
								}

							} else if (clickedItemId == 0) {
								if (!prodVideoURL.isEmpty()
										&& prodVideoURL != null) {
									videoFid = jsonArray.getJSONObject(0)
											.getString("video_fid");
									ToastUserMessage.message(getActivity(),
											"Please wait. File is downloading.");						
									downloadProductAttachedFileFromServer(
											prodVideoURL, clickedItemId);
								}

							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				} else {
					ToastUserMessage.message(getActivity(),
							"File download has been failed. Please check your connectivity or try again later.");	

				}

			}

		};
		getUrlClickedItem.execute(null, null, null);
	}

	
	/**
	 * Opens or downloads the product video (id 0) or brochure (id 1) from furl. The local file is
	 * checked again because it may have arrived while the URL was being fetched. Any other id
	 * leaves localpath null, so nothing opens and nothing is enqueued.
	 */
	private void downloadProductAttachedFileFromServer(String furl,
			Integer clickedItemId) {
		String fid = null;
		File localpath = null;

		if (clickedItemId == 0) {
			fileName = Pnid + "_video" + ".mp4";
			localpath = new File(getActivity().getExternalFilesDir("Product")
					+ "/Videos/" + fileName);
			fid = videoFid;
			clickedFPath = localpath.getPath();
		} else if (clickedItemId == 1) {
			fileName = Pnid + "_brochure" + ".pdf";
			localpath = new File(getActivity().getExternalFilesDir("Product")
					+ "/Brochure/" + fileName);
			fid = brochureFid;
			clickedFPath = localpath.getPath();
		}

		if (localpath != null && localpath.exists()) {
			if (isPitchAlreadyRunning) {
				// Logged as a product document under Pnid; clickedFid is not set on this path, so
				// onResume does not write an end time for this entry.
				sandiskDatabaseHandler.insertPitchTrackerDetailData(
						Integer.parseInt(Pnid), Integer.parseInt(fid),
						ToastUserMessage.getUnixTime(), "",
						sharedPreferences.getString("guid", ""),
						" (Product Document)");
			}

			try {
				if (clickedItemId == 0) {
					Intent intent = new Intent(getActivity(),
							VideoPlayerActivity.class);
					intent.putExtra("url", clickedFPath);
					intent.putExtra("fid", fid);
					intent.putExtra("fileType", ".mp4");
					intent.putExtra("nodeType", "1");
					intent.putExtra("nid", Pnid);
					startActivity(intent);
				} else if (clickedItemId == 1) {
					startTime = String.valueOf((System.currentTimeMillis() / 1000));
					 nodeType="1";
					 filetype=".pdf";
					 // For the brochure, file_fid is brochureLink, as in downloadDocumentFile,
					 // rather than the brochureFid from the server.
					 file_fid = brochureLink;
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.fromFile(localpath),
							"application/pdf");
					startActivity(intent);
				}
			} catch (Exception e) {
				ToastUserMessage.message(getActivity(),
						"No Document viewer app found");			

			}
		} else {

			if (GarmevoUtil.isOnline(getActivity())) {
				System.out.println("document manger started");
				downloadManager = (DownloadManager) getActivity()
						.getSystemService(Context.DOWNLOAD_SERVICE);
				Uri Download_Uri = Uri.parse(furl);
				DownloadManager.Request request = new DownloadManager.Request(
						Download_Uri);
				request.addRequestHeader("Cookie", cookie);
				request.addRequestHeader("X-CSRF-Token", token);
				request.setVisibleInDownloadsUi(false);
				request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
						| DownloadManager.Request.NETWORK_MOBILE);
				request.setVisibleInDownloadsUi(false);

				if (clickedItemId == 0) {
					// Set the title of this download, to be displayed in
					// notifications (if enabled).
					request.setTitle(productName + "video file downloading");
					// The destination and downloadingFileName name the same file,
					// Product/Videos/<Pnid>_video.mp4, so that onComplete can find it.
					request.setDestinationInExternalFilesDir(getActivity(),
							"Product/Videos", fileName);
					downloadingFileName = new File(getActivity()
							.getExternalFilesDir("Product/") + "/Videos/"
							+ fileName);
				} else if (clickedItemId == 1) {
					// Set the title of this download, to be displayed in
					// notifications (if enabled)
					request.setTitle(productName + "brochure file downloading");
					request.setDestinationInExternalFilesDir(getActivity(),
							"Product/Brochure", fileName);
					downloadingFileName = new File(getActivity()
							.getExternalFilesDir("Product/") + "/Brochure/"
							+ fileName);
				}
				if (localpath != null && !localpath.exists()) {

					lastDownload = downloadManager.enqueue(request);

				}
			} else if (!GarmevoUtil.isOnline(getActivity())) {

				ToastUserMessage.message(getActivity(),
						"Please connect to Wi-Fi or Mobile Data for first time data download");			
				}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		// The action bar home button acts as the back button; other items go to the default
		// handling.
		switch (item.getItemId()) {
		case android.R.id.home:
			getActivity().onBackPressed();
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	/**
	 * Copies the nid, product name and list flag into static fields; they must be set before
	 * onCreateView runs, and the latest call overrides them for every instance.
	 */
	static ProductBrochureListFragment newInstance(Bundle b) {
		ProductBrochureListFragment f = new ProductBrochureListFragment();
		f.setArguments(b);
		Pnid = b.getString("nid");
		productName = b.getString("product_name");
		isFromList = b.getBoolean("isFromList");

		return f;
	}
	
	/**
	 * Turns the timed PDF view into one usage row. The total is end minus start in seconds, e.g.
	 * opened at 1000 and returned at 1090 gives 90. The month is two digits from the "MM" format,
	 * the week is the week of the month, and the uploaded flag starts at "0".
	 */
	private void insertMatrixData() {
		String currentTime = String.valueOf((System.currentTimeMillis() / 1000));
		Calendar c = Calendar.getInstance();
		// currentTime is in whole seconds, so the calendar time is set from seconds times 1000.
		c.setTimeInMillis(Long.parseLong(currentTime) * 1000L);
	    Date date = c.getTime();
	    String intMonth = (String) DateFormat.format("MM",   date);  
	    year=String.valueOf(c.get(Calendar.YEAR));
	    week=String.valueOf(c.get(Calendar.WEEK_OF_MONTH));
		
		int totalTime = Integer.valueOf(endFilTtime) - Integer.valueOf(startTime);
		List<DocumentMatrixDataBean> documentResult = new ArrayList<DocumentMatrixDataBean>();
		
		
		try {
			
			DocumentMatrixDataBean matrixdata = new DocumentMatrixDataBean();
			
			matrixdata.setDocument_matrix_uid(uid);
			matrixdata.setDocument_matrix_guid(guid);
			matrixdata.setDocument_matrix_fid(file_fid);
			matrixdata.setDocument_matrix_fileType(filetype);
			matrixdata.setDocument_matrix_nid(Pnid);
			matrixdata.setDocument_matrix_nodeType(nodeType);
			matrixdata.setDocument_matrix_updated(currentTime);
			matrixdata.setDocument_matrix_startTime(startTime);
			matrixdata.setDocument_matrix_endTime(endFilTtime);
			matrixdata.setDocument_matrix_totaleTime(String.valueOf( totalTime));
			matrixdata.setDocument_matrix_year(year);
			matrixdata.setDocument_matrix_month(intMonth);
			matrixdata.setDocument_matrix_week(week);
			matrixdata.setDocument_matrix_uploaded("0");
			
			
			documentResult.add(matrixdata);
			long result_id = sandiskDatabaseHandler.insertDocumentMatrixData(documentResult);
	        System.out.println("result_id = " + result_id);
	        
	     	// Reset to "0" on success and on failure, so the next onResume does not record the
	     	// same view twice.
	     	startTime = "0";

		} catch (Exception e) {
			e.printStackTrace();
			startTime = "0";
		}
	}
	
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
		// Wrapped in try because unregisterReceiver throws for a receiver that was never
		// registered, which happens when onCreateView failed before registering.
		try{
			getActivity().unregisterReceiver(onComplete);
			getActivity().unregisterReceiver(onNotificationClick);

		
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Renders each BrochureItem and binds the right-hand icon by flag: 0 shows a download icon
	 * that calls downloadDocumentFile, and 1 shows a dustbin that calls deleteDocument.
	 */
	public class BrochureListViewAdapter extends ArrayAdapter<BrochureItem> {

		public BrochureListViewAdapter(Context context, int resourceId,
				List<BrochureItem> items) {
			super(context, resourceId, items);
			this.context = context;
		}

		/* private view holder class */
		private class ViewHolder {
			ImageView imageView;
			ImageView imageDownload;

			ImageView tickImage;
			TextView txtTitle;
			TextView txtDesc;

		}

		/**
		 * The fonts load once per adapter instance, while the field initializers run during
		 * construction.
		 */
		Typeface tfNormal = Typeface.createFromAsset(getContext().getAssets(),
				"fonts/Roboto-Light.ttf");
		Typeface tfBold = Typeface.createFromAsset(getContext().getAssets(),
				"fonts/Roboto-Regular.ttf");
		
		Context context;

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			BrochureItem rowItem = getItem(position);
			LayoutInflater mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// ViewHolder keeps the row's child views on the recycled view's tag, so findViewById
			// runs only when a row is first inflated.
			if (convertView == null) {
				convertView = mInflater.inflate(
						R.layout.product_details_brochure_list_single_layout,
						null);
				holder = new ViewHolder();
				holder.txtTitle = (TextView) convertView
						.findViewById(R.id.brochureName);
				holder.txtDesc = (TextView) convertView
						.findViewById(R.id.brochureDescription);
				holder.imageView = (ImageView) convertView
						.findViewById(R.id.icon);

				holder.imageDownload = (ImageView) convertView
						.findViewById(R.id.icon_download);

				convertView.setTag(holder);
			} else
				holder = (ViewHolder) convertView.getTag();

			final ImageView image = holder.imageDownload;
			holder.txtTitle.setTypeface(tfNormal);
			holder.txtDesc.setTypeface(tfNormal);
			// The click listener is replaced on every bind because a recycled view may still hold
			// a listener from a row with the other flag.
			if (rowItem.getFlag() == 0) {
				holder.imageDownload.setImageResource(R.drawable.ic_download);
				holder.imageDownload.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// Preventing multiple clicks, using threshold of 1.2 seconds
						if (SystemClock.elapsedRealtime() - mLastClickTimeListViewItem < 1200){
							return;
						}							
						mLastClickTimeListViewItem = SystemClock.elapsedRealtime();
							
						
						System.out.println("helloo not dowloaded");

						downloadDocumentFile(position, image);
					}
				});
			} else {
				holder.imageDownload
						.setImageResource(R.drawable.ic_dustbin);
				// Delete runs on every tap, without the 1.2 second check that the download icon
				// uses.
				holder.imageDownload.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						System.out.println("helloo-- downloaded");
						deleteDocument(position);
					}
				});

			}
			holder.txtTitle.setText(rowItem.getTitle());
			holder.txtDesc.setText((rowItem.getDescription()));

			holder.imageView.setImageResource(rowItem.getImageId());

			return convertView;
		}

	}
}
