/*
 * Image loading listener that runs the default completion handling and then caches each loaded
 * bitmap in ImageCache.bitmapCache under its image URI. The bitmap is wrapped in a SoftReference,
 * so the garbage collector may reclaim it when memory runs low.
 */
package com.myapp.ixvara;

import android.graphics.Bitmap;
import android.view.View;

import com.myapp.tool.ImageCache;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.lang.ref.SoftReference;

class PersonalImageLoadListener2 extends SimpleImageLoadingListener{
    final IxvaRaPersonalFragment fragment;

    PersonalImageLoadListener2(IxvaRaPersonalFragment personalFragment)
    {
        fragment = personalFragment;
    }

    public void onLoadingComplete(String s, View view, Bitmap bitmap)
    {
        super.onLoadingComplete(s, view, bitmap);
        // A later load of the same URI puts a new entry over the earlier one in the cache.
        ImageCache.bitmapCache.put(s, new SoftReference(bitmap));
    }
}
