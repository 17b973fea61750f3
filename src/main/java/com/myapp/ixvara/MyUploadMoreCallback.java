/*
 * Handles a further page of uploads. Non-empty rows are appended, paging info is stored and
 * toasted, and a null result is ignored without a message.
 */
package com.myapp.ixvara;

import com.myapp.model.PageInfo;
import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.task.ListResultCallback;

import java.util.ArrayList;
import java.util.List;

class MyUploadMoreCallback implements ListResultCallback {
	final MyUploadActivity activity;

	MyUploadMoreCallback(MyUploadActivity activity) {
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

			if (paginginfo != null) {
				activity.pagination = (PageInfo) paginginfo;
				ToastUtil.show(activity, activity.pagination.getCurrentPage() + "/"
						+ activity.pagination.getTotalPages(), true);
			}
		}
		// Both flags are cleared on every outcome, so the scroll listener can ask for the next
		// page again even after a failed load.
		activity.loadingMore = false;
		activity.isLoading = false;
	}
}
