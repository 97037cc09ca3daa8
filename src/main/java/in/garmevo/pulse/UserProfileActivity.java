/*
 * Shows the signed-in user's profile screen, first from a locally stored copy and then, when
 * online, from a fresh server fetch. onCreate reads the session values (cookie, token, uid) and
 * the medal thresholds from the "garmevo_login_check" preferences, then starts
 * UserProfileAccessProcess. That task downloads the profile picture, parses the response, stores
 * the thresholds and inserts or updates the database row, then reloads the views from the
 * database. The activity and its tasks share state through static fields, so
 * getOffileUserProfileData must run before any view reads the db* fields. getUidFromSecret
 * resolves a uid from a secret code and then starts the same profile fetch.
 */
package in.garmevo.pulse;

import android.animation.Animator;
import android.support.v7.app.ActionBar;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;

import in.garmevo.pulse.POJO.UserProfileBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.imagedownload.ImageDownloader;
import in.garmevo.pulse.util.GarmevoUtil;
import in.garmevo.pulse.util.GoogleAnalyticsApplication;
import in.garmevo.pulse.util.JSONUtil;
import in.garmevo.pulse.webservices.WebserviceGarmevoUtil;
import in.garmevo.pulseapp.R;

import java.io.File;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class UserProfileActivity extends NavigationDrawerBaseActivity {

	
	/**
	 * Holds the session values written elsewhere and the badge thresholds written by
	 * UserProfileAccessProcess.
	 */
	private SharedPreferences sharedPreferences;
	/**
	 * Static and created in onCreate, so UserProfileAccessProcess can store badge thresholds
	 * through it after the network call returns.
	 */
	private static SharedPreferences.Editor editsharedPreferences;

	private static Boolean isPitchAlreadyRunning;
	private static Boolean isFirstTimeUserProfile;
	/**
	 * cookie, token and uid come from preferences in onCreate. They are sent with every request
	 * here, and getUidFromSecret may replace uid.
	 */
	private static String cookie;
	private static String token;
	private static String uid;
	ProgressDialog progressBar;
	/**
	 * Decoded from the file named after uid in the UserImages folder; null when that file is
	 * absent.
	 */
	private static Bitmap dbUserPic;
	private static Object json;
	private static String jsonProfileResponse;
	/**
	 * Filled from the server response in UserProfileAccessProcess.onPostExecute, then written to
	 * the database.
	 */
	private static String userName, userMobile, userLevel, userPoints,
			userMail,userZone, userCity, userRetailer,userRetailerType, userLevelBadge,userPic;
	/**
	 * Copies of the stored profile, filled by getOffileUserProfileData. They stay "" when no row
	 * exists, and the substring calls in onCreate then throw, which the catch there absorbs.
	 */
	private static String dbUserName="", dbUserZone="",dbUserCity="",dbUserLevel="",dbUserPoints="",secretCode="";
	/**
	 * Stays null until a stored row is read, so the isEmpty check in onCreate throws on a first
	 * run and lands in that catch.
	 */
	private static String dbTestUserPic;
	private static String [] userMedalCheck;
	TextView nameTextView, zoneTextView, cityTextView, pointsTextView, levelTextView,
			versionCodeView, versionNameView;
	/**
	 * Built when the field is initialised, with this activity as its context.
	 */
	FacesDatabaseHandler sandiskDatabaseHandler = new FacesDatabaseHandler(UserProfileActivity.this);
	ImageView userMedolImageView, userPicImageView;

	ActionBar actionBar;
	Intent intent;
	Tracker t;
	Typeface tf, tfNormal;
	private static String versionName;
	private static String versionCode;
	/**
	 * Points needed for silver, gold and platinum, parsed from preference strings before each
	 * medal decision.
	 */
	private int silverBadge, goldBadge, platinumBadge;
	private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
	private Animator mCurrentAnimator;
	private int mShortAnimationDuration;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_profile);
		
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerList = (ListView) findViewById(R.id.left_drawer);
        super.navigationDrawer(mDrawerLayout, mDrawerList, -1);
		
		// Assigned before getAppDetails runs, because that method reports failures through t.
		t = ((GoogleAnalyticsApplication) this.getApplication())
				.getTracker(GoogleAnalyticsApplication.TrackerName.APP_TRACKER);
		tf = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Regular.ttf");
		tfNormal = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
		sharedPreferences = getSharedPreferences(
				"garmevo_login_check", Context.MODE_PRIVATE);
		// The editor is kept in a static field and committed only after the server sends badge
		// thresholds.
		editsharedPreferences = sharedPreferences.edit();
		isPitchAlreadyRunning=sharedPreferences.getBoolean("isPitchAlreadyRunning", false);
		cookie=sharedPreferences.getString("Cookie","");
		token=sharedPreferences.getString("token","");
		uid=sharedPreferences.getString("uid", "");
		isFirstTimeUserProfile= sharedPreferences.getBoolean(
				"is_first_time_inserting", true);
		
		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(true);
		
		getAppDetails();
		nameTextView = (TextView) findViewById(R.id.userName);
		cityTextView = (TextView) findViewById(R.id.userLocation);
		zoneTextView = (TextView) findViewById(R.id.userZone);
		pointsTextView = (TextView) findViewById(R.id.userPoints);
		levelTextView= (TextView) findViewById(R.id.userLevel);
		nameTextView.setTypeface(tfNormal);
		cityTextView.setTypeface(tfNormal);
		zoneTextView.setTypeface(tfNormal);
		pointsTextView.setTypeface(tfNormal);
		levelTextView.setTypeface(tfNormal);

		versionCodeView=(TextView) findViewById(R.id.versionCode);
		versionNameView=(TextView) findViewById(R.id.versionName);
		versionCodeView.setTypeface(tfNormal);
		versionNameView.setTypeface(tfNormal);
		// The value is appended to the label, e.g. "Version Name: " plus the versionName. It reads
		// "null" if getAppDetails failed.
		SpannableStringBuilder sb = new SpannableStringBuilder("Version Name: "+ versionName);
		SpannableStringBuilder basebandVersionOfSb = new SpannableStringBuilder("Version Code: "+ versionCode);
		// Colours the version values black
		final ForegroundColorSpan fcs = new ForegroundColorSpan(getResources().getColor(R.color.black));
		// "Version Name: " is 14 characters long, so the span starts at index 13, the trailing
		// space, and runs to the end. With INCLUSIVE_INCLUSIVE it also covers text later inserted
		// at either edge.
		sb.setSpan(fcs, "Version Name: ".length()-1, sb.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		basebandVersionOfSb.setSpan(fcs, "Version Code: ".length()-1, basebandVersionOfSb.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		
		versionCodeView.setText(basebandVersionOfSb);
		versionNameView.setText(sb);

		userMedolImageView= (ImageView) findViewById(R.id.userMedalImage);
		
		userPicImageView= (ImageView) findViewById(R.id.userImage);
		nameTextView.setTypeface(tf);
	

		// The server fetch is started only when online. The dialog cannot be cancelled and is
		// dismissed on both outcomes in UserProfileAccessProcess.onPostExecute.
		if (GarmevoUtil.isOnline(UserProfileActivity.this)) {
			progressBar = new ProgressDialog(UserProfileActivity.this);
			progressBar.setMessage("Please wait...");
			progressBar.setCancelable(false);
		    progressBar.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
			progressBar.show();
				try {
					// execute returns at once. Errors inside the background work never reach this
					// catch, which handles only failures to start the task.
					new UserProfileAccessProcess().execute();
				} catch (Exception e) {
					e.printStackTrace();
					t.send(new HitBuilders.ExceptionBuilder()
							.setDescription(
									new StandardExceptionParser(
											getApplicationContext(), null)
											.getDescription(Thread
													.currentThread().getName(),
													e)).setFatal(false).build());
					if (progressBar != null)
						progressBar.dismiss();

				}

		} else {
			// When offline, only the stored copy shown by the block below is displayed.
			ToastUserMessage.message(UserProfileActivity.this, "No internet connection.");
		}
		// This block runs in both cases, before the fetch completes. On a first run the thresholds
		// are "", so parseInt throws and the whole cached display is skipped.
		try{
			silverBadge = Integer.parseInt(sharedPreferences.getString("silver_badge",""));
			goldBadge = Integer.parseInt(sharedPreferences.getString("gold_badge", ""));
			platinumBadge = Integer.parseInt(sharedPreferences.getString("platinum_badge","") );
			getOffileUserProfileData();
			// Capitalises the first letter, e.g. "pune" becomes "Pune". An empty value throws and
			// ends the block.
			nameTextView.setText(dbUserName.substring(0, 1).toUpperCase()+ dbUserName.substring(1));
			cityTextView.setText(dbUserCity.substring(0, 1).toUpperCase()+ dbUserCity.substring(1));
			zoneTextView.setText(dbUserZone.substring(0, 1).toUpperCase()+ dbUserZone.substring(1));
			pointsTextView.setText(dbUserPoints);
			// The stored picture name decides whether the default drawable or the decoded file is
			// shown.
			if(dbTestUserPic.isEmpty()){
				userPicImageView.setImageResource(R.drawable.user_default);
			}else{
				userPicImageView.setImageBitmap(dbUserPic);
			}

         // Medal image place
            int pointForMedol = Integer.parseInt(dbUserPoints);
			// The tiers are half-open ranges. With thresholds 100, 500 and 1000: 50 points gives
			// Bronze, 100 to 499 Silver, 500 to 999 Gold, and 1000 or more Platinum.
			if ((pointForMedol >= silverBadge)
					&& (pointForMedol < goldBadge)) {
				userMedolImageView.setImageResource(R.drawable.silver);
				levelTextView.setText("Silver");
			} else if ((pointForMedol >= goldBadge)
					&& (pointForMedol < platinumBadge)) {
				userMedolImageView.setImageResource(R.drawable.gold);
				levelTextView.setText("Gold");
			} else if (pointForMedol >= platinumBadge) {
				userMedolImageView.setImageResource(R.drawable.platinum);
				levelTextView.setText("Platinum");
			}else{
				userMedolImageView.setImageResource(R.drawable.bronze);
				levelTextView.setText("Bronze");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
        
	}
	@Override
	public void onStart() {
		super.onStart();
		// Sets the screen name and sends a view hit each time the activity becomes visible.
		t.setScreenName("User Profile Page");
		t.send(new HitBuilders.AppViewBuilder().build());
	}

	@Override
	public void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	/**
	 * Posts a secret code as JSON and returns the raw body. The result is "FALSE" for a non-200
	 * status or any exception. onPostExecute then adopts the returned uid and starts the profile
	 * fetch, or shows a message and finishes the activity.
	 */
	private class getUidFromSecret extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			String code = params[0];
			String url = getResources().getString(R.string.GARMEVO_SERVER_URL);
			String PostdataResponse = "";

			HttpClient httpClient = new DefaultHttpClient();
			
			HttpPost httpPost = new HttpPost(url
					+ "get_uid_from_secrectCode/retrieve");
			try {
				
				JSONObject json = new JSONObject();
				json.put("secretCode", code);
				StringEntity se;
				se = new StringEntity(json.toString());
				se.setContentType(new BasicHeader("Content-Type",
						"application/json"));
				httpPost.setEntity(se);
				// The CSRF token and the session cookie from preferences authenticate the request.
				httpPost.setHeader("X-CSRF-Token", token);
				httpPost.setHeader("Cookie", cookie);
				
				HttpResponse response = httpClient.execute(httpPost);
				int responsecode = response.getStatusLine().getStatusCode();

				System.out.println("responsecode =====>>>"
						+ String.valueOf(responsecode));

				String postDataResponseStatus = String.valueOf(responsecode);
				PostdataResponse = EntityUtils.toString(response.getEntity());

				System.out.println("responseeee =====>>>" + PostdataResponse);
				// Any status other than 200 replaces the body with the "FALSE" marker that
				// onPostExecute tests for.
				if (!postDataResponseStatus.equalsIgnoreCase("200")) {
					PostdataResponse = "FALSE";
				}
			}

			catch (Exception e) {
				e.printStackTrace();
				if (progressBar != null)
					progressBar.dismiss();
				PostdataResponse = "FALSE";
			}
			return PostdataResponse;
		}

		@Override
		protected void onPostExecute(String result) {
			try {

				if (progressBar != null)
					progressBar.dismiss();
				// The marker is compared case-insensitively, so a body whose text is "false" is
				// treated the same as a failure.
				if (!result.equalsIgnoreCase("FALSE")){
					JSONObject ob = new JSONObject(result);

					String serverUid = ob.getString("uid");
					String status = ob.getString("status");
					System.out.println("Uid>>>>" + serverUid + "Status>>>"+ status);
					// getString turns a JSON boolean into text, so both true and "true" satisfy
					// this test.
					if (status.equals("true")) {
						// Set before the fetch starts, because UserProfileAccessProcess reads the
						// static uid.
						uid = serverUid;
						progressBar = new ProgressDialog(UserProfileActivity.this);
						progressBar.setCancelable(false);
						progressBar.setMessage("Please wait...");
						progressBar.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
						progressBar.show();
						if (GarmevoUtil.isOnline(UserProfileActivity.this)) {
							new UserProfileAccessProcess().execute();
						}
					} else {
						ToastUserMessage.message(UserProfileActivity.this, "Invalid Secret Code.");
						finish();
					}

				} else {
					ToastUserMessage.message(UserProfileActivity.this,"Unable to connect to the server. Please try later.");
					finish();
				}
			} catch (Exception e) {
				
				e.printStackTrace();
			}
		}

	}

	

	private class UserProfileAccessProcess extends
			AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... nothing) {

			String url = getResources().getString(R.string.GARMEVO_SERVER_URL);
			jsonProfileResponse = WebserviceGarmevoUtil
					.callWebServicesGetUserProfileDetails(cookie, uid, token, url);
			// Success is judged by WebserviceGarmevoUtil.responseMessageCode, read straight after
			// the call, not by the returned body.
			if (WebserviceGarmevoUtil.responseMessageCode
					.equalsIgnoreCase("200")) {

				// The picture is downloaded here, off the main thread, and saved under the uid as
				// its file name. getOffileUserProfileData later finds it at UserImages/uid. The
				// density preference defaults to "0".
				userPic = JSONUtil.parseJSONResponse(jsonProfileResponse, "user_pic");
				String density = sharedPreferences.getString("Density", "0");
				downloadUserProfileImages(uid, userPic, density);
				return jsonProfileResponse;

			} else {
				return "FALSE";
			}
		}

		@Override
		protected void onPostExecute(String result) {
			if (!result.equalsIgnoreCase("FALSE")) {
				if (progressBar != null)
					progressBar.dismiss();
				// Profile fields sit under the "first" object. A missing key yields "" from
				// getDataFromResponse, not an exception.
				userName = getDataFromResponse(result, "rsp_name", "first");
				userMobile = getDataFromResponse(result, "rsp_mobile", "first");
				userLevel = getDataFromResponse(result, "rsp_level", "first");
				userPoints = getDataFromResponse(result, "points", "first");
				userZone = getDataFromResponse(result, "zone", "first");
				userCity = getDataFromResponse(result, "city", "first");
				userRetailer = getDataFromResponse(result, "retailer", "first");
				userRetailerType = getDataFromResponse(result, "retailer_type", "first");
				userMail = JSONUtil.parseJSONResponse(result, "user_mail");
				userPic= JSONUtil.parseJSONResponse(result, "user_pic");
				// org.json returns a JSON null as the text "null". It is mapped to "0" so the
				// parseInt of the points further down succeeds.
				if(userPoints.equals("null"))
					userPoints = "0";
				JSONObject hiddenJsonObject;
				try {
					
					hiddenJsonObject = new JSONObject(result);
					userLevelBadge = hiddenJsonObject.getJSONArray(
							"level_points").toString();
					// level_points is turned back into text and split, e.g. [100,500,1000] gives
					// "100", "500", "1000", ordered silver, gold, platinum. With fewer than
					// three entries the stored badges stay as they were.
					userMedalCheck=userLevelBadge.substring(1, userLevelBadge.length()- 1).split(",");
					if (userMedalCheck.length >= 3) {
					editsharedPreferences.putString("silver_badge", userMedalCheck[0]);
					editsharedPreferences.putString("gold_badge", userMedalCheck[1]);
					editsharedPreferences.putString("platinum_badge", userMedalCheck[2]);
					// Committed before the thresholds are read back from sharedPreferences further
					// down in this method, so the new values apply at once.
					editsharedPreferences.commit();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					t.send(new HitBuilders.ExceptionBuilder()
							.setDescription(
									new StandardExceptionParser(
											getApplicationContext(), null)
											.getDescription(Thread
													.currentThread().getName(),
													e)).setFatal(false).build());
				}

				List<UserProfileBean> selectQueryData = sandiskDatabaseHandler.getUserProfileData(uid);
				// Whether to insert or update is decided only by a null result from the lookup. A
				// non-null list updates the existing row.
				if (selectQueryData==null) {
					try {
						sandiskDatabaseHandler.insertUserProfileData(uid,
								userName, userMobile, userLevel, userPoints,
								userMail, userZone, userCity, userRetailer, userRetailerType,
								userPic);
					} catch (NumberFormatException e) {
						System.out.println("SandiskDatabse Handler error in firstTimeUserProfile check");
						 e.printStackTrace();
						 t.send(new HitBuilders.ExceptionBuilder()
							.setDescription(
									new StandardExceptionParser(
											getApplicationContext(), null)
									.getDescription(Thread.currentThread().getName(),
											e)).setFatal(false).build());
					} catch (NullPointerException e) {
						e.printStackTrace();
					}		
				} else {
					sandiskDatabaseHandler.updateUserProfile(uid,
							userName, userMobile, userLevel, userPoints,
							userMail, userZone, userCity, userRetailer,userRetailerType,
							userPic);
				}

				// Reloads from the database, so the views show what was stored rather than the
				// freshly parsed strings.
				getOffileUserProfileData();

				// Unlike onCreate, these values are shown without capitalising the first letter.
				nameTextView.setText(dbUserName);
				cityTextView.setText(dbUserCity);
				zoneTextView.setText(dbUserZone);
				pointsTextView.setText(dbUserPoints);
				// Here the server's picture value chooses the image, while onCreate uses the
				// stored one.
				if(userPic.isEmpty()){
					userPicImageView.setImageResource(R.drawable.user_default);
				}else{
					userPicImageView.setImageBitmap(dbUserPic);
				}
				// Same tier logic as onCreate. A parse failure, such as a missing threshold, is
				// ignored and leaves the medal views as they were.
				try{
					silverBadge = Integer.parseInt(sharedPreferences.getString("silver_badge",""));
					goldBadge = Integer.parseInt(sharedPreferences.getString("gold_badge", ""));
					platinumBadge = Integer.parseInt(sharedPreferences.getString("platinum_badge","") );

		            // Medal image place
					int pointForMedol = Integer.parseInt(dbUserPoints);
					if ((pointForMedol >= silverBadge)
							&& (pointForMedol < goldBadge)) {
						userMedolImageView.setImageResource(R.drawable.silver);
						levelTextView.setText("Silver");
					} else if ((pointForMedol >= goldBadge)
							&& (pointForMedol < platinumBadge)) {
						userMedolImageView.setImageResource(R.drawable.gold);
						levelTextView.setText("Gold");
					} else if (pointForMedol >= platinumBadge) {
						userMedolImageView.setImageResource(R.drawable.platinum);
						levelTextView.setText("Platinum");
					}else{
						userMedolImageView.setImageResource(R.drawable.bronze);
						levelTextView.setText("Bronze");
					}
				} catch (Exception e) {
				}
				

			} else {
				// On failure only the dialog is closed; the views keep whatever the cached display
				// set.
				if (progressBar != null)
					progressBar.dismiss();
			}
		}
	}

	/**
	 * Parses the whole response on every call, takes the nested object named by secondParam, then
	 * the named attribute. It returns "" if the top level is not an object or a key is missing,
	 * and it reports JSON errors to analytics.
	 */
	public String getDataFromResponse(String jsonProfileResponse, String attributeName, String secondParam) {
		String attributeValue = "";
		try {
			json = new JSONTokener(jsonProfileResponse).nextValue();
			if (json instanceof JSONObject) {
				
				JSONObject jsonObject = (JSONObject) json;
				JSONObject jObj = jsonObject.getJSONObject(secondParam);
				attributeValue = jObj.getString(attributeName);
			}

		} catch (JSONException ex) {
			ex.printStackTrace();
			t.send(new HitBuilders.ExceptionBuilder()
					.setDescription(
							new StandardExceptionParser(
									getApplicationContext(), null)
									.getDescription(Thread.currentThread()
											.getName(), ex)).setFatal(false).build());
		}
		return attributeValue;
	}

	/**
	 * The first argument becomes the file name, and callers pass the uid. The bitmap is stored in
	 * the UserImages folder under the app's external "Sandisk" files directory.
	 */
	public void downloadUserProfileImages(String userPicName,
			String userPicUrl, String density) {
		Bitmap userPicBitmap = null;
		String fileName="";
		userPicBitmap = ImageDownloader.getBitmapFromURLProduct(userPicUrl, cookie, token, density);
				String picName= userPicName;
				fileName=picName;
				File folderDir = new File(getExternalFilesDir("Sandisk"),"/UserImages");
			new StoreImagesInDevice().saveExternalPrivateStorage(folderDir,fileName,userPicBitmap);
	}

	/**
	 * Copies the stored profile into the static db* fields. If the lookup returns several rows,
	 * the last one wins, and a null lookup leaves every field unchanged. Any exception is printed
	 * and swallowed.
	 */
	public void getOffileUserProfileData(){
		try{
			List<UserProfileBean> selectQueryData = sandiskDatabaseHandler
					.getUserProfileData(uid);
			if (selectQueryData != null) {
				for (UserProfileBean userProfileBean : selectQueryData) {
					dbUserName = userProfileBean.getUserName();
					dbUserZone = userProfileBean.getUserZone();
					dbUserCity = userProfileBean.getUserCity();
					dbUserLevel = userProfileBean.getUserLevel();
					dbUserPoints= userProfileBean.getUserPoints();
					dbTestUserPic=userProfileBean.getDbTestUserPic();
				}
				File folderDir = new File(getExternalFilesDir("Sandisk"),"/UserImages");
				// decodeFile yields null for a missing file, so dbUserPic may be null even when a
				// row exists.
				Bitmap bitmap =BitmapFactory.decodeFile(folderDir+"/"+uid);
				dbUserPic = bitmap;
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the points of the last stored row. It returns 0 when there is no row or the stored
	 * text is not a number, and it also overwrites dbUserPoints.
	 */
	public int getUserPoints(){
		int points=0;
		try {
			List<UserProfileBean> selectQueryData = sandiskDatabaseHandler
					.getUserProfileData(uid);
			if (selectQueryData != null) {
				for (UserProfileBean userProfileBean : selectQueryData) {
					dbUserPoints = userProfileBean.getUserPoints();
					points=Integer.parseInt(dbUserPoints);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return points;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Plays the custom slide animation after the default back handling finishes the activity.
		overridePendingTransition(R.anim.right_in_details,
				R.anim.right_out_left_in_details);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-reads the flag on each resume and rebuilds the options menu so it reflects the
		// current value.
		isPitchAlreadyRunning=sharedPreferences.getBoolean("isPitchAlreadyRunning", false);
		invalidateOptionsMenu() ;
	}
	/**
	 * Fills the static version fields from the package manager. On failure they stay null and the
	 * failure is reported through t, which must already be set.
	 */
	private void getAppDetails() {
		try {
			PackageInfo pInfo = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			versionName = pInfo.versionName;
			versionCode = String.valueOf(pInfo.versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			t.send(new HitBuilders.ExceptionBuilder()
					.setDescription(
							new StandardExceptionParser(
									getApplicationContext(), null)
									.getDescription(Thread.currentThread()
											.getName(), e)).setFatal(false).build());
		}
	}

	
}
