/*
 * Shows a saved, not yet uploaded pitch report for one customer visit, identified by the guid in
 * the Intent, and lets the user submit it now, keep it for later, or delete it. onCreate reads
 * session values from shared preferences and fills the header through titleSetUp. It then builds
 * the question list either from a first-time server download (getQuestionListInBackground) or from
 * the local database (getOfflineData then setQuestions), and lists the visited products with their
 * points. setTheDataToSendToServer reads the answers back from the question rows, stores them in
 * the local report tables and builds the JSON payload in jsonCompleteData, which submitReport
 * either posts through uploadDataToServer or saves as pending data when offline. Most per-report
 * values live in static fields, so every instance of this activity in the process shares them, and
 * they hold whatever the latest call wrote.
 */
package in.garmevo.pulse;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.maps.model.LatLng;

import in.garmevo.pulse.POJO.CustomerListBean;
import in.garmevo.pulse.POJO.CustomerQuestionListBean;
import in.garmevo.pulse.POJO.LastReportUserDisplayBean;
import in.garmevo.pulse.POJO.LastReportUserInputBean;
import in.garmevo.pulse.POJO.PitchTrackerDetailsBean;
import in.garmevo.pulse.POJO.ProductDetailsBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.procategory.ProductCategoryIds;
import in.garmevo.pulse.util.GarmevoUtil;
import in.garmevo.pulse.util.GoogleAnalyticsApplication;
import in.garmevo.pulse.webservices.WebServicesPitchPerfectUtil;
import in.garmevo.pulseapp.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the submit, submit-later and delete buttons; onClick tells
 * them apart by view id.
 */
public class CustomerPendingSubmissionFormActivity extends Activity implements View.OnClickListener
{
	List<Address> addresses=null;
	ActionBar actionBar;
	/**
	 * Static, so these values outlive the instance. titleSetUp fills customerId, pid, latitude,
	 * longitude, startTime, endTime and guid from the Intent, onCreate fills cookie and token from
	 * preferences, and later methods read them from here.
	 */
	private static String customerId, pid, latitude, longitude, token, cookie, endTime, startTime, createdBy, guid, jsonQuestionListResponse;
	private static String[] visitedProducts,entityTypesName;
	/**
	 * Answers of a reopened report, filled by getPrefilledReport in the database's row order;
	 * setQuestions reads them by the same index as questionId, so the saved report needs at least
	 * one row per question, in the same order.
	 */
	private static String[] questionIdP,questionCommentValueP,questionTitleP,questionYesNoValueP;
	/**
	 * Parallel arrays with one entry per question: index i of each describes the same question,
	 * whether filled from the server response or by getOfflineData. questionYesNo "1" marks a
	 * question with a switch and "0" one without; questionIsComment "1" marks a question whose
	 * comment is sent.
	 */
	private static String[] questionId, questionSid, questionTrackId, questionIsDefault, questionYesNo, questionAllowPhoto, questionIsComment, questionTitle, questionCustomerType;
	public ProgressDialog progressBar;
	ConnectivityManager connectivityManager;
	SharedPreferences.Editor editsharedPreferences;
	SharedPreferences sharedPreferences;
	TextView CustomerName,CustomerAddress1,CustomerAddress2,startTimeOfThePitch;
	TextView submitButton, submitLaterButton,customerCategoryType,totalEarnedPoints, deleteButton;
	String addressText;
	/**
	 * Five points for each visited product row found for the guid, summed once in onCreate.
	 */
	Integer totalEarnedPoint = 0;
	double currentLatitude, currentLongitude;

	ArrayAdapter<String> arrayAdapter;
	CheckListAdapter adapter;
	CheckListQuestionAdapter checkListQuestionAdapter;
	List<CheckListQuestions> checkListQuestionRowitem;
	List<CheckListItem> rowitem;
	Typeface tfNormal;
	Typeface tfBlack;
	Typeface tfBold;
	Typeface tfBoldItalic;

	/**
	 * isPitchAlreadyRunning decides whether the blinking action bar icon is shown;
	 * isFirstTimeQuestionList decides whether questions are downloaded or read from the database.
	 */
	private static Boolean isPitchAlreadyRunning, isFirstTimeQuestionList;
	FacesDatabaseHandler sandiskDatabaseHandler;

	List<ProductDetailsBean> productList;
	List<String> proList;
	private String isGenWork, isPulseOne;

	final Handler handler = new Handler();
	private final int HANDLER_DELAY = 300000;

	LocationManager locationManager;
	private static LatLng latLng;
	Geocoder geocoder;
	List<CustomerQuestionListBean> customerQuestionList;

