/*
 * Lists the sub-categories and products under one category id (tid), built from a local database
 * and image files, and refreshes that database from the web service in the background. onCreate, a
 * tap on a sub-category, and clickedProductCategoryIdByProductCategoryFragment point the static
 * tid at a category, start GetDataFromJsonResponse when the device is online, and call
 * getOffilneData to rebuild the list from what is already stored. The task fetches the product
 * list, stores or deletes product rows and saves their images, then reloads the list in
 * onPostExecute. A shared-preferences flag, async_task_in_list_fragment, marks a download in
 * progress so that most paths do not start a second one. Back walks up to the parent category
 * until the root; tapping a product opens its details or a pitch wizard, depending on whether a
 * pitch is running.
 */
package in.garmevo.pulse;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import in.garmevo.pulse.POJO.ProductCategoryBean;
import in.garmevo.pulse.POJO.ProductDetailsBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.imagedownload.ImageDownloader;
import in.garmevo.pulse.procategory.ProductCategoryIds;
import in.garmevo.pulse.util.GarmevoUtil;
import in.garmevo.pulse.util.JSONUtil;
import in.garmevo.pulse.webservices.WebserviceGarmevoUtil;
import in.garmevo.pulseapp.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shows the sub-categories and products of a specific product category.
 */
public class ProductcategoryActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, ProductListActivity.OnBackPressedListener {

