/*
 * Captures one barcode sale. The user picks an SKU code from an autocomplete list loaded from the
 * local database, or from SKUSearchActivity, and scans or types a barcode. They may also add
 * customer details and pick an order date limited to the last five days. confirmPob validates the
 * form, and only then are the values sent as extras to BarcodeSalesConfirmActivity. The nested
 * DatePickerFragment writes its result through the static orderDate and orderError views, so those
 * views must be set in onCreate before the picker can open. Optional "lead_data" JSON from the
 * launching intent fills in the form.
 */
package in.garmevo.pulse;

import android.content.Context;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.util.FontUtil;
import in.garmevo.pulseapp.R;
import in.garmevo.pulseapp.SKUSearchActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

@SuppressLint({ "SimpleDateFormat", "ValidFragment" }) public class BarcodeSalesActivity extends Activity {
    String[] allCodes;
    HashMap<String, Integer> codeList = new HashMap<String, Integer>();
    AutoCompleteTextView SelectBox;
    ActionBar actionBar;
    String currentTime, contantsString,lead_data;
    ImageView barcode_scann;
    private int day;
    private int month;
    private int year;
    String guid;
    // Request code for the SKUSearchActivity launch; onActivityResult matches it to copy the
    // chosen code into SelectBox.
    private static final int ZBAR_SCANNER_REQUEST = 0;
    private static final int ZBAR_QR_SCANNER_REQUEST = 1;
    static long miniDate;
    // Static so the static DatePickerFragment can reach them; they point at the views of the
    // instance whose onCreate ran last.
    static TextView orderDate, orderError;
    // Every SKU code from the database; confirmPob needs the typed code to be an exact,
    // case-sensitive member.
    ArrayList<String> skus = new ArrayList<String>();
    // Each of these lists gets a single entry in onCreate, and submit reads index 0.
    List<AutoCompleteTextView> allCodeEds = new ArrayList<AutoCompleteTextView>();
    List<EditText> allVolEds = new ArrayList<EditText>();
    List<ImageView> allSearchEds = new ArrayList<ImageView>();
    EditText barCode;
    EditText name, email, mobile, other;
    Button submitData;
    private SharedPreferences sharedPreferences;
    private static String uid;
    FacesDatabaseHandler sandiskDatabaseHandler ;
    ImageView skuCode;
    // Barcodes already submitted, loaded once in onCreate; confirmPob rejects a barcode found here
    // after trimming and uppercasing.
    ArrayList<String> barcodes;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode_sales);
        ViewGroup root = (ViewGroup) findViewById(R.id.container);
        FontUtil.overrideFonts(this, root);
        actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayUseLogoEnabled(true);
        setCustomActionBar();
        orderDate = (TextView) findViewById(R.id.orderDateId);
        orderError = (TextView) findViewById(R.id.orderDateErrorId);
        SelectBox = (AutoCompleteTextView) findViewById(R.id.SelectBox);
        skuCode= (ImageView) findViewById(R.id.sku_search);
        barcode_scann = (ImageView) findViewById(R.id.codbar_scann);
        barCode = (EditText) findViewById(R.id.bar_code);
        name = (EditText) findViewById(R.id.nameId);
        email = (EditText) findViewById(R.id.emaulId);
        mobile = (EditText) findViewById(R.id.mobileNo);
        other = (EditText) findViewById(R.id.other);
        submitData = (Button) findViewById(R.id.submit);
        // A new GUID is made each time onCreate runs and is passed to the confirm screen with the
        // order.
        UUID uuid = UUID.randomUUID();
        guid = uuid.toString();
        sandiskDatabaseHandler = new FacesDatabaseHandler(this);
        sharedPreferences = getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
        uid = sharedPreferences.getString("uid", "");
        // With no SKUs the user is told to download them and finish() is called, but finish() does
        // not return, so the rest of onCreate still runs.
        skus = sandiskDatabaseHandler.getAllCodeSku("", "");
        if (skus.size() == 0) {
            ToastUserMessage.message(BarcodeSalesActivity.this, "Please download all skus.");
            BarcodeSalesActivity.this.finish();
        } else {
            allCodes = skus.toArray(new String[skus.size()]);
            ArrayAdapter adapter = new ArrayAdapter<String>(this, R.layout.list_item, R.id.item, allCodes);
            SelectBox.setAdapter(adapter);
            allCodeEds.add(SelectBox);
            allSearchEds.add(skuCode);
            // The search icon is the only entry, so position is 1 and the "pos" extra sent to the
            // search screen is 0.
            final int position = allSearchEds.size();
            try {
                allSearchEds.get(position-1).setOnClickListener(new OnClickListener() {
                    @Override public void onClick(View v) {
                        SelectBox.setError(null);
                        Intent searchIntent = new Intent(BarcodeSalesActivity.this, SKUSearchActivity.class);
                        searchIntent.putExtra("tabPosition", 0);
                        searchIntent.putExtra("upTabPos", 1);
                        searchIntent.putExtra("pos", (position - 1));
                        startActivityForResult(searchIntent, ZBAR_SCANNER_REQUEST);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            Calendar calendar = Calendar.getInstance();
            // currentTime holds whole seconds as a string, truncated by integer division; for
            // example 12345 ms gives "12".
            long todayUnix = System.currentTimeMillis();
            calendar.setTimeInMillis(todayUnix );
            currentTime = String.valueOf(todayUnix /1000 );
            year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, hence +1. The date shown is unpadded "d-M-yyyy", the
            // format confirmPob checks for emptiness and the fragment writes back.
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DAY_OF_MONTH);
            orderDate.setText(
                new StringBuilder().append(day).append("-").append(month ).append("-").append(year)
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
        orderDate.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                try {
                    orderDate.setError(null);
                    // The picked date comes back through DatePickerFragment.onDateSet, which sets
                    // or clears orderDate.
                    DialogFragment newFragment = new DatePickerFragment();
                    newFragment.show(getFragmentManager(), "datePicker");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        barcode_scann.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                    // Starts the ZXing scan; the result comes back in onActivityResult and is
                    // decoded with IntentIntegrator.parseActivityResult.
                    IntentIntegrator integrator = new IntentIntegrator(BarcodeSalesActivity.this);
                    integrator.initiateScan();
            }
        });
        barcodes = sandiskDatabaseHandler.getAllSubmittedBarcodes();
        submitData.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                // Nothing is sent unless every check in confirmPob passes; volume is always "1"
                // for a barcode sale.
                boolean flag = confirmPob();
                if (flag) {
                    Intent i = new Intent(BarcodeSalesActivity.this, BarcodeSalesConfirmActivity.class);
                    i.putExtra("pos", 0);
                    i.putExtra("todayUnix", currentTime);
                    i.putExtra("guid", guid);
                    i.putExtra("orderDate", orderDate.getText().toString());
                    // The code is uppercased and trimmed here, but confirmPob checked the raw text
                    // against skus.
                    i.putExtra("code",allCodeEds.get(0).getText().toString().toUpperCase().trim());
                    i.putExtra("volume", "1");
                    i.putExtra("barcode",barCode.getText().toString().trim().toUpperCase());
                    i.putExtra("gcust_name", name.getText().toString());
                    i.putExtra("gcust_email", email.getText().toString());
                    i.putExtra("gcust_phone", mobile.getText().toString());
                    i.putExtra("gcust_other", other.getText().toString());
                    // lead_data is read at click time, so the value assigned below is seen even
                    // though it is set after this listener.
                    if(lead_data!= null){
                        i.putExtra("lead_data",lead_data);
                    }
                    startActivity(i);
                }
            }
        });
        // Read after the listeners are attached; a lead prefills the form through
        // setLeadCustomerData.
        lead_data = getIntent().getStringExtra("lead_data");
        if(lead_data!= null){
            setLeadCustomerData();
        }
    }

    // getString throws on a missing key and the empty catch swallows it, so fields set before the
    // missing key keep their values and later ones stay blank.
    private void setLeadCustomerData(){
        try {
            JSONObject obj= new JSONObject(lead_data);
            SelectBox.setText(obj.getString("lead_sku"));
            name.setText(obj.getString("lead_name"));
            mobile.setText(obj.getString("lead_phone"));
            email.setText(obj.getString("lead_email"));
        }catch (Exception e){
        }
    }

    // Both result sources come through here, and both checks below run for every result.
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String editTextValue;
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == ZBAR_SCANNER_REQUEST && resultCode == RESULT_OK) {
                // The returned position is discarded; the value always goes to SelectBox.
                data.getIntExtra("pos", -1);
                editTextValue = data.getStringExtra("valueId");

                SelectBox.setText(editTextValue);
            }

            // parseActivityResult returns null for request codes other than the integrator's own,
            // so SKU search results skip this branch. A cancelled scan has null contents, which
            // maps to "0" and shows the error toast.
            IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (scanResult != null) {
                contantsString = scanResult.getContents()==null?"0":scanResult.getContents();
                if (contantsString.equalsIgnoreCase("0")) {
                    Toast.makeText(BarcodeSalesActivity.this, "Problem to get the  contant Number",Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(BarcodeSalesActivity.this, contantsString,Toast.LENGTH_LONG).show();
                    barCode.setText(contantsString);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The checks form an else-if chain, so only the first failing field gets an error. The phone
    // is checked only when everything before it passed.
    @SuppressWarnings("deprecation") private boolean confirmPob() {
        System.out.println("barcode >>>" + barCode.getText().toString());
        boolean isValid = true;
        if (orderDate.getText().toString().equals("")) {
            orderDate.setError("Enter date");
            ToastUserMessage.message(BarcodeSalesActivity.this, "Enter order date");
            isValid = false;
        }
        else if (SelectBox.getText().toString().equals("")) {
            SelectBox.setError("Enter code");
            isValid = false;
        }
        else if (!SelectBox.getText().toString().equals("") && !skus.contains(SelectBox.getText().toString())) {
            SelectBox.setError("Invalid Code");
            isValid = false;
        }
        else if (barCode.getText().toString().equals("")) {
            barCode.setError("Enter Barcode");
            ToastUserMessage.message(BarcodeSalesActivity.this, "Enter barcode");
            isValid = false;
        }
        else if (barcodes.contains(barCode.getText().toString().trim().toUpperCase())) {
            barCode.setError("Duplicate barcode");
            ToastUserMessage.message(BarcodeSalesActivity.this, "This barcode is already existing in our system");
            isValid = false;
        }
        else if (!email.getText().toString().equals("")) {
            if (!isEmailValid(email.getText().toString().trim())) {
                email.setError("Please check the email format");
                ToastUserMessage.message(BarcodeSalesActivity.this, "Please check the email format");
                isValid = false;
            }
        }
        // The phone number is checked even when an email was entered.
        if (isValid && !mobile.getText().toString().equals("")) {
            // Only the character count is tested here: ten characters pass, nine or eleven fail.
            if (mobile.getText().toString().length() != 10) {
                mobile.setError("Phone Number must be 10 digit");
                ToastUserMessage.message(BarcodeSalesActivity.this, "Phone Number must be 10 digit");
                isValid = false;
            }
        }
        return isValid;
    }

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

    @SuppressWarnings("static-access") public void setCustomActionBar() {
        LayoutInflater mInflater = LayoutInflater.from(this);
        // Inflated with no parent because the ActionBar takes the view as its custom view.
        View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);
        TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.title_text);
        mTitleTextView.setText("ORDER CAPTURE");
        actionBar.setCustomView(mCustomView);
        actionBar.setDisplayShowCustomEnabled(true);
    }

    // Converts a "d-M-yyyy" date to epoch milliseconds at midnight GMT; 0 on failure.
    private static long getUnixTimeFromDate(String time) {

        long unixTime = 0, val;
        String date, mon, year;
        try {
            String[] parts = time.split("-");
            // Parts below 10 get a leading zero so the string fits the fixed-width pattern; day
            // "7" with month "12" gives year + "12" + "07" + "000000".
            val = Integer.parseInt(parts[0]);
            if ((val / 10) == 0) date = "0" + parts[0];
            else date = parts[0];
            if ((Integer.parseInt(parts[1]) / 10) == 0) mon = "0" + parts[1];
            else mon = parts[1];
            year = parts[2];
            SimpleDateFormat dfm = new SimpleDateFormat("yyyyMMddHHmmss");
            // Parsing in GMT turns every date string into the same midnight base, so values for
            // different days differ by whole multiples of 86400000 ms.
            dfm.setTimeZone(TimeZone.getTimeZone("GMT"));
            unixTime = dfm.parse(year + mon + date + "000000").getTime();
        } catch (Exception e) {
            // A malformed string, such as an empty orderDate, ends here and the method returns 0.
            e.printStackTrace();
        }
        return unixTime;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow enabled in onCreate closes this screen.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // A static nested class, so it holds no reference to the activity and writes its result
    // through the outer class's static views.
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        int tday, tmonth, tyear;

        @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar c = Calendar.getInstance();
            // The current date is captured when the dialog opens and used as "today" in onDateSet,
            // with the month still zero-based.
            tyear = c.get(Calendar.YEAR);
            tmonth = c.get(Calendar.MONTH);
            tday = c.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog dialog = new DatePickerDialog(getActivity(), this, tyear, tmonth, tday);
            return dialog;
        }

        // Accepts only dates from five days ago up to today.
        @Override public void onDateSet(DatePicker view, int year, int month, int day) {
            long orDate = 0, cuDate = 0, prDate;
            int pyear, pmonth, pday;
            String oDate, cDate, prDates;
            oDate = String.valueOf(day) + "-" + String.valueOf(month + 1) + "-" + String.valueOf(year);
            cDate = String.valueOf(tday) + "-" + String.valueOf(tmonth + 1) + "-" + String.valueOf(tyear);
            // Both dates go through the same GMT-midnight conversion, so the comparison works on
            // whole days, not times of day.
            orDate = getUnixTimeFromDate(oDate);
            cuDate = getUnixTimeFromDate(cDate);
            Calendar c = Calendar.getInstance();
            // Goes back exactly 5 × 86400 seconds from now and takes the local calendar day of
            // that moment as the earliest allowed date.
            long preLastUnixTime = (System.currentTimeMillis() / 1000) - (60 * 60 * 24 * 5);
            c.setTimeInMillis(preLastUnixTime * 1000);
            pyear = c.get(Calendar.YEAR);
            pmonth = c.get(Calendar.MONTH);
            pday = c.get(Calendar.DAY_OF_MONTH);
            prDates = String.valueOf(pday) + "-" + String.valueOf(pmonth + 1) + "-" + String.valueOf(pyear);
            prDate = getUnixTimeFromDate(prDates);
            // Both ends are inclusive. Yesterday gives orDate = cuDate − 86400000, which is at
            // least prDate = cuDate − 5 × 86400000, so it is accepted. Six days ago fails only the
            // lower bound and falls to the "Past date" branch.
            if (cuDate >= orDate && prDate <= orDate) {
                orderDate.setText(
                    new StringBuilder().append(day).append("-").append(month + 1).append("-").append(year)
                );
                orderError.setText("");
            } else if (cuDate < orDate) {
                // Clearing the text makes confirmPob's empty-date check block submission until a
                // valid date is picked.
                orderDate.setText("");
                orderDate.setError("");
                orderError.setText("Future date not allowed");
            } else {
                orderDate.setText("");
                orderDate.setError("");
                orderError.setText("Past date not allowed");
            }
        }
    }
}
