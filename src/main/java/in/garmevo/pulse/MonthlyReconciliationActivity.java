/*
 * Builds an inventory reconciliation table in which each code from the local inventory sales map
 * gets a row with its system volume, an editable on-hand count and a gap recomputed as the count
 * is typed. The four lists allCodeEds, allSysVolEds, allHandVolEds and allGapVolEds grow together
 * in addNewCode, so one index addresses one row. On submit, rows whose on-hand count is filled are
 * packed into numbered extras and passed, with a per-screen guid and the current date, to
 * MonthlyReconciliationUpdateActivity. Exceptions are sent to the Google Analytics tracker as
 * non-fatal.
 */
package in.garmevo.pulse;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;

import in.garmevo.pulse.POJO.UserProfileBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.util.FontUtil;
import in.garmevo.pulse.util.GoogleAnalyticsApplication;
import in.garmevo.pulseapp.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

public class MonthlyReconciliationActivity extends Activity {

    private static String uid, guid, dbUserLevel, dbUserPoints;

    LinearLayout lm;
    /**
     * Static and initialised only once, so when getOffileUserProfileData finds no profile rows,
     * the text from an earlier instance, or the empty default, is shown.
     */
    private static String dbUserName = "", dbUserZone = "",dbRetailerName="",dbUserCity="";

    private int year, month, day;

    private SharedPreferences sharedPreferences;
    Tracker t;
    String currentTime;
    TextView name, place,todayDate;
    Typeface tfBold,tfBoldItalic,tfNormal,tfBlack;
    FacesDatabaseHandler sandiskDatabaseHandler;
    Button submitPob;
    TableRow.LayoutParams params, params1,params2,params3;
    RelativeLayout.LayoutParams editParams;
    ActionBar actionBar;
    int inc=0;
    RelativeLayout.LayoutParams lp;
    public static int position = 0;

