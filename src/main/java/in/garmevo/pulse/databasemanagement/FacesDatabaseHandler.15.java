package in.garmevo.pulse.databasemanagement;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import in.garmevo.pulse.POJO.AttendancePendingBean;
import in.garmevo.pulse.POJO.CustomerPendingMeetingBean;
import in.garmevo.pulse.POJO.DemographicKYCDataBean;
import in.garmevo.pulse.POJO.ProductQuestionMappingBean;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class FacesDatabaseHandler {

    /**
     * Every method dereferences this shared handler, so it must be assigned before the first call.
     */
    public static DatabaseHandler dbHandler;

    public List<DemographicKYCDataBean> getDemographicKYCDataToDisplayInUpadteScreen(String cid, Integer dkycId, Integer isUploaded) {

        List<DemographicKYCDataBean> demographicKYCDataBeans = new ArrayList<>();

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String[] entery_table_columns = {"demographic_kyc_config_id", "demographic_kyc_customer_data_cid", "demographic_kyc_data_tid", "demographic_kyc_customer_data_value", "demographic_kyc_is_uploaded"};

        Cursor cursor = null;
        // Only rows not soft-deleted are returned, so rows marked by
        // updateStatusDemographicKYCDataStatus no longer appear here.
        String selection = "demographic_kyc_customer_data_cid =? AND demographic_kyc_config_id =? AND demographic_kyc_data_is_deleted =?";
        // dkycId is unboxed through toString, so a null id throws before the query runs.
        String[] selectionArgs = {cid, dkycId.toString(), "0"};
        String orderBy = "demographic_kyc_config_id ASC";

        try {
            cursor = sqliteDB.query("demographic_kyc_customer_data_table", entery_table_columns, selection,
                    selectionArgs, null, null, orderBy);
            if (cursor.getCount() > 0 && cursor != null) {
                while (cursor.moveToNext()) {
                    DemographicKYCDataBean demographicKYCDataBeanDB = new DemographicKYCDataBean();
                    demographicKYCDataBeanDB.setDkycId(cursor.getInt(cursor.getColumnIndex("demographic_kyc_config_id")));
                    demographicKYCDataBeanDB.setCid(cursor.getString(cursor.getColumnIndex("demographic_kyc_customer_data_cid")));
                    demographicKYCDataBeanDB.setTid(cursor.getInt(cursor.getColumnIndex("demographic_kyc_data_tid")));
                    demographicKYCDataBeanDB.setTextFieldValue(cursor.getString(cursor.getColumnIndex("demographic_kyc_customer_data_value")));
                    demographicKYCDataBeanDB.setIsUploded(cursor.getInt(cursor.getColumnIndex("demographic_kyc_is_uploaded")));
                    demographicKYCDataBeans.add(demographicKYCDataBeanDB);
                }
            }
            return demographicKYCDataBeans;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Reached only when the query throws. Rows read before the failure stay in the returned
        // list.
        return demographicKYCDataBeans;
    }

    public long updateDemographicKYCDataMain(List<DemographicKYCDataBean> demoKycDataBean) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        long id = 0;
        for (DemographicKYCDataBean data : demoKycDataBean) {

            String[] args = new String[]{String.valueOf(data.getCid()), String.valueOf(data.getDkycId())};
            ContentValues values = new ContentValues();
            values.put("demographic_kyc_customer_data_cid", data.getCid());
            values.put("demographic_kyc_data_tid", data.getTid());
            values.put("demographic_kyc_customer_data_value", data.getTextFieldValue());
            values.put("demographic_kyc_is_uploaded", data.getIsUploded());
            // The config id is part of the match but is never written, so a row keeps its config
            // id. Only existing rows change and nothing is inserted. id ends up holding only the
            // count for the last bean, or 0 for an empty list.
            id = sqliteDB.update("demographic_kyc_customer_data_table", values, "demographic_kyc_customer_data_cid =? AND demographic_kyc_config_id =?", args);
        }
        return id;
    }

    public long updateCustomerProductMatchCidByGuid(String guid, String cid) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String[] args = new String[]{guid};
        ContentValues values = new ContentValues();
        values.put("customer_product_match_cid", cid);
        // Rows are matched on the cid column holding the guid. Rows saved under a guid get it
        // replaced by the real cid, and rows already under any other cid are left as they are.
        return sqliteDB.update("customer_product_match_table", values, "customer_product_match_cid =?", args);
    }

    public long updateDemographicKYCCidByGuid(String guid, String cid) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String[] args = new String[]{guid};
        ContentValues values = new ContentValues();
        values.put("demographic_kyc_customer_data_cid", cid);
        // As with the product match table, only rows whose cid column still holds the guid are
        // changed.
        return sqliteDB.update("demographic_kyc_customer_data_table", values, "demographic_kyc_customer_data_cid =?", args);
    }

    public int updateStatusDemographicKYCData(String customerId) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        ContentValues cVal = new ContentValues();
        cVal.put("demographic_kyc_is_uploaded", "1");
        String[] args_Update = new String[]{customerId};
        // Marks all KYC rows of this customer as uploaded, whatever their previous state.
        int id = sqliteDB.update("demographic_kyc_customer_data_table", cVal, "demographic_kyc_customer_data_cid =? ", args_Update);

        return id;
    }

    public int updateStatusDemographicKYCDataService() {

        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();

        ContentValues cVal = new ContentValues();
        cVal.put("demographic_kyc_is_uploaded", "1");
        String[] args_Update = new String[]{"0"};
        // Marks every pending row as uploaded at once, for all customers. The return value is the
        // number of rows flipped from 0 to 1.
        int id = sqliteDB.update("demographic_kyc_customer_data_table", cVal, "demographic_kyc_is_uploaded =? ", args_Update);

        return id;
    }

    public int updateStatusDemographicKYCDataStatus(String dkycId) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        ContentValues cVal = new ContentValues();
        cVal.put("demographic_kyc_data_is_deleted", "1");
        String[] args_Update = new String[]{dkycId};
        // This is a soft delete by config id and spans every customer holding that field. The row
        // stays in the table with is_deleted set to 1.
        int id = sqliteDB.update("demographic_kyc_customer_data_table", cVal, "demographic_kyc_config_id =? ", args_Update);
        return id;
    }

    public ArrayList<Integer> getDemographicKYCFieldsPrimaryId() {

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String[] columns = {"demographic_kyc_pid"};

        Cursor cursor = null;
        ArrayList<Integer> trainingNodeList = new ArrayList<>();

        try {
            cursor = sqliteDB.query("demographic_kyc_fields_table", columns, null, null, null, null, null);
            if (cursor.getCount() > 0 && cursor != null) {
                while (cursor.moveToNext()) {
                    // Each primary id is collected in table order, because no order is given.
                    Integer trainingId = cursor.getInt(cursor.getColumnIndex("demographic_kyc_pid"));
                    trainingNodeList.add(trainingId);
                }
            }
            return trainingNodeList;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return trainingNodeList;
    }

    /*******************************************************************************
     * METHOD to insert data in customer_product_match_table of SQLite database table
     *******************************************************************************/
    public long insertCustomerProductMatchData(String cid, String pid, String pname) {

        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        ContentValues cVal = new ContentValues();
        cVal.put("customer_product_match_cid", cid);
        cVal.put("customer_product_match_pid", pid);
        cVal.put("customer_product_match_pname", pname);

        long id = sqliteDB.insert("customer_product_match_table", null, cVal);
        return id;
    }

    public int updateCustomerProductMatchData(String cid, String pid, String pname) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();

        ContentValues cVal = new ContentValues();
        cVal.put("customer_product_match_pid", pid);
        cVal.put("customer_product_match_pname", pname);

        String[] args_Update = new String[]{cid};
        // Every row of this customer gets the same product id and name, so a customer with several
        // matches ends up with identical rows.
        int id = sqliteDB.update("customer_product_match_table", cVal, "customer_product_match_cid =? ", args_Update);
        return id;
    }

    public void truncateCustomerProductMatchData(String cid) {

        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String args_Delete[] = new String[]{cid};
        // Removes all product matches of this customer. Nothing is returned, so a missing cid
        // passes silently.
        sqliteDB.delete("customer_product_match_table", "customer_product_match_cid =?", args_Delete);
    }

    /*******************************************************************************
     * METHOD to fetch the matched product id and name of a customer from customer_product_match_table.
     *******************************************************************************/
    public ArrayList<String> getCustomerProductMatchData(String cid) {

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String[] entries_table_columns = {"customer_product_match_pid", "customer_product_match_pname"};

        Cursor cursor = null;

        ArrayList<String> response = new ArrayList<>();

        try {
            cursor = sqliteDB.query("customer_product_match_table", entries_table_columns, "customer_product_match_cid = ?", new String[]{cid}, null, null, null);
            // moveToFirst returns false on an empty cursor, which leaves the list empty.
            if (cursor.moveToFirst()) {

                do {
                    // The list is flat and holds two entries per matching row: even indices are
                    // product ids and odd indices are the names that follow them. Example: two
                    // rows give [pid1, name1, pid2, name2]. With no match the list is empty.
                    response.add(cursor.getString(cursor.getColumnIndex("customer_product_match_pid")));
                    response.add(cursor.getString(cursor.getColumnIndex("customer_product_match_pname")));
                } while (cursor.moveToNext());
            }
            return response;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return response;
    }

    /*******************************************************************************
     * METHOD to insert data in pitch_wizard_table of SQLite database table
     *******************************************************************************/
    public long insertPitchWizardData(List<ProductQuestionMappingBean> pitchWizardProcedureLayerBean) {

        long id = 0;
        try {
            SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();

            for (ProductQuestionMappingBean data : pitchWizardProcedureLayerBean) {
                ContentValues cVal = new ContentValues();
                cVal.put("pitch_wizard_id", data.getPitchWizardId());
                cVal.put("targeted_product_id", data.getTargetProdId());
                cVal.put("question", data.getQuestion());

                // insert returns the new row id, or -1 on failure. Only the result for the last
                // bean is kept, and 0 is returned for an empty list or when an exception is
                // caught.
                id = sqliteDB.insert("pitch_wizard_table", null, cVal);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    public int updatePitchWizardData(List<ProductQuestionMappingBean> pitchWizardProcedureLayerBean) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        int id = 0;
        for (ProductQuestionMappingBean data : pitchWizardProcedureLayerBean) {
            String[] args = new String[]{String.valueOf(data.getPitchWizardId())};
            ContentValues cVal = new ContentValues();
            cVal.put("pitch_wizard_id", data.getPitchWizardId());
            cVal.put("targeted_product_id", data.getTargetProdId());
            cVal.put("question", data.getQuestion());

            // pitch_wizard_id is both the match key and a written value, so it never changes. The
            // return value is the affected count for the last bean only.
            id = sqliteDB.update("pitch_wizard_table", cVal, "pitch_wizard_id =?  ", args);
        }
        return id;
    }

    public int deletePitchWizardData(List<ProductQuestionMappingBean> pitchWizardProcedureLayerBean) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        int id = 0;
        for (ProductQuestionMappingBean data : pitchWizardProcedureLayerBean) {
            String[] args = new String[]{String.valueOf(data.getPitchWizardId())};
            ContentValues cVal = new ContentValues();
            cVal.put("pitch_wizard_id", data.getPitchWizardId());
            // Deletes by pitch wizard id one bean at a time. id holds the count of the last delete
            // only, and cVal plays no part in it.
            id = sqliteDB.delete("pitch_wizard_table", "pitch_wizard_id =?  ", args);
        }
        return id;
    }


    public String getCustomerProductQuestionByNid(String nid) {

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String[] entries_table_columns = {"question"};

        Cursor cursor = null;
        String response = "";
        try {
            // Only the first matching question is returned. With no match the result is the empty
            // string.
            cursor = sqliteDB.query("pitch_wizard_table", entries_table_columns, "targeted_product_id = ?", new String[]{nid}, null, null, null);
            if (cursor.moveToFirst()) {
                response = cursor.getString(0);
            }
            return response;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return response;
    }

    /*******************************************************************************
     * METHOD to insert document file id for particular nid in document_fid_table
     *******************************************************************************/
    public long insertDocumentFid(String nid, String fid, String type) {

        long id = 0;
        try {
            SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
            ContentValues cVal = new ContentValues();
            cVal.put("nid", nid);
            cVal.put("fid", fid);
            cVal.put("type", type);
            // The row id is returned, or -1 when insert fails. 0 is returned if an exception is
            // thrown before the insert.
            id = sqliteDB.insert("document_fid_table", null, cVal);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    /*******************************************************************************
     * METHOD to fetch Document File ID by NID in document_fid_table
     *******************************************************************************/
    public String getDocumentFidByNidAndType(String nid, String type) {

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String[] entery_table_columns = {"fid"};
        String[] selectionArgs = {nid, type};

        Cursor cursor = null;
        // "0" is the result when no file id exists for this nid and type. With several matches the
        // first row wins.
        String response = "0";
        try {
            cursor = sqliteDB.query("document_fid_table", entery_table_columns, "nid =? AND type =? ", selectionArgs, null, null, null);

            if (cursor.moveToFirst()) {
                response = cursor.getString(cursor.getColumnIndex("fid"));
            }
            return response;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return response;
    }

    /*******************************************************************************
     * METHOD to insert data in Schedule list table of SQLite database table
     *******************************************************************************/
    public long insertPendingMeetingData(List<CustomerPendingMeetingBean> customerPendingMeetingBean) {

        long id = 0;
        try {
            SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();

            for (CustomerPendingMeetingBean data : customerPendingMeetingBean) {
                ContentValues cVal = new ContentValues();
                cVal.put("schedule_entity_id", data.getEntityId());
                cVal.put("schedule_list_date", data.getDueDate());
                // Returns the row id of the last inserted meeting only. It is 0 for an empty list
                // or when an exception is caught.
                id = sqliteDB.insert("schedule_list_table", null, cVal);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    /*******************************************************************************
     * METHOD to update data by entity id in schedule_list_table
     *******************************************************************************/

    public long updatePendingMeetingData(List<CustomerPendingMeetingBean> customerPendingMeetingBean) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        long id = 0;
        for (CustomerPendingMeetingBean data : customerPendingMeetingBean) {
            String[] args = new String[]{String.valueOf(data.getEntityId())};
            ContentValues cVal = new ContentValues();
            cVal.put("schedule_entity_id", data.getEntityId());
            cVal.put("schedule_list_date", data.getDueDate());
            // schedule_entity_id is both the key and a written value, so only the due date
            // actually changes. Rows that don't exist yet are not inserted.
            id = sqliteDB.update("schedule_list_table", cVal, "schedule_entity_id =?  ", args);
        }
        return id;
    }

    /*******************************************************************************
     * METHOD to get Pending Meeting data
     *******************************************************************************/
    public List<CustomerPendingMeetingBean> getPendingMeetingData() {

        List<CustomerPendingMeetingBean> customerPendingMeetingBean = new ArrayList<>();

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String[] entery_table_columns = {"schedule_entity_id", "schedule_list_date"};

        Cursor cursor = null;

        try {
            cursor = sqliteDB.query("schedule_list_table", entery_table_columns, null, null, null, null, null);

            // An empty table yields an empty list, never null.
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    CustomerPendingMeetingBean CustomerPendingMeetingBeanDB = new CustomerPendingMeetingBean();
                    CustomerPendingMeetingBeanDB.setEntityId(cursor.getInt(cursor.getColumnIndex("schedule_entity_id")));
                    CustomerPendingMeetingBeanDB.setDueDate(cursor.getString(cursor.getColumnIndex("schedule_list_date")));
                    customerPendingMeetingBean.add(CustomerPendingMeetingBeanDB);
                }
            }
            return customerPendingMeetingBean;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return customerPendingMeetingBean;
    }

    public ArrayList<Integer> getPendingMeetingEntityId() {

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String[] columns = {"schedule_entity_id"};

        ArrayList<Integer> entityIdList = new ArrayList<>();
        Cursor cursor = null;

        try {
            cursor = sqliteDB.query("schedule_list_table", columns, null, null, null, null, null);
            if (cursor.getCount() > 0 && cursor != null) {
                while (cursor.moveToNext()) {
                    Integer entityId = cursor.getInt(cursor.getColumnIndex("schedule_entity_id"));
                    entityIdList.add(entityId);
                }
            }
            return entityIdList;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return entityIdList;
    }


    public int deleteAllCodeSkuHeader(ArrayList<String> allKeys) {

        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();

        int id = 0;

        for (int i = 0; i < allKeys.size(); i++) {
            String args_Delete[] = new String[]{allKeys.get(i)};
            // id keeps only the count deleted for the last key, so a 0 here does not mean earlier
            // keys matched nothing.
            id = sqliteDB.delete("code_search_header_table", "tid=?", args_Delete);
        }


        return id;

    }

    // Counts the reports between start and end that fall on the same day of the month as cur (seconds).
    public int numberOfPreviousMonthCallsPerDay(long cur, String start, String end) {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        // Both bounds are strict, so reports exactly at start or at end are not counted.
        Cursor mCount = sqliteDB.rawQuery("select last_report_time from last_report_bridge_table where last_report_time > "
                + start + " AND last_report_time < " + end, null);
        int count = 0;
        if (mCount.moveToFirst()) {
            do {
                long cDate = Long.valueOf(mCount.getString(0));
                // Both timestamps are in seconds and are multiplied by the long literal 1000L, so
                // the millisecond value is computed in long arithmetic. Only the day of the month
                // is compared, in the device's local time zone. A report on the 5th of any month
                // inside the window matches a cur that falls on the 5th.
                Date curTime = new Date(1000L * cur);
                Date curFromDB = new Date(1000L * cDate);
                if (curTime.getDate() == curFromDB.getDate()) {
                    count++;
                }
            } while (mCount.moveToNext());
        }
        // This closes the shared handler after the count, so the next caller reopens the database
        // through getReadableDatabase or getWritableDatabase.
        dbHandler.close();
        return count;
    }

    public int numberOfCurrentMonthMeeting(String str) {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        Cursor mCount = sqliteDB.rawQuery("select count(*) from last_report_bridge_table where last_report_time > "
                + str, null);
        int count = 0;
        if (mCount.moveToFirst()) {
            // count(*) always yields one row. Only reports strictly after str are counted.
            count = mCount.getInt(0);
        }
        dbHandler.close();
        return count;
    }

    public HashMap<String, Integer> getAllCurrentMonthMeetings(String date) {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        HashMap<String, Integer> values = new HashMap<>();
        try {
            String[] selectionArgs = {date};
            String[] columns = {"last_report_cid"};
            Cursor cursor = sqliteDB.query("last_report_bridge_table", columns, "last_report_time >? ", selectionArgs,
                    "last_report_cid", null, null);
            if (cursor.moveToFirst()) {
                do {
                    values.put(cursor.getString(0), cursor.getInt(0));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return values;
    }

    public int deleteAllCodeSkuValues(ArrayList<String> allKeys) {

        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();

        int id = 0;

        for (int i = 0; i < allKeys.size(); i++) {
            String args_Delete[] = new String[]{allKeys.get(i)};
            // As with the header table, the return value reflects only the last tid in allKeys.
            id = sqliteDB.delete("code_search_values_table", "tid=?", args_Delete);
        }

        return id;
    }

    public HashMap<String, Integer> getAllCurrentMonthCid(String date) {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        HashMap<String, Integer> values = new HashMap<>();
        try {
            String[] selectionArgs = {date};
            String[] columns = {"cid"};
            // One row per cid with an order_date strictly after date, so each customer appears
            // once as a key.
            Cursor cursor = sqliteDB.query("pob_header_table", columns, "order_date >? ", selectionArgs, "cid", null, null);
            if (cursor.moveToFirst()) {
                do {
                    values.put(cursor.getString(0), cursor.getInt(0));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return values;
    }

    /****************************************************************/
    /*

     * METHODS ON THE ATTENDENCE FEATURE

     ****************************************************************/

    public List<AttendancePendingBean> retrieveLastAttendance() {
        List<AttendancePendingBean> list = new ArrayList<>();
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String[] colums = {

                "id", "guid", "date", "latitude", "longitude", "path", "secret_id", "upload", "day", "amz_path"};
        // Newest first by date, and at most four rows come back.
        Cursor cur = sqliteDB.query(
                "attendence", // a. table
                colums, // b. column names
                null, // c. selections
                null, // d. selections args
                null, // e. group by
                null, // f. having
                "date DESC", // g. order by
                "4"); // h. limit
        if (cur.moveToFirst()) {
            do {
                // The constructor takes values by position, so the order of colums must stay in
                // step with these indices. Index 7, upload, is read as an int and all others as
                // strings.
                AttendancePendingBean ad = new AttendancePendingBean(
                        cur.getString(0), cur.getString(1), cur.getString(2), cur.getString(3),
                        cur.getString(4), cur.getString(5), cur.getString(6), cur.getInt(7), cur.getString(8), cur.getString(9));
                list.add(ad);
            } while (cur.moveToNext());
        }

        return list;
    }
}
