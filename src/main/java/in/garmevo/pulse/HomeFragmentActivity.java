/*
 * Runs the app's main screen: a bottom TabHost whose tabs all draw into one shared content
 * container, with a stack of fragments per tab kept in mStacks and shown through the support
 * FragmentManager. Which tabs exist and which fragment starts each one depends on flavour strings
 * read from resources (isPulseOne, isGenWork, isAarambh, isDell, isLiza). When online, onCreate
 * starts a session check and many background download tasks; on a first home-page visit it hides
 * the tabs behind a wait layout. It also schedules a daily alarm, may check the store page for a
 * newer version, and renames stored files once. The tab listener, the broadcast receiver,
 * onNewIntent and setNavigate all lead into pushFragments, and onCreate must fill mStacks before
 * adding tabs, because adding the first tab fires the listener.
 */
package in.garmevo.pulse;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;

import in.garmevo.pulse.POJO.AttendancePendingBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.util.GarmevoUtil;
import in.garmevo.pulse.util.GoogleAnalyticsApplication;
import in.garmevo.pulse.util.JSONUtil;
import in.garmevo.pulse.util.MyVideoView;
import in.garmevo.pulse.webservices.WebserviceGarmevoUtil;
import in.garmevo.pulseapp.ContentsListActivity;
import in.garmevo.pulseapp.R;
import in.garmevo.pulseapp.UpdatesActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Stack;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.Jsoup;

/**
 * Holds all tab and fragment state for the screen; the public methods setCurrentTab,
 * pushFragments, popFragments, hideTab and showTab are the entry points for changing it from
 * outside the class.
 */
@SuppressLint("ResourceAsColor")
public class HomeFragmentActivity extends NavigationDrawerBaseActivity {

    /**
     * Every tab's content factory returns the same realtabcontent view, so switching tabs changes
     * only what pushFragments places in that container.
     */
    private TabHost mTabHost;
    /**
     * Written by pushFragments with the tag of the tab it last ran for.
     */
    private String mPrevTab = "";

    DrawerLayout mDrawerLayout;
    ListView mDrawerList;
	TabWidget tw ;
	Context ctx;

	/**
	 * Maps a tab tag (Home, Content, Update, Learning, Report, Customer, Capture) to the fragments
	 * pushed for that tab, newest on top. The listener, the receiver, popFragments and
	 * onActivityResult read the top entry. A tag without an entry makes mStacks.get return null,
	 * so every tag handed to pushFragments must have been put in onCreate.
	 */
	private HashMap<String, Stack<Fragment>> mStacks;
	/**
	 * Tag of the selected tab, written first in onTabChanged. popFragments and onActivityResult
	 * index mStacks with it, so they depend on a tab change having happened; one always does when
	 * the first tab is added.
	 */
	private String mCurrentTab;
	/**
	 * When this is false and the selected tab's stack is not empty, onTabChanged shows the top
	 * fragment again. Otherwise it resets this to false and pushes a new root fragment. It is
	 * static, so all instances of the activity share it.
	 */
	private static boolean navigation=false;
	public int clickedItemId;
	public String clickedItemName;
	SharedPreferences.Editor editSharedPreferences;
	/**
	 * Session cookie of the form session_name=sessid. onCreate loads it from preferences, every
	 * download task receives it, and LoginBackground replaces it after a successful re-login.
	 */
	public static String cookie;
	/**
	 * Loaded from the token preference in onCreate and passed with the cookie to every web call
	 * started here.
	 */
	public static String token;
	public static String vid;
	private static String uid;
	ProgressDialog pdLoading;
	public JSONArray jsonProductsCategoryListResponseArray;
	public static String jsonProductsCategoryListResponseString;
	private static String jsonPorductsDetailsImagePathResponse;
	public static int videoPosition;
	private static String mobileSize;
	private static String uniqueDeviceId;
	public static Boolean isTrainingFirstTime;
	public static Boolean isNewsFirstTime;
	private static String customValueForScreenSize;
	public static Boolean isFirstTimeHomePage;
	public static Boolean isFirstTimeUser;
	// hashmap for images
	private static HashMap<Integer, Bitmap> dbimgBitmapUrls;
	private static HashMap<Integer, String> productCategoryImagePath;
	public ArrayList<String> listItems;
	public String [] listProCategory;
	private static String[] dbtids;
	private static String[] dblistProCategory;
	private MyVideoView mVideoView;
	private MediaController mediaControls;
	Tracker t;
	private static HashMap<Integer, Bitmap> imgBitmapUrls;
	public static String jsonSettingsResponse;
	public static Intent hIntent;
	ProgressDialog progressBar;
	/**
	 * Result of the last version comparison in checkUpdate; set to false when the store lookup
	 * fails.
	 */
	private static boolean update=false;
	public static String [] productTypeName;
	public static String [] tids;
	public static String url;

	SharedPreferences sharedPreferences;
	AlarmManager am;
	public static Boolean isFirstTimeHomePageTruncate;
	FacesDatabaseHandler sandiskDatabaseHandler;

	ImageView home_delete,home_fullscreen;
	/**
	 * The update dialog that showUpdate opens, kept so onStop can dismiss it.
	 */
	AlertDialog adMain;

	TextView progressText;

	Typeface tfNormal;

	/**
	 * Flavour flags. Each holds a string resource, and only the exact value yes turns a flavour
	 * on. Together they decide which tabs exist, which fragment starts each tab and which icons
	 * are drawn.
	 */
	String isAarambh;
	ArrayList<String> returnsTID=new ArrayList<String>();
	StoreImagesInDevice storeImagesIndevices=new StoreImagesInDevice();
	/**
	 * Created and registered in onCreate only when isLiza is yes; onDestroy unregisters it under
	 * the same test, so the two conditions must change together.
	 */
	MyWebRequestReceiver receiver;
	/**
	 * Written by AttendanceFetch on its background thread and read in its onPostExecute.
	 */
	String jsonResponse,jsonResponseStatus;
	Intent intent;
	Handler refresh = new Handler(Looper.getMainLooper());
	/**
	 * Created in onCreate with no looper argument, so it is tied to the main thread. checkUpdate
	 * posts showUpdate through it from a background thread.
	 */
	private Handler mHandler;
	private String videoResponseCode = "";
	TextView curCoveragePer,curNoIndividualDoc,curAvgCallsPerDay;
	private ImageView mImageView;
	String isGenWork;
	TextView waitProgressText;
	RelativeLayout waitRLayout;
	ProgressBar waitpBar;
	String isPulseOne,isDell,isIFB,isSchand,isGionee;
	String isLiza;
	 public String sCode="";
	 GridView grid;
	 TabHost.TabSpec spec;
    Typeface tfwaitText;

