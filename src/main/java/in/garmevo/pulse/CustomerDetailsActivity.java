/*
 * Shows one customer at a time from a locally stored customer list and routes the user from that
 * customer to KYC, edit, meeting, pitch and report screens. The static index Item picks the list
 * entry. getDataOffline copies that entry into the views and the per-customer fields (cid, guid,
 * centName, custAddress), and getMatchProduct then looks up matched products for the same customer
 * and fills the pitch panel and the parallel Pname/Pid lists. The click handlers read those
 * fields, so both methods must run again whenever Item changes, which the arrows, the swipe
 * methods and onResume all do. Location is gathered by a listener registered in onResume and
 * removed in onPause, and by a MyLocation callback; both write the static latitude and longitude
 * that openPendingSubmissionForm stores with a new meeting record.
 */
package in.garmevo.pulse;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.NavUtils;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import in.garmevo.pulse.POJO.CustomerListBean;
import in.garmevo.pulse.POJO.ProductDetailsBean;
import in.garmevo.pulse.POJO.StartPitchBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.imagedownload.ImageLoader;
import in.garmevo.pulse.util.GarmevoUtil;
import in.garmevo.pulse.util.FontUtil;
import in.garmevo.pulse.util.MyLocation;
import in.garmevo.pulseapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Many fields are static, so Item, the coordinates, the pitch times and the matched product
 * survive between instances of this screen and can be read by other classes.
 */
public class CustomerDetailsActivity extends Activity{

