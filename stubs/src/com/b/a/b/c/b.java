/*
 * Stand-in for com.b.a.b.c.b, the obfuscated name of Universal Image Loader's FadeInBitmapDisplayer;
 * hands on to the real universal-image-loader 1.9.5.
 */
package com.b.a.b.c;

import android.view.View;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class b {
    /** FadeInBitmapDisplayer.animate(view, durationMillis). */
    public static void a(View view, int durationMillis) {
        FadeInBitmapDisplayer.animate(view, durationMillis);
    }
}
