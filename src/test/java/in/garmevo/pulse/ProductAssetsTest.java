/*
 * Drives a product's details screen through its asset list under Robolectric. The tests read each
 * row as a title/description/flag triple, tap rows, and play the system download manager's part by
 * hand in finishDownload. Requests are served by a running index, so each test must finish
 * downloads in the order the app queued them. A finished file is written to the request's
 * destination, and the app learns of it only through the DOWNLOAD_COMPLETE broadcast and a main
 * looper idle. Assertions then check the row's flag, the started activity and its extras, files on
 * external storage, and the document matrix rows.
 */
package in.garmevo.pulse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Pair;
import android.widget.ListView;
import in.garmevo.pulse.POJO.BrochureItem;
import in.garmevo.pulse.POJO.DocumentMatrixDataBean;
import in.garmevo.pulseapp.R;
import in.garmevo.pulseapp.VideoPlayerActivity;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.nio.file.StandardCopyOption;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;

/** The ASSETS tab of a product: its video and brochure, its detailing documents and flash packages. */
public class ProductAssetsTest extends ProductTest {

	/**
	 * Number of download requests already served in this test. It is also the index of the next
	 * request to serve, so requests are consumed strictly in queue order.
	 */
	private int downloads;

	/** Does the system's part for the next download the app asked for: fetches it with its headers, then tells the app. */
	private void finishDownload(Activity a) throws Exception {
		DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		// A tap starts the download off the test thread, so this waits until the app has queued
		// one more request than have been served.
		waitUntil(() -> shadowOf(dm).getRequestCount() > downloads);
		ShadowDownloadManager.ShadowRequest r = shadowOf(shadowOf(dm).getRequest(downloads++));
		HttpURLConnection c = (HttpURLConnection) new URL(r.getUri().toString()).openConnection();
		boolean session = false;
		// Copies every request header onto the real connection and records whether one of them is
		// the Cookie saved in preferences. If none matches exactly, the assertion below fails the
		// test.
		for (Pair<String, String> h : r.getRequestHeaders()) {
			c.setRequestProperty(h.first, h.second);
			session |= h.first.equals("Cookie") && h.second.equals(prefs().getString("Cookie", ""));
		}
		assertTrue(session);
		try (InputStream in = c.getInputStream()) {
			File to = new File(r.getDestination().getPath());
			// The destination's folders may not exist yet, and Files.copy would fail without them.
			// REPLACE_EXISTING lets a leftover file be overwritten.
			to.getParentFile().mkdirs();
			Files.copy(in, to.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		// The app is told only after the file is in place. Idling the main looper runs its
		// receiver, so the row's flag is updated before the caller asserts.
		a.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static ListView assets(Activity details) {
		return (ListView) details.findViewById(R.id.brochureList);
	}

	private static BrochureItem row(Activity details, int i) {
		return (BrochureItem) assets(details).getItemAtPosition(i);
	}

	private static void tapRow(Activity details, int i) {
		ListView list = assets(details);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the list ignores taps within 1.2 s
		// A freshly built row view is passed as the clicked view, and the position doubles as the
		// id.
		list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Joins every row as title/description/flag followed by "; ", so tests compare the whole list
	 * in order and an empty list gives an empty string.
	 */
	private static String rows(Activity details) {
		String s = "";
		for (int i = 0; i < assets(details).getCount(); i++)
			s += row(details, i).getTitle() + "/" + row(details, i).getDescription() + "/" + row(details, i).getFlag() + "; ";
		return s;
	}

	@Test
	public void theVideoDownloadsWithTheSessionPlaysWithItsFidAndIsDeleted() throws Exception {
		Activity details = details("Phones", "Nova X1");
		// There are six rows: the video and the brochure, both titled with the product name, then
		// three documents and the flash package. Every flag starts at 0 before any download.
		assertEquals("Nova X1/PRODUCT/0; Nova X1/PRODUCT/0; nova-x1-pitch/Nova X1 pitch deck/0; nova-x1-jingle/Nova X1 jingle/0; "
				+ "nova-x1-demo.zip/Nova X1 demo/0; Nova X1 demo/FLASH/0; ", rows(details));
		tapRow(details, 0);
		finishDownload(details);
		assertEquals(1, row(details, 0).getFlag());
		// Once the flag is 1, a tap plays the video instead of downloading it again.
		tapRow(details, 0);
		Intent play = shadowOf(details).getNextStartedActivity();
		assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
		assertEquals("9402", play.getStringExtra("fid"));
		ListView list = assets(details);
		// The download icon on a downloaded row removes the file and sets the flag back to 0.
		list.getAdapter().getView(0, null, list).findViewById(R.id.icon_download).performClick();
		assertEquals(0, row(details, 0).getFlag());
		assertFalse(new File(context.getExternalFilesDir("Product"), "Videos/401_video.mp4").exists());
	}

	@Test
	public void aBrochureDownloadedInAnEarlierRunIsTimedUnderItsOwnFid() throws Exception {
		// The file is written before the screen opens, as an earlier run would leave it, so
		// tapping row 1 opens the PDF with no download.
		File brochure = new File(context.getExternalFilesDir("Product"), "Brochure/401_brochure.pdf");
		brochure.getParentFile().mkdirs();
		Files.write(brochure.toPath(), "%PDF-1.4".getBytes());
		ActivityController<ProductDetailsActivity> details = Robolectric.buildActivity(ProductDetailsActivity.class,
				detailsIntent("Phones", "Nova X1")).setup();
		tapRow(details.get(), 1);
		assertEquals("application/pdf", shadowOf(details.get()).getNextStartedActivity().getType());
		// After the pause and resume, the first document matrix row holds fid 9401, nid 401 and
		// type .pdf.
		details.pause().resume();
		List<DocumentMatrixDataBean> views = db().retrieveDocumentMatrix();
		assertEquals("9401 401 .pdf", views.get(0).getDocument_matrix_fid() + " " + views.get(0).getDocument_matrix_nid()
				+ " " + views.get(0).getDocument_matrix_fileType());
	}

	@Test
	public void documentsDownloadToTheirFidAndFlashPackagesUnzipAndOpen() throws Exception {
		Activity details = details("Phones", "Nova X1");
		// Row 3 is the jingle; its file lands in PitchDocs/Files, named by fid 9502 with a .mp3
		// extension.
		tapRow(details, 3);
		finishDownload(details);
		assertTrue(new File(context.getExternalFilesDir("PitchDocs"), "Files/9502.mp3").exists());
		// the other documents keep their own state, here and on the "more" screen
		details = open(new Intent(details.getIntent()));
		assertTrue(rows(details).contains("nova-x1-jingle/Nova X1 jingle/1; nova-x1-demo.zip/Nova X1 demo/0; "));
		click(details, R.id.moreButton);
		assertTrue(rows(open(nextStarted(details))).contains("nova-x1-jingle/Nova X1 jingle/1; nova-x1-demo.zip/Nova X1 demo/0; "));
		// Row 5 is the flash package. The first tap downloads it and unzips it in the background,
		// hence the wait for index.html, and the second tap opens that file.
		tapRow(details, 5);
		File index = new File(context.getExternalFilesDir("Sandisk"), "Flash/503_unZipped/index.html");
		waitUntil(index::exists);
		tapRow(details, 5);
		assertEquals(index.getPath(), shadowOf(details).getNextStartedActivity().getData().getPath());
	}
}
