/*
 * Shows a review of a store audit and submits it, keeping a local copy in FacesDatabaseHandler
 * whether or not the upload succeeds. onCreate reads the checklist, photo and alert answers from
 * the starting Intent's bundles, loads question titles from the local database, and builds review
 * rows with AuditReviewListViewAdapter. Pressing Submit runs setTheDataToSendServer, which builds
 * the audit JSON, inserts or updates it locally, and starts AuditSubmitAction on a new thread.
 * That thread uploads each photo with uploadImage, then the audit with uploadCheckIn, and posts
 * the result back through the Handler. The static responseCode and responseValue fields carry each
 * HTTP result between these steps.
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
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;

import in.garmevo.pulse.POJO.CustomerQuestionListBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.util.GarmevoUtil;
import in.garmevo.pulse.util.FontUtil;
import in.garmevo.pulse.util.GoogleAnalyticsApplication;
import in.garmevo.pulseapp.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Review screen for one audit; pobSid, responseCode, responseValue, photopathlist and photopath
 * are shared between the UI thread, the submit thread and the two AsyncTasks.
 */
public class StoreAuditReviewActivity extends Activity {

	TextView commentHead, commentBody, attDate, attTime;

	ActionBar actionBar;

	/**
	 * Question titles from the local database, one list per category; each list is the item list
	 * for the matching adapter.
	 */
	List<String> checkQuesList = new ArrayList<String>();
	List<String> alertQuesList = new ArrayList<String>();
	List<String> photoQuesList = new ArrayList<String>();
	/**
	 * Question records loaded by getOfflineQuestions for categories 1 to 4, in the order check,
	 * photo, alert, comment.
	 */
	List<CustomerQuestionListBean> checkQues = new ArrayList<CustomerQuestionListBean>();
	List<CustomerQuestionListBean> photoQues = new ArrayList<CustomerQuestionListBean>();
	List<CustomerQuestionListBean> alertQues = new ArrayList<CustomerQuestionListBean>();
	List<CustomerQuestionListBean> commentQues = new ArrayList<CustomerQuestionListBean>();

	AuditReviewListViewAdapter checkAdapter, photoAdapter, alertAdapter;
	String commentQuestion, commntAns = "";
	int commentTrackId;

	/**
	 * Track ids and answers from the Intent bundles. Each track id list is read index by index
	 * against its answer array, so both must have the same length.
	 */
	ArrayList<Integer> checkTrackId, photoTrackId, alertTrackId;
	String[] photoAns;
	boolean[] checkAns, alertAns;

	Intent intent;
	Bundle checkBundle, photoBundle, alertBundle;

	FacesDatabaseHandler facesHandler;
	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editsharedPreferences;
	/**
	 * Session values read from the "garmevo_login_check" preferences and sent as the Cookie and
	 * X-CSRF-Token headers on every request.
	 */
	private static String cookie, token;

	Button Submit;

