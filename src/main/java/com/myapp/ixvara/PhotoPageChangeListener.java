/*
 * Records the pager's selected page in selectedIndex, which the delete listener uses to choose the
 * photo to remove. The scroll callbacks do nothing.
 */
package com.myapp.ixvara;

import android.support.v4.view.ViewPager;

class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
	final PhotoActivity activity;

	PhotoPageChangeListener(PhotoActivity activity) {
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
		activity.selectedIndex = arg0;
	}
}
