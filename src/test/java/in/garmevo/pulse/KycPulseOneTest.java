/*
 * Drives the KYC form of the first customer in the home list and checks what it uploads. The test
 * fills the form's text fields and finds the third field still holding its downloaded value, which
 * the first update refuses as a contact number. It then corrects that field, picks the second
 * entry in each of the first three spinners, updates again and reads two uploaded rows back from
 * the server.
 */
package in.garmevo.pulse;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import in.garmevo.pulseapp.R;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Pulseone sub-dealer KYC: the downloaded form, its checks and its upload. */
public class KycPulseOneTest extends CustomerSteps {

	@Test
	public void aSubDealersAnswersAreCheckedAndUploaded() throws Exception {
		HomeFragmentActivity home = home(0);
		tapRow(home.findViewById(R.id.customerListView), 0);
		Activity details = open(nextStarted(home));
		click(details, R.id.layout_kyc);
		SubdealerDemographicKYCUpdateActivity kyc = open(nextStarted(details));
		kyc.allEds.get(0).setText("9845011111");
		kyc.allEds.get(1).setText("meera@example.com");
		assertEquals("40", kyc.allEds.get(2).getText().toString()); // downloaded before
		// The third field still holds its two-digit downloaded value, so this update stops at the
		// ten-digit contact check before anything is sent.
		click(kyc, R.id.update);
		assertEquals("Contact number should be only 10 digit", ShadowToast.getTextOfLatestToast());
		kyc.allEds.get(2).setText("9845022222");
		for (int l = 0; l < 3; l++)
			select(kyc.allSp.get(l), 1);
		click(kyc, R.id.update);
		waitUntil(() -> "Data has been uploaded successfully.".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("9845022222", serverRow("customer_kyc", "dkyc_id", "3").getString("textfield"));
		assertEquals("601", serverRow("customer_kyc", "dkyc_id", "4").getString("tid"));
	}
}
