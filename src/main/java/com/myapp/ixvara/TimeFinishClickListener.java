package com.myapp.ixvara;

import android.view.View;

/**
 * Closes the products-by-date screen when the back image is tapped.
 */
class TimeFinishClickListener implements View.OnClickListener {
    final TimeActivity activity;

    TimeFinishClickListener(TimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
