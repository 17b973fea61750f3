/*
 * Key handler for LoginTask2's loading dialog. It consumes HOME and SEARCH by returning true;
 * every other key, BACK included, goes on to the dialog's default handling.
 */
package com.myapp.ixvara.task;

import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.view.KeyEvent;

class LoginKeyListener implements OnKeyListener {

    final LoginTask2 loginTask;

    LoginKeyListener(LoginTask2 loginTask) {
        this.loginTask = loginTask;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_SEARCH) {
            return true;
        }
        return false;
    }
}
