/*
 * Checks that the Content tab opened from the drawer lists the synced categories, that tapping
 * Laptops opens its product list, and that reopening the tab at upTabPos 1 starts the SKU search
 * screen.
 */
package in.garmevo.pulse;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import in.garmevo.pulseapp.R;
import in.garmevo.pulseapp.SKUSearchActivity;
import org.junit.Test;

public class ProductCatalogueDellTest extends ProductTest {

	@Test
	public void theDrawersProductPageBrowsesTheCategoriesAndSearchOpensTheSkuSearch() {
		Activity content = contentTab("asha@example.com", "asha123", 0);
		// Categories may still be loading from the sync, hence the wait rather than a direct
		// assert.
		waitUntil(() -> items(content, R.id.productListId).equals("Phones, Laptops, Ultrasound"));
		tapItem(content, R.id.productListId, "Laptops");
		Activity laptops = open(nextStarted(content));
		waitUntil(() -> items(laptops, R.id.procutListId).equals("AirBook 14"));
		Activity search = open(new Intent(content.getIntent()).putExtra("upTabPos", 1));
		assertEquals(SKUSearchActivity.class.getName(), nextStarted(search).getComponent().getClassName());
	}
}
