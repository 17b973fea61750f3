/*
 * Searches the viewed user's locally cached goods for a desc containing the keyword, using a LIKE
 * pattern %keyword%. Matches replace the current list; with no match, a toast shows and the list
 * stays as it is.
 */
package com.myapp.ixvara;

import com.myapp.tool.ToastUtil;
import com.ixvara.dao.UploadGoodModelDao;

import java.util.List;

// 搜索线程
class PersonalSearchRunnable implements Runnable {
	final PersonalHomePageActivity activity;
	private final String keyword;

	PersonalSearchRunnable(PersonalHomePageActivity activity, String keyword) {
		this.activity = activity;
		this.keyword = keyword;
	}

	@Override
	public void run() {
		List ary = activity.uploadGoodDao.queryBuilder()
				.where(UploadGoodModelDao.Properties.selfUserId.eq(activity.userId))
				.where(UploadGoodModelDao.Properties.desc.like("%" + keyword + "%")).list();
		// searchActive is set even when nothing matches; the text watcher and the refresh runnable
		// clear it.
		activity.searchActive = true;
		if (ary != null && ary.size() > 0) {
			activity.items.clear();
			activity.items.addAll(ary);
			activity.adapter.clearItems();
			activity.adapter.addItems(activity.items, true);
			activity.adapter.notifyDataSetChanged();
		} else {
			ToastUtil.show(activity, "没有搜索到任何商品，你可尝试下搜索其他内容。", true);
		}
	}
}
