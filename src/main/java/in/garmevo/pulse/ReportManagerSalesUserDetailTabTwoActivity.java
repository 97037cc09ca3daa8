/*
 * Builds the Details tab, an expandable list in which each group is a header from the SKU query
 * and each child row shows a code, its series and its volume. onCreateView reads the date range,
 * user ID and item selection from the "garmevo_login_check" preferences and asks
 * FacesDatabaseHandler for a ManagerSalesDataBean. It hands that bean's header list and
 * header-to-rows map to CustomExpandableListAdapter. The adapter also reads the fragment's
 * skuHeadersCount, skuHeaders and database handler directly, so those fields must be set before
 * any row is drawn.
 */
package in.garmevo.pulse;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.garmevo.pulse.POJO.ManagerSalesDataBean;
import in.garmevo.pulse.POJO.POBCodeBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulseapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class ReportManagerSalesUserDetailTabTwoActivity extends Fragment {
    LinearLayout pobListId;
    TextView  totalSales;
    View rootView;
    FacesDatabaseHandler sandiskDatabaseHandler;
    private SharedPreferences sharedPreferences;
    ExpandableListView  expandListView;
    CustomExpandableListAdapter expandListAdapter;
    List<String> listDataHeader;
    HashMap<String, List<POBCodeBean>> dataHashMap;
    HashMap<String,Integer> skuHeadersCount;

    List<POBCodeBean> skus;
    List<POBCodeBean> teamAggregatedSalesData;
    List<String> selectedDataList;
    Set<String> selectedDataSet;

    String userId="",startDate="",endDate="",count="";
    HashMap<String,String> allHeadersHashMap=new HashMap<>();
    HashMap<String,String> skuHeaders=new HashMap<>();
    ManagerSalesDataBean managerSalesDataBean;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_report_manager_sales_user_detail_tab_two, container, false);
        expandListView=(ExpandableListView) rootView.findViewById(R.id.expandableList);

        sandiskDatabaseHandler=new FacesDatabaseHandler(getActivity());
        sharedPreferences = getActivity().getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
        startDate=sharedPreferences.getString("START_DATE","");
        endDate=sharedPreferences.getString("END_DATE","");
        // Same preference-based ID as the Summary tab, and "0" when nothing is stored.
        userId=String.valueOf(sharedPreferences.getLong("USER_ID",0));
        count=sharedPreferences.getString("COUNT","");

        selectedDataSet = sharedPreferences.getStringSet("SELECTED_ITEMS",null);
        // no stored selection means no filter
        selectedDataList = selectedDataSet == null ? new ArrayList<String>() : new ArrayList<String>(selectedDataSet);

        listDataHeader = new ArrayList<String>();

        // One query returns the groups, the rows under each group and the per-group counts
        // together, which keeps all three keyed by the same header text.
        managerSalesDataBean = sandiskDatabaseHandler.getTeamSalesSKUByDateFilterWithArraySelectorWithRSP(startDate,endDate,userId,selectedDataList);
        dataHashMap=managerSalesDataBean.getMap();


        listDataHeader=managerSalesDataBean.getListDataHeader();
        skuHeadersCount=managerSalesDataBean.getSkuHeadersCount();


        // A failure while building or attaching the adapter is only printed, so the tab still
        // appears, possibly with no rows.
        try{
            expandListAdapter = new CustomExpandableListAdapter(getActivity(), listDataHeader, dataHashMap);
            // setting list adapter
            expandListView.setAdapter(expandListAdapter);

            expandListAdapter.notifyDataSetChanged();
            expandListView.invalidateViews();
        }catch (Exception e){
            e.printStackTrace();
        }
        // Assigned after setAdapter but before the view is returned, so it is in place by the time
        // the list lays out child rows, which look up its "Series" entry.
        skuHeaders=sandiskDatabaseHandler.getAllCodeSkuHeaderTidPair();
        return rootView;
    }
    /**
     * Groups come from _listDataHeader by position, and children come from _listDataChild keyed by
     * that header's text. Every header must therefore have a list in the map; a header without one
     * throws NullPointerException when its children are counted or fetched.
     */
    public class CustomExpandableListAdapter extends BaseExpandableListAdapter {
        Context context;
        int type;

        public List<POBCodeBean> filteredData = new ArrayList<POBCodeBean>();
        private Context _context;
        private List<String> _listDataHeader; // header titles
        private List<POBCodeBean> originalData;
       private HashMap<String, List<POBCodeBean>> _listDataChild; // child data in format of header title, child title

        /**
         * Stores the given list and map by reference, so changes made to them later show up after
         * notifyDataSetChanged.
         */
        public CustomExpandableListAdapter(Context context, List<String> listDataHeader,
                                           HashMap<String, List<POBCodeBean>> listChildData) {
            this._context = context;
            this._listDataHeader = listDataHeader;
            this._listDataChild = listChildData;
            }

        @Override
        public Object getChild(int groupPosition, int childPosititon) {
            return  this._listDataChild.get(this._listDataHeader.get(groupPosition)).get(childPosititon);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            final POBCodeBean childText = (POBCodeBean) getChild(groupPosition, childPosition);
            // Reuses convertView when the list offers one and inflates the row layout only
            // otherwise; a recycled view keeps its old text until the setText calls below replace
            // it.
            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) this._context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.liza_sku_table_list_content, null);
            }
            TextView code=(TextView)convertView.findViewById(R.id.code);
            TextView volume=(TextView)convertView.findViewById(R.id.volume);
            TextView net_sales=(TextView)convertView.findViewById(R.id.net_sales);

            // The middle column shows the series found for this code through the "Series" entry of
            // skuHeaders; the row's volume goes in the last column.
            code.setText(childText.getCode()); volume.setText(sandiskDatabaseHandler.getAllSeriesByNewSKU(childText.getCode(),skuHeaders.get("Series")));
            net_sales.setText(childText.getstrVolume());
            System.out.println(childText.getCode());
            System.out.println(childText.getGcustName());
            System.out.println(childText.getstrVolume());
            return convertView;
        }
        @Override
        public boolean areAllItemsEnabled() {
            return  true ;
        }

        public boolean isEnabled(int position) {
            return true ;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return this._listDataChild.get(this._listDataHeader.get(groupPosition)).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return this._listDataHeader.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return this._listDataHeader.size();
        }

        /**
         * Positions serve as IDs, and since hasStableIds returns false the list does not rely on
         * them across data changes.
         */
        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            String headerTitle = (String) getGroup(groupPosition);
            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) this._context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.list_group, null);
            }
            TextView lblListHeader = (TextView) convertView
                    .findViewById(R.id.lblListHeader);
            TextView lblListHeaderCount=(TextView)convertView.findViewById(R.id.lblListHeaderCount);


            lblListHeader.setText(headerTitle);
            // The count comes from skuHeadersCount for the same header text; a header missing
            // there shows the text "null".
            lblListHeaderCount.setText(""+String.valueOf(skuHeadersCount.get(headerTitle)));
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        private class ViewHolder {
            TextView code;
            TextView volume;
            TextView sales;
            TextView bill_no;

        }

    }

}
