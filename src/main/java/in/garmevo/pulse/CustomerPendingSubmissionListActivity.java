/*
 * Lists the customers that have a started pitch still awaiting submission, and opens the
 * submission form for a tapped row. onCreate reads the pitch rows for the stored guid into the
 * static per-pitch arrays. It then sizes the static customer arrays to the same length and fills
 * slot i from the customer record of pitch i, so one index means the same pitch in both sets. List
 * rows are built with one of two field layouts, chosen by the isGenwork and isPulseOne flags, and
 * a row click copies that slot's values into Intent extras. While a pitch is flagged as running, a
 * toolbar icon lets the user end it after confirmation.
 */
package in.garmevo.pulse;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import in.garmevo.pulse.POJO.CustomerListBean;
import in.garmevo.pulse.POJO.StartPitchBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulseapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own list click listener. Every array below is static, so the values are shared by
 * all instances of the activity and are rebuilt on each onCreate.
 */
public class CustomerPendingSubmissionListActivity extends NavigationDrawerBaseActivity implements AdapterView.OnItemClickListener{
	public ListView customerList;
	CustomerListAdapter customerListAdapter;
	SubdealerListAdapter subdealerListAdapter;
	List<CustomerListBean> rowItems;
	FacesDatabaseHandler sandiskDatabaseHandler;
	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editsharedPreferences;
	/**
	 * Customer fields kept as parallel arrays, where slot i holds the customer of pitch row i;
	 * setNumberOfTheCustomers gives them their length.
	 */
	private static String[] dbcustomerId,dbcontactPersonId,dbaddress;
	private static String[] dbcustomerNamesData,dbcustomerSpecialityData,dbcustomerTypesData,dbcustomerCenterNameData,dbcustomerCircleData,
	dbcustomerClusterData,dbcustomerStateData,dbcustomerCityData,dbcustomerPincodeData,dbcustomerGUID;
	private static String[] dbcustomerAddressData,dbcustomerSendAddressData,dbcustomerPlaceData,dbcustomerEmail,
	dbcustomerSubDealerNumber,dbcustomerZone,dbcustomerContactPersonName,dbcustomerContactPersonNumber;
	/**
	 * Pitch-row fields kept as parallel arrays, filled by getDataOffline with one slot per started
	 * pitch in query order.
	 */
	private static String[] pidA,customerIdA,contactPersonIdA,latitudeA,longitudeA,startTimeA,endTimeA,createdByA,guidA;
	/**
	 * Set when the user confirms ending the pitch, and also saved under end_time in preferences.
	 */
	private static String endTime;
	ActionBar actionBar;
	/**
	 * Read from preferences in onCreate before setCustomActionBar runs, because that method uses
	 * it to decide whether the end-pitch icon is shown.
	 */
	private static Boolean isPitchAlreadyRunning;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_pending_submissions_list);		
		DrawerLayout mDrawerLayout= (DrawerLayout) findViewById(R.id.drawer_layout);
		ListView mDrawerList = (ListView) findViewById(R.id.left_drawer);
        super.navigationDrawer(mDrawerLayout,mDrawerList, 7);
		customerList = (ListView)findViewById(R.id.customerListView);		
		sandiskDatabaseHandler = new FacesDatabaseHandler(this);
		// Every preference read and write here uses the garmevo_login_check file, the same file
		// the report download task writes to.
		sharedPreferences = getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
		editsharedPreferences = sharedPreferences.edit();
		// Defaults to false when no pitch flag has been saved, which hides the end-pitch icon.
		isPitchAlreadyRunning = sharedPreferences.getBoolean("isPitchAlreadyRunning", false);		
		Toolbar topToolBar = (Toolbar)findViewById(R.id.toolbar);
		topToolBar.setTitle("");
		TextView mTitle = (TextView) findViewById(R.id.toolbar_title);
		mTitle.setText("PENDING SUBMISSIONS");
		// The toolbar becomes the support action bar so that the home-as-up and custom view calls
		// that follow apply to it.
		setSupportActionBar(topToolBar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_drawer);
		setCustomActionBar();
		// Order matters: getDataOffline sets the length of customerIdA, setNumberOfTheCustomers
		// sizes every customer array from that length, and only then can getTheCustomerDataList
		// write slot i.
		getDataOffline();
		setNumberOfTheCustomers();
		// Example: three pending pitches give customerIdA a length of 3, and the calls with
		// indices 0, 1 and 2 fill the customer arrays at the same indices.
		for(int i=0;i<customerIdA.length;i++){
			getTheCustomerDataList(customerIdA[i] , i);
		}		
		rowItems = new ArrayList<CustomerListBean>();
		// If neither flag is yes, no row is added and no adapter is set, so the empty view
		// registered below is shown.
		for (int i = 0; i < dbcustomerNamesData.length; i++) { 

			// The Genwork layout uses speciality, type, centre, circle, cluster and pincode
			// fields. The adapter is rebuilt after each add, so the last one set holds every row.
			if (isGenwork.equals("yes")) {
				CustomerListBean item = new CustomerListBean(dbcustomerId[i],dbcustomerNamesData[i],dbcustomerSpecialityData[i],dbcustomerTypesData[i],
						dbcustomerCenterNameData[i],dbcustomerCircleData[i],dbcustomerClusterData[i],dbcustomerStateData[i],
						dbcustomerCityData[i],dbcustomerPincodeData[i],dbcustomerGUID[i]);
				rowItems.add(item);
				customerListAdapter = new CustomerListAdapter(this,R.layout.search_customer, rowItems);
				customerList.setAdapter(customerListAdapter);
			}		
			else if (isPulseOne.equals("yes")) {
				CustomerListBean item = new CustomerListBean(dbcustomerId[i],dbcustomerNamesData[i],dbcustomerEmail[i],dbcustomerSubDealerNumber[i],
						dbcustomerZone[i],dbcustomerContactPersonName[i],dbcustomerContactPersonNumber[i],dbcustomerCityData[i],dbcustomerStateData[i]
								,dbcustomerGUID[i]);
                rowItems.add(item);
				subdealerListAdapter = new SubdealerListAdapter(this,R.layout.customer_list_item, rowItems);
				customerList.setAdapter(subdealerListAdapter);
			}
		}		
		// The android.R.id.empty view is shown while the list has no rows.
		customerList.setEmptyView(findViewById(android.R.id.empty));
		customerList.setOnItemClickListener(this);
		System.out.println("onCreate>>");
	}
	/*...........................................get data offline..................................................................*/
	private void getDataOffline(){
		// Started pitches are looked up by the guid saved in preferences.
		String guid = sharedPreferences.getString("guid", "");
		List<StartPitchBean> selectQueryData = sandiskDatabaseHandler.getStartedPitchData(guid);
		// Every array takes the result size, so an empty result gives zero-length arrays and an
		// empty list.
		pidA = new String[selectQueryData.size()];
		customerIdA = new String[selectQueryData.size()];
		contactPersonIdA = new String[selectQueryData.size()];
		latitudeA = new String[selectQueryData.size()];
		longitudeA = new String[selectQueryData.size()];
		startTimeA = new String[selectQueryData.size()];
		endTimeA = new String[selectQueryData.size()];
		createdByA = new String[selectQueryData.size()];
		guidA = new String[selectQueryData.size()];
		// flag is the running write index, so slots follow the order in which the handler returns
		// rows.
		int flag = 0;
		for (StartPitchBean data : selectQueryData) {
			// Numeric ids are stored as strings via String.valueOf, so they later go into the
			// Intent as string extras.
			pidA[flag] = String.valueOf(data.getPitchId());
			customerIdA[flag] = String.valueOf(data.getCustomerId());
			contactPersonIdA[flag] = String.valueOf(data.getCustomerContactPersonid());
			latitudeA[flag] = data.getLatitude();
			longitudeA[flag] = data.getLongitude();
			startTimeA[flag] = data.getStartTime();
			endTimeA[flag] = data.getEndTime();
			createdByA[flag] = String.valueOf(data.getCreatedBy());
			guidA[flag] = data.getGuid();	
			flag++;
		}


	}

	/*...............................set the number of the customer ...........................................................*/
	private void setNumberOfTheCustomers() {
		// Every customer array takes the pitch count as its length, so this must run after
		// getDataOffline has set customerIdA.
		dbcustomerId = new String[customerIdA.length];
		dbcontactPersonId = new String[customerIdA.length];
		dbaddress = new String[customerIdA.length];
		dbcustomerNamesData = new String[customerIdA.length];	
		dbcustomerTypesData = new String[customerIdA.length];
		dbcustomerAddressData = new String[customerIdA.length];
		dbcustomerSendAddressData = new String[customerIdA.length];
		dbcustomerPlaceData = new String[customerIdA.length];
		dbcustomerEmail = new String[customerIdA.length];
		dbcustomerSubDealerNumber = new String[customerIdA.length];
		dbcustomerZone = new String[customerIdA.length];
		dbcustomerContactPersonName = new String[customerIdA.length];
		dbcustomerContactPersonNumber = new String[customerIdA.length];
		dbcustomerStateData = new String[customerIdA.length];
		dbcustomerCityData = new String[customerIdA.length];
		dbcustomerPincodeData = new String[customerIdA.length];
		dbcustomerGUID = new String[customerIdA.length];
		dbcustomerSpecialityData = new String[customerIdA.length];
		dbcustomerCenterNameData = new String[customerIdA.length];
		dbcustomerCircleData = new String[customerIdA.length];
		dbcustomerClusterData = new String[customerIdA.length];
	}

	/*...................................................customer data list..................................................*/

	private void getTheCustomerDataList(String customerId,int flag) {
		// Looks up the customer by id, passing an empty second argument.
		List<CustomerListBean> selectQueryData = sandiskDatabaseHandler.getCustomerDataList(customerId,"");
		// get(0) needs at least one row; an empty result throws IndexOutOfBoundsException and
		// stops onCreate.
		System.out.println("contact getCustomerSpeciality name >>>>>>>>" + selectQueryData.get(0).getCustomerSpeciality());
		System.out.println("customer name >>>>>>>>" + selectQueryData.get(0).getCustomerName());
		// If several rows come back, each one overwrites slot flag, so the last row wins.
		for (CustomerListBean data : selectQueryData) {
			// Only the fields that the matching list layout reads are copied; the other arrays
			// keep null at this slot.
			if(isPulseOne.equals("yes")){
				System.out.println("contact person name >>>>>>>>" + data.getContactPersonName());	
				dbcustomerId[flag] = String.valueOf(data.getCustomerId());
				dbcustomerNamesData[flag] = data.getCustomerName();
				dbcustomerEmail[flag] = data.getCustomerEmail();
				dbcustomerSubDealerNumber[flag] = data.getCustomerSubDealerNumber();
				dbcustomerZone[flag] = data.getCustomerZone();
				dbcustomerContactPersonName[flag] = data.getContactPersonName();
				dbcustomerContactPersonNumber[flag] = data.getContactPersonNumber();
				dbcustomerStateData[flag] = data.getCustomerState();
				dbcustomerCityData[flag] = data.getCustomerCity();
				dbcustomerGUID[flag] = data.getCustomerGUID();

			}else if(isGenwork.equals("yes")){
				System.out.println("customer name >>>>>>>>" + data.getCustomerName());
				System.out.println("contact getCustomerSpeciality name >>>>>>>>" + data.getCustomerSpeciality());
				dbcustomerId[flag] = String.valueOf(data.getCustomerId());
				dbcustomerNamesData[flag] = data.getCustomerName();
				dbcustomerSpecialityData[flag] = data.getCustomerSpeciality();
				dbcustomerTypesData[flag] = data.getCustomerType();
				dbcustomerCenterNameData[flag] = data.getCustomerCenterName();
				dbcustomerCircleData[flag] = data.getCustomerCircle();
				dbcustomerClusterData[flag] = data.getCustomerCluster();
				dbcustomerStateData[flag] = data.getCustomerState();
				dbcustomerCityData[flag] = data.getCustomerCity();
				dbcustomerPincodeData[flag] = data.getCustomerPinCode();
				dbcustomerGUID[flag] = data.getCustomerGUID();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Goes to the parent activity declared for this screen instead of the previous back-stack
		// entry.
		NavUtils.navigateUpFromSameTask(this);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// Used only for the log line that follows.
		String clickedItemName = (String)customerList.getSelectedItem();
		System.out.println("clickedItemName: "+clickedItemName);
		// The item id from the adapter is used as the slot index into every parallel array.
		int clickedItemId = (int) customerList.getItemIdAtPosition(position);
		Intent in = new Intent(this,CustomerPendingSubmissionFormActivity.class);
		in.putExtra("customer_name",dbcustomerNamesData[clickedItemId]);
		in.putExtra("contact_person_name",dbcustomerPlaceData[clickedItemId]);
		in.putExtra("name",dbcustomerTypesData[clickedItemId]);
		in.putExtra("address_data",dbcustomerSendAddressData[clickedItemId]);
		in.putExtra("address_name", dbaddress[clickedItemId]);
		in.putExtra("cid", dbcustomerId[clickedItemId]);
		in.putExtra("cpid", dbcontactPersonId[clickedItemId]);
		in.putExtra("pid", pidA[clickedItemId]);
		// cid and cpid are put twice. The later putExtra with the same key replaces the earlier
		// value, so the form receives the ids from customerIdA and contactPersonIdA.
		in.putExtra("cid", customerIdA[clickedItemId]);
		in.putExtra("cpid", contactPersonIdA[clickedItemId]);		    		
		in.putExtra("latitude", latitudeA[clickedItemId]);
		in.putExtra("longitude", longitudeA[clickedItemId]);					
		in.putExtra("pitch_start_time",startTimeA[clickedItemId]);
		in.putExtra("pitch_end_time",endTimeA[clickedItemId]);
		in.putExtra("pitch_created_by",createdByA[clickedItemId]);	
		in.putExtra("guid",guidA[clickedItemId]);				
		// Tells the form it was opened from the pending submissions list.
		in.putExtra("submissionFlag",true);
		startActivity(in);
		// Replaces the default transition with a slide; it must follow startActivity.
		overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
	}	    

	@Override
	public void onResume() {
		super.onResume();
		System.out.println("onResume>>>");
	}
	@Override
	protected void onPause() {
		super.onPause();
		System.out.println("onPause>>");
	}
	@Override
	protected void onStop() {
		super.onStop();
		System.out.println("onStop>>");
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.out.println("onDestroy>>");
	}

	/**
	 * Inflates the custom action bar view and shows the end-pitch icon only while
	 * isPitchAlreadyRunning is true, which onCreate reads before calling this method.
	 */
	public void setCustomActionBar() {
		LayoutInflater mInflater = LayoutInflater.from(this);
		View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);
		TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.title_text);
		ImageView img = (ImageView) mCustomView.findViewById(R.id.imageView1);
		if(isPitchAlreadyRunning){
			img.setVisibility(View.VISIBLE);
			img.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View arg0) 
				{
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CustomerPendingSubmissionListActivity.this,AlertDialog.THEME_HOLO_LIGHT);	
					alertDialogBuilder.setMessage("Do You Want to end the Pitch.");
					View layout1 = View.inflate(CustomerPendingSubmissionListActivity.this, R.layout.custom_pitch_confirm, null);
					Button yesButton = (Button) layout1.findViewById(R.id.bYes);
					Button noButton = (Button) layout1.findViewById(R.id.bNo);
					alertDialogBuilder.setView(layout1);
					// The dialog is not cancelable, so only the yes or no buttons in the inflated
					// layout close it.
					alertDialogBuilder.setCancelable(false);
					final AlertDialog alertDailog = alertDialogBuilder.create();
					alertDailog.show();		

					yesButton.setOnClickListener(new View.OnClickListener() 
					{
						@Override
						public void onClick(View v)
						{

							alertDailog.cancel();
							 
								// Clears the running flag and hides the icon before stamping the
								// end time, so this screen stops offering to end the pitch. commit
								// writes each change synchronously.
								editsharedPreferences.putBoolean("isPitchAlreadyRunning", false).commit();
								img.setVisibility(View.GONE);
								// The end time is kept in the static field and saved under
								// end_time before the pending submission form is opened.
								endTime = ToastUserMessage.getUnixTime();
								editsharedPreferences.putString("end_time", endTime).commit();
								CustomerPitchWizardQuestionActivity.openPendingPitchSubmissionForm(CustomerPendingSubmissionListActivity.this);
								

						}
						
					});

					noButton.setOnClickListener(new View.OnClickListener() 
					{
						@Override
						public void onClick(View v) 
						{
							// No only closes the dialog and leaves the pitch running.
							alertDailog.cancel();
						}
					});

				}
			});
		}else{
			// The icon is hidden when no pitch is running.
			img.setVisibility(View.GONE);
		}
		// The toolbar shows the title already; the custom view adds only the end-pitch icon.
		getSupportActionBar().setCustomView(mCustomView);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
	}
}
