/*
 * One page of the user's test reports: the list, a total count kept as a string, and an integer
 * current page and page count.
 */
package com.ixsarex.daidaixiong.bean;

import java.util.List;

/**
 * 我的评测报告分页
 */
public class getMyTestingReport {
    private List<MyTestingList> lists;
    private String total;
    private int currentPage;
    private int pageCount;

    public List<MyTestingList> getLists() {
        return lists;
    }

    public String getTotal() {
        return total;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageCount() {
        return pageCount;
    }
}
