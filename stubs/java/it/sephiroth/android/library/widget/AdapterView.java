// Stand-in for the it.sephiroth horizontal list view library (not served): the base of HListView,
// with its item click listener.
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;

/**
 * A scrolling view whose items come from an adapter.
 */
public abstract class AdapterView<T extends Adapter> extends HorizontalScrollView {

	/**
	 * Told when an item of the view is clicked.
	 */
	public interface OnItemClickListener {
		void onItemClick(AdapterView<?> parent, View view, int position, long id);
	}

	T adapter;
	OnItemClickListener onItemClickListener;
	private View emptyView;

	public AdapterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		onItemClickListener = listener;
	}

	/**
	 * The adapter's item at the position, null when there is none.
	 */
	public Object getItemAtPosition(int position) {
		return hasItem(position) ? adapter.getItem(position) : null;
	}

	/**
	 * The adapter's id of the item at the position, Long.MIN_VALUE when there is none.
	 */
	public long getItemIdAtPosition(int position) {
		return hasItem(position) ? adapter.getItemId(position) : Long.MIN_VALUE;
	}

	/**
	 * The view shown instead of this one while the adapter has no items.
	 */
	public void setEmptyView(View emptyView) {
		this.emptyView = emptyView;
		updateEmptyView();
	}

	void updateEmptyView() {
		if (emptyView != null) {
			boolean empty = adapter == null || adapter.isEmpty();
			emptyView.setVisibility(empty ? VISIBLE : GONE);
			setVisibility(empty ? GONE : VISIBLE);
		}
	}

	private boolean hasItem(int position) {
		// Also rejects positions at or past the count, which the library's AdapterView passes on
		// to the adapter, so both lookups give null or Long.MIN_VALUE there.
		return adapter != null && position >= 0 && position < adapter.getCount();
	}
}
