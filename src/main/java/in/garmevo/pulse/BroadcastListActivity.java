/*
 * Builds the broadcast list page from the local broadcast table. onCreateView wires the views and,
 * when online, queues a server sync, and every onResume queues a background read. That read
 * reloads the first last_limit broadcasts, the unread nids, the per-nid file counts and the total
 * number of nids. It ends in showBroadcasts, which filters the loaded beans by the search text and
 * replaces the grid's adapter; typing in the search box calls showBroadcasts again without
 * touching the database. The adapter draws each row from a bean plus the unreadNids and fileCounts
 * the last read filled in.
 */
package in.garmevo.pulse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.garmevo.pulse.POJO.BroadcastBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.imagedownload.ProcessImageFromBitmap;
import in.garmevo.pulse.util.GarmevoUtil;
import in.garmevo.pulseapp.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * The BROADCAST page of the Update tab. Lists the broadcasts of broadcast_table, newest first and
 * five more per "Load More", with their header images from Sandisk/BroadcastImages; unread ones are
 * marked "New". A row opens BroadcastDetailsActivity with its nid. When online the page first asks
 * the server for new broadcasts, like the Discuss page.
 */
public class BroadcastListActivity extends Fragment {

	ExpandableHeightGridView broadcastListId;
	EditText broadcastSearch;
	TextView loadMoreButt, emptyView, unreadCount;
	ProgressBar proBar;
	FacesDatabaseHandler sandiskDatabaseHandler;
	/**
	 * Rows of the last read, replaced whole by each background read; the search filters only this
	 * list, so it only sees what Load More has loaded so far.
	 */
	ArrayList<BroadcastBean> broadcastAllBeans = new ArrayList<BroadcastBean>();
	/**
	 * Nids returned by getUnreadBroadcastData(0); a row shows its New label when its nid is in
	 * here.
	 */
	ArrayList<String> unreadNids = new ArrayList<String>();
	/**
	 * Attachment counts keyed by the nid as an Integer; rows parse their nid to look a count up.
	 */
	HashMap<Integer, Integer> fileCounts = new HashMap<Integer, Integer>();
	DisplayBroadcastListArrayAdapter adapter;
	/**
	 * How many broadcasts the read asks for: it starts at 5, grows by 5 per Load More and never
	 * shrinks while the fragment lives, so a later resume reloads the larger page.
	 */
	private int last_limit = 5;
	Typeface tfNormal, tfBold;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.blog_list_fragment_layout, container, false);

		broadcastListId = (ExpandableHeightGridView) view.findViewById(R.id.productListId);
		// Expanded, the grid measures all its rows instead of scrolling.
		broadcastListId.setExpanded(true);
		proBar = (ProgressBar) view.findViewById(R.id.progressBar);
		emptyView = (TextView) view.findViewById(R.id.emptyView);
		emptyView.setText("No broadcasts found");
		loadMoreButt = (TextView) view.findViewById(R.id.loadMore);
		unreadCount = (TextView) view.findViewById(R.id.topicsCount);
		broadcastSearch = (EditText) view.findViewById(R.id.blogTextSearch);
		sandiskDatabaseHandler = new FacesDatabaseHandler(getActivity());
		tfNormal = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Light.ttf");
		tfBold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf");

		loadMoreButt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Re-reads the whole page with the bigger limit instead of appending; after three
				// presses the query asks for 20 rows.
				last_limit = last_limit + 5;
				setUpLocalData();
			}
		});

		broadcastListId.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent inh = new Intent(getActivity(), BroadcastDetailsActivity.class);
				// position indexes the current filtered adapter, not broadcastAllBeans, so the nid
				// matches the tapped row even while a search is active.
				inh.putExtra("nid", adapter.getItem(position).getNid());
				startActivity(inh);
			}
		});

		broadcastSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
				// Filters in memory on every keystroke, using the beans already loaded.
				showBroadcasts();
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});

		// Started before the list read of onResume: AsyncTask runs one task at a time, so that read
		// sees what this sync stores.
		if (GarmevoUtil.isOnline(getActivity())) {
			// Session values come from the garmevo_login_check preferences; an absent key is sent
			// as an empty string.
			SharedPreferences sharedPreferences = getActivity().getSharedPreferences(
					"garmevo_login_check", Context.MODE_PRIVATE);
			// No dialog, bar or progress texts are passed, so the sync runs without progress
			// output. The first-time flag reads true until a successful sync clears it.
			// getScreenConfiguration needs the host cast to HomeFragmentActivity, so this fragment
			// must live in that activity.
			new BroadcastListDownloadAsycTask().broadcatListInBackground(null, getActivity(),
					sharedPreferences.getString("Cookie", ""), sharedPreferences.getString("token", ""),
					getResources().getString(R.string.GARMEVO_SERVER_URL),
					sharedPreferences.getBoolean("is_broadcast_first_time", true),
					((HomeFragmentActivity) getActivity()).getScreenConfiguration(),
					sharedPreferences.getString("unique_device_id", ""), null, null, null);
		}
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-read on every resume, so a broadcast opened in the details screen loses its mark.
		setUpLocalData();
	}

	private void setUpLocalData() {
		// Stays visible until onPostExecute hides it.
		proBar.setVisibility(View.VISIBLE);

		new AsyncTask<Void, Void, Integer>() {
			@Override
			protected Integer doInBackground(Void... params) {
				// One row per nid, newest created_date first.
				broadcastAllBeans = sandiskDatabaseHandler.getAllRecentBroadcastDetails("",
						String.valueOf(last_limit));
				unreadNids = new ArrayList<String>();
				for (BroadcastBean bean : sandiskDatabaseHandler.getUnreadBroadcastData(0)) {
					unreadNids.add(bean.getNid());
				}
				// Kept in a field because getView reads it for every row.
				fileCounts = sandiskDatabaseHandler.countBroadcastFiles();
				// The number of entries getBroadcastNID returns is the total that decides whether
				// Load More stays.
				return sandiskDatabaseHandler.getBroadcastNID().size();
			}

			@Override
			protected void onPostExecute(Integer total) {
				// The fragment may have been detached while the read ran; touching its views or
				// getActivity() then would act on a screen that is gone, so the result is dropped.
				if (!isAdded()) {
					return;
				}
				// Limit 10 with 12 broadcasts keeps the button; limit 10 with exactly 10
				// broadcasts hides it, as does limit 15 with 12.
				loadMoreButt.setVisibility(last_limit < total ? View.VISIBLE : View.GONE);
				if (unreadNids.size() > 0) {
					unreadCount.setText(unreadNids.size() + " new broadcasts");
					unreadCount.setVisibility(View.VISIBLE);
				} else {
					unreadCount.setVisibility(View.GONE);
				}
				// Re-applies the current search text to the fresh rows.
				showBroadcasts();
				proBar.setVisibility(View.GONE);
			}
		}.execute();
	}

	/** Shows the loaded broadcasts whose title holds the search text (case-insensitive). */
	private void showBroadcasts() {
		String filterString = broadcastSearch.getText().toString().toLowerCase();
		ArrayList<BroadcastBean> list = new ArrayList<BroadcastBean>();
		for (BroadcastBean bean : broadcastAllBeans) {
			if (bean.getTitle().toLowerCase().contains(filterString)) {
				list.add(bean);
			}
		}
		// A new adapter each time, built on the filtered copy, so broadcastAllBeans stays whole
		// for the next filter.
		adapter = new DisplayBroadcastListArrayAdapter(getActivity(), list);
		broadcastListId.setAdapter(adapter);
		// The empty text shows both when nothing is stored and when the search matches no title.
		emptyView.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
	}

	private String getDateFromTimestamp(String timestamp) {
		try {
			// created_date is in Unix seconds.
			return new SimpleDateFormat("dd/MM/yyyy").format(new Date(Long.valueOf(timestamp) * 1000L));
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Binds the filtered rows. It reads unreadNids, fileCounts and the two typefaces from the
	 * fragment, so a row shows the values of the latest read.
	 */
	class DisplayBroadcastListArrayAdapter extends ArrayAdapter<BroadcastBean> {

		Context context;

		DisplayBroadcastListArrayAdapter(Context context, ArrayList<BroadcastBean> broadcasts) {
			super(context, R.layout.blog_list_single_item, broadcasts);
			this.context = context;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View row = convertView;
			ViewHolder holder;

			// Views and fonts are looked up once per inflated row and kept in its tag; recycled
			// rows reuse them and only get their content reset below.
			if (row == null) {
				LayoutInflater inflater = ((Activity) context).getLayoutInflater();
				row = inflater.inflate(R.layout.blog_list_single_item, parent, false);
				holder = new ViewHolder();
				holder.broadcastImage = (ImageView) row.findViewById(R.id.blogImageId);
				holder.broadcastName = (TextView) row.findViewById(R.id.blogName);
				holder.broadcastName.setTypeface(tfBold);
				holder.broadcastBody = (TextView) row.findViewById(R.id.blogBody);
				holder.broadcastBody.setTypeface(tfNormal);
				holder.broadcastDate = (TextView) row.findViewById(R.id.blogDate);
				holder.broadcastDate.setTypeface(tfNormal);
				holder.broadcastFiles = (TextView) row.findViewById(R.id.blogComments);
				holder.broadcastFiles.setTypeface(tfNormal);
				holder.broadcastNew = (TextView) row.findViewById(R.id.blogNewComments);
				row.setTag(holder);
			} else {
				holder = (ViewHolder) row.getTag();
			}

			BroadcastBean bean = getItem(position);
			File folderDir = new File(context.getExternalFilesDir("Sandisk"), "/BroadcastImages");
			// Hands the nid, the image path under that nid's name and the row's ImageView to
			// ProcessImageFromBitmap on every bind. The height set next for a 1080-pixel-wide
			// screen is 1080 / 1.77777778, about 607 px.
			new ProcessImageFromBitmap(context, bean.getNid(), folderDir + "/" + bean.getNid(),
					holder.broadcastImage);
			// 16:9 image height for the full screen width
			holder.broadcastImage.getLayoutParams().height = (int) (context.getResources()
					.getDisplayMetrics().widthPixels / 1.77777778);

			holder.broadcastName.setText(bean.getTitle());
			// The body is HTML and is shown with its markup rendered.
			holder.broadcastBody.setText(Html.fromHtml(bean.getBody()));
			holder.broadcastDate.setText(getDateFromTimestamp(bean.getCreateDate()));
			// fileCounts is keyed by Integer, so the nid string is parsed first; a nid with no
			// count shows 0 Files.
			Integer files = fileCounts.get(Integer.valueOf(bean.getNid()));
			holder.broadcastFiles.setText((files == null ? 0 : files) + " Files");
			holder.broadcastNew.setText("New");
			// Visibility is set both ways on every bind, so a New label from an earlier use of a
			// recycled row never lingers.
			holder.broadcastNew.setVisibility(unreadNids.contains(bean.getNid()) ? View.VISIBLE
					: View.GONE);

			return row;
		}

		private class ViewHolder {
			TextView broadcastName, broadcastBody, broadcastDate, broadcastFiles, broadcastNew;
			ImageView broadcastImage;
		}
	}
}
