/*
 * Applies a next-page result to the collect ranking fragment, reached through its scroll listener.
 * parseItems runs without first clearing rankingItems, unlike the refresh callback. The adapter is
 * then cleared and refilled from the whole rankingItems list with argument 0.
 */
package com.myapp.fragment;

import org.json.JSONArray;

import com.myapp.model.PageInfo;
import com.myapp.ixvara.task.ListResultCallback;

class CollectRankingLoadMoreCallback implements ListResultCallback {
    final CollectRankingScrollListener owner;

    CollectRankingLoadMoreCallback(CollectRankingScrollListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object result, Object result2) {
        if (result != null) {
            this.owner.owner.parseItems((JSONArray) result);
            this.owner.owner.rankingAdapter.clear();
            this.owner.owner.rankingAdapter.addAll(this.owner.owner.rankingItems, 0);
            this.owner.owner.rankingAdapter.notifyDataSetChanged();
            if (result2 != null) {
                this.owner.owner.paging = (PageInfo) result2;
            }
        }
        // Reset even on a null result, so the scroll listener can start another request.
        this.owner.owner.loading = false;
        this.owner.owner.refreshLayout.setRefreshing(false);
    }
}
