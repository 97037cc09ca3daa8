package in.garmevo.pulse.databasemanagement;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import in.garmevo.pulse.POJO.CustomerListBean;
import in.garmevo.pulse.POJO.CustomerPitchItemListBean;
import in.garmevo.pulse.POJO.DetailingDocumentListBean;
import in.garmevo.pulse.POJO.DetailingTripleCheck;
import in.garmevo.pulse.POJO.StartPitchBean;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the customer, pitch item, detailing document and pitch tracker tables through
 * the shared static dbHandler. That field must be assigned before any method runs, and every
 * instance uses the same handler.
 */
public class FacesDatabaseHandler {

    public static DatabaseHandler dbHandler;

    /**
     * Returns the row count of customerListTable. It returns 0 when the table is empty and also
     * when the query throws, so the two cases look the same to the caller.
     */
    public int numberOfCustomer() {
        Cursor cursor = null;
        int count = 0;
        SQLiteDatabase sqliteDB = this.dbHandler.getWritableDatabase();
        try {
            cursor = sqliteDB.rawQuery("select count(*) from customerListTable", null);
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    /* Selects by customer id if given, else by guid if given, else every customer. */
    public List<CustomerListBean> getCustomerDataList(String customerId, String guid) {
        // If customerId or guid is null, equals throws inside the try. The exception is printed
        // and the list comes back empty, the same result as no match.
        Cursor cursor = null;
        List<CustomerListBean> customerListBeen = new ArrayList<>();
        SQLiteDatabase sqliteDB = this.dbHandler.getReadableDatabase();
        String[] columns = new String[]{
                "cid",
                "customer_name",
                "specialization",
                "customer_type",
                "center_name",
                "district",
                "circle",
                "cluster",
                "state",
                "city",
                "pincode",
                "guid",
                "contact_person_name",
                "contact_person_number",
                "zone",
                "email",
                "mobile"};
        try {
            // The customer id wins over the guid. A non-empty guid is ignored whenever a customer
            // id is given.
            if (!customerId.equals("")) {
                String[] selectionArgs = {customerId};
                cursor = sqliteDB.query("customerListTable",
                        columns, "cid =?", selectionArgs,
                        null, null, null);
            } else if (!guid.equals("")) {
                String[] selectionArgs = {guid};
                cursor = sqliteDB.query("customerListTable",
                        columns, "guid =?", selectionArgs,
                        null, null, null);
            } else {
                cursor = sqliteDB.query("customerListTable",
                        columns, null, null,
                        null, null, null);
            }

            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    CustomerListBean customerListBean = new CustomerListBean();
                    customerListBean.setCustomerId(cursor.getString(cursor.getColumnIndex("cid")));
                    customerListBean.setCustomerName(cursor.getString(cursor.getColumnIndex("customer_name")));
                    customerListBean.setCustomerSpeciality(cursor.getString(cursor.getColumnIndex("specialization")));
                    customerListBean.setCustomerType(cursor.getString(cursor.getColumnIndex("customer_type")));
                    customerListBean.setCustomerCenterName(cursor.getString(cursor.getColumnIndex("center_name")));
                    customerListBean.setCustomerDistrict(cursor.getString(cursor.getColumnIndex("district")));
                    customerListBean.setCustomerCircle(cursor.getString(cursor.getColumnIndex("circle")));
                    customerListBean.setCustomerCluster(cursor.getString(cursor.getColumnIndex("cluster")));
                    customerListBean.setCustomerState(cursor.getString(cursor.getColumnIndex("state")));
                    customerListBean.setCustomerCity(cursor.getString(cursor.getColumnIndex("city")));
                    customerListBean.setCustomerPinCode(cursor.getString(cursor.getColumnIndex("pincode")));
                    customerListBean.setCustomerGUID(cursor.getString(cursor.getColumnIndex("guid")));
                    customerListBean.setContactPersonName(cursor.getString(cursor.getColumnIndex("contact_person_name")));
                    customerListBean.setContactPersonNumber(cursor.getString(cursor.getColumnIndex("contact_person_number")));
                    customerListBean.setCustomerZone(cursor.getString(cursor.getColumnIndex("zone")));
                    customerListBean.setCustomerEmail(cursor.getString(cursor.getColumnIndex("email")));
                    customerListBean.setCustomerSubDealerNumber(cursor.getString(cursor.getColumnIndex("mobile")));

                    customerListBeen.add(customerListBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return customerListBeen;
    }

    /**
     * Inserts one row per bean and returns only the row id of the last insert. An empty list
     * returns 0. If the last insert fails, SQLiteDatabase.insert returns -1 rather than throwing.
     * The rows are not wrapped in a transaction, so earlier inserts stay even when a later one
     * fails.
     */
    public long insertCustomerPitchItemListDataList(List<CustomerPitchItemListBean> custometPitchItemListData) {
        long nid = 0;
        SQLiteDatabase sqliteDB = this.dbHandler.getWritableDatabase();
        for (CustomerPitchItemListBean customerPitchItemListBean : custometPitchItemListData) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("item_nid", customerPitchItemListBean.getNid());
            contentValues.put("item_fid", customerPitchItemListBean.getFid());
            contentValues.put("item_pid", customerPitchItemListBean.getPid());
            contentValues.put("item_title", customerPitchItemListBean.getItemName());
            contentValues.put("item_entity_type", customerPitchItemListBean.getEntityType());
            contentValues.put("item_file_url", customerPitchItemListBean.getFileUrl());

            nid = sqliteDB.insert("pitchItemListTable", null, contentValues);
        }
        return (nid);
    }

    /* Documents with a file (fid != 0), one row per fid, optionally limited to one product. */
    public List<DetailingDocumentListBean> getDetailingDocumnetItemDataList(String selectedproductNid) {
        // A null selectedproductNid throws at isEmpty inside the try. The empty catch below then
        // returns an empty list.
        Cursor cursor = null;
        List<DetailingDocumentListBean> detailingDocumentListBeen = new ArrayList<>();
        SQLiteDatabase sqliteDB = this.dbHandler.getReadableDatabase();
        String[] columns = new String[]{
                "detailingDocument_item_product_nid",
                "detailingDocument_item_nid",
                "detailingDocument_item_fid",
                "detailingDocument_item_title",
                "detailingDocument_item_file_url",
                "detailingDocument_item_file_name",
                "detailingDocument_flash_url"};
        try {
            if (!selectedproductNid.isEmpty()) {
                String[] selectionArgs = {selectedproductNid, "0"};
                // Grouping by fid keeps one row per fid. Every other column is not aggregated, so
                // SQLite takes those values from an arbitrary row of each group. Rows whose fid is
                // NULL fail the != test and are excluded.
                cursor = sqliteDB.query("detailingDocumentItemListTable", columns, "detailingDocument_item_product_nid=? AND detailingDocument_item_fid !=?", selectionArgs, "detailingDocument_item_fid", null, null);
            } else if (selectedproductNid.isEmpty()) {
                String[] selectionArgs = {"0"};
                cursor = sqliteDB.query("detailingDocumentItemListTable",
                        columns, "detailingDocument_item_fid !=?", selectionArgs, "detailingDocument_item_fid",
                        null, null);
            }

            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    DetailingDocumentListBean detailingDocumentListBean = new DetailingDocumentListBean();
                    detailingDocumentListBean.setProdNid(cursor.getInt(cursor.getColumnIndex(
                            "detailingDocument_item_product_nid")));
                    detailingDocumentListBean.setDdnid(cursor.getInt(cursor.getColumnIndex(
                            "detailingDocument_item_nid")));
                    detailingDocumentListBean.setFid(cursor.getInt(cursor.getColumnIndex(
                            "detailingDocument_item_fid")));
                    detailingDocumentListBean.setItemName(cursor.getString(cursor.getColumnIndex("detailingDocument_item_title")));
                    detailingDocumentListBean.setFileUrl(cursor.getString(cursor.getColumnIndex(
                            "detailingDocument_item_file_url")));
                    detailingDocumentListBean.setFileName(cursor.getString(cursor.getColumnIndex("detailingDocument_item_file_name")));
                    detailingDocumentListBean.setFlashurl(cursor.getString(cursor.getColumnIndex("detailingDocument_flash_url")));

                    detailingDocumentListBeen.add(detailingDocumentListBean);
                }
            }

        } catch (Exception e) {
            // errors yield the rows read so far
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return detailingDocumentListBeen;

    }

    /**
     * Unlike the fid and flash url readers, this one neither filters nor groups. Rows with fid 0,
     * empty flash urls and repeated fids are all returned.
     */
    public List<DetailingDocumentListBean> getAllDetailingDocumnetDataList(String productNid) {
        Cursor cursor = null;
        List<DetailingDocumentListBean> detailingDocumentListBeen = new ArrayList<>();
        SQLiteDatabase sqliteDB = this.dbHandler.getReadableDatabase();
        String[] columns = new String[]{
                "detailingDocument_item_product_nid",
                "detailingDocument_item_nid",
                "detailingDocument_item_fid",
                "detailingDocument_item_title",
                "detailingDocument_item_file_url",
                "detailingDocument_item_file_name",
                "detailingDocument_flash_url"};
        try {
            if (!productNid.isEmpty()) {
                String[] selectionArgs = {productNid};
                cursor = sqliteDB.query("detailingDocumentItemListTable",
                        columns, "detailingDocument_item_product_nid = ?", selectionArgs, null, null, null);
            } else if (productNid.isEmpty()) {

                cursor = sqliteDB.query("detailingDocumentItemListTable",
                        columns, null, null, null, null, null);
            }

            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    DetailingDocumentListBean detailingDocumentListBean = new DetailingDocumentListBean();
                    detailingDocumentListBean.setProdNid(cursor.getInt(cursor.getColumnIndex(
                            "detailingDocument_item_product_nid")));
                    detailingDocumentListBean.setDdnid(cursor.getInt(cursor.getColumnIndex(
                            "detailingDocument_item_nid")));
                    detailingDocumentListBean.setFid(cursor.getInt(cursor.getColumnIndex(
                            "detailingDocument_item_fid")));
                    detailingDocumentListBean.setItemName(cursor.getString(cursor.getColumnIndex("detailingDocument_item_title")));
                    detailingDocumentListBean.setFileUrl(cursor.getString(cursor.getColumnIndex(
                            "detailingDocument_item_file_url")));
                    detailingDocumentListBean.setFileName(cursor.getString(cursor.getColumnIndex("detailingDocument_item_file_name")));
                    detailingDocumentListBean.setFlashurl(cursor.getString(cursor.getColumnIndex("detailingDocument_flash_url")));

                    detailingDocumentListBeen.add(detailingDocumentListBean);
                }
            }

        } catch (Exception e) {
            // errors yield the rows read so far
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return detailingDocumentListBeen;
    }

    /* Documents with a non-empty flash url, one row per url, optionally limited to one product. */
    public List<DetailingDocumentListBean> getAllFlashDocumnetDataList(String productNid) {
        Cursor cursor = null;
        List<DetailingDocumentListBean> detailingDocumentListBeen = new ArrayList<>();
        SQLiteDatabase sqliteDB = this.dbHandler.getReadableDatabase();
        String[] columns = new String[]{"detailingDocument_item_product_nid",
                "detailingDocument_item_nid",
                "detailingDocument_item_fid",
                "detailingDocument_item_title",
                "detailingDocument_item_file_url",
                "detailingDocument_item_file_name",
                "detailingDocument_flash_url"};

        try {
            if (!productNid.isEmpty()) {
                String[] selectionArgs = {productNid, ""};
                // A NULL flash url compares as NULL against the empty string, so such rows are
                // dropped along with empty ones. Grouping keeps one row per distinct url, and the
                // other columns come from an arbitrary row of that group.
                cursor = sqliteDB.query("detailingDocumentItemListTable", columns, "detailingDocument_item_product_nid =? AND detailingDocument_flash_url !=?", selectionArgs, "detailingDocument_flash_url", null, null);

            } else if (productNid.isEmpty()) {
                String[] selectionArgs = {""};
                cursor = sqliteDB.query("detailingDocumentItemListTable", columns, "detailingDocument_flash_url !=?", selectionArgs, "detailingDocument_flash_url", null, null);

            }

            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    DetailingDocumentListBean detailingDocumentListBean = new DetailingDocumentListBean();
                    detailingDocumentListBean.setProdNid(cursor.getInt(cursor.getColumnIndex(
                            "detailingDocument_item_product_nid")));
                    detailingDocumentListBean.setDdnid(cursor.getInt(cursor.getColumnIndex(
                            "detailingDocument_item_nid")));
                    detailingDocumentListBean.setFid(cursor.getInt(cursor.getColumnIndex(
                            "detailingDocument_item_fid")));
                    detailingDocumentListBean.setItemName(cursor.getString(cursor.getColumnIndex("detailingDocument_item_title")));
                    detailingDocumentListBean.setFileUrl(cursor.getString(cursor.getColumnIndex(
                            "detailingDocument_item_file_url")));
                    detailingDocumentListBean.setFileName(cursor.getString(cursor.getColumnIndex("detailingDocument_item_file_name")));
                    detailingDocumentListBean.setFlashurl(cursor.getString(cursor.getColumnIndex("detailingDocument_flash_url")));

                    detailingDocumentListBeen.add(detailingDocumentListBean);
                }
            }

        } catch (Exception e) {
            // errors yield the rows read so far
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return detailingDocumentListBeen;

    }

