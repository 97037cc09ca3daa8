/*
 * Shows a team sales summary for a date range, filtered by form factor and by a typed or picked
 * member name, all read from the local database. The range comes from two text fields: by default
 * the first of this month to today, later from DatePickerFragment, which writes the static
 * dateIndex and dateToIndex strings. Each change of date, name or form-factor selection runs
 * getOfflineSalesCount, which reloads teamSalesData and teamAggregatedSalesData for that range.
 * refreshData then redraws the aggregated label/value rows, with a Total row, in pobListId and
 * rebuilds the per-member list. Tapping a member opens ReportManagerSalesUserDetailActivity,
 * passing the range and selection as extras and in shared preferences.
 */
package in.garmevo.pulse;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;

import in.garmevo.pulse.POJO.POBCodeBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.util.FontUtil;
import in.garmevo.pulse.util.GoogleAnalyticsApplication;
import in.garmevo.pulseapp.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * The activity implements TextWatcher only through three empty callbacks; the date and name fields
 * use their own anonymous watchers.
 */
public class ReportManagerSalesSummaryActivity extends Activity implements TextWatcher{

	ActionBar actionBar;
	Button createButton;
	LinearLayout pobListId;
	String[] allFormFactor;
	String[] allHeaders;
	private SharedPreferences sharedPreferences;
	/**
	 * Static so row clicks in refreshData can store the chosen range, user and selection for the
	 * detail screen, which reads the same "garmevo_login_check" preferences file.
	 */
	public static SharedPreferences.Editor editsharedPreferences;
	private static String dbUserZone = "";
	private static String dbUserCity = "";
	private static String dbUserName = "";
	private static String dbUserLevel;
	private static String dbUserPoints;
	/**
	 * These fields are static so that the static DatePickerFragment can write the chosen dates
	 * into the views and index strings without an activity reference.
	 */
	static TextView fromDateText;
	static TextView toDateText;
	static String date;
	/**
	 * Start of the range as a zero-padded dd-MM-yyyy string; empty after a rejected pick, which
	 * makes getOfflineSalesCount skip its queries.
	 */
	static String dateIndex;
	/**
	 * End of the range in the same dd-MM-yyyy form; when empty, getOfflineSalesCount uses the
	 * start time as the end time.
	 */
	static String dateToIndex;
	/**
	 * Per-form-factor totals filled by updateSalesCount and read by addDynamicTextView;
	 * refreshData clears it.
	 */
	HashMap<String, Integer> allFormFactorValues = new HashMap<String, Integer>();
	/**
	 * True selects current-month figures in getOfflineSKUAndVolume and getOfflineData; no shown
	 * code sets it to false.
	 */
	public boolean checkMonth = true;
	List<TextView> allCodeEds = new ArrayList<TextView>();
	TextView SelectBox;
	private PopupWindow pw;
	/**
	 * One flag per entry of allFormFactor, at the same index; sized in addSpinnerItems and toggled
	 * by the popup checkboxes.
	 */
	public static boolean[] checkSelected;
	TableRow.LayoutParams params,params1,params2;

