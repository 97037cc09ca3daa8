/*
 * Shows one product category as a scrolling list of its sub-categories and products, read from a
 * local database and refreshed from a web service. onCreate picks the current category id, may
 * start GetDataFromJsonResponse, and then getOffilneData rebuilds the parallel arrays and maps
 * that DisplayProductListArrayAdapter and onItemClick index by list position. Tapping a
 * sub-category moves down the category tree and the back key moves up, in both cases by changing
 * the static tid and re-reading the database. Tapping a product opens a detail screen or a pitch
 * wizard. Most state is static, so it is shared by every instance of the activity and by the
 * background task, and is kept between visits.
 */
package in.garmevo.pulseapp;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import in.garmevo.pulse.CustomerPitchWizardQuestionActivity;
import in.garmevo.pulse.ExpandableHeightListView;
import in.garmevo.pulse.POJO.ProductCategoryBean;
import in.garmevo.pulse.POJO.ProductDetailsBean;
import in.garmevo.pulse.ProductDetailsActivity;
import in.garmevo.pulse.ProductListActivity;
import in.garmevo.pulse.ProductListFragment;
import in.garmevo.pulse.StoreImagesInDevice;
import in.garmevo.pulse.ToastUserMessage;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.imagedownload.ImageDownloader;
import in.garmevo.pulse.procategory.ProductCategoryIds;
import in.garmevo.pulse.util.GarmevoUtil;
import in.garmevo.pulse.util.JSONUtil;
import in.garmevo.pulse.webservices.WebserviceGarmevoUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductCategoryActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, ProductListActivity.OnBackPressedListener {
    @SuppressLint("UseSparseArrays")
    private static HashMap<Integer, Integer> productRating = new HashMap<Integer, Integer>();
    /**
     * Image path per reply position. It is rebuilt on each download and handed to DownloadImages,
     * which looks up keys 0 to size-1.
     */
    private static HashMap<Integer, String> productListImagePath;

    /**
     * Product ids from the last list reply. They share indexes with insertTID, title,
     * publishedStatus and productImgPath, so entry i of each describes the same product.
     */
    private static String[] nids;
    private static String[] productImgPath;
    /**
     * cookie and token are the session values taken from preferences in onCreate and sent with
     * every web-service call. The last list reply body is kept as a string.
     */
    private static String cookie, token, returnStatus, jsonPorductsCategoryListResponse;
    /**
     * Server base URL, loaded from resources at the start of each download.
     */
    public static String url;
    AppBarLayout appBarLayout;

    Typeface tfNormal, tfBold;

    ImageView categoryImage;
    /**
     * Has the same value as the platform's Activity.RESULT_OK and hides it inside this class.
     * onActivityResult compares with this field and passes it on.
     */
    private static int RESULT_OK = -1;
    private static boolean forSKU;
    /**
     * All stored category ids. They are filled only when onCreate finds no current tid, and
     * tids[0] is the fallback category.
     */
    private static String[] tids;
    SharedPreferences sharedPreferences;
    Intent intent, intent1;
    DisplayProductListArrayAdapter productListAdapter;
    ExpandableHeightListView listOfProducts;
    TextView categoryName;
    /**
     * tid is the category on screen. Because it is static, a new instance starts from the last
     * category shown, and other classes can read it through getTid. isFirstTime holds the string
     * "true" or "false", which is sent to the service and checked again in onPostExecute.
     */
    private static String tid, userName, pName, isFirstTime;
    private static String productCategoryTypeName;
    private static String endTime;
    // database
    private static String[] dbnids, dbtitle, dbproductCategoryTypeName;
    /**
     * True for product rows and false for sub-category rows. onItemClick uses it to choose between
     * opening a product and descending into a category.
     */
    private static boolean[] dbisProduct;
    /**
     * Rating per list position. Sub-category rows get 0, and product rows get the stored rating
     * when it parses as an integer.
     */
    private static HashMap<Integer, Integer> dbproductRating;
    /**
     * Bitmaps downloaded in the last run, keyed by reply position so that key i matches nids[i]
     * when images are saved.
     */
    private static HashMap<Integer, Bitmap> imgBitmapUrls;
    /**
     * Thumbnail cache keyed by category tid or product nid. Nothing in this class removes entries,
     * so a thumbnail decoded once is reused on every later visit.
     */
    private static HashMap<String, Bitmap> dbimgBitmapUrls = new HashMap<String, Bitmap>();
    private static String[] title, publishedStatus;
    /**
     * Category id per reply entry, stored with each product row.
     */
    public static String[] insertTID;
    /**
     * isAsynctaskRunning is a snapshot of the "async_task_in_list_fragment" preference, taken in
     * onCreate and in clickedProductCategoryIdByProductCategoryFragment. The download task writes
     * only the preference, so this field changes only when those methods read it again.
     */
    private static Boolean isAsynctaskRunning, isPitchAlreadyRunning;
    /**
     * When set, the next product tap opens the pitch wizard instead of product details and clears
     * the flag, so the flag covers exactly one tap.
     */
    public static boolean isPitch = false;
    private static int codePos;
    private static String uniqueDeviceId;

    FacesDatabaseHandler sandiskDatabaseHandler;
    SharedPreferences.Editor editSharedPreferences;
    public static String[] listProCategory;
    StoreImagesInDevice storeImagesIndevices = new StoreImagesInDevice();

    ProgressDialog progressBar;
    ArrayList<String> returnsNID = new ArrayList<String>();
    private static ArrayList<String> clickedTids = new ArrayList<String>();

    Handler refresh = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.activity_product_category);

            Toolbar topToolBar = (Toolbar) findViewById(R.id.toolbar);
            topToolBar.setNavigationIcon(R.drawable.back_arrow);
            setSupportActionBar(topToolBar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
            // A transparent expanded title hides the category name over the header image. The name
            // becomes visible only as the toolbar collapses.
            collapsingToolbar.setExpandedTitleColor(getResources().getColor(android.R.color.transparent));

            appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);

            categoryImage = (ImageView) findViewById(R.id.broadcast_image);

            listOfProducts = (ExpandableHeightListView) findViewById(R.id.procutListId);
            listOfProducts.setExpanded(true);

            sandiskDatabaseHandler = new FacesDatabaseHandler(this);
            tfNormal = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
            tfBold = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");

            sharedPreferences = getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
            token = sharedPreferences.getString("token", "");
            userName = sharedPreferences.getString("rsp_name", "");
            uniqueDeviceId = sharedPreferences.getString("unique_device_id", "");
            editSharedPreferences = sharedPreferences.edit();

            isPitchAlreadyRunning = sharedPreferences.getBoolean("isPitchAlreadyRunning", false);
            // The flag is reset to false before it is read, so isAsynctaskRunning is always false
            // at this point. A flag left set by an earlier instance cannot block this instance's
            // download.
            editSharedPreferences.putBoolean("async_task_in_list_fragment", false);
            editSharedPreferences.commit();
            isAsynctaskRunning = sharedPreferences.getBoolean("async_task_in_list_fragment", false);
            ProductListFragment productListFragment = new ProductListFragment();
            productListFragment.setArguments(savedInstanceState);

            cookie = sharedPreferences.getString("Cookie", "");
            intent1 = getIntent();
            String clickedByHome = intent1.getStringExtra("tid");
            collapsingToolbar.setTitle(intent1.getStringExtra("listProCategory"));
            // tid resolution order: the intent's "tid" extra first, then the static tid left by an
            // earlier instance, and only if that is null the first stored category.
            if (clickedByHome != null) {
                tid = clickedByHome;
                productCategoryTypeName = intent1.getStringExtra("listProCategory");
                editSharedPreferences = sharedPreferences.edit();
                // Writing null through putString removes these keys, so later reads of the
                // home-screen selection fall back to their defaults.
                editSharedPreferences.putString("clicked_by_home", null);
                editSharedPreferences.putString("clicked_by_home_category", null);
                editSharedPreferences.commit();
            } else if (getTid() == null) {
                // Fallback when no category is known at all. If the database has no categories,
                // tids[0] throws, the outer catch swallows it, and the screen is left without a
                // list.
                List<ProductCategoryBean> categories = sandiskDatabaseHandler.getProductCategoryData("");
                tids = new String[categories.size()];
                listProCategory = new String[categories.size()];
                for (int i = 0; i < categories.size(); i++) {
                    tids[i] = categories.get(i).getTid();
                    listProCategory[i] = categories.get(i).getProductCategoryName();
                }
                tid = tids[0];
                productCategoryTypeName = listProCategory[0];
            }

            // Whether products are already stored for this tid chooses the path. With stored rows
            // the refresh runs quietly in the background; with none, a progress dialog covers the
            // first download.
            returnsNID = sandiskDatabaseHandler.getProductNID(tid);
            System.out.println("Returns nid = " + returnsNID);
            List<ProductCategoryBean> selectSubCatagoryData = sandiskDatabaseHandler.getProductCategoryData(tid);

            if ((!returnsNID.isEmpty() && returnsNID != null)) {
                if (GarmevoUtil.isOnline(ProductCategoryActivity.this) && !isAsynctaskRunning) {
                    try {
                        // The worker thread only queues the AsyncTask, and the network work itself
                        // runs in doInBackground.
                        Thread eventTread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                new GetDataFromJsonResponse().execute();
                            }
                        });
                        eventTread.start();

                    } catch (Exception ex) {
                        ToastUserMessage.message(ProductCategoryActivity.this, "No internet connectivity. Please try again");
                    }
                }
            } else {
                if (GarmevoUtil.isOnline(ProductCategoryActivity.this) && !isAsynctaskRunning) {
                    /* download data for first time */
                    try {
                        // The first download is shown as a dialog that the user can cancel here.
                        // onPostExecute dismisses it when the task ends.
                        progressBar = new ProgressDialog(ProductCategoryActivity.this, R.style.MyTheme);
                        progressBar.setCancelable(true);
                        progressBar.setMessage("Please wait...");
                        progressBar.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
                        progressBar.show();
                        Thread eventTread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                new GetDataFromJsonResponse().execute();
                            }
                        });
                        eventTread.start();
                    } catch (Exception ex) {
                        ToastUserMessage.message(ProductCategoryActivity.this, "No internet connectivity. Please try again");
                    }
                } else if (selectSubCatagoryData.size() == 0) {
                    // Offline, with neither products nor sub-categories stored, nothing can be
                    // shown, so the user is asked to connect.
                    ToastUserMessage.message(ProductCategoryActivity.this, "Please connect to Wi-Fi or Mobile Data for first time data download");
                }
            }
            // Renders stored data right away, without waiting for the download. A successful
            // download calls getOffilneData again from onPostExecute.
            getOffilneData();
            listOfProducts.setOnItemClickListener(this);

        } catch (Exception ex) {
            ex.printStackTrace();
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
     * Repeats onCreate's download decision for a tid that has just been selected. It uses
     * isAsynctaskRunning as last read and does not re-read the preference. The dialog here cannot
     * be cancelled.
     */
    private void downloadAllProducts() {
        returnsNID = sandiskDatabaseHandler.getProductNID(tid);
        System.out.println("Returns nid = " + returnsNID);
        List<ProductCategoryBean> selectSubCatagoryData = sandiskDatabaseHandler.getProductCategoryData(tid);
        if ((!returnsNID.isEmpty() && returnsNID != null)) {
            if (GarmevoUtil.isOnline(ProductCategoryActivity.this) && !isAsynctaskRunning) {
                try {
                    Thread eventTread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            new GetDataFromJsonResponse().execute();
                        }
                    });
                    eventTread.start();

                } catch (Exception ex) {
                    ToastUserMessage.message(ProductCategoryActivity.this, "No internet connectivity. Please try again");
                }
            }
        } else {
            if (GarmevoUtil.isOnline(ProductCategoryActivity.this) && !isAsynctaskRunning) {
                /* download data for first time */
                try {
                    progressBar = new ProgressDialog(ProductCategoryActivity.this);
                    progressBar.setCancelable(false);
                    progressBar.setMessage("Please wait...");
                    progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressBar.show();
                    Thread eventTread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            new GetDataFromJsonResponse().execute();
                        }
                    });
                    eventTread.start();

                } catch (Exception ex) {
                    ToastUserMessage.message(ProductCategoryActivity.this, "No internet connectivity. Please try again");
                }
            } else if (selectSubCatagoryData.size() == 0) {
                ToastUserMessage.message(ProductCategoryActivity.this, "Please connect to Wi-Fi or Mobile Data for first time data download");
            }
        }
        getOffilneData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int listPos, long pos) {

        final String itemName = (String) listOfProducts.getItemAtPosition(listPos);
        // ArrayAdapter reports each item's id as its position, so itmpos equals listPos when the
        // list has no header views. Both are used to index the same position arrays.
        int itmpos = (int) listOfProducts.getItemIdAtPosition(listPos);
        ByteArrayOutputStream stream = null;
        stream = new ByteArrayOutputStream();
        if (dbisProduct[listPos]) {
            if (isPitch) {
                isPitch = false;
                intent = new Intent(this, CustomerPitchWizardQuestionActivity.class);
                intent.putExtra("nid", dbnids[itmpos]);
                // Customer details saved earlier in preferences go along with the product nid, so
                // the wizard knows both the product and the customer.
                intent.putExtra("customer_name", sharedPreferences.getString("customer_name", ""));
                intent.putExtra("contact_person_name", sharedPreferences.getString("contact_person_name", ""));
                intent.putExtra("customer_type", sharedPreferences.getString("customer_type", ""));
                intent.putExtra("center_name", sharedPreferences.getString("center_name", ""));
                intent.putExtra("address_data", sharedPreferences.getString("address_data", ""));
                intent.putExtra("cid", sharedPreferences.getString("cid", ""));
                startActivity(intent);
            } else {
                // JPEG at quality 60 keeps the bytes small enough for the intent extra. A product
                // whose image failed to download opens with no image bytes.
                if (dbimgBitmapUrls.get(dbnids[itmpos]) != null)
                    dbimgBitmapUrls.get(dbnids[itmpos]).compress(Bitmap.CompressFormat.JPEG, 60, stream);
                // The array is empty when no cached bitmap exists, and the detail screen still
                // receives the extra.
                byte[] byteImageArray = stream.toByteArray();

                intent = new Intent(this, ProductDetailsActivity.class);
                intent.putExtra("Cookie", cookie);
                intent.putExtra("nid", dbnids[itmpos]);
                intent.putExtra("product_name", itemName);
                intent.putExtra("value", dbproductRating.get(itmpos));
                intent.putExtra("product_category_type", productCategoryTypeName);
                intent.putExtra("image_bitmap", byteImageArray);
                intent.putExtra("isFromList", true);
                // CLEAR_TOP reuses an existing detail activity in the back stack instead of
                // stacking a second one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }

        } else {
            // For sub-category rows dbnids holds a category tid, which becomes the new current
            // category before downloadAllProducts refreshes and re-renders.
            tid = dbnids[listPos];
            productCategoryTypeName = dbtitle[listPos];
            downloadAllProducts();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            try {
                if (resultCode == RESULT_OK) {
                    int pos = data.getIntExtra("pos", -1);
                    String editTextValue = data.getStringExtra("valueId");
                    Intent intnt = new Intent();
                    intnt.putExtra("pos", pos);
                    intnt.putExtra("valueId", editTextValue);
                    setResult(RESULT_OK, intnt);
                    finish();
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Switches the screen to a category chosen elsewhere. It re-reads the running flag, tells
     * ProductListFragment the new tid, and decides whether to download. It runs the task directly,
     * so it must be called on the UI thread, and it always re-renders from the database at the
     * end.
     */
    public void clickedProductCategoryIdByProductCategoryFragment(String taxoid, String pName) {
        try {
            isAsynctaskRunning = sharedPreferences.getBoolean("async_task_in_list_fragment", false);
            // to get the selected tid from catagory
            productCategoryTypeName = pName;
            tid = taxoid;
            ProductListFragment.setTid(tid);
            List<ProductCategoryBean> selectSubCatagoryData = sandiskDatabaseHandler.getProductCategoryData(tid);
            //get product NID ,Catagory,FullNode body from the database

            returnsNID = sandiskDatabaseHandler.getProductNID(tid);
            // This branch covers stored products, or no connection. It downloads only when online
            // and no download is flagged; otherwise it just closes any open dialog, or warns when
            // nothing is stored.
            if ((!returnsNID.isEmpty() && returnsNID != null) || !GarmevoUtil.isOnline(ProductCategoryActivity.this)) {
                if (GarmevoUtil.isOnline(ProductCategoryActivity.this) && !isAsynctaskRunning) {
                    try {
                        progressBar = new ProgressDialog(ProductCategoryActivity.this);
                        progressBar.setCancelable(false);
                        progressBar.setMessage("Please wait...");
                        progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressBar.show();
                        new GetDataFromJsonResponse().execute();

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        ToastUserMessage.message(ProductCategoryActivity.this, "No internet connectivity. Please try again");
                    }
                    progressBar.dismiss();
                } else if (!returnsNID.isEmpty() && (returnsNID != null || GarmevoUtil.isOnline(ProductCategoryActivity.this) || selectSubCatagoryData.size() != 0)) {
                    if ((!returnsNID.isEmpty() || returnsNID != null) && progressBar != null) {
                        progressBar.dismiss();
                    }
                } else {
                    ToastUserMessage.message(ProductCategoryActivity.this, "Please connect to Wi-Fi or Mobile Data for first time data download");
                }
            } else {
                /* download data for first time */
                try {
                    // Online with nothing stored for the category: first download behind a dialog
                    // that cannot be cancelled. onPostExecute dismisses it.
                    progressBar = new ProgressDialog(ProductCategoryActivity.this);
                    progressBar.setCancelable(false);
                    progressBar.setMessage("Please wait...");
                    progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressBar.show();
                    new GetDataFromJsonResponse().execute();

                } catch (Exception ex) {
                    ex.printStackTrace();
                    ToastUserMessage.message(ProductCategoryActivity.this, "No internet connectivity. Please try again");
                }
            }
            getOffilneData();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Background sync for the current tid. It fetches the product list, stores full details for
     * each published product, saves its image under its nid, and deletes unpublished products with
     * their files. doInBackground returns "TRUE" or null, and onPostExecute uses that result to
     * decide whether to re-render.
     */
    public class GetDataFromJsonResponse extends AsyncTask<String, Void, String> {

        @SuppressLint("UseSparseArrays")
        @Override
        protected String doInBackground(String... params) {
            url = getResources().getString(R.string.GARMEVO_SERVER_URL);
            // While this flag is true, clickedProductCategoryIdByProductCategoryFragment does not
            // start a second download. onPostExecute clears it whatever the outcome.
            editSharedPreferences.putBoolean("async_task_in_list_fragment", true);
            editSharedPreferences.commit();

            // tids is filled only by onCreate's fallback path, so this line relies on that path
            // having run when tid is null.
            if (getTid() == null) {
                tid = tids[0];
            }

            // first download when no products of this category are stored yet
            if (returnsNID.isEmpty() || returnsNID == null || returnsNID.size() <= 0) {
                isFirstTime = "true";
            } else {
                isFirstTime = "false";
            }

            jsonPorductsCategoryListResponse = WebserviceGarmevoUtil.callWebServicesGetProductsList(cookie, getTid(), token, url, isFirstTime, uniqueDeviceId);
            // The status code is read from the helper's static field right after each call, as
            // with every web-service call in this class.
            String jsonPorductsCategoryListResponseStatus = WebserviceGarmevoUtil.responseMessageCode;

            try {
                // A 200 reply counts as data only when its body is longer than 7 characters.
                // Anything else returns null, so nothing is stored and the list is not refreshed.
                if (jsonPorductsCategoryListResponseStatus.equalsIgnoreCase("200") && jsonPorductsCategoryListResponse.length() > 7) {
                    try {
                        nids = ProductCategoryIds.parseJSONResponseToGetTidsOfProducts(jsonPorductsCategoryListResponse, "nid");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Each field is parsed separately from the same reply, and the arrays rely on
                    // matching order: index i of every array describes one product.
                    insertTID = ProductCategoryIds.parseJSONResponseToGetTidsOfProducts(jsonPorductsCategoryListResponse, "tid");
                    title = ProductCategoryIds.parseJSONResponseToGetTidsOfProducts(jsonPorductsCategoryListResponse, "title");
                    publishedStatus = ProductCategoryIds.parseJSONResponseToGetTidsOfProducts(jsonPorductsCategoryListResponse, "status");

                    try {
                        returnsNID = sandiskDatabaseHandler.getProductNID(tid);
                        for (int i = 0; i < nids.length; i++) {
                            String rating = "";
                            // rating starts empty, so the else branch runs and every position
                            // stores 0 (integer 0 / 20 is 0, and ceil keeps 0). For a value such
                            // as "75", the first branch would give ceil(75 / 20.0) = ceil(3.75) =
                            // 4.
                            if (!rating.isEmpty() && rating != null) {
                                Float rateStar = Float.valueOf(rating);
                                productRating.put(i, (int) Math.ceil(rateStar / 20));
                            } else {
                                Integer rateStar = 0;
                                productRating.put(i, (int) Math.ceil(rateStar / 20));
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    productImgPath = ProductCategoryIds.parseJSONResponseToGetTidsOfProducts(jsonPorductsCategoryListResponse, "image");
                    productListImagePath = new HashMap<>();

                    try {
                        // Copies the paths into a map keyed 0..n-1, which is the key range
                        // DownloadImages walks. For example, three paths become keys 0, 1 and 2.
                        for (int i = 0; i < productImgPath.length; i++) {
                            productListImagePath.put(i, productImgPath[i]);
                        }
                    } catch (NullPointerException npe) {
                        npe.printStackTrace();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    try {
                        if (GarmevoUtil.isOnline(ProductCategoryActivity.this)) {
                            // The stored "Density" preference, default "0", is passed to the image
                            // downloader with each request.
                            String density = sharedPreferences.getString("Density", "0");
                            imgBitmapUrls = DownloadImages(productListImagePath, density);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Stored nids are read again just before the loop, so the insert-or-update
                    // choice sees the table as it is now.
                    returnsNID = sandiskDatabaseHandler.getProductNID(tid);
                    for (int i = 0; i < returnsNID.size(); i++) {
                        System.out.println("nidss><><<>>" + returnsNID.get(i));
                    }

                    for (int i = 0; i < nids.length; i++) {
                        // Only status "1" is treated as published. A non-numeric status throws,
                        // and the outer catch makes the whole task return null partway through the
                        // loop.
                        if (Integer.parseInt(publishedStatus[i]) == 1) {
                            // One detail request per published product, made one after another on
                            // this background thread.
                            String fullNodeResponse = WebserviceGarmevoUtil.callWebServicesGetSpecificProductsDetails(cookie, nids[i], token, url);

                            String fullNodeResponseStatus = WebserviceGarmevoUtil.responseMessageCode;
                            if (fullNodeResponseStatus.equalsIgnoreCase("200")) {
                                boolean isNidExists = sandiskDatabaseHandler.isNIDExists(nids[i]);
                                // Insert only if the nid is neither in this category's rows nor
                                // anywhere in the table. isNIDExists catches a product already
                                // stored under another category, which is then updated instead of
                                // duplicated.
                                if (!(returnsNID.contains(nids[i])) && !isNidExists) {
                                    sandiskDatabaseHandler.insertProductDetailsData(nids[i], insertTID[i], title[i], productCategoryTypeName, productRating.get(i), fullNodeResponse, publishedStatus[i]);
                                } else if (returnsNID.contains(nids[i]) || isNidExists) {
                                    long id = sandiskDatabaseHandler.updateProductDetailsData(nids[i], insertTID[i], title[i], productCategoryTypeName, productRating.get(i), fullNodeResponse, publishedStatus[i]);
                                    if (id > 0) {
                                        System.out.println("Updated Product Details Data Table");
                                    } else {
                                        System.out.println("Failed to Update Product Details Data Table");
                                    }
                                }
                            }

                            try {
                                // The image file is named by nid, the same name getOffilneData
                                // decodes thumbnails from. It is written even when the detail
                                // request failed.
                                String filename = nids[i];
                                File folderDir = new File(getExternalFilesDir("Sandisk"), "/images");

                                storeImagesIndevices.saveExternalPrivateStorage(folderDir, filename, imgBitmapUrls.get(i));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                System.out.println("Error While saving the Product Images");
                            }
                        } else {
                            // unpublished product: remove it and its downloaded files
                            sandiskDatabaseHandler.deleteProductDetailsData(nids[i]);

                            try {
                                // Brochure and video files are found by the nid-based names built
                                // here, in the "Product" external files directory.
                                String brochureName = nids[i] + "_brochure.pdf";
                                File brochure = new File(getExternalFilesDir("Product") + "/Brochure/" + brochureName);
                                if(brochure.exists()){
                                    brochure.delete();
                                }

                                String videoname = nids[i] + "_video.mp4";
                                File videoFile = new File(getExternalFilesDir("Product") + "/Videos/" + videoname);
                                if(videoFile.exists()){
                                    videoFile.delete();
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        // returnStatus is static and set only inside this loop. A reply with no
                        // products therefore returns whatever an earlier run left, or null on the
                        // first run.
                        returnStatus = "TRUE";
                    }

                    return returnStatus;
                } else {
                    return null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String returnData) {

            if (progressBar != null) {
                progressBar.dismiss();
            }
            try {
                if (returnData != null) {
                    if (returnData.equalsIgnoreCase("TRUE")) {
                        //        get product NID ,Catagory,FullNode body from the database

                        ArrayList<String> returnsNID = sandiskDatabaseHandler.getProductNID(tid);
                        System.out.println("After download" + "Returns nid = " + returnsNID);
                        List<ProductCategoryBean> selectSubCatagoryData = sandiskDatabaseHandler.getProductCategoryData(tid);
                        // The list is rebuilt unless both products and sub-categories are empty.
                        // For example, 0 products with 2 sub-categories still renders.
                        if (!(returnsNID.isEmpty() && selectSubCatagoryData.size() == 0)) {
                            getOffilneData();
                        } else {
                            ToastUserMessage.message(ProductCategoryActivity.this, "No sub-catagory found.Please try again later.");
                        }
                    }
                }
                // Cleared even when the download failed, so a later visit can start a new one.
                editSharedPreferences.putBoolean("async_task_in_list_fragment", false);
                editSharedPreferences.commit();
                if (isFirstTime.equalsIgnoreCase("FALSE")) {
                    sandiskDatabaseHandler.truncateNotificationTable("product");
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Static accessors let other classes read or set the current category without an instance.
     * setTid does not refresh the list; the next getOffilneData call uses the new id.
     */
    public static String getTid() {
        return tid;
    }

    public static void setTid(String tid) {
        ProductCategoryActivity.tid = tid;
    }

    @SuppressLint("UseSparseArrays")
    public void getOffilneData() {
        try {
            List<ProductDetailsBean> selectQueryData = sandiskDatabaseHandler.getProductDetailsData(tid);
            List<ProductCategoryBean> selectSubCatagoryData = sandiskDatabaseHandler.getProductCategoryData(tid);
            System.out.println("product size>>>" + selectQueryData.size());
            System.out.println("catagory size>>>" + selectSubCatagoryData.size());
            dbnids = new String[selectQueryData.size() + selectSubCatagoryData.size()];
            dbtitle = new String[selectQueryData.size() + selectSubCatagoryData.size()];
            dbisProduct = new boolean[selectQueryData.size() + selectSubCatagoryData.size()];
            dbproductRating = new HashMap<Integer, Integer>();
            File folderDir = new File(getExternalFilesDir("Sandisk"), "/images");
            setBroadcastImage();

            // sub-categories first, then the products of the category
            int i = 0;
            for (; i < selectSubCatagoryData.size(); i++) {
                dbnids[i] = selectSubCatagoryData.get(i).getTid();
                dbtitle[i] = selectSubCatagoryData.get(i).getProductCategoryName();
                dbisProduct[i] = false;
                try {
                    dbproductRating.put(i, 0);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    System.out.println("NumberFormatException In Product Rating");
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    System.out.println("Null Pointer Exception In Product Rating");
                } catch (Exception e) {
                    System.out.println("Unknown Exception In Product Rating");
                    e.printStackTrace();
                }
                // A missing file decodes to null and null is stored, so get keeps returning null
                // and decoding is tried again on the next pass.
                if (dbimgBitmapUrls.get(selectSubCatagoryData.get(i).getTid()) == null) {
                    Bitmap bitmap = decodeBitmapPath(folderDir + "/" + selectSubCatagoryData.get(i).getTid(), 100, 100);
                    dbimgBitmapUrls.put(selectSubCatagoryData.get(i).getTid(), bitmap);
                }
            }

            int totalSize = selectSubCatagoryData.size() + selectQueryData.size();
            int j = 0;
            for (i = selectSubCatagoryData.size(); i < totalSize; i++, j++) {
                dbnids[i] = selectQueryData.get(j).getNid();
                dbtitle[i] = selectQueryData.get(j).getProductName();
                dbisProduct[i] = true;
                try {
                    // If the stored rating does not parse as an integer, the position gets no
                    // entry. The adapter then shows 0, and the detail intent receives null.
                    dbproductRating.put(i, Integer.valueOf(selectQueryData.get(j).getProductRating()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    System.out.println("NumberFormatException In Product Rating");
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    System.out.println("Null Pointer Exception In Product Rating");
                } catch (Exception e) {
                    System.out.println("Unknown Exception In Product Rating");
                    e.printStackTrace();
                }

                if (dbimgBitmapUrls.get(selectQueryData.get(j).getNid()) == null) {
                    Bitmap bitmap = decodeBitmapPath(folderDir + "/" + selectQueryData.get(j).getNid(), 100, 100);
                    dbimgBitmapUrls.put(selectQueryData.get(j).getNid(), bitmap);
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Built outside the try, so the list is replaced even when loading failed partway, using
        // whatever the arrays hold.
        productListAdapter = new DisplayProductListArrayAdapter(ProductCategoryActivity.this, dbtitle, dbimgBitmapUrls, dbproductRating, productCategoryTypeName);
        listOfProducts.setAdapter(productListAdapter);
    }

    /**
     * Shows the current category's own image, decoded at full size from the file named by tid. A
     * missing file gives a null bitmap, which clears the header. It then fixes the header height
     * once layout has given it a width.
     */
    private void setBroadcastImage() {
        try {
            File folderDir = new File(getExternalFilesDir("Sandisk"), "/images");
            Bitmap bitmap = BitmapFactory.decodeFile(folderDir + "/" + tid);
            categoryImage.setImageBitmap(bitmap);
            ViewTreeObserver vto = appBarLayout.getViewTreeObserver();
            // Width is known only after layout, so the height is set in a one-shot layout
            // listener. Each call to this method adds a new listener.
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    // keep the header at a 16:9 aspect ratio
                    int Width = appBarLayout.getWidth();
                    // Divides by 16/9, and the cast truncates. A width of 1080 gives 607.4999…, so
                    // the height becomes 607.
                    int Height = (int) (Width / 1.77777778);
                    Log.e("hilength", "Height: " + Height + " Width: " + Width);
                    // The height is assigned before the requested layout pass runs, so it takes
                    // effect in that pass.
                    appBarLayout.requestLayout();
                    appBarLayout.getLayoutParams().height = Height;
                    ViewTreeObserver obs = appBarLayout.getViewTreeObserver();
                    obs.removeGlobalOnLayoutListener(this);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Logs in with a name and password. On a 200 reply it stores the token and a cookie built as
     * session_name=sessid (for example, "S" and "abc" give "S=abc") in preferences, and updates
     * the static cookie. The token here is a local variable, so the static token field is not
     * changed.
     */
    private class LoginBackground extends AsyncTask<String, Void, String> {

        private String userName, password;

        String status;

        public LoginBackground(String userName, String password) {
            this.userName = userName;
            this.password = password;
        }

        @Override
        protected String doInBackground(String... params) {

            try {
                String url = getResources().getString(R.string.GARMEVO_SERVER_URL);
                String jsonResponseLogin = WebserviceGarmevoUtil.callWebserviceLoginUser(userName, password, url);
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
            // status stays null if an exception occurs before the login call sets it.
            return status;
        }

        @Override
        protected void onPostExecute(String status) {

            if (progressBar != null)
                progressBar.dismiss();

            System.out.println(status);
        }
    }

    /**
     * Fetches each image path in key order 0..size-1, one after another on the calling thread.
     * Each result is stored under the same position key, so it expects contiguous keys starting at
     * 0.
     */
    public HashMap<Integer, Bitmap> DownloadImages(HashMap<Integer, String> productCategoryImagePath, String density) {
        Bitmap bval = null;
        HashMap<Integer, Bitmap> imgBitmap = new HashMap<Integer, Bitmap>();
        for (int pos = 0; pos < productCategoryImagePath.size(); pos++) {
            bval = ImageDownloader.getBitmapFromURLProduct(productCategoryImagePath.get(pos), cookie, token, density);
            imgBitmap.put(pos, bval);
        }
        return imgBitmap;
    }

    /**
     * Draws one row per title. Each image is found through the static dbnids array at the same
     * position, so the adapter must be built from arrays produced by the same getOffilneData pass.
     */
    public class DisplayProductListArrayAdapter extends ArrayAdapter<String> {
        Context context;
        HashMap<String, Bitmap> prodctImgs;
        HashMap<Integer, Integer> rateStar;
        String[] proCategoryNames;
        String productCategoryTypeName;

        DisplayProductListArrayAdapter(Context c, String[] listCategory, HashMap<String, Bitmap> imgUrls, HashMap<Integer, Integer> productRating, String prodTypeName) {
            super(c, R.layout.products_list_single_layout, R.id.productCategoryName, listCategory);
            this.context = c;
            this.prodctImgs = imgUrls;
            this.proCategoryNames = listCategory;
            this.rateStar = productRating;
            this.productCategoryTypeName = prodTypeName;
        }

        public View getView(int pos, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            View row = convertView;
            // Inflates and stores a ViewHolder only for a new row. Recycled rows reuse their
            // holder from the tag and skip the findViewById lookups.
            if (row == null) {
                LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                row = inflater.inflate(R.layout.products_list_single_layout, parent, false);
                holder = new ViewHolder();
                holder.productCategoryImage = (ImageView) row.findViewById(R.id.productImageId);
                holder.productCategoryName = (TextView) row.findViewById(R.id.productName);
                holder.productType = (TextView) row.findViewById(R.id.productType);
                holder.productrating = (RatingBar) row.findViewById(R.id.productRating);
                row.setTag(holder);
            } else {
                holder = (ViewHolder) row.getTag();
            }

            holder.productType.setTypeface(tfNormal);
            holder.productCategoryName.setTypeface(tfBold);
            holder.productCategoryImage.setImageBitmap(prodctImgs.get(dbnids[pos]));
            holder.productType.setText(productCategoryTypeName);
            final int rate;
            int rateTemp = 0;
            // A position with no rating entry shows 0.
            if (rateStar.get(pos) != null) {
                rateTemp = rateStar.get(pos).intValue();
            }
            rate = rateTemp;
            holder.productrating.setRating(rate);
            // The rating is set but hidden. INVISIBLE keeps its space in the row layout.
            holder.productrating.setVisibility(View.INVISIBLE);
            holder.productCategoryName.setText(proCategoryNames[pos]);

            return row;
        }

        private class ViewHolder {
            ImageView productCategoryImage;
            TextView productCategoryName;
            TextView productType;
            RatingBar productrating;
            TextView afile;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(0, R.anim.right_out_left_in_details);
        }
        return true;
    }

    public void setCustomActionBar() {
        LayoutInflater mInflater = LayoutInflater.from(this);
        View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);
        TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.title_text);

        mTitleTextView.setText("PRODUCTS");
    }

    /**
     * Decodes in two passes: a bounds-only pass reads the size, then a sampled decode in RGB_565
     * uses 2 bytes per pixel. A missing or unreadable file, or any exception, gives null.
     */
    public static Bitmap decodeBitmapPath(String path, int w, int h) {
        Bitmap bmp = null;
        try {
            BitmapFactory.Options ourOption = new BitmapFactory.Options();
            ourOption.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, ourOption);
            ourOption.inSampleSize = calculateInSampleSize(ourOption, w, h);
            ourOption.inJustDecodeBounds = false;
            ourOption.inPreferredConfig = Bitmap.Config.RGB_565;
            ourOption.inDither = true;
            bmp = BitmapFactory.decodeFile(path, ourOption);
        } catch (Exception ex) {

        }
        return bmp;
    }

    /**
     * Picks the largest power of two that keeps both halved dimensions above the target. For
     * 1200x800 and a 100x100 target, the halves are 600x400; 600/1 and 400/1 pass, giving 2; 300
     * and 200 pass, giving 4; then 100 is not above 100, so it returns 4 and the decode is
     * 300x200.
     */
    public static int calculateInSampleSize(BitmapFactory.Options ourOption, int imageWidth, int imageHeight) {
        final int height = ourOption.outHeight;
        final int width = ourOption.outWidth;
        int inSampleSize = 1;

        if (height > imageHeight || width > imageWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) > imageHeight && (halfWidth / inSampleSize) >
                    imageWidth) {
                {
                    inSampleSize *= 2;

                }
            }

        }

        return inSampleSize;
    }

}
