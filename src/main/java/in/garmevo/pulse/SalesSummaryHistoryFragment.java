/*
 * Builds a yearly screen that sets each month's target against the actual totals recorded in the
 * database, and shows an overall average of how well targets were met. onCreateView fills three
 * parallel lists in order: month labels and targets from getDataOffline, then actual totals from
 * getActualRevenueData. getProgressCount then reduces those lists to a summary text and a rotated
 * progress bar, and the inner adapter draws one row per month from the same lists. The two time
 * helpers turn month bounds into epoch seconds in GMT, which are passed to the database handler as
 * strings. The year in y and the leap-year fix to monthDays must come first, because the month
 * ranges are built from them.
 */
package in.garmevo.pulse;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.analytics.Tracker;

import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.util.FontUtil;
import in.garmevo.pulseapp.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public class SalesSummaryHistoryFragment extends Fragment {
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		

		try{
			View view = inflater.inflate(R.layout.sales_summary_history_fragment,
					container, false);
			tfNormal = Typeface.createFromAsset(getActivity().getAssets(),
					"fonts/Roboto-Light.ttf");
			
			ViewGroup root = (ViewGroup) view.findViewById(R.id.container);
			FontUtil.overrideFonts(getActivity(), root);
			totalUnits=(TextView)view.findViewById(R.id.totalUnitsText);
			soldProgressText = (TextView) view.findViewById(R.id.soldProgressText);
			soldProgress = (ProgressBar) view.findViewById(R.id.soldProgress);
			
			// y holds the current calendar year, and getActualRevenueData builds its month ranges
			// from it, so it must be set before that call.
			y=Calendar.getInstance().get(Calendar.YEAR);
			System.out.println("Year to check>>"+y);
			// Gregorian rule: 2024 is divisible by 4 and not by 100, so February gets 29 days;
			// 1900 fails this and keeps 28, while 2000 passes by the 400 test.
			if (((y % 4 == 0) && (y % 100 != 0))
                    || (y % 400 == 0)) {
				monthDays[1]=29;
				System.out.println("Leap Year");
			} else {
				System.out.println("not a Leap Year");
			}
			
			sandiskDatabaseHandler = new FacesDatabaseHandler(getActivity());
			
			
			lv = (ListView) view
					.findViewById(R.id.targetMonthListId);
			
			// The lists are fields, so if the view is built again for the same fragment, they
			// would otherwise keep the old entries and grow past twelve.
			month.clear();
			revenue.clear();
			actualRev.clear();
			// Order matters: both lists must be filled before getProgressCount averages them and
			// before the adapter reads them by position.
			getDataOffline();
			getActualRevenueData();
			getProgressCount();
			adapter = new RevenueTargetListAdapter(getActivity(),
					month, revenue, actualRev);
			lv.setAdapter(adapter);
			return view;
		}catch(Exception e){
			e.printStackTrace();
		}
		// Reached only when setup threw, in which case the fragment has no view.
		return null;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	/**
	 * Backed by the month list, so there is one row per month label; the target and actual lists
	 * are read at the same position and must be at least as long.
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

		public View getView(int position, View convertView, ViewGroup parent) {

			LayoutInflater inflater = null;

			ViewHolder holder;
			View row = convertView;
			if (row == null) {

				// The context must be an Activity for this cast; the fragment passes
				// getActivity().
				inflater = ((Activity) context).getLayoutInflater();
				row = inflater.inflate(
						R.layout.monthly_target_revenue_report_list_single,
						parent, false);

				holder = new ViewHolder();
				holder.month = (TextView) row.findViewById(R.id.tagetMonthId);
				holder.update = (TextView) row.findViewById(R.id.targetupdateButtonId);
				holder.actuals = (TextView) row.findViewById(R.id.targetActualsId);
				holder.percentage = (TextView) row.findViewById(R.id.targetPerId);
				row.setTag(holder);
			} else {
				holder = (ViewHolder) row.getTag();
			}

			
			holder.month.setText(monthItems.get(position));
			holder.actuals.setText(actualItems.get(position));
			holder.update.setText(revItems.get(position));

			holder.actuals.setTypeface(tfNormal);
			holder.update.setTypeface(tfNormal);
			holder.month.setTypeface(tfNormal);
			holder.percentage.setTypeface(tfNormal);
			
			// A percentage is shown only when both values are numbers: 'NA' marks months not yet
			// reached, and '-' marks months with no stored target.
			if(!actualItems.get(position).equals("NA") && !revItems.get(position).equals("-") ){
				
				// Integer math truncates: 150 sold against a target of 200 gives 15000 / 200 =
				// 75%, and 199 against 200 gives 99%.
				int curPer=(Integer.parseInt(actualItems.get(position))*100)/Integer.parseInt(revItems.get(position));
				holder.percentage.setText(String.valueOf(curPer)+"%");
			}
			else
				holder.percentage.setText("NA");
						
			return row;

		}
		

		private class ViewHolder {
			TextView month;
			TextView actuals;
			TextView update;
			TextView percentage;
		}

		/**
		 * Every row reports itself enabled, so each can be selected or clicked.
		 */
		@Override
		public boolean areAllItemsEnabled() {
			return true;
		}

		@Override
		public boolean isEnabled(int position) {
			return true;
		}
	}

	ListView lv;
	RevenueTargetListAdapter adapter;
	Typeface tf, tfNormal;
	ActionBar actionBar;
	List<String> month = new ArrayList<String>();
	List<String> revenue = new ArrayList<String>();
	/**
	 * Days per month, starting with January at index 0; onCreateView sets February to 29 in leap
	 * years, and getActualRevenueData uses these values for each month's last second.
	 */
	int[] monthDays={31,28,31,30,31,30,31,31,30,31,30,31};
	List<String> actualRev = new ArrayList<String>();
	
	private int curyear,curmonth,curday;
	int y;
	FacesDatabaseHandler sandiskDatabaseHandler;
	Tracker t;
	ProgressBar soldProgress;
	TextView soldProgressText,totalUnits;
	
	
	/**
	 * Averages the month percentages over months that have both a target and an actual, and sums
	 * the actuals over every month not marked NA. Example: targets 100, 200 and '-' with actuals
	 * 50, 150 and 30 give 50% and 75%, so the average is 125 / 2 = 62% and the total is 230.
	 */
	private void getProgressCount(){
		
		int totalPer=0,per=0;
		int totalUnitsValue=0;
		int totalMonth=0;
		
		for(int m=0;m<actualRev.size();m++){
			System.out.println("Actual values>>>>"+actualRev.get(m));
			if(!revenue.get(m).equals("-") && !actualRev.get(m).equals("NA")){
				
				int curPer=(Integer.parseInt(actualRev.get(m))*100)/Integer.parseInt(revenue.get(m));
				per=per+curPer;
				totalMonth++;
			}
			if(!actualRev.get(m).equals("NA"))
					totalUnitsValue=totalUnitsValue+Integer.parseInt((actualRev.get(m)));
		}
		
			// With no month counted, the average stays 0 instead of dividing by zero.
			if(totalMonth!=0)
				totalPer=per/totalMonth;
			
		
		totalUnits.setText("Total units sold :"+String.valueOf(totalUnitsValue));
		soldProgressText.setText(String.valueOf(totalPer) + "%");
		soldProgress.setSecondaryProgress(totalPer);
		// Turns the bar from 0 to 270 degrees about its own centre.
		rotateProgressBar(soldProgress, 0, 270);
	}

	private void rotateProgressBar(ProgressBar progressBar, float fromDegree,
			float toDegree) {
		RotateAnimation an = new RotateAnimation(fromDegree, toDegree,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);

		an.setDuration(2500);
		// setFillAfter keeps the bar at its end angle once the 2.5 second turn ends, rather than
		// snapping back.
		an.setFillAfter(true);
		progressBar.startAnimation(an);
	}

	/**
	 * Appends one entry per month of the current year: a summed total for each past month, one for
	 * the current month, then 'NA' for each month still ahead. In April (month 4) that is three
	 * past totals, one current total and eight 'NA' entries, twelve in all. An exception partway
	 * stops the appends.
	 */
	private void getActualRevenueData() {

		try{
			Calendar c = Calendar.getInstance();
			Date d = c.getTime();

			SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");

			String dateValue = df.format(d);
			System.out.println("Datee currnt " + dateValue);
			// Date.getMonth is zero-based, hence the + 1; this local month hides the month list
			// field.
			int month = d.getMonth() + 1;
			System.out.println("Month to check>>" + month);
			//Get past months values
			for(int i=1;i<month;i++){
				
				// Past month i runs from 00:00:00 GMT on its first day to 23:59:59 on its last,
				// taken from monthDays at i-1. For February 2024 that gives 20240201000000 to
				// 20240229235959.
				long startTime = getUnixTimeFromDate(y, i);
				long endTime=getLastUnixTimeFromDate(y, i,monthDays[i-1]);
				
				
				// A null id array counts the month as 0; otherwise each id's total is added to
				// preCount.
				int[] PreSidArray = sandiskDatabaseHandler
						.getPreviousPOBIdSubmitted(String.valueOf(startTime), String.valueOf(endTime));
				int preCount = 0;
				if (PreSidArray != null) {

					for (int k = 0; k < PreSidArray.length; k++) {
						preCount+=sandiskDatabaseHandler
								.getPOBRevenueTotalBySid(String
										.valueOf(PreSidArray[k]));
					}
					actualRev.add(String.valueOf(preCount));
				}
				else
					actualRev.add(String.valueOf(0));
				
				
			}
			
			//Get current month value
			
			long curstartTime = getUnixTimeFromDate(y, month);
			// The start time is converted back to a date only for the printout; the query uses
			// curstartTime in seconds.
			c.setTimeInMillis(curstartTime * 1000);
			d = c.getTime();

			df = new SimpleDateFormat("dd-MM-yyyy");
			String dateVal = df.format(d);
			System.out.println("Datee currnt 1stt" + dateVal);
			

			
			// Only the month's start time is passed here, unlike the two-bound range used for past
			// months.
			int[] sidArray = sandiskDatabaseHandler
					.getCurrentPOBIdSubmitted(String.valueOf(curstartTime));
			int count = 0;
			if (sidArray != null) {

				for (int k = 0; k < sidArray.length; k++) {
					System.out.println("hellooooo>>>" + sidArray[k]);
					System.out
							.println("Valuueee>>>"
									+ sandiskDatabaseHandler
											.getPOBRevenueTotalBySid(String
													.valueOf(sidArray[k])));
					count += sandiskDatabaseHandler
							.getPOBRevenueTotalBySid(String
									.valueOf(sidArray[k]));
				}
				System.out.println("Total count =>>" + count);
				actualRev.add(String.valueOf(count));
			}
			else
				actualRev.add(String.valueOf(0));
			
			
			// k runs from 12 down to month + 1, so December adds no 'NA' entries.
			for(int k=12;k>month;k--){
				actualRev.add("NA");
			}
			

		} catch (Exception e) {
			e.printStackTrace();
		}
	
		
		
	}

	/**
	 * Adds twelve labels such as Jan'24 and one target per month for the current year, using '-'
	 * where no target is stored. year % 100 is not padded, so 2005 would give Jan'5.
	 */
	private void getDataOffline() {
		
		
		try{
				String y = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) % 100);
				month.add("Jan'"+y);
				month.add("Feb'"+y);
				month.add("Mar'"+y);
				month.add("Apr'"+y);
				month.add("May'"+y);
				month.add("June'"+y);
				month.add("July'"+y);
				month.add("Aug'"+y);
				month.add("Sep'"+y);
				month.add("Oct'"+y);
				month.add("Nov'"+y);
				month.add("Dec'"+y);
				
				Calendar calendar = Calendar.getInstance();
				curyear = calendar.get(Calendar.YEAR);
		        curmonth = calendar.get(Calendar.MONTH) + 1;
		        curday = calendar.get(Calendar.DAY_OF_MONTH);
		        
		        // Targets are looked up by month number 1 to 12 below, and a missing key becomes
		        // '-'.
		        HashMap<Integer, Integer> list=sandiskDatabaseHandler.retrieveMonthlyTargetByYear(String.valueOf(curyear));
		        System.out.print("targetsize>>>"+list.size());
		       
		        for(int i=1;i<=12;i++){
		        	if(list.get(i)==null)
		        		revenue.add("-");
		        	else
		        		revenue.add(String.valueOf(list.get(i)));
		        }
		}catch(Exception e){
			e.printStackTrace();
		}
		
		
	
	}
	
	/**
	 * Returns seconds since the epoch at 00:00:00 GMT on the first of the month. The month is
	 * padded to two digits, so March 2024 parses "20240301000000". If parsing fails, the result is
	 * 0.
	 */
	private long getUnixTimeFromDate(int year, int month) {
		long time = 0;

		try {
			String y = String.valueOf(year);
			String m;
			if (month >= 10) {
				m = String.valueOf(month);
			} else {
				m = "0" + String.valueOf(month);
			}
			String d = "01";

			DateFormat dfm = new SimpleDateFormat("yyyyMMddHHmmss");
			dfm.setTimeZone(TimeZone.getTimeZone("GMT"));
			Date date = dfm.parse(y + m + d + "000000");

			time = date.getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Milliseconds are divided by 1000 to give whole seconds, the unit passed to the database
		// handler.
		return time / 1000;
	}
	
	/**
	 * Seconds since the epoch at 23:59:59 GMT on the given day, so the next month starts right
	 * after. The day is not zero-padded, so it must have two digits; all monthDays values do.
	 */
	private long getLastUnixTimeFromDate(int year, int month,int day) {
		long time = 0;

		try {
			String y = String.valueOf(year);
			String m;
			if (month >= 10) {
				m = String.valueOf(month);
			} else {
				m = "0" + String.valueOf(month);
			}
			String d = String.valueOf(day);

			DateFormat dfm = new SimpleDateFormat("yyyyMMddHHmmss");
			dfm.setTimeZone(TimeZone.getTimeZone("GMT"));
			// For January 2024 with 31 days, this parses "20240131235959".
			Date date = dfm.parse(y + m + d + "235959");

			time = date.getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return time / 1000;
	}
	
	
	
	
	
	
}
