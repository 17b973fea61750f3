/*
 * Shows a first-run tutorial: on each start it stores preference flags, then fills a ViewPager
 * with three prebuilt pages through an adapter that adds and removes those same view instances.
 */
package com.myapp.ixvara;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.myapp.base.BaseIxvaRaActivity;
import com.myapp.tool.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 教程示范
 * 
 * 
 */
public class GuideActivity extends BaseIxvaRaActivity {
	private ViewPager viewPager;
	private GuidePagerAdapter pagerAdapter;
	private PreferenceStore settingsStore;

	List<View> pageViews = new ArrayList<View>();
	int currentPage = 0;

	@Override
	public int getLayoutId() {
		return R.layout.activity_guide;
	}

	@Override
	public void initViews() {

		settingsStore = helper;
		// "wDir" is true after this method whatever it was before.
		if (!settingsStore.get("wDir", false)) {
			settingsStore.put("wDir", true);

		}
		// "oldTime" is written only when empty, so it keeps the first launch time in milliseconds.
		if ("".equals(settingsStore.get("oldTime", ""))) {
			settingsStore.put("oldTime", String.valueOf(System.currentTimeMillis()));

		}

		// Set to true on every run of this screen.
		settingsStore.put("firstOpen", true);

		LayoutInflater inflater = getLayoutInflater();

		viewPager = (ViewPager) findViewById(R.id.guide_viewpager);

		ImageView first = new ImageView(this);
		first.setBackgroundResource(R.drawable.bg_guide_1);

		ImageView third = new ImageView(this);
		third.setBackgroundResource(R.drawable.bg_guide_3);

		FrameLayout fourth = (FrameLayout) inflater.inflate(R.layout.guide_last_pager, null);

		// Page order is bg_guide_1, bg_guide_3, then the inflated last layout.
		pageViews.add(first);
		pageViews.add(third);
		pageViews.add(fourth);

		pagerAdapter = new GuidePagerAdapter();
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));

	}

	/**
	 * instantiateItem adds the stored view and returns it as the page key, so isViewFromObject is
	 * an identity test. destroyItem only removes the view from the pager; pageViews keeps it for
	 * reuse.
	 */
	class GuidePagerAdapter extends PagerAdapter {

		@Override
		public Object instantiateItem(View container, int position) {

			((ViewPager) container).addView(pageViews.get(position));

			return pageViews.get(position);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {

			((ViewPager) container).removeView(pageViews.get(position));
		}

		@Override
		public int getCount() {

			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {

			return arg0 == arg1;
		}

	}

}
