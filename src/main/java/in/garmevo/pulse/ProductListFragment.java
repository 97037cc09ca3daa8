/*
 * Shows one level of a product category tree as a single list, with subcategories first and
 * products after them, all read from the local database for the current category id held in the
 * static field tid. getOffilneData builds the parallel row arrays and the adapter from stored rows
 * and cached image files. GetDataFromJsonResponse downloads the category's products from the web
 * service, stores or deletes each one, saves images and then rebuilds the list. Clicking a
 * subcategory or pressing back moves tid down or up one level. newInstance must run before
 * onActivityCreated, because the default category comes from the arrays it fills, and the shared
 * preference flag async_task_in_list_fragment marks a download in progress.
 */
package in.garmevo.pulse;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import in.garmevo.pulse.POJO.ProductCategoryBean;
import in.garmevo.pulse.POJO.ProductDetailsBean;
import in.garmevo.pulse.communication.ProductInterface;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.procategory.ProductCategoryIds;
import in.garmevo.pulse.util.GarmevoUtil;
import in.garmevo.pulse.util.JSONUtil;
import in.garmevo.pulse.webservices.WebserviceGarmevoUtil;
import in.garmevo.pulseapp.R;
import in.garmevo.pulseapp.SKUSearchActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Receives list clicks and the host activity's back presses. Most state is static, so it outlives
 * a single instance and is read and written by the inner tasks as well as the UI methods.
 */
