package com.myapp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.myapp.ixvara.R;

/**
 * A GridView inside a PullToRefreshView: pull down to refresh, pull up at the end for the next page.
 */
public class LoadMoreGridViewPullToreshView extends LinearLayout {
	private PullToRefreshView refreshView;
	private GridView gridView;

	public LoadMoreGridViewPullToreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The layout must hold pull_refresh_view and load_more_grid, or the getters return null.
		inflate(context, R.layout.grid_loadmore_pulltorefresh, this);
		refreshView = (PullToRefreshView) findViewById(R.id.pull_refresh_view);
		gridView = (GridView) findViewById(R.id.load_more_grid);
	}

	public PullToRefreshView getRefreshView() {
		return refreshView;
	}

	public GridView getGridView() {
		return gridView;
	}
}
