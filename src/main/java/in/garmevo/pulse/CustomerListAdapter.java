/*
 * Turns customer beans into list rows showing name, center name and type, and filters them by a
 * search string. The constructor keeps the caller's list as filteredData, which getView and
 * getSelectedItem read, plus a separate copy in originalData that every filter pass searches.
 * ItemFilter finds matches in performFiltering, which Filter runs off the UI thread.
 * publishResults then swaps filteredData and refills the adapter's own list, so list positions
 * line up with getSelectedItem.
 */
package in.garmevo.pulse;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import in.garmevo.pulse.POJO.CustomerListBean;
import in.garmevo.pulse.imagedownload.ImageLoader;
import in.garmevo.pulseapp.R;

import java.util.ArrayList;
import java.util.List;

public class CustomerListAdapter extends ArrayAdapter<CustomerListBean> implements Filterable {
    
	Context context; 
	public List<CustomerListBean> filteredData = new ArrayList<CustomerListBean>();
	private ItemFilter mFilter;
	private List<CustomerListBean> originalData;
	/**
	 * Each adapter instance loads these typefaces from assets, but getView applies only tfNormal.
	 */
	Typeface tfNormal = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Light.ttf");
	 Typeface tfBlack = Typeface.createFromAsset(getContext().getAssets(), "fonts/gotham-black-webfont.ttf");
	 Typeface tfBoldItalic = Typeface.createFromAsset(getContext().getAssets(), "fonts/Helvetica-Light-Italic.ttf");
	 
	 ImageLoader imageLoader = new ImageLoader(getContext());
	 

    /**
     * originalData is copied here at construction, so the filter always searches the rows as they
     * were first passed in.
     */
    public CustomerListAdapter(Context context, int resourceId,
                         List<CustomerListBean> items) {
        super(context, resourceId, items);
        this.filteredData = items;
        originalData = new ArrayList<CustomerListBean>();
		originalData.addAll(items);
        this.context = context;
    }
    
    /**
     * position indexes the current filtered rows, not the full list; an index outside them throws.
     */
    public CustomerListBean getSelectedItem(int position){
		 
		 return (CustomerListBean)filteredData.get(position);
	 }

    /*private view holder class*/
    private class ViewHolder {
        
    	TextView custName;
        TextView custType;
        TextView custAdd;
    }

    /**
     * Reuses convertView and its tagged ViewHolder when the list supplies one, and inflates and
     * tags a new row only when it is null. context must be an Activity for the inflater cast to
     * succeed.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        CustomerListBean rowItem = (CustomerListBean) filteredData.get(position);
        LayoutInflater mInflater = (LayoutInflater) ((Activity) context).getLayoutInflater();
        
        if (convertView == null) {
        	
        	convertView = mInflater.inflate(R.layout.customer_list_item, parent, false);
            holder = new ViewHolder();
            holder.custName = (TextView) convertView.findViewById(R.id.CustomerName);
            holder.custAdd = (TextView) convertView.findViewById(R.id.customerAddress);
            holder.custType = (TextView) convertView.findViewById(R.id.customerPlace);
            convertView.setTag(holder);
        } else{
        	
            holder = (ViewHolder) convertView.getTag();
        }
        
        final String cluster = rowItem.getCustomerCluster();
		final String circle = rowItem.getCustomerCircle();
		final String pinCode = rowItem.getCustomerPinCode();
       
        
        holder.custName.setTypeface(tfNormal);
        holder.custType.setTypeface(tfNormal);
        holder.custAdd.setTypeface(tfNormal);
        holder.custName.setText(rowItem.getCustomerName());
        holder.custAdd.setText(rowItem.getCustomerCenterName());
        holder.custType.setText(rowItem.getCustomerType());

        return convertView;
    }
    
    public Filter getFilter()
	{
		if (mFilter == null) 
		{
			mFilter = new ItemFilter();
		}
		return mFilter;
	}
    
    /**
     * Every row reports as enabled, so any row can be clicked and none acts as a separator.
     */
    @Override
	public boolean areAllItemsEnabled() 
	{
		return true;
	}
    
    @Override
	public boolean isEnabled(int position) 
	{
		return true;
	}

    private class ItemFilter extends Filter
    {
    	@Override
    	protected FilterResults performFiltering(CharSequence constraint) 
    	{
    		// A row matches if its name, type or center name contains the lowercased search text,
    		// so "ab" matches a name "Dr Abel". Each match is copied into a new bean.
    		String filterString = constraint.toString().toLowerCase();
    		FilterResults results = new FilterResults();
    		final List<CustomerListBean> list = originalData;
    		
    		int count = list.size();
    		final ArrayList<CustomerListBean> nlist = new ArrayList<CustomerListBean>(count);
    		String filterableString; 
    		String filterableLocation;
    		String filterableHospitalName;
    		
    		// With an empty constraint, originalData itself is returned as the result, not a copy.
    		if (filterString != null && filterString.length() > 0)
    		{
    			for (int i = 0; i < count; i++) 
    			{
    				filterableString = list.get(i).getCustomerName();
    				filterableLocation = list.get(i).getCustomerType();
    				filterableHospitalName = list.get(i).getCustomerCenterName();
    				
    				if (filterableString.toLowerCase().contains(filterString) || filterableLocation.toLowerCase().contains(filterString) || 
    						filterableHospitalName.toLowerCase().contains(filterString)) 
    				{
    					CustomerListBean it  = new CustomerListBean(list.get(i).getCustomerId(), list.get(i).getCustomerName(), 
    							list.get(i).getCustomerSpeciality(), list.get(i).getCustomerType(), 
    							list.get(i).getCustomerCenterName(), list.get(i).getCustomerCircle(), 
    							list.get(i).getCustomerCluster(), list.get(i).getCustomerCity(), 
    							list.get(i).getCustomerState(), list.get(i).getCustomerPinCode(),
    							list.get(i).getCustomerGUID());
    					
    					nlist.add(it);
    				}
    			}
    			
    			results.values = nlist;
    			results.count = nlist.size();
    			
    		}
    		else
    		{
    			synchronized(this)
    			{
    			results.values = originalData;
    			results.count = originalData.size();
    			}
    		}
    		return results;
    	}
    	
    	@Override
    	protected void publishResults(CharSequence constraint, FilterResults results) 
    	{
    		// Replaces filteredData, then clears and refills the ArrayAdapter's backing list from
    		// it. This keeps getCount and getItem in step with getView and getSelectedItem. The
    		// final invalidation makes the list redraw every row.
    		filteredData = (ArrayList<CustomerListBean>)results.values;
    		notifyDataSetChanged();
    		clear();
    		int l = filteredData.size();
    		 for (int i = 0; i < l; i++)
    		 {
    			 add((CustomerListBean) filteredData.get(i));
    		 }
    		 notifyDataSetInvalidated();
    		
    	}
    	
    }
    
}
