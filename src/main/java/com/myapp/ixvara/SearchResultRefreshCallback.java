/*
 * Replaces the result list with a freshly loaded page and then ends the swipe-refresh state.
 */
package com.myapp.ixvara;

import com.myapp.model.PageInfo;
import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.task.ListResultCallback;
import com.ixvara.dao.Good;

import java.util.List;

class SearchResultRefreshCallback implements ListResultCallback {
    final SearchResultActivity activity;

    SearchResultRefreshCallback(final SearchResultActivity activity){
        this.activity = activity;
    }

    public void onResult(Object result, Object paging) {
        // A null or empty list leaves the shown products untouched; only the flags below are
        // reset.
        if (result != null) {
            List<Good> list = (List<Good>) result;
            if (list != null && list.size() > 0) {
                activity.products.clear();
                activity.products.addAll(list);
                activity.adapter.reset();
                activity.adapter.setItems(activity.products, true);
                activity.adapter.notifyDataSetChanged();
                if (paging != null) {
                    PageInfo paginfo = (PageInfo) paging;
                    // Stored for the scroll listener, which reads getNextPage() from it. The toast
                    // shows the position, for example "1/5".
                    activity.pagingState = paginfo;
                    ToastUtil.showToast(activity, paginfo.getCurrentPage() + "/" + paginfo.getTotalPages(), true);
                }
            }
        }
        // Runs on every outcome, so the spinner stops and hasMore false lets the scroll listener
        // request a page again.
        activity.swipeRefreshLayout.setRefreshing(false);
        activity.loading = false;
        activity.hasMore = false;
    }
}
