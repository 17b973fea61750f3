/*
 * Leaves the publish screen when its view is clicked.
 */
package com.myapp.ixvara;

import android.view.View;

/**
 * 退出发布商品
 */
class PublishedFinishListener implements View.OnClickListener {
	final PublishedActivity activity;

	PublishedFinishListener(PublishedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
