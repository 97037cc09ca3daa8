/*
 * Runs as an IntentService that pushes locally queued field records to the web server as JSON
 * POSTs, but only when the device is online and a user id is stored, and marks or deletes each
 * record once the server confirms it. onHandleIntent loads every pending list from
 * FacesDatabaseHandler first. sessionValidation then checks the stored Cookie and X-CSRF-Token: on
 * 200 it runs fourteen getPending* uploaders in a fixed order, and on 401 or 403 LoginBackground
 * logs in with the saved credentials, stores the new session and runs the same sequence. Photos go
 * either to Amazon S3 or as base64 to an image endpoint, and the returned path is put into the
 * record before it is posted. Failures are caught and logged, so unconfirmed rows stay pending for
 * a later run.
 */
package in.garmevo.pulse;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;

import in.garmevo.pulse.POJO.AttendancePendingBean;
import in.garmevo.pulse.POJO.AuditPendingDataBean;
import in.garmevo.pulse.POJO.CustomerPendingListBean;
import in.garmevo.pulse.POJO.DemographicKYCDataBean;
import in.garmevo.pulse.POJO.DetailingDocumentListBean;
import in.garmevo.pulse.POJO.DetailingTripleCheck;
import in.garmevo.pulse.POJO.DocumentMatrixDataBean;
import in.garmevo.pulse.POJO.FeedbackPendingBean;
import in.garmevo.pulse.POJO.LeadAccountBean;
import in.garmevo.pulse.POJO.MeetingPendingBean;
import in.garmevo.pulse.POJO.POBPendingBean;
import in.garmevo.pulse.POJO.PendingSubmissionBean;
import in.garmevo.pulse.POJO.SelectOptionActivitybean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.procategory.ProductCategoryIds;
import in.garmevo.pulse.util.GarmevoUtil;
import in.garmevo.pulse.util.GoogleAnalyticsApplication;
import in.garmevo.pulse.util.JSONUtil;
import in.garmevo.pulse.webservices.WebServicesPitchPerfectUtil;
import in.garmevo.pulse.webservices.WebserviceGarmevoUtil;
import in.garmevo.pulseapp.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/*
 * Uploads pending offline data to the server.
 * When the session has expired it logs in again and saves the new Session and Token.
 */
public class ConnectionSendDataToServer extends IntentService
{
	/**
	 * Value sent as the X-CSRF-Token header on every POST. It is static, so a token refreshed by
	 * LoginBackground is used by every later upload in the same process; onHandleIntent reloads it
	 * from preferences at the start of each intent.
	 */
	private static String token;
	/**
	 * Session cookie sent as the Cookie header, in the form session_name=sessid as built by
	 * LoginBackground; reloaded from the "Cookie" preference on each intent.
	 */
	private static String cookie;
	/**
	 * Login preferences holding uid, Cookie, token and the rsp_name/rsp_pass pair used for
	 * re-login.
	 */
	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editsharedPreferences;
	/**
	 * Created once per intent; every read of pending rows and every upload status change goes
	 * through this handler.
	 */
	FacesDatabaseHandler sandiskDatabaseHandler;
	
	/**
	 * Copies of the ddb arrays taken when the server's detailing list is not empty; index i in all
	 * six arrays describes the same stored document.
	 */
	private static String [] deletePnids,deleteNids,deleteFids,deleteFilesurl,deleteFilesName,deleteTitle;
	/**
	 * Parallel arrays filled by checkDuplicatevalueDetailingDocumetInDatabase, one entry per
	 * stored detailing document, holding ids as decimal strings.
	 */
	private static String [] ddbNids,ddbPnids,ddbFids,ddbFilesurl,ddbFilesName,ddbTitle;
	private static String jsonDetailingDocListResponse;
	/**
	 * Loaded from the first_time_home_page preference on each intent, defaulting to true.
	 */
	private static Boolean isFirstTimeDetailingDocument;

	/**
	 * Pending report rows loaded in onHandleIntent; the upload loops send only the rows whose
	 * upload flag is 0.
	 */
	List<POBPendingBean> poblist,competitionlist,inventerylist,reconsilationlist;
	List<AttendancePendingBean> attendancelist;
	List<AuditPendingDataBean> auditList;
	List<CustomerPendingListBean> customerList;
	List<FeedbackPendingBean> feedbacklist;
	List<LeadAccountBean> leadlist;
	List<SelectOptionActivitybean> imgUploadList;
	List<MeetingPendingBean> meetingList;
	List<DocumentMatrixDataBean> documentMatrixList;
	List<PendingSubmissionBean> selectPendingSubmissionData;
	/**
	 * Payload and guid of the row currently handled by getPendingSubmissionDataList; overwritten
	 * on every pass of its loop.
	 */
	String pendingSubmissionData,pendingSubmissionGuid;
	private static String [] cid;
	/**
	 * Parsed audit payload shared by uploadAuditReportToServer, uploadAuditPhotoToServer and
	 * uploadCheckIn; photo paths are written into its allow_photo entries before it is posted.
	 */
	JSONArray  jsonCompleteData;
	JSONObject jsonObject;
	/**
	 * JPEG quality, on a 0 to 100 scale, used when compressing audit photos before base64
	 * encoding.
	 */
	int compressQuality = 40;
	/**
	 * Analytics tracker obtained per intent; exception hits are sent only when it is not null.
	 */
	Tracker tracker;
	private String uid,s3_server_url;
	/**
	 * One slot per allow_photo entry of the current audit: the server path returned for an
	 * uploaded photo, "No Photo" when the local photo is missing or unreadable, or null while its
	 * upload has not succeeded.
	 */
	private String [] photopathList;
	/**
	 * Local file path per allow_photo entry; uploadCheckIn deletes these files once the audit is
	 * accepted with status true.
	 */
	private String [] photoAns;
	/**
	 * Photo count of the current audit; the entry at index weight-1 triggers the check-in post.
	 * Example: 3 photos give weight 3, so the photo at index 2 is the trigger.
	 */
	int weight=0;
	/**
	 * Pending demographic KYC payload built once per intent by getFieldConfigListDataLocally; null
	 * when any record has a non-numeric cid.
	 */
	JSONObject dkycjsonObject = null;
	/**
	 * app_name is sent as app_type with feedback; isDell is compared to "yes" to decide whether
	 * leads are downloaded before uploading.
	 */
	private String app_name,isDell;

	public ConnectionSendDataToServer() 
	{
		// The name given to IntentService labels its worker thread.
		super("ConnectionSendDataToServer");
	}
	
	/**
	 * Runs on the IntentService worker thread, handling queued intents one at a time, so the
	 * network calls below do not block the main thread.
	 */
	@SuppressLint("UseSparseArrays")
	@Override
	protected void onHandleIntent(Intent arg0) 
	{
		try 
		{
	    	tracker = ((GoogleAnalyticsApplication) getApplication()).getTracker(GoogleAnalyticsApplication.TrackerName.APP_TRACKER);
			// Session values are read again on every intent, so a cookie and token saved by an
			// earlier re-login are used.
			sharedPreferences=getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
			editsharedPreferences=sharedPreferences.edit();
			cookie = sharedPreferences.getString("Cookie", ""); 
			token = sharedPreferences.getString("token", "");
			sandiskDatabaseHandler = new FacesDatabaseHandler(ConnectionSendDataToServer.this);
			String url = getResources().getString(R.string.GARMEVO_SERVER_URL);
			s3_server_url=getResources().getString(R.string.GARMEVO_S3_PATH);
			app_name=getResources().getString(R.string.app_name);
			isDell=getResources().getString(R.string.isDell);
			// The preference key read here differs from the isFirstTimeDetailingDocument key
			// written after a detailing list sync.
			isFirstTimeDetailingDocument = sharedPreferences.getBoolean("first_time_home_page", true);
			
			/**
			 * pending data to upload to the server
			 */
			poblist  = sandiskDatabaseHandler.retrievePendingPOBReport();
			competitionlist = sandiskDatabaseHandler.retrievePendingCompetitionReport();
			inventerylist = sandiskDatabaseHandler.retrievePendingInventoryReport();
			attendancelist = sandiskDatabaseHandler.retrievePendingAttendance();
			reconsilationlist = sandiskDatabaseHandler.retrievePendingReconciliationReport();
			auditList=sandiskDatabaseHandler.getPendingAuditData();
			customerList=sandiskDatabaseHandler.retrievePendingCustomerData();
			selectPendingSubmissionData=sandiskDatabaseHandler.getPendingSubmissionData();
			documentMatrixList=sandiskDatabaseHandler.retrieveDocumentMatrix();
			feedbacklist=sandiskDatabaseHandler.retrievePendingFeedback();
			meetingList=sandiskDatabaseHandler.retrievePendingMeeting();
			// Built before any upload, so cid changes made by uploadCustomerDataToServer in this
			// run only show up in the next run's KYC payload.
			dkycjsonObject = getFieldConfigListDataLocally();
			leadlist=sandiskDatabaseHandler.getPendingLeadAccountListData();
			// The "0" argument goes to the handler; getPendingImageUploadData still checks
			// getIsUploaded()==0 on each row it gets back.
			imgUploadList = sandiskDatabaseHandler.retrievePendingImageUploadData("0");
			uid = sharedPreferences.getString("uid", "");
			// Nothing is sent unless the network is up and a non-empty uid is stored.
			if(GarmevoUtil.isOnline(getApplicationContext()) && !uid.equals(""))
			{
				System.out.println("offline upload");
				
				// Lead download runs before session validation, with the cookie and token just
				// loaded from preferences.
				if(isDell.equals("yes"))
				LeadCustomerDataownload(url);
				
				// Session validation, and so every upload, is skipped when all pending lists are
				// empty and there is no KYC payload; a null KYC object counts as nothing pending.
				if(poblist.size()>0 || competitionlist.size() >0 || inventerylist.size()>0 || attendancelist.size() > 0|| reconsilationlist.size() > 0 || auditList.size()>0 || customerList.size()>0
						||selectPendingSubmissionData.size()>0||feedbacklist.size()>0||(dkycjsonObject!=null && dkycjsonObject.length() > 0) ||meetingList.size() > 0 || leadlist.size() > 0 || imgUploadList.size() > 0 || documentMatrixList.size() > 0){
					sessionValidation(url, uid);
				}

			}
		} 
		catch (Exception e) 
		{
			// An exception here ends this intent's work; rows not yet confirmed keep their pending
			// state for a later run.
			e.printStackTrace();
		}finally {
			// Placed in finally so the wakeful intent is completed whether the run uploaded, threw
			// or found nothing to do.
			WifiReceiver.completeWakefulIntent(arg0);

		}
		

	}

