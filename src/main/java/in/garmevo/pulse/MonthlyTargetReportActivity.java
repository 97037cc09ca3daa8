/*
 * Shows the logged-in user's monthly revenue targets for the current year beside the actual
 * revenue recorded for each month. onCreate reads the uid from login preferences and sets February
 * to 29 days in a leap year. It then fills the header from the stored profile and builds three
 * parallel lists of month labels, targets and actuals. When no exception interrupts them, each
 * list holds twelve entries with index 0 for January. The adapter reads all three lists at the
 * same position. The field y, monthDays and tracker t must be set before the helpers run, because
 * those helpers read them.
 */
package in.garmevo.pulse;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;

import in.garmevo.pulse.POJO.UserProfileBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.util.FontUtil;
import in.garmevo.pulse.util.GoogleAnalyticsApplication;
import in.garmevo.pulseapp.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public class MonthlyTargetReportActivity extends Activity {

	/**
	 * Month labels and target strings, indexed by month number minus one.
	 */
	List<String> month = new ArrayList<String>();
	List<String> revenue = new ArrayList<String>();

	ListView lv;
	RevenueTargetListAdapter adapter;
	private int curmonth, curday, curyear;
	/**
	 * Static, so these profile values outlive one activity instance; if the profile query returns
	 * no rows, values from an earlier instance remain.
	 */
	private static String uid, dbUserName, dbUserZone, dbUserCity,
			dbUserLevel, dbUserPoints;
	FacesDatabaseHandler sandiskDatabaseHandler;
	ActionBar actionBar;
	private SharedPreferences sharedPreferences;
	TextView name, place;

	/**
	 * Current calendar year, set in onCreate and used by getActualRevenueData to build month
	 * boundaries.
	 */
	int y;
    /**
     * Days per month for the current year; index 1 becomes 29 in a leap year before any
     * end-of-month time is computed.
     */
    int[] monthDays = {31,28,31,30,31,30,31,31,30,31,30,31};
	/**
	 * Past and current months hold summed totals as strings, and later months hold "NA".
	 */
	List<String> actualRev = new ArrayList<String>();

	/**
	 * Every catch block in the activity reports through this tracker, so it must be assigned
	 * before any helper can fail.
	 */
	Tracker t;
	

	/** Called when the activity is first created. */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_monthly_target_report);

		ViewGroup root = (ViewGroup) findViewById(R.id.container);
		FontUtil.overrideFonts(this, root);

		sandiskDatabaseHandler = new FacesDatabaseHandler(this);
		t = ((GoogleAnalyticsApplication) this.getApplication())
				.getTracker(GoogleAnalyticsApplication.TrackerName.APP_TRACKER);

		actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(true);
		setCustomActionBar();

		name = (TextView) findViewById(R.id.userNameId);
		place = (TextView) findViewById(R.id.userPlaceId);
		// uid falls back to an empty string when nothing is stored under that key.
		sharedPreferences = getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);

		uid = sharedPreferences.getString("uid", "");

		
		  Calendar c=Calendar.getInstance();
		  y=c.get(Calendar.YEAR);
		  System.out.println("Year to check>>"+y);
		 
		  // Gregorian rule: 2024 is divisible by 4 but not by 100, so it is a leap year; 1900 is
		  // not; 2000 is, by the 400 rule.
		  if((y%4==0 && y%100!=0) || y%400==0) {
		  monthDays[1]=29;
		  System.out.println("Leap Year");
		 }
		 else{
		 System.out.println("not a Leap Year");
		 }

		// Writes into name and place, so it must run after those views are found.
		getOffileUserProfileData();

		lv = (ListView) findViewById(R.id.targetMonthListId);
		// getDataOffline fills month and revenue, and getActualRevenueData fills actualRev; both
		// must finish before the adapter is built over these lists.
		getDataOffline();
		getActualRevenueData();
		
		
		adapter = new RevenueTargetListAdapter(MonthlyTargetReportActivity.this,
				month, revenue, actualRev);

		lv.setAdapter(adapter);

	}

	public void setCustomActionBar() {

		LayoutInflater mInflater = LayoutInflater.from(this);
		View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);

		TextView mTitleTextView = (TextView) mCustomView
				.findViewById(R.id.title_text);
		mTitleTextView.setText("Monthly Target Set Up");

		// show the given custom view in the action bar container
		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayShowCustomEnabled(true);

	}
	
	/**
	 * Sums revenue per month for year y: each finished month over its full GMT window, and the
	 * current month from its first second onward. For example, in April the loop adds three sums,
	 * the current month adds one, and the final loop adds eight "NA", for twelve in all.
	 */
	private void getActualRevenueData()
	{
		try{
			  Calendar c=Calendar.getInstance();
			  Date d=c.getTime();
			  SimpleDateFormat curFormater = new SimpleDateFormat("dd-MM-yyyy");
			  String dateValue = curFormater.format(d);
			  System.out.println("Datee currnt "+dateValue);
			  // Date.getMonth is zero-based, so 1 is added to get the calendar month.
			  int month=d.getMonth()+1;
			 
			  
			  System.out.println("Month to check>>"+month);
			  for(int i = 1; i < month; i++)
			  {
				  long startTime = getUnixTimeFromDate(y, i);
				  // monthDays[i-1] turns the 1-based month into an array index; the end bound is
				  // 23:59:59 GMT on that month's last day.
				  long endTime = getLastUnixTimeFromDate(y, i, monthDays[i-1]);
				  int[] preSid = sandiskDatabaseHandler.getPreviousPOBIdSubmitted(String.valueOf(startTime), String.valueOf(endTime));
				  int preCount = 0;
				  // A null id array still adds "0", so each actual stays at the same position as
				  // its month label.
				  if(preSid != null)
				  {
					  for(int c1 = 0; c1 < preSid.length; c1++)
					  {
						  preCount = preCount + sandiskDatabaseHandler.getPOBRevenueTotalBySid(String.valueOf(preSid[c1]));
						  
					  }
					  
					  actualRev.add(String.valueOf(preCount));
				  }
				  else
				  {
					  actualRev.add("0");
				  }
			  }
			  
			  
			  
			  // The current month is queried only from its first second; no end bound is passed.
			  long curstartTime = getUnixTimeFromDate(y, month);
			  
			  // The helpers return seconds, while Calendar needs milliseconds.
			  c.setTimeInMillis(curstartTime * 1000);	
			  d=c.getTime();
			  
			  curFormater = new SimpleDateFormat("dd-MM-yyyy");
			  dateValue = curFormater.format(d);				  
			  System.out.println("Datee currnt 1stt"+dateValue);
			  int[] curSid = sandiskDatabaseHandler.getCurrentPOBIdSubmitted(String.valueOf(curstartTime));
			  int count = 0;
			  if(curSid != null){
			  
			  
			  for(int j = 0; j < curSid.length; j++)
			  {
				  System.out.println("hellooooo>>>"+curSid[j]);
				  System.out.println("Valuueee>>>"+sandiskDatabaseHandler.getPOBRevenueTotalBySid(String.valueOf(curSid[j])));
				   count = count + sandiskDatabaseHandler.getPOBRevenueTotalBySid(String.valueOf(curSid[j]));
			  }
			  

			  System.out.println("Total count =>>"+count);
			  actualRev.add(String.valueOf(count));
			  }
			  else
			  {
				  actualRev.add("0");
			  }
			  
			  // Adds 12 minus month entries; in December nothing is added.
			  for(int k = 12; k > month; k--)
			  {
				  actualRev.add("NA");
			  }
			  
			  
			  for(int l = 0; l < actualRev.size(); l++){
				 
			  }
			  
		}catch(Exception e){
			e.printStackTrace();
			t.send(new HitBuilders.ExceptionBuilder()
					.setDescription(
							new StandardExceptionParser(getApplicationContext(), null)
									.getDescription(Thread.currentThread().getName(), e))
					.setFatal(false).build());
		}
	}

	/**
	 * Builds twelve labels with a two-digit year suffix, so 2024 gives "Jan'24". Targets are read
	 * for the current year, one slot per month.
	 */
	private void getDataOffline() {
		try {
			int lastTwoDigits = (Calendar.getInstance().get(Calendar.YEAR) % 100);
			// This local y hides the integer field y inside this method only.
			String y = String.valueOf(lastTwoDigits);

			month.add("Jan'" + y);
			month.add("Feb'" + y);
			month.add("Mar'" + y);
			month.add("Apr'" + y);
			month.add("May'" + y);
			month.add("June'" + y);
			month.add("July'" + y);
			month.add("Aug'" + y);
			month.add("Sep'" + y);
			month.add("Oct'" + y);
			month.add("Nov'" + y);
			month.add("Dec'" + y);

			// for TODAYS DATE
			final Calendar c1 = Calendar.getInstance();
			curyear = c1.get(Calendar.YEAR);
			curmonth = c1.get(Calendar.MONTH) + 1;
			curday = c1.get(Calendar.DAY_OF_MONTH);

			HashMap<Integer, Integer> list = sandiskDatabaseHandler
					.retrieveMonthlyTargetByYear(String.valueOf(curyear));
			System.out.print("targetsize>>>" + list.size());

			// Map keys are month numbers 1 to 12; a month with no target gets an empty string, so
			// the list keeps all twelve positions.
			for (int i = 1; i <= 12; i++) {
				if (list.get(i) == null) {
					revenue.add("");
				} else
					revenue.add(String.valueOf(list.get(i)));
			}
		} catch (Exception e) {
			e.printStackTrace();
			t.send(new HitBuilders.ExceptionBuilder()
					.setDescription(
							new StandardExceptionParser(getApplicationContext(), null)
									.getDescription(Thread.currentThread().getName(), e))
					.setFatal(false).build());
		}
	}

	public void getOffileUserProfileData() {

		try {
			List<UserProfileBean> selectQueryData = sandiskDatabaseHandler
					.getUserProfileData(uid);
			// If several rows come back, the values from the last row are kept.
			for (UserProfileBean cn : selectQueryData) {
				dbUserName = cn.getUserName();
				dbUserZone = cn.getUserZone();
				dbUserCity = cn.getUserCity();
				dbUserLevel = cn.getUserLevel();
				dbUserPoints = cn.getUserPoints();
			}

		
			name.setText(dbUserName);
			// City and zone are shown on two lines in one view.
			String location = dbUserCity + "\n" + dbUserZone;
			place.setText(location);
			
		} catch (Exception e) {
			e.printStackTrace();
			t.send(new HitBuilders.ExceptionBuilder()
					.setDescription(
							new StandardExceptionParser(getApplicationContext(), null)
									.getDescription(Thread.currentThread().getName(), e))
					.setFatal(false).build());
		}

		

	}
	
	/**
	 * Returns seconds at 00:00:00 GMT on the first of the given month, or 0 if parsing fails.
	 * Months below 10 are zero-padded, so 2024 and 3 give "20240301000000".
	 */
	private long getUnixTimeFromDate(int y,int month) {
		try {
			String year=String.valueOf(y);
			String mon;
			if (month >= 10) 
				mon=String.valueOf(month);
			else 
				mon = "0" + String.valueOf(month);
			String date="01";
			DateFormat dfm = new SimpleDateFormat("yyyyMMddHHmmss");
			dfm.setTimeZone(TimeZone.getTimeZone("GMT"));
			long a = dfm.parse(year+mon+date+"000000").getTime();
			return a/1000;
		}catch(Exception e){
			e.printStackTrace();
			t.send(new HitBuilders.ExceptionBuilder()
					.setDescription(
							new StandardExceptionParser(getApplicationContext(), null)
									.getDescription(Thread.currentThread().getName(), e))
					.setFatal(false).build());
		}
		return 0;
	}
	
	
