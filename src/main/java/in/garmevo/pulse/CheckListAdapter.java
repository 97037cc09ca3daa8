/*
 * Turns a list of CheckListItem objects into read-only rows that show each item's title and value
 * in two TextViews set in the Roboto Light font from assets.
 */
package in.garmevo.pulse;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import in.garmevo.pulseapp.R;

import java.util.List;

public class CheckListAdapter extends ArrayAdapter<CheckListItem> {

	private final Context context;

	/**
	 * Field initialisers run after the ArrayAdapter constructor, so getContext() is already
	 * available; the font is loaded once per adapter.
	 */
	Typeface tfNormal = Typeface.createFromAsset(getContext().getAssets(),
			"fonts/Roboto-Light.ttf");

	private class ViewHolder {
		TextView switchView;
		TextView textView;
	}

	public CheckListAdapter(Context context, List<CheckListItem> values) {
		super(context, R.layout.customer_submission_form_node_checklist_listview,
				values);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final CheckListItem rowItem = getItem(position);

		// reuse views
		ViewHolder holder;
		// view lookup cache stored in tag
		// if there is no view to reuse, inflate the row layout
		if (convertView == null) {
			// A row is inflated and its two views looked up and styled only once; the ViewHolder
			// stored as the tag lets recycled rows skip findViewById and typeface setup.
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(
					R.layout.customer_submission_form_node_checklist_listview,
					null);
			holder = new ViewHolder();
			holder.textView = (TextView) convertView
					.findViewById(R.id.checklist_textId);
			holder.textView.setTypeface(tfNormal);
			holder.switchView = (TextView) convertView
					.findViewById(R.id.checklist_switchId);
			holder.switchView.setTypeface(tfNormal);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Both texts are rebound on every call because a recycled row still shows the previous
		// item's values.
		holder.textView.setText(rowItem.getTitle());
		holder.switchView.setText(rowItem.getValue());

		return convertView;
	}
}
