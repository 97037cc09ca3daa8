/*
 * Shows one lead account, picked by the "guid" intent extra, from the local database and lets the
 * user edit it or call it. getOfflineData loads the record and fills the text views.
 * setOfflineValues then sets the status line and the visibility of the buttons and product rows by
 * status, and replaces the stored campaign value with its name. The edit button opens
 * AddLeadAccountActivity with the same guid, and the record is read again on every resume so
 * changes made there appear on return. The call button raises the stored call count before dialing
 * the saved mobile number.
 */
package in.garmevo.pulse;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.garmevo.pulse.POJO.LeadAccountBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.util.GarmevoUtil;
import in.garmevo.pulse.util.FontUtil;
import in.garmevo.pulseapp.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class LeadAccountDetailsActivity extends Activity{
	
	
	/**
	 * Database access for loading the record, counting calls and looking up campaign names.
	 */
	FacesDatabaseHandler sandiskDatabaseHandler;
	ActionBar actionBar;
	TextView accountName,accountEmail,accountMobile,accountCampaign,accountStatus,accountProducts,dateText,productText,accountDate ;
	LinearLayout editButton,callButton;
	String guid;
	List<LeadAccountBean> listBeans;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.lead_account_details_layout);
		ViewGroup view = (ViewGroup)findViewById(R.id.container);
		FontUtil.overrideFonts(this, view);
		actionBar = getActionBar();
	    actionBar.setDisplayHomeAsUpEnabled(true);
	    actionBar.setDisplayShowTitleEnabled(true);
	    actionBar.setDisplayUseLogoEnabled(true);
        sandiskDatabaseHandler = new FacesDatabaseHandler(this);
        accountName = (TextView)findViewById(R.id.accountName);
        accountEmail = (TextView)findViewById(R.id.accountEmail);
        accountCampaign = (TextView)findViewById(R.id.accountCampaign);
        accountStatus = (TextView)findViewById(R.id.accountStatus);
        accountMobile = (TextView)findViewById(R.id.accountMobile);
        productText = (TextView)findViewById(R.id.accountProductText);
        accountProducts = (TextView)findViewById(R.id.accountProduct);
        editButton = (LinearLayout) view.findViewById(R.id.addEditButton);
        callButton = (LinearLayout)view.findViewById(R.id.addCallButton);
        // Key of the record to show; it is passed to the query, the edit screen and the call count
        // update.
        guid = getIntent().getStringExtra("guid");
        getOfflineData();
        editButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i1 = new Intent(LeadAccountDetailsActivity.this,AddLeadAccountActivity.class);
				i1.putExtra("guid", guid);
				startActivity(i1);
			}
		});
        callButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Acts only once a record has loaded. The count is written before the dial
				// attempt, so it rises even if starting the call throws: 3 stored calls become 4.
				if(listBeans.size()>0){
					sandiskDatabaseHandler.updateLeadAccountCallsStatus(guid, listBeans.get(0).getCustomerCalls() + 1);
					GarmevoUtil.showAppToast(LeadAccountDetailsActivity.this, "Calling "+listBeans.get(0).getCustomerMobile());
					try{
						// ACTION_CALL places the call directly instead of opening the dialer; any
						// failure to start it is caught and ignored.
						Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+listBeans.get(0).getCustomerMobile()));
						startActivity(intent);
						}catch(Exception e){}
					}
			}
		});
	}
	
	@Override
	public void onResume(){
		super.onResume();
		// Re-reads the record so edits saved in the edit screen and the new call count show when
		// this screen returns to the front.
		getOfflineData();
	}
	
	private void getOfflineData() {
		try{
			// Only the first returned record is shown; with no match the views keep whatever text
			// they had.
			listBeans = sandiskDatabaseHandler.getLeadAccountListData(guid, "","");
			if(listBeans.size()>0){
	        	setTitle(listBeans.get(0).getCustomerName());
	        	accountName.setText(listBeans.get(0).getCustomerName());
	        	accountEmail.setText(listBeans.get(0).getCustomerEmail());
	        	accountMobile.setText(listBeans.get(0).getCustomerMobile());
	        	// Holds the raw campaign value until setOfflineValues replaces it with the
	        	// campaign name.
	        	accountCampaign.setText(listBeans.get(0).getCustomerCampaign());
	        	accountStatus.setText(listBeans.get(0).getCustomerStatus());
	        	accountProducts.setText(listBeans.get(0).getCustomerProduct());
	        	setOfflineValues();
	        }
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Runs only after a record has loaded, so index 0 exists; the status strings compared here are
	 * the labels the download task writes for lead_status "1" and "2".
	 */
	private void setOfflineValues(){
		try{
			if(listBeans.get(0).getCustomerStatus().equals("Follow-up")){
	        	/*Converts the stored date (in seconds) into a calendar
	        	 * so that the day, month & year can be read
	        	 */
	        	Calendar c = Calendar.getInstance(); 
	        	// The stored date is seconds held as text, so it is scaled to milliseconds. A
	        	// non-numeric value throws, and the rest of this method, including the campaign
	        	// lookup, is skipped.
	        	final long millis= Long.parseLong(listBeans.get(0).getCustomerDate())*1000;
	        	c.setTimeInMillis(millis);
	        	int tyear = c.get(Calendar.YEAR);
	            int tmonth = c.get(Calendar.MONTH);
	            int tday = c.get(Calendar.DAY_OF_MONTH);
	            
	        	// Calendar months start at 0, so one is added: day 5, month index 2 and year Y
	        	// show as "Follow-up (5-3-Y)".
	        	String stats = listBeans.get(0).getCustomerStatus() + " ("+tday+"-"+(tmonth+1)+"-"+tyear+")";
	        	accountStatus.setText(stats);
	        	accountStatus.setTextColor(Color.parseColor("#34495E"));
	        	editButton.setVisibility(View.VISIBLE);
	        }
	        else if(listBeans.get(0).getCustomerStatus().equals("Deal won")){
	        	accountStatus.setText("Purchased/Closed");
	        	accountStatus.setTextColor(Color.parseColor("#1D8348"));
	        	// Closed leads cannot be edited or called from here, so both buttons are hidden.
	        	editButton.setVisibility(View.GONE);
	        	callButton.setVisibility(View.GONE);
	        }
	        else{
	        	editButton.setVisibility(View.VISIBLE);
	        	accountStatus.setTextColor(Color.RED);
	        	// Any other status hides both the product label and the product value.
	        	accountProducts.setVisibility(View.GONE);
	        	productText.setVisibility(View.GONE);
	        }
			/*Looks up the campaign name for the stored campaign tid*/
        	HashMap<String,String> taxo = sandiskDatabaseHandler.getAllTaxonomyTidByVocName("Campaign");
        	// A campaign key with no match in the taxonomy blanks the field rather than leaving
        	// the raw value.
        	if(taxo.get(listBeans.get(0).getCustomerCampaign())!=null){
        		accountCampaign.setText(taxo.get(listBeans.get(0).getCustomerCampaign()));
        	}else{
        		accountCampaign.setText("");
        	}
		}catch (Exception e) {
		}
	}
	

	/*Handles the action bar home (up) button*/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
       
      switch(item.getItemId()) {
      case android.R.id.home:
              // The action bar home (up) arrow closes this screen and returns to the previous one.
              finish();
          return true;
      default:
          return super.onOptionsItemSelected(item);
      }

    }

}
