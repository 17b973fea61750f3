/*
 * Adds a loaded page of goods to the activity's products, hands the whole list to the adapter,
 * then clears the loading flags.
 */
package com.myapp.ixvara;

import com.myapp.model.PageInfo;
import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.task.ListResultCallback;
import com.ixvara.dao.Good;

import java.util.List;

class SearchResultSearchCallback implements ListResultCallback {

    final SearchResultActivity activity;

    SearchResultSearchCallback(final SearchResultActivity activity){
        this.activity = activity;
    }

    public void onResult(Object result, Object paging) {
        if (result != null) {
            List<Good> list = (List<Good>) result;
            if (list != null && list.size() > 0) {
                activity.adapter.reset();
                // products is not cleared here, so each page is appended and the adapter is given
                // the full accumulated list.
                activity.products.addAll(list);
                activity.adapter.setItems(activity.products, true);
                if (paging != null) {
                    activity.pagingState = (PageInfo) paging;
                    ToastUtil.showToast(activity, activity.pagingState.getCurrentPage()
                            + "/" + activity.pagingState.getTotalPages(), true);
                }
            }
        }
        // Runs even for a null or empty result, so hasMore false re-arms the scroll listener.
        activity.loading = false;
        activity.hasMore = false;
    }
}
