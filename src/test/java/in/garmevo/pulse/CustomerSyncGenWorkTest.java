/*
 * Checks the customer data sync: the first home visit must fill the local customer, report, KYC,
 * question and field-config stores from StandInServer. The test then changes the server's data in
 * place and uses the toolbar's refresh item to see each change come back.
 */
package in.garmevo.pulse;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.Toolbar;
import in.garmevo.pulseapp.R;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import standin.StandInServer;

/** The customer data a genwork user gets on the first home visit, and again from the toolbar's refresh. */
public class CustomerSyncGenWorkTest extends CustomerSteps {

	@Test
	public void theFirstVisitStoresTheFiveDownloadsAndARefreshBringsTheirChanges() throws Exception {
		HomeFragmentActivity home = home(2); // the Update tab
		// Waits on the report list and on all nine field configs, not just on the customers, which
		// home() has already waited for.
		waitUntil(() -> db().getListOfReport("501").size() == 1 && db().getDemographicFieldConfigData(0).size() == 9);
		assertEquals(2, db().numberOfCustomer());
		assertEquals("40", db().getDemographicKYCDataToDisplayInUpadteScreen("501", 3, 1).get(0).getTextFieldValue());
		assertEquals("Is the center planning a colour doppler this year?", db().getCustomerProductQuestionByNid("801"));
		assertEquals(3, db().getDemographicFieldConfigData(7).size());

		// Meanwhile the office adds a customer, a machine type, and rewords a question.
		JSONObject data = StandInServer.start(0).data;
		// Copying customer 0 through toString gives an independent row; only cid, guid and name
		// differ, and the customer count goes from 2 to 3.
		data.getJSONArray("customers").put(new JSONObject(data.getJSONArray("customers").getJSONObject(0).toString())
				.put("cid", "504").put("guid", "9f1c2d3e-0504").put("customer_name", "Dr. Farah Khan"));
		JSONObject types = data.getJSONArray("kyc_fields").getJSONObject(6);
		// An option and its tid are added together so the two arrays stay the same length; config
		// 7 is then expected to grow from 3 to 4 entries.
		types.getJSONArray("options").put("High end 4D");
		types.getJSONArray("tids").put("608");
		data.getJSONArray("product_questions").getJSONObject(0).put("question", "Is a colour doppler planned?");

		((Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_settings, 0);
		waitUntil(() -> db().numberOfCustomer() == 3 && db().getDemographicFieldConfigData(7).size() == 4
				&& "Is a colour doppler planned?".equals(db().getCustomerProductQuestionByNid("801")));
	}
}
