/*
 * Reacts to a pull-to-refresh gesture by asking ShareRankingFragment to load its ranking from page
 * "1" again.
 */
package com.myapp.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class ShareRankingRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ShareRankingFragment fragment;

    ShareRankingRefreshListener(ShareRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.loadRanking("1");
    }
}
