/*
 * Reacts to a pull-to-refresh gesture by asking DownloadRankingFragment to load its ranking from
 * page "1" again.
 */
package com.myapp.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class DownloadRankingRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final DownloadRankingFragment fragment;

    DownloadRankingRefreshListener(DownloadRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.loadRanking("1");
    }
}
