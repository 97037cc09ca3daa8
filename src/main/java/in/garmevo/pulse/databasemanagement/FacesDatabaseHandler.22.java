package in.garmevo.pulse.databasemanagement;

import android.database.sqlite.SQLiteOpenHelper;

/**
 * The outer class only wraps the helper. DatabaseHandler is a static nested class, so it carries
 * no reference to a FacesDatabaseHandler instance. Its private constants are still reachable from
 * the outer class.
 */
public class FacesDatabaseHandler {

    /**
     * Holds every table and column name as a private compile-time constant. SQLite stores these
     * strings exactly as written, so changing one makes the code address a different table or
     * column. Rows already saved under the old name are then no longer reached. Spellings such as
     * secrect_id, feadback and cusotmer are therefore part of the stored schema.
     */
    static class DatabaseHandler extends SQLiteOpenHelper{


        // Table Names
        private static final String DEMOGRAPHIC_KYC_FIELDS_TABLE = "demographic_kyc_fields_table";

        private static final String DOCUMENT_FID_TABLE = "document_fid_table";

        /**
         * Each DORP_ value is a whole SQL statement ready for execSQL, not a table name. IF EXISTS
         * lets it run without error when the table is absent. The table names inside are literal
         * copies of PRODUCT_DETAILS_TABLE and PRODUCT_CATEGORY_TABLE rather than built from them,
         * so renaming either table means editing both places.
         */
        private static final String DORP_PRODUCT_DETAILS_TABLE = "DROP TABLE IF EXISTS productDetailsSandisk";
        private static final String DORP_PRODUCT_CATEGORY_TABLE = "DROP TABLE IF EXISTS productCategorySandisk";
        /**
         * NEWS_TABLE and TRAINING_TABLE are bare table names. The matching DROP_NEWS_TABLE and
         * DROP_TRAINING_TABLE statements further down repeat the names literally and must be kept
         * in step by hand.
         */
        private static final String NEWS_TABLE = "newsSandisk";
        private static final String TRAINING_TABLE = "trainingSandisk";

        // Drop statements
        private static final String DROP_BLOG_DETAILS_TABLE = "DROP TABLE IF EXISTSblog_table";
        private static final String DROP_CIRCLE_LEADERS_TABLE = "DROP TABLE IF EXISTScircle_leader_table";
        /**
         * DROP_CODE_SEARCH_TABLE, DROP_PITCH_WIZARD_TABLE and DROP_USER_PROFILE_TABLE are complete
         * statements with the table name typed inline. PITCH_WIZARD_TABLE and this drop must
         * change together.
         */
        private static final String DROP_CODE_SEARCH_TABLE = "DROP TABLE IF EXISTS code_search_table";
        private static final String DROP_IMAGE_UPLOAD_TABLE = "DROP TABLE IF EXISTSimage_upload_table";
        private static final String DROP_LEADERBOARD_TABLE = "DROP TABLE IF EXISTSleaderboardTable";
        private static final String DROP_MANAGER_ATTENDANCE_TABLE = "DROP TABLE IF EXISTSmanager_attendance_table";
        private static final String DROP_PITCH_WIZARD_TABLE = "DROP TABLE IF EXISTS pitch_wizard_table";
        private static final String DROP_TRENDING_TABLE = "DROP TABLE IF EXISTStrendingtable";
        private static final String DROP_USER_PROFILE_TABLE = "DROP TABLE IF EXISTS sandiskUserProfile";

        // Common node and term ids
        private static final String NID = "nid";
        private static final String TID = "tid";

