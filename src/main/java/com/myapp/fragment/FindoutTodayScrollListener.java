package com.myapp.fragment;

import android.support.v7.widget.RecyclerView;

import com.myapp.ixvara.task.PackageListTask4;

/**
 * Loads the next page of today's picks once the last row is visible.
 */
class FindoutTodayScrollListener extends RecyclerView.OnScrollListener {
    final FindoutTodayFragment fragment;

    FindoutTodayScrollListener(FindoutTodayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The page info is known only after a page has arrived; more pages remain while the
        // current one is not the last.
        if (!this.fragment.hasLoaded && this.fragment.paging != null
                && this.fragment.layoutManager.findLastVisibleItemPosition() == this.fragment.adapter.getItemCount() - 1
                && this.fragment.paging.getCurrentPage() != this.fragment.paging.getTotalPage()) {
            // Set before the request, so further scroll events start no second load.
            // FindoutTodayLoadMoreCallback clears it.
            this.fragment.hasLoaded = true;
            // With page 2 of 5 current, getNextPage is sent as text, for example "3".
            new PackageListTask4(this.fragment.getActivity(), String.valueOf(this.fragment.paging.getNextPage()), false, new FindoutTodayLoadMoreCallback(this)).execute();
        }
    }
}
