/*
 * Builds an editable know-your-customer form at runtime from field settings stored in the local
 * database, fills it with any answers already saved for the customer, and on Update validates,
 * writes each answer back locally and, when online, posts them as JSON to the server. onCreate
 * reads preferences and intent extras and then must call getFieldConfigListDataLocally before
 * createDemographicForm, because the first fills the static arrays and maps that the second reads
 * by field index. The form keeps its text fields in allEds and its spinners in allSp, in field
 * order. validation and the Update listener walk the fields again, using one counter for text
 * fields and one for spinners. uploadDataToServer sends the POST on a background task and calls
 * updateStatusDemographicKYCData for the customer when the server's result is "true".
 */
package in.garmevo.pulse;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;

import in.garmevo.pulse.POJO.DemographicKYCDataBean;
import in.garmevo.pulse.POJO.DemographicKYCFieldConfigBean;
import in.garmevo.pulse.POJO.ProductDetailsBean;
import in.garmevo.pulse.POJO.TaxonomyDataBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.imagedownload.ImageLoader;
import in.garmevo.pulse.util.GarmevoUtil;
import in.garmevo.pulse.util.GoogleAnalyticsApplication;
import in.garmevo.pulse.util.JSONUtil;
import in.garmevo.pulseapp.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class SubdealerDemographicKYCUpdateActivity extends Activity {

	TextView CustomerName, customerCategoryType, CustomerAddress1,CustomerAddress2;
	/**
	 * Arrays indexed by field position and sized in getFieldConfigListDataLocally. insertedPids[j]
	 * holds the dkyc id of a saved answer for field j, or null when there is none.
	 */
	private static String fieldName[], fieldType[], pid[];
	private static String insertedPids[], textFieldValue[];
	/**
	 * Read from preferences in onCreate and sent as the Cookie and X-CSRF-Token headers on upload.
	 */
	private static String cookie, token;

	/**
	 * Keyed by field pid. The option labels here and the tids in valuesTids line up by index, and
	 * index 0 is always "Not Specified" with tid 0.
	 */
	private static LinkedHashMap<Integer, List<String>> valuesOptions;
	private static LinkedHashMap<Integer, List<Integer>> valuesTids;
	/**
	 * Saved text and saved tid, keyed by dkyc id. Both are static and created only once, and
	 * onCreate does not clear them, so their entries stay for the whole process.
	 */
	private static LinkedHashMap<Integer, String> insertedValuesOptions = new LinkedHashMap<Integer, String>();
	private static LinkedHashMap<Integer, Integer> insertedValuesTids = new LinkedHashMap<Integer, Integer>();

	Typeface tfNormal, tfBlack, tfBold, tfBoldItalic;
	ActionBar actionBar;
	FacesDatabaseHandler sandiskDatabaseHandler;
	List<DemographicKYCFieldConfigBean> noOfFields;
	LinearLayout.LayoutParams params;
	int position = 0;
	Intent intent;
	Tracker t;

	EditText ed;
	/**
	 * Filled in form order: one EditText for each textfield field and one Spinner for each other
	 * field.
	 */
	List<EditText> allEds = new ArrayList<EditText>();
	List<Spinner> allSp = new ArrayList<Spinner>();
	List<Switch> allSw = new ArrayList<Switch>();
	List<ProductDetailsBean> product = new ArrayList<ProductDetailsBean>();
	String products[] = new String[3];
	int count = 0, machinePos = 0;
	private boolean isMachineClicked = false;
	/**
	 * Decides whether the end-pitch icon in the action bar is shown.
	 */
	private static Boolean isPitchAlreadyRunning;
	private static String endTime;
	public static SharedPreferences sharedPreferences;
	public static SharedPreferences.Editor editsharedPreferences;
	LinearLayout lm;
	Button updateButton;
	/**
	 * A list view over insertedPids, used on Update to choose between updating a row and inserting
	 * one.
	 */
	List<String> existingPids;
	private CustomerProductListAdapter myAdapter1;	
	String customerId, guid;
	List<TaxonomyDataBean> taxonaomyList;
	

	@SuppressLint("UseSparseArrays")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_demographic_kyc_update);
		actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(true);
		sharedPreferences = getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
		editsharedPreferences = sharedPreferences.edit();
		// Read before setCustomActionBar, which uses this flag and actionBar to decide whether to
		// show the end-pitch icon.
		isPitchAlreadyRunning = sharedPreferences.getBoolean(
				"isPitchAlreadyRunning", false);
		setCustomActionBar();
		sharedPreferences = getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
		editsharedPreferences = sharedPreferences.edit();
		cookie = sharedPreferences.getString("Cookie", "");
		token = sharedPreferences.getString("token", "");	
		lm = (LinearLayout) findViewById(R.id.linearMain);
		updateButton = (Button) findViewById(R.id.update);
		t = ((GoogleAnalyticsApplication) getApplication())
				.getTracker(GoogleAnalyticsApplication.TrackerName.APP_TRACKER);	
		tfBold = Typeface
				.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
		tfNormal = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Light.ttf");
		updateButton.setTypeface(tfNormal);
				
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		// The handler must exist before getFieldConfigListDataLocally, which runs every query on
		// it.
		sandiskDatabaseHandler = new FacesDatabaseHandler(this);
		Intent in = getIntent();
		customerId = in.getStringExtra("cid");
		guid = in.getStringExtra("guid");
		// Created fresh on each onCreate and filled by getFieldConfigListDataLocally for each
		// configured field.
		valuesOptions = new LinkedHashMap<Integer, List<String>>();
		valuesTids = new LinkedHashMap<Integer, List<Integer>>();
		getFieldConfigListDataLocally();
		createDemographicForm();		
	}

	

	/**
	 * Adds one vertical row per configured field to lm: a grey label, then either a text field or
	 * a dialog spinner, each prefilled from saved data. It then wires the Update button.
	 */
	private void createDemographicForm(){
		taxonaomyList = new ArrayList<TaxonomyDataBean>();
		taxonaomyList = sandiskDatabaseHandler.getAllTaxonomyData();	
		int in=1;
		/* one row per configured field: label plus text field or spinner */
		for (int j=0; j<noOfFields.size(); j++) {
			// Final copy of the spinner's preselected index, so the anonymous listener below can
			// read it.
			final int p;
			LinearLayout ll = new LinearLayout(this);			
			ll.setLayoutParams(params);
			ll.setOrientation(LinearLayout.VERTICAL);
			ll.setPadding(0,10,0,10);
			TextView fieldNameTextView = new TextView(this);
			fieldNameTextView.setText(fieldName[j]);
			ll.addView(fieldNameTextView);
			fieldNameTextView.setTypeface(tfNormal);
			fieldNameTextView.setTextColor(Color.parseColor("#939597"));
			fieldNameTextView.setLayoutParams(params);
			fieldNameTextView.setPadding(4,0,0,5);
			/* field type textfield*/
			if (fieldType[j].equalsIgnoreCase("textfield")) {
				/*mobile No. field takes digits only*/
				if(j==3){
					ed = new EditText(this);
					// Text fields get the id j+1, while spinners below get the id j.
					ed.setId(j + 1);
					ed.setPadding(20,20,0,20);
					ed.setLayoutParams(params);
					ed.setBackground(getResources().getDrawable(R.drawable.curve_shape));
					// to set value into textfield from database
					if (textFieldValue.length > 0) {
						ed.setText(textFieldValue.length > 0
										&& insertedPids[j] == null ? ""
										: insertedValuesOptions.get(Integer.parseInt(insertedPids[j])));
					}
					ed.setTextAppearance(this, android.R.attr.textAppearanceSmall);
					ed.setTypeface(tfNormal);
					ed.setTextColor(Color.parseColor("#939597"));
					ed.setInputType(InputType.TYPE_CLASS_NUMBER);
					allEds.add(ed);
					ll.addView(ed);
				}else{
					ed = new EditText(this);
					ed.setId(j + 1);
					ed.setPadding(20,20,0,20);
					ed.setLayoutParams(params);
					ed.setBackground(getResources().getDrawable(R.drawable.curve_shape));
					// to set value into textfield from database
					if (textFieldValue.length > 0) {
						ed.setText(textFieldValue.length > 0
								&& insertedPids[j] == null ? ""
										: insertedValuesOptions.get(Integer.parseInt(insertedPids[j])));
					}
					ed.setTextAppearance(this, android.R.attr.textAppearanceSmall);
					ed.setTypeface(tfNormal);
					ed.setTextColor(Color.parseColor("#939597"));					
					allEds.add(ed);
					
					ll.addView(ed);
				}				
			} else {
				// Dialog mode, so the prompt set on the next line appears as the dialog title.
				final Spinner sp = new Spinner(this, Spinner.MODE_DIALOG);
				sp.setPrompt("Select " + fieldName[j]);
				ArrayList<String> product = new ArrayList<String>();	
				sp.setBackground(getResources().getDrawable(R.drawable.curve_shape));
				sp.setPadding(3,20,0,20);
				// Option labels for this field's pid, with "Not Specified" first.
				List<String> op = valuesOptions.get(Integer
						.parseInt(pid[j].trim()));
				// to set value into Spinner from database
				position = 0;
				// Finds the index of the saved tid within this field's tid list. Example: tids [0,
				// 41, 42] with a saved tid of 42 gives position 2. If a tid repeats, the last
				// match wins.
				if (insertedPids[j] != null) {
					for (int i = 0; i < valuesTids.get(
							Integer.parseInt(insertedPids[j])).size(); i++) {
						if (Integer.parseInt(insertedValuesTids.get(
								Integer.parseInt(insertedPids[j])).toString()
								.trim()) == Integer
								.parseInt(valuesTids.get(
										Integer.parseInt(insertedPids[j]))
										.get(i).toString().trim())) {
							position = i;
						}
					}
				}
			    p=position;

				// This anonymous subclass left-aligns and sets the font on the row that
				// CustomerProductListAdapter.getView builds, and sets the font on drop-down rows.
				myAdapter1 = new CustomerProductListAdapter(this,
						R.layout.custom_spinner_item, op) {
					@Override
					public View getView(int position, View convertView,
							ViewGroup parent) {
						View v = super.getView(position, convertView, parent);
						((TextView) v).setGravity(Gravity.LEFT);
						((TextView) v).setTypeface(tfNormal);
						return v;
					}

					@Override
					public View getDropDownView(int position, View convertView,
							ViewGroup parent) {
						View v = super.getDropDownView(position, convertView,
								parent);
						((TextView) v).setTypeface(tfNormal);
						return v;
					}
				};
				// CustomerProductListAdapter does not override getDropDownView, so the dialog list
				// uses this standard layout rather than custom_spinner_item.
				myAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					// Counts callbacks. A Spinner reports a selection on its first layout, and
					// that first call is used to move to the saved position p. Later calls keep
					// whatever the user picked.
					int k = 0;

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View selectedView, int selectedPosition, long selectedId) {
						if (k == 0) {
							k++;
							 sp.setSelection(p);
							
						} else {							
							sp.setSelection(selectedPosition);							
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
				sp.setLayoutParams(params);	
				// The adapter is set after the listener, so the first selection callback reaches
				// the listener.
				sp.setAdapter(myAdapter1);
				sp.setId(j);
				allSp.add(sp);
				ll.addView(sp);				
			}
			
			in++;
			lm.addView(ll);
		}
 		
		updateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					try {
						JSONObject jsonObject = new JSONObject();
						List<DemographicKYCDataBean> demoKYCData = new ArrayList<DemographicKYCDataBean>();						
						// Nothing is saved or sent unless every check in validation passes.
						boolean flag = validation();
						if (flag==true) {
							JSONObject json;
							DemographicKYCDataBean demographicKYCDataBean;
							List<DemographicKYCDataBean> demographicKYCData;
							// j walks allEds and l walks allSp. Each moves only on its own field
							// type, so both match the order in which createDemographicForm added
							// the views.
							int j = 0, l = 0;
							for (int i = 0; i < noOfFields.size(); i++) {
								demographicKYCData = new ArrayList<DemographicKYCDataBean>();
								json = new JSONObject();
								demographicKYCDataBean = new DemographicKYCDataBean();
								json.put("cid", customerId);
								// Each field becomes {cid, dkyc_id, tid, textfield}, stored in the
								// outer object under its field index as a string, e.g. {"0":
								// {...}, "1": {...}}.
								json.put("dkyc_id", pid[i]);
								demographicKYCDataBean.setCid(customerId);
								demographicKYCDataBean.setDkycId(Integer.parseInt(pid[i]));							
								demographicKYCDataBean.setIsUploded(0);							
								if (fieldType[i].equalsIgnoreCase("textfield")) {
									demographicKYCDataBean.setTid(0);
									demographicKYCDataBean.setTextFieldValue(allEds.get(j).getText().toString().trim());
									json.put("tid", 0);									
									json.put("textfield", allEds.get(j).getText().toString().trim());
									j++;
								} else {
									// ArrayAdapter item ids are positions, so the selected
									// position picks the matching tid. Example: position 2 in [0,
									// 41, 42] gives tid 42. Position 0 gives tid 0 with the text
									// "Not Specified".
									demographicKYCDataBean.setTid(valuesTids.get(Integer.parseInt(pid[i])).get((int) allSp.get(l).getSelectedItemId()));
									demographicKYCDataBean.setTextFieldValue(allSp.get(l).getSelectedItem().toString().trim());
									json.put("tid", valuesTids.get(Integer.parseInt(pid[i])).get((int) allSp.get(l).getSelectedItemId()));									
									json.put("textfield", allSp.get(l).getSelectedItem().toString().trim());
									l++;
								}								
								jsonObject.put(String.valueOf(i), json);
								demographicKYCData.add(demographicKYCDataBean);
								demoKYCData.add(demographicKYCDataBean);
								// Compares this pid with the dkyc ids of the saved answers. A
								// match updates the stored row; otherwise a new row is inserted.
								// Each call receives a one-element list.
								if(existingPids.contains(pid[i])){	
								sandiskDatabaseHandler.updateDemographicKYCDataMain(demographicKYCData);
								}else{
								sandiskDatabaseHandler.insertDemographicKYCFieldsData(demographicKYCData);
								}
							}
							// finish runs right after the upload starts, so the upload's result
							// toast appears after this screen has closed.
							if(GarmevoUtil.isOnline(SubdealerDemographicKYCUpdateActivity.this)) {
								uploadDataToServer(jsonObject);
							}else{
								ToastUserMessage
								.message( SubdealerDemographicKYCUpdateActivity.this,
										"Data has been saved and will be uploaded when connection is available.");
							}
									finish();
							overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
							
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					t.send(new HitBuilders.ExceptionBuilder()
							.setDescription(
									new StandardExceptionParser(
											SubdealerDemographicKYCUpdateActivity.this.getApplicationContext(), null)
											.getDescription(Thread
													.currentThread().getName(), ex))
							.setFatal(false).build());
				}
			}
		});
		lm.setBackgroundColor(getResources().getColor(R.color.white)); 
	}

	/**
	 * Walks the fields in form order with the same two counters as the Update listener. It stops
	 * at the first problem, puts an error on the view and shows a toast.
	 */
	private boolean validation() {
		int j = 0, l = 0;
		for (int i = 0; i < noOfFields.size(); i++) {
			if (fieldType[i].equalsIgnoreCase("textfield")) {
				// Only the first three text fields must be filled in; a blank fourth or later text
				// field passes.
				if (allEds.get(j).getText().toString().equals("")) {
					if(j==0){
						allEds.get(j).setError("Enter Subdealer Name");
						ToastUserMessage.message(SubdealerDemographicKYCUpdateActivity.this, "Enter the Subdealer name");					
						return false;
					}else if(j==1){
					allEds.get(j).setError("Enter Contact person name");
					ToastUserMessage.message(SubdealerDemographicKYCUpdateActivity.this, "Enter Contact person name");					
					return false;
					}
					else if(j==2){
						allEds.get(j).setError("Enter Contact person number");
						ToastUserMessage.message(SubdealerDemographicKYCUpdateActivity.this, "Enter Contact person number");					
						return false;
						}
				}
				// The third text field must hold exactly 10 characters. For example, "98765" fails
				// even though it is not empty.
				if((j==2) && (allEds.get(j).getText().toString().length() != 10) ){
					allEds.get(j).setError("Contact number should be only 10 digit");
					ToastUserMessage.message(SubdealerDemographicKYCUpdateActivity.this, "Contact number should be only 10 digit");
					return false;
				}
				
				j++;
			} else {
				// The selected view is cast to TextView so an error can be shown on it.
				View centerTypeView = allSp.get(l).getSelectedView();
				TextView centerTypeTextView = (TextView) centerTypeView; 
				
				// "Not Specified" is the placeholder option added at index 0. Only the first three
				// spinners are required; later ones may stay on it.
				if (allSp.get(l).getSelectedItem().toString()
						.equals("Not Specified")) {
					
					if(l==0){	//for Zone					
						centerTypeTextView.setError("Select Zone");
						ToastUserMessage.message(SubdealerDemographicKYCUpdateActivity.this, "Select Zone");					
						return false;
					}else if(l==1){  //for City
						centerTypeTextView.setError("Select City");
						ToastUserMessage.message(SubdealerDemographicKYCUpdateActivity.this, "Select City");					
						return false;
					}
					else if(l==2){   //for State
						centerTypeTextView.setError("Select State");
						ToastUserMessage.message(SubdealerDemographicKYCUpdateActivity.this, "Select State");					
						return false;
						}
				}
					l++;				
			}
		}
		return true; 
	}

	/**
	 * Loads the field list, each field's options and tids, and this customer's saved answers into
	 * the static arrays and maps that createDemographicForm and the Update listener read.
	 */
	private void getFieldConfigListDataLocally() {
		// Called with 0, the result is used as the list of fields. Below, the same query called
		// with a field's pid is used as that field's options.
		noOfFields = sandiskDatabaseHandler.getDemographicFieldConfigData(0);
		fieldName = new String[noOfFields.size()];
		fieldType = new String[noOfFields.size()];
		pid = new String[noOfFields.size()];
		// Entries stay null for fields with no saved answer, which createDemographicForm checks
		// through insertedPids.
		textFieldValue = new String[noOfFields.size()];
		insertedPids = new String[noOfFields.size()];
		System.out.println("KYC field size>>>>>>>>" + noOfFields.size());
		int index = 0;
		for (DemographicKYCFieldConfigBean data : noOfFields) {
			System.out.println("KYC fieldName>>>>>>>>" + data.getName());
			System.out.println("KYC fieldType>>>>>>>>" + data.getType());
			fieldName[index] = data.getName();
			fieldType[index] = data.getType();
			pid[index] = String.valueOf(data.getPid());
			List<DemographicKYCFieldConfigBean> selectQueryData = new ArrayList<DemographicKYCFieldConfigBean>();
			selectQueryData = sandiskDatabaseHandler.getDemographicFieldConfigData(Integer.parseInt(pid[index]));
			List<String> addOptions = new ArrayList<String>();
			List<Integer> addTids = new ArrayList<Integer>();
			// The placeholder comes first so that spinner position 0 always means unset and maps
			// to tid 0.
			addOptions.add("Not Specified");
			addTids.add(0);
			for (DemographicKYCFieldConfigBean demographicKYCFieldOptions : selectQueryData) {
				addOptions.add(demographicKYCFieldOptions.getOptions());
				addTids.add(demographicKYCFieldOptions.getTid());
			}
			valuesOptions.put(Integer.parseInt(pid[index]), addOptions);
			valuesTids.put(Integer.parseInt(pid[index]), addTids);
			index++;
		}
		List<DemographicKYCDataBean> selectQuery;
		// The guid stands in as the key when the cid extra is missing, empty or the literal text
		// "null".
		if (customerId == null || customerId.equals("") || customerId.equals("null")) {
			customerId = guid;
		}
		// Loads the saved answers for each field. If several rows come back, the last row's values
		// win.
		for (int flag = 0; flag < pid.length; flag++) {
			selectQuery = sandiskDatabaseHandler.getDemographicKYCDataToDisplayInUpadteScreen(customerId, Integer.parseInt(pid[flag]),0);
			for (DemographicKYCDataBean demographicKYCDataBean : selectQuery) {
				textFieldValue[flag] = demographicKYCDataBean.getTextFieldValue();				
				insertedPids[flag] = String.valueOf(demographicKYCDataBean.getDkycId());
				System.out.println("flag>>" + flag + "==pids>>" + demographicKYCDataBean.getDkycId() + "==value>>"
						+ demographicKYCDataBean.getTextFieldValue());
				insertedValuesOptions.put(Integer.parseInt(insertedPids[flag]),demographicKYCDataBean.getTextFieldValue());
				insertedValuesTids.put(Integer.parseInt(insertedPids[flag]),demographicKYCDataBean.getTid());
			}
		}
		// Arrays.asList shares the array, so contains() compares pid strings against the dkyc ids,
		// with nulls where nothing is saved.
		existingPids = Arrays.asList(insertedPids);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(0, R.anim.right_out_left_in_details);
	}

	/**
	 * Any menu item, including the home/up arrow, goes back. Calling super.onBackPressed skips
	 * this class's override, so there is no custom exit animation.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onBackPressed();
		return true;
	}

	/**
	 * Sends the answers in the background and reports the result with a toast.
	 */
	private void uploadDataToServer(final JSONObject jsonObject) {

		// The base URL comes from resources; the endpoint path is appended below.
		final String url = getResources().getString(R.string.GARMEVO_SERVER_URL);

		new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {
				String s = null;

				try {
					// The server receives the answers wrapped as {"data": {...}}.
					JSONObject jsonHead = new JSONObject();
					jsonHead.put("data", jsonObject);
					String responseMessage;
					HttpClient httpClient = new DefaultHttpClient();
					HttpPost httpPost = new HttpPost(url
							+ "demographic_kyc_upload/retrieve");
					StringEntity se = new StringEntity(jsonHead.toString());
					se.setContentType(new BasicHeader("Content-Type",
							"application/json"));
					httpPost.setEntity(se);
					httpPost.setHeader("X-CSRF-Token", token);
					httpPost.setHeader("Cookie", cookie);
					HttpResponse response = httpClient.execute(httpPost);
					responseMessage = EntityUtils
							.toString(response.getEntity()).trim();
					// The status code is only printed; success is decided only by the "result"
					// value in the body.
					int responsecode = response.getStatusLine().getStatusCode();
					String postDataResponseStatus = String
							.valueOf(responsecode);
					System.out.println("kyc res" + responseMessage);
					System.out.println("kyc res code" + postDataResponseStatus);

					s = JSONUtil.parseJSONResponse(responseMessage, "result");
				} catch (Exception ex) {
					ex.printStackTrace();
					t.send(new HitBuilders.ExceptionBuilder()
							.setDescription(
									new StandardExceptionParser(
											SubdealerDemographicKYCUpdateActivity.this.getApplicationContext(), null)
											.getDescription(Thread
													.currentThread().getName(),
													ex)).setFatal(false)
									.build());
					// Any failure, including no connection, becomes "FALSE", which onPostExecute
					// treats as saved for later.
					s = "FALSE";
				}
				return s;
			}

			@Override
			protected void onPostExecute(String responseMessage) {
				// Three outcomes: "FALSE" shows the saved-for-later toast; "true" (in any case)
				// updates the upload status and shows success; any other value does nothing.
				if (!responseMessage.equalsIgnoreCase("FALSE")) {
					if (responseMessage.equalsIgnoreCase("true")) {						
						sandiskDatabaseHandler.updateStatusDemographicKYCData(customerId);
						ToastUserMessage
								.message(
										SubdealerDemographicKYCUpdateActivity.this,
										"Data has been uploaded successfully.");
					}
				} else {
					ToastUserMessage
							.message(
									SubdealerDemographicKYCUpdateActivity.this,
									"Data has been saved and will be uploaded when connection is available.");
				}
			}
		}.execute(null, null, null);
	}

	/**
	 * fill the customer header views from the intent extras
	 */
	@SuppressWarnings({ "deprecation", "unused" })
	private void titleSetUp() {
		// Looks up four header views, sets their fonts and fills them from intent extras.
		customerCategoryType = (TextView) findViewById(R.id.customerCategoryType);
		CustomerName = (TextView) findViewById(R.id.CustomerName);
		CustomerAddress1 = (TextView) findViewById(R.id.CustomerAddress1);		
		CustomerAddress2 = (TextView) findViewById(R.id.CustomerAddress2);
		tfNormal = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Light.ttf");
		tfBlack = Typeface.createFromAsset(getAssets(),
				"fonts/gotham-black-webfont.ttf");
		tfBold = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Regular.ttf");
		tfBoldItalic = Typeface.createFromAsset(getAssets(),
				"fonts/Helvetica-Light-Italic.ttf");
		CustomerName.setTypeface(tfBold);
		customerCategoryType.setTypeface(tfBold);
		CustomerAddress1.setTypeface(tfNormal);
		CustomerAddress2.setTypeface(tfNormal);
		intent = getIntent();

		// The view named customerCategoryType shows the contact_person_name extra.
		customerCategoryType.setText(intent
				.getStringExtra("contact_person_name"));
		CustomerName.setText(intent.getStringExtra("customer_name"));
		CustomerAddress1.setText(intent.getStringExtra("address_name"));
		CustomerAddress2.setText(intent.getStringExtra("address_data"));
		intent.getStringExtra("cid");
		intent.getStringExtra("cpid");
	}

	/**
	 * Needs actionBar and isPitchAlreadyRunning to be set first, as onCreate does. It puts the
	 * custom title bar in place.
	 */
	public void setCustomActionBar() {

		LayoutInflater mInflater = LayoutInflater.from(this);
		View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);
		TextView mTitleTextView = (TextView) mCustomView
				.findViewById(R.id.title_text);
		final ImageView img = (ImageView) mCustomView
				.findViewById(R.id.imageView1);

		// The icon appears only while a pitch is running; tapping it asks for confirmation before
		// ending the pitch.
		if (isPitchAlreadyRunning) {
			img.setVisibility(View.VISIBLE);
			img.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							SubdealerDemographicKYCUpdateActivity.this,
							AlertDialog.THEME_HOLO_LIGHT);
					// set dialog message
					alertDialogBuilder
							.setMessage("Do You Want to end the Pitch.");

					/* inflate view here */
					View layout = View.inflate(
							SubdealerDemographicKYCUpdateActivity.this,
							R.layout.custom_pitch_confirm, (ViewGroup) null);
					/* set ui of layout inflated */
					Button yesButton = (Button) layout.findViewById(R.id.bYes);
					Button noButton = (Button) layout.findViewById(R.id.bNo);

					alertDialogBuilder.setView(layout);
					// Not cancelable, so only the Yes and No buttons close the dialog.
					alertDialogBuilder.setCancelable(false);

					// create alert dialog
					final AlertDialog alertDailog = alertDialogBuilder.create();

					// show it
					alertDailog.show();

					// Yes clears the running flag, stores the end time and opens the pending pitch
					// submission form.
					yesButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							alertDailog.cancel();
							editsharedPreferences.putBoolean(
									"isPitchAlreadyRunning", false).commit();
							endTime = ToastUserMessage.getUnixTime();
							editsharedPreferences.putString("end_time", endTime)
									.commit();

							CustomerPitchWizardQuestionActivity
									.openPendingPitchSubmissionForm(SubdealerDemographicKYCUpdateActivity.this);
						}
					});

					noButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							alertDailog.cancel();
						}
					});

				};
			});
		} else {
			img.setVisibility(View.GONE);
		}

		mTitleTextView.setText("KNOW YOUR CUSTOMER");
		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayShowCustomEnabled(true);

	}

	/**
	 * Keeps its own copy of the items in originalData. getView and getSelectedItem read that copy
	 * rather than the ArrayAdapter's list.
	 */
	public class CustomerProductListAdapter extends ArrayAdapter<String> {

		ImageLoader imageLoader = new ImageLoader(getContext());
		Context context;
		private List<String> originalData = new ArrayList<String>();

		public CustomerProductListAdapter(Context context, int resourceId,
				List<String> items) {

			super(context, resourceId, items);

			originalData.addAll(items);

			this.context = context;

		}

		public String getSelectedItem(int position) {
			return originalData.get(position);
		}

		private class ViewHolder {
			TextView productName;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Reuses a recycled row and its cached TextView through the tag, and inflates a new
			// row only when none is given.
			ViewHolder holder = null;
			View row = convertView;

			if (row == null) {
				// The context passed in must be an Activity for this cast to work.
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

		/**
		 * All options, including "Not Specified", can be selected.
		 */
		@Override
		public boolean areAllItemsEnabled() {
			return true;
		}

		@Override
		public boolean isEnabled(int position) {
			return true;
		}

	}

}
