/*
 * Pages purchases into PurchaseFragment as the user scrolls. It uses the fragment's unused field
 * as the in-flight flag and statsHelper as page info. When the last adapter item is visible and
 * the current page differs from the total, it starts a PackageListTask2 for the next page through
 * executeCompat with "Purchase". The result goes to PurchaseLoadMoreCallback.
 */
package com.myapp.fragment;

import android.support.v7.widget.RecyclerView;

import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.task.PackageListTask2;

class PurchaseScrollListener extends RecyclerView.OnScrollListener {
    final PurchaseFragment fragment;

    PurchaseScrollListener(PurchaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Load the next page once the last item is visible and more pages remain
        if (!this.fragment.unused && this.fragment.layoutManager.findLastVisibleItemPosition() == this.fragment.adapter.getItemCount() - 1 && this.fragment.statsHelper.getCurrentPage() != this.fragment.statsHelper.getTotalPage()) {
            // Set first, so scroll events during the request are ignored until the callback resets
            // it.
            this.fragment.unused = true;
            ToastUtil.log("loadmore==========");
            new PackageListTask2(this.fragment.getActivity(), String.valueOf(this.fragment.statsHelper.getNextPage()), new PurchaseLoadMoreCallback(this)).executeCompat("Purchase");
        }
    }
}
