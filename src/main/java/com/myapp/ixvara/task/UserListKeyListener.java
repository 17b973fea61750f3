package com.myapp.ixvara.task;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Swallows the home and search keys while the loading dialog is shown.
 */
class UserListKeyListener implements DialogInterface.OnKeyListener {
  final UserListTask owner;

  UserListKeyListener(UserListTask owner) {
    this.owner = owner;
  }

  @Override
  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    if ((keyCode == KeyEvent.KEYCODE_HOME) || (keyCode == KeyEvent.KEYCODE_SEARCH)){ 
      return true;
    }
    return false;
  }
}
