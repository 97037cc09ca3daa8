/*
 * Tests daily sales of the own brand and the competition, and competitor updates with a photo. The
 * usual path is home, then reports(home), then menu(reports, group, child) for the popup, then tap
 * on bUpload or bNoUpload to start a screen from home. From there, rows(form) is filled,
 * submitpobId leads to the confirm screen, and a second submitpobId leads to the submit screen
 * showing "#chk_id". Offline cases check that rows wait in FacesDatabaseHandler's pending tables
 * until backgroundUpload or an Outbox resend. They also check that pressing Submit again on the
 * confirm screen stores nothing.
 */
package in.garmevo.pulse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import org.robolectric.shadows.ShadowToast;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.Spinner;
import android.view.ViewGroup;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import java.time.Duration;
import android.widget.TextView;
import in.garmevo.pulseapp.R;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;

/** Daily sales of the own brand and of the competition, from Reports → Update Daily Sales (liza has both). */
public class SalesLizaTest extends SalesSteps {

	@Test
	public void ownBrandSaleIsStoredUploadedAndItsIdShown() throws Exception {
		FragmentActivity home = home("asha@example.com", "asha123");
		AlertDialog popup = menu(reports(home), 1, 0);
		tap(popup, R.id.bUpload);
		Activity form = open(nextStarted(home));
		assertEquals(ProductSalesUpdateLenovoTab.class, form.getClass());
		// Each row is a [model, volume] pair of text views.
		List<TextView[]> rows = rows(form);
		rows.get(0)[0].setText("LN-T480");
		rows.get(0)[1].setText("3");
		rows.get(1)[0].setText("LN-IP320");
		rows.get(1)[1].setText("2");
		click(form, R.id.submitpobId);
		Activity confirm = open(nextStarted(form));
		// The confirm screen shows the summed volume: 3 + 2 = 5.
		assertEquals("5", ((TextView) confirm.findViewById(R.id.volCountId)).getText().toString());
		int before = uploaded("sales").length();
		click(confirm, R.id.submitpobId);
		Activity submit = open(nextStarted(confirm));
		JSONObject sale = uploaded("sales").getJSONObject(before);
		assertEquals("#" + sale.getString("chk_id"), ((TextView) submit.findViewById(R.id.transId)).getText().toString());
		// The first uploaded value row is the first form row, LN-T480 with a volume of 3.
		assertEquals(3, sale.getJSONArray("values").getJSONObject(0).getInt("volume"));
		online(false);
		// Resubmitting offline must not add a pending copy of a sale that was already uploaded.
		click(confirm, R.id.submitpobId); // back on the confirm screen, Submit again
		assertEquals(0, new FacesDatabaseHandler(context).retrievePendingPOBReport().size());
	}

