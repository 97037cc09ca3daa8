/*
 * Builds a customer questionnaire form at run time from field definitions in the local database,
 * pre-fills it with the customer's saved answers, and on Update validates, saves, uploads and
 * derives product matches. onCreate reads session values and the customer row. It then calls
 * getFieldConfigListDataLocally, which fills the static parallel arrays and the option and tid
 * maps that createDemographicForm reads to build one EditText or Spinner per field. Text boxes go
 * into allEds and spinners into allSp in field order, so the counters j and l advance in step with
 * field index i in both validation and saving. The first spinner toggles the machine-related
 * inputs and the isMachineClicked flag, which validation, saving and recommendation all consult.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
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

import in.garmevo.pulse.POJO.CustomerListBean;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

@SuppressLint("UseSparseArrays")
public class CustomerDemographicKYCUpdateActivity extends Activity {

	TextView CustomerAddress1, CustomerAddress2, CustomerName,customerCategoryType;
	Typeface tfNormal, tfBlack, tfBold, tfBoldItalic;
	Intent intent;
	FacesDatabaseHandler sandiskDatabaseHandler;
	ActionBar actionBar;
	/**
	 * fieldName, fieldType, pid, textFieldValue and insertedPids are parallel arrays indexed by
	 * field position i. getFieldConfigListDataLocally sizes and fills them. Being static, they are
	 * shared by every instance and replaced each time onCreate runs.
	 */
	private static String[] fieldName;
	private static String[] fieldType;
	private static String[] pid;
	private static String[] textFieldValue;
	private static String[] insertedPids;
	/**
	 * Keyed by field pid. Each list has "Not Specified" at index 0, followed by that field's
	 * options in the order the database returned them.
	 */
	private static LinkedHashMap<Integer,List<String>> valuesOptions;
	/**
	 * Parallel to valuesOptions: the tid at index n belongs to option n, and 0 is paired with "Not
	 * Specified". A spinner's selected item id is used as an index here to find the tid to store.
	 */
	private static LinkedHashMap<Integer,List<Integer>> valuesTids;
	/**
	 * Keyed by stored dkyc id, these hold the customer's saved text and tid. They are static and
	 * created once, and getFieldConfigListDataLocally only puts into them, so keys from an earlier
	 * opening of the screen remain until they are overwritten.
	 */
	private static LinkedHashMap<Integer,String> insertedValuesOptions = new LinkedHashMap<Integer,String>();
	private static LinkedHashMap<Integer,Integer> insertedValuesTids = new LinkedHashMap<Integer,Integer>();
	ArrayList<String> allCircle = new ArrayList<String>();
	ArrayList<String> clusterList = new ArrayList<String>();
	ArrayList<String>allCluster = new ArrayList<String>();
	List<DemographicKYCFieldConfigBean>noOfFields;
	List<TaxonomyDataBean>taxonaomyList;
	EditText ed;
	LinearLayout.LayoutParams params;
	LinearLayout lm;
	/**
	 * Index the spinner currently being built should restore. It is reset to 0 for each spinner.
	 */
	int position = 0;
	/**
	 * Text boxes and spinners are kept in creation order. Their list indexes are not field
	 * indexes: text box j and spinner l are reached by separate counters.
	 */
	List<EditText>allEds = new ArrayList<EditText>();
	List<Spinner>allSp = new ArrayList<Spinner>();
	List<Switch>allSw = new ArrayList<Switch>();
	public static SharedPreferences sharedPreferences;
	public static SharedPreferences.Editor editsharedPreferences;
	private static String token;
	private static String cookie;
	Button updateButton;
	private CustomerProductListAdapter myAdapter1;
	/**
	 * Read from preferences before setCustomActionBar, which uses it to decide whether the
	 * end-pitch icon is shown.
	 */
	private static Boolean isPitchAlreadyRunning;
	private static String endTime;
	List<ProductDetailsBean>product = new ArrayList<ProductDetailsBean>();
	String []products = new String[3];
	String customerId;
	/**
	 * machinePos keeps the restore position computed for field index 3. The listener later placed
	 * on allSp.get(0) reapplies it, and the two refer to the same spinner when fields 0 to 2 are
	 * text fields.
	 */
	int count=0,machinePos=0;
	List<CustomerListBean>selectQuery = new ArrayList<CustomerListBean>();
	/**
	 * True while the first spinner shows "No". In that state the machine fields are disabled,
	 * skipped by validation, saved blank, and no recommendation is made.
	 */
	private boolean isMachineClicked = false;
	String guid;
	/**
	 * A list view over insertedPids. It holds the dkyc id of each field that already has a stored
	 * row, and null for each field that does not.
	 */
	List<String> existingPids;
	Tracker t;
	@Override
	@SuppressLint("UseSparseArrays") protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_demographic_kyc_update);
		actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(true);
		// The same preferences file supplies the pitch flag, plus the cookie and token that
		// uploadDataToServer sends as headers.
		sharedPreferences = getSharedPreferences("garmevo_login_check",
							MODE_PRIVATE);
		editsharedPreferences = sharedPreferences.edit();
		isPitchAlreadyRunning = sharedPreferences.getBoolean(
							"isPitchAlreadyRunning", false);
		setCustomActionBar();
			
		cookie = sharedPreferences.getString("Cookie", "");
		token = sharedPreferences.getString("token", "");
		lm = (LinearLayout) findViewById(R.id.linearMain);
		updateButton = (Button)findViewById(R.id.update);
		
		/******************** Start Google Analytics  **************************/
		t = ((GoogleAnalyticsApplication) getApplication())
				.getTracker(GoogleAnalyticsApplication.TrackerName.APP_TRACKER);	
