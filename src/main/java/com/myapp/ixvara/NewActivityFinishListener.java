/*
 * Closes the current screen when its view is clicked.
 */
package com.myapp.ixvara;

import android.view.View;

/**
 * 结束当前Activity
 */
class NewActivityFinishListener implements View.OnClickListener {
	final NewActivity activity;

	NewActivityFinishListener(NewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
