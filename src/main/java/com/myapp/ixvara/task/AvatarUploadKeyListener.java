/*
 * Key handler for the avatar upload dialog. It consumes Search and Home key events by returning
 * true, and lets every other key, Back included, reach the dialog's default handling.
 */
package com.myapp.ixvara.task;

import android.content.DialogInterface;
import android.view.KeyEvent;

class AvatarUploadKeyListener implements DialogInterface.OnKeyListener {
    final AvatarUploadTask outer;

    AvatarUploadKeyListener(AvatarUploadTask outer) {
        this.outer = outer;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_HOME;
    }
}
