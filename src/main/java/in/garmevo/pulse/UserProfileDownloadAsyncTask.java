/*
 * Fetches the signed-in user's profile from a web service, saves the profile picture to
 * app-private external storage, and writes the profile into a local database and badge thresholds
 * into shared preferences. userProfileDataInBackground first stores the handler, preferences, uid,
 * cookie and token, then runs an AsyncTask. The network call and image download happen in
 * doInBackground, and onPostExecute starts a plain thread that parses the response through
 * getDataFromResponse and stores it. Most of this state is static, so overlapping calls share and
 * overwrite the same values.
 */
package in.garmevo.pulse;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.garmevo.pulse.POJO.UserProfileBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.imagedownload.ImageDownloader;
import in.garmevo.pulse.util.JSONUtil;
import in.garmevo.pulse.webservices.WebserviceGarmevoUtil;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

//Custom class made to singularise the user profile download procedure through background execution
public class UserProfileDownloadAsyncTask {

	

	//Webservice Specific
	private static String Cookie, Token;

	//Device Specific
	public static FacesDatabaseHandler sandiskDatabaseHandler;
	public static SharedPreferences sharedPreferences;
	public static SharedPreferences.Editor editsharedPreferences;
	
	private Context contxt;

	private static Object json;
	private static String userName, userMobile, userPoints, userLevelBadge,
			userLevel, userMedalCheck[], uid, userZone, userCity, userRetailer,
			userRetailerType, userPic, userMail,jsonProfileResponse;

