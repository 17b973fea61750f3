package com.myapp.tool;

import java.util.Calendar;
import java.util.Date;

/**
 * Date comparisons and durations.
 */
public class DateUtils {
    /** Whether date falls on today. */
    public static boolean isSameDay(Date date) {
        Calendar today = Calendar.getInstance();
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        // Compares calendar days in the device's default time zone.
        return day.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
    }

    /** The whole seconds from start to end, e.g. "10". */
    public static String getDuration(Date start, Date end) {
        // Integer division drops the remainder, so 1999 ms gives "1". An end before start gives a
        // negative number.
        return String.valueOf((end.getTime() - start.getTime()) / 1000);
    }
}
