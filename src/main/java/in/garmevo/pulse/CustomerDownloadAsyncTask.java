/*
 * Downloads the customer list from a web service on a background thread and merges it into the
 * local database. Customers whose cid is already stored are updated, and the rest are inserted.
 * customerDataInBackground sets up the shared database handler and preferences in static fields,
 * then creates and starts an AsyncTask that uses them. AsyncTask needs it to be called on the UI
 * thread. When the task ends, an optional progress bar is moved to 32% whatever the result, and
 * the result string is not handed back to the caller.
 */
package in.garmevo.pulse;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.garmevo.pulse.POJO.CustomerListBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.webservices.WebServicesPitchPerfectUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class CustomerDownloadAsyncTask {

    public static List<CustomerListBean> insertCustomerDataList = new ArrayList<CustomerListBean>();
    public static List<CustomerListBean> updateCustomerListBean = new ArrayList<CustomerListBean>();
    public static ArrayList<String> returnsContactPersonID = new ArrayList<String>();
    public static ArrayList<String> returnsCustomerID = new ArrayList<String>();
    /**
     * These are static, so every instance shares them, and each call to customerDataInBackground
     * replaces the handler and the last stored response.
     */
    public static FacesDatabaseHandler sandiskDatabaseHandler;
    public static String jsonCustomerListResponse;
    private static String[] customer_Id;
    private static String[] customer_Name;
    private static String[] customer_Type;
    private static String[] customer_Center_Name;
    private static String[] customer_Cluster;
    private static String[] customer_Circle;
    private static String[] customer_City;
    private static String[] customer_State;
    private static String[] customer_Pincode;
    private static String[] customer_GUID;
    private static String[] customer_Contact_Person_Name;
    private static String[] customer_Contact_Person_Number;
    private static String[] customer_Speciality;
    private static String[] customer_zone;
    public static SharedPreferences sharedPreferences;
    public static SharedPreferences.Editor editsharedPreferences;
	
	private static String LOG_TAG = CustomerDownloadAsyncTask.class
			.getSimpleName();

	public Context Gcontext;

    /**
     * isFirstTimeCustomerList is sent to the service as the text "true" or "false". When bar is
     * non-null, pText must be non-null too, because both are updated together.
     */
    public void customerDataInBackground(final ProgressDialog progressBar, final Context context, final String cookie_Auth, final String fcmToken, final String url, final Boolean isFirstTimeCustomerList, final ProgressBar bar, final TextView pText) {

        sandiskDatabaseHandler = new FacesDatabaseHandler(context);
        sharedPreferences = context.getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
        editsharedPreferences = sharedPreferences.edit();
        Gcontext = context;
        // Background task for downloading and saving customer data
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {
                try {
                    String isFirstCustomerCallValue;
                    if (isFirstTimeCustomerList) {
                        isFirstCustomerCallValue="true";
                    }
                    else {
                        isFirstCustomerCallValue="false";
                    }

                    // This blocking network call runs on the background thread, and
                    // responseMessageCode is read right after it.
                    jsonCustomerListResponse = WebServicesPitchPerfectUtil.callWebserviceToGetCustomerListData(cookie_Auth,fcmToken,url,isFirstCustomerCallValue);
                    System.out.println("Response>>>>>>>>" + jsonCustomerListResponse);

                    // A response counts only when the recorded status code is "200" and the
                    // trimmed body is longer than 10 characters; an empty array "[]", at 2
                    // characters, yields "FALSE".
                    String customerResult = (WebServicesPitchPerfectUtil.responseMessageCode.equalsIgnoreCase("200") && jsonCustomerListResponse.trim().length() > 10) ? jsonCustomerListResponse : "FALSE";

                    if (!customerResult.equalsIgnoreCase("FALSE")) {
                        insertCustomerData(customerResult);
                    }
                    return customerResult;



                } catch (Exception e) {

                    // Any failure here, such as a null response body making trim() throw, also
                    // yields "FALSE".
                    e.printStackTrace();
                    return "FALSE";
                }

            }

            @Override
            protected void onPostExecute(String customerResult) {



                if(bar != null) {
                    // The same fixed 32 is set whether the download succeeded or failed.
                    bar.setProgress(32);
                    pText.setText("32%");
                }
            }

            // Inserts new customers and updates already stored ones
            private void insertCustomerData(String result) {

                try {

                    // The response must be a JSON array of customer objects. Each key read below
                    // must be present, or getString throws JSONException, which ends the merge
                    // before any database write.
                    JSONArray resp = new JSONArray(result);
                    ArrayList<CustomerListBean> customerList = new ArrayList<CustomerListBean>();
                    // This local list, not the static field with the same name, collects the rows
                    // to update.
                    ArrayList<CustomerListBean> updateCustomerListBean = new ArrayList<CustomerListBean>();
                    // The stored customer ids are read once, before the loop, and each downloaded
                    // cid is checked against this list.
                    ArrayList<String> customerIds = sandiskDatabaseHandler.getCustomerId();
                    for(int c=0;c<customerIds.size();c++){
                        System.out.println("customer cid for update>>>>>>>>>>>>>"+customerIds.get(c).toString());

                    }

                    for (int i = 0; i < resp.length(); i++) {

                        CustomerListBean updateBean = new CustomerListBean();
                        updateBean.setCustomerId(resp.getJSONObject(i).getString("cid"));
                        updateBean.setCustomerName(resp.getJSONObject(i).getString("customer_name"));
                        updateBean.setCustomerSpeciality(resp.getJSONObject(i).getString("speciality"));
                        updateBean.setCustomerType(resp.getJSONObject(i).getString("customer_type"));
                        updateBean.setCustomerCenterName(resp.getJSONObject(i).getString("center_name"));

                        String mDistrictValue = resp.getJSONObject(i).getString("district");
                        String mCircleValue = resp.getJSONObject(i).getString("circle");
                        String mClusterValue = resp.getJSONObject(i).getString("cluster");

                        // getString returns the text "null" for a JSON null. A district with that
                        // text blanks circle and cluster as well, even when they have values.
                        if(mDistrictValue.equalsIgnoreCase("null")){
                            mDistrictValue="";
                            mCircleValue="";
                            mClusterValue="";
                        }

                        updateBean.setCustomerDistrict(mDistrictValue);
                        updateBean.setCustomerCircle(mCircleValue);
                        updateBean.setCustomerCluster(mClusterValue);
                        updateBean.setCustomerCity(resp.getJSONObject(i).getString("city"));
                        updateBean.setCustomerState(resp.getJSONObject(i).getString("state"));
                        updateBean.setCustomerPinCode(resp.getJSONObject(i).getString("pincode"));
                        updateBean.setCustomerGUID(resp.getJSONObject(i).getString("guid"));
                        updateBean.setContactPersonName(resp.getJSONObject(i).getString("contact_person_name"));
                        updateBean.setContactPersonNumber(resp.getJSONObject(i).getString("contact_person_mobile"));
                        updateBean.setCustomerZone(resp.getJSONObject(i).getString("zone"));
                        updateBean.setCustomerSubDealerNumber(resp.getJSONObject(i).getString("subdealer_number"));
                        updateBean.setCustomerEmail(resp.getJSONObject(i).getString("email"));
                        if (customerIds.contains(resp.getJSONObject(i).getString("cid"))) {
                            updateCustomerListBean.add(updateBean);
                            System.out.println("customer cid>>>>>>>>>>>>>" + resp.getJSONObject(i).getString("cid"));
                        } else {
                            customerList.add(updateBean);
                        }
                    }
                    // The code-search flag is not this download's: SKUSearchActivity's first
                    // download rests on it.
                    if (!customerList.isEmpty()) {
                        // New customers are inserted before existing ones are updated, and each
                        // write runs only when its list is non-empty.
                        sandiskDatabaseHandler.insertCustomerDataList(customerList);
                    }
                    System.out.println("customer update size>>>>>>>" + updateCustomerListBean.size());
                    if (!updateCustomerListBean.isEmpty()) {
                        sandiskDatabaseHandler.updateCustomerFullDataList(updateCustomerListBean);
                    }
                } catch (Exception e) {
                    // A failure here is only printed, and doInBackground still returns the
                    // response text.
                    e.printStackTrace();
                }


            }
        };

        // The method returns at once, before the download or the database writes have finished.
        task.execute((Void) null);
    }



}
