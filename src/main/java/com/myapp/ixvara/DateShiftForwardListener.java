package com.myapp.ixvara;

import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Bound to btn_b: shows the products of the day before the one shown.
 */
class DateShiftForwardListener implements View.OnClickListener {
    final TimeActivity activity;

    DateShiftForwardListener(TimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        showDay(activity, -1);
    }

    /**
     * Moves the shown day (todayDate, yyyyMMdd) by the given days and reloads, as a day picked in
     * the calendar does.
     */
    static void showDay(TimeActivity activity, int days) {
        // The pattern must match todayDate's form; any other form makes parse fail.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        Calendar day = Calendar.getInstance();
        try {
            // An unreadable todayDate leaves the shown day and both lists untouched.
            day.setTime(format.parse(activity.todayDate));
        } catch (ParseException e) {
            e.printStackTrace();
            return;
        }
        // Calendar carries over months and years, e.g. the 31st of a month plus 1 gives the 1st of
        // the next.
        day.add(Calendar.DAY_OF_MONTH, days);
        activity.todayDate = format.format(day.getTime());
        activity.timeButton.setText(activity.todayDate);
        // The range covers the whole day, from time 000000 to 240000.
        activity.beginDate = activity.todayDate + "000000";
        activity.endDate = activity.todayDate + "240000";
        // packageList can still be null here; displayList is cleared so the reload doesn't append.
        if (activity.packageList != null) {
            activity.packageList.clear();
        }
        activity.displayList.clear();
        activity.new LoadTimeTask().execute(new String[0]);
    }
}
