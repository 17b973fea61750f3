/*
 * Stores each bitmap that ImageLoader finishes for RankingAdapter in ImageCache's map under its
 * URI, wrapped in a SoftReference so memory can be reclaimed; loadAvatar checks that map before
 * loading again.
 */
package com.myapp.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.myapp.tool.ImageCache;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.lang.ref.SoftReference;

class SoftCacheImageListener extends SimpleImageLoadingListener {
	
	final RankingAdapter owner;
	
	SoftCacheImageListener(RankingAdapter rankingAdapter) {
		this.owner = rankingAdapter;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
		ImageCache.cache.put(imageUri, new SoftReference<Bitmap>(loadedImage));
	}
}
