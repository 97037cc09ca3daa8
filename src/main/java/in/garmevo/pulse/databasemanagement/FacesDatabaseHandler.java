package in.garmevo.pulse.databasemanagement;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import in.garmevo.pulse.POJO.NotificationListBean;
import in.garmevo.pulse.POJO.POBCodeBean;
import java.util.ArrayList;
import java.util.List;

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
}
