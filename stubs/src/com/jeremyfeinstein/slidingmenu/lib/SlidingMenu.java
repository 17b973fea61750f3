/*
 * Stand-in for SlidingMenu (not served), with the obfuscated member names the app calls: a view
 * that takes over the activity's content and holds a menu on its left, behind it. Showing the menu
 * moves the content right by the menu's width, with a shadow at its edge; showing the content
 * moves it back. Each change calls the opened or closed listener. It switches at once (no sliding,
 * so no fading) and is opened and closed by calls, not by touch.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    /** OnClosedListener: a() = onClosed. */
    public interface c {
        void a();
    }

    /** OnOpenedListener: a() = onOpened. */
    public interface e {
        void a();
    }

    private final FrameLayout menu;
    private final FrameLayout content;
    private boolean menuShowing;
    private int behindWidth;
    private int shadowWidth;
    private Drawable shadow;
    private e openedListener;
    private c closedListener;

    public SlidingMenu(Context context) {
        super(context);
        menu = new FrameLayout(context);
        menu.setVisibility(View.INVISIBLE);
        content = new FrameLayout(context);
        addView(menu, new LayoutParams(0, LayoutParams.MATCH_PARENT));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** setMode: the menu is on the left, the only mode used. */
    public void d(int mode) {
    }

    /** setTouchModeAbove: this menu does not follow touches. */
    public void l(int touchMode) {
    }

    /** setShadowWidthRes. */
    public void p(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
        invalidate();
    }

    /** setShadowDrawable. */
    public void n(int resId) {
        shadow = getResources().getDrawable(resId);
        invalidate();
    }

    /** setSecondaryShadowDrawable: the shadow of a right menu, which this one has not. */
    public void o(int resId) {
    }

    /** setBehindOffsetRes: the menu leaves this much of the screen to the content. */
    public void f(int resId) {
        i(getResources().getDisplayMetrics().widthPixels - getResources().getDimensionPixelSize(resId));
    }

    /** setBehindWidth. */
    public void i(int width) {
        behindWidth = width;
        menu.getLayoutParams().width = width;
        menu.requestLayout();
        if (menuShowing) {
            content.setTranslationX(width);
        }
    }

    /** setFadeDegree: fading only shows while sliding, which this menu does not. */
    public void b(float degree) {
    }

    /** attachToActivity with SLIDING_CONTENT: the activity's content moves into this view. */
    public void a(Activity activity, int slideStyle) {
        ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);
        while (parent.getChildCount() > 0) {
            View child = parent.getChildAt(0);
            parent.removeViewAt(0);
            content.addView(child);
        }
        parent.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** setMenu. */
    public void b(int layoutId) {
        menu.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutId, menu, true);
    }

    /** setOnOpenedListener. */
    public void a(e listener) {
        openedListener = listener;
    }

    /** setOnClosedListener. */
    public void a(c listener) {
        closedListener = listener;
    }

    /** isMenuShowing. */
    public boolean j() {
        return menuShowing;
    }

    /** showMenu. */
    public void f() {
        if (!menuShowing) {
            menuShowing = true;
            menu.setVisibility(View.VISIBLE);
            content.setTranslationX(behindWidth);
            invalidate();
            if (openedListener != null) {
                openedListener.a();
            }
        }
    }

    /** showContent. */
    public void h() {
        if (menuShowing) {
            menuShowing = false;
            menu.setVisibility(View.INVISIBLE);
            content.setTranslationX(0);
            invalidate();
            if (closedListener != null) {
                closedListener.a();
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (menuShowing && shadow != null) {
            shadow.setBounds(behindWidth - shadowWidth, 0, behindWidth, getHeight());
            shadow.draw(canvas);
        }
    }
}
