/*
 * Shows a list of CustomerSKUListItem rows and narrows them by the words typed into a search. The
 * constructor keeps a private copy of the starting items as the unfiltered source, while
 * filteredData holds what is currently shown; getView and getSelectedItem both index filteredData.
 * Filtering runs through a single, lazily created ItemFilter. Its performFiltering builds the
 * matching list from the source copy, and publishResults swaps that list into filteredData and
 * rebuilds the adapter's own item list, so the row count and the rows read stay in step.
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

import in.garmevo.pulseapp.R;

import java.util.ArrayList;
import java.util.List;

public class CustomerSKUSearchAdapter extends ArrayAdapter<CustomerSKUListItem> implements Filterable {

    /**
     * Copy taken at construction, and every search starts from it. Items later added to or removed
     * from the caller's list therefore never change what a search can find.
     */
    private List<CustomerSKUListItem> originalData = null;
    /**
     * Starts as the caller's own list, then is replaced by each published filter result. Positions
     * passed to getView and getSelectedItem refer to this list.
     */
    public  List<CustomerSKUListItem> filteredData = new ArrayList<CustomerSKUListItem>();
    private ItemFilter mFilter;
    Context context;
    /**
     * Field initialisers run after super(...), so getContext() already returns the adapter's
     * context here. The font is loaded once per adapter and reused for every row.
     */
    Typeface tfNormal = Typeface.createFromAsset(getContext().getAssets(),
            "fonts/Roboto-Light.ttf");


    public CustomerSKUSearchAdapter(Context context, int textViewResourceId,
                                   List<CustomerSKUListItem> objects) {
        super(context, textViewResourceId, objects);
        this.filteredData = objects;
        this.originalData = new ArrayList<CustomerSKUListItem>();
        this.originalData.addAll(objects);
        this.context = context;
    }


    /**
     * The position must come from the currently shown list, for example a click after filtering.
     * It is not an index into the unfiltered items.
     */
    public CustomerSKUListItem getSelectedItem(int position) {
        return filteredData.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a layout is inflated and its views looked up only when no old row is
        // passed in. Otherwise the lookups cached in the row's tag are reused.
        View row = convertView;
        ViewHolder holder = null;
        if (row == null) {
            // This cast requires the adapter to have been built with an Activity as its context.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(R.layout.table_list_content, parent, false);
            holder = new ViewHolder();
            holder.brand = (TextView) row.findViewById(R.id.brand);
            holder.skuNumber = (TextView) row.findViewById(R.id.skuNumber);
            holder.series = (TextView) row.findViewById(R.id.series);
            holder.price = (TextView) row.findViewById(R.id.price);
            holder.processor = (TextView) row.findViewById(R.id.processor);
            holder.os = (TextView) row.findViewById(R.id.os);
            holder.configuration = (TextView) row.findViewById(R.id.configuration);
            holder.level = (TextView) row.findViewById(R.id.level);
            holder.form_factor = (TextView) row.findViewById(R.id.formFactor);
            holder.sub_series = (TextView) row.findViewById(R.id.subSeries);
            holder.cBrand = (TextView) row.findViewById(R.id.cBrand);
            holder.cSKUNumber = (TextView) row.findViewById(R.id.cSKUNumber);
            holder.cSeries = (TextView) row.findViewById(R.id.cSeries);
            holder.cPrice = (TextView) row.findViewById(R.id.cPrice);
            holder.cProcessor = (TextView) row.findViewById(R.id.cProcessor);
            holder.cOS = (TextView) row.findViewById(R.id.cOS);
            holder.cConfiguration = (TextView) row.findViewById(R.id.cConfiguration);
            holder.cLevel = (TextView) row.findViewById(R.id.cLevel);
            holder.cFormFactor = (TextView) row.findViewById(R.id.cFormFactor);
            holder.cSubSeries = (TextView) row.findViewById(R.id.cSubSeries);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }
        // Reads filteredData rather than the ArrayAdapter's own list; publishResults keeps the two
        // the same length.
        CustomerSKUListItem rowItem = (CustomerSKUListItem) filteredData.get(position);
        // The typeface is reapplied on every call, including for recycled rows. The c-prefixed
        // views receive the font but no text here.
        holder.brand.setTypeface(tfNormal);
        holder.skuNumber.setTypeface(tfNormal);
        holder.series.setTypeface(tfNormal);
        holder.price.setTypeface(tfNormal);
        holder.processor.setTypeface(tfNormal);
        holder.os.setTypeface(tfNormal);
        holder.configuration.setTypeface(tfNormal);
        holder.level.setTypeface(tfNormal);
        holder.form_factor.setTypeface(tfNormal);
        holder.sub_series.setTypeface(tfNormal);
        holder.cBrand.setTypeface(tfNormal);
        holder.cSKUNumber.setTypeface(tfNormal);
        holder.cSeries.setTypeface(tfNormal);
        holder.cPrice.setTypeface(tfNormal);
        holder.cProcessor.setTypeface(tfNormal);
        holder.cOS.setTypeface(tfNormal);
        holder.cConfiguration.setTypeface(tfNormal);
        holder.cLevel.setTypeface(tfNormal);
        holder.cFormFactor.setTypeface(tfNormal);
        holder.cSubSeries.setTypeface(tfNormal);
        holder.brand.setText(rowItem.getBrand());
        holder.skuNumber.setText(rowItem.getSKUnumber());
        holder.series.setText(rowItem.getSeries());
        holder.price.setText(rowItem.getPrice());
        holder.processor.setText(rowItem.getProcessor());
        holder.os.setText(rowItem.getOS());
        holder.configuration.setText(rowItem.getConfiguration());
        holder.level.setText(rowItem.getLevel());
        holder.form_factor.setText(rowItem.getFormFactor());
        holder.sub_series.setText(rowItem.getSubSeries());
        return row;
    }

    private class ViewHolder {
        TextView brand;
        TextView skuNumber;
        TextView series;
        TextView price;
        TextView processor;
        TextView os;
        TextView configuration;
        TextView level;
        TextView form_factor;
        TextView sub_series;
        TextView cBrand;
        TextView cSKUNumber;
        TextView cSeries;
        TextView cPrice;
        TextView cProcessor;
        TextView cOS;
        TextView cConfiguration;
        TextView cLevel;
        TextView cFormFactor;
        TextView cSubSeries;
    }

    @Override
    public Filter getFilter() {
        // One filter is created on the first request and reused for every later search.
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
    public boolean isEnabled(int posi) {
        return true;
    }

    //-------------------FILTERING---------------------//
    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Matching ignores case: the constraint is lowercased here, and each field is
            // lowercased before it is compared.
            String filterString = constraint != null ? constraint.toString().toLowerCase() : null;
            FilterResults results = new FilterResults();
            final List<CustomerSKUListItem> list = originalData;
            int count = list.size();
            final ArrayList<CustomerSKUListItem> nlist = new ArrayList<CustomerSKUListItem>(count);
            String filterBrand;
            String filterSKU;
            String filterSeries;
            String filterPrice;
            String filterProcessor;
            String filterOS;
            String filterConfiguration;
            String filterLevel;
            String filterFormFactor;
            String filterSubSeries;
            // Indexes of items that fail to match at least one search word
            Integer[] value = new Integer[count];
            // Each search word must appear in at least one field for an item to stay, so the words
            // combine as AND. For example, with "dell i5", an item with brand Dell and processor
            // Core i5 passes both words. An item with brand HP and processor i5 fails on "dell"
            // and is dropped.
            if(filterString!=null&&filterString.length()>0) {
                // Splitting on a single space means that repeated or leading spaces produce empty
                // words. An empty word is contained in every field, so it removes nothing.
                String[] splitedString = filterString.split(" ");
                for (String string : splitedString) {
                    for (int i = 0; i < count; i++) {
                        filterBrand = list.get(i).getBrand();
                        filterSKU = list.get(i).getSKUnumber();
                        filterSeries = list.get(i).getSeries();
                        filterPrice = list.get(i).getPrice();
                        filterProcessor = list.get(i).getProcessor();
                        filterOS = list.get(i).getOS();
                        filterConfiguration = list.get(i).getConfiguration();
                        filterLevel = list.get(i).getLevel();
                        filterFormFactor = list.get(i).getFormFactor();
                        filterSubSeries = list.get(i).getSubSeries();
                        if (filterBrand.toLowerCase().contains(string)
                                || filterSKU.toLowerCase().contains(string)
                                || filterSeries.toLowerCase().contains(string)
                                || filterPrice.toLowerCase().contains(string)
                                || filterProcessor.toLowerCase().contains(string)
                                || filterProcessor.toLowerCase().contains(string)
                                || filterOS.toLowerCase().contains(string)
                                || filterConfiguration.toLowerCase().contains(string)
                                || filterLevel.toLowerCase().contains(string)
                                || filterFormFactor.toLowerCase().contains(string)
                                || filterSubSeries.toLowerCase().contains(string))
                                {
                         } else {
                            // The stored index only acts as a flag: any non-null entry excludes
                            // the item. Marking the same item again for a later word changes
                            // nothing.
                            value[i] = i;
                        }
                    }
                }
                // Unmarked items are copied into new objects and added to the result in their
                // original order.
                for (int j =0; j< value.length; j++) {
                    if (value[j]==null) {
                        CustomerSKUListItem it = new CustomerSKUListItem(list.get(j).getSKUnumber(), list.get(j).getBrand(),
                                list.get(j).getSeries(), list.get(j).getPrice(),
                                list.get(j).getProcessor(), list.get(j).getOS(),
                                list.get(j).getConfiguration(), list.get(j).getLevel(),
                                list.get(j).getFormFactor(), list.get(j).getSubSeries()
                        );
                        nlist.add(it);
                    }

                }
                results.values = nlist;
                results.count = nlist.size();

            }
            else{
                // An empty or null search returns the whole starting copy. That copy is an
                // ArrayList, so the cast in publishResults holds for both branches.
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
            // Receives the list built by performFiltering and makes it the one that getView reads.
            filteredData = (ArrayList<CustomerSKUListItem>) results.values;
            notifyDataSetChanged();
            // clear() and add() rebuild the adapter's own backing list, which ArrayAdapter uses
            // for getCount. Without this step, the row count would keep its old size while getView
            // indexes the new filteredData.
            clear();
            for (int i = 0, l = filteredData.size(); i < l; i++)
                add(filteredData.get(i));
            // Tells attached views to rebuild themselves from the refreshed backing list.
            notifyDataSetInvalidated();
        }
    }
    //-----------------------FILTERING COMPLETED---------------------------//

}
