package in.garmevo.pulse.databasemanagement;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import in.garmevo.pulse.POJO.BlogBean;
import in.garmevo.pulse.POJO.BroadcastBean;
import in.garmevo.pulse.POJO.DocumentMatrixDataBean;
import in.garmevo.pulse.POJO.ManagerAttendanceBean;
import in.garmevo.pulse.POJO.SalesPersonDetailsBean;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes local database tables for sales persons, document matrix records,
 * broadcasts and blogs, and holds the table and column name constants and table
 * creation statements used by its helper.
 */
public class FacesDatabaseHandler {
    /**
     * Every method below opens its database through this field. It must hold a constructed helper
     * before the first call, or that call throws a NullPointerException.
     */
    public static DatabaseHandler dbHandler;

    /**
     * Holds the table and column names and the CREATE statements for the local tables. The methods
     * of the outer class use literal names that must stay equal to these.
     */
    static class DatabaseHandler extends SQLiteOpenHelper {

        private static final String BROADCAST_DETAILS_TABLE = "broadcast_table";
        private static final String BROADCAST_ID = "id";
        private static final String BROADCAST_NID = "nid";
        private static final String BROADCAST_TITLE = "title";
        private static final String BROADCAST_BODY = "body";
        private static final String BROADCAST_BY = "created_by";
        private static final String BROADCAST_DATE = "created_date";
        private static final String BROADCAST_FID = "fid";
        private static final String BROADCAST_FILE_URL = "file_url";
        private static final String BROADCAST_PUBLISHED_STATUS = "Broadcast_published_status";


        private static final String BLOG_DETAILS_TABLE = "blog_table";
        private static final String BLOG_ID = "id";
        private static final String BLOG_NID = "nid";
        private static final String BLOG_TITLE = "title";
        private static final String BLOG_BODY = "body";
        private static final String BLOG_COMMENT_COUNT = "count";
        private static final String BLOG_COMMENT_STATUS = "comment_status";
        private static final String BLOG_COMMENTS = "comments";
        private static final String BLOG_DATE = "created_date";
        private static final String BLOG_IMAGE = "image";
        private static final String BLOG_UNREAD_COMMENTS = "unread_comments";



        private static final String BROADCAST_IMAGE = "image";


        // Annoucement details table
        private static final String ANNOUNCEMENT_DETAILS_TABLE = "annoucementDetailsTable";
        private static final String ANNOUNCEMENT_URLS_TABLE = "announcementUrlsTable";
        private static final String A_NID = "aNid";
        private static final String ANNOUNCEMENT_TITLE = "annocement_title";
        private static final String ANNOUNCEMENT_CREATED_DATE = "announcement_created_date";



        private static final String A_FID = "announcement_fid";
        private static final String ANNOUNCEMENT_FILE_URL = "announcement_url";
        private static final String A_URL_NID = "aNodeId";

        private static final String CERTIFICATION_COURSE_TABLE = "certification_course";
        private static final String CERTIFICATION_COURSE_ID = "nid";
        private static final String CERTIFICATION_COURSE_TITLE = "title";
        private static final String CERTIFICATION_COURSE_COUNT = "count";
        private static final String CERTIFICATION_COURSE_COMPLETED = "completed";
        private static final String CERTIFICATION_COURSE_TIDS = "tids";
        private static final String CERTIFICATION_COURSE_STATUS = "status";
        private static final String CERTIFICATION_COURSE_DATE = "date";


        private static final String CIRCLE_LEADERS_TABLE = "circle_leader_table";
        private static final String CIRCLE_LEADERS_ID = "id";
        private static final String CIRCLE_LEADERS_GID = "gid";
        private static final String CIRCLE_LEADERS_GROUPNAME = "group_name";
        private static final String CIRCLE_LEADERS_NAME = "name";
        private static final String CIRCLE_LEADERS_POINTS = "points";
        private static final String CIRCLE_LEADERS_UID = "uid";
        private static final String CIRCLE_LEADERS_EMAIL = "email";
        private static final String CIRCLE_LEADERS_ZONE = "zone";
        private static final String CIRCLE_LEADERS_CITY = "city";
        private static final String CIRCLE_LEADERS_URI = "uri";

