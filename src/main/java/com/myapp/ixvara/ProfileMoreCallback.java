/*
 * Handles a further page of the profile list. Rows are appended, paging is stored when given and
 * toasted as current/total, the spinner stops, and both loading flags are cleared.
 */
package com.myapp.ixvara;

import com.myapp.model.PageInfo;
import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.task.ListResultCallback;

import java.util.ArrayList;
import java.util.List;

class ProfileMoreCallback implements ListResultCallback {
	final ProfileInfoActivity activity;

	ProfileMoreCallback(ProfileInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object object, Object paginginfo) {
		if (object != null) {
			List ary = (ArrayList) object;
			if (ary != null && ary.size() > 0) {
				activity.adapter.addItems(ary);
				activity.adapter.notifyDataSetChanged();
			}
		}
		if (paginginfo != null) {
			activity.paging = (PageInfo) paginginfo;
		}
		// paging is read even when this result carried none, so it relies on a value stored by an
		// earlier load.
		ToastUtil.show(activity, activity.paging.getCurrentPage() + "/"
				+ activity.paging.getTotalPages(), true);
		activity.refreshLayout.setRefreshing(false);
		activity.isLoadingMore = false;
		// Clearing isInitialized lets the scroll listener ask for the next page again.
		activity.isInitialized = false;
	}
}
