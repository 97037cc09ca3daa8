/*
 * Loads product categories and hands them to the category and product list fragments. On a first
 * run while online, the CategoryFrag task fetches the category list, each category's image URL and
 * bitmap, saves images to app storage and inserts or updates database rows; otherwise only stored
 * rows are read. getOfflineData fills static tid and name arrays in matching order, which onCreate
 * puts into Bundles for both fragments' newInstance methods. Shared preferences supply the cookie,
 * token, pitch state and first-run flag; the task clears that flag and recreates the activity so
 * the fragments are rebuilt from the stored rows.
 */
package in.garmevo.pulse;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;

import in.garmevo.pulse.POJO.ProductCategoryBean;
import in.garmevo.pulse.communication.ProductInterface;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.imagedownload.ImageDownloader;
import in.garmevo.pulse.procategory.ProductCategoryIds;
import in.garmevo.pulse.util.GarmevoUtil;
import in.garmevo.pulse.util.GoogleAnalyticsApplication;
import in.garmevo.pulse.util.JSONUtil;
import in.garmevo.pulse.webservices.WebserviceGarmevoUtil;
import in.garmevo.pulseapp.R;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Activity that shows the Product Categories and the Products.
 * On the first run the Product Categories and their images are fetched from the server
 * and stored in the database for offline use.
 * 
 * [Different Fragments are Used for this purpose]
 *ProductCategoryFragment,ProductListFragment
 */
public class ProductListActivity extends NavigationDrawerBaseActivity  implements ProductInterface  {
	
	/**
	 * Session cookie read from preferences in onCreate and sent with every web service call and
	 * image download here; it is static, so it outlives this instance.
	 */
	public static String cookie;
	ActionBar actionBar;
	public static String jsonProductsCategoryListResponseString,vid;
	/**
	 * Category ids parsed from the list response; index i links a tid to row i of the response
	 * array and to key i of productCategoryImagePath.
	 */
	public static String[] productTypeName,tids;
	/**
	 * Read from preferences in onCreate before setCustomActionBar, which uses it to decide whether
	 * the end-pitch icon is shown.
	 */
	private static Boolean isPitchAlreadyRunning;
	Intent intent ;
	private boolean fromCust;
	private static String token, jsonPorductsDetailsImagePathResponse,endTime;
	public static JSONArray productsList;
	Toolbar topToolBar;
	/**
	 * Defaults to true when the preference is absent, so a fresh install downloads categories on
	 * its first online launch.
	 */
	public  static Boolean isFirstTimeProCategory;
	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editsharedPreferences;
	FacesDatabaseHandler sandiskDatabaseHandler;
	ArrayList<String> returnsTID = new ArrayList<String>();
	StoreImagesInDevice storeImagesIndevices=new StoreImagesInDevice();
	/**
	 * Image URL per category, keyed by tid index; a key is added only when that category's details
	 * call returns 200, so its size can fall short of tids.length.
	 */
	private static HashMap<Integer,String> productCategoryImagePath;
	private static HashMap<Integer,Bitmap> imgBitmapUrls ;
	String url;
	protected OnBackPressedListener onBackPressedListener;
	/**
	 * Filled by getOfflineData from the database; both arrays share the same order, so position n
	 * names the category with tid n.
	 */
	private static String dblistProCategory[],dbtids[];
	ProgressDialog progressBar;
	public static String jsonSettingsResponse;
	public JSONArray jsonProductsCategoryListResponseArray;
	public String[] listProCategory;
	public  ArrayList<String> listItems;
Tracker t;

	boolean forSKU=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		intent = getIntent();
		// Defaults to false when the launching intent has no such extra; the same extra is read
		// again below for the product list bundle.
		forSKU=intent.getBooleanExtra("forSKU",false);
		
		// Getting the instance of Sandisk Database :
		sandiskDatabaseHandler = new FacesDatabaseHandler(this);
		//getting the shared Preferences :
		sharedPreferences = getSharedPreferences("garmevo_login_check", MODE_PRIVATE);
		editsharedPreferences = sharedPreferences.edit();
		
		// Must run before setCustomActionBar below, which reads this static flag.
		isPitchAlreadyRunning = sharedPreferences.getBoolean("isPitchAlreadyRunning", false);
		
		setCustomActionBar();
	 // The tracker is kept so onStart can report the screen view.
	 t = ((GoogleAnalyticsApplication) this.getApplication()).getTracker(GoogleAnalyticsApplication.TrackerName.APP_TRACKER);
		
