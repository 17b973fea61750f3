/*
 * Polls the scroll view's vertical offset, reposting through the view's handler every 5 ms while
 * the offset keeps changing. It reports the offset to the listener on every message, including the
 * one that finds scrolling has stopped.
 */
package com.myapp.ui;

import android.os.Handler;
import android.os.Message;

/** 轮询滚动位置并通知监听器的handler */
class ScrollHandler extends Handler {

	final MyScrollView scrollView;

	ScrollHandler(MyScrollView scrollView) {
		this.scrollView = scrollView;
	}

	public void handleMessage(Message msg) {
		int scrollY = scrollView.getScrollY();

		if (scrollView.lastScrollY != scrollY) {
			scrollView.lastScrollY = scrollY;
			scrollView.handler.sendMessageDelayed(scrollView.handler.obtainMessage(), 5);
		}
		if (scrollView.onScrollListener != null) {
			this.scrollView.onScrollListener.onScroll(scrollY);
		}
	}
};
