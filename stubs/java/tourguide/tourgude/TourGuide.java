// Stand-in for the TourGuide library (not served): shows a tooltip over a view.
package tourguide.tourgude;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Points the user at one view of an activity: playOn shows the tooltip's title and description
 * over the screen, next to the view, until cleanUp removes it.
 */
public class TourGuide {

	/**
	 * How the user is meant to act on the view. The app uses Click: its click handlers call
	 * cleanUp.
	 */
	public enum Technique {
		Click
	}

	private final Activity activity;
	private ToolTip toolTip;
	private Overlay overlay;
	private View target;
	private ViewGroup content;
	private View overlayView;
	private LinearLayout tipView;

	private final ViewTreeObserver.OnGlobalLayoutListener placer = new ViewTreeObserver.OnGlobalLayoutListener() {
		@Override
		public void onGlobalLayout() {
			placeTip();
		}
	};

	private TourGuide(Activity activity) {
		this.activity = activity;
	}

	public static TourGuide init(Activity activity) {
		return new TourGuide(activity);
	}

	public TourGuide with(Technique technique) {
		// The technique is dropped here; TourGuide keeps it to choose how its pointer animates.
		return this;
	}

	public TourGuide setPointer(Pointer pointer) {
		return this;
	}

	public TourGuide setToolTip(ToolTip toolTip) {
		this.toolTip = toolTip;
		return this;
	}

	public TourGuide setOverlay(Overlay overlay) {
		this.overlay = overlay;
		return this;
	}

	/**
	 * Shows the tooltip next to the view, on top of the activity's content. It follows the view
	 * at every layout.
	 */
	public TourGuide playOn(View view) {
		cleanUp();
		target = view;
		content = (ViewGroup) activity.findViewById(android.R.id.content);
		if (overlay != null && overlay.disableClick) {
			overlayView = new View(activity);
			overlayView.setClickable(true);
			content.addView(overlayView, new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		}
		if (toolTip != null) {
			int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
			tipView = new LinearLayout(activity);
			tipView.setOrientation(LinearLayout.VERTICAL);
			tipView.setBackgroundColor(0xEE333333);
			tipView.setPadding(padding, padding, padding, padding);
			addText(toolTip.title, 16, Typeface.BOLD);
			addText(toolTip.description, 14, Typeface.NORMAL);
			content.addView(tipView, new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
			content.getViewTreeObserver().addOnGlobalLayoutListener(placer);
		}
		return this;
	}

	/**
	 * Removes the tooltip and the overlay. Does nothing when nothing shows.
	 */
	public void cleanUp() {
		if (content == null) {
			return;
		}
		content.getViewTreeObserver().removeOnGlobalLayoutListener(placer);
		content.removeView(tipView);
		content.removeView(overlayView);
		content = null;
		tipView = null;
		overlayView = null;
	}

	private void addText(String text, int sizeSp, int style) {
		if (text != null) {
			TextView textView = new TextView(activity);
			textView.setText(text);
			textView.setTextColor(Color.WHITE);
			textView.setTextSize(sizeSp);
			textView.setTypeface(null, style);
			tipView.addView(textView);
		}
	}

	/**
	 * Puts the tooltip against the target view as its gravity says, kept inside the content.
	 */
	private void placeTip() {
		if (tipView == null) {
			return;
		}
		int[] at = new int[2];
		int[] origin = new int[2];
		target.getLocationInWindow(at);
		content.getLocationInWindow(origin);
		float left = at[0] - origin[0];
		float top = at[1] - origin[1];
		int width = tipView.getWidth();
		int height = tipView.getHeight();
		float x;
		float y;
		switch (toolTip.gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
		case Gravity.LEFT:
			x = left - width;
			break;
		case Gravity.RIGHT:
			x = left + target.getWidth();
			break;
		default:
			x = left + (target.getWidth() - width) / 2f;
		}
		switch (toolTip.gravity & Gravity.VERTICAL_GRAVITY_MASK) {
		case Gravity.TOP:
			y = top - height;
			break;
		case Gravity.BOTTOM:
			y = top + target.getHeight();
			break;
		default:
			y = top + (target.getHeight() - height) / 2f;
		}
		tipView.setX(Math.max(0, Math.min(x, content.getWidth() - width)));
		tipView.setY(Math.max(0, Math.min(y, content.getHeight() - height)));
	}
}
