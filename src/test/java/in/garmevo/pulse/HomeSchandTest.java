/*
 * For this flavour, checks the default five tabs and the drawer's routes. Both Home and Customer
 * open nothing here, and Support comes directly after Document Manager.
 */
package in.garmevo.pulse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** Schand's drawer has no Outbox row. */
public class HomeSchandTest extends HomeShell {

	@Test
	public void tabsAndDrawerRoutes() {
		HomeFragmentActivity home = home();
		assertEquals("Home:HomePanelActivity Content:ContentsListActivity Update:UpdatesActivity"
				+ " Learning:TrainingCompleteListActivity Report:ReportsFragment", tabs(home));
		assertEquals("Home>- News>Update/NEWS Broadcast>Update/BROADCAST Learning>Learning/PENDING"
				+ " Product>Content/PRODUCT Search>Content/SEARCH Customer>- Document Manager>DownloadDocumentListActivity"
				+ " Support>FeadbackFormActivity Logout>LoginActivity", routes(home.getIntent()));
		assertFalse(prefs().contains("already_login"));
	}
}