    /**
     * Session cookie sent with every web-service call; read from preferences in onCreate, or set
     * by newInstance from its bundle.
     */
    private static String cookie;
    /**
     * Parallel arrays parsed from one product-list response and indexed alike, so nids[i],
     * title[i] and publishedStatus[i] describe the same product.
     */
    private static String[] nids, tids, title, publishedStatus, productImgPath;
    /**
     * tids and listProCategory are filled by newInstance; onCreate falls back to their first
     * entries when it has no other tid.
     */
    public static String[] listProCategory, insertTID;
    /**
     * Parallel arrays indexed by list position and rebuilt by getOffilneData: sub-categories come
     * first, then products.
     */
    private static String[] dbnids, dbtitle, dbproductCategoryTypeName;
    /**
     * Star count keyed by the index into nids, read when a product row is inserted or updated.
     */
    private static HashMap<Integer, Integer> productRating = new HashMap<Integer, Integer>();
    private static HashMap<Integer, String> productListImagePath;
    /**
     * imgBitmapUrls holds downloaded images keyed by the nids index; dbimgBitmapUrls holds images
     * decoded from files, keyed by list position.
     */
    private static HashMap<Integer, Bitmap> imgBitmapUrls, dbimgBitmapUrls;
    private static HashMap<Integer, Integer> dbproductRating;
    public static String url;
    private static int codePos;
    private static boolean forSKU, dbisProduct[];
    private static String userName;
    /**
     * Copy of the async_task_in_list_fragment preference; most paths start a download only while
     * it is false.
     */
    private static Boolean isAsynctaskRunning;
    /**
     * Category being shown. It is static, so it outlives the activity, and a later launch without
     * a tid extra reuses it.
     */
    private static String tid;
    private static String token;
    private static String returnStatus;
    private static String uniqueDeviceId;
    private static String productCategoryTypeName;
    private static String jsonPorductsCategoryListResponse;
    /**
     * Set to "true" when nothing was cached for tid before the download, else "false";
     * onPostExecute compares it to decide whether to truncate notifications.
     */
    private static String isFirstTime;
    private static Boolean isPitchAlreadyRunning;
    private static String pName;
    public static boolean isPitch = false;
    private static int RESULT_OK = -1;
    private static ArrayList<String> clickedTids = new ArrayList<String>();
    FacesDatabaseHandler sandiskDatabaseHandler;
    StoreImagesInDevice storeImagesIndevices = new StoreImagesInDevice();
    ProgressDialog progressBar;
    ArrayList<String> returnsNID = new ArrayList<String>();
    ExpandableHeightListView listOfProducts;
    DisplayProductListArrayAdapter productListAdapter;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editSharedPreferences, editsharedPreferences;
    Typeface tfNormal, tfBold;
    Intent intent, intent1;
    ImageView toolbarimg, categoryImage;
    private static String endTime;
    AppBarLayout appBarLayout;
    TextView categoryName;
    Handler refresh = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure during setup is caught and printed, leaving the activity open with whatever
        // views were already set up.
        try {
            setContentView(R.layout.activity_product_category);

            toolbarimg = (ImageView) findViewById(R.id.toolbar_img);
            final Toolbar verticalToolBar = (Toolbar) findViewById(R.id.toolbar);
            toolbarimg = (ImageView) verticalToolBar.findViewById(R.id.toolbar_img);
            setSupportActionBar(verticalToolBar);

            // Get a support ActionBar corresponding to this toolbar
            ActionBar ab = getSupportActionBar();

            // Enable the Up button
            ab.setDisplayHomeAsUpEnabled(true);

            final CollapsingToolbarLayout verticalTalltoolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
            // A transparent expanded title keeps the category name from drawing over the header
            // image while the toolbar is expanded.
            verticalTalltoolbar.setExpandedTitleColor(getResources().getColor(android.R.color.transparent));

            appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
            categoryImage = (ImageView) findViewById(R.id.broadcast_image);

            listOfProducts = (ExpandableHeightListView) findViewById(R.id.procutListId);
            listOfProducts.setExpanded(true);
            sandiskDatabaseHandler = new FacesDatabaseHandler(this);
            tfNormal = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
            tfBold = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
            // The token, user name, device id, cookie and pitch flag are read from the
            // garmevo_login_check preferences, which the download task also writes to.
            sharedPreferences = getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
            token = sharedPreferences.getString("token", "");
            userName = sharedPreferences.getString("rsp_name", "");
            uniqueDeviceId = sharedPreferences.getString("unique_device_id", "");
            editSharedPreferences = sharedPreferences.edit();
            isPitchAlreadyRunning = sharedPreferences.getBoolean("isPitchAlreadyRunning", false);
            // The flag is forced to false before it is read, so a download killed midway does not
            // block this one.
            editSharedPreferences.putBoolean("async_task_in_list_fragment", false);
            editSharedPreferences.commit();
            isAsynctaskRunning = sharedPreferences.getBoolean("async_task_in_list_fragment", false);
            ProductListFragment productListFragment = new ProductListFragment();
            productListFragment.setArguments(savedInstanceState);
            cookie = sharedPreferences.getString("Cookie", "");

            intent1 = getIntent();
            // isPitchStatus depends on toolbarimg and isPitchAlreadyRunning, and both are set
            // above this call.
            isPitchStatus();




            // The tid extra takes priority. Without it, a tid left from an earlier launch is kept,
            // and only when none exists does the first id passed to newInstance apply.
            String clickedByHome = intent1.getStringExtra("tid");
            verticalTalltoolbar.setTitle(intent1.getStringExtra("listProCategory"));

            if (clickedByHome != null) {
                tid = clickedByHome;
                productCategoryTypeName = intent1.getStringExtra("listProCategory");
                editSharedPreferences = sharedPreferences.edit();
                // Both clicked_by_home keys are cleared once a tid from the intent has been taken.
                editSharedPreferences.putString("clicked_by_home", null);
                editSharedPreferences.putString("clicked_by_home_category", null);
                editSharedPreferences.commit();
            } else if (getTid() == null) {
                tid = tids[0];
                productCategoryTypeName = listProCategory[0];
            }

            // Cached product ids decide the mode. None means a first download shown behind a
            // spinner; some means a silent refresh while the cached rows are already on screen.
            returnsNID = sandiskDatabaseHandler.getProductNID(tid);
            System.out.println("Returns nid = " + returnsNID);
            List<ProductCategoryBean> selectSubCatagoryData = sandiskDatabaseHandler.getProductCategoryData(tid);
            if (returnsNID.isEmpty() || returnsNID == null) {
                if (GarmevoUtil.isOnline(this) && !isAsynctaskRunning) {
                    try {
                        progressBar = new ProgressDialog(this);
                        progressBar.setCancelable(true);
                        progressBar.setMessage("Please wait...");
                        progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressBar.show();
                        new Thread(new Runnable() {
                            public void run() {
                                new GetDataFromJsonResponse().execute();
                            }
                        }).start();
                    } catch (Exception e) {
                        ToastUserMessage.message(this, "No internet connectivity. Please try again");
                    }
                } else if (selectSubCatagoryData.size() == 0) {
                    ToastUserMessage.message(this, "Please connect to Wi-Fi or Mobile Data for first time data download");
                }
            } else {
                if (GarmevoUtil.isOnline(this) && !isAsynctaskRunning) {
                    try {
                        new Thread(new Runnable() {
                            public void run() {
                                new GetDataFromJsonResponse().execute();
                            }
                        }).start();
                    } catch (Exception e) {
                        ToastUserMessage.message(this, "No internet connectivity. Please try again");
                    }
                }
            }
            // Runs before the task finishes, so the list first shows cached data and onPostExecute
            // reloads it afterwards.
            getOffilneData();
            listOfProducts.setOnItemClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the blinking toolbar icon only while a pitch is running, and lets the user end the
     * pitch from it.
     */
    private void isPitchStatus() {
        // Fades from opaque to clear over 1000 ms and back, forever, so one full blink takes 2
        // seconds.
        Animation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(1000); //You can manage the time of the blink with this parameter
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);
        toolbarimg.startAnimation(anim);
        if (isPitchAlreadyRunning) {
            toolbarimg.setVisibility(View.VISIBLE);
            toolbarimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View arg0) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ProductcategoryActivity.this, AlertDialog.THEME_HOLO_LIGHT);
                    alertDialogBuilder.setMessage("Do you want to end the pitch?");
                    View layout1 = View.inflate(ProductcategoryActivity.this, R.layout.custom_pitch_confirm, null);
                    final Button yesButton = (Button) layout1.findViewById(R.id.bYes);
                    final Button noButton = (Button) layout1.findViewById(R.id.bNo);
                    alertDialogBuilder.setView(layout1);
                    alertDialogBuilder.setCancelable(false);
                    final AlertDialog alertDailog = alertDialogBuilder.create();
                    // The dialog shows its message above the custom layout; both the yes and no
                    // buttons close it.
                    alertDailog.show();

