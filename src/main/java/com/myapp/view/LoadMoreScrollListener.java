/*
 * On every scroll, decides whether the list has reached its end and records that in
 * VRefresh.isLastRow. It asks VRefresh to load more only when canLoadMore allows.
 */
package com.myapp.view;

import android.support.v7.widget.RecyclerView;
import android.util.Log;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
	final VRefresh refresh;

	LoadMoreScrollListener(VRefresh paramVRefresh) {
		this.refresh = paramVRefresh;
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
		Log.d("VRefresh", "dx=" + dx + "---dy=" + dy);
		// Despite its name, this holds the number of attached child views. It is added to the
		// largest last-visible position across spans, so 6 children plus position 14 against 20
		// items marks the last row.
		int lastVisibleItem = refresh.layoutManager.getChildCount();
		int totalItemCount = refresh.layoutManager.getItemCount();
		int[] lastpositions = refresh.layoutManager.findLastVisibleItemPositions((int[]) null);
		int max = 0;
		for (int last : lastpositions) {
			max = Math.max(max, last);
		}
		if (lastVisibleItem + max >= totalItemCount) {
			refresh.isLastRow = true;
			if (refresh.canLoadMore(refresh.recyclerView)) {
				Log.d("VRefresh", "滚动到最后一行,加载数据，显示footview");
				refresh.loadMore();
			}
		} else {
			Log.d("VRefresh", "没有滚动到最后一行");
			refresh.isLastRow = false;
		}
	}
}
