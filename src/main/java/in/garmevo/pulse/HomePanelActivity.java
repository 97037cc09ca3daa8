/*
 * Home dashboard fragment that inflates one of two layouts, chosen by the isIFB string resource,
 * and fills it from the local FacesDatabaseHandler. The default layout shows horizontal strips of
 * training, broadcast and discussion tiles. Recent or Pending loader methods fill these strips,
 * picked by a category spinner. The isIFB layout shows a profile card and a group-wise leaderboard
 * that an AsyncTask refreshes. onCreateView, onResume, setUserVisibleHint and
 * WebRequestReceiver.onReceive all re-run these loaders. The training loaders fill static arrays
 * that DisplayTrainingListArrayAdapter and isTrainingDownloaded read by position, so a loader must
 * run before its adapter is bound.
 */
package in.garmevo.pulse;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.analytics.Tracker;

import in.garmevo.pulse.POJO.BlogBean;
import in.garmevo.pulse.POJO.BroadcastBean;
import in.garmevo.pulse.POJO.HomepageImageBean;
import in.garmevo.pulse.POJO.LeaderBoardDataBean;
import in.garmevo.pulse.POJO.NotificationListBean;
import in.garmevo.pulse.POJO.TrainingDetailsBean;
import in.garmevo.pulse.POJO.UserProfileBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.util.GarmevoUtil;
import in.garmevo.pulse.util.GoogleAnalyticsApplication;
import in.garmevo.pulse.webservices.WebserviceGarmevoUtil;
import in.garmevo.pulseapp.R;

import it.sephiroth.android.library.widget.HListView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.math.IntRange;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Extends the support Fragment and acts as its own click listener, so one onClick handles every
 * dashboard tile. Nearly every method calls getActivity(), so the loaders, adapters and receiver
 * assume the fragment is attached.
 */
public class HomePanelActivity extends Fragment implements View.OnClickListener {
	PendingIntent contentIntent = null;
	RelativeLayout trending, leaderboard, notification, llproducts,
			llupdate,llAttendance,llsales,llfieldinfo,lltrainings,rl;
	LinearLayout llupdateproduct,llasf;
	LinearLayout middleView, topVodaview, llTopicLayout, llBroadCastLayout, vodaview;
	RelativeLayout lltrainingLayout,rlLayout;
	TextView texttopics, brodcastText, trainingText,nameview,rankview,zoneview,seeAllPendingTopics;
	TextView topicText, brodText, trainingtext, textseeAllBraodcast, pendingTrainingno,
			trainText, txtseeAllTraining,textRank,textPoint;
	RelativeLayout rlTopic, rltrain, rlBrod,starWar;
	ImageView starOne, starTwo, starThree, starFour, starFive;
	DisplayTrainingListArrayAdapter adapter;
	/**
	 * Registered on the host activity in onCreateView and unregistered in onDestroy. onCreateView
	 * unregisters an older instance first, so a recreated view does not leave two receivers both
	 * reloading the dashboard.
	 */
	WebRequestReceiver receiver;
	FacesDatabaseHandler sandiskDatabaseHandler;
	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editsharedPreferences;
	/**
	 * Session cookie and token, both read from the garmevo_login_check preferences in
	 * onCreateView. They are static, so every instance and the background tasks pass the latest
	 * values to WebserviceGarmevoUtil.
	 */
	private static String cookie;
	private static String token;
	public String urlpath;
	private static String jsonTrainingResponse;
	private static String jsonTrainingTakenResponse;
	String url = "";
	private static String jsonProfileResponse;
	private static Object json;
	private static String jsonTrainingTakenResponseStatus = "";
	/**
	 * Logged-in user id from preferences. It keys the profile query, names the cached picture file
	 * under UserImages and is sent as the userId extra when a downloaded training opens.
	 */
	private static String uid = "";
	private static boolean dbtraining_Downloaded = false;
	private static boolean dbPendingtraining_Downloaded = false;
	private static String dbUserPoints = "";
	private static String dbUserLevelPoints = "";
	private static String dbtraining_Id, dbtraining_Name, dbtraining_Date,
			dbtraining_VideoUrl, dbPendingtraining_Id, dbtraining_image,
			dbtraining_Viewed;
	private static String dbBroadcast_nid, dbBroadcast_title, dbBroadcast_date,
			dbBroadcast_By, dbBroadcast_body, dbBroadcast_image,
			dbBroadcast_Fid, dbBroadcast_FileUrl, dbBroadcast_PublishStatus;
	private static String[] dbtrainingDescription;
	/**
	 * Per-tile training arrays indexed by list position. Both training loaders rewrite
	 * dbtrainingId, dbtrainingName and the rest. DisplayTrainingListArrayAdapter reads
	 * dbtrainingId and dbtrainingDownloaded from here rather than from its own copies, so these
	 * arrays must match the list last bound to trainingList.
	 */
	private static String[] dbtrainingId, dbPendingtrainingId,
			dbPendingtrainingName, dbPendingtrainingDate,
			dbPendingtrainingViewed, dbPendingtrainingDescription,
			dbtrainingVideoUrl,dbPendingtrainingVideoUrl, dbtrainingName, dbtrainingDate,
			dbtrainingViewed,dbPendingtrainingImage,dbtrainingImage;
	private static String[] dbBroadcastnid, dbBroadcastTitle,dbBroadcastDate,
			dbBroadcastBy, dbBroadcastBody, dbBroadcastImage,dbBroadcastFileUrl,
			dbBroadcastFid,dbBroadcastPublishStatus;
	/**
	 * dbtrainingDownloaded[i] is true when isTrainingDownloaded found an index.html under the
	 * unzipped folder of dbtrainingId[i]. It decides the tile icon, and whether a tap opens the
	 * training or starts a download.
	 */
	private static boolean[] dbtrainingDownloaded;
	private static boolean[] dbPendingtrainingDownloaded;
	private static Bitmap homeimage ;
	private static HashMap<String, Bitmap> dbPendingImgBitmapTrainingURL,dbImgBitmapTrainingURL;
	private static HashMap<Integer, Bitmap> dbImgBitmapBroadcastURL;
	private static HashMap<Integer, Bitmap> imgBitmapUrl, imgBitmapUrls;
	private static HashMap<String, Bitmap> dbimgBitmapUrl = new HashMap<String, Bitmap>();
	/**
	 * Index and haveIndex receive the absolute path of the last index.html found by first_listf
	 * and listf. Callers reset them to an empty string before each scan and read empty as not
	 * downloaded.
	 */
	public static String Index = "";
	public static String haveIndex = "";
	/**
	 * Set when a downloaded training is opened from a tile, and cleared at the end of onResume.
	 */
	private static boolean itemClicked = false;
	private static String dbUserRank = "";
	private static String dbUserName = "";
	private static String dbUserZone = "";
	private static String dbUserCity;
	private static String dbUserImage;
	private static Bitmap dbUserPic;
	private static String rank;
	private static String userLevel;
	private static String userLevelPoints;
	private static String userName;
	private static String userZone;
	private static String userCity;
	private static String userRetailer;
	private static String userRetailerType;
	private static String userMail;
	private static String userMobile;
	private static String userPic;
	private static String userPoints;
	List<HomepageImageBean> imageBean;
	/**
	 * Static so the static adapter classes can reach them. imgBitmap is the see-more artwork,
	 * rounded for the sixth tile; noimg is the fallback when a broadcast has no nid. Both are
	 * decoded in onCreateView, before any adapter is created.
	 */
	static Bitmap imgBitmap=null;
	static Bitmap noimg=null;
	List<LeaderBoardDataBean> listdata;
	List<NotificationListBean> listNotification;
	ArrayList<BroadcastBean> allBeansBroadcast;
	TextView noofnoti,pointview,pointcounttext;
	RoundedImageView userImageView;
	DisplayBroadcastListArrayAdapter adapterbroadcast;
	DisplayBlogListArrayAdapter adapterTopic;
	Spinner spinner,groupNameSpinner;
	Tracker t;
	ImageView topView;
	/**
	 * Static because DisplayBroadcastListArrayAdapter, a static nested class, applies it to
	 * titles. It is loaded from the regular-weight asset font, while tfNormal uses the light one.
	 */
	static Typeface tfBold;
	Typeface tfNormal, tfLight, tfRegular, tfSFDLight;
	ProgressDialog pdLoading;
    ArrayAdapter<String> spinnerAdapter;
	HListView trainingList,listofTopics,listofBroadcast;
	ExpandableHeightListView leaderBoardlist;
	LeaderBoardListAdapter leaderBoardListAdapter;
	View viewBroadcasts,viewTopics,viewTrainings;
	ViewStub viewBroadcast,viewTopic,viewTraining;
	View view,view2,view3,view4,viewl,fview;
	/**
	 * Tile size written on every DisplayBroadcastListArrayAdapter.getView call: half the screen
	 * width, and a 16:9 height derived from it.
	 */
	static int w;
	static int h;
	int Height;
	int Width;

