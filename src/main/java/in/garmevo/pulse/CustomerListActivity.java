/*
 * Shows the locally stored customers in a searchable list and opens a details screen for the
 * tapped row. The isGenWork and isPulseOne resource strings choose which fields are loaded, which
 * adapter is used and which screens open, and isGenWork is checked first. On each resume,
 * getDataOffline copies database rows into parallel static arrays. getCustomerDataList then builds
 * row beans from those arrays and binds an adapter, and onItemClick maps a tapped row back to an
 * index in the same arrays by GUID. A blinking toolbar icon appears only while the saved
 * isPitchAlreadyRunning flag is true, and it lets the user end the running pitch.
 */
package in.garmevo.pulse;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import in.garmevo.pulse.POJO.CustomerListBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.util.FontUtil;
import in.garmevo.pulseapp.R;

import java.util.ArrayList;
import java.util.List;

public class CustomerListActivity extends Fragment implements
		AdapterView.OnItemClickListener {

	EditText customerSearch;
	public ListView customerList;

	/**
	 * Parallel arrays filled by getDataOffline, where index i in every array describes the same
	 * database row. They are static, so they outlive this fragment instance and are shared by all
	 * instances. Only the arrays for the active mode are reallocated on each load.
	 */
	private static String[] dbcustomerNamesData, dbcustomerId;
	private static String[] dbcustomerTypesData;
	private static String[] dbcustomerCenterNameData;
	private static String[] dbcustomerCircleData;
	private static String[] dbcustomerClusterData;
	private static String[] dbcustomerSpecialityData;
	private static String[] dbcustomerStateData;
	private static String[] dbcustomerCityData;
	private static String[] dbcustomerPincodeData;

	/**
	 * Sub-dealer fields, filled only when isPulseOne is "yes".
	 */
	private static String[] dbcustomerEmail,dbcustomerSubDealerNumber,dbcustomerContactPersonName,dbcustomerZone,dbcustomerContactPersonNumber;

	/**
	 * dbcustomerGUID holds each row's GUID, which is the key onItemClick matches against the
	 * tapped row.
	 */
	private static String[] customerNamesData, customerAddressData,
			customerTypesData, customerSendAddressData, dbcustomerGUID;
	/**
	 * Mode flags read from string resources in onCreateView and compared against "yes" throughout.
	 * isGenWork is tested before isPulseOne, so it wins when both are set.
	 */
	String isPulseOne;
	String isGenWork;

	ImageView addCustomer, toolbarimg;

	SharedPreferences.Editor editsharedPreferences;

	int textlength = 0;

	List<CustomerListBean> rowItems;

	public ProgressDialog progressBar;

	FacesDatabaseHandler sandiskDatabaseHandler;
	private static String uniuqeDeviceId;
	private static String endTime;
	private static String cookie;
	private static String token;
	private static String jsonCustomerListResponse;
	private static Boolean isFirstTimeCustomerList;

	SharedPreferences sharedPreferences;
	
	List<CustomerListBean> customerDataList;
	ArrayList<String> returnsContactPersonID = new ArrayList<String>();

	/**
	 * Cached copy of the saved flag, reread in onCreateView and onResume before isPitchStatus
	 * decides whether the pitch icon shows.
	 */
	private static Boolean isPitchAlreadyRunning;
	DrawerLayout mDrawerLayout;
	ListView mDrawerList;
	ActionBar actionBar;
	Toolbar topToolBar;
	
	/**
	 * Only the adapter matching the mode is created. The search watcher and onItemClick repeat the
	 * same mode test to pick it, so they never touch the other one.
	 */
	CustomerListAdapter customerListAdapter;
	SubdealerListAdapter subdealerListAdapter;

	@SuppressLint("ResourceAsColor")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment

		View view = inflater.inflate(R.layout.activity_customer_list,
				container, false);
		
		// Keeps the keyboard hidden when the screen opens, even though the search field is
		// present.
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setHasOptionsMenu(true);
		// Together these settings make the pitch icon blink without end: one second to fade out,
		// then one second to fade back in.
		Animation startAnimation = new AlphaAnimation(1, 0); // Change alpha
																// from fully
																// visible to
																// invisible
		startAnimation.setDuration(1000); // duration - one second
		startAnimation.setInterpolator(new LinearInterpolator()); // do not
																	// alter
																	// animation
																	// rate
		startAnimation.setRepeatCount(Animation.INFINITE); // Repeat animation
															// infinitely
		startAnimation.setRepeatMode(Animation.REVERSE); // Reverse animation
															// at the end so the
															// button will
															// fade back in
		
		topToolBar = (Toolbar) view.findViewById(R.id.toolbar);
		topToolBar.setTitle("");
		((TextView) topToolBar.findViewById(R.id.toolbar_title))
				.setText("CUSTOMER SEARCH");
		toolbarimg = (ImageView) topToolBar.findViewById(R.id.toolbar_img);
		((ImageView) toolbarimg).startAnimation(startAnimation);
		
		// The host must be an AppCompatActivity, or this cast throws. The toolbar then replaces
		// the action bar, and its home button shows the drawer icon.
		AppCompatActivity activity = (AppCompatActivity) getActivity();
		activity.setSupportActionBar(topToolBar);
		activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_drawer);
		
		

		// These preferences hold the device id, cookie, token and pitch state read below; mode 0
		// is private to the app.
		sharedPreferences = getActivity().getSharedPreferences(
				"garmevo_login_check", 0);
		editsharedPreferences = sharedPreferences.edit();
		mDrawerLayout = (DrawerLayout) view.findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) view.findViewById(R.id.left_drawer);

		addCustomer = (ImageView) view.findViewById(R.id.addMoreCustomer);
		ViewGroup root = (ViewGroup) view.findViewById(R.id.container);

		FontUtil.overrideFonts(getActivity(), root);

		customerSearch = (EditText) view.findViewById(R.id.EditText);
		customerSearch.setTextColor(R.color.black);
		customerSearch.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/Roboto-Light.ttf"));

		customerList = (ListView) view.findViewById(R.id.customerListView);

		sharedPreferences = getActivity().getSharedPreferences(
				"garmevo_login_check", 0);

		customerDataList = new ArrayList<CustomerListBean>();
		
		sandiskDatabaseHandler = new FacesDatabaseHandler(getActivity());

		customerList.setOnItemClickListener(this);

		isPulseOne = getResources().getString(R.string.isPulseOne);
		isGenWork = getResources().getString(R.string.isGenWork);

		uniuqeDeviceId = sharedPreferences.getString(
				"unique_device_id", "");

		cookie = sharedPreferences.getString("Cookie", "");
		isPitchAlreadyRunning = sharedPreferences.getBoolean(
				"isPitchAlreadyRunning", false);

		token = sharedPreferences.getString("token", "");
		// Must run after toolbarimg is looked up above, because it sets that icon's visibility and
		// click handler.
		isPitchStatus();
		
		rowItems = new ArrayList<CustomerListBean>();


		customerSearch.setCursorVisible(true);
		customerList.setOnItemClickListener(this);
		// Plays a shake animation, then waits 100 ms before opening the add screen so the shake is
		// seen first. The screen opened depends on the mode, and nothing opens if neither flag is
		// "yes".
		addCustomer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				final Animation animFadein = AnimationUtils.loadAnimation(
						getActivity(), R.anim.shake_on_click);
				addCustomer.startAnimation(animFadein);
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					public void run() {
						if (isGenWork.equals("yes")) {
							Intent i = new Intent(getActivity(),
									AddCustomerActivity.class);
							startActivity(i);
						} else if (isPulseOne.equals("yes")) {
							Intent i = new Intent(getActivity(),
									AddSubDealerActivity.class);
							startActivity(i);
						}
					}

				}, 100);

			}
		});
		return root;
	}
	
	/**
	 * Shows the icon and wires its end-pitch confirmation only when the cached flag is true;
	 * otherwise the icon is set to GONE so it takes no space. onResume calls this again, so the
	 * icon follows pitch changes made on other screens.
	 */
	private void isPitchStatus() {
		if (isPitchAlreadyRunning == true) {
			toolbarimg.setVisibility(View.VISIBLE);
			toolbarimg.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// Because setCancelable(false) is set below, back presses and outside taps do
					// not close the dialog; only the yes and no buttons in the custom layout do.
					final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							getActivity(), 3);
					alertDialogBuilder.setMessage("Do you want to end the pitch?");

					View layout = View.inflate(getActivity(),
							R.layout.custom_pitch_confirm, null);

					final Button yesButton = (Button) layout
							.findViewById(R.id.bYes);
					final Button noButton = (Button) layout.findViewById(R.id.bNo);
					alertDialogBuilder.setView(layout);
					alertDialogBuilder.setCancelable(false);
					final AlertDialog alertDailog = alertDialogBuilder.create();
					alertDailog.show();
					
					// Ending the pitch clears the saved flag first, records the end time, and then
					// opens the pending submission form. Each write uses commit, which is
					// synchronous, so the next screen reads the new values.
					yesButton.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

								alertDailog.cancel();

								editsharedPreferences.putBoolean(
										"isPitchAlreadyRunning",
										false).commit();
								endTime = ToastUserMessage.getUnixTime();
								editsharedPreferences.putString(
										"end_time", endTime).commit();
								CustomerPitchWizardQuestionActivity
										.openPendingPitchSubmissionForm(getActivity());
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
			toolbarimg.setVisibility(View.GONE);
		}
	}

	/**
	 * Reloads on every resume so that customers added on other screens appear. getDataOffline must
	 * run before getCustomerDataList, because the latter reads the arrays it fills.
	 */
	@Override
	public void onResume() {
		super.onResume();
		getDataOffline();
		getCustomerDataList();
		isPitchAlreadyRunning = sharedPreferences.getBoolean(
				"isPitchAlreadyRunning", false);
		isPitchStatus();
	}

	/**
	 * Builds one bean per array index with the constructor for the active mode, then binds the
	 * matching adapter. With no rows, the list is bound empty and no search watcher is attached.
	 */
	private void getCustomerDataList() {

		rowItems = new ArrayList<CustomerListBean>();
			
			// The loop is bounded by the names array, which getDataOffline sizes in both modes to
			// the same length as every other array it fills.
			for (int i = 0; i < dbcustomerNamesData.length; i++) { 
				
				if(isGenWork.equals("yes")){
				CustomerListBean item1 = new CustomerListBean(dbcustomerId[i],
						dbcustomerNamesData[i], dbcustomerSpecialityData[i],
						dbcustomerTypesData[i], dbcustomerCenterNameData[i],
						dbcustomerCircleData[i], dbcustomerClusterData[i],
						dbcustomerStateData[i], dbcustomerCityData[i],
						dbcustomerPincodeData[i], dbcustomerGUID[i]);
				rowItems.add(item1);
				}else if(isPulseOne.equals("yes")){
					CustomerListBean item1 = new CustomerListBean(
							dbcustomerId[i], dbcustomerNamesData[i],
							dbcustomerEmail[i], dbcustomerSubDealerNumber[i],
							dbcustomerZone[i],
							dbcustomerContactPersonName[i],
							dbcustomerContactPersonNumber[i],
							dbcustomerCityData[i], dbcustomerStateData[i],
							dbcustomerGUID[i]);
					rowItems.add(item1);
				}

			}
			
			
			if(isGenWork.equals("yes")){
			customerListAdapter = new CustomerListAdapter(getActivity(),
					R.layout.search_customer, rowItems);
			customerList.setAdapter(customerListAdapter);
			}else if(isPulseOne.equals("yes")){
				subdealerListAdapter = new SubdealerListAdapter(
						getActivity(),
						R.layout.customer_list_item, rowItems);
				customerList.setAdapter(subdealerListAdapter);
			}

		
		

		if (rowItems.size() > 0){

			// Each text change refilters the active adapter. An empty string makes the adapter's
			// filter restore its full list.
			customerSearch.addTextChangedListener(new TextWatcher() {

				/**
				 * Method for Filtering customer list when search
				 */
				@Override
				public void onTextChanged(CharSequence cs, int arg1, int arg2,
						int arg3) {

					if(isGenWork.equals("yes")){
					customerListAdapter.getFilter().filter(cs);
					}else if(isPulseOne.equals("yes")){
						subdealerListAdapter.getFilter().filter(cs);
					}
				}

				@Override
				public void beforeTextChanged(CharSequence arg0, int arg1,
						int arg2, int arg3) {

				}

				@Override
				public void afterTextChanged(Editable arg0) {

				}
			});
	}
	}

	/**
	 * The clicked position refers to the filtered list. This method maps it back to an index in
	 * the full arrays, which is the index stored under "position" and passed to the details
	 * screen. Rows are matched by guid: every customer not yet uploaded has the cid "null". If no
	 * guid matches, k stays 0.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

		// Example: if the search leaves one row whose GUID equals dbcustomerGUID[3], tapping
		// position 0 gives k = 3. That value is saved under "position" and sent as the intent
		// extra.
		if (isGenWork.equals("yes")) {
			Intent i = new Intent(getActivity(), CustomerDetailsActivity.class);

			int k=0;
			// The loop breaks at the first match, so if two rows share a GUID, the lower index is
			// chosen.
			for(int j=0;j<dbcustomerId.length;j++){
				if(customerListAdapter.getSelectedItem(arg2).getCustomerGUID().equals(dbcustomerGUID[j])){
						k=j;
						System.out.println("posiii>>>>>"+k);
					break;
				}
			}
			editsharedPreferences.putInt("position", k).commit();

			i.putExtra("position", k);
	    startActivity(i);
			
		} else if (isPulseOne.equals("yes")) {
			Intent i = new Intent(getActivity(), SubdealerDetailsActivity.class);

			int k=0;
			for(int j=0;j<dbcustomerId.length;j++){
				if(subdealerListAdapter.getSelectedItem(arg2).getCustomerGUID().equals(dbcustomerGUID[j])){
						k=j;
						System.out.println("posiii>>>>>"+k);
					break;
				}
			}

			editsharedPreferences.putInt("position", k).commit();

			i.putExtra("position", k);
	    startActivity(i);
		}

	}
	
	/**
	 * Queries the database handler with two empty arguments and reallocates the active mode's
	 * arrays at the returned row count. Rows from an earlier load are therefore dropped rather
	 * than kept.
	 */
	private void getDataOffline() {
		List<CustomerListBean> selectQueryData = sandiskDatabaseHandler
				.getCustomerDataList("", "");
		// The else branch covers isGenWork and also the case where neither flag is "yes". In that
		// last case, getCustomerDataList adds no beans.
		if(isPulseOne.equals("yes")){
			dbcustomerEmail = new String[selectQueryData.size()];
			dbcustomerSubDealerNumber = new String[selectQueryData.size()];
			dbcustomerZone = new String[selectQueryData.size()];
			dbcustomerContactPersonName = new String[selectQueryData.size()];
			dbcustomerContactPersonNumber = new String[selectQueryData.size()];
			dbcustomerId = new String[selectQueryData.size()];
			dbcustomerNamesData = new String[selectQueryData.size()];
			dbcustomerStateData = new String[selectQueryData.size()];
			dbcustomerCityData = new String[selectQueryData.size()];
			dbcustomerGUID = new String[selectQueryData.size()];
		}else{
		dbcustomerId = new String[selectQueryData.size()];
		dbcustomerNamesData = new String[selectQueryData.size()];
		dbcustomerSpecialityData = new String[selectQueryData.size()];
		dbcustomerTypesData = new String[selectQueryData.size()];
		dbcustomerCenterNameData = new String[selectQueryData.size()];
		dbcustomerCircleData = new String[selectQueryData.size()];
		dbcustomerClusterData = new String[selectQueryData.size()];
		dbcustomerStateData = new String[selectQueryData.size()];
		dbcustomerCityData = new String[selectQueryData.size()];
		dbcustomerPincodeData = new String[selectQueryData.size()];
		dbcustomerGUID = new String[selectQueryData.size()];
		}
		// flag starts at 1 and grows after each row, so flag - 1 is the zero-based write index:
		// the first row goes to index 0 and the third to index 2.
		int flag = 1;

		for (CustomerListBean data : selectQueryData) {
			if(isPulseOne.equals("yes")){
				dbcustomerEmail[flag-1] = data.getCustomerEmail();
				dbcustomerSubDealerNumber[flag-1] = data.getCustomerSubDealerNumber();
				dbcustomerZone[flag-1] = data.getCustomerZone();
				dbcustomerContactPersonName[flag-1] = data.getContactPersonName();
				dbcustomerContactPersonNumber[flag-1] = data.getContactPersonNumber();
				dbcustomerId[flag - 1] = String.valueOf(data.getCustomerId());
				dbcustomerNamesData[flag - 1] = data.getCustomerName();
				dbcustomerStateData[flag - 1] = data.getCustomerState();
				dbcustomerCityData[flag - 1] = data.getCustomerCity();
				dbcustomerGUID[flag - 1] = data.getCustomerGUID();
				
				System.out.println("contact person name >>>>>>>>"+data.getContactPersonName());
			}else{
			dbcustomerId[flag - 1] = String.valueOf(data.getCustomerId());
			dbcustomerNamesData[flag - 1] = data.getCustomerName();
			dbcustomerSpecialityData[flag - 1] = data.getCustomerSpeciality();
			dbcustomerTypesData[flag - 1] = data.getCustomerType();
			dbcustomerCenterNameData[flag - 1] = data.getCustomerCenterName();
			dbcustomerCircleData[flag - 1] = data.getCustomerCircle();
			dbcustomerClusterData[flag - 1] = data.getCustomerCluster();
			dbcustomerStateData[flag - 1] = data.getCustomerState();
			dbcustomerCityData[flag - 1] = data.getCustomerCity();
			dbcustomerPincodeData[flag - 1] = data.getCustomerPinCode();
			dbcustomerGUID[flag - 1] = data.getCustomerGUID();
			}
			flag++;
		}
	}


}
