/*
 * Shows a product's detail screen: its image and name, a grid of at most two icons for the
 * product's video, brochure and detailing documents, and a more button that opens the full list.
 * newInstance copies the product id, cookie and name into static fields, and onCreateView,
 * onActivityCreated and onResume all read them, so newInstance must run before the fragment is
 * shown. onActivityCreated reads the brochure and video file ids from the product node JSON stored
 * locally and reads the document rows from the database, then picks the icons. onItemClick turns a
 * tapped position into a cached file to open or a DownloadManager download, going through
 * getUrlFromServer or downloadFileFromServer. While shared preferences mark a pitch as running,
 * opened files and the screen view are logged to the pitch tracker, and a blinking toolbar image
 * lets the user end the pitch.
 */
package in.garmevo.pulse;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import in.garmevo.pulse.POJO.DetailingDocumentListBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.procategory.ProductCategoryIds;
import in.garmevo.pulse.util.GarmevoUtil;
import in.garmevo.pulse.webservices.WebserviceGarmevoUtil;
import in.garmevo.pulseapp.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

/**
 * The fragment is its own grid click listener, and onActivityCreated attaches it to the gallery
 * once the icons are chosen.
 */
public class ProductDetailsBottomFragment extends Fragment implements AdapterView.OnItemClickListener {

    GridView imageGallery;
    ImageButton imageButton;
    Typeface tfBold, tfNormal;
    ImageView productImage;
    TextView product_Name;
    /**
     * Brochure file id parsed from the product node JSON, empty when the product has none. Every
     * branch of onItemClick and the icon selection depends on which of brochureLink and videoLink
     * is empty. Like the other static fields, it is shared by all instances.
     */
    private static String brochureLink;
    /**
     * Video file id from the same JSON, also empty when absent.
     */
    private static String videoLink;
    Integer[] pics;
    FacesDatabaseHandler sandiskDatabaseHandler;
    public static final String DOWNLOAD_SERVICE = "download";
    SharedPreferences sharedPreferences;
    private static String Pnid;
    private static String url;
    /**
     * Fid of the last file opened during a pitch. onResume stamps its tracker row with the resume
     * time, then sets it back to null so that the update happens once.
     */
    private static Integer fid;
    private static String token;
    private static String cookie;
    private static String fileName;
    private static Boolean isFromList;
    private static String productName;
    private static String nodeJsonResponseString;
    SharedPreferences.Editor editSharedPreferences;
    private ArrayList<String> allCodeSku;
    FloatingActionButton documentFloat, skuFloat;
    SharedPreferences.Editor editsharedPreferences;
    private static String guid;
    ImageView toolbar_img;
    private static Boolean isPitchAlreadyRunning;
    private static String endTime;

    /**
     * Parallel arrays filled by getAttachmentList, one slot per detailing document row, so index i
     * refers to the same document in each array.
     */
    private static String[] ddbFilesurl, ddbTitle, ddbFilesName, ddbNids, ddbFids, ddbPnids;
    private static Boolean isClickedItemPdf = false;
    /**
     * Detailing document node ids. Its size decides whether document icons are shown and whether
     * the more button appears.
     */
    private static ArrayList<String> ddnids;
    ProgressDialog progressBar;