	/**
	 * jsonCompleteData holds the payload as a one-element array once setTheDataToSendToServer has
	 * run, and is null before that; visitedNodesArray must be a fresh array before each build
	 * because visitedNodeList only appends to it.
	 */
	JSONArray jsonCompleteData ,visitedNodesArray;
	/**
	 * Answer rows collected during one build; callers replace it with a new list first because the
	 * build only appends.
	 */
	List<LastReportUserInputBean> lastReportUserInput;
	Tracker t;
	/**
	 * Local sid of the saved report for the current guid, or empty when none exists; setQuestions
	 * sets it and setTheDataToSendToServer uses it to choose between inserting a new report and
	 * updating the saved one.
	 */
	private static String submissionId = "";
	Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_pending_submission_form);
		actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(true);
		sandiskDatabaseHandler = new FacesDatabaseHandler(this);

		isGenWork = getResources().getString(R.string.isGenWork);
		isPulseOne = getResources().getString(R.string.isPulseOne);

		// Every catch block below reports its exception to this analytics tracker as non-fatal.
		t = ((GoogleAnalyticsApplication) CustomerPendingSubmissionFormActivity.this.getApplication()).getTracker(GoogleAnalyticsApplication.TrackerName.APP_TRACKER);

		// Session values stored at login; the Cookie and token are passed unchanged to the web
		// calls, empty if absent.
		sharedPreferences = getSharedPreferences("garmevo_login_check", MODE_PRIVATE);
		editsharedPreferences = sharedPreferences.edit();
		cookie = sharedPreferences.getString("Cookie", "");
		token = sharedPreferences.getString("token", "");
		isPitchAlreadyRunning = sharedPreferences.getBoolean("isPitchAlreadyRunning", false);
		isFirstTimeQuestionList = sharedPreferences.getBoolean("is_first_time_question_list", true);

		// Order matters here. setCustomActionBar needs actionBar and isPitchAlreadyRunning from
		// above, and titleSetUp must run before the question and product code below because it
		// sets guid, the fonts and the button views that code uses.
		setCustomActionBar();
		titleSetUp();

		customerQuestionList = new ArrayList<CustomerQuestionListBean>();
		// On the first run the questions come from the server and are cached in the database;
		// later runs read only the cache. The flag is cleared only after a successful download, so
		// a failed one is tried again the next time the form opens.
		if (isFirstTimeQuestionList)
		{

			if (GarmevoUtil.isOnline(this))
			{

				try
				{
					progressBar = new ProgressDialog(CustomerPendingSubmissionFormActivity.this);
					progressBar.setCancelable(false);
					progressBar.setMessage("Please wait...");
					progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					progressBar.show();
					// Returns at once; the question rows are added and the dialog dismissed in
					// onPostExecute, so the product list below is built before the questions
					// appear.
					getQuestionListInBackground();
				}
				catch (final Exception ex)
				{
					if (progressBar != null)
					{
						progressBar.dismiss();
					}
					ex.printStackTrace();
					t.send(new HitBuilders.ExceptionBuilder().setDescription(
							new StandardExceptionParser(CustomerPendingSubmissionFormActivity.this.getApplicationContext(), null)
									.getDescription(Thread.currentThread().getName(), ex)).setFatal(false).build());
				}

			}
			else
			{
				// Without a cached question list the form cannot be built offline, so OK closes
				// the activity.
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(CustomerPendingSubmissionFormActivity.this, AlertDialog.THEME_TRADITIONAL);
				alertDialog.setTitle("No internet");
				alertDialog.setMessage("Please connect to Wi-Fi or Mobile Data for first time data download");
				alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.cancel();
						finish();
					}
				});
				alertDialog.show();
			}

		}
		else
		{
			// The arrays must be filled by getOfflineData before setQuestions indexes them.
			getOfflineData();
			setQuestions();
		}

		List<String> proList = new ArrayList<String>();
		proList = new ArrayList<String>();
		// Both lists are read for the same guid and indexed together below, so they are expected
		// to have the same length and order.
		ArrayList<String> nids = sandiskDatabaseHandler.getProductNodeIDByGuid(guid);
		ArrayList<String> entityTypes = sandiskDatabaseHandler.getProductClickedItemNameByGuid(guid);

		rowitem = new ArrayList<CheckListItem>();
		if (nids.size() > 0)
		{
			visitedProducts = new String[nids.size()];
			entityTypesName = new String[entityTypes.size()];

			for (int i = 0; i < nids.size(); i++)
			{
				visitedProducts[i] = sandiskDatabaseHandler.getProductNodeNameByNid(nids.get(i));
				entityTypesName[i] = entityTypes.get(i);
				// Each visited product adds five points, so three products give "Earned points:
				// 15".
				totalEarnedPoint = totalEarnedPoint + 5;
			}

			for (int i = 0; i < visitedProducts.length; i++){
				CheckListItem ch = new CheckListItem(visitedProducts[i], entityTypesName[i]);
				rowitem.add(ch);
			}

					// A first node id of "0" appends an extra "Other" row after the named rows;
					// this row adds no points.
					if( nids.get(0).equals("0")){
						CheckListItem ch = new CheckListItem("Other", "");
						rowitem.add(ch);
					}

			
			

		}else{
			// An empty visit list still shows one placeholder row, so the section is never blank.
			CheckListItem ch = new CheckListItem("No visited document found", "");
			rowitem.add(ch);
		}
		
		
		// The adapter only creates the row views, which are added one by one to a plain
		// LinearLayout rather than bound to a list view.
		adapter= new CheckListAdapter(CustomerPendingSubmissionFormActivity.this, rowitem);
		LinearLayout l1 = (LinearLayout)findViewById(R.id.checklistId);
		for(int i=0; i<adapter.getCount(); i++)
		{
		    View v = adapter.getView(i, null,null);
		    l1.addView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		}

		totalEarnedPoints = (TextView) findViewById(R.id.totalEarnedPoints);
		totalEarnedPoints.setTypeface(tfNormal);
		String earnedPoints = "Earned points: "+totalEarnedPoint;

		SpannableStringBuilder earnedText = new SpannableStringBuilder(earnedPoints);
		StyleSpan earnedSpan = new StyleSpan(Typeface.BOLD);
		// Characters 0 to 12 of the label get the bold span; the number after the colon stays in
		// the normal face.
		earnedText.setSpan(earnedSpan, 0, 12, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

		totalEarnedPoints.setText(earnedText);


		// The buttons were found in titleSetUp; onClick routes all three by view id.
		submitButton.setOnClickListener(CustomerPendingSubmissionFormActivity.this);
		submitLaterButton.setOnClickListener(CustomerPendingSubmissionFormActivity.this);
		deleteButton.setOnClickListener(CustomerPendingSubmissionFormActivity.this);
	}

	/**
	 * Downloads the question list on a background thread and, on success, caches it and builds the
	 * form on the UI thread.
	 */
	private void getQuestionListInBackground()
	{
		new AsyncTask<Void, Void, String>()
		{

			@Override
			protected String doInBackground(Void... params)
			{
				String s;
				try
				{
					String GARMEVO_SERVER_URL = getResources().getString(R.string.GARMEVO_SERVER_URL);
					// The response body is kept in a static field for onPostExecute, and the
					// status is read back from a static field of WebServicesPitchPerfectUtil right
					// after the call.
					jsonQuestionListResponse = WebServicesPitchPerfectUtil.callWebserviceQuestionList(cookie, token, GARMEVO_SERVER_URL);
					String responseMessageCode = WebServicesPitchPerfectUtil.responseMessageCode;
					// Only a status of "200" counts as success; any other code or an exception
					// returns "FALSE", which leaves the form without questions.
					if (responseMessageCode.equalsIgnoreCase("200"))
					{
						s = responseMessageCode;
					}
					else
					{
						s = "FALSE";
					}
				}
				catch (final Exception ex)
				{
					ex.printStackTrace();
					t.send(new HitBuilders.ExceptionBuilder().setDescription(
							new StandardExceptionParser(CustomerPendingSubmissionFormActivity.this.getApplicationContext(), null)
									.getDescription(Thread.currentThread().getName(), ex)).setFatal(false).build());
					s = "FALSE";
				}
				return s;
			}

			@Override
			protected void onPostExecute(final String result)
			{
				// Both outcomes dismiss the dialog below; only success builds the questions.
				if (!result.equalsIgnoreCase("FALSE"))
				{
					// Each call pulls one field from every question in the response, giving
					// parallel arrays that must all be as long as questionId.
					questionId = ProductCategoryIds.parseJSONResponseToGetTidsOfProducts(jsonQuestionListResponse, "qlid");
					questionTitle = ProductCategoryIds.parseJSONResponseToGetTidsOfProducts(jsonQuestionListResponse, "question");
					questionSid = ProductCategoryIds.parseJSONResponseToGetTidsOfProducts(jsonQuestionListResponse, "quesid");
					questionTrackId = ProductCategoryIds.parseJSONResponseToGetTidsOfProducts(jsonQuestionListResponse, "track_id");
					questionCustomerType = ProductCategoryIds.parseJSONResponseToGetTidsOfProducts(jsonQuestionListResponse, "name");
					questionIsDefault = ProductCategoryIds.parseJSONResponseToGetTidsOfProducts(jsonQuestionListResponse, "isdefault");
					questionYesNo = ProductCategoryIds.parseJSONResponseToGetTidsOfProducts(jsonQuestionListResponse, "qtype");
					questionAllowPhoto = ProductCategoryIds.parseJSONResponseToGetTidsOfProducts(jsonQuestionListResponse, "allow_photo");
					questionIsComment = ProductCategoryIds.parseJSONResponseToGetTidsOfProducts(jsonQuestionListResponse, "gen_comment");

					for (int i = 0; i < questionId.length; i++)
					{
						CustomerQuestionListBean customerQuestionListBean = new CustomerQuestionListBean();
						// Every numeric field must parse as an int; a non-numeric value throws
						// here on the UI thread, before anything is cached or the flag is cleared.
						customerQuestionListBean.setQuestionId(Integer.parseInt(questionId[i]));
						customerQuestionListBean.setQuestionTrackId(Integer.parseInt(questionTrackId[i]));
						customerQuestionListBean.setQuestionSid(Integer.parseInt(questionSid[i]));
						customerQuestionListBean.setQuestionYesNo(Integer.parseInt(questionYesNo[i]));
						customerQuestionListBean.setQuestionIsDefault(Integer.parseInt(questionIsDefault[i]));
						customerQuestionListBean.setQuestionAllowPhoto(Integer.parseInt(questionAllowPhoto[i]));
						customerQuestionListBean.setQuestionIsComment(Integer.parseInt(questionIsComment[i]));
						customerQuestionListBean.setQuestionCustomerType(questionCustomerType[i]);
						customerQuestionListBean.setQuestionTitle(questionTitle[i]);
						customerQuestionList.add(customerQuestionListBean);
					}
					// The rows are cached first and then read back through getOfflineData, so the
					// online and offline paths build the form from the same database data.
					sandiskDatabaseHandler.insertQuestionListData(customerQuestionList);

					getOfflineData();
					setQuestions();
					// Cleared only after the cache is written, so the next opening of the form
					// reads the database.
					editsharedPreferences.putBoolean("is_first_time_question_list", false).commit();
				}
				if (progressBar != null)
				{
					progressBar.dismiss();
				}
			}
		}.execute(null, null, null);
	}

	/**
	 * Binds the header views and buttons, loads the fonts, shows the customer's name and address,
	 * copies the Intent extras into the static fields and formats the call start time. It must run
	 * before any code that reads guid or the fonts.
	 */
	private void titleSetUp()
	{
		CustomerName = (TextView) findViewById(R.id.CustomerName);
		CustomerAddress1 = (TextView) findViewById(R.id.CustomerAddress1);
		CustomerAddress2 = (TextView) findViewById(R.id.CustomerAddress2);
		startTimeOfThePitch = (TextView) findViewById(R.id.startTimeOfThePitch);
		submitButton = (TextView) findViewById(R.id.submitPitchButton);
		submitLaterButton = (TextView) findViewById(R.id.submitPitchLaterButton);
		deleteButton = (TextView) findViewById(R.id.deletePitchLaterButton);

		tfNormal = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
		tfBlack = Typeface.createFromAsset(getAssets(), "fonts/gotham-black-webfont.ttf");
		tfBold = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
		tfBoldItalic = Typeface.createFromAsset(getAssets(), "fonts/Helvetica-Light-Italic.ttf");

		CustomerName.setTypeface(tfNormal);
		CustomerAddress1.setTypeface(tfNormal);
		CustomerAddress2.setTypeface(tfNormal);
		startTimeOfThePitch.setTypeface(tfNormal);		

		 intent = getIntent();

		// Looks up the customer by the "cid" extra; an empty result leaves the header text
		// unchanged.
		List<CustomerListBean> selectQueryDataCustomer = sandiskDatabaseHandler.getCustomerDataList(intent.getStringExtra("cid"), "");

		// The name always comes from the first row, but city, state, cluster, circle and pin come
		// from the row of the current pass, so with several rows the last row supplies the
		// address.
		for (final CustomerListBean data : selectQueryDataCustomer)
		{
			String city = data.getCustomerCity();
			String state = data.getCustomerState();
			String cluster = data.getCustomerCluster();
			String circle = data.getCustomerCircle();
			String pin = data.getCustomerPinCode();

			CustomerName.setText(selectQueryDataCustomer.get(0).getCustomerName());
			// The address format follows the isGenWork and isPulseOne string resources, with
			// isGenWork checked first.
			if (isGenWork.equals("yes"))
			{
				CustomerAddress1.setText(selectQueryDataCustomer.get(0).getCustomerType());
				CustomerAddress2.setText(cluster + "," + circle + ", " + pin);
			}
			else if (isPulseOne.equals("yes"))
			{
				// A contact person stored as null or as the text "null" hides the first address
				// line and leaves the second unchanged.
				if (!(selectQueryDataCustomer.get(0).getContactPersonName() == null || selectQueryDataCustomer.get(0).getContactPersonName()
						.equals("null")))
				{
					CustomerAddress1.setVisibility(View.VISIBLE);
					CustomerAddress1.setText(selectQueryDataCustomer.get(0).getContactPersonName());
					CustomerAddress2.setText(city + "," + state);
				}
				else
				{
					CustomerAddress1.setVisibility(View.GONE);
				}
			}
		}

		customerId = intent.getStringExtra("cid");
		pid = intent.getStringExtra("pid");
		latitude = intent.getStringExtra("latitude");
		longitude = intent.getStringExtra("longitude");
		startTime = intent.getStringExtra("pitch_start_time");
		endTime = intent.getStringExtra("pitch_end_time");
		guid = intent.getStringExtra("guid");


		// startTime must be a numeric Unix time in seconds; a missing or non-numeric extra throws
		// here. It is multiplied by 1000 because Calendar takes milliseconds.
		String dt = startTime; // Start date
		String givenDateString = dt;
		long cDate = Long.valueOf(givenDateString);
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(1000 * cDate);
		Date d = c.getTime();
		SimpleDateFormat simpleDateformat = new SimpleDateFormat("dd");
		SimpleDateFormat simpleMonthformat = new SimpleDateFormat("MMM");
		String date = simpleDateformat.format(d);
		String month = simpleMonthformat.format(d);
		String year  = new SimpleDateFormat("yyyy").format(d);

		SimpleDateFormat df = new SimpleDateFormat("h:mm a");
		String mHour = df.format(d);

		// Produces a label of the form "Time of the call: h:mm a, dd MMM yyyy", formatted in the
		// device's default time zone and locale.
		String timeOfPitch = "Time of the call: "+mHour+", "+date+" "+month+" "+year;

		SpannableStringBuilder timeText = new SpannableStringBuilder(timeOfPitch);
		StyleSpan timeSpan = new StyleSpan(Typeface.BOLD);
		// "Time of the call:" is exactly 17 characters, so the span bolds the label through the
		// colon and leaves the time in the normal face.
		timeText.setSpan(timeSpan, 0, 17, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

		startTimeOfThePitch.setText(timeText);

	}

	/**
	 * A touch that reaches the activity itself hides the soft keyboard when it is open; the event
	 * is always consumed.
	 */
	@Override
	public boolean onTouchEvent(final MotionEvent event)
	{
		final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isAcceptingText())
		{
			imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
		}
		return true;
	}

	/**
	 * The up button leads to the pending-submission list when the Intent carries submissionFlag.
	 * Otherwise it opens the customer or subdealer details for the position saved in preferences,
	 * depending on the build flags. Every menu item returns true.
	 */
	@Override
	public boolean onOptionsItemSelected(final MenuItem item)
	{

		switch (item.getItemId())
		{
		case android.R.id.home:

			if (intent.getBooleanExtra("submissionFlag", false))
				{
					Intent it = new Intent(getApplicationContext(), CustomerPendingSubmissionListActivity.class);
					startActivity(it);
				}

				else if (isGenWork.equals("yes"))
				{
					Intent it = new Intent(getApplicationContext(), CustomerDetailsActivity.class);
					it.putExtra("position", sharedPreferences.getInt("position", 0));
					startActivity(it);
				}
				else if (isPulseOne.equals("yes"))
				{
					Intent it = new Intent(getApplicationContext(), SubdealerDetailsActivity.class);
					it.putExtra("position", sharedPreferences.getInt("position", 0));
					startActivity(it);
				}
							// Runs on every up press, even when neither flag matched and no
							// activity was started.
							overridePendingTransition(R.anim.right_in_details, R.anim.right_out_left_in_details);

							
		}
		return true;
	}

	/**
	 * Back is ignored, so the form is left only through the up button or the submit, later and
	 * delete buttons, each of which starts the next screen.
	 */
	@Override
	public void onBackPressed()
	{
		// do nothing
	}

	/**
	 * Copies the cached question list from the database into the parallel question arrays, in the
	 * order the database returns the rows; an empty table leaves every array empty, and
	 * setQuestions then shows no questions.
	 */
	private void getOfflineData()
	{

		List<CustomerQuestionListBean> selectQuestionListData = sandiskDatabaseHandler.getQuestionListData();
		questionId = new String[selectQuestionListData.size()];
		questionSid = new String[selectQuestionListData.size()];
		questionTrackId = new String[selectQuestionListData.size()];
		questionIsDefault = new String[selectQuestionListData.size()];
		questionYesNo = new String[selectQuestionListData.size()];
		questionAllowPhoto = new String[selectQuestionListData.size()];
		questionIsComment = new String[selectQuestionListData.size()];
		questionTitle = new String[selectQuestionListData.size()];
		questionCustomerType = new String[selectQuestionListData.size()];

		int flag = 0;
		for (final CustomerQuestionListBean data : selectQuestionListData)
		{
			questionId[flag] = String.valueOf(data.getQuestionId());
			questionSid[flag] = String.valueOf(data.getQuestionSid());
			questionTrackId[flag] = String.valueOf(data.getQuestionTrackId());
			questionIsDefault[flag] = String.valueOf(data.getQuestionIsDefault());
			questionYesNo[flag] = String.valueOf(data.getQuestionYesNo());
			questionAllowPhoto[flag] = String.valueOf(data.getQuestionAllowPhoto());
			questionIsComment[flag] = String.valueOf(data.getQuestionIsComment());
			questionTitle[flag] = data.getQuestionTitle();
			questionCustomerType[flag] = data.getQuestionCustomerType();
			flag++;
		}

	}
	/**
	 * Builds one row per question and adds the row views to the question layout. Rows are
	 * prefilled from a saved report when getPrefilledReport finds one for guid. The question
	 * arrays must be filled before this runs.
	 */
	private void setQuestions()
	{
		checkListQuestionRowitem = new ArrayList<CheckListQuestions>();
		submissionId = getPrefilledReport(guid);
		for(int i=0;i<questionId.length;i++){
			boolean value =false;
			boolean isYesNo =true;
			// For a saved report the stored answer decides the row: an empty value means no
			// switch, "Yes" turns the switch on, any other value leaves it off, and the saved
			// comment is shown.
			if(!submissionId.isEmpty()){
				if(questionYesNoValueP[i].equalsIgnoreCase("")){
					isYesNo =false;
				}else if(questionYesNoValueP[i].equalsIgnoreCase("Yes")){
					value =true;
				}
				CheckListQuestions ch = new CheckListQuestions(questionTitle[i], value, isYesNo,questionCommentValueP[i]);
				checkListQuestionRowitem.add(ch);

			}else{
				// For a new report a question type of "0" has no switch; every switch starts off
				// and every comment starts empty.
				if(questionYesNo[i].equalsIgnoreCase("0")){
					isYesNo =false;
				}
				CheckListQuestions ch = new CheckListQuestions(questionTitle[i], false, isYesNo,"");
				checkListQuestionRowitem.add(ch);
			}}

		checkListQuestionAdapter = new CheckListQuestionAdapter(CustomerPendingSubmissionFormActivity.this, checkListQuestionRowitem);
		LinearLayout l1 = (LinearLayout)findViewById(R.id.questionlistId);

		// Rows are appended to the layout, so each call adds a further set of views to whatever is
		// already there.
		for(int i=0; i<checkListQuestionAdapter.getCount(); i++)
		{
			View v = checkListQuestionAdapter.getView(i, null,null);
			l1.addView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		}

	}
	@Override
	public void onClick(final View v)
	{
		if (v instanceof TextView)
		{

			if (v.getId() == R.id.submitPitchButton)
			{
				// Coordinates count as present only when both are non-empty and the latitude
				// string is longer than four characters; for example "12.97" passes but "0.0" does
				// not.
				if (latitude != null && longitude != null && !latitude.isEmpty() && !longitude.isEmpty() && latitude.length()>4)
				{
					submitReport();
				}
				else
				{
					// The dialog does not block, so the report is still built and submitted
					// without coordinates; the dialog's button only opens location settings.
					getGpsDialog();
					submitReport();
				}
				

			}
			else if (v.getId() == R.id.submitPitchLaterButton)
			{
				// Submit later saves the answers to the local report tables through
				// setTheDataToSendToServer, but neither uploads nor queues the payload.
				visitedNodesArray = new JSONArray();
				lastReportUserInput = new ArrayList<LastReportUserInputBean>();
				setTheDataToSendToServer();

				if (intent.getBooleanExtra("submissionFlag", false))
				{
					Intent it = new Intent(getApplicationContext(), CustomerPendingSubmissionListActivity.class);
					startActivity(it);
				}

				else if (isGenWork.equals("yes"))
				{
					Intent it = new Intent(CustomerPendingSubmissionFormActivity.this, CustomerDetailsActivity.class);
					it.putExtra("position", sharedPreferences.getInt("position", 0));
					startActivity(it);
				}
				else if (isPulseOne.equals("yes"))
				{
					Intent it = new Intent(CustomerPendingSubmissionFormActivity.this, SubdealerDetailsActivity.class);
					it.putExtra("position", sharedPreferences.getInt("position", 0));
					startActivity(it);
				}
			
				overridePendingTransition(R.anim.right_in_details, R.anim.right_out_left_in_details);
			}
			else if(v.getId()== R.id.deletePitchLaterButton){

				// Removes the pitch tracker header and the report header stored under guid before
				// leaving the form.
				sandiskDatabaseHandler.deletePitchTrackerHeaderData(guid);
				sandiskDatabaseHandler.deleteReportHeaderData(guid);

				if (intent.getBooleanExtra("submissionFlag", false))
				{
					Intent it = new Intent(getApplicationContext(), CustomerPendingSubmissionListActivity.class);
					startActivity(it);
				}

				else if (isGenWork.equals("yes"))
				{
					Intent it = new Intent(getApplicationContext(), CustomerDetailsActivity.class);
					it.putExtra("position", sharedPreferences.getInt("position", 0));
					startActivity(it);
				}
				else if (isPulseOne.equals("yes"))
				{
					Intent it = new Intent(getApplicationContext(), SubdealerDetailsActivity.class);
					it.putExtra("position", sharedPreferences.getInt("position", 0));
					startActivity(it);
				}
			
						overridePendingTransition(R.anim.right_in_details, R.anim.right_out_left_in_details);

			}
		}
	}
	/**
	 * Builds the payload and then either uploads it or, when offline, stores it as a pending
	 * submission; the pitch tracker header for guid is deleted in both cases.
	 */
	private void submitReport()
	{ 
		// Fresh collections are needed because the build only appends to them.
		visitedNodesArray = new JSONArray();
		lastReportUserInput = new ArrayList<LastReportUserInputBean>();
		setTheDataToSendToServer();
		if(GarmevoUtil.isOnline(CustomerPendingSubmissionFormActivity.this)){
			// The upload runs in the background and saves its own pending copy, so the branch
			// below acts only when the second connectivity check finds no connection.
			uploadDataToServer();
		}
		sandiskDatabaseHandler.deletePitchTrackerHeaderData(guid);
		// jsonCompleteData stays null when no question adapter exists; in that case nothing is
		// saved and no message is shown.
		if (!GarmevoUtil.isOnline(CustomerPendingSubmissionFormActivity.this) && jsonCompleteData != null)
		{
			sandiskDatabaseHandler.insertPendingSubmissionData(jsonCompleteData.toString(),guid);
			showMessaage("Success", "Data has been saved and will be uploaded when connection is available.");
		}
	}
	/**
	 * The Setting button opens the system location settings and closes this activity; dismissing
	 * the dialog leaves the form open.
	 */
	private void getGpsDialog()
	{
		AlertDialog.Builder alert = new AlertDialog.Builder(CustomerPendingSubmissionFormActivity.this);
		alert.setMessage("Unable to fetch your location . Please enable location access.").setTitle("Warning")
				.setPositiveButton("Setting", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
						startActivity(intent);
						finish();
					}
				});
		AlertDialog alertDialog = alert.create();
		alertDialog.show();
	}
	
	/**
	 * OK closes the dialog; only the title "Success", in any case, also goes to the home screen.
	 */
	private void showMessaage(String title, String message)
	{
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(CustomerPendingSubmissionFormActivity.this, AlertDialog.THEME_TRADITIONAL);
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.cancel();
				if (title.equalsIgnoreCase("Success"))
				{
					Intent it = new Intent(getApplicationContext(), HomeFragmentActivity.class);
					startActivity(it);
					overridePendingTransition(R.anim.right_in_details, R.anim.right_out_left_in_details);
				}
			}
		});
		alertDialog.show();
	}
	/**
	 * Posts the payload to the check-in endpoint on a background thread, then shows a toast and
	 * moves on to the next screen.
	 */
	private void uploadDataToServer()
	{
		progressBar = new ProgressDialog(CustomerPendingSubmissionFormActivity.this);
		progressBar.setCancelable(false);
		progressBar.setMessage("Please wait...");
		progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressBar.show();
		new AsyncTask<Void, Void, String>()
		{

			@Override
			protected String doInBackground(Void... params)
			{
				String s;
				try
				{
					String GARMEVO_SERVER_URL = getResources().getString(R.string.GARMEVO_SERVER_URL);

					JSONObject jsonHead = new JSONObject();
					jsonHead.put("data", jsonCompleteData);
					System.out.println("" + jsonCompleteData);
					// The payload is stored as pending before the request, so a failed or refused
					// post leaves it queued in the database.
					sandiskDatabaseHandler.insertPendingSubmissionData(jsonCompleteData.toString(),guid);


					HttpClient httpClient = new DefaultHttpClient();
					// The request body is {"data": [payload]}, sent as JSON with the CSRF token
					// and session cookie from preferences.
					HttpPost httpPost = new HttpPost(GARMEVO_SERVER_URL + "insertcheckin/checkin_detail_insert");

					StringEntity se = new StringEntity(jsonHead.toString());
					se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
					httpPost.setEntity(se);
					httpPost.setHeader("X-CSRF-Token", token);
					httpPost.setHeader("Cookie", cookie);

					HttpResponse response = httpClient.execute(httpPost);
					String responseMessage = EntityUtils.toString(response.getEntity()).trim();
					int responsecode = response.getStatusLine().getStatusCode();
					String postDataResponseStatus = String.valueOf(responsecode);

					System.out.println("valuessss>>>>" + responseMessage);
					System.out.println("valuessss>>>>" + responseMessage);
					System.out.println("code valuessss>>>>" + postDataResponseStatus);

					// A 200 reply returns "true"; the pending row is removed only when the body is
					// exactly "[true]", so any other 200 body leaves it queued.
					if (postDataResponseStatus.equalsIgnoreCase("200"))
					{
						if (responseMessage.equalsIgnoreCase("[true]"))
						{
							sandiskDatabaseHandler.deletePendingSubmissionData(guid);
						}
						s = "true";
					}
					else
					{
						s = "FALSE";
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
					s = "FALSE";
				}
				return s;
			}

			@Override
			protected void onPostExecute(final String result)
			{
				if (progressBar != null)
				{
					progressBar.dismiss();
				}
				// Only "true" gives the upload toast; both outcomes then navigate by the same
				// rules as the up button.
				if (result.equals("true"))
				{
					ToastUserMessage.message(CustomerPendingSubmissionFormActivity.this, "Data has been uploaded successfully.");
				}
				else
				{
					ToastUserMessage.message(CustomerPendingSubmissionFormActivity.this, "Data has been saved and will be uploaded when connection is available.");
				}
				if (intent.getBooleanExtra("submissionFlag", false))
				{
					Intent it = new Intent(getApplicationContext(), CustomerPendingSubmissionListActivity.class);
					startActivity(it);
				}

				else if (isGenWork.equals("yes"))
				{
					Intent it = new Intent(getApplicationContext(), CustomerDetailsActivity.class);
					it.putExtra("position", sharedPreferences.getInt("position", 0));
					startActivity(it);
				}
				else if (isPulseOne.equals("yes"))
				{
					Intent it = new Intent(getApplicationContext(), SubdealerDetailsActivity.class);
					it.putExtra("position", sharedPreferences.getInt("position", 0));
					startActivity(it);
				}
			
			}
		}.execute(null, null, null);
	}

	/**
	 * Appends one JSON object per pitch tracker detail row for guid to visitedNodesArray, with
	 * phid set to guid; the caller must create the array first. A row whose fields fail to
	 * serialize is reported to analytics and skipped, and the remaining rows are still added.
	 */
	private void visitedNodeList(){
		List<PitchTrackerDetailsBean> selectPitchTrackerDetailsData = sandiskDatabaseHandler.getPitchTrackerDetailsData(guid);

		String[] nid = new String[selectPitchTrackerDetailsData.size()];
		String[] fid = new String[selectPitchTrackerDetailsData.size()];
		String[] startTimeP = new String[selectPitchTrackerDetailsData.size()];
		String[] endTimeP = new String[selectPitchTrackerDetailsData.size()];
		String[] points = new String[selectPitchTrackerDetailsData.size()];

		int flag = 0;
		for (final PitchTrackerDetailsBean data : selectPitchTrackerDetailsData){

			nid[flag] = String.valueOf(data.getNid());
			fid[flag] = String.valueOf(data.getFid());
			startTimeP[flag] = data.getStartTime();
			endTimeP[flag] = data.getEndTime();
			points[flag] = String.valueOf(data.getPoints());
			try {
				JSONObject visitedNodes = new JSONObject();
				visitedNodes.put("phid",guid);
				visitedNodes.put("nid",nid[flag]);
				visitedNodes.put("fid",fid[flag]);
				visitedNodes.put("start_time",startTimeP[flag]);
				visitedNodes.put("end_time",endTimeP[flag]);
				visitedNodes.put("points",points[flag]);
				visitedNodesArray.put(visitedNodes);
			} catch (JSONException e) {
				e.printStackTrace();
				t.send(new HitBuilders.ExceptionBuilder().setDescription(new StandardExceptionParser(CustomerPendingSubmissionFormActivity.this.getApplicationContext(),null).getDescription(Thread.currentThread().getName(),e)).setFatal(false).build());

			}
			flag++;
		}

	}
	/**
	 * Rereads isPitchAlreadyRunning from preferences each time the activity returns to the front.
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		isPitchAlreadyRunning = sharedPreferences.getBoolean("isPitchAlreadyRunning", false);
	}


	/**
	 * Reads each question row, saves the answers to the local report tables and builds the upload
	 * payload into jsonCompleteData. It does nothing when no question adapter exists. Callers must
	 * first reset visitedNodesArray and lastReportUserInput.
	 */
	private void setTheDataToSendToServer()
	{
		JSONObject json = new JSONObject();
		JSONArray jsonYesNo = new JSONArray();
		JSONArray jsonComment = new JSONArray();
		if(checkListQuestionAdapter != null){
			View v;
			Switch switchValue;
			EditText editTextValue;
			String[] commentData = new String[checkListQuestionAdapter.getCount()];
			String[] switchData = new String[checkListQuestionAdapter.getCount()];

			long sid;
			// With no saved report, a new report row is inserted for the customer with the current
			// Unix time and guid, and its returned id becomes the sid; customerId must be numeric.
			// Otherwise the saved sid is reused, so the answers are updated in place.
			if(submissionId.isEmpty()){
				sid  = sandiskDatabaseHandler.insertLastReportData(Integer.parseInt(customerId),ToastUserMessage.getUnixTime(),guid);
			}else{
				sid =  Long.valueOf(submissionId);
			}

			for (int i = 0; i < checkListQuestionAdapter.getCount(); i++)
			{
				LastReportUserInputBean lastReportUserInputBean = new LastReportUserInputBean();
				// Values are read from the view the adapter returns for position i.
				v = checkListQuestionAdapter.getView(i, null, null);
				switchValue = (Switch) v.findViewById(R.id.switchId);
				editTextValue = (EditText) v.findViewById(R.id.commentQuestionsId);

				// A checked switch is sent as "1" and an unchecked one as "0".
				if (switchValue.isChecked())
				{
					switchData[i] = String.valueOf(1);
				}
				else
				{
					switchData[i] = String.valueOf(0);
				}

				JSONObject yesNoObject = new JSONObject();

				JSONObject commentObject = new JSONObject();
				// The sid is narrowed to int for the answer rows.
				int sidValue = (int) sid;
				try
				{
					lastReportUserInputBean.setSid(sidValue);
					lastReportUserInputBean.setQuestionId(Integer.parseInt(questionId[i]));

					yesNoObject.put("track_id", questionTrackId[i]);
					// Type "1" sends the switch value and stores Yes or No; type "0" stores an
					// empty value and sends only track_id; any other type leaves the stored value
					// unset.
					if (questionYesNo[i].equalsIgnoreCase("1"))
					{
						yesNoObject.put("value",switchData[i]);
						if(switchData[i].equalsIgnoreCase("1")){
							lastReportUserInputBean.setYesNoValue("Yes");
						}else{
							lastReportUserInputBean.setYesNoValue("No");
						}

					}else if(questionYesNo[i].equalsIgnoreCase("0")){
						lastReportUserInputBean.setYesNoValue("");
					}

					// Only comment questions read the text box. For the others commentData[i]
					// stays null, the stored comment is null, and an empty object is still added
					// so the comments array keeps one entry per question.
					if (questionIsComment[i].equalsIgnoreCase("1"))
					{
						commentData[i] = editTextValue.getText().toString().trim();
						commentObject.put("track_id", questionTrackId[i]);
						commentObject.put("value", commentData[i]);
					}

					jsonYesNo.put(yesNoObject);
					jsonComment.put(commentObject);
					lastReportUserInputBean.setComment(commentData[i]);
					lastReportUserInput.add(lastReportUserInputBean);

				}
				catch (JSONException e)
				{
					e.printStackTrace();
					t.send(new HitBuilders.ExceptionBuilder().setDescription(
							new StandardExceptionParser(CustomerPendingSubmissionFormActivity.this.getApplicationContext(), null)
									.getDescription(Thread.currentThread().getName(), e)).setFatal(false).build());
				}

			}	
			// A new report inserts all answer rows at once; a saved report updates each row by
			// question id and sid.
			if(submissionId.isEmpty()){
				sandiskDatabaseHandler.insertLastReportDataValue(lastReportUserInput);
			}else{

				for (int i = 0; i < lastReportUserInput.size(); i++)
				{
					sandiskDatabaseHandler.updateLastReportDataValue(lastReportUserInput.get(i).getQuestionId(),lastReportUserInput.get(i).getYesNoValue(),lastReportUserInput.get(i).getComment(),lastReportUserInput.get(i).getSid());

				}
			}
			visitedNodeList();
			JSONObject jsonhead = new JSONObject();
			try
			{
				// The header sends the Intent's start and end times as checkin_time and
				// checkout_time, and guid as device_key.
				jsonhead.put("customer_id",customerId);
				jsonhead.put("checkin_time", startTime);
				jsonhead.put("checkout_time", endTime);
				jsonhead.put("latitude",latitude);
				jsonhead.put("longitude",longitude);
				jsonhead.put("pid", pid);
				jsonhead.put("device_key", guid);
				
				json.put("header", jsonhead);
				json.put("yesno", jsonYesNo);
				json.put("comments",jsonComment);
				json.put("visited_nodes",visitedNodesArray);

			}
			catch (JSONException e1)
			{
				e1.printStackTrace();
				t.send(new HitBuilders.ExceptionBuilder().setDescription(
						new StandardExceptionParser(CustomerPendingSubmissionFormActivity.this.getApplicationContext(), null)
								.getDescription(Thread.currentThread().getName(), e1)).setFatal(false).build());
			}

			// The payload is always a one-element array, for example
			// [{"header":{...},"yesno":[...],"comments":[...],"visited_nodes":[...]}].
			jsonCompleteData = new JSONArray();
			jsonCompleteData.put(json);
		}
	}
	/**
	 * Looks up the saved report for guid, stores its sid in submissionId and, when one exists,
	 * loads its answers into the P arrays, reading each question title from the database by
	 * question id. Returns the sid, or an empty string when none exists.
	 */
	private String getPrefilledReport(String guid){

		// A reopened pending report has its sid: its answers are shown and a save updates them.
		submissionId = sandiskDatabaseHandler.getSidFromListOfReportByGuid(guid);
		if(!submissionId.isEmpty()){
			System.out.println("Submission Id data: "+submissionId);
			List<LastReportUserDisplayBean> selectQueryData = sandiskDatabaseHandler.getLastReportDisplayData(Integer.parseInt(submissionId));
			questionTitleP = new String[selectQueryData.size()];
			questionYesNoValueP = new String[selectQueryData.size()];
			questionCommentValueP = new String[selectQueryData.size()];
			questionIdP = new String[selectQueryData.size()];
			int index =0;

			for (final LastReportUserDisplayBean data : selectQueryData)
			{
				questionIdP[index] = String.valueOf(data.getQuestionId());

				questionTitleP[index] = sandiskDatabaseHandler.getQuestionNameByQid(data.getQuestionId());
				questionYesNoValueP[index] = data.getQuestionValue();
				questionCommentValueP[index] = data.getCommentValue(); 
				index++;
			}

		}
		// An empty result makes setQuestions and setTheDataToSendToServer treat the report as new.
		return submissionId.isEmpty()? "":submissionId;
	}

	/**
	 * Replaces the action bar content with a custom view whose pulsing icon appears only while a
	 * pitch is running; actionBar and isPitchAlreadyRunning must be set first.
	 */
	public void setCustomActionBar()
	{

		LayoutInflater mInflater = LayoutInflater.from(this);

		View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);
		TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.title_text);

		Animation animation = new AlphaAnimation((float) 1.0, (float) 0.0); // Change alpha from fully visible to invisible
		animation.setDuration(1000); // duration - one second
		animation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
		animation.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
		animation.setRepeatMode(Animation.REVERSE); // Reverse animation at the end
		ImageView img = (ImageView) mCustomView.findViewById(R.id.imageView1);
		img.startAnimation(animation);
		// Tapping the icon asks for confirmation. Yes clears the running flag in preferences,
		// stores the current Unix time as end_time and in endTime, then calls
		// CustomerPitchWizardQuestionActivity.openPendingPitchSubmissionForm with this activity.
		if (isPitchAlreadyRunning)
		{
			img.setVisibility(View.VISIBLE);
			img.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View arg0)
				{
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CustomerPendingSubmissionFormActivity.this,AlertDialog.THEME_HOLO_LIGHT);
					alertDialogBuilder.setMessage("Do you want to end the pitch?");
					View layout1 = View.inflate(CustomerPendingSubmissionFormActivity.this, R.layout.custom_pitch_confirm, null);
					final Button yesButton = (Button) layout1.findViewById(R.id.bYes);
					final Button noButton = (Button) layout1.findViewById(R.id.bNo);
					alertDialogBuilder.setView(layout1);
					// The confirmation cannot be dismissed from outside; only its two buttons
					// close it.
					alertDialogBuilder.setCancelable(false);
					final AlertDialog alertDailog = alertDialogBuilder.create();
					alertDailog.show();
					yesButton.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							alertDailog.cancel();
							editsharedPreferences.putBoolean("isPitchAlreadyRunning", false).commit();

							endTime = ToastUserMessage.getUnixTime();
							editsharedPreferences.putString("end_time", endTime).commit();

							CustomerPitchWizardQuestionActivity.openPendingPitchSubmissionForm(CustomerPendingSubmissionFormActivity.this);

						}
					});
					noButton.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							alertDailog.cancel();
						}
					});

				}
			});
		}
		else
		{
			img.setVisibility(View.GONE);
		}

		mTitleTextView.setText("CUSTOMER SEARCH");
		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayShowCustomEnabled(true);
	}
}
