/*
 * Collects a support request, stores it, and posts it straight to the server when the device is
 * online. onCreate fills the issue spinner from the database. The submit button runs validation()
 * and then saveFeedback(). saveFeedback() inserts the row and keeps its id in sid. When offline it
 * finishes at once; otherwise it builds the JSON body and starts UploadFeedback. UploadFeedback
 * posts off the main thread, then in onPostExecute dismisses the dialog, marks row sid uploaded
 * only on a positive answer, and finishes the activity in every case.
 */
package in.garmevo.pulse;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import in.garmevo.pulse.constant.GarmevoConstant;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.util.FontUtil;
import in.garmevo.pulse.util.GarmevoUtil;
import in.garmevo.pulseapp.R;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The Support form: the user picks one of the issues that IssueDownloadAsycTask stores and
 * describes it. The row is saved in pitch_feadback_data first and sent at once when online;
 * otherwise, or if that fails, ConnectionSendDataToServer sends it later.
 */
public class FeadbackFormActivity extends Activity {

	/**
	 * Login preferences: uid gives the owner of the saved row, while token and Cookie are copied
	 * into the upload request headers.
	 */
	private SharedPreferences sharedPreferences;
	FacesDatabaseHandler sandiskDatabaseHandler;
	Spinner issueSpinner;
	EditText details;
	ProgressDialog progressBar;
	/**
	 * Row id returned by insertFeedback, cast to int; onPostExecute flags this same row, so it is
	 * set before UploadFeedback starts.
	 */
	private int sid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feadback_form);
		FontUtil.overrideFonts(this, findViewById(R.id.container));
		ActionBar actionBar = getActionBar();
		// The up arrow is handled in onOptionsItemSelected, which simply finishes the activity.
		actionBar.setDisplayHomeAsUpEnabled(true);
		setTitle("Support");

		sandiskDatabaseHandler = new FacesDatabaseHandler(this);
		sharedPreferences = getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);

		issueSpinner = (Spinner) findViewById(R.id.issueSpinner);
		details = (EditText) findViewById(R.id.comment);

		// The placeholder at index 0 fails validation().
		ArrayList<String> issues = sandiskDatabaseHandler.getIssueName();
		issues.add(0, "-Select Issue-");
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, issues);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		issueSpinner.setAdapter(adapter);

		findViewById(R.id.feadbackSubmit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (validation()) {
					saveFeedback();
				}
			}
		});
	}

	private boolean validation() {
		// Checks run in order and stop at the first failure, so only one message is shown per tap.
		if (issueSpinner.getSelectedItemPosition() == 0) {
			ToastUserMessage.message(this, "Select Issue");
			return false;
		}
		// Because of trim(), details made only of spaces or newlines count as empty.
		if (details.getText().toString().trim().equals("")) {
			details.setError("Enter details");
			ToastUserMessage.message(this, "Enter details");
			return false;
		}
		return true;
	}

	/**
	 * fed_id is the issue's server id. The rows of this form carry the type
	 * GarmevoConstant.FEADBACK_FORM, as the Liza form's carry "question".
	 */
	private void saveFeedback() {
		// The id is found by the spinner's text, so two issues sharing a name cannot be told apart
		// here.
		String issueId = sandiskDatabaseHandler.getIssueIdByName(issueSpinner.getSelectedItem().toString());
		String comment = details.getText().toString().trim();
		String time = ToastUserMessage.getUnixTime();
		// uid must be stored as a number: with the "" default, Integer.parseInt below throws
		// before any row is inserted.
		String uid = sharedPreferences.getString("uid", "");
		// The row is written before any network check, so it is kept even if the upload never
		// runs.
		sid = (int) sandiskDatabaseHandler.insertFeedback(Integer.parseInt(uid), issueId, comment, "",
				time, 0, GarmevoConstant.FEADBACK_FORM, ToastUserMessage.getGUID(), "");

		// Offline: the form closes right away and the stored row is left for a later upload.
		if (!GarmevoUtil.isOnline(this)) {
			ToastUserMessage.message(this, "Data has been saved and will be uploaded when connection is available.");
			finish();
			return;
		}
		// If building the body fails, the exception is only printed; the row stays stored and the
		// form stays open.
		try {
			// The same body as ConnectionSendDataToServer.uploadFeedbackToServer.
			JSONObject jsonhead = new JSONObject();
			jsonhead.put("update_date", time);
			jsonhead.put("fed_id", issueId);
			jsonhead.put("comment", comment);
			jsonhead.put("image", "");
			jsonhead.put("fed_type", GarmevoConstant.FEADBACK_FORM);
			jsonhead.put("app_type", getResources().getString(R.string.app_name));
			JSONObject jsonHead = new JSONObject();
			// Wraps the record as {"data":[{"data":{...}}]}, a one-element array holding one
			// object.
			jsonHead.put("data", new JSONArray().put(new JSONObject().put("data", jsonhead)));

			// The dialog cannot be cancelled, so the user stays until onPostExecute dismisses it
			// and calls finish().
			progressBar = new ProgressDialog(this);
			progressBar.setCancelable(false);
			progressBar.setMessage("Please wait...");
			progressBar.show();
			new UploadFeedback().execute(jsonHead.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posts to feadback_insert/upload. Only output and status both "true" mark the row uploaded;
	 * any other answer leaves it pending.
	 */
	private class UploadFeedback extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			// Returns the trimmed body only for HTTP 200; any other status or any exception gives
			// "FALSE", which is not JSON and so counts as not uploaded.
			try {
				String url = getResources().getString(R.string.GARMEVO_SERVER_URL);
				HttpPost httpPost = new HttpPost(url + GarmevoConstant.SEND_FEADBACK_DATA);
				// The body is encoded as UTF-8, so non-ASCII text in the comment is sent intact.
				StringEntity se = new StringEntity(params[0], "UTF-8");
				se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
				httpPost.setEntity(se);
				// With no stored session values, both headers are sent empty.
				httpPost.setHeader("X-CSRF-Token", sharedPreferences.getString("token", ""));
				httpPost.setHeader("Cookie", sharedPreferences.getString("Cookie", ""));
				HttpResponse response = new DefaultHttpClient().execute(httpPost);
				String s = EntityUtils.toString(response.getEntity()).trim();
				if (response.getStatusLine().getStatusCode() == 200) {
					return s;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return "FALSE";
		}

		@Override
		protected void onPostExecute(String result) {
			// Dismissed first, so the dialog closes even if parsing the answer throws.
			progressBar.dismiss();
			boolean uploaded = false;
			try {
				JSONObject ob = new JSONObject(result);
				// Both keys must exist and read "true"; for example
				// {"output":"true","status":"false"} or a missing key leaves uploaded false.
				uploaded = ob.getString("output").equals("true") && ob.getString("status").equals("true");
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (uploaded) {
				// Only here is row sid set to 1; any other outcome leaves it pending.
				sandiskDatabaseHandler.updateFeedbackUploadStatus(sid, 1);
				ToastUserMessage.message(FeadbackFormActivity.this, "Data has been uploaded successfully.");
			} else {
				ToastUserMessage.message(FeadbackFormActivity.this, "Data has been saved and will be uploaded when connection is available.");
			}
			finish();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// Leaving by the up arrow keeps nothing unsaved; only submit writes a row.
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
