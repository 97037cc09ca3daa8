/*
 * Fetches the home page image in the background and saves it on the device. iconInBackground sets
 * up the static database handler, preferences, cookie and token, then runs an AsyncTask that calls
 * WebserviceGarmevoUtil.callWebServicesGetHomePageImage. Only when the shared status code is "200"
 * does getHomePageImageResponseDataFromResponse read "image_uri", download and store the bitmap
 * through downloadUserProfileImages, and record the uri under "home_page_image". The task returns
 * the raw JSON or "FALSE", and onPostExecute only logs it.
 */
package in.garmevo.pulse;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.garmevo.pulse.POJO.HomepageImageBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.imagedownload.ImageDownloader;
import in.garmevo.pulse.webservices.WebserviceGarmevoUtil;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

public class HomepageImageAsycTask
{
	Context contxt;
	List<HomepageImageBean> inserthomebean;
	public static FacesDatabaseHandler sandiskDatabaseHandler;
	/**
	 * Cookie and Token are static, so a new call to iconInBackground replaces them for any
	 * download still running from an earlier call.
	 */
	private static String Cookie,Token;
	public static SharedPreferences sharedPreferences;
	public static SharedPreferences.Editor editsharedPreferences;
	private static String serverUrl,jsonHomepageImageResponse;
	private static String type;
	boolean isFirstTimeTarget;

	public void iconInBackground(final ProgressDialog progressBar, final Context context, final String cookie, final String token, final String url,Boolean isFirstTimeHomePage,final String mobileSize,final String uniqueDeviceId,final ProgressBar waitpBar, final TextView progressText,final TextView waitProgressText)
	{
		sandiskDatabaseHandler=new FacesDatabaseHandler(context);
		sharedPreferences=context.getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
		editsharedPreferences=sharedPreferences.edit();


		contxt=context;
		Cookie=cookie;
		Token=token;

		final AsyncTask<String, String, String> syncAsyncTask=new AsyncTask<String, String, String>()
		{
			@Override
			protected String doInBackground(String... params)
			{
				// "FALSE" is returned for a non-200 status and also for any exception, because the
				// empty catch leaves this value in place.
				String responseMessage="FALSE";
				try
				{
					// The request always sends type "true".
					type="true";
					jsonHomepageImageResponse=WebserviceGarmevoUtil.callWebServicesGetHomePageImage(cookie,token ,url, mobileSize, type,uniqueDeviceId);
					// The status comes from a shared static field in WebserviceGarmevoUtil, so it
					// is read immediately after the call.
					String jsonHomePageResponseStatus=WebserviceGarmevoUtil.responseMessageCode;
                    Log.i("statusimage", jsonHomePageResponseStatus);

					if(jsonHomePageResponseStatus.equalsIgnoreCase("200"))
					{

						getHomePageImageResponseDataFromResponse(jsonHomepageImageResponse);
						responseMessage=jsonHomepageImageResponse;
					}else{

						responseMessage="FALSE";
					}

				}catch(Exception ex){

				}
				return responseMessage;
			}
			@Override
			protected void onPostExecute(final String s)
			{
				if(!s.equalsIgnoreCase("FALSE"))
				{
					Log.i("result",s);
				}

			}
		};
		// The three null arguments are not read; doInBackground uses the final parameters captured
		// from iconInBackground.
		syncAsyncTask.execute(null,null,null);



	}

	/**
	 * Expects a JSON object with an "image_uri" string; parse and download errors are swallowed,
	 * and the preference is written only after the download and save return.
	 */
	private void getHomePageImageResponseDataFromResponse(final String jsonHomePageResponseStatus) {
		try{
			final JSONObject obj=new JSONObject(jsonHomePageResponseStatus);
			Log.d("d",obj.getString("image_uri"));
			// Falls back to "0" when no "Density" is stored; the value is passed on to
			// downloadUserProfileImages.
			String density =sharedPreferences.getString("Density", "0");


			downloadUserProfileImages("homeimage", obj.getString("image_uri"),density);
			// commit() writes synchronously, which is acceptable here because this runs on the
			// AsyncTask background thread.
			editsharedPreferences.putString("home_page_image", obj.getString("image_uri")).commit();
		}catch(Exception e){

		}
	}
	private void downloadUserProfileImages(String UID, String serverUrl,
			String density) {
		String fn=null;
		// The network download runs on the background thread, since its only caller is reached
		// from doInBackground, and it uses the stored static cookie and token.
		Bitmap profile_pic = ImageDownloader.getBitmapFromURLProduct(serverUrl,Cookie,Token,"5.0");
		fn = UID;
		// The image is saved as file UID, which the only caller sets to "homeimage", inside the
		// "homeimage" folder under the app's external "Sandisk" directory.
		File folderDir=new File(contxt.getExternalFilesDir("Sandisk"),"/homeimage");
		File imagePath=new File(folderDir+"/homeimage");
		BitmapFactory.decodeFile(imagePath.toString());
		StoreImagesInDevice mSaveImages=new StoreImagesInDevice();
		mSaveImages.saveExternalPrivateStorage(folderDir, fn, profile_pic);


	}

}
