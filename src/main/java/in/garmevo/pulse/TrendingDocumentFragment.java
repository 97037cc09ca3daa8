/*
 * Shows the trending broadcasts and products held in the local database as one clickable list.
 * onCreateView reads login values from shared preferences, loads fonts and the analytics tracker,
 * and inflates the layout. It then calls getOfflineTrendingDocumentData, which flattens both
 * database lists into five parallel string arrays indexed by row. The inner
 * TrendingDocumentAdapter reads those arrays by position to fill each row's title, date and image,
 * and to choose which detail screen a click opens. Nothing is fetched from the network here.
 */
package in.garmevo.pulse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.analytics.Tracker;

import in.garmevo.pulse.POJO.BroadcastBean;
import in.garmevo.pulse.POJO.ProductDetailsBean;
import in.garmevo.pulse.POJO.TrendingDataBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.imagedownload.ImageLoader;
import in.garmevo.pulse.util.GoogleAnalyticsApplication;
import in.garmevo.pulseapp.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TrendingDocumentFragment extends Fragment {

	// Server url
	String url = "";

	// Shared Preferences
	SharedPreferences sharedPreferences;

	// GarmeVo Preferences
	private static String uid;

	

	private static Boolean isFirstTimeBroadcastList;

	public static String Index = "", haveIndex = "";

	// For Image Fetching
	ImageLoader imageLoader;

	// Typeface
	Typeface tfNormal, tfBold;

	// List View
	ListView lvdocument;
	
	//Width and height
		int w,h,Width, Height;

	private static String dbtrending_Name, dbtrending_Date, dbtrending_img,
			dbtrendingn_id;
	String dbTrending_type;
	ArrayList<TrendingDataBean> allTrendingDocument;
	ArrayList<BroadcastBean> allBeansBroadcast;
	private static String[] dbtrendingnid, dbtrendingName, dbtrendingimg,
			dbtrendingDate, dbtrendingType;

	private static String uniqueDeviceId;
	// Editor
	SharedPreferences.Editor editsharedPreferences;
	private static String cookie;
	private static String token;
	List<TrendingDataBean> trendingdata;
	public List<BroadcastBean> broadcastdata;
	public List<ProductDetailsBean> productData;
	ListView lvDocument;

	
	TrendingDocumentAdapter tadpater;
	// Google Analytics
	Tracker t;

	// Toolbar
	Toolbar topToolBar;

	// Database handler
	FacesDatabaseHandler sandiskDatabaseHandler;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View returnView = null;
		try {

			// SharedPreferences Fetching
			sharedPreferences = getActivity().getSharedPreferences(
					"garmevo_login_check", Context.MODE_PRIVATE);
			uid = sharedPreferences.getString("uid", "");

			
			// Server url
			url = (String) getResources().getString(R.string.GARMEVO_SERVER_URL);

			// Typeface
			tfNormal = Typeface.createFromAsset(getActivity().getAssets(),
					"fonts/Roboto-Light.ttf");
			tfBold = Typeface.createFromAsset(getActivity().getAssets(),
					"fonts/Roboto-Regular.ttf");

			// Preferences
			cookie = sharedPreferences.getString("Cookie", "");
			token = sharedPreferences.getString("token","");

			// Google analytics
			t = ((GoogleAnalyticsApplication) getActivity().getApplication())
					.getTracker(GoogleAnalyticsApplication.TrackerName.APP_TRACKER);

			returnView = inflater.inflate(R.layout.trending_list_fragment,
					container, false);
			
			lvDocument = (ListView) returnView.findViewById(R.id.lvdocument);
			

			// Local database
			sandiskDatabaseHandler = new FacesDatabaseHandler(getActivity());
			// Runs after lvDocument is looked up and the handler is created, because it uses both.
			getOfflineTrendingDocumentData();

		} catch (Exception e) {
			// Any failure in setup, including the database read, returns a null view, which the
			// framework treats as a fragment with no UI.
			returnView = null;
		}

		return returnView;
	}

	

	// Getting offline data from the local database.
	private void getOfflineTrendingDocumentData() {
	
		broadcastdata = sandiskDatabaseHandler.retriveAllTrendingBroadcastData();
		productData = sandiskDatabaseHandler.retriveAllTrendingProductData();

		Log.i("response",
				"x" + String.valueOf(broadcastdata.size()) + "xx"
						+ String.valueOf(productData.size()));
		// All five arrays are sized to the combined count, and the single index i carries on from
		// broadcasts into products. With 2 broadcasts and 3 products, rows 0 to 1 are broadcasts
		// and rows 2 to 4 are products.
		dbtrendingnid = new String[broadcastdata.size() + productData.size()];
		dbtrendingName = new String[broadcastdata.size() + productData.size()];
		dbtrendingimg = new String[broadcastdata.size() + productData.size()];
		dbtrendingDate = new String[broadcastdata.size() + productData.size()];
		dbtrendingType = new String[broadcastdata.size() + productData.size()];
		int i = 0;
		if (broadcastdata.size() > 0) {
			
			for (BroadcastBean data : broadcastdata) {
				dbtrendingnid[i] = data.getNid();
				dbtrendingName[i] = data.getTitle();
				dbtrendingimg[i] = data.getFileUrl();
				dbtrendingDate[i] = data.getCreateDate();
				// The adapter compares this type string with "broadcast" to pick both the image
				// folder and the detail screen.
				dbtrendingType[i] = "broadcast";
				

			
				i++;
			}
		   
		}
			
		if (productData.size() > 0) {
			

			for (ProductDetailsBean data : productData) {
				dbtrendingnid[i] = data.getNid();
				dbtrendingName[i] = data.getProductName();
				dbtrendingimg[i] = data.getProductImage();
				// Products have no date, and the empty string fails to parse in the adapter, so
				// the date text stays blank.
				dbtrendingDate[i] = "";
				dbtrendingType[i] = "product";

			

				i++;
			}
			

		}
		
		
		
		if (dbtrendingnid != null) {
			TrendingDocumentAdapter tadapter = new TrendingDocumentAdapter(
					getActivity(), dbtrendingName, dbtrendingimg,
					dbtrendingDate,dbtrendingnid,dbtrendingType);

			lvDocument.setAdapter(tadapter);
		}
	}

	/**
	 * A row's position indexes all five arrays, so the arrays must keep the same length and order.
	 */
	public class TrendingDocumentAdapter extends ArrayAdapter<String> {
		Context context;
		String[] dbtrendingName;
		String[] dbtrendingDate;
		String[] dbtrendingimg;
		String[] dbtrendingnid;
		String[] dbtrendingType;
		
		public TrendingDocumentAdapter(Context ctx, String[] dbtrendingName,
				String[] dbtrendingimg, String[] dbtrendingDate, String[] dbtrendingnid, String[] dbtrendingType) {
			// The image array is the backing list, so its length sets how many rows getView is
			// asked for.
			super(ctx, R.layout.trending_document_fragment, dbtrendingimg);
			this.context = ctx;
			this.dbtrendingDate = dbtrendingDate;
			this.dbtrendingimg = dbtrendingimg;
			this.dbtrendingName = dbtrendingName;
			this.dbtrendingnid = dbtrendingnid;
			this.dbtrendingType = dbtrendingType;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();

			// A new row is inflated on every call, and convertView is not reused.
			View row = inflater.inflate(R.layout.trending_document_fragment,
					parent, false);
			ImageView docImg = (ImageView) row.findViewById(R.id.imgtrending);
			TextView name = (TextView) row.findViewById(R.id.trendingTexttitle);
			TextView date = (TextView) row.findViewById(R.id.trendingDate);

			name.setText(dbtrendingName[position]);
            String dateValue="";
            try{
            	Calendar c = Calendar.getInstance(); 
				// The stored value is read as seconds since the epoch and multiplied by 1000 for
				// milliseconds. For example, 86400 becomes 86400000, one day after the epoch,
				// shown as dd/MM/yyyy in the device's default time zone. A null, empty or
				// non-numeric value throws, is caught, and leaves dateValue empty.
				c.setTimeInMillis(Long.parseLong(dbtrendingDate[position])*1000);
				Date d=c.getTime();
		        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		        dateValue = sdf.format(d);
            }catch(Exception ex)
            {
            	
            }
			
			date.setText(dateValue);
			File folderDir;
			if(dbtrendingType[position].equals("broadcast")){
				 folderDir = new File(getActivity()
							.getExternalFilesDir("Sandisk"), "/BroadcastImages");
			 }else{
					 folderDir = new File(getActivity()
								.getExternalFilesDir("Sandisk"), "/images");	
				 }
			// The image file is found by nid alone inside the app's external "Sandisk" directory:
			// under BroadcastImages for broadcasts and under images for everything else.
			String filename = folderDir.getPath() + "/" + dbtrendingnid[position];
			new ProcessRoundImageFromBitmap(context,
					String.valueOf(dbtrendingnid[position]), filename, docImg);
			
			DisplayMetrics displaymetrics = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay()
					.getMetrics(displaymetrics);
			int heightPixels = displaymetrics.heightPixels;
			int width = displaymetrics.widthPixels;
			int w = width;
			// The image height keeps a fixed ratio to the screen width. On a 1080 pixel wide
			// screen, 1080 / 4.07777778 is about 264.85, truncated to 264 pixels.
			int h = (int) (w/4.07777778);
			Log.e("hilength", "Height: "+ h + " Width: " + w);
			docImg.requestLayout();
			// The layout params are changed in place, which relies on the inflated row already
			// giving the view layout parameters.
			docImg.getLayoutParams().height = h;
			
			row.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Any type other than "broadcast" opens the product screen, and both screens
					// receive the row's nid under the key "nid".
					if(dbtrendingType[position].equals("broadcast")){
						Intent i = new Intent(getContext(),
								BroadcastDetailsActivity.class);
						i.putExtra("nid",
								dbtrendingnid[position]);
						getContext().startActivity(i);
					}else{
						Intent i = new Intent(getContext(),
								ProductDetailsActivity.class);
						i.putExtra("nid",
								dbtrendingnid[position]);
						getContext().startActivity(i);
					}
					

				}
			});

			
			return row;
		}

	}

}
