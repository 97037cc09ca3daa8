package in.garmevo.pulse;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import in.garmevo.pulse.util.GarmevoUtil;
import in.garmevo.pulseapp.R;

import java.io.IOException;

/**
 * Shows the splash screen for about 4 sec, then launches the next screen.
 */
public class SplashScreenActivity extends Activity implements View.OnClickListener {

	ActionBar actionBar;
	public static String cookie;
    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor editSharedPreferences; 
    String uniqueDeviceId;
    Activity activity;
    private Thread splashTimer;
    private volatile boolean splashCancelled;

	/**
	 * The registration id, its app version and the login state all live in the same
	 * "garmevo_login_check" preferences file.
	 */
	public static final String PROPERTY_REG_ID = "registration_id";
    private static final String PROPERTY_APP_VERSION = "appVersion";
    
    String isDemo,isGenwork,isAarambh,isPluseOne,isLiza;
	public static final String EXTRA_MESSAGE = "message";
	
	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

	static final String TAG = "GCMDemo";

	GoogleCloudMessaging gcm;
	
	String regid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actionBar = getActionBar();
		isDemo = getResources().getString(R.string.isDemo);
		isAarambh = getResources().getString(R.string.isAarambh);
		isGenwork = getResources().getString(R.string.isGenWork);
		isPluseOne =getResources().getString(R.string.isPulseOne);
		isLiza =getResources().getString(R.string.isLiza);
		if(isDemo.equals("yes") ||  isLiza.equals("yes")){
			// This works because the SENDER_ID field initializer below runs before onCreate, so
			// the demo value is not overwritten.
			SENDER_ID = "YOUR_DEMO_GCM_SENDER_ID";
		}
		setContentView(R.layout.activity_spalsh_screen);
		// Must be set before registerDeviceId(), which passes activity to GarmevoUtil.getAndroidID.
		activity = this;

		registerDeviceId();

