/*
 * Shows the locally stored product categories as an image grid and, once per install, syncs the
 * list of detailing documents from the server into the local database. Each time the view is
 * created or resumed, getOffilneData reloads the category ids and names from the database into
 * static arrays, and a new DisplayProductCategoryListArrayAdapter is built over them. Tapping a
 * cell opens ProductCategoryActivity with the tid at that position. After the activity is created,
 * a background fetch diffs the server's document triples against local rows, deletes local rows
 * the server no longer lists, inserts new ones, and then clears a first-time flag in shared
 * preferences.
 */
package in.garmevo.pulse;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import in.garmevo.pulse.POJO.DetailingDocumentListBean;
import in.garmevo.pulse.POJO.DetailingTripleCheck;
import in.garmevo.pulse.POJO.ProductCategoryBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.imagedownload.ProcessImageFromBitmap;
import in.garmevo.pulse.procategory.ProductCategoryIds;
import in.garmevo.pulse.util.GarmevoUtil;
import in.garmevo.pulse.util.JSONUtil;
import in.garmevo.pulse.webservices.WebServicesPitchPerfectUtil;
import in.garmevo.pulse.webservices.WebserviceGarmevoUtil;
import in.garmevo.pulseapp.ProductCategoryActivity;
import in.garmevo.pulseapp.R;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tourguide.tourgude.TourGuide;

