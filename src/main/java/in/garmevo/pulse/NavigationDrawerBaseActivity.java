/*
 * Builds the base screen that other activities extend to get a left navigation drawer around their
 * own layout. setContentView nests the subclass layout inside the drawer layout; navigationDrawer
 * then loads session values from the "garmevo_login_check" preferences, fills the profile header
 * from the local database and builds a drawer list whose entries depend on the flavour flags read
 * from string resources. A tap on an entry is mapped by position to an activity launch or a
 * logout, through one of four switch tables that must match the order in which the list was built.
 * The static refreshAllData reuses the static session fields set in navigationDrawer to show one
 * progress dialog and start a background service plus a set of download tasks.
 */
package in.garmevo.pulse;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import in.garmevo.pulse.POJO.DrawerItem;
import in.garmevo.pulse.POJO.UserProfileBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulseapp.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses call setContentView and then navigationDrawer in onCreate; the drawer toggle exists
 * only after navigationDrawer, and onPostCreate, onConfigurationChanged and onOptionsItemSelected
 * all dereference it.
 */
@SuppressWarnings("deprecation")
public class NavigationDrawerBaseActivity extends AppCompatActivity {

    /**
     * Logged-in user id from preferences; it keys both the profile database query and the profile
     * image file name.
     */
    protected static String uid;
    protected Activity activity;
    /**
     * Drawer entries in display order; the index of each entry is the position that the switch
     * tables below branch on, so adding or moving an entry shifts every later case.
     */
    protected List<DrawerItem> mDataList;
    protected DrawerLayout mDrawerLayout;
    protected CustomDrawerAdapter adapter;
    protected ActionBarDrawerToggle mDrawerToggle;
    protected LinearLayout mDrawerLinear;
    protected RelativeLayout mDrawerProfile;
    protected ListView mDrawerList;
    protected RoundedImageView userImage;
    protected TextView userName, version;
    protected TextView userPoints, userZone, userCity;
    protected FrameLayout actContent;
    protected SharedPreferences.Editor editSharedPreferences;
    /**
     * Static so that refreshAllData can read it; it is assigned only in navigationDrawer, so
     * refreshAllData called before any navigationDrawer in the process has no preferences to read.
     */
    protected static SharedPreferences sharedPreferences;
    /**
     * Flavour flags copied from string resources in navigationDrawer and compared against the
     * literal "yes"; together they decide which entries the drawer shows and which switch table
     * handles taps.
     */
    protected static String isSchand;
    protected static String isGenwork;
    protected static String isPulseOne ;
    protected static String isDell ;
    protected static String isAarambh;
    protected static String isCustomer;
    protected static String isLiza;
    /**
     * Local database access, created in navigationDrawer and used by getUserProfileData to read
     * the stored profile rows for uid.
     */
    FacesDatabaseHandler sandiskDatabaseHandler;

    /**
     * Session cookie and token read from preferences in navigationDrawer, then passed to every
     * download task that refreshAllData starts.
     */
    public static String cookie;
    public static String token;
    /**
     * Handed to the TrendingAsyncTask calls in refreshAllData; this class never assigns them
     * itself.
     */
    static RelativeLayout waitRLayout;
    static TabHost mTabHost;

    /**
     * Server base URL from the GARMEVO_SERVER_URL string resource, set in navigationDrawer and
     * passed to every download task.
     */
    private static String url;
    /**
     * The one dialog that refreshAllData shows and hands to nearly all of its download tasks.
     */
    static ProgressDialog progressBar;
    private static String uniqueDeviceId;
    private static String customValueForScreenSize;
    private static String mobileSize;

    /**
     * First-run flags loaded in refreshAllData from preferences with a default of true, so a key
     * that was never written counts as a first run.
     */
    public static Boolean isFirstTimeHomePage;
    public static Boolean isFirstTimeUser;

    public static Boolean isFirstTimeBroadcastList;
    public static Boolean isFirstTimeCode;


    public static Boolean isTrainingFirstTime;
    public static Boolean isNewsFirstTime;


    private static String LOGTAG = NavigationDrawerBaseActivity.class.getSimpleName();

    /**
     * Both start as the activity title in navigationDrawer.
     */
    CharSequence mTitle;
    CharSequence mDrawerTitle;
    /**
     * True when either the GenWork or the PulseOne flag is "yes"; refreshAllData starts the
     * customer, demographic field and procedure downloads only when it is true.
     */
    public static Boolean isCustomerApp;

    public static Boolean isFirstTimeProductQuestions;

    /**
     * Drawer position of the current screen; a tap on this same position only closes the drawer,
     * because the delayed launch in DrawerItemClickListener is skipped.
     */
    private int selectedPosition = 0;




    private static int RESULT_LOAD_IMAGE = 1;

    private String decodableString;

    protected static String secretCode = "";
    public static String versionName = "";
    /**
     * Light Roboto font loaded from assets and applied to the five header text views.
     */
    Typeface tfNormal;

    /**
     * Wraps every subclass layout in the drawer layout so that the drawer is present on each
     * screen.
     */
    @Override
    @SuppressLint("InflateParams")
    public void setContentView(int layoutResID) {
        // Inflated with no parent because it becomes the root view of the window.
        mDrawerLayout = (DrawerLayout) getLayoutInflater().inflate(R.layout.navigation_drawer_layout, null);
        actContent = (FrameLayout) mDrawerLayout.findViewById(R.id.content_frame);
        // Attaches the subclass layout as a child of content_frame, so the subclass's views sit
        // inside the drawer's content area and findViewById still reaches them.
        getLayoutInflater().inflate(layoutResID, actContent, true);
        super.setContentView(mDrawerLayout);
    }

