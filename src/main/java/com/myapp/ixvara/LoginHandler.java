/*
 * Handler bound to a LoginActivity; handleMessage reads each message's what code and takes no
 * further action.
 */
package com.myapp.ixvara;

import android.os.Handler;
import android.os.Message;

class LoginHandler extends Handler {
    final LoginActivity activity;

    LoginHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        int msgId = message.what;
    }
}