        // Feedback Table
        private static final String FEEDBACK_AMZ_PATH = "amz_path";
        private static final String FEEDBACK_CID = "cid";
        private static final String FEEDBACK_COMMENT = "comment";
        private static final String FEEDBACK_CREATED = "created_time";
        private static final String FEEDBACK_GUID = "guid";
        private static final String FEEDBACK_ID = "id";
        /**
         * FEEDBACK_ISSUE_ID and ISSUE_ID are both fed_id, and FEEDBACK_CREATED and ISSUE_CREATED
         * are both created_time. A query over the feedback and issue tables together must qualify
         * these columns with their table name, or SQLite reports them as ambiguous.
         */
        private static final String FEEDBACK_ISSUE_ID = "fed_id";
        private static final String FEEDBACK_PATH = "image";
        private static final String FEEDBACK_TABLE = "pitch_feadback_data";
        private static final String FEEDBACK_TYPE = "type";
        private static final String FEEDBACK_UPLOADED = "upload";

        // Issue Table
        private static final String ISSUE_CREATED = "created_time";
        /**
         * ISSUE_ID and ISSUE_ID_ID are separate columns, fed_id and fed_tid, and are not
         * interchangeable.
         */
        private static final String ISSUE_ID = "fed_id";
        private static final String ISSUE_ID_ID = "fed_tid";
        private static final String ISSUE_NAME = "fed_title";

        // General Customer Table
        private static final String GCUST_CHK_ID = "chk_id";
        private static final String GCUST_EMAIL = "gcust_email";
        private static final String GCUST_ID = "gcust_id";
        private static final String GCUST_NAME = "gcust_name";
        private static final String GCUST_OTHER = "gcust_other";
        private static final String GCUST_PHONE = "gcust_phone";

        // Image Upload Table
        private static final String IMAGE_UPLOAD_COMMENT = "comment";
        private static final String IMAGE_UPLOAD_DATE = "date";
        private static final String IMAGE_UPLOAD_GUID = "guid";
        private static final String IMAGE_UPLOAD_ID = "id";
        private static final String IMAGE_UPLOAD_IMAGE = "image";
        private static final String IMAGE_UPLOAD_ISUPLOADED = "isuploaded";
        private static final String IMAGE_UPLOAD_SELECTED_ITEM = "selected_item";
        private static final String IMAGE_UPLOAD_TABLE = "image_upload_table";

        // Inventory Tables
        private static final String INVENTORY_CID = "cid";
        private static final String INVENTORY_GUID = "guid";
        private static final String INVENTORY_HEADER_TABLE = "inventory_header_table";
        /**
         * The inventory, POB and reconciliation groups use the same column strings. Their header
         * tables use pid, cid, guid, secrect_id, trans_id and update_date. Their pending tables
         * use cid, data, sid, time and upload. Within each kind, the three differ only in table
         * name.
         */
        private static final String INVENTORY_ID = "pid";
        private static final String INVENTORY_PENDING_CID = "cid";
        private static final String INVENTORY_PENDING_DATA = "data";
        private static final String INVENTORY_PENDING_DATA_TABLE = "inventory_pending_data";
        private static final String INVENTORY_PENDING_SID = "sid";
        private static final String INVENTORY_PENDING_TIME = "time";
        /**
         * The upload flag has different column names across tables. It is upload here and in the
         * feedback, meeting, target revenue and other pending tables. It is uploaded in the lead
         * account and document matrix tables, and isuploaded in the image upload table. Always use
         * the constant that belongs to the table being queried.
         */
        private static final String INVENTORY_PENDING_UPLOADED = "upload";
        private static final String INVENTORY_REPORT_CODE = "code";
        private static final String INVENTORY_REPORT_REVENUE = "revenue";
        private static final String INVENTORY_REPORT_SID = "sid";
        private static final String INVENTORY_REPORT_TABLE = "inventory_report";
        private static final String INVENTORY_REPORT_VOLUME = "volume";
        private static final String INVENTORY_SALES_CID = "cid";
        private static final String INVENTORY_SALES_CODE = "code";
        private static final String INVENTORY_SALES_DATE = "date";
        private static final String INVENTORY_SALES_SID = "sid";
        private static final String INVENTORY_SALES_TABLE = "inventory_sales";
        private static final String INVENTORY_SALES_VOLUME = "volume";
        private static final String INVENTORY_SECRECT_ID = "secrect_id";
        private static final String INVENTORY_TRANS_ID = "trans_id";
        private static final String INVENTORY_UPDATE_DATE = "update_date";

