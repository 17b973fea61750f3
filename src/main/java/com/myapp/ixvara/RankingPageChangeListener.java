/*
 * Keeps the ranking screen's current page and its tab highlight in step with ViewPager swipes.
 */
package com.myapp.ixvara;

import android.support.v4.view.ViewPager;

class RankingPageChangeListener implements ViewPager.OnPageChangeListener {

    final RankingFragmentActivity activity;

    RankingPageChangeListener(final RankingFragmentActivity activity){
        this.activity = activity;
    }

    public void onPageScrollStateChanged(int state) {
    }
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
    /**
     * The page index is stored first, then the tabs are updated for that same index; the scroll
     * callbacks do nothing.
     */
    public void onPageSelected(int position) {
        activity.currentPage = position;
        activity.updateTabSelection(position);
    }
}
