package in.garmevo.pulse.communication;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * Implemented by the activity that hosts the product list fragment, which reaches it through
 * getActivity().
 */
public interface ProductInterface {

	/**
	 * A product category was picked: show the products of category tid, named pName.
	 */
	void clickedProductCategory(String tid, String pName);

	/**
	 * Downloads the images at the given paths, keyed by position 0..size-1, for the screen
	 * density.
	 */
	HashMap<Integer, Bitmap> DownloadImages(HashMap<Integer, String> productCategoryImagePath,
			String density);
}
