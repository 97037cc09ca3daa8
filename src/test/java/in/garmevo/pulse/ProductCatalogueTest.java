/*
 * Checks the product categories, sub-categories and products reached from the content tab, logged
 * in as asha. Some tests edit the StandInServer's data in place to rename, drop or unpublish
 * entries, then restore it in finally for the tests after them. items() is compared against names
 * joined by ", ", and tapItem picks an entry by its text.
 */
package in.garmevo.pulse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.v7.widget.Toolbar;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulseapp.R;
import java.io.File;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import standin.StandInServer;

public class ProductCatalogueTest extends ProductTest {

	@Test
	public void categoriesSyncWithImagesAndTheRefreshDropsOnesTheServerLost() throws Exception {
		Activity content = contentTab("asha", "asha123", 0);
		assertEquals("Phones, Laptops, Ultrasound", items(content, R.id.productListId));
		// Category 301's image is stored under images in the Sandisk directory.
		assertTrue(new File(context.getExternalFilesDir("Sandisk"), "images/301").exists());
		JSONArray cats = StandInServer.start(0).data.getJSONArray("product_categories");
		JSONObject laptops = (JSONObject) cats.remove(1);
		// Drops Laptops and renames Phones on the server; the toolbar Refresh must leave two
		// categories, with the new name first.
		cats.getJSONObject(0).put("name", "Mobiles");
		try {
			Toolbar bar = (Toolbar) content.findViewById(R.id.toolbar);
			bar.getMenu().performIdentifierAction(R.id.action_settings, 0);
			waitUntil(() -> db().getProductCategoryData("").size() == 2);
			assertEquals("Mobiles", db().getProductCategoryData("").get(0).getProductCategoryName());
		} finally {
			cats.getJSONObject(0).put("name", "Phones");
			cats.put(laptops);
		}
	}

	@Test
	public void aCategoryListsSubCategoriesThenProductsAndBackWalksUp() {
		Activity content = contentTab("asha", "asha123", 0);
		// Holds a readable database from the shared handler before navigating, to check at the end
		// that the screens did not close it.
		SQLiteDatabase held = ((SQLiteOpenHelper) FacesDatabaseHandler.dbHandler).getReadableDatabase();
		tapItem(content, R.id.productListId, "Phones");
		Activity phones = open(nextStarted(content));
		waitUntil(() -> items(phones, R.id.procutListId).equals("Feature phones, Nova X1"));
		tapItem(phones, R.id.procutListId, "Feature phones");
		waitUntil(() -> items(phones, R.id.procutListId).equals("Nova Lite"));
		// The first back returns from the sub-category to the category level; only the second one
		// finishes the activity.
		phones.onBackPressed();
		assertEquals("Feature phones, Nova X1", items(phones, R.id.procutListId));
		phones.onBackPressed();
		assertTrue(phones.isFinishing());
		// Runs one more query through the handler before the check, so the held database must
		// still be usable after it.
		db().numberOfPreviousMonthCallsPerDay(1718000000, "0", "1");
		assertEquals(4, DatabaseUtils.queryNumEntries(held, "productCategorySandisk")); // still open for other readers
	}

	@Test
	public void openedWithoutACategoryItListsTheFirstStoredOne() {
		contentTab("asha", "asha123", 0);
		// Clearing the static tid opens the activity with no category chosen.
		in.garmevo.pulseapp.ProductCategoryActivity.setTid(null);
		Activity first = open(new android.content.Intent(context, in.garmevo.pulseapp.ProductCategoryActivity.class));
		waitUntil(() -> items(first, R.id.procutListId).equals("Feature phones, Nova X1"));
	}

	@Test
	public void aDownloadKilledMidwayDoesNotBlockTheNextOpen() {
		Activity content = contentTab("asha", "asha123", 0);
		// Leaves this flag set, as a download killed midway would; the next list must still load.
		prefs().edit().putBoolean("async_task_in_list_fragment", true).commit();
		tapItem(content, R.id.productListId, "Laptops");
		Activity laptops = open(nextStarted(content));
		waitUntil(() -> items(laptops, R.id.procutListId).equals("AirBook 14"));
	}

	@Test
	public void aProductTheServerUnpublishesGoesWithItsFiles() throws Exception {
		Activity content = contentTab("asha", "asha123", 0);
		tapItem(content, R.id.productListId, "Laptops");
		Activity laptops = open(nextStarted(content));
		waitUntil(() -> items(laptops, R.id.procutListId).equals("AirBook 14"));
		File brochure = new File(context.getExternalFilesDir("Product"), "Brochure/403_brochure.pdf");
		brochure.getParentFile().mkdirs();
		// Creates a brochure file for product 403 so its removal can be checked.
		brochure.createNewFile();
		JSONObject airbook = StandInServer.start(0).data.getJSONArray("products").getJSONObject(2);
		// Status "0" on the third product unpublishes it; reopening Laptops must sync, leave no
		// product for 302 and delete the file.
		airbook.put("status", "0");
		try {
			tapItem(content, R.id.productListId, "Laptops");
			open(nextStarted(content));
			waitUntil(() -> db().getProductNID("302").isEmpty());
			assertFalse(brochure.exists());
		} finally {
			airbook.put("status", "1");
		}
	}
}