	public void userProfileDataInBackground(final ProgressDialog progressBar,

			Context context,

			String cookie, String token, final String url,
			final boolean isFirstTimeHomepage, final ProgressBar bar,
			final TextView pText) {

		// These assignments come before the task starts because doInBackground and
		// downloadUserProfileImages read them. The uid falls back to an empty string when the
		// login preferences hold none.
		sandiskDatabaseHandler = new FacesDatabaseHandler(context);
		sharedPreferences = context.getSharedPreferences("garmevo_login_check",
				0);
		uid = sharedPreferences.getString("uid", "");
		editsharedPreferences = sharedPreferences.edit();

		Cookie = cookie;
		Token = token;
		contxt = context;

		class backgroundSync extends AsyncTask<String, String, String> {

			@Override
			protected String doInBackground(String... params) {

				jsonProfileResponse = WebserviceGarmevoUtil.callWebServicesGetUserProfileDetails(cookie,
						uid, token,url );
				// Success is judged by a status code that the web service utility leaves in a
				// static field after the call, compared against the string 200.
				if (WebserviceGarmevoUtil.responseMessageCode
						.equalsIgnoreCase("200")) {
					
					userPic = JSONUtil.parseJSONResponse(
							jsonProfileResponse,
							"user_pic");

					//get the user Density
					String density=sharedPreferences.getString("Density", "0");
					
					downloadUserProfileImages(uid, userPic,density);

					return jsonProfileResponse;
				} else {
					// FALSE is a marker that onPostExecute checks to skip all parsing and storing.
					return "FALSE";
				}

			}

			@Override
			protected void onPostExecute(final String result) {

				//set initial
				if(bar!=null){
				bar.setProgress(10);
				pText.setText("10%");
				}
				

				if (!result.equalsIgnoreCase("FALSE")) {

					// Parsing and database writes run on a new thread rather than on the UI thread
					// that calls onPostExecute.
					Thread userProfile = new Thread(new Runnable() {
						@Override
						public void run() {

							// Each value is read from the nested object under the key first; a
							// missing key yields an empty string.
							userName = getDataFromResponse(result,
									"rsp_name", "first");
							userMobile = getDataFromResponse(result,
									"rsp_mobile", "first");
							userLevel = getDataFromResponse(result,
									"rsp_level", "first");
							userPoints = getDataFromResponse(result,
									"points", "first");
							userZone = getDataFromResponse(result,
									"zone", "first");
							userCity = getDataFromResponse(result,
									"city", "first");
							userRetailer = getDataFromResponse(result,
									"retailer", "first");
							userRetailerType = getDataFromResponse(result,
									"retailer_type", "first");

							userMail = JSONUtil.parseJSONResponse(result,
									"user_mail");
							userPic = JSONUtil.parseJSONResponse(result, "user_pic");

							JSONObject json;
							try {

								//Get the user Badges , if any
								json = new JSONObject(result);
								userLevelBadge = json.getJSONArray("level_points").toString();

								// The array's text has its brackets stripped and is split on
								// commas. For example, [100,200,300] gives 100, 200 and 300 for
								// silver, gold and platinum. Quoted elements keep their quotes,
								// and fewer than three items leaves the stored badges unchanged.
								userMedalCheck = userLevelBadge.substring(1,
										userLevelBadge.length() - 1).split(",");

								if (userMedalCheck.length >= 3) {
								editsharedPreferences.putString("silver_badge",
										userMedalCheck[0]);
								editsharedPreferences.putString("gold_badge",
										userMedalCheck[1]);
								editsharedPreferences.putString(
										"platinum_badge", userMedalCheck[2]);

								editsharedPreferences.commit();
								}

							} catch (JSONException e) {
								e.printStackTrace();
							}
							

							if (isFirstTimeHomepage) {


								try {

									// check whether the user already exists or
									// not(First to update all the user data)

									List<UserProfileBean> selectQueryData = sandiskDatabaseHandler
											.getUserProfileData(uid);

									long id = 0;

									// A non-null list from getUserProfileData is taken to mean the
									// row exists, so the row is updated; otherwise a new row is
									// inserted.
									if (selectQueryData != null) {

										// user exists in local db

										id = sandiskDatabaseHandler.updateUserProfile(
												uid, userName, userMobile,
												userLevel, userPoints, userMail,
												userZone, userCity,
												userRetailer, userRetailerType,
												userPic);

										System.out.println("user updated");

									} else {

										id = sandiskDatabaseHandler.insertUserProfileData(
												uid, userName, userMobile,
												userLevel, userPoints, userMail,
												userZone, userCity,
												userRetailer, userRetailerType,
												userPic);

										System.out.println("user inserted");

									}

									// The first-time flag is cleared when the write returns a
									// positive value, or when the user already existed even though
									// the update returned zero.
									if (id > 0) {

										editsharedPreferences.putBoolean("is_first_time_inserting", false);
										editsharedPreferences.commit();

									}else if(selectQueryData!=null){
										editsharedPreferences.putBoolean("is_first_time_inserting", false);
										editsharedPreferences.commit();
									}
									
								} catch (NumberFormatException
										exceptionNumberFormat) {

									System.out.println("SandiskDatabse Handler error in firstTimeUserProfile check");
									exceptionNumberFormat.printStackTrace();

								}catch (NullPointerException exceptionNull) {
									exceptionNull.printStackTrace();

								}

								
							}else {
								// Outside the first-time path the row is only updated, never
								// inserted, so a user missing from the table stays missing.
								int updateValue= sandiskDatabaseHandler.updateUserProfile(
									uid, userName, userMobile, userLevel,
									userPoints, userMail, userZone, userCity,
									userRetailer, userRetailerType,
									userPic);
								if(updateValue>0){
								System.out.println("Updated SuccessFully");
								}else{
									System.out.println("Failed");
								}
							}
							
						}
					});

					userProfile.start();
				}
			}

			 
		}

		backgroundSync sync = new backgroundSync();

		sync.execute(null, null, null);

	}

	/**
	 * Parses the whole response on every call and reads attributeName from the object under
	 * secondParam. If the top value is not an object or either key is missing, it returns an empty
	 * string.
	 */
	public String getDataFromResponse(String jsonProfileResponse,
			String attributeName, String secondParam) {
		String attributeValue = "";
		try {

			JSONTokener token = new JSONTokener(jsonProfileResponse);

			json = token.nextValue();

			if (json instanceof JSONObject) {
				JSONObject jsonObject = (JSONObject) json;

				JSONObject jObj = jsonObject.getJSONObject(secondParam);

				attributeValue = jObj.getString(attributeName);

				
			}

		} catch (JSONException ex) {
			ex.printStackTrace();
		}
		return attributeValue;
	}

	/**
	 * Callers pass the uid as userPicName, so the file is named after the user. The bitmap is
	 * fetched with the stored cookie, token and density, and contxt must already be set.
	 */
	public void downloadUserProfileImages(String userPicName, String userPicUrl,String density) {

		Bitmap userPicBitmap = ImageDownloader.getBitmapFromURLProduct(userPicUrl,Cookie,Token,density);

		String filename = userPicName;

		File folderDir = new File(contxt.getExternalFilesDir("Sandisk"),"/UserImages");

		new StoreImagesInDevice().saveExternalPrivateStorage(folderDir,filename, userPicBitmap);

	}
}