                    yesButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            alertDailog.cancel();
                            // The flag is cleared and end_time is stored in preferences before the
                            // pending submission form opens.
                            editSharedPreferences.putBoolean("isPitchAlreadyRunning", false).commit();
                            endTime = ToastUserMessage.getUnixTime();
                            editSharedPreferences.putString("end_time", endTime).commit();
                            CustomerPitchWizardQuestionActivity.openPendingPitchSubmissionForm(ProductcategoryActivity.this);
                        }
                    });

                    noButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            alertDailog.cancel();
                        }
                    });

                }
            });
        } else {
            toolbarimg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        doBack();
    }

    @Override
    public void doBack() {

        System.out.println("hello..uraakkkaaa..!!!");

        if (tid != null) {
            String id = sandiskDatabaseHandler.getProductCategoryParent(tid);
            if (!id.equals("0")) {
                tid = id;
                // The name is looked up after tid has changed, so the rows show the parent
                // category's own name.
                productCategoryTypeName = sandiskDatabaseHandler.getProductCategoryParentName(tid);
                getOffilneData();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Applies the same download decision as onCreate after drilling into a sub-category, except
     * that here the first-download spinner cannot be cancelled.
     */
    private void downloadAllProducts() {
        returnsNID = sandiskDatabaseHandler.getProductNID(tid);
        System.out.println("Returns nid = " + returnsNID);
        List<ProductCategoryBean> selectSubCatagoryData = sandiskDatabaseHandler.getProductCategoryData(tid);
        if (!returnsNID.isEmpty() && returnsNID != null) {
            if (GarmevoUtil.isOnline(this) && !isAsynctaskRunning) {
                try {
                    new Thread(new Runnable() {
                        public void run() {
                            new GetDataFromJsonResponse().execute();
                        }
                    }).start();
                } catch (Exception e) {
                    ToastUserMessage.message(this, "No internet connectivity. Please try again");
                }
            }
        } else {
            if (GarmevoUtil.isOnline(this) && !isAsynctaskRunning) {
                try {
                    progressBar = new ProgressDialog(this);
                    progressBar.setCancelable(false);
                    progressBar.setMessage("Please wait...");
                    progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressBar.show();
                    new Thread(new Runnable() {
                        public void run() {
                            new GetDataFromJsonResponse().execute();
                        }
                    }).start();

                } catch (Exception e) {
                    ToastUserMessage.message(this, "No internet connectivity. Please try again");
                }
            } else if (selectSubCatagoryData.size() == 0) {
                ToastUserMessage.message(this, "Please connect to Wi-Fi or Mobile Data for first time data download");
            }
        }
        // The list is refreshed from the database at once; rows fetched by the task appear when
        // onPostExecute reloads.
        getOffilneData();

    }

    /**
     * New instance.
     *
     * @param b the arguments
     * @return the product list fragment
     */
    static ProductListFragment newInstance(Bundle b) {
        ProductListFragment pf = new ProductListFragment();
        pf.setArguments(b);
        // onCreate reads these static values when no tid extra is present, so this has to run
        // before the activity starts in that case or tids is null there.
        cookie = b.getString("Cookie");
        tids = b.getStringArray("tid");
        listProCategory = b.getStringArray("listProCategory");
        codePos  = b.getInt("pos");
        // forSKU is false when the key is missing from the bundle.
        forSKU = b.getBoolean("forSKU",false);
        System.out.println("sku>>>" + b.getBoolean("forSKU",false));
        return pf;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here picks up database changes made while this screen was hidden; since
        // onResume also follows onCreate, the list is built twice on first start.
        getOffilneData();
        isPitchAlreadyRunning = sharedPreferences.getBoolean("isPitchAlreadyRunning", false);
        setCustomActionBar();
    }


    /* (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
	 */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        String clickedItemName = (String) listOfProducts.getItemAtPosition(position);
        // ArrayAdapter returns the position as the item id, so clickedItemId equals position and
        // both index the same db arrays.
        int clickedItemId = (int) listOfProducts.getItemIdAtPosition(position);


        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        // A null bitmap means no image file was found for the item, which is taken to mean it has
        // not been downloaded yet.
        Bitmap checkImages = dbimgBitmapUrls.get(clickedItemId);

        if (checkImages != null) {
            isPitchAlreadyRunning = sharedPreferences.getBoolean("isPitchAlreadyRunning", false);
            // Sub-categories fill the positions before products, so dbisProduct tells them apart.
            // For example, with 2 sub-categories, position 2 is the first product.
            if (dbisProduct[position]) {
                if (isPitchAlreadyRunning) {
                    // The image travels as JPEG bytes at quality 60 in the intent extra, small
                    // enough for its size limit.
                    dbimgBitmapUrls.get(clickedItemId).compress(Bitmap.CompressFormat.JPEG, 60, stream);
                    byte[] byteImageArray = stream.toByteArray();
                    intent = new Intent(this, ProductDetailsActivity.class);
                    intent.putExtra("Cookie", cookie);
                    intent.putExtra("nid", dbnids[clickedItemId]);
                    intent.putExtra("product_name", clickedItemName);
                    intent.putExtra("value", dbproductRating.get(clickedItemId));
                    // The extras carry the nid, name, stored rating, category type and compressed
                    // image; CLEAR_TOP brings an existing details screen in the task to the front
                    // instead of stacking another.
                    intent.putExtra("product_category_type", productCategoryTypeName);

                    intent.putExtra("image_bitmap", byteImageArray);
                    intent.putExtra("isFromList", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                } else {
                    // With no pitch running, tapping a product starts the pitch wizard, passing
                    // the customer details kept in preferences.
                    Intent intentc = new Intent(this, CustomerPitchWizardQuestionActivity.class);
                    intentc.putExtra("nid", dbnids[clickedItemId]);
                    intentc.putExtra("customer_name", sharedPreferences.getString("customer_name", ""));
                    intentc.putExtra("contact_person_name", sharedPreferences.getString("contact_person_name", ""));
                    intentc.putExtra("customer_type", sharedPreferences.getString("customer_type", ""));
                    intentc.putExtra("center_name", sharedPreferences.getString("center_name", ""));
                    intentc.putExtra("address_data", sharedPreferences.getString("address_data", ""));
                    intentc.putExtra("cid", sharedPreferences.getString("cid", ""));
                    startActivity(intentc);

                }
            } else {
                // For a sub-category, dbnids holds its tid, so this drills down and fetches its
                // contents.
                tid = dbnids[position];
                productCategoryTypeName = dbtitle[position];
                downloadAllProducts();
            }


        } else {
            ToastUserMessage.message(this, "Please connect to Wi- Fi or Mobile data for first time download the detials of product.");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 0 with result -1. It passes pos (-1 if absent) and valueId
        // back unchanged to the caller and closes this screen.
        if (requestCode == 0) {
            try {
                if (resultCode == RESULT_OK) {

                    int pos = data.getIntExtra("pos", -1);
                    String editTextValue = data.getStringExtra("valueId");

                    Intent intnt = new Intent();
                    intnt.putExtra("pos", pos);
                    intnt.putExtra("valueId", editTextValue);


                    // Activity finished ok, return the data
                    setResult(ProductcategoryActivity.RESULT_OK, intnt);
                    finish();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Switches the list to a category chosen elsewhere, keeps ProductListFragment's tid in step,
     * downloads when online, and reloads cached rows.
     */
    public void clickedProductCategoryIdByProductCategoryFragment(String taxoid, String pName) {
        try {
            isAsynctaskRunning = sharedPreferences.getBoolean("async_task_in_list_fragment", false);

            productCategoryTypeName = pName;
            tid = taxoid;

            ProductListFragment.setTid(tid);
            List<ProductCategoryBean> selectSubCatagoryData = sandiskDatabaseHandler.getProductCategoryData(tid);
            returnsNID = sandiskDatabaseHandler.getProductNID(tid);

            // With no cached products, being online is enough: this branch starts the task without
            // checking the running flag.
            if ((returnsNID.isEmpty() || returnsNID == null) && (GarmevoUtil.isOnline(this))) {
                try {
                    progressBar = new ProgressDialog(this);
                    progressBar.setCancelable(false);
                    progressBar.setMessage("Please wait...");
                    progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressBar.show();
                    new GetDataFromJsonResponse().execute();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUserMessage.message(ProductcategoryActivity.this, "No internet connectivity. Please try again");
                }
            } else {
                if (GarmevoUtil.isOnline(this) && !isAsynctaskRunning) {
                    try {
                        progressBar = new ProgressDialog(this);
                        progressBar.setCancelable(false);
                        progressBar.setMessage("Please wait...");
                        progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressBar.show();
                        new GetDataFromJsonResponse().execute();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUserMessage.message(ProductcategoryActivity.this, "No internet connectivity. Please try again");
                    }
                    progressBar.dismiss();
                } else if (!returnsNID.isEmpty() && (returnsNID != null || GarmevoUtil.isOnline(this) || selectSubCatagoryData.size() != 0)) {
                    if ((!returnsNID.isEmpty() || returnsNID != null) && progressBar != null) {
                        progressBar.dismiss();
                    }
                } else {
                    // Reached when no products are cached and the device is offline.
                    ToastUserMessage.message(this, "Please connect to Wi-Fi or Mobile Data for first time data download");
                }
            }
            getOffilneData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @return the tid
     */
    public static String getTid() {
        return tid;
    }

    /**
     * @param tid the tid to set
     */
    public static void setTid(String tid) {
        ProductcategoryActivity.tid = tid;
    }


    /**
     * The Class GetDataFromJsonResponse.
     */
    public class GetDataFromJsonResponse extends AsyncTask<String, Void, String> {

        /**
         * Runs on the main thread after doInBackground. It closes the spinner in every case and
         * reloads the list only when the result is "TRUE".
         */
        @Override
        protected void onPostExecute(String arg0) {

            if (progressBar != null)
                progressBar.dismiss();

            try {
                if (arg0 != null && arg0.equalsIgnoreCase("TRUE")) {

                    // Reads the database again because the task may have added or removed rows for
                    // tid.
                    ArrayList<String> returnsNID = sandiskDatabaseHandler.getProductNID(tid);
                    System.out.println("After downloadReturns nid = " + returnsNID);
                    List<ProductCategoryBean> selectSubCatagoryData = sandiskDatabaseHandler.getProductCategoryData(tid);
                    if (returnsNID.isEmpty() && selectSubCatagoryData.size() == 0) {
                        ToastUserMessage.message(ProductcategoryActivity.this, "No sub-catagory found.Please try again later.");
                    } else {
                        getOffilneData();
                    }
                }

                // Clearing the flag here, whatever the result, lets the next download start even
                // after a failed or null run.
                editSharedPreferences.putBoolean("async_task_in_list_fragment", false);
                editSharedPreferences.commit();

                // On a refresh rather than a first download, the stored product notifications are
                // cleared after the fetch.
                if (isFirstTime.equalsIgnoreCase("FALSE")) {
                    sandiskDatabaseHandler.truncateNotificationTable("product");
                }


            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        /**
         * Fetches the product list for tid, stores each published product's details and image, and
         * removes unpublished ones along with their cached brochure and video. It returns "TRUE"
         * once the loop has run, or null when the list request fails or is too short.
         */
        @SuppressLint("UseSparseArrays")
        @Override
        protected String doInBackground(String... arg0) {
            url = getResources().getString(R.string.GARMEVO_SERVER_URL);
            // Set before any network call, so later calls see a download in progress until
            // onPostExecute clears it.
            ProductcategoryActivity.this.editSharedPreferences.putBoolean("async_task_in_list_fragment", true);
            ProductcategoryActivity.this.editSharedPreferences.commit();
            String jsonPorductsCategoryListResponseStatus = null;
            String fullNodeResponse, fullNodeResponseStatus, rating;
            String filename;
            boolean isNidExists;
            long id;

			if (getTid() == null) {
				tid = tids[0];
			}
            // returnsNID still holds what the caller loaded for tid, so this records whether
            // anything was cached before the request.
            if (returnsNID.isEmpty() || returnsNID == null || returnsNID.size() <= 0) {
                isFirstTime = "true";
            } else {
                isFirstTime = "false";
            }
            // The request sends the cookie, tid, token, first-time flag and device id; its status
            // code is read from a static field of WebserviceGarmevoUtil right after the call.
            jsonPorductsCategoryListResponse = WebserviceGarmevoUtil.callWebServicesGetProductsList(cookie, getTid(), token, url, isFirstTime, uniqueDeviceId);
            jsonPorductsCategoryListResponseStatus = WebserviceGarmevoUtil.responseMessageCode;
            try {

                // Only a 200 status with a body longer than 7 characters is parsed; anything else
                // falls through to return null.
                if (jsonPorductsCategoryListResponseStatus.equalsIgnoreCase("200") && jsonPorductsCategoryListResponse.length() > 7) {
                    try {
                        nids = ProductCategoryIds.parseJSONResponseToGetTidsOfProducts(jsonPorductsCategoryListResponse, "nid");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    insertTID = ProductCategoryIds.parseJSONResponseToGetTidsOfProducts(jsonPorductsCategoryListResponse, "tid");
                    title = ProductCategoryIds.parseJSONResponseToGetTidsOfProducts(jsonPorductsCategoryListResponse, "title");
                    publishedStatus = ProductCategoryIds.parseJSONResponseToGetTidsOfProducts(jsonPorductsCategoryListResponse, "status");
                    try {
                        returnsNID = sandiskDatabaseHandler.getProductNID(tid);
                        for (int i = 0; i < nids.length; i++) {
                            rating = "";
                            if (!rating.isEmpty() && rating != null) {
                                Float rateStar = Float.valueOf(rating);
                                productRating.put(i, (int) (Math.ceil(rateStar / 20)));
                            } else {
                                Integer rateStar = 0;
                                productRating.put(i, (int) Math.ceil(rateStar / 20));
                            }
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    productImgPath = ProductCategoryIds.parseJSONResponseToGetTidsOfProducts(jsonPorductsCategoryListResponse, "image");
                    // Keys 0 to n-1 match the nids indices, which DownloadImages relies on when it
                    // loops by position.
                    productListImagePath = new HashMap<Integer, String>();
                    try {
                        for (int i = 0; i < productImgPath.length; i++) {
                            productListImagePath.put(i, productImgPath[i]);
                        }
                    } catch (NullPointerException ex) {
                        ex.printStackTrace();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    try {

                        // Images are downloaded only while online, and the Density preference
                        // (default "0") is passed to the downloader.
                        if (GarmevoUtil.isOnline(ProductcategoryActivity.this)) {
                            String density = sharedPreferences.getString("Density", "0");
                            imgBitmapUrls = DownloadImages(productListImagePath, density);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    returnsNID = sandiskDatabaseHandler.getProductNID(tid);
                    for (int i = 0; i < returnsNID.size(); i++) {
                        System.out.println("nidss><><<>>" + returnsNID.get(i));
                    }
                    // publishedStatus[i] must parse as an integer. A value of 1 keeps the product;
                    // any other value deletes it.
                    for (int i = 0; i < nids.length; i++) {
                        if (Integer.parseInt(publishedStatus[i]) == 1) {
                            // Response from WebServices to get Product Data
                            fullNodeResponse = WebserviceGarmevoUtil.callWebServicesGetSpecificProductsDetails(
                                    cookie, nids[i], token, url);
                            fullNodeResponseStatus = WebserviceGarmevoUtil.responseMessageCode;
                            // A failed detail request skips the database write, but the image is
                            // still saved below.
                            if (fullNodeResponseStatus.equalsIgnoreCase("200")) {
                                isNidExists = sandiskDatabaseHandler.isNIDExists(nids[i]);
                                // A nid absent from both the tid list and the whole table is
                                // inserted; otherwise its row is updated, so a nid already present
                                // is not inserted again.
                                if (!returnsNID.contains(nids[i]) && !isNidExists) {
                                    sandiskDatabaseHandler.insertProductDetailsData(nids[i], insertTID[i], title[i],
                                            productCategoryTypeName, productRating.get(i), fullNodeResponse, publishedStatus[i]);

                                } else if (returnsNID.contains(nids[i]) || isNidExists) {
                                    id = sandiskDatabaseHandler.updateProductDetailsData(nids[i], insertTID[i], title[i], productCategoryTypeName, productRating.get(i), fullNodeResponse, publishedStatus[i]);
                                    if (id > 0) {
                                        System.out.println("Updated Product Details Data Table");
                                    } else {
                                        System.out.println("Failed to Update Product Details Data Table");
                                    }
                                }
                            }
                            try {//saving the Product Images
                                // The image file is named after the nid, the same name
                                // getOffilneData decodes later.
                                filename = nids[i];
                                File folderDir = new File(getExternalFilesDir("Sandisk"), "/images");
                                storeImagesIndevices.saveExternalPrivateStorage(folderDir, filename, imgBitmapUrls.get(i));
                            } catch (Exception e) {
                                e.printStackTrace();
                                System.out.println("Error While saving the Product Images");
                            }
                        } else {
                            // Unpublished products lose their database row and any cached files
                            // named from the nid, e.g. 42_brochure.pdf and 42_video.mp4.
                            sandiskDatabaseHandler.deleteProductDetailsData(nids[i]);
                            try {
                                String brochureName = nids[i] + "_brochure.pdf";
                                File brofileRef = new File(getExternalFilesDir("Product") + "/Brochure" + "/" + brochureName);
                                if (brofileRef.exists()) {
                                    brofileRef.delete();
                                }
                                String VideoName = nids[i] + "_video.mp4";
                                File videofileRef = new File(getExternalFilesDir("Product") + "/Videos" + "/" + VideoName);

                                if (videofileRef.exists()) {
                                    videofileRef.delete();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        returnStatus = "TRUE";
                    }
                    return returnStatus;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;

        }
    }

    /**
     * Rebuilds the list for tid from the database and image files. Sub-categories take positions 0
     * to s-1 with rating 0; products take s to s+p-1 with their stored rating.
     */
    @SuppressLint("UseSparseArrays")
    public void getOffilneData() {
        try {

            List<ProductDetailsBean> selectQueryData = sandiskDatabaseHandler.getProductDetailsData(tid);
            List<ProductCategoryBean> selectSubCatagoryData = sandiskDatabaseHandler.getProductCategoryData(tid);
            System.out.println("product size>>>" + selectQueryData.size());
            System.out.println("catagory size>>>" + selectSubCatagoryData.size());

            // With 2 sub-categories and 3 products, each array has 5 slots, and products land at
            // 2, 3 and 4 while j runs from 0 to 2.
            dbnids = new String[selectQueryData.size() + selectSubCatagoryData.size()];
            dbtitle = new String[selectQueryData.size() + selectSubCatagoryData.size()];
            dbisProduct = new boolean[selectQueryData.size() + selectSubCatagoryData.size()];
            dbimgBitmapUrls = new HashMap<Integer, Bitmap>();
            dbproductRating = new HashMap<Integer, Integer>();

            File folderDir = new File(getExternalFilesDir("Sandisk"), "/images");
            setBroadcastImage();
            int i;
            for (i = 0; i < selectSubCatagoryData.size(); i++) {
                dbnids[i] = selectSubCatagoryData.get(i).getTid();
                dbtitle[i] = selectSubCatagoryData.get(i).getProductCategoryName();
                dbisProduct[i] = false;
                try {
                    dbproductRating.put(i, 0);
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                    System.out.println("NumberFormatException In Product Rating");
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    System.out.println("Null Pointer Exception In Product Rating");
                } catch (Exception e) {
                    System.out.println("Unknown Exception In Product Rating");
                    e.printStackTrace();
                }
                // decodeFile returns null when no file exists, which onItemClick treats as not
                // downloaded.
                Bitmap bitmap = BitmapFactory.decodeFile(folderDir + "/" + selectSubCatagoryData.get(i).getTid());
                dbimgBitmapUrls.put(i, bitmap);
            }
            int size = selectSubCatagoryData.size() + selectQueryData.size();
            int j;
            for (i = selectSubCatagoryData.size(), j = 0; i < size; i++, j++) {
                dbnids[i] = selectQueryData.get(j).getNid();
                dbtitle[i] = selectQueryData.get(j).getProductName();
                dbisProduct[i] = true;
                try {
                    // A rating that does not parse leaves no entry at this position, and the
                    // adapter then shows 0.
                    dbproductRating.put(i, Integer.valueOf(selectQueryData.get(j).getProductRating()));
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                    System.out.println("NumberFormatException In Product Rating");
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    System.out.println("Null Pointer Exception In Product Rating");
                } catch (Exception e) {
                    System.out.println("Unknown Exception In Product Rating");
                    e.printStackTrace();
                }
                Bitmap bitmap = BitmapFactory.decodeFile(folderDir + "/" + selectQueryData.get(j).getNid());
                dbimgBitmapUrls.put(i, bitmap);

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Built outside the try, so the adapter is replaced even when a database lookup failed.
        productListAdapter = new DisplayProductListArrayAdapter(this, dbtitle, dbimgBitmapUrls, dbproductRating, productCategoryTypeName);
        listOfProducts.setAdapter(productListAdapter);

    }

    private void setBroadcastImage() {
        try {
            File folderDir = new File(getExternalFilesDir("Sandisk"), "/images");
            Bitmap bitmap;

            // The header image is the file named by the current tid; a missing file sets a null
            // bitmap.
            bitmap = BitmapFactory.decodeFile(folderDir + "/" + tid);
            categoryImage.setImageBitmap(bitmap);


            ViewTreeObserver vto = appBarLayout.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int Width = appBarLayout.getWidth();
                    // The height is the width divided by about 16/9; for example, 1080 wide gives
                    // 607 tall.
                    int Height = (int) (Width / 1.77777778);
                    Log.e("hilength", "Height: " + Height + " Width: " + Width);
                    appBarLayout.requestLayout();
                    appBarLayout.getLayoutParams().height = (int) Height;
                    ViewTreeObserver obs = appBarLayout.getViewTreeObserver();

                    // Removed after the first layout pass, so the height is set once per call,
                    // though each call to this method adds a new listener.
                    obs.removeGlobalOnLayoutListener(this);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads the image of each path, keyed by its position.
     *
     * @param productCategoryImagePath the image paths by position
     * @param density                  the screen density
     * @return the downloaded bitmaps by position
     */
    public HashMap<Integer, Bitmap> DownloadImages(HashMap<Integer, String> productCategoryImagePath, String density) {
        Bitmap bval = null;
        HashMap<Integer, Bitmap> imgBitmap = new HashMap<Integer, Bitmap>();
        // Looks up paths by 0 to size-1, so the keys must run contiguously from 0, as the download
        // task builds them.
        for (int pos = 0; pos < productCategoryImagePath.size(); pos++) {
            bval = ImageDownloader.getBitmapFromURLProduct(productCategoryImagePath.get(pos), cookie, token, density);
            imgBitmap.put(pos, bval);
        }
        return imgBitmap;
    }

    private class LoginBackground extends AsyncTask<String, Void, String> {
        String status;
        private String userName, password;

        public LoginBackground(String userName, String password) {
            this.userName = userName;
            this.password = password;
        }

        @Override
        protected String doInBackground(String... arg0) {
            try {
                String url = getResources().getString(R.string.GARMEVO_SERVER_URL);
                String jsonResponseLogin;
                jsonResponseLogin = WebserviceGarmevoUtil.callWebserviceLoginUser(userName, password, url);
                status = WebserviceGarmevoUtil.responseMessageCode;
                if (status.equalsIgnoreCase("200")) {
                    String sessionName = JSONUtil.parseJSONResponse(jsonResponseLogin, "session_name");
                    String sessionId = JSONUtil.parseJSONResponse(jsonResponseLogin, "sessid");
                    String token = JSONUtil.parseJSONResponse(jsonResponseLogin, "token");
                    cookie = sessionName + "=" + sessionId;
                    editSharedPreferences.putString("token", token);
                    editSharedPreferences.putString("Cookie", cookie);
                    editSharedPreferences.commit();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return status;
        }

        @Override
        protected void onPostExecute(String status) {

            if (progressBar != null)
                progressBar.dismiss();
            System.out.println(status);
        }
    }

    public void setCustomActionBar() {

        LayoutInflater mInflater = LayoutInflater.from(this);
        View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);

        TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.title_text);
        mTitleTextView.setText("PRODUCTS");

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            // Up closes the screen at once, rather than walking to the parent category as back
            // does.
            finish();
            overridePendingTransition(0, R.anim.right_out_left_in_details);
        }
        // Returns true for every item, so the selection is reported as handled whether or not it
        // was home.
        return true;
    }

    /**
     * Shows one row per title with its image and the shared category type name, plus a rating bar
     * that is filled but kept invisible.
     */
    public class DisplayProductListArrayAdapter extends ArrayAdapter<String> {
        Context context;
        HashMap<Integer, Bitmap> prodctImgs;
        String[] proCategoryNames;
        HashMap<Integer, Integer> rateStar;
        String productCategoryTypeName;

        DisplayProductListArrayAdapter(Context c, String listCategory[], HashMap<Integer, Bitmap> imgUrls, HashMap<Integer, Integer> productRating, String prodTypeName) {
            super(c, R.layout.products_list_single_layout, R.id.productCategoryName, listCategory);
            this.context = c;
            this.prodctImgs = imgUrls;
            this.proCategoryNames = listCategory;
            this.rateStar = productRating;
            this.productCategoryTypeName = prodTypeName;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            // A fresh row is inflated on every call; convertView is not reused.
            View row = inflater.inflate(R.layout.products_list_single_layout, parent, false);

            ImageView productCategoryImage = (ImageView) row.findViewById(R.id.productImageId);
            Bitmap bitmap = prodctImgs.get(position);
            TextView productCategoryName = (TextView) row.findViewById(R.id.productName);
            productCategoryName.setTypeface(tfBold);
            TextView productType = (TextView) row.findViewById(R.id.productType);
            productType.setTypeface(tfNormal);
            RatingBar productrating = (RatingBar) row.findViewById(R.id.productRating);
            productCategoryImage.setImageBitmap(bitmap);
            productType.setText(productCategoryTypeName);
            int rate = 0;
            // Positions missing from the rating map show 0 stars.
            if (rateStar.get(position) != null) {
                rate = rateStar.get(position);
            }
            productrating.setRating(rate);
            productrating.setVisibility(View.INVISIBLE);
            productCategoryName.setText(proCategoryNames[position]);

            return row;
        }
    }
}
