/*
 * Shows one sales person's detail screen. It reads USER_ID and NAME from the launching intent and
 * fills a header with the name's first letter, the name, and a region and city looked up through
 * FacesDatabaseHandler. It also hosts two tabs, Summary and Details, in a ViewPager. The tab strip
 * is bound only after setupViewPager has set the adapter, because TabLayout takes its tab labels
 * from that adapter's page titles. The two tab fragments read their own data from shared
 * preferences rather than from these extras.
 */
package in.garmevo.pulse;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import in.garmevo.pulse.POJO.POBCodeBean;
import in.garmevo.pulse.POJO.SalesPersonDetailsBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulseapp.R;

import java.util.ArrayList;
import java.util.List;

public class ReportManagerSalesUserDetailActivity extends AppCompatActivity {

    FacesDatabaseHandler sandiskDatabaseHandler;
    List<SalesPersonDetailsBean> listBeans;
    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    ImageView backImageiew;
    TextView userLetter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_manager_sales_user_detail);
        // Both extras are required: a launch without extras throws when USER_ID is read, and a
        // missing or empty NAME throws when its first letter is taken.
        Bundle extras = getIntent().getExtras();

        sandiskDatabaseHandler = new FacesDatabaseHandler(this);


        String rsp_id = extras.getString("USER_ID");
        String rsp_name = extras.getString("NAME");

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewPager);
        userLetter = (TextView) findViewById(R.id.userLetter);
        TextView nameTextView = (TextView) findViewById(R.id.nameTextView);
        TextView regionTextView = (TextView) findViewById(R.id.regionTextView);
        TextView cityTextView = (TextView) findViewById(R.id.cityTextView);

        POBCodeBean pobCodeBean = sandiskDatabaseHandler.ManagerSalesDetails(rsp_id);
        listBeans = sandiskDatabaseHandler.retrieveSalesPersonDataByName(rsp_name);

        // Takes the first character of NAME in upper case, so "abc" shows "A"; an empty NAME makes
        // substring throw.
        userLetter.setText((extras.getString("NAME")).substring(0,1).toUpperCase());

        // The POB record's customer name and other field are used as city and region only when
        // both are present; otherwise the sales-person rows found by name fill these views.
        if(pobCodeBean.getGcustName()!=null && pobCodeBean.getGcustOther()!=null){
            cityTextView.setText(pobCodeBean.getGcustName());
            regionTextView.setText(pobCodeBean.getGcustOther());
        }else{
            // Each pass overwrites both views, so only the last row's retailer and city remain;
            // with no rows both views keep their layout text.
            for (int i = 0; i < listBeans.size(); i++) {
               regionTextView.setText(listBeans.get(i).getRspRetailer());
               cityTextView.setText(listBeans.get(i).getRspcity());
            }

        }


        nameTextView.setText(rsp_name);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Runs after setupViewPager, so the adapter already holds both pages and their titles when
        // the tabs are built.
        tabLayout.setupWithViewPager(viewPager);

        backImageiew = (ImageView) findViewById(R.id.backImageView);

        backImageiew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setupViewPager(ViewPager viewPager) {
        // Page order follows the addFragment calls: Summary is position 0 and Details is position
        // 1.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new ReportManagerSalesUserDetailTabOneActivity(), "Summary");

        adapter.addFragment(new ReportManagerSalesUserDetailTabTwoActivity(), "Details");

        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps fragments and titles in two parallel lists, so position n in one matches position n in
     * the other; pages must be added only through addFragment to keep them aligned.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
