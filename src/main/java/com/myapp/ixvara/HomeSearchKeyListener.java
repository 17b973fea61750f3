/*
 * Dialog key listener that returns true for the Home and Search keys so the dialog consumes them,
 * and false for other keys so normal handling continues.
 */
package com.myapp.ixvara;

import android.content.DialogInterface;
import android.view.KeyEvent;

class HomeSearchKeyListener implements DialogInterface.OnKeyListener {
  final EditPwdActivity activity;

  HomeSearchKeyListener(EditPwdActivity activity) {
    this.activity = activity;
  }

  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    // 拦截Home键和搜索键
    return keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_SEARCH;
  }
}
