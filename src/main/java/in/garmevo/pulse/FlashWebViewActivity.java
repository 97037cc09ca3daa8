/*
 * Shows an unpacked flash package in a WebView. onCreate builds the folder
 * Sandisk/Flash/<dnid>_unZipped/ under the app's external files directory, the same layout
 * FlashZipUrlDownload.unZIPFolder writes. It searches that folder recursively with listf for a
 * file ending in index.html and loads that file. The lifecycle callbacks pause, resume and destroy
 * the WebView in step with the activity.
 */
package in.garmevo.pulse;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import in.garmevo.pulseapp.R;

import java.io.File;

/**
 * Activity that displays the index.html of a downloaded and unzipped flash
 * package.
 */
public class FlashWebViewActivity extends Activity {

	ActionBar actionBar;

	/**
	 * main WebView used by this Activity. All of the main work of this activity
	 * is handled by this view.
	 */
	private WebView mWebView;
	String nid;
	String path = "";
	String unzipLocation = "";

	/**
	 * Called when the activity is first created.
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_training_offline);

		actionBar = getActionBar();

		// A missing dnid extra gives null, which string concatenation turns into the folder name
		// null_unZipped.
		nid = getIntent().getStringExtra("dnid");

		File file = new File(this.getExternalFilesDir("Sandisk"), "/Flash");
		unzipLocation = file.getPath() + "/" + nid + "_unZipped/";

		listf(unzipLocation);

		System.out.println("flash url path>>>" + unzipLocation);
		System.out.println("flash url path>>>" + unzipLocation);


		mWebView = (WebView) findViewById(R.id.webview);

		// JavaScript and file access let the package's local HTML and scripts run, while script in
		// file URLs is kept from reaching other files or origins.
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setAllowFileAccess(true);
		mWebView.getSettings().setSupportZoom(false);
		mWebView.getSettings().setAppCacheEnabled(false);
		mWebView.getSettings().setAllowContentAccess(true);
		mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
		mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
		mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);

		mWebView.setWebChromeClient(new WebChromeClient());

		mWebView.setWebViewClient(new WebViewClient());

		mWebView.loadUrl("file:///" + path);
	}

	/**
	 * Puts a custom view in the action bar whose refresh icon opens the found index.html in an
	 * external HTML viewer; it needs actionBar from onCreate.
	 */
	public void setCustomActionBar() {
	LayoutInflater mInflater = LayoutInflater.from(FlashWebViewActivity.this);
	View mCustomView = mInflater.inflate(R.layout.flash_actionbar, null);
	ImageView ref = (ImageView) mCustomView.findViewById(R.id.imageViewRefresh);
	ref.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			File file = new File(path);
			Intent browserIntent = new Intent(Intent.ACTION_VIEW);
			browserIntent.setDataAndType(Uri.fromFile(file), "text/html");
			startActivity(browserIntent);
		}
	});

	actionBar.setCustomView(mCustomView);
	actionBar.setDisplayShowCustomEnabled(true);
}
	/**
	 * Depth-first search in which each match overwrites path, so the last index.html visited wins;
	 * a missing folder gives a null listing, and the catch then leaves path unchanged.
	 */
	public void listf(String directoryName) {
		try {
			File directory = new File(directoryName);

			// get all the files from a directory
			File[] fList = directory.listFiles();
			for (File file : fList) {
				if (file.isFile()) {
					if (file.getName().endsWith("index.html")) {
						System.out.println("absolute path>>>>"
								+ file.getAbsolutePath());
						this.path = file.getAbsolutePath();
					}
				} else if (file.isDirectory()) {
					listf(file.getAbsolutePath());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		if (mWebView != null) {
			mWebView.stopLoading();
			mWebView.destroy();

		}
		super.onBackPressed();

	}

	@Override
	protected void onStop() {

		super.onStop();
		try {

			if (mWebView != null) {
				mWebView.onPause();

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (mWebView != null) {
			mWebView.onResume();
		}
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		try {

			if (mWebView != null) {
				mWebView.stopLoading();
				mWebView.destroy();
			}
		} catch (Exception e) {
		}
	}
}
