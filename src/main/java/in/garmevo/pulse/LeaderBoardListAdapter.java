/*
 * Binds LeaderBoardDataBean items to list rows. getView inflates leaderboard_user_list_item only
 * when no row is offered for reuse, and caches its child views in a ViewHolder stored as the row's
 * tag, so recycled rows skip findViewById. Each call then fills name, location and points, starts
 * an image load for the avatar, and styles the first three positions apart from the rest.
 */
package in.garmevo.pulse;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import in.garmevo.pulse.POJO.LeaderBoardDataBean;
import in.garmevo.pulse.imagedownload.ImageLoader;
import in.garmevo.pulseapp.R;

import java.util.List;

public class LeaderBoardListAdapter extends ArrayAdapter<LeaderBoardDataBean> {

	private List<LeaderBoardDataBean> originalData;

	Context context;
	public static Boolean isScrolling= true;
	
	@SuppressWarnings("unused")
	public LeaderBoardListAdapter(Context dashBoardAcivity, int resource, List<LeaderBoardDataBean> items) {

		super(dashBoardAcivity, resource, items);

		this.context = dashBoardAcivity;
		this.originalData = items;

	}

	/**
	 * Holds a row's child views; only views inflated by getView carry one, since recycled rows are
	 * cast back from their tag.
	 */
	private class ViewHolder {

		TextView UserName;
		TextView UserZone;
		TextView userno;
		TextView userpoints;
		RoundedImageView userImage;
		FrameLayout rlLayout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;

		final LeaderBoardDataBean leaderBoardDataBean = getItem(position);

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Fonts are loaded from assets again on every getView call, for every row shown.
		Typeface tfBold = Typeface.createFromAsset(context.getAssets(), "fonts/Helvetica-Bold.ttf");
		Typeface tfMedium = Typeface.createFromAsset(context.getAssets(), "fonts/Helvetica-Regular.ttf");
		Typeface tfLight = Typeface.createFromAsset(context.getAssets(), "fonts/helvetica-normal.ttf");


		if (convertView == null) {

			convertView = mInflater.inflate(R.layout.leaderboard_user_list_item, null);

			viewHolder = new ViewHolder();

			viewHolder.userImage = (RoundedImageView) convertView.findViewById(R.id.user_image);


			viewHolder.UserName = (TextView) convertView.findViewById(R.id.user_name);
			viewHolder.UserZone = (TextView) convertView.findViewById(R.id.user_zone);

			viewHolder.userno = (TextView) convertView.findViewById(R.id.user_no);

			viewHolder.userpoints = (TextView) convertView.findViewById(R.id.user_points);
			
			viewHolder.rlLayout = (FrameLayout)convertView.findViewById(R.id.rlconvertView);
			convertView.setTag(viewHolder);

		} else {

			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Set the results into the views in each row
		String city = leaderBoardDataBean.getCity();
		String zone = leaderBoardDataBean.getZone();

		viewHolder.UserZone.setTypeface(tfLight);
		viewHolder.UserName.setTypeface(tfLight);
		// long names are cut to 16 characters
		String username ;
		// Example: a 20-character name becomes its first 16 characters plus "...", 19 in all; a
		// name of exactly 16 characters also gets "...".
		if(leaderBoardDataBean.getName().length()>=16){
			username = leaderBoardDataBean.getName().substring(0, 16)+"...";
		}else
			username = leaderBoardDataBean.getName();
		viewHolder.UserName.setText(username);
		viewHolder.userpoints.setTypeface(tfLight);
		viewHolder.userno.setTypeface(tfBold);
		// The location line always shows the city followed by ",India".
		viewHolder.UserZone.setText(city+","+"India");

		viewHolder.userpoints.setText("Points:"+String.valueOf(leaderBoardDataBean.getPoints()));

		// The white circle is set first so that rows below the top three, whose else branch leaves
		// rlLayout alone, get it back after being recycled from a top-three row.
		viewHolder.rlLayout.setBackgroundResource(R.drawable.round_shape_white);
		// A new ImageLoader is created for each row bound.
		ImageLoader imgLoader = new ImageLoader(context);
		imgLoader.DisplayImage(leaderBoardDataBean.getUri(), viewHolder.userImage, 80);
		// the top three rows get their own colours
		if(position==0){
			convertView.setBackgroundResource(R.drawable.ic_pink);
			viewHolder.userno.setText("01");
			viewHolder.rlLayout.setBackgroundResource(R.drawable.circle_pink);
		}else if(position==1){
			convertView.setBackgroundResource(R.drawable.ic_beige);
			viewHolder.userno.setText("02");
			viewHolder.rlLayout.setBackgroundResource(R.drawable.circle_beige);
		}else if(position==2){
			convertView.setBackgroundResource(R.drawable.ic_blue);
			viewHolder.userno.setText("03");
			viewHolder.rlLayout.setBackgroundResource(R.drawable.circle_blue);
		}else{
			// a recycled top-three row drops that colour and number, as a new row has none
			convertView.setBackgroundResource(0);
			viewHolder.userno.setText("");
		}
		// setMinimumHeight takes pixels, so the floor is 200 pixels whatever the screen density.
		convertView.setMinimumHeight(200);
		return convertView;
	}
}
