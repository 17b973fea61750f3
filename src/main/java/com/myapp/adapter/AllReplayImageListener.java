/*
 * Image-loading callback for AllReplayAdapter heads: after the default completion handling, it
 * records the loaded bitmap in ImageCache.headBitmaps under its URI, wrapped in a soft reference
 * so later binds can reuse it.
 */
package com.myapp.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.myapp.tool.ImageCache;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.lang.ref.SoftReference;

class AllReplayImageListener extends SimpleImageLoadingListener {
	final AllReplayAdapter owner;

	AllReplayImageListener(AllReplayAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onLoadingComplete(
			String imageUri, View view, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
		// 缓存下载下来的图片
		ImageCache.headBitmaps.put(imageUri, new SoftReference<Bitmap>(
				loadedImage));
	}		
}
