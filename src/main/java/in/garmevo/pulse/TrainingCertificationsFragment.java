/*
 * Lists certification courses stored in the local database. Before building the list, it counts
 * for each course how many of its trainings are marked as viewed. The courses and counts are kept
 * in two lists that share the same index. The adapter renders each row from the course list.
 * Tapping a row opens TrainingCourseListActivity with that course's fields and its viewed count.
 * Any exception while the view is being built is caught, and onCreateView then returns null.
 */
package in.garmevo.pulse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.analytics.Tracker;

import in.garmevo.pulse.POJO.CertificationCourseBean;
import in.garmevo.pulse.POJO.TrainingDetailsBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.util.GoogleAnalyticsApplication;
import in.garmevo.pulseapp.R;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TrainingCertificationsFragment extends Fragment {

    FacesDatabaseHandler pulseDatabaseHandler;
    public static FacesDatabaseHandler sandiskDatabaseHandler;
    Typeface tfNormal;
    Typeface tItalic;
    ListView lv;

    Typeface tf;

        DisplayTrainingCourseListArrayAdapter adapter;
        List<CertificationCourseBean> courseValues;
        Tracker t;
        TextView completed_certification, totalno_certification;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            try {
                tfNormal = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Light.ttf");
                tItalic = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Helvetica-Light-Italic.ttf");

                // The cast requires the hosting application to be a GoogleAnalyticsApplication.
                t = ((GoogleAnalyticsApplication) getActivity().getApplication())
                        .getTracker(GoogleAnalyticsApplication.TrackerName.APP_TRACKER);

                View view = inflater.inflate(R.layout.training_certifications_fragment, null, false);

                lv = (ListView) view.findViewById(R.id.trainCertifications_list);
                pulseDatabaseHandler = new FacesDatabaseHandler(getActivity());

                // takenCount is filled in the same order as courseValues. The click handler relies
                // on that, using one position to index both lists.
                courseValues = pulseDatabaseHandler.getAllCertificationCourseData();

                final ArrayList<Integer> takenCount = new ArrayList<>();

                for (int i = 0; i < courseValues.size(); i++) {
                    // Each course costs one database lookup per tid in its tids string.
                    takenCount.add(getTrainingTakenCount(courseValues.get(i).getTids()));
                }


                adapter = new DisplayTrainingCourseListArrayAdapter(getActivity(), courseValues,takenCount);

                lv.setAdapter(adapter);

                // The empty view is shown in place of the list when there are no courses.
                lv.setEmptyView(view.findViewById(android.R.id.empty));
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        Intent i = new Intent(getActivity(), in.garmevo.pulse.TrainingCourseListActivity.class);

                        i.putExtra("courseNID", courseValues.get(position).getNID());
                        i.putExtra("courseName", courseValues.get(position).getTitle());
                        i.putExtra("courseDate", courseValues.get(position).getCourseDate());
                        i.putExtra("courseTids", courseValues.get(position).getTids());
                        i.putExtra("totalnoOfTrining", courseValues.get(position).getCount());
                        // The cast selects the Serializable overload of putExtra, so the receiver
                        // reads the count as a Serializable.
                        i.putExtra("traingStatus", (Serializable) takenCount.get(position));
                        startActivity(i);

                    }
                });


                return view;
            } catch (Exception e) {
                e.printStackTrace();

            }

            // Reached only when an exception was caught above.
            return null;
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
        }

        // Creates a ProductDetailsLeftFragment with the given arguments
        static ProductDetailsLeftFragment newInstance(Bundle bundle) {
            ProductDetailsLeftFragment f = new ProductDetailsLeftFragment();
            f.setArguments(bundle);

            return f;
        }

        /*
        Adapter class to display the list of certification courses
     */
        public class DisplayTrainingCourseListArrayAdapter extends ArrayAdapter<CertificationCourseBean> {
            Context context;

            List<CertificationCourseBean> courseItems;
            List<Integer> takenCount;

            DisplayTrainingCourseListArrayAdapter(Context c, List<CertificationCourseBean> values, List<Integer> count) {
                // ArrayAdapter is given the row layout and a text view id, but getView below
                // inflates and fills each row itself.
                super(c, R.layout.training_certification_single_list_item, R.id.trainName, values);
                this.context = c;
                this.courseItems = values;
                this.takenCount = count;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // The context must be an Activity. A fresh row is inflated on every call, and
                // convertView is not reused.
                LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                View row = inflater.inflate(R.layout.training_certification_single_list_item, parent, false);


                ImageView courseStatus = (ImageView) row.findViewById(R.id.courseStatus);
                // A completed value of "0", or the literal text "null", shows the play icon. Any
                // other value shows the tick icon.
                if (courseItems.get(position).getCompleted().equals("0") || courseItems.get(position).getCompleted().equals("null")) {
                    courseStatus.setImageResource(R.drawable.ic_play_png);
                } else {
                    courseStatus.setImageResource(R.drawable.ic_right_icon);
                }


                TextView courseName = (TextView) row.findViewById(R.id.courseName);
                courseName.setTypeface(tfNormal);
                // Selection is what lets a TextView with marquee ellipsizing scroll. Whether it
                // actually scrolls depends on the row layout.
                courseName.setSelected(true);

                TextView courseDate = (TextView) row.findViewById(R.id.courseDate);
                TextView courseCount = (TextView) row.findViewById(R.id.CourseCount);

                courseDate.setTypeface(tfNormal);
                courseCount.setTypeface(tfNormal);

                courseName.setText(courseItems.get(position).getTitle());
                courseCount.setText(courseItems.get(position).getCount());

                String dateValue = "";
                // The course date is in seconds, so it is multiplied by 1000 before formatting. If
                // parsing fails, the date text is left empty.
                try {
                    // course date is a Unix timestamp in seconds
                    long l = Long.parseLong(courseItems.get(position).getCourseDate());
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(l * 1000);
                    Date d = cal.getTime();
                    dateValue = new SimpleDateFormat("dd/MM/yyyy").format(
                            d);
                } catch (Exception e) {

                }
                courseDate.setText(dateValue);
                return row;
            }

            /**
             * Returns the number of training rows stored for the given nid.
             */
            public int getTrainingViewed(String nid) {

                List<TrainingDetailsBean> selectQueryData = sandiskDatabaseHandler.getTrainingData(nid);
                return selectQueryData.size();

            }
        }

    /**
     * Strips the brackets and double quotes from a list-style string and splits it on commas. Each
     * tid is then looked up, and only trainings whose viewed flag is exactly "1" are counted. For
     * ["12","15"], the lookups are for 12 and 15, and the result is 0, 1 or 2. Spaces are not
     * trimmed, so "12", "15" looks up " 15" with a leading space. A null tids string throws inside
     * the try block, and the method returns 0.
     */
    private int getTrainingTakenCount(String tids) {
        int size = 0;
        int viewedCourseCount = 0;

        try {
            System.out.println("tids>>" + tids);
            tids = tids.replace("[", "");
            tids = tids.replace("]", "");
            System.out.println("after tids>>" + tids);
            // "[]" becomes "" after stripping, which returns 0 without any database lookups.
            if (!tids.equals("")) {
                String[] courseTids = tids.split(",");
                for (int i = 0; i < courseTids.length; i++) {
                    String tidVal = courseTids[i];
                    tidVal = tidVal.replace("\"", "");
                    System.out.println("tid val>>" + tidVal);

                    TrainingDetailsBean data = pulseDatabaseHandler.getTrainingDataByTid(tidVal);
                    // Tids with no stored training are skipped and do not add to the count.
                    if (data != null) {
                        if (data.getTrainingViewed().equals("1")) {
                            viewedCourseCount = viewedCourseCount + 1;
                        }
                        size++;
                    } else {
                        System.out.println("data null");
                    }
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        return viewedCourseCount;
    }

}
