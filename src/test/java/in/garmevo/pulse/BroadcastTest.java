/*
 * Robolectric tests of the broadcasts page in the updates tab (tab 2, pager page 1) and its
 * details screen, using the data StandInServer serves. The main test follows one broadcast through
 * several steps: the listing, a download through the shadowed DownloadManager, opening each
 * attachment, the viewing records in the local database, and the list and home strip afterwards.
 * The second test adds a third file to the server's data for that broadcast only and checks that
 * the details list shows it.
 */
package in.garmevo.pulse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import in.garmevo.pulse.POJO.DocumentMatrixDataBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulseapp.R;
import in.garmevo.pulseapp.VideoPlayerActivity;
import it.sephiroth.android.library.widget.HListView;
import java.io.File;
import java.util.Arrays;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class BroadcastTest extends ContentTest {

	@Test
	public void broadcastPageOpensDetailsThatDownloadOpenAndMarkAttachmentsViewed() throws Exception {
		HomeFragmentActivity home = home();
		Fragment updates = tab(home, 2);
		((ViewPager) updates.getView().findViewById(R.id.viewPager)).setCurrentItem(1); // BROADCAST
		View page = page(updates, BroadcastListActivity.class);
		AdapterView<?> list = (AdapterView<?>) page.findViewById(R.id.productListId);
		// The page loads in the background, so the wait ends once the adapter holds both
		// broadcasts.
		waitUntil(() -> count(list) == 2);
		assertEquals(Arrays.asList("Store audit week", "Audits run from 8 July: keep the shelves stocked.\n\n", "03/07/2024", "2 Files", "New"), row(list, 0));
		assertEquals("2 new broadcasts", ((TextView) page.findViewById(R.id.topicsCount)).getText().toString());
		// The list screen also stores the broadcast's image under its nid, 701, in the app's
		// external "Sandisk" folder.
		assertTrue(new File(context.getExternalFilesDir("Sandisk"), "BroadcastImages/701").exists());

		// Position 1 is broadcast 701, whose files are monsoon-offer and offer-jingle.
		list.performItemClick(null, 1, 0);
		ActivityController<BroadcastDetailsActivity> screen = details(nextStarted(home));
		BroadcastDetailsActivity details = screen.get();
		// Counters by type: one pdf, no video and one audio file, matching the two attachments
		// listed next.
		assertEquals(Arrays.asList("1", "0", "1"), Arrays.asList(text(details, R.id.pdf), text(details, R.id.video), text(details, R.id.audio)));
		ListView files = (ListView) details.findViewById(R.id.broadcastAttachmentListView);
		assertEquals(Arrays.asList("monsoon-offer", "offer-jingle"), Arrays.asList(row(files, 0).get(0), row(files, 1).get(0)));

		View pdf = files.getAdapter().getView(0, null, files);
		pdf.findViewById(R.id.bFileDownloadId).performClick();
		assertEquals("Please wait. File is downloading.", ShadowToast.getTextOfLatestToast());
		DownloadManager.Request request = shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(0);
		// The queued download must carry the saved login token as its X-CSRF-Token header.
		assertTrue(shadowOf(request).getRequestHeaders().contains(Pair.create("X-CSRF-Token", prefs().getString("token", ""))));
		// Fetching and the completion broadcast only happen here, so the toast checked before this
		// was the one shown on queueing.
		deliverDownloads();
		assertEquals("File downloaded successfully.", ShadowToast.getTextOfLatestToast());
		// A download is saved as nid_fid plus its extension, here 701_9101.pdf.
		assertTrue(new File(context.getExternalFilesDir("Broadcast"), "Files/701_9101.pdf").exists());

		files.performItemClick(null, 0, 0); // opens the pdf in a viewer; coming back records the time
		Intent viewer = shadowOf(details).getNextStartedActivity();
		assertEquals("application/pdf", viewer.getType());
		// Takes the details screen through stop and restart, as if the viewer had been in front
		// and the user came back.
		screen.pause().stop().restart().start().resume();
		files.getAdapter().getView(1, null, files).findViewById(R.id.bFileDownloadId).performClick();
		deliverDownloads();
		files.performItemClick(null, 1, 0);
		Intent player = shadowOf(details).getNextStartedActivity();
		assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
		details(player).pause().stop(); // the player records its viewing time when it stops

		// Two records in the order viewed: the pdf with node type "0", then the audio file 9103.
		List<DocumentMatrixDataBean> viewed = new FacesDatabaseHandler(context).retrieveDocumentMatrix();
		assertEquals(2, viewed.size());
		assertEquals(Arrays.asList("701", "9101", ".pdf", "0"), Arrays.asList(viewed.get(0).getDocument_matrix_nid(),
				viewed.get(0).getDocument_matrix_fid(), viewed.get(0).getDocument_matrix_fileType(), viewed.get(0).getDocument_matrix_nodeType()));
		assertEquals(Arrays.asList("9103", ".mp3"), Arrays.asList(viewed.get(1).getDocument_matrix_fid(), viewed.get(1).getDocument_matrix_fileType()));
		// both attachments seen: the broadcast is no longer new; the home strip opens it too
		screen.pause().stop().destroy();
		// Home tab 0 holds the strip of broadcasts; texts reads its visible items in order.
		HListView strip = (HListView) tab(home, 0).getView().findViewById(R.id.imgDocumentList);
		assertEquals(Arrays.asList("Store audit week", "Monsoon offer"), texts(strip));
		((ViewGroup) strip.getChildAt(0)).getChildAt(1).performClick();
		assertEquals("701", nextStarted(home).getStringExtra("nid"));
		Fragment again = tab(home, 2);
		((ViewPager) again.getView().findViewById(R.id.viewPager)).setCurrentItem(1);
		// Tapping the tab again rebuilds the pager fragment, so its page is looked up anew once it
		// exists.
		settle(() -> page(again, BroadcastListActivity.class) != null);
		View page2 = page(again, BroadcastListActivity.class);
		// With both files of 701 viewed, the new count drops from 2 to 1.
		settle(() -> "1 new broadcasts".equals(((TextView) page2.findViewById(R.id.topicsCount)).getText().toString()));
		AdapterView<?> list2 = (AdapterView<?>) page2.findViewById(R.id.productListId);
		assertEquals(4, row(list2, 1).size()); // Monsoon offer, without "New"
	}

	@Test
	public void anAttachmentOfAnotherTypeIsListedToo() throws Exception {
		// The JSONObject is the server's live data, so put changes what it serves. The finally
		// block removes the extra file so later tests see the original two.
		JSONObject files = stored("broadcasts", "nid", "701").getJSONObject("files").put("9105", "price-list.xlsx");
		try {
			HomeFragmentActivity home = home();
			Fragment updates = tab(home, 2);
			((ViewPager) updates.getView().findViewById(R.id.viewPager)).setCurrentItem(1);
			AdapterView<?> list = (AdapterView<?>) page(updates, BroadcastListActivity.class).findViewById(R.id.productListId);
			waitUntil(() -> count(list) == 2);
			list.performItemClick(null, 1, 0);
			ListView attachments = (ListView) openDetails(nextStarted(home)).findViewById(R.id.broadcastAttachmentListView);
			// Three rows: the two usual files plus price-list.xlsx.
			assertEquals(3, count(attachments));
		} finally {
			files.remove("9105");
		}
	}
}
