/*
 * Collects a customer record on a form, saves it to the local database, queues it as a pending
 * upload and, when the device is online, posts it to the server. onCreate reads taxonomy rows from
 * FacesDatabaseHandler to fill the type spinner and to build the district picker with its circle
 * and cluster lookups. An intent carrying both cid and guid switches the form into edit mode and
 * preloads that customer. The submit button runs validation, then readyDataToServer, which calls
 * setTheDataToSendServer to write the customer row and build the JSON before uploadDataToServer
 * sends it on a background task. The local row id kept in postId ties together the customer row,
 * the pending row and the cid returned by the server.
 */
package in.garmevo.pulse;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import in.garmevo.pulse.POJO.CustomerListBean;
import in.garmevo.pulse.POJO.TaxonomyDataBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.imagedownload.ImageLoader;
import in.garmevo.pulse.util.GarmevoUtil;
import in.garmevo.pulse.util.FontUtil;
import in.garmevo.pulseapp.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class AddCustomerActivity extends Activity {
	Spinner speciality;
	Spinner centerType;
	EditText centerName;
	EditText pinCode;
	Button addSubmit;
	private TextView district;
	private TextView circleTextView;
	private TextView clusterTextView;
	EditText DoctorName;
	ActionBar actionBar;
	Intent intent;
	/**
	 * Every taxonomy row, loaded once in onCreate; the spinner lists and the district hierarchy
	 * are both derived from it, so getDistrictNames must not run before it is loaded.
	 */
	List<TaxonomyDataBean> taxonaomyList;
	Typeface tfNormal;
	String name, specialization, ceneterType, districtName, circleName,
			centerName1, clusterName, StrPincode, guid, customerId;
	String[] districtNames;
	JSONArray jsonPendingData;
	JSONObject jsonCompleteData;
	int postId = 0;
	/**
	 * Each of these lists gets a placeholder at index 0 in onCreate; validation compares the
	 * selected text with those exact placeholder strings, so the two must stay identical.
	 */
	ArrayList<String> allSpecialization = new ArrayList<String>();
	ArrayList<String> allCluster = new ArrayList<String>();
	ArrayList<String> allCustomerType = new ArrayList<String>();
	/**
	 * Both maps are keyed by district name and filled by getDistrictNames; if two districts share
	 * a name, the one put last wins.
	 */
	Map<String, String> circlesMap = new HashMap<String, String>();
	Map<String, String> clustersMap = new HashMap<String, String>();
	ArrayList<String> allCircle = new ArrayList<String>();
	ArrayList<String> segmentsList = new ArrayList<String>();
	/**
	 * Replaced each time the district dialog opens; the search handler and the item click both use
	 * whichever adapter was created last.
	 */
	CustomListAdapter ad_district_list;
	/**
	 * A non-empty list means edit mode; onCreate and setTheDataToSendServer both branch on its
	 * size.
	 */
	List<CustomerListBean> selectQuery = new ArrayList<CustomerListBean>();
	/**
	 * Handed to the database insert or update call; setTheDataToSendServer appends one bean per
	 * call.
	 */
	List<CustomerListBean> custometListData = new ArrayList<CustomerListBean>();
	private SharedPreferences sharedPreferences;
	SharedPreferences.Editor editsharedPreferences;
	private static String LOG_TAG = AddCustomerActivity.class.getSimpleName();
	/**
	 * Static, so these values are shared by every instance and overwritten by each onCreate or
	 * each pitch end.
	 */
	private static Boolean isFirstTime, isPitchAlreadyRunning;
	private static String endTime,uid;
	private static String token, cookie;
	String StrGUID;
	public ProgressDialog progressBar;
	/**
	 * Stays true only while an edit-mode form waits for the type spinner's first selection
	 * callback; that callback is skipped so it does not replace the speciality adapter that
	 * already holds the stored selection.
	 */
	boolean isSpecilatity = true;
	boolean isCluster = true;
	FacesDatabaseHandler sandiskDatabaseHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_customer);
		ViewGroup root = (ViewGroup) findViewById(R.id.container);
		FontUtil.overrideFonts(this, root);
		DoctorName = (EditText) root.findViewById(R.id.doctorName);
		speciality = (Spinner) root.findViewById(R.id.speciality);
		centerType = (Spinner) root.findViewById(R.id.centerType);
		centerName = (EditText) root.findViewById(R.id.centerName);
		district = (TextView) root.findViewById(R.id.district);
		circleTextView = (TextView) root.findViewById(R.id.circle);
		clusterTextView = (TextView) root.findViewById(R.id.clustor);
		pinCode = (EditText) root.findViewById(R.id.pinCode);
		addSubmit = (Button) root.findViewById(R.id.addSubmit);
		actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(true);
		sandiskDatabaseHandler = new FacesDatabaseHandler(this);
		// This preference file supplies the login cookie, the CSRF token and the pitch state read
		// below.
		sharedPreferences = getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
		editsharedPreferences = sharedPreferences.edit();
		isPitchAlreadyRunning = sharedPreferences.getBoolean(
				"isPitchAlreadyRunning", false);
		// Must follow the actionBar and isPitchAlreadyRunning assignments above, because
		// setCustomActionBar reads both.
		setCustomActionBar();
		tfNormal = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Light.ttf");
		cookie = sharedPreferences.getString("Cookie", "");
		token = sharedPreferences.getString("token", "");
		taxonaomyList = new ArrayList<TaxonomyDataBean>();
		taxonaomyList = sandiskDatabaseHandler.getAllTaxonomyData();
		allSpecialization.add("-Select Speciality-");
		allCustomerType.add("-Select Type-");
		allCircle.add("-Select Circle-");
		allCluster.add("-Select Cluster-");
		Intent intent = getIntent();
		customerId = intent.getStringExtra("cid");
		guid = intent.getStringExtra("guid");
		// Edit mode needs both extras present, non-empty and not the literal text "null";
		// otherwise a new random UUID becomes the guid sent with the record, so each opening of
		// the screen for a new customer gets a fresh guid.
		if (guid != null && !guid.equals("") && !guid.equals("null")
				&& customerId != null && !customerId.equals("")
				&& !customerId.equals("null"))
			selectQuery = sandiskDatabaseHandler.getCustomerDataList(
					customerId, guid);
		else {
			UUID uuid = UUID.randomUUID();
			guid = uuid.toString();
		}
		// Only top-level items (pid "0") of the "Customer Type" and "Circle" vocabularies, matched
		// ignoring case, are added; rows of other vocabularies are ignored here.
		for (int i = 0; i < taxonaomyList.size(); i++) {
			if (taxonaomyList.get(i).getTaxoVocName()
					.equalsIgnoreCase("Customer Type")) {
				if (taxonaomyList.get(i).getTaxoPid().equalsIgnoreCase("0"))
					allCustomerType.add(taxonaomyList.get(i).getTaxoItemName());
			} else if (taxonaomyList.get(i).getTaxoVocName()
					.equalsIgnoreCase("Circle")) {
				if (taxonaomyList.get(i).getTaxoPid().equalsIgnoreCase("0"))
					allCircle.add(taxonaomyList.get(i).getTaxoItemName());
			}
		}
		// Besides the sorted names, this call fills circlesMap and clustersMap, which the district
		// picker reads when a district is chosen.
		allDistricts = getDistrictNames();
		DistrictListener districtHandler = new DistrictListener();
		district.setOnClickListener(districtHandler);
		centerType.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// A real type (not the placeholder) rebuilds the speciality list from
				// getAllClusterListByCircle using the type name, placeholder first, and installs a
				// new adapter, which resets the speciality selection.
				if (!(centerType.getSelectedItem().toString()
						.equals("-Select Type-")) && isSpecilatity == false) {
					segmentsList = sandiskDatabaseHandler
							.getAllClusterListByCircle(centerType
									.getSelectedItem().toString());
					allSpecialization = new ArrayList<String>();
					allSpecialization.add("-Select Speciality-");
					for (int i = 0; i < segmentsList.size(); i++) {
						allSpecialization.add(segmentsList.get(i));
					}
					CustomerProductListAdapter dataAdapter1 = new CustomerProductListAdapter(
							AddCustomerActivity.this,
							R.layout.custom_product_match_list,
							allSpecialization) {
						public View getView(int position, View convertView,
								ViewGroup parent) {
							View v = super.getView(position, convertView,
									parent);
							((TextView) v).setGravity(Gravity.LEFT);
							((TextView) v).setTypeface(tfNormal);
							return v;
						}

						public View getDropDownView(int position,
								View convertView, ViewGroup parent) {
							View v = super.getDropDownView(position,
									convertView, parent);
							((TextView) v).setTypeface(tfNormal);
							return v;
						}
					};
					dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					speciality.setAdapter(dataAdapter1);
				}
				// Cleared after the first callback, so every later type change rebuilds the
				// speciality list.
				isSpecilatity = false;
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		// In edit mode the speciality list is built from the stored customer type before
		// addSpinnerItems, so the adapter holding the stored speciality exists when it is selected
		// below.
		if (selectQuery.size() > 0) {
			Log.d(LOG_TAG, selectQuery.get(0).getCustomerType());
			segmentsList = sandiskDatabaseHandler
					.getAllClusterListByCircle(selectQuery.get(0)
							.getCustomerType());
			allSpecialization = new ArrayList<String>();
			allSpecialization.add("-Select Speciality-");
			for (int i = 0; i < segmentsList.size(); i++) {
				allSpecialization.add(segmentsList.get(i));

			}
		} else {
			// For a new customer the flag starts false; the first callback then sees the
			// placeholder type and changes nothing.
			isSpecilatity = false;
			isCluster = false;

		}
		addSpinnerItems();
		if (selectQuery.size() > 0) {
			CustomerProductListAdapter myAdapType = (CustomerProductListAdapter) centerType
					.getAdapter();
			// getPosition searches the placeholder-first list, e.g. ["-Select Type-","A","B"] with
			// stored type "B" gives 2.
			int typePosition = myAdapType
					.getPosition(selectQuery.get(0).getCustomerType());
			centerType.setSelection(typePosition);
			district.setText(selectQuery.get(0).getCustomerDistrict());
			circleTextView.setText(selectQuery.get(0).getCustomerCircle());
			clusterTextView.setText(selectQuery.get(0).getCustomerCluster());
			DoctorName.setText(selectQuery.get(0).getCustomerName());
			pinCode.setText(selectQuery.get(0).getCustomerPinCode());
			centerName.setText(selectQuery.get(0).getCustomerCenterName());
			// Same click handler as for a new customer; setTheDataToSendServer chooses update over
			// insert because selectQuery is non-empty.
			addSubmit.setText("Update");
			CustomerProductListAdapter myAdap = (CustomerProductListAdapter) speciality
					.getAdapter();
			int spinnerPosition = myAdap.getPosition(selectQuery.get(0)
					.getCustomerSpeciality());
			speciality.setSelection(spinnerPosition);
		}
		addSubmit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean flag = validation();
				if (flag) {
					readyDataToServer();
				}
			}

		});
	}

	/**
	 * Checks the fields in screen order and stops at the first failure, marking that field and
	 * showing a toast; true is returned only when every check passes. The type and speciality
	 * checks read the selected row's TextView text and compare it with the placeholders.
	 */
	private boolean validation() {
		boolean b = false;
		final TextView specialityTextView = (TextView) speciality
				.getSelectedView();
		final TextView centerTypeTextView = (TextView) centerType
				.getSelectedView();
		String regexStr = "^[0-9]*$";
		if (DoctorName.getText().toString().equals("")) {
			DoctorName.setError("Enter Doctor Name");
			ToastUserMessage.message(AddCustomerActivity.this,
					"Enter Doctor Name");
		} else if (centerTypeTextView.getText().toString()
				.equals("-Select Type-")) {
			centerTypeTextView.setError("Select Type");
			ToastUserMessage.message(AddCustomerActivity.this, "Select Type");
		} else if (specialityTextView.getText().toString()
				.equals("-Select Speciality-")) {
			specialityTextView.setError("Select Speciality");
			ToastUserMessage.message(AddCustomerActivity.this,
					"Select Speciality");
		} else if (centerName.getText().toString().equals("")) {
			centerName.setError("Enter Center Name");
			ToastUserMessage.message(AddCustomerActivity.this,
					"Enter Center Name");
		} else if (district.getText().toString().equals("")) {
			district.setError("Select District");
			ToastUserMessage.message(AddCustomerActivity.this, "Select District");
		} else if (!pinCode.getText().toString().equals("")) {
			if (!pinCode.getText().toString().trim().matches(regexStr)) {
				pinCode.setError("Enter only number");
				ToastUserMessage.message(this, "Enter only number");
				return b;
			} else if (pinCode.getText().toString().trim().length() < 6
					|| pinCode.getText().toString().trim().length() > 10) {
				pinCode.setError("Enter correct pincode");
				ToastUserMessage.message(this,
						"Pincode should contains 6-10 digits");
				return b;
			} else {
				b = true;
			}
		} else {
			b = true;
		}
		return b;
	}

	/**
	 * Builds adapters from the current lists; the anonymous subclasses left-align the collapsed
	 * view and give it and the dropdown rows the Roboto-Light face. An exception is printed and
	 * leaves the remaining spinners without a new adapter.
	 */
	private void addSpinnerItems() {
		try {
			if (allSpecialization != null) {
				CustomerProductListAdapter dataAdapter = new CustomerProductListAdapter(
						AddCustomerActivity.this,
						R.layout.custom_product_match_list, allSpecialization) {
					public View getView(int position, View convertView,
							ViewGroup parent) {
						View v = super.getView(position, convertView, parent);
						((TextView) v).setGravity(Gravity.LEFT);
						((TextView) v).setTypeface(tfNormal);
						return v;
					}

					public View getDropDownView(int position,
							View convertView, ViewGroup parent) {
						View v = super.getDropDownView(position, convertView,
								parent);
						((TextView) v).setTypeface(tfNormal);
						return v;
					}
				};
				dataAdapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				speciality.setAdapter(dataAdapter);
			}
			if (allCustomerType != null) {
				CustomerProductListAdapter dataAdapter = new CustomerProductListAdapter(
						AddCustomerActivity.this,
						R.layout.custom_product_match_list, allCustomerType) {
					public View getView(int position, View convertView,
							ViewGroup parent) {
						View v = super.getView(position, convertView, parent);
						((TextView) v).setGravity(Gravity.LEFT);
						((TextView) v).setTypeface(tfNormal);
						return v;
					}

					public View getDropDownView(int position,
							View convertView, ViewGroup parent) {
						View v = super.getDropDownView(position, convertView,
								parent);
						((TextView) v).setTypeface(tfNormal);
						return v;
					}
				};
				dataAdapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				centerType.setAdapter(dataAdapter);
			}
			if (allCircle != null) {
				CustomerProductListAdapter dataAdapter = new CustomerProductListAdapter(
						AddCustomerActivity.this,
						R.layout.custom_product_match_list, allCircle) {
					public View getView(int position, View convertView,
							ViewGroup parent) {
						View v = super.getView(position, convertView, parent);
						((TextView) v).setGravity(Gravity.LEFT);
						((TextView) v).setTypeface(tfNormal);
						return v;
					}

					public View getDropDownView(int position,
							View convertView, ViewGroup parent) {
						View v = super.getDropDownView(position, convertView,
								parent);
						((TextView) v).setTypeface(tfNormal);
						return v;
					}
				};
				dataAdapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * postId stays 0 until the customer row is inserted or updated on this screen. After that,
	 * another tap only closes the screen.
	 */
	private void readyDataToServer() {
		if (postId == 0) {
			// Must run first, because it builds jsonPendingData and sets postId to the customer's
			// local row id. Any exception inside it is only printed, and both values
			// stay as they were.
			jsonPendingData = null;
			setTheDataToSendServer();
			if (jsonPendingData == null) {
				ToastUserMessage.message(AddCustomerActivity.this,
						"Unable to prepare customer data.");
				return;
			}
			// Seconds since the epoch, kept as text with the pending row; e.g. 1234567890123 ms
			// becomes "1234567890".
			String currunttime = String.valueOf(System.currentTimeMillis() / 1000);
			sandiskDatabaseHandler.insertCustomerPendingReportData(postId,
					currunttime, jsonPendingData.toString(), guid);
			// When online, closing the screen is left to onPostExecute; offline, the pending row
			// written above stays queued and the screen closes at once.
			if (GarmevoUtil.isOnline(this))
				uploadDataToServer();
			else {
				ToastUserMessage
						.message(AddCustomerActivity.this,
								"Data has been saved and will be uploaded when connection is available.");
				AddCustomerActivity.this.finish();
			}
		} else
			AddCustomerActivity.this.finish();
	}

	/**
	 * Reads the form, maps each chosen name to its taxonomy tid through getTaxonomyTIDByName, and
	 * builds {"data":{customer_name, speciality, customer_type, center_name, district, circle,
	 * cluster, pincode, guid}} as jsonCompleteData, also wrapped in the jsonPendingData array for
	 * the pending table. Names, center name, pincode and guid stay strings; the five taxonomy
	 * fields become ints.
	 */
	private void setTheDataToSendServer() {
		try {
			name = DoctorName.getText().toString();
			specialization = speciality.getSelectedItem().toString();
			ceneterType = centerType.getSelectedItem().toString();
			centerName1 = centerName.getText().toString();
			districtName = district.getText().toString();
			circleName = circleTextView.getText().toString();
			clusterName = clusterTextView.getText().toString();
			StrPincode = pinCode.getText().toString();
			StrGUID = guid;
			// Integer.valueOf throws when the lookup is not an integer; the catch below then
			// leaves jsonPendingData null and postId unchanged, and readyDataToServer reports the
			// failure.
			int speTid = Integer.valueOf(sandiskDatabaseHandler
					.getTaxonomyTIDByName(specialization));
			int centTypeTid = Integer.valueOf(sandiskDatabaseHandler
					.getTaxonomyTIDByName(ceneterType));
			int districtTid=Integer.valueOf(sandiskDatabaseHandler
					.getTaxonomyTIDByName(districtName));
			int circleTid = Integer.valueOf(sandiskDatabaseHandler
					.getTaxonomyTIDByName(circleName));
			int clusterTid = Integer.valueOf(sandiskDatabaseHandler
					.getTaxonomyTIDByName(clusterName));
			JSONObject pob = new JSONObject();
			pob.put("customer_name", name);
			pob.put("speciality", speTid);
			pob.put("customer_type", centTypeTid);
			pob.put("center_name", centerName1);
			pob.put("district", districtTid);
			pob.put("circle", circleTid);
			pob.put("cluster", clusterTid);
			pob.put("pincode", StrPincode);
			pob.put("guid", StrGUID);
			jsonPendingData = new JSONArray();
			jsonCompleteData = new JSONObject();
			jsonCompleteData.put("data", pob);
			jsonPendingData.put(jsonCompleteData);
			// The local bean stores display names rather than tids.
			CustomerListBean customer = new CustomerListBean();
			customer.setCustomerName(name);
			customer.setCustomerSpeciality(specialization);
			customer.setCustomerType(ceneterType);
			customer.setCustomerCenterName(centerName1);
			customer.setCustomerDistrict(districtName);
			customer.setCustomerCircle(circleName);
			customer.setCustomerCluster(clusterName);
			customer.setCustomerPinCode(StrPincode);
			customer.setCustomerGUID(StrGUID);
			// customerId is set only in edit mode, so the update targets the existing customer.
			if (selectQuery.size() > 0)
				customer.setCustomerId(customerId);
			custometListData.add(customer);

			// An update uses customerId from the intent. The local row id, from the update's row or
			// the insert, becomes postId and later keys the pending row and the server cid.
			if (selectQuery.size() > 0) {
				sandiskDatabaseHandler.updateCustomerFullDataList(custometListData);
				postId = sandiskDatabaseHandler.getCustomerRowIdByCid(customerId);
			} else {
				long id = sandiskDatabaseHandler.insertCustomerDataList(custometListData);
				postId = (int) id;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void uploadDataToServer() {
		// Not cancelable, so the user stays on the screen until onPostExecute dismisses the
		// dialog.
		progressBar = new ProgressDialog(this);
		progressBar.setCancelable(false);
		progressBar.setMessage("Please wait...");
		progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressBar.show();

		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				// Returns the trimmed response body for HTTP 200; any other status or any
				// exception yields the string "FALSE".
				String s = "FALSE";
				try {
					final String url = getResources().getString(
							R.string.GARMEVO_SERVER_URL);
					JSONObject jsonHead = new JSONObject();
					StringEntity se;
					HttpClient httpClient = new DefaultHttpClient();
					HttpPost httpPost;
					HttpResponse response = null;
					final int responsecode;
					// The request body wraps jsonCompleteData once more, giving
					// {"data":{"data":{...}}}.
					jsonHead.put("data",jsonCompleteData);
					httpPost = new HttpPost(url+ "customer_insert/upload");
					se = new StringEntity(jsonHead.toString());
					se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE,
							"application/json"));
					httpPost.setEntity(se);
					// Session token and cookie as read from preferences in onCreate.
					httpPost.setHeader("X-CSRF-Token", token);
					httpPost.setHeader("Cookie", cookie);
					response = httpClient.execute(httpPost);
					s = EntityUtils.toString(response.getEntity()).trim();
					responsecode = response.getStatusLine().getStatusCode();
					if (!String.valueOf(responsecode).equalsIgnoreCase("200"))
						s = "FALSE";
				} catch (Exception e) {
					e.printStackTrace();
					s = "FALSE";
				}
				return s;
			}

			// Success needs a body that parses as JSON with both "result" and "cid"; a body equal
			// to "false" in any letter case also takes the failure branch, since the check ignores
			// case.
			protected void onPostExecute(String result) {
				try {
					JSONObject ob;
					if (!result.equalsIgnoreCase("FALSE")) {
						ob = new JSONObject(result);
						String output = ob.getString("result");
						String cid = ob.getString("cid");
						// On "true", the pending row keyed by postId is deleted and the server cid
						// is stored against the local row; any other result leaves the pending row
						// queued.
						if (output.equals("true")) {
							sandiskDatabaseHandler
									.deleteCustomerPendingData(String.valueOf(postId));
							sandiskDatabaseHandler
							.updateCustomerDataList(String.valueOf(postId),cid);
							ToastUserMessage.message(AddCustomerActivity.this,
									"Data has been uploaded successfully.");
							AddCustomerActivity.this.finish();
						} else {
							ToastUserMessage
									.message(AddCustomerActivity.this,
											"Data has been saved and will be uploaded when connection is available.");
							AddCustomerActivity.this.finish();
						}
					} else {
						ToastUserMessage
								.message(AddCustomerActivity.this,
										"Data has been saved and will be uploaded when connection is available.");
						AddCustomerActivity.this.finish();
					}
					if (progressBar != null)
						progressBar.dismiss();
				} catch (Exception e) {
					// A body that is not JSON or lacks a key lands here: the dialog closes but the
					// screen stays open, and because postId is already set, the next submit tap
					// only closes it.
					e.printStackTrace();
					if (progressBar != null)
						progressBar.dismiss();
				}
			}
		}.execute(null, null, null);
	}

	/**
	 * Inflates a custom action bar titled "CUSTOMER INFO"; the end-pitch icon shows only when the
	 * running flag read in onCreate was true.
	 */
	public void setCustomActionBar() {
		LayoutInflater mInflater = LayoutInflater.from(this);
		View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);
		TextView mTitleTextView = (TextView) mCustomView
				.findViewById(R.id.title_text);
		ImageView img = (ImageView) mCustomView.findViewById(R.id.imageView1);
		if (isPitchAlreadyRunning) {
			img.setVisibility(View.VISIBLE);
			img.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							AddCustomerActivity.this, AlertDialog.THEME_HOLO_LIGHT);
					alertDialogBuilder.setMessage("Do you want to end the pitch?");
					View layout1 = View.inflate(AddCustomerActivity.this,
							R.layout.custom_pitch_confirm, null);
					final Button yesButton = (Button) layout1
							.findViewById(R.id.bYes);
					final Button noButton = (Button) layout1
							.findViewById(R.id.bNo);
					alertDialogBuilder.setView(layout1);
					alertDialogBuilder.setCancelable(false);
					final AlertDialog alertDailog = alertDialogBuilder.create();
					alertDailog.show();
					yesButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// Yes clears the running flag and stores the end time with commit,
							// which writes synchronously, before opening the pending pitch
							// submission form.
							alertDailog.cancel();
							editsharedPreferences.putBoolean(
									"isPitchAlreadyRunning", false).commit();
							endTime = ToastUserMessage.getUnixTime();
							editsharedPreferences.putString("end_time", endTime)
									.commit();
							CustomerPitchWizardQuestionActivity
									.openPendingPitchSubmissionForm(AddCustomerActivity.this);
						}
					});
					noButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							alertDailog.cancel();
						}
					});
				}
			});
		} else {
			img.setVisibility(View.GONE);
		}
		mTitleTextView.setText("CUSTOMER INFO");
		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayShowCustomEnabled(true);
	}

	/* District list view */
	private class DistrictListener implements OnClickListener {

		Dialog dialogDistrict;
		NumberPicker mPicker;
		String[] filteredDistricts;

		/**
		 * Each tap builds a fresh dialog and adapter from getDistrictNames, so the search always
		 * starts on the full, unfiltered list.
		 */
		@Override
		public void onClick(View v) {
			filteredDistricts = districtNames;
			dialogDistrict = new Dialog(AddCustomerActivity.this);
			dialogDistrict.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialogDistrict.setContentView(R.layout.dialog_district);
			EditText districtEditView = (EditText) dialogDistrict
					.findViewById(R.id.searchEditDistrictId);
			ListView districtListView = (ListView) dialogDistrict
					.findViewById(R.id.district_picker);
			allDistricts = getDistrictNames();
			ad_district_list = new CustomListAdapter(AddCustomerActivity.this,
					allDistricts);
			districtListView.setAdapter(ad_district_list);
			CustomFilterHandler searchHandler = new CustomFilterHandler();
			districtEditView.addTextChangedListener(searchHandler);
			districtListView.setOnItemClickListener(new OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent,
										final View view, int position, long id) {
					// getItem reads the adapter's current filtered list, so the position matches
					// the row the user sees; circle and cluster come from the maps keyed by
					// district name.
					AddCustomerActivity.this.district
							.setText(ad_district_list.getItem(position));
					AddCustomerActivity.this.circleTextView.setText(circlesMap
							.get(ad_district_list.getItem(position)));
					AddCustomerActivity.this.clusterTextView
							.setText(clustersMap.get(ad_district_list.getItem(position)));
					// Failure to hide the keyboard is ignored so the dialog still closes.
					try {
						InputMethodManager imm = (InputMethodManager) getSystemService(
								Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(districtEditView.getWindowToken(), 0);
					} catch (Exception e) {

					}

					dialogDistrict.cancel();
				}
			});
			dialogDistrict.show();
		}

		private class CustomFilterHandler implements TextWatcher {
			@Override
			public void afterTextChanged(Editable s) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				// Each keystroke starts an asynchronous Filter pass whose results arrive in
				// publishResults.
				ad_district_list.getFilter().filter(s);
			}
		}
	}

	List<String> allDistricts;

	/**
	 * Returns list of districts available
	 *
	 * @return sorted list
	 */
	private List<String> getDistrictNames() {
		// Walks only "Zones" items as a five-level tree in which each item's pid is its parent's
		// tid: zone, state, circle, cluster, district. E.g. zone tid 1 (pid 0), state 5 (pid 1),
		// circle 9 (pid 5), cluster 12 (pid 9) and district "X" (pid 12) add "X" to the result,
		// map "X" to the cluster's name in clustersMap and to the circle's name in circlesMap.
		// Items deeper than districts are not returned.
		List<TaxonomyDataBean> relativeTaxonomies = new ArrayList<TaxonomyDataBean>();
		Map<String, TaxonomyDataBean> zoneTIDs = new HashMap<String, TaxonomyDataBean>();
		Map<String, TaxonomyDataBean> stateTIDs = new HashMap<String, TaxonomyDataBean>();
		Map<String, TaxonomyDataBean> circleTIDs = new HashMap<String, TaxonomyDataBean>();
		Map<String, TaxonomyDataBean> clusterTIDs = new HashMap<String, TaxonomyDataBean>();
		List<String> districtNames = new ArrayList<String>();
		int i;
		//find all zone taxonomies first
		for (i = 0; i < taxonaomyList.size(); i++) {
			TaxonomyDataBean bean = taxonaomyList.get(i);
			if (bean.getTaxoVocName().equals("Zones")) {
				relativeTaxonomies.add(bean);
				// Zones are the roots, marked by pid "0".
				if (bean.getTaxoPid().equals("0"))
					zoneTIDs.put(bean.getTaxoTid(), bean);
			}
		}
		//find all state
		for (i = 0; i < relativeTaxonomies.size(); i++) {
			TaxonomyDataBean bean = relativeTaxonomies.get(i);
			// Each pass keeps items whose parent tid is in the previous level's map; a separate
			// pass per level keeps this right even when a child precedes its parent in the list.
			if (zoneTIDs.containsKey(bean.getTaxoPid()))
				stateTIDs.put(bean.getTaxoTid(), bean);
		}
		//find all cicles
		for (i = 0; i < relativeTaxonomies.size(); i++) {
			TaxonomyDataBean bean = relativeTaxonomies.get(i);
			if (stateTIDs.containsKey(bean.getTaxoPid()))
				circleTIDs.put(bean.getTaxoTid(), bean);
		}
		//find all clusters
		for (i = 0; i < relativeTaxonomies.size(); i++) {
			TaxonomyDataBean bean = relativeTaxonomies.get(i);
			if (circleTIDs.containsKey(bean.getTaxoPid()))
				clusterTIDs.put(bean.getTaxoTid(), bean);
		}
		//distrcts
		for (i = 0; i < relativeTaxonomies.size(); i++) {
			TaxonomyDataBean bean = relativeTaxonomies.get(i);
			if (clusterTIDs.containsKey(bean.getTaxoPid())) {
				districtNames.add(bean.getTaxoItemName());
				TaxonomyDataBean mCluster = clusterTIDs.get(bean.getTaxoPid());
				clustersMap.put(bean.getTaxoItemName(),mCluster.getTaxoItemName());
				// The cluster was accepted only because its pid is a circle tid, so this lookup
				// finds that circle.
				TaxonomyDataBean mCircle = circleTIDs.get(mCluster.getTaxoPid());
				circlesMap.put(bean.getTaxoItemName(),mCircle.getTaxoItemName());
			}
		}
		// Natural String order, which is case-sensitive, so uppercase initials sort before
		// lowercase ones.
		Collections.sort(districtNames);
		return districtNames;

	}

	/**
	 * Spinner adapter that copies the given list into originalData at construction; getView and
	 * getSelectedItem read that copy, while the count and getPosition come from the list held by
	 * ArrayAdapter.
	 */
	public class CustomerProductListAdapter extends ArrayAdapter<String> {
		ImageLoader imageLoader = new ImageLoader(getContext());
		private List<String> originalData = new ArrayList<String>();
		Context context;

		public CustomerProductListAdapter(final Context context, int resourceId,
				List<String> districtsList) {
			super(context, resourceId, districtsList);
			originalData.addAll(districtsList);
			this.context = context;
		}

		private class ViewHolder {
			TextView productName;
		}

		public String getSelectedItem(int position) {
			return originalData.get(position);
		}

		@Override
		public View getView(final int position, View convertView,
				final ViewGroup parent) {
			View row = convertView;
			final ViewHolder holder;
			// The ViewHolder tag lets a recycled row skip findViewById.
			if (row == null) {
				LayoutInflater inflater = ((Activity) context)
						.getLayoutInflater();
				row = inflater.inflate(R.layout.custom_spinner_item, parent,
						false);
				holder = new ViewHolder();
				holder.productName = (TextView) row
						.findViewById(R.id.productName);
				row.setTag(holder);
			} else {
				holder = (ViewHolder) row.getTag();
			}

			String rowItem = originalData.get(position);
			holder.productName.setText(rowItem);

			return row;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return true;

		}

		@Override
		public boolean isEnabled(int position) {
			return true;

		}
	}

	/**
	 * District adapter with prefix search: original is a fixed copy to filter against, while the
	 * list held by ArrayAdapter is the same object as allDistricts and is rewritten with each
	 * result; getView reads filteredData.
	 */
	public class CustomListAdapter extends ArrayAdapter<String> implements
			Filterable {
		private LayoutInflater inflater;
		private CustomDistrictFilter mFilter;
		private Context activity;
		List<String> filteredData = new ArrayList<String>();
		List<String> original;

		public CustomListAdapter(Context context, List<String> districtItems) {
			super(context, R.layout.list_item, districtItems);
			activity = context;
			original = new ArrayList<String>();
			original.addAll(districtItems);
			// Starts as the very list object ArrayAdapter holds, so getView and getCount agree
			// before any filtering.
			filteredData = districtItems;
		}

		@Override
		public long getItemId(int position) {
			// Ids are positions, so they change when the list is filtered.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (inflater == null)
				inflater = ((Activity) activity).getLayoutInflater();

			if (convertView == null)
				convertView = inflater.inflate(R.layout.list_item, parent,
						false);

			TextView title = (TextView) convertView.findViewById(R.id.item);
			title.setText(filteredData.get(position));
			return convertView;
		}

		@Override
		public Filter getFilter() {
			if (mFilter == null) {
				mFilter = new CustomDistrictFilter();
			}
			return mFilter;
		}

		private class CustomDistrictFilter extends Filter {
			@Override
			protected Filter.FilterResults performFiltering(
					CharSequence constraint) {
				// Case-insensitive prefix match against original, e.g. typing "nor" keeps
				// "Northfield" but not "Westnorth"; text that is blank after trimming returns the
				// whole original list.
				Filter.FilterResults results = new Filter.FilterResults();
				String filterString = constraint.toString().toLowerCase()
						.trim();
				final List<String> list = original;
				int count = list.size();
				final ArrayList<String> nlist = new ArrayList<String>(count);
				String filterableString;
				if (filterString != null && filterString.length() > 0) {
					String findString = constraint.toString().toLowerCase();
					for (String item : list) {
						filterableString = item;
						String lookAtString = filterableString.toLowerCase();
						if (lookAtString.startsWith(findString)) {
							nlist.add(item);
						}
					}
					results.values = nlist;
					results.count = nlist.size();
				} else {
					synchronized (this) {
						results.values = original;
						results.count = original.size();
					}
				}
				return results;
			}

			@SuppressWarnings({ "unchecked", "unused" })
			@Override
			protected void publishResults(CharSequence constraint,
					Filter.FilterResults results) {
				// The adapter's own list is cleared and refilled with the results so getCount and
				// getItem follow the filter; when the whole list is restored, filteredData becomes
				// original itself and its items are copied back.
				filteredData = (ArrayList<String>) results.values;
				notifyDataSetChanged();
				clear();
				int l = filteredData.size();
				for (int i = 0; i < l; i++) {
					add(filteredData.get(i));
				}
				notifyDataSetInvalidated();
			}
		}
	}
}
