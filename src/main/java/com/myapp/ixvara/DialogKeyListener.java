package com.myapp.ixvara;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Consumes the home and search keys while the products-by-date loading dialog is shown.
 */
class DialogKeyListener implements DialogInterface.OnKeyListener {
    final TimeActivity activity;

    DialogKeyListener(TimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // True consumes the key; every other key, back included, reaches the dialog as usual.
        return keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_SEARCH;
    }
}
