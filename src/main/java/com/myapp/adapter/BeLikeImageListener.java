package com.myapp.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.myapp.tool.ImageCache;

import java.lang.ref.SoftReference;

/**
 * Completion listener that stores each loaded head bitmap in the shared cache as a soft reference,
 * so memory pressure can reclaim it.
 */
class BeLikeImageListener extends com.b.a.b.f.d {
	final BeLikeAdapter owner;

	BeLikeImageListener(BeLikeAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void a(
			String imageUri, View view, Bitmap loadedImage) {
		super.a(imageUri, view, loadedImage);
		// 缓存下载下来的图片
		ImageCache.headBitmaps.put(imageUri, new SoftReference<Bitmap>(
				loadedImage));
	}		
}
