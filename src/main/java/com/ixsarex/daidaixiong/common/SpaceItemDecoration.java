/*
 * Sets only the left inset of each item, so the spacing suits a horizontal row.
 */
package com.ixsarex.daidaixiong.common;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 条目之间留出固定间距（像素），第一项前不留。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position -1, reported when a view has no adapter position, also fails this test and gets
        // no gap.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = space;
        }
    }
}
