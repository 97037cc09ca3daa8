/*
 * Builds a WebView that wraps itself in a FrameLayout and swaps in the page's full-screen video
 * view on request. onShowCustomView adds the video view to the layout and hides the WebView.
 * onHideCustomView removes the video view, shows the WebView again and notifies the page.
 * customView and customViewCallback are the state shared by these two callbacks; both are set
 * together and cleared together.
 */
package in.garmevo.pulse;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

/**
 * A WebView for the unpacked HTML5 trainings, which are local files with scripts and video. It
 * sits in a FrameLayout, returned by getLayout() for setContentView, where a video that the page
 * plays full screen is shown in its place.
 */
public class HTML5WebView extends WebView {
	private FrameLayout layout;
	private View customView;
	private WebChromeClient.CustomViewCallback customViewCallback;

	@SuppressLint("SetJavaScriptEnabled")
	public HTML5WebView(Context context) {
		super(context);
		layout = new FrameLayout(context);
		// The view becomes a child of layout here, so callers must add getLayout(), not this view,
		// to a parent.
		layout.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		WebSettings settings = getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		// The pages load their scripts, styles and media from the same local folder.
		settings.setAllowFileAccess(true);
		settings.setAllowFileAccessFromFileURLs(true);
		settings.setMediaPlaybackRequiresUserGesture(false);

		// Links open inside this view, not in a browser.
		setWebViewClient(new WebViewClient());
		setWebChromeClient(new WebChromeClient() {
			@Override
			public void onShowCustomView(View view, CustomViewCallback callback) {
				// Only one custom view at a time: a second request is turned down at once through
				// its own callback.
				if (customView != null) {
					callback.onCustomViewHidden();
					return;
				}
				customView = view;
				customViewCallback = callback;
				layout.addView(view, new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				setVisibility(View.GONE);
			}

			@Override
			public void onHideCustomView() {
				// A hide with nothing shown is ignored, so customViewCallback is never called
				// while unset.
				if (customView == null) {
					return;
				}
				layout.removeView(customView);
				customView = null;
				setVisibility(View.VISIBLE);
				customViewCallback.onCustomViewHidden();
			}
		});
	}

	/**
	 * The container to pass to setContentView: this view plus any full-screen video.
	 */
	public FrameLayout getLayout() {
		return layout;
	}
}
