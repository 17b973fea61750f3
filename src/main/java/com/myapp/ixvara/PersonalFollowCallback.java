/*
 * Handles the result of a follow request. On true, it toasts success, stores the viewed user
 * locally through fansDao and relabels the button; on false, it toasts failure. A null result does
 * nothing.
 */
package com.myapp.ixvara;

import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.task.ResultCallback;
import com.ixvara.dao.Fans;

// 关注回调
class PersonalFollowCallback implements ResultCallback {
	final PersonalHomePageActivity activity;

	PersonalFollowCallback(PersonalHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object object) {
		if (object != null) {
			boolean flag = (Boolean) object;
			if (flag) {
				ToastUtil.show(activity, "关注成功！", true);

				Fans fans = new Fans();
				// The row is keyed by the viewed user's numeric id, so insertOrReplace overwrites
				// any earlier row for that user; parseLong throws if userId is not numeric.
				fans.setId(Long.valueOf(Long.parseLong(activity.userId)));
				fans.setRemark(activity.currentUserId);
				fans.setCity(activity.shop.getHeadUrl());
				fans.setNickname(activity.shop.getNickname());
				fans.setGender(activity.shop.getGender());
				fans.setAvatarUrl(activity.shop.getAvatarUrl());
				fans.setSignature("9006");
				activity.fansDao.insertOrReplace(fans);

				// The follow click listener picks follow or unfollow from this exact text.
				activity.attentionButton.setText("已关注");
			} else {
				ToastUtil.show(activity, "关注失败！", true);
			}
		}
	}
}
