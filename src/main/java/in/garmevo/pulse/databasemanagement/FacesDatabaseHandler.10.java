package in.garmevo.pulse.databasemanagement;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import in.garmevo.pulse.POJO.POBCodeBean;
import in.garmevo.pulse.POJO.POBPendingBean;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every method reads the static handler fields, so dbHandler (and dbHand, for the three bulk
 * inventory writers) must be assigned before any call, or the call throws NullPointerException.
 */
public class FacesDatabaseHandler {

    public static DatabaseHandler dbHand;

    public static DatabaseHandler dbHandler;

    /**
     * Sums volume per code over all pob_report rows for this sid, e.g. rows (A,3), (A,2), (B,1)
     * give {A=5, B=1}. Rows whose code is the empty string are skipped.
     */
    public HashMap<String, Integer> getAllCurrentMonthSKU(String sid) {

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();

        Cursor cursor = null;
        HashMap<String, Integer> values = new HashMap<>();

        try {
            String[] selectionArgs = {sid};
            String[] columns = new String[]{"code", "volume"};
            cursor = sqliteDB.query("pob_report", columns, "sid=?", selectionArgs, null, null, null);

            if (cursor.moveToFirst()) {
                do {
                    // A NULL code makes equals throw; the catch below then returns the totals
                    // gathered up to that row.
                    if (!cursor.getString(0).equals("")) {
                        if (values.get(cursor.getString(0)) == null) {
                            values.put(cursor.getString(0), cursor.getInt(1));
                        } else {
                            values.put(cursor.getString(0), values.get(cursor.getString(0)) + cursor.getInt(1));
                        }
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null)
                cursor.close();

        }
        return values;
    }

    /**
     * Adds into and returns the caller's map rather than a new one, so entries already in it are
     * kept. Grouping by cid yields each cid once.
     */
    public HashMap<String, Integer> getAllCurrentMonthCid(String date, HashMap<String, Integer> values) {

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();

        Cursor cursor = null;

        try {
            String[] selectionArgs = {date};
            String[] columns = new String[]{"cid"};
            // The bound date is passed as a string, so order_date is compared with the given value
            // using SQLite's comparison rules for the stored type.
            cursor = sqliteDB.query("pob_header_table", columns, "order_date >? ", selectionArgs, "cid", null, null);

            if (cursor.moveToFirst()) {
                do {
                    values.put(cursor.getString(0), cursor.getInt(0));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null)
                cursor.close();
        }
        return values;
    }

    /**
     * When several rows share the SKU, the last row read wins. Returns "" when none match.
     */
    public String getAllFormFactorBySKU(String skuNumber) {

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();

        Cursor cursor = null;
        String values = "";

        try {

            String[] columns = new String[]{"sku_number", "form_factor"};
            String[] selectionArgs = {skuNumber};

            cursor = sqliteDB.query("code_search_table", columns, "sku_number=?", selectionArgs, null, null, null);

            if (cursor.moveToFirst()) {
                do {
                    values = cursor.getString(1);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // Returning here still runs the finally block, so the cursor is closed on this path
            // too.
            return values;

        } finally {
            if (cursor != null)
                cursor.close();

        }

        return values;
    }

    /**
     * Same lookup as the form factor query but for series: last matching row wins, "" when none
     * match or the query fails.
     */
    public String getAllSeriesBySKU(String skuNumber) {

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();

        Cursor cursor = null;
        String values = "";
        String[] columns = new String[]{"sku_number", "series"};
        String[] selectionArgs = {skuNumber};

        try {
            cursor = sqliteDB.query("code_search_table", columns, "sku_number=?", selectionArgs, null, null, null);

            if (cursor.moveToFirst()) {
                do {
                    values = cursor.getString(1);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null)
                cursor.close();
        }
        return values;
    }

    public int getSeriesAndSKUNumberByFormFactor(String[] formFactor) {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();

        Cursor cursor = null;
        int total = 0;

        try {
            cursor = sqliteDB.rawQuery("select series,sku_number from code_search_table where form_factor IN ", formFactor);
            if (cursor.moveToFirst()) {
                total = cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null)
                cursor.close();
        }
        return total;
    }


    /**
     * Returns the new row id, or -1 if SQLite rejects the insert. Exceptions from opening the
     * database are not caught here.
     */
    public long insertPobPendingReportData(int sid, int cid, String time, String data) {
        long pid = 0;
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("sid", sid);
        contentValues.put("cid", cid);
        contentValues.put("time", time);
        contentValues.put("data", data);
        pid = sqliteDB.insert("pob_pending_data", null, contentValues);
        return pid;
    }

    public long insertCompetitionPendingReportData(int sid, int cid, String time, String data) {
        long pid = 0;
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("sid", sid);
        contentValues.put("cid", cid);
        contentValues.put("time", time);
        contentValues.put("data", data);
        pid = sqliteDB.insert("competition_pending_data", null, contentValues);
        return pid;
    }

    /**
     * Rewrites data on every row with this sid, not just one. Returns the number of rows changed,
     * 0 when the sid is absent.
     */
    public long updatePobPendingReportData(int pobSid, String data) {
        long pid;
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String[] selection = {String.valueOf(pobSid)};

        ContentValues content = new ContentValues();
        content.put("data", data);
        pid = sqliteDB.update("pob_pending_data", content, "sid =?", selection);
        return pid;
    }

    public long updateCompetitionPendingReportData(int pobSid, String data) {
        long pid;
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String[] selection = {String.valueOf(pobSid)};

        ContentValues content = new ContentValues();
        content.put("data", data);
        pid = sqliteDB.update("competition_pending_data", content, "sid =?", selection);
        return pid;
    }

    /**
     * Reads every row regardless of upload state. The column order here must match the positional
     * arguments of the POBPendingBean constructor.
     */
    public List<POBPendingBean> retrievePendingPOBReport() {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        List<POBPendingBean> list = new ArrayList<>();
        String[] columns = new String[]{"sid", "cid", "data",
                "upload", "time"};

        Cursor cursor = null;

        try {
            cursor = sqliteDB.query("pob_pending_data", columns, null, null, null, null, null);

            if (cursor.moveToFirst()) {
                do {
                    POBPendingBean item = new POBPendingBean(cursor.getString(0), cursor.getString(1),
                            cursor.getString(2), cursor.getInt(3), cursor.getString(4));

                    list.add(item);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null)
                cursor.close();
        }
        return list;
    }

    public List<POBPendingBean> retrievePendingCompetitionReport() {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        List<POBPendingBean> list = new ArrayList<>();
        String[] columns = new String[]{"sid", "cid",
                "data", "upload",
                "time"};

        Cursor cursor = null;

        try {
            cursor = sqliteDB.query("competition_pending_data", columns, null, null, null, null, null);

            if (cursor.moveToFirst()) {
                do {
                    POBPendingBean item = new POBPendingBean(cursor.getString(0), cursor.getString(1),
                            cursor.getString(2), cursor.getInt(3), cursor.getString(4));

                    list.add(item);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null)
                cursor.close();

        }
        return list;
    }

    /**
     * Returns 0 if an exception is thrown and -1 if the insert itself fails, so callers should
     * treat both as failure.
     */
    public long insertInventoryHeader(int cid, String guid, String upDate, String secretId, int transId) {
        long pid = 0;
        try {
            SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("cid", cid);
            contentValues.put("guid", guid);
            contentValues.put("update_date", upDate);
            // The column name secrect_id is spelled as the table defines it; updateInventoryHeader
            // writes the same name.
            contentValues.put("secrect_id", secretId);
            contentValues.put("trans_id", transId);

            pid = sqliteDB.insert("inventory_header_table", null, contentValues);

        } catch (Exception e) {
            e.printStackTrace();

        }
        return pid;
    }

    /**
     * Filters on the pid column. Only the first matching row is read; the list is [guid,
     * update_date], or empty when nothing matches or the query fails.
     */
    public List<String> retrieveInventoryHeaderBySid(int sid) {
        List<String> list = new ArrayList<>();
        String[] selectionArgs = {String.valueOf(sid)};
        String[] columns = new String[]{"guid", "update_date"};
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();

        Cursor cursor = null;

        try {
            cursor = sqliteDB.query("inventory_header_table", columns, "pid =?", selectionArgs, null, null, null);

            if (cursor.moveToFirst()) {
                list.add(cursor.getString(0));//guid
                list.add(cursor.getString(1));//time
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null)
                cursor.close();
        }
        return list;
    }

    /**
     * Filters on pid. The list positions are fixed as [guid, update_date, order_date], or empty
     * when no row matches.
     */
    public List<String> retrievePOBHeaderBySid(int sid) {
        List<String> list = new ArrayList<>();
        String[] selectionArgs = {String.valueOf(sid)};
        String[] columns = new String[]{"guid", "update_date", "order_date"};
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();

        Cursor cursor = null;

        try {
            cursor = sqliteDB.query("pob_header_table", columns, "pid =?", selectionArgs, null, null, null);

            if (cursor.moveToFirst()) {
                list.add(cursor.getString(0));//guid
                list.add(cursor.getString(1));//time
                list.add(cursor.getString(2));//order date
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null)
                cursor.close();
        }
        return list;
    }

    /**
     * Filters on pid. Returns [guid, order_date], or an empty list.
     */
    public List<String> retrieveCompetitionHeaderBySid(int sid) {
        List<String> list = new ArrayList<>();
        String[] selectionArgs = {String.valueOf(sid)};
        String[] columns = new String[]{"guid", "order_date"};
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();

        Cursor cursor = null;

        try {
            cursor = sqliteDB.query("competition_header_table", columns, "pid =?", selectionArgs, null, null, null);

            if (cursor.moveToFirst()) {
                list.add(cursor.getString(0));//guid
                list.add(cursor.getString(1));//time
            }

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null)
                cursor.close();

        }
        return list;
    }

    /**
     * Matches on pid, the same key the header lookups use.
     */
    public long updateInventoryHeader(int pobSid, String secretId) {
        long pid;
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String[] selection = {String.valueOf(pobSid)};
        ContentValues content = new ContentValues();
        content.put("secrect_id", secretId);
        pid = sqliteDB.update("inventory_header_table", content, "pid =?", selection);
        return pid;
    }

    public long updateInventoryTransIdHeader(int pobSid, String transId) {
        long pid;
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String[] selection = {String.valueOf(pobSid)};
        ContentValues content = new ContentValues();
        content.put("trans_id", transId);
        pid = sqliteDB.update("inventory_header_table", content, "pid =?", selection);
        return pid;
    }

    /**
     * Writes through dbHand. Each bean is inserted separately, so if one throws, earlier rows stay
     * written. Returns the id of the last insert reached, or 0 for an empty list.
     */
    public long insertInventoryReportData(int sid, List<POBCodeBean> list) {
        long pid = 0;

        try {
            SQLiteDatabase sqliteDB = dbHand.getWritableDatabase();
            for (int i = 0; i < list.size(); i++) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("sid", sid);
                contentValues.put("code", list.get(i).getCode());
                contentValues.put("volume", list.get(i).getVolume());
                contentValues.put("revenue", list.get(i).getRevenue());
                pid = sqliteDB.insert("inventory_report", null, contentValues);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return pid;
    }


    /**
     * Returns 0 both when no rows match and when the query fails.
     */
    public int getInventoryReportCountBySid(String sid) {

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();

        Cursor cursor = null;
        int count = 0;
        try {
            String[] selectionArgs = {sid};
            cursor = sqliteDB.rawQuery("select count(*) from inventory_report where sid=?", selectionArgs);

            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null)
                cursor.close();

        }
        return count;

    }

    /**
     * Columns are looked up by name, so their order in the projection does not matter.
     */
    public List<POBCodeBean> retrieveInventoryReportBySid(String sid) {
        List<POBCodeBean> lastReportListBean = new ArrayList<>();

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String[] columns = new String[]{"code", "volume", "revenue"};
        String[] selectionArgs = {sid};
        Cursor cursor = null;

        try {
            cursor = sqliteDB.query("inventory_report", columns, "sid =?", selectionArgs, null, null, null);

            if (cursor.getCount() > 0 && cursor != null) {
                // A fresh cursor sits before the first row, so the first moveToNext lands on row
                // one and the loop visits every row.
                while (cursor.moveToNext()) {
                    POBCodeBean lastReportListBeanDB = new POBCodeBean();
                    lastReportListBeanDB.setCode(cursor.getString(cursor.getColumnIndex("code")));
                    lastReportListBeanDB.setVolume(cursor.getInt(cursor.getColumnIndex("volume")));
                    lastReportListBeanDB.setRevenue(cursor.getString(cursor.getColumnIndex("revenue")));

                    lastReportListBean.add(lastReportListBeanDB);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null)
                cursor.close();

        }
        return lastReportListBean;
    }

    /**
     * Returns the new row id or -1, like the other pending-data inserts.
     */
    public long insertInventoryPendingReportData(int sid, int cid, String time, String data) {
        long pid = 0;
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("sid", sid);
        contentValues.put("cid", cid);
        contentValues.put("time", time);
        contentValues.put("data", data);
        pid = sqliteDB.insert("inventory_pending_data", null, contentValues);
        return pid;

    }

    public long updateInventoryPendingReportData(int pobSid, String data) {
        long pid;
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String[] selection = {String.valueOf(pobSid)};

        ContentValues content = new ContentValues();
        content.put("data", data);
        pid = sqliteDB.update("inventory_pending_data", content, "sid =?", selection);
        return pid;
    }

    /**
     * Same shape as the other pending readers; all rows are returned and the column order feeds
     * the bean constructor.
     */
    public List<POBPendingBean> retrievePendingInventoryReport() {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        List<POBPendingBean> list = new ArrayList<>();
        String[] columns = new String[]{"sid", "cid",
                "data", "upload", "time"};

        Cursor cursor = null;

        try {
            cursor = sqliteDB.query("inventory_pending_data", columns, null, null, null, null, null);

            if (cursor.moveToFirst()) {
                do {
                    POBPendingBean item = new POBPendingBean(cursor.getString(0), cursor.getString(1),
                            cursor.getString(2), cursor.getInt(3), cursor.getString(4));

                    list.add(item);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null)
                cursor.close();

        }
        return list;

    }

    /**
     * Writes through dbHand. One row per bean, all stamped with the same sid, cid and date.
     * Returns the last row id, or 0 for an empty list.
     */
    public long insertInventorySalesReportData(int sid, String cid, List<POBCodeBean> list, String date) {
        long pid = 0;
        try {
            SQLiteDatabase sqliteDB = dbHand.getWritableDatabase();
            for (int i = 0; i < list.size(); i++) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("sid", sid);
                contentValues.put("cid", cid);
                contentValues.put("code", list.get(i).getCode());
                contentValues.put("volume", list.get(i).getVolume());
                contentValues.put("date", date);
                pid = sqliteDB.insert("inventory_sales", null, contentValues);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return pid;
    }

    /**
     * Rows are matched on code alone, so sid, cid and date are rewritten on every inventory_sales
     * row sharing that code, whatever its current sid or cid.
     */
    public long updateInventorySalesReportData(int sid, String cid, List<POBCodeBean> list, String date) {
        long pid = 0;
        try {
            SQLiteDatabase sqliteDB = dbHand.getWritableDatabase();
            for (int i = 0; i < list.size(); i++) {

                String[] selection = {list.get(i).getCode()};
                ContentValues contentValues = new ContentValues();
                contentValues.put("sid", sid);
                contentValues.put("cid", cid);
                contentValues.put("code", list.get(i).getCode());
                contentValues.put("volume", list.get(i).getVolume());
                contentValues.put("date", date);
                // pid keeps only this last update's row count, not a total over the list.
                pid = sqliteDB.update("inventory_sales",
                        contentValues, "code =?", selection);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
        return pid;
    }

    /**
     * Later rows overwrite earlier ones for the same code instead of adding to them, e.g. rows
     * (A,3), (A,2) give {A=2}.
     */
    public HashMap<String, Integer> retrieveInventorySalesData() {
        HashMap<String, Integer> list = new HashMap<>();

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String[] columns = new String[]{"code", "volume"};
        Cursor cursor = null;


        try {
            cursor = sqliteDB.query("inventory_sales", columns, null, null, null, null, null);

            if (cursor.getCount() > 0 && cursor != null) {
                while (cursor.moveToNext()) {
                    list.put(cursor.getString(0), cursor.getInt(1));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null)
                cursor.close();

        }
        return list;
    }

    /**
     * The uploaded argument is stored as given in the upload column; updateTargetRevenue later
     * sets that column to 1.
     */
    public long insertTargetRevenue(int month, int year, String type, int value, int uploaded) {
        long pid;
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("month", month);
        contentValues.put("year", year);
        contentValues.put("type", type);
        contentValues.put("value", value);
        contentValues.put("upload", uploaded);
        pid = sqliteDB.insert("target_revenue", null, contentValues);
        return pid;
    }

    /**
     * Marks the row with this id as uploaded by setting upload to 1. Returns the number of rows
     * changed.
     */
    public long updateTargetRevenue(int id) {
        long pid;
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String[] selection = {String.valueOf(id)};
        ContentValues content = new ContentValues();
        content.put("upload", 1);
        pid = sqliteDB.update("target_revenue", content, "id =?", selection);
        return pid;
    }


    /**
     * Returns how many rows were deleted, 0 when the sid is absent.
     */
    public int deletePobPendingData(String sid) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String[] selectionArgs = {sid};
        int count = sqliteDB.delete("pob_pending_data", "sid =? ", selectionArgs);
        return count;
    }

    /**
     * Sets the upload column to the given status on every competition row with this sid.
     */
    public int updateCompetitionPendingData(String sid, int status) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();

        String[] selectionArgs = {sid};
        ContentValues content = new ContentValues();
        content.put("upload", status);
        int count = sqliteDB.update("competition_pending_data", content, "sid =? ", selectionArgs);

        return count;
    }


}
