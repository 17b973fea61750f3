/*
 * Fills the profile screen from a loaded UserInfo; a null result leaves the screen as it is.
 */
package com.myapp.ixvara;

import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.task.ResultCallback;
import com.ixvara.dao.UserInfo;

class ProfileLoadCallback implements ResultCallback {
  final EditMyProfileActivity activity;

  ProfileLoadCallback(EditMyProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(Object showProfile) {
    if (showProfile != null) {
      UserInfo upms = (UserInfo) showProfile;
      activity.nameText.setText(upms.getUserName());
      activity.mobileText.setText(upms.getPhone());
      // Only an empty phone string, not null, triggers the reminder, and editTips suppresses it.
      if ("".equals(upms.getPhone()) && !activity.editTips) {
        ToastUtil.show(activity, "请尽快填写手机号码，客户都在等着您呢...", false);
      }
      // The avatar is loaded only while headUrl is empty, that is, on first load or after
      // AvatarUploadCallback cleared it.
      if ("".equals(activity.headUrl)) {
        activity.headUrl = upms.getHeadUrl();
        activity.loadHeadImage(activity.headUrl); // 加载头像
      }
      String qq = upms.getQq();
      if (qq == null || "".equals(qq)) {
        qq = activity.getResources().getString(R.string.had_no_input);
      }
      activity.qqText.setText(qq);
    }
  }
}
