/*
 * Opens the image grid picker when the SD card is available; otherwise it shows a toast asking the
 * user to wait.
 */
package com.myapp.ixvara;

import android.content.Intent;
import android.view.View;

import com.myapp.tool.ToastUtil;

class OpenImageGridListener implements View.OnClickListener {
  final EditMyProfileActivity activity;

  OpenImageGridListener(EditMyProfileActivity activity) {
    this.activity = activity;
  }

  public void onClick(View view) {
    if (!ToastUtil.hasSdCard()) {
      ToastUtil.show(activity, "SDCard还没准备好，请稍后！", true);
    } else {
      Intent intent = new Intent(activity, ImageGridActivity.class);
      activity.startActivity(intent);
      // overridePendingTransition must follow startActivity to apply the slide animation to this
      // transition.
      activity.overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
      if (activity.popupWindow != null) {
        activity.popupWindow.dismiss();
      }
      // The popup is closed only after the picker starts; popupLayout is assumed non-null here.
      activity.popupLayout.clearAnimation();
    }
  }
}
