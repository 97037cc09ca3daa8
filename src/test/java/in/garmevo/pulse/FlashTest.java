/*
 * Follows a product's flash package from its assets list to its page. The Content tab's first
 * visit syncs the detailing documents. The product screen's brochure fragment then lists a FLASH
 * row. The first tap downloads and unzips the package under the external "Sandisk" directory. The
 * second tap starts a viewer on the unzipped index.html. FlashWebViewActivity is then opened with
 * the same dnid and taken through pause, stop and restart to check that its WebView survives.
 */
package in.garmevo.pulse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.ListView;
import in.garmevo.pulseapp.R;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FlashTest extends ContentTest {

	@Test
	public void productFlashPackageDownloadsUnpacksAndShows() throws Exception {
		HomeFragmentActivity home = home();
		// Tab index 1 is the Content tab, whose first visit starts the sync.
		tab(home, 1); // Content: its first visit syncs the detailing documents with their flash packages
		waitUntil(() -> !prefs().getBoolean("isFirstTimeDetailingDocument", true));
		// the product's screen (from the product list, another area's job), ASSETS page
		ProductDetailsActivity product = open(new Intent(context, ProductDetailsActivity.class).putExtra("nid", "301")
				.putExtra("product_name", "Laptop"));
		// The list stays null if no ProductBrochureListFragment is attached, so the row check
		// below would fail.
		ListView assets = null;
		for (Fragment f : product.getSupportFragmentManager().getFragments())
			if (f instanceof ProductBrochureListFragment)
				assets = (ListView) f.getView().findViewById(R.id.brochureList);
		// Row 2 is expected to show the document name and the FLASH label.
		assertEquals(Arrays.asList("Price list", "FLASH"), row(assets, 2));
		tap(assets, 2);
		waitUntil(() -> "File successfully downloaded and extracted.".equals(ShadowToast.getTextOfLatestToast()));
		// The folder name joins the dnid 1101 with "_unZipped". The same dnid is passed to
		// FlashWebViewActivity below.
		File index = new File(context.getExternalFilesDir("Sandisk"), "Flash/1101_unZipped/index.html");
		assertTrue(index.exists());
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		// A max and progress of both 100 shows that the dialog counts in percent rather than
		// bytes.
		assertEquals(Arrays.asList(100, 100), Arrays.asList(progress.getMax(), progress.getProgress())); // percents

		tap(assets, 2); // unpacked: opens its page
		Intent viewer = shadowOf(product).getNextStartedActivity();
		assertEquals(Uri.fromFile(index), viewer.getData());
		ActivityController<FlashWebViewActivity> shown = screen(new Intent(context, FlashWebViewActivity.class).putExtra("dnid", "1101"));
		// The WebView is taken as the first child of the activity's content view.
		WebView page = (WebView) ((android.view.ViewGroup) shown.get().findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("file:///" + index.getPath(), shadowOf(page).getLastLoadedUrl());
		shown.pause().stop().restart().start().resume(); // Home pressed, then back to the page
		assertFalse(shadowOf(page).wasDestroyCalled());
	}

	/** Taps row i of the list, past the screen's guard against double taps. */
	private static void tap(ListView list, int i) {
		// Advancing the main looper by 1300 ms lets enough time pass for the screen's double-tap
		// guard to accept the tap.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
		// The row view is built from the adapter because performItemClick passes it on to the
		// listener.
		list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
	}
}
