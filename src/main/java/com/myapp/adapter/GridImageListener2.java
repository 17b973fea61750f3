/*
 * An image-loading listener for GridAdapter rows whose completion callback does nothing, so the
 * loader's own display shows the image.
 */
package com.myapp.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class GridImageListener2 extends SimpleImageLoadingListener {
	final GridAdapter owner;

	GridImageListener2(final GridAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	}
}
