/*
 * Collects one day's sales entries against the locally stored inventory and hands them to a
 * confirmation screen. The screen starts with three entry rows, and each row holds a product code,
 * a volume and a computed value. Four parallel lists keep each row's widgets at the same index.
 * Two text watchers recompute the value from a per-code price looked up in the local database. An
 * order date, picked within the last five days, and a per-row stock check in confirmPob must pass
 * before the rows are packed into intent extras and the confirmation screen starts.
 */
package in.garmevo.pulse;

import android.app.ActionBar;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;

import in.garmevo.pulse.POJO.UserProfileBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.util.FontUtil;
import in.garmevo.pulse.util.GoogleAnalyticsApplication;
import in.garmevo.pulseapp.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

public class DailySalesUpdateActivity extends Activity{
	Typeface tfNormal,tfBold,tfBlack,tfBoldItalic;
	TableRow.LayoutParams params,params1,params2;
	RelativeLayout.LayoutParams lp,editParams;
	ActionBar actionBar;
	int inc = 0;
	/**
	 * The four widget lists below are filled together by addNewCode, one entry per row, so index j
	 * in each list refers to the same row; code that adds or removes rows must keep them in step.
	 */
	List<EditText> allCodeEds = new ArrayList<EditText>();
	List<EditText> allVolEds = new ArrayList<EditText>();
	List<TextView> allRevEds = new ArrayList<TextView>();
	/**
	 * Maps a product code to its stocked quantity; confirmPob rejects a row whose code is missing
	 * here or whose volume is larger than this number.
	 */
	HashMap<String,Integer> codeList = new HashMap<String,Integer>();
	List<ImageView> allSearchEds = new ArrayList<ImageView>();
	TextView addPOB;
	Button submitPob;
	LinearLayout lm;
	FacesDatabaseHandler sandiskDatabaseHandler;
	TextView name,place;
	/**
	 * Static so the static nested DatePickerFragment can write the chosen date or an error into
	 * these views of the running screen.
	 */
	static TextView orderDate,orderError;	
	TextView todayDate;
	String currentTime;
	private int  month, year, day;
	/**
	 * Read from shared preferences in onCreate and used as the key when the user profile is loaded
	 * from the database.
	 */
	private static String uid;
	/**
	 * A fresh random value is generated on every onCreate and sent with the submitted entries.
	 */
	private static String guid;
	private SharedPreferences sharedPreferences;
	private static String dbUserName = "";
	private static String dbUserZone = "";
	private static String dbUserCity = "";
	private static String dbUserLevel;
	private static String dbUserPoints;
	public static int position=0;
	static long miniDate;
	Tracker t;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_update_pob);
        ViewGroup root = (ViewGroup) findViewById(R.id.container);
        FontUtil.overrideFonts(this,root);
        actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayUseLogoEnabled(true);
        setCustomActionBar();
        
     // Google Analytics Tracker
        t = ((GoogleAnalyticsApplication) getApplication()).getTracker(GoogleAnalyticsApplication.TrackerName.APP_TRACKER);
        //Google Analytics Tracker---End
        
        lm = (LinearLayout)findViewById(R.id.pobListId);
        addPOB = (TextView)findViewById(R.id.addpobId);
        name = (TextView)findViewById(R.id.userNameId);
        place = (TextView)findViewById(R.id.userPlaceId);
        todayDate = (TextView)findViewById(R.id.todayDateId);
        orderDate = (TextView)findViewById(R.id.orderDateId);
        orderError = (TextView)findViewById(R.id.orderDateErrorId);
        submitPob = (Button)findViewById(R.id.submitpobId);
        // Each opening of the screen gets its own guid, so entries submitted from two separate
        // visits carry different values.
        UUID uuid = UUID.randomUUID();
        guid = uuid.toString();
        lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		params.setMargins(5, 5, 5, 5);
		params2 = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,0.5f);
		params2.setMargins(3, 3, 3, 3);
		params1 = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,0.4f);
		params1.setMargins(3, 3, 3, 3);	
		editParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT);
		editParams.setMargins(2, 2, 2, 2);
		sandiskDatabaseHandler = new FacesDatabaseHandler(DailySalesUpdateActivity.this);
		//Get the user id from shared preference
		sharedPreferences = getSharedPreferences("garmevo_login_check", MODE_PRIVATE);
		uid = sharedPreferences.getString("uid","");
		//getting userProfile data from database starts here
		getOffileUserProfileData();
		// The inventory map must be loaded before any row can be validated; with no stock data,
		// the user is told to update inventory first and the screen is finished.
		codeList = sandiskDatabaseHandler.retrieveInventorySalesData();
		if(codeList.size()==0){
			ToastUserMessage.message(DailySalesUpdateActivity.this, "First Update Inventory..!!");
			finish();
		}
		try{
		Calendar mcurrentTime = Calendar.getInstance();
		long l = System.currentTimeMillis();
		mcurrentTime.setTimeInMillis(l);
		// The submission timestamp is kept in whole seconds, for example 1700000000123 ms becomes
		// "1700000000".
		currentTime = String.valueOf(l/1000);
		year = mcurrentTime.get(Calendar.YEAR);
        // Calendar months are zero-based, hence the +1; the date is shown as day-month-year with
        // no zero padding.
        month = mcurrentTime.get(Calendar.MONTH) + 1;
        day = mcurrentTime.get(Calendar.DAY_OF_MONTH);
        todayDate.setText(new StringBuilder().append(day).append("-").append(month).append("-").append(year));
		}catch(Exception e){
			e.printStackTrace();
			t.send(new HitBuilders.ExceptionBuilder().setDescription(new StandardExceptionParser(getApplicationContext(), null).getDescription(Thread.currentThread().getName(),e)).setFatal(false).build());
		}
		System.out.print("DAARRRR==>>"+miniDate);
		//Field onclick events 
		createPOBList();
		addPOB.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				addNewCode();
			}
		});
		// Opening the picker first clears any earlier error so that a new choice is shown without
		// a stale message.
		orderDate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				try{
				orderError.setText("");
				orderDate.setError(null);
				DialogFragment newFragment = new DatePickerFragment(); 
                newFragment.show(getFragmentManager(), "datePicker");	
				}catch(Exception e){
					e.printStackTrace();
					t.send(new HitBuilders.ExceptionBuilder().setDescription(new StandardExceptionParser(getApplicationContext(), null).getDescription(Thread.currentThread().getName(),e)).setFatal(false).build());
				}
			}
		});
		submitPob.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				boolean flag = confirmPob();
				if(flag){
				Intent i = new Intent(DailySalesUpdateActivity.this,DailySalesUpdateConfirmActivity.class);
				i.putExtra("todayUnix",currentTime);
				i.putExtra("guid",guid);
				i.putExtra("todayDate", todayDate.getText().toString());
				i.putExtra("orderDate", orderDate.getText().toString());
				// Only rows with a computed value are sent, and count packs them densely: if rows
				// 0 and 2 are filled and row 1 is empty, they go out as code0/volume0/revenue0 and
				// code1/volume1/revenue1 with count 2.
				int count=0;
				for(int j=0;j<allCodeEds.size();j++){
					if(!allRevEds.get(j).getText().toString().equals("")){
					// Codes are sent upper-cased, matching the upper-cased key used for price
					// lookup.
					i.putExtra("code"+count,allCodeEds.get(j).getText().toString().toUpperCase());
					i.putExtra("volume"+count,allVolEds.get(j).getText().toString());
					i.putExtra("revenue"+count,allRevEds.get(j).getText().toString());
					count = count+1;
					}
				}
				i.putExtra("count", count);
				startActivity(i);
				}
			}
		}); 
    }
	
	/**
	 * Returns false at the first failed check and marks the offending field or shows a toast. The
	 * checks run in order: an order date is required, the first row's code is required, and then
	 * each row is checked.
	 */
	private boolean confirmPob(){
		boolean flag;
		if(orderDate.getText().toString().equals("")){
			flag = false;
			orderDate.setError("Enter date");
			ToastUserMessage.message(DailySalesUpdateActivity.this, "Enter order date");
		}else if(allCodeEds.get(0).getText().toString().equals("")){
			flag = false;
			allCodeEds.get(0).setError("Enter code and volume");
		}else{
			flag = true;
			for(int i=0;i<allCodeEds.size();i++){
				// An empty value with a filled code means no usable volume was entered for that
				// code, so the volume field gets the error.
				if(allRevEds.get(i).getText().toString().equals("")){
					if(allRevEds.get(i).getText().toString().equals("")&&!allCodeEds.get(i).getText().toString().equals("")){
						
						flag = false;
						allVolEds.get(i).setError("Enter volume");
						break;
					}
				}else{
					// The stock lookup uses the code text exactly as typed, not upper-cased.
					if(codeList.get(allCodeEds.get(i).getText().toString()) == null){
						ToastUserMessage.message(
								DailySalesUpdateActivity.this,
								"Please update the inventory of items.");
						flag = false;
						break;
					}else{
					int volume;
					try{
						// A volume that parses elsewhere can still fail here if it is too large
						// for an int, which is reported as too many digits.
						volume = Integer.parseInt(allVolEds.get(i).getText().toString());
					}catch(NumberFormatException e){
						allVolEds.get(i).setError("Maximum digits exceeded.");
						flag = false;
						break;
					}
					// Selling more than the stocked quantity is refused; for example, stock 10
					// with volume 12 fails, and volume 10 passes.
					if((codeList.get(allCodeEds.get(i).getText().toString()))<volume){
						ToastUserMessage.message(DailySalesUpdateActivity.this, "Please update the inventory of items.");
						flag = false;
						break;
					}
					}
				}
			}
		}
		return flag;
	}
	
	public void setCustomActionBar(){
		LayoutInflater mInflater=LayoutInflater.from(this);
		View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);
		TextView mTitleTextView = (TextView)mCustomView.findViewById(R.id.title_text);
		mTitleTextView.setText("Daily Sales - Update");
		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayShowCustomEnabled(true);
	}
	
	public void createPOBList(){
		try{
		// Three empty rows are created at start; more are added one at a time through the add
		// link.
		for(int i=0;i<3;i++){
			addNewCode();
		}
		}catch(Exception e){
			e.printStackTrace();
			t.send(new HitBuilders.ExceptionBuilder().setDescription(new StandardExceptionParser(getApplicationContext(), null).getDescription(Thread.currentThread().getName(),e)).setFatal(false).build());
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);

	    // Request code 0 is the product search started from a row's search icon. The returned
	    // "pos" is the row index that was sent out, and "valueId" is written into that row's code
	    // field, which in turn fires its text watcher.
	    if(requestCode == 0 && resultCode == RESULT_OK)
	    {
	    	try{
	    	int p = data.getIntExtra("pos", -1);
            final String editTextValue = data.getStringExtra("valueId");
            allCodeEds.get(p).setText(editTextValue);
	    	}catch(Exception e){
	    		e.printStackTrace();
	    		t.send(new HitBuilders.ExceptionBuilder().setDescription(new StandardExceptionParser(getApplicationContext(), null).getDescription(Thread.currentThread().getName(),e)).setFatal(false).build());
	    	}
	    }
	}
	
	/**
	 * tyear, tmonth and tday record the date at the moment the dialog was built, and onDateSet
	 * uses them as "today" for its range check.
	 */
	public static class DatePickerFragment extends DialogFragment 
    implements DatePickerDialog.OnDateSetListener {
		int tyear,tday,tmonth;
		@Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            tyear = c.get(Calendar.YEAR);
            tmonth = c.get(Calendar.MONTH);
            tday = c.get(Calendar.DAY_OF_MONTH);
 
            // Create a new instance of DatePickerDialog and return it
            DatePickerDialog dia = new DatePickerDialog(getActivity(), this, tyear, tmonth, tday);
            return dia;
        }
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
        	// Both dates are built as day-month-year strings and turned into GMT midnight times,
        	// so the comparison is made by calendar day and not by time of day.
        	String oDate = String.valueOf(day)+"-"+String.valueOf(month+1)+"-"+String.valueOf(year);
			String cDate = String.valueOf(tday)+"-"+String.valueOf(tmonth+1)+"-"+String.valueOf(tyear);
			long orDate = getUnixTimeFromDate(oDate);
			long cuDate = getUnixTimeFromDate(cDate);
			long prDate = 0;
			Calendar c = Calendar.getInstance();
			long curr = System.currentTimeMillis()/1000;
			// Earliest allowed order date: five days back
			long preLastUnixTime = curr - 432000;
			c.setTimeInMillis(preLastUnixTime*1000);
            int pyear = c.get(Calendar.YEAR);
	        int pmonth = c.get(Calendar.MONTH);
	        int pday = c.get(Calendar.DAY_OF_MONTH);
	        String pDate = String.valueOf(pday)+"-"+String.valueOf(pmonth+1)+"-"+String.valueOf(pyear);
	        prDate = getUnixTimeFromDate(pDate);
			// A date is accepted when it lies between five days back and today, both ends
			// included. A date after today is reported as future and anything earlier as past, and
			// in both cases the field is cleared.
			if(cuDate>=orDate&&prDate<=orDate){
            	orderDate.setText(new StringBuilder().append(day).append("-").append(month + 1).append("-").append(year));
			}else if(cuDate<orDate){
				orderDate.setText("");
				orderDate.setError("");
				orderError.setText("Future date not allowed");
			}else{
				orderDate.setText("");
				orderDate.setError("");
				orderError.setText("Past date not allowed"); 
			}
        }
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		// Send a screen view.
		t.setScreenName("Update Daily Sales Page");
		// Sends a screen view under the name set just above it.
		t.send(new HitBuilders.AppViewBuilder().build());
		
	}
		
	@Override
    public void onStop() {
    	super.onStop();
    	// Pairs with the tracker use in onStart so the analytics library sees the activity stop.
    	GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }
	
	/**
	 * Builds one entry row: a code field with a search icon beside it, a volume field, and a
	 * read-only value view. It appends each widget to its list so the new row takes the next
	 * index. Inside the try block, t is the local code field and not the analytics tracker, and
	 * the catch block's t is the tracker again.
	 */
	private void addNewCode(){
		try{
			final TableRow ll = new TableRow(this);
			ll.setLayoutParams(params);
				RelativeLayout l1=new RelativeLayout(this);
				l1.setLayoutParams(params1);
				l1.setBackgroundResource(R.drawable.curve_shape);
				final EditText t = new EditText(this);
				t.setGravity(Gravity.CENTER);
				t.setHint(" Enter Code");
				t.setBackgroundColor(Color.WHITE);
				t.setLayoutParams(editParams);
				t.setTextSize(15);
				// Code input is requested in capitals, and lookups upper-case the text anyway.
				t.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
				l1.addView(t);
				allCodeEds.add(t);
				ImageView v = new ImageView(this);
				v.setBackgroundResource(R.drawable.ic_action_search);
				v.setLayoutParams(lp);
				allSearchEds.add(v);
				t.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						t.setError(null);
					}
				});
				l1.addView(v);
				ll.addView(l1);
				final EditText t2 = new EditText(this);
				t2.setGravity(Gravity.CENTER);
				t2.setHint("Volume");
				t2.setLayoutParams(params2);
				t2.setBackgroundResource(R.drawable.curve_shape);
				t2.setInputType(InputType.TYPE_CLASS_NUMBER);
				t2.setTextSize(15);
				allVolEds.add(t2);
				ll.addView(t2);
				final TextView text = new TextView(this);
				text.setGravity(Gravity.CENTER);
				text.setHint("Value");
				text.setLayoutParams(params2);
				text.setBackgroundResource(R.drawable.curve_shape);
				
				t2.addTextChangedListener(new TextWatcher() {
					
					@Override
				       public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
						
				       }

				       @Override
				       public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
				               int arg3) {
				       }

				       @Override
				       public void afterTextChanged(Editable arg0) {
				    	   // Any volume edit clears an earlier "Incorrect code" mark on this row's
				    	   // code field.
				    	   t.setError(null);
				    	   if(!arg0.toString().equals("")){
				    		   // Up to ten characters are allowed; a ten-digit number above the
				    		   // int range still fails to parse and shows the same message.
				    		   if(arg0.toString().length()<=10){
				    			   int m;
				    			   try{
				    				   m = Integer.parseInt(arg0.toString());
				    			   }catch(NumberFormatException e){
				    				   t2.setError("Maximum digits exceeded.");
				    				   return;
				    			   }
				    			   String price = sandiskDatabaseHandler.getHospitalPriceFromCode(t.getText().toString().toUpperCase());
				    			   // A price of "", "NA" or "-" gives a value of "0". The price
				    			   // "no" clears the volume and marks the code as incorrect. Any
				    			   // other price is multiplied by the volume, for example volume 4
				    			   // at price "12.5" shows "50.0".
				    			   if(!price.equals("")&&!price.equals("NA")&&!price.equals("-")){
				    				   if(!price.equals("no")){
				    				   String str = String.valueOf(m*Float.parseFloat(price));
				    				   text.setText(str);
				    				   }else{
				    					   // Clearing the volume fires this same watcher with
				    					   // empty text, which blanks the value view.
				    					   t2.setText("");
				    					   t.setError("Incorrect code");
				    				   }
				    			   }else{
				    				   text.setText("0");
				    			   }
				    		   }else{
				    			   t2.setError("Maximum digits exceeded.");
				    		   }
				    		   
				    	   }else{
				    		   // An empty volume blanks the value, and the submit step then skips
				    		   // this row.
				    		   text.setText("");
				    	   }
				      }
				});
				
				t.addTextChangedListener(new TextWatcher() {
		
				       @Override
				       public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
				       }

				       @Override
				       public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
				               int arg3) {
				    	   t.setError(null);
				       }

				       @Override
				       public void afterTextChanged(Editable arg0) {
				    	   // Editing the code recomputes the value from the current volume, so
				    	   // changing the code after entering the volume keeps the value up to
				    	   // date.
				    	   String vol = t2.getText().toString().trim();
				    	   if(!vol.toString().equals("")){
				    		   int m;
				    		   try{
				    			   m = Integer.parseInt(vol.toString().trim());
				    		   }catch(NumberFormatException e){
				    			   t2.setError("Maximum digits exceeded.");
				    			   return;
				    		   }
				    		   String price = sandiskDatabaseHandler.getHospitalPriceFromCode(arg0.toString().toUpperCase().trim());
				    		   if(!price.equals("")&&!price.equals("NA")&&!price.equals("-")){
				    			   if(!price.equals("no")){
				    			   String str = String.valueOf(m*Float.parseFloat(price));
				    			   text.setText(str);
				    			   }else{
				    				   // For an unknown code the volume is cleared, which also
				    				   // blanks the value through the volume watcher, but no error
				    				   // is shown on the code here.
				    				   t2.setText("");
				    			   }
				    		   }else{
				    				   text.setText("0");
				    		   }
				    	   }else{
				    		   text.setText("");
				    	   }
				      }
				});
				allRevEds.add(text);
				ll.addView(text);
				lm.addView(ll);
				// p is the list size after this row was added, so p - 1 is this row's index,
				// captured for the search icon's click handler.
				final int p = allSearchEds.size();
				allSearchEds.get(p-1).setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						t.setError(null);
						Intent i1 = new Intent(DailySalesUpdateActivity.this,ProductListActivity.class);
						// The row index goes out as "pos" and comes back in onActivityResult, so
						// the chosen product lands in the right row.
						i1.putExtra("pos", p-1);
						startActivityForResult(i1, 0);
					}
				});
		}
		catch(Exception e){
			e.printStackTrace();
			t.send(new HitBuilders.ExceptionBuilder().setDescription(new StandardExceptionParser(getApplicationContext(), null).getDescription(Thread.currentThread().getName(),e)).setFatal(false).build());
		}
	}
	
	//Method to get the userProfile data from database
	public void getOffileUserProfileData(){
			try {
				List<UserProfileBean> selectQueryData = sandiskDatabaseHandler.getUserProfileData(uid);
				for (UserProfileBean userProfileBean : selectQueryData) {
					dbUserName = userProfileBean.getUserName(); 
					dbUserZone = userProfileBean.getUserZone();
					dbUserCity = userProfileBean.getUserCity();
					dbUserLevel = userProfileBean.getUserLevel();
					dbUserPoints = userProfileBean.getUserPoints();
				}
	         //Setting userProfile data to the fields
		     name.setText(dbUserName);
			 // City and zone are shown on two lines in the place view.
			 String city = dbUserCity+"\n"+dbUserZone;
			 place.setText(city);
		     }catch (Exception e) 
		        {
		            e.printStackTrace();
		        }
	 }
	
	/**
	 * Zero-pads single-digit day and month parts, for example "5" and "3" become "05" and "03",
	 * then parses the date as midnight GMT. It returns milliseconds since the epoch, or 0 if the
	 * string cannot be split or parsed.
	 */
	private static long getUnixTimeFromDate(String time) {
		long unixTime = 0;
       try{
    	DateFormat dfm;
    	String[] parts = time.split("-");
    	int val = Integer.parseInt(parts[0]);
    	String date,mon;
		int k = val/10;
		if(k == 0){
			date = "0"+parts[0];
		}else{date = parts[0];}
		if(Integer.parseInt(parts[1])/10 == 0){
			mon = "0"+parts[1];
		}else{mon = parts[1];}
		String year = parts[2];
    	dfm = new SimpleDateFormat("yyyyMMddHHmmss");
		dfm.setTimeZone(TimeZone.getTimeZone("GMT"));
		unixTime = dfm.parse(year+mon+date+"000000").getTime(); 
       }catch(Exception e){
    	  e.printStackTrace();
       }
		return unixTime;
	
	 }
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Plays the same exit animation as the action bar's home button.
		overridePendingTransition(0, R.anim.right_out_left_in_details);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Home acts like the back button. Every item, including any item other than home, reports
	    // that it was handled.
	    switch (item.getItemId()) {
	    case android.R.id.home:
	    	super.onBackPressed();
    		overridePendingTransition(0, R.anim.right_out_left_in_details);
	    }
	    return true;
	}
	
}
