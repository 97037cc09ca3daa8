/*
 * Shows, per name, how many days in a chosen date range were marked present, on leave or week off,
 * and how many were not submitted, read from the local attendance database. onCreateView sets the
 * range to the first of the current month through today, and each change to either date text
 * reruns getOfflineAttendanceData. That method queries the database, builds the name keys and the
 * day count, and installs a fresh ManagerAttendaceDateRangeAdapter. DatePickerFragment writes the
 * picked date into the static date views. A search box filters the list by name, and tapping a row
 * opens the detail screen with that row's counts.
 */
package in.garmevo.pulse;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.analytics.Tracker;

import in.garmevo.pulse.POJO.ManagerAttendanceBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.util.GoogleAnalyticsApplication;
import in.garmevo.pulseapp.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

/**
 * The date views and index strings are static so that the static nested DatePickerFragment can
 * write to them without a reference to this fragment.
 */
public class ManagerUserAttendanceDateRangeDashBoardActivity extends Fragment {
	ListView listview;
	ArrayList<ManagerAttendanceBean> rlist=new ArrayList<ManagerAttendanceBean>();
	FacesDatabaseHandler sandiskDatabaseHandler;
	Typeface tfNormal,tfBold;
	String tid;
	/**
	 * Maps each name to its counts under the keys "Start", "Leave" and "Week Off"; the adapter
	 * reads these to fill each row.
	 */
	HashMap<String, HashMap<String, Integer>> listbean;
	
	List<String> names;
	/**
	 * Holds one entry per day of the selected range; only its size is used, as the number of days
	 * each name is measured against.
	 */
	List<Date> dates;
	private static String uid,cookie,token;
	private String url;
	EditText searchEdit;
	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editSharedPreferences;	
	static TextView fromDateText,toDateText;
	static String date,dateIndex,dateToIndex,fromdateIndex;
	ManagerAttendaceDateRangeAdapter adapter;
	Tracker t;
	/**
	 * Rebuilt on every reload; the adapter is built on this same list, so its filter's clear and
	 * add also change it.
	 */
	List<keybean> rspNameKeys=new ArrayList<keybean>();
keybean bean = new keybean();
String dateValue2; 

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	View view = null;
	try {
	
		sharedPreferences = getActivity().getSharedPreferences("garmevo_login_check", Activity.MODE_PRIVATE);
		uid = sharedPreferences.getString("uid", "");
		url = getResources().getString(R.string.GARMEVO_SERVER_URL);
		tfNormal=Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Light.ttf");
		tfBold=Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf");
		cookie = sharedPreferences.getString("Cookie", "");
	    token = sharedPreferences.getString("token", "");
	    
	    GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getActivity().getApplication();
        t = application.getTracker(GoogleAnalyticsApplication.TrackerName.APP_TRACKER);
	view = inflater.inflate(R.layout.manager_attendance_daterange_listview, container, false);

		 listview=(ListView) view.findViewById(R.id.listView);
		 fromDateText=(TextView)view.findViewById(R.id.fromDateId);
		 toDateText=(TextView)view.findViewById(R.id.toDateId);
		 searchEdit=(EditText) view.findViewById(R.id.EditText);
	     sandiskDatabaseHandler=new FacesDatabaseHandler(getActivity());

		// cal becomes midnight on the first of the current month and cal1 becomes the last
		// millisecond of today, so the default range is month-to-date.
		Calendar cal=Calendar.getInstance();
		Calendar cal1=Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
    	cal.set(Calendar.DATE,1);
    	cal1.set(Calendar.MILLISECOND, 59);
		cal1.set(Calendar.SECOND, 59);
		cal1.set(Calendar.MINUTE, 59);
		cal1.set(Calendar.HOUR_OF_DAY, 23);
		Date d = cal.getTime();
		Date d1 = cal1.getTime();
		// Both defaults use zero-padded dd-MM-yyyy, which the parsing helpers below accept as well
		// as the unpadded d-M-yyyy the picker writes.
		dateIndex = new SimpleDateFormat("dd-MM-yyyy").format(d);
		fromdateIndex = new SimpleDateFormat("dd-MM-yyyy").format(d1);
		
		fromDateText.setText(dateIndex);
		toDateText.setText(fromdateIndex);
		listbean=sandiskDatabaseHandler.retrieveManagerAttendanceReportByDate(getUnixTimeFromDate(((fromDateText.getText().toString()))),getUnixTimeFromDateConverter((toDateText.getText().toString())));
		getOfflineAttendanceData();
		
		// Opens the picker in "from" mode; the picked date comes back through
		// DatePickerFragment.onDateSet.
		fromDateText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					fromDateText.setError(null);
					DialogFragment newFragment = new DatePickerFragment(true);
					newFragment.show(getFragmentManager(), "datePicker");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	
		// Any text change, including the empty text set when a picked date is rejected, reloads
		// the list for the new range.
		fromDateText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence cs, int arg1, int arg2,
					int arg3) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				getOfflineAttendanceData();
			}
		});
		
		toDateText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					toDateText.setError(null);
					DialogFragment newFragment = new DatePickerFragment(false);
					newFragment.show(getFragmentManager(), "datePicker");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
		toDateText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence cs, int arg1, int arg2,
					int arg3) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				getOfflineAttendanceData();
			}
		});

					} catch (Exception e) {
		// If any setup step throws, the fragment returns a null view instead of a partly built
		// one.
		view = null;
	}

