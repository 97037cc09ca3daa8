package in.garmevo.pulse.databasemanagement;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import in.garmevo.pulse.POJO.BlogBean;
import in.garmevo.pulse.POJO.LeadAccountBean;
import in.garmevo.pulse.POJO.SelectOptionActivitybean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

/**
 * All methods read or write through the static dbHandler, so it must be assigned before any call.
 * Read methods catch their errors and return empty or partial results rather than throwing.
 */
public class FacesDatabaseHandler {
	
	// db global variables
	public static DatabaseHandler dbHandler;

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

}
