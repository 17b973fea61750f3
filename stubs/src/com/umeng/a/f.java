/*
 * Stand-in for the Umeng analytics agent under its obfuscated name (the service cannot be had):
 * page and session calls that record nothing.
 */
package com.umeng.a;

import android.content.Context;

public class f {

    /** Page start (onPageStart). */
    public static void a(String pageName) {
    }

    /** Page end (onPageEnd). */
    public static void b(String pageName) {
    }

    /** Session pause (onPause). */
    public static void a(Context context) {
    }

    /** Session resume (onResume). */
    public static void b(Context context) {
    }
}
