/*
 * Records the x position of each touch-down before the ViewPager decides whether to intercept,
 * exposes it through getTouchStartX, and treats an IllegalArgumentException from that decision as
 * not intercepting.
 */
package com.myapp.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class TouchViewPager extends ViewPager {
	private float touchStartX = 0;
	
	public TouchViewPager(Context context) {
		super(context);
	}

	public TouchViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean flag = false;
		try {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {//记录按下的位置
				touchStartX = event.getX();
			}
			flag = super.onInterceptTouchEvent(event);

		} catch (IllegalArgumentException ex) {
		}
		return flag;
	}

	public float getTouchStartX() {
		return touchStartX;
	}
}
