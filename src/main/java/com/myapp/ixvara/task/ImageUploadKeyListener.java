/*
 * Consumes Search and Home key presses for the image upload dialog by returning true. All other
 * keys, Back included, fall through to the dialog's normal handling.
 */
package com.myapp.ixvara.task;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ImageUploadKeyListener implements DialogInterface.OnKeyListener {
    final ImageUploadTask outer;

    ImageUploadKeyListener(ImageUploadTask outer) {
        this.outer = outer;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_HOME;
    }
}
