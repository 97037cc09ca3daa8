package in.garmevo.pulse.databasemanagement;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import in.garmevo.pulse.POJO.BlogBean;
import in.garmevo.pulse.POJO.BroadcastBean;
import in.garmevo.pulse.POJO.LeaderBoardDataBean;
import in.garmevo.pulse.POJO.NotificationListBean;
import in.garmevo.pulse.POJO.ProductDetailsBean;
import in.garmevo.pulse.POJO.TrendingDataBean;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// Reads, writes and updates the local SQLite tables for leaderboard, notification, broadcast,
// blog, trending and user profile data.
public class FacesDatabaseHandler
{
    /**
     * Every method dereferences this without a null check, so it must be assigned before any call;
     * otherwise the first getReadableDatabase or getWritableDatabase call throws
     * NullPointerException, which for most methods happens outside their try block.
     */
    public static DatabaseHandler dbHandler;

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

}
