/*
 * Covers ProductListActivity as a code picker: opened with a row position, it lists products,
 * sends the chosen one to SKUSearchActivity, and then finishes with that position and the picked
 * SKU code. The second test ends a running pitch through the confirm dialog behind the custom
 * action bar icon. Both wait for the first category sync before opening the list.
 */
package in.garmevo.pulse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import in.garmevo.pulseapp.R;
import in.garmevo.pulseapp.SKUSearchActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The daily sales update's search icon: a product's code picked in ProductListActivity. */
public class ProductCodePickTest extends ProductTest {

	@Test
	public void aProductsCodeGoesBackToTheDailySalesRow() {
		open(logIn("asha", "asha123"));
		// The list reads categories saved by the first home visit's sync, so it must wait for that
		// flag.
		waitUntil(() -> !prefs().getBoolean("first_time_pro_category", true));
		ProductListFragment.isPitch = true; // as e-detailing on a customer's details leaves it
		prefs().edit().putBoolean("async_task_in_list_fragment", true).commit(); // as a killed download leaves it
		// the fragment's list takes the id of its <fragment> tag
		Activity list = open(new Intent(context, ProductListActivity.class).putExtra("pos", 3));
		waitUntil(() -> items(list, R.id.proListfragment).equals("Feature phones, Nova X1"));
		tapItem(list, R.id.proListfragment, "Nova X1");
		Intent codes = nextStarted(list);
		assertEquals(SKUSearchActivity.class.getName(), codes.getComponent().getClassName());
		Activity search = open(codes);
		waitUntil(() -> items(search, R.id.sku_code_search).equals("NX1-BLK, NX1-BLU"));
		tapItem(search, R.id.sku_code_search, "NX1-BLK");
		// The search screen's result code and intent are handed to the list as its activity
		// result.
		shadowOf(list).receiveResult(codes, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
		assertTrue(list.isFinishing());
		Intent result = shadowOf(list).getResultIntent();
		// The position 3 passed in comes back unchanged beside the chosen code, so the caller can
		// fill the right row.
		assertEquals("3 NX1-BLK", result.getIntExtra("pos", -1) + " " + result.getStringExtra("valueId"));
	}

	@Test
	public void aRunningPitchIsEndedFromTheListsBar() {
		open(logIn("asha", "asha123"));
		waitUntil(() -> !prefs().getBoolean("first_time_pro_category", true));
		prefs().edit().putBoolean("isPitchAlreadyRunning", true).commit();
		ProductListActivity list = open(new Intent(context, ProductListActivity.class).putExtra("pos", 3));
		// Clicking imageView1 and confirming with bYes must clear isPitchAlreadyRunning.
		list.getSupportActionBar().getCustomView().findViewById(R.id.imageView1).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.bYes).performClick();
		assertFalse(prefs().getBoolean("isPitchAlreadyRunning", true));
	}
}
