/*
 * Shows a read-only review of one earlier customer visit. The customer header, question answers
 * and visited product list are read from the intent extras and the local database. onCreate runs
 * the steps in a fixed order. setCustomActionBar needs the pitch flag already read from
 * preferences. titleSetUp stores the submission id and guid that getOfflineData and visiteNodeList
 * then use to query. The fonts it loads are applied by the adapter's row holder. Rows from both
 * adapters are inflated one by one and appended to plain LinearLayouts. While a pitch is running,
 * an icon in the action bar lets the user end it.
 */
package in.garmevo.pulse;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.garmevo.pulse.POJO.CustomerListBean;
import in.garmevo.pulse.POJO.LastReportUserDisplayBean;
import in.garmevo.pulse.databasemanagement.FacesDatabaseHandler;
import in.garmevo.pulseapp.R;

import java.util.ArrayList;
import java.util.List;

public class CustomerLastReportActivity extends Activity {
	TextView CustomerName, CustomerAddress1,customerCategoryType, CustomerAddress2;
	ActionBar actionBar;Intent intent;
	/**
	 * Static, so these arrays keep their values across instances of this activity until the next
	 * onCreate overwrites them.
	 */
	private static String[] visitedProducts, questionYesNoValue, questionCommentValue, questionTitle, entityTypesName;
	private static Boolean isPitchAlreadyRunning;
	FacesDatabaseHandler sandiskDatabaseHandler;
	LinearLayout listView;
	CheckListAdapter adapter;
	List<CheckListItem> rowitem;
	DisplayLastReportAdapter displayLastReportAdapter;
	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editsharedPreferences;
	/**
	 * Set from intent extras in titleSetUp and read by getOfflineData (submissionId) and
	 * visiteNodeList (guid), so titleSetUp must run before either.
	 */
	private static String guid, endTime, submissionId;
	private String isGenWork, isPulseOne;
	Typeface tfNormal, tfBlack, tfBold, tfBoldItalic;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_last_report);
		actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(true);
		sandiskDatabaseHandler = new FacesDatabaseHandler(this);
		sharedPreferences = getSharedPreferences("garmevo_login_check", Context.MODE_PRIVATE);
		editsharedPreferences = sharedPreferences.edit();
		// Read before setCustomActionBar, which decides from this flag whether to show the
		// end-pitch icon.
		isPitchAlreadyRunning = sharedPreferences.getBoolean("isPitchAlreadyRunning", false);
		setCustomActionBar();
		// These flags are read before titleSetUp, which branches on them to choose the second
		// header line.
		isGenWork = getResources().getString(R.string.isGenWork);
		isPulseOne = getResources().getString(R.string.isPulseOne);
		listView=(LinearLayout)findViewById(R.id.customerLastReport);
		titleSetUp();
		sandiskDatabaseHandler = new FacesDatabaseHandler(this);
		getOfflineData();
		// Three parallel arrays from getOfflineData. The adapter's count comes from
		// questionTitle's length, so the other two must be at least as long.
		displayLastReportAdapter = new DisplayLastReportAdapter(this, questionTitle, questionYesNoValue, questionCommentValue);
		// Rows are added directly to a LinearLayout instead of a ListView
		for ( int i = 0; i < displayLastReportAdapter.getCount(); i++ ) {
	        // Each row is inflated fresh with no parent. Every view is kept, since all of them are
	        // added to the layout.
	        View v = displayLastReportAdapter.getView( i, null, null );
	        listView.addView( v, new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT ) );
	    }
		visiteNodeList();
	}

	private void titleSetUp() {
		CustomerName = (TextView) findViewById(R.id.CustomerName);
		CustomerAddress1 = (TextView) findViewById(R.id.CustomerAddress1);
		CustomerAddress2 = (TextView) findViewById(R.id.CustomerAddress2);
		tfNormal = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
		tfBlack = Typeface.createFromAsset(getAssets(), "fonts/gotham-black-webfont.ttf");
		tfBold = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
		tfBoldItalic=Typeface.createFromAsset(getAssets(), "fonts/Helvetica-Light-Italic.ttf");
		CustomerName.setTypeface(tfNormal);
		CustomerAddress1.setTypeface(tfNormal);
		CustomerAddress2.setTypeface(tfNormal);
		
		intent = getIntent();
		// Only the PulseOne branch reads this list, and it takes element 0 there, so that path
		// expects at least one customer row for the given cid.
		List<CustomerListBean> custList = sandiskDatabaseHandler.getCustomerDataList(intent.getStringExtra("cid"), "");
		CustomerName.setText(intent.getStringExtra("customer_name"));
		// When isGenWork is "yes", the customer type extra is shown. Otherwise, when isPulseOne is
		// "yes", the contact person is shown. If neither is "yes", CustomerAddress1 keeps its
		// layout default.
		if(isGenWork.equals("yes")) {
			CustomerAddress1.setText(intent.getStringExtra("customer_type"));
		}else if(isPulseOne.equals("yes")) {
			// A contact name stored as the literal text "null" is treated the same as a missing
			// one, and the line is hidden.
			if(custList.get(0).getContactPersonName() != null && !custList.get(0).getContactPersonName().equals("null")) {
				CustomerAddress1.setVisibility(View.VISIBLE);
				CustomerAddress1.setText(custList.get(0).getContactPersonName());
			} else {
				CustomerAddress1.setVisibility(View.GONE);
			}
		}
		CustomerAddress2.setText(intent.getStringExtra("address_data"));
		intent.getStringExtra("cid");
		submissionId=intent.getStringExtra("submission_id");
		guid=intent.getStringExtra("guid");
	}
	
	private void getOfflineData() {
		// parseInt throws NumberFormatException if the submission_id extra is absent or not
		// numeric, which ends onCreate.
		List<LastReportUserDisplayBean> selectQueryData = sandiskDatabaseHandler.getLastReportDisplayData(Integer.parseInt(submissionId));
		questionTitle = new String[selectQueryData.size()];
		questionYesNoValue=new String[selectQueryData.size()];
		questionCommentValue=new String[selectQueryData.size()];
		int i=0;
		// Fills the three arrays at the same index i, so row i pairs a question's title with its
		// answer and comment. The title is looked up by question id for each row.
		for (LastReportUserDisplayBean data : selectQueryData) {
			questionTitle[i] = sandiskDatabaseHandler.getQuestionNameByQid(data.getQuestionId());
			questionYesNoValue[i] = data.getQuestionValue();
			questionCommentValue[i] = data.getCommentValue();
			i++;
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(0, R.anim.right_out_left_in_details);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Any menu item, including the home/up arrow, finishes the screen. This calls the
		// superclass directly, so it skips the exit animation that onBackPressed adds.
		super.onBackPressed();
		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-reads the flag in case a pitch was started or ended elsewhere, then asks the system
		// to rebuild the options menu.
		isPitchAlreadyRunning = sharedPreferences.getBoolean("isPitchAlreadyRunning", false);
		invalidateOptionsMenu();
	}
	
	private void visiteNodeList() {
		ArrayList<String> nids = new ArrayList<String>(), entityTypes = new ArrayList<String>();
		nids = sandiskDatabaseHandler.getProductNodeIDByGuid(guid);
		entityTypes = sandiskDatabaseHandler.getProductClickedItemNameByGuid(guid);
		rowitem = new ArrayList<CheckListItem>();
		// nids and entityTypes are read as parallel lists by index, so entityTypes needs at least
		// as many entries as nids.
		if(nids.size() > 0) {
			visitedProducts = new String[nids.size()];
			entityTypesName = new String[entityTypes.size()];
			for(int i=0; i <nids.size(); i++) {
				visitedProducts[i] = sandiskDatabaseHandler.getProductNodeNameByNid(nids.get(i));
				entityTypesName[i] = entityTypes.get(i);
			}
			for(int i=0; i <visitedProducts.length; i++) {
				CheckListItem ch = new CheckListItem(visitedProducts[i], entityTypesName[i]);
				rowitem.add(ch);
			}
			// If the first node id is "0", an extra "Other" row is added after the named rows. For
			// example, nids ["0","12"] gives two named rows plus "Other".
			if(nids.get(0).equals("0")) {
				CheckListItem ch = new CheckListItem("Other", "");
				rowitem.add(ch);
			}
		} else {
			// With no visited nodes, a single placeholder row is shown so the checklist section is
			// never empty.
			CheckListItem ch = new CheckListItem("No visited document found", "");
			rowitem.add(ch);
		}
		adapter = new CheckListAdapter(CustomerLastReportActivity.this, rowitem);
		LinearLayout l1 = (LinearLayout)findViewById(R.id.checklistId);
		for (int i = 0; i < adapter.getCount(); i++) {
			View v = adapter.getView(i, null, null);
			l1.addView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		}
	}
	
	public void setCustomActionBar() {
		LayoutInflater mInflater = LayoutInflater.from(this);
		View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);
		TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.title_text);
		ImageView img = (ImageView) mCustomView.findViewById(R.id.imageView1);
		// The end-pitch icon appears only while the stored flag is true. Otherwise it is hidden
		// and has no listener.
		if(isPitchAlreadyRunning){
			img.setVisibility(View.VISIBLE);
			img.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CustomerLastReportActivity.this, 3);
					alertDialogBuilder.setMessage("Do You Want to end the Pitch.");
					View layout1 = View.inflate(CustomerLastReportActivity.this, R.layout.custom_pitch_confirm, null);
					Button yesButton = (Button)layout1.findViewById(R.id.bYes);
					Button noButton = (Button)layout1.findViewById(R.id.bNo);
					alertDialogBuilder.setView(layout1);
					// Not cancelable, so the dialog closes only through the Yes or No button.
					alertDialogBuilder.setCancelable(false);
					final AlertDialog alertDailog = alertDialogBuilder.create();
					alertDailog.show();
					yesButton.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							alertDailog.cancel();
							// The flag is cleared and the end time saved, each with a synchronous
							// commit. This happens before the pending submission form opens, so
							// that form can read both values from preferences.
							editsharedPreferences.putBoolean("isPitchAlreadyRunning", false).commit();
							endTime = ToastUserMessage.getUnixTime();
							editsharedPreferences.putString("end_time", endTime).commit();
							CustomerPitchWizardQuestionActivity.openPendingPitchSubmissionForm(CustomerLastReportActivity.this);
						}
					});
					noButton.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							alertDailog.cancel();
						}
					});
				}
			});
		}else{
			img.setVisibility(View.GONE);
		}
		mTitleTextView.setText("REVIEW MEETING");
		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayShowCustomEnabled(true);
	}

	/**
	 * Binds three parallel string arrays to rows of customer_last_report_single. Each row shows a
	 * question title, its answer value and its comment.
	 */
	public class DisplayLastReportAdapter extends ArrayAdapter<String> {
		Context context;
		String title[];
		String yesNoValue[];
		String comment[];

		public DisplayLastReportAdapter(Context context, String[] title, String[] yesNoValue, String[] comment) {
			super(context, R.layout.customer_last_report_single, R.id.questionTitle, title);
			this.context = context;
			this.title = title;
			this.yesNoValue = yesNoValue;
			this.comment = comment;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			ViewHolder holder = null;
			// With no view to reuse, a row is inflated and its holder is cached in the tag. A
			// reused view gets its holder back from the tag.
			if (row == null) {
				LayoutInflater inflater = ((Activity) context).getLayoutInflater();
				row = inflater.inflate(R.layout.customer_last_report_single, parent, false);
				holder = new ViewHolder(row);
				row.setTag(holder);
			} else {
				holder = (ViewHolder) row.getTag();
			}
			holder.questionTitle.setText(title[position]);
			holder.yesNoValue.setText(yesNoValue[position]);
			holder.commentValue.setText(comment[position]);
			return row;
		}

		private class ViewHolder {
			TextView questionTitle;
			TextView yesNoValue;
			TextView commentValue;

			ViewHolder(View v) {
				questionTitle = (TextView) v.findViewById(R.id.questionTitle);
				yesNoValue = (TextView) v.findViewById(R.id.yesNoValue);
				commentValue = (TextView) v.findViewById(R.id.commentValue);
				// Uses the activity's tfNormal, which titleSetUp loads. Adapters must be created
				// after titleSetUp, or the font is not yet set.
				questionTitle.setTypeface(tfNormal);
				yesNoValue.setTypeface(tfNormal);
				commentValue.setTypeface(tfNormal);
			}
		}
	}
}