        private static final String COMPETITION_COMP_PRODUCT = "competition_product";
        private static final String COMPETITION_CID = "cid";
        private static final String COMPETITION_ORDER_DATE = "order_date";
        private static final String COMPETITION_REPORT_TABLE = "competition_report";
        private static final String COMPETITION_REPORT_SID = "sid";
        private static final String COMPETITION_REPORT_CODE = "code";
        private static final String COMPETITION_REPORT_VOLUME = "volume";

        private static final String COMPETITION_PENDING_DATA_TABLE = "competition_pending_data";
        private static final String COMPETITION_PENDING_CID = "cid";
        private static final String COMPETITION_PENDING_TIME = "time";
        private static final String COMPETITION_PENDING_SID = "sid";
        private static final String COMPETITION_PENDING_DATA = "data";
        private static final String COMPETITION_PENDING_UPLOADED = "upload";


        private static final String AUDIT_RESPONSE_TABLE = "audit_response";
        private static final String AUDIT_RESPONSE_ID = "pid";
        private static final String AUDIT_RESPONSE_GUID = "guid";
        private static final String AUDIT_RESPONSE_TIME = "check_time";
        private static final String AUDIT_RESPONSE_DATA = "data";
        private static final String AUDIT_RESPONSE_UPLOADED = "upload";

        private static final String AUDIT_IMAGE_TABLE = "audit_image_path";
        private static final String AUDIT_IMAGE_ID = "pid";
        private static final String AUDIT_IMAGE_GUID = "guid";
        private static final String AUDIT_IMAGE_TRACK_ID = "track_id";
        private static final String AUDIT_IMAGE_PATH = "path";

        private static final String COMPETITION_HEADER_TABLE = "competition_header_table";
        private static final String COMPETITION_ID = "pid";
        private static final String COMPETITION_GUID = "guid";
        private static final String COMPETITION_TRANS_ID = "trans_id";

        private static final String ATTENDENCE_TABLE = "attendence";
        private static final String ATTENDENCE_GUID = "guid";
        private static final String ATTENDENCE_DATE = "date";
        private static final String ATTENDENCE_LATITUDE = "latitude";
        private static final String ATTENDENCE_LONGITUDE = "longitude";
        private static final String ATTENDENCE_UPLOADED = "upload";
        private static final String ATTENDENCE_ID = "id";
        private static final String ATTENDENCE_CID = "cid";
        private static final String ATTENDENCE_PATH = "path";
        private static final String ATTENDENCE_DAY = "day";
        private static final String ATTENDENCE_SECRECT_ID = "secret_id";
        private static final String ATTENDENCE_AMZ_PATH = "amz_path";







        private static final String CODE_SEARCH_TABLE = "code_search_table";
        private static final String CODE_NID = "pnid";
        private static final String CODE_SKUNUMBER = "sku_number";
        private static final String CODE_BRAND = "brand";
        private static final String CODE_SERIES = "series";
        private static final String CODE_PRICE = "price";
        private static final String CODE_PROCESSOR = "processor";
        private static final String CODE_OS = "os";
        private static final String CODE_CONFIGURATION = "configuration";
        private static final String CODE_GTIN = "GTIN";
        private static final String CODE_PRODUCT = "product";
        private static final String CODE_AVAILABITY = "availability";
        private static final String CODE_LEVEL = "level";
        private static final String CODE_FORMFACTOR = "form_factor";
        private static final String CODE_SUBSERIES = "sub_series";
        private static final String CODE_TITLE = "title";
        private static final String CODE_AUTHOR = "author";
        private static final String CODE_PAGES = "pages";
        private static final String CODE_BINDING = "binnding";
        private static final String CODE_LANGUAGE = "language";
        private static final String CODE_IMPRINT = "imprint";
        private static final String CODE_TRIM_SIZE = "trim_size";
        private static final String CODE_WEIGHT = "weight";
        private static final String CODE_YEAR = "year";

        private static final String CODE_SEARCH_HEADER_TABLE = "code_search_header_table";
        private static final String CODE_SEARCH_ATTRIBUTE_NAME = "att_name";
        private static final String CODE_SEARCH_ATTRIBUTE_TID = "tid";

