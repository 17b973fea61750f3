package com.myapp.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.myapp.tool.ImageCache;

import java.lang.ref.SoftReference;

/**
 * Image listener that also stores every loaded bitmap in ImageCache under its URI, held by a soft
 * reference so the memory can be reclaimed.
 */
class CachingImageListener extends com.b.a.b.f.d {
	final FindOutAdapter2 adapter;

	CachingImageListener(FindOutAdapter2 findOutAdapter2) {
		super();
		adapter = findOutAdapter2;
	}


	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {

		super.a(imageUri, view, loadedImage);
		// Entries are added but never removed, so cleared references stay as keys.
		ImageCache.bitmaps.put(imageUri, new SoftReference<Bitmap>(loadedImage));//存放到softreference
	}
}
