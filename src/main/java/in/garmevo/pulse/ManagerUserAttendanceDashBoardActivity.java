/*
 * Shows a manager today's attendance of each RSP from the local database as a searchable list with
 * four status tallies. onCreateView reads login values from shared preferences, binds the views
 * and then calls getofflinedata. getofflinedata queries attendance rows between two epoch-second
 * bounds built by getUnixTimeFromDate and getUnixTimeFromDateConverter, adds a "Not Submitted"
 * entry for each RSP name with no row, counts statuses and hands the merged list to the inner
 * adapter. Typing in the search box runs the adapter's filter over a snapshot of that list, and
 * tapping a row opens ManagerAttendanceDateRangeDetailActivity with that row's data.
 */
package in.garmevo.pulse;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.analytics.Tracker;

import in.garmevo.pulse.POJO.ManagerAttendanceBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.util.GoogleAnalyticsApplication;
import in.garmevo.pulseapp.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class ManagerUserAttendanceDashBoardActivity extends Fragment {

    Tracker t;
    ListView listview;
    TodayUserAttendanceAdapter adapter;
    FacesDatabaseHandler sandiskDatabaseHandler ;
    String tid;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editSharedPreferences;
    Typeface tfNormal, tfBold;
    /**
     * Static, so the value read in onCreateView is shared by every instance of this fragment, as
     * are cookie, token and the date strings below.
     */
    private static String uid;
    private String url;
    private static String cookie,token;
    EditText searchEdit;
    TextView presentCountText,leaveCountText,weakOffcountText,notSubmitCountText;
    /**
     * Only updatebean gets the initializer; listbean stays null until getofflinedata assigns the
     * database result. updatebean is also the list the adapter is built on, so the adapter's clear
     * and add calls change it.
     */
    List<ManagerAttendanceBean> listbean,updatebean = new ArrayList<ManagerAttendanceBean>();
    List<String> names;
    Date d,d1;
    static String date,dateIndex,fromdateIndex,dateToIndex;
    ArrayList<ManagerAttendanceBean> rlist = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = null;
        // Any exception while reading preferences, loading fonts or building the list makes the
        // method return a null view instead of propagating.
        try {
            sharedPreferences = getActivity().getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
            uid = sharedPreferences.getString("uid", "");
            url = this.getResources().getString(R.string.GARMEVO_SERVER_URL);
            tfNormal = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Light.ttf");
            tfBold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf");

            cookie=  sharedPreferences.getString("Cookie","");
            token = sharedPreferences.getString("token", "");

            // Get tracker.
            t = ((GoogleAnalyticsApplication) getActivity().getApplication()).getTracker(GoogleAnalyticsApplication.TrackerName.APP_TRACKER);
            rootView = inflater.inflate(R.layout.manager_today_attendance_activity, container, false);

            sandiskDatabaseHandler = new FacesDatabaseHandler(getActivity());
            listview = (ListView) rootView.findViewById(R.id.listView);
            searchEdit = (EditText) rootView.findViewById(R.id.EditText);
            presentCountText= (TextView) rootView.findViewById(R.id.presentCount);
            leaveCountText= (TextView) rootView.findViewById(R.id.leaveCount);
            weakOffcountText= (TextView) rootView.findViewById(R.id.weakOffCount);
            notSubmitCountText= (TextView) rootView.findViewById(R.id.nosubmitCount);
            // Must run after the views above are bound, since getofflinedata writes to the count
            // texts, the list view and the search box.
            getofflinedata();
        } catch (Exception e) {
            rootView = null;
        }
        return rootView;
    }

    private  void getofflinedata() {

        int presentCount=0,leaveCount=0,weakOffCount=0,notSubmittedCount=0;
        // Cleared first so a repeated call starts from an empty list instead of appending to the
        // rows of an earlier call; updatebean is cleared the same way below.
        rlist.clear();

        // task list from database
        Calendar cal = Calendar.getInstance();
        Calendar fromDate = Calendar.getInstance();

        // reset hour, minutes, seconds and millis
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        fromDate.set(Calendar.MILLISECOND, 59);
        fromDate.set(Calendar.SECOND, 59);
        fromDate.set(Calendar.MINUTE, 59);
        fromDate.set(Calendar.HOUR_OF_DAY, 23);

        d=cal.getTime();
        d1=fromDate.getTime();


        // Only day, month and year survive the dd-MM-yyyy format, so dateIndex and fromdateIndex
        // hold the same day string and the time of day set above does not reach the query.
        dateIndex = new SimpleDateFormat("dd-MM-yyyy").format(d);
        fromdateIndex = new SimpleDateFormat("dd-MM-yyyy").format(d1);
        names = sandiskDatabaseHandler.getAllManagerRSPName();
        // The query window runs from 00:00:00 GMT to 18:29:00 GMT of that day in epoch seconds, a
        // span of 18*3600 + 29*60 = 66540 seconds.
        listbean = sandiskDatabaseHandler.getManagerAttendanceData(getUnixTimeFromDate(dateIndex),getUnixTimeFromDateConverter(fromdateIndex));
        updatebean.clear();


        //adding name and status from database
        ArrayList<String> allSubRsps = new ArrayList<>();
        // Every database row is kept, so an RSP with several rows that day appears several times.
        for (int i=0; i < listbean.size(); i++) {
            allSubRsps.add(listbean.get(i).getRspName());
            updatebean.add(listbean.get(i));
        }
        //add rsp names without attendance as "Not Submitted"
        for (int i=0; i < names.size(); i++) {
            // List.contains compares with equals, so a name counts as submitted only on an exact,
            // case-sensitive text match.
            if(!allSubRsps.contains(names.get(i))){
                ManagerAttendanceBean bean = new ManagerAttendanceBean();
                bean.setRspName(names.get(i));
                bean.setMyDay("Not Submitted");
                updatebean.add(bean); }}

        for (int i=0; i < updatebean.size(); i++) {
            rlist.add(updatebean.get(i));
            //count to check present,leave,week off count

            if(updatebean.get(i).getMyDay().equals("Start")){
                presentCount=presentCount+1;}
            else if(updatebean.get(i).getMyDay().equals("Leave")){
                leaveCount=leaveCount+1;  }
            else if(updatebean.get(i).getMyDay().equals("Week Off")){
                weakOffCount=weakOffCount+1;  }
            else {
                notSubmittedCount=notSubmittedCount+1;   }
        }

        //set text to show present,leave,weakOff count
        presentCountText.setText("Present  :  "+presentCount);
        leaveCountText.setText("On Leave :  "+leaveCount);
        weakOffcountText.setText("Week Off :  "+weakOffCount);
        notSubmitCountText.setText("Not Submitted : "+notSubmittedCount);


        // The adapter keeps updatebean as its live list and copies it for filtering, so all
        // entries must be in it before this point to be searchable.
        adapter = new TodayUserAttendanceAdapter(getActivity(), R.layout.user_attendance_list, updatebean);
        adapter.notifyDataSetChanged();
        listview.setAdapter(adapter);

        // The search listener is attached only when there is at least one entry; each change hands
        // the whole current text to the adapter's filter.
        if (updatebean.size() > 0)	{
            searchEdit.addTextChangedListener(new TextWatcher() {
                public void onTextChanged(CharSequence s, int start,int before, int count) {
                    adapter.getFilter().filter(s);
                }
                public void beforeTextChanged(CharSequence s, int start,int count, int after) {
                }
                public void afterTextChanged(Editable s) {
                } });
        } }

    //method to get date and return unix time
    private static long getUnixTimeFromDateConverter(String time) {
        // Parses a day-month-year string split on "-" and returns 18:29:00 GMT of that day in
        // epoch seconds. A one-character day or month gets a leading zero, so "7" becomes "07",
        // before the parts are joined as yyyyMMdd plus the fixed time. If splitting or parsing
        // fails, result stays 0 and 0 is returned.
        long result=0;
        try{
            String mon,year,date;
            String[] parts=time.split("-");
            if(parts[0].length()==1){
                date = "0"+parts[0];}
            else {
                date= parts[0];}
            if(parts[1].length()==1){
                mon = "0"+parts[1];}
            else {
                mon= parts[1];}
            year = parts[2];
            SimpleDateFormat dfm = new SimpleDateFormat("yyyyMMddHHmmss");
            dfm.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date date1 = dfm.parse(year+mon+date+"182900");
            long unixTime = date1.getTime();
            result = unixTime;
        }catch(Exception e){
            e.printStackTrace();
        }
        // Integer division drops the milliseconds, so 1500 ms becomes 1 second.
        return (long) result/1000;}
    //set length of name string

    public String getSafeSubstring(String s, int maxLength){
        // Cuts to the first maxLength characters when the string is at least that long; a
        // 20-character name with maxLength 16 keeps 16 characters, while null, empty and shorter
        // strings come back unchanged.
        if(!TextUtils.isEmpty(s)&&  s.length() >= maxLength){
            return s.substring(0, maxLength)+"";
        }
        return s;
    }

    /**
     * Inner rather than static, so it can call the fragment's getActivity, startActivity and
     * getSafeSubstring.
     */
    public  class TodayUserAttendanceAdapter extends ArrayAdapter<ManagerAttendanceBean> {
        private List<ManagerAttendanceBean> originalData = null;
        ManagerAttendanceBean attend;
        Context ctx;
        //creating object of typeface
        Typeface tfNormal = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Light.ttf");
        Typeface tfBlack = Typeface.createFromAsset(getContext().getAssets(), "fonts/gotham-black-webfont.ttf");
        Typeface tfBoldItalic = Typeface.createFromAsset(getContext().getAssets(), "fonts/Helvetica-Light-Italic.ttf");
        private ItemFilter mFilter;
        public List<ManagerAttendanceBean> filteredData = new ArrayList<ManagerAttendanceBean>();
        int resource;

        public TodayUserAttendanceAdapter(Context ctx, int resource, List<ManagerAttendanceBean> listbean) {
            super(ctx, resource, listbean);
            this.ctx = ctx;
            this.resource = resource;
            // filteredData starts as the same list ArrayAdapter stores, while originalData is a
            // separate copy taken now; the filter always searches this copy, so entries added to
            // the source list later are never matched.
            this.filteredData = listbean;
            this.originalData = new ArrayList<ManagerAttendanceBean>();
            this.originalData.addAll(listbean);
        }

        public ManagerAttendanceBean getSelectedItem(int position) {
            return filteredData.get(position);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View row = convertView;
            ViewHolder holder = null;
            attend = getItem(position);
            // A new row is inflated only when no recycled view is given; recycled rows reuse the
            // ViewHolder stored in their tag.
            if(row==null) {
                // Casting ctx to Activity requires the adapter to be built with an Activity
                // context, which getofflinedata passes as getActivity().
                LayoutInflater inflater = ((Activity) ctx).getLayoutInflater();
                row = inflater.inflate(R.layout.attendance_dashbord_listview, parent, false);
                holder = new ViewHolder();
                holder.dateText = (TextView) row.findViewById(R.id.dateText);
                holder.statusText = (TextView) row.findViewById(R.id.statusText);
                row.setTag(holder); }
            else {
                holder = (ViewHolder) row.getTag(); }
            long unixSeconds;
            try {
                unixSeconds = Long.parseLong(String.valueOf(attend.getUpdateTime()));
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(unixSeconds * 1000L);
                Date date = cal.getTime();
                String date2 = new SimpleDateFormat("dd-MMM-yyyy").format(date);
                String time = new SimpleDateFormat("hh:mm a").format(date);
            } catch (NumberFormatException nfe) {
                System.out.println("NumberFormatException: " + nfe.getMessage());
            }

            // Names are shown cut to 16 characters.
            holder.dateText.setText(getSafeSubstring(filteredData.get(position).getRspName(),16));

            //show "Present" for Start/End, otherwise the status itself
            if((filteredData.get(position).getMyDay().equals("Start"))||(filteredData.get(position).getMyDay().equals("End"))){
            holder.statusText.setText("Present");}
            else{
                holder.statusText.setText(filteredData.get(position).getMyDay());
            }
            // A new listener is set on every bind, so a recycled row always opens the entry at its
            // current position in filteredData.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent listIntent = new Intent(getActivity(),  ManagerAttendanceDateRangeDetailActivity.class);
                    listIntent.putExtra("guid",filteredData.get(position).getUid());
                    listIntent.putExtra("name",filteredData.get(position).getRspName());
                    listIntent.putExtra("contact_person_mobile", filteredData.get(position).getRspContactNumber());
                    listIntent.putExtra("created_date",filteredData.get(position).getUpdateTime());
                    listIntent.putExtra("status", filteredData.get(position).getMyDay());
                    listIntent.putExtra("latitude",filteredData.get(position).getLatitude());
                    listIntent.putExtra("longitude",filteredData.get(position).getLongitude());
                    listIntent.putExtra("image_bitmap",filteredData.get(position).getUserPic());
                    listIntent.putExtra("city_name_name",filteredData.get(position).getCity());
                    listIntent.putExtra("retailer",filteredData.get(position).getRetailer());
                    startActivity(listIntent);
                }
            });

            return row;
        }

        @Override
        public Filter getFilter() {
            // Created once and reused, so every search goes through the same ItemFilter.
            if (mFilter == null) {
                mFilter = new ItemFilter();
            }
            return mFilter;
        }

        private class ItemFilter extends Filter {
            @SuppressLint("DefaultLocale")
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                // Runs on the Filter worker thread, with publishResults later on the UI thread.
                // Matching is a case-insensitive substring test on either the RSP name or the
                // status text, so typing "leave" lists everyone whose status contains Leave.
                String filterString = constraint.toString().toLowerCase();
                FilterResults results = new FilterResults();
                final List<ManagerAttendanceBean> list = originalData;
                int count = list.size();
                final ArrayList<ManagerAttendanceBean> nlist = new ArrayList<ManagerAttendanceBean>(
                        count);
                String filterableName,filterableStatus;

                // An empty constraint returns originalData itself rather than a copy, restoring
                // the full list.
                if(filterString != null && filterString.length() > 0){
                    for (int i = 0; i < count; i++) {
                        filterableName = list.get(i).getRspName();
                        filterableStatus = list.get(i).getMyDay();

                        if (filterableName.toLowerCase().contains(filterString)||filterableStatus.toLowerCase().contains(filterString)) {
                            nlist.add(list.get(i));
                        }
                    }
                    results.values = nlist;
                    results.count = nlist.size();
                }else{
                    synchronized (this) {
                        results.values = originalData;
                        results.count = originalData.size();
                    } }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint,FilterResults results) {

                // filteredData is pointed at the result list, then the ArrayAdapter's own list is
                // cleared and refilled from it, so getItem and filteredData index the same
                // entries. Since that list is updatebean, this also rewrites the fragment's list;
                // with an empty constraint filteredData is originalData, which clear does not
                // touch.
                filteredData = (ArrayList<ManagerAttendanceBean>) results.values;
                notifyDataSetChanged();
                clear();
                for (int i = 0, l = filteredData.size(); i < l; i++)
                    add(filteredData.get(i));
                // Invalidating after the refill makes the list view rebuild its rows from the new
                // contents.
                notifyDataSetInvalidated();
            }
        }

        public boolean areAllItemsEnabled() {
            return true;
        }
        public boolean isEnabled(int position) {

            return true;
        }

        /**
         * Caches a row's text views in its tag so findViewById runs only when the row is first
         * inflated.
         */
        public class ViewHolder {
            //declare object of the variable
            TextView statusText;
            TextView dateText,hourDate;
        }

    }

    /**
     * Same parsing as getUnixTimeFromDateConverter but fixed at 00:00:00 GMT, giving the lower
     * bound of the query window; returns 0 if the string cannot be split or parsed.
     */
    private static long getUnixTimeFromDate(String time) {
        long result=0;
        try{
            String mon,year,date;
            String[] parts=time.split("-");
            // Pads a one-character day or month with a zero so the joined string fits yyyyMMdd.
            if(parts[0].length()==1){
                date = "0"+parts[0];}
            else {
                date= parts[0];}
            if(parts[1].length()==1){
                mon = "0"+parts[1];}
            else {
                mon= parts[1];}
            year = parts[2];
            SimpleDateFormat dfm = new SimpleDateFormat("yyyyMMddHHmmss");
            dfm.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date date1 = dfm.parse(year+mon+date+"000000");
            long unixTime = date1.getTime();
            result = unixTime;
        }catch(Exception e){
            e.printStackTrace();
        }
        // Milliseconds are divided by 1000 and truncated to whole seconds to match the
        // second-based bound above.
        return (long) result/1000;	}}
