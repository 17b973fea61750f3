/*
 * Dialog button handler that starts a download of a fixed client URL, shows the activity's
 * download dialog, then dismisses the dialog that owns this button.
 */
package com.myapp.ixvara;

import android.view.View;

import com.myapp.view.CustomDialog;

class AboutShareClickListener implements CustomDialog.ButtonClickListener
{
    final AboutActivity activity;

    private final CustomDialog dialog;

    AboutShareClickListener(AboutActivity activity, CustomDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View paramView)
    {
        // DownloadTask is an inner class, so it is created through the activity instance.
        activity.new DownloadTask(activity, "http://ping.company.example/app/client").execute(new String[] { "" });
        activity.showDownloadDialog();
        dialog.dismiss();
    }
}