        private static final String CODE_SEARCH_VALUES_TABLE = "code_search_values_table";
        private static final String CODE_SEARCH_VALUES_NID = "nid";
        private static final String CODE_SEARCH_VALUES_SKU = "sku";
        private static final String CODE_SEARCH_VALUES_TID = "tid";
        private static final String CODE_SEARCH_VALUES_VALUE = "value";



        /**
         * Only pnid and sku_number are required. No key or UNIQUE constraint exists, so inserting
         * the same product twice leaves two rows.
         */
        private static final String CREATE_CODE_SEARCH_TABLE = " CREATE TABLE IF NOT EXISTS "
                + CODE_SEARCH_TABLE + "(" + CODE_NID
                + " INTEGER NOT NULL, " + CODE_SKUNUMBER + " VARCHAR(255) NOT NULL, " + CODE_BRAND + " VARCHAR(255), "
                +  CODE_SERIES + " VARCHAR(255), " +  CODE_PRICE + " VARCHAR(255), "+ CODE_PROCESSOR + " VARCHAR(255), " + CODE_OS + " VARCHAR(255), " + CODE_CONFIGURATION +
                " VARCHAR(255), "+ CODE_GTIN + " VARCHAR(255), " + CODE_PRODUCT + " VARCHAR(255), " + CODE_AVAILABITY + " VARCHAR(255), " + CODE_LEVEL +
                " VARCHAR(255), " + CODE_FORMFACTOR + " VARCHAR(255), " + CODE_SUBSERIES + " VARCHAR(255), " + CODE_TITLE + " VARCHAR(255), " + CODE_AUTHOR + " VARCHAR(255), " +
                CODE_PAGES + " VARCHAR(255), " + CODE_BINDING + " VARCHAR(255), " + CODE_LANGUAGE + " VARCHAR(255), " + CODE_IMPRINT + " VARCHAR(255), " + CODE_TRIM_SIZE + " VARCHAR(255), " +
                CODE_WEIGHT + " VARCHAR(255), " + CODE_YEAR + " VARCHAR(255));";



        /**
         * tid is UNIQUE, so inserting a tid that is already stored fails, and
         * SQLiteDatabase.insert returns -1. SQLite still allows any number of rows with a NULL
         * tid.
         */
        private static final String CREATE_CODE_SEARCH_HEADER_TABLE = "CREATE TABLE IF NOT EXISTS " + CODE_SEARCH_HEADER_TABLE + "("
                + CODE_SEARCH_ATTRIBUTE_TID + " INTEGER UNIQUE, " + CODE_SEARCH_ATTRIBUTE_NAME + " TEXT);";



        /**
         * Rows inserted without an upload value get 0. AUTOINCREMENT ids are never reused, even
         * after rows are deleted.
         */
        private static final String CREATE_ATTENDENCE_TABLE = "CREATE TABLE IF NOT EXISTS " + ATTENDENCE_TABLE
                + "(" + ATTENDENCE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "+ ATTENDENCE_CID +" INTEGER, " + ATTENDENCE_DATE + " TEXT, " + ATTENDENCE_GUID + " TEXT, " + ATTENDENCE_DAY
                + " TEXT, " + ATTENDENCE_LATITUDE  + "  VARCHAR(255), " + ATTENDENCE_LONGITUDE
                + "  VARCHAR(255), " + ATTENDENCE_PATH + "  VARCHAR(255), " + ATTENDENCE_SECRECT_ID + " TEXT, " +
                ATTENDENCE_AMZ_PATH + " VARCHAR(255), " + ATTENDENCE_UPLOADED + " INTEGER DEFAULT 0" + ");";



        /**
         * nid and count are NOT NULL, so an insert that leaves either out is rejected.
         */
        private static final String CREATE_CERTIFICATION_COURSE_DATA_TABLE = "CREATE TABLE IF NOT EXISTS " + CERTIFICATION_COURSE_TABLE
                + "(" + CERTIFICATION_COURSE_ID + " INTEGER NOT NULL, " + CERTIFICATION_COURSE_TITLE + " TEXT,"+ CERTIFICATION_COURSE_COUNT+" INTEGER NOT NULL, "
                +  CERTIFICATION_COURSE_COMPLETED + " VARCHAR(255),"+CERTIFICATION_COURSE_TIDS+" TEXT,"+CERTIFICATION_COURSE_STATUS+" TEXT," +CERTIFICATION_COURSE_DATE
                + " VARCHAR(255));";



