package in.garmevo.pulse.databasemanagement;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Holds the nested DatabaseHandler helper, which manages the SQLite database
 * schema, its table and column name constants, and a shared read/write lock.
 */
public class FacesDatabaseHandler {


    static class DatabaseHandler extends SQLiteOpenHelper {

        /**
         * Used only for the Toast shown when a statement in onCreate fails.
         */
        private Context context;

        /**
         * Database schema version
         */
        private static final int VERSION_NAME = 14;


        /**
         * Item Fields
         */
        private static final String _ITEM_ID = "_id";
        /**
         * These are the AUTOINCREMENT primary keys of tables built in onCreate. For example, _tid
         * is the key of productCategorySandisk, and _cid is the key of both customerListTable and
         * leadaccountListTable. Each must match the SQL text exactly.
         */
        private static final String _UID = "_uid";
        private static final String _NID = "_nid";
        private static final String _TID = "_tid";
        /**
         * Unlike its neighbours, this name has no leading underscore; it is the primary key of
         * annoucementDetailsTable.
         */
        private static final String _A_NID = "a_nid";
        private static final String _A_URL_UID = "_aUid";
        private static final String _CUSTOMER_ID = "_cid";
        private static final String _DEMOGRAPHIC_KYC_PID = "_demographic_kyc_pid";
        /**
         * last_report_table also has a last_report_sid column, but there it is a plain NOT NULL
         * column, not a key.
         */
        private static final String _LAST_REPORT_SID = "last_report_sid";
        private static final String _NEWS_ID = "_news_id";
        private static final String _PENDING_SUBMISSION_ID = "_pending_sid";
        private static final String _TRAIN_ID = "_train_id";

        /**
         * Table User Profile column names
         */
        private static final String USER_PROFILE_TABLE = "sandiskUserProfile";
        /**
         * uid is NOT NULL UNIQUE in sandiskUserProfile, separate from the _uid row id, so two
         * profiles with the same uid cannot coexist.
         */
        private static final String UID = "uid";
        private static final String USER_NAME = "sandiskUserName";
        private static final String USER_MAIL = "sandiskUserMail";
        private static final String USER_MOBILE = "sandiskUserMobile";
        private static final String USER_LEVEL = "sandiskUserLevel";
        private static final String USER_POINTS = "sandiskUserPoints";
        private static final String USER_ZONE = "sandiskUserZone";
        private static final String USER_CITY = "sandiskUserCity";
        private static final String USER_RETAILER = "sandiskUserRetailer";
        private static final String USER_RETAILER_TYPE = "sandiskUserRetailerType";
        private static final String USER_PIC = "sandiskUserPic";
        private static final String USER_LEVEL_POINTS = "sandiskUserLevelPoints";


        /**
         * Table Trending column names
         */
        private static final String TRENDING_TABLE = "trendingtable";
        private static final String TRENDING_ID = "id";
        private static final String TRENDING_DOCUMENT_TOTALTIME = "totaltime";
        private static final String TRENDING_TYPE = "type";
        private static final String TRENDING_TRAINING_TID = "tid";


        /**
         * Static instance of Database Handler
         */
        private static DatabaseHandler sInstance;

        /**
         * Fair lock shared by all database readers and writers
         */
        private static final ReadWriteLock rwLock = new ReentrantReadWriteLock(true);

        /**
         * Synchronized so that concurrent first callers create only one helper. After that, the
         * context argument is ignored and the same instance is returned for the life of the
         * process.
         */
        public static synchronized DatabaseHandler getInstance(Context context) {


            if (sInstance == null) {
                // The application context is kept so that the process-wide helper does not keep an
                // Activity alive.
                sInstance = new DatabaseHandler(context.getApplicationContext());
            }
            return sInstance;
        }

        /**
         * Calling this directly gives a helper separate from sInstance, with its own database
         * connection.
         */
        public DatabaseHandler(Context context) {
            // onCreate runs only when the file has no schema yet. Raising VERSION_NAME makes
            // SQLiteOpenHelper call onUpgrade on existing installs instead, so a table added only
            // to onCreate never reaches them.
            super(context, "garmevoFacesDatabase", null, VERSION_NAME);
            Log.e("Database update","CREATE TABLE IF NOT EXISTS pob_manager_data_table(sid INTEGER NOT NULL, code TEXT, volume INTEGER);");
            System.out.println("DB = CREATE TABLE IF NOT EXISTS pob_manager_data_table(sid INTEGER NOT NULL, code TEXT, volume INTEGER);");
            this.context = context;
        }

