/*
 * Static helpers for a short toast, the current time as Unix seconds in text, and a random UUID
 * string.
 */
package in.garmevo.pulse;

import android.content.Context;
import android.widget.Toast;

import java.util.UUID;

/**
 * Short user messages and the time and id values stored with each record.
 */
public class ToastUserMessage {

	public static void message(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * The current Unix time in whole seconds, as text, e.g. "1700000000".
	 */
	public static String getUnixTime() {
		// Integer division drops the milliseconds, e.g. 1700000000999 ms gives "1700000000".
		return String.valueOf(System.currentTimeMillis() / 1000);
	}

	/**
	 * A new random id for a record that has no server id yet.
	 */
	public static String getGUID() {
		return UUID.randomUUID().toString();
	}
}