public class ProductCategoryFragment extends Fragment implements
	AdapterView.OnItemClickListener{
	/**
	 * Shared by the item-click handler, the document sync and CategoryFragImages, and dismissed in
	 * onStop, so whichever dialog was shown last is the one those paths close.
	 */
	ProgressDialog progressBar;
	/**
	 * Category names, index-aligned with dbtids: entry i of each array describes the same database
	 * row. Both are static, so every instance of this fragment sees the last arrays loaded.
	 */
	private static String[] dblistProCategory;
	DisplayProductCategoryListArrayAdapter adapter;
	private static String[] dbtids;
	FacesDatabaseHandler sandiskDatabaseHandler;
	/**
	 * Static image map handed to each adapter; this fragment never adds entries to it, and the
	 * adapter loads images from files through ProcessImageFromBitmap.
	 */
	private static HashMap<String, Bitmap> dbimgBitmapUrls = new HashMap<String, Bitmap>();
	private static HashMap<Integer, Bitmap> imgBitmapUrls;
	static private HashMap<Integer, String> productCategoryImagePath;
	SharedPreferences sharedPreferences;
	/**
	 * Read from the "garmevo_login_check" preferences in onCreateView and sent with every web
	 * service call below; both default to "" when no login has been stored.
	 */
	private static String cookie, token;
	SharedPreferences.Editor editSharedPreferences;
	/**
	 * Screen size code from getScreenConfiguration, sent as a parameter when CategoryFragImages
	 * asks the server for a category image URL.
	 */
	private static String customValueForScreenSize;
	private static String jsonProductsDetailsImagePathResponse, jsonDetailingDocListResponse;
	/**
	 * Parallel arrays: ddb* hold local document rows loaded by
	 * checkDuplicatevalueDetailingDocumetInDatabase, and delete* point at the same arrays while
	 * the sync computes which rows to remove.
	 */
	private static String[] ddbNids, ddbFids, ddbPnids, ddbFilesurl, ddbFilesName,
	ddbTitle, deleteNids, deleteFids, deletePnids, deleteFilesurl,
	deleteFilesName, deleteTitle;
	/**
	 * Preference "isFirstTimeDetailingDocument", default true; the document sync runs only while
	 * it is true, and it is set to false after a successful insert.
	 */
	private static Boolean isFirstTimeDetailingDocument;
	
	public int clickedItemId;
	public String clickedItemName;
	
	Handler refresh = new Handler(Looper.getMainLooper());
	Typeface textFontProCat, tfNormal, tfBold;
	
    TourGuide mTourGuideHandler;
    
    ExpandableHeightGridView productListId;
	HListView listOfProductsCategory;
	View view;
	StoreImagesInDevice storeImagesIndevices = new StoreImagesInDevice();
	String isDell = "";
	
	Toolbar topToolBar;

	
	@SuppressLint("UseSparseArrays") 
	@Override 
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// This local view is what gets returned; the field named view is a separate member that
		// onDestroyView sets to null.
		final View view = inflater.inflate(R.layout.activity_product_list_fragment, container, false);

		setHasOptionsMenu(true);
		topToolBar = (Toolbar)view.findViewById(R.id.toolbar);
		topToolBar.setTitle("");
		((TextView)topToolBar.findViewById(R.id.toolbar_title)).setText("PRODUCT");
		((AppCompatActivity)getActivity()).setSupportActionBar(topToolBar);
		((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		((AppCompatActivity)getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_drawer);
		
		productListId = (ExpandableHeightGridView)view.findViewById(R.id.productListId);
	    productListId.setExpanded(true);
		
		textFontProCat=Typeface.createFromAsset(getActivity().getAssets(),"fonts/Roboto-Light.ttf");
		sandiskDatabaseHandler = new FacesDatabaseHandler(getActivity());
		tfNormal = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Light.ttf");
		tfBold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf");
		
		productCategoryImagePath = new HashMap<Integer, String>();
		imgBitmapUrls = new HashMap<Integer, Bitmap>();
		
		sharedPreferences = getActivity().getSharedPreferences(
				"garmevo_login_check", Context.MODE_PRIVATE);
		editSharedPreferences = sharedPreferences.edit();
		cookie = sharedPreferences.getString("Cookie", "");
		token = sharedPreferences.getString("token", "");
		customValueForScreenSize = getScreenConfiguration();
		
		// Load the categories before building the adapter, because the adapter is built over the
		// arrays this call fills.
		isFirstTimeDetailingDocument = sharedPreferences.getBoolean("isFirstTimeDetailingDocument", true);
		getOffilneData();
		
		adapter = new DisplayProductCategoryListArrayAdapter(getActivity(),
				dblistProCategory, dbimgBitmapUrls);
		productListId.setAdapter(adapter);
		
		// ArrayAdapter reports the position as the item id, so clickedItemId equals the position
		// and indexes dbtids the same way it indexes the names.
		productListId.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(android.widget.AdapterView<?> arg0, View arg1,
					int position,long arg3) {
				if(mTourGuideHandler!=null){
					mTourGuideHandler.cleanUp();
				}
				clickedItemName = (String) productListId.getItemAtPosition(position);
				clickedItemId = (int)productListId.getItemIdAtPosition(position);
				progressBar = new ProgressDialog(getActivity(),R.style.MyTheme);
				progressBar.setCancelable(false);
				progressBar.setMessage("Please wait...");
				progressBar.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
				progressBar.show();
				// Both runnables are queued on the main looper, so the intent is started only
				// after this click handler has returned and the dialog has been shown; the dialog
				// is dismissed after startActivity.
				refresh.post(new Runnable() {
					
					@Override
					public void run() {
						refresh.post(new Runnable() {
							
							@Override
							public void run() {
								Intent getProdCat = new Intent(
										getActivity(),
										ProductCategoryActivity.class);
								getProdCat.putExtra("tid",
										dbtids[clickedItemId]);
								getProdCat.putExtra("listProCategory",
										clickedItemName);
								startActivity(getProdCat);

								progressBar.dismiss();
							}
						});
					}
				});
								
			}
		});
		
		// Settings menu item refreshes all data through NavigationDrawerBaseActivity when online,
		// or shows a toast otherwise. Every menu click returns true, so it counts as handled.
		topToolBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
			
			@Override
			public boolean onMenuItemClick(MenuItem arg0) {
				if(arg0.getItemId() == R.id.action_settings){
					if(GarmevoUtil.isOnline(getActivity())){
						NavigationDrawerBaseActivity.refreshAllData(getActivity());
					}else{
						ToastUserMessage.message(getActivity(), "No internet connection.");
					}					
				}
				return true;
			}
		});

		return view;
	}
	@SuppressLint("UseSparseArrays") 
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// The sync runs only when the document table exists, the device is online and the
		// first-time flag is still true; in every other case nothing happens here.
		Boolean isTable = sandiskDatabaseHandler.isTableExists("detailingDocumentItemListTable");
		if(isTable)
		{
			if (GarmevoUtil.isOnline(getActivity()) && isFirstTimeDetailingDocument){
				try {

					progressBar = new ProgressDialog(getActivity());
					progressBar.setCancelable(true);
					progressBar.setMessage("Please wait...");
					progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					progressBar.show();

					// The fetch is started from a new thread; getDetailingDocumentListInBackground
					// then runs its own AsyncTask for the network call.
					new Thread(new Runnable() {
				        public void run() {
				        	getDetailingDocumentListInBackground();
				        }
				      }).start();
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			else if(GarmevoUtil.isOnline(getActivity())&& !isFirstTimeDetailingDocument){
			}
		}
		
	}
	
	/**
	 * Stores the tid and name arrays from the bundle in the static fields as well as in the
	 * arguments. getOffilneData replaces both arrays with database contents when the view is
	 * created.
	 */
	static ProductCategoryFragment newInstance(Bundle bundle) {
		ProductCategoryFragment f = new ProductCategoryFragment();
		f.setArguments(bundle);
		dbtids = bundle.getStringArray("tid");
		dblistProCategory = bundle.getStringArray("listProCategory");
		return f;
	}
	/**
	 * Reloads from the database and rebuilds the adapter each time the fragment resumes, so
	 * categories changed in another screen appear on return.
	 */
	@Override
	public void onResume() {
		super.onResume();
		
		getOffilneData();
		adapter = new DisplayProductCategoryListArrayAdapter(getActivity(),
				dblistProCategory, dbimgBitmapUrls);
		productListId.setAdapter(adapter);
	}
	@SuppressLint("UseSparseArrays") 
	public void getOffilneData() {
		
		// Reads every row of the product category table through the database handler. An empty
		// result gives zero-length arrays and an empty grid.
		List<ProductCategoryBean> selectQueryData = sandiskDatabaseHandler.getProductCategoryData("");
		new File(getActivity().getExternalFilesDir("Sandisk"), "/images");
	
		int i = 0;
		dbtids = new String[selectQueryData.size()];
		dblistProCategory = new String[selectQueryData.size()];
		
		for (ProductCategoryBean data : selectQueryData) {
			dbtids[i] = String.valueOf(data.getTid());		
			dblistProCategory[i] = data.getProductCategoryName();
			i++;
		}
	}
	

	/**
	 * Maps the screen size bucket to a code: small gives "2", normal gives "4", large and xlarge
	 * give "3", and any other value, such as undefined, falls back to "4".
	 */
	public String getScreenConfiguration() {
		String customValueForScreenSize = "4";
		switch (getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) {
		case Configuration.SCREENLAYOUT_SIZE_SMALL:
			customValueForScreenSize = "2";
			break;
		case Configuration.SCREENLAYOUT_SIZE_NORMAL:
			customValueForScreenSize = "4";
			break;
		case Configuration.SCREENLAYOUT_SIZE_LARGE:
			customValueForScreenSize = "3";
			break;
		case Configuration.SCREENLAYOUT_SIZE_XLARGE:
			customValueForScreenSize = "3";
			break;
		default:
			customValueForScreenSize = "4";
		}
		return customValueForScreenSize;
	}
	
	
	
	private void getDetailingDocumentListInBackground() {
		new AsyncTask<Void, Void, String>() {
			protected String doInBackground(Void... args) {
				// Stays "FALSE" unless the call succeeds with HTTP code 200, so onPostExecute can
				// tell failure from a document list by this one value.
				String resultFromWeb = "FALSE";
				try {
					String url = getResources().getString(R.string.GARMEVO_SERVER_URL);
					jsonDetailingDocListResponse = WebServicesPitchPerfectUtil.callWebserviceToGetDetailingDocumentList(cookie, token, url);
					
					// The status code is read from a static field of the utility class after the
					// call, so this check depends on that field being set by the call just made.
					if (WebServicesPitchPerfectUtil.responseMessageCode.equalsIgnoreCase("200")) {
						resultFromWeb = jsonDetailingDocListResponse;
					  } 
				} catch (Exception e) {
					e.printStackTrace();
				}
				return resultFromWeb;
			}

			protected void onPostExecute(final String result) {
				try {

					if (progressBar != null) {
						progressBar.dismiss();
					}
					
					// Parsing, diffing and the database writes run on a plain thread after the
					// dialog is dismissed, keeping that work off the main thread.
					new Thread(new Runnable() {
						public void run() {
							if (!result.equalsIgnoreCase("FALSE")) {
								try {
									// Each key is parsed into its own array; the code treats entry
									// j of every array as belonging to the same server document
									// and indexes them together.
									String[] ddNids = ProductCategoryIds.parseJSONResponseToGetTidsOfProducts(jsonDetailingDocListResponse, "ddnid");
									String[] pNids = ProductCategoryIds.parseJSONResponseToGetTidsOfProducts(jsonDetailingDocListResponse, "pnid");
									String[] fids = ProductCategoryIds.parseJSONResponseToGetTidsOfProducts(jsonDetailingDocListResponse, "fid");
									String[] filesUrl = ProductCategoryIds.parseJSONResponseToGetTidsOfProducts(jsonDetailingDocListResponse, "uri");
									String[] titles = ProductCategoryIds.parseJSONResponseToGetTidsOfProducts(jsonDetailingDocListResponse, "title");
									String[] fileNames = ProductCategoryIds.parseJSONResponseToGetTidsOfProducts(jsonDetailingDocListResponse, "filename");
									String[] flashUrls = ProductCategoryIds.parseJSONResponseToGetTidsOfProducts(jsonDetailingDocListResponse, "flash_url");
									
									for (int j=0;j<flashUrls.length;j++) {
										System.out.println("flsah url>>>"+flashUrls[j]);
									}
																	
									//INSERTING ADATA IN DATABASE
									List<DetailingDocumentListBean> detailingDocumentList = new ArrayList<DetailingDocumentListBean>();
									List<DetailingTripleCheck> deletedetailingDocumentList = new ArrayList<DetailingTripleCheck>();
									
									
									// Refreshes the ddb* arrays with the current local rows; the
									// delete pass and the insert pass below both depend on it.
									checkDuplicatevalueDetailingDocumetInDatabase();
									
									if(ddNids.length>0) {
										
										deletePnids = ddbPnids;
										deleteNids = ddbNids;
										deleteFids = ddbFids;
										deleteFilesurl = ddbFilesurl;
										deleteFilesName = ddbFilesName;
										deleteTitle = ddbTitle;
										
										// Delete pass: each local row is added as a (ddnid, fid,
										// pnid) triple, and if any server triple is equal it is
										// removed again, so only local rows missing from the
										// server remain. Example: local triples A and B with
										// server list A and C leaves only B to delete. When the
										// server list is empty, this pass is skipped and nothing
										// is deleted.
										for(int i=0;i<deleteNids.length;i++) {
											
											DetailingTripleCheck deleteContent = new DetailingTripleCheck();
											deleteContent.setDdnid(Integer.parseInt(deleteNids[i]));
											deleteContent.setFid(Integer.parseInt(deleteFids[i]));
											deleteContent.setProdNid(Integer.parseInt(deletePnids[i]));
											deletedetailingDocumentList.add(deleteContent);
											
											for (int j=0;j<ddNids.length;j++) {
												DetailingTripleCheck serverddSet = new DetailingTripleCheck();
												serverddSet.setDdnid(Integer.parseInt(ddNids[j]));
												serverddSet.setProdNid(Integer.parseInt(pNids[j]));
												serverddSet.setFid(Integer.parseInt(fids[j]));
												if(deleteContent.equals(serverddSet)){
													// Removal goes through DetailingTripleCheck
													// equality, the same test used in the condition
													// above.
													deletedetailingDocumentList.remove(serverddSet);
													break;
												}
											}
										}
									}
									
									if(deletedetailingDocumentList.size()>0)
									{
										sandiskDatabaseHandler.deleteDetailingDocumentUnpublishedContentData(deletedetailingDocumentList);
									}
													
									// Insert pass: with local rows present, each server document
									// is added and then removed again if its triple matches a
									// local row, so only new documents are inserted. With no local
									// rows, every server document is added.
									for(int i=0;i<ddNids.length;i++) {
										if(ddbNids.length>0) {
											DetailingTripleCheck ddSet = new DetailingTripleCheck();
											ddSet.setDdnid(Integer.parseInt(ddNids[i]));
											ddSet.setProdNid(Integer.parseInt(pNids[i]));
											ddSet.setFid(Integer.parseInt(fids[i]));
											DetailingDocumentListBean addDetailingDocumentListBean = new DetailingDocumentListBean();
											addDetailingDocumentListBean.setDdnid(Integer.parseInt(ddNids[i]));
											addDetailingDocumentListBean.setProdNid(Integer.parseInt(pNids[i]));
											addDetailingDocumentListBean.setFid(Integer.parseInt(fids[i]));
											addDetailingDocumentListBean.setFileUrl(filesUrl[i]);
											addDetailingDocumentListBean.setItemName(titles[i]);
											addDetailingDocumentListBean.setFileName(fileNames[i]);
											addDetailingDocumentListBean.setFlashurl(flashUrls[i]);
											detailingDocumentList.add(addDetailingDocumentListBean);
											
											for (int j=0;j<ddbNids.length;j++) {
												
												// Local values are stored as strings in the ddb*
												// arrays and parsed back to int here, so a
												// non-numeric value throws and the whole sync stops
												// in the empty catch below.
												DetailingTripleCheck triple = new DetailingTripleCheck(Integer.parseInt(ddbPnids[j]), Integer.parseInt(ddbNids[j]), Integer.parseInt(ddbFids[j]));
												
												if(ddSet.equals(triple)){
													// This bean is built but never used; the removal on
													// the next line targets the bean added above,
													// through DetailingDocumentListBean equality.
													DetailingDocumentListBean removeExistingDetailingDocument = new DetailingDocumentListBean();
													removeExistingDetailingDocument.setDdnid(Integer.parseInt(ddNids[i]));
													removeExistingDetailingDocument.setProdNid(Integer.parseInt(pNids[i]));
													removeExistingDetailingDocument.setFid(Integer.parseInt(fids[i]));
													removeExistingDetailingDocument.setFileUrl(filesUrl[i]);
													removeExistingDetailingDocument.setItemName(titles[i]);
													removeExistingDetailingDocument.setFileName(fileNames[i]);
													detailingDocumentList.remove(addDetailingDocumentListBean);
													break;
												}
											}
										}
										else {
											 DetailingDocumentListBean detailingDocumentListBean = new DetailingDocumentListBean();
											 detailingDocumentListBean.setDdnid(Integer.parseInt(ddNids[i]));
											 detailingDocumentListBean.setProdNid(Integer.parseInt(pNids[i]));
											 detailingDocumentListBean.setFid(Integer.parseInt(fids[i]));
											 detailingDocumentListBean.setFileUrl(filesUrl[i]);
											 detailingDocumentListBean.setItemName(titles[i]);
											 detailingDocumentListBean.setFileName(fileNames[i]);
											 detailingDocumentListBean.setFlashurl(flashUrls[i]);
											 detailingDocumentList.add(detailingDocumentListBean);
										}
									}
									
									// The insert runs even when the list is empty. The flag is
									// cleared only after it, so any exception earlier leaves the
									// flag true, and the sync runs again when the activity is next
									// created.
									sandiskDatabaseHandler.insertDetailingDocumentItemListDataList(detailingDocumentList);
									
									editSharedPreferences.putBoolean("isFirstTimeDetailingDocument", false).commit();
									
								} catch (Exception e) {								
								}
							}
						}
					}).start();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.execute(null, null, null);
	}
	
	
	/**
	 * Loads every local detailing document row into the six ddb* arrays at matching indexes; the
	 * order is whatever the database handler returns.
	 */
	private void checkDuplicatevalueDetailingDocumetInDatabase() { 
		
	    List<DetailingDocumentListBean> selectQueryData = sandiskDatabaseHandler.getAllDetailingDocumnetDataList("");
	    
	    ddbNids = new String[selectQueryData.size()];
	    ddbFids= new String[selectQueryData.size()];
	    ddbPnids= new String[selectQueryData.size()];
	    ddbFilesurl= new String[selectQueryData.size()];
	    ddbTitle= new String[selectQueryData.size()];
	    ddbFilesName= new String[selectQueryData.size()];
	    
	    int i=0;
	    for (DetailingDocumentListBean data : selectQueryData) {  
	    	ddbNids[i] = String.valueOf(data.getDdnid());	
	    	ddbFids[i] = String.valueOf(data.getFid());
	    	ddbPnids[i] = String.valueOf(data.getProdNid());
	    	ddbFilesurl[i] = data.getFileUrl();
	    	ddbTitle[i] = data.getItemName(); 
	    	ddbFilesName[i] = data.getFileName();
	    	i++;
	    }
	
	}
	
	/**
	 * Item clicks are handled by the anonymous listener set on the grid in onCreateView.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public void onPause() {	
		super.onPause();
		
	}
	@Override
	public void onStop() {
		super.onStop();
		// Dismisses any dialog still showing when the fragment stops, whether it was opened by a
		// click, the sync or the image task.
		if(progressBar!=null){
		progressBar.dismiss();
		}
		
	}
	/**
	 * Two-pass decode: the first pass reads only the image bounds, then the file is decoded with a
	 * power-of-two sample size and RGB_565 (two bytes per pixel). Any exception returns null.
	 */
	public static Bitmap decodeBitmapPath(String bmp, int imageWidth,
			int imageHeight) {
		Bitmap decodedBitmap = null;
		try {
			BitmapFactory.Options ourOption = new BitmapFactory.Options();
			ourOption.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(bmp, ourOption);

			ourOption.inSampleSize = calculateInSampleSize(ourOption,
					imageWidth, imageHeight);
			ourOption.inJustDecodeBounds = false;
			ourOption.inPreferredConfig = Bitmap.Config.RGB_565;
			ourOption.inDither = true;
			decodedBitmap = BitmapFactory.decodeFile(bmp, ourOption);
		} catch (Exception e) {

		}
		return decodedBitmap;
	}

	/**
	 * Returns 1 when the image already fits inside the requested size, or when either side is not
	 * more than twice the request.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options ourOption,
			int imageWidth, int imageHeight) {
		int height = ourOption.outHeight;
		int width = ourOption.outWidth;
		int inSampleSize = 1;

		if (height > imageHeight || width > imageWidth) {
			int halfHeight = height / 2;
			int halfWidth = width / 2;

			// Calculate the largest inSampleSize value that is a power of 2 and
			// keeps both
			// height and width larger than the requested height and width.
			while ((halfHeight / inSampleSize) > imageHeight
					&& (halfWidth / inSampleSize) > imageWidth) {
				// Example: a 2000x1000 image with a 500x250 request gives halves 1000x500; at size
				// 1, 500 > 250 and 1000 > 500, so it becomes 2; at size 2, 250 > 250 fails, so 2
				// is returned and the image decodes at about 1000x500.
				inSampleSize *= 2;
			}
		}
		return inSampleSize;
	}
	
	/**
	 * Grid adapter over the category names; each row shows the name and the image file stored
	 * under the tid at the same position in dbtids.
	 */
	public class DisplayProductCategoryListArrayAdapter extends ArrayAdapter<String> {
		Context context;
		String[] proCategoryNames;
		HashMap<String, Bitmap> prodctImgs;
		 
		DisplayProductCategoryListArrayAdapter(Context c, String[] listCategory, HashMap<String,Bitmap> productImageUrls) {
			super(c, R.layout.product_category_custom_single_layout,
					R.id.productCategoryName, listCategory);
			this.context = c;
			this.prodctImgs = productImageUrls;
			this.proCategoryNames = listCategory;
			
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses recycled rows and their ViewHolder, inflating a new layout only when the grid
			// has no row to recycle.
			View row = convertView;
			ViewHolder holder = null;

			if (row == null) {
				LayoutInflater inflater = ((Activity) context).getLayoutInflater();
				row = inflater.inflate(R.layout.product_category_custom_single_layout, parent, false);
				holder = new ViewHolder();
				holder.productCategoryImage = (ImageView) row.findViewById(R.id.productCategoryImageId);
				holder.productCategoryName = (TextView) row.findViewById(R.id.productCategoryName);
				
				row.setTag(holder);
			} else {
				holder = (ViewHolder) row.getTag();
			}
			holder.productCategoryName.setTypeface(textFontProCat);			
			File folderDir=new File(getActivity().getExternalFilesDir("Sandisk"), "/images");	
			// Image files are named by tid inside the "images" folder of the app's external
			// "Sandisk" files directory, the same place CategoryFragImages saves them.
			String	filename =folderDir.getPath()+"/"+dbtids[position];
			new ProcessImageFromBitmap(context, dbtids[position],filename,
					holder.productCategoryImage);
			holder.productCategoryImage.getViewTreeObserver();
			DisplayMetrics displaymetrics = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
			int height = displaymetrics.heightPixels;
			int width = displaymetrics.widthPixels;
			// 16:9 image height for the full screen width
			int h=(int) (width/1.77777778);
			// Example: on a screen 1080 pixels wide, h is 1080 / 1.77777778 = 607.5, truncated to
			// 607, so each image is 607 pixels tall whatever its source size.
			holder.productCategoryImage.requestLayout();
			holder.productCategoryImage.getLayoutParams().height=h;
			holder.productCategoryImage.getViewTreeObserver();
			
			// The name comes from the array given to the constructor, while the image path above
			// uses the static dbtids, so the two arrays must stay aligned by position.
			holder.productCategoryName.setText(proCategoryNames[position]);
			holder.productCategoryName.setTypeface(tfBold);
			return row;
		}

		private class ViewHolder {
			TextView productCategoryName;
			ImageView productCategoryImage;
		}
	}
	
	
	
	
	@Override
      public void onDestroyView() {
        super.onDestroyView();
        // Clears the view field when the fragment's view is destroyed; the view returned by
        // onCreateView is a local variable.
        view = null;
      }
	@Override
	public void onCreateOptionsMenu (Menu menu, MenuInflater inflater) {
	    super.onCreateOptionsMenu(menu, inflater);	    
	    inflater.inflate(R.menu.toolbar_menu, menu);
	}

	/**
	 * Returns true for the settings item without doing anything here; the toolbar's own click
	 * listener set in onCreateView performs the refresh.
	 */
	@Override
	public boolean onOptionsItemSelected (MenuItem item) {	
	    switch (item.getItemId()) {
	        case R.id.action_settings: 
	            return true;
	        default:
	            return super.onOptionsItemSelected(item);
	    }
	}
	
	/**
	 * Fetches a screen-sized image URL for every category and writes category images to device
	 * storage. It returns "TRUE" when at least one URL was collected and "0" otherwise.
	 */
	private class CategoryFragImages extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			
			getOffilneData();
			
			String jsonProductsDetailsImagePathResponseStatus;
			String proCatImgResp;
			String uri,completeUrl;
			String url2 = getResources().getString(R.string.GARMEVO_SERVER_URL);
			// For each tid, the product details give the image uri, and the server is then asked
			// for that image at the size code for this screen. Only responses with code 200 add an
			// entry to the path map, keyed by the loop index.
			for (int i=0;i<dbtids.length;i++) {
				
				jsonProductsDetailsImagePathResponse = WebserviceGarmevoUtil.callWebServicesGetProductsDetails(cookie,dbtids[i],token,url2);
				jsonProductsDetailsImagePathResponseStatus = WebserviceGarmevoUtil.responseMessageCode;
				System.out.println("jsonProductsDetailsImagePathResponseStatus:"+jsonProductsDetailsImagePathResponseStatus );
				
				if(jsonProductsDetailsImagePathResponseStatus.equalsIgnoreCase("200"))
				{
					uri = ProductCategoryIds.parseJSONResponseToGetVidOfProductsFromVocabulary(jsonProductsDetailsImagePathResponse,"field_img","und","uri");
					proCatImgResp = WebserviceGarmevoUtil.callWebServicesGetToGetTheProductCategoryImageUrl(cookie, uri, customValueForScreenSize,token,url2);
					completeUrl = JSONUtil.parseJSONResponse(proCatImgResp,"img_uri");
					productCategoryImagePath.put(i, completeUrl);
				}
			}
			
			try {
				// Reads the tablet and density preferences only for logging; the density value is
				// not used.
				if (productCategoryImagePath.size() > 0) {
					Boolean isTablet = sharedPreferences.getBoolean("is_tablet",false);
					System.out.println("IS_TABLET: "+isTablet);
					
					sharedPreferences.getString("Density", "1.5");
					
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			if (productCategoryImagePath.size() > 0) {
				File folderDir;
				
				ArrayList<String> returnsTID = sandiskDatabaseHandler.getProductCategoryTID();
				System.out.println("Returns tid = "+returnsTID);
				// An image is saved only for tids the database handler still reports, using the
				// bitmap stored under the same index in imgBitmapUrls.
				for (int i = 0; i < dbtids.length; i++) {
					if(returnsTID.contains(dbtids[i]))
					{
					String filename = dbtids[i];
					folderDir=new File(getActivity().getExternalFilesDir("Sandisk"), "/images");
					storeImagesIndevices.saveExternalPrivateStorage(folderDir, filename, imgBitmapUrls.get(i));
					}
				}
				return "TRUE";
			} else {
				return "0";
			}
		}

		protected void onPostExecute(String result) {
			// "TRUE" has four characters and "0" has one, so only the success result passes this
			// length check and reloads the grid. The dialog is dismissed in both cases.
			if (result.length() > 2) {
				if (result.equalsIgnoreCase("TRUE")) {
					getOffilneData();
					adapter = new DisplayProductCategoryListArrayAdapter(getActivity(),dblistProCategory,dbimgBitmapUrls);
					productListId.setAdapter(adapter);
					editSharedPreferences.putBoolean("first_time_pro_category_frag", false);
					editSharedPreferences.commit();
					
				}
			}
			progressBar.dismiss();
		}
		
	}

}
