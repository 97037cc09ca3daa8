package in.garmevo.pulse;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;
import in.garmevo.pulseapp.R;
import org.junit.Test;

/** PulseOne: the Report tab's monthly report of the sales and customer orders the server brought. */
public class MonthlySalesPulseOneTest extends ReportSteps {

	@Test
	public void theMonthsSalesAreListedByDayWithTheirTotalRevenue() throws Exception {
		FragmentActivity home = home("asha"); // today: her sale of 300 + 150 and a customer's order of 500
		page(home, "Report", new MonthlySalesReport());
		ListView rows = home.findViewById(R.id.scrole);
		assertEquals(4, rows.getAdapter().getCount()); // the day, then one row an SKU
		assertEquals("950", ((TextView) home.findViewById(R.id.totalRevenue)).getText().toString());
	}
}
