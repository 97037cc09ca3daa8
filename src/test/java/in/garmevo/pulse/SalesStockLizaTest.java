/*
 * Covers the own brand's stock through the Reports menu: an inventory update raises each code's
 * system stock, a sale lowers it, and a monthly count sets it to the volume at hand and uploads
 * the gap. Each flow goes from a form to a confirm screen to a submit screen, and takeStock and
 * count run those steps for one row. Uploads are checked in the server's stored data. The pending
 * queues in FacesDatabaseHandler show what waits to be resent from the Outbox or by the background
 * upload. group finds a menu row by its label, so the tests do not rely on the menu's order.
 */
package in.garmevo.pulse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;
import in.garmevo.pulse.constant.GarmevoConstant;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulseapp.R;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** The own brand's stock: inventory update, sales against it and the monthly count (Reports menu, liza). */
public class SalesStockLizaTest extends SalesSteps {

	@Test
	public void stockIsTakenInSoldDownAndCountedByHand() throws Exception {
		FragmentActivity home = home("asha@example.com", "asha123");
		ReportsActivity reports = reports(home);
		FacesDatabaseHandler db = new FacesDatabaseHandler(context);
		// Child -1 taps the group row itself, which starts the inventory screen.
		menu(reports, group(reports, GarmevoConstant.REPORT_INVENTORY), -1);
		Activity stock = open(nextStarted(home));
		List<TextView[]> rows = rows(stock);
		rows.get(0)[0].setText("LN-T480");
		rows.get(0)[1].setText("5");
		rows.get(1)[1].setText("3");
		// The second row has a volume of 3 but no code yet.
		click(stock, R.id.submitpobId); // a volume with no code
		// A row with a volume and no code keeps the form open, so no screen is started.
		assertNull(shadowOf(stock).getNextStartedActivity());
		rows.get(1)[0].setText("LN-IP320");
		click(stock, R.id.submitpobId);
		Activity confirm = open(nextStarted(stock));
		// The index at which this submit's upload will land.
		int before = uploaded("inventory").length();
		click(confirm, R.id.submitpobId);
		// Kept so the transaction id it shows can be compared with the upload.
		Activity submit = open(nextStarted(confirm));
		online(false);
		click(confirm, R.id.submitpobId); // Submit again
		// The second tap, made offline, queues nothing, so the report is not stored twice.
		assertEquals(0, db.retrievePendingInventoryReport().size());
		online(true);
		JSONObject taken = uploaded("inventory").getJSONObject(before);
		assertEquals("#" + taken.getString("chk_id"), ((TextView) submit.findViewById(R.id.transId)).getText().toString());
		assertEquals("6252.5", taken.getJSONArray("values").getJSONObject(0).getString("revenue")); // 5 at 1,250.50
		// Only the LN-T480 row is checked: its system stock is the 5 taken in.
		assertEquals(5, (int) db.retrieveInventorySalesData().get("LN-T480"));

		sell(home, reports, "LN-T480", "2");
		// The sale of 2 lowers the stock from 5 to 3.
		assertEquals(3, (int) db.retrieveInventorySalesData().get("LN-T480"));

		menu(reports, group(reports, GarmevoConstant.REPORT_RECONCILIATION), -1);
		Activity count = open(nextStarted(home));
		// A count row holds the code, then at index 2 the volume at hand and at index 3 the gap,
		// which the screen updates as the volume is typed.
		ViewGroup row = (ViewGroup) ((ViewGroup) count.findViewById(R.id.pobListId)).getChildAt(0);
		assertEquals("LN-T480", ((TextView) row.getChildAt(0)).getText().toString());
		((TextView) row.getChildAt(2)).setText("2");
		assertEquals("1", ((TextView) row.getChildAt(3)).getText().toString()); // 3 in the system, 2 at hand
		click(count, R.id.submitpobId);
		Activity check = open(nextStarted(count));
		int counted = uploaded("reconciliation").length();
		click(check, R.id.submitpobId);
		Activity done = open(nextStarted(check));
		online(false);
		click(check, R.id.submitpobId); // Submit again
		// As with the stock, a repeated Submit made offline leaves no count pending.
		assertEquals(0, db.retrievePendingReconciliationReport().size());
		online(true);
		JSONObject sent = uploaded("reconciliation").getJSONObject(counted);
		assertEquals("#" + sent.getString("chk_id"), ((TextView) done.findViewById(R.id.transId)).getText().toString());
		JSONArray values = sent.getJSONArray("values");
		// Only LN-T480 is counted, so one line is sent, with a gap of 3 − 2 = 1.
		assertEquals(1, values.length());
		assertEquals(1, values.getJSONObject(0).getInt("gap"));
		// The count replaces the system stock with the 2 at hand.
		assertEquals(2, (int) db.retrieveInventorySalesData().get("LN-T480"));
		click(done, R.id.reportspobId);
		// The Reports button goes back to the home screen on tab position 4.
		assertEquals(4, nextStarted(done).getIntExtra("tabPosition", 0));
	}

