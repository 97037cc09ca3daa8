/*
 * Collects the closing free-text comment of a store audit, joins it with the checklist, yes/no and
 * photo answers passed in as intent bundles, and submits the whole report. Submit builds a JSON
 * report and stores it through the database handler: an insert the first time, an update
 * afterwards. When online, it then runs AuditSubmitAction on a worker thread. That thread uploads
 * each photo as a scaled Base64 JPEG, one at a time, and then posts the report with the returned
 * photo paths through uploadCheckIn. Shared fields such as responseCode, responseValue,
 * photopathlist, jsonCompleteData and pobSid carry state between these steps, and UI work is
 * posted back through hand.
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
import android.widget.Button;
import android.widget.EditText;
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
 * Audit state lives in fields so that the worker thread, the two AsyncTasks and the Runnables
 * posted to hand can all read what setTheDataToSendServer prepared.
 */
public class StoreAuditCommentActivity extends Activity {

	Intent intent;
	TextView commentHead,attDate,attTime;
	EditText commentBody;
	Tracker t;
	FacesDatabaseHandler facesHandler;
	List<String> quesList = new ArrayList<String>();
	List<CustomerQuestionListBean> commentQues = new ArrayList<CustomerQuestionListBean>();
	Button Submit,Review;
	Bundle checkBundle, photoBundle, alertBundle;
	SharedPreferences sharedPreferences;
	/**
	 * Static so the inner tasks can read them; cookie and token come from preferences in onCreate
	 * and go out as the Cookie and X-CSRF-Token headers on every upload, while guid is set in
	 * fillAuditData.
	 */
	static String cookie,token,guid;
	/**
	 * Both upload tasks write responseCode and responseValue, and AuditSubmitAction reads them
	 * after each get() returns; only the string "200" counts as success.
	 */
	static String currentTime,responseCode,responseValue,customerId;
	ArrayList<Integer> checkTrackId, photoTrackId, alertTrackId;
	/**
	 * photoAns holds local image file paths per photo question; photopath holds, per question,
	 * either the server response from the image upload or "No Photo".
	 */
	String[] photoAns,photopath; boolean[] checkAns, alertAns; 
	public ProgressDialog progressBar;
	/**
	 * commentTrackId is the track id of the first type-4 question, or 0 when there is none;
	 * compressQuality is the JPEG quality used for uploads.
	 */
	int commentTrackId,compressQuality = 40;
	JSONArray jsonCompleteData;
	/**
	 * unixTime is the check-in time in milliseconds and is divided by 1000 when sent; checkoutTime
	 * is already in seconds.
	 */
	long unixTime, checkoutTime;
	Handler hand = new Handler();
	private ArrayList<String> photopathlist = new ArrayList<String>();
	String commntAns = "";
	/**
	 * Counts photo questions that produced no upload (empty path, undecodable file or an
	 * exception); when it equals the number of photo questions, the image step counts as passed.
	 */
	public static int w = 0;
	ActionBar actionBar;
	String secretCode = "";
	/**
	 * Stays 0 until the report is first stored, then holds the row id returned by
	 * insertAuditResponeData; a non-zero value turns later submits into updates, skips
	 * re-inserting photo rows, and disables Review, back and home.
	 */
	private int pobSid = 0;
	SharedPreferences.Editor editsharedPreferences;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_audit_comment);
		ViewGroup root = (ViewGroup) findViewById(R.id.container);
		FontUtil.overrideFonts(this, root);
		actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(true);
		setCustomActionBar();
		t = ((GoogleAnalyticsApplication) getApplication())
				.getTracker(GoogleAnalyticsApplication.TrackerName.APP_TRACKER);
		// Values missing from the garmevo_login_check preferences become empty strings.
		sharedPreferences = getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
		cookie = sharedPreferences.getString("Cookie", "");
		token = sharedPreferences.getString("token", "");
		
		commentHead = (TextView)findViewById(R.id.gen_comments);
		commentBody = (EditText)findViewById(R.id.checkInComments);
		Submit = (Button)findViewById(R.id.btnSave);
		Review = (Button)findViewById(R.id.btnReview);
		attDate = (TextView)findViewById(R.id.attendanceDateId);
		attTime = (TextView)findViewById(R.id.attendanceTimeId);
		facesHandler = new FacesDatabaseHandler(this);
		intent = getIntent();
		checkBundle = intent.getBundleExtra("checkBundle");
		photoBundle = intent.getBundleExtra("photoBundle");
		alertBundle = intent.getBundleExtra("alertBundle");
		// A missing unixTime key gives 0, so the displayed date and the sent check-in time fall
		// back to the epoch.
		unixTime = checkBundle.getLong("unixTime", 0);
		showData();
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(unixTime);
		Date d = c.getTime();		
		// dd-MMM-yyyy gives day, abbreviated month and four-digit year, and h:mm a gives a 12-hour
		// time with an AM/PM marker, both in the device's default time zone and locale.
		String dateValue = new SimpleDateFormat("dd-MMM-yyyy").format(d);
		String mHour = new SimpleDateFormat("h:mm a").format(d);
		attDate.setText(dateValue);
		attTime.setText(mHour);
		// Must run after findViewById, because it writes the question title into commentHead.
		getOfflineQuestions();
		
		Submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {				
				// Submit always passes an empty secret, so secret_id in the header is "".
				setTheDataToSendServer("");
			}
		});
		
		Review.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				// Review opens only before the first submit has stored the report, passing the
				// three answer bundles plus the comment id and the trimmed comment text.
				if(pobSid == 0){
					Intent i1 = new Intent(StoreAuditCommentActivity.this, StoreAuditReviewActivity.class);
					i1.putExtra("checkBundle", checkBundle);
					i1.putExtra("photoBundle", photoBundle);
					i1.putExtra("alertBundle", alertBundle);
					i1.putExtra("commentId", commentTrackId);
					i1.putExtra("commentBody", commentBody.getText().toString().trim());
					startActivity(i1);
				}				
			}
		});
	}

	/**
	 * Logs each question id next to its answer for the three bundles; each answer array is indexed
	 * by position in its id list, so it must be at least as long as that list.
	 */
	public void showData()
	{
		System.out.println("check Quest Answers>>>>>>>>");
		ArrayList<Integer> checkId = checkBundle.getIntegerArrayList("checkId");
		boolean checkAns[] = checkBundle.getBooleanArray("checkAns");
		for(int i = 0; i < checkId.size(); i++)
		{
			System.out.println("check Quest id>>" + String.valueOf(checkId.get(i)));
			System.out.println("check Ans value>>" + checkAns[i]);
		}
		System.out.println("photo ques ansaw>>>>>");
		ArrayList<Integer> photoId = photoBundle.getIntegerArrayList("photoId");
		String photoAns[] = photoBundle.getStringArray("photoAns");
		for(int i = 0; i < photoId.size(); i++)
		{
			System.out.println("photo Quest id>>" + String.valueOf(photoId.get(i)));
			System.out.println("photo Ans value>>" + photoAns[i]);
		}
		System.out.println("Alert Quest Answers>>>>>>>>");
		ArrayList<Integer> alertId = alertBundle.getIntegerArrayList("alertId");
		boolean alertAns[] = alertBundle.getBooleanArray("alertAns");
		for(int i = 0; i < alertId.size(); i++)
		{
			System.out.println("alert Quest id>>" + String.valueOf(alertId.get(i)));
			System.out.println("alert Ans value>>" + alertAns[i]);
		}
	}
	
	public void getOfflineQuestions(){
		// The list is replaced on each call, but quesList is only appended to, so a second call
		// would repeat the titles.
		commentQues= facesHandler.getQuestionListData(4);
		for(int i = 0; i < commentQues.size(); i ++)
		{
			quesList.add(commentQues.get(i).getQuestionTitle());
		}
		// The heading and commentTrackId take the first type-4 question. If there are none, the id
		// stays 0.
		if(quesList.size() > 0){commentHead.setText(quesList.get(0)); commentTrackId = commentQues.get(0).getQuestionTrackId();}
	}
	
	/**
	 * Copies the answers and track-id lists from the bundles into fields so the worker thread and
	 * uploadCheckIn can use them; it must run before any JSON is built, and each answer array
	 * lines up by position with its id list.
	 */
	public void fillAuditData()
	{
		checkAns = checkBundle.getBooleanArray("checkAns");
		checkTrackId = checkBundle.getIntegerArrayList("checkId");
		photoTrackId = photoBundle.getIntegerArrayList("photoId");
		photoAns = photoBundle.getStringArray("photoAns");
		alertAns = alertBundle.getBooleanArray("alertAns");
		alertTrackId = alertBundle.getIntegerArrayList("alertId");
		guid = checkBundle.getString("guid");
	}
	
	@SuppressWarnings("deprecation")
	private void setTheDataToSendServer(String secret) {	
		try{
			fillAuditData();
			secretCode = secret;
			// Both header times end up in seconds: for example, a unixTime of 1700000123456 ms is
			// sent as 1700000123.
			checkoutTime = System.currentTimeMillis()/1000;
			commntAns = commentBody.getText().toString().trim();

	        JSONObject jsonhead = new JSONObject();
	        jsonhead.put("secret_id",secretCode);
			jsonhead.put("checkin_time",unixTime/1000);
			jsonhead.put("checkout_time",checkoutTime);
			jsonhead.put("latitude",checkBundle.getDouble("latitude"));
			jsonhead.put("longitude",checkBundle.getDouble("longitude"));
			jsonhead.put("device_key",checkBundle.getString("guid"));
			
				// Checklist answers become "1" or "0" strings keyed by track id; for example,
				// checkId [5, 8] with checkAns [true, false] yields
				// [{"track_id":5,"value":"1"},{"track_id":8,"value":"0"}].
				JSONArray defalt = new JSONArray();
				for(int i = 0; i < checkTrackId.size(); i++)
				{
					JSONObject jsonDefault = new JSONObject();
				jsonDefault.put("track_id",checkTrackId.get(i));
				if(checkAns[i] == true){
					jsonDefault.put("value","1");
				}else{jsonDefault.put("value","0");}
					defalt.put(jsonDefault);
				}
			
				JSONArray yesno = new JSONArray();
				for(int i = 0; i < alertTrackId.size(); i++)
				{
					JSONObject jsonyesno = new JSONObject();
				jsonyesno.put("track_id",alertTrackId.get(i));
				if(alertAns[i] == true){
									jsonyesno.put("value","1");
								}else{jsonyesno.put("value","0");}
								yesno.put(jsonyesno);
							}
				
				// In this saved copy the photo value is the local file path; uploadCheckIn later
				// rebuilds the report with server paths in its place.
				JSONArray photo = new JSONArray();
				for(int i = 0; i < photoTrackId.size(); i++)
				{
					JSONObject jsonphoto = new JSONObject();
				jsonphoto.put("track_id",photoTrackId.get(i));
				jsonphoto.put("value",photoAns[i]);
				
				// Photo rows are written only on the first submit, so a retry after pobSid is set
				// does not add them a second time.
				if(pobSid == 0){
					facesHandler.insertAuditPhotoData(guid, photoTrackId.get(i), photoAns[i]);
				}
				photo.put(jsonphoto);
			}
				
				// There is a single comment entry, and its track id is 0 when no type-4 question
				// was loaded.
				JSONArray comment = new JSONArray();
				JSONObject jsoncomment = new JSONObject();
				jsoncomment.put("track_id",commentTrackId);
				jsoncomment.put("value",commntAns);
				comment.put(jsoncomment);

				JSONObject json = new JSONObject();
				json.put("header", jsonhead);
				json.put("default", defalt);
				json.put("yesno", yesno);
				json.put("allow_photo", photo);
				json.put("comments", comment);

				jsonCompleteData = new JSONArray();
				jsonCompleteData.put(json);
				
				// The first submit inserts the report with status 0 and keeps the returned id;
				// later submits update the row by guid, again with 0. Status 1 is written only
				// after the server confirms, in AuditSubmitAction.
				if(pobSid == 0){
					long id = facesHandler.insertAuditResponeData(guid, String.valueOf(unixTime/1000), jsonCompleteData.toString(), 0);
					pobSid = (int) id;
					System.out.println("inserted audit>>>"+pobSid);
				}else{
					int upid = facesHandler.updateAuditResponeData(guid, jsonCompleteData.toString(), 0);
					System.out.println("audit updated>>>"+upid);
				}

				JSONObject jsonHead = new JSONObject();
				jsonHead.put("data", jsonCompleteData);
				
				System.out.println("Output===>>>" + jsonCompleteData.toString());
			// The progress dialog cannot be cancelled and stays up while AuditSubmitAction runs on
			// a plain thread, because that method waits on AsyncTask.get() and would block the UI
			// thread otherwise. Offline, the report stays saved with status 0 and the user moves
			// on to DailyAttendanceSubmitActivity.
			if(GarmevoUtil.isOnline(StoreAuditCommentActivity.this)){	
				progressBar = new ProgressDialog(this);
				progressBar.setMessage("Please Wait...");
				progressBar.setCancelable(false);
				progressBar.show();
				new Thread(new Runnable() {
					public void run() {
						AuditSubmitAction();
					}
				}).start();	
			}else{
				ToastUserMessage.message(StoreAuditCommentActivity.this, "No internet connection.");
				Intent i1 = new Intent(StoreAuditCommentActivity.this, DailyAttendanceSubmitActivity.class);
				i1.putExtra("fromAudit", true);
				startActivity(i1);
				return;
			}	
						
		} catch (Exception e) {		  					
			e.printStackTrace();
			t.send(new HitBuilders.ExceptionBuilder()
					.setDescription(
							new StandardExceptionParser(getApplicationContext(), null)
									.getDescription(Thread.currentThread()
											.getName(), e))
					.setFatal(false).build());
		}
	}
	
