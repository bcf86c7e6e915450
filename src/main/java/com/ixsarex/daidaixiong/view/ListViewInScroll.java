/*
 * Measures the same way as ListViewForScrollView: the height spec becomes AT_MOST at a huge size,
 * so the list grows to fit all its rows.
 */
package com.ixsarex.daidaixiong.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 可放在 ScrollView 中的 ListView：按全部行的高度展开，由外层 ScrollView 负责滚动
 */
public class ListViewInScroll extends ListView {

    public ListViewInScroll(Context context) {
        super(context);
    }

    public ListViewInScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The rows' heights are then summed; for example, 10 rows of 48 px give 480 px plus
        // dividers and padding.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
