/*
 * Shows one salesperson's attendance detail screen: day counts for the current month, their
 * retailer, city and phone, and, when the launching status is "Start", a map marker at the passed
 * coordinates. onCreate reads login values from shared preferences, queries the local database for
 * the month's counts and the person's rows, and fills the views from the intent extras, with
 * database rows as the fallback. A background task saves the person's photo to external storage
 * under the gid name, and setUpMap's map-loaded callback later decodes that file into a custom
 * marker through createDrawableFromView. The two date helpers turn day-month-year strings into
 * epoch seconds for the database query range.
 */
package in.garmevo.pulse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import in.garmevo.pulse.POJO.SalesPersonDetailsBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.imagedownload.ImageDownloader;
import in.garmevo.pulse.imagedownload.ImageLoader;
import in.garmevo.pulse.util.GarmevoUtil;
import in.garmevo.pulseapp.R;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public class ManagerAttendanceDateRangeDetailActivity extends AppCompatActivity{

	/**
	 * Login values shared by every instance, set in onCreate; cookie and token are later sent with
	 * the photo download.
	 */
	private static String uid, cookie, token, rank;
	protected static SharedPreferences sharedPreferences;
	public static SharedPreferences.Editor editsharedPreferences;
	private GoogleMap googleMap;
	SupportMapFragment mSupportMapFragment;
	FrameLayout frameLayout;
	RelativeLayout detailsLayout;
	/**
	 * Parsed from the "latitude" and "longitude" extras and 0 when either is absent; read only
	 * when the map finishes loading, not when setUpMap is called.
	 */
	double latitude,longitude;
	LatLng latLng;
	ImageLoader imageLoader;
	String imagePath;
	TextView customerName,customerNumber,customerAddress,cusType,statusText,
			notSubmittedText,presentText,leaveText,weekOffText;
	ImageView backimg,statusImg;
	Intent intent;
	FacesDatabaseHandler sandiskDatabaseHandler;
	String contactnumber;
	CoordinatorLayout callButton;
	Bitmap bitmap;
	List<SalesPersonDetailsBean> listBeans;
	/**
	 * Person name mapped to status keys ("Start", "Week Off", "Leave") and their day counts for
	 * the queried range.
	 */
	HashMap<String, HashMap<String, Integer>> listbean;
	String dateToIndex;
    Geocoder geocoder;
    Typeface tfLight,tfNormal,tfRegular;
	private LocationManager locManager;
	private boolean network_enable;
	private boolean gps_enable = false;
	Handler handler;
    NetworkInfo networkInfo;
    ConnectivityManager connectivityManager;
    Location location;
	/**
	 * Id of the last database row matching the name; it names the downloaded photo file, and stays
	 * 0 when the intent already carries retailer and city.
	 */
	int gid=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.date_range_attendence_details_activity);

		intent = getIntent();
		sandiskDatabaseHandler = new FacesDatabaseHandler(this);
		sharedPreferences = this.getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
		editsharedPreferences = sharedPreferences.edit();
		uid = sharedPreferences.getString("uid", "");
		cookie = sharedPreferences.getString("Cookie", "");
		token = sharedPreferences.getString("token", "");
		final String density =sharedPreferences.getString("Density", "0");
		tfNormal = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
		tfRegular = Typeface.createFromAsset(getAssets(), "fonts/Helvetica-Regular.ttf");
		tfLight = Typeface.createFromAsset(getAssets(), "fonts/helvetica-normal.ttf");
		mSupportMapFragment = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map));
		File folderDir = new File(getExternalFilesDir("User"), "/Attendance");
		imageLoader = new ImageLoader(this,folderDir.getPath());
		// The map-loaded callback is registered here, before the extras are read, which works only
		// because it reads latitude, longitude and gid later, when the map has loaded.
		setUpMap();
		frameLayout = (FrameLayout) findViewById(R.id.frame_layout);
		detailsLayout = (RelativeLayout) findViewById(R.id.details);
		statusImg=(ImageView)findViewById(R.id.statusimg);
		statusText=(TextView)findViewById(R.id.statusText);
		backimg=(ImageView)findViewById(R.id.back_img);
		cusType = (TextView) findViewById(R.id.cusType);
		customerName = (TextView)findViewById(R.id.customerName);
		callButton = (CoordinatorLayout) findViewById(R.id.callButton);
		customerNumber = (TextView)findViewById(R.id.customerNumber);
		customerAddress = (TextView)findViewById(R.id.customerAddress);
		presentText = (TextView) findViewById(R.id.todayPresent);
		leaveText = (TextView) findViewById(R.id.todayLeave);
		weekOffText = (TextView) findViewById(R.id.todayWeekOff);
		notSubmittedText = (TextView) findViewById(R.id.todayNoSubmitted);
		customerName.setTypeface(tfRegular);
		statusText.setTypeface(tfNormal);
		presentText.setTypeface(tfNormal);
		leaveText.setTypeface(tfNormal);
		weekOffText.setTypeface(tfNormal);
		notSubmittedText.setTypeface(tfNormal);

		SimpleDateFormat dateformet = new SimpleDateFormat("dd-MM-yyy");
		Calendar c = Calendar.getInstance();
		Calendar cal = Calendar.getInstance();
		// c moves to the first of the current month while cal stays at now, so the query below
		// spans this month up to today.
		c.set(Calendar.DAY_OF_MONTH, 1);
		getUnixTimeFromDate(dateformet.format(c.getTime()));
		dateformet.format(c.getTime());
		// attendance counts from the first of this month up to today
		listbean = sandiskDatabaseHandler.retrieveManagerAttendanceReportByDate(
				getUnixTimeFromDate(dateformet.format(c.getTime())),
				getUnixTimeFromDateConverter(dateformet.format(cal.getTime())));
		listBeans = sandiskDatabaseHandler.retrieveSalesPersonDataByName(intent.getStringExtra("name"));
		// Null when the person has no attendance rows in the range, which selects the all-zero
		// branch below.
		HashMap<String, Integer> map = listbean.get(intent.getStringExtra("name"));
		DateFormat df = new SimpleDateFormat("dd");

		Calendar calobj = Calendar.getInstance();

		if(map!=null){
			try {
					presentText.setText("Present    - " + String.valueOf(map.get("Start")) + " days");
					weekOffText.setText("Week Off   - " + String.valueOf(map.get("Week Off")) + " days");
					leaveText.setText("On Leave   - " + String.valueOf(map.get("Leave")) + " days");
					// Not submitted is today's day of month minus the recorded days: on the 20th
					// with 12 present, 2 week off and 1 leave it shows 20 - 15 = 5; a missing key
					// unboxes null and lands in the NullPointerException catch.
					notSubmittedText.setText("Not submitted - " + (Integer.parseInt(df.format(calobj.getTime())) - (map.get("Start") + map.get("Week Off") + map.get("Leave"))) + " days");
			}catch (NumberFormatException nex){
				System.out.println("error"+nex.getMessage());
			}catch (NullPointerException ex){
				System.out.println("errorx"+ex.getMessage());
			}
		}else{
			presentText.setText("Present    - 0 days");
			leaveText.setText("On Leave   - 0 days");
			weekOffText.setText("Week Off   - 0 days");
			// With no data every day so far counts as not submitted, so on the 9th this shows 9
			// days.
			notSubmittedText.setText("Not submitted - " + (Integer.parseInt(df.format(calobj.getTime()))) + " days");
        }

		try {
            // A non-numeric extra throws NumberFormatException, caught below, which can leave
            // latitude parsed but longitude still 0.
            if (intent.getStringExtra("latitude") != null && intent.getStringExtra("longitude") != null) {
                latitude = Double.parseDouble(intent.getStringExtra("latitude"));
                longitude = Double.parseDouble(intent.getStringExtra("longitude"));
            } else {
                latitude = 0;
                longitude = 0;
            }
        }catch (RuntimeException nex){
			System.out.println("error"+nex.getMessage());
        }
        backimg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// First character of the name, upper-cased, serves as the avatar letter, so the "name"
		// extra must be non-empty.
		cusType.setText(intent.getStringExtra("name").substring(0, 1).toUpperCase());
		customerName.setText(intent.getStringExtra("name"));
		// Extras win when both are present; otherwise the loop overwrites the fields for each
		// matching row, so the last row's retailer, city, mobile and id remain.
		if(intent.getStringExtra("retailer")!=null&&intent.getStringExtra("city_name_name")!=null){
			customerNumber.setText(intent.getStringExtra("retailer").toString());
			customerAddress.setText(intent.getStringExtra("city_name_name").toString());
		}else{
			for(int i=0;i<listBeans.size();i++){
				customerNumber.setText(listBeans.get(i).getRspRetailer());
				customerAddress.setText(listBeans.get(i).getRspcity());
				contactnumber=listBeans.get(i).getRspMobile();
				gid=listBeans.get(i).getId();
			}
		}
		// The photo is downloaded off the UI thread and saved under a file named after gid. setUpMap
		// reads the marker image back from that same folder and name.
		final String userPicUrl = intent.getStringExtra("image_bitmap");
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				downloadUserProfileImages(String.valueOf(gid), userPicUrl, density);
				return null;
			}
		}.execute();
		callButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					String number = "";
					// Prefers the number passed in the intent and falls back to the mobile from
					// the database row; ACTION_CALL dials directly, so it needs the phone-call
					// permission, and any exception is swallowed.
					if(intent.getStringExtra("contact_person_mobile")!=null){
						number=intent.getStringExtra("contact_person_mobile");
					}else{
						number=contactnumber;
					}
					GarmevoUtil.showAppToast(ManagerAttendanceDateRangeDetailActivity.this,"Calling "+number);
					Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+number));
					startActivity(callIntent);
				}catch (Exception ex){
					ex.getMessage();
				}
			}
		});
		// The status extra picks the panel: only "Start" shows the map frame; "Leave" and "Week
		// Off" show their icons, and any other value falls to "Not submitted".
		if(intent.getStringExtra("status").equals("Start")){
			checkConnection();
			frameLayout.setVisibility(View.VISIBLE);
			statusText.setVisibility(View.GONE);
			statusImg.setVisibility(View.GONE);
		}else if(intent.getStringExtra("status").equals("Leave")){
			frameLayout.setVisibility(View.GONE);
			statusText.setVisibility(View.VISIBLE);
			statusImg.setVisibility(View.VISIBLE);
			statusText.setText("On Leave");
			statusText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.DarkGray));
			statusImg.setImageResource(R.drawable.ic_no_submission);

		}else if(intent.getStringExtra("status").equals("Week Off")){
			frameLayout.setVisibility(View.GONE);
			statusText.setText("Week Off");
			statusText.setVisibility(View.VISIBLE);
			statusImg.setVisibility(View.VISIBLE);
			statusText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.DarkGray));
			statusImg.setImageResource(R.drawable.ic_week_off);
		}else{
			statusText.setText("Not submitted");
			frameLayout.setVisibility(View.GONE);
			statusText.setVisibility(View.VISIBLE);
			statusImg.setVisibility(View.VISIBLE);
			statusText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.DarkGray));
			statusImg.setImageResource(R.drawable.ic_no_submission);
		}

	}

	/**
	 * Reads the active network and the GPS and network provider states; setUpMap is retried only
	 * when a connection is up and GPS is enabled, otherwise a toast is shown. Provider lookups
	 * that throw leave the flags at their previous values.
	 */
	protected void checkConnection() {
		connectivityManager = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		networkInfo = connectivityManager.getActiveNetworkInfo();
		locManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);

		try {
			gps_enable = locManager
					.isProviderEnabled(LocationManager.GPS_PROVIDER);
		} catch (Exception ex) {

		}
		try {

			network_enable = locManager
					.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		} catch (Exception ex) {

		}

		if (networkInfo != null
				&& networkInfo.isConnected()) {
			if (gps_enable == true) {
				setUpMap();
			}
		} else {
			Toast.makeText(this, "No Internet Connection.Please Check.",
					Toast.LENGTH_SHORT).show();

		}
	}
	/**
	 * Runs on the background thread; the uid argument is the gid string, so the bitmap is saved as
	 * Sandisk/Attendance/<gid> under external files.
	 */
	public void downloadUserProfileImages(String uid, String userPicUrl,String density){
		Bitmap userPicBitmap;
		userPicBitmap = ImageDownloader.getBitmapFromURLProduct(userPicUrl,
				cookie, token,density);
		String filename = uid;
		File folderDir = new File(getExternalFilesDir("Sandisk"), "/Attendance");
		StoreImagesInDevice sisd = new StoreImagesInDevice();
		sisd.saveExternalPrivateStorage(folderDir, filename, userPicBitmap);
	}
	/**
	 * Acquires the map only once: while googleMap is null, getMap is tried and a failure shows a
	 * toast and returns, so a later call from checkConnection can try again.
	 */
	private void setUpMap() {
		if (googleMap == null) {
			googleMap = mSupportMapFragment.getMap();
			if (googleMap == null) {
				Toast.makeText(getApplicationContext(),
						"Sorry! unable to create maps", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
				@Override
				public void onMapLoaded() {
					// Coordinates are read here at load time, so values parsed after setUpMap was
					// first called still take effect.
					LatLng loc = new LatLng(latitude,longitude);

					if (loc == null) {
						ToastUserMessage.message(getApplicationContext(),"Ünable to fetch location.");
					}

					// My-location is enabled only inside this callback; the two calls after the
					// callback registration turn it off right away, before the map has loaded.
					googleMap.setMyLocationEnabled(true);

					googleMap.moveCamera(CameraUpdateFactory
							.newLatLngZoom(loc, 14));
					LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
					View marker = inflater.inflate(R.layout.custom_marker_layout, null);
					File folderDir = new File(getExternalFilesDir("Sandisk"), "/Attendance");
					// Decodes the photo saved by downloadUserProfileImages; if the download has
					// not finished, decodeFile returns null and the marker is drawn without a
					// picture.
					Bitmap bitmap = BitmapFactory.decodeFile(folderDir+"/" + String.valueOf(gid));
					ImageView imageView = (ImageView) marker.findViewById(R.id.imgMarker);
					imageView.setImageBitmap(bitmap);
					googleMap.addMarker(new MarkerOptions().position(loc).title("Attendance location")
							.icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(ManagerAttendanceDateRangeDetailActivity.this, marker))));
				}
			});
			googleMap.getUiSettings().setMyLocationButtonEnabled(false);
			googleMap.setMyLocationEnabled(false);
		}
	}

    /**
     * Pads a one-digit day or month, e.g. "5" becomes "05", builds a yyyyMMddHHmmss string at
     * 00:00:00 GMT and returns seconds since the epoch; any split or parse error returns 0.
     */
    private static long getUnixTimeFromDate(String time) {
        final long a = 0;
        try {
            final String[] timespl = time.split("-");
            String Day = timespl[0];

            if (Day.length() == 1) {
                Day = "0" + timespl[0];
            }
            String Month = timespl[1];
            if (Month.length() == 1) {
                Month = "0" + timespl[1];
            }
            final String Year = timespl[2];
            final DateFormat dfm = new SimpleDateFormat("yyyyMMddHHmmss");
            dfm.setTimeZone(TimeZone.getTimeZone("GMT"));
            final long t = dfm.parse(Year + Month + Day + "000000").getTime();
            return (t / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return a / 1000;
    }

	/**
	 * Same parsing as getUnixTimeFromDate but fixed at 18:29:00 GMT of the given day, so it serves
	 * as the upper end of the query range; errors return 0.
	 */
	private static long getUnixTimeFromDateConverter(String time) {
		final long a = 0;
		try {
			final String[] timespl = time.split("-");
			String Day = timespl[0];

			if (Day.length() == 1) {
				Day = "0" + timespl[0];
			}
			String Month = timespl[1];
			if (Month.length() == 1) {
				Month = "0" + timespl[1];
			}
			final String Year = timespl[2];
			final DateFormat dfm = new SimpleDateFormat("yyyyMMddHHmmss");
			dfm.setTimeZone(TimeZone.getTimeZone("GMT"));
			final long t = dfm.parse(Year + Month + Day + "182900").getTime();
			return (t / 1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return a / 1000;
	}
	/**
	 * Renders an unattached view to a bitmap for a marker icon; the context must be an Activity
	 * because of the cast. The raw pixel counts carry no mode bits, so measure treats them as
	 * UNSPECIFIED and the view takes its wrap-content size, which sets the bitmap size.
	 */
	public static Bitmap createDrawableFromView(Context context, View view) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
		view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
		view.buildDrawingCache();
		Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		view.draw(canvas);
		return bitmap;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish(); // close this activity and return to the previous activity (if there is any)
		}
		return super.onOptionsItemSelected(item);
	}
}
