/*
 * Shows the product categories stored in the local database as a grid of images and names, and
 * opens a category screen for the tapped entry. getOffilneData fills the static parallel arrays
 * dbtids and dblistProCategory and the bitmap map dbimgBitmapUrls; onCreate builds the grid
 * adapter from them and onResume reloads them. On a first online launch, when the detailing
 * document table exists, the detailing document list is fetched from the server and reconciled
 * with the local table: rows absent from the server are deleted and new server rows are inserted.
 * The action bar shows a blinking icon while a pitch is running, through which the pitch can be
 * ended. State is shared through static fields and the "garmevo_login_check" preferences.
 */
package in.garmevo.pulse;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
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
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import in.garmevo.pulse.POJO.DetailingDocumentListBean;
import in.garmevo.pulse.POJO.DetailingTripleCheck;
import in.garmevo.pulse.POJO.ProductCategoryBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.procategory.ProductCategoryIds;
import in.garmevo.pulse.util.GarmevoUtil;
import in.garmevo.pulse.util.JSONUtil;
import in.garmevo.pulse.webservices.WebServicesPitchPerfectUtil;
import in.garmevo.pulse.webservices.WebserviceGarmevoUtil;
import in.garmevo.pulseapp.R;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The HListView click interface is implemented with an empty body; taps on the grid go through the
 * listener set in onCreate instead.
 */
