/*
 * Loads the next page of the personal goods grid once scrolling brings it near the end.
 */
package com.myapp.ixvara;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

// 滚动翻页
class PersonalGridScrollListener extends RecyclerView.OnScrollListener {
	final PersonalHomePageActivity activity;

	PersonalGridScrollListener(PersonalHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
		StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) activity.multiList.getLayoutManager();
		// Each span reports its own last visible position, and the maximum across spans is the
		// furthest row shown.
		int[] lastVisibleItemPositions = layoutManager.findLastVisibleItemPositions(null);
		int lastVisibleItemPosition = 0;
		for (int value : lastVisibleItemPositions) {
			lastVisibleItemPosition = Math.max(lastVisibleItemPosition, value);
		}
		// With 20 items the threshold is 15, so position 16 triggers a load and 15 doesn't.
		// isInitialized blocks repeats until the result callback clears it.
		if (lastVisibleItemPosition > 0 && lastVisibleItemPosition > activity.adapter.getItemCount() - 5
				&& !activity.isInitialized) {
			activity.isInitialized = true;
			activity.loadMore(activity.paging.getNextPage());
		}
	}
}
