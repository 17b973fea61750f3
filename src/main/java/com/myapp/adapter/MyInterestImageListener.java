/*
 * Loading callback for MyInterestAdapter covers: after the default handling, it stores the loaded
 * bitmap in ImageCache.coverBitmaps under its URI. The bitmap is wrapped in a soft reference, so
 * the collector may drop it under memory pressure.
 */
package com.myapp.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.myapp.tool.ImageCache;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.lang.ref.SoftReference;

class MyInterestImageListener extends SimpleImageLoadingListener {
	final MyInterestAdapter owner;

	MyInterestImageListener(MyInterestAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onLoadingComplete(
			String imageUri, View view, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
		// 缓存下载下来的图片
		ImageCache.coverBitmaps.put(imageUri, new SoftReference<Bitmap>(
				loadedImage));
	}		
}
