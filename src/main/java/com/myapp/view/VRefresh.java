/*
 * Wraps a RecyclerView that it builds itself, laid out as a two-column vertical staggered grid, in
 * a pull-down refresh layout. The view hands itself to a LoadMoreScrollListener, for which
 * canLoadMore is the check and loadMore is the step. loadMore raises the loading flag, and only
 * setLoading(false) lowers it again, so the owner must call that once a page has arrived or
 * failed.
 */
package com.myapp.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

/**
 * Pull-down refresh around a two-column staggered RecyclerView that also asks for the next page
 * when its last row scrolls into view (LoadMoreScrollListener).
 */
public class VRefresh extends SwipeRefreshLayout {
	/** 加载更多监听器 */
	public interface OnLoadListener {
		public void onLoad();
	}

	final RecyclerView recyclerView;
	final StaggeredGridLayoutManager layoutManager;
	/** 是否已滚到最后一行 */
	boolean isLastRow;
	private boolean loading;
	private OnLoadListener onLoadListener;

	public VRefresh(Context context, AttributeSet attrs) {
		super(context, attrs);
		recyclerView = new RecyclerView(context);
		layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.addOnScrollListener(new LoadMoreScrollListener(this));
		addView(recyclerView);
	}

	public RecyclerView getRecyclerView() {
		return recyclerView;
	}

	public void setOnLoadListener(OnLoadListener onLoadListener) {
		this.onLoadListener = onLoadListener;
	}

	/** 加载结束时传false, 之后才会再次加载 */
	public void setLoading(boolean loading) {
		this.loading = loading;
	}

	/** 不在刷新或加载中, 且列表有数据时才能加载更多 */
	boolean canLoadMore(RecyclerView recyclerView) {
		// Any of these refuses: a page or a refresh already under way, no listener, no adapter, or
		// an adapter with zero items. So loading more needs at least one row.
		return !loading && !isRefreshing() && onLoadListener != null && recyclerView.getAdapter() != null
				&& recyclerView.getAdapter().getItemCount() > 0;
	}

	void loadMore() {
		// Raised before the call, so scroll events that come in while onLoad runs already find
		// canLoadMore false.
		loading = true;
		onLoadListener.onLoad();
	}
}
