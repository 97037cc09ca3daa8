/*
 * Builds each row of a navigation drawer list from a DrawerItem, and reuses inflated rows through
 * a holder kept in the view's tag. An item whose image resource id is 0 is styled as a header,
 * with a bold face, white text, a grey background and its icon hidden. Any other item shows its
 * icon on a transparent background. The row at selectedPosition gets the drawerHead colour
 * instead, and this replaces the background of either style.
 */
package in.garmevo.pulse;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.garmevo.pulse.POJO.DrawerItem;
import in.garmevo.pulseapp.R;

import java.util.List;

public class CustomDrawerAdapter extends ArrayAdapter<DrawerItem> {

    Context context;
    List<DrawerItem> drawerItemList;
    int layoutResID;
    /**
     * Index of the highlighted row. It is set only in the constructor, so moving the highlight
     * needs a new adapter.
     */
    int selectedPosition;
    /**
     * Field initialisers run after the super() call, so getContext() already returns the
     * constructor's context here. Both faces are loaded once per adapter, not once per row.
     */
    Typeface tfNormal = Typeface.createFromAsset(this.getContext().getAssets(), "fonts/Roboto-Light.ttf");
    Typeface tfBold = Typeface.createFromAsset(this.getContext().getAssets(), "fonts/Roboto-Regular.ttf");

    public CustomDrawerAdapter(Context context, int layoutResourceID,
                               List<DrawerItem> listItems, int selectedPosition) {
        super(context, layoutResourceID, listItems);
        this.context = context;
        this.drawerItemList = listItems;
        this.layoutResID = layoutResourceID;
        this.selectedPosition = selectedPosition;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DrawerItemHolder drawerHolder;
        View view = convertView;

        if (view == null) {
            // The cast means the adapter must be given an Activity context; any other Context
            // throws ClassCastException on the first new row.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            drawerHolder = new DrawerItemHolder();

            // Passing parent with attachToRoot false applies the parent's layout params without
            // adding the row to it, because the ListView attaches rows itself.
            view = inflater.inflate(layoutResID, parent, false);
            drawerHolder.ItemName = (TextView) view.findViewById(R.id.drawer_itemName);

            drawerHolder.icon = (ImageView) view.findViewById(R.id.drawer_icon);
            drawerHolder.itemLayoutColor = (LinearLayout) view.findViewById(R.id.itemLayoutColor);

            view.setTag(drawerHolder);

        } else {
            // A recycled row still carries the typeface, colours and icon state of the item it
            // last showed, so the styling below is applied again on every call.
            drawerHolder = (DrawerItemHolder) view.getTag();

        }

        DrawerItem dItem = this.drawerItemList.get(position);
        // The light face is set first and is swapped for the bold one only in the header branch.
        drawerHolder.ItemName.setTypeface(tfNormal);
        drawerHolder.ItemName.setText(dItem.getItemName());
        if (dItem.getImgResID() != 0) {
            drawerHolder.icon.setImageDrawable(view.getResources().getDrawable(dItem.getImgResID()));
        } else {
            // Items without an icon are section headers
            drawerHolder.ItemName.setTypeface(tfBold);
            drawerHolder.ItemName.setTextColor(context.getResources().getColor(R.color.white));
            drawerHolder.itemLayoutColor.setBackgroundColor(new Color().parseColor("#a7a9ab"));
            drawerHolder.icon.setVisibility(View.GONE);
        }
        // This runs after the header styling, so a selected header also ends up with the
        // drawerHead background.
        if (selectedPosition == position) {
            drawerHolder.itemLayoutColor.setBackgroundColor(context.getResources().getColor(R.color.drawerHead));

        } else {
            {
                // Header rows get the same grey background and white text as above, so the header
                // look holds while the row is not selected.
                if (dItem.getImgResID() == 0) {
                    drawerHolder.itemLayoutColor.setBackgroundColor(new Color().parseColor("#a7a9ab"));
                    drawerHolder.ItemName.setTextColor(new Color().parseColor("#ffffff"));
                }
                else {
                    drawerHolder.ItemName.setTextColor(context.getResources().getColor(R.color.white));
                    // Regular rows clear any grey left from a recycled header view and make the
                    // icon visible again.
                    drawerHolder.itemLayoutColor.setBackgroundResource(R.color.transparent);
                    drawerHolder.icon.setVisibility(View.VISIBLE);

                }

            }
        }


        return view;
    }


    private static class DrawerItemHolder {
        LinearLayout itemLayoutColor;
        TextView ItemName;
        ImageView icon;
    }
}