return view;
}

/**
 * Reloads everything for the current range: the counts map, the name keys, the day list and a new
 * adapter, so callers only need to update the date texts first.
 */
public void getOfflineAttendanceData(){
	String date =fromDateText.getText().toString();
	getUnixTimeFromDate(date);
	// The range runs from midnight GMT of the from date to 18:29:00 GMT of the to date; both
	// bounds are in seconds.
	listbean=sandiskDatabaseHandler.retrieveManagerAttendanceReportByDate(getUnixTimeFromDate(((fromDateText.getText().toString()))),getUnixTimeFromDateConverter((toDateText.getText().toString())));
	names=sandiskDatabaseHandler.getAllManagerRSPName();
	rspNameKeys.clear();
	for (String key : names) 
	{
		keybean keybean=new keybean(key);
		rspNameKeys.add(keybean);
	}
	
	// When the from text is empty, dates keeps the list from the previous call and the day count
	// does not change.
	if(!fromDateText.getText().toString().equals("")){
		dates = getDates(getUnixTimeFromDate(((fromDateText.getText().toString()))),getUnixTimeFromDateConverter((toDateText.getText().toString())));
	}
	
	rlist.clear();
	 listview.invalidateViews();
	// The adapter gets dates.size() as the number of days; e.g. a range of the 1st through the 3rd
	// gives 3.
	adapter =new ManagerAttendaceDateRangeAdapter(getActivity(), R.layout.user_attendance_list, listbean, rspNameKeys,dates.size());
	 adapter.notifyDataSetChanged();
   listview.setAdapter(adapter);
   
   // The search watcher is only attached when the counts map has entries.
   if(listbean.size()>0){
   searchEdit.addTextChangedListener(new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
			
			adapter.getFilter().filter(cs.toString());
		}
		
		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {
			
		}
		
		@Override
		public void afterTextChanged(Editable arg0) {
			
		}
	});
   }
}

/**
 * Reloads on every resume so the list reflects rows stored while another screen was in front.
 */
@Override
public void onResume() {
	super.onResume();
	getOfflineAttendanceData();
}

/**
 * Gets the unix time from date.
 * 
 * @param time
 *            the time
 * @return the unix time from date
 */

private static long getUnixTimeFromDate(String time) {
	long unixTime = 0;
	try {
		// Splits d-M-yyyy on "-", pads a one-digit day or month with a leading zero, and parses
		// yyyyMMdd000000 in GMT; e.g. "5-3-yyyy" parses as "yyyy0305000000".
		String[] dateArry = time.split("-");
		String date;
		String mon;
		if (dateArry[0].length() == 1)
			date = "0" + dateArry[0];
		else
			date = dateArry[0];
		if (dateArry[1].length() == 1)
			mon = "0" + dateArry[1];
		else
			mon = dateArry[1];
		String year = dateArry[2];
		DateFormat dfm = new SimpleDateFormat("yyyyMMddHHmmss");
		dfm.setTimeZone(TimeZone.getTimeZone("GMT"));
		unixTime = dfm.parse(year + mon + date + "000000").getTime();
	}

	catch (Exception e) {
		// A string with fewer than three parts, such as the empty text, throws here and leaves
		// unixTime at 0.
		e.printStackTrace();
	}
	// Returns seconds, which retrieveManagerAttendanceReportByDate and getDates expect.
	return unixTime / 1000;
}

/**
 * Same parsing as the one-argument version, but it returns milliseconds and, when check is true,
 * stores the padded date in dateIndex (dateType true) or dateToIndex (dateType false).
 */
