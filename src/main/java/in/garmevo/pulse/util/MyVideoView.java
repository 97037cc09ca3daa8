/*
 * Adds no behaviour to VideoView; both constructors pass straight through, and the AttributeSet
 * one is the one layout inflation calls.
 */
package in.garmevo.pulse.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The VideoView of the home video screen, used from its layout.
 */
public class MyVideoView extends VideoView {

	public MyVideoView(Context context) {
		super(context);
	}

	public MyVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
