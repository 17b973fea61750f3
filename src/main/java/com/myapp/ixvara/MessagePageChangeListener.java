/*
 * Keeps IxvaRaMessageFragment's currentTab in step with the ViewPager: each selected page index is
 * stored and passed to selectTab, and scroll events are ignored.
 */
package com.myapp.ixvara;

class MessagePageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener{
    final IxvaRaMessageFragment fragment;
    MessagePageChangeListener(IxvaRaMessageFragment messageFragment)
    {
        fragment = messageFragment;
    }

    public void onPageScrollStateChanged(int i)
    {
    }

    public void onPageScrolled(int i, float f, int j)
    {
    }

    public void onPageSelected(int i)
    {
        fragment.currentTab = i;
        fragment.selectTab(i);
    }
}
