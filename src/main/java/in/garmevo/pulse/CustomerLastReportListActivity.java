/*
 * An Android screen that lists one customer's earlier report submissions from the local database,
 * each row showing its submission time and date, and opens the report screen for the row that is
 * tapped. onCreate reads the customer from the launching intent, fills the header, then calls
 * getOfflineData, which fills the static parallel arrays sid, guid and pendingSubmissionTime. The
 * adapter draws rows from the time array, and onItemClick reads sid and guid at the same position.
 * The add image records a pitch start with the current location and opens the pending submission
 * form. The action bar icon, shown only while the shared "isPitchAlreadyRunning" flag is true,
 * ends that pitch.
 */
package in.garmevo.pulse;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import in.garmevo.pulse.POJO.CustomerListBean;
import in.garmevo.pulse.POJO.LastReportListBean;
import in.garmevo.pulse.POJO.ProductDetailsBean;
import in.garmevo.pulse.POJO.StartPitchBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.util.GarmevoUtil;
import in.garmevo.pulse.util.MyLocation;
import in.garmevo.pulseapp.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@SuppressWarnings("deprecation")
public class CustomerLastReportListActivity extends Activity implements
		AdapterView.OnItemClickListener {

	TextView emptyTextView;
	TextView CustomerName;
	TextView CustomerAddress1;
	TextView CustomerAddress2;
	ListView listView;
	String Customername;
	String ContactName;
	String custAddress;
	/**
	 * Parallel arrays: index i of pendingSubmissionTime, sid and guid all describe the same stored
	 * report. Being static, they are replaced whenever any instance runs getOfflineData.
	 */
	private static String[] pendingSubmissionTime;
	private static String[] sid;
	private static String[] guid;
	CustomerActivityListArrayAdapter customerActivityListArrayAdapter;
	ArrayAdapter adapter;
	Typeface tfNormal, tfBlack, tfBold, tfBoldItalic;
	FacesDatabaseHandler sandiskDatabaseHandler;
	Intent intent;
	ActionBar actionBar;
	ImageView addCustomer;
	TextView customerCategoryType;
	List<CustomerListBean> custList;
	private static String customerId;
	private String isGenWork, isPulseOne;
	String pincode, city, state;
	List<ProductDetailsBean> productList;
	List<String> proList;
	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editsharedPreferences;
	/**
	 * Written only by locationResult when it gets a non-null fix. Until then they hold an earlier
	 * fix or null, and String.valueOf turns null into the text "null".
	 */
	private static Double latitude, longitude;
	private static String uid, startTime, endTime;
	String cid;
	private static Boolean isPitchAlreadyRunning;
	String temp_guid;
	private static String targetedNid;
	/**
	 * Reused for every insertPitchStartData call, so it is cleared before each add.
	 */
	List<StartPitchBean> startPitchData = new ArrayList<StartPitchBean>();
	ArrayList<String> Pnid = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_report_list);

		// These resource flags decide what the first address line in the header shows: the
		// customer type, the contact name, or nothing set here.
		isGenWork = getResources().getString(R.string.isGenWork);
		isPulseOne = getResources().getString(R.string.isPulseOne);
		CustomerName = (TextView) findViewById(R.id.CustomerName);
		addCustomer = (ImageView) findViewById(R.id.addMoreCustomer);
		addCustomer.setVisibility(View.GONE);

		CustomerAddress1 = (TextView) findViewById(R.id.CustomerAddress1);
		CustomerAddress2 = (TextView) findViewById(R.id.CustomerAddress2);

		tfNormal = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Light.ttf");
		tfBlack = Typeface.createFromAsset(getAssets(),
				"fonts/gotham-black-webfont.ttf");
		tfBold = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Regular.ttf");
		tfBoldItalic = Typeface.createFromAsset(getAssets(),
				"fonts/Helvetica-Light-Italic.ttf");

		emptyTextView = (TextView) findViewById(android.R.id.empty);
		emptyTextView.setTypeface(tfNormal);
		CustomerName.setTypeface(tfNormal);
		CustomerAddress1.setTypeface(tfNormal);
		CustomerAddress2.setTypeface(tfNormal);

		intent = getIntent();

		actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(true);

		sandiskDatabaseHandler = new FacesDatabaseHandler(this);
		sharedPreferences = getSharedPreferences(
				"garmevo_login_check",
				Context.MODE_PRIVATE);
		editsharedPreferences = sharedPreferences.edit();

		// Must be read before setCustomActionBar, which decides the end-pitch icon's visibility
		// from this value.
		isPitchAlreadyRunning = sharedPreferences.getBoolean(
				"isPitchAlreadyRunning", false);

		setCustomActionBar();

		custList = sandiskDatabaseHandler.getCustomerDataList(
				intent.getStringExtra("cid"), "");

		uid = sharedPreferences.getString("uid", "");

		CustomerName.setText(intent.getStringExtra("customer_name"));
		Customername = intent.getStringExtra("customer_name");
		ContactName = intent.getStringExtra("contact_person_name");
		custAddress = intent.getStringExtra("address_data");

		if (isGenWork.equals("yes")) {
			CustomerAddress1.setText(intent.getStringExtra("customer_type"));
		} else if (isPulseOne.equals("yes")) {
			// Both a real null and the literal text "null" hide the line. This branch assumes
			// custList has at least one entry, because get(0) throws on an empty list.
			if(custList.get(0).getContactPersonName()!=null&&
					!(custList.get(0).getContactPersonName()).equals("null")){
				CustomerAddress1.setVisibility(View.VISIBLE);
				CustomerAddress1.setText(custList.get(0).getContactPersonName());
			}else{
				CustomerAddress1.setVisibility(View.GONE);
			}
		}
		CustomerAddress2.setText(intent.getStringExtra("address_data"));
		// getOfflineData reads this static field, so it has to be set before the call below.
		customerId = intent.getStringExtra("cid");
		cid =  intent.getStringExtra("cid");

		sharedPreferences = getSharedPreferences(
				"garmevo_login_check",
				Context.MODE_PRIVATE);
		editsharedPreferences = sharedPreferences.edit();
		sandiskDatabaseHandler = new FacesDatabaseHandler(this);
		
		// Must run before the adapter is built, because the adapter keeps a reference to the
		// pendingSubmissionTime array this call creates.
		getOfflineData();
		
		Pnid=sandiskDatabaseHandler.getProductNID("");
		
		isPitchAlreadyRunning = sharedPreferences.getBoolean(
				"isPitchAlreadyRunning", false);
		
		listView = (ListView) findViewById(R.id.customerReportList);
		// The row count equals the length of pendingSubmissionTime, so rows line up with sid and
		// guid by position.
		customerActivityListArrayAdapter = new CustomerActivityListArrayAdapter(
				this, pendingSubmissionTime);
		listView.setAdapter(customerActivityListArrayAdapter);

		// With zero stored reports the list is hidden and this empty view shows instead.
		listView.setEmptyView(findViewById(android.R.id.empty));
		// attach listener
		listView.setOnItemClickListener(this);

		addCustomer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Start and end get the same current time here; a later end-pitch stores a new end
				// time separately.
				endTime = ToastUserMessage.getUnixTime();
				startTime = ToastUserMessage.getUnixTime();

				openPendingSubmissionForm();
			}

			private void openPendingSubmissionForm() {

				// The fix reaches locationResult, which updates latitude and longitude. The values
				// used below are whatever those fields hold when this code reads them.
				MyLocation myLocation = new MyLocation();
				myLocation.getLocation(getApplicationContext(),
						locationResult);

				CustomerLastReportListActivity.this.runOnUiThread(new Runnable() {
			    @Override
			    public void run() {
			        // The loop runs 100 times (lTimer goes 0, 100, … up to 10000), sleeping 10 ms
			        // each time, so the thread lasts about one second. It runs apart from this
			        // method, which carries on at once.
			        Thread lTimer = new Thread() {
			            @Override
			            public void run() {
			                int lTimer = 0;
			                try {
			                    while (lTimer < 10000) {
			                        sleep(10);
			                        lTimer += 100;
			                    }
			                } catch (InterruptedException e) {
			                    e.printStackTrace();
			                }

			            }
			        };
			        lTimer.start();
			    }
			});

			LocationManager lm = (LocationManager) CustomerLastReportListActivity.this.getSystemService(Context.LOCATION_SERVICE);
			// Both GPS and network providers must be enabled. Otherwise only a toast is shown, and
			// no record is stored or screen opened.
			if(lm.isProviderEnabled(LocationManager.GPS_PROVIDER) && lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
			{

				StartPitchBean startPitchBean = new StartPitchBean();
				temp_guid = ToastUserMessage.getGUID();

				// parseInt throws NumberFormatException if cid or uid is not numeric, including
				// the "" default for uid.
				startPitchBean.setCustomerId(Integer.parseInt(cid));
				startPitchBean.setLatitude(String.valueOf(latitude));
				startPitchBean.setLongitude(String.valueOf(longitude));
				startPitchBean.setStartTime(startTime);
				startPitchBean.setEndTime(endTime);
				startPitchBean.setGuid(temp_guid);
				startPitchBean.setCreatedBy(Integer.parseInt(uid));

				// Only this meeting's header: an earlier one of this screen is stored already.
				startPitchData.clear();
				startPitchData.add(startPitchBean);
				sandiskDatabaseHandler.insertPitchStartData(startPitchData);
				
						// The form receives the same guid, coordinates and times that were just
						// stored in the start record.
						Intent intent = new Intent(
								CustomerLastReportListActivity.this,
								CustomerPendingSubmissionFormActivity.class);
						intent.putExtra("customer_name", Customername);
						intent.putExtra("contact_person_name", ContactName);
						intent.putExtra("address_data", custAddress);
						intent.putExtra("cid", cid);
						intent.putExtra("latitude", String.valueOf(latitude));
						intent.putExtra("longitude", String.valueOf(longitude));
						intent.putExtra("pitch_end_time", endTime);
						intent.putExtra("guid", temp_guid);
						intent.putExtra("pitch_start_time", startTime);

						startActivity(intent);
						overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

					
					}
					else
						GarmevoUtil.showAppToast(CustomerLastReportListActivity.this, "Please enable the loacation services before start the pitch");
					}

	// A null location is ignored, so the previous coordinates remain in place.
	public MyLocation.LocationResult locationResult = new MyLocation.LocationResult() {
				@Override
				public void gotLocation(final Location location) {

					if (location != null) {
						longitude = location.getLongitude();
						latitude = location.getLatitude();
					}
				}

		
			};

		});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		overridePendingTransition(0, R.anim.right_out_left_in_details);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Any menu item, including the up arrow, acts as back. Unlike onBackPressed, it skips the
		// custom exit animation.
		super.onBackPressed();
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// This id is only printed; the extras below index sid and guid by position.
		final int clickedItemId = (int) listView
				.getItemIdAtPosition(position);
		System.out.println("clickedItemId" + clickedItemId);

		Intent it = new Intent(CustomerLastReportListActivity.this,
				CustomerLastReportActivity.class);

		it.putExtra("customer_name", intent.getStringExtra("customer_name"));
		it.putExtra("customer_type", intent.getStringExtra("customer_type"));
		it.putExtra("address_data", intent.getStringExtra("address_data"));
		it.putExtra("cid", intent.getStringExtra("cid"));
		it.putExtra("contact_person_name", intent.getStringExtra("contact_person_name"));
		// Relies on sid and guid still matching this list's rows; another instance running
		// getOfflineData would have replaced the static arrays.
		it.putExtra("submission_id", sid[position]);
		it.putExtra("guid", guid[position]);
		startActivity(it);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only the flag and options menu are refreshed here. The custom action bar icon keeps the
		// visibility set in onCreate.
		isPitchAlreadyRunning = sharedPreferences.getBoolean(
				"isPitchAlreadyRunning", false);
		this.invalidateOptionsMenu();
	}

	@SuppressLint("SimpleDateFormat")
	private void getOfflineData() {
		List<LastReportListBean> list;
		list = sandiskDatabaseHandler.getListOfReport(customerId);

		// All three arrays get the list's size, so an empty result gives zero rows and an empty
		// list view.
		sid = new String[list.size()];
		pendingSubmissionTime = new String[list.size()];
		guid = new String[list.size()];
		int index = 0;
		Calendar c = Calendar.getInstance();
		for (LastReportListBean data : list) {

			sid[index] = String.valueOf(data.getSid());
			guid[index] = String.valueOf(data.getGuid());
			// The stored time is treated as seconds and multiplied by 1000 for milliseconds, as a
			// long. Long.valueOf throws on text that is not a number.
			long cDate = Long.valueOf(data.getSubmissionTime());
			c.setTimeInMillis(1000 * cDate);
			Date d = c.getTime();
			// Both formats use the device's default time zone and locale. The row text is the
			// "h:mm a" time, a space, then the "dd-MMM-yyyy" date.
			String dateValue = new SimpleDateFormat("dd-MMM-yyyy").format(d);
			String mHour = new SimpleDateFormat("h:mm a").format(d);
			pendingSubmissionTime[index] = mHour + " " + dateValue;
			index++;
		}
	}

	public void setCustomActionBar() {
		LayoutInflater mInflater = LayoutInflater.from(this);

		View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);
		TextView mTitleTextView = (TextView) mCustomView
				.findViewById(R.id.title_text);
		ImageView img = (ImageView) mCustomView.findViewById(R.id.imageView1);

		// The icon and its listener exist only if a pitch was running when this method ran.
		if (isPitchAlreadyRunning) {
			img.setVisibility(View.VISIBLE);
			img.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(
							CustomerLastReportListActivity.this, AlertDialog.THEME_HOLO_LIGHT);
					alertDialogBuilder.setMessage("Do you want to end the pitch?");

					View layout = View.inflate(
							CustomerLastReportListActivity.this,
							R.layout.custom_pitch_confirm, null);
					Button yesButton = (Button) layout.findViewById(R.id.bYes);
					Button noButton = (Button) layout.findViewById(R.id.bNo);

					alertDialogBuilder.setView(layout);
					// Not cancelable, so only Yes or No closes the dialog.
					alertDialogBuilder.setCancelable(false);

					final android.app.AlertDialog alertDailog = alertDialogBuilder
							.create();

					alertDailog.show();

					yesButton.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							alertDailog.cancel();
							
							// Yes clears the running flag and saves the end time to both the
							// static field and preferences. It then hands this activity to
							// openPendingPitchSubmissionForm.
							editsharedPreferences.putBoolean(
									"isPitchAlreadyRunning", false).commit();

							endTime = ToastUserMessage.getUnixTime();
							editsharedPreferences
							.putString("end_time", endTime)
							.commit();
							CustomerPitchWizardQuestionActivity
									.openPendingPitchSubmissionForm(CustomerLastReportListActivity.this);

						}

					});
					noButton.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							alertDailog.cancel();

						}
					});
				}
			});
		} else {
			img.setVisibility(View.GONE);
		}
		
		
		mTitleTextView.setText("REVIEW MEETING");
		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayShowCustomEnabled(true);

	}

	/**
	 * Renders each row from the formatted submission times passed in.
	 */
	public class CustomerActivityListArrayAdapter extends ArrayAdapter<String> {
		Context context;
		String[] submissionTime;

		CustomerActivityListArrayAdapter(Context c, String[] activityName) {
			// Passing the array to super makes the row count equal to its length.
			super(c, R.layout.customer_list_report, R.id.activityName,
					activityName);
			this.context = c;
			this.submissionTime = activityName;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			// A new row is inflated on every call; convertView is not reused.
			View row = inflater.inflate(R.layout.customer_list_report, parent,
					false);
			TextView activity = (TextView) row
					.findViewById(R.id.submissionTime);
			activity.setTypeface(tfNormal);

			activity.setText(submissionTime[position]);
			return row;
		}
	}

}
