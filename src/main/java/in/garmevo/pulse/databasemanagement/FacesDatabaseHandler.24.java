package in.garmevo.pulse.databasemanagement;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

public class FacesDatabaseHandler {

    static class DatabaseHandler extends SQLiteOpenHelper{
        private Context context;

        /**
         * Adds the tables and columns of every later schema version. The cases fall
         * through on purpose, so an old database gets all steps after its version.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Runs only on a real upgrade. A downgrade or an equal version changes nothing here.
            if(newVersion > oldVersion) {
                try {
                    // Each case falls into the next, so a database at version N runs every step
                    // from case N through 13. For example, oldVersion 11 runs cases 11, 12 and 13.
                    // Any oldVersion outside 1 to 13 lands on default and changes nothing.
                    switch (oldVersion) {
                        case 1:
                            // Any exception in these two statements skips the other one but not
                            // the next block, because the catch swallows it.
                            try {
                                db.execSQL("CREATE TABLE IF NOT EXISTS certification_course(nid INTEGER NOT NULL, title TEXT,count INTEGER NOT NULL, completed VARCHAR(255),tids TEXT,status TEXT,date VARCHAR(255));");
                                // ADD COLUMN with a DEFAULT fills every existing row with that
                                // default.
                                db.execSQL("ALTER TABLE trainingSandisk ADD COLUMN training_score TEXT DEFAULT 0");
                            } catch (Exception e) {
                            }

                            // The first statement that throws here skips the rest of this block,
                            // while case 2 onward still runs. The CREATE of taxonomy_data_table
                            // has no IF NOT EXISTS, so if that table already exists, none of the
                            // statements after it in this block run.
                            try {
                                db.execSQL("CREATE TABLE IF NOT EXISTS broadcast_table(id INTEGER PRIMARY KEY AUTOINCREMENT, nid TEXT, title TEXT, body VARCHAR(255), created_by TEXT, created_date VARCHAR(255), fid INTEGER NOT NULL UNIQUE, file_url TEXT);");
                                // Rows in code_search_table are not copied into the two tables
                                // created next. They are gone after this step.
                                db.execSQL("DROP TABLE IF EXISTS code_search_table");
                                db.execSQL("CREATE TABLE IF NOT EXISTS code_search_header_table(tid INTEGER UNIQUE, att_name TEXT);");
                                db.execSQL("CREATE TABLE IF NOT EXISTS code_search_values_table(sku TEXT, nid TEXT, tid TEXT, value VARCHAR(255));");

                                // Existing rows get 0 in both new columns.
                                db.execSQL("ALTER TABLE productCategorySandisk ADD COLUMN weight INTEGER DEFAULT 0");
                                db.execSQL("ALTER TABLE productCategorySandisk ADD COLUMN product_category_parent INTEGER DEFAULT 0");
                                System.out.println("Database updated>>cetification");
                                db.execSQL("CREATE TABLE taxonomy_data_table(taxo_id INTEGER PRIMARY KEY AUTOINCREMENT, taxo_vid TEXT, taxo_tid TEXT, taxo_pid TEXT, taxo_item_name TEXT, taxo_voc_name TEXT);");
                                db.execSQL("CREATE TABLE IF NOT EXISTS customer_pending_data(sid INTEGER NOT NULL, time VARCHAR(255),data VARCHAR(255),guid VARCHAR(255));");
                                db.execSQL("CREATE TABLE IF NOT EXISTS customer_product_match_table(customer_product_match_id INTEGER PRIMARY KEY AUTOINCREMENT, customer_product_match_cid TEXT, customer_product_match_pid TEXT, customer_product_match_pname TEXT );");
                                db.execSQL("CREATE TABLE IF NOT EXISTS customerListTable(_cid INTEGER PRIMARY KEY AUTOINCREMENT, cid TEXT, customer_name VARCHAR(255), specialization VARCHAR(255), customer_type VARCHAR(255), center_name VARCHAR(255), district TEXT, circle VARCHAR(255), cluster VARCHAR(255), state VARCHAR(255), city VARCHAR(255), pincode VARCHAR(255), customer_place VARCHAR(255), guid VARCHAR(255), address VARCHAR(255), customer_address_data TEXT, contact_person_name TEXT, contact_person_number TEXT, email TEXT, mobile TEXT, zone TEXT);");
                                db.execSQL(" CREATE TABLE IF NOT EXISTS demographic_kyc_table(demographic_kyc_nid INTEGER NOT NULL UNIQUE, demographic_full_node TEXT );");
                                db.execSQL("CREATE TABLE IF NOT EXISTS last_report_bridge_table(last_report_sid INTEGER PRIMARY KEY AUTOINCREMENT, last_report_cid INTEGER NOT NULL , last_report_time VARCHAR(255), last_report_guid VARCHAR(255) );");
                                db.execSQL("CREATE TABLE IF NOT EXISTS last_report_table(last_report_sid INTEGER NOT NULL, last_report_qid INTEGER NOT NULL , last_report_yes_no VARCHAR(255), last_report_comment TEXT );");
                                db.execSQL("CREATE TABLE IF NOT EXISTS pending_submission_table(_pending_sid INTEGER PRIMARY KEY AUTOINCREMENT, pending_submission_guid VARCHAR(255), pending_submission_data TEXT );");
                                db.execSQL("CREATE TABLE IF NOT EXISTS demographic_kyc_fields_table(_demographic_kyc_pid INTEGER PRIMARY KEY AUTOINCREMENT, demographic_kyc_pid INTEGER NOT NULL, demograhic_kyc_tid INTEGER NOT NULL, demographic_kyc_is_deleted INTEGER NOT NULL, demographic_kyc_field_name VARCHAR(255), demographic_kyc_field_options VARCHAR(255), demographic_kyc_field_type VARCHAR(255));");
                                db.execSQL("CREATE TABLE IF NOT EXISTS demographic_kyc_customer_data_table(demographic_kyc_config_id INTEGER NOT NULL, demographic_kyc_customer_data_cid TEXT NOT NULL, demographic_kyc_data_tid INTEGER, demographic_kyc_is_uploaded INTEGER NOT NULL, demographic_kyc_data_is_deleted INTEGER NOT NULL, demographic_kyc_customer_data_value VARCHAR(255));");
                            } catch (Exception e) {
                            }

                        // From here on, statements sit outside the inner try blocks. A
                        // SQLException in any of them jumps to the outer catch and skips every
                        // later case.
                        case 2:
                            db.execSQL("ALTER TABLE detailingDocumentItemListTable ADD COLUMN detailingDocument_flash_url TEXT");
                            db.execSQL("CREATE TABLE IF NOT EXISTS document_fid_table(id INTEGER PRIMARY KEY AUTOINCREMENT, nid TEXT, fid TEXT, type TEXT );");
                            db.execSQL(" CREATE TABLE IF NOT EXISTS schedule_list_table(schedule_entity_id INTEGER NOT NULL UNIQUE, schedule_list_date VARCHAR(255) );");
                        case 3:
                            db.execSQL("ALTER TABLE customerListTable ADD COLUMN district TEXT");
                        case 4:
                            db.execSQL(" CREATE TABLE IF NOT EXISTS pitch_general_customer(gcust_id INTEGER NOT NULL UNIQUE, gcust_name TEXT, gcust_email TEXT,gcust_phone TEXT,gcust_other TEXT,chk_id TEXT );");
                            db.execSQL(" CREATE TABLE IF NOT EXISTS pitch_feadback(fed_tid INTEGER PRIMARY KEY AUTOINCREMENT, fed_id TEXT, fed_title TEXT, created_time TEXT );");
                            db.execSQL(" CREATE TABLE IF NOT EXISTS pitch_feadback_data(id INTEGER PRIMARY KEY AUTOINCREMENT, cid TEXT, fed_id TEXT, comment TEXT, image TEXT, upload TEXT, type TEXT, guid TEXT, amz_path VARCHAR(255), created_time TEXT );");
                        case 5:
                            // SELECT * exposes the column list even when the table has no rows.
                            // getColumnIndex returns -1 for a missing column, so the ALTER runs
                            // only once and the step can be repeated without a duplicate-column
                            // error.
                            Cursor cursor = db.rawQuery("SELECT * FROM pob_report", null);
                            int deleteStateColumnIndex = cursor.getColumnIndex("barcode");
                            if (deleteStateColumnIndex < 0) {
                                db.execSQL("ALTER TABLE pob_report ADD COLUMN barcode TEXT");
                            }
                        case 6:
                            // Only SQLException is caught, so a failure here still lets cases 7
                            // onward run.
                            try {
                                Cursor feedbackCursor = db.rawQuery("SELECT * FROM pitch_feadback_data", null);
                                // pitch_feadback_data as created in case 4 already has type and
                                // guid. These checks add them only to copies of the table that
                                // lack them.
                                int deleteStateColIndex = feedbackCursor.getColumnIndex("type");
                                if (deleteStateColIndex < 0) {
                                    db.execSQL("ALTER TABLE pitch_feadback_data ADD COLUMN type TEXT");
                                }
                                // The same cursor is reused after the first ALTER. Its column list
                                // comes from before type was added, which is fine because only
                                // guid is checked here.
                                int deleteStateCollIndex = feedbackCursor.getColumnIndex("guid");
                                if(deleteStateCollIndex < 0){
                                    db.execSQL("ALTER TABLE pitch_feadback_data ADD COLUMN guid TEXT");
                                }
                            }catch (SQLException e){
                            }
                        case 7:
                            Cursor attendanceCursor = db.rawQuery("SELECT * FROM attendence", null);
                            int gg_loc = attendanceCursor.getColumnIndex("amz_path");
                            if(gg_loc < 0){
                                db.execSQL("ALTER TABLE attendence ADD COLUMN amz_path VARCHAR(255)");
                            }
                            // A pitch_feadback_data table created in case 4 already has amz_path,
                            // so for those databases this check skips the ALTER.
                            Cursor cursor1 = db.rawQuery("SELECT * FROM pitch_feadback_data", null);
                            int gg_loc1 = cursor1.getColumnIndex("amz_path");
                            if(gg_loc1 < 0){
                                db.execSQL("ALTER TABLE pitch_feadback_data ADD COLUMN amz_path VARCHAR(255)");
                            }
                        case 8:
                            db.execSQL("CREATE TABLE IF NOT EXISTS meeting(id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, date TEXT, guid TEXT, phone TEXT, email  TEXT, state  TEXT, city  TEXT, interest  TEXT, comment  VARCHAR(255), path  VARCHAR(255), amz_path VARCHAR(255), upload INTEGER DEFAULT 0);");
                        case 9:
                            db.execSQL("CREATE TABLE leaderboardTable(_uid INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR(255), email TEXT, zone VARCHAR(255), city VARCHAR(255), points INTEGER, uid INTEGER, uri TEXT);");
                        case 10:
                            db.execSQL("CREATE TABLE leadaccountListTable(_cid INTEGER PRIMARY KEY AUTOINCREMENT, cid INTEGER, guid VARCHAR(255), name VARCHAR(255), email TEXT, mobile TEXT, campaign TEXT, status TEXT, acc_date TEXT, product TEXT, type INTEGER, uploaded INTEGER, calls INTEGER DEFAULT 0);");
                        case 11:
                            db.execSQL("CREATE TABLE image_upload_table(id INTEGER PRIMARY KEY AUTOINCREMENT, selected_item VARCHAR(255), image TEXT, comment TEXT, date TEXT, guid VARCHAR(255), isuploaded INTEGER DEFAULT 0);");
                        case 12:
                            db.execSQL(" CREATE TABLE IF NOT EXISTS manager_attendance_table(id INTEGER PRIMARY KEY AUTOINCREMENT, uid TEXT, rsp_name TEXT, rsp_phone TEXT, retailer TEXT, city TEXT, my_day TEXT, update_time TEXT, longitude TEXT, latitude TEXT, user_pic VARCHAR(255));");
                            db.execSQL("CREATE TABLE IF NOT EXISTS pob_manager_header_table(pid INTEGER PRIMARY KEY AUTOINCREMENT, uid INTEGER NOT NULL, name VARCHAR(255),category VARCHAR(255),date VARCHAR(255),mobile VARCHAR(255), city VARCHAR(255), retail VARCHAR(255), rsp_id INTEGER NOT NULL);");
                            db.execSQL("CREATE TABLE IF NOT EXISTS pob_manager_rsp_table( uid INTEGER NOT NULL, name VARCHAR(255),rsp_mobile VARCHAR(255),rsp_city VARCHAR(255),rsp_retailer VARCHAR(255) )");
                            db.execSQL("CREATE TABLE IF NOT EXISTS pob_manager_data_table(sid INTEGER NOT NULL, code TEXT, volume INTEGER);");


                            db.execSQL("CREATE TABLE circle_leader_table(id INTEGER PRIMARY KEY AUTOINCREMENT, gid INTEGER, group_name VARCHAR(255), name VARCHAR(255), points INTEGER, uid INTEGER, email TEXT, zone VARCHAR(255), city INTEGER, uri TEXT);");
                            db.execSQL("ALTER TABLE broadcast_table ADD COLUMN Broadcast_published_status INTEGER DEFAULT 0");
                            db.execSQL(" CREATE TABLE IF NOT EXISTS trendingtable(id INTEGER PRIMARY KEY AUTOINCREMENT, tid TEXT, filetype TEXT, filename TEXT, nodetype TEXT, fid TEXT, nid TEXT, title TEXT, totaltime TEXT, seen TEXT, type VARCHAR(255));");
                            db.execSQL("CREATE TABLE IF NOT EXISTS blog_table(id INTEGER PRIMARY KEY AUTOINCREMENT, nid INTEGER, title TEXT, body VARCHAR(255), image TEXT, created_date TEXT, count INTEGER, comment_status INTEGER, comments VARCHAR(255), unread_comments TEXT);");
                            db.execSQL(" CREATE TABLE IF NOT EXISTS fieldinsync_document_matrix(id INTEGER PRIMARY KEY AUTOINCREMENT, uid TEXT, guid TEXT, fid TEXT, file_type TEXT, nid TEXT, node_type TEXT, updated TEXT, start_time TEXT, end_time TEXT, time_spent TEXT, year TEXT, month TEXT, week TEXT, uploaded TEXT );");

                            db.execSQL("ALTER TABLE notificationTable ADD COLUMN notificationNodeMsg TEXT");
                            db.execSQL("ALTER TABLE sandiskUserProfile ADD COLUMN sandiskUserLevelPoints INTEGER DEFAULT 0");
                        case 13:
                            db.execSQL("ALTER TABLE trainingSandisk ADD COLUMN training_description TEXT");
                        // Versions with no case of their own, and the end of the fall-through
                        // chain, stop here.
                        default:
                            break;
                    }
                }catch (SQLException e){
                    e.printStackTrace();
                    // The SQLException is caught and not rethrown, so onUpgrade returns normally.
                    // SQLiteOpenHelper then records newVersion, and the steps after the failing
                    // statement are not retried on a later open.
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
