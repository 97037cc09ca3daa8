/*
 * Registers a new member: the screen collects name, phone, optional email, state, city, school and
 * a password, checks them locally, posts them as JSON to the registration URL, and on success
 * signs in with the phone and password, saving the session in shared preferences before opening
 * the home screen. State and city choices come from the "Country_List" taxonomy kept in the local
 * database; when online, onCreate first downloads that list in the background, stores new terms,
 * then rebuilds the lookup maps and the state suggestions. The name-to-id map links suggestions,
 * validation and upload: a state or city passes only if its exact text is a key, and its id is
 * what gets sent. Network work runs in AsyncTasks whose onPostExecute steps dismiss the progress
 * dialogs on the UI thread.
 */
package in.garmevo.pulse;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import in.garmevo.pulse.POJO.TaxonomyDataBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.util.GarmevoUtil;
import in.garmevo.pulse.util.JSONUtil;
import in.garmevo.pulse.webservices.WebserviceGarmevoUtil;
import in.garmevo.pulseapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class RegistrationActivity extends Activity {
    /**
     * Assigned anew in every onCreate and used by the suggestion builder, the taxonomy download
     * and its insert step.
     */
    public static FacesDatabaseHandler sandiskDatabaseHandler;
    /**
     * Term id to item name for "Country_List"; here only its size is read, to decide whether an
     * offline first run must close.
     */
    HashMap<Integer, String> taxo_hash_tid = new HashMap<Integer, String>();
    /**
     * Item name to term id across the whole "Country_List" vocabulary; lookups are exact, so case
     * and spacing must match a stored name.
     */
    HashMap<String, Integer> taxo_hash_name = new HashMap<String, Integer>();
    EditText regName, regPhone, regEmail, regPass, regConfirmPass, rspSchool;
    /**
     * Filled by validateAllData on each Register click; the upload and the login task read these
     * copies, not the live fields.
     */
    String name, phone, email, pass, confirmPass, city, State, school;
    AutoCompleteTextView textState, textCity;
    ProgressDialog progressBar;
    /**
     * Base country list URL; taxonomyDataInBackground appends "0" before requesting it.
     */
    String url;
    ProgressDialog loginProgress;
    private SharedPreferences sharedPreferences;
    SharedPreferences.Editor editSharedPreferences;
    /**
     * Holds the body of the last sign-in response so the session fields and user id can be parsed
     * from it.
     */
    private static String jsonResponseLogin;
    /**
     * Push registration id read from preferences; an empty string means none, and the login task
     * then skips sending it.
     */
    String regid;
    /**
     * Elapsed-realtime of the last accepted Register click, compared against a one second window.
     */
    private long mLastClickTime = 0;

    /**
     * Wires the form, loads the cached taxonomy maps, starts the list download when online, and
     * attaches the submit and error-clearing listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_form);
        // One light typeface loaded from assets and applied to every input so the form renders
        // uniformly.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        textState = (AutoCompleteTextView) findViewById(R.id.autoCompleteState);
        textCity = (AutoCompleteTextView) findViewById(R.id.autoCompleteCity);
        regName = (EditText) findViewById(R.id.regName);
        regPhone = (EditText) findViewById(R.id.regMobile);
        regPhone.setInputType(InputType.TYPE_CLASS_NUMBER); // made editText
        // only numbers
        regEmail = (EditText) findViewById(R.id.regEmail);
        regPass = (EditText) findViewById(R.id.regPass);
        regConfirmPass = (EditText) findViewById(R.id.regConfirmPass);
        rspSchool = (EditText) findViewById(R.id.regSchool);
        textState.setTypeface(tf);
        textCity.setTypeface(tf);
        regName.setTypeface(tf);
        regPhone.setTypeface(tf);
        regEmail.setTypeface(tf);
        regPass.setTypeface(tf);
        regConfirmPass.setTypeface(tf);
        rspSchool.setTypeface(tf);
        // The same preferences file supplies the push id here and later receives the session
        // written by LoginBackground.
        sharedPreferences = getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
        editSharedPreferences = sharedPreferences.edit();
        regid = sharedPreferences.getString("registration_id", "");
        sandiskDatabaseHandler = new FacesDatabaseHandler(RegistrationActivity.this);
        // Built from whatever rows are already cached; on a first run they can be empty until the
        // download finishes.
        taxo_hash_tid = sandiskDatabaseHandler.getAllTaxonomyTermInHashMapByTid("Country_List");
        taxo_hash_name = sandiskDatabaseHandler.getAllTaxonomyTermInHashMapByName("Country_List");
        // The dialog is not cancelable and stays up until the download's onPostExecute dismisses
        // it and reloads the maps.
        if (GarmevoUtil.isOnline(RegistrationActivity.this)) {
            progressBar = new ProgressDialog(RegistrationActivity.this);
            progressBar.setCancelable(false);
            progressBar.setMessage("Please wait...Fetching State and city list.");
            progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressBar.show();
            url = getResources().getString(R.string.GARMEVO_COUNTRY_LIST_URL);
            taxonomyDataInBackground();
        } else {

            // With no connection and no cached terms no state could ever pass validation, so the
            // screen closes; finish only schedules closing, so the lines below still run.
            if (taxo_hash_tid.size() == 0) {
                GarmevoUtil.showAppToast(this, "Please connect to internet and relaunch the app.");
                finish();
            }
        }
        // Fills state suggestions from the cache at once; after a download the same method runs
        // again with the refreshed maps.
        addSpinnerItems();
        // Suggestions appear after the first typed character.
        textState.setThreshold(1);
        textCity.setThreshold(1);
        Button b1 = (Button) findViewById(R.id.btnRegister);
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Only accepted clicks move mLastClickTime, so ignored ones do not extend the
                // window; clicks at 5000 and 5600 ms give a 600 ms gap and the second is dropped,
                // while one at 6100 ms gives 1100 and is handled.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    // Preventing multiple clicks, using threshold of 1 second
                    return;
                } else {
                    mLastClickTime = SystemClock.elapsedRealtime();
                }
                // Validation runs first so the snapshot fields are filled; the online check comes
                // only after the input is acceptable.
                if (validateAllData()) {
                    if (GarmevoUtil.isOnline(RegistrationActivity.this)) {
                        uploadData();
                    } else {
                        GarmevoUtil.showAppToast(RegistrationActivity.this,"No internet connection.");
                    }
                }
            }
        });

        regConfirmPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The error is cleared on every edit so a stale mismatch message does not linger
                // once the text changes.
                regConfirmPass.setError(null);

                if (!regConfirmPass.getText().toString().trim().equals("")) { // if confirm password is not empty

                    if (!regPass.getText().toString().trim().equals("")) { // if password field is also not empty
                        //  check for equal length

                        if (editable.toString().trim().length() == regPass.getText().toString().trim().length()) {

                            // The comparison runs only when the trimmed lengths match, so with
                            // password "abcd" typing "ab" shows nothing and "abcx" shows the
                            // error; validateAllData still compares the full values on submit.
                            if (!editable.toString().trim().equals(regPass.getText().toString().trim())) { // if both entered text is not equal
                                regConfirmPass.setError("Passwords are not matching.");
                                regConfirmPass.requestFocus();
                            }
                        }
                    } else { // if password field is empty
                        // Typing a confirmation before any password moves focus back to the
                        // password field with its own error.
                        regPass.setError("Please enter password.");
                        regPass.requestFocus();
                    }
                }


            }
        });

        /** clearing error fields**/
        regPass.setOnClickListener(new View.OnClickListener() {
            // These click listeners clear each field's error when it is tapped; apart from the
            // confirmation field, typing alone does not clear an error.
            @Override
            public void onClick(View v) {
                regPass.setError(null);
            }
        });

        regConfirmPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                regConfirmPass.setError(null);
            }
        });

        regName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                regName.setError(null);
            }
        });

        regPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                regPhone.setError(null);
            }
        });

        regEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                regEmail.setError(null);
            }
        });

        textState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textState.setError(null);
            }
        });

        textCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textCity.setError(null);
            }
        });

    }


    /**
     * Finds the parent id of "India" in "Country_List", lists that term's children as the state
     * suggestions, and adds a watcher on the state field that loads the cities whose parent is the
     * typed state's id. Any exception while building the state list is swallowed, leaving the
     * field without suggestions.
     */
    private void addSpinnerItems() {
        try {
            String pid = sandiskDatabaseHandler.getPidTaxonomyTermByCountry("India",
                    "Country_List");
            List<TaxonomyDataBean> allState = sandiskDatabaseHandler.getAllTaxonomyByPid(pid, "Country_List");
            List<String> stateList = new ArrayList<String>();
            for (int i = 0; i < allState.size(); i++) {
                stateList.add(allState.get(i).getTaxoItemName());
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_list_item_1, stateList);
            textState.setAdapter(adapter);
            textState.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    try {
                        // Only an exact stored name matches, so partial text such as the first few
                        // letters of a state finds no key and the city adapter from the last full
                        // match stays in place.
                        if (taxo_hash_name.get(editable.toString())!=null) {
                            // The id is turned into a String because the database lookup takes the
                            // parent id in that form.
                            String pid = String.valueOf(taxo_hash_name.get(editable.toString()));
                            List<TaxonomyDataBean> allCity = sandiskDatabaseHandler.getAllTaxonomyByPid(pid, "Country_List");
                            List<String> cityList = new ArrayList<String>();
                            for (int i = 0; i < allCity.size(); i++) {
                                cityList.add(allCity.get(i).getTaxoItemName());
                            }
                            ArrayAdapter<String> adapterCity = new ArrayAdapter<String>(RegistrationActivity.this,
                                    android.R.layout.simple_list_item_1, cityList);
                            textCity.setAdapter(adapterCity);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
        }
    }

    /**
     * Copies the trimmed text of every field into the snapshot fields, then checks them in a fixed
     * order and stops at the first failure, so each click shows one error at a time. Order: name,
     * phone, email, empty state, empty city, known state, school, known city, password,
     * confirmation, match.
     */
    private boolean validateAllData() {
        boolean isValid = true;
        name = regName.getText().toString().trim();
        phone = regPhone.getText().toString().trim();
        email = regEmail.getText().toString().trim();
        pass = regPass.getText().toString().trim();
        confirmPass = regConfirmPass.getText().toString().trim();
        city = textCity.getText().toString().trim();
        State = textState.getText().toString().trim();
        school = rspSchool.getText().toString().trim();
        if (name.equals("")) {
            isValid = false;
            regName.requestFocus();
            regName.setError("Name field should not be empty.");
            regName.requestFocus();
        } else if (phone.equals("")) {
            isValid = false;
            regPhone.requestFocus();
            regPhone.setError("Phone field should not be empty.");
            regPhone.requestFocus();
        } else if (!email.equals("") && (!isEmailValid(email)
                    || email.length() < 4)) {
            isValid = false;
            regEmail.requestFocus();
            regEmail.setError("Invalid email id.");
            regEmail.requestFocus();
        } else if (State.equals("")) {
            isValid = false;
            textState.requestFocus();
            textState.setError("State field should not be empty.");
            textState.requestFocus();
        } else if (city.equals("")) {
            isValid = false;
            textCity.requestFocus();
            textCity.setError("City field should not be empty.");
            textCity.requestFocus();
        } else if (taxo_hash_name.get(State)==null) {
            isValid = false;
            textState.requestFocus();
            textState.setError("Select a valid State.");
            textState.requestFocus();
        } else if (school.equals("")) {
            isValid = false;
            rspSchool.requestFocus();
            rspSchool.setError("School Name field should not be empty.");
            rspSchool.requestFocus();
        } else if (taxo_hash_name.get(city)==null) {
            isValid = false;
            textCity.requestFocus();
            textCity.setError("Select a valid City");
            textCity.requestFocus();
        } else if (pass.equals("")) {
            isValid = false;
            regPass.requestFocus();
            regPass.setError("Password field should not be empty.");
            regPass.requestFocus();
        } else if (confirmPass.equals("")) {
            isValid = false;
            regConfirmPass.requestFocus();
            regConfirmPass.setError("Confirm password field should not be empty.");
            regConfirmPass.requestFocus();
        } else if (!pass.equals(confirmPass)) {
            isValid = false;
            regConfirmPass.requestFocus();
            regConfirmPass.setError("Passwords are incorrect.");
            regConfirmPass.requestFocus();
        }
        return isValid;
    }

    public boolean isEmailValid(String email) {
        Pattern emailPattern = Pattern.compile(".+@.+\\.[a-z]+");
        Boolean validation = emailPattern.matcher(email).matches();
        return validation;
    }

    /**
     * Shows a new non-cancelable dialog in progressBar; the upload's onPostExecute dismisses it.
     */
    private void uploadData() {
        progressBar = new ProgressDialog(RegistrationActivity.this);
        progressBar.setCancelable(false);
        progressBar.setMessage("Please wait...");
        progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressBar.show();
        uploadRegistrationDataToServer();
    }

    /**
     * Posts {"data": {...}} with the snapshot fields, sending state and city as their term ids
     * from the map. The background step returns the trimmed body, or "FALSE" for any non-200
     * status or exception, and onPostExecute acts on that string.
     */
    private void uploadRegistrationDataToServer() {
        new AsyncTask<Void, Void, String>() {
            String outputStr;
            int responsecode;
            String postDataResponseStatus;

            @Override
            protected String doInBackground(Void... params) {
                StringEntity se;
                HttpPost httpPost;
                HttpClient httpClient;
                HttpResponse response;
                try {
                    String url = getResources().getString(R.string.GARMEVO_MEMBER_REG_URL);
                    JSONObject jsonhead = new JSONObject();
                    jsonhead.put("rsp_email", email);
                    jsonhead.put("pass", pass);
                    jsonhead.put("rsp_mobile", phone);
                    jsonhead.put("rsp_name", name);
                    // Put as ids, not names; validation has already confirmed both names are keys
                    // in the map.
                    jsonhead.put("state", taxo_hash_name.get(State));
                    jsonhead.put("rsp_city", taxo_hash_name.get(city));
                    jsonhead.put("rsp_school", school);

                    JSONObject jsonHead = new JSONObject();
                    jsonHead.put("data", jsonhead);
                    httpClient = new DefaultHttpClient();
                    httpPost = new HttpPost(url);
                    se = new StringEntity(jsonHead.toString());
                    se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE,
                            "application/json"));
                    httpPost.setEntity(se);
                    // A blocking call, allowed here because doInBackground runs off the UI thread.
                    response = httpClient.execute(httpPost);
                    outputStr = (EntityUtils.toString(response.getEntity()))
                            .trim();
                    responsecode = response.getStatusLine().getStatusCode();
                    postDataResponseStatus = String.valueOf(responsecode);
                    System.out.println("respone msg" + outputStr);
                    System.out.println("respone mcode===" + postDataResponseStatus);
                    // A non-200 reply is reduced to "FALSE", so its body never reaches the parser.
                    if (!postDataResponseStatus.equalsIgnoreCase("200")) {
                        outputStr = "FALSE";
                    }
                } catch (Exception e) {
                    outputStr = "FALSE";
                    e.printStackTrace();
                }

                return outputStr;
            }

            @Override
            protected void onPostExecute(String result) {
                try {
                    // The body must be a JSON object with an "output" string: "1" means
                    // registered, "-1" a duplicate email, any other value a generic message. A
                    // body that is not such an object lands in the catch, which only dismisses the
                    // dialog.
                    if (!result.equalsIgnoreCase("FALSE")) {
                        JSONObject jsonObj = new JSONObject(result);
                        String output = jsonObj.getString("output");
                        System.out.println("Output>>>>" + output);
                        if (output.equals("1")) {
                            ToastUserMessage.message(RegistrationActivity.this, "Successfully Registered..!!");
                            // Dismissed before loginUser shows its own "Signing In" dialog, so the
                            // two never appear together.
                            if (progressBar != null) {
                                progressBar.dismiss();
                            }
                            loginUser();
                        } else if (output.equals("-1")) {
                            ToastUserMessage.message(RegistrationActivity.this, "Duplicate user..!!" +
                                    "This email id is already existing.");

                        } else {
                            ToastUserMessage.message(RegistrationActivity.this, "No internet connectivity. Please try again");
                        }
                    } else {
                        ToastUserMessage.message(RegistrationActivity.this, "No internet connectivity. Please try again");
                    }
                    // Covers the duplicate and failure branches, which leave the dialog up until
                    // this point.
                    if (progressBar != null) {
                        progressBar.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (progressBar != null) {
                        progressBar.dismiss();
                    }
                }
            }
        }.execute(null, null, null);
    }


    /**
     * Starts the sign-in right after a successful registration, using the phone and password from
     * the last validated snapshot.
     */
    private void loginUser(){
        loginProgress = new ProgressDialog(RegistrationActivity.this);
        loginProgress.setMessage("Signing In");
        loginProgress.setCancelable(false);
        loginProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loginProgress.show();
        new LoginBackground().execute();
    }

    /**
     * Signs in with the phone as user name and the password, reads the status from the static code
     * the web service helper sets, and on "200" builds the session cookie, sends the push id if
     * present and saves the session. A user id that is not numeric turns the status into "", which
     * sends onPostExecute down the error branch.
     */
    private class LoginBackground extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            String url = getResources().getString(R.string.GARMEVO_SERVER_URL);
            jsonResponseLogin = WebserviceGarmevoUtil.callWebserviceLoginUser(phone, pass, url);
            String status = WebserviceGarmevoUtil.responseMessageCode;
            if (status.equalsIgnoreCase("200")) {
                String sessionName = JSONUtil.parseJSONResponse(jsonResponseLogin, "session_name");
                String sessionId = JSONUtil.parseJSONResponse(jsonResponseLogin, "sessid");
                String token = JSONUtil.parseJSONResponse(jsonResponseLogin, "token");
                // For session_name "SESSabc" and sessid "xyz" the cookie becomes "SESSabc=xyz".
                String cookie = sessionName + "=" + sessionId;
                if(!regid.isEmpty()) {
                    System.out.println("I have registration Id" + regid);
                    WebserviceGarmevoUtil.callWebServicesTopushNotification(cookie, token, url, regid);
                }else{
                    System.out.println("I don't have registration Id");
                    System.out.println("I don't have registration Id");
                }
                String uid = LoginActivity.getUserId(jsonResponseLogin);
                try {
                    // The parsed number is discarded; the call only proves the id is numeric, so
                    // "42" passes and a non-numeric id throws before anything is saved.
                    Integer.parseInt(uid);
                    editSharedPreferences.putString("token", token);
                    editSharedPreferences.putString("uid", uid);
                    editSharedPreferences.putString("Cookie", cookie);
                    editSharedPreferences.putBoolean("already_login", true);
                    // The phone, not the name, is stored under "rsp_name", paired with the
                    // password.
                    editSharedPreferences.putString("rsp_name", phone);
                    editSharedPreferences.putString("rsp_pass", pass);
                    editSharedPreferences.commit();
                } catch (Exception ex) {
                    status = "";
                    ex.printStackTrace();
                }
            }
            return status;
        }

        @Override
        protected void onPostExecute(String status) {
            System.out.println(status);
            try {
                if (loginProgress != null) {
                    loginProgress.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // On success the "from_splash_screen" flag is committed and the home screen opened;
            // any other status shows a network message and opens the sign-in screen, though the
            // registration itself has already gone through.
            if (status.equalsIgnoreCase("200")) {
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            editSharedPreferences.putBoolean("from_splash_screen", true);
                            editSharedPreferences.commit();
                            Intent intent = new Intent(RegistrationActivity.this, HomeFragmentActivity.class);
                            startActivity(intent);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
                t.start();
            } else {
                if (loginProgress != null) {
                    loginProgress.dismiss();
                }
                GarmevoUtil.showAppToast(RegistrationActivity.this,"Network error occured in Application. Please try again.");
                Intent intent = new Intent(RegistrationActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        }
    }



    /* C O U N T R Y  L I S T  */

    public void taxonomyDataInBackground() {
        // Requests url plus "0" and, for a 200 reply whose trimmed body is longer than 100
        // characters, stores new terms before onPostExecute runs. Every other case returns "FALSE"
        // and leaves the cache as it was.
        new AsyncTask<Void, Void, String>() {
            String outputStr;
            int responsecode;

            @Override
            protected String doInBackground(Void... params) {
                HttpClient httpClient;
                HttpResponse response;
                HttpGet httpGet;
                String country_url = "";
                String path = "0";
                country_url = url + path;
                outputStr = "FALSE";
                httpClient = new DefaultHttpClient();
                httpGet = new HttpGet(country_url);
                try {
                    response = httpClient.execute(httpGet);
                    responsecode = response.getStatusLine().getStatusCode();
                    String jsonResponse = (EntityUtils.toString(response.getEntity()))
                            .trim();
                    System.out.println("country>>>" + jsonResponse);
                    if (String.valueOf(responsecode).equals("200")) {
                        // Shorter bodies are ignored and outputStr keeps its initial "FALSE".
                        if (jsonResponse.length() > 100) {
                            outputStr = jsonResponse;
                            insertTaxonomyData(outputStr);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    outputStr = "FALSE";
                }
                return outputStr;
            }

            @Override
            protected void onPostExecute(String results) {
                results.equalsIgnoreCase("FALSE");
                // The maps and state suggestions are rebuilt from the database whether the
                // download succeeded or not, so cached terms still serve after a failed request.
                if (progressBar != null) {
                    progressBar.dismiss();
                    taxo_hash_tid = sandiskDatabaseHandler.getAllTaxonomyTermInHashMapByTid("Country_List");
                    taxo_hash_name = sandiskDatabaseHandler.getAllTaxonomyTermInHashMapByName("Country_List");
                    addSpinnerItems();
                }
            }
        }.execute(null, null, null);
    }

    /**
     * Parses a JSON array of objects with "vid", "tid", "pid", "item_name" and "voc_name", keeps
     * only terms whose tid is not stored yet, and inserts them in one call. If stored tids are "5"
     * and "6" and the reply has 5, 6 and 7, only 7 is inserted. A parse error anywhere aborts the
     * whole batch, because the insert comes after the loop.
     */
    private void insertTaxonomyData(String results) {
        try {

            JSONArray result = new JSONArray(results);
            long id;
            ArrayList<String> taxoIds = sandiskDatabaseHandler.getTaxonomyTID();
            ArrayList<TaxonomyDataBean> taxonomyData = new ArrayList<TaxonomyDataBean>();
            for (int i = 0; i < result.length(); i++) {
                // The tid is compared as a string against every stored tid, so a reply of only
                // known terms inserts nothing.
                if (!taxoIds.contains(result.getJSONObject(i).getString("tid"))) {
                    TaxonomyDataBean bean = new TaxonomyDataBean();
                    bean.setTaxoVid(result.getJSONObject(i).getString("vid"));
                    bean.setTaxoTid(result.getJSONObject(i).getString("tid"));
                    bean.setTaxoPid(result.getJSONObject(i).getString("pid"));
                    bean.setTaxoItemName(result.getJSONObject(i).getString("item_name"));
                    bean.setTaxoVocName(result.getJSONObject(i).getString("voc_name"));
                    taxonomyData.add(bean);
                }
            }

            if (!taxonomyData.isEmpty()) {
                id = sandiskDatabaseHandler.insertTaxonomyData(taxonomyData);
                // Set to false and committed only when at least one new term was inserted.
                editSharedPreferences.putBoolean("country_list_data", false).commit();
                System.out.println("country insert" + id);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

}
