/*
 * Key listener for PackageListTask5's loading dialog. It consumes the Home and Search keys and
 * lets every other key reach default handling.
 */
package com.myapp.ixvara.task;

import android.content.DialogInterface;
import android.view.KeyEvent;

class PackageListKeyBlocker implements DialogInterface.OnKeyListener {
	PackageListKeyBlocker(PackageListTask5 task) {
		this.owner = task;
	}

	final PackageListTask5 owner;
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