    /**
     * Each check deletes the rows that match all three of product nid, fid and document nid. The
     * values are bound as their decimal text. The return value is the count removed for the last
     * check only, not the total, and it is 0 for an empty list.
     */
    public int deleteDetailingDocumentUnpublishedContentData(List<DetailingTripleCheck> detailingTripleChecks) {
        int nid = 0;
        SQLiteDatabase sqliteDB = this.dbHandler.getWritableDatabase();
        for (DetailingTripleCheck detailingTripleCheck : detailingTripleChecks) {
            String productNid = String.valueOf(detailingTripleCheck.getProdNid());
            String fId = String.valueOf(detailingTripleCheck.getFid());
            String nId = String.valueOf(detailingTripleCheck.getDdnid());

            String[] columns = {productNid, fId, nId};

            nid = sqliteDB.delete("detailingDocumentItemListTable", "detailingDocument_item_product_nid =? AND detailingDocument_item_fid =? AND detailingDocument_item_nid =?", columns);

        }
        return (nid);
    }

    /**
     * With an empty entityType every item of the pitch is returned. Otherwise only items of that
     * entity type are returned. pitchId is bound as text as given.
     */
    public List<CustomerPitchItemListBean> getCustomerPitchItemDataList(String pitchId, String entityType) {
        List<CustomerPitchItemListBean> customerPitchItemListBeen = new ArrayList<>();
        SQLiteDatabase sqliteDB = this.dbHandler.getReadableDatabase();
        String[] columns = new String[]{"item_nid",
                "item_pid",
                "item_fid",
                "item_title",
                "item_entity_type",
                "item_file_url"};
        Cursor cur = null;
        try {
            if (entityType.isEmpty()) {
                String[] selectionArgs = {pitchId};
                cur = sqliteDB.query("pitchItemListTable", columns, "item_pid = ?", selectionArgs, null, null, null);
            } else {
                String[] selectionArgs = {pitchId, entityType};
                cur = sqliteDB.query("pitchItemListTable", columns, "item_pid =? AND item_entity_type =?", selectionArgs, null, null, null);
            }
            if (cur.getCount() > 0) {
                while (cur.moveToNext()) {
                    CustomerPitchItemListBean customerPitchItemListBean = new CustomerPitchItemListBean();
                    customerPitchItemListBean.setNid(cur.getInt(cur.getColumnIndex("item_nid")));
                    customerPitchItemListBean.setFid(cur.getInt(cur.getColumnIndex("item_fid")));
                    customerPitchItemListBean.setPid(cur.getInt(cur.getColumnIndex("item_pid")));
                    customerPitchItemListBean.setItemName(cur.getString(cur.getColumnIndex("item_title")));
                    customerPitchItemListBean.setEntityType(cur.getString(cur.getColumnIndex("item_entity_type")));
                    customerPitchItemListBean.setFileUrl(cur.getString(cur.getColumnIndex("item_file_url")));


                    customerPitchItemListBeen.add(customerPitchItemListBean);

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return customerPitchItemListBeen;
    }

    /**
     * Integer.valueOf runs outside the try, so null or non-numeric input throws
     * NumberFormatException to the caller. For example, "0012" becomes 12 before it is placed in
     * the query.
     */
    public String getFileNameByFid(String fidInString) {
        Cursor rs = null;
        SQLiteDatabase sqliteDB = this.dbHandler.getReadableDatabase();
        Integer fid = Integer.valueOf(fidInString);
        String[] columns = new String[]{
                "detailingDocument_item_file_name"
        };
        String fileName = new String();
        try {
            // Only the parsed integer is concatenated into the where clause, so just an optional
            // sign and digits can reach the SQL text.
            rs = sqliteDB.query("detailingDocumentItemListTable", columns, "detailingDocument_item_fid = '" + fid + "'", null, null, null, null);
            if (rs.getCount() > 0 && rs != null) {
                // When several rows share the fid, the file name from the last row read is kept.
                // With no match, or on error, the result is an empty string.
                while (rs.moveToNext()) {
                    fileName = rs.getString(rs.getColumnIndex("detailingDocument_item_file_name"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (rs != null) {
                rs.close();
            }
        }
        return fileName;
    }

    /**
     * Returns the pitch id of every item row with this nid, as decimal text, duplicates included.
     * Parsing happens outside the try, so bad input throws to the caller.
     */
    public ArrayList<String> getPitchIdByNidInItemList(String nidInString) {
        Cursor rs = null;
        SQLiteDatabase sqliteDB = this.dbHandler.getReadableDatabase();
        Integer nid = Integer.valueOf(nidInString);
        String[] columns = new String[]{
                "item_pid"
        };
        ArrayList<String> pitchIds = new ArrayList<String>();
        try {
            // The nid is quoted as a string literal, but it holds only the digits of the parsed
            // integer.
            rs = sqliteDB.query("pitchItemListTable", columns, "item_nid = '" + nid + "'", null, null, null, null);
            if (rs.getCount() > 0 && rs != null) {
                while (rs.moveToNext()) {
                    pitchIds.add(String.valueOf(rs.getInt(rs.getColumnIndex("item_pid"))));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (rs != null) {
                rs.close();
            }
        }
        return pitchIds;
    }

    /**
     * Returns one entry per customer row, in query order, as the decimal text of the int read from
     * the column. When the column cannot be read, the exception is caught and the list comes back
     * empty.
     */
    public ArrayList<String> getContactPersonId() {
        dbHandler.getReadableDatabase();
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String[] columns = new String[] {"customer_contact_person_id"};
        Cursor cur = null;
        ArrayList<String> customerId = new ArrayList<String>();
        try
        {
            cur = sqliteDB.query("customerListTable", columns, null, null, null, null, null);
            if(cur.getCount() > 0 && cur != null) {
                while (cur.moveToNext()){
                    int customerContactPersonId = cur.getColumnIndex("customer_contact_person_id");
                    Integer customer_ContactPersonId = cur.getInt(customerContactPersonId);
                    String cCPId = String.valueOf(customer_ContactPersonId);
                    customerId.add(cCPId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            if(cur!= null){
                cur.close();
            }
        }
        return customerId;
    }

    /**
     * Customer ids are read as int and turned back into text. For example, a stored "042" comes
     * back as "42".
     */
    public ArrayList<String> getCustomerId() {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String[] columns = new String[] {"cid"};
        Cursor cur = null;
        ArrayList<String> customerId = new ArrayList<String>();
        try
        {
            cur = sqliteDB.query("customerListTable", columns, null, null, null, null, null);
            if(cur.getCount() > 0 && cur != null) {
                while (cur.moveToNext()){
                    int customerIdInt = cur.getColumnIndex("cid");
                    Integer customer_Id = cur.getInt(customerIdInt);
                    String cId = String.valueOf(customer_Id);
                    customerId.add(cId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            if(cur!= null){
                cur.close();
            }
        }
        return customerId;
    }

    /**
     * Removes every customer row and keeps the table itself. execSQL errors are not caught here
     * and reach the caller.
     */
    public void truncateCustomerListTable() {
        SQLiteDatabase sqliteDB = this.dbHandler.getWritableDatabase();
        String query = "DELETE FROM customerListTable";
        sqliteDB.execSQL(query);
    }

    /**
     * Each bean becomes one header row, and the row id of the last insert is returned. An empty
     * list returns 0. pitchId, customerId and createdBy must parse as int. A NumberFormatException
     * escapes mid-loop, and the headers already inserted are kept because there is no transaction.
     */
    public long insertPitchStartData(List<StartPitchBean> startPitchBeens) {
        long headerId = 0;
        SQLiteDatabase sqliteDB = this.dbHandler.getWritableDatabase();
        for (StartPitchBean startPitchBean : startPitchBeens) {
            ContentValues header = new ContentValues();
            header.put("pid", Integer.valueOf(startPitchBean.getPitchId()));
            header.put("cid", Integer.valueOf(startPitchBean.getCustomerId()));
            header.put("latitude", startPitchBean.getLatitude());
            header.put("longitude", startPitchBean.getLongitude());
            header.put("start_time", startPitchBean.getStartTime());
            header.put("end_time", startPitchBean.getEndTime());
            header.put("guid", startPitchBean.getGuid());
            header.put("created_by", Integer.valueOf(startPitchBean.getCreatedBy()));

            headerId = sqliteDB.insert("pitch_tracker_header", null, header);
        }
        return headerId;
    }

    /**
     * Sets end_time on every header row with this guid and returns how many rows changed. It
     * returns 0 when no row carries the guid.
     */
    public int updatePitchStartData(String guid, String endTime) {
        SQLiteDatabase sqliteDB = this.dbHandler.getWritableDatabase();
        ContentValues header = new ContentValues();
        header.put("end_time", endTime);

        String[] columns = {guid};
        int headerId = sqliteDB.update("pitch_tracker_header",
                header, "guid =? " , columns);

        return headerId;

    }
}
