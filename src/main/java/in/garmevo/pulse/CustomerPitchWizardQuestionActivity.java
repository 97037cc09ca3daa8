/*
 * Shows one customer and a product question, and lets the user start and end a pitch for that
 * product. Start records a new guid, start time and coordinates in the database and preferences,
 * then opens ProductDetailsActivity. End stamps the end time on the same guid's row and opens the
 * pending submission form. The location listener, the progress poll and the MyLocation callback
 * each write into the shared static latitude and longitude and the preference copies that both
 * ends of the pitch read. onCreate must bind the views through titleSetUp before the buttons get
 * their listeners.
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
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.maps.model.LatLng;

import in.garmevo.pulse.POJO.CustomerListBean;
import in.garmevo.pulse.POJO.StartPitchBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.util.GarmevoUtil;
import in.garmevo.pulse.util.GoogleAnalyticsApplication;
import in.garmevo.pulse.util.MyLocation;
import in.garmevo.pulseapp.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Pitch state lives in static fields, so it is shared by every instance of this screen and
 * outlives a recreated activity. The running flag, guid, times and coordinates are also kept in
 * the "garmevo_login_check" preferences.
 */
public class CustomerPitchWizardQuestionActivity extends Activity implements View.OnClickListener {
	TextView CustomerName,CustomerAddress1,CustomerAddress2,questionId;
	Button startPitchButton, endPitchButton;
	FacesDatabaseHandler sandiskDatabaseHandler;
	Typeface tfBlack, tfNormal, tfBold, tfBoldItalic;
	private static String clickedLayerId, clickedProcedureId;
	private static String layerName;
	private static String pid;
	private String question = "";
	private static String customerId;
	private static String contactPersonId = "0";
	private static String targetedNid;
	private static String targetedProductName;
	/**
	 * Set from the "guid" preference when the End button is pressed, and kept after the preference
	 * is blanked so the form still receives it.
	 */
	private static String guid;
	/**
	 * Set by storeDataLocally and read right after by onClickStartOpenTheProduct, so Start must
	 * record before it navigates.
	 */
	private static String startTime;
	private static String endTime;
	List<StartPitchBean> startPitchData;
	private String isGenWork = "";
	private String isPulseOne = "";
	Intent intent;
	private static String cookie;
	Bitmap bitmap;
	static SharedPreferences sharedPreferences;
	SharedPreferences.Editor editsharedPreferences;
	/**
	 * Static, so setCustomActionBar reads whatever value was last loaded or set by any instance,
	 * not only this one.
	 */
	private static Boolean isPitchAlreadyRunning;
	Tracker t;
	/**
	 * Boxed Doubles that stay null until a fix arrives. onResume uses null to decide whether to
	 * poll, and String.valueOf turns a null into the text "null" in the saved bean and
	 * preferences.
	 */
	private static Double latitude, longitude;
	LocationManager locationManager;
	LocationListener locationListener;
	TextView customerCategoryType;
	ProgressDialog progressBar;
	Handler locationHandler;
	ActionBar actionBar;
	
