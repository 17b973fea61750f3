/*
 * Pull-to-refresh on the upload screen resets pageIndex to 0 and reloads the list from the start.
 */
package com.myapp.ixvara;

import android.support.v4.widget.SwipeRefreshLayout;

// 下拉刷新
class MyUploadRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final MyUploadActivity activity;

	MyUploadRefreshListener(MyUploadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		// Resetting to 0 also re-arms the scroll listener's one-time no-more-items toast.
		activity.pageIndex = 0;
		activity.loadUploads();
	}
}
