/*
 * Image-loader listener for FindOutAdapter covers: once the library's completion handling has run,
 * each loaded bitmap is put into the shared ImageCache.coverBitmaps keyed by its URL, held by a
 * SoftReference so memory pressure can clear it.
 */
package com.myapp.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.myapp.tool.ImageCache;

import java.lang.ref.SoftReference;

class CoverLoadListener extends SimpleImageLoadingListener {
	final FindOutAdapter owner;
	CoverLoadListener(FindOutAdapter owner) {
		this.owner = owner;
		
	}

	@Override
	public void onLoadingComplete(String imageUri,
			View view, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view,
				loadedImage);
		ImageCache.coverBitmaps.
				put(imageUri,
						new SoftReference<Bitmap>(
								loadedImage));
	}

}