        // Table Create Statements
        private static final String CREATE_BLOG_DETAILS_TABLE = "CREATE TABLE IF NOT EXISTS " + BLOG_DETAILS_TABLE + "("
                + BLOG_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + BLOG_NID + " INTEGER, " + BLOG_TITLE + " TEXT, "
                + BLOG_BODY + " VARCHAR(255), " + BLOG_IMAGE + " TEXT, " + BLOG_DATE + " TEXT, " + BLOG_COMMENT_COUNT
                + " INTEGER, " + BLOG_COMMENT_STATUS + " INTEGER, " + BLOG_COMMENTS + " VARCHAR(255), "
                + BLOG_UNREAD_COMMENTS + " TEXT);";


        // Table Create Statements
        private static final String CREATE_BROADCAST_DETAILS_TABLE = "CREATE TABLE IF NOT EXISTS " + BROADCAST_DETAILS_TABLE + "("
                + BROADCAST_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + BROADCAST_NID + " TEXT, " + BROADCAST_TITLE
                + " TEXT, " + BROADCAST_BODY + " VARCHAR(255), " + BROADCAST_BY + " TEXT, " + BROADCAST_DATE + " VARCHAR(255), "
                + BROADCAST_FID + " INTEGER NOT NULL UNIQUE, " + BROADCAST_FILE_URL + " TEXT" + ");";



        // Table Create Statements
        private static final String CREATE_ANNOUNCEMENT_DETAILS_TABLE = "CREATE TABLE " + ANNOUNCEMENT_DETAILS_TABLE + "("
                + "a_nid INTEGER PRIMARY KEY AUTOINCREMENT, " + A_NID + " INTEGER NOT NULL UNIQUE, " + ANNOUNCEMENT_TITLE
                + " VARCHAR(255), " + ANNOUNCEMENT_CREATED_DATE + " VARCHAR(255)" + ");";

        // Table Create Statements
        private static final String CREATE_ANNOUNCEMENT_URLS_TABLE = "CREATE TABLE " + ANNOUNCEMENT_URLS_TABLE + "("
                + "_aUid INTEGER PRIMARY KEY AUTOINCREMENT, " + A_URL_NID + " INTEGER NOT NULL , " + A_FID
                + " INTEGER NOT NULL , " + ANNOUNCEMENT_FILE_URL + " TEXT" + ");";



        /**
         * This statement has no IF NOT EXISTS, so it can run only once per database.
         */
        private static final String CREATE_CIRCLE_LEADERS_TABLE = "CREATE TABLE " + CIRCLE_LEADERS_TABLE + "("
                + CIRCLE_LEADERS_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + CIRCLE_LEADERS_GID + " INTEGER, "
                + CIRCLE_LEADERS_GROUPNAME + " VARCHAR(255), " + CIRCLE_LEADERS_NAME + " VARCHAR(255), "
                + CIRCLE_LEADERS_POINTS + " INTEGER, " + CIRCLE_LEADERS_UID + " INTEGER, "
                + CIRCLE_LEADERS_EMAIL + " TEXT, " + CIRCLE_LEADERS_ZONE + " VARCHAR(255), "
                + CIRCLE_LEADERS_CITY + " INTEGER, " + CIRCLE_LEADERS_URI + " TEXT" + ");";



        /**
         * upload has no default, so it stays NULL unless the insert sets it.
         */
        private static final String CREATE_AUDIT_RESPONSE_TABLE = "CREATE TABLE IF NOT EXISTS " + AUDIT_RESPONSE_TABLE
                + "(" + AUDIT_RESPONSE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "+ AUDIT_RESPONSE_GUID +" TEXT, " + AUDIT_RESPONSE_TIME
                + " TEXT, " + AUDIT_RESPONSE_DATA + " TEXT, " + AUDIT_RESPONSE_UPLOADED + " INTEGER" + ");";

