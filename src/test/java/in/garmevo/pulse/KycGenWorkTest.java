/*
 * Tests this flavour's demographic KYC. The form's fields come from the downloaded demo_kyc_fields
 * and its existing answers from customer_kyc_data. Update uploads the answers as one server record
 * per customer and field, and the details screen then shows the product the answers match. The
 * second test adds a customer offline, keyed by guid, whose own row gives the nursing-home
 * product. Successive reconnects move first the match and then the answers to its cid.
 */
package in.garmevo.pulse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.ListView;
import in.garmevo.pulseapp.R;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Genwork demographic KYC: the form from the downloaded fields, its upload, and the product it recommends. */
public class KycGenWorkTest extends CustomerSteps {

	/** Answers the form: contact, email, ODPs, USG machine, age, contract, type, in house, out source. */
	static void answer(CustomerDemographicKYCUpdateActivity kyc, String odps, int usg, String age, int contract, int type, String inHouse) {
		// allEds holds only the text fields, in order: contact, email (left empty), ODPs, age, in
		// house, and out source as "10".
		String[] texts = {"9876500000", "", odps, age, inHouse, "10"};
		for (int j = 0; j < texts.length; j++)
			kyc.allEds.get(j).setText(texts[j]);
		// allSp holds the three spinners in order (USG machine, contract, type), and each gets the
		// given position.
		int[] choices = {usg, contract, type};
		for (int l = 0; l < choices.length; l++)
			select(kyc.allSp.get(l), choices[l]);
	}

	@Test
	public void answersAreUploadedAndAHospitalGetsItsProduct() throws Exception {
		HomeFragmentActivity home = home(1); // the catalogue: its Ultrasound products are stored on opening
		android.widget.AdapterView<?> categories = home.findViewById(R.id.productListId);
		// Waits for the catalogue's three categories, then taps index 2 so its products get
		// stored.
		waitUntil(() -> categories.getCount() == 3);
		categories.performItemClick(null, 2, 2);
		open(nextStarted(home));
		// Polls until six products are stored under "304", after which the recommendation rules
		// have products to match.
		waitUntil(() -> db().getProductNID("304").size() == 6);
		((android.widget.TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(0);
		later();
		tapRow(home.findViewById(R.id.customerListView), 0);
		Activity details = open(nextStarted(home));
		click(details, R.id.ivKYC_layout);
		CustomerDemographicKYCUpdateActivity kyc = open(nextStarted(details));
		// The 9 fields are the 6 text fields plus the 3 spinners.
		assertEquals(9, kyc.noOfFields.size()); // from demo_kyc_fields/retrieve
		// Field index 2 (ODPs) is expected to be prefilled from the retrieved answers.
		assertEquals("40", kyc.allEds.get(2).getText().toString()); // from customer_kyc_data/retrieve
		answer(kyc, "40", 1, "5", 2, 1, "30"); // a machine out of contract, 30 scans in house
		click(kyc, R.id.update);
		waitUntil(() -> "Data has been uploaded successfully.".equals(ShadowToast.getTextOfLatestToast()));
		// serverKyc finds the record by cid and field id, so each check reads one answer as the
		// server stored it.
		assertEquals("604", serverKyc("501", "6").getString("tid"));
		assertEquals("B/W", serverKyc("501", "7").getString("textfield"));
		back(details);
		// Returning to the details screen shows the product matched from the answers.
		assertEquals("Logiq P9", text(details, R.id.foundPitchId));
	}

	/**
	 * A customer not yet uploaded is keyed by its guid: its own row still decides the rules (a
	 * nursing home), and the answers and match move to its cid once it is uploaded.
	 */
	@Test
	public void aNursingHomeNotYetUploadedGetsItsOwnRuleAndKeepsItsAnswersWhenUploaded() throws Exception {
		HomeFragmentActivity home = home(0);
		productsBrowsed();
		online(false);
		addCustomer(home, "Dr. Uma Bhat", 2, "Bhat Nursing Home"); // speciality OB
		back(home);
		tapRow(home.findViewById(R.id.customerListView), 2);
		Activity details = open(nextStarted(home));
		click(details, R.id.ivKYC_layout);
		CustomerDemographicKYCUpdateActivity kyc = open(nextStarted(details));
		answer(kyc, "10", 1, "2", 2, 1, "30");
		click(kyc, R.id.update);
		back(details);
		// The same answers produce a different product here because the customer's own row sets
		// the rules.
		assertEquals("Voluson P8", text(details, R.id.foundPitchId)); // a hospital would get Logiq P9

		reconnect(); // the customer goes up and its rows take its cid
		// Row 2 is the added customer, which now carries its cid after the upload.
		String cid = db().getCustomerDataList("", "").get(2).getCustomerId();
		assertEquals("Voluson P8", db().getCustomerProductMatchData(cid).get(1));
		reconnect(); // then its answers
		assertEquals("30", serverKyc(cid, "8").getString("textfield"));
	}

	/**
	 * Returns the first server record matching both cid and dkyc_id. The loop has no bound, so a
	 * missing record ends when getJSONObject throws a JSONException past the array's end.
	 */
	private static org.json.JSONObject serverKyc(String cid, String field) throws Exception {
		for (int i = 0; ; i++) {
			org.json.JSONObject a = standin.StandInServer.start(0).data.getJSONArray("customer_kyc").getJSONObject(i);
			if (a.getString("cid").equals(cid) && a.getString("dkyc_id").equals(field))
				return a;
		}
	}
}
