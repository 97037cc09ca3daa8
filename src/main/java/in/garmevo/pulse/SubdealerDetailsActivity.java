/*
 * Shows one customer record from the local database, picked by the "position" intent extra. The
 * left and right arrows step through that list, and the screen launches the KYC, edit,
 * order-review, e-detailing and meeting-report screens for the customer on screen. getDataOffline
 * sets the fields cid, guid and custAddress from the entry at Item, and the click listeners read
 * those fields when tapped, so they follow whichever customer is showing. onResume reloads the
 * list and redraws the same index. When the shared-preference pitch flag is set, the action bar
 * shows an icon that ends the pitch, stores its end time and opens the pending submission form.
 */
package in.garmevo.pulse;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NavUtils;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import in.garmevo.pulse.POJO.CustomerListBean;
import in.garmevo.pulse.POJO.ProductDetailsBean;
import in.garmevo.pulse.POJO.StartPitchBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.imagedownload.ImageLoader;
import in.garmevo.pulse.util.FontUtil;
import in.garmevo.pulseapp.R;

import java.util.ArrayList;
import java.util.List;

public class SubdealerDetailsActivity extends Activity {

	TextView contactPname, docName, address, addReport, addOrder, viewOrder, viewReport;
	RelativeLayout Lpitch, docContainer;
	LinearLayout kycLayout, meetingLayout,orderLayout,edetailingLayout;
	SharedPreferences sharedPreferences;
	/**
	 * Pnid is filled in onCreate from getProductNID(""). allProducts starts as an empty list and
	 * is the data source of the spinner adapter built in addSpinnerItems.
	 */
	ArrayList<String> Pid, matchedCid, allProducts = new ArrayList<String>(), Pnid = new ArrayList<String>();
	/**
	 * Index into customerDataList of the customer on screen. It starts from the "position" extra,
	 * the arrows change it, and it is written back to the "position" preference.
	 */
	int Item;
	ImageView addImageOrder, addImageReport, rightArrow, leftArrow, viewImageOrder, viewImageReport, uploadKYC, myOrder, edetailing, image,addCustomer,recordMeeting,editSubdealer;
	Intent intent, intExtract;
	List<StartPitchBean> startPitchData = new ArrayList<StartPitchBean>();
	public ListView customerList;
	List<CustomerListBean> customerDataList,rowItems;
	private static String[] customerNamesData;
	private static String[] customerTypesData;
	Typeface tfNormal, tfBold;
	/**
	 * Set by getDataOffline for the current index. The listeners read them only at click time, so
	 * after arrow navigation they carry the newly shown customer's values.
	 */
	String custAddress, city, state, cid, guid, cookie;
	int textlength = 0;
	CustomerListAdapter customerListAdapter;
	EditText customerSearch,search;
	SharedPreferences.Editor editsharedPreferences;
	public static String productNID = "", productName = "",uid;
	public static boolean flag = false, meetingflag = false, orderflag = false;
	public ProgressDialog progressBar;
	String pincode;
	
	static final int MIN_DISTANCE = 100;
	private float downX, downY, upX, upY;
	Spinner selectedProduct;
	
	ActionBar actionBar;
	private static Boolean isFirstTimeCustomerList;
	
	
	/**
	 * Static copy of the "isPitchAlreadyRunning" preference. setCustomActionBar decides from it
	 * whether the end-pitch icon is shown, and the dialog's yes button clears both this copy and
	 * the preference.
	 */
	private static Boolean isPitchAlreadyRunning;
	private static String startTime, endTime,targetedNid, customerId;
	private static Double latitude, longitude;
	
