/*
 * Shows one day's attendance record, taken from the launching Intent's extras. The toolbar title
 * is the record's date. The body depends on the "status" extra: "Start" shows a map and an
 * address, and every other value shows a fixed label and icon. The coordinate fields are filled in
 * onCreate before checkConnection runs, and the map's load callback reads them later, so that
 * order must hold. The login values are read from shared preferences into static fields, which
 * every instance of this activity shares and each onCreate overwrites.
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
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulseapp.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TodayUserAttendanceDateRangeDetailActivity extends AppCompatActivity {
    Toolbar topToolBar;
    RelativeLayout detailsLayout;
    /**
     * Static, so it is reassigned by each onCreate and shared across all instances, along with the
     * editor and the four login strings below.
     */
    protected static SharedPreferences sharedPreferences;
    /**
     * Used as the file name of the user's image under the app's external files directory.
     */
    private static String uid;
    private static String rank;
    private static String cookie;
    private static String token;
    FacesDatabaseHandler sandiskDatabaseHandler;
    public static SharedPreferences.Editor editsharedPreferences;
    Intent intent;
    private GoogleMap googleMap;
    SupportMapFragment mSupportMapFragment;
    LatLng latLng;
    Typeface tfLight, tfRegular;
    Typeface tfNormal;
    ImageView statusImg;
    TextView statusText, addressText;
    LinearLayout lladdress;
    FrameLayout frameLayout;
    Bitmap bitmap;
    /**
     * Read later by the map-loaded callback rather than passed to it, so they must hold the parsed
     * values before setUpMap runs.
     */
    double latitude, longitude;
    Geocoder geocoder;
    Location location;
    private LocationManager locManager;
    private boolean gps_enable = false, network_enable;
    Handler handler;
    ConnectivityManager connectivityManager;
    NetworkInfo networkInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.date_range_attendence_details);
        intent = getIntent();
        topToolBar = (Toolbar) findViewById(R.id.toolbar);
        topToolBar.setTitle("");
        TextView mTitle = (TextView) topToolBar.findViewById(R.id.toolbar_title);
        // A missing extra also lands in the catch below, because Long.parseLong(null) throws
        // NumberFormatException.
        try {
            // created_date is a Unix timestamp in seconds
            long l = Long.parseLong(intent.getStringExtra("created_date"));
            Calendar cal = Calendar.getInstance();
            // Seconds are scaled to milliseconds, so 1500 becomes 1,500,000. The date is then
            // formatted in the device's default time zone and locale.
            cal.setTimeInMillis(l * 1000);
            Date d = cal.getTime();

            String dateValue = new SimpleDateFormat("dd-MMM-yyyy").format(
                    d);
            mTitle.setText(dateValue);
        } catch (NumberFormatException nfe) {
            System.out.println("NumberFormatException: " + nfe.getMessage());
            // Falls back to showing the extra's raw text when it is not a whole number.
            mTitle.setText(intent.getStringExtra("created_date"));
        }
        // The toolbar becomes the action bar, and its up arrow is routed to onOptionsItemSelected.
        setSupportActionBar(topToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        sandiskDatabaseHandler = new FacesDatabaseHandler(this);
        sharedPreferences = getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
        editsharedPreferences = sharedPreferences.edit();
        uid = sharedPreferences.getString("uid", "");
        rank = sharedPreferences.getString("rank", "");
        cookie = sharedPreferences.getString("Cookie", "");
        token = sharedPreferences.getString("token", "");
        tfNormal = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        tfRegular = Typeface.createFromAsset(getAssets(), "fonts/Helvetica-Regular.ttf");

        tfLight = Typeface.createFromAsset(getAssets(), "fonts/helvetica-normal.ttf");
        // Both coordinates default to 0 unless both extras are present. If latitude parses but
        // longitude fails, latitude keeps its value and longitude stays at the field default of 0.
        try {
            if (intent.getStringExtra("latitude") != null && intent.getStringExtra("longitude") != null) {
                latitude = Double.parseDouble(intent.getStringExtra("latitude"));
                longitude = Double.parseDouble(intent.getStringExtra("longitude"));
            } else {
                latitude = 0;
                longitude = 0;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        File folderDir = new File(getExternalFilesDir("Sandisk"), "/UserImages");
        // BitmapFactory.decodeFile returns null when the file is absent or cannot be decoded.
        bitmap = BitmapFactory.decodeFile(folderDir + "/" + uid);
        frameLayout = (FrameLayout) findViewById(R.id.frame_layout);
        detailsLayout = (RelativeLayout) findViewById(R.id.details);
        lladdress = (LinearLayout) findViewById(R.id.lladdress);
        statusImg = (ImageView) findViewById(R.id.statusimg);
        statusText = (TextView) findViewById(R.id.statusText);
        addressText = (TextView) findViewById(R.id.addressText);
        statusText.setTypeface(tfRegular);

        // The status extra must be present. The matches are exact and case-sensitive, so any other
        // value, such as "start", falls through to "Not submitted".
        if (intent.getStringExtra("status").equals("Start")) {
            // May build the map, but only when a network is connected and GPS is enabled. The
            // address lookup below runs whether or not the map appears.
            checkConnection();

            frameLayout.setVisibility(View.VISIBLE);
            statusText.setVisibility(View.GONE);
            // Runs a synchronous geocoder lookup during onCreate. An empty string leaves the
            // address row blank.
            addressText.setText(getCompleteAddressString(latitude, longitude));
            statusImg.setVisibility(View.GONE);
        } else if (intent.getStringExtra("status").equals("Leave")) {
            // Leave, Week Off and the fallback all hide both the map container and the address
            // row.
            frameLayout.setVisibility(View.GONE);
            lladdress.setVisibility(View.GONE);
            statusText.setVisibility(View.VISIBLE);
            statusImg.setVisibility(View.VISIBLE);
            statusText.setText("On Leave");
            statusImg.setImageResource(R.drawable.ic_no_submission);
        } else if (intent.getStringExtra("status").equals("Week Off")) {
            frameLayout.setVisibility(View.GONE);
            statusText.setText("Week Off");
            statusText.setVisibility(View.VISIBLE);
            lladdress.setVisibility(View.GONE);
            statusImg.setVisibility(View.VISIBLE);
            statusImg.setImageResource(R.drawable.ic_week_off);
        } else {
            statusText.setText("Not submitted");
            frameLayout.setVisibility(View.GONE);
            lladdress.setVisibility(View.GONE);
            statusText.setVisibility(View.VISIBLE);
            statusImg.setVisibility(View.VISIBLE);
            statusImg.setImageResource(R.drawable.ic_no_submission);
        }
    }

    /**
     * Builds the map at most once per instance, because googleMap stays non-null after the first
     * success. If getMap() returns null, a toast is shown and googleMap stays null, so a later
     * call can try again.
     */
    private void setUpMap() {
        if (googleMap == null) {
            googleMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map))
                    .getMap();
            if (googleMap == null) {
                Toast.makeText(this,
                        "Sorry! unable to create maps", Toast.LENGTH_SHORT)
                        .show();
                return;
            }
            // The camera move and marker wait until the map reports it has loaded.
            googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {

                @Override
                public void onMapLoaded() {
                    LatLng loc = new LatLng(latitude, longitude);
                    if (loc == null) {
                        ToastUserMessage.message(getApplicationContext(),"Ünable to fetch location.");
                    }
                    googleMap.setMyLocationEnabled(true);
                    // Centres on the record's coordinates at zoom level 13. With the 0,0 default,
                    // that is the point where the equator meets the prime meridian.
                    googleMap.moveCamera(CameraUpdateFactory
                            .newLatLngZoom(loc, 13));
                    // Inflated with no parent so it can be rasterised by createDrawableFromView
                    // into the marker icon.
                    View marker = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_marker_layout, null);
                    ImageView imageView;
                    File imagePath = new File(intent.getStringExtra("image_bitmap"));
                    // The photo is placed in the marker only if the file exists. Otherwise the
                    // marker layout's own content is drawn.
                    if (imagePath.exists()) {
                        imageView = (ImageView) marker.findViewById(R.id.imgMarker);
                        Bitmap myBitmap = BitmapFactory.decodeFile(imagePath.getAbsolutePath());
                        imageView.setImageBitmap(myBitmap);
                    }

                    googleMap.addMarker(new MarkerOptions()
                            .position(loc)
                            .title("")
                            .icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(TodayUserAttendanceDateRangeDetailActivity.this, marker))));
                }
            });
            googleMap.setMyLocationEnabled(true);
        }
    }

    /**
     * GPS decides whether the map is built. A provider query that throws is ignored and leaves its
     * flag at the previous value, which starts as false for GPS.
     */
    protected void checkConnection() {
        connectivityManager = (ConnectivityManager) getSystemService(this.CONNECTIVITY_SERVICE);
        networkInfo = connectivityManager.getActiveNetworkInfo();
        locManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            gps_enable = locManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }
        try {
            network_enable = locManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
        }
        // Connected with GPS off gives no map and no toast. No connection gives only the toast.
        if (networkInfo != null && networkInfo.isConnected()) {
            if (gps_enable) {
                setUpMap();
            }
        } else {
            Toast.makeText(this, "No Internet Connection.Please Check.", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Returns an empty string when the geocoder returns null, throws, or yields no lines. An empty
     * result list makes get(0) throw, and the catch turns that into an empty string as well.
     */
    private String getCompleteAddressString(double LATITUDE, double LONGITUDE) {
        String strAdd = "";
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(LATITUDE, LONGITUDE, 1);
            if (addresses != null) {
                Address returnedAddress = addresses.get(0);
                StringBuilder strReturnedAddress = new StringBuilder("");

                // Each address line is followed by a newline, so lines "A" and "B" give "A\nB\n".
                // When getMaxAddressLineIndex is -1, the loop does not run and the result is "".
                for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                    strReturnedAddress.append(returnedAddress.getAddressLine(i)).append("\n");
                }
                strAdd = strReturnedAddress.toString();
                Log.w("My Current loction address", "" + strReturnedAddress.toString());
            } else {
                Log.w("My Current loction address", "No Address returned!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.w("My Current loction address", "Canont get Address!");
        }
        return strAdd;
    }

    /**
     * The context must be an Activity, because of the cast used to read the screen metrics.
     */
    public static Bitmap createDrawableFromView(Context context, View view) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The view is measured and laid out against the screen's pixel size. The bitmap then takes
        // the measured width and height, so its size follows the marker layout.
        view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        // Draws the laid-out view onto a new ARGB_8888 bitmap, which is then handed to the map as
        // the marker icon.
        view.draw(canvas);

        return bitmap;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen. The item is still passed to the superclass
        // afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
