/*
 * Runs a five-page swipeable intro. Each page sets a background image, a title, body text and a
 * row of five page dots. A touch listener on the image area turns a long enough horizontal swipe
 * into a step forward or back through a shared page index from 0 to 4, then redraws that page. On
 * the last page the dots are hidden and a login button appears; tapping it opens LoginActivity in
 * a cleared task and stores a false "is_guidance_app" flag in the "garmevo_login_check"
 * preferences.
 */
package in.garmevo.pulse;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.garmevo.pulse.util.FontUtil;
import in.garmevo.pulseapp.R;

public class AppdemoActivity extends Activity {
	private float downX, upX;
	private float downY, upY;
	/**
	 * Minimum horizontal travel in pixels for a touch to count as a swipe; a movement of exactly
	 * 100 does not count, because the test is strictly greater.
	 */
	static final int MIN_DISTANCE = 100;
	Bitmap bimg;
	RelativeLayout relativeLayout;
	ImageView img1,img2,img3,img4,img5;
	/**
	 * Indexed by position, so images, str_text and str_title must each keep five entries in the
	 * same page order.
	 */
	int []images= {R.drawable.ic_help_1,R.drawable.ic_help_2,R.drawable.ic_help_3,R.drawable.ic_help_4,R.drawable.ic_help_5}; 
	String []str_text=new String[5];
	String []str_title = new String[5];
	Typeface tfBold,tfNormal;
	public SharedPreferences sharedPreferences ;
	public SharedPreferences.Editor editSharedPreferences ;
	LinearLayout pager_img;
	Button loginbtn;
	TextView text,splashTitle;
	/**
	 * Current page, kept between 0 and 4 by the swipe handler. onCreate never calls
	 * onRightToLeftSwipe, so until the first swipe the screen shows whatever the layout sets.
	 */
	int position=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_demo);
		str_text[0]=getResources().getString(R.string.splash_str1);
		str_text[1]=getResources().getString(R.string.splash_str2);
		str_text[2]=getResources().getString(R.string.splash_str3);
		str_text[3]=getResources().getString(R.string.splash_str4);
		str_text[4]=getResources().getString(R.string.splash_str5);
		str_title[0]=getResources().getString(R.string.splash_title1);
		str_title[1]=getResources().getString(R.string.splash_title2);
		str_title[2]=getResources().getString(R.string.splash_title3);
		str_title[3]=getResources().getString(R.string.splash_title4);
		str_title[4]=getResources().getString(R.string.splash_title5);
		
		// tfBold holds the Regular face and tfNormal holds the Light face. The body text gets the
		// first and the title gets the second.
		tfBold = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf"); 
	    tfNormal = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Light.ttf"); 
	    
	    ViewGroup root = (ViewGroup) findViewById(R.id.container);
	    FontUtil.overrideFonts(this, root);    
	    
	    // These are the same preferences that AttendanceReportActivity reads its Cookie, token and
	    // uid from.
	    sharedPreferences = this.getSharedPreferences("garmevo_login_check",this.MODE_PRIVATE);	
		 editSharedPreferences = sharedPreferences.edit();
	    
		 pager_img = (LinearLayout) findViewById(R.id.pager_img);
		 loginbtn = (Button)findViewById(R.id.login_click);
		relativeLayout=(RelativeLayout)findViewById(R.id.relative_img);
		text=(TextView)findViewById(R.id.splash_txt);
		splashTitle=(TextView)findViewById(R.id.splash_title);
		img1=(ImageView)findViewById(R.id.img_1);
		img2=(ImageView)findViewById(R.id.img_2);
		img3=(ImageView)findViewById(R.id.img_3);
		img4=(ImageView)findViewById(R.id.img_4);
		img5=(ImageView)findViewById(R.id.img_5);
		// These calls run after overrideFonts, so any typeface it gave these two views is
		// replaced.
		text.setTypeface(tfBold);
		splashTitle.setTypeface(tfNormal);
		relativeLayout.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				// Returning true consumes the down event, which Android requires before it will
				// deliver the matching ACTION_UP to this listener.
				case MotionEvent.ACTION_DOWN: {
					downX = event.getX();
					downY = event.getY();
					return true;
				}
				case MotionEvent.ACTION_UP: {
					upX = event.getX();
					upY = event.getY();
					// Deltas are down minus up, so a finger moving leftward gives a positive
					// deltaX. For example, down at x=300 and up at x=150 gives deltaX=150, which
					// exceeds 100 and moves to the next page.
					float deltaY = downY - upY;
					float deltaX = downX - upX;
					boolean onRightToLeftSwipe = true;
					if (Math.abs(deltaX) > MIN_DISTANCE) {
						// Left or Right
						if (deltaX < 0) {
							// L to R Swipe: previous page
							if(position!=0){
								position--;
								onRightToLeftSwipe(position);
							}
						}
						if (deltaX > 0) {

							// R to L Swipe: next page
							if(position!=4){
								position++;
								onRightToLeftSwipe(position);
							}
						}
					} else {
						// Too short to count as a swipe
						onRightToLeftSwipe = false;
					}
					// Returns false for short or vertical movements so the event counts as not
					// handled.
					return onRightToLeftSwipe;
				}
				}
				return false;
			}
		});
	}
	/**
	 * Despite its name, this redraws whichever page it is given, in both swipe directions. Each
	 * branch recolours only the dots next to the target page, which is enough when pages change
	 * one step at a time.
	 */
	private void onRightToLeftSwipe(int position) {
		relativeLayout.setBackgroundResource(images[position]);
		splashTitle.setText(str_title[position]);
		text.setText(str_text[position]);
		if(position==0){
			loginbtn.setVisibility(Button.GONE);
			pager_img.setVisibility(LinearLayout.VISIBLE);
			img1.setImageResource(R.drawable.ic_circle_button);
			img2.setImageResource(R.drawable.ic_circle_button_grey);
		}
		else if(position==1){
			loginbtn.setVisibility(Button.GONE);
			pager_img.setVisibility(LinearLayout.VISIBLE);
			img1.setImageResource(R.drawable.ic_circle_button_grey);
			img2.setImageResource(R.drawable.ic_circle_button);
			img3.setImageResource(R.drawable.ic_circle_button_grey);
		}
		else if(position==2){
			loginbtn.setVisibility(Button.GONE);
			pager_img.setVisibility(LinearLayout.VISIBLE);
			img1.setImageResource(R.drawable.ic_circle_button_grey);
			img2.setImageResource(R.drawable.ic_circle_button_grey);
			img3.setImageResource(R.drawable.ic_circle_button);
			img4.setImageResource(R.drawable.ic_circle_button_grey);
		}
		else if(position==3){
			loginbtn.setVisibility(Button.GONE);
			pager_img.setVisibility(LinearLayout.VISIBLE);
			img1.setImageResource(R.drawable.ic_circle_button_grey);
			img3.setImageResource(R.drawable.ic_circle_button_grey);
			img4.setImageResource(R.drawable.ic_circle_button);
			img5.setImageResource(R.drawable.ic_circle_button_grey);
		}
		else if(position==4){
			// The last page swaps the dot row for the login button.
			loginbtn.setVisibility(Button.VISIBLE);
			pager_img.setVisibility(LinearLayout.GONE);
			img1.setImageResource(R.drawable.ic_circle_button_grey);
			img4.setImageResource(R.drawable.ic_circle_button_grey);
			img5.setImageResource(R.drawable.ic_circle_button);
			
			// A new listener is attached every time page 4 is reached, and it replaces the
			// previous one.
			loginbtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent it = new Intent(AppdemoActivity.this,LoginActivity.class);
					// NEW_TASK together with CLEAR_TASK empties the back stack, so pressing back
					// from the login screen cannot return to this intro.
					it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(it);
					// commit() writes the flag synchronously after the login activity has been
					// launched.
					editSharedPreferences.putBoolean("is_guidance_app", false).commit();
					overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				}
			});
		}
	}
}
