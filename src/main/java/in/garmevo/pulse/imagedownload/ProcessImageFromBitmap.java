/*
 * Decodes a stored image synchronously on the calling thread with ImageLoader's power-of-two
 * sampling and sets the result on the view, without any caching.
 */
package in.garmevo.pulse.imagedownload;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.File;

/**
 * Shows an image stored on the device (for example Sandisk/images/<tid>) in an ImageView. The work
 * is done by the constructor: the file is decoded down to about the screen width and set on the
 * view; a missing file clears the view, so a recycled row keeps no old image.
 */
public class ProcessImageFromBitmap {

	/** id is the name of the item the file belongs to; filePath is the stored file. */
	public ProcessImageFromBitmap(Context context, String id, String filePath, ImageView imageView) {
		// The screen width is the target size: on a 1080-pixel screen a 4000x3000 file decodes at
		// half size, 2000x1500, because a quarter, 1000x750, would fall below 1080.
		show(imageView, ImageLoader.decodeFile(new File(filePath),
				context.getResources().getDisplayMetrics().widthPixels));
	}

	/** Sets the decoded bitmap, or null, on the view. */
	protected void show(ImageView imageView, Bitmap bitmap) {
		imageView.setImageBitmap(bitmap);
	}
}
