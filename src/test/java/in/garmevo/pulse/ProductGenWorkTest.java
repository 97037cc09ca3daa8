/*
 * Covers the Content tab reached from the drawer and e-detailing's product picker,
 * ProductlistActvity opened with fromCustomer. The picker helper logs in, waits for the first
 * category sync and stores a customer name and cid in preferences. Those values come back as the
 * pitch wizard's extras. The isPitchAlreadyRunning preference decides whether a product tap starts
 * the wizard or the details screen.
 */
package in.garmevo.pulse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import in.garmevo.pulseapp.R;
import in.garmevo.pulseapp.SKUSearchActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The Content tab's pages as the drawer opens them, and e-detailing's pitch product picker. */
public class ProductGenWorkTest extends ProductTest {

	@Test
	public void theDrawersProductAndSearchOpenTheContentTabsPages() {
		Activity products = contentTab("asha@example.com", "asha123", 0);
		waitUntil(() -> items(products, R.id.productListId).equals("Phones, Laptops, Ultrasound"));
		// Reopening the home intent with upTabPos 1 shows the search page, which starts SKU
		// search.
		Activity search = open(new Intent(products.getIntent()).putExtra("upTabPos", 1));
		assertEquals(SKUSearchActivity.class.getName(), nextStarted(search).getComponent().getClassName());
	}

	/** Logs in, lets the home screen sync, and taps e-detailing on a customer's details (as that button does). */
	private Activity picker() {
		open(logIn("asha@example.com", "asha123"));
		waitUntil(() -> !prefs().getBoolean("first_time_pro_category", true));
		// These are stored before the picker opens, so they are in place when it passes them on to
		// the pitch wizard.
		prefs().edit().putString("customer_name", "City Mobiles").putString("cid", "77").commit();
		return open(new Intent(context, ProductlistActvity.class).putExtra("fromCustomer", true));
	}

	/**
	 * Opens Laptops, waits for its only product and taps it. Callers then check what that tap
	 * started.
	 */
	private static Activity laptops(Activity picker) {
		tapItem(picker, R.id.productListId, "Laptops");
		Activity laptops = open(nextStarted(picker));
		waitUntil(() -> items(laptops, R.id.procutListId).equals("AirBook 14"));
		tapItem(laptops, R.id.procutListId, "AirBook 14");
		return laptops;
	}

	@Test
	public void withNoPitchRunningAProductOpensThePitchWizardForTheCustomer() {
		Activity picker = picker();
		prefs().edit().putBoolean("async_task_in_list_fragment", true).commit(); // left by a download killed midway
		Intent wizard = nextStarted(laptops(picker));
		assertEquals(CustomerPitchWizardQuestionActivity.class.getName(), wizard.getComponent().getClassName());
		// The product's nid 403 and the customer stored by picker all arrive as string extras.
		assertEquals("403 City Mobiles 77", wizard.getStringExtra("nid") + " " + wizard.getStringExtra("customer_name")
				+ " " + wizard.getStringExtra("cid"));
	}

	@Test
	public void backWalksUpThePickersCategories() {
		Activity picker = picker();
		tapItem(picker, R.id.productListId, "Phones");
		Activity phones = open(nextStarted(picker));
		waitUntil(() -> items(phones, R.id.procutListId).equals("Feature phones, Nova X1"));
		tapItem(phones, R.id.procutListId, "Feature phones");
		waitUntil(() -> items(phones, R.id.procutListId).equals("Nova Lite"));
		phones.onBackPressed();
		assertEquals("Feature phones, Nova X1", items(phones, R.id.procutListId));
	}

	@Test
	public void withAPitchRunningAProductOpensItsDetailsAndTheBlinkingIconEndsThePitch() {
		Activity picker = picker();
		prefs().edit().putBoolean("isPitchAlreadyRunning", true).commit();
		Activity laptops = laptops(picker);
		assertEquals(ProductDetailsActivity.class.getName(), nextStarted(laptops).getComponent().getClassName());
		// This icon opens a confirm dialog. Yes clears the running flag and starts the pending
		// submission form.
		click(laptops, R.id.toolbar_img);
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		confirm.findViewById(R.id.bYes).performClick();
		assertFalse(prefs().getBoolean("isPitchAlreadyRunning", true));
		assertEquals(CustomerPendingSubmissionFormActivity.class.getName(), nextStarted(laptops).getComponent().getClassName());
	}
}
