/*
 * Checks the Document Manager screen: listing documents of several kinds, downloading one or all,
 * search, the kind filter, recording a viewing, and deleting one or all. The server's detailing
 * documents are first cut down to product 301's documents and file 9502, and restored in the
 * finally block. The download counter and the progress bar are checked after each step, because
 * each step changes them.
 */
package in.garmevo.pulse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import in.garmevo.pulse.POJO.DocumentMatrixDataBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulseapp.R;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.StandInServer;

public class DocumentManagerTest extends ContentTest {

	@Test
	public void documentManagerListsDownloadsSearchesAndDeletesDocuments() throws Exception {
		// the documents of the content area's products and the product area's jingle (the others have their own tests)
		JSONArray documents = StandInServer.start(Integer.getInteger("standin.port", 8765)).data.getJSONArray("detailing_documents");
		List<Object> products = new ArrayList<Object>();
		// Walking backwards keeps removing index i from shifting the entries not yet visited.
		for (int i = documents.length() - 1; i >= 0; i--)
			if (!documents.getJSONObject(i).getString("pnid").equals("301") && !documents.getJSONObject(i).getString("fid").equals("9502"))
				products.add(documents.remove(i));
		try {
			HomeFragmentActivity home = home();
			EDetailingTest.refresh(home); // brings the product's detailing documents
			// The flag turns false once the detailing documents are stored, so the manager can
			// list them.
			waitUntil(() -> !prefs().getBoolean("isFirstTimeDetailingDocument", true));
			((ListView) home.findViewById(R.id.left_drawer)).performItemClick(null, 1, 1); // Document Manager
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the drawer's closing time
			// frames by the clock, as a spinner laid out at once reports a selection twice
			ActivityController<DownloadDocumentListActivity> screen = details(nextStarted(home));
			DownloadDocumentListActivity manager = screen.get();
			ListView list = (ListView) manager.findViewById(R.id.brochureList);
			settle(() -> count(list) == 10); // 3 detailing documents, 3 trainings, 4 broadcast files
			assertEquals(Arrays.asList("price-list", "PDF"), row(list, 0));
			assertEquals(Arrays.asList("nova-x1-jingle", "Video"), row(list, 2));
			assertEquals(Arrays.asList("Greeting customers", "Learning"), row(list, 3));
			assertEquals(Arrays.asList("audit-checklist.pdf", "Broadcast"), row(list, 6));
			assertEquals("Total: 10", text(manager, R.id.downloadTotalText));

			tap(list, 0); // the price list
			// Downloads are handed over by deliverDownloads, so the toast and the file exist only
			// after it.
			deliverDownloads();
			assertEquals("File downloaded successfully", ShadowToast.getTextOfLatestToast());
			assertTrue(new File(manager.getExternalFilesDir("PitchDocs"), "Files/9201.pdf").exists());
			assertEquals("Downloaded: 1", text(manager, R.id.downloadedText));
			tap(list, 3); // a training: downloaded and unpacked, and counted
			settle(() -> "File successfully downloaded and extracted.".equals(ShadowToast.getTextOfLatestToast()));
			assertEquals("Downloaded: 2", text(manager, R.id.downloadedText));
			// Two of ten documents are downloaded, so the secondary progress is 2 / 10 = 20.
			assertEquals(20, ((ProgressBar) manager.findViewById(R.id.downloadProgress)).getSecondaryProgress());

			type(manager, R.id.EditText, "price");
			settle(() -> count(list) == 1);
			tap(list, 0); // on the device: opens it; coming back records the viewing for the product
			assertEquals("application/pdf", shadowOf(manager).getNextStartedActivity().getType());
			// Coming back from the viewer records product 301, file 9201 and node type "1" in the
			// document matrix.
			screen.pause().resume();
			List<DocumentMatrixDataBean> viewed = new FacesDatabaseHandler(context).retrieveDocumentMatrix();
			assertEquals(Arrays.asList("301", "9201", "1"), Arrays.asList(viewed.get(0).getDocument_matrix_nid(),
					viewed.get(0).getDocument_matrix_fid(), viewed.get(0).getDocument_matrix_nodeType()));
			type(manager, R.id.EditText, "");
			settle(() -> count(list) == 10);

			Spinner kinds = (Spinner) manager.findViewById(R.id.spinner);
			kinds.setSelection(3); // Product
			// The product kind lists three documents, of which only the price list is downloaded
			// yet.
			settle(() -> count(list) == 3 && "Downloaded: 1".equals(text(manager, R.id.downloadedText)));
			// Download all gets the other two product documents, so the whole list reaches 4 of
			// 10, shown as "40%".
			click(manager, R.id.downloadAllButton);
			deliverDownloads();
			assertTrue(new File(manager.getExternalFilesDir("PitchDocs"), "Files/9202.mp4").exists());
			kinds.setSelection(0); // All again
			settle(() -> count(list) == 10 && "Downloaded: 4".equals(text(manager, R.id.downloadedText)));
			assertEquals("40%", text(manager, R.id.downloadProgressText));
			// Row 1 of the full list is the video; tapping its icon on a downloaded row deletes
			// the file, and the count drops from 4 to 3.
			list.getAdapter().getView(1, null, list).findViewById(R.id.icon_download).performClick(); // deletes the video
			assertEquals("9202.mp4 deleted.", ShadowToast.getTextOfLatestToast());
			assertEquals("Downloaded: 3", text(manager, R.id.downloadedText));
			click(manager, R.id.deleteAllButton);
			Dialog confirm = ShadowDialog.getLatestDialog();
			// Delete all acts only after its confirm dialog is accepted.
			confirm.findViewById(R.id.getOk).performClick();
			assertEquals("All documents are deleted", ShadowToast.getTextOfLatestToast());
			assertEquals("Downloaded: 0", text(manager, R.id.downloadedText));
			assertFalse(new File(manager.getExternalFilesDir("PitchDocs"), "Files/9201.pdf").exists());
			assertFalse(new File(manager.getExternalFilesDir("PitchDocs"), "Files/9502.mp3").exists());
		} finally {
			// The removed documents are appended back to the server's list, after the ones that
			// were kept.
			products.forEach(documents::put);
		}
	}

	/** Taps row i of the list, past the screen's guard against double taps. */
	private static void tap(ListView list, int i) {
		// 1300 ms of fake time lets the guard from the previous tap run out, so this tap is not
		// dropped.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
		View row = list.getAdapter().getView(i, null, list);
		// The position also serves as the item id.
		list.performItemClick(row, i, i);
	}
}
