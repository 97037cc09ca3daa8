/*
 * Exercises the lead screens reached from the customer page of the Report tab: dashboard counts,
 * the accounts list and its search, adding leads, calling from lead details, filtering leads by
 * campaign, handing a won deal to the sale screen, and downloading deletions. Each test first
 * calls dashboard(), which signs in, seeds two SKU codes into the local database and sends home a
 * new intent selecting that page. addLead then fills the add form of whatever screen the caller
 * just started. The @Before method clears a static tap guard so the first save of a test is not
 * dropped.
 */
package in.garmevo.pulse;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;
import in.garmevo.pulse.POJO.CodeHeaderValuesBean;
import in.garmevo.pulseapp.R;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

/** Dell leads: the CUSTOMER page's counts, accounts, leads for you, details with a call, adding a lead, the lead download. */
public class LeadsDellTest extends CustomerSteps {

	/**
	 * Set by dashboard() and used by both tests; it is null until dashboard() runs.
	 */
	private HomeFragmentActivity home;

	/** A new app process: the add screen's tap guard (a static) holds no earlier tap. */
	@Before
	public void noEarlierTap() throws Exception {
		// setAccessible is needed because the field is not public, and passing null as the target
		// works because the field is static.
		java.lang.reflect.Field lastTap = AddLeadAccountActivity.class.getDeclaredField("mLastClickTime");
		lastTap.setAccessible(true);
		lastTap.set(null, 0L);
	}

	/** The lead dashboard of the Report page, after the first visit's downloads (with the SKU codes). */
	private void dashboard() {
		home = signIn();
		assertEquals(2, db().getLeadAccountAllMobile().size()); // the third was deleted
		// addLead types SKU-200, one of these two codes, into the product field, so they must be
		// stored before any lead is added.
		db().insertCodeSearchValuesData(Arrays.asList(new CodeHeaderValuesBean("SKU-100", "801", "1", "Dell"),
				new CodeHeaderValuesBean("SKU-200", "802", "1", "Dell")));
		// The Report tab's CUSTOMER page (its third), as the home screen shows it for these extras.
		ShadowInstrumentation.getInstrumentation().callActivityOnNewIntent(home,
				new Intent(context, HomeFragmentActivity.class).putExtra("tabPosition", 4).putExtra("upTabPos", 2));
		// later() lets the work posted by the new intent run before the test reads any view of the
		// page.
		later();
	}

	/**
	 * Opens the screen that from just started and fills name and mobile. It picks the campaign by
	 * scanning every spinner item for its label, selects the status by position and types an SKU
	 * code. It never submits, so the caller can check the button or correct a field first. In the
	 * tests, position 1 is a follow-up, 2 leads to the sale screen and 3 is sent without a date.
	 */
	private Activity addLead(Activity from, String name, String mobile, int status) {
		Activity add = open(nextStarted(from));
		type(add, R.id.accountName, name);
		type(add, R.id.accountMobile, mobile);
		Spinner campaigns = add.findViewById(R.id.accountCampaign);
		for (int i = 0; i < campaigns.getCount(); i++)
			if (campaigns.getItemAtPosition(i).equals("Diwali Offer"))
				select(campaigns, i);
		select(add.findViewById(R.id.accountStatus), status);
		type(add, R.id.accountProduct, "SKU-200");
		return add;
	}

