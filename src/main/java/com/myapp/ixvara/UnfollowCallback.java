/*
 * After a successful unfollow, deletes the member's local Fans row by its numeric id and resets
 * the button to the unfollowed label, which FollowClickListener treats as follow next.
 */
package com.myapp.ixvara;

import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.task.ResultCallback;

class UnfollowCallback implements ResultCallback {
  final GoodDetailActivity activity;
  private final String userId;

  UnfollowCallback(GoodDetailActivity activity, String userId) {
    this.activity = activity;
    this.userId = userId;
  }

  @Override
  public void onResult(Object unfollowable) {
    if (unfollowable != null) {
      if (((Boolean) unfollowable).booleanValue()) {
        ToastUtil.show(activity, "取消关注成功！", true);
        // 在本地移除
        activity.fansModelDao.deleteByKey(Long.parseLong(userId));
        activity.attentionButton.setText("关注");
      } else {
        ToastUtil.show(activity, "取消关注失败！", true);
      }
    }
  }
}
