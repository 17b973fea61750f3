package com.myapp.ixvara;

import android.view.View;

import com.myapp.view.KCalendar;

/**
 * Bound to the popup's last-month button: shows the month before.
 */
class CalendarNextClickListener implements View.OnClickListener {
    final TimeActivity.CalendarPopup popup;
    final KCalendar calendar;

    CalendarNextClickListener(TimeActivity.CalendarPopup popup, KCalendar calendar) {
        this.popup = popup;
        this.calendar = calendar;
    }

    @Override
    public void onClick(View v) {
        // Moves the calendar back one month, matching the button it is bound to.
        calendar.lastMonth();
    }
}
