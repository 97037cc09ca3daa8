/*
 * Sets up an action bar titled Accounts with an up arrow, and adds LeadWalkinsListFragment to
 * R.id.container only on a fresh start.
 */
package in.garmevo.pulse;

import android.app.ActionBar;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;

import in.garmevo.pulseapp.R;

/**
 * The "Accounts" screen of the lead dashboard: hosts LeadWalkinsListFragment, which lists every
 * lead with a search box and opens the add and details screens.
 */
public class LeadSearchActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lead_search);
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		setTitle("Accounts");

		// After a recreation the fragment manager restores the fragment itself.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, new LeadWalkinsListFragment()).commit();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Up just finishes, returning to the screen that opened this one.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
