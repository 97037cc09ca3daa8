/*
 * Extracts a zip file into a target folder, both given as paths when the object is built; unzip
 * only forwards to unpackZip. Entries stream through one 8 KB buffer into files created under the
 * folder. Directory entries are created as they appear. A read error stops the extraction but
 * leaves files already written in place.
 */
package in.garmevo.pulse;

import android.app.ProgressDialog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a downloaded zip (a training or flash package) into a folder, keeping its folder tree.
 */
public class Decompress {
	private String zipFile;
	private String location;

	public Decompress(String zipFile, String location) {
		this.zipFile = zipFile;
		this.location = location;
	}

	/**
	 * Same as unpackZip.
	 */
	public void unzip(ProgressDialog progressDialog) {
		unpackZip(progressDialog);
	}

	/**
	 * Extracts every entry into the location folder, then dismisses progressDialog (may be null),
	 * also when the zip cannot be read. Entries that would land outside the folder are skipped.
	 */
	public void unpackZip(ProgressDialog progressDialog) {
		ZipInputStream zin = null;
		try {
			File folder = new File(location);
			String folderPath = folder.getCanonicalPath() + File.separator;
			zin = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));
			byte[] buffer = new byte[8192];
			ZipEntry entry;
			while ((entry = zin.getNextEntry()) != null) {
				File file = new File(folder, entry.getName());
				// Canonical paths resolve ".." and links, so an entry such as "../x" that ends up
				// outside folderPath is skipped. The trailing separator keeps a sibling folder
				// whose name only starts with the target's name from matching.
				if (!file.getCanonicalPath().startsWith(folderPath)) {
					continue;
				}
				if (entry.isDirectory()) {
					file.mkdirs();
					continue;
				}
				// An entry may come without its directory entries, so the parent is created before
				// each file.
				file.getParentFile().mkdirs();
				FileOutputStream out = new FileOutputStream(file);
				try {
					int count;
					while ((count = zin.read(buffer)) != -1) {
						out.write(buffer, 0, count);
					}
				} finally {
					out.close();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (zin != null) {
				try {
					zin.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		}
	}
}
