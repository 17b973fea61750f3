package com.myapp.ixvara.task;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Listener for PackageListTask4. Consumes the home and search keys while the
 * loading dialog is shown.
 */
class PackageListKeyListener2 implements DialogInterface.OnKeyListener {

	final PackageListTask4 owner;

	PackageListKeyListener2(PackageListTask4 paramPackageRefreshTask) {
		this.owner = paramPackageRefreshTask;
	}

	@Override
	public boolean onKey(DialogInterface nDialog, int nKeyCode,
			KeyEvent nKeyEvent) {
		// Returning true consumes HOME and SEARCH. Other keys, back included, get the dialog's
		// default handling.
		return (nKeyCode == KeyEvent.KEYCODE_HOME)
				|| (nKeyCode == KeyEvent.KEYCODE_SEARCH);
	}
}
