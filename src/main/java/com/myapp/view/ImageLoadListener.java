/*
 * Lets the image loader's default completion handling run, then caches each loaded bitmap in
 * ImageCache.bitmapCache under its URI.
 */
package com.myapp.view;

import android.graphics.Bitmap;
import android.view.View;

import com.myapp.tool.ImageCache;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.lang.ref.SoftReference;

class ImageLoadListener extends SimpleImageLoadingListener
{
    final LeftMenuController controller;

    ImageLoadListener(LeftMenuController leftMenuController) { this.controller = leftMenuController; }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) { super.onLoadingComplete(imageUri, view, loadedImage);
      // A SoftReference lets the garbage collector reclaim the bitmap under memory pressure, which
      // leaves an empty reference in the cache.
      SoftReference<Bitmap> sortBm = new SoftReference<>(loadedImage);
      ImageCache.bitmapCache.put(imageUri, sortBm);
    }
}
