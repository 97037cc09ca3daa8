/*
 * Base class for the home-shell tests. It logs in, opens the app's SQLite database, waits out
 * queued AsyncTasks, and renders the tab host and navigation drawer as strings the tests compare.
 * tabs() taps each tab and names the fragment in realtabcontent. place() adds the pager page when
 * there is one. routes() opens a fresh screen for each drawer row, taps that row, and records what
 * it started, opening home destinations to read their tab and page.
 */
package in.garmevo.pulse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TabHost;
import in.garmevo.pulse.POJO.DrawerItem;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulseapp.R;
import java.time.Duration;

/** What the home shell's tests of every flavour share: the home screen after login, its tabs and drawer. */
public abstract class HomeShell extends AppTest {

	/** Logs in and returns the home screen the login opens, once its first-visit wait is over. */
	protected HomeFragmentActivity home() {
		// Uses the test user's fixed credentials.
		return home("asha@example.com", "asha123");
	}

	/** The app's database (created on first use as the app creates it). */
	protected SQLiteDatabase db() {
		// Constructing the handler first ensures the database file exists with the app's schema.
		// Flags 0 open it read-write. Callers close it, as the tests do with try-with-resources.
		new FacesDatabaseHandler(context);
		return SQLiteDatabase.openDatabase(context.getDatabasePath("garmevoFacesDatabase").getPath(), null, 0);
	}

	/** Waits until the AsyncTasks started so far are done: they run one at a time, in order. */
	protected static void afterTasks() {
		// An array element lets the anonymous task set a flag the lambda can read.
		boolean[] done = {false};
		// AsyncTask.execute runs tasks one at a time in order, so this empty task's onPostExecute
		// runs only after every task queued before it has finished.
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... none) {
				return null;
			}

			@Override
			protected void onPostExecute(Void none) {
				done[0] = true;
			}
		}.execute();
		waitUntil(() -> done[0]);
	}

	/** Taps each tab: "Tag:RootScreen" of each, with spaces between. */
	protected static String tabs(HomeFragmentActivity home) {
		TabHost tabs = home.findViewById(android.R.id.tabhost);
		String out = "";
		for (int i = 0; i < tabs.getTabWidget().getTabCount(); i++) {
			// Clicking then idling lets the fragment transaction commit, so shown() returns the
			// new tab's fragment.
			tabs.getTabWidget().getChildTabViewAt(i).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			out += " " + tabs.getCurrentTabTag() + ":" + shown(home).getClass().getSimpleName();
		}
		// Each entry is prefixed with a space, and trim removes the leading one.
		return out.trim();
	}

	/** The home tab's tag and the page of its pager shown, "Tag/PAGE" ("Tag" without a pager). */
	protected static String place(HomeFragmentActivity home) {
		// Returns null when the shown fragment has no pager, which selects the bare tag form.
		ViewPager pager = shown(home).getView().findViewById(R.id.viewPager);
		String tab = ((TabHost) home.findViewById(android.R.id.tabhost)).getCurrentTabTag();
		return pager == null ? tab : tab + "/" + pager.getAdapter().getPageTitle(pager.getCurrentItem());
	}

	protected static Fragment shown(HomeFragmentActivity home) {
		return home.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
	}

	/** Taps the drawer row of screen named item; the screen it starts, if any. */
	protected static Intent drawer(Activity screen, String item) {
		ListView drawer = screen.findViewById(R.id.left_drawer);
		// The loop has no bound and stops only when a row's name matches item.
		for (int row = 0;; row++) {
			if (((DrawerItem) drawer.getItemAtPosition(row)).getItemName().equals(item)) {
				return tap(screen, row);
			}
		}
	}

	private static Intent tap(Activity screen, int row) {
		((ListView) screen.findViewById(R.id.left_drawer)).performItemClick(null, row, row);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the drawer opens it after 100 ms
		// Returns null when the tap started nothing.
		return shadowOf(screen).getNextStartedActivity();
	}

	/**
	 * Taps each drawer row of a new screen opened by from: "Row>Screen" for each, with a home
	 * destination as "Row>Tag/PAGE" and "Row>-" where nothing opens.
	 */
	protected static String routes(Intent from) {
		String out = "";
		for (int row = 0;; row++) {
			// A fresh screen is opened for each row because the previous tap may have navigated
			// away or finished the screen.
			Activity screen = open(from);
			// Draining the queue means the next started activity read after the tap belongs to
			// this row.
			while (shadowOf(screen).getNextStartedActivity() != null) {
				// what the screens opened for the row before started in their turn
			}
			ListView drawer = screen.findViewById(R.id.left_drawer);
			// Ends once every row has been tapped.
			if (row == drawer.getCount()) {
				return out.trim();
			}
			Intent next = tap(screen, row);
			// A home destination is opened and rendered by place(). Any other screen is reduced to
			// its class name by stripping everything up to the last dot, e.g. ".ui.LoginActivity"
			// becomes "LoginActivity".
			out += " " + ((DrawerItem) drawer.getItemAtPosition(row)).getItemName() + ">" + (next == null ? "-"
					: next.getComponent().getClassName().equals(HomeFragmentActivity.class.getName())
							? place(open(next)) : next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
		}
	}
}
