/*
 * Screen that lists leads from the local database, with a campaign spinner and a free-text search.
 * onCreate reads the cookie and token from the "garmevo_login_check" preferences and builds the
 * campaign labels from taxonomy data, with "All" first. It then installs the spinner, whose
 * selection callback fills the list through setOfflineValues. That method reloads every lead and
 * keeps those whose campaign equals the selected taxonomy value. Tapping a row opens
 * LeadAccountDetailsActivity with that lead's GUID. CustomerListAdapter keeps a separate copy of
 * its rows, so ItemFilter can rebuild the visible rows from the full set for each search text.
 */
package in.garmevo.pulse;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import in.garmevo.pulse.POJO.LeadAccountBean;
import in.garmevo.pulse.POJO.UserProfileBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.imagedownload.ImageLoader;
import in.garmevo.pulse.util.FontUtil;
import in.garmevo.pulseapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class LeadAarambhActivity extends Activity {

	private static String uid;
	private static String token;
	private static String cookie;
	Spinner accountCampaign;
	ListView listView;
	EditText searchEdit, dellCode, cMobile;
	String strStore_code, strBuyerGid, strCmobile, strPassword;
	CustomerListAdapter adapter;
	FacesDatabaseHandler sandiskDatabaseHandler;
	List<LeadAccountBean> listBeans;
	Button Submit;
	ActionBar actionBar;
	public ProgressDialog progressBar;
	private SharedPreferences sharedPreferences;
	SharedPreferences.Editor editsharedPreferences;
	JSONObject jsonCompleteData;
	List<UserProfileBean> selectQueryData = new ArrayList<UserProfileBean>();
	Typeface tfNormal;
	HashMap<String, String> campaignTaxoName = new HashMap<String, String>();
	ArrayList<String> allCampaign = new ArrayList<String>();
	LinearLayout lTop;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
	   super.onCreate(savedInstanceState);
	   setContentView(R.layout.lead_follow_deal_layout);
	   
	   ViewGroup root = (ViewGroup) findViewById(R.id.container);
		
	   FontUtil.overrideFonts(this, root);
	   
	   actionBar = getActionBar();
	   actionBar.setDisplayShowTitleEnabled(true);
	   actionBar.setDisplayUseLogoEnabled(false);
	   
	   sandiskDatabaseHandler = new FacesDatabaseHandler(this);
	   sharedPreferences = getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
	   editsharedPreferences = sharedPreferences.edit();
	   
	   uid = sharedPreferences.getString("uid", "");
	   listView = (ListView) findViewById(R.id.customerListView);
	   searchEdit = (EditText) findViewById(R.id.EditText);
	   
	   accountCampaign = (Spinner) root.findViewById(R.id.accountCampaign);
       
	   lTop = (LinearLayout) root.findViewById(R.id.linearTop);
       lTop.setVisibility(LinearLayout.VISIBLE);
       
       tfNormal = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Light.ttf");
       
       cookie = sharedPreferences.getString("Cookie", "");
       token = sharedPreferences.getString("token", "");
       
       // Order matters here: addSpinnerItems builds its adapter from allCampaign, and its callback
       // reads campaignTaxoName, both of which getTaxonomySpinnerItems sets.
       getTaxonomySpinnerItems();
       addSpinnerItems();
       
       listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0,
					View arg1, int position, long arg3) {
				if (adapter != null) {
					// The position indexes filteredData, which publishResults keeps in step with
					// the rows on screen, so after a search it still names the row that was
					// tapped.
					final LeadAccountBean bean = adapter.getSelectedItem(position);
					Intent i1 = new Intent(LeadAarambhActivity.this, LeadAccountDetailsActivity.class);
                    i1.putExtra("guid", bean.getCustomerGUID());
                    startActivity(i1);
					}
			}
		});
   }
	
	private void getTaxonomySpinnerItems(){
		
		// Keys are the labels shown in the spinner. Values are what each lead's campaign field is
		// compared against in setOfflineValues.
		campaignTaxoName  = sandiskDatabaseHandler.getAllTaxonomyDataByVocName("Campaign");
		System.out.println("sixwqwq???"+campaignTaxoName.size());
		Set<String> keySet = campaignTaxoName.keySet();
    	// HashMap key order is undefined, so the campaign order in the spinner is not fixed, but
    	// "All" always stays at index 0.
    	allCampaign = new ArrayList<String>(keySet);
    	allCampaign.add(0, "All");
	}
	
	private void addSpinnerItems(){
		try{
			if(allCampaign!=null){
				  
		    	
		    	// super.getView returns the row inflated from custom_spinner_item, so that
		    	// layout's root must be a TextView for the casts below. The drop-down rows come
		    	// from simple_spinner_dropdown_item, which is a TextView.
		    	CustomerProductListAdapter dataAdapter = new CustomerProductListAdapter(this,R.layout.custom_product_match_list,allCampaign){
		    		@Override
		    	    public View getView(int position, View convertView, ViewGroup parent) {
		    	        View v =super.getView(position, convertView, parent);
		    	           ((TextView) v).setGravity(Gravity.LEFT);
		    	           ((TextView) v).setTypeface(tfNormal);
		    	        return v;
		    	    }
		    	    @Override
		    		public View getDropDownView(int position, View convertView,
		    				ViewGroup parent) {
		    			  View v = super.getDropDownView(position, convertView, parent);
		    			  ((TextView) v).setTypeface(tfNormal);
		    			return v;
		    		}
		    	};
		    	
		    	dataAdapter.setDropDownViewResource(
		    		       android.R.layout.simple_spinner_dropdown_item);
		    	accountCampaign.setAdapter(dataAdapter);
		    	
		    	accountCampaign.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

		    		@Override
		    		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
		    				long arg3) {
		    			
		    			System.out.println("arg>>>"+arg2);
		    			// Position 0 is the "All" entry, which shows every lead
		    			if(arg2==0){
		    				// An empty id makes setOfflineValues skip filtering and show every
		    				// lead.
		    				setOfflineValues("");
		    			}else
		    				setOfflineValues(campaignTaxoName.get(accountCampaign.getSelectedItem().toString()));
		    			
		    		}

		    		@Override
		    		public void onNothingSelected(AdapterView<?> arg0) {
		    		}
		    	});
			}
		
	
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	
	 @Override
		public void onResume() {
		 super.onResume();
		 try {    
		        setTitle("Leads For You");
		 }catch(Exception e){}
		}
	
	private void setOfflineValues(final String tid){
		try{
			// Each selection reloads every lead from the database instead of filtering the list
			// already on screen.
			listBeans = sandiskDatabaseHandler.getLeadAccountListData("", "", "");
			List<LeadAccountBean> filteredBeans = new ArrayList<LeadAccountBean>();
			if(!tid.isEmpty()){
				for(int i=0; i<listBeans.size(); i++){
					// This is an exact string match. If the selected campaign maps to "12", only
					// leads whose campaign field is exactly "12" are kept.
					if(listBeans.get(i).getCustomerCampaign().equals(tid)){
						filteredBeans.add(listBeans.get(i));
					}
				}
			}else{
				filteredBeans.addAll(listBeans);
			}
			// Each selection builds a new adapter, which drops any search text filtering from the
			// previous one.
			adapter = new CustomerListAdapter(
					LeadAarambhActivity.this,
					R.layout.customer_list_item, 
					filteredBeans);
			listView.setAdapter(adapter);
			
			// The check looks at all stored leads, not the filtered ones. Each call adds another
			// watcher, and because each watcher reads the adapter field at keystroke time, all of
			// them filter the adapter currently shown.
			if(listBeans.size() > 0){
				searchEdit.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence cs, int arg1, int arg2,
							int arg3) {
						// Filter runs performFiltering on a worker thread and publishResults on
						// the UI thread.
						adapter.getFilter().filter(cs);
					}

					@Override
					public void beforeTextChanged(CharSequence arg0, int arg1,
							int arg2, int arg3) {
					}

					@Override
					public void afterTextChanged(Editable arg0) {
					}
				});
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue = true;
        // The action bar's home button closes this screen. Other items go to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
                break;
        }
        return returnValue;
    }

	@Override
	public void onBackPressed() {
	  // The fragment back stack is popped before the default back handling runs.
	  getFragmentManager().popBackStack();
	  super.onBackPressed();
	 }

	public class CustomerProductListAdapter extends ArrayAdapter<String> {

		private List<String> originalData = new ArrayList<String>();
		Context context;
		ImageLoader imageLoader;

		public CustomerProductListAdapter(Context context, int resourceId,
				List<String> items) {
			super(context, resourceId, items);
			imageLoader = new ImageLoader(context);
			// This keeps its own copy of the labels, so getView and getSelectedItem index the list
			// as it was at construction.
			originalData.addAll(items);
			this.context = context;
		}

		public String getSelectedItem(int position) {
			return originalData.get(position);
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			ViewHolder holder = null;

			if (row == null) {
				LayoutInflater inflater = ((Activity) context)
						.getLayoutInflater();
				row = inflater.inflate(R.layout.custom_spinner_item, parent, false);

				holder = new ViewHolder();
				holder.productName = (TextView) row.findViewById(R.id.productName);
				row.setTag(holder);
			} else {
				holder = (ViewHolder) row.getTag();
			}

			// Row text comes from originalData by position, not from getItem.
			String rowItem = originalData.get(position);
			holder.productName.setText(rowItem);
			return row;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return true;
		}

		@Override
		public boolean isEnabled(int position) {
			return true;
		}

		private class ViewHolder {
			TextView productName;
		}
	}
	
	public class CustomerListAdapter extends ArrayAdapter<LeadAccountBean>
	implements Filterable {

		public List<LeadAccountBean> filteredData = new ArrayList<LeadAccountBean>();
		private List<LeadAccountBean> originalData;
		Context context;
		private ItemFilter mFilter;
		Typeface tfNormal = Typeface.createFromAsset(getContext().getAssets(),
				"fonts/Roboto-Light.ttf");
        Typeface tfBlack = Typeface.createFromAsset(getContext().getAssets(),
				"fonts/gotham-black-webfont.ttf");
        Typeface tfBoldItalic = Typeface.createFromAsset(getContext().getAssets(),
				"fonts/Helvetica-Light-Italic.ttf");

		ImageLoader imageLoader = new ImageLoader(getContext());

		public CustomerListAdapter(Context context, int resourceId,
				List<LeadAccountBean> items) {
			super(context, resourceId, items);
			
			// filteredData starts as the caller's own list, the same object the ArrayAdapter uses
			// as its backing list. originalData is a separate copy that clear() and add() never
			// touch.
			filteredData = items;
			originalData = new ArrayList<LeadAccountBean>();
			// Every search works from this full copy, so narrowing the search and then widening it
			// again brings back the rows that were dropped.
			originalData.addAll(items);
			this.context = context;
		}

		public LeadAccountBean getSelectedItem(int position) {
			return filteredData.get(position);
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;

			CustomerListAdapter.ViewHolder holder = null;

			if (row == null) {
				LayoutInflater inflater = ((Activity) context)
						.getLayoutInflater();
				row = inflater.inflate(R.layout.lead_list_layout, parent, false);

				holder = new CustomerListAdapter.ViewHolder();
				holder.custName = (TextView) row
						.findViewById(R.id.CustomerName);
				holder.custMobile = (TextView) row
						.findViewById(R.id.customerMobile);
				holder.custEmail = (TextView) row
						.findViewById(R.id.customerEmail);
				holder.custType = (TextView) row
						.findViewById(R.id.customerType);
				row.setTag(holder);
			} else {
				holder = (CustomerListAdapter.ViewHolder) row.getTag();
			}
			
			// Typefaces are set on every bind because recycled rows are reused.
			holder.custName.setTypeface(tfNormal);
			holder.custEmail.setTypeface(tfNormal);
			holder.custMobile.setTypeface(tfNormal);
			
			// The first letter of the name is the avatar. An empty customer name leaves it blank.
			String avatarName = filteredData.get(position).getCustomerName();
			holder.custType.setText(avatarName.isEmpty() ? "" : avatarName.substring(0, 1).toUpperCase());
			holder.custName.setText(filteredData.get(position).getCustomerName());
			holder.custMobile.setText(filteredData.get(position).getCustomerMobile());
			// Type "1" is labelled as a walk-in and any other value as Lat-Long. The result reads,
			// for example, "Walk-ins (<date text>), <status>".
			if(filteredData.get(position).getCustomerType().equals("1")){
				holder.custEmail.setText("Walk-ins (" + filteredData.get(position).getDateText() + ")" + ", " + filteredData.get(position).getCustomerStatus());	
			}else{
				holder.custEmail.setText("Lat-Long (" + filteredData.get(position).getDateText() + ")" + ", " + filteredData.get(position).getCustomerStatus());
			}
			
			
			// The tests run in order, so a multiple of 4 wins over a multiple of 3. Positions 0
			// and 12 get colour one, 3 and 6 get two, 2 and 10 get three, and 1 and 5 get four.
			if (position % 4 == 0) {
				holder.custType.setBackgroundResource(R.drawable.round_shape_lead_one);
			} else if (position % 3 == 0) {
				holder.custType.setBackgroundResource(R.drawable.round_shape_lead_two);
			} else if (position % 2 == 0) {
				holder.custType.setBackgroundResource(R.drawable.round_shape_lead_three);
			} else {
				holder.custType.setBackgroundResource(R.drawable.round_shape_lead_four);
			}
			
			return row;
		}

		
		private class ViewHolder {
			TextView custName, custEmail, custMobile, custType;

		}

		@Override
		public boolean areAllItemsEnabled() {
			return true;
		}

		@Override
		public boolean isEnabled(int position) {
			return true;
		}

		@Override
		public Filter getFilter() {
			if (mFilter == null) {
				mFilter = new ItemFilter();
			}
			return mFilter;
		}

		private class ItemFilter extends Filter {
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {

				// Matching is case-insensitive substring search over name, mobile, date text,
				// product and status. For example, "ram" matches a customer named "Ramesh".
				String filterString = constraint.toString().toLowerCase();

				FilterResults results = new FilterResults();

				final List<LeadAccountBean> list = originalData;

				int count = list.size();
				final ArrayList<LeadAccountBean> nlist = new ArrayList<LeadAccountBean>(
						count);

				if (filterString != null
						&& filterString.length() > 0) {
					for (int i = 0; i < count; i++) {
						String filterableName = list.get(i).getCustomerName();
						String filterableMobile = list.get(i).getCustomerMobile();
						String filterableDate = list.get(i).getDateText();
						String filterableSku = list.get(i).getCustomerProduct();
						String filterablestatus = list.get(i).getCustomerStatus();

						if ((filterableName.toLowerCase()
								.contains(filterString))
								|| (filterableMobile.toLowerCase()
										.contains(filterString))
								|| (filterableDate.toLowerCase()
										.contains(filterString))
								|| (filterableSku.toLowerCase()
										.contains(filterString))
								|| (filterablestatus.toLowerCase()
										.contains(filterString))) {
							// The copy carries every field, including GUID, type and campaign, so
							// clicking and row display still work on filtered rows.
							LeadAccountBean it = new LeadAccountBean(list.get(i).getCustomerName(), list.get(i).getCustomerMobile(), 
									list.get(i).getCustomerEmail(), list.get(i).getCustomerCampaign(), list.get(i).getCustomerStatus(),
									list.get(i).getCustomerDate(), list.get(i).getCustomerProduct(), list.get(i).getCustomerGUID(), list.get(i).getCustomerType(), list.get(i).getDateText());
							nlist.add(it);
						}
					}
					results.values = nlist;
					results.count = nlist.size();
				} else {
					// An empty search returns originalData itself, which restores the full list.
					synchronized (this) {
						results.values = originalData;
						results.count = originalData.size();
					}
				}

				return results;
			}

			@Override
			protected void publishResults(CharSequence constraint,
					FilterResults results) {
				// This cast holds in both branches, because nlist and originalData are both
				// ArrayLists.
				filteredData = (ArrayList<LeadAccountBean>) results.values;

				notifyDataSetChanged();
				// clear() and add() rebuild the ArrayAdapter's own backing list, so that getCount
				// and getItem match filteredData. Both of these also notify observers while
				// notifyOnChange is left at its default.
				clear();
				int l = filteredData.size();
				for (int i = 0; i < l; i++)
					add(filteredData.get(i));
				notifyDataSetInvalidated();
			}
		}
	}

}
