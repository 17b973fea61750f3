/*
 * Watches the guide pager's scrolling and, once the user keeps dragging on the last page, opens
 * the login screen and closes the guide.
 */
package com.myapp.ixvara;

import android.content.Intent;
import android.support.v4.view.ViewPager;

class GuidePageChangeListener implements  ViewPager.OnPageChangeListener
{
    final GuideActivity activity;
   
    GuidePageChangeListener(GuideActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int paramInt)
    {
    }

    @Override
    public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2)
    {
        // Scrolling on past the last page opens the login screen
        if (paramInt1 == -1 + activity.pageViews.size())
        {
        	// onPageScrolled fires repeatedly, so currentPage counts calls while the last page is
        	// leftmost; the second such call triggers the switch, and resetting to 0 stops a
        	// repeat.
        	activity.currentPage = (1 + activity.currentPage);
            if (activity.currentPage > 1)
            {
                Intent localIntent = new Intent();
                localIntent.setClass(activity, LoginActivity.class);
                activity.startActivity(localIntent);
                activity.finish();
                activity.currentPage = 0;
            }
        }
    }

    @Override
    public void onPageSelected(int arg1)
    {
    }
}
