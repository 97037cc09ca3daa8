/*
 * Lists the stored lead accounts of one status, chosen by the "lead_type" intent extra, with a
 * search box that narrows the list by name, mobile, date text or product. Each resume reloads the
 * list from the database and builds a fresh CustomerListAdapter. The adapter keeps an unfiltered
 * copy to search and a filtered list that backs the rows. Tapping a row opens
 * LeadAccountDetailsActivity with that lead's guid.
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
import android.widget.ListView;
import android.widget.TextView;

import in.garmevo.pulse.POJO.LeadAccountBean;
import in.garmevo.pulse.POJO.UserProfileBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.imagedownload.ImageLoader;
import in.garmevo.pulse.util.FontUtil;
import in.garmevo.pulseapp.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LeadFollowAndLeadActivity extends Activity{
	
	EditText searchEdit,dellCode,cMobile;
	Button Submit;
	String strBuyerGid, strPassword,strCmobile, strStore_code;
	private static String uid,cookie,token;
	Typeface tfNormal;
	public ProgressDialog progressBar;
	private SharedPreferences sharedPreferences;
	SharedPreferences.Editor editsharedPreferences;
	List<UserProfileBean> selectQueryData = new ArrayList<UserProfileBean>();
	FacesDatabaseHandler sandiskDatabaseHandler;
	ListView listView;
	CustomerListAdapter adapter;
	List<LeadAccountBean> listBeans;
	JSONObject jsonCompleteData;
	ActionBar actionBar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lead_follow_deal_layout);
		ViewGroup view = (ViewGroup)findViewById(R.id.container);
		FontUtil.overrideFonts(this, view);
		actionBar = getActionBar();
	    actionBar.setDisplayHomeAsUpEnabled(true);
	    actionBar.setDisplayShowTitleEnabled(true);
	    actionBar.setDisplayUseLogoEnabled(false);
        sandiskDatabaseHandler = new FacesDatabaseHandler(this);
        sharedPreferences = getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
   		editsharedPreferences = sharedPreferences.edit();
   		// These session values are static fields, so all instances of this screen share them.
   		uid = sharedPreferences.getString("uid", "");
   		listView = (ListView)findViewById(R.id.customerListView);
   		searchEdit = (EditText)findViewById(R.id.EditText);
   		tfNormal = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
   		cookie = sharedPreferences.getString("Cookie", "");
		token = sharedPreferences.getString("token", "");
   		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				if(adapter!=null){
					// Takes the bean from filteredData so that the position matches the row shown
					// after a search.
					LeadAccountBean bean = adapter.getSelectedItem(position);
					Intent i1 = new Intent(LeadFollowAndLeadActivity.this,LeadAccountDetailsActivity.class);
					i1.putExtra("guid", bean.getCustomerGUID());
					startActivity(i1);
				}
			}
		});
	}
	
	@Override
	public void onResume(){
		super.onResume();
		
		try{
			// A missing extra counts as 0, so only a non-zero value shows deals won.
			if(getIntent().getIntExtra("lead_type", 0)==0){
				setTitle("Follow-ups");
				listBeans = sandiskDatabaseHandler.getLeadAccountListData("","Follow-up","");
			}
			else{
				setTitle("Deals won");
				listBeans = sandiskDatabaseHandler.getLeadAccountListData("", "Deal won","");
			}
				// Rebuilt on every resume so that leads changed in the details or edit screens are
				// shown.
				adapter = new CustomerListAdapter(LeadFollowAndLeadActivity.this, R.layout.customer_list_item, listBeans);
				listView.setAdapter(adapter);
				
				// The search listener is attached only when there are leads; with an empty list,
				// typing filters nothing.
				if(listBeans.size()>0){
					searchEdit.addTextChangedListener(new TextWatcher() {
						
						@Override
						public void onTextChanged(CharSequence s, int start, int before, int count) {
							// Each query is run against the full copy, not the previous result, so
							// deleting characters widens the list again.
							adapter.getFilter().filter(s);
							}
						
						@Override
						public void beforeTextChanged(CharSequence s, int start, int count,
								int after) {
							
						}
						
						@Override
						public void afterTextChanged(Editable s) {
						}
					});
				}
		}catch(Exception e){
			
		}
	}
	
	/**
	 * Row adapter whose own list and filteredData start as the list passed in. originalData is a
	 * separate copy that filtering never changes.
	 */
	public class CustomerListAdapter extends  ArrayAdapter<LeadAccountBean> implements Filterable {
		
		Context context;
		ImageLoader imageLoader ;
		/**
		 * Full list that every search starts from.
		 */
		private List<LeadAccountBean> originalData = null;
		/**
		 * Rows currently shown; getView and getSelectedItem index into it, so positions must be
		 * below its size.
		 */
		public  List<LeadAccountBean> filteredData = new ArrayList<LeadAccountBean>();
		
		/**
		 * Typefaces are loaded from assets once per adapter rather than once per row.
		 */
		Typeface tfNormal = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Light.ttf");
		Typeface tfBlack = Typeface.createFromAsset(getContext().getAssets(), "fonts/gotham-black-webfont.ttf");
		Typeface tfBoldItalic = Typeface.createFromAsset(getContext().getAssets(), "fonts/Helvetica-Light-Italic.ttf");
		
		public  LeadAccountBean getSelectedItem(int position){
			
			return filteredData.get(position);
			
		}
		
		public CustomerListAdapter(Context context, int resource,
				List<LeadAccountBean> objects) {
			super(context, resource, objects);

			imageLoader = new ImageLoader(context);
			// Shares the caller's list, which ArrayAdapter also keeps. originalData is copied so
			// that clearing the adapter later leaves the search source intact.
			this.filteredData = objects;
			this.originalData = new ArrayList<LeadAccountBean>();
			this.originalData.addAll(objects);
			this.context = context;
			
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			ViewHolder holder;
			// Inflates the row and looks up its views only when no recycled row is supplied; a
			// recycled row reuses the holder stored in its tag.
			if (row == null) {

				LayoutInflater inflater = (LayoutInflater) ((Activity) context)
						.getLayoutInflater();
				row = inflater.inflate(R.layout.lead_list_layout, parent, false);
				holder = new ViewHolder();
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
				holder = (ViewHolder) row.getTag();
			}
			holder.custName.setTypeface(tfNormal);
			holder.custEmail.setTypeface(tfNormal);
			holder.custMobile.setTypeface(tfNormal);
			
			// Shows the first letter of the name; an empty name leaves it blank.
			String avatarName = filteredData.get(position).getCustomerName();
			holder.custType.setText(avatarName.isEmpty() ? "" : avatarName.substring(0, 1).toUpperCase());
			holder.custName.setText(filteredData.get(position).getCustomerName());
			holder.custMobile.setText(filteredData.get(position).getCustomerMobile());
			// Type "1" is labelled Walk-ins and any other value Lat-Long, followed by the date
			// text and the product, e.g. "Walk-ins (date text), sku".
			if(filteredData.get(position).getCustomerType().equals("1"))
			holder.custEmail.setText("Walk-ins ("+filteredData.get(position).getDateText()+"), "+filteredData.get(position).getCustomerProduct());
			else
			holder.custEmail.setText("Lat-Long ("+filteredData.get(position).getDateText()+"), "+filteredData.get(position).getCustomerProduct());
			// Cycles the initial's background shape by row position
			if((position%4)==0){
				// The checks run in order, so a position divisible by 4 never reaches the later
				// tests: 0 and 4 get shape one, 3, 6 and 9 get two, 2 and 10 get three, and 1 and
				// 5 get four.
				holder.custType.setBackgroundResource(R.drawable.round_shape_lead_one);
			}
			else if((position%3)==0){
				holder.custType.setBackgroundResource(R.drawable.round_shape_lead_two);
			}else if((position%2)==0){
				holder.custType.setBackgroundResource(R.drawable.round_shape_lead_three);
			}else{
				holder.custType.setBackgroundResource(R.drawable.round_shape_lead_four);
			}
			
			return row;
		}
		
		private class ViewHolder {
			TextView custName;
			TextView custMobile;
			TextView custEmail;
			TextView custType;
		}
		
		@Override
		public boolean areAllItemsEnabled() {
		    // Every row is clickable, and there are no separator rows.
		    return true;
		}
 
		@Override
		public boolean isEnabled(int position) {
		    return true;
		}

		private ItemFilter mFilter;

		@Override
		public Filter getFilter() {
			// One filter is created on first use and reused for every search.
			if (mFilter == null) {
				mFilter = new ItemFilter();
			}
			return mFilter;
		}

		private class ItemFilter extends Filter {

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				// Runs on a worker thread. Both the query and the fields are lower-cased, so
				// matching ignores case; for example, "ra" matches a product "XRA-2".
				String filterString = constraint.toString().toLowerCase();
				FilterResults results = new FilterResults();

				final List<LeadAccountBean> list = originalData;
				int count = list.size();
				final ArrayList<LeadAccountBean> nlist = new ArrayList<LeadAccountBean>(count);
				String filterableName ;
				String filterableMobile ;
				String filterableDate ;
				String filterableSku ;

				// A non-empty query copies each lead that matches any of the four fields into a
				// new list.
				if (filterString != null && filterString.length() > 0) {
					for (int i = 0; i < count; i++) {
						
						filterableName = list.get(i).getCustomerName();
						filterableMobile = list.get(i).getCustomerMobile();
						filterableDate = list.get(i).getDateText();
						filterableSku = list.get(i).getCustomerProduct();
						if (filterableName.toLowerCase().contains(filterString) || filterableMobile.toLowerCase().contains(filterString) || filterableDate.toLowerCase().contains(filterString) || filterableSku.toLowerCase().contains(filterString)) {
							// Each match is rebuilt from ten fields into a new bean rather than
							// added as the same object.
							LeadAccountBean it = new LeadAccountBean(list.get(i).getCustomerName(),list.get(i).getCustomerMobile(),list.get(i).getCustomerEmail(),list.get(i).getCustomerCampaign(),list.get(i).getCustomerStatus()
									,list.get(i).getCustomerDate(),list.get(i).getCustomerProduct(),list.get(i).getCustomerGUID(),list.get(i).getCustomerType(),list.get(i).getDateText());
							nlist.add(it);
						}
					}
					results.values = nlist;
					results.count = nlist.size();

				} else {
					synchronized (this) {
						// An empty query restores the full unfiltered copy.
						results.values = originalData;
						results.count = originalData.size();
					}
				}
				return results;
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint,
					FilterResults results) {

				// Reassigned before clear(), so emptying the adapter's list cannot empty the
				// results being copied back. The adapter is then refilled with the same items, so
				// its count matches filteredData.
				filteredData = (ArrayList<LeadAccountBean>) results.values;
				notifyDataSetChanged();
				clear();
				int l =  filteredData.size();
				for (int i = 0; i < l; i++)
					add(filteredData.get(i));
				notifyDataSetInvalidated();
			}
		} 
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	   
	  switch(item.getItemId()) {
	  case android.R.id.home:
	          // The action bar home (up) arrow closes this list.
	          finish();
	      return true;
	  default:
	      return super.onOptionsItemSelected(item);
	  }

	}
	
	@Override 
	public void onBackPressed(){
		super.onBackPressed();
		finish();
	}

}
