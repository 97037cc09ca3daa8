package in.garmevo.pulse.databasemanagement;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import in.garmevo.pulse.POJO.AttendancePendingBean;
import in.garmevo.pulse.POJO.POBPendingBean;
import in.garmevo.pulse.POJO.ReconciliationBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Data access for attendance, reconciliation, POB, inventory and competition tables. Both static
 * handlers must be assigned before any method runs. Most methods go through dbHandler; only
 * insertReconciliationReportData uses dbHand.
 */
public class FacesDatabaseHandler {
    public static DatabaseHandler dbHand;
    public static DatabaseHandler dbHandler;

    /**
     * Returns the number of rows changed; 0 means no row has this sid.
     */
    public int updatePobPendingData(String sid, int status) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String[] whereArgs = {sid};
        ContentValues content = new ContentValues();
        content.put("upload", Integer.valueOf(status));
        return sqliteDB.update("pob_pending_data", content, "sid =? ", whereArgs);
    }

    public int deleteInventoryPendingData(String sid) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String[] whereArg = {sid};
        return sqliteDB.delete("inventory_pending_data", "sid =? ", whereArg);
    }

    public int updateInventoryPendingData(String sid, int status) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String[] whereArgs = {sid};
        ContentValues content = new ContentValues();
        content.put("upload", Integer.valueOf(status));
        return sqliteDB.update("inventory_pending_data", content, "sid =? ", whereArgs);
    }

    /**
     * upload is the same flag retrievePendingAttendance checks against 1.
     */
    public long insertAttendence(int cid, String date, String guid, String latitude, String longitude, String day, String path, String secretId, int uploaded, String amz_path) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        ContentValues contenenValues = new ContentValues();
        contenenValues.put("cid", Integer.valueOf(cid));
        contenenValues.put("date", date);
        contenenValues.put("guid", guid);
        contenenValues.put("latitude", latitude);
        contenenValues.put("longitude", longitude);
        contenenValues.put("day", day);
        contenenValues.put("path", path);
        contenenValues.put("secret_id", secretId);
        contenenValues.put("upload", Integer.valueOf(uploaded));
        contenenValues.put("amz_path", amz_path);
        return sqliteDB.insert("attendence", null, contenenValues);
    }

    public List<AttendancePendingBean> retrieveAttendanceReportByDate(long fdate, long tdate) {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        List<AttendancePendingBean> list = new ArrayList<>();
        // The range is inclusive at both ends. Rows whose day is "End" are left out of the report.
        String[] selectionArgs = {String.valueOf(fdate), String.valueOf(tdate), "End"};
        String[] columns = {"id", "guid", "date", "latitude", "longitude", "path", "secret_id", "upload", "day", "amz_path"};
        Cursor cursor = null;
        try {
            cursor = sqliteDB.query("attendence", columns, "date >=? AND date <=? AND day !=?", selectionArgs, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    // The constructor arguments follow the columns array by index. Index 7 is
                    // upload, the only value read as an int.
                    list.add(new AttendancePendingBean(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getInt(7), cursor.getString(8), cursor.getString(9)));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // On failure the rows read so far are still returned, so callers cannot tell a partial
            // list from a complete one.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    public List<AttendancePendingBean> retrieveAttendanceReport() {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        List<AttendancePendingBean> list = new ArrayList<>();
        String[] columns = {"id", "guid", "date", "latitude", "longitude", "path", "secret_id", "upload", "day", "amz_path"};
        Cursor cursor = null;
        try {
            cursor = sqliteDB.query("attendence", columns, null, null, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    list.add(new AttendancePendingBean(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getInt(7), cursor.getString(8), cursor.getString(9)));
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
     * Returns the attendance dates in the range as dd-MM-yyyy strings, leaving out "End" rows.
     * Errors yield an empty or partial list.
     */
    public List<String> retrieveAttendanceDateData(long fdate, long tdate) {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        List<String> datelist = new ArrayList<>();
        String[] selectionArgs = {String.valueOf(fdate), String.valueOf(tdate), "End"};
        String[] columns = {"id", "guid", "date", "latitude", "longitude", "path", "secret_id", "upload", "day", "amz_path"};
        Cursor cursor = null;
        try {
            cursor = sqliteDB.query("attendence", columns, "date >=? AND date <=? AND day !=?", selectionArgs, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    try {
                        // stored dates are epoch seconds
                        if (cursor.getString(cursor.getColumnIndex("date")) != null && cursor.getString(cursor.getColumnIndex("date")).length() > 5) {
                            Calendar cal = Calendar.getInstance();
                            // Seconds are turned into milliseconds, e.g. 1700000000 becomes
                            // 1700000000000.
                            cal.setTimeInMillis(Long.valueOf(cursor.getString(cursor.getColumnIndex("date"))).longValue() * 1000);
                            // Formats in the device's default time zone. This adds one entry per
                            // row, so a day with several rows appears several times. With no ORDER
                            // BY, the list order is whatever SQLite returns.
                            datelist.add(new SimpleDateFormat("dd-MM-yyyy").format(cal.getTime()));
                        }
                    } catch (Exception e) {
                        Log.i("error", e.getMessage());
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return datelist;
    }

    public List<AttendancePendingBean> retrievePendingAttendance() {
        List<AttendancePendingBean> list = new ArrayList<>();
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String[] selectionArgs = {"1"};
        String[] columns = {"id", "guid", "date", "latitude", "longitude", "path", "secret_id", "upload", "day", "amz_path"};
        Cursor cursor = null;
        try {
            // "Pending" means any upload value other than 1. Rows whose upload is NULL do not
            // match, because NULL != 1 is not true in SQL.
            cursor = sqliteDB.query("attendence", columns, "upload !=? ", selectionArgs, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    list.add(new AttendancePendingBean(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getInt(7), cursor.getString(8), cursor.getString(9)));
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
     * The bounds are passed as strings and compared against the date column, and "End" rows are
     * ignored.
     */
    public String retrieveTodayAttendanceStaus(String startTime, String endTime) {
        String day = null;
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String[] selectionArgs = {startTime, endTime, "End"};
        String[] columns = {"id", "guid", "date", "latitude", "longitude", "path", "secret_id", "upload", "day", "amz_path"};
        Cursor cursor = null;
        try {
            cursor = sqliteDB.query("attendence", columns, "date >=? AND date <=? AND day !=?", selectionArgs, null, null, null);
            // The loop keeps only the day of the last row visited. With no ORDER BY, "last" is
            // SQLite's return order. Returns null when nothing matches or the query fails.
            if (cursor.getCount() > 0 && cursor != null) {
                while (cursor.moveToNext()) {
                    day = cursor.getString(cursor.getColumnIndex("day"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return day;
    }

    /**
     * Counts rows per day value from monthStartDate onward, with no upper bound, skipping "End"
     * rows. The date is bound as a string argument.
     */
    public HashMap<String, Integer> retrieveCountOfAttendanceStaus(String monthStartDate) {
        HashMap<String, Integer> list = new HashMap<>();
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String[] selectionArgs = {monthStartDate, "End"};
        String[] columns = {"day"};
        Cursor cursor = null;
        try {
            cursor = sqliteDB.query("attendence", columns, "date >=? AND day !=?", selectionArgs, null, null, null);
            // These keys are seeded after the query but before the loop, so all three appear with
            // 0 even when no rows match.
            list.put("Start", 0);
            list.put("Leave", 0);
            list.put("Week Off", 0);
            if (cursor.moveToFirst()) {
                do {
                    // The lookup unboxes the stored count, so only the three seeded keys can be
                    // counted. Any other day value throws inside the loop. The catch then returns
                    // the counts gathered up to that row.
                    if (list.get(cursor.getString(0)).intValue() == 0) {
                        list.put(cursor.getString(0), 1);
                    } else {
                        list.put(cursor.getString(0), Integer.valueOf(list.get(cursor.getString(0)).intValue() + 1));
                    }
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
     * The int row count from update is widened to long. 0 means no row has this id.
     */
    public long updateAttendanceHeader(int id, String secrate_id) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String[] whereArg = {String.valueOf(id)};
        ContentValues contenenValues = new ContentValues();
        contenenValues.put("secret_id", secrate_id);
        return sqliteDB.update("attendence", contenenValues, "id =?", whereArg);
    }

    public long updateAttendanceUploadStatus(int id, int uploadStatus) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String[] whereArg = {String.valueOf(id)};
        ContentValues contenenValues = new ContentValues();
        contenenValues.put("upload", Integer.valueOf(uploadStatus));
        return sqliteDB.update("attendence", contenenValues, "id =?", whereArg);
    }

    /**
     * Only amz_path changes. The upload flag is left as it is.
     */
    public long updateAttendanceAmazonePath(int id, String amz_path) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String[] whereArg = {String.valueOf(id)};
        ContentValues contenenValues = new ContentValues();
        contenenValues.put("amz_path", amz_path);
        return sqliteDB.update("attendence", contenenValues, "id =?", whereArg);
    }

    /**
     * Writes to pitch_feadback_data by id, with the table name as it stands.
     */
    public long updateFeedBAckAmazonePath(int id, String amz_path) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String[] whereArg = {String.valueOf(id)};
        ContentValues contenenValues = new ContentValues();
        contenenValues.put("amz_path", amz_path);
        return sqliteDB.update("pitch_feadback_data", contenenValues, "id =?", whereArg);
    }

    /**
     * Returns the new row id, -1 if SQLite rejects the insert, or 0 if an exception is thrown
     * before the insert finishes.
     */
    public long insertReconciliationHeader(int cid, String guid, String date, String secrate_id, int tran_id) {
        long result = 0;
        try {
            SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
            ContentValues contenenValues = new ContentValues();
            contenenValues.put("cid", Integer.valueOf(cid));
            contenenValues.put("guid", guid);
            contenenValues.put("update_date", date);
            contenenValues.put("secrect_id", secrate_id);
            contenenValues.put("trans_id", Integer.valueOf(tran_id));
            result = sqliteDB.insert("reconciliation_header_table", null, contenenValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns [guid, update_date] from the first row whose pid matches, or an empty list when none
     * match or the query fails.
     */
    public List<String> retrieveReconciliationHeaderBySid(int sid) {
        List<String> list = new ArrayList<>();
        String[] whereArg = {String.valueOf(sid)};
        String[] columns = {"guid", "update_date"};
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = sqliteDB.query("reconciliation_header_table", columns, "pid =?", whereArg, null, null, null);
            if (cursor.moveToFirst()) {
                list.add(cursor.getString(0));
                list.add(cursor.getString(1));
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
     * Returns 0 both when no rows match and when the query fails.
     */
    public int getReconciliationReportCountBySid(String sid) {
        int length = 0;
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String[] selectionArgs = {sid};
        Cursor cursor = null;
        try {
            cursor = sqliteDB.rawQuery("select count(*) from reconciliation_report where sid=?", selectionArgs);
            if (cursor.moveToFirst()) {
                length = cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return length;
    }

    /**
     * Matches on pid, not sid, and updates every header row with that pid.
     */
    public long updateReconciliationHeader(int pob_sid, String secret_id) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String[] whereArg = {String.valueOf(pob_sid)};
        ContentValues contenenValues = new ContentValues();
        contenenValues.put("secrect_id", secret_id);
        return sqliteDB.update("reconciliation_header_table", contenenValues, "pid =?", whereArg);
    }

    /**
     * Matches on pid. trans_id is stored here as a string, while insertReconciliationHeader stores
     * it as an int.
     */
    public long updateReconciliationTransIdHeader(int pob_sid, String trans_id) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String[] whereArg = {String.valueOf(pob_sid)};
        ContentValues contenenValues = new ContentValues();
        contenenValues.put("trans_id", trans_id);
        return sqliteDB.update("reconciliation_header_table", contenenValues, "pid =?", whereArg);
    }

    /**
     * Inserts one row per bean with no transaction. Returns the row id of the last insert only, or
     * 0 for an empty list. If an exception is thrown midway, earlier rows stay inserted and the
     * loop stops.
     */
    public long insertReconciliationReportData(int sid, List<ReconciliationBean> recocilitiondata) {
        long result = 0;
        try {
            SQLiteDatabase sqliteDB = dbHand.getWritableDatabase();
            for (int i = 0; i < recocilitiondata.size(); i++) {
                ContentValues contenenValues = new ContentValues();
                contenenValues.put("sid", Integer.valueOf(sid));
                contenenValues.put("code", recocilitiondata.get(i).getCode());
                contenenValues.put("sys_volume", Integer.valueOf(recocilitiondata.get(i).getSysVolume()));
                contenenValues.put("hand_volume", Integer.valueOf(recocilitiondata.get(i).getHandVolume()));
                contenenValues.put("gap", Integer.valueOf(recocilitiondata.get(i).getGap()));
                result = sqliteDB.insert("reconciliation_report", null, contenenValues);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public List<ReconciliationBean> retrieveReconciliationReportBySid(String sid) {
        List<ReconciliationBean> lastReportListBean = new ArrayList<>();
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String[] columns = {"code", "sys_volume", "hand_volume", "gap"};
        String[] whereArg = {sid};
        Cursor cursor = null;
        try {
            cursor = sqliteDB.query("reconciliation_report", columns, "sid =?", whereArg, null, null, null);
            // moveToNext from the initial position lands on the first row, so every matching row
            // is read.
            if (cursor.getCount() > 0 && cursor != null) {
                while (cursor.moveToNext()) {
                    ReconciliationBean lastReportListBeanDB = new ReconciliationBean();
                    lastReportListBeanDB.setCode(cursor.getString(cursor.getColumnIndex("code")));
                    lastReportListBeanDB.setSysVolume(cursor.getInt(cursor.getColumnIndex("sys_volume")));
                    lastReportListBeanDB.setHandVolume(cursor.getInt(cursor.getColumnIndex("hand_volume")));
                    lastReportListBeanDB.setGap(cursor.getInt(cursor.getColumnIndex("gap")));
                    lastReportListBean.add(lastReportListBeanDB);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return lastReportListBean;
    }

    public long insertReconciliationPendingReportData(int sid, int cid, String time, String data) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        ContentValues contenenValues = new ContentValues();
        contenenValues.put("sid", Integer.valueOf(sid));
        contenenValues.put("cid", Integer.valueOf(cid));
        contenenValues.put("time", time);
        contenenValues.put("data", data);
        return sqliteDB.insert("reconciliation_pending_data", null, contenenValues);
    }

    /**
     * Returns every pending reconciliation row, whatever its upload value. Columns map by index to
     * sid, cid, data, upload and time.
     */
    public List<POBPendingBean> retrievePendingReconciliationReport() {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        List<POBPendingBean> list = new ArrayList<>();
        String[] columns = {"sid", "cid", "data", "upload", "time"};
        Cursor cursor = null;
        try {
            cursor = sqliteDB.query("reconciliation_pending_data", columns, null, null, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    list.add(new POBPendingBean(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3), cursor.getString(4)));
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
     * Replaces data on every pending row with this sid. The upload flag is left as it is.
     */
    public long updateReconciliationPendingReportData(int sid, String data) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String[] whereArg = {String.valueOf(sid)};
        ContentValues contenenValues = new ContentValues();
        contenenValues.put("data", data);
        return sqliteDB.update("reconciliation_pending_data", contenenValues, "sid =?", whereArg);
    }

    public int updateReconciliationPendingData(String sid, int upload) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String[] whereArg = {sid};
        ContentValues contenenValues = new ContentValues();
        contenenValues.put("upload", Integer.valueOf(upload));
        return sqliteDB.update("reconciliation_pending_data", contenenValues, "sid =? ", whereArg);
    }

    /**
     * Returns the number of rows deleted; 0 when none match.
     */
    public int deleteReconciliationPendingData(String sid) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String[] whereArg = {sid};
        return sqliteDB.delete("reconciliation_pending_data", "sid =? ", whereArg);
    }

    public int deleteCompetitionPendingData(String sid) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String[] whereArg = {sid};
        return sqliteDB.delete("competition_pending_data", "sid =? ", whereArg);
    }

    /**
     * Returns 0 both when no rows match and when the query fails.
     */
    public int getPOBReportCountBySid(String sid) {
        int length = 0;
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String[] selectionArgs = {sid};
        Cursor cursor = null;
        try {
            cursor = sqliteDB.rawQuery("select count(*) from pob_report where sid=?", selectionArgs);
            if (cursor.moveToFirst()) {
                length = cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return length;
    }

    /**
     * Returns 0 both when no rows match and when the query fails.
     */
    public int getCompetitionReportCountBySid(String sid) {
        int length = 0;
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String[] selectionArgs = {sid};
        Cursor cursor = null;
        try {
            cursor = sqliteDB.rawQuery("select count(*) from competition_report where sid=?", selectionArgs);
            if (cursor.moveToFirst()) {
                length = cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return length;
    }
}
