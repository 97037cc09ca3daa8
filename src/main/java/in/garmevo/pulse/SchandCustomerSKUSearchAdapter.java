/*
 * Shows a searchable list of catalogue items, one row per item with ten values and their label
 * views. A full copy of the items is kept apart from the shown list. On each query the filter
 * searches that copy, and publishResults refills the adapter with the matches, keeping
 * filteredData and the adapter's own contents in step so getView and getSelectedItem read the same
 * positions. A query keeps only items where every space-separated term appears in at least one
 * field; an empty query restores all items.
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

public class SchandCustomerSKUSearchAdapter extends ArrayAdapter<SchandCustomerSKUListItem> implements
		Filterable {

	private ItemFilter mFilter;
	public List<SchandCustomerSKUListItem> filteredData = new ArrayList<SchandCustomerSKUListItem>();
	private List<SchandCustomerSKUListItem> originalData;
	/**
	 * Field initializers run after the super constructor, so getContext() already returns the
	 * passed context here; each adapter loads its own Typeface from assets.
	 */
	Typeface tfNormal = Typeface.createFromAsset(getContext().getAssets(),
			"fonts/Roboto-Light.ttf");
	Context context;
	

	public SchandCustomerSKUSearchAdapter(Context context, int resourceId,
			List<SchandCustomerSKUListItem> items) {
		super(context, resourceId, items);
		this.filteredData = items;
		// Each search starts from this copy, so narrowing one query never shrinks the next query's
		// results.
		originalData = new ArrayList<SchandCustomerSKUListItem>();
		/*
		 * general Arraylist , which contains whole data
		 */
		originalData.addAll(items);
		this.context = context;
	}
	
	/**
	 * Positions refer to the current filtered results, so they match the rows shown after a
	 * search.
	 */
	public SchandCustomerSKUListItem getSelectedItem(int position){
		return filteredData.get(position);
	}

	private class ViewHolder {
		TextView sku;
		TextView title;
		TextView author;
		TextView pages;
		TextView binding;
		TextView language;
		TextView imprint;
		TextView trimsize;
		TextView weight;
		TextView year;
		TextView cSKU;
		TextView cTitle;
		TextView cAuther;
		TextView cPages;
		TextView cBinding;
		TextView cLanguage;
		TextView cImprint;
		TextView cTrimsize;
		TextView cWeight;
		TextView cYear;
		
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = null;

		ViewHolder holder;
		View row = convertView;
		if (row == null) {

			// The context must be an Activity for this cast.
			inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(R.layout.schand_list_content, parent, false);

			holder = new ViewHolder();
			holder.sku = (TextView) row.findViewById(R.id.sku);
			holder.title = (TextView) row.findViewById(R.id.title);
			holder.author = (TextView) row.findViewById(R.id.author);
			holder.pages = (TextView) row.findViewById(R.id.pages);
			holder.binding = (TextView) row.findViewById(R.id.binding);
			holder.language = (TextView) row.findViewById(R.id.language);
			holder.imprint = (TextView) row.findViewById(R.id.imprint);
			holder.trimsize = (TextView) row.findViewById(R.id.trimsize);
			holder.weight = (TextView) row.findViewById(R.id.weight);
			holder.year = (TextView) row.findViewById(R.id.year);
			holder.cSKU = (TextView) row.findViewById(R.id.cSKU);
			holder.cTitle = (TextView) row.findViewById(R.id.cTitle);
			holder.cAuther = (TextView) row.findViewById(R.id.cAuthor);
			holder.cPages = (TextView) row.findViewById(R.id.cPages);
			holder.cBinding = (TextView) row.findViewById(R.id.cBinding);
			holder.cLanguage = (TextView) row.findViewById(R.id.cLanguage);
			holder.cImprint = (TextView) row.findViewById(R.id.cImprint);
			holder.cTrimsize = (TextView) row.findViewById(R.id.cTrimSize);
			holder.cWeight = (TextView) row.findViewById(R.id.cWeight);
			holder.cYear =(TextView) row.findViewById(R.id.cYear);
			
			row.setTag(holder);
		} else {
			holder = (ViewHolder) row.getTag();
		}

		
		
		// Read from filteredData, which publishResults keeps equal to the adapter's contents, so
		// positions line up.
		SchandCustomerSKUListItem rowItem = filteredData.get(position);
		
		holder.sku.setTypeface(tfNormal);
		holder.title.setTypeface(tfNormal);
		holder.author.setTypeface(tfNormal);
		holder.pages.setTypeface(tfNormal);
		holder.binding.setTypeface(tfNormal);
		holder.language.setTypeface(tfNormal);
		holder.imprint.setTypeface(tfNormal);
		holder.trimsize.setTypeface(tfNormal);
		holder.weight.setTypeface(tfNormal);
		holder.year.setTypeface(tfNormal);
		// The c-prefixed views only get the font here; this method never sets their text.
		holder.cSKU.setTypeface(tfNormal);
		holder.cTitle.setTypeface(tfNormal);
		holder.cAuther.setTypeface(tfNormal);
		holder.cPages.setTypeface(tfNormal);
		holder.cBinding.setTypeface(tfNormal);
		holder.cLanguage.setTypeface(tfNormal);
		holder.cImprint.setTypeface(tfNormal);
		holder.cTrimsize.setTypeface(tfNormal);
		holder.cWeight.setTypeface(tfNormal);
		holder.cYear.setTypeface(tfNormal);
		
		holder.sku.setText(rowItem.getSKUnumber());
		holder.title.setText(rowItem.getTitle());
		holder.author.setText(rowItem.getAuthor());
		holder.pages.setText(rowItem.getPages());
		holder.binding.setText(rowItem.getBinding());
		holder.language.setText(rowItem.getLanguage());
		holder.imprint.setText(rowItem.getImprint());
		holder.trimsize.setText(rowItem.getTrimSize());
		holder.weight.setText(rowItem.getWeight());
		holder.year.setText(rowItem.getYearl());

		
		return row;

	}

	
	/**
	 * One filter is created on first request and reused after that.
	 */
	public Filter getFilter() {
		if (mFilter == null) {
			mFilter = new ItemFilter();
		}
		return mFilter;
	}

	private class ItemFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			// Both the terms and the fields are lowercased, so matching ignores case.
			String filterString = constraint.toString().toLowerCase();
			FilterResults results = new FilterResults();
			List<SchandCustomerSKUListItem> list = originalData;
			final ArrayList<SchandCustomerSKUListItem> nlist = new ArrayList<SchandCustomerSKUListItem>(
					list.size());
			// value[i] stays null while item i has matched every term so far and is set once any
			// term misses all ten fields, so terms combine with AND and fields with OR.
			Integer[] value = new Integer[list.size()];

			if (filterString != null && filterString.length() > 0) {
				// Example: 'physics hindi' keeps an item titled Physics in Hindi but drops a
				// Physics title in English. A double space yields an empty term, which every field
				// contains, so it removes nothing.
				String[] splitedString = filterString.split(" ");

				for (String string : splitedString) {
					for (int i = 0; i < list.size(); i++) {

						String filterSKU = list.get(i)
								.getSKUnumber();
						String filterTitle = list.get(i)
								.getTitle();
						String filterAuthor = list.get(i)
								.getAuthor();
						
						String filterPages = list.get(i)
								.getPages();
						String filterBinding = list.get(i)
								.getBinding();
						String filterLanguage = list.get(i)
								.getLanguage();
						String filterImprint = list.get(i)
								.getImprint();
						String filterTrimsize = list.get(i)
								.getTrimSize();
						String filterWeight = list.get(i)
								.getWeight();
						String filterYear = list.get(i)
								.getYearl();
						
						// All ten fields must be non-null, since toLowerCase is called on each.
						if (filterSKU.toLowerCase().contains(
								string)
								|| filterTitle.toLowerCase()
										.contains(string)
								|| filterAuthor.toLowerCase().contains(
										string)
								|| filterPages
										.toLowerCase().contains(
												string)
								|| filterBinding
										.toLowerCase().contains(
												string)
								|| filterLanguage
										.toLowerCase().contains(
												string)
								||filterImprint
										.toLowerCase().contains(
												string)
								
								|| filterTrimsize
										.toLowerCase().contains(
												string)
								||filterWeight
										.toLowerCase().contains(
												string)
												|| filterYear
										.toLowerCase().contains(
												string)
								 ) {
							
						} else {
							// mark items that miss any search term
							value[i] = i;
						}

					}
				}

				// Unmarked items are copied into new objects for the result rather than reused.
				for (int j = 0; j < value.length; j++) {

					if (value[j] == null) {

						SchandCustomerSKUListItem it = new SchandCustomerSKUListItem(list
								.get(j).getSKUnumber(), list.get(j)
								.getTitle(), list.get(j).getAuthor(),
								list.get(j).getPages(), list.get(j).getBinding(),
								list.get(j).getLanguage(), list.get(j).getImprint(),
								list.get(j).getTrimSize(), list.get(j).getWeight(),
								list.get(j).getYearl());
						nlist.add(it);

					}
				}
				results.values = nlist;
				results.count = nlist.size();
				return results;
			} else {
				// An empty query returns the full copy; the lock is on this filter object only.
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

			// The cast holds because both branches of performFiltering return an ArrayList.
			filteredData = (ArrayList<SchandCustomerSKUListItem>) results.values;
			notifyDataSetChanged();
			// Refilling the adapter's own list makes its count match filteredData, so getView is
			// never asked for a position past its end.
			clear();
			int l = filteredData.size();
			for (int i = 0; i < l; i++) {
				add(filteredData.get(i));
			}
			notifyDataSetInvalidated();

		}
	}

	/**
	 * Every row reports itself enabled, so any item can be selected.
	 */
	@Override
	public boolean areAllItemsEnabled() {
		return true;
	}

	@Override
	public boolean isEnabled(int position) {
		return true;
	}
}
