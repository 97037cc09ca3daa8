/*
 * Shows a sign-in screen, checks the typed username and password, and sends them to a login web
 * service on a background AsyncTask. On a 200 reply it reads the session name, session id and
 * token from the JSON, builds a "name=id" cookie and registers any stored push registration id. It
 * saves the session and credentials to the "garmevo_login_check" preferences only when the
 * returned uid parses as an integer. onPostExecute routes on the status string: 200 opens the home
 * screen, 401 or 203 shows a bad-credentials toast, and anything else shows a network error.
 * onCreate also stores screen density and a tablet flag, and on the first visit shows a one-time
 * tooltip over the register button.
 */
package in.garmevo.pulse;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;

import in.garmevo.pulse.util.GarmevoUtil;
import in.garmevo.pulse.util.FontUtil;
import in.garmevo.pulse.util.GoogleAnalyticsApplication;
import in.garmevo.pulse.util.JSONUtil;
import in.garmevo.pulse.webservices.WebserviceGarmevoUtil;
import in.garmevo.pulseapp.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import tourguide.tourgude.Overlay;
import tourguide.tourgude.ToolTip;
import tourguide.tourgude.TourGuide;

/**
 * The activity is the click listener only for the login button; every other view gets its own
 * anonymous listener in onCreate.
 */
