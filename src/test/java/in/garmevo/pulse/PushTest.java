/*
 * Checks push messages from their arrival to the notifications list. push() delivers each message
 * fully before the test goes on. Messages of the form type@nid@title become a system notification
 * and an entry in the list. A Comment message instead sends a refresh broadcast. The list screen
 * removes an entry by its close button or by a swipe, and both also delete the stored
 * notification.
 */
package in.garmevo.pulse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import in.garmevo.pulseapp.R;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PushTest extends HomeShell {

	/** A message from the push service, as it reaches the app: through its receiver to its service. */
	private void push(String message) {
		context.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(context.getPackageName())
				.putExtra("message", message));
		// Idling the main looper delivers the broadcast to the app's receiver, which starts the
		// intent service.
		shadowOf(Looper.getMainLooper()).idle();
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(GcmIntentService.class.getName(), service.getComponent().getClassName());
		// The started service is built from that intent and its handleIntent is run here, so the
		// message is handled before push returns.
		Robolectric.buildIntentService(GcmIntentService.class, service).create().handleIntent();
	}

	/**
	 * Builds each row fresh and joins type:text pairs with spaces; an empty list gives "".
	 */
	private String rows(ListView list) {
		String out = "";
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			out += " " + ((TextView) row.findViewById(R.id.typeNotification)).getText() + ":"
					+ ((TextView) row.findViewById(R.id.txtNotification)).getText();
		}
		return out.trim();
	}

	@Test
	public void messagesNotifyOpenTheAppAndAreListedUntilClosedOrSwipedAway() {
		home();
		push("broadcast@701@Monsoon offer");
		push("news@9@Budget phones launched");
		List<Notification> shown = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		assertEquals(1, shown.size()); // each replaces the one before
		assertEquals("Budget phones launched", shadowOf(shown.get(0)).getContentText().toString());
		// Tapping the notification opens the app at SplashScreenActivity.
		assertEquals(SplashScreenActivity.class.getName(),
				shadowOf(shown.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		push("Budget phones"); // not type@nid@title: nothing to show
		assertEquals(0, shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().size());

		// a comment refreshes the open discussion instead
		push("Comment@801@New reply");
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// The last broadcast sent carries the refresh action and the comment's nid, 801.
		Intent refresh = sent.get(sent.size() - 1);
		assertEquals("in.garmevo.pulsedemo.intent.action.PROCESS_RESPONSE 801", refresh.getAction() + " " + refresh.getStringExtra("nid"));

		View panel = shown(open(start())).getView();
		// The home panel counts the two listed messages; neither the malformed one nor the comment
		// is among them.
		assertEquals("2", ((TextView) panel.findViewById(R.id.noofnoti)).getText().toString());
		panel.findViewById(R.id.llnotifications).performClick();
		Activity list = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		ListView notifications = list.findViewById(R.id.listView);
		assertEquals("Broadcast:Monsoon offer News:Budget phones launched", rows(notifications));
		// The first row's close button removes the broadcast.
		notifications.getAdapter().getView(0, null, notifications).findViewById(R.id.card_view_delete).performClick();
		assertEquals("News:Budget phones launched", rows(notifications));
		View row = notifications.getAdapter().getView(0, null, notifications);
		// A leftward drag from x 300 to 190, 110 pixels, then a release at 200, swipes the row
		// away.
		row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 10, 0));
		row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 200, 10, 0));
		row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 190, 10, 0));
		row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 200, 10, 0));
		assertEquals("", rows(notifications));
		// The swipe also deleted the stored notification, not just the row.
		assertEquals(0, new in.garmevo.pulse.databasemanagement.FacesDatabaseHandler(context).getNotificationData().size());
	}

	@Test
	public void rebindingTheNotificationsShowsTheEmptyLayoutOnceTheLastIsClosed() {
		home();
		push("news@9@Budget phones launched");
		NotificationActivity list = open(new Intent(context, NotificationActivity.class));
		View empty = list.findViewById(R.id.linerLayout);
		assertEquals(View.GONE, empty.getVisibility());
		ListView notifications = list.findViewById(R.id.listView);
		notifications.getAdapter().getView(0, null, notifications).findViewById(R.id.card_view_delete).performClick();
		// After the last entry is closed, rebinding must show the empty layout.
		list.onSetEmpty(null);
		assertEquals(View.VISIBLE, empty.getVisibility());
	}
}
