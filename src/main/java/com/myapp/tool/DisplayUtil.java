package com.myapp.tool;

import android.content.Context;

/**
 * Screen measures.
 */
public class DisplayUtil {
    /** The screen width in pixels. */
    public static int getScreenWidth(Context context) {
        // Follows the current orientation, so the value changes on rotation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
