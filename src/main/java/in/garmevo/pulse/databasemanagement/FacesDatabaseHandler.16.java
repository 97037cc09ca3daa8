package in.garmevo.pulse.databasemanagement;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import in.garmevo.pulse.POJO.AttendancePendingBean;
import in.garmevo.pulse.POJO.FeedbackPendingBean;
import in.garmevo.pulse.POJO.IssueDataBean;
import in.garmevo.pulse.POJO.POBCodeBean;
import in.garmevo.pulse.POJO.ProductDetailsBean;
import in.garmevo.pulse.POJO.ReviewPOBReportBean;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Query helpers over the app's SQLite tables. Both static handlers must be assigned before any
 * method runs: most methods use dbHandler, and insertgeneralCustomerData uses dbHand.
 */
public class FacesDatabaseHandler {

    public static DatabaseHandler dbHand;
    public static DatabaseHandler dbHandler;

    /**
     * Returns "no" when bName is empty or no row matches. Otherwise it returns the first grouped
     * value with its commas removed, so "1,299" becomes "1299".
     */
    public String getHospitalPriceFromCodeByTid(String bName, String tid) {
        String formattedPrice = "no";
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();

        String[] FIELDS = {"value"};
        Cursor cursor = null;
        String[] args = {bName, tid};
        // bName must not be null, because equals is called on it. An empty name leaves the cursor
        // null and skips the query.
        if (!bName.equals(""))
            cursor = sqliteDB.query("code_search_values_table", FIELDS, "sku=? AND tid=?", args, "value", null, null);

        // no query is run for an empty brand name
        if (cursor != null && cursor.moveToFirst())
            formattedPrice = cursor.getString(0).replace(",", "");

        return formattedPrice;
    }

    /**
     * An empty CID returns headers for all customers. That branch has no ORDER BY, so rows come
     * back in SQLite's own order; with a CID they come newest first. agoDate must use the same
     * format as the stored order_date values for the >= test to select the right rows.
     */
    public List<ReviewPOBReportBean> getCurrentPOBIdSubmittedByCid(String agoDate, String CID) {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        List<ReviewPOBReportBean> pobList = new ArrayList<ReviewPOBReportBean>();
        Cursor mCount = null;


        try {
            String[] FIELDS = {"pid", "order_date", "cid"};
            String[] args = {agoDate, CID};
            String[] argsdate = {agoDate};

            if (CID.equals(""))
                mCount = sqliteDB.query("pob_header_table", FIELDS, "order_date >=?", argsdate, null, null, null);
            else
                mCount = sqliteDB.query("pob_header_table", FIELDS, "order_date >=? AND cid=?", args, null, null, "order_date DESC");


            if (mCount.moveToFirst()) {
                int[] pobArray = new int[mCount.getCount()];
                int head = 0;
                do {
                    ReviewPOBReportBean pobreportBean = new ReviewPOBReportBean();
                    pobreportBean.setSid(mCount.getInt(0));
                    pobreportBean.setDateValue(mCount.getString(1));
                    pobreportBean.setCid(mCount.getString(2));
                    // Every row built here is flagged as a head entry.
                    pobreportBean.setHead(true);
                    pobList.add(pobreportBean);

                    head++;
                } while (mCount.moveToNext());
            }

        } catch (Exception e) {
            // On any exception, the rows collected so far are returned.
            return pobList;
        } finally {
            if (mCount != null) {
                mCount.close();
            }
        }
        return pobList;
    }


    /**
     * Both ends of the date range are inclusive, and results are newest first. Exceptions are
     * swallowed, so a failure gives a partial or empty list.
     */
    public List<ReviewPOBReportBean> getPreviousPOBSidSubmitted(String startCalcDate, String agoDate) {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        List<ReviewPOBReportBean> pobList = new ArrayList<ReviewPOBReportBean>();
        Cursor mCount = null;

        try {
            String[] FIELDS = {"pid", "order_date", "cid"};
            String[] args = {startCalcDate, agoDate};
            mCount = sqliteDB.query("pob_header_table", FIELDS, "order_date >=? AND order_date<=?", args, null, null, "order_date DESC");

            if (mCount.moveToFirst()) {
                int[] pobArray = new int[mCount.getCount()];
                int head = 0;
                do {
                    ReviewPOBReportBean pobreportBean = new ReviewPOBReportBean();
                    pobreportBean.setSid(mCount.getInt(0));
                    pobreportBean.setDateValue(mCount.getString(1));
                    pobreportBean.setCid(mCount.getString(2));
                    pobreportBean.setHead(true);
                    pobList.add(pobreportBean);

                    head++;
                } while (mCount.moveToNext());
            }

        } catch (Exception e) {
            // do nothing
        } finally {
            if (mCount != null) {
                mCount.close();
            }
        }
        return pobList;
    }

