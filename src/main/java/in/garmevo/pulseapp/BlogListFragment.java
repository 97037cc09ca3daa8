/*
 * Shows blog posts kept in a local database, syncs them with a web service when the device is
 * online, and lets the user page through them and search them. onActivityCreated reads the login
 * cookie and token from shared preferences and starts blogListInBackground. That task writes new,
 * changed and deleted posts to the database, then reloads the list through setUpLocalData.
 * onResume also reloads through setUpLocalData, which runs getOffilneData on a worker thread and
 * posts all view changes back through the main-looper handler. The inner adapter draws each row
 * and filters the posts by the text typed in the search box.
 */
package in.garmevo.pulseapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.garmevo.pulse.BlogDetailsActivity;
import in.garmevo.pulse.ExpandableHeightGridView;
import in.garmevo.pulse.HomeFragmentActivity;
import in.garmevo.pulse.POJO.BlogBean;
import in.garmevo.pulse.StoreImagesInDevice;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.imagedownload.ImageDownloader;
import in.garmevo.pulse.imagedownload.ImageLoader;
import in.garmevo.pulse.util.GarmevoUtil;
import in.garmevo.pulse.webservices.WebserviceGarmevoUtil;

import it.sephiroth.android.library.widget.AdapterView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BlogListFragment extends Fragment implements AdapterView.OnItemClickListener {

	ExpandableHeightGridView productListId;

	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editSharedPreferences;

	public int clickedItemId;

	public String clickedItemName;

	private String jsonBlogResponse;

	/**
	 * Static fields here are shared by every instance of this fragment, not held per screen.
	 */
	private static String jsonProductsDetailsImagePathResponse;

	/**
	 * Read from shared preferences in onActivityCreated; both are sent with the blog-list request
	 * and with each image request in DownloadImages.
	 */
	private static String cookie;
	private static String token;

	private String[] imageUri;

	/**
	 * Bound to the main looper so the worker thread in setUpLocalData can hand view updates back
	 * to the UI thread.
	 */
	Handler refresh = new Handler(Looper.getMainLooper());
	/**
	 * Every blog nid in the database; the load-more handler uses its size as the upper bound for
	 * last_limit.
	 */
	ArrayList<String> blogNids;
	EditText blogSearch;
	TextView loadMoreButt;

	TextView emptyView;
	ProgressBar proBar;

	ImageLoader imageLoader;

	DisplayBlogListArrayAdapter adapter;

	StoreImagesInDevice storeImagesIndevices = new StoreImagesInDevice();

	/**
	 * Screen-size code from getScreenConfiguration, sent to the blog-list web service.
	 */
	private static String customValueForScreenSize;

	ArrayList<BlogBean> blogAllBeans;

	Typeface textFontProCat;

	private static HashMap<Integer, Bitmap> imgBitmapUrls;

	FacesDatabaseHandler sandiskDatabaseHandler;
	private static HashMap<String, Bitmap> dbimgBitmapUrls = new HashMap<String, Bitmap>();

	ProgressDialog progressBar;
	private static HashMap<Integer, String> productCategoryImagePath;

	/**
	 * Set by getOffilneData to the nid of the last loaded post; onResume and onActivityCreated
	 * reset it to empty.
	 */
	private String last_nid = "";
	TextView topicsCount;

	/**
	 * Starts at 5 and grows by 5 with each load-more click; passed to the database query in
	 * getOffilneData.
	 */
	private int last_limit = 5;

	Typeface tfNormal;

	Typeface tfBold;

	@SuppressLint("UseSparseArrays")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.blog_list_fragment_layout,
				container, false);

		productListId = (ExpandableHeightGridView) view
				.findViewById(R.id.productListId);

		productListId.setExpanded(true);

		proBar = (ProgressBar) view.findViewById(R.id.progressBar);

		emptyView = (TextView) view.findViewById(R.id.emptyView);

		loadMoreButt = (TextView) view.findViewById(R.id.loadMore);

		topicsCount = (TextView) view.findViewById(R.id.topicsCount);

		// App-specific external directory "Garmevo/BlogImages", whose path is given to the
		// ImageLoader that fills the row images.
		File folderDir = new File(getActivity().getExternalFilesDir("Garmevo"),
				"/BlogImages");

		imageLoader = new ImageLoader(getActivity(), folderDir.getPath());

		blogSearch = (EditText) view.findViewById(R.id.blogTextSearch);

		textFontProCat = Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/Roboto-Light.ttf");

		sandiskDatabaseHandler = new FacesDatabaseHandler(getActivity());

		tfNormal = Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/Roboto-Light.ttf");
		tfBold = Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/Roboto-Regular.ttf");

		loadMoreButt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Pages forward by five without going past the stored post count. With 12 nids and
				// last_limit 5, one click gives 10, the next gives 12 because 15 is not below 12,
				// and a third click hides the button because 12 is not below 12.
				if ((last_limit + 5) < blogNids.size()) {
					last_limit = last_limit + 5;
					loadMoreButt.setVisibility(View.VISIBLE);
				} else {
					if (last_limit < blogNids.size()) {
						last_limit = blogNids.size();
						loadMoreButt.setVisibility(View.VISIBLE);
					} else {
						loadMoreButt.setVisibility(View.GONE);
					}
				}

				// Reloads from the database with the new limit; the reload itself may show the
				// button again if comment counts exist.
				setUpLocalData();
			}
		});

		productListId.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(android.widget.AdapterView<?> parent, View view,
					int position, long id) {

				// Reads from the adapter's filtered list, so while a search is active the position
				// maps to the visible post rather than the full list.
				BlogBean bBean = adapter.getSelectedItem(position);

				Intent inh = new Intent(getActivity(),
						BlogDetailsActivity.class);

				inh.putExtra("nid", bBean.getNid());

				startActivity(inh);
			}
		});

		return view;
	}

	@SuppressLint("UseSparseArrays")
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);

		// Each time the fragment is attached, paging restarts and the shared static maps are
		// replaced.
		last_nid = "";
		productCategoryImagePath = new HashMap<Integer, String>();
		imgBitmapUrls = new HashMap<Integer, Bitmap>();
		sharedPreferences = getActivity().getSharedPreferences(
				"garmevo_login_check", 0);
		editSharedPreferences = sharedPreferences.edit();
		// Missing keys give empty strings, which are sent as they are to the web service.
		cookie = sharedPreferences.getString("Cookie", "");
		token = sharedPreferences.getString("token", "");
		customValueForScreenSize = getScreenConfiguration();

		// Loaded before the sync starts so the load-more bounds have a value; onPostExecute
		// reloads it after a successful sync.
		blogNids = sandiskDatabaseHandler.retrieveAllBlogNids();

		// Offline, only onResume's local reload fills the list.
		if (GarmevoUtil.isOnline(getActivity())) {
			blogListInBackground();
		}

	}

	private void setUpLocalData() {
		// Hidden again only at the end of the UI runnable posted by getOffilneData.
		proBar.setVisibility(View.VISIBLE);

		// Database reads run off the UI thread; getOffilneData posts its view changes back through
		// the handler.
		Thread obj = new Thread(new Runnable() {

			@Override
			public void run() {

				getOffilneData();
			}
		});
		obj.start();
	}

	@Override
	public void onResume() {
		super.onResume();
		last_nid = "";
		setUpLocalData();
	}

	/**
	 * Converts a Unix time in seconds to dd/MM/yyyy in the device's default time zone. Multiplying
	 * by 1000 gives milliseconds for Calendar. Text that is not a number is caught and gives an
	 * empty string.
	 */
	private String getDateFromTimestamp(String timestamp) {

		String date = "";
		try {
			long timeStamp = Long.valueOf(timestamp);

			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(timeStamp * 1000L);
			Date d = cal.getTime();

			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
			date = sdf.format(d);
		} catch (Exception e) {
		}
		return date;
	}

	@SuppressLint("UseSparseArrays")
	public void getOffilneData() {

		try {
			if (last_nid.isEmpty()) {

			}
			// getting blog data from database...
			System.out.println("last limit>>>>>>>>>>>>>>>>>>>>>" + last_limit);
			System.out.println("blog nids>>>>>>>>>>>>>>>>>>>>>"
					+ blogNids.size());
			// Passes last_limit as the second argument, so each load-more click changes what this
			// query returns.
			blogAllBeans = sandiskDatabaseHandler.retrieveAllBlog("", String
					.valueOf(last_limit));

			System.out.println("Blog size>>>>>>>>>>>>>>>>>>>>>"
					+ blogAllBeans.size());
			// remember the nid of the last loaded blog
			for (BlogBean data : blogAllBeans) {
				last_nid = data.getNid();
			}

			// Both comment-count queries are keyed by last_nid, so they depend on the loop above
			// having run first.
			final ArrayList<String> countData = sandiskDatabaseHandler
					.retrieveAllBlogCommentCount(last_nid);

			final ArrayList<String> unreadcountData = sandiskDatabaseHandler
					.retrieveAllBlogUnreadCommentCount(last_nid);

			refresh.post(new Runnable() {

				@Override
				public void run() {
					// The fragment can be detached before this runnable runs; without this check
					// getActivity would be null when the adapter is built.
					if (getActivity() == null) {
						return;
					}

					if (countData.size() > 0) {
						loadMoreButt.setVisibility(View.VISIBLE);
					} else {
						loadMoreButt.setVisibility(View.GONE);
					}

					// Index 1 is read as the number of new comments and index 0 as the number of
					// topics, as the banner text shows; index 1 must hold numeric text or parseInt
					// throws.
					if (unreadcountData.size() > 0) {
						if (Integer.parseInt(unreadcountData.get(1)) > 0) {
							String a = "See " + unreadcountData.get(1)
									+ " new comments from "
									+ unreadcountData.get(0) + " topics";
							topicsCount.setText(a);
							topicsCount.setVisibility(View.VISIBLE);
						} else {
							topicsCount.setVisibility(View.GONE);
						}
					} else {
						topicsCount.setVisibility(View.GONE);
					}

					if (blogAllBeans.size() > 0) {
						// A new adapter is built on every reload, so any active search filter is
						// replaced by the full reloaded list.
						adapter = new DisplayBlogListArrayAdapter(getActivity(),
								blogAllBeans, dbimgBitmapUrls);
						productListId.setAdapter(adapter);

						blogSearch.addTextChangedListener(new TextWatcher() {

							@Override
							public void onTextChanged(CharSequence cs,
									int arg1, int arg2, int arg3) {
								adapter.getFilter().filter(cs);
							}

							@Override
							public void beforeTextChanged(CharSequence arg0,
									int arg1, int arg2, int arg3) {
							}

							@Override
							public void afterTextChanged(Editable arg0) {
							}
						});
					}
					// Also shows the empty view when no load has built an adapter yet.
					if (adapter != null && adapter.getCount() > 0) {
						emptyView.setVisibility(View.GONE);
					} else {
						emptyView.setVisibility(View.VISIBLE);
					}

					proBar.setVisibility(View.GONE);
				}
			});

		} catch (Exception e) {

		}

	}

	/**
	 * Maps the screen-size bucket to the code sent to the blog-list service: small gives "2",
	 * normal "4", large "3", and 4, the platform's extra-large value, also gives "3". Any other
	 * size, including undefined, falls back to "4".
	 */
	public String getScreenConfiguration() {

		int size = (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK);

		String customValue;

		switch (size) {
		case Configuration.SCREENLAYOUT_SIZE_SMALL:
			customValue = "2";
			break;
		case Configuration.SCREENLAYOUT_SIZE_NORMAL:
			customValue = "4";
			break;
		case Configuration.SCREENLAYOUT_SIZE_LARGE:
			customValue = "3";
			break;
		case 4:
			customValue = "3";
			break;
		default:
			customValue = "4";
		}

		return customValue;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	/**
	 * Incremental sync: it asks for changes since the stored pull timestamp, then reloads the list
	 * only when the request succeeded.
	 */
	public void blogListInBackground() {

		new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {

				String blogStatus;

				try {

					// Stored in seconds; 0 when no sync has finished, so the first request uses
					// timestamp 0.
					String blogTimeStamp = String.valueOf(sharedPreferences
							.getLong("blog_pulled_timestamp", 0));

					jsonBlogResponse = WebserviceGarmevoUtil
							.callWebServicesGetBlogList(cookie, token,
									HomeFragmentActivity.url, blogTimeStamp,
									customValueForScreenSize);

					// Status code left by the web-service call just before, so this read must come
					// after that call.
					String blogResponseStatus = WebserviceGarmevoUtil.responseMessageCode;

					// Responses of 30 characters or fewer count as no data and give the "FALSE"
					// sentinel.
					if (blogResponseStatus.equalsIgnoreCase("200")
							&& jsonBlogResponse.length() > 30) {

						try {
							ArrayList<String> productsDataInDb = sandiskDatabaseHandler
									.retrieveAllBlogNids();

							JSONObject obj = new JSONObject(jsonBlogResponse);

							ArrayList<BlogBean> beans = new ArrayList<BlogBean>();
							ArrayList<BlogBean> updatebeans = new ArrayList<BlogBean>();

							JSONArray fullJson = obj.getJSONArray("output");

							imageUri = new String[fullJson.length()];

							for (int i = 0; i < fullJson.length(); i++) {

								// A nid already in the database sends the post to the update list;
								// any other nid sends it to the insert list. Both branches read
								// the same nine JSON fields.
								if (!productsDataInDb.contains(fullJson
										.getJSONObject(i).getString("nid"))) {
									BlogBean bBean = new BlogBean();

									bBean.setNid(fullJson.getJSONObject(i)
											.getString("nid"));

									bBean.setTitle(fullJson.getJSONObject(i)
											.getString("title"));

									bBean.setBody(fullJson.getJSONObject(i)
											.getString("body"));

									bBean.setImage(fullJson.getJSONObject(i)
											.getString("image_uri"));

									bBean.setCreateDate(fullJson.getJSONObject(
											i).getString("created_date"));

									bBean.setUnread_comments(fullJson
											.getJSONObject(i).getString(
													"unread_comments"));
									bBean.setCount(fullJson.getJSONObject(i)
											.getString("comment_count"));

									bBean.setComments(fullJson.getJSONObject(i)
											.getString("comments"));

									bBean.setComment_status(fullJson
											.getJSONObject(i).getString(
													"comment_status"));

									beans.add(bBean);
								} else {

									BlogBean bBean = new BlogBean();

									bBean.setNid(fullJson.getJSONObject(i)
											.getString("nid"));

									bBean.setTitle(fullJson.getJSONObject(i)
											.getString("title"));
									bBean.setBody(fullJson.getJSONObject(i)
											.getString("body"));
									bBean.setImage(fullJson.getJSONObject(i)
											.getString("image_uri"));
									bBean.setCreateDate(fullJson.getJSONObject(
											i).getString("created_date"));
									bBean.setUnread_comments(fullJson
											.getJSONObject(i).getString(
													"unread_comments"));
									bBean.setCount(fullJson.getJSONObject(i)
											.getString("comment_count"));
									bBean.setComments(fullJson.getJSONObject(i)
											.getString("comments"));
									bBean.setComment_status(fullJson
											.getJSONObject(i).getString(
													"comment_status"));
									updatebeans.add(bBean);

								}

								// Filled in the same order as the JSON array, one image URI per
								// returned post.
								imageUri[i] = fullJson.getJSONObject(i)
										.getString("image_uri");

							}

							if (beans.size() > 0) {
								long blogInsert = sandiskDatabaseHandler
										.insertBlogData(beans);

								System.out.println("blog inserted>>>"
										+ blogInsert);
							}

							if (updatebeans.size() > 0) {
								long updateInsert = sandiskDatabaseHandler
										.updateBlogData(updatebeans);
								System.out.println("blog updated>>>"
										+ updateInsert);
							}

							// The "delete" array goes to the database handler unchanged.
							JSONArray deletJson = obj.getJSONArray("delete");
							if (deletJson.length() > 0) {

								int deleteProduct = sandiskDatabaseHandler
										.deleteBlogDetailsData(deletJson);
								System.out.println("blog updated>>>"
										+ deleteProduct);
							}

							// Saved only after inserts, updates and deletes complete, so a parse
							// or database error skips it and the next sync asks again from the
							// older timestamp.
							editSharedPreferences.putLong(
									"blog_pulled_timestamp",
									System.currentTimeMillis() / 1000).commit();

						} catch (Exception e) {

						}

						// Set even when the inner block failed, so onPostExecute still reloads
						// whatever reached the database.
						blogStatus = jsonBlogResponse;
					} else {
						blogStatus = "FALSE";
					}
				} catch (Exception e) {
					e.printStackTrace();
					blogStatus = "FALSE";
				}

				return blogStatus;
			}

			@Override
			protected void onPostExecute(String result) {

				try {

					// "FALSE" marks a failed request or a short response; any other result
					// refreshes the nid list before reloading, so load-more sees the new count.
					if (!result.equalsIgnoreCase("FALSE")) {
						blogNids = sandiskDatabaseHandler.retrieveAllBlogNids();
						setUpLocalData();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.execute(null, null, null);
	}

	/**
	 * Downloads each URI in order and keys the bitmap by its index in the array. Any exception
	 * returns null and drops the bitmaps already fetched.
	 */
	@SuppressLint("UseSparseArrays")
	public HashMap<Integer, Bitmap> DownloadImages(String[] imageUri,
			String customValue) {

		try {

			HashMap<Integer, Bitmap> image = new HashMap<Integer, Bitmap>();

			Bitmap bitmap;

			for (int i = 0; i < imageUri.length; i++) {

				bitmap = ImageDownloader.getBitmapFromURLProduct(imageUri[i],
						cookie, token, customValue);

				image.put(i, bitmap);
			}

			return image;

		} catch (Exception e) {
			e.printStackTrace();

			try {

				return null;

			} catch (Exception e1) {
				e1.printStackTrace();

				return null;
			}
		}

	}

	/**
	 * Grid adapter that keeps two lists: originalData, a copy of the posts given at construction,
	 * and filteredData, the rows currently shown. Filtering always starts again from originalData.
	 */
	public class DisplayBlogListArrayAdapter extends ArrayAdapter<BlogBean>
			implements Filterable {

		int sPosition = -1;

		HashMap<String, Bitmap> prodctImgs;
		public ArrayList<BlogBean> filteredData = new ArrayList<BlogBean>();

		private ArrayList<BlogBean> originalData;

		Context context;
		private ItemFilter mFilter;

		DisplayBlogListArrayAdapter(Context context,
				ArrayList<BlogBean> allproducts,
				HashMap<String, Bitmap> imgUrls) {

			super(context, R.layout.blog_list_single_item,
					R.id.productCategoryName, allproducts);
			this.context = context;
			this.prodctImgs = imgUrls;
			// At first this is the same list object the ArrayAdapter holds, while originalData
			// gets its own copy, so clearing the adapter later does not empty originalData.
			this.filteredData = allproducts;
			originalData = new ArrayList<BlogBean>();
			originalData.addAll(allproducts);

		}

		public BlogBean getSelectedItem(int position) {

			BlogBean blog = filteredData.get(position);
			return blog;
		}

		public void setSelectedListPosition(int itemPosition) {
			sPosition = itemPosition;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View row = convertView;

			LayoutInflater inflater = ((Activity) context).getLayoutInflater();

			ViewHolder holder;

			if (row == null) {

				row = inflater.inflate(R.layout.blog_list_single_item, parent,
						false);

				holder = new ViewHolder();

				holder.blogImage = (ImageView) row
						.findViewById(R.id.blogImageId);

				holder.blogName = (TextView) row.findViewById(R.id.blogName);

				holder.blogBody = (TextView) row.findViewById(R.id.blogBody);
				holder.blogBody.setTypeface(textFontProCat);

				holder.blogDate = (TextView) row.findViewById(R.id.blogDate);
				holder.blogDate.setTypeface(textFontProCat);

				holder.blogComments = (TextView) row
						.findViewById(R.id.blogComments);
				holder.blogComments.setTypeface(textFontProCat);

				holder.blogNewComments = (TextView) row
						.findViewById(R.id.blogNewComments);
				holder.blogNewComments.setTypeface(textFontProCat);

				row.setTag(holder);
			} else {

				holder = (ViewHolder) row.getTag();
			}

			// The image loader fills the image view using the post's image URI; 400 is passed
			// through to it.
			imageLoader
					.DisplayImage(filteredData.get(position).getImage(),
							holder.blogImage, 400);

			ViewTreeObserver vto = holder.blogImage.getViewTreeObserver();

			DisplayMetrics displayMetrics = new DisplayMetrics();
			(getActivity()).getWindowManager().getDefaultDisplay()
					.getMetrics(displayMetrics);
			int screenHeight = displayMetrics.heightPixels;
			int screenWidth = displayMetrics.widthPixels;

			int width = holder.blogImage.getWidth();

			// 16:9 image height for the full screen width
			int height = (int) (screenWidth / 1.77777778);

			Log.e("hilength", "Height: " + height + " Width: " + screenWidth);

			holder.blogImage.requestLayout();

			// Set on the existing layout params after requestLayout is queued, so the new height
			// is used on the next layout pass.
			holder.blogImage.getLayoutParams().height = height;

			holder.blogName.setText(filteredData.get(position).getTitle());
			holder.blogName.setTypeface(tfBold);

			holder.blogBody.setText(Html.fromHtml(filteredData.get(position)
					.getBody()));

			// createDate holds the raw timestamp in seconds; only the displayed text is formatted.
			holder.blogDate.setText(getDateFromTimestamp(filteredData.get(
					position).getCreateDate()));

			// unread_comments must be numeric text; the badge appears only when it is above zero.
			int newComment = Integer.parseInt(filteredData.get(position)
					.getUnread_comments());

			if (newComment > 0) {
				holder.blogNewComments.setText(filteredData.get(position)
						.getUnread_comments());

				holder.blogNewComments.setVisibility(View.VISIBLE);
			} else {
				holder.blogNewComments.setVisibility(View.GONE);
			}
			holder.blogComments.setText(filteredData.get(position).getCount()
					+ " Comments");

			return row;
		}

		@Override
		public Filter getFilter() {
			if (mFilter == null) {
				mFilter = new ItemFilter();
			}
			return mFilter;
		}

		/**
		 * performFiltering runs on the Filter's worker thread and publishResults runs on the UI
		 * thread, as Android's Filter works.
		 */
		private class ItemFilter extends Filter {

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {

				// Lowercased so that the match ignores case.
				String filterString = constraint.toString().toLowerCase();
				FilterResults results = new FilterResults();
				final List<BlogBean> list = originalData;

				int count = list.size();
				final ArrayList<BlogBean> nlist = new ArrayList<BlogBean>(count);

				String filterableProdName;
				String filterableProdRate;
				BlogBean blogBean;

				if (filterString != null && filterString.length() > 0) {

					for (int i = 0; i < count; i++) {
						filterableProdName = list.get(i).getTitle();
						// Matches against the raw created_date value, the timestamp digits, not
						// the dd/MM/yyyy text shown in the row.
						filterableProdRate = list.get(i).getCreateDate();

						if (filterableProdName.toLowerCase().contains(
								filterString)
								|| filterableProdRate.toLowerCase().contains(
										filterString)) {

							// Each match is copied into a new BlogBean with all nine fields, so
							// the filtered list does not share objects with originalData.
							blogBean = new BlogBean(list.get(i).getNid(), list
									.get(i).getTitle(), list.get(i).getBody(),
									list.get(i).getCreateDate(), list.get(i)
											.getImage(), list.get(i).getCount(),
									list.get(i).getComments(), list.get(i)
											.getUnread_comments(), list.get(i)
											.getComment_status()

							);

							nlist.add(blogBean);
						}
					}
					results.values = nlist;
					results.count = nlist.size();

				} else {
					// An empty search returns originalData itself, giving back the full list as
					// loaded.
					synchronized (this) {
						results.values = originalData;
						results.count = originalData.size();
					}
				}

				return results;
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint,
					FilterResults results) {
				// filteredData must be set before the loop below, which refills the adapter from
				// it. This keeps the ArrayAdapter's own list, used for the row count, in step with
				// filteredData, used by getView and getSelectedItem.
				filteredData = (ArrayList<BlogBean>) results.values;
				notifyDataSetChanged();

				clear();

				for (int i = 0, l = filteredData.size(); i < l; i++)
					add(filteredData.get(i));
				notifyDataSetInvalidated();
			}

		}

		private class ViewHolder {

			TextView blogComments, blogDate, blogName, blogBody,
					blogNewComments;
			ImageView blogImage;

		}

		/**
		 * Every row is enabled, so each post can be clicked to open its details.
		 */
		@Override
		public boolean areAllItemsEnabled() {
			return true;
		}

		@Override
		public boolean isEnabled(int position) {
			return true;
		};

	}

}
