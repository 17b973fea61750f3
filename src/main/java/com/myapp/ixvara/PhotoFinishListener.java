/*
 * Closes the photo preview screen when its view is clicked.
 */
package com.myapp.ixvara;

import android.view.View;

// 退出
class PhotoFinishListener implements View.OnClickListener {
	final PhotoActivity activity;

	PhotoFinishListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
