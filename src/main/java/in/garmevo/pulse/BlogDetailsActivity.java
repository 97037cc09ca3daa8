/*
 * Shows one blog post, chosen by the "nid" intent extra, with its comment thread, and lets the
 * user post new comments. onCreate first fills the screen from the local database through
 * getOfflineBlogDetails, then, when online, fetches the latest comments in the background.
 * processDownloadedComment writes those comments back to the database, and getCount rebuilds the
 * visible list from them. The whole thread is held as one JSON array string in blogComments, while
 * count holds how many of its entries are shown, so getCount, updateListView and the adapter all
 * depend on that pair. Sending a comment posts JSON to the server and feeds the reply through the
 * same processing path; a 401 or 403 reply opens a re-login dialog that stores a new cookie and
 * token.
 */
package in.garmevo.pulse;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;

import in.garmevo.pulse.POJO.BlogBean;
import in.garmevo.pulse.POJO.QuizQuestionsDataBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.imagedownload.ImageLoader;
import in.garmevo.pulse.util.GarmevoUtil;
import in.garmevo.pulse.util.FontUtil;
import in.garmevo.pulse.util.GoogleAnalyticsApplication;
import in.garmevo.pulse.util.JSONUtil;
import in.garmevo.pulse.webservices.WebserviceGarmevoUtil;
import in.garmevo.pulseapp.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class BlogDetailsActivity extends AppCompatActivity {

    /**
     * Registered in onCreate and unregistered in onDestroy, so it only refreshes comments while
     * this screen exists.
     */
    private MyWebRequestReceiver receiver;

    TextView blogName, blogDate, blogCountText, blogUnread, blogBody;
    ImageView blogImage;
    Intent intent;
    EditText commentEditText;
    ImageView commentSendIcon;
    /**
     * True means the body text is expanded, so the first tap on the body collapses it to one line.
     */
    boolean isTextViewClicked = true;

    int pdf = 0, video = 0, audio = 0;

    List<QuizQuestionsDataBean> quizDataList = new ArrayList<QuizQuestionsDataBean>();
    public static FacesDatabaseHandler sandiskDatabaseHandler;
    long result_id = 0;

    Tracker t;

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, because that field runs from 1 for Sunday to 7
     * for Saturday.
     */
    String[] week_days = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
    AlertDialog alertDailog;                    // alert dialog for session expiry message
    /**
     * Set by the upload task to the HTTP status as text and read in its onPostExecute; it keeps
     * its previous value if the request throws before a status arrives.
     */
    private String blogpostDataResponseStatus = ""; //server data upload response code
    private SharedPreferences sharedPreferences;
    SharedPreferences.Editor editsharedPreferences;
    Typeface tfNormal;
    String uid;
    private String nid;
    /**
     * Rows read from the local database for this nid; only the first row is ever used.
     */
    ArrayList<BlogBean> allBeans;
    boolean flag_loading = false;
    /**
     * Comment strings bound to the list adapter, so changes here show up after
     * notifyDataSetChanged. JSON index 0 sits at the bottom and higher indexes sit above it.
     */
    ArrayList<String> commentFullList = new ArrayList<String>();
    /**
     * Number of entries now in commentFullList. getCount reuses it on a refresh so the same number
     * of comments stays visible, and updateListView extends it by 25 per tap.
     */
    int count = 0;
    /**
     * Tapping this row loads 25 older entries; it is attached as a list header only while some
     * entries of the array are still unloaded.
     */
    View footerView;
    /**
     * Raw JSON array text of the comment thread, first from the database and later replaced by
     * each server response.
     */
    String blogComments = "";
    ExpandableHeightListView bfileList;
    private String url;
    private String cookie;
    private String token;
    private static int clickedPosition = 0;
    ProgressBar proBar, moreProgress;
    DisplayBlogCommentListArrayAdapter broadcastFileAdapter;
    CollapsingToolbarLayout collapsingToolbar;
    Typeface tfBold;
    ImageLoader imageLoader;
    NestedScrollView nestedScrollView;
    AppBarLayout appBarLayout;

    // Rejects any input containing '|', which separates the fields of a stored comment
    final InputFilter filterText = new InputFilter() {
        // Returning an empty string drops the whole inserted chunk, so pasting "a|b" inserts
        // nothing at all, while returning null keeps the input unchanged.
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                if (source.charAt(i) == '|') {
                    return "";
                }
            }
            return null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_details);

        ViewGroup root = (ViewGroup) findViewById(R.id.container);
        FontUtil.overrideFonts(this, root);
        //=======Google Analytics Tracker call=======//
        t = ((GoogleAnalyticsApplication) getApplication()).getTracker(GoogleAnalyticsApplication.TrackerName.APP_TRACKER);

        // create and register the broadcast receiver
        IntentFilter filter = new IntentFilter(MyWebRequestReceiver.PROCESS_RESPONSE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        receiver = new MyWebRequestReceiver();
        // The filter matches only intents with this action and the default category, so a sender
        // must use both.
        registerReceiver(receiver, filter);

        sandiskDatabaseHandler = new FacesDatabaseHandler(BlogDetailsActivity.this);

        //*======shared preference to check login============*//
        sharedPreferences = getSharedPreferences("garmevo_login_check", MODE_PRIVATE);
        editsharedPreferences = sharedPreferences.edit();
        tfNormal = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        // Base server address; request paths such as "blog_comment/upload" are appended to it
        // directly.
        url = getResources().getString(R.string.GARMEVO_SERVER_URL);

        LayoutInflater inflater2 = (LayoutInflater) BlogDetailsActivity.this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The load-more row must exist before getOfflineBlogDetails runs, because getCount may
        // attach it to the list.
        footerView = inflater2.inflate(R.layout.blog_comment_footer_view, null,
                false);

        moreProgress = (ProgressBar) footerView.findViewById(R.id.more_progress);

        //*=============set toobar===========*//
        Toolbar topToolBar = (Toolbar) findViewById(R.id.toolbar);
        topToolBar.setTitle("");
        setSupportActionBar(topToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //*=============Collapsing toolbar===========*//
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        // A transparent expanded title hides the toolbar title while the bar is open, so it only
        // appears once the bar collapses.
        collapsingToolbar.setExpandedTitleColor(getResources().getColor(android.R.color.transparent));

        bfileList = (ExpandableHeightListView) findViewById(R.id.blogCommentsListView);
        // Expanding the list lets it lay out all its rows inside the NestedScrollView instead of
        // scrolling on its own.
        bfileList.setExpanded(true);

        LayoutInflater inflater = (LayoutInflater) BlogDetailsActivity.this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View head = inflater.inflate(R.layout.blog_header_view_layout, null,
                false);
        // This view sits below the comments and holds proBar, which shows while a comment upload
        // is running.
        bfileList.addFooterView(head);

        proBar = (ProgressBar) head.findViewById(R.id.progressBar);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinate_layout);

        appBarLayout = (AppBarLayout) findViewById(R.id.appBar_layout);

        commentEditText = (EditText) findViewById(R.id.blogCommentsEditText);
        commentSendIcon = (ImageView) findViewById(R.id.blogCommentsSend);

        blogName = (TextView) findViewById(R.id.blog_name);
        blogDate = (TextView) findViewById(R.id.blog_date);
        blogCountText = (TextView) findViewById(R.id.blog_comments);
        blogImage = (ImageView) findViewById(R.id.blog_image);
        blogUnread = (TextView) findViewById(R.id.blog_unread);
        blogBody = (TextView) findViewById(R.id.blog_details);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        tfBold = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");

        blogName.setTypeface(tfBold);
        blogBody.setTypeface(tfNormal);

        intent = getIntent();
        nid = intent.getStringExtra("nid");

        Log.i("nid", String.valueOf(nid));

        sandiskDatabaseHandler = new FacesDatabaseHandler(this);
        //*=========Shared preference to get user uid============*//
        sharedPreferences = getSharedPreferences("garmevo_login_check", MODE_PRIVATE);
        cookie = sharedPreferences.getString("Cookie", "");
        token = sharedPreferences.getString("token", "");
        // Compared with field 5 of each comment in the adapter to decide which of the two row
        // layouts is used.
        uid = sharedPreferences.getString("uid", "");

        File folderDir = new File(this.getExternalFilesDir("Garmevo"), "/BlogUser");
        // Cache folder for commenter avatars that the adapter loads by URL.
        imageLoader = new ImageLoader(this, folderDir.getPath());
        //For automatically calculate the height of an ImageView
        ViewTreeObserver vto = blogImage.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int width = blogImage.getMeasuredWidth();
                // Keeps the image height tied to its width; for example a measured width of 1080
                // pixels gives a height of 607.
                int height = (int) (width / 1.77777778);
                blogImage.requestLayout();
                blogImage.getLayoutParams().height = height;
                // Returning true lets the current draw pass go ahead; the new height applies on
                // the next layout.
                return true;
            }
        });

        // Runs after the list, load-more row, scroll view and image loader are set up, because
        // getCount uses all of them. It finishes the activity when the database has no row for
        // this nid.
        getOfflineBlogDetails();

        blogBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isTextViewClicked) {
                    //This will shrink textview to 1 line if it is expanded.
                    blogBody.setSingleLine(isTextViewClicked);
                    blogBody.setLines(1);
                    isTextViewClicked = false;

                } else {
                    //This will expand textview if it is collapsed
                    blogBody.setSingleLine(isTextViewClicked);
                    // The character count is used as a line limit large enough for the full text.
                    blogBody.setMaxLines(blogBody.length());
                    isTextViewClicked = true;
                }

                // Animates maxLines to the value just set over 200 ms, so the change in height is
                // not instant.
                ObjectAnimator animation = ObjectAnimator.ofInt(blogBody, "maxLines", blogBody.getMaxLines());
                animation.setDuration(200).start();
            }
        });


        commentSendIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //================send comment=================//

                closeKeyBoard();
                // Scrolls to the bottom so the progress bar below the comments is in view while
                // the upload runs.
                nestedScrollView.fullScroll(NestedScrollView.FOCUS_DOWN);

                boolean nw = GarmevoUtil.isOnline(BlogDetailsActivity.this);
                if (nw == false) {
                    GarmevoUtil.showAppToast(BlogDetailsActivity.this, "No internet.");
                } else if (commentEditText.getText().toString().isEmpty()) {
                    GarmevoUtil.showAppToast(BlogDetailsActivity.this, "Please enter your comment.");
                } else {

                    proBar.setVisibility(View.VISIBLE);

                    //============escape the unicode char============//
                    String userComment = StringEscapeUtils.escapeJava(commentEditText.getText().toString().trim());
                    // The field is cleared before the upload finishes, so a failed send loses the
                    // typed text.
                    commentEditText.setText("");

                    uploadBlogCommentDataToServer(userComment);
                }

            }
        });

        commentEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    closeKeyBoard();
                }
            }
        });

        commentEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    closeKeyBoard();
                }
            }
        });

        // Blocks '|' because the adapter splits each comment string on that character.
        commentEditText.setFilters(new InputFilter[]{filterText});

        commentEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                appBarLayout.setExpanded(false);
                // Returning false leaves the touch to the EditText, so it still takes focus and
                // places the cursor after the app bar collapses.
                return false;
            }
        });
        // The offline data is already on screen by this point; this refresh replaces it with the
        // server's current thread.
        if ((GarmevoUtil.isOnline(BlogDetailsActivity.this))) {
            blogCommentsListInBackground();
        }


    bfileList.setOnScrollListener(new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {


        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {

            // lastInScreen is computed, but loading more entries only happens through a tap on the
            // load-more row.
            int lastInScreen = firstVisibleItem + visibleItemCount;
            if (!flag_loading) {
            }

        }
    });

    footerView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            moreProgress.setVisibility(View.VISIBLE);
            // The spinner in the load-more row stays visible until updateListView hides it after
            // its delayed work.
            updateListView();
        }
    });

}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        return true;
    }

    private void getOfflineBlogDetails() {

        try {

            // The second argument is passed as an empty string; only the rows returned for this
            // nid are used.
            allBeans = sandiskDatabaseHandler.retrieveAllBlog(nid, "");

            //============Blogbean==========//
            if (allBeans.size() > 0) {
                blogName.setText(allBeans.get(0).getTitle());
                collapsingToolbar.setTitle(allBeans.get(0).getTitle());
                Calendar c = Calendar.getInstance();
                // The stored creation date is in seconds, so it is multiplied by 1000 for
                // Calendar, which works in milliseconds.
                c.setTimeInMillis(Long.parseLong(allBeans.get(0).getCreateDate()) * 1000);
                Date d = c.getTime();
                String dateValue = new SimpleDateFormat("dd/MM/yyyy").format(d);

                blogDate.setText(dateValue);
                blogComments = allBeans.get(0).getComments();

                // blogComments must be set first, because getCount parses it to build the list.
                getCount();

                //====================set html from server into textview=======================//
                blogBody.setText(Html.fromHtml(allBeans.get(0).getBody()));


                setBroadcastImage();

                blogCountText.setText(allBeans.get(0).getCount() + " Comments");
                // A non-numeric unread value throws here, and the catch below skips all remaining
                // setup steps.
                int newComment = Integer.parseInt(allBeans.get(0).getUnread_comments());
                if (newComment > 0) {
                    blogUnread.setText(allBeans.get(0).getUnread_comments());
                    blogUnread.setVisibility(View.VISIBLE);
                } else {
                    blogUnread.setVisibility(View.GONE);
                }

                // The comment box and send icon appear only when the stored comment status is
                // exactly "2", and the same rule is applied after each server refresh.
                if (allBeans.get(0).getComment_status().equals("2")) {
                    commentEditText.setVisibility(View.VISIBLE);
                    commentSendIcon.setVisibility(View.VISIBLE);
                } else {
                    commentEditText.setVisibility(View.GONE);
                    commentSendIcon.setVisibility(View.GONE);
                }

            } else {
                ToastUserMessage.message(BlogDetailsActivity.this, "Blog details not found.");
                // Closes the screen, since there is no post to show for this nid.
                finish();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setBroadcastImage() {

        try {

            File folderDir = new File(this.getExternalFilesDir("Garmevo"), "/BlogImages");

            // The cached image file is named by the hash code of the image URL string, so the file
            // is found without a separate lookup table.
            String filename = String.valueOf(allBeans.get(0).getImage().hashCode());

            // decodeFile returns null when the file is missing or cannot be decoded, and the
            // ImageView is then left blank.
            Bitmap bitmap = BitmapFactory.decodeFile(folderDir + "/" + filename);

            blogImage.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Rebuilds the visible comment list from blogComments. On the first call it shows up to 25
     * entries; later calls show the same number as before, capped at the array length. The loop
     * walks from index limit-1 down to 0 and appends each entry, so index 0 ends up at the bottom.
     * Identical strings are kept only once, so count can end up below limit.
     */
    private void getCount() {

        try {

            JSONArray arr = new JSONArray(blogComments);

            int limit;

            // count is zero only before the first successful build, and then the first page of 25
            // is loaded.
            if (count == 0) {
                if (arr.length() > 25) {
                    limit = 25;
                } else {
                    limit = arr.length();
                }

            } else {

                if (arr.length() > count) {
                    limit = count;
                } else {
                    limit = arr.length();
                }
                // A refresh clears the list and refills it with the same number of entries from
                // the new array.
                commentFullList.clear();
            }

            System.out.println("limit>>>" + limit);

            for (int i = limit - 1; i >= 0; i--) {

                if (!commentFullList.contains(arr.getString(i))) {
                    commentFullList.add(commentFullList.size(), arr.getString(i));
                }

            }
            count = commentFullList.size();

            // The adapter is only rebuilt when the raw text is longer than 5 characters, so a
            // short value such as "[]" leaves the existing adapter in place.
            if (blogComments.length() > 5) {

                broadcastFileAdapter = new DisplayBlogCommentListArrayAdapter(BlogDetailsActivity.this, commentFullList);
                bfileList.setAdapter(broadcastFileAdapter);
                broadcastFileAdapter.notifyDataSetChanged();

            }

            // With 60 entries, limit is 25, so the load-more row is added; the header count check
            // keeps it from being added twice.
            if (limit != arr.length() && bfileList.getHeaderViewsCount() == 0) {
                bfileList.addHeaderView(footerView);
            }

            if (broadcastFileAdapter.getCount() > 0) {
                // Posting waits until the list has been laid out, so the scroll reaches the true
                // bottom.
                nestedScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        nestedScrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
                    }
                });
            }

            flag_loading = false;
            // Once the comments are shown, the unread value stored for this post is set to "0".
            sandiskDatabaseHandler.updateBlogUnreadCommentData(nid, "0");
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * After a 500 ms pause, adds up to 25 more entries from blogComments, starting at index count,
     * and inserts each one at position 0 so older entries appear above the current ones. With 60
     * entries and count 25, the first tap loads indexes 25 to 49 and the next loads 50 to 59, and
     * that last tap also removes the load-more row.
     */
    private void updateListView() {

        System.out.println("scrolleddd >>>");

        final Handler handler = new Handler();
        // The Handler is created on the UI thread by the click handler, so the list and progress
        // bar are changed on that thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                int count = BlogDetailsActivity.this.count;

                try {
                    JSONArray arr = new JSONArray(blogComments);
                    int limit;

                    if (BlogDetailsActivity.this.count + 25 < arr.length()) {
                        limit = BlogDetailsActivity.this.count + 25;
                    } else {
                        limit = arr.length();
                    }

                    System.out.println("limit>>" + limit);

                    for (int i = BlogDetailsActivity.this.count; i < limit; i++) {

                        commentFullList.add(0, arr.getString(i));

                    }
                    // count now matches the last loaded index plus one, so the next tap continues
                    // from there.
                    BlogDetailsActivity.this.count = limit;

                    broadcastFileAdapter.notifyDataSetChanged();

                    if (limit == arr.length()) {
                        bfileList.removeHeaderView(footerView);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                moreProgress.setVisibility(View.GONE);
            }
        }, 500);
    }

    /**
     * Converts a timestamp in seconds into text of the form "On <day>,dd/MM/yyyy HH:mm a"; a
     * timestamp that does not parse gives an empty string.
     */
    private String getDateFromTimestamp(String timestamp) {
        String date = "";
        try {
            long cDate = Long.valueOf(timestamp);

            Calendar c = Calendar.getInstance();


            c.setTimeInMillis(cDate * 1000);
            Date d = c.getTime();

            int day = c.get(Calendar.DAY_OF_WEEK);

            String dateValue = new SimpleDateFormat("dd/MM/yyyy HH:mm a").format(d);
            date = "On " + week_days[day - 1] + "," + dateValue;
        } catch (Exception e) {}
        return date;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal = true;
        if (item.getItemId() == android.R.id.home) {
            closeKeyBoard();
            finish();
            // Plays the exit animation named here in place of the default transition.
            overridePendingTransition(0, R.anim.right_out_left_in_details);
        } else if (item.getItemId() == R.id.action_settings) {
            boolean nw = GarmevoUtil.isOnline(BlogDetailsActivity.this);
            if (nw == true) {
                // This menu item refreshes the comments from the server, and only when a network
                // is available.
                blogCommentsListInBackground();
            }

        } else {
            retVal = super.onOptionsItemSelected(item);
        }
        return retVal;
    }

    /**
     * Shows each comment string in one of two layouts, chosen by the user id field of the comment.
     * Each string is split on '|': field 1 is the user name, 2 the text, 3 a timestamp in seconds,
     * 4 an avatar URL and 5 a numeric user id.
     */
    public class DisplayBlogCommentListArrayAdapter extends ArrayAdapter<String> {

        Context context;
        ArrayList<String> blogComments;

        /**
         * listComments is kept by reference, so changes made by getCount and updateListView to
         * commentFullList are what this adapter shows.
         */
        DisplayBlogCommentListArrayAdapter(Context c, ArrayList<String> listComments) {
            super(c, R.layout.blog_comments_single_item, R.id.productCategoryName, listComments);
            context = c;
            blogComments = listComments;
        }

        private class ViewHolder {
            TextView date1, date2;
            TextView text1, text2;
            RoundedImageView image1, image2;
            TextView username1, username2;
            RelativeLayout l1, l2;
        }

        @Override
        public View getView(int position, View convertView,
                            ViewGroup parent) {

            View row = convertView;
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            ViewHolder holder;

            // A recycled row already carries its holder in its tag, so the view lookups only
            // happen when a new row is inflated.
            if (row == null) {
                row = inflater.inflate(R.layout.blog_comments_single_item, parent, false);
                holder = new ViewHolder();

                holder.image1 = (RoundedImageView) row.findViewById(R.id.blogCommentImageId);
                holder.image2 = (RoundedImageView) row.findViewById(R.id.blogCommentImageId2);
                holder.username1 = (TextView) row.findViewById(R.id.blogCommentUser);
                holder.username2 = (TextView) row.findViewById(R.id.blogCommentUser2);

                //=============Body===================//
                holder.text1 = (TextView) row.findViewById(R.id.blogCommentText);
                holder.text2 = (TextView) row.findViewById(R.id.blogCommentText2);
                holder.date1 = (TextView) row.findViewById(R.id.blogCommentDate);
                holder.date2 = (TextView) row.findViewById(R.id.blogCommentDate2);
                holder.l1 = (RelativeLayout) row.findViewById(R.id.otherCommnetsId);
                holder.l2 = (RelativeLayout) row.findViewById(R.id.userCommnetsId);

                row.setTag(holder);
            } else {

                holder = (ViewHolder) row.getTag();
            }

            // A row whose text has no '|' is returned without its fields being set.
            if (blogComments.get(position).contains("|")) {

                String[] indComments = blogComments.get(position).split("\\|");

                // Comments whose id matches the logged-in uid, or equals "1", use the l2 layout;
                // all others use l1.
                if (indComments[5].equals(uid) || indComments[5].equals("1")) {

                    holder.l2.setVisibility(View.VISIBLE);
                    holder.l1.setVisibility(View.GONE);

                    holder.text2.setText(StringEscapeUtils.unescapeJava(indComments[2]));             //unescap unicode
                    holder.username2.setText(indComments[1]);
                    holder.date2.setText(getDateFromTimestamp(indComments[3]));
                    if (!indComments[4].isEmpty()) {
                        imageLoader.DisplayImage(indComments[4], holder.image2, 50);
                    } else {
                        holder.image2.setImageResource(R.drawable.user_default);
                    }
                    // The name color depends on which divisor the id meets first: 20 gets the
                    // first color because 5 is checked before 4, 8 the second, 9 the third, 14 the
                    // fourth, and 7 the last.
                    if (Integer.parseInt(indComments[5]) % 5 == 0) {
                        holder.username2.setTextColor(Color.parseColor("#CD5C5C"));
                    } else if (Integer.parseInt(indComments[5]) % 4 == 0) {
                        holder.username2.setTextColor(Color.parseColor("#808000"));
                    } else if (Integer.parseInt(indComments[5]) % 3 == 0) {
                        holder.username2.setTextColor(Color.parseColor("#800080"));
                    } else if (Integer.parseInt(indComments[5]) % 2 == 0) {
                        holder.username2.setTextColor(Color.parseColor("#FFA07A"));
                    } else {
                        holder.username2.setTextColor(Color.parseColor("#008080"));
                    }

                } else {

                    holder.l2.setVisibility(View.GONE);
                    holder.l1.setVisibility(View.VISIBLE);

                    // Unlike the l2 layout, text in this layout is also parsed as HTML after
                    // unescaping.
                    holder.text1.setText(Html.fromHtml(StringEscapeUtils.unescapeJava(indComments[2])));
                    holder.username1.setText(indComments[1]);
                    holder.date1.setText(getDateFromTimestamp(indComments[3]));

                    if (!indComments[4].isEmpty()) {
                        imageLoader.DisplayImage(indComments[4], holder.image1, 50);
                    } else {
                        holder.image1.setImageResource(R.drawable.user_default);
                    }

                    if (Integer.parseInt(indComments[5]) % 5 == 0) {
                        holder.username1.setTextColor(Color.parseColor("#CD5C5C"));
                    } else if (Integer.parseInt(indComments[5]) % 4 == 0) {
                        holder.username1.setTextColor(Color.parseColor("#808000"));
                    } else if (Integer.parseInt(indComments[5]) % 3 == 0) {
                        holder.username1.setTextColor(Color.parseColor("#800080"));
                    } else if (Integer.parseInt(indComments[5]) % 2 == 0) {
                        holder.username1.setTextColor(Color.parseColor("#FFA07A"));
                    } else {
                        holder.username1.setTextColor(Color.parseColor("#008080"));
                    }

                }


            }
            return row;
        }

        @Override
        public boolean isEnabled(int position) {
            // Returning false makes every row unclickable, so the list does not react to taps.
            return false;
        }
    }

    /**
     * Logs in again with the stored user name and an entered password. On a 200 status it builds
     * the cookie from session_name and sessid, updates the token, and saves both to shared
     * preferences, so later requests use the new session. It returns the status code read from
     * WebserviceGarmevoUtil after the call, and that value is null if the call throws before it is
     * set.
     */
    private class LoginBackground extends AsyncTask<String, Void, String> {
        private String userName, password;
        String status;

        public LoginBackground(String userName, String password) {
            this.userName = userName;
            this.password = password;
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                String url = getResources().getString(R.string.GARMEVO_SERVER_URL);
                String jsonResponseLogin = WebserviceGarmevoUtil.callWebserviceLoginUser(userName, password, url);
                status = WebserviceGarmevoUtil.responseMessageCode;
                if (status.equalsIgnoreCase("200")) {

                    String sessionName = JSONUtil.parseJSONResponse(jsonResponseLogin, "session_name");
                    String sessionId = JSONUtil.parseJSONResponse(jsonResponseLogin, "sessid");
                    token = JSONUtil.parseJSONResponse(jsonResponseLogin, "token");
                    cookie = sessionName + "=" + sessionId;
                    editsharedPreferences.putString("token", token);
                    editsharedPreferences.putString("Cookie", cookie);
                    editsharedPreferences.commit();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Failures are reported to Analytics as non-fatal exceptions rather than shown to
                // the user.
                t.send(new HitBuilders.ExceptionBuilder()
                        .setDescription(new StandardExceptionParser(getApplicationContext(), null) // Context and optional collection of package names to be used in reporting the exception.
                                .getDescription(Thread.currentThread().getName(), e))               // The name of the thread on which the exception occurred.
                        .setFatal(false)                                                               // True indicates a fatal exception, false indicates a non-fatal exception.
                        .build());
            }
            return status;
        }

        @Override
        protected void onPostExecute(String status) {
            // sessionExpiredPopUp overrides this method to act on the status.
            System.out.println(status);
        }
    }

    // creating the receiver from the broadcast receiver class

    public class MyWebRequestReceiver extends BroadcastReceiver {

        public static final String PROCESS_RESPONSE = "in.garmevo.pulsedemo.intent.action.PROCESS_RESPONSE";

        @Override
        public void onReceive(Context context, Intent intent) {

            // Sent by whatever broadcasts this action; only an nid equal to this screen's post
            // triggers a refresh, so updates for other posts are ignored.
            String responseString = intent.getStringExtra("nid");
            System.out.println("receiver nid>>>>" + responseString);
            if (responseString.equals(nid)) {

                blogCommentsListInBackground();
            }

        }
    }


    /**
     * Fetches the comment thread for nid on a background thread, using the current cookie and
     * token. It returns the string "FALSE" when the status is not 200, the body is 30 characters
     * or shorter, or the call throws. onPostExecute runs on the UI thread and passes any other
     * result to processDownloadedComment.
     */
    public void blogCommentsListInBackground() {
        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {
                try {

                    String jsonResponse = WebserviceGarmevoUtil.callWebServicesGetBlogCommentList(cookie, token, nid, url);

                    if (WebserviceGarmevoUtil.responseMessageCode.equalsIgnoreCase("200") && jsonResponse.length() > 30) {

                        return jsonResponse;
                    } else {
                        return "FALSE";
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    return "FALSE";
                }
            }

            @Override
            protected void onPostExecute(String JsonResponse) {

                try {
                    if (!JsonResponse.equalsIgnoreCase("FALSE")) {

                        processDownloadedComment(JsonResponse);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }.execute(null, null, null);
    }

    /**
     * Reads comment_count, comment, count and comment_status from the server JSON, saves them to
     * the database, and updates the badge, list, count text and comment box to match. The upload
     * reply is passed here too, so it is read with the same keys. A missing key or bad number
     * stops the remaining updates, and the error is not reported.
     */
    private void processDownloadedComment(String jsonBlogResponse) {
        try {

            JSONObject obj = new JSONObject(jsonBlogResponse);

            String comment_count = obj.getString("comment_count");
            blogComments = obj.getString("comment");
            String unread_count = obj.getString("count");
            String comment_status = obj.getString("comment_status");

            // The database is updated before the screen, so the offline view on the next open
            // matches what the server sent.
            long id = sandiskDatabaseHandler.updateBlogCommentData(nid, comment_count, blogComments, unread_count, comment_status);
            System.out.println("blog updated>>>" + id);

            int newComment = Integer.parseInt(unread_count);
            if (newComment > 0) {
                blogUnread.setText(unread_count);
                blogUnread.setVisibility(View.VISIBLE);
            } else {
                blogUnread.setVisibility(View.GONE);
            }

            // blogComments was just replaced, so getCount rebuilds the list from the new array
            // while keeping the same number of visible entries.
            getCount();

            blogCountText.setText(comment_count + " Comments");

            if (comment_status.equals("2")) {
                commentEditText.setVisibility(View.VISIBLE);
                commentSendIcon.setVisibility(View.VISIBLE);
            } else {
                commentEditText.setVisibility(View.GONE);
                commentSendIcon.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Posts {"data":{"nid":...,"subject":...}} to the blog_comment/upload path with the CSRF token
     * and session cookie as headers. A 200 reply returns the response body, and anything else
     * returns "FALSE". onPostExecute opens the re-login dialog on 401 or 403, shows a toast for
     * "FALSE" or "[FALSE]", and otherwise refreshes the thread from the reply.
     */
    private void uploadBlogCommentDataToServer(final String userComment) {

        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {
                try {

                    String url = getResources().getString(R.string.GARMEVO_SERVER_URL);

                    JSONObject jsonCompleteData = new JSONObject();
                    jsonCompleteData.put("nid", nid);
                    jsonCompleteData.put("subject", userComment);
                    JSONObject jsonHead = new JSONObject();
                    jsonHead.put("data", jsonCompleteData);
                    System.out.println("" + jsonCompleteData);
                    HttpClient httpClient = new DefaultHttpClient();
                    HttpPost httpPost = new HttpPost(url + "blog_comment/upload");
                    StringEntity se = new StringEntity(jsonHead.toString());
                    se.setContentType(new BasicHeader("Content-Type", "application/json"));
                    httpPost.setEntity(se);
                    httpPost.setHeader("X-CSRF-Token", token);
                    httpPost.setHeader("Cookie", cookie);

                    HttpResponse response = httpClient.execute(httpPost);
                    //==========response msg===========//
                    String serverResponseMessage = EntityUtils.toString(response.getEntity()).trim();
                    //==========response code===========//
                    int responsecode = response.getStatusLine().getStatusCode();
                    // Stored in a field so onPostExecute can tell a session error apart from other
                    // failures.
                    blogpostDataResponseStatus = String.valueOf(responsecode);
                    System.out.println("respone msg" + serverResponseMessage);

                    System.out.println("respone mcode===" + blogpostDataResponseStatus);
                    if (blogpostDataResponseStatus.equalsIgnoreCase("200")) {

                        return serverResponseMessage;
                    } else {
                        return "FALSE";
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    t.send(new HitBuilders.ExceptionBuilder()
                            .setDescription(new StandardExceptionParser(getApplicationContext(), null) // Context and optional collection of package names to be used in reporting the exception.
                                    .getDescription(Thread.currentThread().getName(), e))               // The name of the thread on which the exception occurred.
                            .setFatal(false)                                                               // True indicates a fatal exception, false indicates a non-fatal exception.
                            .build());
                    return "FALSE";
                }
            }

            @Override
            protected void onPostExecute(String result) {
                if (blogpostDataResponseStatus.equalsIgnoreCase("403") || blogpostDataResponseStatus.equalsIgnoreCase("401")) {
                    sessionExpiredPopUp();
                } else if (result.equalsIgnoreCase("[FALSE]") || result.equalsIgnoreCase("FALSE")) {

                    GarmevoUtil.showAppToast(BlogDetailsActivity.this, "Comment not sent. Please try again later.");
                } else {

                    processDownloadedComment(result);
                }

                // Hidden in every branch, so the spinner shown by the send button never stays on.
                proBar.setVisibility(View.GONE);
            }
        }.execute(null, null, null);
    }

    /**
     * Shows a dialog that asks for the password again, with the stored "rsp_name" user name filled
     * in and read-only. It cannot be dismissed by back or outside taps, so only its Login or
     * Cancel buttons close it. Login runs LoginBackground and maps the status: 200 closes the
     * dialog, 401 or 203 means wrong credentials, 406 means the account is blocked and also closes
     * the dialog, and any other value is treated as a network error.
     */
    private void sessionExpiredPopUp() {
        final String userName = sharedPreferences.getString("rsp_name", "");
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(BlogDetailsActivity.this, AlertDialog.THEME_HOLO_LIGHT);
        alertDialogBuilder.setTitle("PASSWORD");
        alertDialogBuilder.setMessage("Your session has timed out. Please login again to continue.");
        View dialogView = View.inflate(BlogDetailsActivity.this, R.layout.session_dialog, null);
        final EditText password = (EditText) dialogView.findViewById(R.id.password);
        final TextView editUserName = (TextView) dialogView.findViewById(R.id.username);
        Button loginButton = (Button) dialogView.findViewById(R.id.getLog);
        Button cancelButton = (Button) dialogView.findViewById(R.id.getCan);
        editUserName.setEnabled(false);
        editUserName.setText(userName);
        editUserName.setFocusable(false);
        alertDialogBuilder.setIcon(R.drawable.password_m);
        alertDialogBuilder.setView(dialogView);
        alertDialogBuilder.setCancelable(false);
        // Kept in a field so the button handlers and onStop can close it.
        alertDailog = alertDialogBuilder.create();
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String enteredPassWord = password.getText().toString().trim();
                // A non-cancelable spinner blocks further taps until the login result arrives.
                final ProgressDialog progressBar = new ProgressDialog(BlogDetailsActivity.this);
                progressBar.setCancelable(false);
                progressBar.setMessage("Please wait...");
                progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressBar.show();
                // The login task runs in the background; its result is checked in onPostExecute
                // on the UI thread.
                LoginBackground loginBackground = new LoginBackground(userName, enteredPassWord) {
                    @Override
                    protected void onPostExecute(String loginResponse) {
                        System.out.println("loginResponse" + loginResponse);
                        if (progressBar != null) {
                            progressBar.dismiss();
                        }
                        if ("200".equalsIgnoreCase(loginResponse)) {
                            alertDailog.cancel();
                            GarmevoUtil.showAppToast(BlogDetailsActivity.this, "Session has opened");
                        } else if ("401".equalsIgnoreCase(loginResponse) || "203".equalsIgnoreCase(loginResponse)) {
                            GarmevoUtil.showAppToast(BlogDetailsActivity.this, "Invalid username or password.");
                        } else if ("406".equalsIgnoreCase(loginResponse)) {
                            alertDailog.cancel();
                            GarmevoUtil.showAppToast(BlogDetailsActivity.this, "Maximum login attempt reached.Account is temporarily blocked.");
                        } else {
                            GarmevoUtil.showAppToast(BlogDetailsActivity.this, "Network error occured in Application. Please try again.");
                        }
                    }
                };
                loginBackground.execute();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDailog.cancel();
            }
        });
        alertDailog.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismissing here keeps the dialog from staying attached to a window that is no longer
        // shown.
        if (alertDailog != null) {
            alertDailog.dismiss();
        }

        closeKeyBoard();
    }

    /**
     * Hides the soft keyboard and clears focus from the comment box, then hides it again 200 ms
     * later so a keyboard that reappears within that time is closed too. Errors are only printed.
     */
    private void closeKeyBoard() {
        try {
            InputMethodManager keyboard = (InputMethodManager)
                    getSystemService(INPUT_METHOD_SERVICE);
            keyboard.hideSoftInputFromWindow(commentEditText.getWindowToken(), 0);
            commentEditText.clearFocus();
            commentEditText.postDelayed(new Runnable() {

                @Override
                public void run() {
                    InputMethodManager keyboard = (InputMethodManager)
                            getSystemService(INPUT_METHOD_SERVICE);
                    keyboard.hideSoftInputFromWindow(commentEditText.getWindowToken(), 0);
                }
            }, 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final int REQ_CODE_SPEECH_INPUT = 100;

    @Override
    public void onDestroy() {
        // Matches the registration in onCreate; without it the receiver would stay registered
        // after the activity is gone.
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
