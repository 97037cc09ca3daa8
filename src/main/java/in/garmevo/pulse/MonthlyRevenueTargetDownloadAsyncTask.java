/*
 * Downloads monthly revenue targets from a web service on a background thread, then stores them in
 * the local database on the UI thread. A row goes to the insert list when its id is not yet stored
 * and to the update list otherwise, and each list is written in one call.
 * monthlyTargetInBackground must run before getDataFromResponse, because it sets the static
 * database handler and preferences editor that the parser uses. The private helpers work out the
 * current month's remaining non-Sunday days, its GMT start time and a revenue total from stored
 * submissions.
 */
package in.garmevo.pulse;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.garmevo.pulse.POJO.RevenueMonthlyTargetBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.webservices.WebServicesPitchPerfectUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONTokener;

public class MonthlyRevenueTargetDownloadAsyncTask {

    /**
     * Static and replaced on each monthlyTargetInBackground call, so every instance shares the
     * most recently created handler.
     */
    public static FacesDatabaseHandler sandiskDatabaseHandler;
    public static SharedPreferences sharedPreferences;
    /**
     * Editor on the "garmevo_login_check" preferences; getDataFromResponse commits the first-time
     * flag through it.
     */
    public static SharedPreferences.Editor editsharedPreferences;
    private static Integer submissionId;

    Context contxt;
    boolean isFirstTimeTarget;

    public void monthlyTargetInBackground(final ProgressDialog progressBar, Context context, final String cookie,final String token,final String url, boolean isFirstTime, final ProgressBar downloadProgress, final TextView progress_text, final TextView progress_wait_text) {

        // These assignments happen on the calling thread before the task starts, so they are in
        // place when onPostExecute parses the response.
        sandiskDatabaseHandler = new FacesDatabaseHandler(context);
        sharedPreferences = context.getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
        editsharedPreferences = sharedPreferences.edit();
        contxt = context;
        isFirstTimeTarget = isFirstTime;

        new AsyncTask<Void,Void,String>(){

            @Override
            protected String doInBackground(Void... params) {
                String jsonTargetResponse = null;
                try {

                    String isFirst = "true";
                    jsonTargetResponse = WebServicesPitchPerfectUtil.callWebserviceToGetMonthlyTargetData(cookie,token,url,isFirst);
                    // The status code is read from a static field after the call returns, so it
                    // reflects whichever request last set it.
                    String jsonReportListResponseStatus=WebServicesPitchPerfectUtil.responseMessageCode;
                    // If the call returns null, this line throws and the catch below turns the
                    // result into the "FALSE" sentinel.
                    System.out.println("Target lengthhhh" + jsonTargetResponse.length());

                    // Any status other than "200" is reduced to the same "FALSE" sentinel as an
                    // exception, so onPostExecute cannot tell the two cases apart.
                    if (!jsonReportListResponseStatus.equalsIgnoreCase("200"))
                        jsonTargetResponse="FALSE";


                } catch (Exception exception) {
                    exception.printStackTrace();
                    jsonTargetResponse="FALSE";
                }
                return jsonTargetResponse;

            }

            @Override
            protected void onPostExecute(String jsonTargetResponse) {
                // The progress views are updated only when a progress bar was passed; the two text
                // views are then used without their own null check.
                if (downloadProgress != null) {
                    downloadProgress.setProgress(50);
                    progress_text.setText("50%");
                    progress_wait_text.setText("Okay! we are half way through.");
                }

                // The comparison ignores case, so a body that is literally "false" is also
                // skipped.
                if(!jsonTargetResponse.equalsIgnoreCase("FALSE")) {

                    getDataFromResponse(jsonTargetResponse);
                }
            }
        }.execute(null,null,null);
    }

