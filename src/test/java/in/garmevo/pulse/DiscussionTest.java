/*
 * Checks the Discuss page of the Update tab: the first page of topics, the count of new comments,
 * search, load more, and removal of a topic the server marks deleted. Every list check is polled
 * with waitUntil, because the page fills from syncs and filters that finish later.
 */
package in.garmevo.pulse;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulseapp.R;
import org.junit.Test;

public class DiscussionTest extends ContentTest {

	@Test
	public void discussPageShowsTopicsNewCommentsSearchLoadMoreAndDeletions() throws Exception {
		HomeFragmentActivity home = home();
		View page = tab(home, 2).getView(); // Update tab, Discuss page
		AdapterView<?> list = (AdapterView<?>) page.findViewById(R.id.productListId);
		// The first page holds five topics; the search and the other checks all start from this
		// state.
		waitUntil(() -> count(list) == 5);
		assertEquals("Store audit checklist", row(list, 0).get(0));
		// the two oldest topics, not yet shown, hold ravi's three comments
		assertEquals("See 3 new comments from 2 topics", ((TextView) page.findViewById(R.id.topicsCount)).getText().toString());

		type(page, R.id.blogTextSearch, "audit");
		waitUntil(() -> count(list) == 1);
		assertEquals("Store audit checklist", row(list, 0).get(0));
		// Clearing the search must bring back all five rows, not just leave the one match.
		type(page, R.id.blogTextSearch, "");
		waitUntil(() -> count(list) == 5);

		page.findViewById(R.id.loadMore).performClick();
		// Load more adds the last two topics, giving 7 rows, after which the button hides itself.
		waitUntil(() -> count(list) == 7);
		assertEquals("Window display ideas", row(list, 6).get(0));
		assertEquals("2 Comments", row(list, 6).get(3));
		assertEquals(View.GONE, page.findViewById(R.id.loadMore).getVisibility());

		// The deleted flag goes on the server's copy of topic 606, and the finally block takes it
		// off again so later tests see the topic.
		stored("blogs", "nid", "606").put("deleted", true);
		try {
			// Leaving the tab and coming back is what syncs again and so picks up the deletion.
			tab(home, 0);
			View again = tab(home, 2).getView();
			AdapterView<?> list2 = (AdapterView<?>) again.findViewById(R.id.productListId);
			waitUntil(() -> !new FacesDatabaseHandler(context).retrieveAllBlogNids().contains("606"));
			// The row check is needed as well as the count, because the stale list also has five
			// rows.
			waitUntil(() -> count(list2) == 5 && !row(list2, 1).get(0).equals("New accessory range"));
			assertEquals("Weekend footfall", row(list2, 1).get(0));
		} finally {
			stored("blogs", "nid", "606").remove("deleted");
		}
	}

	/**
	 * Sets the field's text directly, with no key events.
	 */
	private static void type(View page, int id, String text) {
		((TextView) page.findViewById(id)).setText(text);
	}
}
