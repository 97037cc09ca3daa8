/*
 * Shows sales entries stored in the local database for either the current or the previous calendar
 * month, grouped under one header row per day, with a revenue total and a search box that narrows
 * the list by sub-dealer name. onCreateView finds the views, fills the search suggestions with
 * customer names, sets February's length for leap years and then calls getOfflineData.
 * getOfflineData rebuilds reportList from the database and installs a fresh
 * LastPOBReportListAdapter. The two month tabs flip checkMonth, reload the data and then reapply
 * the typed search text. The adapter's filter rebuilds the visible rows and pushes a new total
 * back through setTotal.
 */
package in.garmevo.pulse;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import in.garmevo.pulse.POJO.CustomerListBean;
import in.garmevo.pulse.POJO.POBCodeBean;
import in.garmevo.pulse.POJO.ReviewPOBReportBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.util.FontUtil;
import in.garmevo.pulseapp.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

/**
 * Fragment state is shared between the view setup, the tab listeners and getOfflineData:
 * checkMonth picks the month, and reportList, ad and timeValue are replaced or cleared on every
 * reload.
 */
public class MonthlySalesReport extends Fragment{
	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editsharedPreferences;
	
	Toolbar topToolBar;
	ImageView toolbarimg;
	LastPOBReportListAdapter ad;
    String GUID;
    Intent intent;
    boolean isFirstTime;
    String[] sku, cust_name, sid, cid,guid,timeText;
	private static String[] dbSKU = null;
	private static String[] dbRevenue = null;
	private static String[] dbcVolume = null;
	ListView lv;
	Typeface tfBlack, tfBold, tfNormal, tfBoldItalic;
	ActionBar actionBar;
	List<ReviewPOBReportBean> reportList;
	List<CustomerListBean> subdealerList;
	FacesDatabaseHandler sandiskDatabaseHandler;
	List<POBCodeBean> pobList;
	List<POBCodeBean> pobReposrtList;
	AutoCompleteTextView autoSearch;
	ArrayList<String> allSubDealer;
	/**
	 * Maps each formatted day label to itself, so each day is kept once, in the order it is first
	 * seen; getOfflineData clears it on every reload.
	 */
	LinkedHashMap<String, String> timeValue=new LinkedHashMap<String,String>();
	TextView headCur, headPrev, curSales, totalRevenue;
	/**
	 * True selects the current month and false selects the previous month; each tab click sets it
	 * before calling getOfflineData.
	 */
	public boolean checkMonth = true;
	/**
	 * Day counts for January to December, indexed by month minus one; onCreateView raises February
	 * to 29 when the current year is a leap year.
	 */
	int monthDays[]={31,28,31,30,31,30,31,31,30,31,30,31};
	/**
	 * Static, so every instance of this fragment shares it; onCreateView reloads it from
	 * preferences before setCustomActionBar reads it.
	 */
	private static Boolean isPitchAlreadyRunning = false;
	private static String endTime="0";
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.activity_monthly_sales_report,container,false);
		// initialize the toolbar
		topToolBar = (Toolbar) v.findViewById(R.id.toolbar);

		topToolBar.setTitle(""); // clear the default tool bar title

		// show the title in the custom text view of the tool bar
		TextView toolbarTitle = (TextView) topToolBar.findViewById(R.id.toolbar_title);
		toolbarTitle.setText("Monthly Report");

		toolbarimg = (ImageView) topToolBar.findViewById(R.id.toolbar_img);
		
		// For Navigation drawer
		((AppCompatActivity) getActivity()).setSupportActionBar(topToolBar);
		((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		((AppCompatActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_drawer);

        sandiskDatabaseHandler = new FacesDatabaseHandler(getActivity());
		sharedPreferences = getActivity().getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
		editsharedPreferences = sharedPreferences.edit();
		
		// whether a pitch is currently in progress
		isPitchAlreadyRunning = sharedPreferences.getBoolean("isPitchAlreadyRunning", false);
		
		// This must stay after toolbarimg is assigned above, because setCustomActionBar uses that
		// image directly and would fail on null if called earlier.
		setCustomActionBar();
		// initialize the variables

		final DrawerLayout mDrawerLayout = (DrawerLayout) v.findViewById(R.id.drawer_layout);
		final ListView mDrawerList = (ListView) v.findViewById(R.id.left_drawer);

		ViewGroup vg = (ViewGroup) v.findViewById(R.id.container);
		FontUtil.overrideFonts(getActivity(), vg);
		
		sharedPreferences = this.getActivity().getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
		isFirstTime = sharedPreferences.getBoolean("is_first_time_code_search", true);


        // initialize the variables
        lv = (ListView) v.findViewById(R.id.scrole);
        headCur = (TextView) v.findViewById(R.id.headCurrent);
        headPrev = (TextView) v.findViewById(R.id.headPrevious);
        curSales = (TextView) v.findViewById(R.id.currentMonth);
        totalRevenue = (TextView) v.findViewById(R.id.totalRevenue);
        autoSearch=(AutoCompleteTextView)v.findViewById(R.id.SelectBox);
        intent = getActivity().getIntent();
        GUID = intent.getStringExtra("guid");
        
        // get the list of SubDealer
        subdealerList = sandiskDatabaseHandler.getCustomerDataList("","");
        allSubDealer=new ArrayList<String>();
        
        // Each customer name becomes an autocomplete suggestion; the same subdealerList is used
        // later to turn customer ids into names.
        for(CustomerListBean data:subdealerList){
        	allSubDealer.add(data.getCustomerName().toString());
        }
        ArrayAdapter<String>adapter=new ArrayAdapter<String>(getActivity(),R.layout.list_item,R.id.item,allSubDealer);
        autoSearch.setAdapter(adapter);
        
        //get current year is leap year or not
        Calendar cal = Calendar.getInstance();
 		int curyear = cal.get(Calendar.YEAR);
 		// Gregorian leap-year rule: 2024 is divisible by 4 and not by 100, so it is a leap year;
 		// 2100 is not, because it is divisible by 100 but not by 400; 2000 is, because it is
 		// divisible by 400. This matters when the current month is March, because the
 		// previous-month range then ends on February 29 or 28.
 		if (((curyear % 4 == 0) && (curyear % 100 != 0)) || (curyear % 400 == 0)) {
 			monthDays[1]=29;
 		} 
        getOfflineData();
        
        // display
        pobReposrtList = new ArrayList<POBCodeBean>();
		// getOfflineData has already installed an adapter; this rebinds the list to a new adapter
		// built over the same reportList.
		ad = new LastPOBReportListAdapter(getActivity(), R.layout.last_pob_report_list_layout, reportList);
		lv.setAdapter(ad);
		
        autoSearch.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
				try{
					 // Each keystroke filters asynchronously; the filter's publishResults also
					 // recomputes the total shown in totalRevenue.
					 ad.getFilter().filter(cs);
					 }catch (Exception e) {
						 e.printStackTrace();
						}   
					}
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
					}

			@Override
			public void afterTextChanged(Editable arg0) {
				
			}
		});
        
        
        headCur.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				checkMonth = true;
				headCur.setBackgroundResource(R.drawable.curve_shape_light_gray);
				headPrev.setBackgroundResource(R.drawable.curve_shape_dark_gray);
				headCur.setTextColor(Color.parseColor("#ed1c24"));
				headPrev.setTextColor(Color.parseColor("#808284"));
				// getOfflineData replaces the adapter with an unfiltered one, so the current
				// search text is applied again straight after the reload to keep the list matching
				// the search box.
				getOfflineData();
				try {
					ad.getFilter().filter(autoSearch.getText().toString());
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		});
        headPrev.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				checkMonth = false;
				headCur.setBackgroundResource(R.drawable.curve_shape_dark_gray);
				headPrev.setBackgroundResource(R.drawable.curve_shape_light_gray);
				headCur.setTextColor(Color.parseColor("#808284"));
				headPrev.setTextColor(Color.parseColor("#ed1c24"));
				// Same reload-then-refilter order as the current-month tab, but getOfflineData now
				// queries the previous month's range.
				getOfflineData();
				try {
					ad.getFilter().filter(autoSearch.getText().toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
        
		return v;
		
	
	}
	
	/**
	 * Called by the adapter's filter after each filtering pass, so the total follows the rows that
	 * are visible rather than the full month.
	 */
	public void setTotal(int rev)
	{
		
		totalRevenue.setText(String.valueOf(rev));
		
	}
	
	/**
	 *  Converts the first day of the given month (GMT midnight) to unix time
	 * @param year
	 * @param month
	 * @return unix time in seconds
	 */
	private long getUnixTimeFromDate(int year,int month){
		// Starts at 0, so a parse failure returns 0 seconds. Example: year 2024 and month 3 give
		// "20240301000000", which is parsed as GMT midnight on March 1 and divided by 1000 to get
		// seconds.
		long unixTime=0;
		try {
			String k_year=String.valueOf(year);
			String k_month;
			if(month>=10)
				k_month=String.valueOf(month);
			else
				k_month="0"+String.valueOf(month);
			String k_date="01";
	        DateFormat dfm = new SimpleDateFormat("yyyyMMddHHmmss");
	        dfm.setTimeZone(TimeZone.getTimeZone("GMT"));	        
	        unixTime = dfm.parse(k_year+k_month+k_date+"000000").getTime();
	        
		} catch (Exception e) {
			e.printStackTrace();
		}
		return unixTime/1000;
	}
	
	/**
	 * Upper bound of a month: 23:59:59 GMT on the given day, in whole seconds.
	 * Returns 0 if parsing fails.
	 */
	private long getLastUnixTimeFromDate(int year,int month,int date){
		long unixTime=0;
		try {
			String k_year=String.valueOf(year);
			String k_month;
			if(month>=10)
				k_month=String.valueOf(month);
			else
				k_month="0"+String.valueOf(month);
			// This is not zero-padded; the only caller passes a monthDays value of 28 to 31, which
			// always has two digits.
			String k_date=String.valueOf(date);
	        DateFormat dfm = new SimpleDateFormat("yyyyMMddHHmmss");
	        dfm.setTimeZone(TimeZone.getTimeZone("GMT"));	        
	        unixTime = dfm.parse(k_year+k_month+k_date+"235959").getTime();
	        
		} catch (Exception e) {
			e.printStackTrace();
		}
		return unixTime/1000;
	}
	
	String subdealerName;
	@SuppressLint("SimpleDateFormat")
	private void getOfflineData(){
		// Running sum of getAllRevenueBySid over every entry placed in the list; it is written to
		// totalRevenue even if loading fails partway.
		int tRevenue=0;
		try {
			
			reportList=new ArrayList<ReviewPOBReportBean>();
			timeValue.clear();
			
			//get previous date
			Calendar k_prevCal = Calendar.getInstance(); 
			int k_year=k_prevCal.get(Calendar.YEAR);
			// Calendar.MONTH counts from 0, so 1 is added here. January wraps to December of the
			// year before: January 2024 gives month 12 of 2023.
			int k_month=k_prevCal.get(Calendar.MONTH)+1;
			
			if(k_month==1){
				k_month=12;
				k_year=k_year-1;
			}else
				k_month=k_month-1;
			
			//get Current date
			Calendar currentDate = Calendar.getInstance();
			int curyear = currentDate.get(Calendar.YEAR);
			int curmonth = currentDate.get(Calendar.MONTH) + 1;
			int curday = currentDate.get(Calendar.DATE);
			System.out.println("date>>"+curyear+">>"+curmonth+">>"+curday);
			
			// get first date of current Month
			Calendar cal = Calendar.getInstance();
			cal.set(curyear,curmonth-1,1);
			int daysInMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
			System.out.println("total days"+daysInMonth);
			
			long curstartTime=getUnixTimeFromDate(curyear, curmonth);
			cal.setTimeInMillis(curstartTime * 1000);
			Date d=cal.getTime();
			DateFormat f = new SimpleDateFormat("dd-MM-yyyy");
			String dateVal= f.format(d);
			System.out.println("Datee currnt 1stt"+dateVal);
			
			// get previous from and to date
			long startTime=getUnixTimeFromDate(k_year, k_month);
			// The previous month runs from its first second to 23:59:59 GMT on its last day.
			// Example: with a current month of March 2024, this gives 2024-02-29 23:59:59 GMT.
			long endTime=getLastUnixTimeFromDate(k_year, k_month,monthDays[k_month-1]);
			
			List<ReviewPOBReportBean> headerList;
			// The current month passes only its start time and an empty second argument; the
			// previous month passes both bounds.
			if(checkMonth){
				headerList= sandiskDatabaseHandler.getCurrentPOBIdSubmittedByCid(String.valueOf(curstartTime),"");
						
			} else{
				headerList=sandiskDatabaseHandler.getPreviousPOBSidSubmitted(String.valueOf(startTime),String.valueOf(endTime));
				
			}	
				
			// If the query returns no rows, get(0) throws, the catch below takes over, and the
			// list is shown empty with a total of 0.
			System.out.println("customer pojo id>>>"+headerList.get(0).getCid());
				int m=0;
				Calendar c=Calendar.getInstance();
				for(ReviewPOBReportBean data:headerList)
				{
					// Each entry stores its time as Unix seconds in text form. It is formatted as
					// a day label in the device's default time zone, while the month bounds above
					// were built in GMT.
					long curstartTime1=Long.valueOf(data.getDateValue());
					c.setTimeInMillis(curstartTime1 * 1000);
					Date d1=c.getTime();
					DateFormat f1 = new SimpleDateFormat("dd-MMM-yyyy");
					String dateValue= f1.format(d1);
					timeValue.put(dateValue, dateValue);	
					// This overwrites the stored seconds with the day label, so the equality test
					// further down compares labels. m always matches the loop position, so this
					// changes the same bean as data.
					headerList.get(m).setDateValue(dateValue);
					headerList.get(m).setSKUValue(dateValue);	
					m++;
				}
				
			pobList = new ArrayList<POBCodeBean>();
			int j = 0;
			Calendar cal1;
			
			// set the POBCode Values
			Set<String> keys = timeValue.keySet();
			m=0;
			for (String key : keys) {
				System.out.println("Time>>>>>"+timeValue.get(key));
				// Builds a header row. Its SKU text and date are both the day label, its volume,
				// revenue, sub-dealer and customer id are empty, and its head flag is true. The
				// adapter reads that flag to draw the row as a header.
				ReviewPOBReportBean header = new ReviewPOBReportBean(0, timeValue.get(key), "", "", true,timeValue.get(key),"","");
				reportList.add(header);
				cal1=Calendar.getInstance();
				
				// For each day this scans all entries again, so the work grows with the number of
				// days times the number of entries times the number of customers.
				for (int i = 0; i < headerList.size(); i++) {
					System.out.println("customer id>>>>>>"+headerList.get(i).getCid());
					for(CustomerListBean customer:subdealerList)
					{
						// Looks up the display name for the entry's customer id by comparing
						// string forms against each customer in subdealerList.
						if(customer.getCustomerId().toString().equals(headerList.get(i).getCid().toString()))
						{
							subdealerName=customer.getCustomerName().toString();
							System.out.println("customer Name>>>>>>"+subdealerName);
						}
					}
					// if date is same, get sub dealer details from sid
					if(headerList.get(i).getDateValue().equals(timeValue.get(key))) {
						List<POBCodeBean> selectQueryData =sandiskDatabaseHandler.retrievePOBReportBySid(String.valueOf(headerList.get(i).getSid()));
						// The total comes from a separate revenue query for each entry, not from
						// summing the item rows added below.
						tRevenue+=sandiskDatabaseHandler.getAllRevenueBySid(String.valueOf(headerList.get(i).getSid()));
						System.out.println("tRevenue>>>>>"+tRevenue);
						
						for (int k = 0; k < selectQueryData.size(); k++) {
							
							// Builds one item row for each product line: the code is shown as SKU,
							// the volume is turned into text, and the day label and sub-dealer
							// name are copied in so the filter can group rows by them.
							ReviewPOBReportBean data = new ReviewPOBReportBean(headerList.get(i).getSid(),selectQueryData.get(k).getCode(), String.valueOf(selectQueryData.get(k).getVolume()), selectQueryData.get(k).getRevenue(), false,headerList.get(i).getDateValue(),subdealerName,headerList.get(i).getCid());
							reportList.add(data);
							j++;
						}
					}
				}
				m++;
			}
			
			
		} catch (Exception e) {
		e.printStackTrace();	
		}
		
		
		// This runs after the try block, so the total and a fresh adapter are set even when
		// loading fails. The new adapter drops any earlier filter, which is why the tab listeners
		// refilter afterwards.
		totalRevenue.setText(String.valueOf(tRevenue));
		ad = new LastPOBReportListAdapter(getActivity(), R.layout.last_pob_report_list_layout, reportList);
		lv.setAdapter(ad);
	}
	
	

	/**
	 * Adapter for the mixed list of header and item rows. Its filter swaps in a subset of rows and
	 * reports their revenue sum back to the fragment.
	 */
	public class LastPOBReportListAdapter extends ArrayAdapter<ReviewPOBReportBean> implements Filterable {
		Context context;
		List<ReviewPOBReportBean> originalData,filteredData=new ArrayList<ReviewPOBReportBean>();
		private ItemFilter mFilter;

		/**
		 * The items list becomes both the ArrayAdapter's backing list and filteredData.
		 * originalData is a separate copy, so every filtering pass starts from the full set even
		 * after the backing list has been cleared.
		 */
		LastPOBReportListAdapter(Context c, int resourceId,List<ReviewPOBReportBean> items) {
			super(c, resourceId, items);
			this.context = c;
			this.filteredData = items;
			originalData = new ArrayList<ReviewPOBReportBean>();
			originalData.addAll(items);			
		}

		/**
		 * Reads from filteredData, so the position refers to the rows currently shown, not the
		 * full month.
		 */
		public ReviewPOBReportBean getSelectedItem(int position) {
			return filteredData.get(position);
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			ViewHolder holder = null;

			if (row == null) {
				LayoutInflater inflater = ((Activity) context).getLayoutInflater();
				row = inflater.inflate(R.layout.last_pob_report_list_layout, parent, false);
				holder = new ViewHolder();
				holder.sku = (TextView) row.findViewById(R.id.doctorNameId);
				holder.volume = (TextView) row.findViewById(R.id.reportVolumeId);
				holder.revanue = (TextView) row.findViewById(R.id.reportRevenueId);
				holder.table=(TableRow)row.findViewById(R.id.reporttableRowId);
				
				row.setTag(holder);
			} else {
				holder = (ViewHolder) row.getTag();

			}
			ReviewPOBReportBean item=filteredData.get(position);
			
			// Header rows hide the volume and revenue cells. Item rows must set those cells
			// visible again, because a recycled view may last have been used for a header.
			if(item.getHead())
			{
				
				holder.sku.setText(item.getSKUValue());
				holder.volume.setVisibility(View.INVISIBLE);
				holder.revanue.setVisibility(View.INVISIBLE);
				holder.table.setBackgroundResource(R.drawable.curve_shape_dark_gray);
				
			}
			else
			{
				holder.table.setBackgroundColor(Color.parseColor("#ffffff"));
				System.out.println("vol>>"+filteredData.get(position).getVolume()+">>rev>>"+filteredData.get(position).getRevenue());
				holder.sku.setText(item.getSKUValue());
				holder.volume.setText(item.getVolume());
				holder.revanue.setText(item.getRevenue());
				holder.volume.setVisibility(View.VISIBLE);
				holder.revanue.setVisibility(View.VISIBLE);			
				
				}
			return row;

		}
			
			@Override
			public Filter getFilter() 
			{ if (mFilter == null) { mFilter = new ItemFilter(); }
				return mFilter; }
				
			@Override public boolean areAllItemsEnabled() {
			return true; }
			/**
			 * Every row, including the date headers, counts as enabled.
			 */
			@Override public boolean isEnabled(int position) {
			return true; }
				
			
			// Filters by sub dealer name; a matching header row keeps its whole date group
		private class ItemFilter extends Filter {		
			
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				
				// Matching ignores case. An empty search returns originalData unchanged, with its
				// header rows included.
				String filterString = constraint.toString().toLowerCase();
				FilterResults results = new FilterResults();
				List<ReviewPOBReportBean> list = originalData;
				int count = list.size();
				final ArrayList<ReviewPOBReportBean> nlist = new ArrayList<ReviewPOBReportBean>(count);
				if(filterString!=null && filterString.length()>0)
				{
					for(int i=0;i<count;i++)
					{
						// The first row whose sub-dealer contains the search text decides the
						// result. Header rows carry an empty sub-dealer, so a non-empty search
						// matches only item rows.
						if(list.get(i).getSubdealer().toLowerCase().contains(filterString))
						{
							
							if(list.get(i).getHead())
							{
								for(int j=0;j<list.size();j++)
								{	
									if(list.get(j).getDateValue().equals(list.get(i).getDateValue()))
									{
										ReviewPOBReportBean it=new ReviewPOBReportBean(list.get(j).getSid(), list.get(j).getSKUValue(), list.get(j).getVolume(), list.get(j).getRevenue(), list.get(j).getHead(), list.get(j).getDateValue(), list.get(j).getSubdealer(),list.get(j).getCid());
										nlist.add(it);
									}
								}
							}else
							{
								for(int j=0;j<list.size();j++)
								{	
									// Copies every row whose sub-dealer equals the matched row's
									// name exactly. Example: for "sha", if the first match is
									// "Sharma Traders", only that dealer's rows are kept, even if
									// another dealer also contains "sha".
									if(list.get(j).getSubdealer().equals(list.get(i).getSubdealer()))
									{
										ReviewPOBReportBean it=new ReviewPOBReportBean(list.get(j).getSid(), list.get(j).getSKUValue(), list.get(j).getVolume(), list.get(j).getRevenue(), list.get(j).getHead(), list.get(j).getDateValue(), list.get(j).getSubdealer(),list.get(j).getCid());
										nlist.add(it);
									}
								}
							}							
							// Stops after the first match, so only one dealer's rows make up the
							// result.
							break;
						}						
					}
					results.values = nlist;
			        results.count = nlist.size();
				return results;
	            }else
	            {
	            	synchronized(this)
	            	{
	            		results.values=originalData;
	            		results.count=originalData.size();
	            	}
	            	return results;
	         }
	    }
			
			
		@SuppressLint("NewApi")
			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint,FilterResults results) {
				
				// results.values is always nlist or originalData, never the adapter's backing
				// list. clear() therefore empties only the backing list before the results are
				// copied back in.
				filteredData = (ArrayList<ReviewPOBReportBean>) results.values;
				notifyDataSetChanged();
				clear();
				int tot=0;
				int l = filteredData.size();
				for (int i = 0; i < l; i++)
				{
					add(filteredData.get(i));		
					if(!filteredData.get(i).getHead())
					{
					// Only item rows add to the total. Each revenue string must parse as an int,
					// or Integer.parseInt throws NumberFormatException.
					tot+=Integer.parseInt(filteredData.get(i).getRevenue());
					}
				
				}
				
				setTotal(tot);
				notifyDataSetInvalidated();
			}

		}
			private class ViewHolder {
				TextView sku, volume, revanue;
				TableRow table;
				}
	
}

	
	/**
	 * Uses the toolbar image rather than the inflated custom bar, so toolbarimg and
	 * isPitchAlreadyRunning must both be set before this is called.
	 */
	public void setCustomActionBar() {
		// Custom action bar; its image lets the user end a running pitch.
		LayoutInflater mInflater = LayoutInflater.from(getActivity());

		View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);
		TextView mTitleTextView = (TextView) mCustomView
				.findViewById(R.id.title_text);

		// The bar is the toolbar, so its own image is the end-pitch one.
		ImageView img = toolbarimg;

		if (isPitchAlreadyRunning) {
			img.setVisibility(View.VISIBLE);
			img.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							getActivity(), AlertDialog.THEME_HOLO_LIGHT);
					// set message
					alertDialogBuilder.setMessage("Do You Want to end the Pitch.");
					View layout = View.inflate(getActivity(),
							R.layout.custom_pitch_confirm, null);

					Button yesButton = (Button) layout.findViewById(R.id.bYes);
					Button noButton = (Button) layout.findViewById(R.id.bNo);
					alertDialogBuilder.setView(layout);
					// The dialog can't be dismissed by tapping outside it or pressing back; only
					// the Yes or No buttons close it.
					alertDialogBuilder.setCancelable(false);

					final AlertDialog alertDailog = alertDialogBuilder.create();
					alertDailog.show();

					// If user clicks Yes, open the Pitch Submission Form
					yesButton.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							alertDailog.cancel();
							// mark the pitch as no longer running
							editsharedPreferences.putBoolean(
									"isPitchAlreadyRunning", false).commit();
							img.setVisibility(View.GONE);
							// store the pitch end time in shared preferences
							endTime = ToastUserMessage.getUnixTime();
							editsharedPreferences.putString("end_time", endTime)
									.commit();
							// open the pitch submission form
							CustomerPitchWizardQuestionActivity
									.openPendingPitchSubmissionForm(getActivity());
						}
					});

					noButton.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							alertDailog.cancel();
						}
					});

				}
			});
		} else {
			img.setVisibility(View.GONE);
		}

		mTitleTextView.setText("Monthly Report");
	}

}
