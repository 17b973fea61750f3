/*
 * Key handler for PackageListTask's loading dialog. Returning true swallows HOME and SEARCH; all
 * other keys, including BACK, reach the dialog's normal handling.
 */
package com.myapp.ixvara.task;

import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.view.KeyEvent;

class PackageListKeyListener implements OnKeyListener {

    final PackageListTask task;

    PackageListKeyListener(PackageListTask task) {
        this.task = task;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_SEARCH) {
            return true;
        }
        return false;
    }
}
