/*
 * Shows the monthly sales report on the Report tab for one user and checks its rows and total
 * revenue. It then checks that, with a pitch marked as running in the preferences, pressing the
 * toolbar icon and the dialog's yes button clears the flag and hides the icon.
 */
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
		// 950 is the sum of the day's amounts named in the setup comment: 300 + 150 + 500.
		assertEquals("950", ((TextView) home.findViewById(R.id.totalRevenue)).getText().toString());
	}

	@Test
	public void aRunningPitchIsEndedFromTheReportsToolbarIcon() throws Exception {
		FragmentActivity home = home("asha");
		// The flag is written before the report is shown, so the fragment finds a running pitch
		// when it builds its toolbar.
		prefs().edit().putBoolean("isPitchAlreadyRunning", true).commit();
		MonthlySalesReport report = new MonthlySalesReport();
		page(home, "Report", report);
		android.view.View icon = report.getView().findViewById(R.id.toolbar_img);
		icon.performClick();
		org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.bYes).performClick();
		assertEquals(false, prefs().getBoolean("isPitchAlreadyRunning", true));
		assertEquals(android.view.View.GONE, icon.getVisibility());
	}
}