	@Test
	public void pendingStockAndCountAreResentFromTheOutboxOrByTheBackgroundUpload() throws Exception {
		FragmentActivity home = home("asha@example.com", "asha123");
		ReportsActivity reports = reports(home);
		FacesDatabaseHandler db = new FacesDatabaseHandler(context);
		online(false);
		// Both reports are made offline, so each stays in its pending queue.
		takeStock(home, reports, "LN-IP320", "4");
		count(home, reports, "3");
		online(true);
		// The indexes at which the resent reports will land.
		int stock = uploaded("inventory").length(), counts = uploaded("reconciliation").length();
		Activity outbox = open(new android.content.Intent(context, OutboxListActivity.class)); // the drawer's Outbox
		((ViewGroup) outbox.findViewById(R.id.invenListId)).getChildAt(0).performClick();
		Activity pending = open(nextStarted(outbox));
		click(pending, R.id.submitpobId);
		nextStarted(pending);
		// Revenue 3200.0 for the 4 LN-IP320 taken in while offline.
		assertEquals("3200.0", uploaded("inventory").getJSONObject(stock).getJSONArray("values").getJSONObject(0).getString("revenue"));
		((ViewGroup) outbox.findViewById(R.id.reconListId)).getChildAt(0).performClick();
		Activity recount = open(nextStarted(outbox));
		// A pending count opens its own screen rather than the count form.
		assertEquals(MonthlyReconciliationPendingDataActivity.class, recount.getClass());
		click(recount, R.id.submitpobId);
		nextStarted(recount);
		assertEquals(1, uploaded("reconciliation").getJSONObject(counts).getJSONArray("values").getJSONObject(0).getInt("gap"));
		// Both queues are empty once each report has been resent.
		assertEquals(0, db.retrievePendingInventoryReport().size() + db.retrievePendingReconciliationReport().size());

		online(false);
		takeStock(home, reports, "LN-T480", "1");
		count(home, reports, "0");
		online(true);
		// This time the background upload sends both pending reports in one run.
		backgroundUpload();
		assertEquals(0, db.retrievePendingInventoryReport().size() + db.retrievePendingReconciliationReport().size());
		assertEquals(stock + 2, uploaded("inventory").length());
		assertEquals(counts + 2, uploaded("reconciliation").length());
	}

	@Test
	public void theInventoryReportSumsTheServersStockAndHerOwnByProductWithItsCodesInTheDetails() throws Exception {
		FragmentActivity home = home("asha@example.com", "asha123"); // the stand-in's stock: 12 NX1-BLU at 12,999
		((HomeFragmentActivity) home).pushFragments("Content", new in.garmevo.pulseapp.ContentsListActivity(), false, true);
		// Phones and its products are listed before the report is opened, so Nova X1 is known when
		// codes are summed by product.
		waitUntil(() -> ProductTest.items(home, R.id.productListId).contains("Phones"));
		ProductTest.tapItem(home, R.id.productListId, "Phones"); // brings its products
		Activity phones = open(nextStarted(home));
		waitUntil(() -> ProductTest.items(phones, R.id.procutListId).contains("Nova X1"));
		ReportsActivity reports = reports(home);
		menu(reports, group(reports, GarmevoConstant.REPORT_INVENTORY_VIEW), -1);
		// 12 × 12,999 = 155988.0 for Nova X1, from the server's stock alone.
		assertEquals("Nova X1 155988.0;", ReportsLizaTest.formFactors(open(nextStarted(home))));
		takeStock(home, reports, "NX1-BLK", "2");
		menu(reports, group(reports, GarmevoConstant.REPORT_INVENTORY_VIEW), -1);
		Activity summary = open(nextStarted(home));
		// 12 from the server plus the 2 taken in.
		assertEquals("14", ReportsLizaTest.text(summary, R.id.volCountId));
		// 155988 + 2 × 12,999 = 181986.0, so NX1-BLK is counted at the same price under the same
		// product.
		assertEquals("Nova X1 181986.0;", ReportsLizaTest.formFactors(summary));
		click(summary, R.id.detailsButtonId);
		ViewGroup codes = open(nextStarted(summary)).findViewById(R.id.pobListId); // the product, its codes, their total
		String listed = ((TextView) codes.getChildAt(0)).getText() + ":";
		for (int i = 1; i < codes.getChildCount(); i++)
			listed += " " + ((TextView) ((ViewGroup) codes.getChildAt(i)).getChildAt(0)).getText() + " " + ((TextView) ((ViewGroup) codes.getChildAt(i)).getChildAt(1)).getText();
		// The total row has an empty first column, which gives the double space before 14.
		assertEquals("Nova X1: NX1-BLK 2 NX1-BLU 12  14", listed);
	}

	/**
	 * Takes one row of stock in, from the inventory form through its confirm screen to the screen
	 * after submit.
	 */
	void takeStock(FragmentActivity home, ReportsActivity reports, String code, String volume) {
		menu(reports, group(reports, GarmevoConstant.REPORT_INVENTORY), -1);
		Activity stock = open(nextStarted(home));
		rows(stock).get(0)[0].setText(code);
		rows(stock).get(0)[1].setText(volume);
		click(stock, R.id.submitpobId);
		Activity confirm = open(nextStarted(stock));
		click(confirm, R.id.submitpobId);
		nextStarted(confirm);
	}

	/** Counts the first stock row by hand. */
	void count(FragmentActivity home, ReportsActivity reports, String hand) {
		menu(reports, group(reports, GarmevoConstant.REPORT_RECONCILIATION), -1);
		Activity count = open(nextStarted(home));
		((TextView) ((ViewGroup) ((ViewGroup) count.findViewById(R.id.pobListId)).getChildAt(0)).getChildAt(2)).setText(hand);
		click(count, R.id.submitpobId);
		Activity check = open(nextStarted(count));
		click(check, R.id.submitpobId);
		nextStarted(check);
	}

	/**
	 * Returns the index of the menu group whose label equals label, or throws an AssertionError
	 * naming it when no group has that label.
	 */
	static int group(ReportsActivity reports, String label) {
		ExpandableListView list = (ExpandableListView) reports.getView().findViewById(R.id.lvExp);
		for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++)
			if (label.equals(list.getExpandableListAdapter().getGroup(i)))
				return i;
		throw new AssertionError(label);
	}
}
