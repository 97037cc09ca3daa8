/*
 * Shows a sales report for a chosen date range: sales rows are read from the local database,
 * grouped by bill number into an expandable list, and totalled per form factor into summary rows.
 * Two date fields open a picker fragment that writes zero-padded dd-MM-yyyy strings into the
 * static dateIndex and dateToIndex before updating the field text. The text watchers then call
 * getOfflineSalesCount, which turns those strings into GMT epoch seconds, queries the sales and
 * calls refreshData. A checkbox popup edits the static checkSelected array, index for index with
 * allFormFactor, and rebuilds formFactorGlobal, the filter refreshData applies, where an empty
 * list means no filter. onCreate must set the SKU header ids and the tracker before any database
 * read, since the lookups and catch blocks use them.
 */
package in.garmevo.pulse;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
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
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

public class ReportSalesSummaryActivity extends Activity {

	/**
	 * One flag per entry of allFormFactor, at the same index. It is static, so the drop-down
	 * adapter and the activity read the same selection, and a reopened popup starts from the
	 * previous choices.
	 */
	public static boolean[] checkSelected;

	ActionBar actionBar;
	
	EditText codeSearch;
	RegisterSalesAdapter ad;
	FacesDatabaseHandler sandiskDatabaseHandler;
	
	/**
	 * Bill number to the sales rows with that bill number; refreshData rebuilds it in place and
	 * the expandable list adapter holds it by reference.
	 */
	HashMap<String, List<POBCodeBean>> map;
	/**
	 * Group keys of map, sorted as dd-MM-yyyy dates by refreshData; group positions of the
	 * expandable list index into this list.
	 */
	List<String> listDataHeader;
	
	TableRow.LayoutParams params,params1,params2;
	
	private SharedPreferences sharedPreferences;
	static String date;
	private static String dbUserName="",dbUserZone = "",dbUserCity = "",dbUserPoints,dbUserLevel;
	
    private static String uid;
    
    LinearLayout pobListId;
	
	List<TextView> allCodeEds = new ArrayList<TextView>();
	Tracker t;
	
	/**
	 * Days per month, indexed by month minus one; onCreate sets February to 29 in a leap year, and
	 * the previous month's end time is taken from here.
	 */
	int monthDays[] = {31,28,31,30,31,30,31,31,30,31,30,31};
			
	private PopupWindow pw;
	DropDownListAdapter adapter;
	
	TextView SelectBox;
	Button createButton;
	Typeface tfNormal;
	/**
	 * Form factor names from the database; their order fixes the index of each checkSelected flag
	 * and the order of the summary rows when no filter is set.
	 */
	String[] allFormFactor;
	/**
	 * From and to dates as zero-padded dd-MM-yyyy strings, static so DatePickerFragment can write
	 * them. The watchers split them into day, month and year parts, so both must stay in exactly
	 * that shape or be empty.
	 */
	static String dateIndex,dateToIndex;
	/**
	 * Form factor name to summed sales volume for the current date range and filter; refreshData
	 * clears it before each rebuild.
	 */
	HashMap<String,Integer> allFormFactorValues = new HashMap<String,Integer>();
	
	
	CustomExpandableListAdapter expandListAdapter;
	ExpandableListView expandListView;
	
	/**
	 * Form factors chosen in the popup; refreshData treats an empty list as no filter. It is kept
	 * as a resizable ArrayList because the none-selected path calls clear() on it.
	 */
	List<String> formFactorGlobal;
	
	private boolean expanded;
	
	/**
	 * Picks which period getOfflineData and getOfflineSKUAndVolume count by SKU volume: true for
	 * the current month, false for the previous one.
	 */
	public boolean checkMonth = true;
	ArrayList<POBCodeBean> valuesSales = new ArrayList<POBCodeBean>();
	
	List<POBCodeBean> skus;
	
	int volCount = 0;
	double revCount = 0;
	/**
	 * Static so the static DatePickerFragment can set their text; any change to their text
	 * triggers a reload through the watchers.
	 */
	static TextView fromDateText, toDateText;
	
