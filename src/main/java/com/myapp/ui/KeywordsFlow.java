/*
 * Lays out up to MAX keywords as TextViews in a FrameLayout. Callers queue words with feedKeyword,
 * then call show, which makes one animated view per word with a random size, colour and horizontal
 * fraction, and then empties the queue. onLayout gives child i the i-th equal band of the height
 * and uses the Float fraction in its tag to place it across. That tag is the state show and
 * onLayout share, so every child needs one.
 */
package com.myapp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Keywords floating over the area, one a line at a random place across, in random sizes and
 * colours; tapping one hands its TextView to the item click listener.
 */
public class KeywordsFlow extends FrameLayout {
	/** 从小变大地飞入 */
	public static final int ANIMATION_IN = 1;
	/** 从大变小地落入 */
	public static final int ANIMATION_OUT = 2;
	/** 最多显示的关键字数 */
	public static final int MAX = 10;
	/**
	 * Opaque ARGB colours; each keyword gets one at random.
	 */
	private static final int[] COLORS = {0xffe5554f, 0xff3c8dde, 0xff4caf50, 0xffff9800, 0xff9c27b0};

	private final List<String> keywords = new ArrayList<String>();
	private final Random random = new Random();
	private long duration = 800L;
	private View.OnClickListener itemClickListener;

	public KeywordsFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void setOnItemClickListener(View.OnClickListener listener) {
		this.itemClickListener = listener;
	}

	/** 添加一个关键字, 满了返回false */
	public boolean feedKeyword(String keyword) {
		// Only queued words count toward the limit; after show clears the queue, up to ten more
		// can be added.
		if (keywords.size() >= MAX) {
			return false;
		}
		return keywords.add(keyword);
	}

	/** 用ANIMATION_IN或ANIMATION_OUT显示已添加的关键字, 之后清空待显示的关键字 */
	public void show(int animType) {
		removeAllViews();
		for (String keyword : keywords) {
			TextView text = new TextView(getContext());
			text.setText(keyword);
			// nextInt(8) gives 0 to 7, so sizes run from 14 to 21 sp.
			text.setTextSize(14 + random.nextInt(8));
			text.setTextColor(COLORS[random.nextInt(COLORS.length)]);
			// A fraction in [0, 1) that onLayout turns into the left edge.
			text.setTag(random.nextFloat());
			text.setOnClickListener(itemClickListener);
			addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			// Only ANIMATION_IN grows the view from nothing; any other value makes it shrink from
			// twice its size.
			float from = animType == ANIMATION_IN ? 0f : 2f;
			AnimationSet anim = new AnimationSet(true);
			anim.addAnimation(new AlphaAnimation(0f, 1f));
			anim.addAnimation(new ScaleAnimation(from, 1f, from, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
					ScaleAnimation.RELATIVE_TO_SELF, 0.5f));
			anim.setDuration(duration);
			text.startAnimation(anim);
		}
		keywords.clear();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// Child i gets line i of the height, and its tag (0..1) places it across the free width.
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			int x = (int) ((Float) child.getTag() * Math.max(0, right - left - child.getMeasuredWidth()));
			// For example, a height of 500 with 5 children puts child 2 at y = 500 * 2 / 5 = 200.
			int y = (bottom - top) * i / count;
			child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
		}
	}
}