    /**
     * The drawer toggle gets the first chance to handle the item, which is how the home icon opens
     * and closes the drawer.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }else{
        return true;
         }

    }

    /**
     * Must run after setContentView, because it looks up drawer_layout, left_drawer and the header
     * views by id; the DrawerLayout and ListView arguments are not read, as both are found by id
     * and stored into the fields instead.
     */
    protected void navigationDrawer(DrawerLayout mDrawerLayout, ListView mDrawerList, int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Every value below comes from this one private preferences file, and the static fields
        // they fill are later shared by refreshAllData.
        sharedPreferences = getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
        cookie = sharedPreferences.getString("Cookie", "");
        token  = sharedPreferences.getString("token", "");
        url = getResources().getString(R.string.GARMEVO_SERVER_URL);
        uniqueDeviceId = sharedPreferences.getString("unique_device_id","");
        activity = this;
        sandiskDatabaseHandler = new FacesDatabaseHandler(this);
        // uid and sandiskDatabaseHandler have to be set before getUserProfileData runs below,
        // since it queries the database with uid.
        uid = sharedPreferences.getString("uid", "");

        tfNormal = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        isSchand = this.getResources().getString(R.string.isSchand);
        isGenwork = this.getResources().getString(R.string.isGenWork);
        isPulseOne = this.getResources().getString(R.string.isPulseOne);
        isDell = this.getResources().getString(R.string.isDell);
        isAarambh = this.getResources().getString(R.string.isAarambh);
        isLiza = this.getResources().getString(R.string.isLiza);
        mobileSize = sharedPreferences.getString("mobile_size","");


        mTitle = mDrawerTitle = getTitle();


        DrawerLayout drawerLayoutView = (DrawerLayout) findViewById(R.id.drawer_layout);
        ListView drawerListView = (ListView) findViewById(R.id.left_drawer);

        mDrawerLinear = (LinearLayout) findViewById(R.id.menu);
        mDrawerProfile = (RelativeLayout) findViewById(R.id.profile);

        userName = (TextView) findViewById(R.id.user_name);
        version = (TextView) findViewById(R.id.vesion_name);
        userImage = (RoundedImageView) findViewById(R.id.user_image);

        userPoints = (TextView) findViewById(R.id.user_points);
        userZone = (TextView) findViewById(R.id.user_zone);
        userCity = (TextView) findViewById(R.id.user_loc);

        userName.setTypeface(tfNormal);
        version.setTypeface(tfNormal);
        userPoints.setTypeface(tfNormal);
        userZone.setTypeface(tfNormal);
        userCity.setTypeface(tfNormal);

        // The fields are overwritten with the views found by id, which the item click listener and
        // the switch tables use to check the item and close the drawer.
        this.mDrawerLayout = drawerLayoutView;
        this.mDrawerList = drawerListView;

        // Fills the header once now; the drawer open callback refills it each time the drawer
        // opens.
        getUserProfileData();

        if(isGenwork.equals("yes") || isPulseOne.equals("yes")){
            isCustomerApp = true;
        }else{
            isCustomerApp = false;
        }

        // The profile block opens the user's profile; the photo in it opens ProfileImageActivity.
        mDrawerProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NavigationDrawerBaseActivity.this, UserProfileActivity.class));
            }
        });

        // Drawer list contents, worked through per flavour: by default the order is Home, News,
        // Broadcast, Learning, Product, Search, Reports, Document Manager, Outbox, Support, Logout
        // (positions 0 to 10).
        drawerLayoutView.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
        mDataList = new ArrayList<>();

        // Home has icon 0, as do Outbox, Support and Logout below.
        mDataList.add(new DrawerItem("Home", 0));

        // For Aarambh, Dell or Liza all the content entries are left out, so the list is Home,
        // Document Manager, Outbox, Support, Logout, or without Support when Liza is "yes" (Logout
        // then moves from position 4 to 3).
        if(isAarambh.equals("yes") || isDell.equals("yes") || isLiza.equals("yes")){

        }else{
            // PulseOne adds Customer at position 1, which pushes every later entry down by one,
            // for example Logout ends at position 12.
            if(isPulseOne.equals("yes")){
                mDataList.add(new DrawerItem("Customer", R.drawable.ic_news));
            }
            mDataList.add(new DrawerItem("News", R.drawable.ic_ic_news));
            mDataList.add(new DrawerItem("Broadcast", R.drawable.ic_radio));
            mDataList.add(new DrawerItem("Learning", R.drawable.ic_learning));
            mDataList.add(new DrawerItem("Product", R.drawable.ic_products));
            mDataList.add(new DrawerItem("Search", R.drawable.ic_codes));


            // GenWork and Schand both label position 6 as Customer; any other flavour reaching
            // this branch gets Reports there.
            if(isSchand.equals("yes")) {
                mDataList.add(new DrawerItem("Customer", R.drawable.ic_reports));
            }else if(isGenwork.equals("yes")){
                mDataList.add(new DrawerItem("Customer", R.drawable.ic_reports));
            }else if(isAarambh.equals("yes")){
                mDataList.add(new DrawerItem("Capture", R.drawable.ic_reports));
            }else {
                mDataList.add(new DrawerItem("Reports", R.drawable.ic_reports));
            }

            // Pending Submissions follows at position 7 for GenWork and at 8 for PulseOne.
            if(isGenwork.equals("yes") || isPulseOne.equals("yes")){
                mDataList.add(new DrawerItem("Pending Submissions", R.drawable.ic_submissions));
            }

        }

        mDataList.add(new DrawerItem("Document Manager", R.drawable.ic_download_icon_white));

        // Schand leaves out Outbox, so Support moves to 8 and Logout to 9 in the default table.
        if(!isSchand.equals("yes")) {
            mDataList.add(new DrawerItem("Outbox", 0));
        }

        if(isLiza.equals("yes")) {
        }else{
            mDataList.add(new DrawerItem("Support", 0));
        }

        mDataList.add(new DrawerItem("Logout", 0));

        // The selected position goes into the adapter so that the current screen's entry can be
        // shown as selected.
        adapter = new CustomDrawerAdapter(this, R.layout.drawer_custom_single_layout, mDataList, selectedPosition);
        drawerListView.setAdapter(adapter);

        drawerListView.setOnItemClickListener(new DrawerItemClickListener());
        // On close and on open the options menu is invalidated; on open the profile header is also
        // reloaded, so changes saved elsewhere appear the next time the drawer opens.
        mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayoutView, R.drawable.ic_drawer, R.string.drawer_open, R.string.drawer_close) {
            public void onDrawerClosed(View view) {
                invalidateOptionsMenu();
            }

            public void onDrawerOpened(View drawerView) {
                invalidateOptionsMenu();
                getUserProfileData();
            }
        };
        drawerLayoutView.setDrawerListener(mDrawerToggle);
        // A tap on the photo inside the header is handled by its own listener.
        userImage.setOnClickListener(new ProfileImageClickListener());

    }
    /**
     * Reads the profile rows for uid and writes name plus mail, version, city and points into the
     * header; when several rows come back each overwrites the texts, so the last row wins.
     */
    public void getUserProfileData() {
       try {
           List<UserProfileBean> list = sandiskDatabaseHandler.getUserProfileData(uid);
           // The installed app version name, read from the package manager; this local variable
           // hides the static versionName field.
           String versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
           // A null list leaves the header unchanged, and the image is then not loaded either.
           if (list != null) {
               for (UserProfileBean userProfileBean : list) {
                   userName.setText(userProfileBean.getUserName() + "\n" + userProfileBean.getUserMail());
                   version.setText("Version Name: " + versionName);

                   userZone.setText(userProfileBean.getUserCity());
                   userPoints.setText("Points:" + userProfileBean.getUserPoints());

               }

               // The photo is read from the UserImages folder under the app's external "Sandisk"
               // files directory, named after uid, for example UserImages/42 when uid is "42".
               File imagePath = new File(getExternalFilesDir("Sandisk"), "/UserImages");
               String picturePath = imagePath + "/" + uid;
               Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
               // decodeFile gives null when the file is missing or unreadable, and the current
               // image then stays in place.
               if(bitmap!=null)
               {
                   userImage.setImageBitmap(bitmap);
               }
           }

       } catch (Exception e) {
           e.printStackTrace();
       }

    }

    /**
     * Starts a full content refresh: reloads the first-run flags, shows a progress dialog that
     * cannot be cancelled, starts the ConnectionSendDataToServer service, then launches the
     * download tasks one after another with the shared session values. It relies on
     * sharedPreferences, cookie, token, url, uniqueDeviceId and isCustomerApp that
     * navigationDrawer set, and ctx has to be able to show a dialog, which in practice means an
     * Activity.
     */
    public static void refreshAllData(Context ctx) {

        isTrainingFirstTime = sharedPreferences.getBoolean("is_training_first_time", true);
        isNewsFirstTime = sharedPreferences.getBoolean("is_news_first_time", true);
        isFirstTimeBroadcastList = sharedPreferences.getBoolean("is_broadcast_first_time", true);
        isFirstTimeHomePage = sharedPreferences.getBoolean("first_time_home_page", true);
        isFirstTimeUser = sharedPreferences.getBoolean("is_first_time_inserting",true);
        isFirstTimeProductQuestions = sharedPreferences.getBoolean("isFirstTimePitchWizardNew",true);
        // Read here, before any task starts, and passed twice to the demographic field download
        // further down.
        final boolean isFirstDemoFields = sharedPreferences.getBoolean("isFirstTimeConfigFieldList", true);
        // the screen-size class that HomeFragmentActivity stores, sent as mobile_size
        customValueForScreenSize = mobileSize = sharedPreferences.getString("mobile_size", "");

        // Built and shown before any task starts, so every task that receives progressBar gets the
        // same instance that is already on screen.
        progressBar = new ProgressDialog(ctx,R.style.MyTheme);
        progressBar.setCancelable(false);
        progressBar.setMessage("Updating Content - It may take a few seconds");
        progressBar.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        progressBar.show();

        Intent downIntent = new Intent(ctx, ConnectionSendDataToServer.class);
        ctx.startService(downIntent);

        // The inventory sales report is fetched only while isFirstTimeReportSales is true or
        // missing; the inventory summary right after it runs on every refresh with its own
        // first-run flag.
        Boolean isCustomerReportFirstTime = sharedPreferences.getBoolean("isFirstTimeReportSales", true);

        // inventory sales report background service..
        if(isCustomerReportFirstTime) {
            DownloadInventorySalesReportAsyncTask asyncTask = new DownloadInventorySalesReportAsyncTask();
            asyncTask.customerInventoryReportListInBackground(progressBar, ctx, cookie, token, url, isFirstTimeHomePage, null, null, null);
        }
        new DownloadInventorySummaryAsyncTask().customerInventorySummaryListInBackground(progressBar, ctx, cookie, token, url, sharedPreferences.getBoolean("isFirstTimeInvenSummaryList", true));

        //Blog BackgroundAsyc
        BlogListDownloadAsycTask asynTaskForBlog = new BlogListDownloadAsycTask();
        asynTaskForBlog.blogListInBackground(progressBar, ctx, cookie, token, url, isFirstTimeHomePage,customValueForScreenSize, uniqueDeviceId, null, null, null);

        // report  download.
        ManagerAttendanceReportDataDownloadAsynTask asyncReportTask = new ManagerAttendanceReportDataDownloadAsynTask();
        // The attendance report is always requested with true as its flag, whatever the first-run
        // state.
        asyncReportTask.managerAttendanceReportListInBackground(progressBar, ctx, cookie, token, url, true,customValueForScreenSize,null, null, null);

        // ProductNDocument BackgroundAsyc
        TrendingAsyncTask asynTaskForProdduct = new TrendingAsyncTask();
        // Passes the static waitRLayout and mTabHost as they stand at call time.
        asynTaskForProdduct.downloadDocumentInBackground(progressBar, ctx, cookie, token, url, "true", null, null, null, waitRLayout,mTabHost , null);

        //Image Download Asyc
        HomepageImageAsycTask asynTaskForImage = new HomepageImageAsycTask();
        asynTaskForImage.iconInBackground(progressBar, ctx, cookie, token, url, isFirstTimeHomePage, mobileSize, uniqueDeviceId,null,null,null);


        // Issue download
        IssueDownloadAsycTask asyncIssueTask = new IssueDownloadAsycTask();
        asyncIssueTask.issueDataInBackground(progressBar, ctx, cookie, token, url, true, null , null);

        //Lead Customer Download Asyc
        LeadCustomerDownloadAyscTask asynTaskForleadCustomer = new LeadCustomerDownloadAyscTask();
        asynTaskForleadCustomer.LeadCustomerDataownload(progressBar, ctx, cookie, token, url);

        //Category Download Asyc
        CatagoryDownloadAsyncTask asynTaskForCategory = new CatagoryDownloadAsyncTask();
        asynTaskForCategory.Category(progressBar, ctx, cookie, token, url,customValueForScreenSize, isFirstTimeHomePage,null,null);

        //Code BackgroundAsyc
        CodeSearchDownloadAsyncTask asynTaskForCodee = new CodeSearchDownloadAsyncTask();
        // Code search, issue and taxonomy downloads also pass a fixed true instead of a stored
        // first-run flag.
        asynTaskForCodee.codeSearchDataInBackground(progressBar, ctx, cookie, token, url, uniqueDeviceId, true, null ,null);


        //Broadcast BackgroundAsyc
        BroadcastListDownloadAsycTask asynTaskForBraodcastt = new BroadcastListDownloadAsycTask();
        asynTaskForBraodcastt.broadcatListInBackground(progressBar, ctx, cookie, token, url, isFirstTimeBroadcastList, customValueForScreenSize, uniqueDeviceId, null, null, null);

        //User profile Download Asyc
        UserProfileDownloadAsyncTask asynTaskForUser = new UserProfileDownloadAsyncTask();
        asynTaskForUser.userProfileDataInBackground(progressBar, ctx, cookie, token, url, isFirstTimeUser, null , null);


        //News BackgroundAsyc
        NewsDownloadAsyncTask NewstArticle = new NewsDownloadAsyncTask();
        NewstArticle.NewsDownload(progressBar, ctx, cookie, token, url, customValueForScreenSize,isNewsFirstTime, uniqueDeviceId,null,null,null);

        //Monthly Revenue
        MonthlyRevenueTargetDownloadAsyncTask  bonuspoint = new MonthlyRevenueTargetDownloadAsyncTask();
        bonuspoint.monthlyTargetInBackground(progressBar, ctx, cookie, token, url, isFirstTimeHomePage, null, null, null);

        //download audit question list
        DownloadAuditQuestionsAsyncTask task = new DownloadAuditQuestionsAsyncTask();
        // The audit question download gets null in place of the progress dialog.
        task.getQuestionListInBackground(null, ctx, NavigationDrawerBaseActivity.cookie, token, url, null, null);

        //leader Board BackgroundAsyc
        LeaderBoardDataAsyncTask LearderboardDnd = new LeaderBoardDataAsyncTask();
        LearderboardDnd.LeaderBoardDataSownload(progressBar, ctx, cookie, token, url,isFirstTimeHomePage, null, null, null);

        //Traning BackgroundAsyc
        TrainingDownladAsyncTask asynTaskForTrainingg = new TrainingDownladAsyncTask();
        asynTaskForTrainingg.TrainingDownload(progressBar, ctx, cookie, token, url, customValueForScreenSize, isTrainingFirstTime, uniqueDeviceId, null, null, null);

        // edetailing report
        EDetailingDocumentAsycTask asynTaskForEdetailing = new EDetailingDocumentAsycTask();
        asynTaskForEdetailing.edetailingDocumentListInBackground(progressBar, ctx, cookie, token, url, null, null, null);

        //taxonomy BackgroundAsyc
        TaxonomyDownloadAsyncTask asynTaskForTaxoo = new TaxonomyDownloadAsyncTask();
        asynTaskForTaxoo.taxonomyDataInBackground(progressBar, ctx, cookie, token, url, true, null, null, null);


        // report  download.
        ManagerAttendanceReportDataDownloadAsynTask refreshAsyncReportTask = new ManagerAttendanceReportDataDownloadAsynTask();
        // The attendance report task is started again here with the same arguments as before.
        refreshAsyncReportTask.managerAttendanceReportListInBackground(progressBar, ctx, cookie, token, url, true,customValueForScreenSize,null, null, null);

        // ProductNDocument BackgroundAsyc refresh
        TrendingAsyncTask   asynTaskForProdductRefresh = new TrendingAsyncTask();
        // Unlike the earlier TrendingAsyncTask call, this one passes mobileSize in place of null.
        asynTaskForProdductRefresh.downloadDocumentInBackground(progressBar, ctx, cookie, token, url, "true", mobileSize, null, null, waitRLayout,mTabHost, null);

        // customer related data.
        if(isCustomerApp){

            // customer download..
            CustomerDownloadAsyncTask asynTaskForCustomer = new CustomerDownloadAsyncTask();
            asynTaskForCustomer.customerDataInBackground(progressBar, ctx, cookie, token, url,true, null, null);

            // demographic field list download.
            CustomerDownloadDemographicFieldConfigAsyncTask asyncTaskforDemoFields = new CustomerDownloadDemographicFieldConfigAsyncTask();
            // isFirstDemoFields appears both as the first argument and as the fifth.
            asyncTaskforDemoFields.getDemographicKYCFieldConfigDataFromServer(isFirstDemoFields,cookie, token, url, isFirstDemoFields, uniqueDeviceId, ctx, null, null);

            // procedure  details list download.
            CustomerDownloadPitchWizardAsyncTask asyncTaskforProcedureDetails = new CustomerDownloadPitchWizardAsyncTask();
            // Its first-run argument is isFirstTimeProductQuestions, loaded above from the
            // isFirstTimePitchWizardNew key.
            asyncTaskforProcedureDetails.getProcedureDetailsDataFromServer(progressBar,cookie, token, url, isFirstTimeProductQuestions, uniqueDeviceId, ctx, null, null);
        }

        // training course download.
        TrainingCourseDownloadAsyncTask  refreshTHEwEBiTraining = new TrainingCourseDownloadAsyncTask();
        refreshTHEwEBiTraining.TrainingCourseDownload(progressBar, ctx, cookie, token, url, true, uniqueDeviceId, null, null, null, null,null);

    }


    /**
     * ListView click listener in the navigation drawer
     */
    public class DrawerItemClickListener implements AdapterView.OnItemClickListener {
        /**
         * Closes the drawer and checks the tapped row at once, while the screen switch is posted
         * to run 100 ms later on the drawer's message queue; the position is compared with
         * selectedPosition only when the runnable runs.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position,
                                long id) {
                mDrawerLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (position != selectedPosition)
                            selectItemWithoutCustomer(position);
                    }
                }, 100);

            mDrawerLayout.closeDrawer(mDrawerLinear);
            mDrawerList.setItemChecked(position, true);
        }

    }

    /**
     * drawer layout control
     *
     * @param position
     */
    protected void selectItemWithoutCustomer(int position) {

        // Picks the switch table that matches the list built in navigationDrawer: Aarambh, Dell or
        // Liza first, then GenWork, then PulseOne, otherwise the default table below; a flavour
        // that is checked earlier here wins over later ones.
        if(isAarambh.equals("yes") || isDell.equals("yes") || isLiza.equals("yes")){
            nevigationForAarambha(position);

        }else {
            // navigation for GenWork  and Pluse One
            if (isGenwork.equals("yes")) {
                navigationForGenWork(position);

            }else if (isPulseOne.equals("yes")) {
                navigationForPluseOne(position);

            } else{
                // Default table, also used for Schand; positions follow the default list order,
                // for example Reports at 6 opens HomeFragmentActivity on tab 4.
                switch (position) {

                    case 0:
                        // Home only starts the activity; the drawer was already closed by the
                        // click listener.
                        startActivity(new Intent(NavigationDrawerBaseActivity.this, HomeFragmentActivity.class).putExtra("tabPosition", 0));
                        break;

                    // News and Broadcast open the same activity on tab 2, with upTabPos 2 and 1
                    // choosing the inner tab; fromReport 1 is added in each of these launches.
                    case 1:
                        selectedPosition = position;
                        Intent newsintent = new Intent(NavigationDrawerBaseActivity.this, HomeFragmentActivity.class);
                        newsintent.putExtra("tabPosition", 2);
                        newsintent.putExtra("upTabPos", 2);
                        newsintent.putExtra("fromReport", 1);
                        startActivity(newsintent);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                        mDrawerList.setItemChecked(position, true);
                        mDrawerLayout.closeDrawer(mDrawerLinear);
                        break;
                    case 2:
                        selectedPosition = position;
                        Intent radiointent = new Intent(NavigationDrawerBaseActivity.this, HomeFragmentActivity.class);
                        radiointent.putExtra("tabPosition", 2);
                        radiointent.putExtra("upTabPos", 1);
                        radiointent.putExtra("fromReport", 1);
                        startActivity(radiointent);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                        mDrawerList.setItemChecked(position, true);
                        mDrawerLayout.closeDrawer(mDrawerLinear);
                        break;

                    // Learning does not update selectedPosition or set a transition, so a later
                    // tap on it launches the screen again.
                    case 3:
                        Intent trainintent = new Intent(NavigationDrawerBaseActivity.this, HomeFragmentActivity.class);
                        trainintent.putExtra("tabPosition", 3);
                        trainintent.putExtra("upTabPos", 0);
                        trainintent.putExtra("fromReport", 1);
                        startActivity(trainintent);

                        mDrawerList.setItemChecked(position, true);
                        mDrawerLayout.closeDrawer(mDrawerLinear);
                        break;

                    case 4:
                        selectedPosition = position;
                        Intent prointent = new Intent(NavigationDrawerBaseActivity.this, HomeFragmentActivity.class);
                        prointent.putExtra("tabPosition", 1);
                        prointent.putExtra("upTabPos", 0);
                        prointent.putExtra("fromReport", 1);
                        startActivity(prointent);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                        mDrawerList.setItemChecked(position, true);
                        mDrawerLayout.closeDrawer(mDrawerLinear);
                        break;

                    case 5:
                        selectedPosition = position;
                        Intent skuintent = new Intent(NavigationDrawerBaseActivity.this, HomeFragmentActivity.class);
                        skuintent.putExtra("tabPosition", 1);
                        skuintent.putExtra("upTabPos", 1);
                        skuintent.putExtra("fromReport", 1);
                        startActivity(skuintent);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                        mDrawerList.setItemChecked(position, true);
                        mDrawerLayout.closeDrawer(mDrawerLinear);
                        break;

                    // For Schand this entry shows a message instead of opening tab 4, but it still
                    // becomes the selected position.
                    case 6:

                        selectedPosition = position;

                        if (isSchand.equals("yes")) {
                            ToastUserMessage.message(NavigationDrawerBaseActivity.this, "This feature is currently not available.");
                        }

                        else{

                            Intent homeIntent = new Intent(NavigationDrawerBaseActivity.this, HomeFragmentActivity.class);
                            homeIntent.putExtra("tabPosition", 4);
                            homeIntent.putExtra("fromReport", 1);
                            startActivity(homeIntent);
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        }

                        mDrawerList.setItemChecked(position, true);
                        mDrawerLayout.closeDrawer(mDrawerLinear);
                        break;

                    case 7:
                        Intent doc = new Intent(NavigationDrawerBaseActivity.this, DownloadDocumentListActivity.class);
                        startActivity(doc);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                        mDrawerList.setItemChecked(position, true);
                        mDrawerLayout.closeDrawer(mDrawerLinear);
                        break;

                    // With Schand, Outbox is missing from the list, so position 8 is Support and
                    // opens the feedback form; otherwise it is Outbox.
                    case 8:
                        if (isSchand.equals("yes")) {
                            startActivity(new Intent(NavigationDrawerBaseActivity.this, FeadbackFormActivity.class));
                        }

                        else{
                            Intent intent = new Intent(NavigationDrawerBaseActivity.this, OutboxListActivity.class);
                            startActivity(intent);
                        }

                        overridePendingTransition(R.anim.slide_in_right, R.anim.ed_flip_to_middle);

                        mDrawerList.setItemChecked(position, true);
                        mDrawerLayout.closeDrawer(mDrawerLinear);
                        break;

                    case 9:
                        // without the Outbox entry (isSchand) this position is logout
                        if (isSchand.equals("yes")) {
                            logoutCall();
                            break;
                        }
                        Intent support = new Intent(NavigationDrawerBaseActivity.this, FeadbackFormActivity.class);
                        startActivity(support);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.ed_flip_to_middle);

                        mDrawerList.setItemChecked(position, true);
                        mDrawerLayout.closeDrawer(mDrawerLinear);
                        break;

                    // Position 10 is Logout in the default list; logoutCall finishes this
                    // activity, and the lines after it still run on the finishing instance.
                    case 10:
                        logoutCall();
                        overridePendingTransition(R.anim.ed_flip_from_middle, R.anim.ed_flip_to_middle);

                        mDrawerList.setItemChecked(position, true);
                        mDrawerLayout.closeDrawer(mDrawerLinear);
                        break;
                    case 11:
                        sharedPreferences.edit().remove("token").commit();
                        sharedPreferences.edit().remove("uid").commit();
                        sharedPreferences.edit().remove("Cookie").commit();

                        sharedPreferences.edit().remove("already_login").commit();
                        sharedPreferences.edit().remove("rsp_name").commit();
                        sharedPreferences.edit().remove("is_first_time_inserting").commit();
                        Intent logoutIntent = new Intent(NavigationDrawerBaseActivity.this, LoginActivity.class);
                        logoutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(logoutIntent);
                        overridePendingTransition(R.anim.right_in_details, R.anim.right_out_left_in_details);

                        mDrawerList.setItemChecked(position, true);
                        mDrawerLayout.closeDrawer(mDrawerLinear);
                        finish();
                        break;
                    default:
                        break;

                }
            }
        }

    }

    /**
     * Table for PulseOne, whose list has Customer at position 1, so each later entry is one
     * position further than in the default table: Reports at 7, Pending Submissions 8, Document
     * Manager 9, Outbox 10, Support 11, Logout 12.
     */
    private void navigationForPluseOne(int position) {
        switch (position){

            case 0:
                selectedPosition = position;

                // Home starts with no tab extras here, unlike the GenWork table which sets both
                // tabs to 0 explicitly.
                Intent homeintent = new Intent(this, HomeFragmentActivity.class);
                startActivity(homeintent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                mDrawerList.setItemChecked(position, true);
                mDrawerLayout.closeDrawer(mDrawerLinear);
                break;

            // Customer opens tab 0, inner tab 0.
            case 1:
                selectedPosition = position;
                Intent newsintent = new Intent(NavigationDrawerBaseActivity.this, HomeFragmentActivity.class);
                newsintent.putExtra("tabPosition", 0);
                newsintent.putExtra("upTabPos", 0);
                startActivity(newsintent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                mDrawerList.setItemChecked(position, true);
                mDrawerLayout.closeDrawer(mDrawerLinear);
                break;

            case 2:
                selectedPosition = position;
                Intent radiointent = new Intent(NavigationDrawerBaseActivity.this, HomeFragmentActivity.class);
                radiointent.putExtra("tabPosition", 2);
                radiointent.putExtra("upTabPos", 2);
                startActivity(radiointent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                mDrawerList.setItemChecked(position, true);
                mDrawerLayout.closeDrawer(mDrawerLinear);
                break;

            // Broadcast does not update selectedPosition, so tapping it twice launches it twice.
            case 3:
                Intent broadcastintent = new Intent(NavigationDrawerBaseActivity.this, HomeFragmentActivity.class);
                broadcastintent.putExtra("tabPosition", 2);
                broadcastintent.putExtra("upTabPos", 1);
                startActivity(broadcastintent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                mDrawerList.setItemChecked(position, true);
                mDrawerLayout.closeDrawer(mDrawerLinear);
                break;

            case 4:
                selectedPosition = position;
                Intent learningintent = new Intent(NavigationDrawerBaseActivity.this, HomeFragmentActivity.class);
                learningintent.putExtra("tabPosition", 3);
                learningintent.putExtra("upTabPos", 0);
                startActivity(learningintent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                mDrawerList.setItemChecked(position, true);
                mDrawerLayout.closeDrawer(mDrawerLinear);
                break;

            case 5:
                selectedPosition = position;
                Intent prointent = new Intent(this, HomeFragmentActivity.class);
                prointent.putExtra("tabPosition", 1);
                prointent.putExtra("upTabPos", 0);
                startActivity(prointent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                mDrawerList.setItemChecked(position, true);
                mDrawerLayout.closeDrawer(mDrawerLinear);
                break;

            case 6:
                selectedPosition = position;
                Intent skuintent = new Intent(this, HomeFragmentActivity.class);
                skuintent.putExtra("tabPosition", 1);
                skuintent.putExtra("upTabPos", 1);
                startActivity(skuintent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                mDrawerList.setItemChecked(position, true);
                mDrawerLayout.closeDrawer(mDrawerLinear);
                break;

            case 7:

                selectedPosition = position;
                Intent reportintent = new Intent(NavigationDrawerBaseActivity.this, HomeFragmentActivity.class);
                reportintent.putExtra("tabPosition", 4);
                reportintent.putExtra("upTabPos", 0);
                startActivity(reportintent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                mDrawerList.setItemChecked(position, true);
                mDrawerLayout.closeDrawer(mDrawerLinear);
                break;

            case 8:

                Intent pending = new Intent(NavigationDrawerBaseActivity.this, CustomerPendingSubmissionListActivity.class);
                startActivity(pending);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                mDrawerList.setItemChecked(position, true);
                mDrawerLayout.closeDrawer(mDrawerLinear);
                break;

            case 9:
                Intent doc = new Intent(NavigationDrawerBaseActivity.this, DownloadDocumentListActivity.class);
                startActivity(doc);
                overridePendingTransition(R.anim.slide_in_right, R.anim.ed_flip_to_middle);

                mDrawerList.setItemChecked(position, true);
                mDrawerLayout.closeDrawer(mDrawerLinear);
                break;

            case 10:
                Intent intent = new Intent(NavigationDrawerBaseActivity.this, OutboxListActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.ed_flip_from_middle, R.anim.ed_flip_to_middle);

                mDrawerList.setItemChecked(position, true);
                mDrawerLayout.closeDrawer(mDrawerLinear);
                break;

            // Support neither checks the row nor closes the drawer itself; the click listener has
            // already done both.
            case 11:
                startActivity(new Intent(NavigationDrawerBaseActivity.this, FeadbackFormActivity.class));
                overridePendingTransition(R.anim.slide_in_right, R.anim.ed_flip_to_middle);
                break;

            // Logout clears the stored session keys one commit at a time, opens login as a new
            // task that replaces the back stack and finishes this activity, the same steps as
            // logoutCall.
            case 12:
                sharedPreferences.edit().remove("token").commit();
                sharedPreferences.edit().remove("uid").commit();
                sharedPreferences.edit().remove("Cookie").commit();

                sharedPreferences.edit().remove("already_login").commit();
                sharedPreferences.edit().remove("rsp_name").commit();
                sharedPreferences.edit().remove("is_first_time_inserting").commit();
                Intent logoutIntent = new Intent(NavigationDrawerBaseActivity.this, LoginActivity.class);
                logoutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(logoutIntent);
                overridePendingTransition(R.anim.right_in_details, R.anim.right_out_left_in_details);

                mDrawerList.setItemChecked(position, true);
                mDrawerLayout.closeDrawer(mDrawerLinear);
                finish();
                break;

            default:
                break;

        }
    }



    /**
     * Table for GenWork, whose list is Home, News, Broadcast, Learning, Product, Search, Customer,
     * Pending Submissions, Document Manager, Outbox, Support, Logout at positions 0 to 11.
     */
    private void navigationForGenWork(int position) {

        switch (position) {

            case 0:

                selectedPosition = position;
                Intent homeintent = new Intent(NavigationDrawerBaseActivity.this, HomeFragmentActivity.class);
                homeintent.putExtra("tabPosition", 0);
                homeintent.putExtra("upTabPos", 0);
                // Home in this table clears the task, so the back stack is replaced by a fresh
                // HomeFragmentActivity.
                homeintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(homeintent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                mDrawerList.setItemChecked(position, true);
                mDrawerLayout.closeDrawer(mDrawerLinear);
                break;

        case 1:

            selectedPosition = position;
            Intent newsintent = new Intent(this, HomeFragmentActivity.class);
            newsintent.putExtra("tabPosition", 2);
            newsintent.putExtra("upTabPos", 2);
            startActivity(newsintent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

            mDrawerList.setItemChecked(position, true);
            mDrawerLayout.closeDrawer(mDrawerLinear);
            break;
        case 2:
            selectedPosition = position;
            Intent radiointent = new Intent(this, HomeFragmentActivity.class);
            radiointent.putExtra("tabPosition", 2);
            radiointent.putExtra("upTabPos", 1);
            startActivity(radiointent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

            mDrawerList.setItemChecked(position, true);
            mDrawerLayout.closeDrawer(mDrawerLinear);
            break;

        case 3:
            Intent trainintent = new Intent(this, HomeFragmentActivity.class);
            trainintent.putExtra("tabPosition", 3);
            trainintent.putExtra("upTabPos", 0);
            startActivity(trainintent);

            mDrawerList.setItemChecked(position, true);
            mDrawerLayout.closeDrawer(mDrawerLinear);
            break;

        case 4:
            selectedPosition = position;
            Intent prointent = new Intent(this, HomeFragmentActivity.class);
            prointent.putExtra("tabPosition", 1);
            prointent.putExtra("upTabPos", 0);
            startActivity(prointent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

            mDrawerList.setItemChecked(position, true);
            mDrawerLayout.closeDrawer(mDrawerLinear);
            break;

        case 5:
            selectedPosition = position;
            Intent skuintent = new Intent(this, HomeFragmentActivity.class);
            skuintent.putExtra("tabPosition", 1);
            skuintent.putExtra("upTabPos", 1);
            startActivity(skuintent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

            mDrawerList.setItemChecked(position, true);
            mDrawerLayout.closeDrawer(mDrawerLinear);
            break;

        // Customer at position 6; since this table is only reached when GenWork is "yes", the
        // GenWork branch opens HomeFragmentActivity on tab 0, inner tab 0.
        case 6:

            selectedPosition = position;
            if (isSchand.equals("yes")) {
                ToastUserMessage.message(this, "This feature is currently not available.");
            }

            // genwork
            else if (isGenwork.equals("yes")) {

                Intent homeIntent = new Intent(NavigationDrawerBaseActivity.this, HomeFragmentActivity.class);
                homeIntent.putExtra("tabPosition", 0);
                homeIntent.putExtra("upTabPos", 0);
                startActivity(homeIntent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }

            // Pulse One..
            else if(isPulseOne.equals("yes")){

                Intent homeIntent = new Intent(NavigationDrawerBaseActivity.this, HomeFragmentActivity.class);
                homeIntent.putExtra("tabPosition", 4);
                homeIntent.putExtra("upTabPos",0);
                startActivity(homeIntent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

            }

            else{

                Intent homeIntent = new Intent(this, HomeFragmentActivity.class);
                homeIntent.putExtra("tabPosition", 3);
                startActivity(homeIntent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }

            mDrawerList.setItemChecked(position, true);
            mDrawerLayout.closeDrawer(mDrawerLinear);
            break;

        // Position 7 is Pending Submissions whenever GenWork or PulseOne is "yes"; otherwise
        // Document Manager opens.
        case 7:
            // pending submissions for customer apps
            if(isGenwork.equals("yes") || isPulseOne.equals("yes")) {
                Intent pending = new Intent(this, CustomerPendingSubmissionListActivity.class);
                startActivity(pending);
            }

            else
            {
                Intent doc = new Intent(this, DownloadDocumentListActivity.class);
                startActivity(doc);
            }

            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

            mDrawerList.setItemChecked(position, true);
            mDrawerLayout.closeDrawer(mDrawerLinear);
            break;

        // For GenWork, position 8 is Document Manager; the else branch, with logout for Schand and
        // Outbox otherwise, follows the default list order.
        case 8:
            if(isGenwork.equals("yes") || isPulseOne.equals("yes")) {
                Intent doc = new Intent(this, DownloadDocumentListActivity.class);
                startActivity(doc);
            }

            else
            {
                if (isSchand.equals("yes")) {
                    logoutCall();
                }

                else{
                    Intent intent = new Intent(this, OutboxListActivity.class);
                    startActivity(intent);
                }
            }

            overridePendingTransition(R.anim.slide_in_right, R.anim.ed_flip_to_middle);

            mDrawerList.setItemChecked(position, true);
            mDrawerLayout.closeDrawer(mDrawerLinear);
            break;

        // For GenWork this is Outbox; in the else branch the position is treated as logout.
        case 9:
            if(isGenwork.equals("yes") || isPulseOne.equals("yes")) {
                Intent intent = new Intent(this, OutboxListActivity.class);
                startActivity(intent);
            }

            else
            {
                logoutCall();
            }

            overridePendingTransition(R.anim.ed_flip_from_middle, R.anim.ed_flip_to_middle);

            mDrawerList.setItemChecked(position, true);
            mDrawerLayout.closeDrawer(mDrawerLinear);
            break;

        // Support at position 10, then Logout at 11 below.
        case 10:
            Intent support = new Intent(this, FeadbackFormActivity.class);
            startActivity(support);
            overridePendingTransition(R.anim.slide_in_right, R.anim.ed_flip_to_middle);

            mDrawerList.setItemChecked(position, true);
            mDrawerLayout.closeDrawer(mDrawerLinear);
            break;

        case 11:
            sharedPreferences.edit().remove("token").commit();
            sharedPreferences.edit().remove("uid").commit();
            sharedPreferences.edit().remove("Cookie").commit();

            sharedPreferences.edit().remove("already_login").commit();
            sharedPreferences.edit().remove("rsp_name").commit();
            sharedPreferences.edit().remove("is_first_time_inserting").commit();
            Intent logoutIntent = new Intent(NavigationDrawerBaseActivity.this, LoginActivity.class);
            logoutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(logoutIntent);
            overridePendingTransition(R.anim.right_in_details, R.anim.right_out_left_in_details);

            mDrawerList.setItemChecked(position, true);
            mDrawerLayout.closeDrawer(mDrawerLinear);
            finish();
            break;


        default:
            break;
        }
    }

    /**
     * Shared table for Aarambh, Dell and Liza; their short list is Home, Document Manager, Outbox,
     * Support, Logout, with Support missing for Liza.
     */
    private void nevigationForAarambha(int position) {

        switch (position) {

            case 0:
                // Home opens tab 0 with no transition set.
                Intent homeintent = new Intent(NavigationDrawerBaseActivity.this, HomeFragmentActivity.class);
                homeintent.putExtra("tabPosition", 0);
                homeintent.putExtra("upTabPos", 0);
                startActivity(homeintent);

                mDrawerList.setItemChecked(position, true);
                mDrawerLayout.closeDrawer(mDrawerLinear);
                break;

            case 1:
                Intent doc = new Intent(NavigationDrawerBaseActivity.this, DownloadDocumentListActivity.class);
                startActivity(doc);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                mDrawerList.setItemChecked(position, true);
                mDrawerLayout.closeDrawer(mDrawerLinear);
                break;

            case 2:
                Intent intent = new Intent(NavigationDrawerBaseActivity.this, OutboxListActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.ed_flip_to_middle);

                mDrawerList.setItemChecked(position, true);
                mDrawerLayout.closeDrawer(mDrawerLinear);
                break;

            case 3:
                // without the support entry this position is logout
                if (!isLiza.equals("yes")) {
                    Intent support = new Intent(NavigationDrawerBaseActivity.this, FeadbackFormActivity.class);
                    startActivity(support);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.ed_flip_to_middle);
                }

                else{
                    logoutCall();
                }

                mDrawerList.setItemChecked(position, true);
                mDrawerLayout.closeDrawer(mDrawerLinear);
                break;

            // Position 4 exists only when Support is in the list, that is when Liza is not "yes",
            // and then it is Logout.
            case 4:
                logoutCall();
                overridePendingTransition(R.anim.ed_flip_from_middle, R.anim.ed_flip_to_middle);

                mDrawerList.setItemChecked(position, true);
                mDrawerLayout.closeDrawer(mDrawerLinear);
                break;

            case 8:
                sharedPreferences.edit().remove("token").commit();
                sharedPreferences.edit().remove("uid").commit();
                sharedPreferences.edit().remove("Cookie").commit();

                sharedPreferences.edit().remove("already_login").commit();
                sharedPreferences.edit().remove("rsp_name").commit();
                sharedPreferences.edit().remove("is_first_time_inserting").commit();
                Intent logoutIntent = new Intent(NavigationDrawerBaseActivity.this, LoginActivity.class);
                logoutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(logoutIntent);
                overridePendingTransition(R.anim.right_in_details, R.anim.right_out_left_in_details);
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Ends the session: removes token, uid, Cookie, already_login, rsp_name and
     * is_first_time_inserting from preferences, each removal committed on its own so that it is on
     * disk before login starts, then opens LoginActivity with flags that clear the whole task and
     * finishes this activity so Back cannot return here.
     */
    private void logoutCall() {
        sharedPreferences.edit().remove("token").commit();
        sharedPreferences.edit().remove("uid").commit();
        sharedPreferences.edit().remove("Cookie").commit();

        sharedPreferences.edit().remove("already_login").commit();
        sharedPreferences.edit().remove("rsp_name").commit();
        sharedPreferences.edit().remove("is_first_time_inserting").commit();
        Intent logoutIntent = new Intent(NavigationDrawerBaseActivity.this, LoginActivity.class);
        logoutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(logoutIntent);
        overridePendingTransition(R.anim.right_in_details, R.anim.right_out_left_in_details);
        finish();
    }

    /**
     * Opens the screen where the profile picture is changed; onResume reloads the header when that
     * screen reports a change.
     */
    private class ProfileImageClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent updateProfilePicIntent = new Intent(NavigationDrawerBaseActivity.this, ProfileImageActivity.class);
            startActivity(updateProfilePicIntent);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes the new configuration on so that the toggle can reload its drawer indicator.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the toggle's indicator with whether the drawer is open, after the activity state
        // has been restored; mDrawerToggle must already exist, so navigationDrawer has to have run
        // during onCreate.
        mDrawerToggle.syncState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the reload so that a later resume without a new picture does
        // not read the database again.
        if (ProfileImageActivity.userImageChanged) {
            ProfileImageActivity.userImageChanged = false;
            getUserProfileData();
        }


    }

}
