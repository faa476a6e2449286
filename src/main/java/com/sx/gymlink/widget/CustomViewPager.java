/*
 * Blocks swipe paging by refusing touch events while mSlideEnable is false, leaving page changes
 * to setCurrentItem.
 */
package com.sx.gymlink.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping can be turned off; pages still change by setCurrentItem.
 */
public class CustomViewPager extends ViewPager {
    /**
     * Starts true, so the pager swipes like a plain ViewPager until setSlideEnable(false).
     */
    private boolean mSlideEnable = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlideEnable(boolean slideEnable) {
        mSlideEnable = slideEnable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled, touches are neither intercepted from the children nor consumed here.
        return mSlideEnable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mSlideEnable && super.onTouchEvent(ev);
    }
}
