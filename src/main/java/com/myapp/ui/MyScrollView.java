package com.myapp.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that tells its listener the scroll position while the finger moves and, after the
 * finger lifts, until the fling comes to rest (ScrollHandler polls it).
 */
public class MyScrollView extends ScrollView {
	/** 滚动监听器 */
	public interface OnScrollListener {
		public void onScroll(int scrollY);
	}

	OnScrollListener onScrollListener;
	/** 上次读到的滚动位置 */
	int lastScrollY;
	final Handler handler = new ScrollHandler(this);

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollListener(OnScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (onScrollListener != null) {
			// lastScrollY follows every report, so the polling after the lift starts from the
			// latest position.
			onScrollListener.onScroll(lastScrollY = getScrollY());
		}
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			// Only the lift starts polling, 5 ms later, because a fling keeps scrolling after the
			// last touch event.
			handler.sendMessageDelayed(handler.obtainMessage(), 5);
		}
		// The listener is told before the ScrollView handles this event, so it gets the position
		// from before this move.
		return super.onTouchEvent(ev);
	}
}