    public void getDataFromResponse(String jsonTargetResponse){
        try {
            // The first JSON value is read only to check its type; an object, string or other
            // non-array body is ignored without error.
            Object jsonResponse = new JSONTokener(jsonTargetResponse).nextValue();

            if (jsonResponse instanceof JSONArray) {
                List<RevenueMonthlyTargetBean> targetRevenueInsertList = new ArrayList<>();
                List<RevenueMonthlyTargetBean> targetRevenueUpdateList = new ArrayList<>();
                JSONArray result = new JSONArray(jsonTargetResponse);
                // Each element is parsed inside its own try, so an element with a missing key or a
                // non-integer field is skipped and the rest are still processed.
                for (int i = 0; i < result.length(); i++) {
                    try {
                        String id = result.getJSONObject(i).getString("id").toString();
                        String month = result.getJSONObject(i).getString("month").toString();
                        String year = result.getJSONObject(i).getString("year").toString();
                        String type = result.getJSONObject(i).getString("type").toString();
                        String value = result.getJSONObject(i).getString("value").toString();


                        RevenueMonthlyTargetBean targetRevenueBean = new RevenueMonthlyTargetBean(Integer.parseInt(id), Integer.parseInt(month), Integer.parseInt(year), Integer.parseInt(value), type, 1);

                        int targetID = sandiskDatabaseHandler.getTargetMonthById(id);
                        // A lookup result of 0 means the id is not stored yet, so the bean is
                        // queued for insertion rather than update.
                        if (targetID == 0) {
                            targetRevenueInsertList.add(targetRevenueBean);
                        } else {

                            targetRevenueUpdateList.add(targetRevenueBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                long targetInserted = sandiskDatabaseHandler.insertTargetRevenueFromServer(targetRevenueInsertList);
                long targetUpdated = sandiskDatabaseHandler.updateTargetRevenueFromServer(targetRevenueUpdateList);
                System.out.println("Target Inserteddd>>>>" + targetInserted + "updateddd>>>" + targetUpdated);
                // The first-time flag is cleared after both database writes, even when the array
                // was empty or every element was skipped.
                editsharedPreferences.putBoolean("isFirstTimeTargetRevenue", false).commit();
                System.out.print("finish target revenue downloadddd....");
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }


    private void getOfflineData() {
        try {

            Calendar cal1 = Calendar.getInstance();
            int curyear = cal1.get(Calendar.YEAR);
            int curmonth = cal1.get(Calendar.MONTH) + 1;
            sandiskDatabaseHandler.getTargetForCurMonth(String.valueOf(curmonth), String.valueOf(curyear));



            Calendar cal = Calendar.getInstance();
            int curyear1 = cal1.get(Calendar.YEAR);
            int curmonth1 = cal1.get(Calendar.MONTH) + 1;
            int curday = cal1.get(Calendar.DAY_OF_MONTH);

            System.out.println("date>>"+curyear1+">>"+curmonth1+">>"+curday);
            /**
             * calculating remaining days
             */
            cal.set(curyear1, curmonth1-1, 1);
            int totalDays = cal.getActualMaximum(Calendar.DAY_OF_MONTH);

            System.out.println("total days"+totalDays);

            int weekends = countWeekendDays(curyear1,curmonth1,curday);
            // The subtraction and the +1 count the days from today to month end, inclusive, that
            // are not Sundays. For example, with 30 days, today the 10th and 3 Sundays from the
            // 10th onward: 30 - (3 + 10) + 1 = 18, which equals the 21 days from the 10th to the
            // 30th minus the 3 Sundays.
            int remainingDays = totalDays - (weekends+curday);
            remainingDays = remainingDays+1;

            /**
             * get current month unix start time
             */
            long curMonthStartTime = getUnixTimeFromDate(curyear1,curmonth1);
            // The helper returns seconds, so the value is multiplied by 1000 for setTimeInMillis.
            // The formatted date below uses the device's default time zone.
            cal.setTimeInMillis(curMonthStartTime * 1000);
            Date d = cal.getTime();
            String dateValCurrnt = new SimpleDateFormat("dd-MM-yyyy").format(d);

            System.out.println("Datee currnt 1stt"+dateValCurrnt);

            int[] curSid = sandiskDatabaseHandler.getCurrentPOBIdSubmitted(String.valueOf(curMonthStartTime));
            int curCount = 0;
            // A null array adds nothing, so curCount stays 0.
            if(curSid != null) {
                for (int i = 0; i < curSid.length; i++) {
                    curCount = curCount + sandiskDatabaseHandler.getPOBRevenueTotalBySid(String.valueOf(curSid[i]));}}
                }
       catch(

    Exception e)

    {

        e.printStackTrace();
    }

}




    /**
     * Builds the timestamp for the 1st of the month at 00:00:00 GMT and returns it in seconds.
     * Month 3 becomes "03" through the zero padding. If parsing fails, the result is 0.
     */
    private long getUnixTimeFromDate(int calYear, int month){
        String yearStr,monthStr,dateStr;
        long  unixTime = 0;

        try {
            yearStr = String.valueOf(calYear);
            monthStr = month >= 10 ? String.valueOf(month) : "0" + String.valueOf(month);
            dateStr = "01";
            DateFormat dfm = new SimpleDateFormat("yyyyMMddHHmmss");
            dfm.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date dt = dfm.parse(yearStr + monthStr + dateStr + "000000");
            unixTime = dt.getTime();


        }catch (Exception e){
            e.printStackTrace();
        }
        return unixTime/1000;

    }

    // Counts the Sundays from curday to the end of the given month
    public int countWeekendDays(int year, int month,int curday){
        Calendar c = Calendar.getInstance();
        // The month argument is 1-based, while Calendar months start at 0, so it is reduced by one
        // here and in the loop.
        c.set(year, month-1, 1);
        int dim = c.getActualMaximum(Calendar.DAY_OF_MONTH);

        int tot_weekenddays = 0;
        // The bounds include both curday and the last day of the month. If curday is greater than
        // the month length, the loop does not run and the result is 0.
        for(int i = curday; i <= dim; i++){
            c.set(year, month-1, i);
            int i_Day = c.get(Calendar.DAY_OF_WEEK);
            if(i_Day == Calendar.SUNDAY){
                tot_weekenddays++;
            }
        }
        return tot_weekenddays;
    }
}