	Typeface tfNormal;
	/**
	 * Days per month indexed 0 to 11, used to find the last day of the previous month; onCreate
	 * sets February to 29 in leap years.
	 */
	int monthDays[] = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };

	DropDownListAdapter adapter;
	

	List<POBCodeBean> skus;
	List<POBCodeBean> salesData;

	private static String uid;
	Tracker t;
	CustomExpandableListAdapter expandListAdapter;
	List<String> listDataHeader;
	HashMap<String, List<POBCodeBean>> map;
	private boolean expanded;
	FacesDatabaseHandler sandiskDatabaseHandler;

	ArrayList<POBCodeBean> valuesSales = new ArrayList<POBCodeBean>();
	int volCount = 0;
	double revCount = 0;
	List<POBCodeBean> teamSalesData;
	ListView salesListView;
	List<POBCodeBean> teamAggregatedSalesData;
	SalesDataArrayAdapter salesDataArrayAdapter;
	
	
	/**
	 * Maps header names such as "Form Factor" and "Series" to the value that getAllSeriesByNewSKU
	 * and getAllCodeBrandsWithLenovo take as their second argument.
	 */
	HashMap<String, String> skuHeaders = new HashMap<String, String>();
	HashMap<String, String> skuHeadersValues = new HashMap<String, String>();
	/**
	 * Counts shown beside each group title by CustomExpandableListAdapter; refreshData clears it.
	 */
	HashMap<String, Integer> skuHeadersCount = new HashMap<String, Integer>();
	String[] item = new String[] { "January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December" };
	 /**
	  * Form factors picked in the popup; an empty list means no form-factor filter.
	  * getOfflineSalesCount and the row click read it.
	  */
	 List<String> formFactorGlobal;
	RegisterSalesAdapter ad;
	EditText codeSearch;
	/**
	 * Row label to volume string shown in pobListId; refreshData reloads it from getAllHeaders and
	 * overlays aggregated team values.
	 */
	HashMap<String, String> allHeadersHashMap = new HashMap<String, String>();
	/**
	 * Start and end of the queried range as epoch-second strings, passed on to the detail screen.
	 */
	String startDate = "";
	String endDate = "";
	HashMap<String, String> allHeadersHashMapTmp = new HashMap<String, String>();
	  /**
	   * Name filter passed to both team sales queries; empty until the autocomplete field is typed
	   * in or picked from.
	   */
	  String selectedValue = "";
	 AutoCompleteTextView myAutoComplete;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById below, or each lookup returns null.
		setContentView(R.layout.activity_report_manager_sales_summary);
		ViewGroup root = (ViewGroup) findViewById(R.id.container);
		FontUtil.overrideFonts(this, root);

		actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(true);

		map = new HashMap<String, List<POBCodeBean>>();
		listDataHeader = new ArrayList<String>();
		teamSalesData = new ArrayList<POBCodeBean>();
		teamAggregatedSalesData = new ArrayList<POBCodeBean>();
		formFactorGlobal = new ArrayList<String>();
		pobListId = (LinearLayout) findViewById(R.id.pobListId);
		SelectBox = (TextView) findViewById(R.id.SelectBox);
		createButton = (Button) findViewById(R.id.dropdownButton);
		tfNormal = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Light.ttf");
		sandiskDatabaseHandler = new FacesDatabaseHandler(this);

		// uid, the cookie and the token for the report download all come from this preferences
		// file.
		sharedPreferences = getSharedPreferences("garmevo_login_check",
				Context.MODE_PRIVATE);
		editsharedPreferences = sharedPreferences.edit();
		uid = sharedPreferences.getString("uid", "");

		// params spans a full row; params2 and params1 give cells weights of 0.50 and 0.40 so
		// cells share a row's width.
		params = new TableRow.LayoutParams(
				TableRow.LayoutParams.MATCH_PARENT,
				TableRow.LayoutParams.MATCH_PARENT);
		params.setMargins(0, 0, 0, 0);
		
		params2 = new TableRow.LayoutParams(
				TableRow.LayoutParams.MATCH_PARENT,
				TableRow.LayoutParams.MATCH_PARENT,(float)0.50);
		params2.setMargins(0, 0, 0, 0);
		
		params1 = new TableRow.LayoutParams(
				TableRow.LayoutParams.MATCH_PARENT,
				TableRow.LayoutParams.MATCH_PARENT,(float)0.40);
		params1.setMargins(3, 3, 3, 3);

		// Both maps are loaded before the "Form Factor" check below, which decides whether the
		// screen can run at all.
		skuHeaders = sandiskDatabaseHandler.getAllCodeSkuHeaderTidPair();
		skuHeadersValues = sandiskDatabaseHandler
				.getAllCodeSkuHeaderScorePair();
		
		fromDateText = (TextView) findViewById(R.id.fromDateId);
		toDateText = (TextView) findViewById(R.id.toDateId);
		salesListView = (ListView) findViewById(R.id.salesListView);
		
		Calendar cal = Calendar.getInstance(); 
		Date d = cal.getTime();
		// The end field starts at today's date in dd-MM-yyyy form, matching what the picker
		// stores.
		dateToIndex = new SimpleDateFormat("dd-MM-yyyy").format(d);
		toDateText.setText(dateToIndex);
		Calendar c = Calendar.getInstance();
		// Setting DATE to 1 moves the calendar to the first day of the current month, the default
		// start of the range.
		c.set(Calendar.DATE, 1);
	   System.out.println(c.getTime());
	   Date d1 = c.getTime();
		dateIndex = new SimpleDateFormat("dd-MM-yyyy").format(d1);
		
		  // split gives [dd, MM, yyyy], so the arguments are passed in reverse as year, month,
		  // day.
		  String[] dates = dateIndex.split("-");
		System.out.println("Start Date "+getStartUnixTimeFromDate(dates[2],dates[1],dates[0]));
		System.out.println("End Date "+System.currentTimeMillis() / 1000);
		fromDateText.setText(dateIndex);
		startDate = String.valueOf(getStartUnixTimeFromDate(dates[2],dates[1],dates[0]));
		// Clearing the text fires the watcher below, which refreshes with the old dateIndex before
		// the picker opens.
		fromDateText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					fromDateText.setText("");
					 fromDateText.setError(null);
					  DialogFragment newFragment = new DatePickerFragment(true);
						newFragment.show(getFragmentManager(), "datePicker");
					}catch (Exception e) {
						e.printStackTrace();
					}
				
			}
		});
		// Any text change, including the reset in onloadData and the picker's setText, reruns the
		// full query and redraw.
		fromDateText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {
								getOfflineSalesCount();
			}
		});
		toDateText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					toDateText.setText("");
					 toDateText.setError(null);
					  DialogFragment newFragment = new DatePickerFragment(false);
					  newFragment.show(getFragmentManager(), "datePicker");
					}catch (Exception e) {
						e.printStackTrace();
					}
				
			}
		});
		toDateText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {
								getOfflineSalesCount();
			}
		});
		
		
		// Get tracker. It is set before the offline data is read, because their catch blocks send
		// to it.
		t = ((GoogleAnalyticsApplication) this.getApplication())
				.getTracker(GoogleAnalyticsApplication.TrackerName.APP_TRACKER);

		// Without a "Form Factor" header the screen cannot build its filter, so it shows a message
		// and closes. finish() does not end onCreate, so the remaining setup below still runs.
		if(skuHeaders.get("Form Factor") == null){
			ToastUserMessage.message(this, "Download all skus.");
			finish();
		}else{
		allFormFactor = sandiskDatabaseHandler.getAllCodeBrandsWithLenovo("",
				skuHeaders.get("Form Factor"));
		allHeadersHashMap = sandiskDatabaseHandler.getAllHeaders();
		// Both fields refer to the same map object, not a copy, until refreshData assigns a new
		// map to allHeadersHashMap; its clear() first empties that shared map.
		allHeadersHashMapTmp = allHeadersHashMap;
		addSpinnerItems();
		setCustomActionBar();
		
		// Null filters mean "all form factors" for this first pass.
		getOfflineData(null);
		getOfflineSKUAndVolume(null);
		}
		

		
		int y = Calendar.getInstance().get(Calendar.YEAR);
		System.out.println("Year to check>>" + y);
		// Gregorian leap-year rule: divisible by 4 and not by 100, or divisible by 400.
		if (((y % 4 == 0) && (y % 100 != 0)) || (y % 400 == 0)) {
			monthDays[1] = 29;
			System.out.println("Leap Year");
		} else {
			System.out.println("not a Leap Year");
		}
		
		myAutoComplete = (AutoCompleteTextView) findViewById(R.id.myautocomplete);
		// Suggestions come from getAllManagerRSPs; a picked entry becomes the name filter.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, sandiskDatabaseHandler.getAllManagerRSPs());
        myAutoComplete.setAdapter(adapter);
        myAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            public void onItemClick(AdapterView <?> parent, View view, int position, long id) {
                //Ensure you call it through getAdapter()
                System.out.println((String) myAutoComplete.getAdapter().getItem(position));
                // The value is read back through the field's own adapter at the clicked position
                // and used as the filter at once.
                selectedValue = (String) myAutoComplete.getAdapter().getItem(position);
                getOfflineSalesCount();
            }
        }
        );
        
        // Keeps the keyboard closed on entry, since the autocomplete field would otherwise take
        // focus.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        myAutoComplete.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				

				  // Each keystroke, including partial text, becomes the filter and reruns the
				  // queries, so typing refreshes the screen once per character.
				  selectedValue = myAutoComplete.getText().toString();
				getOfflineSalesCount();
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
        
        
        // onloadData resets the start field, which fires its watcher and so one extra refresh,
        // then runs its own queries.
        onloadData();
        // Starts the report download, passing the stored Cookie and token and the server URL from
        // resources.
        new DownloadInventorySalesReportAsyncTask().managerInventoryReportListInBackground(null, ReportManagerSalesSummaryActivity.this, sharedPreferences.getString("Cookie", ""), sharedPreferences.getString("token", ""), getResources().getString(R.string.GARMEVO_SERVER_URL), true, null, null,null);
	}


	/**
	 * Resets the range to first-of-month through now and reloads both team lists with the current
	 * form-factor and name filters. Unlike getOfflineSalesCount, the end is the current moment,
	 * not 18:29:00 GMT of a chosen day.
	 */
	private void onloadData() {
		try{
			Calendar c = Calendar.getInstance();
			c.set(Calendar.DATE, 1);
		   System.out.println(c.getTime());
		   Date d1 = c.getTime();
			String dateVal = new SimpleDateFormat("dd-MM-yyyy").format(d1);
			
			  String[] dates = dateVal.split("-");
			System.out.println("Start Date "+getStartUnixTimeFromDate(dates[2],dates[1],dates[0]));
			System.out.println("End Date "+System.currentTimeMillis() / 1000);
			// This setText fires the start field's watcher, so getOfflineSalesCount runs before
			// the queries below.
			fromDateText.setText(dateVal);
			startDate = String.valueOf(getStartUnixTimeFromDate(dates[2],dates[1],dates[0]));
			endDate = String.valueOf(System.currentTimeMillis() / 1000);
			teamSalesData = sandiskDatabaseHandler.getTeamSalesInfoByDateFilterWithArray(String.valueOf(getStartUnixTimeFromDate(dates[2],dates[1],dates[0])),
					String.valueOf(System.currentTimeMillis() / 1000),formFactorGlobal,selectedValue);
			teamAggregatedSalesData = sandiskDatabaseHandler.getTeamSalesInfoByDateFilterWithArraySelector(String.valueOf(getStartUnixTimeFromDate(dates[2],dates[1],dates[0])),
					String.valueOf(System.currentTimeMillis() / 1000),formFactorGlobal,selectedValue);
			Log.e("teamSalesData",teamSalesData.toString());
			refreshData(formFactorGlobal);
			teamAggregatedSalesDataDdata(formFactorGlobal);
			
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void afterTextChanged(Editable arg0) {
			
	}


	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		
	}


	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		
	}
	 
	
	
	/**
	 * Reloads all sales lists for the range held in dateIndex and dateToIndex, then redraws
	 * through refreshData. curCount is never changed, so the return value is 0.
	 */
	private int getOfflineSalesCount() {
		int curCount = 0;

		try {
			
			valuesSales.clear();
			volCount = 0;
			revCount = 0;
			Calendar cal = Calendar.getInstance();
			System.out
					.println("skuHeaders" + skuHeaders.get("Form Factor"));
			// An empty dateIndex, left by a rejected pick, skips the queries and leaves the screen
			// as it was.
			if (!dateIndex.isEmpty()) {
				String[] dates = dateIndex.split("-");
				final long curstartTime = getStartUnixTimeFromDate(dates[2],
						dates[1], dates[0]);
				final String currentTime = String.valueOf(curstartTime);

				final long curEndTime;
				// With no end date the range shrinks to the start instant, so only records at
				// exactly that second can match.
				if (!dateToIndex.isEmpty()) {
					String[] datesTo = dateToIndex.split("-");
					// The end of the range is the to-day at 18:29:00 GMT, not midnight.
					curEndTime = getLastUnixTimeFromDate(datesTo[2], datesTo[1],
							datesTo[0]);
				} else {
					curEndTime = curstartTime;
				}

				cal.setTimeInMillis(curstartTime * 1000);
				Date d1 = cal.getTime();
				String dateVal = new SimpleDateFormat("dd-MM-yyyy").format(d1);
				System.out.println("Datee currnt 1stt" + dateVal);
				skus = sandiskDatabaseHandler.getAllSalesInfoByDateFilter(
						currentTime, String.valueOf(curEndTime));
				// Kept in fields so a later row click sends the same range the list was built
				// from.
				startDate = currentTime;
				endDate = String.valueOf(curEndTime);
				teamSalesData = sandiskDatabaseHandler.getTeamSalesInfoByDateFilterWithArray(currentTime,
						String.valueOf(curEndTime),formFactorGlobal,selectedValue);
				teamAggregatedSalesData = sandiskDatabaseHandler.getTeamSalesInfoByDateFilterWithArraySelector(currentTime,
						String.valueOf(curEndTime),formFactorGlobal,selectedValue);
				Log.e("selectedValue",selectedValue);
				Log.e("teamSalesData",teamSalesData.toString());
				refreshData(formFactorGlobal);
				teamAggregatedSalesDataDdata(formFactorGlobal);
				
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return curCount;
	}
	



	/**
	 * Builds "yyyyMMdd000000" from the parts and parses it in GMT, so the result is that day at
	 * midnight GMT in epoch seconds. Parts must be zero-padded; dateIndex is padded by the static
	 * getUnixTimeFromDate. On a parse failure it reports a non-fatal exception to the tracker and
	 * returns 0.
	 */
	private long getStartUnixTimeFromDate(String year, String mon, String day) {

		long millis = 0;
		try {
			String date = String.valueOf(day);

			DateFormat dfm = new SimpleDateFormat("yyyyMMddHHmmss");
			dfm.setTimeZone(TimeZone.getTimeZone("GMT"));

			millis = dfm.parse(year + mon + date + "000000").getTime();

		} catch (Exception e) {
			e.printStackTrace();
			t.send(new HitBuilders.ExceptionBuilder()
					.setDescription(
							new StandardExceptionParser(getApplicationContext(), null) // Context
																	// and
																	// optional
																	// collection
																	// of
																	// package
																	// names
																	// to be
																	// used in
																	// reporting
																	// the
																	// exception.
									.getDescription(Thread.currentThread()
											.getName(), // The name of the
														// thread on which the
														// exception occurred.
											e)) // The exception.
					.setFatal(false).build());
		}

		return millis / 1000;
	}

	/**
	 * Same as getStartUnixTimeFromDate but with time 18:29:00, so the result lies 66540 seconds
	 * after that day's midnight GMT. A parse failure returns 0.
	 */
	private long getLastUnixTimeFromDate(String year, String mon, String day) {

		long millis = 0;
		try {
			String date = String.valueOf(day);

			DateFormat dfm = new SimpleDateFormat("yyyyMMddHHmmss");
			dfm.setTimeZone(TimeZone.getTimeZone("GMT"));

			millis = dfm.parse(year + mon + date + "182900").getTime();

		} catch (Exception e) {
			e.printStackTrace();
			t.send(new HitBuilders.ExceptionBuilder()
					.setDescription(
							new StandardExceptionParser(getApplicationContext(), null) // Context
																	// and
																	// optional
																	// collection
																	// of
																	// package
																	// names
																	// to be
																	// used in
																	// reporting
																	// the
																	// exception.
									.getDescription(Thread.currentThread()
											.getName(), // The name of the
														// thread on which the
														// exception occurred.
											e)) // The exception.
					.setFatal(false).build());
		}

		return millis / 1000;
	}

	/**
	 * Sums SKU volumes over all submission ids of the current month (or the previous month when
	 * checkMonth is false), groups SKUs by series under the form-factor filter, and passes each
	 * series to addNewCode. A null formFactor matches every SKU; a null id array skips everything
	 * after the query.
	 */
	private void getOfflineSKUAndVolume(List<String> formFactor) {
		try {
			
			if(formFactor!= null){
				for (int i = 0; i < formFactor.size(); i++) {
					System.out.println("selec formfactr>>"+formFactor.get(i));
					
				}
			}
			Calendar calendar = Calendar.getInstance();
			int year = calendar.get(Calendar.YEAR);
			int month = (calendar.get(Calendar.MONTH) + 1);

			// Steps back one month; January rolls over to December of the previous year.
			if (month == 1) {
				month = 12;
				year = year - 1;
			} else {
				month = month - 1;
			}

			Calendar cal = Calendar.getInstance();
			int curyear = calendar.get(Calendar.YEAR);
			int curmonth = (calendar.get(Calendar.MONTH) + 1);

			int curday = calendar.get(Calendar.DAY_OF_MONTH);

			System.out.println("date>>" + curyear + ">>" + curmonth + ">>"
					+ curday);

			cal.set(curyear, (curmonth - 1), 1);
			int daysInMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);

			System.out.println("total days" + daysInMonth);
			// remaining count
			int sundayCount = countWeekendDays(curyear, curmonth, curday);
			// Remaining non-Sunday days including today. For a 30-day month on day 25 with one
			// Sunday left: 30 - (25 + 1) + 1 = 5.
			int i = (((daysInMonth) - (curday + sundayCount)) + 1);

			// epoch seconds of the first of the current month at 00:00 GMT; records submitted
			// since then count as current month.
			final long curstartTime = getUnixTimeFromDate(curyear, curmonth);
			cal.setTimeInMillis(curstartTime * 1000);
			Date d = cal.getTime();
			String dateVal = new SimpleDateFormat("dd-MM-yyyy").format(d);
			System.out.println("Datee currnt 1stt" + dateVal);

			final long startTime = getUnixTimeFromDate(year, month);
			// The last day of the previous month comes from monthDays, which onCreate has adjusted
			// for February.
			final long endTime = getLastUnixTimeFromDate(year, month,
					monthDays[month - 1]);

			int curSid[];
			if (checkMonth == true) {
				// current month
				curSid = sandiskDatabaseHandler
						.getCurrentPOBIdSubmitted(String.valueOf(curstartTime));
			} else {
				// previous month
				curSid = sandiskDatabaseHandler.getPreviousPOBIdSubmitted(
						String.valueOf(startTime), String.valueOf(endTime));
			}
			
			HashMap<String, Integer> skuAndVolume  = new HashMap<String, Integer>();
			HashMap<String, String> skuAndSeries  = new HashMap<String, String>();
			HashMap<String, String> voulmeAndSeries  = new HashMap<String, String>();

			if (curSid != null) {
				for (int i2 = 0; i2 < curSid.length; i2++) {
					HashMap<String, Integer> skus = sandiskDatabaseHandler
							.getAllCurrentMonthSKU(String.valueOf(curSid[i2]));
					 // Merges each submission's SKU map into the running total. Ids 7 and 9 with 2
					 // and 3 units of the same SKU give 5.
					 for (String key: skus.keySet()) {
						 if(skuAndVolume.get(key) == null){
							 skuAndVolume.put(key, skus.get(key)); 
						 }else{
							 int val =  skuAndVolume.get(key);
							 skuAndVolume.put(key, skus.get(key)+val); 
						 }
							
				       }
						
				

				}

			
			 Set<String> series = skuAndVolume.keySet(); 
			 for (String key: series) {
				 // The same lookup gives series or form factor, depending on which skuHeaders
				 // value is passed.
				 String seriesValue = sandiskDatabaseHandler.getAllSeriesByNewSKU(key, skuHeaders.get("Series")); 
				 String formFac = sandiskDatabaseHandler.getAllSeriesByNewSKU(key, skuHeaders.get("Form Factor")); 
				 // SKUs whose form factor is not selected are dropped here, after all volumes were
				 // summed.
				 if(formFactor == null || formFactor.contains(formFac)){
				if(skuAndSeries.get(seriesValue) == null){
					skuAndSeries.put(seriesValue, key); 
					voulmeAndSeries.put(seriesValue, String.valueOf(skuAndVolume.get(key))); 
				}else{
					// A series with several SKUs gets newline-joined codes and volumes in the same
					// order, so line n of each refers to the same SKU, e.g. "A\nB" with "5\n4".
					skuAndSeries.put(seriesValue, skuAndSeries.get(seriesValue)+"\n"+key);
					voulmeAndSeries.put(seriesValue, voulmeAndSeries.get(seriesValue)+"\n"+String.valueOf(skuAndVolume.get(key))); 
				}
				
				} 
		}
			 
			 Set<String> addCode = skuAndSeries.keySet(); 
			 for (String key: addCode) {
				 addNewCode(key,skuAndSeries.get(key),voulmeAndSeries.get(key));

				 } 

		}
		
		}catch (Exception e) {
			e.printStackTrace();
			t.send(new HitBuilders.ExceptionBuilder()
					.setDescription(
							new StandardExceptionParser(getApplicationContext(), null) // Context
																	// and
																	// optional
																	// collection
																	// of
																	// package
																	// names
																	// to be
																	// used in
																	// reporting
																	// the
																	// exception.
									.getDescription(Thread.currentThread()
											.getName(), // The name of the
														// thread on which the
														// exception occurred.
											e)) // The exception.
					.setFatal(false).build());
		}

	}

	/**
	 * Adds value to the running total for data only when data equals an entry of allFormFactor;
	 * names outside that array are ignored. Two calls with 3 and 2 for the same name leave 5.
	 */
	public void updateSalesCount(String data, int value) {
		for (int i = 0; i < allFormFactor.length; i++) {

			if (allFormFactor[i].equals(data)) {
				if (allFormFactorValues.containsKey(data)) {
					allFormFactorValues.put(data,
							allFormFactorValues.get(data) + value);
				} else {
					allFormFactorValues.put(data, value);
				}

			}
		}
	}
	
	/**
	 * Appends one row per header and a Total row. A value that is not an integer throws
	 * NumberFormatException here, which this method does not catch.
	 */
	public  void addDynamicText(){
		 int totalSalesCount = 0 ;
		for(Map.Entry<String,String> entry : allHeadersHashMap.entrySet()) {
		  pobListId.addView(dynamicView(entry.getKey(),entry.getValue()));
		  totalSalesCount +=  Integer.parseInt(entry.getValue());
		}
		pobListId.addView(dynamicView("Total ",""+totalSalesCount));
		
		
		
	}
	public void teamAggregatedSalesDataDdata(List<String> formFactor){
	}

	/**
	 * Rebuilds the summary rows from getAllHeaders overlaid with teamAggregatedSalesData, then
	 * rebinds the member list to teamSalesData. Call it after both team lists were reloaded, as
	 * getOfflineSalesCount and onloadData do.
	 */
	public void refreshData(List<String> formFactor) {

		try {
		
			map.clear();
			listDataHeader.clear();
			allFormFactorValues.clear();
			skuHeadersCount.clear();
			// Clearing before reassignment also empties allHeadersHashMapTmp, which still refers
			// to this map object.
			allHeadersHashMap.clear();
			allHeadersHashMap = sandiskDatabaseHandler.getAllHeaders();
			pobListId.removeAllViews();
			System.out.println(teamAggregatedSalesData.toString());
			System.out.println(allHeadersHashMap.toString());
			for (int i = 0; i < teamAggregatedSalesData.size(); i++) {
				POBCodeBean pob = teamAggregatedSalesData.get(i);
				// Aggregated entries overwrite header entries of the same name, so the team volume
				// wins over the stored value.
				allHeadersHashMap.put(pob.getGcustName(),pob.getstrVolume());
			}
			
			System.out.println(allHeadersHashMap.toString());
			 int totalSalesCount = 0 ;
			// An empty filter shows every entry; otherwise only entries whose label is a selected
			// form factor are shown and summed.
			if(formFactor.size()==0 || formFactor == null){
				for(Map.Entry<String,String> entry : allHeadersHashMap.entrySet()) {
				  pobListId.addView(dynamicView(entry.getKey(),entry.getValue()));
				  // A non-integer volume throws here; the catch below swallows it, so the Total
				  // row and list rebinding are skipped for that pass.
				  totalSalesCount +=  Integer.parseInt(entry.getValue());
				}
			}else{
				 
			for(Map.Entry<String,String> entry : allHeadersHashMap.entrySet()) {
				if (formFactor.contains(entry.getKey())) {
					pobListId.addView(dynamicView(entry.getKey(),entry.getValue()));
					  totalSalesCount +=  Integer.parseInt(entry.getValue());
				}
			}
			}
			pobListId.addView(dynamicView("Total ",""+totalSalesCount));
			
			// A new adapter is created on each refresh; it keeps teamSalesData as its backing
			// list.
			salesDataArrayAdapter = new SalesDataArrayAdapter(
					ReportManagerSalesSummaryActivity.this, teamSalesData);
			salesListView.setAdapter(salesDataArrayAdapter);
			salesListView.invalidateViews();
			salesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Log.e("Click", position + "");
					
					
						Intent intent = new Intent(
								ReportManagerSalesSummaryActivity.this,
								ReportManagerSalesUserDetailActivity.class);
						
						System.out.println(teamSalesData.get(position).getGcustName());
						// The detail screen gets the range and user both as extras and in
						// preferences; each commit writes synchronously before startActivity.
						intent.putExtra("USER_ID", String.valueOf(teamSalesData.get(position).getRspId()));
						intent.putExtra("COUNT", teamSalesData.get(position).getstrVolume());
						intent.putExtra("NAME", teamSalesData.get(position).getGcustName());
						intent.putExtra("START_DATE", startDate);
						intent.putExtra("END_DATE", endDate);
						editsharedPreferences.putString("START_DATE", startDate).commit();
						editsharedPreferences.putString("END_DATE", endDate).commit();
						editsharedPreferences.putLong("USER_ID", teamSalesData.get(position).getRspId()).commit();
						editsharedPreferences.putString("COUNT", teamSalesData.get(position).getstrVolume()).commit();
						Set<String> values = null;
						// SELECTED_ITEMS holds the form-factor selection as a set; an empty
						// selection stores an empty set.
						if(formFactorGlobal != null)
							values = new HashSet<String>(formFactorGlobal);
					    editsharedPreferences.putStringSet("SELECTED_ITEMS",values ).commit();
						System.err.println(intent.getExtras().toString());
						startActivity(intent);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Totals the current month and the previous month by submission id. With checkMonth true the
	 * current month counts SKU units under the form-factor filter and the previous month sums
	 * getPOBRevenueTotalBySid; with checkMonth false the roles swap.
	 */
	private void getOfflineData(List<String> formFactor) {
		try {

			Calendar calendar = Calendar.getInstance();
			int year = calendar.get(Calendar.YEAR);
			int month = (calendar.get(Calendar.MONTH) + 1);

			if (month == 1) {
				month = 12;
				year = year - 1;
			} else {
				month = month - 1;
			}

			Calendar cal = Calendar.getInstance();
			int curyear = calendar.get(Calendar.YEAR);
			int curmonth = (calendar.get(Calendar.MONTH) + 1);

			int curday = calendar.get(Calendar.DAY_OF_MONTH);

			System.out.println("date>>" + curyear + ">>" + curmonth + ">>"
					+ curday);

			cal.set(curyear, (curmonth - 1), 1);
			int daysInMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);

			System.out.println("total days" + daysInMonth);
			// remaining count
			int sundayCount = countWeekendDays(curyear, curmonth, curday);
			int i = (((daysInMonth) - (curday + sundayCount)) + 1);

			final long curstartTime = getUnixTimeFromDate(curyear, curmonth);
			cal.setTimeInMillis(curstartTime * 1000);
			Date d = cal.getTime();
			String dateVal = new SimpleDateFormat("dd-MM-yyyy").format(d);
			System.out.println("Datee currnt 1stt" + dateVal);

			final long startTime = getUnixTimeFromDate(year, month);
			// monthDays values are at least 28, so the day string is always two digits and needs
			// no padding.
			final long endTime = getLastUnixTimeFromDate(year, month,
					monthDays[month - 1]);

			int curSid[];
			curSid = sandiskDatabaseHandler
					.getCurrentPOBIdSubmitted(String.valueOf(curstartTime));
			int curCount = 0;
			int preCount = 0;
			if (curSid != null) {
				for (int i2 = 0; i2 < curSid.length; i2++) {
					if (checkMonth == true) {
						// current month
						HashMap<String, Integer> skus = sandiskDatabaseHandler
								.getAllCurrentMonthSKU(String.valueOf(curSid[i2]));
						Set<String> keys = skus.keySet();
						for (String key : keys) {
							String formFac = sandiskDatabaseHandler
									.getAllSeriesByNewSKU(key, skuHeaders.get("Form Factor"));
							if (formFactor == null
									|| formFactor.contains(formFac)) {
								curCount += skus.get(key);

							}
						}

					} else {
						curCount += sandiskDatabaseHandler
								.getPOBRevenueTotalBySid(String
										.valueOf(curSid[i2]));
					}

				}

			}

			System.out.println("previous Month val>>>" + month);
			int preSid[] = sandiskDatabaseHandler.getPreviousPOBIdSubmitted(
					String.valueOf(startTime), String.valueOf(endTime));

			if (preSid != null) {
				for (int j = 0; j < preSid.length; j++) {

					if (checkMonth == false) {
						// previous month
						HashMap<String, Integer> skus = sandiskDatabaseHandler
								.getAllCurrentMonthSKU(String.valueOf(preSid[j]));
						Set<String> keys2 = skus.keySet();
						for (String key : keys2) {
							String formFac = sandiskDatabaseHandler
									.getAllSeriesByNewSKU(key, skuHeaders.get("Form Factor"));

							if (formFactor == null
									|| formFactor.contains(formFac)) {
								preCount += skus.get(key);
							}
						}

					} else {
						// previous month
						preCount += sandiskDatabaseHandler
								.getPOBRevenueTotalBySid(String
										.valueOf(preSid[j]));
					}

				}
			}

			
		} catch (Exception e) {
			e.printStackTrace();
			t.send(new HitBuilders.ExceptionBuilder()
					.setDescription(
							new StandardExceptionParser(getApplicationContext(), null) // Context
																	// and
																	// optional
																	// collection
																	// of
																	// package
																	// names
																	// to be
																	// used in
																	// reporting
																	// the
																	// exception.
									.getDescription(Thread.currentThread()
											.getName(), // The name of the
														// thread on which the
														// exception occurred.
											e)) // The exception.
					.setFatal(false).build());
		}

	}

	/**
	 * Counts Sundays from curday through the last day of the given month, both included; month is
	 * 1-based. For curday 28 in a 30-day month it checks days 28, 29 and 30.
	 */
	public int countWeekendDays(int year, int month, int curday) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(year, month - 1, 1);
		int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		int count = 0;

		for (int day = curday; day <= daysInMonth; day++) {
			calendar.set(year, month - 1, day);
			int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
			if (dayOfWeek == Calendar.SUNDAY) {
				count++;
			}
		}

		return count;
	}


	/**
	 * Expandable list adapter whose groups are header titles and whose children are the
	 * POBCodeBean list stored under each title in the child map. Every title in the header list
	 * must have an entry in the map, or getChild and getChildrenCount throw.
	 */
	public class CustomExpandableListAdapter extends BaseExpandableListAdapter {
		Context context;
		private Context _context;
		private List<String> _listDataHeader; // header titles
												// child data in format of
												// header title, child title
		private HashMap<String, List<POBCodeBean>> _listDataChild;
		private List<POBCodeBean> originalData;
		public List<POBCodeBean> filteredData = new ArrayList<POBCodeBean>();
		int type;

		
		public CustomExpandableListAdapter(Context context,
				List<String> listDataHeader,
				HashMap<String, List<POBCodeBean>> listChildData) {
			this._context = context;
			this._listDataHeader = listDataHeader;
			this._listDataChild = listChildData;
		}

		@Override
		public Object getChild(int groupPosition, int childPosititon) {
			return this._listDataChild.get(
					this._listDataHeader.get(groupPosition)).get(childPosititon);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public View getChildView(final int groupPosition,
				final int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {

			POBCodeBean childText = (POBCodeBean) getChild(groupPosition,
					childPosition);
			if (convertView == null) {
				LayoutInflater infalInflater = (LayoutInflater) this._context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = infalInflater.inflate(R.layout.liza_sku_table_list_content,
						null);
			}

			TextView code = (TextView) convertView.findViewById(R.id.code);
			TextView volume = (TextView) convertView.findViewById(R.id.volume);
			TextView net_sales = (TextView) convertView
					.findViewById(R.id.net_sales);
			

			// The first column shows the SKU's series, the second the SKU code itself, the third
			// its volume string.
			code.setText(sandiskDatabaseHandler.getAllSeriesByNewSKU(
					childText.getCode(), skuHeaders.get("Series")));
			volume.setText(childText.getCode());
			net_sales.setText(childText.getstrVolume());

			return convertView;
		}

		@Override
		public boolean areAllItemsEnabled() {
	    return true;
	}
 
	    public boolean isEnabled(int position) {
	           return true;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return this._listDataChild.get(this._listDataHeader.get(groupPosition))
				.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this._listDataHeader.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return this._listDataHeader.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		String headerTitle = (String) getGroup(groupPosition);
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this._context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.list_group, null);
		}

		TextView lblListHeader = (TextView) convertView
				.findViewById(R.id.lblListHeader);
		TextView lblListHeaderCount = (TextView) convertView
				.findViewById(R.id.lblListHeaderCount);
		lblListHeader.setText(headerTitle);
		// A title missing from skuHeadersCount shows as the text "null", because String.valueOf
		// gets a null Integer.
		lblListHeaderCount.setText(""+String.valueOf(skuHeadersCount.get(headerTitle)));
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	private class ViewHolder {
		TextView bill_no;
		TextView code;
		TextView sales;
		TextView volume;
	}

}

	/**
	 * Sizes checkSelected to allFormFactor with every flag off and opens the popup on button taps.
	 * A null allFormFactor throws here, and the catch closes the screen.
	 */
	private void addSpinnerItems() {
		try {

			checkSelected = new boolean[allFormFactor.length];
			
			for (int i = 0; i < checkSelected.length; i++) {
				checkSelected[i] = false;
			}
			createButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					initiatePopUp(allFormFactor, SelectBox);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			ToastUserMessage.message(this, "No form factor found");
			finish();
		}
	}

	/**
	 * Shows the form-factor checklist as a full-width popup under relativeLayout1. A new adapter
	 * is made on each open, but checkSelected keeps earlier choices, so they show as checked
	 * again.
	 */
	private void initiatePopUp(final String[] items, TextView tv) {
		try {
			// We need to get the instance of the LayoutInflater, use the
			// context of this activity
			LayoutInflater inflater = (LayoutInflater) ReportManagerSalesSummaryActivity.this
					.getSystemService(ReportManagerSalesSummaryActivity.LAYOUT_INFLATER_SERVICE);
			// Inflate the view from a predefined XML layout
			LinearLayout layout1 = (LinearLayout) inflater.inflate(
					R.layout.pop_up_window_with_button,
					(ViewGroup) findViewById(R.id.PopUpView));

			RelativeLayout layout11 = (RelativeLayout) findViewById(R.id.relativeLayout1);
			pw = new PopupWindow(layout1, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);

			// A background drawable and outside-touchable let taps outside the popup arrive as
			// ACTION_OUTSIDE, which the interceptor turns into a dismiss.
			pw.setBackgroundDrawable(new BitmapDrawable());
			pw.setTouchable(true);
			pw.setOutsideTouchable(true);
			pw.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

			pw.setTouchInterceptor(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {

					if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
						pw.dismiss();
						return true;
					}
					return false;
				}
			});
			pw.setContentView(layout1);
			pw.showAsDropDown(layout11);
			ListView list = (ListView) layout1.findViewById(R.id.dropDownList);
			adapter = new DropDownListAdapter(this, items, tv);
			Button okButton = (Button) layout1.findViewById(R.id.okButton);
			okButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// OK only closes the popup; each checkbox tap has already applied its filter.
					pw.dismiss();
				}
			});
			list.setAdapter(adapter);
		} catch (Exception e) {
			e.printStackTrace();
			t.send(new HitBuilders.ExceptionBuilder()
					.setDescription(
							new StandardExceptionParser(getApplicationContext(), null) // Context
																	// and
																	// optional
																	// collection
																	// of
																	// package
																	// names
																	// to be
																	// used in
																	// reporting
																	// the
																	// exception.
									.getDescription(Thread.currentThread()
											.getName(), // The name of the
														// thread on which the
														// exception occurred.
											e)) // The exception.
					.setFatal(false).build());
		}
	}

	/**
	 * Checklist adapter for form factors. It shows mListItems but stores choices in the activity's
	 * checkSelected and rebuilds the filter from allFormFactor, so it relies on being given
	 * allFormFactor so indexes line up.
	 */
	public class DropDownListAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private String[] mListItems;
		private ViewHolder holder;
		private TextView mSelectedItems;
		private int selectedCount = 0;
		private String firstSelected = "";
		private String selected = "";

		public String getSelected() {
			return selected;
		}

		public void setSelected(String selected) {
			this.selected = selected;
		}

		public DropDownListAdapter(Context context, String[] items, TextView tv) {
			mListItems = items;
			mInflater = LayoutInflater.from(context);
			mSelectedItems = tv;
		}

		@Override
		public int getCount() {
			return mListItems.length;
		}

		@Override
		public Object getItem(int arg0) {
			// Returns null and 0 for item and id; rows are driven by position only.
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Recycled rows reuse their holder; the click listener is replaced on each bind so it
			// captures the current position.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.drop_down_list_row,
						null);
				holder = new ViewHolder();
				holder.tv = (TextView) convertView
						.findViewById(R.id.SelectOption);
				holder.chkbox = (CheckBox) convertView
						.findViewById(R.id.checkbox);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.tv.setText(mListItems[position]);

			final int position1 = position;
			holder.chkbox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// Each tap flips the flag at this row's index and adjusts selectedCount to
					// match.
					if (!checkSelected[position1]) {
						checkSelected[position1] = true;
						selectedCount++;
					} else {
						checkSelected[position1] = false;
						selectedCount--;
					}

					boolean flag = false;
					String selected = "";

					// Build a comma separated list of the checked items.
					for (int i = 0; i < allFormFactor.length; i++) {

						// Names are joined in allFormFactor order, not click order; with the first
						// and third checked the string is "A,C," before trimming.
						if (checkSelected[i]) {
							selected += allFormFactor[i];
							selected += ",";
							flag = true;
						}

					}

					if (flag == true) {

						// Drops the trailing comma, so "A,C," becomes "A,C".
						selected = selected.substring(0, selected.length() - 1);
						SelectBox.setText(selected);

						String[] values = selected.split(",");
						getOfflineSKUAndVolume(Arrays.asList(values));
						getOfflineData(Arrays.asList(values));
						// formFactorGlobal must be replaced before getOfflineSalesCount, which
						// reads it for both team queries.
						formFactorGlobal = new ArrayList<String>(Arrays.asList(values));
						getOfflineSalesCount();
					} else {
						// With nothing checked the filter is cleared and every form factor counts
						// again.
						SelectBox.setText("-All-");
						getOfflineSKUAndVolume(null);
						formFactorGlobal.clear();
						pobListId.removeAllViews();
						getOfflineSalesCount();
						getOfflineData(null);

					}

				}
			});

			if (checkSelected[position]) {
				holder.chkbox.setChecked(true);
			} else {
				holder.chkbox.setChecked(false);
			}

			return convertView;
		}

		private class ViewHolder {
			TextView tv;
			CheckBox chkbox;
		}
	}

	/**
	 * Builds a three-cell table row of series, newline-joined SKU codes and their volumes, and
	 * records each cell in allCodeEds. The local TextView t hides the tracker field t inside this
	 * method.
	 */
	private void addNewCode(String series, String code, String volume) {

		try {
				TableRow ll = new TableRow(this);
				ll.setLayoutParams(params);

				final TextView t = new TextView(this);
				t.setGravity(Gravity.CENTER);
				t.setText(series);
				t.setBackgroundColor(Color.WHITE);
				t.setTextSize(15);
				t.setLayoutParams(params2);
				t.setTypeface(tfNormal);
				t.setBackgroundResource(R.drawable.sku_cell_shape);
				ll.addView(t);
				allCodeEds.add(t);
				final TextView t1 = new TextView(this);
				t1.setGravity(Gravity.CENTER);
				t1.setText(code);
				t1.setBackgroundColor(Color.WHITE);
				t1.setTextSize(15);
				t1.setLayoutParams(params2);
				t1.setTypeface(tfNormal);
				t1.setPadding(1, 4, 1, 4);
				t1.setBackgroundResource(R.drawable.sku_cell_shape);
				ll.addView(t1);
				allCodeEds.add(t1);

				final TextView t2 = new TextView(this);
				t2.setGravity(Gravity.CENTER);
				t2.setText(volume);
				t2.setTypeface(tfNormal);
				t2.setBackgroundColor(Color.WHITE);
				t2.setTextSize(15);
				t2.setLayoutParams(params2);

				t2.setBackgroundResource(R.drawable.sku_cell_shape);
				ll.addView(t2);
				allCodeEds.add(t2);
				
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the first of the given month at 00:00 GMT in epoch seconds; months below 10 get a
	 * leading zero, so 3 becomes "03" and the parsed string is yyyy0301000000.
	 */
	private long getUnixTimeFromDate(int yearNum, int month) {

		long millis = 0;
		try {
			String year = String.valueOf(yearNum);
			String date = "01";
			String mon;

			if (month >= 10) {
				mon = String.valueOf(month);

			} else {
				mon = "0" + String.valueOf(month);
			}

			DateFormat dfm = new SimpleDateFormat("yyyyMMddHHmmss");
			dfm.setTimeZone(TimeZone.getTimeZone("GMT"));

			millis = dfm.parse(year + mon + date + "000000").getTime();
		} catch (Exception e) {
			e.printStackTrace();
			t.send(new HitBuilders.ExceptionBuilder()
					.setDescription(
							new StandardExceptionParser(getApplicationContext(), null) // Context
																	// and
																	// optional
																	// collection
																	// of
																	// package
																	// names
																	// to be
																	// used in
																	// reporting
																	// the
																	// exception.
									.getDescription(Thread.currentThread()
											.getName(), // The name of the
														// thread on which the
														// exception occurred.
											e)) // The exception.
					.setFatal(false).build());
		}

		return millis / 1000;
	}

	/**
	 * Parses "d-M-yyyy", zero-pads day and month, and returns epoch milliseconds rather than
	 * seconds. When flag is true it also stores the padded date into dateIndex (isFrom) or
	 * dateToIndex. Being static it cannot reach the tracker, so failures are only printed and 0 is
	 * returned.
	 */
	private static long getUnixTimeFromDate(String time, boolean flag, boolean isFrom) {

		long millis = 0;
		try {
			String[] parts = time.split("-");
			String date;

			// Integer division by 10 is 0 only for days 0 to 9, which get a leading zero: "5"
			// becomes "05".
			int val = Integer.valueOf(parts[0]) / 10;
			if (val == 0) {

				date = "0" + parts[0];
			} else {
				date = parts[0];
			}

			String mon;
			if (parts[1].length() == 1)

			{
				mon = "0" + parts[1];
			} else {
				mon = parts[1];
			}

			String year = parts[2];

			if(flag== true && isFrom == true)
			dateIndex = date + "-" + mon + "-" + year;
			else
				if(flag== true && isFrom == false)
					dateToIndex = date + "-" + mon + "-" + year;
			DateFormat dfm = new SimpleDateFormat("yyyyMMddHHmmss");
			dfm.setTimeZone(TimeZone.getTimeZone("GMT"));

			millis = dfm.parse(year + mon + date + "000000").getTime();
		} catch (Exception e) {
			e.printStackTrace();

		}

		return millis;
	}

	/**
	 * Last-moment variant for numeric parts: that day at 18:29:00 GMT in epoch seconds. The day is
	 * not padded, which is only correct for two-digit days such as the monthDays values used by
	 * callers.
	 */
	private long getLastUnixTimeFromDate(int yearNum, int month, int day) {

		long millis = 0;
		try {
			String year = String.valueOf(yearNum);
			String date = String.valueOf(day);
			String mon;

			if (month >= 10) {
				mon = String.valueOf(month);

			} else {
				mon = "0" + String.valueOf(month);
			}

			DateFormat dfm = new SimpleDateFormat("yyyyMMddHHmmss");
			dfm.setTimeZone(TimeZone.getTimeZone("GMT"));

			millis = dfm.parse(year + mon + date + "182900").getTime();
		} catch (Exception e) {
			e.printStackTrace();
			t.send(new HitBuilders.ExceptionBuilder()
					.setDescription(
							new StandardExceptionParser(getApplicationContext(), null) // Context
																	// and
																	// optional
																	// collection
																	// of
																	// package
																	// names
																	// to be
																	// used in
																	// reporting
																	// the
																	// exception.
									.getDescription(Thread.currentThread()
											.getName(), // The name of the
														// thread on which the
														// exception occurred.
											e)) // The exception.
					.setFatal(false).build());
		}

		return millis / 1000;
	}
	@Override
	public void onStart() {
		super.onStart();
		// Records a screen view under this name each time the activity becomes visible.
		t.setScreenName("Sales Report Page");
		t.send(new HitBuilders.AppViewBuilder().build());
	}

	@Override
	public void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
		//report activity stop to Google Analytics
	}

@Override
public void onDestroy() {
	super.onDestroy();
}

/**
 * Replaces the action bar title with the custom layout titled "Team Sales Report"; failures are
 * reported to the tracker as non-fatal.
 */
public void setCustomActionBar(){
	try{
	LayoutInflater mInflater = LayoutInflater.from(this);
	View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);
	TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.title_text);
	mTitleTextView.setText("Team Sales Report");
	
	actionBar.setCustomView(mCustomView);
	actionBar.setDisplayShowCustomEnabled(true);
	}catch (Exception e) {
		e.printStackTrace();
		t.send(new HitBuilders.ExceptionBuilder()
				.setDescription(
						new StandardExceptionParser(getApplicationContext(), null) // Context
																// and
																// optional
																// collection of
																// package names
																// to be used in
																// reporting the
																// exception.
								.getDescription(Thread.currentThread()
										.getName(), // The name of the thread
													// on which the exception
													// occurred.
										e)) // The exception.
				.setFatal(false).build());
	}
}

	/**
	 * Replaces pobListId's rows with one row per given form factor and its total from
	 * allFormFactorValues, then a Total row. A name with no entry shows "0" and adds nothing, so
	 * for A=4 and B absent the rows read A 4, B 0, Total 4.
	 */
	public void addDynamicTextView(String[] values) {

		pobListId.removeAllViews();
		int totalSalesCount = 0;
		for (int i = 0; i < values.length; i++) {
			Arrays.asList(allFormFactor).indexOf(values);
			TableRow ll = new TableRow(this);
			ll.setLayoutParams(params);

			TextView t = new TextView(this);
			t.setGravity(Gravity.LEFT);
			if (allFormFactorValues.get(values[i]) == null) {
				t.setText(values[i] + "  =   0");
			} else {
				t.setText(values[i] + "  =  "
						+ allFormFactorValues.get(values[i]));
			}
			t.setBackgroundColor(Color.WHITE);

			t.setTextSize(15);
			t.setLayoutParams(params2);
			t.setTypeface(tfNormal);
			t.setBackgroundResource(R.drawable.sku_cell_shape);

			if (allFormFactorValues.get(values[i]) == null) {
				t.setText(values[i] + "  =   0");
				pobListId.addView(dynamicView(values[i], "0"));
			} else {
				pobListId.addView(dynamicView(values[i],
						"" + String.valueOf(allFormFactorValues.get(values[i]))));
				t.setText(values[i] + "  =  "
						+ allFormFactorValues.get(values[i]));
				totalSalesCount += allFormFactorValues.get(values[i]);
			}

						Log.i("Final Counts",
					values[i] + " " + allFormFactorValues.get(values[i]));
		}
		pobListId.addView(dynamicView("Total ",""+totalSalesCount));
	}