private static long getUnixTimeFromDate(String time, boolean check, boolean dateType) {
	long unixTime = 0;
	try {
		String[] dateArry = time.split("-");
		String date;
		String mon;
		// The day is padded by value rather than by length, so "7" becomes "07"; a non-numeric day
		// throws, and the method then returns 0.
		int dateValue=Integer.parseInt(dateArry[0]);
		int nod = dateValue / 10;
		if (nod == 0)
			date = "0" + dateArry[0];
		
		else
			date = dateArry[0];
		if (dateArry[1].length() == 1)
			mon = "0" + dateArry[1];
		else
			mon = dateArry[1];
		String year = dateArry[2];
		if (check && dateType) {
			dateIndex = date + "-" + mon + "-" + year;

		} else if (check && !dateType) {
			dateToIndex = date + "-" + mon + "-" + year;
		}
		
		DateFormat dfm = new SimpleDateFormat("yyyyMMddHHmmss");
		dfm.setTimeZone(TimeZone.getTimeZone("GMT"));
		unixTime = dfm.parse(year + mon + date + "000000").getTime();
	}

	catch (Exception e) {
		e.printStackTrace();
	}
	// Unlike the other two helpers, the result is not divided by 1000, so it can only be compared
	// with other values from this method.
	return unixTime;
}
/**
 * Parses the end of the range like getUnixTimeFromDate, but at 18:29:00 GMT of that day, and
 * returns seconds.
 */
private static long getUnixTimeFromDateConverter(String time) {
	long unixTime = 0;
	try {
		String[] dateArry = time.split("-");
		String date;
		String mon;
		if (dateArry[0].length() == 1)
			date = "0" + dateArry[0];
		else
			date = dateArry[0];
		if (dateArry[1].length() == 1)
			mon = "0" + dateArry[1];
		else
			mon = dateArry[1];
		String year = dateArry[2];
		DateFormat dfm = new SimpleDateFormat("yyyyMMddHHmmss");
		dfm.setTimeZone(TimeZone.getTimeZone("GMT"));
		// 18:29:00 GMT is 23:59:00 at an offset of +05:30.
		unixTime = dfm.parse(year + mon + date + "182900").getTime();
	}

	catch (Exception e) {
		e.printStackTrace();
	}
	return unixTime / 1000;
}
/**
 * Steps one calendar day at a time from startdate while still before enddate, both in seconds;
 * e.g. midnight of the 1st to 18:29 of the 3rd gives the 1st, 2nd and 3rd. If startdate is not
 * before enddate the list is empty.
 */
public static List<Date> getDates(long startdate, long enddate) {

    List<Date> dates = new ArrayList<Date>();
    Calendar calendar = new GregorianCalendar();
    
    calendar.setTime(new Date(startdate*1000));
    while (calendar.getTime().before(new Date(enddate*1000)))    {
       Date result = calendar.getTime();
       dates.add(result);
       calendar.add(Calendar.DATE, 1);
      }
   return dates;
 }
/**
 * Date picker dialog shared by both date fields; isFrom decides which text view and index string
 * the picked date goes to.
 */
