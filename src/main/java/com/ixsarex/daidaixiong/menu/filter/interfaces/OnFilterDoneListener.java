/*
 * Callback for a finished filter choice at a menu position.
 */
package com.ixsarex.daidaixiong.menu.filter.interfaces;

/**
 * 一次筛选选择完成
 */
public interface OnFilterDoneListener {
    void onFilterDone(int position, String positionTitle, String urlValue);
}
