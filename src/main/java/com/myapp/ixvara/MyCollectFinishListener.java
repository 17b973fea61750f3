/*
 * Closes the collection screen when its view is clicked.
 */
package com.myapp.ixvara;

import android.view.View;

// 退出
class MyCollectFinishListener implements View.OnClickListener {
	final MyCollectActivity activity;

	MyCollectFinishListener(MyCollectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
