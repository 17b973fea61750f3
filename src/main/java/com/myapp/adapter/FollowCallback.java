package com.myapp.adapter;

import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.task.ResultCallback;
import com.ixvara.dao.Fans;
import com.ixvara.dao.PackageItem;

/**
 * Runs after a follow request. A null result does nothing; TRUE marks the item followed and stores
 * it locally; FALSE only shows a failure toast.
 */
class FollowCallback implements ResultCallback {

	private final PackageItem follow;
	private final int position;
	final AttentionClickListener owner;

	FollowCallback(final AttentionClickListener owner, final PackageItem follow, final int position) {
		this.owner = owner;
		this.follow = follow;
		this.position = position;
	}

	@Override
	public void onResult(Object result) {
		if (result != null) {
			if ((Boolean) result) {
				ToastUtil.show(owner.owner.activity, "关注成功！", true);
				follow.setFollow(true);
				owner.owner.goods.set(position, follow);
				owner.owner.notifyDataSetChanged();
				// 存放新关注
				Fans fans = new Fans();
				// The author's id is the key, as the follow label looks it up.
				fans.setId(Long.parseLong(follow.getUserId().toString()));
				fans.setRemark(owner.owner.userId);
				fans.setCity(follow.getCity());
				fans.setAvatarUrl(follow.getAvatarUrl());
				fans.setSignature("9006");
				// insertOrReplace keeps one local row per id, so repeated follows of the same author
				// do not duplicate it.
				owner.owner.fansDao.insertOrReplace(fans);
			} else
				ToastUtil.show(owner.owner.activity, "关注失败！", true);
		}
	}
}
