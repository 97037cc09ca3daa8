/*
 * Runs when its broadcast arrives and counts the follow-ups stored for today; if there are any, it
 * posts a notification with that count that opens HomeFragmentActivity. It then stores today's
 * 9:00 local time, in milliseconds, under alarm_timestamp in the garmevo_login_check preferences,
 * whether or not a notification was posted. The day key for the database query comes from
 * getUnixTimeFromDate, which turns the local calendar date into seconds at midnight GMT of that
 * date.
 */
package in.garmevo.pulse;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;

import in.garmevo.pulse.POJO.LeadAccountBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulseapp.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class TimeAlarm extends BroadcastReceiver {
	SharedPreferences sharedPreferences;
	NotificationManager nm;
	Handler handler = new Handler();

	@Override
	public void onReceive(final Context context, Intent intent) {

		sharedPreferences = context.getSharedPreferences(
				"garmevo_login_check", 0);
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());
		// Keeps today's date but sets the time to 9:00:00.000 local; for example, a broadcast at
		// 14:37 still stores today's 9:00 in epoch milliseconds.
		cal.set(Calendar.HOUR_OF_DAY, 9);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);

		String newAlarmTimeStamp = String.valueOf(cal.getTimeInMillis());

		List<LeadAccountBean> listItems = getOfflineDashBoard(context);
		System.out.println("noti size>>>" + listItems.size());
		if (listItems.size() > 0) {
			final String message = "You have got " + listItems.size()
					+ " follow-ups " + "for the day";
			// The notification is posted 300 ms later through the Handler; with id 0, each new
			// notification replaces the previous one.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// Notify the user of today's follow-up count
					sendNotification(0, message, context);
				}
			}, 300);
		}
		sharedPreferences
				.edit()
				.putString("alarm_timestamp", newAlarmTimeStamp)
				.commit();
	}

	private void sendNotification(int id, String msg, Context context) {
		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// Tapping the notification opens HomeFragmentActivity, and setAutoCancel then removes the
		// notification.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				new Intent(context, HomeFragmentActivity.class), 0x08000000);
		Uri soundUri = RingtoneManager
				.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				context)
				.setSmallIcon(R.drawable.appicon)
				.setContentTitle(
						context.getResources().getString(R.string.app_name))
				.setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
				.setContentText(msg).setAutoCancel(true).setSound(soundUri);
		mBuilder.setContentIntent(contentIntent);
		mNotificationManager.notify(id, mBuilder.build());
	}

	private List<LeadAccountBean> getOfflineDashBoard(Context context) {
		String dateVal;
		List<LeadAccountBean> listFollowBeans = new ArrayList<LeadAccountBean>();
		try {
			Calendar calendar = Calendar.getInstance();
			Calendar cal = Calendar.getInstance();
			int curyear = calendar.get(Calendar.YEAR);
			int curmonth = calendar.get((Calendar.MONTH)) + 1;
			int curday = calendar.get(Calendar.DAY_OF_MONTH);
			System.out.println("date>>" + curyear + ">>" + curmonth + ">>"
					+ curday);
			String cDate = "", currentTime = "";
			// Builds "d-M-yyyy" without zero padding; for example, day 7 of month 3 gives "7-3-"
			// followed by the year, and getUnixTimeFromDate adds the padding.
			cDate = String.valueOf(curday) + "-" + String.valueOf(curmonth)
					+ "-" + String.valueOf(curyear);
			long curstartTime = getUnixTimeFromDate(cDate);
			currentTime = String.valueOf(curstartTime);
			cal.setTimeInMillis(curstartTime * 1000);
			Date d = cal.getTime();
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
			dateVal = sdf.format(d);
			System.out.println("Datee currnt 1stt" + dateVal);
			String custType = "";
			FacesDatabaseHandler gpsdb = new FacesDatabaseHandler(context);
			// Queries with the type "Follow-up", the day's start as a string of seconds and an
			// empty customer type. On any exception the empty list is returned, so no notification
			// is posted.
			listFollowBeans = gpsdb.getLeadAccountCountData("Follow-up",
					currentTime, custType);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return listFollowBeans;
	}

	private static long getUnixTimeFromDate(String time) {
		long result = 0;
		try {

			String arr[] = time.split("-");
			String date = "";
			String mon = "";
			String year = "";
			// A value below 10 gets a leading zero because its integer division by 10 is 0; for
			// example, "7" becomes "07", while "12" stays as it is because 12 / 10 is 1.
			if (Integer.parseInt(arr[0]) / 10 == 0)
				date = "0" + arr[0];
			else
				date = arr[0];
			if (Integer.parseInt(arr[1]) / 10 == 0)
				mon = "0" + arr[1];
			else
				mon = arr[1];
			year = arr[2];

			DateFormat dfm = new SimpleDateFormat("yyyyMMddHHmmss");

			// Parsing in GMT makes the result midnight GMT of that date, not local midnight.
			dfm.setTimeZone(TimeZone.getTimeZone("GMT"));

			result = dfm.parse(year + mon + date + "000000").getTime();

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Converts milliseconds to seconds; if parsing fails, result stays 0 and the method
		// returns 0.
		return result / 1000;
	}

}
