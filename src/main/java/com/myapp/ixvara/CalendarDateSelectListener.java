package com.myapp.ixvara;

import com.myapp.view.KCalendar;

/**
 * Keeps the tapped day ("yyyy-MM-dd") as the one to show, and marks it in the calendar.
 */
class CalendarDateSelectListener implements KCalendar.OnCalendarClickListener {
    final TimeActivity.CalendarPopup popup;
    final KCalendar calendar;

    CalendarDateSelectListener(TimeActivity.CalendarPopup popup, KCalendar calendar) {
        this.popup = popup;
        this.calendar = calendar;
    }

    @Override
    public void onCalendarClick(int row, int col, String dateFormat) {
        // Kept as yyyy-MM-dd, a different form from todayDate's yyyyMMdd.
        popup.activity.selectedDate = dateFormat;
        calendar.b(dateFormat, R.drawable.calendar_date_focused);
    }
}
