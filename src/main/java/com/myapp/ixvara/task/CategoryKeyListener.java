package com.myapp.ixvara.task;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Listener for CategoryListTask. Consumes the home and search keys while the
 * loading dialog is shown.
 */
class CategoryKeyListener implements DialogInterface.OnKeyListener {

	final CategoryListTask owner;

	CategoryKeyListener(CategoryListTask paramFollowTask) {
		this.owner = paramFollowTask;
	}

	@Override
	public boolean onKey(DialogInterface nDialog, int nKeyCode,
			KeyEvent nKeyEvent) {
		// Returning true consumes HOME and SEARCH so the dialog stays up. Every other key, back
		// included, returns false and gets the dialog's default handling.
		return (nKeyCode == KeyEvent.KEYCODE_HOME)
				|| (nKeyCode == KeyEvent.KEYCODE_SEARCH);
	}
}
