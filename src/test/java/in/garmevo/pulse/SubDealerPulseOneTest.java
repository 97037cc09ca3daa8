/*
 * Walks the sub-dealer screens reached from the customer list of home(0). The first test fills the
 * add form so that each short or missing field shows its toast in turn. It then checks the
 * uploaded server row, finds the new entry by search and edits it from its details screen. The
 * second test steps through details with the arrow buttons, checks the stored position, and maps
 * each details button to the screen it starts.
 */
package in.garmevo.pulse;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;
import in.garmevo.pulseapp.R;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Pulseone sub-dealers: list and search, add with its checks, edit, and the details' arrows. */
public class SubDealerPulseOneTest extends CustomerSteps {

	@Test
	public void aSubDealerIsCheckedAddedUploadedAndEdited() throws Exception {
		HomeFragmentActivity home = home(0);
		click(home, R.id.addMoreCustomer);
		later();
		Activity add = open(nextStarted(home));
		type(add, R.id.subdealerName, "Coastal Traders");
		type(add, R.id.email, "coastal@example.com");
		// Eight digits, so the ten-digit check fails before any later field is looked at.
		type(add, R.id.subDealerNumber, "98450123");
		click(add, R.id.addSubmit);
		assertEquals("Sub Dealer Number must be 10 digit", ShadowToast.getTextOfLatestToast());
		type(add, R.id.subDealerNumber, "9845012345");
		select(add.findViewById(R.id.zone), 1);
		type(add, R.id.contactPName, "Joseph");
		type(add, R.id.contactMobile, "9845099999");
		click(add, R.id.addSubmit);
		assertEquals("Select City", ShadowToast.getTextOfLatestToast()); // also with a contact mobile
		// Index 2 of the city and state spinners gives Kochi and Kerala, and zone index 1 gives
		// South, as the server row shows below.
		select(add.findViewById(R.id.city), 2);
		select(add.findViewById(R.id.state), 2);
		click(add, R.id.addSubmit);
		waitUntil(add::isFinishing);
		assertEquals("Data has been uploaded successfully.", ShadowToast.getTextOfLatestToast());
		// The new sub-dealer is read at index 2 of the list with empty filters, and its cid finds
		// the server row.
		String cid = db().getCustomerDataList("", "").get(2).getCustomerId();
		JSONObject stored = serverRow("customers", "cid", cid);
		assertEquals("Kochi", stored.getString("city"));
		assertEquals("Kerala", stored.getString("state"));
		assertEquals("South", stored.getString("zone"));

		back(home);
		ListView list = home.findViewById(R.id.customerListView);
		type(home, R.id.EditText, "coastal");
		// The search filters the list after typing, so the test waits until exactly the one match
		// is left.
		waitUntil(() -> list.getCount() == 1);
		tapRow(list, 0);
		Activity details = open(nextStarted(home));
		// The details address is the city and the state joined by ", ".
		assertEquals("Kochi, Kerala", text(details, R.id.tvDocAddress));
		click(details, R.id.imEdit);
		Activity edit = open(nextStarted(details));
		type(edit, R.id.contactPName, "Joseph D'Souza");
		click(edit, R.id.addSubmit);
		waitUntil(edit::isFinishing);
		assertEquals("Joseph D'Souza", serverRow("customers", "cid", cid).getString("contact_person_name"));
		back(details);
		// Coming back to details shows the edited contact, not the name held before the edit.
		assertEquals("Joseph D'Souza", text(details, R.id.tvCpName));
	}

	@Test
	public void theDetailsArrowsStepAndStoreThePositionAndEachButtonOpensItsScreen() {
		HomeFragmentActivity home = home(0);
		tapRow(home.findViewById(R.id.customerListView), 0);
		Activity details = open(nextStarted(home));
		assertEquals("Dr. Meera Iyer", text(details, R.id.tvDocName));
		click(details, R.id.imRightId);
		later();
		assertEquals("Dr. Kiran Shah", text(details, R.id.tvDocName));
		assertEquals(1, prefs().getInt("position", 0)); // where the meeting form comes back to
		click(details, R.id.imLeftId);
		later();
		assertEquals("Dr. Meera Iyer", text(details, R.id.tvDocName));
		// buttons[i] is expected to start screens[i], so both arrays must keep the same order.
		int[] buttons = {R.id.layout_kyc, R.id.imEdit, R.id.layout_order, R.id.layout_detail, R.id.layout_meeting};
		Class<?>[] screens = {SubdealerDemographicKYCUpdateActivity.class, AddSubDealerActivity.class,
				ReviewPOBReportActivity.class, ProductlistActvity.class, CustomerLastReportListActivity.class};
		for (int i = 0; i < buttons.length; i++) {
			click(details, buttons[i]);
			assertEquals(screens[i].getName(), nextStarted(details).getComponent().getClassName());
		}
	}
}
