/*
 * Cancel handler for the popup: dismisses it when present and clears popupLayout's animation,
 * leaving the profile unchanged.
 */
package com.myapp.ixvara;

import android.view.View;

class PopupDismissListener implements View.OnClickListener {
  final EditMyProfileActivity activity;

  PopupDismissListener(EditMyProfileActivity activity) {
    this.activity = activity;
  }

  public void onClick(View v) {
    if (activity.popupWindow != null) {
      activity.popupWindow.dismiss();
    }
    activity.popupLayout.clearAnimation();
  }
}
