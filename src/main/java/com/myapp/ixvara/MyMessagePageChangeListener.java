/*
 * Keeps the message screen's selected tab in step with the pager. When a page is selected, its
 * index is stored and the tab bar is updated; the scroll callbacks do nothing.
 */
package com.myapp.ixvara;

import android.support.v4.view.ViewPager;

/**
 * 页签切换监听器
 */
class MyMessagePageChangeListener implements ViewPager.OnPageChangeListener {
	final MyMessageFragmentActivity activity;

	MyMessagePageChangeListener(MyMessageFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		activity.selectedTab = arg0;
		activity.setTabSelected(arg0);
	}
}
