/*
 * Image-load callback that, after the superclass handling, stores each finished bitmap in the
 * shared ImageCache map under its URI. The bitmap is wrapped in a SoftReference, so the garbage
 * collector may reclaim it under memory pressure.
 */
package com.myapp.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.myapp.tool.ImageCache;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.lang.ref.SoftReference;

class CacheImageListener extends SimpleImageLoadingListener {
    final WaterfallAdapter adapter;

    CacheImageListener(WaterfallAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
		ImageCache.cache.put(imageUri, new SoftReference<Bitmap>(loadedImage));
	}
}
