/*
 * Checks the Trending screen opened from the home tile, whose training and document pages are read
 * through list and names. A training row's play button first downloads and extracts the item, and
 * the same button then starts it with its tid. A document row opens BroadcastDetailsActivity with
 * its nid. The second test empties the server's document_views in place and restores them in
 * finally, so trainings must still show when no document is trending.
 */
package in.garmevo.pulse;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import in.garmevo.pulseapp.R;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import standin.StandInServer;

public class TrendingTest extends ContentTest {

	@Test
	public void trendingTileListsTrainingsAndDocumentsThatOpenTheirItems() throws Exception {
		HomeFragmentActivity home = home();
		home.findViewById(R.id.lltrending).performClick();
		TrendingFragment trending = open(nextStarted(home));
		ListView trainings = list(trending, TrendingTrainingFragment.class);
		assertEquals(Arrays.asList("Greeting customers", "Talking about warranty", "Laptop basics"), names(trainings));
		// The first tap downloads; the test waits for the download toast before tapping again,
		// which opens training 802.
		trainings.getAdapter().getView(1, null, trainings).findViewById(R.id.trainPlayId).performClick();
		waitUntil(() -> "File successfully downloaded and extracted.".equals(ShadowToast.getTextOfLatestToast()));
		trainings.getAdapter().getView(1, null, trainings).findViewById(R.id.trainPlayId).performClick();
		assertEquals("802", nextStarted(trending).getStringExtra("tid"));

		ListView documents = list(trending, TrendingDocumentFragment.class);
		assertEquals(Arrays.asList("Monsoon offer", "Store audit week"), names(documents));
		documents.getAdapter().getView(0, null, documents).performClick();
		Intent opened = nextStarted(trending);
		assertEquals(BroadcastDetailsActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("701", opened.getStringExtra("nid"));
	}

	@Test
	public void trendingTrainingsAreKeptWhenNoDocumentIsTrending() throws Exception {
		// This is the server's own array, so it is emptied and refilled in place, and kept holds
		// its text for the restore.
		JSONArray views = StandInServer.start(Integer.getInteger("standin.port", 8765)).data.getJSONArray("document_views");
		String kept = views.toString();
		while (views.length() > 0)
			views.remove(0);
		try {
			HomeFragmentActivity home = home();
			home.findViewById(R.id.lltrending).performClick();
			TrendingFragment trending = open(nextStarted(home));
			assertEquals(3, names(list(trending, TrendingTrainingFragment.class)).size());
			// No document is trending, yet all three trainings still show.
			assertEquals(0, list(trending, TrendingDocumentFragment.class).getAdapter().getCount());
		} finally {
			// Re-parses the saved text and appends each entry back onto the same array.
			JSONArray back = new JSONArray(kept);
			for (int i = 0; i < back.length(); i++)
				views.put(back.get(i));
		}
	}

	/**
	 * Both pages show their rows in a list with the id lvdocument, so the page is told apart by
	 * its fragment class; a missing page fails with that class.
	 */
	private static ListView list(TrendingFragment trending, Class<?> page) {
		for (Fragment f : trending.getSupportFragmentManager().getFragments())
			if (page.isInstance(f))
				return (ListView) f.getView().findViewById(R.id.lvdocument);
		throw new AssertionError(page);
	}

	/**
	 * Takes the first value that row gives for each row, which is the item's name.
	 */
	private static List<String> names(ListView list) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			out.add(row(list, i).get(0));
		return out;
	}
}
