/*
 * Shares the steps of the customer tests. Before each test it puts back StandInServer's customer
 * data from the JSON file and sets Robolectric's spinner and touch-mode behaviour. The helpers
 * then sign in, switch tabs, fill the add form, fake connectivity, run the background upload, and
 * read views and server rows. Most UI helpers end with later(), which lets the main looper's
 * posted and delayed work run, so a caller can assert straight after a click.
 */
package in.garmevo.pulse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulseapp.R;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Iterator;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import standin.StandInServer;

/** What the customer jobs' tests share: the Customer tab, the device going offline, the background upload. */
public abstract class CustomerSteps extends AppTest {

	/** This area's data of the stand-in as the data file has it, whatever earlier tests uploaded. */
	@Before
	public void freshCustomerData() throws Exception {
		// Spinners tell their listener of a new selection at the next layout, as on a device,
		// not at once.
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
		// A finger uses the screens: they are in touch mode, where lists keep no selection.
		org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
		// The path is relative to the working directory that the test run starts in; the file is
		// decoded as UTF-8.
		JSONObject fresh = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/data-customer.json")), "UTF-8"));
		// Each top-level key replaces the server's value for that key, so keys the file lacks keep
		// whatever earlier tests left there.
		for (Iterator<String> k = fresh.keys(); k.hasNext();) {
			String key = k.next();
			StandInServer.start(0).data.put(key, fresh.get(key));
		}
	}

	@After
	public void deviceSpinners() {
		// Clearing the property keeps it from reaching test classes that don't extend this one.
		System.clearProperty("robolectric.useRealSpinnerSelection");
	}

	/**
	 * Builds a new handler on the test context at each call; no handle is kept between calls.
	 */
	protected FacesDatabaseHandler db() {
		return new FacesDatabaseHandler(context);
	}

	/** Home after logging in, once the first visit's wait screen has given way to the tabs. */
	protected HomeFragmentActivity signIn() {
		// Signs in with the fixed test account that the server data knows.
		return home("asha@example.com", "asha123");
	}

