/*
 * Writes a decoded image as a lossless PNG into a caller-chosen folder, creating the folder first,
 * and only logs write failures; screens then read the file back under the same name.
 */
package in.garmevo.pulse;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves downloaded images to the app's external files, where the screens read them back by name.
 */
public class StoreImagesInDevice {

	/**
	 * Writes bitmap as PNG to the file fileName (no extension added) in folderDir, creating the
	 * folder. A null bitmap (a failed download) writes nothing, so an older file stays.
	 */
	public void saveExternalPrivateStorage(File folderDir, String fileName, Bitmap bitmap) {
		if (bitmap == null) {
			return;
		}
		folderDir.mkdirs();
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(new File(folderDir, fileName));
			// PNG is lossless, so the quality value 100 has no effect; the finally block closes
			// the stream whether or not compress succeeds.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