	@Test
	public void anAddedFollowUpIsCountedListedWithItsDateAndCalled() throws Exception {
		dashboard();
		assertEquals("0", text(home, R.id.circle_one_text));
		click(home, R.id.cvAccounts);
		Activity accounts = open(nextStarted(home));
		ListView list = accounts.findViewById(R.id.customerListView);
		assertEquals(2, list.getCount());
		click(accounts, R.id.addMoreCustomer);
		// 9811111111 is already among the local leads, so the first submit is refused with the
		// duplicate-number toast.
		Activity add = addLead(accounts, "Deepa Nair", "9811111111", 1);
		click(add, R.id.addSubmit);
		assertEquals("This mobile number is already exists", ShadowToast.getTextOfLatestToast());
		type(add, R.id.accountMobile, "9844444444");
		// Confirming the date picker without changing it keeps today's date in the field, and that
		// text later appears in the list row.
		click(add, R.id.accountDate);
		((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // today
		later();
		Thread.sleep(1000); // the save button ignores a second tap within a second
		click(add, R.id.addSubmit);
		waitUntil(add::isFinishing);
		// lead_status "1" on the server matches status position 1 chosen in addLead.
		assertEquals("1", serverRow("leads", "lead_phone", "9844444444").getString("lead_status"));
		click(accounts, R.id.addMoreCustomer);
		// Status position 3 checks that a lead without a follow-up date is sent with lead_date "0"
		// and does not take the date left by the previous add.
		Activity notInterested = addLead(accounts, "Farah Khan", "9866666666", 3);
		Thread.sleep(1000);
		click(notInterested, R.id.addSubmit);
		waitUntil(notInterested::isFinishing);
		assertEquals("0", serverRow("leads", "lead_phone", "9866666666").getString("lead_date")); // not Deepa's date

		back(accounts);
		// The lowercase search text still matches the stored name, which narrows the list to a
		// single row.
		type(accounts, R.id.EditText, "deepa");
		waitUntil(() -> list.getCount() == 1);
		String row = shown(list);
		// substring(2) skips the first two characters of the joined row text. The expected status
		// carries the date text still shown on the add screen.
		assertEquals(row, "Deepa Nair|9844444444|Follow-up (" + text(add, R.id.accountDate) + ")|", row.substring(2));
		tapRow(list, 0);
		Activity details = open(nextStarted(accounts));
		click(details, R.id.addCallButton);
		assertEquals("tel:9844444444", nextStarted(details).getDataString());
		reconnect(); // the call count goes up with the background upload
		assertEquals("1", serverRow("leads", "lead_phone", "9844444444").getString("lead_calls"));
		back(home);
		assertEquals("1", text(home, R.id.circle_one_text)); // a follow-up this month
	}

	@Test
	public void leadsAreListedByStatusAndCampaignADealWonGoesToTheSaleAndDeletionsAreDownloaded() throws Exception {
		dashboard();
		click(home, R.id.cvFollowUp);
		// substring(2, 13) takes the name part that follows the first two characters of the row
		// text.
		assertEquals("Anil Kumar|", shown(open(nextStarted(home)).findViewById(R.id.customerListView)).substring(2, 13));
		click(home, R.id.cdLead); // Leads For You
		Activity campaigns = open(nextStarted(home));
		ListView list = campaigns.findViewById(R.id.customerListView);
		// With the spinner's first choice, All, both downloaded leads are listed.
		assertEquals(2, list.getCount()); // All
		Spinner campaign = campaigns.findViewById(R.id.accountCampaign);
		for (int i = 0; i < campaign.getCount(); i++)
			if (campaign.getItemAtPosition(i).equals("Monsoon Sale"))
				select(campaign, i);
		// Selecting the campaign by its label narrows the list to the one lead in that campaign.
		assertEquals(1, list.getCount());
		assertEquals("Bina Das|", shown(list).substring(2, 11));

		click(home, R.id.cvAccounts);
		Activity accounts = open(nextStarted(home));
		click(accounts, R.id.addMoreCustomer);
		Activity add = addLead(accounts, "Esha Gill", "9855555555", 2);
		// With status position 2 the submit button reads Next. Instead of saving, it starts
		// BarcodeSalesActivity with the lead as a JSON string in the lead_data extra.
		assertEquals("Next", text(add, R.id.addSubmit));
		click(add, R.id.addSubmit);
		Intent sale = nextStarted(add);
		assertEquals(BarcodeSalesActivity.class.getName(), sale.getComponent().getClassName());
		assertEquals("Esha Gill", new org.json.JSONObject(sale.getStringExtra("lead_data")).getString("lead_name"));

		serverRow("leads", "lead_phone", "9822222222").put("deleted", "1"); // the office closes Bina's lead
		// reconnect() runs the download, which removes the lead marked deleted and leaves one
		// number in the local table.
		reconnect();
		assertEquals(Arrays.asList("9811111111"), db().getLeadAccountAllMobile());
	}
}
