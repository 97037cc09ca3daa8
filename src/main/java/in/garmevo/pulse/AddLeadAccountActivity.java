/*
 * Screen for creating or editing a sales lead, backed by the local database and a JSON upload.
 * onCreate loads the session cookie and CSRF token from preferences, the SKU codes and the
 * campaign taxonomy, and fills the two spinners and the product autocomplete; a "guid" extra
 * switches to edit mode and loads that stored lead into the fields. A submit tap is debounced and
 * validated, then setTheDataToSendServer builds one JSON lead and, except for "Deal won", inserts
 * or updates the local record. readyDataToServer then hands "Deal won" leads to
 * BarcodeSalesActivity and posts the others from an AsyncTask when online. The static orDate and
 * accountDate are shared with the static DatePickerFragment, which writes the chosen day into
 * them.
 */
package in.garmevo.pulse;

import android.app.ActionBar;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import in.garmevo.pulse.POJO.LeadAccountBean;
import in.garmevo.pulse.POJO.TaxonomyDataBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.imagedownload.ImageLoader;
import in.garmevo.pulse.util.GarmevoUtil;
import in.garmevo.pulse.util.FontUtil;
import in.garmevo.pulseapp.R;
import in.garmevo.pulseapp.SKUSearchActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class AddLeadAccountActivity extends Activity {

	private static String LOG_TAG = AddCustomerActivity.class.getSimpleName();
	/**
	 * Chosen follow-up day in milliseconds since the epoch; static so the static
	 * DatePickerFragment can write it, and divided by 1000 into seconds before it is stored or
	 * sent. Zero means no day picked yet for a new lead.
	 */
	static long orDate = 0;
	public ProgressDialog progressBar;
	FacesDatabaseHandler sandiskDatabaseHandler;
	SharedPreferences.Editor editsharedPreferences;
	Intent intent;
	Spinner accountCampaign, accountStatus;
	EditText accountName, accountMobile, accountEmail;
	AutoCompleteTextView accountProducts;
	Button addSubmit;
	Typeface tfNormal;
	/**
	 * cookie and token come from the "garmevo_login_check" preferences in onCreate and are sent as
	 * the Cookie and X-CSRF-Token headers of the upload.
	 */
	private static String cookie, token, uid, endTime;
	ImageView skuSearch;
	/**
	 * Static so DatePickerFragment, which has no reference to the activity instance, can set the
	 * picked day or its error on it.
	 */
	private static TextView accountDate;
	TextView dateText, productText;
	/**
	 * Array copy of skus, used only as the data of the product autocomplete adapter in addNewCode.
	 */
	String[] allCodes;
	/**
	 * Mobile numbers of every stored lead, loaded at the end of onCreate and used by validation to
	 * reject duplicates.
	 */
	List<String> allMobileNums;

	/**
	 * ArrayAdapter that keeps its own copy of the items and renders each row from
	 * custom_spinner_item through a ViewHolder, so both spinners show rows from that copy by
	 * position.
	 */
	public class CustomerProductListAdapter extends ArrayAdapter<String>
	{

		ImageLoader imageLoader = new ImageLoader(getContext());

		private List<String> originalData = new ArrayList<String>();

		Context context;

		public CustomerProductListAdapter(Context context, int resourceId,
				List<String> items)
		{
			super(context, resourceId, items);
			// The copy is taken once here; later changes to the list passed in are not seen by
			// getView or getSelectedItem.
			originalData.addAll(items);
			this.context = context;
		}

		@Override
		public boolean areAllItemsEnabled()
		{
			return true;
		}

		@Override
		public boolean isEnabled(int position)
		{
			return true;
		}

		/**
		 * Reads the construction-time copy by position; a position outside it throws
		 * IndexOutOfBoundsException.
		 */
		public String getSelectedItem(int pos)
		{
			return originalData.get(pos);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{

			View row = convertView;
			ViewHolder holder = null;

			// Inflates and caches the TextView lookup only for a fresh row; a recycled row brings
			// its holder back through its tag.
			if (row == null) {
				LayoutInflater inflater = ((Activity) context)
						.getLayoutInflater();
				row = inflater.inflate(R.layout.custom_spinner_item, parent,
						false);

				holder = new ViewHolder();

				holder.productName = (TextView) row
						.findViewById(R.id.productName);

				row.setTag(holder);

			} else {

				holder = (ViewHolder) row.getTag();
			}

			// The subclasses in addSpinnerItems cast the returned row to TextView, and validation
			// casts the selected spinner view the same way, so the row layout's root has to be a
			// TextView.
			String rowItem = originalData.get(position);

			holder.productName.setText(rowItem);

			return row;

		}

		/* private view holder class */
		private class ViewHolder
		{
			TextView productName;
		}

	}

	/**
	 * Row id returned by the local insert of a new lead; edits leave it at 0.
	 */
	int postId  = 0;
	ActionBar actionBar;
	/**
	 * lead_type starts at "1" for a new lead and is replaced by the stored value when editing, so
	 * an edit sends the type back unchanged.
	 */
	String campaign, name, mobile, email, status, date, product, guid, StrGUID, customerId, lead_type = "1";
	/**
	 * Call count copied from the stored lead when editing and sent back as is; new leads send 0.
	 */
	int lead_calls = 0;
	ArrayList<String> allCampaign = new ArrayList<String>();
	ArrayList<String> allStatus = new ArrayList<String>();
	private static Boolean isPitchAlreadyRunning, isFirstTime;
	JSONObject jsonCompleteData;
	JSONArray jsonPendingData;
	List<TaxonomyDataBean> taxonaomyList;
	/**
	 * Static, so the one-second submit debounce also spans a recreated activity.
	 */
	private static long mLastClickTime = 0;
	/**
	 * List handed to insertLeadAccountListData or updateLeadAccountListData.
	 */
	List<LeadAccountBean> custometListData = new ArrayList<LeadAccountBean>();
	ArrayList<String> skus = new ArrayList<String>();
	/**
	 * Maps each campaign name shown in the spinner to the value stored and sent as lead_campaign.
	 */
	HashMap<String, String> campaignTaxoName = new HashMap<String, String>();
	List<LeadAccountBean> listBeans;
	/**
	 * Set in onCreate from the presence of a "guid" extra; it chooses update over insert and
	 * relaxes the duplicate-mobile check.
	 */
	private boolean isEdit = false;
	private SharedPreferences sharedPreferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_lead_account_activity_layout);

		final ViewGroup root = (ViewGroup) findViewById(R.id.container);

		FontUtil.overrideFonts(this, root);

		accountName = (EditText) root.findViewById(R.id.accountName);
		accountEmail = (EditText) root.findViewById(R.id.accountEmail);
		accountCampaign = (Spinner) root
				.findViewById(R.id.accountCampaign);
		accountStatus = (Spinner) root.findViewById(R.id.accountStatus);
		accountMobile = (EditText) root
				.findViewById(R.id.accountMobile);
		accountDate = (TextView) root.findViewById(R.id.accountDate);
		dateText = (TextView) root.findViewById(R.id.accountDateText);
		productText = (TextView) root.findViewById(R.id.accountProductText);
		skuSearch = (ImageView) root.findViewById(R.id.accountSearchSKU);
		accountProducts = (AutoCompleteTextView) root
				.findViewById(R.id.accountProduct);
		addSubmit = (Button) root.findViewById(R.id.addSubmit);

		// Date, product and SKU search stay hidden until the status listener shows them for
		// Follow-up or Deal won.
		accountDate.setVisibility(View.GONE);
		accountProducts.setVisibility(View.GONE);
		dateText.setVisibility(View.GONE);
		productText.setVisibility(View.GONE);
		skuSearch.setVisibility(View.GONE);

		actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayUseLogoEnabled(true);

		setTitle("New Customer");

		sandiskDatabaseHandler = new FacesDatabaseHandler(this);

		// Same preferences file that supplies the session cookie and CSRF token below.
		sharedPreferences = getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
		editsharedPreferences = sharedPreferences.edit();

		isPitchAlreadyRunning = sharedPreferences.getBoolean("isPitchAlreadyRunning",
						false);

		tfNormal = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Light.ttf");

		cookie = sharedPreferences.getString("Cookie",
				"");
		token = sharedPreferences.getString("token",
				"");

		taxonaomyList = new ArrayList<TaxonomyDataBean>();
		taxonaomyList = sandiskDatabaseHandler.getAllTaxonomyData();

		// Empty filters ask for all codes; with none stored, the user is told to download them and
		// the screen is closed, since product validation needs them.
		skus = sandiskDatabaseHandler.getAllCodeSku("", "");

		System.out.println("sku sizee>>" + skus.size());
		if(skus.size() == 0){
			ToastUserMessage.message(AddLeadAccountActivity.this,
					"Please download all skus.");
			finish();
		}else{
			allCodes = new String[skus.size()];
			allCodes = skus.toArray(allCodes);
		}

		// Order matters: addNewCode needs allCodes; the spinner lists must be built before
		// addSpinnerItems wraps them; and getOfflineData runs after both because setOfflineValues
		// selects spinner positions and looks names up in allCampaign.
		addNewCode();

		getTaxonomySpinnerItems();

		addSpinnerItems();

		// Optional mobile number passed in by the caller to prefill the field.
		String intentmobile = getIntent().getStringExtra("mobile");

		if (intentmobile != null) {
			accountMobile.setText(intentmobile);
		}

		// With a guid the stored lead is edited; otherwise a random UUID becomes the key of the
		// new lead, sent as "guid" and later used to mark it uploaded.
		guid = getIntent().getStringExtra("guid");

		if (guid != null) {
			isEdit = true;
			getOfflineData(); // to update the offline data
		}else{
			isEdit = false;
			UUID uuid = UUID.randomUUID();
			guid = uuid.toString();
			lead_type = "1";
			orDate = 0; // a new lead has no date until one is picked
		}

		accountDate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// Clears an earlier "Past date not allowed" error before the picker reopens.
					accountDate.setError(null);
					DialogFragment newFragment = new DatePickerFragment();

					newFragment.show(getFragmentManager(), "datePicker");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});

		addSubmit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// mis-clicking prevention, using threshold of 1000 ms
				if (System.currentTimeMillis() - mLastClickTime < 1000) {
					return;
				}
				mLastClickTime = System.currentTimeMillis();
				boolean validation = validation();
				if (validation) {
					readyDataToServer();
				}
			}
		});
		
		// Loaded after setup; validation reads it when Save or Next is tapped.
		allMobileNums = sandiskDatabaseHandler.getLeadAccountAllMobile();

	}

	/**
	 * getting offline data on updating
	 */
	private void getOfflineData() {
		try {
			// Looks the lead up by guid with empty filters; only the first bean is used.
			listBeans = sandiskDatabaseHandler.getLeadAccountListData(guid, "",
					"");

			if (listBeans.size() > 0) {
				setTitle(listBeans.get(0).getCustomerName());
				accountName.setText(listBeans.get(0).getCustomerName());
				accountEmail.setText(listBeans.get(0).getCustomerEmail());
				accountMobile.setText(listBeans.get(0).getCustomerMobile());
				accountProducts.setText(listBeans.get(0).getCustomerProduct());
				lead_type = listBeans.get(0).getCustomerType();
				lead_calls = listBeans.get(0).getCustomerCalls();
				// Remembered so an edit can keep its own number without failing the duplicate
				// check.
				ex_mobile_number = listBeans.get(0).getCustomerMobile();
				setOfflineValues();
			}

		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	/**
	 * setting the offline data to fields for updating
	 */
	private void setOfflineValues() {
		try {
			// status
			if (listBeans.get(0).getCustomerStatus()
					.equals("Follow-up")) {

				Calendar c = Calendar.getInstance();
				// The stored date is in seconds, so it is multiplied by 1000 for Calendar; for
				// example "86400" becomes 86,400,000 ms.
				c.setTimeInMillis(Long.parseLong(listBeans.get(0).getCustomerDate()) * (long) 1000);

				int tyear = c.get(Calendar.YEAR);
				int tmonth = c.get(Calendar.MONTH);
				int tday = c.get(Calendar.DAY_OF_MONTH);

				// Shown as day-month-year without zero padding; Calendar months count from 0,
				// hence the +1.
				accountDate.setText(tday + "-" + (tmonth + 1) + "-" + tyear);
				
				accountStatus.setSelection(1);
				// Restores orDate in milliseconds so resaving keeps the old day unless a new one
				// is picked.
				orDate = Long.parseLong(listBeans.get(0).getCustomerDate())* (long) 1000;
			} else if (listBeans.get(0).getCustomerStatus()
					.equals("Deal won")) {
				
				Calendar c = Calendar.getInstance();
				c.setTimeInMillis(Long.parseLong(listBeans.get(0).getCustomerDate()) * (long) 1000);

				int tyear = c.get(Calendar.YEAR);
				int tmonth = c.get(Calendar.MONTH);
				int tday = c.get(Calendar.DAY_OF_MONTH);

				accountDate.setText(tday + "-" + (tmonth + 1) + "-" + tyear);
				accountStatus.setSelection(2);
				orDate = Long.parseLong(listBeans.get(0).getCustomerDate()) * (long) 1000;
			} else {
				accountProducts.setVisibility(View.GONE);
				accountDate.setVisibility(View.GONE);
				dateText.setVisibility(View.GONE);
				productText.setVisibility(View.GONE);
				accountStatus.setSelection(3);
				
			}
			
			// Campaign
			int position = 0;
			// Maps the stored campaign value back to its name; if the name is not in allCampaign,
			// indexOf gives -1 and the placeholder stays selected.
			HashMap<String, String> taxo = sandiskDatabaseHandler
					.getAllTaxonomyTidByVocName("Campaign");
			if (taxo.get(listBeans.get(0).getCustomerCampaign()) != null) {
				position = allCampaign.indexOf(taxo.get(listBeans.get(0)
						.getCustomerCampaign()));
			}
			
			final int pos = position;
			
			// The first callback after the listener is attached applies the saved position, unless
			// it is 0 or -1; later callbacks select the position just chosen again, so user
			// choices stand.
			accountCampaign.setOnItemSelectedListener(new OnItemSelectedListener() {

				int initialCallCount = 0;

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int arg, long id) {
				
					System.out.println("arg>>>" + arg);
					if (initialCallCount == 0) {
											
						initialCallCount++;
						
						if (pos != 0 && pos != -1) {
							accountCampaign.setSelection(pos);
						}
					} else {
						accountCampaign.setSelection(arg);
					}
				
					
				}
				
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
					
				}
			});
			
		} catch (Exception e) {

		}
	}

	/**
	 * getting all taxonomy data
	 */
	private void getTaxonomySpinnerItems() {

		// The map keys become the spinner entries, so their order is the map's iteration order.
		campaignTaxoName = sandiskDatabaseHandler
				.getAllTaxonomyDataByVocName("Campaign");

		System.out.println("sixwqwq???" + campaignTaxoName.size());

		Set<String> keySet = campaignTaxoName.keySet();
		// A new list is built here, so the placeholder inserted below shifts every campaign index
		// by one.
		allCampaign = new ArrayList<String>(keySet);

		// Positions are fixed by this order and used across the class: 0 placeholder, 1 Follow-up,
		// 2 Deal won, 3 Not interested. Entries are appended, so this runs once per screen.
		allStatus.add("-Select Status-");
		allStatus.add("Follow-up");
		allStatus.add("Deal won");
		allStatus.add("Not interested");
		allCampaign.add(0, "-Select Campaign-");

	}

	/**
	 * field validation
	 */
	private boolean validation() {
		// Checks run in a single else-if chain, so only the first failing field gets an error and
		// a toast.
		boolean isValid = true;
		View view = (View) accountCampaign.getSelectedView();
		TextView cam_name = (TextView) view;

		View view1 = (View) accountStatus.getSelectedView();
		TextView status_name = (TextView) view1;
		if (accountName.getText().toString().equals("")) {
			accountName.setError("Empty Customer Name");
			ToastUserMessage.message(AddLeadAccountActivity.this,
					"Enter Customer Name");
			isValid = false;
		} else if (accountMobile.getText().toString().equals("")) {
			accountMobile.setError("Empty mobile number");
			ToastUserMessage.message(AddLeadAccountActivity.this,
					"Enter mobile number");
			isValid = false;
		} else if (accountMobile.getText().toString().trim().length() != 10) {
			accountMobile.setError("Enter valid mobile number");
			ToastUserMessage.message(AddLeadAccountActivity.this,
					"Mobile number should contain 10 digits");
			isValid = false;
		}else if (!isEdit && allMobileNums.contains(accountMobile.getText()
				.toString().trim())) {
			accountMobile.setError("Mobile no already exits");
			ToastUserMessage.message(AddLeadAccountActivity.this,
					"This mobile number is already exists");
			isValid = false;
		} else if (isEdit && !ex_mobile_number.equals(accountMobile.getText().toString().trim()) && allMobileNums
				.contains(accountMobile.getText().toString().trim())) {
			accountMobile.setError("Mobile no already exits");
			ToastUserMessage.message(AddLeadAccountActivity.this,
					"This mobile number is already exists");
			isValid = false;
		}else if (!accountEmail.getText().toString().equals("")  && (!isEmailValid(accountEmail
				.getText().toString()) || accountEmail.getText().length() <  4)) {
			accountEmail.setError("Enter valid email id");
			ToastUserMessage.message(AddLeadAccountActivity.this,
					"Email id is invalid");
			isValid = false;
		} else if (cam_name.getText().toString()
				.equals("-Select Campaign-")) {

			cam_name.setError("Select Campaign");
			ToastUserMessage.message(AddLeadAccountActivity.this,
					"Select Campaign");
			isValid = false;
		} else if (status_name.getText().toString()
				.equals("-Select Status-")) {
			
			status_name.setError("Select Status");
			ToastUserMessage.message(AddLeadAccountActivity.this,
					"Select Status");
			isValid = false;
		} else if (accountStatus.getSelectedItemPosition() != 0
				&& accountStatus.getSelectedItemPosition() != 3) {
			if (accountStatus.getSelectedItemPosition() == 1
					&& accountDate.getText().toString().equals("")) {
				accountDate.setError("Select Date");
				ToastUserMessage.message(AddLeadAccountActivity.this,
						"Select Date");
				isValid = false;
			} else if (accountProducts.getText().toString().equals("")) {
				accountProducts.setError("Select Product");
				ToastUserMessage.message(AddLeadAccountActivity.this,
						"Select Product");
				isValid = false;
			} else if (!skus.contains(accountProducts.getText().toString())) {
				accountProducts.setError("Invalid code");
				ToastUserMessage.message(AddLeadAccountActivity.this,
						"Select valid code");
				isValid = false;
			}
		}
		return isValid;
	}

	public boolean isEmailValid(String email) {
		Pattern emailPattern = Pattern.compile(".+@.+\\.[a-z]+");
		Boolean validation = emailPattern.matcher(email).matches();
		return validation;
	}
	
	/**
	 * adding items to all spinners String[]
	 */
	private void addSpinnerItems() {
		try {

			if (allCampaign != null) {
				// Both spinners use the same adapter subclass, which left-aligns the row and
				// applies the Roboto Light typeface loaded in onCreate.
				CustomerProductListAdapter dataAdapter = new CustomerProductListAdapter(
						AddLeadAccountActivity.this,
						R.layout.custom_product_match_list, allCampaign) {
					@Override
					public View getView(int position, View convertView,
							ViewGroup parent) {
						View v = super.getView(position, convertView, parent);
						((TextView) v).setGravity(Gravity.LEFT);
						((TextView) v).setTypeface(tfNormal); // Change
																// Font
						return v;
					}

					@Override
					public View getDropDownView(int position, View cnvtView,
							ViewGroup prnt) {
						View v = super.getDropDownView(position, cnvtView,
								prnt);
						((TextView) v).setTypeface(tfNormal); // Change
																// Font
																// here
						return v;
					}
				};

				dataAdapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

				accountCampaign.setAdapter(dataAdapter);
			}

			if (allStatus != null) {
				CustomerProductListAdapter dataAdapter = new CustomerProductListAdapter(
						AddLeadAccountActivity.this,
						R.layout.custom_product_match_list, allStatus) {
					@Override
					public View getView(int position, View convertView,
							ViewGroup parent) {
						View v = super.getView(position, convertView, parent);
						((TextView) v).setGravity(Gravity.LEFT);
						((TextView) v).setTypeface(tfNormal); // Change
																// Font
						return v;
					}

					@Override
					public View getDropDownView(int position, View cnvtView,
							ViewGroup prnt) {
						View v = super.getDropDownView(position, cnvtView,
								prnt);
						((TextView) v).setTypeface(tfNormal); // Change
																// Font
																// here
						return v;
					}
				};

				dataAdapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

				accountStatus.setAdapter(dataAdapter);
			}
			// Drives the form from the status: positions 0 and 3 hide date, product and search; 2
			// shows product and search only; 1 shows all. The button reads "Next" for Deal won
			// because submitting opens the barcode screen, "Save" otherwise.
			accountStatus.setOnItemSelectedListener(new OnItemSelectedListener() {

				int initialCallCount = 0;

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int arg, long id) {
					System.out.println("arg>>>" + arg);
					if (arg == 0 || arg == 3) {
						accountDate.setVisibility(View.GONE);
						accountProducts.setVisibility(View.GONE);
						dateText.setVisibility(View.GONE);
						productText.setVisibility(View.GONE);
						skuSearch.setVisibility(View.GONE);
					} else if (arg == 2) {
						accountDate.setVisibility(View.GONE);
						dateText.setVisibility(View.GONE);
						accountProducts.setVisibility(View.VISIBLE);
						productText.setVisibility(View.VISIBLE);
						skuSearch.setVisibility(View.VISIBLE);
					} else {
						accountDate.setVisibility(View.VISIBLE);
						accountProducts.setVisibility(View.VISIBLE);
						dateText.setVisibility(View.VISIBLE);
						productText.setVisibility(View.VISIBLE);
						skuSearch.setVisibility(View.VISIBLE);
					}
					
					if(arg == 2){
						addSubmit.setText("Next");
					}else{
						addSubmit.setText("Save");
					}

				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * preparing data to server
	 */
	private void readyDataToServer() {
		// Must run first: it fills pobObject and jsonPendingData that both branches use.
		setTheDataToSendServer();
		String myTime = String.valueOf(System.currentTimeMillis() / 1000);
		//if sales selected redirect to barcode
		if (accountStatus.getSelectedItemPosition() == 2) {

			Intent barcodeIntent = new Intent(AddLeadAccountActivity.this,
					BarcodeSalesActivity.class);
			
			barcodeIntent.putExtra("lead_data", pobObject.toString());
			
			startActivity(barcodeIntent);
		} else {
			// if network available upload the data to server
			if (GarmevoUtil
					.isOnline(AddLeadAccountActivity.this)) {
				uploadDataToServer();
			} else { // if network not available the data stays saved offline
				ToastUserMessage
						.message(AddLeadAccountActivity.this,
								"Data has been saved and will be uploaded when connection is available.");
				finish();
			}
		}
	}

	/**
	 * One object reused for every submit; put replaces the values of the same keys.
	 */
	JSONObject pobObject = new JSONObject();
	String ex_mobile_number = "";

	/**
	 * Inserting data to offline db and setting data to json
	 */
	private void setTheDataToSendServer() {
		try {
			if (accountStatus.getSelectedItemPosition() == 2) {
				// Deal won takes the current time as its date, as the date field is hidden for
				// that status.
				orDate = System.currentTimeMillis();
			}
			name = accountName.getText().toString();
			mobile = accountMobile.getText().toString();
			email = accountEmail.getText().toString();
			// Sends the mapped value of the selected campaign name; a name missing from the map
			// gives an empty string.
			if (campaignTaxoName.get(accountCampaign.getSelectedItem()
					.toString()) != null) {
				campaign = campaignTaxoName.get(accountCampaign
						.getSelectedItem().toString());
			} else {
				campaign = "";
			}
			status = accountStatus.getSelectedItem().toString();
			// Seconds, truncated by integer division; for example 1,000,500 ms gives "1000".
			date = String.valueOf(orDate / (long) 1000);
			product = accountProducts.getText().toString();
			StrGUID = guid;

			pobObject.put("lead_name", name);
			pobObject.put("lead_phone", mobile);
			pobObject.put("lead_email", email);
			pobObject.put("lead_campaign", campaign);
			// The server gets the status position (0 to 3), while the local record keeps the
			// status text that setOfflineValues compares.
			pobObject.put("lead_status", accountStatus.getSelectedItemPosition());
			pobObject.put("lead_date", orDate / (long) 1000);
			pobObject.put("lead_sku", accountProducts.getText().toString());
			pobObject.put("guid", guid);
			pobObject.put("lead_type", lead_type);
			pobObject.put("lead_calls", lead_calls);

			// A fresh array holding only this lead, wrapped under "data" when uploaded.
			jsonPendingData = new JSONArray();
			jsonPendingData.put(pobObject);

			if (accountStatus.getSelectedItemPosition() != 2) {
				LeadAccountBean lBoardDataBean = new LeadAccountBean();
				lBoardDataBean.setCustomerName(name);
				lBoardDataBean.setCustomerMobile(mobile);
				lBoardDataBean.setCustomerEmail(email);
				lBoardDataBean.setCustomerCampaign(campaign);
				lBoardDataBean.setCustomerStatus(status);
				lBoardDataBean.setCustomerDate(date);
				lBoardDataBean.setCustomerProduct(product);
				lBoardDataBean.setCustomerGUID(guid);
				lBoardDataBean.setCustomerType(lead_type);
				lBoardDataBean.setCustomerCalls(lead_calls);
				// "0" marks the record as not yet uploaded; a successful upload changes it through
				// updateLeadAccountUploadStatus.
				lBoardDataBean.setIsUploaded("0");

				custometListData.add(lBoardDataBean);

				if (!isEdit) {
					long id = sandiskDatabaseHandler
							.insertLeadAccountListData(custometListData);
					postId = (int) id;
				} else {
					sandiskDatabaseHandler
							.updateLeadAccountListData(custometListData);
				}
			}
			System.out.println("lead insert>>>" + postId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uploading data to server
	 */
	private void uploadDataToServer() {

		// Not cancelable, so the form cannot be used while the request runs; it is dismissed in
		// onPostExecute.
		progressBar = new ProgressDialog(AddLeadAccountActivity.this);
		progressBar.setCancelable(false);
		progressBar.setMessage("Please wait...");
		progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressBar.show();

		new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {
				// "FALSE" is returned for any exception or non-200 status; otherwise the result is
				// the trimmed response body.
				String s = "FALSE";

				try {
					// Posts {"data":[lead]} as JSON to the configured server URL plus
					// "lead_customer/upload", with the session cookie and CSRF token from
					// preferences.
					String url = getResources().getString(R.string.GARMEVO_SERVER_URL);

					// httppost
					JSONObject jsonHead = new JSONObject();
					jsonHead.put("data", jsonPendingData);

					HttpClient httpClient = new DefaultHttpClient();
					HttpPost httpPost = new HttpPost(url
							+ "lead_customer/upload");

					StringEntity se;

					se = new StringEntity(jsonHead.toString());
					se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE,
							"application/json"));

					httpPost.setEntity(se);

					httpPost.setHeader("X-CSRF-Token", token);
					httpPost.setHeader("Cookie", cookie);

					HttpResponse response = httpClient.execute(httpPost);

					s = EntityUtils.toString(response.getEntity()).trim();
					int responsecode = response.getStatusLine().getStatusCode();

					System.out.println("lead rs>>" + s);
					System.out.println("lead rs code >>" + responsecode);

					if (!String.valueOf(responsecode).equalsIgnoreCase("200")) {
						s = "FALSE";
					}

				} catch (Exception e) {
					e.printStackTrace();

					s = "FALSE";
				}

				return s;
			}

			@Override
			protected void onPostExecute(String result) {
				// process message
				try {
					// Success means a body of exactly "[true]", ignoring case; only then is the
					// local record for this guid marked uploaded. Both branches close the screen,
					// and a failure leaves the record pending.
					if (result.equalsIgnoreCase("[true]")) {
						sandiskDatabaseHandler
								.updateLeadAccountUploadStatus(guid);
						ToastUserMessage.message(AddLeadAccountActivity.this,
								"Data has been uploaded successfully.");
						finish();

					} else {
						ToastUserMessage
								.message(AddLeadAccountActivity.this,
										"Data has been saved and will be uploaded when connection is available.");
						finish();
					}
					// Dismissed in both branches and in the catch, so the dialog does not outlive
					// a failure.
					if (progressBar != null) {
						progressBar.dismiss();
					}
				} catch (Exception e) {
					e.printStackTrace();

					// To ensure that ProgressBar is removed even if exceptions
					if (progressBar != null) {
						progressBar.dismiss();
					}

				}
			}
		}.execute(null, null, null);

	}

	/**
	 * displays date picker dialog
	 */
	public static class DatePickerFragment extends DialogFragment implements
			DatePickerDialog.OnDateSetListener {
		/**
		 * Today's date at the moment the dialog is built, used as the lower limit in onDateSet.
		 */
		int tyear, tmonth, tday;

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// Use the current date as the default date in the picker
			Calendar c = Calendar.getInstance();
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

			// Both days become day-month-year strings converted the same way, so they compare at
			// whole-day level and today itself is accepted.
			String oDate = String.valueOf(day) + "-"
					+ String.valueOf(month + 1) + "-" + String.valueOf(year);

			String cDate = String.valueOf(tday) + "-"
					+ String.valueOf(tmonth + 1) + "-" + String.valueOf(tyear);

			// orDate takes the picked day whether or not it is accepted; a rejected day leaves the
			// text empty, which validation reports for Follow-up.
			orDate =  getUnixTimeFromDate(oDate);
			long cuDate = getUnixTimeFromDate(cDate);

			if (cuDate <= orDate) {
				accountDate.setText(day + "-" + (month + 1) + "-" + year);
			} else {
				accountDate.setText("");

				accountDate.setError("Past date not allowed");
			}

		}
	}

	/**
	 * getting int date from selected date
	 */
	private static long getUnixTimeFromDate(String time) {
		// Splits "day-month-year", zero-pads a single-digit day or month ("5" becomes "05", "12"
		// stays), and parses "yyyyMMdd000000" in GMT, giving milliseconds at midnight GMT of that
		// day. Any parse failure returns 0.
		long unixTime = 0;
		try {
			String date1, mon;
			String[] parts = time.split("-");

			int a = Integer.parseInt(parts[0]);
			// Integer division by 10 is 0 only for values 0 to 9, which are the ones that need the
			// leading zero.
			int t = a / 10;
			if (t == 0) {
				date1 = "0" + parts[0];
			} else {
				date1 = parts[0];
			}
			int b = Integer.parseInt(parts[1]);
			int m = b / 10;
			if (m == 0) {
				mon = "0" + parts[1];
			} else {
				mon = parts[1];
			}

			String year = parts[2];

			DateFormat dfm = new SimpleDateFormat("yyyyMMddHHmmss");
			dfm.setTimeZone(TimeZone.getTimeZone("GMT"));
			Date newdate = dfm.parse(year + mon + date1 + "000000");
			unixTime = newdate.getTime();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return unixTime;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// Request code 0 pairs with the SKU search started in addNewCode; the "valueId" extra of
		// the picked code becomes the product text.
		if (requestCode == 0) {
			if (resultCode == RESULT_OK) {
				try {
					int position = data.getIntExtra("pos", -1);
					String editTextValue = data.getStringExtra("valueId");

					accountProducts.setText(editTextValue);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * adds new codes
	 */
	private void addNewCode() {
		try {
			// Suggestions are drawn from allCodes, shown with the item TextView of list_item.
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					R.layout.list_item, R.id.item, allCodes);

			accountProducts.setAdapter(adapter);

			skuSearch.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					accountProducts.setError(null);

					Intent intentParksHealth = new Intent(
							AddLeadAccountActivity.this,
							SKUSearchActivity.class);

					intentParksHealth.putExtra("pos", 0);
					intentParksHealth.putExtra("tabPosition", 0);
					intentParksHealth.putExtra("upTabPos", 1);
					intentParksHealth.putExtra("brand", "");

					// Request code 0 is what onActivityResult checks to accept the returned code.
					startActivityForResult(intentParksHealth, 0);

				}

			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * back press method
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean flag = false;
		int id = item.getItemId();
		// The action-bar up arrow closes the screen without saving.
		if (id == android.R.id.home) {
			finish();
			flag = true;
		} else {
			flag = super.onOptionsItemSelected(item);
		}
		return flag;
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * closes key board
	 */
	private void closeKeyBoard() {
		try {
			InputMethodManager keyboard = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			// Hides the keyboard and clears focus from the name field now, then hides it again 200
			// ms later on the UI thread.
			keyboard.hideSoftInputFromWindow(accountName.getWindowToken(), 0);
			accountName.clearFocus();
			accountName.postDelayed(new Runnable() {

				@Override
				public void run() {
					InputMethodManager keyboard = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					keyboard.hideSoftInputFromWindow(
							accountName.getWindowToken(), 0);
				}
			}, 200);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
