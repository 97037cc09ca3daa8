package in.garmevo.pulse.databasemanagement;
import android.database.sqlite.SQLiteOpenHelper;

public class FacesDatabaseHandler {

	/**
	 * Holds the DDL for every table, one statement per constant, because SQLiteDatabase.execSQL
	 * runs a single statement per call. It also holds the table and column names that queries use.
	 * Those names must match these CREATE strings exactly, including spellings such as secrect_id
	 * and question_cusotmer_type.
	 */
	static class DatabaseHandler extends SQLiteOpenHelper {
		/**
		 * SQLiteOpenHelper opens the database file by this name. Changing it makes the helper open
		 * a new, empty database, and existing rows stay behind in the old file.
		 */
		private static final String DATABASE_NAME = "garmevoFacesDatabase";
		
		/**
		 * SQLite does not enforce VARCHAR lengths; VARCHAR(255) only gives the column TEXT
		 * affinity. A data value longer than 255 characters is stored whole, here and in every
		 * other VARCHAR column in this class. No primary key is declared, so duplicate rows are
		 * accepted.
		 */
		private static final String CREATE_CUSTOMER_PENDING_DATA_TABLE = "CREATE TABLE IF NOT EXISTS customer_pending_data(sid INTEGER NOT NULL, time VARCHAR(255),data VARCHAR(255),guid VARCHAR(255));";
		
		/**
		 * Unlike most statements here, this one has no IF NOT EXISTS. Running it while the table
		 * exists raises an SQLiteException, so it may run only when the table is absent. The same
		 * holds for the leaderboard, taxonomy, lead account, image upload, user profile, product
		 * category, product details and training statements.
		 */
		private static final String CREATE_NEWS_TABLE = "CREATE TABLE newsSandisk(_news_id INTEGER PRIMARY KEY AUTOINCREMENT, news_id INTEGER NOT NULL UNIQUE, news_title VARCHAR(255), news_details TEXT);";
		
		/**
		 * _uid is the local AUTOINCREMENT key and is separate from the uid column. uid carries no
		 * UNIQUE constraint here, so the same uid can appear in several rows.
		 */
		private static final String CREATE_LEADERBOARD_TABLE = "CREATE TABLE leaderboardTable(_uid INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR(255), email TEXT, zone VARCHAR(255), city VARCHAR(255), points INTEGER, uid INTEGER, uri TEXT);";
		
		/**
		 * cid is TEXT here but INTEGER in the pob, reconciliation, inventory and competition
		 * tables. Under SQLite column affinity, the same id can be stored as text in one table and
		 * as an integer in another.
		 */
		private static final String CREATE_CUSTOMER_LIST_TABLE = "CREATE TABLE IF NOT EXISTS customerListTable(_cid INTEGER PRIMARY KEY AUTOINCREMENT, cid TEXT, customer_name VARCHAR(255), specialization VARCHAR(255), customer_type VARCHAR(255), center_name VARCHAR(255), district TEXT, circle VARCHAR(255), cluster VARCHAR(255), state VARCHAR(255), city VARCHAR(255), pincode VARCHAR(255), customer_place VARCHAR(255), guid VARCHAR(255), address VARCHAR(255), customer_address_data TEXT, contact_person_name TEXT, contact_person_number TEXT, email TEXT, mobile TEXT, zone TEXT);";
		
		private static final String CREATE_QUESTIONS_LIST_TABLE = " CREATE TABLE IF NOT EXISTS question_list_table(question_id INTEGER NOT NULL, question_track_id INTEGER NOT NULL, question_title VARCHAR(255), question_sid INTEGER, yesno INTEGER, isdefault INTEGER, allow_photo INTEGER, gen_comment INTEGER, status INTEGER, question_cusotmer_type VARCHAR(255));";
		
		/**
		 * An insert that omits upload gets 0. The reconciliation, inventory, competition, meeting
		 * and target revenue tables use the same default.
		 */
		private static final String CREATE_POB_PENDING_DATA_TABLE = "CREATE TABLE IF NOT EXISTS pob_pending_data(sid INTEGER NOT NULL, cid INTEGER NOT NULL, time VARCHAR(255),data VARCHAR(255),upload INTEGER DEFAULT 0);";
		
		
		/**
		 * pid uses AUTOINCREMENT, so SQLite never reuses the pid of a deleted row. trans_id is 0
		 * unless the insert sets it.
		 */
		private static final String CREATE_POB_HEADER_TABLE = "CREATE TABLE IF NOT EXISTS pob_header_table(pid INTEGER PRIMARY KEY AUTOINCREMENT, cid INTEGER NOT NULL, guid VARCHAR(255),update_date VARCHAR(255),order_date VARCHAR(255),secrect_id TEXT, trans_id INTEGER DEFAULT 0);";
		