public class ProductListFragment extends Fragment implements
		AdapterView.OnItemClickListener, ProductListActivity.OnBackPressedListener {

	public ListView listOfProducts;
	DisplayProductListArrayAdapter productListAdapter;
	FacesDatabaseHandler sandiskDatabaseHandler;
	private static boolean forSKU;

	StoreImagesInDevice storeImagesIndevices = new StoreImagesInDevice();

	// Category
	public static String[] listProCategory;
	/**
	 * Label shown under every row and stored with downloaded products; changed together with tid
	 * each time the category changes.
	 */
	private static String productCategoryTypeName = null;

	Typeface textFontProName;
	Typeface textFontProCat;
	ProgressDialog progressBar;
	/**
	 * Ids stored locally for the current tid; an empty list means the category was never
	 * downloaded, which selects the blocking first download and sets isFirstTime to "true".
	 */
	ArrayList<String> returnsNID = new ArrayList<String>();

	/**
	 * Token and cookie are passed to every web service call; the cookie comes from the newInstance
	 * bundle, and both are replaced after a successful re-login.
	 */
	private static String token;
	private static String cookie;
	/**
	 * -1 means normal browsing; any other value makes a product click open SKU search and return
	 * the picked value to this activity's caller.
	 */
	private static int codePos;
	/**
	 * Category ids from the bundle, parallel to listProCategory by index; index 0 is the default
	 * category when nothing else set tid.
	 */
	private static String[] tids;
	/**
	 * Current category; static, so a new fragment instance keeps browsing where the last one was.
	 */
	private static String tid = null;
	private static String returnStatus;
	private static String jsonPorductsCategoryListResponse;
	private static String[] nids;
	public static String[] insertTID;
	private static String[] title;
	/**
	 * Bitmaps from the host's DownloadImages, keyed by index in the download response, so key i
	 * belongs to nids[i].
	 */
	private static HashMap<Integer, Bitmap> imgBitmapUrls;
	public static String url;
	private static String uniqueDeviceId;
	/**
	 * Sent to the server as "true" or "false"; onPostExecute also reads it to decide whether to
	 * clear the product notifications.
	 */
	private static String isFirstTime;
	/**
	 * Local copy of the async_task_in_list_fragment preference, read before starting a download so
	 * two runs do not overlap.
	 */
	private static Boolean isAsynctaskRunning;
	@SuppressLint("UseSparseArrays")
	private static HashMap<Integer, Integer> productRating = new HashMap<Integer, Integer>();
	/**
	 * Parallel to nids; "1" keeps and updates a product, any other value removes it and its files.
	 */
	private static String[] publishedStatus;
	private static String[] productImgPath;
	private static HashMap<Integer, String> productListImagePath;
	private static ArrayList<String> clickedTids = new ArrayList<String>();

	private static String userName;

	Handler refresh = new Handler();
	SharedPreferences sharedPreferences;
	android.content.SharedPreferences.Editor editSharedPreferences;
	public static boolean isPitch = false;

	/**
	 * Same value as Activity.RESULT_OK (-1), used both to test the SKU search result and to return
	 * it.
	 */
	private static int RESULT_OK = -1;

	/**
	 * Inflates the list, loads both fonts and opens the database handler; if any step throws, a
	 * null view is returned and the later methods, which use listOfProducts and the handler,
	 * cannot work.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view;
		try {
			view = inflater.inflate(R.layout.products_list, null, false);
			textFontProName = Typeface.createFromAsset(
					getActivity().getAssets(), "fonts/Roboto-Regular.ttf");
			textFontProCat = Typeface.createFromAsset(getActivity().getAssets(),
					"fonts/Roboto-Light.ttf");
			listOfProducts = (ListView) view
					.findViewById(R.id.productlistView);
			// Scroll friction five times the default, so a fling on the list slows down five times
			// sooner.
			listOfProducts.setFriction(ViewConfiguration.getScrollFriction() * 5);
			sandiskDatabaseHandler = new FacesDatabaseHandler(getActivity());
		} catch (Exception e) {
			e.printStackTrace();
			view = null;
		}
		return view;

	}

	/**
	 * Moves one level up the tree: the parent id of tid is looked up, and "0" means the top level,
	 * which closes the activity. Example: tid "12" with parent "5" sets tid to "5", loads that
	 * name and rebuilds the list; at "5" with parent "0" the activity finishes.
	 */
	@Override
	public void doBack() {
		System.out.println("hello..uraakkkaaa..!!!");
		// get Parent of current id
		if (tid != null) {
			String id = sandiskDatabaseHandler.getProductCategoryParent(tid);
			if (!id.equals("0")) {
				tid = id;
				productCategoryTypeName = sandiskDatabaseHandler
						.getProductCategoryParentName(tid);
				getOffilneData();
			} else {
				getActivity().finish();
			}
		} else {
			getActivity().finish();
		}
	}

	/**
	 * The order of steps matters: the back listener and the host interface are taken first,
	 * credentials are read, the download flag is reset, tid is chosen, and only then is a download
	 * started and the cached list drawn.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		try {
			super.onActivityCreated(savedInstanceState);
			((ProductListActivity) getActivity())
					.setOnBackPressedListener(ProductListFragment.this);
			productInterfaceForProductList = ((ProductInterface) getActivity());
			sharedPreferences = getActivity().getSharedPreferences(
					"garmevo_login_check", Context.MODE_PRIVATE);
			token = sharedPreferences.getString("token", "");
			userName = sharedPreferences.getString("rsp_name", "");
			uniqueDeviceId = sharedPreferences.getString("unique_device_id",
					"");
			// The flag is forced to false before it is read, so a download killed midway does not
			// block this one.
			editSharedPreferences = sharedPreferences.edit();
			editSharedPreferences
					.putBoolean("async_task_in_list_fragment", false);
			editSharedPreferences.commit();
			isAsynctaskRunning = sharedPreferences.getBoolean(
					"async_task_in_list_fragment", false);

			// A category picked on the home screen is used once; both keys are then written as
			// null so the next visit falls back to tid.
			String clickedByHome = sharedPreferences.getString(
					"clicked_by_home", null);
			if (clickedByHome != null) {
				tid = clickedByHome;
				productCategoryTypeName = sharedPreferences.getString(
						"clicked_by_home_category", "");
				editSharedPreferences = sharedPreferences.edit();
				editSharedPreferences.putString("clicked_by_home", null);
				editSharedPreferences.putString("clicked_by_home_category",
						null);
				editSharedPreferences.commit();
			} else {
				// To set cid and clicked category when the flow comes from
				// Product Categories
				if (getTid() == null) {
					tid = tids[0];
					productCategoryTypeName = listProCategory[0];
				}
			}

			returnsNID = sandiskDatabaseHandler.getProductNID(tid);
			System.out.println("Returns nid = " + returnsNID);

			List<ProductCategoryBean> sizesubCatagory = sandiskDatabaseHandler
					.getProductCategoryData(tid);
			// Products already stored are refreshed in the background,
			// otherwise they are downloaded while a progress dialog is shown
			if (!returnsNID.isEmpty() && returnsNID != null) {
				if (GarmevoUtil.isOnline(getActivity()) && !isAsynctaskRunning) {
					try {
						Thread t = new Thread(new Runnable() {
							public void run() {
								new GetDataFromJsonResponse().execute();
							}
						});
						t.start();
					} catch (Exception e) {
						ToastUserMessage
								.message(getActivity(),
										"No internet connectivity. Please try again");
					}
				}
			} else if (GarmevoUtil.isOnline(getActivity())
					&& !isAsynctaskRunning) {
				try {
					progressBar = new ProgressDialog(getActivity());
					progressBar.setCancelable(true);
					progressBar.setMessage("Please wait...");
					progressBar
							.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					progressBar.show();
					Thread t = new Thread(new Runnable() {
						public void run() {
							new GetDataFromJsonResponse().execute();
						}
					});
					t.start();
				} catch (Exception e) {
					ToastUserMessage
							.message(getActivity(),
									"No internet connectivity. Please try again");
				}
			} else if (sizesubCatagory.size() == 0) {
				ToastUserMessage
						.message(getActivity(),
								"Please connect to Wi-Fi or Mobile Data for first time data download");
			}
			// The list is drawn from cached data at once; a successful download rebuilds it again
			// in onPostExecute.
			getOffilneData();
			listOfProducts.setOnItemClickListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Repeats the download decision of onActivityCreated for a subcategory clicked in the list,
	 * but the first-download dialog here cannot be cancelled by the user.
	 */
	private void downloadAllProducts() {
		returnsNID = sandiskDatabaseHandler.getProductNID(tid);
		System.out.println("Returns nid = " + returnsNID);

		List<ProductCategoryBean> sizesubCatagory = sandiskDatabaseHandler
				.getProductCategoryData(tid);
		// Products already stored are refreshed in the background,
		// otherwise they are downloaded while a progress dialog is shown
		if (!returnsNID.isEmpty() && returnsNID != null) {
			if (GarmevoUtil.isOnline(getActivity()) && !isAsynctaskRunning) {
				try {
					Thread t = new Thread(new Runnable() {
						public void run() {
							new GetDataFromJsonResponse().execute();
						}
					});
					t.start();
				} catch (Exception e) {
					ToastUserMessage.message(getActivity(),
							"No internet connectivity. Please try again");
				}
			}
		} else if (GarmevoUtil.isOnline(getActivity()) && !isAsynctaskRunning) {
			try {
				progressBar = new ProgressDialog(getActivity());
				progressBar.setCancelable(false);
				progressBar.setMessage("Please wait...");
				progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressBar.show();
				Thread t = new Thread(new Runnable() {
					public void run() {
						new GetDataFromJsonResponse().execute();
					}
				});
				t.start();
			} catch (Exception e) {
				ToastUserMessage.message(getActivity(),
						"No internet connectivity. Please try again");
			}
		} else if (sizesubCatagory.size() == 0) {
			ToastUserMessage
					.message(getActivity(),
							"Please connect to Wi-Fi or Mobile Data for first time data download");
		}
		getOffilneData();
	}

	/**
	 * Values read here go into static fields shared by every instance. If the bundle has no "pos",
	 * getInt returns 0, which is not -1, so product clicks then open SKU search instead of product
	 * details.
	 */
	static ProductListFragment newInstance(Bundle bundle) {
		ProductListFragment productListFragment = new ProductListFragment();
		productListFragment.setArguments(bundle);
		cookie = bundle.getString("Cookie");
		// Get List Product List Category Ids
		tids = bundle.getStringArray("tid");
		// Get List Product List Category Names
		listProCategory = bundle.getStringArray("listProCategory");
		codePos = bundle.getInt("pos");
		forSKU = bundle.getBoolean("forSKU", false);
		System.out.println("sku>>>" + bundle.getBoolean("forSKU", false));
		return productListFragment;
	}

	private static String pName;

	Intent intent;
	/**
	 * Parallel arrays indexed by list position: subcategories occupy the first positions, products
	 * the rest; dbisProduct tells which kind a row is.
	 */
	private static String[] dbnids;
	private static String[] dbtitle;
	private static HashMap<Integer, Bitmap> dbimgBitmapUrls;
	private static HashMap<Integer, Integer> dbproductRating;
	private static String[] dbproductCategoryTypeName;
	private static boolean[] dbisProduct;

	/**
	 * For an ArrayAdapter the item id equals the position, so clickedItemId and position index the
	 * same entry in the db arrays. A row opens only when its cached image decoded to a bitmap; a
	 * missing image file gives null and shows the download toast instead.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Get the clicked item name
		String clickedItemName = ((String) listOfProducts
				.getItemAtPosition(position));
		// Get the clicked list item id for cover image
		int clickedItemId = (int) listOfProducts.getItemIdAtPosition(position);
		// Initialize Byte Array
		ByteArrayOutputStream stream = new ByteArrayOutputStream();

		Bitmap checkImages = dbimgBitmapUrls.get(clickedItemId);
		if (checkImages != null) {
			if (dbisProduct[position]) {
				// Started for a code (DailySalesUpdateActivity's "pos"), a product opens its SKUs,
				// and onActivityResult passes the one picked on to the caller. isPitch is cleared
				// first, so only one product click after it is set opens the pitch wizard.
				if (codePos != -1) {
					startActivityForResult(new Intent(getActivity(), SKUSearchActivity.class)
							.putExtra("pos", codePos).putExtra("Snid", Integer.parseInt(dbnids[clickedItemId])), 0);
				} else if (isPitch) {
					isPitch = false;
					intent = new Intent(getActivity(),
							CustomerPitchWizardQuestionActivity.class);
					intent.putExtra("nid", dbnids[clickedItemId]);
					intent.putExtra("customer_name", sharedPreferences
							.getString("customer_name", ""));
					intent.putExtra("contact_person_name", sharedPreferences
							.getString("contact_person_name", ""));
					intent.putExtra("customer_type", sharedPreferences
							.getString("customer_type", ""));
					intent.putExtra("center_name", sharedPreferences.getString(
							"center_name", ""));
					intent.putExtra("address_data", sharedPreferences.getString(
							"address_data", ""));
					intent.putExtra("cid", sharedPreferences
							.getString("cid", ""));
					startActivity(intent);
				} else {
					// JPEG at quality 60 keeps the bytes small enough for the intent extra.
					dbimgBitmapUrls.get(clickedItemId).compress(
							Bitmap.CompressFormat.JPEG, 60, stream);
					byte[] byteImageArray = stream.toByteArray();
					intent = new Intent(getActivity(),
							ProductDetailsActivity.class);
					intent.putExtra("Cookie", cookie);
					intent.putExtra("nid", dbnids[clickedItemId]);
					intent.putExtra("product_name", clickedItemName);
					intent.putExtra("value",
							dbproductRating.get(clickedItemId));
					intent.putExtra("product_category_type",
							productCategoryTypeName);
					intent.putExtra("image_bitmap", byteImageArray);
					intent.putExtra("isFromList", true);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					getActivity().overridePendingTransition(
							R.anim.slide_in_right, R.anim.slide_out_left);
				}
			} else {
				tid = dbnids[position];
				productCategoryTypeName = dbtitle[position];
				downloadAllProducts();
			}
		} else {
			ToastUserMessage
					.message(getActivity(),
							"Please connect to Wi- Fi or Mobile data for first time download the detials of product.");
		}
	}

	/**
	 * Only request code 0, the SKU search started in onItemClick, is handled; its pos and valueId
	 * are copied into a new result for this activity's caller, and the activity finishes.
	 */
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
					getActivity().setResult(RESULT_OK, intnt);
					getActivity().finish();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Called when a category is chosen elsewhere. With stored products or no connection, an online
	 * idle fragment refreshes, otherwise a leftover dialog is dismissed or, with nothing stored, a
	 * toast is shown; online with nothing stored starts the first download. The cached list is
	 * redrawn at the end in every case.
	 */
	public void clickedProductCategoryIdByProductCategoryFragment(String taxoid,
			String pName) {
		try {
			isAsynctaskRunning = sharedPreferences.getBoolean(
					"async_task_in_list_fragment", false);
			productCategoryTypeName = pName;
			tid = taxoid;
			setTid(tid);
			List<ProductCategoryBean> sizesubCatagory = sandiskDatabaseHandler
					.getProductCategoryData(tid);

			returnsNID = sandiskDatabaseHandler.getProductNID(tid);
			if (!returnsNID.isEmpty() && returnsNID != null
					|| !GarmevoUtil.isOnline(getActivity())) {
				if (GarmevoUtil.isOnline(getActivity())
						&& !isAsynctaskRunning) {
					try {
						progressBar = new ProgressDialog(getActivity());
						progressBar.setCancelable(false);
						progressBar.setMessage("Please wait...");
						progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						progressBar.show();
						// Here the task is started directly on the calling thread; execute only
						// schedules it, so the dismiss after this block runs before the download
						// ends.
						new GetDataFromJsonResponse().execute();
					} catch (Exception e) {
						e.printStackTrace();
						ToastUserMessage
								.message(getActivity(),
										"No internet connectivity. Please try again");
					}
					progressBar.dismiss();
				} else if (!returnsNID.isEmpty()
						&& (returnsNID != null
								|| GarmevoUtil.isOnline(getActivity())
								|| sizesubCatagory.size() != 0)) {
					if ((!returnsNID.isEmpty() || returnsNID != null)
							&& progressBar != null) {
						progressBar.dismiss();
					}
				} else {
					ToastUserMessage
							.message(getActivity(),
									"Please connect to Wi-Fi or Mobile Data for first time data download");
				}
			} else {
				try {
					progressBar = new ProgressDialog(getActivity());
					progressBar.setCancelable(false);
					progressBar.setMessage("Please wait...");
					progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					progressBar.show();
					new GetDataFromJsonResponse().execute();
				} catch (Exception e) {
					e.printStackTrace();
					ToastUserMessage
							.message(getActivity(),
									"No internet connectivity. Please try again");
				}
			}
			getOffilneData();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Static accessors so other classes can read or set the current category without an instance.
	 */
	public static String getTid() {
		return tid;
	}

	public static void setTid(String tid) {
		ProductListFragment.tid = tid;
	}

	/**
	 * Example: 2 subcategories and 3 products give arrays of length 5; positions 0 and 1 get the
	 * category ids and rating 0, positions 2 to 4 get products k = 0 to 2. Images are decoded from
	 * files named by id in the images folder of the external files directory; a missing file gives
	 * a null bitmap.
	 */
	@SuppressLint("UseSparseArrays")
	public void getOffilneData() {
		try {
			System.gc();
			List<ProductDetailsBean> selectQueryData = sandiskDatabaseHandler
					.getProductDetailsData(tid);
			List<ProductCategoryBean> selectSubCatagoryData = sandiskDatabaseHandler
					.getProductCategoryData(tid);
			System.out.println("product size>>>" + selectQueryData.size());
			System.out.println("catagory size>>>" + selectSubCatagoryData.size());
			dbnids = new String[selectQueryData.size()
					+ selectSubCatagoryData.size()];
			dbtitle = new String[selectQueryData.size()
					+ selectSubCatagoryData.size()];
			dbisProduct = new boolean[selectQueryData.size()
					+ selectSubCatagoryData.size()];
			dbimgBitmapUrls = new HashMap<Integer, Bitmap>();
			dbproductRating = new HashMap<Integer, Integer>();
			File folderDir = new File(getActivity().getExternalFilesDir(
					"Sandisk"), "/images");
			for (int i = 0; i < selectSubCatagoryData.size(); i++) {
				dbnids[i] = selectSubCatagoryData.get(i).getTid();
				dbtitle[i] = selectSubCatagoryData.get(i)
						.getProductCategoryName();
				dbisProduct[i] = false;
				try {
					dbproductRating.put(i, 0);
				} catch (NumberFormatException ex) {
					ex.printStackTrace();
					System.out.println("NumberFormatException In Product Rating");
				} catch (NullPointerException e) {
					e.printStackTrace();
					System.out
							.println("Null Pointer Exception In Product Rating");
				} catch (Exception e) {
					System.out.println("Unknown Exception In Product Rating");
					e.printStackTrace();
				}
				Bitmap bitmap = BitmapFactory.decodeFile(folderDir + "/"
						+ selectSubCatagoryData.get(i).getTid());
				dbimgBitmapUrls.put(i, bitmap);
			}
			int j = selectSubCatagoryData.size() + selectQueryData.size();
			for (int i = selectSubCatagoryData.size(), k = 0; i < j; i++, k++) {

				dbnids[i] = selectQueryData.get(k).getNid();
				dbtitle[i] = selectQueryData.get(k).getProductName();
				dbisProduct[i] = true;
				try {
					// A null or non-numeric rating throws NumberFormatException, leaving no entry
					// for that position; the adapter then shows 0.
					dbproductRating.put(i, Integer.valueOf(selectQueryData
							.get(k).getProductRating()));
				} catch (NumberFormatException ex) {
					ex.printStackTrace();
					System.out.println("NumberFormatException In Product Rating");
				} catch (NullPointerException e) {
					e.printStackTrace();
					System.out
							.println("Null Pointer Exception In Product Rating");
				} catch (Exception e) {
					System.out.println("Unknown Exception In Product Rating");
					e.printStackTrace();
				}

				Bitmap bitmap = BitmapFactory.decodeFile(folderDir + "/"
						+ selectQueryData.get(k).getNid());

				dbimgBitmapUrls.put(i, bitmap);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable e) {
			System.gc();
		} finally {
			System.gc();
		}
		productListAdapter = new DisplayProductListArrayAdapter(getActivity(),
				dbtitle, dbimgBitmapUrls, dbproductRating,
				productCategoryTypeName);
		listOfProducts.setAdapter(productListAdapter);
	}

	/**
	 * Binds each title with the image and rating stored under the same position in the two maps.
	 * getView inflates a new row every time instead of reusing convertView; the rating is set but
	 * the bar is hidden.
	 */
	public class DisplayProductListArrayAdapter extends ArrayAdapter<String> {
		Context context;
		HashMap<Integer, Bitmap> prodctImgs;
		String[] proCategoryNames;
		HashMap<Integer, Integer> rateStar;
		String productCategoryTypeName;

		DisplayProductListArrayAdapter(Context c, String[] listCategory,
				HashMap<Integer, Bitmap> imgUrls,
				HashMap<Integer, Integer> productRating, String prodTypeName) {
			super(c, R.layout.products_list_single_layout,
					R.id.productCategoryName, listCategory);
			this.context = c;
			this.prodctImgs = imgUrls;
			this.proCategoryNames = listCategory;
			this.rateStar = productRating;
			this.productCategoryTypeName = prodTypeName;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			LayoutInflater inflater = ((Activity) context)
					.getLayoutInflater();
			View row = inflater.inflate(R.layout.products_list_single_layout, parent, false);
			ImageView productCategoryImage = (ImageView) row
					.findViewById(R.id.productImageId);

			Bitmap bitmap = prodctImgs.get(position);

			TextView productCategoryName = null;
			productCategoryName = (TextView) row
					.findViewById(R.id.productName);
			productCategoryName.setTypeface(textFontProCat);

			TextView productType = null;
			productType = (TextView) row.findViewById(R.id.productType);
			productType.setTypeface(textFontProCat);

			RatingBar productrating = null;
			productrating = (RatingBar) row.findViewById(R.id.productRating);

			productCategoryImage.setImageBitmap(bitmap);
			productType.setText(productCategoryTypeName);
			int rate = 0;
			if (rateStar.get(position) != null) {
				rate = rateStar.get(position);
			}
			productrating.setRating(rate);
			productrating.setVisibility(View.INVISIBLE);
			productCategoryName.setText(proCategoryNames[position]);

			return row;
		}
	}

	/**
	 * The host activity cast in onActivityCreated; it supplies DownloadImages for the downloaded
	 * product images.
	 */
	ProductInterface productInterfaceForProductList;

	// Async Task For List Tid
	public class GetDataFromJsonResponse extends
			AsyncTask<String, Void, String> {

		// Category this run works on, taken when it starts.
		private String taskTid = tid;
		private String taskTypeName = productCategoryTypeName;

		@SuppressLint("UseSparseArrays")
		@Override
		protected String doInBackground(String... par) {

			// getResources and getActivity need the fragment attached, so the request is only made
			// while it is added.
			if (isAdded()) {
				url = getResources().getString(R.string.GARMEVO_SERVER_URL);

				// Marks a download in progress for every reader of the preference until
				// onPostExecute clears it.
				editSharedPreferences.putBoolean(
						"async_task_in_list_fragment", true);
				editSharedPreferences.commit();

				if (getTid() == null) {

					tid = tids[0];
				}
				// Taking tid and the label again here fixes the category for the rest of the run
				// even if the user moves elsewhere meanwhile.
				taskTid = getTid();
				taskTypeName = productCategoryTypeName;

				if (returnsNID.isEmpty() || returnsNID == null
						|| returnsNID.size() < 0) {
					isFirstTime = "true";
				} else {
					isFirstTime = "false";
				}
				jsonPorductsCategoryListResponse = WebserviceGarmevoUtil
						.callWebServicesGetProductsList(cookie, taskTid,
								token, url, isFirstTime, uniqueDeviceId);
			}

			// responseMessageCode is a static field holding the status of the most recent web
			// call, so it must be read before the next call overwrites it.
			String jsonPorductsCategoryListResponseStatus = WebserviceGarmevoUtil.responseMessageCode;
			try {
				if ((jsonPorductsCategoryListResponseStatus)
						.equalsIgnoreCase("200")
						&& jsonPorductsCategoryListResponse.length() > 7) {
					try {
						nids = ProductCategoryIds
								.parseJSONResponseToGetTidsOfProducts(
										jsonPorductsCategoryListResponse,
										"nid");
					} catch (Exception e) {
						e.printStackTrace();
					}

					insertTID = ProductCategoryIds
							.parseJSONResponseToGetTidsOfProducts(
									jsonPorductsCategoryListResponse, "tid");

					title = ProductCategoryIds
							.parseJSONResponseToGetTidsOfProducts(
									jsonPorductsCategoryListResponse, "title");

					publishedStatus = ProductCategoryIds
							.parseJSONResponseToGetTidsOfProducts(
									jsonPorductsCategoryListResponse, "status");

					// The label is taken from listProCategory at the index where taskTid is found
					// in tids; without a match it keeps the value captured at the start.
					for (int i = 0; i < tids.length; i++) {
						if (taskTid == tids[i]) {
							taskTypeName = listProCategory[i];
							break;
						}
					}
					try {
						// NIDs already stored for this category
						returnsNID = sandiskDatabaseHandler.getProductNID(taskTid);

						// Rating is always an empty string, so each product gets ceil(0 / 20) = 0
						// stars. A value such as "85" would give 85 / 20 = 4.25, rounded up to 5.
						for (int i = 0; i < nids.length; i++) {
							// rating is not present in the response, so it is
							// hardcoded
							String rating = "";

							if (!rating.isEmpty() && rating != null) {
								Float rateStar = Float.valueOf(rating);
								productRating
										.put(i, (int) Math.ceil(rateStar / 20));
							} else {
								Integer rateStar = 0;
								productRating
										.put(i,
												(int) Math.ceil(rateStar
														.intValue() / 20));
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					productImgPath = ProductCategoryIds
							.parseJSONResponseToGetTidsOfProducts(
									jsonPorductsCategoryListResponse, "image");

					productListImagePath = new HashMap<Integer, String>();

					try {
						for (int i = 0; i < productImgPath.length; i++) {
							productListImagePath.put(i, productImgPath[i]);
						}
					} catch (NullPointerException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						if (GarmevoUtil.isOnline(getActivity())) {
							String density = sharedPreferences.getString(
									"Density", "0");
							imgBitmapUrls = productInterfaceForProductList
									.DownloadImages(productListImagePath,
											density);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					returnsNID = sandiskDatabaseHandler.getProductNID(taskTid);
					for (int i = 0; i < returnsNID.size(); i++) {
						System.out.println("nidss><><<>>" + returnsNID.get(i));
					}

					// The loop uses index i across nids, insertTID, title, publishedStatus,
					// productRating and imgBitmapUrls, so all parsed arrays must list products in
					// the same order and length.
					for (int i = 0; i < nids.length; i++) {
						if (Integer.parseInt((ProductListFragment.publishedStatus[i])) == 1) {
							String full_node_response = null;
							full_node_response = WebserviceGarmevoUtil
									.callWebServicesGetSpecificProductsDetails(
											cookie, nids[i], token, url);
							String responseStatus = WebserviceGarmevoUtil.responseMessageCode;
							if (responseStatus.equalsIgnoreCase("200")) {
								// A product is inserted only when neither the earlier id list nor
								// the database has it; otherwise its row is updated with the new
								// details.
								boolean isNidExists = sandiskDatabaseHandler
										.isNIDExists(nids [i]);

								if (!returnsNID.contains(nids [i])
										&& isNidExists == false) {
									sandiskDatabaseHandler.insertProductDetailsData(
											nids [i], insertTID[i], title[i],
											taskTypeName, productRating
													.get(i), full_node_response,
											publishedStatus[i]);
								} else if (returnsNID.contains(nids [i]) || isNidExists == true) {
									long val = sandiskDatabaseHandler
											.updateProductDetailsData(nids[i],
													insertTID[i], title[i],
													taskTypeName,
													productRating.get(i),
													full_node_response,
													publishedStatus[i]);
									if (val > 0) {
										System.out
												.println("Updated Product Details Data Table");
									} else {
										System.out
												.println("Failed to Update Product Details Data Table");
									}
								}
							}
							// The image is saved whether or not the details call returned 200,
							// under a file named by the product id, which getOffilneData later
							// decodes.
							try {
								String filename = nids [i];
								File folderDir = new File(getActivity()
										.getExternalFilesDir("Sandisk"),
										"/images");
								Bitmap tempBitmap = imgBitmapUrls.get(i);
								storeImagesIndevices.saveExternalPrivateStorage(
										folderDir, filename, tempBitmap);
							} catch (Exception e) {
								e.printStackTrace();
								System.out
										.println("Error While saving the Product Images");
							}
						} else {
							sandiskDatabaseHandler
									.deleteProductDetailsData(nids [i]);
							try {
								String file = nids [i] + "_brochure.pdf";
								File f = new File(getActivity()
										.getExternalFilesDir("Product")
										+ "/Brochure/" + file);
								if (f.exists()) {
									f.delete();
								}
								file = nids [i] + "_video.mp4";
								String f1_path = getActivity().getExternalFilesDir(
										"Product")
										+ "/Videos/";
								File f1 = new File(f1_path + file);
								if (f1.exists()) {
									f1.delete();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						// With an empty id list this line is never reached and the method returns
						// returnStatus as left by an earlier run.
						returnStatus = "TRUE";
					}
					return returnStatus;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		/**
		 * Work is posted to the refresh Handler, created with the fragment, so dialogs and list
		 * updates run on that handler's thread.
		 */
		@Override
		protected void onPostExecute(final String result) {
			refresh.post(new Runnable() {
				public void run() {
					if (progressBar != null) {
						progressBar.dismiss();
					}

					try {
						if (result != null && result.equalsIgnoreCase("TRUE")) {
							// The current tid is queried, not the task's category, so the list
							// redrawn is whatever the user is viewing now.
							ArrayList<String> returnsNID = sandiskDatabaseHandler
									.getProductNID(tid);
							System.out.println("After downloadReturns nid = "
									+ returnsNID);

							List<ProductCategoryBean> sizesubCatagory = sandiskDatabaseHandler
									.getProductCategoryData(tid);
							if (returnsNID.isEmpty()
									&& sizesubCatagory.size() == 0) {
								ToastUserMessage
										.message(getActivity(),
												"No sub-catagory found.Please try again later.");
							} else {
								getOffilneData();
							}
						}
						// The flag is cleared after every run, successful or not, so a later
						// download can start.
						editSharedPreferences.putBoolean(
								"async_task_in_list_fragment", false);
						editSharedPreferences.commit();
						if (isFirstTime.equalsIgnoreCase("FALSE")) {
							sandiskDatabaseHandler
									.truncateNotificationTable("product");
						}

						// 401 or 403 means the session was rejected; a re-login dialog is shown
						// unless the user chose to work offline.
						if ((WebserviceGarmevoUtil.responseMessageCode)
								.equalsIgnoreCase("401")
								|| (WebserviceGarmevoUtil.responseMessageCode)
										.equalsIgnoreCase("403")) {
							if (progressBar != null) {
								progressBar.dismiss();
							}
							AlertDialog.Builder addDialogBox;
							addDialogBox = new AlertDialog.Builder(
									getActivity(),
									AlertDialog.THEME_HOLO_LIGHT);
							addDialogBox.setTitle("PASSWORD");
							addDialogBox
									.setMessage("Your session has timed out. Please login again to continue.");
							View layout1 = View.inflate(getActivity(),
									R.layout.my_dialog, null);

							final EditText password = (EditText) layout1
									.findViewById(R.id.password);
							final EditText editUserName = (EditText) layout1
									.findViewById(R.id.username);
							Button loginButton = (Button) layout1
									.findViewById(R.id.getLog);
							Button cancelButton = (Button) layout1
									.findViewById(R.id.getCan);
							// The stored user name is shown but locked; only the password can be
							// typed.
							editUserName.setEnabled(false);
							editUserName.setTypeface(textFontProCat);
							password.setTypeface(textFontProCat);
							loginButton.setTypeface(textFontProCat);
							cancelButton.setTypeface(textFontProCat);
							editUserName.setText(userName);
							editUserName.setFocusable(false);
							addDialogBox.setIcon(R.drawable.password_m);
							addDialogBox.setView(layout1);
							addDialogBox.setCancelable(false);
							final AlertDialog alertDailog = addDialogBox
									.create();
							loginButton
									.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											String enteredPassWord = password
													.getText().toString()
													.trim();
											final ProgressDialog progressBar = new ProgressDialog(
													getActivity());
											progressBar.setCancelable(false);
											progressBar
													.setMessage("Please wait...");
											progressBar
													.setProgressStyle(ProgressDialog.STYLE_SPINNER);
											progressBar.show();
											try {
												// The login call runs in the background and its
												// result is handled in onPostExecute.
												new ProductListFragment.LoginBackground(
														userName,
														enteredPassWord) {
												@Override
												protected void onPostExecute(String loginResponse) {
												super.onPostExecute(loginResponse);
												System.out.println("loginResponse"
														+ loginResponse);
												if (progressBar != null) {
													progressBar.dismiss();
												}
												if (loginResponse
														.equalsIgnoreCase("200")) {
													alertDailog.cancel();
													GarmevoUtil
															.showAppToast(
																	getActivity(),
																	"Session has opened");

												} else if (loginResponse
														.equalsIgnoreCase("401")
														|| loginResponse
																.equalsIgnoreCase("203")) {
													GarmevoUtil
															.showAppToast(
																	getActivity(),
																	"Invalid username or password.");
												} else if (loginResponse
														.equalsIgnoreCase("406")) {
													alertDailog.cancel();
													GarmevoUtil
															.showAppToast(
																	getActivity(),
																	"Maximum login attempt reached.Account is temporarily blocked.");
												} else {
													GarmevoUtil
															.showAppToast(
																	getActivity(),
																	"Network error occured in Application. Please try again.");
												}
												}
												}.execute();
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
									});
							// Cancelling stores work_offline as true, so later session failures no
							// longer show this dialog while the preference stays set.
							cancelButton
									.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {

											alertDailog.cancel();
											editSharedPreferences.putBoolean(
													"work_offline", true)
													.commit();
										}
									});
							Boolean workOffline = sharedPreferences
									.getBoolean("work_offline", false);
							if (!workOffline) {
								alertDailog.show();
							}
						}

					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});
		}
	}

	/**
	 * Logs in again with the stored user name and a typed password. On 200 the session name and id
	 * form the cookie, for example "S" and "x" give "S=x", and the new token and cookie go into
	 * the static fields and preferences used by later calls. Returns the status code string.
	 */
	private class LoginBackground extends AsyncTask<String, Void, String> {

		private String userName;
		private String password;
		String status;

		public LoginBackground(String userName, String password) {
			this.userName = userName;
			this.password = password;
		}

		@Override
		protected String doInBackground(String... params) {
			String jsonResponseLogin = null;
			try {
				String url = getResources().getString(
						R.string.GARMEVO_SERVER_URL);

				jsonResponseLogin = WebserviceGarmevoUtil
						.callWebserviceLoginUser(userName, password, url);
				// The status is read right after the login call, since the shared
				// responseMessageCode changes with every web call.
				status = WebserviceGarmevoUtil.responseMessageCode;
				if (status.equalsIgnoreCase("200")) {
					String session_name = JSONUtil.parseJSONResponse(
							jsonResponseLogin, "session_name");
					String session_id = JSONUtil.parseJSONResponse(
							jsonResponseLogin, "sessid");
					token = JSONUtil.parseJSONResponse(
							jsonResponseLogin, "token");
					cookie = session_name + "=" + session_id;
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
			if (progressBar != null) {
				progressBar.dismiss();
			}
			System.out.println(status);

		}

	}
}
