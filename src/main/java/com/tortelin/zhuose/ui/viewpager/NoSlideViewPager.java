/*
 * ViewPager whose swipe paging can be turned off. When disabled it neither intercepts nor handles
 * touches, so children still receive them and pages change only from code.
 */
package com.tortelin.zhuose.ui.viewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可禁止手势滑动的 ViewPager。
 */
public class NoSlideViewPager extends ViewPager {

    private boolean padingEnable = true;

    public NoSlideViewPager(Context context) {
        super(context);
    }

    public NoSlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPadingEnable(boolean enable) {
        padingEnable = enable;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With paging disabled, the event is reported as unhandled and ViewPager's drag handling
        // never runs.
        return padingEnable && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return padingEnable && super.onInterceptTouchEvent(ev);
    }
}
