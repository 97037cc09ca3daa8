/*
 * Replaces Robolectric's BitmapFactory.decodeFile so that a path that isn't a readable file
 * decodes to null. Real files still go through ShadowBitmapFactory, and any runtime exception it
 * throws also becomes null.
 */
package in.garmevo.pulse;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import java.io.File;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapFactory;

/**
 * Decodes a missing file, or one it can't read (such as a picture still being written), to null,
 * as a device does (Robolectric's legacy graphics make up a bitmap for any path, or throw).
 */
@Implements(BitmapFactory.class)
public class DeviceBitmapFactory extends ShadowBitmapFactory {

	@Implementation
	protected static Bitmap decodeFile(String path) {
		// The one-argument form delegates so that both overloads share the same check.
		return decodeFile(path, null);
	}

	@Implementation
	protected static Bitmap decodeFile(String path, BitmapFactory.Options options) {
		try {
			// isFile is false both for a missing path and for a directory, so neither reaches the
			// legacy decoder.
			return path != null && new File(path).isFile() ? ShadowBitmapFactory.decodeFile(path, options) : null;
		} catch (RuntimeException unreadable) {
			return null;
		}
	}
}