@SuppressLint("ValidFragment") 
public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
	
	int tyear;
	int tmonth;
	int tday;
	/**
	 * Saved in onSaveInstanceState so the no-argument constructor used on recreation still targets
	 * the right field.
	 */
	boolean isFrom;
	
    /**
     * The framework uses this constructor to recreate the fragment, and isFrom then comes back
     * from the saved state in onCreateDialog.
     */
    public DatePickerFragment() { }
    @SuppressLint("ValidFragment") public DatePickerFragment(boolean isFrom) {
    	this.isFrom = isFrom;
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isFrom", isFrom);
    }

    /**
     * Both the default date and the upper bound are today, and the lower bound is 90 days back, so
     * only the last 90 days can be picked.
     */
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null)
            isFrom = savedInstanceState.getBoolean("isFrom");

        // Use the current date as the default date in the picker

        Calendar c = Calendar.getInstance();
        // These values record today's date, which onDateSet uses as the upper limit for the picked
        // date.
        tyear = c.get(Calendar.YEAR);
        tmonth = c.get(Calendar.MONTH);
        tday = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dia =new DatePickerDialog(getActivity(), this, tyear, tmonth, tday);
        Calendar calendar = Calendar.getInstance();
        dia.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        calendar.add(Calendar.DATE, -90);
	    dia.getDatePicker().setMinDate(calendar.getTimeInMillis());
	   
        return dia;
        
       
    }

    /**
     * Compares the picked date with today in milliseconds and either rejects it or writes it to
     * the target field, which triggers that field's text watcher and a reload.
     */
    public void onDateSet(DatePicker view, int year, int month, int day) {
    	
	// Built unpadded as d-M-yyyy, with the picker's zero-based month shifted up by one.
	String oDate=String.valueOf(day)+"-"+String.valueOf(month+1)+"-"+String.valueOf(year);
	String cDate=String.valueOf(tday)+"-"+String.valueOf(tmonth+1)+"-"+String.valueOf(tyear);
	// check is true here, so this call also stores the padded picked date in dateIndex or
	// dateToIndex.
	long orDate=getUnixTimeFromDate(oDate,true,isFrom);
	long cuDate=getUnixTimeFromDate(cDate,false,isFrom);
	Calendar c = Calendar.getInstance();

    long preLastUnixTime = System.currentTimeMillis()/1000 - 10*24*60*60;
    c.setTimeInMillis(preLastUnixTime*1000);
    int pyear = c.get(Calendar.YEAR);
	int pmonth = c.get(Calendar.MONTH);
	int pday = c.get(Calendar.DAY_OF_MONTH);
    
	String pDate=String.valueOf(pday)+"-"+String.valueOf(pmonth+1)+"-"+String.valueOf(pyear);
	getUnixTimeFromDate(pDate,false,isFrom);
	
		if (isFrom) {
			// A picked date after today clears the field, marks it with an error and empties the
			// index string; the cleared text still triggers a reload.
			if (cuDate < orDate) {
				fromDateText.setText("");
				fromDateText.setError("");
				dateIndex="";
			}
			else if (cuDate >= orDate) {
				// The text is written unpadded; the parsing helpers pad it again when the list
				// reloads.
				fromDateText.setText(day + "-" + (month + 1) + "-" + year);
			}
		} else if(!isFrom){
			
			if (cuDate < orDate) {
				toDateText.setText("");
				toDateText.setError("");
				dateToIndex="";
			} else if (cuDate >= orDate) {
				toDateText.setText(day + "-" + (month + 1) + "-" + year);
			}
		
				}
			   
	}
   
 }

/**
 * Wraps one name; the name is both the row label and the key into the counts map.
 */
public class keybean{
	String key;
	public keybean(){}
	public keybean(String key) {
		this.key=key;
			}
	public void setKey(String key){this.key=key;}
	public String getKey(){return key;}
}

/**
 * Lists one row per name, showing the counts from the map and the days not accounted for, with a
 * name filter for the search box.
 */
public class ManagerAttendaceDateRangeAdapter extends ArrayAdapter<keybean> implements Filterable {
	
	Context context;
	int user_attendance_list;
	
	/**
	 * Counts per name; a name with no entry is shown as all zeros.
	 */
	HashMap<String,HashMap<String, Integer>> hashmapdata=new HashMap<String,HashMap<String, Integer>>();
	public List<keybean> filteredData =new ArrayList<keybean>();
	int days;
	
	public ManagerAttendaceDateRangeAdapter(Context ctx,int user_attendance_list,HashMap<String, HashMap<String, Integer>> listbean,List<keybean> rspNameKeys,int days) {
	super(ctx,user_attendance_list,rspNameKeys);
	this.context=ctx;
	this.user_attendance_list=user_attendance_list;
	this.hashmapdata=listbean;
	// filteredData starts as the caller's list and is what getCount and getView read; originalData
	// is a separate copy that the filter always searches.
	this.filteredData=rspNameKeys;
	originalData = new ArrayList<keybean>();
	originalData.addAll(rspNameKeys);
	this.days=days;
	
	
	}	
	
	public keybean getSelectedItem(int position) {
		return filteredData.get(position);
		
	}

