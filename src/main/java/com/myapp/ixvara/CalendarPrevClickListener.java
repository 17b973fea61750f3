package com.myapp.ixvara;

import android.view.View;

import com.myapp.view.KCalendar;

/**
 * Bound to the popup's next-month button: shows the month after.
 */
class CalendarPrevClickListener implements View.OnClickListener {
    final TimeActivity.CalendarPopup popup;
    final KCalendar calendar;

    CalendarPrevClickListener(TimeActivity.CalendarPopup popup, KCalendar calendar) {
        this.popup = popup;
        this.calendar = calendar;
    }

    @Override
    public void onClick(View v) {
        // Moves the calendar on one month, matching the button it is bound to.
        calendar.nextMonth();
    }
}
