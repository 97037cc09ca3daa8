/*
 * Walks a view tree depth-first from a root and sets one typeface from the assets on every
 * TextView it finds, loading the font once per call.
 */
package in.garmevo.pulse.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Applies the app font, fonts/Roboto-Light.ttf from the assets, to a whole screen.
 */
public class FontUtil {

	/**
	 * Sets the font on root and every TextView (buttons and edit texts included) below it,
	 * keeping each view's bold or italic style. A missing font asset leaves the views as they are.
	 */
	public static void overrideFonts(Context context, View root) {
		try {
			applyFont(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf"),
					root);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void applyFont(Typeface typeface, View view) {
		// Groups are recursed into but never given the font themselves; views that are neither
		// groups nor TextViews are skipped.
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				applyFont(typeface, group.getChildAt(i));
			}
		} else if (view instanceof TextView) {
			TextView textView = (TextView) view;
			Typeface old = textView.getTypeface();
			// Every view gets the same Typeface instance, because createFromAsset runs once in
			// overrideFonts.
			textView.setTypeface(typeface, old == null ? Typeface.NORMAL : old.getStyle());
		}
	}
}