public class ProductlistActvity extends Activity implements
		AdapterView.OnItemClickListener {

	/**
	 * Set in the grid click handler and read later inside the posted runnable, so they must be
	 * fields rather than locals.
	 */
	public int clickedItemId;
	public String clickedItemName;
	/**
	 * Besides building the fragment, overwrites the static dbtids and dblistProCategory with the
	 * bundle's "tid" and "listProCategory" arrays. Any activity code reading them sees these
	 * values until getOffilneData runs again.
	 */
	static ProductCategoryFragment newInstance(Bundle bundle) {
		ProductCategoryFragment productCategoryFragment = new ProductCategoryFragment();
		productCategoryFragment.setArguments(bundle);
		dbtids = bundle.getStringArray("tid");
		dblistProCategory = bundle.getStringArray("listProCategory");

		return productCategoryFragment;
	}
	/**
	 * Parallel to dbtids: index i holds the name of the category whose tid is dbtids[i], and
	 * dbimgBitmapUrls key i holds its image.
	 */
	private static String[] dblistProCategory;
	ProgressDialog progressBar;

	FacesDatabaseHandler sandiskDatabaseHandler;
	/**
	 * Read from preferences in onCreate and onResume; setCustomActionBar uses it to show or hide
	 * the pitch icon.
	 */
	private static Boolean isPitchAlreadyRunning;
	private static String customValueForScreenSize;
	/**
	 * Keyed by the index into dbtids, not by tid.
	 */
	private static HashMap<Integer, String> productCategoryImagePath;
	HListView listOfProductsCategory;
	DisplayProductCategoryListArrayAdapter adapter;

	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editsharedPreferences;
	
	/**
	 * cookie and token come from preferences and are sent with every web service call here;
	 * endTime is stored under "end_time" when a pitch is ended.
	 */
	private static String cookie, token,endTime;

	private static HashMap<Integer, Bitmap> imgBitmapUrls;
	private static String jsonProductsDetailsImagePathResponse;
	Typeface textFontProCat;
	private static HashMap<Integer, Bitmap> dbimgBitmapUrls;
	ExpandableHeightGridView productListId;
	private static String[] dbtids;
	StoreImagesInDevice storeImagesIndevices = new StoreImagesInDevice();
	/**
	 * Bound to the main looper, so runnables posted here may touch views and start activities.
	 */
	Handler refresh = new Handler(Looper.getMainLooper());
	SharedPreferences.Editor editSharedPreferences;
	Typeface tfBold;
	Typeface tfNormal;
	ActionBar actionBar;

	/**
	 * Defaults to true when the key is missing; it is set to false only after a successful
	 * detailing document sync.
	 */
	private static Boolean isFirstTimeDetailingDocument;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_list_activity);

		actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(true);

		productListId = (ExpandableHeightGridView) findViewById(R.id.productListId);
		productListId.setExpanded(true);
		textFontProCat = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Light.ttf");

		sandiskDatabaseHandler = new FacesDatabaseHandler(ProductlistActvity.this);
		tfNormal = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Light.ttf");

		tfBold = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Regular.ttf");

		// Must run before the adapter is built further down, since the adapter takes the arrays
		// this call creates. It does not use the preferences, so running it before they are loaded
		// is fine.
		getOffilneData();
		sharedPreferences = getSharedPreferences("garmevo_login_check",
				Context.MODE_PRIVATE);
		editsharedPreferences = sharedPreferences.edit();

		isPitchAlreadyRunning = sharedPreferences.getBoolean("isPitchAlreadyRunning", false);

		productCategoryImagePath = new HashMap<Integer, String>();

		imgBitmapUrls = new HashMap<Integer, Bitmap>();
		// The same preference file is opened again; editsharedPreferences and
		// editSharedPreferences both write to "garmevo_login_check".
		sharedPreferences = getSharedPreferences("garmevo_login_check",
				Context.MODE_PRIVATE);
		editSharedPreferences = sharedPreferences.edit();

		cookie = sharedPreferences.getString("Cookie", "");
		token = sharedPreferences.getString("token", "");

		// Sets the size value passed to the image URL web service; see getScreenConfiguration.
		customValueForScreenSize = getScreenConfiguration();
		// Needs actionBar and isPitchAlreadyRunning, both assigned above.
		setCustomActionBar();
		isFirstTimeDetailingDocument = sharedPreferences.getBoolean("isFirstTimeDetailingDocument", true);
	boolean isTable=	sandiskDatabaseHandler.isTableExists("detailingDocumentItemListTable");
		// The sync runs only when the detailing document table exists; otherwise the grid is shown
		// from local data alone.
		if ((isTable)) {
			if (GarmevoUtil.isOnline(ProductlistActvity.this) && isFirstTimeDetailingDocument) {
				try {
					progressBar = new ProgressDialog(ProductlistActvity.this);
					// Cancelable, so the user can dismiss it; onPostExecute of the sync task also
					// dismisses it, checking for null first.
					progressBar.setCancelable(true);

					progressBar.setMessage("Please wait...");
					progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					progressBar.show();
					// The network call starts from a worker thread, so onCreate returns right away
					// and the grid is built while the sync runs.
					new Thread(new Runnable() {
						public void run() {
							getDetailingDocumentListInBackground();
						}
					}).start();

				} catch (Exception e) {
					e.printStackTrace();
				}
			}	else if (GarmevoUtil.isOnline(ProductlistActvity.this) && (!isFirstTimeDetailingDocument)) {
			}
		
		}

		adapter = new DisplayProductCategoryListArrayAdapter(
				ProductlistActvity.this, dblistProCategory, dbimgBitmapUrls);
		productListId.setAdapter(adapter);

		productListId
				.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(android.widget.AdapterView<?> parent, View view,
							int position, long id) {
						
						// For an ArrayAdapter the item is the category name string and the item id
						// is the position. clickedItemId therefore indexes dbtids; for example,
						// the third tile gives id 2 and dbtids[2].
						clickedItemName = (String) productListId
								.getItemAtPosition(position);
						clickedItemId = (int) productListId
								.getItemIdAtPosition(position);
						

						progressBar = new ProgressDialog(ProductlistActvity.this);
						// Not cancelable, and dismissed only after startActivity in the inner
						// runnable.
						progressBar.setCancelable(false);
						progressBar.setMessage("Please wait...");
						progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						progressBar.show();

						// The two nested posts put the launch behind messages already queued on
						// the main looper, so the dialog can appear before the new screen starts.
						refresh.post(new Runnable() {
							public void run() {
								refresh.post(new Runnable() {
									public void run() {
										Intent intent = new Intent(
												ProductlistActvity.this,
												in.garmevo.pulse.ProductcategoryActivity.class);
										intent.putExtra("tid", dbtids[clickedItemId]);
										intent.putExtra("listProCategory", clickedItemName);
										startActivity(intent);
										progressBar.dismiss();
									}
								});
							}
						});

					}

				});

	}

	/**
	 * Replaces the action bar with a custom view titled "PRODUCTS" and, when a pitch is running, a
	 * blinking icon that offers to end it. It is called again from onResume so the icon follows
	 * the current pitch state.
	 */
	private void setCustomActionBar() {
		LayoutInflater mInflater = LayoutInflater.from(this);

		View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);
		TextView mTitleTextView = (TextView) mCustomView
				.findViewById(R.id.title_text);

		// Fades from opaque to transparent over 1000 ms, then back, repeating forever: one full
		// blink every 2 seconds.
		Animation animation = new AlphaAnimation(1, 0);
		animation.setDuration(1000);
		animation.setInterpolator(new LinearInterpolator());
		animation.setRepeatCount(Animation.INFINITE);
		animation.setRepeatMode(Animation.REVERSE);
		ImageView img = ((ImageView) mCustomView.findViewById(R.id.imageView1));

		img.startAnimation(animation);

		if (isPitchAlreadyRunning) {
			img.setVisibility(View.VISIBLE);
			// Attach listener
			
			img.setOnClickListener(new View.OnClickListener() {
		        public void onClick(View v) {

		            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
		            		ProductlistActvity.this,AlertDialog.THEME_HOLO_LIGHT);
		            alertDialogBuilder.setMessage("Do you want to end the pitch?");

		            View layout1 = View.inflate(ProductlistActvity.this,
		                    R.layout.custom_pitch_confirm, null);
		            Button yesButton = (Button) layout1.findViewById(R.id.bYes);

		            Button noButton = (Button) layout1.findViewById(R.id.bNo);

		            alertDialogBuilder.setView(layout1);
		            alertDialogBuilder.setCancelable(false);

		            final AlertDialog alertDailog = alertDialogBuilder.create();

		            alertDailog.show();

		            yesButton.setOnClickListener(new View.OnClickListener() {
		                public void onClick(View v) {

		                    alertDailog.cancel();

		                    // The flag is cleared and committed before end_time is written, so the
		                    // next onResume hides the icon even if the form is left early.
		                    editsharedPreferences
		                            .putBoolean("isPitchAlreadyRunning",
		                                    false).commit();
		                    
		                    endTime = ToastUserMessage.getUnixTime();
		                    editsharedPreferences.putString("end_time", endTime).commit();
		                    
		                    // Opens the pending pitch submission form after the end time has been
		                    // saved.
		                    CustomerPitchWizardQuestionActivity.openPendingPitchSubmissionForm(ProductlistActvity.this);

		                }
		            });

		            noButton.setOnClickListener(new View.OnClickListener() {
		                @SuppressLint("NewApi")
						public void onClick(View v) {
		                    // Only closes the dialog; the pitch stays running and the icon stays
		                    // visible.
		                    alertDailog.cancel();
		                }
		            });
		        }
		    });
		
		
		
		} else {
			img.setVisibility(View.GONE);
		}

		mTitleTextView.setText("PRODUCTS");

		// Set up your ActionBar
		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayShowCustomEnabled(true);

	}

	/**
	 * For each category tid, fetches the product details and reads the image URI at
	 * field_img/und/uri. It asks the server for an image URL sized by customValueForScreenSize and
	 * records it in productCategoryImagePath under the same index. If any path was recorded, it
	 * saves imgBitmapUrls entries for tids already in the database and returns "TRUE"; otherwise
	 * it returns "0".
	 */
	private class CategoryFragImages extends AsyncTask<String, Void, String> {

		protected String doInBackground(String... args) {
			getOffilneData();

			String url = getResources().getString(R.string.GARMEVO_SERVER_URL);

			for (int i = 0; i < dbtids.length; i++) {
				String jsonProductsDetailsImagePathResponse = WebserviceGarmevoUtil
						.callWebServicesGetProductsDetails(cookie, dbtids[i],
								token, url);
				ProductlistActvity.jsonProductsDetailsImagePathResponse = jsonProductsDetailsImagePathResponse;
				// The status is a static field of the web service helper, read right after the
				// call so that it belongs to this request.
				String jsonProductsDetailsImagePathResponseStatus = WebserviceGarmevoUtil.responseMessageCode;
				System.out.println("jsonProductsDetailsImagePathResponseStatus:"
						+ jsonProductsDetailsImagePathResponseStatus);
				// Non-200 responses are skipped, so productCategoryImagePath can have gaps in its
				// indexes.
				if (jsonProductsDetailsImagePathResponseStatus
						.equalsIgnoreCase("200")) {

					String uri = ProductCategoryIds
							.parseJSONResponseToGetVidOfProductsFromVocabulary(
									jsonProductsDetailsImagePathResponse,
									"field_img", "und", "uri");

					String imgURIResponse = WebserviceGarmevoUtil
							.callWebServicesGetToGetTheProductCategoryImageUrl(
									cookie, uri, customValueForScreenSize,
									token, url);

					String completeUrl = JSONUtil.parseJSONResponse(
							imgURIResponse, "img_uri");
					ProductlistActvity.productCategoryImagePath.put(
							Integer.valueOf(i), completeUrl);
				}

			}

			try {
				if (productCategoryImagePath.size() > 0) {

					Boolean mIsTablet = sharedPreferences.getBoolean(
							"is_tablet", false);
					System.out.println("IS_TABLET: " + mIsTablet);
					String deviceDensity = sharedPreferences.getString(
							"Density", "1.5");

				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (productCategoryImagePath.size() > 0) {
				ArrayList<String> returnsTID = new ArrayList<String>();

				returnsTID = sandiskDatabaseHandler.getProductCategoryTID();
				System.out.println("Returns tid = " + returnsTID);

				for (int i = 0; i < dbtids.length; i++) {
					if (returnsTID.contains(dbtids[i])) {

						String filename = dbtids[i];
						// Same folder and tid file name that getOffilneData decodes from, so saved
						// files are picked up on the next reload.
						File folderDir = new File(getExternalFilesDir("Sandisk"), "/images");

						

						storeImagesIndevices.saveExternalPrivateStorage(folderDir,filename,imgBitmapUrls.get(i));
						
					}
					
				}
				return "TRUE";
			} else {
				return "0";
			}

		}

		protected void onPostExecute(String result) {
			// Separates "TRUE" (4 characters) from "0" (1 character).
			if (result.length() > 2) {
				if (result.equalsIgnoreCase("TRUE")) {
					getOffilneData();

					adapter = new DisplayProductCategoryListArrayAdapter(
							ProductlistActvity.this, dblistProCategory,
							dbimgBitmapUrls);
					productListId.setAdapter(adapter);
					editSharedPreferences.putBoolean("first_time_pro_category_frag", false);
					editSharedPreferences.commit();

				}

			}
			
			// Dismissed whatever the result, so the dialog never stays after the task ends.
			progressBar.dismiss();
		}

	}

	@SuppressWarnings("deprecation")
	@SuppressLint("UseSparseArrays")
	public void getOffilneData() {
		// Rebuilds the three parallel structures from every product category row. Row i becomes
		// dbtids[i], dblistProCategory[i] and map key i, and the image is read from the file named
		// by its tid. With no rows the arrays are empty and the grid shows nothing.
		List<ProductCategoryBean> selectQueryData = sandiskDatabaseHandler
				.getProductCategoryData("");
		System.out.println("ProductCategoryBean>>>>>>>>>>>>>>>>>>>>>"
				+ selectQueryData);
		dbimgBitmapUrls = new HashMap<Integer, Bitmap>();

		File folderDir = new File(getExternalFilesDir("Sandisk"), "/images");
		int i = 0;
		dbtids = new String[selectQueryData.size()];
		dblistProCategory= new String[selectQueryData.size()];
		for (ProductCategoryBean productCategoryBean : selectQueryData) {
			
			

			// decodeFile returns null when the file is missing or cannot be decoded; the null is
			// stored and the tile shows no image.
			Bitmap bitmap = BitmapFactory.decodeFile(folderDir + "/"
							+ productCategoryBean.getTid());

			dbimgBitmapUrls.put(Integer.valueOf(i), bitmap);
			dbtids[i]=String.valueOf(productCategoryBean.getTid());
			dblistProCategory[i]= productCategoryBean.getProductCategoryName();

			i++;
		}

	}

	/**
	 * Grid adapter that takes names from the string array and images from the bitmap map, both by
	 * position.
	 */
	public class DisplayProductCategoryListArrayAdapter extends
			ArrayAdapter<String> {

		HashMap<Integer, Bitmap> prodctImgs;
		Context context;
		String proCategoryNames[];

		 DisplayProductCategoryListArrayAdapter(Context ctx,
				String[] listCategory, HashMap<Integer, Bitmap> imgUrls) {
			super(ctx, R.layout.product_category_custom_single_layout,
					R.id.productCategoryName, listCategory);
			this.context = ctx;
			this.prodctImgs = imgUrls;
			this.proCategoryNames = listCategory;

		}

		/**
		 * Inflates a fresh row on every call, ignoring the recycled view.
		 */
		public View getView(int position, View view, ViewGroup parent) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			@SuppressLint("ViewHolder")
			View row = inflater.inflate(
					R.layout.product_category_custom_single_layout, parent,
					false);
			ImageView productCategoryImage = (ImageView) row
					.findViewById(R.id.productCategoryImageId);
			Bitmap bitmap = prodctImgs.get(Integer.valueOf(position));
			TextView productCategoryName = (TextView) row
					.findViewById(R.id.productCategoryName);
			// Later overridden by tfBold below, so the name ends up in Roboto-Regular.
			productCategoryName.setTypeface(textFontProCat);

			productCategoryImage.setImageBitmap(bitmap);
			ViewTreeObserver vto = productCategoryImage.getViewTreeObserver();

			DisplayMetrics displaymetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
			int height = displaymetrics.heightPixels;
			int width = displaymetrics.widthPixels;

			int index = productCategoryImage.getWidth();
			// 16:9 aspect ratio based on the screen width
			int calculatedHeight = (int) (width / 1.77777778);

			Log.e("hilength", "Height: " + calculatedHeight + " Width: "
					+ width);
			productCategoryImage.requestLayout();

			// The height is written into the existing layout params; the requestLayout above
			// schedules the pass that applies it.
			productCategoryImage.getLayoutParams().height = calculatedHeight;

			vto = productCategoryImage.getViewTreeObserver();

			productCategoryName.setText(proCategoryNames[position]);
			productCategoryName.setTypeface(tfBold);

			return (row);
		}
	}

	/**
	 * Reloads categories and pitch state when returning from another screen, for example after a
	 * pitch is ended elsewhere, so the icon matches the stored flag.
	 */
	public void onResume() {
		super.onResume();
		getOffilneData();

		isPitchAlreadyRunning = sharedPreferences.getBoolean("isPitchAlreadyRunning", false);
		setCustomActionBar();

	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	/**
	 * Maps the screen size class to the value sent to the image URL service: large and xlarge give
	 * "3", small gives "2", normal and any other size give "4".
	 */
	public String getScreenConfiguration() {
		int screenSize = getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK;
		String customValue = null;
		switch (screenSize) {
		case Configuration.SCREENLAYOUT_SIZE_LARGE:
			customValue = "3";
			break;
		case Configuration.SCREENLAYOUT_SIZE_NORMAL:
			customValue = "4";
			break;
		case Configuration.SCREENLAYOUT_SIZE_SMALL:
			customValue = "2";
			break;
		case Configuration.SCREENLAYOUT_SIZE_XLARGE:
			customValue = "3";
			break;
		default:
			customValue = "4";
			break;
		}
		return customValue;
	}

	/**
	 * doInBackground returns the raw JSON on a 200 response and "FALSE" on any other code or on an
	 * exception; the JSON is also kept in jsonDetailingDocListResponse. onPostExecute dismisses
	 * the dialog and then parses and writes to the database on a new thread, so that work stays
	 * off the main thread.
	 */
	private void getDetailingDocumentListInBackground() {
		new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {
				String status = "FALSE";
				try {
					String url = getResources().getString(R.string.GARMEVO_SERVER_URL);

					jsonDetailingDocListResponse = WebServicesPitchPerfectUtil.callWebserviceToGetDetailingDocumentList(
							cookie, token, url);
					if (WebServicesPitchPerfectUtil.responseMessageCode.equalsIgnoreCase("200")) {
						status = jsonDetailingDocListResponse;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return status;

			}

			@Override
			protected void onPostExecute(final String result) {
				try {
					if (progressBar != null) {
						progressBar.dismiss();
					}
					new Thread(new Runnable() {
						public void run() {

							// The parsing below reads jsonDetailingDocListResponse, not result;
							// result only gates whether to proceed.
							if (!result.equalsIgnoreCase("FALSE")) {
								// Each call returns one array per key. Index i across ddNids,
								// pNids, fids, filesUrl, titles, fileNames and flashUrls describes
								// the same document.
								String[] ddNids = ProductCategoryIds.parseJSONResponseToGetTidsOfProducts(jsonDetailingDocListResponse,
										"ddnid");
								String[] pNids = ProductCategoryIds.parseJSONResponseToGetTidsOfProducts(jsonDetailingDocListResponse,
										"pnid");
								String[] fids = ProductCategoryIds.parseJSONResponseToGetTidsOfProducts(jsonDetailingDocListResponse,
										"fid");
								String[] filesUrl = ProductCategoryIds.parseJSONResponseToGetTidsOfProducts(jsonDetailingDocListResponse,
										"uri");
								String[] titles = ProductCategoryIds.parseJSONResponseToGetTidsOfProducts(jsonDetailingDocListResponse,
										"title");
								String[] fileNames = ProductCategoryIds.parseJSONResponseToGetTidsOfProducts(jsonDetailingDocListResponse,
										"filename");
								String[] flashUrls = ProductCategoryIds
										.parseJSONResponseToGetTidsOfProducts(
												jsonDetailingDocListResponse,
												"flash_url");
								for (int i = 0; i < flashUrls.length; i++) {
									System.out.println("flsah url>>>"
											+ flashUrls[i]);
								}

								List<DetailingDocumentListBean> detailingDocumentList = new ArrayList<DetailingDocumentListBean>();
								List<DetailingTripleCheck> deletedetailingDocumentList = new ArrayList<DetailingTripleCheck>();
								// Fills the ddb arrays with every local row before the comparisons
								// below.
								checkDuplicatevalueDetailingDocumetInDatabase();
								// The delete pass runs only when the server returned at least one
								// document, so an empty server list leaves local rows untouched.
								if (ddNids.length > 0) {
									deletePnids = ddbPnids;
									deleteNids = ddbNids;
									deleteFids = ddbFids;
									deleteFilesurl = ddbFilesurl;
									deleteFilesName = ddbFilesName;
									deleteTitle = ddbTitle;
									// Each local triple is added to the delete list and removed
									// again if a server triple is equal to it. For example, local
									// (5, 9, 2) present on the server is kept, while local (6, 3,
									// 2) with no server match stays on the list and is deleted.
									for (int i = 0; i < deleteNids.length; i++) {

										DetailingTripleCheck deleteContent = new DetailingTripleCheck();
										deleteContent.setDdnid(Integer.parseInt(deleteNids[i]));
										deleteContent.setFid(Integer.parseInt(deleteFids[i]));
										deleteContent.setProdNid(Integer.parseInt(deletePnids[i]));
										deletedetailingDocumentList.add(deleteContent);

										for (int j = 0; j < ddNids.length; j++) {

											DetailingTripleCheck serverddSet = new DetailingTripleCheck();
											serverddSet.setDdnid(Integer.parseInt(ddNids[j]));
											serverddSet.setProdNid(Integer.parseInt(pNids[j]));
											serverddSet.setFid(Integer.parseInt(fids[j]));
											if (deleteContent.equals(serverddSet)) {
												// Removal relies on DetailingTripleCheck.equals
												// matching the deleteContent just added.
												deletedetailingDocumentList.remove(serverddSet);
												break;
											}

										}

									}
								}

								if (deletedetailingDocumentList.size() > 0) {

									sandiskDatabaseHandler
											.deleteDetailingDocumentUnpublishedContentData(deletedetailingDocumentList);
								}

								for (int i = 0; i < ddNids.length; i++) {

									// With local rows present, each server document is added and
									// then removed if an equal local triple exists, so only new
									// triples are inserted. With an empty table every server
									// document is inserted.
									if (ddbNids.length > 0) {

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

										for (int j = 0; j < ddbNids.length; j++) {
											DetailingTripleCheck triple = new DetailingTripleCheck(
																							Integer.parseInt(ddbPnids[j]),
																							Integer.parseInt(ddbNids[j]),
																							Integer.parseInt(ddbFids[j]));

											if (ddSet.equals(triple)) {
												DetailingDocumentListBean removeExistingDetailingDocument = new DetailingDocumentListBean();

												removeExistingDetailingDocument.setDdnid(Integer.parseInt(ddNids[i]));
												removeExistingDetailingDocument.setProdNid(Integer.parseInt(pNids[i]));
												removeExistingDetailingDocument.setFid(Integer.parseInt(fids[i]));
												removeExistingDetailingDocument.setFileUrl(filesUrl[i]);
												removeExistingDetailingDocument.setItemName(titles[i]);
												removeExistingDetailingDocument.setFileName(fileNames[i]);

												detailingDocumentList
														.remove(addDetailingDocumentListBean);
												break;
											}

										}

									} else {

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
								// Runs after the deletions above. The first-time flag is cleared
								// only here, so a failed fetch leaves it true and the sync runs
								// again on the next onCreate while online.
								sandiskDatabaseHandler.insertDetailingDocumentItemListDataList(detailingDocumentList);
								editSharedPreferences
										.putBoolean(
												"isFirstTimeDetailingDocument",
												false).commit();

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
	 * Copies every local detailing document into the parallel ddb arrays; index j in each array is
	 * the same row.
	 */
	private void checkDuplicatevalueDetailingDocumetInDatabase() {
		int j = 0;
		List<DetailingDocumentListBean> selectQueryData = sandiskDatabaseHandler.getAllDetailingDocumnetDataList("");
		ddbNids = new String[selectQueryData.size()];
		ddbFids = new String[selectQueryData.size()];
		ddbPnids = new String[selectQueryData.size()];
		ddbFilesurl = new String[selectQueryData.size()];
		ddbTitle = new String[selectQueryData.size()];
		ddbFilesName = new String[selectQueryData.size()];

		for (DetailingDocumentListBean detailingDocumentListBean : selectQueryData) {

			ddbNids[j] = String.valueOf(detailingDocumentListBean.getDdnid());
			ddbFids[j] = String.valueOf(detailingDocumentListBean.getFid());
			ddbPnids[j] = String.valueOf(detailingDocumentListBean.getProdNid());
			ddbFilesurl[j] = detailingDocumentListBean
					.getFileUrl();
			ddbTitle[j] = detailingDocumentListBean
					.getItemName();
			ddbFilesName[j] = detailingDocumentListBean
					.getFileName();

			j++;
		}

	}

	/**
	 * Filled by checkDuplicatevalueDetailingDocumetInDatabase. The delete arrays below are
	 * assigned the same array references, not copies.
	 */
	private static String[] ddbNids;
	private static String[] ddbFids;
	private static String[] ddbPnids;
	private static String[] ddbFilesurl;
	private static String[] ddbTitle;
	private static String[] ddbFilesName;
	private static String[] deleteNids;
	private static String[] deleteFids;
	private static String[] deletePnids;
	private static String[] deleteFilesurl;
	private static String[] deleteTitle;
	private static String[] deleteFilesName;
	private static String jsonDetailingDocListResponse;
	
	/**
	 * The home button closes this activity and returns to the previous screen; other items go to
	 * the default handling.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
   	 
        case android.R.id.home:
                // app icon in action bar clicked
                finish();
                return true;
        default:
            return super.onOptionsItemSelected(item);
		}

	}
	
}
