package in.garmevo.pulse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.support.v4.app.FragmentActivity;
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
		List<TextView[]> rows = rows(form);
		rows.get(0)[0].setText("LN-T480");
		rows.get(0)[1].setText("3");
		rows.get(1)[0].setText("LN-IP320");
		rows.get(1)[1].setText("2");
		click(form, R.id.submitpobId);
		Activity confirm = open(nextStarted(form));
		assertEquals("5", ((TextView) confirm.findViewById(R.id.volCountId)).getText().toString());
		int before = uploaded("sales").length();
		click(confirm, R.id.submitpobId);
		Activity submit = open(nextStarted(confirm));
		JSONObject sale = uploaded("sales").getJSONObject(before);
		assertEquals("#" + sale.getString("chk_id"), ((TextView) submit.findViewById(R.id.transId)).getText().toString());
		assertEquals(3, sale.getJSONArray("values").getJSONObject(0).getInt("volume"));
	}
}
