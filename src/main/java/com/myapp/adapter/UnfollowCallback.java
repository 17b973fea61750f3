/*
 * Handles the result of an unfollow request for one row: true shows a toast, marks the item
 * unfollowed, writes it back into the goods list of the adapter reached through owner, redraws,
 * and deletes the local Fans row keyed by the author's user id. False only shows a failure toast,
 * and null does nothing.
 */
package com.myapp.adapter;

import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.task.ResultCallback;
import com.ixvara.dao.PackageItem;

class UnfollowCallback implements ResultCallback {
	
	private final PackageItem follow;
	private final int position;
	final AttentionClickListener owner;
	
	UnfollowCallback(final AttentionClickListener owner, final PackageItem follow, final int position) {
		this.owner = owner;
		this.follow = follow;
		this.position = position;
	}

	@Override
	public void onResult(Object result) {
		if (result != null) {
			if ((Boolean) result) {
				ToastUtil.show(owner.owner.activity, "取消关注成功！", true);
				follow.setFollow(false);
				owner.owner.goods.set(position, follow);
				owner.owner.notifyDataSetChanged();
				// 删除新关注
				long id = Long.parseLong(follow.getUserId().toString());
				owner.owner.fansDao.deleteByKey(id);
			} else
				ToastUtil.show(owner.owner.activity, "取消关注失败！", true);
		}
	}

}