        /**
         * Many threads can hold the read lock at once. Because the lock is fair, a waiting writer
         * holds back readers that arrive after it. Pair each begin with its end in a finally block
         * on the same thread.
         */
        private static void beginReadLock() {
            rwLock.readLock().lock();
        }

        private static void endReadLock() {
            // Unlocking from a thread that does not hold the read lock throws
            // IllegalMonitorStateException.
            rwLock.readLock().unlock();
        }

        /**
         * The write lock is exclusive. A thread already holding the read lock that calls this
         * blocks forever, because ReentrantReadWriteLock cannot upgrade a read lock to a write
         * lock. Taking the read lock while holding the write lock is allowed.
         */
        private static void beginWriteLock() {
            rwLock.writeLock().lock();
        }

        private static void endWriteLock() {
            // Unlocking from a thread that does not hold the write lock throws
            // IllegalMonitorStateException.
            rwLock.writeLock().unlock();
        }


        @Override
        public void onCreate(SQLiteDatabase db) {


            // Statements run in order. Each ALTER TABLE below must come after the CREATE of its
            // table (trainingSandisk, broadcast_table, sandiskUserProfile, notificationTable). If
            // one is moved above its CREATE, it throws and the rest of the schema is skipped.
            try {


                // Tables created without IF NOT EXISTS throw if they already exist. That holds
                // here because onCreate runs on a new, empty database. AUTOINCREMENT keeps row ids
                // from being reused after deletes. A UNIQUE column such as tid rejects a second
                // row with the same value unless the insert picks a conflict policy.
                db.execSQL("CREATE TABLE productCategorySandisk(_tid INTEGER PRIMARY KEY AUTOINCREMENT, tid INTEGER NOT NULL UNIQUE, product_category_name TEXT, weight INTEGER DEFAULT 0, product_category_parent INTEGER DEFAULT 0);");

                db.execSQL("CREATE TABLE productDetailsSandisk(_nid INTEGER PRIMARY KEY AUTOINCREMENT, ptid INTEGER ,nid INTEGER NOT NULL UNIQUE, product_name TEXT, product_category_name TEXT, product_status INTEGER, product_rating INTEGER, product_node_data TEXT);");

                // SQLite does not enforce VARCHAR(255) lengths, so longer strings are stored
                // whole.
                db.execSQL("CREATE TABLE sandiskUserProfile(_uid INTEGER PRIMARY KEY AUTOINCREMENT, uid INTEGER NOT NULL UNIQUE, sandiskUserName VARCHAR(255), sandiskUserMail TEXT, sandiskUserMobile TEXT, sandiskUserLevel VARCHAR(255), sandiskUserPoints INTEGER, sandiskUserZone VARCHAR(255), sandiskUserCity VARCHAR(255), sandiskUserRetailer VARCHAR(255), sandiskUserRetailerType VARCHAR(255), sandiskUserPic TEXT);");

                db.execSQL("CREATE TABLE trainingSandisk( _train_id INTEGER PRIMARY KEY AUTOINCREMENT, training_name VARCHAR(255), training_node_id INTEGER NOT NULL UNIQUE, training_date TEXT, training_taken TEXT, training_published_status INTEGER, training_video_url TEXT);");


                db.execSQL("CREATE TABLE newsSandisk(_news_id INTEGER PRIMARY KEY AUTOINCREMENT, news_id INTEGER NOT NULL UNIQUE, news_title VARCHAR(255), news_details TEXT);");

                db.execSQL("CREATE TABLE annoucementDetailsTable(a_nid INTEGER PRIMARY KEY AUTOINCREMENT, aNid INTEGER NOT NULL UNIQUE, annocement_title VARCHAR(255), announcement_created_date VARCHAR(255));");

                db.execSQL("CREATE TABLE announcementUrlsTable(_aUid INTEGER PRIMARY KEY AUTOINCREMENT, aNodeId INTEGER NOT NULL , announcement_fid INTEGER NOT NULL , announcement_url TEXT);");

                db.execSQL("CREATE TABLE IF NOT EXISTS notificationTable(notificationNodeId INTEGER , notificationNodeType TEXT);");

                db.execSQL("CREATE TABLE IF NOT EXISTS customerListTable(_cid INTEGER PRIMARY KEY AUTOINCREMENT, cid TEXT, customer_name VARCHAR(255), specialization VARCHAR(255), customer_type VARCHAR(255), center_name VARCHAR(255), district TEXT, circle VARCHAR(255), cluster VARCHAR(255), state VARCHAR(255), city VARCHAR(255), pincode VARCHAR(255), customer_place VARCHAR(255), guid VARCHAR(255), address VARCHAR(255), customer_address_data TEXT, contact_person_name TEXT, contact_person_number TEXT, email TEXT, mobile TEXT, zone TEXT);");


                db.execSQL("CREATE TABLE IF NOT EXISTS pitchItemListTable(_id INTEGER PRIMARY KEY AUTOINCREMENT, item_pid INTEGER NOT NULL , item_nid INTEGER NOT NULL , item_fid INTEGER , item_title VARCHAR(255), item_entity_type VARCHAR(255), item_file_url  TEXT);");

                // This table has no primary key or UNIQUE column, so identical rows can be
                // inserted repeatedly.
                db.execSQL(" CREATE TABLE IF NOT EXISTS pitch_tracker_header(pid INTEGER, cid INTEGER, latitude  VARCHAR(255),longitude VARCHAR(255),start_time VARCHAR(255), end_time VARCHAR(255), guid VARCHAR(255), created_by INTEGER );");

                db.execSQL(" CREATE TABLE IF NOT EXISTS pitch_tracker(ptdNid INTEGER, ptdFid INTEGER, pt_points INTEGER, start_time VARCHAR(255), end_time VARCHAR(255), attachmentType VARCHAR(255), guid VARCHAR(255)); ");

                db.execSQL(" CREATE TABLE IF NOT EXISTS pitch_list_table(pid INTEGER NOT NULL UNIQUE, pitch_name VARCHAR(255), estimated_time VARCHAR(255), pitch_description VARCHAR(255), pitch_image_url TEXT); ");

                db.execSQL(" CREATE TABLE IF NOT EXISTS question_list_table(question_id INTEGER NOT NULL, question_track_id INTEGER NOT NULL, question_title VARCHAR(255), question_sid INTEGER, yesno INTEGER, isdefault INTEGER, allow_photo INTEGER, gen_comment INTEGER, status INTEGER, question_cusotmer_type VARCHAR(255));");

                db.execSQL("CREATE TABLE IF NOT EXISTS detailingDocumentItemListTable(detailingDocument_item_product_nid INTEGER NOT NULL , detailingDocument_item_nid INTEGER NOT NULL , detailingDocument_item_fid INTEGER NOT NULL , detailingDocument_item_title TEXT, detailingDocument_item_file_name  TEXT, detailingDocument_item_file_url  TEXT, detailingDocument_flash_url  TEXT);");

                db.execSQL(" CREATE TABLE IF NOT EXISTS pitch_wizard_table(pitch_wizard_id INTEGER NOT NULL UNIQUE, targeted_product_id INTEGER, question TEXT );");

                db.execSQL(" CREATE TABLE IF NOT EXISTS demographic_kyc_table(demographic_kyc_nid INTEGER NOT NULL UNIQUE, demographic_full_node TEXT );");

                db.execSQL(" CREATE TABLE IF NOT EXISTS schedule_list_table(schedule_entity_id INTEGER NOT NULL UNIQUE, schedule_list_date VARCHAR(255) );");

                db.execSQL("CREATE TABLE IF NOT EXISTS last_report_bridge_table(last_report_sid INTEGER PRIMARY KEY AUTOINCREMENT, last_report_cid INTEGER NOT NULL , last_report_time VARCHAR(255), last_report_guid VARCHAR(255) );");

                db.execSQL("CREATE TABLE IF NOT EXISTS last_report_table(last_report_sid INTEGER NOT NULL, last_report_qid INTEGER NOT NULL , last_report_yes_no VARCHAR(255), last_report_comment TEXT );");

                db.execSQL("CREATE TABLE IF NOT EXISTS pending_submission_table(_pending_sid INTEGER PRIMARY KEY AUTOINCREMENT, pending_submission_guid VARCHAR(255), pending_submission_data TEXT );");

                db.execSQL("CREATE TABLE IF NOT EXISTS demographic_kyc_fields_table(_demographic_kyc_pid INTEGER PRIMARY KEY AUTOINCREMENT, demographic_kyc_pid INTEGER NOT NULL, demograhic_kyc_tid INTEGER NOT NULL, demographic_kyc_is_deleted INTEGER NOT NULL, demographic_kyc_field_name VARCHAR(255), demographic_kyc_field_options VARCHAR(255), demographic_kyc_field_type VARCHAR(255));");

                db.execSQL("CREATE TABLE IF NOT EXISTS demographic_kyc_customer_data_table(demographic_kyc_config_id INTEGER NOT NULL, demographic_kyc_customer_data_cid TEXT NOT NULL, demographic_kyc_data_tid INTEGER, demographic_kyc_is_uploaded INTEGER NOT NULL, demographic_kyc_data_is_deleted INTEGER NOT NULL, demographic_kyc_customer_data_value VARCHAR(255));");

                db.execSQL("CREATE TABLE IF NOT EXISTS pob_header_table(pid INTEGER PRIMARY KEY AUTOINCREMENT, cid INTEGER NOT NULL, guid VARCHAR(255),update_date VARCHAR(255),order_date VARCHAR(255),secrect_id TEXT, trans_id INTEGER DEFAULT 0);");
                db.execSQL("CREATE TABLE IF NOT EXISTS pob_report(sid INTEGER NOT NULL, code TEXT, barcode TEXT, volume INTEGER, revenue VARCHAR(255));");
                db.execSQL("CREATE TABLE IF NOT EXISTS pob_pending_data(sid INTEGER NOT NULL, cid INTEGER NOT NULL, time VARCHAR(255),data VARCHAR(255),upload INTEGER DEFAULT 0);");
                db.execSQL("CREATE TABLE IF NOT EXISTS competition_header_table(pid INTEGER PRIMARY KEY AUTOINCREMENT, cid INTEGER NOT NULL, guid VARCHAR(255),order_date VARCHAR(255),trans_id INTEGER DEFAULT 0,competition_product VARCHAR(255));");
                db.execSQL("CREATE TABLE IF NOT EXISTS competition_report(sid INTEGER NOT NULL, code TEXT, volume INTEGER );");
                db.execSQL("CREATE TABLE IF NOT EXISTS competition_pending_data(sid INTEGER NOT NULL, cid INTEGER NOT NULL, time VARCHAR(255),data VARCHAR(255),upload INTEGER DEFAULT 0);");
                db.execSQL("CREATE TABLE IF NOT EXISTS inventory_header_table(pid INTEGER PRIMARY KEY AUTOINCREMENT, cid INTEGER NOT NULL, guid VARCHAR(255),update_date VARCHAR(255),secrect_id TEXT, trans_id INTEGER DEFAULT 0);");
                db.execSQL("CREATE TABLE IF NOT EXISTS inventory_report(sid INTEGER NOT NULL, code TEXT, volume INTEGER, revenue VARCHAR(255));");
                db.execSQL("CREATE TABLE IF NOT EXISTS inventory_pending_data(sid INTEGER NOT NULL, cid INTEGER NOT NULL, time VARCHAR(255),data VARCHAR(255),upload INTEGER DEFAULT 0);");
                db.execSQL("CREATE TABLE IF NOT EXISTS target_revenue(id INTEGER PRIMARY KEY AUTOINCREMENT, month INTEGER, year INTEGER, type TEXT, value INTEGER, upload INTEGER DEFAULT 0);");
                db.execSQL("CREATE TABLE IF NOT EXISTS attendence(id INTEGER PRIMARY KEY AUTOINCREMENT, cid INTEGER, date TEXT, guid TEXT, day TEXT, latitude  VARCHAR(255), longitude  VARCHAR(255), path  VARCHAR(255), secret_id TEXT, amz_path VARCHAR(255), upload INTEGER DEFAULT 0);");
                db.execSQL("CREATE TABLE IF NOT EXISTS inventory_sales(sid INTEGER NOT NULL, cid TEXT, code TEXT, volume INTEGER, date VARCHAR(255));");
                db.execSQL("CREATE TABLE IF NOT EXISTS reconciliation_header_table(pid INTEGER PRIMARY KEY AUTOINCREMENT, cid INTEGER NOT NULL, guid VARCHAR(255),update_date VARCHAR(255),secrect_id TEXT, trans_id INTEGER DEFAULT 0);");
                db.execSQL("CREATE TABLE IF NOT EXISTS reconciliation_report(sid INTEGER NOT NULL, code TEXT, sys_volume INTEGER, hand_volume INTEGER, gap INTEGER );");
                db.execSQL("CREATE TABLE IF NOT EXISTS reconciliation_pending_data(sid INTEGER NOT NULL, time VARCHAR(255),cid INTEGER NOT NULL, data VARCHAR(255),upload INTEGER DEFAULT 0);");
                db.execSQL("CREATE TABLE IF NOT EXISTS audit_response(pid INTEGER PRIMARY KEY AUTOINCREMENT, guid TEXT, check_time TEXT, data TEXT, upload INTEGER);");
                db.execSQL("CREATE TABLE IF NOT EXISTS audit_image_path(pid INTEGER PRIMARY KEY AUTOINCREMENT, guid TEXT, track_id INTEGER, path TEXT);");
                db.execSQL("CREATE TABLE IF NOT EXISTS certification_course(nid INTEGER NOT NULL, title TEXT,count INTEGER NOT NULL, completed VARCHAR(255),tids TEXT,status TEXT,date VARCHAR(255));");
                // ADD COLUMN appends training_score after training_video_url. The numeric default
                // 0 goes into a TEXT column, so rows inserted without a score read back as the
                // text '0'.
                db.execSQL("ALTER TABLE trainingSandisk ADD COLUMN training_score TEXT DEFAULT 0");
                db.execSQL("CREATE TABLE IF NOT EXISTS broadcast_table(id INTEGER PRIMARY KEY AUTOINCREMENT, nid TEXT, title TEXT, body VARCHAR(255), created_by TEXT, created_date VARCHAR(255), fid INTEGER NOT NULL UNIQUE, file_url TEXT);");
                db.execSQL("CREATE TABLE taxonomy_data_table(taxo_id INTEGER PRIMARY KEY AUTOINCREMENT, taxo_vid TEXT, taxo_tid TEXT, taxo_pid TEXT, taxo_item_name TEXT, taxo_voc_name TEXT);");
                db.execSQL("CREATE TABLE IF NOT EXISTS customer_pending_data(sid INTEGER NOT NULL, time VARCHAR(255),data VARCHAR(255),guid VARCHAR(255));");
                db.execSQL("CREATE TABLE IF NOT EXISTS customer_product_match_table(customer_product_match_id INTEGER PRIMARY KEY AUTOINCREMENT, customer_product_match_cid TEXT, customer_product_match_pid TEXT, customer_product_match_pname TEXT );");
                db.execSQL("CREATE TABLE IF NOT EXISTS code_search_header_table(tid INTEGER UNIQUE, att_name TEXT);");
                db.execSQL("CREATE TABLE IF NOT EXISTS code_search_values_table(sku TEXT, nid TEXT, tid TEXT, value VARCHAR(255));");
                db.execSQL("CREATE TABLE IF NOT EXISTS document_fid_table(id INTEGER PRIMARY KEY AUTOINCREMENT, nid TEXT, fid TEXT, type TEXT );");

                db.execSQL(" CREATE TABLE IF NOT EXISTS pitch_general_customer(gcust_id INTEGER NOT NULL UNIQUE, gcust_name TEXT, gcust_email TEXT,gcust_phone TEXT,gcust_other TEXT,chk_id TEXT );");

                db.execSQL(" CREATE TABLE IF NOT EXISTS pitch_feadback(fed_tid INTEGER PRIMARY KEY AUTOINCREMENT, fed_id TEXT, fed_title TEXT, created_time TEXT );");

                db.execSQL(" CREATE TABLE IF NOT EXISTS pitch_feadback_data(id INTEGER PRIMARY KEY AUTOINCREMENT, cid TEXT, fed_id TEXT, comment TEXT, image TEXT, upload TEXT, type TEXT, guid TEXT, amz_path VARCHAR(255), created_time TEXT );");

                db.execSQL("CREATE TABLE IF NOT EXISTS meeting(id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, date TEXT, guid TEXT, phone TEXT, email  TEXT, state  TEXT, city  TEXT, interest  TEXT, comment  VARCHAR(255), path  VARCHAR(255), amz_path VARCHAR(255), upload INTEGER DEFAULT 0);");

                db.execSQL("CREATE TABLE leaderboardTable(_uid INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR(255), email TEXT, zone VARCHAR(255), city VARCHAR(255), points INTEGER, uid INTEGER, uri TEXT);");
                db.execSQL("CREATE TABLE leadaccountListTable(_cid INTEGER PRIMARY KEY AUTOINCREMENT, cid INTEGER, guid VARCHAR(255), name VARCHAR(255), email TEXT, mobile TEXT, campaign TEXT, status TEXT, acc_date TEXT, product TEXT, type INTEGER, uploaded INTEGER, calls INTEGER DEFAULT 0);");
                db.execSQL("CREATE TABLE image_upload_table(id INTEGER PRIMARY KEY AUTOINCREMENT, selected_item VARCHAR(255), image TEXT, comment TEXT, date TEXT, guid VARCHAR(255), isuploaded INTEGER DEFAULT 0);");
                db.execSQL(" CREATE TABLE IF NOT EXISTS manager_attendance_table(id INTEGER PRIMARY KEY AUTOINCREMENT, uid TEXT, rsp_name TEXT, rsp_phone TEXT, retailer TEXT, city TEXT, my_day TEXT, update_time TEXT, longitude TEXT, latitude TEXT, user_pic VARCHAR(255));");

                db.execSQL("CREATE TABLE IF NOT EXISTS pob_manager_header_table(pid INTEGER PRIMARY KEY AUTOINCREMENT, uid INTEGER NOT NULL, name VARCHAR(255),category VARCHAR(255),date VARCHAR(255),mobile VARCHAR(255), city VARCHAR(255), retail VARCHAR(255), rsp_id INTEGER NOT NULL);");

                db.execSQL("CREATE TABLE IF NOT EXISTS pob_manager_rsp_table( uid INTEGER NOT NULL, name VARCHAR(255),rsp_mobile VARCHAR(255),rsp_city VARCHAR(255),rsp_retailer VARCHAR(255) )");

                db.execSQL("CREATE TABLE IF NOT EXISTS pob_manager_data_table(sid INTEGER NOT NULL, code TEXT, volume INTEGER);");
                db.execSQL("CREATE TABLE IF NOT EXISTS blog_table(id INTEGER PRIMARY KEY AUTOINCREMENT, nid INTEGER, title TEXT, body VARCHAR(255), image TEXT, created_date TEXT, count INTEGER, comment_status INTEGER, comments VARCHAR(255), unread_comments TEXT);");
                db.execSQL("CREATE TABLE circle_leader_table(id INTEGER PRIMARY KEY AUTOINCREMENT, gid INTEGER, group_name VARCHAR(255), name VARCHAR(255), points INTEGER, uid INTEGER, email TEXT, zone VARCHAR(255), city INTEGER, uri TEXT);");
                // Adding a column name that already exists fails with a duplicate-column error,
                // which would abort every statement after this one.
                db.execSQL("ALTER TABLE broadcast_table ADD COLUMN Broadcast_published_status INTEGER DEFAULT 0");
                // tid, totaltime and type here are the columns the TRENDING_* constants name.
                // Since tid and totaltime are TEXT, numbers written to them are stored as text,
                // e.g. 42 reads back as "42".
                db.execSQL(" CREATE TABLE IF NOT EXISTS trendingtable(id INTEGER PRIMARY KEY AUTOINCREMENT, tid TEXT, filetype TEXT, filename TEXT, nodetype TEXT, fid TEXT, nid TEXT, title TEXT, totaltime TEXT, seen TEXT, type VARCHAR(255));");
                // The column name comes from USER_LEVEL_POINTS. It and the other USER_* constants
                // must match the names in the sandiskUserProfile CREATE statement, because
                // renaming a constant alone makes queries miss the column.
                db.execSQL("ALTER TABLE sandiskUserProfile ADD COLUMN " + USER_LEVEL_POINTS + " INTEGER DEFAULT 0");
                db.execSQL(" CREATE TABLE IF NOT EXISTS fieldinsync_document_matrix(id INTEGER PRIMARY KEY AUTOINCREMENT, uid TEXT, guid TEXT, fid TEXT, file_type TEXT, nid TEXT, node_type TEXT, updated TEXT, start_time TEXT, end_time TEXT, time_spent TEXT, year TEXT, month TEXT, week TEXT, uploaded TEXT );");
                // notificationTable is created with IF NOT EXISTS above, but this ALTER has no
                // such guard. If the column is already there, it throws.
                db.execSQL("ALTER TABLE notificationTable ADD COLUMN notificationNodeMsg TEXT");
                db.execSQL("ALTER TABLE trainingSandisk ADD COLUMN training_description TEXT");
            } catch (SQLException e) {
                // Every statement above sits in this one handler, so the first SQLException skips
                // all the ones after it. Because the exception is caught, onCreate still returns
                // normally and SQLiteOpenHelper stores the new version with only part of the
                // schema, so onCreate does not run again for this file. Toast.makeText needs a
                // thread with a Looper, and onCreate runs on whichever thread first opens the
                // database.
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }

        }


    }

}