		/**
		 * No primary or foreign key is declared. Duplicate rows are accepted, and the schema links
		 * these rows to no header row, so deleting a header leaves them in place. The
		 * reconciliation, inventory, competition and pob manager report tables are built the same
		 * way.
		 */
		private static final String CREATE_POB_REPORT_TABLE = "CREATE TABLE IF NOT EXISTS pob_report(sid INTEGER NOT NULL, code TEXT, barcode TEXT, volume INTEGER, revenue VARCHAR(255));";
		
		
		private static final String CREATE_CODE_SEARCH_VALUES_TABLE = "CREATE TABLE IF NOT EXISTS code_search_values_table(sku TEXT, nid TEXT, tid TEXT, value VARCHAR(255));";
		
		
		private static final String CREATE_RECONCILIATION_PENDING_DATA_TABLE = "CREATE TABLE IF NOT EXISTS reconciliation_pending_data(sid INTEGER NOT NULL, time VARCHAR(255),cid INTEGER NOT NULL, data VARCHAR(255),upload INTEGER DEFAULT 0);";
		
		
		private static final String CREATE_RECONCILIATION_HEADER_TABLE = "CREATE TABLE IF NOT EXISTS reconciliation_header_table(pid INTEGER PRIMARY KEY AUTOINCREMENT, cid INTEGER NOT NULL, guid VARCHAR(255),update_date VARCHAR(255),secrect_id TEXT, trans_id INTEGER DEFAULT 0);";
		
		private static final String CREATE_RECONCILIATION_REPORT_TABLE = "CREATE TABLE IF NOT EXISTS reconciliation_report(sid INTEGER NOT NULL, code TEXT, sys_volume INTEGER, hand_volume INTEGER, gap INTEGER );";
		
		
		private static final String CREATE_INVENTORY_PENDING_DATA_TABLE = "CREATE TABLE IF NOT EXISTS inventory_pending_data(sid INTEGER NOT NULL, cid INTEGER NOT NULL, time VARCHAR(255),data VARCHAR(255),upload INTEGER DEFAULT 0);";
		
		private static final String CREATE_INVENTORY_HEADER_TABLE = "CREATE TABLE IF NOT EXISTS inventory_header_table(pid INTEGER PRIMARY KEY AUTOINCREMENT, cid INTEGER NOT NULL, guid VARCHAR(255),update_date VARCHAR(255),secrect_id TEXT, trans_id INTEGER DEFAULT 0);";
		
		private static final String CREATE_INVENTORY_REPORT_TABLE = "CREATE TABLE IF NOT EXISTS inventory_report(sid INTEGER NOT NULL, code TEXT, volume INTEGER, revenue VARCHAR(255));";
		
		private static final String CREATE_INVENTORY_SALES_REPORT_TABLE = "CREATE TABLE IF NOT EXISTS inventory_sales(sid INTEGER NOT NULL, cid TEXT, code TEXT, volume INTEGER, date VARCHAR(255));";
		
		private static final String CREATE_POB_MANAGER_HEADER_TABLE = "CREATE TABLE IF NOT EXISTS pob_manager_header_table(pid INTEGER PRIMARY KEY AUTOINCREMENT, uid INTEGER NOT NULL, name VARCHAR(255),category VARCHAR(255),date VARCHAR(255),mobile VARCHAR(255), city VARCHAR(255), retail VARCHAR(255), rsp_id INTEGER NOT NULL);";
		
		private static final String CREATE_POB_MANAGER_RSP_TABLE = "CREATE TABLE IF NOT EXISTS pob_manager_rsp_table( uid INTEGER NOT NULL, name VARCHAR(255),rsp_mobile VARCHAR(255),rsp_city VARCHAR(255),rsp_retailer VARCHAR(255) )";
				
