/*
 * Checks the barcode sale flow: product and serial entry, buyer details, the confirm screen, and
 * the upload of the sale and of any won lead. A sale opens either from Reports → Update Daily
 * Sales or directly with a lead's JSON in lead_data. It then moves from the sale screen to confirm
 * to submit, each screen reached through the intent the one before started. Offline submits are
 * kept as pending sale and lead rows and sent after reconnecting. lead() finds a lead on the
 * server by its device_key.
 */
package in.garmevo.pulse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulseapp.R;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** Dell sells by serial: Reports → Update Daily Sales opens the barcode sale. */
public class SalesDellTest extends SalesSteps {

	@Test
	public void scannedSerialIsSoldOnceAndRefusedTheSecondTime() throws Exception {
		// the scanner app is another app on the device; it answers with the code it read
		ResolveInfo scanner = new ResolveInfo();
		scanner.activityInfo = new android.content.pm.ActivityInfo();
		scanner.activityInfo.packageName = "com.google.zxing.client.android";
		scanner.activityInfo.name = "CaptureActivity";
		// Registers an activity for the zxing SCAN intent, so the scan button finds a scanner to
		// start.
		shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent("com.google.zxing.client.android.SCAN").addCategory(Intent.CATEGORY_DEFAULT), scanner);
		FragmentActivity home = home("asha@example.com", "asha123");
		ReportsActivity reports = reports(home);
		tap(menu(reports, 1, -1), R.id.bUpload);
		Activity sale = open(nextStarted(home));
		type(sale, R.id.SelectBox, "LN-T480");
		click(sale, R.id.codbar_scann);
		Intent scan = nextStarted(sale);
		// The scanner's answer comes back to the sale screen as its activity result, and SN0042
		// lands in the bar_code field.
		shadowOf(sale).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "SN0042").putExtra("SCAN_RESULT_FORMAT", "CODE_128"));
		assertEquals("SN0042", ((TextView) sale.findViewById(R.id.bar_code)).getText().toString());
		type(sale, R.id.nameId, "Meera");
		type(sale, R.id.mobileNo, "98450");
		click(sale, R.id.submit);
		// A 5-digit phone is refused on the field itself, and the sale goes no further.
		assertEquals("Phone Number must be 10 digit", ((TextView) sale.findViewById(R.id.mobileNo)).getError());
		type(sale, R.id.mobileNo, "9845012345");
		click(sale, R.id.submit);
		Activity confirm = open(nextStarted(sale));
		// Counting the uploaded sales first lets the new sale be read at index before.
		int before = uploaded("sales").length();
		click(confirm, R.id.submitpobId);
		Activity submit = open(nextStarted(confirm));
		JSONObject sold = uploaded("sales").getJSONObject(before);
		// The submit screen shows the server's chk_id after a "#".
		assertEquals("#" + sold.getString("chk_id"), ((TextView) submit.findViewById(R.id.transId)).getText().toString());
		assertEquals("SN0042", sold.getJSONArray("values").getJSONObject(0).getString("bar_code"));
		assertEquals("9845012345", sold.getJSONObject("row").getJSONObject("cust_values").getString("gcust_phone"));
		online(false);
		// Submitting the same confirm screen again while offline must not queue a second copy of
		// the sale.
		click(confirm, R.id.submitpobId); // Submit again
		assertEquals(0, new FacesDatabaseHandler(context).retrievePendingPOBReport().size());
		nextStarted(confirm);
		online(true);

		tap(menu(reports, 1, -1), R.id.bUpload);
		Activity again = open(nextStarted(home));
		type(again, R.id.SelectBox, "LN-IP320");
		type(again, R.id.bar_code, "sn0042");
		click(again, R.id.submit);
		// Serials are matched without regard to case: sn0042 matches the sold SN0042, so the field
		// shows the error and no screen starts.
		assertEquals("Duplicate barcode", ((TextView) again.findViewById(R.id.bar_code)).getError());
		assertNull(shadowOf(again).getNextStartedActivity());
	}

	@Test
	public void aWonDealIsSoldAndItsLeadMarkedUploaded() throws Exception {
		home("asha@example.com", "asha123");
		// what AddLeadAccountActivity sends on "Deal won"
		JSONObject lead = new JSONObject().put("lead_name", "Kiran").put("lead_phone", "9000000001").put("lead_email", "kiran@example.com")
				.put("lead_campaign", "Diwali").put("lead_status", 2).put("lead_date", "1700000000").put("lead_sku", "LN-IP320")
				.put("guid", "lead-guid-7").put("lead_type", "walkin").put("lead_calls", 1);
		// lead_data prefills the buyer from the lead, so only the serial is typed.
		Activity sale = open(new Intent(context, BarcodeSalesActivity.class).putExtra("lead_data", lead.toString()));
		assertEquals("Kiran", ((TextView) sale.findViewById(R.id.nameId)).getText().toString());
		type(sale, R.id.bar_code, "SN0077");
		click(sale, R.id.submit);
		Activity confirm = open(nextStarted(sale));
		click(confirm, R.id.submitpobId);
		nextStarted(confirm);
		// The lead is sent after the sale, so its pending row is polled until it is gone.
		waitUntil(() -> new FacesDatabaseHandler(context).getPendingLeadAccountListData().isEmpty());
		lead("lead-guid-7"); // uploaded under its own guid
	}

	@Test
	public void anOfflineWonDealWaitsForTheBackgroundUpload() throws Exception {
		Activity home = home("asha@example.com", "asha123");
		// lead_status 2 is later shown locally as "Deal won" and sent to the server as "2".
		JSONObject lead = new JSONObject().put("lead_name", "Ravi").put("lead_phone", "9000000002").put("lead_email", "")
				.put("lead_campaign", "Diwali").put("lead_status", 2).put("lead_date", "1700000000").put("lead_sku", "LN-T480")
				.put("guid", "lead-guid-8").put("lead_type", "walkin").put("lead_calls", 2);
		Activity sale = open(new Intent(context, BarcodeSalesActivity.class).putExtra("lead_data", lead.toString()));
		type(sale, R.id.bar_code, "SN0099");
		click(sale, R.id.submit);
		Activity confirm = open(nextStarted(sale));
		online(false);
		click(confirm, R.id.submitpobId);
		FacesDatabaseHandler db = new FacesDatabaseHandler(context);
		// Offline, both the lead and the sale wait in their pending tables.
		assertEquals(1, db.getPendingLeadAccountListData().size());
		assertEquals(1, db.retrievePendingPOBReport().size());
		// The server's sale count before reconnecting marks the index where this sale will appear.
		int sales = uploaded("sales").length();
		online(true);
		resubmit(home); // the sale from the Outbox, the lead by the background upload
		backgroundUpload();
		// Both pending tables are empty once the Outbox resend and the background upload have run.
		assertEquals(0, db.getPendingLeadAccountListData().size() + db.retrievePendingPOBReport().size());
		assertEquals("Deal won", db.getLeadAccountListData("lead-guid-8", "", "").get(0).getCustomerStatus());
		assertEquals("2", lead("lead-guid-8").getString("lead_status"));
		assertEquals("SN0099", uploaded("sales").getJSONObject(sales).getJSONArray("values").getJSONObject(0).getString("bar_code"));
		assertEquals("Ravi", uploaded("sales").getJSONObject(sales).getJSONObject("row").getJSONObject("cust_values").getString("gcust_name"));
	}

	@Test
	public void aSaleStoresItsBuyersPhoneAndOtherAndLeavesTheDatabaseToOtherWriters() throws Exception {
		home("asha@example.com", "asha123");
		Activity sale = open(new Intent(context, BarcodeSalesActivity.class));
		type(sale, R.id.SelectBox, "LN-T480");
		type(sale, R.id.bar_code, "SN0055");
		type(sale, R.id.mobileNo, "9845012345");
		type(sale, R.id.other, "Gift wrap");
		click(sale, R.id.submit);
		Activity confirm = open(nextStarted(sale));
		click(confirm, R.id.submitpobId);
		nextStarted(confirm);
		try (SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("garmevoFacesDatabase").getPath(), null, 0)) {
			// Reads the table directly; ifnull turns a missing other field into "", so the result
			// is phone/other.
			assertEquals("9845012345/Gift wrap", DatabaseUtils.stringForQuery(db, "select gcust_phone || '/' || ifnull(gcust_other, '') from pitch_general_customer", null));
		}
		// This write from another thread must finish within 5 seconds, so the sale must not have
		// left the database locked; the thread is a daemon so that a blocked one cannot keep the
		// JVM alive.
		Thread writer = new Thread(() -> new FacesDatabaseHandler(context).updateLeaderBoardinfo(new java.util.ArrayList<>()));
		writer.setDaemon(true);
		writer.start();
		writer.join(5000);
		assertFalse("another thread's write waits for the lock", writer.isAlive());
	}

	/** The lead the stand-in holds under the app's guid. */
	private static JSONObject lead(String guid) throws Exception {
		// Matches on device_key, the field the server keeps the app's guid under, and throws
		// AssertionError naming the guid when no lead matches.
		JSONArray leads = uploaded("leads");
		for (int i = 0; i < leads.length(); i++)
			if (guid.equals(leads.getJSONObject(i).optString("device_key")))
				return leads.getJSONObject(i);
		throw new AssertionError("no lead " + guid);
	}
}
