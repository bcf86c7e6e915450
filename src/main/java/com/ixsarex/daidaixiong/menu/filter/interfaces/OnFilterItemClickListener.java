/*
 * Callback that receives the clicked item itself, not its position.
 */
package com.ixsarex.daidaixiong.menu.filter.interfaces;

/**
 * 筛选列表的一项被点击
 */
public interface OnFilterItemClickListener<T> {
    void onItemClick(T item);
}
