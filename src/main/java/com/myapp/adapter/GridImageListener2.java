package com.myapp.adapter;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Empty completion handler: the override skips the superclass behaviour on load.
 */
class GridImageListener2 extends com.b.a.b.f.d {
	final GridAdapter owner;

	GridImageListener2(final GridAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
	}
}
