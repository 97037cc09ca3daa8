/*
 * Opens a screen when a broadcast list row is tapped, using the position fixed when the listener
 * was made. Row 5 opens HomeFragmentActivity with tabPosition 2 and upTabPos 1, and any other row
 * opens BroadcastDetailsActivity with the nid of the adapter's item at that position.
 */
package in.garmevo.pulse;

import android.content.Intent;
import android.view.View;

import in.garmevo.pulse.POJO.BroadcastBean;

class BroadcastItemClickListener implements View.OnClickListener {
    final HomePanelActivity.DisplayBroadcastListArrayAdapter adapter;
    private final int position;

    // constructor
    BroadcastItemClickListener(HomePanelActivity.DisplayBroadcastListArrayAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    // implement the OnClickListener callback
    @Override
    public void onClick(View v) {
        if(position == 5){
            Intent incompleteTrainingIntent = new Intent(adapter.getContext(), HomeFragmentActivity.class);
            incompleteTrainingIntent.putExtra("tabPosition", 2);
            incompleteTrainingIntent.putExtra("upTabPos",1);
            adapter.context.startActivity(incompleteTrainingIntent);
        } else{
        // Unlike the blog listener, the bean is read through this adapter instance with getItem,
        // so it reflects the adapter's current contents at click time.
        BroadcastBean bean=adapter.getItem(position);
        Intent i1=new Intent(adapter.getContext(),BroadcastDetailsActivity.class);
        i1.putExtra("nid", bean.getNid());
        adapter.getContext().startActivity(i1);
    }}
}
