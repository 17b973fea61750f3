/*
 * Pages goods into FindoutAttentionFragment as the user scrolls. It acts when the last adapter
 * item is visible, hasLoaded is false and paging exists. It then either starts a PackageListTask5
 * for the next page, with results going to FindoutAttentionLoadMoreCallback, or, on the last page,
 * shows an end-of-list toast.
 */
package com.myapp.fragment;

import android.support.v7.widget.RecyclerView;

import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.task.PackageListTask5;

class FindoutAttentionScrollListener extends RecyclerView.OnScrollListener {
    final FindoutAttentionFragment fragment;

    FindoutAttentionScrollListener(FindoutAttentionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (!this.fragment.hasLoaded && this.fragment.paging != null && this.fragment.layoutManager.findLastVisibleItemPosition() == this.fragment.adapter.getItemCount() - 1) {
            // More pages remain while the current page is not the last.
            if (this.fragment.paging.getCurrentPage() != this.fragment.paging.getTotalPage()) {
                // Set before the task starts, so scroll events during the request launch nothing
                // more until the callback clears it.
                this.fragment.hasLoaded = true;
                ToastUtil.log("loadmore==========");
                new PackageListTask5(this.fragment.getActivity(), String.valueOf(this.fragment.paging.getNextPage()), false, new FindoutAttentionLoadMoreCallback(this)).execute();
            } else if (this.fragment.pageIndex == 0) {
                // Tell the user only once that there is nothing more to load
                ToastUtil.showToast(this.fragment.getActivity(), "没有更多的精选商品啦！", true);
                // Setting pageIndex to 1 silences the toast until a refresh resets it to 0.
                this.fragment.pageIndex = 1;
            }
        }
    }
}
