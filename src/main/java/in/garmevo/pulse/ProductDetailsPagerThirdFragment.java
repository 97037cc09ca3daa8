/*
 * Shows a product's feature list as HTML in a WebView. onActivityCreated reads the stored node
 * JSON for the product id from FacesDatabaseHandler, extracts the field_features text, trims it,
 * and renders it or a fallback message. The id comes from the arguments when present, otherwise
 * from the static nid that newInstance last set. onCreateView must bind the WebView and tracker
 * before the later callbacks use them.
 */
package in.garmevo.pulse;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.procategory.ProductCategoryIds;
import in.garmevo.pulse.util.GoogleAnalyticsApplication;
import in.garmevo.pulseapp.R;

public class ProductDetailsPagerThirdFragment extends Fragment {
	public SharedPreferences sharedPreferences;
	public SharedPreferences.Editor editSharedPreferences;
	WebView featuresOfTheFragment;
	private static String nodeJsonResponseString, nid, trackerId;
	Tracker t;

	public ProductDetailsPagerThirdFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = null;
		// If inflation or setup throws, the stack trace is printed and null is returned, leaving
		// the fragment without a view.
		try {
			view = inflater.inflate(R.layout.product_details_third_fragment,
					container, false);
			t = ((GoogleAnalyticsApplication) getActivity().getApplication())
					.getTracker(GoogleAnalyticsApplication.TrackerName.APP_TRACKER);
			featuresOfTheFragment = (WebView) view.findViewById(R.id.getThirdFragment);
		} catch (Exception e) {
			e.printStackTrace();
			view = null;
		}
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// The screen name uses the static nid, for example "Product Features Page(7)" for nid "7".
		t.setScreenName("Product Features Page" + "(" + nid + ")");
		t.send(new HitBuilders.AppViewBuilder().build());
	}

	@Override
	public void onStop() {
		super.onStop();
		// Stop Google Analytics
		GoogleAnalytics.getInstance(getActivity()).reportActivityStop(
				getActivity());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// This opens the same "garmevo_login_check" preferences file that the activity uses.
		sharedPreferences = getActivity().getSharedPreferences(
				"garmevo_login_check", Context.MODE_PRIVATE);

		FacesDatabaseHandler sdk = new FacesDatabaseHandler(getActivity());
		// The nid from the arguments is used for this lookup only and is not written back to the
		// static field, so onStart keeps reporting the value newInstance last set.
		nodeJsonResponseString = sdk.getProductNodeResponse(getArguments() != null ? getArguments().getString("nid") : nid);

		// setting up the features values from the json response
		String sotmThirdFragmentFeatures = ProductCategoryIds
				.parseJSONResponseToGetVidOfProductsFromVocabulary(
						nodeJsonResponseString, "field_features", "und",
						"safe_value");

		// Trimming means whitespace-only features also lead to "Details not found".
		sotmThirdFragmentFeatures = sotmThirdFragmentFeatures.trim();

		if (!sotmThirdFragmentFeatures.isEmpty()) {
				featuresOfTheFragment.loadDataWithBaseURL("",
						sotmThirdFragmentFeatures, "text/html", "UTF-8", "");
		} else {
			featuresOfTheFragment.loadDataWithBaseURL("",
					"Details not found", "text/html", "UTF-8",
					"");
		}

	}

	/**
	 * Besides attaching the Bundle, this sets the static nid shared by all instances of this
	 * fragment.
	 */
	static ProductDetailsPagerThirdFragment newInstance(Bundle args) {
		ProductDetailsPagerThirdFragment pfb = new ProductDetailsPagerThirdFragment();
		pfb.setArguments(args);
		nid = args.getString("nid");
		return pfb;
	}

}
