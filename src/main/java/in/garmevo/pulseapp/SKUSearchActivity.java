/*
 * Shows a searchable list of product SKU codes with their attribute values, kept in a local
 * database and refreshed from the server. onCreate reads stored preferences to decide whether this
 * is the first code search. On the first run it downloads before listing anything and needs a
 * connection; on later runs it lists the stored SKUs at once and refreshes them in the background
 * when online. The download path parses the server JSON into header and value rows, writes them to
 * the database and, on a first run, then loads the list. The loaders read the database and post
 * adapter creation to a main-thread handler, and the adapter draws each SKU as a two-column table
 * of header label and value, filtering rows by substring across every cell. A tapped row is either
 * returned to the calling screen as a result or opened in the product details screen.
 */
package in.garmevo.pulseapp;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;

import in.garmevo.pulse.CustomerPitchWizardQuestionActivity;
import in.garmevo.pulse.CustomerSKUListItem;
import in.garmevo.pulse.POJO.CodeHeaderValuesBean;
import in.garmevo.pulse.POJO.ProductDetailsBean;
import in.garmevo.pulse.ProductDetailsActivity;
import in.garmevo.pulse.SchandCustomerSKUListItem;
import in.garmevo.pulse.SchandCustomerSKUSearchAdapter;
import in.garmevo.pulse.ToastUserMessage;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.util.GarmevoUtil;
import in.garmevo.pulse.util.GoogleAnalyticsApplication;
import in.garmevo.pulse.webservices.WebServicesPitchPerfectUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class SKUSearchActivity extends Activity {

	ActionBar actionBar;
	Typeface tfBold, tfNormal;
	TextView textid, emptyView;
	SharedPreferences sharedPreferences ;
	SharedPreferences.Editor editsharedPreferences;
	String isSchand,isLiza,isDemo,isGenwork,isDell,isIFB;
	Intent intent;
	List<CustomerSKUListItem> rowItems;
	List<SchandCustomerSKUListItem> schandRowItems;
	private static String[] level;

	/**
	 * SKUnumber and productNid are refilled, one slot per entry of the server's skus array, on
	 * each call to insertCommonCodeData; being static, they are shared by every instance of this
	 * screen.
	 */
	private static String[] SKUnumber;
	private static String[] processor;
	private static String[] OS;
	private static String[] series;
	private static String[] brand;
	private static String[] form_factor;
	private static String[] prices;
	private static String[] sub_series;
	private static String[] configuration;
	private static String[] productNid;
	public ProgressBar bar;
	ArrayList<String> dummyDataList=new ArrayList<String>();
	public ProgressDialog pDialog,progressBar;
	List<String> existingCodeId=new ArrayList<String>();
	/**
	 * Read from preferences in onCreate, then passed to the web service call and to the product
	 * details screen.
	 */
	private static String cookie, token,uniqueDeviceId;
	/**
	 * Read once in onCreate; decides whether setCustomActionBar shows the end-pitch icon.
	 */
	private static Boolean isPitchAlreadyRunning;
	private static String endTime;
	/**
	 * Read once in onCreate and not reread after insertCommonCodeData clears the stored flag, so
	 * it keeps its value for the rest of this screen's run. It picks the request parameter and
	 * decides whether the list loads right after a download.
	 */
	private static Boolean isFirstTime;
	/**
	 * The loaders run on worker threads, so they post adapter creation and view changes through
	 * this main-looper handler.
	 */
	Handler refresh = new Handler(Looper.getMainLooper());
	FacesDatabaseHandler sandiskDatabaseHandler;
	ListView skuSearchList;
	EditText inputSearch;
	/**
	 * Row position to [SKU code, attribute values...]. Keys must run 0..n-1, because the adapter
	 * and its filter look rows up by position.
	 */
	LinkedHashMap<Integer, ArrayList<String>> mainValues=new LinkedHashMap<Integer, ArrayList<String>>();
	CustomerSKUSearchAdapter customerListAdapter;
	SchandCustomerSKUSearchAdapter schandcustomerListAdapter;
	/**
	 * Header label to header id, with "Code" inserted first. Its iteration order is the order of
	 * the label/value pairs in each drawn row.
	 */
	LinkedHashMap<String, String> skuHeaderValue=new LinkedHashMap<String, String>();
	/**
	 * SKU codes handed to the adapter as its backing list; the adapter's count comes from this
	 * list, not from mainValues.
	 */
	ArrayList<String> dbSkus=new ArrayList<String>();
	/**
	 * Taken from the "Snid" extra; a nonzero value limits the list to SKUs of that product id.
	 */
	private int searchNid =0;

	Tracker t;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_skusearch);
		actionBar = getActionBar();
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
		sandiskDatabaseHandler = new FacesDatabaseHandler(this);

		// The same preferences file holds the session cookie, token, device id and the first-run
		// flags used below.
		sharedPreferences = getSharedPreferences(
				"garmevo_login_check", Activity.MODE_PRIVATE);
		editsharedPreferences = sharedPreferences.edit();

		isPitchAlreadyRunning = sharedPreferences.getBoolean(
				"isPitchAlreadyRunning", false);

		emptyView = (TextView) findViewById(android.R.id.empty);

		t=((GoogleAnalyticsApplication)getApplication()).getTracker(GoogleAnalyticsApplication.TrackerName.APP_TRACKER);

		intent=getIntent();
		searchNid=intent.getIntExtra("Snid",0);
		System.out.println("search id>>"+searchNid);

		skuSearchList=(ListView)findViewById(R.id.sku_code_search);
		isSchand=getResources().getString(R.string.isSchand);
		isLiza=getResources().getString(R.string.isLiza);
		isDemo=getResources().getString(R.string.isDemo);
		isGenwork=getResources().getString(R.string.isGenWork);
		isDell=getResources().getString(R.string.isDell);
		isIFB=getResources().getString(R.string.isIFB);
		tfNormal=Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
		tfBold=Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
		cookie = sharedPreferences.getString("Cookie", "");
		token = sharedPreferences.getString("token", "");

		uniqueDeviceId = sharedPreferences.getString("unique_device_id", "");

		inputSearch=(EditText)findViewById(R.id.inputSearch);
		sandiskDatabaseHandler = new FacesDatabaseHandler(this);

		// While first_time_sku_truncate is unset or true, it is flipped to false and
		// is_first_time_code_search is forced to true, so this visit is handled as a first run
		// with a full download.
		Boolean isFirstTimeTruncate = sharedPreferences.getBoolean(
				"first_time_sku_truncate", true);
		try {
			if (isFirstTimeTruncate) {
				editsharedPreferences.putBoolean("first_time_sku_truncate", false).commit();
				editsharedPreferences.putBoolean("is_first_time_code_search", true).commit();
			}
		} catch (Exception e) {
			e.printStackTrace();
			t.send(new HitBuilders.ExceptionBuilder()
					.setDescription(
							new StandardExceptionParser(getApplicationContext(), null)
									.getDescription(Thread
											.currentThread().getName(), e))
					.setFatal(false).build());
		}

		isFirstTime =sharedPreferences.getBoolean("is_first_time_code_search", true);
		// A first run has nothing stored to list, so it needs a connection. The spinner stays up
		// until insertCommonCodeData or a list loader dismisses it.
		if(isFirstTime==true){
			if (GarmevoUtil.isOnline(this)) {
				try {
					progressBar = new ProgressDialog(SKUSearchActivity.this);
					progressBar.setCancelable(false); // set cancelable to false
					progressBar.setMessage("Please wait...");
					progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					progressBar.show();
					codeSearchDataInBackground();
				}  catch (Exception ex) {
					if (progressBar != null) {
						progressBar.dismiss();
					}
					t.send(new HitBuilders.ExceptionBuilder()
							.setDescription(
									new StandardExceptionParser(getApplicationContext(), null)
											.getDescription(Thread
													.currentThread().getName(), ex))
							.setFatal(false).build());
					ex.printStackTrace();
				}

			} else {
				// Offline on a first run: the only way out is OK, which leaves the screen through
				// onBackPressed.
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(this,AlertDialog.THEME_TRADITIONAL);
				alertDialog.setTitle("No internet");
				alertDialog.setMessage("Please connect to Wi-Fi or Mobile Data for first time data download");
				alertDialog.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
								onBackPressed();
							}
						});
				alertDialog.show();
			}
		}else{
			// The spinner is shown here only when offline, because an online run shows pDialog
			// below instead; the list loaders dismiss both.
			if (!GarmevoUtil.isOnline(this)) {
				progressBar = new ProgressDialog(SKUSearchActivity.this);
				progressBar.setCancelable(false); // set cancelable to false
				progressBar.setMessage("Please wait...");
				progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressBar.show();
			}
			// The stored list is read on a new thread so onCreate returns at once; the loader
			// posts its results back through refresh.
			new Thread(new Runnable() {
				public void run() {
					getOfflineSkus();
				}
			}).start();
			// When online, a run that is not the first also fetches changes, sending the device
			// id, while the stored list is already on screen.
			if (GarmevoUtil.isOnline(this)) {
				pDialog = new ProgressDialog(SKUSearchActivity.this);
				pDialog.setCancelable(false); // set cancelable to false
				pDialog.setMessage("Please wait...");
				pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				pDialog.show();
				codeSearchDataInBackground();
			}
		}

		skuSearchList.setOnItemClickListener(new ListView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A "pos" extra means the caller wants a result. The row's first cell, its SKU
				// code, goes back as "valueId" together with the same "pos". The position is
				// looked up in filteredData, so it matches the filtered list the user sees.
				if(intent.getIntExtra("pos",-1)!=-1){
					ArrayList<String> item=customerListAdapter.getSelectedItem(position);
					Intent intnt=new Intent();
					intnt.putExtra("pos", intent.getIntExtra("pos",-1));
					intnt.putExtra("valueId", item.get(0));
					System.out.println("SUK Code >>>>>>>>>>" + item.get(0));
					setResult(RESULT_OK, intnt);
					finish();
				}else if(isSchand.equals("yes")||isIFB.equals("yes")){
					ArrayList<String> item=customerListAdapter.getSelectedItem(position);
					String skuCode=item.get(0);
					// The SKU is resolved to a product nid and then to the stored product bean. A
					// null bean means that product's record is not in the local database.
					String nid=sandiskDatabaseHandler.getNidBySKU(skuCode);
					ProductDetailsBean productBean=sandiskDatabaseHandler.getSingleProductData(nid);
					if(productBean!=null) {
						displayParentProductDetails(nid, productBean);
					}else if(productBean==null){
						ToastUserMessage.message(getApplicationContext(),"No Product found!\nPlease download all the products");
					}
				}

			}
		});
	}

	/**
	 * Lists the SKUs this screen was asked for. The first run, once its download is stored, lists
	 * them the same way as later runs, so a caller's brand applies from the start.
	 */
	private void getOfflineSkus() {
		// Examples: searchNid 0, no "pos" and isLiza "yes" lists brand "Lenovo"; searchNid 0 with
		// "pos" 3 and neither isDell nor isIFB "yes" lists the brand from the "brand" extra; any
		// nonzero searchNid uses the Dell loader filtered by that id.
		if(searchNid==0) {
			if(intent.getIntExtra("pos",-1)==-1) {
				if(isLiza.equals("yes")){
					getOfflineSkuHeader("Lenovo");
				}else {
					getOfflineSkuHeaderDell(searchNid);
				}
			}else{
				if(isDell.equals("yes")||isIFB.equals("yes")) {
					getOfflineSkuHeaderDell(searchNid);
				} else {
					getOfflineSkuHeader(intent.getStringExtra("brand"));
				}
			}
		}else{
			getOfflineSkuHeaderDell(searchNid);
		}
	}

	/**
	 * Opens the details screen for nid, using fields from the stored product bean and the image
	 * read from the file named after nid in the app's external Sandisk/images folder.
	 */
	private void displayParentProductDetails(String nid,ProductDetailsBean productBean){
		File folderDir = getExternalFilesDir("Sandisk/images");
		Bitmap bitmap = BitmapFactory.decodeFile(folderDir + "/" + nid);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// JPEG at quality 60 keeps the bytes small enough for the intent extra. A product whose
		// image failed to download opens with no image bytes.
		if (bitmap != null)
			bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);
		byte[] byteArray = baos.toByteArray();
		Intent intent = new Intent(SKUSearchActivity.this, ProductDetailsActivity.class);
		intent.putExtra("Cookie", cookie);
		intent.putExtra("nid", nid);
		intent.putExtra("product_name", productBean.getProductName());
		intent.putExtra("value", productBean.getProductRating());
		intent.putExtra("product_category_type", productBean.getProductBelongsCategory());
		intent.putExtra("image_bitmap",byteArray);
		intent.putExtra("isFromList", true);
		// If a ProductDetailsActivity is already in the task, the activities above it are finished
		// instead of stacking another copy.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	/**
	 * Replaces the action bar title with a custom view titled PRODUCT SEARCH, plus an end-pitch
	 * icon that appears only while a pitch is running.
	 */
	public void setCustomActionBar() {
		LayoutInflater mInflater = LayoutInflater.from(this);

		View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);
		TextView mTitleTextView = (TextView) mCustomView
				.findViewById(R.id.title_text);
		ImageView img = (ImageView) mCustomView
				.findViewById(R.id.imageView1);
		if(isPitchAlreadyRunning) {
			img.setVisibility(View.VISIBLE);

			img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							SKUSearchActivity.this,AlertDialog.THEME_HOLO_LIGHT);
					alertDialogBuilder.setMessage("Do You Want to end the Pitch.");
					View layout1 = View.inflate(SKUSearchActivity.this,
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
							// Yes clears the running flag and commits the end time as a unix time
							// string before opening the pending pitch submission form.
							editsharedPreferences.putBoolean("isPitchAlreadyRunning",
									false).commit();
							endTime = ToastUserMessage.getUnixTime();
							editsharedPreferences.putString("end_time", endTime).commit();
							CustomerPitchWizardQuestionActivity
									.openPendingPitchSubmissionForm(SKUSearchActivity.this);
						}
					});

					noButton.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							alertDailog.cancel();
						}
					});
				}
			});

		}
		else{
			img.setVisibility(View.GONE);
		}
		mTitleTextView.setText("PRODUCT SEARCH");
		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayShowCustomEnabled(true);
	}

	/**
	 * Brand-filtered loader. It builds the header map and one row per SKU inside an AsyncTask,
	 * then hands the adapter setup to the main thread.
	 */
	private void getOfflineSkuHeader(final String brand){
		new AsyncTask<Void, Void , String>() {
			@Override
			protected String doInBackground(Void... params) {
				try {


					// The stored header map is id to label and is inverted here. Example:
					// {"5":"Processor","7":"OS"} becomes {"Code":"1","Processor":"5","OS":"7"}. If
					// two ids share a label, the later id replaces the earlier one, and the entry
					// keeps its first position.
					LinkedHashMap<String, String> headers = sandiskDatabaseHandler.getAllCodeSkuHeader();
					Set<String> keys = headers.keySet();
					skuHeaderValue.put("Code", "1");
					for (String key : keys) {
						skuHeaderValue.put(headers.get(key), key);
					}
					dbSkus=sandiskDatabaseHandler.getAllCodeSku(brand, "");

					rowItems = new ArrayList<CustomerSKUListItem>();
					// Each row is [sku, value1, value2, ...]. There is one database query per SKU,
					// so the cost grows with the number of SKUs for the brand.
					for(int i=0;i<dbSkus.size();i++){
						ArrayList<CodeHeaderValuesBean> allSkus=sandiskDatabaseHandler.getAllCodeSkuWithValues(dbSkus.get(i));
						ArrayList<String> attValues = new ArrayList<String>();
						attValues.add(dbSkus.get(i));
						for(int j=0;j<allSkus.size();j++){
							attValues.add(allSkus.get(j).getValue());
						}
						// Rows are keyed 0..n-1 in dbSkus order, which is what getView and the
						// filter expect.
						mainValues.put(i,attValues);
					}
					// This is posted before doInBackground returns, so it is queued on the main
					// looper ahead of onPostExecute. The empty-view check there therefore sees the
					// new adapter.
					refresh.post(new Runnable() {public void run() {
						try {
							customerListAdapter = new CustomerSKUSearchAdapter(SKUSearchActivity.this, R.layout.table_list_content, mainValues, dbSkus, skuHeaderValue);

							skuSearchList.setAdapter(customerListAdapter);
							inputSearch.addTextChangedListener(new TextWatcher() {
								@Override
								public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
									// When user changed the Text
									try {
										// Called on every keystroke. Filter runs performFiltering
										// on its own worker thread and publishResults on the main
										// thread.
										customerListAdapter.getFilter().filter(cs);
									} catch (Exception e) {
									}
								}

								@Override
								public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
								}

								@Override
								public void afterTextChanged(Editable arg0) {

								}
							});
						}catch (Exception e){

						}

					}});

				return "";
				}catch (Exception e){
					e.printStackTrace();
				}

				return "";
			}
			@Override
			protected void onPostExecute(String results) {

				if (progressBar != null){
					progressBar.dismiss();
					System.out.println("progessbar");
				}
				if (pDialog != null){
					pDialog.dismiss();
					System.out.println("pDialog");

				}

				System.out.println("helooo code search");

				// The empty view shows when no adapter was built or the brand has no SKUs.
				if (customerListAdapter == null
						|| customerListAdapter.getCount() == 0) {
					emptyView.setVisibility(View.VISIBLE);
				} else {
					emptyView.setVisibility(View.GONE);
				}
			}

		}.execute(null,null,null);

				// This runs right after execute, before any rows exist, so the ListView also
				// toggles the empty view itself as its adapter's count changes.
				skuSearchList.setEmptyView(emptyView);

	}

	/**
	 * Unlike getOfflineSkuHeader, this does its database reads on whatever thread calls it. Only
	 * the view work is posted to the main thread.
	 */
	private void getOfflineSkuHeaderDell(int pNid){
		try {
			System.out.println("startttt");
			LinkedHashMap<String, String> headers = sandiskDatabaseHandler.getAllCodeSkuHeader();
			Set<String> keys = headers.keySet();
			skuHeaderValue.put("Code", "1");
			for (String key : keys) {
				skuHeaderValue.put(headers.get(key), key);
			}
			// The product id is passed as a string only when pNid is nonzero.
			if(pNid==0) {
				dbSkus = sandiskDatabaseHandler.getAllCodeSku("", "");
			}else{
				dbSkus = sandiskDatabaseHandler.getAllCodeSku("", String.valueOf(pNid));
			}
			rowItems = new ArrayList<CustomerSKUListItem>();

			// The rows come prebuilt from the database for pNid and replace the mainValues map
			// instead of filling it.
			mainValues=sandiskDatabaseHandler.getAllCodeSkuWithValuesDB(pNid);

			System.out.println("77777");
			refresh.post(new Runnable() {
				public void run() {
					try {
						customerListAdapter = new CustomerSKUSearchAdapter(SKUSearchActivity.this, R.layout.table_list_content, mainValues, dbSkus, skuHeaderValue);

						skuSearchList.setAdapter(customerListAdapter);
						// Both spinners are dismissed here on the main thread, after the adapter
						// is set.
						if (progressBar != null){
							progressBar.dismiss();
							System.out.println("progessbar");
						}
						if (pDialog != null){
							pDialog.dismiss();
							System.out.println("pDialog");

						}

						System.out.println("helooo code search");

						// The search box is shown only when there is at least one SKU. The count
						// is the size of dbSkus.
						if (customerListAdapter != null
								&& customerListAdapter.getCount() != 0) {
							inputSearch.setVisibility(View.VISIBLE);
							emptyView.setVisibility(View.GONE);
							inputSearch.addTextChangedListener(new TextWatcher() {
								@Override
								public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
									// When user changed the Text
									try {
										customerListAdapter.getFilter().filter(cs);

									} catch (Exception e) {
									}
								}

								@Override
								public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
								}

								@Override
								public void afterTextChanged(Editable arg0) {

								}
							});
						} else {
							emptyView.setVisibility(View.VISIBLE);
							inputSearch.setVisibility(View.GONE);
						}

						inputSearch.addTextChangedListener(new TextWatcher() {
							@Override
							public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
								// When user changed the Text
								try {
									customerListAdapter.getFilter().filter(cs);
								} catch (Exception e) {
								}
							}

							@Override
							public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
							}

							@Override
							public void afterTextChanged(Editable arg0) {

							}
						});
					}catch (Exception e){

					}

				}});

		}
		catch (Exception e){
			// On failure only the spinners are dismissed, and whatever list was already showing
			// stays.
			e.printStackTrace();
			if (progressBar != null){
				progressBar.dismiss();
				System.out.println("progessbar");
			}
			if (pDialog != null){
				pDialog.dismiss();
				System.out.println("pDialog");
			}
		}


	}


	/**
	 * Combines two data sources: ArrayAdapter's string list gives the row count, and the row map
	 * gives the cells that getView draws for each position.
	 */
	public class CustomerSKUSearchAdapter extends ArrayAdapter<String> implements Filterable{
		Context context;

		private LinkedHashMap<Integer, ArrayList<String>> originalData ;
		/**
		 * The rows now shown, keyed by on-screen position. It starts as the same map as
		 * originalData until a filter result replaces it.
		 */
		public LinkedHashMap<Integer, ArrayList<String>> filteredData = new LinkedHashMap<Integer, ArrayList<String>>() ;
		private ItemFilter mFilter;
		private ArrayList<String> headers;
		private LinkedHashMap<String, String> skuHeader;
		Typeface tfNormal=Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Light.ttf");
		public CustomerSKUSearchAdapter(Context context,
				int resourceId, LinkedHashMap<Integer, ArrayList<String>> items,ArrayList<String> values,LinkedHashMap<String, String> head) {
			super(context, resourceId, values);
			this.filteredData = items;
			originalData = new LinkedHashMap<Integer, ArrayList<String>>();
			// Unfiltered rows. Every filter pass starts from this map, so narrowing and widening
			// the query both work from the full set.
			this.originalData = items;
			this.headers=values;
			this.skuHeader=head;
			this.context = context;
		}

		/**
		 * Returns the row at a position in the current filtered view, so tap positions match what
		 * is displayed.
		 */
		public ArrayList<String> getSelectedItem(int position) {
			return filteredData.get(position);
		}


		private class ViewHolder {
			LinearLayout original;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated and filled on every call; convertView is not reused, because
			// row is set to null just before the test below.
			ViewHolder holder = null;
			TableRow.LayoutParams params = new TableRow.LayoutParams(
					TableRow.LayoutParams.MATCH_PARENT,
					TableRow.LayoutParams.MATCH_PARENT);
			TableRow.LayoutParams params2 = new TableRow.LayoutParams(
					TableRow.LayoutParams.MATCH_PARENT,
					TableRow.LayoutParams.MATCH_PARENT, (float) 0.5);
			View row=null;
			ArrayList<String> rowItem =filteredData.get(position);
			if (row == null) {
				try{
					LayoutInflater inflater = ((Activity) context)
							.getLayoutInflater();


					row = inflater.inflate(
							R.layout.sku_table_list_content, parent,
							false);
					holder = new ViewHolder();
					holder.original = (LinearLayout)row.findViewById(R.id.skuListItemSingleId);

					LinearLayout layout1 = new LinearLayout(context);
					layout1.setLayoutParams(params);
					layout1.setOrientation(LinearLayout.VERTICAL);

					// one row per header: header name on the left, the SKU's value on the right
					Set<String> headKey = skuHeader.keySet();
					int i=0;
					for (String key : headKey) {
						TableRow ll = new TableRow(context);
						ll.setLayoutParams(params);


						TextView text = new TextView(context);
						text.setPadding(5, 5, 5, 5);
						// The header label and the value are both set as hints, so they are drawn
						// in the hint text color.
						text.setHint(key);
						text.setLayoutParams(params2);
						text.setTypeface(tfNormal);
						text.setBackgroundResource(R.drawable.sku_cell_shape);
						ll.addView(text);


						TextView text2 = new TextView(context);
						try {
							// A row with fewer values than headers leaves the extra cells blank.
							// Example: three headers with row ["ABC","i5"] draws Code/ABC, the
							// second label/i5 and a blank third value.
							if (rowItem.size() > i)
								text2.setHint(rowItem.get(i));
							else
								text2.setHint("");
						} catch (Exception e) {
							text2.setHint("");
						}

						text2.setLayoutParams(params2);
						text2.setPadding(5, 5, 5, 5);
						text2.setTypeface(tfNormal);
						text2.setBackgroundResource(R.drawable.sku_cell_shape);
						ll.addView(text2);

						layout1.addView(ll);
						i++;
					}

					holder.original.addView(layout1);

				}catch(Exception e){
					e.printStackTrace();
				}catch (OutOfMemoryError e){

				}

				row.setTag(holder);
			} else {
				holder = (ViewHolder) row.getTag();
			}

			return row;
		}

		@Override
		public Filter getFilter(){
			// One ItemFilter is created lazily and reused on later calls.
			if(mFilter == null){
				mFilter = new ItemFilter();
			}

			return mFilter;
		}
		@Override
		public boolean areAllItemsEnabled() {

			return true;
		}

		@Override
		public boolean isEnabled(int position) {

			return true;
		}


		private class ItemFilter extends Filter{

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				// Matching is case-insensitive substring search over every cell. Example: rows
				// {0:["A1","i5"],1:["B2","i7"],2:["C3","I5"]} with query "i5" give
				// {0:row0,1:row2}.
				String filterString = constraint.toString().toLowerCase();
				FilterResults results = new FilterResults();
				final LinkedHashMap<Integer, ArrayList<String>> list = originalData;
				int count = list.size();
				final LinkedHashMap<Integer, ArrayList<String>> nlist = new LinkedHashMap<Integer, ArrayList<String>>(count);
				Integer[] value = new Integer[count];
				int j=0;
				if (filterString != null && filterString.length() > 0) {
					// This reads originalData by index 0..count-1, so its keys must be exactly
					// those integers.
					for(int i=0;i<count;i++) {
						ArrayList<String> filterSKU=list.get(i);
						for(int k=0;k<filterSKU.size();k++) {
							if(filterSKU.get(k).toLowerCase().contains(filterString)) {
								value[i] = i;
								// j numbers matches from 0 without gaps, so result positions line
								// up with list positions. The break adds a row once, even if
								// several cells match.
								nlist.put(j, filterSKU);
								j++;
								break;
							}
						}
					}
					results.values = nlist;
					results.count = nlist.size();
				}
				else {
					// An empty query restores the full original map.
					synchronized (this) {
						results.values = originalData;
						results.count = originalData.size();
					}
				}
				return results;
			}

			@Override
			protected void publishResults(CharSequence constraint,
					FilterResults results) {
				// filteredData is replaced, and the string list is rebuilt from each row's first
				// cell so getCount equals the number of filtered rows. clear and add act on the
				// list this adapter was constructed with, which is dbSkus in both loaders.
				filteredData = (LinkedHashMap<Integer, ArrayList<String>>) results.values;
				notifyDataSetChanged();
				clear();
				int l = filteredData.size();
				for (int i = 0; i < l; i++)
					add(filteredData.get(i).get(0));
				notifyDataSetInvalidated();
			}
		}
	}


	/**
	 * Sizes a ListView to show every row without scrolling. It measures each row at up to the list
	 * width and adds the divider height between rows. Example: three 100px rows and a 2px divider
	 * give 300 + 2*2 = 304px.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}

		int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
				View.MeasureSpec.AT_MOST);
		int totalHeight = 0;
		View view = null;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			view = listAdapter.getView(i, null, listView);
			view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
			totalHeight += view.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
		listView.requestLayout();
	}

	/**
	 * Example: randInt(1,6) calls nextInt(6) + 1, giving 1..6. If max is below min, nextInt
	 * receives a non-positive bound and throws IllegalArgumentException.
	 */
	public Integer randInt(int min, int max) {

		Random rand = new Random();

		// nextInt is normally exclusive of the top value,
		// so add 1 to make it inclusive
		int randomNum = rand.nextInt((max - min) + 1) + min;

		return randomNum;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Uses the shared base menu and hides its settings entry on this screen.
		getMenuInflater().inflate(R.menu.base_menu, menu);
		MenuItem setting = menu.findItem(R.id.action_settings);
		setting.setVisible(false);
		return true;
	}

	/**
	 * Downloads code search data in an AsyncTask, stores it through insertCommonCodeData, and on a
	 * failed first run falls back to listing what is stored.
	 */
	private void codeSearchDataInBackground(){
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				try {
					String server_url = getResources().getString(
							R.string.GARMEVO_SERVER_URL);
					String sku;
					// A first run sends an empty parameter; later runs send the stored device id.
					if (isFirstTime){
						sku="";
					}else{
						sku=uniqueDeviceId;
					}
					String jsonCodeSearchResponseData = WebServicesPitchPerfectUtil
							.callWebserviceToGetCodeSearchData(cookie, token,
									server_url,sku);
					// The status code is read from a static field on the web service class after
					// the call returns, not from its return value.
					String jsonCodeSearchResponseStatus = WebServicesPitchPerfectUtil.responseMessageCode;
					System.out.println("code lenghtg>>>"+jsonCodeSearchResponseData.length());

					if (jsonCodeSearchResponseStatus
							.equalsIgnoreCase("200")) {
						// A 200 response of 200 characters or fewer is handled like a failure.
						// Larger ones are written to the database right here, on the AsyncTask
						// worker thread.
						if(jsonCodeSearchResponseData.length()>200){
							insertCommonCodeData(jsonCodeSearchResponseData);
						}else{
							return "FALSE";
						}
						return jsonCodeSearchResponseData;
					} else{
						return "FALSE";
					}
				} catch (Exception e) {
					e.printStackTrace();
					t.send(new HitBuilders.ExceptionBuilder()
							.setDescription(
									new StandardExceptionParser(getApplicationContext(), null)
											.getDescription(Thread
													.currentThread().getName(), e))
							.setFatal(false).build());
					try{

						// String.valueOf(false) is "false", which the case-insensitive check in
						// onPostExecute treats the same as "FALSE".
						return String.valueOf(false);
					}catch (Exception e1) {
						e1.printStackTrace();
						t.send(new HitBuilders.ExceptionBuilder()
								.setDescription(
										new StandardExceptionParser(getApplicationContext(), null)
												.getDescription(Thread
														.currentThread().getName(), e1))
								.setFatal(false).build());
					}
				}
				return "Please restart the app!";
			}

			@Override
			protected void onPostExecute(String results) {
				// A failed first run lists whatever is already stored, and that loader also
				// dismisses the spinner. Later runs already listed their stored data from the
				// thread started in onCreate.
				if (results.equalsIgnoreCase("FALSE")) {
					if(isFirstTime==true){
						getOfflineSkus();
					}else {
						if (pDialog != null)
						System.out.println("pDialog");

					}
				}
			}
		}.execute(null, null, null);
	}

	/**
	 * Merges the server JSON into the local tables in order: headers are split into new and
	 * existing, headers that are no longer sent are deleted, then headers and SKU values are
	 * inserted or updated.
	 */
	private void insertCommonCodeData(String results){
		try{
			ArrayList<CodeHeaderValuesBean> allBeans=new ArrayList<CodeHeaderValuesBean>();
			ArrayList<CodeHeaderValuesBean> updateBeans=new ArrayList<CodeHeaderValuesBean>();
			ArrayList<CodeHeaderValuesBean> allInsertBeans=new ArrayList<CodeHeaderValuesBean>();
			JSONObject result=new JSONObject(results);



			HashMap<String, String> existHeader=sandiskDatabaseHandler.getAllCodeSkuHeader();
			JSONObject header = result.getJSONObject("header");
			Iterator<?> headkeys = header.keys();
			HashMap<String, String>headerValues=new HashMap<String, String>();
			HashMap<String, String>updateHeaderValues=new HashMap<String, String>();
			ArrayList<String> allHeaderKeys=new ArrayList<String>();
			while (headkeys.hasNext()) {
				String key = (String)headkeys.next();
				String att = header.getString(key);

				// A header id already in the database is updated; any other id is inserted.
				if(existHeader.get(key)==null){
					headerValues.put(key,att);
				}else{
					updateHeaderValues.put(key,att);
				}
				allHeaderKeys.add(key);
			}

			// headers stored locally but no longer sent by the server are removed
			ArrayList<String> deletedHeaderKeys = new ArrayList<String>();
			try {
				for (String key : existHeader.keySet()) {
					if (!allHeaderKeys.contains(key))
						deletedHeaderKeys.add(key);
				}

				// Deleted headers lose their stored values too, before the new headers are
				// written.
				sandiskDatabaseHandler.deleteAllCodeSkuHeader(deletedHeaderKeys);
				sandiskDatabaseHandler.deleteAllCodeSkuValues(deletedHeaderKeys);
			} catch (Exception e) {
				e.printStackTrace();
			}

			long id=sandiskDatabaseHandler.insertCodeSearchHeaderData(headerValues);
			sandiskDatabaseHandler.updateCodeSearchHeaderData(updateHeaderValues);
			// Snapshot of stored SKU codes, taken before any value rows are written, to tell new
			// SKUs from existing ones.
			ArrayList<String> allSkus=sandiskDatabaseHandler.getAllCodeSku("","");
			System.out.println("Header insert id>>"+id);

			JSONArray skus =result.getJSONArray("skus");
			System.out.println("total skus>>"+skus.length());
			SKUnumber=new String[skus.length()];
			productNid=new String[skus.length()];

			// Each entry looks like {"sku":"ABC","nid":"12","attributes":{"5":{"value":"i5"}}} and
			// yields one bean per attribute, here (ABC, 12, 5, i5).
			for(int i=0;i<skus.length();i++) {
				SKUnumber[i] = skus.getJSONObject(i).getString("sku").toString();
				productNid[i] = skus.getJSONObject(i).getString("nid");
				JSONObject attributes = skus.getJSONObject(i).getJSONObject("attributes");
				Iterator<?> keys = attributes.keys();
				while (keys.hasNext()) {
					String tid = (String) keys.next();
					String str=attributes.getJSONObject(tid).getString("value").toString();

					if(!allSkus.contains(SKUnumber[i])) {
						CodeHeaderValuesBean bean = new CodeHeaderValuesBean(SKUnumber[i], productNid[i], tid,str);
						allBeans.add(bean);
					}else{
						CodeHeaderValuesBean bean = new CodeHeaderValuesBean(SKUnumber[i], productNid[i], tid,str);
						updateBeans.add(bean);
					}

					// Every bean is also collected here, whether its SKU is new or already stored.
					CodeHeaderValuesBean bean = new CodeHeaderValuesBean(SKUnumber[i], productNid[i], tid,str);
					allInsertBeans.add(bean);
				}
			}
			if(!allBeans.isEmpty()){
				long m = sandiskDatabaseHandler.insertTestData(allBeans);
				System.out.println("code values insert id>>" + m);
				System.out.println("code values insert id>>" + m);
				// The first-run flag is cleared only when the insert reports an id above zero, so
				// a failed insert leaves the next visit as a first run.
				if (m > 0) {
					editsharedPreferences.putBoolean("is_first_time_code_search", false).commit();
				}
				editsharedPreferences.putBoolean("first_time_sku_truncate", false).commit();
			}
			if(!updateBeans.isEmpty()) {
				System.out.println("sku update is not empty");
			// When any stored SKU is present, the update is given allInsertBeans, meaning the
			// beans of new and existing SKUs together.
			long m=sandiskDatabaseHandler.updateTestData(allInsertBeans);
				System.out.println("code values update id>>"+m);
			}

		}catch (Exception e){
			e.printStackTrace();
		}
		// Any exception above stops processing at that point, and earlier writes stay. A first run
		// still lists the stored data here, because nothing was listed before the download.
		if(isFirstTime){
			getOfflineSkus();
		}
		if(progressBar!=null){
			progressBar.dismiss();
		}

	}

}
