/*
 * Finds images in three places: a memory cache keyed by size and url, then a file on disk, then a
 * download through ImageDownloader. DisplayImage records the url each view wants, checks memory on
 * the calling thread and otherwise loads on the shared AsyncTask thread pool, applying the result
 * only if the view still wants that url. The memory cache and the view map are static and shared
 * by all loaders; the cache folder and session headers belong to each instance.
 */
package in.garmevo.pulse.imagedownload;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Shows images from urls in ImageViews, loading them in the background. A downloaded image is kept
 * in the cache directory under the name String.valueOf(url.hashCode()) (BlogDetailsActivity reads
 * blog images back by that name) and, decoded, in a memory cache shared by all loaders.
 */
public class ImageLoader {

	/**
	 * The limit is one eighth of the VM's maximum heap, counted in bytes through sizeOf; e.g. a
	 * 256 MB heap gives 32 MB, and beyond that the least recently used bitmaps are evicted.
	 */
	private static final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};

	/**
	 * The url each view waits for, over all loaders, so a recycled row does not get the image of
	 * an older one.
	 */
	private static final Map<ImageView, String> imageViews = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());
	private final File cacheDir;
	private final String cookie, token;

	/** Caches in the app's cache directory. */
	public ImageLoader(Context context) {
		this(context, context.getCacheDir().getPath());
	}

	public ImageLoader(Context context, String cacheDir) {
		this.cacheDir = new File(cacheDir);
		this.cacheDir.mkdirs();
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"garmevo_login_check", Context.MODE_PRIVATE);
		// The session headers are read once here, so only loaders created after a new login send
		// the new values.
		cookie = sharedPreferences.getString("Cookie", "");
		token = sharedPreferences.getString("token", "");
	}

	/**
	 * Shows the image of url, decoded down to about size pixels, in imageView. url may also be the
	 * path of a file on the device. An empty url or a failed download leaves the view as it is.
	 */
	public void DisplayImage(final String url, final ImageView imageView, final int size) {
		if (url == null || url.length() == 0) {
			// Removing the view's entry means an earlier pending load for it fails the url check
			// in onPostExecute.
			imageViews.remove(imageView);
			return;
		}
		imageViews.put(imageView, url);
		// The size is part of the key because decodeFile samples by size: one url shown at 100 and
		// at 400 pixels makes two entries.
		final String key = size + "|" + url;
		Bitmap bitmap = memoryCache.get(key);
		if (bitmap != null) {
			show(imageView, bitmap);
			return;
		}
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				// Runs off the main thread; both the possible download and the decoding happen
				// here.
				Bitmap b = decodeFile(getFile(url), size);
				if (b != null) {
					memoryCache.put(key, b);
				}
				return b;
			}

			@Override
			protected void onPostExecute(Bitmap b) {
				// Compares against the latest url recorded for the view, so an older task that
				// finishes late cannot overwrite a newer image in a recycled row.
				if (b != null && url.equals(imageViews.get(imageView))) {
					show(imageView, b);
				}
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/** Sets the loaded bitmap on the view. */
	protected void show(ImageView imageView, Bitmap bitmap) {
		imageView.setImageBitmap(bitmap);
	}

	/** The local file of url, downloaded into the cache directory when not there yet. */
	private File getFile(String url) {
		// A url that names an existing local file is used directly and never copied into the
		// cache.
		File file = new File(url);
		if (file.isFile()) {
			return file;
		}
		file = new File(cacheDir, String.valueOf(url.hashCode()));
		if (file.isFile()) {
			return file;
		}
		File part = null;
		InputStream in = null;
		OutputStream out = null;
		try {
			in = ImageDownloader.open(url, cookie, token);
			if (in == null) {
				// Without a 200 answer the cache file does not exist yet; returning it makes
				// decodeFile give null.
				return file;
			}
			// Written aside first, so a broken download never stands in the cache.
			part = File.createTempFile(file.getName(), null, cacheDir);
			out = new FileOutputStream(part);
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			out.close();
			out = null;
			// After a successful rename the temporary file is gone, so the delete in finally only
			// removes the leftovers of a failed copy.
			part.renameTo(file);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ImageDownloader.close(in);
			ImageDownloader.close(out);
			if (part != null) {
				part.delete();
			}
		}
		// If the download or rename failed, this file does not exist and decodeFile returns null.
		return file;
	}

	/**
	 * Decodes file, halving it while both sides stay at least size pixels; null when the file is
	 * missing or no image.
	 */
	static Bitmap decodeFile(File file, int size) {
		if (!file.isFile()) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getPath(), options);
		int scale = 1;
		// Example: a 1000x800 image with size 200 goes from scale 1 to 2 (500x400) and then 4
		// (250x200); 125x100 would be too small, so 4 stays. A size of 0 or less keeps full size.
		while (size > 0 && options.outWidth / (scale * 2) >= size && options.outHeight / (scale * 2) >= size) {
			scale *= 2;
		}
		options = new BitmapFactory.Options();
		// scale is always a power of two, and the decoder applies that sample size directly.
		options.inSampleSize = scale;
		return BitmapFactory.decodeFile(file.getPath(), options);
	}
}
