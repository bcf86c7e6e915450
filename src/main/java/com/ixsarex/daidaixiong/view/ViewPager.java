/*
 * ViewPager that catches IllegalArgumentException from touch interception and treats it as not
 * intercepting.
 */
package com.ixsarex.daidaixiong.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 户型大图用的 ViewPager：多指缩放时的越界触摸异常不再抛出。
 */
public class ViewPager extends android.support.v4.view.ViewPager {

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves the gesture with the child view, for example an image being
            // zoomed.
            return false;
        }
    }
}
