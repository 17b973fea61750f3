/*
 * Cancel in the photo popup: dismisses the popup if there is one, then clears the popup layout's
 * animation.
 */
package com.myapp.ixvara;

import android.view.View;

class PublishedPopupCancelListener implements View.OnClickListener {
	final PublishedActivity activity;

	PublishedPopupCancelListener(PublishedActivity activity) {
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
