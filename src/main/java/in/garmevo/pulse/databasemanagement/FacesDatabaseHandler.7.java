package in.garmevo.pulse.databasemanagement;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import in.garmevo.pulse.POJO.CustomerCodeSearchBean;
import in.garmevo.pulse.POJO.DetailingDocumentListBean;
import in.garmevo.pulse.POJO.NeomCodeSearchBean;
import in.garmevo.pulse.POJO.ProductDetailsBean;
import in.garmevo.pulse.POJO.SchandCustomerCodeSearchBean;
import java.util.ArrayList;
import java.util.List;

/**
 * Every code search variant writes into the single code_search_table, so
 * truncateCodeSearchDataTable clears all of them together. dbHandler must be set before any method
 * here is called.
 */
public class FacesDatabaseHandler {

    public static DatabaseHandler dbHandler;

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
                + "(detailingDocument_item_product_nid, detailingDocument_item_nid, detailingDocument_item_fid, detailingDocument_item_title, detailingDocument_item_file_name, detailingDocument_item_file_url) "
                + "values" + " (?, ?, ?, ?, ?, ?);";

        long insertID = 0;
        SQLiteDatabase sqLiteDatabase = dbHandler.getWritableDatabase();
        if (detailingDocumentList.size() > 0) {
            // An empty list skips this delete, so the rows already stored are kept. The delete
            // runs before beginTransaction, so it commits on its own and is not part of the insert
            // batch.
            sqLiteDatabase.delete("detailingDocumentItemListTable", null, null);
        }
        sqLiteDatabase.beginTransaction();
        SQLiteStatement sLiteStatement = sqLiteDatabase.compileStatement(insertQuery);

        for (int i = 0; i < detailingDocumentList.size(); i++) {

            sLiteStatement.bindLong(1, detailingDocumentList.get(i).getProdNid());
            sLiteStatement.bindLong(2, detailingDocumentList.get(i).getDdnid());
            sLiteStatement.bindLong(3, detailingDocumentList.get(i).getFid());
            sLiteStatement.bindString(4, detailingDocumentList.get(i).getItemName());
            sLiteStatement.bindString(5, detailingDocumentList.get(i).getFileName());
            sLiteStatement.bindString(6, detailingDocumentList.get(i).getFileUrl());

            insertID = sLiteStatement.executeInsert();
            // Clears the bound values so each row starts with no values bound. bindString rejects
            // null, so a null title, file name or URL throws before that row is inserted.
            sLiteStatement.clearBindings();

        }
        sqLiteDatabase.setTransactionSuccessful();
        sqLiteDatabase.endTransaction();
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
        // The result stays "no" when no row has this sku_number. Only the first matching row is
        // read.
        String productPrice = "no";
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String[] columns = new String[]
                {
                        "price"
                };
        Cursor cursor = null;
        try {
            cursor = sqliteDB.query("code_search_table", columns,
                    "sku_number = ?",
                    new String[]{productCode}, null,
                    null, null);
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
        // The result stays 0 when no row has this sku_number.
        int productNid = 0;
        SQLiteDatabase sqliteDB = dbHandler.getReadableDatabase();
        String[] columns = new String[]
                {
                        "pnid"
                };
        Cursor cursor = null;
        try {
            cursor = sqliteDB.query("code_search_table", columns,
                    "sku_number = ?",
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
}
