/*
 * Fetches broadcast changes from the server and merges them into the local broadcast table and
 * image folder. broadcatListInBackground runs the request and the merge off the UI thread. Back on
 * the UI thread it moves the optional progress views. After a successful sync it also truncates
 * the broadcast notifications and clears the first-time flag, so later calls send false for it.
 * saveBroadcasts walks the response per nid and then per fid, reconciling rows against what is
 * already stored. The handler and preferences fields are set on every call and used by the task
 * that call starts.
 */
package in.garmevo.pulse;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.imagedownload.ImageDownloader;
import in.garmevo.pulse.webservices.WebserviceGarmevoUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * BroadcastListDownloadAsycTask class to download the broadcasts from server. broadcast_table keeps
 * one row per attachment (fid) of a broadcast, and its header image is stored as
 * Sandisk/BroadcastImages/<nid>.
 */
public class BroadcastListDownloadAsycTask {

	FacesDatabaseHandler sandiskDatabaseHandler;
	SharedPreferences sharedPreferences;
	StoreImagesInDevice storeImagesIndevices = new StoreImagesInDevice();

	/*
	 * The response is an object keyed by nid: {"<nid>":{title, body, image_uri, created_by,
	 * created_date (Unix seconds), files:{"<fid>":{url}}}}. An entry carrying "delete" was removed
	 * on the server.
	 */
	public void broadcatListInBackground(final ProgressDialog progressBar,
			final Context context, final String cookie, final String token,
			final String url, final boolean isFirstTimeBroadcastList,
			final String customValueForScreenSize, final String uniqueDeviceId,
			final ProgressBar bar, final TextView pText, final TextView waitText) {

		// Replaced on every call; both the merge and the UI-thread cleanup of this call use it.
		sandiskDatabaseHandler = new FacesDatabaseHandler(context);
		sharedPreferences = context.getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);

		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				try {
					String jsonBroadcastResponse = WebserviceGarmevoUtil
							.callWebServicesGetBroadcastList(cookie, token, url,
									String.valueOf(isFirstTimeBroadcastList),
									customValueForScreenSize, uniqueDeviceId);

					// Only a 200 response with a non-trivial body counts as data.
					if (!WebserviceGarmevoUtil.responseMessageCode.equalsIgnoreCase("200")
							|| jsonBroadcastResponse.length() <= 5) {
						return "FALSE";
					}
					// Stored here, off the UI thread, so that a list read queued after this task
					// (AsyncTask runs one task at a time) finds the new rows.
					saveBroadcasts(context, new JSONObject(jsonBroadcastResponse), cookie, token);
					return jsonBroadcastResponse;
				} catch (Exception ex) {
					ex.printStackTrace();
					// Any network, parse or database error ends as FALSE, so no cleanup runs; rows
					// merged before the error stay stored.
					return "FALSE";
				}
			}

			@Override
			protected void onPostExecute(String result) {

				// When a bar is given, pText and waitText must also be non-null.
				if (bar != null) {
					// Reports a fixed 25% whether or not the sync succeeded.
					bar.setProgress(25);
					pText.setText("25%");
					waitText.setText("Getting the latest broadcasts for you.");
				}

				if (!result.equalsIgnoreCase("FALSE")) {
					try {
						// Broadcast notifications are cleared only after a successful merge; if
						// truncating fails, the error is logged and the flag below is still
						// cleared.
						sandiskDatabaseHandler.truncateNotificationTable("broadcast");
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Once this is false, every later call sends false as the first-time flag.
					sharedPreferences.edit().putBoolean("is_broadcast_first_time", false).commit();
				}
			}
		}.execute();
	}

	/*
	 * New nids and fids are inserted, known ones updated, and fids a broadcast no longer has are
	 * deleted. The header image is downloaded again on every run.
	 */
	private void saveBroadcasts(Context context, JSONObject json, String cookie, String token)
			throws JSONException {
		// Read once before the loop, so the insert-or-update choice for each nid rests on the
		// table as it was before this merge.
		ArrayList<String> broadcastNids = sandiskDatabaseHandler.getBroadcastNID();
		File folderDir = new File(context.getExternalFilesDir("Sandisk"), "/BroadcastImages");
		String densityDpi = sharedPreferences.getString("Density", "0");

		Iterator<String> keys = json.keys();
		while (keys.hasNext()) {
			String nid = keys.next();
			JSONObject broadcast = json.getJSONObject(nid);
			// A deleted nid loses all its rows and its header image file, and nothing else in its
			// entry is read.
			if (broadcast.has("delete")) {
				sandiskDatabaseHandler.deleteBroadcastDetailsData(nid);
				new File(folderDir, nid).delete();
				continue;
			}
			// A nid not yet stored starts with no old fids, so all its fids are inserted. For
			// stored fids {1,2} and response fids {2,3}, fid 2 is updated, 3 inserted and 1
			// deleted.
			ArrayList<String> oldFids = broadcastNids.contains(nid) ? sandiskDatabaseHandler
					.getBroadcastFidsFromNID(nid) : new ArrayList<String>();
			// A broadcast without attachments has no row to keep (fid is NOT NULL UNIQUE).
			JSONObject files = broadcast.optJSONObject("files");
			Iterator<String> fids = (files != null ? files : new JSONObject()).keys();
			while (fids.hasNext()) {
				String fid = fids.next();
				// files is never null when this loop runs, since the empty substitute yields no
				// keys.
				String fileUrl = files.getJSONObject(fid).getString("url");
				// remove() tells whether the fid was stored and leaves only the dropped fids.
				if (oldFids.remove(fid)) {
					sandiskDatabaseHandler.updateBroadcastData(nid, broadcast.getString("title"),
							broadcast.getString("body"), broadcast.getString("created_by"),
							broadcast.getString("created_date"), fid, fileUrl);
				} else {
					sandiskDatabaseHandler.insertBroadcastData(nid, broadcast.getString("title"),
							broadcast.getString("body"), broadcast.getString("created_by"),
							broadcast.getString("created_date"), fid, fileUrl);
				}
			}
			// Whatever is left in oldFids is no longer listed on the server for this nid.
			for (String fid : oldFids) {
				sandiskDatabaseHandler.deleteBroadcastDetailsDataByFid(nid, fid);
			}
			// A missing image or a failed download gives null, which writes nothing.
			storeImagesIndevices.saveExternalPrivateStorage(folderDir, nid, ImageDownloader
					.getBitmapFromURLProduct(broadcast.optString("image_uri"), cookie, token,
							densityDpi));
		}
	}
}
