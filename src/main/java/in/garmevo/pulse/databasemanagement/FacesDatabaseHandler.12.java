package in.garmevo.pulse.databasemanagement;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import in.garmevo.pulse.POJO.AuditPendingDataBean;
import in.garmevo.pulse.POJO.CertificationCourseBean;
import in.garmevo.pulse.POJO.POBCodeBean;
import in.garmevo.pulse.POJO.RevenueMonthlyTargetBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public class FacesDatabaseHandler {

	/**
	 * Must be assigned before any method runs; the read methods open the database outside their
	 * try block, so a null handler throws to the caller there.
	 */
	public static DatabaseHandler dbHandler;

	/* ======================================================= */

	/* POB REPORT CODE */

	/* code, volume and revenue rows for a shop; all rows when the sid is empty */
	public List<POBCodeBean> retrievePOBReportBySid(String shopSid) {

		List<POBCodeBean> lastReportListBean = new ArrayList<POBCodeBean>();
		SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
		String[] columns = { "code", "volume", "revenue" };

		String[] Sid = { shopSid };
		Cursor c = null;
		try {
			// A null sid throws inside the try, so the caller gets an empty list rather than an
			// exception.
			if (shopSid.equals("")) {
				c = sqliteDB.query("pob_report", columns, null, null, null, null, null);
			} else {

				c = sqliteDB.query("pob_report", columns, "sid =?", Sid, null, null, null);
			}

			if (c != null && c.getCount() > 0) {

				while (c.moveToNext()) {
					POBCodeBean lastReportListBeanDB = new POBCodeBean();
					lastReportListBeanDB.setCode(c.getString(c.getColumnIndex("code")));
					lastReportListBeanDB.setVolume(c.getInt(c.getColumnIndex("volume")));
					lastReportListBeanDB.setRevenue(c.getString(c.getColumnIndex("revenue")));

					lastReportListBean.add(lastReportListBeanDB);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null)
				c.close();
		}
		return lastReportListBean;

	}
	/* ============================================================================ */

	/* COMPETITION REPORT CODE */

	public List<POBCodeBean> retrieveCompetitionReportBySid(String shopSid) {

		List<POBCodeBean> lastReportListBean = new ArrayList<POBCodeBean>();
		SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
		String[] columns = { "code", "volume" };

		String[] Sid = { shopSid };
		Cursor c = null;
		try {

			// There is no empty-sid shortcut here. An empty string matches only rows whose sid is
			// empty.
			c = sqliteDB.query("competition_report", columns, "sid =?", Sid, null, null, null);

			if (c != null && c.getCount() > 0) {

				while (c.moveToNext()) {
					POBCodeBean lastReportListBeanDB = new POBCodeBean();
					lastReportListBeanDB.setCode(c.getString(c.getColumnIndex("code")));
					lastReportListBeanDB.setVolume(c.getInt(c.getColumnIndex("volume")));

					lastReportListBean.add(lastReportListBeanDB);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null)
				c.close();
		}
		return lastReportListBean;

	}

	/***************** TARGET REPORT CODE *****************/

	public int getTargetForCurMonth(String month, String year) {
		int target = 0;
		SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
		String[] where = { month, year };
		String[] columns = { "value" };
		Cursor c = null;
		try {
			c = sqliteDB.query("target_revenue", columns, "month =? AND year =?", where,
					null, null, null);
			// If several rows share a month and year, only the first one's value is used. The
			// method returns 0 when no row matches or on error.
			if (c.moveToFirst()) {
				target = c.getInt(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return target;
	}

	public int getTargetMonthById(String id) {
		int month = 0;

		SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
		String[] where = { id };
		String[] columns = { "month" };
		Cursor c = null;
		try {
			c = sqliteDB.query("target_revenue", columns, "id =?", where, null, null, null);
			// Returns 0 when the id is unknown, which cannot be told apart from a stored month of
			// 0.
			if (c.moveToFirst()) {
				month = c.getInt(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return month;
	}

	public HashMap<Integer, Integer> retrieveMonthlyTargetByYear(String year) {
		HashMap<Integer, Integer> list = new HashMap<Integer, Integer>();

		SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
		String[] columns = { "month", "value" };

		String[] Year = { year };
		Cursor c = null;
		try {

			c = sqliteDB.query("target_revenue", columns, "year =?", Year, null, null, null);

			if (c != null && c.getCount() > 0) {

				while (c.moveToNext()) {
					// Keyed by month, so a later row for the same month overwrites the earlier
					// one.
					list.put(c.getInt(0), c.getInt(1));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null)
				c.close();
		}
		return list;

	}

	public long insertTargetRevenueFromServer(List<RevenueMonthlyTargetBean> requestObj) {
		long value = 0;

		try {
			SQLiteDatabase dbhandlerDB = dbHandler.getWritableDatabase();

			for (int i = 0; i < requestObj.size(); i++) {

				ContentValues cv = new ContentValues();
				cv.put("id", requestObj.get(i).getId());
				cv.put("month", requestObj.get(i).getMonth());
				cv.put("year", requestObj.get(i).getYear());
				cv.put("type", requestObj.get(i).getType());
				cv.put("value", requestObj.get(i).getValue());
				cv.put("upload", requestObj.get(i).getUploaded());

				// Only the last insert's row id is returned, or -1 if that insert failed. If an
				// exception stops the loop, the rows already inserted stay written.
				value = dbhandlerDB.insert("target_revenue", null, cv);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return value;
	}

	public long updateTargetRevenueFromServer(List<RevenueMonthlyTargetBean> requestObj) {
		long value = 0;

		try {
			SQLiteDatabase dbhandlerDB = dbHandler.getWritableDatabase();

			for (int i = 0; i < requestObj.size(); i++) {

				String[] where = { String.valueOf(requestObj.get(i).getId()) };
				ContentValues cv = new ContentValues();
				cv.put("month", requestObj.get(i).getMonth());
				cv.put("year", requestObj.get(i).getYear());
				cv.put("type", requestObj.get(i).getType());
				cv.put("value", requestObj.get(i).getValue());
				cv.put("upload", requestObj.get(i).getUploaded());

				// Returns only the last row's affected count. A zero means that id was not
				// present, not that every update failed.
				value = dbhandlerDB.update("target_revenue", cv, "id =?", where);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return value;

	}

	/***************** AUDIT RESPONSE DATABASE CODE *****************/

	public long insertAuditResponeData(String guid, String time, String data, int upload) {
		long id = 0;
		try {
			SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
			ContentValues cv = new ContentValues();
			cv.put("guid", guid);
			cv.put("check_time", time);
			cv.put("data", data);
			cv.put("upload", upload);

			id = sqliteDB.insert("audit_response", null, cv);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return id;
	}

	public int updateAuditResponeData(String guid, String data, int upload) {
		int id = 0;
		try {
			String[] where = { guid };
			SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
			ContentValues cv = new ContentValues();

			// guid is written back unchanged. check_time keeps the value set at insert.
			cv.put("guid", guid);
			cv.put("data", data);
			cv.put("upload", upload);

			// Returns the number of rows changed, 0 when the guid is absent.
			id = sqliteDB.update("audit_response", cv, "guid=?", where);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return id;
	}

	public List<AuditPendingDataBean> getPendingAuditData() {
		List<AuditPendingDataBean> list = new ArrayList<AuditPendingDataBean>();
		SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
		String[] columns = { "check_time", "guid", "data", "upload" };
		String[] where = { "1" };
		Cursor c = null;
		try {
			// The bind value is the string "1". Rows whose upload is NULL are not returned either,
			// because NULL != 1 is not true in SQL.
			c = sqliteDB.query("audit_response", columns, "upload !=?", where, null, null, null);

			if (c != null && c.getCount() > 0) {
				while (c.moveToNext()) {
					AuditPendingDataBean obj = new AuditPendingDataBean();
					obj.setPendingAuditTime(c.getString(0));
					obj.setPendingAuditGuid(c.getString(1));
					obj.setPendingAuditData(c.getString(2));
					obj.setUpload(c.getInt(3));

					list.add(obj);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null)
				c.close();
		}
		return list;
	}

	/**
	 * The timestamp is in seconds. For example, 86400 becomes 86,400,000 ms before the calendar is
	 * set.
	 */
	public String getDateCurrentTimeZone(long timestamp) {
		String date = "";
		try {
			Calendar calendar = Calendar.getInstance();
			TimeZone tz = TimeZone.getDefault();
			calendar.setTimeInMillis(timestamp * 1000);
			// Shifts the instant by the default zone's offset at that moment, before it is
			// formatted as dd-MM-yyyy.
			calendar.add(Calendar.MILLISECOND, tz.getOffset(calendar.getTimeInMillis()));
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
			Date currenTimeZone = calendar.getTime();
			date = sdf.format(currenTimeZone);
		} catch (Exception e) {
		}
		return date;
	}

	public int getCurrentAuditCount(String todayDate) {
		int count = 0;
		SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
		String query = null;
		Cursor cur = null;
		try {
			// check_time is compared with the bound string, so todayDate must use the same format
			// as the stored times.
			query = "select count(*) from audit_response where check_time>=?";
			cur = sqliteDB.rawQuery(query, new String[] { todayDate });
			if (cur.moveToFirst()) {
				count = cur.getInt(0);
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

	public int getPreviousAuditCount(String startDate, String endDate) {
		int count = 0;
		SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
		String query = null;
		Cursor cur = null;
		try {
			// Both bounds are inclusive.
			query = "select count(*) from audit_response where check_time>=? AND check_time<=?";
			cur = sqliteDB.rawQuery(query, new String[] { startDate, endDate });
			if (cur.moveToFirst()) {
				count = cur.getInt(0);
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

	/***************** AUDIT IMAGE PATH DATABASE CODE *****************/

	public long insertAuditPhotoData(String guid, int track_id, String path) {
		long id = 0;
		try {
			SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
			ContentValues cv = new ContentValues();
			cv.put("guid", guid);
			cv.put("track_id", track_id);
			cv.put("path", path);

			// Returns the new row id, -1 if the insert failed, or 0 if an exception was thrown.
			id = sqliteDB.insert("audit_image_path", null, cv);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return id;
	}

	public String getImageLocalPathFromTrackId(String guid, String trackId) {
		String path = "";
		SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
		String[] columns = { "path" };
		String[] where = { guid, trackId };
		Cursor c = null;
		try {
			c = sqliteDB.query("audit_image_path", columns, "guid=? AND track_id=?",
					where, null, null, null);
			// Returns "" when no image is recorded for this guid and track.
			if (c.moveToFirst()) {
				path = c.getString(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return path;
	}

	public void dropDataBasePosionPill(Context c) {
		// Removes the whole database file, which wipes every table, not only the ones handled
		// here.
		c.deleteDatabase("garmevoFacesDatabase");
	}

	/*
	 * =============== DATABASE CODE FOR CERTIFICATION COURSE ================
	 */

	/**
	 * Function to insert certification course data
	 */
	public long insertCertificationCourseData(List<CertificationCourseBean> list) {
		long insertID = 0;

		try {
			SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();

			for (CertificationCourseBean data : list) {
				ContentValues values = new ContentValues();
				values.put("nid", data.getNID());
				values.put("title", data.getTitle());
				values.put("count", data.getCount());
				values.put("completed", data.getCompleted());
				values.put("tids", data.getTids());
				values.put("date", data.getCourseDate());
				values.put("status", data.getCourseStatus());

				// Like the target inserts, only the final row id survives. An empty list returns
				// 0.
				insertID = sqliteDB.insert("certification_course", null, values);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return insertID;
	}

	/**
	 * Function to update certification course data
	 */
	public long updateCertificationCourseData(List<CertificationCourseBean> list) {
		long insertID = 0;

		try {
			SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();

			for (CertificationCourseBean data : list) {
				String[] where = {data.getNID()};
				ContentValues values = new ContentValues();

				values.put("title", data.getTitle());
				values.put("count", data.getCount());
				values.put("completed", data.getCompleted());
				values.put("tids", data.getTids());
				values.put("date", data.getCourseDate());
				values.put("status", data.getCourseStatus());

				// Rows are matched by nid. The nid is never rewritten, and a missing nid updates
				// nothing.
				insertID = sqliteDB.update("certification_course", values, "nid=?", where);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return insertID;
	}

	/**
	 *   Function to get all certification course data
	 */
	public List<CertificationCourseBean> getAllCertificationCourseData() {
		List<CertificationCourseBean> list = new ArrayList<>();
		SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();

		// status is filtered on but not read back, so the returned beans carry no status.
		String[] columns = {"nid", "title", "count", "completed", "tids", "date"};

		// only courses with status 1
		String[] where = {"1"};

		Cursor c = null;

		try {
			c = sqliteDB.query("certification_course", columns, "status=?", where, null, null, null);

			if (c != null && c.getCount() > 0) {
				while (c.moveToNext()) {
					CertificationCourseBean obj = new CertificationCourseBean();
					obj.setNID(c.getString(0));
					obj.setTitle(c.getString(1));
					obj.setCount(c.getString(2));
					obj.setComplted(c.getString(3));
					obj.setTids(c.getString(4));
					obj.setCourseDate(c.getString(5));

					list.add(obj);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}

		return list;
	}

	/**
	 *   Function to get all course NID
	 */
	public List<String> getAllCourseNIdData() {
		List<String> list = new ArrayList<>();
		SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
		String[] columns = {"nid"};

		Cursor c = null;

		try {
			// Unlike the read above, this takes every course whatever its status, for checking
			// which nids already exist.
			c = sqliteDB.query("certification_course", columns, null, null, null, null, null);

			if (c != null && c.getCount() > 0) {
				while (c.moveToNext()) {
					list.add(c.getString(0));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}

		return list;
	}


	/*
	 * ================ START OF BROADCAST TABLE CODE =================== 
	 */

	/**
	 * Insert the content to the table
	 * 
	 */
	public long insertBroadcastData(String nid, String title, String body, String createdBy, String createdDate,
	        String fid, String fileUrl) {
		SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
		ContentValues values = new ContentValues();
		// There is no try block here, so a null or non-numeric fid makes Integer.valueOf throw out
		// of this method before anything is written.
		Integer fidInteger = Integer.valueOf(fid);
		values.put("nid", nid);
		values.put("title", title);
		values.put("body", body);
		values.put("created_by", createdBy);
		values.put("created_date", createdDate);
		values.put("fid", fidInteger);
		values.put("file_url", fileUrl);

		long id = sqliteDB.insert("broadcast_table", null, values);

		return id;
	}

	/**
	 * Update the record
	 * 
	 */
	public long updateBroadcastData(String nid, String title, String body, String createdBy, String createdDate,
			String fid, String fileUrl) {
		SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
		ContentValues cv = new ContentValues();
		// nid and fid only select the row and are never changed. fid is bound as text here but was
		// stored as an integer on insert.
		String[] where = { nid, fid };
		cv.put("title", title);
		cv.put("body", body);
		cv.put("created_by", createdBy);
		cv.put("created_date", createdDate);
		cv.put("file_url", fileUrl);

		long id = sqliteDB.update("broadcast_table", cv, "nid=? AND fid=?", where);
		return id;

	}

	/**
	 * Get the unique NID value
	 * 
	 */
	public ArrayList<String> getBroadcastNID() {
		SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
		String[] columns = { "nid" };
		Cursor c = null;
		ArrayList<String> list = new ArrayList<String>();
		try {
			// Grouping by nid gives one row per distinct nid.
			c = sqliteDB.query("broadcast_table", columns, null, null, "nid", null, null);

			if (c != null && c.getCount() > 0) {

				while (c.moveToNext()) {

					list.add(c.getString(0));

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return list;
	}

	/**
	 * Get the unique FID value for perticular NID
	 * 
	 */
	public ArrayList<String> getBroadcastFidsFromNID(String nID) {
		SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
		String[] where = { nID };
		String[] columns = { "fid" };
		Cursor c = null;
		ArrayList<String> list = new ArrayList<String>();
		try {
			// Grouping by fid gives each fid once for this nid. fid is read back as a string.
			c = sqliteDB.query("broadcast_table", columns, "nid=?", where, "fid", null, null);

			if (c != null && c.getCount() > 0) {

				while (c.moveToNext()) {

					list.add(c.getString(0));

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return list;
	}

	
}
