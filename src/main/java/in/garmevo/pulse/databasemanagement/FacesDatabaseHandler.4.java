package in.garmevo.pulse.databasemanagement;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import in.garmevo.pulse.POJO.CustomerListBean;
import in.garmevo.pulse.POJO.TrainingDetailsBean;
import in.garmevo.pulse.POJO.UserProfileBean;
import java.util.ArrayList;
import java.util.List;

/**
 * Query and update helpers over the local SQLite tables for profile, product, training and
 * customer data. Every method reads dbHandler, so it must be assigned before any call.
 */
public class FacesDatabaseHandler {

    /**
     * Shared by all instances. A null value makes every method throw NullPointerException on its
     * first line.
     */
    public static DatabaseHandler dbHandler; //database object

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
}
