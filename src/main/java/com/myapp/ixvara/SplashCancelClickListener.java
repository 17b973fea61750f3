/*
 * Cancel button of the update download dialog: it stops the download and moves the splash screen
 * on.
 */
package com.myapp.ixvara;

import android.view.View;

import com.myapp.download.Downloader;

/**
 * Cancels the update download, closes its dialog and routes on.
 */
class SplashCancelClickListener implements View.OnClickListener {
    final SplashActivity activity;

    SplashCancelClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Downloader.Cancel();
        // Resets the progress counters before the dialog closes.
        activity.fileSize = 0;
        activity.downloadedSize = 0;
        activity.downloadDialog.dismiss();
        // Routes on in the same way as when no update is needed.
        activity.jumpNext();
    }
}
