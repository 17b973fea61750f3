/*
 * Swallows the Home and Search keys for the dialog it is attached to by returning true. Every
 * other key returns false, so default handling goes on.
 */
package com.myapp.ixvara;

import android.content.DialogInterface;
import android.view.KeyEvent;

// 处理物理按键
class MyCollectKeyListener implements DialogInterface.OnKeyListener {
	final MyCollectActivity activity;

	MyCollectKeyListener(MyCollectActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_HOME
				|| keyCode == KeyEvent.KEYCODE_SEARCH) {
			return true;
		} else {
			return false;
		}
	}
}