	/**
	 * Runs on every tab switch, including the switch fired when the first tab is added during
	 * initializeBottomTabs. It repaints every indicator grey, paints the selected one blue, and
	 * then chooses the fragment to show. Any exception is sent to Google Analytics as non-fatal,
	 * and the rest of that switch is skipped.
	 */
	TabHost.OnTabChangeListener listener = new TabHost.OnTabChangeListener() {

		@Override
		public void onTabChanged(String tabId) {
			try {
				mCurrentTab = tabId;	

				// reset every tab indicator to its unselected look
				for(int i=0;i<mTabHost.getTabWidget().getChildCount();i++)
				{
					// Flavours are checked in the order Aarambh, GenWork, PulseOne, Dell, then the
					// default, and the icon depends on both the flavour and the child index. In
					// the GenWork layout only four children exist, so index 4 is never reached
					// there.
					if(isAarambh.equals("yes"))
					{
						if(i==0){
							View v = mTabHost.getTabWidget().getChildAt(i);
							ImageView imageView = (ImageView)v.findViewById(R.id.imageView1);
							TextView text = (TextView)v.findViewById(R.id.textView1);  
							imageView.setImageDrawable(HomeFragmentActivity.this.getResources().getDrawable(R.drawable.ic_home25x25));
							text.setTextColor(Color.parseColor("#939597"));
						}else if( i==1)
						{
							View v = mTabHost.getTabWidget().getChildAt(i);
							ImageView imageView = (ImageView)v.findViewById(R.id.imageView1);
							TextView text = (TextView)v.findViewById(R.id.textView1);  
							imageView.setImageDrawable(HomeFragmentActivity.this.getResources().getDrawable(R.drawable.ic_content25x25));
							text.setTextColor(Color.parseColor("#939597"));
						}else if(i==2)
						{
							View v = mTabHost.getTabWidget().getChildAt(i);
							ImageView imageView = (ImageView)v.findViewById(R.id.imageView1);
							TextView text = (TextView)v.findViewById(R.id.textView1);  
							imageView.setImageDrawable(HomeFragmentActivity.this.getResources().getDrawable(R.drawable.ic_updates25x25));
							text.setTextColor(Color.parseColor("#939597"));
						}else if(i==3)
						{
							View v = mTabHost.getTabWidget().getChildAt(i);
							ImageView imageView = (ImageView)v.findViewById(R.id.imageView1);
							TextView text = (TextView)v.findViewById(R.id.textView1);  
							imageView.setImageDrawable(HomeFragmentActivity.this.getResources().getDrawable(R.drawable.ic_learning25x25));
							text.setTextColor(Color.parseColor("#939597"));
						}else if(i==4)
						{
							View v = mTabHost.getTabWidget().getChildAt(i);
							ImageView imageView = (ImageView)v.findViewById(R.id.imageView1);
							TextView text = (TextView)v.findViewById(R.id.textView1);  
							imageView.setImageDrawable(HomeFragmentActivity.this.getResources().getDrawable(R.drawable.ic_report25x25));
							text.setTextColor(Color.parseColor("#939597"));
						}
					}else if(isGenWork.equals("yes")){	
						if(i==0){
							View v = mTabHost.getTabWidget().getChildAt(i);
							ImageView imageView = (ImageView)v.findViewById(R.id.imageView1);
							TextView text = (TextView)v.findViewById(R.id.textView1);  
							imageView.setImageDrawable(HomeFragmentActivity.this.getResources().getDrawable(R.drawable.ic_customer25x25));
							text.setTextColor(Color.parseColor("#939597"));
						}else if( i==1)
						{
							View v = mTabHost.getTabWidget().getChildAt(i);
							ImageView imageView = (ImageView)v.findViewById(R.id.imageView1);
							TextView text = (TextView)v.findViewById(R.id.textView1);  
							imageView.setImageDrawable(HomeFragmentActivity.this.getResources().getDrawable(R.drawable.ic_content25x25));
							text.setTextColor(Color.parseColor("#939597"));
						}else if(i==2)
						{
							View v = mTabHost.getTabWidget().getChildAt(i);
							ImageView imageView = (ImageView)v.findViewById(R.id.imageView1);
							TextView text = (TextView)v.findViewById(R.id.textView1);  
							imageView.setImageDrawable(HomeFragmentActivity.this.getResources().getDrawable(R.drawable.ic_updates25x25));
							text.setTextColor(Color.parseColor("#939597"));
						}else if(i==3)
						{
							View v = mTabHost.getTabWidget().getChildAt(i);
							ImageView imageView = (ImageView)v.findViewById(R.id.imageView1);
							TextView text = (TextView)v.findViewById(R.id.textView1);  
							imageView.setImageDrawable(HomeFragmentActivity.this.getResources().getDrawable(R.drawable.ic_learning25x25));
							text.setTextColor(Color.parseColor("#939597"));
						}
					}else if(isPulseOne.equals("yes"))
					{
						if(i==0){
							View v = mTabHost.getTabWidget().getChildAt(i);
							ImageView imageView = (ImageView)v.findViewById(R.id.imageView1);
							TextView text = (TextView)v.findViewById(R.id.textView1);  
							imageView.setImageDrawable(HomeFragmentActivity.this.getResources().getDrawable(R.drawable.ic_customer25x25));
							text.setTextColor(Color.parseColor("#939597"));
						}else if( i==1)
						{
							View v = mTabHost.getTabWidget().getChildAt(i);
							ImageView imageView = (ImageView)v.findViewById(R.id.imageView1);
							TextView text = (TextView)v.findViewById(R.id.textView1);  
							imageView.setImageDrawable(HomeFragmentActivity.this.getResources().getDrawable(R.drawable.ic_content25x25));
							text.setTextColor(Color.parseColor("#939597"));
						}else if(i==2)
						{
							View v = mTabHost.getTabWidget().getChildAt(i);
							ImageView imageView = (ImageView)v.findViewById(R.id.imageView1);
							TextView text = (TextView)v.findViewById(R.id.textView1);  
							imageView.setImageDrawable(HomeFragmentActivity.this.getResources().getDrawable(R.drawable.ic_updates25x25));
							text.setTextColor(Color.parseColor("#939597"));
						}else if(i==3)
						{
							View v = mTabHost.getTabWidget().getChildAt(i);
							ImageView imageView = (ImageView)v.findViewById(R.id.imageView1);
							TextView text = (TextView)v.findViewById(R.id.textView1);  
							imageView.setImageDrawable(HomeFragmentActivity.this.getResources().getDrawable(R.drawable.ic_learning25x25));
							text.setTextColor(Color.parseColor("#939597"));
						}else if(i==4)
						{
							View v = mTabHost.getTabWidget().getChildAt(i);
							ImageView imageView = (ImageView)v.findViewById(R.id.imageView1);
							TextView text = (TextView)v.findViewById(R.id.textView1);  
							imageView.setImageDrawable(HomeFragmentActivity.this.getResources().getDrawable(R.drawable.ic_report25x25));
							text.setTextColor(Color.parseColor("#939597"));
						}
					}else if(isDell.equals("yes"))
					{
						if(i==0){
							View v = mTabHost.getTabWidget().getChildAt(i);
							ImageView imageView = (ImageView)v.findViewById(R.id.imageView1);
							TextView text = (TextView)v.findViewById(R.id.textView1);  
							imageView.setImageDrawable(HomeFragmentActivity.this.getResources().getDrawable(R.drawable.ic_home25x25));
							text.setTextColor(Color.parseColor("#939597"));
						}else if( i==1)
						{
							View v = mTabHost.getTabWidget().getChildAt(i);
							ImageView imageView = (ImageView)v.findViewById(R.id.imageView1);
							TextView text = (TextView)v.findViewById(R.id.textView1);  
							imageView.setImageDrawable(HomeFragmentActivity.this.getResources().getDrawable(R.drawable.ic_content25x25));
							text.setTextColor(Color.parseColor("#939597"));
						}else if(i==2)
						{
							View v = mTabHost.getTabWidget().getChildAt(i);
							ImageView imageView = (ImageView)v.findViewById(R.id.imageView1);
							TextView text = (TextView)v.findViewById(R.id.textView1);  
							imageView.setImageDrawable(HomeFragmentActivity.this.getResources().getDrawable(R.drawable.ic_updates25x25));
							text.setTextColor(Color.parseColor("#939597"));
						}else if(i==3)
						{
							View v = mTabHost.getTabWidget().getChildAt(i);
							ImageView imageView = (ImageView)v.findViewById(R.id.imageView1);
							TextView text = (TextView)v.findViewById(R.id.textView1);  
							imageView.setImageDrawable(HomeFragmentActivity.this.getResources().getDrawable(R.drawable.ic_learning25x25));
							text.setTextColor(Color.parseColor("#939597"));
						}else if(i==4)
						{
							View v = mTabHost.getTabWidget().getChildAt(i);
							ImageView imageView = (ImageView)v.findViewById(R.id.imageView1);
							TextView text = (TextView)v.findViewById(R.id.textView1);  
							imageView.setImageDrawable(HomeFragmentActivity.this.getResources().getDrawable(R.drawable.ic_report25x25));
							text.setTextColor(Color.parseColor("#939597"));
						}}else{
					
						
			        	// The default branch uses the same icons as Aarambh and Dell, matching the
			        	// Home-first tab set that initializeBottomTabs builds for it.
			        	if(i==0){
							View v = mTabHost.getTabWidget().getChildAt(i);
							ImageView imageView = (ImageView)v.findViewById(R.id.imageView1);
							TextView text = (TextView)v.findViewById(R.id.textView1);  
							imageView.setImageDrawable(HomeFragmentActivity.this.getResources().getDrawable(R.drawable.ic_home25x25));
							text.setTextColor(Color.parseColor("#939597"));
						}else if( i==1)
						{
							View v = mTabHost.getTabWidget().getChildAt(i);
							ImageView imageView = (ImageView)v.findViewById(R.id.imageView1);
							TextView text = (TextView)v.findViewById(R.id.textView1);  
							imageView.setImageDrawable(HomeFragmentActivity.this.getResources().getDrawable(R.drawable.ic_content25x25));
							text.setTextColor(Color.parseColor("#939597"));
						}else if(i==2)
						{
							View v = mTabHost.getTabWidget().getChildAt(i);
							ImageView imageView = (ImageView)v.findViewById(R.id.imageView1);
							TextView text = (TextView)v.findViewById(R.id.textView1);  
							imageView.setImageDrawable(HomeFragmentActivity.this.getResources().getDrawable(R.drawable.ic_updates25x25));
							text.setTextColor(Color.parseColor("#939597"));
						}else if(i==3)
						{
							View v = mTabHost.getTabWidget().getChildAt(i);
							ImageView imageView = (ImageView)v.findViewById(R.id.imageView1);
							TextView text = (TextView)v.findViewById(R.id.textView1);  
							imageView.setImageDrawable(HomeFragmentActivity.this.getResources().getDrawable(R.drawable.ic_learning25x25));
							text.setTextColor(Color.parseColor("#939597"));
						}else if(i==4)
						{
							View v = mTabHost.getTabWidget().getChildAt(i);
							ImageView imageView = (ImageView)v.findViewById(R.id.imageView1);
							TextView text = (TextView)v.findViewById(R.id.textView1);  
							imageView.setImageDrawable(HomeFragmentActivity.this.getResources().getDrawable(R.drawable.ic_report25x25));
							text.setTextColor(Color.parseColor("#939597"));
						}}
				}
				// highlight the selected tab indicator
				if(isAarambh.equals("yes"))
				{

					// The same flavour order is used here. The selected index gets the blue form
					// of its icon and the text colour #0078ff. At index 0, GenWork and PulseOne
					// show ic_customer_blue and the others show ic_homeblue25x25.
					if(mTabHost.getCurrentTab()==0)
					{
						View v = mTabHost.getTabWidget().getChildAt(mTabHost.getCurrentTab());
						ImageView imageView = (ImageView)v.findViewById(R.id.imageView1);
						TextView text = (TextView)v.findViewById(R.id.textView1);  

						imageView.setImageDrawable(HomeFragmentActivity.this.getResources().getDrawable(R.drawable.ic_homeblue25x25));
						text.setTextColor(Color.parseColor("#0078ff"));
					}else if(mTabHost.getCurrentTab()==1)
					{
						View v = mTabHost.getTabWidget().getChildAt(mTabHost.getCurrentTab());
						ImageView imageView = (ImageView)v.findViewById(R.id.imageView1);
						TextView text = (TextView)v.findViewById(R.id.textView1);  
						imageView.setImageDrawable(HomeFragmentActivity.this.getResources().getDrawable(R.drawable.ic_content_blue25x25));
						text.setTextColor(Color.parseColor("#0078ff"));
					}else if(mTabHost.getCurrentTab()==2)
					{
						View v = mTabHost.getTabWidget().getChildAt(mTabHost.getCurrentTab());
						ImageView imageView = (ImageView)v.findViewById(R.id.imageView1);
						TextView text = (TextView)v.findViewById(R.id.textView1);  
						imageView.setImageDrawable(HomeFragmentActivity.this.getResources().getDrawable(R.drawable.ic_updates_blue25x25));
						text.setTextColor(Color.parseColor("#0078ff"));
					}else if(mTabHost.getCurrentTab()==3)
					{
						View v = mTabHost.getTabWidget().getChildAt(mTabHost.getCurrentTab());
						ImageView imageView = (ImageView)v.findViewById(R.id.imageView1);
						TextView text = (TextView)v.findViewById(R.id.textView1);  
						imageView.setImageDrawable(HomeFragmentActivity.this.getResources().getDrawable(R.drawable.ic_learning_blue25x25));
						text.setTextColor(Color.parseColor("#0078ff"));
					}else if(mTabHost.getCurrentTab()==4)
					{
						View v = mTabHost.getTabWidget().getChildAt(mTabHost.getCurrentTab());
						ImageView imageView = (ImageView)v.findViewById(R.id.imageView1);
						TextView text = (TextView)v.findViewById(R.id.textView1);  
						imageView.setImageDrawable(HomeFragmentActivity.this.getResources().getDrawable(R.drawable.ic_report_blue25x25));
						text.setTextColor(Color.parseColor("#0078ff"));
					}
				}else if(isGenWork.equals("yes")){
					if(mTabHost.getCurrentTab()==0)
					{
						View v = mTabHost.getTabWidget().getChildAt(mTabHost.getCurrentTab());
						ImageView imageView = (ImageView)v.findViewById(R.id.imageView1);
						TextView text = (TextView)v.findViewById(R.id.textView1);  
						imageView.setImageDrawable(HomeFragmentActivity.this.getResources().getDrawable(R.drawable.ic_customer_blue));
						text.setTextColor(Color.parseColor("#0078ff"));
					}else if(mTabHost.getCurrentTab()==1)
					{
						View v = mTabHost.getTabWidget().getChildAt(mTabHost.getCurrentTab());
						ImageView imageView = (ImageView)v.findViewById(R.id.imageView1);
						TextView text = (TextView)v.findViewById(R.id.textView1);  
						imageView.setImageDrawable(HomeFragmentActivity.this.getResources().getDrawable(R.drawable.ic_content_blue25x25));
						text.setTextColor(Color.parseColor("#0078ff"));
					}else if(mTabHost.getCurrentTab()==2)
					{
						View v = mTabHost.getTabWidget().getChildAt(mTabHost.getCurrentTab());
						ImageView imageView = (ImageView)v.findViewById(R.id.imageView1);
						TextView text = (TextView)v.findViewById(R.id.textView1);  
						imageView.setImageDrawable(HomeFragmentActivity.this.getResources().getDrawable(R.drawable.ic_updates_blue25x25));
						text.setTextColor(Color.parseColor("#0078ff"));
					}else if(mTabHost.getCurrentTab()==3)
					{
						View v = mTabHost.getTabWidget().getChildAt(mTabHost.getCurrentTab());
						ImageView imageView = (ImageView)v.findViewById(R.id.imageView1);
						TextView text = (TextView)v.findViewById(R.id.textView1);  
						imageView.setImageDrawable(HomeFragmentActivity.this.getResources().getDrawable(R.drawable.ic_learning_blue25x25));
						text.setTextColor(Color.parseColor("#0078ff"));
					}
				}else if(isPulseOne.equals("yes"))
				{
					if(mTabHost.getCurrentTab()==0)
					{
						View v = mTabHost.getTabWidget().getChildAt(mTabHost.getCurrentTab());
						ImageView imageView = (ImageView)v.findViewById(R.id.imageView1);
						TextView text = (TextView)v.findViewById(R.id.textView1);  
						imageView.setImageDrawable(HomeFragmentActivity.this.getResources().getDrawable(R.drawable.ic_customer_blue));
						text.setTextColor(Color.parseColor("#0078ff"));
					}else if(mTabHost.getCurrentTab()==1)
					{
						View v = mTabHost.getTabWidget().getChildAt(mTabHost.getCurrentTab());
						ImageView imageView = (ImageView)v.findViewById(R.id.imageView1);
						TextView text = (TextView)v.findViewById(R.id.textView1);  
						imageView.setImageDrawable(HomeFragmentActivity.this.getResources().getDrawable(R.drawable.ic_content_blue25x25));
						text.setTextColor(Color.parseColor("#0078ff"));
					}else if(mTabHost.getCurrentTab()==2)
					{
						View v = mTabHost.getTabWidget().getChildAt(mTabHost.getCurrentTab());
						ImageView imageView = (ImageView)v.findViewById(R.id.imageView1);
						TextView text = (TextView)v.findViewById(R.id.textView1);  
						imageView.setImageDrawable(HomeFragmentActivity.this.getResources().getDrawable(R.drawable.ic_updates_blue25x25));
						text.setTextColor(Color.parseColor("#0078ff"));
					}else if(mTabHost.getCurrentTab()==3)
					{
						View v = mTabHost.getTabWidget().getChildAt(mTabHost.getCurrentTab());
						ImageView imageView = (ImageView)v.findViewById(R.id.imageView1);
						TextView text = (TextView)v.findViewById(R.id.textView1);  
						imageView.setImageDrawable(HomeFragmentActivity.this.getResources().getDrawable(R.drawable.ic_learning_blue25x25));
						text.setTextColor(Color.parseColor("#0078ff"));
					}else if(mTabHost.getCurrentTab()==4)
					{
						View v = mTabHost.getTabWidget().getChildAt(mTabHost.getCurrentTab());
						ImageView imageView = (ImageView)v.findViewById(R.id.imageView1);
						TextView text = (TextView)v.findViewById(R.id.textView1);  
						imageView.setImageDrawable(HomeFragmentActivity.this.getResources().getDrawable(R.drawable.ic_report_blue25x25));
						text.setTextColor(Color.parseColor("#0078ff"));
					}
				}else if(isDell.equals("yes"))
				{
					if(mTabHost.getCurrentTab()==0)
					{
						View v = mTabHost.getTabWidget().getChildAt(mTabHost.getCurrentTab());
						ImageView imageView = (ImageView)v.findViewById(R.id.imageView1);
						TextView text = (TextView)v.findViewById(R.id.textView1);  

						imageView.setImageDrawable(HomeFragmentActivity.this.getResources().getDrawable(R.drawable.ic_homeblue25x25));
						text.setTextColor(Color.parseColor("#0078ff"));
					}else if(mTabHost.getCurrentTab()==1)
					{
						View v = mTabHost.getTabWidget().getChildAt(mTabHost.getCurrentTab());
						ImageView imageView = (ImageView)v.findViewById(R.id.imageView1);
						TextView text = (TextView)v.findViewById(R.id.textView1);  
						imageView.setImageDrawable(HomeFragmentActivity.this.getResources().getDrawable(R.drawable.ic_content_blue25x25));
						text.setTextColor(Color.parseColor("#0078ff"));
					}else if(mTabHost.getCurrentTab()==2)
					{
						View v = mTabHost.getTabWidget().getChildAt(mTabHost.getCurrentTab());
						ImageView imageView = (ImageView)v.findViewById(R.id.imageView1);
						TextView text = (TextView)v.findViewById(R.id.textView1);  
						imageView.setImageDrawable(HomeFragmentActivity.this.getResources().getDrawable(R.drawable.ic_updates_blue25x25));
						text.setTextColor(Color.parseColor("#0078ff"));
					}else if(mTabHost.getCurrentTab()==3)
					{
						View v = mTabHost.getTabWidget().getChildAt(mTabHost.getCurrentTab());
						ImageView imageView = (ImageView)v.findViewById(R.id.imageView1);
						TextView text = (TextView)v.findViewById(R.id.textView1);  
						imageView.setImageDrawable(HomeFragmentActivity.this.getResources().getDrawable(R.drawable.ic_learning_blue25x25));
						text.setTextColor(Color.parseColor("#0078ff"));
					}else if(mTabHost.getCurrentTab()==4)
					{
						View v = mTabHost.getTabWidget().getChildAt(mTabHost.getCurrentTab());
						ImageView imageView = (ImageView)v.findViewById(R.id.imageView1);
						TextView text = (TextView)v.findViewById(R.id.textView1);  
						imageView.setImageDrawable(HomeFragmentActivity.this.getResources().getDrawable(R.drawable.ic_report_blue25x25));
						text.setTextColor(Color.parseColor("#0078ff"));
					}
				}else{
					
					
			        if(mTabHost.getCurrentTab()==0)
					{
						View v = mTabHost.getTabWidget().getChildAt(mTabHost.getCurrentTab());
						ImageView imageView = (ImageView)v.findViewById(R.id.imageView1);
						TextView text = (TextView)v.findViewById(R.id.textView1);  

						imageView.setImageDrawable(HomeFragmentActivity.this.getResources().getDrawable(R.drawable.ic_homeblue25x25));
						text.setTextColor(Color.parseColor("#0078ff"));
					}else if(mTabHost.getCurrentTab()==1)
					{
						View v = mTabHost.getTabWidget().getChildAt(mTabHost.getCurrentTab());
						ImageView imageView = (ImageView)v.findViewById(R.id.imageView1);
						TextView text = (TextView)v.findViewById(R.id.textView1);  
						imageView.setImageDrawable(HomeFragmentActivity.this.getResources().getDrawable(R.drawable.ic_content_blue25x25));
						text.setTextColor(Color.parseColor("#0078ff"));
					}else if(mTabHost.getCurrentTab()==2)
					{
						View v = mTabHost.getTabWidget().getChildAt(mTabHost.getCurrentTab());
						ImageView imageView = (ImageView)v.findViewById(R.id.imageView1);
						TextView text = (TextView)v.findViewById(R.id.textView1);  
						imageView.setImageDrawable(HomeFragmentActivity.this.getResources().getDrawable(R.drawable.ic_updates_blue25x25));
						text.setTextColor(Color.parseColor("#0078ff"));
					}else if(mTabHost.getCurrentTab()==3)
					{
						View v = mTabHost.getTabWidget().getChildAt(mTabHost.getCurrentTab());
						ImageView imageView = (ImageView)v.findViewById(R.id.imageView1);
						TextView text = (TextView)v.findViewById(R.id.textView1);  
						imageView.setImageDrawable(HomeFragmentActivity.this.getResources().getDrawable(R.drawable.ic_learning_blue25x25));
						text.setTextColor(Color.parseColor("#0078ff"));
					}else if(mTabHost.getCurrentTab()==4)
					{
						View v = mTabHost.getTabWidget().getChildAt(mTabHost.getCurrentTab());
						ImageView imageView = (ImageView)v.findViewById(R.id.imageView1);
						TextView text = (TextView)v.findViewById(R.id.textView1);  
						imageView.setImageDrawable(HomeFragmentActivity.this.getResources().getDrawable(R.drawable.ic_report_blue25x25));
						text.setTextColor(Color.parseColor("#0078ff"));
					}
				}

				// Example: on return to Content after another tab, the Content stack is not empty,
				// so its top fragment is shown again with shouldAdd false and the stack stays the
				// same. On a tab's first selection the stack is empty, so a new root fragment is
				// created and pushed.
				if (mStacks.get(tabId).size() != 0&&navigation==false){
					pushFragments(tabId, mStacks.get(tabId).lastElement(), false,false);
					}
				else {
					navigation=false;
					// These tag strings must exactly match the newTabSpec tags in
					// initializeBottomTabs; a tag that matches none of them pushes nothing.
					if(tabId.equals("Home"))
						pushFragments(tabId, new HomePanelActivity(), false,true);
						
					else if(tabId.equals("Content")){
						// The Content tab starts with ProductCategoryFragment for Aarambh and with
						// ContentsListActivity for every other flavour.
						if(isAarambh.equals("yes"))
						{
							pushFragments(tabId, new ProductCategoryFragment(), false,true);
						}else{
						pushFragments(tabId, new ContentsListActivity(), false,true);
						}
					}
					else if(tabId.equals("Update"))
						pushFragments(tabId, new UpdatesActivity(), false,true);
						
					else if(tabId.equals("Learning"))
						pushFragments(tabId, new TrainingCompleteListActivity(), false,true);
						
					else if(tabId.equals("Capture"))
						pushFragments(tabId, new MeetingFragment(), false,true);
						
					else if(tabId.equals("Report")){
						// The Report tab starts with MonthlySalesReport for PulseOne and with
						// ReportsFragment otherwise.
						if(isPulseOne.equals("yes"))
						{pushFragments(tabId, new MonthlySalesReport(), false,true);
						}
						else
						{
							pushFragments(tabId, new ReportsFragment(), false,true);
						}
					}
					else if(tabId.equals("Customer"))
						if(isGenWork.equals("yes") || isPulseOne.equals("yes"))
						{
							// The Customer tab starts with CustomerListActivity for GenWork or
							// PulseOne and with LeadOverviewFragment for Dell. With none of these
							// flags set, nothing is pushed.
							pushFragments(tabId, new CustomerListActivity(), false,true);
						}else if(isDell.equals("yes"))
						{
							pushFragments(tabId, new LeadOverviewFragment(), false,true);
						}
				}
			} catch (Exception e) {
				// Sends the exception description, built from the thread name and the exception,
				// as a non-fatal Google Analytics hit.
				if (t != null) {
	                t.send(new HitBuilders.ExceptionBuilder()
	                    .setDescription(
	                        new StandardExceptionParser(getApplicationContext(), null)
	                        .getDescription(Thread.currentThread().getName(), e))
	                    .setFatal(false)
	                    .build()
	                );
	            }
			}
		}
	};

