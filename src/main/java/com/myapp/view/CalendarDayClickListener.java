/*
 * Turns a click on a calendar day cell into a row, column and date callback on its KCalendar. The
 * column is the cell's index in its parent row, and the row is that row's index in the grid above
 * it. Either index stays 0 if no match is found.
 */
package com.myapp.view;

import android.view.View;
import android.view.ViewGroup;

class CalendarDayClickListener
    implements View.OnClickListener
  {
    final KCalendar calendar;

    @Override
    public void onClick(View v) {
      int col = 0;

      ViewGroup row = (ViewGroup)v.getParent();
      for (int k = 0; k < row.getChildCount(); k++) {
        if (v.equals(row.getChildAt(k))) {
          col = k;
          break;
        }
      }

      ViewGroup allView = (ViewGroup)row.getParent();
      int row1 = 0;
      for (int j = 0; j < allView.getChildCount(); j++) {
        if (row.equals(allView.getChildAt(j))) {
          row1 = j;
          break;
        }
      }
      // The date comes from dates[row][col], and nothing is reported while no listener is set.
      if (this.calendar.onCalendarClickListener != null)
        this.calendar.onCalendarClickListener.onCalendarClick(row1, col, this.calendar.dates[row1][col]);
    }

    CalendarDayClickListener(KCalendar kCalendar) {
      this.calendar = kCalendar;
    }
}
