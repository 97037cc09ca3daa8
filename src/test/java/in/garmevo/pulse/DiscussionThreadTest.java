/*
 * Walks a discussion thread from the topic list: paging in older comments, posting after the
 * session token has expired and a re-login, and refreshing when a push message names the topic.
 * Thirty comments are added to topic 607 on the server first; the finally block empties them
 * again. settle and waitUntil poll, because loading, posting and the push refresh all finish
 * later.
 */
package in.garmevo.pulse;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import in.garmevo.pulseapp.R;
import java.util.List;
import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DiscussionThreadTest extends ContentTest {

	@Test
	public void threadLoadsOlderCommentsPostsAfterReLoginAndRefreshesOnPush() throws Exception {
		JSONArray comments = stored("blogs", "nid", "607").getJSONArray("comments");
		// Each comment is [user id, text, time], and times rise with i, so "Tip 30" is the newest.
		for (int i = 1; i <= 30; i++)
			comments.put(new JSONArray().put("3").put("Tip " + i).put(String.valueOf(1717720000 + i)));
		try {
			HomeFragmentActivity home = home();
			AdapterView<?> topics = (AdapterView<?>) tab(home, 2).getView().findViewById(R.id.productListId);
			waitUntil(() -> count(topics) == 5);
			// An expired token makes the next post fail and open the re-login dialog.
			prefs().edit().putString("token", "expired").commit(); // the session times out meanwhile
			topics.performItemClick(null, 0, 0);
			BlogDetailsActivity thread = openDetails(nextStarted(home));
			ListView list = (ListView) thread.findViewById(R.id.blogCommentsListView);
			// the 25 newest of the 30 comments stored by the list's sync, the newest at the bottom
			assertEquals(25, comments(list));
			assertEquals("Tip 30", comment(list, 24).get(1));
			HeaderViewListAdapter rows = (HeaderViewListAdapter) list.getAdapter();
			// Row 0 of the wrapped adapter is the header, not a comment.
			rows.getView(0, null, list).performClick(); // "Load earlier comments"
			settle(() -> comments(list) == 30);
			assertEquals("Tip 1", comment(list, 0).get(1));

			click(thread, R.id.blogCommentsSend);
			// An empty comment is refused with a toast before any request is made.
			assertEquals("Please enter your comment.", ShadowToast.getTextOfLatestToast());
			type(thread, R.id.blogCommentsEditText, "Bags sell best by the door");
			click(thread, R.id.blogCommentsSend);
			// The re-login dialog is found by its password field rather than by being the latest
			// dialog.
			settle(() -> dialog(R.id.password) != null);
			Dialog relogin = dialog(R.id.password);
			((TextView) relogin.findViewById(R.id.password)).setText("asha123");
			relogin.findViewById(R.id.getLog).performClick();
			settle(() -> "Session has opened".equals(ShadowToast.getTextOfLatestToast()));
			// The comment is sent again once the session is back, and the count goes from 30 to
			// 31.
			type(thread, R.id.blogCommentsEditText, "Bags sell best by the door");
			click(thread, R.id.blogCommentsSend);
			settle(() -> "31 Comments".equals(text(thread, R.id.blog_comments)));
			assertEquals(31, comments.length());
			assertEquals("Asha Rao", comment(list, comments(list) - 1).get(0));

			comments.put(new JSONArray().put("3").put("Agreed").put(String.valueOf(System.currentTimeMillis() / 1000)));
			GcmIntentService push = Robolectric.buildService(GcmIntentService.class).create().get();
			// The message names topic 607, so the service refreshes that open thread and the count
			// goes from 31 to 32.
			push.onHandleIntent(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "Comment@607@Ravi replied"));
			settle(() -> "32 Comments".equals(text(thread, R.id.blog_comments)));
			assertEquals("Agreed", comment(list, comments(list) - 1).get(1));
		} finally {
			// Topic 607 starts with no comments, as the counts show, so emptying the list restores
			// it.
			while (comments.length() > 0)
				comments.remove(0);
		}
	}

	/** The shown dialog that holds view id. */
	private static Dialog dialog(int id) {
		// Returns the first showing dialog that holds the view, or null, so settle can poll until
		// it appears.
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d.isShowing() && d.findViewById(id) != null)
				return d;
		return null;
	}

	private static int comments(ListView list) {
		// The wrapped adapter's count leaves out the header row.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	/** Name, text and date of comment i (the own and the others' layouts are both in each row). */
	private static List<String> comment(ListView list, int i) {
		// Row i here is a comment index, not counting the header.
		return texts(((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(i, null, list));
	}
}
