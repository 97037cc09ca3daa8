package in.garmevo.pulse.databasemanagement;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;
import in.garmevo.pulse.POJO.AnnouncementDetailsBean;
import in.garmevo.pulse.POJO.AttendancePendingBean;
import in.garmevo.pulse.POJO.AuditPendingDataBean;
import in.garmevo.pulse.POJO.BlogBean;
import in.garmevo.pulse.POJO.BroadcastBean;
import in.garmevo.pulse.POJO.CertificationCourseBean;
import in.garmevo.pulse.POJO.CodeHeaderValuesBean;
import in.garmevo.pulse.POJO.CustomerCodeSearchBean;
import in.garmevo.pulse.POJO.CustomerListBean;
import in.garmevo.pulse.POJO.CustomerPendingListBean;
import in.garmevo.pulse.POJO.CustomerPendingMeetingBean;
import in.garmevo.pulse.POJO.CustomerPitchItemListBean;
import in.garmevo.pulse.POJO.CustomerPitchListBean;
import in.garmevo.pulse.POJO.CustomerQuestionListBean;
import in.garmevo.pulse.POJO.DemographicKYCDataBean;
import in.garmevo.pulse.POJO.DemographicKYCFieldConfigBean;
import in.garmevo.pulse.POJO.DetailingDocumentListBean;
import in.garmevo.pulse.POJO.DetailingTripleCheck;
import in.garmevo.pulse.POJO.DocumentMatrixDataBean;
import in.garmevo.pulse.POJO.FeedbackPendingBean;
import in.garmevo.pulse.POJO.IssueDataBean;
import in.garmevo.pulse.POJO.LastReportListBean;
import in.garmevo.pulse.POJO.LastReportUserDisplayBean;
import in.garmevo.pulse.POJO.LastReportUserInputBean;
import in.garmevo.pulse.POJO.LeadAccountBean;
import in.garmevo.pulse.POJO.LeaderBoardDataBean;
import in.garmevo.pulse.POJO.ManagerAttendanceBean;
import in.garmevo.pulse.POJO.ManagerSalesDataBean;
import in.garmevo.pulse.POJO.MeetingPendingBean;
import in.garmevo.pulse.POJO.NeomCodeSearchBean;
import in.garmevo.pulse.POJO.NewsDetailsBean;
import in.garmevo.pulse.POJO.NotificationListBean;
import in.garmevo.pulse.POJO.POBCodeBean;
import in.garmevo.pulse.POJO.POBPendingBean;
import in.garmevo.pulse.POJO.PendingSubmissionBean;
import in.garmevo.pulse.POJO.PitchTrackerDetailsBean;
import in.garmevo.pulse.POJO.ProductCategoryBean;
import in.garmevo.pulse.POJO.ProductDetailsBean;
import in.garmevo.pulse.POJO.ProductQuestionMappingBean;
import in.garmevo.pulse.POJO.ReconciliationBean;
import in.garmevo.pulse.POJO.RevenueMonthlyTargetBean;
import in.garmevo.pulse.POJO.ReviewPOBReportBean;
import in.garmevo.pulse.POJO.SalesPersonDetailsBean;
import in.garmevo.pulse.POJO.SchandCustomerCodeSearchBean;
import in.garmevo.pulse.POJO.SelectOptionActivitybean;
import in.garmevo.pulse.POJO.StartPitchBean;
import in.garmevo.pulse.POJO.TaxonomyDataBean;
import in.garmevo.pulse.POJO.TrainingDetailsBean;
import in.garmevo.pulse.POJO.TrendingDataBean;
import in.garmevo.pulse.POJO.UserProfileBean;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import org.json.JSONArray;

/**
 * Runs the notification and sales-report queries against the database held by DatabaseHandler.
 */
public class FacesDatabaseHandler {

	public static String LOG_TAG = FacesDatabaseHandler.class.getSimpleName();
	public static DatabaseHandler dbHandler;
	public static DatabaseHandler dbHand;

	/**
	 * The static handlers are set only by the first construction, and later instances reuse them
	 * whatever context is passed in.
	 */
	public FacesDatabaseHandler(Context context) {
		if (dbHandler == null) {
			dbHandler = DatabaseHandler.getInstance(context);
		}
		if (dbHand == null) {
			dbHand = DatabaseHandler.getInstance(context);
		}
	}

	// insert or update the notification
	public long insertNotification(NotificationListBean notificationListBean) {
		SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
		ContentValues conValue;
		long id = 0;
		conValue = new ContentValues();
		try {
			conValue.put("notificationNodeId",
					Integer.valueOf(notificationListBean.getNid()));
			conValue.put("notificationNodeType",
					notificationListBean.getType());
			conValue.put("notificationNodeMsg",
					notificationListBean.getMsg());
			String strQuery = "notificationNodeId =? AND notificationNodeType =?";
			String[] strWhere = { notificationListBean.getNid(),
					notificationListBean.getType() };
			id = sqliteDB.update("notificationTable", conValue, strQuery,
					strWhere);
			if (id != 1) {
				id = sqliteDB.insert("notificationTable", null, conValue);
			}
		} catch (NumberFormatException e) {
		}
		return id;
	}

	/**
	 * Removes every notification of the given type, and leaves the other types in place.
	 */
	public void truncateNotificationTable(String type) {
		SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
		String sql = "DELETE FROM notificationTable WHERE notificationNodeType = ?";
		sqliteDB.execSQL(sql, new Object[] { type });
	}
	/**
	 * type is parsed as an integer node id before the try, so a non-numeric type throws to the
	 * caller. Because of that parse, the concatenated where clause only ever holds an integer. The
	 * result is 0 when no row matches, and the last row read when several do.
	 */
	public int getNotificationNid(String type) {
		SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
		Integer nid = Integer.valueOf(type);
		String[] strString = { "notificationNodeId" };
		String nodeId = "notificationNodeId = '" + nid + "'";
		Cursor cursor = null;
		int notificationListBean = 0;
		try {
			cursor = sqliteDB.query("notificationTable", strString, nodeId,
					null, null, null, null);
			if (cursor.getCount() > 0) {

				if (cursor != null) {
					while (cursor.moveToNext()) {
						notificationListBean = cursor.getInt(cursor
								.getColumnIndex("notificationNodeId"));
					}
				}
			}
		} catch (Exception e) {

		}

		finally {
			if (cursor != null)
				cursor.close();

		}

		return notificationListBean;
	}

