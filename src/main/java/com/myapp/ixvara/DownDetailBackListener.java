/*
 * Finishes the download list screen when its back control is tapped, returning to the screen
 * below.
 */
package com.myapp.ixvara;

import android.view.View;

/**
 * Closes the download list.
 */
class DownDetailBackListener implements View.OnClickListener {
	final DownDetailActivity activity;

	DownDetailBackListener(DownDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
