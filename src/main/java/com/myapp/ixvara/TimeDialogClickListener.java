package com.myapp.ixvara;

import android.view.View;

/**
 * Opens the calendar popup over the date bar, to pick another day.
 */
class TimeDialogClickListener implements View.OnClickListener {
    final TimeActivity activity;

    TimeDialogClickListener(TimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each tap builds a new CalendarPopup on timeLayout; the instance is not kept here.
        activity.new CalendarPopup(activity, activity.timeLayout);
    }
}
