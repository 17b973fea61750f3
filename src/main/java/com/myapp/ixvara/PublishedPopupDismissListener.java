/*
 * A tap on the page closes the photo popup the same way cancel does: dismiss it if present, then
 * clear the layout's animation.
 */
package com.myapp.ixvara;

import android.view.View;

// 点击页面后立即消失
class PublishedPopupDismissListener implements View.OnClickListener {
	final PublishedActivity activity;

	PublishedPopupDismissListener(PublishedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.photoPopup != null) {
			activity.photoPopup.dismiss();
		}
		activity.popupLayout.clearAnimation();
	}
}
