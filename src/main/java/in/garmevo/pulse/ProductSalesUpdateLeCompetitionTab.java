/*
 * Runs a screen that captures a competition sales order: the user picks a brand and an order date,
 * fills rows of product code plus single-digit volume, then submits to a confirmation screen.
 * onCreate loads brands and SKU codes from the local database, builds three code/volume rows
 * through addNewCode and wires the listeners; more rows are appended on demand. Each row adds one
 * entry to the parallel lists allCodeEds, allVolEds and allSearchEds, so one index addresses a
 * row's code field, volume field and search icon. confirmPob validates the rows before the
 * non-empty ones are packed into an Intent, and a row's search icon opens SKUSearchActivity, whose
 * result fills that row. Date choice goes through a static DatePickerFragment that writes the
 * static date views directly.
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
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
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
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

public class ProductSalesUpdateLeCompetitionTab extends Activity{

	/**
	 * roundedimage
	 */
	RoundImage roundedImage;

	private int year;
	private int month;
	private int day;

	/**
	 * Static so that DatePickerFragment, a static nested class, can show date errors here; it is
	 * cleared each time the date field is tapped.
	 */
	static TextView orderError;

	Tracker t;

	/**
	 * FONTS
	 */
	Typeface tfNormal, tfBold, tfBlack, tfBoldItalic;

	/**
	 * TextViews, Button, Images
	 */
	TextView name, place, mail, brand, addPOB;
	/**
	 * Static for the same reason as orderError; it holds the date as day-month-year without zero
	 * padding, the form getUnixTimeFromDate parses.
	 */
	static TextView orderDate;
	Button submitPob;
	ImageView pic;
	Spinner spinner;
	AutoCompleteTextView autoComplete;

	/**
	 * Database Handler
	 */
	FacesDatabaseHandler sandiskDatabaseHandler;

	/**
	 * Shared Preferences
	 */
	private SharedPreferences sharedPreferences;

	/**
	 * String variables
	 */
	private static String guid;

	/**
	 * Holds -1, the same value as Activity.RESULT_OK; inside this class the static field hides the
	 * inherited constant.
	 */
	private static int RESULT_OK = -1;

	/**
	 * ActionBar
	 */
	ActionBar actionBar;

	/**
	 * Database Values
	 */
	private static String dbUserName = "", dbUserZone = "", dbUserCity = "",
			dbUserLevel, dbRetailerName = "", dbTestUserPic = "",
			dbUserPoints, dbUserEmail;
	static long miniDate;
	String currentTime;
	/**
	 * BitMap
	 */
	private static Bitmap dbUserPic;

	/**
	 * linear layout
	 */
	LinearLayout lm;
	RelativeLayout.LayoutParams lp, editParams;
	TableRow.LayoutParams params, params1, params2;

	/**
	 * POB VALUES.....................
	 */
	private static String uid;
	public static int position = 0;
	String[] allCodes;
	/**
	 * Parallel lists, each given one entry per row by addNewCode, so index i in allCodeEds,
	 * allVolEds and allSearchEds belongs to the same row.
	 */
	List<AutoCompleteTextView> allCodeEds = new ArrayList<AutoCompleteTextView>();
	List<EditText> allVolEds = new ArrayList<EditText>();
	List<ImageView> allSearchEds = new ArrayList<ImageView>();
	List<TextView> allRevEds = new ArrayList<TextView>();
	int inc = 0;

	/**
	 * Replaced in onCreate by the database's inventory and sales map; it is read only for debug
	 * output in confirmPob.
	 */
	HashMap<String, Integer> codeList = new HashMap<String, Integer>();

	ArrayList<String> allBrands = new ArrayList<String>();
	ArrayList<String> skus = new ArrayList<String>();
	/**
	 * sku holds every code, read with empty filters, and confirmPob checks codes against it; skus
	 * holds the codes of the selected brand and feeds the autocomplete adapters.
	 */
	ArrayList<String> sku = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_sales_update_le_competition_tab);

		ViewGroup root = (ViewGroup) findViewById(R.id.container);
		FontUtil.overrideFonts(this, root);

		name = (TextView) findViewById(R.id.userNameId);
		place = (TextView) findViewById(R.id.userPlaceId);
		spinner = (Spinner) findViewById(R.id.search_computition);
		orderDate = (TextView) findViewById(R.id.orderDateId);
		orderError = (TextView) findViewById(R.id.orderDateErrorId);
		submitPob = (Button) findViewById(R.id.submitpobId);

		// A new identifier is made each time the screen is created and is sent with the order to
		// the confirmation activity.
		UUID uuid = java.util.UUID.randomUUID();
		guid = uuid.toString();

		lm = (LinearLayout) findViewById(R.id.pobListId);

		lp = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		tfNormal = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Light.ttf");

		actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(true);
		setCustomActionBar();

		params = new TableRow.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		params.setMargins(5, 5, 5, 5);

		params2 = new TableRow.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT, 0.5f);
		params2.setMargins(3, 3, 3, 3);

		params1 = new TableRow.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT, 0.4f);
		params1.setMargins(3, 3, 3, 3);

		editParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

		editParams.setMargins(2, 2, 2, 2);

		addPOB = (TextView) findViewById(R.id.addpobId);

		/**
		 * INSTANTIATE DATABASE HANDLER
		 */
		sandiskDatabaseHandler = new FacesDatabaseHandler(
				ProductSalesUpdateLeCompetitionTab.this);

		/**
		 * Shared Preference to retrieve userid
		 */
		sharedPreferences = getSharedPreferences("garmevo_login_check",
				Context.MODE_PRIVATE);
		uid = sharedPreferences.getString("uid", "");

		/**
		 * retrieve code list from inventory and sales
		 */
		codeList = sandiskDatabaseHandler.retrieveInventorySalesData();
		HashMap<String, String> skuHeaders = sandiskDatabaseHandler
				.getAllCodeSkuHeaderTidPair();
		// With no Brand header the screen finishes; otherwise brands are read with "Lenovo" and
		// the header value as arguments, and the full code list is read with empty filters.
		if (skuHeaders.get("Brand") == null) {
			ToastUserMessage.message(
					ProductSalesUpdateLeCompetitionTab.this,
					"No brand found.");
			finish();
		} else {
			allBrands = sandiskDatabaseHandler.getAllCodeBrands("Lenovo",
					skuHeaders.get("Brand"));

			addSpinnerItems();

			sku = sandiskDatabaseHandler.getAllCodeSku("", "");
			allCodes = sku.toArray(new String[sku.size()]);
			System.out.println("Brans >>>>>>>>>>>>>>>>>>>>>" + allBrands);
		}

		/**
		 * FOR KEYBOARD HIDDING
		 */

		final View activityRootView = findViewById(R.id.container);
		final View linearLayout2 = findViewById(R.id.LinearLayout_2);
		activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						// When the soft keyboard shrinks the container, the root view is taller
						// than it; a gap above 500 pixels hides the bottom section, and any
						// smaller gap shows it again, checked on every layout pass.
						int heightDiff = activityRootView.getRootView()
								.getHeight() - activityRootView.getHeight();
						if (heightDiff > 500) {
							linearLayout2.setVisibility(View.GONE);
						} else {
							linearLayout2.setVisibility(View.VISIBLE);
						}
					}
				});

		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// Re-reads the codes for the chosen brand and gives every code field that exists
				// at this moment a new adapter over them.
				skus = sandiskDatabaseHandler
						.getAllCodeSku(spinner.getSelectedItem()
								.toString(), "");
				allCodes = skus.toArray(new String[skus.size()]);
				ArrayAdapter adapter = new ArrayAdapter<String>(
						ProductSalesUpdateLeCompetitionTab.this,
						R.layout.list_item, R.id.item,
						allCodes);
				for (int i = 0; i < allCodeEds.size(); i++) {
					allCodeEds.get(i).setAdapter(adapter);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		/**
		 * SET TODAY'S DATE
		 */
		try {
			Calendar c = Calendar.getInstance();

			long unixTime = System.currentTimeMillis();
			c.setTimeInMillis(unixTime);
			// Seconds since the epoch, as text, sent as todayUnix on submit.
			currentTime = unixTime / 1000 + "";
			year = c.get(Calendar.YEAR);
			month = c.get(Calendar.MONTH);
			// Calendar.MONTH counts from zero, so it is shifted to 1-12 for display.
			month++;
			day = c.get(Calendar.DAY_OF_MONTH);
			orderDate.setText(day + "-" + month + "-" + year);
		} catch (Exception e) {
			e.printStackTrace();
		}
		createPOBList();

		addPOB.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addNewCode();
			}
		});
		orderDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					orderError.setText("");
					orderDate.setError(null);
					DialogFragment newFragment = new DatePickerFragment();
					newFragment.show(getFragmentManager(), "datePicker");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		submitPob.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				boolean flag = confirmPob();
				if (flag == true) {
					Intent i = new Intent(
							ProductSalesUpdateLeCompetitionTab.this,
							DailySalesUpdateCompetitionConfirmActivty.class);
					i.putExtra("todayUnix", currentTime);
					i.putExtra("guid", guid);
					i.putExtra("brand", spinner.getSelectedItem() != null ? spinner
							.getSelectedItem().toString() : "");
					i.putExtra("orderDate", orderDate.getText().toString());
					int count = 0;
					for (int j = 0; j < allCodeEds.size(); j++) {

						// Only rows with a volume are sent, numbered without gaps: if rows 0 and 2
						// have volumes, they go out as code0/volume0 and code1/volume1 with count
						// 2. Codes are upper-cased on the way out.
						if (!allVolEds.get(j).getText().toString()
								.equals("")) {
							i.putExtra("code" + count, allCodeEds.get(j)
									.getText().toString().toUpperCase());
							i.putExtra("volume" + count, allVolEds.get(j)
									.getText().toString());
							count++;
						}
					}
					/**
					 * no of codes
					 */
					i.putExtra("count", count);
					startActivity(i);
				}
			}
		});
	}

	private void addSpinnerItems() {
		if (allBrands != null && allBrands.size() > 0) {
			ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, allBrands);
			dataAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner.setAdapter(dataAdapter);
		}
	}

	/**
	 * POB CONFIRMATION
	 * 
	 * @return true/false
	 */

	private boolean confirmPob() {
		// Checks stop at the first problem found, which marks that field with an error and returns
		// false.
		if (orderDate.getText().toString().equals("")) {
			orderDate.setError("Enter date");
			ToastUserMessage.message(ProductSalesUpdateLeCompetitionTab.this,
					"Enter order date");
			return false;
		}

		// The first row must have a code; later rows may be left entirely blank.
		if (allCodeEds.get(0).getText().toString().equals("")) {
			allCodeEds.get(0).setError("Enter code and volume");
			return false;
		} else {
			// A row fails if it has a code but no volume, a code not found in sku, or a volume but
			// no code. The match is an exact, case-sensitive lookup in the unfiltered sku list.
			for (int i = 0; i < allCodeEds.size(); i++) {
				if (allVolEds.get(i).getText().toString().equals("")
						&& !allCodeEds.get(i).getText().toString().equals("")) {
					allVolEds.get(i).setError("Enter volume");
					return false;
				}
				if (!allCodeEds.get(i).getText().toString().equals("")) {
					System.out.println("code value>>"
							+ codeList.get(allCodeEds.get(i).getText()
									.toString()));
					if (!sku.contains(allCodeEds.get(i).getText().toString())) {
						allCodeEds.get(i).setError("Invalid Code");
						return false;
					}
				} else if (allCodeEds.get(i).getText().toString().equals("")
						&& !allVolEds.get(i).getText().toString().equals("")) {
					System.out.println("code value>>"
							+ codeList.get(allCodeEds.get(i).getText()
									.toString()));
					allCodeEds.get(i).setError("Enter Code");
					return false;
				}
			}
		}
		return true;
	}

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
	 * adds the initial three code/volume rows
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
			List<UserProfileBean> selectQueryData = sandiskDatabaseHandler
					.getUserProfileData(uid);
			// If several profile rows come back, the fields end up with the last row's values;
			// with none, they keep their earlier static values.
			for (UserProfileBean userProfileBean : selectQueryData) {
				dbUserName = userProfileBean.getUserName();
				dbUserZone = userProfileBean.getUserZone();
				dbUserCity = userProfileBean.getUserCity();
				dbUserLevel = userProfileBean.getUserLevel();
				dbUserPoints = userProfileBean.getUserPoints();
				dbUserEmail = userProfileBean.getUserMail();
				dbRetailerName = userProfileBean.getUserRetailer();
				dbTestUserPic = userProfileBean.getDbTestUserPic();
			}

			name.setText(dbRetailerName);
			// City and zone are shown on two lines.
			String city = (new StringBuilder(String.valueOf(dbUserCity)))
					.append("\n").append(dbUserZone).toString();
			place.setText(city);
			mail.setText(dbUserEmail);

			File folderDir = new File(getExternalFilesDir("Sandisk"),
					"/UserImages");
			// Displays the image stored in the app's external files dir in the profile photo
			Bitmap bitmap = BitmapFactory
					.decodeFile((new StringBuilder(String.valueOf(folderDir)))
							.append("/").append(uid).toString());
			dbUserPic = bitmap;
			if (dbUserPic != null) {
				roundedImage = new RoundImage(dbUserPic);
				pic.setImageDrawable(roundedImage);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void addNewCode() {
		try {
			// Builds one row: a rounded box holding the code field with a search icon aligned to
			// its right, then the volume field, and appends the row to pobListId.
			final TableRow ll = new TableRow(this);
			ll.setLayoutParams(params);

			RelativeLayout l1 = new RelativeLayout(this);
			l1.setLayoutParams(params1);
			l1.setBackgroundResource(R.drawable.curve_shape);

			final AutoCompleteTextView t = new AutoCompleteTextView(
					this);
			
			t.setGravity(Gravity.CENTER);
			t.setHint(" Enter Code");
			t.setBackgroundColor(Color.WHITE);
			t.setLayoutParams(editParams);
			t.setTextSize(15);
			t.setTypeface(tfNormal);
			t.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
					| InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_NORMAL);
			l1.addView(t);
			allCodeEds.add(t);

			final ImageView v = new ImageView(ProductSalesUpdateLeCompetitionTab.this);
			v.setBackgroundResource(R.drawable.ic_action_search);
			v.setLayoutParams(lp);
			allSearchEds.add(v);

			t.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					t.setError(null);

				}
			});

			l1.addView(v);
			ll.addView(l1);

			// The volume field takes a single character, limited to 1-9 by the key listener
			// below, so 0 cannot be typed.
			InputFilter[] filters = new InputFilter[1];
			filters[0] = new InputFilter.LengthFilter(1);

			final EditText t2 = new EditText(this);
			t2.setGravity(Gravity.CENTER);
			t2.setHint("Volume");
			t2.setLayoutParams(params2);
			t2.setFilters(filters);
			t2.setBackgroundResource(R.drawable.curve_shape);
			t2.setInputType(InputType.TYPE_CLASS_NUMBER);
			t2.setKeyListener(DigitsKeyListener
					.getInstance("123456789"));
			t2.setTextSize(15);
			t2.setTypeface(tfNormal);

			allVolEds.add(t2);
			ll.addView(t2);

			lm.addView(ll);

			// p is the list size after this row's icon was added, so p - 1 is the row's index in
			// all three row lists; the click handler captures it and sends it as pos.
			final int p = allSearchEds.size();
			allSearchEds.get(p - 1).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					t.setError(null);
					Intent i1 = new Intent(ProductSalesUpdateLeCompetitionTab.this,
							SKUSearchActivity.class);
					// TABPOSITION,UPTABPOSITION,POSITION
					i1.putExtra("tabPosition", 0);
					i1.putExtra("upTabPos", 1);
					i1.putExtra("pos", p - 1);
					// Brand filter for the search; it is empty when the spinner has no selected
					// item.
					if (spinner.getSelectedItem() != null) {
						i1.putExtra("brand", spinner.getSelectedItem()
								.toString());
					} else {
						i1.putExtra("brand", "");
					}
					i1.putExtra("nid", "");

					// Request code 0 is the only one onActivityResult handles.
					startActivityForResult(i1, 0);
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
				if (resultCode == RESULT_OK) {
					// Getting Attribute Button Position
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
	 * Datepicker class
	 */
	public static class DatePickerFragment extends DialogFragment implements
			DatePickerDialog.OnDateSetListener {
		int tyear;
		int tmonth;
		int tday;

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {

			Calendar c = Calendar.getInstance();

			// The dialog opens on today's date, and these values are kept as the upper bound that
			// onDateSet checks against.
			tyear = c.get(Calendar.YEAR);
			tmonth = c.get(Calendar.MONTH);
			tday = c.get(Calendar.DAY_OF_MONTH);

			DatePickerDialog dia = new DatePickerDialog(getActivity(), this,
					tyear, tmonth, tday);
			return dia;
		}

		public void onDateSet(DatePicker view, int year, int month, int day) {

			String oDate = (String.valueOf(day) + "-" + String
					.valueOf(month + 1)) + "-" + String.valueOf(year);
			String cDate = (String.valueOf(tday) + "-" + String
					.valueOf(tmonth + 1)) + "-" + String.valueOf(tyear);

			// The picked date and the dialog's opening date are both turned into GMT-midnight
			// timestamps, so they compare by calendar day alone.
			long orDate = getUnixTimeFromDate(oDate);
			long cuDate = getUnixTimeFromDate(cDate);

			// earliest allowed order date: five days back
			Calendar c = Calendar.getInstance();
			long unixTime = System.currentTimeMillis() / 1000;
			long preLastUnixTime = unixTime - (5 * 24 * 60 * 60);

			c.setTimeInMillis(preLastUnixTime * 1000);
			int pyear = c.get(Calendar.YEAR);
			int pmonth = c.get(Calendar.MONTH);
			int pday = c.get(Calendar.DAY_OF_MONTH);

			long prDate = getUnixTimeFromDate((String.valueOf(pday) + "-"
					+ String.valueOf(pmonth + 1) + "-" + String
					.valueOf(pyear)));

			// Accepted dates run from five days back through the dialog's opening day, both
			// inclusive: if opened on day 10, days 5 to 10 pass, day 11 gives the future error and
			// day 4 the past error. A rejected pick blanks the date, so confirmPob fails until a
			// valid date is chosen.
			if ((cuDate >= orDate) && (prDate <= orDate)) {
				orderDate.setText(day + "-" + (month + 1) + "-" + year);
			} else if (cuDate < orDate) {
				orderDate.setText("");
				orderDate.setError("");
				orderError.setText("Future date not allowed");
			} else {
				orderDate.setText("");
				orderDate.setError("");
				orderError.setText("Past date not allowed");
			}
		}
	}

	/**
	 * function for getting unixtimestamp
	 * 
	 */

	private static long getUnixTimeFromDate(String time) {
		// Expects day, month and year separated by hyphens; it returns 0 if splitting or parsing
		// throws.
		long unixTime = 0;
		try {
			String[] s = time.split("-");

			String date, mon, year;
			year = s[2];

			// A day or month below 10 gets a leading zero: "7" becomes "07", while "12" stays as
			// it is.
			int x = Integer.parseInt(s[0]);
			int y = x / 10;
			if (y == 0) {
				date = "0" + s[0];
			} else {
				date = s[0];
			}

			int k = (Integer.parseInt(s[1]) / 10);
			if (k == 0) {
				mon = "0" + s[1];
			} else {
				mon = s[1];
			}

			// The string is parsed as midnight GMT, and the result is in milliseconds since the
			// epoch, as Date.getTime returns.
			DateFormat dfm = new SimpleDateFormat("yyyyMMddHHmmss");
			dfm.setTimeZone(TimeZone.getTimeZone("GMT"));
			unixTime = dfm
					.parse(year + mon + date + "000000").getTime();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return unixTime;
	}

}