	private int platinumBadge;
	private int goldBadge;
	private int silverBadge;
	String gid;
	String isIFB,type;
	String isVoda;
	private String isLevi = "";
	private String isLiza = "";
	private String isAarambh = "";
	private String isDell = "";
	/**
	 * Static disk-backed loaders created in onCreateView with the BlogImages and BroadcastImages
	 * folders. The static blog and broadcast adapters call them, so those adapters depend on
	 * onCreateView having run, and each new onCreateView replaces both.
	 */
	static ImageCircularLoader imageLoaderB,imageLoaderBlog;
	private static HashMap<Integer, String> tainingImageBitmapUrls;
	private ArrayList<String> testData;
	/**
	 * Filled by TrainingTaken with status and score, keyed by training nid. They live as long as
	 * the fragment, so each TrainingTaken run also writes entries left from earlier runs.
	 */
	HashMap<String, String> trainingTakenList = new HashMap<String, String>();
	HashMap<String, String> trainingTakenScore = new HashMap<String, String>();
	Handler mHandlera = new Handler();
	Handler mHandlerb = new Handler();
	Handler mHandlerc = new Handler();
	int points = 0;
	int Level = 0;
    /**
     * Level thresholds split out of the bracketed list in starLevelSet, kept as strings and parsed
     * one by one.
     */
    private static String[] userMedalCheck;
    /**
     * Group names for groupNameSpinner, read from getAllGroupWiseLeaderBoardData in onCreateView
     * and onReceive.
     */
    ArrayList<String> spinnerItems=new ArrayList<String>();
	ArrayList<String> gidItems=new ArrayList<String>();
	/**
	 * Builds the view in a fixed order: layout, receiver registration, resource flags and
	 * preferences, view lookups for the chosen layout, visibility rules, then data. Each isIFB
	 * branch looks up only the ids of its own layout. Views from the other branch stay null, and
	 * code touching them is guarded by the same flag. Returns fview, which the other methods keep
	 * using through fields.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The value "yes" selects admin_panel_ifb_activity; any other value, including an empty
		// string, selects admin_panel_activity. isIFB is read again below with the same result.
		isIFB = this.getResources().getString(R.string.isIFB);
		isDell = this.getResources().getString(R.string.isDell);
		if(!isIFB.equals("yes")){
		fview = inflater.inflate(R.layout.admin_panel_activity, container,
				false);}else{
		fview = inflater.inflate(R.layout.admin_panel_ifb_activity, container,
				false);					
					
			}
		setHasOptionsMenu(true);
		IntentFilter filter = new IntentFilter(
				WebRequestReceiver.PROCESS_RESPONSE);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		// receiver is non-null only when this instance already ran onCreateView, for example after
		// its view was destroyed and built again.
		if (receiver != null) {
			getActivity().unregisterReceiver(receiver);
		}
		receiver = new WebRequestReceiver();
		// From here on, a broadcast with action PROCESS_RESPONSE reaches onReceive on the main
		// thread and reloads the dashboard from the database.
		getActivity().registerReceiver(receiver, filter);
		isVoda = this.getResources().getString(R.string.isVoda);
		isIFB = this.getResources().getString(R.string.isIFB);
		isLiza = this.getResources().getString(R.string.isLiza);
		isAarambh = this.getResources().getString(R.string.isAarambh);
		// This preferences file holds uid, Cookie, token, rank and one "g_" plus group name entry
		// per leaderboard group. The editor created below writes the last two.
		sharedPreferences = getActivity().getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
		uid = sharedPreferences.getString("uid", "");
		sandiskDatabaseHandler = new FacesDatabaseHandler(getActivity());
		url = this.getResources().getString(R.string.GARMEVO_SERVER_URL);
		tfNormal = Typeface.createFromAsset(getActivity().getAssets(), 
				"fonts/Roboto-Light.ttf");
		tfBold = Typeface.createFromAsset(getActivity().getAssets(), 
				"fonts/Roboto-Regular.ttf");
		    cookie = sharedPreferences.getString("Cookie", "");
			token = sharedPreferences.getString("token", "");
			sharedPreferences = getActivity().getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
			editsharedPreferences = sharedPreferences.edit();
			t = ((GoogleAnalyticsApplication) getActivity().getApplication()).getTracker(GoogleAnalyticsApplication.TrackerName.APP_TRACKER);
			topView= (ImageView) fview.findViewById(R.id.topView);
			// Loads points and level thresholds from the profile table into the static
			// dbUserPoints and dbUserLevelPoints, and sets the stars. onResume and onReceive
			// repeat this.
			getUserPoints();

			pointcounttext = (TextView)fview. findViewById(R.id.pointcounttext);
			imgBitmap = BitmapFactory.decodeResource(getActivity().getResources(),
					R.drawable.see_more_three);
			noimg = BitmapFactory.decodeResource(getActivity().getResources(),
					R.drawable.ic_no_image);
			pendingTrainingno = (TextView) fview.findViewById(R.id.pendingTrainingno);
			topVodaview = (LinearLayout) fview.findViewById(R.id.topVodaview);
			view = (View) fview.findViewById(R.id.view);
			viewl = (View) fview.findViewById(R.id.viewl);
			view3 = (View) fview.findViewById(R.id.view3);
			view4 = (View) fview.findViewById(R.id.view4);
			llasf = (LinearLayout) fview.findViewById(R.id.llasf);
			llupdateproduct = (LinearLayout) fview.findViewById(R.id.llupdateproduct);
			middleView = (LinearLayout) fview.findViewById(R.id.middleView);
			vodaview = (LinearLayout) fview.findViewById(R.id.vodaview);
			trending = (RelativeLayout) fview.findViewById(R.id.lltrending);
			leaderboard = (RelativeLayout) fview
					.findViewById(R.id.llleaderboard);
			notification = (RelativeLayout) fview
					.findViewById(R.id.llnotifications);
			trainingList = (HListView) fview
					.findViewById(R.id.imgTrainingList);
			listofBroadcast = (HListView) fview
					.findViewById(R.id.imgDocumentList);
			listofTopics = (HListView) fview
					.findViewById(R.id.imgTopicList);
			starWar= (RelativeLayout) fview
					.findViewById(R.id.startWar);
			spinner= (android.widget.Spinner)fview.findViewById(R.id.spinner);
			// Spinner labels. "Recent" comes first, so it is the initial selection. The string
			// "Pending" is compared, after trim, in the listener below, in onResume and in
			// onReceive, so a renamed label must be matched in all three places.
			List<String> categories = new ArrayList<String>();
			categories.add("Recent");
			categories.add("Pending");
		
			if(!isIFB.equals("yes")){
			trainingText = (TextView) fview
					.findViewById(R.id.training);
			brodcastText = (TextView) fview
					.findViewById(R.id.documentimg);
			texttopics = (TextView) fview
					.findViewById(R.id.topicimg);
			txtseeAllTraining = (TextView) fview.findViewById(R.id.txtseeAll);
			textseeAllBraodcast = (TextView) fview.findViewById(R.id.textseeAll);
			seeAllPendingTopics = (TextView) fview.findViewById(R.id.seeAll);
		

		   // Inflating each stub swaps in its placeholder layout for no training, no broadcast or
		   // no topic. The stub fields are kept because an inflated ViewStub forwards
		   // setVisibility to the view it produced, which is how the loaders show or hide the
		   // placeholders.
		   viewTraining = (ViewStub) fview.findViewById(R.id.inflate_stub);
		   viewTrainings = viewTraining.inflate();
		   trainingtext=(TextView) viewTrainings.findViewById(R.id.train_text);
		   rltrain = (RelativeLayout) viewTrainings.findViewById(R.id.rl_no_train);

		   viewBroadcast= (ViewStub) fview.findViewById(R.id.document_view_stub);
		   viewBroadcasts = viewBroadcast.inflate();
		   brodText=(TextView) viewBroadcasts.findViewById(R.id.broad_text);
		   rlBrod=(RelativeLayout) viewBroadcasts.findViewById(R.id.rl_no_brod);

		   viewTopic = (ViewStub) fview.findViewById(R.id.topic_view_stub);
		   viewTopics = viewTopic.inflate();
		   topicText=(TextView) viewTopics.findViewById(R.id.topic_text);
		   rlTopic=(RelativeLayout) viewTopics.findViewById(R.id.rlnoTopic);

			lltrainingLayout = (RelativeLayout) fview.findViewById(R.id.lltraining);
			llBroadCastLayout = (LinearLayout) fview.findViewById(R.id.llBroadcast);
			llTopicLayout = (LinearLayout) fview.findViewById(R.id.lltopic);
			llproducts = (RelativeLayout) fview.findViewById(R.id.llproducts);
			lltrainings = (RelativeLayout) fview.findViewById(R.id.layouttraining);
			llupdate = (RelativeLayout) fview.findViewById(R.id.llupdate);
			llAttendance= (RelativeLayout) fview.findViewById(R.id.llAttendance);
			llsales= (RelativeLayout) fview.findViewById(R.id.llsales);
			llfieldinfo= (RelativeLayout) fview.findViewById(R.id.llfieldinfo);
			starOne = (ImageView) fview.findViewById(R.id.star1);
			starTwo = (ImageView) fview.findViewById(R.id.star2);
			starThree = (ImageView) fview.findViewById(R.id.star3);
			starFour = (ImageView) fview.findViewById(R.id.star4);
			starFive = (ImageView) fview.findViewById(R.id.star5);
			trainingText.setTypeface(tfBold);
			brodcastText.setTypeface(tfBold);
			texttopics.setTypeface(tfBold);
			txtseeAllTraining.setTypeface(tfBold);
			textseeAllBraodcast.setTypeface(tfBold);
			seeAllPendingTopics.setTypeface(tfBold);
			topicText.setTypeface(tfBold);
			brodText.setTypeface(tfBold);
			trainingtext.setTypeface(tfBold);
			}else{
			// isIFB layout: only the group spinner, profile card and leaderboard list are looked
			// up. The strip views, see-all links and stars stay null here, and onResume and
			// onReceive skip the loaders under the same test.
			groupNameSpinner= (android.widget.Spinner)fview.findViewById(R.id.categroy_spinner);
			pointview = (TextView) fview.findViewById(R.id.user_points);
			rankview = (TextView) fview.findViewById(R.id.user_rank);
			nameview = (TextView) fview.findViewById(R.id.user_name);
			zoneview = (TextView) fview.findViewById(R.id.user_zone);
		     userImageView = (RoundedImageView) fview.findViewById(R.id.user_image);
			leaderBoardlist = (ExpandableHeightListView) fview.findViewById(R.id.leaderboard_user_list);
			leaderBoardlist.setExpanded(true);

			textPoint = (TextView) fview.findViewById(R.id.txt_points);
			textRank = (TextView) fview.findViewById(R.id.txt_rank);
			rlLayout = (RelativeLayout) fview.findViewById(R.id.rl_image);

			}
			noofnoti = (TextView) fview.findViewById(R.id.noofnoti);
			
			// These three tiles exist in both layouts, so their listeners are set outside the
			// isIFB branches.
			trending.setOnClickListener(this);
			leaderboard.setOnClickListener(this);
			notification.setOnClickListener(this);
			
			if(!isIFB.equals("yes")){
			txtseeAllTraining.setOnClickListener(this);
			textseeAllBraodcast.setOnClickListener(this);
			seeAllPendingTopics.setOnClickListener(this);
			llproducts.setOnClickListener(this);
			llupdate.setOnClickListener(this);
			lltrainings.setOnClickListener(this);
			llAttendance.setOnClickListener(this);
			llsales.setOnClickListener(this);
			llfieldinfo.setOnClickListener(this);
			}
			
			// isVoda "yes" hides the three content strips. Otherwise the default layout hides the
			// star row, product update block, see-all links and a divider, and both layouts hide
			// topVodaview and view.
			if (isVoda.equals("yes")) {
				lltrainingLayout.setVisibility(View.GONE);
				llBroadCastLayout.setVisibility(View.GONE);
				llTopicLayout.setVisibility(View.GONE);
			} else {
				if (!isIFB.equals("yes")) {
					llasf.setVisibility(View.GONE);
					starWar.setVisibility(View.GONE);
					llupdateproduct.setVisibility(View.GONE);
					view3.setVisibility(View.GONE);
					txtseeAllTraining.setVisibility(View.GONE);
					textseeAllBraodcast.setVisibility(View.GONE);
					seeAllPendingTopics.setVisibility(View.GONE);
				}
				topVodaview.setVisibility(View.GONE);
				view.setVisibility(View.GONE);
			}
			
			 // Setting the adapter gives the spinner an initial selection, which a Spinner reports
			 // to its listener after layout. So the listener set below runs the Recent loaders
			 // once without a tap.
			 ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(),  R.layout.simple_spinner_item, categories);
				dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinner.setAdapter(dataAdapter);

				File folderDirBlog = new File(getActivity().getExternalFilesDir("Garmevo"),"/BlogImages");
			    imageLoaderBlog = new ImageCircularLoader(getActivity(), folderDirBlog.getPath());
			    imageLoaderB = new ImageCircularLoader(getActivity(), new File(getActivity().getExternalFilesDir("Sandisk"),"/BroadcastImages").getPath());

			    // Cached banner image in the external files folder. When the file is missing or
			    // cannot be decoded, decodeFile yields null and the bundled dashboradback drawable
			    // is shown. The same block repeats in setUserVisibleHint and onReceive.
			    File folderDir = new File(getActivity().getExternalFilesDir("Sandisk"),"/homeimage");
				   homeimage = BitmapFactory.decodeFile(folderDir + "/" +"homeimage");
					Log.i("i", String.valueOf(homeimage));
					if (homeimage != null) {
						topView.setImageBitmap(homeimage);
					} else {

						topView.setImageResource(R.drawable.dashboradback);

					}

					DisplayMetrics displaymetrics = new DisplayMetrics();
					getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
					int width = displaymetrics.widthPixels;
					int heightPixels = displaymetrics.heightPixels;
					// Banner height for a 16:9 ratio. For example, a 1080-pixel-wide screen gives
					// 1080 / 1.77777778 = 607.49, truncated to 607.
					int h = (int) (width / 1.77777778);
					Log.e("hilength", "Height: " + h + " Width: " + width);

					// The height is written into the existing layout params after the request.
					// This works because the layout pass runs later on the main thread, but
					// topView must already have layout params from the layout file.
					topView.requestLayout();topView.getLayoutParams().height = h;

					if(!isIFB.equals("yes")){
					// The pending count is the number of rows with training flag "0". When there
					// are none, the pending loader runs instead and the count text keeps its
					// layout value.
					List<TrainingDetailsBean> selectQueryData = sandiskDatabaseHandler
	                          .getTrainingData("0");
					if (selectQueryData.size() > 0) {
						pendingTrainingno.setText(String.valueOf(selectQueryData
								.size()));
					}else{
	                    getofflinePendingTrainingData();

					}
					}else{
						// isIFB mode fills the profile card, then reads the group names already
						// stored. A fetch started by getLeaderBoardDataRefresh therefore only
						// reaches the spinner on a later refresh such as onReceive. The fetch is
						// skipped while offline.
						getUserDatainfo();
						spinnerItems=sandiskDatabaseHandler.getAllGroupWiseLeaderBoardData();
						if (GarmevoUtil.isOnline(getActivity())){
						getLeaderBoardDataRefresh();
						}
						// With no stored groups the spinner gets no adapter, so its listener never
						// fires and the leaderboard list stays empty.
						if(spinnerItems.size()>0){
					    spinnerAdapter = new ArrayAdapter<String>(getActivity(),R.layout.spinner_text, spinnerItems);
					    spinnerAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
				        groupNameSpinner.setAdapter(spinnerAdapter);
						}
						groupNameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() { 
							  @Override            
							  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) { 
								  // Loads the selected group's leaders from the database and shows
								  // the rank stored under "g_" plus the group name by
								  // getLeaderBoardDataFromResponse. A group with no stored rank
								  // shows an empty string.
								  listdata = sandiskDatabaseHandler.getGroupWiseLeaderBoardDataByGroupName(groupNameSpinner.getSelectedItem().toString());
					              leaderBoardListAdapter = new LeaderBoardListAdapter(getActivity(), R.layout.leaderboard_user_list_item, listdata);   
				                  leaderBoardlist.setAdapter(leaderBoardListAdapter);
				                  rank = sharedPreferences.getString("g_"+groupNameSpinner.getSelectedItem().toString(), "");
				                  rankview.setText(String.valueOf(rank));
				                  getActivity().overridePendingTransition(R.anim.rightt_to_leftanimation, R.anim.left_to_right_anim);
							  }   
							  @Override 
							  public void onNothingSelected(AdapterView<?> parent) {} 
	                  });

					}
					spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {  
					@Override          
					public void onItemSelected(AdapterView adapter, View v, int i, long lng) { 
					// The "Pending" label runs the pending discussion, training and broadcast
					// loaders; any other label runs the recent ones.
					if (adapter.getItemAtPosition(i) != null) {
						if (adapter.getItemAtPosition(i).toString().trim().equals("Pending")) {
							getofflinePendingDiscussion();
	                        getofflinePendingTrainingData();
	                        getOfflinePendingBroadCastData();

						}else{
	                        getofflineRecentTrainingData();
	                        getofflineRecentDiscussion();
	                        getOfflineRecentBroadCastData();
						}}}
					
					@Override
					public void onNothingSelected(AdapterView<?> parentView) { 
					                  } });
					return fview;

	    }
	/**
	 * When several profile rows match, the values of the last row win. Points that do not parse as
	 * an int stop the loop, and the catch then skips starLevelSet. With an empty result,
	 * starLevelSet still runs with the previous static values.
	 */
	private void getUserPoints() {
			try {
				List<UserProfileBean> selectQueryData = sandiskDatabaseHandler
						.getUserProfileData(uid);
				if (selectQueryData != null) {
					for (UserProfileBean userProfileBean : selectQueryData) {
						dbUserPoints = userProfileBean.getUserPoints();
						dbUserLevelPoints = userProfileBean.getDbUserLevelPoints();
						points = Integer.parseInt(dbUserPoints);
						pointcounttext.setText(String.valueOf(points));

					}
					starLevelSet(points,dbUserLevelPoints);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	/**
	 * tabPosition and upTabPos are passed to HomeFragmentActivity as a pair: 2 is the Update tab,
	 * 3 Learning.
	 */
	@Override
	public void onClick(View v) {
		// Extras sent to HomeFragmentActivity are: leaderboard 4/1, products 1/0, llupdate and
		// seeAll 2/0, textseeAll 2/1, and txtseeAll and layouttraining 3/0. lltrending and
		// llnotifications open their own activities, and llAttendance opens
		// DailyAttendanceActivity.
		int id = v.getId();
		if (id == R.id.lltrending) {

			startActivity(new Intent(getActivity(), TrendingFragment.class));

		} else if (id == R.id.llleaderboard) {
			Intent leaderIntent = new Intent(getActivity(),
					HomeFragmentActivity.class);
			leaderIntent.putExtra("tabPosition", 4);
			leaderIntent.putExtra("upTabPos", 1);
			startActivity(leaderIntent);
		} else if (id == R.id.llnotifications) {

			startActivity(new Intent(getActivity(),NotificationActivity.class));

		} else if (id == R.id.txtseeAll) {
			Intent incompleteTrainingIntent = new Intent(getActivity(),
					HomeFragmentActivity.class);
			incompleteTrainingIntent.putExtra("tabPosition", 3);
			incompleteTrainingIntent.putExtra("upTabPos", 0);
			startActivity(incompleteTrainingIntent);
		} else if (id == R.id.textseeAll) {
			Intent incompleteTrainingIntent = new Intent(getActivity(),
					HomeFragmentActivity.class);
			incompleteTrainingIntent.putExtra("tabPosition", 2);
			incompleteTrainingIntent.putExtra("upTabPos", 1);
			startActivity(incompleteTrainingIntent);
		} else if (id == R.id.seeAll) {
			Intent incompleteTrainingIntent = new Intent(getActivity(),
					HomeFragmentActivity.class);
			incompleteTrainingIntent.putExtra("tabPosition", 2);
			incompleteTrainingIntent.putExtra("upTabPos", 0);
			startActivity(incompleteTrainingIntent);
		} else if (id == R.id.llupdate) {
			Intent updateIntent = new Intent(getActivity(),
					HomeFragmentActivity.class);
			updateIntent.putExtra("tabPosition", 2);
			updateIntent.putExtra("upTabPos", 0);
			startActivity(updateIntent);
		} else if (id == R.id.llproducts) {
			Intent updateIntent = new Intent(getActivity(),
					HomeFragmentActivity.class);
			updateIntent.putExtra("tabPosition", 1);
			updateIntent.putExtra("upTabPos", 0);
			startActivity(updateIntent);
		} else if (id == R.id.layouttraining) {
			Intent incompleteTrainingIntent = new Intent(getActivity(),
					HomeFragmentActivity.class);
			incompleteTrainingIntent.putExtra("tabPosition", 3);
			incompleteTrainingIntent.putExtra("upTabPos", 0);
			startActivity(incompleteTrainingIntent);
		} else if (id == R.id.llAttendance) {
			Intent i1=new Intent(getActivity(),DailyAttendanceActivity.class);
			startActivity(i1);
		}
	}




	   /**
	    * Fills the dbtraining* arrays from getRecentTrainingData and binds them to trainingList.
	    * The adapter's size is the pending count from getTrainingData("0"), not the recent count,
	    * so the More tile and its number follow pending trainings. Any exception is printed and
	    * leaves the strip as it was.
	    */
	   private void getofflineRecentTrainingData() {
		   try{
				/* Offline Starts */
		    lltrainingLayout.setVisibility(View.VISIBLE);
			List<TrainingDetailsBean> queryData=sandiskDatabaseHandler.getTrainingData("0");
			List<TrainingDetailsBean> queryDatas = sandiskDatabaseHandler
					.getRecentTrainingData();
			trainingText.setText("Recent training");
			File folderDirTrainingImg = new File(getActivity().getExternalFilesDir("Sandisk"),"/Training");
			
			// The arrays are reallocated only when recent rows exist. Otherwise the static arrays
			// from an earlier load stay in place, and the null check below passes if any earlier
			// load allocated them.
			if (queryDatas.size() > 0) {
				dbtrainingId = new String[queryDatas.size()];
				dbtrainingName = new String[queryDatas.size()];
				dbtrainingVideoUrl = new String[queryDatas.size()];
				dbImgBitmapTrainingURL = new HashMap<String, Bitmap>();
				imgBitmapUrls  = new HashMap<Integer, Bitmap>();
				dbtrainingViewed = new String[queryDatas.size()];
				dbtrainingDate = new String[queryDatas.size()];
				dbtrainingDownloaded = new boolean[queryDatas.size()];
				dbtrainingImage = new String[queryDatas.size()];
				dbtrainingDescription = new String[queryDatas.size()];
				// flag counts from 1, so flag - 1 is the array slot for the current row.
				int flag = 1;
				for (TrainingDetailsBean data : queryDatas) {
					dbtrainingId[flag - 1] = data.getTrainId();
					dbtrainingName[flag - 1] = data.getTrainingName();
					dbtrainingVideoUrl[flag - 1] = data.getTrainingVideoUrl();
					dbtrainingDate[flag - 1] = data.getTrainingDate();
					dbtrainingDescription[flag - 1] = data.getTrainingdescription();
					dbtrainingViewed[flag - 1] = data.getTrainingViewed();
					// dbtrainingId[flag - 1] is set just above, which isTrainingDownloaded needs
					// to build the folder path for this slot.
					isTrainingDownloaded(flag - 1);
					Index="";
					File folderDirT = new File(getActivity().getExternalFilesDir("Sandisk"),"/TrainingVideo");
					String pathT = new StringBuilder(String.valueOf(folderDirT.getPath())).append("/").append(dbtrainingId).append("_unZipped/").toString();
					first_listf(pathT);
					if (Index.equals("")) {
						dbtraining_Downloaded = false;
					} else {
						dbtraining_Downloaded = true;
					}
					flag++;
				}
			}

			if (dbtrainingId != null) {
				lltrainingLayout.setVisibility(View.VISIBLE);
				trainingList.setVisibility(View.VISIBLE);
				rltrain.setVisibility(View.GONE);
				 adapter=new DisplayTrainingListArrayAdapter(getActivity(), dbtrainingName, dbImgBitmapTrainingURL, dbtrainingViewed, dbtrainingId, queryData.size(), dbtrainingDescription);
				 trainingList.setAdapter(adapter);

			} else if (!isIFB.equals("yes") && !isLiza.equals("yes")
					&& !isAarambh.equals("yes")&& !isDell.equals("yes")) {
				
				// Placeholder branch, reached when no list is bound and none of isIFB, isLiza,
				// isAarambh or isDell is "yes". With any of them set, the whole training section
				// is hidden instead.
				trainingList.setVisibility(View.GONE);
				viewTraining.setVisibility(View.VISIBLE);

				DisplayMetrics displaymetrics = new DisplayMetrics();
			  	getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
				int width = displaymetrics.widthPixels;
				int heightPixels = displaymetrics.heightPixels;
				// Placeholder height from a 2.77777778 ratio. For example, a 1080-pixel-wide
				// screen gives 388.8, truncated to 388. The broadcast and topic placeholders use
				// the same ratio.
				int h = (int) (width / 2.77777778);
				Log.e("hilength", "Height: " + h + " Width: " + width);

				rltrain.requestLayout();rltrain.getLayoutParams().height = h;

			}else{
				lltrainingLayout.setVisibility(View.GONE);

			}

			/* Offline Ends */
			   }catch(Exception e){
					e.printStackTrace();
		        }
		}
	   /**
	    * Binds the rows from getAllRecentBroadcastDetails and passes the unread count as the
	    * adapter size, so the More tile appears when more than five broadcasts are unread. Unlike
	    * the training loaders this method has no try block, so an exception propagates to its
	    * caller.
	    */
	   private void getOfflineRecentBroadCastData() {

			   llBroadCastLayout.setVisibility(View.VISIBLE);
				List<BroadcastBean> list = sandiskDatabaseHandler.getAllRecentBroadcastDetails("", "5");
				List<BroadcastBean> queryData = sandiskDatabaseHandler.getUnreadBroadcastData(0);
				allBeansBroadcast = new ArrayList<BroadcastBean>();
				brodcastText.setText("Recent broadcast ");
				File folderDirB = new File(getActivity().getExternalFilesDir("Sandisk"),"/BroadcastImages");

 			   if (list.size() > 0) {
					viewBroadcast.setVisibility(View.GONE);
					listofBroadcast.setVisibility(View.VISIBLE);
					llBroadCastLayout.setVisibility(View.VISIBLE);
					 adapterbroadcast=new DisplayBroadcastListArrayAdapter(getActivity(), R.layout.trending_pending_broadcast, list, queryData.size());
					 listofBroadcast.setAdapter(adapterbroadcast);
						} else if (!isIFB.equals("yes") && !isLiza.equals("yes")
								&& !isAarambh.equals("yes")&& !isDell.equals("yes")) {
							listofBroadcast.setVisibility(View.GONE);
							viewBroadcast.setVisibility(View.VISIBLE);

							DisplayMetrics displaymetrics = new DisplayMetrics();
						  	getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
							int width = displaymetrics.widthPixels;
							int heightPixels = displaymetrics.heightPixels;
							int h = (int) (width / 2.77777778);
							Log.e("hilength", "Height: " + h + " Width: " + width);

							rlBrod.requestLayout();rlBrod.getLayoutParams().height = h;

						}else{
							llBroadCastLayout.setVisibility(View.GONE);
						}

		}
	   /**
	    * Recent topics. The adapter size is the recent list's own length, so the More tile appears
	    * when more than five recent topics come back, for example 8 topics give positions 0 to 4
	    * plus "3 More".
	    */
	   private void getofflineRecentDiscussion() {
		   llTopicLayout.setVisibility(View.VISIBLE);
		    ArrayList<BlogBean> queryData=sandiskDatabaseHandler.retrieveUnreadAllBlog();
		    ArrayList<BlogBean> listbean=sandiskDatabaseHandler.retrieveRecentAllBlog("");
			texttopics.setText("Recent topic");
			ArrayList<String> categoryList = new ArrayList<String>();
				if (listbean.size() > 0) {
					viewTopic.setVisibility(View.GONE);
					adapterTopic = new DisplayBlogListArrayAdapter(getActivity(), listbean,dbimgBitmapUrl, listbean.size());
					listofTopics.setAdapter(adapterTopic);
					listofTopics.setVisibility(View.VISIBLE);
					llTopicLayout.setVisibility(View.VISIBLE);

				} else if (!isIFB.equals("yes") && !isLiza.equals("yes")
						&& !isAarambh.equals("yes")&& !isDell.equals("yes")) {
					listofTopics.setVisibility(View.GONE);
					viewTopic.setVisibility(View.VISIBLE);

					DisplayMetrics displaymetrics = new DisplayMetrics();
				  	getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
					int width = displaymetrics.widthPixels;
					int heightPixels = displaymetrics.heightPixels;
					int h = (int) (width / 2.77777778);
					Log.e("hilength", "Height: " + h + " Width: " + width);

					rlTopic.requestLayout();rlTopic.getLayoutParams().height = h;

				}else{
					llTopicLayout.setVisibility(View.GONE);
				}


	}
	   /**
	    * Pending variant: getTrainingDataByLastLimit("0", "5") supplies the tiles and
	    * getTrainingData("0") the total for the More tile. For example, with 8 pending, getCount
	    * is 6: positions 0 to 4 show rows and position 5 shows "3 More". The method writes both
	    * the dbPending* and dbtraining* arrays, because getView and isTrainingDownloaded read
	    * dbtrainingId and dbtrainingDownloaded.
	    */
	   private void getofflinePendingTrainingData() {
			try {
				List<TrainingDetailsBean> queryData = sandiskDatabaseHandler.getTrainingData("0");
				List<TrainingDetailsBean> queryDatas = sandiskDatabaseHandler.getTrainingDataByLastLimit("0",String.valueOf("5"));
				trainingText.setText("Pending Training");
				File folderDirTrainingImg = new File(getActivity().getExternalFilesDir("Sandisk"),"/Training");

				if (queryDatas.size() > 0) {
					dbPendingtrainingId = new String[queryDatas.size()];
					dbPendingtrainingName = new String[queryDatas.size()];
					dbPendingtrainingVideoUrl = new String[queryDatas.size()];
					dbPendingImgBitmapTrainingURL = new HashMap<String, Bitmap>();
					imgBitmapUrls  = new HashMap<Integer, Bitmap>();
					dbPendingtrainingViewed = new String[queryDatas.size()];
					dbPendingtrainingDate = new String[queryDatas.size()+1];
					dbtrainingDownloaded = new boolean[queryDatas.size()];
					dbtrainingId = new String[queryDatas.size()];
					dbtrainingName = new String[queryDatas.size()];
					dbtrainingVideoUrl = new String[queryDatas.size()];
					dbtrainingDate = new String[queryDatas.size()];
					dbtrainingViewed = new String[queryDatas.size()];
					dbPendingtrainingImage = new String[queryDatas.size()];
					dbPendingtrainingDescription = new String[queryDatas.size()];

					int flag = 1;
					// Each row goes to the same slot in both array families, so dbtrainingId[i]
					// and dbPendingtrainingId[i] name the same training.
					for (TrainingDetailsBean data : queryDatas) {
						dbtrainingId[flag - 1] = data.getTrainId();
						dbtrainingName[flag - 1] = data.getTrainingName();
						dbtrainingVideoUrl[flag - 1] = data.getTrainingVideoUrl();
						dbtrainingDate[flag - 1] = data.getTrainingDate();
						dbtrainingViewed[flag - 1] = data.getTrainingViewed();
						dbPendingtrainingId[flag - 1] = data.getTrainId();
						dbPendingtrainingName[flag - 1] = data.getTrainingName();
						dbPendingtrainingVideoUrl[flag - 1] = data.getTrainingVideoUrl();
						dbPendingtrainingDate[flag - 1] = data.getTrainingDate();
						dbPendingtrainingViewed[flag - 1] = data.getTrainingViewed();
						dbPendingtrainingDescription[flag - 1] = data.getTrainingdescription();
						isTrainingDownloaded(flag - 1);
						Index="";
						File folderDirT = new File(getActivity().getExternalFilesDir("Sandisk"),"/TrainingVideo");
						String pathT = new StringBuilder(String.valueOf(folderDirT.getPath())).append("/").append(dbPendingtraining_Id).append("_unZipped/").toString();
						first_listf(pathT);
						if (Index.equals("")) {
							dbPendingtraining_Downloaded = false;
						} else {
							dbPendingtraining_Downloaded = true;
						}
						flag++;
					}
				}

				// dbPendingtrainingId was just allocated whenever queryDatas is non-empty, so the
				// size test decides the branch.
				if (queryDatas.size() > 0 && dbPendingtrainingId != null) {
					lltrainingLayout.setVisibility(View.VISIBLE);
					trainingList.setVisibility(View.VISIBLE);
					 adapter = new DisplayTrainingListArrayAdapter(getActivity(), dbPendingtrainingName, dbPendingImgBitmapTrainingURL,dbPendingtrainingViewed, dbPendingtrainingId, queryData.size(),dbPendingtrainingDescription);
					trainingList.setAdapter(adapter);
				} else if (!isIFB.equals("yes") && !isLiza.equals("yes")
						&& !isAarambh.equals("yes")&& !isDell.equals("yes")) {
					trainingList.setVisibility(View.GONE);
					viewTraining.setVisibility(View.VISIBLE);

					DisplayMetrics displaymetrics = new DisplayMetrics();
				  	getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
					int width = displaymetrics.widthPixels;
					int heightPixels = displaymetrics.heightPixels;
					int h = (int) (width / 2.77777778);
					Log.e("hilength", "Height: " + h + " Width: " + width);

					rltrain.requestLayout();rltrain.getLayoutParams().height = h;

				}else{
					lltrainingLayout.setVisibility(View.GONE);

				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	   /**
	    * Pending broadcasts: the limited unread rows become tiles, and the full unread count
	    * becomes the adapter size. For example, 7 unread give positions 0 to 4 plus a "2 More"
	    * tile at position 5.
	    */
	   private void getOfflinePendingBroadCastData() {
		   llBroadCastLayout.setVisibility(View.VISIBLE);
			List<BroadcastBean> queryData = sandiskDatabaseHandler.getUnreadBroadcastData(0);
			List<BroadcastBean> queryDatas = sandiskDatabaseHandler.getUnreadBroadcastDataByLastLimit(0,String.valueOf("5"));
			allBeansBroadcast = new ArrayList<BroadcastBean>();
			brodcastText.setText("Broadcast to Review");
			File folderDirB = new File(getActivity().getExternalFilesDir("Sandisk"),"/BroadcastImages");

           if (queryDatas.size() > 0) {
				viewBroadcast.setVisibility(View.GONE);
				listofBroadcast.setVisibility(View.VISIBLE);
				llBroadCastLayout.setVisibility(View.VISIBLE);
				 adapterbroadcast=new DisplayBroadcastListArrayAdapter(getActivity(), R.layout.trending_pending_broadcast, queryDatas, queryData.size());
				 listofBroadcast.setAdapter(adapterbroadcast);
					} else if (!isIFB.equals("yes") && !isLiza.equals("yes")
							&& !isAarambh.equals("yes")&& !isDell.equals("yes")) {
						listofBroadcast.setVisibility(View.GONE);
						viewBroadcast.setVisibility(View.VISIBLE);

						DisplayMetrics displaymetrics = new DisplayMetrics();
					  	getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
						int width = displaymetrics.widthPixels;
						int heightPixels = displaymetrics.heightPixels;
						int h = (int) (width / 2.77777778);
						Log.e("hilength", "Height: " + h + " Width: " + width);

						rlBrod.requestLayout();rlBrod.getLayoutParams().height = h;

					}else{
						llBroadCastLayout.setVisibility(View.GONE);
					}
		}
	   /**
	    * Shows the strip when any unread topic exists. The limited list supplies the tiles, and
	    * the full unread count sizes the More tile.
	    */
	   private void getofflinePendingDiscussion() {
		   llTopicLayout.setVisibility(View.VISIBLE);
		    ArrayList<BlogBean> queryData=sandiskDatabaseHandler.retrieveUnreadAllBlog();
			ArrayList<BlogBean> queryDatas=sandiskDatabaseHandler.retrieveUnreadAllBlogByLastLimit(String.valueOf("5"));
			texttopics.setText("Unread Topic");

			ArrayList<String> categoryList = new ArrayList<String>();
				if (queryData.size() > 0) {
					viewTopic.setVisibility(View.GONE);
					adapterTopic = new DisplayBlogListArrayAdapter(getActivity(), queryDatas,dbimgBitmapUrl, queryData.size());
					listofTopics.setAdapter(adapterTopic);
					listofTopics.setVisibility(View.VISIBLE);
					llTopicLayout.setVisibility(View.VISIBLE);

				} else if (!isIFB.equals("yes") && !isLiza.equals("yes")
						&& !isAarambh.equals("yes")&& !isDell.equals("yes")) {
					listofTopics.setVisibility(View.GONE);
					viewTopic.setVisibility(View.VISIBLE);

					DisplayMetrics displaymetrics = new DisplayMetrics();
				  	getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
					int width = displaymetrics.widthPixels;
					int heightPixels = displaymetrics.heightPixels;
					int h = (int) (width / 2.77777778);
					Log.e("hilength", "Height: " + h + " Width: " + width);

					rlTopic.requestLayout();rlTopic.getLayoutParams().height = h;

				}else{
					llTopicLayout.setVisibility(View.GONE);

				}


	}
	/**
	 * Sets dbtrainingDownloaded[position] by searching the training's folder <external
	 * files>/…/TrainingVideo/<id>_unZipped/ and its subfolders for a file ending in index.html.
	 * position must be a valid slot of both dbtrainingId and dbtrainingDownloaded. The tile click
	 * calls this again, so a download finished after binding is seen.
	 */
	private void isTrainingDownloaded(int position) {
		
		
		// Reset first, since listf assigns haveIndex only on a match. Otherwise a path left from
		// an earlier slot would mark this one downloaded.
		haveIndex="";
		File folderDir = new File(getActivity().getExternalFilesDir("Sandisk"),"/TrainingVideo");
		String path = new StringBuilder(String.valueOf(folderDir.getPath())).append("/").append(dbtrainingId[position]).append("_unZipped/").toString();
		listf(path);
		if (haveIndex.equals("")) {
			dbtrainingDownloaded[position] = false;
		} else {
			dbtrainingDownloaded[position] = true;
		}

	}
	/**
	 * Depth-first scan that checks files in listFiles order and recurses into subfolders, so
	 * haveIndex ends with the last match rather than the first. Any name ending in index.html
	 * counts. A missing folder leaves haveIndex untouched. An unreadable folder gives a null
	 * listing, and the exception that follows is caught here.
	 */
	public void listf(String directoryName) {
		try{
		File directory = new File(directoryName);
		// get all the files from a directory
		if (directory.exists()) {
			File[] fList = directory.listFiles();
		
			for (File file : fList) {
				if (file.isFile()) {
					if (file.getName().endsWith("index.html")) {
						System.out.println("<><><<<><>OOOOO???"
								+ file.getAbsolutePath());
						haveIndex = file.getAbsolutePath();

					}

				} else if (file.isDirectory()) {
					listf(file.getAbsolutePath());
				}
			}
		}
		}catch(Exception e){

			e.printStackTrace();
		}
	}
	/**
	 * Same scan as listf, but writes Index, which the loaders use for their own per-row checks.
	 */
	public void first_listf(String directoryName) {
		try{
		File directory = new File(directoryName);
		// get all the files from a directory
		if (directory.exists()) {
			File[] fList = directory.listFiles();
		
			for (File file : fList) {
				if (file.isFile()) {
					if (file.getName().endsWith("index.html")) {
						System.out.println("<><><<<><>OOOOO???"
								+ file.getAbsolutePath());
						Index = file.getAbsolutePath();

					}

				} else if (file.isDirectory()) {
					first_listf(file.getAbsolutePath());
				}
			}
		}
		}catch(Exception e){

			e.printStackTrace();
		}
	}

	/**
	 * Deletes the files, recurses into subfolders, then removes dir itself. The result comes only
	 * from that last delete, so it is false if dir did not exist or if anything inside could not
	 * be removed.
	 */
	public static boolean deleteDirectory(File dir) {
		if (dir.exists()) {
			File[] files = dir.listFiles();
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
		return (dir.delete());
	}
	/**
	 * Refreshes the notification count in both layouts. In the default layout it also reloads the
	 * points and the three strips for the current spinner label. itemClicked is cleared last.
	 */
	@Override
	public void onResume() {
		super.onResume();
		  listNotification=sandiskDatabaseHandler.getNotificationData();
		  noofnoti.setText(String.valueOf(listNotification.size()));
				if(!isIFB.equals("yes")){
			    getUserPoints();pointcounttext.setText(String.valueOf(points));
		      if(spinner.getSelectedItem().toString().trim().equals("Pending")){
		        getofflinePendingTrainingData();
		        getOfflinePendingBroadCastData();
		        getofflinePendingDiscussion();
		      }else{
	             getofflineRecentTrainingData();
	             getOfflineRecentBroadCastData();
	             getofflineRecentDiscussion();
		    }
				}
		itemClicked=false;
	}

	private  static CharSequence getSafeSubstring(String s, int length) {
		return    TextUtils.isEmpty(s) || s.length() < length ? (s+"...") :  s.substring(0,length);
	}
	 /**
	  * LevelPoints is expected as a bracketed comma list such as "[100,200,300,400,500]": the
	  * first and last characters are dropped and the rest is split on commas. IntRange bounds are
	  * inclusive and the ranges are tested in order. So 100 points gives one star, 150 gives two,
	  * and anything above the fifth threshold reaches the else branch and gets five. A space after
	  * a comma, a short list or a null makes parsing throw, and the empty catch leaves the stars
	  * unchanged.
	  */
	 public void starLevelSet(int points,String LevelPoints){
	    	try{
		       userMedalCheck=LevelPoints.substring(1, LevelPoints.length() - 1).split(",");
		       if (new IntRange(0,Integer.parseInt(userMedalCheck[0])).containsInteger(points)) {
		    	   starOne.setImageDrawable(getResources().getDrawable(R.drawable.ic_gold_star));
				    } else if (new IntRange(Integer.parseInt(userMedalCheck[0]),Integer.parseInt(userMedalCheck[1])).containsInteger(points)) {
				    	starOne.setImageDrawable(getResources().getDrawable(R.drawable.ic_gold_star));
				    	starTwo.setImageDrawable(getResources().getDrawable(R.drawable.ic_gold_star));
				    } else if (new IntRange(Integer.parseInt(userMedalCheck[1]),Integer.parseInt(userMedalCheck[2])).containsInteger(points)) {
				    	starOne.setImageDrawable(getResources().getDrawable(R.drawable.ic_gold_star));
				    	starTwo.setImageDrawable(getResources().getDrawable(R.drawable.ic_gold_star));
				    	starThree.setImageDrawable(getResources().getDrawable(R.drawable.ic_gold_star));
				    } else if (new IntRange(Integer.parseInt(userMedalCheck[2]),Integer.parseInt(userMedalCheck[3])).containsInteger(points)) {
				    	starOne.setImageDrawable(getResources().getDrawable(R.drawable.ic_gold_star));
				    	starTwo.setImageDrawable(getResources().getDrawable(R.drawable.ic_gold_star));
				    	starThree.setImageDrawable(getResources().getDrawable(R.drawable.ic_gold_star));
				    	starFour.setImageDrawable(getResources().getDrawable(R.drawable.ic_gold_star));
				    } else if (new IntRange(Integer.parseInt(userMedalCheck[3]),Integer.parseInt(userMedalCheck[4])).containsInteger(points)) {
				    	starOne.setImageDrawable(getResources().getDrawable(R.drawable.ic_gold_star));
				    	starTwo.setImageDrawable(getResources().getDrawable(R.drawable.ic_gold_star));
				    	starThree.setImageDrawable(getResources().getDrawable(R.drawable.ic_gold_star));
				    	starFour.setImageDrawable(getResources().getDrawable(R.drawable.ic_gold_star));
				    	starFive.setImageDrawable(getResources().getDrawable(R.drawable.ic_gold_star));
				    } else {
				    	starOne.setImageDrawable(getResources().getDrawable(R.drawable.ic_gold_star));
				    	starTwo.setImageDrawable(getResources().getDrawable(R.drawable.ic_gold_star));
				    	starThree.setImageDrawable(getResources().getDrawable(R.drawable.ic_gold_star));
				    	starFour.setImageDrawable(getResources().getDrawable(R.drawable.ic_gold_star));
				    	starFive.setImageDrawable(getResources().getDrawable(R.drawable.ic_gold_star));
				    }
	         }catch(Exception e){
        }

    }
  /**
   * Guards the one-time work in setUserVisibleHint, so the pending count and banner are reloaded
   * only the first time the fragment becomes visible.
   */
  Boolean _areLecturesLoaded = false;
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
      super.setUserVisibleHint(isVisibleToUser);
      if (isVisibleToUser && isResumed()) {
          onResume();
      }
      if (isVisibleToUser && !_areLecturesLoaded) {
          _areLecturesLoaded = true;
		   List<TrainingDetailsBean> selectQueryData = sandiskDatabaseHandler
                    .getTrainingData("0");
		  pendingTrainingno.setText(String.valueOf(selectQueryData.size()));
          File folderDir = new File(getActivity().getExternalFilesDir("Sandisk"),"/homeimage");
          homeimage = BitmapFactory.decodeFile(folderDir + "/" +"homeimage");
		  Log.i("i", String.valueOf(homeimage));
		  if (homeimage != null) {
			topView.setImageBitmap(homeimage);
		  } else {
			topView.setImageResource(R.drawable.dashboradback);

		   }
      }
  }

	 /**
	  * Non-static inner receiver, so it can use the fragment's fields and loaders. onReceive runs
	  * on the main thread, so it may touch views. In the default layout it reloads the strips,
	  * points, stars and pending count. In the isIFB layout it reloads the profile card and group
	  * list and starts a leaderboard fetch without checking connectivity. Both paths then reload
	  * the banner.
	  */
	 public class WebRequestReceiver extends BroadcastReceiver {

			/**
			 * The action the IntentFilter in onCreateView listens for; a sender must use exactly
			 * this string to trigger a refresh.
			 */
			public static final String PROCESS_RESPONSE = "in.garmevo.pulsedemo.intent.action.DATA_PROCESS_RESPONSE";

			@Override
			public void onReceive(Context context, Intent intent) {
				if(!isIFB.equals("yes")){
			      if(spinner.getSelectedItem().toString().trim().equals("Pending")){
			      getofflinePendingTrainingData();
			      getOfflinePendingBroadCastData();
			      getofflinePendingDiscussion();
			      }else{
                  getofflineRecentTrainingData();
                  getOfflineRecentBroadCastData();
                  getofflineRecentDiscussion();
			     }

					// The text is set from the raw dbUserPoints string. A non-numeric value is
					// still shown even though parseInt below fails and points keeps its last
					// value.
					getUserPoints();pointcounttext.setText(String.valueOf(dbUserPoints));
					try {
						points = Integer.parseInt(dbUserPoints);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					// Repeats the star update that getUserPoints already made on success. After a
					// parse failure it runs with the old points instead.
					starLevelSet(points,dbUserLevelPoints);
					List<TrainingDetailsBean> selectQueryData = sandiskDatabaseHandler
	                          .getTrainingData("0");
					pendingTrainingno.setText(String.valueOf(selectQueryData
								.size()));
				}else{
					getUserDatainfo();
					spinnerItems=sandiskDatabaseHandler.getAllGroupWiseLeaderBoardData();
					getLeaderBoardDataRefresh();
					if(spinnerItems.size()>0){
				    spinnerAdapter = new ArrayAdapter<String>(getActivity(),R.layout.spinner_text, spinnerItems);
				    spinnerAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
			        groupNameSpinner.setAdapter(spinnerAdapter);
					}
					 }
				  File folderDir = new File(getActivity().getExternalFilesDir("Sandisk"),"/homeimage");
				  homeimage = BitmapFactory.decodeFile(folderDir + "/" +"homeimage");
						Log.i("i", String.valueOf(homeimage));
						if (homeimage != null) {
							topView.setImageBitmap(homeimage);
						} else {
							topView.setImageResource(R.drawable.dashboradback);

						}
			  }
		}
	/**
	 * Unregisters the receiver registered in onCreateView; this needs getActivity() to still
	 * return the host at this point.
	 */
	@Override
	public void onDestroy() {
		getActivity().unregisterReceiver(receiver);
		super.onDestroy();
	}

	/**
	 * Starts an AsyncTask whose doInBackground fetches the leaderboard, parses it, and writes the
	 * database and preferences, all on the worker thread. It returns the raw JSON when the status
	 * is "200", else "FALSE". onPostExecute only logs the result, so views pick up the new data on
	 * later refreshes such as onReceive, not from this task.
	 */
	private void getLeaderBoardDataRefresh() {
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				String jsonLeaderBoarddataresponseStringStatus;
				try {

					String jsonLeaderBoarddataresponse = WebserviceGarmevoUtil
							.callWebServiceToGetLeaderBoardData(
									cookie, token, url);
					System.out.println(" LeaderBoard jsonLeaderBoarddataresponse >>>>>"
							+ jsonLeaderBoarddataresponse);
					// The status is read from a static field of WebserviceGarmevoUtil right after
					// the call and compared as the string "200".
					jsonLeaderBoarddataresponseStringStatus = WebserviceGarmevoUtil.responseMessageCode;
					System.out.println(" LeaderBoard jsonLeaderBoarddataresponse >>>>>"
							+ jsonLeaderBoarddataresponseStringStatus);
					// Any other status, and any exception from the call or from parsing, returns
					// "FALSE".
					if (jsonLeaderBoarddataresponseStringStatus.equalsIgnoreCase("200")) {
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
			protected void onPostExecute(final String jsonResponse) {
				// Only a successful body is logged; "FALSE" produces no visible change.
				if (!jsonResponse.equalsIgnoreCase("FALSE")) {
					System.out.println(" JsonResponse" + jsonResponse);

				}
			}

		}.execute(null, null, null);
	}

	/**
	 * Expects an object with an output array, a circle_leaders array and a rank string. The
	 * overall rank goes to preferences under "rank". For each circle, the rank is stored under
	 * "g_" plus group_name and each leader becomes a LeaderBoardDataBean. All circles are saved
	 * with insertCircleLeaderBoardinfo, then the output rows with saveLeaderBoardinfo.
	 */
	private void getLeaderBoardDataFromResponse(String jsonResponse) {
		try {
			// nextValue reports the type of the top-level JSON value. So a response that is an
			// array, string or number skips every write instead of failing on getJSONArray.
			Object json = new JSONTokener(jsonResponse).nextValue();
			if (json instanceof JSONObject) {
				JSONObject obj = new JSONObject(jsonResponse);
				 // A missing output, circle_leaders or rank throws JSONException, caught at the
				 // end, before any preference or database write.
				 JSONArray jsonArray = obj.getJSONArray("output");
				 JSONArray circleJsonArray = obj.getJSONArray("circle_leaders");
                 String rank  = obj.getString("rank");
                 editsharedPreferences.putString("rank", rank).commit();
				 List<LeaderBoardDataBean> insertData = new ArrayList<LeaderBoardDataBean>();
				 new ArrayList<LeaderBoardDataBean>();
					for (int i = 0; i < circleJsonArray.length(); i++) {
						// A bad field in one circle stops that circle's remaining leaders. Leaders
						// already added from it, and its "g_" rank written before the leaders
						// loop, are kept.
						try {
							String gid = circleJsonArray.getJSONObject(i).getString("gid")
									.toString();
							String circle_rank = circleJsonArray.getJSONObject(i).getString("rank")
									.toString();
							String groupName = circleJsonArray.getJSONObject(i).getString("group_name")
									.toString();
							// commit() writes synchronously, on the worker thread that runs this
							// method.
							editsharedPreferences.putString("g_"+groupName, circle_rank).commit();
							JSONArray jsonArrayLeaders = circleJsonArray.getJSONObject(i).getJSONArray("group_leaders");
							for (int j= 0; j< jsonArrayLeaders.length(); j++) {

							String name = jsonArrayLeaders.getJSONObject(j).getString("name")
									.toString();
						
							String points = jsonArrayLeaders.getJSONObject(j).getString("points")
									.toString();
							String uid = jsonArrayLeaders.getJSONObject(j).getString("uid")
									.toString();
							String email = jsonArrayLeaders.getJSONObject(j).getString("email")
									.toString();
							String zone = jsonArrayLeaders.getJSONObject(j).getString("zone")
									.toString();
							String city = jsonArrayLeaders.getJSONObject(j).getString("city")
									.toString();
							String uri = jsonArrayLeaders.getJSONObject(j).getString("uri")
									.toString();
						 // gid, points and uid must parse as ints; a failure falls to the circle's
						 // catch.
						 LeaderBoardDataBean lBean = new LeaderBoardDataBean(Integer.parseInt(gid), groupName,name, Integer.parseInt(points),
									Integer.parseInt(uid), email,zone,city,uri);

							insertData.add(lBean);
							}


						} catch (Exception e) {
						}
					}
					sandiskDatabaseHandler.insertCircleLeaderBoardinfo(insertData);
					// A fresh list, so the overall leaderboard rows are saved separately from the
					// circle rows.
					insertData = new ArrayList<LeaderBoardDataBean>();

		  					for (int i = 0; i < jsonArray.length(); i++) {
		  						// Each overall row has its own try, so one malformed row is logged
		  						// and skipped while the rest are saved.
		  						try {

		  						String name = jsonArray.getJSONObject(i).getString("name").toString();
		  						String city = jsonArray.getJSONObject(i).getString("city").toString();
		  						String email = jsonArray.getJSONObject(i).getString("email").toString();
		  						String points = jsonArray.getJSONObject(i).getString("points").toString();
		  						String uid = jsonArray.getJSONObject(i).getString("uid").toString();
		  						String uri = jsonArray.getJSONObject(i).getString("uri").toString();
		  						String zone = jsonArray.getJSONObject(i).getString("zone").toString();
		  						String Density = sharedPreferences.getString("Density", "0");

		  						 LeaderBoardDataBean lBean = new LeaderBoardDataBean(name,city,email, Integer.parseInt(points),
		  									Integer.parseInt(uid), uri,zone);
		  							insertData.add(lBean);

		  						} catch (Exception e) {
		  							e.printStackTrace();
		  						}
		  					}
		  	sandiskDatabaseHandler.saveLeaderBoardinfo(insertData);

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Static adapter for the topic strip. getCount is 6 when totalSize exceeds 5, so positions 0
	 * to 4 show topics and position 5 shows a More tile; for example, totalSize 9 gives "4 More".
	 * Otherwise every item of the list is shown. The context must be an Activity, because getView
	 * casts it to get the inflater.
	 */
	public static class DisplayBlogListArrayAdapter extends ArrayAdapter<BlogBean> {
		Context context;
		HashMap<String, Bitmap> prodctImgs;
		int totalSize;
		int sPosition = -1;
		DisplayBlogListArrayAdapter(Context c, ArrayList<BlogBean> listbean, HashMap<String, Bitmap> prodctImages, int size) {
			super(c, R.layout.trending_pending_broadcast, R.id.imgtrending,
					listbean);
			context = c;
			prodctImgs = prodctImages;
			totalSize = size;
			// filteredData is static, so each new adapter replaces the list that the static
			// getSelectedItem reads, for every adapter instance.
			filteredData = listbean;
			originalData = new ArrayList<BlogBean>();
			originalData.addAll(listbean);
		}

		public void setSelectedListPosition(int position) {
			sPosition = position;
		}

		@Override
		public int getCount() {
			return totalSize > 5 ? 6 : super.getCount();
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View row = convertView;
			ViewHolder holder = null;
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			Typeface tfRegular = Typeface.createFromAsset(context.getAssets(),
					"fonts/Roboto-Light.ttf");
			// A row is inflated only when none is passed in; otherwise its holder comes from the
			// tag set here, so a recycled row must come from this adapter.
			if (row == null) {
				row = inflater.inflate(R.layout.trending_pending_broadcast,
						parent, false);
				holder = new ViewHolder();
				holder.blogImage = (ImageView) row.findViewById(R.id.imgtrending);
				holder.Name = (TextView) row.findViewById(R.id.trendingText);
				holder.moreText = (TextView)row. findViewById(R.id.moreText);
				row.setTag(holder);
			} else {
				holder = (ViewHolder) row.getTag();
			}

		 // the sixth slot shows how many more items there are
		 if(position == 5){
			 // The More tile hides the title and shows the rounded see-more artwork with the
			 // remaining count, totalSize minus 5.
			 holder.Name.setVisibility(View.GONE);
			 holder.blogImage.setImageBitmap(setRoundcornerImage(imgBitmap));
			 holder.moreText.setVisibility(View.VISIBLE);
			 holder.moreText.setTextSize(18);
			 holder.moreText.setTypeface(tfBold);
			 holder.moreText.setText((totalSize-5)+" More");
		 }else{
				holder.Name.setVisibility(View.VISIBLE);
				holder.moreText.setVisibility(View.GONE);
				// Titles and images come from the static filteredData by position.
				holder.Name.setText(filteredData.get(position).getTitle());
                imageLoaderBlog.DisplayImage(filteredData.get(position).getImage(), holder.blogImage, 150);
	  }
			// Applied after the branch, so titles on both kinds of tile end up in the light
			// typeface.
			holder.Name.setTypeface(tfRegular);

			// The More tile (position 5) opens the Discuss page of the Update tab; any other row
			// opens that topic's details.
			row.setOnClickListener(new BlogItemClickListener(this, position));
			return row;
		}
		public static ArrayList<BlogBean> filteredData = new ArrayList<BlogBean>();
		private ArrayList<BlogBean> originalData;
		/**
		 * Static, so it always reads the list of the most recently created blog adapter.
		 */
		public static BlogBean getSelectedItem(int position) {
			return filteredData.get(position);
		}


		private class ViewHolder {
			TextView Name,moreText;
			ImageView blogImage;
		}
	}

	/**
	 * Rounds a bitmap's corners. It paints an opaque rounded rectangle with a 25-pixel radius into
	 * a transparent ARGB_8888 bitmap of the same size. It then draws the source with SRC_IN, so
	 * only pixels inside that shape survive. A null input returns null.
	 */
	private static Bitmap setRoundcornerImage(Bitmap bitmap) {	
		 Bitmap output = null;

		 if (bitmap != null) {
	    output = Bitmap.createBitmap(bitmap.getWidth(),
	           bitmap.getHeight(), Bitmap.Config.ARGB_8888);
	 final Canvas canvas = new Canvas(output);
	 final Paint paint = new Paint();
	 final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
	 final RectF rectF = new RectF(rect);
	 final float roundPx = 25;

	 paint.setAntiAlias(true);
	 // Clears the new bitmap to fully transparent, so the corners outside the rounded rectangle
	 // stay see-through.
	 canvas.drawARGB(0, 0, 0, 0);
	 paint.setColor(0xff424242);
	 canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

	 // SRC_IN keeps the source only where the destination shape is opaque; the shape's own colour
	 // never shows.
	 paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
	 canvas.drawBitmap(bitmap, rect, rect, paint);
		 }
	return output;
	}

	/**
	 * Static adapter for broadcast tiles. Like the blog adapter, it caps at six positions when the
	 * size passed in exceeds 5, with position 5 as the More tile; other positions bind
	 * getItem(position). Every row is resized to half the screen width at 16:9.
	 */
	public static class DisplayBroadcastListArrayAdapter extends
			ArrayAdapter<BroadcastBean> {
		Context context;
		int trending_pending_broadcast;
		int toatlSize;
		List<BroadcastBean> originalData;
		DisplayBroadcastListArrayAdapter(Context c, int trending_pending_broadcast2,
				List<BroadcastBean> list, int size) {
			super(c, trending_pending_broadcast2, list);
			context = c;
			trending_pending_broadcast = trending_pending_broadcast2;
			originalData = list;
			toatlSize = size;
		}

		@Override
		public int getCount() {
			return toatlSize > 5 ? 6 : super.getCount();
		}
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			Activity activity = (Activity) context;

			View row = convertView;
			ViewHolder holder = null;
			final BroadcastBean bean;
			Typeface tfRegular = Typeface.createFromAsset(
					context.getAssets(), "fonts/Roboto-Light.ttf");
			// Recycling uses the holder tag. The bold typeface set here on new rows is replaced by
			// the light one after binding.
			if (convertView == null) {
				LayoutInflater inflater = activity.getLayoutInflater();
				holder = new ViewHolder();
				row = inflater.inflate(R.layout.trending_pending_broadcast, parent, false);
				holder.aName = (TextView) row.findViewById(R.id.trendingText);
				holder.aimage = (ImageView) row.findViewById(R.id.imgtrending);
				holder.moreText = (TextView)row. findViewById(R.id.moreText);
				holder.aName.setTypeface(tfBold);
				row.setTag(holder);
			} else {
				holder = (ViewHolder) row.getTag();
			}
			try {
				 if(position == 5){
					 holder.aName.setVisibility(View.GONE);
					 holder.aimage.setImageBitmap(setRoundcornerImage(imgBitmap));
					 holder.moreText.setVisibility(View.VISIBLE);
					 holder.moreText.setTextSize(18);
					 holder.moreText.setTypeface(tfBold);
					 holder.moreText.setText((toatlSize-5)+" More");
				 }else{
				bean = getItem(position);
				holder.aName.setVisibility(View.VISIBLE);
				holder.aName.setText(bean.getTitle().toString());
				holder.moreText.setVisibility(View.GONE);
				 
				 // With a nid, ProcessRoundImageFromBitmap is given the cached file <external
				 // files>/…/BroadcastImages/<nid>, and imageLoaderB loads the bean's image into
				 // the same view. Without a nid, the static noimg bitmap is shown.
				 if (bean.getNid()!= null) {
						File folderDirB = new File(context.getExternalFilesDir("Sandisk"),"/BroadcastImages");
						String filename = new StringBuilder(String.valueOf(folderDirB.getPath())).append("/").append(bean.getNid()).toString();
						 new ProcessRoundImageFromBitmap(context,bean.getNid(), filename,holder.aimage);
					     imageLoaderB.DisplayImage(bean.getImage(), holder.aimage, 150);
					} else {
						holder.aimage.setImageBitmap(noimg);
					}
				 
			   }
				holder.aName.setTypeface(tfRegular);
				DisplayMetrics displaymetrics = new DisplayMetrics();
				activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
				
				int heightPixels = displaymetrics.heightPixels;
				int width = displaymetrics.widthPixels;
				
				// w and h are the static fields. For example, a 1080-pixel-wide screen gives w =
				// 540 and h = 540 / 1.77777778 = 303.75, truncated to 303.
				w = width/2;
				h = (int) (w / 1.77777778);
				Log.e("hilength", "Height: " + h + " Width: " + w);

				

				holder.aimage.requestLayout();
				holder.aimage.getLayoutParams().height = h;
				holder.aimage.getLayoutParams().width = w;
			} catch(Exception e){

            // A failure while binding is printed, and the row is still returned with whatever was
            // bound so far.
            e.printStackTrace();
			 }
			// The More tile (position 5) opens the BROADCAST page of the Update tab; any other row
			// opens that broadcast's details.
			row.setOnClickListener(new BroadcastItemClickListener(this, position));
			return row;
		}
		public  class ViewHolder {

			TextView aName,moreText;
			ImageView aimage;
		}
	}

	/**
	 * Inner, non-static adapter for the training strip, because it uses getActivity,
	 * startActivity, url, uid and isTrainingDownloaded. It keeps the arrays passed in for names,
	 * but reads ids and download flags from the fragment's dbtrainingId and dbtrainingDownloaded,
	 * which the loaders fill with the same rows.
	 */
	public class DisplayTrainingListArrayAdapter extends ArrayAdapter<String> {
		Context context;
		String[] proCategoryNames;
		HashMap<String, Bitmap> prodctImgs;
		String[] trainingViewed;
		int totSize;
		String[] trainingID;
		String[] dbPendingtrainingDescription;
		ImageCircularLoader imageLoader;

		DisplayTrainingListArrayAdapter(Context c,
				String[] listCategory, HashMap<String, Bitmap> images,
				String[] viewd,String[] dbtrainingId, int size, String[] dbtrainingDescription) {
			super(c, R.layout.trending_incomplete_training, listCategory);
			context = c;
			prodctImgs = images;
			proCategoryNames = listCategory;
			trainingViewed = viewd;
			trainingID = dbtrainingId;
			totSize = size;
			this.dbPendingtrainingDescription = dbtrainingDescription;
		}

		@Override
		public int getCount() {
			// size is the caller's count, the pending total in both loaders. Above 5, the strip
			// shows positions 0 to 4 plus a More tile; otherwise it shows one tile per name.
			return totSize > 5 ? 6 : super.getCount();
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View row = convertView;
			final ViewHolder holder;
			Typeface tfNormal = Typeface.createFromAsset(context.getAssets(),
					"fonts/Roboto-Light.ttf");
			if (convertView == null) {
				LayoutInflater inflater = ((Activity) context).getLayoutInflater();
				row = inflater.inflate(R.layout.trending_incomplete_training, parent, false);
				holder = new ViewHolder();
				// get the reference of ImageView
				holder.trainImage = (ImageView) row.findViewById(R.id.imgtrending);
				File folderDir = new File(getActivity().getExternalFilesDir("Sandisk"),"/Training");
				imageLoader = new ImageCircularLoader(getActivity(), folderDir.getPath());
				holder.bar = (ProgressBar) row.findViewById(R.id.progressBar);
				holder.trendingText = (TextView) row.findViewById(R.id.trendingText);
				holder.iconplay = (ImageView) row.findViewById(R.id.iconplay);
				holder.moreText = (TextView)row. findViewById(R.id.moreText);
				holder.trendingText.setSelected(true);
				row.setTag(holder);
			} else {
				holder = (ViewHolder) row.getTag();
			}
			 File folderDir = new File(getActivity().getExternalFilesDir("Sandisk"),"/Training");
			  // The More tile gets no file path. Other positions point at <external
			  // files>/…/Training/<id>, which ProcessRoundImageFromBitmap uses for the tile image.
			  String filename = position == 5 ? null : new StringBuilder(String.valueOf(folderDir.getPath())).append("/").append(dbtrainingId[position]).toString();

			holder.trendingText.setTypeface(tfNormal);

			if(position == 5){
				 holder.trendingText.setVisibility(View.GONE);
				 holder.trainImage.setImageBitmap(setRoundcornerImage(imgBitmap));
				 holder.moreText.setVisibility(View.VISIBLE);
				 holder.moreText.setTextSize(18);
				 holder.moreText.setTypeface(tfBold);
				 holder.moreText.setText((totSize-5)+" More");
			 }else{
					holder.trendingText.setVisibility(View.VISIBLE);
					holder.moreText.setVisibility(View.GONE);
					   if (filename != null ) {
							 new ProcessRoundImageFromBitmap(context,dbtrainingId[position], filename,holder.trainImage);
							}
					   else {
						 holder.trainImage.setImageBitmap(noimg);
						}

					holder.trendingText.setText(proCategoryNames[position]);
		  }
			// The download state picks the icon: play when an index.html was found for this id,
			// circle otherwise. The More tile keeps whatever icon the recycled row already had.
			if(position == 5){

			}else{
			if (dbtrainingDownloaded[position]) {
			   holder.iconplay.setImageResource(R.drawable.ic_play_grey);
			}else{
			   holder.iconplay.setImageResource(R.drawable.ic_circle_png);
			}}
			if(position != 5){
			holder.trendingText.setText(proCategoryNames[position]);
			Log.i("trainingName", proCategoryNames[position]);
			}
			// The listener is on the image, not the row. A tap rechecks the folder first, so a
			// training downloaded after binding opens directly in TrainingOfflineActivity with tid
			// and userId. Otherwise, when online, a non-cancelable horizontal progress dialog
			// appears and a plain thread runs TrainingZipUrlDownload with the dialog, the id, the
			// server url and the icon view. When offline, a toast is shown.
			holder.trainImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					isTrainingDownloaded(position);
					if (dbtrainingDownloaded[position]) {
						itemClicked = true;

						Intent i1 = new Intent(context,TrainingOfflineActivity.class);
						i1.putExtra("tid", dbtrainingId[position]);
						i1.putExtra("userId",uid);
						startActivity(i1);
					} else {
						if (GarmevoUtil.isOnline(context)) {
							 pdLoading = new ProgressDialog(context);
							 pdLoading.setMessage("Downloading and unzipping...");
						     pdLoading.setCancelable(false);
						     pdLoading.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
							 pdLoading.setProgress(0);
							 pdLoading.show();
							  urlpath = "";
							  new Thread(new Runnable() {
						      public void run() {
							  new TrainingZipUrlDownload().trainingZipDataInBackground(pdLoading,context,dbtrainingId[position], url ,
													  holder.iconplay, null, null, null, null,"homeTraining");
											}
								}).start();
						} else {
							ToastUserMessage.message(context,"No internet connection.");
						}
					}
				}
			});
			return row;
		}
		public class ViewHolder {
			ImageView trainImage;
			ImageView iconplay;
			ProgressBar bar;
			TextView trendingText,moreText;
			RelativeLayout rlLayout;
		}
	}

	/**
	 * Fills the profile card in the isIFB layout, keeping the last matching row as getUserPoints
	 * does. The picture is decoded from UserImages/<uid> under the external files folder and
	 * replaces the image only when decoding succeeds. The rank comes from the "rank" preference
	 * written by getLeaderBoardDataFromResponse, so it is empty until a fetch succeeds. The
	 * location reads city, comma, zone, for example "X,Y"; a null city shows as "null".
	 */
	private void getUserDatainfo() {
		try {
			List<UserProfileBean> selectQueryData = sandiskDatabaseHandler
					.getUserProfileData(uid);
			if (selectQueryData != null) {
				for (UserProfileBean userProfileBean : selectQueryData) {
					dbUserPoints = userProfileBean.getUserPoints();
					dbUserRank = userProfileBean.getUserLevel();
					dbUserName = userProfileBean.getUserName();
					dbUserZone = userProfileBean.getUserZone();
					dbUserCity = userProfileBean.getUserCity();
					dbUserImage = userProfileBean.getDbTestUserPic();
					points = Integer.parseInt(dbUserPoints);

				}			
				Log.i("UserName", dbUserName);
				File folderDir = new File(getActivity().getExternalFilesDir("Sandisk"),"/UserImages");
				dbUserPic = BitmapFactory.decodeFile(folderDir + "/" + uid);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}


		// Exceptions here are caught with no output, so one missing view leaves the remaining
		// texts unset.
		try {
			if (dbUserPic != null) {
			      userImageView.setImageBitmap(dbUserPic);
			}
			pointview.setText(dbUserPoints);
			String rank = sharedPreferences.getString("rank", "");
			rankview.setText(rank);
			nameview.setText(dbUserName);
			zoneview.setText(new StringBuilder(String.valueOf(dbUserCity)).append(",").append(dbUserZone).toString());
		} catch (Exception e) {
			}
	}

	/**
	 * AsyncTask that fetches which trainings the user has taken. doInBackground stores the body
	 * and status in static fields. On status "200", onPostExecute parses an array of objects with
	 * nid, status and score, and maps a literal "null" score to an empty string. It then writes
	 * every accumulated entry through updateTrainingViewedData and reloads the pending strip.
	 */
	private class TrainingTaken extends AsyncTask<String, String, String> {
		
		@Override 
		protected String doInBackground(String... params) { 
			String jsonString = "";
			try {
				jsonTrainingTakenResponse = WebserviceGarmevoUtil
						.callWebServicesGetTrainingTakenDetails(
								cookie, token, "true", url);
				// The status is read from a static field of WebserviceGarmevoUtil right after the
				// call. An exception leaves the previous status in place and the body empty.
				jsonTrainingTakenResponseStatus = WebserviceGarmevoUtil.responseCodeTraining;
				jsonString = jsonTrainingTakenResponse;

			} catch (Exception e) {
			}
			return jsonString;
		}

		@Override
		protected void onPostExecute(String jsonString) {
			try {
				if (jsonTrainingTakenResponseStatus.equalsIgnoreCase("200")) {
					// Responses of six characters or fewer skip parsing, but the stored entries
					// are still written and the strip reloaded.
					if (jsonString.length() > 6) {
						JSONArray jsonResult = new JSONArray(jsonString);

						for (int i = 0; i < jsonResult.length(); i++) {
							String tid = jsonResult.getJSONObject(i)
									.getString("nid").toString();
							String status = jsonResult.getJSONObject(i)
									.getString("status").toString();
							String score = jsonResult.getJSONObject(i)
									.getString("score").toString();

							// A duplicate nid overwrites the earlier status and score.
							trainingTakenList.put(tid, status);
							if (score.equals("null")) {
								trainingTakenScore.put(tid, "");
							} else {
								trainingTakenScore.put(tid, score);
							}

						}

					}
					// Iterates every key in the instance maps, including entries from earlier runs
					// of this task.
					Set<String> keys = trainingTakenList.keySet();
					for (String key : keys) {
						sandiskDatabaseHandler.updateTrainingViewedData(key,
								trainingTakenList.get (key), trainingTakenScore
										.get(key));

					}
					getofflinePendingTrainingData();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
