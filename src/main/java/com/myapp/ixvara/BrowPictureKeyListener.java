package com.myapp.ixvara;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Swallows the home and search keys while the picture browser's loading dialog is shown.
 */
class BrowPictureKeyListener implements DialogInterface.OnKeyListener {
	final BrowPictureActivity activity;

	BrowPictureKeyListener(BrowPictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// True consumes the key; every other key, back included, reaches the dialog as usual.
		return keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_SEARCH;
	}
}
