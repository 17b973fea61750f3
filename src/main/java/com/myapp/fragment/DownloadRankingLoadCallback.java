/*
 * Applies a freshly loaded page to the download ranking fragment. items is emptied before
 * parseItems, so only the new page remains. The adapter is then refilled from it with argument 2,
 * where the collect and share rankings pass 0 and 1.
 */
package com.myapp.fragment;

import org.json.JSONArray;

import com.myapp.model.PageInfo;
import com.myapp.ixvara.task.ListResultCallback;

class DownloadRankingLoadCallback implements ListResultCallback {
    final DownloadRankingFragment fragment;

    DownloadRankingLoadCallback(DownloadRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result, Object result2) {
        if (result != null) {
            this.fragment.items.clear();
            this.fragment.parseItems((JSONArray) result);
            this.fragment.adapter.clear();
            this.fragment.adapter.addAll(this.fragment.items, 2);
            this.fragment.adapter.notifyDataSetChanged();
            if (result2 != null) {
                this.fragment.paging = (PageInfo) result2;
            }
        }
        // Reset on every outcome.
        this.fragment.isRefreshing = false;
        this.fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
