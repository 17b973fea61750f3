/*
 * Pull-to-refresh handler that asks the classify fragment to load page 1 again whenever the user
 * swipes down on the list.
 */
package com.myapp.ixvara;

class ClassifySwipeRefreshListener implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener
{
    final IxvaRaClassifyFragment fragment;

    ClassifySwipeRefreshListener(IxvaRaClassifyFragment classifyFragment)
    {
        fragment = classifyFragment;
    }

    public void onRefresh()
    {
        fragment.loadPage(1);
    }
}
