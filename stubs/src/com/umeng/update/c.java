/*
 * Stand-in for the Umeng update agent under its obfuscated name (the service cannot be had): the
 * check finds no update. The app's own version check asks its backend.
 */
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class c {

    /** Checks for a new version (update). */
    public static void c(Context context) {
        Log.i("UmengUpdate", "no update service: no new version");
    }
}
