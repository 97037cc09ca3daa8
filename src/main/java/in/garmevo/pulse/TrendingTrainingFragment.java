/*
 * Shows the trending trainings as a list and lets the user play, download or delete each one.
 * onCreateView reads login values from shared preferences, sets up fonts, the database handler and
 * the image loader, then calls getTrendingTrainingData. That method fills static parallel lists
 * from the database and binds them to TrendingTrainingAdapter. A training counts as downloaded
 * when its unzipped folder holds an index.html file; isTrainingDownloaded records that per row,
 * and the adapter reads it to choose icons and decide between opening, downloading or deleting
 * content.
 */
package in.garmevo.pulse;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.analytics.Tracker;

import in.garmevo.pulse.POJO.TrainingDetailsBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.imagedownload.ImageLoader;
import in.garmevo.pulse.util.GarmevoUtil;
import in.garmevo.pulse.util.GoogleAnalyticsApplication;
import in.garmevo.pulseapp.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class TrendingTrainingFragment extends Fragment {

    FacesDatabaseHandler sandiskDatabaseHandler;
    Tracker t;

    private String url;
    int i= 0;
    public List<String> ntrendingbean;
    public List<TrainingDetailsBean> ntrendingtrainingbean;
    /**
     * Cookie and token read from preferences in onCreateView; being static, they are shared by
     * every instance of this fragment.
     */
    private static String cookie;
    private static String token;
    private static int dbtid;
    private static String uid;
    /**
     * Parallel lists, indexed by list row: entry n of each list describes the same training. They
     * are static, so they outlive a single fragment and are cleared before each reload.
     */
    private static ArrayList<String> dbTrainingName = new ArrayList<String>();
    private static ArrayList<String> dbtrainingImage = new ArrayList<String>();
    private static ArrayList<String> dbtrainingViewed = new ArrayList<String>();
    private static ArrayList<String> dbtrainingId = new ArrayList<String>();
    private static ArrayList<String> dbtrainingVideoUrl = new ArrayList<String>();
    private static ArrayList<String> dbtrainingDate = new ArrayList<String>();
    private static ArrayList<String> dbtrainingScore = new ArrayList<String>();
    private static HashMap<Integer,Bitmap> dbImgBitmapTrainingURL;
    private static HashMap<Integer,Bitmap> imgBitmapUrls;
    private static int[] dbTid ;
    private static boolean dbtraining_Downloaded=false;
    /**
     * Downloaded flag per row, kept in step with dbtrainingId by isTrainingDownloaded.
     */
    private static ArrayList<Boolean> dbtrainingDownloaded = new ArrayList<Boolean>();

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editSharedPreferences;
    ProgressDialog pdLoading;
    String tid;

    /**
     * Absolute path of the last index.html found by first_listf; haveIndex is the same for listf,
     * and empty means nothing was found.
     */
    public static String Index = "";
    public static String haveIndex = "";
    ImageLoader imageLoader;
    Toolbar topToolBar;
    Typeface tfNormal, tfBold;
    public  String urlpath;

    public TrendingTrainingFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Any failure during setup is printed and the method returns null instead of a view.
        try {

            // The preference file is expected to hold uid, Cookie and token; missing keys default
            // to an empty string.
            sharedPreferences = getActivity().getSharedPreferences("garmevo_login_check",
                    Context.MODE_PRIVATE);

            uid = sharedPreferences.getString("uid", "");
            url = getResources().getString(R.string.GARMEVO_SERVER_URL);
            tfNormal = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Light.ttf");
            tfBold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf");
            cookie = sharedPreferences.getString("Cookie", "");
            token = sharedPreferences.getString("token", "");

            // Get tracker.
            t = ((GoogleAnalyticsApplication) getActivity().getApplication()).getTracker(GoogleAnalyticsApplication.TrackerName.APP_TRACKER);

            View v = inflater.inflate(R.layout.trending_list_fragment, container, false);

            lvTraining = (ListView) v.findViewById(R.id.lvdocument);

            // The handler must exist before getTrendingTrainingData runs, because that call
            // queries it at once.
            sandiskDatabaseHandler = new FacesDatabaseHandler(getActivity());
            // Download location
            File sdCard = getActivity().getExternalFilesDir("Sandisk");
            File folderDir = new File(sdCard, "/Training");
            // Thumbnails are cached under the app's external Sandisk/Training directory.
            imageLoader = new ImageLoader(getActivity(), folderDir.getPath());
            getTrendingTrainingData();

            return v;
        }catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public  void getTrendingTrainingData(){
        try {
            // existTids lists the ids marked as trending; selectQueryData holds every training
            // row, and only rows whose id appears in existTids are shown.
            List<String> existTids = sandiskDatabaseHandler.getAllTrendingTrainingTidData();
            List<TrainingDetailsBean> selectQueryData = sandiskDatabaseHandler.getTrainingData("");
            System.out.println("lenght >>>>>>>"+selectQueryData.size());
            System.out.println("lenght ex>>>>>>>"+existTids.size());
            File sdCard = getActivity().getExternalFilesDir("Sandisk");
            File folderDir = new File(sdCard, "/Training");
            // With no rows in the database the static lists are not cleared, so data from an
            // earlier load stays in place.
            if(selectQueryData.size()>0){
                dbtrainingId.clear();
                dbTrainingName.clear();
                dbtrainingVideoUrl.clear();
                dbtrainingDate.clear();
                dbtrainingImage.clear();
                dbtrainingViewed.clear();
                dbtrainingDownloaded.clear();
                // flag is one more than the index of the row just appended, so flag-1 is that
                // row's position: the first match adds index 0 and checks position 0. The id must
                // be appended before the check, because isTrainingDownloaded reads dbtrainingId at
                // that position.
                int flag = 1;
                for (TrainingDetailsBean data : selectQueryData){
                    if(existTids.contains(data.getTrainId())){
                        dbtrainingId.add(data.getTrainId());
                        dbTrainingName.add(data.getTrainingName());
                        dbtrainingVideoUrl.add(data.getTrainingVideoUrl());
                        dbtrainingDate.add(data.getTrainingDate());
                        dbtrainingViewed.add(data.getTrainingViewed());
                        isTrainingDownloaded(flag-1);
                        flag++;
                    }
                }
            }
            if(dbtrainingId != null) {
                // The adapter receives the static lists themselves, so later changes to them show
                // up in the list.
                adapter = new TrendingTrainingAdapter(getActivity(), dbTrainingName, dbImgBitmapTrainingURL, dbtrainingViewed, dbtrainingImage, dbtrainingId);
                lvTraining.setAdapter(adapter);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sets the downloaded flag for one row by searching TrainingVideo/<id>_unZipped/ for an
     * index.html file. haveIndex is reset first so a result from an earlier row cannot leak into
     * this one.
     */
    private void isTrainingDownloaded(int positionn){
        haveIndex = "";
        File sdCard = getActivity().getExternalFilesDir("Sandisk");
        File folderDir = new File(sdCard, "/TrainingVideo");
        String unzipLocation = folderDir.getPath() + "/" + dbtrainingId.get(positionn) + "_unZipped/";
        listf(unzipLocation);
        boolean downloaded = !haveIndex.equals("");
        // Update an existing entry instead of inserting a duplicate
        if(positionn < dbtrainingDownloaded.size()){
            dbtrainingDownloaded.set(positionn,downloaded);
        }else{
            dbtrainingDownloaded.add(positionn,downloaded);
        }
    }

    /**
     * Walks the folder tree depth first and stores the path of any file whose name ends in
     * index.html. When several match, the last one visited wins. A folder that does not exist
     * leaves haveIndex unchanged.
     */
    public void listf(String directoryName) {
        try{
            File directory = new File(directoryName);
            if(directory.exists()) {
                // get all the files from a directory
                File[] fList = directory.listFiles();
                for (File file : fList) {
                    if (file.isFile()) {
                        if (file.getName().endsWith("index.html")) {
                            System.out.println("<><><<<><>OOOOO???"+ file.getAbsolutePath());
                            haveIndex = file.getAbsolutePath();
                        }
                    } else if (file.isDirectory()) {
                        listf(file.getAbsolutePath());
                    }
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    //To find index file
    public void first_listf(String directoryName) {
        try{
            File directory = new File(directoryName);
            if(directory.exists()) {
                // get all the files from a directory
                File[] fList = directory.listFiles();
                for (File file : fList) {
                    if (file.isFile()) {
                        if (file.getName().endsWith("index.html")) {
                            System.out.println("<><><<<><>OOOOO???"+ file.getAbsolutePath());
                            Index = file.getAbsolutePath();
                        }
                    } else if (file.isDirectory()) {
                        first_listf(file.getAbsolutePath());
                    }
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    // Recursively deletes a directory and its contents
    public static boolean deleteDirectory(File directory) {
        if(directory.exists()){
            File[] files = directory.listFiles();
            if(null!=files){
                for(int i=0; i<files.length; i++) {
                    if(files[i].isDirectory()) {
                        deleteDirectory(files[i]);
                    } else {
                        files[i].delete();
                    }
                }
            }
        }
        return( directory.delete());
    }

    TrendingTrainingAdapter adapter;
    ListView lvTraining;

    public class TrendingTrainingAdapter extends ArrayAdapter<String> {

        Context context;
        /**
         * The constructor replaces these empty lists with the caller's lists. The adapter's own
         * dbtrainingId list shadows the outer static list of the same name.
         */
        ArrayList<String> proCategoryNames = new ArrayList<String>();
        ArrayList<String> trainingViewed = new ArrayList<String>();
        ArrayList<String> trainingImage = new ArrayList<String>();
        ArrayList<String> dbtrainingId = new ArrayList<String>();
        HashMap<Integer,Bitmap> prodctImgs;

        /**
         * listCategory becomes the adapter's backing data, so the row count equals the number of
         * names.
         */
        TrendingTrainingAdapter(Context c, ArrayList<String> listCategory, HashMap<Integer,Bitmap> imgUrls ,ArrayList<String> viewd,
                                ArrayList<String> images, ArrayList<String> dbtrainingId) {

            super(c, R.layout.trending_training_fragment, listCategory);
            context = c;
            prodctImgs = imgUrls;
            proCategoryNames = listCategory;
            trainingViewed = viewd;
            trainingImage = images;
            this.dbtrainingId = dbtrainingId;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            // A new row is inflated on every call and convertView is not reused.
            View row = inflater.inflate(R.layout.trending_training_fragment, parent, false);
            final ImageView trainImage = (ImageView) row.findViewById(R.id.trainImageId);
            final TextView trainName = (TextView) row.findViewById(R.id.trainName);
            trainName.setSelected(true);
            trainName.setTypeface(tfBold);
            final TextView trainDate = (TextView) row.findViewById(R.id.trainDate);
            trainDate.setTypeface(tfNormal);
            final ImageView trainPlay = (ImageView) row.findViewById(R.id.trainPlayId);
            final ImageView trainDelete = (ImageView) row.findViewById(R.id.trainDeleteId);

            File sdCard = getActivity().getExternalFilesDir("Sandisk");
            File folderDir = new File(sdCard, "/Training");
            // The thumbnail is looked for at Training/<id>, the same cache folder given to the
            // image loader.
            String filename = folderDir.getPath() + "/" + dbtrainingId.get(position);
            new ProcessRoundImageFromBitmap(context,dbtrainingId.get(position),filename,trainImage);

            // The play icon with a visible delete button means content is on disk; the download
            // icon with a hidden delete button means it must be fetched first.
            if (dbtrainingDownloaded.get(position)) {
                trainPlay.setImageResource(R.drawable.ic_play);
                trainDelete.setVisibility(View.VISIBLE);
            }else{
                trainPlay.setImageResource(R.drawable.ic_download);
                trainDelete.setVisibility(View.GONE);
            }
            // Removes the unzipped folder and switches the row back to the download state. The
            // downloaded list is not updated here; the play handler checks the disk again before
            // it acts.
            trainDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    File sdCard = context.getExternalFilesDir("Sandisk");
                    File folderDir = new File(sdCard, "/TrainingVideo");
                    String unzipLocation = folderDir.getPath() + "/" + dbtrainingId.get(position) + "_unZipped/";
                    System.out.println("traini path locall>>>"+unzipLocation);
                    File unZip = new File(unzipLocation);
                    deleteDirectory(unZip);
                    ToastUserMessage.message(context, dbTrainingName.get(position)+" training file deleted.");
                    trainPlay.setImageResource(R.drawable.ic_download_png);
                    trainDelete.setVisibility(View.GONE);
                }
            });
            trainPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // The disk is checked again at click time, so a delete or a finished download
                    // since the row was drawn is taken into account.
                    isTrainingDownloaded(position);
                    if(dbtrainingDownloaded.get(position)){
                        Intent i1 = new Intent(context, TrainingOfflineActivity.class);
                        i1.putExtra("tid", dbtrainingId.get(position));
                        i1.putExtra("userId",uid);
                        startActivity(i1);
                    }
                    else{
                        if(GarmevoUtil.isOnline(context)) {
                            // The dialog cannot be cancelled, and the progress bar starts at zero.
                            // It is handed to the download routine along with both row icons so
                            // that routine can report progress and update the row.
                            pdLoading = new ProgressDialog(context);
                            pdLoading.setMessage("Downloading and unzipping...");
                            pdLoading.setCancelable(false);
                            pdLoading.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                            pdLoading.setProgress(0);
                            pdLoading.show();
                            urlpath= "";
                            // The download runs on a worker thread, so the zip transfer does not
                            // block the UI thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {

                                    TrainingZipUrlDownload trainingTrend = new TrainingZipUrlDownload();
                                    trainingTrend.trainingZipDataInBackground(pdLoading, context, dbtrainingId.get(position), url, trainPlay, trainDelete, null, null,null,"training");

                                }
                            }).start();
                        }
                        else{  ToastUserMessage.message(context, "No internet connection.");  }
                    }
                }
            });

            DisplayMetrics displaymetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            int height = displaymetrics.heightPixels;
            int width = displaymetrics.widthPixels;
            // The thumbnail is half the screen width, and its height is that width divided by
            // 1.77777778, which is 16/9 rounded. For a 1080-pixel-wide screen: 1080/2 = 540, and
            // 540/1.77777778 = 303.75, which the cast truncates to 303.
            int withLength = width/2;
            int heightLength = (int) (withLength / 1.77777778);
            Log.e("hilength","Height: " +heightLength+ " Width: " +withLength);
            trainImage.requestLayout();
            trainImage.getLayoutParams().height = heightLength;
            trainName.setText(proCategoryNames.get(position));

            String dateValue="";
            try{
                Calendar c = Calendar.getInstance();
                // The stored date is in seconds and is multiplied by 1000 to get milliseconds; for
                // example, "120" becomes 120000 ms. It is then formatted as day/month/year in the
                // default time zone.
                c.setTimeInMillis(Long.parseLong(dbtrainingDate.get(position))*1000L);
                Date d = c.getTime();
                dateValue = (String) new SimpleDateFormat("dd/MM/yyyy").format(d);
            }catch(Exception e){}
            trainDate.setText(dateValue);
            return row;
        }
    }
}
