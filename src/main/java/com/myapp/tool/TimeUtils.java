package com.myapp.tool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Time stamps as the server writes them (yyyyMMddHHmmss) and as screens show them.
 */
public class TimeUtils {
    private static final String SERVER_FORMAT = "yyyyMMddHHmmss";

    /** Now, as yyyyMMddHHmmss. */
    public static String getCurrentTime() {
        // A new format per call, so calls from different threads share no SimpleDateFormat. Uses
        // the default time zone.
        return new SimpleDateFormat(SERVER_FORMAT).format(new Date());
    }

    public static String getTimestamp() {
        return getCurrentTime();
    }

    /** A yyyyMMddHHmmss stamp as "yyyy-MM-dd HH:mm"; any other text is returned as it is. */
    public static String format(String timestamp) {
        try {
            Date date = new SimpleDateFormat(SERVER_FORMAT).parse(timestamp);
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
        } catch (ParseException | NullPointerException e) {
            // A null timestamp gives null back. parse reads from the start and may ignore trailing
            // text.
            return timestamp;
        }
    }
}
