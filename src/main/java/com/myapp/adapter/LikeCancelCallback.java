/*
 * Handles an un-like result from toggleLike: true sets the item's like count to "0", redraws the
 * list and deletes the item's collect row by id, printing and dropping any delete error; false
 * shows a failure toast.
 */
package com.myapp.adapter;

import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.task.ResultCallback;
import com.ixvara.dao.PackageItem;

class LikeCancelCallback implements ResultCallback {
	final FindOutAdapter owner;
	LikeCancelCallback(FindOutAdapter adapter,PackageItem item) {
		owner = adapter;
		good = item;
	}

	private final PackageItem good;
	@Override
	public void onResult(Object result) {
        if (result != null) {
			if (((Boolean) result)) {
				ToastUtil.showToast(owner.activity,
						"取消收藏成功！", true);
				// 标记为未收藏
				good.setLikeCount("0");
				// 刷新列表
				owner.notifyDataSetChanged();
				try {
				owner.collectDao.deleteByKey(good.getId());
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				ToastUtil.showToast(owner.activity,
						"取消收藏失败，请稍后再试！", true);
			}
		}
	}
}
