package com.myapp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.myapp.ixvara.R;

/**
 * ListView that asks its listener for the next page once its last row comes into view. It asks
 * once, then waits until enableLoadMore is called again.
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {
	/** 加载更多监听器 */
	public interface OnLoadMoreListener {
		public void onLoadMore();
	}

	private OnLoadMoreListener onLoadMoreListener;
	private boolean loadMoreEnabled = true;
	/** 正在加载的页码 */
	private int page;
	/** 底部"正在加载"的提示 */
	private View footerContent;

	public LoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View footer = inflate(context, R.layout.load_more_layout, null);
		footerContent = footer.findViewById(R.id.load_more_content);
		// The footer can't be selected. It stays in the list and only its content is shown or
		// hidden.
		addFooterView(footer, null, false);
		setOnScrollListener(this);
	}

	public void setOnLoadMoreListener(OnLoadMoreListener listener) {
		this.onLoadMoreListener = listener;
	}

	public void setPage(int page) {
		this.page = page;
	}

	/** 上一页已加载完，可以再加载下一页 */
	public void enableLoadMore() {
		loadMoreEnabled = true;
		footerContent.setVisibility(View.GONE);
	}

	public void disableLoadMore() {
		loadMoreEnabled = false;
		footerContent.setVisibility(View.GONE);
	}

	/**
	 * Required by OnScrollListener; only onScroll is used.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The footer counts as a row, so the last data row is visible when the footer is.
		if (loadMoreEnabled && onLoadMoreListener != null && totalItemCount > getFooterViewsCount()
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			// Cleared before calling out, so further scrolling doesn't ask again. The listener
			// must call enableLoadMore or disableLoadMore, and both hide the footer.
			loadMoreEnabled = false;
			footerContent.setVisibility(View.VISIBLE);
			onLoadMoreListener.onLoadMore();
		}
	}
}
