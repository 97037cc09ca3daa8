/*
 * Checks how the detailing document list syncs from the server into FacesDatabaseHandler. One test
 * refreshes from the Update tab and compares the stored documents, each flattened to
 * "title|file|product". The other inserts through the handler directly, to see a bad batch
 * rejected without changing what is stored.
 */
package in.garmevo.pulse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.database.sqlite.SQLiteOpenHelper;
import android.support.v7.widget.Toolbar;
import in.garmevo.pulse.POJO.DetailingDocumentListBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulseapp.R;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import standin.StandInServer;

public class EDetailingTest extends ContentTest {

	@Test
	public void refreshStoresTheDetailingDocumentsAndDropsTheOnesTheBackendNoLongerHas() throws Exception {
		HomeFragmentActivity home = home();
		refresh(home);
		// The first refresh has finished once isFirstTimeDetailingDocument has been cleared.
		waitUntil(() -> !prefs().getBoolean("isFirstTimeDetailingDocument", true));
		assertEquals(Arrays.asList("Price list|price-list.pdf|301", "Demo video|demo-video.mp4|301", "Nova X1 pitch deck|nova-x1-pitch.pdf|401",
				"Nova X1 jingle|nova-x1-jingle.mp3|401", "Nova X1 demo|nova-x1-demo.zip|401"), documents());

		JSONArray list = StandInServer.start(Integer.getInteger("standin.port", 8765)).data.getJSONArray("detailing_documents");
		// Removing the second document from the server's live data makes the next refresh treat it
		// as gone; finally appends it again so later tests see all five.
		JSONObject gone = (JSONObject) list.remove(1);
		try {
			refresh(home);
			// Four of the five remain, and the first entry is unchanged.
			waitUntil(() -> documents().size() == 4);
			assertEquals("Price list|price-list.pdf|301", documents().get(0));
		} finally {
			list.put(gone);
		}
	}

	@Test
	public void aDocumentListWithAMissingTitleKeepsTheStoredDocuments() {
		FacesDatabaseHandler db = new FacesDatabaseHandler(context);
		db.insertDetailingDocumentItemListDataList(Arrays.asList(new DetailingDocumentListBean(301, 1101, 9201, "Price list", "u", "price-list.pdf", null)));
		// A null title makes the insert throw IllegalArgumentException; the earlier row must stay,
		// and the shared handler must have no transaction left open.
		assertThrows(IllegalArgumentException.class, () -> db.insertDetailingDocumentItemListDataList(
				Arrays.asList(new DetailingDocumentListBean(301, 1102, 9202, null, "u", "demo-video.mp4", null))));
		assertEquals(Arrays.asList("Price list|price-list.pdf|301"), documents());
		assertFalse(((SQLiteOpenHelper) FacesDatabaseHandler.dbHandler).getWritableDatabase().inTransaction());
	}

	/** The toolbar's Refresh on the Update tab. */
	static void refresh(HomeFragmentActivity home) {
		((Toolbar) tab(home, 2).getView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_settings, 0);
	}

	/**
	 * Reads all stored documents with an empty filter and keeps the handler's order.
	 */
	private List<String> documents() {
		List<String> out = new ArrayList<String>();
		for (DetailingDocumentListBean d : new FacesDatabaseHandler(context).getDetailingDocumnetItemDataList(""))
			out.add(d.getItemName() + "|" + d.getFileName() + "|" + d.getProdNid());
		return out;
	}
}
