/*
 * Shows a customer's demographic KYC record as read-only text. The header carries the names and
 * two address lines, and a list pairs each configured field name with the value stored for that
 * field. newInstance saves the bundle as arguments and also copies its values into static fields.
 * onActivityCreated refills those statics from the arguments when customerId is null, loads the
 * field configuration and the stored values from the local database, and binds them to the inner
 * adapter. It relies on onCreateView having already found the views. The update button passes the
 * same customer values on to CustomerDemographicKYCUpdateActivity.
 */
package in.garmevo.pulse;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import in.garmevo.pulse.POJO.DemographicKYCDataBean;
import in.garmevo.pulse.POJO.DemographicKYCFieldConfigBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulseapp.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class CustomerDemoGraphicKYCFragment extends Fragment {
    EditText ed;
    TextView customerCategoryType;
    TextView CustomerName;
    TextView CustomerAddress1;
    TextView CustomerAddress2;
    LinearLayout lm;
    LinearLayout.LayoutParams params;
    /**
     * These are static, so every instance of this fragment shares them and they outlive it. The
     * latest newInstance call or argument restore decides what any instance shows.
     */
    private static String customerId;
    private static String customerType;
    private static String customerNameString;
    private static String customerContactPersonString;
    private static String CustomerAddress1String;
    private static String customerAddress2String;

    Button updateButton;
    private static String contactPersonId;
    Typeface tfNormal, tfBlack,tfBold, tfBoldItalic;

    TextView emptyTextView;
    FacesDatabaseHandler sandiskDatabaseHandler;

    WebView demoGraphicKYCTextView;
    List<EditText> allEds = new ArrayList<EditText>();
    List<Spinner> allSp = new ArrayList<Spinner>();
    List<Switch> allSw = new ArrayList<Switch>();
    /**
     * Parallel arrays indexed by each field's place in the configuration list. textFieldValue[i]
     * holds the stored value for the field whose id is pid[i].
     */
    private static String[] fieldName;
    private static String[] fieldType;
    private static String[] pid;
    private static String[] textFieldValue;

    View fragProDetailsLeftView;
    List<DemographicKYCFieldConfigBean> noOfFields;
    List<DemographicKYCDataBean> demographicKYCData;
    List<DemographicKYCDataBean> selectQuery;
    DemographicKYCDataArrayAdapter demographicKYCDataArrayAdapter;

    ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        try {
            // Any exception while inflating or looking up views is printed and null is returned,
            // which gives the fragment no view.
            fragProDetailsLeftView = inflater.inflate(R.layout.customer_procedure_kyc, container, false);
            customerCategoryType = (TextView) fragProDetailsLeftView.findViewById(R.id.customerCategoryType);
            CustomerName = (TextView) fragProDetailsLeftView.findViewById(R.id.CustomerName);
            CustomerAddress1 = (TextView) fragProDetailsLeftView.findViewById(R.id.CustomerAddress1);
            CustomerAddress2 = (TextView) fragProDetailsLeftView.findViewById(R.id.CustomerAddress2);
            listView = (ListView) fragProDetailsLeftView.findViewById(R.id.procedureKycList);
            // The divider height is in pixels.
            listView.setDividerHeight(5);
            emptyTextView = (TextView) fragProDetailsLeftView.findViewById(android.R.id.empty);
            updateButton = (Button) fragProDetailsLeftView.findViewById(R.id.updateButton);

            tfNormal = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Light.ttf");
            tfBold= Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf");
            updateButton.setTypeface(tfBold);
           emptyTextView.setTypeface(tfBold);


            return fragProDetailsLeftView;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @SuppressLint("UseSparseArrays")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // After the system recreates the fragment, the statics are empty again, so they are
        // restored from the retained arguments.
        Bundle args = getArguments();
        // Only customerId is tested, so once it is set the other six statics are taken as already
        // set too.
        if (customerId == null && args != null) {
            contactPersonId = args.getString("cpid");
            customerType = args.getString("name");
            customerId = args.getString("cid");
            customerNameString = args.getString("customer_name");
            customerContactPersonString = args.getString("contact_person_name");
            CustomerAddress1String = args.getString("address_name");
            customerAddress2String = args.getString("address_data");
        }

        sandiskDatabaseHandler = new FacesDatabaseHandler(getActivity());
        demographicKYCData = new ArrayList<>();
        // Must run before the adapter is built, because it creates fieldName, textFieldValue and
        // selectQuery.
        getFieldConfigListDataLocally();
        // Uses tfBold and tfNormal, which were loaded in onCreateView.
        titleSetUp();

        demographicKYCDataArrayAdapter = new DemographicKYCDataArrayAdapter(getActivity(), fieldName, textFieldValue);
        // The adapter is attached only when the customer has at least one stored KYC row;
        // otherwise the list has no adapter and shows the android.R.id.empty view. When rows exist
        // but none match a configured field, every value shows as an empty string.
        if (selectQuery.size() > 0) {
            listView.setAdapter(demographicKYCDataArrayAdapter);
            listView.setEmptyView(fragProDetailsLeftView.findViewById(android.R.id.empty));
        } else {
            listView.setEmptyView(fragProDetailsLeftView.findViewById(android.R.id.empty));
        }



        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras use the same keys that newInstance reads, so the update screen gets
                // the same customer, contact person and address values.
                Intent intent = new Intent(getActivity(), CustomerDemographicKYCUpdateActivity.class);

                intent.putExtra("cid", customerId);
                intent.putExtra("cid", customerId);
                intent.putExtra("contact_person_name", customerContactPersonString);
                intent.putExtra("customer_name", customerNameString);
                intent.putExtra("name", customerType);
                intent.putExtra("address_name", CustomerAddress1String);
                intent.putExtra("address_data", customerAddress2String);
                intent.putExtra("cid", customerId);
                intent.putExtra("cpid", contactPersonId);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
            }
        });
    }

    /**
     * The bundle must be non-null, because its values are read straight into the static fields.
     * This makes them available even before onActivityCreated runs.
     */
    static CustomerDemoGraphicKYCFragment newInstance(Bundle bundle) {

        CustomerDemoGraphicKYCFragment customerDemoGraphicKYCFragment = new CustomerDemoGraphicKYCFragment();
        customerDemoGraphicKYCFragment.setArguments(bundle);

         contactPersonId = bundle.getString("cpid");
         customerType = bundle.getString("name");

        customerId = bundle.getString("cid");
        customerNameString = bundle.getString("customer_name");
        customerContactPersonString = bundle.getString("contact_person_name");

        CustomerAddress1String = bundle.getString("address_name");
        customerAddress2String = bundle.getString("address_data");

        return customerDemoGraphicKYCFragment;
    }
    private void getFieldConfigListDataLocally() {
        // Argument 0 is passed unchanged to the database handler, and the returned list decides
        // how many fields the screen shows and in what order.
        noOfFields = sandiskDatabaseHandler.getDemographicFieldConfigData(0);
        fieldName = new String[noOfFields.size()];
        fieldType = new String[noOfFields.size()];
        pid = new String[noOfFields.size()];
        // The field ids collected here filter the stored rows below, so rows for ids that are not
        // configured are ignored.
        List<Integer> dkycId = new ArrayList<Integer>();
        int index = 0;
        for (DemographicKYCFieldConfigBean data : noOfFields) {
            fieldName[index] = data.getName();
            fieldType[index] = data.getType();
            pid[index] = String.valueOf(data.getPid());
            dkycId.add(data.getPid());
            index++;
        }

        // customerId must parse as an int; a null or non-numeric id throws NumberFormatException,
        // which nothing here catches.
        selectQuery = sandiskDatabaseHandler.getDemographicKYCDataMain(Integer.parseInt(customerId),0);
        textFieldValue = new String[noOfFields.size()];
        // Keyed by dkycId, so a later stored row with the same id replaces an earlier one and the
        // last value wins.
        LinkedHashMap<Integer, String> textMapValue = new LinkedHashMap<Integer, String>();
        LinkedHashMap<Integer, String> textMapKey = new LinkedHashMap<Integer, String>();

        for (DemographicKYCDataBean demographicKYCDataBean : selectQuery) {
            if (dkycId.contains(demographicKYCDataBean.getDkycId())) {
                textMapValue.put(demographicKYCDataBean.getDkycId(), String.valueOf(demographicKYCDataBean.getTextFieldValue()));
                textMapKey.put(demographicKYCDataBean.getDkycId(), String.valueOf(demographicKYCDataBean.getDkycId()));
            }
        }
        // Fields without stored data are shown as empty
        for (int i = 0; i < textFieldValue.length; i++) {
            // textMapKey maps each id to its own text, so containsValue(pid[i]) asks whether a row
            // for that field was kept. For fields with pids 4, 7 and 9 and rows for ids 7 and 9,
            // the result is {"", value of 7, value of 9}.
            if (textMapKey.containsValue(pid[i])) {

                textFieldValue[i] = textMapValue.get(Integer.parseInt(pid[i]));

            }
            else {
                textFieldValue[i]="";
            }
        }
    }
    private void titleSetUp() {
        tfBlack = Typeface.createFromAsset(getActivity().getAssets(), "fonts/gotham-black-webfont.ttf");
        tfBoldItalic = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Helvetica-Light-Italic.ttf");
        CustomerName.setTypeface(tfBold);
        customerCategoryType.setTypeface(tfBold);
        CustomerAddress1.setTypeface(tfNormal);
        CustomerAddress2.setTypeface(tfNormal);

        // The contact person's name goes into the customerCategoryType view, and the customer type
        // is not shown in this header.
        customerCategoryType.setText(customerContactPersonString);
        CustomerName.setText(customerNameString);
        CustomerAddress1.setText(CustomerAddress1String);
        CustomerAddress2.setText(customerAddress2String);
    }

    public class DemographicKYCDataArrayAdapter extends ArrayAdapter<String> {

        Context context;
        String[] name;
        String[] value;

        DemographicKYCDataArrayAdapter(Context c, String[] name,String[] value) {
            // The name array is the adapter's backing list, so the row count follows its length
            // and value must be at least as long.
            super(c, R.layout.customer_demographic_kyc_data_single_item, R.id.activityName,name);
            this.context = c;
            this.name = name;
            this.value = value;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;
            ViewHolder holder;
            if (row == null) {
                // The cast means the adapter must be built with an Activity context.
                LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                row = inflater.inflate(R.layout.customer_demographic_kyc_data_single_item, parent, false);
                holder = new ViewHolder(row);
                row.setTag(holder);
            } else {
                holder = (ViewHolder) row.getTag();
            }

            // Even rows are white and odd rows light grey, so row 0 is white and row 1 grey.
            if (position % 2 == 0) {
                row.setBackgroundColor(getResources().getColor(R.color.white));
            } else {
                row.setBackgroundColor(getResources().getColor(R.color.pLightGray));

            }

            holder.nameText.setTypeface(tfNormal);
            holder.valueText.setTypeface(tfNormal);

            holder.nameText.setText(name[position]);
            holder.valueText.setText(value[position]);

            return row;
        }
        private class ViewHolder {
            TextView nameText;
            TextView valueText;


            ViewHolder(View v) {

                nameText = (TextView) v.findViewById(R.id.name);
                valueText = (TextView) v.findViewById(R.id.value);

            }
        }

    }
}
