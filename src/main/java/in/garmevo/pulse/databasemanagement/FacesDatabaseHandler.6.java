package in.garmevo.pulse.databasemanagement;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import in.garmevo.pulse.POJO.CustomerPitchListBean;
import in.garmevo.pulse.POJO.CustomerQuestionListBean;
import in.garmevo.pulse.POJO.PitchTrackerDetailsBean;
import in.garmevo.pulse.POJO.StartPitchBean;
import java.util.ArrayList;
import java.util.List;

public class FacesDatabaseHandler {
	
	public static DatabaseHandler dbHandler;
	/**
	 * Only insertPitchTrackerDetailData writes through dbHand; every other method uses dbHandler,
	 * so both statics must be assigned before this class is used.
	 */
	public static DatabaseHandler dbHand;	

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

}
