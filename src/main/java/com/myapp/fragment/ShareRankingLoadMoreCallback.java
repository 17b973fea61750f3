/*
 * Applies a next-page result to the share ranking fragment, reached through its scroll listener.
 * parseItems runs without clearing items first. The adapter is then cleared and rebuilt from the
 * full list with argument 1.
 */
package com.myapp.fragment;

import org.json.JSONArray;

import com.myapp.model.PageInfo;
import com.myapp.ixvara.task.ListResultCallback;

class ShareRankingLoadMoreCallback implements ListResultCallback {
    final ShareRankingScrollListener owner;

    ShareRankingLoadMoreCallback(ShareRankingScrollListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object result, Object result2) {
        if (result != null) {
            this.owner.owner.parseItems((JSONArray) result);
            this.owner.owner.adapter.clear();
            this.owner.owner.adapter.addAll(this.owner.owner.items, 1);
            this.owner.owner.adapter.notifyDataSetChanged();
            if (result2 != null) {
                this.owner.owner.pageInfo = (PageInfo) result2;
            }
        }
        // Released even on a null result, so later scrolls can request again.
        this.owner.owner.loadingMore = false;
        this.owner.owner.refreshLayout.setRefreshing(false);
    }
}
