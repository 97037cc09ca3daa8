package in.garmevo.pulse.databasemanagement;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import in.garmevo.pulse.POJO.AnnouncementDetailsBean;
import in.garmevo.pulse.POJO.NewsDetailsBean;
import in.garmevo.pulse.POJO.ProductCategoryBean;
import in.garmevo.pulse.POJO.ProductDetailsBean;
import java.util.ArrayList;
import java.util.List;

/**
 * Read and delete helpers over the local SQLite tables for product categories, product details,
 * news, announcements and announcement URLs, and over the user profile table. Query methods return
 * an empty list or a default string when nothing matches, never null, and every cursor is closed
 * in a finally block.
 */
public class FacesDatabaseHandler {

    /**
     * Must be assigned before any method runs; every method dereferences it outside its try block,
     * so an unset handler throws a NullPointerException to the caller.
     */
    public static DatabaseHandler dbHandler;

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

        // The database is closed after this lookup. The other methods leave it open.
        sqliteDB.close();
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

}//class FacesDatabaseHandler
