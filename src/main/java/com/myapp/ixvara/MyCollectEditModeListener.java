/*
 * Enters multi-select mode on the collection screen by swapping the back view and check icon for
 * the cancel and select-all buttons.
 */
package com.myapp.ixvara;

import android.view.View;

class MyCollectEditModeListener implements View.OnClickListener {
	final MyCollectActivity activity;

	MyCollectEditModeListener(MyCollectActivity activity) {
		this.activity = activity;
	}

	// 进入编辑模式
	@Override
	public void onClick(View v) {
		activity.backView.setVisibility(View.GONE);
		activity.cancelButton.setVisibility(View.VISIBLE);
		activity.selectAllButton.setVisibility(View.VISIBLE);
		activity.checkIcon.setVisibility(View.GONE);

		// The cancel listener resets this flag and clears the checked positions.
		activity.selectMode = true;
	}
}