    /**
     * Id returned by the latest DownloadManager enqueue; it stays -1 until a download is queued.
     */
    private long lastDownload = -1L;
    private DownloadManager downloadManager = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        // Any exception during inflation or setup is printed, and the method then returns a null
        // view.
        try {
            view = inflater.inflate(R.layout.product_details_bottom_fragment, container, false);
            // Fades from opaque to transparent and back forever, so the toolbar image blinks with
            // a two-second full cycle.
            Animation anim = new AlphaAnimation(1.0f, 0.0f);
            anim.setDuration(1000); //You can manage the blinking time with this parameter
            anim.setInterpolator(new LinearInterpolator());
            anim.setRepeatCount(Animation.INFINITE);
            anim.setRepeatMode(Animation.REVERSE);

            toolbar_img = (ImageView) view.findViewById(R.id.toolbar_img);
            toolbar_img.startAnimation(anim);

            sharedPreferences = getActivity().getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
            editsharedPreferences = sharedPreferences.edit();
            imageGallery = (GridView) view.findViewById(R.id.gallery1);
            imageButton = (ImageButton) view.findViewById(R.id.moreButton);
            tfNormal = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Light.ttf");
            tfBold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf");
            productImage = (ImageView) view.findViewById(R.id.product_image);
            product_Name = (TextView) view.findViewById(R.id.productName);
            imageGallery.setVisibility(View.GONE);
            imageButton.setVisibility(View.GONE);
            sandiskDatabaseHandler = new FacesDatabaseHandler(getActivity());
            sharedPreferences = getActivity().getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
            editSharedPreferences = sharedPreferences.edit();
            // The token is sent later as the X-CSRF-Token header of downloads; it is empty when
            // nothing was stored under that key.
            token = sharedPreferences.getString("token", "");
            // Pnid is the static id set in newInstance. String.valueOf turns a null Pnid into the
            // text "null" instead of throwing.
            allCodeSku = sandiskDatabaseHandler.getAllCodeSku("", String.valueOf(Pnid));

            // Reads the running-pitch flag before isPitchStatus uses it to show or hide the
            // end-pitch control.
            isPitchAlreadyRunning = sharedPreferences.getBoolean("isPitchAlreadyRunning", false);
            isPitchStatus();

        } catch (Exception e) {
            e.printStackTrace();
            view = null;
        }
        return view;
    }

    /**
     * When a pitch is running, shows the toolbar image and makes a tap on it open a non-cancelable
     * confirm dialog; otherwise hides the image. onResume calls it again so the control follows
     * the stored flag.
     */
    private void isPitchStatus() {

        if (isPitchAlreadyRunning) {

            toolbar_img.setVisibility(View.VISIBLE);
            toolbar_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(getActivity(),3);
                    alertDialogBuilder.setMessage("Do you want to end the Pitch?");
                    View layout1 = View.inflate(getActivity(), R.layout.custom_pitch_confirm, null);
                    Button yesButton = (Button) layout1.findViewById(R.id.bYes);
                    Button noButton = (Button) layout1.findViewById(R.id.bNo);
                    alertDialogBuilder.setView(layout1);
                    alertDialogBuilder.setCancelable(false);

                    final  android.app.AlertDialog alertDailog = alertDialogBuilder.create();
                    alertDailog.show();

                    yesButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            alertDailog.cancel();

                            // Commits the cleared flag and the end time before opening the pending
                            // submission form.
                            editsharedPreferences.putBoolean("isPitchAlreadyRunning", false).commit();
                            endTime = ToastUserMessage.getUnixTime();
                            editsharedPreferences.putString("end_time", endTime).commit();

                            CustomerPitchWizardQuestionActivity.openPendingPitchSubmissionForm(getActivity());
                        }
                    });

                    noButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // No just closes the dialog and leaves the pitch running.
                            alertDailog.cancel();
                        }
                    });
                }
            });
        }
        else {
            toolbar_img.setVisibility(View.GONE);
        }
    }

    /**
     * A public no-argument constructor is required so Android can recreate the fragment; its state
     * comes from newInstance and the static fields.
     */
    public ProductDetailsBottomFragment() {

    }

    /**
     * Sets the bundle as arguments and copies Cookie, nid, isFromList and product_name into static
     * fields for the rest of the class. getBoolean gives false when isFromList is missing, and
     * getString gives null for a missing key.
     */
    static ProductDetailsBottomFragment newInstance(Bundle bundle) {
        ProductDetailsBottomFragment productDetailsBottomFragment = new ProductDetailsBottomFragment();
        productDetailsBottomFragment.setArguments(bundle);
        cookie = bundle.getString("Cookie");
        Pnid = bundle.getString("nid");
        isFromList = bundle.getBoolean("isFromList");
        productName = bundle.getString("product_name");
        return productDetailsBottomFragment;
    }

    /**
     * Plays a shake on the tapped icon, logs the open while a pitch runs, then opens the matching
     * cached file or starts a download. Which file a position means depends on which of the two
     * links is empty.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        //Load the animation like this
        Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake_on_click);
        //start the animation
        view.startAnimation(shake);

        // ImageAdapter returns the position as the item id, so 0 is the first icon and 1 the
        // second.
        int clickedItemId = (int) imageGallery.getItemIdAtPosition(position);
        // Position 0 logs the video when one exists and the brochure otherwise; position 1 logs
        // the brochure only when both exist. fid is kept for onResume. Integer.parseInt throws on
        // a non-numeric fid or Pnid.
        if (isPitchAlreadyRunning) {
            if (clickedItemId == 0 && videoLink.isEmpty() == false) {
                fid = Integer.parseInt(videoLink);
                sandiskDatabaseHandler.insertPitchTrackerDetailData(Integer.parseInt(Pnid), fid, ToastUserMessage.getUnixTime(), "", guid, "Video");
            } else if (clickedItemId == 0 && brochureLink.isEmpty() == false) {
                fid = Integer.parseInt(brochureLink);
                sandiskDatabaseHandler.insertPitchTrackerDetailData(Integer.parseInt(Pnid), fid, ToastUserMessage.getUnixTime(), "", guid, "Brochure");
            } else if (clickedItemId == 1 && brochureLink.isEmpty() == false && videoLink.isEmpty() == false) {
                fid = Integer.parseInt(brochureLink);
                sandiskDatabaseHandler.insertPitchTrackerDetailData(Integer.parseInt(Pnid), fid, ToastUserMessage.getUnixTime(), "", guid, "Brochure");
            }
        }

        // Only a video: position 1 with documents present opens the first detailing document, and
        // any other tap opens the cached video or fetches its URL. Example: a video and one
        // document, tapping the second icon opens document 0.
        if (brochureLink.isEmpty() && videoLink.isEmpty() == false) {
            if (ddnids.size() > 0 && clickedItemId == 1) {
                downloadFileFromServer(ddbFids[0], ddbFilesName[0], ddbFilesurl[0]);
            } else {
                fileName = String.valueOf(Pnid) + "_video.mp4";
                File file = new File(getActivity().getExternalFilesDir("Product") + "/Videos/" + fileName);
                if (file.exists()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(file), "video/mp4");
                    startActivity(intent);
                } else {
                    // Not cached yet, so the server is asked for the URLs; 0 selects the video
                    // URL.
                    getUrlFromServer(url, 0);
                }
            }
        } else if (videoLink.isEmpty() && brochureLink.isEmpty() == false) {
            // Only a brochure: the brochure is at position 0 and the first document, if any, at
            // position 1.
            if (ddnids.size() > 0 && clickedItemId == 1) {
                downloadFileFromServer(ddbFids[0], ddbFilesName[0], ddbFilesurl[0]);
            } else {
                fileName = String.valueOf(Pnid) + "_brochure.pdf";
                File file = new File(getActivity().getExternalFilesDir("Product") + "/Brochure/" + fileName);
                if (file.exists()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(file), "application/pdf");
                    startActivity(intent);
                } else {
                    // 1 selects the brochure URL in getUrlFromServer's response.
                    getUrlFromServer(url, 1);
                }
            }
        } else if (videoLink.isEmpty() == false && brochureLink.isEmpty() == false) {
            // Both links present: position 1 is the brochure and 0 is the video, matching the icon
            // order set in onActivityCreated. The grid shows no detailing documents in this case.
            File file = null;
            if (clickedItemId == 1) {
                fileName = String.valueOf(Pnid) + "_brochure.pdf";
                file = new File(getActivity().getExternalFilesDir("Product") + "/Brochure/" + fileName);
            } else if (clickedItemId == 0) {
                fileName = String.valueOf(Pnid) + "_video.mp4";
                file = new File(getActivity().getExternalFilesDir("Product") + "/Videos/" + fileName);
            }
            if (file.exists() && file != null) {
                if (clickedItemId == 1) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(file), "application/pdf");
                    startActivity(intent);
                } else if (clickedItemId == 0) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(file), "video/mp4");
                    startActivity(intent);
                }
            } else {
                // The position can be passed straight through because it equals getUrlFromServer's
                // selector: 0 for video, 1 for brochure.
                getUrlFromServer(url, clickedItemId);


            }
        } else if (videoLink.isEmpty() && brochureLink.isEmpty()) {
            // Neither link: the icons were built from the documents in order, so the position
            // indexes the ddb arrays directly.
            downloadFileFromServer(ddbFids[clickedItemId], ddbFilesName[clickedItemId], ddbFilesurl[clickedItemId]);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isAdded()) {
            // Server base URL that getUrlFromServer passes to the web service call.
            url = getResources().getString(R.string.GARMEVO_SERVER_URL);
        }
        allCodeSku = sandiskDatabaseHandler.getAllCodeSku("", String.valueOf(Pnid));
        System.out.println("all code size>>" + allCodeSku.size());

        // Loads the stored node JSON for this product; the brochure and video fids are read from
        // its field_brochure and field_product_video entries under und.
        nodeJsonResponseString = new FacesDatabaseHandler(getActivity()).getProductNodeResponse(Pnid);
        isPitchAlreadyRunning = sharedPreferences.getBoolean("isPitchAlreadyRunning", false);
        brochureLink = ProductCategoryIds.parseJSONResponseToGetVidOfProductsFromVocabulary(nodeJsonResponseString, "field_brochure", "und", "fid");
        videoLink = ProductCategoryIds.parseJSONResponseToGetVidOfProductsFromVocabulary(nodeJsonResponseString, "field_product_video", "und", "fid");

        // Saves the video fid under brochure/retrieve and the brochure fid under pro_brochure_url.
        // The more button puts the same keys into its intent.
        editSharedPreferences.putString("brochure/retrieve", videoLink).commit();
        editSharedPreferences.putString("pro_brochure_url", brochureLink).commit();

        // Must run before the icon logic below, which reads ddnids and ddbFilesName.
        getAttachmentList();


        if (brochureLink.isEmpty() && videoLink.isEmpty() && ddnids.isEmpty()) {
            int allCodeSize = allCodeSku.size();
        }

        imageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), ProductBrochureListActivity.class);
                i.putExtra("nid", Pnid);
                i.putExtra("product_name", productName);
                i.putExtra("pro_brochure_url", brochureLink);
                i.putExtra("brochure/retrieve", videoLink);
                i.putExtra("isFromList", isFromList);
                startActivity(i);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }

        });

        // Counts every viewable item: the documents plus one for each non-empty link. The grid
        // holds at most two icons, so the more button appears only when there are three or more;
        // for example, a brochure and two documents give 3 and show it.
        int isImageButtonVisible = ddnids.size();

        if (!brochureLink.isEmpty()) {
            isImageButtonVisible += 1;
        }
        if (!videoLink.isEmpty()) {
            isImageButtonVisible += 1;
        }
        if (isImageButtonVisible <= 2) {
            imageButton.setVisibility(View.GONE);
        } else {
            imageButton.setVisibility(View.VISIBLE);
        }

        // A lone video or brochure takes the first slot, and the first document, if any, takes the
        // second. The document's icon depends on whether its file name matches the pattern: any
        // character followed by pdf between word boundaries. So report.pdf matches and clip.mp4
        // does not.
        if (brochureLink.isEmpty() && videoLink.isEmpty() == false) {

            pics = new Integer[]{R.drawable.video_icon_blue,};
            if (ddnids.size() > 0) {
                boolean isPdf = ddbFilesName[0].matches(".*\\b.pdf\\b.*");
                if (isPdf) {
                    pics = new Integer[]{R.drawable.video_icon_blue, R.drawable.pdf_icon_blue};
                } else {
                    pics = new Integer[]{R.drawable.video_icon_blue, R.drawable.video_icon_blue};
                }
            }
        } else if (videoLink.isEmpty() && brochureLink.isEmpty() == false) {
            pics = new Integer[]{R.drawable.pdf_icon_blue};
            if (ddnids.size() > 0) {
                boolean isPdf = ddbFilesName[0].matches(".*\\b.pdf\\b.*");
                if (isPdf) {
                    pics = new Integer[]{R.drawable.pdf_icon_blue, R.drawable.pdf_icon_blue};
                } else {
                    pics = new Integer[]{R.drawable.pdf_icon_blue, R.drawable.video_icon_blue};
                }
            }
        } else if (!brochureLink.isEmpty() && !videoLink.isEmpty()) {
            // With both links the grid shows the video then the brochure, the order onItemClick
            // assumes.
            pics = new Integer[]{R.drawable.video_icon_blue, R.drawable.pdf_icon_blue};
        }


        // pics stays null only when neither link exists; in that case the icons come from the
        // first one or two documents.
        if (pics != null) {
            imageGallery.setNumColumns(pics.length);
            imageGallery.setAdapter(new ImageAdapter(getActivity()));
            imageGallery.setOnItemClickListener(this);
        } else if (ddnids.size() > 0) {
            if (ddnids.size() == 1) {
                boolean isPdf = ddbFilesName[0].matches(".*\\b.pdf\\b.*");
                if (isPdf) {
                    pics = new Integer[]{R.drawable.pdf_icon_blue};
                } else {
                    pics = new Integer[]{R.drawable.video_icon_blue,};
                }
            } else if (ddnids.size() > 1) {
                // With several documents only the first two get icons; the rest are reached
                // through the more button.
                pics = new Integer[2];
                for (int i = 0; i < 2; i++) {
                    boolean isPdf = ddbFilesName[i].matches(".*\\b.pdf\\b.*");
                    if (isPdf) {
                        pics[i] = R.drawable.pdf_icon_blue;
                    } else {
                        pics[i] = R.drawable.video_icon_blue;
                    }
                }
            }

            if (pics != null) {
                imageGallery.setNumColumns(pics.length);
                imageGallery.setAdapter(new ImageAdapter(getActivity()));
                imageGallery.setOnItemClickListener(this);
            }
        }

        // Logs the product screen view with fid 0 under the current pitch guid. guid is read here
        // so that onItemClick can reuse it.
        if (isPitchAlreadyRunning) {
            guid = sharedPreferences.getString("guid", "");
            sandiskDatabaseHandler.insertPitchTrackerDetailData(Integer.parseInt(Pnid), 0, ToastUserMessage.getUnixTime(), "", guid, "Product Details");
        }

        // These receivers are unregistered in onDestroy. The two sets of calls must stay paired,
        // because unregistering a receiver that was never registered throws
        // IllegalArgumentException.
        downloadManager = (DownloadManager) getActivity().getSystemService(DOWNLOAD_SERVICE);
        getActivity().registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        getActivity().registerReceiver(onNotificationClick, new IntentFilter(DownloadManager.ACTION_NOTIFICATION_CLICKED));

    }


    /**
     * Runs for every download-complete broadcast the activity gets, without comparing its id to
     * lastDownload. It dismisses progressBar when one is set and shows a success toast.
     */
    BroadcastReceiver onComplete = new BroadcastReceiver() {
        public void onReceive(Context ctxt, Intent intent) {
            if (progressBar != null) {
                progressBar.dismiss();
            }
            ToastUserMessage.message(getActivity(), "File downloaded successfully");
        }
    };

    /**
     * Registered for notification clicks but does nothing with them.
     */
    BroadcastReceiver onNotificationClick = new BroadcastReceiver() {
        public void onReceive(Context ctxt, Intent intent) {
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(onComplete);
        getActivity().unregisterReceiver(onNotificationClick);
    }

    /**
     * Runs each time the screen comes back, including after a viewer started by onItemClick
     * closes. It reloads the image, name and pitch state.
     */
    @Override
    public void onResume() {
        super.onResume();
        setBroadcastImage();
        product_Name.setText(productName);
        product_Name.setTypeface(tfBold);

        isPitchAlreadyRunning = sharedPreferences.getBoolean("isPitchAlreadyRunning", false);
        isPitchStatus();

        // If a file was opened during the pitch, stamps its tracker row, keyed by guid and fid,
        // with the current time, then clears fid.
        if (isPitchAlreadyRunning == true) {
            if (fid != null) {
                String fidString = fid.toString();
                sandiskDatabaseHandler.updatePitchTrackerDetailData(guid, fidString, ToastUserMessage.getUnixTime());
                fid = null;
            }
        }
    }

    /**
     * Returns the pitch guid while a pitch is running and the text FALSE otherwise.
     */
    public String allowBackPressed() {
        String isTrue = "FALSE";
        if (isPitchAlreadyRunning) {
            isTrue = guid;
        }


        return isTrue;
    }

    /**
     * Backs the grid with the shared pics array, so pics must be set before the adapter is
     * attached. getItemId returns the position, which onItemClick uses to tell the icons apart.
     */
    public class ImageAdapter extends BaseAdapter {
        private Context context;


        public ImageAdapter(Context localContext) {

            context = localContext;
        }

        public int getCount() {
            return pics.length;
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {

            return position;
        }

        /**
         * Builds a new ImageView on every call and ignores convertView; the grid has at most two
         * cells.
         */
        public View getView(int position, View convertView, ViewGroup parent) {

            ImageView picturesView = new ImageView(context);
            picturesView.setImageResource(pics[position]);
            return picturesView;
        }

    }//end of ImageAdapter

    /**
     * Rebuilds ddnids and the parallel ddb arrays from this product's database rows, with flag as
     * the shared index. When there are no rows, every array is empty.
     */
    private void getAttachmentList() {
        ddnids = new ArrayList<String>();
        int flag = 0;
        List<DetailingDocumentListBean> selectQueryData = sandiskDatabaseHandler.getDetailingDocumnetItemDataList(Pnid);
        ddbNids = new String[selectQueryData.size()];
        ddbFids = new String[selectQueryData.size()];
        ddbPnids = new String[selectQueryData.size()];
        ddbFilesurl = new String[selectQueryData.size()];
        ddbTitle = new String[selectQueryData.size()];
        ddbFilesName = new String[selectQueryData.size()];
        for (DetailingDocumentListBean data : selectQueryData) {
            ddnids.add(String.valueOf(data.getDdnid()));
            ddbNids[flag] = String.valueOf(data.getDdnid());
            ddbPnids[flag] = String.valueOf(data.getProdNid());
            ddbFilesurl[flag] = data.getFileUrl();
            ddbTitle[flag] = data.getItemName();
            ddbFids[flag] = String.valueOf(data.getFid());
            ddbFilesName[flag] = data.getFileName();
            flag++;
        }
    }

    /**
     * Opens a detailing document from PitchDocs/Files or queues its download. The file name is the
     * fid plus .pdf or .mp4, chosen by matching the URL; for example, fid 42 with a URL ending in
     * .pdf becomes 42.pdf.
     */
    private void downloadFileFromServer(String fidDD, String title, String uri) {

        boolean isPdf = uri.matches(".*\\b.pdf\\b.*");
        if (isPdf) {
            fileName = fidDD + ".pdf";
            isClickedItemPdf = true;
        } else {
            fileName = fidDD + ".mp4";
        }
        // This path must match the setDestinationInExternalFilesDir call below, so a finished
        // download is found as cached on the next tap.
        File file = new File(getActivity().getExternalFilesDir("PitchDocs/") + "/Files/" + fileName);
        if (file.exists()) {
            // During a pitch, logs the document view with its title and keeps its fid so onResume
            // can stamp it.
            if (isPitchAlreadyRunning) {
                sandiskDatabaseHandler.insertPitchTrackerDetailData(Integer.parseInt(Pnid), Integer.parseInt(fidDD), ToastUserMessage.getUnixTime(), "", sharedPreferences.getString("guid", ""), title + " (Detailing Document)");
                fid = Integer.parseInt(fidDD);
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (isPdf) {
                intent.setDataAndType(Uri.fromFile(file), "application/pdf");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "video/mp4");
            }
            startActivity(intent);
        } else {
            // The download request carries the session cookie and CSRF token headers, may use
            // mobile data or Wi-Fi, and stores its id in lastDownload. When offline, only a toast
            // is shown.
            if (GarmevoUtil.isOnline(getActivity())) {
                downloadManager = (DownloadManager) getActivity().getSystemService(DOWNLOAD_SERVICE);
                Uri Download_Uri = Uri.parse(uri);
                DownloadManager.Request request = new DownloadManager.Request(Download_Uri);
                request.addRequestHeader("Cookie", cookie);
                request.addRequestHeader("X-CSRF-Token", token);
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
                request.setTitle(title);
                request.setDestinationInExternalFilesDir(getActivity(), "PitchDocs/Files", fileName);

                if (!file.exists()) {
                    lastDownload = downloadManager.enqueue(request);
                }
            } else {
                if (!GarmevoUtil.isOnline(getActivity())) {
                    ToastUserMessage.message(getActivity(), "Please connect to Wi-Fi or Mobile Data for first time data download");
                }
            }
        }
    }

    /**
     * Same flow for the product's own files: 0 is the video, Product/Videos/<nid>_video.mp4, and 1
     * is the brochure, Product/Brochure/<nid>_brochure.pdf. These are the same names onItemClick
     * checks for a cached copy.
     */
    private void downloadProductAttachedFileFromServer(String uri, Integer clickedItemId) {
        File file = null;
        if (clickedItemId == 0) {
            fileName = String.valueOf(Pnid) + "_video.mp4";
            file = new File(getActivity().getExternalFilesDir("Product") + "/Videos/" + fileName);
        } else if (clickedItemId == 1) {
            fileName = String.valueOf(Pnid) + "_brochure.pdf";
            file = new File(getActivity().getExternalFilesDir("Product") + "/Brochure/" + fileName);
        }

        if (file.exists() && file != null) {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (clickedItemId == 0) {
                intent.setDataAndType(Uri.fromFile(file), "video/mp4");
            } else if (clickedItemId == 1) {
                intent.setDataAndType(Uri.fromFile(file), "application/pdf");
            }
            startActivity(intent);
        } else {
            if (GarmevoUtil.isOnline(getActivity())) {
                downloadManager = (DownloadManager) getActivity().getSystemService(DOWNLOAD_SERVICE);
                Uri Download_Uri = Uri.parse(uri);
                DownloadManager.Request request = new DownloadManager.Request(Download_Uri);
                request.addRequestHeader("Cookie", cookie);
                request.addRequestHeader("X-CSRF-Token", token);
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
                // The title appears in the download notification, and the destination directory
                // matches the existence check above.
                if (clickedItemId == 0) {
                    request.setTitle(productName + "video file downloading");
                    request.setDestinationInExternalFilesDir(getActivity(), "Product/Videos", fileName);
                } else if (clickedItemId == 1) {
                    request.setTitle(productName + "brochure file downloading");
                    request.setDestinationInExternalFilesDir(getActivity(), "Product/Brochure", fileName);
                }
                if (!file.exists()) {
                    lastDownload = downloadManager.enqueue(request);
                }
            } else {
                if (!GarmevoUtil.isOnline(getActivity())) {
                    ToastUserMessage.message(getActivity(), "Please connect to Wi-Fi or Mobile Data for first time data download");
                }
            }
        }
    }

    /**
     * Fetches the product's file URLs on a background thread, then on the main thread downloads
     * the one chosen by clickedItemId: 0 for video, 1 for brochure. A non-200 status or any
     * exception turns the result into FALSE, which shows a failure toast.
     */
    private void getUrlFromServer(final String url, final Integer clickedItemId) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String s = null;
                try {
                    s = WebserviceGarmevoUtil.callWebServicesToGetTheProductBrochureAndVideo(cookie, Pnid, token, url);
                    // responseMessageCode is a static field of WebserviceGarmevoUtil, read after
                    // the call returns.
                    if (!WebserviceGarmevoUtil.responseMessageCode.equalsIgnoreCase("200")) {
                        s = "FALSE";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    s = "FALSE";
                }
                return s;
            }

            @Override
            protected void onPostExecute(String result) {
                if (!result.equalsIgnoreCase("FALSE")) {
                    try {
                        // Only a JSON array is handled, and the URLs come from its first object;
                        // any other JSON value does nothing. getString throws JSONException when a
                        // key is missing, and the exception is caught and printed.
                        Object json = new JSONTokener(result).nextValue();
                        if (json instanceof JSONArray) {
                            JSONArray jsonArray = (JSONArray) json;
                            String prodBrochureURL = jsonArray.getJSONObject(0).getString("pro_brochure_url");
                            String prodVideoURL = jsonArray.getJSONObject(0).getString("prod_video_url");
                            if (clickedItemId == 1) {
                                if (!prodBrochureURL.isEmpty() && prodBrochureURL != null) {
                                    //download brochure from server
                                    ToastUserMessage.message(getActivity(), "Please wait. File is downloading.");
                                    downloadProductAttachedFileFromServer(prodBrochureURL, clickedItemId);
                                }
                            } else if (clickedItemId == 0) {
                                if (!prodVideoURL.isEmpty() && prodVideoURL != null) {
                                    //download video from server
                                    ToastUserMessage.message(getActivity(), "Please wait. File is downloading.");
                                    downloadProductAttachedFileFromServer(prodVideoURL, clickedItemId);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUserMessage.message(getActivity(), "File download has been failed. Please check your connectivity or try again later.");
                }
            }
        }.execute(null, null, null);
    }

    /**
     * Loads the product image from Sandisk/images/<nid> in the app's external files. If no file
     * decodes, the bitmap is null and the view shows nothing.
     */
    private void setBroadcastImage() {
        try {
            File folderDir = new File(getActivity().getExternalFilesDir("Sandisk"),
                    "/images");
            Bitmap bitmap = BitmapFactory.decodeFile(folderDir + "/" + Pnid);
            productImage.setImageBitmap(bitmap);

            ViewTreeObserver vto = productImage.getViewTreeObserver();
            // After layout, sets the height to the width divided by 1.77777778, truncated; for
            // example, width 1000 gives 562. The listener then removes itself so this runs once.
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int Width = productImage.getWidth();
                    int Height = (int) (Width / (double) 1.77777778);
                    Log.e("hilength", "Height: " + Height + " Width: " + Width);
                    productImage.requestLayout();
                    productImage.getLayoutParams().height = Height;
                    ViewTreeObserver obs = productImage.getViewTreeObserver();
                    obs.removeGlobalOnLayoutListener(this);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
