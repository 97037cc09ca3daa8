package in.garmevo.pulse;

import android.app.Activity;
import in.garmevo.pulseapp.R;
import org.junit.Test;

public class ProductCatalogueDellTest extends ProductTest {

	@Test
	public void theContentTabsProductPageBrowsesTheCategories() {
		Activity content = contentTab("asha@example.com", "asha123", 0);
		waitUntil(() -> items(content, R.id.productListId).equals("Phones, Laptops"));
		tapItem(content, R.id.productListId, "Laptops");
		Activity laptops = open(nextStarted(content));
		waitUntil(() -> items(laptops, R.id.procutListId).equals("AirBook 14"));
	}
}
