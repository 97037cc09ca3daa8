/*
 * Lists trainings from a local database in a horizontal list, refreshes them from a web service,
 * and downloads and opens a selected training's zip package. onCreate picks one of two sync paths.
 * On the first run a Training task fetches details and images and stores them. It then chains to
 * TrainingTaken, which merges viewed status and score into the database and rebuilds the list;
 * later runs go straight to TrainingTaken. The play button calls listf to look for an extracted
 * index.html. If none is found, TrainingZipURL fetches the zip address, DownloadFileAsync saves
 * the file and unZIPFolder extracts it; otherwise TrainingOfflineActivity is started. The tasks
 * share state through static fields such as the parallel training arrays, haveIndex, urlpath,
 * app_name and pdLoading.
 */
package in.garmevo.pulse;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;

import in.garmevo.pulse.POJO.TrainingDetailsBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.imagedownload.ImageDownloader;
import in.garmevo.pulse.util.GarmevoUtil;
import in.garmevo.pulse.util.FontUtil;
import in.garmevo.pulse.util.GoogleAnalyticsApplication;
import in.garmevo.pulse.webservices.WebserviceGarmevoUtil;
import in.garmevo.pulseapp.R;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Activity behind the training screen; it is its own item click listener for the horizontal list.
 */
public class TrainingListActivity extends NavigationDrawerBaseActivity implements AdapterView.OnItemClickListener {
	private String url;
	public HListView listOfTrainings;
	/**
	 * Read from preferences in onCreate before setCustomActionBar runs, which uses it to show or
	 * hide the end-pitch icon.
	 */
	private static Boolean isPitchAlreadyRunning;
	private static String endTime;
	public int clickedItemId;
	public String clickedItemName;
	public String clickedTrainingId;
	TextView trainingHead;
	TextView trainingDesc;
	ImageView trainingImage;
	ImageView trainingPlay;
	ActionBar actionBar;
	public static Boolean isTrainingFirstTime;
	Tracker t;
	public final String LOCATION_SERVICE = Context.LOCATION_SERVICE;
	private static String cookie;
	private static String token;
	private static String uid,uniqueDeviceId;
	/**
	 * Assigned as a side effect of every successful getDataFromResponse call, so it always holds
	 * the keys of the last parsed response, index-aligned with that call's values.
	 */
	private static String[] trainingId;
	private static String[] trainingName;
	private static String[] trainingImageUrl;
	private static String[] trainingVideoUrl;
	private static String[] trainingDate;
	private static String[] trainingTaken;
	private static String[] trainingDescription;
	private static Object json;
	private static String type;
	private static String customValueForScreenSize;
	/**
	 * The four db arrays and dbImgBitmapTrainingURL are filled together by getOfflineData, so
	 * index i in each refers to the same database row.
	 */
	private static String[] dbtrainingId;
	private static String[] dbtrainingName;
	private static String[] dbtrainingVideoUrl;
	private static String[] dbtrainingViewed;
	FacesDatabaseHandler sandiskDatabaseHandler;
	/**
	 * Maps list position to image URL; DownloadImages reads keys 0 to size-1, so the keys must run
	 * contiguously from 0.
	 */
	private static HashMap<Integer, String> tainingImageBitmapUrls;
	private static HashMap<Integer, Bitmap> imgBitmapUrls;
	private static HashMap<Integer, Bitmap> dbImgBitmapTrainingURL;
	DisplayTrainingListArrayAdapter adapter;
	Typeface tfNormal, textFontProCat;
	private static String[] deleteTrainingsNids;
	private static String flagNid;
	private static String jsonTrainingResponse;
	HashMap<String, String> trainingTakenList = new HashMap<String, String>();
	HashMap<String, String> trainingTakenScore = new HashMap<String, String>();
	private static String jsonTrainingTakenResponse;
	/**
	 * Starts as an empty string so TrainingTaken.onPostExecute can compare it even if the request
	 * threw before setting it.
	 */
	private static String jsonTrainingTakenResponseStatus = "";
	ProgressDialog progressBar;
	ArrayList<String> returnsTrainingNID = new ArrayList<String>();
	StoreImagesInDevice storeImagesIndevices = new StoreImagesInDevice();
	public String clickedTrainingUrl = "";
	private static String jsonTrainingZIPResponse="";
	private static String jsonTrainingZIPResponseStatus="";
	SharedPreferences.Editor editSharedPreferences;
	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editsharedPreferences;
	Intent newIntent;
	Handler refresh = new Handler(Looper.getMainLooper());
	public String app_name;
	public String urlpath;
	public static String zipResponseCode = "";
	ProgressDialog pdLoading; 
	Intent intent;
	/**
	 * Set by listf to the absolute path of a file ending in index.html; an empty string means none
	 * was found, so callers must clear it before each scan.
	 */
	public static String haveIndex = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_training_list);
		actionBar = getActionBar();
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
		sandiskDatabaseHandler = new FacesDatabaseHandler(this);
		sharedPreferences = getSharedPreferences("garmevo_login_check",
				Context.MODE_PRIVATE);
		editsharedPreferences = sharedPreferences.edit();
		// Must be read before setCustomActionBar is called below, since that method branches on
		// it.
		isPitchAlreadyRunning = sharedPreferences.getBoolean("isPitchAlreadyRunning", false);
		this.setCustomActionBar();
		
		newIntent = this.getIntent();
				
		ViewGroup root = (ViewGroup) findViewById(R.id.container);
		FontUtil.overrideFonts(this, root);

		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		ListView mDrawerList = (ListView) findViewById(R.id.left_drawer);
		super.navigationDrawer(mDrawerLayout, mDrawerList, 4);

		t = ((GoogleAnalyticsApplication) getApplication())
				.getTracker(GoogleAnalyticsApplication.TrackerName.APP_TRACKER);
		tfNormal = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Light.ttf");
		trainingImage = (ImageView) findViewById(R.id.trainImageId);
		trainingPlay = (ImageView) findViewById(R.id.trainPlayId);
		trainingHead = (TextView) findViewById(R.id.trainTitleId);
		trainingDesc = (TextView) findViewById(R.id.trainDeatailsId);

		listOfTrainings = (HListView) findViewById(R.id.traininglistView);
		
		// Multiplies the platform scroll friction by five, so a fling on the list stops sooner.
		listOfTrainings.setFriction(ViewConfiguration.getScrollFriction() * 5);
		// To get typeface
		textFontProCat = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Regular.ttf");
		trainingHead.setTypeface(textFontProCat);
		trainingDesc.setTypeface(textFontProCat);

		sharedPreferences = getSharedPreferences("garmevo_login_check",
				Context.MODE_PRIVATE);
		cookie = sharedPreferences.getString("Cookie", "");
		token = sharedPreferences.getString("token", "");
		uniqueDeviceId = sharedPreferences.getString("unique_device_id", "");
		uid = sharedPreferences.getString("uid", "");
		sandiskDatabaseHandler = new FacesDatabaseHandler(this);
		// Screen size code that the Training task sends to the web service.
		customValueForScreenSize = getScreenConfiguration();

		// Created here because Training.doInBackground puts image URLs into it and never creates
		// it itself.
		tainingImageBitmapUrls = new HashMap<Integer, String>();
		isTrainingFirstTime = sharedPreferences.getBoolean("is_training_first_time", true);

		// Offline, no task runs and only cached rows are shown. On the first run, a blocking
		// spinner is shown and Training later dismisses it. Otherwise only the viewed-status
		// refresh runs.
		if (GarmevoUtil.isOnline(this)) {
			if (isTrainingFirstTime == true) {
				try {
					progressBar = new ProgressDialog(this);
					progressBar.setCancelable(false);
					progressBar.setMessage("Please wait...");
					progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					progressBar.show();
					new TrainingListActivity.Training().execute();
				} catch (Exception ex) {
					if (progressBar != null) {
						progressBar.dismiss();
					}
					ToastUserMessage.message(this,"No internet connectivity. Please try again");
				}
			} else {
				new TrainingTaken().execute(null, null, null);
			}
		}

		// Runs at once whatever the network state, so cached rows appear while the tasks work;
		// each task that finishes with data rebuilds the adapter from the database again.
		getOfflineData();
		if (dbtrainingId.length==0) {
			ToastUserMessage.message(this,"No training found.");
		}
		adapter = new DisplayTrainingListArrayAdapter(this, dbtrainingName,
				dbImgBitmapTrainingURL, dbtrainingViewed);
		listOfTrainings.setAdapter(adapter);	
		
		listOfTrainings.setHeaderDividersEnabled(true);
		listOfTrainings.setFooterDividersEnabled(true);
		listOfTrainings.setOnItemClickListener(this);
		
		 // Play handler: the selected training is set by getOfflineData (first row) or by
		 // onItemClick.
		 trainingPlay.setOnClickListener(new View.OnClickListener() {
		
		      @Override
		      public void onClick(View v) {
			        
		    	  // The stored video URL may be the text "null" or empty; either means there is
		    	  // nothing to download.
		    	  if(!clickedTrainingUrl.equals("null") && !clickedTrainingUrl.equals("")) {
		    		  app_name = clickedTrainingId + ".zip";
		    		  File file = new File(getExternalFilesDir("Sandisk"),
							"/TrainingVideo");
		    		  // Same per-training folder that unZIPFolder extracts into, so a finished
		    		  // extraction is found here on the next click.
		    		  String unzipLocation = file.getPath()+ "/"+ clickedTrainingId+ "_unZipped/";
		    		  listf(unzipLocation);
		    		  // No index.html under the folder means the package was never extracted, so
		    		  // it must be downloaded.
		    		  if (haveIndex.equals("")){ 
		    			  System.out.println("FirstTime training download..");
		    			  if (GarmevoUtil.isOnline(TrainingListActivity.this)) { 
		    				  pdLoading = new ProgressDialog(TrainingListActivity.this);
		    				  pdLoading.setMessage("Downloading and unzipping...");
		    				  pdLoading.setCancelable(false);
		    				  pdLoading.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		    				  pdLoading.setProgress(0);
		    				  pdLoading.show();  			 
		    				  urlpath = ""; 
		    				  // Starts the zip URL lookup; its onPostExecute calls startDownload,
		    				  // whose task then calls unZIPFolder.
		    				  new Thread(new Runnable() { 
		    					  @Override 
		    					  public void run() { 
		    						  new TrainingZipURL().execute();
		    					  } })
		    					  .start(); 
		    			  }
		    			  else { 
		    				  ToastUserMessage.message(TrainingListActivity.this,"Connect to internet to downlaod the training first time.."); 
		    			}
			        	
		    		  } else {
		    			  // Cleared so the next click scans the folder again instead of reusing
		    			  // this path.
		    			  haveIndex = "";
		    			Intent i = new Intent(TrainingListActivity.this, TrainingOfflineActivity.class);
						 
						  i.putExtra("tid", clickedTrainingId);
						  i.putExtra("userId", uid);
						 startActivity(i);
		    		  	}
		      }
		      else{
		    	  ToastUserMessage.message(TrainingListActivity.this,"No Training found.");
		      }
		      }
		});
	}

	/**
	 * Returns true only when Integer.parseInt accepts the text: "12" gives true, while "1.5", an
	 * out-of-range "3000000000" and null give false.
	 */
	public static boolean isNumeric(String str) {
		try {
			Integer.parseInt(str);
		} catch (NumberFormatException nfe) {
			return false;
		}
		return true;
	}

	/**
	 * Row adapter: each row is inflated fresh, gets its bitmap by position from the image map, and
	 * shows a tick by position from the viewed array. The viewed array must be at least as long as
	 * the name array.
	 */
	public class DisplayTrainingListArrayAdapter extends
			ArrayAdapter<String> {

		String[] proCategoryNames;
		Context context;
		HashMap<Integer, Bitmap> prodctImgs;
		String[] trainingViewed;

		DisplayTrainingListArrayAdapter(Context c,
				String[] listCategory, HashMap<Integer, Bitmap> imgUrls,
				String[] viewd) {
			super(c, R.layout.product_category_single_layout,
					R.id.productCategoryName, listCategory);
			this.context = c;
			this.prodctImgs = imgUrls;
			this.proCategoryNames = listCategory;
			this.trainingViewed = viewd;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			View row = inflater.inflate(R.layout.product_category_single_layout,
					parent, false);
			ImageView productCategoryImage = (ImageView) row
					.findViewById(R.id.productCategoryImageId);
			Bitmap bitmap = prodctImgs.get(position);
			TextView productCategoryName = (TextView) row
					.findViewById(R.id.productCategoryName);

			productCategoryName.setTypeface(tfNormal);
			ImageView productTainingTick = (ImageView) row
					.findViewById(R.id.trainingTick);

			// The tick shows only for the exact value "1"; any other value, including an empty
			// string, hides it.
			if (!trainingViewed[position].equals("1")) {
				productTainingTick.setVisibility(View.GONE);
			} else {
				productTainingTick.setVisibility(View.VISIBLE);
			}

			productCategoryImage.setImageBitmap(bitmap);
			productCategoryName.setText(proCategoryNames[position]);
			return row;
		}

	}
	
	/**
	 * For an ArrayAdapter the item id equals the position, so clickedItemId and position index the
	 * same db arrays.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		this.clickedItemName = ((String) listOfTrainings.getItemAtPosition(position));
		this.clickedItemId = ((int) listOfTrainings.getItemIdAtPosition(position));
		ByteArrayOutputStream stream = new ByteArrayOutputStream();		
		Bitmap checkImages = dbImgBitmapTrainingURL
				.get(this.clickedItemId);
		// A row without a stored bitmap keeps the previous selection and only shows a message.
		if (!(checkImages == null)) {
			dbImgBitmapTrainingURL.get(this.clickedItemId)
					.compress(Bitmap.CompressFormat.PNG, 0, stream);
			trainingHead.setText(dbtrainingName[position]);
			trainingImage.setImageBitmap(dbImgBitmapTrainingURL.get(position));
			this.clickedTrainingId = dbtrainingId[this.clickedItemId];
			this.clickedTrainingUrl = dbtrainingVideoUrl[this.clickedItemId];
			
			
		}else{
			ToastUserMessage
			.message(this,
					"Please connect to Wi- Fi or Mobile data for first time download the detials of product.");
		}
	}
	
	/**
	 * Parses the response as a JSON object and takes the object under secondParam, whose keys are
	 * training nids. It collects each entry's attributeName value in key order and writes the keys
	 * to trainingId. For example, {"product":{"12":{"training":"A","image":"u"}}} with "image"
	 * gives ["u"] and trainingId ["12"]. It returns null if parsing fails or the top level is not
	 * an object.
	 */
	public String[] getDataFromResponse(String jsonProfileResponse,String secondParam,String attributeName) {
		String[] attributeValue = null;
		try {
			json = new JSONTokener(jsonProfileResponse).nextValue();
			if (json instanceof JSONObject) {
				JSONObject jsonObject = ((JSONObject) json);
				JSONObject jObj = (JSONObject) jsonObject.getJSONObject(secondParam);
				Iterator<?> keys = jObj.keys();

				List<String> listitems = new ArrayList<String>();
				List<String> nids = new ArrayList<String>();
				while (keys.hasNext()) {
					try {
						String currentKey = String.valueOf(keys.next());
						JSONObject jsonObj = (JSONObject) jObj.getJSONObject(currentKey);
						// An entry without attributeName and without a training name throws here,
						// before either list is added to, so it is left out of both arrays; a
						// training without it gets "" and keeps its index in every call.
						flagNid = jsonObj.has("training") ? jsonObj.optString(attributeName) : jsonObj.getString(attributeName);

						// Both branches add the key, so for entries that do not throw, the values
						// and trainingId stay the same length.
						if (!flagNid.isEmpty()) {
							nids.add(currentKey);
							listitems.add(flagNid);
						} else {
							nids.add(currentKey);
							listitems.add("");
						}

					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}

				attributeValue = listitems.toArray(new String[0]);
				trainingId = nids.toArray(new String[0]);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return attributeValue;
	}
	
	/**
	 * Maps the screen layout size bucket to a code: small gives "2", large and xlarge give "3",
	 * and normal or any other bucket gives "4".
	 */
	public String getScreenConfiguration() {
		int screenSize = getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK;
		String customValueForScreenSize;
		switch (screenSize) {
		case Configuration.SCREENLAYOUT_SIZE_LARGE:
			customValueForScreenSize = "3";
			break;
		case Configuration.SCREENLAYOUT_SIZE_NORMAL:
			customValueForScreenSize = "4";
			break;
		case Configuration.SCREENLAYOUT_SIZE_SMALL:
			customValueForScreenSize = "2";
			break;
		case Configuration.SCREENLAYOUT_SIZE_XLARGE:
			customValueForScreenSize = "3";
			break;
		default:
			customValueForScreenSize = "4";
		}
		return customValueForScreenSize;
	}

	/**
	 * Reloads every stored training into the db arrays, decoding each image from a file named by
	 * its training id. It then makes the first row the current selection. Any exception is
	 * printed, and arrays already built in this call stay as they are.
	 */
	public void getOfflineData() {
		try {
			List<TrainingDetailsBean> selectQueryData = sandiskDatabaseHandler
					.getTrainingData("");
			File folderDir = new File(getExternalFilesDir("Sandisk"),
					"/Training");
			dbtrainingId = new String[selectQueryData.size()];
			dbtrainingName = new String[selectQueryData.size()];
			dbtrainingVideoUrl = new String[selectQueryData.size()];
			dbImgBitmapTrainingURL = new HashMap<Integer, Bitmap>();
			dbtrainingViewed = new String[selectQueryData.size()];
			// Counter starting at 1; each row is stored at flag - 1, so the first row goes to
			// index 0.
			int flag = 1;
			for (TrainingDetailsBean data : selectQueryData) {
				dbtrainingId[flag - 1] = data.getTrainId();
				dbtrainingName[flag - 1] = data.getTrainingName();
				dbtrainingVideoUrl[flag - 1] = data.getTrainingVideoUrl();
				dbtrainingViewed[flag - 1] = data.getTrainingViewed();
				// Load image from sd card
				Bitmap bitmap = BitmapFactory.decodeFile(folderDir + "/"
						+ data.getTrainId());
				dbImgBitmapTrainingURL.put(flag - 1, bitmap);
				flag++;
			}
			
			
			// With no rows, the header and the selected training keep their previous values.
			if(dbtrainingName.length>0){
				trainingHead.setText(dbtrainingName[0]);
				trainingImage.setImageBitmap(dbImgBitmapTrainingURL.get(0));
				this.clickedTrainingId = dbtrainingId[0];
				this.clickedTrainingUrl = dbtrainingVideoUrl[0];
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}
	
	/**
	 * Downloads one bitmap per position, looking up the URL with get(pos) for pos 0 to size-1. Any
	 * exception discards all results and returns null.
	 */
	public HashMap<Integer, Bitmap> DownloadImages(
			HashMap<Integer, String> productCategoryImagePath, String density) {
		try {
			HashMap<Integer, Bitmap> map = new HashMap<Integer, Bitmap>();

			for (int pos = 0; pos < productCategoryImagePath.size(); pos++) {
				Bitmap bval = ImageDownloader.getBitmapFromURLProduct(
						productCategoryImagePath.get(pos), cookie, token,
						density);
				map.put(pos, bval);
			}
			return map;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Builds the custom action bar. It must run after actionBar is assigned in onCreate. The
	 * end-pitch icon appears only while a pitch is running. Confirming clears the running flag,
	 * stores the end time and opens the pending pitch form.
	 */
	public void setCustomActionBar() {

		LayoutInflater mInflater = LayoutInflater.from(this);

		View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);
		TextView mTitleTextView = (TextView) mCustomView
				.findViewById(R.id.title_text);
		ImageView img = (ImageView) mCustomView.findViewById(R.id.imageView1);
		if (isPitchAlreadyRunning) {
			img.setVisibility(View.VISIBLE);
			img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							TrainingListActivity.this,
							AlertDialog.THEME_HOLO_LIGHT);
					alertDialogBuilder
							.setMessage("Do You Want to end the Pitch.");

					View layout = View.inflate(TrainingListActivity.this,
							R.layout.custom_pitch_confirm, null);
					Button yes = (Button) layout.findViewById(R.id.bYes);
					Button no = (Button) layout.findViewById(R.id.bNo);

					alertDialogBuilder.setView(layout);
					alertDialogBuilder.setCancelable(false);

					final AlertDialog alertDailog = alertDialogBuilder.create();
					alertDailog.show();

					yes.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							alertDailog.cancel();
							editsharedPreferences.putBoolean(
									"isPitchAlreadyRunning", false).commit();
							endTime = ToastUserMessage.getUnixTime();
							editsharedPreferences.putString("end_time", endTime)
									.commit();
							CustomerPitchWizardQuestionActivity
									.openPendingPitchSubmissionForm(TrainingListActivity.this);
						}
					});

					no.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							alertDailog.cancel();
						}
					});

				}
			});
		} else {
			img.setVisibility(View.GONE);
		}
		mTitleTextView.setText("Learning");
		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayShowCustomEnabled(true);
	}
	
	/**
	 * First-run and refresh fetch of training details. The background part downloads images, and
	 * onPostExecute writes rows and image files, then chains to TrainingTaken.
	 */
	private class Training extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			url = getResources().getString(R.string.GARMEVO_SERVER_URL);
			// The first-run flag goes to the server as the text "true" or "false"; onPostExecute
			// reuses the same string.
			type=isTrainingFirstTime?"true":"false";
			
			jsonTrainingResponse = WebserviceGarmevoUtil.callWebServicesGetTrainingsDetails(cookie, uid, customValueForScreenSize,
					token,url,type,uniqueDeviceId);
			// The status code is read from a static field on the web service helper right after
			// the call.
			if (WebserviceGarmevoUtil.responseMessageCode.equalsIgnoreCase("200")) {
				try {
					// A body of 20 characters or fewer is treated as no data and turned into
					// "FALSE".
					if (jsonTrainingResponse.length() > 20) {
						try {
							trainingImageUrl = getDataFromResponse(jsonTrainingResponse,"product","image");
							if (trainingImageUrl.length > 0) {
								for (int i = 0; i < trainingImageUrl.length; i++) {
									tainingImageBitmapUrls.put(i,trainingImageUrl[i]);
								}
								
								// Density is read from preferences with "0" as the default and
								// passed to each image download.
								String density = sharedPreferences.getString("Density", "0");
								imgBitmapUrls = DownloadImages(tainingImageBitmapUrls, density);
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					} else {
						jsonTrainingResponse = "FALSE";
					}
				} catch (Exception ex) {
					jsonTrainingResponse = "FALSE";
					ex.printStackTrace();
				}
				return jsonTrainingResponse;
			}
			return "FALSE";
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				if (!result.equalsIgnoreCase("FALSE")) {
					// Getting trainings nids need to delete
					if(!isTrainingFirstTime){
						try{
							// On later runs, each value under the "delete" attribute is passed to
							// updateTrainingData with "0".
							deleteTrainingsNids = getDataFromResponse(result,"product","delete");
						}catch(Exception ex){
							ex.printStackTrace();
						}
						
						if(deleteTrainingsNids!=null){
							if(deleteTrainingsNids.length>0){
								for(int i=0; i < deleteTrainingsNids.length; i++){
									try{
									sandiskDatabaseHandler.updateTrainingData(deleteTrainingsNids[i], "0");
									}catch(Exception ex){
										ex.printStackTrace();
									}
								}
							}
						}
						
					}
					
					try {
					// This parse also rewrites trainingId; all arrays come from the same result,
					// so index i lines up across them.
					trainingName = getDataFromResponse(result,"product","training");
					if (trainingName != null) {
						if (trainingName.length > 0) {
							trainingImageUrl = getDataFromResponse(result,"product","image");
							trainingVideoUrl = getDataFromResponse(result,"product", "body");
							
							trainingDate = getDataFromResponse(result,
									"product", "date");
							trainingTaken = getDataFromResponse(result,
									"product", "taken");
							
							trainingDescription = getDataFromResponse(result, "product", "description");
						}
					}					
					}catch (Exception e) {
						e.printStackTrace();
					}

					// Rows and image files are written only when at least one image was
					// downloaded. Ids already in the database are updated; new ones are inserted
					// with "1".
					if (imgBitmapUrls != null && imgBitmapUrls.size() > 0) {
						if (!imgBitmapUrls.isEmpty()) {
							returnsTrainingNID = sandiskDatabaseHandler
									.getTrainingId();
							for (int i = 0; i < trainingId.length; i++) {
								if (!returnsTrainingNID
										.contains(trainingId[i])) {
									sandiskDatabaseHandler.insertTrainingData(
											trainingId[i], trainingName[i],
											trainingDate[i], trainingTaken[i],
											trainingVideoUrl[i], "1",trainingDescription[i]);
								} else {
									sandiskDatabaseHandler
											.updateTrainingDetails(
													trainingId[i],
													trainingName[i],
													trainingDate[i],
													trainingTaken[i],
													trainingVideoUrl[i],trainingDescription[i]);
								}

								// Each image is saved under its training id, the same name
								// getOfflineData decodes later.
								String filename = trainingId[i];

								try {
									File folderDir = new File(
											getExternalFilesDir("Sandisk"),
											"/Training");
									storeImagesIndevices
											.saveExternalPrivateStorage(
													folderDir, filename,
													imgBitmapUrls.get(i));
								} catch (Exception ex) {
									ex.printStackTrace();
								}
							}

						}
					}
					// Every stored id that also appears in the latest parsed keys is passed to
					// updateTrainingData with "1".
					ArrayList<String> serverFetchedNids = new ArrayList<String>();
					
					ArrayList<String> returnsTrainingNIDForDelete = sandiskDatabaseHandler
							.getTrainingId();
					
					serverFetchedNids = new ArrayList<String>(Arrays.asList(trainingId));
					for(String i: returnsTrainingNIDForDelete){
					
						if (serverFetchedNids
								.contains(i)) {
							int count = sandiskDatabaseHandler
									.updateTrainingData(
											i, "1");

							System.out.println("Return Training: "+ count);
						}
					}

					// The first-run flag is cleared only after images were downloaded, so a run
					// without images repeats the full first-run fetch next launch.
					if (imgBitmapUrls != null && imgBitmapUrls.size() > 0) {
						editSharedPreferences = sharedPreferences.edit();
						if (isTrainingFirstTime) {
							editSharedPreferences.putBoolean("is_training_first_time", false);
							editSharedPreferences.commit();
						}
					}

					// TrainingTaken runs after both branches, so viewed status is refreshed even
					// when this fetch returned "FALSE".
					try {
						new TrainingTaken().execute();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				} else{
					try {
						new TrainingTaken().execute();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
				
				// Only when the server was told this was not a first run, the notification table
				// named "trainings" is truncated.
				if(type.equalsIgnoreCase("false")){
					sandiskDatabaseHandler.truncateNotificationTable("trainings");
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				// Exceptions here are reported to Analytics as non-fatal and do not stop the
				// spinner being dismissed below.
				t.send(new HitBuilders.ExceptionBuilder().setDescription(
						new StandardExceptionParser(
								getApplicationContext(), null)
						.getDescription(Thread
								.currentThread().getName(), ex))
						.setFatal(false)
						.build());
			}
			
			try{
			if(progressBar!=null){
				progressBar.dismiss();
			}
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}
	}
	
	/**
	 * Fetches per-training status and score and writes them to the database. When the status code
	 * is "200", it reloads the cached rows and replaces the list adapter.
	 */
	private class TrainingTaken extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			String result = "";
			url = getResources().getString(R.string.GARMEVO_SERVER_URL);
			try {
				jsonTrainingTakenResponse = WebserviceGarmevoUtil
						.callWebServicesGetTrainingTakenDetails(cookie, token,
								"true",url);
				// The status comes from a static field on the helper; if the call throws, the
				// previous value is left in place.
				jsonTrainingTakenResponseStatus = WebserviceGarmevoUtil.responseCodeTraining;
				result = jsonTrainingTakenResponse;
			} catch (Exception e) {
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				if (jsonTrainingTakenResponseStatus.equalsIgnoreCase("200")) {

					// Results of 6 characters or fewer are not parsed, but stored statuses are
					// still reapplied and the list is rebuilt.
					if (result.length() > 6) {
						JSONArray jsonResult = new JSONArray(result);
						for (int i = 0; i < jsonResult.length(); i++) {
							String tid = jsonResult.getJSONObject(i)
									.getString("nid").toString();
							String status = jsonResult.getJSONObject(i)
									.getString("status").toString();
							String score = jsonResult.getJSONObject(i)
									.getString("score").toString();
							
							trainingTakenList.put(tid, status);
							
							// A JSON null score arrives as the text "null" and is stored as an
							// empty string.
							if(score.equals("null"))
							trainingTakenScore.put(tid, "");
							else
							trainingTakenScore.put(tid, score);
						}
					}

					// Both maps are instance fields, so entries from earlier runs are applied
					// again along with new ones.
					Set<String> keys = trainingTakenList.keySet();
					for (String key : keys) {
						sandiskDatabaseHandler.updateTrainingViewedData(key,
								trainingTakenList.get(key), trainingTakenScore.get(key));
					}

					getOfflineData();
					adapter = new DisplayTrainingListArrayAdapter(
							TrainingListActivity.this, dbtrainingName,
							dbImgBitmapTrainingURL, dbtrainingViewed);
					listOfTrainings.setAdapter(adapter);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	
	int bytes_downloaded = 0;	
	
	/**
	 * Relies on urlpath having been set by TrainingZipURL.onPostExecute.
	 */
	private void startDownload() {
	     new DownloadFileAsync().execute(urlpath); 
	 }
	
	/**
	 * Streams the zip from urlpath into app_name under the TrainingVideo folder in 1024-byte
	 * chunks. It records the HTTP status in zipResponseCode for onPostExecute.
	 */
	class DownloadFileAsync extends AsyncTask<String, Integer, String> {
		 @Override
		        protected String doInBackground(String... aurl) { 
				  try {
					  System.out.println("doin background");
					  URL url = new URL(urlpath.toString());
					    
					  HttpURLConnection c = (HttpURLConnection) url.openConnection();
					  c.setRequestMethod("GET");
					  // Asking for identity encoding keeps the body uncompressed, so
					  // getContentLength can report the real byte count.
					  c.setRequestProperty("Accept-Encoding", "identity");
					  c.setDoOutput(false);
					  c.connect();
			            
			                	String contentLengthStr = c.getHeaderField("content-length");
								int lenghtOfFile =c.getContentLength();
						        
								int rescode = c.getResponseCode();
								zipResponseCode = String.valueOf(rescode);
								
								// Without a content length, the maximum becomes 10000000 and
								// progress reports raw byte counts.
								if(lenghtOfFile < 0 ) {
							    pdLoading.setMax(10000000); // just to display some progress
							    } else {
							    pdLoading.setMax(lenghtOfFile);
								}
						        
						        Log.d("Downloading Updates", "Lenght of file: " + lenghtOfFile); 
						        Log.d("Downloading Updates", "Lenght of file: " + contentLengthStr); 
						        System.out.println("Lenght of file: " + lenghtOfFile);
						        
						        File file = new File(getExternalFilesDir("Sandisk"),
										"/TrainingVideo");

										  if (!file.exists()){ 
											   file.mkdirs(); }
										  
										  File outputFile = new File(file, app_name); 
										  FileOutputStream fos = new FileOutputStream(outputFile);
										  InputStream is =c.getInputStream();
										  byte[] buffer = new byte[1024]; 
										  int len1 = 0;
										  long total = 0;
						         
									while ((len1 = is.read(buffer))!= -1) { 
										total += len1; // total = total + len1 
										if(lenghtOfFile > 0) { 
										// With a known length, the published value is a
										// percentage: 512 of 2048 bytes gives 25.
										publishProgress( (int)(total * 100 / lenghtOfFile)); 
										} else {
										publishProgress((int) total); 
										}
										fos.write(buffer, 0, len1); 
									} 
									 publishProgress(10000000); // just to display some progress
									 fos.flush(); 
									 fos.close(); 
									 is.close();
					  } catch (Exception e) {
						    e.printStackTrace(); 
						    // Clearing the code makes onPostExecute take the error branch after
						    // any failure.
						    zipResponseCode = "";
						    if(pdLoading != null) {
								      pdLoading.dismiss(); }
						
						}
							return null;
			    }

			@Override
				      protected void onProgressUpdate(Integer... values) { 
					super.onProgressUpdate(values);
							  System.out.println("sizeee>>"+values[0]);
							  pdLoading.setProgress(values[0]);
							  }

			@Override
					protected void onPostExecute(String unused) {
					System.out.println("previous onpost"); 
					// Only an HTTP 200 leads to extraction; any other code, or an empty one after
					// an exception, shows a network message.
					if (zipResponseCode.equals("200")) {
						unZIPFolder();}
					else {
							if(pdLoading != null) { 
							pdLoading.dismiss();
						}
						 ToastUserMessage.message(TrainingListActivity.this, "Network error. Training not downloaded."); 
					}
			System.out.println("onpost"); }}
	
	/**
	 * Extracts the downloaded zip into the same per-training folder the play handler scans. It
	 * then checks for index.html. If found, it deletes the zip and clears haveIndex; if not, it
	 * removes the extracted folder so the next click downloads again.
	 */
	public void unZIPFolder() { 
		 	try { 
		 		File file = new File( getExternalFilesDir("Sandisk"),"/TrainingVideo");
		 		String zipFile = file.getPath() +"/"+ app_name; 
		 		String unzipLocation = file.getPath() + "/"+clickedTrainingId+ "_unZipped/";
		 		Decompress d = new Decompress(zipFile, unzipLocation);
		 		// The progress dialog is handed to the extractor along with the paths.
		 		d.unpackZip(pdLoading); 
		 		File zip = new File(zipFile); 
		 		File unZip = new File(unzipLocation); 
		 		listf(unzipLocation);
		 		if (!haveIndex.equals("")){
		 			haveIndex = "";
					ToastUserMessage.message(TrainingListActivity.this, "File successfully downloaded and extracted.");
					
		 			if (zip.exists()) {
		 				zip.delete();
		 			}
		 	} else {
				ToastUserMessage.message(TrainingListActivity.this, "File not successfully downloaded and extracted.");
				deleteDirectory(unZip);
			}
	 				 	} catch (Exception ex) {
	 				 		if(pdLoading != null) { 
	        	                pdLoading.dismiss();
	        			    } 
	 				 		ex.printStackTrace(); 
	 				 		} 
	 				 	}
	
	/**
	 * Walks the folder tree recursively and stores the path of the last file found whose name ends
	 * in index.html. It never clears haveIndex itself. A missing folder gives null from listFiles;
	 * the resulting exception is printed and haveIndex stays as it was.
	 */
	public void listf(String directoryName) {
		  try{
		  File directory = new File(directoryName);
		  File[] fList = directory.listFiles();
		 
		  for (File file : fList) {
		 
		   if (file.isFile()) {
			   if (file.getName().endsWith("index.html")) { 
				   System.out.println("<><><<<><>OOOOO???"+file.getAbsolutePath());
				   haveIndex = file.getAbsolutePath(); 
			   } 
			  
		   } else if (file.isDirectory()) {
			   listf(file.getAbsolutePath());
		   }
		  }
		  }catch(Exception ex){
				ex.printStackTrace();
			}
	 }
	
	/**
	 * Deletes depth-first and returns whether the top folder itself was removed; a folder that
	 * does not exist gives false.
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
	 * Asks the server for the zip address of clickedTrainingId, then cleans the answer and starts
	 * the download.
	 */
	private class TrainingZipURL extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			String result = "";
			url = getResources().getString(R.string.GARMEVO_SERVER_URL);
			try {
				jsonTrainingZIPResponse = WebserviceGarmevoUtil
						.callWebServicesGetTrainingZipUrl(cookie, token,
								clickedTrainingId,url);
				jsonTrainingZIPResponseStatus = WebserviceGarmevoUtil.responseCodeTraining;
				result = jsonTrainingZIPResponse;
				
			} catch (Exception e) {
				if(pdLoading != null) {
	                pdLoading.dismiss();
	    }
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				// Requires status "200" and a non-empty body; a failed request leaves the body as
				// an empty string.
				if (jsonTrainingZIPResponseStatus.equalsIgnoreCase("200") && !result.equals("")) {

					
					System.out.println("Before URL PAth:>>>"+result);
					// Removes brackets and quotes, so a one-element JSON array such as ["path"]
					// becomes the bare path.
					result = result.replaceAll("\\[", "").replaceAll("\\]","");
					 urlpath = result.replace("\"", "");
					 System.out.println("After URL PAth:>>>"+urlpath);
					 
					startDownload(); 
					
				}else{
					//Error
					ToastUserMessage.message(TrainingListActivity.this,"No internet connectivity. Please try again");
					if(pdLoading != null) {
		                pdLoading.dismiss();
		    }
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				if(pdLoading != null) {
	                pdLoading.dismiss();
	    }
			}
		}
	}
}