        private static final String CREATE_AUDIT_IMAGE_TABLE = "CREATE TABLE IF NOT EXISTS " + AUDIT_IMAGE_TABLE
                + "(" + AUDIT_IMAGE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "+ AUDIT_IMAGE_GUID +" TEXT, " + AUDIT_IMAGE_TRACK_ID
                + " INTEGER, " + AUDIT_IMAGE_PATH + " TEXT" + ");";




    }

    /**
     * Inserts one row per bean and returns the row id of the last insert. The result is 0 for a
     * null or empty list, and -1 if the last insert failed. Failures of earlier rows are not
     * visible in the result. Each insert commits on its own, so a failure part way leaves the
     * earlier rows stored.
     */
    public long insertPobSalesPersons(List<SalesPersonDetailsBean> insertData) {
        SQLiteDatabase sqliteDB=dbHandler.getWritableDatabase();
        long pid=0;

        // A null list inserts nothing and returns 0 rather than throwing.
        if (insertData!=null) {

            for (int i=0;i<insertData.size();i++)
            {

                ContentValues contentValues=new ContentValues();
                contentValues.put("uid",insertData.get(i).getId());
                contentValues.put("name",insertData.get(i).getRspName());
                contentValues.put("rsp_mobile",insertData.get(i).getRspMobile());
                contentValues.put("rsp_city",insertData.get(i).getRspcity());
                contentValues.put("rsp_retailer",insertData.get(i).getRspRetailer());
                // insert returns -1 on a constraint or other error instead of throwing. Each pass
                // overwrites pid, so only the last outcome survives.
                pid=sqliteDB.insert("pob_manager_rsp_table", null, contentValues);

            }
            return pid;
        }
        return pid;
    }

