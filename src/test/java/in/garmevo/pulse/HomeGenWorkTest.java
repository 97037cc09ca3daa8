/*
 * For this flavour, home opens on the Content tab's PRODUCT page. It has four tabs with Customer
 * first and no Report tab. Its long drawer mostly routes back into home tabs and pager pages,
 * shown as "Tag/PAGE". The already_login key must stay absent after login.
 */
package in.garmevo.pulse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class HomeGenWorkTest extends HomeShell {

	@Test
	public void tabsAndDrawerRoutes() {
		HomeFragmentActivity home = home();
		assertEquals("Content/PRODUCT", place(home));
		assertEquals("Customer:CustomerListActivity Content:ContentsListActivity Update:UpdatesActivity"
				+ " Learning:TrainingCompleteListActivity", tabs(home));
		assertEquals("Home>- News>Update/NEWS Broadcast>Update/BROADCAST Learning>Learning/PENDING"
				+ " Product>Content/PRODUCT Search>Content/SEARCH Customer>Customer"
				+ " Pending Submissions>CustomerPendingSubmissionListActivity Document Manager>DownloadDocumentListActivity"
				+ " Outbox>OutboxListActivity Support>FeadbackFormActivity Logout>LoginActivity", routes(home.getIntent()));
		assertFalse(prefs().contains("already_login"));
	}
}