		try {
			if (checkPlayServices()) {
				gcm = GoogleCloudMessaging.getInstance(this);
				regid = getRegistrationId(getApplicationContext());

				Log.d(TAG, regid);
				// getRegistrationId returns "" both when no id is stored and when the stored one
				// belongs to another versionCode, so either case re-registers.
				if (regid.isEmpty()) {
					System.out.println("RegistrationId is Empty");
					registerInBackground();
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		// Relaxes the thread policy so disk or network work on the main thread does not trigger
		// StrictMode violations.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		// 40 sleeps of 100 ms give a delay of about 4000 ms.
		Thread lTimer = new Thread() {
			public void run() {
				try {
					try {
						int lWaited = 0;

						while (lWaited < 4000) {
							sleep(100);
							lWaited += 100;
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				} finally {
					// This sits in finally, so the next screen still opens if the wait is
					// interrupted, unless the activity has been destroyed. It runs on this
					// timer thread, not the UI thread.
					if (!splashCancelled) {
						launchActivity();
					}
				}
			}
		};

		lTimer.start();
		splashTimer = lTimer;

	} 
	

	String SENDER_ID = "YOUR_GCM_SENDER_ID";

	/**
	 * Stores a unique device id in the preferences if none is stored yet
	 */
	private void registerDeviceId() {
		// unique device id
		sharedPreferences = getSharedPreferences("garmevo_login_check",
				MODE_PRIVATE);
		String deviceId = sharedPreferences.getString("unique_device_id", "");

		if (deviceId.isEmpty()) {
			editSharedPreferences = sharedPreferences.edit();

			editSharedPreferences.putString("unique_device_id",
					GarmevoUtil.getAndroidID(activity)).commit();
		}
		System.out.println("UNIQUE DEVICE ID: "
				+ sharedPreferences.getString("unique_device_id", ""));
	}


	private void launchActivity() {
		
		if (isAlreadyLogin()) {
			// Exceptions while starting the services are swallowed, so a logged-in user still
			// reaches the home screen.
			try{
			if (GarmevoUtil.isOnline(this)) {
			Intent serviceIntent =new Intent(this,ConnectionSendDataToServer.class);
			startService(serviceIntent);
			System.out.println("try to starting service>>>>");
			
			Intent downIntent = new Intent(this, DownloadService.class);
			downIntent.putExtra("product", false);
			startService(downIntent);
			}
			}catch(Exception e){
				e.printStackTrace();
			}
			editSharedPreferences = sharedPreferences.edit();

			// cookie from shared preference
			cookie = sharedPreferences.getString("Cookie", "");
			Intent intent = new Intent(this,
					HomeFragmentActivity.class);
			startActivity(intent);
			
			// Both flags are written only for a logged-in user. Each commit() writes
			// synchronously.
			editSharedPreferences.putBoolean("from_splash_screen", true);
		    editSharedPreferences.commit();
			
			editSharedPreferences.putBoolean("work_offline", false).commit();
		} else {
			if (!"4544545".isEmpty()) {
				
				if(isGenwork.equals("yes") || isPluseOne.equals("yes")){
					Intent it = new Intent(SplashScreenActivity.this,
							LoginActivity.class);
					startActivity(it);
				}else{
					Intent it = new Intent(SplashScreenActivity.this,
							AppdemoActivity.class);
					startActivity(it);
				}
			} else {
				// show a message to the user indicating that the device was not
				// successfully registered for notifications, then close
				activity.runOnUiThread(new Runnable() {
					public void run() {
						ToastUserMessage
								.message(SplashScreenActivity.this.activity,
										"Unable to register for notification.Please check your Internet Connectivity and try again.");

						Thread lTimer = new Thread() {
							public void run() {
								try {
									try {
										int lWaited = 0;

										while (lWaited < 2000) {
											sleep(100);
											lWaited += 100;
										}
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								} finally {
									finish();
								}
							}
						};

						lTimer.start();
					}
				});

			}
		}
	}

	private Boolean isAlreadyLogin() {
		Boolean isLogin = false;

		sharedPreferences = getSharedPreferences("garmevo_login_check",
				MODE_PRIVATE);
		isLogin = sharedPreferences.getBoolean("already_login", false);
		System.out.println("Already login" + isLogin);
		return isLogin;
	}


	@Override
	public void onClick(View v) {
		
	}
    
	@Override
	protected void onDestroy() {
		splashCancelled = true;
		if (splashTimer != null) {
			splashTimer.interrupt();
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The result is ignored here. Only its side effects apply: an error dialog, or finish() on
		// unsupported devices.
		checkPlayServices();
		try {
			GcmIntentService.clearNotificationManager(this);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}


	private boolean checkPlayServices() {
		int resultCode = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(this);
		// Returns false both when a recovery dialog is shown and when the activity is finished.
		if (resultCode != ConnectionResult.SUCCESS) {
			if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
				GooglePlayServicesUtil.getErrorDialog(resultCode, this,
						PLAY_SERVICES_RESOLUTION_REQUEST).show();
			} else {
				Log.i(TAG, "This device is not supported.");
				finish();
			}
			return false;
		}
		return true;
	}
	
	
/**
 * Gets the current registration id for application on GCM service.
 * <p>
 * If result is empty, the registration has failed.
 *
 * @return registration id, or empty string if the registration is not
 *         complete.
 */
public String getRegistrationId(Context context) {
     final SharedPreferences prefs = getGCMPreferences(context);
     String registrationId = prefs.getString(PROPERTY_REG_ID, "");
     if (registrationId.isEmpty()) {
         Log.i(TAG, "Registration not found.");
         return "";
     }
     // Check if app was updated; if so, it must clear the registration ID
     // since the existing regID is not guaranteed to work with the new
     // app version.
     int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
     int currentVersion = getAppVersion(context);
     if (registeredVersion != currentVersion) {
         Log.i(TAG, "App version changed.");
         return "";
     }
     return registrationId;
}


private SharedPreferences getGCMPreferences(Context context) {
	  return getSharedPreferences("garmevo_login_check",
				MODE_PRIVATE);
}


private static int getAppVersion(Context context) {
    try {
        PackageInfo packageInfo = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), 0);
        return packageInfo.versionCode;
    } catch (PackageManager.NameNotFoundException e) {
        // This is reached only if the app's own package cannot be found, and it stops the caller.
        throw new RuntimeException("Could not get package name: " + e);
    }
}

/**
 * Registers the application with GCM servers asynchronously.
 * <p>
 * Stores the registration ID and the app versionCode in the application's
 * shared preferences.
 */
private void registerInBackground() {
    new AsyncTask<Void, Void, String>() {
        @Override
        protected String doInBackground(Void... params) {
            String msg = "";
            try {
                // gcm is null if the Play services check did not assign it, so it is fetched here.
                if (gcm == null) {
					gcm = GoogleCloudMessaging
							.getInstance(getApplicationContext());
				}
               Log.d("TAG", "Entered register in bg");
               // This is a blocking network call, so it runs in doInBackground. An IOException
               // leaves regid and the stored preferences unchanged.
               regid = gcm.register(SENDER_ID);
               msg = "Device registered, registration ID=" + regid;
               storeRegistrationId(getApplicationContext(), regid);
            } catch (IOException ex) {
                msg = "Error :" + ex.getMessage();
            }
            return msg;
        }

        // The result message is discarded. Registration is retried on the next launch while the
        // stored id is empty.
        @Override
        protected void onPostExecute(String msg) {
            
        }
    }.execute(null, null, null);
}

/**
 * Stores the registration ID and the app versionCode in the application's
 * {@code SharedPreferences}.
 *
 * @param context application's context.
 * @param regId registration ID
 */
private void storeRegistrationId(Context context, String regId) {
    final SharedPreferences prefs = getGCMPreferences(context);
    int appVersion = getAppVersion(context);
    Log.i(TAG, "Saving regId on app version " + appVersion);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString(PROPERTY_REG_ID, regId);
    // The versionCode is stored next to the id so getRegistrationId can reject ids from an earlier
    // app version.
    editor.putInt(PROPERTY_APP_VERSION, appVersion);
    editor.commit();
}

}
