/*
 * When the avatar finishes loading, stores it in the shared bitmap cache under its URI, wrapped in
 * a SoftReference so the memory can be reclaimed, then shows it in the profile screen's head
 * image.
 */
package com.myapp.ixvara;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.myapp.tool.ImageCache;

import java.lang.ref.SoftReference;

class AvatarLoadListener extends SimpleImageLoadingListener {
  final EditMyProfileActivity activity;

  AvatarLoadListener(EditMyProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    super.onLoadingComplete(imageUri, view, loadedImage);
    ImageCache.bitmapCache.put(imageUri, new SoftReference<Bitmap>(loadedImage));
    activity.headImage.setImageBitmap(loadedImage);
  }
}
