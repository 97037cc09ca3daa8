/*
 * Lets a user ask for a password reset by email. The send button checks the typed username
 * locally, then runs resetPassword, which posts it as JSON to the forgot-password URL from string
 * resources. doInBackground stores the HTTP status in the rcode field and returns the trimmed
 * body, and onPostExecute needs both: status "200" with body "[true]" opens
 * ConfirmResetPasswordActiity, and anything else shows a failure toast. The cancel button's target
 * depends on the "message" extra read in onCreate.
 */
package in.garmevo.pulse;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import in.garmevo.pulse.util.GarmevoUtil;
import in.garmevo.pulse.util.FontUtil;
import in.garmevo.pulseapp.R;

import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class ForgotPasswordActivity extends Activity implements View.OnClickListener {

	@SuppressWarnings("deprecation")
	ActionBar actionBar;
	Typeface tf;
	protected Context activity;
	private static String jsonResponseLogin;
	ProgressDialog progressBar;
	EditText username;
	Button sendButton,cancelButton;
	private static Object json;
	private String rcode="";
	SharedPreferences.Editor editSharedPreferences;
	Handler hand=new Handler();
	Typeface tfBold;
	private SharedPreferences sharedPreferences;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgot_password);
		tf = Typeface.createFromAsset(this.getAssets(), "fonts/Roboto-Light.ttf");
		tfBold = Typeface.createFromAsset(this.getAssets(), "fonts/Roboto-Regular.ttf");
		// Set font
		final ViewGroup root = (ViewGroup)findViewById(R.id.container);
		FontUtil.overrideFonts(this, root);

		activity=this;
		actionBar = getActionBar();
		// hide title bar
		actionBar.hide();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		username=(EditText)findViewById(R.id.user_email);
		sendButton=(Button)findViewById(R.id.btnSend);
		cancelButton=(Button)findViewById(R.id.btnCancel);
		// The launching intent must carry extras with a "message" string; it is read once here and
		// compared later by the cancel button.
		final String message=getIntent().getExtras().getString("message");
		username.setOnTouchListener(new View.OnTouchListener(){
					@Override
					public boolean onTouch(View view, MotionEvent arg1) {
						// Clears the hint on touch; returning false leaves the touch for the
						// EditText to handle normally, so focus and cursor still work.
						username.setHint("");
						return false;
					}
				});



		sendButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				if(isEmailValid(username.getText().toString().trim())&&username.getText().toString().trim().length()>=4)
				{
					new resetPassword().execute(username.getText().toString().trim());
				}else{
					GarmevoUtil.showAppToast(activity, "Please enter valid Username");
				}
			}
		});

		cancelButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				// A "Session Expired!" launch returns to the previous screen by finishing, and any
				// other message starts LoginActivity instead.
				if(message.equals("Session Expired!")){
					finish();
				}else{
					Intent i1=new Intent(ForgotPasswordActivity.this,LoginActivity.class);
					startActivity(i1);
				}
			}
		});

	}


	@Override
	public void onClick(View view) {

	}

	public boolean isEmailValid(String email)
	{
		Pattern emailPattern=Pattern.compile(".+@.+\\.[a-z]+");
		Boolean validation=emailPattern.matcher(email).matches();
		return validation;
	}
	private class resetPassword extends AsyncTask<String, Integer, String> {
		@Override 
		protected String doInBackground(String... params) {
			String outputnonsynclist=null;

			HttpClient httpClient; 
			HttpPost httpPost; 
			httpClient = new DefaultHttpClient();
			String serverUrl=getResources().getString(R.string.GARMEVO_FORGET_PASSWORD); 
			httpPost = new HttpPost(serverUrl);
			try {

				// params[0] is the trimmed username passed to execute by the send button, and it
				// is sent as {"username": value}.
				String mobile=params[0];
				JSONObject json = new JSONObject();
				json.put("username", mobile);

				StringEntity se = new StringEntity(json.toString());
				se.setContentType(new BasicHeader("Content-Type","application/json"));
				httpPost.setEntity(se);
				HttpResponse response = httpClient.execute(httpPost);
				int responsecode = response.getStatusLine().getStatusCode();
				outputnonsynclist = EntityUtils.toString(response.getEntity());
				outputnonsynclist = outputnonsynclist.trim();
				// rcode is set only after a response is read; if the request throws, rcode keeps
				// its earlier value and the body becomes "", which fails the check in
				// onPostExecute.
				rcode=String.valueOf(responsecode);
			} catch (Exception e) {
				e.printStackTrace();
				outputnonsynclist = "";
			}
			return outputnonsynclist;
		}
		@Override
		protected void onPostExecute(final String result){
			// Both values must match exactly, so a 200 with any other body, such as "[false]",
			// counts as failure.
			if (rcode.equals("200") && result.equals("[true]"))
			{
				Intent i1=new Intent(ForgotPasswordActivity.this,ConfirmResetPasswordActiity.class);
				startActivity(i1);
			}
			else
			{
				Toast.makeText(ForgotPasswordActivity.this, "Failed to send mail. Please contact system administrator.", Toast.LENGTH_LONG).show();
				System.out.println("Failure");
			}
		}

	}
	
	

}