	/** Home after logging in and the first sync, on the tab at index. */
	protected HomeFragmentActivity home(int tab) {
		HomeFragmentActivity home = signIn();
		// Switching tabs before the first customers are stored would show an empty list to the
		// caller.
		waitUntil(() -> db().numberOfCustomer() > 0);
		((TabHost) home.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(tab).performClick();
		// Lets the tab's fragment attach and lay out before the caller looks for its views.
		later();
		return home;
	}

	/**
	 * The products that browsing the catalogue stores (with their pictures); the KYC rules name
	 * the first three.
	 */
	protected void productsBrowsed() throws Exception {
		// The ids follow the order of the array: i = 0 gives "801", i = 2 gives "803".
		String[] names = {"Logiq F6", "Logiq P9", "Voluson P8"};
		java.io.File images = new java.io.File(context.getExternalFilesDir("Sandisk"), "images");
		// The folder must exist before Files.write, which otherwise fails on the missing parent.
		images.mkdirs();
		for (int i = 0; i < names.length; i++) {
			db().insertProductDetailsData(String.valueOf(801 + i), "71", names[i], "Ultrasound", 4,
					"{\"title\":\"" + names[i] + "\"}", "1");
			// Each product's picture file is named by its id and holds the same fixed image bytes.
			Files.write(new java.io.File(images, String.valueOf(801 + i)).toPath(), java.util.Base64.getDecoder().decode(
					"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
		}
	}

	/** Fills the add-customer form: name, type, its speciality, center, district and pincode. */
	protected static Activity fill(Activity add, String name, int type, String center) {
		type(add, R.id.doctorName, name);
		select(add.findViewById(R.id.centerType), type);
		select(add.findViewById(R.id.speciality), 1);
		type(add, R.id.centerName, center);
		click(add, R.id.district);
		// The district is picked from a dialog list rather than typed, so its first row sets the
		// value.
		ListView districts = ShadowDialog.getLatestDialog().findViewById(R.id.district_picker);
		tapRow(districts, 0);
		type(add, R.id.pinCode, "560041");
		return add;
	}

	/** Adds a customer from the list's add icon; the add screen. */
	protected static Activity addCustomer(HomeFragmentActivity home, String name, int type, String center) {
		click(home, R.id.addMoreCustomer);
		// Gives the add screen time to be started before its intent is taken.
		later();
		Activity add = fill(open(nextStarted(home)), name, type, center);
		click(add, R.id.addSubmit);
		return add;
	}

	/** The user turns on location: pitches and meetings need both GPS and network location. */
	protected void locationOn() {
		org.robolectric.shadows.ShadowLocationManager location = shadowOf(context.getSystemService(android.location.LocationManager.class));
		location.setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
		location.setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, true);
	}

	/** The screen that the drawer's item at position opens. */
	protected static Intent drawer(NavigationDrawerBaseActivity from, int position) {
		// The drawer's click only starts the screen; the intent returned still has to be opened by
		// the caller.
		tapRow(from.mDrawerList, position);
		return nextStarted(from);
	}

	/** Lets the main thread's delayed work (animations' 100 ms waits) run. */
	protected static void later() {
		// One second of fake time covers the 100 ms delays with room to spare.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	protected void online(boolean on) {
		ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
		// Offline means there is no active network info at all; online is a connected Wi-Fi
		// network.
		shadowOf(cm).setActiveNetworkInfo(on ? org.robolectric.shadows.ShadowNetworkInfo.newInstance(
				android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true) : null);
	}

	/** The connection comes back: WifiReceiver starts the background upload, which runs here. */
	protected void reconnect() {
		// The order matters: the network must read as connected before the broadcast, and idle()
		// delivers the broadcast so the receiver can start the service.
		online(true);
		context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		Intent upload = shadowOf((android.app.Application) context).getNextStartedService();
		// Robolectric records a started service without running it, so the recorded intent is
		// handed to onHandleIntent directly and the upload has finished by the time this returns.
		Robolectric.buildIntentService(ConnectionSendDataToServer.class, upload).create().get().onHandleIntent(upload);
	}

	/** The row of the stand-in's list whose key has value, or null. */
	protected static JSONObject serverRow(String list, String key, String value) throws Exception {
		// A linear scan in which the first row whose key matches wins; a later duplicate is never
		// returned.
		JSONArray rows = StandInServer.start(0).data.getJSONArray(list);
		for (int i = 0; i < rows.length(); i++)
			if (rows.getJSONObject(i).optString(key).equals(value))
				return rows.getJSONObject(i);
		return null;
	}

	/** The user comes back to activity from the screen it opened. */
	protected static void back(Activity activity) {
		android.app.Instrumentation host = org.robolectric.shadows.ShadowInstrumentation.getInstrumentation();
		// A pause and then a resume, with no stop, is enough to run the activity's onResume
		// refresh.
		host.callActivityOnPause(activity);
		host.callActivityOnResume(activity);
		later();
	}

	/** Every text the view shows, rows of lists included, separated by "|". */
	protected static String shown(android.view.View view) {
		// TextView is tested first, so buttons and edit fields count as text; the ListView branch
		// has to come before the ViewGroup branch because a ListView is a ViewGroup.
		if (view instanceof TextView)
			return ((TextView) view).getText() + "|";
		String all = "";
		if (view instanceof ListView)
			for (int i = 0; i < ((ListView) view).getCount(); i++)
				all += shown(((ListView) view).getAdapter().getView(i, null, (ListView) view));
		else if (view instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++)
				all += shown(((android.view.ViewGroup) view).getChildAt(i));
		// For example, a layout holding two text views showing "A" and "B" gives "A|B|".
		return all;
	}

	protected static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	protected static String text(android.view.View in, int id) {
		return ((TextView) in.findViewById(id)).getText().toString();
	}

	protected static void tapRow(ListView list, int position) {
		// Builds a fresh row view with no recycled view, and passes the adapter's item id so
		// listeners get the same id a real tap would give.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
		later();
	}

	protected static void select(AdapterView<?> spinner, int position) {
		spinner.setSelection(position);
		// With real spinner selection the listener fires only at the next layout, and later() lets
		// that happen.
		later();
	}
}
