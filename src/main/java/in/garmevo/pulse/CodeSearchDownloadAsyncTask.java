/*
 * Downloads product code-search data from a web service on a background thread, then parses the
 * JSON reply on the main thread and syncs it into the local database through FacesDatabaseHandler.
 * codeSearchDataInBackground sets up the static database handler and preferences editor that every
 * other method here uses, so it has to run first. insertCommonCodeData reconciles attribute
 * headers (insert, update, delete) and stores per-SKU attribute values. The two other insert
 * methods copy attributes into fixed bean fields and split SKUs into inserts and updates using
 * existingCodeId, which within this class only the getOffLine methods fill from stored rows.
 * Outcomes are recorded in the static codeUpdated flag and two SharedPreferences booleans.
 */
package in.garmevo.pulse;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.garmevo.pulse.POJO.CodeHeaderValuesBean;
import in.garmevo.pulse.POJO.CustomerCodeSearchBean;
import in.garmevo.pulse.POJO.SchandCustomerCodeSearchBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.webservices.WebServicesPitchPerfectUtil;
import in.garmevo.pulseapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CodeSearchDownloadAsyncTask
{

	ProgressDialog progress;
	/**
	 * Parallel per-SKU arrays, indexed by position in the reply's skus array or in the stored row
	 * list; each parse or offline load replaces them, and since they are static, all instances
	 * share whichever load ran last.
	 */
	private static String[] SKUnumber, series,brand,prices,processor ,OS , configuration, level, form_factor,sub_sries,productNid;
	private static String[] title,author,pages,binding,language,imprint,trim_size,weight,year;
	public static SharedPreferences sharedPreferences;
	public static SharedPreferences.Editor editsharedPreferences;
	String isSchand,isDemo;
	public static FacesDatabaseHandler sandiskDatabaseHandler;
	/**
	 * SKU numbers already stored locally; starts empty and is filled only by getOffLineData or
	 * getOffLineSchandData, so without one of those calls every parsed SKU is treated as new.
	 */
	List<String> existingCodeId = new ArrayList<String>();
	ProgressDialog progressBar;
	/**
	 * Public static flag that other code can read; reset when a download starts and set to true
	 * once parsed values are written.
	 */
	public static boolean codeUpdated=false;
	public static String Token,Cookie;
		
	/**
	 * Sets up shared state, then starts an AsyncTask that fetches the data off the main thread and
	 * hands a usable reply to insertCommonCodeData. The bar and pText arguments are optional
	 * progress views, and uniqueDeviceId is sent as the last-updated value only when
	 * isFirstTimeHomepage is false.
	 */
	public void codeSearchDataInBackground(ProgressDialog progress, Context context ,final String Cookie,final String Token,final String postUrl,final String uniqueDeviceId, final boolean isFirstTimeHomepage, final ProgressBar bar,final TextView pText)	
	{
		
		this.progress=progress;
		// Cleared before the task starts, so a failed or rejected download leaves it false.
		codeUpdated=false;
		sandiskDatabaseHandler=new FacesDatabaseHandler(context);
		sharedPreferences = context.getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
		editsharedPreferences =sharedPreferences.edit();
		isSchand=context.getResources().getString(R.string.isSchand);
		isDemo=context.getResources().getString(R.string.isDemo);
		// The three Void parameters passed to execute are ignored; the task's only output is the
		// reply string or the "FALSE" marker.
		new AsyncTask<Void, Void, String>() 
		{
			@Override
			protected String doInBackground(Void... params) 
			{
				try 
				{
					String lastUpdatedTime = "";
					// On the first homepage load the last-updated value stays empty; on later
					// loads the uniqueDeviceId argument is sent in its place.
					if (!isFirstTimeHomepage)
					{
						lastUpdatedTime = uniqueDeviceId;
					}
					String result = WebServicesPitchPerfectUtil.callWebserviceToGetCodeSearchData(Cookie,Token,postUrl,lastUpdatedTime);
					// Both conditions must hold: the status code recorded by the web-service
					// utility must read "200" in any letter case, and the body must be longer than
					// 290 characters. A 200 reply of 290 characters or fewer is treated the same
					// as a failure.
					if (WebServicesPitchPerfectUtil.responseMessageCode.equalsIgnoreCase("200") && result.length()>290)
					{
						return result;
					}
					else
					{
						return "FALSE";
					}
				} 
				catch (Exception e)
				{
					// Any exception from the call, including a null reply, becomes the same
					// "FALSE" marker as a rejected response.
					e.printStackTrace();
					try 
					{
						return "FALSE";
					} 
					catch (Exception e1)
					{
						e1.printStackTrace();
						return "FALSE";
					}
				}
			}

			@Override
			protected void onPostExecute(String result)
			{
				// Progress is shown as 15% when a bar is supplied; pText must then also be
				// non-null, or setText throws.
				if (bar != null)
				{
					bar.setProgress(15);
					pText.setText("15%");

				}
				// A reply can never equal "FALSE" itself because accepted replies are longer than
				// 290 characters, so the marker cannot be confused with data.
				if (!result.equalsIgnoreCase("FALSE"))
				{
					insertCommonCodeData(result);

				}

			}
		}.execute(null, null, null);

	}
	/**
	 * Runs on the main thread from onPostExecute. Expects a JSON object with a "header" object
	 * mapping attribute ids to labels and a "skus" array whose items carry "sku", "nid" and an
	 * "attributes" object keyed by attribute id. A parse or database exception anywhere aborts the
	 * rest of the method, so steps that already ran stay applied.
	 */
	private void insertCommonCodeData(String result)
	{
		try
		{
			ArrayList<CodeHeaderValuesBean> insertCodeSKUBeans = new ArrayList<CodeHeaderValuesBean>();
			ArrayList<CodeHeaderValuesBean> updateCodeSKUBeans = new ArrayList<CodeHeaderValuesBean>();
			JSONObject codeObj = new JSONObject(result);
			// Keys of this map are the attribute ids already stored; only its key set is used
			// below.
			HashMap<String, String> existHeader = sandiskDatabaseHandler.getAllCodeSkuHeader();

				JSONObject tag = codeObj.getJSONObject("header");
				Iterator<?> headkeys = tag.keys();

				HashMap<String, String> headerValues = new HashMap<String, String>();
				HashMap<String, String> updateHeaderValues = new HashMap<String, String>();
				ArrayList<String> allHeaderKeys = new ArrayList<String>();

				// Splits reply headers by whether the id is already stored. Example: stored ids
				// {12, 20} and reply header {"12":"Brand","15":"Price"} put 15 into headerValues,
				// 12 into updateHeaderValues, and leave 20 for deletion below.
				while (headkeys.hasNext()) {
					String key = String.valueOf(headkeys.next());
					String att = tag.getString(key);
					if (existHeader.get(key) == null) {
						headerValues.put(key, att);
					} else {
						updateHeaderValues.put(key, att);
					}
					allHeaderKeys.add(key);
				}
			    //checked for deleted header
				ArrayList<String> deletedHeaderKeys = new ArrayList<>();
				// Any stored header id missing from the reply is removed from both the header
				// table and the values table. Failures here are only logged, so the insert and
				// update of headers still go ahead.
				try {
					for (String key : existHeader.keySet()){
						if (!allHeaderKeys.contains(key)){
							deletedHeaderKeys.add(key);
						}
					}
					sandiskDatabaseHandler.deleteAllCodeSkuHeader(deletedHeaderKeys);
					sandiskDatabaseHandler.deleteAllCodeSkuValues(deletedHeaderKeys);
				}
				catch (Exception e){
					e.printStackTrace();
				}
				//inserting and updating header values in the database
				long id = sandiskDatabaseHandler.insertCodeSearchHeaderData(headerValues);
				sandiskDatabaseHandler.updateCodeSearchHeaderData(updateHeaderValues);

				System.out.println("Header insert id>>" + id);


				// The skus array is required; if it is absent, getJSONArray throws after the
				// headers have already been written.
				JSONArray skusNumbers = codeObj.getJSONArray("skus");
				System.out.println("total skus>>" + skusNumbers.length());

				SKUnumber = new String[skusNumbers.length()];
				productNid = new String[skusNumbers.length()];
				// Each attribute key is taken directly as the attribute id, and its nested "value"
				// string becomes one row of SKU, nid, id and value. An attribute entry that is not
				// an object or lacks "value" throws and abandons all remaining SKUs.
				for (int i = 0; i < skusNumbers.length(); i++) {
					SKUnumber[i] = skusNumbers.getJSONObject(i).getString("sku").toString();
					productNid[i] = skusNumbers.getJSONObject(i).getString("nid");
					JSONObject jsonChildObjectSkuNumber = skusNumbers.getJSONObject(i).getJSONObject("attributes");
					Iterator childAttributeskeys = jsonChildObjectSkuNumber.keys();
					while (childAttributeskeys.hasNext()) {
						String tid = (String) childAttributeskeys.next();
						String att;
						att = jsonChildObjectSkuNumber.getJSONObject(tid).getString("value").toString();
						CodeHeaderValuesBean list = new CodeHeaderValuesBean(SKUnumber[i], productNid[i], tid, att);
						updateCodeSKUBeans.add(list);
					}

				}

				if (!insertCodeSKUBeans.isEmpty())
				{
					codeUpdated=true;
					id = sandiskDatabaseHandler.insertTestData(insertCodeSKUBeans);
					System.out.println("code values insert id>>" + id);
					if (id > 0)
					{
						editsharedPreferences.putBoolean("is_first_time_code_search", false).commit();
					}
					editsharedPreferences.putBoolean("first_time_sku_truncate", false).commit();
				}

				// All parsed rows go through updateTestData. The first-time flag is cleared only
				// when that call returns a positive id, while the truncate flag is cleared
				// whenever there were rows to send.
				if (!updateCodeSKUBeans.isEmpty())
				{
					codeUpdated=true;
					System.out.println("sku update is not empty");
					id = sandiskDatabaseHandler.updateTestData(updateCodeSKUBeans);
					System.out.println("code values update id>>" + id);
					if (id > 0)
					{
						editsharedPreferences.putBoolean("is_first_time_code_search", false).commit();
					}
					editsharedPreferences.putBoolean("first_time_sku_truncate", false).commit();
				}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Maps each SKU's attributes into nine named laptop-style fields by resolving the attribute's
	 * "tid" to a label through the reply's header object, then writes one CustomerCodeSearchBean
	 * per SKU. SKUs found in existingCodeId become updates and the rest become inserts.
	 */
	private void insertFacesCodeData(String result)
	{
		try
		{
			JSONObject codeObj = new JSONObject(result);
			JSONArray header = codeObj.getJSONArray("skus");
			brand= new String[header.length()];
			series= new String[header.length()];
			prices = new String[header.length()];
			processor = new String[header.length()];
			OS = new String[header.length()];
			configuration = new String[header.length()];
			level  = new String[header.length()];
			form_factor = new String[header.length()];
			sub_sries = new String[header.length()];
			SKUnumber= new String[header.length()];
			productNid = new String[header.length()];
			for (int i = 0 ; i<header.length();i++)
			{
				SKUnumber[i] = header.getJSONObject(i).getString("sku").toString();
				productNid[i] = header.getJSONObject(i).getString("nid");
				JSONObject jsonChildObjectbrand = header.getJSONObject(i).getJSONObject("attributes");
				Iterator childAttributeskeys = jsonChildObjectbrand.keys();
				while (childAttributeskeys.hasNext())
				{
					String key = (String)childAttributeskeys.next();
					String att = jsonChildObjectbrand.getJSONObject(key).getString("value").toString();
					String tid = jsonChildObjectbrand.getJSONObject(key).getString("tid").toString();
					// The header is looked up on every attribute; a tid with no header entry
					// throws and ends the whole method before any database write.
					String tidValue = codeObj.getJSONObject("header").getString(tid).toString().trim();
					// Labels are trimmed and then matched exactly, case-sensitive; an attribute
					// whose label matches none of the nine is ignored.
					if(tidValue.equals("Brand"))
					{
						brand[i]=att;
					}
					else if(tidValue.equals("Series"))
					{
						series[i]=att;
					}
					else if(tidValue.equals("Price"))
					{
						prices[i]=att;
					}
					else if(tidValue.equals("Processor"))
					{
						processor[i]=att;
					}
					else if(tidValue.equals("OS"))
					{
						OS[i]=att;
					}
					else if(tidValue.equals("Configuration"))
					{
						configuration[i]=att;
					}
					else if(tidValue.equals("Level"))
					{
						level[i]=att;
					}
					else if(tidValue.equals("Form Factor"))
					{
						form_factor[i]=att;
					}
					else if(tidValue.equals("Sub-Series"))
					{
						sub_sries[i]=att;
					}					
				}				
			}
			List<CustomerCodeSearchBean> insertCustomerCodeSearch = new ArrayList<CustomerCodeSearchBean>();
			List<CustomerCodeSearchBean> updateCustomerCodeSearch = new ArrayList<CustomerCodeSearchBean>();
			// Each SKU must have received all nine labelled attributes, because an unfilled slot
			// is null and the equalsIgnoreCase call on it throws, ending the method before any
			// write. The literal string "null" in any letter case is stored as an empty string.
			for (int i = 0; i< SKUnumber.length;i++)
			{
				if (existingCodeId.contains(SKUnumber[i]))
				{
					CustomerCodeSearchBean customerCodeSearchBean = new CustomerCodeSearchBean();
					// The nid must be a decimal integer; any other text makes parseInt throw and
					// stops the method.
					customerCodeSearchBean.setNid(Integer.parseInt(productNid[i]));
					customerCodeSearchBean.setSKUnumber(SKUnumber[i]);
					customerCodeSearchBean.setBrand(brand[i].equalsIgnoreCase("null")?"":brand[i]);
					customerCodeSearchBean.setSeries(series[i].equalsIgnoreCase("null")?"":series[i]);
					customerCodeSearchBean.setPrice(prices[i].equalsIgnoreCase("null")?"":prices[i]);
					customerCodeSearchBean.setProcessor(processor[i].equalsIgnoreCase("null")?"":processor[i]);
					customerCodeSearchBean.setOS(OS[i].equalsIgnoreCase("null")?"":OS[i]);
					customerCodeSearchBean.setConfiguration(configuration[i].equalsIgnoreCase("null")?"":configuration[i]);
					customerCodeSearchBean.setLevel(level[i].equalsIgnoreCase("null")?"":level[i]);
					customerCodeSearchBean.setFormFactor(form_factor[i].equalsIgnoreCase("null")?"":form_factor[i]);
					customerCodeSearchBean.setSubSeries(sub_sries[i].equalsIgnoreCase("null")?"":sub_sries[i]);
					updateCustomerCodeSearch.add(customerCodeSearchBean);
				}
				else if (!existingCodeId.contains(SKUnumber[i]))
				{
					CustomerCodeSearchBean customerCodeSearchBean = new CustomerCodeSearchBean();
					customerCodeSearchBean.setNid(Integer.parseInt(productNid[i]));
					customerCodeSearchBean.setSKUnumber(SKUnumber[i]);
					customerCodeSearchBean.setBrand(brand[i].equalsIgnoreCase("null")?"":brand[i]);
					customerCodeSearchBean.setSeries(series[i].equalsIgnoreCase("null")?"":series[i]);
					customerCodeSearchBean.setPrice(prices[i].equalsIgnoreCase("null")?"":prices[i]);
					customerCodeSearchBean.setProcessor(processor[i].equalsIgnoreCase("null")?"":processor[i]);
					customerCodeSearchBean.setOS(OS[i].equalsIgnoreCase("null")?"":OS[i]);
					customerCodeSearchBean.setConfiguration(configuration[i].equalsIgnoreCase("null")?"":configuration[i]);
					customerCodeSearchBean.setLevel(level[i].equalsIgnoreCase("null")?"":level[i]);
					customerCodeSearchBean.setFormFactor(form_factor[i].equalsIgnoreCase("null")?"":form_factor[i]);
					customerCodeSearchBean.setSubSeries(sub_sries[i].equalsIgnoreCase("null")?"":sub_sries[i]);
					insertCustomerCodeSearch.add(customerCodeSearchBean);
				}
			}
			// Only a positive return from the bulk insert clears the first-time flag; updates
			// never change it.
			if(!insertCustomerCodeSearch.isEmpty()) {
				if (sandiskDatabaseHandler.insertCodeSearchData(insertCustomerCodeSearch) > 0) {
					editsharedPreferences.putBoolean("is_first_time_code_search", false).commit();
				}
			}
			if (!updateCustomerCodeSearch.isEmpty())
			{
				sandiskDatabaseHandler.updateCodeSearchData(updateCustomerCodeSearch);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Same flow as insertFacesCodeData for book-style records: attribute tids resolve to labels
	 * through the header, nine labels fill the parallel arrays, and SKUs split into update or
	 * insert by existingCodeId. The same rules apply: every label must be present, "null" becomes
	 * empty, and nid must parse as an integer.
	 */
	private void insertSchandCodeData(String result)
	{
		try
		{
			JSONObject codeObj = new JSONObject(result);
			JSONArray header = codeObj.getJSONArray("skus");
			SKUnumber= new String[header.length()];
			productNid = new String[header.length()];
			title = new String[header.length()];
			author= new String[header.length()];
			pages=new String[header.length()];
			binding = new String[header.length()];
			language = new String[header.length()];
			imprint = new String[header.length()];
			trim_size = new String[header.length()];
			weight = new String[header.length()];
			year  = new String[header.length()];

			for (int i = 0 ; i<header.length();i++)
			{
				SKUnumber[i] = header.getJSONObject(i).getString("sku").toString();
				productNid[i] = header.getJSONObject(i).getString("nid");
				JSONObject jsonChildObjectbrand = header.getJSONObject(i).getJSONObject("attributes");
				Iterator childAttributeskeys = jsonChildObjectbrand.keys();
				while (childAttributeskeys.hasNext())
				{
					String key = (String)childAttributeskeys.next();
					String att = jsonChildObjectbrand.getJSONObject(key).getString("value").toString();
					String tid = jsonChildObjectbrand.getJSONObject(key).getString("tid").toString();
					String tidValue = codeObj.getJSONObject("header").getString(tid).toString().trim();
					if(tidValue.equals("Title"))
					{
						title[i]=att;
					}
					else if(tidValue.equals("Author"))
					{
						author[i]=att;
					}
					else if(tidValue.equals("Pages"))
					{
						pages[i]=att;
					}
					else if(tidValue.equals("Binding"))
					{
						binding[i]=att;
					}
					else if(tidValue.equals("Language"))
					{
						language[i]=att;
					}
					else if(tidValue.equals("Imprint"))
					{
						imprint[i]=att;
					}
					else if(tidValue.equals("Trim Size"))
					{
						trim_size[i]=att;
					}
					else if(tidValue.equals("Weight"))
					{
						weight[i]=att;
					}
					else if(tidValue.equals("Year"))
					{
						year[i]=att;
					}					
				}				
			}
			List<SchandCustomerCodeSearchBean> insertCustomerCodeSearch = new ArrayList<SchandCustomerCodeSearchBean>();
			List<SchandCustomerCodeSearchBean> updateCustomerCodeSearch = new ArrayList<SchandCustomerCodeSearchBean>();
			for (int i = 0; i< SKUnumber.length;i++)
			{
				if (existingCodeId.contains(SKUnumber[i])){

					SchandCustomerCodeSearchBean customerCodeSearchBean = new SchandCustomerCodeSearchBean();
					customerCodeSearchBean.setNid(Integer.parseInt(productNid[i]));
					customerCodeSearchBean.setSKUnumber(SKUnumber[i]);
					customerCodeSearchBean.setTitle(title[i].equalsIgnoreCase("null")?"":title[i]);
					customerCodeSearchBean.setAuthor(author[i].equalsIgnoreCase("null")?"":author[i]);
					customerCodeSearchBean.setPages(pages[i].equalsIgnoreCase("null")?"":pages[i]);
					customerCodeSearchBean.setBinding(binding[i].equalsIgnoreCase("null")?"":binding[i]);
					customerCodeSearchBean.setLanguage(language[i].equalsIgnoreCase("null")?"":language[i]);
					customerCodeSearchBean.setImprint(imprint[i].equalsIgnoreCase("null")?"":imprint[i]);
					customerCodeSearchBean.setTrimSize(trim_size[i].equalsIgnoreCase("null")?"":trim_size[i]);
					customerCodeSearchBean.setWeight(weight[i].equalsIgnoreCase("null")?"":weight[i]);
					customerCodeSearchBean.setYear(year[i].equalsIgnoreCase("null")?"":year[i]);
					updateCustomerCodeSearch.add(customerCodeSearchBean);

				}
				else if (!existingCodeId.contains(SKUnumber[i])){
					SchandCustomerCodeSearchBean customerCodeSearchBean = new SchandCustomerCodeSearchBean();
					customerCodeSearchBean.setNid(Integer.parseInt(productNid[i]));
					customerCodeSearchBean.setSKUnumber(SKUnumber[i]);
					customerCodeSearchBean.setTitle(title[i].equalsIgnoreCase("null")?"":title[i]);
					customerCodeSearchBean.setAuthor(author[i].equalsIgnoreCase("null")?"":author[i]);
					customerCodeSearchBean.setPages(pages[i].equalsIgnoreCase("null")?"":pages[i]);
					customerCodeSearchBean.setBinding(binding[i].equalsIgnoreCase("null")?"":binding[i]);
					customerCodeSearchBean.setLanguage(language[i].equalsIgnoreCase("null")?"":language[i]);
					customerCodeSearchBean.setImprint(imprint[i].equalsIgnoreCase("null")?"":imprint[i]);
					customerCodeSearchBean.setTrimSize(trim_size[i].equalsIgnoreCase("null")?"":trim_size[i]);
					customerCodeSearchBean.setWeight(weight[i].equalsIgnoreCase("null")?"":weight[i]);
					customerCodeSearchBean.setYear(year[i].equalsIgnoreCase("null")?"":year[i]);
					insertCustomerCodeSearch.add(customerCodeSearchBean);
				}
			}
			// Here a positive insert result clears both the first-time flag and the truncate flag;
			// the update path clears neither.
			if(!insertCustomerCodeSearch.isEmpty()) {
				if (sandiskDatabaseHandler.insertSchandCodeSearchData(insertCustomerCodeSearch) > 0) {
					editsharedPreferences.putBoolean("is_first_time_code_search", false).commit();
					editsharedPreferences.putBoolean("first_time_sku_truncate", false).commit();
				}
			}
			if (!updateCustomerCodeSearch.isEmpty())
			{
				sandiskDatabaseHandler.updateSchandCodeSearchData(updateCustomerCodeSearch);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Loads every stored laptop-style row into the static arrays by position and records each SKU
	 * in existingCodeId, so a later insertFacesCodeData can tell updates from inserts. With no
	 * stored rows, all arrays have length zero.
	 */
	private void getOffLineData()
	{
		List<CustomerCodeSearchBean> selectQueryData = sandiskDatabaseHandler.getCodeSearchData("");
		brand= new String[selectQueryData.size()];
		series= new String[selectQueryData.size()];
		prices = new String[selectQueryData.size()];
		processor = new String[selectQueryData.size()];
		OS = new String[selectQueryData.size()];
		configuration = new String[selectQueryData.size()];
		level  = new String[selectQueryData.size()];
		form_factor = new String[selectQueryData.size()];
		sub_sries = new String[selectQueryData.size()];
		SKUnumber= new String[selectQueryData.size()];
		productNid = new String[selectQueryData.size()];
		int i=0;
		for(CustomerCodeSearchBean data:selectQueryData)
		{
			prices[i] = data.getPrice();
			SKUnumber[i] = data.getSKUnumber();
			brand[i] = data.getBrand();
			processor[i] = data.getProcessor();
			series[i] = data.getSeries();
			prices[i] = data.getPrice();
			OS[i] = data.getOS();
			configuration[i] = data.getConfiguration();
			level[i] = data.getLevel();
			form_factor[i] = data.getFormFactor();
			sub_sries[i] = data.getSubSeries();
			productNid[i] = String.valueOf(data.getNid());
			// The list is appended to and never cleared, so repeated loads add duplicate SKUs;
			// contains checks still give the same answer.
			existingCodeId.add(SKUnumber[i]);
			i++;
		}
	}
	/**
	 * Book-style counterpart of getOffLineData: fills the title-to-year arrays and SKU ids from
	 * every stored row and appends each SKU to existingCodeId for insertSchandCodeData.
	 */
	private void getOffLineSchandData()
	{
		List<SchandCustomerCodeSearchBean> selectQueryData = sandiskDatabaseHandler.getSchandCodeSearchData("");
		title= new String[selectQueryData.size()];
		author= new String[selectQueryData.size()];
		pages = new String[selectQueryData.size()];
		binding = new String[selectQueryData.size()];
		language = new String[selectQueryData.size()];
		imprint  = new String[selectQueryData.size()];
		trim_size = new String[selectQueryData.size()];
		weight = new String[selectQueryData.size()];
		year = new String[selectQueryData.size()];
		SKUnumber= new String[selectQueryData.size()];
		productNid = new String[selectQueryData.size()];
		int i=0;
		for(SchandCustomerCodeSearchBean data:selectQueryData)
		{
			pages[i] = data.getPages();
			SKUnumber[i] = data.getSKUnumber();
			title[i] = data.getTitle();
			binding[i] = data.getBinding();
			author[i] = data.getAuthor();
			language[i] = data.getLanguage();
			imprint[i] = data.getImprint();
			trim_size[i] = data.getTrimSize();
			weight[i] = data.getWeight();
			year[i] = data.getYearl();
			productNid[i] = String.valueOf(data.getNid());
			existingCodeId.add(SKUnumber[i]);
			i++;
		}
	}


}
