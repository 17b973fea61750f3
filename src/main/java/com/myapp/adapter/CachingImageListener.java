/*
 * Image-load listener for feed covers that also keeps each loaded bitmap in the shared ImageCache
 * map, keyed by its URI.
 */
package com.myapp.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.myapp.tool.ImageCache;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.lang.ref.SoftReference;

class CachingImageListener extends SimpleImageLoadingListener {
	final FindOutAdapter2 adapter;

	CachingImageListener(FindOutAdapter2 findOutAdapter2) {
		super();
		adapter = findOutAdapter2;
	}


	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

		super.onLoadingComplete(imageUri, view, loadedImage);
		// A SoftReference lets the garbage collector reclaim the bitmap when memory runs low.
		ImageCache.bitmaps.put(imageUri, new SoftReference<Bitmap>(loadedImage));//存放到softreference
	}
}