public class LoginActivity extends Activity implements OnClickListener {
	RelativeLayout layout_2;
	Context context;
	private EditText txtEmail;
	private EditText txtPwd;
	private Button btnLogin;
	ActionBar actionBar;
	Typeface tf, tfBold;
	private SharedPreferences sharedPreferences;
	Editor editSharedPreferences;
	private Activity activity;
	/**
	 * Filled by isInputValid and read by LoginBackground, so validation must run before the task
	 * is executed or stale values are sent.
	 */
	private String userName = "", passWord = "";
	/**
	 * Holds whatever value getUserId parsed last, shared by all instances because it is static.
	 */
	private static Object json;
	Handler hand = new Handler();
	/**
	 * Written on the background thread, and set to "" when the uid check fails so onPostExecute
	 * takes its error branch.
	 */
	private String status;
	private String cookie;
	/* Google analytics */
	private static String trackerId;
	Tracker t;
	/**
	 * These three are string resources that the code only ever compares with "yes".
	 */
	private String isAarambh;
	private String isChand;
	private String isAcer = "";
	/**
	 * Stays null unless the first-visit tooltip was shown, which is why every listener checks it
	 * before calling cleanUp.
	 */
	TourGuide mTourGuideHandler;
	private String rcode = "";
	ProgressDialog progressBar;
	/**
	 * Read once in onCreate, and "" when no registration id is stored, which skips push
	 * registration after login.
	 */
	String regid;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.login);
		t = ((GoogleAnalyticsApplication) getApplication())
				.getTracker(GoogleAnalyticsApplication.TrackerName.APP_TRACKER);
		tf = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
		tfBold = Typeface
				.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
		layout_2 = (RelativeLayout) findViewById(R.id.container);
		final TextView registerScreen = (TextView) findViewById(R.id.link_to_password);
		final Button registerNew = (Button) findViewById(R.id.link_to_register);
		activity = LoginActivity.this;
		actionBar = getActionBar();
		txtEmail = (EditText) findViewById(R.id.user_email);
		txtPwd = (EditText) findViewById(R.id.user_pass);
		txtEmail.setTypeface(tf);
		txtPwd.setTypeface(tf);
		registerScreen.setTypeface(tf);

		ViewGroup root = (ViewGroup) findViewById(R.id.container);
		FontUtil.overrideFonts(this, root);

		isAcer = getResources().getString(R.string.isAcer);
		isChand = getResources().getString(R.string.isSchand);
		isAarambh = getResources().getString(R.string.isAarambh);

		sharedPreferences = getSharedPreferences("garmevo_login_check", MODE_PRIVATE);
		regid = sharedPreferences.getString("registration_id", "");
		editSharedPreferences = sharedPreferences.edit();
		btnLogin = (Button) findViewById(R.id.btnLogin);
		btnLogin.setTypeface(tf);
		getScreenDensity();
		editSharedPreferences.putBoolean("is_tablet", isTablet(this)).commit();
		btnLogin.setOnClickListener(this);
		if (sharedPreferences.getBoolean("login_screen_first", true)
				&& isAarambh.equals("yes")) {
			mTourGuideHandler = TourGuide
					.init(this)
					.with(TourGuide.Technique.Click)
					.setPointer(null)
					.setToolTip(
							new ToolTip()
									.setTitle("Sign Up")
									.setDescription(
											"Click here to register yourself on Example Learning.")
									.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL))
					.setOverlay(new Overlay().disableClick(false))
					              .playOn(registerNew);

			editSharedPreferences.putBoolean("login_screen_first", false)
					.commit();
		}
		layout_2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mTourGuideHandler != null)
					mTourGuideHandler.cleanUp();
			}
		});
		txtEmail.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View arg0, MotionEvent event) {

				if (mTourGuideHandler != null)
					mTourGuideHandler.cleanUp();
				// Returning false below lets the EditText still handle the touch, so it takes
				// focus and opens the keyboard after its hint is cleared.
				txtEmail.setHint("");

				return false;
			}

		});

		txtPwd.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View arg0, MotionEvent event) {
				txtPwd.setHint("");
				return false;
			}

		});
		registerScreen.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View arg0, MotionEvent event) {
				// Gives press feedback by darkening the link while the finger is down and
				// restoring the lighter colour on release; returning false lets the click listener
				// still fire.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {

					registerScreen.setTextColor(Color.parseColor("#0b84aa"));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					registerScreen.setTextColor(Color.parseColor("#19bef0"));

				}
				return false;
			}
		});

		txtEmail.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mTourGuideHandler != null)
					mTourGuideHandler.cleanUp();
			}
		});

		// Link to Forgot Password Screen
		registerScreen.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mTourGuideHandler != null)
					mTourGuideHandler.cleanUp();
				// The forgot-password screen always receives an empty "message" extra from here.
				String message = "";
				Intent i = new Intent(
						LoginActivity.this,
						in.garmevo.pulse.ForgotPasswordActivity.class);
				i.putExtra("message", message);
				startActivity(i);
			}

		});

		registerNew.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mTourGuideHandler != null)
					mTourGuideHandler.cleanUp();
				Intent i = new Intent(LoginActivity.this,
						in.garmevo.pulse.RegistrationActivity.class);
				startActivity(i);
			}
		});
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	public boolean isEmailValid(String email) {
		Pattern emailPattern = Pattern.compile(".+@.+\\.[a-z]+");
		Matcher emailMatcher;
		emailMatcher = emailPattern.matcher(email);
		Boolean validation = emailMatcher.matches();

		return validation;
	}

	/**
	 * Trims both fields into userName and passWord, then stops at the first failure, focusing the
	 * field and showing a toast. The format check applies only when neither isChand nor isAarambh
	 * is "yes". With both not "yes", "ab" fails as an invalid username; with isAarambh "yes", "ab"
	 * goes on to the password check.
	 */
	private Boolean isInputValid() {
		Boolean isValid = true;
		userName = txtEmail.getText().toString().trim();
		passWord = txtPwd.getText().toString().trim();
		if (userName.length() == 0 && isValid == true) {
			isValid = false;
			txtEmail.requestFocus();
			GarmevoUtil.showAppToast(activity, "Please enter Username");
		} else {
			if (userName.length() != 0 && !isChand.equals("yes")
					&& !isAarambh.equals("yes")
					&& (!isEmailValid(txtEmail.getText().toString().trim())
						|| userName.length() < 4)) {
					isValid = false;
					txtEmail.requestFocus();
					GarmevoUtil.showAppToast(activity,
							"Please enter valid Username");
			} else if (passWord.length() == 0 && isValid == true) {
				isValid = false;
				txtPwd.requestFocus();
				GarmevoUtil.showAppToast(activity, "Please enter your Password");
			} else if (passWord.length() < 0 && isValid == true) {
				isValid = false;
				txtPwd.requestFocus();
				GarmevoUtil.showAppToast(activity, "Please enter valid Password");
			}
		}
		return isValid;
	}

	/**
	 * Expects {"user":{"uid":...}} and returns "" when the top-level value is not an object or
	 * either key is missing. The JSONException is caught, so the caller's Integer.parseInt then
	 * fails on "".
	 */
	public static String getUserId(String jsonResponse) {
		String attributeValue = "";
		try {
			json = new JSONTokener(jsonResponse).nextValue();
			if (json instanceof JSONObject)
				attributeValue =  ((JSONObject) json).getJSONObject("user").getString("uid");
		} catch (JSONException ex) {
			ex.printStackTrace();
		}
		return attributeValue;
	}

	/* this is used to hide the keyboard once it is open and touch outside it */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Returning true consumes touches on the background that no child view handled.
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		return true;
	}

	@Override
	public void onClick(View src) {
		// Only btnLogin reaches this method, so the Button check always holds here. The dialog is
		// built before validation but is shown only when the input is valid. It cannot be
		// cancelled, so it stays up until onPostExecute dismisses it.
		if (src instanceof Button) {
			if (GarmevoUtil.isOnline(activity)) {
				progressBar = new ProgressDialog(this, R.style.MyTheme);
				if (isInputValid()) {
					progressBar.setMessage("Signing In");
					progressBar.setCancelable(false);
					progressBar
							.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
					progressBar.show();
					new LoginBackground().execute();
				}
			} else {
				Toast.makeText(LoginActivity.this, "No internet connection.",
						Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Static, so the last raw login reply is shared by all instances.
	 */
	private static String jsonResponseLogin;

	private class LoginBackground extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			String url = getResources().getString(R.string.GARMEVO_SERVER_URL);
			jsonResponseLogin = WebserviceGarmevoUtil.callWebserviceLoginUser(
					userName, passWord, url);
			// The status comes from the static responseMessageCode read right after the login
			// call, and it is compared as a string.
			status = WebserviceGarmevoUtil.responseMessageCode;
			if (status.equalsIgnoreCase("200")) {
				String sessionName = JSONUtil.parseJSONResponse(
						jsonResponseLogin, "session_name");
				String sessionId = JSONUtil.parseJSONResponse(
						jsonResponseLogin, "sessid");
				String token = JSONUtil.parseJSONResponse(jsonResponseLogin,
						"token");
				// For example, session_name "SESSabc" and sessid "xyz" give the cookie
				// "SESSabc=xyz".
				cookie = sessionName + "=" + sessionId;
				if (!regid.isEmpty()) {
					System.out.println("I have registration Id");
					WebserviceGarmevoUtil.callWebServicesTopushNotification(
							cookie, token, url, regid);
				} else {
					System.out.println("I don't have registration Id");

					System.out.println("I don't have registration Id");
				}
				String uid = LoginActivity.getUserId(jsonResponseLogin);
				try {
					// Throws if the returned uid is not numeric
					Integer.parseInt(uid);
					editSharedPreferences.putString("token", token);
					editSharedPreferences.putString("uid", uid);
					editSharedPreferences.putString("Cookie", cookie);
					editSharedPreferences.putBoolean("already_login", true);
					editSharedPreferences.putString("rsp_name", userName);
					editSharedPreferences.putString("rsp_pass", passWord);
					// A single commit writes all six values together.
					editSharedPreferences.commit();
				} catch (Exception ex) {
					status = "";
					ex.printStackTrace();
					t.send(new HitBuilders.ExceptionBuilder()
							.setDescription(
									new StandardExceptionParser(
											getApplicationContext(), null) // Context
											.getDescription(Thread
													.currentThread().getName(),
													ex))
							.setFatal(false).build());
				}
			}
			// A non-200 status is returned unchanged; a 200 turns into "" only if saving failed.
			return status;
		}

		@Override
		protected void onPostExecute(final String status) {
			System.out.println(status);
			// Errors from dismissing the dialog are caught and printed so the status routing below
			// still runs.
			try {
				if (progressBar != null) {
					progressBar.dismiss();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Sets "from_splash_screen" before starting HomeFragmentActivity; this activity is not
			// finished here.
			if (status.equalsIgnoreCase("200")) {
				new Thread(new Runnable() {

					@Override
					public void run() {
						try {
							editSharedPreferences.putBoolean(
									"from_splash_screen", true);
							editSharedPreferences.commit();
							Intent intent = new Intent(
									LoginActivity.this,
									in.garmevo.pulse.HomeFragmentActivity.class);
							startActivity(intent);
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				}).start();
			} else if (status.equalsIgnoreCase("401")
					|| status.equalsIgnoreCase("203")) {
				if (progressBar != null) {
					progressBar.dismiss();
				}
				txtEmail.requestFocus();
				GarmevoUtil.showAppToast(activity, "Invalid username or password.");
			} else {
				if (progressBar != null) {
					progressBar.dismiss();
				}
				txtPwd.requestFocus();
				GarmevoUtil
						.showAppToast(activity,
								"Network error occured in Application. Please try again.");
			}
		}
	}

	// This method is used to get the screen configuration.
	public void getScreenDensity() {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int height = displaymetrics.heightPixels;
		int width = displaymetrics.widthPixels;
		System.out.println("height: " + height);
		System.out.println("Width: " + width);
		// Display Metrics
		float density = displaymetrics.density;
		System.out.println("density: " + density);
		// densityValue converts the scale factor back to dpi, e.g. 1.5 × 160 = 240; like most
		// values here it is only logged.
		int densityValue = (int) (displaymetrics.density * 160f);
		System.out.println("metrics.density * 160f" + densityValue);
		String dens = String.valueOf(density);
		// Stored as text, so a density of 2.0 is saved as "2.0".
		editSharedPreferences.putString("Density", dens);
		editSharedPreferences.commit();
		float densityDpi = displaymetrics.densityDpi;
		System.out.println("densityDpi " + densityDpi);
		float xdpi = displaymetrics.xdpi;
		System.out.println("xdpi " + xdpi);
		float ydpi = displaymetrics.ydpi;
		System.out.println("ydpi" + ydpi);
		float scaledDensity = displaymetrics.scaledDensity;
		System.out.println("scaledDensity; " + scaledDensity);
		// The switch only logs the density bucket; values outside these five print nothing.
		switch (displaymetrics.densityDpi) {
		case DisplayMetrics.DENSITY_LOW:
			System.out.println("DENSITY_LOW");
			break;
		case 160/* DisplayMetrics.DENSITY_MEDIUM */:
			System.out.println("DENSITY_MEDIUM");
			break;
		case 240/* DisplayMetrics.DENSITY_HIGH */:
			System.out.println("DENSITY_HIGH");
			break;
		case 320/* DisplayMetrics.DENSITY_XHIGH */:
			System.out.println("DENSITY_XHIGH");
			break;
		case 480/* DisplayMetrics.DENSITY_XXHIGH */:
			System.out.println("DENSITY_XXHIGH");
			break;
		}

	}

	public String getScreenConfiguration() {
		String customValueForScreenSize = "";
		// The mask keeps only the size bits of screenLayout before the switch.
		int screenSize = getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK;
		// Maps the size bucket to a code: small gives "2", large and xlarge give "3", and normal
		// or any other value gives "4".
		switch (screenSize) {
		case Configuration.SCREENLAYOUT_SIZE_LARGE:
			System.out.println("SCREENLAYOUT_SIZE_LARGE");
			customValueForScreenSize = "3";
			break;
		case Configuration.SCREENLAYOUT_SIZE_NORMAL:
			System.out.println("SCREENLAYOUT_SIZE_NORMAL");
			customValueForScreenSize = "4";
			break;
		case Configuration.SCREENLAYOUT_SIZE_SMALL:
			System.out.println("SCREENLAYOUT_SIZE_SMALL");
			customValueForScreenSize = "2";
			break;
		case Configuration.SCREENLAYOUT_SIZE_XLARGE:
			System.out.println("SCREENLAYOUT_SIZE_XLARGE");
			customValueForScreenSize = "3";
			break;
		default:
			customValueForScreenSize = "4";
			break;
		}
		return customValueForScreenSize;
	}

	public static boolean isTablet(Context context) {
		// Size bucket constants rise with screen size, so >= LARGE is true for both large and
		// xlarge screens.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
}
