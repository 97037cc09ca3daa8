/*
 * Fetches leaderboard JSON in the background and copies it into local storage.
 * LeaderBoardDataSownload records the session values and opens the database and preferences on the
 * calling thread, then starts an AsyncTask that calls the web service and, on a "200" status,
 * hands the body to getLeaderBoardDataFromResponse. That parser writes the user's rank and each
 * circle's rank to the "garmevo_login_check" preferences, and saves circle leaders and overall
 * leaders through FacesDatabaseHandler. downloadUserProfileImages reads the static session fields
 * and the context set at the start, so it depends on LeaderBoardDataSownload having run first.
 */
package in.garmevo.pulse;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.garmevo.pulse.POJO.LeaderBoardDataBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.imagedownload.ImageDownloader;
import in.garmevo.pulse.webservices.WebserviceGarmevoUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class LeaderBoardDataAsyncTask {

	StoreImagesInDevice storeImagesIndevices = new StoreImagesInDevice();
	
	/**
	 * Static, so every instance shares the last cookie and token passed in, and
	 * downloadUserProfileImages sends these with its image request.
	 */
	public static String Cookie;
	public static String Token;
	
	Context context;
	
	/**
	 * Static handles, set on each LeaderBoardDataSownload call and read by the background parser;
	 * a later call replaces them for any task still running.
	 */
	public static FacesDatabaseHandler sandiskDatabaseHandler ;
	public static SharedPreferences sharedPreferences ;
	public static SharedPreferences.Editor editsharedPreferences ;
	
	public void LeaderBoardDataSownload(final ProgressDialog progressBar, Context context, final String cookie,final String token,
			final String url, Boolean isFirstTimeHomePage, final ProgressBar waitpBar, final TextView progressText, final TextView waitProgressText) {
		 
		try{
			Cookie = cookie;
			Token = token;
			this.context = context;
			sandiskDatabaseHandler = new FacesDatabaseHandler(context);				
			
			sharedPreferences = context.getSharedPreferences(
					"garmevo_login_check", 0);
			editsharedPreferences = sharedPreferences.edit();
			
		}catch(Exception e){}
		
		new AsyncTask<Void, Void, String>() {


			@Override
			protected String doInBackground(Void... params) {
				try{
					String jsonLeaderBoarddataresponse = WebserviceGarmevoUtil.callWebServiceToGetLeaderBoardData(cookie,token,url);
					System.out.println(" LeaderBoard jsonLeaderBoarddataresponse >>>>>"+jsonLeaderBoarddataresponse);
					
					// The status comes from a static field of WebserviceGarmevoUtil, not from the
					// call's return value. Only the string "200" counts as success.
					String jsonLeaderBoarddataresponseStringStatus = WebserviceGarmevoUtil.responseMessageCode;
					System.out.println(" LeaderBoard jsonLeaderBoarddataresponse >>>>>"+jsonLeaderBoarddataresponseStringStatus);
					
					if (jsonLeaderBoarddataresponseStringStatus.equalsIgnoreCase("200")) {
						
						getLeaderBoardDataFromResponse(jsonLeaderBoarddataresponse);
						
						return jsonLeaderBoarddataresponse;
					} 
					
					else {
						return "FALSE";
					}
				}catch(Exception e){
					// Also reached on runtime errors the parser does not catch, such as a null
					// status code or a failing database insert.
					return "FALSE";
				}
			}

			@Override
			protected void onPostExecute(String result) {

				// When waitpBar is non-null, progressText and waitProgressText are taken to be
				// non-null too; the bar moves to 95 whatever the result.
				if(waitpBar !=null){
					waitpBar.setProgress(95);
					progressText.setText("95%");
					waitProgressText.setText("Welcome");
				}
				
				// Because the check ignores case, a body reading "false" is treated as a failure;
				// a real response is only printed, since the data was already stored in
				// doInBackground.
				if(!result.equalsIgnoreCase("FALSE")){
					System.out.println(" JsonResponse"+result);
				}
			}

		}.execute(null, null, null);

	}
	
	private void getLeaderBoardDataFromResponse(String jsonResponse){
		
		try {

			// The tokener only peeks at the top-level value; an array, string or number response
			// skips every write, including the rank and the isFirstTimeTargetRevenue flag.
			Object json = new JSONTokener(jsonResponse).nextValue();
			if (json instanceof JSONObject) {

				JSONObject obj = new JSONObject(jsonResponse);
				// A missing "output", "circle_leaders" or "rank" throws JSONException here, before
				// anything is stored.
				JSONArray jsonArray = obj.getJSONArray("output");
				JSONArray circleJsonArray = obj.getJSONArray("circle_leaders");
				String rank = obj.getString("rank");
				
				editsharedPreferences.putString("rank", rank).commit();					

				List<LeaderBoardDataBean> insertData = new ArrayList<LeaderBoardDataBean>();

				List<LeaderBoardDataBean> insertData2 = new ArrayList<LeaderBoardDataBean>();
				int i,j;
				for (i = 0; i < circleJsonArray.length(); i++) {
					// Each circle has its own try: a missing key or a non-numeric gid, points or
					// uid drops the rest of that circle's leaders, but the circle's rank already
					// written and the leaders added before the failure remain.
					try {
						//for circle
						String gid = circleJsonArray.getJSONObject(i).getString("gid").toString();
						String circle_rank = circleJsonArray.getJSONObject(i).getString("rank").toString();
						String groupName = circleJsonArray.getJSONObject(i).getString("group_name").toString();
						// Keyed by group name, so two circles with the same name leave only the
						// later rank.
						editsharedPreferences.putString("g_"+ groupName,circle_rank).commit();					

						JSONArray jsonArrayLeaders = circleJsonArray.getJSONObject(i).getJSONArray("group_leaders");
						
						for(j=0;j<jsonArrayLeaders.length(); j++){
							String name = jsonArrayLeaders.getJSONObject(j).getString("name").toString();
							String points = jsonArrayLeaders.getJSONObject(j).getString("points").toString();
							String uid = jsonArrayLeaders.getJSONObject(j).getString("uid").toString();
							String email = jsonArrayLeaders.getJSONObject(j).getString("email").toString();
							String zone = jsonArrayLeaders.getJSONObject(j).getString("zone").toString();
							String city = jsonArrayLeaders.getJSONObject(j).getString("city").toString();
							String uri = jsonArrayLeaders.getJSONObject(j).getString("uri").toString();
							
							LeaderBoardDataBean lBean = new LeaderBoardDataBean(Integer.parseInt(gid), groupName, name, Integer.parseInt(points), Integer.parseInt(uid), email, zone, city, uri);
							
							insertData.add(lBean);
	
						}
					}catch(Exception e){}
				}
				
				// Runs even when no circle parsed, passing an empty list.
				sandiskDatabaseHandler.insertCircleLeaderBoardinfo(insertData);
				for (i = 0; i < jsonArray.length(); i++) {
					// Here each leader is caught on its own, so one bad entry is skipped and the
					// rest of the "output" array still reaches insertData2.
					try {

						String name = jsonArray.getJSONObject(i).getString("name").toString();
						String city = jsonArray.getJSONObject(i).getString("city").toString();
						String email = jsonArray.getJSONObject(i).getString("email").toString();
						String points = jsonArray.getJSONObject(i).getString("points").toString();
						String uid = jsonArray.getJSONObject(i).getString("uid").toString();
						String uri = jsonArray.getJSONObject(i).getString("uri").toString();
						String zone = jsonArray.getJSONObject(i).getString("zone").toString();

						String DeviceDensity = sharedPreferences.getString("Density", "0");

						LeaderBoardDataBean lBean = new LeaderBoardDataBean(name,city, email,Integer.parseInt(points),Integer.parseInt(uid), uri, zone);
						
						insertData2.add(lBean);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				sandiskDatabaseHandler.saveLeaderBoardinfo(insertData2);

				// Reached only after both lists were handed to the database without an exception.
				editsharedPreferences.putBoolean("isFirstTimeTargetRevenue", false).commit();

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	
		
	}
	 	
	/**
	 * Downloads one profile picture at the given density using the stored cookie and token, and
	 * writes it under the app's external "Sandisk" files directory in "leaderBoardImages", named
	 * by uid; context must already be set by LeaderBoardDataSownload.
	 */
	private void downloadUserProfileImages(String uid, String uri, String density) {

		Bitmap userPicBitmap = ImageDownloader.getBitmapFromURLProduct(uri,
				Cookie, Token, density);

		final String filename = uid;

		final File folderDir = new File(
				context.getExternalFilesDir("Sandisk"),
				"/leaderBoardImages");

		StoreImagesInDevice storeImagesInDevice = new StoreImagesInDevice();
		storeImagesInDevice.saveExternalPrivateStorage(folderDir, filename,
				userPicBitmap);
	}
	 
}
