/*
 * Runs a single photo change: onCreate shows the saved picture and wires two buttons that each
 * start a picker for a result, and onActivityResult decodes the answer, saves a square thumbnail
 * and then uploads it or finishes. UploadProfileImage reads the file just written, so the save
 * must finish before execute is called. The activity always finishes after one attempt, whether
 * the upload succeeds, fails or is skipped offline; uid and the session values come from the
 * garmevo_login_check preferences.
 */
package in.garmevo.pulse;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import in.garmevo.pulse.constant.GarmevoConstant;
import in.garmevo.pulse.util.FontUtil;
import in.garmevo.pulse.util.GarmevoUtil;
import in.garmevo.pulseapp.R;

import java.io.File;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;

/**
 * Changes the user's photo, opened from the drawer header. The camera or the gallery answers
 * with a picture, which is cropped to a 300x300 square and saved as Sandisk/UserImages/<uid>,
 * where the drawer header reads it, then uploaded to file_upload/upload_profile_picture when
 * online.
 */
public class ProfileImageActivity extends Activity {

	/**
	 * Set when a new photo is saved. NavigationDrawerBaseActivity.onResume clears it and reloads
	 * the header.
	 */
	public static boolean userImageChanged;

	private static final int CAMERA_REQUEST_CODE = 100;
	private static final int GALLERY_REQUEST_CODE = 101;
	private SharedPreferences sharedPreferences;
	private String uid;
	private File folderDir;
	/**
	 * progressBar is created only on the online path and dismissed in onPostExecute.
	 */
	ProgressDialog progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile_image);
		FontUtil.overrideFonts(this, findViewById(R.id.container));
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		setTitle("Profile Photo");

		sharedPreferences = getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
		uid = sharedPreferences.getString("uid", "");
		// The read here and the later save both use folderDir plus uid, so the photo shown and the
		// photo saved are the same file.
		folderDir = new File(getExternalFilesDir("Sandisk"), "/UserImages");

		// decodeFile gives null when there is no photo yet, and the view stays empty.
		Bitmap current = BitmapFactory.decodeFile(folderDir + "/" + uid);
		if (current != null) {
			((ImageView) findViewById(R.id.profileImage)).setImageBitmap(current);
		}

		// No EXTRA_OUTPUT: the camera answers with the picture in the result's "data" extra.
		findViewById(R.id.cameraButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pickImage(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_REQUEST_CODE);
			}
		});
		findViewById(R.id.galleryButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pickImage(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), GALLERY_REQUEST_CODE);
			}
		});
	}

	/**
	 * Wraps startActivityForResult so that a device with no app for the intent gets a toast
	 * instead of a crash.
	 */
	private void pickImage(Intent intent, int requestCode) {
		try {
			startActivityForResult(intent, requestCode);
		} catch (Exception e) {
			e.printStackTrace();
			GarmevoUtil.showAppToast(this, "No app found to take the photo.");
		}
	}

	/**
	 * The gallery answers with the picture's uri, the camera with the bitmap itself.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker or an empty answer leaves the current photo as it is.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		Bitmap bitmap = null;
		try {
			if (requestCode == CAMERA_REQUEST_CODE && data.getExtras() != null) {
				bitmap = (Bitmap) data.getExtras().get("data");
			} else if (requestCode == GALLERY_REQUEST_CODE && data.getData() != null) {
				// The stream is opened from the content uri and closed once decoded; any failure
				// is caught below and leaves bitmap null.
				InputStream in = getContentResolver().openInputStream(data.getData());
				bitmap = BitmapFactory.decodeStream(in);
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A request code that matches neither branch also ends here, with bitmap still null.
		if (bitmap == null) {
			GarmevoUtil.showAppToast(this, "Could not read the photo. Please try again.");
			return;
		}
		// extractThumbnail scales and centre-crops to 300x300, so a 600x400 picture is scaled to
		// 450x300 and its middle 300 columns are kept.
		new StoreImagesInDevice().saveExternalPrivateStorage(folderDir, uid,
				ThumbnailUtils.extractThumbnail(bitmap, 300, 300));
		// Set before the upload, so the drawer reloads the new photo even if the upload then
		// fails.
		userImageChanged = true;

		if (GarmevoUtil.isOnline(this)) {
			progressBar = new ProgressDialog(this);
			progressBar.setCancelable(false);
			progressBar.setMessage("Please wait...");
			progressBar.show();
			// The path passed is the file just saved, so the upload sends the cropped thumbnail,
			// not the original picture.
			new UploadProfileImage().execute(folderDir + "/" + uid);
		} else {
			ToastUserMessage.message(this, "Photo changed on this device. No internet connection to upload it.");
			finish();
		}
	}

	/**
	 * Posts {imageName, image (Base64 of the saved file), imageKey (uid)} with the session headers,
	 * as the other image uploads do. A 200 answer counts as uploaded.
	 */
	private class UploadProfileImage extends AsyncTask<String, Void, Integer> {

		@Override
		protected Integer doInBackground(String... params) {
			try {
				String url = getResources().getString(R.string.GARMEVO_SERVER_URL);
				JSONObject json = new JSONObject();
				json.put("imageName", "ProfilePhoto");
				json.put("image", GarmevoUtil.encodeImageToString(params[0]));
				json.put("imageKey", uid);
				HttpPost httpPost = new HttpPost(url + GarmevoConstant.PROFILE_IMAGE_UPLOAD);
				StringEntity se = new StringEntity(json.toString());
				se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
				httpPost.setEntity(se);
				httpPost.setHeader("X-CSRF-Token", sharedPreferences.getString("token", ""));
				httpPost.setHeader("Cookie", sharedPreferences.getString("Cookie", ""));
				HttpResponse response = new DefaultHttpClient().execute(httpPost);
				return response.getStatusLine().getStatusCode();
			} catch (Exception e) {
				e.printStackTrace();
				return 0;
			}
		}

		@Override
		protected void onPostExecute(Integer responseCode) {
			// Dismissing first removes the dialog before the toast appears and the activity
			// finishes.
			progressBar.dismiss();
			if (responseCode == 200) {
				ToastUserMessage.message(ProfileImageActivity.this, "Profile photo updated.");
			} else {
				ToastUserMessage.message(ProfileImageActivity.this, "Photo changed on this device, but the upload failed.");
			}
			// Finishing on every outcome means a failed upload is not retried from this screen.
			finish();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up arrow just closes the screen; other items go to the default handling.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
