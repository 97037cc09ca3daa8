/*
 * Shows one searchable list of offline documents and lets the user open, download or delete each
 * one. The documents are detailing files, product videos and brochures, training packages and
 * broadcast files, built from the local database and from the files present in external storage. A
 * spinner choice runs setAllListValues, which resets the shared counters and adds detailing rows,
 * then posts getOfflineProductDocumentData to add product, training and broadcast rows and rebuild
 * the adapter. Taps go through downloadDocumentFile, which opens a file already on disk or
 * enqueues a DownloadManager request; onComplete then marks the row as downloaded. A PDF opened
 * from the list records a start time, which onResume turns into a document metrics row.
 */
package in.garmevo.pulse;

import android.app.ActionBar;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;

import in.garmevo.pulse.POJO.BroadcastBean;
import in.garmevo.pulse.POJO.BrochureItem;
import in.garmevo.pulse.POJO.DetailingDocumentListBean;
import in.garmevo.pulse.POJO.DocumentMatrixDataBean;
import in.garmevo.pulse.POJO.ProductCategoryBean;
import in.garmevo.pulse.POJO.TrainingDetailsBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.procategory.ProductCategoryIds;
import in.garmevo.pulse.util.GarmevoUtil;
import in.garmevo.pulse.util.FontUtil;
import in.garmevo.pulse.util.GoogleAnalyticsApplication;
import in.garmevo.pulse.webservices.WebserviceGarmevoUtil;
import in.garmevo.pulseapp.R;
import in.garmevo.pulseapp.VideoPlayerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

/**
 * The list is built only from onItemSelected: a Spinner reports its initial selection once it is
 * laid out, so the first load happens there rather than in onCreate.
 */
public class DownloadDocumentListActivity extends NavigationDrawerBaseActivity implements AdapterView.OnItemSelectedListener{

	/**
	 * Main-looper handler used to defer the heavy part of list building until after the progress
	 * dialog's show call.
	 */
	Handler refresh = new Handler(Looper.getMainLooper());
	TextView download;
	BrochureListViewAdapter ad;
	/**
	 * Row most recently opened, downloaded or deleted; onComplete marks whichever row is held here
	 * when the completion broadcast arrives.
	 */
	BrochureItem clickItem;
	List<BrochureItem> rowItems;
	ProgressDialog progressBar;
	/**
	 * Icon and label for each detailing row, indexed the same as the ddb arrays and filled only
	 * for spinner positions 0 and 3.
	 */
	public static Integer[] images;
	/**
	 * The training arrays are parallel, so one index refers to the same TrainingDetailsBean;
	 * getOfflineTrainingData reallocates them on each call.
	 */
	private static boolean[] dbtrainingDownloaded;
	public static String[] desc;
	private static String[] dbtrainingId;
	private static String[] dbtrainingName;
	private static String[] dbtrainingVideoUrl;
	/**
	 * The ddb arrays are parallel: index i in each comes from the i-th DetailingDocumentListBean
	 * returned by getOfflineData.
	 */
	private static String[] ddbFilesurl;
	private static String[] ddbFilesName;
	private static String[] ddbNids;	
	private static String[] ddbFids;
	private static String[] ddbTitle;
	private static String[] dbtids;
	private static String[] ddbPnids;
	private static String[] dbtrainingViewed;
	private static String[] dbtrainingDate;
	private static String nid ="";
	private static String token;
	private static String uid;
	private static String cookie;
	private static String url;
	private static String fileName;
	/**
	 * Number of detailing rows plus product video and brochure rows. Those rows are always added
	 * first, so positions 0 to imagesLength-1 are exactly the ones the download-all loop visits.
	 */
	int imagesLength;
	/**
	 * Reset to empty before each product node is parsed, so one product's link never carries over
	 * to the next.
	 */
	private static String brochureLink = "";
	private static String videoLink = "";
	private static HashMap<Integer,Bitmap> dbImgBitmapTrainingURL;
	List<TrainingDetailsBean> selectTrainQueryData = new ArrayList<TrainingDetailsBean>();
	private static HashMap<Integer,String> tainingImageBitmapUrls;
	private static HashMap<Integer,Bitmap> imgBitmapUrls;
	private static String brochureFid;
	private static String videoFid;
	/**
	 * Static counters shared by every list, download and delete path. They are reset on each
	 * spinner change and shown by setCurrentStatusData.
	 */
	public static int downloadedCount=0;
	public static int total = 0;
	/**
	 * Written by listf; an empty value means no index.html was found under the folder searched
	 * last.
	 */
	public static String haveIndex = "";
	public String app_name;
	public String urlpath;
	private static boolean loading_item = false;
	private static boolean clickedEndtime = false;
	SharedPreferences.Editor editSharedPreferences;
	FacesDatabaseHandler sandiskDatabaseHandler;
	TextView totalText;
	EditText documentSearch;
	TextView deleteAll;
	TextView downloadAll;
	TextView broadcastCount;
	TextView productCount;
	TextView trainingCount;
	ActionBar actionBar;
	TrainingCompletedFragment.DisplayTrainingListArrayAdapter adapter;
	StoreImagesInDevice storeImagesIndevices = new StoreImagesInDevice();
	/**
	 * DownloadManager id of the most recent enqueue, -1 before any; onComplete does not compare
	 * against it.
	 */
	private long lastDownload = -1L;
	private DownloadManager downloadManager = null;
	/**
	 * Mode flags: deleteOneClicked turns on per-file toasts in the delete paths,
	 * downloadOneClicked makes onComplete process the next completion, and downloadAllClicked
	 * stops existing files from being opened while the bulk loop runs.
	 */
	Boolean deleteAllClicked = false;
	Boolean downloadOneClicked = false;
	Boolean deleteOneClicked = false;
	Boolean downloadAllClicked = false;
	private static String productName ;
	/**
	 * Expected destination of the last single download; onComplete treats the download as
	 * successful only if this file exists.
	 */
	File downloadingFileName;
	ProgressBar downloadProgress;
	TextView downloadProgressText;
	
