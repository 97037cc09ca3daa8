/*
 * Plays the file "home_video" from the app's external "HomeContent/media" directory in a
 * MyVideoView with media controls. onCreate starts the player only if that file exists and
 * otherwise shows a download prompt. initVideoPlayer shows a progress dialog until the prepared
 * listener dismisses it and starts playback from the stored position. When playback completes, the
 * video rewinds and the screen closes.
 */
package in.garmevo.pulse;

import android.app.Activity;
import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import in.garmevo.pulse.util.MyVideoView;
import in.garmevo.pulseapp.R;

import java.io.File;

/**
 * Plays the downloaded home video and keeps the playback position in HomeFragmentActivity.videoPosition
 * across pause and resume.
 */
public class HomeVideoActivity extends Activity
{
	private MyVideoView mVideoView;
	private MediaController mediaControls;
	private ProgressDialog progressBar;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_video);
		getActionBar().hide();
		mVideoView =(MyVideoView)findViewById(R.id.home_Video);
		if (mediaControls == null) 
		{
			mediaControls = new MediaController(HomeVideoActivity.this);
		}
		File videoFile;
		try 
		{
			videoFile = new File(getExternalFilesDir("HomeContent/media"), "home_video");
			if(videoFile.exists())
			{
				initVideoPlayer();
			} 
			else
			{
				ToastUserMessage.message(HomeVideoActivity.this, "Please download the feature video.");
			}
		}
		catch (Exception e) 
		{}
		// Set even when the file is missing, so the listener is in place before any playback
		// starts.
		mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
		{
			@Override
			public void onCompletion(MediaPlayer mp)
			{
				// Rewinds before finishing; onPause, which runs as the activity closes, then
				// copies the player's current position into HomeFragmentActivity.videoPosition.
				mVideoView.seekTo(0);
				finish();
			}
		});

	}
	private void initVideoPlayer()
	{
		progressBar = new ProgressDialog(this);
		progressBar.setMessage("Loading...");
		// The user cannot dismiss the dialog; only onPrepared or the catch block below closes it.
		progressBar.setCancelable(false);
		progressBar.show();
		try
		{
			// set the media controller buttons
			File videoFile = new File(getExternalFilesDir("HomeContent/media"), "home_video");
			if(videoFile.exists())
			{
				mVideoView.setVisibility(VideoView.VISIBLE);
				mVideoView.setMediaController(mediaControls);
				// set the uri for the video view
				mVideoView.setVideoURI(Uri.fromFile(videoFile));
			}
			mVideoView.requestFocus();
			mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
			{
				@Override
				public void onPrepared(MediaPlayer mp)
				{
					if (progressBar != null)
					{
						progressBar.dismiss();
					}
					// Both branches seek to the shared position and start, so 0 plays from the
					// beginning and, for example, 12000 resumes 12 seconds in.
					mVideoView.seekTo(HomeFragmentActivity.videoPosition);
					if (HomeFragmentActivity.videoPosition == 0) 
					{
						mVideoView.start();
					} 
					else
					{
						mVideoView.seekTo(HomeFragmentActivity.videoPosition);
						mVideoView.start();
					}
				}
			});
		} 
		catch (Exception e)
		{
			e.printStackTrace();
			if (progressBar != null) 
			{
				progressBar.dismiss();
			}
		}
	}

	// When open again the application resume the playing from last position
	@Override
	protected void onResume() 
	{
		super.onResume();
		// onResume also runs right after onCreate, before the video is prepared; the prepared
		// listener then repeats the seek and start.
		mVideoView.seekTo(HomeFragmentActivity.videoPosition);
		mVideoView.start();
	}

	// On Pause take the video current position to pause
	@Override
	protected void onPause() 
	{
		super.onPause();
		// Saved before pausing so a later resume continues from here; for example, a stored 45000
		// restarts at 45 seconds.
		HomeFragmentActivity.videoPosition = mVideoView.getCurrentPosition();
		mVideoView.pause();

	}

}
