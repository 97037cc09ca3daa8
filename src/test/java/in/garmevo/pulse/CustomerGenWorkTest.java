/*
 * Drives the customer screens through the UI and checks both the local database and the server's
 * stored rows. Each test starts from the Customer tab and opens every next screen from the intent
 * the previous one started. It uses waitUntil to wait for list filtering, uploads and finishing
 * activities before asserting. The database and server data carry over from step to step. So the
 * row indexes used depend on the user's two existing customers: 2 for the first one added, 3 for
 * the second one added offline.
 */
package in.garmevo.pulse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import in.garmevo.pulse.POJO.CustomerPendingListBean;
import in.garmevo.pulseapp.R;
import java.util.List;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Genwork customers: the Customer tab's list and search, adding and editing a customer, its details. */
public class CustomerGenWorkTest extends CustomerSteps {

	/**
	 * The Customer tab is home tab 0; each test calls this first so its later steps run on that
	 * activity.
	 */
	private HomeFragmentActivity customerTab() {
		return home(0);
	}

	/**
	 * Builds a fresh row view for position i, passing no view to recycle, and reads its
	 * CustomerName text, so the value comes from the adapter's data and not from what is on
	 * screen.
	 */
	private static String row(ListView list, int i) {
		return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.CustomerName)).getText().toString();
	}

	@Test
	public void theListSearchesNameTypeAndCenterAndARowOpensItsCustomer() {
		HomeFragmentActivity home = open(drawer(customerTab(), 6)); // the drawer's "Customer"
		ListView list = home.findViewById(R.id.customerListView);
		assertEquals(2, list.getCount()); // the user's own customers from customer_list/retrieve
		// "nursing" is not part of either doctor's name; it matches the center "Shah Nursing
		// Home", so the filter must search centers too.
		type(home, R.id.EditText, "nursing");
		// The filter applies asynchronously, so the count is polled and not asserted at once.
		waitUntil(() -> list.getCount() == 1);
		tapRow(list, 0);
		Activity details = open(nextStarted(home));
		assertEquals("Dr. Kiran Shah", text(details, R.id.tvDocName));
		assertEquals("Shah Nursing Home", text(details, R.id.tvDocAddress));
	}

	@Test
	public void anAddedCustomerIsUploadedAndAnEditUpdatesIt() throws Exception {
		HomeFragmentActivity home = customerTab();
		click(home, R.id.addMoreCustomer);
		later();
		Activity add = open(nextStarted(home));
		click(add, R.id.addSubmit);
		// An empty form is refused with a toast naming the first required field.
		assertEquals("Enter Doctor Name", ShadowToast.getTextOfLatestToast());
		fill(add, "Dr. Nisha Pai", 1, "Pai Clinic");
		click(add, R.id.addSubmit);
		waitUntil(add::isFinishing);
		assertEquals("Data has been uploaded successfully.", ShadowToast.getTextOfLatestToast());
		// With the user's two customers at 0 and 1, the new one is index 2; its id is the key used
		// to find its uploaded row on the server.
		String cid = db().getCustomerDataList("", "").get(2).getCustomerId();
		JSONObject stored = serverRow("customers", "cid", cid);
		assertEquals("Jayanagar", stored.getString("district"));
		assertEquals("Hospital", stored.getString("customer_type"));

		back(home); // the list now holds the new customer
		ListView list = home.findViewById(R.id.customerListView);
		// Index 2 is the customer just added.
		tapRow(list, 2);
		Activity details = open(nextStarted(home));
		click(details, R.id.imEdit);
		Activity edit = open(nextStarted(details));
		// The same add screen, opened from details for editing, labels its submit button Update.
		assertEquals("Update", text(edit, R.id.addSubmit));
		type(edit, R.id.centerName, "Pai Eye Clinic");
		click(edit, R.id.addSubmit);
		waitUntil(edit::isFinishing);
		// Only the center name changed, and the server row under the same cid shows it, so the
		// edit updated that row and did not add another.
		assertEquals("Pai Eye Clinic", serverRow("customers", "cid", cid).getString("center_name"));
	}

	@Test
	public void customersAddedOfflineWaitAndTheBackgroundUploadSendsThem() throws Exception {
		HomeFragmentActivity home = customerTab();
		// With the network off, each save is kept in the pending table and not sent.
		online(false);
		for (String name : new String[] {"Dr. Asha Menon", "Dr. Ravi Kulkarni"}) {
			addCustomer(home, name, 2, name + " Center");
			assertEquals("Data has been saved and will be uploaded when connection is available.", ShadowToast.getTextOfLatestToast());
			back(home);
		}
		assertEquals(2, db().retrievePendingCustomerData().size());
		// Neither has a server id yet; the searched one opens, not the first of them.
		ListView list = home.findViewById(R.id.customerListView);
		type(home, R.id.EditText, "ravi");
		waitUntil(() -> list.getCount() == 1);
		tapRow(list, 0);
		assertEquals("Dr. Ravi Kulkarni", text(open(nextStarted(home)), R.id.tvDocName));

		// reconnect() flushes the pending table; after it nothing is pending, and the second
		// offline customer, now index 3, is on the server under its cid.
		reconnect();
		assertEquals(0, db().retrievePendingCustomerData().size());
		String cid = db().getCustomerDataList("", "").get(3).getCustomerId();
		assertEquals("Dr. Ravi Kulkarni", serverRow("customers", "cid", cid).getString("customer_name"));
	}

	@Test
	public void anOfflineEditOfACustomerOutlastsAnotherCustomersEditOnline() {
		customerTab();
		for (String cid : new String[] {"501", "502"}) { // the first offline, the second online
			online(cid.equals("502"));
			// Opened directly with an existing customer's cid and guid, so the screen edits that
			// customer and does not add one.
			Activity edit = open(new Intent(context, AddCustomerActivity.class).putExtra("cid", cid).putExtra("guid", "9f1c2d3e-0" + cid));
			type(edit, R.id.centerName, "Eye Care " + cid);
			click(edit, R.id.addSubmit);
			waitUntil(edit::isFinishing);
		}
		List<CustomerPendingListBean> pending = db().retrievePendingCustomerData();
		// Only 501's offline edit is pending: the online edit of 502 must neither be queued nor
		// drop 501's queued row.
		assertEquals(1, pending.size());
		assertEquals("9f1c2d3e-0501", pending.get(0).getGUID());
	}

	@Test
	public void theDetailsArrowsStepThroughTheListAndEachButtonOpensItsScreen() throws Exception {
		HomeFragmentActivity home = customerTab();
		productsBrowsed();
		tapRow(home.findViewById(R.id.customerListView), 0);
		Activity details = open(nextStarted(home));
		// The right arrow moves to the next customer and stores its position, 1, in the shared
		// preferences.
		click(details, R.id.imRightId);
		later();
		assertEquals("Dr. Kiran Shah", text(details, R.id.tvDocName));
		assertEquals(1, prefs().getInt("position", 0));
		// The left arrow goes back to position 0, Dr. Meera Iyer.
		click(details, R.id.imLeftId);
		later();
		assertEquals("Dr. Meera Iyer", text(details, R.id.tvDocName));
		// buttons and screens are parallel arrays: clicking buttons[i] must start screens[i].
		int[] buttons = {R.id.ivKYC_layout, R.id.imEdit, R.id.ivReviewMeeting_layout, R.id.ivEdetail_layout, R.id.bottomView};
		Class<?>[] screens = {CustomerDemographicKYCUpdateActivity.class, AddCustomerActivity.class,
				CustomerLastReportListActivity.class, ProductlistActvity.class, CustomerDemographicKYCUpdateActivity.class};
		for (int i = 0; i < buttons.length; i++) { // with no KYC yet, the product match asks for it
			click(details, buttons[i]);
			assertEquals(screens[i].getName(), nextStarted(details).getComponent().getClassName());
		}
		locationOn();
		click(details, R.id.ivReportMeeting_layout); // record a meeting about a product
		// The meeting dialog's spinner picks the product at position 1, and Yes must start the
		// submission form with that product's pid, 802.
		Spinner products = ShadowDialog.getLatestDialog().findViewById(R.id.spinProject);
		select(products, 1);
		ShadowDialog.getLatestDialog().findViewById(R.id.bYes).performClick();
		Intent form = nextStarted(details);
		assertEquals(CustomerPendingSubmissionFormActivity.class.getName(), form.getComponent().getClassName());
		assertEquals("802", form.getStringExtra("pid"));
	}
}
