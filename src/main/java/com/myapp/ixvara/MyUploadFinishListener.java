/*
 * Closes the upload screen when its view is clicked.
 */
package com.myapp.ixvara;

import android.view.View;

// 退出
class MyUploadFinishListener implements View.OnClickListener {
	final MyUploadActivity activity;

	MyUploadFinishListener(MyUploadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
