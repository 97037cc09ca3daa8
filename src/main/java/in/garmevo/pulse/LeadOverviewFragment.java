/*
 * Shows a customer dashboard whose cards open lead screens, plus two counters for this month's
 * follow-ups and won deals. onCreateView reads the isDell string resource. It then either sets the
 * toolbar up as the action bar with a refresh menu or hides it, binds the views, and sets
 * February's length in monthDays for the current year. onResume calls getOfflineDashBoard, which
 * turns the current month into a GMT Unix-second range with getUnixTimeFromDate and
 * getLastUnixTimeFromDate. It counts matching records from FacesDatabaseHandler into the two
 * counters.
 */
package in.garmevo.pulse;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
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
import android.widget.TextView;

import in.garmevo.pulse.POJO.LeadAccountBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.util.GarmevoUtil;
import in.garmevo.pulse.util.FontUtil;
import in.garmevo.pulseapp.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class LeadOverviewFragment extends BaseFragment {

    CardView cardAccounts, cardFollowups, cardDeals, cdLead;

    View view;
    Toolbar topToolBar;

    TextView followUpCount, dealWonCount;

    FacesDatabaseHandler sandiskDatabaseHandler;
private String isDell="",isIFB="";
    /**
     * Days per month, January first, indexed by the 1-based month minus 1. February's entry is
     * raised to 29 in onCreateView for leap years, and the current month's entry becomes the end
     * day passed to getLastUnixTimeFromDate.
     */
    int[] monthDays = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_lead_overview_layout, container, false);

        ViewGroup root = (ViewGroup) view.findViewById(R.id.container);
        // Only the exact value "yes" hides the toolbar and skips the options menu below. Any other
        // value shows the toolbar with its title and drawer icon.
        isDell =  getActivity().getResources().getString(R.string.isDell);
        FontUtil.overrideFonts(getActivity(), root);
        Typeface tfNormal = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Light.ttf");

        topToolBar = (Toolbar) view.findViewById(R.id.toolbar);

        if(!isDell.equals("yes")){

        // Needed so onCreateOptionsMenu is called to inflate the refresh menu. In the
        // hidden-toolbar branch it is never enabled, so that menu is not created.
        setHasOptionsMenu(true);
        Animation animation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
        animation.setDuration(1000); // duration - one second
        animation.setInterpolator(new LinearInterpolator()); // do not alter
        // animation
        // rate
        animation.setRepeatCount(Animation.INFINITE); // Repeat animation
        // infinitely
        animation.setRepeatMode(Animation.REVERSE);


        topToolBar.setTitle("");

        TextView mTitle = (TextView) topToolBar.findViewById(R.id.toolbar_title);
        mTitle.setText("CUSTOMER");

        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // Must come before the getSupportActionBar calls that follow, which give this toolbar a
        // home button drawn with the drawer icon.
        activity.setSupportActionBar(topToolBar);

        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_drawer);
        mTitle.setTypeface(tfNormal);
        }else{
            topToolBar.setVisibility(View.GONE);
        }

        // Created here because getOfflineDashBoard, called from onResume after onCreateView,
        // queries through this handler.
        sandiskDatabaseHandler = new FacesDatabaseHandler(getActivity());
        cardAccounts = (CardView) view.findViewById(R.id.cvAccounts);
        cardFollowups = (CardView) view.findViewById(R.id.cvFollowUp);
        cardDeals = (CardView) view.findViewById(R.id.cvDeal);
        cdLead = (CardView) view.findViewById(R.id.cdLead);

        followUpCount = (TextView) view.findViewById(R.id.circle_one_text);
        dealWonCount = (TextView) view.findViewById(R.id.circle_two_text);

        int y = Calendar.getInstance().get(Calendar.YEAR);
        System.out.println("Year to check>>" + y);
        // Gregorian rule: divisible by 4 but not by 100, or divisible by 400. So 2024 and 2000
        // give February 29 days, while 1900 keeps 28.
        if (y % 4 == 0 && y % 100 != 0 || y % 400 == 0) {
            monthDays[1] = 29;
            System.out
                    .println("Leap Year");
        } else {
            System.out.println("not a Leap Year");
        }

        cardAccounts.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                Intent i1 = new Intent(getActivity(), LeadSearchActivity.class);
                startActivity(i1);

            }
        });
        cardFollowups.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                Intent i1 = new Intent(getActivity(), LeadFollowAndLeadActivity.class);
                // Both count cards open the same activity and differ only by this extra: 0 for the
                // follow-up card, 1 for the deal card.
                i1.putExtra("lead_type", 0);
                startActivity(i1);
            }
        });

        cardDeals.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                Intent i1 = new Intent(getActivity(), LeadFollowAndLeadActivity.class);
                i1.putExtra("lead_type", 1);
                startActivity(i1);
            }
        });

        cdLead.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), LeadAarambhActivity.class));
            }
        });

        FloatingActionButton fab = (FloatingActionButton) view.findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LeadSearchActivity.class);
                startActivity(intent);
            }
        });
        // The button gets a listener but is hidden, so the accounts card is the visible way into
        // LeadSearchActivity.
        fab.setVisibility(View.GONE);

        topToolBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // Only the settings item acts, and only with a network connection; otherwise a
                // toast appears. Returning true marks every item click as handled.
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

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the counters pick up records changed in the screens the cards
        // open.
        getOfflineDashBoard();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu1, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu1, inflater);
        // Inflate the menu items for use in the action bar
        inflater.inflate(R.menu.toolbar_menu, menu1);
    }


    /**
     * Fills the two counters with the number of "Follow-up" and "Deal won" records between the
     * first and last second of the current month, passing both bounds as Unix-second strings.
     * Example: in March 2024 the range is 1709251200 (01-03-2024 00:00:00 GMT) to 1711929599
     * (31-03-2024 23:59:59 GMT). Any exception is printed and leaves the counters unchanged; the
     * return value stays 0.
     */
    private int getOfflineDashBoard() {
        int curCount = 0;
        try {

            Calendar calendar = Calendar.getInstance();
            Calendar cal = Calendar.getInstance();
            int curyear = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so adding 1 gives the 1 to 12 month the helpers
            // expect; monthDays[curmonth - 1] converts it back.
            int curmonth = calendar.get(Calendar.MONTH) + 1;
            int curday = calendar.get(Calendar.DAY_OF_MONTH);

            System.out.println("date>>" + curyear + ">>" + curmonth + ">>" + curday);

            cal.set(curyear, curmonth - 1, 1);
            cal.getActualMaximum(Calendar.DAY_OF_MONTH);

            //calculating time stamp based on current month 1st
            long curstartTime = getUnixTimeFromDate(curyear, curmonth);
            String currentTime = String.valueOf(curstartTime);

            // Turns the start seconds back into milliseconds only to log the date. cal uses the
            // device's default zone, so the logged day can differ from the GMT first of the month.
            cal.setTimeInMillis(curstartTime * 1000);
            Date d = cal.getTime();
            String dateVal = new java.text.SimpleDateFormat("dd-MM-yyyy").format(d);
            System.out.println("Datee currnt 1stt" + dateVal);


            //calculating timestamp based on current month maximum day.
            long endTime = getLastUnixTimeFromDate(curyear, curmonth, monthDays[curmonth - 1]);


            // Both statuses use the same month range. Each counter shows a list size, so only the
            // number of returned records matters.
            List<LeadAccountBean> listFollowBeans = sandiskDatabaseHandler.getLeadAccountCountData("Follow-up", currentTime, String.valueOf(endTime));
            List<LeadAccountBean> listDealBeans = sandiskDatabaseHandler.getLeadAccountCountData("Deal won", currentTime, String.valueOf(endTime));

            followUpCount.setText(String.valueOf(listFollowBeans.size()));
            dealWonCount.setText(String.valueOf(listDealBeans.size()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return curCount;
    }


    /**
     * Returns Unix seconds for 23:59:59 GMT on the given day. Month 3, day 31
     * builds "yyyy0331235959". The day is not zero-padded, so it must have two digits; the caller
     * passes a month length of 28 to 31. A parse failure returns 0.
     */
    private long getLastUnixTimeFromDate(int y, int month, int day) {
        long a = 0;
        try {

            String year = String.valueOf(y);
            String mon, date, l;
            // Zero-pads the month so the "MM" field gets two digits, e.g. 3 becomes "03".
            if (month >= 10) {
                mon = String.valueOf(month);
            } else {
                mon = "0" + String.valueOf(month);
            }

            date = String.valueOf(day);
            l = year + mon + date + "235959";

            DateFormat dfm = new SimpleDateFormat("yyyyMMddHHmmss");
            // Parsing in GMT makes the bound independent of the device's time zone.
            dfm.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date dt = dfm.parse(l);
            a = dt.getTime();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Converts milliseconds to Unix seconds; after a parse failure a is still 0, so 0 is
        // returned.
        return a / 1000;
    }


    /**
     * Returns Unix seconds for 00:00:00 GMT on the first day of the given year and 1-based month,
     * via a "yyyyMMddHHmmss" string. For example, 2024 and 3 build "20240301000000" and give
     * 1709251200. A parse failure returns 0.
     */
    private long getUnixTimeFromDate(int y, int month) {
        long a = 0;
        try {

            String year = String.valueOf(y);
            String mon, date, l;
            if (month >= 10) {
                mon = String.valueOf(month);
            } else {
                mon = "0" + String.valueOf(month);
            }

            date = "01";
            l = year + mon + date + "000000";

            DateFormat dfm = new SimpleDateFormat("yyyyMMddHHmmss");
            dfm.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date dt = dfm.parse(l);
            a = dt.getTime();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return a / 1000;
    }


}