/**
 * Returns seconds at 23:59:59 GMT on the given day. For 2024, month 2, day 29 it parses
 * "20240229235959". The day is not zero-padded, so day must have two digits, as every monthDays
 * value does. Returns 0 if parsing fails.
 */
private long getLastUnixTimeFromDate(int y,int month, int day) {
		try {
			String year=String.valueOf(y);
			String mon;
			if (month >= 10) 
				mon=String.valueOf(month);
			else 
				mon = "0" + String.valueOf(month);
			String date = String.valueOf(day);
			DateFormat dfm = new SimpleDateFormat("yyyyMMddHHmmss");
			dfm.setTimeZone(TimeZone.getTimeZone("GMT"));
			long a = dfm.parse(year+mon+date+"235959").getTime();
			return a/1000;
		}catch(Exception e){
			e.printStackTrace();
			t.send(new HitBuilders.ExceptionBuilder()
					.setDescription(
							new StandardExceptionParser(getApplicationContext(), null)
									.getDescription(Thread.currentThread().getName(), e))
					.setFatal(false).build());
		}
		return 0;
	}


	/**
	 * Binds the month, target and actual lists by position. The row count comes from monthitems,
	 * so the other two lists need at least as many entries.
	 */
	public class RevenueTargetListAdapter extends ArrayAdapter<String> {
		Context context;
		List<String> monthItems = new ArrayList<String>();
		List<String> revItems = new ArrayList<String>();
		List<String> actualItems = new ArrayList<String>();

		RevenueTargetListAdapter(Context c, List<String> monthitems,
				List<String> valueitems, List<String> actuals) {
			super(c, R.layout.monthly_target_revenue_report_list_single,
					R.id.activityName, monthitems);
			this.context = c;
			this.monthItems = monthitems;
			this.revItems = valueitems;
			this.actualItems = actuals;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return true;
		};

		@Override
		public boolean isEnabled(int position) {
			return true;
		}

		private class ViewHolder {
			TextView month;
			TextView target;
			TextView actuals;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			ViewHolder holder = null;

			// A new row is inflated only when no recycled view is passed in; its ViewHolder is
			// kept in the tag, so a reused row skips the findViewById lookups.
			if (row == null) {
				LayoutInflater inflater = ((Activity) context)
						.getLayoutInflater();
				row = inflater.inflate(
						R.layout.monthly_target_revenue_report_list_single,
						parent, false);
				holder = new ViewHolder();
				holder.month = (TextView) row.findViewById(R.id.tagetMonthId);
				holder.target = (TextView) row.findViewById(R.id.targetupdateButtonId);
				holder.actuals = (TextView) row.findViewById(R.id.targetActualsId);
				row.setTag(holder);
			} else {
				holder = (ViewHolder) row.getTag();
			}

			holder.month.setText(monthItems.get(position));
			holder.target.setText(revItems.get(position));
			holder.actuals.setText(actualItems.get(position));
		
			return row;
		}

	}

	@Override
	public void onStart() {
		super.onStart();
		// Set screen name.
		t.setScreenName("Monthly Target Page");
		// A screen-view hit is sent on every start, including a return from another activity.
		t.send(new HitBuilders.AppViewBuilder().build());

	}

	@Override
	public void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case android.R.id.home:
			// The action bar home button acts like back, then plays the custom exit animation.
			super.onBackPressed();
			overridePendingTransition(0, R.anim.right_out_left_in_details);
			break;
		}
		// Returns true for every item, so no menu selection is passed on to the superclass.
		return true;
	}

	
	
}