	/**
	 * Written by the upload tasks and read by AuditSubmitAction after each blocking get(), so the
	 * last request's status and body decide the outcome.
	 */
	private static String responseCode, responseValue, guid, customerId,
			currentTime;
	/**
	 * Local database row id of this audit, 0 until the first insert. A nonzero value makes later
	 * submits update the row instead of inserting it, and makes back navigation do nothing.
	 */
	private int pobSid = 0;
	long unixTime, checkoutTime;
	private boolean insert = false;
	JSONArray jsonCompleteData;
	Tracker t;
	/**
	 * JPEG quality used when compressing photos before Base64 upload.
	 */
	int compressQuality = 40;
	public ProgressDialog progressBar;
	String[] photopath;
	/**
	 * Created as a field, so it is bound to the thread that builds the Activity; AuditSubmitAction
	 * posts its toasts and navigation through it so they run on that thread.
	 */
	Handler hand = new Handler();
	/**
	 * Counts photos that were not uploaded because the answer is empty, the file will not decode,
	 * or processing throws; it is reset to 0 at the start of each AuditSubmitAction.
	 */
	public static int w = 0;
	/**
	 * Collects, in processing order, the server's response for each uploaded photo or "No Photo"
	 * for each skipped one; uploadCheckIn sends it as photopath.
	 */
	private ArrayList<String> photopathlist = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_audit_review);

		ViewGroup root = (ViewGroup) findViewById(R.id.container);
		FontUtil.overrideFonts(this, root);

		// Custom ActionBar
		actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(true);
		setCustomActionBar();

		// Get tracker.
		t = ((GoogleAnalyticsApplication) getApplication())
				.getTracker(GoogleAnalyticsApplication.TrackerName.APP_TRACKER);

		// The same preferences file and keys must hold the session values, or empty strings are
		// sent as headers.
		sharedPreferences = getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
		cookie = sharedPreferences.getString("Cookie", "");
		token = sharedPreferences.getString("token", "");

		commentHead = (TextView) findViewById(R.id.commentHead);
		commentBody = (TextView) findViewById(R.id.commentBody);
		Submit = (Button) findViewById(R.id.btnSubmit);
		attDate = (TextView) findViewById(R.id.attendanceDateId);
		attTime = (TextView) findViewById(R.id.attendanceTimeId);
		facesHandler = new FacesDatabaseHandler(this);

		// Get all data from the previous screen
		intent = getIntent();
		checkBundle = intent.getBundleExtra("checkBundle");
		photoBundle = intent.getBundleExtra("photoBundle");
		alertBundle = intent.getBundleExtra("alertBundle");
		// unixTime is in milliseconds: it goes into Calendar.setTimeInMillis here, and it is
		// divided by 1000 before it is sent.
		unixTime = checkBundle.getLong("unixTime", 0);
		guid = checkBundle.getString("guid");
		commntAns = intent.getStringExtra("commentBody");
		// Falls back to 0 when the extra is absent; getOfflineQuestions may still overwrite it.
		commentTrackId = intent.getIntExtra("commentId", 0);

		Calendar c = Calendar.getInstance();

		c.setTimeInMillis(unixTime);
		Date d = c.getTime();
		// Example: a unixTime that falls on the afternoon of 5 March shows as a date such as
		// "05-Mar-2024" and a time such as "3:07 PM", formatted in the device's default locale and
		// time zone.
		String dateValue = new SimpleDateFormat("dd-MMM-yyyy").format(d);
		String mHour = new SimpleDateFormat("h:mm a").format(d);
		attDate.setText(dateValue);
		attTime.setText(mHour);

		// Get Offline saved questions
		getOfflineQuestions();

		// Fill the review lists
		fillAuditData();

		// By now getOfflineQuestions and fillAuditData have filled the track id and answer arrays;
		// setTheDataToSendServer reads them, so their order in onCreate matters.
		Submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				setTheDataToSendServer("");
			}
		});

	}

	/**
	 * Builds the audit JSON from the current answers, saves it locally with status 0, then uploads
	 * in the background when online; when offline, it opens DailyAttendanceSubmitActivity with
	 * fromAudit set. Any exception is reported to the Analytics tracker as non-fatal.
	 */
	private void setTheDataToSendServer(String sCode) {
		try {
			// Stored so that uploadCheckIn, which rebuilds the header later, sends the same
			// secret_id.
			secretCode = sCode;
			// Checkout time is in seconds, and checkin_time below is converted to seconds too, so
			// both share one unit.
			checkoutTime = System.currentTimeMillis() / 1000;
			JSONObject jsonhead = new JSONObject();
			jsonhead.put("secret_id", sCode);
			jsonhead.put("checkin_time", this.unixTime / 1000);
			jsonhead.put("checkout_time", checkoutTime);
			jsonhead.put("latitude",
					checkBundle.getDouble("latitude"));
			jsonhead.put("longitude",
					checkBundle
							.getDouble("longitude"));
			jsonhead.put("device_key", checkBundle.getString("guid"));

			JSONArray defalt = new JSONArray();
			// Each checklist answer becomes {"track_id": id, "value": "1"} for yes or "0" for no;
			// alerts below use the same encoding.
			for (int i = 0; i < checkTrackId.size(); i++) {
				JSONObject jsonDefault = new JSONObject();
				jsonDefault.put("track_id", checkTrackId.get(i));
				if (checkAns[i]) {
					jsonDefault.put("value", "1");
				} else {
					jsonDefault.put("value", "0");
				}

				defalt.put(jsonDefault);
			}

			JSONArray yesno = new JSONArray();
			for (int i = 0; i < alertTrackId.size(); i++) {
				JSONObject jsonyesno = new JSONObject();
				jsonyesno.put("track_id", alertTrackId.get(i));
				if (alertAns[i]) {
					jsonyesno.put("value", "1");
				} else {
					jsonyesno.put("value", "0");
				}

				yesno.put(jsonyesno);
			}

			// Get PhotoTrack
			JSONArray photo = new JSONArray();
			for (int i = 0; i < photoTrackId.size(); i++) {
				JSONObject jsonphoto = new JSONObject();
				jsonphoto.put("track_id", photoTrackId.get(i));
				jsonphoto.put("value", photoAns[i]);
				// Photo rows are inserted only on the first submit, while pobSid is still 0, so a
				// second tap does not add duplicate photo records.
				if (pobSid == 0) {

					facesHandler.insertAuditPhotoData(guid, photoTrackId.get(i),
							photoAns[i]);
				}
				photo.put(jsonphoto);
			}

			// Get Comment Track
			JSONArray comment = new JSONArray();
			JSONObject jsoncomment = new JSONObject();

			jsoncomment.put("track_id", commentTrackId);
			jsoncomment.put("value", commntAns);

			comment.put(jsoncomment);

			// Get complete Audit data
			JSONObject json = new JSONObject();

			json.put("header", jsonhead);
			json.put("default", defalt);
			json.put("yesno", yesno);
			json.put("allow_photo", photo);
			json.put("comments", comment);

			// Payload shape: [{"header":{...}, "default":[...], "yesno":[...],
			// "allow_photo":[...], "comments":[...]}]; it is stored locally and is later replaced
			// by the copy uploadCheckIn rebuilds.
			this.jsonCompleteData = new JSONArray();
			this.jsonCompleteData.put(json);

			// The first submit inserts a row and keeps its id; later submits update the row keyed
			// by guid. Both write status 0 until the server confirms.
			if (pobSid == 0) {
				long id = facesHandler.insertAuditResponeData(guid,
						String.valueOf(this.unixTime / 1000),
						this.jsonCompleteData.toString(), 0);
				pobSid = (int) id;
				System.out.println("inserted audit>>>" + pobSid);
			} else {
				int upid = facesHandler.updateAuditResponeData(guid,
						this.jsonCompleteData.toString(), 0);
				System.out.println("audit updated>>>" + upid);
			}
			// Main JSON
			final JSONObject jsonHead = new JSONObject();
			jsonHead.put("data", this.jsonCompleteData);

			System.out.println("Output===>>>" + this.jsonCompleteData.toString());

			// The dialog cannot be cancelled, so the user waits until AuditSubmitAction dismisses
			// it. The upload runs on a plain Thread because it blocks on AsyncTask.get().
			if (GarmevoUtil.isOnline(this)) {
				progressBar = new ProgressDialog(this);
				progressBar.setMessage("Please Wait...");
				progressBar.setCancelable(false);
				progressBar.show();

				new Thread(new Runnable() {
					public void run() {
						AuditSubmitAction();
					}
				}).start();
			} else {
				// The audit is already stored with status 0 at this point, so going offline only
				// skips the upload.
				ToastUserMessage.message(this, "No internet connection.");
				Intent i = new Intent(this, DailyAttendanceSubmitActivity.class);
				i.putExtra("fromAudit", true);
				startActivity(i);
			}
		} catch (Exception e) {
			e.printStackTrace();
			t.send(new HitBuilders.ExceptionBuilder()
					.setDescription(
							new StandardExceptionParser(
									getApplicationContext(), null)
									.getDescription(Thread.currentThread()
											.getName(), e)).setFatal(false)
					.build());
		}

	}

	/**
	 * Runs on a worker thread. It uploads the photos one at a time, stopping at the first non-200
	 * response, then uploads the audit and decides the outcome from the response. The server must
	 * return "result" and "status" both equal to "true" for the row to be marked uploaded (status
	 * 1). Every other path keeps status 0 and, except when a photo upload fails, moves on to
	 * DailyAttendanceSubmitActivity.
	 */
	public void AuditSubmitAction() {
		boolean result = false;
		boolean exception = false;
		try {
			w = 0;
			if (GarmevoUtil.isOnline(this) == true) {
				if (GarmevoUtil.isOnline(this)) {
					// Sending Photo to server
					int k = 0;
					responseCode = "";
					photopathlist.clear();
					// k is the 1-based photo number used in the image name; for example, the third
					// photo (i = 2) is sent as "AuditPhoto3".
					for (int i = 0; i < photoTrackId.size(); i++) {
						k = i + 1;
						if (!photoAns[i].equals("")) {
							try {

								String path = photoAns[i];
								Bitmap bitmapOrg = BitmapFactory.decodeFile(path);
								if (bitmapOrg != null) {
									System.gc();
									// Fixed 300 by 300 output, so the photo's aspect ratio is not
									// kept.
									int newWidth = 300;
									int newHeight = 300;

									bitmapOrg = Bitmap.createScaledBitmap(
											bitmapOrg, newWidth, newHeight,
											true);
									System.gc();

									// with less quality
									ByteArrayOutputStream bao = new ByteArrayOutputStream();
									System.gc();
									bitmapOrg.compress(Bitmap.CompressFormat.JPEG,
											this.compressQuality, bao);
									System.gc();
									bitmapOrg.recycle();
									byte[] ba = bao.toByteArray();
									System.gc();
									// Flag 0 is Base64.DEFAULT, which inserts line breaks into the
									// encoded text.
									String bal = Base64.encodeToString(ba, 0);
									if (photoTrackId.size() > i) {
										// execute(...).get() blocks this thread until the upload
										// finishes, so responseCode holds this photo's result when
										// it is checked below. The image key is guid followed by
										// the track id; for example, track 17 gives guid + "17".
										new uploadImage()
												.execute("AuditPhoto" + k, bal,
														guid
																+ String.valueOf(photoTrackId
																		.get(i)),
														String.valueOf(i)).get();
										// A failed photo upload (uploadImage sets responseCode to
										// "" on an exception) stops the loop, and the later photos
										// are not sent.
										if (!responseCode.equals("200")) {
											break;
										}
									}
								} else {
									w++;
									photopathlist.add("No Photo");
								}
							} catch (Exception e) {
								w++;
								photopathlist.add("No Photo");
								t.send(new HitBuilders.ExceptionBuilder()
										.setDescription(
												new StandardExceptionParser(
														this, null)
														.getDescription(Thread
																.currentThread()
																.getName(), e))
										.setFatal(false).build());
								e.printStackTrace();
							} catch (Throwable e) {
								w++;
								photopathlist.add("No Photo");
								e.printStackTrace();
							}
						} else {
							w++;
							photopathlist.add("No Photo");
						}
					}
					photopath = photopathlist.toArray(new String[0]);
					// When every photo was skipped (for example, 3 photo questions with 3 empty
					// answers, so w = 3), responseCode is set to "200" so the audit still goes up
					// without photos.
					if (w == photoTrackId.size())
						responseCode = "200";
					if (responseCode.equals("200")) {
						responseValue = "";

						// Blocks until uploadCheckIn finishes, which leaves responseCode and
						// responseValue holding the audit response.
						new uploadCheckIn().execute().get();
						hand.post(new Runnable() {

							@Override
							public void run() {
								Toast.makeText(getApplicationContext(),
										"Photo successfully uploaded.",
										Toast.LENGTH_LONG).show();

							}
						});

					} else {
						hand.post(new Runnable() {

							@Override
							public void run() {
								Toast.makeText(getApplicationContext(),
										"Sorry! Failed to upload photo.",
										Toast.LENGTH_LONG).show();
							}
						});
					}

					// A body of 7 characters or fewer counts as a failure even with HTTP 200.
					if (responseCode.equals("200") && responseValue.length() > 7) {
						result = true;
					} else {
						hand.post(new Runnable() {

							@Override
							public void run() {
								Toast.makeText(
										getApplicationContext(),
										"Sorry! Failed to upload audit report.",
										Toast.LENGTH_LONG).show();
							}
						});
					}
				} else {
					hand.post(new Runnable() {

						@Override
						public void run() {
							ToastUserMessage
									.message(StoreAuditReviewActivity.this,
											"Data has been saved and will be uploaded when connection is available.");
						}
					});
				}
			} else {
				hand.post(new Runnable() {

					@Override
					public void run() {
						ToastUserMessage
								.message(StoreAuditReviewActivity.this,
										"Data has been saved and will be uploaded when connection is available.");
					}
				});
			}

			System.out.println("Response=" + responseValue);

			if (result && responseCode.equals("200")) {
				// Throws a JSONException if the body is not a JSON object or lacks "result" or
				// "status"; the catch below then saves and navigates away.
				JSONObject ob = new JSONObject(responseValue);
				String output = ob.getString("result");
				String status = ob.getString("status");
				System.out.println("Output>>>>" + output + "Statu>>>" + status);
				if (output.equals("true")) {
					if (status.equals("true")) {
						hand.post(new Runnable() {

							@Override
							public void run() {
								// Status 1 marks the stored audit as uploaded. Local photo files
								// are deleted only on this path, so failed audits keep their
								// photos for a later retry.
								facesHandler.updateAuditResponeData(guid,
										jsonCompleteData.toString(), 1);
								ToastUserMessage
										.message(StoreAuditReviewActivity.this,
												"Data has been uploaded successfully.");
								try {
									for (int i = 0; i < photoAns.length; i++) {
										if (!photoAns[i].equals("")) {
											File f = new File(photoAns[i]);
											f.delete();
										}
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
								Intent i = new Intent(
										StoreAuditReviewActivity.this,
										DailyAttendanceSubmitActivity.class);
								i.putExtra("fromAudit", true);
								startActivity(i);
							}
						});

					} else {
						hand.post(new Runnable() {

							@Override
							public void run() {
								// The server answered but did not accept the audit, so the row
								// keeps status 0.
								facesHandler.updateAuditResponeData(guid,
										jsonCompleteData.toString(), 0);
								ToastUserMessage
										.message(StoreAuditReviewActivity.this,
												"Data has been saved and will be uploaded when connection is available.");
								Intent i = new Intent(
										StoreAuditReviewActivity.this,
										DailyAttendanceSubmitActivity.class);
								i.putExtra("fromAudit", true);
								startActivity(i);
							}
						});

					}
				} else {
					hand.post(new Runnable() {

						@Override
						public void run() {
							ToastUserMessage
									.message(StoreAuditReviewActivity.this,
											"Data has been saved and will be uploaded when connection is available.");
							Intent i = new Intent(
									StoreAuditReviewActivity.this,
									DailyAttendanceSubmitActivity.class);
							i.putExtra("fromAudit", true);
							startActivity(i);
						}
					});

				}
			} else {
				hand.post(new Runnable() {

					@Override
					public void run() {
						ToastUserMessage.message(StoreAuditReviewActivity.this,
								"Data has been saved and will be uploaded when connection is available.");
						Intent i = new Intent(StoreAuditReviewActivity.this,
								DailyAttendanceSubmitActivity.class);
						i.putExtra("fromAudit", true);
						startActivity(i);
					}
				});

			}
		} catch (Exception e) {
			exception = true;
			e.printStackTrace();
			progressBar.dismiss();
			t.send(new HitBuilders.ExceptionBuilder()
					.setDescription(
							new StandardExceptionParser(this, null)
									.getDescription(Thread.currentThread()
											.getName(), e)).setFatal(false)
					.build());
		}
		// Reached on every path; navigation here happens only after an exception, because the
		// other paths navigate in their posted Runnables.
		progressBar.dismiss();
		if (exception) {
			hand.post(new Runnable() {

				@Override
				public void run() {
					ToastUserMessage.message(StoreAuditReviewActivity.this,
							"Data has been saved and will be uploaded when connection is available.");
				}

			});
			Intent i = new Intent(this, DailyAttendanceSubmitActivity.class);
			i.putExtra("fromAudit", true);
			startActivity(i);
		}

	}

	/**
	 * Returns true only when the whole string parses as an int; for example, "42" is true, while
	 * "4.2", "" and null are false, because each makes parseInt throw NumberFormatException.
	 */
	public static boolean isNumeric(String str) {
		boolean result = false;
		try {
			Integer.parseInt(str);
			result = true;

		} catch (NumberFormatException e) {
		}
		return result;
	}

	/**
	 * Reads the answers from the bundles and adds one review row per question to each section's
	 * LinearLayout. It calls getView with a null view, so every row is newly inflated and nothing
	 * is recycled. The question lists must already be filled by getOfflineQuestions, and each
	 * answer array needs at least as many entries as its list has titles.
	 */
	public void fillAuditData() {

		// Filling Check List
		checkAns = checkBundle.getBooleanArray("checkAns");
		checkTrackId = checkBundle
				.getIntegerArrayList("checkId");
		checkAdapter = new AuditReviewListViewAdapter(this, checkQuesList,
				checkAns, 0);
		LinearLayout l1 = (LinearLayout) findViewById(R.id.checklistViewId);

		for (int i = 0; i < checkAdapter.getCount(); i++) {
			View v = checkAdapter.getView(i, null, null);
			l1.addView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
		}

		// Filling photo List
		photoTrackId = photoBundle
				.getIntegerArrayList("photoId");
		photoAns = photoBundle.getStringArray("photoAns");
		// The answers are passed as null because type 1 reads the outer photoAns array, which is
		// assigned on the line above.
		photoAdapter = new AuditReviewListViewAdapter(this, photoQuesList,
				null, 1);
		LinearLayout l2 = (LinearLayout) findViewById(R.id.photoViewlist);

		for (int i = 0; i < photoAdapter.getCount(); i++) {
			View v = photoAdapter.getView(i, null, null);
			l2.addView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
		}

		// Filling alert List
		alertAns = alertBundle.getBooleanArray("alertAns");
		alertTrackId = alertBundle
				.getIntegerArrayList("alertId");
		alertAdapter = new AuditReviewListViewAdapter(this, alertQuesList,
				alertAns, 0);
		LinearLayout l3 = (LinearLayout) findViewById(R.id.alertViewlist);

		for (int i = 0; i < alertAdapter.getCount(); i++) {
			View v = alertAdapter.getView(i, null, null);
			l3.addView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
		}

		// Filling comment
		commentHead.setText(commentQuestion);
		// commentQuestion stays null when category 4 has no questions; setText(null) then shows an
		// empty header.
		commentBody.setText(commntAns);

	}

	/**
	 * Adapter for the audit review items
	 */
	public class AuditReviewListViewAdapter extends ArrayAdapter<String> {

		private final Context context;
		private List<String> itemTitle;
		private boolean[] ans;
		private int type;

		/**
		 * type 0 renders a green "Yes" or red "No" from ans[position]; any other type renders a
		 * photo thumbnail, or a red "No" when the answer is empty.
		 */
		public AuditReviewListViewAdapter(Context context,
				List<String> customer, boolean[] ans, int type) {

			super(context, R.layout.review_item_list, customer);
			this.context = context;
			this.itemTitle = customer;
			this.ans = ans;
			this.type = type;

		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {

			ViewHolder holder;
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			if (view == null) {
				view = inflater.inflate(R.layout.review_item_list, null);
				holder = new ViewHolder();
				holder.textTitle = (TextView) view
						.findViewById(R.id.item_name);
				holder.textValue = (TextView) view
						.findViewById(R.id.item_value);
				holder.textImage = (ImageView) view
						.findViewById(R.id.item_image);

				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}

			holder.textTitle.setText(itemTitle.get(position));

			// Set item value
			if (type == 0) {
				holder.textImage.setVisibility(View.GONE);
				if (ans[position]) {
					holder.textValue.setText("Yes");
					holder.textValue.setBackgroundResource(R.drawable.text_bg_green);
				} else {
					holder.textValue.setText("No");
					holder.textValue.setBackgroundResource(R.drawable.text_bg_red);
				}
			} else {
				// Indexes photoAns by row position, so photo questions and photo answers must be
				// in the same order.
				if (!photoAns[position].equals("")) {
					holder.textValue.setVisibility(View.GONE);
					holder.textImage.setVisibility(View.VISIBLE);
					try {
						// A 100 by 100 thumbnail; if the file cannot be decoded,
						// createScaledBitmap throws, the exception is printed and no image is set.
						Bitmap bitmap = BitmapFactory.decodeFile(
								photoAns[position], null);
						Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap,
								100, 100, false);
						holder.textImage.setImageBitmap(scaledBitmap);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					holder.textValue.setVisibility(View.VISIBLE);
					holder.textValue.setText("No");
					// Fixed width in pixels for the "No" label of a photo row with no photo.
					holder.textValue.setWidth(80);
					holder.textImage.setVisibility(View.GONE);
					holder.textValue
							.setBackgroundResource(R.drawable.text_bg_red);
				}

			}

			return view;
		}

		/**
		 * View holder to easily recycle and re-use list items
		 */
		private class ViewHolder {
			TextView textTitle;
			TextView textValue;
			ImageView textImage;
		}
		
	}

	/**
	 * Posts the complete audit to "audit_insert/checkin_insert". It rebuilds the JSON with the
	 * server-side photo responses in photopath in place of local file paths, and replaces
	 * jsonCompleteData with this copy. It sets the shared responseCode and responseValue and
	 * returns the body on 200, otherwise "FALSE".
	 */
	private class uploadCheckIn extends AsyncTask<String, Void, String> {

		String jsonResponse;

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(String... params) {

			HttpClient httpClient = new DefaultHttpClient();
			String url = getResources().getString(R.string.GARMEVO_SERVER_URL);
			HttpPost httpPost = new HttpPost(url
					+ "audit_insert/checkin_insert");

			try {
				JSONObject jsonhead = new JSONObject();
				jsonhead.put("secret_id", secretCode);
				jsonhead.put("checkin_time", unixTime / 1000);
				jsonhead.put("checkout_time", checkoutTime);
				jsonhead.put("latitude",
						checkBundle.getDouble("latitude"));
				jsonhead.put("longitude",
						checkBundle
								.getDouble("longitude"));
				jsonhead.put("device_key", checkBundle.getString("guid"));

				JSONArray defalt = new JSONArray();
				for (int i = 0; i < checkTrackId.size(); i++) {
					JSONObject jsonDefault = new JSONObject();
					jsonDefault.put("track_id", checkTrackId.get(i));
					if (checkAns[i]) {
						jsonDefault.put("value", "1");
					} else {
						jsonDefault.put("value", "0");
					}

					defalt.put(jsonDefault);
				}

				JSONArray yesno = new JSONArray();
				for (int i = 0; i < alertTrackId.size(); i++) {
					JSONObject jsonyesno = new JSONObject();
					jsonyesno.put("track_id", alertTrackId.get(i));
					if (alertAns[i]) {
						jsonyesno.put("value", "1");
					} else {
						jsonyesno.put("value", "0");
					}

					yesno.put(jsonyesno);
				}

				// Get PhotoTrack
				JSONArray photo = new JSONArray();
				for (int i = 0; i < photoTrackId.size(); i++) {
					JSONObject jsonphoto = new JSONObject();
					jsonphoto.put("track_id", photoTrackId.get(i));
					// photopath[i] is matched by index to photoTrackId, so it relies on
					// photopathlist holding one entry per photo question in order.
					jsonphoto.put("value", photopath[i]);
					photo.put(jsonphoto);
				}

				// Get Comment Track
				JSONArray comment = new JSONArray();
				JSONObject jsoncomment = new JSONObject();

				jsoncomment.put("track_id", commentTrackId);
				jsoncomment.put("value", commntAns);

				comment.put(jsoncomment);

				// Get complete Audit data
				JSONObject json = new JSONObject();

				json.put("header", jsonhead);
				json.put("default", defalt);
				json.put("yesno", yesno);
				json.put("allow_photo", photo);
				json.put("comments", comment);

				jsonCompleteData = new JSONArray();
				jsonCompleteData.put(json);

				// Main JSON
				JSONObject jsonHead = new JSONObject();
				jsonHead.put("data", jsonCompleteData);
				System.out.println("Json Output===>>" + jsonCompleteData.toString());

				System.out.println("Json Output===>>" + jsonCompleteData.toString());

				// The body is wrapped as {"data": [audit]}, the same wrapper that
				// setTheDataToSendServer builds.
				StringEntity se = new StringEntity(jsonHead.toString());
				se.setContentType(new BasicHeader("Content-Type",
						"application/json"));
				httpPost.setEntity(se);

				// The session values from the preferences authenticate the request.
				httpPost.setHeader("X-CSRF-Token", token);
				httpPost.setHeader("Cookie", cookie);

				HttpResponse response = httpClient.execute(httpPost);
				int responsecode = response.getStatusLine().getStatusCode();
				jsonResponse = EntityUtils.toString(response.getEntity());
				responseCode = String.valueOf(responsecode);
				responseValue = jsonResponse;
				return responseCode.equalsIgnoreCase("200") ? responseValue
						: "FALSE";

			} catch (Exception e) {
				System.out.println("JSON Response code =====>>>" + responseCode);
				System.out
						.println("JSON Response result =====>>>" + responseValue);
				e.printStackTrace();
				progressBar.dismiss();
				t.send(new HitBuilders.ExceptionBuilder()
						.setDescription(
								new StandardExceptionParser(
										getApplicationContext(), null)
										.getDescription(Thread.currentThread()
												.getName(), e)).setFatal(false)
						.build());

				return "FALSE";
			}
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				System.out.println("Onpost JSON Response result =====>>>" + result);
				System.out.println("onPost JSON Response result =====>>>" + result);
				System.out.println("JSON Response result =====>>>" + responseCode);
				System.out.println("JSON Response result =====>>>" + responseCode);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Inflates the custom action bar layout and sets its title to "Store Audit".
	 */
	public void setCustomActionBar() {
		LayoutInflater mInflater = LayoutInflater.from(this);
		View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);
		TextView mTitleTextView = (TextView) mCustomView
				.findViewById(R.id.title_text);
		mTitleTextView.setText("Store Audit");
		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayShowCustomEnabled(true);
	}

	/**
	 * Handles only the home (up) button, and only while nothing is saved (pobSid == 0); it returns
	 * true for every item, so no item falls through to default handling.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == android.R.id.home) {
			if (pobSid == 0) {
				super.onBackPressed();
				overridePendingTransition(0,
						R.anim.right_out_left_in_details);
			}
		}
		return true;
	}

	/**
	 * Once the audit is saved locally (pobSid != 0), Back does nothing, so the screen can only be
	 * left through the submit flow's navigation.
	 */
	@Override
	public void onBackPressed() {
		if (pobSid == 0) {
			super.onBackPressed();
			overridePendingTransition(0,
					R.anim.right_out_left_in_details);
		}
	}

	/**
	 * Fills the title lists from question categories 1 (checklist), 2 (photo) and 3 (alert). For
	 * category 4 it keeps only the last entry's title and track id, and that track id replaces the
	 * one taken from the Intent.
	 */
	public void getOfflineQuestions() {

		checkQues = facesHandler.getQuestionListData(1);
		for (int i = 0; i < checkQues.size(); i++) {
			checkQuesList.add(checkQues.get(i).getQuestionTitle());
		}

		photoQues = facesHandler.getQuestionListData(2);
		for (int i = 0; i < photoQues.size(); i++) {
			photoQuesList.add(photoQues.get(i).getQuestionTitle());
		}

		alertQues = facesHandler.getQuestionListData(3);
		for (int i = 0; i < alertQues.size(); i++) {
			alertQuesList.add(alertQues.get(i).getQuestionTitle());
		}

		commentQues = facesHandler.getQuestionListData(4);
		for (int i = 0; i < commentQues.size(); i++) {
			commentQuestion = commentQues.get(i).getQuestionTitle();
			commentTrackId = commentQues.get(i).getQuestionTrackId();
		}
	}

	/**
	 * Set by setTheDataToSendServer (always "" from the Submit button) and read by uploadCheckIn
	 * as secret_id.
	 */
	String secretCode = "";

	/**
	 * Posts one Base64 JPEG to "image/checkin_image_file" as {"imageName", "image", "imageKey"}.
	 * params are name, Base64 data, key and index, and the index is not used. On a response of any
	 * status it adds the body to photopathlist; on an exception it sets responseCode to "" so the
	 * caller stops sending photos.
	 */
	private class uploadImage extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			String name = params[0];
			String bal = params[1];
			String key = params[2];
			String s = params[3];
			String url = getResources().getString(R.string.GARMEVO_SERVER_URL);
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(url + "image/checkin_image_file");
			try {
				JSONObject json = new JSONObject();
				json.put("imageName", name);
				json.put("image", bal);
				json.put("imageKey", key);

				StringEntity se = new StringEntity(json.toString());
				se.setContentType(new BasicHeader("Content-Type",
						"application/json"));
				httpPost.setEntity(se);

				httpPost.setHeader("X-CSRF-Token", token);
				httpPost.setHeader("Cookie", cookie);

				HttpResponse response = httpClient.execute(httpPost);
				int responsecode = response.getStatusLine().getStatusCode();
				String jsonResponse = EntityUtils.toString(response.getEntity());
				responseCode = String.valueOf(responsecode);
				responseValue = jsonResponse;
				// The server's reply for this image is what uploadCheckIn later sends as the
				// photo's value.
				photopathlist.add(responseValue);

			} catch (Exception e) {
				responseCode = "";
				System.out.println("image exception");
				Log.v("Error in Logged in:", String.valueOf(e.getMessage()));
				t.send(new HitBuilders.ExceptionBuilder()
						.setDescription(
								new StandardExceptionParser(
										getApplicationContext(), null)
										.getDescription(Thread.currentThread()
												.getName(), e)).setFatal(false)
						.build());
			}
			return "";
		}

		@Override
		protected void onPostExecute(String result) {

		}
	}

}