		private static final String CREATE_POB_MANAGER_DATA_REPORT_TABLE = "CREATE TABLE IF NOT EXISTS pob_manager_data_table(sid INTEGER NOT NULL, code TEXT, volume INTEGER);";
						
		
		private static final String CREATE_TAXONOMY_DATA_TABLE = "CREATE TABLE taxonomy_data_table(taxo_id INTEGER PRIMARY KEY AUTOINCREMENT, taxo_vid TEXT, taxo_tid TEXT, taxo_pid TEXT, taxo_item_name TEXT, taxo_voc_name TEXT);";
		
		
		private static final String CREATE_PENDING_SUBMISSION_TABLE = "CREATE TABLE IF NOT EXISTS pending_submission_table(_pending_sid INTEGER PRIMARY KEY AUTOINCREMENT, pending_submission_guid VARCHAR(255), pending_submission_data TEXT );";
		
		
		private static final String CREATE_LEAD_ACCOUNT_TABLE = "CREATE TABLE leadaccountListTable(_cid INTEGER PRIMARY KEY AUTOINCREMENT, cid INTEGER, guid VARCHAR(255), name VARCHAR(255), email TEXT, mobile TEXT, campaign TEXT, status TEXT, acc_date TEXT, product TEXT, type INTEGER, uploaded INTEGER, calls INTEGER DEFAULT 0);";
		
		
		private static final String CREATE_MEETING_TABLE = "CREATE TABLE IF NOT EXISTS meeting(id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, date TEXT, guid TEXT, phone TEXT, email  TEXT, state  TEXT, city  TEXT, interest  TEXT, comment  VARCHAR(255), path  VARCHAR(255), amz_path VARCHAR(255), upload INTEGER DEFAULT 0);";
		
		
		private static final String CREATE_FEEDBACK_TABLE = " CREATE TABLE IF NOT EXISTS pitch_feadback_data(id INTEGER PRIMARY KEY AUTOINCREMENT, cid TEXT, fed_id TEXT, comment TEXT, image TEXT, upload TEXT, type TEXT, guid TEXT, amz_path VARCHAR(255), created_time TEXT );";
		
		private static final String CREATE_PITCH_TRACKER_HEADER = " CREATE TABLE IF NOT EXISTS pitch_tracker_header(pid INTEGER, cid INTEGER, latitude  VARCHAR(255),longitude VARCHAR(255),start_time VARCHAR(255), end_time VARCHAR(255), guid VARCHAR(255), created_by INTEGER );";
		
		
		private static final String CREATE_ITEM_LIST_TABLE = "CREATE TABLE IF NOT EXISTS pitchItemListTable(_id INTEGER PRIMARY KEY AUTOINCREMENT, item_pid INTEGER NOT NULL , item_nid INTEGER NOT NULL , item_fid INTEGER , item_title VARCHAR(255), item_entity_type VARCHAR(255), item_file_url  TEXT);";
		
		private static final String CREATE_DD_ITEM_LIST_TABLE = "CREATE TABLE IF NOT EXISTS detailingDocumentItemListTable(detailingDocument_item_product_nid INTEGER NOT NULL , detailingDocument_item_nid INTEGER NOT NULL , detailingDocument_item_fid INTEGER NOT NULL , detailingDocument_item_title TEXT, detailingDocument_item_file_name  TEXT, detailingDocument_item_file_url  TEXT, detailingDocument_flash_url  TEXT);";
		
		private static final String CREATE_LAST_REPORT_TABLE = "CREATE TABLE IF NOT EXISTS last_report_table(last_report_sid INTEGER NOT NULL, last_report_qid INTEGER NOT NULL , last_report_yes_no VARCHAR(255), last_report_comment TEXT );";
		
		private static final String CREATE_LAST_REPORT_BRIDGE_TABLE = "CREATE TABLE IF NOT EXISTS last_report_bridge_table(last_report_sid INTEGER PRIMARY KEY AUTOINCREMENT, last_report_cid INTEGER NOT NULL , last_report_time VARCHAR(255), last_report_guid VARCHAR(255) );";
		
		/**
		 * schedule_entity_id is UNIQUE, so a plain insert of an id already present fails with a
		 * constraint error. The same applies to news_id, the profile uid, tid, nid,
		 * training_node_id, pitch_list_table pid, gcust_id, pitch_wizard_id and
		 * demographic_kyc_nid.
		 */
		private static final String CREATE_SCHEDULE_LIST_TABLE = " CREATE TABLE IF NOT EXISTS schedule_list_table(schedule_entity_id INTEGER NOT NULL UNIQUE, schedule_list_date VARCHAR(255) );";
		