   /**
    * Sends every loaded customer row, with no upload-flag filter; a row leaves the pending table
    * only when the server confirms it.
    */
   private void getPendingCustomerList() {
	
	   try{
		   System.out.println("Pending Audits>>>");
		   String url = getResources().getString(R.string.GARMEVO_SERVER_URL);
		   // Resets the shared audit photo counter, which this method does not otherwise use.
		   weight = 0;
		   for (int i = 0; i < customerList.size(); i++) {
			uploadCustomerDataToServer(url,customerList.get(i).getSid(),customerList.get(i).getData(),customerList.get(i).getGUID());
		   }
	   }catch (Exception e) {
		e.printStackTrace();
		}
  }

private void uploadCustomerDataToServer(String url, String sid,String data,String guid) {
	try{
		// The stored data is a JSON array string; only its first object is sent, wrapped as
		// {"data": object}.
		JSONArray arra=new JSONArray(data);
		System.out.println("check"+arra.toString());
		JSONObject obj=arra.getJSONObject(0);
		JSONObject jsonHead = new JSONObject();
		jsonHead.put("data", obj);
		System.out.println(""+data);
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(url+"customer_insert/upload");
		StringEntity se=new StringEntity(jsonHead.toString());  
		se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
		httpPost.setEntity(se);
		httpPost.setHeader("X-CSRF-Token", token);
		httpPost.setHeader("Cookie", cookie);
		HttpResponse response=httpClient.execute(httpPost);
		String responseMessage=EntityUtils.toString(response.getEntity()).trim();
		int responsecode=response.getStatusLine().getStatusCode();
		String postDataResponseStatus=String.valueOf(responsecode);
		System.out.println("respone msg"+responseMessage);
		System.out.println("respone mcode==="+postDataResponseStatus);
		
		// A 200 body must be a JSON object with result and cid; a missing key throws into the
		// inner catch and the row stays pending.
		if(postDataResponseStatus.equalsIgnoreCase("200"))
		{
			try{
				JSONObject ob=new JSONObject(responseMessage);
				String output=ob.getString("result");
				String cid=ob.getString("cid");
				if(output.equals("true"))
				{
					sandiskDatabaseHandler.deleteCustomerPendingData(sid);
					sandiskDatabaseHandler.updateCustomerDataList(sid, cid);
					sandiskDatabaseHandler.updateDemographicKYCCidByGuid(guid, cid);
					sandiskDatabaseHandler.updateCustomerProductMatchCidByGuid(guid, cid);
				
				}
				
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}catch (Exception e) {
		e.printStackTrace();
		System.out.println("customer respone exception>>>>>>>>");
		}	
   }

	/**
	 * Maps the screen size bucket to a string: small gives "2", large and xlarge give "3", normal
	 * or any other value gives "4". Example: a screenLayout whose size bits equal
	 * SCREENLAYOUT_SIZE_XLARGE returns "3".
	 */
	public String getScreenConfiguration(){
	
		String scrnSizeCustomValue ="4";
		try{
			// The mask keeps only the size bits of screenLayout, dropping the other flags packed
			// into the same int.
			int scrnSize = getResources().getConfiguration().screenLayout &
			                Configuration.SCREENLAYOUT_SIZE_MASK;

			switch(scrnSize) {
			    case Configuration.SCREENLAYOUT_SIZE_LARGE:
			    	scrnSizeCustomValue  ="3";
			        break;
			    case Configuration.SCREENLAYOUT_SIZE_NORMAL:
			    	scrnSizeCustomValue ="4";
			        break;
			    case Configuration.SCREENLAYOUT_SIZE_SMALL:
			    	scrnSizeCustomValue ="2";
			        break;
			    case Configuration.SCREENLAYOUT_SIZE_XLARGE:
			    	scrnSizeCustomValue ="3";
			        break;
			    default:
			    	scrnSizeCustomValue ="4";
			    
			}
		}catch (Exception e) {
		}
		return scrnSizeCustomValue;
	
	
	}

/**
 * Uploads at most one audit per run: the first with flag 0. The photo and check-in steps keep that
 * audit's state in instance fields, and the break leaves later pending audits for later runs.
 */
private void getOfflinePendingAudit(){
	
	try{
		System.out.println("Pending Audits>>>");
		String url = getResources().getString(
				R.string.GARMEVO_SERVER_URL);
			
			// Cleared before the audit upload sets it to the photo count of the chosen audit.
			weight=0;
				for (int i = 0; i <auditList.size(); i++) {
					if (auditList.get(i).getUpload()==0) {
						uploadAuditReportToServer(url, auditList.get(i).getPendingAuditGuid(), auditList.get(i).getPendingAuditData());
						break;
					}
				}
	
			
	}catch (Exception e) {
		e.printStackTrace();
		}
}


/**
 * Starts an audit upload: it parses the payload into jsonCompleteData, sizes photopathList and
 * photoAns to the allow_photo count, then sends each photo in order. uploadCheckIn posts the audit
 * once the last photo slot is handled, so these fields must be set before any photo upload starts.
 */
public void uploadAuditReportToServer(String url,String guid,String jsonFullData)
{
	try{
		jsonCompleteData=new JSONArray(jsonFullData);
		
		JSONArray arrY = jsonCompleteData.getJSONObject(0).getJSONArray("allow_photo");
		
		photopathList=new String[arrY.length()];
		photoAns=new String[arrY.length()];
		weight = arrY.length();
		// An audit without photos goes straight to check-in; the loop below then does not run.
		if (weight==0) {
			uploadCheckIn(url, guid, jsonCompleteData);
		}
		for(int k=0;k<arrY.length();k++){
			
			// track_id links the photo question to the image path stored for this audit guid.
			int id= arrY.getJSONObject(k).getInt("track_id");
			String path=sandiskDatabaseHandler.getImageLocalPathFromTrackId(guid,String.valueOf(id));
			photoAns[k]=path;
			try{
				// An empty stored path makes the slot "No Photo" instead of uploading anything.
				if (!path.equals("")) {
					
					
					Bitmap bitmapOrg = BitmapFactory.decodeFile(path);
					
					
					// decodeFile returns null for a missing or undecodable file, which is also
					// treated as "No Photo".
					if (bitmapOrg!=null) {
						System.gc();
						// Scaled to a fixed 300x300 regardless of aspect ratio, then compressed as
						// JPEG at compressQuality and base64 encoded for the JSON body.
						bitmapOrg = Bitmap.createScaledBitmap(bitmapOrg, 300, 300, true);
						System.gc();
						ByteArrayOutputStream bao = new ByteArrayOutputStream();
						System.gc();
						bitmapOrg.compress(Bitmap.CompressFormat.JPEG, compressQuality, bao);
						System.gc();
						// Recycling frees the bitmap's pixels; the compressed bytes are already in
						// the stream, so toByteArray still works.
						bitmapOrg.recycle();
						byte[] ba = bao.toByteArray();
						System.gc();
						String bal=Base64.encodeToString(ba, Base64.DEFAULT);
						// Index k lets the photo response fill photopathList[k]; when k is the
						// last index the photo upload itself triggers the check-in.
						uploadAuditPhotoToServer(url, bal, guid,String.valueOf(id),k);	
					}
					else {
						photopathList[k]="No Photo";
						// When the last photo is missing, the check-in is attempted from here;
						// uploadCheckIn still stops if any earlier slot is null.
						if (k==weight-1) {
							uploadCheckIn(url, guid, jsonCompleteData);

						}
					}
					
				}else {
					photopathList[k]="No Photo";
					if (k==weight-1) {
						uploadCheckIn(url, guid, jsonCompleteData);

					}
				}
				
			}catch (Exception e) {
				e.printStackTrace();
			}
			
		    
		}
	}catch (Exception e) {
		e.printStackTrace();
		}	
}

/*
 method to get pending reconciation data to sync server
 */
private void getPendingReconciliation() {
	try {
	String url = getResources().getString(
			R.string.GARMEVO_SERVER_URL);

			// Each reconciliation row with flag 0 is sent in its own request; a failure leaves its
			// flag at 0 for the next run.
			for (int i = 0; i < reconsilationlist.size(); i++) {
				if (reconsilationlist.get(i).getUpload()==0) {
					System.out.println("reconciliation data is pending..");
					uploadReconciliationReportToServer(url, reconsilationlist.get(i).getPobId(), reconsilationlist.get(i).getPobData());

				}
			}
	}catch (Exception e) {
	e.printStackTrace();
	}
}

/*
 method to get pending attendance data to sync server
 */
private void getPendingAttendance() {
	try{
	String url = getResources().getString(
			R.string.GARMEVO_SERVER_URL);
			for (int i = 0; i < attendancelist.size(); i++) {
				if (attendancelist.get(i).getUpload()==0) {
		
					try {
						// Start and End entries carry a photo. A stored S3 path that is not null,
						// not the text "null" and not empty is reused, so the photo is not
						// uploaded twice; otherwise the local file goes to S3 first.
						if (attendancelist.get(i).getAttenDay().equals("Start") || attendancelist.get(i).getAttenDay().equals("End")) {
							if (attendancelist.get(i).getAmz_path()!=null && !attendancelist.get(i).getAmz_path().equals("null") && !attendancelist.get(i).getAmz_path().equals("")) {
								uploadAttendanceToServer(url, attendancelist.get(i), attendancelist.get(i).getAmz_path());

							}else {
								WebserviceAmazonAttendance(url, attendancelist.get(i));

							}
						}else {
							// Other entries are sent with the literal path "No Photo".
							uploadAttendanceToServer(url, attendancelist.get(i), "No Photo");

						}
						
					} catch (Exception e) {
						e.printStackTrace();
						// Reported as a non-fatal exception; the loop goes on with the next entry.
						if (tracker != null) {
	
					       	tracker.send(new HitBuilders.ExceptionBuilder()
						    .setDescription(new StandardExceptionParser(getApplicationContext(), null)
						                   .getDescription(Thread.currentThread().getName(), e))
												 .setFatal(false)
												 .build());
						}
					}
					
				}
			}
	}catch (Exception e) {
	e.printStackTrace();
	}
}

/**
 * Uploads an attendance photo to S3 and then posts the attendance record with the S3 key as its
 * path; the record is posted only when the S3 step did not throw.
 */
public void WebserviceAmazonAttendance(String url,AttendancePendingBean bean)
{
	String mResult="x";
	String image_name="";
	 try {
		 	File f= new File(bean.getImagepath());
			// When the file does not exist nothing is put, but mResult still becomes success and
			// the record is sent with an empty path.
			if (f.exists()) {
				// Key is the S3 path prefix, uid, "_IMG_", the attendance time and ".jpg".
				// Example: uid 42 and time 1500000000 give prefix + "42_IMG_1500000000.jpg".
				image_name=s3_server_url+uid+"_IMG_"+bean.getDateTime()+".jpg";
				AmazonS3Client s3Client = new AmazonS3Client(new BasicAWSCredentials("YOUR_AWS_ACCESS_KEY", "YOUR_AWS_SECRET_KEY")); 
				s3Client.setEndpoint(getResources().getString(R.string.GARMEVO_S3_ENDPOINT));
				// Writes the local file to the named bucket under key image_name, at the endpoint
				// set from resources just above.
				PutObjectRequest request = new PutObjectRequest("bsharptest",image_name,f);
				s3Client.putObject(request);
			}
						
			mResult = "success";
		} catch (Exception e) {
			// A failed put clears image_name and leaves mResult at "x", so the record is not
			// posted and stays pending.
			image_name="";
			e.printStackTrace();
			if (tracker != null) {

			       	tracker.send(new HitBuilders.ExceptionBuilder()
				    .setDescription(new StandardExceptionParser(getApplicationContext(), null)
				                   .getDescription(Thread.currentThread().getName(), e))
										 .setFatal(false)
										 .build());
			}
		}
	 if (mResult.equals("success")) {
			uploadAttendanceToServer(url, bean, image_name);
		}
}


/**
 * Same S3 flow as WebserviceAmazonAttendance, keyed by the feedback's created time, with no
 * analytics hit on failure.
 */
public void WebserviceAmazonFeedback(String url,FeedbackPendingBean bean)
{
	String mResult="x";
	String image_name="";
	 try {
		 	File f= new File(bean.getPath());
			if (f.exists()) {
				image_name=s3_server_url+uid+"_IMG_"+bean.getCreated()+".jpg";
				AmazonS3Client s3Client = new AmazonS3Client(new BasicAWSCredentials("YOUR_AWS_ACCESS_KEY", "YOUR_AWS_SECRET_KEY")); 
				s3Client.setEndpoint(getResources().getString(R.string.GARMEVO_S3_ENDPOINT));
				PutObjectRequest request = new PutObjectRequest("bsharptest",image_name,f);
				s3Client.putObject(request);
			}
						
			mResult = "success";
		} catch (Exception e) {
			e.printStackTrace();
			image_name="";
		}
	 if (mResult.equals("success")) {
			uploadFeedbackToServer(url, bean, image_name);
		}
}
/**
 * Each stored payload must parse as a JSON array; a row that does not is logged and skipped while
 * the other rows still go.
 */
private void getPendingSubmissionDataList() {
	
	for (PendingSubmissionBean data : selectPendingSubmissionData)
	{
		pendingSubmissionData = data.getPendingSubmissionData();
		pendingSubmissionGuid = data.getPendingSubmissionGuid();
		System.out.println("Upload is there: ");
		
		try {
			JSONArray jsonArray = new JSONArray(pendingSubmissionData);
			uploadPendingSubmissionData(jsonArray, pendingSubmissionGuid);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}

		
/**
 * Sends the array as {"data": array} to the check-in detail endpoint; the row is deleted only when
 * the status is 200 and the trimmed body is "[true]" in any letter case.
 */
private void uploadPendingSubmissionData(JSONArray jsonArray, String pendingSubmissionGuid) {
	try {
		String url = getResources().getString(
				R.string.GARMEVO_SERVER_URL);
		JSONObject jsonHead = new JSONObject();
		jsonHead.put("data", jsonArray);
		System.out.println("" + jsonArray);
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(url
				+ "insertcheckin/checkin_detail_insert");
		StringEntity se = new StringEntity(jsonHead.toString());
		se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE,
				"application/json"));
		httpPost.setEntity(se);
		httpPost.setHeader("X-CSRF-Token", token);
		httpPost.setHeader("Cookie", cookie);
		HttpResponse response = httpClient.execute(httpPost);
		String responseMessage = EntityUtils.toString(
				response.getEntity()).trim();
		System.out.println("Pending Submission: "+responseMessage);
		int responsecode = response.getStatusLine().getStatusCode();
		String postDataResponseStatus = String.valueOf(responsecode);
		System.out.println("Pending Submission Response status: "+ postDataResponseStatus);
		if(responseMessage.equalsIgnoreCase("[true]")&& postDataResponseStatus.equalsIgnoreCase("200")){
			
			sandiskDatabaseHandler.deletePendingSubmissionData(pendingSubmissionGuid);


		}
		} catch (Exception e) {
		e.printStackTrace();
		}
	
}
			
/**
 * Posts one base64 audit photo. On 200 the raw response body is stored as that photo's server
 * path; any other status or an exception leaves the slot null, which later makes uploadCheckIn
 * stop before posting.
 */
public void uploadAuditPhotoToServer(String url,String bal,String guid,String tid,int position)
{
	    
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(url+"image/checkin_image_file");
		try{
			
			JSONObject json = new JSONObject();
			
			json.put("imageName", "AuditPhoto");
			json.put("image", bal);
			// imageKey is the audit guid followed by the track id. Example: guid abc and tid 7
			// give abc7.
			json.put("imageKey", guid+tid);
			
			StringEntity se=new StringEntity(json.toString());  

			se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
			httpPost.setEntity(se);
			httpPost.setHeader("X-CSRF-Token", token);
			httpPost.setHeader("Cookie", cookie);
			
			
			HttpResponse response = httpClient.execute(httpPost);
			int responsecode= response.getStatusLine().getStatusCode();
			System.out.println("responsecode =====>>>"+String.valueOf(responsecode));
			
			if (responsecode==200) {
				
				String responsePath=EntityUtils.toString(response.getEntity());
				photopathList[position]=responsePath;
				System.out.println("responseeee =====>>>"+responsePath);
				
				// the check-in is sent once the last photo has been uploaded
				if (weight-1==position) {
					uploadCheckIn(url, guid, jsonCompleteData);

				}
		       
			}		
				
		}
			catch (Exception e) {
			}
}

/**
 * Posts the audit with every photo answer filled in, then records the outcome against the audit
 * guid. It runs only after each slot holds a server path or "No Photo".
 */
private void uploadCheckIn(String url,String guid,JSONArray jsonFullData){
	HttpClient httpClient = new DefaultHttpClient();
	HttpPost httpPost = new HttpPost(url+"audit_insert/checkin_insert");
	
	
	try{
		JSONArray arrY = jsonFullData.getJSONObject(0).getJSONArray("allow_photo");
		for(int k=0;k<arrY.length();k++){
			
			// A null slot means that photo's upload did not succeed, and returning keeps the audit
			// unsent. Example: with 3 photos where the second upload failed, slot 1 is null, so
			// the call made after the third photo returns here.
			if (photopathList[k]==null) {
				return;
			}
			// Writes each slot, a server path or "No Photo", into the matching allow_photo entry
			// of the shared payload, in place.
			jsonFullData.getJSONObject(0).getJSONArray("allow_photo").getJSONObject(k).put("value",photopathList[k] );
		}
				 
		System.out.println("Output After Change===>>>"+jsonFullData.toString());
		JSONObject jsonHead=new JSONObject();
		jsonHead.put("data", jsonFullData);
		System.out.println("Json Output===>>"+jsonFullData.toString());
		
		System.out.println("Json Output===>>"+jsonFullData.toString());
		
		StringEntity se=new StringEntity(jsonHead.toString());  

		se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
		httpPost.setEntity(se);
		httpPost.setHeader("X-CSRF-Token", token);
		httpPost.setHeader("Cookie", cookie);
		
		
		HttpResponse response = httpClient.execute(httpPost);
		int responsecode= response.getStatusLine().getStatusCode();
		String jsonResponse=EntityUtils.toString(response.getEntity());
		
		
		String responseCode= String.valueOf(responsecode);
		String responseValue=jsonResponse;
		if(responseCode.equalsIgnoreCase("200"))
		{
				JSONObject ob=new JSONObject(responseValue);
				String output=ob.getString("result");
				String status=ob.getString("status");
				System.out.println("Output>>>>"+output+"Statu>>>"+status);
				// A result other than true records nothing. Status true stores the payload with
				// flag 1 and deletes the local photos; any other status stores flag 0, which
				// getOfflinePendingAudit selects again next run.
				if (output.equals("true")) {
					if (status.equals("true"))
					{
						
						sandiskDatabaseHandler.updateAuditResponeData(guid, jsonFullData.toString(),1);
						
						try{
							for(int i=0;i<photoAns.length;i++){
								// Empty paths are skipped because no local file was recorded for
								// that question.
								if(!photoAns[i].equals(""))
								{
									File f=new File(photoAns[i]);
									f.delete();
								}
							}
							
						}catch (Exception e) {
							e.printStackTrace();
						}
						
					}
					else {
						sandiskDatabaseHandler.updateAuditResponeData(guid, jsonFullData.toString(),0);

					}
				}
				
		}
		
	}
	catch (Exception e) {
		// Failures are only printed; the audit keeps its earlier flag.
		System.out.println("Excepyion Response code =====>>>");
	}
}

/**
 * Sends an attendance photo as base64 named SelfiePhoto, keyed by the attendance guid, and on 200
 * passes the raw response body as the path to uploadAttendanceToServer; other statuses and
 * exceptions are dropped silently.
 */
public void uploadAttendancePhotoToServer(String url,AttendancePendingBean bean,String bal)
{
	HttpClient httpClient = new DefaultHttpClient();
	HttpPost httpPost = new HttpPost(url+"image/checkin_image_file");
	try{
		
		JSONObject json = new JSONObject();
		
		json.put("imageName", "SelfiePhoto");
		json.put("image", bal);
		json.put("imageKey", bean.getGuid());
		StringEntity se=new StringEntity(json.toString());  

		se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
		httpPost.setEntity(se);
		httpPost.setHeader("X-CSRF-Token", token);
		httpPost.setHeader("Cookie", cookie);
		
		
		HttpResponse response = httpClient.execute(httpPost);
		int responsecode= response.getStatusLine().getStatusCode();
		System.out.println("responsecode =====>>>"+String.valueOf(responsecode));
		
		if (responsecode==200) {
			
			String responsePath=EntityUtils.toString(response.getEntity());
			
			System.out.println("responseeee =====>>>"+responsePath);
			uploadAttendanceToServer(url, bean, responsePath);
	       
		}		
		
	}
	catch (Exception e) {
	}
}

/**
 * Posts one attendance entry shaped as {"data":[{"header":{guid, update_date, secret_id, latitude,
 * longitude, path, my_day}}]} and records the server's verdict on the local row.
 */
public void uploadAttendanceToServer(String url,AttendancePendingBean bean,String resPath)
{
	  try{
			JSONObject jsonhead=new JSONObject();
			jsonhead.put("guid", bean.getGuid());
			jsonhead.put("update_date",bean.getDateTime());
			jsonhead.put("secret_id",bean.getSecretId());
			jsonhead.put("latitude", bean.getLatitude());
			jsonhead.put("longitude", bean.getLongitude());
			jsonhead.put("path", resPath);
			jsonhead.put("my_day", bean.getAttenDay());
					
			
			JSONObject json=new JSONObject();			
			json.put("header", jsonhead);
			
			
			// Local variable of the same name as the field, so the audit payload held in the field
			// is not touched.
			JSONArray jsonCompleteData=new JSONArray();
			jsonCompleteData.put(json);
			
			JSONObject jsonHead=new JSONObject();
			jsonHead.put("data", jsonCompleteData);
			
			System.out.println(""+jsonCompleteData);
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(url+"attendance_insert/upload");
			StringEntity se=new StringEntity(jsonHead.toString());  
			se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
			httpPost.setEntity(se);
			httpPost.setHeader("X-CSRF-Token", token);
			httpPost.setHeader("Cookie", cookie);
			HttpResponse response=httpClient.execute(httpPost);
			String responseMessage=EntityUtils.toString(response.getEntity()).trim();
			int responsecode=response.getStatusLine().getStatusCode();
			String postDataResponseStatus=String.valueOf(responsecode);
			System.out.println("respone msg"+responseMessage);
			System.out.println("respone mcode==="+postDataResponseStatus);
			if(postDataResponseStatus.equalsIgnoreCase("200"))
			{
				try{
					JSONObject ob=new JSONObject(responseMessage);
					String output=ob.getString("result");
					String status=ob.getString("status");
					
					System.out.println("Output>>>>"+output+"Statu>>>");
					
					
					// Result true with status true sets the row's flag to 1; result true with any
					// other status sets 2, which getPendingAttendance does not send again because
					// it only selects flag 0.
					if (output.equals("true"))
					{
						if (status.equals("true")) {
							sandiskDatabaseHandler.updateAttendanceUploadStatus(Integer.parseInt(bean.getId()), 1);
							
							try {
								if (bean.getImagepath()!=null) {
									bean.getImagepath().equals("");
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							
						}else {
							sandiskDatabaseHandler.updateAttendanceUploadStatus(Integer.parseInt(bean.getId()), 2);

						}
					} //end if result is true
					
				}catch (Exception e) {
					e.printStackTrace();
				}	
			}
			
		}catch (Exception e) {
				e.printStackTrace();
		}
}

/*
 method to get pending inventory data to sync server
 */
private void getPendingInventoryReport() {
	try {
		String url = getResources().getString(
				R.string.GARMEVO_SERVER_URL);
				// Each inventory row with flag 0 is sent in its own request.
				for (int i = 0; i < inventerylist.size(); i++) {
					if (inventerylist.get(i).getUpload()==0) {
						uploadInventoryReportToServer(url, inventerylist.get(i).getPobId(), inventerylist.get(i).getPobData());
					}
				}
		
	} 
	catch (Exception e) {
		e.printStackTrace();
	}
}


/**
 * The stored string must be a JSON array; it is sent unchanged as {"data": array}.
 */
public void uploadInventoryReportToServer(String url,String pobId,String data)
{
	try {
		JSONArray jsonCompleteData=new JSONArray(data);
		JSONObject jsonHead=new JSONObject();
		jsonHead.put("data", jsonCompleteData);
		System.out.println(""+jsonCompleteData);
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(url+"inventory_insert/upload");
		StringEntity se=new StringEntity(jsonHead.toString());  
		se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
		httpPost.setEntity(se);
		httpPost.setHeader("X-CSRF-Token", token);
		httpPost.setHeader("Cookie", cookie);
		HttpResponse response=httpClient.execute(httpPost);
		String responseMessage=EntityUtils.toString(response.getEntity()).trim();
		int responsecode=response.getStatusLine().getStatusCode();
		String postDataResponseStatus=String.valueOf(responsecode);
		System.out.println("respone msg"+responseMessage);
		System.out.println("respone mcode==="+postDataResponseStatus);

		if(postDataResponseStatus.equalsIgnoreCase("200"))
		{
			try{
				// A 200 body must hold result, status and id; id is the server transaction id
				// saved against the local header.
				JSONObject ob=new JSONObject(responseMessage);
				String output=ob.getString("result");
				String status=ob.getString("status");
				String id=ob.getString("id");
				System.out.println("Output>>>>"+output+"Statu>>>"+status+"id>>>"+id);
				if (output.equals("true"))
				{
					// Status true removes the pending row and ties the header to the server id,
					// which requires pobId to parse as an int. Any other status sets the flag to
					// 0, the value the loop selects, so the row is sent again next run.
					if (status.equals("true")) {
						sandiskDatabaseHandler.deleteInventoryPendingData(pobId);
						sandiskDatabaseHandler.updateInventoryTransIdHeader(Integer.parseInt(pobId), id);
					}
					else
						sandiskDatabaseHandler.updateInventoryPendingData(pobId,0);
					
				}
				
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}catch (Exception e) {
		e.printStackTrace();
	}
}


/*
 method to upload pending reconciliation data to sync server
 */

public void uploadReconciliationReportToServer(String url,String pobId,String data)
{
	// Same request and response handling as uploadInventoryReportToServer, on the reconciliation
	// endpoint and tables.
	try {
		JSONArray jsonCompleteData=new JSONArray(data);
		JSONObject jsonHead=new JSONObject();
		jsonHead.put("data", jsonCompleteData);
		System.out.println(""+jsonCompleteData);
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(url+"reconciliation_insert/upload");
		StringEntity se=new StringEntity(jsonHead.toString());  
		se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
		httpPost.setEntity(se);
		httpPost.setHeader("X-CSRF-Token", token);
		httpPost.setHeader("Cookie", cookie);
		HttpResponse response=httpClient.execute(httpPost);
		String responseMessage=EntityUtils.toString(response.getEntity()).trim();
		int responsecode=response.getStatusLine().getStatusCode();
		String postDataResponseStatus=String.valueOf(responsecode);
		System.out.println("respone msg"+responseMessage);
		System.out.println("respone mcode==="+postDataResponseStatus);

		if(postDataResponseStatus.equalsIgnoreCase("200"))
		{
			try{
				JSONObject ob=new JSONObject(responseMessage);
				String output=ob.getString("result");
				String status=ob.getString("status");
				String id=ob.getString("id");
				
				System.out.println("Output>>>>"+output+"Statu>>>"+status+"id>>>"+id);
				
				if (output.equals("true"))
				{
					if (status.equals("true")) {
						sandiskDatabaseHandler.deleteReconciliationPendingData(pobId);
						sandiskDatabaseHandler.updateReconciliationTransIdHeader(Integer.parseInt(pobId), id);
					}
					else
						sandiskDatabaseHandler.updateReconciliationPendingData(pobId,0);
				}
				
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}catch (Exception e) {
		e.printStackTrace();
	}
}

/*
 method to get pending pob data to sync server
 */
private void getPendingPOBReport() {
	try {
		String url = getResources().getString(
				R.string.GARMEVO_SERVER_URL);
		 // Read again here instead of using the list loaded in onHandleIntent, so rows added since
		 // then are included.
		 poblist  = sandiskDatabaseHandler.retrievePendingPOBReport();
		
			for (int i = 0; i < poblist.size(); i++) {
				if (poblist.get(i).getUpload()==0) {
					
					uploadPobReportToServer(url, poblist.get(i).getPobId(), poblist.get(i).getPobData());
				}
			}
	
			
	
	} 
	catch (Exception e) {
		e.printStackTrace();
		// Reported as a non-fatal exception; rows not yet reached stay pending.
		if (tracker != null) {
			
	        tracker.send(new HitBuilders.ExceptionBuilder()
		    .setDescription(new StandardExceptionParser(getApplicationContext(), null)
		                   .getDescription(Thread.currentThread().getName(), e))
								 .setFatal(false)
								 .build());
			}
	}
}
/*
 method to get pending competition data to sync server
 */
private void getPendingCompetitionReport() {
	try {
	String url = getResources().getString(
			R.string.GARMEVO_SERVER_URL);
			// Each competition row with flag 0 is sent in its own request.
			for (int i = 0; i < competitionlist.size(); i++) {
				if (competitionlist.get(i).getUpload()==0) {
					uploadCompetitionReportToServer(url,competitionlist.get(i).getPobId(), competitionlist.get(i).getPobData());
				}
		}
	}catch (Exception e) {
	e.printStackTrace();
	}
}

/*
 method to upload pending POB data to sync server
 */
public void uploadPobReportToServer(String url,String pobId,String data)
{
	try {
		JSONArray jsonCompleteData=new JSONArray(data);
		JSONObject jsonHead=new JSONObject();
		jsonHead.put("data", jsonCompleteData);
		System.out.println(""+jsonCompleteData);
		HttpClient httpClient = new DefaultHttpClient();
		// A customer order (header cust_id) goes back to its own endpoint, which answers "[true]".
		boolean order = jsonCompleteData.getJSONObject(0).getJSONObject("header").has("cust_id");
		HttpPost httpPost = new HttpPost(url+(order ? "pob_insert/upload" : "sales_insert/upload"));
		StringEntity se=new StringEntity(jsonHead.toString());  
		se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
		httpPost.setEntity(se);
		httpPost.setHeader("X-CSRF-Token", token);
		httpPost.setHeader("Cookie", cookie);
		HttpResponse response=httpClient.execute(httpPost);
		String responseMessage=EntityUtils.toString(response.getEntity()).trim();
		int responsecode=response.getStatusLine().getStatusCode();
		String postDataResponseStatus=String.valueOf(responsecode);
		System.out.println("respone msg"+responseMessage);
		System.out.println("respone mcode==="+postDataResponseStatus);
		
		if(postDataResponseStatus.equalsIgnoreCase("200"))
		{
			// An order answered with "[true]" is deleted here. That body is not a JSON object, so
			// the parse below throws and the inner catch ends handling; sales responses go through
			// the result, status and id object instead.
			if (order && responseMessage.equalsIgnoreCase("[true]"))
				sandiskDatabaseHandler.deletePobPendingData(pobId);
			try{
				JSONObject ob=new JSONObject(responseMessage);
				String output=ob.getString("result");
				String status=ob.getString("status");
				String id=ob.getString("id");
				
				System.out.println("Output>>>>"+output+"Statu>>>"+status+"id>>>"+id);
				if (output.equals("true"))
				{
					// Status true removes the row and stores the server id on the header;
					// otherwise the flag returns to 0 for a retry.
					if (status.equals("true")) {
						sandiskDatabaseHandler.deletePobPendingData(pobId);
						sandiskDatabaseHandler.updatePOBTransIDHeader(Integer.parseInt(pobId), id);
					}else {
						sandiskDatabaseHandler.updatePobPendingData(pobId, 0);

					}
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}		

		}
	}catch (Exception e) {
		e.printStackTrace();
		if (tracker != null) {
			
	        tracker.send(new HitBuilders.ExceptionBuilder()
		    .setDescription(new StandardExceptionParser(getApplicationContext(), null)
		                   .getDescription(Thread.currentThread().getName(), e))
								 .setFatal(false)
								 .build());
			}
	}
}

/*
 method to upload competition pending data to sync server
 */
public void uploadCompetitionReportToServer(String url,String pobId,String data)
{
	
	
	try {
		// Same request and response handling as uploadInventoryReportToServer, on the competition
		// endpoint and tables, with failures also sent to analytics.
		JSONArray jsonCompleteData=new JSONArray(data);
		JSONObject jsonHead=new JSONObject();
		jsonHead.put("data", jsonCompleteData);
		System.out.println(""+jsonCompleteData);
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(url+"competition_insert/upload");
		StringEntity se=new StringEntity(jsonHead.toString());  
		se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
		httpPost.setEntity(se);
		httpPost.setHeader("X-CSRF-Token", token);
		httpPost.setHeader("Cookie", cookie);
		HttpResponse response=httpClient.execute(httpPost);
		String responseMessage=EntityUtils.toString(response.getEntity()).trim();
		int responsecode=response.getStatusLine().getStatusCode();
		String postDataResponseStatus=String.valueOf(responsecode);
		System.out.println("compet respone msg"+responseMessage);
		System.out.println("competition respone mcode==="+postDataResponseStatus);
		
		if(postDataResponseStatus.equalsIgnoreCase("200"))
		{
			try{
				JSONObject ob=new JSONObject(responseMessage);
				String output=ob.getString("result");
				String status=ob.getString("status");
				String id=ob.getString("id");
				System.out.println("Output>>>>"+output+"Statu>>>"+status+"id>>>"+id);
				if (output.equals("true"))
				{
					if (status.equals("true")) {
						sandiskDatabaseHandler.deleteCompetitionPendingData(pobId);
						sandiskDatabaseHandler.updateCompetitionTransIDHeader(Integer.parseInt(pobId), id);
					}else {
						sandiskDatabaseHandler.updateCompetitionPendingData(pobId, 0);
					}
				}
			}
			catch (Exception e) {
				e.printStackTrace();
				
			}		
			
		}
	}catch (Exception e) {
		e.printStackTrace();
		if (tracker != null) {
			
	        tracker.send(new HitBuilders.ExceptionBuilder()
		    .setDescription(new StandardExceptionParser(getApplicationContext(), null)
		                   .getDescription(Thread.currentThread().getName(), e))
								 .setFatal(false)
								 .build());
			}
	}
}

	/**
	 * Syncs the local detailing document list with the server's list: it fetches the list, then on
	 * a new thread deletes stored documents the server no longer lists and inserts server
	 * documents not yet stored. Documents are matched on the three ids (ddnid, product nid, fid).
	 */
	private void getDetailingDocumentListInBackground()
	{
		try
		{
			final String SERVER_URL = getResources().getString(R.string.GARMEVO_SERVER_URL);

			
			
			 // This local shadows the static field of the same name; the worker thread reads the
			 // local.
			 String jsonDetailingDocListResponse = WebServicesPitchPerfectUtil.callWebserviceToGetDetailingDocumentList(cookie, token,
						SERVER_URL);
				// Status is read from a static field of the utility class right after the call.
				String jsonDetailingDocListResponseStatus = WebServicesPitchPerfectUtil.responseMessageCode;
				
				jsonDetailingDocListResponseStatus.equalsIgnoreCase("200");
		
			
			// Process the detailing document list on a separate thread
			new Thread(new Runnable()
			{

				// Exceptions thrown inside run are outside the enclosing try, which covers only
				// the fetch and the thread start.
				@Override
				public void run()
				{	
					// Work happens only for a 200 with a body longer than 20 characters; a shorter
					// body is treated as no list.
					if (jsonDetailingDocListResponseStatus.equalsIgnoreCase("200") && jsonDetailingDocListResponse.length() > 20)
					{
					
					
					// Parallel arrays: index i of each describes one server document, and the
					// three ids must parse as ints.
					String[] ddNids = ProductCategoryIds.parseJSONResponseToGetTidsOfProducts(jsonDetailingDocListResponse, "ddnid");
					String[] pNids = ProductCategoryIds.parseJSONResponseToGetTidsOfProducts(jsonDetailingDocListResponse, "pnid");
					String[] fids = ProductCategoryIds.parseJSONResponseToGetTidsOfProducts(jsonDetailingDocListResponse, "fid");
					String[] filesUrl = ProductCategoryIds.parseJSONResponseToGetTidsOfProducts(jsonDetailingDocListResponse, "uri");			
					String[] titles = ProductCategoryIds.parseJSONResponseToGetTidsOfProducts(jsonDetailingDocListResponse, "title");				
					String[] fileNames = ProductCategoryIds.parseJSONResponseToGetTidsOfProducts(jsonDetailingDocListResponse, "filename");					
					
					List<DetailingDocumentListBean> detailingDocumentList = new ArrayList<DetailingDocumentListBean>();
					List<DetailingTripleCheck> deletedetailingDocumentList = new ArrayList<DetailingTripleCheck>();
			
					// Refreshes the ddb arrays from the database before the comparison.
					checkDuplicatevalueDetailingDocumetInDatabase();
						if(ddNids.length > 0)
						{
							deletePnids = ddbPnids;
							deleteNids  = ddbNids;
							deleteFids = ddbFids;
							deleteFilesurl = ddbFilesurl;
							deleteFilesName = ddbFilesName;
							deleteTitle = ddbTitle;
							// Every stored document is added to the delete list, then removed
							// again if the server still lists the same triple, so only stored
							// documents the server dropped are deleted. Example: stored triples A
							// and B with server triples A and C leave only B for deletion.
							for(int i=0;i<deleteNids.length; i++)
							{
								DetailingTripleCheck deleteContent = new DetailingTripleCheck();					
								deleteContent.setDdnid(Integer.parseInt(deleteNids[i]));					
								deleteContent.setFid(Integer.parseInt(deleteFids[i]));
								deleteContent.setProdNid(Integer.parseInt(deletePnids[i]));
								deletedetailingDocumentList.add(deleteContent);
					
								for(int j=0;j<ddNids.length; j++)
								{
									DetailingTripleCheck serverddSet = new DetailingTripleCheck();
									serverddSet.setDdnid(Integer.parseInt(ddNids[j]));
									serverddSet.setProdNid(Integer.parseInt(pNids[j]));
									serverddSet.setFid(Integer.parseInt(fids[j]));
									if(deleteContent.equals(serverddSet))
									{
										// Removal relies on DetailingTripleCheck.equals matching
										// the server triple against the stored entry.
										deletedetailingDocumentList.remove(serverddSet);
										break;
									}
								}
							}
								
						}
						if(deletedetailingDocumentList.size() > 0)
						{
							sandiskDatabaseHandler.deleteDetailingDocumentUnpublishedContentData(deletedetailingDocumentList);
						}
						for(int i=0; i<ddNids.length; i++)
						{
							// When documents are stored, each server document is added and then
							// dropped again if its triple is already stored. Example: stored A and
							// B with server A and C insert only C.
							if(ddbNids.length > 0)
							{
								
								DetailingTripleCheck ddSet = new DetailingTripleCheck();
								
								ddSet.setDdnid(Integer.parseInt(ddNids[i]));
								ddSet.setProdNid(Integer.parseInt(pNids[i]));
								ddSet.setFid(Integer.parseInt(fids[i]));
								
								DetailingDocumentListBean addDetailingDocumentListBean = new DetailingDocumentListBean();
								addDetailingDocumentListBean.setDdnid(Integer.parseInt(ddNids[i]));
								addDetailingDocumentListBean.setProdNid(Integer.parseInt(pNids[i]));
								addDetailingDocumentListBean.setFid(Integer.parseInt(fids[i]));
								addDetailingDocumentListBean.setFileUrl(filesUrl[i]);
								addDetailingDocumentListBean.setItemName(titles[i]);
								addDetailingDocumentListBean.setFileName(fileNames[i]);
								detailingDocumentList.add(addDetailingDocumentListBean);
								
								for(int j=0;j<ddbNids.length; j++)
								{
									DetailingTripleCheck triple = new DetailingTripleCheck(Integer.parseInt(ddbPnids[j]),Integer.parseInt(ddbNids[j]),Integer.parseInt(ddbFids[j]));
									if(ddSet.equals(triple))
									{
										DetailingDocumentListBean removeExistingDetailingDocument = new DetailingDocumentListBean();
										removeExistingDetailingDocument.setDdnid(Integer.parseInt(ddNids[i]));
										removeExistingDetailingDocument.setProdNid(Integer.parseInt(pNids[i]));
										removeExistingDetailingDocument.setFid(Integer.parseInt(fids[i]));
										removeExistingDetailingDocument.setFileUrl(filesUrl[i]);
										removeExistingDetailingDocument.setItemName(titles[i]);
										removeExistingDetailingDocument.setFileName(fileNames[i]);
										// Removes the same object added above, so an already
										// stored document is not inserted twice.
										detailingDocumentList.remove(addDetailingDocumentListBean);
										break;
									}
								}
							}
							// If the database holds no detailing documents, every document from the server is added
							else
							{
								DetailingDocumentListBean detailingDocumentListBean = new DetailingDocumentListBean();
			                    detailingDocumentListBean.setDdnid(Integer.parseInt(ddNids[i]));
			                    detailingDocumentListBean.setProdNid(Integer.parseInt(pNids[i]));
			                    detailingDocumentListBean.setFid(Integer.parseInt(fids[i]));
			                    detailingDocumentListBean.setFileUrl(filesUrl[i]);
			                    detailingDocumentListBean.setItemName(titles[i]);
			                    detailingDocumentListBean.setFileName(fileNames[i]);
			                    detailingDocumentList.add(detailingDocumentListBean);
							}
						}
						

				// Runs even when the list is empty, for example when every server document is
				// already stored.
				sandiskDatabaseHandler.insertDetailingDocumentItemListDataList(detailingDocumentList);
				// Writes the isFirstTimeDetailingDocument key, not the first_time_home_page key
				// that onHandleIntent reads.
				editsharedPreferences.putBoolean("isFirstTimeDetailingDocument", false).commit();
				
					
					
				}
				}
			}).start();
		} catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}
	
	/**
	 * Reads all stored detailing documents, passing an empty filter, into the parallel ddb arrays;
	 * any previous contents are replaced.
	 */
	private void checkDuplicatevalueDetailingDocumetInDatabase()
	{
		try
		{
			
				List<DetailingDocumentListBean> selectQueryData = sandiskDatabaseHandler.getDetailingDocumnetItemDataList("");
				ddbNids = new String[selectQueryData.size()];
				ddbFids = new String[selectQueryData.size()];
				ddbPnids = new String[selectQueryData.size()];
				ddbFilesurl = new String[selectQueryData.size()];
				ddbTitle = new String[selectQueryData.size()];
				ddbFilesName = new String[selectQueryData.size()];
				// Shared write index that keeps the six arrays aligned row by row.
				int flag = 0;
					for (DetailingDocumentListBean data : selectQueryData)
					{
						ddbNids[flag]=String.valueOf(data.getDdnid());
						ddbFids[flag]=String.valueOf(data.getFid());
						ddbPnids[flag]=String.valueOf(data.getProdNid());
						ddbFilesurl[flag]=data.getFileUrl();
						ddbTitle[flag]=data.getItemName();
						ddbFilesName[flag]=data.getFileName();
						flag++;
					}
				
				
			
			
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}	
	
   /**
    * Sends the KYC payload built in onHandleIntent, unless it is null or has no entries.
    */
   private void getPendingDemographicKYCList() {
	   		if(dkycjsonObject!=null && dkycjsonObject.length() >0){
				System.out.println("jsonObject: "+dkycjsonObject.toString());
				uploadDemoKYCData(dkycjsonObject);
			}else {
				System.out.println("Nothing KYC KYC KYC KYC");
			}
	}

   /**
    * Builds a JSON object keyed by index strings, one entry per KYC record from the handler, each
    * holding cid, dkyc_id, tid and textfield.
    */
   private JSONObject getFieldConfigListDataLocally(){

		List<DemographicKYCDataBean> selectQuery = sandiskDatabaseHandler.getDemographicKYCDataMain(0, 0);
		JSONObject jsonObject = null;
		try{
			int i = 0;
			jsonObject = new JSONObject();
		for (DemographicKYCDataBean demographicKYCDataBean : selectQuery) {
			// a record whose cid is not numeric makes the whole result null
			try{
				// Example: two rows with cids "12" and "15" give {"0":{cid 12 ...},"1":{cid 15
				// ...}}; a cid of "g1" ends the whole method with null.
				Integer.parseInt(demographicKYCDataBean.getCid());
			
			
			JSONObject tempJsonObject = new JSONObject();	
			tempJsonObject.put("cid", demographicKYCDataBean.getCid());
			tempJsonObject.put("dkyc_id", demographicKYCDataBean.getDkycId());
			tempJsonObject.put("tid", demographicKYCDataBean.getTid());
			tempJsonObject.put("textfield", demographicKYCDataBean.getTextFieldValue());
			jsonObject.put(String.valueOf(i), tempJsonObject);
			i++;
			}catch (Exception e) {
				return null; 
			}
		}}catch (Exception e) {
			e.printStackTrace();
		}
	return jsonObject;
   }

/**
 * Posts the payload as {"data": object}. Success is judged only by a result of "true" in the body,
 * without checking the status code, and then one handler call updates the KYC status.
 */
private void uploadDemoKYCData(JSONObject jsonObject) {
	   try{
		   
		   String url = getResources().getString(R.string.GARMEVO_SERVER_URL);
		   
		   JSONObject jsonHead = new JSONObject();
			jsonHead.put("data", jsonObject);
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(url+"demographic_kyc_upload/retrieve");
			StringEntity se=new StringEntity(jsonHead.toString());  
			se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
			httpPost.setEntity(se);
			httpPost.setHeader("X-CSRF-Token", token);
			httpPost.setHeader("Cookie", cookie);
			HttpResponse response=httpClient.execute(httpPost);
			String responseMessage=EntityUtils.toString(response.getEntity()).trim();
			int responsecode=response.getStatusLine().getStatusCode();
			String postDataResponseStatus=String.valueOf(responsecode);
			System.out.println(postDataResponseStatus);
			if(JSONUtil.parseJSONResponse(responseMessage, "result").equalsIgnoreCase("true")){
				sandiskDatabaseHandler.updateStatusDemographicKYCDataService();
			}
		   
	   }catch (Exception e) {
			e.printStackTrace();
		}
}
private void getPendingFeedbackList() {
	
	try{
		   String url = getResources().getString(
					R.string.GARMEVO_SERVER_URL);
				
				
					for (int i = 0; i <feedbacklist.size(); i++) {
						if (feedbacklist.get(i).getUpload()==0) {
							try {
								// A row with a local photo reuses a stored S3 path or uploads the
								// photo to S3 first, while a row without one is sent with an empty
								// image. getPath() must not be null, or the catch skips the row.
								if (!feedbacklist.get(i).getPath().equals("")) {
									if (feedbacklist.get(i).getAmz_path()!=null && !feedbacklist.get(i).getAmz_path().equals("null") && !feedbacklist.get(i).getAmz_path().equals("")) {
										uploadFeedbackToServer(url, feedbacklist.get(i), feedbacklist.get(i).getAmz_path());

									}else {
										WebserviceAmazonFeedback(url, feedbacklist.get(i));
	
									}
								}else {
									uploadFeedbackToServer(url, feedbacklist.get(i), "");

								}
								
							} catch (Exception e) {
								e.printStackTrace();
							}
							
						}
					}
			
	}catch (Exception e) {
		e.printStackTrace();
		}
	
}

/**
 * Sends a feedback photo as base64 keyed by the feedback GUID, and on 200 passes the raw response
 * body as the image path to uploadFeedbackToServer; failures are dropped silently.
 */
public void uploadFeedbackPhotoToServer(String url,FeedbackPendingBean bean,String bal)
{
	HttpClient httpClient = new DefaultHttpClient();
	HttpPost httpPost = new HttpPost(url+"image/checkin_image_file");
	try{
		
		JSONObject json = new JSONObject();
		
		json.put("imageName", "Photo");
		json.put("image", bal);
		json.put("imageKey", bean.getGUID());
		StringEntity se=new StringEntity(json.toString());  

		se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
		httpPost.setEntity(se);
		httpPost.setHeader("X-CSRF-Token", token);
		httpPost.setHeader("Cookie", cookie);
		
		
		HttpResponse response = httpClient.execute(httpPost);
		int responsecode= response.getStatusLine().getStatusCode();
		System.out.println("responsecode =====>>>"+String.valueOf(responsecode));
		
		if (responsecode==200) {
			
			String responsePath=EntityUtils.toString(response.getEntity());
			
			System.out.println("responseeee =====>>>"+responsePath);
			
			uploadFeedbackToServer(url, bean, responsePath);
	       
		}		
		
	}
	catch (Exception e) {
	}
}

/**
 * Posts one feedback entry shaped as {"data":[{"data":{update_date, fed_id, comment, image,
 * fed_type, app_type}}]}, with app_type taken from the app_name resource.
 */
public void uploadFeedbackToServer(String url,FeedbackPendingBean bean,String resPath)
{
	try{
		
		JSONObject jsonhead=new JSONObject();
		jsonhead.put("update_date", bean.getCreated());
		jsonhead.put("fed_id", bean.getIssue_id());
		jsonhead.put("comment", bean.getComment());
		jsonhead.put("image", resPath);
		jsonhead.put("fed_type", bean.getType());
		jsonhead.put("app_type",app_name);
				
		
		JSONObject json=new JSONObject();			
		json.put("data", jsonhead);
		
		
		JSONArray jsonCompleteData=new JSONArray();
		jsonCompleteData.put(json);
		
		JSONObject jsonHead=new JSONObject();
		jsonHead.put("data", jsonCompleteData);
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(url+"feadback_insert/upload");
		StringEntity se=new StringEntity(jsonHead.toString());  
		se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
		httpPost.setEntity(se);
		httpPost.setHeader("X-CSRF-Token", token);
		httpPost.setHeader("Cookie", cookie);
		HttpResponse response=httpClient.execute(httpPost);
		String responseMessage=EntityUtils.toString(response.getEntity()).trim();
		int responsecode=response.getStatusLine().getStatusCode();
		String postDataResponseStatus=String.valueOf(responsecode);
		System.out.println("respone msg"+responseMessage);
		if(postDataResponseStatus.equalsIgnoreCase("200"))
		{
			try{
				// the feedback counts as uploaded only when output and status are true
				JSONObject ob=new JSONObject(responseMessage);
				if (ob.getString("output").equals("true") && ob.getString("status").equals("true")) {
				
					// Flag 1 is set before the local photo is deleted, so a failed delete does not
					// undo the upload status.
					sandiskDatabaseHandler.updateFeedbackUploadStatus(Integer.parseInt(bean.getId()), 1);
					try {
						if (bean.getPath()!=null && !bean.getPath().equals("")) {
							File f= new File(bean.getPath());
							f.delete();
						}
						
					} catch (Exception e) {
						e.printStackTrace();
					}
					}
				}catch (Exception e) {
					e.printStackTrace();
				}	
				
				
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
}

/**
 * Checks the stored session and decides whether to upload directly or log in again first; the
 * stored user name and password are read up front for the re-login branch.
 */
private void sessionValidation(String SERVER_URL,String uid) {
	String userName = sharedPreferences.getString("rsp_name", "");
	String userPass = sharedPreferences.getString("rsp_pass", "");
	try{
		// Only the status code of this call decides what follows; the response body is only
		// printed.
		String jsonResponseLogin = WebserviceGarmevoUtil.callWebServicesToValidateSession(cookie,
				uid, token, SERVER_URL);
		String statusCode = WebserviceGarmevoUtil.responseMessageCode;
		System.out.println("statusCode: "+statusCode);
		System.out.println("message: "+jsonResponseLogin);
		 statusCode = WebserviceGarmevoUtil.responseMessageCode;
		 // On 200 the fourteen uploaders run in this fixed order, each reading the lists loaded in
		 // onHandleIntent; failures inside an uploader are caught within it.
		 if(statusCode.equalsIgnoreCase("200")){
		getPendingPOBReport();
		getPendingCompetitionReport();
		getPendingInventoryReport();
		getPendingAttendance();
		getPendingReconciliation();
		getOfflinePendingAudit();
		getPendingCustomerList();
		getPendingDemographicKYCList();
		getPendingSubmissionDataList();
		getPendingFeedbackList();
		getPendingMeeting();
		getPendingLeads();
		getPendingImageUploadData();
		getPendingDocumentMatrix();
		 }
		 else if(statusCode.equalsIgnoreCase("403") || statusCode.equalsIgnoreCase("401") && !statusCode.isEmpty()){
			 // session expired: log in again with the stored credentials
			 if(!(userPass.equals("")))
				LoginBackground(SERVER_URL,userName,userPass);
	        }
	}catch (Exception e) {
		e.printStackTrace();
	}
}
/**
 * Logs in with the stored credentials, saves the new session and, only on a 200 login, runs the
 * full upload sequence.
 */
private void LoginBackground(String serverURL, String userName,
		String userPass) {
	try {
		
		// Call the Webservice to login the user
		String jsonResponseLogin = WebserviceGarmevoUtil.callWebserviceLoginUser(userName,userPass,serverURL);
		if (WebserviceGarmevoUtil.responseMessageCode.equalsIgnoreCase("200"))
		{
			String sessionName = JSONUtil.parseJSONResponse(jsonResponseLogin, "session_name");
			String sessionId = JSONUtil.parseJSONResponse(jsonResponseLogin, "sessid");
			token = JSONUtil.parseJSONResponse(jsonResponseLogin, "token");
			// Cookie is rebuilt from the login response. Example: session name SESSx and id abc
			// give SESSx=abc.
			cookie = sessionName+"="+sessionId;
			editsharedPreferences.putString("token", token);
			editsharedPreferences.putString("Cookie", cookie);
			// Committed before uploading, so the next intent starts with the new session even if
			// uploads fail.
			editsharedPreferences.commit();
			// Same order as sessionValidation uses after a valid session.
			getPendingPOBReport();
			getPendingCompetitionReport();
			getPendingInventoryReport();
			getPendingAttendance();
			getPendingReconciliation();
			getOfflinePendingAudit();
			getPendingCustomerList();
			getPendingDemographicKYCList();
			getPendingSubmissionDataList();
			getPendingFeedbackList();
			getPendingMeeting();
			getPendingLeads();
			getPendingImageUploadData();
			getPendingDocumentMatrix();
			
		}
		
	} catch (Exception e) {
		e.printStackTrace();
	}
  }
	
private void getPendingMeeting(){
	
	try{
		   String url = getResources().getString(
					R.string.GARMEVO_SERVER_URL);
				
				
					// Each meeting row with flag 0 is sent in its own request.
					for (int i = 0; i <meetingList.size(); i++) {
						if (meetingList.get(i).getUpload()==0) {
							try {
								if (!meetingList.get(i).getPath().equals(""))
								{
									// A meeting with a local photo but no stored S3 path uploads
									// to S3 first. getAmz_path is compared only to "", so a null
									// value throws and the catch skips the row; a row without a
									// photo is sent as "No Photo".
									if (meetingList.get(i).getAmz_path().equals("")) {
										WebserviceAmazonMeeting(url, meetingList.get(i));
	
									}else {
										uploadMeetingToServer(url, meetingList.get(i), meetingList.get(i).getAmz_path());

									}
								}else {
									uploadMeetingToServer(url, meetingList.get(i), "No Photo");

								}
								
							} catch (Exception e) {
								e.printStackTrace();
							}
							
						}
					}
			
	}catch (Exception e) {
		e.printStackTrace();
		}
		
	
}

/**
 * Collects every lead whose isUploaded value is "0" into one array and sends them in a single
 * request.
 */
private void getPendingLeads(){
	try{
		   String url = getResources().getString(R.string.GARMEVO_SERVER_URL);
		   JSONArray arr = new JSONArray();
		   
		   for (int i = 0; i <leadlist.size(); i++) {
						if (leadlist.get(i).getIsUploaded().equals("0")) {
								JSONObject	pobObject=new JSONObject();	
								pobObject.put("lead_name", leadlist.get(i).getCustomerName());
								pobObject.put("lead_phone", leadlist.get(i).getCustomerMobile());
								pobObject.put("lead_email", leadlist.get(i).getCustomerEmail());
								pobObject.put("lead_campaign", leadlist.get(i).getCustomerCampaign());
								
								// Status text becomes a code: "Follow-up" is 1, "Deal won" is 2
								// and anything else is 3; getLeaderBoardDataFromResponse maps
								// these back, reading 3 as "Not interested".
								if (leadlist.get(i).getCustomerStatus().equals("Follow-up")) {
									pobObject.put("lead_status", "1");

								}else if (leadlist.get(i).getCustomerStatus().equals("Deal won")) {
									pobObject.put("lead_status", "2");

								}else {
									pobObject.put("lead_status", "3");

								}
								
								pobObject.put("lead_date", leadlist.get(i).getCustomerDate());
								pobObject.put("lead_sku", leadlist.get(i).getCustomerProduct());
								pobObject.put("guid", leadlist.get(i).getCustomerGUID());
								pobObject.put("lead_type", leadlist.get(i).getCustomerType());
								pobObject.put("lead_calls", leadlist.get(i).getCustomerCalls());

								arr.put(pobObject);
						}
					}
			   // Nothing is sent when no lead qualifies.
			   if (arr.length() > 0) {
				   uploadLeadDataToServer(arr);
			   }
			
	}catch (Exception e) {
		e.printStackTrace();
		}
}
/**
 * Same S3 flow as WebserviceAmazonAttendance, keyed by the meeting time, then posts the meeting
 * with the key as its image.
 */
public void WebserviceAmazonMeeting(String url,MeetingPendingBean bean)
{
	String mResult="x";
	String image_name="";
	 try {
		 	File f= new File(bean.getPath());
			if (f.exists()) {
				image_name=s3_server_url+uid+"_IMG_"+bean.getTime()+".jpg";
				AmazonS3Client s3Client = new AmazonS3Client(new BasicAWSCredentials("YOUR_AWS_ACCESS_KEY", "YOUR_AWS_SECRET_KEY")); 
				s3Client.setEndpoint(getResources().getString(R.string.GARMEVO_S3_ENDPOINT));
				PutObjectRequest request = new PutObjectRequest("bsharptest",image_name,f);
				s3Client.putObject(request);
			}
						
			mResult = "success";
		} catch (Exception e) {
			e.printStackTrace();
			image_name="";
		}
	 if (mResult.equals("success")) {
			uploadMeetingToServer(url, bean, image_name);
		}
}
/**
 * Posts one meeting as {"data":{...}}, a single object rather than an array. Success needs status
 * 200 and a trimmed body exactly equal to "[true]", case-sensitive; the row is then flagged 1 and
 * its local photo deleted.
 */
public void uploadMeetingToServer(String url,MeetingPendingBean bean,String resPath)
{
	try{
		
		JSONObject jsonhead=new JSONObject();
		jsonhead.put("meet_name", bean.getName());
		jsonhead.put("meet_phone", bean.getPhone());
		jsonhead.put("meet_email", bean.getEmail());
		jsonhead.put("meet_state", bean.getState());
		jsonhead.put("meet_city", bean.getCity());
		jsonhead.put("meet_interested", bean.getInterest());
		jsonhead.put("meet_comments", bean.getComment());
		jsonhead.put("meet_image", resPath);
		jsonhead.put("guid", bean.getGuid());

		jsonhead.put("update_date", bean.getTime());
				
		JSONObject jsonHead=new JSONObject();
		jsonHead.put("data", jsonhead);
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(url+"meeting_form/upload");
		StringEntity se=new StringEntity(jsonHead.toString());  
		se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
		httpPost.setEntity(se);
		httpPost.setHeader("X-CSRF-Token", token);
		httpPost.setHeader("Cookie", cookie);
		HttpResponse response=httpClient.execute(httpPost);
		String responseMessage=EntityUtils.toString(response.getEntity()).trim();
		int responsecode=response.getStatusLine().getStatusCode();
		String postDataResponseStatus=String.valueOf(responsecode);
		System.out.println("respone msg"+responseMessage);
		System.out.println("respone mcode==="+postDataResponseStatus);
		
		if(postDataResponseStatus.equalsIgnoreCase("200"))
		{
			try{
				if (responseMessage.equals("[true]"))
				{
					sandiskDatabaseHandler.updateMeetingUploadStatus(Integer.parseInt(bean.getId()), 1);
					try {
						if (bean.getPath()!=null) {
							File f= new File(bean.getPath());
							f.delete();
						}
						
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				
			}catch (Exception e) {
				e.printStackTrace();
			}	
			
			
		}
	}catch (Exception e) {
		e.printStackTrace();
	}
}
/**
 * Sends the batched leads; on 200 with a body of "[true]" in any case, one handler call with an
 * empty argument updates the upload status. Exceptions are ignored, so leads keep "0" and are
 * batched again next run.
 */
private void uploadLeadDataToServer(JSONArray jsonPendingData) {
	try {
		String url = getResources().getString(
				R.string.GARMEVO_SERVER_URL);
		JSONObject jsonHead = new JSONObject();
		jsonHead.put("data", jsonPendingData);
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(url
				+ "lead_customer/upload");
		StringEntity se = new StringEntity(jsonHead.toString());
		se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE,
				"application/json"));
		httpPost.setEntity(se);
		httpPost.setHeader("X-CSRF-Token", token);
		httpPost.setHeader("Cookie", cookie);
		HttpResponse response = httpClient.execute(httpPost);
		String responseMessage = EntityUtils.toString(
				response.getEntity()).trim();
		int responsecode = response.getStatusLine().getStatusCode();
		System.out.println("lead rs>>"+responseMessage);
		System.out.println("lead rs code >>"+responsecode);
		String postDataResponseStatus = String.valueOf(responsecode);
		if(postDataResponseStatus.equalsIgnoreCase("200") && responseMessage.equalsIgnoreCase("[true]")){
			
		sandiskDatabaseHandler.updateLeadAccountUploadStatus("");


		}
		} catch (Exception e) {
		
		}
	
}
private void getPendingImageUploadData() {
	try{
	String url = getResources().getString(R.string.GARMEVO_SERVER_URL);
			for (int i = 0; i < imgUploadList.size(); i++) {
				// The list was already requested with "0", and this check filters each row again.
				if (imgUploadList.get(i).getIsUploaded()==0) {
					WebserviceAmazonImageUpload(url, imgUploadList.get(i));
				}
			}
	}catch (Exception e) {
	e.printStackTrace();
	}
}
/**
 * Uploads a captured image to S3 and then posts the file record with the key; as with attendance,
 * a missing file still posts the record with an empty image name.
 */
private void WebserviceAmazonImageUpload(String url,SelectOptionActivitybean bean)
{
	String mResult="x";
	String image_name="";
	 try {
		 	File f= new File(bean.getCapImage());
			if (f.exists()) {
				// Key uses the current time in whole seconds, so every retry writes a new key.
				// Example: 1500000000123 ms gives 1500000000.
				image_name=s3_server_url+uid+"_IMG_"+System.currentTimeMillis()/1000L+".jpg";
				AmazonS3Client s3Client = new AmazonS3Client(new BasicAWSCredentials("YOUR_AWS_ACCESS_KEY", "YOUR_AWS_SECRET_KEY")); 
				s3Client.setEndpoint(getResources().getString(R.string.GARMEVO_S3_ENDPOINT));
				PutObjectRequest request = new PutObjectRequest("bsharptest",image_name,f);
				s3Client.putObject(request);
			}
						
			mResult = "success";
		} catch (Exception e) {
			image_name="";
			e.printStackTrace();
			if (tracker != null) {

			       	tracker.send(new HitBuilders.ExceptionBuilder()
				    .setDescription(new StandardExceptionParser(getApplicationContext(), null)
				                   .getDescription(Thread.currentThread().getName(), e))
										 .setFatal(false)
										 .build());
			}
		}
	 if (mResult.equals("success")) {
			uploadImageUploadDataToServer(url, bean, image_name);
		}
}
/**
 * Posts one file record as {"data":{guid, file_type, file_image, file_comments, update_time}};
 * result true in a 200 body sets the row's flag to 1.
 */
private void uploadImageUploadDataToServer(String url,SelectOptionActivitybean bean,String image_name){
	try {
		

		JSONObject head = new JSONObject();
		System.out.println("guid>>>"+bean.getGuid());
		
		head.put("guid", bean.getGuid());
		head.put("file_type",bean.getSelectItem() );
		head.put("file_image",image_name);
		head.put("file_comments", bean.getComment());
		head.put("update_time", bean.getDate());
		
		JSONObject jsonHead = new JSONObject();
		jsonHead.put("data", head);
		System.out.println(""+jsonHead);
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(url
				+ "user_files/upload");
		StringEntity se = new StringEntity(jsonHead.toString());
		se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE,
				"application/json"));
		httpPost.setEntity(se);
		httpPost.setHeader("X-CSRF-Token", token);
		httpPost.setHeader("Cookie", cookie);
		HttpResponse response = httpClient.execute(httpPost);
		String responseMessage = EntityUtils.toString(
				response.getEntity()).trim();
		int responsecode = response.getStatusLine().getStatusCode();
		String postDataResponseStatus = String.valueOf(responsecode);
		System.out.println("respone msg" + responseMessage);
		System.out.println("respone mcode===" + postDataResponseStatus);
		if (postDataResponseStatus.equalsIgnoreCase("200")) {
			try {
				JSONObject ob = new JSONObject(responseMessage);
				String output = ob.getString("result");
				System.out.println("Outputx" + output);
				if (output.equals("true")) {
					

					sandiskDatabaseHandler.updateImageuploadUploadStatus(Integer
								.parseInt(bean.getId()), 1);

				} 

			} catch (Exception e) {
				e.printStackTrace();
				
			}

		} 
		
	} catch (Exception e) {
		e.printStackTrace();
		
	}
}

	/**
	 * Downloads the lead list with the current cookie and token and merges it into the local table
	 * when the status is 200; all exceptions are ignored.
	 */
	public void LeadCustomerDataownload(String url) {
		try {

			String jsonLeaderBoarddataresponse = WebserviceGarmevoUtil
					.callWebServiceToGetLeadAccountsData(cookie, token, url);
			if (WebserviceGarmevoUtil.responseMessageCode
					.equalsIgnoreCase("200")) {
				getLeaderBoardDataFromResponse(jsonLeaderBoarddataresponse);
			}

		} catch (Exception e) {

		}

	}

	/**
	 * Merges the server's lead list into the local table: new, non-deleted leads are inserted and
	 * leads flagged deleted are removed by GUID. Nothing happens unless the body is a JSON array.
	 */
	private void getLeaderBoardDataFromResponse(String jsonResponse) {
		List<LeadAccountBean> insertData = new ArrayList<LeadAccountBean>();
		List<LeadAccountBean> deletedData = new ArrayList<LeadAccountBean>();
		try {
			Object json = null;
			JSONArray jsonArray = null;
			LeadAccountBean lBean;
			// nextValue shows whether the body is an array; objects and other values are ignored.
			json = new JSONTokener(jsonResponse).nextValue();
			if (json instanceof JSONArray) {
				jsonArray = new JSONArray(jsonResponse);
				// Phone numbers already stored; a server lead whose trimmed phone is among them is
				// not inserted again.
				List<String> allMobileNums = sandiskDatabaseHandler
						.getLeadAccountAllMobile();

				for (int i = 0; i < jsonArray.length(); i++) {
					try {

						// new, not deleted leads are inserted; deleted leads are removed locally
						if (!allMobileNums.contains(jsonArray.getJSONObject(i)
								.getString("lead_phone").toString().trim())
								&& (jsonArray.getJSONObject(i)
										.getString("deleted").toString()
										.equals("0"))) {
							lBean = new LeadAccountBean();
							lBean.setCustomerName(jsonArray.getJSONObject(i)
									.getString("lead_name").toString());
							lBean.setCustomerMobile(jsonArray.getJSONObject(i)
									.getString("lead_phone").toString());
							lBean.setCustomerEmail(jsonArray.getJSONObject(i)
									.getString("lead_email").toString());
							lBean.setCustomerCampaign(jsonArray
									.getJSONObject(i).getString("lead_campaign")
									.toString());
							lBean.setCustomerDate(jsonArray.getJSONObject(i)
									.getString("lead_date").toString());
							lBean.setCustomerProduct(jsonArray.getJSONObject(i)
									.getString("lead_sku").toString());
							// device_key becomes the local GUID, which is also the key used to
							// match deleted leads.
							lBean.setCustomerGUID(jsonArray.getJSONObject(i)
									.getString("device_key").toString());
							// lead_calls must parse as an int; otherwise the catch skips this
							// lead.
							lBean.setCustomerCalls((Integer.parseInt(jsonArray
									.getJSONObject(i).getString("lead_calls")
									.toString())));
							if (jsonArray.getJSONObject(i)
									.getString("lead_status").toString()
									.equals("1")) {
								lBean.setCustomerStatus("Follow-up");
							} else if (jsonArray.getJSONObject(i)
									.getString("lead_status").toString()
									.equals("2")) {
								lBean.setCustomerStatus("Deal won");
							} else {
								lBean.setCustomerStatus("Not interested");
							}
							lBean.setCustomerType(jsonArray.getJSONObject(i)
									.getString("lead_type").toString());
							lBean.setCustomerDeleted(jsonArray.getJSONObject(i)
									.getString("deleted").toString());
							// Marked as uploaded so getPendingLeads does not send leads that came
							// from the server back to it.
							lBean.setIsUploaded("1");

							insertData.add(lBean);

						} else if (jsonArray.getJSONObject(i).getString(
								"deleted").toString().equals("1")) {
							lBean = new LeadAccountBean();
							lBean.setCustomerGUID(jsonArray.getJSONObject(i)
									.getString("device_key").toString());
							lBean.setCustomerDeleted(jsonArray.getJSONObject(i)
									.getString("deleted").toString());
							deletedData.add(lBean);
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// Inserts and deletes run once each, after the loop, as two batch calls.
				long id = sandiskDatabaseHandler
						.insertLeadAccountListData(insertData);
				System.out.println("Inserted>>>>" + id + "updated>>>");
				long did = sandiskDatabaseHandler
						.deleteLeadAccountListData(deletedData);
				System.out.println("deletd lead>>>>" + did + "size>>>"
						+ deletedData.size());
			}
		} catch (JSONException e) {
			e.printStackTrace();

		}
	}
	/**********************************
	 *  Document Matrix Upload
	 ***********************************/
private void getPendingDocumentMatrix() {
		
		
		// Builds one request from every document-matrix row with a non-empty nid and a fid that is
		// neither null nor the text "null", and posts it even when no row qualifies.
		try{
			System.out.println("passing data >>>>>>>"+documentMatrixList);
			
				JSONArray documentMatrix = new JSONArray();
				JSONObject jsonCompleteData = new JSONObject();
				
				
				for (int i = 0; i < documentMatrixList.size(); i++) {
					if (!documentMatrixList.get(i).getDocument_matrix_nid().isEmpty() && documentMatrixList.get(i).getDocument_matrix_fid()!=null && !documentMatrixList.get(i).getDocument_matrix_fid().equals("null")) {
						
						JSONObject pob = new JSONObject();
						// Numeric fields go through Integer.valueOf, so a non-numeric value throws
						// into the outer catch and nothing is posted.
						pob.put("uid", Integer.valueOf(documentMatrixList.get(i).getDocument_matrix_uid()));
						pob.put("guid", documentMatrixList.get(i).getDocument_matrix_guid());
						pob.put("nid", Integer.valueOf(documentMatrixList.get(i).getDocument_matrix_nid()));
						pob.put("node_type", Integer.valueOf(documentMatrixList.get(i).getDocument_matrix_nodeType()));
						pob.put("fid", Integer.valueOf(documentMatrixList.get(i).getDocument_matrix_fid()));
						pob.put("file_type", documentMatrixList.get(i).getDocument_matrix_fileType());
						pob.put("created_on", Integer.valueOf(documentMatrixList.get(i).getDocument_matrix_updated()));
						pob.put("start_time", Integer.valueOf(documentMatrixList.get(i).getDocument_matrix_startTime()));
						pob.put("end_time", Integer.valueOf(documentMatrixList.get(i).getDocument_matrix_endTime()));
						pob.put("time_spent", Integer.valueOf(documentMatrixList.get(i).getDocument_matrix_totaleTime()));
						pob.put("year", Integer.valueOf(documentMatrixList.get(i).getDocument_matrix_year()));
						pob.put("month", Integer.valueOf(documentMatrixList.get(i).getDocument_matrix_month()));
						pob.put("week", Integer.valueOf(documentMatrixList.get(i).getDocument_matrix_week()));
					
						documentMatrix.put(pob);
					}		

				}
				// Payload is nested twice: {"data":{"data":[rows]}}.
				jsonCompleteData.put("data", documentMatrix);
			
				String url = getResources().getString(
						R.string.GARMEVO_SERVER_URL);
				JSONObject jsonHead = new JSONObject();
				jsonHead.put("data", jsonCompleteData);
				System.out.println("passing data >>>>>>>"+jsonHead.getJSONObject("data"));
				HttpClient httpClient = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost(url
						+ "document_matrix_submit/upload");
				StringEntity se = new StringEntity(jsonHead.toString());
				se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE,
						"application/json"));
				httpPost.setEntity(se);
				httpPost.setHeader("X-CSRF-Token", token);
				httpPost.setHeader("Cookie", cookie);
				HttpResponse response = httpClient.execute(httpPost);
				String responseMessage = EntityUtils.toString(
						response.getEntity()).trim();
				int responsecode = response.getStatusLine().getStatusCode();
				String postDataResponseStatus = String.valueOf(responsecode);
				System.out.println("responsecode 2 >>>>>>>"+responsecode);
				// On 200 every row in documentMatrixList is given status "1", including rows the
				// filter above left out of the request.
				if(postDataResponseStatus.equalsIgnoreCase("200"))
				{	
					for (int i = 0; i < documentMatrixList.size(); i++) {
						sandiskDatabaseHandler.updateDocumentMatrixUploadStatus(documentMatrixList.get(i).getDocument_matrix_guid(),documentMatrixList.get(i).getDocument_matrix_uid(),"1");
					}
					
				
				}

		}catch (Exception e) {
			e.printStackTrace();
			}

		
	}
   
}
