/*
 * Pages the collect ranking list in as the user scrolls. When the last adapter item is visible and
 * no load is pending, it starts a PackageArrayTask for rankingType and the next page. The result
 * goes to CollectRankingLoadMoreCallback.
 */
package com.myapp.fragment;

import android.support.v7.widget.RecyclerView;

import com.myapp.ixvara.task.PackageArrayTask;

class CollectRankingScrollListener extends RecyclerView.OnScrollListener {
    final CollectRankingFragment owner;

    CollectRankingScrollListener(CollectRankingFragment owner) {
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
        if (!this.owner.loading && this.owner.layoutManager.findLastVisibleItemPosition() == this.owner.rankingAdapter.getItemCount() - 1) {
            // Stops when paging is still null, meaning no page info has been received, or when the
            // current page equals the total, for example page 3 of 3.
            if (this.owner.paging != null && this.owner.paging.getCurrentPage() != this.owner.paging.getTotalPage()) {
                // Set before the task starts, so scroll events during the request are skipped
                // until the callback clears it.
                this.owner.loading = true;
                new PackageArrayTask(this.owner.getActivity(), this.owner.rankingType, String.valueOf(this.owner.paging.getNextPage()), new CollectRankingLoadMoreCallback(this)).execute();
            }
        }
    }
}
