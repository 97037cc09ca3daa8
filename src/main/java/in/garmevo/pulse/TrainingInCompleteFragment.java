/*
 * Shows the user's incomplete trainings from the local database. The first row fills a header with
 * its image, name, date and play/delete icons, and the remaining rows fill a grid through the
 * inner adapter. A training counts as downloaded when a file ending in "index.html" is found under
 * the external files TrainingVideo/<id>_unZipped/ folder. Play opens TrainingOfflineActivity in
 * that case, and otherwise starts a background zip download when online. Most state lives in
 * static fields shared by the scans, adapter and listeners, and onCreateView must run before
 * getOfflineData because the latter uses the views and database handler it sets. After a training
 * is opened, onResume refetches taken-status from the server, stores it and rebuilds the screen
 * through onActivityCreated.
 */
package in.garmevo.pulse;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.analytics.Tracker;

import in.garmevo.pulse.POJO.TrainingDetailsBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.imagedownload.ProcessImageFromBitmap;
import in.garmevo.pulse.util.GarmevoUtil;
import in.garmevo.pulse.util.GoogleAnalyticsApplication;
import in.garmevo.pulse.util.JSONUtil;
import in.garmevo.pulse.util.MyLocation;
import in.garmevo.pulse.webservices.WebserviceGarmevoUtil;
import in.garmevo.pulseapp.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class TrainingInCompleteFragment extends Fragment {

	public  ExpandableHeightGridView listOfTrainings;
	View row;
	FacesDatabaseHandler sandiskDatabaseHandler;
	DisplayTrainingListArrayAdapter adapter;
	/**
	 * Parallel arrays for the grid rows: index n in every array describes the same training, and
	 * each array holds one element fewer than the database result because the first row goes to
	 * the header fields.
	 */
	private static String[] dbtrainingId;
	private static String[] dbtrainingName;
	private static String[] dbtrainingVideoUrl;
	private static String[] dbtrainingDate;
	private static String[] deleteTrainingsNids;
	private static String[] dbtrainingViewed;

	/**
	 * Header training fields; an empty dbtraining_Id means no header training exists, and both
	 * onActivityCreated and getOfflineData branch on that.
	 */
	private static String dbtraining_Id = "";
	private static boolean dbtraining_Downloaded=false;
	private static String dbtraining_Name;
	private static String dbtraining_VideoUrl;
	private static String dbtraining_Date;
	private static String dbtraining_Viewed;
	/**
	 * Filled per grid position by isTrainingDownloaded and read by the adapter to choose the play
	 * or download icon.
	 */
	private static boolean[] dbtrainingDownloaded; 
	private static String jsonTrainingTakenResponse;
	private static String jsonTrainingTakenResponseStatus="";
	private static String jsonTrainingZIPResponse="";
	private static String jsonTrainingZIPResponseStatus="";

	private static HashMap<String, Bitmap> dbImgBitmapTrainingURL = new HashMap<String, Bitmap>();
	private static HashMap<Integer, String> tainingImageBitmapUrls;
	/**
	 * Key 0 holds the decoded header image, stored as i-1 while the loop counter i is 1.
	 */
	private static HashMap<Integer, Bitmap> imgBitmapUrls = new HashMap<Integer, Bitmap>();
	private static String type;
	private static Object json;
	private static String flagNid;
	private static String customValueForScreenSize;
	ImageView trainingImage;
	TextView training_Name;
	TextView training_Date;
	ImageView playId;
	ImageView deleteId;
	TextView emptyText;

	ProgressDialog pdLoading;
	private String url;
	public String urlpath;
	Intent newIntent;
	ActionBar actionBar;
	private static String cookie;
	private static String token;
	public String app_name;
	Intent intent;
	/**
	 * Result slots for the recursive folder scans: listf writes haveIndex and first_listf writes
	 * Index, and callers reset the slot to "" before scanning so a non-empty value afterwards
	 * means an index.html file was found.
	 */
	public static String zipResponseCode="";
	private static  String uid;
	public static  String haveIndex="";
	public static  String isSandisk="";
	public static  String Index="";
	/**
	 * Set when a training is opened; onResume reads it to decide whether to refresh taken-status
	 * and then clears it.
	 */
	private static boolean itemClicked=false;
	Typeface textFontProCat;
	Typeface tfNormal;
	Typeface tfBold;
	/**
	 * Written asynchronously by locationResult, so they stay null until a fix arrives;
	 * String.valueOf then turns null into the text "null" in the upload.
	 */
	private static Double longitude;private static Double latitude;
	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editSharedPreferences;
	Tracker t;
	/**
	 * Same value as the platform's Context location service key, so getSystemService returns the
	 * LocationManager.
	 */
	public final String LOCATION_SERVICE= "location";
	private static  String uniqueDeviceId;

	public static Boolean isTrainingFirstTime;

	/**
	 * Map training nid to server status and to score ("" where the server sent null). These maps
	 * are never cleared in this class, so keys from earlier refreshes are written to the database
	 * again on each refresh.
	 */
	HashMap<String,String> trainingTakenList = new HashMap<String,String>();
	HashMap<String,String> trainingTakenScore = new HashMap<String,String>();
	StoreImagesInDevice storeImagesIndevices = new StoreImagesInDevice();
	public String clickedTrainingUrl="";
	ProgressDialog progressBar;
	Handler refresh = new Handler(Looper.getMainLooper());public  int clickedItemId;
	public String clickedItemName;
	public String clickedTrainingId;
	int bytes_downloaded=0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Session values (uid, cookie, CSRF token) come from the login preferences into static
		// fields that the later web requests reuse.
		try{		
			sharedPreferences = getActivity().getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
			uid = sharedPreferences.getString("uid", "");
			url = getResources().getString(R.string.GARMEVO_SERVER_URL);
			tfNormal=Typeface.createFromAsset(getActivity().getAssets(),"fonts/Roboto-Light.ttf");
			tfBold=Typeface.createFromAsset(getActivity().getAssets(),"fonts/Roboto-Regular.ttf");
			cookie=sharedPreferences.getString("Cookie", "");
			token=sharedPreferences.getString("token", "");
			t= ((GoogleAnalyticsApplication) getActivity().getApplication())
					.getTracker(GoogleAnalyticsApplication.TrackerName.APP_TRACKER);
			// Header views come from the inflated layout; the android.R.id.empty view becomes the
			// grid's empty view when no training exists.
			row = inflater.inflate(R.layout.training_incomplete_fragment, null,false);
			emptyText =(TextView)row.findViewById(android.R.id.empty);
			trainingImage = (ImageView)row.findViewById(R.id.trainImageId);
			training_Name =(TextView)row.findViewById(R.id.trainName);
			training_Date =(TextView)row.findViewById(R.id.trainDate);
			playId =(ImageView)row.findViewById(R.id.trainPlayId);
			deleteId =(ImageView)row.findViewById(R.id.trainDeleteId);
			sandiskDatabaseHandler = new FacesDatabaseHandler(getActivity());
			listOfTrainings = (ExpandableHeightGridView)row.findViewById(R.id.incomplete_list);
			listOfTrainings.setExpanded(true);


			training_Name. setTypeface(tfBold);
			training_Date. setTypeface(tfNormal);
		}catch (Exception e){
			e.printStackTrace();
			// Any failure here leaves the fragment without a view, since null is returned.
			row=null;
		}
		return row;
	}







	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Loads data first so the header fields and icons are set; the rest runs only when a
		// header training exists.
		getOfflineData();
		try{
			if(!dbtraining_Id.equals("")){
				if(imgBitmapUrls.get(0) != null){
					trainingImage.setImageBitmap(imgBitmapUrls.get(0));
				}
				DisplayMetrics displaymetrics = new DisplayMetrics();
				getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
				int screenHeight = displaymetrics.heightPixels;
				int screenWidth = displaymetrics.widthPixels;
				int h = trainingImage.getWidth();
				// Height for a 16:9 image across the full screen width, e.g. a 1080 px wide screen
				// gives 1080/1.77777778 = 607 px after truncation.
				int w =(int) (screenWidth/1.77777778);
				trainingImage.requestLayout();
				trainingImage.getLayoutParams().height = w;
				training_Name.setText(dbtraining_Name);
				String dateValue = "";
				try{

					//to convert Timestamp to date
					Calendar c = Calendar.getInstance();
					// The stored date is in epoch seconds, so it is multiplied by 1000 for
					// milliseconds; a non-numeric value throws and the date text stays empty.
					c.setTimeInMillis(Long.parseLong(dbtraining_Date)*1000);
					Date d = c.getTime();
					dateValue =  new SimpleDateFormat("dd/MM/yyyy").format(d);
				}catch(Exception e){

				}
				training_Date.setText(dateValue);
				// Removes the header training's unzipped folder and switches the icon back to
				// download; the play listener rescans the disk, so the stale dbtraining_Downloaded
				// value is not relied on.
				deleteId.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						File dir = getActivity().getExternalFilesDir("Sandisk");
						File folder = new File(dir,"/TrainingVideo");
						String unzipLocation = folder.getPath()
								+ "/"+ dbtraining_Id+"_unZipped/";
						File unZip = new File(unzipLocation);
						deleteDirectory(unZip);
						ToastUserMessage.message(getActivity(), dbtraining_Name +" training file deleted.");
						playId.setImageResource(R.drawable.download_icon_grey);
						deleteId.setVisibility(View.GONE);
					}
				});
				playId.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// Index is cleared and the folder rescanned so the choice reflects the
						// files on disk at click time, not at load time.
						Index = "";
						File dir = getActivity().getExternalFilesDir("Sandisk");
						File folder = new File(dir,"/TrainingVideo");
						String unzipLocation = folder.getPath()
								+ "/"+ dbtraining_Id+"_unZipped/";
						first_listf(unzipLocation);

						if(Index.equals("")){
							dbtraining_Downloaded=false;
						}else{
							dbtraining_Downloaded=true;
						}


						if(dbtraining_Downloaded){
							itemClicked=true;
							Intent i1 = new Intent(getActivity(),TrainingOfflineActivity.class);
							i1.putExtra("tid",dbtraining_Id);
							i1.putExtra("userId",uid);
							startActivity(i1);
						}
						else if(GarmevoUtil.isOnline(getActivity())){
							// The non-cancelable horizontal dialog and the two icon views are
							// handed to the download helper, which runs on a new thread so the UI
							// thread is not blocked.
							pdLoading = new ProgressDialog(getActivity());
							pdLoading.setMessage("Downloading and unzipping...");
							pdLoading.setCancelable(false);
							pdLoading.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
							pdLoading.setProgress(0);
							pdLoading.show();
							urlpath="";
							new Thread(new Runnable() {
								@Override
								public void run() {
									new TrainingZipUrlDownload().trainingZipDataInBackground(pdLoading,
											getActivity(), dbtraining_Id,url,playId,deleteId,
											null,null,null,null);
								}}).start();


						}else{
							ToastUserMessage.message(getActivity(), "No internet connection.");
						}


					}
				});
			}

		}catch(Exception e){

		}




	}


	public void getOfflineData(){



		try {
			// Rows returned for argument "0"; on any exception the earlier static values stay as
			// they were.
			List<TrainingDetailsBean> selectQueryData = sandiskDatabaseHandler.getTrainingData("0");
			System.out.println("lenght >>>>>>>"+selectQueryData.size());


			// i starts at 1: row 1 fills the header, and row i from 2 on goes to index i-2. For 4
			// rows the arrays get length 3 and rows 2 to 4 land at indices 0 to 2. With 1 row the
			// arrays are empty and the grid shows nothing.
			int i=1;
			File dir = getActivity().getExternalFilesDir("Sandisk");
			File folderDir = new File(dir,"/Training");
			// With zero rows the header and the grid are cleared, so no earlier training is shown.
			if(selectQueryData.size()>0){

				// the first training is shown separately, the rest go to the grid
				dbtrainingId = new String[selectQueryData.size()-1];

				dbtrainingName = new String[selectQueryData.size()-1];
				dbtrainingVideoUrl= new String[selectQueryData.size()-1];
				dbtrainingViewed= new String[selectQueryData.size()-1];
				dbtrainingDate = new String[selectQueryData.size()-1];
				dbtrainingDownloaded = new boolean[selectQueryData.size()-1];

				for (TrainingDetailsBean cn : selectQueryData) {

					if(i==1){
						dbtraining_Id=cn.getTrainId();
						dbtraining_Name=cn.getTrainingName();
						dbtraining_VideoUrl=cn.getTrainingVideoUrl();
						dbtraining_Date=cn.getTrainingDate();
						dbtraining_Viewed=cn.getTrainingViewed();
						// The header image file is named by the training id under the external
						// Training folder and decoded with a 220x220 target to limit memory.
						String filename = folderDir+"/"+cn.getTrainId();
						Bitmap bitmap = decodeBitmapPath(filename, 220, 220);
						imgBitmapUrls.put(i-1, bitmap);

						// Same scan as in the play listener, used here to pick the header icon at
						// load time.
						Index = "";
						File dir1 = getActivity().getExternalFilesDir("Sandisk");
						File folder = new File(dir1,"/TrainingVideo");
						String unzipLocation = folder.getPath()
								+ "/"+ dbtraining_Id+"_unZipped/";
						first_listf(unzipLocation);

						if(Index.equals("")){
							dbtraining_Downloaded=false;
						}else{
							dbtraining_Downloaded=true;
						}
						if(dbtraining_Downloaded){
							playId.setImageResource(R.drawable.ic_play_icon);
							deleteId.setVisibility(View.VISIBLE);
						}else{
							playId.setImageResource(R.drawable.download_icon_grey);
							deleteId.setVisibility(View.GONE);
						}

					}else{

						// Each grid row also gets its downloaded flag from a disk scan, so the
						// adapter can pick icons without touching the disk.
						dbtrainingId[i-2]=cn.getTrainId();
						dbtrainingName[i-2]=cn.getTrainingName();
						dbtrainingVideoUrl[i-2] =  cn.getTrainingVideoUrl();
						dbtrainingDate[i-2] =  cn.getTrainingDate();
						dbtrainingViewed[i-2] =  cn.getTrainingViewed();
						isTrainingDownloaded(i-2);
					}
					i++;
				}
				if (dbtrainingId != null) {
					// The names array sets the grid's item count; getView reads the other static
					// arrays at the same positions.
					adapter = new DisplayTrainingListArrayAdapter(getActivity(),dbtrainingName,dbImgBitmapTrainingURL,dbtrainingViewed);
					listOfTrainings.setAdapter(adapter);
				}
			}else{
				// With no rows the header statics and views are cleared, so dbtraining_Id becomes
				// "" and the empty view is attached below.
				dbtraining_Id = "";
				listOfTrainings.setAdapter(null);
				training_Name.setText("");
				training_Date.setText("");
				trainingImage.setImageDrawable(null);
				playId.setImageDrawable(null);
				deleteId.setVisibility(View.GONE);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// The empty view is attached only while dbtraining_Id equals "", which is the case when no
		// incomplete trainings were loaded.
		if(dbtraining_Id.equals("")){
			listOfTrainings.setEmptyView(emptyText);
		}

	}

	private void isTrainingDownloaded(int position){  

		// Requires dbtrainingId and dbtrainingDownloaded allocated with position in range;
		// haveIndex is reset first so an earlier training's result cannot leak in.
		haveIndex = "";  
		File dir = getActivity().getExternalFilesDir("Sandisk");
		File folder = new File(dir,"/TrainingVideo");
		String unzipLocation = folder.getPath()
				+ "/"+ dbtrainingId[position]+"_unZipped/";
		listf(unzipLocation);

		if(haveIndex.equals("")){
			dbtrainingDownloaded[position]=false;
		}else{
			dbtrainingDownloaded[position]=true;
		}

	}  




	/**
	 * Depth-first walk: files whose names end with "index.html" set haveIndex, and subfolders are
	 * searched recursively, so the last match in listing order wins. A missing folder leaves
	 * haveIndex unchanged, and if listFiles returns null the loop throws, the exception is printed
	 * and the value is kept.
	 */
	public  void listf(String directoryName) {  
		try{  
			File directory = new File(directoryName);  

			// get all the files from a directory  
			if(directory.exists()){  
				File[] fList = directory.listFiles();  
				for (File file : fList) {  
					if (file.isFile()) {  
						if(file.getName().endsWith("index.html")){  
							System.out.println("<><><<<><>OOOOO???" + file.getAbsolutePath());  
							haveIndex = file.getAbsolutePath();  
						}  
					} else if (file.isDirectory()) {  
						listf(file.getAbsolutePath());  
					}  
				}  
			}  
		}catch(Exception e){  
			e.printStackTrace();  
		}  
	}  


	/**
	 * Same walk as listf but writes Index, so the header scans and the grid scans keep separate
	 * results.
	 */
	public  void first_listf(String directoryName) {  
		try{  
			File directory = new File(directoryName);  

			// get all the files from a directory  
			if(directory.exists()){  
				File[] fList = directory.listFiles();  
				for (File file : fList) {  
					if (file.isFile()) {  
						if(file.getName().endsWith("index.html")){  
							System.out.println("<><><<<><>OOOOO???" + file.getAbsolutePath());  
							Index = file.getAbsolutePath();  
						}  
					} else if (file.isDirectory()) {  
						first_listf(file.getAbsolutePath());  
					}  
				}  
			}  
		}catch(Exception e){  
			e.printStackTrace();  
		}  
	}  



	/**
	 * Deletes depth-first, children before their folder, because a folder must be empty for delete
	 * to succeed.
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
		// Returns the result of deleting the top folder only; it is false when the folder did not
		// exist or a child could not be removed.
		return(directory.delete());
	}


	/**
	 * Builds a ProductDetailsLeftFragment carrying the given arguments bundle.
	 */
	static ProductDetailsLeftFragment newInstance(Bundle b) {

		ProductDetailsLeftFragment f = new ProductDetailsLeftFragment();
		f.setArguments(b);
		return f;
	}




	/**
	 * Grid adapter backed by the names array; each row's image, date, icons and clicks come from
	 * the static arrays at the row's position.
	 */
	public class DisplayTrainingListArrayAdapter extends ArrayAdapter<String> {
		Context context;
		HashMap<String, Bitmap> prodctImgs;
		String[] proCategoryNames;
		String[] trainingViewed;
		DisplayTrainingListArrayAdapter(Context c, String[] listCategory,HashMap<String, Bitmap> imgUrls,String[] viewd) {
			super(c, R.layout.training_incomplete_single_list_item, listCategory);
			context = c;
			// The image map is taken from the static field, not from the imgUrls parameter.
			prodctImgs=dbImgBitmapTrainingURL;
			proCategoryNames=listCategory;
			trainingViewed=viewd;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			// Recycled rows reuse their cached ViewHolder from the tag; the play and delete icons
			// are looked up on every call because the holder does not keep them.
			View row1 = convertView; 
			ViewHolder holder = null;
			if(row1 == null)
			{
				LayoutInflater inflater = ((Activity)context).getLayoutInflater();
				row1 = inflater.inflate(R.layout.training_incomplete_single_list_item, parent, false);
				holder = new ViewHolder();
				holder.trainImage = (ImageView)row1.findViewById(R.id.trainImageId);
				holder.trainDate = (TextView) row1.findViewById(R.id.trainDate);
				holder.trainName = (TextView)row1.findViewById(R.id.trainName);

				row1.setTag(holder);
			}
			else
			{
				holder = (ViewHolder)row1.getTag();
			}
			// Listeners are attached again on every getView, so each recycled row's listeners
			// capture the position it shows now.
			final ImageView trainPlay =(ImageView)row1.findViewById(R.id.trainPlayId);
			final ImageView trainDelete =(ImageView)row1.findViewById(R.id.trainDeleteId);

			holder.trainName.setSelected(true);
			holder.trainName. setTypeface(tfBold);
			holder.trainDate. setTypeface(tfNormal);
			// Uses the flag computed at load time; a delete or download changes only this row's
			// icons until the next scan.
			if(dbtrainingDownloaded[position]==true)
			{
				trainPlay.setImageResource(R.drawable.ic_play_png);	
				trainDelete.setVisibility(View.VISIBLE);


			}
			else
			{
				trainPlay.setImageResource(R.drawable.ic_download_png);	
				trainDelete.setVisibility(View.GONE);
			}

			// Deletes this row's unzipped folder and resets only the icons;
			// dbtrainingDownloaded[position] is recomputed on the next play click.
			trainDelete.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					File dir = context.getExternalFilesDir("Sandisk");
					File folder = new File(dir,"/TrainingVideo");
					String unzipLocation = folder.getPath()
							+ "/"+ dbtrainingId[position]+"_unZipped/";
					File unZip = new File(unzipLocation);
					deleteDirectory(unZip);
					ToastUserMessage.message(context, dbtrainingName[position] +" training file deleted.");

					trainPlay.setImageResource(R.drawable.ic_download_png);	
					trainDelete.setVisibility(View.GONE);
				}
			});
			trainPlay.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {


					// Rescans the disk first, so a download finished since load, or a delete, is
					// taken into account.
					isTrainingDownloaded(position);

					if(dbtrainingDownloaded[position]==true){
						itemClicked=true;

						// Only when the flag is "yes" is a check-in posted with the last known
						// coordinates and the current time in seconds, e.g. 1,500,000,000,123 ms
						// becomes 1,500,000,000.
						if(isSandisk.equals("yes")){
							long timestamp = System.currentTimeMillis()/1000; 
							sendTrainingLocationToServer(url,dbtrainingId[position],String.valueOf(latitude),String.valueOf(longitude),String.valueOf(timestamp));
						}
						Intent i1 = new Intent(context,TrainingOfflineActivity.class);
						i1.putExtra("tid",dbtrainingId[position]);
						i1.putExtra("userId",uid);
						startActivity(i1);
					}else{
						if(GarmevoUtil.isOnline(context)){
							pdLoading = new ProgressDialog(context);
							pdLoading.setMessage("Downloading and unzipping...");
							pdLoading.setCancelable(false);
							pdLoading.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
							pdLoading.setProgress(0);
							pdLoading.show();
							urlpath="";
							new Thread(new Runnable() {
								@Override
								public void run() {
									new TrainingZipUrlDownload().trainingZipDataInBackground(pdLoading,
											context, dbtrainingId[position],url,trainPlay,trainDelete,
											null,null, null,null);
								}}).start();


						}else{
							ToastUserMessage.message(context, "No internet connection.");
						}
					}
				}
			});
			// The thumbnail path is Training/<id> under external files; the holder's ImageView is
			// handed to ProcessImageFromBitmap along with that path.
			File dir = getActivity().getExternalFilesDir("Sandisk");
			File folder = new File(dir,"/Training");
			String filename = folder.getPath()+"/"+dbtrainingId[position];
			new ProcessImageFromBitmap(context,dbtrainingId[position],filename,holder.trainImage);
			DisplayMetrics displaymetrics = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
			int screenHeight = displaymetrics.heightPixels;
			int screenWidth = displaymetrics.widthPixels;

			// Grid cells use half the screen width at 16:9, e.g. 1080 px gives 540 and then 303 px
			// height after truncation.
			int x = (int) (screenWidth/2);
			int w =(int) (x/1.77777778);
			holder.trainImage.requestLayout();
			holder.trainImage.getLayoutParams().height = w;

			holder.trainName.setText(proCategoryNames[position]);

			String dateValue = "";
			try{

				//to convert Timestamp to date
				Calendar c = Calendar.getInstance();
				// Same epoch-seconds conversion as the header, but shown as dd-MM-yyyy;
				// unparseable values leave the date blank.
				c.setTimeInMillis(Long.parseLong(dbtrainingDate[position])*1000);
				Date d = c.getTime();
				dateValue =  new SimpleDateFormat("dd-MM-yyyy").format(d);
			}catch(Exception e){

			}

			holder.trainDate.setText(dateValue);



			return row1;
		}

		private class ViewHolder {
			ImageView trainImage;
			TextView trainName;
			TextView trainDate;
		}
	}






	/**
	 * Decodes in two passes: the first reads only the dimensions to pick a sample size, and the
	 * second decodes the pixels. Returns null when the file is missing or cannot be decoded.
	 */
	public static Bitmap decodeBitmapPath(String path, int uiWidth, int uiHeight) {
		//Decode image size only
		Bitmap bmp = null;
		try{
			BitmapFactory.Options ourOption = new BitmapFactory.Options();
			ourOption.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, ourOption);

			//Find the correct scale value. It should be a power of 2   
			ourOption.inSampleSize = calculateInSampleSize(ourOption, uiWidth, uiHeight); 
			ourOption.inJustDecodeBounds = false; 
			// RGB_565 uses 2 bytes per pixel instead of 4, halving memory at the cost of alpha and
			// some color depth.
			ourOption.inPreferredConfig = Bitmap.Config.RGB_565;
			ourOption.inDither = true;
			bmp = BitmapFactory.decodeFile(path, ourOption);
		}catch(Exception e){

		}
		return bmp;
	}






	/**
	 * Reads outWidth/outHeight from a bounds-only decode and returns a power of two to subsample
	 * by.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		// Example with a 220x220 target: 1000x800 halves to 500x400, so 500>220 and 400>220 raise
		// the size to 2, then 250 and 200 fail the test and 2 is returned. A 200x300 image halves
		// to 100x150 and stays at 1.
		if (height > reqHeight || width > reqWidth) {
			final int halfHeight = height / 2;
			final int halfWidth = width / 2;
			// Calculate the largest inSampleSize value that is a power of 2 and keeps both
			// halved height and width larger than the requested height and width.
			while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
				inSampleSize *= 2;
			}
		}
		return inSampleSize;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Drops the view reference so the destroyed layout is not retained.
		row = null;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The refresh runs only when online and a training was opened since the last resume; the
		// flag is cleared either way, so an offline resume does not retry later.
		if(GarmevoUtil.isOnline(getActivity()) && itemClicked){
			new TrainingTaken().execute();
		}
		itemClicked = false;
		if(isSandisk.equals("yes")){
			isLoationServicesEnable();
		}
	}


	/**
	 * Callback given to MyLocation; it stores the fix into the static coordinates used by the play
	 * check-in.
	 */
	public MyLocation.LocationResult locationResult = new MyLocation.LocationResult(){
		@Override
		public void gotLocation(Location location){
			// A null fix is ignored, keeping any earlier coordinates.
			if(location!=null){
				try{
					longitude=location.getLongitude();
					latitude=location.getLatitude();
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}
	};

	private void isLoationServicesEnable(){

		try{	
			// Both GPS and network providers must be on; otherwise the dialog offers the system
			// location settings or a no-op Cancel.
			LocationManager lm = (LocationManager)getActivity().getSystemService(LOCATION_SERVICE); 
			boolean gps_enabled = false;
			boolean network_enabled = false; 
			gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER); 
			network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER); 
			// both providers are required, otherwise ask the user to enable them
			if(!gps_enabled || !network_enabled){ 

				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());	
				builder.setTitle("Location services disabled");
				builder.setIcon(R.drawable.ic_place_black);
				builder.setMessage("Please enable the location " +
						"service to start training");
				builder.setPositiveButton("Settings",  
						new DialogInterface.OnClickListener() { 
					@Override 
					public void onClick(DialogInterface dialogInterface, int i) { 

						Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS); 
						startActivity(intent); 
					} 
				}); 
				builder.setNegativeButton("Cancel",  
						new DialogInterface.OnClickListener() { 
					@Override 
					public void onClick(DialogInterface dialog, int which) { 

					} 
				}); 
				builder.show(); 
			}else{
				// Location is requested only when both providers are enabled, with the application
				// context passed in.
				MyLocation myLocation = new MyLocation();
				myLocation.getLocation(getActivity().getApplicationContext(), locationResult);
			}

		}catch(Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * Posts a check-in in the background; the body is {"data":[{"header":{tid, latitude,
	 * longitude, checkin_time, device_info}}]}.
	 */
	public void sendTrainingLocationToServer(final String url,final String tid,final String latitude,final String longitude,final String checkin_time){

		final AsyncTask<Void, Void, String>  postData = new AsyncTask<Void, Void, String>(){
			@Override 
			protected String doInBackground(Void... parameter) { 
				String postTrainignResponse = "FALSE"; 
				try{ 
					// The result is "FALSE" unless the server reply parses, and it is only printed
					// because no onPostExecute is defined.
					JSONObject fullHead = new JSONObject();
					JSONObject jsonhead = new JSONObject(); 
					jsonhead.put("tid",tid); 
					jsonhead.put("latitude",latitude); 
					jsonhead.put("longitude",longitude); 
					jsonhead.put("checkin_time",checkin_time); 
					jsonhead.put("device_info",GarmevoUtil.getDeviceInfo(getActivity())); 
					JSONObject json = new JSONObject(); 
					json.put("header", jsonhead); 
					JSONArray jsonCompleteData = new JSONArray(); 
					jsonCompleteData.put(json); 
					fullHead.put("data",jsonCompleteData) ; 
					HttpClient httpClient = new DefaultHttpClient(); 
					// The endpoint is the server base URL plus the path, and the stored CSRF token
					// and cookie are sent as headers to reuse the login session.
					HttpPost httpPost = new HttpPost(url+"training_location/insert"); 
					StringEntity se = new StringEntity(fullHead.toString()); 
					se.setContentType(new BasicHeader("Content-Type","application/json")); 
					httpPost.setEntity(se); 
					httpPost.setHeader("X-CSRF-Token", token); 
					httpPost.setHeader("Cookie", cookie); 
					HttpResponse response = httpClient.execute(httpPost); 
					String responseMessage = EntityUtils.toString(response.getEntity()).trim(); 
					int responsecode=response.getStatusLine().getStatusCode(); 
					String postDataResponseStatus = String.valueOf(responsecode); 
					postTrainignResponse = JSONUtil.parseJSONResponse(responseMessage, "result"); 
					System.out.println("Result===>>>"+postTrainignResponse+ "rescode===>>"+postDataResponseStatus); 
				}catch (Exception ex) {
					ex.printStackTrace();
				} 
				return postTrainignResponse; 
			} 
		}; 
		// doInBackground ignores its parameters, so the three nulls only fill the varargs call.
		postData.execute(new Void[]{null, null, null});
	}








	/**
	 * Fetches taken-status off the UI thread, then on the UI thread writes it to the database and
	 * rebuilds the screen.
	 */
	private class TrainingTaken extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(
				String... params) {
			String result = "";
			try{
				jsonTrainingTakenResponse =WebserviceGarmevoUtil.callWebServicesGetTrainingTakenDetails(cookie, token,"true",url);
				// The status is read from a static field of the web service helper right after the
				// call, so it belongs to that call's response.
				jsonTrainingTakenResponseStatus=WebserviceGarmevoUtil.responseCodeTraining;
				result = jsonTrainingTakenResponse;
			}catch(Exception e){

			}
			return result;
		}
		@Override
		protected void onPostExecute(String result) {

			try{
				// Only a 200 status is processed. It is read from the static field on
				// WebserviceGarmevoUtil right after the call.
				if(jsonTrainingTakenResponseStatus.equalsIgnoreCase("200")){
					// Json Parsing

					if(result.length()>6){
						// Responses of 6 characters or fewer skip parsing, but the maps from
						// earlier refreshes are still written back below.
						JSONArray jsonResult =  new JSONArray(result);
						for (int i = 0; i < jsonResult.length(); i++) {
							// Each element needs nid, status and score; a missing key throws, and
							// the catch below then skips the database update and the rebuild.
							String tid = jsonResult.getJSONObject(i).getString("nid").toString();
							String status = jsonResult.getJSONObject(i).getString("status").toString();
							String score = jsonResult.getJSONObject(i).getString("score").toString();
							trainingTakenList.put(tid, status);
							// A JSON null arrives here as the text "null", and it is stored as an
							// empty score.
							if(score.equals("null")){
								trainingTakenScore.put(tid, "");
							}else{
								trainingTakenScore.put(tid, score);
							}
						}
					}		

					// Every accumulated nid is updated with its status and score before the screen
					// is rebuilt from the database.
					Set<String> keys = trainingTakenList.keySet();
					for(String key: keys){
						sandiskDatabaseHandler.updateTrainingViewedData(key,trainingTakenList.get(key),trainingTakenScore.get(key));
					}
					// re-reads the trainings and sets the header to the first one again
					onActivityCreated(null);
				}

			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}	

}