    public int getAllRevenueBySid(String sid) {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String[] args = {sid};
        Cursor cursor = null;
        int allRevenue = 0;
        try {
            String[] FIELDS = {"revenue"};
            cursor = sqliteDB.query("pob_report", FIELDS, "sid=?", args, null, null, null);

            if (cursor.moveToFirst()) {
                do {
                    allRevenue = cursor.getInt(0);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            return allRevenue;
        } finally {
            if (cursor != null) {
                cursor.close();
                sqliteDB.close();
            }
        }
        return allRevenue;
    }




    /**
     * currentUserId must parse as an integer. If it doesn't, Integer.valueOf throws, the exception
     * is caught, and 0 is returned. The return value is the number of rows updated. uid is written
     * back with the same value it is matched on.
     */
    public int updateUserProfileImageURL(String currentUserId, String uriValue) {


        int updateByUid = 0;
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        try {
            ContentValues cv = new ContentValues();
            cv.put("uid", Integer.valueOf(currentUserId));
            cv.put("sandiskUserPic", uriValue);

            String[] whereArgs = {currentUserId};
            updateByUid = sqliteDB.update("sandiskUserProfile", cv, "uid =? ", whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return updateByUid;
    }

    /**
     * A non-empty bName is excluded from the result. An empty bName returns every value for tid.
     * GROUP BY makes the values unique. Returns null when nothing matches or an error occurs.
     */
    public String[] getAllCodeBrandsWithLenovo(String bName, String tid) {
        String[] sBrands = null;
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();


        String[] FIELDS = {"value"};
        Cursor cursor = null;
        String[] args = {bName, tid};
        try {
            if (!bName.equals(""))
                cursor = sqliteDB.query("code_search_values_table", FIELDS, "value!=? AND tid=?", args, "value", null, null);

            else {
                String[] getlenovostring = {tid};
                cursor = sqliteDB.query("code_search_values_table", FIELDS, "tid=?", getlenovostring, "value", null, null);

            }


            if (cursor.getCount() > 0) {
                {
                    sBrands = new String[cursor.getCount()];
                    int i = 0;
                    // A new cursor sits before its first row, so the first moveToNext lands on row
                    // 0 and fills index 0.
                    while (cursor.moveToNext()) {
                        sBrands[i] = cursor.getString(0);
                        i++;
                    }
                }

            }

        } catch (Exception e) {

            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();

            }
        }
        return sBrands;
    }

    /**
     * Returns "" when the SKU has no nid. If several distinct nids exist, only the first one the
     * cursor returns is used.
     */
    public String getNidBySKU(String SKU) {

        SQLiteDatabase db = dbHandler.getReadableDatabase();
        String selectQuery = "Select distinct nid From code_search_values_table Where sku = ?";
        String nidOfProduct = "";
        Cursor c = null;
        try {
            c = db.rawQuery(selectQuery, new String[]{SKU});
            if (c.getCount() > 0)
                if (c != null) {
                    c.moveToNext();
                    nidOfProduct = c.getString(0);

                }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }

        return nidOfProduct;
    }

    public LinkedHashMap<String, String> getAllHeaders() {
        SQLiteDatabase db = dbHandler.getReadableDatabase();
        // tid is fixed in the SQL. GROUP BY makes each value unique.
        String selectQuery = "Select value from code_search_values_table  where tid = 26654 group by value";
        LinkedHashMap<String, String> header = new LinkedHashMap<String, String>();
        Cursor c = null;
        try {

            c = db.rawQuery(selectQuery, null);
            if (c.getCount() > 0)
                if (c != null) {
                    int i = 0;
                    while (c.moveToNext()) {
                        // The LinkedHashMap keeps cursor order, and every header starts with "0"
                        // as its value.
                        header.put(c.getString(0), "0");
                        i++;
                    }
                }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return header;
    }

    /**
     * Returns null when no product has this nid. Columns are looked up by name, so the order of
     * FIELDS does not matter here.
     */
    public ProductDetailsBean getSingleProductData(String nodeId) {
        try {
            ProductDetailsBean prodDetailsDB = null;
            SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
            String[] FIELDS = {"_nid", "ptid", "nid", "product_name", "product_category_name", "product_rating", "product_node_data"};
            String[] args = {nodeId};
            Cursor cursor = null;
            try {
                cursor = sqliteDB.query("productDetailsSandisk", FIELDS, "nid =? ", args, null, null, null);

                if (cursor.getCount() > 0)
                    if (cursor != null) {

                        // only the first matching row is read
                        cursor.moveToNext();
                        prodDetailsDB = new ProductDetailsBean();  //initialise bean class for prodDetails table
                        prodDetailsDB.set_nid(cursor.getInt(cursor.getColumnIndex("_nid")));
                        // ptid and nid are read as ints and handed to the bean as strings.
                        prodDetailsDB.setPtid(String.valueOf(cursor.getInt(cursor.getColumnIndex("ptid"))));
                        prodDetailsDB.setNid(String.valueOf(cursor.getInt(cursor.getColumnIndex("nid"))));
                        prodDetailsDB.setProductName(cursor.getString(cursor.getColumnIndex("product_name")));
                        prodDetailsDB.setProductBelongsCategory(cursor.getString(cursor.getColumnIndex("product_category_name")));
                        prodDetailsDB.setProductRating(cursor.getString(cursor.getColumnIndex("product_rating")));
                        prodDetailsDB.setProductFullNodeData(cursor.getString(cursor.getColumnIndex("product_node_data")));

                    }

            } catch (Exception e) {

                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();

                }
            }
            return prodDetailsDB;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Every row in the list is written with the same gcust_id and chk_id, taken from cidInt. The
     * return value is the row id of the last insert only: 0 for an empty list, and -1 if that
     * insert failed.
     */
    public long insertgeneralCustomerData(int cidInt, List<POBCodeBean> avrProductArrayList) {
        long cidInserted = 0;
        try {
            // The write lock covers the whole loop. The finally block always releases it and
            // closes dbHand, even when an insert throws partway through.
            DatabaseHandler.beginWriteLock();
            SQLiteDatabase db = dbHand.getWritableDatabase();
            for (int i = 0; i < avrProductArrayList.size(); i++) {

                ContentValues cv = new ContentValues();
                cv.put("gcust_id", cidInt);
                cv.put("chk_id", String.valueOf(cidInt));
                cv.put("gcust_name", avrProductArrayList.get(i).getGcustName());
                cv.put("gcust_email", avrProductArrayList.get(i).getGcustEmail());
                cv.put("gcust_phone", avrProductArrayList.get(i).getGcustPhone());
                cv.put("gcust_phone", avrProductArrayList.get(i).getGcustOther());
                cidInserted = db.insert("pitch_general_customer", null, cv);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseHandler.endWriteLock();
            dbHand.close();
        }

        return cidInserted;
    }

    public List<IssueDataBean> getAllIssuesData() {
        List<IssueDataBean> issueDataDB = new ArrayList<IssueDataBean>();
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();

        String[] FIELDS = {"fed_tid", "fed_id", "fed_title", "created_time"};
        Cursor cursor = sqliteDB.query("pitch_feadback", FIELDS, null, null, null, null, null);
        if (cursor.getCount() > 0 && cursor != null)

            while (cursor.moveToNext()) {

                IssueDataBean issueDataBeans;
                issueDataBeans = new IssueDataBean();

                issueDataBeans.setIssue_tid(cursor.getInt(cursor.getColumnIndex("fed_tid")));
                issueDataBeans.setIssue_id(cursor.getString(cursor.getColumnIndex("fed_id")));
                issueDataBeans.setIssue_name(cursor.getString(cursor.getColumnIndex("fed_title")));
                issueDataBeans.setIssue_created(cursor.getString(cursor.getColumnIndex("created_time")));

                issueDataDB.add(issueDataBeans);
            }
        return issueDataDB;
    }

    public ArrayList<String> getIssueName() {
        ArrayList<String> sBrands = new ArrayList<String>();
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();

        String[] FIELDS1 = {"fed_title"};
        Cursor cursor1 = sqliteDB.query("pitch_feadback", FIELDS1, null, null, null, null, null);
        if (cursor1.getCount() > 0) {
            while (cursor1.moveToNext()) {
                sBrands.add(cursor1.getString(0));
            }
        }
        return sBrands;
    }

    public ArrayList<String> getIssueID() {
        ArrayList<String> sBrands = new ArrayList<String>();
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String[] FIELDS4 = {"fed_id"};
        Cursor cursor4 = sqliteDB.query("pitch_feadback", FIELDS4, null, null, null, null, null);
        if (cursor4.getCount() > 0) {
            while (cursor4.moveToNext()) {
                sBrands.add(cursor4.getString(0));
            }
        }
        return sBrands;
    }

    /**
     * Returns "" when no title matches. If titles repeat, the first matching row's fed_id is used.
     */
    public String getIssueIdByName(String issue) {
        String issueId = "";
        String[] arg = {issue};

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String[] FIELDS4 = {"fed_id"};
        Cursor cursor4 = sqliteDB.query("pitch_feadback", FIELDS4, "fed_title =? ", arg, null, null, null);
        if (cursor4.moveToFirst()) {
            issueId = cursor4.getString(0);
        }
        return issueId;
    }

    /**
     * Returns only the last insert's row id: 0 for an empty list, -1 if that insert failed.
     */
    public long insertIssueData(ArrayList<IssueDataBean> issueNameIdDataDB) {
        long issueDataInsertedRow = 0;
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        for (IssueDataBean issueDataBeans : issueNameIdDataDB) {
            ContentValues cv = new ContentValues();
            cv.put("fed_id", issueDataBeans.getIssue_id());
            cv.put("fed_title", issueDataBeans.getIssue_name());
            cv.put("created_time", issueDataBeans.getIssue_created());
            issueDataInsertedRow = sqliteDB.insert("pitch_feadback", null, cv);
            System.out.println("issues name >>>>>>"+issueDataBeans.getIssue_name());
        }
        return issueDataInsertedRow;
    }

    /**
     * fed_id is both the match key and a written value, so it never changes. The return value is
     * the update count for the last bean only.
     */
    public long updateIssueData(ArrayList<IssueDataBean> issueNameIdDataDB) {
        long issueDataInsertedRow = 0;
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        for (IssueDataBean issueDataBeans : issueNameIdDataDB) {
            ContentValues cv = new ContentValues();
            cv.put("fed_id", issueDataBeans.getIssue_id());
            cv.put("fed_title", issueDataBeans.getIssue_name());
            cv.put("created_time", issueDataBeans.getIssue_created());
            String[] whereArgs = {issueDataBeans.getIssue_id()};
            issueDataInsertedRow = sqliteDB.update("pitch_feadback", cv, "fed_id=?", whereArgs);
            System.out.println("issues name >>>>>>"+issueDataBeans.getIssue_name());
        }
        return issueDataInsertedRow;
    }


    /**
     * The name argument is stored in the fed_id column. Returns the new row id, or -1 if the
     * insert fails.
     */
    public long insertFeedback(int cid,String name, String comments, String imagePaths, String date, int uploadStatus, String type, String guid_fkey, String amz_path) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("cid", cid);
        cv.put("fed_id", name);
        cv.put("comment", comments);
        cv.put("created_time", date);
        cv.put("image", imagePaths);
        cv.put("upload", uploadStatus);
        cv.put("type", type);
        cv.put("guid", guid_fkey);
        cv.put("amz_path", amz_path);

        return sqliteDB.insert("pitch_feadback_data", null, cv);
    }

    /**
     * Pending means upload is anything other than "1". Rows whose upload is NULL are not returned
     * either, because NULL != '1' is not true in SQL.
     */
    public List<FeedbackPendingBean> retrievePendingFeedback() {
        List<FeedbackPendingBean> cityList = new ArrayList<FeedbackPendingBean>();
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String[] args = {"1"};
        String[] FIELDS = {"id", "cid", "fed_id", "comment", "image", "created_time", "upload", "type", "guid", "amz_path"};
        Cursor cur = sqliteDB.query("pitch_feadback_data", FIELDS, "upload !=? ", args, null, null, null);
        if (cur.moveToFirst()) {
            do {
                FeedbackPendingBean ad = new FeedbackPendingBean(cur.getString(0), cur.getString(1), cur.getString(2), cur.getString(3), cur.getString(4), cur.getString(5), cur.getInt(6), cur.getString(7), cur.getString(8), cur.getString(9));
                cityList.add(ad);
            } while (cur.moveToNext());
        }
        return cityList;
    }

    /**
     * sid is matched against the id column, the first value that retrievePendingFeedback reads.
     */
    public long updateFeedbackUploadStatus(int sid, int status) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String[] whereArgs = {String.valueOf(sid)};
        ContentValues cv = new ContentValues();
        cv.put("upload", status);
        return sqliteDB.update("pitch_feadback_data", cv, "id =?", whereArgs);
    }

    public ArrayList<String> getAllTransId() {
        ArrayList<String> chk_path = new ArrayList<String>();
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();

        String[] FIELDS1 = {"trans_id"};
        Cursor cursor1 = sqliteDB.query("pob_header_table", FIELDS1, null, null, null, null, null);
        if (cursor1.getCount() > 0) {
            while (cursor1.moveToNext()) {
                chk_path.add(cursor1.getString(0));
            }
        }
        return chk_path;
    }

    /**
     * Despite the method name, this returns the uid column of the manager header table.
     */
    public ArrayList<String> getAllManagerTransId() {
        ArrayList<String> chk_path = new ArrayList<String>();
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();

        String[] FIELDS1 = {"uid"};
        Cursor cursor1 = sqliteDB.query("pob_manager_header_table", FIELDS1, null, null, null, null, null);
        if (cursor1.getCount() > 0) {
            while (cursor1.moveToNext()) {
                chk_path.add(cursor1.getString(0));
            }
        }
        return chk_path;
    }
    /**
     * Counts "Start" rows dated on or after dateTime. Returns 0 when none match or the query
     * fails. In SQLite, "==" is the same as "=".
     */
    public int retrieveAttendanceCount(String dateTime) {

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        Cursor cur = null;
        int count = 0;
        String[] args = {"Start",dateTime};
        String[] FIELDS = {"id", "day"};
        try {
            cur = sqliteDB.query("attendence", FIELDS, "day ==? AND date >=? ", args, null, null, null);
            if (cur.moveToFirst()) {
                count = cur.getCount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return count;

    }

    /**
     * Counts "Start" rows whose date falls between CalcDate and agoDate, inclusive at both ends.
     */
    public int retrievePreviousMonthAttendanceCount(String CalcDate, String agoDate) {

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        Cursor cur = null;
        int count = 0;
        String[] args = {"Start",CalcDate, agoDate};
        String[] FIELDS = {"id", "day"};
        try {
            cur = sqliteDB.query("attendence", FIELDS, "day ==? AND date >=? AND date <=?", args, null, null, null);
            if (cur.moveToFirst()) {
                count = cur.getCount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return count;

    }


    /**
     * Returns the new row id, or -1 if the insert fails.
     */
    public long insertMeeting(String name, String date, String guid, String phone, String mail, String state, String city, String interest, String comment , String path, int uploadStatus, String amz_path) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("name", name);
        cv.put("date", date);
        cv.put("guid", guid);
        cv.put("phone", phone);
        cv.put("email", mail);
        cv.put("state", state);
        cv.put("city", city);
        cv.put("interest", interest);
        cv.put("comment", comment);
        cv.put("path", path);
        cv.put("upload", uploadStatus);
        cv.put("amz_path", amz_path);

        return sqliteDB.insert("meeting", null, cv);
    }

    /**
     * Each row is stored with upload set to "1" and with empty path and secret_id. Returns the
     * last row id, or 0 when beanList is null or empty.
     */
    public long insertBulkAttendence(ArrayList<AttendancePendingBean> beanList) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();

        long pid = 0;
        if (beanList != null) {
            for (int i = 0; i < beanList.size(); i++) {

                ContentValues cv = new ContentValues();
                cv.put("cid", beanList.get(i).getId());
                cv.put("date", beanList.get(i).getDateTime());
                cv.put("guid", beanList.get(i).getGuid());
                cv.put("latitude", beanList.get(i).getLatitude());
                cv.put("longitude", beanList.get(i).getLongitude());
                cv.put("day", beanList.get(i).getAttenDay());
                cv.put("path", "");
                cv.put("secret_id", "");
                cv.put("upload", "1");

                pid = sqliteDB.insert("attendence", null, cv);

            }
        }
        return pid;
    }
}