        // Last Report Tables
        private static final String LAST_REPORT_BRIDGE_TABLE = "last_report_bridge_table";
        private static final String LAST_REPORT_COMMENT = "last_report_comment";
        private static final String LAST_REPORT_CUSTOMER_ID = "last_report_cid";
        private static final String LAST_REPORT_GUID = "last_report_guid";
        private static final String LAST_REPORT_QUESTION_ID = "last_report_qid";
        private static final String LAST_REPORT_SID = "last_report_sid";
        private static final String LAST_REPORT_TABLE = "last_report_table";
        private static final String LAST_REPORT_TIME = "last_report_time";
        private static final String LAST_REPORT_YES_NO = "last_report_yes_no";

        // Leaderboard Table
        private static final String LEADERBOARD_CITY = "city";
        private static final String LEADERBOARD_EMAIL = "email";
        private static final String LEADERBOARD_NAME = "name";
        private static final String LEADERBOARD_POINTS = "points";
        private static final String LEADERBOARD_TABLE = "leaderboardTable";
        private static final String LEADERBOARD_UID = "uid";
        private static final String LEADERBOARD_URI = "uri";
        private static final String LEADERBOARD_ZONE = "zone";

        // Lead Account Table
        private static final String LEAD_ACCOUNT_CALLS = "calls";
        private static final String LEAD_ACCOUNT_CAMPAIGN = "campaign";
        private static final String LEAD_ACCOUNT_CID = "cid";
        private static final String LEAD_ACCOUNT_DATE = "acc_date";
        private static final String LEAD_ACCOUNT_EMAIL = "email";
        private static final String LEAD_ACCOUNT_GUID = "guid";
        private static final String LEAD_ACCOUNT_LIST_TABLE = "leadaccountListTable";
        private static final String LEAD_ACCOUNT_MOBILE = "mobile";
        private static final String LEAD_ACCOUNT_NAME = "name";
        /**
         * LEAD_ACCOUNT_PID (_cid) and LEAD_ACCOUNT_CID (cid) are two distinct columns whose names
         * differ only by the leading underscore.
         */
        private static final String LEAD_ACCOUNT_PID = "_cid";
        private static final String LEAD_ACCOUNT_PRODUCT = "product";
        private static final String LEAD_ACCOUNT_STATUS = "status";
        private static final String LEAD_ACCOUNT_TYPE = "type";
        private static final String LEAD_ACCOUNT_UPLOADED = "uploaded";

        // Manager Attendance Table
        private static final String MANAGER_ATTENDANCE_CITY = "city";
        private static final String MANAGER_ATTENDANCE_ID = "id";
        private static final String MANAGER_ATTENDANCE_LATITUDE = "latitude";
        private static final String MANAGER_ATTENDANCE_LONGITUDE = "longitude";
        private static final String MANAGER_ATTENDANCE_MY_DAY = "my_day";
        private static final String MANAGER_ATTENDANCE_RETAILER = "retailer";
        private static final String MANAGER_ATTENDANCE_RSP_NAME = "rsp_name";
        private static final String MANAGER_ATTENDANCE_RSP_PHONE = "rsp_phone";
        private static final String MANAGER_ATTENDANCE_TABLE = "manager_attendance_table";
        private static final String MANAGER_ATTENDANCE_UID = "uid";
        private static final String MANAGER_ATTENDANCE_UPDATETIME = "update_time";
        private static final String MANAGER_ATTENDANCE_USER_PIC = "user_pic";

        // Meeting Table
        private static final String MEETING_AMZ_PATH = "amz_path";
        private static final String MEETING_CITY = "city";
        private static final String MEETING_COMMENT = "comment";
        private static final String MEETING_DATE = "date";
        private static final String MEETING_EMAIL = "email";
        private static final String MEETING_GUID = "guid";
        private static final String MEETING_ID = "id";
        private static final String MEETING_INTEREST = "interest";
        private static final String MEETING_NAME = "name";
        private static final String MEETING_PATH = "path";
        private static final String MEETING_PHONE = "phone";
        private static final String MEETING_STATE = "state";
        private static final String MEETING_TABLE = "meeting";
        private static final String MEETING_UPLOADED = "upload";

