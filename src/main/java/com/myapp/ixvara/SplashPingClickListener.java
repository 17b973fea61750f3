package com.myapp.ixvara;

import android.view.View;

/**
 * "Update now": downloads the new version and shows its progress.
 */
class SplashPingClickListener implements View.OnClickListener {
    final SplashActivity activity;

    SplashPingClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.updateDialog.dismiss();
        // DownloadTask is an inner class of SplashActivity, hence the qualified new. The dialog
        // opens after the task has started.
        activity.new DownloadTask(activity, "http://ping.appserver.example/app/client").execute("");
        activity.showDownloadDialog();
    }
}
