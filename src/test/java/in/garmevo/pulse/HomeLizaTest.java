/*
 * Checks this flavour's five tabs, which match the default set. It also checks that its drawer has
 * only four rows, one of them routing nowhere, and that already_login stays absent after login.
 */
package in.garmevo.pulse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** Liza's drawer has no Support row. */
public class HomeLizaTest extends HomeShell {

	@Test
	public void tabsAndDrawerRoutes() {
		HomeFragmentActivity home = home();
		assertEquals("Home:HomePanelActivity Content:ContentsListActivity Update:UpdatesActivity"
				+ " Learning:TrainingCompleteListActivity Report:ReportsFragment", tabs(home));
		assertEquals("Home>- Document Manager>DownloadDocumentListActivity Outbox>OutboxListActivity Logout>LoginActivity",
				routes(home.getIntent()));
		assertFalse(prefs().contains("already_login"));
	}
}
