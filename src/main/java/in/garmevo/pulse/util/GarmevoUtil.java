/*
 * Static helpers over platform services: connectivity for a reachability check, Settings.Secure
 * and Build for device identity, the package manager for the app version, and Base64 to turn an
 * image file into upload text. Each reports failure through a fallback value instead of an
 * exception.
 */
package in.garmevo.pulse.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

/**
 * Small device helpers shared by the screens: connectivity, toasts, ids and image encoding.
 */
public class GarmevoUtil {

	/**
	 * True when the device has a connected network, so a web call can be tried.
	 */
	public static boolean isOnline(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service and a missing active network both count as offline.
		NetworkInfo networkInfo = connectivityManager == null ? null
				: connectivityManager.getActiveNetworkInfo();
		// isConnected reports only a network link, not that a server answers, so a web call can
		// still fail while this is true.
		return networkInfo != null && networkInfo.isConnected();
	}

	public static void showAppToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}

	/**
	 * The device's ANDROID_ID, or a random UUID where the device has none. The caller stores it
	 * once as unique_device_id.
	 */
	public static String getAndroidID(Context context) {
		String androidId = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		// The random fallback is different on every call, so the id stays stable only if the
		// caller stores the first value.
		if (androidId == null || androidId.isEmpty()) {
			androidId = UUID.randomUUID().toString();
		}
		return androidId;
	}

	/**
	 * Maker, model, Android version and app version, e.g.
	 * "Google Pixel 7, Android 14 (SDK 34), app 1.0".
	 */
	public static String getDeviceInfo(Context context) {
		// Stays empty if the package lookup fails, so the text then ends with "app ".
		String appVersion = "";
		try {
			appVersion = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return Build.MANUFACTURER + " " + Build.MODEL + ", Android "
				+ Build.VERSION.RELEASE + " (SDK " + Build.VERSION.SDK_INT + "), app "
				+ appVersion;
	}

	/**
	 * The bytes of the image file at path as Base64 text (Base64.DEFAULT, like the other image
	 * uploads), or "" when the file cannot be read.
	 */
	public static String encodeImageToString(String path) {
		InputStream in = null;
		try {
			in = new FileInputStream(path);
			// The whole file is held in memory before encoding, and the Base64 text adds about a
			// third more.
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, count);
			}
			// Base64.DEFAULT breaks lines every 76 characters and ends the text with a newline.
			return Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
