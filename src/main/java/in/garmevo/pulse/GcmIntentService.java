/*
 * Handles GCM intents on the IntentService worker thread. onHandleIntent loads the stored
 * "notification_id" into the static IS_FIRST_NOTIFICATION, then sorts the intent by message type.
 * Send errors and deleted-message notices become notifications straight away. Data messages are
 * parsed from the "message" extra into the static type, nid and title fields: a "Comment" type is
 * rebroadcast with its nid, and other messages with a title are saved through FacesDatabaseHandler
 * and then shown. The method ends by calling GcmBroadcastReceiver.completeWakefulIntent on the
 * intent.
 */
package in.garmevo.pulse;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import in.garmevo.pulse.POJO.NotificationListBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulseapp.R;

public class GcmIntentService extends IntentService {

	public static int IS_FIRST_NOTIFICATION;
	public static String TAG = "Robin";
    NotificationCompat.Builder builder;
	private NotificationManager mNotificationManager;
	static String jsonresponse,pid,data,type,title,nid;
	SharedPreferences sharedPreferences;

	public GcmIntentService() {
		super("GcmIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		this.sharedPreferences =getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
		// Read on every intent; sendNotification posts under this id, so while the stored value is
		// unchanged each new notification replaces the previous one in the tray.
		GcmIntentService.IS_FIRST_NOTIFICATION=this.sharedPreferences.getInt("notification_id",0);
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
		String messageType = gcm.getMessageType(intent);

		if (extras != null && !extras.isEmpty()) { 
			if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
				// These notices show the extras dump as their text and are not saved to the
				// database.
				sendNotification("Send error: " + extras.toString());
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
				sendNotification("Deleted messages on server: " + extras.toString());
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
				type = null;
				nid = null;
				title = null;
				try {

					System.out.println(extras.toString());
					String payload = extras.getString("message");
					Log.v(TAG, payload);
					
					// The payload is "type@nid@title". For example, "Comment@42@New reply" gives
					// type "Comment" and nid "42". With fewer than three parts the split throws,
					// the catch below handles it, and the fields not yet read stay null.
					if (payload.contains("@")) {
						String[] set = payload.split("@");
						type = set[0].trim();
						nid = set[1].trim();
						title = set[2].trim();

					}
					System.out.println(payload);
					

					System.out.println(type);
					System.out.println(title);
					System.out.println(title);
					System.out.println(title);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// type, nid and title are cleared for each message, so a payload without "@"
				// leaves them null.
				if ("Comment".equalsIgnoreCase(type)) {
					// Comment messages give neither a database row nor a tray notification; only
					// the broadcast is sent.
					blogCommentNotificationAction(nid);
				} else if (title != null&& !title.equals("")){
					// kept for the notifications list (NotificationActivity)
					NotificationListBean notification = new NotificationListBean();
					notification.setNid(nid);
					notification.setType(type);
					notification.setMsg(title);
					// The row is saved before the notification is posted, so the notifications
					// list already holds it when the user taps through.
					new FacesDatabaseHandler(this).insertNotification(notification);
					sendNotification(title);

				}

				Log.i(TAG, "Received: " + extras.toString());
			}
		}else{
			System.out.println("push noti extras empty");
			System.out.println("push noti extras empty");
		}
		GcmBroadcastReceiver.completeWakefulIntent(intent);

	}
	
	private void sendNotification(String msg) {
		mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

		// The intent has no extras, so tapping any notification starts SplashScreenActivity
		// without the message's nid or type.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				new Intent(this, SplashScreenActivity.class), 0);

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
		.setSmallIcon(R.drawable.appicon)
		.setContentTitle("App")
		.setStyle(new NotificationCompat.BigTextStyle()
		.bigText(msg))
		.setContentText(msg);

		mBuilder.setAutoCancel(true);
		mBuilder.setContentIntent(contentIntent);
		// Posting with an id that is already shown updates that notification rather than adding
		// another.
		mNotificationManager.notify(GcmIntentService.IS_FIRST_NOTIFICATION, mBuilder.build());
	}
	public void blogCommentNotificationAction(String nid) {

		System.out.println("App  bloggggg>>>");
		Intent broadcastIntent = new Intent();
		broadcastIntent
				.setAction("in.garmevo.pulsedemo.intent.action.PROCESS_RESPONSE");
		// Every category on a broadcast must appear in a receiver's intent filter, so receivers
		// for this action must also list the default category.
		broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);

		broadcastIntent.putExtra("nid", nid);
		sendBroadcast(broadcastIntent);

	}
	/**
	 * Static so other screens can clear every notification this app has posted; failures are
	 * printed and ignored.
	 */
	public static void clearNotificationManager(Context c){
		try{
		NotificationManager mNotificationManager =(NotificationManager)c.getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.cancelAll();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

}
