/*
 * Key listener for the version-check dialog that returns true for HOME and SEARCH, consuming those
 * presses, and false for every other key, so BACK keeps its default behaviour.
 */
package com.myapp.ixvara.task;

import android.content.DialogInterface;
import android.view.KeyEvent;

class VersionDialogKeyListener implements DialogInterface.OnKeyListener {

	final VersionCheckTask2 checkTask2;

	VersionDialogKeyListener(VersionCheckTask2 mCheckTask2) {
		checkTask2 = mCheckTask2;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// 拦截home和search键
		return KeyEvent.KEYCODE_HOME == keyCode
				|| KeyEvent.KEYCODE_SEARCH == keyCode;
	}

}
