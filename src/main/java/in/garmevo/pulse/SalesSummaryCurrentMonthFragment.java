/*
 * Shows a sales summary for the current month: a target label, units sold, a per-day run rate, a
 * percentage on a rotating progress ring, and a table of product codes and volumes grouped by
 * series. onCreateView binds the views, sets February's length for leap years, and reads the
 * month's target and the header lookup map. It then calls getOfflineData and
 * getOfflineSKUAndVolume with a null filter, which means every form factor. A checkbox drop-down,
 * built by initiatePopUp and DropDownListAdapter, writes into the shared checkSelected array and
 * re-runs both loaders with the chosen form factors. Both loaders read currentTarget, monthDays
 * and skuHeaders, so onCreateView must fill these first.
 */
package in.garmevo.pulse;

import android.app.ActionBar;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;

import com.google.android.gms.analytics.Tracker;

import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.util.FontUtil;
import in.garmevo.pulseapp.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

/**
 * Fragment whose fields hold views, layout params and lookup data, filled once in onCreateView and
 * reused by every reload triggered from the drop-down.
 */
public class SalesSummaryCurrentMonthFragment extends Fragment {

	
	LinearLayout seriesList;
	String isIFB;
	private PopupWindow pw;
	TextView SelectBox;
	String[] allFormFactor;
	/**
	 * One flag per entry of allFormFactor, at the same index. addSpinnerItems resets every flag to
	 * false and the drop-down rows toggle them. The array is static, so every instance of this
	 * fragment shares it.
	 */
	public static boolean[] checkSelected;
	DropDownListAdapter adapter;
	Button createButton;
	TextView curTarget;
	TextView curRunrate;
	TextView curSold;
	ActionBar actionBar;
	/**
	 * Chooses the mode. When true, the SKU table uses current-month submissions and the current
	 * total counts units. When false, the SKU table uses the previous month's date range instead.
	 */
	public boolean checkMonth = true;
	Typeface tfNormal;
	/**
	 * Receives every cell TextView that addNewCode creates.
	 */
	List<TextView> allCodeEds = new ArrayList<TextView>();
	/**
	 * params fills the row, and params1 and params2 carry weights 0.4 and 0.5. addNewCode gives
	 * all three of its cells params2.
	 */
	TableRow.LayoutParams params;
	TableRow.LayoutParams params1;
	TableRow.LayoutParams params2;

	/**
	 * Days per month, with index 0 for January. onCreateView sets index 1 to 29 in a leap year,
	 * and the loaders read this array for the last day of the previous month.
	 */
	int[] monthDays = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
	String[] monthHeader = { "January", "February", "March", "April", "May",
			"June", "July", "August", "September", "October", "November",
			"December" };
	/**
	 * Maps SKU header names such as "Form Factor" and "Series" to the value the database handler
	 * needs in order to look up that attribute for a SKU.
	 */
	HashMap<String, String> skuHeaders = new HashMap<String, String>();

