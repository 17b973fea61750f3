/*
 * Applies a next-page result to the download ranking fragment, reached through its scroll
 * listener. parseItems runs without clearing items first. The adapter is then cleared and rebuilt
 * from the full list with argument 2.
 */
package com.myapp.fragment;

import org.json.JSONArray;

import com.myapp.model.PageInfo;
import com.myapp.ixvara.task.ListResultCallback;

class DownloadRankingLoadMoreCallback implements ListResultCallback {
    final DownloadRankingScrollListener owner;

    DownloadRankingLoadMoreCallback(DownloadRankingScrollListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object result, Object result2) {
        if (result != null) {
            this.owner.owner.parseItems((JSONArray) result);
            this.owner.owner.adapter.clear();
            this.owner.owner.adapter.addAll(this.owner.owner.items, 2);
            this.owner.owner.adapter.notifyDataSetChanged();
            if (result2 != null) {
                this.owner.owner.paging = (PageInfo) result2;
            }
        }
        // Released even on a null result, so later scrolls can request again.
        this.owner.owner.loadingMore = false;
        this.owner.owner.swipeRefreshLayout.setRefreshing(false);
    }
}
