/*
 * Handles the unfollow result. On true, it toasts success, deletes the local fans row keyed by the
 * viewed user id and relabels the button 关注; on false, it toasts failure. A null result does
 * nothing.
 */
package com.myapp.ixvara;

import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.task.ResultCallback;

// 取消关注
class PersonalUnfollowCallback implements ResultCallback {
	final PersonalHomePageActivity activity;

	PersonalUnfollowCallback(PersonalHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object object) {
		if (object != null) {
			boolean flag = (Boolean) object;
			if (flag) {
				ToastUtil.show(activity, "取消关注成功！", true);
				activity.fansDao.deleteByKey(Long.parseLong(activity.userId));
				activity.attentionButton.setText("关注");
			} else {
				ToastUtil.show(activity, "取消关注失败！", true);
			}
		}
	}
}
