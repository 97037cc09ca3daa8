/*
 * Opens the profile from the drawer header and checks its fields once the points load. It then
 * takes a photo through the photo screen's camera result. The test server records the upload's
 * name, the test swaps that name for a known image, and a fresh start shows it on home.
 */
package in.garmevo.pulse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;
import in.garmevo.pulseapp.R;
import org.json.JSONObject;
import org.junit.Test;
import standin.StandInServer;

public class ProfileTest extends HomeShell {

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void theDrawerHeaderOpensTheProfileAndANewPhotoShowsInIt() throws Exception {
		HomeFragmentActivity home = home();
		home.findViewById(R.id.profile).performClick();
		Activity profile = open(shadowOf(home).getNextStartedActivity());
		waitUntil(() -> text(profile, R.id.userPoints).equals("120"));
		assertEquals("Asha Rao Bengaluru South Silver", text(profile, R.id.userName) + " " + text(profile, R.id.userLocation)
				+ " " + text(profile, R.id.userZone) + " " + text(profile, R.id.userLevel));

		home.findViewById(R.id.user_image).performClick();
		Activity photo = open(shadowOf(home).getNextStartedActivity());
		photo.findViewById(R.id.cameraButton).performClick();
		// The camera's result is given as a 400 by 300 bitmap in the data extra.
		shadowOf(photo).receiveResult(shadowOf(photo).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)));
		waitUntil(photo::isFinishing);
		JSONObject pics = StandInServer.start(0).data.getJSONObject("profile_pics");
		// The upload is recorded under key 2 with a photo-2- prefix. It is then renamed to
		// asha.png, which the next start loads.
		assertTrue(pics.getString("2").startsWith("photo-2-"));
		pics.put("2", "asha.png");
		Activity next = open(start());
		assertEquals(300, ((BitmapDrawable) ((ImageView) next.findViewById(R.id.user_image)).getDrawable()).getBitmap().getWidth());
	}
}
