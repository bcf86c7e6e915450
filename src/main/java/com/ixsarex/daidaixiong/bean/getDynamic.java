/*
 * One page of building dynamics: the Dynamic items plus the current page and the page count, used
 * for paging through the list.
 */
package com.ixsarex.daidaixiong.bean;

import java.util.List;

/**
 * 楼盘动态分页（getDynamic 的 data）
 */
public class getDynamic {
    private List<Dynamic> lists;
    private int currentPage;
    private int pageCount;

    public List<Dynamic> getLists() {
        return lists;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageCount() {
        return pageCount;
    }
}
