package com.myapp.ixvara.task;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 关注事件调用监听. Consumes the home and search keys while the loading dialog
 * is shown.
 */
class FollowKeyListener implements DialogInterface.OnKeyListener {

	final FollowTask owner;

	FollowKeyListener(FollowTask paramFollowTask) {
		this.owner = paramFollowTask;
	}

	@Override
	public boolean onKey(DialogInterface nDialog, int nKeyCode,
			KeyEvent nKeyEvent) {
		// Returning true consumes HOME and SEARCH. Back and every other key fall through to the
		// dialog's default handling.
		return (nKeyCode == KeyEvent.KEYCODE_HOME)
				|| (nKeyCode == KeyEvent.KEYCODE_SEARCH);
	}
}