	/**
	 * Uses the same lookup by node id as getNotificationNid but returns the stored type. It
	 * returns "" when nothing matches.
	 */
	public String getNotificationNidtype(String type) {
		SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
		Integer nid = Integer.valueOf(type);
		String[] strString = { "notificationNodeType" };
		String nodeId = "notificationNodeId = '" + nid + "'";
		Cursor cursor = null;
		String notificationListBean="";
		try {
			cursor = sqliteDB.query("notificationTable", strString, nodeId,
					null, null, null, null);
			if (cursor.getCount() > 0) {

				if (cursor != null) {
					while (cursor.moveToNext()) {
						notificationListBean = cursor.getString(cursor
								.getColumnIndex("notificationNodeType"));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		finally {
			if (cursor != null)
				cursor.close();
		}
		return notificationListBean;
	}

	/**
	 * Pairs header rows with report rows on pid = sid, with order_date limited to the range
	 * inclusive at both ends. The dates are compared as stored values, so from and to must use the
	 * same format as order_date.
	 */
	public List<POBCodeBean> getAllSalesInfoByDateFilter(String fromDate,
			String toDate) {
		SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
		Cursor cursor = null;
		List<POBCodeBean> pobCodeBeans = new ArrayList<POBCodeBean>();
		try {
			String gifQuery = " SELECT"
					+ " RS.code,RS.volume,SA.order_date FROM pob_header_table AS SA INNER JOIN pob_report AS RS ON RS.sid=SA.pid WHERE SA.order_date >= ?"
					+ " AND SA.order_date <= ?"
					+ " ORDER BY RS.sid ASC";
			String[] dateArgs = { fromDate, toDate };
			sqliteDB.rawQuery("select  pid from pob_header_table where order_date >= ?"
					+ " AND order_date <= ?", dateArgs);
			cursor = sqliteDB.rawQuery(gifQuery, dateArgs);
			System.out.println("Cursor == " + cursor);
			System.out.println("count??>>" + cursor.getCount());
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					do {
						POBCodeBean pobCodeBean = new POBCodeBean();
						pobCodeBean.setCode(cursor.getString(0));
						pobCodeBean.setstrVolume(cursor.getString(1));
						pobCodeBean.setNetAmount(cursor.getString(2));
						// The third column must parse with Long.valueOf. If it does not, the
						// exception stops the loop and only the rows collected before it are
						// returned.
						pobCodeBean
								.setBill_number(getDateCurrentTimeZone(Long
										.valueOf(cursor.getString(2))));
						pobCodeBeans.add(pobCodeBean);
					} while (cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return pobCodeBeans;
	}

	/**
	 * Produces one row per rsp_id. The name column is not aggregated, so SQLite takes it from one
	 * of the grouped rows.
	 */
	public List<POBCodeBean> getTeamSalesInfoByDateFilter(String fromDate,
			String toDate) {
		SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
		Cursor cursor = null;
		List<POBCodeBean> pobCodeBeans = new ArrayList<POBCodeBean>();
		try {
			String gifQuery = "SELECT "
					+ " MH.name,MH.rsp_id, SUM(MD.volume) "
					+ " From pob_manager_header_table AS MH "
					+ "INNER  JOIN pob_manager_data_table AS MD "
					+ " ON MH.pid = MD.sid "
					+ " WHERE MH.date >= ?"
					+ " AND MH.date <= ?"
					+ " GROUP BY MH.rsp_id";
			cursor = sqliteDB.rawQuery(gifQuery, new String[] { fromDate, toDate });
			System.out.println("Cursor == " + cursor);
			System.out.println("count??>>" + cursor.getCount());
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					do {
						POBCodeBean pobCodeBean = new POBCodeBean();
						pobCodeBean.setGcustName(cursor.getString(0));
						pobCodeBean
								.setRspId(Integer.parseInt(cursor.getString(1)));
						pobCodeBean.setstrVolume(cursor.getString(2));
						pobCodeBeans.add(pobCodeBean);
					} while (cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return pobCodeBeans;
	}

	/**
	 * An empty rsp_name lists every row, and any other value matches it as a substring through
	 * LIKE. A null rsp_name throws inside the try and yields an empty list. Columns 0 and 1 of
	 * SELECT * are read as id and name, so the table's column order must keep them there.
	 */
	public List<POBCodeBean> getAllSalesNameData(String rsp_name) {
		SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
		Cursor cursor = null;
		List<POBCodeBean> pobCodeBeans = new ArrayList<POBCodeBean>();
		try {
			// SELECT LIKE query
			String gifQuery;
			String[] selectionArgs = null;
			if(rsp_name.equals("")){
				gifQuery = "SELECT * from pob_manager_rsp_table ORDER BY name COLLATE NOCASE ASC";
			}
			else{
				gifQuery = "SELECT * from pob_manager_rsp_table WHERE name LIKE ? ORDER BY name COLLATE NOCASE ASC";
				selectionArgs = new String[] { "%" + rsp_name + "%" };
			}
			Log.e("SELECT * from pob_manager_rsp_table Query",gifQuery);
			cursor = sqliteDB.rawQuery(gifQuery, selectionArgs);
			System.out.println("Cursor == " + cursor);
			System.out.println("count??>>" + cursor.getCount());
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					do {
						POBCodeBean pobCodeBean = new POBCodeBean();
						pobCodeBean.setGcustName(cursor.getString(1));
						pobCodeBean
								.setRspId(Integer.parseInt(cursor.getString(0)));
						// A volume of "0" is the default shown for people without sales in the
						// date range.
						pobCodeBean.setstrVolume("0");
						pobCodeBeans.add(pobCodeBean);
					} while (cursor.moveToNext());
				}
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return pobCodeBeans;
	}

	/**
	 * Returns the name list from getAllSalesNameData, not the query rows. Each person whose rsp_id
	 * appears in the result gets their sales total, and everyone else keeps volume "0". So the
	 * list has one entry per name matched by rsp_name, even when that person has no sales in the
	 * range.
	 */
	public List<POBCodeBean> getTeamSalesInfoByDateFilterWithArray(
			String fromDate, String toDate, List<String> categoryFilterId,String rsp_name) {
		SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
		Cursor cursor = null;
		List<POBCodeBean> pobCodeBeans = new ArrayList<POBCodeBean>();
		List<POBCodeBean> lAtmp = new ArrayList<POBCodeBean>();
		lAtmp=getAllSalesNameData(rsp_name);
		System.out.println("listTMP.size() : "+lAtmp.size());
		if (!lAtmp.isEmpty()) {
			System.out.println("listTMP.get(0).getGcustName() : "+lAtmp.get(0).getGcustName());
		}
		try {
			List<String> queryArgs = new ArrayList<String>();
			queryArgs.add(fromDate);
			queryArgs.add(toDate);
			String abc = "";
			// Builds an OR chain with one placeholder per category. Two values give " CS.value = ?
			// OR  CS.value = ?". An empty list leaves abc as "", which selects the query variant
			// without a category filter.
			for (int i = 0; i < categoryFilterId.size(); i++) {
				if (abc.equals("")) {
					abc = abc + " " + "CS.value = ?";
				} else {
					abc = abc + " "
							+ "OR " + " CS.value = ?";
				}
				queryArgs.add(categoryFilterId.get(i));
			}
			String gifQuery;
			if(rsp_name.equals("")) {
				if (abc.equals("")) {
					gifQuery = "SELECT "
							+ " MH.name,MH.rsp_id, SUM(MD.volume) ,CS.value "
							+ "From pob_manager_header_table AS MH "
							+ "INNER  JOIN pob_manager_data_table AS MD "
							+ "ON MH.pid = MD.sid "
							+ "INNER  JOIN  code_search_values_table AS CS "
							+ "ON MD.code = CS.sku  AND CS.tid = 26654 "
							+ "WHERE MH.date >= ?"
							+ " AND MH.date <= ?"
							+ "  GROUP BY MH.rsp_id";
				} else {
					gifQuery = "SELECT "
							+ " MH.name,MH.rsp_id, SUM(MD.volume) ,CS.value "
							+ "From pob_manager_header_table AS MH "
							+ "INNER  JOIN pob_manager_data_table AS MD "
							+ "ON MH.pid = MD.sid "
							+ "INNER  JOIN  code_search_values_table AS CS "
							+ "ON MD.code = CS.sku  AND CS.tid = 26654 "
							+ "WHERE MH.date >= ?"
							+ " AND MH.date <= ?"
							+ " AND ( "
							+ abc
							+ ")  GROUP BY MH.rsp_id";
				}
			}
			else{
				queryArgs.add("%" + rsp_name + "%");
				if (abc.equals("")) {
					gifQuery = "SELECT "
							+ " MH.name,MH.rsp_id, SUM(MD.volume) ,CS.value "
							+ "From pob_manager_header_table AS MH "
							+ "INNER  JOIN pob_manager_data_table AS MD "
							+ "ON MH.pid = MD.sid "
							+ "INNER  JOIN  code_search_values_table AS CS "
							+ "ON MD.code = CS.sku  AND CS.tid = 26654 "
							+ "WHERE MH.date >= ?"
							+ " AND MH.date <= ?"
							+ "  AND MH.name LIKE ? GROUP BY MH.rsp_id";
				} else {
					gifQuery = "SELECT "
							+ " MH.name,MH.rsp_id, SUM(MD.volume) ,CS.value "
							+ "From pob_manager_header_table AS MH "
							+ "INNER  JOIN pob_manager_data_table AS MD "
							+ "ON MH.pid = MD.sid "
							+ "INNER  JOIN  code_search_values_table AS CS "
							+ "ON MD.code = CS.sku  AND CS.tid = 26654 "
							+ "WHERE MH.date >= ?"
							+ " AND MH.date <= ?"
							+ " AND ( "
							+ abc
							+ ")  AND MH.name LIKE ? GROUP BY MH.rsp_id";
				}
			}
			// The argument order must follow the placeholder order: from, to, each category value
			// in list order, then the LIKE pattern last. For example, categories ["a","b"] with
			// name "ra" give [from, to, a, b, %ra%].
			String[] selectionArgs = queryArgs.toArray(new String[queryArgs.size()]);


			Log.e("getTeamSalesInfoByDateFilterWithArray rsp_name",rsp_name);
			Log.e("getTeamSalesInfoByDateFilterWithArray Query",gifQuery);
			cursor = sqliteDB.rawQuery(gifQuery, selectionArgs);
			System.out.println("Cursor == " + cursor);
			System.out.println("count??>>" + cursor.getCount());
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					do {
						// overwrite the matching entry of the full name list with its sales total
						for (int x = 0; x < lAtmp.size(); x++) {
							// The rsp_id text is parsed as an int. A non-numeric value ends the
							// loop through the catch, and the list is returned with only the
							// entries updated so far.
							if(lAtmp.get(x).getRspId()==Integer.parseInt(cursor.getString(1))) {
								POBCodeBean pobCodeBean = new POBCodeBean();
								pobCodeBean.setGcustName(cursor.getString(0));
								pobCodeBean.setRspId(Integer.parseInt(cursor.getString(1)));
								pobCodeBean.setstrVolume(cursor.getString(2));
								lAtmp.set(x, pobCodeBean);
							}
						}

						POBCodeBean pobCodeBean = new POBCodeBean();
						pobCodeBean.setGcustName(cursor.getString(0));
						pobCodeBean.setRspId(Integer.parseInt(cursor.getString(1)));
						pobCodeBean.setstrVolume(cursor.getString(2));
						pobCodeBeans.add(pobCodeBean);
					} while (cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return lAtmp;
	}

	/**
	 * Totals volume per category value instead of per person. Column 0 is the sum and column 1 is
	 * the value, which is the reverse of the per-person queries.
	 */
	public List<POBCodeBean> getTeamSalesInfoByDateFilterWithArraySelector(
			String fromDate, String toDate, List<String> categoryFilterId,
			String rsp_name) {

		SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
		Cursor cursor = null;
		List<POBCodeBean> pobCodeBeans = new ArrayList<POBCodeBean>();
		try {
			List<String> queryArgs = new ArrayList<String>();
			queryArgs.add(fromDate);
			queryArgs.add(toDate);
			String abc = "";
			for (int i = 0; i < categoryFilterId.size(); i++) {
				if (abc.equals("")) {
					abc = abc + " " + "CS.value = ?";
				} else {
					abc = abc + " " + "OR " + " CS.value = ?";
				}
				queryArgs.add(categoryFilterId.get(i));
			}
			String gifQuery;
			if(rsp_name.equals("")) {
				if (abc.equals("")) {
					gifQuery = "SELECT "
							+ " SUM(MD.volume) ,CS.value "
							+ "From pob_manager_header_table AS MH "
							+ "INNER  JOIN pob_manager_data_table AS MD "
							+ " ON MH.pid = MD.sid "
							+ " INNER  JOIN  code_search_values_table AS CS "
							+ "ON MD.code = CS.sku  AND CS.tid = 26654 "
							+ " WHERE MH.date >= ?"
							+ " AND MH.date <= ?"
							+ "  GROUP BY CS.value";
				} else {
					gifQuery = "SELECT "
							+ " SUM(MD.volume) ,CS.value "
							+ "From pob_manager_header_table AS MH "
							+ "INNER  JOIN pob_manager_data_table AS MD "
							+ " ON MH.pid = MD.sid "
							+ " INNER  JOIN  code_search_values_table AS CS "
							+ "ON MD.code = CS.sku  AND CS.tid = 26654 "
							+ " WHERE MH.date >= ?"
							+ " AND MH.date <= ?"
							+ " AND ( "
							+ abc
							+ ")  GROUP BY CS.value";
				}
			}
			else{
				queryArgs.add("%" + rsp_name + "%");
				if (abc.equals("")) {
					gifQuery = "SELECT "
							+ " SUM(MD.volume) ,CS.value "
							+ "From pob_manager_header_table AS MH "
							+ "INNER  JOIN pob_manager_data_table AS MD "
							+ " ON MH.pid = MD.sid "
							+ " INNER  JOIN  code_search_values_table AS CS "
							+ "ON MD.code = CS.sku  AND CS.tid = 26654 "
							+ " WHERE MH.date >= ?"
							+ " AND MH.date <= ?"
							+ "  AND MH.name LIKE ?  GROUP BY CS.value";
				} else {
					gifQuery = "SELECT "
							+ " SUM(MD.volume) ,CS.value "
							+ "From pob_manager_header_table AS MH "
							+ "INNER  JOIN pob_manager_data_table AS MD "
							+ " ON MH.pid = MD.sid "
							+ " INNER  JOIN  code_search_values_table AS CS "
							+ "ON MD.code = CS.sku  AND CS.tid = 26654 "
							+ " WHERE MH.date >= ?"
							+ " AND MH.date <= ?"
							+ " AND ( "
							+ abc
							+ ")  AND MH.name LIKE ? GROUP BY CS.value";
				}
			}
			String[] selectionArgs = queryArgs.toArray(new String[queryArgs.size()]);
			Log.e("Query",gifQuery);
			cursor = sqliteDB.rawQuery(gifQuery, selectionArgs);
			System.out.println("Cursor == " + cursor);
			System.out.println("count??>>" + cursor.getCount());
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					do {
						POBCodeBean pobCodeBean = new POBCodeBean();
						pobCodeBean.setGcustName(cursor.getString(1));
						pobCodeBean.setstrVolume(cursor.getString(0));
						pobCodeBeans.add(pobCodeBean);
					} while (cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return pobCodeBeans;
	}

	/**
	 * rspId is added third because the MH.rsp_id placeholder comes before the category OR group in
	 * both query variants.
	 */
	public List<POBCodeBean> getTeamSalesInfoByDateFilterWithArraySelectorWithRSP(String fromDate, String toDate, String rspId, List<String> categoryFilterId) {
		SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
		Cursor cursor = null;
		List<POBCodeBean> pobCodeBeans = new ArrayList<POBCodeBean>();
        try{
            List<String> queryArgs = new ArrayList<String>();
            queryArgs.add(fromDate);
            queryArgs.add(toDate);
            queryArgs.add(rspId);
            String abc = "";
            for (int i = 0; i < categoryFilterId.size(); i++) {
                if (abc.equals("")) {
                    abc = abc + " " + "CS.value = ?";
                } else {
                    abc = abc + " " + "OR " + " CS.value = ?";
                }
                queryArgs.add(categoryFilterId.get(i));
            }
            String gifQuery;
            if (abc.equals("")) {
                gifQuery = "SELECT  SUM(MD.volume) ,CS.value From pob_manager_header_table AS MH INNER  JOIN pob_manager_data_table AS MD  ON MH.pid = MD.sid  INNER  JOIN  code_search_values_table AS CS ON MD.code = CS.sku  AND CS.tid = 26654 "
                        +" WHERE MH.date >= ? AND MH.date <= ? AND MH.rsp_id = ?  GROUP BY CS.value";
            } else {
                gifQuery = "SELECT  SUM(MD.volume) ,CS.value From pob_manager_header_table AS MH INNER  JOIN pob_manager_data_table AS MD  ON MH.pid = MD.sid  INNER  JOIN  code_search_values_table AS CS ON MD.code = CS.sku  AND CS.tid = 26654 "
                        + " WHERE MH.date >= ? AND MH.date <= ? AND MH.rsp_id = ? AND ( "+ abc+ ")"
                        + "  GROUP BY CS.value";
            }

			Log.e("Query",gifQuery);

            cursor = sqliteDB.rawQuery(gifQuery, queryArgs.toArray(new String[queryArgs.size()]));
            System.out.println("Cursor == " + cursor);
            System.out.println("count??>>" + cursor.getCount());
            if (cursor != null ) {
                if (cursor.moveToFirst()) {
                    do {
                        POBCodeBean pobCodeBean = new POBCodeBean();
						pobCodeBean.setGcustName(cursor.getString(1));
						pobCodeBean.setstrVolume(cursor.getString(0));
                        pobCodeBeans.add(pobCodeBean);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return pobCodeBeans;
    }

    /**
     * Reads city and retail from the first header row of the given rsp_id. It returns an empty
     * bean when no row exists.
     */
    public POBCodeBean ManagerSalesDetails(String rspId) {
        POBCodeBean pobCodeBean = new POBCodeBean();
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();

        String gifQuery = "Select city,retail from pob_manager_header_table "
                + " where rsp_id=? Limit 1";

        Cursor cursor = sqliteDB.rawQuery(gifQuery, new String[] { rspId });
        if (cursor != null) {

            if (cursor.moveToFirst()) {
				pobCodeBean.setGcustName(cursor.getString(0));
				pobCodeBean.setGcustOther(cursor.getString(1));

            }
        }
        return pobCodeBean;
    }


    // manager details
    public String ManagerSalesNumber(String rspId) {
        String number = "";
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();

        String gifQuery = "Select mobile from pob_manager_header_table "
                + " where rsp_id=? Limit 1";

        Cursor cursor = sqliteDB.rawQuery(gifQuery, new String[] { rspId });
        if (cursor != null) {

            if (cursor.moveToFirst()) {
                number = cursor.getString(0);
            }
        }
        return number;
    }


/**
 * This returns the bean with the day headers, the day-to-rows map and per-day volume totals. If
 * any step throws, the bean is returned without those setters having run.
 */
public ManagerSalesDataBean getTeamSalesSKUByDateFilterWithArraySelectorWithRSP(
		String startTimeStamp, String endTimeStamp, String rsp_id,
		List<String> strCatFilter) {
	SQLiteDatabase db = dbHandler.getReadableDatabase();
	ManagerSalesDataBean managerSalesDataBean = new ManagerSalesDataBean();

	Cursor cursor = null;
    HashMap<String, List<POBCodeBean>> map = new HashMap<String, List<POBCodeBean>>();
    List<String> listDataHeader = new ArrayList<String>();
    List<POBCodeBean> vals = new ArrayList<POBCodeBean>();
    HashMap<String,Integer> skuHeadersCount = new HashMap<String, Integer>();
	try {
		// This collects the " CS.value = ?" terms joined by OR. It stays empty when there is no
		// filter.
		String abc = "";
		// filter values are bound as query arguments
		List<String> args = new ArrayList<String>();
		// Argument order must match placeholder order: start, end and rsp_id fill the three fixed
		// "?" in WHERE, then the filter values follow in list order.
		args.add(startTimeStamp);
		args.add(endTimeStamp);
		args.add(rsp_id);
		// Each filter value adds one "?" to the OR chain and one bound argument. An empty list
		// adds nothing, so every category is included.
		for (int j = 0; j < strCatFilter.size(); j++) {

			if (abc.equals("")) {
				abc += " CS.value = ?";
			} else {
				abc += " OR  CS.value = ?";
			}
			args.add(String.valueOf(strCatFilter.get(j)));
		}
        String strQuery;

        if (abc.equals("")) {

            strQuery = "SELECT  (MD.volume) ,CS.value, date(MH.date,'unixepoch') as date , MD.code " +
                    "From pob_manager_header_table AS MH INNER  JOIN pob_manager_data_table AS MD  ON MH.pid = MD.sid" +
                    "  INNER  JOIN  code_search_values_table AS CS ON MD.code = CS.sku  AND CS.tid = 26654" +
                    "   WHERE MH.date >= ?"
                    + "  AND MH.date <=  ?"
                    + " AND MH.rsp_id= ?"
                    + " ORDER BY MH.date DESC";
        } else {
            // The OR chain is wrapped in parentheses. Without them, AND binds tighter and the date
            // and rsp_id limits would apply only to the first category.
            strQuery = "SELECT  (MD.volume) ,CS.value, date(MH.date,'unixepoch') as date , MD.code " +
                    " From pob_manager_header_table AS MH INNER  JOIN pob_manager_data_table AS MD  ON MH.pid = MD.sid" +
                    "  INNER  JOIN  code_search_values_table AS CS ON MD.code = CS.sku  AND CS.tid = 26654" +
                    "   WHERE MH.date >= ?"
                    + "  AND MH.date <=  ?"
                    + " AND MH.rsp_id= ?"
                    + " AND ( " + abc + ") ORDER BY MH.date DESC";
        }

        Log.e("Query", strQuery);
		cursor = db.rawQuery(strQuery, args.toArray(new String[0]));

		System.out.println("Cursor == " + cursor);
		System.out.println("count??>>" + cursor.getCount());

		// looping through all rows and adding to list
		if (cursor != null && cursor.moveToFirst()) {
            do {

                // The date column is date(MH.date,'unixepoch'), so MH.date holds Unix seconds.
                // Rows are grouped by their UTC calendar day in "YYYY-MM-DD" form, not by the raw
                // timestamp.
                String strDateFilter = cursor.getString(2);
                POBCodeBean groupedPOB = new POBCodeBean();
                groupedPOB.setGcustName(cursor.getString(1));
                groupedPOB.setstrVolume(cursor.getString(0));
                groupedPOB.setGcustOther(cursor.getString(2));
                groupedPOB.setCode(cursor.getString(3));

                // The map, the header list and the per-day total are keyed by the day string.
                // Headers keep first-seen order, so with ORDER BY MH.date DESC the newest day
                // comes first. Volumes of 3 and 5 on the same day give a total of 8.
                if (map.containsKey(strDateFilter)) {
                    List<POBCodeBean> items = map.get(strDateFilter);
                    items.add(groupedPOB);
                    map.put(strDateFilter, items);
                    int skuTotal = skuHeadersCount.get(strDateFilter);
                    // A volume that is not a plain integer (null, or "2.5") throws
                    // NumberFormatException. The outer catch then drops the remaining rows, and
                    // the three setters below never run.
                    int incr =  Integer.parseInt(cursor.getString(0));
                    skuTotal += incr;
                    skuHeadersCount.put(strDateFilter, skuTotal);
                } else {
                    List<POBCodeBean> items = new ArrayList<POBCodeBean>();
                    items.add(groupedPOB);
                    map.put(cursor.getString(2), items);
                    listDataHeader.add(cursor.getString(2));
                    skuHeadersCount.put(cursor.getString(2), Integer.parseInt(cursor.getString(0)));
                }
                vals.add(groupedPOB);
            } while (cursor.moveToNext());
		}

        System.out.println(map);
        managerSalesDataBean.setListDataHeader(listDataHeader);
        managerSalesDataBean.setMap(map);
        managerSalesDataBean.setSkuHeadersCount(skuHeadersCount);

	} catch (Exception e) {

		e.printStackTrace();

	} finally {
		if (cursor != null) {
			cursor.close();
		}
	}
	return managerSalesDataBean;
}

/**
 * One bean per result row is returned. GROUP BY MH.date groups by the raw timestamp, so two
 * headers on the same day give two rows with the same date string. CS.value is not aggregated, and
 * SQLite takes it from one row of each group.
 */
public List<POBCodeBean> getTeamSalesSKUHeaderByDateFilterWithArraySelectorWithRSP(
                                                                                   String startTimeStamp, String endTimeStamp, String rsp_id,
                                                                                   List<String> strCatFilter) {
    SQLiteDatabase db = dbHandler.getReadableDatabase();

    Cursor cursor = null;
    HashMap<String, List<POBCodeBean>> map = new HashMap<String, List<POBCodeBean>>();
    List<String> listDataHeader = new ArrayList<String>();
    List<POBCodeBean> vals = new ArrayList<POBCodeBean>();
    HashMap<String,Integer> skuHeadersCount = new HashMap<String, Integer>();
    try {
        String abc = "";
        // filter values are bound as query arguments
        List<String> args = new ArrayList<String>();
        args.add(startTimeStamp);
        args.add(endTimeStamp);
        args.add(rsp_id);
        for (int j = 0; j < strCatFilter.size(); j++) {

            if (abc.equals("")) {
                abc += " CS.value = ?";
            } else {
                abc += " OR  CS.value = ?";
            }
            args.add(String.valueOf(strCatFilter.get(j)));
        }
        String strQuery;

        if (abc.equals("")) {

            // Volumes are summed per header timestamp. The other query returns each row's volume
            // unsummed.
            strQuery = "SELECT  SUM(MD.volume) ,CS.value, date(MH.date,'unixepoch') as date " +
                    " From pob_manager_header_table AS MH INNER  JOIN pob_manager_data_table AS MD " +
                    " ON MH.pid = MD.sid  INNER  JOIN  code_search_values_table AS CS ON MD.code = CS.sku " +
                    " AND CS.tid = 25814   WHERE MH.date >= ?"
                    + "  AND MH.date <=  ?"
                    + " AND MH.rsp_id= ?"
                    + " GROUP BY MH.date";
        } else {
            strQuery = "SELECT  SUM(MD.volume) ,CS.value, date(MH.date,'unixepoch') as date " +
                    "From pob_manager_header_table AS MH INNER  JOIN pob_manager_data_table AS MD " +
                    " ON MH.pid = MD.sid  INNER  JOIN  code_search_values_table AS CS " +
                    "ON MD.code = CS.sku  AND CS.tid = 25814   WHERE MH.date >= ?"
                    + "  AND MH.date <=  ?"
                    + " AND MH.rsp_id= ?" + " AND ( " + abc
                    + ") GROUP BY MH.date ";

        }

        Log.e("Query", strQuery);
        cursor = db.rawQuery(strQuery, args.toArray(new String[0]));

        System.out.println("Cursor == " + cursor);
        System.out.println("count??>>" + cursor.getCount());

        // looping through all rows and adding to list
        if (cursor != null && cursor.moveToFirst()) {
            do {

                String strDateFilter = cursor.getString(2);



                POBCodeBean groupedPOB = new POBCodeBean();
                groupedPOB.setGcustName(cursor.getString(1));
                groupedPOB.setstrVolume(cursor.getString(0));
                groupedPOB.setGcustOther(cursor.getString(2));



                if (map.containsKey(strDateFilter)) {
                    List<POBCodeBean> items = map.get(strDateFilter);
                    //Verify if same date id exists with the same group by then add other values to each item
                    items.add(groupedPOB);
                    map.put(strDateFilter, items);
                    int skuTotal = skuHeadersCount.get(strDateFilter);
                    int incr =  Integer.parseInt(cursor.getString(0));
                    skuTotal += incr;
                    skuHeadersCount.put(strDateFilter, skuTotal);
                } else {
                    List<POBCodeBean> items = new ArrayList<POBCodeBean>();
                    items.add(groupedPOB);
                    map.put(cursor.getString(2), items);
                    listDataHeader.add(cursor.getString(2));
                    skuHeadersCount.put(cursor.getString(2), Integer.parseInt(cursor.getString(0)));
                }

                vals.add(groupedPOB);
            } while (cursor.moveToNext());
        }





    } catch (Exception e) {

        e.printStackTrace();

    } finally {
        if (cursor != null) {
            cursor.close();
        }
    }
    // On an exception, the rows collected before the failing one are still returned.
    return vals;
}


	/**
	 * Rows are inserted one by one with no transaction. A bad number stops the loop and leaves the
	 * earlier rows stored. The return value is the row id of the last insert only: -1 if that
	 * insert failed, and 0 for an empty list.
	 */
	public long insertProductCategoryData(List<ProductCategoryBean> productCategoryBeans) {

		long row = 0;

		try {

			SQLiteDatabase db = dbHandler.getWritableDatabase();

			for(int i=0;i<productCategoryBeans.size() ;i++)
			{
				ContentValues values = new ContentValues();
		        Integer tid = Integer.valueOf(productCategoryBeans.get(i).getTid());
				values.put("tid", tid);
                values.put("product_category_name", productCategoryBeans.get(i).getProductCategoryName());
				values.put("weight", Integer.parseInt(productCategoryBeans.get(i).getProductCategoryWeight()));
				values.put("product_category_parent", Integer.parseInt(productCategoryBeans.get(i).getProductCategoryParent()));

				row = db.insert(
                        "productCategorySandisk",
						null, values);
			}



		} catch (Exception e) {
			e.printStackTrace();
		}

		return row;
	}

    /**
     * The return value is the affected count of the last update only, and 0 for an empty list. A
     * parse failure stops the loop after the earlier updates have been applied.
     */
    public long updateProductCategoryData(List<ProductCategoryBean> productCategoryBeans)
    {

        long row = 0;

        try {

            SQLiteDatabase db = dbHandler.getWritableDatabase();

            for(int i=0;i<productCategoryBeans.size() ;i++)
            {

                String where = "tid =?";

                String[] whereArgs = { productCategoryBeans.get(i).getTid() };

                ContentValues values = new ContentValues();
                Integer tid = Integer.valueOf(productCategoryBeans.get(i).getTid());
                values.put("tid", tid);
                values.put("product_category_name", productCategoryBeans.get(i).getProductCategoryName());
                values.put("weight", Integer.parseInt(productCategoryBeans.get(i).getProductCategoryWeight()));
                values.put("product_category_parent", Integer.parseInt(productCategoryBeans.get(i).getProductCategoryParent()));

                row = db.update("productCategorySandisk", values, where, whereArgs);
            }



        } catch (Exception e) {
            e.printStackTrace();
        }

        return row;
    }

	/**
	 * nodeId must parse as an integer. Otherwise nothing is inserted and 0 is returned. stdDate is
	 * stored in news_details.
	 */
	public long insertNewsData(String nodeId, String newsTitle, String stdDate) {

		long id = 0;

		try {

			SQLiteDatabase db = dbHandler.getWritableDatabase();

			ContentValues values = new ContentValues();
			Integer nid = Integer.valueOf(nodeId);
			
			values.put("news_id", nid);
			values.put("news_title", newsTitle);
			values.put("news_details", stdDate);

			id = db.insert("newsSandisk", null, values);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return id;
	}

	/**
	 * There is no try here, so database errors reach the caller. The return value is the number of
	 * rows updated, and 0 when no news_id matches.
	 */
	public int updateNewsData(String nodeId, String newsTitle, String stdDate) {

		SQLiteDatabase db = dbHandler.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("news_title", newsTitle);
		values.put("news_details", stdDate);

		String where = "news_id =? ";

		String[] whereArgs = { nodeId };

		int id = db.update("newsSandisk", values, where, whereArgs);

		return id;

	}

	/**
	 * announcementId must parse as an integer. Otherwise nothing is inserted and 0 is returned.
	 */
	public long insertAnnouncementDetailsData(String announcementId,
			String announcementTitle, String announcementDate) {

		long id = 0;

		try {

			SQLiteDatabase db = dbHandler.getWritableDatabase();

			ContentValues values = new ContentValues();
			Integer nid = Integer.valueOf(announcementId);
			values.put("aNid", nid);
			values.put("annocement_title", announcementTitle);
			values.put("announcement_created_date", announcementDate);

			id = db.insert("annoucementDetailsTable", null, values);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return id;
	}

	public int updateAnnouncementDetailsData(String announcementId,
			String announcementTitle, String announcementDate) {

		SQLiteDatabase db = dbHandler.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("annocement_title", announcementTitle);
		values.put("announcement_created_date", announcementDate);

		String where = "aNid =? ";

		String[] whereArgs = { announcementId };

		int id = db.update("annoucementDetailsTable", values, where,
				whereArgs);

		return id;
	}

	/**
	 * There is no try here, so a non-numeric announcementId throws NumberFormatException to the
	 * caller.
	 */
	public long insertAnnouncementUrlData(String announcementId, String urlPath,
			String announcementUrlFid) {

		SQLiteDatabase db = dbHandler.getWritableDatabase();

		ContentValues values = new ContentValues();
		Integer nid = Integer.valueOf(announcementId);
		values.put("aNodeId", nid);
		values.put("announcement_fid", announcementUrlFid);
		values.put("announcement_url", urlPath);

		long id = db.insert("announcementUrlsTable", null, values);

		return id;
	}

	/**
	 * Every URL row sharing this aNodeId gets the same fid and URL.
	 */
	public int updateAnnouncementUrlData(String announcementId, String urlPath,
			String announcementUrlFid) {

		SQLiteDatabase db = dbHandler.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("announcement_fid", announcementUrlFid);
		values.put("announcement_url", urlPath);

		String where = "aNodeId =? ";

		String[] whereArgs = { announcementId };

		int id = db.update("announcementUrlsTable", values, where,
				whereArgs);
		return id;
	}

	/**
	 * productId is stored in nid and tid in ptid. productDate must hold an integer, because it
	 * becomes product_status. These parses run outside the try, so a bad value throws to the
	 * caller.
	 */
	public long insertProductDetailsData(String productId, String tid,
			String productName, String productCategoryName, Integer productRating,
			String productDetails, String productDate) {

		SQLiteDatabase db = dbHandler.getWritableDatabase();

		ContentValues values = new ContentValues();

		Integer nid = Integer.valueOf(tid);
		Integer tid1 = Integer.valueOf(productId);
        Integer status = Integer.valueOf(productDate);

		values.put("ptid", nid);
		values.put("nid", tid1);
		values.put("product_name", productName);
		values.put("product_category_name", productCategoryName);
        values.put("product_status", status);
		values.put("product_rating", productRating);
		values.put("product_node_data", productDetails);
		long id = 0;
		try {
			id = db.insert("productDetailsSandisk", null, values);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return id;
	}

	/**
	 * The row is matched on nid = productId. nid itself is not rewritten.
	 */
	public int updateProductDetailsData(String productId, String tid,
			String productName, String productCategoryName,
			Integer productRating, String productDetails, String productDate) {

		SQLiteDatabase db = dbHandler.getWritableDatabase();

		ContentValues values = new ContentValues();

		Integer nid = Integer.valueOf(tid);
        Integer status = Integer.valueOf(productDate);

		values.put("ptid", nid);
		values.put("product_name", productName);
		values.put("product_category_name", productCategoryName);
		values.put("product_rating", productRating);
		values.put("product_node_data", productDetails);
        values.put("product_status", status);

		String where = "nid =? ";

		String[] whereArgs = { productId };

		int id = db
				.update("productDetailsSandisk", values, where, whereArgs);
		return id;

	}

	public int deleteProductDetailsData(String productId) {

		SQLiteDatabase db = dbHandler.getWritableDatabase();

		String where = "nid =? ";

		String[] whereArgs = { productId };

		int id = db.delete("productDetailsSandisk", where, whereArgs);
		return id;

	}

	/**
	 * contentTypes must parse as an integer, because it is stored as training_published_status. On
	 * any failure 0 is returned and nothing is inserted.
	 */
	public long insertTrainingData(String nodeId, String trainingTitle,
			String trainingDate, String tags, String trainingVid, String contentTypes,
			String trainingDesc) {

		long id = 0;
		try {
			SQLiteDatabase db = dbHandler.getWritableDatabase();

			ContentValues values = new ContentValues();

			Integer nid = Integer.valueOf(nodeId);
            Integer contentStatus = Integer.valueOf(contentTypes);
            String tagsDesc = "";

            // A null tags value is stored as an empty string, never as NULL.
            if(tags == null)
            {
                tags = tagsDesc;
            }

			values.put("training_name", trainingTitle);
			values.put("training_node_id", nid);
			values.put("training_date", trainingDate);
			values.put("training_taken", tags);
			values.put("training_video_url", trainingVid);
            values.put("training_published_status", contentStatus);
            values.put("training_description", trainingDesc);

			id = db.insert("trainingSandisk", null, values);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return id;
	}

	/**
	 * The published status is left unchanged here. A non-numeric nodeId throws to the caller.
	 */
	public int updateTrainingDetails(String nodeId, String trainingTitle,
									 String trainingDate, String tags, String trainingVid,
									 String trainingDesc) {

		SQLiteDatabase db = dbHandler.getWritableDatabase();

		ContentValues values = new ContentValues();

		Integer nid = Integer.valueOf(nodeId);

        String tagsDesc = "";

        if(tags == null)
        {
            tags = tagsDesc;
        }

		values.put("training_name", trainingTitle);
		values.put("training_node_id", nid);
		values.put("training_date", trainingDate);
		values.put("training_taken", tags);
		values.put("training_video_url", trainingVid);
        values.put("training_description", trainingDesc);

		String where = "training_node_id =? ";

		String[] whereArgs = { nodeId };

		int id = db
				.update("trainingSandisk", values, where, whereArgs);
		return id;

	}

	/**
	 * userPoints must parse as an integer. A null userMail throws, and 0 is then returned without
	 * an insert.
	 */
	public long insertUserProfileData(String uid, String userName,
			String mobNumber, String userLevel, String userPoints, String userMail,
			String userZone, String userCity, String userRetailer,
			String userRetailerType, String userProfPic) {

		long id = 0;
		try {
			SQLiteDatabase db = dbHandler.getWritableDatabase();

			ContentValues values = new ContentValues();

			Integer nid = Integer.valueOf(uid);

			String mail = userMail;
			// An empty mail is stored as a single space.
			if (mail.isEmpty()) {
				mail = " ";
			}

			Integer points = Integer.valueOf(userPoints);

			values.put("uid", nid);
			values.put("sandiskUserName", userName);
			values.put("sandiskUserMail", mail);
			values.put("sandiskUserMobile", mobNumber);
			values.put("sandiskUserLevel", userLevel);
			values.put("sandiskUserPoints", points);
			values.put("sandiskUserZone", userZone);
			values.put("sandiskUserCity", userCity);
			values.put("sandiskUserRetailer", userRetailer);
			values.put("sandiskUserRetailerType", userRetailerType);
			values.put("sandiskUserPic", userProfPic);

			id = db.insert("sandiskUserProfile", null, values);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return id;
	}

	/**
	 * Failures inside the try give 0, the same result as "no row matched". Only
	 * getWritableDatabase throws to the caller.
	 */
	public int updateUserProfile(String uid, String userName, String mobNumber,
			String userLevel, String userPoints, String userMail, String userZone,
			String userCity, String userRetailer, String userRetailerType,
			String userProfPic) {

		SQLiteDatabase db = dbHandler.getWritableDatabase();
		int id = 0;

		try {
			ContentValues values = new ContentValues();

			Integer nid = Integer.valueOf(uid);

			String mail = userMail;
			if (mail.isEmpty()) {
				mail = " ";
			}

			Integer points = Integer.valueOf(userPoints);

			values.put("uid", nid);
			values.put("sandiskUserName", userName);
			values.put("sandiskUserMail", mail);
			values.put("sandiskUserMobile", mobNumber);
			values.put("sandiskUserLevel", userLevel);
			values.put("sandiskUserPoints", points);
			values.put("sandiskUserZone", userZone);
			values.put("sandiskUserCity", userCity);
			values.put("sandiskUserRetailer", userRetailer);
			values.put("sandiskUserRetailerType", userRetailerType);
			values.put("sandiskUserPic", userProfPic);

			String where = "uid =? ";

			String[] whereArgs = { uid };

			id = db.update("sandiskUserProfile", values, where,
					whereArgs);
		} catch (Exception e) {

			e.printStackTrace();
		}

		return id;

	}

	/**
	 * An empty tid lists every nid in the table. Otherwise only rows whose ptid equals tid are
	 * listed. The result is empty on any failure.
	 */
	public ArrayList<String> getProductNID(String tid) {

		SQLiteDatabase db = dbHandler.getReadableDatabase();

		ArrayList<String> nidList = new ArrayList<String>();

		Cursor productCursor = null;

		String[] selectionArgs = { tid };

		String[] columns = { "nid" };

		try {

			if (tid.equals("")) {
				productCursor = db.query("productDetailsSandisk", columns,
						null, null, null, null, null);
			} else {
				productCursor = db.query("productDetailsSandisk", columns,
						"ptid =?", selectionArgs, null,
						null, null);
			}

			if (productCursor != null) {
				if (productCursor.getCount() > 0) {
					// A fresh cursor sits before the first row, so moveToNext visits every row
					// starting from the first.
					while (productCursor.moveToNext()) {
						int index = productCursor.getColumnIndex("nid");
						Integer n_id = productCursor.getInt(index);
						String nid = String.valueOf(n_id);
						nidList.add(nid);
					}
				}
			}

		} catch (Exception e) {

			e.printStackTrace();

		} finally {
			if (productCursor != null) {
				productCursor.close();
			}
		}
		return nidList;
	}

	/**
	 * The nid is parsed before use, so a non-numeric value throws NumberFormatException to the
	 * caller. Only the parsed integer is concatenated into the selection.
	 */
	public boolean isNIDExists(String nid) {

		boolean isNodeidAvail = false;

		SQLiteDatabase db = dbHandler.getReadableDatabase();

		Cursor cursor = null;

		Integer categoryId = Integer.valueOf(nid);

		String[] columns = { "nid" };

		cursor = db.query("productDetailsSandisk", columns, "nid = '"
				+ categoryId + "'", null, null, null, null);

		if ((cursor.getCount()) > 0 && cursor != null) {
			isNodeidAvail = true;
		}
		cursor.close();

		return isNodeidAvail;

	}

	/*
	 * Read and delete helpers over the local SQLite tables for product categories, product details,
	 * news, announcements and announcement URLs, and over the user profile table. Query methods return
	 * an empty list or a default string when nothing matches, never null, and every cursor is closed
	 * in a finally block.
	 */



    public ArrayList<String> getProductCategoryTID () {

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String [] selectColumns = {
            "tid"
        };

        Cursor cursor = null;

        ArrayList<String> productTid = new ArrayList<>();

        try {

            cursor = sqliteDB.query("productCategorySandisk", selectColumns, null, null, null, null, null);

            if (cursor.getCount() > 0 && cursor != null) {

                while (cursor.moveToNext()) {

                    int tidColumnIndex = cursor.getColumnIndex("tid");
                    // Reading the id through getInt and String.valueOf turns a NULL column into
                    // "0" and a text value such as "007" into "7". The returned strings can
                    // therefore differ from what is stored.
                    Integer tid = cursor.getInt(tidColumnIndex);
                    String tidString = String.valueOf(tid);
                    productTid.add(tidString);
                }
            }

        } catch (Exception e) {

            e.printStackTrace();

        } finally {

            if (cursor != null) {

                cursor.close();
            }
        }

        return productTid;
    }


    public int deleteProductCategoryTID (String productCateogTid) {

        int count = 0;

        try {

            SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();

            String [] selectionArgs = {productCateogTid};

            String selection = "tid=?";

            // Any failure is swallowed here and reported as 0 rows deleted, the same result as a
            // tid that matches nothing.
            count = sqliteDB.delete("productCategorySandisk", selection, selectionArgs );

        } catch (Exception e) {

        }

        return count;

    }


    public ArrayList<String> getNewsNID () {

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String [] selectColumns = {
                "news_id"
        };

        Cursor cursor = null;

        ArrayList<String> newsNid = new ArrayList<>();

        try {

            cursor = sqliteDB.query("newsSandisk", selectColumns, null, null, null, null, null);

            if (cursor.getCount() > 0 && cursor != null) {

                while (cursor.moveToNext()) {

                    int nidColumnIndex = cursor.getColumnIndex("news_id");
                    Integer nid = cursor.getInt(nidColumnIndex);
                    String nidString = String.valueOf(nid);
                    newsNid.add(nidString);
                }
            }

        } catch (Exception e) {

            e.printStackTrace();

        } finally {

            if (cursor != null) {

                cursor.close();
            }
        }

        return newsNid;

    }//getNewsNID


    public int deleteNewsDetailsData (String newsNID) {

        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();

        int count = 0;

        String [] whereArgs = {newsNID};

        String where = "news_id =? ";

        // Unlike deleteProductCategoryTID, this has no try, so SQLite errors propagate to the
        // caller.
        count = sqliteDB.delete("newsSandisk", where, whereArgs);

        return count;
    }


    public ArrayList<String> getAnnouncementNID () {

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String [] selectColumns = {
                "aNid"
        };

        Cursor cursor = null;

        ArrayList<String> annoucementNid = new ArrayList<>();

        try {

            cursor = sqliteDB.query("annoucementDetailsTable", selectColumns, null, null, null, null, null);

            if (cursor.getCount() > 0 && cursor != null) {

                while (cursor.moveToNext()) {

                    int nidColumnIndex = cursor.getColumnIndex("aNid");
                    Integer nid = cursor.getInt(nidColumnIndex);
                    String nidString = String.valueOf(nid);
                    annoucementNid.add(nidString);
                }
            }

        } catch (Exception e) {

            e.printStackTrace();

        } finally {

            if (cursor != null) {

                cursor.close();
            }
        }

        return annoucementNid;

    }//getAnnouncementNID

    public String getAnnouncementURLsFID (String nid) {

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();

        // The conversion runs before the try, so a null or non-numeric id throws
        // NumberFormatException to the caller. The id is also normalised here: "0012" becomes 12,
        // giving the selection aNodeId = '12'.
        Integer announcemetNodeId = Integer.valueOf(nid);

        String [] selectColumns = {
                "announcement_fid"
        };

        String selectionString = "aNodeId = '" + announcemetNodeId + "'";

        Cursor cursor = null;

        String announcementFid = "";

        try {

            cursor = sqliteDB.query("announcementUrlsTable", selectColumns, selectionString, null, null, null, null);

            // Each row overwrites the previous value, so with several matching URL rows the fid of
            // the last row returned is kept. With no match the result stays "".
            if (cursor.getCount() > 0 && cursor != null) {

                while (cursor.moveToNext()) {

                    int fanouncementID_Index = cursor.getColumnIndex("announcement_fid");
                    Integer fid = cursor.getInt(fanouncementID_Index);
                    announcementFid = String.valueOf(fid);
                }
            }

        } catch (Exception e) {

            e.printStackTrace();

        } finally {

            if (cursor != null) {

                cursor.close();
            }
        }

        return announcementFid;
    }//getAnnouncementURLsFID


    public int deleteAnnouncementDetailsData (String newsNID) {

        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();

        int count = 0;

        String [] whereArgs = {newsNID};

        String where = "aNid =? ";

        count = sqliteDB.delete("annoucementDetailsTable", where, whereArgs);

        // The URL rows of the announcement are removed with the same id, matched on aNodeId. Their
        // count is not added to the returned value, which covers only the announcement rows.
        sqliteDB.delete("announcementUrlsTable", "aNodeId =? ", whereArgs);

        return count;
    }


    public ArrayList<String> getAnnouncementURL (String announcementFID) {

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        // This runs outside the try, like the conversion in getAnnouncementURLsFID, so bad input
        // reaches the caller as NumberFormatException.
        Integer announcementNID = Integer.valueOf(announcementFID);

        String [] selectColumns = {
                "announcement_url"
        };

        String selectionString = "announcement_fid = '" + announcementNID + "'";

        Cursor cursor = null;

        ArrayList<String> announcementURL = new ArrayList<>();

        try {

            cursor = sqliteDB.query("announcementUrlsTable", selectColumns, selectionString, null, null, null, null);

            if (cursor.getCount() > 0 && cursor != null) {

                while (cursor.moveToNext()) {

                    int nidColumnIndex = cursor.getColumnIndex("announcement_url");
                    String announcementUrlS = cursor.getString(nidColumnIndex);
                    announcementURL.add(announcementUrlS);
                }
            }

        } catch (Exception e) {

            e.printStackTrace();

        } finally {

            if (cursor != null) {

                cursor.close();
            }
        }

        return announcementURL;

    }//getAnnouncementURL


    public int deleteAnnouncementUrlsDataFid (String announcementFID) {

        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();

        int count = 0;

        String [] whereArgs = {announcementFID};

        String where = "announcement_fid =? ";


        count = sqliteDB.delete("announcementUrlsTable", where, whereArgs);

        return count;
    }

    public List<AnnouncementDetailsBean> getAnnouncementDetailsData (String nodeId) {

        List<AnnouncementDetailsBean> announcementDetailsBean = new ArrayList<>();

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();

        String [] selectionColumns = {
                "a_nid",
                "aNid",
                "annocement_title",
                "announcement_created_date"
        };

        String selectionWithValue;

        // This runs outside the try, so a non-numeric id throws instead of returning an empty
        // list. "00" still parses to 0 and selects every announcement.
        Integer nid = Integer.valueOf(nodeId);

        Cursor cursor = null;

        try {

            // a node id of 0 selects every announcement
            if (nid == 0) {

                cursor = sqliteDB.query("annoucementDetailsTable", selectionColumns, null, null, null, null, null);

            } else {

                selectionWithValue = "aNid = '" + nid + "'";

                cursor = sqliteDB.query("annoucementDetailsTable", selectionColumns, selectionWithValue, null, null, null, null);
            }

            if (cursor.getCount() > 0) {

                while (cursor.moveToNext()) {

                    AnnouncementDetailsBean announcementDB = new AnnouncementDetailsBean();
                    announcementDB.setA_nid(cursor.getInt(cursor.getColumnIndex("a_nid")));
                    announcementDB.setaNid(String.valueOf(cursor.getInt(cursor.getColumnIndex("aNid"))));
                    announcementDB.setAnnouncementTitle(cursor.getString(cursor.getColumnIndex("annocement_title")));
                    announcementDB.setAnnouncementCreateDate(cursor.getString(cursor.getColumnIndex("announcement_created_date")));
                    announcementDetailsBean.add(announcementDB);
                }
            }

        } catch (Exception e) {

            e.printStackTrace();

        } finally {

            if (cursor != null) {

                cursor.close();
            }
        }

        return announcementDetailsBean;
    }


    public List<NewsDetailsBean> getNewsDetailsData () {

        List<NewsDetailsBean> newsDetailsBean = new ArrayList<>();

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();

        String [] selectionColumns = {
                "_news_id",
                "news_id",
                "news_title",
                "news_details"
        };
        Cursor cursor = null;

        try {

            // Sorted by news_id descending, so the highest id comes first.
            cursor = sqliteDB.query("newsSandisk", selectionColumns, null, null, null, null, "news_id desc");

            if (cursor.getCount() > 0) {

                while (cursor.moveToNext()) {

                    NewsDetailsBean newsDB = new NewsDetailsBean();
                    newsDB.setNews_id(cursor.getInt(cursor.getColumnIndex("_news_id")));
                    newsDB.setNewsId(String.valueOf(cursor.getInt(cursor.getColumnIndex("news_id"))));
                    newsDB.setNewsTitle(cursor.getString(cursor.getColumnIndex("news_title")));
                    newsDB.setNewsDetails(cursor.getString(cursor.getColumnIndex("news_details")));
                    newsDetailsBean.add(newsDB);
                }
            }

        } catch (Exception e) {

            e.printStackTrace();

        } finally {

            if (cursor != null) {

                cursor.close();
            }
        }

        return newsDetailsBean;
    }


    public List<ProductCategoryBean> getProductCategoryData (String parentId) {

        List<ProductCategoryBean> productCategoryBean = new ArrayList<>();

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();

        String [] selectionColumns = {
                "_tid",
                "tid",
                "product_category_name",
                "weight",
                "product_category_parent"
        };

        Cursor cursor = null;

        try {

            // "-1" selects all categories, "" selects the top-level ones
            if (parentId.equals("-1")) {

                cursor = sqliteDB.query("productCategorySandisk", selectionColumns, null, null, null, null, "weight ASC");

            } else {

                if (parentId.equals("")) {

                    String [] selectionArgs = {"0"};

                    // The empty id is mapped to the stored parent value "0". A caller passing "0"
                    // directly gets the same rows.
                    cursor = sqliteDB.query("productCategorySandisk", selectionColumns, "product_category_parent=?", selectionArgs, null, null, "weight ASC");

                } else {

                    String [] selectionArgs = {parentId};

                    cursor = sqliteDB.query("productCategorySandisk", selectionColumns, "product_category_parent=?", selectionArgs, null, null, "weight ASC");

                    }
            }

            if (cursor.getCount() > 0) {

                while (cursor.moveToNext()) {

                    ProductCategoryBean prodCatDB = new ProductCategoryBean();
                    prodCatDB.set_tid(cursor.getInt(cursor.getColumnIndex("_tid")));
                    prodCatDB.setTid(String.valueOf(cursor.getInt(cursor.getColumnIndex("tid"))));
                    prodCatDB.setProductCategoryName(cursor.getString(cursor.getColumnIndex("product_category_name")));
                    prodCatDB.setProductCategoryWeight(cursor.getString(cursor.getColumnIndex("weight")));
                    prodCatDB.setProductCategoryName(cursor.getString(cursor.getColumnIndex("product_category_name")));
                    productCategoryBean.add(prodCatDB);
                }
            }

        } catch (Exception e) {

            e.printStackTrace();

        } finally {

            if (cursor != null) {

                cursor.close();
            }
        }

        return productCategoryBean;
    }//getProductCategoryData


    public String getProductCategoryParent(String tid) {

        // "0" is returned when the tid has no row. Callers cannot tell that apart from a category
        // whose parent really is "0".
        String productParent = "0";

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();

        String[] columns = {
           "product_category_parent"
        };

        String selection = 	"tid=?";
        String[] selectioArgs = {tid};

        String Limit = null;

        Cursor cursor = null;

        try {

            cursor = sqliteDB.query("productCategorySandisk",columns, selection, selectioArgs, null, null, Limit);

            // Only the first matching row is read. If the tid appears more than once, the rest are
            // ignored.
            if(cursor.moveToFirst()){

                productParent = cursor.getString(0);
            }

        } catch (Exception e) {

            e.printStackTrace();

        } finally {

            if (cursor != null) {

                cursor.close();

            }
        }

        return productParent;
    }


    public String getProductCategoryParentName(String tid) {

        // When no row matches, the string "0" is returned in place of a name.
        String productParentName = "0";

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();

        String[] columns = {
                "product_category_name"
        };

        String selection = 	"tid=?";
        String[] selectioArgs = {tid};

        String Limit = null;

        Cursor cursor = null;

        try {

            cursor = sqliteDB.query("productCategorySandisk",columns, selection, selectioArgs, null, null, Limit);

            if(cursor.moveToFirst()){

                productParentName = cursor.getString(0);
            }

        } catch (Exception e) {

            e.printStackTrace();

        } finally {

            if (cursor != null) {

                cursor.close();
            }
        }

        return productParentName;
    }//getProductCategoryParentName


    public List<ProductDetailsBean> getProductDetailsData (String belongCategoryTid) {

        List<ProductDetailsBean> productDetailsBean = new ArrayList<>();

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();

        String [] selectionColumns = {
                "_nid",
                "ptid",
                "nid",
                "product_name",
                "product_category_name",
                "product_rating",
                "product_node_data"
        };

        // Only rows whose product_status equals "1" are returned for the category.
        String productbelongs = "1";

        Cursor cursor = null;

        try {

            String [] selectionArgs = {belongCategoryTid, productbelongs};

            // No ORDER BY is given, so the row order is whatever SQLite returns.
            cursor = sqliteDB.query("productDetailsSandisk", selectionColumns, "ptid =? AND product_status =?", selectionArgs, null, null, null);


            if (cursor.getCount() > 0) {

                while (cursor.moveToNext()) {

                    ProductDetailsBean prodDetailsDB = new ProductDetailsBean();
                    prodDetailsDB.set_nid(cursor.getInt(cursor.getColumnIndex("_nid")));
                    prodDetailsDB.setPtid(String.valueOf(cursor.getInt(cursor.getColumnIndex("ptid"))));
                    prodDetailsDB.setNid(String.valueOf(cursor.getInt(cursor.getColumnIndex("nid"))));
                    prodDetailsDB.setProductName(cursor.getString(cursor.getColumnIndex("product_name")));
                    prodDetailsDB.setProductBelongsCategory(cursor.getString(cursor.getColumnIndex("product_category_name")));
                    prodDetailsDB.setProductRating(cursor.getString(cursor.getColumnIndex("product_rating")));
                    prodDetailsDB.setProductFullNodeData(cursor.getString(cursor.getColumnIndex("product_node_data")));
                    productDetailsBean.add(prodDetailsDB);
                }
            }

        } catch (Exception e) {

            e.printStackTrace();

        } finally {

            if (cursor != null) {

                cursor.close();
            }
        }

        return productDetailsBean;
    }


    public List<ProductDetailsBean> getProductDetailsDataByName (String belongCategoryName) {

        List<ProductDetailsBean> productDetailsBean = new ArrayList<>();

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();

        String [] selectionColumns = {
                "_nid",
                "ptid",
                "nid",
                "product_name",
                "product_category_name",
                "product_rating",
                "product_node_data"
        };


        Cursor cursor = null;

        try {

            String [] selectionArgs = {belongCategoryName};


            // This matches the exact product_name. Despite the parameter name, it does not match
            // the category name column.
            cursor = sqliteDB.query("productDetailsSandisk", selectionColumns, "product_name =? " , selectionArgs, null, null, null);


            if (cursor.getCount() > 0) {

                while (cursor.moveToNext()) {

                    ProductDetailsBean prodDetailsDB = new ProductDetailsBean();
                    prodDetailsDB.set_nid(cursor.getInt(cursor.getColumnIndex("_nid")));
                    prodDetailsDB.setPtid(String.valueOf(cursor.getInt(cursor.getColumnIndex("ptid"))));
                    prodDetailsDB.setNid(String.valueOf(cursor.getInt(cursor.getColumnIndex("nid"))));
                    prodDetailsDB.setProductName(cursor.getString(cursor.getColumnIndex("product_name")));
                    prodDetailsDB.setProductBelongsCategory(cursor.getString(cursor.getColumnIndex("product_category_name")));
                    prodDetailsDB.setProductRating(cursor.getString(cursor.getColumnIndex("product_rating")));
                    prodDetailsDB.setProductFullNodeData(cursor.getString(cursor.getColumnIndex("product_node_data")));
                    productDetailsBean.add(prodDetailsDB);
                }
            }

        } catch (Exception e) {

            e.printStackTrace();

        } finally {

            if (cursor != null) {

                cursor.close();
            }
        }

        return productDetailsBean;
    }


    public String getUserPointsFromUid (String userUid) {

        // An empty string means no profile row exists for this uid. The stored points are returned
        // as text, unparsed.
        String pointsForUser = "";

        String [] selectArgs = {userUid};
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();

        String [] columns = {
                "sandiskUserPoints"
        };

        Cursor cursor = null;

        try {

            cursor = sqliteDB.query("sandiskUserProfile", columns, "uid=?", selectArgs, null, null, null);

            // Only the first profile row with this uid is used.
            if (cursor.moveToFirst()) {

                pointsForUser = cursor.getString(0);
            }


        } catch (Exception e) {

            e.printStackTrace();

        } finally {

            if (cursor != null) {

                cursor.close();
            }
        }

        return pointsForUser;
    }//getUserPointsFromUid

	/*
	 * Query and update helpers over the local SQLite tables for profile, product, training and
	 * customer data. Every method reads dbHandler, so it must be assigned before any call.
	 */



    /**
     * Builds a list of profiles for the given uid. uid and points are read as integers and then
     * converted to strings.
     */
    public List<UserProfileBean> getUserProfileData(String uid) {
        List<UserProfileBean> userProfileBean = null;

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        Integer uidInteger = Integer.valueOf(uid);
        String[] columns = new String[]{"uid", "sandiskUserName", "sandiskUserMail", "sandiskUserMobile", "sandiskUserLevel", "sandiskUserPoints", "sandiskUserZone", "sandiskUserCity", "sandiskUserRetailer", "sandiskUserRetailerType", "sandiskUserPic"};
        Cursor cursor = null;
        try {
            // The uid is parsed before the try block, so a null or non-numeric uid throws
            // NumberFormatException to the caller instead of being caught here.
            cursor = sqliteDB.query("sandiskUserProfile", columns, "uid = '" + uidInteger + "'", null, null, null, null);
            if (cursor.getCount() > 0) {
                userProfileBean = new ArrayList<>();

                while (cursor.moveToNext()) {
                    UserProfileBean userProfileDB = new UserProfileBean();
                    userProfileDB.setUid(String.valueOf(cursor.getInt(cursor.getColumnIndex("uid"))));
                    userProfileDB.setUserName(cursor.getString(cursor.getColumnIndex("sandiskUserName")));
                    userProfileDB.setUserMail(cursor.getString(cursor.getColumnIndex("sandiskUserMail")));
                    userProfileDB.setUserMobile(cursor.getString(cursor.getColumnIndex("sandiskUserMobile")));
                    userProfileDB.setUserLevel(cursor.getString(cursor.getColumnIndex("sandiskUserLevel")));
                    userProfileDB.setUserPoints(String.valueOf(cursor.getInt(cursor.getColumnIndex("sandiskUserPoints"))));
                    userProfileDB.setUserZone(cursor.getString(cursor.getColumnIndex("sandiskUserZone")));
                    userProfileDB.setUserCity(cursor.getString(cursor.getColumnIndex("sandiskUserCity")));
                    userProfileDB.setUserRetailer(cursor.getString(cursor.getColumnIndex("sandiskUserRetailer")));
                    userProfileDB.setUserRetailerType(cursor.getString(cursor.getColumnIndex("sandiskUserRetailerType")));
                    userProfileDB.setDbTestUserPic(cursor.getString(cursor.getColumnIndex("sandiskUserPic")));

                    userProfileBean.add(userProfileDB);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        // Returns null, not an empty list, when no profile row matches or the query fails. Callers
        // must null-check, unlike the training getters, which return an empty list.
        return userProfileBean;
    }

    ////////////////////////////GET PRODUCT DETAILS/////////////////////////////////////////////////////
    public String getProductNodeResponse(String nid) {

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        // As in the profile lookup, the nid is parsed outside the try, so a bad nid throws to the
        // caller.
        Integer nidInteger = Integer.valueOf(nid);
        String[] columns = new String[]{"product_node_data"};
        Cursor cursor = null;
        String response = new String();
        try {
            cursor = sqliteDB.query("productDetailsSandisk", columns, "nid = '" + nidInteger + "'", null, null, null, null);
            if (cursor.getCount() > 0) {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        // If several rows share the nid, the loop overwrites response each time
                        // and the last row's value wins.
                        response = cursor.getString(cursor.getColumnIndex("product_node_data"));
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        // An empty string comes back both when no row matches and when the query throws. Callers
        // cannot tell the two apart.
        return response;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////GET PRODUCT CATEGORY TIDS BY NID/////////////////////////////////////////////////////
    public String getProductNodeCategoryTIDS(String nid) {

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        Integer nidInteger = Integer.valueOf(nid);
        String[] columns = new String[]{"ptid"};
        Cursor cursor = null;
        String response = new String();

        try {
            cursor = sqliteDB.query("productDetailsSandisk", columns, "nid = '" + nidInteger + "'", null, null, null, null);

            if (cursor.getCount() > 0) {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        // ptid is read as text, whatever type it has in the table.
                        response = cursor.getString(cursor.getColumnIndex("ptid"));
                    }
                }
            }
        } catch (Exception e) {
            // errors are ignored; whatever was read so far is returned
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return response;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////GET PRODUCT CATEGORY NAME BY TID/////////////////////////////////////////////////////
    public String getProductNodeCategoryNameByTID(String tid) {

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        Integer tidInteger = Integer.valueOf(tid);
        String[] columns = new String[]{"product_category_name"};
        Cursor cursor = null;
        String response = new String();
        try {
            cursor = sqliteDB.query("productCategorySandisk", columns, "tid = '" + tidInteger + "'", null, null, null, null);
            if (cursor.getCount() > 0) {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        response = cursor.getString(cursor.getColumnIndex("product_category_name"));
                    }

                }

            }
        } catch (Exception e) {
            // errors are ignored; whatever was read so far is returned
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return response;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    public ArrayList<String> getTrainingId() {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();

        String[] columns = new String[]{"training_node_id"};
        Cursor cursor = null;
        ArrayList<String> trainingNodeList = new ArrayList<>();
        try {
            // No selection or order is given, so every training row comes back in whatever order
            // SQLite returns it.
            cursor = sqliteDB.query("trainingSandisk", columns, null, null, null, null, null);
            if (cursor.getCount() > 0) {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        Integer trainingId = cursor.getInt(cursor.getColumnIndex("training_node_id"));
                        String trainingNodeId = String.valueOf(trainingId);
                        trainingNodeList.add(trainingNodeId);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return trainingNodeList;
    }

    public ArrayList<Integer> getTrainingTakenCount() {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();

        String[] columns = new String[]{"training_taken"};
        Cursor cursor = null;
        ArrayList<Integer> trainingNodeList = new ArrayList<>();
        try {
            // This reads the same table as getTrainingId, also with no ORDER BY.
            cursor = sqliteDB.query("trainingSandisk", columns, null, null, null, null, null);
            if (cursor.getCount() > 0) {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        Integer trainingId = cursor.getInt(cursor.getColumnIndex("training_taken"));
                        trainingNodeList.add(trainingId);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return trainingNodeList;
    }

    ////////////////////////////GET TRAINING DETAILS/////////////////////////////////////////////////////
    public List<TrainingDetailsBean> getTrainingDataByLastLimit(String type, String last_limit) {

        List<TrainingDetailsBean> trainingDetailsBean = new ArrayList<TrainingDetailsBean>();
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();

        String[] columns = new String[]{"_train_id", "training_node_id", "training_name", "training_video_url", "training_taken", "training_date", "training_score", "training_description"};
        String orderBy = "training_date DESC";
        Cursor cursor = null;
        try {
            // An empty type means the taken state is not filtered. Any other value must equal
            // training_taken exactly. A null type throws inside the try, so the method returns an
            // empty list.
            if (type.equals("")) {
                String[] selectionArgs = {"1"};
                String selection = "training_published_status =? ";
                // last_limit is passed as the SQL LIMIT clause, e.g. "10" returns at most the ten
                // newest published rows. Null means no limit.
                cursor = sqliteDB.query("trainingSandisk", columns, selection, selectionArgs, null, null, orderBy, last_limit);

            } else {
                String[] selectionArgs = {"1", type};
                String selection = "training_published_status =? AND training_taken =?";
                cursor = sqliteDB.query("trainingSandisk", columns, selection, selectionArgs, null, null, orderBy, last_limit);
            }

            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    TrainingDetailsBean trainingDB = new TrainingDetailsBean();
                    trainingDB.setTrain_id(Integer.valueOf(cursor.getInt(cursor.getColumnIndex("_train_id"))));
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
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return trainingDetailsBean;
    }
    ////////////////////////////////////////////////////////////////////////////////////////////////////

    ////////////////////////////GET TRAINING DETAILS/////////////////////////////////////////////////////
    public List<TrainingDetailsBean> getTrainingData(String type) {

        List<TrainingDetailsBean> trainingDetailsBean = new ArrayList<TrainingDetailsBean>();
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();

        String[] columns = new String[]{"_train_id", "training_node_id", "training_name", "training_video_url", "training_taken", "training_date", "training_score", "training_description"};
        String orderBy = "training_date DESC";
        Cursor cursor = null;
        try {
            if (type.equals("")) {
                String[] selectionArgs = {"1"};
                String selection = "training_published_status =? ";
                cursor = sqliteDB.query("trainingSandisk", columns, selection, selectionArgs, null, null, orderBy, null);

            } else {
                String[] selectionArgs = {"1", type};
                String selection = "training_published_status =? AND training_taken =?";
                cursor = sqliteDB.query("trainingSandisk", columns, selection, selectionArgs, null, null, orderBy, null);
            }

            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    TrainingDetailsBean trainingDB = new TrainingDetailsBean();
                    trainingDB.setTrain_id(Integer.valueOf(cursor.getInt(cursor.getColumnIndex("_train_id"))));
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
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return trainingDetailsBean;
    }
    ////////////////////////////////////////////////////////////////////////////////////////////////////

    ////////////////////////////GET TRAINING DETAILS BY NODE ID/////////////////////////////////////////////////////
    public TrainingDetailsBean getTrainingDataByTid(String tid) {

        TrainingDetailsBean trainingDB = null;
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();

        String[] columns = new String[]{"_train_id", "training_node_id", "training_name", "training_video_url", "training_taken", "training_date", "training_score", "training_description"};
        String orderBy = "training_date DESC";
        Cursor cursor = null;
        String[] selectionArgs = {tid};
        try {
            String selection = "training_node_id =?";
            cursor = sqliteDB.query("trainingSandisk", columns, selection, selectionArgs, null, null, orderBy, null);
            if (cursor.getCount() > 0) {
                // Only the first row is read. Because of the training_date DESC order, that is the
                // newest row when several share a node id.
                if (cursor.moveToFirst()) {
                    trainingDB = new TrainingDetailsBean();
                    trainingDB.setTrain_id(Integer.valueOf(cursor.getInt(cursor.getColumnIndex("_train_id"))));
                    trainingDB.setTrainId(String.valueOf(cursor.getInt(cursor.getColumnIndex("training_node_id"))));
                    trainingDB.setTrainingName(cursor.getString(cursor.getColumnIndex("training_name")));
                    trainingDB.setTrainingVideoUrl(cursor.getString(cursor.getColumnIndex("training_video_url")));
                    trainingDB.setTrainingViewed(cursor.getString(cursor.getColumnIndex("training_taken")));
                    trainingDB.setTrainingDate(cursor.getString(cursor.getColumnIndex("training_date")));
                    trainingDB.setTrainingScore(cursor.getString(cursor.getColumnIndex("training_score")));
                    trainingDB.setTrainingdescription(cursor.getString(cursor.getColumnIndex("training_description")));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        // Null when no row has this node id or the query fails.
        return trainingDB;
    }
    ////////////////////////////////////////////////////////////////////////////////////////////////////

    public int deleteTrainingData(String nid) {
        int count = 0;
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String[] whereArgs = {nid};
        // Returns the number of rows removed: 0 when nothing matches, and more than 1 if several
        // rows share the node id. Database exceptions are not caught here.
        count = sqliteDB.delete("trainingSandisk", "training_node_id =? ", whereArgs);
        return count;
    }

    public int updateTrainingData(String nid, String updatedPublishedStatus) {
        int id = 0;
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // The status is stored as an Integer, so "1" here matches the "1" selection used by the
        // training getters. A non-numeric value throws before any update is made.
        Integer publishedStatusInteger = Integer.valueOf(updatedPublishedStatus);
        contentValues.put("training_published_status", publishedStatusInteger);
        String[] whereArgs = {nid};
        // Updates every row with this node id and returns how many changed.
        id = sqliteDB.update("trainingSandisk", contentValues, "training_node_id =? ", whereArgs);
        return id;
    }

    public int updateTrainingViewedData(String tid, String takenStatus, String score) {
        int id = 0;
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // Both values are stored exactly as passed. training_taken is later compared against the
        // type argument of the getters, so the stored text must match what those callers pass.
        contentValues.put("training_taken", takenStatus);
        contentValues.put("training_score", score);
        String[] whereArgs = {tid};
        // Returns the number of rows updated, 0 when no training has this node id.
        id = sqliteDB.update("trainingSandisk", contentValues, "training_node_id =? ", whereArgs);
        return id;
    }

    ////////////////////////////GET PRODUCT NAME BY NID TO OPEN PDF AND VIDEO/////////////////////////////////////////////////////
    public String getProductNameByNidToOpenPDFAndVideo(String nid) {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        Integer nidInteger = Integer.valueOf(nid);
        String response = "";
        String[] columns = new String[]{"product_name"};
        Cursor cursor = null;
        try {
            cursor = sqliteDB.query("productDetailsSandisk", columns, "nid = '" + nidInteger + "'", null, null, null, null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    // As with the other nid lookups, the last matching row's product name is
                    // returned. The result is "" when nothing matches.
                    response = cursor.getString(cursor.getColumnIndex("product_name"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return response;
    }
    ////////////////////////////////////////////////////////////////////////////////////////////////////

    public long insertCustomerDataList(List<CustomerListBean> custometListData) {
        // There is no surrounding transaction. If an exception stops the loop partway, the rows
        // already inserted stay in the table.
        long id = 0;
        try {
            SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
            for (CustomerListBean data : custometListData) {
                ContentValues contentValues = new ContentValues();

                contentValues.put("cid", data.getCustomerId());
                contentValues.put("customer_name", data.getCustomerName());
                contentValues.put("specialization", data.getCustomerSpeciality());
                contentValues.put("customer_type", data.getCustomerType());
                contentValues.put("center_name", data.getCustomerCenterName());
                contentValues.put("district", data.getCustomerDistrict());
                contentValues.put("circle", data.getCustomerCircle());
                contentValues.put("cluster", data.getCustomerCluster());
                contentValues.put("state", data.getCustomerState());
                contentValues.put("city", data.getCustomerCity());
                contentValues.put("pincode", data.getCustomerPinCode());
                contentValues.put("customer_place", data.getCustomerPlace());
                contentValues.put("address", data.getCustomerAddress());
                contentValues.put("customer_address_data", data.getCustomerAddressData());
                contentValues.put("guid", data.getCustomerGUID());
                contentValues.put("contact_person_name", data.getContactPersonName());
                contentValues.put("contact_person_number", data.getContactPersonNumber());
                contentValues.put("zone", data.getCustomerZone());
                contentValues.put("email", data.getCustomerEmail());
                contentValues.put("mobile", data.getCustomerSubDealerNumber());

                // Only the row id of the last insert is kept, so the return value says nothing
                // about earlier rows. SQLiteDatabase.insert returns -1 for a failed row rather
                // than throwing. An empty list returns 0.
                id = sqliteDB.insert("customerListTable", null, contentValues);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    public long updateCustomerFullDataList(List<CustomerListBean> custometListData) {
        long id = 0;
        try {
            SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
            for (CustomerListBean data : custometListData) {
                String[] whereArgs = {data.getCustomerId()};
                ContentValues contentValues = new ContentValues();
                contentValues.put("customer_name", data.getCustomerName());
                contentValues.put("specialization", data.getCustomerSpeciality());
                contentValues.put("customer_type", data.getCustomerType());
                contentValues.put("center_name", data.getCustomerCenterName());
                contentValues.put("district", data.getCustomerDistrict());
                contentValues.put("circle", data.getCustomerCircle());
                contentValues.put("cluster", data.getCustomerCluster());
                contentValues.put("state", data.getCustomerState());
                contentValues.put("city", data.getCustomerCity());
                contentValues.put("pincode", data.getCustomerPinCode());
                contentValues.put("customer_place", data.getCustomerPlace());
                contentValues.put("address", data.getCustomerAddress());
                contentValues.put("customer_address_data", data.getCustomerAddressData());
                contentValues.put("guid", data.getCustomerGUID());
                contentValues.put("contact_person_name", data.getContactPersonName());
                contentValues.put("contact_person_number", data.getContactPersonNumber());
                contentValues.put("zone", data.getCustomerZone());
                contentValues.put("email", data.getCustomerEmail());
                contentValues.put("mobile", data.getCustomerSubDealerNumber());
                // Each row is matched by its own cid, so the cid itself is never rewritten here.
                // The method returns only the affected-row count of the last update: 0 for an
                // empty list, and also 0 when the last cid matched nothing.
                id = sqliteDB.update("customerListTable", contentValues, "cid =? ", whereArgs);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * Returns the local row id (_cid) of the customer stored under this server cid, or 0 when
     * none is.
     */
    public int getCustomerRowIdByCid(String cid) {
        int rowId = 0;
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = sqliteDB.query("customerListTable", new String[]{"_cid"}, "cid =?", new String[]{cid}, null, null, null);
            if (cursor.moveToFirst())
                rowId = cursor.getInt(0);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return rowId;
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    public int updateCustomerDataList(String pobId, String cid) {
        int id = 0;
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("cid", cid);
        String[] whereArgs = {pobId};
        // This matches on _cid using pobId and writes the new cid into that row. The two keys are
        // different columns, so the argument order matters.
        id = sqliteDB.update("customerListTable", contentValues, "_cid =? ", whereArgs);
        return id;
    }
    ///////////////////////////////////////////////////////////////////////////////////////////////

    public int deleteCustomer(String cid) {
        int count = 0;
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String[] whereArgs = {cid};
        // Deletes by cid, not by the _cid key used in updateCustomerDataList.
        count = sqliteDB.delete("customerListTable", "cid =? ", whereArgs);
        return count;
    }

	/*
	 * Reads and writes the customer, pitch item, detailing document and pitch tracker tables through
	 * the shared static dbHandler. That field must be assigned before any method runs, and every
	 * instance uses the same handler.
	 */



    /**
     * Returns the row count of customerListTable. It returns 0 when the table is empty and also
     * when the query throws, so the two cases look the same to the caller.
     */
    public int numberOfCustomer() {
        Cursor cursor = null;
        int count = 0;
        SQLiteDatabase sqliteDB = this.dbHandler.getWritableDatabase();
        try {
            cursor = sqliteDB.rawQuery("select count(*) from customerListTable", null);
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    /* Selects by customer id if given, else by guid if given, else every customer. */
    public List<CustomerListBean> getCustomerDataList(String customerId, String guid) {
        // If customerId or guid is null, equals throws inside the try. The exception is printed
        // and the list comes back empty, the same result as no match.
        Cursor cursor = null;
        List<CustomerListBean> customerListBeen = new ArrayList<>();
        SQLiteDatabase sqliteDB = this.dbHandler.getReadableDatabase();
        String[] columns = new String[]{
                "cid",
                "customer_name",
                "specialization",
                "customer_type",
                "center_name",
                "district",
                "circle",
                "cluster",
                "state",
                "city",
                "pincode",
                "guid",
                "contact_person_name",
                "contact_person_number",
                "zone",
                "email",
                "mobile"};
        try {
            // The customer id wins over the guid. A non-empty guid is ignored whenever a customer
            // id is given.
            if (!customerId.equals("")) {
                String[] selectionArgs = {customerId};
                cursor = sqliteDB.query("customerListTable",
                        columns, "cid =?", selectionArgs,
                        null, null, null);
            } else if (!guid.equals("")) {
                String[] selectionArgs = {guid};
                cursor = sqliteDB.query("customerListTable",
                        columns, "guid =?", selectionArgs,
                        null, null, null);
            } else {
                cursor = sqliteDB.query("customerListTable",
                        columns, null, null,
                        null, null, null);
            }

            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    CustomerListBean customerListBean = new CustomerListBean();
                    customerListBean.setCustomerId(cursor.getString(cursor.getColumnIndex("cid")));
                    customerListBean.setCustomerName(cursor.getString(cursor.getColumnIndex("customer_name")));
                    customerListBean.setCustomerSpeciality(cursor.getString(cursor.getColumnIndex("specialization")));
                    customerListBean.setCustomerType(cursor.getString(cursor.getColumnIndex("customer_type")));
                    customerListBean.setCustomerCenterName(cursor.getString(cursor.getColumnIndex("center_name")));
                    customerListBean.setCustomerDistrict(cursor.getString(cursor.getColumnIndex("district")));
                    customerListBean.setCustomerCircle(cursor.getString(cursor.getColumnIndex("circle")));
                    customerListBean.setCustomerCluster(cursor.getString(cursor.getColumnIndex("cluster")));
                    customerListBean.setCustomerState(cursor.getString(cursor.getColumnIndex("state")));
                    customerListBean.setCustomerCity(cursor.getString(cursor.getColumnIndex("city")));
                    customerListBean.setCustomerPinCode(cursor.getString(cursor.getColumnIndex("pincode")));
                    customerListBean.setCustomerGUID(cursor.getString(cursor.getColumnIndex("guid")));
                    customerListBean.setContactPersonName(cursor.getString(cursor.getColumnIndex("contact_person_name")));
                    customerListBean.setContactPersonNumber(cursor.getString(cursor.getColumnIndex("contact_person_number")));
                    customerListBean.setCustomerZone(cursor.getString(cursor.getColumnIndex("zone")));
                    customerListBean.setCustomerEmail(cursor.getString(cursor.getColumnIndex("email")));
                    customerListBean.setCustomerSubDealerNumber(cursor.getString(cursor.getColumnIndex("mobile")));

                    customerListBeen.add(customerListBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return customerListBeen;
    }

    /**
     * Inserts one row per bean and returns only the row id of the last insert. An empty list
     * returns 0. If the last insert fails, SQLiteDatabase.insert returns -1 rather than throwing.
     * The rows are not wrapped in a transaction, so earlier inserts stay even when a later one
     * fails.
     */
    public long insertCustomerPitchItemListDataList(List<CustomerPitchItemListBean> custometPitchItemListData) {
        long nid = 0;
        SQLiteDatabase sqliteDB = this.dbHandler.getWritableDatabase();
        for (CustomerPitchItemListBean customerPitchItemListBean : custometPitchItemListData) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("item_nid", customerPitchItemListBean.getNid());
            contentValues.put("item_fid", customerPitchItemListBean.getFid());
            contentValues.put("item_pid", customerPitchItemListBean.getPid());
            contentValues.put("item_title", customerPitchItemListBean.getItemName());
            contentValues.put("item_entity_type", customerPitchItemListBean.getEntityType());
            contentValues.put("item_file_url", customerPitchItemListBean.getFileUrl());

            nid = sqliteDB.insert("pitchItemListTable", null, contentValues);
        }
        return (nid);
    }

    /* Documents with a file (fid != 0), one row per fid, optionally limited to one product. */
    public List<DetailingDocumentListBean> getDetailingDocumnetItemDataList(String selectedproductNid) {
        // A null selectedproductNid throws at isEmpty inside the try. The empty catch below then
        // returns an empty list.
        Cursor cursor = null;
        List<DetailingDocumentListBean> detailingDocumentListBeen = new ArrayList<>();
        SQLiteDatabase sqliteDB = this.dbHandler.getReadableDatabase();
        String[] columns = new String[]{
                "detailingDocument_item_product_nid",
                "detailingDocument_item_nid",
                "detailingDocument_item_fid",
                "detailingDocument_item_title",
                "detailingDocument_item_file_url",
                "detailingDocument_item_file_name",
                "detailingDocument_flash_url"};
        try {
            if (!selectedproductNid.isEmpty()) {
                String[] selectionArgs = {selectedproductNid, "0"};
                // Grouping by fid keeps one row per fid. Every other column is not aggregated, so
                // SQLite takes those values from an arbitrary row of each group. Rows whose fid is
                // NULL fail the != test and are excluded.
                cursor = sqliteDB.query("detailingDocumentItemListTable", columns, "detailingDocument_item_product_nid=? AND detailingDocument_item_fid !=?", selectionArgs, "detailingDocument_item_fid", null, null);
            } else if (selectedproductNid.isEmpty()) {
                String[] selectionArgs = {"0"};
                cursor = sqliteDB.query("detailingDocumentItemListTable",
                        columns, "detailingDocument_item_fid !=?", selectionArgs, "detailingDocument_item_fid",
                        null, null);
            }

            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    DetailingDocumentListBean detailingDocumentListBean = new DetailingDocumentListBean();
                    detailingDocumentListBean.setProdNid(cursor.getInt(cursor.getColumnIndex(
                            "detailingDocument_item_product_nid")));
                    detailingDocumentListBean.setDdnid(cursor.getInt(cursor.getColumnIndex(
                            "detailingDocument_item_nid")));
                    detailingDocumentListBean.setFid(cursor.getInt(cursor.getColumnIndex(
                            "detailingDocument_item_fid")));
                    detailingDocumentListBean.setItemName(cursor.getString(cursor.getColumnIndex("detailingDocument_item_title")));
                    detailingDocumentListBean.setFileUrl(cursor.getString(cursor.getColumnIndex(
                            "detailingDocument_item_file_url")));
                    detailingDocumentListBean.setFileName(cursor.getString(cursor.getColumnIndex("detailingDocument_item_file_name")));
                    detailingDocumentListBean.setFlashurl(cursor.getString(cursor.getColumnIndex("detailingDocument_flash_url")));

                    detailingDocumentListBeen.add(detailingDocumentListBean);
                }
            }

        } catch (Exception e) {
            // errors yield the rows read so far
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return detailingDocumentListBeen;

    }

    /**
     * Unlike the fid and flash url readers, this one neither filters nor groups. Rows with fid 0,
     * empty flash urls and repeated fids are all returned.
     */
    public List<DetailingDocumentListBean> getAllDetailingDocumnetDataList(String productNid) {
        Cursor cursor = null;
        List<DetailingDocumentListBean> detailingDocumentListBeen = new ArrayList<>();
        SQLiteDatabase sqliteDB = this.dbHandler.getReadableDatabase();
        String[] columns = new String[]{
                "detailingDocument_item_product_nid",
                "detailingDocument_item_nid",
                "detailingDocument_item_fid",
                "detailingDocument_item_title",
                "detailingDocument_item_file_url",
                "detailingDocument_item_file_name",
                "detailingDocument_flash_url"};
        try {
            if (!productNid.isEmpty()) {
                String[] selectionArgs = {productNid};
                cursor = sqliteDB.query("detailingDocumentItemListTable",
                        columns, "detailingDocument_item_product_nid = ?", selectionArgs, null, null, null);
            } else if (productNid.isEmpty()) {

                cursor = sqliteDB.query("detailingDocumentItemListTable",
                        columns, null, null, null, null, null);
            }

            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    DetailingDocumentListBean detailingDocumentListBean = new DetailingDocumentListBean();
                    detailingDocumentListBean.setProdNid(cursor.getInt(cursor.getColumnIndex(
                            "detailingDocument_item_product_nid")));
                    detailingDocumentListBean.setDdnid(cursor.getInt(cursor.getColumnIndex(
                            "detailingDocument_item_nid")));
                    detailingDocumentListBean.setFid(cursor.getInt(cursor.getColumnIndex(
                            "detailingDocument_item_fid")));
                    detailingDocumentListBean.setItemName(cursor.getString(cursor.getColumnIndex("detailingDocument_item_title")));
                    detailingDocumentListBean.setFileUrl(cursor.getString(cursor.getColumnIndex(
                            "detailingDocument_item_file_url")));
                    detailingDocumentListBean.setFileName(cursor.getString(cursor.getColumnIndex("detailingDocument_item_file_name")));
                    detailingDocumentListBean.setFlashurl(cursor.getString(cursor.getColumnIndex("detailingDocument_flash_url")));

                    detailingDocumentListBeen.add(detailingDocumentListBean);
                }
            }

        } catch (Exception e) {
            // errors yield the rows read so far
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return detailingDocumentListBeen;
    }

    /* Documents with a non-empty flash url, one row per url, optionally limited to one product. */
    public List<DetailingDocumentListBean> getAllFlashDocumnetDataList(String productNid) {
        Cursor cursor = null;
        List<DetailingDocumentListBean> detailingDocumentListBeen = new ArrayList<>();
        SQLiteDatabase sqliteDB = this.dbHandler.getReadableDatabase();
        String[] columns = new String[]{"detailingDocument_item_product_nid",
                "detailingDocument_item_nid",
                "detailingDocument_item_fid",
                "detailingDocument_item_title",
                "detailingDocument_item_file_url",
                "detailingDocument_item_file_name",
                "detailingDocument_flash_url"};

        try {
            if (!productNid.isEmpty()) {
                String[] selectionArgs = {productNid, ""};
                // A NULL flash url compares as NULL against the empty string, so such rows are
                // dropped along with empty ones. Grouping keeps one row per distinct url, and the
                // other columns come from an arbitrary row of that group.
                cursor = sqliteDB.query("detailingDocumentItemListTable", columns, "detailingDocument_item_product_nid =? AND detailingDocument_flash_url !=?", selectionArgs, "detailingDocument_flash_url", null, null);

            } else if (productNid.isEmpty()) {
                String[] selectionArgs = {""};
                cursor = sqliteDB.query("detailingDocumentItemListTable", columns, "detailingDocument_flash_url !=?", selectionArgs, "detailingDocument_flash_url", null, null);

            }

            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    DetailingDocumentListBean detailingDocumentListBean = new DetailingDocumentListBean();
                    detailingDocumentListBean.setProdNid(cursor.getInt(cursor.getColumnIndex(
                            "detailingDocument_item_product_nid")));
                    detailingDocumentListBean.setDdnid(cursor.getInt(cursor.getColumnIndex(
                            "detailingDocument_item_nid")));
                    detailingDocumentListBean.setFid(cursor.getInt(cursor.getColumnIndex(
                            "detailingDocument_item_fid")));
                    detailingDocumentListBean.setItemName(cursor.getString(cursor.getColumnIndex("detailingDocument_item_title")));
                    detailingDocumentListBean.setFileUrl(cursor.getString(cursor.getColumnIndex(
                            "detailingDocument_item_file_url")));
                    detailingDocumentListBean.setFileName(cursor.getString(cursor.getColumnIndex("detailingDocument_item_file_name")));
                    detailingDocumentListBean.setFlashurl(cursor.getString(cursor.getColumnIndex("detailingDocument_flash_url")));

                    detailingDocumentListBeen.add(detailingDocumentListBean);
                }
            }

        } catch (Exception e) {
            // errors yield the rows read so far
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return detailingDocumentListBeen;

    }

    /**
     * Each check deletes the rows that match all three of product nid, fid and document nid. The
     * values are bound as their decimal text. The return value is the count removed for the last
     * check only, not the total, and it is 0 for an empty list.
     */
    public int deleteDetailingDocumentUnpublishedContentData(List<DetailingTripleCheck> detailingTripleChecks) {
        int nid = 0;
        SQLiteDatabase sqliteDB = this.dbHandler.getWritableDatabase();
        for (DetailingTripleCheck detailingTripleCheck : detailingTripleChecks) {
            String productNid = String.valueOf(detailingTripleCheck.getProdNid());
            String fId = String.valueOf(detailingTripleCheck.getFid());
            String nId = String.valueOf(detailingTripleCheck.getDdnid());

            String[] columns = {productNid, fId, nId};

            nid = sqliteDB.delete("detailingDocumentItemListTable", "detailingDocument_item_product_nid =? AND detailingDocument_item_fid =? AND detailingDocument_item_nid =?", columns);

        }
        return (nid);
    }

    /**
     * With an empty entityType every item of the pitch is returned. Otherwise only items of that
     * entity type are returned. pitchId is bound as text as given.
     */
    public List<CustomerPitchItemListBean> getCustomerPitchItemDataList(String pitchId, String entityType) {
        List<CustomerPitchItemListBean> customerPitchItemListBeen = new ArrayList<>();
        SQLiteDatabase sqliteDB = this.dbHandler.getReadableDatabase();
        String[] columns = new String[]{"item_nid",
                "item_pid",
                "item_fid",
                "item_title",
                "item_entity_type",
                "item_file_url"};
        Cursor cur = null;
        try {
            if (entityType.isEmpty()) {
                String[] selectionArgs = {pitchId};
                cur = sqliteDB.query("pitchItemListTable", columns, "item_pid = ?", selectionArgs, null, null, null);
            } else {
                String[] selectionArgs = {pitchId, entityType};
                cur = sqliteDB.query("pitchItemListTable", columns, "item_pid =? AND item_entity_type =?", selectionArgs, null, null, null);
            }
            if (cur.getCount() > 0) {
                while (cur.moveToNext()) {
                    CustomerPitchItemListBean customerPitchItemListBean = new CustomerPitchItemListBean();
                    customerPitchItemListBean.setNid(cur.getInt(cur.getColumnIndex("item_nid")));
                    customerPitchItemListBean.setFid(cur.getInt(cur.getColumnIndex("item_fid")));
                    customerPitchItemListBean.setPid(cur.getInt(cur.getColumnIndex("item_pid")));
                    customerPitchItemListBean.setItemName(cur.getString(cur.getColumnIndex("item_title")));
                    customerPitchItemListBean.setEntityType(cur.getString(cur.getColumnIndex("item_entity_type")));
                    customerPitchItemListBean.setFileUrl(cur.getString(cur.getColumnIndex("item_file_url")));


                    customerPitchItemListBeen.add(customerPitchItemListBean);

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return customerPitchItemListBeen;
    }

    /**
     * Integer.valueOf runs outside the try, so null or non-numeric input throws
     * NumberFormatException to the caller. For example, "0012" becomes 12 before it is placed in
     * the query.
     */
    public String getFileNameByFid(String fidInString) {
        Cursor rs = null;
        SQLiteDatabase sqliteDB = this.dbHandler.getReadableDatabase();
        Integer fid = Integer.valueOf(fidInString);
        String[] columns = new String[]{
                "detailingDocument_item_file_name"
        };
        String fileName = new String();
        try {
            // Only the parsed integer is concatenated into the where clause, so just an optional
            // sign and digits can reach the SQL text.
            rs = sqliteDB.query("detailingDocumentItemListTable", columns, "detailingDocument_item_fid = '" + fid + "'", null, null, null, null);
            if (rs.getCount() > 0 && rs != null) {
                // When several rows share the fid, the file name from the last row read is kept.
                // With no match, or on error, the result is an empty string.
                while (rs.moveToNext()) {
                    fileName = rs.getString(rs.getColumnIndex("detailingDocument_item_file_name"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (rs != null) {
                rs.close();
            }
        }
        return fileName;
    }

    /**
     * Returns the pitch id of every item row with this nid, as decimal text, duplicates included.
     * Parsing happens outside the try, so bad input throws to the caller.
     */
    public ArrayList<String> getPitchIdByNidInItemList(String nidInString) {
        Cursor rs = null;
        SQLiteDatabase sqliteDB = this.dbHandler.getReadableDatabase();
        Integer nid = Integer.valueOf(nidInString);
        String[] columns = new String[]{
                "item_pid"
        };
        ArrayList<String> pitchIds = new ArrayList<String>();
        try {
            // The nid is quoted as a string literal, but it holds only the digits of the parsed
            // integer.
            rs = sqliteDB.query("pitchItemListTable", columns, "item_nid = '" + nid + "'", null, null, null, null);
            if (rs.getCount() > 0 && rs != null) {
                while (rs.moveToNext()) {
                    pitchIds.add(String.valueOf(rs.getInt(rs.getColumnIndex("item_pid"))));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (rs != null) {
                rs.close();
            }
        }
        return pitchIds;
    }

    /**
     * Returns one entry per customer row, in query order, as the decimal text of the int read from
     * the column. When the column cannot be read, the exception is caught and the list comes back
     * empty.
     */
    public ArrayList<String> getContactPersonId() {
        dbHandler.getReadableDatabase();
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String[] columns = new String[] {"customer_contact_person_id"};
        Cursor cur = null;
        ArrayList<String> customerId = new ArrayList<String>();
        try
        {
            cur = sqliteDB.query("customerListTable", columns, null, null, null, null, null);
            if(cur.getCount() > 0 && cur != null) {
                while (cur.moveToNext()){
                    int customerContactPersonId = cur.getColumnIndex("customer_contact_person_id");
                    Integer customer_ContactPersonId = cur.getInt(customerContactPersonId);
                    String cCPId = String.valueOf(customer_ContactPersonId);
                    customerId.add(cCPId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            if(cur!= null){
                cur.close();
            }
        }
        return customerId;
    }

    /**
     * Customer ids are read as int and turned back into text. For example, a stored "042" comes
     * back as "42".
     */
    public ArrayList<String> getCustomerId() {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String[] columns = new String[] {"cid"};
        Cursor cur = null;
        ArrayList<String> customerId = new ArrayList<String>();
        try
        {
            cur = sqliteDB.query("customerListTable", columns, null, null, null, null, null);
            if(cur.getCount() > 0 && cur != null) {
                while (cur.moveToNext()){
                    int customerIdInt = cur.getColumnIndex("cid");
                    Integer customer_Id = cur.getInt(customerIdInt);
                    String cId = String.valueOf(customer_Id);
                    customerId.add(cId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            if(cur!= null){
                cur.close();
            }
        }
        return customerId;
    }

    /**
     * Removes every customer row and keeps the table itself. execSQL errors are not caught here
     * and reach the caller.
     */
    public void truncateCustomerListTable() {
        SQLiteDatabase sqliteDB = this.dbHandler.getWritableDatabase();
        String query = "DELETE FROM customerListTable";
        sqliteDB.execSQL(query);
    }

    /**
     * Each bean becomes one header row, and the row id of the last insert is returned. An empty
     * list returns 0. pitchId, customerId and createdBy must parse as int. A NumberFormatException
     * escapes mid-loop, and the headers already inserted are kept because there is no transaction.
     */
    public long insertPitchStartData(List<StartPitchBean> startPitchBeens) {
        long headerId = 0;
        SQLiteDatabase sqliteDB = this.dbHandler.getWritableDatabase();
        for (StartPitchBean startPitchBean : startPitchBeens) {
            ContentValues header = new ContentValues();
            header.put("pid", Integer.valueOf(startPitchBean.getPitchId()));
            header.put("cid", Integer.valueOf(startPitchBean.getCustomerId()));
            header.put("latitude", startPitchBean.getLatitude());
            header.put("longitude", startPitchBean.getLongitude());
            header.put("start_time", startPitchBean.getStartTime());
            header.put("end_time", startPitchBean.getEndTime());
            header.put("guid", startPitchBean.getGuid());
            header.put("created_by", Integer.valueOf(startPitchBean.getCreatedBy()));

            headerId = sqliteDB.insert("pitch_tracker_header", null, header);
        }
        return headerId;
    }

    /**
     * Sets end_time on every header row with this guid and returns how many rows changed. It
     * returns 0 when no row carries the guid.
     */
    public int updatePitchStartData(String guid, String endTime) {
        SQLiteDatabase sqliteDB = this.dbHandler.getWritableDatabase();
        ContentValues header = new ContentValues();
        header.put("end_time", endTime);

        String[] columns = {guid};
        int headerId = sqliteDB.update("pitch_tracker_header",
                header, "guid =? " , columns);

        return headerId;

    }

	

	/** Reads the started pitch headers; when a guid is given, that pitch is left out. */
	public List<StartPitchBean> getStartedPitchData(String guid)
	{
		Cursor c = null;
		List<StartPitchBean> startPitchBean = new ArrayList<StartPitchBean>();
		SQLiteDatabase db =dbHandler.getReadableDatabase();
		String [] columns ={"pid","cid","latitude","longitude","start_time","end_time",
				"guid","created_by"};
		try {
			
				
				// A null guid throws here inside the try, so the caller gets an empty list instead
				// of an exception. An empty guid returns every header.
				if(!guid.isEmpty())
				{
					c =db.query("pitch_tracker_header",columns, "guid != ?",new String[]{guid}, null,null, null);
				}
				else
				{
					c =db.query("pitch_tracker_header",columns, null,null, null,null, null);	
				}
			
			
			
			
		if(c.getCount() > 0)
		{
			while(c.moveToNext())
			{
				
				StartPitchBean startPitchBeanDB = new StartPitchBean();
				startPitchBeanDB.setPitchId(c.getInt(c.getColumnIndex("pid")));
				startPitchBeanDB.setCustomerId(c.getInt(c.getColumnIndex("cid")));
				startPitchBeanDB.setLatitude(c.getString(c.getColumnIndex("latitude")));
				startPitchBeanDB.setLongitude(c.getString(c.getColumnIndex("longitude")));
				startPitchBeanDB.setStartTime(c.getString(c.getColumnIndex("start_time")));
				startPitchBeanDB.setEndTime(c.getString(c.getColumnIndex("end_time")));
				startPitchBeanDB.setGuid(c.getString(c.getColumnIndex("guid")));
				startPitchBeanDB.setCreatedBy(c.getInt(c.getColumnIndex("created_by")));
				startPitchBean.add(startPitchBeanDB);
			}
		}
		
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			if(c!=null)
			{
				c.close();
			}
			
		}
		return startPitchBean;
		
			
	}

	
	public int deletePitchTrackerHeaderData(String guid){
		
		SQLiteDatabase db =dbHandler.getWritableDatabase();
		String [] keyArgs ={guid};
		// Returns the number of rows removed, which is 0 if no header has this guid. There is no
		// catch block, so database errors reach the caller.
		int i=db.delete("pitch_tracker_header", "guid =? ", keyArgs);
		return i;
	}
	
	/**
	 * Writes through dbHand, not dbHandler. pt_points is always stored as 5, whatever the caller
	 * passes. Returns the new row id, -1 if the insert fails, or 0 if an exception is thrown
	 * before the insert runs.
	 */
	public long insertPitchTrackerDetailData(Integer nid,Integer fid,String strtTime,String endTime,String guid,String attachmentType) {
		
		long i=0;
		try
		{
		SQLiteDatabase db =dbHand.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("ptdNid", nid);
		cv.put("ptdFid", fid);
		cv.put("start_time", strtTime);
		cv.put("end_time", endTime);
		cv.put("guid", guid);
		cv.put("pt_points", Integer.valueOf(5));
		cv.put("attachmentType", attachmentType);
		 i=db.insert("pitch_tracker", null, cv);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		return i;
		
	}
	
	public int updatePitchTrackerDetailData(String guid,String fid, String endtime){
		SQLiteDatabase db =dbHandler.getWritableDatabase();
		ContentValues args = new ContentValues();  
		args.put("end_time", endtime); 
		// The row is matched on both guid and ptdFid, so only end_time for that one attachment
		// within the pitch changes. Returns the number of rows updated.
		String [] keyArgs ={guid,fid};
		int i=db.update("pitch_tracker", args, "guid =? AND ptdFid =?", keyArgs);
		return i;
	}
	
	public ArrayList<String> getProductNodeIDByGuid(String guid)
	{
		SQLiteDatabase db =dbHandler.getReadableDatabase();
		String [] columns ={"ptdNid"};
		Cursor c =null;
		ArrayList<String> fid = new ArrayList<String>();
		
		try
		{ 
			 c= db.query("pitch_tracker", columns, "guid = ?", new String[]{guid}, null, null, null);
		
		
		String pid =new String();
		
		if(c.getCount() > 0 && c != null)
		{ 
			while(c.moveToNext()){
				// One entry per pitch_tracker row, read as a string. Duplicates are kept in query
				// order.
				pid =c.getString(c.getColumnIndex("ptdNid"));
				fid.add(pid);}
		}
		
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if (c != null) {
				c.close();
			}
		}

		return fid;
	}
	
	public ArrayList<String> getProductClickedItemNameByGuid(String guid)
	{
		SQLiteDatabase db =dbHandler.getReadableDatabase();
		String [] columns ={"attachmentType"};
		Cursor c =null;
		ArrayList<String> attachmentName = new ArrayList<String>();
		
		try
		{
			
			 c= db.query("pitch_tracker", columns, "guid = ?", new String[]{guid}, null, null, null);
		
		
		
		String atttachTYpe =new String();
		
		if(c.getCount() > 0 && c != null)
		{
			while(c.moveToNext()){
				// Matches getProductNodeIDByGuid row for row, because both run the same guid query
				// without an ORDER BY.
				atttachTYpe =c.getString(c.getColumnIndex("attachmentType"));
				attachmentName.add(atttachTYpe);}
		}
		

		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			if(c!=null)
			{
				c.close();
			}
			
		}
		return attachmentName;
	}
	
	/**
	 * Returns each tracked item of one pitch. The result is empty when the guid has no rows or the
	 * read fails.
	 */
	public List<PitchTrackerDetailsBean> getPitchTrackerDetailsData(String guid)
	{
		Cursor c =null;
		List<PitchTrackerDetailsBean> pitchTrackerDetails = new ArrayList<PitchTrackerDetailsBean>();
		SQLiteDatabase db =dbHandler.getReadableDatabase();
		String [] columns ={"ptdNid","ptdFid","start_time","end_time","pt_points"};
		try {
				c = db.query("pitch_tracker", columns, "guid = ?", new String[]{guid}, null, null, null);
		
		if(c.getCount() > 0)
		{
			while(c.moveToNext())
			{
				
				PitchTrackerDetailsBean pitchTrackerDetailsBeanDB = new PitchTrackerDetailsBean();
				pitchTrackerDetailsBeanDB.setNid(c.getInt(c.getColumnIndex("ptdNid")));
				pitchTrackerDetailsBeanDB.setFid(c.getInt(c.getColumnIndex("ptdFid")));
				pitchTrackerDetailsBeanDB.setStartTime(c.getString(c.getColumnIndex("start_time")));
				pitchTrackerDetailsBeanDB.setEndTime(c.getString(c.getColumnIndex("end_time")));
				pitchTrackerDetailsBeanDB.setPoints(c.getInt(c.getColumnIndex("pt_points")));
			
				pitchTrackerDetails.add(pitchTrackerDetailsBeanDB);
			}
		}
		
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			if(c!=null)
			{
				c.close();
			}
			
		}
		return pitchTrackerDetails;
			
	}
	
	public String getProductNodeNameByNid(String pNid)
	{
		
		SQLiteDatabase	db = dbHandler.getReadableDatabase();
		// This parse is outside the try, so a null or non-numeric pNid throws
		// NumberFormatException to the caller. Because the value is parsed first, only an
		// integer's digits are placed into the selection text below.
		Integer pid=  Integer.valueOf(pNid);
		Cursor c=null;
		String columns[] = { "product_name" };
		
		String pname =new String();
		
		try
		{
			 c=db.query("productDetailsSandisk", columns, "nid = '"+pid+"'", null, null, null, null);
			
			if(c.getCount() > 0 && c != null)
			{ 
				while(c.moveToNext()){
				
					// When several rows share the nid, the last one read wins. When none match,
					// the empty string is returned.
					pname =c.getString(c.getColumnIndex("product_name"));
					}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally
		{
			if(c!=null)
			{
				c.close();
			}
		}
		
		return pname;
		
	}

	public String getProductNIDByNodeName(String Pname)
	{
		SQLiteDatabase db =  dbHandler.getReadableDatabase();
		String [] columns = {"nid"};
		 Cursor cu=null;
		String nid =new String();
		try
		{
			 cu =db.query("productDetailsSandisk", columns, "product_name = ?", new String[]{Pname}, null, null, null);
			if(cu.getCount() > 0 && cu != null)
			{
			 
				while(cu.moveToNext()){
					// When several products share the name, the last nid read wins. When none
					// match, the empty string is returned.
					nid =cu.getString(cu.getColumnIndex("nid"));
					}
			}
		}
		
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			if (cu != null) {
				cu.close();
			}
		}
		
		
		return nid;
	}
	
	/***********************************Pitch List Data************************************************/
	/**---------INSERT DATA IN PITCH_LIST_TABLE_BEAN------------**/
	 public long insertPitchListData(List<CustomerPitchListBean> customerPitchListBeans) 
	 {
			// Stays 0 for an empty list. Otherwise it holds only the result of the last insert,
			// with -1 if that insert failed. Rows are inserted one by one without a transaction,
			// so rows written before an exception stay in the table.
			long rowId =0;
			SQLiteDatabase db = dbHandler.getWritableDatabase();
			for(CustomerPitchListBean data :customerPitchListBeans)
			{
			ContentValues cv = new ContentValues();
			cv.put("pid", data.getPitchId());
			cv.put("pitch_name", data.getPitchName());
			cv.put("estimated_time", data.getPitchEstimatedTime());
			cv.put("pitch_description", data.getPitchDescription());
			cv.put("pitch_image_url", data.getPitchImagUrl());
			rowId	= db.insert("pitch_list_table", null, cv);
			}
			
		return rowId;
      		
	}
	
	 /**---------GET ALL PITCH_LIST_'TABLE_BEAN------------**/
		public List<CustomerPitchListBean> getPitchListData(){
			
			List<CustomerPitchListBean> customerPitchListBeans = new ArrayList<CustomerPitchListBean>();
			SQLiteDatabase db = dbHandler.getReadableDatabase();
			
			String columns[]=new String[]{"pid","pitch_name","estimated_time","pitch_description","pitch_image_url"};
			// The query runs before the try, so a failure here propagates to the caller. Only
			// errors raised while reading rows are caught.
			Cursor c =db.query("pitch_list_table", columns, null,null, null, null, null);
			try {
				if (c.getCount()>0){
					while (c.moveToNext()) {
						CustomerPitchListBean customerPitchListBeansDB=new CustomerPitchListBean();
						customerPitchListBeansDB.setPitchId(c.getInt(c.getColumnIndex("pid")));
						customerPitchListBeansDB.setPitchName(c.getString(c.getColumnIndex("pitch_name")));
						customerPitchListBeansDB.setPitchEstimatedTime(c.getString(c.getColumnIndex("estimated_time")));
						customerPitchListBeansDB.setPitchDescription(c.getString(c.getColumnIndex("pitch_description")));
						customerPitchListBeansDB.setPitchImagUrl(c.getString(c.getColumnIndex("pitch_image_url")));
						
						customerPitchListBeans.add(customerPitchListBeansDB);
						
					}					
						
				}				
			} catch (Exception e) {
				e.printStackTrace();
			}
			finally{
				if(c!=null){
					c.close();
				}

			}				
		  return customerPitchListBeans;			
			
		}

		
		
	 /*****************************************************Load Question List Data *******************************/
	 public long  insertQuestionListData(List<CustomerQuestionListBean> customerQuestionListBeans) 
		{
			    // Holds the id from the last insert only. If an exception is thrown partway, rows
			    // already inserted are kept, and the id of the last successful insert is returned.
			    long l=0;
			 try
			 {
				SQLiteDatabase db = dbHandler.getWritableDatabase();
				
				for(CustomerQuestionListBean data :customerQuestionListBeans)
				{
					ContentValues cv = new ContentValues();
					cv.put("question_id", data.getQuestionId());
					cv.put("question_sid", data.getQuestionSid());
					cv.put("question_track_id", data.getQuestionTrackId());
					cv.put("isdefault", data.getQuestionIsDefault());
					cv.put("yesno", data.getQuestionYesNo());
					cv.put("allow_photo", data.getQuestionAllowPhoto());
					cv.put("gen_comment", data.getQuestionIsComment());
					cv.put("question_cusotmer_type", data.getQuestionCustomerType());
					cv.put("question_title", data.getQuestionTitle());
					cv.put("status", data.getQuesStatus());
					l = db.insert("question_list_table", null, cv);
					
				}
				return l;
			  }
			 catch(Exception e)
			 {
				 e.printStackTrace();
			 }
			 
			return l;      		
		}
   /**---------UPDATE DATA IN QUESTION_LIST_TABLE_BEAN------------**/
	 
	public long  updateQuestionListData(List<CustomerQuestionListBean> customerQuestionListBeans) 
		{
		      long  l=0;
			  try
			  {
				  SQLiteDatabase db = dbHandler.getWritableDatabase();			
			    	
			     for(CustomerQuestionListBean data: customerQuestionListBeans)
				{
			       // Rows are matched on question_track_id. A bean with no matching row is not
			       // inserted, and l reflects only the last update's row count.
			       String value[] = new String[] { String.valueOf(data.getQuestionTrackId()) };
					ContentValues cv = new ContentValues();
					cv.put("question_id", data.getQuestionId());
					cv.put("question_sid", data.getQuestionSid());
					cv.put("question_track_id", data.getQuestionTrackId());
					cv.put("isdefault", data.getQuestionIsDefault());
					cv.put("yesno", data.getQuestionYesNo());
					cv.put("allow_photo", data.getQuestionAllowPhoto());
					cv.put("gen_comment", data.getQuestionIsComment());
					cv.put("question_cusotmer_type", data.getQuestionCustomerType());
					cv.put("question_title", data.getQuestionTitle());
					cv.put("status", data.getQuesStatus());
					l = db.update("question_list_table", cv,"question_track_id=?", value);
				}
				return l;
			 
			  }
			  catch(Exception e)
			  {
				  e.printStackTrace();
			  }
			
			return l;      		
		}

	
	  	
	 public ArrayList<Integer> getTrackIdList() {
		 Cursor cursor =null;
	        ArrayList<Integer> quetionTrackIds = new ArrayList<Integer>();
			SQLiteDatabase db =dbHandler.getReadableDatabase();
			String columns[] = { "question_track_id" };
			try {
				cursor = db.query("question_list_table", columns, null,null, null, null, null);
			 
			  if (cursor.moveToFirst()) {
	                do {
	                                  // Index 0 is valid because question_track_id is the only
	                                  // column requested.
	                                  quetionTrackIds.add(cursor.getInt(0));
	                    } while (cursor.moveToNext());
	             }
			  
			} catch (Exception e) {
				e.printStackTrace();
			}
			finally{
				if(cursor!=null){
					cursor.close();
				}
				
			}
      
      return quetionTrackIds;
}

	    	      
		
	   /**---------GET ALL QUESTION_LIST_'TABLE_BEAN------------**/
		public List<CustomerQuestionListBean> getQuestionListData(int condition){
			Cursor cursor= null;
			List<CustomerQuestionListBean> customerQuestionListBeans = new ArrayList<CustomerQuestionListBean>();
			SQLiteDatabase db = dbHandler.getReadableDatabase();
			
			// status is filtered on but not read back, so the returned beans never carry a status.
			String columns[]=new String[]{"question_id","question_sid","question_track_id","isdefault",
					"yesno","allow_photo","gen_comment","question_title","question_cusotmer_type"};
			try {
			 
			    // Every branch requires status "0". 1 adds isdefault=1, 2 adds allow_photo=1, 3
			    // adds isdefault=0 and yesno=1, and 4 adds gen_comment=1. Any other value applies
			    // no extra filter.
			    if (condition == 1) {
			    	String value[] = new String[] { "0", "1" };
			    	         cursor = db.query("question_list_table", columns,"status=? AND isdefault=?", value, null, null,null);
			        } 
			    else if (condition == 2) {
			    	String value[] = new String[] { "0", "1" };
			    	      cursor = db.query("question_list_table", columns,"status=? AND allow_photo=?", value, null, null,	null);
	             }
			    else if (condition == 3) {
			    	 String value[] = new String[] { "0", "0", "1" };
			    	      cursor = db.query("question_list_table", columns,"status=? AND isdefault=? AND yesno=?", value, null, null,	null);
	             } 
			    else if (condition == 4) {
			    	  String value[] = new String[] { "0", "1" };
			    	       cursor = db.query("question_list_table", columns,"status=? AND gen_comment=?", value, null, null,	null);
	             } 
			    else {
			    	String value[] = new String[] { "0"};
			    	     cursor = db.query("question_list_table", columns,"status=?", value, null, null, null);
			         }
			  
			if (cursor.getCount() > 0) {
	            while (cursor.moveToNext()) {
	                                  CustomerQuestionListBean customerQuestionListBeansDB = new CustomerQuestionListBean();
	                                  customerQuestionListBeansDB.setQuestionId(cursor.getInt(cursor.getColumnIndex("question_id")));
	                                  customerQuestionListBeansDB.setQuestionSid(cursor.getInt(cursor.getColumnIndex("question_sid")));
	                                  customerQuestionListBeansDB.setQuestionTrackId(cursor.getInt(cursor.getColumnIndex("question_track_id")));
	                                  customerQuestionListBeansDB.setQuestionIsDefault(cursor.getInt(cursor.getColumnIndex("isdefault")));
	                                  customerQuestionListBeansDB.setQuestionYesNo(cursor.getInt(cursor.getColumnIndex("yesno")));
	                                  customerQuestionListBeansDB.setQuestionAllowPhoto(cursor.getInt(cursor.getColumnIndex("allow_photo")));
	                                  customerQuestionListBeansDB.setQuestionIsComment(cursor.getInt(cursor.getColumnIndex("gen_comment")));
	                                  customerQuestionListBeansDB.setQuestionTitle(cursor.getString(cursor.getColumnIndex("question_title")));
	                                  customerQuestionListBeansDB.setQuestionCustomerType(cursor.getString(cursor.getColumnIndex("question_cusotmer_type")));
	                                  customerQuestionListBeans.add(customerQuestionListBeansDB);
	             
	            } 
			}
			
	      } catch (Exception e) {
	            e.printStackTrace();
	      }finally
			{
				if(cursor!=null)
				{
					cursor.close();
				}
			}

	      return customerQuestionListBeans;
}
		
	/**
	 * Returns the same rows as getQuestionListData with a condition outside 1 to 4. Here the query
	 * runs outside the try, so a query failure reaches the caller.
	 */
	public List<CustomerQuestionListBean> getQuestionListData(){
			
			List<CustomerQuestionListBean> customerQuestionListBeans = new ArrayList<CustomerQuestionListBean>();
			SQLiteDatabase db = dbHandler.getReadableDatabase();
			String value[] = new String[] {"0"};
			String columns[]=new String[]{"question_id","question_sid","question_track_id","isdefault",
					"yesno","allow_photo","gen_comment","question_title","question_cusotmer_type"};
			Cursor c =db.query("question_list_table", columns, "status=?", value, null, null, null);
			try {
				if (c.getCount()>0){
					while (c.moveToNext()) {
						CustomerQuestionListBean customerQuestionListBeansDB=new CustomerQuestionListBean();
						customerQuestionListBeansDB.setQuestionId(c.getInt(c.getColumnIndex("question_id")));
						customerQuestionListBeansDB.setQuestionSid(c.getInt(c.getColumnIndex("question_sid")));
						customerQuestionListBeansDB.setQuestionTrackId(c.getInt(c.getColumnIndex("question_track_id")));
						customerQuestionListBeansDB.setQuestionIsDefault(c.getInt(c.getColumnIndex("isdefault")));
						customerQuestionListBeansDB.setQuestionYesNo(c.getInt(c.getColumnIndex("yesno")));
						customerQuestionListBeansDB.setQuestionAllowPhoto(c.getInt(c.getColumnIndex("allow_photo")));
						customerQuestionListBeansDB.setQuestionIsComment(c.getInt(c.getColumnIndex("gen_comment")));
						customerQuestionListBeansDB.setQuestionTitle(c.getString(c.getColumnIndex("question_title")));
						customerQuestionListBeansDB.setQuestionCustomerType(c.getString(c.getColumnIndex("question_cusotmer_type")));
						customerQuestionListBeans.add(customerQuestionListBeansDB);
						
					}					
						
				}				
			} catch (Exception e) {
				e.printStackTrace();
			}
			finally{
				if(c!=null){
					c.close();
				}

			}				
	      return customerQuestionListBeans;
			
		}

	/*
	 * Every code search variant writes into the single code_search_table, so
	 * truncateCodeSearchDataTable clears all of them together. dbHandler must be set before any method
	 * here is called.
	 */



    public boolean isTableExists(String tableName) {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        Cursor cursor = null;
        try {
            // sqlite_master also lists indexes, triggers and views under their table's tbl_name.
            // Any such entry therefore counts as the table being present.
            cursor = sqliteDB.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", new String[]{tableName});
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.close();
                    return true;
                }
                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        // The result is false both when the table is absent and when the query throws.
        return false;
    }
    public ArrayList<Integer> getPitchWizardId() {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String[] columns = new String[]
                {
                   "pitch_wizard_id"
                };
        Cursor cursor = null;
        ArrayList<Integer> arrayList= new ArrayList<Integer>();
        try {

            cursor = sqliteDB.query("pitch_wizard_table", columns,
                    null,
                    null, null,
                    null, null);

            if (cursor.getCount() > 0 && cursor != null) {

                while (cursor.moveToNext()) {

                    int customIdInt = cursor.getColumnIndex("pitch_wizard_id");
                    Integer customId = cursor.getInt(customIdInt);
                    arrayList.add(customId);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        // The list is empty when the table has no rows or the query fails.
        return arrayList;
    }
    public List<ProductDetailsBean> getProductListData() {
        List<ProductDetailsBean> productDetailsBean = new ArrayList<>();
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String[] columns = new String[]
                {
                        "nid",
                        "product_name"
                };
        // Only products whose product_status equals "1" are listed.
        String[] selectionArgs={"1"};
        Cursor cursor = null;
        try {
            cursor = sqliteDB.query("productDetailsSandisk", columns,
                    "product_status =?",
                    selectionArgs, null,
                    null, null);

            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    ProductDetailsBean prodDetailsDB = new ProductDetailsBean();
                    // nid is read as an int and stored as its decimal string, e.g. 42 becomes
                    // "42".
                    prodDetailsDB.setNid(String.valueOf(cursor.getInt(cursor.getColumnIndex("nid"))));
                    prodDetailsDB.setProductName(cursor.getString(cursor.getColumnIndex("product_name")));
                    productDetailsBean.add(prodDetailsDB);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return productDetailsBean;
    }

    //Truncate Customer Data Table
    public int truncateCustomerDataTable() {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        // The value returned is the count reported by delete, not a row id.
        int insertID = sqliteDB.delete("customerListTable", null, null);
        return insertID;
    }

    //Truncate Code Search Data Table
    public void truncateCodeSearchDataTable() {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String arr = "DELETE FROM code_search_table";
        // execSQL returns nothing, so the caller gets no count of removed rows.
        sqliteDB.execSQL(arr);

    }
    //Insert Code Search Data

    public long insertCodeSearchData(List<CustomerCodeSearchBean> customerCodeSearchBeans) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        long insertID = 0;

        for (CustomerCodeSearchBean data : customerCodeSearchBeans) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("pnid", Integer.valueOf(data.getNid()));
            contentValues.put("sku_number", data.getSKUnumber());
            contentValues.put("brand", data.getBrand());
            contentValues.put("series", data.getSeries());
            contentValues.put("price", data.getPrice());
            contentValues.put("processor", data.getProcessor());
            contentValues.put("os", data.getOS());
            contentValues.put("configuration", data.getConfiguration());
            contentValues.put("level", data.getLevel());
            contentValues.put("form_factor", data.getFormFactor());
            contentValues.put("sub_series", data.getSubSeries());
            // insert returns -1 for a failed row and does not throw. Only the last row's result is
            // returned, and 0 is returned for an empty list.
            insertID = sqliteDB.insert("code_search_table", null, contentValues);

        }
        return insertID;
    }
    public long insertSchandCodeSearchData(List<SchandCustomerCodeSearchBean> customerCodeSearchBeans) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        long insertID = 0;

        for (SchandCustomerCodeSearchBean data : customerCodeSearchBeans) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("pnid", Integer.valueOf(data.getNid()));
            contentValues.put("sku_number", data.getSKUnumber());
            contentValues.put("title", data.getTitle());
            contentValues.put("author",data.getAuthor());
            contentValues.put("pages",data.getPages());
            // The column name is spelled binnding and must match the table definition as written.
            contentValues.put("binnding",data.getBinding());
            contentValues.put("language", data.getLanguage());
            contentValues.put("imprint", data.getImprint());
            contentValues.put("trim_size",data.getTrimSize());
            contentValues.put("weight",data.getWeight());
            // The value comes from getYearl and is stored in the year column.
            contentValues.put("year",data.getYearl());
            insertID = sqliteDB.insert("code_search_table", null, contentValues);

        }
        return insertID;
    }
    public long insertNeomCodeSearchData(List<NeomCodeSearchBean> customerCodeSearchBeans) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        long insertID = 0;

        for (NeomCodeSearchBean data : customerCodeSearchBeans) {
            ContentValues contentValues = new ContentValues();
            // Neom rows reuse the shared code_search_table columns. Description goes into series,
            // category into processor and price into os, so readers of those columns get Neom
            // values there.
            contentValues.put("pnid", Integer.valueOf(data.getNid()));
            contentValues.put("sku_number", data.getCode());
            contentValues.put("GTIN", data.getGTIN());
            contentValues.put("series", data.getDescription());
            contentValues.put("processor", data.getCatogory());
            contentValues.put("product", data.getProduct());
            contentValues.put("os", data.getPrice());
            contentValues.put("availability", data.getAvailability());
            insertID = sqliteDB.insert("code_search_table", null, contentValues);

        }
        return insertID;
    }
    public long insertAcerCodeSearchData(List<NeomCodeSearchBean> customerCodeSearchBeans) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        long insertID = 0;

        for (NeomCodeSearchBean data : customerCodeSearchBeans) {
            ContentValues contentValues = new ContentValues();
            // Acer rows use the same column mapping as Neom, without the os and availability
            // values.
            contentValues.put("pnid", Integer.valueOf(data.getNid()));
            contentValues.put("sku_number", data.getCode());
            contentValues.put("GTIN", data.getGTIN());
            contentValues.put("series", data.getDescription());
            contentValues.put("processor", data.getCatogory());
            contentValues.put("product", data.getProduct());
            insertID = sqliteDB.insert("code_search_table", null, contentValues);

        }
        return insertID;
    }
    //Update Code Search Data
    public long updateCodeSearchData(List<CustomerCodeSearchBean> customerCodeSearchBeans) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        long updateID = 0;

        for (CustomerCodeSearchBean data : customerCodeSearchBeans) {

            // sku_number is the match key. A bean whose SKU matches no row updates nothing and is
            // not inserted.
            String where = "sku_number =?  ";
            // String.valueOf turns a null SKU into the text "null", which is then used as the
            // match value.
            String[] whereArgs = {String.valueOf(data.getSKUnumber())};

            ContentValues contentValues = new ContentValues();
            contentValues.put("pnid", Integer.valueOf(data.getNid()));
            contentValues.put("sku_number", data.getSKUnumber());
            contentValues.put("brand", data.getBrand());
            contentValues.put("series", data.getSeries());
            contentValues.put("price", data.getPrice());
            contentValues.put("processor", data.getProcessor());
            contentValues.put("os", data.getOS());
            contentValues.put("configuration", data.getConfiguration());
            contentValues.put("level", data.getLevel());
            contentValues.put("form_factor", data.getFormFactor());
            contentValues.put("sub_series", data.getSubSeries());
            updateID = sqliteDB.update("code_search_table", contentValues, where, whereArgs);

        }
        // This is the count of rows changed for the last bean only, not a total. It is 0 for an
        // empty list.
        return updateID;
    }
    public long updateSchandCodeSearchData(List<SchandCustomerCodeSearchBean> customerCodeSearchBeans) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        long updateID = 0;

        for (SchandCustomerCodeSearchBean data : customerCodeSearchBeans) {

            String where = "sku_number =?  ";
            String[] whereArgs = {String.valueOf(data.getSKUnumber())};

            ContentValues contentValues = new ContentValues();
            contentValues.put("pnid", Integer.valueOf(data.getNid()));
            contentValues.put("sku_number", data.getSKUnumber());
            contentValues.put("title", data.getTitle());
            contentValues.put("author",data.getAuthor());
            contentValues.put("pages",data.getPages());
            contentValues.put("binnding",data.getBinding());
            contentValues.put("language", data.getLanguage());
            contentValues.put("imprint", data.getImprint());
            contentValues.put("trim_size",data.getTrimSize());
            contentValues.put("weight",data.getWeight());
            contentValues.put("year",data.getYearl());
            updateID = sqliteDB.update("code_search_table", contentValues, where, whereArgs);

        }
        return updateID;
    }

    //detailingDocument Item List Data Write to DB
    public long insertDetailingDocumentItemListDataList(List<DetailingDocumentListBean> detailingDocumentList) {

        String insertQuery = "insert into detailingDocumentItemListTable "
                + "(detailingDocument_item_product_nid, detailingDocument_item_nid, detailingDocument_item_fid, detailingDocument_item_title, detailingDocument_item_file_name, detailingDocument_item_file_url, detailingDocument_flash_url) "
                + "values" + " (?, ?, ?, ?, ?, ?, ?);";

        long insertID = 0;
        SQLiteDatabase sqLiteDatabase = dbHandler.getWritableDatabase();
        sqLiteDatabase.beginTransaction();
        try {
        if (detailingDocumentList.size() > 0) {
            // An empty list skips this delete, so the rows already stored are kept. The delete is
            // part of the insert batch, so a failed insert keeps the old rows.
            sqLiteDatabase.delete("detailingDocumentItemListTable", null, null);
        }
        SQLiteStatement sLiteStatement = sqLiteDatabase.compileStatement(insertQuery);

        for (int i = 0; i < detailingDocumentList.size(); i++) {

            sLiteStatement.bindLong(1, detailingDocumentList.get(i).getProdNid());
            sLiteStatement.bindLong(2, detailingDocumentList.get(i).getDdnid());
            sLiteStatement.bindLong(3, detailingDocumentList.get(i).getFid());
            sLiteStatement.bindString(4, detailingDocumentList.get(i).getItemName());
            sLiteStatement.bindString(5, detailingDocumentList.get(i).getFileName());
            sLiteStatement.bindString(6, detailingDocumentList.get(i).getFileUrl());
            // The flash package url, where the caller has one, lists the document as flash too.
            if (detailingDocumentList.get(i).getFlashurl() != null)
                sLiteStatement.bindString(7, detailingDocumentList.get(i).getFlashurl());

            insertID = sLiteStatement.executeInsert();
            // Clears the bound values so each row starts with no values bound. bindString rejects
            // null, so a null title, file name or URL throws and the whole batch is rolled back.
            sLiteStatement.clearBindings();

        }
        sqLiteDatabase.setTransactionSuccessful();
        } finally {
        sqLiteDatabase.endTransaction();
        }
        // This is the row id of the last inserted item, or 0 when the list is empty.
        return insertID;
    }

    //Update Acer Code Search Data
    public long updateAcerCodeSearchData(List<NeomCodeSearchBean> customerCodeSearchBeans) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        long updateID = 0;

        for (NeomCodeSearchBean data : customerCodeSearchBeans) {

            String where = "sku_number =?  ";
            String[] whereArgs = {String.valueOf(data.getCode())};

            ContentValues contentValues = new ContentValues();
            contentValues.put("pnid", Integer.valueOf(data.getNid()));
            contentValues.put("sku_number", data.getCode());
            contentValues.put("GTIN", data.getGTIN());
            contentValues.put("series", data.getDescription());
            contentValues.put("processor", data.getCatogory());
            contentValues.put("product", data.getProduct());
            updateID = sqliteDB.update("code_search_table", contentValues, where, whereArgs);

        }
        return updateID;
    }

    //Get Price from Product Code
    public String getHospitalPriceFromCode(String productCode) {
        // The result stays "no" when no row has this sku. Only the first matching row is read.
        String productPrice = "no";
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        Cursor cursor = null;
        try {
            // code_search_table was dropped for the header/values tables; the price is the SKU's
            // value under the header "Price".
            cursor = sqliteDB.rawQuery("SELECT V.value FROM code_search_values_table AS V INNER JOIN code_search_header_table AS H"
                    + " ON H.tid = V.tid WHERE V.sku = ? AND H.att_name = ?", new String[]{productCode, "Price"});
            if (cursor.moveToFirst()) {
                productPrice = cursor.getString(0);
                // Thousands separators are stripped, so "1,299.00" becomes "1299.00". If the
                // stored price is NULL, replace throws, and the caught exception leaves null as
                // the result instead of "no".
                productPrice = productPrice.replace(",", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return productPrice;
    }

    //Get Product Id from Product Code
    public int getProductIdFromCode(String productCode) {
        // The result stays 0 when no row has this sku.
        int productNid = 0;
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String[] columns = new String[]
                {
                        "nid"
                };
        Cursor cursor = null;
        try {
            // code_search_table was dropped for the header/values tables, whose rows carry the nid.
            cursor = sqliteDB.query("code_search_values_table", columns,
                    "sku = ?",
                    new String[]{productCode}, null,
                    null, null);
            if (cursor.moveToFirst()) {
                productNid = cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return productNid;
    }

    //Get All Data From Code Search Table
    public String[] getAllCodeSearchData(String productNid) {
        String[] customerCode = null;
        SQLiteDatabase sqliteDB=dbHandler.getReadableDatabase();
        String[] columns = new String[]
                {
                        "sku_number"
                };
        Cursor cursor = null;
        try {
            // An empty productNid returns every SKU. A null argument throws inside the try, so the
            // method returns null.
            if (productNid.isEmpty()) {
                cursor = sqliteDB.query("code_search_table", columns,
                        null,
                        null, null,
                        null, null);
            } else {

                cursor = sqliteDB.query("code_search_table", columns,
                        "pnid = ?",
                        new String[]{productNid}, null,
                        null, null);
            }
            if (cursor.getCount() > 0) {
                customerCode = new String[cursor.getCount()];
                int count = 0;
                while (cursor.moveToNext()) {
                    customerCode[count] = cursor.getString(0);
                    count++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        // The result is null rather than an empty array when no row matches.
        return customerCode;
    }

    public String[] getAllFormFactor(String brand_id) {
        String[] brand = null;
        String where[]={""};
        SQLiteDatabase sqliteDB=dbHandler.getReadableDatabase();
        String[] columns = new String[]
                {
                        "form_factor"
                };
        Cursor cursor = null;
        try {

                // Grouping by form_factor gives one entry per distinct value. The != test drops
                // empty strings, and it also drops NULLs, because comparing with NULL is never
                // true.
                cursor = sqliteDB.query("code_search_table", columns,
                        "form_factor!=?",
                        where, "form_factor",
                        null, null);

            if (cursor.getCount() > 0) {
                brand = new String[cursor.getCount()];
                int count = 0;
                while (cursor.moveToNext()) {
                    brand[count] = cursor.getString(0);
                     count++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        // The result is null, not an empty array, when nothing matches or the query fails.
        return brand;
    }

    public String[] getAllBrands() {
        String[] brand = null;
        SQLiteDatabase sqliteDB=dbHandler.getReadableDatabase();
        String[] columns = new String[]
                {
                        "brand"
                };
        Cursor cursor = null;
        String where[]={"Lenovo"};
        try {

                // Lenovo rows are left out, and grouping gives one entry per distinct brand. Rows
                // with a NULL brand are dropped by the != test.
                cursor = sqliteDB.query("code_search_table", columns,
                        "brand!=?",
                        where, "brand",
                        null, null);

            if (cursor.getCount() > 0) {
                brand = new String[cursor.getCount()];
                int count = 0;
                while (cursor.moveToNext()) {
                    brand[count] = cursor.getString(0);
                    count++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return brand;
    }

    //Get Initial Data Of Code Search
    public List<CustomerCodeSearchBean> getCodeSearchData(String productNid) {
        List<CustomerCodeSearchBean> customerCodeSearchBeans = new ArrayList<>();
        SQLiteDatabase sqliteDB=dbHandler.getReadableDatabase();
        String[] columns = new String[]
                {
                        "pnid",
                        "sku_number",
                        "brand",
                        "series",
                        "price",
                        "processor",
                        "os",
                        "configuration",
                        "level",
                        "form_factor",
                        "sub_series"
                };
        Cursor cursor = null;
        try {
            if (productNid.isEmpty()) {
                cursor = sqliteDB.query("code_search_table", columns,
                        null,
                        null, null,
                        null, null);
            } else {

                // The argument is matched against the brand column, not pnid. An empty string
                // returns every row.
                cursor = sqliteDB.query("code_search_table", columns,
                        "brand = ?",
                        new String[]{productNid}, null,
                        null, null);
            }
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
                    customerCodeSearchBeanDB.setFormFactor(cursor.getString(cursor.getColumnIndex("form_factor")));
                    customerCodeSearchBeanDB.setSubSeries(cursor.getString(cursor.getColumnIndex("sub_series")));

                    customerCodeSearchBeans.add(customerCodeSearchBeanDB);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return customerCodeSearchBeans;
    }

	/*
	 * Both static handles must be assigned before any method is called. Every method uses dbHandler
	 * except insertLastReportData, which writes through dbHand.
	 */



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

	/*
	 * Row-level reads and writes over the report, pending-submission, customer-count and order tables.
	 * Both static handlers must be assigned before any method runs: some methods use dbHand and the
	 * rest use dbHandler.
	 */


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
        finally
        {
            DatabaseHandler.endWriteLock();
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
        finally
        {
            DatabaseHandler.endWriteLock();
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

	/*
	 * Every method reads the static handler fields, so dbHandler (and dbHand, for the three bulk
	 * inventory writers) must be assigned before any call, or the call throws NullPointerException.
	 */




    /**
     * Sums volume per code over all pob_report rows for this sid, e.g. rows (A,3), (A,2), (B,1)
     * give {A=5, B=1}. Rows whose code is the empty string are skipped.
     */
    public HashMap<String, Integer> getAllCurrentMonthSKU(String sid) {

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();

        Cursor cursor = null;
        HashMap<String, Integer> values = new HashMap<>();

        try {
            String[] selectionArgs = {sid};
            String[] columns = new String[]{"code", "volume"};
            cursor = sqliteDB.query("pob_report", columns, "sid=?", selectionArgs, null, null, null);

            if (cursor.moveToFirst()) {
                do {
                    // A NULL code makes equals throw; the catch below then returns the totals
                    // gathered up to that row.
                    if (!cursor.getString(0).equals("")) {
                        if (values.get(cursor.getString(0)) == null) {
                            values.put(cursor.getString(0), cursor.getInt(1));
                        } else {
                            values.put(cursor.getString(0), values.get(cursor.getString(0)) + cursor.getInt(1));
                        }
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null)
                cursor.close();

        }
        return values;
    }

    /**
     * Adds into and returns the caller's map rather than a new one, so entries already in it are
     * kept. Grouping by cid yields each cid once.
     */
    public HashMap<String, Integer> getAllCurrentMonthCid(String date, HashMap<String, Integer> values) {

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();

        Cursor cursor = null;

        try {
            String[] selectionArgs = {date};
            String[] columns = new String[]{"cid"};
            // The bound date is passed as a string, so order_date is compared with the given value
            // using SQLite's comparison rules for the stored type.
            cursor = sqliteDB.query("pob_header_table", columns, "order_date >? ", selectionArgs, "cid", null, null);

            if (cursor.moveToFirst()) {
                do {
                    values.put(cursor.getString(0), cursor.getInt(0));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null)
                cursor.close();
        }
        return values;
    }

    /**
     * When several rows share the SKU, the last row read wins. Returns "" when none match.
     */
    public String getAllFormFactorBySKU(String skuNumber) {

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();

        Cursor cursor = null;
        String values = "";

        try {

            String[] columns = new String[]{"sku_number", "form_factor"};
            String[] selectionArgs = {skuNumber};

            cursor = sqliteDB.query("code_search_table", columns, "sku_number=?", selectionArgs, null, null, null);

            if (cursor.moveToFirst()) {
                do {
                    values = cursor.getString(1);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // Returning here still runs the finally block, so the cursor is closed on this path
            // too.
            return values;

        } finally {
            if (cursor != null)
                cursor.close();

        }

        return values;
    }

    /**
     * Same lookup as the form factor query but for series: last matching row wins, "" when none
     * match or the query fails.
     */
    public String getAllSeriesBySKU(String skuNumber) {

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();

        Cursor cursor = null;
        String values = "";
        String[] columns = new String[]{"sku_number", "series"};
        String[] selectionArgs = {skuNumber};

        try {
            cursor = sqliteDB.query("code_search_table", columns, "sku_number=?", selectionArgs, null, null, null);

            if (cursor.moveToFirst()) {
                do {
                    values = cursor.getString(1);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null)
                cursor.close();
        }
        return values;
    }

    public int getSeriesAndSKUNumberByFormFactor(String[] formFactor) {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();

        Cursor cursor = null;
        int total = 0;

        try {
            cursor = sqliteDB.rawQuery("select series,sku_number from code_search_table where form_factor IN ("
                    + TextUtils.join(",", Collections.nCopies(formFactor.length, "?")) + ")", formFactor);
            if (cursor.moveToFirst()) {
                total = cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null)
                cursor.close();
        }
        return total;
    }


    /**
     * Returns the new row id, or -1 if SQLite rejects the insert. Exceptions from opening the
     * database are not caught here.
     */
    public long insertPobPendingReportData(int sid, int cid, String time, String data) {
        long pid = 0;
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("sid", sid);
        contentValues.put("cid", cid);
        contentValues.put("time", time);
        contentValues.put("data", data);
        pid = sqliteDB.insert("pob_pending_data", null, contentValues);
        return pid;
    }

    public long insertCompetitionPendingReportData(int sid, int cid, String time, String data) {
        long pid = 0;
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("sid", sid);
        contentValues.put("cid", cid);
        contentValues.put("time", time);
        contentValues.put("data", data);
        pid = sqliteDB.insert("competition_pending_data", null, contentValues);
        return pid;
    }

    /**
     * Rewrites data on every row with this sid, not just one. Returns the number of rows changed,
     * 0 when the sid is absent.
     */
    public long updatePobPendingReportData(int pobSid, String data) {
        long pid;
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String[] selection = {String.valueOf(pobSid)};

        ContentValues content = new ContentValues();
        content.put("data", data);
        pid = sqliteDB.update("pob_pending_data", content, "sid =?", selection);
        return pid;
    }

    public long updateCompetitionPendingReportData(int pobSid, String data) {
        long pid;
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String[] selection = {String.valueOf(pobSid)};

        ContentValues content = new ContentValues();
        content.put("data", data);
        pid = sqliteDB.update("competition_pending_data", content, "sid =?", selection);
        return pid;
    }

    /**
     * Reads every row regardless of upload state. The column order here must match the positional
     * arguments of the POBPendingBean constructor.
     */
    public List<POBPendingBean> retrievePendingPOBReport() {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        List<POBPendingBean> list = new ArrayList<>();
        String[] columns = new String[]{"sid", "cid", "data",
                "upload", "time"};

        Cursor cursor = null;

        try {
            cursor = sqliteDB.query("pob_pending_data", columns, null, null, null, null, null);

            if (cursor.moveToFirst()) {
                do {
                    POBPendingBean item = new POBPendingBean(cursor.getString(0), cursor.getString(1),
                            cursor.getString(2), cursor.getInt(3), cursor.getString(4));

                    list.add(item);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null)
                cursor.close();
        }
        return list;
    }

    public List<POBPendingBean> retrievePendingCompetitionReport() {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        List<POBPendingBean> list = new ArrayList<>();
        String[] columns = new String[]{"sid", "cid",
                "data", "upload",
                "time"};

        Cursor cursor = null;

        try {
            cursor = sqliteDB.query("competition_pending_data", columns, null, null, null, null, null);

            if (cursor.moveToFirst()) {
                do {
                    POBPendingBean item = new POBPendingBean(cursor.getString(0), cursor.getString(1),
                            cursor.getString(2), cursor.getInt(3), cursor.getString(4));

                    list.add(item);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null)
                cursor.close();

        }
        return list;
    }

    /**
     * Returns 0 if an exception is thrown and -1 if the insert itself fails, so callers should
     * treat both as failure.
     */
    public long insertInventoryHeader(int cid, String guid, String upDate, String secretId, int transId) {
        long pid = 0;
        try {
            SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("cid", cid);
            contentValues.put("guid", guid);
            contentValues.put("update_date", upDate);
            // The column name secrect_id is spelled as the table defines it; updateInventoryHeader
            // writes the same name.
            contentValues.put("secrect_id", secretId);
            contentValues.put("trans_id", transId);

            pid = sqliteDB.insert("inventory_header_table", null, contentValues);

        } catch (Exception e) {
            e.printStackTrace();

        }
        return pid;
    }

    /**
     * Filters on the pid column. Only the first matching row is read; the list is [guid,
     * update_date], or empty when nothing matches or the query fails.
     */
    public List<String> retrieveInventoryHeaderBySid(int sid) {
        List<String> list = new ArrayList<>();
        String[] selectionArgs = {String.valueOf(sid)};
        String[] columns = new String[]{"guid", "update_date"};
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();

        Cursor cursor = null;

        try {
            cursor = sqliteDB.query("inventory_header_table", columns, "pid =?", selectionArgs, null, null, null);

            if (cursor.moveToFirst()) {
                list.add(cursor.getString(0));//guid
                list.add(cursor.getString(1));//time
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null)
                cursor.close();
        }
        return list;
    }

    /**
     * Filters on pid. The list positions are fixed as [guid, update_date, order_date], or empty
     * when no row matches.
     */
    public List<String> retrievePOBHeaderBySid(int sid) {
        List<String> list = new ArrayList<>();
        String[] selectionArgs = {String.valueOf(sid)};
        String[] columns = new String[]{"guid", "update_date", "order_date"};
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();

        Cursor cursor = null;

        try {
            cursor = sqliteDB.query("pob_header_table", columns, "pid =?", selectionArgs, null, null, null);

            if (cursor.moveToFirst()) {
                list.add(cursor.getString(0));//guid
                list.add(cursor.getString(1));//time
                list.add(cursor.getString(2));//order date
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null)
                cursor.close();
        }
        return list;
    }

    /**
     * Filters on pid. Returns [guid, order_date], or an empty list.
     */
    public List<String> retrieveCompetitionHeaderBySid(int sid) {
        List<String> list = new ArrayList<>();
        String[] selectionArgs = {String.valueOf(sid)};
        String[] columns = new String[]{"guid", "order_date"};
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();

        Cursor cursor = null;

        try {
            cursor = sqliteDB.query("competition_header_table", columns, "pid =?", selectionArgs, null, null, null);

            if (cursor.moveToFirst()) {
                list.add(cursor.getString(0));//guid
                list.add(cursor.getString(1));//time
            }

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null)
                cursor.close();

        }
        return list;
    }

    /**
     * Matches on pid, the same key the header lookups use.
     */
    public long updateInventoryHeader(int pobSid, String secretId) {
        long pid;
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String[] selection = {String.valueOf(pobSid)};
        ContentValues content = new ContentValues();
        content.put("secrect_id", secretId);
        pid = sqliteDB.update("inventory_header_table", content, "pid =?", selection);
        return pid;
    }

    public long updateInventoryTransIdHeader(int pobSid, String transId) {
        long pid;
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String[] selection = {String.valueOf(pobSid)};
        ContentValues content = new ContentValues();
        content.put("trans_id", transId);
        pid = sqliteDB.update("inventory_header_table", content, "pid =?", selection);
        return pid;
    }

    /**
     * Writes through dbHand. Each bean is inserted separately, so if one throws, earlier rows stay
     * written. Returns the id of the last insert reached, or 0 for an empty list.
     */
    public long insertInventoryReportData(int sid, List<POBCodeBean> list) {
        long pid = 0;

        try {
            SQLiteDatabase sqliteDB = dbHand.getWritableDatabase();
            for (int i = 0; i < list.size(); i++) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("sid", sid);
                contentValues.put("code", list.get(i).getCode());
                contentValues.put("volume", list.get(i).getVolume());
                contentValues.put("revenue", list.get(i).getRevenue());
                pid = sqliteDB.insert("inventory_report", null, contentValues);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return pid;
    }


    /**
     * Returns 0 both when no rows match and when the query fails.
     */
    public int getInventoryReportCountBySid(String sid) {

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();

        Cursor cursor = null;
        int count = 0;
        try {
            String[] selectionArgs = {sid};
            cursor = sqliteDB.rawQuery("select count(*) from inventory_report where sid=?", selectionArgs);

            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null)
                cursor.close();

        }
        return count;

    }

    /**
     * Columns are looked up by name, so their order in the projection does not matter.
     */
    public List<POBCodeBean> retrieveInventoryReportBySid(String sid) {
        List<POBCodeBean> lastReportListBean = new ArrayList<>();

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String[] columns = new String[]{"code", "volume", "revenue"};
        String[] selectionArgs = {sid};
        Cursor cursor = null;

        try {
            cursor = sqliteDB.query("inventory_report", columns, "sid =?", selectionArgs, null, null, null);

            if (cursor.getCount() > 0 && cursor != null) {
                // A fresh cursor sits before the first row, so the first moveToNext lands on row
                // one and the loop visits every row.
                while (cursor.moveToNext()) {
                    POBCodeBean lastReportListBeanDB = new POBCodeBean();
                    lastReportListBeanDB.setCode(cursor.getString(cursor.getColumnIndex("code")));
                    lastReportListBeanDB.setVolume(cursor.getInt(cursor.getColumnIndex("volume")));
                    lastReportListBeanDB.setRevenue(cursor.getString(cursor.getColumnIndex("revenue")));

                    lastReportListBean.add(lastReportListBeanDB);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null)
                cursor.close();

        }
        return lastReportListBean;
    }

    /**
     * Returns the new row id or -1, like the other pending-data inserts.
     */
    public long insertInventoryPendingReportData(int sid, int cid, String time, String data) {
        long pid = 0;
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("sid", sid);
        contentValues.put("cid", cid);
        contentValues.put("time", time);
        contentValues.put("data", data);
        pid = sqliteDB.insert("inventory_pending_data", null, contentValues);
        return pid;

    }

    public long updateInventoryPendingReportData(int pobSid, String data) {
        long pid;
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String[] selection = {String.valueOf(pobSid)};

        ContentValues content = new ContentValues();
        content.put("data", data);
        pid = sqliteDB.update("inventory_pending_data", content, "sid =?", selection);
        return pid;
    }

    /**
     * Same shape as the other pending readers; all rows are returned and the column order feeds
     * the bean constructor.
     */
    public List<POBPendingBean> retrievePendingInventoryReport() {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        List<POBPendingBean> list = new ArrayList<>();
        String[] columns = new String[]{"sid", "cid",
                "data", "upload", "time"};

        Cursor cursor = null;

        try {
            cursor = sqliteDB.query("inventory_pending_data", columns, null, null, null, null, null);

            if (cursor.moveToFirst()) {
                do {
                    POBPendingBean item = new POBPendingBean(cursor.getString(0), cursor.getString(1),
                            cursor.getString(2), cursor.getInt(3), cursor.getString(4));

                    list.add(item);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null)
                cursor.close();

        }
        return list;

    }

    /**
     * Writes through dbHand. One row per bean, all stamped with the same sid, cid and date.
     * Returns the last row id, or 0 for an empty list.
     */
    public long insertInventorySalesReportData(int sid, String cid, List<POBCodeBean> list, String date) {
        long pid = 0;
        try {
            SQLiteDatabase sqliteDB = dbHand.getWritableDatabase();
            for (int i = 0; i < list.size(); i++) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("sid", sid);
                contentValues.put("cid", cid);
                contentValues.put("code", list.get(i).getCode());
                contentValues.put("volume", list.get(i).getVolume());
                contentValues.put("date", date);
                pid = sqliteDB.insert("inventory_sales", null, contentValues);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return pid;
    }

    /**
     * Rows are matched on code alone, so sid, cid and date are rewritten on every inventory_sales
     * row sharing that code, whatever its current sid or cid.
     */
    public long updateInventorySalesReportData(int sid, String cid, List<POBCodeBean> list, String date) {
        long pid = 0;
        try {
            SQLiteDatabase sqliteDB = dbHand.getWritableDatabase();
            for (int i = 0; i < list.size(); i++) {

                String[] selection = {list.get(i).getCode()};
                ContentValues contentValues = new ContentValues();
                contentValues.put("sid", sid);
                contentValues.put("cid", cid);
                contentValues.put("code", list.get(i).getCode());
                contentValues.put("volume", list.get(i).getVolume());
                contentValues.put("date", date);
                // pid keeps only this last update's row count, not a total over the list.
                pid = sqliteDB.update("inventory_sales",
                        contentValues, "code =?", selection);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
        return pid;
    }

    /**
     * Later rows overwrite earlier ones for the same code instead of adding to them, e.g. rows
     * (A,3), (A,2) give {A=2}.
     */
    public HashMap<String, Integer> retrieveInventorySalesData() {
        HashMap<String, Integer> list = new HashMap<>();

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String[] columns = new String[]{"code", "volume"};
        Cursor cursor = null;


        try {
            cursor = sqliteDB.query("inventory_sales", columns, null, null, null, null, null);

            if (cursor.getCount() > 0 && cursor != null) {
                while (cursor.moveToNext()) {
                    list.put(cursor.getString(0), cursor.getInt(1));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null)
                cursor.close();

        }
        return list;
    }

    /**
     * The uploaded argument is stored as given in the upload column; updateTargetRevenue later
     * sets that column to 1.
     */
    public long insertTargetRevenue(int month, int year, String type, int value, int uploaded) {
        long pid;
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("month", month);
        contentValues.put("year", year);
        contentValues.put("type", type);
        contentValues.put("value", value);
        contentValues.put("upload", uploaded);
        pid = sqliteDB.insert("target_revenue", null, contentValues);
        return pid;
    }

    /**
     * Marks the row with this id as uploaded by setting upload to 1. Returns the number of rows
     * changed.
     */
    public long updateTargetRevenue(int id) {
        long pid;
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String[] selection = {String.valueOf(id)};
        ContentValues content = new ContentValues();
        content.put("upload", 1);
        pid = sqliteDB.update("target_revenue", content, "id =?", selection);
        return pid;
    }


    /**
     * Returns how many rows were deleted, 0 when the sid is absent.
     */
    public int deletePobPendingData(String sid) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String[] selectionArgs = {sid};
        int count = sqliteDB.delete("pob_pending_data", "sid =? ", selectionArgs);
        return count;
    }

    /**
     * Sets the upload column to the given status on every competition row with this sid.
     */
    public int updateCompetitionPendingData(String sid, int status) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();

        String[] selectionArgs = {sid};
        ContentValues content = new ContentValues();
        content.put("upload", status);
        int count = sqliteDB.update("competition_pending_data", content, "sid =? ", selectionArgs);

        return count;
    }

	/*
	 * Data access for attendance, reconciliation, POB, inventory and competition tables. Both static
	 * handlers must be assigned before any method runs. Most methods go through dbHandler; only
	 * insertReconciliationReportData uses dbHand.
	 */


    /**
     * Returns the number of rows changed; 0 means no row has this sid.
     */
    public int updatePobPendingData(String sid, int status) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String[] whereArgs = {sid};
        ContentValues content = new ContentValues();
        content.put("upload", Integer.valueOf(status));
        return sqliteDB.update("pob_pending_data", content, "sid =? ", whereArgs);
    }

    public int deleteInventoryPendingData(String sid) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String[] whereArg = {sid};
        return sqliteDB.delete("inventory_pending_data", "sid =? ", whereArg);
    }

    public int updateInventoryPendingData(String sid, int status) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String[] whereArgs = {sid};
        ContentValues content = new ContentValues();
        content.put("upload", Integer.valueOf(status));
        return sqliteDB.update("inventory_pending_data", content, "sid =? ", whereArgs);
    }

    /**
     * upload is the same flag retrievePendingAttendance checks against 1.
     */
    public long insertAttendence(int cid, String date, String guid, String latitude, String longitude, String day, String path, String secretId, int uploaded, String amz_path) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        ContentValues contenenValues = new ContentValues();
        contenenValues.put("cid", Integer.valueOf(cid));
        contenenValues.put("date", date);
        contenenValues.put("guid", guid);
        contenenValues.put("latitude", latitude);
        contenenValues.put("longitude", longitude);
        contenenValues.put("day", day);
        contenenValues.put("path", path);
        contenenValues.put("secret_id", secretId);
        contenenValues.put("upload", Integer.valueOf(uploaded));
        contenenValues.put("amz_path", amz_path);
        return sqliteDB.insert("attendence", null, contenenValues);
    }

    public List<AttendancePendingBean> retrieveAttendanceReportByDate(long fdate, long tdate) {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        List<AttendancePendingBean> list = new ArrayList<>();
        // The range is inclusive at both ends. Rows whose day is "End" are left out of the report.
        String[] selectionArgs = {String.valueOf(fdate), String.valueOf(tdate), "End"};
        String[] columns = {"id", "guid", "date", "latitude", "longitude", "path", "secret_id", "upload", "day", "amz_path"};
        Cursor cursor = null;
        try {
            cursor = sqliteDB.query("attendence", columns, "date >=? AND date <=? AND day !=?", selectionArgs, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    // The constructor arguments follow the columns array by index. Index 7 is
                    // upload, the only value read as an int.
                    list.add(new AttendancePendingBean(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getInt(7), cursor.getString(8), cursor.getString(9)));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // On failure the rows read so far are still returned, so callers cannot tell a partial
            // list from a complete one.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    public List<AttendancePendingBean> retrieveAttendanceReport() {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        List<AttendancePendingBean> list = new ArrayList<>();
        String[] columns = {"id", "guid", "date", "latitude", "longitude", "path", "secret_id", "upload", "day", "amz_path"};
        Cursor cursor = null;
        try {
            cursor = sqliteDB.query("attendence", columns, null, null, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    list.add(new AttendancePendingBean(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getInt(7), cursor.getString(8), cursor.getString(9)));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Returns the attendance dates in the range as dd-MM-yyyy strings, leaving out "End" rows.
     * Errors yield an empty or partial list.
     */
    public List<String> retrieveAttendanceDateData(long fdate, long tdate) {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        List<String> datelist = new ArrayList<>();
        String[] selectionArgs = {String.valueOf(fdate), String.valueOf(tdate), "End"};
        String[] columns = {"id", "guid", "date", "latitude", "longitude", "path", "secret_id", "upload", "day", "amz_path"};
        Cursor cursor = null;
        try {
            cursor = sqliteDB.query("attendence", columns, "date >=? AND date <=? AND day !=?", selectionArgs, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    try {
                        // stored dates are epoch seconds
                        if (cursor.getString(cursor.getColumnIndex("date")) != null && cursor.getString(cursor.getColumnIndex("date")).length() > 5) {
                            Calendar cal = Calendar.getInstance();
                            // Seconds are turned into milliseconds, e.g. 1700000000 becomes
                            // 1700000000000.
                            cal.setTimeInMillis(Long.valueOf(cursor.getString(cursor.getColumnIndex("date"))).longValue() * 1000);
                            // Formats in the device's default time zone. This adds one entry per
                            // row, so a day with several rows appears several times. With no ORDER
                            // BY, the list order is whatever SQLite returns.
                            datelist.add(new SimpleDateFormat("dd-MM-yyyy").format(cal.getTime()));
                        }
                    } catch (Exception e) {
                        Log.i("error", e.getMessage());
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return datelist;
    }

    public List<AttendancePendingBean> retrievePendingAttendance() {
        List<AttendancePendingBean> list = new ArrayList<>();
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String[] selectionArgs = {"1"};
        String[] columns = {"id", "guid", "date", "latitude", "longitude", "path", "secret_id", "upload", "day", "amz_path"};
        Cursor cursor = null;
        try {
            // "Pending" means any upload value other than 1. Rows whose upload is NULL do not
            // match, because NULL != 1 is not true in SQL.
            cursor = sqliteDB.query("attendence", columns, "upload !=? ", selectionArgs, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    list.add(new AttendancePendingBean(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getInt(7), cursor.getString(8), cursor.getString(9)));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * The bounds are passed as strings and compared against the date column, and "End" rows are
     * ignored.
     */
    public String retrieveTodayAttendanceStaus(String startTime, String endTime) {
        String day = null;
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String[] selectionArgs = {startTime, endTime, "End"};
        String[] columns = {"id", "guid", "date", "latitude", "longitude", "path", "secret_id", "upload", "day", "amz_path"};
        Cursor cursor = null;
        try {
            cursor = sqliteDB.query("attendence", columns, "date >=? AND date <=? AND day !=?", selectionArgs, null, null, null);
            // The loop keeps only the day of the last row visited. With no ORDER BY, "last" is
            // SQLite's return order. Returns null when nothing matches or the query fails.
            if (cursor.getCount() > 0 && cursor != null) {
                while (cursor.moveToNext()) {
                    day = cursor.getString(cursor.getColumnIndex("day"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return day;
    }

    /**
     * Counts rows per day value from monthStartDate onward, with no upper bound, skipping "End"
     * rows. The date is bound as a string argument.
     */
    public HashMap<String, Integer> retrieveCountOfAttendanceStaus(String monthStartDate) {
        HashMap<String, Integer> list = new HashMap<>();
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String[] selectionArgs = {monthStartDate, "End"};
        String[] columns = {"day"};
        Cursor cursor = null;
        try {
            cursor = sqliteDB.query("attendence", columns, "date >=? AND day !=?", selectionArgs, null, null, null);
            // These keys are seeded after the query but before the loop, so all three appear with
            // 0 even when no rows match.
            list.put("Start", 0);
            list.put("Leave", 0);
            list.put("Week Off", 0);
            if (cursor.moveToFirst()) {
                do {
                    // The lookup unboxes the stored count, so only the three seeded keys can be
                    // counted. Any other day value throws inside the loop. The catch then returns
                    // the counts gathered up to that row.
                    if (list.get(cursor.getString(0)).intValue() == 0) {
                        list.put(cursor.getString(0), 1);
                    } else {
                        list.put(cursor.getString(0), Integer.valueOf(list.get(cursor.getString(0)).intValue() + 1));
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * The int row count from update is widened to long. 0 means no row has this id.
     */
    public long updateAttendanceHeader(int id, String secrate_id) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String[] whereArg = {String.valueOf(id)};
        ContentValues contenenValues = new ContentValues();
        contenenValues.put("secret_id", secrate_id);
        return sqliteDB.update("attendence", contenenValues, "id =?", whereArg);
    }

    public long updateAttendanceUploadStatus(int id, int uploadStatus) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String[] whereArg = {String.valueOf(id)};
        ContentValues contenenValues = new ContentValues();
        contenenValues.put("upload", Integer.valueOf(uploadStatus));
        return sqliteDB.update("attendence", contenenValues, "id =?", whereArg);
    }

    /**
     * Only amz_path changes. The upload flag is left as it is.
     */
    public long updateAttendanceAmazonePath(int id, String amz_path) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String[] whereArg = {String.valueOf(id)};
        ContentValues contenenValues = new ContentValues();
        contenenValues.put("amz_path", amz_path);
        return sqliteDB.update("attendence", contenenValues, "id =?", whereArg);
    }

    /**
     * Writes to pitch_feadback_data by id, with the table name as it stands.
     */
    public long updateFeedBAckAmazonePath(int id, String amz_path) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String[] whereArg = {String.valueOf(id)};
        ContentValues contenenValues = new ContentValues();
        contenenValues.put("amz_path", amz_path);
        return sqliteDB.update("pitch_feadback_data", contenenValues, "id =?", whereArg);
    }

    /**
     * Returns the new row id, -1 if SQLite rejects the insert, or 0 if an exception is thrown
     * before the insert finishes.
     */
    public long insertReconciliationHeader(int cid, String guid, String date, String secrate_id, int tran_id) {
        long result = 0;
        try {
            SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
            ContentValues contenenValues = new ContentValues();
            contenenValues.put("cid", Integer.valueOf(cid));
            contenenValues.put("guid", guid);
            contenenValues.put("update_date", date);
            contenenValues.put("secrect_id", secrate_id);
            contenenValues.put("trans_id", Integer.valueOf(tran_id));
            result = sqliteDB.insert("reconciliation_header_table", null, contenenValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns [guid, update_date] from the first row whose pid matches, or an empty list when none
     * match or the query fails.
     */
    public List<String> retrieveReconciliationHeaderBySid(int sid) {
        List<String> list = new ArrayList<>();
        String[] whereArg = {String.valueOf(sid)};
        String[] columns = {"guid", "update_date"};
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = sqliteDB.query("reconciliation_header_table", columns, "pid =?", whereArg, null, null, null);
            if (cursor.moveToFirst()) {
                list.add(cursor.getString(0));
                list.add(cursor.getString(1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Returns 0 both when no rows match and when the query fails.
     */
    public int getReconciliationReportCountBySid(String sid) {
        int length = 0;
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String[] selectionArgs = {sid};
        Cursor cursor = null;
        try {
            cursor = sqliteDB.rawQuery("select count(*) from reconciliation_report where sid=?", selectionArgs);
            if (cursor.moveToFirst()) {
                length = cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return length;
    }

    /**
     * Matches on pid, not sid, and updates every header row with that pid.
     */
    public long updateReconciliationHeader(int pob_sid, String secret_id) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String[] whereArg = {String.valueOf(pob_sid)};
        ContentValues contenenValues = new ContentValues();
        contenenValues.put("secrect_id", secret_id);
        return sqliteDB.update("reconciliation_header_table", contenenValues, "pid =?", whereArg);
    }

    /**
     * Matches on pid. trans_id is stored here as a string, while insertReconciliationHeader stores
     * it as an int.
     */
    public long updateReconciliationTransIdHeader(int pob_sid, String trans_id) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String[] whereArg = {String.valueOf(pob_sid)};
        ContentValues contenenValues = new ContentValues();
        contenenValues.put("trans_id", trans_id);
        return sqliteDB.update("reconciliation_header_table", contenenValues, "pid =?", whereArg);
    }

    /**
     * Inserts one row per bean with no transaction. Returns the row id of the last insert only, or
     * 0 for an empty list. If an exception is thrown midway, earlier rows stay inserted and the
     * loop stops.
     */
    public long insertReconciliationReportData(int sid, List<ReconciliationBean> recocilitiondata) {
        long result = 0;
        try {
            SQLiteDatabase sqliteDB = dbHand.getWritableDatabase();
            for (int i = 0; i < recocilitiondata.size(); i++) {
                ContentValues contenenValues = new ContentValues();
                contenenValues.put("sid", Integer.valueOf(sid));
                contenenValues.put("code", recocilitiondata.get(i).getCode());
                contenenValues.put("sys_volume", Integer.valueOf(recocilitiondata.get(i).getSysVolume()));
                contenenValues.put("hand_volume", Integer.valueOf(recocilitiondata.get(i).getHandVolume()));
                contenenValues.put("gap", Integer.valueOf(recocilitiondata.get(i).getGap()));
                result = sqliteDB.insert("reconciliation_report", null, contenenValues);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public List<ReconciliationBean> retrieveReconciliationReportBySid(String sid) {
        List<ReconciliationBean> lastReportListBean = new ArrayList<>();
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String[] columns = {"code", "sys_volume", "hand_volume", "gap"};
        String[] whereArg = {sid};
        Cursor cursor = null;
        try {
            cursor = sqliteDB.query("reconciliation_report", columns, "sid =?", whereArg, null, null, null);
            // moveToNext from the initial position lands on the first row, so every matching row
            // is read.
            if (cursor.getCount() > 0 && cursor != null) {
                while (cursor.moveToNext()) {
                    ReconciliationBean lastReportListBeanDB = new ReconciliationBean();
                    lastReportListBeanDB.setCode(cursor.getString(cursor.getColumnIndex("code")));
                    lastReportListBeanDB.setSysVolume(cursor.getInt(cursor.getColumnIndex("sys_volume")));
                    lastReportListBeanDB.setHandVolume(cursor.getInt(cursor.getColumnIndex("hand_volume")));
                    lastReportListBeanDB.setGap(cursor.getInt(cursor.getColumnIndex("gap")));
                    lastReportListBean.add(lastReportListBeanDB);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return lastReportListBean;
    }

    public long insertReconciliationPendingReportData(int sid, int cid, String time, String data) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        ContentValues contenenValues = new ContentValues();
        contenenValues.put("sid", Integer.valueOf(sid));
        contenenValues.put("cid", Integer.valueOf(cid));
        contenenValues.put("time", time);
        contenenValues.put("data", data);
        return sqliteDB.insert("reconciliation_pending_data", null, contenenValues);
    }

    /**
     * Returns every pending reconciliation row, whatever its upload value. Columns map by index to
     * sid, cid, data, upload and time.
     */
    public List<POBPendingBean> retrievePendingReconciliationReport() {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        List<POBPendingBean> list = new ArrayList<>();
        String[] columns = {"sid", "cid", "data", "upload", "time"};
        Cursor cursor = null;
        try {
            cursor = sqliteDB.query("reconciliation_pending_data", columns, null, null, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    list.add(new POBPendingBean(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3), cursor.getString(4)));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Replaces data on every pending row with this sid. The upload flag is left as it is.
     */
    public long updateReconciliationPendingReportData(int sid, String data) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String[] whereArg = {String.valueOf(sid)};
        ContentValues contenenValues = new ContentValues();
        contenenValues.put("data", data);
        return sqliteDB.update("reconciliation_pending_data", contenenValues, "sid =?", whereArg);
    }

    public int updateReconciliationPendingData(String sid, int upload) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String[] whereArg = {sid};
        ContentValues contenenValues = new ContentValues();
        contenenValues.put("upload", Integer.valueOf(upload));
        return sqliteDB.update("reconciliation_pending_data", contenenValues, "sid =? ", whereArg);
    }

    /**
     * Returns the number of rows deleted; 0 when none match.
     */
    public int deleteReconciliationPendingData(String sid) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String[] whereArg = {sid};
        return sqliteDB.delete("reconciliation_pending_data", "sid =? ", whereArg);
    }

    public int deleteCompetitionPendingData(String sid) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String[] whereArg = {sid};
        return sqliteDB.delete("competition_pending_data", "sid =? ", whereArg);
    }

    /**
     * Returns 0 both when no rows match and when the query fails.
     */
    public int getPOBReportCountBySid(String sid) {
        int length = 0;
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String[] selectionArgs = {sid};
        Cursor cursor = null;
        try {
            cursor = sqliteDB.rawQuery("select count(*) from pob_report where sid=?", selectionArgs);
            if (cursor.moveToFirst()) {
                length = cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return length;
    }

    /**
     * Returns 0 both when no rows match and when the query fails.
     */
    public int getCompetitionReportCountBySid(String sid) {
        int length = 0;
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String[] selectionArgs = {sid};
        Cursor cursor = null;
        try {
            cursor = sqliteDB.rawQuery("select count(*) from competition_report where sid=?", selectionArgs);
            if (cursor.moveToFirst()) {
                length = cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return length;
    }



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

	/*
	 * Helper for the broadcast, taxonomy, code search and manager tables of one SQLite database. Every
	 * method goes through the static dbHandler without a null check, so it must be assigned before any
	 * call.
	 */



    /******************************* Table Broadcast ***************************************/

    public ArrayList<BroadcastBean> getAllBroadcastDetails(String nid) {

        // The nid value picks the query. An empty string returns one row per nid, highest nid
        // first. The value "-1" returns one row per fid, highest nid first. Any other value
        // returns that nid's rows, one per fid, in no set order.
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        // This column order fixes the getString indexes 0 to 6 used below.
        String[] column = new String[]{"nid", "title", "body", "created_date", "created_by", "fid", "file_url"};
        ArrayList<BroadcastBean> handlingBeans = new ArrayList<BroadcastBean>();
        Cursor cursor = null;
        try {
            // A null nid throws here inside the try, so the caller gets an empty list instead of
            // an exception.
            if (nid.equals(""))
                cursor = sqliteDB.query("broadcast_table", column, null, null, "nid", null, "nid DESC");
            else {
                if (nid.equals("-1")) {
                    // GROUP BY fid keeps one row per fid. For the other columns SQLite picks any
                    // one row of the group.
                    cursor = sqliteDB.query("broadcast_table", column, null, null, "fid", null, "nid DESC");
                } else {
                    String selectionArgs[] = {nid};
                    cursor = sqliteDB.query("broadcast_table", column, "nid" + "=?", selectionArgs, "fid", null, null);
                }
            }

            if (cursor.getCount() > 0 && cursor != null) {
                while (cursor.moveToNext()) {
                    BroadcastBean bean = new BroadcastBean();
                    bean.setNid(cursor.getString(0));
                    bean.setTitle(cursor.getString(1));
                    bean.setBody(cursor.getString(2));
                    bean.setCreateDate(cursor.getString(3));
                    bean.setCreatedBy(cursor.getString(4));
                    bean.setFid(cursor.getString(5));
                    bean.setFileUrl(cursor.getString(6));
                    handlingBeans.add(bean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // Never null. The list is empty when nothing matches or the query fails.
        return handlingBeans;
    }

    /**
     * Removes every fid row of the nid and returns how many rows went, 0 when none matched.
     */
    public int deleteBroadcastDetailsData(String nid) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        int count = 0;
        String whereClause = "nid" + " =? ";
        String whereArgs[] = {nid};
        count = sqliteDB.delete("broadcast_table", whereClause, whereArgs);
        return count;
    }

    /**
     * Removes only rows matching both nid and fid.
     */
    public int deleteBroadcastDetailsDataByFid(String nid, String fid) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        int count = 0;
        String whereClause = "nid =? AND fid=?";
        String whereArgs[] = {nid, fid};
        count = sqliteDB.delete("broadcast_table", whereClause, whereArgs);
        return count;
    }

    //**************************************Table Taxonomy Data***********************************************************************

    public long insertTaxonomyData(
            ArrayList<TaxonomyDataBean> taxoBeanList) {
        String query = "INSERT INTO taxonomy_data_table"
                + " (taxo_vid, taxo_tid, taxo_pid, taxo_item_name, taxo_voc_name)"
                + " VALUES (?, ?, ?, ?, ?);";

        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();

        long entryID = 0;
        // An empty list leaves the old rows in place. This delete commits on its own before the
        // transaction starts, so only the inserts below are rolled back if a row fails.
        if (taxoBeanList.size() > 0) sqliteDB.delete("taxonomy_data_table", null, null);

        sqliteDB.beginTransaction();
        // Compiled once and rebound for each row. clearBindings resets all five slots before the
        // next row.
        SQLiteStatement stmt = sqliteDB.compileStatement(query);
        try {
            for (int i = 0; i < taxoBeanList.size(); i++) {
                // bindString throws on a null value. The finally block then ends the transaction
                // without success, and the exception reaches the caller.
                stmt.bindString(1, taxoBeanList.get(i).getTaxoVid());
                stmt.bindString(2, taxoBeanList.get(i).getTaxoTid());
                stmt.bindString(3, taxoBeanList.get(i).getTaxoPid());
                stmt.bindString(4, taxoBeanList.get(i).getTaxoItemName());
                stmt.bindString(5, taxoBeanList.get(i).getTaxoVocName());
                stmt.executeInsert();
                stmt.clearBindings();
            }
            sqliteDB.setTransactionSuccessful();
            // 1 only when the whole batch reached setTransactionSuccessful.
            entryID = 1;
        } finally {
            // The shared helper's database stays open: the other first-start downloads write to
            // it at the same time.
            sqliteDB.endTransaction();
        }
        return entryID;
    }

    /******************************* Table Code Search Header ***************************************/

    public long insertCodeSearchHeaderData(HashMap<String, String> codeHeaderData) {
        // One insert per map entry, key to tid and value to att_name, each committed alone.
        // Returns the row id of the last insert made, which is -1 if that insert failed and 0 for
        // an empty map. HashMap order decides which entry is last.
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        long entryID = 0;
        Set<String> headerTid = codeHeaderData.keySet();
        for (String headerKey : headerTid) {
            try {
                ContentValues values = new ContentValues();
                values.put("tid", headerKey);
                values.put("att_name", codeHeaderData.get(headerKey));
                entryID = sqliteDB.insert("code_search_header_table", null, values);
            } catch (Exception e) {

            }
        }
        return entryID;
    }

    /**
     * Matches rows by tid. Keys with no row are not inserted. The result is the changed-row count
     * of the last key only, not a total.
     */
    public long updateCodeSearchHeaderData(HashMap<String, String> codeHeaderData) {

        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        ContentValues values;
        long entryID = 0;
        Set<String> headerTid = codeHeaderData.keySet();

        for (String headerKey : headerTid) {
            try {
                String[] whereClause = {headerKey};
                values = new ContentValues();
                values.put("att_name", codeHeaderData.get(headerKey));
                entryID = sqliteDB.update("code_search_header_table", values, "tid=?", whereClause);
            } catch (Exception e) {

            }
        }
        return entryID;
    }

    /******************************************* Code Search Values ***************************************/

    public long insertCodeSearchValuesData(List<CodeHeaderValuesBean> data) {
        // No transaction, so every row commits alone. Returns the last row id, or 0 for an empty
        // list.
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        long entryID = 0;
        for (CodeHeaderValuesBean codeValuesTemp : data) {
            ContentValues values = new ContentValues();
            values.put("sku", codeValuesTemp.getSku());
            values.put("nid", codeValuesTemp.getNid());
            values.put("tid", codeValuesTemp.getTid());
            values.put("value", codeValuesTemp.getValue());
            entryID = sqliteDB.insert("code_search_values_table", null, values);
        }
        return entryID;
    }

    /**
     * Appends every row in one transaction through a reused statement. Returns the row id of the
     * last insert, or 0 if none ran or the batch was rolled back.
     */
    public long insertTestData(List<CodeHeaderValuesBean> data) {
        String query = "insert into code_search_values_table"
                + " (sku, nid, tid, value)"
                + " values (?, ?, ?, ?);";
        SQLiteDatabase sqliteDB = null;
        long entryID = 0;
        try {
            sqliteDB = dbHandler.getWritableDatabase();
            sqliteDB.beginTransaction();
            SQLiteStatement stmt = sqliteDB.compileStatement(query);

            for (int i = 0; i < data.size(); i++) {
                stmt.bindString(1, data.get(i).getSku());
                stmt.bindString(2, data.get(i).getNid());
                stmt.bindString(3, data.get(i).getTid());
                stmt.bindString(4, data.get(i).getValue());
                entryID = stmt.executeInsert();
                stmt.clearBindings();
            }
            sqliteDB.setTransactionSuccessful();
        } catch (Exception e) {
            entryID = 0;
        } finally {
            if (sqliteDB != null) sqliteDB.endTransaction();
        }

        return entryID;
    }

    /**
     * Same as insertTestData, but a non-empty list first empties the table inside the same
     * transaction as the inserts.
     */
    public long updateTestData(List<CodeHeaderValuesBean> data) {
        String query = "insert into code_search_values_table"
                + " (sku, nid, tid, value)"
                + " values (?, ?, ?, ?);";
        SQLiteDatabase sqliteDB = null;
        long entryID = 0;
        try {
            sqliteDB = dbHandler.getWritableDatabase();
            sqliteDB.beginTransaction();
            SQLiteStatement stmt = sqliteDB.compileStatement(query);
            // An empty list keeps the existing rows.
            if (data.size() > 0) sqliteDB.delete("code_search_values_table", null, null);
            for (int i = 0; i < data.size(); i++) {
                stmt.bindString(1, data.get(i).getSku());
                stmt.bindString(2, data.get(i).getNid());
                stmt.bindString(3, data.get(i).getTid());
                stmt.bindString(4, data.get(i).getValue());
                entryID = stmt.executeInsert();
                stmt.clearBindings();
            }
            sqliteDB.setTransactionSuccessful();
        } catch (Exception e) {
            entryID = 0;
        } finally {
            if (sqliteDB != null) sqliteDB.endTransaction();
        }

        return entryID;
    }

    /**
     * A non-empty nid wins over brand. Otherwise an empty brand lists every sku, and any other
     * brand lists skus having a row whose value equals it. GROUP BY sku returns each sku once. A
     * null argument is caught and gives an empty list.
     */
    public ArrayList<String> getAllCodeSku(String brand, String nid) {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        ArrayList<String> codeSkuList = new ArrayList<String>();
        Cursor cursor = null;
        try {
            String selectionArgs[] = {brand};
            String column[] = new String[]{"sku"};
            if (!nid.isEmpty()) {
                String selectionArgsNid[] = {nid};
                cursor = sqliteDB.query("code_search_values_table", column, "nid" + "=?", selectionArgsNid, "sku", null, null, null);
            } else if (brand.equals("")) {
                cursor = sqliteDB.query("code_search_values_table", column, null, null, "sku", null, null, null);
            } else {
                cursor = sqliteDB.query("code_search_values_table", column, "value" + "=?", selectionArgs, "sku", null, null, null);
            }


            if (cursor.getCount() > 0 && cursor != null) {
                while (cursor.moveToNext()) {
                    codeSkuList.add(cursor.getString(0));

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null) {
            cursor.close();
        }
        return codeSkuList;
    }

    /**
     * Returns a flat list: the sku, then each row's value in tid order. For rows of sku "A" with
     * values x and y, the result is ["A", "x", "y"]. Empty when no row matches.
     */
    public ArrayList<String> getAllCodeSkuWithValuesBySid(String skuNumber) {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String selectionArgs[] = {skuNumber};
        ArrayList<String> codeSkuList = new ArrayList<String>();
        Cursor cursor = null;
        try {
            String column[] = new String[]{"sku", "value"};
            cursor = sqliteDB.query("code_search_values_table", column, "sku" + "=?", selectionArgs, null, null, "tid ASC", null);
            if (cursor.getCount() > 0 && cursor != null) {
                // sku first, then the value of every row
                cursor.moveToFirst();
                codeSkuList.add(cursor.getString(0));
                do {
                    codeSkuList.add(cursor.getString(1));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return codeSkuList;
    }

    /***********************************Get All Codes skus and value of pair of corresponding tid*******************************************************************************/
    public ArrayList<CodeHeaderValuesBean> getAllCodeSkuWithValues(String skuNumber) {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String selectionArgs[] = {skuNumber};
        Cursor cursor = null;
        ArrayList<CodeHeaderValuesBean> codeSkuList = new ArrayList<CodeHeaderValuesBean>();
        try {
            String column[] = new String[]{"sku", "nid", "tid", "value"};
            // An empty skuNumber returns every row in the table, still ordered by tid.
            if (skuNumber.equals(""))
                cursor = sqliteDB.query("code_search_values_table", column, null, null, null, null, "tid ASC", null);
            else
                cursor = sqliteDB.query("code_search_values_table", column, "sku" + "=?", selectionArgs, null, null, "tid ASC", null);

            if (cursor.getCount() > 0 && cursor != null) {
                while (cursor.moveToNext()) {
                    CodeHeaderValuesBean data = new CodeHeaderValuesBean(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3));
                    codeSkuList.add(data);
                }
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return codeSkuList;
    }

    /**
     * Key i is the index of the sku in tableValues, so duplicate skus get separate keys. Each list
     * is the sku followed by its values in no set order. A sku with no rows still gets the
     * one-element list [sku]. If a query throws, the map keeps the entries built before it.
     */
    public LinkedHashMap<Integer, ArrayList<String>> getAllCodeSkuWithValuesDB(ArrayList<String> tableValues) {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        Cursor cursor = null;
        LinkedHashMap<Integer, ArrayList<String>> mainValues = new LinkedHashMap<Integer, ArrayList<String>>();
        try {
            String column[] = new String[]{"value"};
            for (int i = 0; i < tableValues.size(); i++) {
                String[] selectionArgs = {tableValues.get(i)};
                ArrayList<String> codeSkuList = new ArrayList<String>();
                codeSkuList.add(tableValues.get(i));
                cursor = sqliteDB.query("code_search_values_table", column, "sku" + "=?", selectionArgs, null, null, null, null);

                if (cursor.getCount() > 0 && cursor != null) {
                    while (cursor.moveToNext()) {
                        codeSkuList.add(cursor.getString(0));
                    }
                }
                mainValues.put(i, codeSkuList);

                // Closed on each pass, so only one cursor is open at a time.
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return mainValues;
    }

    /**
     * The inner join returns only values whose tid exists in the header table. A nid of 0 or less
     * covers every nid. Rows (A,x), (A,y) and (B,z) give {0: [A, x, y], 1: [B, z]}. Keys run 0, 1,
     * 2 in sku order.
     */
    public LinkedHashMap<Integer, ArrayList<String>> getAllCodeSkuWithValuesDB(int nid) {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        Cursor cursor = null;
        LinkedHashMap<Integer, ArrayList<String>> mainValues = new LinkedHashMap<Integer, ArrayList<String>>();
        try {
            System.out.println("nid>>>>>>>>" + nid);
            String query;
            if (nid <= 0) {
                query = " SELECT RS.sku,RS.value FROM code_search_header_table AS HD INNER JOIN code_search_values_table AS RS ON HD.tid=RS.tid  ORDER BY RS.sku ASC,HD.tid ASC";
            } else {
                // nid is an int, so only its decimal digits enter the query text.
                query = " SELECT RS.sku,RS.value FROM code_search_header_table AS HD INNER JOIN code_search_values_table AS RS ON HD.tid=RS.tid WHERE RS.nid = '" + nid + "' ORDER BY RS.sku ASC,HD.tid ASC";
            }

            cursor = sqliteDB.rawQuery(query, null);
            System.out.println("count??>>" + cursor.getCount());
            // An empty string means no sku has been seen yet, so the first row opens the first
            // group.
            String last_sku = "";
            int j = 0;
            ArrayList<String> codeSkuList = new ArrayList<String>();
            // rows are sorted by sku; each sku becomes one list: sku followed by its values
            if (cursor.getCount() > 0 && cursor != null && cursor.moveToFirst()) {
                do {
                    if (last_sku.equals("")) {
                        last_sku = cursor.getString(0);
                        codeSkuList = new ArrayList<String>();
                        codeSkuList.add(cursor.getString(0));
                    } else if (!last_sku.equals(cursor.getString(0))) {

                        // Reached on a sku change. The finished group is stored under j before j
                        // moves on.
                        mainValues.put(j, codeSkuList);
                        last_sku = cursor.getString(0);
                        codeSkuList = new ArrayList<String>();
                        codeSkuList.add(cursor.getString(0));
                        j++;
                    }
                    codeSkuList.add(cursor.getString(1));
                } while (cursor.moveToNext());
                // Stores the last group, since no later sku change will flush it.
                mainValues.put(j, codeSkuList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return mainValues;
    }

    /**
     * Maps tid to att_name in ascending tid order, one entry per tid.
     */
    public LinkedHashMap<String, String> getAllCodeSkuHeader() {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        Cursor cursor = null;
        LinkedHashMap<String, String> codeHeaderList = new LinkedHashMap<String, String>();

        try {
            String[] column = new String[]{"tid", "att_name"};
            cursor = sqliteDB.query("code_search_header_table", column, null, null, "tid", null, "tid ASC", null);
            if (cursor.getCount() > 0 && cursor != null) {
                while (cursor.moveToNext()) {
                    codeHeaderList.put(cursor.getString(0), cursor.getString(1));
                }
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }


        return codeHeaderList;
    }

    /**
     * Inverse of getAllCodeSkuHeader, att_name to tid. When two tids share an att_name, the later
     * tid wins, but the key keeps its first position.
     */
    public LinkedHashMap<String, String> getAllCodeSkuHeaderTidPair() {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        Cursor cursor = null;
        LinkedHashMap<String, String> codeHeaderList = new LinkedHashMap<String, String>();
        String[] column = new String[]{"tid", "att_name"};
        try {
            cursor = sqliteDB.query("code_search_header_table", column, null, null, "tid", null, "tid ASC", null);
            if (cursor.getCount() > 0 && cursor != null) {
                while (cursor.moveToNext()) {
                    codeHeaderList.put(cursor.getString(1), cursor.getString(0));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return codeHeaderList;
    }

    /**
     * Same keys as getAllCodeSkuHeaderTidPair, each starting at "0". Repeated att_name values
     * collapse into one entry.
     */
    public LinkedHashMap<String, String> getAllCodeSkuHeaderScorePair() {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        Cursor cursor = null;
        LinkedHashMap<String, String> codeHeaderList = new LinkedHashMap<String, String>();
        String[] column = new String[]{"tid", "att_name"};
        try {
            cursor = sqliteDB.query("code_search_header_table", column, null, null, "tid", null, "tid ASC", null);
            if (cursor.getCount() > 0 && cursor != null) {
                while (cursor.moveToNext()) {
                    codeHeaderList.put(cursor.getString(1), "0");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return codeHeaderList;
    }

    /************************************* Manager RSP **************************************************************************************************************/

    public List<String> getAllManagerRSPName() {
        // Every name in row order, duplicates kept.
        List<String> managerRSPList = new ArrayList<String>();
        String selectQuery = "SELECT name from pob_manager_rsp_table";

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = sqliteDB.rawQuery(selectQuery, null);
            // Moved first because the loop reads the current row before advancing.
            cursor.moveToFirst();
            if (cursor.getCount() > 0 && cursor != null) {
                while (!cursor.isAfterLast()) {
                    managerRSPList.add(cursor.getString(0));
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return managerRSPList;
    }

    /**
     * Same rows as getAllManagerRSPName as an array, with length 0 when there are no rows or the
     * query fails.
     */
    public String[] getAllManagerRSPs() {
        String[] managerRSPArray;
        String selectQuery = "SELECT name from pob_manager_rsp_table";

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        Cursor cursor = null;
        List<String> managerRSPList = new ArrayList<String>();
        try {
            cursor = sqliteDB.rawQuery(selectQuery, null);
            cursor.moveToFirst();
            if (cursor.getCount() > 0 && cursor != null) {
                while (!cursor.isAfterLast()) {
                    managerRSPList.add(cursor.getString(0));

                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        managerRSPArray = new String[managerRSPList.size()];
        managerRSPArray = managerRSPList.toArray(managerRSPArray);

        return managerRSPArray;
    }


    /**
     * Distinct values stored under tId. A non-empty bName leaves that value out.
     */
    public ArrayList<String> getAllCodeBrands(String bName, String tId) {
        ArrayList<String> brandList = new ArrayList<String>();
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        Cursor cursor = null;
        String[] column = new String[]{"value"};
        String selectionArgsBName[] = {bName, tId};
        try {
            if (!bName.equals("")) {
                cursor = sqliteDB.query("code_search_values_table", column, "value" + "!=? AND tid=?", selectionArgsBName, "value", null, null);
            } else {
                String selectionArgsSidBrand[] = {tId};
                cursor = sqliteDB.query("code_search_values_table", column, "tid=?", selectionArgsSidBrand, "value", null, null);
            }
            if (cursor.getCount() > 0) {
                int i = 0;
                while (cursor.moveToNext()) {
                    // One fixed value is always dropped. A null value throws here, and the catch
                    // returns only the values gathered before it.
                    if (!cursor.getString(0).equals("lenovo")) brandList.add(cursor.getString(0));
                    i++;
                }
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return brandList;
    }

    /**
     * Upsert keyed on sku, nid and tid. The result comes from the last item only: 1 after an
     * update, otherwise the new row id, or -1 if the insert failed. An empty list returns 0.
     */
    public long updateCodeSearchValuesData(List<CodeHeaderValuesBean> data) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        ContentValues values;
        long entryID = 0;
        for (CodeHeaderValuesBean codeValuesTemp : data) {
            String[] whereClause = {codeValuesTemp.getSku(), codeValuesTemp.getNid(), codeValuesTemp.getTid()};
            values = new ContentValues();
            values.put("sku", codeValuesTemp.getSku());
            values.put("nid", codeValuesTemp.getNid());
            values.put("tid", codeValuesTemp.getTid());
            values.put("value", codeValuesTemp.getValue());
            // Any count other than exactly 1 leads to an insert, including a count above 1.
            entryID = sqliteDB.update("code_search_values_table", values, "sku=? AND nid=? AND tid=?", whereClause);
            // no row was updated, so insert a new one
            if (entryID != 1) entryID = sqliteDB.insert("code_search_values_table", null, values);
        }
        return entryID;
    }

	/*
	 * Reads and writes the local SQLite tables for taxonomy, pending customer reports and demographic
	 * KYC data. Most readers print and swallow query errors, returning an empty or default result.
	 */



    /*
    * //get all taxonomy items of a vocabulary, keyed by item name.
    * */
    public HashMap<String, String> getAllTaxonomyDataByVocName(String voc_name) {
        HashMap<String , String> taxonomyDataBean = new HashMap<>();
        Cursor cursor = null;

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();

        String[] columns = {"taxo_tid", "taxo_item_name"};

        String[] where = {voc_name};
        try {
            cursor = sqliteDB.query("taxonomy_data_table", columns, "taxo_voc_name =? ", where, null, null, null);
            if (cursor.getCount() > 0 && cursor != null) {
                while (cursor.moveToNext()) {
                    taxonomyDataBean.put(cursor.getString(1), cursor.getString(0));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return taxonomyDataBean;
    }

    /*
    * //get the series value for a sku and tid
    * */
    public String getAllSeriesByNewSKU(String skuNumber, String tid) {

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();

        Cursor cursor = null;
        String values = "";
        try {
            String[] columns = {"sku", "value"};
            String[] where = {skuNumber, tid};

            cursor = sqliteDB.query("code_search_values_table", columns, "sku=?" + " AND " + "tid=?", where, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    values = cursor.getString(1);
                } while (cursor.moveToNext());

            }

        } catch (Exception e) {
            // Returns whatever value was read before the failure.
            return values;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return values;
    }

    /*
    * //get all taxonomy items of a vocabulary, keyed by tid.
    * */
    public HashMap<String, String> getAllTaxonomyTidByVocName(String voc_name) {
        HashMap<String,String> taxonomyDataBean = new HashMap<>();
        Cursor cursor = null;

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();

        String[] columns = {"taxo_tid", "taxo_item_name"};

        String[] where = {voc_name};
        try {
            cursor = sqliteDB.query("taxonomy_data_table", columns, "taxo_voc_name =? ", where, null, null, null);
            if (cursor.getCount() > 0 && cursor != null) {
                while (cursor.moveToNext()) {
                    taxonomyDataBean.put(cursor.getString(0),cursor.getString(1));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return taxonomyDataBean;
    }

    /*
         * //get all Taxonomy Data.
         * */
    public List<TaxonomyDataBean> getAllTaxonomyData() {
        List<TaxonomyDataBean> taxonomyDataBean = new ArrayList<>();

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();

        Cursor cursor = null;

        String[] columns = {"taxo_id", "taxo_vid", "taxo_tid", "taxo_pid", "taxo_item_name", "taxo_voc_name"};

        try {
            cursor = sqliteDB.query("taxonomy_data_table", columns, null, null, null, null, null);
            if (cursor.getCount() > 0 && cursor != null) {
                while (cursor.moveToNext()) {

                    TaxonomyDataBean taxonomyDataDB = new TaxonomyDataBean();
                    // Column indexes come from the projection by name, so reordering the columns
                    // array does not shift these reads.
                    taxonomyDataDB.setTaxoId(cursor.getInt(cursor.getColumnIndex("taxo_id")));
                    taxonomyDataDB.setTaxoVid(cursor.getString(cursor.getColumnIndex("taxo_vid")));
                    taxonomyDataDB.setTaxoTid(cursor.getString(cursor.getColumnIndex("taxo_tid")));
                    taxonomyDataDB.setTaxoPid(cursor.getString(cursor.getColumnIndex("taxo_pid")));
                    taxonomyDataDB.setTaxoItemName(cursor.getString(cursor.getColumnIndex("taxo_item_name")));
                    taxonomyDataDB.setTaxoVocName(cursor.getString(cursor.getColumnIndex("taxo_voc_name")));

                    taxonomyDataBean.add(taxonomyDataDB);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return taxonomyDataBean;
    }

    /*
    * //get  TAXO Tid.
        * */
    public ArrayList<String> getTaxonomyTID() {
        ArrayList<String> brand = new ArrayList<>();
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();

        Cursor cursor = null;

        String[] columns = {"taxo_tid"};
        try {
            cursor = sqliteDB.query("taxonomy_data_table", columns, null, null, null, null, null);
            if (cursor.getCount() > 0) {

                while (cursor.moveToNext()) {
                    String taxonomyTID = cursor.getString(0);
                    brand.add(taxonomyTID);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return brand;
    }

    /**
     * Looks up the circle's tid by item name, then lists the names of items whose parent is that
     * tid.
     */
    public ArrayList<String> getAllClusterListByCircle(String circle) {

        ArrayList<String> cluter = new ArrayList<>();
        Cursor itemID = null, clustenName = null;
        String cluterid = null;
        String[] where = {circle};

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String[] columns = {"taxo_tid"};
        try {
            itemID = sqliteDB.query("taxonomy_data_table", columns, "taxo_item_name =? ", where, null, null, null);
            if (itemID.moveToFirst()) {
                cluterid = itemID.getString(0);
            }

            // Only the first tid matching the circle name becomes the parent for the second query.
            // If no item has that name, an empty list is returned.
            String[] id = {cluterid};

            // clusters are the taxonomy items whose parent is the circle
            String[] column = {"taxo_item_name"};
            clustenName = sqliteDB.query("taxonomy_data_table", column, "taxo_pid =? ", id, null, null, null);
            if (clustenName.getCount() > 0) {

                while (clustenName.moveToNext()) {
                    String clusterName = clustenName.getString(0);
                    cluter.add(clusterName);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (itemID != null) {
                itemID.close();
            }
            if (clustenName != null) {
                clustenName.close();
            }
        }

        return cluter;
    }

    //get taxonomy tid by item name

    public String getTaxonomyTIDByName(String name) {

        String Tid = null;
        Cursor cursor = null;
        String[] where = {name};
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();

        String[] columns = {"taxo_tid"};
        try {
            cursor = sqliteDB.query("taxonomy_data_table", columns, "taxo_item_name =? ", where, null, null, null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    Tid = cursor.getString(0);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return Tid;
    }

    /**
     * Returns the name of the last row with this tid, or "" if none match.
     */
    public String getTaxonomyNameByTid(String Tid) {

        String Name = "";
        Cursor cursor = null;
        String[] where = {Tid};
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();

        String[] columns = {"taxo_item_name"};
        try {
            cursor = sqliteDB.query("taxonomy_data_table", columns, "taxo_tid =? ", where, null, null, null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    Name = cursor.getString(0);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return Name;
    }

    /**
     * Returns the new row id, or -1 if the insert fails.
     */
    public long insertCustomerPendingReportData(int sid, String time,
                                                String data, String guid) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("sid", sid);
        contentValues.put("time", time);
        contentValues.put("data", data);
        contentValues.put("data", data);
        contentValues.put("guid", guid);
        long id = sqliteDB.insert("customer_pending_data", null, contentValues);
        return id;
    }

    public List<CustomerPendingListBean> retrievePendingCustomerData() {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        List<CustomerPendingListBean> list = new ArrayList<>();
        Cursor cursor = null;

        String columns[] = {"sid", "time", "data", "guid"};
        try {
            cursor = sqliteDB.query("customer_pending_data", columns, null, null, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    CustomerPendingListBean item = new CustomerPendingListBean(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3));
                    list.add(item);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }


    /**
     * Returns the number of rows removed; every row with this sid goes.
     */
    public int deleteCustomerPendingData(String sid) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String[] whereArgs = {sid};
        int count = sqliteDB.delete("customer_pending_data", "sid =? ", whereArgs);
        return count;
    }

    //*************** DEMOGraphic KYC ******************//

    public long insertDemographicKYCData(String nid, String fullNode) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        Integer nidInteger = Integer.valueOf(nid);
        contentValues.put("demographic_kyc_nid", nidInteger);
        contentValues.put("demographic_full_node", fullNode);

        long id = sqliteDB.insert("demographic_kyc_table", null, contentValues);
        return id;
    }

    /**
     * Returns the number of rows whose nid matches; 0 means nothing was stored for this node yet.
     */
    public int updateDemographicKYCData(String nodeId, String fullNode) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("demographic_full_node", fullNode);

        String[] whereArgs = {nodeId};
        int id = sqliteDB.update("demographic_kyc_table", contentValues, "demographic_kyc_nid =? ", whereArgs);

        return id;
    }

    /**
     * cid must be a decimal integer string, or Integer.valueOf throws before the query. Returns
     * the full node of the last matching row, or "" if none match.
     */
    public String getDemographicKYCData(String cid) {
        Cursor cursor = null;
        Integer cidInteger = Integer.valueOf(cid);
        String response = new String();
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String columns[] = {"demographic_full_node"};
        try {
            cursor = sqliteDB.query("demographic_kyc_table", columns, "demographic_kyc_nid = '" + cidInteger + "'", null, null, null, null);
            if (cursor.getCount() > 0 && cursor != null) {
                while (cursor.moveToNext()) {
                    response = cursor.getString(cursor.getColumnIndex("demographic_full_node"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return response;
    }

    /**
     * Returns the row id of the last insert: 0 for an empty list and -1 if that insert failed. An
     * exception stops the loop, but rows already inserted stay because there is no transaction;
     * the exception is printed and the last id is returned.
     */
    public long insertDemographicKYCConfigFeldsData(List<DemographicKYCFieldConfigBean> demographicKYCFieldConfigBeans) {
        long id =0;
        try {
            SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
            for (DemographicKYCFieldConfigBean data : demographicKYCFieldConfigBeans) {

                ContentValues contentValues = new ContentValues();
                contentValues.put("demographic_kyc_pid", data.getPid());
                contentValues.put("demographic_kyc_field_name", data.getName());
                contentValues.put("demographic_kyc_field_type", data.getType());
                contentValues.put("demographic_kyc_field_options", data.getOptions());
                contentValues.put("demographic_kyc_is_deleted", data.getIsDeleted());
                contentValues.put("demograhic_kyc_tid", data.getTid());

                id = sqliteDB.insert("demographic_kyc_fields_table", null, contentValues);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * Returns the number of rows changed by the last bean only, not the total, and 0 for an empty
     * list. Rows match on both pid and tid; a bean with no stored row is inserted.
     * Exceptions are not caught here, so a failure stops the loop with earlier updates kept.
     */
    public long updateDemographicKYCConfigFeldsData(List<DemographicKYCFieldConfigBean> demographicKYCFieldConfig) {

        long id =0;
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        for (DemographicKYCFieldConfigBean data : demographicKYCFieldConfig) {

            String[] whereArgs = {String.valueOf(data.getPid()), String.valueOf(data.getTid())};

            ContentValues contentValues = new ContentValues();
            contentValues.put("demographic_kyc_pid", data.getPid());
            contentValues.put("demographic_kyc_field_name", data.getName());
            contentValues.put("demographic_kyc_field_type", data.getType());
            contentValues.put("demographic_kyc_field_options", data.getOptions());
            contentValues.put("demographic_kyc_is_deleted", data.getIsDeleted());
            contentValues.put("demograhic_kyc_tid", data.getTid());

            id = sqliteDB.update("demographic_kyc_fields_table", contentValues, "demographic_kyc_pid =? AND " + "demograhic_kyc_tid =? ", whereArgs);
            // A new option (new tid) of a field already stored has no row yet: it is added.
            if (id == 0)
                sqliteDB.insert("demographic_kyc_fields_table", null, contentValues);

        }
        return id;
    }

    public List<DemographicKYCFieldConfigBean> getDemographicFieldConfigData(int uniqueId) {

        Cursor cursor = null;
        List<DemographicKYCFieldConfigBean> demographicKYCFieldConfigBean = new ArrayList<>();
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String[] columns = {"demographic_kyc_pid", "demographic_kyc_field_name", "demographic_kyc_field_type", "demographic_kyc_is_deleted", "demograhic_kyc_tid", "demographic_kyc_field_options"};
        try {
            // A uniqueId of 0 means all pids; any other value selects that pid's non-deleted
            // fields.
            if (uniqueId != 0) {

                String[] where = {String.valueOf(uniqueId), "0"};
                cursor = sqliteDB.query("demographic_kyc_fields_table", columns, "demographic_kyc_pid =? AND " + "demographic_kyc_is_deleted =?", where, null, null, null);

            } else {

                // distinct fields grouped by pid
                String[] where = {"0"};
                // Without a pid, this reads all non-deleted fields, grouped by pid so each pid
                // yields one row. SQLite decides which row of the group supplies the other
                // columns.
                cursor = sqliteDB.query(true, "demographic_kyc_fields_table", columns, "demographic_kyc_is_deleted =? ", where, "demographic_kyc_pid", null, null, null);

            }


            if (cursor.getCount() > 0 && cursor != null) {
                while (cursor.moveToNext()) {
                    DemographicKYCFieldConfigBean demographicKYCFieldConfigDB = new DemographicKYCFieldConfigBean();

                    demographicKYCFieldConfigDB.setPid(cursor.getInt(cursor.getColumnIndex("demographic_kyc_pid")));
                    demographicKYCFieldConfigDB.setName(cursor.getString(cursor.getColumnIndex("demographic_kyc_field_name")));
                    demographicKYCFieldConfigDB.setType(cursor.getString(cursor.getColumnIndex("demographic_kyc_field_type")));
                    demographicKYCFieldConfigDB.setIsDeleted(cursor.getInt(cursor.getColumnIndex("demographic_kyc_is_deleted")));
                    demographicKYCFieldConfigDB.setTid(cursor.getInt(cursor.getColumnIndex("demograhic_kyc_tid")));
                    demographicKYCFieldConfigDB.setOptions(cursor.getString(cursor.getColumnIndex("demographic_kyc_field_options")));

                    demographicKYCFieldConfigBean.add(demographicKYCFieldConfigDB);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return demographicKYCFieldConfigBean;
    }


    /**
     * Each row is stored as not deleted. Returns the row id of the last insert, or 0 for an empty
     * list.
     */
    public long insertDemographicKYCFieldsData(List<DemographicKYCDataBean> demographicKYCDataBeans) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        long id =0;
        for (DemographicKYCDataBean data : demographicKYCDataBeans) {

            ContentValues contentValues = new ContentValues();
            contentValues.put("demographic_kyc_config_id", data.getDkycId());
            contentValues.put("demographic_kyc_customer_data_cid", data.getCid());
            contentValues.put("demographic_kyc_data_tid", data.getTid());
            contentValues.put("demographic_kyc_customer_data_value", data.getTextFieldValue());
            contentValues.put("demographic_kyc_is_uploaded", data.getIsUploded());
            contentValues.put("demographic_kyc_data_is_deleted", 0);
            id = sqliteDB.insert("demographic_kyc_customer_data_table", null, contentValues);

        }
        return id;
    }

    /**
     * With a non-zero cid, isUploaded is ignored and rows come back ordered by config id. With cid
     * 0, only rows whose is_uploaded is 0 are read. When cid is 0 and isUploaded is not 0, no
     * query runs and an empty list is returned. A null cid, or a null isUploaded when cid is 0,
     * also yields an empty list.
     */
    public List<DemographicKYCDataBean> getDemographicKYCDataMain(Integer cid, Integer isUploaded) {

        Cursor cursor = null;
        List<DemographicKYCDataBean> demographicKYCDataBeans = new ArrayList<>();
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String[] columns = {"demographic_kyc_config_id", "demographic_kyc_customer_data_cid", "demographic_kyc_data_tid", "demographic_kyc_customer_data_value", "demographic_kyc_is_uploaded"};
        try {
            if (cid != 0) {
                String orderBy = "demographic_kyc_config_id" + " ASC";
                String[] where = {cid.toString(), "0"};
                cursor = sqliteDB.query("demographic_kyc_customer_data_table", columns, "demographic_kyc_customer_data_cid =? AND " + "demographic_kyc_data_is_deleted =?", where, null, null, orderBy);
            } else if (isUploaded == 0 && cid == 0) {
                String[] where = {isUploaded.toString(), "0"};
                cursor = sqliteDB.query("demographic_kyc_customer_data_table", columns, "demographic_kyc_is_uploaded =? AND " + "demographic_kyc_data_is_deleted =?", where, null, null, null);

            }


            if (cursor.getCount() > 0 && cursor != null) {
                while (cursor.moveToNext()) {
                    DemographicKYCDataBean demographicKYCDataBeanDB = new DemographicKYCDataBean();
                    demographicKYCDataBeanDB.setDkycId(cursor.getInt(cursor.getColumnIndex("demographic_kyc_config_id")));
                    demographicKYCDataBeanDB.setCid(cursor.getString(cursor.getColumnIndex("demographic_kyc_customer_data_cid")));
                    demographicKYCDataBeanDB.setTid(cursor.getInt(cursor.getColumnIndex("demographic_kyc_data_tid")));
                    demographicKYCDataBeanDB.setTextFieldValue(cursor.getString(cursor.getColumnIndex("demographic_kyc_customer_data_value")));
                    demographicKYCDataBeanDB.setIsUploded(cursor.getInt(cursor.getColumnIndex("demographic_kyc_is_uploaded")));

                    demographicKYCDataBeans.add(demographicKYCDataBeanDB);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return demographicKYCDataBeans;
    }



    public List<DemographicKYCDataBean> getDemographicKYCDataToDisplayInUpadteScreen(String cid, Integer dkycId, Integer isUploaded) {

        List<DemographicKYCDataBean> demographicKYCDataBeans = new ArrayList<>();

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String[] entery_table_columns = {"demographic_kyc_config_id", "demographic_kyc_customer_data_cid", "demographic_kyc_data_tid", "demographic_kyc_customer_data_value", "demographic_kyc_is_uploaded"};

        Cursor cursor = null;
        // Only rows not soft-deleted are returned, so rows marked by
        // updateStatusDemographicKYCDataStatus no longer appear here.
        String selection = "demographic_kyc_customer_data_cid =? AND demographic_kyc_config_id =? AND demographic_kyc_data_is_deleted =?";
        // dkycId is unboxed through toString, so a null id throws before the query runs.
        String[] selectionArgs = {cid, dkycId.toString(), "0"};
        String orderBy = "demographic_kyc_config_id ASC";

        try {
            cursor = sqliteDB.query("demographic_kyc_customer_data_table", entery_table_columns, selection,
                    selectionArgs, null, null, orderBy);
            if (cursor.getCount() > 0 && cursor != null) {
                while (cursor.moveToNext()) {
                    DemographicKYCDataBean demographicKYCDataBeanDB = new DemographicKYCDataBean();
                    demographicKYCDataBeanDB.setDkycId(cursor.getInt(cursor.getColumnIndex("demographic_kyc_config_id")));
                    demographicKYCDataBeanDB.setCid(cursor.getString(cursor.getColumnIndex("demographic_kyc_customer_data_cid")));
                    demographicKYCDataBeanDB.setTid(cursor.getInt(cursor.getColumnIndex("demographic_kyc_data_tid")));
                    demographicKYCDataBeanDB.setTextFieldValue(cursor.getString(cursor.getColumnIndex("demographic_kyc_customer_data_value")));
                    demographicKYCDataBeanDB.setIsUploded(cursor.getInt(cursor.getColumnIndex("demographic_kyc_is_uploaded")));
                    demographicKYCDataBeans.add(demographicKYCDataBeanDB);
                }
            }
            return demographicKYCDataBeans;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Reached only when the query throws. Rows read before the failure stay in the returned
        // list.
        return demographicKYCDataBeans;
    }

    public long updateDemographicKYCDataMain(List<DemographicKYCDataBean> demoKycDataBean) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        long id = 0;
        for (DemographicKYCDataBean data : demoKycDataBean) {

            String[] args = new String[]{String.valueOf(data.getCid()), String.valueOf(data.getDkycId())};
            ContentValues values = new ContentValues();
            values.put("demographic_kyc_customer_data_cid", data.getCid());
            values.put("demographic_kyc_data_tid", data.getTid());
            values.put("demographic_kyc_customer_data_value", data.getTextFieldValue());
            values.put("demographic_kyc_is_uploaded", data.getIsUploded());
            // The config id is part of the match but is never written, so a row keeps its config
            // id. Only existing rows change and nothing is inserted. id ends up holding only the
            // count for the last bean, or 0 for an empty list.
            id = sqliteDB.update("demographic_kyc_customer_data_table", values, "demographic_kyc_customer_data_cid =? AND demographic_kyc_config_id =?", args);
        }
        return id;
    }

    public long updateCustomerProductMatchCidByGuid(String guid, String cid) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String[] args = new String[]{guid};
        ContentValues values = new ContentValues();
        values.put("customer_product_match_cid", cid);
        // Rows are matched on the cid column holding the guid. Rows saved under a guid get it
        // replaced by the real cid, and rows already under any other cid are left as they are.
        return sqliteDB.update("customer_product_match_table", values, "customer_product_match_cid =?", args);
    }

    public long updateDemographicKYCCidByGuid(String guid, String cid) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String[] args = new String[]{guid};
        ContentValues values = new ContentValues();
        values.put("demographic_kyc_customer_data_cid", cid);
        // As with the product match table, only rows whose cid column still holds the guid are
        // changed.
        return sqliteDB.update("demographic_kyc_customer_data_table", values, "demographic_kyc_customer_data_cid =?", args);
    }

    public int updateStatusDemographicKYCData(String customerId) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        ContentValues cVal = new ContentValues();
        cVal.put("demographic_kyc_is_uploaded", "1");
        String[] args_Update = new String[]{customerId};
        // Marks all KYC rows of this customer as uploaded, whatever their previous state.
        int id = sqliteDB.update("demographic_kyc_customer_data_table", cVal, "demographic_kyc_customer_data_cid =? ", args_Update);

        return id;
    }

    public int updateStatusDemographicKYCDataService() {

        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();

        ContentValues cVal = new ContentValues();
        cVal.put("demographic_kyc_is_uploaded", "1");
        String[] args_Update = new String[]{"0"};
        // Marks every pending row as uploaded at once, for all customers. The return value is the
        // number of rows flipped from 0 to 1.
        int id = sqliteDB.update("demographic_kyc_customer_data_table", cVal, "demographic_kyc_is_uploaded =? ", args_Update);

        return id;
    }

    public int updateStatusDemographicKYCDataStatus(String dkycId) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        ContentValues cVal = new ContentValues();
        cVal.put("demographic_kyc_data_is_deleted", "1");
        String[] args_Update = new String[]{dkycId};
        // This is a soft delete by config id and spans every customer holding that field. The row
        // stays in the table with is_deleted set to 1.
        int id = sqliteDB.update("demographic_kyc_customer_data_table", cVal, "demographic_kyc_config_id =? ", args_Update);
        return id;
    }

    public ArrayList<Integer> getDemographicKYCFieldsPrimaryId() {

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String[] columns = {"demographic_kyc_pid"};

        Cursor cursor = null;
        ArrayList<Integer> trainingNodeList = new ArrayList<>();

        try {
            cursor = sqliteDB.query("demographic_kyc_fields_table", columns, null, null, null, null, null);
            if (cursor.getCount() > 0 && cursor != null) {
                while (cursor.moveToNext()) {
                    // Each primary id is collected in table order, because no order is given.
                    Integer trainingId = cursor.getInt(cursor.getColumnIndex("demographic_kyc_pid"));
                    trainingNodeList.add(trainingId);
                }
            }
            return trainingNodeList;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return trainingNodeList;
    }

    /*******************************************************************************
     * METHOD to insert data in customer_product_match_table of SQLite database table
     *******************************************************************************/
    public long insertCustomerProductMatchData(String cid, String pid, String pname) {

        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        ContentValues cVal = new ContentValues();
        cVal.put("customer_product_match_cid", cid);
        cVal.put("customer_product_match_pid", pid);
        cVal.put("customer_product_match_pname", pname);

        long id = sqliteDB.insert("customer_product_match_table", null, cVal);
        return id;
    }

    public int updateCustomerProductMatchData(String cid, String pid, String pname) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();

        ContentValues cVal = new ContentValues();
        cVal.put("customer_product_match_pid", pid);
        cVal.put("customer_product_match_pname", pname);

        String[] args_Update = new String[]{cid};
        // Every row of this customer gets the same product id and name, so a customer with several
        // matches ends up with identical rows.
        int id = sqliteDB.update("customer_product_match_table", cVal, "customer_product_match_cid =? ", args_Update);
        return id;
    }

    public void truncateCustomerProductMatchData(String cid) {

        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String args_Delete[] = new String[]{cid};
        // Removes all product matches of this customer. Nothing is returned, so a missing cid
        // passes silently.
        sqliteDB.delete("customer_product_match_table", "customer_product_match_cid =?", args_Delete);
    }

    /*******************************************************************************
     * METHOD to fetch the matched product id and name of a customer from customer_product_match_table.
     *******************************************************************************/
    public ArrayList<String> getCustomerProductMatchData(String cid) {

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String[] entries_table_columns = {"customer_product_match_pid", "customer_product_match_pname"};

        Cursor cursor = null;

        ArrayList<String> response = new ArrayList<>();

        try {
            cursor = sqliteDB.query("customer_product_match_table", entries_table_columns, "customer_product_match_cid = ?", new String[]{cid}, null, null, null);
            // moveToFirst returns false on an empty cursor, which leaves the list empty.
            if (cursor.moveToFirst()) {

                do {
                    // The list is flat and holds two entries per matching row: even indices are
                    // product ids and odd indices are the names that follow them. Example: two
                    // rows give [pid1, name1, pid2, name2]. With no match the list is empty.
                    response.add(cursor.getString(cursor.getColumnIndex("customer_product_match_pid")));
                    response.add(cursor.getString(cursor.getColumnIndex("customer_product_match_pname")));
                } while (cursor.moveToNext());
            }
            return response;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return response;
    }

    /*******************************************************************************
     * METHOD to insert data in pitch_wizard_table of SQLite database table
     *******************************************************************************/
    public long insertPitchWizardData(List<ProductQuestionMappingBean> pitchWizardProcedureLayerBean) {

        long id = 0;
        try {
            SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();

            for (ProductQuestionMappingBean data : pitchWizardProcedureLayerBean) {
                ContentValues cVal = new ContentValues();
                cVal.put("pitch_wizard_id", data.getPitchWizardId());
                cVal.put("targeted_product_id", data.getTargetProdId());
                cVal.put("question", data.getQuestion());

                // insert returns the new row id, or -1 on failure. Only the result for the last
                // bean is kept, and 0 is returned for an empty list or when an exception is
                // caught.
                id = sqliteDB.insert("pitch_wizard_table", null, cVal);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    public int updatePitchWizardData(List<ProductQuestionMappingBean> pitchWizardProcedureLayerBean) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        int id = 0;
        for (ProductQuestionMappingBean data : pitchWizardProcedureLayerBean) {
            String[] args = new String[]{String.valueOf(data.getPitchWizardId())};
            ContentValues cVal = new ContentValues();
            cVal.put("pitch_wizard_id", data.getPitchWizardId());
            cVal.put("targeted_product_id", data.getTargetProdId());
            cVal.put("question", data.getQuestion());

            // pitch_wizard_id is both the match key and a written value, so it never changes. The
            // return value is the affected count for the last bean only.
            id = sqliteDB.update("pitch_wizard_table", cVal, "pitch_wizard_id =?  ", args);
        }
        return id;
    }

    public int deletePitchWizardData(List<ProductQuestionMappingBean> pitchWizardProcedureLayerBean) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        int id = 0;
        for (ProductQuestionMappingBean data : pitchWizardProcedureLayerBean) {
            String[] args = new String[]{String.valueOf(data.getPitchWizardId())};
            ContentValues cVal = new ContentValues();
            cVal.put("pitch_wizard_id", data.getPitchWizardId());
            // Deletes by pitch wizard id one bean at a time. id holds the count of the last delete
            // only, and cVal plays no part in it.
            id = sqliteDB.delete("pitch_wizard_table", "pitch_wizard_id =?  ", args);
        }
        return id;
    }


    public String getCustomerProductQuestionByNid(String nid) {

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String[] entries_table_columns = {"question"};

        Cursor cursor = null;
        String response = "";
        try {
            // Only the first matching question is returned. With no match the result is the empty
            // string.
            cursor = sqliteDB.query("pitch_wizard_table", entries_table_columns, "targeted_product_id = ?", new String[]{nid}, null, null, null);
            if (cursor.moveToFirst()) {
                response = cursor.getString(0);
            }
            return response;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return response;
    }

    /*******************************************************************************
     * METHOD to insert document file id for particular nid in document_fid_table
     *******************************************************************************/
    public long insertDocumentFid(String nid, String fid, String type) {

        long id = 0;
        try {
            SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
            ContentValues cVal = new ContentValues();
            cVal.put("nid", nid);
            cVal.put("fid", fid);
            cVal.put("type", type);
            // The row id is returned, or -1 when insert fails. 0 is returned if an exception is
            // thrown before the insert.
            id = sqliteDB.insert("document_fid_table", null, cVal);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    /*******************************************************************************
     * METHOD to fetch Document File ID by NID in document_fid_table
     *******************************************************************************/
    public String getDocumentFidByNidAndType(String nid, String type) {

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String[] entery_table_columns = {"fid"};
        String[] selectionArgs = {nid, type};

        Cursor cursor = null;
        // "0" is the result when no file id exists for this nid and type. With several matches the
        // first row wins.
        String response = "0";
        try {
            cursor = sqliteDB.query("document_fid_table", entery_table_columns, "nid =? AND type =? ", selectionArgs, null, null, null);

            if (cursor.moveToFirst()) {
                response = cursor.getString(cursor.getColumnIndex("fid"));
            }
            return response;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return response;
    }

    /*******************************************************************************
     * METHOD to insert data in Schedule list table of SQLite database table
     *******************************************************************************/
    public long insertPendingMeetingData(List<CustomerPendingMeetingBean> customerPendingMeetingBean) {

        long id = 0;
        try {
            SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();

            for (CustomerPendingMeetingBean data : customerPendingMeetingBean) {
                ContentValues cVal = new ContentValues();
                cVal.put("schedule_entity_id", data.getEntityId());
                cVal.put("schedule_list_date", data.getDueDate());
                // Returns the row id of the last inserted meeting only. It is 0 for an empty list
                // or when an exception is caught.
                id = sqliteDB.insert("schedule_list_table", null, cVal);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    /*******************************************************************************
     * METHOD to update data by entity id in schedule_list_table
     *******************************************************************************/

    public long updatePendingMeetingData(List<CustomerPendingMeetingBean> customerPendingMeetingBean) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        long id = 0;
        for (CustomerPendingMeetingBean data : customerPendingMeetingBean) {
            String[] args = new String[]{String.valueOf(data.getEntityId())};
            ContentValues cVal = new ContentValues();
            cVal.put("schedule_entity_id", data.getEntityId());
            cVal.put("schedule_list_date", data.getDueDate());
            // schedule_entity_id is both the key and a written value, so only the due date
            // actually changes. Rows that don't exist yet are not inserted.
            id = sqliteDB.update("schedule_list_table", cVal, "schedule_entity_id =?  ", args);
        }
        return id;
    }

    /*******************************************************************************
     * METHOD to get Pending Meeting data
     *******************************************************************************/
    public List<CustomerPendingMeetingBean> getPendingMeetingData() {

        List<CustomerPendingMeetingBean> customerPendingMeetingBean = new ArrayList<>();

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String[] entery_table_columns = {"schedule_entity_id", "schedule_list_date"};

        Cursor cursor = null;

        try {
            cursor = sqliteDB.query("schedule_list_table", entery_table_columns, null, null, null, null, null);

            // An empty table yields an empty list, never null.
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    CustomerPendingMeetingBean CustomerPendingMeetingBeanDB = new CustomerPendingMeetingBean();
                    CustomerPendingMeetingBeanDB.setEntityId(cursor.getInt(cursor.getColumnIndex("schedule_entity_id")));
                    CustomerPendingMeetingBeanDB.setDueDate(cursor.getString(cursor.getColumnIndex("schedule_list_date")));
                    customerPendingMeetingBean.add(CustomerPendingMeetingBeanDB);
                }
            }
            return customerPendingMeetingBean;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return customerPendingMeetingBean;
    }

    public ArrayList<Integer> getPendingMeetingEntityId() {

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String[] columns = {"schedule_entity_id"};

        ArrayList<Integer> entityIdList = new ArrayList<>();
        Cursor cursor = null;

        try {
            cursor = sqliteDB.query("schedule_list_table", columns, null, null, null, null, null);
            if (cursor.getCount() > 0 && cursor != null) {
                while (cursor.moveToNext()) {
                    Integer entityId = cursor.getInt(cursor.getColumnIndex("schedule_entity_id"));
                    entityIdList.add(entityId);
                }
            }
            return entityIdList;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return entityIdList;
    }


    public int deleteAllCodeSkuHeader(ArrayList<String> allKeys) {

        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();

        int id = 0;

        for (int i = 0; i < allKeys.size(); i++) {
            String args_Delete[] = new String[]{allKeys.get(i)};
            // id keeps only the count deleted for the last key, so a 0 here does not mean earlier
            // keys matched nothing.
            id = sqliteDB.delete("code_search_header_table", "tid=?", args_Delete);
        }


        return id;

    }

    // Counts the reports between start and end that fall on the same day of the month as cur (seconds).
    public int numberOfPreviousMonthCallsPerDay(long cur, String start, String end) {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        // Both bounds are strict, so reports exactly at start or at end are not counted.
        Cursor mCount = sqliteDB.rawQuery("select last_report_time from last_report_bridge_table where last_report_time > "
                + start + " AND last_report_time < " + end, null);
        int count = 0;
        if (mCount.moveToFirst()) {
            do {
                long cDate = Long.valueOf(mCount.getString(0));
                // Both timestamps are in seconds and are multiplied by the long literal 1000L, so
                // the millisecond value is computed in long arithmetic. Only the day of the month
                // is compared, in the device's local time zone. A report on the 5th of any month
                // inside the window matches a cur that falls on the 5th.
                Date curTime = new Date(1000L * cur);
                Date curFromDB = new Date(1000L * cDate);
                if (curTime.getDate() == curFromDB.getDate()) {
                    count++;
                }
            } while (mCount.moveToNext());
        }
        mCount.close();
        return count;
    }

    public int numberOfCurrentMonthMeeting(String str) {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        Cursor mCount = sqliteDB.rawQuery("select count(*) from last_report_bridge_table where last_report_time > "
                + str, null);
        int count = 0;
        if (mCount.moveToFirst()) {
            // count(*) always yields one row. Only reports strictly after str are counted.
            count = mCount.getInt(0);
        }
        mCount.close();
        return count;
    }

    public HashMap<String, Integer> getAllCurrentMonthMeetings(String date) {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        HashMap<String, Integer> values = new HashMap<>();
        try {
            String[] selectionArgs = {date};
            String[] columns = {"last_report_cid"};
            Cursor cursor = sqliteDB.query("last_report_bridge_table", columns, "last_report_time >? ", selectionArgs,
                    "last_report_cid", null, null);
            if (cursor.moveToFirst()) {
                do {
                    values.put(cursor.getString(0), cursor.getInt(0));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return values;
    }

    public int deleteAllCodeSkuValues(ArrayList<String> allKeys) {

        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();

        int id = 0;

        for (int i = 0; i < allKeys.size(); i++) {
            String args_Delete[] = new String[]{allKeys.get(i)};
            // As with the header table, the return value reflects only the last tid in allKeys.
            id = sqliteDB.delete("code_search_values_table", "tid=?", args_Delete);
        }

        return id;
    }

    public HashMap<String, Integer> getAllCurrentMonthCid(String date) {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        HashMap<String, Integer> values = new HashMap<>();
        try {
            String[] selectionArgs = {date};
            String[] columns = {"cid"};
            // One row per cid with an order_date strictly after date, so each customer appears
            // once as a key.
            Cursor cursor = sqliteDB.query("pob_header_table", columns, "order_date >? ", selectionArgs, "cid", null, null);
            if (cursor.moveToFirst()) {
                do {
                    values.put(cursor.getString(0), cursor.getInt(0));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return values;
    }

    /****************************************************************/
    /*

     * METHODS ON THE ATTENDENCE FEATURE

     ****************************************************************/

    public List<AttendancePendingBean> retrieveLastAttendance() {
        List<AttendancePendingBean> list = new ArrayList<>();
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String[] colums = {

                "id", "guid", "date", "latitude", "longitude", "path", "secret_id", "upload", "day", "amz_path"};
        // Newest first by date, and at most four rows come back.
        Cursor cur = sqliteDB.query(
                "attendence", // a. table
                colums, // b. column names
                null, // c. selections
                null, // d. selections args
                null, // e. group by
                null, // f. having
                "date DESC", // g. order by
                "4"); // h. limit
        if (cur.moveToFirst()) {
            do {
                // The constructor takes values by position, so the order of colums must stay in
                // step with these indices. Index 7, upload, is read as an int and all others as
                // strings.
                AttendancePendingBean ad = new AttendancePendingBean(
                        cur.getString(0), cur.getString(1), cur.getString(2), cur.getString(3),
                        cur.getString(4), cur.getString(5), cur.getString(6), cur.getInt(7), cur.getString(8), cur.getString(9));
                list.add(ad);
            } while (cur.moveToNext());
        }

        return list;
    }

	/*
	 * Query helpers over the app's SQLite tables. Both static handlers must be assigned before any
	 * method runs: most methods use dbHandler, and insertgeneralCustomerData uses dbHand.
	 */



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
                    allRevenue += cursor.getInt(0);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            return allRevenue;
        } finally {
            if (cursor != null) {
                cursor.close();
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
            // The write lock covers the whole loop. The finally block always releases it, even
            // when an insert throws partway through.
            DatabaseHandler.beginWriteLock();
            SQLiteDatabase db = dbHand.getWritableDatabase();
            for (int i = 0; i < avrProductArrayList.size(); i++) {

                ContentValues cv = new ContentValues();
                cv.put("gcust_id", cidInt);
                cv.put("chk_id", String.valueOf(cidInt));
                cv.put("gcust_name", avrProductArrayList.get(i).getGcustName());
                cv.put("gcust_email", avrProductArrayList.get(i).getGcustEmail());
                cv.put("gcust_phone", avrProductArrayList.get(i).getGcustPhone());
                cv.put("gcust_other", avrProductArrayList.get(i).getGcustOther());
                cidInserted = db.insert("pitch_general_customer", null, cv);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseHandler.endWriteLock();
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

	/*
	 * Table-level reads and writes on the shared DatabaseHandler. Read methods catch every exception,
	 * print it, and return whatever was collected up to that point, possibly empty. They never return
	 * null.
	 */




    public List<MeetingPendingBean> retrievePendingMeeting() {

        List<MeetingPendingBean> list = new ArrayList<MeetingPendingBean>();
        MeetingPendingBean ad;

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        // Only rows whose upload is not "1" are returned. In SQL, "!=" against NULL is not true,
        // so rows with a NULL upload are left out as well.
        String[] whereArg = {"1"};

        Cursor cursor = null;
        try {
            String[] columns = {"id", "guid", "date", "name", "phone", "email", "state", "city", "path", "interest", "comment", "upload", "amz_path"};
            cursor = sqliteDB.query("meeting", columns, "upload !=? ", whereArg, null, null, null);
            if (cursor.moveToFirst()) {
                do {

                    // Cursor indexes follow the order of the columns array. Index 11 is upload,
                    // read as an int, and index 12 is amz_path. Reordering the array means
                    // changing these indexes too.
                    ad = new MeetingPendingBean(cursor.getString(0), cursor.getString(1), cursor
                            .getString(2), cursor.getString(3), cursor
                            .getString(4), cursor.getString(5), cursor
                            .getString(6), cursor.getString(7), cursor
                            .getString(8), cursor.getString(9), cursor
                            .getString(10), cursor.getInt(11), cursor.getString(12));


                    list.add(ad);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    public HashMap<Integer, Integer> countBroadcastFiles() {

        HashMap<Integer, Integer> list = new HashMap<Integer, Integer>();

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();

        Cursor cursor = null;
        try {
            // count(file_url) counts only non-null file_url values, so a nid whose rows all have a
            // NULL file_url maps to 0.
            cursor = sqliteDB.rawQuery("select nid, count(file_url) from broadcast_table group by nid", null);
            if (cursor.getCount() > 0 && cursor != null) {
                while (cursor.moveToNext()) {

                    list.put(cursor.getInt(0), cursor.getInt(1));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;

    }

    public long updateMeetingAmazonePath(int sid, String path) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String[] whereArgs = {String.valueOf(sid)};
        ContentValues contentValues = new ContentValues();
        contentValues.put("amz_path", path);
        // update() returns the number of rows changed. An id with no matching row gives 0.
        long pid = sqliteDB.update("meeting", contentValues,
                "id =?", whereArgs);
        return pid;
    }


    public long updateMeetingUploadStatus(int sid, int status) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        String[] whereArgs = {String.valueOf(sid)};
        ContentValues contentValues = new ContentValues();
        // Sets upload to the given status. A value of 1 removes the meeting from
        // retrievePendingMeeting.
        contentValues.put("upload", status);
        long pid = sqliteDB.update("meeting", contentValues,
                "id =?", whereArgs);
        return pid;
    }


    public HashMap<String, Integer> getAllTaxonomyTermInHashMapByName(String voc) {
        HashMap<String, Integer> taxonomySet = new HashMap<>();

        Cursor cursor = null;

        try {

            SQLiteDatabase sqLiteDB = dbHandler.getReadableDatabase();
            String[] columns = {"taxo_tid", "taxo_item_name"};
            String[] where = {voc};
            cursor = sqLiteDB.query("taxonomy_data_table", columns, "taxo_voc_name=?", where, null, null, null, null);

            if (cursor.getCount() > 0) {

                while (cursor.moveToNext()) {

                    // Keyed by item name. If several terms share a name, the tid of the last row
                    // read wins.
                    taxonomySet.put(cursor.getString(1), cursor.getInt(0));
                }
            }


        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return taxonomySet;

    }

    public String getPidTaxonomyTermByCountry(String country, String voc) {

        // With no matching term this returns "0". With several matches it returns the tid of the
        // last row read.
        int pid = 0;

        Cursor cursor = null;

        try {

            SQLiteDatabase sqLiteDB = dbHandler.getReadableDatabase();
            String[] columns = {"taxo_tid"};
            String[] where = {country, voc};
            cursor = sqLiteDB.query("taxonomy_data_table", columns, "taxo_item_name =? AND taxo_voc_name=?", where, null, null, null, null);

            if (cursor.getCount() > 0) {

                while (cursor.moveToNext()) {
                    pid = cursor.getInt(0);
                }
            }


        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return String.valueOf(pid);

    }


    public HashMap<Integer, String> getAllTaxonomyTermInHashMapByTid(String voc) {
        HashMap<Integer, String> taxonomySet = new HashMap<>();

        Cursor cursor = null;

        try {

            SQLiteDatabase sqLiteDB = dbHandler.getReadableDatabase();
            String[] where = {voc};
            String[] columns = {"taxo_tid", "taxo_item_name"};
            cursor = sqLiteDB.query("taxonomy_data_table", columns, "taxo_voc_name=?", where, null, null, null, null);

            if (cursor.getCount() > 0) {

                while (cursor.moveToNext()) {

                    // Keyed by tid. If the same tid appears twice, the name from the last row read
                    // wins.
                    taxonomySet.put(cursor.getInt(0), cursor.getString(1));
                }
            }


        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return taxonomySet;

    }

    public List<TaxonomyDataBean> getAllTaxonomyByPid(String pid, String voc) {

        TaxonomyDataBean bean;

        List<TaxonomyDataBean> pendingAccounts = new ArrayList<>();

        Cursor cursor = null;

        try {

            SQLiteDatabase sqLiteDB = dbHandler.getReadableDatabase();
            String[] where = {pid, voc};
            String[] columns = {"taxo_tid", "taxo_pid", "taxo_vid", "taxo_item_name", "taxo_voc_name"};
            cursor = sqLiteDB.query("taxonomy_data_table", columns, "taxo_pid=? AND taxo_voc_name=?", where, null, null, null, null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    bean = new TaxonomyDataBean();
                    // Columns are looked up by name, so the order of the columns array does not
                    // matter here.
                    bean.setTaxoTid(cursor.getString(cursor.getColumnIndex("taxo_tid")));
                    bean.setTaxoPid(cursor.getString(cursor.getColumnIndex("taxo_pid")));
                    bean.setTaxoVid(cursor.getString(cursor.getColumnIndex("taxo_vid")));
                    bean.setTaxoItemName(cursor.getString(cursor.getColumnIndex("taxo_item_name")));
                    bean.setTaxoVocName(cursor.getString(cursor.getColumnIndex("taxo_voc_name")));
                    pendingAccounts.add(bean);
                }
            }


        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return pendingAccounts;

    }



    public long insertManagerAttendanceReportData(List<ManagerAttendanceBean> insertData) {

        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        long pid = 0;
        if (insertData != null) {
            for (int i = 0; i < insertData.size(); i++) {

                ContentValues contentValues = new ContentValues();
                contentValues.put("uid", insertData.get(i).getUid());
                contentValues.put("rsp_name", insertData.get(i).getRspName());
                contentValues.put("rsp_phone", insertData.get(i).getRspContactNumber());
                contentValues.put("retailer", insertData.get(i).getRetailer());
                contentValues.put("city", insertData.get(i).getCity());
                contentValues.put("my_day", insertData.get(i).getMyDay());
                contentValues.put("update_time", insertData.get(i).getUpdateTime());
                contentValues.put("longitude", insertData.get(i).getLongitude());
                contentValues.put("latitude", insertData.get(i).getLatitude());
                contentValues.put("user_pic", insertData.get(i).getUserPic());

                // Returns the rowid of the last insert, or -1 if that insert failed. An empty or
                // null list returns 0.
                pid = sqliteDB.insert("manager_attendance_table", null, contentValues);

            }
        }
        return pid;
    }


    public List<ManagerAttendanceBean> getManagerAttendanceData(long startTime, long endTime) {

        ManagerAttendanceBean ad;
        // Both bounds are inclusive and bound as strings. Example: startTime 100 and endTime 200
        // match update_time values from 100 through 200. "End" rows are left out, as in the
        // range queries, so a day's Start and End make one row.
        String[] where = {String.valueOf(startTime), String.valueOf(endTime), "End"};
        List<ManagerAttendanceBean> bean = new ArrayList<ManagerAttendanceBean>();

        Cursor cursor = null;
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();

        try {
            String[] columns = {"uid", "rsp_name", "rsp_phone", "retailer", "city", "my_day", "update_time", "latitude", "longitude", "user_pic"};
            cursor = sqliteDB.query("manager_attendance_table", columns, "update_time >=? AND update_time <=? AND my_day !=?", where, null, null, null);

            if (cursor.getCount() > 0) {

                while (cursor.moveToNext()) {

                    ad = new ManagerAttendanceBean();

                    ad.setUid(cursor.getString(cursor.getColumnIndex("uid")));
                    ad.setRspName(cursor.getString(cursor.getColumnIndex("rsp_name")));
                    ad.setRspContactNumber(cursor.getString(cursor.getColumnIndex("rsp_phone")));
                    ad.setRetailer(cursor.getString(cursor.getColumnIndex("retailer")));
                    ad.setCity(cursor.getString(cursor.getColumnIndex("city")));
                    ad.setMyDay(cursor.getString(cursor.getColumnIndex("my_day")));
                    ad.setUpdateTime(cursor.getString(cursor.getColumnIndex("update_time")));
                    ad.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
                    ad.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
                    ad.setUserPic(cursor.getString(cursor.getColumnIndex("user_pic")));
                    bean.add(ad);

                }

            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {

            if (cursor != null) {
                cursor.close();
            }
        }
        return bean;


    }


    // Counts, per RSP name, how often each my_day status occurs in the time range
    public HashMap<String, HashMap<String, Integer>> retrieveManagerAttendanceReportByDate(long startTime, long endTime) {

        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();

        HashMap<String, HashMap<String, Integer>> list = new HashMap<String, HashMap<String, Integer>>();
        HashMap<String, Integer> tmpMap = new HashMap<String, Integer>();

        // Rows whose my_day is "End" never reach the counts. The query is ordered by rsp_name, but
        // each name's counts live in its own inner map, so the order does not change the result.
        String[] where = {String.valueOf(startTime), String.valueOf(endTime), "End"};

        Cursor cursor = null;
        try {

            String[] columns = {"rsp_name", "my_day"};
            cursor = sqliteDB.query("manager_attendance_table", columns, "update_time >=? AND update_time <=? AND my_day !=?", where, null, null, "rsp_name");

            if (cursor.moveToFirst()) {
                do {

                    // The inner map is changed in place. Removing and re-putting the name stores
                    // that same map again, so the counts carry over.
                    if (list.containsKey(cursor.getString(0))) {

                        tmpMap = list.get(cursor.getString(0));
                        if (tmpMap.containsKey(cursor.getString(1))) {
                            int tmpValue = tmpMap.get(cursor.getString(1));
                            tmpMap.put(cursor.getString(1), tmpValue + 1);
                            list.remove(cursor.getString(0));
                            list.put(cursor.getString(0), tmpMap);
                        } else {
                            tmpMap.put(cursor.getString(1), 1);
                            list.remove(cursor.getString(0));
                            list.put(cursor.getString(0), tmpMap);
                        }
                    } else {
                        // A name's first row seeds "Start", "Week Off" and "Leave" with 0, so
                        // those keys are present even when they never occur. The row's own status
                        // is then set to 1, overwriting its zero. Example: rows Start, Leave,
                        // Start for one name give {Start: 2, Week Off: 0, Leave: 1}.
                        HashMap<String, Integer> innerMapTmp = new HashMap<String, Integer>();
                        innerMapTmp.put("Start", 0);
                        innerMapTmp.put("Week Off", 0);
                        innerMapTmp.put("Leave", 0);
                        innerMapTmp.put(cursor.getString(1), 1);
                        list.put(cursor.getString(0), innerMapTmp);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }


    public long saveLeaderBoardinfo(List<LeaderBoardDataBean> insertData) {

        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        long pid = 0;
        // Existing leaderboard rows are deleted only when new data is present. A null or empty
        // list leaves the table as it was and returns 0.
        if (insertData != null && insertData.size() > 0) {
            sqliteDB.delete("leaderboardTable", null, null);
        }

        if (insertData != null) {
            for (int i = 0; i < insertData.size(); i++) {

                ContentValues contentValues = new ContentValues();
                contentValues.put("uid", insertData.get(i).getUid());
                contentValues.put("name", insertData.get(i).getName());
                contentValues.put("email", insertData.get(i).getEmail());
                contentValues.put("zone", insertData.get(i).getZone());
                contentValues.put("city", insertData.get(i).getCity());
                contentValues.put("points", insertData.get(i).getPoints());
                contentValues.put("uri", insertData.get(i).getUri());

                // Each insert stands alone, not inside a transaction. The return value is the
                // rowid of the last insert, or -1 if that insert failed; earlier failures are not
                // reflected.
                pid = sqliteDB.insert("leaderboardTable", null, contentValues);

            }
        }
        return pid;
    }


    public long deleteLeadAccountListData(List<LeadAccountBean> deleteData) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        long pid = 0;
        if (deleteData != null) {
            for (int i = 0; i < deleteData.size(); i++) {
                String[] whereArgs = {deleteData.get(i).getCustomerGUID()};
                // Only the count from the last delete is returned. Rows removed by earlier guids
                // are not added in.
                pid = sqliteDB.delete("leadaccountListTable",
                        "guid =?", whereArgs);
            }
        }
        return pid;
    }


    public long updateLeaderBoardinfo(List<LeaderBoardDataBean> updateData) {
        long pid = 0;

        try {
            // The DatabaseHandler write lock is held for the whole loop. It is released in
            // finally, so an exception inside the loop still unlocks it.
            DatabaseHandler.beginWriteLock();
            SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();


            // A null list throws here. The exception is caught, and 0 is returned.
            for (int i = 0; i < updateData.size(); i++) {
                String[] whereargs = {String.valueOf(updateData.get(i).getUid())};

                ContentValues contentValues = new ContentValues();
                contentValues.put("uid", updateData.get(i).getUid());
                contentValues.put("name", updateData.get(i).getName());
                contentValues.put("email", updateData.get(i).getEmail());
                contentValues.put("zone", updateData.get(i).getZone());
                contentValues.put("city", updateData.get(i).getCity());
                contentValues.put("points", updateData.get(i).getPoints());
                contentValues.put("uri", updateData.get(i).getUri());

                // Rows are matched on uid. The result is the number of rows changed by the last
                // update only.
                pid = sqliteDB.update("leaderboardTable", contentValues, "uid =?", whereargs);

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            DatabaseHandler.endWriteLock();
        }

        return pid;
    }


    public List<LeaderBoardDataBean> getLeaderBoardData() {

        LeaderBoardDataBean lBoardDataBean;
        List<LeaderBoardDataBean> leaderboardDatabean = new ArrayList<LeaderBoardDataBean>();


        Cursor cursor = null;
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();

        try {
            String[] columns = {"uid", "name", "email", "zone", "city", "points", "uri"};

            // Rows come back highest points first, which is the order of the returned list.
            cursor = sqliteDB.query("leaderboardTable", columns, null, null, null, null, "points DESC");

            if (cursor.getCount() > 0) {

                while (cursor.moveToNext()) {

                    lBoardDataBean = new LeaderBoardDataBean();

                    lBoardDataBean.setUid(cursor.getInt(cursor.getColumnIndex("uid")));
                    lBoardDataBean.setName(cursor.getString(cursor.getColumnIndex("name")));
                    lBoardDataBean.setEmail(cursor.getString(cursor.getColumnIndex("email")));
                    lBoardDataBean.setZone(cursor.getString(cursor.getColumnIndex("zone")));
                    lBoardDataBean.setCity(cursor.getString(cursor.getColumnIndex("city")));
                    lBoardDataBean.setPoints(cursor.getInt(cursor.getColumnIndex("points")));
                    lBoardDataBean.setUri(cursor.getString(cursor.getColumnIndex("uri")));
                    leaderboardDatabean.add(lBoardDataBean);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {

            if (cursor != null) {
                cursor.close();
            }
        }
        return leaderboardDatabean;


    }


    public long insertLeadAccountListData(List<LeadAccountBean> insertData) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        long pid = 0;
        if (insertData != null) {
            for (int i = 0; i < insertData.size(); i++) {

                ContentValues contentValues = new ContentValues();
                contentValues.put("name", insertData.get(i).getCustomerName());
                contentValues.put("mobile", insertData.get(i).getCustomerMobile());
                contentValues.put("email", insertData.get(i).getCustomerEmail());
                contentValues.put("campaign", insertData.get(i).getCustomerCampaign());
                contentValues.put("status", insertData.get(i).getCustomerStatus());
                contentValues.put("acc_date", insertData.get(i).getCustomerDate());
                contentValues.put("product", insertData.get(i).getCustomerProduct());
                contentValues.put("guid", insertData.get(i).getCustomerGUID());
                contentValues.put("type", insertData.get(i).getCustomerType());
                contentValues.put("uploaded", insertData.get(i).getIsUploaded());
                contentValues.put("calls", insertData.get(i).getCustomerCalls());
                pid = sqliteDB.insert("leadaccountListTable", null, contentValues);
            }
        }
        return pid;
    }


    /**
     * The guid is the match key and is not rewritten, and calls are not written here. This method
     * always returns 0.
     */
    public long updateLeadAccountListData(List<LeadAccountBean> insertData) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        long pid = 0;
        if (insertData != null) {
            for (int i = 0; i < insertData.size(); i++) {

                String[] where = {insertData.get(i).getCustomerGUID()};
                ContentValues contentValues = new ContentValues();
                contentValues.put("name", insertData.get(i).getCustomerName());
                contentValues.put("mobile", insertData.get(i).getCustomerMobile());
                contentValues.put("email", insertData.get(i).getCustomerEmail());
                contentValues.put("campaign", insertData.get(i).getCustomerCampaign());
                contentValues.put("status", insertData.get(i).getCustomerStatus());
                contentValues.put("acc_date", insertData.get(i).getCustomerDate());
                contentValues.put("product", insertData.get(i).getCustomerProduct());
                contentValues.put("type", insertData.get(i).getCustomerType());
                contentValues.put("uploaded", insertData.get(i).getIsUploaded());
                sqliteDB.update("leadaccountListTable", contentValues,
                        "guid =? ", where);
            }
        }
        return pid;
    }


    public long updateLeadAccountUploadStatus(String guid) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        long pid = 0;
        String[] where = {guid};

        ContentValues contentValues = new ContentValues();
        contentValues.put("uploaded", "1");

        // An empty guid has no WHERE clause, so every row in leadaccountListTable is marked
        // uploaded. A null guid throws on isEmpty() before any update runs.
        if (!guid.isEmpty()) {
            sqliteDB.update("leadaccountListTable", contentValues,
                    "guid =? ", where);
        } else {
            sqliteDB.update("leadaccountListTable", contentValues, null, null);
        }

        return pid;
    }


    public long updateLeadAccountCallsStatus(String guid, int calls) {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        long pid = 0;
        String[] where = {guid};

        ContentValues contentValues = new ContentValues();
        // Writing the new call count also sets uploaded back to "0", so the row counts as not
        // uploaded again.
        contentValues.put("uploaded", "0");
        contentValues.put("calls", calls);
        sqliteDB.update("leadaccountListTable", contentValues,
                "guid =? ", where);

        return pid;
    }

	/*
	 * All methods read or write through the static dbHandler, so it must be assigned before any call.
	 * Read methods catch their errors and return empty or partial results rather than throwing.
	 */

	
	// db global variables

	/**************************** Lead Accounts Details ***********************************/

	/** Get Lead Accounts List From Database */
	public List<LeadAccountBean> getLeadAccountListData(String empGuid, String status,
														String accDate) {
		List<LeadAccountBean> leaderboardDatabean = new ArrayList<>();
		Cursor cursor = null;
		SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
		try {
			String[] columns = { "name", "mobile", "email", "campaign",
					"status", "acc_date", "product", "guid", "type","uploaded","calls"};
			String[] wherestringArray = null;
			String whereClause = null;
			// The filters take precedence in this order: a non-empty empGuid alone decides the
			// query, then status plus date, then status alone, and otherwise the whole table. A
			// null argument throws inside the try and yields an empty list.
			if(!empGuid.isEmpty()){
				whereClause = "guid =?";
				wherestringArray = new String[] {empGuid};
				cursor = sqliteDB.query("leadaccountListTable",
						columns, whereClause, wherestringArray, null, null,
						null);
			}else if(!status.isEmpty() && !accDate.isEmpty()){
				// acc_date is a lower bound only. This branch applies no ordering, unlike the
				// status-only and unfiltered branches.
				whereClause = "status =? AND acc_date >=?";
				wherestringArray = new String[] {status, accDate};
				cursor = sqliteDB.query("leadaccountListTable",
						columns, whereClause, wherestringArray, null, null,
						null);
			}else if(!status.isEmpty()){
				whereClause = "status =?";
				wherestringArray = new String[] {status};
				cursor = sqliteDB.query("leadaccountListTable",
						columns, whereClause, wherestringArray, null, null,
						"acc_date asc");
			}else {
				cursor = sqliteDB.query("leadaccountListTable",
						columns, null, null, null, null,
						"name asc");
			}
			// An empty result leaves the list empty. The cursor is closed in finally on every
			// path.
			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					LeadAccountBean lBoardDataBean = new LeadAccountBean();
					lBoardDataBean.setCustomerName(cursor.getString(cursor
							.getColumnIndex("name")));
					lBoardDataBean.setCustomerMobile(cursor.getString(cursor
							.getColumnIndex("mobile")));
					lBoardDataBean.setCustomerEmail(cursor.getString(cursor
							.getColumnIndex("email")));
					lBoardDataBean.setCustomerCampaign(cursor.getString(cursor
							.getColumnIndex("campaign")));
					lBoardDataBean.setCustomerStatus(cursor.getString(cursor
							.getColumnIndex("status")));
					lBoardDataBean.setCustomerDate(cursor.getString(cursor
							.getColumnIndex("acc_date")));
					lBoardDataBean.setCustomerProduct(cursor.getString(cursor
							.getColumnIndex("product")));
					lBoardDataBean.setCustomerGUID(cursor.getString(cursor
							.getColumnIndex("guid")));
					lBoardDataBean.setCustomerType(cursor.getString(cursor
							.getColumnIndex("type")));
					lBoardDataBean.setIsUploaded(cursor.getString(cursor
							.getColumnIndex("uploaded")));
					lBoardDataBean.setCustomerCalls(cursor.getInt(cursor
							.getColumnIndex("calls")));
					// acc_date holds epoch seconds as text, so it is scaled by 1000 to
					// milliseconds. For example, "1000000" becomes 1000000000 ms, which is
					// 12-01-1970 in UTC; the device time zone can shift the day shown. Values of
					// five characters or fewer get an empty date text.
					try {
						if (lBoardDataBean.getCustomerDate() != null
								&& lBoardDataBean.getCustomerDate().length() > 5) {
							Calendar cal = Calendar.getInstance();
							cal.setTimeInMillis(Long.valueOf(lBoardDataBean
									.getCustomerDate()) * 1000L);
							Date d = cal.getTime();
							String dateVal = new SimpleDateFormat("dd-MM-yyyy")
									.format(d);
							lBoardDataBean.setDateText(dateVal);
						} else {
							lBoardDataBean.setDateText("");
						}
					} catch (Exception e) {
					}
					leaderboardDatabean.add(lBoardDataBean);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return leaderboardDatabean;
	}

	/** Get Lead Accounts List of campaign 3882 From Database */
	public List<LeadAccountBean> getAarambhLeadAccountListData() {
		List<LeadAccountBean> leaderboardDatabean = new ArrayList<>();
		Cursor cursor = null;
		SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
		try {
			String[] columns = { "name", "mobile", "email", "campaign",
					"status", "acc_date", "product", "guid", "type","uploaded","calls"};
			String[] wherestringArray = null;
			String whereClause = null;
			// The campaign value is fixed here, and the rows are sorted by name.
			whereClause = "campaign =?";
			wherestringArray = new String[] { "3882" };
			cursor = sqliteDB.query("leadaccountListTable",
					columns, whereClause, wherestringArray, null, null,
					"name asc");

			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					LeadAccountBean lBoardDataBean = new LeadAccountBean();
					lBoardDataBean.setCustomerName(cursor.getString(cursor
							.getColumnIndex("name")));
					lBoardDataBean.setCustomerMobile(cursor.getString(cursor
							.getColumnIndex("mobile")));
					lBoardDataBean.setCustomerEmail(cursor.getString(cursor
							.getColumnIndex("email")));
					lBoardDataBean.setCustomerCampaign(cursor.getString(cursor
							.getColumnIndex("campaign")));
					lBoardDataBean.setCustomerStatus(cursor.getString(cursor
							.getColumnIndex("status")));
					lBoardDataBean.setCustomerDate(cursor.getString(cursor
							.getColumnIndex("acc_date")));
					lBoardDataBean.setCustomerProduct(cursor.getString(cursor
							.getColumnIndex("product")));
					lBoardDataBean.setCustomerGUID(cursor.getString(cursor
							.getColumnIndex("guid")));
					lBoardDataBean.setCustomerType(cursor.getString(cursor
							.getColumnIndex("type")));
					lBoardDataBean.setIsUploaded(cursor.getString(cursor
							.getColumnIndex("uploaded")));
					lBoardDataBean.setCustomerCalls(cursor.getInt(cursor
							.getColumnIndex("calls")));
					try {
						if (lBoardDataBean.getCustomerDate() != null
								&& lBoardDataBean.getCustomerDate().length() > 5) {
							Calendar cal = Calendar.getInstance();
							cal.setTimeInMillis(Long.valueOf(lBoardDataBean
									.getCustomerDate()) * 1000L);
							Date d = cal.getTime();
							String dateVal = new SimpleDateFormat("dd-MM-yyyy")
									.format(d);
							lBoardDataBean.setDateText(dateVal);
						} else {
							lBoardDataBean.setDateText("");
						}
					} catch (Exception e) {
					}
					leaderboardDatabean.add(lBoardDataBean);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return leaderboardDatabean;
	}

	/** Get Lead Account Data By Status */
	public List<LeadAccountBean> getLeadAccountCountData(String status,
														 String startDate, String endDate) {
		List<LeadAccountBean> leaderboardDatabean = new ArrayList<>();
		Cursor cursor = null;
		SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
		try {
			String[] columns = { "name", "acc_date"};
			String[] wherestringArray = null;
			String whereClause = null;
			// All three filters are needed for the range query. Both bounds are inclusive and
			// compared against acc_date.
			if(!status.isEmpty() && !startDate.isEmpty() && !endDate.isEmpty()){
				whereClause = "status =? AND acc_date >=? AND acc_date <=?";
				wherestringArray = new String[] {status, startDate, endDate};
				cursor = sqliteDB.query("leadaccountListTable",
						columns, whereClause, wherestringArray, null, null,
						null);
			}else if(!status.isEmpty() && !startDate.isEmpty()){
				whereClause = "status =? AND acc_date =?";
				wherestringArray = new String[] {status, startDate};
				cursor = sqliteDB.query("leadaccountListTable",
						columns, whereClause, wherestringArray, null, null,
						null);
			}
			// If status or startDate is empty, neither branch runs and cursor stays null. The call
			// throws, is caught, and the method returns an empty list.
			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					LeadAccountBean lBoardDataBean = new LeadAccountBean();
					lBoardDataBean.setCustomerName(cursor.getString(cursor
								.getColumnIndex("name")));
					leaderboardDatabean.add(lBoardDataBean);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return leaderboardDatabean;
	}

	/** Get Lead Account All Mobile Numbers */
	public List<String> getLeadAccountAllMobile() {
		List<String> leaderboardDatabean = new ArrayList<>();
		Cursor cursor = null;
		SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
		try {
			String[] columns = { "mobile"};
			String[] wherestringArray = null;
			String whereClause = null;
			cursor = sqliteDB.query("leadaccountListTable",
					columns, whereClause, wherestringArray, null, null,
					null);
			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					// Reads by position, so the column order in columns must stay as listed.
					// Duplicate numbers are kept.
					leaderboardDatabean.add(cursor.getString(0));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return leaderboardDatabean;
	}

	/** Get Lead Account Hashmap of Mobile and guid */
	public HashMap<String, String> getLeadAccountHashMobileAndGuid() {
		HashMap<String, String> leaderboardDatabean = new HashMap<>();
		Cursor cursor = null;
		SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
		try {
			String[] columns = { "mobile","guid"};
			String[] wherestringArray = null;
			String whereClause = null;
			cursor = sqliteDB.query("leadaccountListTable",
					columns, whereClause, wherestringArray, null, null,
					null);
			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					// A mobile number that appears on several rows keeps the guid of whichever row
					// comes last. No ORDER BY is given, so which guid wins is not fixed.
					leaderboardDatabean.put(cursor.getString(0),cursor.getString(1));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return leaderboardDatabean;
	}

	/** Get Pending Lead Accounts List From Database */
	public List<LeadAccountBean> getPendingLeadAccountListData() {
		List<LeadAccountBean> leaderboardDatabean = new ArrayList<>();
		Cursor cursor = null;
		SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
		try {
			String[] columns = { "name", "mobile", "email", "campaign",
					"status", "acc_date", "product", "guid", "type","uploaded","calls"};
			String[] wherestringArray = null;
			String whereClause = null;
			// Pending means uploaded equals "0". Unlike the other list readers, this one sets no
			// date text.
			whereClause = "uploaded =?";
			wherestringArray = new String[] { "0" };
			cursor = sqliteDB.query("leadaccountListTable",
					columns, whereClause, wherestringArray, null, null,
					null);
			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					LeadAccountBean lBoardDataBean = new LeadAccountBean();
					lBoardDataBean.setCustomerName(cursor.getString(cursor
							.getColumnIndex("name")));
					lBoardDataBean.setCustomerMobile(cursor.getString(cursor
							.getColumnIndex("mobile")));
					lBoardDataBean.setCustomerEmail(cursor.getString(cursor
							.getColumnIndex("email")));
					lBoardDataBean.setCustomerCampaign(cursor.getString(cursor
							.getColumnIndex("campaign")));
					lBoardDataBean.setCustomerStatus(cursor.getString(cursor
							.getColumnIndex("status")));
					lBoardDataBean.setCustomerDate(cursor.getString(cursor
							.getColumnIndex("acc_date")));
					lBoardDataBean.setCustomerProduct(cursor.getString(cursor
							.getColumnIndex("product")));
					lBoardDataBean.setCustomerGUID(cursor.getString(cursor
							.getColumnIndex("guid")));
					lBoardDataBean.setCustomerType(cursor.getString(cursor
							.getColumnIndex("type")));
					lBoardDataBean.setIsUploaded(cursor.getString(cursor
							.getColumnIndex("uploaded")));
					lBoardDataBean.setCustomerCalls(cursor.getInt(cursor
							.getColumnIndex("calls")));
					leaderboardDatabean.add(lBoardDataBean);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return leaderboardDatabean;
	}

	/**************** Select Option in Prospective Customer *************/

	/** Add Sale Selected Option to Upload **/
	public long insertSelectData(List<SelectOptionActivitybean> insertdata) {
		SQLiteDatabase sqlite = dbHandler.getWritableDatabase();
		long pid = 0;
		if (insertdata != null) {
			for (int i = 0; i < insertdata.size(); i++) {
				ContentValues values = new ContentValues();
				values.put(
						"selected_item",
						insertdata.get(i).getSelectItem());
				values.put(
						"image",
						insertdata.get(i).getCapImage());
				values.put(
						"comment",
						insertdata.get(i).getComment());
				values.put(
						"date",
						Long.valueOf(insertdata.get(i).getDate()));
				values.put(
						"guid",
						insertdata.get(i).getGuid());
				values.put(
						"isuploaded",
						Integer.valueOf(insertdata.get(i).getIsUploaded()));
				// Each row is inserted separately with no transaction around the loop. The return
				// value is the row id of the last insert only, -1 if that insert failed, and 0 for
				// a null or empty list.
				pid = sqlite.insert(
						"image_upload_table",
						null, values);
			}
			return pid;
		} else {
			return pid;
		}
	}

	/** Update Upload Status of Sale Selected Option **/
	public long uploadImageUploadFileDataToServer(long dataid,int upload) {
		SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
		long pid = 0;
		String whereClause = "id =?";
		String[] whereArgs = { String.valueOf(dataid) };
		ContentValues contentValues = new ContentValues();
		contentValues.put("isuploaded",
				Integer.valueOf(upload));
		// Returns the number of rows whose id matched, so 0 means no row was changed.
		pid = sqliteDB.update("image_upload_table",
				contentValues, whereClause, whereArgs);
		return pid;
	}

	/** Retrieve Pending Image Upload Data */
	public List<SelectOptionActivitybean> retrievePendingImageUploadData(String status) {
		Cursor cursor = null;
		List<SelectOptionActivitybean> sbean = new ArrayList<>();
		SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
		String[] columns = { "id",
				"selected_item",
				"image",
				"comment",
				"date",
				"guid",
				"isuploaded" };
		try {
			// An empty status returns every row whatever its upload state. A null status throws
			// inside the try and yields an empty list.
			if (!status.isEmpty()) {
				String whereClause = "isuploaded =?";
				String[] wherestringArray = { status };
				cursor = sqliteDB.query("image_upload_table",
						columns, whereClause, wherestringArray, null, null,
						null);
			} else {
				cursor = sqliteDB.query("image_upload_table",
						columns, null, null, null, null, null);
			}
			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					SelectOptionActivitybean bean = new SelectOptionActivitybean();
					bean.setId(cursor.getString(cursor
							.getColumnIndex("id")));
					bean.setComment(cursor.getString(cursor
							.getColumnIndex("comment")));
					bean.setCapImage(cursor.getString(cursor
							.getColumnIndex("image")));
					bean.setSelectItem(cursor.getString(cursor
							.getColumnIndex("selected_item")));
					bean.setDate(cursor.getLong(cursor
							.getColumnIndex("date")));
					bean.setIsUploaded(cursor.getInt(cursor
							.getColumnIndex("isuploaded")));
					bean.setGuid(cursor.getString(cursor
							.getColumnIndex("guid")));
					sbean.add(bean);
				}
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		System.out.println("listsales" + String.valueOf(sbean.size()));
		return sbean;
	}

	/** Update Image Upload Status **/
	public long updateImageuploadUploadStatus(int id,int status) {
		SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
		long pid = 0;
		String whereClause = "id =?";
		String[] whereArgs = { String.valueOf(id) };
		ContentValues contentValues = new ContentValues();
		contentValues.put("isuploaded",
				Integer.valueOf(status));
		// Returns the number of rows updated, which is 0 when no row has this id.
		pid = sqliteDB.update("image_upload_table", contentValues,
				whereClause, whereArgs);
		return pid;
	}


	/******************************   Store Blog ***************************/

	/** Add Blog **/
	public long insertBlogData(ArrayList<BlogBean> bloglist) {
		SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
		ContentValues contentValues;
		long id = 0;
		for (int i = 0; i < bloglist.size(); i++) {
			contentValues = new ContentValues();
			contentValues.put("nid",
					bloglist.get(i).getNid());
			contentValues.put("title",
					bloglist.get(i).getTitle());
			contentValues.put("body",
					bloglist.get(i).getBody());
			contentValues.put("image",
					bloglist.get(i).getImage());
			contentValues.put("created_date",
					bloglist.get(i).getCreateDate());
			contentValues.put("count",
					bloglist.get(i).getCount());
			contentValues.put("comments",
					bloglist.get(i).getComments());
			contentValues.put("unread_comments",
					bloglist.get(i).getUnread_comments());
			contentValues.put("comment_status",
					bloglist.get(i).getComment_status());
			// Rows are inserted as given with no check on existing nid. The result is the row id
			// of the last insert, or 0 for an empty list.
			id = sqliteDB.insert("blog_table", null,
					contentValues);
		}
		return id;
	}

	/** Update Blog **/
	public long updateBlogData(ArrayList<BlogBean> bloglist) {
		SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
		ContentValues contentValues = null;
		long id = 0;
		String whereClause;
		for (int i = 0; i < bloglist.size(); i++) {
			contentValues = new ContentValues();
			contentValues.put("title",
					bloglist.get(i).getTitle());
			contentValues.put("body",
					bloglist.get(i).getBody());
			contentValues.put("image",
					bloglist.get(i).getImage());
			contentValues.put("created_date",
					bloglist.get(i).getCreateDate());
			contentValues.put("count",
					bloglist.get(i).getCount());
			contentValues.put("comments",
					bloglist.get(i).getComments());
			contentValues.put("unread_comments",
					bloglist.get(i).getUnread_comments());
			contentValues.put("comment_status",
					bloglist.get(i).getComment_status());
			whereClause = "nid =? ";
			String[] whereArgs = new String[] { bloglist.get(i).getNid() };
			// Rows are matched by nid, which is not itself rewritten. The result is the number of
			// rows changed for the last blog in the list only.
			id = sqliteDB.update("blog_table", contentValues,
					whereClause, whereArgs);
		}
		return id;
	}

	/** Retrieve All Blog Comment Count **/
	public ArrayList<String> retrieveAllBlogCommentCount(String last_nid) {
		ArrayList<String> countData = new ArrayList<String>();
		Cursor cur = null;
		SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
		try {
			String[] ss = { "nid",
					"count" };
			String whereClause = null;
			String[] whereArgs = null;
			// An empty last_nid skips the query and returns an empty list.
			if (!last_nid.isEmpty()) {
				whereClause = "nid < ?";
				whereArgs = new String[] { last_nid };
				String selectFromTable = "select " + "count("
						+ "nid" + ")," + "sum("
						+ "count" + ")" + " from "
						+ "blog_table" + " where " + whereClause;
				cur = sqliteDB.rawQuery(selectFromTable, whereArgs);
			}
			if (cur != null) {
				if (cur.moveToFirst()) {
					// The list gets [row count, sum of count] only when at least one blog has nid
					// below last_nid. For example, two rows with counts 2 and 3 give ["2", "5"].
					// Otherwise the list stays empty.
					if (cur.getInt(0) != 0) {
						countData.add(cur.getString(0));
						countData.add(cur.getString(1));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return countData;
	}

	/** Retrieve All Blog Unread Comment Count **/
	public ArrayList<String> retrieveAllBlogUnreadCommentCount(String last_nid) {
		ArrayList<String> countData = new ArrayList<String>();
		Cursor cur = null;
		SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
		try {
			String[] ss = { "nid",
					"unread_comments" };
			String whereClause = null;
			String[] whereArgs = null;
			if (!last_nid.isEmpty()) {
				whereClause = "nid < ?";
				whereArgs = new String[] { last_nid };
				String selectFromTable = "select " + "nid"
						+ "," + "unread_comments" + " from "
						+ "blog_table" + " where " + whereClause;
				cur = sqliteDB.rawQuery(selectFromTable, whereArgs);
			}
			if (cur != null) {
				// Only rows with unread_comments above zero add to the two totals. For example,
				// unread values 0, 2 and 3 give ["2", "5"].
				int nid_count = 0, sum_count = 0;
				if (cur.moveToFirst()) {
					do {
						if (cur.getInt(1) > 0) {
							nid_count += 1;
							sum_count += cur.getInt(1);
						}
					} while (cur.moveToNext());

					// Once any row matches, this returns two strings even if both are "0". An
					// empty list means no query ran or no rows matched.
					countData.add(String.valueOf(nid_count));
					countData.add(String.valueOf(sum_count));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return countData;
	}

	/** Delete Blog Details **/
	public int deleteBlogDetailsData(JSONArray json) {
		int count = 0;
		SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
		try {
			for (int i = 0; i < json.length(); i++) {
				String whereClause = "nid =? ";
				String[] whereArgs = { json.getString(i) };
				// count reflects only the last nid in the array. An exception stops the loop, but
				// rows already deleted stay deleted and the error is swallowed.
				count = sqliteDB.delete("blog_table",
						whereClause, whereArgs);
			}
		} catch (Exception e) {
		}
		return count;
	}


    public ArrayList<String> getAllGroupWiseLeaderBoardData()
    {
        ArrayList<String> leaderboardDatabean = new ArrayList<String>();
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String col []={"group_name"};
        Cursor cursor=null;
        try
        {
            // grouped by gid, so one row per group
            cursor = sqliteDB.query("circle_leader_table", col, null, null,"gid", null, null);
            if(cursor.getCount()>0)
            {
                while (cursor.moveToNext()) {
                    // With GROUP BY gid, SQLite returns group_name from one arbitrary row of each
                    // group, so rows sharing a gid are expected to carry the same name.
                    leaderboardDatabean.add(cursor.getString(cursor.getColumnIndex("group_name")));
                }

            }
        }
        catch (Exception e)
        {
        }
        finally
        {
            if (cursor != null)
                cursor.close();

        }
        return leaderboardDatabean;
    }
    public List<LeaderBoardDataBean> getGroupWiseLeaderBoardDataByGroupName(String groupName)
    {
        List<LeaderBoardDataBean> leaderboardDatabean = new ArrayList<LeaderBoardDataBean>();
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String col []={"gid","group_name","name","points","uid","email","zone","city","uri"};
        String where = "group_name =?";
        String arg[]={groupName};
        Cursor cursor=null;
        try
        {
            // Sorted by points descending, so index 0 is the top scorer in the group; the order of
            // rows with equal points is not fixed.
            cursor = sqliteDB.query("circle_leader_table", col, where, arg, null,null, "points DESC");
            LeaderBoardDataBean lBoardDataBean;
            if(cursor.getCount()>0)
            {
                while (cursor.moveToNext()) {
                    lBoardDataBean = new LeaderBoardDataBean();
                    lBoardDataBean.setGid(cursor.getInt(cursor.getColumnIndex("gid")));
                    lBoardDataBean.setGroupName(cursor.getString(cursor.getColumnIndex("group_name")));
                    lBoardDataBean.setName(cursor.getString(cursor.getColumnIndex("name")));
                    lBoardDataBean.setPoints(cursor.getInt(cursor.getColumnIndex("points")));
                    lBoardDataBean.setUid(cursor.getInt(cursor.getColumnIndex("uid")));
                    lBoardDataBean.setEmail(cursor.getString(cursor.getColumnIndex("email")));
                    lBoardDataBean.setZone(cursor.getString(cursor.getColumnIndex("zone")));
                    lBoardDataBean.setCity(cursor.getString(cursor.getColumnIndex("city")));
                    lBoardDataBean.setUri(cursor.getString(cursor.getColumnIndex("uri")));
                    leaderboardDatabean.add(lBoardDataBean);
                }

            }
        }
        catch (Exception e)
        {
        }
        finally
        {
            if (cursor != null)
                cursor.close();

        }
        return leaderboardDatabean;
    }
    public long insertCircleLeaderBoardinfo(List<LeaderBoardDataBean> insertData)
    {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        long pid = 0;
        // The old rows are cleared only when the new list has entries, so a null or empty list
        // leaves the previous leaderboard in place.
        if(insertData!=null && insertData.size()>0)
            sqliteDB.delete("circle_leader_table",null,null);
        if(insertData!=null)
        {
            // The delete and the inserts are not wrapped in a transaction, so each statement
            // commits on its own and a reader between them can see a partial table.
            for(int i=0;i<insertData.size();i++)
            {
                ContentValues contentValues = new ContentValues();
                contentValues.put("gid",insertData.get(i).getGid());
                contentValues.put("group_name",insertData.get(i).getGroupName());
                contentValues.put("name",insertData.get(i).getName());
                contentValues.put("points",insertData.get(i).getPoints());
                contentValues.put("uid",insertData.get(i).getUid());
                contentValues.put("email",insertData.get(i).getEmail());
                contentValues.put("zone",insertData.get(i).getZone());
                contentValues.put("city",insertData.get(i).getCity());
                contentValues.put("uri",insertData.get(i).getUri());
                // pid keeps only the last insert's result, which is -1 if that insert failed; it
                // stays 0 when nothing is inserted.
                pid = sqliteDB.insert("circle_leader_table", null, contentValues);
            }
        }
        return pid;
    }
    public List<NotificationListBean> getNotificationData()
    {
        List<NotificationListBean> nListbean = new ArrayList<NotificationListBean>();
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String col []={"notificationNodeType", "notificationNodeId", "notificationNodeMsg"};
        // This query has no try block, so query errors reach the caller instead of producing an
        // empty list.
        Cursor cursor = sqliteDB.query("notificationTable", col, null, null,null, null, "notificationNodeId DESC");
        if(cursor.getCount()>0)
            while (cursor.moveToNext())
            {
                NotificationListBean nbean = new NotificationListBean();
                nbean.setNid(cursor.getString(cursor.getColumnIndex("notificationNodeId")));
                nbean.setType(cursor.getString(cursor.getColumnIndex("notificationNodeType")));
                nbean.setMsg(cursor.getString(cursor.getColumnIndex("notificationNodeMsg")));
                nListbean.add(nbean);
            }
        return nListbean;
    }
    //mark a broadcast as viewed
    public long updateUnViewedBroadcastData(String fid, String nid)
    {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // The argument order must match the placeholders: nid first, then fid.
        String arg[]={nid, fid};
        // Status 1 marks the broadcast as viewed; getUnreadBroadcastData selects only status 0, so
        // the row drops out of that list.
        contentValues.put("Broadcast_published_status",1);
        // update returns the number of rows changed, not a row id; 0 means no broadcast matched
        // both nid and fid.
        long id = sqliteDB.update("broadcast_table", contentValues, "nid=? AND fid=?", arg);
        return id;

    }
    public List<BroadcastBean> getUnreadBroadcastData(int type)
    {
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String col []={"nid","title","body","created_date","created_by", "fid", "file_url", "Broadcast_published_status"};
        List<BroadcastBean> allBroadcast = new ArrayList<BroadcastBean>();
        Cursor cursor= null;
        try
        {
            String arg[]={"0"};
            // Grouping by nid yields one row per nid even when several fid rows share it, and the
            // other columns come from one of those rows.
            cursor= sqliteDB.query("broadcast_table", col, "Broadcast_published_status =? ", arg, "nid",null, null,null);
            cursor.getCount();

            if (cursor.getCount() > 0) {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        BroadcastBean bean = new BroadcastBean();
                        // The positional indexes follow the order of col, so reordering col shifts
                        // every field below.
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
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if(cursor!=null)
                cursor.close();
        }
        Log.i("brod", String.valueOf(allBroadcast.size()));
        return allBroadcast;
    }
    public ArrayList<BlogBean> retrieveUnreadAllBlog()
    {
        ArrayList<BlogBean> list = new ArrayList<BlogBean>();
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        Cursor cur = null;
        try
        {
            String colx[]={"nid","title","body","created_date","image","count", "comments", "unread_comments", "comment_status"};
            String arg[]={"0"};
            // Only blogs whose unread_comments is greater than "0" are returned, newest first.
            cur= sqliteDB.query("blog_table", colx,  "unread_comments>?", arg, null, null, "created_date DESC",null);
            if (cur.moveToFirst()) {
                do {
                    // The constructor arguments follow the order of colx.
                    BlogBean ad = new BlogBean(cur.getString(0),cur.getString(1),cur.getString(2),cur.getString(3),cur.getString(4),cur.getString(5),cur.getString(6), cur.getString(7), cur.getString(8));
                    list.add(ad);
                } while (cur.moveToNext());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if(cur!=null)
            {
                cur.close();
            }
        }
        return list;
    }
    public ArrayList<BlogBean> retrieveAllBlog(String nid, String last_limit)
    {
        ArrayList<BlogBean> list = new ArrayList<BlogBean>();
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        Cursor cur = null;
        try
        {
            String colx[]={"nid","title","body","created_date","image","count", "comments", "unread_comments", "comment_status"};
            // last_limit takes precedence over nid. It is used as the LIMIT clause text, so "10"
            // returns the newest 10 and "5,10" skips 5 and returns the next 10. A null argument
            // throws here, and the catch turns that into an empty list.
            if(!last_limit.isEmpty())
            {
                cur = sqliteDB.query("blog_table", colx,  null, null, null, null, "created_date DESC",last_limit);
            }
            else if(nid.isEmpty()) {
                cur = sqliteDB.query("blog_table", colx, null, null, null, null, "created_date DESC", "2");
            }
            else
            {
                String arg[]={nid};
                // Lookup by a single nid has no ordering, because at most the rows with that nid
                // are expected.
                cur = sqliteDB.query("blog_table", colx,  "nid=?", arg, null, null, null);
            }

            if (cur.moveToFirst()) {
                do {
                    BlogBean ad = new BlogBean(cur.getString(0),cur.getString(1),cur.getString(2),cur.getString(3),cur.getString(4),cur.getString(5),cur.getString(6), cur.getString(7), cur.getString(8));
                    list.add(ad);
                } while (cur.moveToNext());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if(cur!=null)
            {
                cur.close();
            }
        }
        return list;
    }
    public long updateBlogUnreadCommentData(String nid, String unread_comment)
    {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // Only the unread count changes; the comment count, comments and status stay as stored.
        contentValues.put("unread_comments", unread_comment);
        String []where ={nid};
        // Returns the number of rows changed; 0 means no blog with this nid.
        long id = sqliteDB.update("blog_table", contentValues,"nid =? ", where);
        return id;
    }
    public long updateBlogCommentData(String nid, String comment_count, String comment, String unread_comment, String comment_status)
    {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("count",comment_count);
        contentValues.put("comments", comment);
        contentValues.put("unread_comments", unread_comment);
        contentValues.put("comment_status", comment_status);
        String []where ={nid};
        long id = sqliteDB.update("blog_table", contentValues,"nid =? ", where);
        return id;
    }

    public ArrayList<String> retrieveAllBlogNids()
    {
        ArrayList<String> list = new ArrayList<String>();
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        Cursor cur = null;
        try
        {
            String colx[]={"nid"};
            cur= sqliteDB.query("blog_table", colx,  null, null, null, null, "created_date DESC");
            if (cur.moveToFirst()) {
                do {
                    list.add(cur.getString(0));
                } while (cur.moveToNext());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if(cur!=null)
            {
                cur.close();
            }
        }
        return list;
    }
    public void truncateNotificationTable(String type, String nid)
    {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        // Despite the method name, this deletes only the rows that match both type and nid, not
        // the whole table.
        String sql = "DELETE FROM notificationTable WHERE notificationNodeType = ? AND notificationNodeId = ?";
        sqliteDB.execSQL(sql, new Object[]{type, nid});
    }
    public List<BroadcastBean> retriveAllTrendingBroadcastData()
    {
        SQLiteDatabase sqLiteDatabase = dbHandler.getReadableDatabase();
        HashMap<String, String> videoList = new HashMap<String, String>();
        Cursor cursor= null;
        List<BroadcastBean> tDatabean = new ArrayList<BroadcastBean>();
        try
        {
            // The join needs both nid and fid to match, so a trending entry shows up only if the
            // same broadcast file is also in broadcast_table and nodetype is 'broadcast'.
            String sqlQuery = "SELECT TS.nid,TS.title,TS.file_url,TS.created_date FROM trendingtable AS TD INNER JOIN broadcast_table AS TS ON "
                    +"TS.nid=TD.nid AND TS.fid = TD.fid WHERE TD.nodetype='broadcast'";
            cursor= sqLiteDatabase.rawQuery(sqlQuery, null);
            Log.i("cursor", String.valueOf(cursor));
            if(cursor.getCount()>0)
            {
                if(cursor!=null && cursor.moveToFirst())
                {
                    do
                    {
                        BroadcastBean broadcastDB = new BroadcastBean();
                        broadcastDB.setNid(cursor.getString(cursor.getColumnIndex("nid")));
                        broadcastDB.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                        // The broadcast's file_url is stored in the bean's image field, not in its
                        // file URL field.
                        broadcastDB.setImage(cursor.getString(cursor.getColumnIndex("file_url")));
                        broadcastDB.setCreateDate(cursor.getString(cursor.getColumnIndex("created_date")));
                        tDatabean.add(broadcastDB);
                    }
                    while (cursor.moveToNext());
                }
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if(cursor!=null)
            {
                cursor.close();
            }
        }

        Log.i("data", String.valueOf(tDatabean.size()));
        return tDatabean;
    }
    public List<ProductDetailsBean> retriveAllTrendingProductData()
    {
        SQLiteDatabase sqLiteDatabase = dbHandler.getReadableDatabase();
        HashMap<String, String> videoList = new HashMap<String, String>();
        Cursor cursor= null;
        List<ProductDetailsBean> tDatabean = new ArrayList<ProductDetailsBean>();
        try
        {
            // Products are joined on nid alone, unlike broadcasts, which also match on fid.
            String sqlQuery = "SELECT TS.nid,TS.product_name FROM trendingtable AS TD INNER JOIN productDetailsSandisk AS TS ON "
                    +"TS.nid=TD.nid WHERE TD.nodetype= 'product'";
            cursor= sqLiteDatabase.rawQuery(sqlQuery, null);
            Log.i("cursor", String.valueOf(cursor));
            if(cursor.getCount()>0)
            {
                if(cursor!=null && cursor.moveToFirst())
                {
                    do
                    {
                        ProductDetailsBean productDb = new ProductDetailsBean();
                        productDb.setNid(cursor.getString(cursor.getColumnIndex("nid")));
                        productDb.setProductName(cursor.getString(cursor.getColumnIndex("product_name")));
                        // An empty image is always set, because the query selects no image column.
                        productDb.setProductImage("");
                        tDatabean.add(productDb);
                    }
                    while (cursor.moveToNext());
                }
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if(cursor!=null)
            {
                cursor.close();
            }
        }

        Log.i("datax", String.valueOf(tDatabean.size()));
        return tDatabean;
    }

    public List<String> getAllTrendingTrainingTidData()
    {
        List<String> data = new ArrayList<String>();
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        Cursor cursor = null;
        String col []={"tid"};
        try
        {
            String[] tids={"0"};
            // Only trending rows whose type is "0" contribute their tid.
            cursor = sqliteDB.query("trendingtable", col, "type =?", tids, null, null,null);
            if(cursor.getCount()>0)
            {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        data.add(cursor.getString(0));
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if(cursor!=null)
                cursor.close();
        }
        return data;
    }


    public long insertTrendingData(List<TrendingDataBean> insertData)
    {
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        long pid = 0;
        // As with the leaderboard, the table is cleared only for a non-empty list, and the delete
        // and inserts are not run in one transaction.
        if(insertData!=null && insertData.size()>0)
            sqliteDB.delete("trendingtable",null,null);
        if(insertData!=null)
        {
            for(int i=0;i<insertData.size();i++)
            {
                ContentValues contentValues = new ContentValues();
                contentValues.put("tid",insertData.get(i).getTid());
                contentValues.put("filetype",insertData.get(i).getFiletype());
                contentValues.put("filename",insertData.get(i).getFilename());
                contentValues.put("nodetype",insertData.get(i).getNodetype());
                contentValues.put("fid",insertData.get(i).getFid());
                contentValues.put("nid",insertData.get(i).getNid());
                // Column names differ from the getters: getFtitle fills title and getSeen fills
                // totaltime.
                contentValues.put("title",insertData.get(i).getFtitle());
                contentValues.put("totaltime",insertData.get(i).getSeen());
                contentValues.put("type",insertData.get(i).getType());
                pid = sqliteDB.insert("trendingtable", null, contentValues);

            }
        }
        return pid;
    }

    public ArrayList<String> getGroupWiseLeaderBoardData()
    {
        ArrayList<String> leaderboardDatabean = new ArrayList<String>();
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String col []={"group_name"};
        Cursor cursor=null;
        try
        {
            cursor = sqliteDB.query("circle_leader_table", col, null, null,"gid", null, null);
            if(cursor.getCount()>0)
            {
                while (cursor.moveToNext()) {
                    // Leaves out the group named "All". A null group_name throws here, and the
                    // catch then returns only the groups collected so far.
                    if(!cursor.getString(0).equals("All")) {
                        leaderboardDatabean.add(cursor.getString(cursor.getColumnIndex("group_name")));
                    }
                }

            }
        }
        catch (Exception e)
        {
        }
        finally
        {
            if (cursor != null)
                cursor.close();

        }
        return leaderboardDatabean;
    }

    /**
     * Insert user profile data
     *
     * @param uid               user id
     * @param userName          display name
     * @param userMobile        mobile number
     * @param userLevel         current level
     * @param userPoints        current points
     * @param userMail          mail id
     * @param userZone          user zone
     * @param userCity          user city
     * @param userRetailer      retailer name
     * @param userRetailerType  retailer type
     * @param userPic           user image
     * @param userLevelPoints   total level points
     * @return                  row id returned by the insert, or 0 on failure
     */
    public long insertUserProfileData(String uid, String userName, String userMobile, String userLevel, String userPoints, String userMail, String userZone, String userCity, String userRetailer, String userRetailerType, String userPic, String userLevelPoints)
    {
        long id = 0;
        try {

            SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            // A non-numeric uid or userPoints throws NumberFormatException, which is caught, so
            // nothing is inserted and 0 is returned.
            int userID = Integer.valueOf(uid);
            // An empty mail is stored as a single space. A null mail throws and is caught, and the
            // method returns 0.
            String mail = ((userMail.isEmpty())?" ":userMail);
            int points = Integer.valueOf(userPoints);
            contentValues.put("uid", userID);
            contentValues.put("sandiskUserName", userName);
            contentValues.put("sandiskUserMail", mail);
            contentValues.put("sandiskUserMobile", userMobile);
            contentValues.put("sandiskUserLevel", userLevel);
            contentValues.put("sandiskUserPoints", points);
            contentValues.put("sandiskUserZone", userZone);
            contentValues.put("sandiskUserCity", userCity);
            contentValues.put("sandiskUserRetailer", userRetailer);
            contentValues.put("sandiskUserRetailerType", userRetailerType);
            contentValues.put("sandiskUserPic", userPic);
            contentValues.put("sandiskUserLevelPoints", userLevelPoints);
            // A parse or null failure above leaves id at 0, while a failed insert itself returns
            // -1, so callers can see either value.
            id = sqliteDB.insert("sandiskUserProfile", null, contentValues);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        System.out.println("xlevel" + userLevel);
        return id;
    }


    /**
     * Update user profile data
     *
     * @param uid               user identity
     * @param userName          user name
     * @param userMobile        mobile number
     * @param userLevel         user level
     * @param userPoints        user points
     * @param userMail          mail id
     * @param userZone          user zone
     * @param userCity          user city
     * @param userRetailer      retailer name
     * @param userRetailerType  retailer type
     * @param userPic           user profile pic
     * @param userLevelPoints   total level points
     * @return                  number of rows updated, or 0 on failure
     */
    public int updateUserProfile(String uid, String userName, String userMobile, String userLevel, String userPoints, String userMail, String userZone, String userCity, String userRetailer, String userRetailerType, String userPic, String userLevelPoints)
    {
        int id = 0;
        // Opening the database happens outside the try, so a failure here reaches the caller
        // instead of returning 0.
        SQLiteDatabase sqliteDB = dbHandler.getWritableDatabase();
        try {
            ContentValues contentValues = new ContentValues();
            // As in insertUserProfileData, a bad uid or userPoints ends in the catch with 0 rows
            // updated.
            int userID = Integer.valueOf(uid);
            String mail = ((userMail.isEmpty())?" ":userMail);
            int points = Integer.valueOf(userPoints);
            contentValues.put("uid", userID);
            contentValues.put("sandiskUserName", userName);
            contentValues.put("sandiskUserMail", mail);
            contentValues.put("sandiskUserMobile", userMobile);
            contentValues.put("sandiskUserLevel", userLevel);
            contentValues.put("sandiskUserPoints", points);
            contentValues.put("sandiskUserZone", userZone);
            contentValues.put("sandiskUserCity", userCity);
            contentValues.put("sandiskUserRetailer", userRetailer);
            contentValues.put("sandiskUserRetailerType", userRetailerType);
            contentValues.put("sandiskUserPic", userPic);
            contentValues.put("sandiskUserLevelPoints", userLevelPoints);
            // The where clause uses the uid string as passed, while the stored uid is the parsed
            // int. For example, "007" is written as 7 but matched as "007".
            String where[] = {uid};
            // Returns 0 when no profile row matches uid, because an update never creates a row.
            id = sqliteDB.update("sandiskUserProfile", contentValues, "uid =? ", where);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return id;
    }

	/*
	 * Reads and writes local database tables for sales persons, document matrix records,
	 * broadcasts and blogs, and holds the table and column name constants and table
	 * creation statements used by its helper.
	 */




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


	/*
	 * The outer class only wraps the helper. DatabaseHandler is a static nested class, so it carries
	 * no reference to a FacesDatabaseHandler instance. Its private constants are still reachable from
	 * the outer class.
	 */

	/*
	 * Holds the nested DatabaseHandler helper, which manages the SQLite database
	 * schema, its table and column name constants, and a shared read/write lock.
	 */


	private static RuntimeException rethrow$(Throwable thrown) {
		if (thrown instanceof Error) {
			throw (Error) thrown;
		}
		return thrown instanceof RuntimeException ? (RuntimeException) thrown : new RuntimeException(thrown);
	}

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

	/*
	 * Holds the DDL for every table, one statement per constant, because SQLiteDatabase.execSQL
	 * runs a single statement per call. It also holds the table and column names that queries use.
	 * Those names must match these CREATE strings exactly, including spellings such as secrect_id
	 * and question_cusotmer_type.
	 */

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

    /*
     * Holds every table and column name as a private compile-time constant. SQLite stores these
     * strings exactly as written, so changing one makes the code address a different table or
     * column. Rows already saved under the old name are then no longer reached. Spellings such as
     * secrect_id, feadback and cusotmer are therefore part of the stored schema.
     */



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
