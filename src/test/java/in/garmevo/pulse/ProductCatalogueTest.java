package in.garmevo.pulse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.AdapterView;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulseapp.ProductCategoryActivity;
import in.garmevo.pulseapp.R;
import java.io.File;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import standin.StandInServer;

@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class ProductCatalogueTest extends AppTest {

	private FacesDatabaseHandler db() {
		return new FacesDatabaseHandler(context);
	}

	/** Logs in, lets the first home visit sync, and opens the Content tab as the drawer does. */
	private Activity contentTab() {
		Intent home = logIn("asha", "asha123");
		open(home);
		waitUntil(() -> !prefs().getBoolean("first_time_pro_category", true));
		return open(new Intent(home).putExtra("tabPosition", 1));
	}

	private static void tapItem(Activity a, int listId, String text) {
		AdapterView<?> list = (AdapterView<?>) a.findViewById(listId);
		for (int i = 0; i < list.getCount(); i++)
			if (text.equals(list.getItemAtPosition(i))) {
				list.performItemClick(null, i, i);
				return;
			}
		throw new AssertionError(text + " not listed");
	}

	private static String items(Activity a, int listId) {
		AdapterView<?> list = (AdapterView<?>) a.findViewById(listId);
		String s = "";
		for (int i = 0; i < list.getCount(); i++)
			s += (i > 0 ? ", " : "") + list.getItemAtPosition(i);
		return s;
	}

	@Test
	public void categoriesSyncWithImagesAndTheRefreshDropsOnesTheServerLost() throws Exception {
		Activity content = contentTab();
		assertEquals("Phones, Laptops", items(content, R.id.productListId));
		assertTrue(new File(context.getExternalFilesDir("Sandisk"), "images/301").exists());
		JSONArray cats = StandInServer.start(0).data.getJSONArray("product_categories");
		JSONObject laptops = (JSONObject) cats.remove(1);
		try {
			Toolbar bar = (Toolbar) content.findViewById(R.id.toolbar);
			bar.getMenu().performIdentifierAction(R.id.action_settings, 0);
			waitUntil(() -> db().getProductCategoryData("").size() == 1);
		} finally {
			cats.put(laptops);
		}
	}

	@Test
	public void aCategoryListsSubCategoriesThenProductsAndBackWalksUp() {
		Activity content = contentTab();
		tapItem(content, R.id.productListId, "Phones");
		Activity phones = open(nextStarted(content));
		waitUntil(() -> items(phones, R.id.procutListId).equals("Feature phones, Nova X1"));
		tapItem(phones, R.id.procutListId, "Feature phones");
		waitUntil(() -> items(phones, R.id.procutListId).equals("Nova Lite"));
		phones.onBackPressed();
		assertEquals("Feature phones, Nova X1", items(phones, R.id.procutListId));
		phones.onBackPressed();
		assertTrue(phones.isFinishing());
	}

	@Test
	public void aDownloadKilledMidwayDoesNotBlockTheNextOpen() {
		Activity content = contentTab();
		prefs().edit().putBoolean("async_task_in_list_fragment", true).commit();
		tapItem(content, R.id.productListId, "Laptops");
		Activity laptops = open(nextStarted(content));
		waitUntil(() -> items(laptops, R.id.procutListId).equals("AirBook 14"));
	}
}
