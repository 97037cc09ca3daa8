/*
 * Shows inventory per product and per code for the logged-in user. onCreate loads units per code,
 * getOfflineInventorySummary records each code's product id and folds units and value into
 * per-product totals, and createInventorySummary lists, for each named product, a header, one row
 * per code and a total row. Code rows recompute their value in addNewCode from the code's hospital
 * price, while the total row reads the summed maps, so getOfflineInventorySummary has to run
 * before createInventorySummary. Profile data fills the name and place views, and caught
 * exceptions are sent as non-fatal analytics hits.
 */
package in.garmevo.pulse;

import android.app.ActionBar;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;

import in.garmevo.pulse.POJO.UserProfileBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.util.FontUtil;
import in.garmevo.pulse.util.GoogleAnalyticsApplication;
import in.garmevo.pulseapp.R;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class ReportInventoryViewDetailsActivity extends Activity  {

	/**
	 * Static, so a profile loaded earlier stays when the query finds no rows; these copies are
	 * separate from the summary screen's fields of the same names.
	 */
	private static String dbUserName = "", dbUserZone = "", dbUserCity = "",
			dbUserLevel, dbUserPoints,uid;
	TextView name, place;
	FacesDatabaseHandler sandiskDatabaseHandler;
	private SharedPreferences sharedPreferences;
	TableRow.LayoutParams params,params1,params2,nameParams,totalParams;
	LinearLayout lm;
	RelativeLayout.LayoutParams lp,editParams;
	Tracker t;
	ActionBar actionBar;
	/**
	 * Units per inventory code from the database; every other map is derived from it.
	 */
	HashMap<String, Integer> codeList = new HashMap<String, Integer>();
	/**
	 * Total units per product id; its keys decide which product blocks are drawn.
	 */
	HashMap<Integer, Integer> codeUnits = new HashMap<Integer, Integer>();
	/**
	 * Total value per product id; codes with no usable price add 0.
	 */
	HashMap<Integer, Float> codePrice = new HashMap<Integer, Float>();
	/**
	 * Inventory code to product id, used to find each product's codes; here the key is the code,
	 * unlike the summary screen's map of the same name, which is keyed by product id.
	 */
	HashMap<String,Integer> codeNids=new HashMap<String,Integer>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_report_inventory_view_details);

		ViewGroup root = (ViewGroup) findViewById(R.id.container);
		FontUtil.overrideFonts(this, root);

		GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
		t = application.getTracker(GoogleAnalyticsApplication.TrackerName.APP_TRACKER);

		actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(true);

		name=(TextView) findViewById(R.id.userNameId);
		place=(TextView) findViewById(R.id.userPlaceId);

		lm=(LinearLayout) findViewById(R.id.pobListId);

		lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		nameParams=new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
				TableRow.LayoutParams.WRAP_CONTENT);
		// Wide side margins with centred text set the product name header apart from its code
		// rows.
		nameParams.setMargins(70, 5, 70, 5);
		
		
		totalParams=new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.WRAP_CONTENT);
		totalParams.setMargins(3, 3, 3, 3);
		
		params=new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT);
		params.setMargins(5, 5, 5, 5);
				
		params2=new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT,0.50f);
		params2.setMargins(3, 3, 3, 3);
		
		params1=new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.MATCH_PARENT,0.40f);
		params1.setMargins(3,3,3,3);

		sandiskDatabaseHandler=new FacesDatabaseHandler(ReportInventoryViewDetailsActivity.this);
		
		sharedPreferences = getSharedPreferences("garmevo_login_check",
				MODE_PRIVATE);
		uid = sharedPreferences.getString("uid", "");
		
		codeList=sandiskDatabaseHandler.retrieveInventorySalesData();
		
		getOffileUserProfileData();
		
		setCustomActionBar();
		
        // Must precede createInventorySummary, which reads codeUnits, codePrice and codeNids
        // filled here.
        getOfflineInventorySummary();
		
		createInventorySummary();
		
	}

	public void setCustomActionBar() {

		LayoutInflater mInflater = LayoutInflater.from(this);
		View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);
		TextView title = (TextView) mCustomView.findViewById(R.id.title_text);
		title.setText("Inventory Details");

		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayShowCustomEnabled(true);
	}
	
	
	// Maps each code to its product id and sums units and value per product id
	private void getOfflineInventorySummary()
	{
		
		try {
		Set<String> keys = codeList.keySet();
		
		for(String key : keys)
		{
			int tid=sandiskDatabaseHandler.getProductIdFromCode(key);
			// Recorded before the price is parsed, so it holds for every code the loop reaches.
			codeNids.put(key, tid);
			
			  String hostPrice=sandiskDatabaseHandler.getHospitalPriceFromCode(key);
			  float price = 0;
			  
			  // Empty, "NA" and "-" leave the price at 0; any other non-numeric text throws out to
			  // the catch below, which ends the whole loop, so that code's units and all later
			  // codes are left out of the totals.
			  if(!hostPrice.equals("") && !hostPrice.equals("NA") && !hostPrice.equals("-"))
			  {
				price = Float.parseFloat(hostPrice);
			    price = price * codeList.get(key);
			  }
			 
			  // Example: codes X (3 units at "10") and Y (2 units at "NA") under id 7 give
			  // codeUnits[7]=5 and codePrice[7]=30.0.
			  if(codeUnits.get(tid)==null)
			  {
			  codeUnits.put(tid, codeList.get(key));
			  
			  codePrice.put(tid, price);
			  }
			  
			  else
			  {
				  int value = codeUnits.get(tid) + codeList.get(key);
			      codeUnits.put(tid,value);
			      
			      float p = codePrice.get(tid) + price;
			      codePrice.put(tid,p);
			  }
			  
		
		}
		} catch (Exception e) {
			e.printStackTrace();
			t.send(new HitBuilders.ExceptionBuilder()
					.setDescription(
							new StandardExceptionParser(
									getApplicationContext(), null)
									.getDescription(Thread.currentThread()
											.getName(), e)).setFatal(false)
					.build());
		}
	}
	
	/**
	 * For each named product id, adds a header with the name, an addNewCode row per code mapped to
	 * that id, then a total row with a blank first cell and the unit and value totals. With the
	 * example above: header, X row 3 and 30.0, Y row 2 and 0.0, total row 5 and 30.0. Products and
	 * codes appear in HashMap iteration order.
	 */
	private void createInventorySummary() {
		
		try {
		    Set<Integer> keys = codeUnits.keySet();
		    
			for(int key : keys)
			{
			
				 String proName = sandiskDatabaseHandler.getProductNameByNidToOpenPDFAndVideo(String.valueOf(key));
				 
				 // Products with no name get no header, code rows or total row.
				 if(!proName.equals(""))
				 {     
			      	// This local t hides the tracker field inside the block; the catch below still
			      	// uses the tracker.
			      	TextView t = new TextView(this);
					  t.setGravity(Gravity.CENTER);
					  t.setHint("Code");
					  t.setBackgroundColor(Color.WHITE);
					  t.setTextColor(Color.parseColor("#B3569F"));
					  t.setLayoutParams(nameParams);
					  t.setBackgroundResource(R.drawable.curve_shape);
					  t.setPadding(5,3,5,3);
					  t.setText(proName);
					  lm.addView(t);
					  
					  Set<String> codeKeys = codeNids.keySet();
					  
					  // Scans every code for each product, so the work grows with products times
					  // codes.
					  for(String codeKey : codeKeys)
					  {
						  // key is an int, so the Integer from the map is unboxed and compared by
						  // value.
						  if(key==codeNids.get(codeKey))
						  {
							  addNewCode(proName,String.valueOf(codeList.get(codeKey)),codeKey);
						  }
					  }
					  
					  TableRow ll = new TableRow(this);
						ll.setLayoutParams(params);
		      	
					  TextView text = new TextView(this);
					  text.setGravity(Gravity.CENTER);
					  text.setBackgroundColor(Color.WHITE);
					  text.setLayoutParams(params1);
					  // Resource 0 removes the background, leaving the first cell blank under the
					  // code column, which shares params1's weight.
					  text.setBackgroundResource(0);
					  text.setPadding(2, 2, 2, 2);
					  ll.addView(text);
					  
					  TextView t1 = new TextView(this);
					  t1.setGravity(Gravity.CENTER);
					  t1.setHint("Units");
					  t1.setBackgroundColor(Color.WHITE);
					  t1.setLayoutParams(params2);
					  t1.setTextColor(Color.RED);
					  t1.setBackgroundResource(R.drawable.curve_shape);
					  t1.setPadding(5,3,5,3);
					  t1.setText(String.valueOf(codeUnits.get(key)));
					  ll.addView(t1);
					  
					  TextView t2 = new TextView(this);
					  t2.setGravity(Gravity.CENTER);
					  t2.setHint("Total");
					  t2.setBackgroundColor(Color.WHITE);
					  t2.setTextColor(Color.RED);
					  t2.setLayoutParams(params2);
					  t2.setBackgroundResource(R.drawable.curve_shape);
					  t2.setPadding(5,3,5,3);
					  t2.setText(String.valueOf(codePrice.get(key)));
					  ll.addView(t2);
					  
			      	lm.addView(ll);
			      	
			      	
				 }
				 
			}
		} catch (Exception e) {
			e.printStackTrace();
			t.send(new HitBuilders.ExceptionBuilder()
					.setDescription(
							new StandardExceptionParser(
									getApplicationContext(), null)
									.getDescription(Thread.currentThread()
											.getName(), e)).setFatal(false)
					.build());
		}

	}

	
	/**
	 * Adds one row for a single code: the code, its units and its value. The value is recomputed
	 * as hospital price times units rather than read from codePrice.
	 */
	private void addNewCode(String pName, String units, String code) {
		 
		  try {
			  	String hostPrice=sandiskDatabaseHandler.getHospitalPriceFromCode(code);
				  
				  float price = 0;
				  
				  if(!hostPrice.equals("") && !hostPrice.equals("NA") && !hostPrice.equals("-"))
				  {
					price = Float.parseFloat(hostPrice);
				  }
				  
				  // units comes from String.valueOf on an Integer, so it parses back; an unpriced
				  // code gives 0 times units, shown as 0.0.
				  price=price * Integer.parseInt(units);
				  
				  
				  TableRow ll = new TableRow(this);
				 	ll.setLayoutParams(params);
				  
				  TextView t = new TextView(this);
				  t.setGravity(Gravity.CENTER);
				  t.setHint("Enter Code");
				  t.setBackgroundColor(Color.WHITE);
				  t.setLayoutParams(params1);
				  t.setBackgroundResource(R.drawable.curve_shape);
				  t.setPadding(2,2,2,2);
				  t.setText(code);
				  ll.addView(t);
				  
				  TextView t2 = new TextView(this);
				  t2.setGravity(Gravity.CENTER);
				  t2.setHint("Units");
				  t2.setLayoutParams(params2);
				  t2.setBackgroundResource(R.drawable.curve_shape);
				 
				  t2.setInputType(InputType.TYPE_CLASS_NUMBER);
				  t2.setText(units);
				  ll.addView(t2);
				  
				  TextView t1 = new TextView(this);
				  t1.setGravity(Gravity.CENTER);
				  t1.setHint("Value");
				  t1.setLayoutParams(params2);
				  t1.setBackgroundResource(R.drawable.curve_shape);
				  
				  // Shown as a float string, e.g. 30.0.
				  t1.setText(String.valueOf(price));
				  ll.addView(t1);
				  
				  lm.addView(ll);
				  
		} catch (Exception e) {
			e.printStackTrace();
			t.send(new HitBuilders.ExceptionBuilder()
					.setDescription(
							new StandardExceptionParser(
									getApplicationContext(), null)
									.getDescription(Thread.currentThread()
											.getName(), e)).setFatal(false)
					.build());
		}
	}
	
	
	public void getOffileUserProfileData() {

		try {
			List<UserProfileBean> selectQueryData;
			selectQueryData = sandiskDatabaseHandler
					.getUserProfileData(uid);

			// Each row overwrites the fields, so with several rows the last one wins.
			for (UserProfileBean profile : selectQueryData) {

				dbUserName = profile.getUserName();
				dbUserZone = profile.getUserZone();
				dbUserCity = profile.getUserCity();
				dbUserLevel = profile.getUserLevel();
				dbUserPoints = profile.getUserPoints();
			}

			name.setText(dbUserName);
			String city = dbUserCity + "\n" + dbUserZone;
			place.setText(city);
		} catch (Exception e) {
			e.printStackTrace();
			t.send(new HitBuilders.ExceptionBuilder()
					.setDescription(
							new StandardExceptionParser(
									getApplicationContext(), null)
									.getDescription(Thread.currentThread()
											.getName(), e)).setFatal(false)
					.build());
		}
	}

}
