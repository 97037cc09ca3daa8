/*
 * Holds the steps the sales tests repeat against the app under Robolectric: logging in until the
 * SKU list has synced, reaching the Reports menu's REPORT page, and tapping its rows and popups.
 * It also reads and fills order rows, picks dates and reads what StandInServer stored. Each step
 * that posts UI work idles the main looper before returning, so the next step sees its result.
 * online and backgroundUpload switch connectivity and flush the pending queue, which lets a test
 * book reports offline and resend them later.
 */
package in.garmevo.pulse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TabHost;
import android.widget.TextView;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulseapp.R;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import org.json.JSONArray;
import org.robolectric.shadows.ShadowAlertDialog;
import standin.StandInServer;

/** Steps of the sales jobs shared by their tests: the home screen, the Reports menu, the order rows. */
abstract class SalesSteps extends AppTest {

	/** Logs in and opens the home screen once its first sync has brought the SKU list. */
	@Override
	protected HomeFragmentActivity home(String user, String password) {
		HomeFragmentActivity home = super.home(user, password);
		// Tests type SKU codes right after logging in, so this waits for the first sync to fill
		// the code table; an empty result for the "" filters means the sync has not arrived yet.
		waitUntil(() -> !new FacesDatabaseHandler(context).getAllCodeSku("", "").isEmpty());
		return home;
	}

	/**
	 * The Report tab's REPORT page. Robolectric's TabHost keeps the tab views out of the TabWidget,
	 * so HomeFragmentActivity's tab listener stops at its recolouring; the tab's fragment is put as
	 * setNavigate(4) does (the listener itself has no Report branch outside aarambh and pulseone).
	 */
	static ReportsActivity reports(FragmentActivity home) {
		((HomeFragmentActivity) home).pushFragments("Report", new ReportsFragment(), false, true);
		// Runs the fragment transaction, so realtabcontent holds the pages before they are
		// searched.
		shadowOf(Looper.getMainLooper()).idle();
		Fragment pages = home.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
		TabLayout tabs = (TabLayout) pages.getView().findViewById(R.id.tabanim_tabs);
		// The tab is selected by its label, so the page is found whatever position it has.
		for (int i = 0; i < tabs.getTabCount(); i++)
			if ("REPORT".equals(String.valueOf(tabs.getTabAt(i).getText())))
				tabs.getTabAt(i).select();
		// The selected page is attached as a child fragment only after the looper runs.
		shadowOf(Looper.getMainLooper()).idle();
		for (Fragment f : pages.getChildFragmentManager().getFragments())
			if (f instanceof ReportsActivity)
				return (ReportsActivity) f;
		throw new AssertionError("no REPORT page");
	}

	/** Taps a row of the Reports menu (child -1: the group itself); the popup it opens, if any. */
	static AlertDialog menu(ReportsActivity reports, int group, int child) {
		ExpandableListView list = (ExpandableListView) reports.getView().findViewById(R.id.lvExp);
		// ExpandableListView clicks take flat positions, so the group or child is packed first and
		// then mapped to its row in the list as currently expanded.
		long packed = child < 0 ? ExpandableListView.getPackedPositionForGroup(group)
				: ExpandableListView.getPackedPositionForChild(group, child);
		// A bare View is enough here; only the position decides which row is clicked.
		list.performItemClick(new View(list.getContext()), list.getFlatListPosition(packed), 0);
		shadowOf(Looper.getMainLooper()).idle();
		// This is the most recent dialog Robolectric recorded, and it is null if no dialog has
		// been shown.
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	static void tap(AlertDialog popup, int id) {
		popup.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The code and volume fields of the order rows of a sales screen, by row. */
	static List<TextView[]> rows(Activity a) {
		List<TextView[]> rows = new ArrayList<TextView[]>();
		ViewGroup list = (ViewGroup) a.findViewById(R.id.pobListId);
		for (int i = 0; i < list.getChildCount(); i++) {
			ViewGroup row = (ViewGroup) list.getChildAt(i);
			// The first column of a row is a group whose first view is the code field; the second
			// column is the volume field.
			rows.add(new TextView[] {(TextView) ((ViewGroup) row.getChildAt(0)).getChildAt(0), (TextView) row.getChildAt(1)});
		}
		return rows;
	}

	/** The date picked in a screen's date picker, days back from today. */
	static void pickDate(android.app.DatePickerDialog.OnDateSetListener picker, int daysAgo) {
		Calendar c = Calendar.getInstance();
		// Calendar.add rolls across months and years, so 6 days back from the 3rd lands in the
		// previous month.
		c.add(Calendar.DAY_OF_MONTH, -daysAgo);
		// Calendar months count from zero, as onDateSet expects, so they pass through unchanged;
		// no picker view is passed.
		picker.onDateSet(null, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
	}

	/** What the stand-in stored under key (sales, competition, ...). */
	static JSONArray uploaded(String key) {
		JSONArray a = StandInServer.start(0).data.optJSONArray(key);
		// A missing key reads as an empty array, so a count taken before the first upload is 0.
		return a == null ? new JSONArray() : a;
	}

	/**
	 * The connection saved by the first switch to offline; online(true) restores it, and before
	 * any offline switch it sets no network at all.
	 */
	private static android.net.NetworkInfo network;

	/** Takes the device off the network, or puts it back. */
	void online(boolean on) {
		org.robolectric.shadows.ShadowConnectivityManager c = shadowOf((android.net.ConnectivityManager) context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE));
		// Only the first offline switch records the network, so repeated offline calls keep the
		// real connection rather than null.
		if (!on && network == null)
			network = ((android.net.ConnectivityManager) context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		c.setActiveNetworkInfo(on ? network : null);
	}

	/** An own-brand sale of volume of code, from the Reports menu to the submit screen. */
	static Activity sell(FragmentActivity home, ReportsActivity reports, String code, String volume) {
		// Group 1, child 0 of the menu opens a popup whose bUpload button starts the sales form.
		tap(menu(reports, 1, 0), R.id.bUpload);
		Activity form = open(nextStarted(home));
		rows(form).get(0)[0].setText(code);
		rows(form).get(0)[1].setText(volume);
		click(form, R.id.submitpobId);
		Activity confirm = open(nextStarted(form));
		click(confirm, R.id.submitpobId);
		// Returns the screen opened after the final submit.
		return open(nextStarted(confirm));
	}

	/** Opens the Outbox from the drawer and the screen of its first pending sale or order, and taps Submit there. */
	static void resubmit(Activity home) {
		Activity outbox = open(HomeShell.drawer(home, "Outbox"));
		((ViewGroup) outbox.findViewById(R.id.salesListId)).getChildAt(0).performClick();
		Activity pending = open(nextStarted(outbox));
		click(pending, R.id.submitpobId);
		nextStarted(pending); // back to the Outbox once the upload is answered
	}

	/** Runs the background upload as the Outbox, the splash or the network receiver start it. */
	void backgroundUpload() {
		Intent i = new Intent(context, ConnectionSendDataToServer.class);
		// onHandleIntent is called directly on the test thread, so the upload has finished when
		// this method returns and the test can assert at once.
		org.robolectric.Robolectric.buildIntentService(ConnectionSendDataToServer.class, i).create().get().onHandleIntent(i);
	}
}
