/*
 * Builds an outbox screen that lists records stored on the device and not yet sent, grouped into
 * sections such as sales, inventory, attendance, audits, customers, KYC, meetings, feedback and
 * image uploads. onCreate sets up the toolbar, the drawer and the blinking pitch icon, and starts
 * the sending service when the device is online. It then opens the database handler and runs one
 * loader per section. Each loader queries one kind of pending record, builds a row per record
 * through an inner ArrayAdapter and appends the rows straight into that section's LinearLayout.
 * When a loader finds nothing it hides its header and container, and when it adds rows it hides
 * the shared empty view. The pending-meeting section instead goes through static parallel arrays
 * that must be filled in a fixed order: getDataOfflineDuplicate, then setNumberOfTheCustomers,
 * then getTheCustomerDataList.
 */
package in.garmevo.pulse;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;

import in.garmevo.pulse.POJO.AttendancePendingBean;
import in.garmevo.pulse.POJO.AuditPendingDataBean;
import in.garmevo.pulse.POJO.CustomerListBean;
import in.garmevo.pulse.POJO.CustomerPendingListBean;
import in.garmevo.pulse.POJO.DemographicKYCDataBean;
import in.garmevo.pulse.POJO.FeedbackPendingBean;
import in.garmevo.pulse.POJO.LeadAccountBean;
import in.garmevo.pulse.POJO.MeetingPendingBean;
import in.garmevo.pulse.POJO.POBPendingBean;
import in.garmevo.pulse.POJO.PendingSubmissionBean;
import in.garmevo.pulse.POJO.SelectOptionActivitybean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.util.GarmevoUtil;
import in.garmevo.pulse.util.FontUtil;
import in.garmevo.pulse.util.GoogleAnalyticsApplication;
import in.garmevo.pulseapp.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class OutboxListActivity extends NavigationDrawerBaseActivity {

	/**
	 * One container per outbox section, each filled by one loader. addCustomerLinear is shared by
	 * the pending-customer loader and the pending-lead loader, so its visibility depends on both.
	 */
	LinearLayout salesLinear,invenLinear,attLinear,reconLinear,auditLinear,competitionLinear,addCustomerLinear,addCustomerKYCLinear,pendingMeetingLinear,imageUploadId,pendingMeetingDemoLinear,pendingFeedbackLinear;
	/**
	 * Static, and replaced on every onCreate. Every loader reads it, so it must be assigned before
	 * the first loader runs.
	 */
	public static FacesDatabaseHandler sandiskDatabaseHandler;
	List<CustomerListBean> rowItems;
	/**
	 * emptyView is hidden by any loader that adds at least one row. A section header is hidden
	 * together with its container when that section is empty.
	 */
	TextView emptyView,salesHead,invenHead,attenHead,reconHead,auditHead,competitionHead,addCustomerHead,addCustomerKYCHead,pendingMeetingHead,pendingFeedbackHead,pendingMeetingDemoHead,imageUploadHead;
	private SharedPreferences sharedPreferences;
	DisplayCustomerListArrayAdapter customerListAdapter;
	/**
	 * Maps each KYC customer id to itself, so the map works as a set. Duplicate ids from several
	 * KYC records collapse into one row.
	 */
	HashMap<String, String> demoCustomerId = new HashMap<String, String>();
	HashMap<String, String> meetingCustomerId = new HashMap<String, String>();
	/**
	 * Parallel arrays filled from pending submission headers. Slot i of each array describes the
	 * same submission. They are static, so every instance shares them and each onCreate
	 * reallocates them.
	 */
	private static String contactPersonIdA[],createdByA[],guidA[],customerIdA[],latitudeA[],longitudeA[],startTimeA[],endTimeA[];
	/**
	 * Sized to match customerIdA. Slot i holds the customer found for customerIdA[i], or null when
	 * no customer matched.
	 */
	private static 	String dbaddress[],dbcontactPersonId[],dbcustomerId[],dbcustomerNamesData[],dbcustomerPlaceData[],dbcustomerSpecialityData[],dbcustomerTypesData[],dbcustomerSendAddressData[];
	private static String endTime;
	private static String pidA[];
	Typeface textFontProCat,tfNormal;
	/**
	 * Loaded from preferences in onCreate just before isPitchStatus reads it.
	 */
	private static Boolean isPitchAlreadyRunning;
	SharedPreferences.Editor editsharedPreferences;
	ImageView toolbarimg;
	ActionBar actionBar;
	/**
	 * Analytics tracker used by most loaders to report caught exceptions as non-fatal hits. It is
	 * assigned in onCreate before those loaders run.
	 */
	Tracker t;
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_outbox_list);
		
		ViewGroup root = (ViewGroup) findViewById(R.id.container);

		// Fades from fully opaque to transparent over one second and then reverses, repeating
		// forever, which makes the pitch icon blink. The animation is started on toolbarimg once
		// that view is found.
		Animation anim = new AlphaAnimation(1.0f, 0.0f);    
		anim.setDuration(1000);  
		anim.setInterpolator(new LinearInterpolator());
		anim.setRepeatCount(Animation.INFINITE); //Repeat animation infinitely
		anim.setRepeatMode(Animation.REVERSE);

		FontUtil.overrideFonts(this, root);

		// textFontProCat and tfNormal are loaded from the same asset. The adapters use the first,
		// and the toolbar title uses the second.
		textFontProCat = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
		
		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout); 
		ListView mDrawerList = (ListView) findViewById(R.id.left_drawer);
		// Outbox's row in the drawer list: 2 in the short list (Aarambh, Dell, Liza), 9 GenWork,
		// 10 PulseOne, none in Schand, else 8
		String yes = "yes";
		int outboxRow = yes.equals(getString(R.string.isAarambh)) || yes.equals(getString(R.string.isDell))
				|| yes.equals(getString(R.string.isLiza)) ? 2 : yes.equals(getString(R.string.isGenWork)) ? 9
				: yes.equals(getString(R.string.isPulseOne)) ? 10 : yes.equals(getString(R.string.isSchand)) ? -1 : 8;
		// Passes the Outbox row index chosen above to the base class's drawer setup.
		super.navigationDrawer(mDrawerLayout,mDrawerList,outboxRow);
		
		// Get tracker.
        t = ((GoogleAnalyticsApplication) this.getApplication()).getTracker(
            GoogleAnalyticsApplication.TrackerName.APP_TRACKER);
	
		tfNormal = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");

		Toolbar topToolBar = (Toolbar)findViewById(R.id.toolbar);
		// The built-in title is blanked so that only the custom toolbar_title TextView shows the
		// heading.
		topToolBar.setTitle("");
		TextView mTitle = (TextView) findViewById(R.id.toolbar_title);
		mTitle.setText("OUTBOX");
		toolbarimg = (ImageView)topToolBar.findViewById(R.id.toolbar_img);
		toolbarimg.startAnimation(anim);
		setSupportActionBar(topToolBar);

		// The up affordance shows the drawer icon instead of a back arrow.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_drawer);
	    mTitle.setTypeface(tfNormal);

		sharedPreferences = getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
		// This editor is used later by the pitch dialog to clear the running flag and store the
		// end time.
		editsharedPreferences = sharedPreferences.edit();

		// Must be read before isPitchStatus runs. toolbarimg must also already be found, because
		// isPitchStatus shows or hides it.
		isPitchAlreadyRunning = sharedPreferences.getBoolean("isPitchAlreadyRunning", false);
		isPitchStatus();
		emptyView=(TextView)findViewById(android.R.id.empty);
		salesLinear=(LinearLayout)findViewById(R.id.salesListId);
		invenLinear=(LinearLayout)findViewById(R.id.invenListId);
		attLinear=(LinearLayout)findViewById(R.id.attenListId);
		reconLinear=(LinearLayout)findViewById(R.id.reconListId);
		auditLinear=(LinearLayout)findViewById(R.id.auditListId);
		competitionLinear=(LinearLayout)findViewById(R.id.competitionListId);
		addCustomerLinear=(LinearLayout)findViewById(R.id.addCustomerListId);
		addCustomerKYCLinear=(LinearLayout)findViewById(R.id.addCustomerKYCListId);
		pendingMeetingLinear=(LinearLayout)findViewById(R.id.pendingMeetingListId);
		pendingFeedbackLinear=(LinearLayout)findViewById(R.id.pendingFeedbackListId);
		imageUploadId=(LinearLayout)findViewById(R.id.imageUploadId);
		pendingMeetingDemoLinear=(LinearLayout)findViewById(R.id.pendingMeetingDemoListId);
		
		salesHead=(TextView)findViewById(R.id.salesHead);
		invenHead=(TextView)findViewById(R.id.invenHead);
		attenHead=(TextView)findViewById(R.id.attenHead);
		reconHead=(TextView)findViewById(R.id.reconHead);
		auditHead=(TextView)findViewById(R.id.auditHead);
		competitionHead=(TextView)findViewById(R.id.competitionHead);
		addCustomerHead=(TextView)findViewById(R.id.addCustomerHead);
		addCustomerKYCHead=(TextView)findViewById(R.id.addCustomerKYCHead);
		pendingMeetingHead=(TextView)findViewById(R.id.pendingMeetingHead);
		pendingFeedbackHead=(TextView)findViewById(R.id.pendingFeedbackHead);
		pendingMeetingDemoHead=(TextView)findViewById(R.id.pendingMeetingDemoHead);
		imageUploadHead=(TextView)findViewById(R.id.imageUploadHead);
		
		// The sending service is started only when a connection is reported. The sections below
		// are read from the database once here and are not refreshed by this activity.
		if(GarmevoUtil.isOnline(this)){
			Intent i = new Intent(this,ConnectionSendDataToServer.class);
			startService(i);
		}
		
		sharedPreferences = getSharedPreferences("garmevo_login_check",	Context.MODE_PRIVATE);
		// Created before any loader, since every loader queries through this static handler.
		sandiskDatabaseHandler = new FacesDatabaseHandler(this);

		// Order matters for the shared customer section: getPendingLeadCustomer must run after
		// getPendingCustomer. If there are no customers, getPendingCustomer hides the section, and
		// leads then make it visible again. If there are no leads, the child-count check keeps the
		// customer rows visible.
		getPendingSalesReport();
		getPendingInventoryReport();
		getPendingAttendance();
		getPendingReconciliation();
		getPendingAuditData();
		getPendingCompetitionSalesReport();
		getPendingCustomer();
		getOfflinePendingDemoList();
		setOfflinePendingMeetingData();
		getPendingFeedback();
		getMeetingDemoForm();
		getPendingLeadCustomer();
		getPendingImageUploadData();
		
	}
	
	/**
	 * Adds one row per pending image upload, passing "0" to the handler query. Unlike most
	 * loaders, a failure here is only printed and is not sent to analytics.
	 */
	private void getPendingImageUploadData() {
		try {
			List<SelectOptionActivitybean> listbean = sandiskDatabaseHandler.retrievePendingImageUploadData("0");
			System.out.println("Imageupload"+listbean.size());

			if(listbean.size()>0){
				ImageUploadArrayAdapter adapter = new ImageUploadArrayAdapter(this,listbean);
				for(int i = 0 ; i< listbean.size();i++){
					// getView is called directly with no convertView and no parent, so each row is
					// freshly inflated without a ListView. The width and height are therefore set
					// explicitly when the row is added.
					View v = adapter.getView(i, null, null);
					imageUploadId.addView(v,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
				}
				emptyView.setVisibility(View.GONE);

			}else{
				imageUploadHead.setVisibility(View.GONE);
				imageUploadId.setVisibility(View.GONE);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds one row per pending meeting form to the meeting-demo section. Exceptions are printed
	 * but not reported to analytics.
	 */
	private void getMeetingDemoForm() {
		try {
			List<MeetingPendingBean> list = sandiskDatabaseHandler.retrievePendingMeeting();
			System.out.println("Meeting form Count"+list.size());

			if(list.size()>0){
				MeetingFormArrayAdapter addCustomer = new MeetingFormArrayAdapter(this,list);
				for(int i = 0 ; i< list.size();i++){
					View v = addCustomer.getView(i, null, null);
					pendingMeetingDemoLinear.addView(v,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
				}
				emptyView.setVisibility(View.GONE);

			}else{
				pendingMeetingDemoHead.setVisibility(View.GONE);
				pendingMeetingDemoLinear.setVisibility(View.GONE);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * When a pitch is marked as running, shows the blinking toolbar icon, and tapping it asks
	 * whether to end the pitch. Otherwise the icon is hidden and no click handler is set.
	 */
	private void isPitchStatus() {
		if (isPitchAlreadyRunning) {
			toolbarimg.setVisibility(View.VISIBLE);
			toolbarimg.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {

					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(	OutboxListActivity.this,3);
					alertDialogBuilder.setMessage("Do you want to end the pitch?");

					// The custom layout supplies its own Yes and No buttons. They are wired after
					// show() and both close the dialog through cancel().
					final View layout1 = View.inflate(OutboxListActivity.this,	R.layout.custom_pitch_confirm, null);

					Button yesButton = (Button) layout1.findViewById(R.id.bYes);
					Button noButton = (Button) layout1.findViewById(R.id.bNo);

					alertDialogBuilder.setView(layout1);
					// Not cancelable, so only the two buttons can dismiss the dialog.
					alertDialogBuilder.setCancelable(false);
					final AlertDialog alertDailog = alertDialogBuilder.create();
					alertDailog.show();

					yesButton.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							alertDailog.cancel();

							// commit writes synchronously. The running flag is cleared and the end
							// time stored before the submission form opens, so the form can read
							// them from preferences.
							editsharedPreferences.putBoolean("isPitchAlreadyRunning",false).commit();

							endTime  = ToastUserMessage.getUnixTime();

							editsharedPreferences.putString("end_time", endTime).commit();

							// Opens the pending pitch submission form with the application context
							// rather than this activity.
							CustomerPitchWizardQuestionActivity.openPendingPitchSubmissionForm(getApplicationContext());
						}
					});

					noButton.setOnClickListener(new View.OnClickListener() {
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
	 * Shows pending customer records, each row dated by the record's stored time in seconds. Any
	 * exception, including a non-numeric time, is caught here and reported to analytics.
	 */
	private void getPendingCustomer() {
		try {
			List<CustomerPendingListBean> list = sandiskDatabaseHandler.retrievePendingCustomerData();
			System.out.println("Customer Count"+list.size());

			if(list.size()>0){
				AddCustomerArrayAdapter addCustomer = new AddCustomerArrayAdapter(this,list);
				for(int i = 0 ; i< list.size();i++){
					View v = addCustomer.getView(i, null, null);
					addCustomerLinear.addView(v,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
				}
				emptyView.setVisibility(View.GONE);

			}else{
				addCustomerHead.setVisibility(View.GONE);
				addCustomerLinear.setVisibility(View.GONE);

			}
		} catch (Exception e) {
			e.printStackTrace();
			t.send(new HitBuilders.ExceptionBuilder()
				 .setDescription(
						 new StandardExceptionParser(getApplicationContext(), null) 
				            .getDescription(Thread.currentThread().getName(), e))
				            .setFatal(false)
				           .build());
		}

	}
	
	/**
	 * Appends pending lead rows to the same container used by pending customers. Because
	 * getPendingCustomer may already have hidden that container, the header and container are set
	 * visible again explicitly whenever leads exist.
	 */
	private void getPendingLeadCustomer() {
		try {
			List<LeadAccountBean> list = sandiskDatabaseHandler.getPendingLeadAccountListData();
			System.out.println("Customer Count"+list.size());

			if(list.size()>0){
				AdddLeadArrayAdapter addCustomer = new AdddLeadArrayAdapter(this,list);
				for(int i = 0 ; i< list.size();i++){
					View v = addCustomer.getView(i, null, null);
					addCustomerLinear.addView(v,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
				}
				emptyView.setVisibility(View.GONE);
				addCustomerHead.setVisibility(View.VISIBLE);
				addCustomerLinear.setVisibility(View.VISIBLE);

			}else if(addCustomerLinear.getChildCount()==0){
				// the section is shared with pending customers; hide it only when nothing was added
				addCustomerHead.setVisibility(View.GONE);
				addCustomerLinear.setVisibility(View.GONE);

			}
		} catch (Exception e) {
			e.printStackTrace();
			t.send(new HitBuilders.ExceptionBuilder()
				 .setDescription(
						 new StandardExceptionParser(getApplicationContext(), null) 
				            .getDescription(Thread.currentThread().getName(), e))
				            .setFatal(false)
				           .build());
		}
	}

	/**
	 * Fills the audit section. There is no try block here, so an exception from the query or from
	 * parsing a row's time propagates out of onCreate, and the loaders after it do not run.
	 */
	private void getPendingAuditData() {
		List<AuditPendingDataBean> auditList = sandiskDatabaseHandler.getPendingAuditData();

		System.out.println("Pending Audits>>>");
		if(auditList.size()>0){

			AuditArrayAdapter auditAdapter = new AuditArrayAdapter(this,auditList);
			// getCount equals the list size, so there is one row per audit record.
			for(int i = 0 ; i< auditAdapter.getCount();i++){
				View v = auditAdapter.getView(i, null, null);
				auditLinear.addView(v,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
			}
			emptyView.setVisibility(View.GONE);

		}else{
			auditHead.setVisibility(View.GONE);
			auditLinear.setVisibility(View.GONE);
			System.out.println("Empty audit");
		}
	}

	/**
	 * Type 3 makes each reconciliation row open the monthly reconciliation pending screen when
	 * tapped.
	 */
	private void getPendingReconciliation() {
		try {
			List<POBPendingBean> list = sandiskDatabaseHandler.retrievePendingReconciliationReport();
			if(list.size()>0){
				OutboxArrayAdapter reconAd = new OutboxArrayAdapter(this,list,3);
				for(int i = 0 ; i< reconAd.getCount();i++){
					View v = reconAd.getView(i, null, null);
					reconLinear.addView(v,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
				}
				emptyView.setVisibility(View.GONE);

			}else{
				reconHead.setVisibility(View.GONE);
				reconLinear.setVisibility(View.GONE);
				System.out.println("Empty inventory");
			}
		} catch (Exception e) {
			e.printStackTrace();
			t.send(new HitBuilders.ExceptionBuilder()
				 .setDescription(
						 new StandardExceptionParser(getApplicationContext(), null) 
				            .getDescription(Thread.currentThread().getName(), e))
				            .setFatal(false)
				           .build());
		}
	}

	/**
	 * Attendance rows are dated by getDateTime in seconds, and tapping a row opens its attendance
	 * detail screen.
	 */
	private void getPendingAttendance() {
		try {
			List<AttendancePendingBean> list = sandiskDatabaseHandler.retrievePendingAttendance();
			System.out.println("Attendance Count"+list.size());

			if(list.size()>0){
				AttendanceArrayAdapter attAd = new AttendanceArrayAdapter(this,list);
				for(int i = 0 ; i< list.size();i++){
					View v = attAd.getView(i, null, null);
					attLinear.addView(v,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
				}
				emptyView.setVisibility(View.GONE);
			}else{
				attenHead.setVisibility(View.GONE);
				attLinear.setVisibility(View.GONE);
				System.out.println("Empty sales");
			}
		} catch (Exception e) {
			e.printStackTrace();
			t.send(new HitBuilders.ExceptionBuilder()
			 .setDescription(
					 new StandardExceptionParser(getApplicationContext(), null) 
			            .getDescription(Thread.currentThread().getName(), e))
			            .setFatal(false)
			           .build());
		}
	}
	
	/**
	 * Type 1 makes each sales row open the daily sales pending screen when tapped.
	 */
	private void getPendingSalesReport() {
		try {
		List<POBPendingBean> list = sandiskDatabaseHandler.retrievePendingPOBReport();
		
		if(list.size()>0){
			
		OutboxArrayAdapter salesAd = new OutboxArrayAdapter(this,list,1);
		for(int i = 0 ; i< salesAd.getCount();i++){
			View v = salesAd.getView(i, null, null);
			salesLinear.addView(v,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		}
		emptyView.setVisibility(View.GONE);
		
		}else{
			salesHead.setVisibility(View.GONE);
			salesLinear.setVisibility(View.GONE);
			System.out.println("Empty sales");
		}
	} catch (Exception e) {
		e.printStackTrace();
		t.send(new HitBuilders.ExceptionBuilder()
		 .setDescription(
				 new StandardExceptionParser(getApplicationContext(), null) 
		            .getDescription(Thread.currentThread().getName(), e))
		            .setFatal(false)
		           .build());
	}
	}
	
	/**
	 * Type 4 selects no target screen in OutboxArrayAdapter, so competition rows are shown but do
	 * not respond to taps.
	 */
	private void getPendingCompetitionSalesReport() {
		try {
		List<POBPendingBean> list = sandiskDatabaseHandler.retrievePendingCompetitionReport();
		if(list.size()>0){
			
		OutboxArrayAdapter salesAd = new OutboxArrayAdapter(this,list,4);
		for(int i = 0 ; i< salesAd.getCount();i++){
			View v = salesAd.getView(i, null, null);
			competitionLinear.addView(v,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		}
		emptyView.setVisibility(View.GONE);
		
		}else{
			competitionHead.setVisibility(View.GONE);
			competitionLinear.setVisibility(View.GONE);
			System.out.println("Empty competition sales");
		}
	} catch (Exception e) {
		e.printStackTrace();
		t.send(new HitBuilders.ExceptionBuilder()
		 .setDescription(
				 new StandardExceptionParser(getApplicationContext(), null) 
		            .getDescription(Thread.currentThread().getName(), e))
		            .setFatal(false)
		           .build());
	}
	}
	
	/**
	 * Type 2 makes each inventory row open the inventory pending screen when tapped.
	 */
	private void getPendingInventoryReport() {
		try {
		List<POBPendingBean> list = sandiskDatabaseHandler.retrievePendingInventoryReport();
		if(list.size()>0){
			
		OutboxArrayAdapter salesAd = new OutboxArrayAdapter(this,list,2);
		for(int i = 0 ; i< salesAd.getCount();i++){
			View v = salesAd.getView(i, null, null);
			invenLinear.addView(v,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		}
		emptyView.setVisibility(View.GONE);
		
		}else{
			invenHead.setVisibility(View.GONE);
			invenLinear.setVisibility(View.GONE);
			System.out.println("Empty inventory");
		}
	} catch (Exception e) {
		e.printStackTrace();
		t.send(new HitBuilders.ExceptionBuilder()
		 .setDescription(
				 new StandardExceptionParser(getApplicationContext(), null) 
		            .getDescription(Thread.currentThread().getName(), e))
		            .setFatal(false)
		           .build());
	}
	}

	/**
	 * Lists customers that have pending KYC data, one row per distinct customer id; (0, 0) is
	 * passed to the query as is. For example, records with ids A, A and B give a map of size 2 and
	 * two rows. The row order follows the HashMap's key iteration, not the order of the records.
	 */
	private void getOfflinePendingDemoList() {
		try {

			List<DemographicKYCDataBean> list = sandiskDatabaseHandler.getDemographicKYCDataMain(0, 0);
			System.out.println("Customer Count"+list.size());

			if(list.size()>0){
				
				for (DemographicKYCDataBean demographicKYCDataBean : list) {
					
					demoCustomerId.put(demographicKYCDataBean.getCid(), demographicKYCDataBean.getCid());
				}
				
				// Both arrays have one slot per distinct id. Slot k is filled by the k-th key
				// visited, or left null when neither lookup matches, which shows as an empty name.
				String demoCustomerIdValue[] = new String[demoCustomerId.size()];
				String democustomerNamesData[] = new String[demoCustomerId.size()];
				
				int k=0;
				Set<String> keys = demoCustomerId.keySet();
				for (String key : keys) {

					// First looks the value up as the handler's first argument. Only if that
					// returns nothing is the same value tried as the second argument.
					List<CustomerListBean> selectQueryDataCustomer = 
							sandiskDatabaseHandler.getCustomerDataList(demoCustomerId.get(key), "");

					if(selectQueryDataCustomer.size()>0){
						// If several customers match, the last one returned overwrites slot k.
						for (CustomerListBean data : selectQueryDataCustomer) {   
							System.out.println("custname>>"+data.getCustomerName()); 
							demoCustomerIdValue[k] =  String.valueOf(data.getCustomerId());
							democustomerNamesData[k] = data.getCustomerName();
							
						}
						
					}
					else{
						List<CustomerListBean> selectDataCustomerByGuid = 
								sandiskDatabaseHandler.getCustomerDataList("", demoCustomerId.get(key));

						for (CustomerListBean data : selectDataCustomerByGuid) {   
							System.out.println("guid custname>>"+data.getCustomerName()); 
							demoCustomerIdValue[k] =  String.valueOf(data.getCustomerId());
							democustomerNamesData[k] = data.getCustomerName();
							
						}
					}

					// k advances even when no customer matched, so that slot k stays tied to the
					// k-th key.
					k++;
				}
				AddPendingKYCArrayAdapter addCustomer = new AddPendingKYCArrayAdapter(this,democustomerNamesData);
				for(int i = 0 ; i< demoCustomerId.size();i++){
					View v = addCustomer.getView(i,null, null);
					addCustomerKYCLinear.addView(v,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
				}
				emptyView.setVisibility(View.GONE);

			}else{
				addCustomerKYCHead.setVisibility(View.GONE);
				addCustomerKYCLinear.setVisibility(View.GONE);

			}
		} catch (Exception e) {
			e.printStackTrace();
			t.send(new HitBuilders.ExceptionBuilder()
			 .setDescription(
					 new StandardExceptionParser(getApplicationContext(), null) 
			            .getDescription(Thread.currentThread().getName(), e))
			            .setFatal(false)
			           .build());
		}
	}

	// Meeting Offline
	private void setOfflinePendingMeetingData() {

		// Builds the pending-meeting section from submissions stored on the device. The three
		// calls must run in this order: first the header arrays are allocated and filled, then the
		// customer arrays are sized to them, then slot i is filled for each customer id. This
		// method has no try block, although JSON errors are caught inside getDataOfflineDuplicate.
		getDataOfflineDuplicate();
		setNumberOfTheCustomers();
		int i;
		for (i = 0; i < customerIdA.length; i++) {
			System.out.println("customer Id >>>>>>"+customerIdA[i]);
			getTheCustomerDataList(customerIdA[i], i);
		}
	
		rowItems = new ArrayList<CustomerListBean>();

		// One CustomerListBean per submission slot. Slots with no matching customer produce beans
		// with null fields.
		for (i = 0; i < dbcustomerNamesData.length; i++) {

			CustomerListBean item1 = new CustomerListBean(dbcustomerId[i],
					dbcustomerNamesData[i], dbcustomerSpecialityData[i],
					dbcustomerTypesData[i], dbcustomerNamesData[i]);

			rowItems.add(item1);
		}

		// Unlike the KYC section, names are not deduplicated. Three pending submissions for the
		// same customer give three rows with the same name.
		pendingMeetingAdapter addCustomer = new pendingMeetingAdapter(this,dbcustomerNamesData);

		for(i = 0 ; i< addCustomer.getCount();i++){
			View v = addCustomer.getView(i,null, null);
			pendingMeetingLinear.addView(v,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		}
		
		
		// The count is the number of pending submissions, so the section is hidden only when there
		// are none.
		if(addCustomer.getCount()==0){
			
			pendingMeetingHead.setVisibility(View.GONE);
			pendingMeetingLinear.setVisibility(View.GONE);
		}else{
			emptyView.setVisibility(View.GONE);
		}

	}
	
	/**
	 * Feedback rows are dated by getCreated in seconds. Exceptions are reported to analytics like
	 * the other loaders.
	 */
	private void getPendingFeedback() {
		try {
			List<FeedbackPendingBean> list = sandiskDatabaseHandler.retrievePendingFeedback();
			System.out.println("Feedback Count"+list.size());

			if(list.size()>0){
				FeedbackArrayAdapter attAd = new FeedbackArrayAdapter(this,list);
				for(int i = 0 ; i< list.size();i++){
					View v = attAd.getView(i, null, null);
					pendingFeedbackLinear.addView(v,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
				}

				emptyView.setVisibility(View.GONE);

			}else{
				pendingFeedbackHead.setVisibility(View.GONE);
				pendingFeedbackLinear.setVisibility(View.GONE);
				
				System.out.println("Empty sales");

			}
		} catch (Exception e) {
			e.printStackTrace();
			t.send(new HitBuilders.ExceptionBuilder()
			 .setDescription(
					 new StandardExceptionParser(getApplicationContext(), null) 
			            .getDescription(Thread.currentThread().getName(), e))
			            .setFatal(false)
			           .build());
		}
	}

	/**
	 * Reads every pending submission and parses its stored text as a JSON array. It takes the
	 * "header" object of the first element and copies its fields into slot flag of the static
	 * arrays, with the submission's guid beside them. flag advances only after a successful parse,
	 * so a record that fails is skipped, earlier slots stay packed and the unused slots at the end
	 * remain null. endTimeA is not filled here, and createdByA is set to an empty string.
	 */
	private void getDataOfflineDuplicate() {

		sharedPreferences.getString("guid", "");

		List<PendingSubmissionBean> selectPendingSubmissionData = sandiskDatabaseHandler.getPendingSubmissionData();

		// Every array is sized to the number of stored submissions, so all of them share the same
		// indexing.
		pidA = new String[selectPendingSubmissionData.size()];
		customerIdA = new String[selectPendingSubmissionData.size()];
		latitudeA = new String[selectPendingSubmissionData.size()];
		longitudeA = new String[selectPendingSubmissionData.size()];
		startTimeA = new String[selectPendingSubmissionData.size()];
		endTimeA = new String[selectPendingSubmissionData.size()];
		createdByA = new String[selectPendingSubmissionData.size()];
		guidA = new String[selectPendingSubmissionData.size()];

		int flag = 0;
		for (PendingSubmissionBean data : selectPendingSubmissionData) {   
			String pendingSubmissionData = data.getPendingSubmissionData();
			String pendingSubmissionGuid = data.getPendingSubmissionGuid();
			JSONObject header;

			try {
				JSONArray pendingJsonArray = new JSONArray(pendingSubmissionData);
				// Expects a shape like [{"header":{"pid":"7","customer_id":"12",...}}], which
				// gives pidA[flag]="7" and customerIdA[flag]="12". A missing key makes
				// getJSONObject or getString throw, and the catch below skips the record.
				header = pendingJsonArray.getJSONObject(0).getJSONObject("header");


				// getString already returns a String, so toString has no effect and only trim
				// changes the value.
				pidA[flag] = header.getString("pid").toString().trim();
				customerIdA[flag] = header.getString("customer_id").toString().trim();
				latitudeA[flag] = header.getString("latitude").toString().trim();
				longitudeA[flag] = header.getString("longitude").toString().trim();
				startTimeA[flag] = header.getString("checkin_time").toString().trim();

				createdByA[flag] = "";
				guidA[flag] = pendingSubmissionGuid;

				flag++;

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Allocates each customer array at customerIdA's length so that index i lines up with the same
	 * submission. It must run after getDataOfflineDuplicate has allocated customerIdA.
	 */
	private void setNumberOfTheCustomers() {

		dbcustomerId = new String[customerIdA.length];
		dbaddress = new String[customerIdA.length];
		dbcustomerNamesData = new String[customerIdA.length];
		dbcustomerTypesData = new String[customerIdA.length];
		dbcustomerSpecialityData = new String[customerIdA.length];
		dbcustomerSendAddressData = new String[customerIdA.length];
		dbcustomerPlaceData = new String[customerIdA.length];
	}

	/**
	 * The id from the submission header is passed as the handler's first argument. Each matching
	 * customer overwrites slot flag, so the last match wins. With no match, the slot stays null.
	 */
	private void getTheCustomerDataList(String contactPersonId, int flag) {
		List<CustomerListBean> selectQueryDataCustomer = 
				sandiskDatabaseHandler.getCustomerDataList(contactPersonId, "");

		for (CustomerListBean data : selectQueryDataCustomer) {   
			dbcustomerId[flag] =  String.valueOf(data.getCustomerId());
			dbcustomerNamesData[flag] = data.getCustomerName();
			dbcustomerTypesData[flag] = data.getCustomerType();
			dbcustomerSpecialityData[flag] = data.getCustomerSpeciality();
		}
	}

    /*
  @param datestring - format should be 21-7-2012
     */
    private static long getUnixTimeFromDate(String datestring) {

       // 21-7-2012
        long unixtime = 0;

        // Splits a day-month-year string on "-" and pads a one-digit day or month with a leading
        // zero; for example, a day of 5 and a month of 3 become "05" and "03". These are joined as
        // year, month, day plus "000000" and parsed as midnight GMT. Any failure, such as a null
        // input, fewer than three parts or unparseable text, is caught and leaves the result at 0.
        try {

            String arr[] = datestring.split("-");

            String date = "";
            if(arr[0].length()==1){
                date = "0"+arr[0];
            }else {
                date = arr[0];
            }

            String mon = "";
            if(arr[1].length()==1){
                mon = "0"+arr[1];
            }else {
                mon = arr[1];
            }

            String year = arr[2];

            DateFormat dfm = new SimpleDateFormat("yyyyMMddHHmmss");
            dfm.setTimeZone(TimeZone.getTimeZone("GMT"));

            unixtime = dfm.parse(year + mon + date + "000000").getTime();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Converts milliseconds to whole seconds. Integer division truncates, and a failed parse
        // returns 0.
        return unixtime / 1000;
    }

	@Override
	public void onBackPressed() {
		// finish is called after the base handling so that the screen closes. The slide transition
		// must come right after finish to apply to this exit.
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	/**
	 * Inflates custom_actionbar with no parent and sets the title text on the inflated view.
	 */
	public void setCustomActionBar() {
		
		LayoutInflater mInflater = LayoutInflater.from(this);

		View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);
		TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.title_text);
		mTitleTextView.setText("OUTBOX LIST");
		
	}
	
	/**
	 * Row for a pending customer record. Like every adapter here, it inflates a new row from the
	 * layout on each call and ignores convertView, because the activity calls getView once per
	 * position. It casts its Context to Activity, so it must be built with an Activity.
	 */
	public class AddCustomerArrayAdapter extends ArrayAdapter<CustomerPendingListBean>{
		Context context;
		AddCustomerArrayAdapter(Context c, List<CustomerPendingListBean> activityName) {
			super(c, R.layout.outbox_list_single_layout,activityName);
			context=c;	
			pList=activityName;
		}
		List<CustomerPendingListBean> pList ;
		@Override
		 public View getView(final int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = ((Activity)context).getLayoutInflater();
			View row = inflater.inflate(R.layout.outbox_list_single_layout, parent, false);
			TextView date =(TextView)row.findViewById(R.id.outboxDate);
			TextView time =(TextView)row.findViewById(R.id.outboxTime);
			TextView status =(TextView)row.findViewById(R.id.outboxStatus);
			TextView submit =(TextView)row.findViewById(R.id.outboxSubmit);
			
			date.setTypeface(textFontProCat);
			time.setTypeface(textFontProCat);
			status.setTypeface(textFontProCat);

			// The stored time is a string of seconds. A value of "90" becomes 90000 ms after the
			// multiply. A non-numeric value throws NumberFormatException, which the calling loader
			// catches.
			long update = Long.parseLong(pList.get(position).getTime());

			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(update*1000);
			Date rowDate = calendar.getTime();
			// Formatted in the device's default time zone and locale. "h:mm a" gives a 12-hour
			// time such as 3:05 PM.
			String dateValue = new SimpleDateFormat("dd-MMM-yyyy").format(rowDate);
			String mHour = new SimpleDateFormat("h:mm a").format(rowDate);

			date.setText("Date :"+dateValue);
			time.setText("Time :"+mHour);
			// The submit control is hidden, and every outbox row shows the same Pending status.
			submit.setVisibility(View.GONE);
			status.setText("Status : Pending");
			return row;
		}
	}
	
	/**
	 * Row for a pending lead. It shows no timestamp: the date and time fields carry the lead's
	 * name and mobile number instead.
	 */
	public class AdddLeadArrayAdapter extends ArrayAdapter<LeadAccountBean>{
		Context context;
		AdddLeadArrayAdapter(Context c, List<LeadAccountBean> activityName) {
			super(c, R.layout.outbox_list_single_layout,activityName);
			context=c;	
			pList=activityName;
		}
		List<LeadAccountBean> pList ;
		@Override
		 public View getView(final int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = ((Activity)context).getLayoutInflater();
			View row = inflater.inflate(R.layout.outbox_list_single_layout, parent, false);
			TextView date =(TextView)row.findViewById(R.id.outboxDate);
			TextView time =(TextView)row.findViewById(R.id.outboxTime);
			TextView status =(TextView)row.findViewById(R.id.outboxStatus);
			TextView submit =(TextView)row.findViewById(R.id.outboxSubmit);
			
			date.setTypeface(textFontProCat);
			time.setTypeface(textFontProCat);
			status.setTypeface(textFontProCat);

			date.setText(pList.get(position).getCustomerName());
			time.setText(	pList.get(position).getCustomerMobile());
			submit.setVisibility(View.GONE);
			status.setText("Status : Pending");
			return row;
		}
	}
	
	/**
	 * Row for a customer with pending KYC data, built from the name array. A null entry shows as
	 * empty text, and the time field is hidden.
	 */
	public class AddPendingKYCArrayAdapter extends ArrayAdapter<String>{
		Context context;
		AddPendingKYCArrayAdapter(Context c, String[] activityName) {
			super(c, R.layout.outbox_list_single_layout,activityName);
			context=c;	
			pList=activityName;
		}
		String []pList ;
		@Override
		 public View getView(final int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = ((Activity)context).getLayoutInflater();
			View row = inflater.inflate(R.layout.outbox_list_single_layout, parent, false);
			TextView date =(TextView)row.findViewById(R.id.outboxDate);
			TextView time =(TextView)row.findViewById(R.id.outboxTime);
			TextView status =(TextView)row.findViewById(R.id.outboxStatus);
			TextView submit =(TextView)row.findViewById(R.id.outboxSubmit);
			
			date.setTypeface(textFontProCat);
			time.setTypeface(textFontProCat);
			status.setTypeface(textFontProCat);

			date.setText(pList[position]);
			time.setVisibility(View.GONE);
			submit.setVisibility(View.GONE);
			status.setText("Status : Pending");
			return row;
		}
	}

	/**
	 * Row for a pending audit, dated by its audit time in seconds. Tapping it opens the audit
	 * review screen with the audit's time, guid and data.
	 */
	public class AuditArrayAdapter extends ArrayAdapter<AuditPendingDataBean>{
		Context context;
		AuditArrayAdapter(Context c, List<AuditPendingDataBean> activityName) {
			super(c, R.layout.outbox_list_single_layout,activityName);
			context=c;	
			pList=activityName;
		}
		List<AuditPendingDataBean> pList ;
		@Override
		 public View getView(final int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = ((Activity)context).getLayoutInflater();
			View row = inflater.inflate(R.layout.outbox_list_single_layout, parent, false);
			TextView date =(TextView)row.findViewById(R.id.outboxDate);
			TextView time =(TextView)row.findViewById(R.id.outboxTime);
			TextView status =(TextView)row.findViewById(R.id.outboxStatus);
			TextView submit =(TextView)row.findViewById(R.id.outboxSubmit);

			long update = Long.parseLong(pList.get(position).getPendingAuditTime());


			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(update*1000);
			Date rowDate = calendar.getTime();

			String dateValue = new SimpleDateFormat("dd-MMM-yyyy").format(rowDate);
			String mHour = new SimpleDateFormat("h:mm a").format(rowDate);

			date.setText("Date :"+dateValue);
			time.setText("Time :"+mHour);
			date.setTypeface(textFontProCat);
			time.setTypeface(textFontProCat);
			status.setTypeface(textFontProCat);
			
			// Status and submit are set only when getUpload is 0. Otherwise, both keep whatever
			// the layout defines.
			if(pList.get(position).getUpload()==0){
				submit.setVisibility(View.GONE);
				status.setText("Status : Pending");
			}
			// position is final so the listener can read the row's bean when it is tapped.
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i = new Intent(context, StoreAuditPendingReviewActivity.class);
					i.putExtra("time", pList.get(position).getPendingAuditTime());
					i.putExtra("guid", pList.get(position).getPendingAuditGuid());
					i.putExtra("data", pList.get(position).getPendingAuditData());
					startActivity(i);
				}
			});
			return row;
		}
	}
	/**
	 * Row for a pending attendance record. Tapping it opens the attendance detail screen with the
	 * record's id, guid, location, raw time in seconds, image path and day.
	 */
	public class AttendanceArrayAdapter extends ArrayAdapter<AttendancePendingBean>{
		Context context;
		AttendanceArrayAdapter(Context c, List<AttendancePendingBean> activityName) {
			super(c, R.layout.outbox_list_single_layout,activityName);
			context=c;	
			pList=activityName;
		}
		List<AttendancePendingBean> pList ;
		@Override
		 public View getView(final int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = ((Activity)context).getLayoutInflater();
			View row = inflater.inflate(R.layout.outbox_list_single_layout, parent, false);
			TextView date =(TextView)row.findViewById(R.id.outboxDate);
			TextView time =(TextView)row.findViewById(R.id.outboxTime);
			TextView status =(TextView)row.findViewById(R.id.outboxStatus);
			TextView submit =(TextView)row.findViewById(R.id.outboxSubmit);

			
			
			long update = Long.parseLong(pList.get(position).getDateTime());

			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(update*1000);
			Date rowDate = calendar.getTime();
			String dateValue = new SimpleDateFormat("dd-MMM-yyyy").format(rowDate);
			String mHour = new SimpleDateFormat("h:mm a").format(rowDate);

			date.setText("Date :"+dateValue);
			time.setText("Time :"+mHour);
			
			date.setTypeface(textFontProCat);
			time.setTypeface(textFontProCat);
			status.setTypeface(textFontProCat);
			submit.setVisibility(View.GONE);
			status.setText("Status : Pending");
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AttendancePendingBean bean = pList.get(position);
					Intent i = new Intent(context, DailyAttendancePendingDataActivity.class);
					i.putExtra("id", bean.getId());
					i.putExtra("guid", bean.getGuid());
					i.putExtra("latitude", bean.getLatitude());
					i.putExtra("longitude", bean.getLongitude());
					i.putExtra("date", bean.getDateTime());
					i.putExtra("path", bean.getImagepath());
					i.putExtra("day", bean.getAttenDay());
					startActivity(i);
				}
			});
			return row;
		}
	}
	
	/**
	 * Row for pending sales, inventory, reconciliation and competition reports, dated by
	 * getDateTime in seconds. A row of type 1 (sales), 2 (inventory) or 3 (reconciliation) opens its
	 * resubmit screen; competition rows (type 4) have none.
	 */
	public class OutboxArrayAdapter extends ArrayAdapter<POBPendingBean>{
		Context context;
		/**
		 * 1 sales, 2 inventory, 3 reconciliation, 4 competition, as passed by the loaders. The
		 * type only decides which screen a tap opens.
		 */
		int type ;
		OutboxArrayAdapter(Context c, List<POBPendingBean> activityName,int type) {
			super(c, R.layout.outbox_list_single_layout,activityName);
			context=c;	
			pList=activityName;
			this.type=type;
		}
		List<POBPendingBean> pList ;
		@Override
		 public View getView(final int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = ((Activity)context).getLayoutInflater();
			View row = inflater.inflate(R.layout.outbox_list_single_layout, parent, false);
			TextView date =(TextView)row.findViewById(R.id.outboxDate);
			TextView time =(TextView)row.findViewById(R.id.outboxTime);
			TextView status =(TextView)row.findViewById(R.id.outboxStatus);
			TextView submit =(TextView)row.findViewById(R.id.outboxSubmit);
			
			
			
			long update = Long.parseLong(pList.get(position).getDateTime());

			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(update*1000);
			Date rowDate = calendar.getTime();
			String dateValue = new SimpleDateFormat("dd-MMM-yyyy").format(rowDate);
			String mHour = new SimpleDateFormat("h:mm a").format(rowDate);

			date.setText("Date :"+dateValue);
			date.setTypeface(textFontProCat);
			time.setTypeface(textFontProCat);
			status.setTypeface(textFontProCat);
			
			
			time.setText("Time :"+mHour);
			// Picks the target screen from type: 1, 2 and 3 map to their pending screens, and 4 or
			// any other value gives null. For example, type 2 opens InventoryPendingDataActivity,
			// while type 4 leaves the row with no click listener.
			final Class<?> screen = type == 1 ? DailySalesPendingDataActivity.class : type == 2 ? InventoryPendingDataActivity.class
					: type == 3 ? MonthlyReconciliationPendingDataActivity.class : null;
			// Copied into finals for the listener. sid is parsed to an int only when the row is
			// tapped, so a non-numeric id fails at tap time rather than while the row is built.
			// todayDate carries the row's formatted date, not the current date.
			final String sid = pList.get(position).getPobId(), today = dateValue;
			if (screen != null) {
				row.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent i = new Intent(context, screen);
						i.putExtra("sid", Integer.parseInt(sid));
						i.putExtra("todayDate", today);
						context.startActivity(i);
					}
				});
			}
			
			// Both branches show Pending. Only an upload value of 0 also hides the submit control.
			if(pList.get(position).getUpload()==0){
				submit.setVisibility(View.GONE);
				status.setText("Status : Pending");
			}
			else{
				status.setText("Status : Pending");
			}
			
			return row;
		}
	}
	
	/**
	 * Row for pending feedback, dated by getCreated in seconds and formatted like the other timed
	 * rows.
	 */
	public class FeedbackArrayAdapter extends ArrayAdapter<FeedbackPendingBean>{
		Context context;
		FeedbackArrayAdapter(Context c, List<FeedbackPendingBean> activityName) {
			super(c, R.layout.outbox_list_single_layout,activityName);
			context=c;	
			pList=activityName;
		}
		List<FeedbackPendingBean> pList ;
		@Override
		 public View getView(final int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = ((Activity)context).getLayoutInflater();
			View row = inflater.inflate(R.layout.outbox_list_single_layout, parent, false);
			TextView date =(TextView)row.findViewById(R.id.outboxDate);
			TextView time =(TextView)row.findViewById(R.id.outboxTime);
			TextView status =(TextView)row.findViewById(R.id.outboxStatus);
			TextView submit =(TextView)row.findViewById(R.id.outboxSubmit);
			
			long update = Long.parseLong(pList.get(position).getCreated());

			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(update*1000);
			Date rowDate = calendar.getTime();
			String dateValue = new SimpleDateFormat("dd-MMM-yyyy").format(rowDate);
			String mHour = new SimpleDateFormat("h:mm a").format(rowDate);

			date.setText("Date :"+dateValue);

			time.setText("Time :"+mHour);
			
			date.setTypeface(textFontProCat);
			time.setTypeface(textFontProCat);
			status.setTypeface(textFontProCat);
			
			submit.setVisibility(View.GONE);
			status.setText("Status : Pending");
			return row;
		}
	}
	
	/**
	 * Row for a pending meeting form, dated by getTime in seconds.
	 */
	public class MeetingFormArrayAdapter extends ArrayAdapter<MeetingPendingBean>{
		Context context;
		MeetingFormArrayAdapter(Context c, List<MeetingPendingBean> activityName) {
			super(c, R.layout.outbox_list_single_layout,activityName);
			context=c;	
			pList=activityName;
		}
		List<MeetingPendingBean> pList ;
		@Override
		 public View getView(final int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = ((Activity)context).getLayoutInflater();
			View row = inflater.inflate(R.layout.outbox_list_single_layout, parent, false);
			TextView date =(TextView)row.findViewById(R.id.outboxDate);
			TextView time =(TextView)row.findViewById(R.id.outboxTime);
			TextView status =(TextView)row.findViewById(R.id.outboxStatus);
			TextView submit =(TextView)row.findViewById(R.id.outboxSubmit);
			
			long update = Long.parseLong(pList.get(position).getTime());

			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(update*1000);
			Date rowDate = calendar.getTime();
			String dateValue = new SimpleDateFormat("dd-MMM-yyyy").format(rowDate);
			String mHour = new SimpleDateFormat("h:mm a").format(rowDate);
			date.setText("Date :"+dateValue);
			time.setText("Time :"+mHour);
			
			date.setTypeface(textFontProCat);
			time.setTypeface(textFontProCat);
			status.setTypeface(textFontProCat);
			submit.setVisibility(View.GONE);
			status.setText("Status : Pending");
			return row;
		}
	}
	
	/**
	 * Row for a pending image upload. getDate already returns a number, so no string parsing is
	 * needed. Only the date is set, and the time field keeps its layout text.
	 */
	public class ImageUploadArrayAdapter extends ArrayAdapter<SelectOptionActivitybean>{
		Context context;
		ImageUploadArrayAdapter(Context c, List<SelectOptionActivitybean> activityName) {
			super(c, R.layout.outbox_list_single_layout,activityName);
			context=c;	
			pList=activityName;
		}
		List<SelectOptionActivitybean> pList ;
		@Override
		 public View getView(final int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = ((Activity)context).getLayoutInflater();
			View row = inflater.inflate(R.layout.outbox_list_single_layout, parent, false);
			TextView date =(TextView)row.findViewById(R.id.outboxDate);
			TextView time =(TextView)row.findViewById(R.id.outboxTime);
			TextView status =(TextView)row.findViewById(R.id.outboxStatus);
			TextView submit =(TextView)row.findViewById(R.id.outboxSubmit);
			date.setTypeface(textFontProCat);
			time.setTypeface(textFontProCat);
			status.setTypeface(textFontProCat);

			long update = pList.get(position).getDate();

			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(update*1000);
			Date rowDate = calendar.getTime();
			String dateValue = new SimpleDateFormat("dd-MMM-yyyy").format(rowDate);
			new SimpleDateFormat("h:mm a").format(rowDate);

			date.setText("Date :"+dateValue);
			submit.setVisibility(View.GONE);
			status.setText("Status : Pending");
			return row;
		}
	}
	
	/**
	 * Row for a pending meeting submission, showing the customer name taken from
	 * dbcustomerNamesData. The time field is hidden, and unlike the other adapters it leaves the
	 * layout's typeface unchanged.
	 */
	public class pendingMeetingAdapter extends ArrayAdapter<String>{
		Context context;
		pendingMeetingAdapter(Context c, String[] activityName) {
			super(c, R.layout.outbox_list_single_layout,activityName);
			context=c;	
			pList=activityName;
		}
		String []pList ;
		@Override
		 public View getView(final int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = ((Activity)context).getLayoutInflater();
			View row = inflater.inflate(R.layout.outbox_list_single_layout, parent, false);
			TextView date =(TextView)row.findViewById(R.id.outboxDate);
			TextView time =(TextView)row.findViewById(R.id.outboxTime);
			TextView status =(TextView)row.findViewById(R.id.outboxStatus);
			TextView submit =(TextView)row.findViewById(R.id.outboxSubmit);
			time.setVisibility(View.GONE);
			date.setText(pList[position]);
			time.setText("");
			
			submit.setVisibility(View.GONE);
			status.setText("Status : Pending");
			return row;
		}
	}
}
