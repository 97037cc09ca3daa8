package in.garmevo.pulse.databasemanagement;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import in.garmevo.pulse.POJO.LastReportListBean;
import in.garmevo.pulse.POJO.LastReportUserDisplayBean;
import in.garmevo.pulse.POJO.POBCodeBean;
import in.garmevo.pulse.POJO.PendingSubmissionBean;
import java.util.ArrayList;
import java.util.List;

/**
 * Row-level reads and writes over the report, pending-submission, customer-count and order tables.
 * Both static handlers must be assigned before any method runs: some methods use dbHand and the
 * rest use dbHandler.
 */
public class FacesDatabaseHandler
{
    public static DatabaseHandler dbHand;
    public static DatabaseHandler dbHandler;

    public List<LastReportListBean> getListOfReport(String userID)
    {
        List<LastReportListBean> lastReportListBean = new ArrayList<LastReportListBean>();
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        Cursor mCursor = null;
        try
        {
            String[] columns = new String[]{
                    "last_report_cid", "last_report_sid", "last_report_time", "last_report_guid"
            };
            String[] selectionArgs = new String[]{userID};
            // An empty id gives the 30 newest rows across all cids, newest first. Any other id
            // gives every row for that cid, unordered and unlimited. A null id throws inside the
            // try, so the caller gets an empty list.
            if (userID.equals(""))
            {
                mCursor = sqliteDB.query("last_report_bridge_table", columns, null, null, null, null, "last_report_time DESC", "30");
            }
            else
            {
                mCursor = sqliteDB.query("last_report_bridge_table", columns, "last_report_cid =? ", selectionArgs, null, null, null);
            }
            if (mCursor.getCount() > 0 && mCursor != null)
            {
                while (mCursor.moveToNext())
                {
                    LastReportListBean lastReportListBeanDB = new LastReportListBean();
                    lastReportListBeanDB.setCid(mCursor.getString(mCursor.getColumnIndex("last_report_cid")));
                    lastReportListBeanDB.setSid(mCursor.getInt(mCursor.getColumnIndex("last_report_sid")));
                    lastReportListBeanDB.setSubmissionTime(mCursor.getString(mCursor.getColumnIndex("last_report_time")));
                    lastReportListBeanDB.setGuid(mCursor.getString(mCursor.getColumnIndex("last_report_guid")));
                    lastReportListBean.add(lastReportListBeanDB);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (mCursor != null)
            {
                mCursor.close();
            }
        }
        return lastReportListBean;
    }

    /**
     * Returns every row whose time is strictly after prevDate, newest first. No row limit is
     * applied here.
     */
    public List<LastReportListBean> getLastThirtyReport(String prevDate)
    {
        List<LastReportListBean> lastReportListBean = new ArrayList<LastReportListBean>();
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        Cursor mCursor = null;
        try
        {
            String[] columns = new String[]{
                    "last_report_cid", "last_report_sid", "last_report_time", "last_report_guid"
            };
            String[] selectionArgs = new String[]{prevDate};
            mCursor = sqliteDB.query("last_report_bridge_table", columns, "last_report_time >?", selectionArgs, null, null, "last_report_time DESC");
            if (mCursor.getCount() > 0 && mCursor != null)
            {
                while (mCursor.moveToNext())
                {
                    LastReportListBean lastReportListBeanDB = new LastReportListBean();
                    lastReportListBeanDB.setCid(mCursor.getString(mCursor.getColumnIndex("last_report_cid")));
                    lastReportListBeanDB.setSid(mCursor.getInt(mCursor.getColumnIndex("last_report_sid")));
                    lastReportListBeanDB.setSubmissionTime(mCursor.getString(mCursor.getColumnIndex("last_report_time")));
                    lastReportListBeanDB.setGuid(mCursor.getString(mCursor.getColumnIndex("last_report_guid")));
                    lastReportListBean.add(lastReportListBeanDB);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (mCursor != null)
            {
                mCursor.close();
            }
        }
        return lastReportListBean;
    }

    /**
     * Reads only the first matching row. Returns an empty string when no row has this guid or the
     * query fails.
     */
    public String getCallTimeByGuid(String gid)
    {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        Cursor mCursor = null;
        String response = "";
        try
        {
            String[] columns = new String[]{
                    "last_report_time"
            };
            String[] selectionArgs = new String[]{gid};
            mCursor = sqliteDB.query("last_report_bridge_table", columns, "last_report_guid =?", selectionArgs, null, null, null);
            if (mCursor.getCount() > 0 && mCursor != null)
            {
                if (mCursor.moveToNext())
                {
                    response = mCursor.getString(0);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (mCursor != null)
            {
                mCursor.close();
            }
        }
        return response;
    }

    public String getSidFromListOfReportByGuid(String guid)
    {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        Cursor mCursor = null;
        String response = new String();
        try
        {
            String[] columns = new String[]{
                    "last_report_sid",
            };
            String[] selectionArgs = new String[]{guid};
            mCursor = sqliteDB.query("last_report_bridge_table", columns, "last_report_guid = ?", selectionArgs, null, null, null);

            if (mCursor.getCount() > 0 && mCursor != null)
            {
                // When several rows share the guid, the last one visited wins.
                while (mCursor.moveToNext())
                {
                    response = mCursor.getString(mCursor.getColumnIndex("last_report_sid"));
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (mCursor != null)
            {
                mCursor.close();
            }
        }
        return response;
    }

    /**
     * Rows for one sid, ordered by question id ascending. The list is empty when none match or the
     * query fails.
     */
    public List<LastReportUserDisplayBean> getLastReportDisplayData(Integer sidVal)
    {
        List<LastReportUserDisplayBean> lastReportUserDisplayBean = new ArrayList<LastReportUserDisplayBean>();
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        Cursor mCursor = null;
        try
        {
            String[] columns = new String[]{
                    "last_report_qid",
                    "last_report_yes_no",
                    "last_report_comment",

            };
            String orderBy = "last_report_qid ASC";
            mCursor = sqliteDB.query("last_report_table", columns, "last_report_sid = '" + sidVal + "'", null, null, null, orderBy);
            if (mCursor.getCount() > 0 && mCursor != null)
            {
                while (mCursor.moveToNext())
                {
                    LastReportUserDisplayBean lastReportUserDisplayBeanDB = new LastReportUserDisplayBean();
                    lastReportUserDisplayBeanDB.setQuestionId(mCursor.getInt((mCursor.getColumnIndex("last_report_qid"))));
                    lastReportUserDisplayBeanDB.setQuestionValue(mCursor.getString((mCursor.getColumnIndex("last_report_yes_no"))));
                    lastReportUserDisplayBeanDB.setCommentValue(mCursor.getString((mCursor.getColumnIndex("last_report_comment"))));
                    lastReportUserDisplayBean.add(lastReportUserDisplayBeanDB);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (mCursor != null)
            {
                mCursor.close();
            }
        }
        return lastReportUserDisplayBean;
    }

    public String getQuestionNameByQid(Integer qid)
    {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        Cursor mCursor = null;
        String response = new String();
        try
        {
            String[] columns = new String[]{
                    "question_title",
            };
            mCursor = sqliteDB.query("question_list_table", columns, "question_id = '" + qid + "'", null, null, null, null);

            if (mCursor.getCount() > 0 && mCursor != null)
            {
                // When several rows share the id, the last title visited wins. An empty string
                // means no match.
                while (mCursor.moveToNext())
                {
                    response = mCursor.getString(mCursor.getColumnIndex("question_title"));
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (mCursor != null)
            {
                mCursor.close();
            }
        }
        return response;
    }


    /**
     * SQLiteDatabase.insert returns the new row id, or -1 if the row could not be written.
     */
    public long insertPendingSubmissionData(String submissionData, String guidData)
    {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("pending_submission_data", submissionData);
        contentValues.put("pending_submission_guid", guidData);
        long id = sqliteDB.insert("pending_submission_table", null, contentValues);
        return id;
    }

    /**
     * No ORDER BY is given, so callers cannot rely on the order of the rows.
     */
    public List<PendingSubmissionBean> getPendingSubmissionData()
    {
        List<PendingSubmissionBean> pendingSubmissionBean = new ArrayList<PendingSubmissionBean>();
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        Cursor mCursor = null;
        try
        {

            String[] columns = new String[]{
                    "_pending_sid",
                    "pending_submission_data",
                    "pending_submission_guid"
            };
            mCursor = sqliteDB.query("pending_submission_table", columns, null, null, null, null, null);
            if (mCursor.getCount() > 0 && mCursor != null)
            {
                while (mCursor.moveToNext())
                {
                    PendingSubmissionBean pendingSubmissionBeanDB = new PendingSubmissionBean();
                    pendingSubmissionBeanDB.setPendingSubmissionId(mCursor.getInt(mCursor.getColumnIndex("_pending_sid")));
                    pendingSubmissionBeanDB.setPendingSubmissionData(mCursor.getString(mCursor.getColumnIndex("pending_submission_data")));
                    pendingSubmissionBeanDB.setPendingSubmissionGuid(mCursor.getString(mCursor.getColumnIndex("pending_submission_guid")));
                    pendingSubmissionBean.add(pendingSubmissionBeanDB);
                }

            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (mCursor != null)
            {
                mCursor.close();
            }
        }
        return pendingSubmissionBean;
    }

    /**
     * Removes every pending row carrying this guid. Returns how many rows were removed, 0 when
     * none matched.
     */
    public int deletePendingSubmissionData(String guidValue)
    {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String[] whereArgs = {guidValue};
        int count = sqliteDB.delete("pending_submission_table", "pending_submission_guid =? ", whereArgs);
        return count;
    }

    /**
     * Two separate statements with no transaction around them. If the second throws, the category
     * table is already empty.
     */
    public void truncateProductCategoryTable()
    {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String sql = "DELETE FROM productCategorySandisk";
        String prodSql = "DELETE FROM productDetailsSandisk";
        sqliteDB.execSQL(sql);
        sqliteDB.execSQL(prodSql);
    }


    /**
     * The caller chooses the id. retrirveCustomerCount treats the largest id as the newest entry,
     * so these ids decide which counts it returns.
     */
    public long insertCustomerCount(int customerCountId, String date, int count)
    {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", customerCountId);
        contentValues.put("count_date", date);
        contentValues.put("count", count);
        return sqliteDB.insert("customer_count", null, contentValues);

    }

    public int[] retrirveCustomerCount()
    {
        // Holds at most the two counts with the highest ids, largest id first. With rows of ids 5,
        // 6 and 7, count[0] is the count of id 7 and count[1] that of id 6. Any slot with no row
        // behind it stays 0, so a single stored row leaves count[1] as 0.
        int count[] = new int[2];
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        Cursor mCursor = null;
        try
        {
            String[] columns = new String[]{
                    "count"
            };
            mCursor = sqliteDB.query("customer_count", columns, null, null, null, null, "id DESC", "2");
            int i = 0;
            if (mCursor.moveToFirst())
            {
                do
                {
                    count[i] = mCursor.getInt(0);
                    i = i + 1;
                }
                while (mCursor.moveToNext());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (mCursor != null)
            {
                mCursor.close();
            }
        }
        return count;
    }

    /**
     * Clears every stored count. Any error is printed and swallowed, so callers cannot tell
     * whether the rows were removed.
     */
    public void deleteCustomerCount()
    {
        try
        {
            dbHand.getWritableDatabase().delete("customer_count", null, null);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    //pob
    public long insertPobHeader(int cid, String guid, String currentDate, String orderDate, String secrectId, int tranId)
    {
        long pid = 0;
        try
        {
            DatabaseHandler.beginWriteLock();
            SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("cid", cid);
            contentValues.put("guid", guid);
            contentValues.put("update_date", currentDate);
            contentValues.put("order_date", orderDate);
            contentValues.put("secrect_id", secrectId);
            contentValues.put("trans_id", tranId);
            pid = sqliteDB.insert("pob_header_table", null, contentValues);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return pid;
    }


    public long insertPobManagerHeader(int uid, String name, String category, String date, String mobile, String city, String retail, String rsp_id)
    {
        long pid = 0;
        try
        {
            DatabaseHandler.beginWriteLock();
            SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
            ContentValues contentValues = new ContentValues();

            contentValues.put("uid", uid);
            contentValues.put("name", name);
            contentValues.put("category", category);
            contentValues.put("date", date);
            contentValues.put("mobile", mobile);
            contentValues.put("city", city);
            contentValues.put("retail", retail);
            contentValues.put("rsp_id", rsp_id);

            pid = sqliteDB.insert("pob_manager_header_table", null, contentValues);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return pid;
    }

    /**
     * Empties the whole sales-person table in one statement.
     */
    public void truncatePobSalesPersonsTable()
    {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String sql = "DELETE FROM pob_manager_rsp_table";
        sqliteDB.execSQL(sql);
    }


    public long insertCompetitionHeader(int cid, String guid, String orderDate, int tranId, String selectedItem)
    {
        long pid = 0;
        try
        {
            SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("cid", cid);
            contentValues.put("guid", guid);
            contentValues.put("order_date", orderDate);
            contentValues.put("trans_id", tranId);
            contentValues.put("competition_product", selectedItem);
            pid = sqliteDB.insert("competition_header_table", null, contentValues);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return pid;
    }



    /**
     * Writes the second argument into secrect_id of the header whose pid equals sid. Returns the
     * number of rows changed.
     */
    public long updatePOBHeader(int sid, String cid)
    {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String[] whereArgs = {String.valueOf(sid)};
        ContentValues contentValues = new ContentValues();
        contentValues.put("secrect_id", cid);
        return sqliteDB.update("pob_header_table", contentValues, "pid =?", whereArgs);
    }

    /**
     * Sets trans_id on the pob header whose pid equals sid. Returns the number of rows changed.
     */
    public long updatePOBTransIDHeader(int sid, String cid)
    {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String[] whereArgs = {String.valueOf(sid)};
        ContentValues contentValues = new ContentValues();
        contentValues.put("trans_id", cid);
        return sqliteDB.update("pob_header_table", contentValues, "pid =?", whereArgs);
    }

    /**
     * Same as updatePOBTransIDHeader, but on the competition header table.
     */
    public long updateCompetitionTransIDHeader(int sid, String cid)
    {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String[] whereArgs = {String.valueOf(sid)};
        ContentValues contentValues = new ContentValues();
        contentValues.put("trans_id", cid);
        return sqliteDB.update("competition_header_table", contentValues, "pid =?", whereArgs);
    }

    /**
     * Counts header rows whose guid equals the argument. 0 means none, or that the query failed.
     */
    public int checkPOBUpdated(String cid)
    {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String[] columns = new String[]{
                "cid",

        };
        String[] whereArgs = {cid};
        Cursor mCursor = null;
        int response = 0;
        try
        {
            mCursor = sqliteDB.rawQuery("select count(*) from pob_header_table where guid=?", whereArgs);
            if (mCursor.moveToFirst())
            {
                response = mCursor.getInt(0);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (mCursor != null)
            {
                mCursor.close();
            }
        }
        return response;
    }

    public long insertPobReportData(int sid, List<POBCodeBean> codeData)
    {
        SQLiteDatabase sqliteDB;
        long pid = 0;
        try
        {
            sqliteDB = dbHand.getWritableDatabase();
            // Each code is inserted on its own with no enclosing transaction. A failure partway
            // keeps the rows already written. The returned id belongs to the last insert, or is 0
            // for an empty list.
            for (int i = 0; i < codeData.size(); i++)
            {
                ContentValues contentValues = new ContentValues();
                contentValues.put("sid", sid);
                contentValues.put("code", codeData.get(i).getCode());
                contentValues.put("barcode", codeData.get(i).getBarCode());
                contentValues.put("volume", codeData.get(i).getVolume());
                contentValues.put("revenue", codeData.get(i).getRevenue());
                contentValues.put("barcode", codeData.get(i).getBarCode());
                pid = sqliteDB.insert("pob_report", null, contentValues);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return pid;
    }

    public long insertPobManagerReportData(int sid, List<POBCodeBean> codeData)
    {
        SQLiteDatabase sqliteDB;
        long pid = 0;
        try
        {
            sqliteDB = dbHand.getWritableDatabase();
            // Same pattern as insertPobReportData: one insert per code, and the last row id or 0
            // is returned.
            for (int i = 0; i < codeData.size(); i++)
            {
                ContentValues contentValues = new ContentValues();
                contentValues.put("sid", sid);
                contentValues.put("code", codeData.get(i).getCode());
                contentValues.put("volume", codeData.get(i).getVolume());
                pid = sqliteDB.insert("pob_manager_data_table", null, contentValues);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return pid;
    }

    public ArrayList<String> getAllSubmittedBarcodes()
    {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        ArrayList<String> barcodes = new ArrayList<String>();

        Cursor mCount = null;
        try
        {

            // Every stored row is read, so the list can repeat barcodes and can hold null.
            String[] columns = new String[]{
                    "barcode"
            };


            mCount = sqliteDB.query("pob_report", columns, null,
                    null, null, null, null);
            if (mCount.moveToFirst())

            {
                do
                {
                    barcodes.add(mCount.getString(0));
                }
                while (mCount.moveToNext());
            }
        }
        catch (Exception e)
        {
            // On failure, returns the barcodes gathered so far. The finally block still closes the
            // cursor first.
            return barcodes;
        }
        finally
        {
            if (mCount != null)
            {
                mCount.close();
            }
        }
        return barcodes;
    }

    public long insertCompetitionReportData(int sid, List<POBCodeBean> codeData)
    {
        SQLiteDatabase sqliteDB;
        long pid = 0;
        try
        {
            sqliteDB = dbHand.getWritableDatabase();
            // One insert per code. Returns the last row id, or 0 when codeData is empty.
            for (int i = 0; i < codeData.size(); i++)
            {
                ContentValues contentValues = new ContentValues();
                contentValues.put("sid", sid);
                contentValues.put("code", codeData.get(i).getCode());
                contentValues.put("volume", codeData.get(i).getVolume());
                pid = sqliteDB.insert("competition_report", null, contentValues);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return pid;
    }

    public int[] getCurrentPOBIdSubmitted(String date)
    {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        Cursor mCount = null;
        // Stays null, not an empty array, when no header matches or the query throws, so callers
        // must check for null before reading it.
        int id[] = null;
        try
        {
            String[] whereArgs = {date};
            // If order_date holds text, SQLite compares it character by character. Dates then only
            // order correctly in a sortable form such as year-month-day.
            mCount = sqliteDB.rawQuery("select pid from pob_header_table where order_date>=?", whereArgs);

            int i = 0;
            if (mCount.moveToFirst())
            {
                id = new int[mCount.getCount()];
                do
                {
                    id[i] = mCount.getInt(0);
                    i++;
                }
                while (mCount.moveToNext());
            }
        }
        catch (Exception e)
        {

        }
        finally
        {
            if (mCount != null)
            {
                mCount.close();
            }
        }

        return id;
    }

    public int[] getPreviousPOBIdSubmitted(String fromDate, String toDate)
    {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        Cursor mCount = null;
        // Null when nothing lies in the range or the query fails. Both bounds are inclusive.
        int id[] = null;
        try
        {
            String[] whereArgs = {fromDate, toDate};
            mCount = sqliteDB.rawQuery("select  pid from pob_header_table where order_date >= ? AND order_date <= ?", whereArgs);
            int i = 0;
            if (mCount.moveToFirst())
            {
                id = new int[mCount.getCount()];
                do
                {
                    id[i] = mCount.getInt(0);
                    i++;
                }
                while (mCount.moveToNext());
            }
        }
        catch (Exception e)
        {
        }
        finally
        {
            if (mCount != null)
            {
                mCount.close();
            }
        }

        return id;
    }

    public int getPOBRevenueTotalBySid(String sid)
    {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        Cursor mCount = null;
        int response = 0;

        try
        {
            String[] whereArgs = {sid};
            // Sums the volume column of the rows for this sid. With no matching rows SUM yields
            // NULL rather than a number.
            mCount = sqliteDB.rawQuery("select sum(volume) from pob_report where sid=?", whereArgs);
            if (mCount.moveToFirst())
            {
                response = mCount.getInt(0);
            }
        }
        catch (Exception e)
        {

        }
        finally
        {
            if (mCount != null)
            {
                mCount.close();
            }
        }

        return response;
    }

}
