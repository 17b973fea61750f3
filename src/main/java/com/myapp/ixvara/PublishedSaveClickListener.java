/*
 * Runs on the save button: it stamps createDate before calling submit, so the submission carries
 * the time of the click.
 */
package com.myapp.ixvara;

import android.view.View;

class PublishedSaveClickListener implements View.OnClickListener {
    final PublishedActivity activity;

    PublishedSaveClickListener(final PublishedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.createDate = activity.timestamp();
        activity.submit();
    }
}
