package com.myapp.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.myapp.tool.ImageCache;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.lang.ref.SoftReference;

/**
 * Caches the loaded bitmap and sets it straight onto the holder's cover.
 */
class GridImageListener extends SimpleImageLoadingListener {
	
    final WaterfallGridAdapter adapter;
    
	private final WaterfallGridAdapter.GridViewHolder holder;

	GridImageListener(WaterfallGridAdapter adapter, WaterfallGridAdapter.GridViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
		ImageCache.cache.put(imageUri, new SoftReference<Bitmap>(loadedImage));
		// Called only while the cover still waits for this image: a rebind replaces or cancels the
		// load.
		holder.cover.setImageBitmap(loadedImage);
	}
}
