/*
 * Keeps the search screen's currentIndex and tab indicator in step with the selected ViewPager
 * page.
 */
package com.myapp.ixvara;

import android.support.v4.view.ViewPager;

class SearchFragmentPageChangeListener implements ViewPager.OnPageChangeListener {

    final SearchFragmentActivity activity;

    SearchFragmentPageChangeListener(final SearchFragmentActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
    @Override
    public void onPageSelected(int position) {
        // The index is recorded before the indicator update, so both use the same value; the
        // scroll callbacks are empty.
        activity.currentIndex = position;
        activity.updateTabIndicator(position);
    }
}
