/*
 * A ViewPager whose paging can be switched off. While canScroll is false it neither intercepts nor
 * handles touches, so swipes pass to the children and the page stays put.
 */
package com.melnono.health.widget.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Tab pager of the list screens; pages follow the finger while scrolling is allowed.
 */
public class SwipeViewPager extends ViewPager {
    private boolean canScroll = true;

    public SwipeViewPager(Context context) {
        super(context);
    }

    public SwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so with paging off the pager's own touch tracking never sees the
        // event.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }
}
