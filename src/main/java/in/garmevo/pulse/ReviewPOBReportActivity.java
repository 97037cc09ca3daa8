/*
 * Shows one customer's POB orders submitted in the last thirty days, grouped under one header row
 * per day, with a search box that narrows the list. onCreate reads the customer id, guid and
 * display strings from the launching intent, fills the title block through titleSetUp, and builds
 * reportList through getOfflineData as a flat sequence where each day label is followed by that
 * day's item rows. The intent must be read before those two calls, and reportList must be built
 * before the adapter is created, because the adapter snapshots it. The action bar can end a
 * running pitch and record its end time in shared preferences.
 */
package in.garmevo.pulse;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import in.garmevo.pulse.POJO.CustomerListBean;
import in.garmevo.pulse.POJO.POBCodeBean;
import in.garmevo.pulse.POJO.ReviewPOBReportBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.util.FontUtil;
import in.garmevo.pulseapp.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

public class ReviewPOBReportActivity extends Activity{

	/**
	 * Set only when the user confirms ending the pitch; it is then written to preferences as
	 * end_time.
	 */
	private static String endTime;
	/**
	 * Read from preferences in onCreate before setCustomActionBar, which uses it to decide whether
	 * the end-pitch icon is shown.
	 */
	private static Boolean isPitchAlreadyRunning;

	List<ReviewPOBReportBean> reportList;
	ActionBar actionBar;
	LastPOBReportListAdapter ad;
	FacesDatabaseHandler sandiskDatabaseHandler;
	EditText ed;
	Intent intent;
	ListView lv;
	TextView docName,address,cpName;
	ImageView addCustomer;
	String contactPname,custAddress,cid;
	Typeface tfBlack,tfNormal,tfBold,tfBoldItalic;
	String []sku;
	String []sid;
	String []cust_name;
	String []timeText;
	String []guid;
	List<String> rowItems;
	/**
	 * Maps each formatted day label to itself. Insertion order is kept, so headers come out in the
	 * order their first submission came back from the query, and repeated labels collapse into one
	 * header.
	 */
	LinkedHashMap<String, String> timeValue=new LinkedHashMap<String, String>();
	SharedPreferences sharedPreferences;
	private String isGenWork,isPulseOne;
	SharedPreferences.Editor editsharedPreferences;
	List<ReviewPOBReportBean> list;
	List<POBCodeBean> pobReposrtList;
	List<POBCodeBean> pobList;
	boolean isFirstTime;

