/*
 * Handles a refresh result for the profile list. Non-empty rows are appended to items and the
 * adapter is refilled from items; paging is stored when given, and the spinner stops.
 */
package com.myapp.ixvara;

import com.myapp.model.PageInfo;
import com.myapp.ixvara.task.ListResultCallback;

import java.util.ArrayList;
import java.util.List;

class ProfileLoadCallback2 implements ListResultCallback {
	final ProfileInfoActivity activity;

	ProfileLoadCallback2(ProfileInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object object, Object paginginfo) {
		if (object != null) {
			List ary = (ArrayList) object;
			if (ary != null && ary.size() > 0) {
				activity.adapter.clearItems();
				// items is not cleared here, so earlier rows stay in items and are added back
				// after clearItems.
				activity.items.addAll(ary);
				activity.adapter.addItems(activity.items);
				activity.adapter.notifyDataSetChanged();
			}
		}

		if (paginginfo != null) {
			activity.paging = (PageInfo) paginginfo;
		}
		activity.refreshLayout.setRefreshing(false);
		// Clearing isRefreshing lets the refresh listener start another refresh instead of only
		// toasting.
		activity.isRefreshing = false;
	}
}
