/*
 * Backs an expandable list with a list of header strings, a map from header text to child strings
 * and a parallel list of icon resource ids. A group position indexes both lists, while child
 * lookups go through the header's text, so two equal headers share one child list. Rows are
 * inflated once and reused, and each bind sets the shared typeface and fresh text.
 */
package in.garmevo.pulse;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import in.garmevo.pulseapp.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The report menu: one group row a header, with its icon, and under it the child rows listed for
 * that header text. Headers and icons are parallel lists.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {

	private final Context context;
	private final List<String> listDataHeader;
	private final HashMap<String, List<String>> listDataChild;
	private final Typeface typeface;
	/**
	 * Must hold at least as many ids as there are headers; getGroupView reads the one at the
	 * group's position.
	 */
	private final List<Integer> iconDrawables;

	public ExpandableListAdapter(Context context, List<String> listDataHeader,
			HashMap<String, List<String>> listDataChild, Typeface typeface, List<Integer> iconDrawables) {
		this.context = context;
		this.listDataHeader = listDataHeader;
		this.listDataChild = listDataChild;
		this.typeface = typeface;
		this.iconDrawables = iconDrawables;
	}

	/** The children of a group; a header with no entry in the map has none. */
	private List<String> children(int groupPosition) {
		// The map is keyed by header text, so a header missing from the map shows as a group with
		// no children instead of failing.
		List<String> children = listDataChild.get(listDataHeader.get(groupPosition));
		return children == null ? Collections.<String>emptyList() : children;
	}

	@Override
	public int getGroupCount() {
		return listDataHeader.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return children(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return listDataHeader.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return children(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Positions serve as ids, which is why hasStableIds answers false: ids change whenever the
		// lists change.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child can be clicked, so the host's child click listener receives every row.
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is; only its typeface, text and icon are reset below.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.report_list_group, parent, false);
		}
		TextView header = (TextView) convertView.findViewById(R.id.lblListHeader);
		header.setTypeface(typeface);
		header.setText(listDataHeader.get(groupPosition));
		((ImageView) convertView.findViewById(R.id.groupIcon))
				.setImageResource(iconDrawables.get(groupPosition));
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item, parent, false);
		}
		TextView item = (TextView) convertView.findViewById(R.id.item);
		item.setTypeface(typeface);
		item.setText((String) getChild(groupPosition, childPosition));
		return convertView;
	}
}
