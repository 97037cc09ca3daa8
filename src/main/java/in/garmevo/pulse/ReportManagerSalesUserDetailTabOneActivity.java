/*
 * Builds the Summary tab, a table of sales units per customer name plus a total. The figures cover
 * the logged-in user over the date range and item selection saved in the "garmevo_login_check"
 * preferences. onCreateView reads those preferences and loads a header map from
 * FacesDatabaseHandler. It then overwrites that map's values with the volumes from the team sales
 * query and adds one dynamicView row per kept entry. A final "Total " row follows, which
 * dynamicView colours green. The call button dials a number looked up for the same user ID.
 */
package in.garmevo.pulse;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import in.garmevo.pulse.POJO.POBCodeBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulseapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ReportManagerSalesUserDetailTabOneActivity extends Fragment {
    LinearLayout pobListId;
    TextView  totalSales;
    View rootView;
    Button callButton;
    FacesDatabaseHandler sandiskDatabaseHandler;
    List<POBCodeBean> teamAggregatedSalesData;
    List<String> selectedDataList;
    Set<String> selectedDataSet;
    private SharedPreferences sharedPreferences;

    String userId="",startDate="",endDate="",count="";

    HashMap<String,String> allHeadersHashMap=new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_report_manager_sales_user_detail_tab_one, container, false);
        pobListId=(LinearLayout)rootView.findViewById(R.id.pobListId);
        totalSales=(TextView)rootView.findViewById(R.id.totalTextView);
        callButton=(Button)rootView.findViewById(R.id.callButton);


        teamAggregatedSalesData=new ArrayList<>();
        sandiskDatabaseHandler=new FacesDatabaseHandler(getActivity());
        sharedPreferences = getActivity().getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
        startDate=sharedPreferences.getString("START_DATE","");
        endDate=sharedPreferences.getString("END_DATE","");
        // USER_ID is stored as a long, so with none saved this becomes "0"; it is the logged-in
        // ID, not the USER_ID extra passed to the host activity.
        userId=String.valueOf(sharedPreferences.getLong("USER_ID",0));
        count=sharedPreferences.getString("COUNT","");

        selectedDataSet = sharedPreferences.getStringSet("SELECTED_ITEMS",null);
        // no stored selection means no filter
        selectedDataList = selectedDataSet == null ? new ArrayList<String>() : new ArrayList<String>(selectedDataSet);

        // Starting from the full header map lets customers with no sales in the range still get a
        // row, holding whatever value getAllHeaders gave them.
        allHeadersHashMap=sandiskDatabaseHandler.getAllHeaders();


        teamAggregatedSalesData=sandiskDatabaseHandler.getTeamSalesInfoByDateFilterWithArraySelectorWithRSP(startDate,endDate,userId,selectedDataList);
        pobListId.removeAllViews();

        System.out.println(teamAggregatedSalesData.toString());
        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number= sandiskDatabaseHandler.ManagerSalesNumber(userId);

                // ACTION_CALL places the call at once rather than opening the dialer with the
                // number filled in.
                Uri call = Uri.parse("tel:" + number);
                Intent surf = new Intent(Intent.ACTION_CALL, call);
                startActivity(surf);
            }
        });


        System.out.println(allHeadersHashMap.toString());
        // Sales volumes replace header values by customer name. A name not among the headers is
        // added as a new entry, and a repeated name keeps the last volume.
        for (int i =0;i<teamAggregatedSalesData.size();i++){
            POBCodeBean pob=teamAggregatedSalesData.get(i);
            allHeadersHashMap.put(pob.getGcustName(),pob.getstrVolume());
        }
        System.out.println(allHeadersHashMap.toString());

        // Every kept value goes through Integer.parseInt, so each must be a whole-number string;
        // anything else throws NumberFormatException before the view is returned.
        int totalSalesCount=0;

        // An empty selection shows every entry; otherwise only keys in the selection are shown and
        // summed. For example, entries A=5 and B=3 with selection [A] give row A and a total of 5.
        // Rows follow HashMap iteration order, which is not sorted.
        if(selectedDataList==null || selectedDataList.size()==0){
            for(Map.Entry<String, String> entry : allHeadersHashMap.entrySet()) {
                pobListId.addView(dynamicView(entry.getKey(), entry.getValue()));
                totalSalesCount += Integer.parseInt(entry.getValue());
            }
        }else {
            for(Map.Entry<String, String> entry : allHeadersHashMap.entrySet()) {
                if(selectedDataList.contains(entry.getKey())){
                    pobListId.addView(dynamicView(entry.getKey(), entry.getValue()));
                    totalSalesCount += Integer.parseInt(entry.getValue());
                }
            }
        }

        // for total
        totalSales.setText(totalSalesCount+"  Units  \n TotalSales ");
        // The total row is added last, after every entry row.
        pobListId.addView(dynamicView("Total ",""+totalSalesCount));

        return rootView;
    }



    /**
     * Builds a three-cell row of label, a "-" separator and value, each with weight 0.5 so the
     * cells share the row width equally. Only the exact label "Total ", with its trailing space,
     * turns all three cells green; any other label keeps default colours.
     */
    public TableRow dynamicView(String label,String value){
        TextView tt = new TextView(getActivity());
        tt.setGravity(Gravity.LEFT);
        tt.setText(label);
        tt.setTextSize(15);
        tt.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,0.5f));

        TextView tt2 = new TextView(getActivity());
        tt2.setGravity(Gravity.CENTER);
        tt2.setTextSize(15);
        tt2.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,0.5f));
        tt2.setText("-");

        TextView tt3 = new TextView(getActivity());
        tt3.setGravity(Gravity.CENTER);
        tt3.setText(value);
        tt3.setTextSize(15);
        tt3.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,0.5f));

        if(label.equals("Total ")){
            tt.setTextColor(Color.parseColor("#0db254"));
            tt2.setTextColor(Color.parseColor("#0db254"));
            tt3.setTextColor(Color.parseColor("#0db254"));
        }


        TableRow ll21 = new TableRow(getActivity());
        ll21.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ll21.addView(tt);
        ll21.addView(tt2);
        ll21.addView(tt3);

        return ll21;

    }



}
