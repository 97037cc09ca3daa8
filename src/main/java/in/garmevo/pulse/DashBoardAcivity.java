/*
 * A fragment that shows the signed-in user's points, rank, name and city above a leaderboard list,
 * all drawn from a local database. On creation it reads session values from the
 * "garmevo_login_check" preferences and starts two background web requests. It then fills the
 * screen straight away from whatever the database already holds. When the leaderboard request
 * succeeds, its parsed entries and the user's rank are saved, and the list is rebuilt from the
 * database. When the profile request succeeds, the user's row is inserted or updated and the
 * header is drawn again. Most fields are static, so their values are shared by every instance of
 * the fragment.
 */
package in.garmevo.pulse;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;

import in.garmevo.pulse.POJO.LeaderBoardDataBean;
import in.garmevo.pulse.util.GoogleAnalyticsApplication;
import in.garmevo.pulse.POJO.UserProfileBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.imagedownload.ImageDownloader;
import in.garmevo.pulse.util.JSONUtil;
import in.garmevo.pulse.webservices.WebserviceGarmevoUtil;
import in.garmevo.pulseapp.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class DashBoardAcivity extends Fragment{
	
	View view;
	ExpandableHeightListView leaderBoardlist;
	LeaderBoardListAdapter leaderBoardListAdapter;
	/**
	 * Holds the value last parsed by getDataFromResponse; it is static, so every call and every
	 * instance writes to the same slot.
	 */
	private static Object json;
	private static String jsonProfileResponse;
	
	/**
	 * Session values read from preferences in onCreateView; the background tasks read them later,
	 * so they must be set before those tasks run.
	 */
	private static String uid, rank, cookie, token, url;
	private static Bitmap dbUserPic;
	private static String userName;
	private static String userMobile;
	private static String userLevel;
	private static String userPoints;
	private static String userMail;
	private static String userPic;
	private static String userZone;
	private static String userCity;
	private static String userRetailer;
	private static String userRetailerType;
	/**
	 * Values copied from the last profile row read in getUserDatainfo; the empty-string defaults
	 * leave the labels blank until a row exists.
	 */
	private static String dbUserPoints = "";
	private static String dbUserRank = "";
	private static String dbUserName = "";
	private static String dbUserZone = "";
	private static String dbUserCity;
	private static String dbUserImage;
    
	int points = 0;
	
	/**
	 * The editor is used by getLeaderBoardDataFromResponse to store the rank returned by the
	 * leaderboard call.
	 */
	protected static SharedPreferences sharedPreferences;
	public static SharedPreferences.Editor editsharedPreferences;
	FacesDatabaseHandler sandiskDatabaseHandler;
	TextView pointview,rankview,nameview,zoneview, textPoint, textRank;
	Tracker t;
	
	Typeface tfRegular, tfNormal, tfLight;
	ImageView userImageView;
	RelativeLayout rlLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view=inflater.inflate(R.layout.fragment_dashboard, container,false);
		// initViews looks views up inside the layout just inflated, so it must run after the
		// inflate call.
		initViews();
       
		// The database handler, preferences and session strings are set up before the loads below,
		// because both the synchronous loads and the background tasks use them.
		sandiskDatabaseHandler = new FacesDatabaseHandler(getActivity());
		sharedPreferences = getActivity().getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
		editsharedPreferences = sharedPreferences.edit();
		t = ((GoogleAnalyticsApplication) getActivity().getApplication()).getTracker(GoogleAnalyticsApplication.TrackerName.APP_TRACKER);
		
		uid = sharedPreferences.getString("uid", "");
		rank = sharedPreferences.getString("rank", "");
		cookie = sharedPreferences.getString("Cookie", "" );
		token = sharedPreferences.getString( "token", "" );
		url = getResources().getString( R.string.GARMEVO_SERVER_URL );
		tfNormal = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Light.ttf");
        tfRegular = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Helvetica-Regular.ttf");
        tfLight = Typeface.createFromAsset(getActivity().getAssets(), "fonts/helvetica-normal.ttf");
        
		// The two requests run on worker threads and report back only after this method returns,
		// so the two offline loads that follow draw the cached data first; each task redraws its
		// part when it succeeds.
		getLeaderBoardDataRefresh();
		getOfflineLeaderboardData();
		getUserOfflineRefresh();
	    getUserDatainfo();
		
		nameview.setTypeface(tfRegular);
		zoneview.setTypeface(tfRegular);
		rankview.setTypeface(tfLight);
		pointview.setTypeface(tfLight);
		textPoint.setTypeface(tfLight);
		textRank.setTypeface(tfLight);
	   return view;
	}
	
	/**
	 * Parses the response, takes the object stored under items, and returns its string under key;
	 * for example {"first":{"zone":"North"}} with key "zone" and items "first" gives "North". It
	 * returns "" when the top level is not an object, and on a JSONException it also sends a
	 * non-fatal exception hit to Analytics.
	 */
	public  String getDataFromResponse(String jsonResponse, String key, String items)
	   {
		   
		   String value= "";
		   
		   try{

			   json=new JSONTokener(jsonResponse).nextValue();		 

				if (json instanceof JSONObject) {
					JSONObject jsnobject = (JSONObject) json;	
					JSONObject outputObject = jsnobject.getJSONObject (items);
					value = outputObject.getString(key);					
					
				}
			   
		   }catch(JSONException jsonException){
			   jsonException.printStackTrace();
				t.send(new HitBuilders.ExceptionBuilder()
				.setDescription(
				new StandardExceptionParser(getActivity(), null)
				.getDescription(Thread.currentThread().getName(), jsonException)).setFatal(false).build());
		   }
		   
		   return value;
	   }
	
	/**
	 * Fetches the profile on a worker thread and returns either the raw response or the marker
	 * "FALSE"; on the main thread it parses the fields, inserts or updates the database row, and
	 * redraws the header.
	 */
	private void getUserOfflineRefresh() { 
		
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(
					Void... params) {
				
				String resposeMessage = "FALSE";
				
				jsonProfileResponse = WebserviceGarmevoUtil.callWebServicesGetUserProfileDetails(cookie, uid, token, url);
				
				// The status is read from a static field on WebserviceGarmevoUtil after the call,
				// and compared as the text "200".
				if (WebserviceGarmevoUtil.responseMessageCode.equalsIgnoreCase("200")) {
					
					userPic = JSONUtil.parseJSONResponse(jsonProfileResponse, "user_pic");
					
					resposeMessage = jsonProfileResponse;
				}			
			
				return resposeMessage;
			}
			
			@Override
			protected void onPostExecute(String result) {
				
				if (!(result.equalsIgnoreCase("FALSE"))) {
					
					System.out.println("reslll>>>"+result);
					
					  // These fields all come from the nested "first" object, while the mail and
					  // picture below are read through JSONUtil.parseJSONResponse.
					  userName = getDataFromResponse(result, "rsp_name", "first");
					  userMobile = getDataFromResponse(result, "rsp_mobile", "first");
					  userLevel = getDataFromResponse(result, "rsp_level", "first");
					  userPoints = getDataFromResponse(result, "points", "first");
					  userZone = getDataFromResponse(result, "zone", "first");
					  userCity = getDataFromResponse(result, "city", "first");
					  userRetailer = getDataFromResponse(result, "retailer", "first");
					  userRetailerType = getDataFromResponse(result, "retailer_type", "first");
					
					userMail = JSONUtil.parseJSONResponse(result, "user_mail");
					userPic = JSONUtil.parseJSONResponse(result, "user_pic");
					
					// A JSON null under "points" comes back from getString as the text "null"; it
					// is stored as "0" so that Integer.parseInt in getUserDatainfo can read it.
					if(userPoints.equals("null")){
						userPoints = "0";
					}
					
					// A null result leads to an insert; any list, even an empty one, leads to an
					// update.
					List<UserProfileBean> selectQueryData = sandiskDatabaseHandler.getUserProfileData(uid);
					
					if (selectQueryData == null)
					{					
						// A NumberFormatException from the insert is reported to Analytics, while
						// a NullPointerException is only printed.
						try{
							sandiskDatabaseHandler.insertUserProfileData(uid, userName, userMobile, userLevel, userPoints, userMail, userZone, userCity, userRetailer, userRetailerType, userPic);
						}catch (NumberFormatException e) {
							System.out.println("SandiskDatabse Handler error in firstTimeUserProfile check");
							e.printStackTrace();

							t.send(new HitBuilders.ExceptionBuilder()
							.setDescription(
							new StandardExceptionParser(getContext(), null)
							.getDescription(Thread.currentThread().getName(), e)).setFatal(false).build());
						}
						catch ( NullPointerException e) {
							
							e.printStackTrace();
						}
					}
					else{
						sandiskDatabaseHandler.updateUserProfile(uid, userName, userMobile, userLevel, userPoints, userMail, userZone, userCity, userRetailer, userRetailerType, userPic);
					}
					// Redraws the header from the row just written.
					getUserDatainfo();
				}
			}
		}.execute(null, null, null);
	}
	
   
  
	/**
	 * Builds a new adapter from the stored leaderboard rows and puts it on the list. Any exception
	 * is ignored, so the list keeps its previous adapter. It runs at creation and again after each
	 * successful refresh.
	 */
	private void getOfflineLeaderboardData() {
		try {
			List<LeaderBoardDataBean> leaderboarditems = sandiskDatabaseHandler.getLeaderBoardData();
			

			leaderBoardListAdapter = new LeaderBoardListAdapter(
					getActivity(), R.layout.leaderboard_user_list_item, leaderboarditems);
			// assign the list adapter
		
			leaderBoardlist.setAdapter(leaderBoardListAdapter);	
		} catch (Exception e) {
		}
		
	}
	
	private void initViews() {

		pointview=(TextView)view.findViewById(R.id.user_points);
		rankview=(TextView)view.findViewById(R.id.user_rank);
		nameview=(TextView)view.findViewById(R.id.user_name);
		zoneview=(TextView)view.findViewById(R.id.user_zone);	
		userImageView=(ImageView)view.findViewById(R.id.user_image);
		leaderBoardlist = (ExpandableHeightListView)view.findViewById(R.id.leaderboard_user_list);
		leaderBoardlist.setExpanded(true);
		textPoint=(TextView)view.findViewById(R.id.txt_points);
		textRank=(TextView)view.findViewById(R.id.txt_rank);
		rlLayout = (RelativeLayout)view.findViewById(R.id.rl_image);
	}
	
	@Override
    public void onResume() {
		super.onResume();
	}
	

	/**
	 * Reads the profile rows for uid; if there are several, the last row's values win. It then
	 * loads the saved picture from Sandisk/UserImages/<uid> in the app's external files directory
	 * and draws the header.
	 */
	private void getUserDatainfo() {
		try {
			List<UserProfileBean> selectQueryData = sandiskDatabaseHandler
					.getUserProfileData(uid);

			if (selectQueryData != null) {
				for (UserProfileBean userProfileBean : selectQueryData) {
					
					dbUserPoints = userProfileBean.getUserPoints();
					dbUserRank = userProfileBean.getUserLevel();
					dbUserName= userProfileBean.getUserName();
					dbUserZone=userProfileBean.getUserZone();
					dbUserCity=userProfileBean.getUserCity();
					dbUserImage= userProfileBean.getDbTestUserPic();
					
					// A non-numeric points value throws here; the catch below then skips the
					// picture load for this call, leaving the previous static picture in place.
					points = Integer.parseInt(dbUserPoints);
				}
				File folderDir = new File(getActivity().getExternalFilesDir("Sandisk"), "/UserImages");
				// decodeFile gives null when no file exists, and the default drawable is then used
				// below.
				Bitmap bitmap = BitmapFactory.decodeFile(folderDir + "/" + uid);
				dbUserPic=bitmap;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Any exception while drawing is swallowed, leaving the views as they were.
		try {
			Bitmap localbitmap=BitmapFactory.decodeResource(getResources(), R.drawable.user_default);
			if(dbUserPic==null){			
					dbUserPic=localbitmap;
				}
			
			// The picture is scaled to 150 by 150 before being cropped round.
			Bitmap resized = Bitmap.createScaledBitmap(dbUserPic, 150, 150, true);
			new RoundedBorderImageView(getContext(), null);
			Bitmap outPut=RoundedBorderImageView.getRoundedCroppedBitmap(resized,2);
			if(outPut==null){
				Bitmap usericon=BitmapFactory.decodeResource(getResources(), R.drawable.user_default);
				userImageView.setImageBitmap(usericon);
			}
			else{
				userImageView.setImageBitmap(outPut);
			}
			
		   
			pointview.setText(dbUserPoints);
			// The rank label uses the rank read from preferences at creation, not a database
			// value, so a rank saved by a later refresh appears the next time the view is created.
			rankview.setText(String.valueOf(rank));
			nameview.setText(dbUserName);
			// The zone label shows the city, not dbUserZone, followed by ",India".
			zoneview.setText(String.valueOf(dbUserCity)+","+"India");
	
		} catch (Exception e) {

		}

	}

	
	/**
	 * Fetches the leaderboard on a worker thread, then parses it and saves it to the database
	 * there as well. On a 200 status it returns the response; otherwise, or on any exception, it
	 * returns "FALSE". The main-thread step then reloads the list from the database.
	 */
	private void getLeaderBoardDataRefresh() { 
		
		
		new AsyncTask<Void, Void, String>() {
			
			@Override
			protected String doInBackground(Void... params) {
				try {
					final String jsonLeaderBoarddataresponse = WebserviceGarmevoUtil.callWebServiceToGetLeaderBoardData(cookie, token, url);
					
					System.out.println(" LeaderBoard jsonLeaderBoarddataresponse >>>>>"+jsonLeaderBoarddataresponse);
					
					// The status comes from the shared static field set by the call just made.
					String jsonLeaderBoarddataresponseStringStatus = WebserviceGarmevoUtil.responseMessageCode;
					
					System.out.println(" LeaderBoard jsonLeaderBoarddataresponse >>>>>"+jsonLeaderBoarddataresponseStringStatus);
					
					if (jsonLeaderBoarddataresponseStringStatus.equalsIgnoreCase("200")) {	
						
						getLeaderBoardDataFromResponse(jsonLeaderBoarddataresponse);
					
						return jsonLeaderBoarddataresponse;
					}
				} catch (Exception e) {
					return "FALSE";
				}

				return "FALSE";
			}

			@Override
			protected void onPostExecute(String result) {
				
				if (!(result.equalsIgnoreCase("FALSE"))) {
					
					System.out.println(" JsonResponse"+result);
					getOfflineLeaderboardData();
			
				}
			}

			
		}.execute(null, null, null);
	}
	
	/**
	 * Needs a top-level object with an "output" array and a "rank" string. The rank is committed
	 * to preferences at once, and each element becomes a bean with points and uid parsed as ints.
	 * An element that fails, for example with points "12a", is printed and skipped rather than
	 * ending the loop.
	 */
	private void getLeaderBoardDataFromResponse(String jsonResponse){

		Object jsonObject;
		try {
			jsonObject = new JSONTokener(jsonResponse).nextValue();

			if (jsonObject instanceof JSONObject) {
				

				JSONObject jObj = new JSONObject(jsonResponse);
				JSONArray jsonArray = jObj.getJSONArray("output");
				// This local rank hides the static rank field, so only the preference value
				// changes.
				String rank = jObj.getString("rank");
				
				editsharedPreferences.putString("rank", rank).commit();
				
						
				List<LeaderBoardDataBean>insertData= new ArrayList<LeaderBoardDataBean>();
				
				new ArrayList<LeaderBoardDataBean>();

				for (int a = 0; a < jsonArray.length(); a++) {
					try {
						
							String name = jsonArray.getJSONObject(a).getString("name").toString();
							String city = jsonArray.getJSONObject(a).getString("city").toString();
							String email = jsonArray.getJSONObject(a).getString("email").toString();
							String points = jsonArray.getJSONObject(a).getString("points").toString();
							String uid = jsonArray.getJSONObject(a).getString("uid").toString();
							String uri = jsonArray.getJSONObject(a).getString("uri").toString();
							String zone = jsonArray.getJSONObject(a).getString("zone").toString();
							
							sharedPreferences.getString("Density", "0");

							
							LeaderBoardDataBean lBean = new LeaderBoardDataBean(name, city, email, Integer.parseInt(points), Integer.parseInt(uid), uri, zone);
							insertData.add(lBean);
										
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
		
			
				// The collected list is handed to the database handler even if every element was
				// skipped and it is empty.
				sandiskDatabaseHandler.saveLeaderBoardinfo(insertData);
				
			}
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
	
		
	}
	
	/**
	 * Downloads a bitmap using the session cookie, token and the given density, and saves it under
	 * leaderBoardImages/<uid> in the app's external files directory.
	 */
	private void downloadUserProfileImages(String uid, String uri, String density) {
	
		String uri2 = uri;
		Bitmap userPicBitmap = ImageDownloader.getBitmapFromURLProduct(uri2, cookie, token, density);
		
		String filename = uid;
		
		File folderDir = new File(getActivity().getExternalFilesDir("Sandisk"), "/leaderBoardImages");
		StoreImagesInDevice fch = new StoreImagesInDevice();
		fch.saveExternalPrivateStorage(folderDir, filename, userPicBitmap);	
	
	}
	
   @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.toolbar_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

    	int id = item.getItemId();
        // The settings item is consumed without any action; other items go to the superclass.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