		private static final String CREATE_TARGET_REVENUE_TABLE = "CREATE TABLE IF NOT EXISTS target_revenue(id INTEGER PRIMARY KEY AUTOINCREMENT, month INTEGER, year INTEGER, type TEXT, value INTEGER, upload INTEGER DEFAULT 0);";
		
		/**
		 * Neither column is a key or constrained, so the same node id and type can be stored more
		 * than once.
		 */
		private static final String CREATE_NOTIFICATION_TABLE = "CREATE TABLE IF NOT EXISTS notificationTable(notificationNodeId INTEGER , notificationNodeType TEXT);";
		
		private static final String CREATE_PITCH_ISSUE_TABLE = " CREATE TABLE IF NOT EXISTS pitch_feadback(fed_tid INTEGER PRIMARY KEY AUTOINCREMENT, fed_id TEXT, fed_title TEXT, created_time TEXT );";
		
		private static final String CREATE_IMAGE_UPLOAD_TABLE = "CREATE TABLE image_upload_table(id INTEGER PRIMARY KEY AUTOINCREMENT, selected_item VARCHAR(255), image TEXT, comment TEXT, date TEXT, guid VARCHAR(255), isuploaded INTEGER DEFAULT 0);";
		
		private static final String CREATE_PITCH_TRACKER_DETAIL = " CREATE TABLE IF NOT EXISTS pitch_tracker(ptdNid INTEGER, ptdFid INTEGER, pt_points INTEGER, start_time VARCHAR(255), end_time VARCHAR(255), attachmentType VARCHAR(255), guid VARCHAR(255)); ";
		
		private static final String CREATE_USER_PROFILE_TABLE = "CREATE TABLE sandiskUserProfile(_uid INTEGER PRIMARY KEY AUTOINCREMENT, uid INTEGER NOT NULL UNIQUE, sandiskUserName VARCHAR(255), sandiskUserMail TEXT, sandiskUserMobile TEXT, sandiskUserLevel VARCHAR(255), sandiskUserPoints INTEGER, sandiskUserZone VARCHAR(255), sandiskUserCity VARCHAR(255), sandiskUserRetailer VARCHAR(255), sandiskUserRetailerType VARCHAR(255), sandiskUserPic TEXT);";
		
		/**
		 * weight and product_category_parent become 0 when an insert omits them.
		 */
		private static final String CREATE_PRODUCT_CATEGORY_TABLE = "CREATE TABLE productCategorySandisk(_tid INTEGER PRIMARY KEY AUTOINCREMENT, tid INTEGER NOT NULL UNIQUE, product_category_name TEXT, weight INTEGER DEFAULT 0, product_category_parent INTEGER DEFAULT 0);";
		
		private static final String CREATE_PRODUCT_DETAILS_TABLE = "CREATE TABLE productDetailsSandisk(_nid INTEGER PRIMARY KEY AUTOINCREMENT, ptid INTEGER ,nid INTEGER NOT NULL UNIQUE, product_name TEXT, product_category_name TEXT, product_status INTEGER, product_rating INTEGER, product_node_data TEXT);";
		
		private static final String CREATE_PITCH_LIST_TABLE = " CREATE TABLE IF NOT EXISTS pitch_list_table(pid INTEGER NOT NULL UNIQUE, pitch_name VARCHAR(255), estimated_time VARCHAR(255), pitch_description VARCHAR(255), pitch_image_url TEXT); ";
		
		private static final String CREATE_PITCH_GENERAL_CUSTOMER_TABLE = " CREATE TABLE IF NOT EXISTS pitch_general_customer(gcust_id INTEGER NOT NULL UNIQUE, gcust_name TEXT, gcust_email TEXT,gcust_phone TEXT,gcust_other TEXT,chk_id TEXT );";
		
		private static final String CREATE_MANAGER_ATTENDANCE_TABLE = " CREATE TABLE IF NOT EXISTS manager_attendance_table(id INTEGER PRIMARY KEY AUTOINCREMENT, uid TEXT, rsp_name TEXT, rsp_phone TEXT, retailer TEXT, city TEXT, my_day TEXT, update_time TEXT, longitude TEXT, latitude TEXT, user_pic VARCHAR(255));";
		
		private static final String CREATE_CUSTOMER_PRODUCT_MATCH_TABLE = "CREATE TABLE IF NOT EXISTS customer_product_match_table(customer_product_match_id INTEGER PRIMARY KEY AUTOINCREMENT, customer_product_match_cid TEXT, customer_product_match_pid TEXT, customer_product_match_pname TEXT );";
		
