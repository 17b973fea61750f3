package com.myapp.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView whose content stretches past its top or bottom edge by half the finger's way and
 * springs back when the finger lifts (StretchHandler steps it back).
 */
public class StretchScrollView extends ScrollView {
	/** 被拉伸的内容 */
	View innerView;
	/** 内容偏离原位的距离: 负数为向下拉, 正数为向上拉 */
	int offsetY;
	/** 回弹时每一步的距离 */
	int step;
	/** 是否正在回弹 */
	boolean restoring;
	private float lastY;
	final Handler handler = new StretchHandler(this);

	public StretchScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		innerView = getChildAt(0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// A new touch clears restoring, marking any spring-back as over.
			restoring = false;
			lastY = ev.getY();
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (innerView == null) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				restoring = false;
				lastY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				// Half the move, measured from the last event, since lastY is updated on every
				// move.
				int dy = (int) (ev.getY() - lastY) / 2;
				lastY = ev.getY();
				boolean atTop = getScrollY() == 0;
				// At the bottom when the scroll reaches the content height less the view height.
				boolean atBottom = getScrollY() >= innerView.getHeight() - getHeight();
				// Once stretched, every move adjusts offsetY; the clamp to 0 stops it crossing to
				// the other side in one move.
				if (offsetY < 0 || (atTop && dy > 0)) {
					offsetY = Math.min(0, offsetY - dy);
				} else if (offsetY > 0 || (atBottom && dy < 0)) {
					offsetY = Math.max(0, offsetY - dy);
				} else {
					break;
				}
				innerView.scrollTo(0, offsetY);
				// The stretch eats the move, so the ScrollView itself does not scroll meanwhile.
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (offsetY != 0) {
					// About ten steps back, at least one pixel each.
					step = offsetY / 10;
					// e.g. offsetY -95 gives step -9; offsetY 7 gives 0 here, so step becomes 1.
					if (step == 0) {
						step = offsetY > 0 ? 1 : -1;
					}
					restoring = true;
					handler.sendEmptyMessage(1);
				}
				break;
		}
		return super.onTouchEvent(ev);
	}
}
