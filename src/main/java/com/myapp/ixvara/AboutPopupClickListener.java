/*
 * Closes the dialog it was built with when one of its buttons is clicked; the stored activity is
 * kept but not read here.
 */
package com.myapp.ixvara;

import android.view.View;

import com.myapp.view.CustomDialog;

class AboutPopupClickListener implements CustomDialog.ButtonClickListener {
	final AboutActivity activity;
	private final CustomDialog dialog;

	AboutPopupClickListener(AboutActivity activity, CustomDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