    /**
     * Returns every row whose rsp_name equals the argument exactly, or an empty list. A null name
     * cannot be bound as a selection argument. The catch below then returns the empty list.
     */
    public List<ManagerAttendanceBean> retrieveManagerUserDataByRspName(String rspName) {

        List<ManagerAttendanceBean> bean=new ArrayList<>();
        SQLiteDatabase sqliteDB=dbHandler.getReadableDatabase();


        try {
            String whereClause="rsp_name =?";

            String whereArgs[]={rspName};
            String[] columns = {"uid","rsp_name","rsp_phone","retailer",
                    "city","my_day","update_time","latitude",
                    "longitude","user_pic"};

            Cursor cur = sqliteDB.query(
                    "manager_attendance_table", // Table
                    columns, // column names
                    whereClause,  // where clause
                    whereArgs,                 // where args
                    null,                   // group by
                    null,                   // having
                    null);



            // With no rows the list is returned empty either way. The early return gives the same
            // list as the one at the end.
            if (cur.getCount() > 0) {

                while (cur.moveToNext())
                {
                    ManagerAttendanceBean ad=new ManagerAttendanceBean();
                    ad.setUid(cur.getString(cur.getColumnIndex("uid")));
                    ad.setRspName(cur.getString(cur.getColumnIndex("rsp_name")));
                    ad.setRspContactNumber(cur.getString(cur.getColumnIndex("rsp_phone")));
                    ad.setRetailer(cur.getString(cur.getColumnIndex("retailer")));
                    ad.setCity(cur.getString(cur.getColumnIndex("city")));
                    ad.setMyDay(cur.getString(cur.getColumnIndex("my_day")));
                    ad.setUpdateTime(cur.getString(cur.getColumnIndex("update_time")));
                    ad.setLatitude(cur.getString(cur.getColumnIndex("latitude")));
                    ad.setLongitude(cur.getString(cur.getColumnIndex("longitude")));
                    ad.setUserPic(cur.getString(cur.getColumnIndex("user_pic")));
                    bean.add(ad);
                }

                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return bean;
    }

    /**
     * Matches name exactly, case and spaces included. On an exception the rows read so far are
     * returned.
     */
    public List<SalesPersonDetailsBean> retrieveSalesPersonDataByName(String rspName) {

        List<SalesPersonDetailsBean> bean=new ArrayList<>();
        SQLiteDatabase sqliteDB=dbHandler.getReadableDatabase();


        try {

            String whereClause="name =?";

            String whereArgs[]={rspName};
            String[] columns = {"uid","name","rsp_mobile","rsp_city",
                                     "rsp_retailer"};
            Cursor cur = sqliteDB.query(
                    "pob_manager_rsp_table", // Table
                    columns, // column names
                    whereClause,  // where clause
                    whereArgs,                 // where args
                    null,                   // group by
                    null,                   // having
                    null);
            if (cur.getCount() > 0) {

                while (cur.moveToNext())
                {
                    SalesPersonDetailsBean salesBean=new SalesPersonDetailsBean();
                    // uid is read as an int. A stored value that is not numeric reads as 0.
                    salesBean.setId(cur.getInt(cur.getColumnIndex("uid")));
                    salesBean.setRspName(cur.getString(cur.getColumnIndex("name")));
                    salesBean.setRspMobile(cur.getString(cur.getColumnIndex("rsp_mobile")));
                    salesBean.setRspcity(cur.getString(cur.getColumnIndex("rsp_city")));
                    salesBean.setRspRetailer(cur.getString(cur.getColumnIndex("rsp_retailer")));

                    bean.add(salesBean);
                }

                return bean;
            }
        } catch (Exception e) {
            e.getMessage();
        }

        return bean;
    }



    /**
     * Unlike insertPobSalesPersons, a null list throws a NullPointerException from the loop. An
     * empty list returns 0, and a failed last insert returns -1. Every row commits separately.
     */
    public long insertDocumentMatrixData(List<DocumentMatrixDataBean> matrixDataBean) {
        SQLiteDatabase sqliteDB=dbHandler.getWritableDatabase();
        long id=0;
        for(DocumentMatrixDataBean data : matrixDataBean)
        {
            ContentValues contentValues=new ContentValues();
            contentValues.put("uid",data.getDocument_matrix_uid());
            contentValues.put("guid",data.getDocument_matrix_guid());
            contentValues.put("fid",data.getDocument_matrix_fid());
            contentValues.put("file_type",data.getDocument_matrix_fileType());
            contentValues.put("nid",data.getDocument_matrix_nid());
            contentValues.put("node_type",data.getDocument_matrix_nodeType());
            contentValues.put("updated",data.getDocument_matrix_updated());
            contentValues.put("start_time",data.getDocument_matrix_startTime());
            contentValues.put("end_time",data.getDocument_matrix_endTime());
            contentValues.put("time_spent",data.getDocument_matrix_totaleTime());
            contentValues.put("year",data.getDocument_matrix_year());
            contentValues.put("month",data.getDocument_matrix_month());
            contentValues.put("week",data.getDocument_matrix_week());
            contentValues.put("uploaded",data.getDocument_matrix_uploaded());

            id=sqliteDB.insert("fieldinsync_document_matrix", null, contentValues);
        }

        return id;
    }

    /**
     * Returns the rows whose uploaded value is "0". The order of the columns array must match the
     * parameter order of the DocumentMatrixDataBean constructor, because values are passed by
     * index.
     */
    public List<DocumentMatrixDataBean> retrieveDocumentMatrix() {

        List<DocumentMatrixDataBean> list=new ArrayList<>();
        SQLiteDatabase sqliteDB=dbHandler.getReadableDatabase();

        String[] whrArg={"0"};
        Cursor cur=null;

        try {
            String[] columns = {"uid","guid","fid",
                    "file_type","nid","node_type",
                    "updated","start_time","end_time",
                    "time_spent","year","month",
                    "week","uploaded"};

            String whereClause = "uploaded ==? ";


            cur = sqliteDB.query(
                    "fieldinsync_document_matrix", // Table
                    columns, // column names
                    whereClause,  // where clause
                    whrArg,                 // where args
                    null,                   // group by
                    null,                   // having
                    null);


            if (cur.moveToFirst()) {
                do {
                    // Indexes 0 to 13 follow the columns array. For example, index 9 is time_spent
                    // and index 13 is uploaded. Reordering either side silently shifts fields.
                    DocumentMatrixDataBean ad = new DocumentMatrixDataBean(cur.getString(0),
                            cur.getString(1), cur.getString(2), cur.getString(3), cur.getString(4), cur.getString(5), cur.getString(6),
                            cur.getString(7), cur.getString(8), cur.getString(9), cur.getString(10), cur.getString(11), cur.getString(12), cur.getString(13));
                    list.add(ad);
                } while (cur.moveToNext());
            }

        } catch (Exception e) {

            e.printStackTrace();
        }finally {
            if (cur != null) {
                cur.close();
            }
        }





        return list;
    }

    /**
     * Sets uploaded on the rows matching both guid and uid and returns how many rows changed. The
     * result is 0 when nothing matches. A null guid or uid cannot be bound and throws here,
     * because nothing catches it.
     */
    public long updateDocumentMatrixUploadStatus(String guid, String uid, String upload) {

        SQLiteDatabase sqliteDB=dbHandler.getWritableDatabase();

        String whereClause="guid =? AND uid =? ";
        String whereArgs[]={guid,uid};

        ContentValues contentValues=new ContentValues();
        contentValues.put("uploaded",upload);

        return sqliteDB.update("fieldinsync_document_matrix",contentValues,whereClause,whereArgs);

    }


    /**
     * last_limit becomes the SQL LIMIT clause. null means no limit. "10" returns at most ten rows,
     * and "20,10" skips twenty and returns the next ten. Any other text is rejected when the query
     * is built, and the catch then leaves the list empty.
     */
    public List<BroadcastBean> getUnreadBroadcastDataByLastLimit(int type, String last_limit) {

        SQLiteDatabase sqliteDB=dbHandler.getReadableDatabase();
        String[] columns = {"nid","title","body",
                "created_date","created_by","fid","file_url","Broadcast_published_status"};

        List<BroadcastBean> allBroadcast=new ArrayList<>();
        Cursor cursor=null;

        try {

          String whereClause="Broadcast_published_status =? ";
            String whereArgs[]={"0"};

            // Grouping by nid yields one row per nid. For the other columns SQLite takes the
            // values of an arbitrary row in the group. The descending sort on created_date applies
            // after grouping and compares text. Dates therefore sort by time only if their text
            // order matches time order.
            cursor = sqliteDB.query(
                    "broadcast_table", // Table
                    columns, // column names
                    whereClause,  // where clause
                    whereArgs,                 // where args
                    "nid",                   // group by
                    null,                   // having
                    "created_date DESC",
                    last_limit);

            cursor.getCount();

            if (cursor.getCount() > 0 && cursor != null) {

                while (cursor.moveToNext()) {

                    // The bean is filled by index, so the setters depend on the order of the
                    // columns array above.
                    BroadcastBean bean=new BroadcastBean();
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
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return allBroadcast;

    }

    //Retrieve only the blogs that have unread comments..
    public ArrayList<BlogBean> retrieveUnreadAllBlogByLastLimit(String last_limit) {

        ArrayList<BlogBean> list=new ArrayList<>();
        SQLiteDatabase sqliteDB=dbHandler.getReadableDatabase();

        Cursor cur=null;
        try {
            String[] columns = {"nid","title","body",
                    "created_date","image","count",
                    "comments","unread_comments","comment_status"
            };
            // unread_comments has TEXT affinity and the argument is bound as text, so the
            // comparison is textual. For example, "3", "12" and "05" are greater than "0". "0", an
            // empty string and NULL are not.
            String whereClause="unread_comments>?";
            final String[] whereArgs = { "0" };

            // last_limit works the same way as in getUnreadBroadcastDataByLastLimit. null returns
            // every matching blog, newest created_date first by text order.
            cur = sqliteDB.query(
                    "blog_table", // Table
                    columns, // column names
                    whereClause,  // where clause
                    whereArgs,                 // where args
                    null,                   // group by
                    null,                   // having
                    "created_date DESC",
                    last_limit);


            if (cur.moveToFirst()) {
                do {
                    // Constructor arguments are taken by position in the order of the columns
                    // array, from nid at index 0 to comment_status at index 8.
                    BlogBean ad = new BlogBean(cur.getString(0), cur.getString(1),
                            cur.getString(2),cur.getString(3),cur.getString(4),cur.getString(5),
                            cur.getString(6),cur.getString(7),cur.getString(8));
                    list.add(ad);
                } while (cur.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (cur != null) {
                cur.close();
            }
        }
        return list;
    }








}
