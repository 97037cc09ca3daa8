/*
 * Records a competitor update: the user picks a brand from locally stored taxonomy entries whose
 * vocabulary is "Brand", picks a type, types details and may attach a camera photo. On submit the
 * record is first inserted into the local database with upload status 0. When the device is
 * online, any photo is then put to S3 and its key is posted with the other fields as JSON to the
 * server's feedback endpoint; a reply whose output and status are both "true" sets the status to 1
 * and deletes the local photo. Session values, the timestamp, the row id and the chosen values
 * live in static fields that onCreate and uploadFeedback set before the async tasks read them.
 */
package in.garmevo.pulse;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;

import in.garmevo.pulse.POJO.TaxonomyDataBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.util.GarmevoUtil;
import in.garmevo.pulse.util.FontUtil;
import in.garmevo.pulse.util.GoogleAnalyticsApplication;
import in.garmevo.pulseapp.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class CompetitorUpdateActivity extends Activity {

	/**
	 * Session values read in onCreate from the login preferences; token and cookie go out as the
	 * X-CSRF-Token and Cookie headers, and uid is parsed as an int for the local insert and forms
	 * part of the S3 key.
	 */
	private static String token;
	private static String cookie;
	private static String uid;
	/**
	 * Set once per onCreate in whole seconds (integer division drops the milliseconds, so 5999 ms
	 * gives 5); the same value is stored in the row, sent as update_date and used in the S3 key.
	 */
	private static long unixTime;

	Tracker t;
	EditText details;
	Spinner brand, compType;
	ImageView attButt, attImage;
	TextView attText;
	Button feadbackSubmit;
	private static String IMAGE_DIRECTORY_NAME = "CheckAuditPhoto";
	/**
	 * Prefix that captureImage sets and getOutputMediaFile puts in front of "IMG_" in the photo
	 * file name.
	 */
	private static String IMAGE_NAME = "";
	public static FacesDatabaseHandler sandiskDatabaseHandler;

	private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
	public static final int MEDIA_TYPE_IMAGE = 1;
	private static String guid;
	/**
	 * S3 key that WebserviceAmazon builds; it is sent as the "image" field and saved into the
	 * local row.
	 */
	private static String responsePath = "";
	private static String myBrand = "";
	private static String competitorType = "";
	private static String StrComment = "";
	/**
	 * Local row id returned by insertFeedback and cast to int; the later status and path updates
	 * find the row by it.
	 */
	private static int sid = 0;
	int compressQuality = 40;
	Typeface tfNormal;

	String brand_id = "";
	ArrayList<String> allBrand = new ArrayList<String>();
	ArrayList<String> allcompType = new ArrayList<String>();
	JSONArray jsonCompleteData;
	ActionBar actionBar;

	private SharedPreferences sharedPreferences;
	ProgressDialog progressBar;
	private String s3_server_url;

	/**
	 * Null means no photo is attached, which makes uploadDataToServer skip S3. It is set before
	 * the camera starts, cleared on cancel and restored after the activity is recreated.
	 */
	private Uri lFileUri;
	File photoFile = null;
	List<TaxonomyDataBean> taxonaomyList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_competitor_update);

		ViewGroup rootView = (ViewGroup) findViewById(R.id.container);
		FontUtil.overrideFonts(this, rootView);

		t = ((GoogleAnalyticsApplication) getApplication())
				.getTracker(GoogleAnalyticsApplication.TrackerName.APP_TRACKER);

		actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(true);

		compType = (Spinner) findViewById(R.id.compType);
		brand = (Spinner) findViewById(R.id.brand);
		details = (EditText) findViewById(R.id.comment);
		attButt = (ImageView) findViewById(R.id.attendanceButtonId);
		attImage = (ImageView) findViewById(R.id.attendanceImageViewId);
		feadbackSubmit = (Button) findViewById(R.id.attendanceSubmitId);

		// Must be loaded before addSpinnerItems runs, because the spinner adapters apply it to
		// every row they draw.
		tfNormal = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Light.ttf");

		setCustomActionBar();

		UUID uuid = UUID.randomUUID();
		// A new id is made on each onCreate and stored with the row that uploadFeedback inserts.
		guid = uuid.toString();

		sandiskDatabaseHandler = new FacesDatabaseHandler(this);
		sharedPreferences = getSharedPreferences("garmevo_login_check",
				Context.MODE_PRIVATE);
		cookie = sharedPreferences.getString("Cookie", "");
		token = sharedPreferences.getString("token", "");
		uid = sharedPreferences.getString("uid", "");
		s3_server_url = getResources().getString(R.string.GARMEVO_S3_PATH);

		unixTime = System.currentTimeMillis() / 1000L;

		taxonaomyList = new ArrayList<TaxonomyDataBean>();
		// The empty list made on the line above is replaced by the handler's own list.
		taxonaomyList = sandiskDatabaseHandler.getAllTaxonomyData();

		// Index 0 is a placeholder; validation rejects a submit while its text is still selected.
		allBrand.add("-Select Brand-");

		// Keeps only the item names whose vocabulary name equals "Brand", ignoring case, in the
		// handler's order.
		for (int i = 0; i < taxonaomyList.size(); i++) {
			if ((taxonaomyList.get(i).getTaxoVocName())
					.equalsIgnoreCase("Brand")) {
				allBrand.add(taxonaomyList.get(i).getTaxoItemName());
			}

		}

		addSpinnerItems();

		feadbackSubmit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				boolean flag = validation();

				if (flag) {
					uploadFeedback();
				}
			}
		});

		attButt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				captureImage();

			}
		});
	}

	/**
	 * Checks the brand first and the details second, so only the first problem gets an error and a
	 * toast. A details value made only of spaces is not equal to "" and passes.
	 */
	private boolean validation() {
		boolean flag = false;
		View selectedView = brand.getSelectedView();
		// The spinner's displayed view is the simple_spinner_item TextView, so the error icon is
		// drawn on the spinner itself.
		TextView tvSelected = (TextView) selectedView;

		if (tvSelected.getText().toString().equals("-Select Brand-")) {
			tvSelected.setError("Select Brand");
			ToastUserMessage.message(this, "Select Brand");
		} else {
			if (details.getText().toString().equals("")) {
				details.setError("Enter details");
				ToastUserMessage.message(this, "Enter details");
			} else {
				flag = true;
			}
		}
		return flag;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {

		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);

	}

	/**
	 * Saves the row before any network work, with status 0, so the entry survives an offline or
	 * failed upload. The brand id is looked up by the selected display name.
	 */
	public void uploadFeedback() {
		myBrand = brand.getSelectedItem().toString();
		competitorType = compType.getSelectedItem().toString();
		StrComment = details.getText().toString();
		brand_id = sandiskDatabaseHandler.getTaxonomyTIDByName(myBrand);

		// The photo path is stored only when a photo was taken; otherwise the path is stored as
		// "".
		if (lFileUri != null) {
			sid = (int) sandiskDatabaseHandler.insertFeedback(Integer
					.parseInt(uid), brand_id, StrComment, lFileUri.getPath(),
					String.valueOf(unixTime), 0, competitorType, guid, "");
		} else {
			sid = (int) sandiskDatabaseHandler.insertFeedback(Integer
					.parseInt(uid), brand_id, StrComment, "",
					String.valueOf(unixTime), 0, competitorType, guid, "");
		}

		// Offline closes the screen at once and leaves the row at status 0.
		if (GarmevoUtil.isOnline(this)) {
			uploadDataToServer();
		} else {
			ToastUserMessage
					.message(this,
							"Data has been saved and will be uploaded when connection is available.");
			finish();
		}

	}

	/**
	 * Shows a dialog the user cannot cancel; the upload tasks' onPostExecute methods dismiss it.
	 * Without a photo the JSON is built here at once; with one, WebserviceAmazon builds it after
	 * S3 returns.
	 */
	public void uploadDataToServer() {

		try {

			progressBar = new ProgressDialog(this);
			progressBar.setCancelable(false);
			progressBar.setMessage("Please wait...");
			progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressBar.show();

			if (lFileUri != null) {
				new WebserviceAmazon().execute();
			} else {
				JSONObject jsonhead = new JSONObject();
				jsonhead.put("update_date", String.valueOf(unixTime));
				jsonhead.put("fed_id", Integer.valueOf(brand_id));
				jsonhead.put("comment", StrComment);
				jsonhead.put("image", "");
				jsonhead.put("fed_type", competitorType);

				JSONObject json = new JSONObject();
				// uploadFeedbackBaDataToServer wraps this array once more, so the body becomes
				// {"data":[{"data":{"update_date":...,"fed_id":12,"comment":...,"image":"","fed_type":"Promotions"}}]}.
				json.put("data", jsonhead);

				jsonCompleteData = new JSONArray();
				jsonCompleteData.put(json);
				uploadFeedbackBaDataToServer();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Launches only when some activity can handle the capture intent. The target file is created
	 * first and passed as EXTRA_OUTPUT, so the camera writes its full-size image to that path
	 * rather than returning a thumbnail.
	 */
	public void captureImage() {
		IMAGE_NAME = "feadBackImage";
		Intent takePictureIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
			try {
				photoFile = getOutputMediaFile(MEDIA_TYPE_IMAGE);
			} catch (IOException ex) {
				// Error occurred while creating the File
				System.out.println("Error occured while creating the file..!!!!");
				ex.printStackTrace();
			}
			// Continue only if the File was successfully created
			if (photoFile != null) {
				// The URI is set before the result arrives, which is why onActivityResult must
				// clear it when the user cancels.
				lFileUri = Uri.fromFile(photoFile);
				takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, lFileUri);
				startActivityForResult(takePictureIntent,
						CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
			}

		}
	}

	/**
	 * Builds a file in the app-specific external "Faces/Selfie" folder, named prefix + "IMG_" + a
	 * yyyyMMdd_HHmmss stamp + ".jpg". It returns null when the folder cannot be created or the
	 * type is not MEDIA_TYPE_IMAGE, and the caller then skips the camera.
	 */
	private File getOutputMediaFile(int type) throws IOException {

		File mediaFile = null;
		File mediaStorageDir = new File(getExternalFilesDir("Faces"), "/Selfie");

		if (!mediaStorageDir.exists()) {
			if (!mediaStorageDir.mkdirs()) {
				Log.d(IMAGE_DIRECTORY_NAME, "Oops! Failed create "
						+ IMAGE_DIRECTORY_NAME + " directory");
				return null;
			}
		}
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
				Locale.getDefault()).format(new Date());
		if (type == MEDIA_TYPE_IMAGE) {
			mediaFile = new File(mediaStorageDir.getPath() + File.separator
					+ IMAGE_NAME + "IMG_" + timeStamp + ".jpg");
		}
		return mediaFile;
	}

	/**
	 * RESULT_OK redraws the preview from the file. RESULT_CANCELED clears the URI, so a submit
	 * takes the no-photo path. Any other result code leaves the URI as it was.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
			if (resultCode == RESULT_OK) {
				try {
					setPic();
				} catch (Exception e) {
					e.printStackTrace();
					GarmevoUtil
							.showAppToast(
									CompetitorUpdateActivity.this,
									"Device is running out of memory..Please retake the image");
				}

			} else {
				try {
					if (resultCode == RESULT_CANCELED) {
						lFileUri = null;
					}
				} catch (Exception e) {
					e.printStackTrace();
					GarmevoUtil
							.showAppToast(
									CompetitorUpdateActivity.this,
									"Device is running out of memory..Please retake the image");
				}

			}
		}
	}

	/**
	 * Replaces the captured file with a 400x400 JPEG at quality 60, so the file that S3 gets is
	 * this small version. It then shows a 200x200 rounded copy. Any failure, such as a null bitmap
	 * from decodeBitmapPath, is sent to analytics as a non-fatal exception.
	 */
	private void setPic() {
		try {
			System.out.println("ifile uri>>" + lFileUri.getPath());
			Bitmap bitmap = decodeBitmapPath(lFileUri.getPath(), 400, 400);

			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			// Stretches to a fixed 400x400 whatever the aspect ratio of the photo, for example
			// 816x612 becomes 400x400.
			bitmap = Bitmap.createScaledBitmap(bitmap, 400, 400, false);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 60, bytes);

			// Overwrites the file that lFileUri points to, so uploads and the stored path both use
			// the resized image.
			FileOutputStream fo = new FileOutputStream(photoFile);
			fo.write(bytes.toByteArray());
			fo.close();

			bitmap = Bitmap.createScaledBitmap(bitmap, 200, 200, false);

			Bitmap resizeBitmap = getRoundedCornerBitmap(bitmap);
			attImage.setImageBitmap(resizeBitmap);

		} catch (Exception e) {
			e.printStackTrace();

			t.send(new HitBuilders.ExceptionBuilder()
					.setDescription(
							new StandardExceptionParser(
									getApplicationContext(), null) // Context
									// and
									// optional
									// collection
									// of
									// package
									// names
									// to be
									// used in
									// reporting
									// the
									// exception
									.getDescription(Thread.currentThread()
											.getName(), // The name of the
															// thread on which
															// the exception
															// occurred.
											e))
					// The
					// exception.
					.setFatal(false).build());
		}
	}

	/**
	 * Rotates about the origin with createBitmap, which fits the output to the rotated bounds; on
	 * failure the input bitmap is returned unchanged.
	 */
	public Bitmap rotateImage(Bitmap src, int degree) {
		try {
			 
			Matrix matrix = new Matrix();
			matrix.setRotate(degree);
			src = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix,
					false);
	 
		} catch (Exception e) {
			e.printStackTrace();
		}
		return src;
	}
	
	/**
	 * Paints an opaque rounded rectangle with radius 8 px, then draws the source with SRC_IN so
	 * only pixels inside that shape survive and the corners become transparent. On any exception
	 * the input is returned as it is.
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
		Bitmap output = null;
		try {
			output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
					Config.ARGB_8888);
			Canvas canvas = new Canvas(output);

			final int color = 0xff424242;
			final Paint paint = new Paint();
			final Rect rect = new Rect(0, 0, bitmap.getWidth(),
					bitmap.getHeight());
			final RectF rectF = new RectF(rect);
			final float roundPx = 8;

			paint.setAntiAlias(true);
			canvas.drawARGB(0, 0, 0, 0);
			paint.setColor(color);
			canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			canvas.drawBitmap(bitmap, rect, rect, paint);
		} catch (Exception e) {
			return bitmap;

		}
		return output;
	}

	public void addSpinnerItems() {
		try {
			// Each call appends these two entries, so the list holds them once only if this runs
			// once per instance.
			allcompType.add("New Product");
			allcompType.add("Promotions");

			if (allcompType != null) {

				// The anonymous adapter re-styles each row view from the superclass, so both the
				// closed spinner and its drop-down use tfNormal.
				ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
						this, android.R.layout.simple_spinner_item,
						allcompType) {

					public View getView(int position, View convertView,
							ViewGroup parent) {

						View v = super.getView(position, convertView, parent);

						((TextView) v).setGravity(Gravity.LEFT);
						((TextView) v).setTypeface(tfNormal);

						return v;
					}

					public View getDropDownView(int position, View convertView,
							ViewGroup parent) {

						View v = null;
						v = super.getDropDownView(position, convertView, parent);
						((TextView) v).setTypeface(tfNormal);
						return v;
					}

				};

				dataAdapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				compType.setAdapter(dataAdapter);

			}

			if (allBrand != null) {

				// Same styling as above, applied to the brand list that onCreate filled before
				// this call.
				ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
						this, android.R.layout.simple_spinner_item, allBrand) {

					public View getView(int position, View convertView,
							ViewGroup parent) {

						View v = super.getView(position, convertView, parent);

						((TextView) v).setGravity(Gravity.LEFT);
						((TextView) v).setTypeface(tfNormal);

						return v;
					}

					public View getDropDownView(int position, View convertView,
							ViewGroup parent) {

						View v = null;
						v = super.getDropDownView(position, convertView, parent);
						((TextView) v).setTypeface(tfNormal);
						return v;
					}

				};

				dataAdapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				brand.setAdapter(dataAdapter);

			}

		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	@Override
	public void onResume() {
		super.onResume();

	}

	/**
	 * Posts jsonCompleteData under a top-level "data" key to the server URL plus
	 * "feadback_insert/upload", with the session token and cookie. doInBackground returns the
	 * trimmed body, or "FALSE" on any exception or any status other than 200.
	 */
	private void uploadFeedbackBaDataToServer() {
		new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {

				String result = "FALSE";
				try {
					String url = getResources().getString(
							R.string.GARMEVO_SERVER_URL);
					String uploadTaApi = "feadback_insert/upload";

					JSONObject jsonHead;
					jsonHead = new JSONObject();
					jsonHead.put("data", jsonCompleteData);

					HttpClient httpClient = new DefaultHttpClient();
					HttpPost httpPost = new HttpPost(url + uploadTaApi);
					StringEntity se = new StringEntity(jsonHead.toString());
					se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE,
							"application/json"));
					httpPost.setEntity(se);
					httpPost.setHeader("X-CSRF-Token", token);
					httpPost.setHeader("Cookie", cookie);
					final HttpResponse response = httpClient.execute(httpPost);

					result = org.apache.http.util.EntityUtils.toString(
							response.getEntity()).trim();
					int responsecode = response.getStatusLine().getStatusCode();
					if (!String.valueOf(responsecode).equalsIgnoreCase("200")) {
						result = "FALSE";
					}
				} catch (Exception e) {
					e.printStackTrace();
					result = "FALSE";
				}

				return result;
			}

			// The row is marked uploaded and the photo deleted only when the body parses as JSON
			// and both "output" and "status" are the string "true". Every other case leaves the
			// row for a later upload. A body that is not JSON throws and ends in the "Not
			// Uploaded" toast.
			@Override
			protected void onPostExecute(final String result) {

				try {
					if (!result.equalsIgnoreCase("FALSE")) {

						JSONObject ob = new JSONObject(result);
						String output = ob.getString("output");
						String status = ob.getString("status");

						if (output.equals("true")) {

							if (status.equals("true")) {
								sandiskDatabaseHandler.updateFeedbackUploadStatus(sid, 1);

								try {
									if (lFileUri != null) {
										File f = new File(lFileUri.getPath());
										f.delete();
									}

								} catch (Exception e) {

									e.printStackTrace();
								}
								ToastUserMessage.message(
										CompetitorUpdateActivity.this,
										"Data has been uploaded successfully.");
								finish();

							} else {

								ToastUserMessage
										.message(CompetitorUpdateActivity.this,
												"Data has been saved and will be uploaded when connection is available.");
								finish();
							}
						} else {
							ToastUserMessage
									.message(CompetitorUpdateActivity.this,
											"Data has been saved and will be uploaded when connection is available.");
							finish();
						}
					} else {
						ToastUserMessage
								.message(CompetitorUpdateActivity.this,
										"Data has been saved and will be uploaded when connection is available.");
						// Writes status 0 again, so a failed post leaves the row pending.
						sandiskDatabaseHandler.updateFeedbackUploadStatus(sid, 0);
						finish();
					}

					// Runs after every branch above, so the dialog is dismissed whatever the
					// outcome.
					if (progressBar != null) {
						progressBar.dismiss();
						finish();
					}

				} catch (Exception e) {
					e.printStackTrace();

					if (progressBar != null) {
						progressBar.dismiss();
						ToastUserMessage.message(
								CompetitorUpdateActivity.this, "Not Uploaded");
						finish();
					}

				}

			}
		}.execute(null, null, null);

	}

	/**
	 * Puts the photo file to S3 under the key S3 path + uid + "_IMG_" + unixTime; for example uid
	 * "42" and unixTime 1000 give the path followed by "42_IMG_1000". mResult becomes "success" or
	 * the exception text, and onPostExecute branches on it.
	 */
	public class WebserviceAmazon extends AsyncTask<Void, Void, Void> {
		private String mResult = "x";
		private int mRequestType = 1;

		@Override
		protected Void doInBackground(Void... params) {

			responsePath = s3_server_url + uid + "_IMG_" + unixTime;
			try {
				// Creating S3 Client value
				AmazonS3Client s3Client = new AmazonS3Client(
						new BasicAWSCredentials("YOUR_AWS_ACCESS_KEY_ID",
								"YOUR_AWS_SECRET_ACCESS_KEY"));
				s3Client.setEndpoint(getResources().getString(R.string.GARMEVO_S3_ENDPOINT));
				PutObjectRequest putObjectRequest = new PutObjectRequest(
						"bsharptest", responsePath, new File(lFileUri.getPath()));
				s3Client.putObject(putObjectRequest);

				mResult = "success";
				// The key is saved in the row before the server post, so the row keeps it even if
				// that later post fails.
				sandiskDatabaseHandler
						.updateFeedBAckAmazonePath(sid, responsePath);
			} catch (final Exception e) {

				mResult = e.toString();
				e.printStackTrace();

			}

			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				System.out.println("result s3>>>" + mResult);
				System.out.println("result s3>>>" + mResult);
				// Only an S3 success goes on to the server post, now with the S3 key in "image".
				if (mResult.equals("success")) {
					JSONObject jsonhead = new JSONObject();
					jsonhead.put("update_date", String.valueOf(unixTime));
					jsonhead.put("fed_id", Integer.valueOf(brand_id));
					jsonhead.put("comment", StrComment);
					jsonhead.put("image", responsePath);
					jsonhead.put("fed_type", competitorType);

					JSONObject json = new JSONObject();
					json.put("data", jsonhead);

					jsonCompleteData = new JSONArray();
					jsonCompleteData.put(json);
					uploadFeedbackBaDataToServer();

				} else {

					// On an S3 failure the row keeps status 0 and no S3 path.
					if (progressBar != null) {
						progressBar.dismiss();

					}

					ToastUserMessage
							.message(CompetitorUpdateActivity.this,
									"Data has been saved and will be uploaded when connection is available.");
					finish();

				}

			} catch (Exception e) {

				e.printStackTrace();
				if (progressBar != null) {
					progressBar.dismiss();

				}
			}

		}

	}

	/**
	 * Takes params in the order name, image data, key, and posts them as JSON to the server URL
	 * plus "image/checkin_image_file". It stores the response body in responsePath and returns the
	 * status code as text, or "" when the request throws.
	 */
	private class uploadImage extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			String returnValue = "";
			String str_name = params[0];
			String str_bal = params[1];
			String key = params[2];
			String url = getResources().getString(R.string.GARMEVO_SERVER_URL);
			String balance_api = "image/checkin_image_file";
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(url + balance_api);

			try {

				// Add your data
				JSONObject json = new JSONObject();
				json.put("imageName", str_name);
				json.put("image", str_bal);
				json.put("imageKey", key);
				StringEntity se = new StringEntity(json.toString());
				se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE,
						"application/json"));
				httpPost.setEntity(se);
				httpPost.setHeader("X-CSRF-Token", token);
				httpPost.setHeader("Cookie", cookie);

				// Execute HTTP Post Request

				HttpResponse response = httpClient.execute(httpPost);
				final int responsecode = response.getStatusLine()
						.getStatusCode();

				responsePath = EntityUtils.toString(response.getEntity());

				System.out.println("responseeee =====>>>" + responsePath);

				returnValue = String.valueOf(responsecode);
			} catch (Exception e) {

				Log.v("Error in Logged in:", e.getMessage());
				return returnValue;

			}
			return returnValue;

		}

		@Override
		protected void onPostExecute(String result) {

			// Requires both a 200 status and a non-empty body before it records the path and posts
			// the feedback.
			if (result.equals("200") && !responsePath.equals("")) {
				sandiskDatabaseHandler
						.updateFeedBAckAmazonePath(sid, responsePath);

				try {
					JSONObject jsonhead = new JSONObject();
					jsonhead.put("update_date", String.valueOf(unixTime));
					jsonhead.put("fed_id", Integer.valueOf(brand_id));
					jsonhead.put("comment", StrComment);
					jsonhead.put("image", responsePath);
					jsonhead.put("fed_type", competitorType);

					JSONObject json = new JSONObject();
					json.put("data", jsonhead);

					jsonCompleteData = new JSONArray();
					jsonCompleteData.put(json);
				} catch (Exception e) {
					e.printStackTrace();
				}

				uploadFeedbackBaDataToServer();

			} else {

				ToastUserMessage
						.message(CompetitorUpdateActivity.this,
								"Data has been saved and will be uploaded when connection is available.");
				finish();

			}

			if (progressBar != null) {
				progressBar.dismiss();

			}

		}
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Uses the actionBar field, so it must run after onCreate assigns it.
	 */
	public void setCustomActionBar() {
		LayoutInflater mInflater = LayoutInflater.from(CompetitorUpdateActivity.this);
		View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);

		TextView mTitleTextView = (TextView) mCustomView
				.findViewById(R.id.title_text);
		mTitleTextView.setText("Competitor Update");

		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayShowCustomEnabled(true);
	}
	
	/**
	 * Keeps the photo URI across recreation, for example when the activity is destroyed while the
	 * camera app is in front.
	 */
	protected void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);

	    if(lFileUri != null){
	        outState.putString("cameraImageUri", lFileUri.toString());    
	    }

	}

	/**
	 * Rebuilds photoFile from the saved URI and redraws the preview; setPic then rewrites the file
	 * again at 400x400.
	 */
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
	    super.onRestoreInstanceState(savedInstanceState);

	    if(savedInstanceState.containsKey("cameraImageUri")){
	        try{
	            lFileUri = Uri.parse(savedInstanceState.getString("cameraImageUri"));
	            if(lFileUri!=null) {
	            	photoFile = new File(lFileUri.getPath());
	            	setPic();
	            }

	        }catch(Exception e){
	        	e.printStackTrace();
	        }            
	    }
	}
	/**
	 * Decodes in two passes. The first reads only the size, so inSampleSize can be chosen before
	 * any pixels are loaded. The second decodes the sampled image and rotates it by the EXIF
	 * orientation, 90, 180 or 270 degrees. Any exception, such as an unreadable file, is swallowed
	 * and null is returned.
	 */
	public static Bitmap decodeBitmapPath(String src, int reqWidth,
            int reqHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        Bitmap bmp = null;
        try {

            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(src, options);
            String orientString = new ExifInterface(src)
                    .getAttribute(ExifInterface.TAG_ORIENTATION);
            // A missing orientation tag counts as normal, which leaves the rotation at 0.
            int orientation = orientString != null ? Integer
                    .parseInt(orientString) : ExifInterface.ORIENTATION_NORMAL;
 
            int rotationAngle = 0;
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90)
                rotationAngle = 90;
            if (orientation == ExifInterface.ORIENTATION_ROTATE_180)
                rotationAngle = 180;
            if (orientation == ExifInterface.ORIENTATION_ROTATE_270)
                rotationAngle = 270;
 
            // Calculate inSampleSize
            options.inSampleSize = calculateInSampleSize(options, reqWidth,
                    reqHeight);
 
            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false;
            bmp = BitmapFactory.decodeFile(src, options);
 
            Matrix matrix = new Matrix();
            matrix.setRotate(rotationAngle, (float) bmp.getWidth() / 2,
                    (float) bmp.getHeight() / 2);
            // After the real decode, outWidth and outHeight hold the sampled size, so this covers
            // the whole decoded bitmap; filtering smooths the rotated result.
            bmp = Bitmap.createBitmap(bmp, 0, 0, options.outWidth,
                    options.outHeight, matrix, true);
        } catch (Exception e) {

        }
        return bmp;
    }
	
	/**
	 * Returns the largest power of two that keeps both halved dimensions above the request. For
	 * 3264x2448 and 400x400 the halves are 1632x1224; the loop gives 2, then 4, and stops when
	 * 1224/4=306 is no longer above 400, returning 4 for an 816x612 decode. An image that is not
	 * larger than the request returns 1.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
            int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
 
        if (height > reqHeight || width > reqWidth) {
 
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
 
            // Calculate the largest inSampleSize value that is a power of 2 and
            // keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
 
        return inSampleSize;
    }

}
