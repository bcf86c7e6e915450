/*
 * Content source for DropTwoDownMenu, which reads the count and then the title, margin and view
 * for each position on every setMenuAdapter.
 */
package com.ixsarex.daidaixiong.menu.filter.adapter;

import android.view.View;
import android.widget.FrameLayout;

/**
 * 下拉筛选菜单的内容：每个位置一个标题和一个弹出的视图
 */
public interface MenuAdapter {
    int getMenuCount();

    String getMenuTitle(int position);

    /**
     * 弹出视图距容器底部的距离（px）
     */
    int getBottomMargin(int position);

    /**
     * The menu adds the returned view to parentContainer itself, so the view must not already have
     * a parent.
     */
    View getView(int position, FrameLayout parentContainer);
}
