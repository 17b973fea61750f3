/*
 * Handles a reload of the user's goods. A non-empty result is cached through uploadGoodDao and
 * replaces both items and the adapter's contents; paging is stored and toasted. A null result
 * shows a network error toast.
 */
package com.myapp.ixvara;

import com.myapp.model.PageInfo;
import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.task.ListResultCallback;

import java.util.ArrayList;
import java.util.List;

class PersonalGoodsRefreshCallback implements ListResultCallback {
	final PersonalHomePageActivity activity;

	PersonalGoodsRefreshCallback(PersonalHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object object, Object paginginfo) {
		if (object != null) {
			List ary = (ArrayList) object;
			if (ary != null && ary.size() > 0) {
				activity.uploadGoodDao.insertOrReplaceInTx(ary);
				// items is cleared before refilling because the adapter is loaded from items, so
				// it ends up holding only this result.
				activity.items.clear();
				activity.items.addAll(ary);
				activity.adapter.clearItems();
				activity.adapter.addItems(activity.items, true);
				activity.adapter.notifyDataSetChanged();
			}

			if (paginginfo != null) {
				activity.paging = (PageInfo) paginginfo;
				ToastUtil.show(activity, activity.paging.getCurrentPage() + "/"
						+ activity.paging.getTotalPages(), true);
			}
		} else {
			ToastUtil.show(activity, "获取商品失败，请检查网络链接。", true);
		}
		// Stops the spinner on every outcome, including failure.
		activity.refreshLayout.setRefreshing(false);
	}
}
