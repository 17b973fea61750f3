/*
 * Image-loader listener that FansAdapter uses for avatars: after the library's own completion
 * handling, each loaded bitmap is put into the shared ImageCache.headBitmaps under its URL, held
 * by a SoftReference so the garbage collector may reclaim it.
 */
package com.myapp.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.myapp.tool.ImageCache;

import java.lang.ref.SoftReference;

class AvatarLoadListener extends SimpleImageLoadingListener {
	final FansAdapter owner;
	AvatarLoadListener(FansAdapter adapter) {
		owner = adapter;
	}
	
	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
		ImageCache.headBitmaps.put(imageUri,
				new SoftReference<Bitmap>(loadedImage));
	}
	
}
