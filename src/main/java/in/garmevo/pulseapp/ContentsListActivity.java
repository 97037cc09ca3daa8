/*
 * Builds the content tab as a fragment. It inflates its layout, makes its own toolbar the host
 * activity's action bar with a blinking pitch indicator, and fills a ViewPager with a product page
 * and a search page; selecting the search page launches SKUSearchActivity. The starting page is
 * read from HomeFragmentActivity.hIntent. onResume shows or hides the indicator using the
 * "garmevo_login_check" preferences, and onDetach clears the child fragment manager through
 * reflection.
 */
package in.garmevo.pulseapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.garmevo.pulse.HomeFragmentActivity;
import in.garmevo.pulse.ProductCategoryFragment;
import in.garmevo.pulse.TrainingCompleteListActivity;

import java.lang.reflect.Field;

/**
 * Content tab root outside Aarambh builds: a ViewPager with 0 PRODUCT (the category grid) and
 * 1 SEARCH, which opens SKUSearchActivity to browse every SKU. The page comes from "upTabPos".
 * The product page sets its own toolbar as the support action bar, with its refresh menu.
 */
public class ContentsListActivity extends Fragment {
	ViewPager viewPager;
	ImageView toolbarimg;
	SharedPreferences sharedPreferences;
	View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.activity_contents_list, container, false);

		Animation animation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
		// One fade lasts 1000 ms, so a full off-and-on blink takes two seconds, and it keeps
		// repeating while the view lives.
		animation.setDuration(1000);
		animation.setInterpolator(new LinearInterpolator());
		animation.setRepeatCount(Animation.INFINITE);
		animation.setRepeatMode(Animation.REVERSE); // Fade back in, so the indicator blinks

		Toolbar topToolBar = (Toolbar) view.findViewById(R.id.toolbar);
		// The empty title hides the toolbar's own title text, so only the custom toolbar_title
		// view shows "CONTENT".
		topToolBar.setTitle("");
		TextView mTitle = (TextView) topToolBar.findViewById(R.id.toolbar_title);
		mTitle.setText("CONTENT");
		mTitle.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/Roboto-Light.ttf"));
		toolbarimg = (ImageView) topToolBar.findViewById(R.id.toolbar_img);
		toolbarimg.startAnimation(animation);

		// The cast requires the host to be an AppCompatActivity. setSupportActionBar replaces
		// whatever bar the host had before, so the drawer icon set next becomes the Up indicator.
		AppCompatActivity activity = (AppCompatActivity) getActivity();
		activity.setSupportActionBar(topToolBar);
		activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_drawer);

		// This is the same preferences file that isPitchStatus hands to the indicator on every
		// onResume.
		sharedPreferences = getActivity().getSharedPreferences("garmevo_login_check",
				Context.MODE_PRIVATE);

		viewPager = (ViewPager) view.findViewById(R.id.viewPager);
		// Pages are child fragments, which is why onDetach resets the child fragment manager.
		UpdatesActivity.ViewPagerAdapter pagerAdapter = new UpdatesActivity.ViewPagerAdapter(getChildFragmentManager());
		pagerAdapter.addFrag(new ProductCategoryFragment(), "PRODUCT");
		pagerAdapter.addFrag(new SKUSearchPage(), "SEARCH");
		viewPager.setAdapter(pagerAdapter);

		TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabanim_tabs);
		tabLayout.setupWithViewPager(viewPager);

		// Added before setCurrentItem, so the drawer's "Search" (upTabPos 1) opens the search too.
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Only page 1 launches anything. Coming back to page 1 from page 0 fires this
				// again and opens SKUSearchActivity once more.
				if (position == 1) {
					startActivity(new Intent(getActivity(), SKUSearchActivity.class));
				}
			}
		});
		// Reads the static intent held by HomeFragmentActivity; when it has no upTabPos, the
		// default 0 keeps the product page.
		viewPager.setCurrentItem(HomeFragmentActivity.hIntent.getIntExtra("upTabPos", 0));

		return view;
	}

	/** Shows the blinking indicator only while a pitch is running; tapping it can end the pitch. */
	private void isPitchStatus() {
		TrainingCompleteListActivity.showPitchIndicator(getActivity(), sharedPreferences, toolbarimg);
	}

	@Override
	public void onResume() {
		super.onResume();
		isPitchStatus();
	}

	/**
	 * Clears the support Fragment's private child manager so the next attach creates a new one.
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		try {
			// The field is looked up by its private name on Fragment itself, so this depends on
			// the support library in use. A missing field or denied access is rethrown as a
			// RuntimeException and fails the detach.
			Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);
		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Only view is cleared here; viewPager and toolbarimg keep pointing into the old layout
		// until onCreateView assigns them again.
		view = null;
	}

	/**
	 * The SEARCH page: a button that opens SKUSearchActivity again after the user comes back.
	 */
	public static class SKUSearchPage extends Fragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
								 Bundle savedInstanceState) {
			// The page is built in code with no layout file, and the button is its only child.
			LinearLayout page = new LinearLayout(getActivity());
			Button searchButton = new Button(getActivity());
			searchButton.setText("Search SKU");
			searchButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Launches the same activity as the pager listener. This covers a page that is
					// already selected, since selecting it again fires no onPageSelected.
					startActivity(new Intent(getActivity(), SKUSearchActivity.class));
				}
			});
			page.addView(searchButton);
			return page;
		}
	}
}
