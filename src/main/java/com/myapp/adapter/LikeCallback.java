/*
 * Handles the result of a like started by FindOutAdapter.toggleLike: true shows a toast, sets the
 * like count to "1", redraws the list and saves the item id with the user id in the collect table;
 * false shows a failure toast and null is ignored.
 */
package com.myapp.adapter;

import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.task.ResultCallback;
import com.ixvara.dao.CollectGoodModel;
import com.ixvara.dao.PackageItem;

class LikeCallback implements ResultCallback {
	final FindOutAdapter owner;
	LikeCallback(FindOutAdapter adapter,String likeCount,PackageItem item) {
		owner = adapter;
		this.likeCount = likeCount;
		good = item;
	}

	private final String likeCount;
	private final PackageItem good;
	@Override
	public void onResult(Object result) {
		if (result != null) {
			if (((Boolean) result).booleanValue()) {
				ToastUtil.showToast(owner.activity,
						"收藏成功！", true);
				// 标记为已收藏
				Integer.parseInt(likeCount);
				good.setLikeCount(String
						.valueOf(1));
				// 刷新列表
				owner.notifyDataSetChanged();
				// 插入到数据库
				CollectGoodModel collectGoodModel = new CollectGoodModel();
				collectGoodModel.setId(good.getId());
				// owner.userId must be numeric here; an empty or non-numeric id makes
				// Long.parseLong throw after the count has already been changed.
				collectGoodModel.setUserId(Long
						.parseLong(owner.userId));
				owner.collectDao
						.insertOrReplace(collectGoodModel);
			} else {
				ToastUtil.showToast(owner.activity,
						"收藏失败，请稍后再试！", true);
			}
		}
	}
}
