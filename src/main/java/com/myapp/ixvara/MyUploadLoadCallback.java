/*
 * Handles the first-page result for the upload list. A non-empty list replaces the adapter's
 * contents, paging info is stored and shown as a current/total toast, and a null result shows a
 * network error.
 */
package com.myapp.ixvara;

import com.myapp.model.PageInfo;
import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.task.ListResultCallback;

import java.util.ArrayList;
import java.util.List;

class MyUploadLoadCallback implements ListResultCallback {
	final MyUploadActivity activity;

	MyUploadLoadCallback(MyUploadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object object, Object paginginfo) {
		if (object != null) {
			List ary = (ArrayList) object;
			// An empty list leaves the old rows in place, while paging info is still updated.
			if (ary != null && ary.size() > 0) {
				activity.adapter.clearItems();
				activity.adapter.addItems(ary);
				activity.adapter.notifyDataSetChanged();
			}

			if (paginginfo != null) {
				activity.pagination = (PageInfo) paginginfo;
				ToastUtil.show(activity, activity.pagination.getCurrentPage() + "/"
						+ activity.pagination.getTotalPages(), true);
			}
		} else {
			ToastUtil.show(activity, "获取商品失败，请检查网络链接。", true);
		}
		// Reached on every outcome, so the pull-to-refresh spinner stops even after a failure.
		activity.refreshLayout.setRefreshing(false);
	}
}
