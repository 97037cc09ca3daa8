/*
 * Fills a list with brochure rows, each showing a title, a description and an icon taken from a
 * BrochureItem. Rows are recycled through a tag-stored holder, and the two fonts are loaded once
 * per adapter.
 */
package in.garmevo.pulse;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import in.garmevo.pulse.POJO.BrochureItem;
import in.garmevo.pulseapp.R;

import java.util.List;

public class BrochureListViewAdapter extends ArrayAdapter<BrochureItem> {
    Context context;
    /**
     * Field initializers run after the super constructor, so getContext() already returns the
     * context passed to that constructor.
     */
    Typeface tfNormal = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Light.ttf");
    Typeface tfBold = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Regular.ttf");

    public BrochureListViewAdapter(Context context, int resourceId,
                             List<BrochureItem> items) {
        super(context, resourceId, items);
        this.context = context;
    }

    /*private view holder class*/
    private class ViewHolder {
        ImageView imageView;
        TextView txtTitle;
        TextView txtDesc;
        ImageView tickImage;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        BrochureItem rowItem = getItem(position);

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflate and look up the views only for a new row; a recycled row reuses the holder from
        // its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.product_details_brochure_list_single_layout, null);
            holder = new ViewHolder();
            holder.txtTitle = (TextView) convertView.findViewById(R.id.brochureName);
            holder.txtDesc = (TextView) convertView.findViewById(R.id.brochureDescription);
            holder.imageView = (ImageView) convertView.findViewById(R.id.icon);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        // Fonts, texts and the image are set on every call, because a recycled row still shows the
        // data of its previous item.
        holder.txtTitle.setTypeface(tfBold);
        holder.txtDesc.setTypeface(tfNormal);
        holder.txtTitle.setText(rowItem.getTitle());
        holder.txtDesc.setText(rowItem.getDescription());
        holder.imageView.setImageResource(rowItem.getImageId());

        return convertView;
    }
}
