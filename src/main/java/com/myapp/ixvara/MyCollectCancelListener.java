/*
 * Leaves multi-select mode on the collection screen. It drops every checked position, brings back
 * the back view and check icon, hides cancel and select-all, and resets selectMode.
 */
package com.myapp.ixvara;

import android.view.View;

// 退出编辑模式
class MyCollectCancelListener implements View.OnClickListener {
	final MyCollectActivity activity;

	MyCollectCancelListener(MyCollectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.checkedPositions.clear();

		activity.backView.setVisibility(View.VISIBLE);
		activity.cancelButton.setVisibility(View.GONE);
		activity.selectAllButton.setVisibility(View.GONE);
		activity.checkIcon.setVisibility(View.VISIBLE);

		activity.selectMode = false;

		// The grid must be redrawn so that rows lose their check marks now that checkedPositions
		// is empty.
		activity.adapter.notifyDataSetChanged();
	}
}
