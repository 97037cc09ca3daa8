/*
 * Shows one user's attendance for each day of a chosen date range, read from the local database,
 * with counts of present, leave, week-off and not-submitted days. Two date fields start at the
 * first of the current month and today. Tapping either field opens a DatePickerFragment, which
 * writes the picked date back through the static field references. The text watchers on both
 * fields then rebuild the list through getOfflineAttendanceData. That method turns the field texts
 * into GMT Unix-second bounds, walks every calendar day between them, and fills days without a
 * stored record with "Not Submitted" placeholder beans. It hands the result to
 * TodayAttendanceAdapter, and tapping a row opens TodayUserAttendanceDateRangeDetailActivity with
 * that record's fields.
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
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.analytics.Tracker;

import in.garmevo.pulse.POJO.AttendancePendingBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.util.GoogleAnalyticsApplication;
import in.garmevo.pulseapp.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

public class TodayUserAttendanceDateRangeActivity extends Fragment {

	FacesDatabaseHandler sandiskDatabaseHandler;
	/**
	 * Refilled on each reload with the same beans as updateDate, and cleared first so entries do
	 * not pile up across reloads.
	 */
	ArrayList<AttendancePendingBean> rlist = new ArrayList<AttendancePendingBean>();
	/**
	 * One entry per day of the range, in date order; this is the list the adapter displays.
	 */
	List<AttendancePendingBean> updateDate = new ArrayList<AttendancePendingBean>();
	TodayAttendanceAdapter adapter;

	ListView listview;
	Typeface tfNormal;
	Typeface tfBold;
	private String url;
	private static String uid;
	private static String cookie;
	private static String token;
	TextView presentCountText, leaveCountText, weakOffcountText, notSubmitCountText;
	/**
	 * Static so the static DatePickerFragment can write the picked date straight into the field;
	 * it points at the view of the most recently created fragment.
	 */
	static TextView fromDateText;
	static TextView toDateText;
	List<String> attendanceDate;
	List<AttendancePendingBean> listbean;
	List<Date> dates;
	Date d, d1;
	String dateText;
	static String date;
	String dateValue2;
	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editSharedPreferences;
	/**
	 * dateIndex and dateToIndex hold the zero-padded dd-MM-yyyy of the last accepted picks, set by
	 * the three-argument getUnixTimeFromDate; onCreateView also seeds dateIndex and fromdateIndex
	 * with the default range.
	 */
	static String dateIndex, dateToIndex, fromdateIndex;

	Tracker t;
	String tid;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = null;
		try {

			// Mode 0 is private mode; uid, Cookie and token fall back to the empty string when not
			// stored.
			sharedPreferences = getActivity().getSharedPreferences(
					"garmevo_login_check", 0);
			uid = sharedPreferences.getString("uid", "");
			url = getResources().getString(R.string.GARMEVO_SERVER_URL);
			tfNormal = Typeface.createFromAsset(getActivity().getAssets(),
					"fonts/Roboto-Light.ttf");
			tfBold = Typeface.createFromAsset(getActivity().getAssets(),
					"fonts/Roboto-Regular.ttf");
			cookie = sharedPreferences.getString("Cookie", "");
			token = sharedPreferences.getString("token", "");

			GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getActivity()
					.getApplication();
			t = application.getTracker(GoogleAnalyticsApplication.TrackerName.APP_TRACKER);

			view = inflater.inflate(R.layout.today_user_attendance_activity,
					container, false);
			listview = (ListView) view.findViewById(R.id.listView);
			fromDateText = (TextView) view.findViewById(R.id.fromDateId);
			toDateText = (TextView) view.findViewById(R.id.toDateId);
			presentCountText = (TextView) view.findViewById(R.id.presentCount);
			leaveCountText = (TextView) view.findViewById(R.id.leaveCount);
			weakOffcountText = (TextView) view.findViewById(R.id.weakOffCount);
			notSubmitCountText = (TextView) view.findViewById(R.id.nosubmitCount);

			sandiskDatabaseHandler = new FacesDatabaseHandler(
					getActivity());

			// cal becomes 00:00:00.000 on the 1st of the current month, while cal1 stays on today
			// at 23:59:59.059, so the default range runs from the first of the month to today.
			Calendar cal = Calendar.getInstance();
			Calendar cal1 = Calendar.getInstance();
			cal.set(Calendar.HOUR_OF_DAY, 0);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			cal.set(Calendar.DAY_OF_MONTH, 1);
			cal1.set(Calendar.MILLISECOND, 59);
			cal1.set(Calendar.SECOND, 59);
			cal1.set(Calendar.MINUTE, 59);
			cal1.set(Calendar.HOUR_OF_DAY, 23);
			d = cal.getTime();
			d1 = cal1.getTime();


			dateIndex = new SimpleDateFormat("dd-MM-yyyy").format(d);
			fromdateIndex = new SimpleDateFormat("dd-MM-yyyy").format(d1);

			// The texts are set before the watchers are attached, so these calls do not trigger a
			// reload; that is why the next line loads the data explicitly.
			fromDateText.setText(dateIndex);
			toDateText.setText(fromdateIndex);
			getOfflineAttendanceData();

			fromDateText.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					try {
						fromDateText.setError(null);
						// true marks the from field; the fragment uses it to choose which field
						// and which index to update.
						DialogFragment newFragment = new DatePickerFragment(
								true);
						newFragment.show(getFragmentManager(), "datePicker");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			fromDateText.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					// Runs on every change, including the empty text set when a pick is rejected.
					getOfflineAttendanceData();
				}

			});

			toDateText.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						toDateText.setError(null);
						DialogFragment newFragment = new DatePickerFragment(
								false);
						newFragment.show(getFragmentManager(), "datePicker");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			toDateText.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					getOfflineAttendanceData();
				}
			});

		} catch (Exception e) {
			// Any failure while building the view leaves view null, so the fragment shows no UI.
			view = null;
		}

		return view;
	}

	public void getOfflineAttendanceData() {
		// The counters are local, so each reload starts from zero.
		int presentCount = 0, leaveCount = 0, weakOffCount = 0, notSubmittedCount = 0;
		rlist.clear();

		// The start bound is midnight GMT of the from date and the end bound is 18:29:00 GMT of
		// the to date, both in Unix seconds. The same pair goes to both queries and to getDates.
		attendanceDate = sandiskDatabaseHandler.retrieveAttendanceDateData(
				getUnixTimeFromDate(fromDateText.getText().toString()),
				getUnixTimeFromDateConverter(toDateText.getText().toString()));

		listbean = sandiskDatabaseHandler.retrieveAttendanceReportByDate(
				getUnixTimeFromDate(fromDateText.getText().toString()),
				getUnixTimeFromDateConverter(toDateText.getText().toString()));
		// When the from field is empty, dates keeps the list from the previous reload.
		if (!fromDateText.getText().toString().equals("")) {
			dates = getDates(
					getUnixTimeFromDate(fromDateText.getText().toString()),
					getUnixTimeFromDateConverter(toDateText.getText()
							.toString()));
		}

		// Pairing is positional: the k-th day found in attendanceDate takes the k-th bean of
		// listbean, so both query results must list the same dates in the same ascending order.
		int k = 0;
		updateDate.clear();

		for (int j = 0; j < dates.size(); j++) {
			// Formatted in the device's default time zone; the string must match the entries of
			// attendanceDate exactly for contains to succeed.
			dateText = new SimpleDateFormat("dd-MM-yyyy").format(dates.get(j));
			if (attendanceDate.contains(dateText)) {
				updateDate.add(listbean.get(k));
				k++;
			} else {
				// A placeholder keeps a dd-MM-yyyy string in dateTime instead of a timestamp,
				// which the adapter's NumberFormatException path shows as is.
				AttendancePendingBean bean = new AttendancePendingBean();
				bean.setAttenDay("Not Submitted");
				bean.setDateTime(dateText);
				updateDate.add(bean);
			}
		}

		// Only "Start" counts as present here. Any value other than Start, Leave or Week Off, the
		// placeholder included, is counted as not submitted. For example, five days with two Start
		// records and one Leave give Present 2, On Leave 1, Week Off 0, Not Submitted 2.
		for(int i=0;i<updateDate.size();i++){
			rlist.add(updateDate.get(i));
			if(updateDate.get(i).getAttenDay().equals("Start")){
				presentCount++;
			}else if(updateDate.get(i).getAttenDay().equals("Leave")){
				leaveCount++;
			}else if(updateDate.get(i).getAttenDay().equals("Week Off")){
				weakOffCount++;
			}else{
				notSubmittedCount++;
			}
		}

		presentCountText.setText("Present  :  "+presentCount);
		leaveCountText.setText("On Leave :  "+leaveCount);
		weakOffcountText.setText("Week Off :  "+weakOffCount);
		notSubmitCountText.setText("Not Submitted : "+notSubmittedCount);

		// A new adapter over updateDate is built on each reload and replaces the previous one on
		// the list.
		adapter = new TodayAttendanceAdapter(getActivity(),
				R.layout.user_attendance_list, updateDate);
		adapter.notifyDataSetChanged();
		listview.setAdapter(adapter);
	}

	/**
	 * Binds each bean's date, time and status into a user_attendance_list row and opens the detail
	 * screen when the row is tapped.
	 */
	public class TodayAttendanceAdapter extends ArrayAdapter<AttendancePendingBean> {

		Context ctx;
		List<AttendancePendingBean> listbean;
		int resource;
		Typeface tfNormal;
		Typeface tfBlack;
		Typeface tfBoldItalic;

		public TodayAttendanceAdapter(Context context,
				int resource, List<AttendancePendingBean> items) {
			super(context, resource, items);
			this.ctx = context;
			this.resource = resource;
			this.listbean = items;
			tfNormal = Typeface.createFromAsset(getContext().getAssets(),
					"fonts/Roboto-Light.ttf");
			tfBlack = Typeface.createFromAsset(getContext().getAssets(),
					"fonts/gotham-black-webfont.ttf");
			tfBoldItalic = Typeface.createFromAsset(getContext().getAssets(),
					"fonts/Helvetica-Light-Italic.ttf");

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			final ViewHolder holder;
			// tfNormal here is the adapter's own field while tfBold is the fragment's; both are
			// loaded again from assets on every call.
			tfNormal = Typeface.createFromAsset(getActivity().getAssets(),
					"fonts/Roboto-Light.ttf");
			tfBold = Typeface.createFromAsset(getActivity().getAssets(),
					"fonts/Roboto-Regular.ttf");
			final AttendancePendingBean bean = getItem(position);

			// Child views are inflated and looked up only for a fresh row; a recycled row reuses
			// the holder stored in its tag.
			if (view == null) {
				LayoutInflater inflater = ((Activity) ctx)
						.getLayoutInflater();
				view = inflater.inflate(R.layout.user_attendance_list, parent, false);

				holder = new ViewHolder();
				holder.dateText = (TextView) view.findViewById(R.id.dateText);
				holder.statusText = (TextView) view
						.findViewById(R.id.statusText);
				holder.hourDate = (TextView) view.findViewById(R.id.hourText);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}

			holder.dateText.setTypeface(tfBold);
			holder.statusText.setTypeface(tfNormal);
			holder.hourDate.setTypeface(tfNormal);
			String dateValue = "", hourvalue = "";
			try {
				// Stored records keep dateTime as Unix seconds, multiplied by 1000 for Calendar
				// and shown in the default zone as the date and a 12-hour time with AM/PM.
				long l = Long.parseLong(String.valueOf(bean.getDateTime()));
				Calendar cal = Calendar.getInstance();
				cal.setTimeInMillis(l * 1000L);
				Date d = cal.getTime();
				dateValue = new SimpleDateFormat("dd-MM-yyyy").format(d);
                hourvalue = new SimpleDateFormat("hh:mm a").format(d);
                
                holder.dateText.setText(dateValue);
                holder.hourDate.setText(hourvalue);

			} catch (NumberFormatException nfe) {
				// Placeholder rows carry a dd-MM-yyyy string instead of a timestamp
				System.out.println("NumberFormatException: "+ nfe.getMessage());
				holder.dateText.setText(bean.getDateTime());
				holder.hourDate.setText("");
			}
			// Start and End both display as Present, although only Start adds to the present
			// count.
			if (bean.getAttenDay().equals("Start")
					|| bean.getAttenDay().equals("End")) {
				holder.statusText.setText("Present");
			} else if (bean.getAttenDay().equals("Leave")) {
				holder.statusText.setText("On Leave");
			} else if(bean.getAttenDay().equals("Week Off")){
				holder.statusText.setText("Week Off");
			} else if(bean.getAttenDay().equals("Not Submitted")){
				holder.statusText.setText("Not Submitted");
			}

			// The listener captures this row's bean, so the tap forwards that bean's date, status,
			// coordinates and image path as extras.
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent listIntent = new Intent(
							TodayUserAttendanceDateRangeActivity.this.getActivity(),
							TodayUserAttendanceDateRangeDetailActivity.class);

					listIntent.putExtra("created_date", bean.getDateTime());
					listIntent.putExtra("status", bean.getAttenDay());
					listIntent.putExtra("latitude", bean.getLatitude());
					listIntent.putExtra("longitude", bean.getLongitude());
					listIntent.putExtra("image_bitmap", bean.getImagepath());
					startActivity(listIntent);
				}

			});
			return view;
		}

		public class ViewHolder {

			TextView dateText, statusText, hourDate;

		}

	}

	/**
	 * Converts "d-M-yyyy" or "dd-MM-yyyy" to Unix seconds at 00:00:00 GMT by padding day and month
	 * to two digits. For example, "5-3-yyyy" is parsed as yyyy + "03" + "05" + "000000". A split
	 * or parse failure, such as empty text with no second part, is caught and 0 is returned.
	 */
	private static long getUnixTimeFromDate(String time_text) {
		long time = 0;
		try {
			String[] dateValues = time_text.split("-");

			String dateValue = "";
			if (dateValues[0].length() == 1) {
				dateValue = "0" + dateValues[0];
			} else {
				dateValue = dateValues[0];
			}
			String monthValue = "";
			if (dateValues[1].length() == 1) {
				monthValue = "0" + dateValues[1];
			} else {
				monthValue = dateValues[1];
			}
			String yearValue = dateValues[2];

			DateFormat dfm = new SimpleDateFormat("yyyyMMddHHmmss");
			dfm.setTimeZone(TimeZone.getTimeZone("GMT"));
			time = dfm.parse(yearValue + monthValue + dateValue + "000000")
					.getTime();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return time / 1000;
	}

	/**
	 * Same conversion as above, but it returns milliseconds rather than seconds. When isDate is
	 * true, it also stores the padded date in dateIndex (from field) or dateToIndex (to field).
	 */
	private static long getUnixTimeFromDate(String time_text, boolean isDate,
			boolean isFromdate) {
		long time = 0;
		try {
			String[] dateValues = time_text.split("-");

			// Day padding is decided numerically: a day below 10 gets a leading zero, so the input
			// is expected without one, as onDateSet builds it.
			int tmp = Integer.parseInt(dateValues[0]);
			int i = tmp / 10;
			String dateValue = "";
			if (i == 0) {
				dateValue = "0" + dateValues[0];
			} else {
				dateValue = dateValues[0];
			}
			String monthValue = "";
			if (dateValues[1].length() == 1) {
				monthValue = "0" + dateValues[1];
			} else {
				monthValue = dateValues[1];
			}
			String yearValue = dateValues[2];

			// onDateSet passes isDate false for today's date, so only the picked date updates an
			// index.
			if (isDate && isFromdate) {
				dateIndex = dateValue + "-" + monthValue + "-" + yearValue;
			} else if (isDate && !isFromdate) {
				dateToIndex = dateValue + "-" + monthValue + "-" + yearValue;
			}
			DateFormat dfm = new SimpleDateFormat("yyyyMMddHHmmss");
			dfm.setTimeZone(TimeZone.getTimeZone("GMT"));
			time = dfm.parse(yearValue + monthValue + dateValue + "000000")
					.getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return time;
	}

	// Unix seconds at 18:29:00 GMT of the given dd-MM-yyyy date
	private static long getUnixTimeFromDateConverter(String time_text) {
		long time = 0;
		try {
			String[] dateValues = time_text.split("-");

			String dateValue = "";
			if (dateValues[0].length() == 1) {
				dateValue = "0" + dateValues[0];
			} else {
				dateValue = dateValues[0];
			}
			String monthValue = "";
			if (dateValues[1].length() == 1) {
				monthValue = "0" + dateValues[1];
			} else {
				monthValue = dateValues[1];
			}
			String yearValue = dateValues[2];

			DateFormat dfm = new SimpleDateFormat("yyyyMMddHHmmss");
			dfm.setTimeZone(TimeZone.getTimeZone("GMT"));
			time = dfm.parse(yearValue + monthValue + dateValue + "182900")
					.getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return time / 1000;
	}

	/**
	 * Returns one Date per day, starting at fromDate and stepping a day while strictly before
	 * toDate, both given in Unix seconds. Because the to bound is 18:29 GMT, that date's midnight
	 * is still included: from the 1st to the 3rd gives the 1st, 2nd and 3rd. If toDate is at or
	 * before fromDate, for example 0 from an empty to field, the list is empty.
	 */
	public static List<Date> getDates(long fromDate, long toDate) {

		List<Date> dates = new ArrayList<Date>();
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(new Date(fromDate * 1000L));

		while (calendar.getTime().before(new Date(toDate * 1000L))) {
			Date result = calendar.getTime();
			dates.add(result);
			calendar.add(Calendar.DATE, 1);
		}
		return dates;
	}

	@SuppressLint("ValidFragment")
	public static class DatePickerFragment extends DialogFragment implements
			DatePickerDialog.OnDateSetListener {

		/**
		 * Today's date is captured in onCreateDialog, with the month zero-based as Calendar
		 * reports it.
		 */
		int tyear, tmonth, tday;
		boolean isFrom;

		/**
		 * The framework re-creates the fragment through this constructor, in which case isFrom
		 * comes back from the saved state in onCreateDialog.
		 */
		public DatePickerFragment() {

		}

		@SuppressLint("ValidFragment")
		public DatePickerFragment(boolean isFrom) {
			this.isFrom = isFrom;
		}

		/**
		 * Saving isFrom lets a dialog re-created through the no-argument constructor still know
		 * which field it fills.
		 */
		@Override
		public void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
			outState.putBoolean("isFrom", isFrom);
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			if (savedInstanceState != null)
				isFrom = savedInstanceState.getBoolean("isFrom");
			final Calendar c = Calendar.getInstance();
			tyear = c.get(Calendar.YEAR);
			tmonth = c.get(Calendar.MONTH);
			tday = c.get(Calendar.DAY_OF_MONTH);

			// Create a new instance of DatePickerDialog and return it
			DatePickerDialog dia = new DatePickerDialog(getActivity(), this,
					tyear, tmonth, tday);
			// The picker allows only dates from 90 days before now up to today.
			Calendar calendar = Calendar.getInstance();
			dia.getDatePicker().setMaxDate(calendar.getTimeInMillis());
			calendar.add(Calendar.DATE, -90);
			dia.getDatePicker().setMinDate(calendar.getTimeInMillis());

			return dia;
		}

		@Override
		public void onDateSet(DatePicker view, int year, int month, int day) {

			// month + 1 because DatePicker reports zero-based months; no zero padding is added,
			// e.g. "5-3-yyyy".
			String oDate = String.valueOf(day) + "-"
					+ String.valueOf(month + 1) + "-" + String.valueOf(year);

			String cDate = String.valueOf(tday) + "-"
					+ String.valueOf(tmonth + 1) + "-" + String.valueOf(tyear);
			// orDate and cuDate are both milliseconds at midnight GMT, so the comparison is by
			// calendar date. The first call also records the picked date in dateIndex or
			// dateToIndex.
			long orDate = getUnixTimeFromDate(oDate, true, isFrom);
			long cuDate = getUnixTimeFromDate(cDate, false, isFrom);

			Calendar c = Calendar.getInstance();
			long preLastUnixTime = System.currentTimeMillis() / 1000 - 86400 * 10;
			c.setTimeInMillis(preLastUnixTime * 1000L);
			int pyear = c.get(Calendar.YEAR);
			int pmonth = c.get(Calendar.MONTH);
			int pday = c.get(Calendar.DAY_OF_MONTH);

			String pDate = String.valueOf(pday) + "-"
					+ String.valueOf(pmonth + 1) + "-" + String.valueOf(pyear);

			getUnixTimeFromDate(pDate, false, isFrom);

			// A date after today clears the field, marks it with an error and clears its index;
			// otherwise the field gets the unpadded date. Either setText fires that field's text
			// watcher and so reloads the list.
			if (isFrom) {
				if (cuDate < orDate) {
					fromDateText.setText("");
					fromDateText.setError("");
					dateIndex = "";
				} else if (cuDate >= orDate) {
					fromDateText.setText(day + "-" + (month + 1) + "-" + year);
				}

			} else {
				if (cuDate < orDate) {
					toDateText.setText("");
					toDateText.setError("");
					dateToIndex = "";
				} else if (cuDate >= orDate) {
					toDateText.setText(day + "-" + (month + 1) + "-" + year);
				}

			}
		}
	}

}
