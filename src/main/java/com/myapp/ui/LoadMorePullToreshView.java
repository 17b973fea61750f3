package com.myapp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.myapp.ixvara.R;

/**
 * A LoadMoreListView inside a PullToRefreshView. The next page comes either from the list's own
 * footer when its last row shows, or from pulling the list up.
 */
public class LoadMorePullToreshView extends LinearLayout {
	/** 滚到底部自动加载 */
	public static final int MODE_AUTO = 1;
	/** 上拉加载 */
	public static final int MODE_PULL_UP = 2;

	private PullToRefreshView refreshView;
	private LoadMoreListView listView;

	public LoadMorePullToreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The layout must hold a PullToRefreshView and a LoadMoreListView under these ids, else
		// the casts throw or the fields stay null.
		inflate(context, R.layout.list_loadmore_pulltorefresh, this);
		refreshView = (PullToRefreshView) findViewById(R.id.pull_refresh_view);
		listView = (LoadMoreListView) findViewById(R.id.load_more_list);
	}

	public PullToRefreshView getRefreshView() {
		return refreshView;
	}

	public LoadMoreListView getListView() {
		return listView;
	}

	/** 设置加载更多的方式: MODE_AUTO 或 MODE_PULL_UP */
	public void setLoadMode(int mode) {
		// Exactly one of the two ways is on for the two known modes; any other value turns both
		// off.
		refreshView.setPullUpEnabled(mode == MODE_PULL_UP);
		if (mode == MODE_AUTO) {
			listView.enableLoadMore();
		} else {
			listView.disableLoadMore();
		}
	}
}
