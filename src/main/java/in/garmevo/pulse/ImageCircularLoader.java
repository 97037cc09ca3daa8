/*
 * Overrides only show(), so loading and caching stay with ImageLoader while each bitmap is wrapped
 * in a RoundImage drawable.
 */
package in.garmevo.pulse;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import in.garmevo.pulse.imagedownload.ImageLoader;

/**
 * Like ImageLoader, but the images are shown cut to a circle.
 */
public class ImageCircularLoader extends ImageLoader {

	public ImageCircularLoader(Context context, String cacheDir) {
		super(context, cacheDir);
	}

	@Override
	protected void show(ImageView imageView, Bitmap bitmap) {
		imageView.setImageDrawable(new RoundImage(bitmap));
	}
}