		private static final String CREATE_PITCH_WIZARD_TABLE = " CREATE TABLE IF NOT EXISTS pitch_wizard_table(pitch_wizard_id INTEGER NOT NULL UNIQUE, targeted_product_id INTEGER, question TEXT );";
		
		private static final String CREATE_DOCUMENT_FID_TABLE = "CREATE TABLE IF NOT EXISTS document_fid_table(id INTEGER PRIMARY KEY AUTOINCREMENT, nid TEXT, fid TEXT, type TEXT );";
		
		private static final String CREATE_DOCUMENT_MATRIX_TABLE = " CREATE TABLE IF NOT EXISTS fieldinsync_document_matrix(id INTEGER PRIMARY KEY AUTOINCREMENT, uid TEXT, guid TEXT, fid TEXT, file_type TEXT, nid TEXT, node_type TEXT, updated TEXT, start_time TEXT, end_time TEXT, time_spent TEXT, year TEXT, month TEXT, week TEXT, uploaded TEXT );";
		
		private static final String CREATE_TRENDING_TABLE = " CREATE TABLE IF NOT EXISTS trendingtable(id INTEGER PRIMARY KEY AUTOINCREMENT, tid TEXT, filetype TEXT, filename TEXT, nodetype TEXT, fid TEXT, nid TEXT, title TEXT, totaltime TEXT, seen TEXT, type VARCHAR(255));";
		
		private static final String CREATE_COMPETITION_PENDING_DATA_TABLE = "CREATE TABLE IF NOT EXISTS competition_pending_data(sid INTEGER NOT NULL, cid INTEGER NOT NULL, time VARCHAR(255),data VARCHAR(255),upload INTEGER DEFAULT 0);";
		
		private static final String CREATE_COMPETITION_HEADER_TABLE = "CREATE TABLE IF NOT EXISTS competition_header_table(pid INTEGER PRIMARY KEY AUTOINCREMENT, cid INTEGER NOT NULL, guid VARCHAR(255),order_date VARCHAR(255),trans_id INTEGER DEFAULT 0,competition_product VARCHAR(255));";

		private static final String CREATE_COMPETITION_REPORT_TABLE = "CREATE TABLE IF NOT EXISTS competition_report(sid INTEGER NOT NULL, code TEXT, volume INTEGER );";
		
		/**
		 * Every column except the tid and the value is NOT NULL. An insert must supply the config
		 * id, the cid, and both the uploaded and deleted flags, or it fails.
		 */
		private static final String CREATE_DEMOGRAPHIC_KYC_CUSTOMER_DATA_TABLE = "CREATE TABLE IF NOT EXISTS demographic_kyc_customer_data_table(demographic_kyc_config_id INTEGER NOT NULL, demographic_kyc_customer_data_cid TEXT NOT NULL, demographic_kyc_data_tid INTEGER, demographic_kyc_is_uploaded INTEGER NOT NULL, demographic_kyc_data_is_deleted INTEGER NOT NULL, demographic_kyc_customer_data_value VARCHAR(255));";
		
		private static final String CREATE_DEMOGRAPHIC_KYC_FIELDS_TABLE = "CREATE TABLE IF NOT EXISTS demographic_kyc_fields_table(_demographic_kyc_pid INTEGER PRIMARY KEY AUTOINCREMENT, demographic_kyc_pid INTEGER NOT NULL, demograhic_kyc_tid INTEGER NOT NULL, demographic_kyc_is_deleted INTEGER NOT NULL, demographic_kyc_field_name VARCHAR(255), demographic_kyc_field_options VARCHAR(255), demographic_kyc_field_type VARCHAR(255));";
		
		private static final String CREATE_DEMOGRAPHIC_KYC_TABLE = " CREATE TABLE IF NOT EXISTS demographic_kyc_table(demographic_kyc_nid INTEGER NOT NULL UNIQUE, demographic_full_node TEXT );";
		
		private static final String CREATE_TRAINING_TABLE = "CREATE TABLE trainingSandisk( _train_id INTEGER PRIMARY KEY AUTOINCREMENT, training_name VARCHAR(255), training_node_id INTEGER NOT NULL UNIQUE, training_date TEXT, training_taken TEXT, training_published_status INTEGER, training_video_url TEXT);";
		