    /**
     * Parallel lists, one entry per table row in creation order; index j in each refers to the
     * same row, which confirmPob and the submit handler rely on.
     */
    List<TextView> allCodeEds = new ArrayList<>();
    List<TextView> allSysVolEds = new ArrayList<>();
    List<EditText> allHandVolEds = new ArrayList<>();
    List<TextView> allGapVolEds = new ArrayList<>();
    /**
     * Maps each code to its system volume, loaded in onCreate; as a HashMap, its iteration order,
     * not any sort order, decides the order of the rows.
     */
    HashMap<String, Integer> codeList = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monthly_reconciliation);
        ViewGroup root = (ViewGroup) findViewById(R.id.container);
        FontUtil.overrideFonts(this, root);
        actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayUseLogoEnabled(true);
        setCustomActionBar();
        t = ((GoogleAnalyticsApplication) getApplication())
                .getTracker(GoogleAnalyticsApplication.TrackerName.APP_TRACKER);
        lm = (LinearLayout) findViewById(R.id.pobListId);

        name = (TextView) findViewById(R.id.userNameId);
        place = (TextView) findViewById(R.id.userPlaceId);
        todayDate = (TextView) findViewById(R.id.todayDateId);

        submitPob = (Button) findViewById(R.id.submitpobId);

        // A new guid is made on every onCreate, including recreation after rotation, and travels
        // to the update screen as the guid extra.
        UUID uuid = UUID.randomUUID();
        guid = uuid.toString();


        lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        params = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT,
                TableRow.LayoutParams.FILL_PARENT);
        // The code column takes weight 0.21 and each of the three numeric columns takes 0.24, with
        // the same small margins on all four.
        params2 = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT,
                TableRow.LayoutParams.FILL_PARENT, (float) 0.24);
        params2.setMargins(1, 4, 1, 4);
        params1 = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT,
                TableRow.LayoutParams.FILL_PARENT, (float) 0.21);
        params1.setMargins(1, 4, 1, 4);

        editParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.FILL_PARENT);
        editParams.setMargins(1, 1, 1, 1);

        sandiskDatabaseHandler = new FacesDatabaseHandler(this);
        sharedPreferences = getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
        uid = sharedPreferences.getString("uid", "");
        // Must run after name, place, the database handler and uid are set, since it reads all
        // four.
        getOffileUserProfileData();

        try {
            // If loading fails, codeList stays the empty map created with the field, the date
            // label stays blank and createPOBList adds no rows.
            codeList = sandiskDatabaseHandler.retrieveInventorySalesData();
            Calendar calendar = Calendar.getInstance();
            long d = System.currentTimeMillis();
            calendar.setTimeInMillis(d);
            // Seconds since the epoch, truncated by integer division: 5432 ms gives "5"; sent to
            // the update screen as todayUnix.
            currentTime = String.valueOf(d/1000);
            year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, hence the +1; the label is day-month-year without zero
            // padding, so day 5 of month 3 shows as 5-3 followed by the year.
            month = calendar.get(Calendar.MONTH)+1;
            day = calendar.get(Calendar.DAY_OF_MONTH);
            todayDate.setText((new StringBuilder()
                    .append(day).append("-").append(month).append("-")
                    .append(year)));


        } catch (Exception e) {
            e.printStackTrace();
            t.send(new HitBuilders.ExceptionBuilder()
                    .setDescription(new StandardExceptionParser(getApplicationContext(), null) // Context
                            // and
                            // optional
                            // collection of package names
                            // to be used in reporting the
                            // exception.
                            .getDescription(Thread.currentThread().getName(), e))
                    // The name of the thread on which the exception
                    // occurred.
                    .setFatal(false)
                    // False indicates non-fatal exception.
                    .build());
        }

        // Runs after the load so codeList holds the codes; after a failed load it iterates the
        // empty map.
        createPOBList();

        submitPob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the table has no rows, confirmPob finishes the activity and returns false,
                // so nothing is started.
                boolean flag = confirmPob();
                if (flag) {
                    Intent i = new Intent(MonthlyReconciliationActivity.this,MonthlyReconciliationUpdateActivity.class);
                    i.putExtra("guid",guid);
                    i.putExtra("todayDate",todayDate.getText().toString());
                    i.putExtra("todayUnix",currentTime);
                    int count = 0;
                    // Only rows with an on-hand value are sent, renumbered without gaps: if rows 0
                    // and 2 are filled they become code0, sys_volume0, hand_volume0, revenue0 and
                    // code1 and so on, and count is 2. The gap column travels under the revenue
                    // key.
                    for (int j = 0; j < allCodeEds.size(); j++) {
                        if(!allHandVolEds.get(j).getText().toString().equals("")) {
                            i.putExtra("code" + count, allCodeEds.get(j).getText().toString().toUpperCase());
                            i.putExtra("sys_volume" + count, allSysVolEds.get(j).getText().toString());
                            i.putExtra("hand_volume" + count, allHandVolEds.get(j).getText().toString());
                            i.putExtra("revenue" + count, allGapVolEds.get(j).getText().toString());
                            count++;
                        }
                    }

                    i.putExtra("count",count);
                    startActivity(i);
                }
            }
        });
    }

    /**
     * Returns true only when the table has rows and at least one gap is non-empty. A gap is filled
     * only after a successful parse of the on-hand count, so rows showing an error do not count.
     * An empty table shows a message and finishes the screen.
     */
    private boolean confirmPob() {
            int f = 0;
            if(allCodeEds.size()!=0) {
                for (int i = 0; i < allCodeEds.size(); i++) {
                    if(!allGapVolEds.get(i).getText().toString().equals("") ){
                        f = 1;
                        break;
                    }
                }

                if(f==0){
                    ToastUserMessage.message(MonthlyReconciliationActivity.this,"Fill atleast one field before submit.");
                    return false;
                }

            }
            else {
                ToastUserMessage.message(MonthlyReconciliationActivity.this,"Nothing to submit.");
                finish();
                return false;
            }
        return true;
    }

    /**
     * Uses the actionBar field, so onCreate calls this only after getActionBar has stored it.
     */
    public void setCustomActionBar() {
        LayoutInflater mInflater = LayoutInflater.from(this);
        View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);
        TextView mTitleTextView = (TextView) mCustomView
                .findViewById(R.id.title_text);

        mTitleTextView.setText("Inventory Reconciliation");
        actionBar.setCustomView(mCustomView);// setting custom view for action
                                             // bar
        actionBar.setDisplayShowCustomEnabled(true);
    }

    /**
     * Adds one row per key of codeList; addNewCode catches and reports its own exceptions, so this
     * catch sees only failures from the iteration itself.
     */
    public void createPOBList() {
        try {
            System.out.println("lengthhhhh>>" + codeList.size());
            Set<String> keys = codeList.keySet();
            for (String key : keys) {
                addNewCode(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
            t.send(new HitBuilders.ExceptionBuilder()
                    .setDescription(new StandardExceptionParser(getApplicationContext(), null) // Context
                            // and
                            // optional
                            // collection of package names
                            // to be used in reporting the
                            // exception.
                            .getDescription(Thread.currentThread().getName(), e))
                    // The name of the thread on which the exception
                    // occurred.
                    .setFatal(false)
                    // False indicates non-fatal exception.
                    .build());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reports a screen view each time the activity becomes visible, not only on creation.
        t.setScreenName("Monthly Reconciliation Page");
        t.send(new HitBuilders.AppViewBuilder().build());
    }

    @Override
    public void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    /**
     * Builds one row and appends its four views to the parallel lists in the same order. The local
     * TextView named t hides the tracker field only inside the try block, so the catch below still
     * reports through the tracker.
     */
    private void addNewCode(String code) {
        try {
            TableRow ll = new TableRow(this);
            ll.setLayoutParams(params);

            final TextView t = new TextView(this);
            t.setGravity(Gravity.CENTER);
            t.setHint("Code");
            t.setBackgroundColor(Color.WHITE);
            t.setLayoutParams(params1);
            t.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
            t.setBackgroundResource(R.drawable.curve_shape);
            t.setText(code);
            allCodeEds.add(t);
            ll.addView(t);

            final TextView t2 = new TextView(this);
            t2.setGravity(Gravity.CENTER);
            t2.setLayoutParams(params2);
            t2.setPadding(1, 4, 1, 4);
            t2.setBackgroundResource(R.drawable.curve_shape);
            t2.setInputType(InputType.TYPE_CLASS_NUMBER);
            allSysVolEds.add(t2);
            // String.valueOf turns a missing map value into "null", which then makes every gap
            // calculation for this row fail.
            t2.setText(String.valueOf(codeList.get(code)));
            ll.addView(t2);

            final EditText t3 = new EditText(this);
            t3.setGravity(Gravity.CENTER);
            t3.setHint("@Hand");
            t3.setLayoutParams(params2);
            t3.setPadding(1, 4, 1, 4);
            t3.setTextSize(15f);
            t3.setBackgroundResource(R.drawable.curve_shape);
            t3.setInputType(InputType.TYPE_CLASS_NUMBER);
            allHandVolEds.add(t3);
            ll.addView(t3);

            final TextView text = new TextView(this);
            text.setGravity(Gravity.CENTER);
            text.setHint("Gap");
            text.setLayoutParams(params2);
            text.setPadding(1, 4, 1, 4);
            text.setBackgroundResource(R.drawable.curve_shape);

            t3.addTextChangedListener(new TextWatcher() {
                public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

                }

                public void beforeTextChanged(CharSequence arg0, int arg1,
                                              int arg2, int arg3) {

                }

                // Each edit clears the old error and gap first, so a value that fails leaves the
                // gap empty and keeps the row out of confirmPob's check. For example, system 40
                // with 35 on hand gives gap 5, and 50 on hand gives -10.
                public void afterTextChanged(Editable arg0) {
                    t3.setError(null);
                    text.setText("");
                    if (!arg0.toString().equals("")) {
                        // Up to ten characters are tried; a parse failure of either the system or
                        // the on-hand text shows the same digits message.
                        if(arg0.toString().length()<=10) {
                            try {
                                int gap = Integer.parseInt(t2.getText().toString()) - Integer.parseInt(arg0.toString());
                                text.setText(String.valueOf(gap));
                            } catch (NumberFormatException e) {
                                // ten digits can still exceed the int range
                                t3.setError("Maximum digits exceeded.");
                            }
                        }
                        else{
                                t3.setError("Maximum digits exceeded.");

                        }
                    }
                }
            });



            allGapVolEds.add(text);
            ll.addView(text);

            // The row is attached to the screen only after all four views are in the lists.
            lm.addView(ll);
        } catch (Exception e) {
            e.printStackTrace();
            t.send(new HitBuilders.ExceptionBuilder()
                    .setDescription(new StandardExceptionParser(getApplicationContext(), null) // Context
                            // and
                            // optional
                            // collection of package names
                            // to be used in reporting the
                            // exception.
                            .getDescription(Thread.currentThread().getName(), e))
                    // The name of the thread on which the exception
                    // occurred.
                    .setFatal(false)
                    // False indicates non-fatal exception.
                    .build());
        }
    }

    /**
     * Fills the header from the uid's profile rows; with several rows the last one wins. name
     * shows the retailer name, and place shows city and zone on two lines, with String.valueOf
     * turning a null city into "null".
     */
    public void getOffileUserProfileData() {
        try{
            List<UserProfileBean> selectQueryData = sandiskDatabaseHandler.getUserProfileData(uid);
            for (UserProfileBean userProfileBean : selectQueryData) {
                dbUserName = userProfileBean.getUserName();
                dbUserZone = userProfileBean.getUserZone();
                dbUserCity = userProfileBean.getUserCity();
                dbUserLevel = userProfileBean.getUserLevel();
                dbUserPoints = userProfileBean.getUserPoints();
                dbRetailerName = userProfileBean.getUserRetailer();
            }
            name.setText(dbRetailerName);
            String city = new StringBuilder(String.valueOf(dbUserCity)).append("\n").append(dbUserZone).toString();
            place.setText(city);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    static long miniDate;
    /**
     * Turns a day-month-year string, as shown in todayDate, into milliseconds at midnight GMT. A
     * single-digit day or month is zero-padded by testing value/10 == 0, so "5-3-YYYY" is parsed
     * as YYYY0305000000. Any malformed part is caught and the result is 0.
     */
    private static long getUnixTimeFromDate(String time){
        long a = 0;
        try{
            String[] parts = time.split("-");
            String date = "",mon="";
            int val = (Integer.parseInt(parts[0]));
            int k = val/10;
            if(k==0) date = "0"+parts[0];
            else date = parts[0];
            int m = (Integer.parseInt(parts[1]));
            int l = m/10;
            if(l==0) mon = "0"+parts[1];
            else mon = parts[1];
            String year  = parts[2];
            DateFormat dfm = new SimpleDateFormat("yyyyMMddHHmmss");
            dfm.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date date1 = dfm.parse(new StringBuilder(String.valueOf(year)).append(mon).append(date).append("000000").toString());
            a = date1.getTime();
        }catch (Exception e){
            e.printStackTrace();
        }
        return a;
    }

    @Override
    public void onBackPressed() {
        // Both back paths play the same exit animation once the activity finishes.
        super.onBackPressed();
        overridePendingTransition(0, R.anim.right_out_left_in_details);
    }

    /**
     * Returns true for every item, so no item is passed on to other handlers; only the home button
     * acts.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            overridePendingTransition(0, R.anim.right_out_left_in_details);
        }
        return true;
    }
}
