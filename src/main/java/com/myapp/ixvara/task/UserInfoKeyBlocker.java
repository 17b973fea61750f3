/*
 * Key listener for UserInfoTask's loading dialog. It consumes Home and Search by returning true
 * and passes every other key to default handling.
 */
package com.myapp.ixvara.task;

import android.content.DialogInterface;
import android.view.KeyEvent;

class UserInfoKeyBlocker implements DialogInterface.OnKeyListener {
	UserInfoKeyBlocker(UserInfoTask task) {
		this.owner = task;
	}

	final UserInfoTask owner;
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		boolean isBlock = false;
		if ((keyCode != KeyEvent.KEYCODE_HOME)
				&& (keyCode != KeyEvent.KEYCODE_SEARCH)) {
			isBlock = false;
		} else {
			isBlock = true;
		}
		return isBlock;
	}
}
