/*
 * A list adapter for customer rows with a text filter that matches on a customer's name or place.
 * It keeps a copy of the starting items in originalData, so every search runs over the full set.
 * The filter builds the matching list, and publishResults then clears the adapter and refills it
 * with that list.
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

public class DisplayCustomerListArrayAdapter extends ArrayAdapter<CustomerListBean>
		implements  Filterable {

	/**
	 * At first this points to the same list given to the superclass; after a filter runs it points
	 * to that filter's result list.
	 */
	public List<CustomerListBean> filteredData = new ArrayList<CustomerListBean>();
	Context context;

	/**
	 * Field initializers run after the super constructor, so getContext() is already set here.
	 */
	Typeface tfNormal = Typeface.createFromAsset(getContext().getAssets(),"fonts/Roboto-Light.ttf");

	Typeface tfBlack = Typeface.createFromAsset(getContext().getAssets(),"fonts/gotham-black-webfont.ttf");

	Typeface tfBold = Typeface.createFromAsset(getContext().getAssets(),"fonts/Roboto-Regular.ttf");

	Typeface tfBoldItalic = Typeface.createFromAsset(getContext().getAssets(),"fonts/Helvetica-Light-Italic.ttf");

	ImageLoader imageLoader = new ImageLoader(getContext());

	public DisplayCustomerListArrayAdapter(Context context, int resourceId,
			List<CustomerListBean> items) {
		super(context, resourceId, items);
		this.filteredData = items;
		// This copy is what the filter searches, so clearing and refilling the adapter's own list
		// does not lose customers.
		originalData = new ArrayList<CustomerListBean>();
		originalData.addAll(items);
		this.context = context;
	}

	/* private view holder class */
	private class ViewHolder {
		
		TextView custName;
		TextView custAdd;
		TextView custPlace;
		
		
	}

	/**
	 * The position refers to the current filtered list.
	 */
	public CustomerListBean getSelectedItem(int position) {
		return filteredData.get(position);
	}

	/**
	 * Reuses recycled rows through a ViewHolder stored in the row's tag, so findViewById runs only
	 * when a row is first inflated.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder = null;
		View row = convertView;

		if (row == null) {
			// The context passed to the constructor must be an Activity, or this cast fails.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(R.layout.customer_list_item, parent, false);
			holder = new ViewHolder();	
			
			holder.custName = (TextView) row.findViewById(R.id.CustomerName);
			holder.custPlace = (TextView) row.findViewById(R.id.customerPlace);
			holder.custAdd = (TextView) row.findViewById(R.id.customerAddress);
			
			row.setTag(holder);
		}

		else {
			holder = (ViewHolder) row.getTag();
		}

		CustomerListBean rowItem = filteredData.get(position);
		
		holder.custName.setTypeface(tfNormal);
		holder.custAdd.setTypeface(tfNormal);
		holder.custPlace.setTypeface(tfNormal);
		
		holder.custName.setText(rowItem.getCustomerName());
		// The address view shows the speciality and the place view shows the type.
		holder.custAdd.setText(rowItem.getCustomerSpeciality());
		holder.custPlace.setText(rowItem.getCustomerType());
		
			return row;
		
	}

	/* ItemFilter will filter the data and produce the result */
	private class ItemFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {

			String filterString = constraint.toString().toLowerCase();

			FilterResults results = new FilterResults();

			final List<CustomerListBean> list = originalData;

			int count = list.size();
			final ArrayList<CustomerListBean> nlist = new ArrayList<CustomerListBean>(
					count);
			String filterableString;
			String filterableLocation ;

			// An empty query returns the whole of originalData.
			if (filterString != null && filterString.length() > 0) {
				for (int i = 0; i < count; i++) {
					filterableString = list.get(i).getCustomerName();
					filterableLocation = list.get(i).getCustomerPlace();

					// This is a case-insensitive substring match, so "ban" matches "Bangalore".
					// Both the name and the place must be non-null.
					if (filterableString.toLowerCase().contains(filterString)
							|| filterableLocation.toLowerCase().contains(filterString)) {
						
						CustomerListBean it = new CustomerListBean(list.get(i).getCustomerId(), list
								.get(i).getCustomerName(), list
								.get(i).getCustomerType(), list
								.get(i).getCustomerSpeciality(), list
								.get(i).getCustomerCenterName());

						nlist.add(it);
					}
				}
				results.values = nlist;
				results.count = nlist.size();

			} else {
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

			// Both possible result values are ArrayLists, so this cast holds.
			filteredData = (ArrayList<CustomerListBean>) results.values;
			
			DisplayCustomerListArrayAdapter.this.notifyDataSetChanged();
			// Clearing and then adding each result makes the adapter's own list match the filter
			// results before the views are invalidated.
			DisplayCustomerListArrayAdapter.this.clear();
			int l = filteredData.size();
			for (int i = 0; i < l; i++) {
				DisplayCustomerListArrayAdapter.this.add(filteredData.get(i));
			}
			DisplayCustomerListArrayAdapter.this.notifyDataSetInvalidated();
		}

	}

	private List<CustomerListBean> originalData ;
	private ItemFilter mFilter;

	@Override
	public Filter getFilter() {
		// A single filter is created lazily and reused.
		if (mFilter == null) {
			mFilter = new ItemFilter();
		}
		return mFilter;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return true;
	}

	/**
	 * Every row can be selected.
	 */
	@Override
	public boolean isEnabled(int pos) {
		return true;
	}
}
