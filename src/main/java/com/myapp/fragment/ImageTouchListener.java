/*
 * Touch listener for an ImageFrgment view; onTouch returns false, so it never consumes the event
 * and the view's own handling continues.
 */
package com.myapp.fragment;

import android.view.MotionEvent;
import android.view.View;

class ImageTouchListener implements View.OnTouchListener {
	
	final ImageFrgment fragment;

	ImageTouchListener(ImageFrgment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

}
