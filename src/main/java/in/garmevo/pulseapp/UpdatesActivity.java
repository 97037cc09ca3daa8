/*
 * Hosts a tabbed updates screen inside a parent activity, with a toolbar and a pitch indicator.
 * onCreateView inflates the layout, installs the toolbar as the support action bar, fills a
 * ViewPager with two or three child fragments and links it to a TabLayout. The indicator reads the
 * static isPitchAlreadyRunning flag, loaded from the "garmevo_login_check" preferences. Ending a
 * pitch through the indicator's dialog clears that flag in preferences and memory, stores an end
 * time and opens the pending pitch submission form. onDetach clears the child fragment manager by
 * reflection, so a later attach starts with a new one.
 */
package in.garmevo.pulseapp;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import in.garmevo.pulse.BroadcastListActivity;
import in.garmevo.pulse.CustomerPitchWizardQuestionActivity;
import in.garmevo.pulse.HomeFragmentActivity;
import in.garmevo.pulse.NavigationDrawerBaseActivity;
import in.garmevo.pulse.NewsActivity;
import in.garmevo.pulse.ToastUserMessage;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.util.GarmevoUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

public class UpdatesActivity extends android.support.v4.app.Fragment implements ActionBar.TabListener{
	/**
	 * Static, so every instance shares it; it is reloaded from preferences each time the view is
	 * created.
	 */
	private static Boolean isPitchAlreadyRunning;
	ViewPager viewPager;
	View view;
	Typeface tfNormal;
	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editsharedPreferences,editSharedPreferences;
	Intent intent;
	private static String tabOneText;
	private static String tabTwoText;
	private HashMap<String, Stack<Fragment>> mStacks;
	private TabHost mTabHost;
	private String mCurrentTab;
	FrameLayout frame;

	FacesDatabaseHandler sandiskDatabaseHandler;