        // Pitch Tables
        private static final String PITCH_DESCRIPTION = "pitch_description";
        private static final String PITCH_ESTIMATED_TIME = "estimated_time";
        private static final String PITCH_GENERAL_CUSTOMER_TABLE = "pitch_general_customer";
        private static final String PITCH_ID = "pid";
        private static final String PITCH_IMAGE_URL = "pitch_image_url";
        private static final String PITCH_ISSUE_TABLE = "pitch_feadback";
        private static final String PITCH_LIST_TABLE = "pitch_list_table";
        private static final String PITCH_NAME = "pitch_name";
        private static final String PITCH_TRACKER_DETAIL = "pitch_tracker";
        private static final String PITCH_TRACKER_HEADER = "pitch_tracker_header";
        private static final String PITCH_WIZARD_ID = "pitch_wizard_id";
        private static final String PITCH_WIZARD_QUESTION = "question";
        private static final String PITCH_WIZARD_TABLE = "pitch_wizard_table";
        private static final String PITCH_WIZARD_TARGETED_PRODUCT_ID = "targeted_product_id";

        // Pitch Tracker Detail and Header columns
        private static final String PTD_END_TIME = "end_time";
        /**
         * The constant name and the stored column name differ here (attachmentType), so search by
         * the string when tracing raw SQL.
         */
        private static final String PTD_ENTITY_TYPE = "attachmentType";
        private static final String PTD_FID = "ptdFid";
        private static final String PTD_GUID = "guid";
        private static final String PTD_NID = "ptdNid";
        private static final String PTD_POINTS = "pt_points";
        private static final String PTD_START_TIME = "start_time";
        private static final String PTID = "ptid";
        private static final String PT_CID = "cid";
        private static final String PT_CREATED_BY = "created_by";
        private static final String PT_END_TIME = "end_time";
        private static final String PT_GUID = "guid";
        private static final String PT_LATITUDE = "latitude";
        private static final String PT_LONGITUDE = "longitude";
        private static final String PT_PID = "pid";
        private static final String PT_START_TIME = "start_time";

        // POB Tables
        private static final String POB_CID = "cid";
        private static final String POB_GUID = "guid";
        private static final String POB_HEADER_TABLE = "pob_header_table";
        private static final String POB_ID = "pid";
        private static final String POB_MANAGER_DATA_CODE = "code";
        private static final String POB_MANAGER_DATA_SID = "sid";
        private static final String POB_MANAGER_DATA_TABLE = "pob_manager_data_table";
        private static final String POB_MANAGER_DATA_VOLUME = "volume";
        private static final String POB_MANAGER_HEADER_CATEGORY = "category";
        private static final String POB_MANAGER_HEADER_CITY = "city";
        private static final String POB_MANAGER_HEADER_DATE = "date";
        private static final String POB_MANAGER_HEADER_MOBILE = "mobile";
        private static final String POB_MANAGER_HEADER_NAME = "name";
        private static final String POB_MANAGER_HEADER_RETAIL = "retail";
        private static final String POB_MANAGER_HEADER_RSP_ID = "rsp_id";
        private static final String POB_MANAGER_HEADER_TABLE = "pob_manager_header_table";
        private static final String POB_MANAGER_HEADER_UID = "uid";
        private static final String POB_MANAGER_RSP_CITY = "rsp_city";
        private static final String POB_MANAGER_RSP_MOBILE = "rsp_mobile";
        /**
         * POB_MANAGER_RSP_NAME and POB_MANAGER_HEADER_NAME are both name, and the RSP and header
         * uid columns are both uid. Qualify them when the two tables are read together.
         */
        private static final String POB_MANAGER_RSP_NAME = "name";
        private static final String POB_MANAGER_RSP_RETAILER = "rsp_retailer";
        private static final String POB_MANAGER_RSP_UID = "uid";
        private static final String POB_MANAGE_RSP_TABLE = "pob_manager_rsp_table";
        private static final String POB_ORDER_DATE = "order_date";
        private static final String POB_PENDING_CID = "cid";
        private static final String POB_PENDING_DATA = "data";
        private static final String POB_PENDING_DATA_TABLE = "pob_pending_data";
        private static final String POB_PENDING_SID = "sid";
        private static final String POB_PENDING_TIME = "time";
        private static final String POB_PENDING_UPLOADED = "upload";
        /**
         * The POB report has a barcode column on top of the code, revenue, sid and volume columns
         * it shares with the inventory report. The reconciliation report instead uses hand_volume,
         * sys_volume and gap.
         */
        private static final String POB_REPORT_BARCODE = "barcode";
        private static final String POB_REPORT_CODE = "code";
        private static final String POB_REPORT_REVENUE = "revenue";
        private static final String POB_REPORT_SID = "sid";
        private static final String POB_REPORT_TABLE = "pob_report";
        private static final String POB_REPORT_VOLUME = "volume";
        private static final String POB_SECRECT_ID = "secrect_id";
        private static final String POB_TRANS_ID = "trans_id";
        private static final String POB_UPDATE_DATE = "update_date";

