package in.garmevo.pulse;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import org.junit.Test;

/** IFB has no drawer of its own: it shows the default list. */
public class HomeIfbTest extends HomeShell {

	@Test
	public void tabsAndDrawerRoutes() {
		HomeFragmentActivity home = home();
		assertEquals("Home:HomePanelActivity Content:ContentsListActivity Update:UpdatesActivity"
				+ " Learning:TrainingCompleteListActivity Report:ReportsFragment", tabs(home));
		// from the Outbox its own row is the one left alone
		assertEquals("Home>Home News>Update/NEWS Broadcast>Update/BROADCAST Learning>Learning/PENDING"
				+ " Product>Content/PRODUCT Search>Content/SEARCH Reports>Report/CUSTOMER"
				+ " Document Manager>DownloadDocumentListActivity Outbox>- Support>FeadbackFormActivity"
				+ " Logout>LoginActivity", routes(new Intent(context, OutboxListActivity.class)));
	}
}
