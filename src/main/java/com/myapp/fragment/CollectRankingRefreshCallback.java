/*
 * Applies a first-page result to the collect ranking fragment after a pull-to-refresh.
 * rankingItems is emptied before parseItems runs, so the list holds only the new page. The adapter
 * is then refilled from that list with argument 0.
 */
package com.myapp.fragment;

import org.json.JSONArray;

import com.myapp.model.PageInfo;
import com.myapp.ixvara.task.ListResultCallback;

class CollectRankingRefreshCallback implements ListResultCallback {
    final CollectRankingFragment fragment;

    CollectRankingRefreshCallback(CollectRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result, Object result2) {
        if (result != null) {
            this.fragment.rankingItems.clear();
            this.fragment.parseItems((JSONArray) result);
            this.fragment.rankingAdapter.clear();
            this.fragment.rankingAdapter.addAll(this.fragment.rankingItems, 0);
            this.fragment.rankingAdapter.notifyDataSetChanged();
            if (result2 != null) {
                this.fragment.paging = (PageInfo) result2;
            }
        }
        // Reset on every outcome, including a null result, and the spinner is stopped.
        this.fragment.refreshing = false;
        this.fragment.refreshLayout.setRefreshing(false);
    }
}
