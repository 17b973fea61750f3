package com.myapp.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be turned off; pages can still be changed with setCurrentItem.
 */
public class MyViewPager extends ViewPager {
	private boolean scrollable = true;

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 是否允许滑动翻页 */
	public void setScrollable(boolean scrollable) {
		this.scrollable = scrollable;
	}

	/** 同setScrollable */
	public void setScrollEnabled(boolean enabled) {
		// Both setters change the same flag.
		this.scrollable = enabled;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// While off, both return false, so touches go on to the pages and parents and only
		// setCurrentItem changes the page.
		return scrollable && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return scrollable && super.onTouchEvent(ev);
	}
}