        // Reconciliation Tables
        private static final String RECONCILIATION_CID = "cid";
        private static final String RECONCILIATION_GUID = "guid";
        private static final String RECONCILIATION_HEADER_TABLE = "reconciliation_header_table";
        private static final String RECONCILIATION_ID = "pid";
        private static final String RECONCILIATION_PENDING_CID = "cid";
        private static final String RECONCILIATION_PENDING_DATA = "data";
        private static final String RECONCILIATION_PENDING_DATA_TABLE = "reconciliation_pending_data";
        private static final String RECONCILIATION_PENDING_SID = "sid";
        private static final String RECONCILIATION_PENDING_TIME = "time";
        private static final String RECONCILIATION_PENDING_UPLOADED = "upload";
        private static final String RECONCILIATION_REPORT_CODE = "code";
        private static final String RECONCILIATION_REPORT_GAP = "gap";
        private static final String RECONCILIATION_REPORT_HAND_VOLUME = "hand_volume";
        private static final String RECONCILIATION_REPORT_SID = "sid";
        private static final String RECONCILIATION_REPORT_SYS_VOLUME = "sys_volume";
        private static final String RECONCILIATION_REPORT_TABLE = "reconciliation_report";
        private static final String RECONCILIATION_SECRECT_ID = "secrect_id";
        private static final String RECONCILIATION_TRANS_ID = "trans_id";
        private static final String RECONCILIATION_UPDATE_DATE = "update_date";

        // Pending Submission Table
        private static final String PENDING_SUBMISSION_TABLE = "pending_submission_table";
        /**
         * These columns carry the table name as a prefix, so they cannot clash with the many plain
         * guid and data columns elsewhere.
         */
        private static final String PENDING_SUBMISSION_GUID = "pending_submission_guid";
        private static final String PENDING_SUBMISSION_DATA = "pending_submission_data";



        // Notification Table Constants
        private static final String N_NID = "notificationNodeId";
        private static final String N_TYPE = "notificationNodeType";
        private static final String N_MSG = "notificationNodeMsg";
        private static final String NOTIFICATION_TABLE = "notificationTable";
        private static final String DROP_NOTIFICATION_TABLE = "DROP TABLE IF EXISTSnotificationTable";



