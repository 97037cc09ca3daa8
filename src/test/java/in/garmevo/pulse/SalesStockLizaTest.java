package in.garmevo.pulse;

import static org.junit.Assert.assertEquals;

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
		menu(reports, group(reports, GarmevoConstant.REPORT_INVENTORY), -1);
		Activity stock = open(nextStarted(home));
		List<TextView[]> rows = rows(stock);
		rows.get(0)[0].setText("LN-T480");
		rows.get(0)[1].setText("5");
		rows.get(1)[0].setText("LN-IP320");
		rows.get(1)[1].setText("3");
		click(stock, R.id.submitpobId);
		Activity confirm = open(nextStarted(stock));
		int before = uploaded("inventory").length();
		click(confirm, R.id.submitpobId);
		Activity submit = open(nextStarted(confirm));
		JSONObject taken = uploaded("inventory").getJSONObject(before);
		assertEquals("#" + taken.getString("chk_id"), ((TextView) submit.findViewById(R.id.transId)).getText().toString());
		assertEquals("6252.5", taken.getJSONArray("values").getJSONObject(0).getString("revenue")); // 5 at 1,250.50
		assertEquals(5, (int) db.retrieveInventorySalesData().get("LN-T480"));

		sell(home, reports, "LN-T480", "2");
		assertEquals(3, (int) db.retrieveInventorySalesData().get("LN-T480"));

		menu(reports, group(reports, GarmevoConstant.REPORT_RECONCILIATION), -1);
		Activity count = open(nextStarted(home));
		ViewGroup row = (ViewGroup) ((ViewGroup) count.findViewById(R.id.pobListId)).getChildAt(0);
		assertEquals("LN-T480", ((TextView) row.getChildAt(0)).getText().toString());
		((TextView) row.getChildAt(2)).setText("2");
		assertEquals("1", ((TextView) row.getChildAt(3)).getText().toString()); // 3 in the system, 2 at hand
		click(count, R.id.submitpobId);
		Activity check = open(nextStarted(count));
		int counted = uploaded("reconciliation").length();
		click(check, R.id.submitpobId);
		Activity done = open(nextStarted(check));
		JSONObject sent = uploaded("reconciliation").getJSONObject(counted);
		assertEquals("#" + sent.getString("chk_id"), ((TextView) done.findViewById(R.id.transId)).getText().toString());
		JSONArray values = sent.getJSONArray("values");
		assertEquals(1, values.length());
		assertEquals(1, values.getJSONObject(0).getInt("gap"));
		assertEquals(2, (int) db.retrieveInventorySalesData().get("LN-T480"));
		click(done, R.id.reportspobId);
		assertEquals(4, nextStarted(done).getIntExtra("tabPosition", 0));
	}

	@Test
	public void pendingStockAndCountAreResentFromTheOutboxOrByTheBackgroundUpload() throws Exception {
		FragmentActivity home = home("asha@example.com", "asha123");
		ReportsActivity reports = reports(home);
		FacesDatabaseHandler db = new FacesDatabaseHandler(context);
		online(false);
		takeStock(home, reports, "LN-IP320", "4");
		count(home, reports, "3");
		online(true);
		int stock = uploaded("inventory").length(), counts = uploaded("reconciliation").length();
		Activity outbox = open(new android.content.Intent(context, OutboxListActivity.class)); // the drawer's Outbox
		((ViewGroup) outbox.findViewById(R.id.invenListId)).getChildAt(0).performClick();
		Activity pending = open(nextStarted(outbox));
		click(pending, R.id.submitpobId);
		nextStarted(pending);
		assertEquals("3200.0", uploaded("inventory").getJSONObject(stock).getJSONArray("values").getJSONObject(0).getString("revenue"));
		((ViewGroup) outbox.findViewById(R.id.reconListId)).getChildAt(0).performClick();
		Activity recount = open(nextStarted(outbox));
		assertEquals(MonthlyReconciliationPendingDataActivity.class, recount.getClass());
		click(recount, R.id.submitpobId);
		nextStarted(recount);
		assertEquals(1, uploaded("reconciliation").getJSONObject(counts).getJSONArray("values").getJSONObject(0).getInt("gap"));
		assertEquals(0, db.retrievePendingInventoryReport().size() + db.retrievePendingReconciliationReport().size());

		online(false);
		takeStock(home, reports, "LN-T480", "1");
		count(home, reports, "0");
		online(true);
		backgroundUpload();
		assertEquals(0, db.retrievePendingInventoryReport().size() + db.retrievePendingReconciliationReport().size());
		assertEquals(stock + 2, uploaded("inventory").length());
		assertEquals(counts + 2, uploaded("reconciliation").length());
	}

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

	static int group(ReportsActivity reports, String label) {
		ExpandableListView list = (ExpandableListView) reports.getView().findViewById(R.id.lvExp);
		for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++)
			if (label.equals(list.getExpandableListAdapter().getGroup(i)))
				return i;
		throw new AssertionError(label);
	}
}
