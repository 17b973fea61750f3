package com.myapp.ixvara;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Keeps the upload dialog open on the Home and Search keys.
 */
class UploadBackKeyListener implements DialogInterface.OnKeyListener {
    final IxvaRaUploadFragment fragment;

    UploadBackKeyListener(IxvaRaUploadFragment uploadFragment) {
        fragment = uploadFragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes the key, so only Search and Home are held back. Back and all
        // other keys still reach the dialog.
        return keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_HOME;
    }
}