	/**
	 * Metrics context for the PDF being viewed: nodeType is "0" for broadcast files and "1" for
	 * detailing files, and the times are epoch seconds.
	 */
	String nodeType;
	String week;
	String year;
	/**
	 * Random per activity instance and written into every metrics row inserted while this activity
	 * lives.
	 */
	String guid;
	ProgressDialog pdLoading;
	SharedPreferences sharedPreferences;
	Tracker t;
	Typeface tfNormal;
	String endFilTtime;
	String month;
	String filetype;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_download_document_list);
		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		ListView mDrawerList = (ListView) findViewById(R.id.left_drawer);
		
		// The drawer's selected entry depends on the build's is_customer string resource.
		if(getResources().getString(R.string.is_customer) 
				  .equals("yes")){
			super.navigationDrawer(mDrawerLayout, mDrawerList,12);
		}
		else{
			super.navigationDrawer(mDrawerLayout, mDrawerList,10);
		}
		
		ViewGroup root = (ViewGroup) findViewById(R.id.container);
		FontUtil.overrideFonts(this, root);
		tfNormal = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
		activity = this;
		Toolbar topToolBar = (Toolbar)findViewById(R.id.toolbar);
		topToolBar.setTitle("");
		TextView topBarTitle = (TextView) topToolBar.findViewById(R.id.toolbar_title);
		topBarTitle.setText("Document Manager");		

		t = ((GoogleAnalyticsApplication) getApplication())
				.getTracker(GoogleAnalyticsApplication.TrackerName.APP_TRACKER);
		
		downloadProgressText = (TextView) findViewById(R.id.downloadProgressText);
		downloadProgress = (ProgressBar) findViewById(R.id.downloadProgress);

		setSupportActionBar(topToolBar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_drawer);

		// Session values from the login preferences; each defaults to an empty string. They are
		// sent as Cookie and X-CSRF-Token headers on every download request.
		sharedPreferences = getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
		uid = sharedPreferences.getString("uid", "");
		cookie = sharedPreferences.getString("Cookie", "");
		token = sharedPreferences.getString("token", "");
		url = getResources().getString(R.string.GARMEVO_SERVER_URL);

		UUID uuid = UUID.randomUUID();
		guid = uuid.toString();
		sandiskDatabaseHandler = new FacesDatabaseHandler(this);
		download = (TextView)findViewById(R.id.downloadedText);
		totalText = (TextView)findViewById(R.id.downloadTotalText);
		documentSearch = (EditText)findViewById(R.id.EditText);
		deleteAll = (TextView)findViewById(R.id.deleteAllButton);
		downloadAll = (TextView)findViewById(R.id.downloadAllButton);

		// The spinner positions 0 All, 1 Broadcast, 2 Training and 3 Product are the spinnerPos
		// values tested in setAllListValues and getOfflineProductDocumentData.
		Spinner spinner = (Spinner) findViewById(R.id.spinner);
		spinner.setOnItemSelectedListener(this);

		List<String> categories = new ArrayList<String>();
		categories.add("All");
		categories.add("Broadcast");
		categories.add("Training");
		categories.add("Product");

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(dataAdapter);

		downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
		// Registered here and unregistered in onDestroy; both calls must stay paired.
		registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		registerReceiver(onNotificationClick, new IntentFilter(DownloadManager.ACTION_NOTIFICATION_CLICKED));
		lv = (ListView) findViewById(R.id.brochureList);
		rowItems = new ArrayList<BrochureItem>();

		deleteAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// A zero downloadedCount means no file is on disk in the current view, so no
				// confirmation is shown.
				if(downloadedCount != 0){
					{
						final Dialog dialog = new Dialog(DownloadDocumentListActivity.this);
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
						// Not cancelable, so only the OK and Cancel buttons close the dialog;
						// deleteAll runs only from OK.
						dialog.setCancelable(false);
						dialog.setContentView(R.layout.secret_dialog);
						Button okButton = (Button) dialog.findViewById(R.id.getOk);
						Button cancelButton = (Button) dialog.findViewById(R.id.getCancel);
						
						TextView messageText = (TextView)dialog.findViewById(R.id.confirmMessage);
						messageText.setTypeface(tfNormal);
						
						okButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								deleteAll();
								dialog.cancel();
							}
						});
						cancelButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.cancel();
							}
						});
						dialog.show();
					}				
				}
				else{
					ToastUserMessage.message(DownloadDocumentListActivity.this, "Nothing to delete.");
				}
			}
		});

		// Tapping a row opens the file if present or starts its download. This shares the
		// 1.2-second debounce timestamp with the row's download icon.
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Ignore repeated taps within 1.2 seconds
				if(SystemClock.elapsedRealtime() - mLastClickTimeListViewItem < 1200){
					return;
				}
				mLastClickTimeListViewItem = SystemClock.elapsedRealtime();
				downloadOneClicked = true;
				ad.getView(position, null, null);
				// The tapped row's download icon is passed on so a training zip download can
				// update it.
				ImageView image =(ImageView)view.findViewById(R.id.icon_download);
				downloadDocumentFile(position,image);
			}
		});

		downloadAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				// The dialog is shown and dismissed inside this same click handler on the main
				// thread.
				progressBar = new ProgressDialog(DownloadDocumentListActivity.this);
				progressBar.setMessage("Please wait...");
				progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressBar.show();
				// Example: imagesLength 5 and downloadedCount 2 runs the loop over positions 0 to
				// 4; 0 shows "No Product documents found"; equal counts mean everything is already
				// on disk.
				if(imagesLength!=downloadedCount){

					if(GarmevoUtil.isOnline(DownloadDocumentListActivity.this)){

						downloadAllClicked = true;
						// Product rows are addressed in the unfiltered list, whatever the search shows.
						List<BrochureItem> shownItems = ad.filteredData;
						ad.filteredData = ad.originalData;
						for(int i = 0; i < imagesLength; i++)
						{
							// No row view exists here, so image is null; the detailing and product
							// paths do not use it.
							downloadDocumentFile(i,null); 
						}
						// Restores the search result so the visible list and getSelectedItem agree
						// again.
						ad.filteredData = shownItems;
						ToastUserMessage.message(DownloadDocumentListActivity.this, "Downloading started. Only products documents will gets downloaded. Please check the notification bar status..");
					}
					else{
						ToastUserMessage.message(DownloadDocumentListActivity.this, "No internet connection.");
					}
				}
				else if (imagesLength == 0){
					ToastUserMessage.message(DownloadDocumentListActivity.this, "No Product documents found.");
				}
				else{

					ToastUserMessage.message(DownloadDocumentListActivity.this, "All products documents are already downloaded.");
				}
				progressBar.dismiss();


			}
		});

	}
	/**
	 * Resets every counter and list, then adds detailing rows for All (0) and Product (3). It
	 * finally posts getOfflineProductDocumentData, which adds the remaining rows, computes the
	 * totals and sets the adapter.
	 */
	private void setAllListValues(final int spinnerPos){

		try{

			rowItems.clear();
			selectTrainQueryData.clear();
			allBeans.clear();
			downloadedCount=0;
			total=0;
			imagesLength =0;

			if(spinnerPos == 0 || spinnerPos == 3){
				getOfflineData();
				// imagesLength starts as the detailing count; getOfflineProductDocumentData later
				// adds the product row count.
				imagesLength = ddbNids.length;
				images = new Integer[imagesLength];
				desc = new String[imagesLength];
				int flag=0;
				for(int i = 0; i < imagesLength - 0; i++) 
				{
					// Any URL without ".pdf", including an .mp3 one, gets the video icon and the
					// "Video" label.
					boolean isPdf=ddbFilesurl[flag].contains(".pdf");
					if(!isPdf)
					{
						images[i] = R.drawable.product_video;
						desc[i] = "Video";
					}
					else{
						images[i] = R.drawable.product_brochure_pdf;
						desc[i] = "PDF";

					}
					flag++;
				}
				int flagTwo=0;
				String str = "";
				for( int i = 0; i < imagesLength - 0; i++ )
				{
					String fileTitle = "";
					if(ddbFilesurl[flagTwo].contains(".pdf")){

						// In the pattern, '.' matches any character and \b needs a word boundary.
						// For example, "Catalog.pdf" becomes "Catalog", and "Catalog .pdf" also
						// becomes "Catalog".
						fileTitle = ddbFilesName[flagTwo].replaceAll("\\s*\\b"+".pdf"+"\\b\\s*", "");
						str = ddbFids[flagTwo]+".pdf";
					}
					else if(ddbFilesurl[flagTwo].contains(".mp3")){

						fileTitle =ddbFilesName[flagTwo].replaceAll("\\s*\\b"+".mp3"+"\\b\\s*", "");
						str = ddbFids[flagTwo]+".mp3";
					}
					else{

						fileTitle =ddbFilesName[flagTwo].replaceAll("\\s*\\b"+".mp4"+"\\b\\s*", "");
						str = ddbFids[flagTwo]+".mp4";
					}

					// The local name is <fid>.pdf, <fid>.mp3 or <fid>.mp4 under PitchDocs/Files. It must
					// match the enqueue destination in downloadFileFromServer and the path in
					// deleteDocFile.
					File file = new File(getExternalFilesDir("PitchDocs/")+ "/Files/"+str);

					// A file on disk gives the row flag 1 (dustbin icon) and counts toward
					// downloadedCount.
					if(file.exists())
					{
						BrochureItem item=	new BrochureItem(images[i], fileTitle, desc[flagTwo],1, ddbFids[flagTwo], ddbFilesurl[flagTwo]);
						item.setProd_nid(ddbPnids[flagTwo]);
						rowItems.add(item);
						downloadedCount++;
					}
					else
					{
						BrochureItem item=	new BrochureItem(images[i], fileTitle, desc[flagTwo],0, ddbFids[flagTwo], ddbFilesurl[flagTwo]);
						item.setProd_nid(ddbPnids[flagTwo]);
						rowItems.add(item);
					}
					flagTwo++;
				}
				// total holds only detailing rows here; product, training and broadcast counts are
				// added in getOfflineProductDocumentData.
				total =imagesLength;
			}

			// Two nested posts queue the load behind work already pending on the main looper, so
			// it runs after the dialog's show has been queued.
			progressBar = new ProgressDialog(DownloadDocumentListActivity.this);
			progressBar.setMessage("Please wait...");
			progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressBar.show();

			refresh.post(new Runnable() {
				@Override
				public void run() {

					refresh.post(new Runnable() {

						@Override
						public void run() {	
							getOfflineProductDocumentData(spinnerPos);
							progressBar.dismiss();
						}
					});
				}
			});
		}
		catch(Exception e){

			progressBar.dismiss();
		}
	}

	/**
	 * Visits list positions 0 to total-1 through deleteDocument with deleteOneClicked false, so no
	 * per-file toast appears. The counter is then forced to zero and the labels refreshed.
	 */
	private void deleteAll() {


		for(int i = 0; i < total; i++){
			deleteDocument(i);
		}
		ToastUserMessage.message(DownloadDocumentListActivity.this, "All documents are deleted");
		downloadedCount = 0;
		setCurrentStatusData();

	}
	/**
	 * Loads every training record and decodes its thumbnail from Sandisk/Training/<trainId>;
	 * decodeFile yields null when that file is missing. It adds one "Learning" row per record,
	 * whose NID is the training id and whose URL is empty.
	 */
	public void getOfflineTrainingData(){

		try{
			selectTrainQueryData = sandiskDatabaseHandler.getTrainingData("");
			File folderDir = new File(getExternalFilesDir("Sandisk"), "/Training");
			dbtrainingId = new String[selectTrainQueryData.size()];
			dbtrainingName = new String[selectTrainQueryData.size()];
			dbtrainingVideoUrl = new String[selectTrainQueryData.size()];
			dbImgBitmapTrainingURL = new HashMap<Integer,Bitmap>();
			dbtrainingViewed = new String[selectTrainQueryData.size()];
			dbtrainingDate = new String[selectTrainQueryData.size()];
			dbtrainingDownloaded = new boolean[selectTrainQueryData.size()];
			// flag starts at 1, so flag-1 is the zero-based array index for the current record.
			int flag = 1;
			Bitmap bitmap;
			for(TrainingDetailsBean data : selectTrainQueryData) { 

				dbtrainingId[flag-1] = data.getTrainId();
				dbtrainingName[flag-1] = data.getTrainingName();
				dbtrainingVideoUrl[flag-1] = data.getTrainingVideoUrl();
				dbtrainingDate[flag-1] = data.getTrainingDate();
				dbtrainingViewed[flag-1] = data.getTrainingViewed();
				bitmap = BitmapFactory.decodeFile(folderDir+"/"+data.getTrainId());
				dbImgBitmapTrainingURL.put(flag-1, bitmap);	
				// Sets dbtrainingDownloaded at this index and bumps downloadedCount when the
				// package has an index.html.
				isTrainingDownloaded(flag-1);
				if(dbtrainingDownloaded[flag-1]){
					BrochureItem item = new BrochureItem(R.drawable.ic_download_learning, dbtrainingName [flag-1], "Learning", 1,dbtrainingId [flag-1],"");
					rowItems.add(item);
				}
				else{
					BrochureItem item = new BrochureItem(R.drawable.ic_download_learning, dbtrainingName [flag-1], "Learning", 0,dbtrainingId [flag-1],"");
					rowItems.add(item);
				}  
				flag++;
			}
		}

		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A package counts as downloaded when listf finds an index.html anywhere under
	 * TrainingVideo/<id>_unZipped/. The result is stored in dbtrainingDownloaded and counted in
	 * downloadedCount.
	 */
	private void isTrainingDownloaded(int position) {

		// listf never clears haveIndex itself, so it must be reset before each search.
		haveIndex="";
		File file = new File(getExternalFilesDir("Sandisk"), "/TrainingVideo");
		String unzipLocation = file.getPath()+ "/"+dbtrainingId[position]+"_unZipped/";
		System.out.println("traini path locall>>>" + unzipLocation);
		listf(unzipLocation);
		if(haveIndex.equals("")){
			dbtrainingDownloaded[position] = false;	

		}
		else{
			dbtrainingDownloaded[position] = true;
			downloadedCount+=1;
		}   
	}
	
	/**
	 * Same index.html test as isTrainingDownloaded, but it only returns the answer. getView, the
	 * click handlers and downloadDocumentFile use it to decide between opening, deleting and
	 * downloading.
	 */
	private boolean isTrainingFileDownloaded(String tid) {

		haveIndex="";
		File file = new File(getExternalFilesDir("Sandisk"), "/TrainingVideo");
		String unzipLocation = file.getPath()+ "/"+tid+"_unZipped/";
		listf(unzipLocation);
		if(haveIndex.equals("")){
			return false;
		}
		else{
			return true;
		} 
	}
	// Recursively searches the directory for an index.html file and stores its path in haveIndex
	public void listf(String directoryName) {

		try{
			File directory = new File(directoryName);
			if(directory.exists())
			{
				File[] fList = directory.listFiles();
				for (File file : fList) {
					if (file.isFile()) {
						if(file.getName().endsWith("index.html")){
							System.out.println("<><><<<><>OOOOO???"+file.getAbsolutePath());
							// Later matches overwrite earlier ones; the callers only check whether
							// the value is non-empty.
							haveIndex = file.getAbsolutePath();
						}
					} else if (file.isDirectory()) {
						listf(file.getAbsolutePath());
					}
				}
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * For positions 0 and 3 it walks categories with parent "-1", then each category's product
	 * nids, and reads each product's stored node JSON. A non-empty brochure or video fid adds one
	 * row named by productName, with the product nid as NID and an empty URL. It then adds
	 * training and broadcast rows by position, finalises total and installs a new adapter.
	 */
	public void getOfflineProductDocumentData(int spinnerPos){
		int count=0;
		if(spinnerPos == 0 || spinnerPos == 3){
			List<ProductCategoryBean> selectQueryData = sandiskDatabaseHandler.getProductCategoryData("-1"); 
			dbtids = new String[selectQueryData.size()];
			int flag=0;
			for(ProductCategoryBean data : selectQueryData) {
				dbtids[flag] = data.getTid();  
				flag++;
			}
			for(int j = 0; j < dbtids.length; j ++){

				ArrayList<String> returnsNID = sandiskDatabaseHandler.getProductNID(dbtids[j]);
				for(int i=0;i < returnsNID.size(); i++){
					brochureLink = "";
					videoLink = "";

					String nodeJsonResponseString = sandiskDatabaseHandler.getProductNodeResponse(returnsNID.get(i));
					productName =sandiskDatabaseHandler.getProductNodeNameByNid(returnsNID.get(i));
					brochureLink = ProductCategoryIds.parseJSONResponseToGetVidOfProductsFromVocabulary(nodeJsonResponseString,"field_brochure","und","fid");
					videoLink=ProductCategoryIds.parseJSONResponseToGetVidOfProductsFromVocabulary(nodeJsonResponseString,"field_product_video","und","fid");

					// The local video is Product/Videos/<nid>_video.mp4, the same name
					// downloadProductAttachedFileFromServer saves to. For example, product 42 with
					// both fields gives two rows and count 2.
					if(!videoLink.isEmpty())
					{
						count++;
						String str = returnsNID.get(i) + "_video.mp4";
						File file = new File(getExternalFilesDir("Product")+"/Videos/" + str);
						if(!file.exists()){
							BrochureItem item = new BrochureItem(R.drawable.product_video, productName, "Video", 0,returnsNID.get(i),"");
							rowItems.add(item);
						}
						else{
							BrochureItem item = new BrochureItem(R.drawable.product_video, productName, "Video", 1,returnsNID.get(i),"");
							rowItems.add(item);
							downloadedCount +=1;
						}
					}
					if(!brochureLink.isEmpty())
					{
						count++;
						// The brochure's local name <nid>_brochure.pdf under Product/Brochure must
						// match downloadProductAttachedFileFromServer and deleteDocument.
						String str = returnsNID.get(i)+ "_brochure.pdf";
						File file = new File(getExternalFilesDir("Product")+"/Brochure/" + str);
						if(!file.exists()){
							BrochureItem item = new BrochureItem(R.drawable.product_brochure_pdf, productName, "PDF", 0,returnsNID.get(i),"");
							rowItems.add(item);
						}
						else{
							BrochureItem item = new BrochureItem(R.drawable.product_brochure_pdf, productName, "PDF", 1,returnsNID.get(i),"");
							rowItems.add(item);
							downloadedCount +=1;
						}
					}
				}
			}
			imagesLength+=count;
			total +=count;
		}


		// Position 0 adds training then broadcast rows, 1 only broadcast and 2 only training; the
		// detailing and product blocks above already ran for 0 and 3.
		if(spinnerPos==0){
			getOfflineTrainingData();
			getOfflineBroadcatDetails();
		}
		else if(spinnerPos == 1){
			getOfflineBroadcatDetails();
		}
		else if(spinnerPos == 2){
			getOfflineTrainingData();
		}

		// Both lists were cleared before this, so positions that skip them add zero. For example,
		// 3 detailing, 4 product, 2 training and 5 broadcast rows give total 14.
		total+=selectTrainQueryData.size();
		total+=allBeans.size();

		setCurrentStatusData();
		// A new adapter is built over rowItems on every reload; its constructor snapshots the rows
		// into originalData.
		ad = new BrochureListViewAdapter(this,R.layout.product_details_brochure_list_single_layout, rowItems);
		lv.setAdapter(ad);
		ad.notifyDataSetChanged();

		documentSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

				try{
					// ad is read when the text changes, so the search always filters the adapter
					// currently installed.
					ad.getFilter().filter(cs);
				}
				catch(Exception e){

				}   
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
	}
	ArrayList<BroadcastBean> allBeans =new ArrayList<BroadcastBean>();
	/**
	 * Adds one "Broadcast" row per stored broadcast, with flag 1 when its file is on disk. The row
	 * title comes from the URL's last path part: for "a/b/Talk%20One.mp3?v=2" the text between the
	 * last '/' and '?' is "Talk%20One.mp3", and replacing '%' gives "Talk 20One.mp3".
	 */
	private void getOfflineBroadcatDetails() {
		
		try{
			allBeans = sandiskDatabaseHandler.getAllBroadcastDetails("-1");

			if(allBeans.size()>0)
			{
				for(int i=0;i<allBeans.size();i++)
				{

					String filename = allBeans.get(i).getFileUrl();
					int endIndex = filename.lastIndexOf("/");
					int questionIndex = filename.indexOf("?");

					// Without a '/' the whole URL stays as the title.
					if(endIndex != -1 && questionIndex != -1)
					{  
						filename = filename.substring(endIndex + 1, questionIndex);

					}
					else if(endIndex != -1 && questionIndex == -1){
						filename = filename.substring(endIndex + 1, filename.length());

					}
					filename = filename.replaceAll("%"," ");

					if(isFileBroadcastExists(i)){

						BrochureItem item = new BrochureItem(R.drawable.ic_mike, filename, "Broadcast", 1,allBeans.get(i).getNid(),allBeans.get(i).getFileUrl());
						item.setFid(allBeans.get(i).getFid());
						rowItems.add(item);
						downloadedCount +=1;
					}
					else{
						BrochureItem item = new BrochureItem(R.drawable.ic_mike,filename, "Broadcast", 0,allBeans.get(i).getNid(),allBeans.get(i).getFileUrl());
						item.setFid(allBeans.get(i).getFid());
						rowItems.add(item);
					}
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * Picks the extension by substring: ".pdf", else ".mp4", else ".mp3". The file checked is
	 * Broadcast/Files/<nid>_<fid><ext>, the same path downloadBroadcastFile writes and
	 * deleteDocument removes.
	 */
	private boolean isFileBroadcastExists(int position) {

		String type ="";

		if(allBeans.get(position).getFileUrl().contains(".pdf"))
		{
			type = ".pdf";
		}
		else if(allBeans.get(position).getFileUrl().contains(".mp4")){
			type = ".mp4";
		}
		else{
			type = ".mp3";
		}
		File file = new File(getExternalFilesDir("Broadcast/") + "/Files/" + allBeans.get(position).getNid()+ "_" + allBeans.get(position).getFid() + type);
		return file.exists();
	}

	private void setCurrentStatusData() {

		totalText.setText("Total: " + String.valueOf(total));
		download.setText("Downloaded: " + String.valueOf(downloadedCount));

		if(total != 0){

			// Integer percentage, so 3 of 14 gives 300/14 = 21. The check on total avoids dividing
			// by zero on an empty list.
			int curPer = (downloadedCount * 100)/total;
			downloadProgress.setSecondaryProgress(curPer);
			downloadProgressText.setText(String.valueOf(String.valueOf(curPer))+"%");
			// The rotation has fillAfter set, so the bar stays turned 270 degrees after each
			// 2.5-second animation.
			rotateProgressBar(downloadProgress, 0, 270);
		}
		else{
			downloadProgress.setSecondaryProgress(0);
			downloadProgressText.setText(String.valueOf(String.valueOf(0))+"%");
		}		
	}

	private void rotateProgressBar(ProgressBar progressBar,float fromDegree,float toDegree) {
		RotateAnimation animation = new RotateAnimation(fromDegree, toDegree,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(2500);
		animation.setFillAfter(true);
		progressBar.startAnimation(animation);
	}

	private void getOfflineData() {

		// Fills the six ddb arrays in the database's order. All are sized to the result, so an
		// empty result leaves zero-length arrays and no detailing rows.
		List<DetailingDocumentListBean> selectQueryData = sandiskDatabaseHandler.getDetailingDocumnetItemDataList("");
		ddbNids=new String[selectQueryData.size()];
		ddbFids=new String[selectQueryData.size()];
		ddbPnids = new String[selectQueryData.size()];
		ddbFilesurl=new String[selectQueryData.size()];
		ddbTitle=new String[selectQueryData.size()];
		ddbFilesName=new String[selectQueryData.size()];
		int flag=0;

		for (DetailingDocumentListBean data : selectQueryData) {

			ddbNids[flag] = String.valueOf(data.getDdnid());
			ddbPnids[flag] = String.valueOf(data.getProdNid());
			ddbFilesurl[flag]= data.getFileUrl();
			ddbTitle[flag] = data.getItemName();
			ddbFids[flag] = String.valueOf(data.getFid());
			ddbFilesName[flag] = data.getFileName();
			flag++;

		}                    
	}

	private long mLastClickTimeListViewItem = 0;
	ListView lv;
	@Override
	public void onDestroy() 
	{
		super.onDestroy();
		unregisterReceiver(onComplete);
		unregisterReceiver(onNotificationClick);

	}

	BroadcastReceiver onComplete=new BroadcastReceiver() {
		@Override
		public void onReceive(Context ctxt, Intent intent) 
		{

			// Any completion closes a pending progress dialog, even when downloadOneClicked is
			// false.
			if(progressBar!= null){
				progressBar.dismiss();
			}
			try{
				// Only a download started by a single tap is handled. The flag is cleared first,
				// so the next completion is ignored unless another tap sets it again. Downloads
				// from download-all leave their rows unmarked until the list is rebuilt.
				if(downloadOneClicked){
					downloadOneClicked = false;

					// Success means the expected file now exists; the DownloadManager status is
					// not read.
					if(downloadingFileName!= null && downloadingFileName.exists()){
						ToastUserMessage.message(DownloadDocumentListActivity.this, "File downloaded successfully");
						downloadedCount +=1;
						clickItem.setFlag(1);
						ad.notifyDataSetChanged();
						setCurrentStatusData();
					}
					else{

						ToastUserMessage.message(DownloadDocumentListActivity.this, "File download has been failed. Please check your connectivity or try again later.");
					}
				}
			}
			catch(Exception ex){
				ex.printStackTrace();
				// Failures are reported to analytics as non-fatal exceptions.
				t.send(new HitBuilders.ExceptionBuilder()
				.setDescription(new StandardExceptionParser(getApplicationContext(), null)
				.getDescription(Thread.currentThread().getName(), ex))
				.setFatal(false)
				.build());
			}
		}
	};
	BroadcastReceiver onNotificationClick=new BroadcastReceiver() {
		@Override
		public void onReceive(Context ctxt, Intent intent) {
		}
	};

	/**
	 * Branch order matters: Broadcast, then Learning, then any row with a non-empty URL. Detailing
	 * rows also carry "Video" or "PDF" labels but have a URL, so they go to deleteDocFile before
	 * the product branches, whose rows have empty URLs.
	 */
	public void deleteDocument(int position) {

	

		try{
			// The position indexes the adapter's filteredData, which is what the user currently
			// sees.
			clickItem = ad.getSelectedItem(position);
			if(clickItem.getDescription().equals("Broadcast")){


				String type ="";
				if(clickItem.getURL().contains(".pdf"))
				{
					type = ".pdf";
				}
				else if(clickItem.getURL().contains(".mp4")){
					type = ".mp4";
				}
				else{
					type = ".mp3";
				}
				File file = new File(getExternalFilesDir("Broadcast/") + "/Files/" + clickItem.getNID() + "_" + clickItem.getFid() + type);
			
				if(file.exists())
				{
					file.delete();
					downloadedCount -=1;
				}
				if(deleteOneClicked)
					ToastUserMessage.message(DownloadDocumentListActivity.this, clickItem.getTitle() +" broadcast file deleted." );
			}
			else if(clickItem.getDescription().equals("Learning")){

				File file = new File(getExternalFilesDir("Sandisk"), "/TrainingVideo");
				String unzipLocation = file.getPath()+ "/"+clickItem.getNID()+"_unZipped/";
				System.out.println("traini path locall>>>"+ unzipLocation);
				File unZip = new File(unzipLocation);
				if(unZip.exists()){
					// Removes the whole unzipped package; downloadedCount drops only if the folder
					// existed.
					deleteDirectory(unZip);
					downloadedCount -=1;
				}
				if(deleteOneClicked)
					ToastUserMessage.message(DownloadDocumentListActivity.this, clickItem.getTitle() +" training file deleted." );				
			}
			else if (!clickItem.getURL().equals("")){
				// For detailing rows the NID slot holds the file fid, and deleteDocFile adjusts
				// the counter and labels itself.
				deleteDocFile(clickItem.getNID(),clickItem.getURL());
			}
			else if(clickItem.getDescription().equals("Video") ){

				if(clickItem.getImageId() == R.drawable.product_video)
				{
					nid=clickItem.getNID();
					fileName = clickItem.getNID()+ "_video.mp4";
					File file = new File(getExternalFilesDir("Product")+"/Videos/" + fileName);

					if(file.exists())
					{
						file.delete();
						if(deleteOneClicked)
							ToastUserMessage.message(DownloadDocumentListActivity.this, fileName +" deleted." );
						downloadedCount -=1;
					}
					else{
						if(deleteOneClicked)
							ToastUserMessage.message(DownloadDocumentListActivity.this, fileName +" not found." );
					}
				}
			
			}
			else if(clickItem.getDescription().equals("PDF")){

				if(clickItem.getImageId() == R.drawable.product_brochure_pdf){
					nid= clickItem.getNID();
					fileName = clickItem.getNID()+ "_brochure.pdf";
					File file = new File(getExternalFilesDir("Product")+"/Brochure/" + fileName);

					if(file!=null)
					{
						if(file.exists())
						{
							file.delete();
							if(deleteOneClicked)
								ToastUserMessage.message(DownloadDocumentListActivity.this, fileName +" deleted." );
							downloadedCount -=1;
						}
						else{
							if(deleteOneClicked)
								ToastUserMessage.message(DownloadDocumentListActivity.this, fileName +" not found." );
						}
					}

				}
			}

			// The row is reset to "not downloaded" even when no file was found; deleteOneClicked
			// is cleared so a later deleteAll stays quiet.
			clickItem.setFlag(0);
			ad.notifyDataSetChanged();
			setCurrentStatusData();
			deleteOneClicked = false;
		}
		catch(Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * Only ".pdf" (dot matching any character) counts as PDF; an ".mp3" URL maps to <fid>.mp3 and
	 * every other URL to <fid>.mp4 under PitchDocs/Files, as downloadFileFromServer saves them.
	 */
	private void deleteDocFile(String fid, String uri) {

		// Example: "docs/guide.pdf?v=1" matches, but "docs/guide.pdf2" does not, because no word
		// boundary follows "pdf".
		boolean isPdf = uri.matches(".*\\b"+".pdf"+"\\b.*");

		File file;
		if(isPdf)
		{
			fileName = fid + ".pdf";
		}
		else if(uri.contains(".mp3")){
			fileName = fid + ".mp3";
		}
		else{
			fileName = fid + ".mp4";
		}
		file = new File(getExternalFilesDir("PitchDocs/")+ "/Files/" + fileName);
	
		if(file!=null){
			if(file.exists())
			{
				file.delete();
				if(deleteOneClicked)
					ToastUserMessage.message(DownloadDocumentListActivity.this, fileName +" deleted." );
				downloadedCount -=1;
				setCurrentStatusData();
			}
			else{
				if(deleteOneClicked)
					ToastUserMessage.message(DownloadDocumentListActivity.this,  fileName +" not found." );
			}
		}
	}

	/**
	 * Dispatches by row type in the same order as deleteDocument: present files are opened,
	 * missing ones downloaded. Broadcast files go to downloadBroadcastFile, training packages to
	 * TrainingOfflineActivity or a background zip download, detailing files to
	 * downloadFileFromServer, and product files to getUrlFromServer.
	 */
	public void downloadDocumentFile(int position, final ImageView image) {

		long id = ad.getItemId(position);
		System.out.println("id>>>"+ id);
		clickItem = ad.getSelectedItem(position);

		if(clickItem.getDescription().equals("Broadcast")){

			
			String type ="";

			if(clickItem.getURL().contains(".pdf"))
			{
				type = ".pdf";
			}
			else if(clickItem.getURL().contains(".mp4")){
				type = ".mp4";
			}
			else{
				type = ".mp3";
			}
			downloadBroadcastFile(clickItem.getURL(),clickItem.getNID(),clickItem.getFid(),clickItem.getTitle(),type);
		}
		else if(clickItem.getDescription().equals("Learning")){

			if(isTrainingFileDownloaded(clickItem.getNID())){
				Intent intent = new Intent(this, TrainingOfflineActivity.class);
                intent.putExtra("tid", clickItem.getNID());
                intent.putExtra("userId", uid);
                startActivity(intent);
			}
			else{
				if(GarmevoUtil.isOnline(this)){
					pdLoading = new ProgressDialog(this);
					pdLoading.setMessage("Downloading and unzipping...");
					pdLoading.setCancelable(false);
					pdLoading.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
					pdLoading.setProgress(0);
					pdLoading.show();
					urlpath = "";

					// The zip download runs off the main thread and receives the dialog and the
					// progress views to update; clickItem is read when the thread runs.
					new Thread(new Runnable() {
						@Override
						public void run() {

							TrainingZipUrlDownload trainingDownload = new TrainingZipUrlDownload();
							trainingDownload.trainingZipDataInBackground(pdLoading, DownloadDocumentListActivity.this,clickItem.getNID(), url,image,null, download,downloadProgressText, downloadProgress,null);
						}
					}).start();
				}

				else{

					ToastUserMessage.message(DownloadDocumentListActivity.this, "No internet connection.");
				}

			}		

		}
		else if (!clickItem.getURL().equals("")){

			// ArrayAdapter reports the position as the item id, so this indexes the ddb arrays by
			// list position; the value is only logged.
			System.out.println("File name >>"+ddbFilesName[(int)ad.getItemId(position)] + ">>.NID>>"+ddbNids[(int)ad.getItemId(position)]);
			// For detailing rows the NID holds the file fid, so it fills both the fid and nid
			// arguments; prod_nid is the product the viewing metrics are filed under.
			downloadFileFromServer(clickItem.getNID(),clickItem.getTitle(),clickItem.getURL(),clickItem.getNID(),clickItem.getProd_nid());
		}
		else if(clickItem.getDescription().equals("Video") && clickItem.getImageId() == R.drawable.product_video){

			nid=clickItem.getNID();
			open_nid = nid;
			fileName = clickItem.getNID()+ "_video.mp4";
			File file = new File(getExternalFilesDir("Product") +"/Videos/" + fileName);
			if(file.exists())
			{
				// During download-all an existing product file is skipped without opening a
				// viewer.
				if(!downloadAllClicked){
					try{

						Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
						intent.setDataAndType(Uri.fromFile(file), "video/mp4");
						startActivity(intent);
					}
					catch(Exception e){
						ToastUserMessage.message(DownloadDocumentListActivity.this, "No Video viewer app found");
					}
				}

			}

			else{

				// The second argument selects the video (0) or brochure (1) URL from the server
				// response.
				getUrlFromServer(url,0,clickItem.getNID());
			}


		}
		else if(clickItem.getDescription().equals("PDF") && clickItem.getImageId() == R.drawable.product_brochure_pdf){

			nid= clickItem.getNID();
			open_nid = nid;
			fileName = clickItem.getNID()+ "_brochure.pdf";
			File file = new File(getExternalFilesDir("Product") +"/Brochure/" + fileName);
			if(file.exists())
			{
				if(!downloadAllClicked){
					try{
						Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
						intent.setDataAndType(Uri.fromFile(file), "application/pdf");
						PackageManager manager = getPackageManager();
						List<ResolveInfo> apps = manager.queryIntentActivities(intent, PackageManager.GET_INTENT_FILTERS);

						if(apps.size()>0)
						{
							startActivity(intent);
						} 
						else
						{
							GarmevoUtil.showAppToast(this, "No compactible app to view this content.!!");
						}
					}
					catch(Exception e){
						ToastUserMessage.message(DownloadDocumentListActivity.this, "No PDF viewer app found");
					}
				}

			}
			else{

				getUrlFromServer(url,1,clickItem.getNID());
			}
		}
		else{
			ToastUserMessage.message(DownloadDocumentListActivity.this, "clicked else");
		}

		// The bulk mode ends when the loop reaches its last position, imagesLength-1.
		if(downloadAllClicked && (imagesLength - 1) == position ){
			downloadAllClicked = false;
		}
	}


	String startTime = "0";
	/**
	 * Opens an existing broadcast file by extension or enqueues its download to the same path. mp4
	 * and mp3 files go to VideoPlayerActivity with nodeType "0"; a PDF goes to an external viewer
	 * and starts a metrics record.
	 */
	private void downloadBroadcastFile(String url, String nid, String fid,String filename,String format) {

		open_nid = nid;
		File file = new File(getExternalFilesDir("Broadcast/") + "/Files/" + nid+ "_" + fid + format);
		clickedFPath = file.getPath();
		if(file.exists()) 
		{

			try{     
				
				if(format.equals(".mp4")){
				Intent intent = new Intent(DownloadDocumentListActivity.this, VideoPlayerActivity.class);
				intent.putExtra("url", clickedFPath);
				intent.putExtra("fid", fid);
				intent.putExtra("fileType", format);
				intent.putExtra("nodeType", "0");
				intent.putExtra("nid", nid);
				startActivity(intent);

			}
				else if(format.equals(".pdf")){

					// Start of the viewing time, recorded as document metrics in onResume
					clickedEndtime =true;
					startTime = String.valueOf(System.currentTimeMillis() / 1000L);
					nodeType = "0";
					filetype =".pdf";
					file_fid=fid;
					Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.fromFile(file), "application/pdf");
					startActivity(intent);
				}
				else if(format .equals(".mp3")){

					Intent intent = new Intent(DownloadDocumentListActivity.this, VideoPlayerActivity.class);
					intent.putExtra("url", clickedFPath);
					intent.putExtra("fid", fid);
					intent.putExtra("fileType", format);
					intent.putExtra("nodeType","0");
					intent.putExtra("nid", nid);
					startActivity(intent);
				}
				else{
					ToastUserMessage.message(DownloadDocumentListActivity.this, "Unsupported file format.");
				}
			}
			catch(Exception e){
				e.printStackTrace();
				ToastUserMessage.message(DownloadDocumentListActivity.this, "No file viewer app found.");
			}
			System.out.println("File exists>>"+file.getPath());
		}
		else{
			if(GarmevoUtil.isOnline(DownloadDocumentListActivity.this))
			{
				// Set before the enqueue so onComplete checks this exact file.
				downloadingFileName=file;
				downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
				Uri Download_Uri = Uri.parse(url);
				DownloadManager.Request request = new DownloadManager.Request(
						Download_Uri);
				request.addRequestHeader("Cookie",cookie);
				request.addRequestHeader("X-CSRF-Token",token);
				request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
						| DownloadManager.Request.NETWORK_WIFI);
				request.setTitle(filename);

				request.setVisibleInDownloadsUi(false);
				// The destination resolves to the same Broadcast/Files/<nid>_<fid><ext> path
				// checked above, so a completed download is found on the next tap.
				request.setDestinationInExternalFilesDir(this, "Broadcast/Files", nid+"_"+fid+format);

				if(!file.exists()){
					lastDownload	=
							downloadManager.enqueue(request);
					ToastUserMessage.message(DownloadDocumentListActivity.this, "Please wait. File is downloading.");
				}
			}
			else if(!GarmevoUtil.isOnline(DownloadDocumentListActivity.this))
			{
				ToastUserMessage.message(DownloadDocumentListActivity.this, "Please connect to Wi-Fi or Mobile Data for first time data download");
			}
		}
	}

	/**
	 * Fetches a product's brochure and video URLs off the main thread, then downloads the one
	 * chosen by clickedItemId: 0 for video, 1 for brochure. A non-200 response or any exception
	 * becomes the "FALSE" marker, which onPostExecute turns into a failure toast.
	 */
	private void getUrlFromServer(final String url, final Integer clickedItemId,final String nid) {


		AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {

				String childNode ="";
				try 
				{
					childNode = WebserviceGarmevoUtil.callWebServicesToGetTheProductBrochureAndVideo(cookie, nid, token, url);

					// responseMessageCode is a static field on WebserviceGarmevoUtil, set by the
					// call just made.
					if(!WebserviceGarmevoUtil.responseMessageCode.equalsIgnoreCase("200"))
					{
						childNode = "FALSE";


					}
				} 
				catch (Exception e) {
					e.printStackTrace();
					t.send(new HitBuilders.ExceptionBuilder()
					.setDescription(new StandardExceptionParser(getApplicationContext(), null)
					.getDescription(Thread.currentThread().getName(), e))
					.setFatal(false)
					.build());
					childNode = "FALSE";

				}
				return childNode;
			}


			@Override
			protected void onPostExecute(String result) {
				if (!result.equalsIgnoreCase("FALSE")) {

					try {
						Object json = new JSONTokener(result).nextValue();
						// Only a JSON array is handled, and only its first object is read; other
						// JSON shapes do nothing.
						if (json instanceof JSONArray) {

							JSONArray jsonArray = (JSONArray) json;

							String prodBrochureURL = jsonArray.getJSONObject(0).getString("pro_brochure_url");
							String prodVideoURL = jsonArray.getJSONObject(0).getString("prod_video_url");

							if(clickedItemId == 1 ){
								if(!prodBrochureURL.isEmpty() && prodBrochureURL != null){
									String brochureFid = jsonArray.getJSONObject(0).getString("brochure_fid");

									if(!downloadAllClicked){

										ToastUserMessage.message(DownloadDocumentListActivity.this, "Please wait. File is downloading.");

									}
									downloadProductAttachedFileFromServer(nid,prodBrochureURL,clickedItemId,brochureFid,"");

								}
							}

							else if(clickedItemId == 0 ){
								if(!prodVideoURL.isEmpty() && prodVideoURL != null){

									String videoFid = jsonArray.getJSONObject(0).getString("video_fid");
									if(!downloadAllClicked){

										ToastUserMessage.message(DownloadDocumentListActivity.this, "Please wait. File is downloading.");
									}
									downloadProductAttachedFileFromServer(nid,prodVideoURL,clickedItemId,"",videoFid);

								}
							}
						}

					} catch (JSONException e) 
					{
						e.printStackTrace();
					}

				}
				else
				{
					ToastUserMessage.message(DownloadDocumentListActivity.this, "File download has been failed. Please check your connectivity or try again later.");
				}
			}
		};


		task.execute((Void[]) null);
	}

	/**
	 * Saves to Product/Videos/<nid>_video.mp4 for 0 or Product/Brochure/<nid>_brochure.pdf for 1.
	 * An existing file is opened after checking that some app can handle it. The request title
	 * uses productName, the static field last written while the list was built.
	 */
	private void downloadProductAttachedFileFromServer(String nid,String uri, Integer clickedItemId, String broNid, String vidNid) {

		File file = null;
		if(clickedItemId == 0){

			fileName = nid + "_video.mp4";
			file = new File(getExternalFilesDir("Product")+"/Videos/" + fileName);

		}
		else if(clickedItemId == 1){

			fileName = nid + "_brochure.pdf";
			file = new File(getExternalFilesDir("Product")+"/Brochure/" + fileName);

		}

		if((!file.exists()) || file == null)
		{

			if(GarmevoUtil.isOnline(DownloadDocumentListActivity.this)){

				downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
				Uri Download_Uri = Uri.parse(uri);
				DownloadManager.Request request = new DownloadManager.Request(
						Download_Uri);
				request.addRequestHeader("Cookie", cookie);
				request.addRequestHeader("X-CSRF-Token", token);
				request.setVisibleInDownloadsUi(false);
				request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
						| DownloadManager.Request.NETWORK_WIFI);

				if(clickedItemId == 0){

					request.setTitle(productName+"video file downloading");
					request.setDestinationInExternalFilesDir(this, "Product/Videos",fileName);
					// Records the same path as the request destination so onComplete can confirm
					// the result.
					downloadingFileName =new File(getExternalFilesDir("Product/")+ "/Videos/" + fileName);

				}
				else if(clickedItemId == 1){

					request.setTitle(productName+"brochure file downloading");

					request.setDestinationInExternalFilesDir(this, "Product/Brochure",fileName);
					downloadingFileName =new File(getExternalFilesDir("Product/")+ "/Brochure/" + fileName);
				}

				if(!file.exists())
					lastDownload = downloadManager.enqueue(request);
			}
			else if(!GarmevoUtil.isOnline(DownloadDocumentListActivity.this))
			{
				ToastUserMessage.message(DownloadDocumentListActivity.this, "Please connect to Wi-Fi or Mobile Data for first time data download");
			}
		}
		else{

			Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
			try{
				if(clickedItemId == 0){
					intent.setDataAndType(Uri.fromFile(file), "video/mp4");
				}
				else if(clickedItemId == 1){
					intent.setDataAndType(Uri.fromFile(file), "application/pdf");
				}
				PackageManager manager = getPackageManager();
				// The viewer is started only if at least one activity resolves the intent, which
				// avoids an ActivityNotFoundException.
				List<ResolveInfo> apps = manager.queryIntentActivities(intent, PackageManager.GET_INTENT_FILTERS);

				if(apps.size()>0)
				{
					startActivity(intent);
				} 
				else
				{
					GarmevoUtil.showAppToast(this, "No compactible app to view this content.!!");
				}
			}
			catch(Exception e){
				ToastUserMessage.message(DownloadDocumentListActivity.this, "No Document viewer app found");
			}
		}
	}

	String file_fid;
	String clickedFPath="";
	private String open_nid = "";
	/**
	 * Handles detailing files stored as PitchDocs/Files/<fid>.<ext>, with fName as the request
	 * title without its extension. An existing file opens unless download-all is running: PDFs in
	 * an external viewer with metrics nodeType "1", audio and video in VideoPlayerActivity.
	 */
	private void downloadFileFromServer(String fid, String title, String uri, String nid, String pnid) {


		open_nid = pnid;
		String fName;

		if(uri.contains(".pdf")){
			fName = title.replaceAll("\\s*\\b"+".pdf"+"\\b\\s*", "");
			fileName = fid + ".pdf";
		}
		else if(uri.contains(".mp3")){

			fName = title.replaceAll("\\s*\\b"+".mp3"+"\\b\\s*", "");
			fileName =  fid + ".mp3";
		}
		else{
			fName = title.replaceAll("\\s*\\b"+".mp4"+"\\b\\s*", "");
			fileName = fid + ".mp4";
		}

		File file = new File(getExternalFilesDir("PitchDocs/")+ "/Files/" + fileName);
		clickedFPath=file.getPath();
		// In download-all mode an existing file falls to the else branch, but the enqueue is
		// guarded by file.exists(), so nothing is downloaded again.
		if(file.exists() && !downloadAllClicked)
		{
			try{

				if(uri.contains(".pdf")){

					clickedEndtime =true;
					startTime = String.valueOf(System.currentTimeMillis() / 1000L);
					nodeType = "1";
					filetype =".pdf";
					file_fid=fid;
					Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.fromFile(file), "application/pdf");
					startActivity(intent);
				}

				else if(uri .contains(".mp3")){

					Intent intent = new Intent(DownloadDocumentListActivity.this, VideoPlayerActivity.class);
					intent.putExtra("url", clickedFPath);
					intent.putExtra("fid", fid);
					intent.putExtra("fileType", ".mp3");
					intent.putExtra("nodeType","1");
					intent.putExtra("nid", nid);
					startActivity(intent);
				}
				else{

					Intent intent = new Intent(DownloadDocumentListActivity.this, VideoPlayerActivity.class);
					intent.putExtra("url", clickedFPath);
					intent.putExtra("fid", fid);
					intent.putExtra("fileType", ".mp4");
					intent.putExtra("nodeType","1");
					intent.putExtra("nid", nid);
					startActivity(intent);

				}

			}
			catch(Exception e){

				ToastUserMessage.message(DownloadDocumentListActivity.this, "No Document viewer app found");
			}

		}
		else{

			if(GarmevoUtil.isOnline(DownloadDocumentListActivity.this)){

				downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
				Uri Download_Uri = Uri.parse(uri);
				DownloadManager.Request request = new DownloadManager.Request(
						Download_Uri);
				request.addRequestHeader("Cookie", cookie);
				request.addRequestHeader("X-CSRF-Token", token);
				request.setVisibleInDownloadsUi(false);
				request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
						| DownloadManager.Request.NETWORK_WIFI);
				request.setTitle(fName);
				request.setVisibleInDownloadsUi(false);
				request.setDestinationInExternalFilesDir(this, "PitchDocs/Files",fileName);

				if(!file.exists()){
					downloadingFileName =new File(getExternalFilesDir("PitchDocs/")+ "/Files/" + fileName);
					lastDownload =downloadManager.enqueue(request);
				}
			}
			else if(!GarmevoUtil.isOnline(DownloadDocumentListActivity.this))
			{
				ToastUserMessage.message(DownloadDocumentListActivity.this, "Please connect to Wi-Fi or Mobile Data for first time data download");
			}
		}

	}	

	/**
	 * Deletes children depth-first and then the folder itself. The return value is only the result
	 * of deleting this path, so it is false when the path is missing or a child could not be
	 * removed.
	 */
	public static boolean deleteDirectory(File path) {


		if( path.exists() ) 
		{
			File[] files = path.listFiles();
			if (files != null)
			{
				for(int i=0; i<files.length; i++) 
				{
					if(files[i].isDirectory()) {
						deleteDirectory(files[i]);
					}
					else {
						files[i].delete();
					}
				}
			}
		}
		return( path.delete() );
	}
	/**
	 * Keeps two views of the rows: originalData is a snapshot taken at construction, and
	 * filteredData is what is shown. Both hold the same BrochureItem objects until a search
	 * creates copies, so flag changes on unfiltered rows show in both.
	 */
	public class BrochureListViewAdapter extends ArrayAdapter<BrochureItem>{

		Context context;
		private List<BrochureItem> originalData;
		public List<BrochureItem> filteredData = new ArrayList<BrochureItem>();
		private ItemFilter mFilter;
		Typeface tfNormal = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Light.ttf");
		Typeface tfBold = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Regular.ttf");

		public BrochureListViewAdapter(Context context, int resourceId,List<BrochureItem> items) {
			super(context, resourceId, items);

			// filteredData starts as the very list ArrayAdapter holds (rowItems), so positions
			// from clicks map directly onto it.
			this.filteredData = items ;
			this.originalData = new ArrayList<BrochureItem>();
			this.originalData.addAll(items);
			this.context = context;
		}

		/**
		 * Callers pass list positions, so this must index the list currently shown, not
		 * originalData.
		 */
		public BrochureItem getSelectedItem(int position){

			return filteredData.get(position);

		}

		private class ViewHolder {
			TextView txtTitle;
			TextView txtDesc;
			ImageView imageView;
			ImageView imageDownload;
		}

		/**
		 * Reuses row views through a ViewHolder and rebinds the icon's click listener on every
		 * call, because a recycled view may belong to a different row. Learning rows with flag 0
		 * still show the dustbin when their package is on disk; the flag set at load time can be
		 * stale after a zip download.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) 
		{
			final BrochureItem rowItem = getItem(position);
			LayoutInflater mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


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
			{
				holder = (ViewHolder) convertView.getTag();
			}

			final ImageView image =  holder.imageDownload;
			holder.txtTitle.setTypeface(tfNormal);
			holder.txtDesc.setTypeface(tfNormal);
			if(rowItem.getFlag() == 0)
			{

				
				if(rowItem.getDescription().equals("Learning") && isTrainingFileDownloaded(rowItem.getNID())){
					holder.imageDownload.setImageResource(R.drawable.ic_dustbin);
				}
				else{
					holder.imageDownload.setImageResource(R.drawable.ic_download_png);
				}
				holder.imageDownload.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						
						// Shares the 1.2-second debounce timestamp with the row click, so a tap on
						// the icon and on the row together start only one action.
						if(SystemClock.elapsedRealtime() - mLastClickTimeListViewItem < 1200){
							return;
						}
						
						mLastClickTimeListViewItem = SystemClock.elapsedRealtime();
						if(rowItem.getDescription().equals("Learning") && isTrainingFileDownloaded(rowItem.getNID())){
							deleteOneClicked =true;
							deleteDocument(position);	
						}
						else{

							System.out.println("helloo not dowloaded");
							ToastUserMessage.message(context, "Started downloading..");
							downloadOneClicked = true;
							downloadDocumentFile(position,image);
						}
					}
				});
			}
			else
			{
				holder.imageDownload.setImageResource(R.drawable.ic_dustbin); 
				holder.imageDownload.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) 
					{
						System.out.println("helloo-- downloaded");
						deleteOneClicked = true;
						deleteDocument(position);
					}
				});
			}
			holder.txtTitle.setText(rowItem.getTitle());
			holder.txtDesc.setText(rowItem.getDescription());
			holder.imageView.setImageResource(rowItem.getImageId());

			return convertView;
		}

		@Override
		public Filter getFilter() {
			// Created once per adapter and reused for every search.
			if (mFilter == null) {
				mFilter = new ItemFilter();
			}
			return mFilter;
		}

		// Matches items whose title or category contains the search text
		private class ItemFilter extends Filter {
			@Override
			protected FilterResults performFiltering(CharSequence constraint) 
			{
				// Filter runs this on a worker thread. Matching is a case-insensitive substring
				// test on title or label, so "pdf" matches every PDF row by its label.
				String filterString = constraint.toString().toLowerCase();
				FilterResults results = new FilterResults();
				
				List<BrochureItem> list = originalData;
				int count = list.size();
				final ArrayList<BrochureItem> nlist = new ArrayList<BrochureItem>(count);
				String filterableString;
				String catagoryString;

				if (filterString != null && filterString.length() > 0) 
				{
					for (int i = 0; i < count; i++) {

						filterableString = list.get(i).getTitle();
						catagoryString = list.get(i).getDescription();

						if (filterableString.toLowerCase().contains(filterString)
								|| catagoryString.toLowerCase().contains(filterString)) 
						{
							// Matches are copies, so a flag set on a filtered row does not reach
							// originalData.
							BrochureItem it = new BrochureItem(
									list.get(i).getImageId(),
									list.get(i).getTitle(),
									list.get(i).getDescription(),
									list.get(i).getFlag(),
									list.get(i).getNID(),
									list.get(i).getURL());
							it.setFid(list.get(i).getFid());
							// a detailing document opened from the filtered list records its
							// viewing under this product nid
							it.setProd_nid(list.get(i).getProd_nid());
							nlist.add(it);

						}
					}
					results.values = nlist;
					results.count = nlist.size();
					return results;
				} 
				else 
				{
					synchronized (this) 
					{
						// An empty search returns originalData itself, restoring every row held at
						// construction.
						results.values = originalData;
						results.count = originalData.size();
					}
					return results;
				}
			}

			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) 
			{
				// Filter calls this on the main thread. ArrayAdapter's clear and add change
				// rowItems, its backing list, so afterwards rowItems and filteredData hold the
				// same rows in the same order.
				filteredData = (ArrayList<BrochureItem>) results.values;
				notifyDataSetChanged();
				clear();
				for (int i = 0, l = filteredData.size(); i < l; i++) 
					add(filteredData.get(i));
				notifyDataSetInvalidated();
			}
		}
	}

	/**
	 * Resets the shared counters and lists and rebuilds the list for the chosen category;
	 * setAllListValues repeats the same reset.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

		parent.getItemAtPosition(position).toString();
		rowItems.clear();
		selectTrainQueryData.clear();
		allBeans.clear();
		downloadedCount=0;
		total=0;
		imagesLength =0;
		setAllListValues(position);
		loading_item = true;
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}
	// On return from an opened PDF, store how long it was viewed
	@Override
	protected void onResume(){
		super.onResume();
		// startTime is non-zero only after a PDF was opened from this screen. insertMatrixData
		// resets it, so each opening yields one metrics row.
		if(!startTime.equals("0")){
			endFilTtime = String.valueOf(System.currentTimeMillis() / 1000L);
			insertMatrixData();
		}

	}

	/**
	 * Builds and inserts one metrics row for the PDF just viewed. It stores the user, this
	 * instance's guid, fid, type, product or broadcast nid, node type, start and end seconds, and
	 * the year, two-digit month and week of month of the current time. Example: start 1000 and end
	 * 1090 store total 90.
	 */
	private void insertMatrixData() {

		String currentTime = String.valueOf(System.currentTimeMillis() / 1000L);
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(Long.parseLong(currentTime) * 1000L);
		Date date = calendar.getTime();
		String intMonth = (String) DateFormat.format("MM", date); 
		year = String.valueOf(calendar.get(Calendar.YEAR));
		week = String.valueOf(calendar.get(Calendar.WEEK_OF_MONTH));

		int totalTime = Integer.valueOf(endFilTtime)- Integer.valueOf(startTime);
		List<DocumentMatrixDataBean> documentResult = new ArrayList<DocumentMatrixDataBean>();
		try{
			DocumentMatrixDataBean matrixdata = new DocumentMatrixDataBean();
			matrixdata.setDocument_matrix_uid(uid);
			matrixdata.setDocument_matrix_guid(guid);
			matrixdata.setDocument_matrix_fid(file_fid);
			matrixdata.setDocument_matrix_fileType(filetype);
			matrixdata.setDocument_matrix_nid(open_nid);
			matrixdata.setDocument_matrix_nodeType(nodeType);
			matrixdata.setDocument_matrix_updated(currentTime);
			matrixdata.setDocument_matrix_startTime(startTime);
			matrixdata.setDocument_matrix_endTime(endFilTtime);
			matrixdata.setDocument_matrix_totaleTime(String.valueOf(totalTime));
			matrixdata.setDocument_matrix_year(year);
			matrixdata.setDocument_matrix_month(intMonth);
			matrixdata.setDocument_matrix_week(week);
			// Every new row is inserted with uploaded set to "0".
			matrixdata.setDocument_matrix_uploaded("0");
			documentResult.add(matrixdata);

			long result_id = sandiskDatabaseHandler.insertDocumentMatrixData(documentResult);
			System.out.println("result_id = "+result_id);
			startTime="0";


		}
		catch(Exception e){
			e.printStackTrace();
			// startTime is reset on failure too, so a failed insert is not retried on the next
			// resume.
			startTime="0";

		}

	}

}
