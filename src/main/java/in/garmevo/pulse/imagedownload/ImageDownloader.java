/*
 * Opens HTTP GET streams for image urls with the user's session headers and decodes them into
 * bitmaps, turning every failure into null. ImageLoader also uses the package helpers open and
 * close for its disk-cache downloads, so the same headers and the same 200-only rule hold on both
 * paths.
 */
package in.garmevo.pulse.imagedownload;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads images from the server with the session headers of the logged-in user.
 */
public class ImageDownloader {

	/**
	 * Returns the image at url, or null when the url is empty, the server does not answer 200 or
	 * the body is not an image. The cookie and token are the prefs "Cookie" and "token". The
	 * density (pref "Density" or a screen size value) is not used: the image is taken as served.
	 */
	public static Bitmap getBitmapFromURLProduct(String url, String cookie, String token, String density) {
		InputStream in = null;
		try {
			in = open(url, cookie, token);
			return in == null ? null : BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// Runs on every path, including after a decode error or an exception.
			close(in);
		}
	}

	/**
	 * Opens a GET of url with the Cookie and X-CSRF-Token headers; null unless the answer is 200.
	 */
	static InputStream open(String url, String cookie, String token) throws IOException {
		if (url == null || url.length() == 0) {
			return null;
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// Connect and read each time out after 30 seconds, which limits how long a stalled server
		// can block the calling thread in each phase.
		conn.setConnectTimeout(30000);
		conn.setReadTimeout(30000);
		conn.setRequestProperty("Cookie", cookie);
		conn.setRequestProperty("X-CSRF-Token", token);
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			conn.disconnect();
			return null;
		}
		// The caller owns the returned stream and must close it; both callers do so through close.
		return conn.getInputStream();
	}

	/**
	 * Close that accepts null and swallows IOException, for use in finally blocks.
	 */
	static void close(java.io.Closeable c) {
		try {
			if (c != null) {
				c.close();
			}
		} catch (IOException e) {
		}
	}
}