	/**
	 * Header name, such as "Form Factor" or "Series", to the id passed with an SKU code to
	 * getAllSeriesByNewSKU to look up that attribute of the SKU.
	 */
	HashMap<String,String> skuHeaders = new HashMap<String,String>();
	HashMap<String,String> skuHeadersValues = new HashMap<String,String>();
	/**
	 * Bill number to the summed volume of its rows, shown as the unit count in each group header.
	 */
	HashMap<String,Integer> skuHeadersCount = new HashMap<String,Integer>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report_sales_summary);
		
		ViewGroup root = (ViewGroup)findViewById(R.id.container);
        FontUtil.overrideFonts(this, root);
		
		actionBar =getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(true);
		
		map = new HashMap<String, List<POBCodeBean>>();
		listDataHeader = new ArrayList<String>();
		formFactorGlobal = new ArrayList<String>();
		
		pobListId = (LinearLayout)findViewById(R.id.pobListId);
		SelectBox = (TextView)findViewById(R.id.SelectBox);
		createButton = (Button)findViewById(R.id.dropdownButton);
		tfNormal = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
		
		sandiskDatabaseHandler = new FacesDatabaseHandler(this);
		sharedPreferences = getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
		uid = sharedPreferences.getString("uid","");
		
		// Cell layout params: params fills the row, while params2 gives each cell weight 0.5 so
		// the cells in a row share its width equally.
		params=new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.MATCH_PARENT);
		params.setMargins(0, 0, 0, 0);
		
		params2=new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.MATCH_PARENT, 0.5f);
		params2.setMargins(0, 0, 0, 0);
		
		params1=new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.MATCH_PARENT, 0.4f);
		params1.setMargins(3, 3, 3, 3);
		
		// These ids must be loaded before any lookup, because the form factor and series of an SKU
		// are fetched by them.
		skuHeaders = sandiskDatabaseHandler.getAllCodeSkuHeaderTidPair();
		skuHeadersValues = sandiskDatabaseHandler.getAllCodeSkuHeaderScorePair();
		
		fromDateText =(TextView)findViewById(R.id.fromDateId);
		toDateText =(TextView)findViewById(R.id.toDateId);
		
		expandListView = (ExpandableListView) findViewById(R.id.expandableList);
		
		Calendar cal = Calendar.getInstance();
		Date d = cal.getTime();
		
		Calendar c = Calendar.getInstance();
		c.set(Calendar.DATE, 1);
		Date d1 = c.getTime();
		
		// The default range is the first of this month to today, formatted in the device zone with
		// zero-padded parts, the same shape the picker writes. For example, on 5 March 2024 this
		// gives 01-03-2024 and 05-03-2024.
		dateIndex = new SimpleDateFormat("dd-MM-yyyy").format(d1);
		dateToIndex = new SimpleDateFormat("dd-MM-yyyy").format(d);
		
		// The watchers are added further down, so setting these defaults does not yet trigger a
		// query.
		fromDateText.setText(dateIndex);
		toDateText.setText(dateToIndex);
		
		fromDateText.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
			 try
			 {
				 // Clearing the text fires the watcher, which reloads with the current dateIndex
				 // and dateToIndex before the picker is shown.
				 fromDateText.setText("");
				 fromDateText.setError(null);
				 // true marks the from field, so the fragment writes dateIndex and fromDateText.
				 DialogFragment newFragment = new DatePickerFragment(true);
				 newFragment.show(getFragmentManager(), "datePicker");
			 }	   		
			 catch(Exception e)
			 {
				 e.printStackTrace();
			 }				
			}
		});
		
		fromDateText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// The watcher ignores the edited text and reads dateIndex and dateToIndex, which
				// the picker updates before it sets the text.
				getOfflineSalesCount();
			}
		});
		
		toDateText.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
			 try
			 {
				 toDateText.setText("");
				 toDateText.setError(null);
				 // false marks the to field, so dateToIndex and toDateText receive the result.
				 DialogFragment newFragment = new DatePickerFragment(false);
				 newFragment.show(getFragmentManager(), "datePicker");
			 }	   		
			 catch(Exception e)
			 {
				 e.printStackTrace();
			 }				
			}
		});
		
		
		toDateText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				getOfflineSalesCount();
			}
		});
		
		// The tracker is set before the offline data is read, because their catch blocks send to it.
		t = ((GoogleAnalyticsApplication) getApplication())
				.getTracker(GoogleAnalyticsApplication.TrackerName.APP_TRACKER);

		// Without a form factor header id no SKU can be classified, so the activity shows a
		// message and finishes.
		if(skuHeaders.get("Form Factor") == null)
		{
			ToastUserMessage.message(ReportSalesSummaryActivity.this, "Download all skus.");
			finish();
		}
		else
		{
			// Loads the form factor names for that header id; addSpinnerItems sizes checkSelected
			// to this array, so this call must come first.
			allFormFactor = sandiskDatabaseHandler.getAllCodeBrandsWithLenovo("",skuHeaders.get("Form Factor"));
			addSpinnerItems();
			
			setCustomActionBar();
			
			// Both run with no form factor filter.
			getOfflineData(null);
			
			
			getOfflineSKUAndVolume(null);
		}
		
		
		Calendar calYear = Calendar.getInstance();
		int year = calYear.get(Calendar.YEAR);
		System.out.println("Year to check>>" + year);

		// Gregorian rule: divisible by 4 and not by 100, or divisible by 400; for example 2024 is
		// a leap year and 1900 is not. Only code run after this sees 29, because the
		// previous-month reads in the branch above have already used the array.
		if (((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0)) {
			monthDays[1] = 29;
			System.out.println("Leap Year");// February will now have 29 days
		} else {
			System.out.println("not a Leap Year");
		}
		
		// Loads from the first of the month to now and fills the list and the summary rows; the
		// label then shows that no form factor is filtered.
		onloadData();
		SelectBox.setText("-All-");
		
	}
	
	
	/**
	 * Reloads the report from the first day of the current month to the present moment. The start
	 * is midnight GMT on that day in epoch seconds and the end is the current time in seconds,
	 * which differs from the watcher path, whose end is 18:29:00 GMT of the to date.
	 */
	private void onloadData()
	{
		try
		{
			valuesSales.clear();
			volCount = 0;
			revCount = 0;
			
			
			Calendar c = Calendar.getInstance();
			c.set(Calendar.DATE, 1);
			System.out.println(c.getTime());
			Date d1 = c.getTime();
			String dateVal = new SimpleDateFormat("dd-MM-yyyy").format(d1);
			
			// dd-MM-yyyy splits into day, month and year at indices 0, 1 and 2, while
			// getStartUnixTimeFromDate takes them as year, month, day.
			String dates[] = dateVal.split("-");
			
			System.out.println("Start Date "+String.valueOf(getStartUnixTimeFromDate(dates[2], dates[1], dates[0])));
			System.out.println("End Date "+String.valueOf(System.currentTimeMillis()/1000));
			
			// This setText fires the from watcher, which queries with dateIndex and dateToIndex;
			// the query below then replaces skus, so the range shown is the one from this method.
			fromDateText.setText(dateVal);
			
			skus = sandiskDatabaseHandler.getAllSalesInfoByDateFilter(String.valueOf(getStartUnixTimeFromDate(dates[2], dates[1], dates[0])),String.valueOf(System.currentTimeMillis()/1000));
		
			
			refreshData(formFactorGlobal);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			
		}
	}
	
	
	
	/**
	 * Queries sales between dateIndex and dateToIndex and refreshes the report with the current
	 * filter. An empty from date skips the query and leaves the shown data as it was. An empty to
	 * date makes the end equal the from start, a zero-length window. The int returned is preCount,
	 * which this method leaves at 0.
	 */
	private int getOfflineSalesCount()
	{
		
		int preCount = 0;
		try
		{
			
			valuesSales.clear();
			volCount = 0;
			revCount = 0;
			
			Calendar cal = Calendar.getInstance();
			
			
			if(!dateIndex.isEmpty())
			{
				String dates[] = dateIndex.split("-");
				// Midnight GMT of the from date in seconds; for example 01-03-2024 gives
				// 1709251200.
				long curstartTime = getStartUnixTimeFromDate(dates[2], dates[1], dates[0]);
				String currentTime = String.valueOf(curstartTime);
				
				
				long curEndTime = curstartTime;
				
				if(!dateToIndex.isEmpty())
				{
					String datesTo[] = dateToIndex.split("-");
					// The range ends at 18:29:00 GMT on the to date, in epoch seconds; for example
					// 05-03-2024 gives 1709663340.
					curEndTime = getLastUnixTimeFromDate(datesTo[2], datesTo[1], datesTo[0]);
				}
				
				cal.setTimeInMillis(curstartTime*1000);
				Date d1 = cal.getTime();
				String dateVal = new SimpleDateFormat("dd-MM-yyyy").format(d1);
				System.out.println("Datee currnt 1stt"+ dateVal);
				
				// skus is replaced only here and in onloadData, and refreshData reads it.
				skus = sandiskDatabaseHandler.getAllSalesInfoByDateFilter(currentTime,String.valueOf(curEndTime));
				refreshData(formFactorGlobal);
				
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			
		}
		
		return preCount;
		
	}
	
	
	
	/**
	 * Joins the parts into yyyyMMddHHmmss with the time 000000, parses that in GMT and returns
	 * epoch seconds. Day and month must already have two digits: the pattern fields abut, so
	 * SimpleDateFormat reads each one at its pattern width. A parse failure is reported to the
	 * tracker and 0 is returned.
	 */
	private long getStartUnixTimeFromDate(String year, String mon, String day) 
	{
		long millis = 0;
		
		try {
			String date = String.valueOf(day);
			
			
			DateFormat dfm = new SimpleDateFormat("yyyyMMddHHmmss");
			dfm.setTimeZone(TimeZone.getTimeZone("GMT"));  // set the timezone according to your need
			millis = dfm.parse(year+mon+date+"000000").getTime();
		}
		catch (Exception e) {
			e.printStackTrace();
			t.send(new HitBuilders.ExceptionBuilder()
					.setDescription(
							new StandardExceptionParser(getApplicationContext(), null) // Context and optional
							                                        // collection of package names
							                                        // to be used in reporting the
							                                        // exception.
									.getDescription(Thread.currentThread().getName(), // The name
																						// of the
																						// thread on
																						// which the
																						// exception
																						// occurred.
											e)).setFatal(false) // The exception is not fatal.
					.build());
		}
		
		return millis/1000;
		
	}
	
	
	/**
	 * Works like getStartUnixTimeFromDate but uses the time 18:29:00 GMT on the given day; it
	 * returns epoch seconds, or 0 after a parse failure is sent to the tracker.
	 */
	private long getLastUnixTimeFromDate(String year, String mon, String day) 
	{
		long millis = 0;
		
		try {
			String date = String.valueOf(day);
			
			DateFormat dfm = new SimpleDateFormat("yyyyMMddHHmmss");
			dfm.setTimeZone(TimeZone.getTimeZone("GMT"));  // set the timezone according to your need
			millis = dfm.parse(year+mon+date+"182900").getTime();
		}
		catch (Exception e) {
			e.printStackTrace();
			t.send(new HitBuilders.ExceptionBuilder()
					.setDescription(
							new StandardExceptionParser(getApplicationContext(), null) // Context and optional
							                                        // collection of package names
							                                        // to be used in reporting the
							                                        // exception.
									.getDescription(Thread.currentThread().getName(), // The name
																						// of the
																						// thread on
																						// which the
																						// exception
																						// occurred.
											e)).setFatal(false) // The exception is not fatal.
					.build());
		}
		
		return millis/1000;
		
	}
	
	
	/**
	 * Collects SKU volumes for the submissions of one month and groups them by series. checkMonth
	 * true takes submissions since the first of this month, false those within the previous month.
	 * Volumes for the same SKU across submissions are summed, then each SKU's series and form
	 * factor are looked up, and a non-null formFactor list drops SKUs whose form factor it lacks.
	 * Unlike refreshData, a non-null empty list would drop every SKU, so callers pass null for no
	 * filter.
	 */
	private void getOfflineSKUAndVolume(List<String> formFactor)
	{
		try
		{
			
			if(formFactor != null)
			{
				for(int i=0;i<formFactor.size();i++)
				{
					System.out.println("selec formfactr>>"+formFactor.get(i));
				}
			}
			
			Calendar calendar = Calendar.getInstance();
			int year = calendar.get(Calendar.YEAR);
			int month = calendar.get(Calendar.MONTH)+1;
			
			// Previous month, 1-based; January wraps to December of the year before, so 1/2024
			// becomes 12/2023.
			if(month == 1)
			{
				year = year - 1;
				month = 12;
			}
			else
			{
				month = month - 1;
			}
			
			Calendar cal = Calendar.getInstance();
			int curyear = calendar.get(Calendar.YEAR);
			int curmonth = calendar.get(Calendar.MONTH)+1;
			int curday = calendar.get(Calendar.DAY_OF_MONTH);
			
			System.out.println("date>>" + curyear+">>"+curmonth+">>"+curday);
			
			// Day 1 is set so that getActualMaximum measures the current month.
			cal.set(curyear, curmonth - 1, 1);
			int daysInMonth = cal.getActualMaximum(Calendar.DATE);

			System.out.println("total days"+daysInMonth);
			
			int sundayCount = countWeekendDays(curyear, curmonth, curday);
			
			
			int tDays = (daysInMonth - (curday + sundayCount)) + 1;
			
			
			long curstartTime = getUnixTimeFromDate(curyear, curmonth);
			
			cal.setTimeInMillis(curstartTime*1000);
			Date d = cal.getTime();
			String dateVal = new SimpleDateFormat("dd-MM-yyyy").format(d);
			
			System.out.println("Datee currnt 1stt"+ dateVal);
			
			
			long startTime = getUnixTimeFromDate(year, month);
			// The previous month ends at 23:59:59 GMT on its last day, taken from monthDays.
			long endTime = getLastUnixTimeFromDate(year, month, monthDays[month-1]);
			
			int[] curSid;
			
			if(checkMonth)
			{
				curSid = sandiskDatabaseHandler.getCurrentPOBIdSubmitted(String.valueOf(curstartTime));
			}
			else
			{
				curSid = sandiskDatabaseHandler.getPreviousPOBIdSubmitted(String.valueOf(startTime), String.valueOf(endTime));
			}
			
			
			HashMap<String, Integer> skuAndVolume = new HashMap<String, Integer>();
			HashMap<String,String> skuAndSeries = new HashMap<String,String>();
			HashMap<String,String> voulmeAndSeries = new HashMap<String,String>();
			
			
			// A null id array skips the grouping, so no series rows are built.
			if(curSid != null)
			{
				for(int i =0;i<curSid.length;i++)
				{
					HashMap<String, Integer> skus = sandiskDatabaseHandler.getAllCurrentMonthSKU(String.valueOf(curSid[i]));
					
					// Merge step: the first time an SKU is seen its volume is stored, and later
					// occurrences add to it; for example 4 and 3 for the same SKU give 7.
					for (String key : skus.keySet()) {
						if(skuAndVolume.get(key) == null)
						{
							skuAndVolume.put(key, skus.get(key));
						}
						else
						{
							int value = skuAndVolume.get(key);
							skuAndVolume.put(key, value+skus.get(key));
						}
					}
				}
				

				Set<String> series = skuAndVolume.keySet();
				
				for(String key:series)
				{
					String seriesValue = sandiskDatabaseHandler.getAllSeriesByNewSKU(key,skuHeaders.get("Series"));
					
					String formFac = sandiskDatabaseHandler.getAllSeriesByNewSKU(key,skuHeaders.get("Form Factor"));
					
					if(formFactor != null)
					{
						if (!formFactor.contains(formFac)) {
							continue;
						}
					}
					// SKUs and volumes are joined with newlines in the same order, so line n of
					// one string matches line n of the other. For example, SKUs X (4) and Y (2) in
					// series S give "X\nY" and "4\n2". The order follows HashMap iteration, not
					// any sorting.
					if(skuAndSeries.get(seriesValue)== null)
					{
						skuAndSeries.put(seriesValue, key);
						voulmeAndSeries.put(seriesValue, String.valueOf(skuAndVolume.get(key)));
					}
					else
					{
						String sku = skuAndSeries.get(seriesValue) +"\n"+ key;
						skuAndSeries.put(seriesValue, sku);
						voulmeAndSeries.put(seriesValue, voulmeAndSeries.get(seriesValue)+"\n"+skuAndVolume.get(key));
					}
					
				}
				
				Set<String> addCode = skuAndSeries.keySet();
				
				for(String key:addCode)
				{
					// One three-cell row per series.
					addNewCode(key,skuAndSeries.get(key), voulmeAndSeries.get(key));
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			t.send(new HitBuilders.ExceptionBuilder()
					.setDescription(
							new StandardExceptionParser(getApplicationContext(), null) // Context and optional
							                                        // collection of package names
							                                        // to be used in reporting the
							                                        // exception.
									.getDescription(Thread.currentThread().getName(), // The name
																						// of the
																						// thread on
																						// which the
																						// exception
																						// occurred.
											e)).setFatal(false) // The exception is not fatal.
					.build());
		}
	}
	
	
	/**
	 * Adds value to the total for form factor data, but only when data equals an entry of
	 * allFormFactor; an unknown or null form factor is ignored. For example, adding 5 and then 3
	 * for the same form factor leaves 8.
	 */
	public void updateSalesCount(String data, int value)
	{
		for(int i=0;i<allFormFactor.length;i++)
		{
			if(allFormFactor[i].equals(data))
			{
				if(allFormFactorValues.containsKey(data))
				{
					allFormFactorValues.put(data, allFormFactorValues.get(data)+value);
				}
				else
					allFormFactorValues.put(data, value);
			}
		}
		
	}
	
	
	/**
	 * Rebuilds the grouped list and the per form factor totals from skus. Rows whose form factor
	 * is outside a non-empty formFactor list are skipped; null or empty means all rows are kept.
	 * Each kept row goes under its bill number, and its volume is added to that group's count and
	 * to its form factor's total. A volume that does not parse as an integer, or a group key the
	 * sort cannot parse, ends the rebuild in the catch before the adapter is replaced.
	 */
	public void refreshData(List<String> formFactor)
	{
		try
		{
			
			// The previous adapter still holds these collections, so they are emptied in place
			// before refilling.
			map.clear();
			listDataHeader.clear();
			allFormFactorValues.clear();
			skuHeadersCount.clear();
			
			for(int j = 0;j<skus.size();j++)
			{
				String formFac = sandiskDatabaseHandler.getAllSeriesByNewSKU(skus.get(j).getCode(),skuHeaders.get("Form Factor"));
				
				if(formFactor != null)
				{
					if (!formFactor.contains(formFac) && formFactor.size() != 0) {
						continue;
					}
				}
				
					String key = skus.get(j).getBill_number();
					
					if(map.containsKey(key))
					{
						List<POBCodeBean> list = map.get(key);
						list.add(skus.get(j));
						
						updateSalesCount(formFac,Integer.parseInt(skus.get(j).getstrVolume()));
						skuHeadersCount.put(key, skuHeadersCount.get(key)+Integer.parseInt(skus.get(j).getstrVolume()));
					}
					else
					{
						List<POBCodeBean> list = new ArrayList<POBCodeBean>();
						list.add(skus.get(j));
						map.put(key, list);
						listDataHeader.add(key);
						
						skuHeadersCount.put(key, Integer.parseInt(skus.get(j).getstrVolume()));
						
						updateSalesCount(formFac,Integer.parseInt(skus.get(j).getstrVolume()));
					}
				
			}
			
			
			// Group keys are ordered by parsing them as dd-MM-yyyy dates, oldest first; a key that
			// does not parse raises IllegalArgumentException, which the outer catch absorbs.
			Collections.sort(listDataHeader, new Comparator<String>() {
			    DateFormat f = new SimpleDateFormat("dd-MM-yyyy");
			    public int compare(String o1, String o2) {
			        try {
			            return f.parse(o1).compareTo(f.parse(o2));
			        } catch (ParseException e) {
			            throw new IllegalArgumentException(e);
			        }
			    }});
			
			// A new adapter over the refilled map and key list is set on the view, so the groups
			// reflect this rebuild.
			expandListAdapter = new CustomExpandableListAdapter(this, listDataHeader, map);
			
			expandListView.setAdapter(expandListAdapter);
			
			expandListAdapter.notifyDataSetChanged();
			
			expandListView.invalidateViews();
			
			// The summary rows list only the selected form factors, or all of them when none are
			// selected.
			if(formFactor != null)
			{
				if(formFactor.size() != 0)
				{
					addDynamicTextView(formFactor.toArray(new String[formFactor.size()]));
				}
				else
				{
					addDynamicTextView(allFormFactor);
				}
			}	
			else
			{
				addDynamicTextView(allFormFactor);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Adds up two totals over the same submission windows as getOfflineSKUAndVolume: submissions
	 * since the first of this month, and submissions within the previous month. checkMonth decides
	 * which period is summed by SKU volume, filtered by formFactor when that is non-null, and
	 * which by revenue from getPOBRevenueTotalBySid; the two roles swap when checkMonth changes.
	 * The totals are kept in the locals curCount and preCount.
	 */
	private void getOfflineData(List<String> formFactor)
	{
		
		try
		{
			int preCount = 0;
			Calendar calendar = Calendar.getInstance();
			int year = calendar.get(Calendar.YEAR);
			int month = calendar.get(Calendar.MONTH)+1;
			
			if(month == 1)
			{
				year = year - 1;
				month = 12;
			}
			else
			{
				month = month - 1;
			}
			
			Calendar cal = Calendar.getInstance();
			int curyear = calendar.get(Calendar.YEAR);
			int curmonth = calendar.get(Calendar.MONTH)+1;
			int curday = calendar.get(Calendar.DAY_OF_MONTH);
			
			System.out.println("date>>" + curyear+">>"+curmonth+">>"+curday);
			
			cal.set(curyear, curmonth - 1, 1);
			int daysInMonth = cal.getActualMaximum(Calendar.DATE);

			System.out.println("total days"+daysInMonth);
			
			int sundayCount = countWeekendDays(curyear, curmonth, curday);
			
			
			int tDays = (daysInMonth - (curday + sundayCount)) + 1;
			
			
			long curstartTime = getUnixTimeFromDate(curyear, curmonth);
			
			cal.setTimeInMillis(curstartTime*1000);
			Date d = cal.getTime();
			String dateVal = new SimpleDateFormat("dd-MM-yyyy").format(d);
			
			System.out.println("Datee currnt 1stt"+ dateVal);
			
			
			long startTime = getUnixTimeFromDate(year, month);
			long endTime = getLastUnixTimeFromDate(year, month, monthDays[month-1]);
			
			// Submission ids since the start of the current month; a null result leaves curCount
			// at 0.
			int[] curSid = sandiskDatabaseHandler.getCurrentPOBIdSubmitted(String.valueOf(curstartTime));
			
			int curCount = 0;
			
			if(curSid != null)
			{
				
				for(int i =0;i<curSid.length;i++)
				{
					if(checkMonth)
					{
						HashMap<String, Integer> skus = sandiskDatabaseHandler.getAllCurrentMonthSKU(String.valueOf(curSid[i]));
						
						Set<String> keys =skus.keySet();
						
						for(String key:keys)
						{
							String formFac = sandiskDatabaseHandler.getAllSeriesByNewSKU(key,skuHeaders.get("Form Factor"));
							
							if(formFactor != null)
							{
								if(!formFactor.contains(formFac))
									continue;
							}
							
							curCount = curCount + skus.get(key);
						}
					}
					else
					{
						curCount = curCount + sandiskDatabaseHandler.getPOBRevenueTotalBySid(String.valueOf(curSid[i]));
					}
				}
				
				
			}
			
			System.out.println("previous Month val>>>"+ month);
			
			// Submission ids between the first second and the last second of the previous month.
			int[] preSid = sandiskDatabaseHandler.getPreviousPOBIdSubmitted(String.valueOf(startTime),
					String.valueOf(endTime));
			
			
			if(preSid != null)
			{
				for(int j =0;j<preSid.length;j++)
				{
					
					if(!checkMonth)
					{
						
						HashMap<String, Integer> skus = sandiskDatabaseHandler.getAllCurrentMonthSKU(String.valueOf(preSid[j]));
						
						Set<String> keys =skus.keySet();
						
						for(String key:keys)
						{
							String formFac = sandiskDatabaseHandler.getAllSeriesByNewSKU(key,skuHeaders.get("Form Factor"));
							
							if(formFactor != null)
							{
								if(!formFactor.contains(formFac))
									continue;
							}
							
							preCount = preCount + skus.get(key);
						}
						
						
					}
					else
					{
						preCount = preCount + sandiskDatabaseHandler.getPOBRevenueTotalBySid(String.valueOf(preSid[j]));
					}
					
					
				}
				
			}
		}
			
		
		catch(Exception e)
		{
			e.printStackTrace();
			t.send(new HitBuilders.ExceptionBuilder()
					.setDescription(
							new StandardExceptionParser(getApplicationContext(), null) // Context and optional
							                                        // collection of package names
							                                        // to be used in reporting the
							                                        // exception.
									.getDescription(Thread.currentThread().getName(), // The name
																						// of the
																						// thread on
																						// which the
																						// exception
																						// occurred.
											e)).setFatal(false) // The exception is not fatal.
					.build());
		}
		
	}
	
	
	
	/**
	 * Counts only Sundays, from curday through the last day of the month with both ends included;
	 * month is 1-based. In March 2024 the Sundays fall on 3, 10, 17, 24 and 31, so a call with
	 * curday 10 returns 4. A curday past the month's end gives 0.
	 */
	public int countWeekendDays(int year, int month, int curday) {
       

		Calendar calendar = Calendar.getInstance();
         // Day 1 is set before reading the month length, so the length is that of the requested
         // month.
         calendar.set(year, month-1, 1);
   
         int daysInMonth = calendar.getActualMaximum(Calendar.DATE);
         int count=0;
         for (int day = curday;day<=daysInMonth; day++) {
             calendar.set(year, month - 1, day);
             int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
             if(dayOfWeek == Calendar.SUNDAY){
                   count++;
             }
         }

         return count;
	}

	
	
	 /**
	  * Prepares one cleared flag per form factor and makes the drop-down button open the checkbox
	  * popup. If allFormFactor is null the allocation throws, and the catch shows a message and
	  * closes the activity.
	  */
	 private void addSpinnerItems() {

		 try
		 {
			 checkSelected = new boolean[allFormFactor.length];
			 
			 for(int i=0;i< checkSelected.length;i++)
			 {
				 checkSelected[i] = false;
			 }
			 
			 
			 createButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					initiatePopUp(allFormFactor, SelectBox);
				}
			 });
		 	
		 } 
		 catch(Exception e)
		 {
			 e.printStackTrace();
			 ToastUserMessage.message(ReportSalesSummaryActivity.this, "No form factor found");
			 finish();
		 }
		 
	    }
	 
	 /**
	  * Shows the form factor checklist as a full-width popup anchored under relativeLayout1. Each
	  * call builds a new adapter over the same static checkSelected, so the boxes reopen in their
	  * last state. Filtering happens on each box click, and the OK button only closes the popup.
	  */
	 private void initiatePopUp(String[] items, TextView tv) {
	    	
	    	try
	    	{
	    		
	    		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		        final LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.pop_up_window_with_button,
		                (ViewGroup) findViewById(R.id.PopUpView));
	
		        RelativeLayout layout1 = (RelativeLayout)findViewById(R.id.relativeLayout1);
		        
		        // The final true makes the popup focusable.
		        pw = new PopupWindow(layout,ViewGroup.LayoutParams.MATCH_PARENT, 
						ViewGroup.LayoutParams.WRAP_CONTENT, true);
	
		        pw.setBackgroundDrawable(new BitmapDrawable());
		        
		        pw.setTouchable(true);
		        pw.setOutsideTouchable(true);
		        pw.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		        
		      pw.setTouchInterceptor(new View.OnTouchListener() {
			    	    @Override
			    	    public boolean onTouch(View v, MotionEvent event) {
			    	        // A touch outside the popup closes it, and the touch is consumed.
			    	        if(event.getAction() == MotionEvent.ACTION_OUTSIDE){
			    	        	pw.dismiss();
			    	            return true;
			    	        }
			    	        return false;
			    	    }
			    	});
		      
		      pw.setContentView(layout);
		      pw.showAsDropDown(layout1);
		      
		        
		        ListView list = (ListView)layout.findViewById(R.id.dropDownList);
		        adapter = new DropDownListAdapter(this, items,tv);
		        
		        list.setAdapter(adapter);
		        
		        Button okButton =  (Button)layout.findViewById(R.id.okButton);
		        okButton.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						pw.dismiss();
					}
				});
		        
	    	}
	    	catch(Exception e)
	    	{
	    		e.printStackTrace();
	    		t.send(new HitBuilders.ExceptionBuilder()
				.setDescription(
						new StandardExceptionParser(getApplicationContext(), null) // Context and optional
						                                        // collection of package names
						                                        // to be used in reporting the
						                                        // exception.
								.getDescription(Thread.currentThread().getName(), // The name
																					// of the
																					// thread on
																					// which the
																					// exception
																					// occurred.
										e)).setFatal(false) // The exception is not fatal.
				.build());
	    	}
	     }
	    	
	 
	 /**
	  * Lists form factor names with checkboxes. Row state lives in the activity's checkSelected
	  * array, not in the adapter, so each row, recycled or new, is reset from that array every
	  * time it is bound.
	  */
	 public class DropDownListAdapter extends BaseAdapter {

			private String[] mListItems;
			private LayoutInflater mInflater;
			private ViewHolder holder;
			private TextView mSelectedItems;
			/**
			 * Running count of checked boxes, changed by one on each toggle.
			 */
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
			public Object getItem(int position) {
				return null;
			}

			@Override
			public long getItemId(int position) {
				return 0;
			}
			
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {

				// Holder pattern: a new row stores its views in its tag, and a recycled row gets
				// them back from there.
				if (convertView == null) {
					convertView = mInflater.inflate(R.layout.drop_down_list_row, null);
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

				// A new listener is set on every bind so that it captures this row's position.
				holder.chkbox.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!checkSelected[position1]) {
							checkSelected[position1] = true;
							++selectedCount;
						} else {
							checkSelected[position1] = false;
							--selectedCount;
						}
						
						String selected = "";
						
						boolean flag = false;
						
						// The selection is rebuilt in allFormFactor order, not click order, as a
						// comma-joined string; for example, with A, B and C listed and A and C
						// checked, the label reads "A,C". A name that itself contains a comma is
						// split into two filter entries.
						for(int i=0;i<allFormFactor.length;i++)
						{
							if(checkSelected[i])
							{
								selected = selected + allFormFactor[i];
								selected = selected +",";
								flag = true;
							}
							
						}
						
						if(flag)
						{
							// Drops the trailing comma.
							selected = selected.substring(0, selected.length()-1);
							
							SelectBox.setText(selected);
							String values[] = selected.split(",");
							getOfflineSKUAndVolume(Arrays.asList(values));
							getOfflineData(Arrays.asList(values));
							
							// Copied into an ArrayList because the list from Arrays.asList has a
							// fixed size, and the none-checked branch calls clear() on
							// formFactorGlobal.
							formFactorGlobal =  new ArrayList<String>(Arrays.asList(values));
							
							refreshData(formFactorGlobal);
							
						}
						else
						{
							
							SelectBox.setText("-All-");
							getOfflineSKUAndVolume(null);
							// An empty filter makes refreshData include every form factor.
							formFactorGlobal.clear();
							pobListId.removeAllViews();
							refreshData(formFactorGlobal);
							getOfflineData(null);
							
						}
					}

				});

				// setChecked does not fire the click listener, so restoring a recycled row does
				// not toggle its flag.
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
	 * Builds a table row of three equal cells holding a series, its newline-joined SKUs and their
	 * volumes, and adds each cell to allCodeEds.
	 */
	private void addNewCode(String  series,String code,String volume) {
		try
		{
			TableRow ll = new TableRow(this);
			ll.setLayoutParams(params);
			
			TextView t = new TextView(this);
			t.setGravity(Gravity.CENTER);
			t.setText(series);
			t.setBackgroundColor(Color.WHITE);
			t.setTextSize(15);
			t.setLayoutParams(params2);
			t.setTypeface(tfNormal);
			t.setBackgroundResource(R.drawable.sku_cell_shape);
			ll.addView(t);
			allCodeEds.add(t);
			
			
			TextView t1 = new TextView(this);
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
			
			TextView t2 = new TextView(this);
			t2.setGravity(Gravity.CENTER);
			t2.setText(volume);
			t2.setTypeface(tfNormal);
			t2.setBackgroundColor(Color.WHITE);
			t2.setTextSize(15);
			t2.setLayoutParams(params2);
			t2.setBackgroundResource(R.drawable.sku_cell_shape);
			ll.addView(t2);
			allCodeEds.add(t2);
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
	}
	
	
	/**
	 * Returns epoch seconds for midnight GMT on the first day of the given 1-based month, padding
	 * the month to two digits so the abutting pattern parses. For example (2024, 3) builds
	 * 20240301000000 and returns 1709251200. A parse failure is sent to the tracker and 0 is
	 * returned.
	 */
	private long getUnixTimeFromDate(int y, int month) 
	{
		long millis = 0;
		try {
			
			String year = String.valueOf(y);
			
			String mon,date;
			
			if(month >= 10)
			{
				mon = String.valueOf(month);
			}
			else
			{
				 mon = "0"+String.valueOf(month);
			}
			
			date = "01";
			
			
			DateFormat dfm = new SimpleDateFormat("yyyyMMddHHmmss");
			dfm.setTimeZone(TimeZone.getTimeZone("GMT"));  // set the timezone according to your need
			millis = dfm.parse(year+mon+date+"000000").getTime();
			
		}
		catch (Exception e) {
			e.printStackTrace();
			t.send(new HitBuilders.ExceptionBuilder()
					.setDescription(
							new StandardExceptionParser(getApplicationContext(), null) // Context and optional
							                                        // collection of package names
							                                        // to be used in reporting the
							                                        // exception.
									.getDescription(Thread.currentThread().getName(), // The name
																						// of the
																						// thread on
																						// which the
																						// exception
																						// occurred.
											e)).setFatal(false) // The exception is not fatal.
					.build());
		}
		
		return millis/1000;
		
	}
	
	
	
	/**
	 * Parses a d-M-yyyy string, as built by DatePickerFragment, into midnight GMT of that day, in
	 * milliseconds rather than the seconds the other time helpers return. Day and month are padded
	 * to two digits. With flag true, the padded dd-MM-yyyy form is stored in dateIndex or
	 * dateToIndex according to isFrom. For example "5-3-2024" stores "05-03-2024" and returns
	 * 1709596800000. It is static so the fragment can call it, and a failure only prints and
	 * returns 0.
	 */
	private static long getUnixTimeFromDate(String time,boolean flag, boolean isFrom) 
	{
			long millis = 0;
			try {
				
				String[] parts = time.split("-");
				
				int val = Integer.parseInt(parts[0]);
				
				// k is 0 for a day below 10, which then gets a leading zero.
				int k = val/10;
				
				String date;
				
				if(k == 0)
				{
					date = "0" + parts[0];
				}
				else
				{
					date = parts[0];
				}
				
				String mon;
				
				if(parts[1].length()==1)
				{
					mon = "0"+parts[1];
				}
				else
				{
					mon = parts[1];
				}
				
				
				String year = parts[2];
			
				
				if(flag && isFrom)
				{
					dateIndex = date+"-"+mon+"-"+year;
				}
				else if(flag && !isFrom)
				{
					dateToIndex = date+"-"+mon+"-"+year;
				}

				
				
				DateFormat dfm = new SimpleDateFormat("yyyyMMddHHmmss");
				dfm.setTimeZone(TimeZone.getTimeZone("GMT"));  // set the timezone according to your need
				millis = dfm.parse(year+mon+date+"000000").getTime();
	
			}
			catch (Exception e) {
				e.printStackTrace();
				
			}
			
			return millis;
	
}
	
	
	/**
	 * Pads the month to two digits as getUnixTimeFromDate does, and returns epoch seconds, or 0
	 * after a parse failure is sent to the tracker.
	 */
	private long getLastUnixTimeFromDate(int y, int month, int day) 
	{
		long millis = 0;
		
		try {
			String year = String.valueOf(y);
			
			String mon;
			if(month >= 10)
			{
				mon = String.valueOf(month);
			}
			else
			{
				 mon = "0"+String.valueOf(month);
			}
			
			String date = String.valueOf(day);
			
			DateFormat dfm = new SimpleDateFormat("yyyyMMddHHmmss");
			dfm.setTimeZone(TimeZone.getTimeZone("GMT"));  // set the timezone according to your need
			// The day is not padded. That is fine only because the sole callers pass monthDays
			// values, which are always two digits. For example (2024, 2, 29) gives
			// "20240229235959", the last day of the month at 23:59:59 GMT.
			millis = dfm.parse(year+mon+date+"235959").getTime();
		}
		catch (Exception e) {
			e.printStackTrace();
			t.send(new HitBuilders.ExceptionBuilder()
					.setDescription(
							new StandardExceptionParser(getApplicationContext(), null) // Context and optional
							                                        // collection of package names
							                                        // to be used in reporting the
							                                        // exception.
									.getDescription(Thread.currentThread().getName(), // The name
																						// of the
																						// thread on
																						// which the
																						// exception
																						// occurred.
											e)).setFatal(false) // The exception is not fatal.
					.build());
		}
		
		return millis/1000;
		
	}
	

	/**
	 * Tags this screen and sends a view hit each time the activity starts; onCreate, which runs
	 * first, sets t.
	 */
	@Override
	public void onStart() {
		super.onStart();
		// Analytics code
		t.setScreenName("Sales Report Page");
		t.send(new HitBuilders.AppViewBuilder().build());
	}

	@Override
	public void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
	
	@Override
	public void onDestroy() {
		
		super.onDestroy();
		
	}
	
	/**
	 * Replaces the action bar title with a custom view reading "Sales Report"; any failure is sent
	 * to the tracker.
	 */
	public void setCustomActionBar() {
		
		try
		{
			
			LayoutInflater mInflater = LayoutInflater.from(this);
			
			View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);
			
			TextView mActionBarSubmit = (TextView)mCustomView.findViewById(R.id.title_text);
			mActionBarSubmit.setText("Sales Report");
			
					
			actionBar.setCustomView(mCustomView);
			actionBar.setDisplayShowCustomEnabled(true);
	
		}
		catch(Exception e)
		{
			e.printStackTrace();
			t.send(new HitBuilders.ExceptionBuilder()
					.setDescription(
							new StandardExceptionParser(getApplicationContext(), null) // Context and optional
							                                        // collection of package names
							                                        // to be used in reporting the
							                                        // exception.
									.getDescription(Thread.currentThread().getName(), // The name
																						// of the
																						// thread on
																						// which the
																						// exception
																						// occurred.
											e)).setFatal(false) // The exception is not fatal.
					.build());
		}
		
	}
	
	/**
	 * Rebuilds the summary: one row per given form factor with its total from allFormFactorValues,
	 * or 0 when there is none, then a Total row with the sum of the shown rows. For example, a
	 * total of 8 for A and none for B gives A - 8, B - 0 and Total - 8.
	 */
	public void addDynamicTextView(String values[])
	{
		pobListId.removeAllViews();
		int totalSalesCount = 0;
		
		for(int i=0;i<values.length; i++)
		{
			int index = Arrays.asList(allFormFactor).indexOf(values);
			
			TableRow ll = new TableRow(this);
			ll.setLayoutParams(params);
			
			TextView t = new TextView(this);
			t.setGravity(Gravity.LEFT);
			t.setTextSize(15);
			t.setLayoutParams(params2);
			t.setTypeface(tfNormal);
			t.setBackgroundResource(R.drawable.sku_cell_shape);
			
			if(allFormFactorValues.get(values[i])==null)
			{
				t.setText(values[i] + "  =   0");
				pobListId.addView(dynamicView(values[i], String.valueOf(0)));
				
			}
			else
			{
				pobListId.addView(dynamicView(values[i],String.valueOf(allFormFactorValues.get(values[i]))));
				t.setText(values[i] + "  =  " + String.valueOf(allFormFactorValues.get(values[i])));
				totalSalesCount = totalSalesCount + allFormFactorValues.get(values[i]);
			}
			
			Log.i("Final Counts", values[i] + " " + allFormFactorValues.get(values[i]));
			
		}
		
		
		// dynamicView checks for the label "Total ", with its trailing space, to colour this row.
		pobListId.addView(dynamicView("Total ", String.valueOf(totalSalesCount)));
	}
	
	/**
	 * Returns a row of three equal-weight cells: the label, a dash and the value. Only the exact
	 * label "Total " gets green text in all three cells.
	 */
	public  TableRow dynamicView(String label, String value) 
	{
		TextView tt = new TextView(this); 
		tt.setGravity(Gravity.LEFT); 
		tt.setText(label); 
		tt.setTextSize(15); 
		tt.setLayoutParams(new TableRow.LayoutParams( TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT, 0.5f)); 
		
		TextView tt2 = new TextView(this); 
		tt2.setGravity(Gravity.CENTER); 
		tt2.setTextSize(15); 
		tt2.setLayoutParams(new TableRow.LayoutParams( TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT, 0.5f)); 
		tt2.setText("-");
		
		TextView tt3 = new TextView(this); 
		tt3.setGravity(Gravity.CENTER); 
		tt3.setText(value);
		tt3.setTextSize(15); 
		tt3.setLayoutParams(new TableRow.LayoutParams( TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT, 0.5f));
		
		if(label.equals("Total "))
		{
			tt.setTextColor(Color.parseColor("#0db254"));
			tt2.setTextColor(Color.parseColor("#0db254"));
			tt3.setTextColor(Color.parseColor("#0db254"));
		}
		
		TableRow ll2 = new TableRow(this); 
		ll2.setLayoutParams(new TableRow.LayoutParams( TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.WRAP_CONTENT)); 
		ll2.addView(tt); 
		ll2.addView(tt2); 
		ll2.addView(tt3);	
		
		return ll2;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) { 
	    // The home arrow enabled in onCreate closes the report.
	    switch (menuItem.getItemId()) {
	    case android.R.id.home:	
	    	finish();
	        return true;	       
	    default:
	        return super.onOptionsItemSelected(menuItem);
	    }
	}
	
	
	 
	    
	    /**
	     * Shows one group per bill number key, with that bill's sales rows as children. It holds
	     * the activity's own list and map rather than copies, so refreshData's in-place clearing
	     * changes what it serves until the new adapter is set.
	     */
	    public class CustomExpandableListAdapter extends BaseExpandableListAdapter
	    {

	        private Context _context;
	        private List<String> _listDataHeader; // header titles
	        // child rows keyed by header title
	        private HashMap<String, List<POBCodeBean>> _listDataChild;

	        Context context;
	    	int type;
	    	
	    	public List<POBCodeBean> filteredData = new ArrayList<POBCodeBean>(); 	

		    private List<POBCodeBean> originalData;
		    
		    private class ViewHolder {  
		    	 
		    	 TextView code,volume,sales,bill_no;
		   }
		    
		    
		    public CustomExpandableListAdapter(Context context, List<String> listDataHeader, HashMap<String, List<POBCodeBean>> listChildData) {

		        this._context = context;
		        this._listDataHeader = listDataHeader;
		        this._listDataChild = listChildData;
		    }

		   
			@Override
	        public Object getChild(int groupPosition, int childPosititon) {
	            // Children are looked up by the group's key in the map; refreshData adds each key
	            // to the list and the map together, so the key is present.
	            return this._listDataChild.get(this._listDataHeader.get(groupPosition)).get(childPosititon);
	        }

	        @Override
	        public long getChildId(int groupPosition, int childPosition) {
	            return childPosition;
	        }

	        @Override
	        public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

	        	final POBCodeBean childText = (POBCodeBean) getChild(groupPosition, childPosition);

	            // Only a null convertView is inflated; a recycled row is rebound through
	            // findViewById each time.
	            if (convertView == null) {

	                LayoutInflater infalInflater = (LayoutInflater) this._context
	                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	                convertView = infalInflater.inflate(R.layout.liza_sku_table_list_content, null);
	                
	            }
	        
	            TextView code = (TextView)convertView.findViewById(R.id.code);
	            TextView volume = (TextView)convertView.findViewById(R.id.volume);
	            TextView net_sales = (TextView)convertView.findViewById(R.id.net_sales);
	            
	            // The code view shows the SKU's series, the volume view shows the SKU code, and
	            // the net_sales view shows the volume.
	            code.setText(sandiskDatabaseHandler.getAllSeriesByNewSKU(childText.getCode(),skuHeaders.get("Series")));
	            volume.setText(childText.getCode());
	            net_sales.setText(childText.getstrVolume());
	            
	            return convertView;
	        }

	        @Override
	        public boolean areAllItemsEnabled () {
				return true;
				}
	    		
	    		public boolean isEnabled(int position) {
	    				return true;
	    				}

	            @Override
	            public int getChildrenCount(int groupPosition) {
	                return this._listDataChild.get(this._listDataHeader.get(groupPosition)).size();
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
	            public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
	                String headerTitle = (String) getGroup(groupPosition);
	                
	                if (convertView == null) {
	                    LayoutInflater infalInflater = (LayoutInflater) this._context
	                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	                    convertView = infalInflater.inflate(R.layout.list_group, null);
	                }
	                
	                TextView lblListHeader = (TextView) convertView.findViewById(R.id.lblListHeader);
	                TextView lblListHeaderCount = (TextView) convertView.findViewById(R.id.lblListHeaderCount);
	                ImageView expandableImageView = (ImageView)convertView.findViewById(R.id.indicatorImageView);
	                
	                lblListHeader.setText(headerTitle);
	                
	              // The arrow points up while the group is open.
	              if(isExpanded)
	                {
	                	expandableImageView.setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp);
	                }
	                
	               else
	                {
	                	expandableImageView.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp);
	                }
	               	                
	                // The unit count is the summed volume of this bill from skuHeadersCount, for
	                // example "12 units".
	                lblListHeaderCount.setText(String.valueOf(skuHeadersCount.get(headerTitle)) +" units");
	                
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
	    	}
	    
	    
	    
	    /**
	     * Array adapter over sales rows with a case-insensitive SKU code filter. originalData
	     * keeps a copy of the starting rows, so every filter runs against the full set, while
	     * filteredData holds what getView draws.
	     */
	    public class RegisterSalesAdapter extends ArrayAdapter<POBCodeBean>  implements Filterable{
		    Context context;
			int type;
			
			public List<POBCodeBean> filteredData = new ArrayList<POBCodeBean>(); 	
	
	
		    private List<POBCodeBean> originalData;
		    private ItemFilter mFilter;

		    private class ViewHolder {
		    	TextView code;
		    	TextView volume;
		    	TextView sales;
		    }
	    
		    RegisterSalesAdapter(Context c, List<POBCodeBean> activityName) {
			       super(c, R.layout.acer_sku_table_list_content, activityName);
			       this.context=c;
			       // filteredData starts as the same list the ArrayAdapter uses.
			       this.filteredData=activityName;
			      
			       originalData=new ArrayList<POBCodeBean>();
			       originalData.addAll(activityName);
			       
			    }

			 @Override
			    public View getView(final int position, View convertView, ViewGroup parent) {
						
				 	View row=convertView;
				    ViewHolder holder=null;
				     
				    if(row==null)
				    {
				    	LayoutInflater inflater=((Activity)context).getLayoutInflater();
				        row=inflater.inflate(R.layout.liza_sku_table_list_content, parent, false);
				        holder=new ViewHolder();		       	       
	        	       
		        	   holder.code=(TextView)row.findViewById(R.id.code);
		        	   holder.volume=(TextView)row.findViewById(R.id.volume);
		        	   
		        	   holder.sales=(TextView)row.findViewById(R.id.net_sales);
				        	   
				        	row.setTag(holder);
				           }
				           else
				           {
				               holder=(ViewHolder)row.getTag();
				           }
				         
				           // As in the expandable list, the volume view shows the series, code
				           // shows the SKU code, and sales shows the volume.
				           holder.volume.setText(sandiskDatabaseHandler.getAllSeriesByNewSKU(filteredData.get(position).getCode(),skuHeaders.get("Series")));
				           holder.code.setText(filteredData.get(position).getCode());
				           holder.sales.setText(filteredData.get(position).getstrVolume());
				           
				           System.out.println(filteredData.get(position).getBill_number());
				           
				    return row;
			    
			 }
	
	    		@Override
	    		public Filter getFilter() {
		  	        if (mFilter == null) {
		  	            mFilter = new ItemFilter();
		  	        }
		  	        return mFilter;
		  	    }
	    		
	    		@Override
	    		public boolean areAllItemsEnabled () {
				return true;
				}
	    		
	    		@Override
	    		public boolean isEnabled(int position) {
	    				return true;
	    				}
			
			    private class ItemFilter extends Filter 
			    {
			        @Override
			        protected FilterResults performFiltering(CharSequence constraint) {
			
			        	// Substring match on the lowercased SKU code; for example "ab" keeps the
			        	// code "XABC1". An empty constraint returns every original row.
			        	String filterString = constraint.toString().toLowerCase();
			 
			            FilterResults results = new FilterResults();
			 
			            final List<POBCodeBean> list = originalData;
			
			            int count = list.size();
			            final ArrayList<POBCodeBean> nlist = new ArrayList<POBCodeBean>(count);
			          
			            String filterSKU;
			
			            if(filterString != null && filterString.length() > 0)
			            {
			
			            for (int i = 0; i < count; i++) 
			            {
			            	filterSKU = list.get(i).getCode();
			            	
			                if (filterSKU.toLowerCase().contains(filterString)) 
			                {
			                    nlist.add(list.get(i));
			                }
			            }
			            results.values = nlist;
			            results.count = nlist.size();
			            
			            }
			            else
			            {
			            	// No filter implemented we return all the list
			                synchronized(this)
			                {
			                    results.values = originalData;
			                    results.count = originalData.size();
			                }
			            }
			            
			            return results;
			        }
			
			        @Override
			        protected void publishResults(CharSequence constraint, FilterResults results)
			        {
			            //noinspection unchecked
			        	filteredData = (ArrayList<POBCodeBean>) results.values;
			            // filteredData now points at the results; the ArrayAdapter's own list is
			            // then cleared and refilled from it so that the two agree.
			            notifyDataSetChanged();
			            clear();
			            int l = filteredData.size();
			            for(int i=0;i<l;i++)
			            {
			                add(filteredData.get(i));
			            }
			              notifyDataSetInvalidated();
			        }
			
			    }
		}
	
	
	/**
	 * Date picker for either range field. isFrom selects the target: the from field and dateIndex,
	 * or the to field and dateToIndex. It is saved in the instance state so that a recreated
	 * fragment keeps the same target.
	 */
	@SuppressLint("ValidFragment")
	public static class DatePickerFragment extends DialogFragment
    implements DatePickerDialog.OnDateSetListener {
		
		boolean isFrom;
	 	
		
		/**
		 * The framework uses this constructor when it recreates the fragment, and isFrom then
		 * comes back from the saved state in onCreateDialog.
		 */
		public DatePickerFragment()
		{}
	
    	@SuppressLint("ValidFragment")
		public DatePickerFragment(boolean isFrom)
    	{
    		this.isFrom = isFrom;
    	}
    	
    	/**
    	 * Today's date at the time the dialog was built, with the month 0-based; onDateSet
    	 * compares the chosen date with it.
    	 */
    	int tday, tmonth, tyear;
    
		@Override
		public void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
			outState.putBoolean("isFrom", isFrom);
		}

	    @Override
	    public Dialog onCreateDialog(Bundle savedInstanceState) {
			if (savedInstanceState != null)
				isFrom = savedInstanceState.getBoolean("isFrom");
	        // Use the current date as the default date in the picker
	        final Calendar c = Calendar.getInstance();
	        tyear = c.get(Calendar.YEAR);
	        tmonth = c.get(Calendar.MONTH);
	        tday = c.get(Calendar.DAY_OF_MONTH);
	
	        // Create a new instance of DatePickerDialog and return it
	        
	        DatePickerDialog dia = new DatePickerDialog(getActivity(), this, tyear, tmonth, tday);
	        
	        Calendar calendar = Calendar.getInstance();
	        // Selectable dates run from 90 days ago up to now.
	        dia.getDatePicker().setMaxDate(calendar.getTimeInMillis());
	        
	        calendar.add(Calendar.DATE, -90);
	        dia.getDatePicker().setMinDate(calendar.getTimeInMillis());
	        
	        return dia;
	    }
	
	    public void onDateSet(DatePicker view, int year, int month, int day) 
	    {
	    	 // Both strings are d-M-yyyy with the month made 1-based. Because oDate is converted
	    	 // with flag true, its padded form is stored in dateIndex or dateToIndex before any
	    	 // text changes, so the watcher sees the new value.
	    	 String oDate = String.valueOf(day)+"-"+String.valueOf(month+1)+"-"+String.valueOf(year);
	    	 String cDate = String.valueOf(tday)+"-"+String.valueOf(tmonth+1)+"-"+String.valueOf(tyear);
		     
		     
		     long orDate = getUnixTimeFromDate(oDate,true,isFrom);
		     long cuDate = getUnixTimeFromDate(cDate,false,isFrom);
		     
		     
		     Calendar c = Calendar.getInstance();
			 long preLastUnixTime = (System.currentTimeMillis()/ 1000)-(10*24*60*60);
			 c.setTimeInMillis(preLastUnixTime*1000);
			 
		      int pyear = c.get(Calendar.YEAR);
		      int pmonth = c.get(Calendar.MONTH);
		      int pday = c.get(Calendar.DAY_OF_MONTH);
			 
			 String pDate = String.valueOf(pday)+"-"+String.valueOf(pmonth+1)+"-"+String.valueOf(pyear);
			
		     long prDate = getUnixTimeFromDate(pDate,false,isFrom);
		    
		     
		     if(isFrom)
		     {
		    	 // A chosen day later than the dialog's today clears the field, marks it with an
		    	 // error and empties dateIndex; while dateIndex is empty, later watcher calls skip
		    	 // the query.
		    	 if(cuDate < orDate)
			     {
			    	 
			    	 fromDateText.setText("");
	    			 fromDateText.setError("");
	    			 dateIndex = "";
			     }
			     
			     else if(cuDate >= orDate)
			     {
			    	 // The field shows the unpadded d-M-yyyy form, while queries use the padded
			    	 // copy already stored in dateIndex.
			    	 fromDateText.setText(day+"-"+(month+1)+"-"+year);
			     }
		     }
		     else
		     {
		    	 if(cuDate < orDate)
			     {

			    	 toDateText.setText("");
	    			 toDateText.setError("");
	    			 dateToIndex = "";
			    	 
			     }
			     
			     else if(cuDate >= orDate)
			     {
			    	 toDateText.setText(day+"-"+(month+1)+"-"+year);
			     }
		     }
	    }
}

	
	
}