		// Replaced on every onCreate because the map is static and would otherwise keep URLs from
		// an earlier instance.
		productCategoryImagePath=new HashMap<Integer, String>();
		
		try {
			// getting the Base Url String from the String file :
			url = this.getResources().getString(R.string.GARMEVO_SERVER_URL);
			// Reflection sets the private sHasPermanentMenuKey field to false, so the overflow
			// menu shows even on devices with a hardware menu key. Any reflection failure lands in
			// the catch and is only printed; url is assigned first, so it is set even then.
			ViewConfiguration config = ViewConfiguration.get(this);
			Field menuKeyField = ViewConfiguration.class
					.getDeclaredField("sHasPermanentMenuKey");
			if (menuKeyField != null) {
				menuKeyField.setAccessible(true);
				menuKeyField.setBoolean(config, false);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		isPitchAlreadyRunning = sharedPreferences.getBoolean("isPitchAlreadyRunning",false);
		fromCust = getIntent().getBooleanExtra("fromCustomer",false);
		setContentView(R.layout.product_category_and_list);
		
		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		ListView mDrawerList = (ListView) findViewById(R.id.left_drawer);
		super.navigationDrawer(mDrawerLayout, mDrawerList, 4);

		 // Both default to empty strings when no login has stored them.
		 cookie = sharedPreferences.getString("Cookie",""); 
		 token = sharedPreferences.getString("token", "");
		
		productsList = new JSONArray();
		sandiskDatabaseHandler = new FacesDatabaseHandler (this);
		
		isFirstTimeProCategory = sharedPreferences.getBoolean("first_time_pro_category", true);
		
		progressBar = new ProgressDialog(this);
		progressBar.setCancelable(false);
		progressBar.setMessage("Please wait...");
		progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// Shown before the branch; it is dismissed at once when no download starts, or in
		// onPostExecute when it does.
		progressBar.show();
	
		// Fetching the Data from the Webservice :
		if (isFirstTimeProCategory && GarmevoUtil.isOnline(this)) {
			// The task runs in the background; onPostExecute rebuilds the screen once the rows
			// are stored.
			new CategoryFrag().execute();
		} else {
			if (progressBar != null) {
				progressBar.dismiss();
			}
		}
		// getting the offline data from the "Database" :
		getOfflineData();

		// Creating the arguments for the Product Category and Product List fragments :
		Bundle bundle = new Bundle();
		bundle.putStringArray("tid", dbtids);
		bundle.putStringArray("listProCategory", dblistProCategory);
		ProductCategoryFragment.newInstance(bundle);
		
		Bundle bundleForProductList = new Bundle();
		bundleForProductList.putStringArray("tid", dbtids);
		bundleForProductList.putString("Cookie",cookie);
		bundleForProductList.putStringArray("listProCategory", dblistProCategory);
		// -1 stands in for the position when the launching intent has no "pos" extra.
		bundleForProductList.putInt("pos", intent.getIntExtra("pos",-1));
				bundleForProductList.putBoolean("forSKU", intent.getBooleanExtra("forSKU",false));
		bundleForProductList.putString("brand",intent.getStringExtra("brand"));
		System.out.println("sku>>>"+ intent.getBooleanExtra("forSKU",false));
		ProductListFragment.newInstance(bundleForProductList);

		
		if (!isFirstTimeProCategory && progressBar != null) {
			progressBar.dismiss();
		}
	}

	/**
	 * Inflates the custom title view and installs it on the support action bar. onResume calls it
	 * again, but it uses the static pitch flag as last read in onCreate.
	 */
	public void setCustomActionBar(){

		LayoutInflater mInflater = LayoutInflater.from(ProductListActivity.this);
		View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);
		TextView mTitleTextView = (TextView) mCustomView
				.findViewById(R.id.title_text);
		ImageView img = (ImageView) mCustomView
				.findViewById(R.id.imageView1);

		if(isPitchAlreadyRunning)
		{

			img.setVisibility(View.VISIBLE);
			img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							ProductListActivity.this,3);
					alertDialogBuilder.setMessage("Do you want to end the pitch?");
					
					View layout1 = View.inflate(ProductListActivity.this,
							R.layout.custom_pitch_confirm, null);
					final Button yesButton = (Button) layout1
							.findViewById(R.id.bYes);
					final Button noButton = (Button) layout1
							.findViewById(R.id.bNo);


					alertDialogBuilder.setView(layout1);
					alertDialogBuilder.setCancelable(false);

					final AlertDialog alertDailog = alertDialogBuilder.create();
					alertDailog.show();

					yesButton.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							alertDailog.cancel();
							// The flag is cleared and the end time stored before the pitch
							// submission form opens, so the form sees the pitch as ended.
							editsharedPreferences.putBoolean("isPitchAlreadyRunning",
									false).commit();
							// End time comes from ToastUserMessage.getUnixTime and is stored as a
							// string under "end_time".
							endTime = ToastUserMessage.getUnixTime();
							editsharedPreferences.putString("end_time", endTime).commit();

							CustomerPitchWizardQuestionActivity.openPendingPitchSubmissionForm(ProductListActivity.this);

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


		}
		else {
			img.setVisibility(View.GONE);

		}
		mTitleTextView.setText("Products");
		getSupportActionBar().setCustomView(mCustomView);
		getSupportActionBar().setDisplayShowCustomEnabled(true);

	
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	} 

	@Override
	public void onStart() {
		super.onStart();
		t.setScreenName("Product List Page");

		t.send(new HitBuilders.AppViewBuilder().build());

		
	} 

	@Override
	public void onStop() {
		super.onStop();
		
		 GoogleAnalytics.getInstance(this).reportActivityStop(this);
		}

	@Override
	public boolean onCreateOptionsMenu(Menu menu1) {

		getMenuInflater().inflate(R.menu.base_menu, menu1);
		menu1.findItem(R.id.action_settings).setVisible(false);
		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
		setCustomActionBar();
		if(fromCust){
			// A static field on ProductListFragment is set only when the activity was opened from
			// a customer flow; it is never set back to false here.
			ProductListFragment.isPitch = true;
		}
		invalidateOptionsMenu();
	}

	/**
	 * Downloads the Category Images for the given image paths,
	 * keyed by their position.
	 */
	@SuppressLint("UseSparseArrays")
	@Override
	public HashMap<Integer, Bitmap> DownloadImages(HashMap<Integer, String> productCategoryImagePath, String density ) {
		
		// Walks keys 0 to size-1 and downloads each URL with the session cookie, token and
		// density. The caller only runs this when every tid got a URL; e.g. with 3 tids all
		// answering 200, keys are 0, 1 and 2 and all three are fetched.
		HashMap<Integer,Bitmap> imgBitmap=new HashMap<Integer,Bitmap>();
		
		for(int pos=0 ; pos < productCategoryImagePath.size() ; pos++){
			Bitmap bval = ImageDownloader.getBitmapFromURLProduct(productCategoryImagePath.get(pos),cookie,token,density);
			imgBitmap.put(pos, bval);
		}
		return imgBitmap;
	}
	
	public void setOnBackPressedListener(OnBackPressedListener onBackPressedListener) {
		this.onBackPressedListener = onBackPressedListener;
	}
	
	@Override
	public void onBackPressed() {
		// A registered listener fully replaces the default behaviour; super.onBackPressed is not
		// called in that case.
		if (onBackPressedListener != null)
			onBackPressedListener.doBack();
		else
			super.onBackPressed();
	}

	public interface OnBackPressedListener {
		public void doBack();
	}

	@Override
	protected void onDestroy() {
		// Cleared so the activity stops holding a listener, which may be a fragment, after
		// destruction.
		onBackPressedListener = null;
		super.onDestroy();
	}
		
	@Override
	public void clickedProductCategory(String tid, String pName) {
		// Forwards the chosen category from the category fragment to the list fragment; the layout
		// must contain proListfragment or the cast result is null.
		FragmentManager productListFragmentManager = getFragmentManager();
		// finding the product list fragment :
		ProductListFragment productListFragment = (ProductListFragment) productListFragmentManager
				.findFragmentById(R.id.proListfragment);
		productListFragment.clickedProductCategoryIdByProductCategoryFragment(tid, pName);
	
	}
	
	/**
	 * Get the ProductCategory List from Server using WebService and store the data
	 * in the sandiskDatabaseHandler for the offline Capabilities.
	 */
	private class CategoryFrag extends AsyncTask<String, Void, String>{

		@Override
		protected String doInBackground(String... params) {
			 // Stays "0" on any failure before the category list returns 200; becomes "TRUE" once
			 // that call succeeds, even if later image or database steps fail, because those have
			 // their own catches.
			 String status = "0";
			 
			 try {
					
					jsonProductsCategoryListResponseString = WebserviceGarmevoUtil.callWebServicesGetProductsCategoryListNew(cookie,token,url);
					// The status code is read from a static field on WebserviceGarmevoUtil, so it
					// must be read right after the matching call, before the next one overwrites
					// it.
					String jsonProductsCategoryListResponseStringStatus = WebserviceGarmevoUtil.responseMessageCode;
					
					// if the response is 200 then we will proceed
					// further
					if (jsonProductsCategoryListResponseStringStatus.equalsIgnoreCase("200")) {
						
						// Parsing to get TIDS of all the Products Category
						tids = ProductCategoryIds.parseJSONResponseToGetTidsOfProducts(jsonProductsCategoryListResponseString, "tid");
						
						// Getting the Products Category Image Path according to the Screen Configurations and saving it to "productCategoryImagePath" :
						try {
							for (int i =0; i < tids.length ; i++) {
								// One details request per tid, sent one after another; a non-200
								// answer leaves that index without a URL.
								jsonPorductsDetailsImagePathResponse = WebserviceGarmevoUtil.callWebServicesGetProductsDetails(cookie, tids[i],token,url);
								String jsonProductsDetailsImagePathResponseStatus = WebserviceGarmevoUtil.responseMessageCode;
								// if the response is 200 then we will proceed further :
								if (jsonProductsDetailsImagePathResponseStatus.equalsIgnoreCase("200")) {
									String riv = ProductCategoryIds.parseJSONResponseToGetVidOfProductsFromVocabulary(jsonPorductsDetailsImagePathResponse, "field_img", "und", "uri");
									// The screen size bucket from getScreenConfiguration picks the
									// image variant the server returns.
									String imgurl = WebserviceGarmevoUtil.callWebServicesGetToGetTheProductCategoryImageUrl(cookie,riv,getScreenConfiguration(),token,url);
									String completeUrl = JSONUtil.parseJSONResponse(imgurl, "img_uri");
									productCategoryImagePath.put(i, completeUrl);
									
								}
							}
						} 
						catch(NullPointerException npl){
							System.out.println("NullPointerException in Category Fragment.");
							npl.printStackTrace();
						}
						catch(Exception e){
							e.printStackTrace();
						}
						
						try {
							// Images are downloaded only when every tid got a URL. Example: 3 tids
							// where the second details call fails gives keys 0 and 2, size 2, so
							// no images are saved.
							if ( productCategoryImagePath.size() > 0 && tids.length == productCategoryImagePath.size()) {
								
								Boolean isTablet = sharedPreferences.getBoolean("is_tablet", false);
								System.out.println("IS_TABLET: " + isTablet);
								 // Density defaults to "1.5" when the preference was never stored.
								 String density=sharedPreferences.getString("Density","1.5");
	   					       	
								 imgBitmapUrls = DownloadImages(productCategoryImagePath,density);
								 for(int i=0;i< tids.length;i++){
									 String filename=tids[i];
									 // Each image is saved under the app's external files
									 // directory "Sandisk", in an images folder, with the tid as
									 // file name; a failed save is printed and the loop goes on.
									 File folderDir = new File(getExternalFilesDir("Sandisk"), "/images");
                 					try {
                						storeImagesIndevices.saveExternalPrivateStorage(folderDir, filename,imgBitmapUrls.get(i));
                						
                					} 
                					catch (Exception e) {
                						e.printStackTrace();
                						System.out.println("Error While saving the Product Images");
                					} 
									 
								 	}
								
							}
							
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					
						try {
							// Inserting the details about the Pdocust Category into the Internal Database :
							returnsTID = sandiskDatabaseHandler.getProductCategoryTID();
							
							ArrayList<ProductCategoryBean> insertList = new ArrayList<ProductCategoryBean>();
							ArrayList<ProductCategoryBean> updateList = new ArrayList<ProductCategoryBean>();
							
							jsonProductsCategoryListResponseArray = new JSONArray(jsonProductsCategoryListResponseString);							
							listItems = new ArrayList<String>();
							
							for(int i=0; i < jsonProductsCategoryListResponseArray.length(); i++){
								try{
									ProductCategoryBean bean = new ProductCategoryBean();
									// Assumes tids and the response array share order and length;
									// a row whose index or fields are missing throws, is printed,
									// and is left out of both lists.
									bean.setTid(tids[i]);							
									bean.setProductCategoryName(jsonProductsCategoryListResponseArray.getJSONObject(i).getString("name").toString()); 
									bean.setProductCategoryWeight(jsonProductsCategoryListResponseArray.getJSONObject(i).getString("weight").toString());
									bean.setProductCategoryParent(jsonProductsCategoryListResponseArray.getJSONObject(i).getString("parent").toString());
									if(!returnsTID.contains(tids[i])){
										insertList.add(bean);
									} else{
										updateList.add(bean);
									}
									System.out.println("tid>>"+tids[i]+"parent>>"+bean.getProductCategoryParent());
												
								}catch(Exception ex){
									ex.printStackTrace();
									
								}
							}
							
							// The return value is only logged; values above zero are treated as
							// success.
							long id = sandiskDatabaseHandler.insertProductCategoryData(insertList);
							if (id > 0) {
								System.out.println("Category Inserted" + id);
							} else {
								System.out.println("Category Failed");
							}
							
							long m = sandiskDatabaseHandler.updateProductCategoryData(updateList);
							System.out.println("catagory updated>>"+m);
							
						} catch (JSONException e) {
							e.printStackTrace();
						}
						status = "TRUE";
					} 
				} catch (Exception ex) {
		
					ex.printStackTrace();
					status = "0";
				}
			 
			return status;
		}
		
		@Override
		protected void onPostExecute(String result) {
			
			// "TRUE" has length 4 and passes; the failure value "0" has length 1 and fails, so the
			// first-run flag stays true and the next online launch downloads again.
			if(result.length() > 2 || result.equalsIgnoreCase("TRUE")){
				getOfflineData();
				editsharedPreferences = sharedPreferences.edit();
				// Only on a first run is the flag stored as false and the activity recreated; the
				// new onCreate then skips the download and reads the rows just stored.
				if(isFirstTimeProCategory){
					// from here now set it to false :
					editsharedPreferences.putBoolean(
							"first_time_pro_category", false);
					editsharedPreferences.commit();
					// onCreate handed the fragments the table as it was before this download, so
					// the screen is built again from the stored rows.
					if (progressBar != null) {
						progressBar.dismiss();
					}
					recreate();
			}
			}
			// Covers the paths where recreate was not reached; dismissing an already dismissed
			// dialog is harmless.
			if (progressBar != null) {
				progressBar.dismiss();
			}
		} 
	}
	
	/**
	 * Reads every stored category row and copies tids and names into the static arrays used for
	 * the fragment bundles. An empty table gives zero-length arrays.
	 */
	public void getOfflineData() {
		
		// getting the Category Data
		List<ProductCategoryBean> selectQueryData = sandiskDatabaseHandler.getProductCategoryData("");
		
		// Length of the array is equal to the number of products type here :
		dbtids = new String[selectQueryData.size()];
		dblistProCategory = new String[selectQueryData.size()];
		
		// to maintain the index value :
		int flag = 0;
		
		// flag is the write position, so row n of the query goes to index n of both arrays.
		for(ProductCategoryBean data : selectQueryData){
			dbtids[flag] = data.getTid();
			dblistProCategory[flag] = data.getProductCategoryName();
			flag = flag + 1;
		}
	}
	
	/**
	 * Detect the Screen Configuration of the Device and return the
	 * Density according to that ,both for Tablet and Mobile.
	 * Default Screen Configuration is the Mobile Screen : density = 4
	 * For Tablets Screen : density = 3
	 * @return The density according to the Screen Size :
	 */
	public  String getScreenConfiguration() {
		String customValueForScreenSize = "4"; // Initialising the density for normal Mobile
		try {
			// Masking keeps only the size bits of screenLayout. Large and extra large give "3",
			// small gives "2", normal or an undefined size gives "4"; any exception keeps the
			// initial "4".
			int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
			switch (screenSize) {
			case Configuration.SCREENLAYOUT_SIZE_LARGE:
				customValueForScreenSize = "3";
				break;
			case Configuration.SCREENLAYOUT_SIZE_NORMAL:
				customValueForScreenSize = "4";
				break;
			case Configuration.SCREENLAYOUT_SIZE_SMALL:
				customValueForScreenSize = "2";
				break;
			case Configuration.SCREENLAYOUT_SIZE_XLARGE:
				customValueForScreenSize = "3";
				break;
			default:
				customValueForScreenSize = "4";
			}
		}catch(Exception ex){
			
		}
		return customValueForScreenSize;
	}

}
