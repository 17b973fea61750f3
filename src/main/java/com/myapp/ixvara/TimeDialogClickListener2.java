/*
 * Confirms the date picked in the calendar popup. With a date selected, it shows that date without
 * dashes, sets the query range to that whole day, clears the loaded lists and starts LoadTimeTask.
 * The popup is dismissed either way.
 */
package com.myapp.ixvara;

import android.view.View;

class TimeDialogClickListener2 implements android.view.View.OnClickListener {
    final TimeActivity.CalendarPopup dialog;

    TimeDialogClickListener2(TimeActivity.CalendarPopup calendarpopup)
    {
        dialog = calendarpopup;
    }

    public void onClick(View view)
    {
        if(dialog.activity.selectedDate != null)
        {
            dialog.activity.timeButton.setText(dialog.activity.selectedDate.replace("-", ""));
            // The dash-free date gets 000000 appended for the start and 240000 for the end, so the
            // range covers the whole selected day.
            dialog.activity.beginDate = (new StringBuilder(String.valueOf(dialog.activity.selectedDate.replace("-", "")))).append("000000").toString();
            System.out.println((new StringBuilder("ssss")).append(dialog.activity.beginDate).toString());
            dialog.activity.endDate = (new StringBuilder(String.valueOf(dialog.activity.selectedDate.replace("-", "")))).append("240000").toString();
            // Both lists are emptied before the task starts, so the new day's results are not
            // mixed with the old ones.
            dialog.activity.packageList.clear();
            dialog.activity.displayList.clear();
            dialog.activity.todayDate = dialog.activity.selectedDate.replace("-", "");
            // A new LoadTimeTask is created on each confirm, since an AsyncTask instance can only
            // be executed once.
            dialog.activity.new LoadTimeTask().execute(new String [0]);
        }
        dialog.dismiss();
    }
}
