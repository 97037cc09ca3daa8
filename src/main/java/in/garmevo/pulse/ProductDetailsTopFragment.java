/*
 * Shows a product header with name, category, rating and image, all taken from a Bundle.
 * newInstance stores the Bundle as arguments and copies its values into static fields.
 * onActivityCreated reads them again and fills the views that onCreateView bound. The image
 * arrives as encoded bytes and is decoded to a Bitmap there, and the rating bar gets its value but
 * stays hidden.
 */
package in.garmevo.pulse;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import in.garmevo.pulseapp.R;

public class ProductDetailsTopFragment extends Fragment 
{
	Typeface textFontProName, textFontProCat;
	ImageView pImage;
	RatingBar ratingOfProd;
	TextView prodName, pType;
	/**
	 * These values are static and are read back from getArguments each time the view is filled.
	 */
	private static String productName, productCategoryTypeName;
	private static byte[] imgByteArray;
	private static int productRating;
	private static Bitmap proImagebmp;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		View view = null;
		try 
		{
			view = inflater.inflate(R.layout.product_details_top_fragment, container, false);
			// Custom Title Fonts
			textFontProName = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf");
			textFontProCat = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Light.ttf");
			
			pImage = (ImageView) view.findViewById(R.id.pImageId);
			ratingOfProd = (RatingBar) view.findViewById(R.id.pRating);
			prodName = (TextView) view.findViewById(R.id.getPName);
			pType = (TextView) view.findViewById(R.id.pType);
			
			//set font to text
			prodName.setTypeface(textFontProCat);
			pType.setTypeface(textFontProCat);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			view = null;
		}
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);
		
		Bundle args = getArguments();
		if (args != null)
		{
			productName = args.getString("product_name");
			// getInt gives 0 when the key is absent, so the rating then shows as 0.
			productRating = args.getInt("value");
			imgByteArray = args.getByteArray("image_bitmap");
			productCategoryTypeName = args.getString("product_category_type");
		}
		
		//product image	
		proImagebmp = imgByteArray != null ? BitmapFactory.decodeByteArray(imgByteArray, 0, imgByteArray.length) : null;
		
		prodName.setText(productName);
		
		//product ratings
		ratingOfProd.setRating(productRating);
		// INVISIBLE keeps the rating bar's space in the layout while hiding it.
		ratingOfProd.setVisibility(View.INVISIBLE);
		
		//set bitmap image to image view
		pImage.setImageBitmap(proImagebmp);
		
		//product category name
		pType.setText(productCategoryTypeName);
	}

	static ProductDetailsTopFragment newInstance(Bundle bundle) 
	{
		ProductDetailsTopFragment fragment = new ProductDetailsTopFragment();
		fragment.setArguments(bundle);
		// These fields are static, so a fragment created without arguments shows whatever values
		// newInstance last set for any instance.
		productName = bundle.getString("product_name");
		productRating = bundle.getInt("value");
		imgByteArray = bundle.getByteArray("image_bitmap");
		productCategoryTypeName=bundle.getString("product_category_type");
		return fragment;
	}
}
