/*
 * Shows a "Thank You" confirmation screen that displays one customer's details and offers two ways
 * back into HomeFragmentActivity. onCreate inflates the layout, installs the custom action bar,
 * applies fonts and wires the buttons, then titleSetUp reads the "cid" and "guid" intent extras,
 * queries the local database and fills the customer text views. Back presses and options-menu
 * selections are swallowed, so the buttons are the way to leave the screen.
 */
package in.garmevo.pulse;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import in.garmevo.pulse.POJO.CustomerListBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.util.FontUtil;
import in.garmevo.pulseapp.R;

import java.util.List;

public class CustomerUpdatePOBSubmitActivity extends Activity{

	FacesDatabaseHandler sandiskDatabaseHandler;
	Typeface tfNormal,tfBlack,tfBold,tfBoldItalic;

	Intent intent;

	ActionBar actionBar;
	Button home,reports;

	/**
	 * Static, so these values are shared by every instance of this activity and are overwritten
	 * each time titleSetUp runs.
	 */
	private static String customerId,submissionId,guid;

	TextView customerCategoryType,CustomerName,CustomerAddress1,CustomerAddress2;
	String isPulseOne;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customer_update_pob_submit);
		ViewGroup root = (ViewGroup) findViewById(R.id.container);

		actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(false);

		// Must come after actionBar is assigned, because setCustomActionBar calls methods on that
		// field.
		setCustomActionBar();
		FontUtil.overrideFonts(this,root);

		// Created before titleSetUp, which queries this handler.
		sandiskDatabaseHandler = new FacesDatabaseHandler(CustomerUpdatePOBSubmitActivity.this);
		home = (Button) findViewById(R.id.homepobId);
		reports = (Button) findViewById(R.id.reportspobId);
		isPulseOne = getResources().getString(R.string.isPulseOne);
		titleSetUp();

		home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i1 = new Intent(CustomerUpdatePOBSubmitActivity.this, HomeFragmentActivity.class);
				// Home button: sends "fromReport" = 1 with no tab position.
				i1.putExtra("fromReport", 1);
				startActivity(i1);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

			}
		});
		reports.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i1 = new Intent(CustomerUpdatePOBSubmitActivity.this, HomeFragmentActivity.class);
				// Reports button: asks HomeFragmentActivity for tab index 4 instead.
				i1.putExtra("tabPosition",4);
				startActivity(i1);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

			}
		});
	 
	}
	 private void titleSetUp()  {
	      try{
	    	  customerCategoryType = (TextView)findViewById(R.id.customerCategoryType);
	    	  CustomerName = (TextView)findViewById(R.id.CustomerName);
	    	  CustomerAddress1 = (TextView) findViewById(R.id.CustomerAddress1);
	    	  CustomerAddress2 = (TextView) findViewById(R.id.CustomerAddress2);
		      tfNormal = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
		      tfBlack =Typeface.createFromAsset(getAssets(), "fonts/gotham-black-webfont.ttf");
			  tfBold =Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
			  tfBoldItalic =Typeface.createFromAsset(getAssets(), "fonts/Helvetica-Light-Italic.ttf");
		      	CustomerName.setTypeface(tfBold);
		      	customerCategoryType.setTypeface(tfBold);
		      	CustomerAddress1.setTypeface(tfNormal);
		      	CustomerAddress2.setTypeface(tfNormal);
		      
		      		intent = getIntent();
		      		// If the query returns several rows, each one overwrites the text views, so
		      		// the last row is what is shown; if it returns none, the views keep their
		      		// layout text.
		      		List<CustomerListBean> selectQueryDataCustomer = sandiskDatabaseHandler.getCustomerDataList(intent.getStringExtra("cid"),intent.getStringExtra("guid"));
					for (CustomerListBean data : selectQueryDataCustomer) {
						customerCategoryType.setText(data.getCustomerPlace());
						CustomerName.setText(data.getCustomerName());
						CustomerAddress1.setText(data.getCustomerAddress());
						CustomerAddress2.setText(data.getCustomerAddressData());


					}
				// Read after the query, so an exception thrown there skips these assignments and
				// leaves the static ids at their previous values.
				customerId=intent.getStringExtra("cid");
				submissionId=intent.getStringExtra("submission_id");
		     	guid = intent.getStringExtra("guid");
		     }catch(Exception e){
		    	 e.printStackTrace();
		     }
	    }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		// Returns true without inflating a menu, so the action bar shows no menu items.
		return true;
	}


	@Override
	public void onBackPressed() {
		// Back navigation is disabled on this screen.
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The item id is discarded; returning true reports every item as handled, so the up arrow
		// enabled in onCreate does nothing.
		item.getItemId();
		return true;
	}
	
	public void setCustomActionBar() {
		LayoutInflater mInflater = LayoutInflater.from(this);
		// Inflated with no parent because the action bar adopts the view through setCustomView.
		View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);

		TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.title_text);
		mTitleTextView.setText("Thank You");

		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayShowCustomEnabled(true);
	}
	
}
