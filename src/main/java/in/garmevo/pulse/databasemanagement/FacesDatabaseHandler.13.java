package in.garmevo.pulse.databasemanagement;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import in.garmevo.pulse.POJO.BroadcastBean;
import in.garmevo.pulse.POJO.CodeHeaderValuesBean;
import in.garmevo.pulse.POJO.TaxonomyDataBean;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * Helper for the broadcast, taxonomy, code search and manager tables of one SQLite database. Every
 * method goes through the static dbHandler without a null check, so it must be assigned before any
 * call.
 */
public class FacesDatabaseHandler {

    /**
     * Shared by all instances, so assigning it once serves every FacesDatabaseHandler.
     */
    public static DatabaseHandler dbHandler;

    /******************************* Table Broadcast ***************************************/

    public ArrayList<BroadcastBean> getAllBroadcastDetails(String nid) {

        // The nid value picks the query. An empty string returns one row per nid, highest nid
        // first. The value "-1" returns one row per fid, highest nid first. Any other value
        // returns that nid's rows, one per fid, in no set order.
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        // This column order fixes the getString indexes 0 to 6 used below.
        String[] column = new String[]{"nid", "title", "body", "created_date", "created_by", "fid", "file_url"};
        ArrayList<BroadcastBean> handlingBeans = new ArrayList<BroadcastBean>();
        Cursor cursor = null;
        try {
            // A null nid throws here inside the try, so the caller gets an empty list instead of
            // an exception.
            if (nid.equals(""))
                cursor = sqliteDB.query("broadcast_table", column, null, null, "nid", null, "nid DESC");
            else {
                if (nid.equals("-1")) {
                    // GROUP BY fid keeps one row per fid. For the other columns SQLite picks any
                    // one row of the group.
                    cursor = sqliteDB.query("broadcast_table", column, null, null, "fid", null, "nid DESC");
                } else {
                    String selectionArgs[] = {nid};
                    cursor = sqliteDB.query("broadcast_table", column, "nid" + "=?", selectionArgs, "fid", null, null);
                }
            }

            if (cursor.getCount() > 0 && cursor != null) {
                while (cursor.moveToNext()) {
                    BroadcastBean bean = new BroadcastBean();
                    bean.setNid(cursor.getString(0));
                    bean.setTitle(cursor.getString(1));
                    bean.setBody(cursor.getString(2));
                    bean.setCreateDate(cursor.getString(3));
                    bean.setCreatedBy(cursor.getString(4));
                    bean.setFid(cursor.getString(5));
                    bean.setFileUrl(cursor.getString(6));
                    handlingBeans.add(bean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // Never null. The list is empty when nothing matches or the query fails.
        return handlingBeans;
    }

    /**
     * Removes every fid row of the nid and returns how many rows went, 0 when none matched.
     */
    public int deleteBroadcastDetailsData(String nid) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        int count = 0;
        String whereClause = "nid" + " =? ";
        String whereArgs[] = {nid};
        count = sqliteDB.delete("broadcast_table", whereClause, whereArgs);
        return count;
    }

    /**
     * Removes only rows matching both nid and fid.
     */
    public int deleteBroadcastDetailsDataByFid(String nid, String fid) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        int count = 0;
        String whereClause = "nid =? AND fid=?";
        String whereArgs[] = {nid, fid};
        count = sqliteDB.delete("broadcast_table", whereClause, whereArgs);
        return count;
    }

    //**************************************Table Taxonomy Data***********************************************************************

    public long insertTaxonomyData(
            ArrayList<TaxonomyDataBean> taxoBeanList) {
        String query = "INSERT INTO taxonomy_data_table"
                + " (taxo_vid, taxo_tid, taxo_pid, taxo_item_name, taxo_voc_name)"
                + " VALUES (?, ?, ?, ?, ?);";

        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();

        long entryID = 0;
        // An empty list leaves the old rows in place. This delete commits on its own before the
        // transaction starts, so only the inserts below are rolled back if a row fails.
        if (taxoBeanList.size() > 0) sqliteDB.delete("taxonomy_data_table", null, null);

        sqliteDB.beginTransaction();
        // Compiled once and rebound for each row. clearBindings resets all five slots before the
        // next row.
        SQLiteStatement stmt = sqliteDB.compileStatement(query);
        try {
            for (int i = 0; i < taxoBeanList.size(); i++) {
                // bindString throws on a null value. The finally block then ends the transaction
                // without success, and the exception reaches the caller.
                stmt.bindString(1, taxoBeanList.get(i).getTaxoVid());
                stmt.bindString(2, taxoBeanList.get(i).getTaxoTid());
                stmt.bindString(3, taxoBeanList.get(i).getTaxoPid());
                stmt.bindString(4, taxoBeanList.get(i).getTaxoItemName());
                stmt.bindString(5, taxoBeanList.get(i).getTaxoVocName());
                stmt.executeInsert();
                stmt.clearBindings();
            }
            sqliteDB.setTransactionSuccessful();
            // 1 only when the whole batch reached setTransactionSuccessful.
            entryID = 1;
        } finally {
            sqliteDB.endTransaction();
            // getWritableDatabase opens the helper's database again on the next call after this
            // close.
            sqliteDB.close();
        }
        return entryID;
    }

    /******************************* Table Code Search Header ***************************************/

    public long insertCodeSearchHeaderData(HashMap<String, String> codeHeaderData) {
        // One insert per map entry, key to tid and value to att_name, each committed alone.
        // Returns the row id of the last insert made, which is -1 if that insert failed and 0 for
        // an empty map. HashMap order decides which entry is last.
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        long entryID = 0;
        Set<String> headerTid = codeHeaderData.keySet();
        for (String headerKey : headerTid) {
            try {
                ContentValues values = new ContentValues();
                values.put("tid", headerKey);
                values.put("att_name", codeHeaderData.get(headerKey));
                entryID = sqliteDB.insert("code_search_header_table", null, values);
            } catch (Exception e) {

            }
        }
        return entryID;
    }

    /**
     * Matches rows by tid. Keys with no row are not inserted. The result is the changed-row count
     * of the last key only, not a total.
     */
    public long updateCodeSearchHeaderData(HashMap<String, String> codeHeaderData) {

        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        ContentValues values;
        long entryID = 0;
        Set<String> headerTid = codeHeaderData.keySet();

        for (String headerKey : headerTid) {
            try {
                String[] whereClause = {headerKey};
                values = new ContentValues();
                values.put("att_name", codeHeaderData.get(headerKey));
                entryID = sqliteDB.update("code_search_header_table", values, "tid=?", whereClause);
            } catch (Exception e) {

            }
        }
        return entryID;
    }

    /******************************************* Code Search Values ***************************************/

    public long insertCodeSearchValuesData(List<CodeHeaderValuesBean> data) {
        // No transaction, so every row commits alone. Returns the last row id, or 0 for an empty
        // list.
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        long entryID = 0;
        for (CodeHeaderValuesBean codeValuesTemp : data) {
            ContentValues values = new ContentValues();
            values.put("sku", codeValuesTemp.getSku());
            values.put("nid", codeValuesTemp.getNid());
            values.put("tid", codeValuesTemp.getTid());
            values.put("value", codeValuesTemp.getValue());
            entryID = sqliteDB.insert("code_search_values_table", null, values);
        }
        return entryID;
    }

    /**
     * Appends every row in one transaction through a reused statement. Returns the row id of the
     * last insert reached, or 0 if none ran.
     */
    public long insertTestData(List<CodeHeaderValuesBean> data) {
        String query = "insert into code_search_values_table"
                + " (sku, nid, tid, value)"
                + " values (?, ?, ?, ?);";
        SQLiteDatabase sqliteDB;
        long entryID = 0;
        try {
            sqliteDB = dbHandler.getWritableDatabase();
            sqliteDB.beginTransaction();
            SQLiteStatement stmt = sqliteDB.compileStatement(query);

            for (int i = 0; i < data.size(); i++) {
                stmt.bindString(1, data.get(i).getSku());
                stmt.bindString(2, data.get(i).getNid());
                stmt.bindString(3, data.get(i).getTid());
                stmt.bindString(4, data.get(i).getValue());
                entryID = stmt.executeInsert();
                stmt.clearBindings();
            }
            sqliteDB.setTransactionSuccessful();
            sqliteDB.endTransaction();
        } catch (Exception e) {
        }

        return entryID;
    }

    /**
     * Same as insertTestData, but a non-empty list first empties the table inside the same
     * transaction as the inserts.
     */
    public long updateTestData(List<CodeHeaderValuesBean> data) {
        String query = "insert into code_search_values_table"
                + " (sku, nid, tid, value)"
                + " values (?, ?, ?, ?);";
        SQLiteDatabase sqliteDB;
        long entryID = 0;
        try {
            sqliteDB = dbHandler.getWritableDatabase();
            sqliteDB.beginTransaction();
            SQLiteStatement stmt = sqliteDB.compileStatement(query);
            // An empty list keeps the existing rows.
            if (data.size() > 0) sqliteDB.delete("code_search_values_table", null, null);
            for (int i = 0; i < data.size(); i++) {
                stmt.bindString(1, data.get(i).getSku());
                stmt.bindString(2, data.get(i).getNid());
                stmt.bindString(3, data.get(i).getTid());
                stmt.bindString(4, data.get(i).getValue());
                entryID = stmt.executeInsert();
                stmt.clearBindings();
            }
            sqliteDB.setTransactionSuccessful();
            sqliteDB.endTransaction();
        } catch (Exception e) {
        }

        return entryID;
    }

    /**
     * A non-empty nid wins over brand. Otherwise an empty brand lists every sku, and any other
     * brand lists skus having a row whose value equals it. GROUP BY sku returns each sku once. A
     * null argument is caught and gives an empty list.
     */
    public ArrayList<String> getAllCodeSku(String brand, String nid) {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        ArrayList<String> codeSkuList = new ArrayList<String>();
        Cursor cursor = null;
        try {
            String selectionArgs[] = {brand};
            String column[] = new String[]{"sku"};
            if (!nid.isEmpty()) {
                String selectionArgsNid[] = {nid};
                cursor = sqliteDB.query("code_search_values_table", column, "nid" + "=?", selectionArgsNid, "sku", null, null, null);
            } else if (brand.equals("")) {
                cursor = sqliteDB.query("code_search_values_table", column, null, null, "sku", null, null, null);
            } else {
                cursor = sqliteDB.query("code_search_values_table", column, "value" + "=?", selectionArgs, "sku", null, null, null);
            }


            if (cursor.getCount() > 0 && cursor != null) {
                while (cursor.moveToNext()) {
                    codeSkuList.add(cursor.getString(0));

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null) {
            cursor.close();
        }
        return codeSkuList;
    }

    /**
     * Returns a flat list: the sku, then each row's value in tid order. For rows of sku "A" with
     * values x and y, the result is ["A", "x", "y"]. Empty when no row matches.
     */
    public ArrayList<String> getAllCodeSkuWithValuesBySid(String skuNumber) {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String selectionArgs[] = {skuNumber};
        ArrayList<String> codeSkuList = new ArrayList<String>();
        Cursor cursor = null;
        try {
            String column[] = new String[]{"sku", "value"};
            cursor = sqliteDB.query("code_search_values_table", column, "sku" + "=?", selectionArgs, null, null, "tid ASC", null);
            if (cursor.getCount() > 0 && cursor != null) {
                // sku first, then the value of every row
                cursor.moveToFirst();
                codeSkuList.add(cursor.getString(0));
                do {
                    codeSkuList.add(cursor.getString(1));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return codeSkuList;
    }

    /***********************************Get All Codes skus and value of pair of corresponding tid*******************************************************************************/
    public ArrayList<CodeHeaderValuesBean> getAllCodeSkuWithValues(String skuNumber) {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String selectionArgs[] = {skuNumber};
        Cursor cursor = null;
        ArrayList<CodeHeaderValuesBean> codeSkuList = new ArrayList<CodeHeaderValuesBean>();
        try {
            String column[] = new String[]{"sku", "nid", "tid", "value"};
            // An empty skuNumber returns every row in the table, still ordered by tid.
            if (skuNumber.equals(""))
                cursor = sqliteDB.query("code_search_values_table", column, null, null, null, null, "tid ASC", null);
            else
                cursor = sqliteDB.query("code_search_values_table", column, "sku" + "=?", selectionArgs, null, null, "tid ASC", null);

            if (cursor.getCount() > 0 && cursor != null) {
                while (cursor.moveToNext()) {
                    CodeHeaderValuesBean data = new CodeHeaderValuesBean(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3));
                    codeSkuList.add(data);
                }
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return codeSkuList;
    }

    /**
     * Key i is the index of the sku in tableValues, so duplicate skus get separate keys. Each list
     * is the sku followed by its values in no set order. A sku with no rows still gets the
     * one-element list [sku]. If a query throws, the map keeps the entries built before it.
     */
    public LinkedHashMap<Integer, ArrayList<String>> getAllCodeSkuWithValuesDB(ArrayList<String> tableValues) {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        Cursor cursor = null;
        LinkedHashMap<Integer, ArrayList<String>> mainValues = new LinkedHashMap<Integer, ArrayList<String>>();
        try {
            String column[] = new String[]{"value"};
            for (int i = 0; i < tableValues.size(); i++) {
                String[] selectionArgs = {tableValues.get(i)};
                ArrayList<String> codeSkuList = new ArrayList<String>();
                codeSkuList.add(tableValues.get(i));
                cursor = sqliteDB.query("code_search_values_table", column, "sku" + "=?", selectionArgs, null, null, null, null);

                if (cursor.getCount() > 0 && cursor != null) {
                    while (cursor.moveToNext()) {
                        codeSkuList.add(cursor.getString(0));
                    }
                }
                mainValues.put(i, codeSkuList);

                // Closed on each pass, so only one cursor is open at a time.
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return mainValues;
    }

    /**
     * The inner join returns only values whose tid exists in the header table. A nid of 0 or less
     * covers every nid. Rows (A,x), (A,y) and (B,z) give {0: [A, x, y], 1: [B, z]}. Keys run 0, 1,
     * 2 in sku order.
     */
    public LinkedHashMap<Integer, ArrayList<String>> getAllCodeSkuWithValuesDB(int nid) {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        Cursor cursor = null;
        LinkedHashMap<Integer, ArrayList<String>> mainValues = new LinkedHashMap<Integer, ArrayList<String>>();
        try {
            System.out.println("nid>>>>>>>>" + nid);
            String query;
            if (nid <= 0) {
                query = " SELECT RS.sku,RS.value FROM code_search_header_table AS HD INNER JOIN code_search_values_table AS RS ON HD.tid=RS.tid  ORDER BY RS.sku ASC,HD.tid ASC";
            } else {
                // nid is an int, so only its decimal digits enter the query text.
                query = " SELECT RS.sku,RS.value FROM code_search_header_table AS HD INNER JOIN code_search_values_table AS RS ON HD.tid=RS.tid WHERE RS.nid = '" + nid + "' ORDER BY RS.sku ASC,HD.tid ASC";
            }

            cursor = sqliteDB.rawQuery(query, null);
            System.out.println("count??>>" + cursor.getCount());
            // An empty string means no sku has been seen yet, so the first row opens the first
            // group.
            String last_sku = "";
            int j = 0;
            ArrayList<String> codeSkuList = new ArrayList<String>();
            // rows are sorted by sku; each sku becomes one list: sku followed by its values
            if (cursor.getCount() > 0 && cursor != null && cursor.moveToFirst()) {
                do {
                    if (last_sku.equals("")) {
                        last_sku = cursor.getString(0);
                        codeSkuList = new ArrayList<String>();
                        codeSkuList.add(cursor.getString(0));
                    } else if (!last_sku.equals(cursor.getString(0))) {

                        // Reached on a sku change. The finished group is stored under j before j
                        // moves on.
                        mainValues.put(j, codeSkuList);
                        last_sku = cursor.getString(0);
                        codeSkuList = new ArrayList<String>();
                        codeSkuList.add(cursor.getString(0));
                        j++;
                    }
                    codeSkuList.add(cursor.getString(1));
                } while (cursor.moveToNext());
                // Stores the last group, since no later sku change will flush it.
                mainValues.put(j, codeSkuList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return mainValues;
    }

    /**
     * Maps tid to att_name in ascending tid order, one entry per tid.
     */
    public LinkedHashMap<String, String> getAllCodeSkuHeader() {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        Cursor cursor = null;
        LinkedHashMap<String, String> codeHeaderList = new LinkedHashMap<String, String>();

        try {
            String[] column = new String[]{"tid", "att_name"};
            cursor = sqliteDB.query("code_search_header_table", column, null, null, "tid", null, "tid ASC", null);
            if (cursor.getCount() > 0 && cursor != null) {
                while (cursor.moveToNext()) {
                    codeHeaderList.put(cursor.getString(0), cursor.getString(1));
                }
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }


        return codeHeaderList;
    }

    /**
     * Inverse of getAllCodeSkuHeader, att_name to tid. When two tids share an att_name, the later
     * tid wins, but the key keeps its first position.
     */
    public LinkedHashMap<String, String> getAllCodeSkuHeaderTidPair() {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        Cursor cursor = null;
        LinkedHashMap<String, String> codeHeaderList = new LinkedHashMap<String, String>();
        String[] column = new String[]{"tid", "att_name"};
        try {
            cursor = sqliteDB.query("code_search_header_table", column, null, null, "tid", null, "tid ASC", null);
            if (cursor.getCount() > 0 && cursor != null) {
                while (cursor.moveToNext()) {
                    codeHeaderList.put(cursor.getString(1), cursor.getString(0));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return codeHeaderList;
    }

    /**
     * Same keys as getAllCodeSkuHeaderTidPair, each starting at "0". Repeated att_name values
     * collapse into one entry.
     */
    public LinkedHashMap<String, String> getAllCodeSkuHeaderScorePair() {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        Cursor cursor = null;
        LinkedHashMap<String, String> codeHeaderList = new LinkedHashMap<String, String>();
        String[] column = new String[]{"tid", "att_name"};
        try {
            cursor = sqliteDB.query("code_search_header_table", column, null, null, "tid", null, "tid ASC", null);
            if (cursor.getCount() > 0 && cursor != null) {
                while (cursor.moveToNext()) {
                    codeHeaderList.put(cursor.getString(1), "0");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return codeHeaderList;
    }

    /************************************* Manager RSP **************************************************************************************************************/

    public List<String> getAllManagerRSPName() {
        // Every name in row order, duplicates kept.
        List<String> managerRSPList = new ArrayList<String>();
        String selectQuery = "SELECT name from pob_manager_rsp_table";

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = sqliteDB.rawQuery(selectQuery, null);
            // Moved first because the loop reads the current row before advancing.
            cursor.moveToFirst();
            if (cursor.getCount() > 0 && cursor != null) {
                while (!cursor.isAfterLast()) {
                    managerRSPList.add(cursor.getString(0));
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return managerRSPList;
    }

    /**
     * Same rows as getAllManagerRSPName as an array, with length 0 when there are no rows or the
     * query fails.
     */
    public String[] getAllManagerRSPs() {
        String[] managerRSPArray;
        String selectQuery = "SELECT name from pob_manager_rsp_table";

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        Cursor cursor = null;
        List<String> managerRSPList = new ArrayList<String>();
        try {
            cursor = sqliteDB.rawQuery(selectQuery, null);
            cursor.moveToFirst();
            if (cursor.getCount() > 0 && cursor != null) {
                while (!cursor.isAfterLast()) {
                    managerRSPList.add(cursor.getString(0));

                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        managerRSPArray = new String[managerRSPList.size()];
        managerRSPArray = managerRSPList.toArray(managerRSPArray);

        return managerRSPArray;
    }


    /**
     * Distinct values stored under tId. A non-empty bName leaves that value out.
     */
    public ArrayList<String> getAllCodeBrands(String bName, String tId) {
        ArrayList<String> brandList = new ArrayList<String>();
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        Cursor cursor = null;
        String[] column = new String[]{"value"};
        String selectionArgsBName[] = {bName, tId};
        try {
            if (!bName.equals("")) {
                cursor = sqliteDB.query("code_search_values_table", column, "value" + "!=? AND tid=?", selectionArgsBName, "value", null, null);
            } else {
                String selectionArgsSidBrand[] = {tId};
                cursor = sqliteDB.query("code_search_values_table", column, "tid=?", selectionArgsSidBrand, "value", null, null);
            }
            if (cursor.getCount() > 0) {
                int i = 0;
                while (cursor.moveToNext()) {
                    // One fixed value is always dropped. A null value throws here, and the catch
                    // returns only the values gathered before it.
                    if (!cursor.getString(0).equals("lenovo")) brandList.add(cursor.getString(0));
                    i++;
                }
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return brandList;
    }

    /**
     * Upsert keyed on sku, nid and tid. The result comes from the last item only: 1 after an
     * update, otherwise the new row id, or -1 if the insert failed. An empty list returns 0.
     */
    public long updateCodeSearchValuesData(List<CodeHeaderValuesBean> data) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        ContentValues values;
        long entryID = 0;
        for (CodeHeaderValuesBean codeValuesTemp : data) {
            String[] whereClause = {codeValuesTemp.getSku(), codeValuesTemp.getNid(), codeValuesTemp.getTid()};
            values = new ContentValues();
            values.put("sku", codeValuesTemp.getSku());
            values.put("nid", codeValuesTemp.getNid());
            values.put("tid", codeValuesTemp.getTid());
            values.put("value", codeValuesTemp.getValue());
            // Any count other than exactly 1 leads to an insert, including a count above 1.
            entryID = sqliteDB.update("code_search_values_table", values, "sku=? AND nid=? AND tid=?", whereClause);
            // no row was updated, so insert a new one
            if (entryID != 1) entryID = sqliteDB.insert("code_search_values_table", null, values);
        }
        return entryID;
    }
}
