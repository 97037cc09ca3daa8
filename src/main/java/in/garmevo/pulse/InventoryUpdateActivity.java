/*
 * Collects an inventory update as rows of product code and volume, then hands the filled rows to a
 * confirmation screen. The row list starts with three empty rows, and the add link appends more.
 * Each row's code field, search icon and volume field sit at the same index in three parallel
 * lists, and validation, search results and the submit packing all rely on that. Submit runs
 * confirmPob against database lookups and, on success, puts each row that has a volume into an
 * Intent as numbered extras. The search icon opens a search screen for that row, and
 * onActivityResult writes the chosen code back into the row it came from.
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
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

public class InventoryUpdateActivity extends Activity {

    /**
     * Supplies the user profile, the code suggestions and the code check used by confirmPob.
     */
    FacesDatabaseHandler sandiskDatabaseHandler;
    TextView todayDate, addPOB;
    TextView name, place;
    TableRow.LayoutParams params, params1, params2;

    /**
     * Container that every row built by addNewCode is appended to.
     */
    LinearLayout lm;
    private int year, month, day;
    int inc = 0;

    /**
     * addNewCode appends one entry to each of these lists per row, so one index refers to the same
     * row in all three.
     */
    List<AutoCompleteTextView> allCodeEds = new ArrayList<AutoCompleteTextView>();
    List<EditText> allVolEds = new ArrayList<EditText>();
    List<ImageView> allSearchEds = new ArrayList<ImageView>();

    Button submitPob;
    private SharedPreferences sharedPreferences;
    ActionBar actionBar;

    /**
     * Static, so they keep the values from the last profile load across instances;
     * getOffileUserProfileData overwrites them only when the query returns rows.
     */
    private static String dbUserName = "", dbRetailerName = "", dbUserZone = "", dbUserCity = "", dbUserLevel, dbUserPoints, uid;
    public static int position = 0;
    static long miniDate;

    RelativeLayout.LayoutParams editParams;
    Tracker t;
    /**
     * Regenerated in each onCreate and passed to the confirmation screen with the submitted rows.
     */
    private static String guid;

    Typeface tfBold,tfNormal,tfBlack,tfBoldItalic;
    /**
     * Loaded once in onCreate and shared by the suggestion adapter of every row.
     */
    String[] allCodes;
    RelativeLayout.LayoutParams lp;
    /**
     * Seconds since the epoch as a string, taken when the screen was created.
     */
    String currentTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory_update);
        ViewGroup root = (ViewGroup) findViewById(R.id.container);
        FontUtil.overrideFonts(this, root); //This is for applying Fontpath on whole screen.

        actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayUseLogoEnabled(true);
        setCustomActionBar();
        t = ((GoogleAnalyticsApplication) getApplication()).getTracker(
                GoogleAnalyticsApplication.TrackerName.APP_TRACKER);
        lm = (LinearLayout) findViewById(R.id.pobListId);
        addPOB = (TextView) findViewById(R.id.addpobId);
        name = (TextView) findViewById(R.id.userNameId);
        place = (TextView) findViewById(R.id.userPlaceId);
        todayDate = (TextView) findViewById(R.id.todayDateId);
        submitPob = (Button) findViewById(R.id.submitpobId);
        // A new identifier per screen creation, so a recreated screen submits under a different
        // guid.
        UUID uuid = UUID.randomUUID();
        guid = uuid.toString();
        // Right-aligns the search icon inside the code cell of each row.
        lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        // Row parameters; params1 (weight 0.4) sizes the code cell and params2 (weight 0.5) the
        // volume cell, so the volume cell takes the larger share.
        params = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.MATCH_PARENT);
        params.setMargins(5, 5, 5, 5);
        params2 = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.MATCH_PARENT, (float) 0.5);
        params2.setMargins(3, 3, 3, 3);
        params1 = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.MATCH_PARENT, (float) 0.4);
        params1.setMargins(3, 3, 3, 3);
        editParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        editParams.setMargins(2, 2, 2, 2);

        sandiskDatabaseHandler = new FacesDatabaseHandler(
                InventoryUpdateActivity.this);

        // The uid saved under this preference file selects the profile; with no entry the lookup
        // runs with an empty string.
        sharedPreferences = getSharedPreferences("garmevo_login_check",
                Context.MODE_PRIVATE);
        uid = sharedPreferences.getString("uid", "");

        // Needs the handler and the name and place views assigned above, since it fills those
        // views.
        getOffileUserProfileData();
        // Must run before createPOBList, because addNewCode builds each row's suggestion adapter
        // from allCodes.
        allCodes = sandiskDatabaseHandler.getAllCodeSku("Lenovo", "").toArray(new String[0]);
        try {
            Calendar c = Calendar.getInstance();
            long  d= System.currentTimeMillis();
            c.setTimeInMillis(d);
            // Integer division drops the milliseconds, e.g. 1700000000123 becomes "1700000000".
            currentTime = String.valueOf(d/1000);
            year = c.get(Calendar.YEAR);
            // Calendar.MONTH counts from zero, hence the +1; the date is shown without leading
            // zeros.
            month = c.get(Calendar.MONTH) + 1;
            day = c.get(Calendar.DAY_OF_MONTH);

            todayDate.setText(day + "-" + month + "-" + year);
        } catch (Exception e) {
            e.printStackTrace();
            t.send(new HitBuilders.ExceptionBuilder()
                    .setDescription(
                            new StandardExceptionParser(
                                    getApplicationContext(),
                                    null).getDescription(Thread.currentThread()
                                    .getName(), e)).setFatal(false)
                    .build());
        }
        System.out.print("DAARRRR==>>" + miniDate);

        // Builds the three starting rows.
        createPOBList();

        addPOB.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                addNewCode();
            }
        });
        submitPob.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                boolean flag = confirmPob();
                if (flag){
                    Intent i = new Intent(InventoryUpdateActivity.this,
                            InventoryUpdateConfirmActivity.class);
                    i.putExtra("guid", guid);
                    i.putExtra("todayDate", todayDate.getText().toString());
                    i.putExtra("todayUnix", currentTime);
                    // count advances only for packed rows, so the keys stay contiguous: volumes in
                    // rows 0 and 2 become code0/volume0 and code1/volume1 with count 2.
                    int count = 0;
                    for(int j = 0;j<allCodeEds.size();j++){
                        // Rows are picked by volume; confirmPob has already required a valid code
                        // on every row that has a volume.
                        if(!allVolEds.get(j).getText().toString().equals("")){
                            i.putExtra(
                                    "code" + count,
                                    allCodeEds.get(j).getText().toString().toUpperCase());
                            i.putExtra("volume" + count, allVolEds.get(j)
                                    .getText().toString());
                            i.putExtra("revenue" + count, "");
                            ++count;
                        }
                    }
                    i.putExtra("count", count);
                    startActivity(i);
                }
            }
        });
    }

    /**
     * Shows any problem with setError on the offending field; the submit listener opens the
     * confirmation screen only when this returns true. Index 0 assumes at least one row exists.
     */
    private boolean confirmPob() {
        boolean flag = true;
        // Only the first row must have a code. Later rows with an empty code and volume are
        // skipped, and checking stops at the first unknown code, missing code or missing volume,
        // so only one error shows at a time.
        if (allCodeEds.get(0).getText().toString()
                .equals("")) {
            allCodeEds.get(0).setError("Enter code and volume");
            flag = false;
        } else {
            for (int i = 0; i < allCodeEds.size(); i++) {
                if (!allCodeEds.get(i).getText().toString()
                        .equals("")) {
                    // A lookup result of "no" marks an unknown code; a known code then still needs
                    // a volume.
                    if (sandiskDatabaseHandler
                            .getHospitalPriceFromCode(
                                    allCodeEds.get(i).getText()
                                            .toString()).equals("no")) {
                        allCodeEds.get(i).setError("Invalid Code");
                        flag = false;
                        break;
                    }else{
                        if(allVolEds.get(i).getText().toString().equals("")){
                            allVolEds.get(i).setError("Enter volume");
                            flag = false;
                            break;
                        }
                    }

                } else if (!allVolEds.get(i).getText().toString().equals("")) {
                    allCodeEds.get(i).setError("Enter code");
                    flag = false;
                    break;
                }
            }
        }
        return flag;
    }

    /**
     * Uses actionBar, so it must run after onCreate assigns it; the inflated view replaces the
     * standard title hidden there.
     */
    public void setCustomActionBar() {
        LayoutInflater mInflater = LayoutInflater.from(this);
        View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);
        TextView mTitleTextView = (TextView) mCustomView
                .findViewById(R.id.title_text);
        mTitleTextView.setText("Inventory - Update");
        actionBar.setCustomView(mCustomView);
        actionBar.setDisplayShowCustomEnabled(true);
    }

    /**
     * Adds three rows; addNewCode reports its own failures, so this catch only sees what escapes
     * it and then stops adding rows.
     */
    public void createPOBList() {
        for (int i = 0; i < 3; i++) {
            try {
                addNewCode();

            } catch (Exception e) {
                e.printStackTrace();
                t.send(new HitBuilders.ExceptionBuilder()
                        .setDescription(
                                new StandardExceptionParser(
                                        getApplicationContext(),
                                        null).getDescription(
                                        Thread.currentThread()
                                                .getName(), e))
                        .setFatal(false).build());
                break;
            }
        }
    }

    /**
     * Request code 0 comes from a row's search icon. A missing "pos" gives -1, the list lookup
     * throws, and the error is reported as non-fatal instead of setting any field.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==0) {
            if(resultCode==RESULT_OK){
                try{
                    int pos = data.getIntExtra("pos", -1);
                    String editTextValue = data.getStringExtra("valueId");
                    allCodeEds.get(pos).setText(editTextValue);
                }catch(Exception e){
                    e.printStackTrace();
                    t.send(new HitBuilders.ExceptionBuilder()
                            .setDescription(
                                    new StandardExceptionParser(
                                            getApplicationContext(),
                                            null).getDescription(
                                            Thread.currentThread()
                                                    .getName(), e))
                            .setFatal(false).build());
                }
            }
        }
    }

    /**
     * Sends a screen view hit each time the screen becomes visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        t.setScreenName("Update Inventory Page");
        t.send(new HitBuilders.AppViewBuilder().build());
    }

    @Override
    public void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(InventoryUpdateActivity.this).reportActivityStop(InventoryUpdateActivity.this);

    }

    /**
     * Builds one row: a rounded cell holding the code field with the search icon on its right,
     * then the volume field. Inside the try block t is the code field and hides the tracker field;
     * the catch block is outside that scope and uses the tracker.
     */
    private void addNewCode() {
        try {

            TableRow ll = new TableRow(this);
            ll.setLayoutParams(params);

            // Layout2
            RelativeLayout l1 = new RelativeLayout(this);
            l1.setLayoutParams(params1);
            l1.setBackgroundResource(R.drawable.curve_shape);
            final AutoCompleteTextView t = new AutoCompleteTextView(this);
            t.setGravity(Gravity.CENTER);
            t.setHint(" Enter Code");

            t.setBackgroundColor(Color.WHITE);
            t.setLayoutParams(editParams);
            // Capitalises typed characters to match the upper-case codes sent on submit.
            t.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);

            // Each row gets its own adapter over the shared code array.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                    R.layout.simple_list_item_1, allCodes);
            t.setAdapter(adapter);

            t.setTextSize(15f);
            l1.addView(t);

            allCodeEds.add(t);

            ImageView v = new ImageView(this);
            v.setBackgroundResource(R.drawable.ic_action_search);
            v.setLayoutParams(lp);
            allSearchEds.add(v);
            // Tapping the code field clears an error left by validation.
            View.OnClickListener clickListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    t.setError(null);
                }
            };
            t.setOnClickListener(clickListener);

            l1.addView(v);
            ll.addView(l1);
            // layout3
            final EditText t2 = new EditText(this);

            t2.setGravity(Gravity.CENTER);
            t2.setHint("Volume");
            t2.setLayoutParams(params2);
            t2.setBackgroundResource(R.drawable.curve_shape);

            t2.setInputType(InputType.TYPE_CLASS_NUMBER);
            t2.setTextSize(15f);
            allVolEds.add(t2);
            
            ll.addView(t2);

            // Every edit clears both errors first, then rechecks: non-empty text of up to 10
            // characters with an empty code flags the code, and 11 or more, e.g. "12345678901",
            // flags the volume.
            t2.addTextChangedListener(new TextWatcher() {
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                }

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                public void afterTextChanged(Editable s) {
                    t.setError(null);
                    t2.setError(null);
                    if (!s.toString().equals("")) {
                        if (s.toString().length() <= 10) {
                            if (t.getText().toString()
                                    .equals("")) {
                                t.setError("Enter code");
                            }

                        } else {
                            t2.setError("Maximum digits exceeded.");
                        }
                    }
                }
            });

            lm.addView(ll);


            // p is the list size after this row's icon was added, so p - 1 is this row's index;
            // e.g. the third row sends pos 2, which onActivityResult uses to fill that row.
            final int p = allSearchEds.size();
            allSearchEds.get(p - 1).setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            t.setError(null);
                            Intent i1 = new Intent(InventoryUpdateActivity.this,
                                    in.garmevo.pulseapp.SKUSearchActivity.class);
                            i1.putExtra("pos", (p - 1));
                            // Same brand as the code suggestions loaded in onCreate.
                            i1.putExtra("brand", "Lenovo");
                            startActivityForResult(i1, 0);
                        }
                    });


        } catch (Exception e) {
            e.printStackTrace();
            t.send(new HitBuilders.ExceptionBuilder()
                    .setDescription(
                            new StandardExceptionParser(
                                    getApplicationContext(),
                                    null).getDescription(Thread.currentThread()
                                    .getName(), e)).setFatal(false)
                    .build());
        }

    }

    /**
     * Copies each returned profile into the static fields, so with several rows the last one wins
     * and with none the earlier values stay. The name view shows the retailer name, and the place
     * view shows city and zone on two lines.
     */
    public void getOffileUserProfileData() {
        try {
            List<UserProfileBean> selectQueryData = sandiskDatabaseHandler
                    .getUserProfileData(uid);

            for (UserProfileBean userProfileBean : selectQueryData) {
                dbUserName = userProfileBean.getUserName();
                dbUserZone = userProfileBean.getUserZone();
                dbUserCity = userProfileBean.getUserCity();
                dbUserLevel = userProfileBean.getUserLevel();
                dbUserPoints = userProfileBean.getUserPoints();
                dbRetailerName = userProfileBean.getUserRetailer();
            }

            name.setText(dbRetailerName);
            String city = dbUserCity + "\n" + dbUserZone;
            place.setText(city);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses day-month-year text in the form todayDate shows. A day or month below 10 gets a
     * leading zero (value / 10 is 0), e.g. 5 becomes "05" while 12 stays. The parts are joined as
     * yyyyMMdd000000 and parsed in GMT, giving milliseconds at midnight GMT. Any split or parse
     * failure returns 0.
     */
    private static long getUnixTimeFromDate(String time) {
        long unixTime = 0;
        try {
            String[] data = time.split("-");
            String date;
            if ((Integer.parseInt(data[0]) / 10) == 0) {
                date = "0" + data[0];
            } else {
                date = data[0];
            }
            String mon;
            if ((Integer.parseInt(data[1]) / 10) == 0) {
                mon = "0" + data[1];
            } else {
                mon = data[1];
            }
            String year = data[2];

            String dateString = year + mon + date + "000000";
            DateFormat dfm = new SimpleDateFormat("yyyyMMddHHmmss");
            dfm.setTimeZone(TimeZone.getTimeZone("GMT"));

            unixTime = dfm.parse(dateString).getTime();

        } catch (Exception e) {
            e.printStackTrace();
        }


        return unixTime;
    }


    /**
     * Plays the exit animation after the normal back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.right_out_left_in_details);
    }

    /**
     * The home arrow acts like back with the same animation; every item is reported as handled.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                overridePendingTransition(0, R.anim.right_out_left_in_details);
                break;

        }
        return true;
    }

}
