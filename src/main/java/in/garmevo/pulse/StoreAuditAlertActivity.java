/*
 * Shows when a store audit check was taken, using the "checkBundle" extra, and lists alert
 * questions read from the local database, each with a checkbox. It then forwards the answers,
 * along with the incoming check and photo bundles, to the comment screen. onCreate formats the
 * timestamp and calls getOfflineQuestions to fill three index-aligned collections: quesList,
 * alertTrackId and alertAnswer. Only then does it bind the adapter, which reads and writes
 * alertAnswer by row position. The Next button packs the ids and the answer array into
 * "alertBundle".
 */
package in.garmevo.pulse;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.analytics.Tracker;

import in.garmevo.pulse.POJO.CustomerQuestionListBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulse.util.FontUtil;
import in.garmevo.pulse.util.GoogleAnalyticsApplication;
import in.garmevo.pulseapp.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class StoreAuditAlertActivity extends Activity {

	ActionBar actionBar;
	TextView attTime, attDate;
	Button next;
	ListView alertList;
	long unixTime;
	FacesDatabaseHandler facesHandler;
	Bundle checkBundle,photoBundle;
	Intent intent;
	List <String>quesList=new ArrayList<String>();
	List <CustomerQuestionListBean> alertQues=new ArrayList<CustomerQuestionListBean>();
	Typeface tfNormal;
	ArrayList<Integer> alertTrackId=new ArrayList<Integer>();
	/**
	 * One answer per question, at the same index as quesList and alertTrackId; it stays null until
	 * getOfflineQuestions sizes it.
	 */
	boolean [] alertAnswer;
	Tracker t;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_audit_alert);
		ViewGroup root = (ViewGroup) findViewById(R.id.container);
	    FontUtil.overrideFonts(this, root);
	    t = ((GoogleAnalyticsApplication) getApplication()).getTracker(
				GoogleAnalyticsApplication.TrackerName.APP_TRACKER);
		
		actionBar = getActionBar();

		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(true);
		tfNormal = Typeface.createFromAsset(this.getAssets(), "fonts/Roboto-Light.ttf");
		setCustomActionBar();

		attDate = (TextView) findViewById(R.id.attendanceDateId);
		attTime = (TextView) findViewById(R.id.attendanceTimeId);
		alertList = (ListView) findViewById(R.id.alertlistId);
		next = (Button) findViewById(R.id.btnComment);


		facesHandler=new FacesDatabaseHandler(this);
		
		intent = getIntent();
		
		checkBundle=intent.getBundleExtra("checkBundle");
		photoBundle=intent.getBundleExtra("photoBundle");
		
		
		// The caller must supply "checkBundle". A missing "unixTime" key falls back to 0, which
		// setTimeInMillis treats as the epoch instant and shows in the device's time zone.
		unixTime=checkBundle.getLong("unixTime",0);
		
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(unixTime);
		Date d = c.getTime();
		// Both patterns format with the default locale, so month names and the AM/PM marker follow
		// the device language.
		String dateValue = new SimpleDateFormat("dd-MMM-yyyy")
				.format(d);
		String mHour = new SimpleDateFormat("h:mm a").format(d);
		attDate.setText(dateValue);
		attTime.setText(mHour);
		
		// This must run before the adapter is built, because getView indexes alertAnswer by row
		// position and needs it sized to the question count.
		getOfflineQuestions();
		
		AlertListAdapter adapter = new AlertListAdapter(StoreAuditAlertActivity.this,
				quesList);
		alertList.setAdapter(adapter);
		
		
		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i1 = new Intent(StoreAuditAlertActivity.this,StoreAuditCommentActivity.class);
				i1.putExtra("checkBundle", checkBundle);
				i1.putExtra("photoBundle", photoBundle);
				Bundle bundle=new Bundle();
				bundle.putIntegerArrayList("alertId", alertTrackId);
				// Rows the user never touched stay false, since a new boolean array starts all
				// false.
				bundle.putBooleanArray("alertAns", alertAnswer);
				i1.putExtra("alertBundle", bundle);
				startActivity(i1);
			}
		});
		
	}

	public void setCustomActionBar() {

		LayoutInflater mInflater = LayoutInflater.from(this);
		View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);

		((TextView) mCustomView.findViewById(R.id.title_text))
				.setText("Store Audit");

		// The inflated view carries the "Store Audit" title, standing in for the default title
		// that onCreate hides.
		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayShowCustomEnabled(true);
	}

	
	public void getOfflineQuestions(){
		// Loads the questions stored under list type 3; each bean supplies both the displayed
		// title and the track id sent onward.
		alertQues=facesHandler.getQuestionListData(3);
		// An empty result gives a zero-length array and an empty list, so the screen shows no rows
		// but Next still works.
		alertAnswer=new boolean[alertQues.size()];
		for(int i=0;i<alertQues.size();i++){
			quesList.add(alertQues.get(i).getQuestionTitle());
			alertTrackId.add(alertQues.get(i).getQuestionTrackId());
		} 
	}
	
	public class AlertListAdapter extends ArrayAdapter<String> {
		private final Context context;
		List<String> ques;

		public AlertListAdapter(Context context, List<String> values) {
			super(context, R.layout.checklist_listview, values);
			this.context = context;
			this.ques = values;

		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			ViewHolder holder;
			if (convertView == null) {

				convertView = inflater.inflate(
						R.layout.alertlist_listview, null);

				holder = new ViewHolder();
				holder.textView = (TextView) convertView
						.findViewById(R.id.checklist_textId);
				holder.switchView = (CheckBox) convertView
						.findViewById(R.id.checklist_switchId);
				
				convertView.setTag(holder);
				

			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			holder.textView.setText(ques.get(position));
			holder.textView.setTypeface(tfNormal);
			// detach the listener of a recycled row before restoring its state
			holder.switchView.setOnCheckedChangeListener(null);
			// Restores this row's saved answer, so a recycled view does not keep the checkbox
			// state of the row it showed before.
			holder.switchView.setChecked(alertAnswer[position]);
			// The listener captures this binding's position, so each toggle updates only the
			// answer of the row currently shown.
			holder.switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton buttonView,
                        boolean isChecked) {
                	alertAnswer[position]=isChecked;
                }
            });
			

			return convertView;
		}

		private class ViewHolder {
			TextView textView;
			CheckBox switchView;
		}

	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home arrow acts like Back but plays a custom exit animation. The method returns true
		// for every item, so all menu selections are consumed here.
		if (item.getItemId() == android.R.id.home) {
			super.onBackPressed();
			overridePendingTransition(0, R.anim.right_out_left_in_details);
		}
		return true;
	}
	
}
