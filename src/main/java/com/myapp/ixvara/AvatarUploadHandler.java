package com.myapp.ixvara;

import android.os.Handler;
import android.os.Message;

/**
 * Message 0 uploads the first picked picture as the user's head picture.
 */
class AvatarUploadHandler extends Handler {
	final EditMyProfileActivity activity;

	AvatarUploadHandler(EditMyProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		// Any other what value is ignored.
		if (message.what == 0) {
			activity.uploadHeadImage();
		}
	}
}