	/**
	 * Assigned in onCreate, which always runs before onResume reads it.
	 */
	LocationManager lm;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.customer_pitch_wizard_question);
		// The action bar must be held here before setCustomActionBar at the end of this block
		// installs its custom view on it.
		actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(true);
		locationHandler = new Handler();
		isGenWork = getResources().getString(R.string.isGenWork);
		isPulseOne = getResources().getString(R.string.isPulseOne);
		t = ((GoogleAnalyticsApplication) getApplication()).getTracker(
				GoogleAnalyticsApplication.TrackerName.APP_TRACKER);
		sandiskDatabaseHandler = new FacesDatabaseHandler(this);
		myLocation = new MyLocation();
		sharedPreferences = getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
		editsharedPreferences = sharedPreferences.edit();
		isPitchAlreadyRunning = sharedPreferences.getBoolean(
				"isPitchAlreadyRunning", false);
		cookie = sharedPreferences.getString("Cookie", "");
		// Runs after the stored running flag is loaded, so the blinking pitch icon matches the
		// saved state when the screen opens.
		setCustomActionBar();
		// Get the location manager
		 lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		 // The listener is registered only when both GPS and network are on; otherwise the
		 // settings dialog appears, and its one button leaves this screen.
		 if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER) && lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			 startLocationUpdate();
				
				
		    } else {
		    	GarmevoUtil.showAppToast(this, "Please enable the location services before start the pitch");
		    	getGpsAlertDialog();
		        
		    }
		// A local MyLocation, apart from the field set above; its result comes back through
		// locationResult, which fills the same coordinates.
		MyLocation myLocation = new MyLocation();
		myLocation.getLocation(getApplicationContext(), locationResult);
       runOnUiThread(new Runnable(){
    	   public void run() {
    	        
    		   final Thread lTimer = new Thread() {
    	            public void run () {
    	                int lTimer =0;
    	                    
    	                    while (lTimer<10000){
    	                        try {
    	                            sleep(10);
    	                            lTimer+=100;
    	                        } catch(InterruptedException e) {
    	                            e.printStackTrace();
    	                            break;
    	                        }
    	                    }
    	            }
    	        };
    	        
    	        lTimer.start();
    	    }
    	
       });
		
		startPitchData = new ArrayList<StartPitchBean>();
		isPitchAlreadyRunning = sharedPreferences.getBoolean(
				"isPitchAlreadyRunning", false);
		intent = getIntent();
		pid = intent.getStringExtra("pid");
		// Must be read before titleSetUp, which loads the question text by this nid.
		targetedNid = intent.getStringExtra("nid");
		// Binds the buttons; the listener calls below need them non-null.
		titleSetUp();
		// A pitch left running shows End in place of Start, so the user can only finish it.
		if (isPitchAlreadyRunning) {
			
			startPitchButton.setVisibility(View.INVISIBLE);
			endPitchButton.setVisibility(View.VISIBLE);
			
			
		}
		startPitchButton.setOnClickListener(this);
		endPitchButton.setOnClickListener(this);

	}
		
		/**
		 * The Setting button opens the system location settings and finishes this activity, so the
		 * user comes back to a fresh screen once location is on.
		 */
		private void getGpsAlertDialog() {
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setMessage("Unable to fetch your location. Please enable location access.").setTitle("Warning").setPositiveButton("Setting", new DialogInterface.OnClickListener(){
			    public void onClick(DialogInterface dialog, int which) {
			         Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			            startActivity(intent);
			            finish();

			    }
			  });
			AlertDialog alertDialog = alert.create();
			alertDialog.show();
		 	
		}
		private void titleSetUp() {
			CustomerName = (TextView) findViewById(R.id.CustomerName);
			CustomerAddress1 = (TextView) findViewById(R.id.CustomerAddress1);
			CustomerAddress2 = (TextView) findViewById(R.id.CustomerAddress2);
			
			startPitchButton = (Button) findViewById(R.id.startPitchButton);
			endPitchButton = (Button) findViewById(R.id.endPitchButton);
			questionId = (TextView) findViewById(R.id.questionText);
			tfNormal = Typeface.createFromAsset(getAssets(),
					"fonts/Roboto-Light.ttf");
			
			tfBlack = Typeface.createFromAsset(getAssets(),
					"fonts/gotham-black-webfont.ttf");
			tfBold = Typeface.createFromAsset(getAssets(),
					"fonts/Roboto-Regular.ttf");
			tfBoldItalic = Typeface.createFromAsset(getAssets(),
					"fonts/Helvetica-Light-Italic.ttf");
			CustomerName.setTypeface(tfNormal);
			CustomerAddress1.setTypeface(tfNormal);
			CustomerAddress2.setTypeface(tfNormal);
			questionId.setTypeface(tfNormal);
			intent = getIntent();
			// Each returned row writes the same views from the intent extras, so the loop's row
			// count doesn't change the header; with no rows, name and addresses are left unset. In
			// GenWork mode the first address line shows the customer type; in PulseOne mode it
			// shows the first row's contact person, or is hidden.
			List<CustomerListBean> selectQueryDataCustomer =  sandiskDatabaseHandler.getCustomerDataList(intent.getStringExtra("cid"), "");
			for(CustomerListBean customerListBean:selectQueryDataCustomer){
				if(isGenWork.equals("yes")){
					CustomerAddress1.setText(intent.getStringExtra("customer_type"));
				} else if(isPulseOne.equals("yes")){
					// Both a null and the literal text "null" count as no contact person.
					if(selectQueryDataCustomer.get(0).getContactPersonName()!=null && !selectQueryDataCustomer.get(0).getContactPersonName().equals("null")){
					CustomerAddress1.setVisibility(View.VISIBLE);
					CustomerAddress1.setText(selectQueryDataCustomer.get(0).getContactPersonName());
					} else {
						CustomerAddress1.setVisibility(View.GONE);
					}
				} 
				CustomerName.setText(intent.getStringExtra("customer_name"));
				CustomerAddress2.setText(intent.getStringExtra("address_data"));
				
			}
			// Kept as a string here; storeDataLocally parses it to an int for the pitch bean.
			customerId =intent.getStringExtra("cid");
			System.out.println("target nid>>" + targetedNid);
			question =  sandiskDatabaseHandler.getCustomerProductQuestionByNid(targetedNid);
			questionId.setText(question);
			
		}

		@Override
		public void onClick(View v) {
			// Only the two pitch buttons reach this; both first need the product present locally.
			if (v instanceof Button) {
				
				if (getDataOffline(targetedNid)) {
					if (v.getId() == R.id.startPitchButton) {
						// Records the pitch first, since the navigation below passes on the start
						// time that this sets.
						storeDataLocally();
						endPitchButton.setVisibility(View.VISIBLE);
						startPitchButton.setVisibility(View.INVISIBLE);
						
						onClickStartOpenTheProduct();
						
					} else if (v.getId() == R.id.endPitchButton) {
						
						editsharedPreferences.putBoolean(
								"isPitchAlreadyRunning", false).commit();
						// The guid is read before it is blanked below, so the end time lands on
						// the started pitch's row and the form still gets the guid.
						guid = sharedPreferences.getString("guid", "");
						endTime = ToastUserMessage.getUnixTime();
						sandiskDatabaseHandler.updatePitchStartData(guid,
								endTime);
						editsharedPreferences.putString("guid", "").commit();
						endPitchButton.setVisibility(View.INVISIBLE);
						startPitchButton.setVisibility(View.VISIBLE);
						// Cleared before the action bar is rebuilt, so the blinking icon is
						// hidden.
						isPitchAlreadyRunning = false;
						setCustomActionBar();
						
						openPendingSubmissionForm();
						
					}
				} else {
					AlertDialog.Builder alertDialog = new AlertDialog.Builder( this, AlertDialog.THEME_TRADITIONAL);
					alertDialog.setTitle("");
					alertDialog.setMessage("Please connect to Wi-Fi or Mobile Data for first time data download");
						alertDialog.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										dialog.cancel();
									}
								});
						alertDialog.show();
					}

			}
		}
		
		// Requests location updates from the network provider, or from GPS when the network provider is off
		private void startLocationUpdate() {
			locationManager = (LocationManager) this
					.getSystemService(Context.LOCATION_SERVICE);
			locationListener = new LocationListener() {

				@Override
				public void onStatusChanged(String provider, int status,
						Bundle extras) {
				}

				@Override
				public void onProviderEnabled(String provider) {
				}

				@Override
				public void onProviderDisabled(String provider) {
				}

				@SuppressWarnings("deprecation")
				@Override
				public void onLocationChanged(Location location) {
					// Reads the last known fix first and then, if the callback delivered one,
					// overwrites it, so the delivered location wins when both exist.
					LatLng ll = getLastKnownLocation();
					if (ll != null) {
						latitude = ll.latitude;
						longitude = ll.longitude;
						editsharedPreferences.putString("longitude", "" + String.valueOf(longitude));
						editsharedPreferences.putString("latitude", "" + String.valueOf(latitude));
						editsharedPreferences.commit();
					}

					if (location != null) {
						latitude = location.getLatitude();
						longitude = location.getLongitude();
						editsharedPreferences.putString("longitude", "" + String.valueOf(longitude));
						editsharedPreferences.putString("latitude", "" + String.valueOf(latitude));
						editsharedPreferences.commit();
					}

				}
			};

			if (locationManager != null && locationListener != null) {
				// These flags are also read by getLastKnownLocation; until this runs both stay
				// false and that method returns null.
				isGPSEnabled = locationManager
						.isProviderEnabled(LocationManager.GPS_PROVIDER);
				network_enabled = locationManager
						.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
				if (network_enabled) {
					// Network is preferred over GPS; a 1000 ms interval with 0 m distance asks for
					// updates about every second even when the device does not move.
					locationManager.requestLocationUpdates(
							LocationManager.NETWORK_PROVIDER, 1000, 0,
							locationListener);
				} else if (isGPSEnabled) {
					locationManager.requestLocationUpdates(
							LocationManager.GPS_PROVIDER, 1000, 0,
							locationListener);
				}
			}
		}
		/**
		 * Shows a non-cancelable bar that fills by 10 each second on the main thread through
		 * locationHandler, then takes one location reading. From 0 to the max of 100 takes ten
		 * steps, so about ten seconds.
		 */
		public void showProgress() {

	    	progressBar = new ProgressDialog(this);
	    	progressBar.setMessage("Fetching the location");
	        progressBar.setProgressStyle(android.app.ProgressDialog.STYLE_HORIZONTAL);
	        progressBar.setCancelable(false);
	        progressBar.setMax(100);
	        progressBar.setProgress(0);
	        progressBar.show();
	        new Thread(new Runnable() {
	                public void run() {
	                    try {
	                        while (progressBar.getProgress() <= progressBar.getMax()) {
	                            Thread.sleep(1000);
	                            locationHandler.post(new Runnable() {
	                                public void run() {
	                                    progressBar.incrementProgressBy(10);
	                                    
	                                }
	                            });
	                            // The check runs on the worker thread right after posting, so it
	                            // may see the value from before the queued increment has run.
	                            if (progressBar.getProgress() == progressBar.getMax()) {
	                            	locationHandler.post(new Runnable() {
	                            		public void run() {
	                            	LatLng ll = getLastKnownLocation();
	    							if (ll != null) {
	    								latitude = ll.latitude;
	    								longitude = ll.longitude;
	    								editsharedPreferences.putString("longitude",
	    										"" + String.valueOf(longitude));
	    								editsharedPreferences.putString("latitude",
	    										"" + String.valueOf(latitude));
	    								editsharedPreferences.commit();
	    							}
	    							// Only when no coordinate has arrived from any source does it
	    							// fall back to a MyLocation request.
	    							if(latitude==null && longitude == null){
	    								MyLocation myLocation = new MyLocation();
	    								myLocation.getLocation(getApplicationContext(), locationResult);
	    							}
	    							System.out.println("run>>longitude: "+String.valueOf(longitude));
	    							System.out.println("run>>latitude: "+String.valueOf(latitude));

	                            	}
	                            	});
	                            	progressBar.dismiss();
	                            	break;
	                        }
	                    } 
	                        } catch (Exception ex) {
	                        ex.printStackTrace();
	                        
	                    }
	                }
	            }).start();
	    }
	    /**
	     * Both false until startLocationUpdate runs.
	     */
	    boolean isGPSEnabled = false;
	    boolean network_enabled = false;
	    MyLocation myLocation;
	    /**
	     * Runs when MyLocation reports a fix; a null location throws inside the try and is sent to
	     * analytics as a non-fatal exception.
	     */
	    public MyLocation.LocationResult locationResult = new MyLocation.LocationResult() {
	        @Override
	        public void gotLocation(Location location) {
	            try {
	            	longitude = location.getLongitude();
	            	latitude = location.getLatitude();
	            	editsharedPreferences.putString("longitude", "" + String.valueOf(longitude));
					editsharedPreferences.putString("latitude", "" + String.valueOf(latitude));
					editsharedPreferences.commit();
	            }

	            catch(Exception ex)
	            {
	                ex.printStackTrace();
	                t.send(new HitBuilders.ExceptionBuilder().setDescription(
	                        new StandardExceptionParser(getApplicationContext(), null).getDescription(
	                                Thread.currentThread().getName(), ex)).setFatal(false).build());
	            }
	        }
	    };
	    
	    private LatLng getLastKnownLocation() {
			LocationManager lm = (LocationManager) this
					.getSystemService(Context.LOCATION_SERVICE);
			Criteria criteria = new Criteria();
			criteria.setAccuracy(Criteria.ACCURACY_FINE);
			// The best enabled provider is only checked for presence; null means none is enabled,
			// which yields null. The reading itself comes from network or GPS by the flags below.
			String provider = lm.getBestProvider(criteria, true);
			if (provider == null) {
				return null;
			}
			Location location = null;
			if (network_enabled) {
				location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			} else if (isGPSEnabled) {
				location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			}
			return location == null ? null : new LatLng(location.getLatitude(),
					location.getLongitude());
					
		}
		private void onClickStartOpenTheProduct() {
			try {
				// A null result throws at trim and falls into the catch, which shows the download
				// toast; an empty result shows the connect dialog instead.
				String tid = sandiskDatabaseHandler.getProductNodeCategoryTIDS(targetedNid).trim();
				if (tid != null && !tid.isEmpty()) {
					editsharedPreferences.putString("cid", customerId)
							.commit();
					String productCategoryName = sandiskDatabaseHandler.getProductNodeCategoryNameByTID(tid);
					File folderDir = new File(getExternalFilesDir("Sandisk"),
							"/images");
					// decodeFile returns null when no image is stored under this nid, and the
					// compress call then throws into the same catch.
					Bitmap bitmap = BitmapFactory.decodeFile(folderDir + "/"
							+ targetedNid);
					ByteArrayOutputStream stream = new ByteArrayOutputStream();
					// JPEG at quality 60 keeps the bytes small enough for the intent extra.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
					byte[] byteImageArray = stream.toByteArray();
					Intent it = new Intent(this,
							ProductDetailsActivity.class);
					it.putExtra("Cookie", cookie);
					it.putExtra("nid", targetedNid);
					editsharedPreferences.putString("nid", targetedNid)
							.commit();
					// targetedProductName was filled by getDataOffline during the same click.
					it.putExtra("product_name", targetedProductName);
					it.putExtra("start_time", startTime);
					// Stored so the static form builder can read the start time back from
					// preferences alone.
					editsharedPreferences.putString("start_time", startTime)
							.commit();
					editsharedPreferences.putString("cid", customerId)
							.commit();
					it.putExtra("customer_name",
							intent.getStringExtra("customer_name"));
					it.putExtra("customer_type",
							intent.getStringExtra("customer_type"));
					it.putExtra("contact_person_name",
							intent.getStringExtra("contact_person_name"));
					it.putExtra("address_data",
							intent.getStringExtra("address_data"));
					it.putExtra("value", 2);
					it.putExtra("product_category_type", productCategoryName);
					it.putExtra("image_bitmap", byteImageArray);
					it.putExtra("isFromList", false);
					startActivity(it);
					overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				} else {
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(
							this, AlertDialog.THEME_TRADITIONAL);
					alertDialog.setTitle("");
					alertDialog
							.setMessage("Please connect to Wi-Fi or Mobile Data for first time data download");
					alertDialog.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.cancel();
								}
							});
					alertDialog.show();
				}
			} catch (Exception e) {
				e.printStackTrace();
				GarmevoUtil.showAppToast(this ,"Please download the project first");
			}
		}
		
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			// Every menu item, home-up included, acts as back with the same slide-out animation.
			super.onBackPressed();
			overridePendingTransition(R.anim.right_in_details, R.anim.right_out_left_in_details);
			return true;
		}
		
		@Override
		public void onBackPressed() {
			super.onBackPressed();
			overridePendingTransition(R.anim.right_in_details, R.anim.right_out_left_in_details);
		}

		/**
		 * Returns true only when a non-empty product name exists for the nid. It reads the
		 * targetedNid field rather than its parameter; onClick passes that same field. A null name
		 * throws, which is reported to analytics and returns false. It also fills
		 * targetedProductName and the bitmap field as side effects.
		 */
		private Boolean getDataOffline(String nid) {
			Boolean isDownloaded = false;
			try {
				
				targetedProductName = sandiskDatabaseHandler.getProductNodeNameByNid(targetedNid);

				if (targetedProductName.isEmpty()) {
					return isDownloaded;
				} else {
					File folderDir = new File(
							getExternalFilesDir("Sandisk"), "/images");
					bitmap = BitmapFactory.decodeFile(folderDir + "/"
							+ targetedNid);
					isDownloaded = true;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				t.send(new HitBuilders.ExceptionBuilder()
						.setDescription(
								new StandardExceptionParser(
										getApplicationContext(), null)
										.getDescription(
												Thread.currentThread()
														.getName(), ex))
						.setFatal(false).build());
			}
			return isDownloaded;
		}

		private void storeDataLocally() {
			// The preference defaults to an empty string, and the parse below throws
			// NumberFormatException on that, as on any non-numeric nid or customer id.
			String uid = sharedPreferences.getString("uid", "");
			// The guid is committed first and read back when the bean is built, so the database
			// row and the preference share one guid.
			editsharedPreferences.putString("guid", ToastUserMessage.getGUID()).commit();
			startTime = ToastUserMessage.getUnixTime();
			// Mark the pitch as running
			editsharedPreferences.putBoolean("isPitchAlreadyRunning", true)
					.commit();
			editsharedPreferences.putString("start_time", startTime).commit();
			StartPitchBean startPitchBean = new StartPitchBean();
			startPitchBean.setPitchId(Integer.parseInt(targetedNid));
			startPitchBean.setCustomerId(Integer.parseInt(customerId));
			startPitchBean.setLatitude(String.valueOf(latitude));
			startPitchBean.setLongitude(String.valueOf(longitude));
			startPitchBean.setStartTime(startTime);
			startPitchBean.setGuid(sharedPreferences.getString("guid", ""));
			startPitchBean.setCreatedBy(Integer.parseInt(uid));
			// Cleared so each start inserts exactly one row.
			startPitchData.clear();
			startPitchData.add(startPitchBean);
			sandiskDatabaseHandler.insertPitchStartData(startPitchData);
			storeDataInPreferencesIfPitchHasAlreadyBeenStarted();
		
		}
		/**
		 * Saves the customer details and coordinates so openPendingPitchSubmissionForm can rebuild
		 * the form from preferences alone. The "pid" key is written blank; the static builder
		 * takes its pid from the "nid" key instead.
		 */
		private void storeDataInPreferencesIfPitchHasAlreadyBeenStarted() {
			editsharedPreferences.putString("customer_name",
					intent.getStringExtra("customer_name"));
			editsharedPreferences.putString("customer_type",
					intent.getStringExtra("customer_type"));
			editsharedPreferences.putString("address_data",
					intent.getStringExtra("address_data"));
			editsharedPreferences.putString("cid",
					intent.getStringExtra("cid"));
			editsharedPreferences.putString("pid",
					"");
			editsharedPreferences.putString("targeted_nid",
					targetedNid);
			editsharedPreferences.putString("latitude",String.valueOf(latitude) );
			editsharedPreferences.putString("longitude", String.valueOf(longitude));
			editsharedPreferences.commit();
		}


		
		/**
		 * Builds the form from this screen's intent and fields; the cid and start time come from
		 * preferences written at start, with "0" as the cid default.
		 */
		private void openPendingSubmissionForm() {
			Intent it = new Intent(this,CustomerPendingSubmissionFormActivity.class);
			it.putExtra("customer_name", intent.getStringExtra("customer_name"));
			it.putExtra("customer_type", intent.getStringExtra("customer_type"));
			it.putExtra("address_data",
					intent.getStringExtra("address_data"));
			it.putExtra("pid", targetedNid);
			it.putExtra("cid", sharedPreferences.getString("cid", "0"));
			it.putExtra("latitude", String.valueOf(latitude));
			it.putExtra("longitude", String.valueOf(longitude));
			it.putExtra("pitch_end_time", endTime);
			it.putExtra("guid", guid);
			it.putExtra("pitch_created_by", sharedPreferences.getString("uid", ""));
			it.putExtra("pitch_start_time", sharedPreferences.getString("start_time", ""));
			startActivity(it);
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			
		}

		@Override
		protected void onResume() {
			super.onResume();
			// Both flags are read fresh from preferences; the local running flag here hides the
			// static field.
			Boolean isClickedOnDetailingDocument = sharedPreferences.getBoolean("isDetailingDocumentClicked", false);
			Boolean isPitchAlreadyRunning = sharedPreferences.getBoolean("isPitchAlreadyRunning", false);
			if(isClickedOnDetailingDocument && isPitchAlreadyRunning){
				// Time on the detailing document is recorded against the running pitch's guid; a
				// missing document id goes as "0".
				sandiskDatabaseHandler.updatePitchTrackerDetailData(
						sharedPreferences.getString("guid", ""),
						String.valueOf(sharedPreferences.getInt(
								"pitchDetailingDocumentFid", 0)),
						ToastUserMessage.getUnixTime());
			}
			invalidateOptionsMenu();
			
	        // Polls for location only when both providers are on and no latitude has arrived yet,
	        // so returning to a screen that already has a fix shows no dialog.
	        if ( lm.isProviderEnabled(LocationManager.GPS_PROVIDER) &&  lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
	        	if(latitude==null){
	        		showProgress();
	        	}
	        }
			
		}
		
		@Override
		protected void onDestroy() {
			// The listener exists only if both providers were on in onCreate, hence the null
			// guard.
			if (locationManager != null && locationListener != null) {
				locationManager.removeUpdates(locationListener);
			}
			super.onDestroy();
		}
		
		public void setCustomActionBar() {
			LayoutInflater mInflater = LayoutInflater.from(this);
			// A fresh custom view is inflated on each call, so calling again after a state change
			// replaces the icon's visibility and click handler.
			View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);
			TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.title_text);
			Animation animation = new AlphaAnimation((float) 1.0, 0); // Change alpha from fully visible to invisible
			animation.setDuration(1000); // duration - one second
			animation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
			animation.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
			animation.setRepeatMode(Animation.REVERSE); // Reverse animation at the end so the image will fade back in
			ImageView img = (ImageView) mCustomView.findViewById(R.id.imageView1); // find the image
			img.startAnimation(animation);
			// The blinking icon shows only while a pitch runs; tapping it asks for confirmation
			// before ending.
			if(isPitchAlreadyRunning){
				img.setVisibility(View.VISIBLE);
				img.setOnClickListener(new View.OnClickListener() {
					 public void onClick(View arg0) {
						
							AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
									CustomerPitchWizardQuestionActivity.this, AlertDialog.THEME_HOLO_LIGHT);
							alertDialogBuilder.setMessage("Do you want to end the pitch?");
							View layout1 = View.inflate(CustomerPitchWizardQuestionActivity.this, R.layout.custom_pitch_confirm, null);

							final Button yesButton = (Button) layout1.findViewById(R.id.bYes);
							final Button noButton = (Button) layout1.findViewById(R.id.bNo);
							alertDialogBuilder.setView(layout1);
							// Not cancelable, so only Yes or No can close the dialog.
							alertDialogBuilder.setCancelable(false);
							final AlertDialog alertDailog = alertDialogBuilder.create();

							alertDailog.show();
							yesButton.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									alertDailog.cancel();
									// Yes clears the running flag and stores "end_time", which
									// openPendingPitchSubmissionForm reads back and writes to the
									// pitch row.
									editsharedPreferences.putBoolean(
											"isPitchAlreadyRunning", false).commit();
									endTime = ToastUserMessage.getUnixTime();
									editsharedPreferences.putString(
											"end_time", endTime).commit();
									openPendingPitchSubmissionForm(CustomerPitchWizardQuestionActivity.this);
									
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
			mTitleTextView.setText("CUSTOMER SEARCH");
			actionBar.setCustomView(mCustomView);
			actionBar.setDisplayShowCustomEnabled(true);
		}
		
     /**
      * This is static so any Context can open the form. Every value comes from the
      * "garmevo_login_check" preferences (mode 0, private), with "0" as the default for cid and
      * coordinates.
      */
     public static void openPendingPitchSubmissionForm(Context c) {
	         	Intent it = new Intent(c,CustomerPendingSubmissionFormActivity.class);
				SharedPreferences sharedPreferences = c.getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
				it.putExtra("customer_name", sharedPreferences.getString("customer_name", ""));
				it.putExtra("customer_type", sharedPreferences.getString("customer_type", ""));
				it.putExtra("contact_person_name", sharedPreferences.getString("contact_person_name", ""));
				it.putExtra("address_data", sharedPreferences.getString("address_data", ""));
				// The pid is taken from the "nid" key written when the product screen opened, not
				// from the "pid" key.
				it.putExtra("pid", sharedPreferences.getString("nid", ""));
				it.putExtra("cid", sharedPreferences.getString("cid", "0"));
				it.putExtra("latitude", String.valueOf(sharedPreferences.getString("latitude", "0")));
				it.putExtra("longitude", String.valueOf(sharedPreferences.getString("longitude", "0")));
				// Every end-pitch handler stores "end_time"; the pitch header takes it too, as the End
				// button's updatePitchStartData does, for a reopening from Pending Submissions.
				new FacesDatabaseHandler(c).updatePitchStartData(sharedPreferences.getString("guid", ""), sharedPreferences.getString("end_time", "0"));
				it.putExtra("pitch_end_time", sharedPreferences.getString("end_time", "0"));
				it.putExtra("guid", sharedPreferences.getString("guid", ""));
				it.putExtra("pitch_created_by", sharedPreferences.getString("uid", ""));
				it.putExtra("pitch_start_time", sharedPreferences.getString("start_time", ""));
				// No pitch runs now: as after the End button, Pending Submissions lists this one.
				sharedPreferences.edit().putString("guid", "").commit();
				c.startActivity(it);
			}
		}
