/*
 * Keeps each finished goods image in the shared bitmap cache, keyed by its URI and held through a
 * SoftReference so it can be reclaimed; unlike AvatarLoadListener, it sets no view itself.
 */
package com.myapp.ixvara;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.myapp.tool.ImageCache;

import java.lang.ref.SoftReference;

class GoodDetailImageListener extends SimpleImageLoadingListener {
  final GoodDetailActivity activity;

  GoodDetailImageListener(GoodDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLoadingComplete(String imageUri, View v, Bitmap bitmap) {
    super.onLoadingComplete(imageUri, v, bitmap);
    ImageCache.bitmapCache.put(imageUri, new SoftReference<Bitmap>(bitmap));
  }
}
