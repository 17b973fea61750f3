/*
 * Pages the share ranking list in as the user scrolls. When the last adapter item is visible and
 * loadingMore is false, it starts a PackageArrayTask for channelId and the next page. The result
 * goes to ShareRankingLoadMoreCallback.
 */
package com.myapp.fragment;

import android.support.v7.widget.RecyclerView;

import com.myapp.ixvara.task.PackageArrayTask;

class ShareRankingScrollListener extends RecyclerView.OnScrollListener {
    final ShareRankingFragment owner;

    ShareRankingScrollListener(ShareRankingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Load the next page once the last item is visible
        if (!this.owner.loadingMore && this.owner.layoutManager.findLastVisibleItemPosition() == this.owner.adapter.getItemCount() - 1) {
            // Stops when pageInfo is still null, meaning no page info has arrived, or when the
            // current page equals the total, for example page 2 of 2.
            if (this.owner.pageInfo != null && this.owner.pageInfo.getCurrentPage() != this.owner.pageInfo.getTotalPage()) {
                // Set before the task starts, so scroll events during the request do nothing until
                // the callback clears it.
                this.owner.loadingMore = true;
                new PackageArrayTask(this.owner.getActivity(), this.owner.channelId, String.valueOf(this.owner.pageInfo.getNextPage()), new ShareRankingLoadMoreCallback(this)).execute();
            }
        }
    }
}
