/*
 * Shows a product's downloadable material in one list and lets the user open, download or delete
 * each entry. onCreate reads the product id and optional video and brochure links from the
 * launching Intent, loads the product's detailing documents and flash packages from the local
 * database, and builds BrochureItem rows in a fixed order: video, brochure, documents, then flash
 * items. Row position alone tells the click and delete handlers which file a row means, so they
 * subtract the count of video and brochure rows to index the document arrays. Missing files are
 * fetched through DownloadManager, and the completion receiver switches the last clicked row to
 * its downloaded state. While a pitch is running, opening a document writes a tracker row that
 * onResume later updates.
 */
package in.garmevo.pulse;

import android.app.ActionBar;
import android.app.Activity;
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
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;

import in.garmevo.pulse.POJO.BrochureItem;
import in.garmevo.pulse.POJO.DetailingDocumentListBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.util.GarmevoUtil;
import in.garmevo.pulse.util.GoogleAnalyticsApplication;
import in.garmevo.pulse.webservices.WebserviceGarmevoUtil;
import in.garmevo.pulseapp.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

/**
 * Most list and download state is static, so it is shared across instances and rewritten by each
 * onCreate; instance fields hold the views, the adapter and the current click.
 */
public class ProductBrochureListActivity extends Activity
{
	public String app_name;
	/**
	 * Product id from the launching Intent, used for database lookups, for the <nid>_video.mp4 and
	 * <nid>_brochure.pdf file names and for tracker rows.
	 */
	private static String nid;
	/**
	 * Parallel arrays filled by getOfflineData: index k holds the same database row in each, and a
	 * document row maps back to k by subtracting the count of product rows above it.
	 */
	private static String ddbNids[], ddbPnids[], ddbFilesurl[], ddbTitle[], ddbFids[], ddbFilesName[];
	/**
	 * Only the emptiness of brochureLink and videoLink is read, deciding whether a brochure row
	 * and a video row exist; the actual download URLs come from getUrlFromServer.
	 */
	private static String brochureLink;
	private static String videoLink;
	/**
	 * File ids taken from the web service reply in getUrlFromServer and read back in
	 * downloadProductAttachedFileFromServer for tracker rows.
	 */
	private static String brochureFid;
	private static String videoFid;
	/**
	 * Session cookie and CSRF token from shared preferences, sent as headers on the web service
	 * call and on every DownloadManager request.
	 */
	private static String cookie;
	private static String token;
	private static String url;
	private static String productName;
	ListView lv;
	/**
	 * Icon per row, indexed by row position; desc is indexed by document instead, so desc[k] lines
	 * up with images[k + j].
	 */
	public static Integer[] images;
	public static String[] desc;
	List<BrochureItem> rowItems;
	ActionBar actionBar;
	/**
	 * fileName is scratch state that each open, download or delete method sets before building its
	 * path; haveIndex holds the last index.html path found by listf, empty when none was found.
	 */
	private static String fileName, haveIndex = "";
	SharedPreferences.Editor editSharedPreferences;
	FacesDatabaseHandler sandiskDatabaseHandler;
	BrochureItem clickItem;
	ProgressDialog pdLoading, progressBar;
	Tracker t;
	File downloadingFileName;
	/**
	 * fid of the document last opened during a pitch; onResume uses it to update that document's
	 * tracker row.
	 */
	private static String clickedFid = null;
	BrochureListViewAdapter ad;
	SharedPreferences sharedPreferences;
	/**
	 * isPitchAlreadyRunning mirrors the preference of the same name, read in onCreate and
	 * refreshed in onResume.
	 */
	private static Boolean isClickedItemPdf = false, isPitchAlreadyRunning, isFromList;
	public String urlpath;
	/**
	 * DownloadManager id of the most recent enqueue, -1 before any.
	 */
	private long lastDownload = -1L;
	private DownloadManager downloadManager = null;
	/**
	 * elapsedRealtime of the last accepted tap; taps within 1200 ms of it are dropped, both on
	 * whole rows and on the row's action icon.
	 */
	private long mLastClickTimeListViewItem = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_details_brochure_list);


		actionBar=getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(true);
		try
		{
			sandiskDatabaseHandler = new FacesDatabaseHandler(this);
			t = ((GoogleAnalyticsApplication) getApplication()).getTracker(GoogleAnalyticsApplication.TrackerName.APP_TRACKER);

			// *************GET INTENT VALUES************
			Intent intent = getIntent();
			nid = intent.getStringExtra("nid");
			System.out.println("nid>>" + nid);
			productName = intent.getStringExtra("product_name");
			// getStringExtra returns null for a missing extra, and isEmpty is later called on
			// brochureLink and videoLink, so the launching Intent must supply both, empty when
			// absent.
			brochureLink = intent.getStringExtra("pro_brochure_url");
			videoLink = intent.getStringExtra("brochure/retrieve");
			isFromList = intent.getExtras().getBoolean("isFromList");
			sharedPreferences = getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
	
			isPitchAlreadyRunning = sharedPreferences.getBoolean("isPitchAlreadyRunning", false);
			editSharedPreferences = sharedPreferences.edit();
			
			cookie = sharedPreferences.getString("Cookie", "");
			token = sharedPreferences.getString("token", "");
			url = getResources().getString(R.string.GARMEVO_SERVER_URL);
			
			// Must run before the sizing below, which reads ddbNids.length and the other document
			// arrays.
			getOfflineData();
	      
			downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE); 
	        // Both receivers stay registered for the activity's life and are released in
	        // onDestroy.
	        registerReceiver(onComplete,new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
	        registerReceiver(onNotificationClick,new IntentFilter(DownloadManager.ACTION_NOTIFICATION_CLICKED));

			int i = 0, j=0, k=0;
			// Rows needed for the documents plus one each for a video and a brochure link; for
			// example, 3 documents with both links give 5.
			int imagesLength = ddbNids.length + (brochureLink.isEmpty() ? 0 : 1) + (videoLink.isEmpty() ? 0 : 1);
			images = new Integer[imagesLength];
			desc = new String[imagesLength];
			rowItems = new ArrayList<BrochureItem>();

			// imagesLength grows again for each product item, so the document loops below cover every document
			if (!videoLink.isEmpty())
			{
				imagesLength += 1;
				images[j] = R.drawable.product_video;

				String videoFileName = nid + "_video" + ".mp4";
				File file = new File(getExternalFilesDir("Product") + "/Videos/" + videoFileName);

				// Flag 0 marks the file as absent, so the adapter shows a download icon; flag 1
				// shows a delete icon.
				if (!file.exists())
				{
					// The video row uses the product name as title and "PRODUCT" as description;
					// its URL stays empty because the real link is fetched on demand.
					BrochureItem item = new BrochureItem(images[j], productName, "PRODUCT", 0, nid, "");
					rowItems.add(item);

				}
				else
				{
					BrochureItem item = new BrochureItem(images[j], productName, "PRODUCT", 1, nid, "");
					rowItems.add(item);
				}
				// j counts the product rows added so far and ends as the row offset of the first
				// document.
				j=j+1;

			}
			if (!brochureLink.isEmpty())
			{
				imagesLength += 1;
				images[j] = R.drawable.product_brochure_pdf;

				String brochureFileName = nid + "_brochure" + ".pdf";
				File file = new File(getExternalFilesDir("Product") + "/Brochure/" + brochureFileName);

				if (!file.exists())
				{
					BrochureItem item = new BrochureItem(images[j], productName, "PRODUCT", 0, nid, "");
					rowItems.add(item);

				}
				else
				{
					BrochureItem item = new BrochureItem(images[j], productName, "PRODUCT", 1, nid, "");
					rowItems.add(item);
				}
				j=j+1;
			}

			k = 0;
			// Trace of the bounds with 3 documents: with both links imagesLength goes 5, 6, 7 and
			// j ends at 2, so i runs 2 to 7 - 2 = 5, three passes; with one link it is 4, 5 and j
			// = 1, so i runs 1 to 4; with none, i runs 0 to 3.
			for (i = j; i < imagesLength - j; i++)
			{
				// The pattern matches "pdf" as a whole word after any one character, as in
				// "guide.pdf". Non-PDF files whose URL contains "mp3" get the audio icon, and all
				// others the video icon.
				boolean isPdf = ddbFilesName[k].matches(".*\\b.pdf\\b.*");
				boolean isMp3= ddbFilesName[k].matches(".*\\b.mp3\\b.*");
				if (isPdf==true) {
					images[i] = R.drawable.product_brochure_pdf;

				} else {

					if(ddbFilesurl[k].contains("mp3")){
						images[i] = R.drawable.ic_mp3_icon;
					}
					else{
						images[i] = R.drawable.product_video;
					}

				}
				// desc is filled by document index k, not by row index i.
				desc[k] = ddbTitle[k];
				k++;

			}
			int m=0;
			String docFileName="";
			// Second pass over the same range builds the rows; m walks the document arrays while i
			// walks the icon array.
			for (i = j; i < imagesLength - j; i++)
			{
				String file_cat="";
				if (ddbFilesName[m].contains(".pdf"))
				{

					// Strips the extension and surrounding spaces from the stored name for the row
					// title, so "Dosage chart.pdf" becomes "Dosage chart".
					file_cat = ddbFilesName[m].replaceAll("\\s*\\b.pdf\\b\\s*", "");


					// Local copies are named by file id, so the title plays no part in the local
					// path.
					docFileName = ddbFids[m] + ".pdf";
				}
				else if(ddbFilesurl[m].contains("mp3")){
					file_cat = ddbFilesName[m].replaceAll("\\s*\\b.mp3\\b\\s*", "");
					docFileName = ddbFids[m] + ".mp3";
				}
				else {
					// downloadFileFromServer saves every other type as <fid>.mp4 too.
					file_cat = ddbFilesName[m].replaceAll("\\s*\\b.mp4\\b\\s*", "");
					docFileName = ddbFids[m] + ".mp4";
				}

				// Same folder that downloadFileFromServer hands to DownloadManager, so a finished
				// download is found here on the next onCreate.
				File file = new File(getExternalFilesDir("PitchDocs/") + "/Files/" + docFileName);

				if (file.exists())
				{

					BrochureItem item = new BrochureItem(images[i], file_cat, desc[m], 1,ddbPnids[m],ddbFilesurl[m]);
					rowItems.add(item);
				}
				else
				{
					BrochureItem item = new BrochureItem(images[i], file_cat, desc[m], 0,ddbPnids[m],ddbFilesurl[m]);
					rowItems.add(item);
				}
				m++;
			}

//**************FLASH ITEMS********************
			getOfflineFlashData();			

			lv = (ListView) findViewById(R.id.brochureList);
			// Flash rows are appended after all documents, so they never shift the document
			// mapping; the click and delete handlers test for FLASH before any position
			// arithmetic.
			ad = new BrochureListViewAdapter(this, R.layout.product_details_brochure_list_single_layout, rowItems);
			lv.setAdapter(ad);
			System.out.println("adpter count>>>" + ad.getCount());
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View view, final int position, long id)
				{
					
					// Debounce: a second tap within 1200 ms of the last accepted one is ignored.
					if (SystemClock.elapsedRealtime() - mLastClickTimeListViewItem < 1200)
					{
						return;
					}
					mLastClickTimeListViewItem = SystemClock.elapsedRealtime();
					ad.getView(position, null, null);
					// The clicked row's own action icon is handed on so the flash download job
					// receives it.
					ImageView image = (ImageView) view.findViewById(R.id.icon_download);
					downloadDocumentFile(position,image);		            
				}
			});
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			// Any failure while building the list is reported to analytics as a non-fatal
			// exception, and the list may be left partly built or without an adapter.
			t.send(new HitBuilders.ExceptionBuilder().setDescription(new StandardExceptionParser(getApplicationContext(), null) // Context
					.getDescription(Thread.currentThread().getName(), ex)) // Thread name, Throwable
					.setFatal(false).build());
		}
	}


	/**
	 * Adds one FLASH row per flash package of this product. The row's URL field holds the
	 * package's ddnid, which the open, download and delete paths use to find the <ddnid>_unZipped
	 * folder; the flag is 1 only when an index.html exists somewhere inside it.
	 */
	public void getOfflineFlashData()
	{

		List<DetailingDocumentListBean> tempFlash = sandiskDatabaseHandler.getAllFlashDocumnetDataList(nid);
		for (int p = 0; p < tempFlash.size(); p++)
		{

			// isTrainingFileDownloaded also overwrites haveIndex as a side effect.
			if (isTrainingFileDownloaded(String.valueOf(tempFlash.get(p).getDdnid()))==true)
			{
				BrochureItem item = new BrochureItem(R.drawable.ic_swf_icon, tempFlash.get(p).getItemName(), "FLASH", 1,nid,String.valueOf(tempFlash.get(p).getDdnid()));
				rowItems.add(item);
			}
			else
			{
				BrochureItem item = new BrochureItem(R.drawable.ic_swf_icon, tempFlash.get(p).getItemName(), "FLASH", 0,nid,String.valueOf(tempFlash.get(p).getDdnid()));
				rowItems.add(item);
			}
			System.out.println("flash url>>>" + tempFlash.get(p).getFlashurl());
			System.out.println("flash fid>>>" + tempFlash.get(p).getFid());
			System.out.println("flash nid>>>" + tempFlash.get(p).getProdNid());
			System.out.println("flash nid>>>" + tempFlash.get(p).getDdnid());

		}
	}
	/**
	 * Deletes the local copy behind a row and resets its flag to 0. ArrayAdapter.getItemId returns
	 * the position, so the branches compare row positions: position 0 is the video when a video
	 * link exists, otherwise the brochure, and position 1 is the brochure when both exist.
	 */
	public void deleteDocument(int position){
		clickItem = ad.getItem(position);
		if (clickItem.getDescription().equals("FLASH"))
		{
			File rootFldr = new File(getExternalFilesDir("Sandisk"), "/Flash");
			String path_unzipped = rootFldr.getPath() + "/" + clickItem.getURL() + "_unZipped/";
			System.out.println("traini path locall>>>" + path_unzipped);
			File f_traininfolder = new File(path_unzipped);
			if (f_traininfolder.exists())
			{
				// The whole unzipped tree is removed, including index.html, so the next
				// isTrainingFileDownloaded call reports the package as missing.
				deleteDirectory(f_traininfolder);
			}
			ToastUserMessage.message(ProductBrochureListActivity.this, clickItem.getTitle()+ " flash file deleted.");
		}
		else
		{
			if(ad.getItemId(position)==0 && !videoLink.isEmpty()){
				fileName = nid + "_video" + ".mp4";
				File file = new File(getExternalFilesDir("Product") + "/Videos/" + fileName);
				if(file.exists()){
					file.delete();
					ToastUserMessage.message(ProductBrochureListActivity.this, fileName+ " deleted.");
				}
				else{
					ToastUserMessage.message(ProductBrochureListActivity.this, fileName+ " not found.");
				}

			}
			else if(ad.getItemId(position)==0 && !brochureLink.isEmpty() && videoLink.isEmpty()){
				fileName = nid + "_brochure" + ".pdf";
				File file = new File(getExternalFilesDir("Product") + "/Brochure/" + fileName);
				if(file!=null && file.exists()){
					file.delete();
					ToastUserMessage.message(ProductBrochureListActivity.this, fileName+ " deleted.");
				}
				else{
					ToastUserMessage.message(ProductBrochureListActivity.this, fileName+ " not found.");
				}

			}
			else if(ad.getItemId(position)==1 && !videoLink.isEmpty() && !brochureLink.isEmpty() ){

				File file  = null;
				if(ad.getItemId(position)==1){
					fileName = nid + "_brochure" + ".pdf";
					file = new File(getExternalFilesDir("Product") + "/Brochure/" + fileName);
				}
				else if(ad.getItemId(position)==0){
					fileName = nid + "_video" + ".mp4";
					file = new File(getExternalFilesDir("Product") + "/Videos/" + fileName);

				}
				if(file!=null && file.exists()){
					file.delete();
					ToastUserMessage.message(ProductBrochureListActivity.this, fileName+ " deleted.");

				}
				else{
					ToastUserMessage.message(ProductBrochureListActivity.this, fileName+ " not found.");
				}

			}
			else{
				System.out.println("call default else");
				if(!videoLink.isEmpty() && !brochureLink.isEmpty()	){
					// Two product rows precede the documents here, so position 4 maps to document
					// index 2.
					deleteDocFile(ddbFids[(int) ad.getItemId(position)-2],ddbFilesurl[(int) ad.getItemId(position)-2]);
				}
				else  if(videoLink.isEmpty() && !brochureLink.isEmpty()	){
					deleteDocFile(ddbFids[(int) ad.getItemId(position)-1],ddbFilesurl[(int) ad.getItemId(position)-1]);
				}
				else  if(!videoLink.isEmpty() && brochureLink.isEmpty()	){
					deleteDocFile(ddbFids[(int) ad.getItemId(position)-1],ddbFilesurl[(int) ad.getItemId(position)-1]);
				}
				else{
					// With no product rows, the position equals the document index.
					deleteDocFile(ddbFids[(int) ad.getItemId(position)],ddbFilesurl[(int) ad.getItemId(position)]);
				}
			}

		}
		// The flag is reset whether or not a file was actually found and deleted.
		clickItem.setFlag(0);
		ad.notifyDataSetChanged();
	}

	/**
	 * Deletes children depth first, since File.delete fails on a non-empty directory, then the
	 * directory itself; the return value reflects only that last delete, and a missing directory
	 * returns false.
	 */
	public static boolean deleteDirectory(File directory) {
		if(directory.exists()){
			File[] files = directory.listFiles();
			if(null!=files){
				for(int i=0; i<files.length; i++) {
					if(files[i].isDirectory()) {
						deleteDirectory(files[i]);
					}
					else {
						files[i].delete();
					}
				}
			}
		}
		return(directory.delete());
	}

	
	/**
	 * Rebuilds the local name from the URL the same way downloadFileFromServer does, so it targets
	 * the file that method saved: <fid>.pdf, <fid>.mp3, otherwise <fid>.mp4.
	 */
	private void deleteDocFile(String fid, String uri) {
		
		boolean isPdf = uri.matches(".*\\b.pdf\\b.*");
		boolean isMp3= uri.matches(".*\\b.mp3\\b.*");
		if (isPdf) {
			fileName = fid + ".pdf";	
		}else if(isMp3){
			fileName = fid + ".mp3";
		}
		else {
			fileName = fid + ".mp4";
		}
		
		File file = new File(getExternalFilesDir("PitchDocs/") + "/Files/" + fileName);

		if (file!=null && file.exists()) {
			file.delete();		
			ToastUserMessage.message(ProductBrochureListActivity.this, fileName+ " deleted.");
		}
		else{
			ToastUserMessage.message(ProductBrochureListActivity.this, fileName+ " not found.");
		}
	}
	
	/**
	 * Reports whether the package folder contains an index.html at any depth. haveIndex is cleared
	 * first so a path from an earlier package cannot carry over, and the found path is left there
	 * for the caller to open; the path_unzipped test is always true because the built path is
	 * never empty.
	 */
	private boolean isTrainingFileDownloaded(String tid)
	{
		haveIndex = "";
		File rootFldr = new File(getExternalFilesDir("Sandisk"), "/Flash");
		String path_unzipped = rootFldr.getPath() + "/" + tid + "_unZipped/";
		listf(path_unzipped);

		return (!haveIndex.equals("") && !path_unzipped.equals(""));

	}
	/**
	 * Recursive scan: when several index.html files exist, haveIndex ends on the last one visited
	 * in listFiles order. Any exception, such as from a null listing, is printed and ends the scan
	 * at that level only.
	 */
	public void listf(String directoryName)
	{
		try
		{
			File directory = new File(directoryName);
			if (directory.exists())
			{
				// get all the files from a directory
				File[] fList = directory.listFiles();
				for (File file : fList)
				{
					if (file.isFile())
					{
						if (file.getName().endsWith("index.html"))
						{
							System.out.println("<><><<<><>OOOOO???" + file.getAbsolutePath());

							haveIndex = file.getAbsolutePath();
						}

					}
					else if (file.isDirectory())
					{
						listf(file.getAbsolutePath());
					}

				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Opens the file behind a row when it is on disk, otherwise starts fetching it. Flash rows are
	 * handled first; the rest use the same position mapping as deleteDocument.
	 */
	public void downloadDocumentFile(int position,ImageView downImage){
		clickItem = ad.getItem(position);

		if (clickItem.getDescription().equals("FLASH"))
        {
			if (isTrainingFileDownloaded(clickItem.getURL())==true)
            {

                // From API 17 the extracted index.html is handed to an external HTML viewer; older
                // devices use FlashWebViewActivity, which receives the package id instead of a
                // path.
                if (Build.VERSION.SDK_INT >= 17)
                {
                    // haveIndex was set by the isTrainingFileDownloaded call just above.
                    File file=new File(haveIndex);

                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    browserIntent.setDataAndType(Uri.fromFile(file), "text/html");
                    startActivity(browserIntent);
                }
                else
                {
                    Intent i1 = new Intent(this, FlashWebViewActivity.class);
                    i1.putExtra("dnid",clickItem.getURL());
                    startActivity(i1);
                }

            }
            else
            {
                if(GarmevoUtil.isOnline(ProductBrochureListActivity.this))
                {
                    pdLoading = new ProgressDialog(ProductBrochureListActivity.this);
                    pdLoading.setMessage("Downloading and unzipping...");
                    pdLoading.setCancelable(false);
                    pdLoading.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    pdLoading.setProgress(0);
                    pdLoading.show();

                    urlpath = "";
                    // Download and unzip run off the UI thread; FlashZipUrlDownload receives the
                    // non-cancelable dialog and the row icon along with the package id and server
                    // URL.
                    new Thread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            FlashZipUrlDownload flashZipUrlDownload = new FlashZipUrlDownload();
                            flashZipUrlDownload.flashZipDataInBackground(pdLoading, ProductBrochureListActivity.this, clickItem.getURL(),url,downImage);

                        }
                    }).start();
                }
                else
                {
                    ToastUserMessage.message(this, "No internet connection.");
                }
            }


        } else {
		
		if(ad.getItemId(position)==0 && !videoLink.isEmpty()){
			fileName = nid + "_video" + ".mp4";
			File file = new File(getExternalFilesDir("Product") + "/Videos/" + fileName);		
			if (file.exists())
			{
				try
				{
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.fromFile(file), "video/mp4");
					startActivity(intent);
				}
				catch (Exception e)
				{
					ToastUserMessage.message(ProductBrochureListActivity.this, "No Video viewer app found");
				}
			}

			else
			{
				// Kind code 0 asks getUrlFromServer for the video link and 1 for the brochure;
				// these are file kinds, not row positions.
				getUrlFromServer(url, 0);
			}
		}
		else if(ad.getItemId(position)==0 && !brochureLink.isEmpty() && videoLink.isEmpty()){
			fileName = nid + "_brochure" + ".pdf";
			File file = new File(getExternalFilesDir("Product") + "/Brochure/" + fileName);		

			if (file.exists())
			{
				try
				{
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.fromFile(file), "application/pdf");
					startActivity(intent);
				}
				catch (Exception e)
				{
					ToastUserMessage.message(ProductBrochureListActivity.this, "No PDF viewer app found");
				}
			}

			else
			{
				System.out.println("file>>>" + fileName);
				// The brochure sits at position 0 here, so kind 1 is passed explicitly.
				getUrlFromServer(url, 1);
			}
		}
		else if(ad.getItemId(position)==1 && !videoLink.isEmpty() && !brochureLink.isEmpty() ){
			
			File file  = null;
			// Only position 1 reaches this block, so the brochure path is the one built.
			if(ad.getItemId(position)==1){
				fileName = nid + "_brochure" + ".pdf";
				file = new File(getExternalFilesDir("Product") + "/Brochure/" + fileName);	
			}
			else if(ad.getItemId(position)==0){
				fileName = nid + "_video" + ".mp4";
				file = new File(getExternalFilesDir("Product") + "/Videos/" + fileName);		
	
				
			}
			if (file.exists() && file!=null)
			{
				try
				{
					if(ad.getItemId(position)==1){
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setDataAndType(Uri.fromFile(file), "application/pdf");
						startActivity(intent);
					}
					else if(ad.getItemId(position)==0){
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setDataAndType(Uri.fromFile(file), "video/mp4");
						startActivity(intent);
					}
					
				}
				catch (Exception e)
				{
					ToastUserMessage.message(ProductBrochureListActivity.this, "No Document viewer app found");
				}
			}

			else
			{
				// Position 1 doubles as kind code 1, the brochure.
				getUrlFromServer(url, (int) ad.getItemId(position));
			}
		}
		else {
			if(!videoLink.isEmpty() && !brochureLink.isEmpty()	){
				// Document index is the position minus 2, so position 2 is the first document.
				downloadFileFromServer(ddbFids[(int) ad.getItemId(position)-2],ddbFilesName[(int) ad.getItemId(position)-2],ddbFilesurl[(int) ad.getItemId(position)-2],ddbNids[(int) ad.getItemId(position)-2]);
			}
			else  if(videoLink.isEmpty() && !brochureLink.isEmpty()	){
				downloadFileFromServer(ddbFids[(int) ad.getItemId(position)-1],ddbFilesName[(int) ad.getItemId(position)-1],ddbFilesurl[(int) ad.getItemId(position)-1],ddbNids[(int) ad.getItemId(position)-1]);
			}
			else  if(!videoLink.isEmpty() && brochureLink.isEmpty()	){
				downloadFileFromServer(ddbFids[(int) ad.getItemId(position)-1],ddbFilesName[(int) ad.getItemId(position)-1],ddbFilesurl[(int) ad.getItemId(position)-1],ddbNids[(int) ad.getItemId(position)-1]);
			}
			else{
				downloadFileFromServer(ddbFids[(int) ad.getItemId(position)],ddbFilesName[(int) ad.getItemId(position)],ddbFilesurl[(int) ad.getItemId(position)],ddbNids[(int) ad.getItemId(position)]);
			}
		}
	}
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		overridePendingTransition(R.anim.right_in_details, R.anim.right_out_left_in_details);
	}
	private void getOfflineData()
	{

		List<DetailingDocumentListBean> selectQueryData = sandiskDatabaseHandler.getDetailingDocumnetItemDataList(nid);
		ddbNids = new String[selectQueryData.size()];
		ddbFids = new String[selectQueryData.size()];
		ddbPnids = new String[selectQueryData.size()];
		ddbFilesurl = new String[selectQueryData.size()];
		ddbTitle = new String[selectQueryData.size()];
		ddbFilesName = new String[selectQueryData.size()];
		int k = 0;
		for (DetailingDocumentListBean data : selectQueryData)
		{

			ddbNids[k] = String.valueOf(data.getDdnid());
			ddbPnids[k] = String.valueOf(data.getProdNid());
			ddbFilesurl[k] = data.getFileUrl();
			ddbTitle[k] = data.getItemName();
			ddbFids[k] = String.valueOf(data.getFid());
			ddbFilesName[k] = data.getFileName();

			k++;
		}

	}

	/**
	 * Opens a detailing document from PitchDocs/Files if present, otherwise enqueues its download
	 * there. The extension is chosen from the URL, not the title, and decides the local name, the
	 * title cleanup and the MIME type. The nid parameter is the document's own id from ddbNids and
	 * hides the product nid field.
	 */
	private void downloadFileFromServer(String fid,String title,String uri,String nid)
	{
		String file_cat="";
		boolean isPdf = uri.matches(".*\\b.pdf\\b.*");
		boolean isMp3= uri.matches(".*\\b.mp3\\b.*");
		if (isPdf) {
			file_cat = title.replaceAll("\\s*\\b.pdf\\b\\s*", "");
			fileName = fid + ".pdf";
			isClickedItemPdf = true;
		} else if (isMp3) {
			file_cat = title.replaceAll("\\s*\\b.mp3\\b\\s*", "");
			fileName = fid + ".mp3";
			isClickedItemPdf = false;
		} else {
			file_cat = title.replaceAll("\\s*\\b.mp4\\b\\s*", "");
			fileName = fid + ".mp4";
			isClickedItemPdf = false;
		}


		File file = new File(getExternalFilesDir("PitchDocs/") + "/Files/" + fileName);

		if (file.exists())
		{
			if(isPitchAlreadyRunning)
			{
				// Logs the opening in the pitch tracker with the current Unix time;
				// Integer.parseInt needs numeric nid and fid, otherwise NumberFormatException
				// leaves this method before the viewer starts.
				sandiskDatabaseHandler.insertPitchTrackerDetailData(Integer.parseInt(nid), Integer.parseInt(fid), ToastUserMessage.getUnixTime(),"", sharedPreferences.getString("guid", ""),file_cat+" (Detailing Document)");
				// onResume updates this same tracker row when the user returns from the viewer.
				clickedFid = fid;
			}

			try
			{
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// The MIME type selects the installed viewer; startActivity throws when none
				// matches, and the catch turns that into a toast.
				if (uri.contains(".pdf"))
				{
					intent.setDataAndType(Uri.fromFile(file), "application/pdf");
				}
				else if(isMp3){
					intent.setDataAndType(Uri.fromFile(file), "audio/mp3");
				}
				else
				{
					intent.setDataAndType(Uri.fromFile(file), "video/mp4");
				}
				startActivity(intent);
			}
			catch (Exception e)
			{
				ToastUserMessage.message(ProductBrochureListActivity.this, "No Document viewer app found");
			}
		}
		else
		{
			if(GarmevoUtil.isOnline(this))
			{
				downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
				Uri Download_Uri = Uri.parse(uri);
				DownloadManager.Request request = new DownloadManager.Request(Download_Uri);

				// Sends the stored session cookie and CSRF token with the file request, as the web
				// service calls do.
				request.addRequestHeader("Cookie", cookie);
				request.addRequestHeader("X-CSRF-Token", token);
				request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI| DownloadManager.Request.NETWORK_MOBILE);
				request.setVisibleInDownloadsUi(false);
				request.setTitle(file_cat);
				request.setVisibleInDownloadsUi(false);
				// Saves to the app's external files dir under PitchDocs/Files/<fileName>, the path
				// checked above, so the next open finds it.
				request.setDestinationInExternalFilesDir(this, "PitchDocs/Files", fileName);
				if (!file.exists())
				{
					// Recorded for onComplete, which judges the download by whether this file
					// exists.
					downloadingFileName = new File(getExternalFilesDir("PitchDocs/") + "/Files/"+ fileName);
					lastDownload = downloadManager.enqueue(request);
				}
			}	
			else
			{
				if(!GarmevoUtil.isOnline(this)){
					ToastUserMessage.message(this, "Please connect to Wi-Fi or Mobile Data for first time data download");
				}
			}
		}	
	}

	/**
	 * Runs for each DownloadManager completion broadcast received while registered. Success is
	 * judged only by whether downloadingFileName now exists; if so, clickItem, the row last
	 * clicked, is set to flag 1 and redrawn with the delete icon, otherwise a failure toast is
	 * shown.
	 */
	BroadcastReceiver onComplete = new BroadcastReceiver() {
		public void onReceive(Context ctxt, Intent intent) {
			if(progressBar!=null){
				progressBar.dismiss();
			}

			System.out.println("inside oncomplete");

			try {
				if(downloadingFileName !=null && downloadingFileName.exists() ){
					System.out.println("inside oncomplete - file exists");
					clickItem.setFlag(1);
					ad.notifyDataSetChanged();

			    }else{
					System.out.println("inside oncomplete - not exists");
					ToastUserMessage.message(ProductBrochureListActivity.this,"File download has been failed. Please check your connectivity or try again later.");
			    }
							
			} catch (Exception ex) {
				ex.printStackTrace();
				t.send(new HitBuilders.ExceptionBuilder()
						.setDescription(new StandardExceptionParser(getApplicationContext(), null) // Context
								.getDescription(Thread.currentThread().getName(), ex)) // Thread name, Throwable
						.setFatal(false).build());
			}
		}
	};
	
	
	/**
	 * Registered for notification clicks but takes no action on them.
	 */
	BroadcastReceiver onNotificationClick = new BroadcastReceiver() {
		public void onReceive(Context ctxt, Intent intent) {
		}
	};
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Pairs with the registerReceiver calls in onCreate so the receivers do not outlive the
		// activity.
		unregisterReceiver(onComplete);
		unregisterReceiver(onNotificationClick);
		
	}
	@Override
	public void onResume()
	{
		super.onResume();
		// Returning from a viewer opened during a pitch updates the tracker row for clickedFid
		// with the current time.
		if (isPitchAlreadyRunning && clickedFid!=null)
		{
			sandiskDatabaseHandler.updatePitchTrackerDetailData(sharedPreferences.getString("guid", ""), clickedFid, ToastUserMessage.getUnixTime());

		}
		// Re-read after the update, so a pitch started or stopped elsewhere applies to the next
		// document opened.
		isPitchAlreadyRunning = sharedPreferences.getBoolean("isPitchAlreadyRunning", false);
		invalidateOptionsMenu();
	}

	/**
	 * Asks the server for the product's brochure and video URLs, then downloads the one matching
	 * clickedItemId: 0 for the video, 1 for the brochure. The web call runs in doInBackground;
	 * parsing, toasts and the download start run in onPostExecute on the UI thread.
	 */
	private void getUrlFromServer(final String url, final Integer clickedItemId)
	{
		new AsyncTask<Void, Void, String>()
		{
			@Override
			protected String doInBackground(Void... params)
			{
				String json = "FALSE";

				try
				{
					json = WebserviceGarmevoUtil.callWebServicesToGetTheProductBrochureAndVideo(cookie, nid, token, url);
					// responseMessageCode is read from WebserviceGarmevoUtil after the call. Any
					// non-200 result becomes the "FALSE" marker that onPostExecute treats as
					// failure.
					if (!WebserviceGarmevoUtil.responseMessageCode.equalsIgnoreCase("200"))
					{
						json = "FALSE";
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
					t.send(new HitBuilders.ExceptionBuilder().setDescription(new StandardExceptionParser(getApplicationContext(), null) // Context
							.getDescription(Thread.currentThread().getName(), e)) // Thread name, Throwable
							.setFatal(false).build());
					json = "FALSE";
				}
				return json;
			}

			@Override
			protected void onPostExecute(String result)
			{
				if (!result.equalsIgnoreCase("FALSE"))
				{
					try
					{
						// Only a JSON array reply is handled, and only its first object is read.
						// Any other reply shape does nothing, and a missing key throws
						// JSONException, which is printed without a toast.
						Object json = new JSONTokener(result).nextValue();
						if (json instanceof JSONArray)
						{
							JSONArray jArray = (JSONArray) json;
							String prodBrochureURL = "", prodVideoURL = "";
							prodBrochureURL = jArray.getJSONObject(0).getString("pro_brochure_url");
							prodVideoURL = jArray.getJSONObject(0).getString("prod_video_url");

							if (clickedItemId==1)
							{
								// An empty URL for the requested kind leaves the click without
								// effect.
								if (!prodBrochureURL.isEmpty() && prodBrochureURL != null)
								{
									brochureFid = jArray.getJSONObject(0).getString("brochure_fid");
									ToastUserMessage.message(ProductBrochureListActivity.this, "Please wait. File is downloading.");
									downloadProductAttachedFileFromServer(prodBrochureURL, clickedItemId);
								}
							}
							else if (clickedItemId==0)
							{
								if (!prodVideoURL.isEmpty() && prodVideoURL != null)
								{
									videoFid = jArray.getJSONObject(0).getString("video_fid");
									ToastUserMessage.message(ProductBrochureListActivity.this, "Please wait. File is downloading.");
									downloadProductAttachedFileFromServer(prodVideoURL, clickedItemId);
								}
							}
						}
					}
					catch (JSONException e)
					{
						e.printStackTrace();

					}
				}
				else
				{
					ToastUserMessage.message(ProductBrochureListActivity.this,"File download has been failed. Please check your connectivity or try again later.");
				}
			}
		}.execute(null, null, null);
	}

	/**
	 * Kind 0 maps to Product/Videos/<nid>_video.mp4 and kind 1 to
	 * Product/Brochure/<nid>_brochure.pdf; getUrlFromServer passes only those two values. fid
	 * comes from the static field that getUrlFromServer set just before this call.
	 */
	private void downloadProductAttachedFileFromServer(String uri,Integer clickedItemId)
	{
		File file=null;String fid=null;
		if(clickedItemId==0){
			fileName = nid + "_video" + ".mp4";
			file = new File(getExternalFilesDir("Product") + "/Videos/" + fileName);
			fid = videoFid;
		}
		else if(clickedItemId==1){
			fileName = nid + "_brochure" + ".pdf";
			file = new File(getExternalFilesDir("Product") + "/Brochure/" + fileName);	
			fid = brochureFid;
		}

		if (file.exists() && file!=null)
		{
			if (isPitchAlreadyRunning)
			{
				// Same tracker insert as for detailing documents, labelled as a product document;
				// fid must be numeric for parseInt.
				sandiskDatabaseHandler.insertPitchTrackerDetailData(Integer.parseInt(nid), Integer.parseInt(fid), ToastUserMessage.getUnixTime(), "",
						sharedPreferences.getString("guid", ""), " (Product Document)");
			}

			try
			{
				Intent intent = new Intent(Intent.ACTION_VIEW);
				if(clickedItemId==0){
					intent.setDataAndType(Uri.fromFile(file), "video/mp4");
				}else if(clickedItemId==1){
					intent.setDataAndType(Uri.fromFile(file), "application/pdf");
				}
				
				startActivity(intent);
			}
			catch (Exception e)
			{
				ToastUserMessage.message(ProductBrochureListActivity.this, "No Document viewer app found");
			}
		}
		else
		{
			if(GarmevoUtil.isOnline(this)){
				System.out.println("document manger started");
				downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
				Uri Download_Uri = Uri.parse(uri);
				DownloadManager.Request request = new DownloadManager.Request(Download_Uri);
				request.addRequestHeader("Cookie", cookie);
				request.addRequestHeader("X-CSRF-Token", token);
				request.setVisibleInDownloadsUi(false);
				request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI| DownloadManager.Request.NETWORK_MOBILE);
				request.setVisibleInDownloadsUi(false);
				if(clickedItemId==0){
					request.setTitle(productName + "video file downloading");
					// The destination matches the path built above, and downloadingFileName points
					// at the same file for onComplete.
					request.setDestinationInExternalFilesDir(this, "Product/Videos", fileName);
					downloadingFileName = new File(getExternalFilesDir("Product/") + "/Videos/" + fileName);
				}
				else if(clickedItemId==1){
					request.setTitle(productName + "brochure file downloading");
					request.setDestinationInExternalFilesDir(this, "Product/Brochure", fileName);
					downloadingFileName = new File(getExternalFilesDir("Product/") + "/Brochure/" + fileName);
				}
				
				if (!file.exists())
				{
					lastDownload = downloadManager.enqueue(request);
				}
			}
			else{
				if(!GarmevoUtil.isOnline(this)){
					ToastUserMessage.message(this, "Please connect to Wi-Fi or Mobile Data for first time data download");
				}
			}
			
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{

		switch (item.getItemId())
		{
		case android.R.id.home:
			// app icon in action bar clicked; go back
			onBackPressed();
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}

	}

	/**
	 * Binds BrochureItem rows to the single-row layout and swaps the action icon by flag: download
	 * for 0, delete for 1. Both fonts are loaded from assets once per adapter rather than per row.
	 */
	public class BrochureListViewAdapter extends ArrayAdapter<BrochureItem>
	{
		Context context;
		Typeface tfNormal,tfBold;
		
		public BrochureListViewAdapter(Context context, int resourceId, List<BrochureItem> items)
		{
			super(context, resourceId, items);
			this.context = context;
			tfNormal = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");
			tfBold = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");

		}

		/* private view holder class */
		private class ViewHolder
		{
			ImageView imageView,imageDownload,tickImage;
			TextView txtTitle;
			TextView txtDesc;
		}

		public View getView(final int position, View convertView, ViewGroup parent)
		{
			// Recycled rows keep their ViewHolder in the view tag, so findViewById runs only when
			// a row is first inflated.
			BrochureItem rowItem = getItem(position);
			LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			ViewHolder holder = null;
			if (convertView == null)
			{
				convertView = mInflater.inflate(R.layout.product_details_brochure_list_single_layout, null);
				holder = new ViewHolder();

				holder.txtTitle = (TextView) convertView.findViewById(R.id.brochureName);
				holder.txtDesc = (TextView) convertView.findViewById(R.id.brochureDescription);
				holder.imageView = (ImageView) convertView.findViewById(R.id.icon);
				holder.imageDownload = (ImageView) convertView.findViewById(R.id.icon_download);
				
				convertView.setTag(holder);
			}
			else
				holder = (ViewHolder) convertView.getTag();

			// Captured for the listener, which passes it on to downloadDocumentFile.
			final ImageView image=holder.imageDownload;
			
			holder.txtTitle.setTypeface(tfNormal);
			holder.txtDesc.setTypeface(tfNormal);
			if(rowItem.getFlag()==0){
				holder.imageDownload.setImageResource(R.drawable.ic_download);
				// Listeners are set on every bind because a recycled view may have served another
				// position or flag.
				holder.imageDownload.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Shares the row click's timestamp, so an icon tap right after a row tap
						// is ignored too.
						if (SystemClock.elapsedRealtime() - mLastClickTimeListViewItem < 1200)
						{
							return;
						}
						System.out.println("helloo not dowloaded");
						if (SystemClock.elapsedRealtime() - mLastClickTimeListViewItem < 1200)
						{
							return;
						}
						mLastClickTimeListViewItem = SystemClock.elapsedRealtime();
						downloadDocumentFile(position,image);		 
					}
				});
				
			}
			else{				
				holder.imageDownload.setImageResource(R.drawable.ic_dustbin);
				holder.imageDownload.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						System.out.println("helloo-- downloaded");
						// Delete has no debounce, so each tap calls deleteDocument.
						deleteDocument(position);
					}
				});
				
			}
			holder.txtTitle.setText(rowItem.getTitle());
			holder.txtDesc.setText(rowItem.getDescription());
			holder.imageView.setImageResource(rowItem.getImageId());
			return convertView;
		}
	}
}
