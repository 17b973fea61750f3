/*
 * Once the media scanner finishes a file, sends two new-picture broadcasts carrying the scanned
 * content URI so other apps can notice the new image.
 */
package com.myapp.ixvara;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
	final GoodDetailActivity activity;

	MediaScanListener(GoodDetailActivity activity) {
		this.activity = activity;
	}

	public void onScanCompleted(String path, Uri uri) {
		this.activity.sendBroadcast(new Intent("android.hardware.action.NEW_PICTURE", uri));
		this.activity.sendBroadcast(new Intent("com.android.camera.NEW_PICTURE", uri));
	}
}
