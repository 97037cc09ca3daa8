/*
 * Opening the content tab with these positions starts the SKU search, which lists all eleven codes
 * once synced. Tapping NL-RED opens ProductDetailsActivity with the same nid that detailsIntent
 * gives for Nova Lite.
 */
package in.garmevo.pulse;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import in.garmevo.pulseapp.R;
import org.junit.Test;

public class SkuSearchSchandTest extends ProductTest {

	@Test
	public void theSearchPageOpensTheProductOfATappedCodeEvenWithoutItsImage() {
		Intent details = detailsIntent("Phones", "Feature phones", "Nova Lite");
		// Tab 1 with upTabPos 1 starts the search screen, which is read from the next started
		// intent.
		Activity content = open(new Intent(context, HomeFragmentActivity.class).putExtra("tabPosition", 1).putExtra("upTabPos", 1));
		Activity search = open(nextStarted(content));
		waitUntil(() -> items(search, R.id.sku_code_search).equals("AB14-SLV, AC-A515, HP-250G7, LN-IP320, LN-T480, NL-RED, NX1-BLK, NX1-BLU, SKU-A, SKU-B, SKU-C"));
		tapItem(search, R.id.sku_code_search, "NL-RED");
		Intent opened = nextStarted(search);
		assertEquals(ProductDetailsActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(details.getStringExtra("nid"), opened.getStringExtra("nid"));
	}
}
