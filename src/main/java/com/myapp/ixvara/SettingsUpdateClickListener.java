/*
 * Starts the update download: it closes the update prompt if open, runs DownloadTask against the
 * fixed client address and shows the download dialog for progress.
 */
package com.myapp.ixvara;

import android.view.View;

class SettingsUpdateClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    SettingsUpdateClickListener(final SettingsActivity activity){
        this.activity = activity;
    }

    public void onClick(View v) {
        if (activity.updateDialog.isShowing())
            activity.updateDialog.dismiss();
        SettingsActivity.DownloadTask task = activity.new DownloadTask(activity, "http://ping.appserver.example/app/client");
        task.execute("");
        activity.showDownloadDialog();
    }
}
