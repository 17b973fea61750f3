/*
 * Handler for the goods detail screen whose switch has only a default branch, so every message is
 * ignored.
 */
package com.myapp.ixvara;

import android.os.Handler;
import android.os.Message;

class GoodDetailMessageHandler extends Handler {
  final GoodDetailActivity activity;

  GoodDetailMessageHandler(GoodDetailActivity activity) {
    this.activity = activity;
  }

  public void handleMessage(Message msg) {
    switch (msg.what) {
    default:
      break;
    }
  }
}
