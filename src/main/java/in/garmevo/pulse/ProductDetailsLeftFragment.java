/*
 * Shows a product's description as HTML in a WebView. onActivityCreated loads the stored node JSON
 * for the product id from FacesDatabaseHandler, extracts the body text and renders it, or shows a
 * fallback message. The id comes from the arguments when present, otherwise from the static field
 * that newInstance last set. onCreateView must bind the WebView and tracker before
 * onActivityCreated and onStart use them.
 */
package in.garmevo.pulse;

import android.graphics.Typeface;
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

public class ProductDetailsLeftFragment extends Fragment{
    /**
     * nid is static, so all instances share the value last set by newInstance or onActivityCreated, including
     * instances made with the no-arg constructor.
     */
    private static String nodeJsonResponseString, nid;
    /**
     * Despite its name, this is a WebView and receives HTML through loadDataWithBaseURL.
     */
    WebView properDescriptionResponseTextView;
    Typeface tf;
    Tracker t;
    public ProductDetailsLeftFragment(){
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState){
        View view = null;
        // Any exception during setup is printed and null is returned, so the fragment then has no
        // view.
        try {
            t = ((GoogleAnalyticsApplication) getActivity().getApplication()).getTracker(GoogleAnalyticsApplication.TrackerName.APP_TRACKER);
            view = inflater.inflate(R.layout.product_details_left_fragment, container, false);
            properDescriptionResponseTextView=(WebView) view.findViewById(R.id.getFirstFragment);
            tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Light.ttf");
        }catch (Exception e) {
            e.printStackTrace();
            view = null;
        }
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        // For example, nid "7" gives the screen name "Product Description Page(7)".
        t.setScreenName("Product Description Page" + "(" + nid + ")");
        t.send(new HitBuilders.AppViewBuilder().build());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stop Google Analytics
        GoogleAnalytics.getInstance(getActivity()).reportActivityStop(getActivity());
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        FacesDatabaseHandler sdk = new FacesDatabaseHandler(getActivity());
        Bundle args = getArguments();
        // A nid from the arguments overwrites the static field, which changes the value for every
        // instance of this fragment.
        if (args != null) {
            nid = args.getString("nid");
        }
        nodeJsonResponseString = sdk.getProductNodeResponse(nid);

        // Follows the key path body, then und, then safe_value in the node JSON for this nid.
        String getDescription = ProductCategoryIds.parseJSONResponseToGetVidOfProductsFromVocabulary
                (nodeJsonResponseString, "body", "und", "safe_value");

        // The text is not trimmed, so a whitespace-only description is still loaded as is.
        if (!getDescription.isEmpty()) {

                // An empty base URL is passed together with the text/html MIME type and UTF-8
                // encoding.
                properDescriptionResponseTextView.loadDataWithBaseURL("", getDescription, "text/html", "UTF-8", "");

        } else {
            properDescriptionResponseTextView.loadDataWithBaseURL("", "Description not found", "text/html", "UTF-8", "");
        }

    }

    /**
     * Besides attaching the Bundle, this also sets the shared static nid, so it also affects
     * instances built with the no-arg constructor.
     */
    static ProductDetailsLeftFragment newInstance(Bundle args) {
        ProductDetailsLeftFragment pfb = new ProductDetailsLeftFragment();
        pfb.setArguments(args);
        nid = args.getString("nid");
        return pfb;
    }

}
