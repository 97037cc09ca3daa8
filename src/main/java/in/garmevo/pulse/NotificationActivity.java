/*
 * Shows the stored notifications in a list and lets the user remove one, either by a horizontal
 * swipe or by tapping its close view. onCreate loads the rows from the database into listBean and
 * hands that same list to the inner adapter. The adapter binds each row and tags it with its
 * position and holder for MyTouchListener. Both removal paths delete the database row by type and
 * nid, drop the bean from listBean and refresh the adapter. emptyLayout is shown whenever the list
 * is empty.
 */
package in.garmevo.pulse;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.Tracker;

import in.garmevo.pulse.POJO.NotificationListBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.imagedownload.ImageLoader;
import in.garmevo.pulse.util.GoogleAnalyticsApplication;
import in.garmevo.pulseapp.R;

import java.util.List;

public class NotificationActivity extends AppCompatActivity {
    Toolbar topToolBar;
    Context mContext;
    ListView listofNotification;
    FacesDatabaseHandler sandiskDatabaseHandler;
    List<NotificationListBean> listBean;
    static Typeface tfNormal, tfBold;
    static ImageLoader imageLoader;
    SharedPreferences sharedPreferences;
    Tracker t;
    RelativeLayout emptyLayout;
    RecyclerView recyclerView;
    Handler mHandler;
    String url = "";
    private ViewStub inflate_stub;
    private ListView mListView;
    private NotificationListAdapter adapterNotification;
    private MyTouchListener mOnTouchListener;
    /**
     * Touch state for one gesture: x at ACTION_DOWN, the last x seen in ACTION_MOVE, and down
     * minus move, so a leftward drag is positive.
     */
    private int action_down_x = 0;
    private int action_up_x = 0;
    private int difference = 0;
    /**
     * Limits each gesture to one removal; cleared again on ACTION_DOWN.
     */
    private boolean swipeHandled = false;
    private static String cookie, token, uid;

    RelativeLayout rlViewStub;

