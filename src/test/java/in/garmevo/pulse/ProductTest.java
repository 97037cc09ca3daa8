/*
 * Shared helpers for the product tests. contentTab logs in and waits for the first sync before
 * opening the Content tab, items and tapItem read and click lists by their shown text, and
 * detailsIntent walks category, sub-categories and product to the details screen's intent. Syncs
 * run in the background, so the helpers wait on preference flags or list contents.
 */
package in.garmevo.pulse;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulseapp.R;

/** What the product tests share: the Content tab after the first sync, and reading and tapping lists. */
public abstract class ProductTest extends AppTest {

	/**
	 * Builds a new handler on every call.
	 */
	protected FacesDatabaseHandler db() {
		return new FacesDatabaseHandler(context);
	}

	/** Logs in, lets the first home visit sync, and opens the Content tab as the drawer does. */
	protected Activity contentTab(String user, String password, int upTabPos) {
		Intent home = logIn(user, password);
		open(home);
		waitUntil(() -> !prefs().getBoolean("first_time_pro_category", true));
		// tabPosition 1 selects the Content tab, and upTabPos picks its page.
		return open(new Intent(home).putExtra("tabPosition", 1).putExtra("upTabPos", upTabPos));
	}

	protected static void tapItem(Activity a, int listId, String text) {
		AdapterView<?> list = (AdapterView<?>) a.findViewById(listId);
		for (int i = 0; i < list.getCount(); i++)
			if (text.equals(list.getItemAtPosition(i))) {
				// Matching uses equals on the item object, so items must be strings exactly as
				// shown. The first match wins, no view is passed, and no match throws.
				list.performItemClick(null, i, i);
				return;
			}
		throw new AssertionError(text + " not listed");
	}

	protected static String items(Activity a, int listId) {
		AdapterView<?> list = (AdapterView<?>) a.findViewById(listId);
		String s = "";
		// A missing list yields an empty string instead of failing.
		for (int i = 0; list != null && i < list.getCount(); i++)
			s += (i > 0 ? ", " : "") + list.getItemAtPosition(i);
		return s;
	}

	/** The details of a product, opened from its category (and sub-category) in the Content tab. */
	protected Activity details(String... path) {
		return open(detailsIntent(path));
	}

	protected Intent detailsIntent(String... path) {
		Activity content = contentTab("asha", "asha123", 0);
		// Also waits for detailing documents to sync, so the details screen has its assets.
		waitUntil(() -> !prefs().getBoolean("isFirstTimeDetailingDocument", true));
		tapItem(content, R.id.productListId, path[0]);
		Activity category = open(nextStarted(content));
		// Middle path entries are sub-categories, tapped in turn inside the same category
		// activity. For a two-part path such as Phones, Nova X1 this loop does nothing.
		for (int i = 1; i < path.length - 1; i++) {
			String sub = path[i];
			waitUntil(() -> items(category, R.id.procutListId).contains(sub));
			tapItem(category, R.id.procutListId, sub);
		}
		String product = path[path.length - 1];
		waitUntil(() -> items(category, R.id.procutListId).contains(product));
		tapItem(category, R.id.procutListId, product);
		return nextStarted(category);
	}

}
