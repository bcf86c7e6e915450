/*
 * ScrollView that forwards every scroll change to an OnScrollListener and can detect when
 * scrolling stops. startScrollerTask records scrollY and checks again after 100 ms. If the
 * position has not moved it reports a stop; otherwise it records the new position and checks
 * again, so one call keeps polling until the movement ends.
 */
package com.ixsarex.daidaixiong.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 报告滚动位置的 ScrollView；startScrollerTask 之后，位置 100 毫秒不再变化时报告滚动停止。
 */
public class MyScrollView extends ScrollView {
    private static final int CHECK_DELAY = 100;
    private OnScrollListener onScrollListener;
    private OnScrollStoppedListener onScrollStoppedListener;
    private int lastScrollY;

    /**
     * For example, 500 then 620 after 100 ms posts another check, and if it is still 620 after the
     * next 100 ms, onScrollStopped fires once.
     */
    private final Runnable scrollerTask = new Runnable() {
        @Override
        public void run() {
            if (lastScrollY == getScrollY()) {
                if (onScrollStoppedListener != null) {
                    onScrollStoppedListener.onScrollStopped();
                }
            } else {
                startScrollerTask();
            }
        }
    };

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void setOnScrollStoppedListener(OnScrollStoppedListener listener) {
        this.onScrollStoppedListener = listener;
    }

    public void startScrollerTask() {
        lastScrollY = getScrollY();
        // Each call posts its own task, so repeated calls run overlapping checks.
        postDelayed(scrollerTask, CHECK_DELAY);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            // onScroll receives only the new vertical offset, and then onScrollChanged receives
            // the full set of old and new offsets.
            onScrollListener.onScroll(t);
            onScrollListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    public interface OnScrollListener {
        void onScroll(int scrollY);

        void onScrollChanged(MyScrollView myScrollView, int l, int t, int oldl, int oldt);
    }

    public interface OnScrollStoppedListener {
        void onScrollStopped();
    }
}
