/*
 * Opens ImageGridActivity with a slide transition so the user can pick images, then closes the
 * photo popup.
 */
package com.myapp.ixvara;

import android.content.Intent;
import android.view.View;

// 从相册中选择上传图片
class PublishedAddImageListener implements View.OnClickListener {
	final PublishedActivity activity;

	PublishedAddImageListener(PublishedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ImageGridActivity.class);
		activity.startActivity(intent);
		// The transition is set right after startActivity so that it applies to this launch.
		activity.overridePendingTransition(R.anim.activity_translate_in,
				R.anim.activity_translate_out);

		if (activity.photoPopup != null) {
			activity.photoPopup.dismiss();
		}
		// The popup layout's animation is cleared whether or not a popup existed.
		activity.popupLayout.clearAnimation();
	}
}
