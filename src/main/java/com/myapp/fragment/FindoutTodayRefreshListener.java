/*
 * Passes the swipe gesture on today's picks to the fragment it was built with.
 */
package com.myapp.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh reloads today's picks from the first page.
 */
class FindoutTodayRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final FindoutTodayFragment fragment;

    FindoutTodayRefreshListener(FindoutTodayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // FindoutTodayLoadCallback stops the spinner and clears the refreshing flag when the page
        // arrives.
        this.fragment.refreshData();
    }
}
