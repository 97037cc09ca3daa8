// Stand-in for the it.sephiroth horizontal list view library (not served): a small horizontal
// list view.
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A list laid out in one scrolling row. It holds a view for every item of its adapter and builds
 * them again when the adapter's data change. It has no header or footer views.
 */
public class HListView extends AdapterView<ListAdapter> {

	private final LinearLayout row;
	private float friction = ViewConfiguration.getScrollFriction();

	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			fillRow();
		}

		@Override
		public void onInvalidated() {
			fillRow();
		}
	};

	public HListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		fillRow();
	}

	/**
	 * The friction of a fling: a higher one stops it sooner.
	 */
	public void setFriction(float friction) {
		this.friction = friction;
	}

	/**
	 * A fling goes as far as the set friction allows: the distance falls with the friction, as the
	 * square of the speed.
	 */
	@Override
	public void fling(int velocityX) {
		// Scales the speed, whereas HListView sets its scroller's friction; a friction four times
		// the default halves the speed, so the fling goes a quarter as far.
		super.fling((int) (velocityX * Math.sqrt(ViewConfiguration.getScrollFriction() / friction)));
	}

	/**
	 * Does nothing: there is no header view to draw a divider after.
	 */
	public void setHeaderDividersEnabled(boolean enabled) {
	}

	/**
	 * Does nothing: there is no footer view to draw a divider before.
	 */
	public void setFooterDividersEnabled(boolean enabled) {
	}

	/**
	 * Clicks on the item views go to the listener. Without a listener, the item views keep their own
	 * click handling.
	 */
	@Override
	public void setOnItemClickListener(OnItemClickListener listener) {
		super.setOnItemClickListener(listener);
		for (int i = 0; i < row.getChildCount(); i++) {
			listenToClicks(row.getChildAt(i), i);
		}
	}

	private void fillRow() {
		row.removeAllViews();
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			// convertView is always null, so no item view is reused, whereas HListView passes old
			// item views back.
			View item = adapter.getView(i, null, row);
			row.addView(item);
			listenToClicks(item, i);
		}
		updateEmptyView();
	}

	private void listenToClicks(View item, final int position) {
		if (onItemClickListener != null) {
			item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					if (onItemClickListener != null) {
						onItemClickListener.onItemClick(HListView.this, view, position,
								adapter.getItemId(position));
					}
				}
			});
		}
	}
}
