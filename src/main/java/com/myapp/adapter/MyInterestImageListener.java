package com.myapp.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.myapp.tool.ImageCache;

import java.lang.ref.SoftReference;

/**
 * Completion listener that caches cover bitmaps in the cover cache rather than the head cache,
 * behind soft references.
 */
class MyInterestImageListener extends com.b.a.b.f.d {
	final MyInterestAdapter owner;

	MyInterestImageListener(MyInterestAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void a(
			String imageUri, View view, Bitmap loadedImage) {
		super.a(imageUri, view, loadedImage);
		// 缓存下载下来的图片
		ImageCache.coverBitmaps.put(imageUri, new SoftReference<Bitmap>(
				loadedImage));
	}		
}
