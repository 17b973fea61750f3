/*
 * Reacts to the avatar upload result: success drops the old avatar from the cache and reloads the
 * profile, failure asks the user to pick again, and both clear the selected images.
 */
package com.myapp.ixvara;

import com.myapp.tool.ImageCache;
import com.myapp.tool.SelectedImages;
import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.task.ResultCallback;

class AvatarUploadCallback implements ResultCallback {
  final EditMyProfileActivity activity;

  AvatarUploadCallback(EditMyProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(Object showImageSaved) {
    if (showImageSaved != null) {
      if (((Boolean) showImageSaved).booleanValue()) {
        ToastUtil.show(activity, "更新头像成功！", true);
        ImageCache.bitmapCache.remove(activity.headUrl);
        // Clearing headUrl makes ProfileLoadCallback load the new avatar URL when loadProfile
        // returns.
        activity.headUrl = "";
        activity.loadProfile();
      } else {
        ToastUtil.show(activity, "更新头像失败，请重新选择！", true);
      }
      SelectedImages.items.clear();
    }
  }
}
