package com.myapp.tool;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.Map;

/**
 * Shared app values under another name: bitmapCache is ImageCache.bitmapCache.
 */
public class AppCts {
    /**
     * The same map object as ImageCache.bitmapCache and ImageCache.softBitmaps, so an entry put
     * under any of the names is seen by all.
     */
    public static final Map<String, SoftReference<Bitmap>> bitmapCache = ImageCache.bitmapCache;
}