		private static final String CUSTOMER_ADDRESS_DATA = "customer_address_data";
		/**
		 * This names the address column, which is distinct from customer_address_data held in
		 * CUSTOMER_ADDRESS_DATA.
		 */
		private static final String CUSTOMER_ADDRESS_NAME = "address";
		private static final String CUSTOMER_CENTER_NAME = "center_name";
		private static final String CUSTOMER_CIRCLE = "circle";
		private static final String CUSTOMER_CITY = "city";
		private static final String CUSTOMER_CLUSTER = "cluster";
		private static final String CUSTOMER_CONTACT_PERSON_ID = "customer_contact_person_id";
		private static final String CUSTOMER_CONTACT_PERSON_NAME = "contact_person_name";
		private static final String CUSTOMER_CONTACT_PERSON_NUMBER = "contact_person_number";
		private static final String CUSTOMER_COUNT = "count";
		private static final String CUSTOMER_COUNT_DATE = "count_date";
		private static final String CUSTOMER_COUNT_ID = "id";
		private static final String CUSTOMER_COUNT_PID = "pid";
		private static final String CUSTOMER_COUNT_TABLE = "customer_count";
		private static final String CUSTOMER_DISTRICT = "district";
		private static final String CUSTOMER_EMAIL = "email";
		/**
		 * "guid" is also the column name in many other tables. CUSTOMER_PENDING_GUID holds the
		 * same string for customer_pending_data.
		 */
		private static final String CUSTOMER_GUID = "guid";
		private static final String CUSTOMER_ID = "cid";
		private static final String CUSTOMER_LIST_TABLE = "customerListTable";
		private static final String CUSTOMER_MOBILE = "mobile";
		private static final String CUSTOMER_NAME = "customer_name";
		private static final String CUSTOMER_PENDING_DATA = "data";
		private static final String CUSTOMER_PENDING_DATA_TABLE = "customer_pending_data";
		private static final String CUSTOMER_PENDING_GUID = "guid";
		private static final String CUSTOMER_PENDING_SID = "sid";
		private static final String CUSTOMER_PENDING_TIME = "time";
		private static final String CUSTOMER_PINCODE = "pincode";
		private static final String CUSTOMER_PLACE = "customer_place";
		private static final String CUSTOMER_PRODUCT_MATCH_TABLE = "customer_product_match_table";
		private static final String CUSTOMER_SPECILTY = "specialization";
		private static final String CUSTOMER_STATE = "state";
		private static final String CUSTOMER_TYPE = "customer_type";
		private static final String CUSTOMER_ZONE = "zone";
		private static final String CUSTUMER_PRODUCT_MATCH_CID = "customer_product_match_cid";
		private static final String CUSTUMER_PRODUCT_MATCH_ID = "customer_product_match_id";
		private static final String CUSTUMER_PRODUCT_MATCH_PID = "customer_product_match_pid";
		private static final String CUSTUMER_PRODUCT_MATCH_PNAME = "customer_product_match_pname";
		private static final String DD_ITEM_FID = "detailingDocument_item_fid";
		private static final String DD_ITEM_FILE_NAME = "detailingDocument_item_file_name";
		private static final String DD_ITEM_FILE_URL = "detailingDocument_item_file_url";
		private static final String DD_ITEM_FLASH_URL = "detailingDocument_flash_url";
		private static final String DD_ITEM_LIST_TABLE = "detailingDocumentItemListTable";
		private static final String DD_ITEM_NID = "detailingDocument_item_nid";
		private static final String DD_ITEM_PROD_NID = "detailingDocument_item_product_nid";
		private static final String DD_ITEM_TITLE = "detailingDocument_item_title";
		/**
		 * Despite its name, this holds demographic_kyc_nid, the unique node id column of
		 * demographic_kyc_table. The customer id column of the KYC data table is
		 * DEMOGRAPHIC_KYC_CUSTOMER_ID.
		 */
		private static final String DEMOGRAPHIC_KYC_CID = "demographic_kyc_nid";
		private static final String DEMOGRAPHIC_KYC_CONFIG_ID = "demographic_kyc_config_id";
		private static final String DEMOGRAPHIC_KYC_CUSTOMER_DATA_TABLE = "demographic_kyc_customer_data_table";
		private static final String DEMOGRAPHIC_KYC_CUSTOMER_FIELD_VALUE = "demographic_kyc_customer_data_value";
		private static final String DEMOGRAPHIC_KYC_CUSTOMER_ID = "demographic_kyc_customer_data_cid";

	}
	
	
}