	TextView docName, customerType, address, viewPitch, foundPitch;
	RelativeLayout uploadKYC, edetailing, recordMeeting, reviewMeeting, docContainer, Lpitch;
 	Typeface tfNormal;
 	ImageView editCustomer, leftArrow, rightArrow, image;
 	Intent intent;
	int textlength = 0;
	String cid;
	/**
	 * Parallel lists rebuilt by getMatchProduct: the product at index i in Pname has its node id
	 * at index i in Pid, and the match dialog relies on this pairing.
	 */
	ArrayList<String> Pname, Pid;
	/**
	 * Product node ids loaded once in onCreate; an empty list means no products are stored
	 * locally, which blocks the KYC and record-meeting actions.
	 */
	ArrayList<String> Pnid = new ArrayList<String>();
	/**
	 * Flat list from the database for the current customer, holding a node id followed by its
	 * product name, pair after pair.
	 */
	ArrayList<String> matchedCid;
	/**
	 * Spinner entries for the record-meeting dialog, rebuilt on each click with "Other" always
	 * last.
	 */
	ArrayList<String> allProducts = new ArrayList<String>();
	List<ProductDetailsBean> productList;
	List<StartPitchBean> startPitchData = new ArrayList<StartPitchBean>();
	FacesDatabaseHandler sandiskDatabaseHandler;
	/**
	 * Holds the name of the last pair read in getMatchProduct's loop, or "" when no match exists.
	 */
	public static String productName="";
	public static boolean flag=false;
	List<CustomerListBean> customerDataList, rowItems;
	List listView;
	CustomerListAdapter customerListAdapter;
	/**
	 * Index into customerDataList of the customer on screen; the arrow handlers also save it to
	 * preferences under "position".
	 */
	public static int Item;
	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editsharedPreferences;
	String cookie;
	public static String uid;
    String customerCenterName;
	/**
	 * Mirrors the "isPitchAlreadyRunning" preference; read in onCreate and onResume and used to
	 * decide whether the blinking end-pitch icon shows.
	 */
	private static Boolean isPitchAlreadyRunning;
	/**
	 * Boxed and null until a fix arrives; String.valueOf on a null Double yields the text "null",
	 * which is what gets stored then.
	 */
	private static Double latitude, longitude;
	private static Double lat, longi;
	public ProgressDialog progressBar;
	Handler locationHandler;
	ListView productListView;
	boolean network_enabled = false;
	ProgressDialog progressDialog;
	private static String[] customerTypesData, customerNamesData;
	static final int MIN_DISTANCE = 100;
	private  float downX, upX;
	private  float downY, upY;
	ActionBar actionBar;
	/**
	 * Unix-time strings for the meeting being recorded; the record-meeting click sets both to the
	 * same moment.
	 */
	private static String startTime, endTime;
	Intent intExtract;
	/**
	 * Node id of the last matched pair, used directly when exactly one product matched.
	 */
	public static String productNID = "";
	/**
	 * Product id for the meeting being recorded: "0" when "Other" is chosen, otherwise the id
	 * looked up by the chosen name.
	 */
	private static String targetedNid;
	Spinner selectedProduct;
	private static Boolean isFirstTimeCustomerList;
	ImageView addCustomer;
	EditText customerSearch;
	LatLng latLng;
	String district, cluster, circle, state, pincode, guid, city, spec, centName, custAddress;
	DrawerLayout mDrawerLayout;
    ListView mDrawerList;
	LocationManager lm;
	LocationManager locationManager;
	LocationListener locationListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customer_details);

		  docName=(TextView) findViewById(R.id.tvDocName);
		  customerType=(TextView) findViewById(R.id.tvDocType);
		  address=(TextView) findViewById(R.id.tvDocAddress);
		  uploadKYC=(RelativeLayout) findViewById(R.id.ivKYC_layout);
		  editCustomer=(ImageView) findViewById(R.id.imEdit);
		  viewPitch=(TextView) findViewById(R.id.viewPitchId);
		  foundPitch=(TextView) findViewById(R.id.foundPitchId);
		  leftArrow = (ImageView) findViewById(R.id.imLeftId);
		  rightArrow = (ImageView) findViewById(R.id.imRightId);
		  image=(ImageView) findViewById(R.id.ImageViewId);

		  recordMeeting=(RelativeLayout) findViewById(R.id.ivReportMeeting_layout);
		  reviewMeeting=(RelativeLayout) findViewById(R.id.ivReviewMeeting_layout);
		  edetailing=(RelativeLayout) findViewById(R.id.ivEdetail_layout);
		  Lpitch=(RelativeLayout) findViewById(R.id.bottomView);
		  docContainer=(RelativeLayout) findViewById(R.id.docContainer);
		  // Requires a window with an action bar; the up button and custom view below depend on
		  // it.
		  actionBar = getActionBar();
		  lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
          actionBar.setDisplayHomeAsUpEnabled(true);
	      actionBar.setDisplayShowTitleEnabled(false);
          actionBar.setDisplayUseLogoEnabled(true);
          gpsTracker = new GpsTracker(this);
		  
		  locationHandler = new Handler();
		  // Shared preferences file that holds the session cookie, uid, pitch state, coordinates
		  // and customer details handed to other screens.
		  sharedPreferences=getSharedPreferences("garmevo_login_check", MODE_PRIVATE);
		  editsharedPreferences=sharedPreferences.edit();
		  isPitchAlreadyRunning = sharedPreferences.getBoolean("isPitchAlreadyRunning", false);
		  setCustomActionBar();
		  
		  ViewGroup root = (ViewGroup) findViewById(R.id.container);
		  FontUtil.overrideFonts(this, root);
		  
		  tfNormal = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
		  cookie = sharedPreferences.getString("Cookie", "");
		  uid=sharedPreferences.getString("uid", "");
		  
		  customerDataList=new ArrayList<CustomerListBean>();

		  sandiskDatabaseHandler=new FacesDatabaseHandler(this);

		  // The full list is loaded before the index is read, so Item can be checked against its
		  // size.
		  customerDataList=sandiskDatabaseHandler.getCustomerDataList("", "");

		  // The starting intent must carry an int extra "position" that is a valid index in the
		  // list; without extras this line throws.
		  Bundle extras = getIntent().getExtras();
			Item = extras.getInt("position");

		  getDataOffline(Item);
		  // Reset so no product chosen for an earlier customer leaks in; getMatchProduct sets
		  // these again in onResume.
		  productName="";
		  productNID="";

				 // Placeholder panel text shown until onResume runs getMatchProduct for the
				 // current customer.
				 viewPitch.setText("Enter KYC to view the Product To Pitch");
				 foundPitch.setVisibility(View.GONE);
				 viewPitch.setPadding(20, 40, 20, 40);
		     // Loaded only here; onResume does not reload it.
		     Pnid=sandiskDatabaseHandler.getProductNID("");

	    // The KYC screen gets both guid and cid because a customer not yet uploaded may have no
	    // usable cid.
	    uploadKYC.setOnClickListener(new OnClickListener() {

		@Override
		public void onClick(View arg0) {
			if(Pnid.size()==0){
				ToastUserMessage.message(CustomerDetailsActivity.this, "Please Download the Products");
			

			}else{
				
				Intent i=new Intent(CustomerDetailsActivity.this,CustomerDemographicKYCUpdateActivity.class);
			i.putExtra("guid", guid);
			 i.putExtra("cid", cid);
			 startActivity(i);

			}
	
		 
		}
	});
	    
	    
	    editCustomer.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent i=new Intent(CustomerDetailsActivity.this,AddCustomerActivity.class);
				 i.putExtra("guid", guid);
				 i.putExtra("cid", cid);
				 startActivity(i);	
			}
		});   
	   
	 /*----------------------------Review Meeting----------------*/  
		reviewMeeting.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if(cid==null||cid.equals("")||cid.equals("null")){
					ToastUserMessage.message(CustomerDetailsActivity.this, "To Review the meeting please upload the pending Customer");
					
				}else{
				intent = new Intent(CustomerDetailsActivity.this, CustomerLastReportListActivity.class);
				intent.putExtra("customer_name", docName.getText().toString());
				intent.putExtra("customer_type", customerType.getText().toString());
				intent.putExtra("center_name", centName);
				intent.putExtra("address_data", custAddress);
				intent.putExtra("cid", cid);
				startActivity(intent);	
				}
			}
		}); 

	 /*----------------------------Start Meeting----------------*/  
		edetailing.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if(cid==null||cid.equals("")||cid.equals("null")){
					ToastUserMessage.message(CustomerDetailsActivity.this, "To Start the meeting please upload the pending Customer");
					
				}
				else{
				intent = new Intent(CustomerDetailsActivity.this, ProductlistActvity.class);
				intent.putExtra("fromCustomer", true);
				// Static flag read by the product list; getMatchProduct sets it back to false when
				// this screen refreshes.
				ProductListFragment.isPitch = true;
				editsharedPreferences.putString("customer_name",docName.getText().toString()).commit();
				editsharedPreferences.putString("customer_type", customerType.getText().toString()).commit();
				editsharedPreferences.putString("center_name", centName).commit();
				editsharedPreferences.putString("address_data", custAddress).commit();
				editsharedPreferences.putString("cid", cid).commit();
				startActivity(intent);	
				}
			}

			
		});

		
		// Moves to the previous customer unless already at index 0; the reload waits 10 ms so the
		// slide-out animation starts on the old text first.
		leftArrow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				  if(Item != 0){
						Item--;

						Animation animFadein = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_left);
						docName.startAnimation(animFadein);
						customerType.startAnimation(animFadein);
						address.startAnimation(animFadein);

					    Handler handler = new Handler();
		                handler.postDelayed(new Runnable() {
		                    @Override
		                    public void run() {
		                    	// Saving the index lets other screens return to the same customer.
		                    	editsharedPreferences.putInt("position",Item).commit();
		            			getDataOffline(Item);
		            			getMatchProduct();
		                    }
		                }, 10);
		            }
			}
		});

		// Moves to the next customer unless on the last index; for a list of 5 entries a click at
		// Item 4 does nothing. The reload waits 300 ms, longer than the left arrow.
		rightArrow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
						if(Item != customerDataList.size()-1){
							Item++;

							 Animation animFadein = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right_out_left_in_details);
							 docName.startAnimation(animFadein);
							 customerType.startAnimation(animFadein);
							 address.startAnimation(animFadein);

			                 Handler handler = new Handler();
			                 handler.postDelayed(new Runnable() {
			                 @Override
			                  public void run() {
			                	    editsharedPreferences.putInt("position",Item).commit();
			                 		getDataOffline(Item);
			        				getMatchProduct();
			                  }
			                 }, 300);
			            }
						
			}
		});
		/*----------------------------Record Meeting Button on Click----------------*/
		  recordMeeting.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
		         // Start and end are both set at the moment of the click, so a recorded meeting
		         // begins with zero length.
		         endTime=ToastUserMessage.getUnixTime();
	             startTime=ToastUserMessage.getUnixTime();
                // Ids are parsed as integers later in openPendingSubmissionForm, so a pending
                // customer without a cid is stopped here.
                if(cid==null||cid.equals("")||cid.equals("null")){
					ToastUserMessage.message(CustomerDetailsActivity.this, "To Start the meeting please upload the pending Customer");
				}else{
			    if(Pnid.size()==0){
			    	ToastUserMessage.message(CustomerDetailsActivity.this, "Please Download the Products");
		    
			    }else{
				
				// Builds a product chooser from locally stored products plus "Other"; the dialog
				// is not cancelable, so only the two buttons close it.
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CustomerDetailsActivity.this,AlertDialog.THEME_HOLO_LIGHT);
				alertDialogBuilder.setMessage("Select Product to Record.");
			
				View layout1 = View.inflate(CustomerDetailsActivity.this,R.layout.custom_spinner_product_list, null);
				selectedProduct = (Spinner) layout1.findViewById(R.id.spinProject);
				Button yesButton = (Button) layout1.findViewById(R.id.bYes);
				Button noButton = (Button) layout1.findViewById(R.id.bNo);
				
				productList = new ArrayList<ProductDetailsBean>();
				int productListSize;
				productList = sandiskDatabaseHandler.getProductListData();
				productListSize = productList.size();

				// Rebuild the spinner list so repeated clicks do not duplicate entries
				allProducts.clear();
				for (int i = 0; i < productListSize; i++) {
					allProducts.add(productList.get(i).getProductName());
				}

				allProducts.add("Other");

				// selectedProduct is assigned just above, before addSpinnerItems attaches the
				// adapter to it.
				addSpinnerItems();
				
				alertDialogBuilder.setView(layout1);
				alertDialogBuilder.setCancelable(false);
				final AlertDialog alertDailog = alertDialogBuilder.create();
				alertDailog.show();

				yesButton.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						alertDailog.cancel();

						// The spinner shows names, so the id is recovered from the name; two
						// products with the same name would resolve to whatever the lookup
						// returns.
						String nodeName=selectedProduct.getSelectedItem().toString();
						
						if(nodeName.equals("Other")){

							targetedNid="0";
							
						}else{
							
							targetedNid=sandiskDatabaseHandler.getProductNIDByNodeName(nodeName);
							
						}
						
							System.out.println("targetedNid >>>>>>>>" + targetedNid);
							openPendingSubmissionForm();

					}
				});
				noButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						alertDailog.cancel();
					}
				});
			}
		  }
		  }
		});

		  // Chooses by match state: matched products lead to the pitch wizard, an entry with an
		  // empty name leads to the product list as in start meeting, and no entry at all leads to
		  // the KYC screen.
		  Lpitch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
				// matchedCid is set only by getMatchProduct, which onResume runs before the user
				// can click.
				if(matchedCid.size()>0){
				if(!matchedCid.get(1).equals("")){
					
					if(cid==null||cid.equals("")||cid.equals("null")){
						ToastUserMessage.message(CustomerDetailsActivity.this, "To Start the meeting please upload the pending Customer");
					}else{
				// More than one match needs a choice in a dialog; with exactly one, the stored
				// productNID is used directly.
				if(Pname.size()>1){
					
					
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CustomerDetailsActivity.this,AlertDialog.THEME_HOLO_LIGHT);
				alertDialogBuilder.setMessage("Select Product to Record.");
				View layout1 = View.inflate(CustomerDetailsActivity.this,R.layout.custom_product_match_list, null);
				ListView productListView = (ListView) layout1.findViewById(R.id.prodList);
				CustomerProductListAdapter customerProductListAdapter = new CustomerProductListAdapter(CustomerDetailsActivity.this, R.layout.custom_product_match_list, Pname);
				productListView.setAdapter(customerProductListAdapter);
		    	 
				alertDialogBuilder.setView(layout1);
				alertDialogBuilder.setCancelable(false);
				final AlertDialog alertDailog = alertDialogBuilder.create();
				alertDailog.show();
				
		    	 // Builder-level cancel is off, yet touching outside still closes this dialog
		    	 // because of this call.
		    	 alertDailog.setCanceledOnTouchOutside(true);
               
                  productListView.setOnItemClickListener(new OnItemClickListener() {
           			@Override
           			public void onItemClick(AdapterView<?> arg0, View arg1,
           				int arg2, long arg3) {
						// The clicked row position indexes Pid, which lines up with the names
						// shown from Pname.
						intent = new Intent(
								CustomerDetailsActivity.this,
								CustomerPitchWizardQuestionActivity.class);
						intent.putExtra("nid",Pid.get(arg2));
						intent.putExtra("customer_name", docName.getText().toString());
						intent.putExtra("customer_type", customerType.getText().toString());
						intent.putExtra("center_name", centName);
						intent.putExtra("address_data", custAddress);
						intent.putExtra("cid", cid);
						startActivity(intent);
						alertDailog.cancel();
           			}
           		});
				
		     } else {
				// Single match: productNID holds the only pair's node id from getMatchProduct.
				intent = new Intent(
						CustomerDetailsActivity.this,
						CustomerPitchWizardQuestionActivity.class);
				intent.putExtra("nid", productNID);
				intent.putExtra("customer_name", docName.getText().toString());
				intent.putExtra("customer_type", customerType.getText().toString());
				intent.putExtra("center_name", centName);
				intent.putExtra("address_data", custAddress);
				intent.putExtra("cid", cid);
				startActivity(intent);
             
		     }
				
                   }
				}else{
					// Same hand-off as the start-meeting button, with details passed through
					// preferences.
					if(cid==null||cid.equals("")||cid.equals("null")){
						ToastUserMessage.message(CustomerDetailsActivity.this, "To Start the meeting please upload the pending Customer");
					}else{
					intent = new Intent(CustomerDetailsActivity.this, ProductlistActvity.class);
					intent.putExtra("fromCustomer", true);
					ProductListFragment.isPitch = true;
					
					editsharedPreferences.putString("customer_name", docName.getText().toString()).commit();
					editsharedPreferences.putString("customer_type", customerType.getText().toString()).commit();
					editsharedPreferences.putString("center_name", centName).commit();
					editsharedPreferences.putString("address_data", custAddress).commit();
					editsharedPreferences.putString("cid", cid).commit();
					startActivity(intent);	
					}
				}
			}else{
				
				if(Pnid.size()==0){
					ToastUserMessage.message(CustomerDetailsActivity.this, "Please Download the Products");
					

				}else{
					
					Intent i=new Intent(CustomerDetailsActivity.this,CustomerDemographicKYCUpdateActivity.class);
				i.putExtra("guid", guid);
				 i.putExtra("cid", cid);
				 startActivity(i);

				}
			}
			
			}
		});
		
	}

	/*-------------------------Getting Current Location----------------*/
	private void startLocationUpdate() {
		// Registers a location listener; network is preferred over GPS, and nothing is registered
		// when neither is enabled. onPause removes it.
		locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
		
        locationListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {

			// Each update first takes the cached last known fix and then, if the delivered
			// location is not null, overwrites it, so the delivered fix wins.
			LatLng ll=getLastKnownLocation();
    		if(ll!=null){
                latitude = ll.latitude;
                longitude = ll.longitude;
                editsharedPreferences.putString("longitude", "" + String.valueOf(longitude));
                editsharedPreferences.putString("latitude", "" + String.valueOf(latitude));
                editsharedPreferences.commit();	
    		}
    		
        if (location != null)
			{
        	latitude = location.getLatitude();
    		longitude = location.getLongitude();
    		editsharedPreferences.putString("longitude", "" + String.valueOf(longitude));
            editsharedPreferences.putString("latitude", "" + String.valueOf(latitude));
    		editsharedPreferences.commit();
			}
		}
		public void onStatusChanged(String provider, int status, Bundle extras) { }
		public void onProviderEnabled(String provider) { }
		public void onProviderDisabled(String arg0) { }
		};
		
		if (locationManager != null && locationListener!=null) {
	 		// These flags are also read by getLastKnownLocation, which therefore depends on this
	 		// method having run.
	 		isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	    	network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	    	if (network_enabled) {
	        // Minimum time 1000 ms and minimum distance 0, so updates may arrive every second even
	        // without movement.
	        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, locationListener);
	    	}else if (isGPSEnabled) {
	    		  locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, locationListener);
	    	}
      }
}
	
	/**
	 * Returns the cached fix from the network provider when network is enabled, else from GPS, or
	 * null when no fine-accuracy provider is enabled or no fix is cached.
	 */
	private LatLng getLastKnownLocation() {
		LatLng ll=null;
		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
	    // Passing true makes getBestProvider consider only enabled providers; a null result skips
	    // the lookup.
	    String provider = lm.getBestProvider(criteria, true);
	    if (provider == null) {

	    }else { 
	    Location location = null;
		if (network_enabled) {
			location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}else if(isGPSEnabled) {
			location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		}
	    if(location != null){
	       ll = new LatLng(location.getLatitude(), location.getLongitude());
	      
	       return ll;
	    }
	   }
       return ll;
      }
	
	/**
	 * List adapter for the match dialog; it copies the given names at construction and reads rows
	 * from that copy.
	 */
	public class CustomerProductListAdapter extends ArrayAdapter<String> {
	     Context context;
	     ImageLoader imageLoader = new ImageLoader(getContext());

	     private List<String> originalData = new ArrayList<String>();

	     public CustomerProductListAdapter(Context context, int resourceId, 
	    		 List<String> items) {
	         super(context, resourceId, items);
	         this.originalData.addAll(items);
	         this.context=context;
	     }
	     /**
	      * Position-based access to the copied list, in the same order as the rows.
	      */
	     public String getSelectedItem(int position) {
	         return originalData.get(position);
	     }
	     private class ViewHolder {

	    	TextView productName;
	       
	     }

	     /**
	      * Reuses a recycled row when offered and keeps its TextView in a holder tag, so
	      * findViewById runs only when a row is first inflated.
	      */
	     @Override
	     public View getView(int position, View convertView, ViewGroup parent) {
	         View row = convertView;
	         ViewHolder holder = null;
    
	         if(row == null) {
	             LayoutInflater inflater = ((Activity)context).getLayoutInflater();
	             row = inflater.inflate(R.layout.custom_product_item, parent, false);
	         
	             holder = new ViewHolder();
	             holder.productName = (TextView)row.findViewById(R.id.productName);
	    	     
	             row.setTag(holder);
	         }
	        else {
	             holder = (ViewHolder)row.getTag();
	         }

             final String rowItem = originalData.get(position);
	         holder.productName.setText(rowItem);

	         return row;
	     }

	     /**
	      * Every row counts as enabled, so each one takes clicks.
	      */
	     public boolean areAllItemsEnabled()
	     {
	         return true;
	     }

	     public boolean isEnabled(int position)
	     {
	         return true;
	     }
	    
	 }
  /**
   * Same move as the left arrow, but it waits 300 ms and does not save the index to preferences.
   */
  public void onLeftToRightSwipe() {
		
		 if(Item != 0){
				Item--;
				 Animation animFadein = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_left);
				 docName.startAnimation(animFadein);
				 customerType.startAnimation(animFadein);
				 address.startAnimation(animFadein);

                 Handler handler = new Handler();
                 handler.postDelayed(new Runnable() {
                     @Override
                     public void run() {
                    	 getDataOffline(Item);
                    	 getMatchProduct();
                     }
                 }, 300);  
                 
                
        }
	}
