/*
 * Starts the camera through launchCamera, then does the same popup clean-up as the other popup
 * buttons: dismiss it if present and clear the layout's animation.
 */
package com.myapp.ixvara;

import android.view.View;

// 拍照
class PublishedPopupPublishListener implements View.OnClickListener {
	final PublishedActivity activity;

	PublishedPopupPublishListener(PublishedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.launchCamera();

		if (activity.photoPopup != null) {
			activity.photoPopup.dismiss();
		}
		activity.popupLayout.clearAnimation();
	}
}
