/*
 * Backs a searchable customer list: each row shows the customer name, an optional contact person
 * and a "city,state" line, and typing a filter narrows the rows by name. The constructor keeps a
 * private copy of the full list in originalData, while filteredData starts as the very list handed
 * to ArrayAdapter. ItemFilter matches against that copy on a worker thread. publishResults then
 * points filteredData at the matches and refills the adapter's own list with them, so the count
 * ArrayAdapter reports and the rows getView reads stay the same length. getSelectedItem expects
 * positions in the current filtered view.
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

public class SubdealerListAdapter extends ArrayAdapter<CustomerListBean> implements Filterable {
    /**
     * Rows currently shown; getView and getSelectedItem index into it, so it must hold at least as
     * many entries as the count ArrayAdapter reports.
     */
    public List<CustomerListBean> filteredData = new ArrayList<CustomerListBean>();
    Context context;
    /**
     * Field initialisers run after the super constructor, so getContext() already returns the
     * context passed in; both fonts are loaded once per adapter, not once per row.
     */
    Typeface tfNormal = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Light.ttf");
    Typeface tfBold = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Regular.ttf");
    ImageLoader imageLoader = new ImageLoader(getContext());

    private ItemFilter mFilter;
    /**
     * Snapshot of every customer, taken at construction; filtering always searches this copy, so
     * clearing the adapter's list in publishResults never loses entries.
     */
    private List<CustomerListBean> originalData;

    public SubdealerListAdapter(Context mContext, int textViewResourceId,
                                List<CustomerListBean> customerListBeans) {
        super(mContext, textViewResourceId, customerListBeans);

        filteredData = customerListBeans;
        originalData = new ArrayList<CustomerListBean>();
        // A separate copy is needed because publishResults calls clear() on the list passed to
        // super, which is the list customerListBeans refers to.
        originalData.addAll(customerListBeans);

        this.context = mContext;
    }

    public CustomerListBean getSelectedItem(int position) {
        return filteredData.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view = convertView;
        if (view == null) {
            // The cast requires context to be an Activity; any other Context fails here with a
            // ClassCastException on the first row inflated.
            LayoutInflater mInflater = ((Activity) context).getLayoutInflater();
            view = mInflater.inflate(R.layout.customer_list_item, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.custName=(TextView)view.findViewById(R.id.CustomerName);
            viewHolder.custType=(TextView)view.findViewById(R.id.customerPlace);
            viewHolder.custAdd=(TextView)view.findViewById(R.id.customerAddress);
            // The holder is stored on the row so a recycled view skips the three findViewById
            // lookups.
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        CustomerListBean rowItem = filteredData.get(position);
        String city = rowItem.getCustomerCity();
        String state = rowItem.getCustomerState();
        rowItem.getCustomerPinCode();
        viewHolder.custName.setTypeface(tfNormal);
        viewHolder.custType.setTypeface(tfNormal);
        viewHolder.custAdd.setTypeface(tfNormal);
        viewHolder.custName.setText(rowItem.getCustomerName());
        // Both a null reference and the literal string "null" count as no contact person.
        if(rowItem.getContactPersonName() != null && !rowItem.getContactPersonName().equals("null")){
            viewHolder.custType.setVisibility(View.VISIBLE);
            // Padding is reset to zero because a recycled row may still carry the 15 px padding
            // set by the else branch.
            viewHolder.custName.setPadding(0, 0, 0, 0);
            viewHolder.custAdd.setPadding(0, 0, 0, 0);
            viewHolder.custType.setText(rowItem.getContactPersonName());
        }
        else
        {
            viewHolder.custType.setVisibility(View.GONE);
            // With the middle line GONE, 15 px above the name and 15 px below the address keep the
            // two remaining lines spaced within the row.
            viewHolder.custName.setPadding(0, 15, 0, 0);
            viewHolder.custAdd.setPadding(0, 0, 0, 15);
        }
        // A null city or state prints as "null"; for example, a null city with state "XY" shows
        // "null,XY".
        viewHolder.custAdd.setText(city + "," + state);
        return view;
    }
    private class ViewHolder {
        TextView custName;
        TextView custType;
        TextView custAdd;
    }

    @Override
    public Filter getFilter() {
        // Created lazily and then reused, so every call returns the same Filter instance.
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
    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // Matching is a case-insensitive substring test on the customer name; for example,
            // "ram" keeps both "Ramesh Traders" and "Vikram Stores".
            String filterString = constraint.toString().toLowerCase();
            FilterResults results = new FilterResults();
            final List<CustomerListBean> list = originalData;

            int count = list.size();
            final ArrayList<CustomerListBean> nlist = new ArrayList<CustomerListBean>(count);

            if (filterString != null && filterString.length() > 0) {
                for (int i = 0; i < count; i++) {

                    if (list.get(i).getCustomerName().toLowerCase().contains(filterString)) {
                        // Each match becomes a new bean built from ten getter values, so nlist
                        // holds new objects rather than the beans in originalData.
                        CustomerListBean it = new CustomerListBean(list
                                .get(i).getCustomerId(),
                                list.get(i).getCustomerName(), list.get(i)
                                .getCustomerEmail(), list.get(i)
                                .getCustomerSubDealerNumber(), list.get(i)
                                .getCustomerZone(), list.get(i)
                                .getContactPersonName(), list.get(i)
                                .getContactPersonNumber(), list.get(i)
                                .getCustomerCity(), list.get(i)
                                .getCustomerState(), list.get(i)
                                .getCustomerGUID());
                        nlist.add(it);
                    }
                }
                results.values = nlist;
                results.count = nlist.size();
            }
            else {
                // An empty constraint returns originalData itself, so publishResults then makes
                // filteredData the same list as the snapshot.
                synchronized (this) {
                    results.values = originalData;
                    results.count = originalData.size();
                }
            }
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // Runs on the UI thread; the cast holds for both branches because each stores an
            // ArrayList.
            filteredData=(ArrayList<CustomerListBean>)results.values;
            notifyDataSetChanged();
            // clear() and add() refill the list ArrayAdapter counts from, keeping getCount equal
            // to filteredData.size(); at this point filteredData is nlist or originalData, never
            // that list, so clearing does not empty it.
            clear();
            for (int i = 0, l = filteredData.size(); i < l; i++)
                add(filteredData.get(i));
            notifyDataSetInvalidated();

        }

    }

}
