/*
 * Handles a further page of the user's goods. Rows are cached, then appended to items and to the
 * adapter; paging is stored and toasted. A null result is ignored.
 */
package com.myapp.ixvara;

import com.myapp.model.PageInfo;
import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.task.ListResultCallback;

import java.util.ArrayList;
import java.util.List;

class PersonalGoodsSearchCallback implements ListResultCallback {
	final PersonalHomePageActivity activity;

	PersonalGoodsSearchCallback(PersonalHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object object, Object paginginfo) {
		if (object != null) {
			List ary = (ArrayList) object;
			if (ary != null && ary.size() > 0) {
				activity.uploadGoodDao.insertOrReplaceInTx(ary);
				activity.items.addAll(ary);
				activity.adapter.addItems(ary, true);
				activity.adapter.notifyDataSetChanged();
			}

			if (paginginfo != null) {
				activity.paging = (PageInfo) paginginfo;
				ToastUtil.show(activity, activity.paging.getCurrentPage() + "/"
						+ activity.paging.getTotalPages(), true);
			}
		}

		// Clearing isInitialized re-arms the grid scroll listener, which sets it before calling
		// loadMore. This runs on every outcome, so a failure doesn't block paging.
		activity.isLoadingMore = false;
		activity.isInitialized = false;
	}
}