	/**
	 * Receives the PROCESS_RESPONSE action with the DEFAULT category and brings the Home tab's
	 * content to the front. If the Home stack is empty, a new HomePanelActivity is pushed;
	 * otherwise the top fragment is shown again without pushing. The selected tab is not changed,
	 * so the Home fragment replaces whatever the content area holds.
	 */
	public class MyWebRequestReceiver extends BroadcastReceiver
	{
		public static final String PROCESS_RESPONSE = "in.garmevo.pulsedemo.intent.action.DATA_PROCESS_RESPONSE";

		@Override
		public void onReceive(Context context, Intent intent) 
		{
			System.out.println("home reciver>>>");

			String tabId = "Home";				
			// The Home stack always exists, because onCreate puts it for every flavour before any
			// broadcast can be registered.
			if (mStacks.get("Home").size() == 0){

				pushFragments(tabId, new HomePanelActivity(), false,true);

			}
			else {
				pushFragments(tabId, mStacks.get(tabId).lastElement(), false,false);
			}
		}		

	}


	@SuppressLint("ResourceAsColor")
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_fragment);

		// The flag values are read before any tab work, because both the listener and
		// initializeBottomTabs compare against them.
		isAarambh=getResources().getString(R.string.isAarambh);
		isGenWork=getResources().getString(R.string.isGenWork);
		isPulseOne=getResources().getString(R.string.isPulseOne);
		isDell=getResources().getString(R.string.isDell);
		mTabHost = (TabHost) findViewById(android.R.id.tabhost);
		waitRLayout = (RelativeLayout) findViewById(R.id.waitRLayout);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);
		waitProgressText=(TextView) findViewById(R.id.waitProgressText);
		mHandler = new Handler();
		waitpBar = (ProgressBar) findViewById(R.id.waitprogressbar);
		progressText=(TextView) findViewById(R.id.progresstext);
		
		am = (AlarmManager) getSystemService(ALARM_SERVICE);
		// the follow-up reminder (TimeAlarm) runs every day at 09:00, from the next 09:00 on
		Calendar nine = Calendar.getInstance();
		nine.set(Calendar.HOUR_OF_DAY, 9);
		nine.set(Calendar.MINUTE, 0);
		nine.set(Calendar.SECOND, 0);
		// Example: if the activity is created at 10:30, today's 09:00 has passed, so the first
		// trigger moves to 09:00 tomorrow; if it is created at 08:00, the alarm fires today.
		if (nine.getTimeInMillis() < System.currentTimeMillis())
			nine.add(Calendar.DAY_OF_MONTH, 1);
		// Request code 0 with FLAG_UPDATE_CURRENT builds an equal PendingIntent on each onCreate.
		// AlarmManager replaces an alarm with an equal intent, so repeated launches keep one daily
		// alarm instead of adding more.
		am.setRepeating(AlarmManager.RTC_WAKEUP, nine.getTimeInMillis(), AlarmManager.INTERVAL_DAY, PendingIntent.getBroadcast(this, 0,
				new Intent(this, TimeAlarm.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		if(isGenWork.equals("yes"))
		{
			progressText.setTextColor(R.color.bluex);
			waitProgressText.setTextColor(R.color.bluex);
		}
		AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
    	anim.setStartTime(100);
    	waitProgressText.startAnimation(anim);
    	tfwaitText = Typeface.createFromAsset(getAssets(),"fonts/helvetica-normal.ttf");
    	waitProgressText.setTypeface(tfwaitText);
		super.navigationDrawer(mDrawerLayout,mDrawerList,0);
		// Kept static so initializeBottomTabs can read the tabPosition extra; onNewIntent
		// overwrites it with the newest intent.
		hIntent=getIntent();

		// force the overflow menu even on devices with a hardware menu key
		try {           
			ViewConfiguration config = ViewConfiguration.get(this);
			Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");

			if (menuKeyField != null) {
				menuKeyField.setAccessible(true);
				menuKeyField.setBoolean(config, false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The tracker is fetched before any code that reports through t runs, including the tab
		// listener that fires during initializeBottomTabs further down.
		t = ((GoogleAnalyticsApplication) this.getApplication()).getTracker(GoogleAnalyticsApplication.TrackerName.APP_TRACKER);
		// All session values come from the garmevo_login_check preference file. Missing keys fall
		// back to an empty string, or to true for the first-time flags, so a fresh install takes
		// the first-time download path.
		sharedPreferences = getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE); 

		editSharedPreferences = sharedPreferences.edit();
		cookie=sharedPreferences.getString("Cookie","");
		token=sharedPreferences.getString("token", "");
		url=getResources().getString(R.string.GARMEVO_SERVER_URL);	

		sandiskDatabaseHandler=new FacesDatabaseHandler(this);
		uid=sharedPreferences.getString("uid", "");
		mobileSize=sharedPreferences.getString("mobile_size", "");
		uniqueDeviceId=sharedPreferences.getString("unique_device_id", "");
		isTrainingFirstTime=sharedPreferences.getBoolean("is_training_first_time",true);
		isNewsFirstTime=sharedPreferences.getBoolean("is_news_first_time",true);
		customValueForScreenSize = getScreenConfiguration();
		// the downloads here and the refresh send this screen-size class as mobile_size
		editSharedPreferences.putString("mobile_size", customValueForScreenSize).commit();
		mobileSize = customValueForScreenSize;

		isFirstTimeHomePage = sharedPreferences.getBoolean("first_time_home_page",true);
		isFirstTimeUser = sharedPreferences.getBoolean("is_first_time_inserting",true);
		tfNormal = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Light.ttf");

		
		isAarambh=getResources().getString(R.string.isAarambh);
		isLiza=getResources().getString(R.string.isLiza);
		
		// The broadcast receiver exists only for the Liza flavour; in every other flavour,
		// receiver stays null.
		if(isLiza.equals("yes")) {
			
			IntentFilter filter = new IntentFilter(MyWebRequestReceiver.PROCESS_RESPONSE);
			filter.addCategory(Intent.CATEGORY_DEFAULT);
			receiver = new MyWebRequestReceiver();
			registerReceiver(receiver, filter);
		}
		
		if(isAarambh.equals("yes"))
		{
			waitRLayout.setBackgroundColor(Color.WHITE);
		}
     	// Nothing is fetched when the device is offline or when the activity was opened with
     	// fromReport set to 1; the stacks and tabs are still built below.
     	if(GarmevoUtil.isOnline(this) && hIntent.getIntExtra("fromReport", 0)!=1)
		{  		
    		try
    		{
        		// Starts the asynchronous session check and returns at once; the downloads that
        		// follow do not wait for it and use the same cookie and token.
        		sessionValidation(url);
	        	// On a first home-page visit, the tab host is hidden and waitRLayout is shown.
	        	// Most tasks get the wait progress bar and texts. TrendingAsyncTask and
	        	// TrainingCourseDownloadAsyncTask are the only tasks here that also receive
	        	// waitRLayout and mTabHost, the two views switched here.
	        	if(isFirstTimeHomePage)
	        	{ 
	        		mTabHost.setVisibility(View.GONE);
	        		waitRLayout.setVisibility(View.VISIBLE);
	        		// The country list is fetched only for Aarambh, and only while the
	        		// country_list_data preference is still true, which is its default.
	        		if(sharedPreferences.getBoolean("country_list_data",true) && 
	        				isAarambh.equals("yes"))
	        		{
	        			new TaxonomyCountryDownloadAsycTask().taxonomyDataInBackground(null, HomeFragmentActivity.this, getResources().getString(R.string.GARMEVO_COUNTRY_LIST_URL), true);
	        		}
	        		
    				new BlogListDownloadAsycTask().blogListInBackground(progressBar, this, cookie,token,url, isFirstTimeHomePage, customValueForScreenSize, uniqueDeviceId,waitpBar,progressText,waitProgressText);
    				new ManagerAttendanceReportDataDownloadAsynTask().managerAttendanceReportListInBackground(progressBar, this, cookie,token,url, true,customValueForScreenSize,waitpBar,progressText,waitProgressText);
    				new HomepageImageAsycTask().iconInBackground(progressBar, this, cookie,token,url, isFirstTimeHomePage, mobileSize,uniqueDeviceId,waitpBar,progressText,waitProgressText);
    				// Executed with three nulls; doInBackground ignores its parameters and reads
    				// cookie, token and secretCode directly.
    				new AttendanceFetch().execute(new String[] {null, null, null});

    				new DownloadInventorySalesReportAsyncTask().customerInventoryReportListInBackground(progressBar, this, cookie,token,url, isFirstTimeHomePage,waitpBar,progressText,waitProgressText);
    				new DownloadInventorySalesReportAsyncTask().managerInventoryReportListInBackground(progressBar, this, cookie,token,url, isFirstTimeHomePage,waitpBar,progressText,waitProgressText);
    				new DownloadInventorySummaryAsyncTask().customerInventorySummaryListInBackground(progressBar, this, cookie,token,url, sharedPreferences.getBoolean("isFirstTimeInvenSummaryList",true));
    				new LeadCustomerDownloadAyscTask().LeadCustomerDataownload(progressBar, this, cookie,token,url);
    				
    				new IssueDownloadAsycTask().issueDataInBackground(progressBar, this, cookie,token,url, true,waitpBar,progressText);
    				
    				new UserProfileDownloadAsyncTask().userProfileDataInBackground(progressBar, this, cookie,token,url, isFirstTimeUser,waitpBar,progressText);
					
					new CodeSearchDownloadAsyncTask().codeSearchDataInBackground(progressBar, this, cookie,token,url,uniqueDeviceId, isFirstTimeHomePage,waitpBar,progressText);
					new NewsDownloadAsyncTask().NewsDownload(progressBar, this, cookie,token, url, customValueForScreenSize,isNewsFirstTime,uniqueDeviceId,waitpBar,progressText,waitProgressText);
    				 new BroadcastListDownloadAsycTask().broadcatListInBackground(progressBar, HomeFragmentActivity.this, cookie,token,url, isFirstTimeHomePage, customValueForScreenSize, uniqueDeviceId,waitpBar,progressText,waitProgressText);
    				 new TrendingAsyncTask().downloadDocumentInBackground(progressBar, this, cookie, token, url, "true", mobileSize,waitpBar,progressText, waitRLayout, mTabHost,waitProgressText);
    				
    				 // These six customer tasks run only when the base class's isCustomerApp flag
    				 // is set.
    				 if(NavigationDrawerBaseActivity.isCustomerApp)
    				 {
    					 new DownloadPobSalesReportAsyncTask().customerSalesReportListInBackground(progressBar, this, cookie,token,url, isFirstTimeHomePage,waitpBar,progressText);
    					 new CustomerReportListDownloadAsyncTask().customerReportListInBackground(progressBar, this, cookie,token,url, true,true,waitpBar,progressText);
    					 new CustomerDownloadAsyncTask().customerDataInBackground(progressBar, this, cookie,token,url, true,waitpBar,progressText);
    					 new CustomerDownloadDemographicFieldConfigAsyncTask().getDemographicKYCFieldConfigDataFromServer(true, cookie, token, url, true, uniqueDeviceId, this,waitpBar,progressText);
    					 new CustomerDownloadDemographicKYCDataAsynctask().getDemographicKYCDataFromServer(true, cookie, token, url, uniqueDeviceId, this,waitpBar,progressText);
    					 new CustomerDownloadPitchWizardAsyncTask().getProcedureDetailsDataFromServer(progressBar, cookie, token, url, isFirstTimeHomePage, uniqueDeviceId, this,waitpBar,progressText);
 				 }
    				 new MonthlyRevenueTargetDownloadAsyncTask().monthlyTargetInBackground(progressBar, this, cookie,token, url, isFirstTimeHomePage,waitpBar,progressText,waitProgressText);
    				 new CatagoryDownloadAsyncTask().Category(progressBar, this, cookie,token, url, customValueForScreenSize,isFirstTimeHomePage,waitpBar,progressText);				
					new TrainingDownladAsyncTask().TrainingDownload(progressBar, this, cookie,token, url, customValueForScreenSize,isTrainingFirstTime,uniqueDeviceId,waitpBar,progressText,waitProgressText);
					new DownloadAuditQuestionsAsyncTask().getQuestionListInBackground(progressBar, this, cookie, token, url,waitpBar,progressText);
					new TaxonomyDownloadAsyncTask().taxonomyDataInBackground(progressBar, this, cookie,token,url, true,waitpBar,progressText,waitProgressText);
					new LeaderBoardDataAsyncTask().LeaderBoardDataSownload(progressBar, this, cookie,token, url,isFirstTimeHomePage, waitpBar, progressText, waitProgressText);
					new TrainingCourseDownloadAsyncTask().TrainingCourseDownload(progressBar, this, cookie,token, url, isFirstTimeHomePage,uniqueDeviceId,waitpBar,progressText,waitRLayout,mTabHost,waitProgressText);
        		}
        	else
        	{		
    			// On a later visit, a smaller set of tasks runs with null progress views, because
    			// the wait layout is not shown on this path.
    			new ManagerAttendanceReportDataDownloadAsynTask().managerAttendanceReportListInBackground(progressBar, this, cookie,token,url, true,customValueForScreenSize,null,null,null);
    			
				new LeaderBoardDataAsyncTask().LeaderBoardDataSownload(progressBar, this, cookie,token, url, isFirstTimeHomePage,null,null,null);
    			// The store lookup runs only when no update is already pending; a pending update
    			// is handled by the post of showUpdate below.
    			if(!sharedPreferences.getBoolean("new_update",false))
            	{
    				checkUpdate();
                }
    			new IssueDownloadAsycTask().issueDataInBackground(progressBar, this, cookie,token,url, true,null,null);
    			
    			// The customer inventory report is fetched here only while isFirstTimeReportSales
    			// is still true, which is its default.
    			if(sharedPreferences.getBoolean("isFirstTimeReportSales",true))
    	        {
    				new DownloadInventorySalesReportAsyncTask().customerInventoryReportListInBackground(progressBar, this, cookie,token,url, true,null,null,null);
    	        }

    			new UserProfileDownloadAsyncTask().userProfileDataInBackground(progressBar, this, cookie,token,url, isFirstTimeUser,null,null);
    			new DownloadInventorySalesReportAsyncTask().managerInventoryReportListInBackground(progressBar, this, cookie,token,url, isFirstTimeUser,null,null,null);
    			
        	}
    		}catch(Exception e){
    			// An exception while starting the tasks skips the tasks not yet started, but the
    			// rest of onCreate still runs, so the tabs are built either way.
    			if(progressBar!=null)
    			{
    				progressBar.dismiss();
    			}
    			e.printStackTrace();
    		}


		}
		
		// A pending update flag from an earlier run shows the dialog at once, with no new store
		// lookup, because checkUpdate above runs only when this flag is false.
		if (sharedPreferences.getBoolean("new_update",false))
        {
			mHandler.post(showUpdate);
        }
		
		// Must be filled before initializeBottomTabs: adding the first tab selects it and calls
		// the listener, which reads mStacks.get(tabId).size(). Report is put in every flavour,
		// Customer only for GenWork or PulseOne, and Capture for every flavour except Aarambh. A
		// second put for an existing tag swaps one empty stack for another.
		mStacks = new HashMap<String, Stack<Fragment>>();
		mStacks.put("Content", new Stack<Fragment>());
		mStacks.put("Home", new Stack<Fragment>());
		mStacks.put("Update", new Stack<Fragment>());
		if(isAarambh.equals("yes") || isDell.equals("yes")){
		mStacks.put("Home", new Stack<Fragment>());
		}
		if(isGenWork.equals("yes")) {
		mStacks.put("Customer", new Stack<Fragment>());
		}else {
			mStacks.put("Report", new Stack<Fragment>());
		}
		if(isPulseOne.equals("yes"))
		{
			mStacks.put("Customer", new Stack<Fragment>());
		}
		mStacks.put("Learning", new Stack<Fragment>());
		mStacks.put("Report", new Stack<Fragment>());
		
		if(!isAarambh.equals("yes"))
			{
			mStacks.put("Capture", new Stack<Fragment>());
			}

		mTabHost = (TabHost) findViewById(android.R.id.tabhost);
		// The listener is attached before setup and before any tab is added, so it sees the
		// selection made by the first addTab.
		mTabHost.setOnTabChangedListener(listener);
		mTabHost.setup();

		initializeBottomTabs();
		
		 // The file_renamed preference defaults to true, so the files in all three directories are
		 // renamed on the first run. Setting it to false afterwards keeps this to one pass.
		 if(sharedPreferences.getBoolean("file_renamed", true)){
	        	changePdfDirectory(new File(this.getExternalFilesDir("PitchDocs/")+"/Files/"));
	        	changePdfDirectory(new File(this.getExternalFilesDir("Product")+"/Brochure/"));
	        	changePdfDirectory(new File(this.getExternalFilesDir("Broadcast/")+"/Files/"));
				  editSharedPreferences.putBoolean("file_renamed", false).commit();
	        }
			
		

	}

	/**
	 * Builds a tab indicator from tab_chart_layer_btn_tab, where id is a drawable resource. The
	 * listener later finds the same imageView1 and textView1 ids in each indicator to recolour
	 * them, so the layout must keep those ids.
	 */
	private View createTabView1(final int id,final String name) {
		View view = LayoutInflater.from(this).inflate(R.layout.tab_chart_layer_btn_tab, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.imageView1);
		TextView text = (TextView)view.findViewById(R.id.textView1);  
		imageView.setImageDrawable(getResources().getDrawable(id));
		text.setText(name);
		return view;
	}


	/**
	 * Adds the tabs for the active flavour, checked in the order PulseOne, GenWork, Aarambh, Dell,
	 * default, and then picks the starting tab from the tabPosition extra. Every content factory
	 * returns the shared realtabcontent view; the fragment shown in it is chosen by the listener,
	 * not by the factory.
	 */
	public void initializeBottomTabs() {

		if(isPulseOne.equals("yes"))
       {
		// PulseOne gets five tabs, Customer first and Report last; the GenWork branch below adds
		// the same tabs except Report, four in all.
		spec = mTabHost.newTabSpec("Customer");
    	spec.setContent(new TabHost.TabContentFactory() {
			public View createTabContent(String tag) {
				return findViewById(R.id.realtabcontent);
			}
		});
    	spec.setIndicator(createTabView1(R.drawable.ic_customer25x25,"Customer"));
		mTabHost.addTab(spec);
       
    	spec = mTabHost.newTabSpec("Content");
		spec.setContent(new TabHost.TabContentFactory() {
			public View createTabContent(String tag) {
				return findViewById(R.id.realtabcontent);
			}
		});
		spec.setIndicator(createTabView1(R.drawable.ic_content25x25,"Content"));
		mTabHost.addTab(spec);
		

		spec = mTabHost.newTabSpec("Update");
		spec.setContent(new TabHost.TabContentFactory() {
			public View createTabContent(String tag) {
				return findViewById(R.id.realtabcontent);
			}
		});
		spec.setIndicator(createTabView1(R.drawable.ic_updates25x25,"Update"));
		mTabHost.addTab(spec);	

		spec = mTabHost.newTabSpec("Learning");
		spec.setContent(new TabHost.TabContentFactory() {
			public View createTabContent(String tag) {
				return findViewById(R.id.realtabcontent);
			}
		});
		spec.setIndicator(createTabView1(R.drawable.ic_learning25x25,"Learning"));
		mTabHost.addTab(spec);		

		spec = mTabHost.newTabSpec("Report");
		spec.setContent(new TabHost.TabContentFactory() {
			public View createTabContent(String tag) {
				return findViewById(R.id.realtabcontent);
			}
		});
		spec.setIndicator(createTabView1(R.drawable.ic_report25x25,"Report"));
		mTabHost.addTab(spec);
       }
		else if(isGenWork.equals("yes"))
		{

			spec = mTabHost.newTabSpec("Customer");
	    	spec.setContent(new TabHost.TabContentFactory() {
				public View createTabContent(String tag) {
					return findViewById(R.id.realtabcontent);
				}
			});
	    	spec.setIndicator(createTabView1(R.drawable.ic_customer25x25,"Customer"));
			mTabHost.addTab(spec);

			spec = mTabHost.newTabSpec("Content");
			spec.setContent(new TabHost.TabContentFactory() {
				public View createTabContent(String tag) {
					return findViewById(R.id.realtabcontent);
				}
			});
			spec.setIndicator(createTabView1(R.drawable.ic_content25x25,"Content"));
			mTabHost.addTab(spec);

			spec = mTabHost.newTabSpec("Update");
			spec.setContent(new TabHost.TabContentFactory() {
				public View createTabContent(String tag) {
					return findViewById(R.id.realtabcontent);
				}
			});
			spec.setIndicator(createTabView1(R.drawable.ic_updates25x25,"Update"));
			mTabHost.addTab(spec);

			spec = mTabHost.newTabSpec("Learning");
			spec.setContent(new TabHost.TabContentFactory() {
				public View createTabContent(String tag) {
					return findViewById(R.id.realtabcontent);
				}
			});
			spec.setIndicator(createTabView1(R.drawable.ic_learning25x25,"Learning"));
			mTabHost.addTab(spec);

		}
		else if(isAarambh.equals("yes"))
		{
			// Aarambh, Dell and the default flavour build the same five tabs, Home, Content,
			// Update, Learning and Report, and differ only in the fragments the listener puts into
			// them.
			spec = mTabHost.newTabSpec("Home");
	    	spec.setContent(new TabHost.TabContentFactory() {
				public View createTabContent(String tag) {
					return findViewById(R.id.realtabcontent);
				}
			});
	    	spec.setIndicator(createTabView1(R.drawable.ic_home25x25,"Home"));
			mTabHost.addTab(spec);

			spec = mTabHost.newTabSpec("Content");
			spec.setContent(new TabHost.TabContentFactory() {
				public View createTabContent(String tag) {
					return findViewById(R.id.realtabcontent);
				}
			});
			spec.setIndicator(createTabView1(R.drawable.ic_content25x25,"Content"));
			mTabHost.addTab(spec);


			spec = mTabHost.newTabSpec("Update");
			spec.setContent(new TabHost.TabContentFactory() {
				public View createTabContent(String tag) {
					return findViewById(R.id.realtabcontent);
				}
			});
			spec.setIndicator(createTabView1(R.drawable.ic_updates25x25,"Update"));
			mTabHost.addTab(spec);	

			spec = mTabHost.newTabSpec("Learning");
			spec.setContent(new TabHost.TabContentFactory() {
				public View createTabContent(String tag) {
					return findViewById(R.id.realtabcontent);
				}
			});
			spec.setIndicator(createTabView1(R.drawable.ic_learning25x25,"Learning"));
			mTabHost.addTab(spec);		

			spec = mTabHost.newTabSpec("Report");
			spec.setContent(new TabHost.TabContentFactory() {
				public View createTabContent(String tag) {
					return findViewById(R.id.realtabcontent);
				}
			});
			spec.setIndicator(createTabView1(R.drawable.ic_report25x25,"Report"));
			mTabHost.addTab(spec);

		}else if(isDell.equals("yes"))
		{
			spec = mTabHost.newTabSpec("Home");
	    	spec.setContent(new TabHost.TabContentFactory() {
				public View createTabContent(String tag) {
					return findViewById(R.id.realtabcontent);
				}
			});
	    	spec.setIndicator(createTabView1(R.drawable.ic_home25x25,"Home"));
			mTabHost.addTab(spec);
			spec = mTabHost.newTabSpec("Content");
			spec.setContent(new TabHost.TabContentFactory() {
				public View createTabContent(String tag) {
					return findViewById(R.id.realtabcontent);
				}
			});
			spec.setIndicator(createTabView1(R.drawable.ic_content25x25,"Content"));
			mTabHost.addTab(spec);


			spec = mTabHost.newTabSpec("Update");
			spec.setContent(new TabHost.TabContentFactory() {
				public View createTabContent(String tag) {
					return findViewById(R.id.realtabcontent);
				}
			});
			spec.setIndicator(createTabView1(R.drawable.ic_updates25x25,"Update"));
			mTabHost.addTab(spec);	

			spec = mTabHost.newTabSpec("Learning");
			spec.setContent(new TabHost.TabContentFactory() {
				public View createTabContent(String tag) {
					return findViewById(R.id.realtabcontent);
				}
			});
			spec.setIndicator(createTabView1(R.drawable.ic_learning25x25,"Learning"));
			mTabHost.addTab(spec);		

			spec = mTabHost.newTabSpec("Report");
			spec.setContent(new TabHost.TabContentFactory() {
				public View createTabContent(String tag) {
					return findViewById(R.id.realtabcontent);
				}
			});
			spec.setIndicator(createTabView1(R.drawable.ic_report25x25,"Report"));
			mTabHost.addTab(spec);
		}
		else {
			
			spec = mTabHost.newTabSpec("Home");
	    	spec.setContent(new TabHost.TabContentFactory() {
				public View createTabContent(String tag) {
					return findViewById(R.id.realtabcontent);
				}
			});
	    	spec.setIndicator(createTabView1(R.drawable.ic_home25x25,"Home"));
			mTabHost.addTab(spec);

			spec = mTabHost.newTabSpec("Content");
			spec.setContent(new TabHost.TabContentFactory() {
				public View createTabContent(String tag) {
					return findViewById(R.id.realtabcontent);
				}
			});
			spec.setIndicator(createTabView1(R.drawable.ic_content25x25,"Content"));
			mTabHost.addTab(spec);


			spec = mTabHost.newTabSpec("Update");
			spec.setContent(new TabHost.TabContentFactory() {
				public View createTabContent(String tag) {
					return findViewById(R.id.realtabcontent);
				}
			});
			spec.setIndicator(createTabView1(R.drawable.ic_updates25x25,"Update"));
			mTabHost.addTab(spec);	

			spec = mTabHost.newTabSpec("Learning");
			spec.setContent(new TabHost.TabContentFactory() {
				public View createTabContent(String tag) {
					return findViewById(R.id.realtabcontent);
				}
			});
			spec.setIndicator(createTabView1(R.drawable.ic_learning25x25,"Learning"));
			mTabHost.addTab(spec);		

			spec = mTabHost.newTabSpec("Report");
			spec.setContent(new TabHost.TabContentFactory() {
				public View createTabContent(String tag) {
					return findViewById(R.id.realtabcontent);
				}
			});
			spec.setIndicator(createTabView1(R.drawable.ic_report25x25,"Report"));
			mTabHost.addTab(spec);
		}
		
		// The default start is index 0 for Dell, Aarambh or Liza and index 1, Content, otherwise.
		// Example: a default-flavour intent without tabPosition opens Content; the listener fires
		// for it because adding the first tab had already selected index 0. An index past the last
		// tab is ignored, and the first tab stays selected.
		if(isDell.equals("yes"))
		{
			mTabHost.setCurrentTab(hIntent.getIntExtra("tabPosition", 0));
		}
		else if(isAarambh.equals("yes") || isLiza.equals("yes"))
		{
			mTabHost.setCurrentTab(hIntent.getIntExtra("tabPosition", 0));
		}
		else
			mTabHost.setCurrentTab(hIntent.getIntExtra("tabPosition", 1));
	}





	/**
	 * Selecting a different index runs the listener, which shows the tab's top fragment or a new
	 * root fragment; selecting the current index again does nothing.
	 */
	public void setCurrentTab(int val){
		mTabHost.setCurrentTab(val);
	}

	/**
	 * Shows the fragment in the given tab, pushing it onto that tab's stack when shouldAdd is set.
	 */
	public void pushFragments(String tag, Fragment fragment,
			boolean shouldAnimate, boolean shouldAdd) {

		// The back-stack entry is named after the fragment's class, and
		// popBackStackImmediate(name, 0) pops down to the newest entry with that name and keeps
		// it. Example: Home shows HomePanelActivity, then Content adds ContentsListActivity;
		// switching back to Home pops the ContentsListActivity entry, and HomePanelActivity shows
		// again with no new transaction. When that pop succeeds, the fragment passed in is not
		// attached, but with shouldAdd set it is still pushed onto mStacks.
		String backStateName = fragment.getClass().getName();

		if(shouldAdd)
			mStacks.get(tag).push(fragment);


		FragmentManager manager = getSupportFragmentManager();
		boolean fragmentPopped = manager.popBackStackImmediate(backStateName, 0);

		if (!fragmentPopped){ //fragment not in back stack, create it.
			FragmentTransaction ft = manager.beginTransaction();
			if(shouldAnimate){
				ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
			}
			ft.replace(R.id.realtabcontent, fragment);
			ft.addToBackStack(backStateName);
			ft.commit();
		}

		mPrevTab=tag;
	}

	/**
	 * Shows the entry just below the top of the current tab's stack, removes the top, and slides
	 * the view in from the left. The stack needs at least two entries, since with one
	 * elementAt(-1) throws. This replace is not added to the FragmentManager back stack, so
	 * mStacks and that back stack change separately.
	 */
	public void popFragments() {
		Fragment fragment;

		fragment = mStacks.get(mCurrentTab).elementAt(mStacks.get(mCurrentTab).size() - 2);
		mStacks.get(mCurrentTab).pop();

		FragmentManager manager = getSupportFragmentManager();

		FragmentTransaction ft = manager.beginTransaction();
		ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
		ft.replace(R.id.realtabcontent, fragment);
		ft.commit();
	}

	@Override
	public void onBackPressed() {
		// Back finishes the whole activity instead of popping mStacks or the fragment back stack,
		// and plays right_out_left_in_details as the exit animation.
		finish(); 
		overridePendingTransition(0, R.anim.right_out_left_in_details);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// mCurrentTab must already be set by a tab change; when the current tab's stack is empty,
		// the result is not forwarded.
		if (mStacks.get(mCurrentTab).size() == 0) {
			return;
		}

		// pass the result on to the top fragment of the current tab
		mStacks.get(mCurrentTab).lastElement().onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Asks the server on a background thread whether the saved session is still valid. On a 401 or
	 * 403 status it shows a re-login dialog that cannot be cancelled, unless the user chose
	 * earlier to work offline. The uid and user name are read here, on the calling thread, and
	 * captured for the background call and the dialog.
	 */
	private void sessionValidation(final String url) {
		final String uid = sharedPreferences.getString("uid", "");
		final String userName=sharedPreferences.getString("rsp_name", "");
		final Typeface textFontProCat = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Light.ttf");
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				String message="";
				String statusCode="";
				try {
					// The status code is read from a static field of WebserviceGarmevoUtil right
					// after the call returns. If the call throws, statusCode stays "" and no
					// dialog is shown.
					message= WebserviceGarmevoUtil.callWebServicesToValidateSession(cookie,uid, token, url);
					statusCode=WebserviceGarmevoUtil.responseMessageCode;
					System.out.println("statusCode: " + statusCode);
					System.out.println("message: " + message);
				} catch (Exception ex) {
					t.send(new HitBuilders.ExceptionBuilder()
	                .setDescription(
	                 new StandardExceptionParser(getApplicationContext(), null)
	                 .getDescription(Thread.currentThread().getName(), ex))
	                .setFatal(false)
	                .build());
				}
				return statusCode;
			}

			@Override
			protected void onPostExecute(String result) {
				try {
					// Any other status, including 200 and the empty string left by a failed call,
					// shows nothing.
					if((result.equalsIgnoreCase("403")) || (result.equalsIgnoreCase("401") && !result.isEmpty())){
						final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(HomeFragmentActivity.this,AlertDialog.THEME_HOLO_LIGHT);
						alertDialogBuilder.setTitle("PASSWORD");
						alertDialogBuilder
						.setMessage("Your session has timed out. Please login again to continue.");
						View layout1= View.inflate(HomeFragmentActivity.this, R.layout.session_dialog, null);
						final EditText password=(EditText) layout1.findViewById(R.id.password);
						final TextView editUserName=(TextView) layout1.findViewById(R.id.username);
						final Button loginButton=(Button) layout1.findViewById(R.id.getLog);
						final Button cancelButton=(Button) layout1.findViewById(R.id.getCan);
						final TextView forgetPassword=(TextView) layout1.findViewById(R.id.link_to_password);

						editUserName.setEnabled(false);
						editUserName.setTypeface(textFontProCat);
						editUserName.setText(userName);
						editUserName.setFocusable(false);
						alertDialogBuilder.setIcon(R.drawable.password_m);
						alertDialogBuilder.setView(layout1);
						alertDialogBuilder.setCancelable(false);
						final AlertDialog alertDailog=alertDialogBuilder.create();
						// Darkens the link while it is pressed and lightens it on release;
						// returning false lets the click listener still receive the tap.
						forgetPassword.setOnTouchListener(new View.OnTouchListener() {
							@Override
							public boolean onTouch(View arg0, MotionEvent event) {
								if(event.getAction() ==MotionEvent.ACTION_DOWN) {
									forgetPassword.setTextColor(Color.parseColor("#0b84aa"));
								} else if(event.getAction() ==MotionEvent.ACTION_UP) {
									forgetPassword.setTextColor(Color.parseColor("#19bef0"));
								}
								return false;
							}
						});
						// Opens ForgotPasswordActivity with the message extra Session Expired!;
						// the session dialog stays open underneath.
						forgetPassword.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								String message="Session Expired!";
								Intent i1=new Intent(HomeFragmentActivity.this,ForgotPasswordActivity.class);
								i1.putExtra("message", message);

								startActivity(i1);
							}


						});
						// Reads and trims the password, shows a spinner that cannot be cancelled,
						// and starts a login with the stored user name.
						loginButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								String enteredPassWord=password.getText().toString().trim();
								final ProgressDialog progressBar = new ProgressDialog(HomeFragmentActivity.this);
								progressBar.setCancelable(false);
								progressBar.setMessage("Please wait...");
								progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
								progressBar.show(); 
								// This anonymous subclass overrides LoginBackground.onPostExecute,
								// so only this handling runs on the main thread after the login
								// call.
								new LoginBackground(userName,enteredPassWord) {
									@Override
									protected void onPostExecute(String loginResponse) {
									System.out.println("loginResponse"+loginResponse);

									if(progressBar!=null)
									{
										progressBar.dismiss();
									}
									// 200 closes the dialog; 401 or 203 keeps it open for another
									// try; 406 closes it with a blocked-account message. Any other
									// value, including null when the login call threw before the
									// status was read, gives the network-error toast.
									if("200".equalsIgnoreCase(loginResponse)){

										alertDailog.cancel();
										GarmevoUtil.showAppToast(HomeFragmentActivity.this,"Session has opened");

									}else if("401".equalsIgnoreCase(loginResponse) || "203".equalsIgnoreCase(loginResponse))
									{
										GarmevoUtil.showAppToast(HomeFragmentActivity.this,"Invalid username or password.");
									}else if("406".equalsIgnoreCase(loginResponse))
									{
										alertDailog.cancel();
										GarmevoUtil.showAppToast(HomeFragmentActivity.this,"Maximum login attempt reached.Account is temporarily blocked.");
		                                
									}else{
										GarmevoUtil.showAppToast(HomeFragmentActivity.this,"Network error occured in Application. Please try again.");
									}
									}
								}.execute();
							}
						});
						cancelButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Closing the dialog also sets work_offline, which the check below
								// reads on every later validation, so the dialog stays hidden
								// while that preference is true.
								alertDailog.cancel();
								editSharedPreferences.putBoolean("work_offline", true).commit();
							}
						});

						Boolean workOffline=sharedPreferences.getBoolean("work_offline", false);
						if(!workOffline){    
							alertDailog.show();
						}
					}
				} catch (Exception e) {
					t.send(new HitBuilders.ExceptionBuilder()
	                .setDescription(
	                 new StandardExceptionParser(getApplicationContext(), null)
	                 .getDescription(Thread.currentThread().getName(), e))
	                .setFatal(false)
	                .build());
					e.printStackTrace();
				}
			}


		}.execute(null, null, null);		
	}

	public String getScreenConfiguration(){
		String customValueForScreenSize;
		// Maps the size bits of the configuration to the value sent as mobile_size: small gives 2,
		// normal gives 4, large and xlarge give 3, and an undefined size falls back to 4. Example:
		// a device reporting SCREENLAYOUT_SIZE_LARGE gets 3.
		int screenSize= getResources().getConfiguration().screenLayout&Configuration.SCREENLAYOUT_SIZE_MASK;
		switch (screenSize){
		case Configuration.SCREENLAYOUT_SIZE_SMALL:
			customValueForScreenSize="2";
			break;
		case Configuration.SCREENLAYOUT_SIZE_NORMAL:
			customValueForScreenSize="4";
			break;
		case Configuration.SCREENLAYOUT_SIZE_LARGE:
			customValueForScreenSize="3";
			break;
		case Configuration.SCREENLAYOUT_SIZE_XLARGE:
			customValueForScreenSize="3";
			break;
		default:
			customValueForScreenSize="4";
		}
		return customValueForScreenSize;
	}

	public void hideTab(){
		// Hides only the row of tab indicators; the content area and the selected tab do not
		// change.
		mTabHost.getTabWidget().setVisibility(View.GONE);
	}

	public void showTab(){
		mTabHost.getTabWidget().setVisibility(View.VISIBLE);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// For an activity that is already running, the new intent replaces hIntent, selects
		// tabPosition (default 1), and then setNavigate pushes a new root fragment for that
		// position. If the tab actually changes, the listener runs first and may already have
		// shown or pushed a fragment before setNavigate pushes another.
		super.onNewIntent(intent);
		hIntent=intent;
		mTabHost.setCurrentTab(hIntent.getIntExtra("tabPosition", 1));
		setNavigate(hIntent.getIntExtra("tabPosition", 1));
	}

	// turns a dotted version string into a comparable number
	private long value(String string) 
	{
		long number = 0;
		try
		{
			String s = string.trim();

			if (s.contains(".")) 
			{
				final int index = s.lastIndexOf(".");
				// Each dot multiplies the part on its left by 100. Example: 1.2.3 gives value(1.2)
				// * 100 + 3 = (1 * 100 + 2) * 100 + 3 = 10203. A part that is not a number, or is
				// empty, counts as 0.
				return value(s.substring(0, index)) * 100 + value(s.substring(index + 1));
			}
			else                     
			{    
				number = Long.valueOf(s);
			}   
		}
		catch (Exception e) { }
		return number;
	}

	/**
	 * Builds the update dialog on the main thread, where mHandler runs it. The dialog cannot be
	 * dismissed by tapping outside or back, so the user must pick Yes or No.
	 */
	private Runnable showUpdate = new Runnable()
	{
		@Override
		public void run() 
		{
			try
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(HomeFragmentActivity.this);
				builder.setIcon(R.drawable.appicon)
				.setCancelable(false)
				.setTitle("Update Available")
				.setMessage("There is a new version available for download! Upgrade now to enjoy new features")
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog, int whichButton)
					{
						// Yes clears the pending flag and opens the app's store page for this
						// package.
						editSharedPreferences.putBoolean("new_update", false).commit();
						final String appPackageName = activity.getApplicationInfo().packageName;
		                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
		                startActivity(intent);
					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog, int whichButton)
					{
						// No sets new_update and closes the activity, so the next launch shows
						// this dialog again at once instead of checking the store.
						editSharedPreferences.putBoolean("new_update", true).commit();
						GarmevoUtil.showAppToast(HomeFragmentActivity.this, "Update Required..!! Please update the app and start using the exciting features!!");
						finish();
					}
				});

				adMain = builder.show();
			}
			catch (Exception e) 
			{
				// Fails quietly apart from a non-fatal analytics hit, for example if the activity
				// can no longer show a dialog.
				if (t != null) {
		                t.send(new HitBuilders.ExceptionBuilder()
		                    .setDescription(
		                      new StandardExceptionParser(getApplicationContext(), null).getDescription(
		                    		  Thread.currentThread().getName(), e))
		                    .setFatal(false).build());
				}
			}
		}
	};

	private void checkUpdate()
	{
		new AsyncTask<String, Void, String>() 
		{
			@Override
			protected String doInBackground(String... arg0)
			{
				try
				{
					// The installed version comes from the package manager, in the same dotted
					// form that value() expects.
					String curVersion = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0).versionName;

					// This reads the version text from the store page (GARMEVO_STORE_URL) with Jsoup, with
					// a 30000 ms timeout. It runs in doInBackground, so the dialog is posted to
					// mHandler, which was created on the main thread in onCreate, rather than
					// shown directly.
					String newVersion = Jsoup.connect(getResources().getString(R.string.GARMEVO_STORE_URL) + getPackageName() +"&hl=en")
							.timeout(30000)
							.userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
							.referrer("http://www.google.com").get()
							.select("div[itemprop=softwareVersion]").first()
							.ownText();


					// Example: installed 1.2.9 against store 1.3.0 gives 10209 < 10300, so the
					// dialog is posted; an equal or older store version clears new_update.
					update = value(curVersion) < value(newVersion);
					if (update) {
						mHandler.post(showUpdate);
					} else {
						editSharedPreferences.putBoolean("new_update", false).commit();
					}

				}catch (Exception e){
					// Any failure, including a store page without the version element, where
					// first() returns null, leaves new_update as it was.
					update = false;
				}
				return "";
			}
		}.execute();
	}

	@Override
	public void onStart() {
	    super.onStart();
	    // Each start of the activity sends one screen view under the name Home New Page.
	    t.setScreenName("Home New Page");
	    t.send(new HitBuilders.AppViewBuilder().build());
	}

	@Override
	public void onStop() {
		super.onStop();
		
		// Stop the analytics tracking
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
		if(adMain != null)
		{
			adMain.dismiss();
		}
	}

	// strips the trailing ".mm" from renamed pdf files in the given directory
	public void changePdfDirectory(File directory){
		try
        {
            if(directory.exists())          
            {
            	File[] files = directory.listFiles();
                if(files != null) 
                {
                	for(int i = 0; i< files.length; i++)
                    {
	                	// Each file is renamed inside its own try, so one failure does not stop
	                	// the others; subdirectories are skipped, not searched.
	                	try
	                	{
		                	String path = files[i].getPath();
		                    if(!files[i].isDirectory())
		                    {
		                        if(path.contains(".pdf.mm"))
		                        {
		                        	// Example: Files/guide.pdf.mm is renamed to Files/guide.pdf by
		                        	// cutting the last three characters.
		                        	File f = new File(path.substring(0, path.length() - 3));
		                        	files[i].renameTo(f);
		                        }
		                    }
	                	}
	                	catch(Exception e)
                		{
	                		e.printStackTrace();
                		}
                    }
                }
            }
        }
        catch(Exception e)
        {
        	e.printStackTrace();
        }
		
	}
	@Override
	protected void onDestroy() {
		// Uses the same isLiza test as the registration in onCreate, since receiver is only
		// created under that test.
		if(isLiza.equals("yes")) {
			unregisterReceiver(receiver);
		}
		super.onDestroy();
		
	}

	/**
	 * Logs in with the given user name and password off the main thread and returns the status
	 * code that WebserviceGarmevoUtil.responseMessageCode holds after the call. On 200 it builds
	 * the cookie as session_name=sessid from the JSON response, saves it and the new token to
	 * preferences, and updates the static cookie used by later requests.
	 */
	private class LoginBackground extends AsyncTask<String, Void, String>{

		String status;
		private String userName,password;
		public LoginBackground(String userName,String password){
			this.userName=userName;
			this.password=password;
		}
		@Override
		protected String doInBackground(String... params) {
			try {
				String url = getResources().getString(R.string.GARMEVO_SERVER_URL);
				String jsonResponseLogin=WebserviceGarmevoUtil.callWebserviceLoginUser(userName,password, url);
				status=WebserviceGarmevoUtil.responseMessageCode;            
				// If the login call throws, status is never assigned and the task returns null; a
				// null responseMessageCode throws here and is caught the same way.
				if(status.equalsIgnoreCase("200"))
				{
					String sessionName =JSONUtil.parseJSONResponse(jsonResponseLogin,"session_name");
					String sessionId =JSONUtil.parseJSONResponse(jsonResponseLogin,"sessid");
					String token =JSONUtil.parseJSONResponse(jsonResponseLogin,"token");
					cookie=sessionName+"="+sessionId;
					editSharedPreferences.putString("token",token);
					editSharedPreferences.putString("Cookie",cookie);
					editSharedPreferences.commit();	
				}

			} catch (Exception e1) {
				e1.printStackTrace();
				t.send(new HitBuilders.ExceptionBuilder()
				.setDescription(
				 new StandardExceptionParser(getApplicationContext(), null)
				 .getDescription(Thread.currentThread().getName(), e1))
				.setFatal(false)
				.build());

			}

			return status;

		}
		@Override
		protected void onPostExecute(String status) {
			System.out.println(status);
		}
	}

	/**
	 * Pushes a new root fragment for a tab position, checking flavours in the order GenWork,
	 * PulseOne, Aarambh, then the default, so Dell uses the default mapping. Unlike onTabChanged,
	 * it always creates and pushes a new instance, even when that tab's stack already holds one.
	 * Positions outside the flavour's range push nothing.
	 */
	private void setNavigate(int pos)
	{
		 if(isGenWork.equals("yes")) 
		 {
			 if (pos == 0) {
					pushFragments("Customer", new CustomerListActivity(), false, true); 
				}else if(pos == 1) {
					pushFragments("Content", new ContentsListActivity(), false, true); 
				}else if(pos == 2) {
					pushFragments("Update", new UpdatesActivity(), false, true); 
				}else if(pos == 3) {
					pushFragments("Learning", new TrainingCompleteListActivity(), false, true); 
				}
		 }else  if(isPulseOne.equals("yes"))
		 {
			 if (pos == 0) {
					pushFragments("Customer", new CustomerListActivity(), false, true); 
				}else if(pos == 1) {
					pushFragments("Content", new ContentsListActivity(), false, true); 
				}else if(pos == 2) {
					pushFragments("Update", new UpdatesActivity(), false, true); 
				}else if(pos == 3) {
					pushFragments("Learning", new TrainingCompleteListActivity(), false, true); 
				}else if(pos == 4) {
					pushFragments("Report", new MonthlySalesReport(), false, true);
				}
		 }else if(isAarambh.equals("yes"))
		 {
			 if (pos == 0) {
					pushFragments("Home", new HomePanelActivity(), false, true); 
				}else if(pos == 1) {
					pushFragments("Content", new ProductCategoryFragment(), false, true); 
				}else if(pos == 2) {
					pushFragments("Update", new UpdatesActivity(), false, true); 
				}else if(pos == 3) {
					pushFragments("Learning", new TrainingCompleteListActivity(), false, true); 
				}else if(pos == 4){
					pushFragments("Report", new ReportsFragment(), false, true);
				}
		 }else
		 {
			 if (pos == 0) {
					pushFragments("Home", new HomePanelActivity(), false, true); 
				}else if(pos == 1) {
					pushFragments("Content", new ContentsListActivity(), false, true); 
				}else if(pos == 2) {
					pushFragments("Update", new UpdatesActivity(), false, true); 
				}else if(pos == 3) {
					pushFragments("Learning", new TrainingCompleteListActivity(), false, true); 
				}else if(pos == 4){
					pushFragments("Report", new ReportsFragment(), false, true);
				}
		 }
	}

	/**
	 * Fetches the attendance records for this device and stores them in the local attendance
	 * table. The response text goes to jsonResponse and the status to jsonResponseStatus, taken
	 * from WebserviceGarmevoUtil.responseCodeTraining. A failed call leaves result empty, so
	 * nothing is inserted.
	 */
	private class AttendanceFetch extends AsyncTask<String, String, String> {
			
		@Override
	    protected String doInBackground(String... params) {
			String result="";

	    	String url = getResources().getString(R.string.GARMEVO_SERVER_URL);	

		    try{
		    jsonResponse = WebserviceGarmevoUtil.callWebServicesGetAttendanceDetails(cookie, token, secretCode,url);
		    jsonResponseStatus=WebserviceGarmevoUtil.responseCodeTraining;
		    result=jsonResponse;
		    }catch(Exception e){

		    }


			return result;
			}

		@Override
		protected void onPostExecute(String result) {
		    
			try{
				// Needs status 200 and a body longer than six characters; a null status from a
				// failed call throws here and is reported through the catch.
				if(jsonResponseStatus.equalsIgnoreCase("200") && result.length() > 6 ){	
	
				ArrayList<AttendancePendingBean> beans=new ArrayList<AttendancePendingBean>();
					JSONObject jsonResult= new JSONObject(result);
					// Records are read only when the status field is the text true; output is read
					// as text and parsed as a JSON array of records.
					if(jsonResult.getString("status").equals("true")){
						
						String output = jsonResult.getString("output");
						System.out.println("Attendance Output >>>."+output);
						JSONArray jsonOuput = new JSONArray(output);
						for (int i = 0; i < jsonOuput.length(); i++) {
							AttendancePendingBean bean=new AttendancePendingBean();
							// Each record's cid, update_time, device_key, latitude, longitude and
							// my_day become one bean. A missing key in any record throws before
							// insertBulkAttendence runs, so the whole batch is dropped.
							bean.setId(jsonOuput.getJSONObject(i).getString("cid").toString());
							bean.setDateTime(jsonOuput.getJSONObject(i).getString("update_time").toString());
				         	bean.setGuid(jsonOuput.getJSONObject(i).getString("device_key").toString());
		         			bean.setLatitude(jsonOuput.getJSONObject(i).getString("latitude").toString());
		         			bean.setLongitude(jsonOuput.getJSONObject(i).getString("longitude").toString());
		         			bean.setAttenDay(jsonOuput.getJSONObject(i).getString("my_day").toString());
		         			
		         			beans.add(bean);
						}
							// An empty output array still reaches the database call, with an empty
							// list.
							sandiskDatabaseHandler.insertBulkAttendence(beans);
					}
				}
			}catch (Exception e) {
				t.send(new HitBuilders.ExceptionBuilder()
                .setDescription(
                 new StandardExceptionParser(getApplicationContext(), null)
                 .getDescription(Thread.currentThread().getName(), e))
                .setFatal(false)
                .build());
				e.printStackTrace();
				
			}
		}		
		
		/**
		 * Builds yyyyMMddHHmmss text for midnight GMT on the first day of the given month and
		 * returns it as Unix seconds. The month is 1-based and padded to two digits: month 3
		 * becomes 03, and month 11 stays 11. A parse failure leaves the result 0.
		 */
		private long getUnixTimeFromDate(int year, int month){
	        long unixTime=0;
	        try {
	            String yearval=String.valueOf(year);
	            String monthval;
	            String dateval=String.valueOf("01");
	            if(month>=10)
	            {
	            	 monthval=String.valueOf(month);
	            }
	            else
	            {monthval=String.valueOf("0"+month);}
	            DateFormat dfm = new SimpleDateFormat("yyyyMMddHHmmss");
	            dfm.setTimeZone(TimeZone.getTimeZone("GMT"));
	            unixTime = dfm.parse(yearval+monthval+dateval+"000000").getTime();
	        } catch (Exception e) {
	            e.printStackTrace();
	            t.send(new HitBuilders.ExceptionBuilder()
                .setDescription(
                 new StandardExceptionParser(getApplicationContext(), null)
                 .getDescription(Thread.currentThread().getName(), e))
                .setFatal(false)
                .build());
	        }
	        return (unixTime/1000);
	    }
	}

}