/**
 * Builds a three-cell row of label, a "-" separator and value, each cell weighted 0.5 so the three
 * share the width equally.
 */
public TableRow dynamicView(String label, String value){

	// return dynamic view
	TextView tt = new TextView(this);
	tt.setGravity(Gravity.LEFT);
	tt.setText(label);
	tt.setTextSize(15);
	tt.setLayoutParams(new TableRow.LayoutParams(
			TableRow.LayoutParams.MATCH_PARENT,
			TableRow.LayoutParams.MATCH_PARENT, (float) 0.5));


	TextView tt2 = new TextView(this);
	tt2.setGravity(Gravity.CENTER);
	tt2.setTextSize(15);
	tt2.setLayoutParams(new TableRow.LayoutParams(
			TableRow.LayoutParams.MATCH_PARENT,
			TableRow.LayoutParams.MATCH_PARENT, (float) 0.5));

	tt2.setText("-");

	TextView tt3 = new TextView(this);
	tt3.setGravity(Gravity.CENTER);
	tt3.setText(value);
	tt3.setTextSize(15);
	tt3.setLayoutParams(new TableRow.LayoutParams(
			TableRow.LayoutParams.MATCH_PARENT,
			TableRow.LayoutParams.MATCH_PARENT, (float) 0.5));

	// Only the exact label "Total " with its trailing space, as every shown caller passes, gets
	// the highlight colour.
	if(label.equals("Total "))
	{
		tt.setTextColor(Color.parseColor("#0db254"));
		tt2.setTextColor(Color.parseColor("#0db254"));
		tt3.setTextColor(Color.parseColor("#0db254"));
	}

	TableRow ll21 = new TableRow(this);

	ll21.setLayoutParams(new TableRow.LayoutParams(
			TableRow.LayoutParams.MATCH_PARENT,
			TableRow.LayoutParams.WRAP_CONTENT));

	ll21.addView(tt);
	ll21.addView(tt2);
	ll21.addView(tt3);
	return ll21;
}


	/**
	 * Static date dialog used for both ends of the range; isFrom picks which text field and index
	 * string it writes.
	 */
	@SuppressLint("ValidFragment")
	public static class DatePickerFragment extends DialogFragment implements
			DatePickerDialog.OnDateSetListener {

		int tday;
		int tmonth;
		int tyear;
		/**
		 * True when editing the start date; saved in onSaveInstanceState so a recreated fragment
		 * edits the same field.
		 */
		boolean  isFrom;
		/**
		 * The framework recreates fragments through this no-argument constructor. isFrom then
		 * comes back from the saved state in onCreateDialog.
		 */
		public DatePickerFragment() {
			
		}
		 @SuppressLint("ValidFragment")
		 public DatePickerFragment(boolean isFrom) {
				this.isFrom = isFrom;
			}
		@Override
		public void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
			outState.putBoolean("isFrom", isFrom);
		}

		 @Override
		 public Dialog onCreateDialog(Bundle savedInstanceState) {
			// Restores isFrom after the framework recreates the fragment through the no-argument
			// constructor.
			if (savedInstanceState != null)
				isFrom = savedInstanceState.getBoolean("isFrom");
		  // Use the current date as the default date in the picker
		  final Calendar c = Calendar.getInstance();
		  // Today's date is kept in tday, tmonth and tyear; onDateSet compares the pick against
		  // it.
		  tyear = c.get(Calendar.YEAR);
		  tmonth = c.get(Calendar.MONTH);
		  tday = c.get(Calendar.DAY_OF_MONTH);

		  // Create a new instance of DatePickerDialog and return it
		DatePickerDialog dia= new DatePickerDialog(getActivity(), this, tyear, tmonth, tday);

		Calendar calendar = Calendar.getInstance();
		long currentTime = calendar.getTimeInMillis();
		// The picker allows dates from 90 days ago up to now.
		dia.getDatePicker().setMaxDate(currentTime);

		calendar.add(Calendar.DATE, -90);
		dia.getDatePicker().setMinDate(calendar.getTimeInMillis());

		return dia;
		 }

		public void onDateSet(DatePicker view, int year, int month, int day) {
			// Do something with the date chosen by the user
				String oDate = String.valueOf(day) +"-"+ String.valueOf(month+1)+"-"+ String.valueOf(year);
				// Today in the same d-M-yyyy form as oDate, so both parse the same way.
				String cDate = String.valueOf(tday) +"-"+ String.valueOf(tmonth+1)+"-"+ String.valueOf(tyear);
				 // With flag true this call also writes the padded pick into dateIndex or
				 // dateToIndex, before the setText below fires the watcher that reads it.
				 final long orDate = getUnixTimeFromDate(oDate, true,isFrom);
				 // flag false: only converts today to milliseconds and leaves both index strings
				 // alone.
				 final long cuDate = getUnixTimeFromDate(cDate, false,isFrom);
				
			
				 final Calendar c = Calendar.getInstance();
				 // 240 * 60 * 60 seconds is 240 hours before now; with flag false the parse below
				 // does not touch dateIndex or dateToIndex.
				 final long preLastUnixTime = ((System.currentTimeMillis() / 1000) - (240 * 60 * 60));
				  c.setTimeInMillis(preLastUnixTime * 1000);
				  final int pyear = c.get(Calendar.YEAR);
				  final int pmonth = c.get(Calendar.MONTH);
				  final int pday = c.get(Calendar.DAY_OF_MONTH);
					final String pDate = String.valueOf(pday) +"-"+ String.valueOf(pmonth+1)+"-"+ String.valueOf(pyear);
					getUnixTimeFromDate(pDate, false,isFrom);
					
				

				if(isFrom == true){
					// A pick later than today empties the field, marks it with an error and blanks
					// dateIndex, so the next refresh skips its queries.
					if(cuDate < orDate){
						 fromDateText.setText("");
						 fromDateText.setError("");
						 dateIndex = "";
					}
					else if(cuDate >= orDate){
						 // The displayed text is unpadded d-M-yyyy; the padded copy was already
						 // saved in dateIndex, which getOfflineSalesCount uses.
						 fromDateText.setText(new StringBuilder().append(day).append("-")
								    .append(month + 1).append("-").append(year));
				 }
				}
				else{
					if(cuDate < orDate){
						 // For the end field a rejected pick blanks dateToIndex, which makes
						 // getOfflineSalesCount end the range at the start time.
						 toDateText.setText("");
						 toDateText.setError("");
						 dateToIndex = "";
					}
					else if(cuDate >= orDate){
						 toDateText.setText(new StringBuilder().append(day).append("-")
								    .append(month + 1).append("-").append(year));
				 }
				}
				
			}
	}


	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The action bar's home arrow, enabled in onCreate, closes this screen.
		if (id == android.R.id.home) {
			finish();
			return true;
		}else{
			
			return super.onOptionsItemSelected(item);
		}
		
	}

	/**
	 * Member list adapter showing name and "<volume> units" per row. Its backing list is the one
	 * passed in, so clear and add in publishResults change the caller's list, here teamSalesData,
	 * which the row click listener reads by position.
	 */
	public class SalesDataArrayAdapter extends ArrayAdapter<POBCodeBean> implements Filterable {
		Context context;
		private List<POBCodeBean> originalData;
		public List<POBCodeBean> filteredData = new ArrayList<POBCodeBean>();
		int type;
		private ItemFilter mFilter;
		SalesDataArrayAdapter(Context c,
				List<POBCodeBean> activityName) {

			super(c, R.layout.team_sales_list_item, activityName);
			this.context = c;
			this.filteredData = activityName;
			// originalData is a separate copy, so filtering can always fall back to the full list
			// even after the backing list was cleared.
			this.originalData = new ArrayList<POBCodeBean>();
	        originalData.addAll(activityName);
		}
		private class ViewHolder {
			TextView code;
			TextView volume;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			ViewHolder holder = null;

			if (row == null) {

				LayoutInflater inflater = ((Activity) context)
						.getLayoutInflater();
				row = inflater.inflate(R.layout.team_sales_list_item, parent,
						false);

				holder = new ViewHolder();

				holder.code = (TextView) row.findViewById(R.id.name);
				holder.volume = (TextView) row.findViewById(R.id.units);

				row.setTag(holder);

			} else {
				holder = (ViewHolder) row.getTag();
			}

			holder.code.setText(filteredData.get(position).getGcustName());
			holder.volume
					.setText(filteredData.get(position).getstrVolume() + " units");
			return row;
		}

		@Override
		public Filter getFilter() {
			Filter filter = null;

			if (mFilter == null) {
				mFilter = new ItemFilter();
			}
			filter = mFilter;

			return filter;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return true;
		}

		@Override
		public boolean isEnabled(int position) {
			return true;
		}

		private class ItemFilter extends Filter {

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {

				// Matches members whose code contains the text, ignoring case. A null constraint
				// throws at toString.
				String filterString = constraint.toString().toLowerCase();

				FilterResults results = new FilterResults();

				final List<POBCodeBean> list = originalData;

				int count = list.size();
				final ArrayList<POBCodeBean> nlist = new ArrayList<POBCodeBean>(
						count);

				String filterSKU;

				for (int i = 0; i < count; i++) {
					filterSKU = list.get(i).getCode();
					// An empty constraint returns the whole original list on the first pass; with
					// no members the loop never runs and an empty list comes back.
					if (filterString != null && filterString.length() > 0) {

						if (filterSKU.toLowerCase().contains(filterString)) {
							// filtered
							nlist.add(list.get(i));
						}

					} else {
						synchronized (this) {
							results.values = originalData;
							results.count = originalData.size();
						}
						return results;
					}
				}
				results.values = nlist;
				results.count = nlist.size();

				return results;
			}

			@Override
			protected void publishResults(CharSequence constraint,
					FilterResults results) {

				// The result list replaces filteredData, then the backing list is cleared and
				// refilled from it so getCount and getView agree.
				filteredData = (ArrayList<POBCodeBean>) results.values;
				notifyDataSetChanged();

				clear();
				int l = filteredData.size();

				for (int i = 0; i < l; i++) {

					add(filteredData.get(i));
				}

				notifyDataSetInvalidated();
			}
		}

	}
	
	/**
	 * Adapter showing parallel name and unit arrays. Its row count comes from ArrayAdapter's own
	 * list, which starts empty here, so rows appear only after items are added; values and values2
	 * must each be at least that long.
	 */
	public class SalesDataArrayAdapter2 extends ArrayAdapter<POBCodeBean> {
		  private final Context context;
		  String[] values,values2;
		  public SalesDataArrayAdapter2(Context context, String[] values,String[] values2) {
		    super(context, R.layout.team_sales_list_item);
		    this.context = context;
		    this.values2 = values2;
		    this.values = values;
		  }
		  
		  private class ViewHolder {
				TextView nameTextView;
				TextView unitsTextView;
			}

		  @Override
		  public View getView(final int position, View convertView, ViewGroup parent) {
		    LayoutInflater inflater = (LayoutInflater) context
		        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		    ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.team_sales_list_item, null);
				holder = new ViewHolder();
				holder.nameTextView = (TextView) convertView.findViewById(R.id.name);
				holder.unitsTextView = (TextView) convertView.findViewById(R.id.units);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
		    
		    holder.nameTextView.setText(values[position]);
		    holder.unitsTextView.setText(values2[position]);
		    return convertView;
		  }
		}
	
	/**
	 * SKU list adapter with the same filter as SalesDataArrayAdapter; each row shows the SKU's
	 * series, its code and its volume. Filtering clears and refills the list passed to the
	 * constructor.
	 */
	public class RegisterSalesAdapter extends ArrayAdapter<POBCodeBean> implements Filterable {
		Context context;
		private List<POBCodeBean> originalData;
		public List<POBCodeBean> filteredData = new ArrayList<POBCodeBean>();
		int type;
		private ItemFilter mFilter;

		RegisterSalesAdapter(Context c,
				List<POBCodeBean> activityName) {

			super(c, R.layout.acer_sku_table_list_content, activityName);
			this.context = c;
			this.filteredData = activityName;
			this.originalData = new ArrayList<POBCodeBean>();
	        originalData.addAll(activityName);

		}


		private class ViewHolder {
			TextView bill_no;
			TextView code;
			TextView volume;
			TextView sales;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			ViewHolder holder = null;

			if (row == null) {

				LayoutInflater inflater = ((Activity) context)
						.getLayoutInflater();
				row = inflater.inflate(R.layout.liza_sku_table_list_content, parent,
						false);

				holder = new ViewHolder();

				holder.code = (TextView) row.findViewById(R.id.code);
				holder.volume = (TextView) row.findViewById(R.id.volume);
				holder.sales = (TextView) row.findViewById(R.id.net_sales);
				

				row.setTag(holder);

			} else {
				holder = (ViewHolder) row.getTag();
			}

			// The series is looked up in the database each time a row is bound, using the "Series"
			// header value.
			holder.code.setText(sandiskDatabaseHandler.getAllSeriesByNewSKU(filteredData.get(position).getCode(),skuHeaders.get("Series")));
			holder.volume.setText(filteredData.get(position).getCode());
			holder.sales
					.setText(filteredData.get(position).getstrVolume());
			System.out.println(filteredData.get(position).getBill_number());

			return row;
		}
		
		@Override
		public Filter getFilter() {
			Filter filter = null;

			if (mFilter == null) {
				mFilter = new ItemFilter();
			}
			filter = mFilter;

			return filter;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return true;
		}

		@Override
		public boolean isEnabled(int position) {
			return true;
		}

		private class ItemFilter extends Filter {

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {

				String filterString = constraint.toString().toLowerCase();

				FilterResults results = new FilterResults();

				final List<POBCodeBean> list = originalData;

				int count = list.size();
				final ArrayList<POBCodeBean> nlist = new ArrayList<POBCodeBean>(
						count);

				String filterSKU;

				for (int i = 0; i < count; i++) {
					filterSKU = list.get(i).getCode();
					if (filterString != null && filterString.length() > 0) {

						if (filterSKU.toLowerCase().contains(filterString)) {
							// filtered
							nlist.add(list.get(i));
						}

					} else {
						synchronized (this) {
							results.values = originalData;
							results.count = originalData.size();
						}
						return results;
					}
				}
				results.values = nlist;
				results.count = nlist.size();

				return results;
			}

			@Override
			protected void publishResults(CharSequence constraint,
					FilterResults results) {

				filteredData = (ArrayList<POBCodeBean>) results.values;
				notifyDataSetChanged();

				clear();
				int l = filteredData.size();

				for (int i = 0; i < l; i++) {

					add(filteredData.get(i));
				}

				notifyDataSetInvalidated();
			}
		}

	}
}
