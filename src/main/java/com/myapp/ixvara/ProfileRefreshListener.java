/*
 * On pull, refreshes the profile list from the server, or shows a still-refreshing toast while
 * isRefreshing is set; the load callback clears that flag.
 */
package com.myapp.ixvara;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.Toast;

class ProfileRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final ProfileInfoActivity activity;

	ProfileRefreshListener(ProfileInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		if (activity.isRefreshing) {
			Toast.makeText(activity, "正在努力刷新中...", Toast.LENGTH_SHORT).show();
		} else {
			activity.refreshFromServer();
		}
	}
}
