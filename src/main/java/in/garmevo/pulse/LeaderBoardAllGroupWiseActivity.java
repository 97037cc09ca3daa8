/*
 * Shows a leaderboard screen: the signed-in user's points, rank, name and place in a header, and a
 * list of leaders for the group picked in a spinner. onCreateView copies the login values from
 * preferences into static fields, paints the header from the local profile table through
 * getUserDatainfo, fills the spinner from group names already in the database, and starts
 * getLeaderBoardDataRefresh. That task fetches the leaderboard on a worker thread, where
 * getLeaderBoardDataFromResponse writes leader rows to the database and ranks to preferences.
 * Picking a group then reads both back. The database and preferences are how data moves from the
 * network code to the views.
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
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;

import in.garmevo.pulse.POJO.LeaderBoardDataBean;
import in.garmevo.pulse.POJO.UserProfileBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.imagedownload.ImageDownloader;
import in.garmevo.pulse.util.GarmevoUtil;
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

import tourguide.tourgude.TourGuide;

public class LeaderBoardAllGroupWiseActivity extends Fragment {
    Spinner groupNameSpinner;
    String isVoda;
    int points = 0;
    /**
     * Login values and the server address are static, so every instance of this fragment and its
     * background tasks share them; each onCreateView overwrites them from preferences.
     */
    private static String cookie;
    private static String uid;
    private static String token;
    private static String url;
    private static String jsonProfileResponse;
    private static String userPoints;
    private static String userZone;
    private static String userCity;
    private static String userName;
    private static String userMobile;
    private static String userLevel;
    private static String userMail;
    private static String userRetailer;
    private static String userRetailerType;
    private static String userPic;
    private static String userLevelPoints;
    /**
     * Holds the last value parsed by getDataFromResponse; being static, a call from any instance
     * overwrites it.
     */
    private static Object json;
    private static String rank;
    private static Bitmap dbUserPic;
    TextView nameview;
    TextView zoneview;
    TextView pointview;
    TextView rankview;
    TextView textPoint;
    TextView textRank;

    RoundedImageView userImageView;
    FacesDatabaseHandler sandiskDatabaseHandler;
    ExpandableHeightListView leaderBoardlist;
    LeaderBoardListAdapter leaderBoardListAdapter;
    Toolbar topToolBar;

    View view;
    /**
     * Header values from the profile table. Being static, they keep the last loaded user's values
     * across fragment instances, so when no profile row exists the header shows whatever was
     * loaded before, or these defaults on a first run.
     */
    private static String dbUserPoints = "";
    private static String dbUserRank = "";
    private static String dbUserName = "";
    private static String dbUserZone = "";
    private static String dbUserCity;
    private static String dbUserImage;
    String gid;
    RelativeLayout rl;
    RelativeLayout rlLayout;
    private String isLevi = "";
    private String isIFB = "";

    Tracker t;
    /**
     * Rows for the group currently chosen in the spinner, replaced on every selection.
     */
    List<LeaderBoardDataBean> listdata;
    ArrayAdapter<String> spinnerAdapter;
    Typeface tfNormal, tfRegular, tfLight;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editsharedPreferences;
    /**
     * Group names shown in the spinner; whether this list is empty decides if the refresh task
     * must fill the spinner itself.
     */
    ArrayList<String> spinnerItems = new ArrayList<String>();
    ArrayList<String> gidItems = new ArrayList<String>();
    SharedPreferences.Editor editSharedPreferences;
    TourGuide mTourGuideHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.leader_circle_wise_fragment, container, false);

        // Both flags come from string resources and count as set only when they equal yes exactly:
        // isIFB decides the toolbar and isVoda which group query feeds the spinner.
        isVoda = getActivity().getResources().getString(R.string.isVoda);
        isIFB = getActivity().getResources().getString(R.string.isIFB);

        topToolBar = (Toolbar) view.findViewById(R.id.toolbar);
        // With isIFB set, the toolbar becomes the activity's action bar with a drawer icon as its
        // up button, and setHasOptionsMenu lets onCreateOptionsMenu add the refresh item;
        // otherwise the toolbar is hidden.
        if (isIFB.equals("yes")) {
            setHasOptionsMenu(true);
            topToolBar.setTitle("");
            TextView mTitle = (TextView) topToolBar.findViewById(R.id.toolbar_title);
            mTitle.setText("Leaderboard");
            ((AppCompatActivity) getActivity()).setSupportActionBar(topToolBar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_drawer);
            mTitle.setTypeface(tfNormal);
        } else {
            topToolBar.setVisibility(View.GONE);
        }
        sandiskDatabaseHandler = new FacesDatabaseHandler(getActivity());
        // Missing keys in garmevo_login_check become empty strings, which are passed to the web
        // service calls unchanged.
        sharedPreferences = getActivity().getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
        editsharedPreferences = sharedPreferences.edit();
        uid = sharedPreferences.getString("uid", "");
        cookie = sharedPreferences.getString("Cookie", "");
        token = sharedPreferences.getString("token", "");
        url = getResources().getString(R.string.GARMEVO_SERVER_URL);
        tfNormal = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Light.ttf");
        tfRegular = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Helvetica-Regular.ttf");
        tfLight = Typeface.createFromAsset(getActivity().getAssets(), "fonts/helvetica-normal.ttf");

        rl = (RelativeLayout) view.findViewById(R.id.rl);
        groupNameSpinner = (Spinner) view.findViewById(R.id.categroy_spinner);
        pointview = (TextView) view.findViewById(R.id.user_points);
        rankview = (TextView) view.findViewById(R.id.user_rank);
        nameview = (TextView) view.findViewById(R.id.user_name);
        zoneview = (TextView) view.findViewById(R.id.user_zone);
        userImageView = (RoundedImageView) view.findViewById(R.id.user_image);
        leaderBoardlist = (ExpandableHeightListView) view.findViewById(R.id.leaderboard_user_list);
        leaderBoardlist.setExpanded(true);

        textPoint = (TextView) view.findViewById(R.id.txt_points);
        textRank = (TextView) view.findViewById(R.id.txt_rank);

        rlLayout = (RelativeLayout) view.findViewById(R.id.rl_image);


        // The header is painted from the locally stored profile before any network call, so the
        // last saved values show at once.
        getUserDatainfo();

        nameview.setTypeface(tfRegular);
        zoneview.setTypeface(tfRegular);
        rankview.setTypeface(tfLight);
        pointview.setTypeface(tfLight);

        textPoint.setTypeface(tfLight);
        textRank.setTypeface(tfLight);

        // onPostExecute repeats this same isVoda choice of query, so the two must stay in step.
        if (isVoda.equals("yes"))
            spinnerItems = sandiskDatabaseHandler.getGroupWiseLeaderBoardData();
        else
            spinnerItems = sandiskDatabaseHandler.getAllGroupWiseLeaderBoardData();

        // The tour overlay is cleaned up only while meeting_screen_first is true or absent, since
        // it defaults to true, and a handler has been set.
        if (sharedPreferences.getBoolean("meeting_screen_first", true) && mTourGuideHandler != null) {
            mTourGuideHandler.cleanUp();
        }
        // The refresh runs asynchronously. The spinner below is filled from data stored before
        // this refresh, and is filled when the refresh finishes only if nothing was stored.
        getLeaderBoardDataRefresh();
        if (spinnerItems.size() > 0) {

            spinnerAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_text, spinnerItems);
            spinnerAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
            groupNameSpinner.setAdapter(spinnerAdapter);

        }

        // Selection drives the list: the spinner fires this for the first item once an adapter is
        // set and laid out, and again on every user choice.
        groupNameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                // Rows are looked up by the group's display name, which is also the key used for
                // the group rank below.
                listdata = sandiskDatabaseHandler.getGroupWiseLeaderBoardDataByGroupName(groupNameSpinner.getSelectedItem().toString());
                leaderBoardListAdapter = new LeaderBoardListAdapter(getActivity(), R.layout.leaderboard_user_list_item, listdata);
                leaderBoardlist.setAdapter(leaderBoardListAdapter);


                // getLeaderBoardDataFromResponse stores each group's rank under g_ plus the group
                // name; before any refresh has stored one this is empty, and it replaces the
                // overall rank that getUserDatainfo put in the same view.
                rank = sharedPreferences.getString("g_" + groupNameSpinner.getSelectedItem().toString(), "");


                rankview.setText(String.valueOf(rank));
                getActivity().overridePendingTransition(R.anim.rightt_to_leftanimation, R.anim.left_to_right_anim);

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });


        topToolBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem arg0) {
                // Only action_settings does anything: it refreshes all data when online and shows
                // a toast otherwise. Every click returns true, so it counts as handled.
                switch (arg0.getItemId()) {
                    case R.id.action_settings:
                        if (GarmevoUtil.isOnline(getActivity()))
                            NavigationDrawerBaseActivity.refreshAllData(getActivity());
                        else ToastUserMessage.message(getActivity(), "No internet connection.");
                        break;
                    default:
                }
                return true;
            }
        });
        return view;
    }

    /**
     * This method will parse the string Response from the Server and based on
     * the TagName ,it will return the DataValues.
     *
     * @param jsonProfileResponse2 - String Response from the Server.
     * @param tagName              - String TagName which is to be checked.
     * @param objectName           - String ObjectName which is to be parsed.
     * @return - String returns DataValue within the matching tagName.
     */
    public String getDataFromResponse(String jsonProfileResponse2, String tagName, String objectName) {
        // Gives an empty string when the text is not a JSON object, the named object or tag is
        // missing, or parsing fails. For example, with {"first":{"city":"Pune"}}, tag city and
        // object first give Pune, while tag zone gives empty text. A JSON null under the tag comes
        // back as the text null.
        String data = "";
        JSONObject jObj;
        try {
            json = new JSONTokener(jsonProfileResponse2).nextValue();

            if (json instanceof JSONObject) {
                JSONObject jsnobject = (JSONObject) json;
                jObj = jsnobject.getJSONObject(objectName);
                data = jObj.getString(tagName);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // A parse error is sent to analytics only when a tracker has been set; either way the
            // method returns normally.
            if (t != null) {
                t.send(new HitBuilders.ExceptionBuilder()
                        .setDescription(new StandardExceptionParser(getActivity(), null).getDescription(Thread.currentThread().getName(), e))
                        .setFatal(false).build());
            }
        }
        return data;
    }


    /**
     * Fetches the user's profile on a worker thread, then on the main thread saves it to the
     * profile table and repaints the header.
     */
    private void getUserOfflineRefresh() {

        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {
                String status = "FALSE";
                jsonProfileResponse = WebserviceGarmevoUtil.callWebServicesGetUserProfileDetails(cookie, uid, token, url);

                // Any status other than 200 leaves status as FALSE, which onPostExecute treats as
                // failure and then does nothing.
                String jsonProfileResponseStringStatus = WebserviceGarmevoUtil.responseMessageCode;
                if (jsonProfileResponseStringStatus.equalsIgnoreCase("200")) {
                    userPic = JSONUtil.parseJSONResponse(jsonProfileResponse, "user_pic");
                    status = jsonProfileResponse;
                }

                return status;
            }

            @Override
            protected void onPostExecute(String result) {

                if (!result.equalsIgnoreCase("FALSE")) {
                    System.out.println("reslll>>>" + result);
                    // Name, mobile, level, points, zone, city and retailer fields are read from
                    // the object named first; mail, picture and level points are read through
                    // JSONUtil instead.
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
                    userLevelPoints = JSONUtil.parseJSONResponse(result, "user_level_points");

                    // A JSON null for points arrives as the text null and is stored as 0.
                    if (userPoints.equals("null"))
                        userPoints = "0";


                    List<UserProfileBean> selectQueryData = null;

                    // A null lookup result means no row exists for this uid, so a row is inserted;
                    // otherwise the existing row is updated.
                    selectQueryData = sandiskDatabaseHandler.getUserProfileData(uid);

                    if (selectQueryData == null) {
                        try {
                            sandiskDatabaseHandler.insertUserProfileData(uid, userName, userMobile, userLevel, userPoints,
                                    userMail, userZone, userCity, userRetailer, userRetailerType, userPic, userLevelPoints);
                        } catch (NumberFormatException ne) {
                            System.out.println("SandiskDatabse Handler error in firstTimeUserProfile check");
                            ne.printStackTrace();
                            // A number-format error on insert goes to analytics only when a
                            // tracker exists, while a NullPointerException is only printed.
                            if (t != null) {
                                t.send(new HitBuilders.ExceptionBuilder()
                                        .setDescription(new StandardExceptionParser(getContext(), null).getDescription(Thread.currentThread().getName(), ne))
                                        .setFatal(false).build());
                            }
                        } catch (NullPointerException npe) {
                            npe.printStackTrace();
                        }

                    } else {
                        sandiskDatabaseHandler.updateUserProfile(uid, userName, userMobile, userLevel, userPoints, userMail,
                                userZone, userCity, userRetailer, userRetailerType, userPic, userLevelPoints);
                    }

                    // The header is repainted from the table just written rather than from the
                    // parsed fields.
                    getUserDatainfo();
                }
            }
        }.execute(null, null, null);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Paints the header from the local profile table. The first try loads values and the picture,
     * the second sets the views, so a failure while loading still leaves the previous static
     * values on screen; errors in either are swallowed.
     */
    private void getUserDatainfo() {
        try {
            List<UserProfileBean> selectQueryData = sandiskDatabaseHandler.getUserProfileData(uid);
            File folderDir;
            if (selectQueryData != null) {
                // If several rows come back, the last one's values are kept.
                for (UserProfileBean userProfileBean : selectQueryData) {
                    dbUserPoints = userProfileBean.getUserPoints();
                    dbUserRank = userProfileBean.getUserLevel();
                    dbUserName = userProfileBean.getUserName();
                    dbUserZone = userProfileBean.getUserZone();
                    dbUserCity = userProfileBean.getUserCity();
                    dbUserImage = userProfileBean.getDbTestUserPic();

                    // An empty or non-numeric points value throws here, and the catch below then
                    // skips the log and the picture load for this call.
                    points = Integer.parseInt(dbUserPoints);
                }
                Log.i("UserName", dbUserName);
                // The picture is read from the file named by uid under UserImages in the app's
                // external files folder Sandisk; decodeFile gives null for a missing or unreadable
                // file, and the image view then keeps what it had.
                folderDir = new File(getActivity().getExternalFilesDir("Sandisk"), "/UserImages");
                dbUserPic = BitmapFactory.decodeFile(folderDir + "/" + uid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (dbUserPic != null) {
                userImageView.setImageBitmap(dbUserPic);
            }

            pointview.setText(dbUserPoints);
            // The overall rank comes from the rank preference saved by
            // getLeaderBoardDataFromResponse, not from the profile table.
            String rank = sharedPreferences.getString("rank", "");
            rankview.setText(rank);
            nameview.setText(dbUserName);
            zoneview.setText(dbUserCity + "," + dbUserZone);
        } catch (Exception e) {
        }
    }

    /**
     * Fetches the leaderboard on a worker thread and stores it there, so the database already
     * holds the new rows by the time onPostExecute runs.
     */
    private void getLeaderBoardDataRefresh() {

        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {
                try {

                    String jsonLeaderBoarddataresponse = WebserviceGarmevoUtil.callWebServiceToGetLeaderBoardData(cookie, token, url);
                    System.out.println(" LeaderBoard jsonLeaderBoarddataresponse >>>>>" + jsonLeaderBoarddataresponse);
                    // The status code is read from a static on WebserviceGarmevoUtil, so it has to
                    // be read right after the call it belongs to.
                    String jsonLeaderBoarddataresponseStringStatus = WebserviceGarmevoUtil.responseMessageCode;
                    System.out.println(" LeaderBoard jsonLeaderBoarddataresponse >>>>>" + jsonLeaderBoarddataresponseStringStatus);
                    if (jsonLeaderBoarddataresponseStringStatus.equalsIgnoreCase("200")) {
                        // Parsing and database writes happen here on the worker thread, not in
                        // onPostExecute.
                        getLeaderBoardDataFromResponse(jsonLeaderBoarddataresponse);
                        return jsonLeaderBoarddataresponse;
                    } else {
                        return "FALSE";
                    }

                } catch (Exception e) {
                    return "FALSE";
                }
            }

            @Override
            protected void onPostExecute(String result) {

                // A spinner that already had groups is not reloaded, so groups new in this refresh
                // appear only when the fragment's view is created again.
                if (!result.equalsIgnoreCase("FALSE")) {
                    System.out.println(" JsonResponse" + result);
                    // A first open found no groups stored, so the spinner is filled now.
                    if (spinnerItems.size() == 0 && getActivity() != null) {
                        spinnerItems = isVoda.equals("yes") ? sandiskDatabaseHandler.getGroupWiseLeaderBoardData() : sandiskDatabaseHandler.getAllGroupWiseLeaderBoardData();
                        spinnerAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_text, spinnerItems);
                        spinnerAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                        groupNameSpinner.setAdapter(spinnerAdapter);
                    }
                }
            }
        }.execute(null, null, null);

    }

    /**
     * Turns the leaderboard JSON into database rows and preferences. The top object must hold
     * output, circle_leaders and rank; if any is missing, a JSONException ends the method before
     * anything is written.
     */
    private void getLeaderBoardDataFromResponse(String jsonLeaderBoarddataresponse) {
        try {

            Object json = new JSONTokener(jsonLeaderBoarddataresponse).nextValue();


            if (json instanceof JSONObject) {

                JSONObject main_obj = new JSONObject(jsonLeaderBoarddataresponse);
                JSONArray dataJsonArray = main_obj.getJSONArray("output");
                JSONArray circleJsonArray = main_obj.getJSONArray("circle_leaders");
                String rank = main_obj.getString("rank");
                // The overall rank is committed at once, before any circle is read.
                editsharedPreferences.putString("rank", rank).commit();

                List<LeaderBoardDataBean> insertData = new ArrayList<LeaderBoardDataBean>();
                List<LeaderBoardDataBean> insertCircleData = new ArrayList<LeaderBoardDataBean>();

                // Each circle is parsed in its own try: a bad entry, such as a gid of 12a failing
                // Integer.parseInt, stops that circle at that point, yet its rank preference and
                // any leaders already added stay.
                for (int count = 0; count < circleJsonArray.length(); count++) {
                    try {
                        String circleGid = circleJsonArray.getJSONObject(count).getString("gid").toString();
                        String circle_rank = circleJsonArray.getJSONObject(count).getString("rank").toString();
                        String circle_name = circleJsonArray.getJSONObject(count).getString("group_name").toString();
                        // Each group's rank is committed under g_ plus its name, the key the
                        // spinner listener reads; two circles with the same name keep the later
                        // rank.
                        editsharedPreferences.putString("g_" + circle_name, circle_rank).commit();
                        JSONArray jsonArrayLeaders = circleJsonArray.getJSONObject(count).getJSONArray("group_leaders");
                        for (int j = 0; j < jsonArrayLeaders.length(); j++) {
                            String leaderName = jsonArrayLeaders.getJSONObject(j).getString("name").toString();
                            String leaderPoints = jsonArrayLeaders.getJSONObject(j).getString("points").toString();
                            String leaderUid = jsonArrayLeaders.getJSONObject(j).getString("uid").toString();
                            String leaderMail = jsonArrayLeaders.getJSONObject(j).getString("email").toString();
                            String leaderZone = jsonArrayLeaders.getJSONObject(j).getString("zone").toString();
                            String leaderCity = jsonArrayLeaders.getJSONObject(j).getString("city").toString();
                            String leaderUri = jsonArrayLeaders.getJSONObject(j).getString("uri").toString();
                            // Each leader row carries its circle's gid and name; gid, points and
                            // uid must be whole numbers or the circle's loop stops.
                            LeaderBoardDataBean lBean = new LeaderBoardDataBean(Integer.parseInt(circleGid), circle_name, leaderName, Integer.parseInt(leaderPoints), Integer.parseInt(leaderUid), leaderMail, leaderZone, leaderCity, leaderUri);
                            insertCircleData.add(lBean);
                        }
                    } catch (Exception e) {
                    }
                }


                // Circle rows are saved in one batch, even when the list is empty because every
                // circle failed.
                sandiskDatabaseHandler.insertCircleLeaderBoardinfo(insertCircleData);
                // The overall leaders in output are parsed one try per entry, so a bad entry is
                // printed and skipped while the rest are kept.
                for (int count = 0; count < dataJsonArray.length(); count++) {
                    try {
                        String name = dataJsonArray.getJSONObject(count).getString("name").toString();
                        String city = dataJsonArray.getJSONObject(count).getString("city").toString();
                        String email = dataJsonArray.getJSONObject(count).getString("email").toString();
                        String points = dataJsonArray.getJSONObject(count).getString("points").toString();
                        String uid = dataJsonArray.getJSONObject(count).getString("uid").toString();
                        String uri = dataJsonArray.getJSONObject(count).getString("uri").toString();
                        String zone = dataJsonArray.getJSONObject(count).getString("zone").toString();
                        sharedPreferences.getString("Density", "0");
                        // Overall rows carry no group id or name, unlike the circle rows above.
                        LeaderBoardDataBean lBean = new LeaderBoardDataBean(name, city, email, Integer.parseInt(points), Integer.parseInt(uid), uri, zone);
                        insertData.add(lBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // All parsed overall rows are saved in one call after the loop.
                sandiskDatabaseHandler.saveLeaderBoardinfo(insertData);
            }

        } catch (JSONException jex) {
            jex.printStackTrace();
        }

    }

    /**
     * Android calls this only after setHasOptionsMenu(true), which happens only in the isIFB
     * branch of onCreateView.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {


        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.toolbar_menu, menu);
    }


    /**
     * Downloads a leader's picture using the session cookie and token and the given density, and
     * saves it under leaderBoardImages in the external files folder Sandisk, named by uid.
     */
    private void downloadUserProfileImages(String uid, String uri, String density) {

        Bitmap userPicBitmap = ImageDownloader.getBitmapFromURLProduct(uri, cookie, token, density);

        String filename = uid;
        File folderDir = new File(getActivity().getExternalFilesDir("Sandisk"), "/leaderBoardImages");
        new StoreImagesInDevice().saveExternalPrivateStorage(folderDir, filename, userPicBitmap);
    }


}
