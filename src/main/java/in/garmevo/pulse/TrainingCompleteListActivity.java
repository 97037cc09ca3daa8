/*
 * Builds the Learning tab inside a host AppCompatActivity: its own toolbar becomes the action bar,
 * and a tab-linked ViewPager holds three child fragments, opening on the page the host intent asks
 * for. Every onResume re-reads the pitch flag from the "garmevo_login_check" preferences, so the
 * blinking icon and its end-pitch dialog match the stored state. The static showPitchIndicator is
 * shared with another screen: it shows or hides the icon and, once the user confirms, clears the
 * flag, stores an end time and opens the pending pitch form. onDetach and onDestroyView drop
 * references so that a later attach starts from scratch.
 */
package in.garmevo.pulse;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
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
import android.widget.ImageView;
import android.widget.TextView;

import in.garmevo.pulse.util.GarmevoUtil;
import in.garmevo.pulseapp.R;

import java.lang.reflect.Field;

/**
 * Learning tab root: a ViewPager with 0 PENDING, 1 COMPLETED and 2 CERTIFICATIONS. The page
 * comes from "upTabPos". The toolbar icon blinks while a pitch is marked running in preferences.
 */
public class TrainingCompleteListActivity extends Fragment {
	ViewPager viewPager;
	/**
	 * Set in onCreateView and read in onResume through isPitchStatus, so it relies on the view
	 * being created before the fragment resumes.
	 */
	ImageView toolbarimg;
	/**
	 * Opened in onCreateView and kept for onResume, which reads the pitch flag from it.
	 */
	SharedPreferences sharedPreferences;
	/**
	 * The inflated root, cleared in onDestroyView so the fragment keeps no old view tree after
	 * teardown.
	 */
	View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.activity_contents_list, container, false);
		// Without this call onCreateOptionsMenu is never invoked, and the toolbar would show no
		// menu, including the settings refresh.
		setHasOptionsMenu(true);

		Animation animation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
		animation.setDuration(1000);
		animation.setInterpolator(new LinearInterpolator());
		// With infinite repeats the icon keeps blinking for as long as it is shown;
		// showPitchIndicator only switches its visibility.
		animation.setRepeatCount(Animation.INFINITE);
		animation.setRepeatMode(Animation.REVERSE); // Fade back in, so the indicator blinks

		Toolbar topToolBar = (Toolbar) view.findViewById(R.id.toolbar);
		topToolBar.setTitle("");
		TextView mTitle = (TextView) topToolBar.findViewById(R.id.toolbar_title);
		mTitle.setText("LEARNING");
		mTitle.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/Roboto-Light.ttf"));
		toolbarimg = (ImageView) topToolBar.findViewById(R.id.toolbar_img);
		toolbarimg.startAnimation(animation);

		AppCompatActivity activity = (AppCompatActivity) getActivity();
		// Once this toolbar is the host's action bar, the menu from onCreateOptionsMenu and the up
		// button with the drawer icon appear on it.
		activity.setSupportActionBar(topToolBar);
		activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_drawer);

		sharedPreferences = getActivity().getSharedPreferences("garmevo_login_check",
				Context.MODE_PRIVATE);

		viewPager = (ViewPager) view.findViewById(R.id.viewPager);
		// Pages are child fragments, which is why onDetach resets the child fragment manager.
		ReportsFragment.ViewPagerAdapter pagerAdapter = new ReportsFragment.ViewPagerAdapter(getChildFragmentManager());
		pagerAdapter.addFrag(new TrainingInCompleteFragment(), "PENDING");
		pagerAdapter.addFrag(new TrainingCompletedFragment(), "COMPLETED");
		pagerAdapter.addFrag(new TrainingCertificationsFragment(), "CERTIFICATIONS");
		viewPager.setAdapter(pagerAdapter);

		TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabanim_tabs);
		// The tabs are linked to the pager before the start page is set, so the selected tab
		// follows that page.
		tabLayout.setupWithViewPager(viewPager);
		// With no "upTabPos" extra, the pager opens on PENDING.
		viewPager.setCurrentItem(HomeFragmentActivity.hIntent.getIntExtra("upTabPos", 0));

		topToolBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				// Only the settings item refreshes data; offline it only shows a message.
				if (item.getItemId() == R.id.action_settings) {
					if (GarmevoUtil.isOnline(getActivity())) {
						NavigationDrawerBaseActivity.refreshAllData(getActivity());
					} else {
						ToastUserMessage.message(getActivity(), "No internet connection.");
					}
				}
				// Returning true marks every item as handled, including items that do nothing
				// here.
				return true;
			}
		});

		return view;
	}

	/**
	 * Shows the blinking indicator only while a pitch is running. Tapping it asks for confirmation
	 * before the pitch is ended. ContentsListActivity's toolbar uses it too.
	 */
	private void isPitchStatus() {
		// Runs the shared static logic with this fragment's own activity, preferences and toolbar
		// icon.
		showPitchIndicator(getActivity(), sharedPreferences, toolbarimg);
	}

	/**
	 * Reads isPitchAlreadyRunning once per call and sets a listener that captures activity and
	 * sharedPreferences, so callers run it again (here on every resume) to pick up a changed flag.
	 */
	public static void showPitchIndicator(final Activity activity, final SharedPreferences sharedPreferences, ImageView toolbarimg) {
		if (sharedPreferences.getBoolean("isPitchAlreadyRunning", false)) {
			toolbarimg.setVisibility(View.VISIBLE);
			toolbarimg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View clickedView) {
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							activity, AlertDialog.THEME_HOLO_LIGHT);
					alertDialogBuilder.setMessage("Do you want to end the pitch?");
					// The yes and no buttons come from the custom layout, not from the builder, so
					// their own listeners must close the dialog.
					View layout1 = View.inflate(activity, R.layout.custom_pitch_confirm, null);
					Button yesButton = (Button) layout1.findViewById(R.id.bYes);
					Button noButton = (Button) layout1.findViewById(R.id.bNo);
					alertDialogBuilder.setView(layout1);
					// Back and outside taps do nothing; the dialog closes only through yes or no.
					alertDialogBuilder.setCancelable(false);
					final AlertDialog alertDailog = alertDialogBuilder.create();
					alertDailog.show();

					yesButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							alertDailog.cancel();
							// commit() writes synchronously, so the form reads the saved end time.
							sharedPreferences.edit().putBoolean("isPitchAlreadyRunning", false)
									.putString("end_time", ToastUserMessage.getUnixTime()).commit();
							// The flag is already false at this point, so the next onResume of
							// this fragment hides the icon.
							CustomerPitchWizardQuestionActivity.openPendingPitchSubmissionForm(activity);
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
			// GONE frees the icon's space in the toolbar; a listener set earlier stays attached
			// but cannot be tapped while the icon is hidden.
			toolbarimg.setVisibility(View.GONE);
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Adds toolbar_menu; its action_settings item is handled by the toolbar click listener set
		// in onCreateView.
		inflater.inflate(R.menu.toolbar_menu, menu);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Checked on every resume, so a pitch started or ended on another screen shows up when the
		// user comes back.
		isPitchStatus();
	}

	/**
	 * Clears the support Fragment's private child manager so the next attach creates a new one.
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		try {
			// Reads a private field of the support Fragment class by reflection; a missing or
			// inaccessible field is rethrown unchecked, so detaching then fails.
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
	public void onDestroyView() {
		super.onDestroyView();
		// Drops only the inflated root; the fragment instance and its other fields are kept.
		view = null;
	}
}