	@Test
	public void aDotOrNoVolumeAndADateOutOfRangeAreRefused() {
		FragmentActivity home = home("asha@example.com", "asha123");
		tap(menu(reports(home), 1, 0), R.id.bUpload);
		Activity form = open(nextStarted(home));
		TextView[] row = rows(form).get(0);
		row[0].setText("LN-T480");
		// The volume field drops a typed period, leaving it empty.
		row[1].dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PERIOD));
		assertEquals("", row[1].getText().toString());
		click(form, R.id.submitpobId);
		assertEquals("Enter volume", row[1].getError());
		click(form, R.id.orderDateId);
		// The date picker fragment tagged "datePicker" is itself the date-set listener, so dates
		// are picked by calling it directly.
		DatePickerDialog.OnDateSetListener picker = (DatePickerDialog.OnDateSetListener) form.getFragmentManager().findFragmentByTag("datePicker");
		// The test expects 6 to be refused as a past date, -1 as a future date, and 5 to be
		// accepted.
		pickDate(picker, 6);
		assertEquals("Past date not allowed", ((TextView) form.findViewById(R.id.orderDateErrorId)).getText().toString());
		pickDate(picker, -1);
		assertEquals("Future date not allowed", ((TextView) form.findViewById(R.id.orderDateErrorId)).getText().toString());
		// While the date error shows, submit starts nothing.
		click(form, R.id.submitpobId);
		assertNull(shadowOf(form).getNextStartedActivity());
		pickDate(picker, 5);
		row[1].setText("1");
		click(form, R.id.submitpobId);
		assertEquals(DailySalesUpdateConfirmActivity.class.getName(), nextStarted(form).getComponent().getClassName());
	}

	@Test
	public void noSalesReportsOfOwnBrandAndCompetitionAreStampedNow() throws Exception {
		FragmentActivity home = home("asha@example.com", "asha123");
		ReportsActivity reports = reports(home);
		// order_time is in seconds, so the current time is taken in seconds to compare against it.
		long now = System.currentTimeMillis() / 1000;
		java.util.Set<String> guids = new java.util.HashSet<String>();
		// sales comes twice so that a second no-sales report must get its own guid; guids.add
		// returns false on a repeat.
		for (String key : new String[] {"sales", "competition", "sales"}) { // each report of the page is a submission of its own
			int before = uploaded(key).length();
			// Child 0 is the own brand and child 1 is the competition.
			tap(menu(reports, 1, key.equals("sales") ? 0 : 1), R.id.bNoUpload);
			Activity submit = open(nextStarted(home));
			JSONObject report = uploaded(key).getJSONObject(before);
			assertEquals("#" + report.getString("chk_id"), ((TextView) submit.findViewById(R.id.transId)).getText().toString());
			// A no-sales report sends one value row with an empty code.
			assertEquals("", report.getJSONArray("values").getJSONObject(0).getString("code"));
			assertTrue(Long.parseLong(report.getString("order_time")) >= now);
			assertTrue(guids.add(report.getString("guid")));
		}
	}

	@Test
	public void competitionSaleGoesUpUnderItsBrand() throws Exception {
		FragmentActivity home = home("asha@example.com", "asha123");
		tap(menu(reports(home), 1, 1), R.id.bUpload);
		Activity form = open(nextStarted(home));
		Spinner brands = (Spinner) form.findViewById(R.id.search_computition);
		for (int i = 0; i < brands.getCount(); i++)
			if ("HP".equals(brands.getItemAtPosition(i)))
				brands.setSelection(i);
		// Setting the selection posts the item-selected callback; idling runs it before the form
		// is filled.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("HP", brands.getSelectedItem());
		TextView[] row = rows(form).get(0);
		row[0].setText("HP-250G7");
		row[1].setText("4");
		click(form, R.id.submitpobId);
		Activity confirm = open(nextStarted(form));
		int before = uploaded("competition").length();
		click(confirm, R.id.submitpobId);
		Activity submit = open(nextStarted(confirm));
		JSONObject sale = uploaded("competition").getJSONObject(before);
		// A competition sale carries its brand in the header's comp_product.
		assertEquals("HP", sale.getJSONObject("row").getJSONObject("header").getString("comp_product"));
		assertEquals(4, sale.getJSONArray("values").getJSONObject(0).getInt("volume"));
		assertEquals("#" + sale.getString("chk_id"), ((TextView) submit.findViewById(R.id.transId)).getText().toString());
		online(false);
		click(confirm, R.id.submitpobId); // Submit again
		assertEquals(0, new FacesDatabaseHandler(context).retrievePendingCompetitionReport().size());
	}

	@Test
	public void offlineSalesWaitAndTheBackgroundUploadSendsThem() throws Exception {
		FragmentActivity home = home("asha@example.com", "asha123");
		ReportsActivity reports = reports(home);
		FacesDatabaseHandler db = new FacesDatabaseHandler(context);
		online(false);
		Activity submit = sell(home, reports, "LN-IP320", "2");
		// An offline submit has no chk_id to show, so transId stays empty.
		assertEquals("", ((TextView) submit.findViewById(R.id.transId)).getText().toString());
		// An offline no-sales report for the competition is queued as well.
		tap(menu(reports, 1, 1), R.id.bNoUpload);
		assertEquals(1, db.retrievePendingPOBReport().size());
		assertEquals(1, db.retrievePendingCompetitionReport().size());
		int sales = uploaded("sales").length(), competition = uploaded("competition").length();
		online(true);
		backgroundUpload();
		assertEquals(0, db.retrievePendingPOBReport().size());
		assertEquals(0, db.retrievePendingCompetitionReport().size());
		// Each pending report is sent exactly once: one new row in each list.
		assertEquals(sales + 1, uploaded("sales").length());
		assertEquals(competition + 1, uploaded("competition").length());
	}

	@Test
	public void aPendingSaleInTheOutboxIsResentFromItsScreen() throws Exception {
		FragmentActivity home = home("asha@example.com", "asha123");
		online(false);
		sell(home, reports(home), "LN-T480", "1");
		online(true);
		((ListView) home.findViewById(R.id.left_drawer)).performItemClick(null, 2, 0); // Outbox
		// Waits out the drawer's delay before the Outbox screen is started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		Activity outbox = open(nextStarted(home));
		((ViewGroup) outbox.findViewById(R.id.salesListId)).getChildAt(0).performClick();
		Activity pending = open(nextStarted(outbox));
		assertEquals(DailySalesPendingDataActivity.class, pending.getClass());
		int before = uploaded("sales").length();
		click(pending, R.id.submitpobId);
		// After the resend, the app returns to the Outbox list.
		assertEquals(OutboxListActivity.class.getName(), nextStarted(pending).getComponent().getClassName());
		JSONObject row = uploaded("sales").getJSONObject(before).getJSONArray("values").getJSONObject(0);
		assertEquals("LN-T480", row.getString("code"));
		// No revenue was entered, so it is sent as "0".
		assertEquals("0", row.getString("revenue"));
		assertEquals(0, new FacesDatabaseHandler(context).retrievePendingPOBReport().size());
	}

	@Test
	public void competitorUpdateWithAPhotoGoesToS3ThenUp() throws Exception {
		FragmentActivity home = home("asha@example.com", "asha123");
		// The brand spinner is filled from taxonomy data, so the test waits for that data to
		// download.
		waitUntil(() -> !new FacesDatabaseHandler(context).getAllTaxonomyData().isEmpty());
		// Group 3 with no child starts the competitor update screen straight from home.
		menu(reports(home), 3, -1);
		Activity update = open(nextStarted(home));
		Spinner brand = (Spinner) update.findViewById(R.id.brand);
		click(update, R.id.attendanceSubmitId);
		// Submitting without a brand shows this toast and sends nothing.
		assertEquals("Select Brand", ShadowToast.getTextOfLatestToast());
		// Position 2 is HP, as the assert below confirms; compType 1 is sent as fed_type
		// "Promotions".
		brand.setSelection(2);
		((Spinner) update.findViewById(R.id.compType)).setSelection(1);
		type(update, R.id.comment, "Two HP laptops on offer at 10% off");
		File photo = takePhoto(update);
		int before = uploaded("feedback").length();
		click(update, R.id.attendanceSubmitId);
		// The photo upload and the feedback post happen in the background, so the test waits for
		// the new row.
		waitUntil(() -> uploaded("feedback").length() > before);
		JSONObject sent = uploaded("feedback").getJSONObject(before);
		assertEquals("HP", brand.getSelectedItem());
		assertEquals(902, sent.getInt("fed_id"));
		assertEquals("Promotions", sent.getString("fed_type"));
		// Fetches the image from GARMEVO_S3_ENDPOINT under /bsharptest/ by the name the feedback
		// row carries; a 200 response means the image was stored there.
		assertEquals(200, ((HttpURLConnection) new URL(context.getString(R.string.GARMEVO_S3_ENDPOINT) + "/bsharptest/" + sent.getString("image")).openConnection()).getResponseCode());
		// After a successful upload, the pending row is removed and the local photo file is
		// deleted.
		waitUntil(() -> new FacesDatabaseHandler(context).retrievePendingFeedback().isEmpty() && !photo.exists());
	}

	@Test
	public void anOfflineCompetitorUpdateWaitsForTheBackgroundUpload() throws Exception {
		FragmentActivity home = home("asha@example.com", "asha123");
		waitUntil(() -> !new FacesDatabaseHandler(context).getAllTaxonomyData().isEmpty());
		menu(reports(home), 3, -1);
		Activity update = open(nextStarted(home));
		((Spinner) update.findViewById(R.id.brand)).setSelection(1);
		type(update, R.id.comment, "New Acer model in store");
		takePhoto(update);
		online(false);
		click(update, R.id.attendanceSubmitId);
		// Offline, the update waits in the pending feedback table together with its image name.
		assertEquals(1, new FacesDatabaseHandler(context).retrievePendingFeedback().size());
		int before = uploaded("feedback").length();
		online(true);
		backgroundUpload();
		assertEquals(0, new FacesDatabaseHandler(context).retrievePendingFeedback().size());
		JSONObject sent = uploaded("feedback").getJSONObject(before);
		assertEquals(901, sent.getInt("fed_id"));
		// The background upload sends the image name with its .jpg extension.
		assertTrue(sent.getString("image").endsWith(".jpg"));
	}

	/** The camera app writes its picture where the screen asked and answers OK. */
	static File takePhoto(Activity update) throws Exception {
		ResolveInfo camera = new ResolveInfo();
		camera.activityInfo = new ActivityInfo();
		camera.activityInfo.packageName = "com.example.camera";
		camera.activityInfo.name = "Camera";
		// Registers a camera app on the screen's own package manager so that the capture intent
		// resolves.
		shadowOf(update.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
		// The photo button starts the capture intent that nextStarted picks up.
		click(update, R.id.attendanceButtonId);
		Intent shot = nextStarted(update);
		File photo = new File(((Uri) shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		try (FileOutputStream out = new FileOutputStream(photo)) {
			// Writes a 40x30 JPEG at quality 80 to the EXTRA_OUTPUT path, which the screen reads
			// on RESULT_OK.
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
		}
		shadowOf(update).receiveResult(shot, Activity.RESULT_OK, new Intent());
		// The file is returned so callers can check that it is deleted after upload.
		return photo;
	}
}
