/*
 * Loads the next result page once the staggered grid scrolls near its end.
 */
package com.myapp.ixvara;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

class SearchResultScrollListener extends RecyclerView.OnScrollListener {

    final SearchResultActivity activity;

    SearchResultScrollListener(final SearchResultActivity activity){
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) activity.resultList.getLayoutManager();
        // A staggered grid reports one last-visible position per span, so the loop keeps the
        // largest.
        int[] lastPositions = layoutManager.findLastVisibleItemPositions(null);
        int lastPosition = 0;
        for (int value : lastPositions) {
            lastPosition = Math.max(lastPosition, value);
        }
        // 快滑到底部时加载下一页
        if (lastPosition > 0 && lastPosition > activity.adapter.getItemCount() - 5 && !activity.hasMore) {
            // hasMore works as a busy flag. It is set before loadMore so later scroll events don't
            // request again, and the result callbacks clear it. With 20 items, a last position of
            // 16 triggers and 15 does not. pagingState must already hold an earlier page.
            activity.hasMore = true;
            activity.loadMore(activity.pagingState.getNextPage());
        }
    }
}
