/*
 * Displays one sales person's attendance summary, all of it built once in onCreate. The present,
 * week-off and leave counts are parsed from string extras and shown beside the raw not-submitted
 * extra. City, retailer and mobile number are looked up by the rsp_name extra through
 * FacesDatabaseHandler, and the present percentage fills the progress bar. The mobile number from
 * that lookup is kept in phone so the call button can dial it later, while the back image simply
 * finishes the activity.
 */
package in.garmevo.pulse;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.garmevo.pulse.POJO.SalesPersonDetailsBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.util.GarmevoUtil;
import in.garmevo.pulseapp.R;

import java.util.List;

/**
 * Shows one sales person's attendance counts, which arrive as string extras, plus their contact
 * details looked up by name in the local database. The progress bar shows present days as a
 * percentage of the days of the chosen range.
 */
public class ManagerUserAttendanceDateRangeDashBoardDetailActivity extends AppCompatActivity {

    ImageView backimg;
    TextView cusType,customerName,customerNumber,customerAddress;

    List<SalesPersonDetailsBean> listBean;
    String phone;
    CoordinatorLayout  callButton;
    private static String uid;
    private static String token;
    private static String cookie;
    protected static SharedPreferences sharedPreferences;
    public static SharedPreferences.Editor editsharedPreferences;
    Typeface tfNormal,tfRegular,tfLight;
    FacesDatabaseHandler sandiskDatabaseHandler;
    TextView progressText,present,weekoff,leave,notsubmitted;
    ProgressBar progressBar;
    Intent intent;
    int presentDay,weekoffday,leaveday;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manager_user_details_activity);
        sandiskDatabaseHandler = new FacesDatabaseHandler(this);
        // Reads the garmevo_login_check preferences; missing keys fall back to empty strings, and
        // the values go into static fields shared by all instances.
        sharedPreferences = getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
        editsharedPreferences = sharedPreferences.edit();
        uid = sharedPreferences.getString("uid", "");

        cookie = sharedPreferences.getString("Cookie", "");
        token = sharedPreferences.getString("token", "");
        tfNormal = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        tfRegular = Typeface.createFromAsset(getAssets(), "fonts/Helvetica-Regular.ttf");
        tfLight = Typeface.createFromAsset(getAssets(), "fonts/helvetica-normal.ttf");

        intent = getIntent();

        present = (TextView)findViewById(R.id.present_text);
        weekoff = (TextView)findViewById(R.id.week_off);
        leave = (TextView)findViewById(R.id.leave);
        progressText = (TextView)findViewById(R.id.progressText);
        backimg = (ImageView)findViewById(R.id.back_img);
        progressBar = (ProgressBar)findViewById(R.id.progressBar);

        cusType = (TextView)findViewById(R.id.cusType);
        customerName = (TextView)findViewById(R.id.customerName);
        customerNumber = (TextView)findViewById(R.id.customerNumber);
        customerAddress = (TextView)findViewById(R.id.customerAddress);

        notsubmitted = (TextView)findViewById(R.id.not_submitted);

        callButton = (CoordinatorLayout)findViewById(R.id.callButton);


        present.setTypeface(tfNormal);
        weekoff.setTypeface(tfNormal);
        leave.setTypeface(tfNormal);
        customerName.setTypeface(tfRegular);


        // Null or empty extras count as zero, so the labels still show "0 days". Any other value
        // must be a plain integer, since parseInt throws NumberFormatException for text such as
        // "3.5" and these calls sit outside the try below.
        if(intent.getStringExtra("present")!=null && !intent.getStringExtra("present").isEmpty()) presentDay = Integer.parseInt(intent.getStringExtra("present"));
        else presentDay = 0;

        if(intent.getStringExtra("weekoff")!=null && !intent.getStringExtra("weekoff").isEmpty()) weekoffday = Integer.parseInt(intent.getStringExtra("weekoff"));
        else weekoffday = 0;

        if(intent.getStringExtra("leave")!=null && !intent.getStringExtra("leave").isEmpty()) leaveday = Integer.parseInt(intent.getStringExtra("leave"));
        else leaveday = 0;

        present.setText(presentDay + " days");
        weekoff.setText(weekoffday + " days");
        leave.setText(leaveday + " days");


        // The first character of rsp_name, upper-cased, serves as an initial badge, so rsp_name
        // must be present and non-empty for substring(0,1) to work.
        cusType.setText(intent.getStringExtra("rsp_name").substring(0,1).toUpperCase());
        customerName.setText(intent.getStringExtra("rsp_name"));
        // Not-submitted is shown as received, without the zero default used above, so a missing
        // extra displays as "null days".
        notsubmitted.setText(intent.getStringExtra("not_submitted") + " days");


        // When several rows match the name, each pass overwrites the views and phone, so the last
        // row wins; with no match the views keep their layout text and phone stays null.
        listBean =  sandiskDatabaseHandler.retrieveSalesPersonDataByName(intent.getStringExtra("rsp_name"));
        for (int i = 0; i < listBean.size(); i++) {
            customerAddress.setText(listBean.get(i).getRspcity());
            customerNumber.setText(listBean.get(i).getRspRetailer());
            phone = listBean.get(i).getRspMobile();
        }


        // The percentage re-reads the raw present and not_submitted extras, so a missing or
        // non-numeric value of either is caught here and leaves the bar and its label unchanged.
        try {
            // Multiplying before dividing keeps precision under integer division. For example, 12
            // present in a 20-day range gives 1200/20 = 60. The divisor, the days of the chosen
            // range (present, week off, leave and not submitted), is at least 1.
            int progress = (Integer.parseInt(intent.getStringExtra("present"))*100)/(presentDay + weekoffday + leaveday + Integer.parseInt(intent.getStringExtra("not_submitted")));
            progressBar.setProgress(progress);
            progressText.setText("% of present  -   "+progress +"%");
        }catch (NumberFormatException e){
            e.getMessage();
        }



       backimg.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               finish();
           }
       });


        // Dials phone directly with ACTION_CALL, which needs the CALL_PHONE permission; a
        // SecurityException or a missing dialer falls into the catch after the toast has already
        // shown.
        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    GarmevoUtil.showAppToast(ManagerUserAttendanceDateRangeDashBoardDetailActivity.this, "Calling " + phone);
                    Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                    startActivity(callIntent);
                }catch (Exception e){
                   e.getMessage();
                }
            }
        });
    }
}
