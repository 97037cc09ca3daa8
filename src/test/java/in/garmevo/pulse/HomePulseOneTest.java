/*
 * For this flavour, Customer is the first tab and Report shows MonthlySalesReport. The drawer's
 * Reports row prints as "Report" without a page because place() omits the page when the shown
 * fragment has no pager. Support and Logout appear as separate rows.
 */
package in.garmevo.pulse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class HomePulseOneTest extends HomeShell {

	@Test
	public void tabsAndDrawerRoutesWithSupportAndLogoutApart() {
		HomeFragmentActivity home = home();
		assertEquals("Customer:CustomerListActivity Content:ContentsListActivity Update:UpdatesActivity"
				+ " Learning:TrainingCompleteListActivity Report:MonthlySalesReport", tabs(home));
		assertEquals("Home>- Customer>Customer News>Update/NEWS Broadcast>Update/BROADCAST Learning>Learning/PENDING"
				+ " Product>Content/PRODUCT Search>Content/SEARCH Reports>Report"
				+ " Pending Submissions>CustomerPendingSubmissionListActivity Document Manager>DownloadDocumentListActivity"
				+ " Outbox>OutboxListActivity Support>FeadbackFormActivity Logout>LoginActivity", routes(home.getIntent()));
		assertFalse(prefs().contains("already_login"));
	}
}
