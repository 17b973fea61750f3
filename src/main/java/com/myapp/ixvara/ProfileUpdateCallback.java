/*
 * Applies a saved profile update: shows the activity's nickname and qqNumber, and writes the
 * username, plus any non-empty phone, to preferences.
 */
package com.myapp.ixvara;

import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.task.ResultCallback;

class ProfileUpdateCallback implements ResultCallback {
  final EditMyProfileActivity activity;
  private final String phone;

  ProfileUpdateCallback(EditMyProfileActivity activity, String phone) {
    this.activity = activity;
    this.phone = phone;
  }

  @Override
  public void onResult(Object editMyProfileSaved) {
    if (editMyProfileSaved != null) {
      if (((Boolean) editMyProfileSaved).booleanValue()) {
        ToastUtil.show(activity, "会员资料更新成功！", true);
        // nickname and qqNumber are read from the activity, so they must hold the submitted values
        // when this runs.
        activity.nameText.setText(activity.nickname);
        activity.preferenceHelper.putString("username", activity.nickname);
        // An empty phone leaves the displayed and saved phone unchanged.
        if (!"".equals(phone)) {
          activity.mobileText.setText(phone);
          activity.preferenceHelper.putString("phone", phone);
        }
        activity.qqText.setText(activity.qqNumber);
      } else {
        ToastUtil.show(activity, "会员更新失败，请重新提交！", true);
      }
    }

  }
}
