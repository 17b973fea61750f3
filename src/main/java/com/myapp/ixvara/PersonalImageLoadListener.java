/*
 * Puts each image loaded for the personal page into the shared ImageCache.softBitmaps map under
 * its uri. The bitmap is wrapped in a SoftReference, so the garbage collector can reclaim it when
 * memory runs low.
 */
package com.myapp.ixvara;

import android.graphics.Bitmap;
import android.view.View;

import com.myapp.tool.ImageCache;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.lang.ref.SoftReference;

class PersonalImageLoadListener extends SimpleImageLoadingListener {
	final PersonalHomePageActivity activity;

	PersonalImageLoadListener(PersonalHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);

		// 将图片进行缓存
		ImageCache.softBitmaps.put(imageUri, new SoftReference<Bitmap>(
				loadedImage));
	}
}
