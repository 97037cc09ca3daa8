/*
 * Checks the schema that FacesDatabaseHandler.DatabaseHandler leaves. A fresh database runs
 * onCreate and ends at version 14, with 63 app tables and the columns onCreate adds by ALTER
 * TABLE. An old database is built by hand at version 12 with four tables. Opening it through the
 * handler runs onUpgrade, which must add the later tables and columns and reach version 14 without
 * creating what only onCreate makes, such as meeting.
 */
package in.garmevo.pulse.databasemanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The schema: onCreate for a new install, onUpgrade's steps for an old one. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void freshDatabaseGetsEveryTableOfOnCreate() {
		// getReadableDatabase makes SQLiteOpenHelper create or upgrade the database before it
		// returns.
		SQLiteDatabase db = new FacesDatabaseHandler.DatabaseHandler(context).getReadableDatabase();
		// android_metadata and sqlite_sequence are made by Android and by AUTOINCREMENT, so they
		// are left out of the count.
		Set<String> tables = names(db, "SELECT name FROM sqlite_master WHERE type='table' AND name NOT IN ('android_metadata','sqlite_sequence')");
		assertEquals(63, tables.size());
		assertTrue(tables.contains("broadcast_table") && tables.contains("meeting") && tables.contains("circle_leader_table"));
		// the columns that onCreate adds with ALTER TABLE after the CREATEs
		assertTrue(names(db, "PRAGMA table_info(trainingSandisk)").contains("training_description"));
		assertTrue(names(db, "PRAGMA table_info(notificationTable)").contains("notificationNodeMsg"));
		assertEquals(14, db.getVersion());
	}

	@Test
	public void oldDatabaseGetsTheStepsAfterItsVersion() {
		// Uses the file name the handler opens, so the handler finds this database already at
		// version 12.
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("garmevoFacesDatabase"), null);
		old.execSQL("CREATE TABLE trainingSandisk(_train_id INTEGER PRIMARY KEY AUTOINCREMENT, training_name VARCHAR(255))");
		old.execSQL("CREATE TABLE notificationTable(notificationNodeId INTEGER, notificationNodeType TEXT)");
		old.execSQL("CREATE TABLE broadcast_table(id INTEGER PRIMARY KEY AUTOINCREMENT, nid TEXT)");
		old.execSQL("CREATE TABLE sandiskUserProfile(_uid INTEGER PRIMARY KEY AUTOINCREMENT, uid INTEGER)");
		old.setVersion(12);
		// Closed before the handler opens the same file.
		old.close();

		SQLiteDatabase db = new FacesDatabaseHandler.DatabaseHandler(context).getReadableDatabase();
		assertEquals(14, db.getVersion());
		Set<String> tables = names(db, "SELECT name FROM sqlite_master WHERE type='table'");
		assertTrue(tables.contains("manager_attendance_table") && tables.contains("blog_table"));
		// Upgrading from 12 does not create meeting.
		assertTrue(!tables.contains("meeting"));
		assertTrue(names(db, "PRAGMA table_info(trainingSandisk)").contains("training_description"));
		assertTrue(names(db, "PRAGMA table_info(broadcast_table)").contains("Broadcast_published_status"));
	}

	private static Set<String> names(SQLiteDatabase db, String sql) {
		Set<String> names = new HashSet<>();
		Cursor cursor = db.rawQuery(sql, null);
		int column = cursor.getColumnIndex("name");
		while (cursor.moveToNext()) {
			names.add(cursor.getString(column));
		}
		cursor.close();
		return names;
	}
}
