/*
 * Bounces innerView back toward the origin. Each message whose what is 1 moves offsetY one step
 * toward 0, clamping at 0 if the step overshoots, scrolls there, and reposts after 20 ms until
 * offsetY is 0 or restoring is cleared. For example, -50 with a step of -20 goes -30, -10, 0.
 */
package com.myapp.ui;

import android.os.Handler;
import android.os.Message;

/** 逐步把滚动位置回弹到原点的handler */
class StretchHandler extends Handler {

	final StretchScrollView scrollView;

	StretchHandler(StretchScrollView scrollView) {
		this.scrollView = scrollView;
	}

	public void handleMessage(Message msg) {
		if (1 == msg.what) {
			if (scrollView.offsetY != 0 && scrollView.restoring) {
				scrollView.offsetY = scrollView.offsetY - scrollView.step;
				if (scrollView.step < 0 && scrollView.offsetY > 0) {
					scrollView.offsetY = 0;
				}else if (scrollView.step > 0 && scrollView.offsetY < 0) {
					scrollView.offsetY = 0;
				}
				scrollView.innerView.scrollTo(0, scrollView.offsetY);
				this.sendEmptyMessageDelayed(1, 20);
			}
		}
	}
};
