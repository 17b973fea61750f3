/*
 * Places a phone call to the stored number from the goods detail screen, closing the call dialog
 * first.
 */
package com.myapp.ixvara;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class CallClickListener implements View.OnClickListener {
  final GoodDetailActivity activity;
  private final String phone;

  CallClickListener(GoodDetailActivity activity, String phone) {
    this.activity = activity;
    this.phone = phone;
  }

  public void onClick(View v) {
    if (activity.callDialog.isShowing()) {
      activity.callDialog.dismiss();
    }
    // Any exception while starting the call activity is only printed, and the user sees no
    // message.
    try {
      Intent intent = new Intent("android.intent.action.CALL");
      Uri data = Uri.parse("tel:" + phone);
      intent.setData(data);
      activity.startActivity(intent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
