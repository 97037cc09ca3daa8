/*
 * Shows a horizontally scrolling list of news items kept in a local database, with the selected
 * item's title and HTML body beside it, and refreshes that store from a web service when online.
 * onCreateView binds the views, reads saved session values and starts NewsTask; onActivityCreated
 * fills the list from the database through getOfflineData. NewsTask fetches a JSON object of news
 * entries and downloads their images in the background, then deletes, inserts or updates rows,
 * writes image files named by news id and rebuilds the adapter from the database. Most state lives
 * in static fields shared by these steps, and each getDataFromResponse call overwrites newsNid, so
 * the order of those calls decides which ids later steps see.
 */
package in.garmevo.pulse;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import in.garmevo.pulse.POJO.NewsDetailsBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.imagedownload.ImageDownloader;
import in.garmevo.pulse.imagedownload.ProcessImageFromBitmap;
import in.garmevo.pulse.util.GarmevoUtil;
import in.garmevo.pulse.util.FontUtil;
import in.garmevo.pulse.webservices.WebserviceGarmevoUtil;
import in.garmevo.pulseapp.R;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class NewsActivity extends Fragment implements AdapterView.OnItemClickListener {

	/**
	 * Read from shared preferences in onCreateView, defaulting to empty strings, and passed to
	 * both the news request and every image download.
	 */
	private static String cookie;
	private static String token;
	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editSharedPreferences;
	private static String customValueForScreenSize;
	/**
	 * Values from the latest response; each array lines up index for index with the newsNid
	 * produced by the same getDataFromResponse call.
	 */
	private static String[] newsImageUrl;
	private static String[] newsTitle;
	private static String[] newsNid;
	private static String[] newsDelete;
	private static String[] newsDetails;
	/**
	 * Filled by getOfflineData with one slot per stored row; list adapter positions index all
	 * three arrays.
	 */
	private static String[] dbNewsTitle;
	private static String[] dbNewsId;
	private static String[] dbNewsDetails;
	private static Boolean isPitchAlreadyRunning;
	/**
	 * Image URLs under keys 0 to n-1 in response order; DownloadImages reads them by counting up
	 * from 0, so the keys must be contiguous.
	 */
	private static HashMap<Integer, String> newsImageBitmapUrls;
	/**
	 * Bitmaps under the same integer keys as newsImageBitmapUrls, or null when a download pass
	 * threw.
	 */
	private static HashMap<Integer, Bitmap> imgBitmapUrls;
	private static HashMap<String, Bitmap> dbImgBitmapNewsURL = new HashMap<String, Bitmap>();
	/**
	 * Row highlighted by getView; set on click before notifyDataSetChanged repaints the rows.
	 */
	public int mSelectedItem;
	public int clickedItemId;
	public String clickedItemName; 
	StoreImagesInDevice storeImagesIndevices = new StoreImagesInDevice();
	/**
	 * Ids already in the news table, used to choose between insert and update.
	 */
	ArrayList<String> returnsNewsNID = new ArrayList<String>();

	Typeface tfNormal;
	Typeface textFontProCat;

	private static Object json;
	private static String jsonNewsResponse;
	/**
	 * Mirrors the preference is_news_first_time: true until the first successful fetch, and picks
	 * both the request type and whether deletions are applied.
	 */
	public static Boolean isNewsFirstTime;
	private static String type;
	private static String uniqueDeviceId;
	private static String flagNid;
	String url = "";
	
	// * * Initializing User Interface components * *
	ActionBar actionBar;
	DisplayNewsListArrayAdapter adapter;
	public HListView listOfNews;
	View view;
	TextView emptyView;
	WebView newsDesc;
	TextView newsHead;
	FacesDatabaseHandler sandiskDatabaseHandler;
	Intent intent;
	ProgressDialog progressBar;

	// * *End of User Interface initialization * *

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.activity_news, null, false);

		url = getResources().getString(R.string.GARMEVO_SERVER_URL);
		sandiskDatabaseHandler = new FacesDatabaseHandler(getActivity());
		sharedPreferences = getActivity().getSharedPreferences(
				"garmevo_login_check", Context.MODE_PRIVATE);
		editSharedPreferences = sharedPreferences.edit();

		isPitchAlreadyRunning = sharedPreferences.getBoolean("isPitchAlreadyRunning", false);
		intent = getActivity().getIntent();

		final ViewGroup root = (ViewGroup) view.findViewById(R.id.container);
		FontUtil.overrideFonts(getActivity(), root);
		
		DrawerLayout dr = (DrawerLayout) view.findViewById(R.id.drawer_layout);
		ListView lv = (ListView) view.findViewById(R.id.left_drawer);
		listOfNews = (HListView) view.findViewById(R.id.newsHomeListView);
		newsHead = (TextView) view.findViewById(R.id.newsTitleId);
		newsDesc = (WebView) view.findViewById(R.id.newsDeatailsId);
		emptyView = (TextView) view.findViewById(android.R.id.empty);
		newsDesc.getSettings();
		newsDesc.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		newsHead.setTypeface(tfNormal);

		// --------------- Get cookie and token ----------------- //
		sharedPreferences = getActivity().getSharedPreferences(
				"garmevo_login_check", Context.MODE_PRIVATE);
		cookie = sharedPreferences.getString("Cookie", "");
		token = sharedPreferences.getString("token", "");
		editSharedPreferences = sharedPreferences.edit();
		// --------------- Get cookie and token ----------------- //

		sandiskDatabaseHandler = new FacesDatabaseHandler(getActivity());
		newsImageBitmapUrls = new HashMap<Integer, String>();
		// Computed before NewsTask starts because the background request reads it from this static
		// field.
		customValueForScreenSize = getScreenConfiguration();

		// Defaults to true, so a fresh install asks for the full "retrieve" set.
		isNewsFirstTime = sharedPreferences.getBoolean("is_news_first_time",
				true);
		uniqueDeviceId = sharedPreferences.getString("unique_device_id", "");

		// Offline, no fetch starts; onActivityCreated still shows whatever the database holds.
		if (GarmevoUtil.isOnline(getActivity())) {
			try {
				if (isNewsFirstTime) {

					try
					{
					// The dialog is built only for the first fetch; every path through
					// onPostExecute dismisses it.
					progressBar = new ProgressDialog(getActivity());
					progressBar.setCancelable(false);
					progressBar.setMessage("Please wait...");
					progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					new NewsTask().execute();}
					catch (Exception e)
					{
						if (progressBar != null)
							progressBar.dismiss();
						ToastUserMessage.message(getActivity(),
								"No internet connectivity. Please try again");
					}

				} else {

					new NewsTask().execute();
				}
			} catch (Exception e) {
				if (progressBar != null)
					progressBar.dismiss();
				e.printStackTrace();
			}
		}
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Stored rows are loaded first so the list has titles before NewsTask finishes; NewsTask
		// later replaces this adapter.
		getOfflineData();
		adapter = new DisplayNewsListArrayAdapter(getActivity(), dbNewsTitle,
				dbImgBitmapNewsURL);
		listOfNews.setAdapter(adapter);
		listOfNews.setHeaderDividersEnabled(true);
		listOfNews.setFooterDividersEnabled(true);
		listOfNews.setEmptyView(emptyView);
		listOfNews.setOnItemClickListener(this);
	}

	// Shows the stored news item whose id matches the given nid
	private void setNotification(String nid) {
		try {
			// Stays 0 when the id is not found, so the first stored item is shown instead.
			int nfid = 0;
			for (int i = 0; i < dbNewsId.length; i++) {
				if (dbNewsId[i].equals(nid)) {
					nfid = i;
					break;
				}
			}
			System.out.println("notiiii match nfid>>>>>" + nfid);
			// Guards an empty store, where index 0 would not exist.
			if (dbNewsTitle.length > 0) {
				newsHead.setText(dbNewsTitle[nfid]);
				newsDesc.loadDataWithBaseURL("", dbNewsDetails[nfid],
						"text/html", "UTF-8", "");

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bitmap checkImages = null;
		mSelectedItem = position;
		adapter.notifyDataSetChanged();
		try {
			clickedItemName = (String) listOfNews
					.getItemAtPosition(position);
			clickedItemId = (int) listOfNews.getItemIdAtPosition(position);

			// Title and body come from the getOfflineData arrays, which share the adapter's
			// positions.
			newsHead.setText(dbNewsTitle[position]);
			newsDesc.loadDataWithBaseURL("", dbNewsDetails[position],
					"text/html", "UTF-8", "");

			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			checkImages = dbImgBitmapNewsURL.get(clickedItemId);

		} catch (Exception e) {
		}

		// With no bitmap found, every image URL is downloaded again in the background and the
		// result replaces imgBitmapUrls; nothing here redraws the list afterwards.
		if (checkImages == null) {
			try {
				final String density = sharedPreferences.getString("Density", "0");
				// The images are downloaded off the UI thread.
				new AsyncTask<Void, Void, Void>() {
					@Override
					protected Void doInBackground(Void... params) {
						imgBitmapUrls = DownloadImages(newsImageBitmapUrls, density);
						return null;
					}
				}.execute();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}


	// ------------------------------------------------------------------------------------------
	@SuppressLint("UseSparseArrays")
	public HashMap<Integer, Bitmap> DownloadImages(
			HashMap<Integer, String> productCategoryImagePath, String density) {
		// Downloads one bitmap per key from 0 to size-1 and stores it under the same key; any
		// exception discards the batch and returns null rather than a partial map.
		try {

			Bitmap bVal;
			HashMap<Integer, Bitmap> map = new HashMap<Integer, Bitmap>();
			for (int pos = 0; pos < productCategoryImagePath.size(); pos++) {
				bVal = ImageDownloader.getBitmapFromURLProduct(
						productCategoryImagePath.get(pos), cookie, token,
						density);
				map.put(pos, bVal);
			}
			return map;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Parses the response as a JSON object of entries and collects, in iteration order, the value
	 * of the field named by the second argument from each entry where it is non-empty; newsNid is
	 * replaced with the matching keys in the same order. Entries that are not objects or lack the
	 * field are skipped. For {"7":{"title":"A"},"9":{"title":""}} with "title" the result is ["A"]
	 * and newsNid becomes ["7"]. Returns null, leaving newsNid as it was, when the response is not
	 * an object or fails to parse.
	 */
	public String[] getDataFromResponse(String jsonNewsResponse, String nid) {
		String value[] = null;
		try {

			json = new JSONTokener(jsonNewsResponse).nextValue();

			if (json instanceof JSONObject) {
				JSONObject jobj = (JSONObject) json;
				Iterator<?> keys = jobj.keys();
				List<String> listitems = new ArrayList<String>();
				List<String> nids = new ArrayList<String>();
				while (keys.hasNext()) {
					try {
						String key = String.valueOf(keys.next());
						JSONObject insideData = jobj.getJSONObject(key);

						flagNid = insideData.getString(nid);

						if (!flagNid.isEmpty()) {
							nids.add(key);
							listitems.add(flagNid);
						}

					} catch (Exception ex) {
						ex.printStackTrace();
					}

				}
				value = listitems.toArray(new String[listitems.size()]);
				newsNid = nids.toArray(new String[nids.size()]);
			}

		} catch (JSONException ex) {
			ex.printStackTrace();

		}

		return value;
	}

	private class NewsTask extends AsyncTask<String, String, String> {

		/**
		 * Keys of entries with a non-empty uri, in the same order as the download map, so index i
		 * names the file for bitmap i.
		 */
		private List<String> imageNids = new ArrayList<String>();

		@Override
		protected String doInBackground(String... params) {
			// "retrieve" on the first run, "news" afterwards; only the "news" path applies
			// deletions in onPostExecute.
			type = ((isNewsFirstTime == true) ? "retrieve" : "news");
			jsonNewsResponse = WebserviceGarmevoUtil
					.callWebServicesGetNewsList(cookie, token,
							customValueForScreenSize, url, type,uniqueDeviceId);
			String succOrFalure = "";
			// Read after the call, since the service helper leaves the status code in this static
			// field.
			String responseMessageCode = WebserviceGarmevoUtil.responseMessageCode;
			try {

				// Only a 200 status with a body longer than five characters counts as data;
				// anything else, e.g. "{}", yields "FALSE" and onPostExecute leaves the store
				// unchanged.
				if (responseMessageCode.equalsIgnoreCase("200")
						&& jsonNewsResponse.length() > 5) {
					succOrFalure = jsonNewsResponse;
					newsImageUrl = getDataFromResponse(jsonNewsResponse, "uri");

					if (newsImageUrl != null && newsImageUrl.length > 0) {
						// Captured now because the next getDataFromResponse call overwrites
						// newsNid.
						imageNids = Arrays.asList(newsNid);
						for (int i = 0; i < newsImageUrl.length; i++) {
							newsImageBitmapUrls.put(i, newsImageUrl[i]);
						}

						String density = sharedPreferences.getString(
								"Density", "0");
						// Bitmaps are fetched here, off the UI thread, so onPostExecute only
						// writes ones already in memory.
						imgBitmapUrls = DownloadImages(newsImageBitmapUrls,
								density);
					}
					return succOrFalure;
				} else {
					succOrFalure = "FALSE";
				}
			} catch (Exception e) {
				e.printStackTrace();
				succOrFalure = "FALSE";

			}

			return succOrFalure;

		}

		@Override
		protected void onPostExecute(String result) {
			try
			{
			// On success result is the raw response, which is parsed again below for titles and
			// bodies.
			if (!result.equalsIgnoreCase("FALSE")) {
				if (isNewsFirstTime != true) {
					try {
						// Each entry's delete value is passed to deleteNewsDetailsData; a failure
						// on one is logged and the rest still run.
						newsDelete = getDataFromResponse(jsonNewsResponse,
								"delete");
					} catch (Exception ex) {
						ex.printStackTrace();
					}

					if (newsDelete != null && newsDelete.length > 0) {
						for (int i = 0; i < newsDelete.length; i++) {
							try {
								sandiskDatabaseHandler
										.deleteNewsDetailsData(newsDelete[i]);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}

				try{
				sandiskDatabaseHandler.truncateNotificationTable("news");}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
				
				// newsNid and newsDetails are matched by index j below; titles and images are looked
				// up by news id.
				newsTitle = getDataFromResponse(result, "title");
				// Copied before the next call replaces newsNid with the ids that have a non-empty
				// body.
				List<String> titleNids = Arrays.asList(newsNid);
				newsDetails = getDataFromResponse(result, "body");

				// Stored news and image files are written when images were downloaded, and the news
				// alone when there were none to download or their download failed.
				if (imgBitmapUrls == null || imgBitmapUrls.size() > 0) {
					returnsNewsNID = sandiskDatabaseHandler.getNewsNID();
					for (int j = 0; j < newsNid.length; j++) {
						// t is -1 when this id had no non-empty title, which gives an empty title.
						int t = titleNids.indexOf(newsNid[j]);
						String title = t >= 0 ? newsTitle[t] : "";

						// Ids already stored are updated in place, so repeated fetches do not
						// duplicate rows.
						if (!returnsNewsNID.contains(newsNid[j])) {
							sandiskDatabaseHandler.insertNewsData(newsNid[j],
									title, newsDetails[j]);
						} else {
							sandiskDatabaseHandler.updateNewsData(newsNid[j],
									title, newsDetails[j]);
						}
						String filename = newsNid[j];
						try {
							File dir = new File(getActivity()
									.getExternalFilesDir("Sandisk"),
									"/NewsImages");
							// Only ids whose uri was downloaded get a file; the bitmap index comes
							// from imageNids, which shares order with the download map.
							if (imageNids.contains(filename)) {
								storeImagesIndevices.saveExternalPrivateStorage(
										dir, filename, imgBitmapUrls.get(imageNids.indexOf(filename)));
							}

						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				}
				// Cleared only after a successful fetch, so a failed first run asks for "retrieve"
				// again next time.
				if (isNewsFirstTime) {
					editSharedPreferences = sharedPreferences.edit();
					editSharedPreferences.putBoolean("is_news_first_time",
							false);
					editSharedPreferences.commit();
				}
				if (progressBar != null)
					progressBar.dismiss();
				// The list is rebuilt from the database, not the response, so stored items absent
				// from this response still appear and positions match the db arrays again.
				getOfflineData();
				adapter = new DisplayNewsListArrayAdapter(getActivity(),
						dbNewsTitle, dbImgBitmapNewsURL);

				listOfNews.setAdapter(adapter);

				// newsNid now holds the ids that had a body, so the first of those is shown.
				if (newsNid != null && newsNid.length > 0) {
					setNotification(newsNid[0]);

				}

			}
			
			// Also dismisses the dialog for a "FALSE" result; the outer catch does the same when a
			// step above throws.
			try{
				if (progressBar != null)
					progressBar.dismiss();
				
			}catch(Exception e)
			{
				e.printStackTrace();
			}
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
				if (progressBar != null)
					progressBar.dismiss();	
			}
		}

	}

	@SuppressLint("UseSparseArrays")
	public void getOfflineData() {
		// Copies every stored row into the three db arrays by position, then shows the first row's
		// title and body; the arrays are replaced on each call.
		try {
			NewsDetailsBean data = null;
			List<NewsDetailsBean> selectQueryData = sandiskDatabaseHandler
					.getNewsDetailsData();

			File dir = new File(getActivity().getExternalFilesDir("Sandisk"),
					"/NewsImages");

			dbNewsId = new String[selectQueryData.size()];
			dbNewsTitle = new String[selectQueryData.size()];
			dbNewsDetails = new String[selectQueryData.size()];
			// flag runs one ahead of the array index, so flag - 1 is the row's slot.
			int flag = 1;

			for (Iterator iterator = selectQueryData.iterator(); iterator
					.hasNext();) {
				data = (NewsDetailsBean) iterator.next();

				dbNewsId[flag - 1] = data.getNewsId();
				dbNewsTitle[flag - 1] = data.getNewsTitle();
				dbNewsDetails[flag - 1] = data.getNewsDetails();
				flag++;
			}

			if (dbNewsTitle.length > 0) {
				newsHead.setText(dbNewsTitle[0]);
				newsDesc.loadDataWithBaseURL("", dbNewsDetails[0],
						"text/html", "UTF-8", "");

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getScreenConfiguration() {
		// Masks the size bits and maps them to the code sent to the news service: small gives "2",
		// normal and undefined give "4", large and xlarge give "3".
		int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		String customValueForScreenSize = "2";
		switch (screenSize) {
		case Configuration.SCREENLAYOUT_SIZE_SMALL:
			customValueForScreenSize = "2";
			break;
		case Configuration.SCREENLAYOUT_SIZE_NORMAL:
			customValueForScreenSize = "4";
			break;
		case Configuration.SCREENLAYOUT_SIZE_LARGE:
			customValueForScreenSize = "3";
			break;
		case Configuration.SCREENLAYOUT_SIZE_XLARGE:
			customValueForScreenSize = "3";
			break;
		default:
			customValueForScreenSize = "4";
		}

		return customValueForScreenSize;
	}

	// ------------------------------------------------------
	public static Bitmap decodeBitmapPath(String filePath, int reqWidth, int reqHeight) {
		
		Bitmap bm=null;
		
		try{
		
		// The first decode, with inJustDecodeBounds, only fills in the image size; the second
		// decodes pixels at the computed sample size. Any exception returns null.
		BitmapFactory.Options ourOption = new BitmapFactory.Options();
		ourOption.inJustDecodeBounds = true;
		bm = BitmapFactory.decodeFile(filePath, ourOption);
		ourOption.inSampleSize = calculateInSampleSize(ourOption, reqWidth,
				reqHeight);
		ourOption.inJustDecodeBounds = false;
		ourOption.inPreferredConfig = Bitmap.Config.RGB_565;
		ourOption.inDither = true;
		bm = BitmapFactory.decodeFile(filePath, ourOption);
		}catch(Exception ex)
		{
			
		}
		return bm;

	}

	// ---------------------------------------------------
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		// Scales only when either side exceeds the request, by the shorter side's ratio to its
		// requested size, rounded. For 1200x800 with 200x200 requested, width exceeds height,
		// giving round(800/200) = 4; 100x100 gives 1. A very thin image can round to 0, which
		// BitmapFactory treats as 1.
		if (height > reqHeight || width > reqWidth) {

			// Calculate ratios of height and width to requested height and
			// width
			if (width > height)
				inSampleSize = Math.round((float) height / (float) reqHeight);
			else
				inSampleSize = Math.round((float) width / (float) reqWidth);
		}
		return inSampleSize;
	}

	// ------------------------------------------------------
	public class DisplayNewsListArrayAdapter extends ArrayAdapter<String> {
		Context context;
		HashMap<String, Bitmap> prodctImgs;
		String[] proCategoryNames;

		DisplayNewsListArrayAdapter(Context c, String[] listCategory,
				HashMap<String, Bitmap> imgUrls) {

			super(c, R.layout.product_category_single_layout,
					R.id.productCategoryName, listCategory);
			this.context = c;
			this.prodctImgs = dbImgBitmapNewsURL;
			this.proCategoryNames = listCategory;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			ViewHolder holder = null;
			// Rows are inflated once and reused with their ViewHolder.
			if (row == null) {
				LayoutInflater inflater = ((Activity) context)
						.getLayoutInflater();
				row = inflater.inflate(R.layout.product_category_single_layout,
						parent, false);
				holder = new ViewHolder();
				holder.productCategoryImage = (ImageView) row
						.findViewById(R.id.productCategoryImageId);
				holder.productCategoryName = (TextView) row
						.findViewById(R.id.productCategoryName);

				row.setTag(holder);
			} else {
				holder = (ViewHolder) row.getTag();
			}
			if (position == mSelectedItem) {
				row.setBackgroundColor(Color.parseColor("#9CCBE4"));
				holder.productCategoryName.setTextColor(Color.WHITE);
			} else {
				row.setBackgroundColor(Color.parseColor("#EAE9E9"));
				holder.productCategoryName
						.setTextColor(Color.parseColor("#808284"));
			}

			holder.productCategoryName.setTypeface(tfNormal);

			File dir = new File(getActivity().getExternalFilesDir("Sandisk"),
					"/NewsImages");
			
			// The path is the news id under NewsImages, the same name NewsTask writes each bitmap
			// to.
			String filePath = dir.getPath() + "/" + dbNewsId[position];
			new ProcessImageFromBitmap(context,
                    dbNewsId[position], filePath,
                    holder.productCategoryImage);	

			holder.productCategoryName.setText(proCategoryNames[position]);

			return row;

		}

		private class ViewHolder {
			ImageView productCategoryImage;
			TextView productCategoryName;

		}

	}

	@Override
	public void onDestroyView() {

		super.onDestroyView();
		// Drops the reference to the inflated layout once the view is destroyed.
		view = null;

	}

}
