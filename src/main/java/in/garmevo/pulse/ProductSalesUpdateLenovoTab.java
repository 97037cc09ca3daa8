/*
 * Builds an order-capture screen where the user fills rows of product code and single-digit
 * volume, picks an order date and sends the filled rows to a confirmation activity. onCreate loads
 * the known codes from the local database, creates three starting rows through createPOBList and
 * addNewCode, and wires the add, date and submit controls. Each row puts its code field, search
 * icon and volume field into three parallel lists at the same index, and that index goes to
 * SKUSearchActivity and comes back in onActivityResult to fill the row. The nested date fragment
 * writes into the static orderDate and orderError views, and confirmPob must pass before anything
 * is sent.
 */
package in.garmevo.pulse;

import android.app.ActionBar;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.analytics.Tracker;

import in.garmevo.pulse.POJO.UserProfileBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.util.FontUtil;
import in.garmevo.pulseapp.R;
import in.garmevo.pulseapp.SKUSearchActivity;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

public class ProductSalesUpdateLenovoTab extends Activity {

	RoundImage roundedImage;

	TextView name, place, mail;
	public static int position = 0;
	private SharedPreferences sharedPreferences;
	/**
	 * Read from the "uid" preference with an empty default; it keys the profile lookup and names
	 * the profile image file.
	 */
	private static String uid;
	/**
	 * A new random value is made on every onCreate and passed to the confirmation screen as
	 * "guid".
	 */
	private static String guid;
	private static String dbUserName = "", dbRetailerName = "";
	private static String dbUserZone = "", dbUserLevel, dbUserCity = "",
			dbUserEmail, dbUserPoints, dbTestUserPic = "";
	private static Bitmap dbUserPic = null;
	/**
	 * Holds -1, the same value as Activity.RESULT_OK, which this field hides inside the class.
	 */
	private static int RESULT_OK = -1;
	ActionBar actionBar;
	TextView todayDate,addPOB;
	/**
	 * These three lists are parallel: addNewCode appends to all of them in one call, so index i in
	 * each list is row i.
	 */
	List<AutoCompleteTextView> allCodeEds = new ArrayList<AutoCompleteTextView>();
	List<EditText> allVolEds = new ArrayList<EditText>();
	List<ImageView> allSearchEds = new ArrayList<ImageView>();
	LinearLayout lm;
	RelativeLayout.LayoutParams lp;
	Tracker t;
	TableRow.LayoutParams params;
	TableRow.LayoutParams params1;
	TableRow.LayoutParams params2;
	AutoCompleteTextView autoComplete;
	FacesDatabaseHandler sandiskDatabaseHandler;
	RelativeLayout.LayoutParams editParams;
	int inc = 0;
	/**
	 * Only read for log output in confirmPob; no check depends on it.
	 */
	HashMap<String, Integer> codeList = new HashMap<String, Integer>();
	/**
	 * Codes for the brand passed to getAllCodeSku; confirmPob accepts a typed code only if it is
	 * in this list, with a case-sensitive match.
	 */
	ArrayList<String> skus = new ArrayList<String>();
	Button submitPob;
	private int year;
	private int month;
	private int day;
	static long miniDate;
	ImageView pic;
	/**
	 * Static so the static DatePickerFragment can reach them; they point at the views of the most
	 * recently created instance.
	 */
	static TextView orderDate, orderError,brand;
	String currentTime;
	Typeface tfNormal;
	Typeface tfBold, tfBlack, tfBoldItalic;
	String isDemo, isDell;
	/**
	 * Array copy of skus, shared by every row's autocomplete adapter.
	 */
	String[] allCodes;
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_sales_update_lenovo_tab);
		
		ViewGroup root = (ViewGroup) findViewById(R.id.container);
		 FontUtil.overrideFonts(this, root);
		tfNormal = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Light.ttf");

		name = (TextView) findViewById(R.id.userNameId);

		place = (TextView) findViewById(R.id.userPlaceId);

		orderDate = (TextView) findViewById(R.id.orderDateId);

		orderError = (TextView) findViewById(R.id.orderDateErrorId);
		submitPob = (Button) findViewById(R.id.submitpobId);

		isDemo = getResources().getString(R.string.isDemo);
		isDell = getResources().getString(R.string.isDell);

		UUID uuid = UUID.randomUUID();
		guid = uuid.toString();

		lm = (LinearLayout) findViewById(R.id.pobListId);
		lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(true);
		setCustomActionBar();

		params = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		params.setMargins(5, 5, 5, 5);

		params2 = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, 0.5f);
		params2.setMargins(3, 3, 3, 3);

		params1 = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, 0.4f);
		params1.setMargins(3, 3, 3, 3);

		editParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		editParams.setMargins(2, 2, 2, 2);

		addPOB = (TextView) findViewById(R.id.addpobId);

		sandiskDatabaseHandler = new FacesDatabaseHandler(
				ProductSalesUpdateLenovoTab.this);

		sharedPreferences = getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
		uid = sharedPreferences.getString("uid", "");

		codeList = sandiskDatabaseHandler.retrieveInventorySalesData();
		
		
		// With no stored codes, a toast is shown and finish() is called, but onCreate keeps
		// running, so the listeners below are still wired while no rows exist.
		skus = sandiskDatabaseHandler.getAllCodeSku("Lenovo", "");
		if(skus.size() == 0){
			ToastUserMessage.message(ProductSalesUpdateLenovoTab.this,
					"Please download all skus.");
			finish();
		}else{
			allCodes = skus.toArray(new String[skus.size()]);
			createPOBList();
		}
		
		final View activityRootView = findViewById(R.id.container);

		final View LinearLayout_2 = findViewById(R.id.LinearLayout_2);
		activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
				new OnGlobalLayoutListener() {

					@SuppressWarnings("deprecation")
					@Override
					public void onGlobalLayout() {
						// The root view keeps the window height while the container shrinks when
						// the soft keyboard opens, so the gap grows with the keyboard.
						int heightDiff = activityRootView.getRootView()
								.getHeight() - activityRootView.getHeight();
						if (heightDiff > 500) { // more than 500 pixels off:
							// keyboard is probably visible

							LinearLayout_2.setVisibility(View.GONE);

						} else {
							LinearLayout_2.setVisibility(View.VISIBLE);

						}
					}

				});
		try {
			Calendar c = Calendar.getInstance();

			// currentTime is the same instant in whole seconds, as a string, and is sent as
			// "todayUnix".
			long unixTime = System.currentTimeMillis();
			c.setTimeInMillis(unixTime);
			currentTime = String.valueOf(unixTime / 1000);

			year = c.get(Calendar.YEAR);
			// Calendar.MONTH counts from 0, so 1 is added to show a human month; the date is
			// written d-M-yyyy without zero padding.
			month = c.get(Calendar.MONTH) +1 ;
			day = c.get(Calendar.DAY_OF_MONTH);
			orderDate.setText((new StringBuilder().append(day).append("-")
					.append(month).append("-").append(year)));

		} catch (Exception e) {
			e.printStackTrace();
		}

		addPOB.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				addNewCode();

			}
		});

		orderDate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg) {
				try {
					
					// Clears the message from an earlier rejected pick before the dialog opens
					// again.
					orderError.setText("");
					orderDate.setError(null);
					DialogFragment newFragment = new DatePickerFragment();
					newFragment.show(getFragmentManager(), "datePicker");
				
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});

		submitPob.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				boolean flag = confirmPob();
				if (flag) {
					Intent i = new Intent(ProductSalesUpdateLenovoTab.this,
							DailySalesUpdateConfirmActivity.class);
					i.putExtra("todayUnix", currentTime);
					i.putExtra("guid", guid);
					i.putExtra("orderDate", orderDate.getText().toString());
					// Only rows with a volume are sent, renumbered without gaps: if rows 0 and 2
					// have volumes, they go as code0/volume0 and code1/volume1 with count 2. Codes
					// are upper-cased on the way out.
					int count = 0;
					for (int j = 0; j < allCodeEds.size(); j++) {

						if (!allVolEds.get(j).getText().toString().equals("")) {

							i.putExtra("code" + count, allCodeEds.get(j)
									.getText().toString().toUpperCase());
							i.putExtra("volume" + count, allVolEds.get(j)
									.getText().toString());
							count++;

						}

					}
					i.putExtra("count", count);
					startActivity(i);
				}

			}

		});
	}

	/**
	 * Stops at the first problem, sets an error on that field and returns false. The first row's
	 * code must be filled. In every row, a code without a volume, a code not in skus, or a volume
	 * without a code fails, and rows with both fields empty are skipped.
	 */
	private boolean confirmPob() {

		// The date text is empty after the dialog rejects a pick, so this catches a rejected date
		// before submission.
		if (orderDate.getText().toString().equals("")) {
			orderDate.setError("Enter date");
			ToastUserMessage.message(
					ProductSalesUpdateLenovoTab.this,
					"Enter order date");
			return false;
		} else {
			if (!allCodeEds.get(0).getText().toString().equals("")) {

				for (int i = 0; i < allCodeEds.size(); i++) {

					if (allVolEds.get(i).getText().toString().equals("")
							&& !allCodeEds.get(i).getText().toString()
									.equals("")) {
						allVolEds.get(i).setError("Enter volume");
						return false;
					} else {

						if (!allCodeEds.get(i).getText().toString()
								.equals("")) {

							// Logging only; the result of this lookup decides nothing.
							System.out.println("code value>>"
									+ String.valueOf(codeList.get(allCodeEds
											.get(i).getText().toString())));

							if (!skus.contains(allCodeEds.get(i).getText()
									.toString())) {
								allCodeEds.get(i).setError("Invalid Code");
								return false;
							}

						} else if (allCodeEds.get(i).getText().toString()
								.equals("")
								&& !allVolEds.get(i).getText().toString()
										.equals("")) {
							System.out.println("code value>>"
									+ String.valueOf(codeList.get(allCodeEds
											.get(i).getText().toString())));

							allCodeEds.get(i).setError("Enter Code");
							return false;
						}

					}

				}

			} else {
				allCodeEds.get(0).setError("Enter code and volume");
				return false;
			}

		}

		return true;
	}

	/**
	 * Uses the actionBar field, so it must run after getActionBar() has set it, as onCreate does.
	 */
	public void setCustomActionBar() {
		LayoutInflater mInflater = LayoutInflater.from(this);

		View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);

		TextView mTitleTextView = (TextView) mCustomView
				.findViewById(R.id.title_text);
	

		mTitleTextView.setText("ORDER CAPTURE");
	

		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayShowCustomEnabled(true);

	}

	/**
	 * Starts the screen with three blank rows; an exception is logged and any rows already added
	 * stay.
	 */
	private void createPOBList() {
		try {
			for (int i = 0; i < 3; i++) {
				addNewCode();
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	public void getOffileUserProfileData() {
		try {
			// Every returned bean overwrites the same static fields, so the last bean's values are
			// shown.
			List db_value = sandiskDatabaseHandler.getUserProfileData(uid);

			Iterator db_iterator = db_value.iterator();

			while (db_iterator.hasNext()) {

				Object db_bean = db_iterator.next();
				dbUserName = ((UserProfileBean) db_bean).getUserName();

				dbUserZone = ((UserProfileBean) db_bean).getUserZone();

				dbUserCity = ((UserProfileBean) db_bean).getUserCity();

				dbUserLevel = ((UserProfileBean) db_bean).getUserLevel();

				dbUserPoints = ((UserProfileBean) db_bean).getUserPoints();

				dbUserEmail = ((UserProfileBean) db_bean).getUserMail();

				dbRetailerName = ((UserProfileBean) db_bean).getUserRetailer();

				
				dbTestUserPic = ((UserProfileBean) db_bean).getDbTestUserPic();

			}

			name.setText(dbRetailerName);
			String s = dbUserCity + "\n" + dbUserZone;
			place.setText(s);
			mail.setText(dbUserEmail);
			// The image is read from the app-specific external files folder, under UserImages,
			// with the uid as the file name; a missing file decodes to null and the picture is
			// left unchanged.
			File folderDir = new File(getExternalFilesDir("Sandisk"),
					"/UserImages");

			Bitmap b = BitmapFactory.decodeFile(folderDir + "/" + uid);
			dbUserPic = b;
			if (dbUserPic != null) {

				roundedImage = new RoundImage(dbUserPic);
				pic.setImageDrawable(roundedImage);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds one row: a rounded box holding the autocomplete code field and the search icon,
	 * followed by the volume field. The code field is added to allCodeEds before the search icon
	 * goes into allSearchEds, which keeps the three lists at equal length.
	 */
	private void addNewCode() {

		try {
			TableRow ll = new TableRow(this);
			ll.setLayoutParams(params);

			RelativeLayout l1 = new RelativeLayout(this);
			l1.setLayoutParams(params1);
			l1.setBackgroundResource(R.drawable.curve_shape);

			final AutoCompleteTextView t = new AutoCompleteTextView(
					ProductSalesUpdateLenovoTab.this);
			t.setGravity(Gravity.CENTER);
			t.setHint(" Enter Code");
			t.setBackgroundColor(Color.WHITE);
			t.setLayoutParams(editParams);
			t.setTypeface(tfNormal);
			t.setTextSize(15);
			t.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);

			ArrayAdapter<String> adapter = new ArrayAdapter<String>(
					ProductSalesUpdateLenovoTab.this, R.layout.list_item,
					R.id.item, allCodes);
			t.setAdapter(adapter);

			l1.addView(t);

			allCodeEds.add(t);

			final ImageView v = new ImageView(
					ProductSalesUpdateLenovoTab.this);
			v.setBackgroundResource(R.drawable.ic_action_search);
			v.setLayoutParams(lp);

			allSearchEds.add(v);
			// Tapping the code field clears any error left by confirmPob.
			t.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					t.setError(null);

				}
			});

			l1.addView(v);

			ll.addView(l1);

			// Together with the key listener below, a volume is a single digit from 1-9. Zero
			// cannot be typed.
			InputFilter[] FilterArray = new InputFilter[1];
			FilterArray[0] = new InputFilter.LengthFilter(1);

			final EditText t2 = new EditText(this);
			t2.setGravity(Gravity.CENTER);
			t2.setHint("Volume");
			t2.setLayoutParams(params2);
			t2.setFilters(FilterArray);
			t2.setBackgroundResource(R.drawable.curve_shape);
			t2.setInputType(InputType.TYPE_CLASS_NUMBER);
			t2.setKeyListener(DigitsKeyListener
					.getInstance("123456789"));
			t2.setTextSize(15);
			t2.setTypeface(tfNormal);

			allVolEds.add(t2);

			ll.addView(t2);

			lm.addView(ll);
			// p is the list size right after this row was added, so p - 1 is this row's index; for
			// a fourth row p is 4 and "pos" is sent as 3.
			final int p = allSearchEds.size();
			allSearchEds.get(p - 1).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					t.setError(null);

					Intent i = new Intent(ProductSalesUpdateLenovoTab.this,
							SKUSearchActivity.class);
					i.putExtra("pos", p - 1);
					i.putExtra("tabPosition", 0);
					i.putExtra("upTabPos", 1);

					// The brand extra is empty when either resource flag reads "yes", and
					// otherwise carries the same brand string used to load skus.
					if (isDemo.equals("yes")) {
						i.putExtra("brand", "");
					} else if (isDell.equals("yes")) {
						i.putExtra("brand", "");
					} else {
						i.putExtra("brand", "Lenovo");
					}
					// Request code 0 is the only one onActivityResult handles.
					startActivityForResult(i, 0);

				}
			});

		} catch (Exception e) {

			e.printStackTrace();
		}

	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 0) {
			try {
				
			// make sure the request was successful
			if (resultCode == RESULT_OK) {

				// A missing "pos" gives -1, which throws on the list lookup; the exception is
				// caught and logged, and no row changes.
				int pos = data.getIntExtra("pos", -1);

				String editTextValue = data.getStringExtra("valueId");

				allCodeEds.get(pos).setText(editTextValue);

			}
			} catch (Exception e) {

				e.printStackTrace();
			}
		
		}

	}

	
	
	/**
	 * Opens a date dialog at today and accepts a pick only between five days back and today; an
	 * accepted pick is written to orderDate, and a rejected one clears it and explains why in
	 * orderError.
	 */
	public static class DatePickerFragment extends DialogFragment implements
			DatePickerDialog.OnDateSetListener {

		int tyear;
		int tmonth;
		int tday;

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {

			// Use the current date as the default date in the picker
			final Calendar c = Calendar.getInstance();
			// Today's date is kept in these fields so onDateSet can compare the pick against the
			// day the dialog was opened.
			tyear = c.get(Calendar.YEAR);
			tmonth = c.get(Calendar.MONTH);
			tday = c.get(Calendar.DAY_OF_MONTH);

			// Create a new instance of DatePickerDialog and return it
			DatePickerDialog dia = new DatePickerDialog(getActivity(), this,
					tyear, tmonth, tday);

			return dia;

		}

		

		@Override
		public void onDateSet(DatePicker view, int year, int month, int day) {
			
			// DatePicker months are zero-based like Calendar, hence month + 1 in both strings.
			String oDate = String.valueOf(day) + "-" + String.valueOf(month + 1)
					+ "-" + String.valueOf(year);
			String cDate = String.valueOf(tday) + "-"
					+ String.valueOf(tmonth + 1) + "-" + String.valueOf(tyear);

			long orDate = getUnixTimeFromDate(oDate);
			long cuDate = getUnixTimeFromDate(cDate);
			Calendar c = Calendar.getInstance();

			// earliest allowed order date: five days back
			long unixTime = System.currentTimeMillis() / 1000;
			// 86400 * 5 is 432000 seconds, five days, so pDate is the day five days before now.
			long preLastUnixTime = unixTime - (86400 * 5);
			c.setTimeInMillis(preLastUnixTime * 1000);

			int pyear = c.get(Calendar.YEAR);
			int pmonth = c.get(Calendar.MONTH);
			int pday = c.get(Calendar.DAY_OF_MONTH);

			String pDate = String.valueOf(pday) + "-"
					+ String.valueOf(pmonth + 1) + "-" + String.valueOf(pyear);
			long prDate = getUnixTimeFromDate(pDate);

			
			// All three values are GMT midnights of day strings, so the time of day plays no part:
			// picking today gives orDate equal to cuDate and passes, and picking the day five days
			// back also passes.
			if (cuDate >= orDate && prDate <= orDate) {

				orderDate
						.setText(new StringBuilder().append(day).append("-")
								.append(month + 1).append("-").append(year));

			} 
			else if(cuDate<orDate){
				orderDate.setText("");
				// An empty error still marks the field with the error icon; the readable reason
				// goes to orderError.
				orderDate.setError("");
				orderError.setText("Future date not allowed");
			}
			else {

				orderDate.setText("");
				orderDate.setError("");
				orderError.setText("Past date not allowed");
			}
		}

	}
	// Parses a "d-M-yyyy" date as GMT midnight and returns milliseconds, or 0 on failure
	private static long getUnixTimeFromDate(String time) {
		long unixTime = 0;
		try {
			String[] strArray = time.split("-");
			String new_date, new_month;
			// Day and month are zero-padded when below 10: day "7" and month "3" become "07" and
			// "03", giving the year followed by "0307000000" for the parser.
			int date = Integer.parseInt(strArray[0]) / 10;
			if (date == 0) {
				new_date = "0" + strArray[0];
			} else {
				new_date = strArray[0];
			}
			int month = Integer.parseInt(strArray[1]) / 10;
			if (month == 0) {
				new_month = "0" + strArray[1];
			} else {
				new_month = strArray[1];
			}

			DateFormat dfm = new SimpleDateFormat("yyyyMMddHHmmss");
			dfm.setTimeZone(TimeZone.getTimeZone("GMT"));
			// Any failure, such as a string without three parts, leaves unixTime at 0.
			unixTime = dfm.parse(strArray[2] + new_month + new_date + "000000")
					.getTime();
		} catch (Exception e) {

			e.printStackTrace();
		}
		return unixTime;
	}
}
