/*
 * On a swipe refresh, resets the adapter and reloads page "1" with the activity's current sex
 * value.
 */
package com.myapp.ixvara;

import android.support.v4.widget.SwipeRefreshLayout;

class SearchResultRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final SearchResultActivity activity;

    SearchResultRefreshListener(final SearchResultActivity activity){
        this.activity = activity;
    }

    public void onRefresh() {
        activity.adapter.reset();
        activity.loadProducts("1", activity.sex);
    }
}
