/*
 * Fragment that shows a reports menu with a swipeable two-page summary above it, counted from the
 * local database: points and training on one page, attendance and sales on the other. The menu's
 * groups depend on flavour flags read from string resources, and clicks on groups or children open
 * other screens or a sales popup. The popup's no-update path writes a zero-volume sales report to
 * the database, keeps a pending copy and posts it as JSON in the background, removing the pending
 * copy once the server accepts it. That path shares state through fields, so readyDataToServer,
 * setTheDataToSendServer and uploadDataToServer must run in that order, and each reads Position,
 * pobSid, guid, currentTime and jsonCompleteData as the step before left them.
 */
package in.garmevo.pulse;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.garmevo.pulse.POJO.POBCodeBean;
import in.garmevo.pulse.constant.GarmevoConstant;
import in.garmevo.pulse.POJO.TrainingDetailsBean;
import in.garmevo.pulse.POJO.UserProfileBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.util.GarmevoUtil;
import in.garmevo.pulse.util.FontUtil;
import in.garmevo.pulseapp.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class ReportsActivity extends Fragment {
	
	public static MonthlySalesReport monthlySalesReport;
	public static UserProfileActivity userProfileActivity;
	public static final int MY_REQUEST_CODE = 123;

	/**
	 * Horizontal finger travel, in touch-event pixels, that a swipe must strictly exceed; a travel
	 * of exactly 100 does not change the page.
	 */
	static final int MIN_DISTANCE = 100;
	/**
	 * Read from shared preferences in onCreateView and sent as the Cookie and X-CSRF-Token headers
	 * of the upload; being static, they are shared by every instance.
	 */
	public static String token, cookie;
	public ProgressDialog progressBar;
	boolean isFirstTimeCode;
	public static FacesDatabaseHandler sandiskDatabaseHandler;
	/**
	 * Flavour flags are compared with "yes"; Status is compared with "true" and decides whether
	 * attendance groups get My/Team child rows.
	 */
	String isDell, isIFB,isLiza, Status,ismishmitakin;
	private static boolean[] dbtrainingDownloaded;
	private static String[] dbtrainingViewed;
	private static String dbtraining_Viewed;
	private static String guid;
	private static String uid;
	private static String dbUserName = "";
	private static String dbRetailerName = "";
	private static String dbUserZone = "";
	private static String dbUserCity = "";
	private static String dbUserLevel = "";
	private static String dbUserPoints = "";
	/**
	 * Seconds since the epoch, as a string. Several steps overwrite it: getOfflineSalesCount sets
	 * it to the start of the current month, onCreateView then sets it to now, and
	 * readyDataToServer sets it to the submission time.
	 */
	private static String currentTime;
	
	JSONArray jsonCompleteData;
	List<String> listDataHeader;
	
	List<String> formFactor;
	HashMap<String, List<String>> listDataChild;
	/**
	 * Index of the group left expanded by the expand listener, or -1 for none yet; static, so it
	 * carries over to later instances.
	 */
	private static int openGropuId=-1;
	ReportsActivity.ReportActivityListArrayAdapter listArrayAdapter;
	FacesDatabaseHandler facesDatabaseHandler;
	Toolbar topToolBar;
	ExpandableListView listView;
	Typeface tfNormal;
	String[] myDay;
	/**
	 * When true, getOfflineSalesCount sums per-SKU quantities; when false it sums revenue totals
	 * instead.
	 */
	public boolean checkMonth=true;
	private SharedPreferences sharedPreferences;
	/**
	 * Kind of sales report chosen in the popup: 0 for own-brand sales (POB tables, sales_insert
	 * URL), 1 for competition (competition tables and URL).
	 */
	int Position =0;
	/**
	 * Row id returned by the header insert; links the report, value and pending rows and the
	 * server id stored after upload.
	 */
	private int pobSid = 0;
	private boolean insert=false;
	HashMap<String, Integer> codeList = new HashMap<String, Integer>();
	ExpandableListAdapter listAdapter;
	Long[] updateTime;
	ArrayList<String> skus = new ArrayList<String>();
	private float downX, downY, upX, upY;
	/**
	 * Summary page shown by the swipe area, 0 or 1; indexes images and str_text.
	 */
	int position = 0;
	int[] images = { R.drawable.dashboradback, R.drawable.ic_updates};
	String[] str_text = new String[2];
	TextView name, place, salestype;
	HashMap<String, String> skuHeaders = new HashMap<String, String>();
	int width, height;
	int attendance_count = 0;
	int points = 0;
	int salescount = 0;
	int trainingCompleted = 0;
	int total_no_training = 0;
	LinearLayout detailsLayout, backgroundimg;
	RelativeLayout circleOne, circleTwo, circleThree;
	TextView backTitle, circleOneText, circleOneTitle, circleTwoText, circleTwoTitle,
	circleThreeText, circleThreeTitle;
	ImageView img1, img2, img3;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_reports, container, false);
		ViewGroup root = (ViewGroup) view.findViewById(R.id.container);
		FontUtil.overrideFonts(getActivity(), root);
		ismishmitakin=getResources().getString(R.string.ismishmitakin);
		str_text[0]=getResources().getString(R.string.updates);
		img1 = (ImageView) view.findViewById(R.id.img_1);
		img2 = (ImageView) view.findViewById(R.id.img_2);
		detailsLayout = (LinearLayout) view.findViewById(R.id.details_layout);
		backgroundimg = (LinearLayout) view.findViewById(R.id.back_img);

		circleOne = (RelativeLayout) view.findViewById(R.id.circle_one);
		circleTwo = (RelativeLayout) view.findViewById(R.id.circle_two);

		circleOneTitle = (TextView) view.findViewById(R.id.circle_one_title);
		circleTwoTitle = (TextView) view.findViewById(R.id.circle_two_title);

		circleOneText = (TextView) view.findViewById(R.id.circle_one_text);
		circleTwoText = (TextView) view.findViewById(R.id.circle_two_text);

		circleOneTitle.setText("Attendance");
		circleTwoTitle.setText("Sales");

		// Assigned before any count below, since every helper reads this static handler.
		sandiskDatabaseHandler = new FacesDatabaseHandler(getActivity());
		checkMonth = true;

		// Besides counting, this sets currentTime to the start of the current month, which the
		// next call receives.
		salescount = getOfflineSalesCount(null);
		attendance_count = sandiskDatabaseHandler.retrieveAttendanceCount(currentTime);
		System.out.println("Total Att >>>>"+attendance_count);
		System.out.println("Total salescount >>>>"+salescount);
		points = getUserPoints();
		// Shown as completed over total, e.g. 3 of 10 rows gives "3/10".
		trainingCompleted = getTrainingViewed("1");
		total_no_training = getTrainingViewed("");
		
		backTitle = (TextView) view.findViewById(R.id.back_title);
		backTitle.setText(R.string.updates);
		// Swipe detection on the summary area: compares where the finger went down and where it
		// came up.
		backgroundimg.setOnTouchListener(new View.OnTouchListener() {
			
			public boolean onTouch(View v, MotionEvent event) {
				boolean result1 = false;
				switch (event.getAction()) {
				// Returning true for ACTION_DOWN is what makes Android deliver the later ACTION_UP
				// to this listener.
				case MotionEvent.ACTION_DOWN: {
					downX = event.getX();
					downY = event.getY();
					result1 = true;
					break;
				}
				case MotionEvent.ACTION_UP: {
					upX = event.getX();
					upY = event.getY();

					// Example: down at x=300, up at x=150 gives deltaX=150, which is over 100 and
					// positive, so page 0 moves to page 1.
					float deltaX = downX - upX;
					float deltaY = downY - upY;
					if (Math.abs(deltaX) > MIN_DISTANCE) {
						// A negative deltaX means the finger moved right; the page steps back, and
						// nothing happens on page 0.
						if (deltaX < 0) {
							
							if (position == 0) {

							} else {
								position--;
								onRightToLeftSwipe(position);

							}
							result1 = true;
						} else if (deltaX > 0) {

							// A leftward move steps forward, and nothing happens on the last page,
							// 1.
							if (position == 1) {

							} else {

								position++;
								onRightToLeftSwipe(position);
							}

							result1 = true;
						}

					}
					break;
				}
				}
				return result1;
			}
		});

		circleOneTitle.setText("Attendance");
		circleTwoTitle.setText("Sales");

		circleOneText.setText(String.valueOf(attendance_count));
		circleTwoText.setText(String.valueOf(salescount));
		
		// Flags, Status and sharedPreferences must be set before prepareListData runs below, since
		// it branches on all of them.
		isDell = getResources().getString(R.string.isDell);
		isLiza = getResources().getString(R.string.isLiza);
		isIFB = getResources().getString(R.string.isIFB);
		sharedPreferences = getActivity().getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
		cookie = sharedPreferences.getString("Cookie", "");
		token = sharedPreferences.getString("token", "");
		
		isFirstTimeCode = sharedPreferences.getBoolean("is_first_time_code_search", true);
		Status=sharedPreferences.getString("status","");
		Log.i("status", Status);
		skus = sandiskDatabaseHandler.getAllCodeSku("", "");
		name = (TextView) view.findViewById(R.id.userNameId);
		place = (TextView) view.findViewById(R.id.userPlaceId);
		Boolean firsttime = sharedPreferences.getBoolean("first_time_sku_truncate", true);
		// Starting value only; readyDataToServer makes a new guid for each report.
		UUID uuid = UUID.randomUUID();
		guid = uuid.toString();
		uid = sharedPreferences.getString("uid","");
		getOffileUserProfileData();
		// get current time
		try {
			
			Calendar calendar = Calendar.getInstance();
			long d = System.currentTimeMillis();
			calendar.setTimeInMillis(d);
			// Replaces the month start left by getOfflineSalesCount with the present moment in
			// seconds.
			currentTime = String.valueOf(d / 1000);
			
			} catch (Exception e) {
			e.printStackTrace();
		}

		// Loaded before prepareListData, which hands this typeface to the list adapter.
		tfNormal = Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/Roboto-Light.ttf");
		
		listView = (ExpandableListView) view.findViewById(R.id.lvExp);// Getting  from layout
		
		prepareListData();// preparing ListData
			
		listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
			
				// The inventory and target entries are found by label, as their place differs by flavour.
				String label = listDataHeader.get(groupPosition);
				Class<?> screen = label.equals(GarmevoConstant.REPORT_INVENTORY) ? InventoryUpdateActivity.class
						: label.equals(GarmevoConstant.REPORT_RECONCILIATION) ? MonthlyReconciliationActivity.class
						: label.equals(GarmevoConstant.REPORT_INVENTORY_VIEW) ? ReportInventorySummaryActivity.class
						: label.equals(GarmevoConstant.REPORT_MONTHLY_TARGET) ? MonthlyTargetReportActivity.class : null;
				// Label matches return here, so the index branches below only ever see the other
				// headers.
				if (screen != null) {
					startActivity(new Intent(getActivity(), screen));
					return false;
				}
				// Index branches follow the header order built in prepareListData for each
				// flavour; flags are tried in the order Dell, IFB, Liza, so the first one set to
				// "yes" wins.
				if(isDell.equals("yes"))
				{
					if (groupPosition == 0) {
						Intent i = new Intent(getActivity(),
								DailyAttendanceActivity.class);
						startActivity(i);
					}
						else if (groupPosition == 1) {
							// For Dell, group 1 has no children, so the click opens the sales
							// popup directly as kind 0.
							salesUpdatePopUp(0);
						}
						else if (groupPosition == 2) {
							Intent i = new Intent(getActivity(),
									ImageUploadForDell.class);
							startActivity(i);
						}
						else if (groupPosition == 3) 
						{
							Intent i = new Intent(getActivity(),
									AttendanceReportActivity.class);
							i.putExtra("sCode", "");
							startActivity(i);
						}
						else if (groupPosition == 4) 
						{
							Intent i = new Intent(getActivity(),
									TargetAndActualVolumeActivity.class);
							startActivity(i);
						}
				}
				else if(isIFB.equals("yes"))
				{
					// IFB header order: 0 attendance, 1 daily sales, 2 store audit, 3 attendance
					// report, 4 sales report.
					if (groupPosition == 0) {
						Intent i = new Intent(getActivity(),
								DailyAttendanceActivity.class);
						startActivity(i);

					} else if (groupPosition == 1) {
						salesUpdatePopUp(0);
					}
					else if (groupPosition == 2) {
						Intent i = new Intent(getActivity(),
								StoreAuditChecklistActivity.class);
						startActivity(i);
					}
					else if (groupPosition == 3) {
						Intent i = new Intent(getActivity(),
								AttendanceReportActivity.class);
						i.putExtra("sCode", "");
						startActivity(i);
						getActivity().overridePendingTransition(
								R.anim.slide_in_right, R.anim.slide_out_left);
					}
					else if (groupPosition == 4) {
						Intent i = new Intent(getActivity(),
								TargetAndActualVolumeActivity.class);
						startActivity(i);
					}
				}
				else if(isLiza.equals("yes"))
				{
					// Liza header order: 2 store audit, 3 competitor update, 4 feedback, 5
					// attendance report, 6 sales report.
					if (groupPosition == 0) {
						startActivity(new Intent(
								getActivity(),
								DailyAttendanceActivity.class));
					} else if (groupPosition == 1) {
					}
					else if (groupPosition == 2) {
						startActivity(new Intent(
								getActivity(),
								StoreAuditChecklistActivity.class));
					}
					else if (groupPosition ==3)
					{
						startActivity(new Intent(
								getActivity(),
								CompetitorUpdateActivity.class));				
					}

					else if (groupPosition == 4)
					{
						startActivity(new Intent(
								getActivity(),
								LizaFeedbackActivity.class));						}



					else if (groupPosition == 5) 
					{ 
						if(isLiza.equals("yes")){
							// When Status is "true" this group has My/Team child rows instead, and
							// onChildClick handles them.
							if(!Status.equals("true")) {
								Intent i= new Intent(getActivity() ,
										UserAttendanceReportActivity.class);
								i.putExtra(
										"sCode", "");
								startActivity(i);
							}
						}else {
							Intent i = new Intent(getActivity(),
									AttendanceReportActivity.class);
							i.putExtra(
									"sCode", "");
							startActivity(i);
						}
					}
					else if (groupPosition == 6)
					{
						// Managers get My/Team child rows under this group, handled in
						// onChildClick.
						if(!sharedPreferences.getBoolean("isManagerForSalesReport", false)){
							startActivity(new Intent(
									getActivity() ,
									ReportSalesSummaryActivity.class));
						}
					}
				}
				else
				{
					if (groupPosition == 0) {
						Intent i = new Intent(getActivity(),
								DailyAttendanceActivity.class);
						startActivity(i);

					} else if (groupPosition == 1) {
						// In the other flavours group 1 has Lenovo/Competition children that open
						// the popup from onChildClick; only mishmitakin, which gets no children,
						// opens it from the group.
						if(ismishmitakin.equals("yes"))
						{
							salesUpdatePopUp(0);
						}					
					}
					else if (groupPosition == 2) {
						Intent i = new Intent(getActivity(),
								StoreAuditChecklistActivity.class);
						startActivity(i);
					}
					else if (groupPosition == 3) {
						Intent i = new Intent(getActivity(),
								AttendanceReportActivity.class);
						i.putExtra("sCode", "");
						startActivity(i);
						getActivity().overridePendingTransition(
								R.anim.slide_in_right, R.anim.slide_out_left);
					}
					else if (groupPosition == 4)
					{
						Intent i = new Intent(getActivity(),
								ReportSalesSummaryActivity.class);
						startActivity(i);
					}
					else if (groupPosition == 5)
					{
						Intent i = new Intent(getActivity(),
								FeadbackFormActivity.class);
						startActivity(i);
					}
				}
				// Returning false leaves the group's usual expand or collapse to
				// ExpandableListView.
				return false;

			}

			private void setListViewHeight(ExpandableListView listView,
					int group) {
				ExpandableListAdapter listAdapter = (ExpandableListAdapter) listView
						.getExpandableListAdapter();
				int totalHeight = 0;
				int desiredWidth = View.MeasureSpec.makeMeasureSpec(
						listView.getWidth(), View.MeasureSpec.EXACTLY);
				for (int i = 0; i < listAdapter.getGroupCount(); i++) {
					View groupItem = listAdapter.getGroupView(i, false, null,
							listView);
					groupItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);

					totalHeight += groupItem.getMeasuredHeight();

					if (((listView.isGroupExpanded(i)) && (i != group))
							|| ((!listView.isGroupExpanded(i)) && (i == group))) {
						for (int j = 0; j < listAdapter.getChildrenCount(i); j++) {
							View listItem = listAdapter.getChildView(i, j,
									false, null, listView);
							listItem.measure(desiredWidth,
									View.MeasureSpec.UNSPECIFIED);

							totalHeight += listItem.getMeasuredHeight();

						}
					}
				}

				ViewGroup.LayoutParams params = listView.getLayoutParams();
				int height = totalHeight
						+ (listView.getDividerHeight() * (listAdapter
								.getGroupCount() - 1));
				if (height < 10)
					height = 200;
				params.height = height;
				listView.setLayoutParams(params);
				listView.requestLayout();

			}
		});
		listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			
			
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				// Group 1 children are Lenovo (0) and Competition (1), so the child index becomes
				// the popup's report kind.
				if (groupPosition == 1) {
					salesUpdatePopUp(childPosition);
				}
				else if(groupPosition==5 || (groupPosition==3 && isDell.equals("yes")))
				{
					if (childPosition==0)
					{
						Intent i = new Intent(
								getActivity(),
								UserAttendanceReportActivity.class);
						i.putExtra(
								"sCode", "");
						startActivity(i);
					}
					else if(childPosition==1)
					{
						Intent i = new Intent(
								getActivity(),
								ManagerAttendanceReportActivity.class);
						i.putExtra(
								"sCode", "");
						startActivity(i);
						}

				}
				else if(groupPosition==6)
				{
					if(childPosition==0)
					{
						startActivity(new Intent(
								getActivity() ,
								ReportSalesSummaryActivity.class));}					
					else if(childPosition==1)
					{
						startActivity(new Intent(
								getActivity() ,
								ReportManagerSalesSummaryActivity.class));}
				}
				return false;
			}
		});
		
		// Registered after prepareListData has expanded every group, so that first expansion is
		// not cut down to one; after that, opening a group collapses the one opened before.
		listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() 
        {

            @Override
            public void onGroupExpand(int groupPosition)
            {
            	System.out.println("groupPosition:  "+groupPosition);
            	//Collapse the previously opened group
            	if(openGropuId!=groupPosition && openGropuId!=-1)
            		listView.collapseGroup(openGropuId);
            	openGropuId=groupPosition;
            }
        });

		return view;
	}

	/**
	 * Runs for swipes in either direction and redraws the summary for the given page.
	 */
	public void onRightToLeftSwipe(int position) {
		backgroundimg.setBackgroundResource(images[position]);
		backTitle.setText(str_text[position]);
		// Page 0 shows points and training; img1 and img2 act as page dots, the highlighted one
		// marking the current page.
		if (position == 0) {

			circleOneText.setText(String.valueOf(points));
			circleTwoText.setText(String.valueOf(trainingCompleted) + "/" + String.valueOf(total_no_training));
			

			circleOneTitle.setText("Points");
			circleTwoTitle.setText("Training");
			
			detailsLayout.setVisibility(View.VISIBLE);

			img1.setImageResource(R.drawable.ic_circle_button);
			img2.setImageResource(R.drawable.ic_circle_button_grey);
			
		} else if (position == 1) {
			detailsLayout.setVisibility(View.VISIBLE);
			
			circleOneTitle.setText("Attendance");
			circleTwoTitle.setText("Sales");
			

			circleOneText.setText(String.valueOf(attendance_count));
			circleTwoText.setText(String.valueOf(salescount));
			img1.setImageResource(R.drawable.ic_circle_button_grey);
			img2.setImageResource(R.drawable.ic_circle_button);
		} 
	}

	@Override
	public void onCreateOptionsMenu(Menu menu1, MenuInflater inflater) {
		// Inflate the menu; this adds items to the action bar if it is present.
		super.onCreateOptionsMenu(menu1, inflater);
		inflater.inflate(R.menu.toolbar_menu, menu1);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	

//#======Sales update daily////////////////////////////////////////

	private void salesUpdatePopUp(final int childPosition) {
		// Kept in a field because the button handlers and every upload step read it later.
		Position=childPosition;
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				getActivity(), 3);

		View layout1 = View.inflate(getActivity(),
				R.layout.activity_lenovo_sales_update, null);

		
		salestype = (TextView) layout1.findViewById(R.id.tvSalesType);
		Button update = (Button) layout1.findViewById(R.id.bUpload);
		Button noUpdate = (Button) layout1.findViewById(R.id.bNoUpload);

		
		salestype.setTypeface(tfNormal);
		update.setTypeface(tfNormal);
		noUpdate.setTypeface(tfNormal);
		
		alertDialogBuilder.setView(layout1);
		alertDialogBuilder.setCancelable(false);
		// Dell and IFB share one label, and only Dell shows it.
		if (isDell.equals("yes")||isIFB.equals("yes")) {
			salestype.setText("Dell Sales");
			if (isDell.equals("yes")) {
				salestype.setVisibility(View.VISIBLE);
			} else {
				salestype.setVisibility(View.GONE);
			}

		} else {
			// Other flavours label the dialog by the child row tapped: 0 Lenovo, 1 Competition, 2
			// mishmitakin.
			if (childPosition == 0) {
				salestype.setText("Lenovo Sales");
			} else if (childPosition == 1) {
				salestype.setText("Competition Sales");
			} else if (childPosition == 2) {
				salestype.setText("Mishmitakin Sales");
			}
		}
		
		final AlertDialog alertDailog = alertDialogBuilder.create();
		alertDailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alertDailog.show();

		// Update opens the entry screen for the chosen report kind and closes the dialog.
		update.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				System.out.println("Current DateAndTime" + currentTime);
				if(Position==0)
				{
					// Kind 0 opens the Lenovo tab, but Dell and mishmitakin open barcode sales
					// instead.
					if(!isDell.equals("yes")&&!ismishmitakin.equals("yes"))
					{
						Intent uploadIntent = new Intent(getActivity(), ProductSalesUpdateLenovoTab.class);
						startActivity(uploadIntent);
					}
					else
					{
						Intent i = new Intent(getActivity(),
								BarcodeSalesActivity.class);
						startActivity(i);
					}
				}
				else if(Position==1)
				{
					Intent uploadIntent = new Intent(getActivity(), ProductSalesUpdateLeCompetitionTab.class);
					startActivity(uploadIntent);
				}
				alertDailog.cancel();
			}
		});
		// No update submits a zero-volume report for the chosen kind through readyDataToServer.
		noUpdate.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				alertDailog.cancel();
				System.out.println("Current DateAndTime" + currentTime);
				readyDataToServer("");
			}
		});

		alertDailog.setCanceledOnTouchOutside(true);
	}
	
	/**
	 * Header and icon lists are parallel and must stay aligned. The result is six groups for
	 * Dell, IFB and mishmitakin, eleven for Liza and nine otherwise. listDataChild is keyed by
	 * header text, so two equal headers would share one entry.
	 */
	private void prepareListData(){
		
		// Icons parallel the headers: each header add is paired with one icon add so index i gives
		// both.
		List<Integer> iconDrawables=new ArrayList<Integer>();
		
			listDataHeader = new ArrayList<String>();
		listDataHeader.add("Update Attendance");
		listDataHeader.add("Update Daily Sales");
		iconDrawables.add(R.drawable.update_attendance_icon);
		iconDrawables.add(R.drawable.update_daily_sales_icon);

		if (isDell.equals("yes")) 
		{
			listDataHeader.add("Upload Image");
			iconDrawables.add(R.drawable.ic_coupon);
		}
		
		if (!isDell.equals("yes")) 
		{
			listDataHeader.add("Store Audit");
			iconDrawables.add(R.drawable.market_pulse_icon);
		}
		if (isLiza.equals("yes")) 
		{
			listDataHeader.add("Competitor update");
			iconDrawables.add(R.drawable.ic_competiton_updates);
			listDataHeader.add("Feedback");
			iconDrawables.add(R.drawable.ic_feedback_form);
		}
		listDataHeader.add("Attendance Report");
		listDataHeader.add("View Sales Report");
		//Setting IconDrawable	
		

		iconDrawables.add(R.drawable.attendance_report_icon);
		iconDrawables.add(R.drawable.view_sales_report_icon);
		// The own brand's stock: its inventory and the monthly count, under GarmevoConstant's labels.
		if(!isDell.equals("yes")&&!isIFB.equals("yes")&&!ismishmitakin.equals("yes")){
			listDataHeader.add(GarmevoConstant.REPORT_INVENTORY);
			iconDrawables.add(R.drawable.update_daily_sales_icon);
			listDataHeader.add(GarmevoConstant.REPORT_INVENTORY_VIEW);
			iconDrawables.add(R.drawable.view_sales_report_icon);
			listDataHeader.add(GarmevoConstant.REPORT_RECONCILIATION);
			iconDrawables.add(R.drawable.view_sales_report_icon);
		}
		// Every flavour's home visit syncs the monthly targets (target_revenue).
		listDataHeader.add(GarmevoConstant.REPORT_MONTHLY_TARGET);
		iconDrawables.add(R.drawable.view_sales_report_icon);
		listDataChild = new HashMap<String, List<String>>();

			// Adding child data
			List<String> one = new ArrayList<String>();
			// Only flavours that are neither Dell, IFB nor mishmitakin give group 1 the Lenovo and
			// Competition rows, matching popup child positions 0 and 1.
			if(!isDell.equals("yes")&&!isIFB.equals("yes")&&!ismishmitakin.equals("yes")){
				one.add("Lenovo");
				one.add("Competition");

			}

		 	List<String> two = new ArrayList<String>();

		 	
		 	
		 	List<String> three = new ArrayList<String>();

		 	
		 	
		 	List<String> four = new ArrayList<String>();
		 	
		 	
			List<String> five = new ArrayList<String>();
			List<String> six = new ArrayList<String>();
			List<String> seven = new ArrayList<>();
			List<String> eight = new ArrayList<>();
			
			
			
			// Header, Child data
		listDataChild.put(listDataHeader.get(0), two);
		listDataChild.put(listDataHeader.get(1), one);
		listDataChild.put(listDataHeader.get(2), three);
		listDataChild.put(listDataHeader.get(3), four);
			// Manager sales rows; this list is attached, as group 6, only for Liza.
			if(sharedPreferences.getBoolean("isManagerForSalesReport",false)){
				seven.add("My Sales Report");
				seven.add("Team Sales Report");
			}
			listDataChild.put(listDataHeader.get(4), five);
			// Dell's attendance rows go under its "Attendance Report" group (3).
			if (isDell.equals("yes"))
				listDataChild.put(listDataHeader.get(3), six);
			// For Liza, six is the attendance report's list and seven the sales report's.
			if(isLiza.equals("yes")) {
				listDataChild.put(listDataHeader.get(5), six);
				listDataChild.put(listDataHeader.get(6), seven);
			}
			// Rows are added after six is put into the map, which still works because the map
			// holds the same list object.
			if(Status.equals("true")){
				six.add("My Attendance Report");
				six.add("Team Attendance Report");

			}
					
		System.out.println("listDataChild>>>>>"+listDataChild);
		System.out.println("listDataHeader>>>>>"+listDataHeader);
		System.out.println("iconDrawables>>>>>"+iconDrawables);
		// Both header and icon lists go to the adapter, so they must be the same length.
		listAdapter = new ExpandableListAdapter(getActivity(), listDataHeader, listDataChild,tfNormal,iconDrawables);
		
		// setting list adapter
		listView.setAdapter(listAdapter);
		// Every group starts expanded; the height is re-measured after each expansion, so the last
		// call covers all groups.
		for (int i=0; i < listAdapter.getGroupCount(); i++) {
			listView.expandGroup(i);
			setListViewHeight(listView);
		}
		
	}
	
	
	/**
	 * Measures every group row and the children of expanded groups, then fixes the list height to
	 * their sum plus one divider between each pair of groups, so the list shows all rows without
	 * scrolling itself. Example: 9 groups with 2px dividers add 16px.
	 */
	private void setListViewHeight(ExpandableListView listView2) {
	    ExpandableListAdapter listAdapter = (ExpandableListAdapter) listView2.getExpandableListAdapter();
	    int totalHeight = 0;
	    System.out.println("listAdapter >>"+listAdapter.getGroupCount());
	    int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView2.getWidth(), View.MeasureSpec.UNSPECIFIED);
	    for (int i = 0; i < listAdapter.getGroupCount(); i++) {
	        View groupView = listAdapter.getGroupView(i, true, null, listView2);
			groupView.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
	        groupView.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
	        totalHeight += groupView.getMeasuredHeight();
	
	        if (listView.isGroupExpanded(i)) {
	            for (int j = 0; j < listAdapter.getChildrenCount(i); j++) {
	                View listItem = listAdapter.getChildView(i, j, false, null, listView2);
					listItem.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
	                listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
	                totalHeight += listItem.getMeasuredHeight();
	            }
	        }
	    }
	
	    ViewGroup.LayoutParams params = listView.getLayoutParams();
	    // Only dividers between groups are counted, so child rows add their measured height alone.
	    params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getGroupCount() - 1));
	    listView.setLayoutParams(params);
	    listView.requestLayout();
	}

	public void setCustomActionBar() {
		LayoutInflater mInflater = LayoutInflater.from(getActivity());

		View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);
		TextView mTitleTextView = (TextView) mCustomView
				.findViewById(R.id.title_text);

		mTitleTextView.setText("REPORTS");


	}
	/**
	 * Fills the name and place text from profile rows for uid; with several rows the last one
	 * wins, and with none the static fields keep their earlier values. Any failure is caught and
	 * printed.
	 */
	public void getOffileUserProfileData() {
		try {
			List<UserProfileBean> selectQueryData = sandiskDatabaseHandler.getUserProfileData(uid);

			for (UserProfileBean  userProfileBean : selectQueryData) {

				dbUserName = userProfileBean.getUserName();
				dbUserZone = userProfileBean.getUserZone();
				dbUserCity = userProfileBean.getUserCity();
				dbUserLevel = userProfileBean.getUserLevel();
				dbUserPoints = userProfileBean.getUserPoints();
				dbRetailerName = userProfileBean.getUserRetailer();
				
			}

			name.setText(dbRetailerName.toUpperCase());
			String city=dbUserCity +"\n"+dbUserZone;
			// City and zone are shown on two lines.
			place.setText(city);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Submits one report of kind Position: builds and stores it, saves a pending copy, then
	 * uploads if online or leaves the pending copy for later.
	 */
	private void readyDataToServer(String secretCode) {
		// A fresh time and guid per call, so each report gets a new identity.
		currentTime = ToastUserMessage.getUnixTime();
		guid = UUID.randomUUID().toString();
		setTheDataToSendServer(secretCode);
		if(Position==0)
		{			
			// uid must parse as an int; otherwise parseInt throws out of this method, as the call
			// is not inside a try.
			long m=sandiskDatabaseHandler.insertPobPendingReportData(pobSid,Integer.
					parseInt(uid), ToastUserMessage.getUnixTime(),jsonCompleteData.toString());
			System.out.println("POB Pending insert"+m);
		}
		else if(Position==1)
		{
			
			sandiskDatabaseHandler.insertCompetitionPendingReportData(pobSid,Integer.parseInt(uid),
					currentTime,jsonCompleteData.toString());
		}


		if (GarmevoUtil.isOnline(getActivity())) {

			uploadDataToServer();
		} else {
			ToastUserMessage.message(getActivity(),"Data has been saved and will be uploaded when connection is available.");
			// Status 0 on the pending row marks it as still to be uploaded.
			if(Position==0)
			{
				sandiskDatabaseHandler.updatePobPendingData(String.valueOf(pobSid), 0);
			}
			else if(Position==1)
			{
			
				sandiskDatabaseHandler.updateCompetitionPendingData(String.valueOf(pobSid),0);
			}
			// The submit screen gets an empty transId because no server id exists yet.
			Intent i = new Intent(getActivity(), DailySalesUpdateSubmitActivity.class); 
		    i.putExtra("transId", "");
		    startActivity(i);
		}
	}
	
	
	/**
	 * Inserts the report header and value rows for kind Position and builds jsonCompleteData; any
	 * failure is caught and printed, leaving jsonCompleteData as before.
	 */
	private void setTheDataToSendServer(String sCode) {
		try {
			
			codeList = sandiskDatabaseHandler.retrieveInventorySalesData();
			long id=0;
			if(Position==0)
			{
				 // The returned row id becomes pobSid, so the value and pending rows link to this
				 // header.
				 id = sandiskDatabaseHandler.insertPobHeader(Integer.
						parseInt(uid), guid, ToastUserMessage.getUnixTime(),ToastUserMessage.getUnixTime(), sCode,0);
			}
			else if(Position==1)
			 {
				 id=sandiskDatabaseHandler.insertCompetitionHeader(Integer.parseInt(uid), guid, String.valueOf(currentTime), 0, "None");
				
			}
			
			insert = true;
			// The long id is cast to int.
			pobSid = (int) id;
			System.out.println("POB header insert"+pobSid);

			JSONArray pob = new JSONArray();
			List<POBCodeBean> list = new ArrayList<POBCodeBean>();
			List<POBCodeBean> pobCodeList = new ArrayList<POBCodeBean>();

			try {

				// One placeholder value: empty code, volume 0, revenue "0".
				JSONObject obj = new JSONObject();
				String rev="0";
				POBCodeBean pobCodeBean = new POBCodeBean("", 0, rev);
				list.add(pobCodeBean);				

				obj.put("code", "");
				obj.put("volume",0);
				
				// Only kind 0 sends revenue; competition values hold code and volume.
				if(Position==0)
				obj.put("revenue",rev);
				
				pob.put(obj);
			}
			catch (Exception e) 
			{
				e.printStackTrace();
			}

			if (insert) 
			{

				long v;
				if(Position==0)
				{
					 v=sandiskDatabaseHandler.insertPobReportData(pobSid, list);
					System.out.println("POB report insert"+v);
				}
				else if(Position==1)
				{
					sandiskDatabaseHandler.
							insertCompetitionReportData(pobSid, list);
				}// if ends
			}

			// Kind 0 adds update_date and kind 1 adds comp_product "None"; both carry guid,
			// order_date and secret_id.
			JSONObject jsonhead = new JSONObject();

			// guid is generated by readyDataToServer for each report.
			jsonhead.put("guid", guid);
			
			if(Position==0)
			{
				jsonhead.put("update_date", currentTime);
			}

			 if(Position==1)
			{
					jsonhead.put("comp_product", "None");
				}
			 

			// currentTime is the moment of submission, set by readyDataToServer.
			jsonhead.put("order_date",String.valueOf(currentTime));
			jsonhead.put("secret_id",sCode);

			JSONObject json = new JSONObject();
			
			json.put("header",jsonhead);
			json.put("values", pob);

		    // Result shape:
		    // [{"header":{"guid":...,"update_date":...,"order_date":...,"secret_id":""},"values":[{"code":"","volume":0,"revenue":"0"}]}].
		    jsonCompleteData = new JSONArray();
		    jsonCompleteData.put(json);
			System.out.println("Output===>>>" + jsonCompleteData.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * Posts jsonCompleteData off the main thread and acts on the reply on the main thread, using
	 * pobSid and Position as left by the steps before.
	 */
	private void uploadDataToServer() 
	{
		progressBar = new ProgressDialog(getActivity());
		progressBar.setCancelable(false);
		progressBar.setMessage("Please wait...");
		progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// Shown on the main thread before the task starts and dismissed in onPostExecute; not
		// cancelable, so the screen stays blocked until the reply comes.
		progressBar.show();
		AsyncTask<Void, Void, String> uploadSalesReportAsync = new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {
				
				try {
					String url = getResources().getString(R.string.GARMEVO_SERVER_URL);

					JSONObject jsonHead = new JSONObject();
					// The body wraps the report array as {"data": [...]}.
					jsonHead.put("data", jsonCompleteData);

					System.out.println("" + jsonCompleteData);

					HttpClient httpClient = new DefaultHttpClient();
					HttpPost httpPost=null;

					// The path is chosen by kind: sales_insert/upload for 0,
					// competition_insert/upload for 1.
					if(Position==0)
					{
					    httpPost = new HttpPost(url +"sales_insert/upload");
					}
					else if(Position==1)
					{
						 httpPost = new HttpPost(url +"competition_insert/upload");
					}

					StringEntity se = new StringEntity(jsonHead.toString());
					se.setContentType(new BasicHeader("Content-Type", "application/json"));
					httpPost.setEntity(se);
					// Session headers from shared preferences go with the request.
					httpPost.setHeader("X-CSRF-Token", token);
					httpPost.setHeader("Cookie", cookie);
					HttpResponse response = httpClient.execute(httpPost);
					String s = EntityUtils.toString(response.getEntity()).trim();
					int responsecode = response.getStatusLine().getStatusCode();
					String postDataResponseStatus = String.valueOf(responsecode);
					System.out.println("respone msg" + s);
					System.out.println("respone mcode===" + postDataResponseStatus);


					// Any status but 200 turns the result into "FALSE", so the body of a failed
					// call is never parsed.
					if (postDataResponseStatus.equalsIgnoreCase("200")) {
						

					} else {
						s = "FALSE";

					}

					return s;
				} catch (Exception e) {
					e.printStackTrace();
	
				}
				// Reached only when an exception was thrown; treated like a failed call.
				return "FALSE";

			}

			@Override
			protected void onPostExecute(String result) {
				try {
					if(progressBar!=null)
					{
						progressBar.dismiss();
					}

					// A 200 body must be JSON with result, status and id; if not, the exception is
					// caught below after the dialog is dismissed, and no screen opens.
					if (!result.equalsIgnoreCase("FALSE")) 
					{
						JSONObject ob = new JSONObject(result);
						String output = ob.getString("result");
						String status = ob.getString("status");
						String id = ob.getString("id");
						
						System.out.println("Output>>>>" + output + "Statu>>>" + status+"id>>>"+id);
						
						// Only when result and status are both "true" is the report taken as
						// accepted.
						if(output.equals("true"))
						{
							if(status.equals("true"))
							{
								// On acceptance the pending copy is deleted and the server id
								// saved on the header, so the report is not sent again.
								if(Position==0)
								{
									sandiskDatabaseHandler.deletePobPendingData(String.valueOf(pobSid));
									sandiskDatabaseHandler.updatePOBTransIDHeader(pobSid,id);
								}
								else if(Position==1)
								{
									sandiskDatabaseHandler.deleteCompetitionPendingData(String.valueOf(pobSid));
									sandiskDatabaseHandler.updateCompetitionTransIDHeader(pobSid, id);
								}
								ToastUserMessage.message(getActivity(), "Data has been uploaded successfully.");
								Intent i = new Intent(getActivity(), DailySalesUpdateSubmitActivity.class); 
							    i.putExtra("transId", id);
							    startActivity(i);
								
							}
							else
							{
								ToastUserMessage.message(getActivity(),"Data has been saved and will be uploaded when connection is available.");
								Intent i = new Intent(getActivity(), DailySalesUpdateSubmitActivity.class); 
							    i.putExtra("transId", "");
							    startActivity(i);
							}
						}
						else
						{
							ToastUserMessage.message(getActivity(),"Data has been saved and will be uploaded when connection is available.");
							Intent i = new Intent(getActivity(), DailySalesUpdateSubmitActivity.class); 
						    i.putExtra("transId", "");
						    startActivity(i);
						}
					}
					else
					{
						// Network or HTTP failure: the pending row is marked 0 so it stays queued,
						// like the offline path in readyDataToServer.
						ToastUserMessage.message(getActivity(),"Data has been saved and will be uploaded when connection is available.");
						
						if(Position==0)
						{
							sandiskDatabaseHandler.updatePobPendingData(String.valueOf(pobSid), 0);
						}// if ends
						else if(Position==1)
						{
							sandiskDatabaseHandler.updateCompetitionPendingData(String.valueOf(pobSid),0);
						}// if ends
					
						Intent i = new Intent(getActivity(), DailySalesUpdateSubmitActivity.class); 
					    i.putExtra("transId", "");
					    startActivity(i);	
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		};
		// The task's parameters are unused, so nulls are passed.
		uploadSalesReportAsync.execute(null, null, null);
	}
	
	/**
	 * Returns the points of the last profile row for uid, or 0 with no rows. A parse failure is
	 * caught inside, leaving the value from any earlier row.
	 */
	public int getUserPoints() throws NumberFormatException{
	    int points=0;
	    
	    try {
	    List<UserProfileBean> selectQueryData = sandiskDatabaseHandler.getUserProfileData(uid);
	    if(selectQueryData!=null){
	        for (UserProfileBean  p : selectQueryData) {
	           	dbUserPoints = p
						.getUserPoints();
	            
	            System.out.println("points>>>"+dbUserPoints);
	            points =Integer.parseInt(dbUserPoints);
	        }
	    }
	    } catch (Exception e) {
	    	e.printStackTrace();
	    }

	    return points ;
	}

	/**
	 * Number of rows getTrainingData returns for the filter; onCreateView passes "1" for the
	 * completed count and "" for the total.
	 */
	public int getTrainingViewed(String str) {

		List<TrainingDetailsBean> selectQueryData = sandiskDatabaseHandler.getTrainingData(str);

		return selectQueryData.size();
	}
	
/**
 * Sums this month's submitted sales: finds headers for the month start, then adds per-SKU
 * quantities (checkMonth true) or revenue totals. A null formFactor counts every SKU; a list keeps
 * only SKUs whose series it contains. Also sets currentTime to the month start. Failures are
 * caught, returning the sum so far.
 */
private int getOfflineSalesCount(List<String> formFactor) {

int curCount = 0;


try {
	
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;

		// Previous month with wrap-around: January 2024 gives December 2023.
		if (month == 1) {
			month = 12;
			year -= 1;
		} else {
			month = month - 1;

		}

		
		Calendar cal = Calendar.getInstance();
		int curyear=calendar.get(Calendar.YEAR);
		int curmonth=calendar.get(Calendar.MONTH) + 1;
		int curday=calendar.get(Calendar.DAY_OF_MONTH);
		
		System.out.println("date>>"+curyear+">>"+curmonth+">>"+curday);
		
		// Calendar months are zero-based, hence curmonth-1.
		cal.set(curyear, curmonth-1, 1);
		int maxday = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		
		
		
		// GMT start of the current month in seconds, e.g. March 2024 gives 1709251200.
		long curstartTime=getUnixTimeFromDate(curyear, curmonth);
		currentTime=String.valueOf(curstartTime);

		cal.setTimeInMillis(curstartTime*1000);
		Date d = cal.getTime();
		
		String dateVal =new SimpleDateFormat("dd-MM-yyyy").format(d);

		System.out.println("Datee currnt 1stt"+dateVal);
		
		long prestartTime=getUnixTimeFromDate(year, month);
		
		// A null result leaves the count at 0.
		int[] curSid = sandiskDatabaseHandler
				.getCurrentPOBIdSubmitted(String.valueOf(curstartTime));

		if (curSid != null) {

			for (int i = 0; i < curSid.length; i++) {
				System.out.println("sdsdd>>"+curSid[i]);

				 if(checkMonth){
	                    HashMap<String, Integer> skus = sandiskDatabaseHandler
	                            .getAllCurrentMonthSKU(String.valueOf(curSid[i]));

	                    Set<String> keys = skus.keySet();

	                    for (String key : keys) {

	                        String formFac = sandiskDatabaseHandler
	                                .getAllSeriesByNewSKU(key,
	                                		skuHeaders.get("Form Factor"));
	                        // Only SKUs whose series is in formFactor count, unless formFactor is
	                        // null.
	                        if (formFactor == null || formFactor.contains(formFac))
	                            curCount += skus.get(key);
	                    }
	                }
	                else{
	                	curCount += sandiskDatabaseHandler
								.getPOBRevenueTotalBySid(String
										.valueOf(curSid[i]));
	                }
			}
			
		}

		System.out.println("previous Month val>>>"+month);

	} catch (Exception e) {
		e.printStackTrace();
	}
return curCount;
}



/**
 * Returns the GMT start of the given month, in seconds since the epoch; month is 1-based (1 to
 * 12). If parsing fails it returns 0.
 */
private long getUnixTimeFromDate(int y, int month) {

long a = 0;
try {

	String year = String.valueOf(y);
	String mon;
	// Single-digit months get a leading zero so the string matches yyyyMM.
	if (month >= 10) {
		mon = String.valueOf(month);
	} else {
		mon = "0" + String.valueOf(month);
	}

	String date = "01";

	DateFormat dfm = new SimpleDateFormat("yyyyMMddHHmmss");

	dfm.setTimeZone(TimeZone.getTimeZone("GMT"));
	// Example: (2024, 3) parses "20240301000000" as GMT, 1709251200000 ms.
	a = dfm.parse(year + mon + date + "000000").getTime();
} catch (Exception e) {
	e.printStackTrace();
}

// Milliseconds to seconds.
return a / 1000;
}

/**
 * Runs after onCreateView on first show and on each return, refreshing points and the sales count;
 * attendance and training keep their values from onCreateView. The sales count also resets
 * currentTime to the month start.
 */
@Override
public void onResume() {
    super.onResume();

    points=getUserPoints();
    salescount = getOfflineSalesCount(null);
    if("Points".equals(circleOneTitle.getText().toString())) {
    	circleOneText.setText(String.valueOf(points));
    	circleTwoText.setText(String.valueOf(trainingCompleted) + "/" + String.valueOf(total_no_training));
    } else {
    	// The circles follow the titles currently shown, so each page keeps its own values.
    	circleOneText.setText(String.valueOf(attendance_count));
		circleTwoText.setText(String.valueOf(salescount));
    }


}

/**
 * Inner (non-static) so rows can use the fragment's tfNormal.
 */
public class ReportActivityListArrayAdapter extends ArrayAdapter<String>
		{


			Context context;

			String[] activityName;
			ReportActivityListArrayAdapter(Context c, String[] activityName) {
		        super(c, R.layout.report_list_single_layout, R.id.activityName, activityName);
		        this.context = c;
		        this.activityName = activityName;
		    }
			
			
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
			
					// The context must be an Activity for this cast; a new row is inflated for
					// every call rather than reusing convertView.
					LayoutInflater inflater = ((Activity) context).getLayoutInflater();
		        View row = inflater.inflate(R.layout.report_list_single_layout, parent, false);
				TextView activity = (TextView) row.findViewById(R.id.activityName);
				activity.setTypeface(tfNormal);
				activity.setText(activityName[position]);
				
		        
		        
		        return row;
				
			}
	}
	
}
