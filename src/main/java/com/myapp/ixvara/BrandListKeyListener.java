package com.myapp.ixvara;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Consumes the home and search keys while the brand grid's loading dialog is shown.
 */
class BrandListKeyListener implements DialogInterface.OnKeyListener {
    final BrandListActivity activity;

    BrandListKeyListener(BrandListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // True consumes the key; every other key, back included, reaches the dialog as usual.
        return keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_SEARCH;
    }
}