	@Override
	public int getCount() {
		return filteredData.size();
	}

	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Reuses row views through ViewHolder and fills them from the counts map for the name at this
	 * position.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {

		View view = convertView;
		final ViewHolder holder;
		if (view == null) {
			final LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			view = inflater.inflate(R.layout.manager_attendance_date_range_list, parent, false);
			holder = new ViewHolder();

			holder.rspName=(TextView) view.findViewById(R.id.rsp_name);
			holder.present=(TextView) view.findViewById(R.id.present_text);
			holder.leave=(TextView) view.findViewById(R.id.leave);
			holder.weekoff=(TextView) view.findViewById(R.id.week_off);
			holder.notSubmitted=(TextView) view.findViewById(R.id.notsubmitted);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		SimpleDateFormat formatter = new SimpleDateFormat("dd");
		Calendar cal = Calendar.getInstance();
		
		// Names longer than 12 characters are cut to their first 12.
		holder.rspName.setText(getSafeSubstring(filteredData.get(position).getKey(), 12));
		
		final HashMap<String, Integer> map=hashmapdata.get(filteredData.get(position).getKey());
		String s;
		if(map!=null){
		holder.present.setText(String.valueOf(map.get("Start")));
		holder.leave.setText(String.valueOf(map.get("Leave")));
		holder.weekoff.setText(String.valueOf(map.get("Week Off")));
		 
		// Not-submitted days are the day count minus the three counts; e.g. 30 days with Start 20,
		// Week Off 4 and Leave 2 gives 4.
		int absentdays=days-(map.get("Start")+map.get("Week Off")+map.get("Leave"));
		s=String.valueOf(absentdays);
		holder.notSubmitted.setText(s);
		}
		else{
			holder.present.setText(String.valueOf(0));
			holder.leave.setText(String.valueOf(0));
			holder.weekoff.setText(String.valueOf(0));
			s=String.valueOf(days);
			holder.notSubmitted.setText(s);
			
		}
		// Captured as final so the click handler passes the same value the row displays.
		final String notSubmitted = s;
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
		
				// All counts are sent as strings; a name without a map entry sends "0" for each.
				Intent listIntent=new Intent(getActivity(),ManagerUserAttendanceDateRangeDashBoardDetailActivity.class);
				listIntent.putExtra("rsp_name",filteredData.get(position).getKey().toString());
				if(map!=null){
				listIntent.putExtra("present",map.get("Start").toString());
				listIntent.putExtra("weekoff",map.get("Week Off").toString());
				listIntent.putExtra("leave",map.get("Leave").toString());
				listIntent.putExtra("not_submitted",notSubmitted);
				}
				else{
					listIntent.putExtra("present","0");
					listIntent.putExtra("weekoff","0");
					listIntent.putExtra("leave","0");
					listIntent.putExtra("not_submitted",notSubmitted);
				}
				startActivity(listIntent);
				
			}
		});
		
		
		return view;
	}
	public class ViewHolder {
		TextView rspName;
		TextView present;
		TextView leave;
		TextView weekoff;
		TextView notSubmitted;

	
	}
	
	 List<keybean> originalData = null;
	 private ItemFilter mFilter;

	   
	    /**
	     * Creates the filter on first use and returns the same instance afterwards.
	     */
	    public Filter getFilter() {  	
	        if (mFilter == null) {
	            mFilter = new ItemFilter();
	        }
	        return mFilter;
	    }
	    private class ItemFilter extends Filter {

			@Override
			protected Filter.FilterResults performFiltering(CharSequence constraint) {
				// Matching is a case-insensitive substring test against each name in originalData.
				String filterString = constraint.toString().toLowerCase();
				Filter.FilterResults results = new Filter.FilterResults();
				final List<keybean> list = originalData;
				int count = list.size();
				final ArrayList<keybean> nlist = new ArrayList<keybean>(count);
				String filterableName;

				// An empty search restores the full original list instead of scanning it.
				if (filterString != null && filterString.length() > 0) {
					for (int i = 0; i < count; i++) {
						filterableName = list.get(i).getKey();
						if (filterableName.toLowerCase().contains(filterString)) {
							keybean it = new keybean();
							it.setKey(list.get(i).getKey());
							nlist.add(it);
						}
					}
					results.values = nlist;
					results.count = nlist.size();
				} else {
					synchronized (this) {
						results.values = originalData;
						results.count = originalData.size();
					}
				}
				return results;
			}

			@SuppressLint("DefaultLocale")
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				// filteredData now decides the count, and the adapter's backing list is cleared
				// and refilled with the same entries before the views are invalidated.
				filteredData = (ArrayList<keybean>) results.values;
				notifyDataSetChanged();
				clear();

				for (int i = 0, l = filteredData.size(); i < l; i++)
					add(filteredData.get(i));
				notifyDataSetInvalidated();

			}
		}
	
	
}
// Truncates the text to at most maxLength characters
 public String getSafeSubstring(String s, int maxLength){
	    // Null or empty text is returned unchanged; text of maxLength or more is cut to its first
	    // maxLength characters.
	    if(!TextUtils.isEmpty(s)){
	        if(s.length() >= maxLength){
	            return s.substring(0, maxLength);
	        }
	    }
	    return s;
	}
}
