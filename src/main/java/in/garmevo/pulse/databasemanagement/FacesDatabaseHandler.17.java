package in.garmevo.pulse.databasemanagement;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import in.garmevo.pulse.POJO.LeadAccountBean;
import in.garmevo.pulse.POJO.LeaderBoardDataBean;
import in.garmevo.pulse.POJO.ManagerAttendanceBean;
import in.garmevo.pulse.POJO.MeetingPendingBean;
import in.garmevo.pulse.POJO.TaxonomyDataBean;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Table-level reads and writes on the shared DatabaseHandler. Read methods catch every exception,
 * print it, and return whatever was collected up to that point, possibly empty. They never return
 * null.
 */
public class FacesDatabaseHandler {

    /**
     * Static and shared by every instance. It must be assigned before any method here is called,
     * or each call fails on a null handler.
     */
    public static DatabaseHandler dbHandler;


    public List<MeetingPendingBean> retrievePendingMeeting() {

        List<MeetingPendingBean> list = new ArrayList<MeetingPendingBean>();
        MeetingPendingBean ad;

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        // Only rows whose upload is not "1" are returned. In SQL, "!=" against NULL is not true,
        // so rows with a NULL upload are left out as well.
        String[] whereArg = {"1"};

        Cursor cursor = null;
        try {
            String[] columns = {"id", "guid", "date", "name", "phone", "email", "state", "city", "path", "interest", "comment", "upload", "amz_path"};
            cursor = sqliteDB.query("meeting", columns, "upload !=? ", whereArg, null, null, null);
            if (cursor.moveToFirst()) {
                do {

                    // Cursor indexes follow the order of the columns array. Index 11 is upload,
                    // read as an int, and index 12 is amz_path. Reordering the array means
                    // changing these indexes too.
                    ad = new MeetingPendingBean(cursor.getString(0), cursor.getString(1), cursor
                            .getString(2), cursor.getString(3), cursor
                            .getString(4), cursor.getString(5), cursor
                            .getString(6), cursor.getString(7), cursor
                            .getString(8), cursor.getString(9), cursor
                            .getString(10), cursor.getInt(11), cursor.getString(12));


                    list.add(ad);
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

    public HashMap<Integer, Integer> countBroadcastFiles() {

        HashMap<Integer, Integer> list = new HashMap<Integer, Integer>();

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();

        Cursor cursor = null;
        try {
            // count(file_url) counts only non-null file_url values, so a nid whose rows all have a
            // NULL file_url maps to 0.
            cursor = sqliteDB.rawQuery("select nid, count(file_url) from broadcast_table group by nid", null);
            if (cursor.getCount() > 0 && cursor != null) {
                while (cursor.moveToNext()) {

                    list.put(cursor.getInt(0), cursor.getInt(1));
                }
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

    public long updateMeetingAmazonePath(int sid, String path) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String[] whereArgs = {String.valueOf(sid)};
        ContentValues contentValues = new ContentValues();
        contentValues.put("amz_path", path);
        // update() returns the number of rows changed. An id with no matching row gives 0.
        long pid = sqliteDB.update("meeting", contentValues,
                "id =?", whereArgs);
        return pid;
    }


    public long updateMeetingUploadStatus(int sid, int status) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String[] whereArgs = {String.valueOf(sid)};
        ContentValues contentValues = new ContentValues();
        // Sets upload to the given status. A value of 1 removes the meeting from
        // retrievePendingMeeting.
        contentValues.put("upload", status);
        long pid = sqliteDB.update("meeting", contentValues,
                "id =?", whereArgs);
        return pid;
    }


    public HashMap<String, Integer> getAllTaxonomyTermInHashMapByName(String voc) {
        HashMap<String, Integer> taxonomySet = new HashMap<>();

        Cursor cursor = null;

        try {

            SQLiteDatabase sqLiteDB = dbHandler.getReadableDatabase();
            String[] columns = {"taxo_tid", "taxo_item_name"};
            String[] where = {voc};
            cursor = sqLiteDB.query("taxonomy_data_table", columns, "taxo_voc_name=?", where, null, null, null, null);

            if (cursor.getCount() > 0) {

                while (cursor.moveToNext()) {

                    // Keyed by item name. If several terms share a name, the tid of the last row
                    // read wins.
                    taxonomySet.put(cursor.getString(1), cursor.getInt(0));
                }
            }


        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return taxonomySet;

    }

    public String getPidTaxonomyTermByCountry(String country, String voc) {

        // With no matching term this returns "0". With several matches it returns the tid of the
        // last row read.
        int pid = 0;

        Cursor cursor = null;

        try {

            SQLiteDatabase sqLiteDB = dbHandler.getReadableDatabase();
            String[] columns = {"taxo_tid"};
            String[] where = {country, voc};
            cursor = sqLiteDB.query("taxonomy_data_table", columns, "taxo_item_name =? AND taxo_voc_name=?", where, null, null, null, null);

            if (cursor.getCount() > 0) {

                while (cursor.moveToNext()) {
                    pid = cursor.getInt(0);
                }
            }


        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return String.valueOf(pid);

    }


    public HashMap<Integer, String> getAllTaxonomyTermInHashMapByTid(String voc) {
        HashMap<Integer, String> taxonomySet = new HashMap<>();

        Cursor cursor = null;

        try {

            SQLiteDatabase sqLiteDB = dbHandler.getReadableDatabase();
            String[] where = {voc};
            String[] columns = {"taxo_tid", "taxo_item_name"};
            cursor = sqLiteDB.query("taxonomy_data_table", columns, "taxo_voc_name=?", where, null, null, null, null);

            if (cursor.getCount() > 0) {

                while (cursor.moveToNext()) {

                    // Keyed by tid. If the same tid appears twice, the name from the last row read
                    // wins.
                    taxonomySet.put(cursor.getInt(0), cursor.getString(1));
                }
            }


        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return taxonomySet;

    }

    public List<TaxonomyDataBean> getAllTaxonomyByPid(String pid, String voc) {

        TaxonomyDataBean bean;

        List<TaxonomyDataBean> pendingAccounts = new ArrayList<>();

        Cursor cursor = null;

        try {

            SQLiteDatabase sqLiteDB = dbHandler.getReadableDatabase();
            String[] where = {pid, voc};
            String[] columns = {"taxo_tid", "taxo_pid", "taxo_vid", "taxo_item_name", "taxo_voc_name"};
            cursor = sqLiteDB.query("taxonomy_data_table", columns, "taxo_pid=? AND taxo_voc_name=?", where, null, null, null, null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    bean = new TaxonomyDataBean();
                    // Columns are looked up by name, so the order of the columns array does not
                    // matter here.
                    bean.setTaxoTid(cursor.getString(cursor.getColumnIndex("taxo_tid")));
                    bean.setTaxoPid(cursor.getString(cursor.getColumnIndex("taxo_pid")));
                    bean.setTaxoVid(cursor.getString(cursor.getColumnIndex("taxo_vid")));
                    bean.setTaxoItemName(cursor.getString(cursor.getColumnIndex("taxo_item_name")));
                    bean.setTaxoVocName(cursor.getString(cursor.getColumnIndex("taxo_voc_name")));
                    pendingAccounts.add(bean);
                }
            }


        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return pendingAccounts;

    }



    public long insertManagerAttendanceReportData(List<ManagerAttendanceBean> insertData) {

        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        long pid = 0;
        if (insertData != null) {
            for (int i = 0; i < insertData.size(); i++) {

                ContentValues contentValues = new ContentValues();
                contentValues.put("uid", insertData.get(i).getUid());
                contentValues.put("rsp_name", insertData.get(i).getRspName());
                contentValues.put("rsp_phone", insertData.get(i).getRspContactNumber());
                contentValues.put("retailer", insertData.get(i).getRetailer());
                contentValues.put("city", insertData.get(i).getCity());
                contentValues.put("my_day", insertData.get(i).getMyDay());
                contentValues.put("update_time", insertData.get(i).getUpdateTime());
                contentValues.put("longitude", insertData.get(i).getLongitude());
                contentValues.put("latitude", insertData.get(i).getLatitude());
                contentValues.put("user_pic", insertData.get(i).getUserPic());

                // Returns the rowid of the last insert, or -1 if that insert failed. An empty or
                // null list returns 0.
                pid = sqliteDB.insert("manager_attendance_table", null, contentValues);

            }
        }
        return pid;
    }


    public List<ManagerAttendanceBean> getManagerAttendanceData(long startTime, long endTime) {

        ManagerAttendanceBean ad;
        // Both bounds are inclusive and bound as strings. Example: startTime 100 and endTime 200
        // match update_time values from 100 through 200.
        String[] where = {String.valueOf(startTime), String.valueOf(endTime)};
        List<ManagerAttendanceBean> bean = new ArrayList<ManagerAttendanceBean>();

        Cursor cursor = null;
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();

        try {
            String[] columns = {"uid", "rsp_name", "rsp_phone", "retailer", "city", "my_day", "update_time", "latitude", "longitude", "user_pic"};
            cursor = sqliteDB.query("manager_attendance_table", columns, "update_time >=? AND update_time <=? ", where, null, null, null);

            if (cursor.getCount() > 0) {

                while (cursor.moveToNext()) {

                    ad = new ManagerAttendanceBean();

                    ad.setUid(cursor.getString(cursor.getColumnIndex("uid")));
                    ad.setRspName(cursor.getString(cursor.getColumnIndex("rsp_name")));
                    ad.setRspContactNumber(cursor.getString(cursor.getColumnIndex("rsp_phone")));
                    ad.setRetailer(cursor.getString(cursor.getColumnIndex("retailer")));
                    ad.setCity(cursor.getString(cursor.getColumnIndex("city")));
                    ad.setMyDay(cursor.getString(cursor.getColumnIndex("my_day")));
                    ad.setUpdateTime(cursor.getString(cursor.getColumnIndex("update_time")));
                    ad.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
                    ad.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
                    ad.setUserPic(cursor.getString(cursor.getColumnIndex("user_pic")));
                    bean.add(ad);

                }

            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {

            if (cursor != null) {
                cursor.close();
            }
        }
        return bean;


    }


    // Counts, per RSP name, how often each my_day status occurs in the time range
    public HashMap<String, HashMap<String, Integer>> retrieveManagerAttendanceReportByDate(long startTime, long endTime) {

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();

        HashMap<String, HashMap<String, Integer>> list = new HashMap<String, HashMap<String, Integer>>();
        HashMap<String, Integer> tmpMap = new HashMap<String, Integer>();

        // Rows whose my_day is "End" never reach the counts. The query is ordered by rsp_name, but
        // each name's counts live in its own inner map, so the order does not change the result.
        String[] where = {String.valueOf(startTime), String.valueOf(endTime), "End"};

        Cursor cursor = null;
        try {

            String[] columns = {"rsp_name", "my_day"};
            cursor = sqliteDB.query("manager_attendance_table", columns, "update_time >=? AND update_time <=? AND my_day !=?", where, null, null, "rsp_name");

            if (cursor.moveToFirst()) {
                do {

                    // The inner map is changed in place. Removing and re-putting the name stores
                    // that same map again, so the counts carry over.
                    if (list.containsKey(cursor.getString(0))) {

                        tmpMap = list.get(cursor.getString(0));
                        if (tmpMap.containsKey(cursor.getString(1))) {
                            int tmpValue = tmpMap.get(cursor.getString(1));
                            tmpMap.put(cursor.getString(1), tmpValue + 1);
                            list.remove(cursor.getString(0));
                            list.put(cursor.getString(0), tmpMap);
                        } else {
                            tmpMap.put(cursor.getString(1), 1);
                            list.remove(cursor.getString(0));
                            list.put(cursor.getString(0), tmpMap);
                        }
                    } else {
                        // A name's first row seeds "Start", "Week Off" and "Leave" with 0, so
                        // those keys are present even when they never occur. The row's own status
                        // is then set to 1, overwriting its zero. Example: rows Start, Leave,
                        // Start for one name give {Start: 2, Week Off: 0, Leave: 1}.
                        HashMap<String, Integer> innerMapTmp = new HashMap<String, Integer>();
                        innerMapTmp.put("Start", 0);
                        innerMapTmp.put("Week Off", 0);
                        innerMapTmp.put("Leave", 0);
                        innerMapTmp.put(cursor.getString(1), 1);
                        list.put(cursor.getString(0), innerMapTmp);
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


    public long saveLeaderBoardinfo(List<LeaderBoardDataBean> insertData) {

        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        long pid = 0;
        // Existing leaderboard rows are deleted only when new data is present. A null or empty
        // list leaves the table as it was and returns 0.
        if (insertData != null && insertData.size() > 0) {
            sqliteDB.delete("leaderboardTable", null, null);
        }

        if (insertData != null) {
            for (int i = 0; i < insertData.size(); i++) {

                ContentValues contentValues = new ContentValues();
                contentValues.put("uid", insertData.get(i).getUid());
                contentValues.put("name", insertData.get(i).getName());
                contentValues.put("email", insertData.get(i).getEmail());
                contentValues.put("zone", insertData.get(i).getZone());
                contentValues.put("city", insertData.get(i).getCity());
                contentValues.put("points", insertData.get(i).getPoints());
                contentValues.put("uri", insertData.get(i).getUri());

                // Each insert stands alone, not inside a transaction. The return value is the
                // rowid of the last insert, or -1 if that insert failed; earlier failures are not
                // reflected.
                pid = sqliteDB.insert("leaderboardTable", null, contentValues);

            }
        }
        return pid;
    }


    public long deleteLeadAccountListData(List<LeadAccountBean> deleteData) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        long pid = 0;
        if (deleteData != null) {
            for (int i = 0; i < deleteData.size(); i++) {
                String[] whereArgs = {deleteData.get(i).getCustomerGUID()};
                // Only the count from the last delete is returned. Rows removed by earlier guids
                // are not added in.
                pid = sqliteDB.delete("leadaccountListTable",
                        "guid =?", whereArgs);
            }
        }
        return pid;
    }


    public long updateLeaderBoardinfo(List<LeaderBoardDataBean> updateData) {
        long pid = 0;

        try {
            // The DatabaseHandler write lock is held for the whole loop. It is released in
            // finally, so an exception inside the loop still unlocks it.
            DatabaseHandler.beginWriteLock();
            SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();


            // A null list throws here. The exception is caught, and 0 is returned.
            for (int i = 0; i < updateData.size(); i++) {
                String[] whereargs = {String.valueOf(updateData.get(i).getUid())};

                ContentValues contentValues = new ContentValues();
                contentValues.put("uid", updateData.get(i).getUid());
                contentValues.put("name", updateData.get(i).getName());
                contentValues.put("email", updateData.get(i).getEmail());
                contentValues.put("zone", updateData.get(i).getZone());
                contentValues.put("city", updateData.get(i).getCity());
                contentValues.put("points", updateData.get(i).getPoints());
                contentValues.put("uri", updateData.get(i).getUri());

                // Rows are matched on uid. The result is the number of rows changed by the last
                // update only.
                pid = sqliteDB.update("leaderboardTable", contentValues, "uid =?", whereargs);

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            DatabaseHandler.endWriteLock();
        }

        return pid;
    }


    public List<LeaderBoardDataBean> getLeaderBoardData() {

        LeaderBoardDataBean lBoardDataBean;
        List<LeaderBoardDataBean> leaderboardDatabean = new ArrayList<LeaderBoardDataBean>();


        Cursor cursor = null;
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();

        try {
            String[] columns = {"uid", "name", "email", "zone", "city", "points", "uri"};

            // Rows come back highest points first, which is the order of the returned list.
            cursor = sqliteDB.query("leaderboardTable", columns, null, null, null, null, "points DESC");

            if (cursor.getCount() > 0) {

                while (cursor.moveToNext()) {

                    lBoardDataBean = new LeaderBoardDataBean();

                    lBoardDataBean.setUid(cursor.getInt(cursor.getColumnIndex("uid")));
                    lBoardDataBean.setName(cursor.getString(cursor.getColumnIndex("name")));
                    lBoardDataBean.setEmail(cursor.getString(cursor.getColumnIndex("email")));
                    lBoardDataBean.setZone(cursor.getString(cursor.getColumnIndex("zone")));
                    lBoardDataBean.setCity(cursor.getString(cursor.getColumnIndex("city")));
                    lBoardDataBean.setPoints(cursor.getInt(cursor.getColumnIndex("points")));
                    lBoardDataBean.setUri(cursor.getString(cursor.getColumnIndex("uri")));
                    leaderboardDatabean.add(lBoardDataBean);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {

            if (cursor != null) {
                cursor.close();
            }
        }
        return leaderboardDatabean;


    }


    public long insertLeadAccountListData(List<LeadAccountBean> insertData) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        long pid = 0;
        if (insertData != null) {
            for (int i = 0; i < insertData.size(); i++) {

                ContentValues contentValues = new ContentValues();
                contentValues.put("name", insertData.get(i).getCustomerName());
                contentValues.put("mobile", insertData.get(i).getCustomerMobile());
                contentValues.put("email", insertData.get(i).getCustomerEmail());
                contentValues.put("campaign", insertData.get(i).getCustomerCampaign());
                contentValues.put("status", insertData.get(i).getCustomerStatus());
                contentValues.put("acc_date", insertData.get(i).getCustomerDate());
                contentValues.put("product", insertData.get(i).getCustomerProduct());
                contentValues.put("guid", insertData.get(i).getCustomerGUID());
                contentValues.put("type", insertData.get(i).getCustomerType());
                contentValues.put("uploaded", insertData.get(i).getIsUploaded());
                contentValues.put("calls", insertData.get(i).getCustomerCalls());
                pid = sqliteDB.insert("leadaccountListTable", null, contentValues);
            }
        }
        return pid;
    }


    /**
     * The guid is the match key and is not rewritten, and calls are not written here. This method
     * always returns 0.
     */
    public long updateLeadAccountListData(List<LeadAccountBean> insertData) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        long pid = 0;
        if (insertData != null) {
            for (int i = 0; i < insertData.size(); i++) {

                String[] where = {insertData.get(i).getCustomerGUID()};
                ContentValues contentValues = new ContentValues();
                contentValues.put("name", insertData.get(i).getCustomerName());
                contentValues.put("mobile", insertData.get(i).getCustomerMobile());
                contentValues.put("email", insertData.get(i).getCustomerEmail());
                contentValues.put("campaign", insertData.get(i).getCustomerCampaign());
                contentValues.put("status", insertData.get(i).getCustomerStatus());
                contentValues.put("acc_date", insertData.get(i).getCustomerDate());
                contentValues.put("product", insertData.get(i).getCustomerProduct());
                contentValues.put("type", insertData.get(i).getCustomerType());
                contentValues.put("uploaded", insertData.get(i).getIsUploaded());
                sqliteDB.update("leadaccountListTable", contentValues,
                        "guid =? ", where);
            }
        }
        return pid;
    }


    public long updateLeadAccountUploadStatus(String guid) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        long pid = 0;
        String[] where = {guid};

        ContentValues contentValues = new ContentValues();
        contentValues.put("uploaded", "1");

        // An empty guid has no WHERE clause, so every row in leadaccountListTable is marked
        // uploaded. A null guid throws on isEmpty() before any update runs.
        if (!guid.isEmpty()) {
            sqliteDB.update("leadaccountListTable", contentValues,
                    "guid =? ", where);
        } else {
            sqliteDB.update("leadaccountListTable", contentValues, null, null);
        }

        return pid;
    }


    public long updateLeadAccountCallsStatus(String guid, int calls) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        long pid = 0;
        String[] where = {guid};

        ContentValues contentValues = new ContentValues();
        // Writing the new call count also sets uploaded back to "0", so the row counts as not
        // uploaded again.
        contentValues.put("uploaded", "0");
        contentValues.put("calls", calls);
        sqliteDB.update("leadaccountListTable", contentValues,
                "guid =? ", where);

        return pid;
    }

}
