/*
 * Reuses all of ProcessImageFromBitmap's work and changes only how the finished bitmap is put into
 * the view.
 */
package in.garmevo.pulse;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import in.garmevo.pulse.imagedownload.ProcessImageFromBitmap;

/**
 * Like ProcessImageFromBitmap, but the stored image is shown cut to a circle.
 */
public class ProcessRoundImageFromBitmap extends ProcessImageFromBitmap {

	public ProcessRoundImageFromBitmap(Context context, String id, String filePath, ImageView imageView) {
		super(context, id, filePath, imageView);
	}

	@Override
	protected void show(ImageView imageView, Bitmap bitmap) {
		// A null bitmap clears the view instead of being wrapped in RoundImage, whose constructor
		// would build a shader from it.
		imageView.setImageDrawable(bitmap == null ? null : new RoundImage(bitmap));
	}
}
