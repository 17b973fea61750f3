/*
 * Swipe-to-refresh handler that posts a RefreshDoneTask on the refresh layout to run one second
 * later.
 */
package com.myapp.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class MsgBeLikeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	
	final MsgBeLikeFragment fragment;

	MsgBeLikeRefreshListener(MsgBeLikeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.refreshLayout.postDelayed(new RefreshDoneTask(this), 1000L);
	}

}