	/**
	 * Target for the current month from the database, left at 0 when none is stored. A value of 0
	 * turns off the run-rate and percentage output.
	 */
	int currentTarget = 0;
	TextView soldProgressText;
	ProgressBar soldProgress;
	Tracker t;
	FacesDatabaseHandler sandiskDatabaseHandler;
	private SharedPreferences sharedPreferences;
	Typeface tf;

	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Any exception during setup is printed, and the method then returns null instead of a
		// view.
		try {
			tfNormal = Typeface.createFromAsset(getActivity().getAssets(),
					"fonts/Roboto-Light.ttf");
			View rootView = inflater.inflate(
					R.layout.sales_summary_curremt_fragment, container, false);
			ViewGroup root = (ViewGroup) rootView.findViewById(R.id.container);
			FontUtil.overrideFonts(getActivity(), root);



			seriesList = (LinearLayout) rootView
					.findViewById(R.id.seriesListId);
			 SelectBox = (TextView) rootView.findViewById(R.id.SelectBox);
			 createButton= (Button) rootView.findViewById(R.id.create);
			 curTarget = (TextView) rootView
					.findViewById(R.id.currntTarget);
			 curRunrate = (TextView) rootView
					.findViewById(R.id.runrateText);
			 curSold = (TextView) rootView
					.findViewById(R.id.unitsSoldText);
			
			isIFB=getResources().getString(R.string.isIFB);
			
		
			soldProgressText = (TextView) rootView
					.findViewById(R.id.soldProgressText);
			soldProgress = (ProgressBar) rootView
					.findViewById(R.id.soldProgress);

			sandiskDatabaseHandler = new FacesDatabaseHandler(getActivity());
			params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			params.setMargins(0, 0, 0, 0);
			params2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
					0.5f);
			params2.setMargins(0, 0, 0, 0);
			params1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
					0.4f);
			params1.setMargins(3, 3, 3, 3);
			skuHeaders = sandiskDatabaseHandler.getAllCodeSkuHeaderTidPair();
			// Current month target
			int year = (Calendar.getInstance().get(Calendar.YEAR));
			System.out.println("Year to check>>" + year);
			// Gregorian rule: a year divisible by 4 is a leap year unless it is divisible by 100,
			// but a year divisible by 400 is a leap year again. In a leap year February gets 29
			// days.
			if (((year % 4 == 0) && !(year % 100 == 0)) || (year % 400 == 0)) {
				monthDays[1] = 29;
				System.out.println("Leap Year");
			} else {
				System.out.println("not a Leap Year");
			}

			// Map from month number (1 to 12) to that month's target for this year. Calendar.MONTH
			// is zero-based, hence the + 1, while monthHeader uses the zero-based value directly.
			HashMap<Integer, Integer> list = sandiskDatabaseHandler
					.retrieveMonthlyTargetByYear(String.valueOf(year));
			if (list.get(Calendar.getInstance().get(Calendar.MONTH) + 1) != null) {
				currentTarget = list.get(Calendar.getInstance().get(
						Calendar.MONTH) + 1);
				System.out.println("currentTarget >>" + currentTarget);
				curTarget.setText("Target for " + monthHeader[Calendar.getInstance().get(Calendar.MONTH)] + " : "
						+ String.valueOf(currentTarget));
			} else {
				curTarget.setText("Target for " + monthHeader[Calendar.getInstance().get(Calendar.MONTH)] + ":-");
			}

			// Without a Form Factor header the filter list cannot be built. The user is told to
			// download SKUs and the activity is finished, but rootView is still returned.
			if (skuHeaders.get("Form Factor")==null){
				ToastUserMessage.message(getActivity(), "Please download all skus.");
				getActivity().finish();
			}
			else{
			// Form-factor names become the drop-down items. The selection label starts at -All- to
			// match the null filter passed to both loaders below.
			allFormFactor = sandiskDatabaseHandler.getAllCodeBrandsWithLenovo(
					"", skuHeaders.get("Form Factor"));
			SelectBox.setText("-All-");
			addSpinnerItems();
			
			getOfflineData(null);
			getOfflineSKUAndVolume(null);
			}
			return rootView;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	
	/**
	 * Builds the series table. A null formFactor keeps every SKU; otherwise only SKUs whose form
	 * factor is in the list are shown. It picks submission ids by checkMonth, sums each SKU's
	 * volume over them, then groups SKUs by series and draws one row per series.
	 */
	private void getOfflineSKUAndVolume(List<String> formFactor) {
		try {
			if(formFactor!=null){
		for (int k=0;k<formFactor.size();k++)
			System.out.println("selec formfactr>>"+formFactor.get(k));
			}
			Calendar calendar = Calendar.getInstance();
			int year = calendar.get(Calendar.YEAR);
			int month = calendar.get(Calendar.MONTH) + 1;
			// Previous month, wrapping January to December of the previous year
			if (month == 1) {
				month = 12;
				year--;
			} else {
				month--;
			}
			Calendar cal = Calendar.getInstance();
			int curyear = calendar.get(Calendar.YEAR);
			int curmonth = calendar.get(Calendar.MONTH) + 1;
			int curday = calendar.get(Calendar.DAY_OF_MONTH);
			System.out.println("date>>" + curyear + ">>" + curmonth + ">>"
					+ curday);
			// getWorkingDay

			cal.set(curyear, curmonth - 1, 1);
			int daysInMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
			System.out.println("total days" + daysInMonth);
			int sundayCount = countWeekendDays(curyear, curmonth, curday);
			int workingCount = (daysInMonth - (curday + sundayCount)) + 1;
			long curstartTime = getUnixTimeFromDate(curyear, curmonth);
			// curstartTime is in seconds, so it is multiplied by 1000 to set the calendar. The
			// formatted date is only printed.
			cal.setTimeInMillis( (long)  curstartTime * 1000);
			Date d = cal.getTime();
			
			DateFormat date = new SimpleDateFormat("dd-MM-yyyy");
			String dateVal = date.format(d);
			System.out.println("Datee currnt 1stt" + dateVal);
			// -- previous --/
			long startTime = getUnixTimeFromDate(year, month);
			// The previous month's range runs from its first day at 00:00:00 to its last day at
			// 23:59:59 GMT. monthDays[month-1] supplies that last day, which is why February must
			// be adjusted beforehand.
			long endTime = getLastUnixTimeFromDate(year, month, monthDays[month-1]);
			int[] curSid;
			//current
			if(checkMonth)
			{
				// Current mode passes the month's first-second timestamp as a string. Previous
				// mode passes the start and end of last month.
				curSid = sandiskDatabaseHandler
					.getCurrentPOBIdSubmitted(String.valueOf(curstartTime));
			}
			else
			{
				curSid = sandiskDatabaseHandler
						.getPreviousPOBIdSubmitted(String.valueOf(startTime), String.valueOf(endTime));
			}
			HashMap<String, Integer> skuAndVolume =  new HashMap<String, Integer>();	
			HashMap<String, String> skuAndSeries=new HashMap<String, String>();
			HashMap<String, String> voulmeAndSeries=new HashMap<String, String>();
			
		
			// Merge step: a SKU that appears in several submissions gets its volumes added, so 4
			// in one and 6 in another gives 10.
			if (curSid != null) {
				for (int i = 0; i < curSid.length; i++) {
					HashMap<String, Integer> skus = sandiskDatabaseHandler
							.getAllCurrentMonthSKU(String.valueOf(curSid[i]));

					for (String key : skus.keySet()) {
						// key the product code (SKU code)

						if (skuAndVolume.get(key) == null) {
							skuAndVolume.put(key, skus.get(key));
						} else {
							
								int intValue = skuAndVolume.get(key);
								skuAndVolume.put(key,
										intValue + skus.get(key));	
						}
					}
				}
			}
			
			
			
			//GetSku and its volume and series
			Set<String> series = skuAndVolume.keySet();
			for (String key : series) {
				String seriesValue = sandiskDatabaseHandler
						.getAllSeriesByNewSKU(key, skuHeaders.get("Series"));
				String formFac = sandiskDatabaseHandler
						.getAllSeriesByNewSKU(key, skuHeaders.get("Form Factor"));
				// Each SKU's series and form factor come from the handler, using the header values
				// in skuHeaders. The filter test checks whether the selected names contain the
				// SKU's form factor.
				if(formFactor==null||formFactor.contains(formFac)){
				// SKU codes and volumes for a series are joined with newlines in the same step, so
				// line n of the code cell matches line n of the volume cell. For example, A with 5
				// then B with 3 gives "A\nB" and "5\n3". The order follows HashMap iteration and
				// is not sorted.
				if (skuAndSeries.get(seriesValue) == null) {
					skuAndSeries.put(seriesValue, key);
					voulmeAndSeries.put(seriesValue, String.valueOf(skuAndVolume.get(key)));
				} else {
					
						skuAndSeries.put(seriesValue,
								skuAndSeries.get(seriesValue)+"\n"+key);
						voulmeAndSeries.put(seriesValue,
								voulmeAndSeries.get(seriesValue)+"\n"+String.valueOf(skuAndVolume.get(key)));	
				}
				}	
			}
		
		//Add and remove view
			seriesList.removeAllViews();
			 // Old rows were cleared just above, so each call replaces the whole table, drawing
			 // one row per series key.
			 Set<String> addCode = skuAndSeries.keySet();
			for (String key : addCode) {
				addNewCode(key,skuAndSeries.get(key),voulmeAndSeries.get(key));		
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}
	
	
	
	
	/**
	 * Computes the units-sold figure, run rate and progress ring for the current month, then the
	 * previous month's total. A null formFactor counts every SKU, while a list restricts counted
	 * units to those form factors. When formFactor is not null, the labels and ring are left
	 * unchanged.
	 */
	private void getOfflineData(List<String> formFactor) {
		try {
		
			
			Calendar calendar = Calendar.getInstance();
			int year = calendar.get(Calendar.YEAR);
			int month = calendar.get(Calendar.MONTH) + 1;
			// Previous month, wrapping January to December of the previous year
			if (month == 1) {
				month = 12;
				year--;
			} else {
				month--;
			}
			Calendar cal = Calendar.getInstance();
			int curyear = calendar.get(Calendar.YEAR);
			int curmonth = calendar.get(Calendar.MONTH) + 1;
			int curday = calendar.get(Calendar.DAY_OF_MONTH);
			System.out.println("date>>" + curyear + ">>" + curmonth + ">>"
					+ curday);
			// getWorkingDay

			cal.set(curyear, curmonth - 1, 1);
			int daysInMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
			System.out.println("total days" + daysInMonth);
			int sundayCount = countWeekendDays(curyear, curmonth, curday);
			// Days from today to month end, minus the Sundays in that span. A 30-day month on day
			// 10 with 3 Sundays left gives 30 - (10 + 3) + 1 = 18.
			int workingCount = (daysInMonth - (curday + sundayCount)) + 1;
			long curstartTime = getUnixTimeFromDate(curyear, curmonth);
			cal.setTimeInMillis( (long)  curstartTime * 1000);
			Date d = cal.getTime();
			
			DateFormat date = new SimpleDateFormat("dd-MM-yyyy");
			String dateVal = date.format(d);
			System.out.println("Datee currnt 1stt" + dateVal);

			// -- previous --/
			long startTime = getUnixTimeFromDate(year, month);
			long endTime = getLastUnixTimeFromDate(year, month, monthDays[month-1]);

			// -- current --//
			int[] curSid = sandiskDatabaseHandler
					.getCurrentPOBIdSubmitted(String.valueOf(curstartTime));
			// With checkMonth true, each submission adds its SKU units that pass the filter.
			// Otherwise each submission adds getPOBRevenueTotalBySid, which does not apply the
			// filter.
			int curCount = 0;
			if (curSid != null) {
				for (int i = 0; i < curSid.length; i++) {
					if (checkMonth == true) {
						HashMap<String, Integer> skus = sandiskDatabaseHandler
								.getAllCurrentMonthSKU(String.valueOf(curSid[i]));

						Set<String> keys = skus.keySet();
						for (String key : keys) {
							// key the product code (SKU code)
							String formFac = sandiskDatabaseHandler
									.getAllSeriesByNewSKU(key, skuHeaders.get("Form Factor"));
							if(formFactor==null||formFactor.contains(formFac)){
							curCount = curCount + skus.get(key);
							}
						}
					} else {
						curCount = curCount
								+ sandiskDatabaseHandler
										.getPOBRevenueTotalBySid(String.valueOf(curSid[i]));
					}

				}
			}
			System.out.println("previous Month val>>>" + month);
			if(formFactor==null){
			curSold.setText(" Units Sold: " + String.valueOf(curCount));
			// Progressbar
			if (curCount >= (currentTarget)) {

				// Reaching or passing the target shows "Target Achieved" and 100% here; this
				// includes any count when currentTarget is 0. The block below then rewrites both
				// labels: with a percentage when a target exists, or with placeholders when it
				// does not.
				curRunrate.setText(" R.R : Target Achieved"); 
				soldProgressText.setText("100%");
			} else {
				// Progressbar
				if (currentTarget != 0) {
					// The per-day rate is the shortfall split over workingCount - 1 days, using
					// integer division. Target 100, sold 40 and workingCount 18 give 60 / 17 = 3
					// per day. With one day or fewer left, the whole shortfall is shown.
					if (workingCount - 1 > 0) {
						String pound="\u00A3";
						System.out.println("Pound>>>>"+ pound);
						curRunrate
								.setText(" R.R :"
										+ String.valueOf(((currentTarget) - curCount )
												/ (workingCount - 1) +" per day")); 	
					} else {
						curRunrate.setText(" R.R :"
								+ String.valueOf((currentTarget) - curCount)+" per day"); 		
					}
				} else {
					curRunrate.setText(" R.R :-"); 
				}

			}

			if (currentTarget != 0) {
				// Integer percentage of the target: 40 sold of 100 gives 40%, and 120 of 100 gives
				// 120%, replacing the 100% set above. The ring then turns from 0 to 270 degrees.
				int curPer = curCount * 100 / (currentTarget);
				soldProgressText.setText(String.valueOf(curPer) + "%");
				soldProgress.setSecondaryProgress(curPer);
				rotateProgressBar(soldProgress, 0, (((270.0f))));
			} else {
				curRunrate.setText(" R.R :-"); 
				soldProgress.setSecondaryProgress(0);
				soldProgressText.setText("-%");
			}
		}
			// -- previous --//

			int[] preSid = sandiskDatabaseHandler
					.getPreviousPOBIdSubmitted(String.valueOf(startTime),
							String.valueOf(endTime));
			// The previous-month total uses the opposite pairing to the current one: SKU units
			// when checkMonth is false, and revenue totals when it is true.
			int preCount = 0;
			if (preSid != null) {
				for (int i = 0; i < preSid.length; i++) {
					if (checkMonth == false) {
						HashMap<String, Integer> skus = sandiskDatabaseHandler
								.getAllCurrentMonthSKU(String.valueOf(preSid[i]));

						Set<String> keys = skus.keySet();
						for (String key : keys) {
							// key the product code (SKU code)
							String formFac = sandiskDatabaseHandler
									.getAllSeriesByNewSKU(key, skuHeaders.get("Form Factor"));
							if(formFactor==null||formFactor.contains(formFac))
							preCount = preCount + skus.get(key);
						}
					}

					else {
						preCount = preCount
								+ sandiskDatabaseHandler
										.getPOBRevenueTotalBySid(String.valueOf(preSid[i]));
					}
				}

			}
			}catch (Exception e) {
				e.printStackTrace();
			}
		

	}

	
	


	/**
	 * Starts a 2.5-second rotation of the view from fromDegree to toDegree. getOfflineData calls
	 * it with 0 to 270 each time it shows a percentage.
	 */
	private void rotateProgressBar(ProgressBar progressBar,
			float fromDegree, float toDegree) {

		// Rotate around the progress bar's own center
		RotateAnimation an = new RotateAnimation(fromDegree, toDegree,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);

		// set how long the animate should last
		an.setDuration(2500);

		// Keep the progress bar at its last rotated position
		an.setFillAfter(true);

		progressBar.startAnimation(an);

	}

	
	
	
	
	// Count how many sunday available
	public int countWeekendDays(int year, int month, int curday) {
		// Counts Sundays from curday through the last day of the month, both inclusive, by setting
		// each date and reading DAY_OF_WEEK. For a 30-day month whose Sundays fall on 7, 14, 21
		// and 28, starting at day 10 returns 3. Saturdays are not counted.
		Calendar calendar = Calendar.getInstance();

		calendar.set(year, month - 1, 1);

		int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		int count = 0;
		for (int i = curday; i <= daysInMonth; i++) {

			calendar.set(year, month - 1, i);
			int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
			if (dayOfWeek == Calendar.SUNDAY) {
				++count;
			}

		}
		return count;
	}

	/**
	 * Sizes checkSelected to the form-factor list with every entry false, then makes the create
	 * button open the drop-down. A failure here, such as a null list, tells the user to download
	 * SKUs and finishes the activity.
	 */
	private void addSpinnerItems() {
		 try {
			 checkSelected = new boolean[allFormFactor.length];
			    for(int i=0;i<checkSelected.length;i++)
			        checkSelected[i]=false; 
			    createButton.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						initiatePopUp(allFormFactor, SelectBox);
					}
				});
		
		} catch (Exception e) {
			e.printStackTrace();
			ToastUserMessage.message( getActivity(),
					"Please download all skus");
			getActivity().finish();
					
		}

	}

	/**
	 * Pop Up
	 * 
	 * @param items
	 */
	private void initiatePopUp(String[] items, TextView tv) {
		// Builds a focusable popup holding a list of checkbox rows for items, shown below
		// relativeLayout1. tv goes to the adapter, but the rows update SelectBox directly. A new
		// adapter is made on each open, while checked states survive in checkSelected.
		try {
			LayoutInflater inflater = (LayoutInflater) getActivity()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			LinearLayout layout = (LinearLayout) inflater.inflate(
					R.layout.pop_up_window, (ViewGroup) getActivity()
							.findViewById(R.id.PopUpView));
			RelativeLayout layout1 = (RelativeLayout) getActivity()
					.findViewById(R.id.relativeLayout1);
			pw = new PopupWindow(layout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
					true);
			// The background drawable and the outside-touchable flag let outside touches reach the
			// interceptor below, which dismisses the popup on ACTION_OUTSIDE.
			pw.setBackgroundDrawable(new BitmapDrawable());
			pw.setTouchable(true);
			pw.setOutsideTouchable(true);

			pw.setHeight(LayoutParams.WRAP_CONTENT);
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

			pw.setContentView(layout);
			// display the popup below the layout
			pw.showAsDropDown(layout1);

			ListView list = (ListView) layout
					.findViewById(R.id.dropDownList);

			adapter = new DropDownListAdapter(getActivity(), items, tv);
			list.setAdapter(adapter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	
	/**
	 * Adapter for the form-factor popup: each row has a label and a checkbox. The checked state
	 * lives in the outer checkSelected array, by position, rather than in the adapter.
	 */
	public class DropDownListAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private String[] mListItems;
		private TextView mSelectedItems;
		public DropDownListAdapter(Context context, String[] items, TextView tv) {
			mListItems = items;
			mInflater = LayoutInflater.from(context);
			mSelectedItems = tv;
		}

		private int selectedCount = 0;
		private String firstSelected = "";
		private String selected = "";
		/**
		 * Reassigned on every getView call. Each click listener captures its own position instead
		 * of relying on this field.
		 */
		private ViewHolder holder;

		public String getSelected() {
			return selected;
		}

		public void setSelected(String selected) {
			this.selected = selected;
		}

		@Override
		public int getCount() {
			return mListItems.length;
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Rows are inflated once and reused through the ViewHolder tag. Because a reused row
			// keeps its old listener, a new listener is attached and the checkbox state is rebound
			// on every call.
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
			holder.tv.setTypeface(tfNormal);
			final int position1 = position;
			holder.chkbox.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
	
					// Flips this position's flag, then rebuilds the selection from all flags in
					// array order, joined by commas. With X and Z checked out of X, Y, Z, the
					// label shows "X,Z" and both loaders get [X, Z]. The trailing comma is cut off
					// before splitting.
					if (checkSelected[position1] == false) {

						checkSelected[position1] = true;
						selectedCount++;
					} else {
						checkSelected[position1] = false;
						selectedCount--;
					}
					
					String selected="";
					boolean flag=false;
					 for (int i = 0; i < allFormFactor.length; i++) {
			                if (checkSelected[i] == true) {
			                	selected=selected+allFormFactor[i];
			                	selected=selected+",";
			                	flag=true;
			                }
			            }
					 if(flag==true){
					 selected = selected.substring(0, selected.length() - 1);
					 SelectBox.setText(selected);
					
					 String[] values = selected.split(",");
					 getOfflineSKUAndVolume(Arrays.asList(values));
					 getOfflineData(Arrays.asList(values));
					 }
					 else{
						 // With nothing checked, the label returns to -All- and both loaders run
						 // unfiltered.
						 SelectBox.setText("-All-");
						 getOfflineSKUAndVolume(null);
						 getOfflineData(null);
					 }
					
				}
			});
			// Set after the listener, from the shared flags, so a recycled checkbox shows this
			// position's state.
			if (checkSelected[position])
				holder.chkbox.setChecked(true);
			else
				holder.chkbox.setChecked(false);
			return convertView;
			
		}

		private class ViewHolder {
			TextView tv;
			CheckBox chkbox;
		}
	}
	
	
	
	
	/**
	 * Appends one table row with three centered cells: the series, its newline-joined SKU codes
	 * and their matching volumes. Only the code cell gets vertical padding. The white background
	 * set on each cell is replaced by the sku_cell_shape drawable set after it.
	 */
	private void addNewCode(String series, String code, String volume) {
		try {
			
			// Table row holding the three columns
			TableRow ll = new TableRow(getActivity());
			ll.setLayoutParams(params);
			// First Column
			TextView t = new TextView(getActivity());
			t.setGravity(Gravity.CENTER);
			t.setText(series);
			t.setBackgroundColor(Color.WHITE);
			t.setTextSize(15);
			t.setLayoutParams(params2);
			t.setTypeface(tfNormal);
			t.setBackgroundResource(R.drawable.sku_cell_shape);
			ll.addView(t);
			allCodeEds.add(t);
			// Second Column
			TextView t1 = new TextView(getActivity());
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
			// Third Column
			TextView t2 = new TextView(getActivity());
			t2.setGravity(Gravity.CENTER);
			t2.setText(volume);
			t2.setTypeface(tfNormal);
			t2.setBackgroundColor(Color.WHITE);
			t2.setTextSize(15);
			t2.setLayoutParams(params2);
			t2.setBackgroundResource(R.drawable.sku_cell_shape);
			ll.addView(t2);
			allCodeEds.add(t2);
			// finally add this 3 column row to parent
			seriesList.addView(ll);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns epoch seconds for 00:00:00 GMT on the first of the given month, or 0 if parsing
	 * fails. The month is zero-padded, so month 3 builds year + "03" + "01" + "000000" for the
	 * yyyyMMddHHmmss pattern. The millisecond result is then divided by 1000.
	 */
	private long getUnixTimeFromDate(int y, int month) {
		long result = 0;
		try {

			final String SRC_TIME = "000000";
			String year = String.valueOf(y);
			String mon = "";
			if (month >= 10) {
				mon = String.valueOf(month);
			} else {
				mon = "0" + String.valueOf(month);
			}
			String date = "01";

			DateFormat dfm = new SimpleDateFormat("yyyyMMddHHmmss");
			dfm.setTimeZone(TimeZone.getTimeZone("GMT"));
			result = dfm.parse(year + mon + date + SRC_TIME).getTime();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result / 1000L;
	}

	/**
	 * Returns epoch seconds for 23:59:59 GMT on the given day, or 0 if parsing fails. day must
	 * already be two digits, because it is not padded.
	 */
	private long getLastUnixTimeFromDate(int y, int month, int day) {

		long result = 0;
		try {

			final String SRC_TIME = "235959";
			String year = String.valueOf(y);
			String mon = "";
			if (month >= 10) {
				mon = String.valueOf(month);
			} else {
				mon = "0" + String.valueOf(month);
			}
			String date = String.valueOf(day);

			DateFormat dfm = new SimpleDateFormat("yyyyMMddHHmmss");
			dfm.setTimeZone(TimeZone.getTimeZone("GMT"));
			// Parsed in GMT, as in getUnixTimeFromDate, so both bounds of the previous-month range
			// use the same time zone.
			result = dfm.parse(year + mon + date + SRC_TIME).getTime();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result / 1000L;
	}

	@Override
	public void onStop() {
		super.onStop();
	       
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes the generated table rows. The null check covers a fragment whose onCreateView
		// failed before seriesList was bound.
		if (seriesList!=null){
			seriesList.removeAllViews();
		}
	       
	}
	
	
}