    public NotificationActivity() {
        mHandler = new Handler();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cardview_trending);
        topToolBar = (Toolbar) findViewById(R.id.toolbar);
        topToolBar.setTitle("");
        TextView toolbarText = (TextView) (topToolBar.findViewById(R.id.toolbar_title));
        toolbarText.setText("Notification");
        setSupportActionBar(topToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

/*LOADING DATABASE HANDLER CLASS OBJECT*/
        sandiskDatabaseHandler = new FacesDatabaseHandler(this);

        tfNormal = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        tfBold = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");

// Obtain the shared Tracker instance.
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        t = application.getTracker(GoogleAnalyticsApplication.TrackerName.APP_TRACKER);
        emptyLayout = (RelativeLayout) findViewById(R.id.linerLayout);
        /*GETTING NOTIFICATION DATA FROM DATABASE*/
        listBean = sandiskDatabaseHandler.getNotificationData();
        mOnTouchListener = new MyTouchListener();
        /*SETTING LISTVIEW WITH CUSTOM DATA*/
        if (listBean.size() > 0) {
            emptyLayout.setVisibility(View.GONE);

        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        mListView = (ListView) findViewById(R.id.listView);
        // The layout id argument is not stored; rows are always inflated from
        // notification_list_view_items in getView.
        adapterNotification = new NotificationListAdapter(this, R.layout.cardview_trending, listBean);
        mListView.setAdapter(adapterNotification);

    }

    /**
     * Set on every row by getView; reads the row's position from its plain tag and its ViewHolder
     * from the layout-id tag.
     */
    class MyTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            //View v is the list row, use it to get child views
            final NotificationListAdapter.ViewHolder viewHolder = (NotificationListAdapter.ViewHolder) v.getTag(R.layout.notification_list_view_items);

            final int eventaction = event.getAction();
            final int position = (Integer) v.getTag();
            switch (eventaction) {

                case MotionEvent.ACTION_DOWN:
                    action_down_x = (int) event.getX();
                    swipeHandled = false;
                    Log.d("action", "ACTION_DOWN - ");
                    break;
                case MotionEvent.ACTION_UP:
                    Log.d("action", "ACTION_UP - ");

                    calcuateDifference(viewHolder, position);

                    // Resetting after the final check keeps one gesture's distance from carrying
                    // into the next.
                    action_down_x = 0;
                    action_up_x = 0;
                    difference = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    Log.d("action", "ACTION_MOVE - ");

                    // The check runs before difference is recomputed, so it sees the previous
                    // move's value. Example: down at x 300, moves at 250 then 200 give 50 then
                    // 100, and removal happens on the next move or on ACTION_UP.
                    calcuateDifference(viewHolder, position);

                    action_up_x = (int) event.getX();
                    difference = action_down_x - action_up_x;
                    break;
                default:
                    break;
            }
            // Consuming every event keeps the whole gesture on this row.
            return true;
        }
    }


    private void calcuateDifference(final NotificationListAdapter.ViewHolder viewHolder, final int position) {
        // a horizontal swipe of more than 75 pixels either way removes the notification
        this.runOnUiThread(new Runnable() {
            public void run() {

                // Both directions remove the row: above 75 is a right-to-left drag, below -75 a
                // left-to-right drag.
                if (!swipeHandled && difference > 75) {
                    swipeHandled = true;
                    // The database row is deleted before the bean leaves listBean;
                    // notifyDataSetChanged then rebinds rows so their position tags match the
                    // shorter list.
                    sandiskDatabaseHandler.truncateNotificationTable(listBean.get(position).getType(), listBean.get(position).getNid());
                    listBean.remove(position);
                    adapterNotification.notifyDataSetChanged();


                }
                if (!swipeHandled && difference < -75) {
                    swipeHandled = true;
                    sandiskDatabaseHandler.truncateNotificationTable(listBean.get(position).getType(), listBean.get(position).getNid());
                    listBean.remove(position);
                    adapterNotification.notifyDataSetChanged();

                }
            }
        });
    }


    /*
        Rebind the adapter to the notification list
    */
    public void onSetEmpty(View v) {
        // changeData shows the empty layout only when the list is empty.
        adapterNotification.changeData(listBean);
    }

    /*
        Rebind the adapter to the notification list
    */
    public void onSetData(View v) {

        adapterNotification.changeData(listBean);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // up button in action bar clicked; go back
                onBackPressed();
                break;

            default:
                break;
        }
        // Returns true for every item, including ones not handled here.
        return true;

    }

    /**
     * getCount and getItem read mData while getView reads the activity's listBean; these are one
     * list unless changeData is given another.
     */
    public class NotificationListAdapter extends BaseAdapter {


        List<NotificationListBean> mData;
        Context ctx;

        public NotificationListAdapter(Context context, int resourceId,
                                       List<NotificationListBean> objects) {
            ctx = context;
            mData = objects;
        }

        public void changeData(List<NotificationListBean> objects) {
            mData = objects;
            if (mData.size() > 0) {
                emptyLayout.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
            }

            notifyDataSetChanged();
        }

        @Override
        public int getCount() {

            return mData.size();
        }

        @Override
        public Object getItem(int arg0) {
            return mData.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            // The row position doubles as its id, so ids shift when earlier rows are removed.
            return arg0;
        }

        /**
         * Holder for the list items.
         */
        class ViewHolder {


            public ImageView imgNotification;
            public TextView typeNotification;
            public TextView txtNotification;
            public RelativeLayout close;
            public RelativeLayout open;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup arg2) {
            ViewHolder holder = new ViewHolder();
            NotificationListBean data = listBean.get(position);

            // Reused rows keep their holder under the layout-id tag, while the plain tag is
            // rewritten with the current position on each bind.
            if (convertView == null) {

                convertView = getLayoutInflater().inflate(R.layout.notification_list_view_items, null);
                holder.typeNotification = (TextView) convertView.findViewById(R.id.typeNotification);
                holder.txtNotification = (TextView) convertView.findViewById(R.id.txtNotification);
                holder.imgNotification = (ImageView) convertView.findViewById(R.id.imgNotification);
                holder.close = (RelativeLayout) convertView.findViewById(R.id.card_view_delete);
                convertView.setTag(R.layout.notification_list_view_items, holder);
            } else {
                holder = (ViewHolder) convertView.getTag(R.layout.notification_list_view_items);
            }
            convertView.setTag(Integer.valueOf(position));
            convertView.setOnTouchListener(mOnTouchListener);

            holder.close.setTag(Integer.valueOf(position));

            // The close view shows only for beans whose visible flag is set.
            if (mData.get(position).isVisible()) {
                holder.close.setVisibility(View.VISIBLE);
            } else {
                holder.close.setVisibility(View.GONE);
            }


            // Remove the notification when its delete button is clicked.
            holder.close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured when this row was bound; the rebind after
                    // notifyDataSetChanged gives later clicks fresh positions.
                    listBean.get(position).setVisible(false);
                    sandiskDatabaseHandler.truncateNotificationTable(listBean.get(position).getType(), listBean.get(position).getNid());
                    listBean.remove(position);
                    adapterNotification.notifyDataSetChanged();


                }
            });


            // Upper-cases the first character of the type for the label, so news becomes News; the
            // rest of the text stays as stored.
            StringBuilder sb = new StringBuilder(data.getType());
            for (int i = 0; i < sb.length(); i++) {
                char ch = sb.charAt(0);
                if (Character.isLowerCase(ch)) {
                    ch = Character.toUpperCase(ch);
                    sb.setCharAt(0, ch);
                }
            }
            Log.e("noti", (holder.typeNotification) + sb.toString());
            String type = data.getType();
            // Each known type picks its icon: broadcast, news, product, trainings and blog have
            // their own, while sku and any unknown type use ic_custom.
            if (type != null && type.equals("broadcast")) {
                holder.imgNotification.setImageResource(R.drawable.ic_broadcast);
            } else if (type != null & type.equals("news")) {
                holder.imgNotification.setImageResource(R.drawable.ic_news_home);
            } else if (type != null & type.equals("product")) {
                holder.imgNotification.setImageResource(R.drawable.ic_content);
            } else if (type != null & type.equals("trainings")) {
                holder.imgNotification.setImageResource(R.drawable.ic_training);
            } else if (type != null & type.equals("sku")) {
                holder.imgNotification.setImageResource(R.drawable.ic_custom);
            } else {
                boolean typeNotNull = type == null ? false : true;
                if (type.equals("blog") & typeNotNull) {
                    holder.imgNotification.setImageResource(R.drawable.ic_discussion);
                } else {
                    holder.imgNotification.setImageResource(R.drawable.ic_custom);
                }
            }
            holder.typeNotification.setText(sb.toString());
            holder.txtNotification.setText(data.getMsg());
            return convertView;
        }


    }
}
