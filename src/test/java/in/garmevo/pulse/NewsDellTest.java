/*
 * Checks the NEWS page of the Update tab: its titles, downloaded images and detail view, and the
 * removal of news the server marks deleted. Tests change the server's news items through stored()
 * and undo each change in a finally block, since later tests read the same data. newsPage moves
 * the pager and waits for the list view; count reads the items inside the HListView's first child.
 */
package in.garmevo.pulse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulseapp.R;
import it.sephiroth.android.library.widget.HListView;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import org.junit.Test;

public class NewsDellTest extends ContentTest {

	@Test
	public void newsPageShowsTitlesImagesAndBodiesAndDropsDeletedNews() throws Exception {
		HomeFragmentActivity home = home();
		HListView news = newsPage(home);
		waitUntil(() -> count(news) == 2);
		assertEquals(Arrays.asList("New stores in Pune", "Sales up ten percent"), texts(news));
		// News 502's image is saved under NewsImages in the external Sandisk directory.
		assertTrue(new File(context.getExternalFilesDir("Sandisk"), "NewsImages/502").exists());
		View page = (View) news.getParent().getParent();
		((ViewGroup) news.getChildAt(0)).getChildAt(1).performClick();
		assertEquals("Sales up ten percent", ((TextView) page.findViewById(R.id.newsTitleId)).getText().toString());
		assertEquals("<p>June beat May in every zone.</p>",
				shadowOf((WebView) page.findViewById(R.id.newsDeatailsId)).getLastLoadDataWithBaseURL().data);

		// Marks 502 deleted on the server; switching to tab 0 and back makes the page reload and
		// drop it.
		stored("news", "nid", "502").put("deleted", true);
		try {
			tab(home, 0);
			HListView again = newsPage(home);
			waitUntil(() -> count(again) == 1);
			assertEquals(Arrays.asList("Sales up ten percent"), texts(again));
		} finally {
			stored("news", "nid", "502").remove("deleted");
		}
	}

	@Test
	public void aNewsWithoutTitleLeavesTheOthersTheirOwn() throws Exception {
		// One item's empty title must show as empty for that item only, and the titles of the
		// others must not shift.
		stored("news", "nid", "502").put("title", "");
		try {
			HListView news = newsPage(home());
			waitUntil(() -> count(news) == 2);
			assertEquals(Arrays.asList("", "Sales up ten percent"), texts(news));
		} finally {
			stored("news", "nid", "502").put("title", "New stores in Pune");
		}
	}

	@Test
	public void aRefreshWithOnlyDeletedNewsAndNoImagesEmptiesThePage() throws Exception {
		HomeFragmentActivity home = home();
		// imgBitmapUrls is a static field, reached by reflection and set to null.
		Field bitmaps = NewsActivity.class.getDeclaredField("imgBitmapUrls");
		bitmaps.setAccessible(true);
		bitmaps.set(null, null); // as in a new process: no images fetched yet
		stored("news", "nid", "501").put("deleted", true);
		stored("news", "nid", "502").put("deleted", true);
		try {
			HListView news = newsPage(home);
			// With every item deleted, the stored news table empties, and the list must show no
			// items even with no image list.
			waitUntil(() -> new FacesDatabaseHandler(context).getNewsDetailsData().isEmpty());
			assertEquals(0, count(news));
		} finally {
			stored("news", "nid", "501").remove("deleted");
			stored("news", "nid", "502").remove("deleted");
		}
	}

	/** The Update tab's NEWS page, its third. */
	private HListView newsPage(HomeFragmentActivity home) {
		ViewPager pager = (ViewPager) tab(home, 2).getView().findViewById(R.id.viewPager);
		pager.setCurrentItem(2);
		waitUntil(() -> pager.findViewById(R.id.newsHomeListView) != null);
		return (HListView) pager.findViewById(R.id.newsHomeListView);
	}

	/**
	 * Items sit inside the HListView's first child, so its child count is the number of items
	 * shown.
	 */
	private static int count(HListView news) {
		return ((ViewGroup) news.getChildAt(0)).getChildCount();
	}
}
