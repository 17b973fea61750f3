package com.myapp.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.b.a.b.f.d;
import com.myapp.tool.ImageCache;

import java.lang.ref.SoftReference;

/**
 * Image-load callback for fan heads that stores each loaded bitmap in the shared head cache under
 * its URI.
 */
class AvatarLoadListener extends d {
	final FansAdapter owner;
	AvatarLoadListener(FansAdapter adapter) {
		owner = adapter;
	}
	
	@Override
	public void a(String imageUri, View view,
			Bitmap loadedImage) {
		super.a(imageUri, view, loadedImage);
		// Stored as a SoftReference so the cache does not keep bitmaps alive under memory
		// pressure; readers must handle a null get().
		ImageCache.headBitmaps.put(imageUri,
				new SoftReference<Bitmap>(loadedImage));
	}
	
}
