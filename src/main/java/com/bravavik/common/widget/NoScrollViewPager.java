/*
 * ViewPager that ignores touch while scroll is false, its starting value, so pages change only
 * through code such as setCurrentItem.
 */
package com.bravavik.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that does not turn pages by swiping unless setScroll(true).
 */
public class NoScrollViewPager extends ViewPager {

    private boolean scroll;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scroll) {
        this.scroll = scroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With scroll false the pager neither handles nor intercepts touches, which then go to the
        // page's own views.
        return scroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scroll && super.onInterceptTouchEvent(ev);
    }
}