        // Questions Table
        private static final String QUESTIONS_LIST_TABLE = "question_list_table";
        private static final String QUESTION_ALLOW_PHOTO = "allow_photo";
        private static final String QUESTION_COMMENT = "gen_comment";
        private static final String QUESTION_CUSTOMER_TYPE = "question_cusotmer_type";
        private static final String QUESTION_ID = "question_id";
        private static final String QUESTION_ISDEFAULT = "isdefault";
        private static final String QUESTION_SID = "question_sid";
        private static final String QUESTION_STATUS = "status";
        private static final String QUESTION_TITLE = "question_title";
        private static final String QUESTION_TRACK_ID = "question_track_id";
        private static final String QUESTION_YESNO = "yesno";

        // Schedule List Table
        private static final String SCHEDULE_LIST_DATE = "schedule_list_date";
        private static final String SCHEDULE_LIST_ENTITY_ID = "schedule_entity_id";
        private static final String SCHEDULE_LIST_TABLE = "schedule_list_table";

        // Target Revenue Table
        private static final String TARGET_REVENUE_ID = "id";
        private static final String TARGET_REVENUE_MONTH = "month";
        private static final String TARGET_REVENUE_TABLE = "target_revenue";
        private static final String TARGET_REVENUE_TYPE = "type";
        private static final String TARGET_REVENUE_UPLOADED = "upload";
        private static final String TARGET_REVENUE_VALUE = "value";
        private static final String TARGET_REVENUE_YEAR = "year";

        // Taxonomy Table
        private static final String TAXONOMY_DATA_TABLE = "taxonomy_data_table";
        private static final String TAXO_ID = "taxo_id";
        private static final String TAXO_ITEM_NAME = "taxo_item_name";
        private static final String TAXO_PID = "taxo_pid";
        private static final String TAXO_TID = "taxo_tid";
        private static final String TAXO_VID = "taxo_vid";
        private static final String TAXO_VOC_NAME = "taxo_voc_name";

        // Trending Documents
        private static final String TRENDING_DOCUMENT_FID = "fid";
        private static final String TRENDING_DOCUMENT_FILENAME = "filename";
        private static final String TRENDING_DOCUMENT_FILETYPE = "filetype";
        private static final String TRENDING_DOCUMENT_NID = "nid";
        private static final String TRENDING_DOCUMENT_NODETYPE = "nodetype";
        private static final String TRENDING_DOCUMENT_SEEN = "seen";
        private static final String TRENDING_DOCUMENT_TITLE = "title";



        // Product Category Table
        private static final String PRODUCT_BELONGS_CATEGORY = "product_category_name";
        private static final String PRODUCT_CATEGORY_NAME = "product_category_name";
        private static final String PRODUCT_CATEGORY_PARENT = "product_category_parent";
        private static final String PRODUCT_CATEGORY_TABLE = "productCategorySandisk";
        private static final String PRODUCT_CATEGORY_WEIGHT = "weight";

        // Product Details Table
        private static final String PRODUCT_DETAILS_TABLE = "productDetailsSandisk";
        private static final String PRODUCT_NAME = "product_name";
        private static final String PRODUCT_FULL_NODE = "product_node_data";
        private static final String PRODUCT_IMAGE = "product_image";
        private static final String PRODUCT_RATING = "product_rating";
        private static final String PRODUCT_STATUS = "product_status";


        // training Details Table
        private static final String DROP_TRAINING_TABLE = "DROP TABLE IF EXISTS trainingSandisk";
        private static final String TRAINING_ID = "training_node_id";
        private static final String TRAINING_NAME = "training_name";
        private static final String TRAINING_VIDEO_URL = "training_video_url";
        private static final String TRAINING_PUBLISHED_STATUS = "training_published_status";
        private static final String TRAINING_DATE = "training_date";
        private static final String TRAINING_TAKEN = "training_taken";
        private static final String TRAINING_SCORE = "training_score";
        private static final String TRAINING_DESCRIPTION = "training_description";

        // news Details Table
        private static final String DROP_NEWS_TABLE = "DROP TABLE IF EXISTS newsSandisk";
        private static final String NEWS_ID = "news_id";
        private static final String NEWS_TITLE = "news_title";
        private static final String NEWS_DETAILS  = "news_details";