/**
 * Same move as the right arrow, without saving the index to preferences.
 */
public void onRightToLeftSwipe() {
		
		 if(Item != customerDataList.size()-1){
				Item++;
				 Animation animFadein = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right_out_left_in_details);
				 docName.startAnimation(animFadein);
				 customerType.startAnimation(animFadein);
				 address.startAnimation(animFadein);

                 Handler handler = new Handler();
                 handler.postDelayed(new Runnable() {
                     @Override
                     public void run() {
                    	 getDataOffline(Item);
                    	 getMatchProduct();
                     }
                 }, 300);
                 
        }
	}
	
	/**
	 * Attaches allProducts to the spinner with the light Roboto font on the shown item and on the
	 * drop-down rows; selectedProduct must be assigned first.
	 */
	private void addSpinnerItems() {
		if (null != allProducts) {

			ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
					this, android.R.layout.simple_spinner_item, allProducts) {

				public View getView(int position, View convertView,
						ViewGroup parent) {
					View v = super.getView(position, convertView, parent);
					((TextView) v).setGravity(Gravity.LEFT);
					((TextView) v).setTypeface(tfNormal);
					return v;
				}

				public View getDropDownView(int position, View convertView,
						ViewGroup parent) {
					View v = super.getDropDownView(position, convertView,
							parent);

					((TextView) v).setTypeface(tfNormal);
					return v;
				}
			};
			System.out.println("allProducts>>>>>>>>>>>>>>" + allProducts);

			dataAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			selectedProduct.setAdapter(dataAdapter);
		}
	}

	/**
	 * Stores the start of a recorded meeting and opens its submission form, provided both GPS and
	 * network location are enabled.
	 */
	private void openPendingSubmissionForm() {
		// Asks MyLocation for a fix; locationResult updates the static coordinates when a non-null
		// location comes back.
		MyLocation myLocation = new MyLocation();
        myLocation.getLocation(getApplicationContext(), locationResult);

        runOnUiThread(new Runnable() {

            public void run() {               
            	// Loops while the counter stays below 10000, adding 100 after each 10 ms sleep:
            	// 100 passes, about one second.
            	Thread lTimer = new Thread() {
                public void run() {
                 int lTimer = 0;
                   while(lTimer < 10000) {
                     try {
                       sleep(10);
                       lTimer += 100;
                     } 
                     catch(InterruptedException e) {
                       e.printStackTrace();
                       break;
                     }     
                   }
                }
              };
              lTimer.start();
            }
        });
        // Both providers must be on; otherwise nothing is stored and the user is sent toward
        // location settings.
        if (lm.isProviderEnabled( LocationManager.GPS_PROVIDER ) && lm.isProviderEnabled( LocationManager.NETWORK_PROVIDER )) {
        	
        String temp_guid = ToastUserMessage.getGUID();
		
		StartPitchBean startPitchBean = new StartPitchBean();
		// parseInt throws NumberFormatException on non-numeric text, so targetedNid, cid and uid
		// must all be digits here; cid was checked in the click handler.
		startPitchBean.setPitchId(Integer.parseInt(targetedNid));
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

		// The list holds just the new bean at this point, so one header row is passed per meeting.
		sandiskDatabaseHandler.insertPitchStartData(startPitchData);

		// The tracker row shares temp_guid with the start record, which ties the two rows
		// together.
		sandiskDatabaseHandler.insertPitchTrackerDetailData(Integer.parseInt(targetedNid), 0, ToastUserMessage.getUnixTime(), "", temp_guid, "");
		

		// The form receives every value stored above, including the same guid and times, so it can
		// complete the matching records.
		Intent intent = new Intent(
				CustomerDetailsActivity.this,
				CustomerPendingSubmissionFormActivity.class);
		intent.putExtra("customer_name", docName.getText().toString());
		intent.putExtra("customer_type", customerType.getText().toString());
		intent.putExtra("center_name", centName);
		intent.putExtra("address_data", custAddress);
		intent.putExtra("cid", cid);
		intent.putExtra("pid", targetedNid);
		intent.putExtra("latitude", String.valueOf(latitude));
		intent.putExtra("longitude", String.valueOf(longitude));
		intent.putExtra("pitch_end_time", endTime);
		intent.putExtra("guid", temp_guid);
		intent.putExtra("pitch_start_time", startTime);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else {
            GarmevoUtil.showAppToast(this, "Please enable the loacation services before start the pitch");
            getGpsAlertDialog();
        }
	}
	
	/**
	 * Warning dialog whose single button opens the system location settings and finishes this
	 * screen, so the user lands on the previous screen on return.
	 */
	private void getGpsAlertDialog() {

        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setMessage("Unable to fetch your location. Please enable location access.").setTitle("Warning");

        alert.setPositiveButton("Setting", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);

                finish();
            }

        });

        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }
	
	/**
	 * Ignores a null result, so the coordinates keep their previous values when no fix is found.
	 */
	public MyLocation.LocationResult locationResult = new MyLocation.LocationResult() {
        @Override
        public void gotLocation(Location location) {
            if (location != null) {
                longitude = location.getLongitude();
                latitude = location.getLatitude();
            }
        }
    };
    
    /**
     * Set in startLocationUpdate and read in getLastKnownLocation.
     */
    public boolean isGPSEnabled = false;
    boolean isNetworkEnabled = false;
    GpsTracker gpsTracker;
	/**
	 * Rebuilds the pitch panel and the Pname/Pid lists for the current customer; new lists are
	 * created on each call so no earlier customer's products remain.
	 */
	private void getMatchProduct(){
		
		Pname = new ArrayList<String>();
		Pid = new ArrayList<String>();
		ProductListFragment.isPitch = false;
		System.out.println("Cid>>>>>>>>>>>>" + cid + "\nGuid >>>>>>>>" + guid);
		
		// A customer not yet uploaded has no usable cid, so its guid is the lookup key.
		if(cid == null || cid.equals("") || cid.equals("null")){
			
			matchedCid=sandiskDatabaseHandler.getCustomerProductMatchData(guid);
			
		}else{
			
			matchedCid=sandiskDatabaseHandler.getCustomerProductMatchData(cid);
			System.out.println("size of matchedCid >>>>>" + matchedCid.size());
		}
		
		// Three outcomes: pairs with a product name, an entry whose name slot is empty, or no
		// entry at all.
		if(matchedCid.size()>0){
			
			if(!matchedCid.get(1).equals("")){
				
				String matchedProName = "";
				foundPitch.setVisibility(View.VISIBLE);
				viewPitch.setPadding(20, 25, 20, 0);
				viewPitch.setText(Html.fromHtml("<u>Product Match Found</u>"));
				
				// Entries come in pairs: product nid followed by product name
				for(int i=0;i<matchedCid.size();i=i+2){
					
					productName=matchedCid.get(i+1);
					productNID=matchedCid.get(i);
					
					if(matchedProName.equals("")){
						 matchedProName=productName;
					 }else{
						 matchedProName=matchedProName+"/"+productName;
					 }
					
					this.Pname.add(productName);
					this.Pid.add(productNID);
				}
				foundPitch.setText(matchedProName);
				System.out.println("size of name >>>>>" + Pname.size());
				// Passing null clears any touch listener on the panel; its click listener is
				// unaffected.
				Lpitch.setOnTouchListener(null);
				
			}else{
				
				// Pname stays empty here, so the panel click takes the product list route instead
				// of the wizard.
				productName="";
				productNID="";
				foundPitch.setVisibility(View.VISIBLE);
				viewPitch.setPadding(20, 25, 20, 0);
				viewPitch.setText(Html.fromHtml("<u>Product Match Not Found</u>"));
				foundPitch.setText("Call your product manager");
				}
				
			}else{
				// No entry at all: the panel shows the KYC prompt and its click leads to the KYC
				// screen.
				Lpitch.setOnTouchListener(null);
				productName = "";
				productNID="";
				
				 foundPitch.setVisibility(View.GONE);
				 viewPitch.setPadding(20, 43, 20, 43);
				 viewPitch.setText("Enter KYC to view the Product To Pitch");
				 foundPitch.setText("");
			}
			
	}

	/**
	 * The parameter shadows the static Item; callers pass Item itself. An empty list leaves the
	 * views and fields unchanged, and an index outside the list throws.
	 */
	private void getDataOffline(int Item) {
		
		
		if (customerDataList.size() > 0) {
			
			cid=customerDataList.get(Item).getCustomerId();
			docName.setText(customerDataList.get(Item).getCustomerName());
			customerType.setText(customerDataList.get(Item).getCustomerType());
			city=customerDataList.get(Item).getCustomerCity();
			state=customerDataList.get(Item).getCustomerState();
			pincode=customerDataList.get(Item).getCustomerPinCode();
			guid=customerDataList.get(Item).getCustomerGUID();
			spec = customerDataList.get(Item).getCustomerSpeciality();
			centName = customerDataList.get(Item).getCustomerCenterName();
			circle = customerDataList.get(Item).getCustomerCircle();
			cluster = customerDataList.get(Item).getCustomerCluster();
			district = customerDataList.get(Item).getCustomerDistrict();
			customerCenterName = customerDataList.get(Item).getCustomerCenterName();
			
			// Joins four values with ", "; string concatenation writes a null value as "null".
			custAddress = district + ", " + cluster + ", " + circle + ", " + pincode;
			// The address view shows the centre name, while the joined address goes only to the
			// other screens.
			address.setText(customerCenterName);
		}

	}
		/**
		 * Replaces the action bar with a custom view titled "CUSTOMER SEARCH"; runs from onCreate
		 * and onResume, so each call builds a fresh view.
		 */
		public void setCustomActionBar() {
			LayoutInflater mInflater = LayoutInflater.from(this);
			View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);

			TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.title_text);
			
			// Alpha goes from 1 to 0 in one second and back in reverse, repeating forever, so the
			// icon blinks every two seconds.
			Animation animation    = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
            animation.setDuration(1000); // duration - one second
            animation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            animation.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            animation.setRepeatMode(Animation.REVERSE);

		        final ImageView img = (ImageView) mCustomView.findViewById(R.id.imageView1);
				img.startAnimation(animation);
				// The icon shows only while a pitch is running, and clicking it offers to end that
				// pitch.
				if(isPitchAlreadyRunning){
					
					img.setVisibility(View.VISIBLE);
					img.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CustomerDetailsActivity.this,AlertDialog.THEME_HOLO_LIGHT);
							alertDialogBuilder.setMessage("Do you want to end the pitch?");
							View layout1 = View.inflate(CustomerDetailsActivity.this,R.layout.custom_pitch_confirm, null);
							
							Button yesButton = (Button) layout1.findViewById(R.id.bYes);
							Button noButton = (Button) layout1.findViewById(R.id.bNo);

							alertDialogBuilder.setView(layout1);
							
							alertDialogBuilder.setCancelable(false);
						   final 	AlertDialog alertDailog = alertDialogBuilder.create();
									alertDailog.show();
									yesButton.setOnClickListener(new OnClickListener()
									{
										public void onClick(View v)
										{
											alertDailog.cancel();
											// Clears the running flag and stores the end time
											// before the pending submission form opens, so that
											// form can read end_time from preferences.
											editsharedPreferences.putBoolean("isPitchAlreadyRunning", false).commit();
											endTime=ToastUserMessage.getUnixTime();
											editsharedPreferences.putString("end_time", endTime).commit();
											CustomerPitchWizardQuestionActivity.openPendingPitchSubmissionForm(CustomerDetailsActivity.this);
											
										}
									});

									noButton.setOnClickListener(new OnClickListener()
									{
										public void onClick(View v)
										{
											alertDailog.cancel();
										}
									});
							
						}
					});
				}else{
					img.setVisibility(View.GONE);
				}
			

			mTitleTextView.setText("CUSTOMER SEARCH");
			

			actionBar.setCustomView(mCustomView);
			actionBar.setDisplayShowCustomEnabled(true);
		}
		
		@Override
		public void onBackPressed() {
			
	  // Back goes to the parent activity declared for this screen instead of just finishing it.
	  NavUtils.navigateUpFromSameTask(CustomerDetailsActivity.this);
			
		}
		
		@Override
	    protected void onPause() {
	        super.onPause();
	        // Both are null until onResume has run startLocationUpdate once.
	        if (locationManager != null && locationListener != null) {
	            locationManager.removeUpdates(locationListener);
	        }
	    }
		
		/**
		 * Refreshes the list and the shown customer so edits made on other screens appear, then
		 * rebuilds the action bar for the current pitch state and restarts location updates.
		 */
		@Override
	    protected void onResume() {
	        super.onResume();
	        customerDataList=sandiskDatabaseHandler.getCustomerDataList("", "");
	        
	        getDataOffline(Item);
	        getMatchProduct();        
	        isPitchAlreadyRunning = sharedPreferences.getBoolean("isPitchAlreadyRunning", false);
	        setCustomActionBar();
	        startLocationUpdate();
	      
	    }
		
		/**
		 * Shows a horizontal progress dialog that rises by 10 each second on locationHandler and,
		 * once progress reads 100, posts a final location read; it then dismisses the dialog.
		 */
		public void showProgress()
		{
			progressBar = new ProgressDialog(CustomerDetailsActivity.this);
		    progressBar.setMessage("Fetching the location");
		    progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		    progressBar.setCancelable(false);
		    progressBar.setMax(100);
		    progressBar.setProgress(0);
		    progressBar.show();
		    
		    new Thread(new Runnable() {
		        @Override
		        public void run() {
		            try {
		                while (true) {
		                    // Stops the loop if progress has gone past the maximum.
		                    if (progressBar.getProgress() > progressBar.getMax()) {
		                        return;
		                    }
		                    Thread.sleep(1000);
		                    locationHandler.post(new Runnable() {
		                        public void run() {

		                             progressBar.incrementProgressBy(10);
		                        }
		                    });

		                     // The posted increments run later on locationHandler's thread, so
		                     // this read may see progress one step behind the last post.
		                     if (progressBar.getProgress() == progressBar.getMax())
		                    {
		                        locationHandler.post(new Runnable() {

		                            public void run() {
		                           
		                            	 LatLng ll=getLastKnownLocation();
		                         		if(ll!=null){
		                                 latitude = ll.latitude;
		                                 longitude = ll.longitude;
		                                 editsharedPreferences.putString("longitude", "" + String.valueOf(longitude));
		                                 editsharedPreferences.putString("latitude", "" + String.valueOf(latitude));
		                                 editsharedPreferences.commit();	
		                         		}
		                         		// Falls back to MyLocation only when no fix has been
		                         		// stored at all.
		                         		if(latitude == null && longitude == null)
		                         		{
		                         			MyLocation myLocation = new MyLocation();
		                         	        myLocation.getLocation(getApplicationContext(), locationResult);
		                         		}
		                         		
		                         		System.out.println("run>>longitude: " + String.valueOf(longitude));
		                         		System.out.println("run>>latitude: " + String.valueOf(latitude));
		                                 
		                            }
		                        });

		                        break;
		                    }
		                }
		                // The progress bar is created before this thread starts, so it is never
		                // null here.
		                progressBar.dismiss();
		            }
		            catch (Exception e) {
		                e.printStackTrace();
		            }
		        }
		    }).start();
		}
		  
	  @Override
		public boolean onOptionsItemSelected(MenuItem item) {

			boolean ret = true;

			int itemId = item.getItemId();
			switch(itemId){

			// The home (up) button uses the same parent navigation as back; other items go to the
			// default handling.
			case android.R.id.home:
				NavUtils.navigateUpFromSameTask(this);
				break;
				default: ret = super.onOptionsItemSelected(item);
			}
			return ret;
		}
}
