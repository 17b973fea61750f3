/*
 * Fills the personal page header from the fetched UserInfo. It stores the object as activity.shop,
 * shows the counts and share url, loads the head image, sets the title and updates the follow
 * button. A null result shows a network error toast.
 */
package com.myapp.ixvara;

import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.task.ResultCallback;
import com.ixvara.dao.UserInfo;

// 个人信息
class PersonalInfoCallback implements ResultCallback {
	final PersonalHomePageActivity activity;

	PersonalInfoCallback(PersonalHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object object) {
		if (object != null) {
			UserInfo shop = (UserInfo) object;
			// shop has to be set before updateAttentionButton runs; the follow callback also reads
			// it later.
			activity.shop = shop;
			activity.uploadCountText.setText("" + shop.getUploadCount());
			activity.attentionCountText.setText("" + shop.getAttentionCount());
			activity.fansCountText.setText("" + shop.getFansCount());
			activity.likeCountText.setText("" + shop.getLikeCount());
			activity.shareUrlText.setText(shop.getShareUrl());
			activity.loadHeadImage(shop.getHeadUrl());
			activity.titleText.setText(shop.getAvatarUrl());
			activity.updateAttentionButton();
		} else {
			ToastUtil.show(activity, "获取失败，请检查网络链接。", true);
		}
	}
}
