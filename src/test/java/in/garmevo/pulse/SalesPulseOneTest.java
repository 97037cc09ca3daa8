/*
 * Drives PulseOne's order booking through its screens: a sub-dealer's order review starts the
 * order form, whose date, code and volume fields price the order, and a confirm screen then
 * uploads it. The first test follows one order online, from the review to the upload and back to
 * the review's list by day. The second books two orders offline and checks that both reach the
 * orders key, not sales, once the device is back online. Both tests read uploads through uploaded
 * and the pending queue through FacesDatabaseHandler.
 */
package in.garmevo.pulse;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulseapp.R;
import org.json.JSONObject;
import org.junit.Test;

/** PulseOne books orders for a sub-dealer from its order review. */
public class SalesPulseOneTest extends SalesSteps {

	@Test
	public void anOrderIsPricedFromThePriceListUploadedAndListedByDay() throws Exception {
		home("asha@example.com", "asha123");
		// what the sub-dealer's details send on "review the order"
		Intent review = new Intent(context, ReviewPOBReportActivity.class).putExtra("cid", "77").putExtra("guid", "cust-guid-77")
				.putExtra("customer_name", "Shree Traders").putExtra("contact_person_name", "Anil").putExtra("address_data", "MG Road");
		// Kept as an intent so the same review can be reopened after the upload, to see the new
		// order listed.
		Activity orders = open(review);
		click(orders, R.id.addMoreCustomer);
		Activity form = open(nextStarted(orders));
		click(form, R.id.orderDateId);
		DatePickerDialog.OnDateSetListener picker = (DatePickerDialog.OnDateSetListener) form.getFragmentManager().findFragmentByTag("datePicker");
		// Six days back is rejected with the error checked below; today, picked next, is accepted.
		pickDate(picker, 6);
		assertEquals("Past date not allowed", ((TextView) form.findViewById(R.id.orderDateErrorId)).getText().toString());
		pickDate(picker, 0);
		TextView[] row = rows(form).get(0);
		row[1].setText("9999999999"); // too long, then the code
		row[0].setText("LN-T480");
		row[1].setText("2");
		// The revenue is the third view of the first order row; the form fills it as the code and
		// volume change.
		TextView revenue = (TextView) ((android.view.ViewGroup) ((android.view.ViewGroup) form.findViewById(R.id.pobListId)).getChildAt(0)).getChildAt(2);
		assertEquals("2501", revenue.getText().toString()); // 1,250.50 a box
		click(form, R.id.submitpobId);
		Activity confirm = open(nextStarted(form));
		// Counted before the confirm tap, so the new upload is the element at this index whatever
		// earlier runs stored.
		int before = uploaded("orders").length();
		click(confirm, R.id.submitpobId);
		nextStarted(confirm);
		// A direct submit nests the customer's guid under row.header and the order lines under
		// row.values.
		JSONObject order = uploaded("orders").getJSONObject(before).getJSONObject("row");
		assertEquals("cust-guid-77", order.getJSONObject("header").getString("guid"));
		assertEquals("2501", order.getJSONArray("values").getJSONObject(0).getString("revenue"));
		// Nothing is left queued once the upload has succeeded.
		assertEquals(0, new FacesDatabaseHandler(context).retrievePendingPOBReport().size());
		ListView byDay = (ListView) open(review).findViewById(R.id.lastmeetingReportListView);
		assertEquals(2, byDay.getAdapter().getCount()); // the day, then its order line
	}

	@Test
	public void anOrderThatFailedIsRetriedAgainstTheOrderEndpoint() throws Exception {
		Activity home = home("asha@example.com", "asha123");
		online(false);
		Activity orders = open(new Intent(context, ReviewPOBReportActivity.class).putExtra("cid", "78").putExtra("guid", "cust-guid-78"));
		for (String code : new String[] {"LN-IP320", "LN-T480"}) { // two orders of the customer on one day
			click(orders, R.id.addMoreCustomer);
			Activity form = open(nextStarted(orders));
			click(form, R.id.orderDateId);
			// Both orders are dated the day before, so the customer has two orders on one day.
			pickDate((DatePickerDialog.OnDateSetListener) form.getFragmentManager().findFragmentByTag("datePicker"), 1);
			rows(form).get(0)[0].setText(code);
			rows(form).get(0)[1].setText("1");
			click(form, R.id.submitpobId);
			Activity confirm = open(nextStarted(form));
			click(confirm, R.id.submitpobId);
		}
		// Counts taken while both orders are still queued, so the uploads after going online land
		// at these indexes.
		int before = uploaded("orders").length(), sales = uploaded("sales").length();
		online(true);
		resubmit(home); // one from the Outbox, the other by the background upload
		backgroundUpload();
		assertEquals(before + 2, uploaded("orders").length());
		// The sales key is unchanged, so a retried order goes only to the orders endpoint.
		assertEquals(sales, uploaded("sales").length());
		// Unlike a direct submit, a retried order is stored with its guid at the top level.
		assertEquals("cust-guid-78", uploaded("orders").getJSONObject(before).getString("guid"));
		assertEquals(0, new FacesDatabaseHandler(context).retrievePendingPOBReport().size());
	}
}
