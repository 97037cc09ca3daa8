package in.garmevo.pulse.databasemanagement;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import in.garmevo.pulse.POJO.BlogBean;
import in.garmevo.pulse.POJO.BroadcastBean;
import in.garmevo.pulse.POJO.CustomerCodeSearchBean;
import in.garmevo.pulse.POJO.LastReportUserInputBean;
import in.garmevo.pulse.POJO.NeomCodeSearchBean;
import in.garmevo.pulse.POJO.SchandCustomerCodeSearchBean;
import in.garmevo.pulse.POJO.TrainingDetailsBean;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Both static handles must be assigned before any method is called. Every method uses dbHandler
 * except insertLastReportData, which writes through dbHand.
 */
public class FacesDatabaseHandler
{
    public static DatabaseHandler dbHandler;
    public static DatabaseHandler dbHand;


    public List<SchandCustomerCodeSearchBean> getSchandCodeSearchData(String productNid) {
        List<SchandCustomerCodeSearchBean> schandCustomerCodeSearchBeans = new ArrayList<SchandCustomerCodeSearchBean>();
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        Cursor cursor = null;
        // These names must match the table's columns exactly, including binnding. A missing column
        // makes the query throw, and an empty list is returned.
        String[] columns = {"pnid", "sku_number", "title", "author", "pages", "binnding", "language", "imprint", "trim_size", "weight", "year"};
        try
        {
            // An empty productNid lists the whole table. Any other value is matched against the
            // title column.
            if (productNid.isEmpty()) {
                cursor = sqliteDB.query("code_search_table", columns, null, null, null, null, null);
            } else {
                cursor = sqliteDB.query("code_search_table", columns, "title = ?", new String[]{productNid}, null, null, null);
            }
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    SchandCustomerCodeSearchBean customerCodeSearchBeanDB = new SchandCustomerCodeSearchBean();
                    customerCodeSearchBeanDB.setNid(cursor.getInt(cursor.getColumnIndex("pnid")));
                    customerCodeSearchBeanDB.setSKUnumber(cursor.getString(cursor.getColumnIndex("sku_number")));
                    customerCodeSearchBeanDB.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                    customerCodeSearchBeanDB.setAuthor(cursor.getString(cursor.getColumnIndex("author")));
                    customerCodeSearchBeanDB.setPages(cursor.getString(cursor.getColumnIndex("pages")));
                    customerCodeSearchBeanDB.setBinding(cursor.getString(cursor.getColumnIndex("binnding")));
                    customerCodeSearchBeanDB.setLanguage(cursor.getString(cursor.getColumnIndex("language")));
                    customerCodeSearchBeanDB.setImprint(cursor.getString(cursor.getColumnIndex("imprint")));
                    customerCodeSearchBeanDB.setTrimSize(cursor.getString(cursor.getColumnIndex("trim_size")));
                    customerCodeSearchBeanDB.setWeight(cursor.getString(cursor.getColumnIndex("weight")));
                    customerCodeSearchBeanDB.setYear(cursor.getString(cursor.getColumnIndex("year")));
                    schandCustomerCodeSearchBeans.add(customerCodeSearchBeanDB);

                }
            }
        } catch (Exception e) {
            // Any failure is only logged, and the rows collected so far are returned.
            e.printStackTrace();
        }
        finally
        {
            if(cursor != null) {
                cursor.close();
            }
        }
        return schandCustomerCodeSearchBeans;
    }

    public List<NeomCodeSearchBean> getNeomCodeSearchData(String productNid) {
        List<NeomCodeSearchBean> customerCodeSearchBeans = new ArrayList<NeomCodeSearchBean>();
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        Cursor cursor = null;
        String[] columns = {"pnid", "sku_number", "GTIN", "series", "product", "processor", "os", "availability"};
        try
        {
            if (productNid.isEmpty()) {
                cursor = sqliteDB.query("code_search_table", columns, null, null, null, null, null);
            } else {
                // The filter is on pnid, with the value bound as text.
                cursor = sqliteDB.query("code_search_table", columns, "pnid = ?", new String[]{productNid}, null, null, null);
            }
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    NeomCodeSearchBean customerCodeSearchBeanDB = new NeomCodeSearchBean();
                    customerCodeSearchBeanDB.setNid(cursor.getInt(cursor.getColumnIndex("pnid")));
                    customerCodeSearchBeanDB.setCode(cursor.getString(cursor.getColumnIndex("sku_number")));
                    customerCodeSearchBeanDB.setGTIN(cursor.getString(cursor.getColumnIndex("GTIN")));
                    // Columns go to setters with other names: series to setDescription, processor
                    // to setCatogory and os to setPrice.
                    customerCodeSearchBeanDB.setDescription(cursor.getString(cursor.getColumnIndex("series")));
                    customerCodeSearchBeanDB.setProduct(cursor.getString(cursor.getColumnIndex("product")));
                    customerCodeSearchBeanDB.setCatogory(cursor.getString(cursor.getColumnIndex("processor")));
                    customerCodeSearchBeanDB.setPrice(cursor.getString(cursor.getColumnIndex("os")));
                    customerCodeSearchBeanDB.setAvailability(cursor.getString(cursor.getColumnIndex("availability")));
                    customerCodeSearchBeans.add(customerCodeSearchBeanDB);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally
        {
            if(cursor != null) {
                cursor.close();
            }
        }
        return customerCodeSearchBeans;
    }

    public List<CustomerCodeSearchBean> getNRFoilsAndHospitalPrice(String code) {
        List<CustomerCodeSearchBean> customerCodeSearchBeans = new ArrayList<CustomerCodeSearchBean>();
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        Cursor cursor = null;
        String[] columns = {"pnid", "sku_number", "brand", "series", "price", "processor", "os", "configuration", "level"};
        try
        {
            // Exact match on sku_number. All three search methods read code_search_table, each
            // with its own column set.
            cursor = sqliteDB.query("code_search_table", columns, "sku_number = ?", new String[]{code}, null, null, null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    CustomerCodeSearchBean customerCodeSearchBeanDB = new CustomerCodeSearchBean();
                    customerCodeSearchBeanDB.setNid(cursor.getInt(cursor.getColumnIndex("pnid")));
                    customerCodeSearchBeanDB.setSKUnumber(cursor.getString(cursor.getColumnIndex("sku_number")));
                    customerCodeSearchBeanDB.setBrand(cursor.getString(cursor.getColumnIndex("brand")));
                    customerCodeSearchBeanDB.setSeries(cursor.getString(cursor.getColumnIndex("series")));
                    customerCodeSearchBeanDB.setPrice(cursor.getString(cursor.getColumnIndex("price")));
                    customerCodeSearchBeanDB.setProcessor(cursor.getString(cursor.getColumnIndex("processor")));
                    customerCodeSearchBeanDB.setOS(cursor.getString(cursor.getColumnIndex("os")));
                    customerCodeSearchBeanDB.setConfiguration(cursor.getString(cursor.getColumnIndex("configuration")));
                    customerCodeSearchBeanDB.setLevel(cursor.getString(cursor.getColumnIndex("level")));
                    customerCodeSearchBeans.add(customerCodeSearchBeanDB);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally
        {
            if(cursor != null) {
                cursor.close();
            }
        }
        return customerCodeSearchBeans;
    }


    public ArrayList<BroadcastBean> getAllRecentBroadcastDetails(String nid,String last_limit) {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        Cursor cursor = null;
        String[] columns = {"nid", "title", "body", "created_date", "created_by", "fid", "file_url"};
        ArrayList<BroadcastBean> allBroadcast = new ArrayList<>();
        try {
            String[] nidArray = {nid};
            // Only an empty nid runs a query. With any other nid, nothing is read and the list
            // comes back empty.
            if (nid.equals(""))
            {
                // Grouping by nid keeps one row per nid. last_limit is used as the LIMIT clause.
                cursor = sqliteDB.query("broadcast_table", columns, null, null, "nid", null, "created_date DESC",last_limit);
            }

            if(cursor.getCount() > 0 && cursor != null)
            {
                while(cursor.moveToNext())
                {
                    BroadcastBean bean = new BroadcastBean();
                    // Indexes follow the order of the columns array, so reordering that array
                    // changes which field each value lands in.
                    bean.setNid(cursor.getString(0));
                    bean.setTitle(cursor.getString(1));
                    bean.setBody(cursor.getString(2));
                    bean.setCreateDate(cursor.getString(3));
                    bean.setCreatedBy(cursor.getString(4));
                    bean.setFid(cursor.getString(5));
                    bean.setFileUrl(cursor.getString(6));
                    allBroadcast.add(bean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if(cursor != null)
            {
                cursor.close();
            }
        }

        return allBroadcast;
    }

    public List<TrainingDetailsBean> getRecentTrainingData(){
        List<TrainingDetailsBean> trainingDetailsBean = new ArrayList<TrainingDetailsBean>();
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        Cursor cursor = null;
        String[] columns = {
                "_train_id",
                "training_node_id",
                "training_name",
                "training_video_url",
                "training_taken",
                "training_date",
                "training_score",
                "training_description"

        };
        String tableName="trainingSandisk";
        String sortOrder = "training_date" +" DESC";

        try {
            String [] publishedStatus={"1"};
            // Only rows whose published status is "1" are returned: at most five, newest
            // training_date first.
            cursor = sqliteDB.query(tableName, columns, "training_published_status =? ", publishedStatus, null, null, sortOrder,"5");
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    TrainingDetailsBean trainingDB = new TrainingDetailsBean();
                    trainingDB.setTrain_id(cursor.getInt(cursor.getColumnIndex("_train_id")));
                    // training_node_id is read as an int and then turned back into text.
                    trainingDB.setTrainId(String.valueOf(cursor.getInt(cursor.getColumnIndex("training_node_id"))));
                    trainingDB.setTrainingName(cursor.getString(cursor.getColumnIndex("training_name")));
                    trainingDB.setTrainingVideoUrl(cursor.getString(cursor.getColumnIndex("training_video_url")));
                    trainingDB.setTrainingViewed(cursor.getString(cursor.getColumnIndex("training_taken")));
                    trainingDB.setTrainingDate(cursor.getString(cursor.getColumnIndex("training_date")));
                    trainingDB.setTrainingScore(cursor.getString(cursor.getColumnIndex("training_score")));
                    trainingDB.setTrainingdescription(cursor.getString(cursor.getColumnIndex("training_description")));
                    trainingDetailsBean.add(trainingDB);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        finally
        {
            if(cursor != null) {
                cursor.close();
            }
        }
        return trainingDetailsBean;
    }
    public ArrayList<BlogBean> retrieveRecentAllBlog(String nid)
    {
        ArrayList<BlogBean> list = new ArrayList<BlogBean>();
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        Cursor cur = null;
        try
        {

            String[] columns = { "nid", "title", "body", "created_date", "image", "count", "comments", "unread_comments","comment_status" };
            if(nid.isEmpty()) {
                 // At most five posts, newest first. With a non-empty nid, only posts with that
                 // nid are returned.
                 cur = sqliteDB.query("blog_table", columns, null, null, null, null, "created_date DESC","5");
            }
            else {
                String where = "nid=?";

                String[] args = { nid };

                cur = sqliteDB.query("blog_table", columns, where, args, null, null, "created_date DESC","5");
            }

            // moveToFirst returns false on an empty result, so no bean is built.
            if (cur.moveToFirst())
            {
                do
                {
                    // Positional reads follow the columns array. The BlogBean constructor takes
                    // the nine values in that same order.
                    BlogBean ad = new BlogBean(cur.getString(0), cur.getString(1), cur.getString(2), cur.getString(3), cur.getString(4), cur.getString(5), cur.getString(6), cur.getString(7), cur.getString(8));
                    list.add(ad);
                }
                while (cur.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        finally
        {
            if(cur != null) {
                cur.close();
            }
        }
        return list;
    }

    /**
     * DELETE without WHERE removes every row but keeps the table.
     */
    public void truncateLastReportDataTable()
    {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String sql = "DELETE FROM last_report_bridge_table";
        sqliteDB.execSQL(sql);
    }
    public void truncateLastReportDataValueTable()
    {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String sql = "DELETE FROM last_report_table";
        sqliteDB.execSQL(sql);
    }
    public void truncatePitchTrackerDetailDataTable()
    {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String sql = "DELETE FROM pitch_tracker";
        sqliteDB.execSQL(sql);
    }

    public int deleteReportHeaderData(String guid)
    {
        int count = 0;
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String[] whereArgs =
                {
                        guid
                };
        // Returns the number of rows deleted, 0 when no row has that guid.
        count = sqliteDB.delete("last_report_bridge_table", "last_report_guid =? ", whereArgs);
        return count;
    }

    public long insertLastReportData(Integer cid, String submissionTime, String guid)
    {
        long id = 0;
        try
        {
            SQLiteDatabase sqliteDB = dbHand.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("last_report_cid", cid);
            contentValues.put("last_report_time", submissionTime);
            contentValues.put("last_report_guid", guid);
            // insert returns the new row id, or -1 if the insert fails. It stays 0 if an exception
            // is thrown first.
            id = sqliteDB.insert("last_report_bridge_table", null, contentValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }
    public int updateLastReportData(String submissionTime, String guid)
    {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("last_report_time", submissionTime);
        String[] whereArgs =
                {
                        guid
                };
        // Every row sharing this guid gets the new time. The return value is the count of rows
        // changed, not an id.
        int id = sqliteDB.update("last_report_bridge_table", contentValues, "last_report_guid =?", whereArgs);
        return id;
    }
    public long insertLastReportDataValue(List<LastReportUserInputBean> lastReportUserInputBean)
    {
        long id = 0;
        try
        {
            SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
            // Each row is inserted on its own, with no enclosing transaction. The id of the last
            // row is returned, and 0 for an empty list. If Integer.valueOf fails on a non-numeric
            // sid or question id, the loop stops and the rows already inserted stay.
            for(LastReportUserInputBean data: lastReportUserInputBean)
            {
                ContentValues contentValues = new ContentValues();
                contentValues.put("last_report_sid", Integer.valueOf(data.getSid()));
                contentValues.put("last_report_qid", Integer.valueOf(data.getQuestionId()));
                contentValues.put("last_report_yes_no", data.getYesNoValue());
                contentValues.put("last_report_comment", data.getComment());
                id = sqliteDB.insert("last_report_table", null, contentValues);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return id;
    }

    public long insertLastReportDataValueNew(LastReportUserInputBean data)
    {
        long id = 0;
            try
            {
                SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put("last_report_sid", Integer.valueOf(data.getSid()));
                contentValues.put("last_report_qid", Integer.valueOf(data.getQuestionId()));
                contentValues.put("last_report_yes_no", data.getYesNoValue());
                contentValues.put("last_report_comment", data.getComment());
                // insertOrThrow raises on a constraint failure where insert would return -1. Here
                // that exception is caught, so a failed insert returns 0.
                id = sqliteDB.insertOrThrow("last_report_table", null, contentValues);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        return id;
    }

    public int updateLastReportDataValue(Integer questionId, String yesNoValue, String comment, Integer submissionId)
    {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("last_report_sid", submissionId);
        contentValues.put("last_report_qid", questionId);
        contentValues.put("last_report_yes_no", yesNoValue);
        contentValues.put("last_report_comment", comment);
        String[] whereArgs =
                {
                        submissionId.toString(),String.valueOf(questionId)
                };
        // Matches on both sid and qid and writes those same values back. The return value is the
        // number of rows changed, so 0 means no row existed for that pair.
        int id = sqliteDB.update("last_report_table", contentValues, "last_report_sid =? AND last_report_qid =? ", whereArgs);
        return id;
    }

    public int numberOfCurrentMonthCallsPerDay(long cur,String threshold)
    {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        Cursor mCount = null;
        int count=0;
        try
        {
            // threshold is placed directly into the SQL text and compared with last_report_time,
            // so it must be a plain number in seconds.
            mCount = sqliteDB.rawQuery("select last_report_time from last_report_bridge_table where last_report_time > "+ threshold, null);
            if (mCount.moveToFirst())
            {
                do
                {
                    long cDate = Long.valueOf(mCount.getString(0));
                    // last_report_time and cur are seconds since the epoch, and Date takes
                    // milliseconds, so both are multiplied by 1000; cur = 90 gives 90000 ms.
                    Date curTime = new Date(cur * 1000);
                    Date curFromDB = new Date(cDate * 1000);

                    // getDate gives the day of the month in the device's local time zone. Only
                    // that day number is compared, so the month and year are bounded by threshold
                    // alone.
                    int dayCurTime = curTime.getDate();
                    int dayCurFromDB = curFromDB.getDate();

                    if (dayCurTime == dayCurFromDB)
                    {
                        count = count + 1;
                    }

                }
                while (mCount.moveToNext());
            }
        } catch (NumberFormatException e) {
            // A non-numeric last_report_time ends the loop here and the count reached so far is
            // returned. Other exceptions are not caught and reach the caller.
            e.printStackTrace();
        }
        finally
        {
            if(mCount != null) {
                mCount.close();
            }
        }
        return count;
    }

    public int numberOfIndividualCurrentMonthMeeting(String threshold)
    {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        Cursor cursor = null;
        int total=0;
        try
        {
            // Grouping by last_report_cid leaves one row per cid, so the row count is the number
            // of distinct cids after threshold. Rows with cids 3, 3 and 5 give 2.
            cursor = sqliteDB.rawQuery("select * from last_report_bridge_table where last_report_time > "+ threshold  + " group by last_report_cid", null);
            if (cursor.moveToFirst())
            {
                    total = cursor.getCount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally
        {
            if(cursor != null) {
                cursor.close();
            }
        }
        return total;
    }

    public int numberOfPreviousMonthMeeting(String start,String end)
    {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        Cursor cursor = null;
        int total=0;


        try
        {
            // count(*) always returns one row, so moveToFirst succeeds even when nothing matches,
            // and 0 is read. Rows at exactly start or end are not counted.
            cursor = sqliteDB.rawQuery("select count(*) from last_report_bridge_table where last_report_time > "+ start + " AND last_report_time < " + end, null);
            if (cursor.moveToFirst())
            {
                total = cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally
        {
            if(cursor != null) {
                cursor.close();
            }
        }
        return total;
    }

    public int numberOfIndividualPreviousMonthMeeting(String start,String end)
    {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        Cursor cursor = null;
        int total=0;


        try
        {
            // Same as the grouped count above, but both bounds are strict, so rows at exactly
            // start or end are left out.
            cursor = sqliteDB.rawQuery("select * from last_report_bridge_table where last_report_time > "+ start + " AND last_report_time < " + end + " group by last_report_cid", null);
            if (cursor.moveToFirst())
            {
                 total = cursor.getCount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally
        {
            if(cursor != null) {
                cursor.close();
            }
        }
        return total;
    }
}
