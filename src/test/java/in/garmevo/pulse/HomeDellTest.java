/*
 * For this flavour, checks the home screen's tabs and drawer routes, and the daily follow-up
 * reminder. The reminder test reads the repeating alarm home scheduled. It inserts follow-up leads
 * straight into the app database, dated in seconds at GMT midnight of the local date. It then
 * fires the alarm's broadcast and reads the notification that gets posted.
 */
package in.garmevo.pulse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import in.garmevo.pulseapp.R;
import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

public class HomeDellTest extends HomeShell {

	@Test
	public void tabsAndDrawerRoutes() {
		HomeFragmentActivity home = home();
		// The Home panel's products tile is expected to open the Content tab on its PRODUCT page.
		shown(home).getView().findViewById(R.id.llproducts).performClick();
		assertEquals("Content/PRODUCT", place(open(nextStarted(home))));
		assertEquals("Home:HomePanelActivity Content:ContentsListActivity Update:UpdatesActivity"
				+ " Learning:TrainingCompleteListActivity Report:ReportsFragment", tabs(home));
		assertEquals("Home>- Document Manager>DownloadDocumentListActivity Outbox>OutboxListActivity"
				+ " Support>FeadbackFormActivity Logout>LoginActivity", routes(home.getIntent()));
		assertFalse(prefs().contains("already_login"));
	}

	@Test
	public void theHomeScreenSetsTheDailyFollowUpReminder() {
		home();
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarm.getTriggerAtMs());
		// The literal "0" prefixes force minute and second to be single-digit zeros. For example,
		// 9:00:00 renders as "9:00:00", while a minute of 5 would give "9:05" and fail. The
		// interval must be one day.
		assertEquals("9:00:00 " + AlarmManager.INTERVAL_DAY, at.get(Calendar.HOUR_OF_DAY) + ":0" + at.get(Calendar.MINUTE) + ":0" + at.get(Calendar.SECOND) + " " + alarm.getIntervalMs());
		// two follow-ups are due today (midnight GMT of the local date, in seconds), one tomorrow
		Calendar today = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		// After clear(), the unset time fields are zero, so the date alone yields midnight GMT.
		today.clear();
		Calendar local = Calendar.getInstance();
		today.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH));
		// Dividing by 1000 gives seconds, the unit the lead table's acc_date holds.
		long day = today.getTimeInMillis() / 1000;
		try (SQLiteDatabase db = db()) {
			// Two leads are dated today and one a day later (86400 seconds), so the count must be
			// 2, not 3.
			for (long date : new long[] {day, day, day + 86400}) {
				db.execSQL("INSERT INTO leadaccountListTable (name, status, acc_date, uploaded) VALUES ('Lead', 'Follow-up', ?, 1)", new Object[] {String.valueOf(date)});
			}
		}
		// Broadcasting the alarm's saved intent stands in for the alarm going off.
		context.sendBroadcast(shadowOf(alarm.operation).getSavedIntent());
		// Idling 300 ms lets the receiver post its notification before it is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		Notification reminder = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
		assertEquals("You have got 2 follow-ups for the day", shadowOf(reminder).getContentText().toString());
		// Tapping the reminder is expected to open HomeFragmentActivity.
		assertEquals(HomeFragmentActivity.class.getName(), shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
	}
}
