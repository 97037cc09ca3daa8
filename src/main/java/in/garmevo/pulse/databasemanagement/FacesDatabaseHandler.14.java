package in.garmevo.pulse.databasemanagement;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import in.garmevo.pulse.POJO.CustomerPendingListBean;
import in.garmevo.pulse.POJO.DemographicKYCDataBean;
import in.garmevo.pulse.POJO.DemographicKYCFieldConfigBean;
import in.garmevo.pulse.POJO.TaxonomyDataBean;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reads and writes the local SQLite tables for taxonomy, pending customer reports and demographic
 * KYC data. Most readers print and swallow query errors, returning an empty or default result.
 */
public class FacesDatabaseHandler {

    /**
     * Must be assigned before any method here is called, because every method opens its database
     * through it.
     */
    public static DatabaseHandler dbHandler;

    /*
    * //get all taxonomy items of a vocabulary, keyed by item name.
    * */
    public HashMap<String, String> getAllTaxonomyDataByVocName(String voc_name) {
        HashMap<String , String> taxonomyDataBean = new HashMap<>();
        Cursor cursor = null;

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();

        String[] columns = {"taxo_tid", "taxo_item_name"};

        String[] where = {voc_name};
        try {
            cursor = sqliteDB.query("taxonomy_data_table", columns, "taxo_voc_name =? ", where, null, null, null);
            if (cursor.getCount() > 0 && cursor != null) {
                while (cursor.moveToNext()) {
                    taxonomyDataBean.put(cursor.getString(1), cursor.getString(0));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return taxonomyDataBean;
    }

    /*
    * //get the series value for a sku and tid
    * */
    public String getAllSeriesByNewSKU(String skuNumber, String tid) {

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();

        Cursor cursor = null;
        String values = "";
        try {
            String[] columns = {"sku", "value"};
            String[] where = {skuNumber, tid};

            cursor = sqliteDB.query("code_search_values_table", columns, "sku=?" + " AND " + "tid=?", where, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    values = cursor.getString(1);
                } while (cursor.moveToNext());

            }

        } catch (Exception e) {
            // Returns whatever value was read before the failure.
            return values;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return values;
    }

    /*
    * //get all taxonomy items of a vocabulary, keyed by tid.
    * */
    public HashMap<String, String> getAllTaxonomyTidByVocName(String voc_name) {
        HashMap<String,String> taxonomyDataBean = new HashMap<>();
        Cursor cursor = null;

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();

        String[] columns = {"taxo_tid", "taxo_item_name"};

        String[] where = {voc_name};
        try {
            cursor = sqliteDB.query("taxonomy_data_table", columns, "taxo_voc_name =? ", where, null, null, null);
            if (cursor.getCount() > 0 && cursor != null) {
                while (cursor.moveToNext()) {
                    taxonomyDataBean.put(cursor.getString(0),cursor.getString(1));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return taxonomyDataBean;
    }

    /*
         * //get all Taxonomy Data.
         * */
    public List<TaxonomyDataBean> getAllTaxonomyData() {
        List<TaxonomyDataBean> taxonomyDataBean = new ArrayList<>();

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();

        Cursor cursor = null;

        String[] columns = {"taxo_id", "taxo_vid", "taxo_tid", "taxo_pid", "taxo_item_name", "taxo_voc_name"};

        try {
            cursor = sqliteDB.query("taxonomy_data_table", columns, null, null, null, null, null);
            if (cursor.getCount() > 0 && cursor != null) {
                while (cursor.moveToNext()) {

                    TaxonomyDataBean taxonomyDataDB = new TaxonomyDataBean();
                    // Column indexes come from the projection by name, so reordering the columns
                    // array does not shift these reads.
                    taxonomyDataDB.setTaxoId(cursor.getInt(cursor.getColumnIndex("taxo_id")));
                    taxonomyDataDB.setTaxoVid(cursor.getString(cursor.getColumnIndex("taxo_vid")));
                    taxonomyDataDB.setTaxoTid(cursor.getString(cursor.getColumnIndex("taxo_tid")));
                    taxonomyDataDB.setTaxoPid(cursor.getString(cursor.getColumnIndex("taxo_pid")));
                    taxonomyDataDB.setTaxoItemName(cursor.getString(cursor.getColumnIndex("taxo_item_name")));
                    taxonomyDataDB.setTaxoVocName(cursor.getString(cursor.getColumnIndex("taxo_voc_name")));

                    taxonomyDataBean.add(taxonomyDataDB);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return taxonomyDataBean;
    }

    /*
    * //get  TAXO Tid.
        * */
    public ArrayList<String> getTaxonomyTID() {
        ArrayList<String> brand = new ArrayList<>();
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();

        Cursor cursor = null;

        String[] columns = {"taxo_tid"};
        try {
            cursor = sqliteDB.query("taxonomy_data_table", columns, null, null, null, null, null);
            if (cursor.getCount() > 0) {

                while (cursor.moveToNext()) {
                    String taxonomyTID = cursor.getString(0);
                    brand.add(taxonomyTID);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return brand;
    }

    /**
     * Looks up the circle's tid by item name, then lists the names of items whose parent is that
     * tid.
     */
    public ArrayList<String> getAllClusterListByCircle(String circle) {

        ArrayList<String> cluter = new ArrayList<>();
        Cursor itemID = null, clustenName = null;
        String cluterid = null;
        String[] where = {circle};

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String[] columns = {"taxo_tid"};
        try {
            itemID = sqliteDB.query("taxonomy_data_table", columns, "taxo_item_name =? ", where, null, null, null);
            if (itemID.moveToFirst()) {
                cluterid = itemID.getString(0);
            }

            // Only the first tid matching the circle name becomes the parent for the second query.
            // If no item has that name, an empty list is returned.
            String[] id = {cluterid};

            // clusters are the taxonomy items whose parent is the circle
            String[] column = {"taxo_item_name"};
            clustenName = sqliteDB.query("taxonomy_data_table", column, "taxo_pid =? ", id, null, null, null);
            if (clustenName.getCount() > 0) {

                while (clustenName.moveToNext()) {
                    String clusterName = clustenName.getString(0);
                    cluter.add(clusterName);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (itemID != null) {
                itemID.close();
            }
            if (clustenName != null) {
                clustenName.close();
            }
        }

        return cluter;
    }

    //get taxonomy tid by item name

    public String getTaxonomyTIDByName(String name) {

        String Tid = null;
        Cursor cursor = null;
        String[] where = {name};
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();

        String[] columns = {"taxo_tid"};
        try {
            cursor = sqliteDB.query("taxonomy_data_table", columns, "taxo_item_name =? ", where, null, null, null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    Tid = cursor.getString(0);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return Tid;
    }

    /**
     * Returns the name of the last row with this tid, or "" if none match.
     */
    public String getTaxonomyNameByTid(String Tid) {

        String Name = "";
        Cursor cursor = null;
        String[] where = {Tid};
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();

        String[] columns = {"taxo_item_name"};
        try {
            cursor = sqliteDB.query("taxonomy_data_table", columns, "taxo_tid =? ", where, null, null, null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    Name = cursor.getString(0);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return Name;
    }

    /**
     * Returns the new row id, or -1 if the insert fails.
     */
    public long insertCustomerPendingReportData(int sid, String time,
                                                String data, String guid) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("sid", sid);
        contentValues.put("time", time);
        contentValues.put("data", data);
        contentValues.put("data", data);
        contentValues.put("guid", guid);
        long id = sqliteDB.insert("customer_pending_data", null, contentValues);
        return id;
    }

    public List<CustomerPendingListBean> retrievePendingCustomerData() {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        List<CustomerPendingListBean> list = new ArrayList<>();
        Cursor cursor = null;

        String columns[] = {"sid", "time", "data", "guid"};
        try {
            cursor = sqliteDB.query("customer_pending_data", columns, null, null, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    CustomerPendingListBean item = new CustomerPendingListBean(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3));
                    list.add(item);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }


    /**
     * Returns the number of rows removed; every row with this sid goes.
     */
    public int deleteCustomerPendingData(String sid) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String[] whereArgs = {sid};
        int count = sqliteDB.delete("customer_pending_data", "sid =? ", whereArgs);
        return count;
    }

    //*************** DEMOGraphic KYC ******************//

    public long insertDemographicKYCData(String nid, String fullNode) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        Integer nidInteger = Integer.valueOf(nid);
        contentValues.put("demographic_kyc_nid", nidInteger);
        contentValues.put("demographic_full_node", fullNode);

        long id = sqliteDB.insert("demographic_kyc_table", null, contentValues);
        return id;
    }

    /**
     * Returns the number of rows whose nid matches; 0 means nothing was stored for this node yet.
     */
    public int updateDemographicKYCData(String nodeId, String fullNode) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("demographic_full_node", fullNode);

        String[] whereArgs = {nodeId};
        int id = sqliteDB.update("demographic_kyc_table", contentValues, "demographic_kyc_nid =? ", whereArgs);

        return id;
    }

    /**
     * cid must be a decimal integer string, or Integer.valueOf throws before the query. Returns
     * the full node of the last matching row, or "" if none match.
     */
    public String getDemographicKYCData(String cid) {
        Cursor cursor = null;
        Integer cidInteger = Integer.valueOf(cid);
        String response = new String();
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String columns[] = {"demographic_full_node"};
        try {
            cursor = sqliteDB.query("demographic_kyc_table", columns, "demographic_kyc_nid = '" + cidInteger + "'", null, null, null, null);
            if (cursor.getCount() > 0 && cursor != null) {
                while (cursor.moveToNext()) {
                    response = cursor.getString(cursor.getColumnIndex("demographic_full_node"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return response;
    }

    /**
     * Returns the row id of the last insert: 0 for an empty list and -1 if that insert failed. An
     * exception stops the loop, but rows already inserted stay because there is no transaction;
     * the exception is printed and the last id is returned.
     */
    public long insertDemographicKYCConfigFeldsData(List<DemographicKYCFieldConfigBean> demographicKYCFieldConfigBeans) {
        long id =0;
        try {
            SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
            for (DemographicKYCFieldConfigBean data : demographicKYCFieldConfigBeans) {

                ContentValues contentValues = new ContentValues();
                contentValues.put("demographic_kyc_pid", data.getPid());
                contentValues.put("demographic_kyc_field_name", data.getName());
                contentValues.put("demographic_kyc_field_type", data.getType());
                contentValues.put("demographic_kyc_field_options", data.getOptions());
                contentValues.put("demographic_kyc_is_deleted", data.getIsDeleted());
                contentValues.put("demograhic_kyc_tid", data.getTid());

                id = sqliteDB.insert("demographic_kyc_fields_table", null, contentValues);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * Returns the number of rows changed by the last bean only, not the total, and 0 for an empty
     * list. Rows match on both pid and tid, so a bean with no stored row changes nothing.
     * Exceptions are not caught here, so a failure stops the loop with earlier updates kept.
     */
    public long updateDemographicKYCConfigFeldsData(List<DemographicKYCFieldConfigBean> demographicKYCFieldConfig) {

        long id =0;
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        for (DemographicKYCFieldConfigBean data : demographicKYCFieldConfig) {

            String[] whereArgs = {String.valueOf(data.getPid()), String.valueOf(data.getTid())};

            ContentValues contentValues = new ContentValues();
            contentValues.put("demographic_kyc_pid", data.getPid());
            contentValues.put("demographic_kyc_field_name", data.getName());
            contentValues.put("demographic_kyc_field_type", data.getType());
            contentValues.put("demographic_kyc_field_options", data.getOptions());
            contentValues.put("demographic_kyc_is_deleted", data.getIsDeleted());
            contentValues.put("demograhic_kyc_tid", data.getTid());

            id = sqliteDB.update("demographic_kyc_fields_table", contentValues, "demographic_kyc_pid =? AND " + "demograhic_kyc_tid =? ", whereArgs);

        }
        return id;
    }

    public List<DemographicKYCFieldConfigBean> getDemographicFieldConfigData(int uniqueId) {

        Cursor cursor = null;
        List<DemographicKYCFieldConfigBean> demographicKYCFieldConfigBean = new ArrayList<>();
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String[] columns = {"demographic_kyc_pid", "demographic_kyc_field_name", "demographic_kyc_field_type", "demographic_kyc_is_deleted", "demograhic_kyc_tid", "demographic_kyc_field_options"};
        try {
            // A uniqueId of 0 means all pids; any other value selects that pid's non-deleted
            // fields.
            if (uniqueId != 0) {

                String[] where = {String.valueOf(uniqueId), "0"};
                cursor = sqliteDB.query("demographic_kyc_fields_table", columns, "demographic_kyc_pid =? AND " + "demographic_kyc_is_deleted =?", where, null, null, null);

            } else {

                // distinct fields grouped by pid
                String[] where = {"0"};
                // Without a pid, this reads all non-deleted fields, grouped by pid so each pid
                // yields one row. SQLite decides which row of the group supplies the other
                // columns.
                cursor = sqliteDB.query(true, "demographic_kyc_fields_table", columns, "demographic_kyc_is_deleted =? ", where, "demographic_kyc_pid", null, null, null);

            }


            if (cursor.getCount() > 0 && cursor != null) {
                while (cursor.moveToNext()) {
                    DemographicKYCFieldConfigBean demographicKYCFieldConfigDB = new DemographicKYCFieldConfigBean();

                    demographicKYCFieldConfigDB.setPid(cursor.getInt(cursor.getColumnIndex("demographic_kyc_pid")));
                    demographicKYCFieldConfigDB.setName(cursor.getString(cursor.getColumnIndex("demographic_kyc_field_name")));
                    demographicKYCFieldConfigDB.setType(cursor.getString(cursor.getColumnIndex("demographic_kyc_field_type")));
                    demographicKYCFieldConfigDB.setIsDeleted(cursor.getInt(cursor.getColumnIndex("demographic_kyc_is_deleted")));
                    demographicKYCFieldConfigDB.setTid(cursor.getInt(cursor.getColumnIndex("demograhic_kyc_tid")));
                    demographicKYCFieldConfigDB.setOptions(cursor.getString(cursor.getColumnIndex("demographic_kyc_field_options")));

                    demographicKYCFieldConfigBean.add(demographicKYCFieldConfigDB);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return demographicKYCFieldConfigBean;
    }


    /**
     * Each row is stored as not deleted. Returns the row id of the last insert, or 0 for an empty
     * list.
     */
    public long insertDemographicKYCFieldsData(List<DemographicKYCDataBean> demographicKYCDataBeans) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        long id =0;
        for (DemographicKYCDataBean data : demographicKYCDataBeans) {

            ContentValues contentValues = new ContentValues();
            contentValues.put("demographic_kyc_config_id", data.getDkycId());
            contentValues.put("demographic_kyc_customer_data_cid", data.getCid());
            contentValues.put("demographic_kyc_data_tid", data.getTid());
            contentValues.put("demographic_kyc_customer_data_value", data.getTextFieldValue());
            contentValues.put("demographic_kyc_is_uploaded", data.getIsUploded());
            contentValues.put("demographic_kyc_data_is_deleted", 0);
            id = sqliteDB.insert("demographic_kyc_customer_data_table", null, contentValues);

        }
        return id;
    }

    /**
     * With a non-zero cid, isUploaded is ignored and rows come back ordered by config id. With cid
     * 0, only rows whose is_uploaded is 0 are read. When cid is 0 and isUploaded is not 0, no
     * query runs and an empty list is returned. A null cid, or a null isUploaded when cid is 0,
     * also yields an empty list.
     */
    public List<DemographicKYCDataBean> getDemographicKYCDataMain(Integer cid, Integer isUploaded) {

        Cursor cursor = null;
        List<DemographicKYCDataBean> demographicKYCDataBeans = new ArrayList<>();
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String[] columns = {"demographic_kyc_config_id", "demographic_kyc_customer_data_cid", "demographic_kyc_data_tid", "demographic_kyc_customer_data_value", "demographic_kyc_is_uploaded"};
        try {
            if (cid != 0) {
                String orderBy = "demographic_kyc_config_id" + " ASC";
                String[] where = {cid.toString(), "0"};
                cursor = sqliteDB.query("demographic_kyc_customer_data_table", columns, "demographic_kyc_customer_data_cid =? AND " + "demographic_kyc_data_is_deleted =?", where, null, null, orderBy);
            } else if (isUploaded == 0 && cid == 0) {
                String[] where = {isUploaded.toString(), "0"};
                cursor = sqliteDB.query("demographic_kyc_customer_data_table", columns, "demographic_kyc_is_uploaded =? AND " + "demographic_kyc_data_is_deleted =?", where, null, null, null);

            }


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
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return demographicKYCDataBeans;
    }

}
