/*
 * Shows the trainings of one course, whose name, date, nid and training-id list arrive as intent
 * extras, and lets the user play, download or delete each one and mail the course certificate.
 * Each onResume rebuilds the list from local database rows through getOfflineData, works out the
 * share viewed, and then starts TrainingTaken, which writes server status and score back into the
 * database. The static dbtraining lists are shared between getOfflineData, the adapter and its row
 * click handlers, so the adapter relies on getOfflineData having filled them first. A training
 * counts as downloaded when a file ending in index.html exists under its unzipped folder, found
 * through listf and the shared haveIndex field.
 */
package in.garmevo.pulse;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.garmevo.pulse.POJO.TrainingDetailsBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.util.GarmevoUtil;
import in.garmevo.pulse.util.FontUtil;
import in.garmevo.pulse.webservices.WebserviceGarmevoUtil;
import in.garmevo.pulseapp.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

/**
 * Login values and the server url are read in onCreate and held in fields that both background
 * tasks read later.
 */
public class TrainingCourseListActivity extends AppCompatActivity {
	Typeface tfNormal;
	ListView lv;
	
	DisplayTrainingListArrayAdapter adapter;
	FacesDatabaseHandler sandiskDatabaseHandler;
	public static Boolean isTrainingFirstTime;
	public String urlpath;
	private String url;
	public String app_name;
	Intent newIntent;
	Intent intent;
	Intent intnt;
	ImageView backImg;
	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editSharedPreferences;
	private static String cookie;
	private static String token;
	private static String uniqueDeviceId;
	private static String uid;

	private static Object json;

	ProgressDialog progressBar;
    ProgressDialog pdLoading;

	private static String jsonTrainingTakenResponseStatus = "";
	private static String jsonTrainingTakenResponse;
	private static String jsonTrainingZIPResponse = "";
	private static String jsonTrainingZIPResponseStatus = "";
    private static String courseNid="";
	public static  String zipResponseCode="";
	/**
	 * Filled by listf with the path of the last file found ending in index.html;
	 * isTrainingDownloaded clears it first, so an empty value after the walk means no such file
	 * exists.
	 */
	public static  String haveIndex="";

	/**
	 * These lists are static, so they are shared by every instance of this screen and outlive it.
	 * They are replaced each time the offline data is loaded.
	 */
	private static List<String> dbtrainingId;
	private static List<String> dbtrainingName;
	private static HashMap<Integer, Bitmap> dbImgBitmapTrainingURL;
	private static List<String> dbtrainingVideoUrl;
	private static List<String> dbtrainingViewed;
	private static List<String> dbtrainingDate;
	private static List<String> dbtrainingScore;
	private static List<Boolean> dbtrainingDownloaded;

	private static String[] deleteTrainingsNids;

	private static String flagNid;
	/**
	 * Maps a training nid to its status, with trainingTakenScore holding its score; both are
	 * filled by TrainingTaken and never cleared, so entries from earlier resumes stay and are
	 * written to the database again.
	 */
	HashMap<String, String> trainingTakenList = new HashMap<String, String>();
	HashMap<String, String> trainingTakenScore = new HashMap<String, String>();
	private static HashMap<Integer, Bitmap> imgBitmapUrls;
	private static HashMap<Integer, String> tainingImageBitmapUrls;

	ArrayList<String> returnsTrainingNID = new ArrayList<String>();

	StoreImagesInDevice storeImagesIndevices = new StoreImagesInDevice();

	String traingStatus;
	String totalnoOfTrining;
	float no_traingStatus;
	float no_totalnoOfTrining;
	
	Handler refresh = new Handler(Looper.getMainLooper());
	int bytes_downloaded = 0;
	int progressBar_digit = 0;
	/**
	 * Number of trainings actually loaded into the list, used as the divisor for the viewed
	 * percentage.
	 */
	int count=0;
	
	/**
	 * How many loaded trainings have their viewed value equal to 1.
	 */
	int viewdCount=0;
	private static String customValueForScreenSize;
	private static String type;
	
