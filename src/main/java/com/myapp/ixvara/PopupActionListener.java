/*
 * Popup option that calls openCamera, then closes the popup and stops any animation on its layout;
 * popupLayout is assumed non-null.
 */
package com.myapp.ixvara;

import android.view.View;

class PopupActionListener implements View.OnClickListener {
  final EditMyProfileActivity activity;

  PopupActionListener(EditMyProfileActivity activity) {
    this.activity = activity;
  }

  public void onClick(View v) {
    activity.openCamera();
    if (activity.popupWindow != null) {
      activity.popupWindow.dismiss();
    }
    activity.popupLayout.clearAnimation();
  }
}
