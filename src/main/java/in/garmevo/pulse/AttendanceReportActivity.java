/*
 * Shows the user's attendance and store-audit counts for the current and the previous month, read
 * from the local FacesDatabaseHandler store. onCreate sets up a custom action bar, reads the
 * session values (Cookie, token, uid) from shared preferences and the "sCode" intent extra, and
 * corrects February's length for leap years. It then fills the four counters. Month boundaries are
 * turned into GMT Unix seconds by two date helpers and passed to the database as strings. An
 * AsyncTask can fetch attendance from the server and, on success, refresh the counters; every
 * failure path shows a toast and closes the screen.
 */
package in.garmevo.pulse;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;

import in.garmevo.pulse.POJO.UserProfileBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.util.FontUtil;
import in.garmevo.pulse.util.GoogleAnalyticsApplication;
import in.garmevo.pulse.webservices.WebserviceGarmevoUtil;
import in.garmevo.pulseapp.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class AttendanceReportActivity extends Activity{

	/**
	 * These are static, so each new instance's onCreate overwrites the values that every instance
	 * sees.
	 */
	public static FacesDatabaseHandler sandiskDatabaseHandler;
	private static String cookie;
	private static String guid;
	private static String token;
	private static String uid;
	private static String secretCode;
	
	private static String dbUserName = "";
	private static String dbUserZone = "";
	private static String dbUserCity = "";
	
	ActionBar actionBar;
	/**
	 * Days per month indexed 0 to 11. Only February is changed, in onCreate.
	 */
	int[] monthDays= {31,28,31,30,31,30,31,31,30,31,30,31};
	private SharedPreferences sharedPreferences;
	TextView attDate,curAtten,preAtten,curAudit,preAudit,name,place,storeAudit;
	Intent intent;
	ProgressDialog progressBar;
	String jsonResponse;
	String jsonResponseStatus;
	/**
	 * Filled in parallel from the server response, one entry for each attendance record.
	 */
	String[] myDay;
	Long[] updateTime;
	Tracker t;
	String isDell;
	
	@SuppressLint("SimpleDateFormat")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_attendance_report);
		ViewGroup root = (ViewGroup) findViewById(R.id.container);
		FontUtil.overrideFonts(this, root);
		//Google analytics
		t = ((GoogleAnalyticsApplication)getApplication()).getTracker(GoogleAnalyticsApplication.TrackerName.APP_TRACKER);
	    actionBar = this.getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false); 	//To display title from code
		actionBar.setDisplayUseLogoEnabled(true);		//Enable Logo
		// Must come after actionBar is assigned on the line above, because setCustomActionBar uses
		// that field.
		setCustomActionBar();
		
		attDate=(TextView)findViewById(R.id.todatDateId);
		curAtten=(TextView)findViewById(R.id.curAttenId);
		preAtten=(TextView)findViewById(R.id.preAttenId);
		curAudit=(TextView)findViewById(R.id.curAuditId);
		preAudit=(TextView)findViewById(R.id.preAuditId);
		storeAudit=(TextView)findViewById(R.id.storeAuditText);
		
		isDell=getResources().getString(R.string.isDell);
		// When the string resource isDell is exactly "yes", all three audit views are hidden,
		// although their counts are still computed.
		if(isDell.equals("yes")){
			curAudit.setVisibility(View.INVISIBLE);
			preAudit.setVisibility(View.INVISIBLE);
			storeAudit.setVisibility(View.INVISIBLE);
		}
		
		intent=getIntent();
		secretCode=intent.getStringExtra("sCode");
		
		sandiskDatabaseHandler= new FacesDatabaseHandler(this);
		sharedPreferences = this.getSharedPreferences("garmevo_login_check",this.MODE_PRIVATE);
		cookie=sharedPreferences.getString("Cookie", "");
		token=sharedPreferences.getString("token", "");
		uid=sharedPreferences.getString("uid", "");
	
		
		Calendar c = Calendar.getInstance();
		Date d = c.getTime();
		String dateValue = new SimpleDateFormat("dd-MMM-yyyy").format(d);
		attDate.setText(dateValue);
		int year = Calendar.getInstance().get(Calendar.YEAR);
		
		System.out.println("Year to check>>"+year);
		// Gregorian rule: 2024 is a leap year (divisible by 4 but not by 100), 1900 is not, and
		// 2000 is (divisible by 400). Using the current year is enough, because the previous month
		// is February only when the current month is March in the same year.
		if(((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0)){
			monthDays[1]=29;
			System.out.println("Leap Year");
		}else{
			System.out.println("not a Leap Year");
		}
		
		// Both fillers need monthDays already adjusted and sandiskDatabaseHandler already created,
		// so they run last.
		setOfflineAuditData();
		setOfflineData();
		
	}
	
	private void setOfflineAuditData() {
		try {
			Calendar cal = Calendar.getInstance();
			//For Current Month
			int curyear=cal.get(Calendar.YEAR);
			// Calendar.MONTH is 0-based, so 1 is added to get the 1 to 12 range the date helpers
			// expect.
			int curmonth=cal.get(Calendar.MONTH)+1;
			long curstartTime=getUnixTimeFromDate(curyear,curmonth);
			int curCount=sandiskDatabaseHandler.getCurrentAuditCount(String.valueOf(curstartTime));
			// The denominator is a fixed 26 whatever the month's length.
			curAudit.setText(String.valueOf(curCount)+"/26");
			
			//For Previous Month
			//month from 1 to 12
			if(curmonth==1){
				curmonth=12;
				curyear--;
			}else{
				curmonth--;	
			}
			
			long startTime=getUnixTimeFromDate(curyear,curmonth);
			// The window ends at 23:59:59 GMT on the month's last day, the end of the GMT
			// day.
			long endTime=getLastUnixTimeFromDate(curyear,curmonth,monthDays[curmonth-1]);
			int preCount=sandiskDatabaseHandler.getPreviousAuditCount(String.valueOf(startTime), String.valueOf(endTime));
			preAudit.setText(String.valueOf(preCount)+"/26");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	public void setOfflineData() {
		try {
			Calendar cal = Calendar.getInstance();
			int curyear=cal.get(Calendar.YEAR);
			int curmonth=cal.get(Calendar.MONTH)+1;
			long curstartTime=getUnixTimeFromDate(curyear,curmonth);
			System.out.println("Currnt Start Time>>>"+curstartTime);
			// The current month is given only a start time, so the query has no upper bound.
			int curCount=sandiskDatabaseHandler.retrieveAttendanceCount(String.valueOf(curstartTime));
			//month from 1 to 12
			if(curmonth==1){
				curmonth=12;
				curyear--;
			}else{
				curmonth--;	
			}
			long startTime=getUnixTimeFromDate(curyear,curmonth);
			long endTime=getLastUnixTimeFromDate(curyear,curmonth,monthDays[curmonth-1]);
			System.out.println("previous Start Time>>>"+startTime);
			System.out.println("previous Start Time>>>"+endTime);
			int preCount=sandiskDatabaseHandler.retrievePreviousMonthAttendanceCount(String.valueOf(startTime), String.valueOf(endTime));
			curAtten.setText(String.valueOf(curCount)+"/26");
			preAtten.setText(String.valueOf(preCount)+"/26");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void setCustomActionBar()
	{
		LayoutInflater mInflater = LayoutInflater.from(this);
		View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);
		TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.title_text);
	    mTitleTextView.setText("Attendance Report");    
	    actionBar.setCustomView(mCustomView);
		actionBar.setDisplayShowCustomEnabled(true);
	}
	
	/**
	 * Downloads attendance for secretCode. Results are passed between threads through the activity
	 * fields jsonResponse and jsonResponseStatus.
	 */
	private class AttendanceFetch extends AsyncTask<String, String, String>{
		
		@Override
		protected String doInBackground(String... params) {
			
			String result="";
			String url=getResources().getString(R.string.GARMEVO_SERVER_URL);
			try {
		    	 jsonResponse=	WebserviceGarmevoUtil.callWebServicesGetAttendanceDetails(cookie, token, secretCode,url);
		    	 // The HTTP status is read from a static field that the web-service call sets.
		    	 jsonResponseStatus=WebserviceGarmevoUtil.responseCodeTraining;
		    	 result=jsonResponse;
		     } catch (Exception e) {
				}

			// Any exception leaves the result empty and may leave jsonResponseStatus null.
			return result;
		}
		
		@Override
		protected void onPostExecute(String result) {
			try {
				// A null status throws here and ends in the catch branch below, so it is reported
				// as a network error.
				if(jsonResponseStatus.equalsIgnoreCase("200"))
				{
					// A body of six characters or fewer is treated as "no report".
					if(result.length()>6)
					{
					JSONObject jsonResult = new JSONObject(result);
					// "status" is compared as the string "true", and "output" holds a JSON array
					// encoded as a string.
					if(jsonResult.getString("status").equals("true")){
						String output=jsonResult.getString("output");
						System.out.println("Output >>>."+output);
						JSONArray jsonOuput=new JSONArray(output);
						updateTime=new Long[jsonOuput.length()];
						myDay=new String[jsonOuput.length()];
						for(int i=0;i<jsonOuput.length();i++){
							String time=jsonOuput.getJSONObject(i).getString("update_time").toString();
							updateTime[i]=Long.parseLong(time);
							myDay[i]=jsonOuput.getJSONObject(i).getString("my_day").toString();
						}
						// The parsed arrays stay in fields, and the visible counters are refreshed
						// from the local database.
						setOfflineData();
					}else{
						ToastUserMessage.message(AttendanceReportActivity.this, "Invalid Secret Code");
						finish();	
					}
					}else{
						ToastUserMessage.message(AttendanceReportActivity.this, "No Attendance report is available.");
						finish();
					}
				}else{
					ToastUserMessage.message(AttendanceReportActivity.this, "Network Error.");
					finish();
				}
				
			} catch (Exception e) {
				// Reports the parse or network failure to Analytics as non-fatal, then closes the
				// screen like the other error paths.
				t.send(new HitBuilders.ExceptionBuilder()
			    .setDescription(
			            new StandardExceptionParser(getApplicationContext(), null) 
			                .getDescription(Thread.currentThread().getName(), e))
			    .setFatal(false)
			    .build());
				e.printStackTrace();
				ToastUserMessage.message(AttendanceReportActivity.this, "Network Error.");
				finish();
			}
			finally {
				// Dismisses the dialog on every path, including after finish().
				if (progressBar != null) {
					progressBar.dismiss();
				}
			}
		}		
	}
	
	public void getOffileUserProfileData() {

		try {
				List<UserProfileBean> selectQueryData = sandiskDatabaseHandler.getUserProfileData(uid);
			
				// If several rows come back, the values from the last one win. If none come back,
				// the previous static values stay.
				for (UserProfileBean userProfileBean : selectQueryData) {
					dbUserName = userProfileBean.getUserName();
					dbUserZone = userProfileBean.getUserZone();
					dbUserCity = userProfileBean.getUserCity();
				}

				name.setText(dbUserName);

				// City and zone are shown on two lines.
				String city = dbUserCity + "\n" + dbUserZone;
				place.setText(city);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
		
	/**
	 * Returns the first second of the given 1-based month as GMT Unix seconds. For example, 2024
	 * and 3 parse "20240301000000" and give 1709251200. If parsing fails, unixTime stays 0, so 0
	 * is returned.
	 */
	private long getUnixTimeFromDate(int yearNum, int month) {

		long unixTime = 0;
		try {
			String year = String.valueOf(yearNum);
			String mon = "";
			if (month >= 10){
				mon = String.valueOf(month);
			}
			else{
				// Pads single-digit months to two digits, which the fixed-width yyyyMM pattern
				// needs.
				mon = "0" + String.valueOf(month);
			}
			String date = "01";
			DateFormat dfm = new SimpleDateFormat("yyyyMMddHHmmss");
			dfm.setTimeZone(TimeZone.getTimeZone("GMT"));
			unixTime = dfm.parse(year + mon + date + "000000").getTime();
		} catch (Exception e) {
			e.printStackTrace();
			t.send(new HitBuilders.ExceptionBuilder()
		    .setDescription(
		            new StandardExceptionParser(this.getApplicationContext(), null) 
		                .getDescription(Thread.currentThread().getName(), e))
		    .setFatal(false)
		    .build());
		}

		return unixTime / 1000;
	}
	/**
	 * Returns the given day at 23:59:59 GMT in Unix seconds. For example, 2024, 2 and 29 parse
	 * "20240229235959" and give 1709251199, one second before the next month's start.
	 */
	private long getLastUnixTimeFromDate(int yearNum, int month, int day) {

		long unixTime = 0;
		try {
			String year = String.valueOf(yearNum);
			String mon = "";
			if (month >= 10){
				mon = String.valueOf(month);
			}
			else{
				mon = "0" + String.valueOf(month);
			}
			// The day is not padded. Callers pass monthDays values of 28 to 31, which are always
			// two digits.
			String date = String.valueOf(day);
			DateFormat dfm = new SimpleDateFormat("yyyyMMddHHmmss");
			dfm.setTimeZone(TimeZone.getTimeZone("GMT"));
			unixTime = dfm.parse(year + mon + date + "235959").getTime();
		} catch (Exception e) {
			e.printStackTrace();
			t.send(new HitBuilders.ExceptionBuilder()
		    .setDescription(
		            new StandardExceptionParser(this.getApplicationContext(), null) 
		                .getDescription(Thread.currentThread().getName(), e))
		    .setFatal(false)
		    .build());
		}

		return unixTime / 1000;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handles the up arrow enabled in onCreate by closing the screen.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