	private static String endTime;
	ImageView toolbarimg;
	private String isAarambh;
	String isLiza;
	Toolbar topToolBar;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.activity_contents_list, container, false);

		setHasOptionsMenu(true);
		// With the settings below, alpha runs from 1 to 0 in 1000 ms and back in another 1000 ms,
		// so one blink cycle takes 2000 ms.
		Animation animation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
		animation.setDuration(1000); // duration - one second
		animation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
		animation.setRepeatCount(-1); // Repeat animation infinitely
		animation.setRepeatMode(Animation.REVERSE); // Reverse animation at the end so the button will fade back in

		topToolBar = (Toolbar) view.findViewById(R.id.toolbar);
		topToolBar.setTitle("");
		// isAarambh and isLiza are string resources, and they decide whether the NEWS tab is added
		// further down.
		isAarambh=getResources().getString(R.string.isAarambh);
		isLiza = getResources().getString(R.string.isLiza);
		/** Title view inside the toolbar **/
		TextView mTitle = (TextView) topToolBar
				.findViewById(R.id.toolbar_title);

		mTitle.setText("UPDATE");
		toolbarimg = (ImageView) topToolBar.findViewById(R.id.toolbar_img);
		toolbarimg.startAnimation(animation); // Blink the pitch indicator

		// The host must be an AppCompatActivity, or this cast throws ClassCastException.
		AppCompatActivity activity = (AppCompatActivity) getActivity();
		activity.setSupportActionBar(topToolBar);

		activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_drawer);
		sandiskDatabaseHandler = new FacesDatabaseHandler(getActivity());
		// The same preferences file is read by VideoPlayerActivity for the cookie, token and uid.
		sharedPreferences = getActivity().getSharedPreferences("garmevo_login_check",
				Context.MODE_PRIVATE);
		editsharedPreferences = sharedPreferences.edit();
		// Must be loaded before isPitchStatus() runs below, because unboxing a null Boolean there
		// would throw.
		isPitchAlreadyRunning=sharedPreferences.getBoolean("isPitchAlreadyRunning", false);
		intent=getActivity().getIntent();
		tfNormal = Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/Roboto-Light.ttf");
		mTitle.setTypeface(tfNormal);
		viewPager=(ViewPager)view.findViewById(R.id.viewPager);
		// Child fragments go through the child fragment manager, so their lifecycle follows this
		// fragment's.
		ViewPagerAdapter pagerAdapter =new ViewPagerAdapter(getChildFragmentManager());
		pagerAdapter.addFrag(new BlogListFragment(), "Discuss");
		pagerAdapter.addFrag(new BroadcastListActivity(), "BROADCAST");

		// The NEWS tab is added only when neither resource equals "yes". With both set to "no"
		// there are three tabs; with either set to "yes" there are two: Discuss and BROADCAST.
		if (isLiza.equals("yes") || isAarambh.equals("yes")) {

		} else {
			pagerAdapter.addFrag(new NewsActivity(), "NEWS");
		}
		viewPager.setAdapter(pagerAdapter);

		final TabLayout tabLayout=(TabLayout)view.findViewById(R.id.tabanim_tabs);
		tabLayout.setupWithViewPager(viewPager);
		// The starting tab comes from the "upTabPos" extra on HomeFragmentActivity's static
		// hIntent and defaults to 0, the Discuss tab.
		viewPager.setCurrentItem(HomeFragmentActivity.hIntent.getIntExtra("upTabPos", 0));

		isPitchStatus();

		// Keeps the pager in step with tab clicks; unselect and reselect events are ignored.
		tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				viewPager.setCurrentItem(tab.getPosition());
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {

			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});

		// Any toolbar item click returns true, so it counts as handled. Only action_settings does
		// anything: it refreshes all data when the device is online, and otherwise shows a toast.
		topToolBar.setOnMenuItemClickListener(
				new Toolbar.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(MenuItem item) {
						int id = item.getItemId();

						switch (id) {
							case R.id.action_settings:
								if(GarmevoUtil.isOnline(getActivity())){
									NavigationDrawerBaseActivity.refreshAllData(getActivity());
								} else {
									ToastUserMessage.message(getActivity(),"No internet connection.");
								}
								return true;
						}

						return true;
					}
				});


		return view;
	}
	
	/**
	 * Shows and wires the blinking indicator when the flag is true, and hides it with GONE
	 * otherwise. It runs once from onCreateView and again whenever a pitch is ended here.
	 */
	private void isPitchStatus(){
		
		if (isPitchAlreadyRunning == true) {

			toolbarimg.setVisibility(View.VISIBLE);

			toolbarimg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View clickedView) {
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							getActivity(), AlertDialog.THEME_HOLO_LIGHT);
					alertDialogBuilder
							.setMessage("Do you want to end the pitch?");

					View layout1 = View.inflate(getActivity(),
							R.layout.custom_pitch_confirm, null);

					Button yesButton = (Button) layout1.findViewById(R.id.bYes);
					Button noButton = (Button) layout1.findViewById(R.id.bNo);

					alertDialogBuilder.setView(layout1);
					// The dialog cannot be dismissed with back or an outside tap, so the user must
					// press Yes or No.
					alertDialogBuilder.setCancelable(false);

					final AlertDialog alertDailog = alertDialogBuilder.create();

					alertDailog.show();

					yesButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							alertDailog.cancel();

							// The stored flag and the static copy are both cleared here, and the
							// indicator is hidden. commit() writes
							// synchronously, so the flag and end time are saved before the
							// submission form opens.
							editsharedPreferences
									.putBoolean("isPitchAlreadyRunning", false)
									.commit();
							// The static copy is cleared too, so the call to isPitchStatus() just
							// below takes the GONE branch and hides the indicator at once.
							isPitchAlreadyRunning = false;
							// Stops the infinite blink started in onCreateView.
							toolbarimg.clearAnimation();
							isPitchStatus();

							// The end time is saved with commit() before the form opens, so the
							// form can read "end_time" from the same preferences.
							endTime = ToastUserMessage.getUnixTime();
							editsharedPreferences.putString("end_time", endTime).commit();
							CustomerPitchWizardQuestionActivity.openPendingPitchSubmissionForm(getActivity());
						}
					});

					noButton.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							alertDailog.cancel();
						}
					});
				}
			});
		} else {
			toolbarimg.setVisibility(View.GONE);
			
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.toolbar_menu, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		switch (id) {
			case R.id.action_settings:
				// action_settings is consumed here without any action, and every other item goes
				// to the superclass.
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}
	
	private void getTabTitle(){
		tabOneText=getResources().getString(R.string.broadcast);
		tabTwoText=getResources().getString(R.string.news);
	}

	/**
	 * Builds the same end-pitch confirmation on a custom action-bar layout. Its Yes path clears
	 * only the stored flag, not the static copy, and it leaves the indicator as it is.
	 */
	public void setCustomActionBar() {

		LayoutInflater mInflater = LayoutInflater.from(getActivity());

		View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);
		TextView view = (TextView) mCustomView.findViewById(R.id.title_text);
		ImageView img = (ImageView) mCustomView.findViewById(R.id.imageView1);

		if (isPitchAlreadyRunning == true) {

			img.setVisibility(View.VISIBLE);

			img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View clickedView) {
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							getActivity(), AlertDialog.THEME_HOLO_LIGHT);
					alertDialogBuilder
							.setMessage("Do You Want to end the Pitch.");

					View layout1 = View.inflate(getActivity(),
							R.layout.custom_pitch_confirm, null);

					Button yesButton = (Button) layout1.findViewById(R.id.bYes);
					Button noButton = (Button) layout1.findViewById(R.id.bNo);

					alertDialogBuilder.setView(layout1);
					alertDialogBuilder.setCancelable(false);

					final AlertDialog alertDailog = alertDialogBuilder.create();

					alertDailog.show();

					yesButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							alertDailog.cancel();

							editsharedPreferences
									.putBoolean("isPitchAlreadyRunning", false)
									.commit();

							endTime = ToastUserMessage.getUnixTime();
							editsharedPreferences.putString("end_time", endTime).commit();
							CustomerPitchWizardQuestionActivity.openPendingPitchSubmissionForm(getActivity());
						}
					});

					noButton.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							alertDailog.cancel();
						}
					});
				}
			});
		} else {
			img.setVisibility(View.GONE);
			
		}
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab,
							  FragmentTransaction fragmentTransaction) {



	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab,
								FragmentTransaction fragmentTransaction) {



	}

	@Override
	public void onTabReselected(ActionBar.Tab tab,
								FragmentTransaction fragmentTransaction) {



	}

	@Override
	public void onDetach() {
		super.onDetach();

		// Reflection sets the support Fragment's private mChildFragmentManager to null. If the
		// field is absent or inaccessible in the library in use, the exception is rethrown as a
		// RuntimeException and detach fails.
		try {
			Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onResume() {

		super.onResume();
		setHasOptionsMenu(true);
		// The check only runs when the flag is false, which hides the indicator. When it is true,
		// the click listener set in onCreateView stays in place.
		if(isPitchAlreadyRunning==false) {
			isPitchStatus();
		}
	}

	 /**
	  * Keeps two parallel lists, so fragment i and title i always share an index. addFrag must be
	  * called before the adapter is set on the pager, or the tabs will not show the pages.
	  */
	 static class ViewPagerAdapter extends FragmentPagerAdapter {

		private final List<Fragment> mFragmentList = new ArrayList<>();
		private final List<String> mFragmentTitleList = new ArrayList<>();

		public ViewPagerAdapter(FragmentManager manager) {
			super(manager);
		}

		@Override
		public Fragment getItem(int position) {
			// This returns the stored instance itself. FragmentPagerAdapter calls it only when no
			// fragment for that position is already in the manager.
			return mFragmentList.get(position);
		}

		@Override
		public int getCount() {
			return mFragmentList.size();
		}

		public void addFrag(Fragment fragment, String title) {
			mFragmentList.add(fragment);
			mFragmentTitleList.add(title);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return mFragmentTitleList.get(position);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Drops the reference to the destroyed layout so the fragment does not keep it while it
		// has no view.
		view = null;
	}
}
