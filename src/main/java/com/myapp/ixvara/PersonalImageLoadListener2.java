package com.myapp.ixvara;

import android.graphics.Bitmap;
import android.view.View;

import com.myapp.tool.ImageCache;

import java.lang.ref.SoftReference;

/**
 * Adds each loaded bitmap to the shared cache under its URL.
 */
class PersonalImageLoadListener2 extends com.b.a.b.f.d{
    final IxvaRaPersonalFragment fragment;

    PersonalImageLoadListener2(IxvaRaPersonalFragment personalFragment)
    {
        fragment = personalFragment;
    }

    public void a(String s, View view, Bitmap bitmap)
    {
        super.a(s, view, bitmap);
        // A SoftReference lets the system reclaim the bitmap when memory is low.
        ImageCache.bitmapCache.put(s, new SoftReference(bitmap));
    }
}
