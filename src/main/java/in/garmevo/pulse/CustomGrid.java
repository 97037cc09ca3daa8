/*
 * Grid adapter that shows one label and one image per cell, taking them from two parallel arrays
 * given at construction. The cell count is the label array's length. getItem and getItemId give no
 * data, so callers work from the clicked position alone. Cells 0 to 5 each get their own rounded
 * background drawable.
 */
package in.garmevo.pulse;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.garmevo.pulseapp.R;

public class CustomGrid extends BaseAdapter
{
	Typeface tfNormal;
	private Context mContext;
	/**
	 * Cell labels. Their count sets getCount, and the same index selects the image in Imageid.
	 */
	private final String[] headId;
	private final int[] Imageid;

	String isSchand;
	public CustomGrid(Context c, String[] web, int[] Imageid )
	{
		mContext = c;
		this.Imageid = Imageid;
		this.headId = web;

	}
	
	@Override
	public int getCount() 
	{
		return headId.length;
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public boolean areAllItemsEnabled()
	{
		return true;
	}

	@Override
	public boolean isEnabled(int position)
	{
		return true;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		
		// The inflater and the light typeface are fetched on every getView call. The face is kept
		// in the field only so the holder can apply it below.
		LayoutInflater gridInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		tfNormal = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Light.ttf");
		ViewHolder holder;

		if (convertView == null) {

		// Inflated with a null parent, so the layout params written on the XML root are not
		// applied and the GridView supplies its own.
		convertView = gridInflater.inflate(R.layout.grid_home, null);
			holder = new ViewHolder();



	holder.textView =(TextView) convertView.findViewById(R.id.grid_text);
	holder.imageView =(ImageView) convertView.findViewById(R.id.grid_image);
		holder.l1 =(LinearLayout) convertView.findViewById(R.id.gridlinearId);
		convertView.setTag(holder);
		} else {
			// A recycled cell already holds its looked-up views in the tag, so only its content
			// and background change below.
			holder = (ViewHolder) convertView.getTag();
		}

		holder.textView.setTypeface(tfNormal);
		holder.textView.setText(headId[position]);
		// Imageid is read at the same index as headId, so it needs at least as many entries, or
		// ArrayIndexOutOfBoundsException is thrown.
		holder.imageView.setImageResource(Imageid[position]);


		// Each position maps to the drawable numbered one higher; position 3, for example, gets
		// curve_shape_grid_4. Positions from 6 upward get no background set here.
		if(position==0)
		{
			holder.l1.setBackgroundResource(R.drawable.curve_shape_grid_1);
		}
		else if(position==1)
		{
			holder.l1.setBackgroundResource(R.drawable.curve_shape_grid_2);
		}
		else if(position==2)
		{
			holder.l1.setBackgroundResource(R.drawable.curve_shape_grid_3);
		}
		else if(position==3)
		{
			holder.l1.setBackgroundResource(R.drawable.curve_shape_grid_4);
		}
		else if(position==4)
		{
			holder.l1.setBackgroundResource(R.drawable.curve_shape_grid_5);
		}
		else if(position==5)
		{
			holder.l1.setBackgroundResource(R.drawable.curve_shape_grid_6);
		}
		
	return convertView;
	 }

	private class ViewHolder {
		ImageView imageView;
		TextView textView;
		LinearLayout l1;
		
	}
}
