/*
 * Lists the locally stored lead accounts with a search box, and opens a lead's details or the
 * add-lead screen on tap. onCreateView reads login values from the "garmevo_login_check"
 * preferences and wires the add buttons and row taps. onResume reloads every lead from
 * FacesDatabaseHandler into a new CustomerListAdapter each time the fragment becomes visible.
 * Typing runs the adapter's ItemFilter, which matches against a saved copy of the full list and
 * replaces the rows the adapter shows. Row taps then resolve through that filtered list.
 */
package in.garmevo.pulse;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import in.garmevo.pulse.POJO.LeadAccountBean;
import in.garmevo.pulse.POJO.UserProfileBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.imagedownload.ImageLoader;
import in.garmevo.pulseapp.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LeadWalkinsListFragment extends Fragment {


    List<LeadAccountBean> listBeans;
    Button Submit;
    String strCmobile, strBuyerGid, strPassword, strStore_code;
    EditText cMobile, dellCode;
    CustomerListAdapter adapter;
    JSONObject jsonCompleteData;
    SharedPreferences.Editor editsharedPreferences;
    ImageView addCustomer;
    ListView listView;
    /**
     * Static, so these values are shared by every instance of the fragment and overwritten on each
     * onCreateView.
     */
    private static String uid;
    private static String cookie, token;
    ActionBar actionBar;
    EditText searchEdit;
    public ProgressDialog progressBar;
    Typeface tfNormal;
    private SharedPreferences sharedPreferences;
    FacesDatabaseHandler sandiskDatabaseHandler;
    List<UserProfileBean> selectQueryData = new ArrayList<UserProfileBean>();

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.lead_walkin_fragment_layout, null, false);

        sandiskDatabaseHandler = new FacesDatabaseHandler(getActivity());


        sharedPreferences = getActivity().getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
        editsharedPreferences = sharedPreferences.edit();

        // Missing preference keys yield an empty string rather than null.
        uid = sharedPreferences.getString("uid", "");
        addCustomer = (ImageView) view.findViewById(R.id.addMoreCustomer);
        listView = (ListView) view.findViewById(R.id.customerListView);
        searchEdit = (EditText) view.findViewById(R.id.EditText);


        /*Font getting from assets*/
        tfNormal = Typeface.createFromAsset(getActivity().getAssets(),
                "fonts/Roboto-Light.ttf");

        cookie = sharedPreferences.getString("Cookie", "");
        token = sharedPreferences.getString("token", "");

        // The floating button and the addCustomer image both open AddLeadAccountActivity.
        FloatingActionButton fab = (FloatingActionButton) view.findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddLeadAccountActivity.class);
                startActivity(intent);
            }
        });

        addCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i1 = new Intent(getActivity(), AddLeadAccountActivity.class);
                startActivity(i1);

            }

        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The adapter is only set in onResume, hence the null check. getSelectedItem reads
                // the filtered list, so after filtering to two rows, position 1 is the second
                // match, not the second stored lead.
                if (adapter != null) {
                    LeadAccountBean bean = adapter.getSelectedItem(position);
                    Intent i1 = new Intent(getActivity(), LeadAccountDetailsActivity.class);
                    // The lead's GUID is the only extra the details screen receives.
                    i1.putExtra("guid", bean.getCustomerGUID());
                    startActivity(i1);
                }


            }
        });

        return view;

    }

    @Override
    public void onResume() {
        super.onResume();


        try {
            // Reloaded on every resume, so a lead added in AddLeadAccountActivity shows up on
            // return.
            listBeans = sandiskDatabaseHandler.getLeadAccountListData("","","");

            adapter = new CustomerListAdapter(getActivity(), R.layout.customer_list_item, listBeans);
            listView.setAdapter(adapter);

            // The search watcher is attached only when at least one lead was loaded; with none,
            // typing filters nothing.
            if (listBeans.size() > 0) {
                searchEdit.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence cs, int arg1, int arg2,
                                              int arg3) {
                        // Each change passes the whole current text. Filter runs the match off the
                        // UI thread and posts the result back.
                        adapter.getFilter().filter(cs);

                    }

                    @Override
                    public void beforeTextChanged(CharSequence arg0, int arg1,
                                                  int arg2, int arg3) {

                    }

                    @Override
                    public void afterTextChanged(Editable arg0) {
                    }

                });
            }
        } catch (Exception e) {

        }

    }

    /**
     * ArrayAdapter whose shown rows can be narrowed by a text search. filteredData holds the rows
     * on screen and originalData the full set to search.
     */
    public class CustomerListAdapter extends ArrayAdapter<LeadAccountBean> implements Filterable {
        private List<LeadAccountBean> originalData;
        public List<LeadAccountBean> filteredData = new ArrayList<LeadAccountBean>();
        Context context;
        Typeface
                tfNormal = Typeface.createFromAsset(getContext().getAssets(),
                "fonts/Roboto-Light.ttf");
        Typeface tfBlack = Typeface.createFromAsset(getContext().getAssets(),
                "fonts/gotham-black-webfont.ttf");
        Typeface tfBoldItalic = Typeface.createFromAsset(getContext().getAssets(),
                "fonts/Helvetica-Light-Italic.ttf");
        private ItemFilter mFilter;

        ImageLoader imageLoader = new ImageLoader(getContext());


        public CustomerListAdapter(Context context, int resourceId,
                                   List<LeadAccountBean> items) {
            super(context, resourceId, items);
            // Starts as the same list object handed to super, which ArrayAdapter uses as its own
            // backing list.
            filteredData = items;

            // A separate copy is required because publishResults calls clear() on the backing
            // list. Without it the full set would be emptied by the first search.
            originalData = new ArrayList<>();
            originalData.addAll(items);
            this.context = context;
        }

        public LeadAccountBean getSelectedItem(int pos) {
            return filteredData.get(pos);
        }

        private class ViewHolder {
            TextView custName, custMobile, custEmail, custType;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;
            ViewHolder holder = null;

            // Inflates the row and looks up its four text views once. Recycled rows reuse them
            // through the tag.
            if (row == null) {
                LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                row = inflater.inflate(R.layout.lead_list_layout, parent, false);

                holder = new ViewHolder();

                holder.custName = (TextView) row.findViewById(R.id.CustomerName);
                holder.custMobile = (TextView) row.findViewById(R.id.customerMobile);
                holder.custEmail = (TextView) row.findViewById(R.id.customerEmail);
                holder.custType = (TextView) row.findViewById(R.id.customerType);

                row.setTag(holder);
            } else {
                holder = (ViewHolder) row.getTag();
            }

            holder.custName.setTypeface(tfNormal);
            holder.custEmail.setTypeface(tfNormal);
            holder.custMobile.setTypeface(tfNormal);
            // Shows the name's first letter, upper-cased, in the round badge; a name must have at
            // least one character or substring throws.
            holder.custType.setText(filteredData.get(position).getCustomerName().substring(0,1).toUpperCase());
            holder.custName.setText(filteredData.get(position).getCustomerName());
            holder.custMobile.setText(filteredData.get(position).getCustomerMobile());

         // Follow-up rows add the date text in parentheses after the status; other statuses are
         // shown alone.
         if(filteredData.get(position).getCustomerStatus().equals("Follow-up")) {
             holder.custEmail.setText(filteredData.get(position).getCustomerStatus()+" ("+filteredData.get(position).getDateText()+")");
         } else {
             holder.custEmail.setText(filteredData.get(position).getCustomerStatus());
         }

            // Badge shape depends on the row's position, with checks in this order: 0, 4 and 8 get
            // one; 3 and 9 get two; 2, 6 and 10 get three; 1, 5 and 7 get four. Because it follows
            // the filtered position, a lead's badge can change while searching.
            if(position%4 == 0) {
                holder.custType.setBackgroundResource(R.drawable.round_shape_lead_one);
            } else if(position%3 == 0) {
                holder.custType.setBackgroundResource(R.drawable.round_shape_lead_two);
            } else if(position%2 == 0) {
                holder.custType.setBackgroundResource(R.drawable.round_shape_lead_three);
            } else {
                holder.custType.setBackgroundResource(R.drawable.round_shape_lead_four);
            }

            return row;
        }


        @Override
        public Filter getFilter() {
            // Created once on first use and reused for every later search.
            if (mFilter == null) {
                mFilter = new ItemFilter();
            }
            return mFilter;
        }

        @Override
        public boolean areAllItemsEnabled()
        {
            // Every row is reported enabled, so each row can be tapped.
            return true;
        }

        @Override
        public boolean isEnabled(int position)
        {
            return true;
        }

        private class ItemFilter extends Filter {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {


                // Lower-casing both the text and the fields below makes the match
                // case-insensitive.
                String filterString = constraint.toString().toLowerCase();

                FilterResults results = new FilterResults();

                final List<LeadAccountBean> list = originalData;

                int count = list.size();
                final ArrayList<LeadAccountBean> nlist = new ArrayList<LeadAccountBean>(count);

                String filterableName, filterableMobile, filterableEmail, filterableStatus;

                // Keeps a lead when its name, mobile, email or status contains the text; for
                // example, "foll" keeps every lead whose status is "Follow-up". All four fields
                // must be non-null.
                if (filterString != null && filterString.length() > 0) {
                    for (int i = 0; i < count; i++) {
                        filterableName = list.get(i).getCustomerName();
                        filterableMobile = list.get(i).getCustomerMobile();
                        filterableEmail = list.get(i).getCustomerEmail();
                        filterableStatus = list.get(i).getCustomerStatus();
                        if (filterableName.toLowerCase().contains(filterString) ||
                                filterableMobile.toLowerCase().contains(filterString) ||
                                filterableEmail.toLowerCase().contains(filterString) ||
                                filterableStatus.toLowerCase().contains(filterString)) {
                            // Each match is copied into a new bean with the same ten fields,
                            // including the GUID, so tapping a filtered row still opens the right
                            // lead.
                            LeadAccountBean it = new LeadAccountBean(list.get(i).getCustomerName(),
                                    list.get(i).getCustomerMobile(),
                                    list.get(i).getCustomerEmail(), list.get(i).getCustomerCampaign(),
                                    list.get(i).getCustomerStatus(), list.get(i).getCustomerDate(),
                                    list.get(i).getCustomerProduct(), list.get(i).getCustomerGUID(),
                                    list.get(i).getCustomerType(), list.get(i).getDateText());
                            nlist.add(it);
                        }
                    }

                    results.values = nlist;
                    results.count = nlist.size();
                    return results;
                }
                // Empty text returns the full originalData, restoring the unfiltered list.
                synchronized (this) {
                    results.values = originalData;
                    results.count = originalData.size();
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                // Runs on the UI thread. filteredData becomes the result, which is originalData
                // itself when the text is empty.
                filteredData = (ArrayList<LeadAccountBean>) results.values;
                notifyDataSetChanged();
                // Clearing and re-adding keeps ArrayAdapter's own count in step with filteredData,
                // which getView and getSelectedItem index into.
                clear();
                int l=filteredData.size();
                for (int i = 0; i < l; i++)
                    add(filteredData.get(i));
                notifyDataSetInvalidated();
            }

        }


    }

}
