/*
 * Closes the call dialog if it is showing; unlike CallClickListener, it places no call.
 */
package com.myapp.ixvara;

import android.view.View;

class PopupHideListener implements View.OnClickListener {
  final GoodDetailActivity activity;

  PopupHideListener(GoodDetailActivity activity) {
    this.activity = activity;
  }

  public void onClick(View v) {
    if (activity.callDialog.isShowing()) {
      activity.callDialog.dismiss();
    }
  }
}
