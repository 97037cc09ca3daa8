/*
 * Runs an Android screen for entering a customer's order as rows of product code, volume and
 * computed revenue, then passes the filled rows to a confirmation screen. onCreate reads the
 * customer id and guid from the launching intent, looks up the price header tid in the local
 * database, fills the title, builds three empty rows and wires the listeners. Each addNewCode call
 * appends one entry to four parallel lists, so a row's index is the same in all of them; the
 * search icon, the search result and the submit loop all depend on that index. Two text watchers
 * per row recompute revenue as database price times volume. A nested date picker accepts an order
 * date only from miniDate's day up to today, writing into static views it shares with the
 * activity.
 */
package in.garmevo.pulse;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;

import in.garmevo.pulse.POJO.CustomerListBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.util.FontUtil;
import in.garmevo.pulse.util.GoogleAnalyticsApplication;
import in.garmevo.pulseapp.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public class CustomerUpdatePOBActivity extends Activity {
	Intent intent;

	int inc = 0;
	LinearLayout lm;
	TextView addPOB;
	/**
	 * Row-indexed list: entry i here, in allVolEds, allRevEds and allSearchEds all belong to the
	 * i-th row added by addNewCode.
	 */
	List<EditText> allCodeEds = new ArrayList<EditText>();
	List<EditText> allVolEds = new ArrayList<EditText>();
	List<TextView> allRevEds = new ArrayList<TextView>();
	public static int position = 0;
	List<ImageView> allSearchEds = new ArrayList<ImageView>();
	RelativeLayout.LayoutParams lp, editParams;
	TableRow.LayoutParams params, params1, params2;
	Tracker t;
	private int year;
	private int month;
	private int day;
	/**
	 * Static so the static DatePickerFragment can write the chosen date; it points at the views of
	 * the most recently created activity.
	 */
	static TextView orderDate;
	TextView todayDate;
	static TextView orderError;
	/**
	 * Unix time in seconds, set in onCreate; DatePickerFragment multiplies it by 1000 to get the
	 * earliest allowed day.
	 */
	static long miniDate;
	Button submitPob;
	private static String customerId;
	private static String trackerId;



	private static String guid;


	ActionBar actionBar;
	
	
	
	/**
	 * Read from shared preferences in onCreate; setCustomActionBar shows the end-pitch icon only
	 * when it is true.
	 */
	private static Boolean isPitchAlreadyRunning;
	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editsharedPreferences;
	
	/* Layout Variables */
	TextView docName, contactPname, address;
	Typeface tfNormal, tfBlack, tfBold, tfBoldItalic;

	/* endTime variable will hold the end time when the pitch is ended */
	private static String endTime;
	
	/**
	 * Tid of the price header column, passed with each code to getHospitalPriceFromCodeByTid;
	 * stays null if the header is missing.
	 */
	String priceTid;
	FacesDatabaseHandler sandiskDatabaseHandler;
	List<CustomerListBean> custList;
	TextView CustomerName, CustomerAddress1, CustomerAddress2, customerCategoryType;


	/* to get variable from array only if is yes */
	private String isGenWork;
	private String isPulseOne;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customer_update_pob_report);

		ViewGroup root=(ViewGroup)findViewById(R.id.container);
		FontUtil.overrideFonts(this,root);
		// actionBar must be set before setCustomActionBar runs, since that method installs the
		// custom view on it.
		actionBar = CustomerUpdatePOBActivity.this.getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(true);
		
		sandiskDatabaseHandler = new FacesDatabaseHandler(this);
		sharedPreferences = getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
        editsharedPreferences = sharedPreferences.edit();
        // Must be read before setCustomActionBar, which decides the icon's visibility from this
        // value.
        isPitchAlreadyRunning = sharedPreferences.getBoolean("isPitchAlreadyRunning", false);
		setCustomActionBar();
		
		
		
		 /* To get variable from array only if is yes */
        isGenWork = getResources().getString(R.string.isGenWork);
        isPulseOne = getResources().getString(R.string.isPulseOne);
        // Get tracker.
		t = ((GoogleAnalyticsApplication) getApplication()).getTracker(
				GoogleAnalyticsApplication.TrackerName.APP_TRACKER);

		
		lm = (LinearLayout) findViewById(R.id.pobListId);
		addPOB = (TextView) findViewById(R.id.addpobId);
		docName = (TextView) findViewById(R.id.CustomerName);
		contactPname = (TextView) findViewById(R.id.CustomerAddress1);
		address = (TextView) findViewById(R.id.CustomerAddress2);
		todayDate = (TextView) findViewById(R.id.todayDateId);
		orderDate = (TextView) findViewById(R.id.orderDateId);
		orderError = (TextView) findViewById(R.id.orderDateErrorId);

		
		submitPob = (Button) findViewById(R.id.submitpobId);

		 lp = new RelativeLayout.LayoutParams(
		      RelativeLayout.LayoutParams.WRAP_CONTENT,
		      RelativeLayout.LayoutParams.WRAP_CONTENT); 
		 lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		params = new TableRow.LayoutParams(
				TableRow.LayoutParams.MATCH_PARENT,
				TableRow.LayoutParams.MATCH_PARENT);
		params.setMargins(5, 5, 5, 5);
		params2 = new TableRow.LayoutParams(
				TableRow.LayoutParams.MATCH_PARENT,
				TableRow.LayoutParams.MATCH_PARENT,0.5f);
		params2.setMargins(3, 3, 3, 3);
		
		params1 = new TableRow.LayoutParams(
				TableRow.LayoutParams.MATCH_PARENT,
				TableRow.LayoutParams.MATCH_PARENT,0.4f); 
		params1.setMargins(3, 3, 3, 3);		
		
		editParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);		
		editParams.setMargins(2, 2, 2, 2);
		sharedPreferences = getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
		isPitchAlreadyRunning = sharedPreferences.getBoolean("isPitchAlreadyRunning", false);
		sandiskDatabaseHandler = new FacesDatabaseHandler(this);
		// Map from SKU header name to its tid; only the price header is used here.
		HashMap<String, String> skuHeaders = sandiskDatabaseHandler.getAllCodeSkuHeaderTidPair();
		System.out.println("skuHeaders size >>>>>>>>>>>>>>>>>>>>>"+skuHeaders.size());
		// Without the price header no revenue can be looked up, so the map size is toasted and the
		// activity is finished.
		if (skuHeaders.get("Per box price to retailers & hospitals") == null)
		{
			ToastUserMessage.message(this, skuHeaders.size()+"");
			finish();
		} else {
			priceTid = skuHeaders.get("Per box price to retailers & hospitals");
			System.out.println("Brans >>>>>>>>>>>>>>>>>>>>>"+ priceTid);
		}

		try {
			final Calendar c = Calendar.getInstance();
			year = c.get(Calendar.YEAR);
			month = c.get(Calendar.MONTH);
			// Calendar.MONTH is zero-based, so month index 2 is shown as 3; no zero padding is
			// added here, getUnixTimeFromDate pads when parsing.
			month = month + 1;
			day = c.get(Calendar.DAY_OF_MONTH);

			todayDate.setText(day + "-" + month + "-" + year);

			intent = getIntent();
			// The guid is forwarded unchanged to the confirmation screen; customerId is kept in a
			// static field.
			customerId = intent.getStringExtra("cid");
			guid = intent.getStringExtra("guid");

		} catch (Exception e) {
			e.printStackTrace();
			t.send(new HitBuilders.ExceptionBuilder()
					.setDescription(
							new StandardExceptionParser(
									getApplicationContext(), null)
									.getDescription(Thread.currentThread()
											.getName(), e)).setFatal(false)
					.build());
		}

		// Needs intent, set in the try block above, and sandiskDatabaseHandler, since it reads the
		// cid extra and queries the customer.
		titleSetUp(); // for Title
		// earliest allowed order date: five days back, as on the other sales screens
		miniDate = System.currentTimeMillis() / 1000 - 86400 * 5;
		System.out.print("DAARRRR==>>"+miniDate);

		// Builds the three initial rows; addPOB adds one more per tap.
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
					// Old errors are cleared first so a message from an earlier rejected pick does
					// not stay beside a new choice.
					orderError.setText("");
					orderDate.setError(null);
					DialogFragment newFragment = new DatePickerFragment();
					newFragment.show(getFragmentManager(), "datePicker");
				} catch (Exception e) {
					e.printStackTrace();
					t.send(new HitBuilders.ExceptionBuilder()
							.setDescription(
									new StandardExceptionParser(
											getApplicationContext(), null)
											.getDescription(Thread
													.currentThread().getName(),
													e)).setFatal(false).build());
				}
			}
		});

		submitPob.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// confirmPob sets the field errors itself when it returns false, so nothing more
				// is shown here.
				boolean flag = confirmPob();
				if (flag) {
					Intent i = new Intent(CustomerUpdatePOBActivity.this,
							CustomerUpdatePOBConfirmActivity.class);
					i.putExtra("cid", intent.getStringExtra("cid"));
					i.putExtra("customer_name",
							intent.getStringExtra("customer_name"));
					i.putExtra("contact_person_name",
							intent.getStringExtra("contact_person_name"));
					i.putExtra("address_data",
							intent.getStringExtra("address_data"));
					i.putExtra("guid", guid);
					i.putExtra("todayDate", todayDate.getText().toString());
					i.putExtra("orderDate", orderDate.getText().toString());
					// count packs only rows with a revenue into code0, code1 and so on, so skipped
					// rows leave no gap: rows 0 and 2 filled become code0 and code1 with count 2.
					int count = 0;
					for (int j = 0; j < allCodeEds.size(); j++) {
						if (!allRevEds.get(j).getText().toString()
								.equals("")) {
							// Upper-cased to match the form used for the price lookup.
							i.putExtra("code" + count, 
									allCodeEds.get(j).getText().toString().toUpperCase());
							i.putExtra("volume" + count, allVolEds.get(j)
									.getText().toString());
							i.putExtra("revenue" + count, allRevEds.get(j)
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
	 * Requires a non-empty order date and a revenue in the first row, otherwise sets an error on
	 * orderDate or on the first code field and returns false. Later rows are scanned: a row with
	 * no revenue but a code, such as code "AB" with no volume, gets "Enter code and volume" and
	 * stops the check; a row with both empty is skipped. Relies on at least one row existing,
	 * which createPOBList provides.
	 */
	private boolean confirmPob() {

		if (orderDate.getText().toString().equals("")) {
			orderDate.setError("Enter date");
			return false;

		} else {
			if (!allRevEds.get(0).getText().toString().equals("")) {
				for (int i = 0; i < allCodeEds.size(); i++) {
				
					if (allRevEds.get(i).getText().toString().equals("")) {
						if (!allCodeEds.get(i).getText().toString()
								.equals("")
								|| !allRevEds.get(i).getText().toString()
										.equals("")) {
							allCodeEds.get(i).setError(
									"Enter code and volume");
							return false;
						}
					}
				}
				return true;
			} else {
				allCodeEds.get(0).setError(
						"Enter code and volume");
				return false;
			}
		}

	}

	

	/**
	 * Fonts come from assets and the customer row from the database by the cid extra. With
	 * isGenWork "yes" the second line shows the customer_type extra; otherwise with isPulseOne
	 * "yes" it shows the first customer's contact person, hidden when that is null or the text
	 * "null"; with neither, the layout's text stays. Any exception, such as an empty custList, is
	 * caught and sent to the tracker as non-fatal.
	 */
	private void titleSetUp() {
		try {
			contactPname = (TextView) findViewById(R.id.CustomerAddress1);
			docName = (TextView) findViewById(R.id.CustomerName);
			address = (TextView) findViewById(R.id.CustomerAddress2);

			tfNormal = Typeface.createFromAsset(getAssets(),
					"fonts/Roboto-Light.ttf");
			tfBlack = Typeface.createFromAsset(getAssets(),
					"fonts/gotham-black-webfont.ttf");
			tfBold = Typeface.createFromAsset(getAssets(),
					"fonts/Roboto-Regular.ttf");
			tfBoldItalic = Typeface.createFromAsset(getAssets(),
					"fonts/Helvetica-Light-Italic.ttf");

			docName.setTypeface(tfNormal);
			contactPname.setTypeface(tfNormal);
			address.setTypeface(tfNormal);
			custList = sandiskDatabaseHandler.getCustomerDataList(intent.getStringExtra("cid"),"");
			docName.setText(intent.getStringExtra("customer_name"));
			if (isGenWork.equals("yes")) {
				contactPname.setText(intent.getStringExtra("customer_type"));
			} else if (isPulseOne.equals("yes")) {
				if (custList.get(0).getContactPersonName() != null && !custList.get(0).getContactPersonName().equals("null")) {
					contactPname.setVisibility(View.VISIBLE);
					contactPname.setText(custList.get(0).getContactPersonName());
				} else {
					contactPname.setVisibility(View.GONE);
				}
				
			}
			address.setText(intent.getStringExtra("address_data"));

		} catch (Exception e) {
			e.printStackTrace();
			t.send(new HitBuilders.ExceptionBuilder()
					.setDescription(
							new StandardExceptionParser(
									getApplicationContext(), null)
									.getDescription(Thread.currentThread()
											.getName(), e)).setFatal(false)
					.build());
		}
	}

	/**
	 * Three rows are added; an exception from any of them stops the loop and is reported as
	 * non-fatal.
	 */
	public void createPOBList() {
		try {
			for (int i = 0; i < 3; i++) {
				addNewCode();
			}

		} catch (Exception e) {
			e.printStackTrace();
			t.send(new HitBuilders.ExceptionBuilder()
					.setDescription(
							new StandardExceptionParser(
									getApplicationContext(), null)
									.getDescription(Thread.currentThread()
											.getName(), e)).setFatal(false)
					.build());
		}
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 0 comes only from a row's search icon.
		if (requestCode == 0) {
			if (resultCode == RESULT_OK) {
				try {
					// pos is the row index the icon sent; if it is missing, -1 makes get throw,
					// which the catch reports.
					int pos = data.getIntExtra("pos", -1);
					String editTextValue = data.getStringExtra("valueId");
					// Setting the code fires that row's code watcher, which recomputes the
					// revenue.
					allCodeEds.get(pos).setText(editTextValue);

				} catch (Exception e) {
					e.printStackTrace();
					t.send(new HitBuilders.ExceptionBuilder()
							.setDescription(
									new StandardExceptionParser(
											getApplicationContext(), null)
											.getDescription(Thread
													.currentThread().getName(),
													e)).setFatal(false).build());
				}
			}
		}

	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Builds one row: a bordered box holding the code field and a search icon, then a volume field
	 * and a revenue view, and appends the row to lm. Inside the try block, t is the code field,
	 * not the tracker; the catch block uses the tracker field.
	 */
	private void addNewCode() {
		try {
			final TableRow ll = new TableRow(this);
			ll.setLayoutParams(params);
			
			final RelativeLayout l1 = new RelativeLayout(this);
			l1.setLayoutParams(params1);
			l1.setBackgroundResource(R.drawable.curve_shape);
			
			final EditText t = new EditText(this);
			t.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			t.setHint("Enter Code");
			t.setBackgroundColor(Color.WHITE);
			
			t.setLayoutParams(editParams);
			t.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
			l1.addView(t);
			allCodeEds.add(t);
			
			final ImageView v = new ImageView(this);
			v.setBackgroundResource(R.drawable.ic_action_search);
			v.setLayoutParams(lp);
			
			// The icon list grows before the click listener below reads its size to find this
			// row's index.
			allSearchEds.add(v);
			l1.addView(v);
			ll.addView(l1);

			final EditText t2 = new EditText(this);
			t2.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);		
			t2.setHint("Volume");
			t2.setLayoutParams(params2);
			t2.setBackgroundResource(R.drawable.curve_shape);
			t2.setInputType(InputType.TYPE_CLASS_NUMBER);
			allVolEds.add(t2);
			ll.addView(t2);
			
			final TextView text = new TextView(this);
			text.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);		
			text.setHint("Revenue");
			text.setLayoutParams(params2);
			text.setBackgroundResource(R.drawable.curve_shape);
			// Volume watcher: recomputes revenue whenever the volume changes, showing errors on
			// the code or volume field.
			t2.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence cs, int arg1, int arg2,
						int arg3) {
				}

				@Override
				public void beforeTextChanged(CharSequence arg0, int arg1,
						int arg2, int arg3) {

				}

				@Override
				public void afterTextChanged(Editable arg0) {
					t.setError(null);
					t2.setError(null);
					if (!t2.getText().toString().equals("")) {
						if(!t.getText().toString().equals("")){
							// Fewer than 10 digits keeps Integer.parseInt in int range: at most
							// 999,999,999, below 2,147,483,647.
							if (arg0.toString().length() < 10) {
								int m = Integer.parseInt(t2.getText().toString());
								String price = sandiskDatabaseHandler
										.getHospitalPriceFromCodeByTid(t.getText()
														.toString().toUpperCase().trim(), priceTid);
								System.out.println("price>>>"+price);
								// An empty price gives revenue 0 and "no" marks an unknown code.
								// Anything else is parsed as a decimal number, multiplied by the volume
								// and rounded to whole rupees, e.g. price 120.50 and volume 2 show 241.
								if (price.equals("")) {
									text.setText("0");
									
								} else if (!price.equals("no")) {
									String str = String.valueOf(Math.round(Float
											.parseFloat(price) * m));
									text.setText(str);
								} else {
									// Clearing the volume re-enters this watcher, which clears
									// errors and blanks revenue; the error is set afterwards so it
									// stays visible.
									t2.setText("");
									t.setError("Incorrect code");
								}
								
							} else {
								t2.setError("Maximum digits exceeded.");
							}
						}else{
							// A volume with no code leaves revenue blank and asks for the code.
							t.setError("Enter code");
							text.setText("");
						}

					} else {
						text.setText("");
					}

				}
			});
			// Code watcher: mirrors the volume watcher but takes the code from the edited text and
			// the volume from t2.
			t.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence cs, int arg1, int arg2,
						int arg3) {
				}

				@Override
				public void beforeTextChanged(CharSequence arg0, int arg1,
						int arg2, int arg3) {

				}

				@Override
				public void afterTextChanged(Editable arg0) {
					t.setError(null);
					t2.setError(null);
					
					String vol = t2.getText().toString().trim();
					// Same 10-digit bound as the volume watcher, so parseInt below cannot
					// overflow.
					if (vol.length() >= 10) {
						t2.setError("Maximum digits exceeded.");
						text.setText("");
					} else if (!vol.toString().equals("")) {					
						int m = Integer.parseInt(vol.toString().trim());
						String price = sandiskDatabaseHandler
								.getHospitalPriceFromCodeByTid(arg0.toString().toUpperCase().trim(), priceTid);
						System.out.println("Prices >>>>>>"+price);
						if(price.equals("")){
							text.setText("0");
							
						}else if (!price.equals("no")) {
							String str = String.valueOf(Math.round(Float
									.parseFloat(price) * m));
							text.setText(str);
						} else {
							// An unknown code clears the volume, which triggers the volume watcher
							// and blanks the revenue; no code error is set on this path.
							t2.setText("");
						}
					} else {
						text.setText("");
					}

				}
			});
			// After this, all four row lists have grown by exactly one for this row.
			allRevEds.add(text);
			ll.addView(text);
			lm.addView(ll);
			// p is the list size after this row was added, so p - 1 is its index: the fourth row
			// has p 4 and sends pos 3.
			final int p = allSearchEds.size();
			allSearchEds.get(p - 1).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent i1 = new Intent(
									CustomerUpdatePOBActivity.this,
									in.garmevo.pulseapp.SKUSearchActivity.class);
							i1.putExtra("pos", p - 1);
							i1.putExtra("brand", "");
							// Request code 0 is what onActivityResult checks before filling the
							// code field at pos.
							startActivityForResult(i1, 0);
						}
					});

		} catch (Exception e) {
			e.printStackTrace();
			t.send(new HitBuilders.ExceptionBuilder()
					.setDescription(
							new StandardExceptionParser(
									getApplicationContext(), null)
									.getDescription(Thread.currentThread()
											.getName(), e)).setFatal(false)
					.build());
		}
	}

	/**
	 * Turns "d-M-yyyy" text into epoch milliseconds at midnight GMT, padding one-digit parts:
	 * "5-3-Y" parses as Y0305000000. On any parse failure the stack trace is printed and 0 is
	 * returned. A part below 10 gives a quotient of 0, which is how the padding case is chosen.
	 */
	private static long getUnixTimeFromDate(String time) {
		long a = 0;
		try {
			String[] parts = time.split("-");
			int val = Integer.parseInt(parts[0]);
			int k = val / 10;
			String date;
			if (k == 0) {
				date = "0" + parts[0];
			} else {
				date = parts[0];
			}

			int val1 = Integer.parseInt(parts[1]) / 10;
			String mon;
			if (val1 == 0) {
				mon = "0" + parts[1];
			} else {
				mon = parts[1];
			}

			String year = parts[2];

			DateFormat dfm = new SimpleDateFormat("yyyyMMddHHmmss");
			dfm.setTimeZone(TimeZone.getTimeZone("GMT"));

			a = dfm.parse(year + mon + date + "000000").getTime();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return a;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// No menu is inflated, so the options menu stays empty.
		return true;
	}
	
	// to make the sliding effect upon back press
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(0,
				R.anim.right_out_left_in_details);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();

		// The up arrow behaves like back, with the same exit animation; every item returns true.
		if (id == android.R.id.home) {
			super.onBackPressed();
			overridePendingTransition(0,
					R.anim.right_out_left_in_details);
		}

		return true;
	}
	

	/**
	 * The dialog opens on today's date and records it in tyear, tmonth and tday, which onDateSet
	 * uses as the latest allowed day.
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
			tyear = c.get(Calendar.YEAR);
			tmonth = c.get(Calendar.MONTH);
			tday = c.get(Calendar.DAY_OF_MONTH);

			DatePickerDialog dia = new DatePickerDialog(getActivity(), this,
					tyear, tmonth, tday);

			return dia;
		}

		@Override
		public void onDateSet(DatePicker view, int year, int month, int day) {

			String oDate = String.valueOf(day) + "-"
					+ String.valueOf(month + 1) + "-" + String.valueOf(year);

			String cDate = String.valueOf(tday) + "-"
					+ String.valueOf(tmonth + 1) + "-" + String.valueOf(tyear);

			// All three dates go through getUnixTimeFromDate, so they compare as GMT midnights and
			// only the calendar day matters.
			long orDate = getUnixTimeFromDate(oDate);
			long cuDate = getUnixTimeFromDate(cDate);
					
			
			Calendar c = Calendar.getInstance(); 
			// miniDate is in seconds, Calendar needs milliseconds; the day is read in the device's
			// time zone.
			c.setTimeInMillis(miniDate*1000);
			
			int pyear = c.get(Calendar.YEAR);
			int pmonth = c.get(Calendar.MONTH); 
			int pday = c.get(Calendar.DAY_OF_MONTH);

			String pDate = String.valueOf(pday) + "-"
					+ String.valueOf(pmonth + 1) + "-" + String.valueOf(pyear);

			long prDate = getUnixTimeFromDate(pDate);
			
			// Accepted when min day ≤ chosen day ≤ today: if today is day D, D-5 is kept, D+1 is
			// rejected as future and D-6 as past.
			if (cuDate >= orDate && prDate <= orDate) {
				orderDate.setText(day + "-" + (month + 1) + "-" + year);
			} else if(cuDate < orDate){
				orderDate.setText("");
				// The field is only flagged; the text of the message goes to orderError.
				orderDate.setError("");
				orderError.setText("Future date not allowed");
			}else {
				orderDate.setText("");
				orderDate.setError("");
				orderError.setText("Past date not allowed");
			}

		}
	}
	/**
	 * Inflates the custom action bar titled "POB Report". The end-pitch icon shows only while a
	 * pitch is running; tapping it opens a non-cancelable yes/no dialog.
	 */
	public void setCustomActionBar() {
		
		LayoutInflater mInflater = LayoutInflater.from(this);

	    View mCustomView = mInflater.inflate(R.layout.custom_actionbar,null);
	    TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.title_text);
	   
	    ImageView img = (ImageView) mCustomView.findViewById(R.id.imageView1);
	    if (isPitchAlreadyRunning) {
            img.setVisibility(View.VISIBLE);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View arg0) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CustomerUpdatePOBActivity.this, AlertDialog.THEME_HOLO_LIGHT);
                    alertDialogBuilder.setMessage("Do You Want to end the Pitch.");
                    View layout1 = View.inflate(CustomerUpdatePOBActivity.this,R.layout.custom_pitch_confirm, null);
                    final Button yesButton 	= (Button) layout1.findViewById(R.id.bYes);
                    final Button noButton 	= (Button) layout1.findViewById(R.id.bNo);

                    alertDialogBuilder.setView(layout1);
                    // Not cancelable, so only the yes or no button closes the dialog.
                    alertDialogBuilder.setCancelable(false);

                    final AlertDialog alertDailog = alertDialogBuilder.create();
                    alertDailog.show();
                    yesButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View v) {

                        alertDailog.cancel();
                        // Yes clears the running flag, stores the end time under "end_time" with
                        // its own commit, then opens the pending pitch submission form.
                        editsharedPreferences.putBoolean("isPitchAlreadyRunning", false).commit();
                        endTime = ToastUserMessage.getUnixTime();
                        editsharedPreferences.putString("end_time",endTime).commit();
                        CustomerPitchWizardQuestionActivity.openPendingPitchSubmissionForm(CustomerUpdatePOBActivity.this);

                    }});
                    //No button listener
                    noButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View v) {alertDailog.cancel();}
                    });

                }
            });
        } else {
            img.setVisibility(View.GONE);
        }
	    mTitleTextView.setText("POB Report");		 
	 
	    actionBar.setCustomView(mCustomView);
	    actionBar.setDisplayShowCustomEnabled(true);
	}

	
}