	ImageView trainingImage,trainingPlay;
	TextView trainingHead;
	TextView trainingDesc;
	Button mailButt;
	TextView courseName,courseDate,coursePerText;
	ProgressBar coursePer;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_training_course_list);

        //Get Intent
        intnt = getIntent();
		// override fonts
		final ViewGroup root = (ViewGroup)findViewById(R.id.container);
		FontUtil.overrideFonts(this, root);
		tfNormal = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
		//toolbar
		Toolbar topToolBar = (Toolbar) findViewById(R.id.toolbar);
		topToolBar.setTitle("");
		TextView title = (TextView) topToolBar.findViewById(R.id.toolbar_title);
		title.setText("Certification");
		setSupportActionBar(topToolBar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		backImg=(ImageView)findViewById(R.id.back_img);
		backImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				TrainingCourseListActivity.this.finish();
			}
		});

		DrawerLayout layout1 = (DrawerLayout) findViewById(R.id.drawer_layout);
        ListView view = (ListView) findViewById(R.id.left_drawer);
		sandiskDatabaseHandler = new FacesDatabaseHandler(TrainingCourseListActivity.this);
		// Missing keys come back as empty strings, so the tasks send empty credentials rather than
		// failing here.
		sharedPreferences = getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
		cookie = sharedPreferences.getString("Cookie", "");
		token =  sharedPreferences.getString("token", "");
		uniqueDeviceId =  sharedPreferences.getString("unique_device_id", "");
		uid =  sharedPreferences.getString("uid", "");

        //GET URL
		url = getResources().getString(R.string.GARMEVO_SERVER_URL);

		mailButt = (Button) findViewById(R.id.mailButton);
		courseName = (TextView) findViewById(R.id.courseNameId);
		courseDate = (TextView) findViewById(R.id.courseDateId);
		coursePerText = (TextView) findViewById(R.id.courseProgressText);
		lv = (ListView) findViewById(R.id.trainCourse_list);
		coursePer = (ProgressBar) findViewById(R.id.courseProgress);
		// Read once here and kept in a static field so MailCourseCertificate can send it later.
		courseNid = intnt.getStringExtra("courseNID");
		mailButt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (GarmevoUtil.isOnline(TrainingCourseListActivity.this)) {
					// The dialog cannot be cancelled, so the user waits until
					// MailCourseCertificate dismisses it in onPostExecute or on failure.
					progressBar = new ProgressDialog(TrainingCourseListActivity.this);
					progressBar.setCancelable(false);
					progressBar.setMessage("Please wait...");
					progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					progressBar.show();
					new MailCourseCertificate().execute();
				} else {
					ToastUserMessage.message(TrainingCourseListActivity.this, "No internet connection.");
				}
			}
		});
	}
	public void setCustomActionBar() {
		LayoutInflater mInflater = LayoutInflater.from(this);

		View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);
		TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.title_text);
		mTitleTextView.setText("Certification");
	}

	// Fetch data saved in local database.
	private void getOfflineData() {
		try {
			// Counters and lists are recreated on every call so that a second onResume does not
			// append duplicate rows.
			viewdCount=0;
			dbtrainingId = new ArrayList<String>();
			dbtrainingName = new ArrayList<String>();
			dbtrainingVideoUrl = new ArrayList<String>();
			dbImgBitmapTrainingURL = new HashMap<Integer, Bitmap>();
			dbtrainingViewed = new ArrayList<String>();
			dbtrainingDate = new ArrayList<String>();
			dbtrainingScore = new ArrayList<String>();
			dbtrainingDownloaded = new ArrayList<Boolean>();
			courseName.setText(intnt.getStringExtra("courseName"));
			String dateValue="";
			try{
				// The date extra holds seconds, multiplied by 1000 for milliseconds; if it is
				// missing or not a number the parse throws, the catch ignores it, and the date
				// label stays empty.
				Calendar c = Calendar.getInstance();
				c.setTimeInMillis(Long.parseLong(intnt.getStringExtra("courseDate")) * 1000L);
				Date d = c.getTime();
				SimpleDateFormat sdf = new SimpleDateFormat(
				"dd/MM/yyyy");
				dateValue = sdf.format(d);
			}catch (Exception e){}
			courseDate.setText(dateValue);
			String tids=intnt.getStringExtra("courseTids");
			System.out.println("tids>>"+tids);
			// The extra is array text such as ["12","15"]. The brackets are stripped here, the
			// rest is split on commas, and the quotes are removed per element, giving 12 and 15.
			// If the extra is absent, replace throws and the outer catch logs it. The adapter is
			// then built from the empty lists created above, as it also is when tids is empty.
			tids=tids.replace("[","");
			tids=tids.replace("]","");
			System.out.println("after tids>>"+tids);

			if(!tids.equals("")){
				String[] tidArray= tids.split(",");

				// Thumbnails are read from the Sandisk/Training folder under the app's external
				// files dir, one file per training, named by training id.
				File folderDir = new File(getExternalFilesDir("Sandisk"),"/Training");

				int size=0;
				// Ids with no database row are skipped, so size counts only the rows found and
				// keeps the bitmap keys and the isTrainingDownloaded index in step with the list
				// positions.
				for (int i = 0; i < tidArray.length; i++) {
					System.out.println("tid val>>"+ tidArray[i].replace("\"", ""));
					TrainingDetailsBean data = sandiskDatabaseHandler.getTrainingDataByTid(tidArray[i].replace("\"", ""));
					if(data!=null){
						dbtrainingId.add(data.getTrainId());
						dbtrainingName.add(data.getTrainingName());
						dbtrainingVideoUrl.add(data.getTrainingVideoUrl());
						dbtrainingDate.add(data.getTrainingDate());
						dbtrainingViewed.add(data.getTrainingViewed());
						dbtrainingScore.add(data.getTrainingScore());
						dbtrainingDownloaded.add(false);

						// decodeFile returns null when the file is absent; the null is stored and
						// that row shows no picture.
						Bitmap bitmap = BitmapFactory.decodeFile(folderDir + "/" + data.getTrainId());
						dbImgBitmapTrainingURL.put(size,bitmap);
						// Must follow the adds above, since isTrainingDownloaded reads
						// dbtrainingId and sets dbtrainingDownloaded at this position.
						isTrainingDownloaded(size);
						if(data.getTrainingViewed().equals("1")){
							viewdCount=viewdCount+1;
						}
						size++;
					}else{
						System.out.println("data null");
					}
				}
				count=dbtrainingId.size();
				if(count!=0){
					// Multiplying before dividing keeps integer precision: 2 viewed of 3 gives 200
					// / 3 = 66, whereas 2 / 3 * 100 would give 0.
					int curPer=viewdCount*100/count;

					coursePerText.setText(String.valueOf(curPer)+"%");
					// the ring fills to the share viewed, as the zero branch below empties it
					coursePer.setSecondaryProgress(curPer);
					// Turns the ring 270 degrees about its centre over 2.5 seconds and keeps the
					// end angle, because of setFillAfter.
					rotateProgressBar(coursePer,0f,270f);
					// The certificate can be mailed only when every loaded training has been
					// viewed.
					if (curPer==100){
						mailButt.setVisibility(View.VISIBLE);
					}else{
						mailButt.setVisibility(View.GONE);
					}
				}else{
					mailButt.setVisibility(View.GONE);
					coursePer.setSecondaryProgress(0);
					coursePerText.setText("0%");
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}

		// Reached even after an exception, so the list shows whatever the lists held at that
		// point; with no rows the android.R.id.empty view is shown instead.
		adapter = new DisplayTrainingListArrayAdapter(TrainingCourseListActivity.this, dbtrainingName, dbImgBitmapTrainingURL, dbtrainingViewed);
		lv.setAdapter(adapter);
		lv.setEmptyView(findViewById(android.R.id.empty));
	}
	private void rotateProgressBar(ProgressBar progressBar, final float from, final float to){
		RotateAnimation an = new RotateAnimation(from, to, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
		an.setDuration(2500);
		an.setFillAfter(true);
		progressBar.startAnimation(an);
	}
	/**
	 * Walks the training's unzipped folder, TrainingVideo/<id>_unZipped under the external files
	 * dir, and records at this position whether any file ending in index.html was found.
	 */
	private void isTrainingDownloaded(int position) {
		// Cleared first so that a hit from a training checked earlier cannot mark this one as
		// downloaded.
		haveIndex = "";
		File trainingFolderAllDir = new File(getExternalFilesDir("Sandisk"),"/TrainingVideo");
		String unzipLocation = trainingFolderAllDir.getPath()+"/"+dbtrainingId.get(position)+"_unZipped/";
		listf(unzipLocation);
		if (haveIndex.equals("")) {
			dbtrainingDownloaded.set(position,false);
		}else{
			dbtrainingDownloaded.set(position,true);
		}
	}

	/**
	 * Recursive depth-first walk; each matching file overwrites haveIndex, so the last match found
	 * wins, and names such as myindex.html match too.
	 */
	public void listf(String directoryName) {
		try {
			File directory = new File(directoryName);
			if (directory.exists()) {
				File[] fList = directory.listFiles();
				for (File file : fList) {
					if (file.isFile()) {
						if (file.getName().endsWith("index.html")) {
							System.out.println("<><><<<><>OOOOO???" + file.getAbsolutePath());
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

	/**
	 * Deletes children first, recursing into subfolders, because a directory must be empty before
	 * delete succeeds; the result is only that of deleting the top directory, so it is false when
	 * the directory does not exist or something inside could not be removed.
	 */
	public static boolean deleteDirectory(File directory) {
		if (directory.exists()) {
			File[] files = directory.listFiles();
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
		return directory.delete();
	}
	/**
	 * Runs on first start and on every return, for example from TrainingOfflineActivity, so viewed
	 * flags and downloads are re-read each time.
	 */
	@Override



	protected void onResume() {
		super.onResume();
		getOfflineData();
		// Started after the list is built, so the statuses it writes to the database appear only
		// on the next resume.
		new TrainingTaken().execute();
		if (GarmevoUtil.isOnline(TrainingCourseListActivity.this)) {
		}
	}

	/**
	 * Row names, images and viewed flags come through the constructor, while downloaded flags,
	 * ids, dates and scores are read straight from the static lists, so all of them must have the
	 * same length and order.
	 */
	public class DisplayTrainingListArrayAdapter extends ArrayAdapter<String> {
		Context context;
		List<String> proCategoryNames;
		HashMap<Integer, Bitmap> prodctImgs;
		List<String> trainingViewed;

		DisplayTrainingListArrayAdapter(Context c, List<String> listCategory, HashMap<Integer, Bitmap> imgUrls,
										List<String> viewd) {
			// The name list passed to super sets the row count, so every other list must cover
			// each position.
			super(c, R.layout.training_incomplete_single_list, R.id.trainName, listCategory);
			this.context = c;
			this.prodctImgs = imgUrls;
			this.proCategoryNames = listCategory;
			this.trainingViewed = viewd;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			// A new row is inflated on every call and convertView is not reused, which gives each
			// row its own listeners bound to its position.
			View row = inflater.inflate(R.layout.training_incomplete_single_list, parent, false);
			ImageView trainImage = (ImageView) row.findViewById(R.id.trainImageId);

			Bitmap bitmap = prodctImgs.get(position);

			TextView trainName = (TextView) row.findViewById(R.id.trainName);
			trainName.setTypeface(tfNormal);
			TextView trainDate = (TextView) row.findViewById(R.id.trainDate);
			trainDate.setTypeface(tfNormal);
			final ImageView trainPlay = (ImageView) row.findViewById(R.id.trainPlayId);
			final ImageView trainDelete = (ImageView) row.findViewById(R.id.trainDeleteId);

			// A downloaded training shows a play icon and a delete button; otherwise it shows a
			// download icon and the delete button is hidden.
			if (dbtrainingDownloaded.get(position)){
				trainPlay.setImageResource(R.drawable.ic_play_png);
				trainDelete.setVisibility(View.VISIBLE);
			}
			else{
				trainPlay.setImageResource(R.drawable.ic_download_png);
				trainDelete.setVisibility(View.GONE);
			}
			trainDelete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Removes the unzipped folder and swaps the icons, but dbtrainingDownloaded
					// keeps its old value; the row click re-checks the disk before acting.
					File trainingFolderAllDir = new File(context.getExternalFilesDir("Sandisk"),"/TrainingVideo");
					String unzipLocation = trainingFolderAllDir.getPath()+"/"+dbtrainingId.get(position)+"_unZipped/";
					System.out.println("traini path locall>>>" + unzipLocation);
					File unZip = new File(unzipLocation);
					deleteDirectory(unZip);
					ToastUserMessage.message(context, dbtrainingName.get(position) + " training file deleted.");
					trainPlay.setImageResource(R.drawable.ic_download_png);
					trainDelete.setVisibility(View.GONE);
				}
			});
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// The disk is checked again here because a delete or a finished download may
					// have changed it since the list was built.
					isTrainingDownloaded(position);
					if (dbtrainingDownloaded.get(position)) {
						Intent i1 = new Intent(context, TrainingOfflineActivity.class);
						i1.putExtra("tid", dbtrainingId.get(position));
						i1.putExtra("userId", uid);
						startActivity(i1);
					} else {
						if (GarmevoUtil.isOnline(context)) {
							pdLoading = new ProgressDialog(context);
							pdLoading.setMessage("Downloading and unzipping...");
							pdLoading.setCancelable(false);
							pdLoading.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
							pdLoading.setProgress(0);
							pdLoading.show();
							urlpath="";

							new Thread(new Runnable() {
								public void run() {
									// The download call runs on a plain new thread and receives
									// the dialog shown above, the training id, the server url and
									// this row's play and delete icons, with its four last
									// arguments null.
									new TrainingZipUrlDownload().trainingZipDataInBackground( pdLoading, context, dbtrainingId.get(position), url,trainPlay, trainDelete, null, null, null, null);
								}
							}).start();

						} else {
							ToastUserMessage.message(context, "No internet connection.");
						}
					}
				}
			});

			DisplayMetrics displaymetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
			int heightPixels = displaymetrics.heightPixels;

			// The thumbnail is half the screen width at 16:9: on a 1080 px wide screen, width is
			// 540 and height is 540 / 1.77777778 = 303.75, cast to 303. Only the height is applied
			// to the image.
			final int width = displaymetrics.widthPixels / 2;
			final int height = (int) (width / 1.77777778); //(1.77777778 = 16:9 AspectRatio)

			Log.e("hilength", "Height: " + String.valueOf(height) + " Width: " + String.valueOf(width));

			trainImage.requestLayout();
			trainImage.getLayoutParams().height = height;
			trainImage.setImageBitmap(bitmap);

			trainName.setText(proCategoryNames.get(position));

			try{
				Calendar c = Calendar.getInstance();
				c.setTimeInMillis(Long.parseLong(dbtrainingDate.get(position)) * 1000L);
				Date d = c.getTime();
				SimpleDateFormat sdf = new SimpleDateFormat(
				"dd/MM/yyyy");
				String dateValue = sdf.format(d);
			}catch (Exception e){}

			// The second line of each row shows the score as stored locally, which may be empty.
			trainDate.setText("Score: " + dbtrainingScore.get(position));
			return row;
		}
	}



	/**
	 * Asks the server to mail the certificate for courseNid, using the stored cookie and token,
	 * and reports the outcome in a toast.
	 */
	private class MailCourseCertificate extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {

			String result="";
			url = getResources().getString(R.string.GARMEVO_SERVER_URL);
			try {
				jsonTrainingZIPResponse = WebserviceGarmevoUtil.callWebServicesSendCertificateMail(cookie, token,courseNid,url);
				// The status code is read from a static field of WebserviceGarmevoUtil straight
				// after the call, so it belongs to the most recent request that class made.
				jsonTrainingZIPResponseStatus = WebserviceGarmevoUtil.responseCodeTraining;
				result= jsonTrainingZIPResponse;

			} catch (Exception ex) {
                if (progressBar != null) {
                    progressBar.dismiss();
                }
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {

			try {
				if(progressBar!=null){
					progressBar.dismiss();
				}
				// The success toast needs status 200 and a body that is not exactly [true]; when
				// the call throws, result stays empty and the status keeps its previous value,
				// which starts as the empty string.
				if (jsonTrainingZIPResponseStatus.equalsIgnoreCase("200") && !result.equals("[true]")) {
					System.out.println("Before URL PAth:>>>" + result);
					ToastUserMessage.message(TrainingCourseListActivity.this,"Certificate successfully mailed to registered mail Id.");

				} else {
					ToastUserMessage.message(TrainingCourseListActivity.this, "No internet connectivity. Please try again");
				}

			} catch (Exception ex) {
				ex.printStackTrace();
				if(progressBar!=null){
					progressBar.dismiss();
				}
			}

		}

	}

	// Get training taken details from server and store them locally

	private class TrainingTaken extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {

			String result="";

			try {
				jsonTrainingTakenResponse = WebserviceGarmevoUtil
						.callWebServicesGetTrainingTakenDetails(cookie, token,"true", url);
				jsonTrainingTakenResponseStatus = WebserviceGarmevoUtil.responseCodeTraining;
				result= jsonTrainingTakenResponse;

			} catch (Exception ex) {
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {

			try {
				// The status field is static, so if this call threw, the check uses the code left
				// by an earlier request.
				if (jsonTrainingTakenResponseStatus.equalsIgnoreCase("200")) {

					// Bodies of six characters or fewer are not parsed, but entries already held
					// in the maps are still written below.
					if (result.length() > 6) {
						JSONArray jsonResult = new JSONArray(result);

						for (int i = 0; i < jsonResult.length(); i++) {
							// Each element must carry nid, status and score; a missing key throws,
							// and the catch then skips the whole database update.
							String tid = jsonResult.getJSONObject(i).getString("nid").toString();
							String status =  jsonResult.getJSONObject(i).getString("status").toString();
							String score = jsonResult.getJSONObject(i).getString("score").toString();
							trainingTakenList.put(tid,status);
							// A JSON null score is read by getString as the text null and is
							// stored as an empty string instead.
							if(score.equals("null")){
								trainingTakenScore.put(tid,"");
							}else{
								trainingTakenScore.put(tid,score);
							}
						}
					}

					// Writes each nid's status and score into the local database, which
					// getOfflineData reads on the next resume.
					Set<String> keys = trainingTakenList.keySet();
					for (String key : keys) {
						sandiskDatabaseHandler.updateTrainingViewedData(key, trainingTakenList.get(key), trainingTakenScore.get(key));
					}

				}

			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}

	}

}
