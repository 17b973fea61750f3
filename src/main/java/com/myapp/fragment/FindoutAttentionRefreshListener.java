/*
 * On pull-to-refresh, posts a FindoutAttentionRefreshTask on the swipe layout to run 1000 ms
 * later; that task calls the fragment's refreshData.
 */
package com.myapp.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class FindoutAttentionRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final FindoutAttentionFragment fragment;

    FindoutAttentionRefreshListener(FindoutAttentionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.swipeRefreshLayout.postDelayed(new FindoutAttentionRefreshTask(this), 1000);
    }
}
