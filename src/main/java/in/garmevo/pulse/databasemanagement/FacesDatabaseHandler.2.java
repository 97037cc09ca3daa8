package in.garmevo.pulse.databasemanagement;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import in.garmevo.pulse.POJO.ManagerSalesDataBean;
import in.garmevo.pulse.POJO.POBCodeBean;
import in.garmevo.pulse.POJO.ProductCategoryBean;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FacesDatabaseHandler {
    /**
     * This must be assigned before any method is called, since every method opens the database
     * through it.
     */
    public static DatabaseHandler dbHandler;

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
}
