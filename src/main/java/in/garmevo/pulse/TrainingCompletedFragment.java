/*
 * Shows the user's completed trainings from the local database in a grid, where each row lets the
 * user play, download or delete that training's unzipped package on external storage. onCreateView
 * loads fonts, preferences, the server URL, the analytics tracker and the database handler, and
 * inflates the grid. onActivityCreated then calls getOfflineData, which fills static parallel
 * arrays indexed by row position, and binds the adapter. The adapter's getView and click handlers
 * read those same arrays by position. isTrainingDownloaded and listf decide whether a row counts
 * as downloaded by searching its unzipped folder for a file ending in index.html.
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
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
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
import in.garmevo.pulseapp.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class TrainingCompletedFragment extends Fragment {
	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editSharedPreferences;
	public String app_name;
	private static Object json;
	private static String customValueForScreenSize;
	public final String LOCATION_SERVICE = "location";
	private static String  jsonTrainingTakenResponse;
	private static String jsonTrainingTakenResponseStatus = "";
	private static String jsonTrainingZIPResponse = "";
	private static String jsonTrainingZIPResponseStatus = "";
	/**
	 * Holds one flag per grid row, true when that row's unzipped folder contains an index.html
	 * file; isTrainingDownloaded sets it and getView reads it to choose the play or download icon.
	 */
	private static boolean[] dbtrainingDownloaded;

	public static Boolean isTrainingFirstTime;
	private static String [] trainingId,trainingName,trainingDate,trainingTaken,trainingImageUrl,trainingVideoUrl;
	/**
	 * These are parallel arrays filled by getOfflineData, so index i in each one describes the
	 * same training and grid position i; being static, they are shared by every instance of this
	 * fragment and replaced on each load.
	 */
	private static String [] dbtrainingId,dbtrainingName,dbtrainingVideoUrl,dbtrainingViewed,dbtrainingDate,dbtrainingScore;
	private static String [] deleteTrainingsNids;
	private static String  token, uid, cookie, uniqueDeviceId, type;
	private static String flagNid; 
	private static String jsonTrainingResponse;
	ProgressDialog pdLoading;
	private String url;
	Tracker t;
	public String urlpath;
	HashMap<String, String> trainingTakenList = new HashMap<String, String>();
	ArrayList<String> returnsTrainingNID = new ArrayList<String>();
	private static HashMap<Integer, String> tainingImageBitmapUrls;
	private static HashMap<Integer, Bitmap> imgBitmapUrls;
	public ExpandableHeightGridView listOfTrainings;
	
	public int clickedItemId;
	public String clickedItemName;
	public String clickedTrainingId;
	ImageView trainingImage,trainingPlay;
	TextView trainingHead, trainingDesc;
	ProgressDialog progressBar;
	FacesDatabaseHandler sandiskDatabaseHandler;
	StoreImagesInDevice storeImagesIndevices = new StoreImagesInDevice();
	public String clickedTrainingUrl = "";
	
	Handler refresh = new Handler(Looper.getMainLooper());

	private static HashMap<String, Bitmap> dbImgBitmapTrainingURL = new HashMap<String, Bitmap>();

	public static String zipResponseCode = "";
	Typeface tfNormal;
	Typeface tfBold;
	Typeface tf,textFontProCat;
	ActionBar actionBar;
	DisplayTrainingListArrayAdapter adapter;

	View row;
	Intent intent, newIntent;

	int bytes_downloaded = 0;
	/**
	 * Holds the path of the last index.html file that listf found; isTrainingDownloaded resets it
	 * to empty before each search, so an empty value afterwards means nothing was found.
	 */
	public static String haveIndex ="";
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Any exception is printed and the method returns null, leaving the fragment without a
		// view.
		try {
			

			tfNormal = Typeface.createFromAsset(getActivity().getAssets(),
					"fonts/Roboto-Light.ttf");
			
			// The uid read here is later passed to TrainingOfflineActivity as "userId"; a missing
			// key gives an empty string.
			sharedPreferences = getActivity().getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
			tfNormal = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Light.ttf");
			tfBold = Typeface.createFromAsset(getActivity().getAssets(),"fonts/Roboto-Regular.ttf");
			uid = sharedPreferences.getString("uid", "");
			url = getResources().getString(R.string.GARMEVO_SERVER_URL);	
			t = ((GoogleAnalyticsApplication) getActivity().getApplication())
					.getTracker(GoogleAnalyticsApplication.TrackerName.APP_TRACKER);

			// Inflating with a null root means the layout params of the layout's root element are
			// not applied from a parent.
			row = inflater.inflate(R.layout.training_completed_fragment, null,
					false);
			sandiskDatabaseHandler = new FacesDatabaseHandler(getActivity());
			
			listOfTrainings = (ExpandableHeightGridView) row.findViewById(R.id.trainComplete_list);
			listOfTrainings.setExpanded(true); 
			// The grid shows the android.R.id.empty view whenever the adapter has no items.
			listOfTrainings.setEmptyView(row.findViewById(android.R.id.empty));
			
			return row;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		try {
			
			// getOfflineData must run before the adapter is built, because the adapter reads the
			// static arrays it fills; if the query throws, dbtrainingId keeps its earlier value or
			// stays null.
			getOfflineData();
			if(dbtrainingId != null)
			{
				adapter = new DisplayTrainingListArrayAdapter(
						getActivity(), dbtrainingName, dbImgBitmapTrainingURL,
						dbtrainingViewed);

				listOfTrainings.setAdapter(adapter);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void getOfflineData()
	{

		try{
			// Beans are copied in list order, so grid position i maps to the i-th bean returned
			// for the argument "1".
			List<TrainingDetailsBean> selectQueryData = sandiskDatabaseHandler.getTrainingData("1");
			File baseDir = new File(getActivity().getExternalFilesDir("Sandisk"), "/Training");
			dbtrainingId = new String[selectQueryData.size()];
			dbtrainingName = new String[selectQueryData.size()];
			dbtrainingVideoUrl = new String[selectQueryData.size()];
			dbtrainingViewed = new String[selectQueryData.size()];
			dbtrainingDate = new String[selectQueryData.size()];
			dbtrainingScore = new String[selectQueryData.size()];
			dbtrainingDownloaded = new boolean[selectQueryData.size()];
			
			// flag starts at 1 and each bean is written at flag - 1, so with 3 rows the indices
			// are 0, 1 and 2, and the log prints 4.
			int flag = 1;
			for (TrainingDetailsBean data : selectQueryData) {
				dbtrainingId[flag - 1] = data.getTrainId();
				dbtrainingName[flag - 1] = data.getTrainingName();
				dbtrainingVideoUrl[flag - 1] = data.getTrainingVideoUrl();
				dbtrainingDate[flag - 1] = data.getTrainingDate();
				dbtrainingScore[flag - 1] = data.getTrainingScore();
				dbtrainingViewed[flag - 1] = data.getTrainingViewed();
				// The id must already be stored at this index, because isTrainingDownloaded builds
				// the folder path from dbtrainingId.
				isTrainingDownloaded(flag-1);
				flag++;
			}
			Log.i("flag>>>", String.valueOf(flag));
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	
		
	
		
	}

	/*
	 * Shows the completed trainings in the grid.
	 */
	public class DisplayTrainingListArrayAdapter extends ArrayAdapter<String> {
		Context context;
		HashMap<String, Bitmap> prodctImgs;
		String[] proCategoryNames,trainingViewed;

		/**
		 * ArrayAdapter takes its item count from listCategory, so the length of dbtrainingName
		 * sets the number of rows, and each position also indexes the other static arrays.
		 */
		DisplayTrainingListArrayAdapter(Context c, String[] listCategory,
				HashMap<String, Bitmap> imgUrls, String[] viewd) {
			super(c, R.layout.training_incomplete_single_list_item, R.id.trainName, listCategory);
			this.context = c;
			prodctImgs = imgUrls;
			this.proCategoryNames = listCategory;
			trainingViewed = viewd;
		}

		private class ViewHolder {
			ImageView trainImage;
			TextView trainName;
			TextView trainDate;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
	
			View row = convertView;
			ViewHolder holder = null;
			// A new row is inflated and its views are cached in a ViewHolder only when no recycled
			// view is offered; otherwise the cached holder is reused.
			if (row == null) {
				LayoutInflater inflater = ((Activity) context)
						.getLayoutInflater();
				row = inflater.inflate(R.layout.training_incomplete_single_list_item,
						parent, false);
				holder = new ViewHolder();
				holder.trainImage = (ImageView) row
						.findViewById(R.id.trainImageId);
				holder.trainName = (TextView) row.findViewById(R.id.trainName);
				holder.trainDate = (TextView) row.findViewById(R.id.trainDate);
				row.setTag(holder);
			} else {
				holder = (ViewHolder) row.getTag();
			}
			
			holder.trainName.setTypeface(tfBold);
			holder.trainDate.setTypeface(tfNormal);
			
			// The play and delete views are looked up on every call and declared final, so each
			// click listener acts on the views of this row.
			final ImageView trainPlay = (ImageView) row.findViewById(R.id.trainPlayId);
			final ImageView  trainDelete=(ImageView) row.findViewById(R.id.trainDeleteId);
			if(dbtrainingDownloaded[position])
			{
				trainPlay.setImageResource(R.drawable.ic_play);
				trainDelete.setVisibility(View.VISIBLE);
			}
			else
			{
				trainPlay.setImageResource(R.drawable.ic_download);
				trainDelete.setVisibility(View.GONE);
			}
			
			// Deletes the folder TrainingVideo/<id>_unZipped with everything inside it, then shows
			// the download icon again and hides the delete button.
			trainDelete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					File baseDir = new File(context.getExternalFilesDir("Sandisk"),"/TrainingVideo");
					String filename = baseDir.getPath() + "/"+dbtrainingId[position]+"_unZipped/";
					File file = new File(filename);
					deleteDirectory(file);
					ToastUserMessage.message(context, dbtrainingName[position]+" training file deleted.");
					trainPlay.setImageResource(R.drawable.ic_download);
					trainDelete.setVisibility(View.GONE);

				}
			});
			
			
			
			trainPlay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {

					// Checks the disk again before acting, so the choice reflects any deletion or
					// download that happened after the row was drawn.
					isTrainingDownloaded(position);
					if(dbtrainingDownloaded[position])
					{
						Intent i1 = new Intent(context, TrainingOfflineActivity.class);
						i1.putExtra("tid", dbtrainingId[position]);
						i1.putExtra("userId", uid);
						startActivity(i1);
					}
					else if(GarmevoUtil.isOnline(context))
					{
						// The dialog cannot be cancelled by the user; it is handed, together with
						// both row icons, to the download thread, so the network work runs off the
						// main thread.
						pdLoading = new ProgressDialog(context);
						pdLoading.setMessage("Downloading and unzipping...");
						pdLoading.setCancelable(false);
						pdLoading.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
						pdLoading.setProgress(0);
						pdLoading.show();
						urlpath = "";
						new Thread(new Runnable() {
							
							@Override
							public void run() {
								TrainingZipUrlDownload t = new TrainingZipUrlDownload();
								t.trainingZipDataInBackground(pdLoading, context, dbtrainingId[position], url,trainPlay ,trainDelete,null,null,null,"");
								
							}
						}).start();
						
					}
					else
					{
						ToastUserMessage.message(context, "No internet connection.");
					}

				}
			});
			
			// The thumbnail is read from Training/<id> under the "Sandisk" external files
			// directory.
			File folderDir = new File(getActivity().getExternalFilesDir("Sandisk"), "/Training");
			String filename = folderDir.getPath() + "/"+dbtrainingId[position];
			new ProcessImageFromBitmap(context, dbtrainingId[position],filename, holder.trainImage);

			DisplayMetrics displaymetrics = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay()
					.getMetrics(displaymetrics);
			int heightPixels = displaymetrics.heightPixels;
			int width = displaymetrics.widthPixels;
			// With a 1080-pixel-wide screen, w is 540 and h is (int)(540 / 1.77777778), which
			// gives 303.
			int w = width/2;
			// 16:9 thumbnail height
			int h = (int) (w/1.77777778);
			holder.trainImage.requestLayout();
			holder.trainImage.getLayoutParams().height = h;
		

			holder.trainName.setText(proCategoryNames[position]);

			// The stored date is read as Unix seconds and multiplied by 1000 for Calendar; a value
			// that is not a number throws, and the exception is ignored.
			try {
				Calendar c = Calendar.getInstance();
				c.setTimeInMillis(Long.parseLong(dbtrainingDate[position])*1000L);
				Date d = c.getTime();
				SimpleDateFormat df=new SimpleDateFormat("dd/MM/yyyy");				
				String date=df.format(d);
			} catch (Exception e) {
			}

			holder.trainDate.setText("Score: "+dbtrainingScore[position]);
			return row;
		}
	}

	/**
	 * Sets the downloaded flag for one row by searching that row's unzipped folder with listf and
	 * then checking the shared haveIndex.
	 */
	private void isTrainingDownloaded(int position)
	{
		haveIndex ="";
		File baseDir = new File(getActivity().getExternalFilesDir("Sandisk"),"/TrainingVideo");
		String filename = baseDir.getPath() + "/"+dbtrainingId[position]+"_unZipped/";
		listf(filename);
		if(haveIndex.equals(""))
		{
			dbtrainingDownloaded[position] = false;
		}
		else
		{
			dbtrainingDownloaded[position] = true;
		}
	}
	
	/**
	 * Walks the folder depth-first and records any file, at any depth, whose name ends with
	 * index.html, so the last match found wins; a missing folder records nothing, and a null file
	 * list throws and is caught.
	 */
	public void listf(String directoryName) { 
		try {
			
			File directory = new File(directoryName);
			if(directory.exists()) {
				File[] fList = directory.listFiles(); 
				for (File file : fList) { 
					if (file.isFile()) { 
						if (file.getName().endsWith("index.html")) 
						{ 
							System.out.println("<><><<<><>OOOOO???"+file.getAbsolutePath());
							haveIndex = file.getAbsolutePath();
						} 
					} 
					else if (file.isDirectory()) { 
						listf(file.getAbsolutePath()); 
					} 
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	/**
	 * Removes the contents depth-first before the folder itself and ignores whether each child was
	 * deleted; the result is whether the final delete of path succeeded, which is false if the
	 * path does not exist.
	 */
	public static boolean deleteDirectory(File path) {
	    if( path.exists() ) {
	      File[] files = path.listFiles();
	      if (files != null) {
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
	    return( path.delete() );
	  }
	
	/**
	 * Creates a ProductDetailsLeftFragment and attaches the given arguments to it.
	 */
	static ProductDetailsLeftFragment newInstance(Bundle args) {
		ProductDetailsLeftFragment f = new ProductDetailsLeftFragment();
		f.setArguments(args);
		return f;
	}

	/**
	 * Decodes in two passes: the first reads only the size, and the second decodes a downsampled
	 * RGB_565 bitmap. It returns null if decoding fails or throws.
	 */
	public static Bitmap decodeBitmapPath(String pathName, int thumbSize,
			int thumbSize2) {

		Bitmap bmp = null;
		try {

			BitmapFactory.Options ourOption = new BitmapFactory.Options();
			// Read only the image bounds first
			ourOption.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(pathName, ourOption);

			ourOption.inSampleSize = calculateInSampleSize(ourOption, thumbSize,
					thumbSize2);

			// Decode bitmap with inSampleSize set
			ourOption.inJustDecodeBounds = false;
			ourOption.inPreferredConfig = Bitmap.Config.RGB_565;
			ourOption.inDither = true;
			bmp = BitmapFactory.decodeFile(pathName, ourOption);
		} catch (Exception e) {
		}
		return bmp;
	}

	/**
	 * For a landscape image the height ratio sets the factor, otherwise the width ratio does. For
	 * example, a 2000x1000 image with a target of 200x100 gives round(1000/100) = 10. The result
	 * is 1 when the image already fits the target.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options ourOption,
			int imageWidth, int imageHeight) {
		// Raw height and width of image
		final int height = ourOption.outHeight;
		final int width = ourOption.outWidth;
		int inSampleSize = 1;

		if (height > imageHeight || width > imageWidth) {
			if (width > height) {
				inSampleSize = Math.round((float) height / (float) imageHeight);
			} else {
				inSampleSize = Math.round((float) width / (float) imageWidth);
			}
		}
		return inSampleSize;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Drops the reference to the inflated view once the view is destroyed.
		row = null;
	}
	
}
