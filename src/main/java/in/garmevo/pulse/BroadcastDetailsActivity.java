/*
 * Shows one broadcast, which is a titled message with a header image, an HTML body and a list of
 * downloadable PDF, MP3 or MP4 attachments, read entirely from the local database by its "nid"
 * intent extra. onCreate binds the views, registers download receivers and loads the rows;
 * getCount then builds parallel name and type arrays that the list adapter, the click handlers and
 * the file-path helpers all index by the same position. Tapping an attachment either opens the
 * local copy or queues it with the system DownloadManager, and the completion receiver refreshes
 * the list. Opening a PDF records a start time, and the next onResume turns it into one
 * viewing-time row for the database.
 */
package in.garmevo.pulse;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;

import in.garmevo.pulse.POJO.BroadcastBean;
import in.garmevo.pulse.POJO.DocumentMatrixDataBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.util.GarmevoUtil;
import in.garmevo.pulse.util.FontUtil;
import in.garmevo.pulse.util.GoogleAnalyticsApplication;
import in.garmevo.pulseapp.R;
import in.garmevo.pulseapp.VideoPlayerActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class BroadcastDetailsActivity extends AppCompatActivity {

    ExpandableHeightListView bfileList;
    CollapsingToolbarLayout collapsingToolbar;
    TextView broadcastName, broadcastDate, broadcastBy, pdfCountText, videoCountText,
            audioCountText;
    TextView broadcastBody;
    /**
     * Attachment counts per type, reset to zero in onCreate and incremented only by getCount; they
     * are shown in the three count views.
     */
    int pdf, video, audio;
    /**
     * Static, so these values are shared by every instance of this activity; cookie and token are
     * sent as request headers on each download.
     */
    private static String nid, token, cookie;
    Intent intent;
    public static FacesDatabaseHandler sandiskDatabaseHandler;
    String month, week, year;
    ArrayList<BroadcastBean> allBeans;
    private static Boolean isPitchAlreadyRunning;
    private SharedPreferences sharedPreferences;
    SharedPreferences.Editor editsharedPreferences;
    /**
     * guid is a random UUID created once per onCreate, so every viewing-time row written during
     * one visit to this screen carries the same value.
     */
    String uid, guid;
    /**
     * Parallel to allBeans: index i describes the attachment in allBeans.get(i), and the adapter,
     * item clicks, deletes and existence checks all rely on this alignment.
     */
    String[] fileName, fileType;
    Tracker t;
    ImageView backButton;
    DisplayBroadcastFilesListArrayAdapter broadcastFileAdapter;
    /**
     * Path of the last file passed to downloadFile; the completion receiver checks this path, so
     * only the most recently requested file triggers the success toast.
     */
    private static String clickedFilePath = "";
    private static int clickedPosition = 0;
    String isDell;
    private static boolean clickedEndtime = false;
    String file_fid, filetype;
    String nodeType, endFilTtime;
    private static String endTime;
    private long lastDownload = -1L;
    private DownloadManager downloadManager = null;
    long result_id = 0;
    ImageView broadcastImage, readMore;
    Typeface tfBold, tfNormal;
    /**
     * "0" is the sentinel for "no PDF viewing in progress"; any other value is the epoch second at
     * which a PDF was handed to the viewer.
     */
    String startTime = "0";
    /**
     * True while the body text is expanded; the click handler flips it and uses the old value to
     * pick collapse or expand.
     */
    boolean isTextViewClicked = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_broadcast_custom_details);
        ViewGroup root = (ViewGroup) findViewById(R.id.container);
        FontUtil.overrideFonts(this, root);
        pdf = video = audio = 0;

        t = ((GoogleAnalyticsApplication) getApplication())
                .getTracker(GoogleAnalyticsApplication.TrackerName.APP_TRACKER);

        sandiskDatabaseHandler = new FacesDatabaseHandler(this);
        sharedPreferences = getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
        editsharedPreferences = sharedPreferences.edit();
        isPitchAlreadyRunning = sharedPreferences.getBoolean("isPitchAlreadyRunning", false);
        tfNormal = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        isDell = getResources().getString(R.string.isDell);
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        // Both receivers are unregistered in onDestroy; removing either registration here without
        // also removing it there would make unregisterReceiver throw.
        registerReceiver(onComplete, new IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        registerReceiver(
                onNotificationClick,
                new IntentFilter(DownloadManager.ACTION_NOTIFICATION_CLICKED));
        Toolbar topToolBar = (Toolbar) findViewById(R.id.toolbar);
        topToolBar.setTitle("");
        setSupportActionBar(topToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        topToolBar.setNavigationIcon(R.drawable.back_arrow);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setExpandedTitleColor(getResources().getColor(
                android.R.color.transparent));
        bfileList = (ExpandableHeightListView) findViewById(R.id.broadcastAttachmentListView);
        bfileList.setExpanded(true);
        broadcastName = (TextView) findViewById(R.id.broadcast_name);
        broadcastDate = (TextView) findViewById(R.id.broadcast_date);
        pdfCountText = (TextView) findViewById(R.id.pdf);
        videoCountText = (TextView) findViewById(R.id.video);
        audioCountText = (TextView) findViewById(R.id.audio);
        broadcastImage = (ImageView) findViewById(R.id.broadcast_image);
        broadcastBody = (TextView) findViewById(R.id.broadcast_details);

        tfBold = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        broadcastName.setTypeface(tfBold);
        broadcastBody.setTypeface(tfNormal);

        intent = getIntent();
        nid = intent.getStringExtra("nid");
        sandiskDatabaseHandler = new FacesDatabaseHandler(this);
        sharedPreferences = getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
        cookie = sharedPreferences.getString("Cookie", "");
        token = sharedPreferences.getString("token", "");
        uid = sharedPreferences.getString("uid", "");
        UUID uuid = UUID.randomUUID();
        guid = uuid.toString();

        ViewTreeObserver vto = broadcastImage.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                int Width = broadcastImage.getMeasuredWidth();
                // Keeps the header image at a 16:9 shape: a measured width of 1080 gives 1080 /
                // 1.77777778 = 607 pixels of height, recalculated before every draw.
                int height = (int) (Width / 1.77777778);
                broadcastImage.requestLayout();
                broadcastImage.getLayoutParams().height = height;
                return true;
            }
        });

        // Runs before the click listener is set, so allBeans, fileName and fileType are already
        // filled when an item can be tapped.
        getOfflineBroadcatDetails();

        bfileList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Position indexes allBeans and the two name and type arrays together, and
                    // downloadFile opens the file if it is already stored or queues a download
                    // otherwise.
                    if (allBeans.size() > 0) {
                        clickedPosition = position;
                        downloadFile(allBeans.get(position).getFileUrl(), allBeans.get(position)
                                .getFid(), fileName[position], fileType[position]);
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        });

        broadcastBody.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The first tap collapses the body to a single line; the next tap lifts the line
                // limit again.
                if (isTextViewClicked == true) {

                    broadcastBody.setSingleLine(isTextViewClicked);
                    broadcastBody.setLines(1);
                    isTextViewClicked = false;

                } else {
                    broadcastBody.setSingleLine(isTextViewClicked);
                    // The character count is used as the line cap, which is always at least the
                    // number of lines the text can wrap into.
                    broadcastBody.setMaxLines(broadcastBody.length());
                    isTextViewClicked = true;

                }

                // Animates the "maxLines" property toward the value just set, in 200 ms.
                ObjectAnimator animation = ObjectAnimator.ofInt(broadcastBody, "maxLines",
                        broadcastBody.getMaxLines());
                animation.setDuration(200).start();

            }
        });

    }

    private void getOfflineBroadcatDetails() {

        try {
            // Each returned row is one attachment of the broadcast; title, date, body and image
            // are all taken from row 0.
            allBeans = sandiskDatabaseHandler.getAllBroadcastDetails(nid);
            if (allBeans.size() > 0) {

                broadcastName.setText(allBeans.get(0).getTitle());
                collapsingToolbar.setTitle(allBeans.get(0).getTitle());
                Calendar c = Calendar.getInstance();
                // The stored create date is in epoch seconds, so it is scaled to milliseconds;
                // 86400 seconds becomes 86400000 ms. A non-numeric value throws, and the catch
                // below then skips the rest of the screen setup.
                c.setTimeInMillis(Long.parseLong(allBeans.get(0).getCreateDate()) * 1000L);
                Date d = c.getTime();
                String dateValue = new SimpleDateFormat("dd/MM/yyyy").format(d);
                broadcastDate.setText(dateValue);
                // Must run before the three setText calls below, because it is what fills the pdf,
                // video and audio counters.
                getCount();
                pdfCountText.setText(String.valueOf(pdf));
                videoCountText.setText(String.valueOf(video));
                audioCountText.setText(String.valueOf(audio));
                broadcastBody.setText(Html.fromHtml(allBeans.get(0).getBody()));
                setBroadcastImage();
            } else {
                // With no rows for this nid there is nothing to show, so the user is told and the
                // activity closes.
                ToastUserMessage.message(BroadcastDetailsActivity.this,
                        "Broadcast details not found.");
                finish();
            }
        } catch (Exception e) {

            e.printStackTrace();

        }
    }

    private void setBroadcastImage() {

        try {
            // The header image is stored under the app's external files directory, with a file
            // name equal to the broadcast nid; if no such file decodes, BitmapFactory returns null
            // and the view is left without an image.
            File folderDir = new File(getExternalFilesDir("Sandisk"), "/BroadcastImages");
            Bitmap bitmap = BitmapFactory
                    .decodeFile(folderDir + "/" + allBeans.get(0).getNid());
            broadcastImage.setImageBitmap(bitmap);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    // Count of files in Broadcast
    private void getCount() {

        try {
            // Sized to the row count so that positions match allBeans exactly.
            fileType = new String[allBeans.size()];
            fileName = new String[allBeans.size()];
            for (int i = 0; i < allBeans.size(); i++) {
                // Types are matched by substring in the order pdf, mp3, mp4, so a URL containing
                // more than one of these is classed by the first match; anything else gets an
                // empty type.
                if (allBeans.get(i).getFileUrl().contains(".pdf")) {
                    fileType[i] = ".pdf";
                    pdf++;
                } else if (allBeans.get(i).getFileUrl().contains(".mp3")) {
                    audio++;
                    fileType[i] = ".mp3";
                } else if (allBeans.get(i).getFileUrl().contains(".mp4")) {
                    video++;
                    fileType[i] = ".mp4";
                } else {
                    fileType[i] = "";
                }
                // The display name is taken from the URL itself: for ".../files/My%20Doc.pdf?x=1"
                // the type ".pdf" is removed, the part after the last "/" and before "?" gives
                // "My%20Doc", and the decoding below turns it into "My Doc".
                fileName[i] = allBeans.get(i).getFileUrl().replace(fileType[i], "");
                int endIndex = fileName[i].lastIndexOf("/");
                int questionIndex = fileName[i].indexOf("?");

                // Without a "?" the name runs to the end of the string; without any "/" the whole
                // URL, minus its type, is kept.
                if (endIndex != -1 && questionIndex != -1)
                    fileName[i] = fileName[i].substring(endIndex + 1, questionIndex);
                else if (endIndex != -1 && questionIndex == -1)
                    fileName[i] = fileName[i].substring(endIndex + 1, fileName[i].length());

                // "%20" is turned into a space first; any "%" still left is then also replaced by
                // a space.
                fileName[i] = fileName[i].replaceAll("%20", " ");
                fileName[i] = fileName[i].replaceAll("%", " ");

            }
            // The image-array argument is not used by the adapter, so null is passed.
            broadcastFileAdapter = new DisplayBroadcastFilesListArrayAdapter(
                    BroadcastDetailsActivity.this, fileName, null, fileType);
            bfileList.setAdapter(broadcastFileAdapter);
            bfileList.setHeaderDividersEnabled(true);
            bfileList.setFooterDividersEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Draws one attachment row with a type icon, its name and a button that deletes or downloads
     * the file, based on whether the local copy exists when the row is drawn.
     */
    public class DisplayBroadcastFilesListArrayAdapter extends ArrayAdapter<String> {
        Context context;
        String[] broFileNames, fileType;

        DisplayBroadcastFilesListArrayAdapter(Context c, String[] listCategory, int[] imgUrls,
                                              String[] file) {
            super(c, R.layout.broadcast_files_single_layout, R.id.productCategoryName, listCategory);
            this.context = c;
            this.broFileNames = listCategory;
            this.fileType = file;

        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A new row is inflated on every call and convertView is not reused, so the download
            // icon always reflects the current file state.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            View row = inflater.inflate(R.layout.broadcast_files_single_layout, parent, false);
            ImageView bFileImage = (ImageView) row.findViewById(R.id.bFileImageId);
            final ImageView bFileDownload = (ImageView) row.findViewById(R.id.bFileDownloadId);
            TextView bFileName = (TextView) row.findViewById(R.id.bFileName);
            bFileName.setTypeface(tfNormal);
            bFileName.setText(broFileNames[position]);

            // Any type other than ".pdf" or ".mp3", including the empty type, gets the video icon.
            if (fileType[position].equals(".pdf")) {
                bFileImage.setImageResource(R.drawable.pdf_icon_blue);
            } else if (fileType[position].equals(".mp3")) {
                bFileImage.setImageResource(R.drawable.audio_icon_blue);
            } else {
                bFileImage.setImageResource(R.drawable.video_icon_blue);
            }

            // For File Download and Delete
            if (isFileBroadcastExists(position)) {
                bFileDownload.setImageResource(R.drawable.ic_dustbin);
            } else {
                bFileDownload.setImageResource(R.drawable.ic_download);
            }

            bFileDownload.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The existence check is repeated at click time because the file may have been
                    // downloaded or deleted since the row was drawn; after a delete the icon is
                    // reset here without redrawing the list.
                    if (isFileBroadcastExists(position)) {
                        deleteBroadcastFile(position);
                        bFileDownload.setImageResource(R.drawable.ic_download);
                    } else {
                        clickedPosition = position;
                        downloadFile(allBeans.get(position).getFileUrl(),
                                allBeans.get(position).getFid(), broFileNames[position],
                                fileType[position]);
                    }
                }
            });

            return row;
        }
    }

    private void downloadFile(String url, String fid, String filename, String format) {

        // The local path is built from nid, fid and the type, e.g. nid "12", fid "7", ".pdf" gives
        // ".../Files/12_7.pdf"; it matches the DownloadManager destination set below, so a
        // finished download is found here again.
        File file = new File(getExternalFilesDir("Broadcast/") + "/Files/" + nid + "_" + fid
                + format);
        clickedFilePath = file.getPath();

        // A stored copy is opened at once; only a missing file leads to a network download.
        if (file.exists()) {

            // File update status
            sandiskDatabaseHandler.updateUnViewedBroadcastData(fid, nid);

            try {

                if (format.equals(".mp4")) {
                    Intent intent_url = new Intent(BroadcastDetailsActivity.this,
                            VideoPlayerActivity.class);
                    intent_url.putExtra("url", clickedFilePath);
                    intent_url.putExtra("fid", fid);
                    intent_url.putExtra("fileType", format);
                    intent_url.putExtra("nodeType", "0");
                    intent_url.putExtra("nid", nid);
                    startActivity(intent_url);
                } else if (format.equals(".pdf")) {

                    // Only PDFs are timed: the external viewer takes the foreground, and the next
                    // onResume closes the interval and writes a viewing-time row.
                    clickedEndtime = true;
                    // set starttime
                    startTime = String.valueOf(System.currentTimeMillis() / 1000L);
                    nodeType = "0";
                    filetype = ".pdf";
                    file_fid = fid;
                    Intent intent = new Intent(Intent.ACTION_VIEW);

                    // Opening depends on another installed app handling this file URI with the
                    // "application/pdf" type.
                    intent.setDataAndType(Uri.fromFile(file), "application/pdf");

                    startActivity(intent);

                } else if (format.equals(".mp3")) {
                    Intent intentMP3 = new Intent(BroadcastDetailsActivity.this,
                            VideoPlayerActivity.class);
                    intentMP3.putExtra("url", clickedFilePath);
                    intentMP3.putExtra("fid", fid);
                    intentMP3.putExtra("fileType", format);
                    intentMP3.putExtra("nodeType", "0");
                    intentMP3.putExtra("nid", nid);
                    startActivity(intentMP3);
                } else {
                    ToastUserMessage.message(BroadcastDetailsActivity.this,
                            "Unsupported file format.");
                }

            } catch (Exception e) {
                // Any failure to start a viewer or player, including no app handling the intent,
                // ends up in this message.
                e.printStackTrace();
                ToastUserMessage.message(BroadcastDetailsActivity.this, "No file viewer app found.");
            }

            System.out.println("File exists>>" + file.getPath());
        } else {

            // Downloads are only queued while a network is available; offline, the user is asked
            // to connect instead.
            if (GarmevoUtil.isOnline(this)) {
                try {
                    downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                    Uri Download_Uri = Uri.parse(url);
                    DownloadManager.Request request = new DownloadManager.Request(Download_Uri);
                    request.addRequestHeader("Cookie", cookie);
                    request.addRequestHeader("X-CSRF-Token", token);
                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
                            | DownloadManager.Request.NETWORK_MOBILE);
                    request.setTitle(filename);
                    request.setVisibleInDownloadsUi(false);
                    // Saves into the "Broadcast/Files" subfolder of the app's external files
                    // directory with the same nid_fid+type name used for the existence checks.
                    request.setDestinationInExternalFilesDir(this, "Broadcast/Files", nid + "_"
                            + fid + format);

                    if (!file.exists()) {
                        // The returned download id is kept in lastDownload; the completion
                        // receiver itself identifies the file through clickedFilePath.
                        lastDownload = downloadManager.enqueue(request);
                        ToastUserMessage.message(BroadcastDetailsActivity.this,
                                "Please wait. File is downloading.");
                    }
                } catch (Exception e) {
                }
            } else {

                if (!GarmevoUtil.isOnline(BroadcastDetailsActivity.this)) {
                    ToastUserMessage
                            .message(BroadcastDetailsActivity.this,
                                    "Please connect to Wi-Fi or Mobile Data for first time data download");
                }

            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the two registerReceiver calls in onCreate.
        unregisterReceiver(onComplete);
        unregisterReceiver(onNotificationClick);
    }

    BroadcastReceiver onComplete = new BroadcastReceiver() {
        public void onReceive(Context ctxt, Intent intent) {

            try {
                // This receiver fires on any download-complete broadcast, so it checks for the
                // file this screen last requested instead of reading the download id.
                File file = new File(clickedFilePath);
                if (file.exists()) {
                    Toast.makeText(ctxt, "File downloaded successfully.", Toast.LENGTH_LONG)
                            .show();
                    // Redraws the rows so the finished attachment shows the delete icon instead of
                    // the download icon.
                    broadcastFileAdapter.notifyDataSetChanged();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                t.send(new HitBuilders.ExceptionBuilder()
                        .setDescription(
                                new StandardExceptionParser(getApplicationContext(), null).getDescription(
                                        Thread.currentThread().getName(), ex
                                )
                        ).setFatal(false).build());
            }
        }
    };

    /**
     * Registered and unregistered along with onComplete, but it takes no action when a download
     * notification is tapped.
     */
    BroadcastReceiver onNotificationClick = new BroadcastReceiver() {
        public void onReceive(Context ctxt, Intent intent) {
        }
    };

    @Override
    protected void onResume() {

        super.onResume();
        // onResume also runs on first launch, when startTime is still "0", so a row is written
        // only after a PDF was opened from this screen.
        if (!startTime.equals("0")) {
            // get end time
            endFilTtime = String.valueOf(System.currentTimeMillis() / 1000L);
            insertMatrixData();
        }

    }

    // Broadcast File
    private boolean isFileBroadcastExists(int position) {
        // Uses the same path formula as downloadFile, so both agree on whether an attachment is
        // stored.
        File file = new File(getExternalFilesDir("Broadcast/") + "/Files/" + nid + "_"
                + allBeans.get(position).getFid() + fileType[position]);
        if (file.exists()) {
            return true;
        }
        return false;
    }

    // Delete File
    private void deleteBroadcastFile(int position) {
        File file = new File(getExternalFilesDir("Broadcast/") + "/Files/" + nid + "_"
                + allBeans.get(position).getFid() + fileType[position]);
        if (file.exists()) {
            // Deletes only the local copy; the database row and the list entry stay, so the file
            // can be downloaded again.
            file.delete();
            ToastUserMessage.message(BroadcastDetailsActivity.this, fileName[position]
                    + " deleted.");
        } else {
            // If the file is already gone, the tap downloads it instead.
            downloadFile(allBeans.get(position).getFileUrl(), allBeans.get(position).getFid(),
                    fileName[position], fileType[position]);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {

            finish();
            // Replaces the default exit animation with this screen's own slide animation.
            overridePendingTransition(0, R.anim.right_out_left_in_details);
        }
        return true;
    }

    // Document Matrix
    private void insertMatrixData() {

        // get current timestamp
        String currentTime = String.valueOf(System.currentTimeMillis() / 1000L);
        // Month, year and week of month are all taken from the same current second, e.g. a week
        // value of "2" means the second week of the month.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(Long.parseLong(currentTime) * 1000L);
        Date date = c.getTime();
        String intMonth = (String) DateFormat.format("MM", date);
        year = String.valueOf(c.get(Calendar.YEAR));
        week = String.valueOf(c.get(Calendar.WEEK_OF_MONTH));

        // get total time
        int totalTime = Integer.valueOf(endFilTtime) - Integer.valueOf(startTime);

        List<DocumentMatrixDataBean> documentResult = new ArrayList<DocumentMatrixDataBean>();

        try {

            DocumentMatrixDataBean matrixdata = new DocumentMatrixDataBean();
            matrixdata.setDocument_matrix_uid(uid);
            matrixdata.setDocument_matrix_guid(guid);
            matrixdata.setDocument_matrix_fid(file_fid);
            matrixdata.setDocument_matrix_fileType(filetype);
            matrixdata.setDocument_matrix_nid(nid);
            matrixdata.setDocument_matrix_nodeType(nodeType);
            matrixdata.setDocument_matrix_updated(currentTime);
            matrixdata.setDocument_matrix_startTime(startTime);
            matrixdata.setDocument_matrix_endTime(endFilTtime);
            matrixdata.setDocument_matrix_totaleTime(String.valueOf(totalTime));
            matrixdata.setDocument_matrix_year(year);
            matrixdata.setDocument_matrix_month(intMonth);
            matrixdata.setDocument_matrix_week(week);
            matrixdata.setDocument_matrix_uploaded("0");
            documentResult.add(matrixdata);
            // The row is saved with its uploaded flag set to "0", so it is recorded as not yet
            // uploaded.
            long result_id = sandiskDatabaseHandler.insertDocumentMatrixData(documentResult);
            System.out.println("result_id = " + result_id);
            // startTime is reset on both success and failure, so each PDF opening produces at most
            // one row.
            startTime = "0";
        } catch (Exception e) {

            e.printStackTrace();
            startTime = "0";
        }

    }

}
