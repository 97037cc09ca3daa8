/*
 * Lets a user pick a file type, take one photo and submit both with a comment. The photo is shrunk
 * and recompressed in place, then a row for it is saved locally as not uploaded. When the device
 * is online, a background task puts the file into an S3 bucket and then posts its metadata as JSON
 * to the app server; only a true result marks the row as uploaded. The static photoFile, unixTime,
 * guid, uid and responsePath tie these steps together. captureImage must run before submit, since
 * validation needs lFileUri and the S3 key uses the unixTime set when the photo file was named.
 */
package in.garmevo.pulse;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;

import in.garmevo.pulse.POJO.SelectOptionActivitybean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.util.GarmevoUtil;
import in.garmevo.pulse.util.GoogleAnalyticsApplication;
import in.garmevo.pulseapp.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class ImageUploadForDell extends AppCompatActivity {

	Toolbar topToolBar;
	SharedPreferences sharedPreferences;
	Typeface tfNormal;
	TextView todayDate;
	private int year;
	private int month;
	private int day;
	Spinner categroySpinner;
	Button submit;
	ImageView captureImage;
	String cookie, token;
	/**
	 * Random id made in each onCreate; it is stored with the local row and sent as "guid" in the
	 * JSON, so both records can be matched.
	 */
	private static String guid;
	private long sid;
	private static String uid;
	ProgressDialog progressdialog; 
	FacesDatabaseHandler sandiskDatabaseHandler;
	/**
	 * Spinner labels: the placeholder at index 0, then the taxonomy term names, in the map's
	 * iteration order.
	 */
	ArrayList<String> allSelect = new ArrayList<String>();
	/**
	 * Maps each term name to its id; submit sends the id of the selected name as the file type,
	 * not the label.
	 */
	HashMap<String, Integer> spinnerItems = new HashMap<String, Integer>();
	Set<String> keyset;
	ArrayAdapter adapter;

	EditText commentText;
	List<SelectOptionActivitybean> insertdata;
	SelectOptionActivitybean bean;

	private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
	public static final int MEDIA_TYPE_IMAGE = 1;
	private Uri lFileUri;
	/**
	 * Static, so it outlives the activity instance; onCreate rebuilds it from the saved Uri only
	 * if it is null.
	 */
	private static File photoFile = null;
	private static String IMAGE_DIRECTORY_NAME = "CheckAuditPhoto";
	private static String IMAGE_NAME = "";
	String currentTime;
	/**
	 * Seconds since the epoch, taken when the photo file was named; it becomes part of the S3
	 * object key, not the filename timestamp.
	 */
	private static long unixTime;
	private String s3_server_url;
	/**
	 * S3 key of the last upload; it is built in the background task and reused as "file_image" in
	 * the JSON post.
	 */
	private static String responsePath="";
	private static String myDay="";
	public static String isFirstTime;
	Tracker t;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The camera app can push this activity out of memory, so the Uri saved in
		// onSaveInstanceState is read back before the result arrives.
		if (savedInstanceState != null) {
			lFileUri = savedInstanceState.getParcelable("lFileUri");
			if (lFileUri != null && photoFile == null) {
				photoFile = new File(lFileUri.getPath());
			}
		}
		setContentView(R.layout.image_upload_dell_activity);
		setHasOptionsMenu(true);
		tfNormal = Typeface
				.createFromAsset(this.getAssets(), "fonts/Roboto-Light.ttf");

		topToolBar = (Toolbar) findViewById(R.id.toolbar);
		topToolBar.setTitle("");
		TextView mTitle = (TextView) topToolBar
				.findViewById(R.id.toolbar_title);


		mTitle.setText("Image Upload");
		setSupportActionBar(topToolBar);
		setSupportActionBar(topToolBar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		mTitle.setTypeface(tfNormal);

		GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
       t = application
				.getTracker(GoogleAnalyticsApplication.TrackerName.APP_TRACKER);

		sandiskDatabaseHandler = new FacesDatabaseHandler(ImageUploadForDell.this);
		s3_server_url = getResources().getString(R.string.GARMEVO_S3_PATH);

		sharedPreferences = getSharedPreferences("garmevo_login_check",
				MODE_PRIVATE);
		cookie = sharedPreferences.getString("Cookie", "");
		token = sharedPreferences.getString("token", "");
		uid = sharedPreferences.getString("uid", "");
		
		todayDate = (TextView) findViewById(R.id.todayDateId);
		categroySpinner = (Spinner) findViewById(R.id.categroy_spinner);

		captureImage = (ImageView) findViewById(R.id.captureImage);
		submit = (Button) findViewById(R.id.submitId);
		commentText=(EditText)findViewById(R.id.commentText);

		// Each new instance, including one rebuilt after rotation, gets a new guid.
		UUID uuid = UUID.randomUUID();
		guid = uuid.toString();
        // The placeholder must be added first: validation treats spinner position 0 as nothing
        // selected.
        allSelect.add("-Select Options-");
		spinnerItems = sandiskDatabaseHandler.getAllTaxonomyTermInHashMapByName("User File Type");

		keyset = spinnerItems.keySet();
		for (String key : keyset) {
			allSelect.add(key);
		}


		captureImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				captureImage();

			}
		});
		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (validationConformData()) {
					setUpDataToUploadServer();

				}

			}
		});

		try {

			Calendar calender = Calendar.getInstance();
			long currentTimemm = System.currentTimeMillis();
			calender.setTimeInMillis(currentTimemm);
			currentTime = String.valueOf(currentTimemm / 1000);

			year = calender.get(Calendar.YEAR);
			// Calendar.MONTH counts from zero, so one is added before the month is shown.
			month = calender.get(Calendar.MONTH) + 1;
			day = calender.get(Calendar.DATE);
			// Builds "d-M-yyyy" with no zero padding, such as "7-9-" and the year;
			// getUnixTimeFromDate later reads this text back.
			todayDate.setText(new StringBuilder().append(day).append("-").append(month)
					.append("-").append(year));
			
		} catch (Exception e) {
			e.printStackTrace();
			t.send(new HitBuilders.ExceptionBuilder()
					.setDescription(
							new StandardExceptionParser(getApplicationContext(), null)
									.getDescription(Thread.currentThread()
											.getName(), e)).setFatal(false)
					.build());
		}
		adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1,
				allSelect);

		categroySpinner.setAdapter(adapter);
	}

	

	private void setHasOptionsMenu(boolean b) {
		
	}

	/**
	 * Returns false and shows one message at a time: first the missing category, then the missing
	 * photo. lFileUri is null if no photo was taken or the camera was cancelled.
	 */
	private boolean validationConformData() {
		boolean flag = true;
		if (categroySpinner.getSelectedItemPosition() == 0) {

			((TextView) categroySpinner.getSelectedView()).setError("Please select options.");
			Log.i("sku", categroySpinner.getSelectedView().toString());
			flag = false;

		}

		else if (lFileUri == null) {

			flag = false;
			ToastUserMessage.message(this, "Please take the image.");
		}
	
		return flag;
	}

	/**
	 * Saves the submission first, so it exists locally whether or not the upload works; sid is the
	 * new row's id and is used later to mark that row as uploaded.
	 */
	private void setUpDataToUploadServer() {

		insertdata = new ArrayList<SelectOptionActivitybean>();
		bean = new SelectOptionActivitybean();
		
		bean.setSelectItem(String.valueOf(spinnerItems.get(categroySpinner.getSelectedItem())));
		bean.setCapImage(lFileUri.getPath());
			
		// Stored as typed, so a deferred upload sends the same comment as the immediate one.
		bean.setComment(commentText.getText().toString().trim());
		// Stores midnight GMT of the shown local date, in seconds, not the time of the tap.
		bean.setDate(getUnixTimeFromDate(todayDate.getText().toString().trim()));
		bean.setGuid(guid);
		bean.setIsUploaded(0);

	
		insertdata.add(bean);
		System.out.println("clicked guid>>>"+guid);
		sid = sandiskDatabaseHandler.insertSelectData(insertdata);
		System.out.println("sid" + sid);
		if (GarmevoUtil.isOnline(ImageUploadForDell.this)) {
				uploadDataToServer();
		} else {
			ToastUserMessage
					.message(
							ImageUploadForDell.this,
							"Data has been saved and will be uploaded when connection is available.");
			finish();
		}

	}

	private void uploadDataToServer() {

		try {
			// The dialog cannot be cancelled; only the upload tasks dismiss it, along with
			// finishing the activity.
			progressdialog = new ProgressDialog(ImageUploadForDell.this);
			progressdialog.setCancelable(false);
			progressdialog.setMessage("Please wait...");
			progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressdialog.show();
			new WebserviceAmazonForSelectImageUploadActivityElement()
					.execute();

		} catch (Exception e) {
		}

	}

	public void captureImage() {
		// Set before getOutputMediaFile, which uses it as the filename prefix.
		IMAGE_NAME = "SelfieImage";

		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With no app to handle the capture intent, the tap does nothing.
		if (intent.resolveActivity(this.getPackageManager()) != null) {
			try {
				photoFile = getOutputMediaFile(MEDIA_TYPE_IMAGE);

			} catch (IOException ex) {
				System.out.println("Error occured while creating the file..!!!!");
				ex.printStackTrace();
				t.send(new HitBuilders.ExceptionBuilder()
						.setDescription(
								new StandardExceptionParser(getApplicationContext(), null)
										.getDescription(Thread.currentThread()
												.getName(), ex)).setFatal(false)
						.build());

			}
			if (photoFile != null) {

				// lFileUri is set before the camera starts, so onSaveInstanceState can keep it if
				// this activity is destroyed meanwhile.
				lFileUri = Uri.fromFile(photoFile);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, lFileUri);
				try {
					// Asks for the front camera through an extra that camera apps are free to
					// ignore.
					intent.putExtra("android.intent.extras.CAMERA_FACING",
							Camera.CameraInfo.CAMERA_FACING_FRONT);
				} catch (Exception e) {
					e.printStackTrace();
				}
				startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);


			}
		}

	}

	/**
	 * Returns a file under the app's external files dir at Faces/Selfie, named like
	 * "SelfieImageIMG_" plus a yyyyMMdd_HHmmss stamp plus ".jpg". It returns null if the folder
	 * cannot be made or the type is not MEDIA_TYPE_IMAGE. It also updates unixTime as a side
	 * effect.
	 */
	private File getOutputMediaFile(int type) throws IOException {
		File mediaFile = null;
		File mediaStorageDir = new File(getExternalFilesDir("Faces"), "/Selfie");
		if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
			Log.d(IMAGE_DIRECTORY_NAME, "Oops! Failed create "
					+ IMAGE_DIRECTORY_NAME + " directory");

		} else {

			String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
					Locale.getDefault()).format(new Date());
			unixTime = System.currentTimeMillis() / 1000;
			if (type == MEDIA_TYPE_IMAGE) {
				mediaFile = new File(mediaStorageDir.getPath()
						+ File.separator + IMAGE_NAME + "IMG_"
						+ timeStamp + ".jpg");
			}
		}

		return mediaFile;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("lFileUri", lFileUri);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
			try {
				if (resultCode == RESULT_OK) {
					setPic();
				} else if (resultCode == RESULT_CANCELED) {
					// Clearing the Uri makes validation ask for a new photo.
					lFileUri = null;

				}
			} catch (Exception e) {
				e.printStackTrace();
				GarmevoUtil
						.showAppToast(this,
								"Device is running out of memory..Please retake the image");
			}
		}
	}

	

	private void setPic() {
		try {

			System.out.println("ifile uri>>" + lFileUri.getPath());
			// The full file is decoded before the delete below, because the delete removes the
			// only copy on disk.
			Bitmap orgimg = decodeBitmapPath(lFileUri.getPath(),
					400, 400);
			if (photoFile.exists()) {
			
				photoFile.delete();
			}
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			// Both sides are forced to 350, so the aspect ratio is not kept. The result is JPEG at
			// quality 60, and these bytes are what gets uploaded.
			orgimg = Bitmap.createScaledBitmap(orgimg, 350, 350, false);
			orgimg.compress(Bitmap.CompressFormat.JPEG, 60, bytes);

			// Overwrite the captured photo with the downscaled, compressed version
			FileOutputStream fileOutput = new FileOutputStream(photoFile);
			fileOutput.write(bytes.toByteArray());
			fileOutput.close();

			Bitmap orgimg1 = Bitmap.createScaledBitmap(orgimg, 200, 200, false);

			DisplayMetrics displaymetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
			// height is read from widthPixels. For 1080 it gives wi = 1080 / 1.77777778 = 607 and
			// hi = 607 / 1.77777778 = 341 after truncation.
			int height = displaymetrics.widthPixels;
			int width = displaymetrics.heightPixels;
			int wi = (int) ((double) height / 1.77777778);
			int hi = (int) ((double) wi / 1.77777778);
			Log.e("hilength", "Height: " + hi + " Width: " + wi);

			captureImage.requestLayout();
			captureImage.getLayoutParams().height = hi;
			captureImage.getLayoutParams().width = wi;
			captureImage.setImageBitmap(getRoundedCornerBitmap(orgimg1));
		} catch (Exception e) {
			e.printStackTrace();
			t.send(new HitBuilders.ExceptionBuilder()
					.setDescription(
							new StandardExceptionParser(getApplicationContext(), null)
									.getDescription(Thread.currentThread()
											.getName(), e)).setFatal(false)
					.build());

		}
	}

	/**
	 * Decodes in two passes: bounds only, then pixels with a power-of-two sample size. It then
	 * turns the image by its EXIF orientation. Any failure is logged and the return value may be
	 * null, which setPic's own catch absorbs.
	 */
	public static Bitmap decodeBitmapPath(String mCurrentPhotoPath,
			int reqWidth, int reqHeight) {
		Bitmap bmp = null;

		try {

			BitmapFactory.Options ourOption = new BitmapFactory.Options();
			ourOption.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(mCurrentPhotoPath, ourOption);

			int orientation = 1;
			try {
				ExifInterface exif = new ExifInterface(mCurrentPhotoPath);
				String orientString = exif
						.getAttribute(ExifInterface.TAG_ORIENTATION);
				// A missing tag, or one that cannot be read, leaves the image unrotated.
				if (orientString != null)
					orientation = Integer.parseInt(orientString);
				else
					orientation = ExifInterface.ORIENTATION_NORMAL;
			} catch (Exception e) {

			}

			int rotationAngle = 0;
			if (orientation == ExifInterface.ORIENTATION_ROTATE_90)
				rotationAngle = 90;
			if (orientation == ExifInterface.ORIENTATION_ROTATE_180)
				rotationAngle = 180;
			if (orientation == ExifInterface.ORIENTATION_ROTATE_270)
				rotationAngle = 270;

			ourOption.inSampleSize = calculateInSampleSize(ourOption, reqWidth,
					reqHeight);
			ourOption.inJustDecodeBounds = false;
			bmp = BitmapFactory.decodeFile(mCurrentPhotoPath, ourOption);

			Matrix matrix = new Matrix();
			matrix.setRotate(rotationAngle, (float) bmp.getWidth() / 2,
					(float) bmp.getHeight() / 2);
			// After a real decode, outWidth and outHeight hold the size of the scaled bitmap, so
			// the whole decoded bitmap is copied through the rotation matrix.
			bmp = Bitmap.createBitmap(bmp, 0, 0, ourOption.outWidth,
					ourOption.outHeight, matrix, true);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return bmp;
	}

	/**
	 * Doubles the factor while both halves, divided by it, still exceed the request. For example,
	 * 3264x2448 with 400x400 has halves 1632 and 1224. Factor 2 passes (816 and 612), factor 4
	 * gives 408 and 306, and 306 is not above 400, so it returns 4. An image already within bounds
	 * gets 1.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options ourOption, int reqWidth,
			int reqHeight) {

		final int height = ourOption.outHeight;
		final int width = ourOption.outWidth;
		int inSampleSize = 1;
		if (height > reqHeight || width > reqWidth) {
			final int halfHeight = height / 2;
			final int halfWidth = width / 2;

			while ((halfHeight / inSampleSize) > reqHeight
					&& (halfWidth / inSampleSize) > reqWidth) {
				inSampleSize *= 2;
			}

		}
		return inSampleSize;
	}

	/**
	 * Draws an opaque rounded rectangle with radius 8, then draws the bitmap with SRC_IN, so
	 * pixels stay only inside that shape and the corners become transparent. If anything throws,
	 * the input bitmap is returned unchanged.
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
		Bitmap output = null;
		try {
			output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
					Bitmap.Config.ARGB_8888);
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
			output = bitmap;
		}
		return output;
	}

	// Converts a "d-M-yyyy" date to seconds since the epoch at midnight GMT
	private static long getUnixTimeFromDate(String defectDate) {

		long unixTime = 0;
		try {

			String[] dateSplit = defectDate.split("-");
			String date, mon;
			// Padding to two digits lets the parts fill the fixed yyyyMMddHHmmss pattern: day 7
			// and month 9 become "07" and "09", then six zeros of time are added.
			if (dateSplit[0].length() == 1)
				date = "0" + dateSplit[0];
			else
				date = dateSplit[0];
			if (dateSplit[1].length() == 1)
				mon = "0" + dateSplit[1];
			else
				mon = dateSplit[1];

			String year = dateSplit[2];

			DateFormat dfm = new SimpleDateFormat("yyyyMMddHHmmss");
			dfm.setTimeZone(TimeZone.getTimeZone("GMT"));
			String gmtTime = year + mon + date + "000000";
			Date dafl = dfm.parse(gmtTime);

			unixTime = dafl.getTime();

		} catch (Exception e) {
			e.printStackTrace();
		}
		// If parsing fails, unixTime stays 0 and the method returns 0.
		return unixTime / 1000;
	}
	

	public class WebserviceAmazonForSelectImageUploadActivityElement extends
			AsyncTask<Void, Void, Void> {

		/**
		 * Set to "success" only when putObject returns; otherwise it holds the exception text, and
		 * onPostExecute checks it.
		 */
		private String mResult = "x";

		private int mRequestType = 1;

		@Override
		protected Void doInBackground(Void... v) {
			// The key is the resource prefix, the user's uid, "_IMG_", the capture seconds and
			// ".jpg".
			responsePath = s3_server_url+uid+"_IMG_"+String.valueOf(unixTime)+".jpg";

			try {

				AWSCredentials credentials = new BasicAWSCredentials(
						"YOUR_AWS_ACCESS_KEY_ID",
						"YOUR_AWS_SECRET_ACCESS_KEY");

				AmazonS3Client s3Client = new AmazonS3Client(credentials);
				s3Client.setEndpoint(getResources().getString(R.string.GARMEVO_S3_ENDPOINT));

				PutObjectRequest por = new PutObjectRequest("bsharptest",
						responsePath, new java.io.File(lFileUri.getPath()));

				s3Client.putObject(por);

				mResult = "success";

			} catch (Exception exception) {

				mResult = exception.toString();
				exception.printStackTrace();

			}

			return null;
		}

		protected void onPostExecute(Void unused) {
			super.onPostExecute(unused);

			System.out.println("vis" + mResult + " / "+responsePath);

			try {

				if (mResult.equals("success")) {
					JSONObject jsonhead = new JSONObject();
					
				
					// Both branches store the trimmed comment; a blank one is sent as an empty
					// string.
					if(commentText.getText().toString().trim().equals("")){
						jsonhead.put("file_comments","");
					}
					else{
						jsonhead.put("file_comments",commentText.getText().toString().trim());
					}
					
					// The same two helpers used when saving the row supply these values, so server
					// and local data agree.
					jsonhead.put("file_type", String.valueOf(spinnerItems.get(categroySpinner.getSelectedItem())));
					jsonhead.put("update_time", getUnixTimeFromDate(todayDate.getText()
							.toString().trim()));
					
					jsonhead.put("guid", guid);

					
					jsonhead.put("file_image",responsePath);
					// The metadata is posted only after S3 accepts the file, so the server never
					// gets a key for an object that was never stored.
					uploadImageUploadDataToServer(jsonhead);
					
				} else {
					// The local row keeps isUploaded 0, so the submission stays saved for a later
					// upload.
					ToastUserMessage
							.message(
									ImageUploadForDell.this,
									"Data has been saved and will be uploaded when connection is available.");
					if (progressdialog != null) {
						progressdialog.dismiss();
						finish();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (progressdialog != null) {
					progressdialog.dismiss();
					finish();
				}
			}

		}

		/**
		 * Wraps the fields under "data" and posts them with the stored CSRF token and session
		 * cookie. The body is passed on only for HTTP 200; any other status or error becomes the
		 * marker "FALSE".
		 */
		private void uploadImageUploadDataToServer(final JSONObject jsonhead) {

			new AsyncTask<Void, Void, String>() {
				@Override
				protected String doInBackground(Void... voids) {
					String url,postDataResponseStatus,responemsg=null;
					try {

						url = getResources().getString(
                                R.string.GARMEVO_SERVER_URL);

						JSONObject json = new JSONObject();
						json.put("data", jsonhead);
						System.out.println("jsonhead" + String.valueOf(jsonhead));

						HttpClient httpClient = new DefaultHttpClient();
						// The endpoint is the server URL from resources with "user_files/upload"
						// appended.
						HttpPost httpPost = new HttpPost(url + "user_files/upload");
						StringEntity se = new StringEntity(json.toString());  
						se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE,
								"application/json"));
						httpPost.setEntity(se);
						httpPost.setHeader("X-CSRF-Token",token);
						httpPost.setHeader("Cookie",cookie);
						HttpResponse response = httpClient.execute(httpPost);
						responemsg = EntityUtils.toString(response.getEntity())
								.trim();
						int responsecode=response.getStatusLine().getStatusCode();
						postDataResponseStatus=String.valueOf(responsecode);
						System.out.println("responemsg" + responemsg);
						Log.i("responecode", String.valueOf(postDataResponseStatus));
					if(postDataResponseStatus.equalsIgnoreCase("200")){
						
					}
					else{
						responemsg="FALSE";
					}
						
					
					} catch (Exception e) {
						e.printStackTrace();
						responemsg="FALSE";
					}

					return responemsg;
				}


				protected void onPostExecute(String responemsg) {
					try {
						// The compare ignores case, so a body that is just "false" also counts as
						// a failure.
						if(!responemsg.equalsIgnoreCase("FALSE")){
						JSONObject jsonO=new JSONObject(responemsg);
						String output=jsonO.getString("result");
						System.out.println("output"+output);
						
						// Only a JSON body whose "result" is the string "true" sets row sid to
						// uploaded (1); any other value leaves it for a later upload.
						if(output.equals("true")){
							sandiskDatabaseHandler.uploadImageUploadFileDataToServer(sid,1);
							ToastUserMessage.message(ImageUploadForDell.this,"Data has been uploaded successfully.");
							
							
						}else{
							ToastUserMessage.message(ImageUploadForDell.this,
									"Data has been saved and will be uploaded when connection is available.");
						}
						}else{
							ToastUserMessage
									.message(
											ImageUploadForDell.this,
											"Data has been saved and will be uploaded when connection is available.");
						}
						if (progressdialog != null) {
							progressdialog.dismiss();
							finish();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					// Also runs when parsing throws, for example on a non-JSON body, so the dialog
					// always closes and the screen finishes.
					if (progressdialog != null) {
						progressdialog.dismiss();
						finish();
					}
				}

			}.execute(null, null, null);
		}

	}


	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean flag=true;
		int id = item.getItemId();

		// This menu item opens the list of uploaded images instead of deleting anything here.
		if (id == R.id.delete_draft) {
			Intent addImageList = new Intent(this, ImageUploadedListActivity.class);

			startActivity(addImageList);
		}
		else if (item.getItemId() == android.R.id.home) {
			// The toolbar's up arrow behaves like the back button.
			onBackPressed();

		}


		else {
			flag= super.onOptionsItemSelected(item);
		}
		return flag;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_draft_list, menu);
		return true;
	}
	

}
