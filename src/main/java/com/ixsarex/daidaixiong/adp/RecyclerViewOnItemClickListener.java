package com.ixsarex.daidaixiong.adp;

import android.view.View;

/**
 * Callback for a tap on an item. position is that item's index.
 */
public interface RecyclerViewOnItemClickListener {
    /**
     * 点击当前项
     * @param currentView
     * @param position 当前 index
     */
    void onClick(View currentView, int position);
}
