/*
 * Builds a tabbed reports screen. onCreateView inflates the layout, installs its toolbar as the
 * activity's support action bar, and fills a ViewPager through the nested adapter with two or
 * three child fragments, depending on the isAarambh string resource; a TabLayout is then linked to
 * the pager. The starting page comes from the "upTabPos" extra on HomeFragmentActivity.hIntent. A
 * pitch-running flag from the "garmevo_login_check" preferences is kept in a static field, and
 * isPitchStatus uses it to show or hide a blinking toolbar icon. Tapping the icon asks whether to
 * end the pitch; confirming clears the flag, stores an end time and opens the pending submission
 * form.
 */
package in.garmevo.pulse;

import android.app.ActionBar;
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

import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.util.GarmevoUtil;
import in.garmevo.pulseapp.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

/**
 * The ActionBar.TabListener callbacks below are all empty, so tab changes are handled only by the
 * TabLayout listener set in onCreateView.
 */
public class ReportsFragment extends Fragment implements
        ActionBar.TabListener {

    ViewPager viewPager;
    ImageView toolbarimg;
    Typeface tfNormal;
    FacesDatabaseHandler sandiskDatabaseHandler;
    Intent intent;

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editSharedPreferences;
    SharedPreferences.Editor editsharedPreferences;

    private static String tabOneText;
    private static String tabTwoText;
    String ismishmitakin;
    /**
     * Static, so one value is shared by every instance of this fragment. onCreateView and onResume
     * overwrite it from preferences, and isPitchStatus and setCustomActionBar read it.
     */
    private static Boolean isPitchAlreadyRunning;
    /**
     * Holds the last time returned by ToastUserMessage.getUnixTime when a pitch is ended; it is
     * also saved under "end_time".
     */
    private static String endTime;
    /**
     * Read from a string resource in onCreateView. Only the exact value "yes" selects the two-page
     * CAPTURE layout and the "REPORT" title; any other value gives the three-page layout.
     */
    private String isAarambh;

    FrameLayout frame;

    Toolbar topToolBar;
    View view;

    private TabHost mTabHost;

    private HashMap<String, Stack<Fragment>> mStacks;

    private String mCurrentTab;

    /**
     * Serves pages from two parallel lists in insertion order, so a page's fragment and its title
     * share one index. All pages are added before the adapter is set on the pager, because addFrag
     * does not notify the pager of changes.
     */
    static class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // A position outside the list throws IndexOutOfBoundsException, so the pager must
            // never be asked for more than getCount pages.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Appending to both lists together keeps them the same length. The title given here is
         * what the TabLayout shows for the page through getPageTitle.
         */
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.activity_contents_list, container, false);
        // Without this call, onCreateOptionsMenu is not invoked and the toolbar_menu items never
        // appear.
        setHasOptionsMenu(true);

        final Animation animation = new AlphaAnimation(1, 0); //to change visibility from visible to invisible
        animation.setDuration(1000); //1 second duration for each animation cycle
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE); //repeating indefinitely
        animation.setRepeatMode(Animation.REVERSE); //animation will start from end point once ended.

        topToolBar = (Toolbar) view.findViewById(R.id.toolbar);
        topToolBar.setTitle(""); // changing here will change the default toolbar title, so do this.
        isAarambh = getResources().getString(R.string.isAarambh);

        TextView mTitle = (TextView) topToolBar.findViewById(R.id.toolbar_title);

        // Only the "yes" mode sets a title here; otherwise the title view keeps the text the
        // layout inflates with.
        if(isAarambh.equals("yes")) {
            mTitle.setText("REPORT");
        }

        toolbarimg = (ImageView) topToolBar.findViewById(R.id.toolbar_img);
        // The icon starts blinking whether or not it is visible; isPitchStatus later decides
        // whether it is shown.
        toolbarimg.startAnimation(animation);

        ((AppCompatActivity) getActivity()).setSupportActionBar(topToolBar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_drawer);

        sandiskDatabaseHandler = new FacesDatabaseHandler(getActivity());
        // The pitch-ending dialogs write to this same preferences file, which is why onResume sees
        // a pitch that was ended elsewhere.
        sharedPreferences = getActivity().getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
        editsharedPreferences = sharedPreferences.edit();
        // Defaults to false, so when no value is stored the icon is hidden.
        isPitchAlreadyRunning = sharedPreferences.getBoolean("isPitchAlreadyRunning", false);

        intent = getActivity().getIntent();

        // Loaded from the app's assets each time the view is built, and applied only to the
        // toolbar title.
        tfNormal = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Light.ttf");

        mTitle.setTypeface(tfNormal);

        viewPager = (ViewPager)view.findViewById(R.id.viewPager);
        // Uses the child fragment manager because the pages are fragments nested inside this one.
        ReportsFragment.ViewPagerAdapter pagerAdapter = new ReportsFragment.ViewPagerAdapter(getChildFragmentManager());

        // Page count and order depend on the mode: "yes" gives CAPTURE, LEADERBOARD; otherwise
        // REPORT, LEADERBOARD, CUSTOMER, so upTabPos 0 and 1 open REPORT and LEADERBOARD in both.
        if(isAarambh.equals("yes")) {
            pagerAdapter.addFrag(new MeetingFragment(), "CAPTURE");
        } else {
            pagerAdapter.addFrag(new ReportsActivity(), "REPORT");
        }
        pagerAdapter.addFrag(new LeaderBoardAllGroupWiseActivity(), "LEADERBOARD");
        if(!isAarambh.equals("yes")) {
            pagerAdapter.addFrag(new LeadOverviewFragment(), "CUSTOMER");
        }
        viewPager.setAdapter(pagerAdapter);

        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabanim_tabs);
        // setupWithViewPager creates one tab per adapter page from getPageTitle, so it must follow
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);


        // upTabPos 1 opens LEADERBOARD in every mode; with no extra the first page opens.
        int tabPos = HomeFragmentActivity.hIntent.getIntExtra("upTabPos", 0);
        // ViewPager clamps out-of-range values. For example, upTabPos 2 in the two-page mode opens
        // the last page, LEADERBOARD.
        viewPager.setCurrentItem(tabPos);

        // Must run after toolbarimg is found and the flag is loaded above, since it reads both.
        isPitchStatus();

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moves the pager to the tapped tab's page. The switch that follows has no cases,
                // so no page-specific action runs.
                viewPager.setCurrentItem(tab.getPosition());
                switch (tab.getPosition()) {

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

        });

        topToolBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only action_settings does anything: it refreshes all data when GarmevoUtil
                // reports a connection, and otherwise shows a message. Returning true marks every
                // item as handled.
                if (item.getItemId() == R.id.action_settings) {
                    if (GarmevoUtil.isOnline(getActivity())) {
                        NavigationDrawerBaseActivity.refreshAllData(getActivity());
                    } else {
                        ToastUserMessage.message(getActivity(), "No internet connection.");
                    }
                }
                return true;
            }
        });

        return view;

    }

    // Shows the blinking toolbar icon while a pitch is running; tapping it offers to end the pitch
    private void isPitchStatus() {
        // Reads the static field, so the result reflects whichever instance or lifecycle call last
        // loaded it from preferences.
        if (isPitchAlreadyRunning) {
            toolbarimg.setVisibility(View.VISIBLE);
            toolbarimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickedView) {
                    final android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(getActivity(), 3);
                    alertDialogBuilder.setMessage("Do you want to end the pitch?");
                    View layout1 = View.inflate(getActivity(), R.layout.custom_pitch_confirm, null);
                    final Button yesButton = (Button) layout1.findViewById(R.id.bYes);
                    final Button noButton = (Button) layout1.findViewById(R.id.bNo);
                    alertDialogBuilder.setView(layout1);
                    // Not cancelable, so the dialog closes only through the Yes or No buttons in
                    // the custom layout.
                    alertDialogBuilder.setCancelable(false);
                    final android.app.AlertDialog alertDailog = alertDialogBuilder.create();
                    alertDailog.show();

                    // The listeners are attached after show; this works because the buttons can
                    // only be clicked after this click handler returns.
                    yesButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDailog.cancel();
                            // Each commit writes synchronously. The flag is cleared and the end
                            // time stored before the submission form opens, so the form and
                            // onResume both see the pitch as ended.
                            editsharedPreferences.putBoolean("isPitchAlreadyRunning", false).commit();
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
            // GONE rather than INVISIBLE, so the icon takes up no toolbar space.
            toolbarimg.setVisibility(View.GONE);
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds toolbar_menu to the menu the host builds. This is reached only because
        // setHasOptionsMenu(true) was called.
        inflater.inflate(R.menu.toolbar_menu, menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Reports action_settings as handled without acting on it; the refresh is done by the
            // toolbar listener set in onCreateView.
            case R.id.action_settings:
                return true;
            default:
                // Every other item falls through to Fragment's default handling.
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void getTabTitle() {
        // Both labels go into static fields, so every instance shares them.
        tabOneText = getResources().getString(R.string.report);
        tabTwoText = getResources().getString(R.string.leaderboard);

    }

    /**
     * Inflates custom_actionbar and wires its image the same way isPitchStatus wires the toolbar
     * icon: the same dialog, and the same preference writes and submission form on Yes.
     */
    public void setCustomActionBar() {
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);

        // This local TextView shadows the view field for the rest of the method.
        TextView view = (TextView) mCustomView.findViewById(R.id.title_text);
        final ImageView img = (ImageView) mCustomView.findViewById(R.id.imageView1);
        if (isPitchAlreadyRunning) {
            img.setVisibility(View.VISIBLE);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickedView) {
                    final android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(getActivity(), 3);
                    alertDialogBuilder.setMessage("Do You Want to end the Pitch.");
                    View layout1 = View.inflate(getActivity(), R.layout.custom_pitch_confirm, null);
                    final Button yesButton = (Button) layout1.findViewById(R.id.bYes);
                    final Button noButton = (Button) layout1.findViewById(R.id.bNo);
                    alertDialogBuilder.setView(layout1);
                    alertDialogBuilder.setCancelable(false);
                    final android.app.AlertDialog alertDailog = alertDialogBuilder.create();
                    alertDailog.show();

                    yesButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDailog.cancel();
                            editsharedPreferences.putBoolean("isPitchAlreadyRunning", false).commit();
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
            // Without a running pitch, the image is hidden and no click listener is attached.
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
        // Clear the support library's child fragment manager so it is recreated on the next attach
        try {
            // Looks up the private field by its exact name on the support Fragment class. If that
            // name is absent, the checked exception is rethrown unchecked and the detach fails.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            // Runs after super.onDetach, so the framework's own detach work finishes first.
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

        // Set again on every resume so the fragment keeps contributing its menu items.
        setHasOptionsMenu(true);
        // Runs only when the shared flag is false, hiding the icon on return; the flag is
        // re-read from preferences first.
        isPitchAlreadyRunning = sharedPreferences.getBoolean("isPitchAlreadyRunning", false);
        if (!isPitchAlreadyRunning)
            isPitchStatus();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the field's reference to the destroyed view hierarchy, so the fragment does not
        // hold it while it lives on without a view; onCreateView assigns a fresh one.
        view = null;
    }
}