	String GUID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_review_pobreport);

		ViewGroup root = (ViewGroup) findViewById(R.id.container);
		actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(true);
		sandiskDatabaseHandler=new FacesDatabaseHandler(ReviewPOBReportActivity.this);
		sharedPreferences = getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);		
		editsharedPreferences = sharedPreferences.edit();
		// getBoolean falls back to false, so the unboxing in setCustomActionBar always has a
		// value.
		isPitchAlreadyRunning = sharedPreferences.getBoolean("isPitchAlreadyRunning", false);
		isGenWork = getResources().getString(R.string.isGenWork);
		isPulseOne=getResources().getString(R.string.isPulseOne);
		setCustomActionBar();
		FontUtil.overrideFonts(ReviewPOBReportActivity.this, root);
		isFirstTime = sharedPreferences.getBoolean("is_first_time_code_search", true);


		docName=(TextView)findViewById(R.id.tvDocName);
		address=(TextView) findViewById(R.id.tvDocAddress);
		cpName=(TextView) findViewById(R.id.tvDocType);

		addCustomer=(ImageView) findViewById(R.id.addMoreCustomer);
		lv = (ListView) findViewById(R.id.lastmeetingReportListView);
		ed = (EditText) findViewById(R.id.searchEditTextId);
		ed.setBackgroundColor(Color.WHITE);
		sandiskDatabaseHandler=new FacesDatabaseHandler(this);
		intent=getIntent();
		GUID=intent.getStringExtra("guid");
		contactPname=intent.getStringExtra("contact_person_name");
		custAddress=intent.getStringExtra("address_data");
		cid=intent.getStringExtra("cid");
		titleSetUp();
		getOfflineData();
		pobReposrtList=new ArrayList<POBCodeBean>();


		addCustomer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A blank cid, a null cid or the literal string "null" blocks the order screen and
				// shows a message instead.
				if( cid!=null&& !cid.equals("")&& !cid.equals("null")){
					intent = new Intent(ReviewPOBReportActivity.this,CustomerUpdatePOBActivity.class);
					intent.putExtra("cid",cid );
					intent.putExtra("guid",GUID );
					intent.putExtra("customer_name",docName.getText().toString());
					intent.putExtra("contact_person_name",contactPname);
					intent.putExtra("address_data",custAddress);
					startActivity(intent);
				}else{ToastUserMessage.message(ReviewPOBReportActivity.this,"To Add order please upload the pending Customer");}
			}
		});
		// The adapter takes reportList as its backing list and also keeps its own copy, so
		// reportList must already hold every row at this point.
		ad = new LastPOBReportListAdapter (this, R.layout.last_pob_report_list_layout, reportList);  
		lv.setAdapter(ad);
		lv.setEmptyView(findViewById(android.R.id.empty));

		if(ad.getCount() > 0){
			findViewById(android.R.id.empty).setVisibility(View.GONE);
		}

		ed.addTextChangedListener(new TextWatcher(){
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {}
			public void onTextChanged(CharSequence cs, int arg1, int arg2,
					int arg3) {
				try{

					// Each keystroke runs the filter again; clearing the box sends an empty
					// constraint, which restores the full list.
					ad.getFilter().filter(cs);
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
			public void afterTextChanged(Editable arg0) { }     
		});

	}
	/**
	 * Reorders a dd-MM-yyyy string into yyyyMMdd followed by 000000 and parses it as midnight GMT,
	 * returning epoch seconds. A string with fewer than three dash-separated parts, or one that
	 * will not parse, is caught and yields 0.
	 */
	private long getUnixTimeFromDate(String time)
	{
        long unixTime=0;
        try {
            String [] parts = time.split("-");
            String date=parts[0];
            String mon=parts[1];
            String year=parts[2];
            DateFormat dfm = new SimpleDateFormat("yyyyMMddHHmmss");
            dfm.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date hardCodedDate = dfm.parse(year + mon + date + "000000");

            unixTime= hardCodedDate.getTime();      // Time since epoch

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Milliseconds are turned into seconds here; on failure this is 0/1000, so the result is
        // 0.
        return unixTime/1000;
    }
	
	@SuppressLint("SimpleDateFormat")
	private void getOfflineData() {
		try {
			long todayunixTime = System.currentTimeMillis() / 1000L;
			Date dateTodayVa=new Date(1000*todayunixTime);
			// thirty days back from now
			long curFirstUnixTime=todayunixTime-(86400*30);		
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(1000 * curFirstUnixTime);
			Date da = cal.getTime();
			String dateVa=new SimpleDateFormat("dd-MM-yyyy").format(da);
			long l=getUnixTimeFromDate(dateVa);
			reportList=new ArrayList<ReviewPOBReportBean>();
			// The cutoff is passed as a string of epoch seconds together with the customer id from
			// the intent.
			List<ReviewPOBReportBean> headerList=sandiskDatabaseHandler.getCurrentPOBIdSubmittedByCid(String.valueOf(curFirstUnixTime),intent.getStringExtra("cid"));
			System.out.println("sql qery size>>>"+headerList.size());
			Calendar c1 = Calendar.getInstance();
			int m=0;
			for(ReviewPOBReportBean bean: headerList){
				// The stored date is in epoch seconds, so it is scaled to milliseconds for
				// Calendar. A non-numeric value throws and ends the whole build through the outer
				// catch.
				long cDate=Long.valueOf(bean.getDateValue());
				c1.setTimeInMillis(cDate*1000);
				Date d = c1.getTime();
				// Both Calendar and this formatter use the device's default time zone, so two
				// submissions on the same local day share one label.
				String dateValue=new SimpleDateFormat("dd-MMM-yyyy").format(d);

				timeValue.put(dateValue,dateValue);
				// The epoch string is overwritten with the label so that the grouping loop below
				// can match submissions to headers by plain string comparison.
				headerList.get(m).setDateValue(dateValue);
				headerList.get(m).setSKUValue(dateValue);
				m++;
			}
			pobList=new ArrayList<POBCodeBean>();
			int index=0;
			Set<String> keys=timeValue.keySet();
			m=0;
			for (String key: keys)
			{
				System.out.println("Time>>>>>"+timeValue.get(key));
			

				// A header row has sid 0, the day label as both its display text and its date, and
				// head set to true. Because the label is its display text, the search box can
				// match a date.
				ReviewPOBReportBean bean=new ReviewPOBReportBean( 0,timeValue.get(key), "", "", true,timeValue.get(key));
				reportList.add(bean);




				Calendar cc = Calendar.getInstance();      
				// Every submission is checked against each label, but each submission has exactly
				// one label, so retrievePOBReportBySid runs once per submission.
				for(int i=0;i<headerList.size();i++){	
					if(headerList.get(i).getDateValue().equals(timeValue.get(key))){
						List<POBCodeBean> selectQueryData = sandiskDatabaseHandler.retrievePOBReportBySid(String.valueOf(headerList.get(i).getSid()));
						for(int j=0;j<selectQueryData.size();j++){
							// Each item row takes its submission's sid and the day label. The
							// label lets the filter regroup the item under its header; volume is
							// converted to text for display.
							ReviewPOBReportBean bean1=new ReviewPOBReportBean(headerList.get(i).getSid(),selectQueryData.get(j).getCode(), String.valueOf(selectQueryData.get(j).getVolume()), selectQueryData.get(j).getRevenue(), false, headerList.get(i).getDateValue());

							reportList.add(bean1);

							index++;
						}
					}
				}
				m++;
			}}
		catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Re-binds the three title TextViews to the CustomerName and CustomerAddress ids, replacing
	 * the lookups done in onCreate, then applies the light font to them. The labels are set once
	 * for each customer row returned; if no row comes back, they keep their layout text.
	 */
	private void titleSetUp() {
		try{
			cpName=(TextView)findViewById(R.id.CustomerAddress1);
			docName=(TextView)findViewById(R.id.CustomerName);
			address=(TextView)findViewById(R.id.CustomerAddress2);
			tfNormal = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
			tfBlack = Typeface.createFromAsset(getAssets(), "fonts/gotham-black-webfont.ttf");
			tfBold = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
			tfBoldItalic = Typeface.createFromAsset(getAssets(), "fonts/Helvetica-Light-Italic.ttf");
			docName.setTypeface(tfNormal);
			address.setTypeface(tfNormal);
			cpName.setTypeface(tfNormal);

			List<CustomerListBean> selectQueryDataCustomer =sandiskDatabaseHandler.getCustomerDataList(intent.getStringExtra("cid"),GUID);

			for(CustomerListBean bean: selectQueryDataCustomer){
				// Both flags come from string resources. With isGenWork set to "yes", the
				// customer_type extra is shown; otherwise, with isPulseOne set to "yes", the first
				// row's contact person is shown. If neither flag is "yes", cpName is left
				// untouched.
				if (isGenWork.equals("yes")) {
					cpName.setText(intent.getStringExtra("customer_type"));
				} 
				else if(isPulseOne.equals("yes")){
					// A contact name that is null or the literal "null" hides the label instead of
					// showing it.
					if((selectQueryDataCustomer.get(0).getContactPersonName()!=null)&&(!selectQueryDataCustomer.get(0).getContactPersonName().equals("null")))
					{cpName.setVisibility(View.VISIBLE);
					cpName.setText(selectQueryDataCustomer.get(0).getContactPersonName());}
					else{
						cpName.setVisibility(View.GONE);
					}
				}
				docName.setText(intent.getStringExtra("customer_name"));
				address.setText(intent.getStringExtra("address_data"));

			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	

	/**
	 * filteredData starts as the same list the ArrayAdapter holds, while originalData is a
	 * separate copy. Every filter pass starts from that copy, so rows added to reportList after
	 * construction never reach search.
	 */
	public class LastPOBReportListAdapter extends ArrayAdapter<ReviewPOBReportBean> implements Filterable{
		Context context;
		List<ReviewPOBReportBean> filteredData=new ArrayList<ReviewPOBReportBean>();
		List<ReviewPOBReportBean> originalData;
		public ReviewPOBReportBean getSelectedItem(int position) {
			return filteredData.get(position);
		}

		LastPOBReportListAdapter(Context c, int resourceId,
				List<ReviewPOBReportBean> items) {
			super(c, resourceId, items);
			this.context = c;
			this.filteredData=items;
			originalData = new ArrayList<ReviewPOBReportBean>();
			originalData.addAll(items); 
		}

		private class ViewHolder {
			TextView sku;
			TextView volume;
			TextView revanue;
			TableRow table;

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			View row = convertView;
			if (row == null) {
				LayoutInflater inflater = ((Activity) context).getLayoutInflater();
				row = inflater.inflate(R.layout.last_pob_report_list_layout, parent, false);
				holder = new ViewHolder();
				holder.sku = (TextView) row.findViewById(R.id.doctorNameId);
				holder.volume=(TextView) row.findViewById(R.id.reportVolumeId);
				holder.revanue=(TextView) row.findViewById(R.id.reportRevenueId);
				holder.table = (TableRow) row.findViewById(R.id.reporttableRowId);
				row.setTag(holder);
			} else {
				holder = (ViewHolder)row.getTag();
			}

			// publishResults keeps filteredData and the adapter's own list equal in content, so a
			// position counted by getCount indexes filteredData correctly.
			ReviewPOBReportBean item = filteredData.get(position);
			if (item.getHead()) {
				holder.sku.setText(item.getSKUValue());
				holder.volume.setVisibility(View.INVISIBLE);
				holder.revanue.setVisibility(View.INVISIBLE);
				holder.table.setBackgroundResource(R.drawable.curve_shape_dark_gray);
			} else{
				holder.table.setBackgroundColor(Color.parseColor("#ffffff"));
				System.out.println("vol>>"+item.getVolume()+">>rev>>"+item.getRevenue());
				holder.sku.setText(item.getSKUValue());
				holder.volume.setText(item.getVolume());
				holder.revanue.setText(item.getRevenue());
				holder.volume.setVisibility(View.VISIBLE);
				holder.revanue.setVisibility(View.VISIBLE);
			}
			return row;
		}
		private ItemFilter mFilter;

		@Override
		public Filter getFilter() {   
			// Created once and reused, so successive keystrokes share one Filter and its queue.
			if (mFilter == null) {
				mFilter = new ItemFilter();
			}
			return mFilter;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return true;
		}
		@Override
		public boolean isEnabled(int position) {
			return true;
		}

		// A matching date header brings its whole group; a matching item brings itself
		private class ItemFilter extends Filter 
		{		
			@Override
			protected FilterResults performFiltering(CharSequence constraint) 
			{
				// Matching is a case-insensitive substring test on the display text: the day label
				// for headers and the code for items.
				String filterString = constraint.toString().toLowerCase();
				FilterResults results = new FilterResults();
				List<ReviewPOBReportBean> list = originalData;
				int count = list.size();
				final ArrayList<ReviewPOBReportBean> nlist = new ArrayList<ReviewPOBReportBean>(count);
				String filterableString;
				// Example: with rows [H1, a, b, H2, c], typing text from H1's label yields H1, a
				// and b, and the scan then carries on at H2. Typing text from c's code yields c
				// alone, with no header above it.
				if (filterString != null && filterString.length() > 0) {
					for (int i = 0; i < count; i++) {
						filterableString = list.get(i).getSKUValue();
						if (filterableString.toLowerCase().contains(filterString)) {
							if(list.get(i).getHead()){
								// A matching header brings every row with its day label, itself
								// included. The scan then skips the rest of that group and goes
								// on with later rows.
								for(int j=0;j<list.size();j++){
									if(list.get(j).getDateValue().equals(list.get(i).getDateValue())){
										ReviewPOBReportBean it=new ReviewPOBReportBean(list.get(j).getSid(), list.get(j).getSKUValue(), list.get(j).getVolume(), list.get(j).getRevenue(), list.get(j).getHead(), list.get(j).getDateValue());
										nlist.add(it);
									}}
								while(i+1<count && list.get(i+1).getDateValue().equals(list.get(i).getDateValue())){ i++; }
							}
							else{
								// Each matching item row adds a copy of itself, so a code present
								// on several days shows each day's own row.
								for(int j=0;j<list.size();j++){
									if(j==i){
										ReviewPOBReportBean it=new ReviewPOBReportBean(list.get(j).getSid(), list.get(j).getSKUValue(), list.get(j).getVolume(), list.get(j).getRevenue(), list.get(j).getHead(), list.get(j).getDateValue());
										nlist.add(it);
										break;
									}}}}}
					results.values = nlist;
					results.count = nlist.size();
				} 
				else 
				{
					// An empty constraint returns originalData itself. This works because
					// publishResults then clears the adapter's list, which is a different object,
					// and refills it from originalData.
					synchronized (this)
					{
						results.values = originalData;
						results.count = originalData.size();
					}
				}
				return results;
			}

			
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				filteredData = (ArrayList<ReviewPOBReportBean>) results.values;
				notifyDataSetChanged();
				clear();
				for(int i = 0, l = filteredData.size(); i < l; i++)
					add(filteredData.get(i));
				notifyDataSetInvalidated();
			}
		}
	}


	/**
	 * Inflates a custom action bar with a fixed title. It shows the end-pitch icon only while
	 * isPitchAlreadyRunning is true, so that flag must be read before this runs.
	 */
	public void setCustomActionBar() {
		LayoutInflater mInflater = LayoutInflater.from(this);
		View mCustomView = mInflater.inflate(R.layout.custom_actionbar,null);
		TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.title_text);
		ImageView img=(ImageView) mCustomView.findViewById(R.id.imageView1);
		if (isPitchAlreadyRunning) {
			img.setVisibility(View.VISIBLE);
			img.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ReviewPOBReportActivity.this,AlertDialog.THEME_HOLO_LIGHT);
					alertDialogBuilder.setMessage("Do You Want to end the Pitch.");
					View layout = View.inflate(ReviewPOBReportActivity.this, R.layout.custom_pitch_confirm, null);
					final Button yesButton = (Button) layout.findViewById(R.id.bYes);
					final Button noButton = (Button) layout.findViewById(R.id.bNo);


					alertDialogBuilder.setView(layout);
					// The dialog cannot be dismissed by touching outside it, so only the Yes and
					// No buttons close it.
					alertDialogBuilder.setCancelable(false);
					final AlertDialog	alertDailog = alertDialogBuilder.create();
					alertDailog.show();	


					yesButton.setOnClickListener(
							new View.OnClickListener()
							{

								@Override
								public void onClick(View arg0)
								{
									// The running flag is cleared and the end time is committed
									// before the pending pitch submission form is opened.
									alertDailog.cancel();
									editsharedPreferences.putBoolean("isPitchAlreadyRunning", false).commit();

									endTime=ToastUserMessage.getUnixTime();
									editsharedPreferences.putString("end_time", endTime).commit();
									CustomerPitchWizardQuestionActivity.openPendingPitchSubmissionForm(ReviewPOBReportActivity.this);

								}
							});
					noButton.setOnClickListener(
							new View.OnClickListener(){

								@Override
								public void onClick(View arg0) {
									alertDailog.cancel();
								}
							});
				}
			});
		} else {
			img.setVisibility(View.GONE);
		}
		mTitleTextView.setText("POB Report Review");
		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayShowCustomEnabled(true);
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(0, R.anim.right_out_left_in_details);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			super.onBackPressed();
			overridePendingTransition(0, R.anim.right_out_left_in_details);
		}
		return true;
	}
}