	DrawerLayout mDrawerLayout;
	ListView mDrawerList;
	LinearLayout blueLayout, greenLayout, blueLayout_dots, greenLayout_dots;
	View blueLine1, blueLine2, greenLine1, greenLine2, horiLine;
	ListView productListView;
	FacesDatabaseHandler sandiskDatabaseHandler;
	List<ProductDetailsBean> productList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subdealer_details);
		
		docName = (TextView) findViewById(R.id.tvDocName);
		contactPname = (TextView) findViewById(R.id.tvCpName);
		address = (TextView) findViewById(R.id.tvDocAddress);
		uploadKYC = (ImageView) findViewById(R.id.ivKYC);
		leftArrow = (ImageView) findViewById(R.id.imLeftId);
		rightArrow = (ImageView) findViewById(R.id.imRightId);
		editSubdealer= (ImageView) findViewById(R.id.imEdit);
		image = (ImageView) findViewById(R.id.ImageViewId);
		recordMeeting=(ImageView) findViewById(R.id.ivReportMeeting);
		myOrder=(ImageView) findViewById(R.id.ivMyOrder);
		edetailing=(ImageView) findViewById(R.id.ivEdetail);
		docContainer = (RelativeLayout) findViewById(R.id.docContainer);
		kycLayout = (LinearLayout) findViewById(R.id.layout_kyc);
		meetingLayout=(LinearLayout) findViewById(R.id.layout_meeting);
		orderLayout=(LinearLayout) findViewById(R.id.layout_order);
		edetailingLayout=(LinearLayout) findViewById(R.id.layout_detail);
		
		actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(true);
		// This preferences file holds the login cookie and uid, the pitch flag and end time, and
		// the customer fields written before e-detailing starts.
		sharedPreferences = getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
		editsharedPreferences = sharedPreferences.edit();

		// Must run before setCustomActionBar below, which unboxes this Boolean.
		isPitchAlreadyRunning = sharedPreferences.getBoolean("isPitchAlreadyRunning", false);

		setCustomActionBar();
		ViewGroup root = (ViewGroup) findViewById(R.id.container);
		tfNormal = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
		tfBold = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
		FontUtil.overrideFonts(SubdealerDetailsActivity.this, root);

		cookie = sharedPreferences.getString("Cookie", "");
		uid = sharedPreferences.getString("uid", "");
		customerDataList = new ArrayList<CustomerListBean>();
		sandiskDatabaseHandler= new FacesDatabaseHandler(this);
		// Item is an index into this list, so the identical reload in onResume must return the
		// same order for the index to keep pointing at the same customer.
		customerDataList=sandiskDatabaseHandler.getCustomerDataList("","");

		// getExtras() must be non-null here. Bundle.getInt returns 0 when "position" is missing,
		// so the first customer is shown.
		Item = getIntent().getExtras().getInt("position");
		
		// Fills the views and the cid, guid and address fields before any listener can fire.
		getDataOffline(Item);
		Pnid = sandiskDatabaseHandler.getProductNID("");
		
		// Passes both guid and cid, so the KYC screen gets the same identifiers that the edit
		// screen receives below.
		kycLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Animation animFadein = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake_on_click);
				uploadKYC.startAnimation(animFadein);
				Intent i=new Intent(SubdealerDetailsActivity.this, SubdealerDemographicKYCUpdateActivity.class);
				
				i.putExtra("guid", guid);
				i.putExtra("cid", cid);
				startActivity(i);
			}
		});

		editSubdealer.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent i=new Intent(SubdealerDetailsActivity.this, AddSubDealerActivity.class);
				
				i.putExtra("guid", guid);
				i.putExtra("cid", cid);
				startActivity(i);
			}
		});
		
		/*for review the order*/
		orderLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// A customer counts as not yet uploaded when cid is null, empty or the literal
				// text "null". In that case only a toast is shown and no screen opens.
				if (cid == null || cid.equals("") || cid.equals("null")) {
					ToastUserMessage.message(SubdealerDetailsActivity.this, "To Review the Order please upload the pending Customer");
				} else {
					intent = new Intent(SubdealerDetailsActivity.this,ReviewPOBReportActivity.class);
					intent.putExtra("cid", cid);
					intent.putExtra("guid", guid);
					intent.putExtra("customer_name", docName.getText().toString());
					intent.putExtra("contact_person_name", contactPname.getText().toString());
					intent.putExtra("address_data", custAddress);
					startActivity(intent);
					
				}
			}
		});
		edetailingLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Animation animFadein = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake_on_click);
				edetailing.startAnimation(animFadein);
				if (cid == null || cid.equals("") || cid.equals("null")) {
					ToastUserMessage.message(SubdealerDetailsActivity.this, "To Start the meeting please upload the pending Customer");
				} else {
					// Sets a static flag on ProductListFragment before the product list starts,
					// then stores the customer's name, contact, address and cid in preferences.
					// Each commit() writes synchronously, so the values are saved before
					// startActivity runs.
					intent = new Intent(SubdealerDetailsActivity.this,ProductlistActvity.class);
					intent.putExtra("fromCustomer", true);
					ProductListFragment.isPitch = true;
					editsharedPreferences.putString("customer_name", docName.getText().toString()).commit();
					editsharedPreferences.putString("contact_person_name", contactPname.getText().toString()).commit();
					editsharedPreferences.putString("address_data", custAddress).commit();
					editsharedPreferences.putString("cid", cid).commit();
					startActivity(intent);
					
				}
			}
		});
		
		leftArrow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// At index 0 the click does nothing, which keeps Item from going below zero.
				if (Item != 0) {
					Item = Item - 1;
					Animation animFadein = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_left);
					docName.startAnimation(animFadein);
					contactPname.startAnimation(animFadein);
					address.startAnimation(animFadein);
					Animation anim1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake_on_click);
					uploadKYC.startAnimation(anim1);
					recordMeeting.startAnimation(anim1);
					myOrder.startAnimation(anim1);
					edetailing.startAnimation(anim1);
					// Load the previous customer once the animation has started
					Handler handler = new Handler();
					// The delayed run saves the new index, redraws through getDataOffline, then
					// calls onResume. onResume reloads the list, redraws the same index again and
					// rebuilds the action bar.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							// Stored as CustomerDetailsActivity does: the meeting form reopens this one.
							editsharedPreferences.putInt("position", Item).commit();
							getDataOffline(Item);
							onResume();
						}
					}, 10);
				}
			}
		});

		rightArrow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Stops at the last index. For example, with 5 customers Item goes no higher than
				// 4. The 300 ms delay below lets the slide animation play longer before the text
				// changes than the 10 ms used for the left arrow.
				if (Item != customerDataList.size() - 1) {
					Item = Item + 1;
					Animation animFadein = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right_out_left_in_details);
					docName.startAnimation(animFadein);
					contactPname.startAnimation(animFadein);
					address.startAnimation(animFadein);
					Animation anim1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake_on_click);
					uploadKYC.startAnimation(anim1);
					recordMeeting.startAnimation(anim1);
					myOrder.startAnimation(anim1);
					edetailing.startAnimation(anim1);
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							editsharedPreferences.putInt("position", Item).commit();
							getDataOffline(Item);
							onResume();
						}
					}, 300);
				}
			}
		});
		
		meetingLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Uses the same upload check as the order and e-detailing tiles. The meeting
				// history screen gets the cid together with the displayed name, contact and
				// address.
				if (cid == null || cid.equals("") || cid.equals("null")) {
					ToastUserMessage.message(SubdealerDetailsActivity.this, "To Review the meeting please upload the pending Customer");
				} else {
					intent = new Intent(SubdealerDetailsActivity.this,CustomerLastReportListActivity.class);
					intent.putExtra("customer_name", docName.getText().toString());
					intent.putExtra("contact_person_name", contactPname.getText().toString());
					intent.putExtra("address_data", custAddress);
					intent.putExtra("cid", cid);
					startActivity(intent);
				}
			}
		});

	}
	
	/**
	 * Builds a spinner adapter over allProducts that sets tfNormal on both the closed view and the
	 * drop-down rows. allProducts is assigned at declaration, so the null check passes unless the
	 * field is later set to null.
	 */
	private void addSpinnerItems() {
		if (allProducts != null) {
			ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, allProducts) {
				public View getView(int position, View convertView, ViewGroup parent) {
					View v = super.getView(position, convertView, parent);
					((TextView) v).setGravity(Gravity.LEFT);
					((TextView) v).setTypeface(tfNormal);
					return v;
				}

				public View getDropDownView(int position, View convertView, ViewGroup parent) {
					View v = super.getDropDownView(position, convertView,
							parent);
					((TextView) v).setTypeface(tfNormal);
					return v;
				}
			};
			System.out.println("allProducts>>>>>>>>>>>>>>"+allProducts);
			dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			selectedProduct.setAdapter(dataAdapter);
		}
	}
	
	/**
	 * getView and getSelectedItem read from originalData, a copy made in the constructor, while
	 * the row count comes from the list passed to super. The two agree only while that list is not
	 * changed afterwards.
	 */
	public class CustomerProductListAdapter extends ArrayAdapter<String> {
		Context context;
		/**
		 * The loader is created from getContext(), the context the adapter was constructed with.
		 */
		ImageLoader imageLoader = new ImageLoader(getContext());
		private class ViewHolder {
			TextView productName;

		}

		private List<String> originalData = new ArrayList<String>();

		public CustomerProductListAdapter(Context context, int resourceId,
				List<String> items) {
			super(context, resourceId, items);
			this.originalData.addAll(items);
			this.context = context;
		}

		public String getSelectedItem(int position) {
			return originalData.get(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The row is inflated only when convertView is null. Its TextView is cached in the
			// row's tag so recycled rows skip findViewById.
			ViewHolder holder = null;
			View row = convertView;
			if (row == null) {
				// The constructor's context must be an Activity, or this cast throws
				// ClassCastException.
				LayoutInflater inflater = ((Activity) context)
						.getLayoutInflater();
				row = inflater.inflate(R.layout.custom_product_item, parent,
						false);
				holder = new ViewHolder();
				holder.productName = (TextView) row
						.findViewById(R.id.productName);
				row.setTag(holder);
			} else {
				holder = (ViewHolder) row.getTag();
			}
			String rowItem = originalData.get(position);
			holder.productName.setText(rowItem);

			return row;
		}

		/**
		 * Every row reports enabled, so each one can be clicked.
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

	@Override
	protected void onResume() {
		super.onResume();
		// Reloaded so that an edit made on the add screen shows on return.
		customerDataList=sandiskDatabaseHandler.getCustomerDataList("","");
		getDataOffline(Item);
		setCustomActionBar();
	}

	/**
	 * Does nothing when the list is empty. Otherwise id must lie in 0..size-1, or get throws
	 * IndexOutOfBoundsException. The contact line is hidden when the name is null or the text
	 * "null". The address joins city and state, so "Pune" and "Maharashtra" give "Pune,
	 * Maharashtra", and a null city turns into the text "null" through string concatenation.
	 */
	private void getDataOffline(int id) {
		if (customerDataList.size() > 0) {
			cid = customerDataList.get(id).getCustomerId();
			docName.setText(customerDataList.get(id).getCustomerName());
			if (customerDataList.get(id).getContactPersonName() != null && !customerDataList.get(id).getContactPersonName().equals("null")) {
				contactPname.setVisibility(View.VISIBLE);
				contactPname.setText(customerDataList.get(id).getContactPersonName());
			} else {
				contactPname.setVisibility(View.GONE);
			}
			city=customerDataList.get(id).getCustomerCity();
			state=customerDataList.get(id).getCustomerState();
			guid=customerDataList.get(id).getCustomerGUID();
			custAddress=city+", "+state;
			address.setText(custAddress);

		}

	}
	
	@Override
	public void onBackPressed() {
		// Back goes to the parent activity through NavUtils instead of only finishing this screen,
		// the same as the home button below.
		NavUtils.navigateUpFromSameTask(SubdealerDetailsActivity.this);
	}

	/**
	 * Inflates a new custom view on every call, from onCreate and from each onResume, and replaces
	 * the action bar's previous custom view. The end-pitch icon is set up from the current
	 * isPitchAlreadyRunning value.
	 */
	public void setCustomActionBar() {
		LayoutInflater mInflater = LayoutInflater.from(this);
		View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);
		TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.title_text);
		ImageView img = (ImageView) mCustomView.findViewById(R.id.imageView1);
		if (isPitchAlreadyRunning) {
			img.setVisibility(View.VISIBLE);

			img.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {

					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SubdealerDetailsActivity.this, 3);
					alertDialogBuilder.setMessage("Do You Want to end the Pitch.");
					View layout1 = View.inflate(SubdealerDetailsActivity.this, R.layout.custom_pitch_confirm, null);
					Button yesButton = (Button) layout1.findViewById(R.id.bYes);
					Button noButton = (Button) layout1.findViewById(R.id.bNo);

					alertDialogBuilder.setView(layout1);
					// The dialog cannot be dismissed from outside, so only the yes and no buttons
					// close it.
					alertDialogBuilder.setCancelable(false);
					final AlertDialog alertDailog = alertDialogBuilder.create();
					alertDailog.show();
					yesButton.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							alertDailog.cancel();
							// The flag is cleared in preferences and in the static copy before the
							// end time is stored and the submission form opens. Once onResume
							// rebuilds the action bar, the icon is hidden.
							editsharedPreferences.putBoolean("isPitchAlreadyRunning", false).commit();
							isPitchAlreadyRunning = false;
							endTime = ToastUserMessage.getUnixTime();
							editsharedPreferences.putString("end_time", endTime).commit();

							CustomerPitchWizardQuestionActivity.openPendingPitchSubmissionForm(SubdealerDetailsActivity.this);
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
		// The title is fixed text and does not change with the customer shown.
		mTitleTextView.setText("CUSTOMER SEARCH");

		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayShowCustomEnabled(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home arrow handles up navigation the same way as onBackPressed, and any other item
		// goes to the default handler.
		switch (item.getItemId()) {
		case android.R.id.home:
			NavUtils.navigateUpFromSameTask(SubdealerDetailsActivity.this);
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
}
