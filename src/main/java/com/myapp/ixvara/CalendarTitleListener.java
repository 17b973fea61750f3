/*
 * Keeps the calendar popup's title in step with the month the calendar shows, rewriting it on each
 * month change.
 */
package com.myapp.ixvara;

import android.widget.TextView;

import com.myapp.view.KCalendar;

/**
 * Shows the calendar's month in the popup title as "<year>年<month>月".
 */
class CalendarTitleListener implements KCalendar.OnCalendarDateChangedListener {
    final TimeActivity.CalendarPopup popup;
    final TextView title;

    CalendarTitleListener(TimeActivity.CalendarPopup popup, TextView title) {
        this.popup = popup;
        this.title = title;
    }

    @Override
    public void onCalendarDateChanged(int year, int month) {
        // Year and month are appended exactly as passed, with no zero padding on the month.
        title.setText(new StringBuilder().append(year).append("年").append(month).append("月"));
    }
}
