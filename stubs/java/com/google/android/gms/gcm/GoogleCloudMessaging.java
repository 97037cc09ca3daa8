// Stand-in for Google Cloud Messaging of Google Play services (a host app these machines lack):
// registration answers at once, without a server.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.io.IOException;

public class GoogleCloudMessaging {

	/** An upstream message could not be sent. */
	public static final String MESSAGE_TYPE_SEND_ERROR = "send_error";
	/** The server deleted pending messages. */
	public static final String MESSAGE_TYPE_DELETED = "deleted_messages";
	/** A plain message; its data are the intent's extras. */
	public static final String MESSAGE_TYPE_MESSAGE = "gcm";

	private static GoogleCloudMessaging instance;
	private final Context context;

	private GoogleCloudMessaging(Context context) {
		this.context = context;
	}

	public static synchronized GoogleCloudMessaging getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleCloudMessaging(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * Registers the app for messages from the given senders.
	 * 
	 * @return the registration id, made from the app's package and the sender ids, so the same
	 *         senders always get the same id
	 */
	public String register(String... senderIds) throws IOException {
		if (senderIds == null || senderIds.length == 0) {
			throw new IOException("No sender id");
		}
		// Made locally with no network call, while the real register blocks to get an id from the
		// GCM servers.
		return context.getPackageName() + ":" + TextUtils.join(",", senderIds);
	}

	/**
	 * The type of a received message: its "message_type" extra, and a plain message when it has
	 * none.
	 */
	public String getMessageType(Intent intent) {
		String type = intent.getStringExtra("message_type");
		return type == null ? MESSAGE_TYPE_MESSAGE : type;
	}
}
