/*
 * Shows one product's details in a collapsing app bar with a ViewPager of three pages linked to a
 * TabLayout. onCreate reads the product id, cookie, name and category from the launching intent
 * and passes them in Bundles to the fragments' newInstance factories. Most fields are static, so
 * every instance of this activity shares them until the next onCreate overwrites them. onStart
 * builds its analytics screen name from values onCreate stored, so it depends on onCreate having
 * run. When a pitch is running, setCustomActionBar offers an end-pitch dialog that records the end
 * time in the database and then opens the pending submission form through
 * openPendingSubmissionForm.
 */
package in.garmevo.pulse;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import in.garmevo.pulse.POJO.StartPitchBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.util.GoogleAnalyticsApplication;
import in.garmevo.pulseapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab changes reach the pager through the TabLayout listener set up in onCreate, and app bar
 * offsets are handled by the anonymous listener registered there.
 */
public class ProductDetailsActivity extends AppCompatActivity implements ActionBar.TabListener, AppBarLayout.OnOffsetChangedListener {

    /**
     * Shows the details of a single product in a tabbed view pager
     * (assets, overview and a third tab).
     *
     * The details of the product are passed in through the intent and handed
     * on to the fragments by the means of Bundle objects.
     */

    TabLayout tabLayout;
    ViewPager viewPager = null;
    SharedPreferences.Editor editsharedPreferences;
    SharedPreferences sharedPreferences;
    List<StartPitchBean> startPitchData = new ArrayList<StartPitchBean>();
    FacesDatabaseHandler sandiskDatabaseHandler;
    Intent intent;
    private static Integer fid;
    Tracker t;
    /**
     * isPitchAlreadyRunning comes from shared preferences in onCreate and decides whether
     * setCustomActionBar shows the end-pitch icon.
     */
    private static Boolean isPitchAlreadyRunning, isFromList;
    /**
     * getByteArrayExtra gives null here when the launching intent has no "image_bitmap" extra.
     */
    private static byte[] imgByteArray;
    /**
     * openPendingSubmissionForm sends these through String.valueOf, so a null value arrives as the
     * text "null".
     */
    private static Double latitude, longitude;
    /**
     * guid and endTime are written by the end-pitch handler just before openPendingSubmissionForm
     * reads them, so that order must be kept.
     */
    private static String url, nid, guid, cookie, productName, productCategoryTypeName,
            endTime, startTime, customerId, videoLink, tabOneText, tabTwoText, tabThreeText,
            isAcer, brochureLink, isWinq, targetedNid, nodeJsonResponseString;

