/*
 * Closes the popup if it exists and clears the animation on its layout, without starting any
 * action.
 */
package com.myapp.ixvara;

import android.view.View;

class PopupDismissAnimListener implements View.OnClickListener {
  final EditMyProfileActivity activity;

  PopupDismissAnimListener(EditMyProfileActivity activity) {
    this.activity = activity;
  }

  public void onClick(View v) {
    if (activity.popupWindow != null) {
      activity.popupWindow.dismiss();
    }
    activity.popupLayout.clearAnimation();
  }
}