        //Announcement Table
        private static final String DROP_ANNOUNCEMENT_DETAILS_TABLE = "DROP TABLE IF EXISTS annoucementDetailsTable";
        private static final String DROP_ANNOUNCEMENT_URLS_TABLE = "DROP TABLE IF EXISTS announcementUrlsTable";

        /**
         * SQLite matches table and column names without regard to ASCII case. A new constant that
         * differs from this camelCase name or any other only in case would therefore name the same
         * table.
         */
        private static final String ITEM_LIST_TABLE = "pitchItemListTable";
        private static final String ITEM_NID = "item_nid";
        private static final String ITEM_FID = "item_fid";
        private static final String ITEM_PID = "item_pid";
        private static final String ITEM_TITLE = "item_title";
        private static final String ITEM_ENTITY_TYPE = "item_entity_type";
        private static final String ITEM_FILE_URL = "item_file_url";


        // Demographic KYC Details Table

        private static final String DEMOGRAPHIC_KYC_NODE = "demographic_full_node";
        /**
         * DEMOGRAPHIC_KYC_CUSTOMER_TID and DEMOGRAPHIC_KYC_TID are separate columns. Likewise
         * DEMOGRAPHIC_KYC_DATA_IS_DELETED and DEMOGRAPHIC_KYC_IS_DELETED are separate deletion
         * flags.
         */
        private static final String DEMOGRAPHIC_KYC_CUSTOMER_TID = "demographic_kyc_data_tid";
        private static final String DEMOGRAPHIC_KYC_DATA_IS_DELETED = "demographic_kyc_data_is_deleted";
        private static final String DEMOGRAPHIC_KYC_FIELD_TYPE = "demographic_kyc_field_type";
        private static final String DEMOGRAPHIC_KYC_FIELD_NAME = "demographic_kyc_field_name";
        private static final String DEMOGRAPHIC_KYC_FIELD_OPTIONS = "demographic_kyc_field_options";

        private static final String DEMOGRAPHIC_KYC_PID = "demographic_kyc_pid";
        /**
         * The stored column name is spelled as written here, so raw SQL must copy this string
         * exactly or use the constant.
         */
        private static final String DEMOGRAPHIC_KYC_TID = "demograhic_kyc_tid";
        private static final String DEMOGRAPHIC_KYC_IS_DELETED = "demographic_kyc_is_deleted";
        private static final String DEMOGRAPHIC_KYC_TABLE = "demographic_kyc_table";

        private static final String DEMOGRAPHIC_KYC_IS_UPLOADED = "demographic_kyc_is_uploaded";


        // Document Matrix Table
        private static final String DOCUMENT_MATRIX_TABLE = "fieldinsync_document_matrix";
        private static final String DOCUMENT_MATRIX_ID = "id";
        private static final String DOCUMENT_MATRIX_NODE_TYE = "node_type";
        private static final String DOCUMENT_MATRIX_NID = "nid";
        private static final String DOCUMENT_MATRIX_FID = "fid";
        private static final String DOCUMENT_MATRIX_FILE_TYPE = "file_type";
        private static final String DOCUMENT_MATRIX_START_TIME = "start_time";
        private static final String DOCUMENT_MATRIX_END_TIME = "end_time";
        private static final String DOCUMENT_MATRIX_TIME_SPENT = "time_spent";
        private static final String DOCUMENT_MATRIX_GUID = "guid";
        private static final String DOCUMENT_MATRIX_UID = "uid";
        private static final String DOCUMENT_MATRIX_UPLOADED = "uploaded";
        private static final String DOCUMENT_MATRIX_MONTH  = "month";
        private static final String DOCUMENT_MATRIX_WEEK = "week";
        private static final String DOCUMENT_MATRIX_YEAR = "year";
        private static final String DOCUMENT_MATRIX_UPDATED = "updated";



        // Nodes Document FIDs Table
        private static final String DOC_ID = "id";
        private static final String DOC_NID = "nid";
        private static final String DOC_FID = "fid";
        private static final String DOC_TYPE = "type";



    }

}
