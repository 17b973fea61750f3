package com.myapp.ixvara;

import android.graphics.Bitmap;
import android.view.View;

import com.b.a.b.f.d;
import com.myapp.tool.ImageCache;

import java.lang.ref.SoftReference;

/**
 * Puts each loaded detail image into the shared bitmap cache after the base handling.
 */
class GoodDetailImageListener extends d {
  final GoodDetailActivity activity;

  GoodDetailImageListener(GoodDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(String imageUri, View v, Bitmap bitmap) {
    super.a(imageUri, v, bitmap);
    // Soft reference, so the entry may vanish under memory pressure and be reloaded.
    ImageCache.bitmapCache.put(imageUri, new SoftReference<Bitmap>(bitmap));
  }
}
