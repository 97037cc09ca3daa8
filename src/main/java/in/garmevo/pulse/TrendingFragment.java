/*
 * Shows trending content on two tabs as a standalone activity. It reuses the Learning screen's
 * layout, makes its toolbar the action bar with a TRENDING title, fills the pager through
 * ReportsFragment's adapter, and closes itself when the up arrow is pressed.
 */
package in.garmevo.pulse;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import in.garmevo.pulseapp.R;

/**
 * The Home tile "Trending": despite its name an Activity, with the pages TRAINING
 * (TrendingTrainingFragment) and DOCUMENT (TrendingDocumentFragment).
 */
public class TrendingFragment extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contents_list);
		Toolbar topToolBar = (Toolbar) findViewById(R.id.toolbar);
		topToolBar.setTitle("");
		((TextView) topToolBar.findViewById(R.id.toolbar_title)).setText("TRENDING");
		// No pitch indicator on this screen.
		topToolBar.findViewById(R.id.toolbar_img).setVisibility(View.GONE);
		setSupportActionBar(topToolBar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
		// The activity's own fragment manager holds the pages here; the Learning fragment needs
		// its child manager instead.
		ReportsFragment.ViewPagerAdapter pagerAdapter = new ReportsFragment.ViewPagerAdapter(getSupportFragmentManager());
		pagerAdapter.addFrag(new TrendingTrainingFragment(), "TRAINING");
		pagerAdapter.addFrag(new TrendingDocumentFragment(), "DOCUMENT");
		viewPager.setAdapter(pagerAdapter);
		((TabLayout) findViewById(R.id.tabanim_tabs)).setupWithViewPager(viewPager);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up arrow goes back to the Home tab.
		if (item.getItemId() == android.R.id.home) {
			// finish() removes only this activity, so the screen below it comes back with its
			// state intact.
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
