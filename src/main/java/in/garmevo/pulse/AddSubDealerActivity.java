/*
 * Collects a sub-dealer's details from a form, saves them to the local database and posts them to
 * the server, either as a new customer or as an edit of an existing one. onCreate fills the zone,
 * state and city spinners from locally stored taxonomy rows. When the launching intent carries a
 * customer id and a guid, it loads that row and prefills the form. On submit, validation runs
 * first; readyDataToServer then builds the payload and the local row through
 * setTheDataToSendServer, queues the payload as pending data, and uploads it only when the device
 * is online. A reply whose result is "true" removes the pending entry and stores the returned
 * customer id; a failed or non-200 upload, or any other result, leaves the entry queued and closes
 * the screen.
 */
package in.garmevo.pulse;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import in.garmevo.pulse.POJO.CustomerListBean;
import in.garmevo.pulse.POJO.TaxonomyDataBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.imagedownload.ImageLoader;
import in.garmevo.pulse.util.GarmevoUtil;
import in.garmevo.pulse.util.FontUtil;
import in.garmevo.pulseapp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class AddSubDealerActivity extends Activity {
	
	EditText contactMobile ;
	/**
	 * Holds {"data": fields} for the upload; jsonPendingData wraps this same object in a
	 * one-element array for the pending-data table.
	 */
	JSONObject jsonCompleteData;
	JSONArray jsonPendingData;
	Spinner city,state,zone;
	FacesDatabaseHandler sandiskDatabaseHandler;
	List<TaxonomyDataBean> taxonaomyList;
	ArrayList<String> allZone = new ArrayList<String>();
	ArrayList<String> allCities = new ArrayList<String>();
	ArrayList<String> allStates = new ArrayList<String>();
	EditText subdealerName,email,subDealerNumber,contactPName;
	Button addSubmit;
	String dealerName,strEmail,strSubDealerNum,StrZone,CpName,CpMobile,StrCity,StrState,customerId,guid,StrGUID;;
	/**
	 * Local row id returned by insertCustomerDataList. It keys the pending-data entry and, after a
	 * successful upload, the deletion of that entry and the cid update. The update path does not
	 * reassign it.
	 */
	int postId;
	public ProgressDialog progressBar;
	Intent intent;
	Typeface tfNormal;
	ActionBar actionBar;
	private SharedPreferences sharedPreferences;
	SharedPreferences.Editor editsharedPreferences;
	/**
	 * Static, so shared by every instance of this activity. token and cookie are read from
	 * preferences in onCreate and sent as the X-CSRF-Token and Cookie headers.
	 */
	private static String token, cookie,endTime;
	/**
	 * Non-empty only in edit mode. Its size decides the prefill, the Update label, and whether
	 * setTheDataToSendServer updates or inserts.
	 */
	List<CustomerListBean> selectQuery=new ArrayList<CustomerListBean>();
	private static Boolean isFirstTime,isPitchAlreadyRunning;
	/**
	 * Beans handed to insertCustomerDataList or updateCustomerFullDataList; setTheDataToSendServer
	 * appends to this list and never clears it.
	 */
	List<CustomerListBean> custometListData=new ArrayList<CustomerListBean>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_sub_dealer);
		
		ViewGroup root = (ViewGroup) findViewById(R.id.container);
		FontUtil.overrideFonts(this, root);
		
		subdealerName = (EditText) findViewById(R.id.subdealerName);
		email = (EditText) findViewById(R.id.email);
		subDealerNumber = (EditText) findViewById(R.id.subDealerNumber);
		zone = (Spinner) findViewById(R.id.zone);
		contactPName = (EditText) findViewById(R.id.contactPName);
		contactMobile =(EditText) findViewById(R.id.contactMobile);
		state = (Spinner) findViewById(R.id.state);
		city =(Spinner) findViewById(R.id.city);
		addSubmit = (Button) findViewById(R.id.addSubmit);
		
		actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(true);
		
		sandiskDatabaseHandler=new FacesDatabaseHandler(this);
		sharedPreferences = getSharedPreferences("garmevo_login_check",Context.MODE_PRIVATE);
		editsharedPreferences = sharedPreferences.edit();
		// Must come before setCustomActionBar on the next line: the static Boolean stays null
		// until assigned here, and setCustomActionBar unboxes it in its if test.
		isPitchAlreadyRunning = sharedPreferences.getBoolean("isPitchAlreadyRunning", false);
		setCustomActionBar();
		
		
		tfNormal = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
		
		cookie	= sharedPreferences.getString("Cookie", "");
        token	= sharedPreferences.getString("token", "");
        
        taxonaomyList = new ArrayList<TaxonomyDataBean>();
        taxonaomyList=sandiskDatabaseHandler.getAllTaxonomyData();
        // The placeholders go in at index 0 ahead of any taxonomy item. A spinner therefore starts
        // on them, and validation detects an untouched choice by comparing the displayed text.
        allZone.add("-Select Zone-");
        allStates.add("-Select State-");
        allCities.add("-Select City-");
        
        Intent  intent = getIntent();
  	    customerId=intent.getStringExtra("cid");
  	    guid=intent.getStringExtra("guid");
       
        // Edit mode needs both extras with real values, and the literal text "null" counts as
        // missing. For example, cid "12" with guid "null" falls through to a fresh guid.
        if(guid!=null && !guid.equals("") && !guid.equals("null") && customerId!=null && !customerId.equals("") && !customerId.equals("null")){
  	    	
  	    	// Loads the stored row for this customer; its first element supplies every prefilled
  	    	// value below.
  	    	selectQuery=sandiskDatabaseHandler.getCustomerDataList(customerId,guid);
			System.out.println("number >>>>>>>>"+selectQuery.get(0).getCustomerSubDealerNumber());
  	    }
  	    else
  	    {
  	    	// A new record gets a random UUID as its guid, which travels in the payload and in the
  	    	// pending-data entry.
  	    	UUID uuid = UUID.randomUUID();
  	    	guid = uuid.toString();
  	    	System.out.println("GUID >>>>>>>>>>>"+guid);
  	    }
  	    
        // Sorts each taxonomy row into one list by its vocabulary name, compared
        // case-insensitively. Rows from any other vocabulary are ignored, and items keep database
        // order after the placeholder.
        for (int i = 0; i < taxonaomyList.size(); i++) {
			
        	if(taxonaomyList.get(i).getTaxoVocName().equalsIgnoreCase("Zones"))
        	{
        		allZone.add(taxonaomyList.get(i).getTaxoItemName());
        	}
        	else if(taxonaomyList.get(i).getTaxoVocName().equalsIgnoreCase("City"))
        	{
        		allCities.add(taxonaomyList.get(i).getTaxoItemName());
        	}
        	else if(taxonaomyList.get(i).getTaxoVocName().equalsIgnoreCase("State"))
        	{
        		allStates.add(taxonaomyList.get(i).getTaxoItemName());
        	}
			
		}
        // The adapters must exist before the edit-mode block, because that block looks up
        // positions through them.
        addSpinnerItems();
        
         if(selectQuery.size()>0){
    	
        		// getPosition finds the stored name's index in the adapter's list, with the
        		// placeholder counted. The second zone in taxonomy order therefore lands at
        		// position 2.
        		int spinnerPosition = ((CustomerProductListAdapter)zone.getAdapter()).getPosition(selectQuery.get(0).getCustomerZone());
    	        zone.setSelection(spinnerPosition);
    	        System.out.println("Zone id >>>>>>>>>>"+selectQuery.get(0).getCustomerZone());
    	        
    	        int spinnerPosition1 = ((CustomerProductListAdapter)city.getAdapter()).getPosition(selectQuery.get(0).getCustomerCity());
    	        city.setSelection(spinnerPosition1);
    	        System.out.println("city id >>>>>>>>>>"+selectQuery.get(0).getCustomerCity());
    	        
    	        int spinnerPosition2 = ((CustomerProductListAdapter)state.getAdapter()).getPosition(selectQuery.get(0).getCustomerState());
    	        state.setSelection(spinnerPosition2);
    	        System.out.println("state id >>>>>>>>>>"+selectQuery.get(0).getCustomerState());
    
    	        subdealerName.setText(selectQuery.get(0).getCustomerName());
    	        email.setText(selectQuery.get(0).getCustomerEmail());
    			subDealerNumber.setText(selectQuery.get(0).getCustomerSubDealerNumber());
    			contactPName.setText(selectQuery.get(0).getContactPersonName());
    			contactMobile.setText(selectQuery.get(0).getContactPersonNumber());
    			
    			// The same button then saves through the update branch of setTheDataToSendServer,
    			// because selectQuery is non-empty.
    			addSubmit.setText("Update");
    	    
         }
		
		addSubmit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only a form that passes every check is saved and sent.
				boolean flag=validation();
				if(flag)
				{
					readyDataToServer();
				}
			}
		});
		
	}
	
	/**
	 * Checks the fields in a fixed order and stops at the first failure, marking that field and
	 * showing a toast; it returns true only when nothing fails. Contact mobile is optional, but if
	 * filled it must be 10 characters long. Both number checks test length only, so "12345abcde"
	 * would pass.
	 */
	private boolean validation(){
		
		// getSelectedView is the row view the adapter built for the current item. It is cast to
		// TextView so its text can be compared and the error set on it.
		View selectedView = zone.getSelectedView();
		TextView selectedTextView = (TextView)selectedView;
		
		View selectedView1 = state.getSelectedView();
		TextView selectedStateTextView = (TextView)selectedView1;
		
		View selectedView2 = city.getSelectedView();
		TextView selectedCityTextView = (TextView)selectedView2;
		
		
		if(subdealerName.getText().toString().equals("")){
			subdealerName.setError("Enter Subdealer Name");
			ToastUserMessage.message(this, "Enter Subdealer Name");
		}
		
		else if(email.getText().toString().equals("")){
			email.setError("Enter Email Id");
			ToastUserMessage.message(this, "Enter Email Id");
		}
		else if(!isEmailValid(email.getText().toString().trim())){
			email.setError("Please check the email format");
			ToastUserMessage.message(this, "Please check the email format");
		}
		else if(subDealerNumber.getText().toString().equals("")){
			subDealerNumber.setError("Enter Sub Dealer Number");
			ToastUserMessage.message(this, "Enter Sub Dealer Number");
		}
		else if(subDealerNumber.getText().toString().length() != 10){
			subDealerNumber.setError("Sub Dealer Number must be 10 digit");
			ToastUserMessage.message(this, "Sub Dealer Number must be 10 digit");
		}
		
		else if(selectedTextView.getText().toString().equals("-Select Zone-")){
			selectedTextView.setError("Select Zone");
			ToastUserMessage.message(this, "Select Zone");
		}
		
		else if( !contactMobile.getText().toString().equals("") && contactMobile.getText().toString().length() != 10){
			contactMobile.setError(" Number must be 10 digit");
			ToastUserMessage.message(this, "Number must be 10 digit");
		}
		
		// City and state are checked with or without a contact mobile, as both are sent.
		else if( selectedCityTextView.getText().toString().equals("-Select City-")){
			selectedCityTextView.setError("Select City");
			ToastUserMessage.message(this, "Select City");
		}
		
		else if( selectedStateTextView.getText().toString().equals("-Select State-")){
			selectedStateTextView.setError("Select State");
			ToastUserMessage.message(this, "Select State");
		}
		else{
			return true;
		}
		
		
		
		return false;
	}

	/**
	 * Builds one adapter per spinner over the lists filled in onCreate. Each anonymous subclass
	 * applies the Roboto Light typeface loaded in onCreate to both the closed view and the
	 * drop-down rows. An exception is printed and leaves the remaining spinners without adapters.
	 */
	private void addSpinnerItems()
	  {
	    try
	    {
	      if (allZone != null)
	      {
	    	  
	        CustomerProductListAdapter dataAdapter = new CustomerProductListAdapter(this, R.layout.custom_product_match_list, this.allZone)
	        {
	          public View getView(int position, View convertView, ViewGroup parent)
	          {
	            // super.getView here is CustomerProductListAdapter's own row, filled from its copy
	            // of the list.
	            View v = super.getView(position, convertView, parent);
	            ((TextView)v).setGravity(3);
	            ((TextView)v).setTypeface(AddSubDealerActivity.this.tfNormal);
        
	            return v;
	          }
	          
	          public View getDropDownView(int position, View convertView, ViewGroup parent)
	          {
	            // CustomerProductListAdapter does not override getDropDownView, so this row comes
	            // from ArrayAdapter using the drop-down resource set below.
	            View v = super.getDropDownView(position, convertView, parent);
	            ((TextView)v).setTypeface(AddSubDealerActivity.this.tfNormal);
	            return v;
	          }
	        };
	        dataAdapter.setDropDownViewResource(17367049);
	        this.zone.setAdapter(dataAdapter);
	      }
	      
	      if (allStates != null)
	      {
	    	  
	        CustomerProductListAdapter dataAdapter = new CustomerProductListAdapter(this, R.layout.custom_product_match_list, this.allStates)
	        {
	          public View getView(int position, View convertView, ViewGroup parent)
	          {
	            View v = super.getView(position, convertView, parent);
	            ((TextView)v).setGravity(3);
	            ((TextView)v).setTypeface(AddSubDealerActivity.this.tfNormal);
        
	            return v;
	          }
	          
	          public View getDropDownView(int position, View convertView, ViewGroup parent)
	          {
	            View v = super.getDropDownView(position, convertView, parent);
	            ((TextView)v).setTypeface(AddSubDealerActivity.this.tfNormal);
	            return v;
	          }
	        };
	        dataAdapter.setDropDownViewResource(17367049);
	        this.state.setAdapter(dataAdapter);
	      }
	      
	      if (allCities != null)
	      {
	    	  
	        CustomerProductListAdapter dataAdapter = new CustomerProductListAdapter(this, R.layout.custom_product_match_list, this.allCities)
	        {
	          public View getView(int position, View convertView, ViewGroup parent)
	          {
	            View v = super.getView(position, convertView, parent);
	            ((TextView)v).setGravity(3);
	            ((TextView)v).setTypeface(AddSubDealerActivity.this.tfNormal);
        
	            return v;
	          }
	          
	          public View getDropDownView(int position, View convertView, ViewGroup parent)
	          {
	            View v = super.getDropDownView(position, convertView, parent);
	            ((TextView)v).setTypeface(AddSubDealerActivity.this.tfNormal);
	            return v;
	          }
	        };
	        dataAdapter.setDropDownViewResource(17367049);
	        this.city.setAdapter(dataAdapter);
	      }
	    }
	    catch (Exception e)
	    {
	      e.printStackTrace();
	    }
	  }
	
	/**
	 * The local writes come first, so the record survives a failed or skipped upload. The pending
	 * entry stores postId, the current Unix time in whole seconds, the one-element JSON array and
	 * the guid.
	 */
	private void readyDataToServer() {

		setTheDataToSendServer();
		
		// Integer division drops the milliseconds; for example, 12345678 ms becomes "12345".
		String currentTime = String.valueOf(System.currentTimeMillis() / 1000L);
		  
		  // postId must already hold the new row's id here, which is why setTheDataToSendServer
		  // runs first.
		  long m = sandiskDatabaseHandler.insertCustomerPendingReportData(postId, currentTime, jsonPendingData.toString(),guid);
		  System.out.println("POB Pending insert"+m);
		  
		  // When offline, the activity closes at once and the queued entry stays for a later
		  // upload.
		  if (GarmevoUtil.isOnline(this)) {
			  uploadDataToServer();
		  } 
		  else {
			  ToastUserMessage.message(this, "Data has been saved and will be uploaded when connection is available.");		        	
	          finish();
	      }
	}
		
	/**
	 * Reads the form and turns the zone, state and city names into taxonomy ids. It builds both
	 * the server payload and the bean saved locally: names go to the local row, ids to the server.
	 * Any exception, for example from Integer.valueOf on a value it can't parse, is printed and
	 * ends the method early, skipping the local save.
	 */
	private void setTheDataToSendServer() {
	
		try {
			dealerName = subdealerName.getText().toString();
			strEmail = email.getText().toString();
			strSubDealerNum = subDealerNumber.getText().toString();
			CpName = contactPName.getText().toString();
			CpMobile = contactMobile.getText().toString();
			StrZone=zone.getSelectedItem().toString();
			StrCity=city.getSelectedItem().toString();
			StrState=state.getSelectedItem().toString();
			StrGUID=guid;
			
			int zoneTid=Integer.valueOf(sandiskDatabaseHandler.getTaxonomyTIDByName(StrZone));
			int stateTid=Integer.valueOf(sandiskDatabaseHandler.getTaxonomyTIDByName(StrState));
			int cityTid=Integer.valueOf(sandiskDatabaseHandler.getTaxonomyTIDByName(StrCity));
			
			JSONObject pob = new JSONObject();
			pob.put("customer_name", dealerName);
			pob.put("email", strEmail);
			pob.put("subdealer_number", strSubDealerNum);
			pob.put("zone", zoneTid);
			pob.put("contact_person_name", CpName);
			pob.put("contact_person_mobile", CpMobile);
			pob.put("city", cityTid);
			pob.put("state", stateTid);
			pob.put("guid", StrGUID);
			 
			 // Payload shape: jsonPendingData is [{"data":{...}}], and jsonCompleteData is the
			 // {"data":{...}} object inside it, which the upload wraps once more.
			 jsonPendingData = new JSONArray();
			 jsonCompleteData = new JSONObject();
			 jsonCompleteData.put("data", pob);
			 jsonPendingData.put(jsonCompleteData);
			 
			 CustomerListBean cListData = new CustomerListBean();
			 cListData.setCustomerName(dealerName);
			 cListData.setCustomerEmail(strEmail);
			 cListData.setCustomerSubDealerNumber(strSubDealerNum);
			 cListData.setCustomerZone(StrZone);
			 cListData.setContactPersonName(CpName);
			 cListData.setContactPersonNumber(CpMobile);
			 cListData.setCustomerCity(StrCity);
			 cListData.setCustomerState(StrState);
			 cListData.setCustomerGUID(StrGUID);
			 
			 System.out.println("zone id>>>"+zoneTid);
			 
			 // Only an edit carries the existing customer id, so the update can target that row.
			 if(selectQuery.size()>0){
				 cListData.setCustomerId(customerId);
			 }
			 
			 custometListData.add(cListData);
			 
			 // New records take the insert branch. Its returned row id becomes postId, and the
			 // cast to int keeps only the low 32 bits of the long.
			 if (selectQuery.size() > 0) {
				 long id=sandiskDatabaseHandler.updateCustomerFullDataList(custometListData);
				 System.out.println("updateddd>>>"+id);
				 System.out.println("updateddd>>>"+id);
			 }
			 else{
			     
					long id=sandiskDatabaseHandler.insertCustomerDataList(custometListData);
					postId=(int) id;			     
			 }
			 
			 

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Rebuilds the action bar so the end-pitch icon follows the static flag, which the yes button
	 * may have cleared.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		setCustomActionBar();
	}

	/**
	 * Shows a non-cancellable spinner dialog, posts the payload on a background thread, and
	 * handles the reply on the UI thread in onPostExecute.
	 */
	private void uploadDataToServer() {

	     			
		progressBar = new ProgressDialog(this);
		progressBar.setCancelable(false);
		progressBar.setMessage("Please wait...");
		progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressBar.show();
		
		new AsyncTask<Void, Void, String>() {
			
			String s;
			@Override
			protected String doInBackground(Void... arg0) {
			try {
		        	
		        	String url = getResources().getString(R.string.GARMEVO_SERVER_URL) ;
		             
		             JSONObject jsonHead = new JSONObject();
		             // Wraps the object again, so the body is
		             // {"data":{"data":{"customer_name":...,"guid":...}}}. It is posted to the
		             // configured server URL plus customer_insert/upload.
		             jsonHead.put("data", jsonCompleteData);
		             
		             System.out.println(""+jsonCompleteData);
		             
		             HttpClient httpClient = new DefaultHttpClient();
		             HttpPost httpPost = new HttpPost(url + "customer_insert/upload");
		             StringEntity se = new StringEntity(jsonHead.toString());  
		             se.setContentType(new BasicHeader("Content-Type", "application/json"));
		             httpPost.setEntity(se);
		             httpPost.setHeader("X-CSRF-Token",token);
		             httpPost.setHeader("Cookie",cookie);
		             HttpResponse response = httpClient.execute(httpPost);
		             // The body is read before the status code. A non-200 status replaces it with
		             // the sentinel "FALSE", and so does any exception.
		             s = EntityUtils.toString(response.getEntity()).trim();
		             
		             int responsecode = response.getStatusLine().getStatusCode();
		             String postDataResponseStatus = String.valueOf(responsecode);

		             System.out.println("respone msg" + s);
		             System.out.println("respone mcode===" + postDataResponseStatus);
		             if (!postDataResponseStatus.equalsIgnoreCase("200")) {
		                 s = "FALSE";
		             }
		         } 
			catch (Exception e) {
		           e.printStackTrace();
		           s = "FALSE";
		       }
		       return s;
		   }
			
			@Override
			protected void onPostExecute(String result) {
				try {
						// Expects a JSON object with string fields result and cid. A body that
						// isn't such JSON throws into the catch, which only dismisses the dialog
						// and leaves the activity open.
						if (!result.equalsIgnoreCase("FALSE")) {
						
							JSONObject ob = new JSONObject(result);
							String output = ob.getString("result");
							String cid=ob.getString("cid");
							
							// Only the result "true" clears the pending entry by postId and stores
							// the server's cid on the local row. Any other value keeps the entry
							// queued.
							if (output.equals("true")) {
								sandiskDatabaseHandler.deleteCustomerPendingData(String.valueOf(postId));
								sandiskDatabaseHandler.updateCustomerDataList(String.valueOf(postId), cid);
								ToastUserMessage.message(AddSubDealerActivity.this, "Data has been uploaded successfully.");
								finish();
							}
							else {
								ToastUserMessage.message(AddSubDealerActivity.this, "Data has been saved and will be uploaded when connection is available.");		        	
								finish();		        	
							}
		        	
						} 
						else {
							ToastUserMessage.message(AddSubDealerActivity.this, "Data has been saved and will be uploaded when connection is available.");		        	
							finish();		        	
						}
						// The dialog is dismissed on the success path here and on the catch path
						// below, because it was made non-cancellable.
						if (progressBar != null) {
							progressBar.dismiss();
						}
						
					} catch (Exception e) {
						e.printStackTrace();
						if (progressBar != null) {
							progressBar.dismiss();
						}
					}
				}
			}.execute(null, null, null);
		}
	
	  /**
	   * Spinner adapter that draws each closed row from its own copy of the item list. It inflates
	   * custom_spinner_item and reuses rows through a ViewHolder kept in the view tag.
	   */
	  public class CustomerProductListAdapter extends ArrayAdapter<String>{
		    private List<String> originalData = new ArrayList<String>();
		    ImageLoader imageLoader;
		    Context context;
		    public CustomerProductListAdapter(Context context, int resourceId, List<String> items) {
		        super(context, resourceId, items);
		        imageLoader=new ImageLoader(getContext());
		        // The copy is taken once, so later changes to the list passed in don't reach
		        // getView or getSelectedItem.
		        originalData.addAll(items);
		        this.context = context;
		    }
		    
		    public String getSelectedItem(int position){
		    	return originalData.get(position);
		    }
		    
		    public boolean areAllItemsEnabled(){ return true; }
		    
		    @Override
		    public boolean isEnabled(int position) {
		        return true;
		    }
		    private class ViewHolder {
		        TextView productName;
		    }
		    @Override
		    public View getView(int position, View convertView, ViewGroup parent) {
		        View row = convertView;
		        CustomerProductListAdapter.ViewHolder holder=null;
		        if(convertView == null)
		          {
	                 // The cast needs the adapter to be built with an Activity context, as
	                 // addSpinnerItems does.
	                 LayoutInflater inflater = ((Activity) context).getLayoutInflater();
	                 row = inflater.inflate(R.layout.custom_spinner_item, parent, false);
	                 holder = new CustomerProductListAdapter.ViewHolder();
	                 holder.productName=(TextView) row.findViewById(R.id.productName);
	                 
	                 row.setTag(holder);
			         }
		        else{
		    	    // A recycled row already carries its holder, so only its text is reset below.
		    	    holder = (CustomerProductListAdapter.ViewHolder)convertView.getTag();
	                }	            
                  
		       String rowItem =originalData.get(position);
		       holder.productName.setText(rowItem);
		       
		        return row;
	        }
	    }
	  
	/**
	 * Inflates a fresh custom view on each call and installs it as the action bar. The end-pitch
	 * icon shows only while isPitchAlreadyRunning is true.
	 */
	public void setCustomActionBar() {

		LayoutInflater mInflater = LayoutInflater.from(this);


		View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);
		TextView mTitleTextView = (TextView) mCustomView
				.findViewById(R.id.title_text);
		ImageView img = (ImageView) mCustomView.findViewById(R.id.imageView1);

		if (isPitchAlreadyRunning) {

			img.setVisibility(View.VISIBLE);

			img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {

					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							AddSubDealerActivity.this,
							AlertDialog.THEME_HOLO_LIGHT);

					alertDialogBuilder.setMessage("Do You Want to end the Pitch.");


					View layout1 = View.inflate(AddSubDealerActivity.this, R.layout.custom_pitch_confirm, null);


					Button yesButton = (Button) layout1.findViewById(R.id.bYes);
					Button noButton = (Button) layout1.findViewById(R.id.bNo);


					alertDialogBuilder.setView(layout1);
					alertDialogBuilder.setCancelable(false);
					final AlertDialog alertDailog = alertDialogBuilder.create();

					alertDailog.show();

					// Confirming clears the flag both in preferences and in the static field, and
					// saves the end time under end_time. It then hands over to the pending pitch
					// submission form.
					yesButton.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							alertDailog.cancel();
							editsharedPreferences.putBoolean("isPitchAlreadyRunning", false).commit();
							isPitchAlreadyRunning = false;
							endTime= ToastUserMessage.getUnixTime();					
							editsharedPreferences.putString("end_time", endTime).commit();

							CustomerPitchWizardQuestionActivity.openPendingPitchSubmissionForm(AddSubDealerActivity.this);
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

		mTitleTextView.setText("ADD NEW CUSTOMERS");

		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayShowCustomEnabled(true);

	}
	
	
	public static boolean isEmailValid(String email) 
    {
        boolean isValid = false;

        String exp = "^[\\w\\.-]+@([\\w\\-]+\\.)+[a-z]{2,4}$";
         CharSequence inputStr = email;

         Pattern pattern = Pattern.compile(exp,Pattern.CASE_INSENSITIVE);
         Matcher matcher = pattern.matcher(inputStr);
        if(matcher.matches())  
        	isValid = true;  
        return isValid;
    }
}
