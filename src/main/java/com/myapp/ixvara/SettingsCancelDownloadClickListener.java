/*
 * Cancels the running download and zeroes both byte counters, so the next download's percentage
 * starts from 0. It then dismisses the download dialog if it is showing.
 */
package com.myapp.ixvara;

import android.view.View;

import com.myapp.download.Downloader;

class SettingsCancelDownloadClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    SettingsCancelDownloadClickListener(final SettingsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Downloader.Cancel();
        activity.cacheSize = 0;
        activity.appSize = 0;
        if (activity.downloadDialog != null && activity.downloadDialog.isShowing()) {
            activity.downloadDialog.dismiss();
        }
    }
}