/**
 * Runs off the UI thread and resets w and photopathlist before each attempt. It uploads the photos
 * in order, then the report, and routes toasts and most navigation through hand; the outcomes end
 * with the dialog dismissed and DailyAttendanceSubmitActivity opened with fromAudit=true.
 */
public void AuditSubmitAction(){
		
		boolean success = false,exception = false;
		try {
			int k = 0;
			w = 0;
			photopathlist.clear();
			if (GarmevoUtil.isOnline(StoreAuditCommentActivity.this)) {
				if (GarmevoUtil.isOnline(StoreAuditCommentActivity.this)) {
					responseCode = "";
					
					// get() waits for each uploadImage, so responseCode reflects that photo before
					// the loop continues, and the first non-200 stops it. k is the 1-based
					// position: the third question is sent as AuditPhoto3, with key guid plus
					// track id, for example "abc" and 42 giving "abc42".
					for (int i = 0; i < photoTrackId.size(); i++) {
						k = i + 1;

						// An empty path adds "No Photo" and counts toward w. A successful upload
						// adds the server response inside uploadImage, which keeps photopathlist
						// in step with question positions.
						if (!photoAns[i].equals("")) {
							try {

								Bitmap bitmapOrg = BitmapFactory
										.decodeFile(photoAns[i]);
								if (bitmapOrg != null) {

									// Scaling to a fixed 300x300 ignores aspect ratio; the JPEG
									// bytes are then Base64 encoded with DEFAULT flags, which wrap
									// lines every 76 characters.
									System.gc();
									bitmapOrg = Bitmap.createScaledBitmap(
											bitmapOrg, 300, 300, true);

									System.gc();
									ByteArrayOutputStream bao = new ByteArrayOutputStream();
									System.gc();
									bitmapOrg.compress(
											Bitmap.CompressFormat.JPEG,
											compressQuality, bao);
									System.gc();
									
									// Once the JPEG bytes are in bao, the bitmap is recycled so
									// its pixel memory is freed before the next photo is decoded.
									bitmapOrg.recycle();
									
									byte[] ba = bao.toByteArray();
									System.gc();
									String bal = Base64.encodeToString(ba, Base64.DEFAULT);
									if (photoTrackId.size() > i) {
										new uploadImage()
												.execute(
														"AuditPhoto" + k,
														bal,
														guid
																+ String.valueOf(photoTrackId
																		.get(i)),
														String.valueOf(i)).get();
										
										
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
									new StandardExceptionParser(this, null)
											.getDescription(Thread.currentThread()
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
					
					// The array form is what uploadCheckIn indexes by question position for the
					// allow_photo values.
					photopath = photopathlist.toArray(new String[0]);

					// When no photo was uploaded at all, including when there are no photo
					// questions (0 == 0), the image step passes; for example, two empty photo
					// answers give w = 2 = size, so responseCode becomes "200".
					if (w == photoTrackId.size()) {
						responseCode = "200";
					}

					// responseValue is cleared first because uploadCheckIn may fail before writing
					// it while responseCode still holds "200" from the photo step; the empty value
					// then makes the check below fail. get() waits so both fields hold the report
					// response.
					if (responseCode.equals("200")) {
						responseValue = "";
						new uploadCheckIn().execute().get();
						hand.post(new Runnable() {
							public void run() {
								Toast.makeText(
										getApplicationContext(),
										"Photo successfully uploaded.",
										Toast.LENGTH_LONG).show();
							}
						});
					} 
					else {
						hand.post(new Runnable() {
							public void run() {
								Toast.makeText(
										getApplicationContext(),
										"Sorry! Failed to upload photo.",
										Toast.LENGTH_LONG).show();
							}
						});
					}

					// Success needs a 200 and a body longer than 7 characters, so an empty or very
					// short body is treated as a failed report upload.
					if (responseCode.equals("200") && responseValue.length() > 7) {
						success = true;
					} else {
						hand.post(new Runnable() {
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
						public void run() {
							ToastUserMessage.message(StoreAuditCommentActivity.this, "Data has been saved and will be uploaded when connection is available.");
						}
					});
				}
			} else {
				hand.post(new Runnable() {
					public void run() {
						ToastUserMessage.message(StoreAuditCommentActivity.this, "Data has been saved and will be uploaded when connection is available.");
					}
				});
			}
			
			System.out.println("Response=" + responseValue);
			// The body must be a JSON object with result and status; getString coerces a JSON
			// boolean true to "true", and a missing key throws, which sends control to the catch
			// below.
			if (success && responseCode.equals("200")) {
					JSONObject ob = new JSONObject(responseValue);
					String output = ob.getString("result");
					String status = ob.getString("status");
					System.out.println("Output>>>>" + output + "Statu>>>" + status);
					if (output.equals("true")) {
						
						// Only when result and status are both "true" is the row marked uploaded
						// (status 1) and are the local photo files deleted; any other answer keeps
						// status 0.
						if(status.equals("true")){	
							hand.post(new Runnable() {
								public void run() {
								// By now uploadCheckIn has replaced jsonCompleteData, so the
								// stored report carries the server photo paths rather than the
								// local file paths.
								facesHandler.updateAuditResponeData(StoreAuditCommentActivity.guid, jsonCompleteData.toString(), 1);
								ToastUserMessage.message(StoreAuditCommentActivity.this, "Data has been uploaded successfully.");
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
								Intent i1 = new Intent(StoreAuditCommentActivity.this, DailyAttendanceSubmitActivity.class);
								i1.putExtra("fromAudit", true);
								startActivity(i1);
								}
								});
							}else{
								hand.post(new Runnable() {
									public void run() {
								facesHandler.updateAuditResponeData(StoreAuditCommentActivity.guid, jsonCompleteData.toString(), 0);
								ToastUserMessage.message(StoreAuditCommentActivity.this, "Data has been saved and will be uploaded when connection is available.");
								Intent i1 = new Intent(StoreAuditCommentActivity.this, DailyAttendanceSubmitActivity.class);
								i1.putExtra("fromAudit", true);
								startActivity(i1);
									}
								});
							}
					}else{
						hand.post(new Runnable() {
							public void run() {
								ToastUserMessage.message(StoreAuditCommentActivity.this, "Data has been saved and will be uploaded when connection is available.");
								Intent i1 = new Intent(StoreAuditCommentActivity.this, DailyAttendanceSubmitActivity.class);
								i1.putExtra("fromAudit", true);
								startActivity(i1);
							}
						});
					}
					
	        
			} else {
				hand.post(new Runnable() {
					public void run() {
						ToastUserMessage.message(StoreAuditCommentActivity.this, "Data has been saved and will be uploaded when connection is available.");
						Intent i1 = new Intent(StoreAuditCommentActivity.this, DailyAttendanceSubmitActivity.class);
						i1.putExtra("fromAudit", true);
						startActivity(i1);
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
										.getName(), e))
				.setFatal(false).build());
		}
		// Runs after both the normal path and the exception path.
		progressBar.dismiss();	
		if(exception){
			hand.post(new Runnable() {
				public void run() {
					ToastUserMessage.message(StoreAuditCommentActivity.this, "Data has been saved and will be uploaded when connection is available.");
			}
		});  	
			Intent i1 = new Intent(StoreAuditCommentActivity.this, DailyAttendanceSubmitActivity.class);
			i1.putExtra("fromAudit", true);
			startActivity(i1);
		}
		
	}
	
	/**
	 * Returns true only when Integer.parseInt succeeds: "42" and "-7" pass, while "4.2", "",
	 * values beyond the int range and null fail, since parseInt throws NumberFormatException for
	 * each of these.
	 */
	public static boolean isNumeric(String str) {
		try {
			Integer.parseInt(str);
		} catch (NumberFormatException nfe) {
			return false;
		}
		return true;
	}

	/**
	 * Replaces the title with a custom view reading "Store Audit"; actionBar must already be set,
	 * as onCreate does before calling this.
	 */
	public void setCustomActionBar()
	{
		LayoutInflater mInflater = LayoutInflater.from(this);
		View mCustomView = mInflater.inflate(R.layout.custom_actionbar,null); 
		TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.title_text);
		mTitleTextView.setText("Store Audit");   
		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayShowCustomEnabled(true);  
	}	
	@SuppressWarnings("deprecation")
	@Override
	public void onBackPressed() {
		// Once the report has been stored (pobSid non-zero), back does nothing; before that it
		// leaves with the exit animation.
		if(pobSid == 0){
			super.onBackPressed();
			overridePendingTransition(0, R.anim.right_out_left_in_details);
		}
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home follows the same pobSid rule as back, and every item returns true, so no selection
		// reaches the superclass.
		switch (item.getItemId()) {
		case android.R.id.home:
	if(pobSid == 0){
			super.onBackPressed();
			overridePendingTransition(0, R.anim.right_out_left_in_details);
		}
		}
		return true;
	}
	
	/**
	 * Posts {"data":[report]} to audit_insert/checkin_insert. It rebuilds the report from the
	 * fields so the photo values are the uploaded paths, and returns the body on 200 or "FALSE"
	 * otherwise; AuditSubmitAction ignores that result and reads responseCode and responseValue.
	 */
	private class  uploadCheckIn extends AsyncTask<String, Void, String> {
		String jsonResponse;

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(String... params) {
			

			HttpClient httpClient = new DefaultHttpClient();
			String url = getResources().getString(R.string.GARMEVO_SERVER_URL);
			
			 HttpPost httpPost = new HttpPost(url + "audit_insert/checkin_insert");
			try {
				JSONObject jsonhead = new JSONObject();
				jsonhead.put("secret_id", secretCode);
				jsonhead.put("checkin_time", unixTime/1000);
				jsonhead.put("checkout_time", checkoutTime);
				jsonhead.put("latitude", checkBundle
						.getDouble("latitude"));
				jsonhead.put("longitude", checkBundle
						.getDouble("longitude"));
				jsonhead.put("device_key", checkBundle.getString("guid"));

				JSONArray defalt = new JSONArray();
				for (int i = 0; i < checkTrackId.size(); i++) {
					JSONObject jsonDefault = new JSONObject();
					jsonDefault.put("track_id", checkTrackId.get(i));
					if (checkAns[i] == true) {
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
					if (alertAns[i] == true) {
						jsonyesno.put("value", "1");
					} else {
						jsonyesno.put("value", "0");
					}
					yesno.put(jsonyesno);
				}

				// Photo values are the paths returned by the image upload
				JSONArray photo = new JSONArray();
				// photopath[i] exists for every photo question here: this task runs only when
				// responseCode is "200", which needs every photo to be either skipped or uploaded
				// before the loop ends.
				for (int i = 0; i < photoTrackId.size(); i++) {
					JSONObject jsonphoto = new JSONObject();
					jsonphoto.put("track_id", photoTrackId.get(i));
					jsonphoto.put("value", photopath[i]);
					photo.put(jsonphoto);
				}

				JSONArray comment = new JSONArray();
				JSONObject jsoncomment = new JSONObject();
				jsoncomment.put("track_id", commentTrackId);
				jsoncomment.put("value", commntAns);
				comment.put(jsoncomment);

				JSONObject json = new JSONObject();
				json.put("header", jsonhead);
				json.put("default", defalt);
				json.put("yesno", yesno);
				json.put("allow_photo", photo);
				json.put("comments", comment);

				jsonCompleteData = new JSONArray();
				jsonCompleteData.put(json);

				JSONObject jsonHead = new JSONObject();
				jsonHead.put("data", jsonCompleteData);

				System.out.println("Json Output===>>" + jsonCompleteData.toString());
				System.out.println("Json Output===>>" + jsonCompleteData.toString());
				StringEntity se = new StringEntity(jsonHead.toString());
				se.setContentType(new BasicHeader("Content-Type","application/json"));
				httpPost.setEntity(se);
				// These are the session values read in onCreate from the login preferences.
				httpPost.setHeader("X-CSRF-Token", token);
				httpPost.setHeader("Cookie", cookie);

				HttpResponse response = httpClient.execute(httpPost);
				int responsecode = response.getStatusLine().getStatusCode();
				jsonResponse = EntityUtils.toString(response.getEntity());

				responseCode = String.valueOf(responsecode);
				responseValue = jsonResponse;
				  
				return responseCode.equalsIgnoreCase("200")?responseValue:"FALSE";
			} catch (Exception e) {
				System.out.println("JSON Response code =====>>>"+responseCode);
				System.out.println("JSON Response result =====>>>"+responseValue);
				e.printStackTrace();
				progressBar.dismiss();
				t.send(new HitBuilders.ExceptionBuilder()
						.setDescription(
								new StandardExceptionParser(getApplicationContext(), null)
										.getDescription(Thread.currentThread().getName(), e))
						.setFatal(false).build());
			}  
			return "FALSE";
		}

		@Override
		protected void onPostExecute(String result) {
			
			try{
			System.out.println("Onpost JSON Response result =====>>>"+result);
			System.out.println("onPost JSON Response result =====>>>"+result);
			System.out.println("JSON Response result =====>>>"+responseCode);
			System.out.println("JSON Response result =====>>>"+responseCode);
			}catch(Exception e){
				e.printStackTrace();
			}
		}

	}
		
	/**
	 * Params are the image name, the Base64 data, the key and the index. Any completed response,
	 * whatever its status, sets responseCode and appends its body to photopathlist, while an
	 * exception clears responseCode so the caller's loop stops; it always returns "".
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
				se.setContentType(new BasicHeader("Content-Type","application/json"));
				httpPost.setEntity(se);
				httpPost.setHeader("X-CSRF-Token", token);
				httpPost.setHeader("Cookie", cookie);

				HttpResponse response = httpClient.execute(httpPost);
				int responsecode = response.getStatusLine().getStatusCode();
				String jsonResponse = EntityUtils.toString(response.getEntity());

				responseCode = String.valueOf(responsecode);
				responseValue = jsonResponse;
				photopathlist.add(jsonResponse);
				
			} catch (Exception e) {
				responseCode = "";
				System.out.println("image exception");
				Log.v("Error in Logged in:", String.valueOf(e.getMessage()));
				t.send(new HitBuilders.ExceptionBuilder()
						.setDescription(
								new StandardExceptionParser(getApplicationContext(), null)
										.getDescription(Thread.currentThread().getName(),
												e))
						.setFatal(false).build());
							
			}
			
			return "";
		}
		@Override
		protected void onPostExecute(String result) {
		}
	}
	
}
