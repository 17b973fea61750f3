package com.myapp.ixvara.task;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Swallows the home and search keys while the loading dialog is shown.
 */
class ProductKeyListener implements DialogInterface.OnKeyListener {
  final ProductTask owner;

  ProductKeyListener(ProductTask owner) {
    this.owner = owner;
  }

  /**
   * Returns true to consume home and search; every other key, back included, keeps its default
   * handling.
   */
  @Override
  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    if ((keyCode == KeyEvent.KEYCODE_HOME) || (keyCode == KeyEvent.KEYCODE_SEARCH)){ 
      return true;
    }
    return false;
  }
}