/******************** End Google Analytics  **************************/
		
		tfBold = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Regular.ttf");
		tfNormal = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Light.ttf");
		updateButton.setTypeface(tfNormal);
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		sandiskDatabaseHandler = new FacesDatabaseHandler(this);
		// This local variable hides the intent field, which only titleSetUp assigns.
		Intent intent = getIntent();
		customerId = intent.getStringExtra("cid"); 
		guid = intent.getStringExtra("guid");
		// A customer not yet uploaded has no cid and is read by its guid; its type and speciality
		// drive the recommendation.
		selectQuery = sandiskDatabaseHandler.getCustomerDataList(customerId == null || customerId.equals("null") ? "" : customerId, guid);
		// The maps must exist before getFieldConfigListDataLocally fills them. That method must
		// run before createDemographicForm, which reads every array it sizes.
		valuesOptions = new LinkedHashMap<Integer,List<String>>();
		valuesTids = new LinkedHashMap<Integer,List<Integer>>();
		getFieldConfigListDataLocally();
		
		/**************Creating Demographic form Dynamically*********/
		createDemographicForm();
	}
	/**************Creating Demographic form Dynamically*********/
	private void createDemographicForm() {
		// Builds a circle list with "Not Specified" first, followed by each top-level Circle
		// taxonomy item (parent id "0").
		taxonaomyList = new ArrayList<TaxonomyDataBean>();
		taxonaomyList = sandiskDatabaseHandler.getAllTaxonomyData();
		allCircle.add("Not Specified");
		allCluster.add("Not Specified");
		
		for (int i = 0; i < taxonaomyList.size(); i++) {
			if (taxonaomyList.get(i).getTaxoVocName().equalsIgnoreCase("Circle")&& taxonaomyList.get(i).getTaxoPid().equalsIgnoreCase("0")) {
				allCircle.add(taxonaomyList.get(i).getTaxoItemName());
			}
		}
		
		int inputCount = 1;
		// For each configured field, a vertical LinearLayout holding a grey label and one input is
		// appended to lm.
		for (int i = 0; i < noOfFields.size(); i++) {
			final LinearLayout ll = new LinearLayout(this);
			ll.setLayoutParams(params);
			ll.setOrientation(LinearLayout.VERTICAL);
			ll.setPadding(0, 10, 0, 10);
			TextView fieldNameTextView = new TextView(this);
			fieldNameTextView.setText(fieldName[i]);
			ll.addView(fieldNameTextView);
			fieldNameTextView.setTypeface(tfNormal);
			fieldNameTextView.setTextColor(Color.parseColor("#939597"));
			fieldNameTextView.setLayoutParams(params);
			fieldNameTextView.setPadding(4, 0, 0, 5);
			
			if (fieldType[i].equalsIgnoreCase("textfield")) {
				// These fields take numbers only
				if (i==0 || i==2 || i== 4 || i==7 || i==8) {
					ed = new EditText(this);
					// Text boxes get id i+1, while spinners below get id i.
					ed.setId(i+1);
					ed.setPadding(20, 20, 0, 20);
					ed.setLayoutParams(params);
					ed.setBackground(getResources().getDrawable(
							R.drawable.curve_shape));
					if (textFieldValue.length>0) {
						// When the field has no stored row, insertedPids[i] is null and the box
						// stays empty. Otherwise the saved text is looked up by dkyc id. For
						// example, insertedPids[1] = "12" shows insertedValuesOptions.get(12). The
						// outer length check is false only when no fields are configured.
						ed.setText(textFieldValue.length>0 && insertedPids[i] == null ? "" : insertedValuesOptions.get(Integer.parseInt(insertedPids[i])));
					}
					ed.setTextAppearance(this, android.R.attr.textAppearanceSmall);
					ed.setTypeface(tfNormal);
					ed.setTextColor(Color.parseColor("#939597"));
					ed.setInputType(InputType.TYPE_CLASS_NUMBER);
					allEds.add(ed);
					ll.addView(ed);
				}
				else {
					ed = new EditText(this);
					ed.setId(i+1);
					ed.setPadding(20, 20, 0, 20);
					ed.setLayoutParams(params);
					ed.setBackground(getResources().getDrawable(
							R.drawable.curve_shape));
					if (textFieldValue.length>0) {
						ed.setText(textFieldValue.length>0 && insertedPids[i] == null ? "" : insertedValuesOptions.get(Integer.parseInt(insertedPids[i])));
					}
					ed.setTextAppearance(this, android.R.attr.textAppearanceSmall);
					ed.setTypeface(tfNormal);
					ed.setTextColor(Color.parseColor("#939597"));
					allEds.add(ed);
					ll.addView(ed);
				}
			}
			else {
				// A dialog-mode spinner whose prompt repeats the field name.
				final Spinner sp = new Spinner(this,Spinner.MODE_DIALOG);
				sp.setPrompt("Select " +fieldName[i]);
				List<String> spCircleData = new ArrayList<String>();
				sp.setBackground(getResources().getDrawable(
						R.drawable.curve_shape));
				sp.setPadding(3, 20, 0, 20);
				position = 0;
				
				// This field's option labels, with "Not Specified" first. They must line up with
				// valuesTids for the same pid.
				List<String> op = valuesOptions.get(Integer.parseInt(pid[i].trim()));
				// Finds the restore position by scanning the tids for the saved tid, using the
				// saved dkyc id as the key into the pid-keyed valuesTids. For example, tids [0,
				// 41, 42] with a saved tid of 42 give position 2. With no saved row or no match,
				// position stays 0 ("Not Specified").
				if (insertedPids[i] != null) {
					if (insertedValuesTids.get(Integer.parseInt(insertedPids[i])) != null) {
						for(int j=0; j<valuesTids.get(Integer.parseInt(insertedPids[i])).size();j++) {
							if (Integer.parseInt(insertedValuesTids.get(Integer.parseInt(insertedPids[i])).toString().trim())==Integer.parseInt(valuesTids.get(Integer.parseInt(insertedPids[i])).get(j).toString().trim())) {
								position =j;
							}
						}
					}
				}
				
					// Copied into a final local so the listener below keeps this spinner's own
					// restore index after position moves on to the next field.
					final int p = position;
					if (i==3) {
						machinePos =position;
					}
					// Anonymous subclass that left-aligns rows and applies the light typeface to
					// both the closed view and the dropdown rows produced by
					// CustomerProductListAdapter.
					myAdapter1 = new CustomerProductListAdapter(this,R.layout.custom_spinner_item,op){
						   @Override
							public View getView(int position, View convertView, ViewGroup parent) {
								View v = super.getView(position, convertView, parent);
								((TextView) v).setGravity(Gravity.LEFT);
	 							((TextView) v).setTypeface(tfNormal);
								return v;
							}
						   @Override
							public View getDropDownView(int position, View convertView,ViewGroup parent) {
								View v = super.getDropDownView(position, convertView,parent);
	 							((TextView) v).setTypeface(tfNormal);
								return v;
							}
					};					
					myAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					// The first selection callback, which follows setting the adapter, switches to
					// the stored position p. Later callbacks reselect whatever the user picked.
					sp.setOnItemSelectedListener(new OnItemSelectedListener() {
						int k = 0;
											
						@Override
						public void onItemSelected(AdapterView<?> arg0,
								View arg1, int arg2, long arg3) {
							// The first callback restores the stored selection
							if (k == 0) {
								k++;
									sp.setSelection(p);
							}
							else {
								sp.setSelection(arg2);								
							}
						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {
						}
					});
					
					sp.setLayoutParams(params);
					sp.setAdapter(myAdapter1);
					sp.setId(i);
					allSp.add(sp);
					ll.addView(sp);
				}
			inputCount++;
			lm.addView(ll);
		}
		
		// Replaces the listener set in the loop for the first spinner. It restores machinePos in
		// place of its own p, and on every callback toggles the machine fields. "No" sets
		// isMachineClicked, then clears and disables them. Any other value, including "Not
		// Specified", re-enables them but does not restore the cleared values.
		allSp.get(0).setOnItemSelectedListener(new OnItemSelectedListener() {
			int k = 0;
								
			@Override
			public void onItemSelected(AdapterView<?> arg0,
					View arg1, int arg2, long arg3) {
				if (k == 0) {
					k++;
						allSp.get(0).setSelection(machinePos);
				}
				else {
					allSp.get(0).setSelection(arg2);								
				}
				if (allSp.get(0).getSelectedItem().toString().equals("No")) {	
					isMachineClicked = true;
					disableAllMachineFields();
				}
				else {
					isMachineClicked = false;
					enableAllMachineFields();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		
		updateButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					
					JSONObject jsonObject = new JSONObject();
					List<DemographicKYCDataBean>demographicKYCData;
					List< DemographicKYCDataBean>demoKYCData = new ArrayList<DemographicKYCDataBean>();
					// Nothing is stored or sent unless every check passes. On failure the form
					// stays open showing the first error.
					boolean f = validation();
					if (f) {
						// j indexes allEds and l indexes allSp. Each advances only for its own
						// input kind, mirroring the order in which createDemographicForm added
						// them.
						int j = 0;
						int l = 0;
						for (int i = 0; i < noOfFields.size(); i++) {
							demographicKYCData = new ArrayList<DemographicKYCDataBean>();
							JSONObject json = new JSONObject();
							DemographicKYCDataBean demographicKYCDataBean = new DemographicKYCDataBean();
							// customerId may hold the guid here, because
							// getFieldConfigListDataLocally substitutes it. Rows for a customer
							// without a cid are therefore keyed by guid.
							json.put("cid", customerId);
							json.put("dkyc_id", pid[i]);
							
							demographicKYCDataBean.setCid(customerId);
							demographicKYCDataBean.setDkycId(Integer.parseInt(pid[i]));
							demographicKYCDataBean.setIsUploded(0);							
							
							if (fieldType[i].equalsIgnoreCase("textfield")) {
								demographicKYCDataBean.setTid(0);
								demographicKYCDataBean.setTextFieldValue(allEds.get(j).getText().toString().trim());
								json.put("tid",0);
								json.put("textfield", allEds.get(j).getText().toString().trim());
								j++;
							}
							else {
								// Field positions 5 and 6 are the contract-period and machine-type
								// spinners. When the first spinner says "No", they are saved as
								// tid 0 with empty text whatever they show, and l still advances
								// to keep the spinner cursor aligned.
								if ((i == 5 || i == 6) && isMachineClicked) {
									demographicKYCDataBean.setTid(0);
									demographicKYCDataBean.setTextFieldValue("");
									json.put("tid",0);
									json.put("textfield", "");
									l++;
								}
								else {
									// The selected item id is used as an index into the tids
									// because options and tids share order. For example, the third
									// option (id 2) with tids [0, 41, 42] stores tid 42 along with
									// the option's label.
									demographicKYCDataBean.setTid(valuesTids.get(Integer.parseInt(pid[i])).get((int) allSp.get(l).getSelectedItemId()));
									demographicKYCDataBean.setTextFieldValue(allSp.get(l).getSelectedItem().toString().trim());
									json.put("tid",valuesTids.get(Integer.parseInt(pid[i])).get((int) allSp.get(l).getSelectedItemId()));
									json.put("textfield", allSp.get(l).getSelectedItem().toString().trim());
									l++;
								}
							}
							
							// The upload body maps field index strings "0", "1", … to objects
							// holding cid, dkyc_id, tid and textfield.
							jsonObject.put(String.valueOf(i), json);
							demographicKYCData.add(demographicKYCDataBean);
							demoKYCData.add(demographicKYCDataBean);
							// A field whose pid is already among the stored dkyc ids is updated,
							// and any other field is inserted. Each field is written on its own as
							// a one-element list.
							if (existingPids.contains(pid[i])) {
								sandiskDatabaseHandler.updateDemographicKYCDataMain(demographicKYCData);
							}
							else {
								sandiskDatabaseHandler.insertDemographicKYCFieldsData(demographicKYCData);
							}
						}
						
						// The local save above happens first, so the answers remain when offline.
						// When online, the upload's completion marks them uploaded.
						if(GarmevoUtil.isOnline(CustomerDemographicKYCUpdateActivity.this)){
							uploadDataToServer(jsonObject);
						}else {
							ToastUserMessage.message(CustomerDemographicKYCUpdateActivity.this, "Data has been saved and will be uploaded when connection is available.");
						}
						ArrayList<String> procductId = new ArrayList<String>();
						// With "No" selected, no rules run and procductId stays empty, so the else
						// branch below writes a blank match row.
						if (!isMachineClicked) {
							procductId = recumondationProductByKycValues(demoKYCData);
						}
						// Existing match rows for this customer decide between clearing and
						// re-inserting, and between updating and inserting a blank row.
						ArrayList<String> cId = sandiskDatabaseHandler.getCustomerProductMatchData(customerId);
						
						if (procductId.size()>0) {
							System.out.println("Product data >>>>>>>>>>>>>> "+procductId.size());
							if (cId.size()> 0) {							
								sandiskDatabaseHandler.truncateCustomerProductMatchData(customerId);
								// procductId is a flat list of nid and name pairs, hence the step
								// of 2. For example, [nidA, nameA, nidB, nameB] produces two
								// inserts.
								for (int k=0;k<procductId.size();k = k+2) {
									sandiskDatabaseHandler.insertCustomerProductMatchData(customerId,procductId.get(k),procductId.get(k+1));
								}
							}
							else{								
								for (int k=0;k<procductId.size();k = k+2) {
									sandiskDatabaseHandler.insertCustomerProductMatchData(customerId,procductId.get(k),procductId.get(k+1));
								}
							}
						}
						else{
							if (cId.size()> 0) {
								// With no matched product, a row with empty nid and name is
								// written: the existing row is updated, or a new one is inserted.
								sandiskDatabaseHandler.updateCustomerProductMatchData(customerId,"","");
							}
							else{
								sandiskDatabaseHandler.insertCustomerProductMatchData(customerId,"","");
							}
						}
						// The screen closes right after the upload task starts. The task's
						// onPostExecute still runs later and uses this activity for its toast.
						finish();
						overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
					}
				
				} catch (Exception e) {
					e.printStackTrace();
					t.send(new HitBuilders.ExceptionBuilder()
					.setDescription(
							new StandardExceptionParser(getApplicationContext(),
									null) // Context and optional
																	// collection
																	// of package
																	// names
																	// to be used
																	// in
																	// reporting
																	// the
																	// exception.
							.getDescription(Thread.currentThread().getName(), // The
																				// name
																				// of
																				// the
																				// thread
																				// on
																				// which
																				// the
																				// exception
																				// occurred.
									e)) // The exception.
							.setFatal(false) // False indicates a caught
												// exception.
							.build());
					ToastUserMessage.message(CustomerDemographicKYCUpdateActivity.this, "Error occured. Please try again.");
					finish();
				}
			}
		});
		lm.setBackgroundColor(getResources().getColor(R.color.white));
	}
	/**
	 * Per the validation messages, text boxes 3 and 4 are machine age and in-house count, and
	 * spinners 1 and 2 are contract period and machine type. They are disabled, cleared, and reset
	 * to "Not Specified".
	 */
	private void disableAllMachineFields() {
		allEds.get(3).setEnabled(false);
		allEds.get(4).setEnabled(false);
		allSp.get(1).setEnabled(false);
		allSp.get(2).setEnabled(false);
		allEds.get(3).setText("");
		allEds.get(4).setText("");
		allSp.get(1).setSelection(0);
		allSp.get(2).setSelection(0);
	}
	/**
	 * Only re-enables the four inputs. Values cleared by disableAllMachineFields are not brought
	 * back.
	 */
	private void enableAllMachineFields() {
		allEds.get(3).setEnabled(true);
		allEds.get(4).setEnabled(true);
		allSp.get(1).setEnabled(true);
		allSp.get(2).setEnabled(true);
	}
	/******************* validation *******************/
	private boolean validation() {
		// Walks the fields with the same j and l cursors as the save loop and returns false at the
		// first problem, after setting an error on the input and showing a toast. Empty text is
		// rejected only at text positions 2 to 5, with 3 and 4 exempt while isMachineClicked is
		// set. Positions 0 and 1 may be left empty.
		int j = 0;
		int l = 0;

		for (int i = 0; i < noOfFields.size(); i++) {			
				if (fieldType[i].equalsIgnoreCase("textfield")) {
					if (allEds.get(j).getText().toString().equals("")) {
						if (j==2) {
							allEds.get(j).setError("Enter Number of odp'S");
							ToastUserMessage.message(CustomerDemographicKYCUpdateActivity.this, "Enter Number of odp'S");
							return false;
						}
						else if(j==3 && !isMachineClicked){
							allEds.get(j).setError("Enter Machine Age");
							ToastUserMessage.message(CustomerDemographicKYCUpdateActivity.this, "Enter Machine Age");
							return false;
						}
						else if(j==4 && !isMachineClicked){
							allEds.get(j).setError("Enter USG machine perform in house");
							ToastUserMessage.message(CustomerDemographicKYCUpdateActivity.this, "Enter USG machine perform in house");
							return false;
						}
						else if(j==5) {
							allEds.get(j).setError("Enter USG machine out Source");
							ToastUserMessage.message(CustomerDemographicKYCUpdateActivity.this, "Enter USG machine out Source");
							return false;
						}
					}
					else {
						if (j==0) {
							// Counts characters. Because that box accepts digits only, this means
							// exactly ten digits: "98765" fails, and any ten-digit entry passes.
							if (allEds.get(j).getText().length()!=10) {
								allEds.get(j).setError("Contact number must be 10 digit");
								ToastUserMessage.message(CustomerDemographicKYCUpdateActivity.this, "Contact number must be 10 digit");
								return false;
							}
						} else if (j==1) {
							// Email is checked only when something was entered, and leading and
							// trailing spaces are trimmed first.
							if (!isEmailValid(allEds.get(j).getText().toString().trim())) {
								allEds.get(j).setError("Please check the email format");
								ToastUserMessage.message(CustomerDemographicKYCUpdateActivity.this, "Please check the email format");
								return false;
							}
						}
					}
					j++;
				}
				else {
					// The spinner's shown row is cast to TextView so the error icon can appear on
					// it.
					View centerTypeView = allSp.get(l).getSelectedView();
					TextView centerTypeTextView = (TextView)centerTypeView;
					// Only "Not Specified" is rejected. It is required at spinner 0 always, and at
					// spinners 1 and 2 unless the first spinner is "No".
					if (allSp.get(l).getSelectedItem().toString().equals("Not Specified")) {
						if (l==0) {
							centerTypeTextView.setError("Select Center have USG machine");
							ToastUserMessage.message(CustomerDemographicKYCUpdateActivity.this, "Select does the Center have USG machine");
							return false;
						}
						else if (l==1 && !isMachineClicked) {
							centerTypeTextView.setError("Select machine within contract period");
							ToastUserMessage.message(CustomerDemographicKYCUpdateActivity.this, "Select machine within contract period");
							return false;
						}
						else if (l==2 && !isMachineClicked) {
							centerTypeTextView.setError("Select machine Type");
							ToastUserMessage.message(CustomerDemographicKYCUpdateActivity.this, "Select machine Type");
							return false;
						}
					}
					l++;
				}			
		}
		return true;
	}
	
	
	/**************product recommendation ********************/
	private ArrayList<String> recumondationProductByKycValues(List<DemographicKYCDataBean> demoKYCData) {		
		// Customer type and speciality come from the first customer row read in onCreate. With no
		// row, both stay empty and the second rule set is used.
		String center_type ="";
		String Speciality_type = "";		
		if (selectQuery.size()>0) {
			center_type = selectQuery.get(0).getCustomerType();
			Speciality_type = selectQuery.get(0).getCustomerSpeciality();
		}
	
		ArrayList<String> productData = new ArrayList<String>();
	
		// The answers are read by field position 2 to 8, so at least nine fields must exist.
		// Integer.valueOf throws on empty or non-numeric text, and the click handler's catch takes
		// that exception.
		String No_odp = demoKYCData.get(2).getTextFieldValue();
		String have_usg = demoKYCData.get(3).getTextFieldValue();
		String machine_age = demoKYCData.get(4).getTextFieldValue();
		String contract_period = demoKYCData.get(5).getTextFieldValue();
		String machine_type = demoKYCData.get(6).getTextFieldValue();
		String usg_inHouse = demoKYCData.get(7).getTextFieldValue();
		String usg_outSource = demoKYCData.get(8).getTextFieldValue();

		// Each rule that matches appends one product's nid and name. Several rules can match,
		// giving several pairs. For example, outside the nursing-home type, answers "Yes", "No"
		// and in-house "30" match the first rule, while the second needs in-house below 25.
		if (center_type.equals("Nurshing home(NH)")) {

			// Because && short-circuits, machine_age is parsed only when the outpatient count is
			// at least 25.
			if (Integer.valueOf(No_odp) >= 25
					&& Integer.valueOf(machine_age) > 3
					&& contract_period.equals("No")
					&& (machine_type.equals("B/W") || machine_type
							.equals("Entry level color doppler"))) {
				product = sandiskDatabaseHandler.getProductDetailsDataByName("Logiq V5");
				count++;
				// The product is taken as the first row of a lookup by name. The nid goes before
				// the name, which the caller's step-of-2 loop relies on.
				productData.add(product.get(0).getNid());
				productData.add(product.get(0).getProductName());

			}
			if (have_usg.equals("Yes") && !Speciality_type.equals("OB")) {
				product = sandiskDatabaseHandler.getProductDetailsDataByName("Logiq F6");
				count++;
				productData.add(product.get(0).getNid());
				productData.add(product.get(0).getProductName());

			}
			// In this branch the in-house count is compared as text, so only the exact strings "5"
			// or "6" match.
			if (Integer.valueOf(usg_outSource) >= 25
					&& (usg_inHouse.equals("5") || usg_inHouse.equals("6"))
					&& (machine_type.equals("Basic 4D Machine") || machine_type
							.equals("Entry level color doppler"))) {
				product = sandiskDatabaseHandler.getProductDetailsDataByName("Voluson P6");
				count++;
				productData.add(product.get(0).getNid());
				productData.add(product.get(0).getProductName());

			}
			if (have_usg.equals("Yes") && contract_period.equals("No")
					&& Speciality_type.equals("OB")) {
				product = sandiskDatabaseHandler.getProductDetailsDataByName("Voluson P8");
				count++;
				productData.add(product.get(0).getNid());
				productData.add(product.get(0).getProductName());

			}

		} else {
			if (have_usg.equals("Yes") && contract_period.equals("No")
					&& Integer.valueOf(usg_inHouse) >= 25) {
				product = sandiskDatabaseHandler.getProductDetailsDataByName("Logiq P9");
				count++;
				productData.add(product.get(0).getNid());
				productData.add(product.get(0).getProductName());

			}
			// This rule and the first rule of the branch split on the same threshold, in-house at
			// least 25 versus below 25, so for a given answer at most one of them fires.
			if (have_usg.equals("Yes") && contract_period.equals("No")
					&& Integer.valueOf(usg_inHouse) < 25
					&& !Speciality_type.equals("Radio supported by obs")) {
				product = sandiskDatabaseHandler.getProductDetailsDataByName("Logiq F8");
				count++;
				productData.add(product.get(0).getNid());
				productData.add(product.get(0).getProductName());

			}
			if (have_usg.equals("Yes") && contract_period.equals("No")
					&& Speciality_type.equals("Radio supported by obs")) {
				product = sandiskDatabaseHandler.getProductDetailsDataByName("Voluson P8");
				count++;
				productData.add(product.get(0).getNid());
				productData.add(product.get(0).getProductName());

			}
		}

		if (productData.size() > 0) {
		}

		return productData;
	}
	
	/******************** Get Field Options from local DB *************************/
	private void getFieldConfigListDataLocally() {
			// Called with 0 to list the fields themselves, then again with each field's pid to
			// list that field's options.
			noOfFields = sandiskDatabaseHandler.getDemographicFieldConfigData(0);
			fieldName = new String[noOfFields.size()];
			fieldType = new String[noOfFields.size()];
			pid = new String[noOfFields.size()];
			textFieldValue = new String[noOfFields.size()];
			insertedPids = new String[noOfFields.size()];
			
			int index =0;
			for (DemographicKYCFieldConfigBean data : noOfFields) {
				fieldName[index] = data.getName();
				fieldType[index] = data.getType();
				pid[index] = String.valueOf(data.getPid());
				List<DemographicKYCFieldConfigBean> selectQueryData = sandiskDatabaseHandler.getDemographicFieldConfigData(Integer.parseInt(pid[index]));
				List<String> addOptions = new ArrayList<String>();
				List<Integer> addTids = new ArrayList<Integer>();
				// Each option list starts with "Not Specified" paired with tid 0, which validation
				// treats as no answer.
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
			// A customer without a cid uses its guid from here on, for reading saved answers,
			// saving and upload.
			if (customerId == null || customerId.equals("") || customerId.equals("null")) {
				customerId = guid;
			}
			// Reads the saved answers for each field. If several rows come back, the last one
			// wins. insertedPids[i] stays null when there are none.
			for (int i = 0; i < pid.length; i++) {
				List<DemographicKYCDataBean>selectQuery = sandiskDatabaseHandler.getDemographicKYCDataToDisplayInUpadteScreen(customerId,Integer.parseInt(pid[i]),0);
				for (DemographicKYCDataBean demographicKYCDataBean : selectQuery) {
					textFieldValue[i] = demographicKYCDataBean.getTextFieldValue();
					insertedPids[i] = String.valueOf(demographicKYCDataBean.getDkycId());
					insertedValuesOptions.put(Integer.parseInt(insertedPids[i]), demographicKYCDataBean.getTextFieldValue());
					insertedValuesTids.put(Integer.parseInt(insertedPids[i]), demographicKYCDataBean.getTid());
				}
			}
			// Arrays.asList returns a fixed-size list backed by insertedPids, so it reflects the
			// array's contents at save time.
			existingPids = Arrays.asList(insertedPids);
		}
	/******************** onBackPressed *************************/
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Replaces the default exit animation with the details slide-out.
		overridePendingTransition(0, R.anim.right_out_left_in_details);
	}
	
	/******************** onOptionsItemSelected *************************/
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every menu item, including the home/up arrow, acts as back. Calling super directly skips
		// the overridden onBackPressed and its custom animation.
		super.onBackPressed();
		return true;
	}
	
	
	
	/***************************** uploading data to server **********************************/
	private void uploadDataToServer(final JSONObject jsonObject) {

		// Wraps the form JSON as {"data": …} and POSTs it to the configured server URL plus the
		// upload path, with the CSRF token and cookie read in onCreate. doInBackground returns the
		// response's "result" field, or "FALSE" on any exception.
		final String url = getResources().getString(R.string.GARMEVO_SERVER_URL);
		
		new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... urls) {
				String res;
				try {
					String result = "";
					JSONObject jsonHead = new JSONObject();
					jsonHead.put("data", jsonObject);
					HttpClient httpClient = new DefaultHttpClient();
					
					HttpPost httpPost = new HttpPost(url+"demographic_kyc_upload/retrieve");
					StringEntity se = new StringEntity(jsonHead.toString());
					se.setContentType(new BasicHeader("Content-Type",
							"application/json"));
					httpPost.setEntity(se);
					httpPost.setHeader("X-CSRF-Token", token);
					httpPost.setHeader("Cookie", cookie);
					
					HttpResponse httpResponse = httpClient
							.execute(httpPost);
					
					String responseMessage = EntityUtils
							.toString(httpResponse.getEntity());
					responseMessage = responseMessage.trim();
					int responsecode = httpResponse.getStatusLine()
							.getStatusCode();
					// The HTTP status is only logged. Success is decided solely by the result
					// field.
					String postDataResponseStatus = String.valueOf(responsecode);
					System.out.println("kyc res"+responseMessage);		
					System.out.println("kyc res code"+postDataResponseStatus);
					result = JSONUtil.parseJSONResponse(responseMessage, "result");
					res =result;
				}
				catch (Exception e) {
						e.printStackTrace();
						t.send(new HitBuilders.ExceptionBuilder()
						.setDescription(
								new StandardExceptionParser(getApplicationContext(),
										null) // Context and optional
																		// collection
																		// of
																		// package
																		// names
																		// to be
																		// used
																		// in
																		// reporting
																		// the
																		// exception.
								.getDescription(Thread.currentThread().getName(), // The
																					// name
																					// of
																					// the
																					// thread
																					// on
																					// which
																					// the
																					// exception
																					// occurred.
										e)) // The exception.
								.setFatal(false) // False indicates a caught
													// exception.
								.build());
						
					res = "FALSE";
					}
				
				return res;
				}

			@Override
			protected void onPostExecute(String result) {
				String message = result;
				String response = "";
				// "true" in any case marks the customer's rows uploaded and shows a success toast.
				// "FALSE" or "false" shows the saved-for-later toast. Any other result leaves the
				// rows pending and shows nothing.
				if (!message.equalsIgnoreCase("FALSE")) {
					if (message.equalsIgnoreCase("true")) {
						sandiskDatabaseHandler.updateStatusDemographicKYCData(customerId);
						response = "Data has been uploaded successfully.";
						ToastUserMessage.message(CustomerDemographicKYCUpdateActivity.this, response);
					}
				} else {
					response = "Data has been saved and will be uploaded when connection is available.";
					ToastUserMessage.message(CustomerDemographicKYCUpdateActivity.this, response);
				}
			}
		}.execute(null, null, null);
	}

	/********************** Title Set Up ****************************/
	private void titleSetUp() {

		// Loads the header fonts, fills the customer header views from intent extras, and reads
		// cid and cpid into locals.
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
		customerCategoryType.setText(intent.getStringExtra("contact_person_name"));
		CustomerName.setText(intent.getStringExtra("customer_name"));
		CustomerAddress1.setText(intent.getStringExtra("address_name"));
		CustomerAddress2.setText(intent.getStringExtra("address_data"));
		String customerId = intent.getStringExtra("cid");
		String customerPlantId = intent.getStringExtra("cpid");
	}
	public void setCustomActionBar() {
		LayoutInflater mInflater = LayoutInflater.from(this);
		View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);
		TextView mTitleTextView = (TextView) mCustomView
				.findViewById(R.id.title_text);
		ImageView img = (ImageView) mCustomView.findViewById(R.id.imageView1);
		// The end-pitch icon shows only when the flag read in onCreate is true, so that flag must
		// be loaded before this method runs.
		if (isPitchAlreadyRunning == true) {
			img.setVisibility(View.VISIBLE);
			img.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							CustomerDemographicKYCUpdateActivity.this,AlertDialog.THEME_HOLO_LIGHT);
					alertDialogBuilder
							.setMessage("Do you want to end the pitch?");
					View layout = View.inflate(
							CustomerDemographicKYCUpdateActivity.this,
							R.layout.custom_pitch_confirm, null);
					Button yesButton = (Button) layout.findViewById(R.id.bYes);
					Button noButton = (Button) layout.findViewById(R.id.bNo);
					alertDialogBuilder.setView(layout);
					alertDialogBuilder.setCancelable(false);
					final AlertDialog alertDailog = alertDialogBuilder.create();
					alertDailog.show();

					yesButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							alertDailog.cancel();
							// Yes clears the running flag, stores the end time, and opens the
							// pending pitch submission form. commit writes each change
							// synchronously before the next step.
							editsharedPreferences.putBoolean(
									"isPitchAlreadyRunning", false).commit();
							endTime = ToastUserMessage.getUnixTime();
							editsharedPreferences.putString("end_time", endTime).commit();
							CustomerPitchWizardQuestionActivity
									.openPendingPitchSubmissionForm(CustomerDemographicKYCUpdateActivity.this);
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

		mTitleTextView.setText("KNOW YOUR CUSTOMER");
		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayShowCustomEnabled(true);
	}
	/**
	 * Keeps its own copy of the items in originalData. getView and getSelectedItem read that copy,
	 * reusing recycled rows through a ViewHolder that caches the label view.
	 */
	public class CustomerProductListAdapter extends ArrayAdapter<String> {
		Context context;
		private List<String> originalData = new ArrayList<String>();
		ImageLoader imageLoader = new ImageLoader(getContext());

		public CustomerProductListAdapter(Context context, int resourceId, List<String> items) {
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
		public View getView(final int position, View convertView,
				final ViewGroup parent) {
			View row = convertView;
			CustomerProductListAdapter.ViewHolder holder;
			if (row == null) {
				LayoutInflater inflater = ((Activity) context)
						.getLayoutInflater();
				row = inflater.inflate(R.layout.custom_spinner_item,
						parent, false);

				holder = new CustomerProductListAdapter.ViewHolder();
				holder.productName = (TextView) row.findViewById(R.id.productName);
				
	
				row.setTag(holder);
			} else {
				holder = (CustomerProductListAdapter.ViewHolder) row.getTag();
			}
			// The row text comes from the copy, not the ArrayAdapter's list, so changes made
			// through add or remove do not appear here.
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
	 * Matches a local part of word characters, dots and hyphens, then one or more domain labels
	 * each followed by a dot, then a final 2 to 4 letters, ignoring case. A final segment of one
	 * letter or more than four letters fails, as does a domain with no dot.
	 */
	public static boolean isEmailValid(String email) {
		boolean isValid = false;

		String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[a-z]{2,4}$";
		CharSequence inputStr = email;

		Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(inputStr);
		if (matcher.matches()) {
			isValid = true;
		}
		return isValid;
	}

}