    private static String[] ddbPnids, ddbNids, ddbFids, ddbFilesurl, ddbTitle, ddbFilesName;
    private static ArrayList<String> ddnids;
    private static int productRating;
    Toolbar topToolBar;
    AppBarLayout appBarLayout;
    CollapsingToolbarLayout collapsingToolbar;
    FloatingActionButton skuFloat, documentsFloat;
    Typeface tfBold, tfNormal;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_details);
        // The alpha goes from 1.0 to 0.0 over 1000 ms, and REVERSE plays it back. With INFINITE
        // repeats, one full fade-out and fade-in takes 2000 ms.
        Animation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(1000); //You can manage the time of the blink with this parameter
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);

        /***
         * On creation of the tool bar the toolbar will be set to the layout
         * and will be set as the support action bar
         */
        topToolBar = (Toolbar) findViewById(R.id.toolbar);
        // The title starts blank; its text colour is set later, only by the offset listener.
        topToolBar.setTitle("");
        topToolBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        topToolBar.setNavigationIcon(R.drawable.back_arrow);

        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        // Enabling home-as-up shows the back arrow. Its clicks reach onOptionsItemSelected as
        // android.R.id.home. getSupportActionBar is only non-null after setSupportActionBar, hence
        // the order on this line.
        setSupportActionBar(topToolBar);(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        /**
         * Getting the singleton class objects to the tracker
         * That is the object to track the analytics.
         */
        t = ((GoogleAnalyticsApplication) getApplication()).getTracker(GoogleAnalyticsApplication.TrackerName.APP_TRACKER);
        tfNormal = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        tfBold = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");

        sandiskDatabaseHandler = new FacesDatabaseHandler(this);

        intent = getIntent();

        // MyAdapter.getCount compares this resource string to "no": any other value gives 2 pages.
        isAcer = getResources().getString(R.string.isAcer);

        cookie = intent.getStringExtra("Cookie");

        nid = intent.getStringExtra("nid");

        productName = intent.getStringExtra("product_name");
        // productRating falls back to 1 when the "value" extra is missing, and isFromList below
        // falls back to true.
        productRating = intent.getIntExtra("value", 1);

        imgByteArray = intent.getByteArrayExtra("image_bitmap");

        productCategoryTypeName = intent.getStringExtra("product_category_type");

        sharedPreferences = getSharedPreferences("garmevo_login_check",
                Context.MODE_PRIVATE);
        editsharedPreferences = sharedPreferences.edit();
        // When no pitch has been saved in preferences, this reads false and the end-pitch icon
        // stays hidden.
        isPitchAlreadyRunning = sharedPreferences.getBoolean("isPitchAlreadyRunning", false);
        // the following boolean value is returned through upon clicking on product details page
        isFromList = intent.getBooleanExtra("isFromList", true);

        Bundle bundleForProductDetailsInBottomFrag=new Bundle();
        bundleForProductDetailsInBottomFrag.putString("Cookie",cookie);
        bundleForProductDetailsInBottomFrag.putString("nid", nid);
        bundleForProductDetailsInBottomFrag.putBoolean("isFromList", isFromList);
        bundleForProductDetailsInBottomFrag.putString("product_name", productName);
        // The fragment returned here is not kept; only the Bundle contents and any static state
        // the factory sets outlast the call.
        ProductDetailsBottomFragment.newInstance(bundleForProductDetailsInBottomFrag);

        Bundle bundleForProductDetailsInLeftFrag = new Bundle();
        bundleForProductDetailsInLeftFrag.putString("Cookie",cookie);
        bundleForProductDetailsInLeftFrag.putString("nid", nid);
        // ProductDetailsLeftFragment.newInstance stores nid in that class's static field. The page
        // added below with the no-arg constructor has no arguments and reads that static value in
        // onActivityCreated.
        ProductDetailsLeftFragment.newInstance(bundleForProductDetailsInLeftFrag);

        Bundle bundleForProductDetailsInRightFrag = new Bundle();
        bundleForProductDetailsInRightFrag.putString("nid", nid);
        bundleForProductDetailsInRightFrag.putString("Cookie", cookie);
        ProductDetailsRightFragment.newInstance(bundleForProductDetailsInRightFrag);

        Bundle bundleForProductDetailsInThirdFrag = new Bundle();
        bundleForProductDetailsInThirdFrag.putString("nid", nid);
        // ProductDetailsPagerThirdFragment.newInstance likewise sets its static nid, which
        // argument-less instances fall back to.
        ProductDetailsPagerThirdFragment.newInstance(bundleForProductDetailsInThirdFrag);

        Bundle bundleForProductBrochureListFragment = new Bundle();
        bundleForProductBrochureListFragment.putString("Cookie", cookie);
        bundleForProductBrochureListFragment.putString("nid", nid);
        bundleForProductBrochureListFragment.putBoolean("isFromList", isFromList);
        bundleForProductBrochureListFragment.putString("product_name", productName);
        ProductBrochureListFragment.newInstance(bundleForProductBrochureListFragment);


        DrawerLayout productdetails_layout = (DrawerLayout) findViewById(R.id.drawer_layout);
        ListView productdetails_left_drawer = (ListView) findViewById(R.id.left_drawer);

        // getTabTitle must run before the addFrag calls, or tabOneText and tabThreeText would
        // still be unset when used as page titles.
        getTabTitle();

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // Pages are added in tab order: index 0 titled "ASSETS", index 1 with the overview string,
        // index 2 with the sotm string.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new ProductBrochureListFragment(), "ASSETS");
        adapter.addFrag(new ProductDetailsLeftFragment(), tabOneText);
        // Unlike the page above, this fragment gets its arguments from the Bundle passed to
        // newInstance.
        adapter.addFrag(ProductDetailsRightFragment.newInstance(bundleForProductDetailsInRightFrag), tabThreeText);
        viewPager.setAdapter(adapter);


        tabLayout = (TabLayout) findViewById(R.id.tabanim_tabs);
        // setupWithViewPager makes one tab per adapter page, using getPageTitle for the labels, so
        // the adapter must be set first.
        tabLayout.setupWithViewPager(viewPager);

        /**
         * Sets the toolbar title colour when the app bar is fully expanded.
         */
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged (AppBarLayout appBarLayout, int verticalOffset){
                // An offset of 0 means the bar is fully expanded. Nothing here changes the colour
                // back at other offsets, so once set it stays.
                if (verticalOffset == 0) {
                    topToolBar.setTitleTextColor(getResources().getColor(R.color.facesActionbarColor));
                }
            }
        });

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Tapping a tab moves the pager to the same index, because tab and page positions
                // are the same 0 to 2 sequence.
                viewPager.setCurrentItem(tab.getPosition());

                switch (tab.getPosition()) {
                    case 0:
                        break;

                    case 1:

                        break;
                    case 2:

                        break;
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }


    /**
     * Builds the custom bar view from R.layout.custom_actionbar. It reads isPitchAlreadyRunning
     * and productCategoryTypeName, which onCreate sets, so it must be called after onCreate.
     */
    public void setCustomActionBar() {
        LayoutInflater mInflater = LayoutInflater.from(this);

        View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);
        TextView mTitleTextView = (TextView) mCustomView
                .findViewById(R.id.title_text);
        ImageView img = (ImageView) mCustomView
                .findViewById(R.id.imageView1);
        // Boolean is unboxed here; onCreate always gives it a value from preferences, so it is
        // non-null after onCreate.
        if (isPitchAlreadyRunning) {
            img.setVisibility(View.VISIBLE);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                            ProductDetailsActivity.this, 3);
                    alertDialogBuilder.setMessage("Do you want to end the pitch?");
                    final View to_view = View.inflate(ProductDetailsActivity.this,
                            R.layout.custom_pitch_confirm, null);
                    Button yes = (Button) to_view.findViewById(R.id.bYes);
                    Button no = (Button) to_view.findViewById(R.id.bNo);
                    final AlertDialog alertDailog;
                    alertDialogBuilder.setView(to_view);
                    // Because the dialog is not cancelable, only the Yes or No buttons in the
                    // inflated custom view can close it.
                    alertDialogBuilder.setCancelable(false);
                    alertDailog = alertDialogBuilder.create();
                    alertDailog.show();
                    yes.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View v) {
                            alertDailog.cancel();
                            // targetedNid and customerId are refreshed from the launching intent
                            // each time a pitch is ended.
                            targetedNid = intent.getStringExtra("nid");
                            customerId = intent.getStringExtra("cid");
                            editsharedPreferences.putBoolean("isPitchAlreadyRunning",
                                    false).commit();

                            // guid must be read before it is cleared below. It keys the database
                            // row that gets the end time.
                            guid = sharedPreferences.getString("guid", "");
                            endTime = ToastUserMessage.getUnixTime();
                            // The pitch row for this guid is stamped with the current Unix time as
                            // its end time.
                            sandiskDatabaseHandler.updatePitchStartData(guid, endTime);

                            // Clearing guid after the update means a later pitch starts without
                            // the old id. The static guid field keeps the value for the form.
                            editsharedPreferences.putString("guid", "").commit();
                            openPendingSubmissionForm();
                        }
                    });

                    no.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            alertDailog.cancel();

                        }
                    });
                }
            });
        } else {
            img.setVisibility(View.GONE);
        }

        // The bar's title shows the product category passed in the "product_category_type" extra.
        mTitleTextView.setText(productCategoryTypeName);
    }


    @Override
    public void onStart() {
        super.onStart();
        // For example, product name "Pen" and nid "12" give the screen name "Product Details
        // Page:Pen(12)".
        t.setScreenName("Product Details Page:" + productName + "(" + nid + ")");
        t.send(new HitBuilders.AppViewBuilder().build());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stop Google Analytics
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.base_menu, menu);

        // The settings item is hidden every time the menu is built, including the rebuilds that
        // onResume triggers.
        MenuItem item = menu.findItem(R.id.action_settings);
        item.setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The back arrow finishes without the custom transition that onBackPressed applies.
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This call comes after super.onBackPressed, so the exit animation applies to the finish
        // it started.
        overridePendingTransition(R.anim.right_in_details,
                R.anim.right_out_left_in_details);
    }


    /**
     * Starts the pending submission form without finishing this activity. Customer fields are
     * copied from the launching intent. cid and pitch_start_time come from preferences and default
     * to "0" and "" when absent.
     */
    private void openPendingSubmissionForm() {
        Intent i = new Intent(ProductDetailsActivity.this,
                CustomerPendingSubmissionFormActivity.class);
        i.putExtra("customer_name",
                intent.getStringExtra("customer_name"));
        i.putExtra("customer_type",
                intent.getStringExtra("customer_type"));
        i.putExtra("contact_person_name", intent.getStringExtra("contact_person_name"));
        i.putExtra("address_data", intent.getStringExtra("address_data"));
        i.putExtra("cid", sharedPreferences.getString("cid", "0"));
        i.putExtra("latitude", String.valueOf(latitude));
        i.putExtra("longitude", String.valueOf(longitude));
        i.putExtra("pitch_end_time", endTime);
        i.putExtra("guid", guid);
        i.putExtra("pitch_start_time",
        sharedPreferences.getString("start_time", ""));
        startActivity(i);
        overridePendingTransition(R.anim.slide_in_right,
                R.anim.slide_out_left);
    }


    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        // The ActionBar tab callback moves the pager the same way the TabLayout listener does.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

    /**
     * Loads all three tab titles from string resources into static fields; only tabOneText and
     * tabThreeText are used as page titles in onCreate.
     */
    private void getTabTitle() {
        tabOneText = getResources().getString(R.string.overview);
        tabTwoText = getResources().getString(R.string.specification);
        tabThreeText = getResources().getString(R.string.sotm);

    }


    @Override
    public void onResume() {
        super.onResume();
        // invalidateOptionsMenu makes onCreateOptionsMenu run again, so the settings item is
        // hidden again on each resume.
        invalidateOptionsMenu();
    }


    /**
     * Page count depends on the isAcer string: "no" gives 3 pages, anything else 2. Each getItem
     * call creates a fresh fragment without arguments, so the left and third fragments fall back
     * to their static nid.
     */
    public class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pageNo) {

            Fragment frag = null;
            if (pageNo == 0)
                frag = new ProductDetailsLeftFragment();
            if (pageNo == 1)
                frag = new ProductDetailsRightFragment();
            // A pageNo outside 0 to 2 leaves frag null, and null is returned.
            if (pageNo == 2)
                frag = new ProductDetailsPagerThirdFragment();
            return frag;
        }

        @Override
        public int getCount() {
            if (!(isAcer.equals("no"))) {
                return 2;
            } else {
                return 3;
            }
        }
    }

    /**
     * Keeps fragments and titles in two lists filled together by addFrag, so index i in one list
     * always matches index i in the other.
     */
    static class ViewPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // position must be below the number of addFrag calls, or List.get throws
            // IndexOutOfBoundsException.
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
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

    }
}
