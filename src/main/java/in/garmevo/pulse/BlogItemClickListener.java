/*
 * Opens a screen when a blog list row is tapped. A listener is made for each row with its adapter
 * and position, and onClick uses that fixed position: row 5 opens HomeFragmentActivity with
 * tabPosition 2 and upTabPos 0, and any other row opens BlogDetailsActivity for that blog's nid.
 */
package in.garmevo.pulse;

import android.content.Intent;
import android.view.View;

import in.garmevo.pulse.POJO.BlogBean;

class BlogItemClickListener implements View.OnClickListener {
    final HomePanelActivity.DisplayBlogListArrayAdapter adapter;
    private final int position;

    // constructor
    BlogItemClickListener(HomePanelActivity.DisplayBlogListArrayAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    // implement the OnClickListener callback
    @Override
    public void onClick(View v) {
        if(position == 5){
            Intent incompleteTrainingIntent = new Intent(adapter.getContext(), HomeFragmentActivity.class);
            incompleteTrainingIntent.putExtra("tabPosition", 2);
            incompleteTrainingIntent.putExtra("upTabPos",0);
            adapter.context.startActivity(incompleteTrainingIntent);
        } else{
        // The bean comes from the adapter class's static getSelectedItem, not from this adapter
        // instance, so the lookup must agree with the list the row was built from.
        BlogBean bean=HomePanelActivity.DisplayBlogListArrayAdapter.getSelectedItem(position);
        Intent i1=new Intent(adapter.context,BlogDetailsActivity.class);
        i1.putExtra("nid", bean.getNid());
        adapter.context.startActivity(i1);}
    }
}
