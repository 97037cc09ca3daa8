/*
 * Covers the home shell's default flavour. The first visit after login shows a download screen
 * with a percentage before revealing the tabs and filling the local tables and image files. Later
 * visits and the toolbar Refresh run smaller syncs. An expired session cookie prompts for the
 * password or for offline work. A newer store version prompts for an update. Tabs and drawer
 * routes are also checked. Results are read from SQLite through column() and from files under the
 * external "Sandisk" directory. Live server data is edited in place and restored in finally
 * blocks.
 */
package in.garmevo.pulse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;
import in.garmevo.pulse.webservices.WebserviceGarmevoUtil;
import in.garmevo.pulseapp.R;
import java.io.File;
import java.time.Duration;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.StandInServer;

public class HomeTest extends HomeShell {

	/** The first column of each row of the query, with spaces between. */
	private String column(String sql) {
		String out = "";
		try (SQLiteDatabase db = db(); Cursor c = db.rawQuery(sql, null)) {
			while (c.moveToNext()) {
				out += " " + c.getString(0);
			}
		}
		return out.trim();
	}

	/**
	 * Resolves a folder under the app's external "Sandisk" files directory.
	 */
	private File file(String dir) {
		return new File(context.getExternalFilesDir("Sandisk"), dir);
	}

	@Test
	public void firstVisitWaitsForTheDownloadsThenShowsTheTabs() {
		HomeFragmentActivity home = open(logIn("asha@example.com", "asha123"));
		View tabs = home.findViewById(android.R.id.tabhost), wait = home.findViewById(R.id.waitRLayout);
		// Until the first downloads finish, the tab host is hidden and the wait layout is shown.
		assertEquals(View.GONE, tabs.getVisibility());
		assertEquals(View.VISIBLE, wait.getVisibility());
		TextView percent = home.findViewById(R.id.progresstext);
		waitUntil(() -> percent.getText().toString().endsWith("%"));
		// Each poll advances the main looper by 100 ms so delayed posts that hide the wait layout
		// can run.
		waitUntil(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return wait.getVisibility() == View.GONE;
		});
		assertFalse(prefs().getBoolean("first_time_home_page", true));
		assertEquals(View.VISIBLE, tabs.getVisibility());
		assertEquals(View.GONE, wait.getVisibility());
		waitUntil(() -> !column("SELECT sandiskUserName FROM sandiskUserProfile").isEmpty());
		// Concatenates the profile's name, mobile, level and points for the row with uid 2.
		assertEquals("Asha Rao 9876543210 Silver 120",
				column("SELECT sandiskUserName || ' ' || sandiskUserMobile || ' ' || sandiskUserLevel || ' ' || sandiskUserPoints FROM sandiskUserProfile WHERE uid = 2"));
		// The user image is stored under the file name "2", the same uid as the profile row.
		assertTrue(new File(file("UserImages"), "2").exists());
		assertTrue(new File(file("homeimage"), "homeimage").exists());
		assertEquals("31 32", column("SELECT fed_id FROM pitch_feadback ORDER BY fed_id"));
		assertTrue(column("SELECT taxo_item_name FROM taxonomy_data_table").startsWith("India Karnataka Bengaluru Mysuru Maharashtra Mumbai Pune"));
		assertEquals("501 Start 502 End 601 Start 602 Leave", column("SELECT cid || ' ' || day FROM attendence ORDER BY cid"));
		assertFalse(prefs().getBoolean("country_list_data", true));
	}

	@Test
	public void laterVisitsAndTheRefreshRunTheirSmallerSets() throws Exception {
		home();
		// Raising this user's points on the live server data lets the later visit prove it
		// re-fetched the profile.
		JSONObject asha = StandInServer.start(0).data.getJSONArray("users").getJSONObject(0);
		asha.put("points", "135");
		try {
			HomeFragmentActivity home = open(start()); // the stored login goes straight home
			// A stored login skips the wait layout.
			assertEquals(View.GONE, home.findViewById(R.id.waitRLayout).getVisibility());
			waitUntil(() -> column("SELECT sandiskUserPoints FROM sandiskUserProfile").equals("135"));
		} finally {
			// Restores the value so later tests see the original points.
			asha.put("points", "120");
		}
		HomeFragmentActivity home = open(start());
		((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTabByTag("Update");
		shadowOf(Looper.getMainLooper()).idle();
		File image = new File(file("homeimage"), "homeimage");
		// Deleting the downloaded home image lets the test observe the Refresh downloading it
		// again.
		assertTrue(image.delete());
		// the splash of a stored login starts the upload, then the content download
		assertEquals(ConnectionSendDataToServer.class.getName(),
				shadowOf(home.getApplication()).getNextStartedService().getComponent().getClassName());
		// Drains the services the splashes started, so the next started service read is the
		// Refresh's own.
		while (shadowOf(home.getApplication()).getNextStartedService() != null) {
			// the rest the splashes started
		}
		Toolbar toolbar = shown(home).getView().findViewById(R.id.toolbar);
		// The action_settings menu item is the Refresh, which shows a wait dialog and starts the
		// upload service.
		toolbar.getMenu().performIdentifierAction(R.id.action_settings, 0);
		Dialog wait = ShadowDialog.getLatestDialog();
		assertTrue(wait.isShowing());
		assertEquals(ConnectionSendDataToServer.class.getName(),
				shadowOf(home.getApplication()).getNextStartedService().getComponent().getClassName());
		waitUntil(() -> !wait.isShowing());
		waitUntil(image::exists);
	}

	/** Opens home as the splash does for a stored login, with a session the stand-in no longer knows. */
	private AlertDialog expiredSession() {
		// The regex replaces everything after the first "=" with "expired", e.g. "sid=abc123"
		// becomes "sid=expired". commit writes synchronously, so the opened screen reads the
		// changed cookie.
		prefs().edit().putString("Cookie", prefs().getString("Cookie", "").replaceAll("=.*", "=expired")).commit();
		open(start());
		// Polls until an alert dialog exists and is showing, since the session check runs
		// asynchronously.
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void anExpiredSessionAsksForThePasswordOrWorksOffline() {
		logIn("asha@example.com", "asha123");
		AlertDialog dialog = expiredSession();
		// The dialog is expected to be prefilled with the stored username.
		assertEquals("asha@example.com", ((TextView) dialog.findViewById(R.id.username)).getText().toString());
		((TextView) dialog.findViewById(R.id.password)).setText("asha123");
		dialog.findViewById(R.id.getLog).performClick();
		// An effectively final copy is needed so the lambda can capture it.
		AlertDialog relogin = dialog;
		waitUntil(() -> !relogin.isShowing());
		assertEquals("Session has opened", ShadowToast.getTextOfLatestToast());
		// Validating the new cookie directly against the server with uid 2 confirms the re-login
		// produced a working session.
		WebserviceGarmevoUtil.callWebServicesToValidateSession(prefs().getString("Cookie", ""), "2",
				prefs().getString("token", ""), context.getString(R.string.GARMEVO_SERVER_URL));
		assertEquals("200", WebserviceGarmevoUtil.responseMessageCode);

		dialog = expiredSession();
		// Cancelling closes the dialog and switches the app to offline work.
		dialog.findViewById(R.id.getCan).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(prefs().getBoolean("work_offline", false));
	}

	@Test
	public void aNewerVersionOnTheStorePageAsksForTheUpdate() throws Exception {
		home();
		open(start());
		// Waits for the version check task, so a missing prompt means it truly found no newer
		// version.
		afterTasks();
		// String.valueOf keeps a null title from throwing.
		assertNotEquals("Update Available", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
		JSONObject store = StandInServer.start(0).data.getJSONObject("store");
		// A newer store version makes the next visit's check raise the prompt. The finally block
		// restores it for later tests.
		store.put("version", "1.1");
		try {
			open(start());
			afterTasks();
		} finally {
			store.put("version", "1.0");
		}
		assertEquals("Update Available", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void tabsAndDrawerRoutes() {
		HomeFragmentActivity home = home();
		assertEquals("Home:HomePanelActivity Content:ProductCategoryFragment Update:UpdatesActivity"
				+ " Learning:TrainingCompleteListActivity Report:ReportsFragment", tabs(home));
		assertEquals("Home>- Document Manager>DownloadDocumentListActivity Outbox>OutboxListActivity"
				+ " Support>FeadbackFormActivity Logout>LoginActivity", routes(home.getIntent()));
		assertFalse(prefs().contains("already_login"));
	}
}
