/*
 * Checks the product details screen: its header name, the three pager titles, and the HTML that
 * the overview and specifications pages load. The page helper moves the pager, idles the main
 * looper so that page's fragment is created, and then reads the last data loaded into its WebView.
 */
package in.garmevo.pulse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.TextView;
import in.garmevo.pulseapp.R;
import org.junit.Test;

public class ProductDetailsTest extends ProductTest {

	private static String page(Activity details, int i, int webViewId) {
		((ViewPager) details.findViewById(R.id.viewPager)).setCurrentItem(i);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		WebView web = (WebView) details.findViewById(webViewId);
		// Only the last loadDataWithBaseURL call is visible, so the page must already have loaded
		// before this reads it.
		return shadowOf(web).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void detailsShowTheHeaderOverviewAndSpecificationsOfTheStoredNode() {
		Activity details = details("Phones", "Nova X1");
		assertEquals("Nova X1", ((TextView) details.findViewById(R.id.productName)).getText().toString());
		ViewPager pager = (ViewPager) details.findViewById(R.id.viewPager);
		assertEquals("ASSETS OVERVIEW SOTM", pager.getAdapter().getPageTitle(0) + " " + pager.getAdapter().getPageTitle(1)
				+ " " + pager.getAdapter().getPageTitle(2));
		assertEquals("<p>A 6.5 inch phone with a two-day battery.</p>", page(details, 1, R.id.getFirstFragment));
		assertEquals("<p>8 GB RAM, 128 GB storage</p>", page(details, 2, R.id.getSecondFragment));
	}

	@Test
	public void aProductWithoutAnImageStillOpens() {
		// Nova Lite sits under the Feature phones sub-category and has no image, yet its details
		// still open.
		Activity details = details("Phones", "Feature phones", "Nova Lite");
		assertEquals("Nova Lite", ((TextView) details.findViewById(R.id.productName)).getText().toString());
	}
}
